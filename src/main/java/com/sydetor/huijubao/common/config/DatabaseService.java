/*
 * Static factories that build new ArrayLists of entity beans filled with fixed literal values, one
 * bean per requested count, plus a fixed list of five sort-option beans and a public string array.
 * Nothing is read from a database or the network, and every call allocates a new list and new
 * beans, so a caller can change what it gets back without affecting other callers. Beans in one
 * list carry identical values, except for fields taken from the clock as each bean is built.
 */
package com.sydetor.huijubao.common.config;

import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.utils.TimeUtil;
import com.sydetor.huijubao.entity.ClaimInfoBean;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.InsuranceBuyBean;
import com.sydetor.huijubao.entity.MainProcBean;
import com.sydetor.huijubao.entity.ManagerOrderByBean;
import com.sydetor.huijubao.entity.MyIncomeDetailBean;
import com.sydetor.huijubao.entity.ProductInfoExtraBean;
import com.sydetor.huijubao.entity.WithdrawalsRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Database Service
 *
 */

public class DatabaseService {

    /**
     * Returns count identical customer beans; a count of zero or less skips the loop and yields an
     * empty list, which holds for every counted loop in this class.
     */
    public static List<CustomerInfoBean> getCustomerInfoData(int count) {
        List<CustomerInfoBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CustomerInfoBean bean = new CustomerInfoBean();
            bean.setUserName("设计师");
            bean.setCompanyName("中国研究设计院");
            bean.setMobile("12345678900");
            bean.setPolicyPay(1000.0);
            list.add(bean);
        }
        return list;
    }

    public static List<MainProcBean> getMainProcData(int count) {
        List<MainProcBean> list = new ArrayList<>();
        return list;
    }

    /**
     * Every bean gets id 1 and the same policy number, so neither field tells beans apart;
     * insureAt is read from the clock once per bean as a formatted string, so later beans can
     * differ if the clock moves during the loop.
     */
    public static List<CustomerOrderBean> getCustomerOrderData(int count) {
        List<CustomerOrderBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CustomerOrderBean bean = new CustomerOrderBean();
            bean.setId(1);
            bean.setPolicyNo("PYD232534567845583");
            bean.setStatus("已出单");
            bean.setInsureAt(TimeUtils.getNowString());
            bean.setPolicyHolder("张三");
            bean.setInsurerName("上海人保");
            // The amount is set as text here, while getCustomerInfoData sets policyPay as a
            // double.
            bean.setAmount("100");
            bean.setByPolicyHolder("李四");
            list.add(bean);
        }
        return list;
    }

    public static List<ClaimInfoBean> getClaimInfoData(int count) {
        List<ClaimInfoBean> list = new ArrayList<>();
        return list;
    }

    public static List<MyIncomeDetailBean> getIncomeDetailData(int count) {
        List<MyIncomeDetailBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            MyIncomeDetailBean bean = new MyIncomeDetailBean();
            // The current Date is converted straight back to epoch milliseconds, so createDate
            // holds the time of the call as a number rather than text.
            bean.setCreateDate(TimeUtils.date2Millis(TimeUtils.getNowDate()));
            bean.setUserName("尚德贸易");
            bean.setProfitAmount("100");
            bean.setPolicyPay("30");
            list.add(bean);
        }
        return list;
    }

    public static List<InsuranceBuyBean> getInsuranceBuyData(int count) {
        List<InsuranceBuyBean> list = new ArrayList<>();
        for (int i = 0;i < count;i++){
            InsuranceBuyBean insureBuy = new InsuranceBuyBean();
            insureBuy.setInsureId("828013334815930128");
            insureBuy.setInsured("货主------123");
            insureBuy.setTransportFrom("上海");
            insureBuy.setTransportTo("南京");
            // transportDate comes from the app's own TimeUtil rather than the blankj TimeUtils
            // used above, so its format follows that helper.
            insureBuy.setTransportDate(TimeUtil.getCurrentTime());
            insureBuy.setPolicyPay("10000000");
            list.add(insureBuy);
        }
        return list;
    }

    public static List<WithdrawalsRecordBean> getWithdrawalsRecordData(int count) {
        List<WithdrawalsRecordBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the count matters here: each withdrawal bean keeps whatever defaults its no-arg
            // constructor sets.
            WithdrawalsRecordBean bean = new WithdrawalsRecordBean();
            list.add(bean);
        }
        return list;
    }

    public static List<ProductInfoExtraBean> getProductInfoExtraData(int count) {
        List<ProductInfoExtraBean> list = new ArrayList<>();
        return list;
    }

    /**
     * Builds the five sort choices in display order: latest insure time, monthly premium high to
     * low and low to high, then monthly order count high to low and low to high. Only the name is
     * set on each bean, so code that maps a choice back to a sort must go by its index or by this
     * text.
     */
    public static List<ManagerOrderByBean> getManagerOrderData() {
        List<ManagerOrderByBean> list = new ArrayList<>();
        ManagerOrderByBean insureTimeOrderBy = new ManagerOrderByBean();
        insureTimeOrderBy.setName("最近投保时间");
        list.add(insureTimeOrderBy);

        ManagerOrderByBean policyFeeDescOrderBy = new ManagerOrderByBean();
        policyFeeDescOrderBy.setName("月保费由高到低");
        list.add(policyFeeDescOrderBy);

        ManagerOrderByBean policyFeeAscOrderBy = new ManagerOrderByBean();
        policyFeeAscOrderBy.setName("月保费由低到高");
        list.add(policyFeeAscOrderBy);

        ManagerOrderByBean policyCountDescOrderBy = new ManagerOrderByBean();
        policyCountDescOrderBy.setName("月单量由高到低");
        list.add(policyCountDescOrderBy);

        ManagerOrderByBean policyCountAscOrderBy = new ManagerOrderByBean();
        policyCountAscOrderBy.setName("月单量由低到高");
        list.add(policyCountAscOrderBy);

        return list;
    }

    /**测试使用文件**/
    public static final String[] texts = {"sdfg", "压下", "有", "45",
            "\u8df5\u67af", "基扔干无所适从", "播放", "DSFGHSFFD", "标有", "JK", "5644565", "顶戴", "柘城点虫鸣", "\u7a70", "我的电脑", "柘城", "SDG56df", "仍5D655F然SF",
            "腺体", "紫罗兰", "股份制"
            , "plk", "586856575", "标准", "奇才", "需要有机玻璃"};

}
