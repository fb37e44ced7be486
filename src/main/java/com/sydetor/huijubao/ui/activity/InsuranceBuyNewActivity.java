/*
 * Drives an insurance purchase form whose rows are built from a server-provided template of
 * sections and fields. The launch intent's origin picks where the template comes from. A quick or
 * update request loads it through the detail presenter by policy id; any other origin takes a
 * serialized template straight from the intent. notifyData then flattens the template into typed
 * rows in listData, which the adapter renders. Row taps open pickers (options, province then city,
 * date, plate) that write back into those rows, and a fee event recomputes the premium row.
 * Submitting gathers every row into a key/value map and posts it through the buy presenter; on
 * success the confirmation screen opens with the derived bean.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AndroidBugWorkaround;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.CitySelectBean;
import com.sydetor.huijubao.entity.InsuranceConfirmBean;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.InsuranceModleFieldsBean;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.InsuranceBuyMoneyEvent;
import com.sydetor.huijubao.event.PolicyConfirmSubmitEvent;
import com.sydetor.huijubao.ui.adapter.CarNumberListAdapter;
import com.sydetor.huijubao.ui.adapter.InsuranceBuyNewAdapter;
import com.sydetor.huijubao.ui.listener.OnRecyclerItemClickListener;
import com.sydetor.huijubao.ui.mvp.insurebuy.presenter.impl.InsureBuyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insurebuy.view.InsureBuyView;
import com.sydetor.huijubao.ui.mvp.insuredetail.presenter.impl.InsureDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insuredetail.view.InsureDetailView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.Wheel.MyDatePicker;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MyPopupDialog;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.IncomeFilterListDialog;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.FlowLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.InsuranceBuyMultipleItem;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceBuyNewActivity extends BaseCommonSecondActivity<InsureBuyView, InsureDetailView, InsureBuyPresenterImplImpl, InsureDetailPresenterImplImpl> implements
        InsureBuyView, InsureDetailView {

    /**
     * Assigned only in createPresenter and createPresenter1. The buy presenter handles
     * province/city lookups and submission, and the detail presenter loads templates. Both are set
     * to null in onDestroy after their request queues are stopped.
     */
    private InsureBuyPresenterImplImpl insureBuyPresenter;
    private InsureDetailPresenterImplImpl insureDetailPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private InsuranceBuyNewAdapter insuranceAapter;
    /**
     * Flat row list passed by reference to the adapter in initRecyclerView, so the screen updates
     * by mutating this list and then notifying the adapter. Every picker writes its result into an
     * element looked up by adapter position. notifyData only appends, so rebuilding needs a clear
     * first, as onReload does.
     */
    private List<InsuranceBuyMultipleItem> listData = new ArrayList<>();
    private List<InsuranceModleSectionsBean> listData1 = new ArrayList<>();
    private List<InsuranceModleFieldsBean> listData2 = new ArrayList<>();

    /**
     * Current template. It stays null until notifyData's intent read or a template response sets
     * it. ModifyInsuranceInfo, onNext(int, String) and the fee event all read it.
     */
    private InsuranceModleBean bean;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindString(R.string.policy_name)
    String policyName;
    @BindString(R.string.policy_update_name)
    String policyUpdateName;

    //--base top layout
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;
    //---------------

    private String[] typeStrs = {"input_select", "input", "option", "date", "checkbox", "radio", "place", "rate", "plate"};
    private String productType;
    private String productCode;

    /**
     * Taken from the template in notifyData and passed to both province/city lookups. Place rows
     * only exist after notifyData has run, so it is set by the time a lookup can be triggered.
     */
    private Integer productId;
    private int tvTag = 0;
    private List<CitySelectBean> provienceList = new ArrayList<>();
    private List<CitySelectBean> cityList = new ArrayList<>();
    /**
     * Text field of the place row that started the province/city chain; the city tap in
     * addTextView writes the combined name into it.
     */
    private EditText editText;
    private FlowLayout flowLayout;
    /**
     * Name of the province tapped in the province dialog. It is shown as the city dialog header
     * and prefixed, with no separator, to the chosen city name.
     */
    private String currentProvince;
    /**
     * Both dialogs are kept in fields because a city tag's click handler in addTextView has to
     * dismiss both of them.
     */
    private MyPopupDialog dateDlgProvince;
    private MyPopupDialog dateDlgCity;
    /**
     * Code of the last chosen city, copied into the place row's code so ModifyInsuranceInfo can
     * send it under the row's code key.
     */
    private String transportCode;
    /**
     * Characters for the first grid of the plate dialog; tapping one replaces the current plate
     * text with that single character.
     */
    private String[] simProvince = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
    /**
     * Characters for the second grid of the plate dialog; tapping one appends it to the current
     * plate text.
     */
    private String[] carNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Adapter position of the place row being edited, saved before the asynchronous province
     * lookup so the final city tap knows which row to update.
     */
    private int currentPosition;
    /**
     * Premium text handed to the confirmation screen. The fee event writes either a three-decimal
     * value or the minimum fee here. ModifyInsuranceInfo then overwrites it with the value parsed
     * from the submitted map.
     */
    private String policyPay;
    private boolean isLoadMore = false;
    private InsuranceConfirmBean confirmBean;
    /**
     * False for the quick and intent-template paths and true for update. It is forced to true once
     * a PolicyConfirmSubmitEvent arrives, and is forwarded to the confirmation screen.
     */
    private boolean isNeedOrderId = false;
    /**
     * "quick" and "update" select a remote template; any other value, including null, means the
     * template is read from the intent.
     */
    private String origin;
    /**
     * Defaults to -1 when the intent lacks it, and is replaced by the order id from a
     * PolicyConfirmSubmitEvent.
     */
    private int policyId;
    private String policyStatus;
    /**
     * Intent string that, when non-empty, replaces the minimum fee of a remotely loaded template
     * in onNext.
     */
    private String minPolicyPay;
    /**
     * Intent string that, when non-empty, replaces the rate of a remotely loaded template in
     * onNext.
     */
    private String policyRate;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initView because the recycler and the title views are used
        // immediately. initView must precede setListener, which attaches to the adapter that
        // initView creates. initData comes last because the intent-template path fills rows at
        // once. The EventBus registration happens before any data arrives, so fee events are
        // received from the start.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        //解决键盘遮住button间距的问题
        AndroidBugWorkaround.assistActivity(this);

        //注册evetnBus
        EventBusManager.register(this);

        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLaout();
        initRecyclerView();
    }

    /**
     * Configures the shared AppUI singleton against this screen's title view; the back icon just
     * finishes the activity. getOrigin later retitles the update flow through the same singleton,
     * so this binding has to happen first.
     */
    private void initTitleLaout() {
        AppUI.getInstance()
                .bindTopView(topView);
        AppUI.getInstance()
                .setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        AppUI.getInstance()
                .setTopTitle(policyName, topColor);
        AppUI.getInstance()
                .setBgView(bgColor);
    }

    private void initRecyclerView() {

        // Sets status 11 before any data arrives; onNext and onComplete use the same status when a
        // template is present.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the listData reference itself, which is why later list mutations
        // followed by notify calls refresh the screen.
        insuranceAapter = new InsuranceBuyNewAdapter(listData, InsuranceBuyNewActivity.this);
        recyclerView.setAdapter(insuranceAapter);

    }

    @Override
    public void initData() {

        //origin: quick 快捷投保, update 修改保单
        origin = getIntent().getStringExtra("origin");
        policyId = getIntent().getIntExtra("policyId", -1);
        productType = getIntent().getStringExtra("productType");
        productCode = getIntent().getStringExtra("productCode");
        policyRate = getIntent().getStringExtra("policyRate");
        minPolicyPay = getIntent().getStringExtra("minPolicyPay");
        policyStatus = getIntent().getStringExtra("policyStatus");
        getOrigin();
    }

    /**
     * Chooses the template source. For update, the title switches to the edit wording unless the
     * policy is "WAIT_FOR_PAY". Both remote paths fill rows later in onNext, while the fallback
     * path deserializes the intent template and fills rows immediately. Example: origin null takes
     * the fallback path with isNeedOrderId false.
     */
    private void getOrigin() {
        if ("quick".equals(origin)) {
            isNeedOrderId = false;
            getQuickData(policyId);
        } else if ("update".equals(origin)) {
            isNeedOrderId = true;
            if (!"WAIT_FOR_PAY".equals(policyStatus)) {
                AppUI.getInstance()
                        .setTopTitle("修改保单", topColor);
            }

            getUpdateData(policyId);
        } else {
            isNeedOrderId = false;
            bean = (InsuranceModleBean) getIntent().getSerializableExtra("InsuranceModleBean");
            notifyData();
        }
    }

    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Reload is ignored while the layout is at status 12, the status set when no
                // template came back. Otherwise rows are cleared first, because notifyData
                // appends, and then the same source is requested again.
                if (status != 12) {
                    listData.clear();
                    getOrigin();
                }
            }
        });
        insuranceAapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the clicked row's item type as assigned in notifyData: 2 opens
                // customer info, 4 the option list, 5 the province/city chain, 6 the date picker,
                // 10 submission and 11 the plate dialog. Each path is guarded by
                // isFastDoubleClick, so a rapid repeat tap does nothing.
                switch (listData.get(position).getItemType()) {
                    case 2:
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivity(new Intent(InsuranceBuyNewActivity.this, AddCostomerInfoActivity.class));
                        }
                        break;
                    case 4:
                        if (!CommonUtils.isFastDoubleClick()) {
                            List<String> listType = new ArrayList<>();
                            // The option keys are what the list shows, and the chosen key becomes
                            // the row content. A null or empty option list opens no dialog.
                            List<InsuranceModleFieldsBean.OptionsBean> optionList = listData.get(position).getFieldsBean().getOptions();
                            if (!EmptyUtils.isEmpty(optionList)) {
                                for (int i = 0; i < optionList.size(); i++) {
                                    listType.add(optionList.get(i).getKey());
                                }
                                showSelectOptions(listType, view.findViewById(R.id.text_view_content5), position);

                            }
                        }
                        break;
                    case 5:
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Position and text field are saved before the asynchronous province
                            // request, because the city tap at the end of the chain writes back
                            // through them.
                            currentPosition = position;
                            editText = view.findViewById(R.id.edit_text6);
                            getProvinceData();
                        }
                        break;
                    case 6:
                        if (!CommonUtils.isFastDoubleClick()) {
                            View lay = LayoutInflater.from(InsuranceBuyNewActivity.this).inflate(R.layout.dialog_date_select_layout, null);
                            showNewTimePopup(lay, (TextView) view.findViewById(R.id.text_view_content7), true, listData.get(position));
                        }
                        break;
                    case 10:
                        // A type 10 row may report clicks from other child views, but only the
                        // submit button submits. It does so only while the row's checked flag is
                        // true, which notifyData sets initially.
                        if (view.getId() == R.id.button_btn11) {
                            if (!CommonUtils.isFastDoubleClick()) {
                                if (listData.get(position).isChecked()) {
                                    ModifyInsuranceInfo();
                                } else {
                                    MyToast.show("请先阅读并同意保险协议");
                                }
                            }
                        }
                        break;
                    case 11:
                        if (!CommonUtils.isFastDoubleClick()) {
                            showCarNumberDialog((TextView) view.findViewById(R.id.text_view_content7), position);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Requests the template under request code 41 with the "K" argument using the given id. The
     * result comes back in onNext(int, InsuranceModleBean), and completion or failure in
     * onComplete and onError, all keyed by that code.
     */
    private void getQuickData(int productId) {
        LogUtils.e("------------------orderId" + productId);
        insureDetailPresenter.getTempleteData(41, productId, "K", true);
    }

    /**
     * Requests the template under request code 40 with the "U" argument; results are routed
     * through the same callbacks as code 41.
     */
    private void getUpdateData(int orderId) {
        LogUtils.e("------------------orderId" + orderId);
        insureDetailPresenter.getTempleteData(40, orderId, "U", true);
    }


    /**
     * Collects one value per row, keyed by the row's field key. The header row contributes
     * productId from bean, place rows also add their code under the row's code key, and rate rows
     * send the numeric rate as text rather than typed content. Section (1), footer (9) and button
     * (10) rows add nothing. If two rows share a key, the later row's value wins.
     */
    private void ModifyInsuranceInfo() {
        Map<String, String> data = new HashMap<>();
        for (InsuranceBuyMultipleItem item : listData) {
            switch (item.getItemType()) {
                case 0:
                    data.put("productId", bean.getProductId() + "");
                    break;
                case 2:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 3:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 4:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 5:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    data.put(item.getCodeKey(), item.getCode());
                    break;
                case 6:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
                case 7:
                    data.put(item.getFieldsBean().getKey(), item.getRate() + "");
                    break;
                case 8:
                case 11:
                    data.put(item.getFieldsBean().getKey(), item.getContent());
                    break;
            }
        }
        // Fixed entries are put after the row loop, so they overwrite any field with the same key.
        data.put("productType", bean.getProductType());
        data.put("orderFrom", "5");
        data.put("productCode", bean.getProductCode());
        data.put("version", AppDataService.getInstance().getVersionName());

        data.put("minPolicyPay", bean.getMinInsuranceFee() + "");
        // Cargo defaults depend on product code. CAR and FRUIT differ only in goodsType; RESPONS
        // also fixes goodsName and goodsCount. Any other code gets only goodsType and packageType,
        // with no transport or load type.
        if ("CAR".equals(bean.getProductCode())) {
            data.put("goodsType", "机械设备类");
            data.put("packageType", "裸装");
            data.put("transportType", "汽运");
            data.put("loadType", "非集装箱");
        } else if ("FRUIT".equals(bean.getProductCode())) {
            data.put("goodsType", "农产品 土畜产类");
            data.put("packageType", "裸装");
            data.put("transportType", "汽运");
            data.put("loadType", "非集装箱");
        } else if ("RESPONS".equals(bean.getProductCode())) {
            //默认 百货(普通货物) 整车 轻工品类 裸装 汽运 非集装箱
            data.put("goodsName", "百货(普通货物)");
            data.put("goodsCount", "整车");
            data.put("goodsType", "轻工品类");
            data.put("packageType", "裸装");
            data.put("transportType", "汽运");
            data.put("loadType", "非集装箱");
        } else {
            data.put("goodsType", "轻工品类");
            data.put("packageType", "托盘");
        }

        //判断类型
        if (!EmptyUtils.isEmpty(data.get("holderCertNo"))) {
            if (data.get("holderCertNo").length() == 9) {
                data.put("holderCertType", "Z");
            } else if (data.get("holderCertNo").length() == 18) {
                data.put("holderCertType", "TY");
            }
        }
        //判断类型
        if (!EmptyUtils.isEmpty(data.get("insureCertNo"))) {
            if (data.get("insureCertNo").length() == 9) {
                data.put("insureCertType", "Z");
            } else if (data.get("insureCertNo").length() == 18) {
                data.put("insureCertType", "TY");
            }
        }

        // The stored policy id is sent only for an update of a policy not in "WAIT_FOR_PAY".
        // Quick, intent-template and awaiting-payment updates send an empty string. statusFrom is
        // "1" for any update and "0" otherwise.
        String policyId = "";
        if ("update".equals(origin)) {
            if (!"WAIT_FOR_PAY".equals(policyStatus)) {
                policyId = this.policyId + "";
            }

            data.put("statusFrom", "1");
        } else {
            data.put("statusFrom", "0");
        }

        // The map becomes InsuranceConfirmBean by serializing to JSON and parsing back, so only
        // keys that match the bean's property names carry over. The bean and policyPay are kept
        // for onNext(int, String), which forwards them after request 39 completes.
        confirmBean = JSON.parseObject(JSON.toJSONString(data), InsuranceConfirmBean.class);
        policyPay = confirmBean.getPolicyPay();

        LogUtil.e("---------------------", JSON.toJSONString(confirmBean));
        LogUtil.e("---------------------", data.toString());
        insureBuyPresenter.modifyinsuranceinfo(39, data, policyId, true);
    }

    /**
     * Clears the previous list so the dialog shows only the fresh response, then requests code 37
     * with an empty parent code; onNext routes the answer to showProvinceDialog.
     */
    private void getProvinceData() {
        provienceList.clear();
        insureBuyPresenter.getProvinceCity(37, productId, productType, "", true);
    }

    /**
     * Clears the previous cities and requests code 38 with the tapped province's code; onNext
     * routes the answer to showCityDialog.
     */
    private void getCityData(String code) {
        cityList.clear();
        insureBuyPresenter.getProvinceCity(38, productId, productType, code, true);
    }


    /**
     * Flattens the template into rows in this order: a type 0 header, then for each section a type
     * 1 row, its field rows and an optional type 9 footer, then a final type 10 button row. Field
     * and footer rows copy rate, minimum fee and product type from the template, so the adapter
     * and the fee event can compute premiums per row. It does nothing when bean is empty and
     * appends without clearing.
     */
    private void notifyData() {

        if (!EmptyUtils.isEmpty(bean)) {
            // productId and productType are refreshed from the template here, and the
            // province/city lookups send them.
            productId = bean.getProductId();
            productType = bean.getProductType();
            List<String> types = Arrays.asList(typeStrs);
            listData.add(new InsuranceBuyMultipleItem(0, bean));
            for (InsuranceModleSectionsBean sectionsBean : bean.getSections()) {
                listData.add(new InsuranceBuyMultipleItem(1, sectionsBean));
                for (InsuranceModleFieldsBean fieldsBean : sectionsBean.getFields()) {
                    //判断为null
                    if (EmptyUtils.isEmpty(fieldsBean.getType())) {
                        InsuranceBuyMultipleItem insuranceBuyMultipleItem = new InsuranceBuyMultipleItem(3, fieldsBean);
                        if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                            //判断来源
                            if ("quick".equals(origin)) {
                                if ("保险金额".equals(fieldsBean.getDisplayName())) {
                                    insuranceBuyMultipleItem.setContent("");
                                } else {
                                    if ("保险费用".equals(fieldsBean.getDisplayName()) || "应付金额".equals(fieldsBean.getDisplayName())) {
                                        insuranceBuyMultipleItem.setContent("");
                                    } else {
                                        insuranceBuyMultipleItem.setContent(fieldsBean.getValue());
                                    }
                                }
                            } else {
                                insuranceBuyMultipleItem.setContent(fieldsBean.getValue());
                            }

                        }
                        insuranceBuyMultipleItem.setRate(bean.getRate());
                        insuranceBuyMultipleItem.setMinMoney(bean.getMinInsuranceFee());
                        insuranceBuyMultipleItem.setProductType(bean.getProductType());
                        listData.add(insuranceBuyMultipleItem);
                    } else {
                        // The field type's index in typeStrs picks the row type: input_select
                        // gives 2, input 3, option 4, date 6, checkbox no row, radio 8, place 5,
                        // rate 7, plate 11. A type missing from typeStrs gives index -1, matches
                        // no case and produces no row.
                        switch (types.indexOf(fieldsBean.getType())) {
                            case 0:
                                //输入选择框
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem5 = new InsuranceBuyMultipleItem(2, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    insuranceBuyMultipleItem5.setContent(fieldsBean.getValue());
                                }
                                insuranceBuyMultipleItem5.setRate(bean.getRate());
                                insuranceBuyMultipleItem5.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem5.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem5);
                                break;
                            case 1:
                                //输入框
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem = new InsuranceBuyMultipleItem(3, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    //判断来源
                                    if ("quick".equals(origin)) {
                                        if ("保险金额".equals(fieldsBean.getDisplayName())) {
                                            insuranceBuyMultipleItem.setContent("");
                                        } else {
                                            if ("保险费用".equals(fieldsBean.getDisplayName()) || "应付金额".equals(fieldsBean.getDisplayName())) {
                                                insuranceBuyMultipleItem.setContent("");
                                            } else {
                                                insuranceBuyMultipleItem.setContent(fieldsBean.getValue());
                                            }
                                        }
                                    } else {
                                        insuranceBuyMultipleItem.setContent(fieldsBean.getValue());
                                    }

                                }
                                insuranceBuyMultipleItem.setRate(bean.getRate());
                                insuranceBuyMultipleItem.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem);
                                break;
                            case 2:
                                //下拉框
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem2 = new InsuranceBuyMultipleItem(4, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    insuranceBuyMultipleItem2.setContent(fieldsBean.getValue());
                                }
                                insuranceBuyMultipleItem2.setRate(bean.getRate());
                                insuranceBuyMultipleItem2.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem2.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem2);
                                break;
                            case 3:
                                //日期
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem6 = new InsuranceBuyMultipleItem(6, fieldsBean);
                                insuranceBuyMultipleItem6.setRate(bean.getRate());
                                insuranceBuyMultipleItem6.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem6.setProductType(bean.getProductType());
                                // An update of a "WAIT_FOR_PAY" policy replaces a stored date with
                                // the current time and leaves the row empty if none was stored.
                                // Other updates keep the stored value. Every non-update origin
                                // starts from the current time formatted as yyyy-MM-dd HH:mm:ss.
                                if ("update".equals(origin)) {
                                    if ("WAIT_FOR_PAY".equals(policyStatus)) {
                                        if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                            insuranceBuyMultipleItem6.setContent(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                                        }
                                    } else {
                                        if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                            insuranceBuyMultipleItem6.setContent(fieldsBean.getValue());
                                        }
                                    }
                                } else {
                                    insuranceBuyMultipleItem6.setContent(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                                }

                                listData.add(insuranceBuyMultipleItem6);
                                break;
                            case 4:
                                //多选
                                break;
                            case 5:
                                //单选
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem7 = new InsuranceBuyMultipleItem(8, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    insuranceBuyMultipleItem7.setContent(fieldsBean.getValue());
                                }
                                insuranceBuyMultipleItem7.setRate(bean.getRate());
                                insuranceBuyMultipleItem7.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem7.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem7);
                                break;
                            case 6:
                                //地点
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem3 = new InsuranceBuyMultipleItem(5, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    String value = fieldsBean.getValue();
                                    String code = "";
                                    // Stored place values may be "code|name"; example: "A1|Name"
                                    // gives code "A1" and content "Name". A bare "|" splits into
                                    // an empty array, so this branch is skipped and the check
                                    // below turns it into empty content. "A1|" splits into one
                                    // element, so the content stays "A1|" and the code stays
                                    // empty.
                                    if (value.contains("|")) {
                                        String[] split = value.split("\\|");
                                        if (split.length > 1) {
                                            code = split[0];
                                            value = split[1];
                                        }
                                    }
                                    if ("|".equals(value)) {
                                        value = "";
                                    }
                                    insuranceBuyMultipleItem3.setContent(value);
                                    insuranceBuyMultipleItem3.setCode(code);
                                }
                                insuranceBuyMultipleItem3.setRate(bean.getRate());
                                insuranceBuyMultipleItem3.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem3.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem3);
                                break;
                            case 7:
                                //费率
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem4 = new InsuranceBuyMultipleItem(7, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    insuranceBuyMultipleItem4.setContent(fieldsBean.getValue());
                                }
                                insuranceBuyMultipleItem4.setRate(bean.getRate());
                                insuranceBuyMultipleItem4.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem4.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem4);
                                break;
                            case 8:
                                //车牌
                                InsuranceBuyMultipleItem insuranceBuyMultipleItem8 = new InsuranceBuyMultipleItem(11, fieldsBean);
                                if (!EmptyUtils.isEmpty(fieldsBean.getValue())) {
                                    insuranceBuyMultipleItem8.setContent(fieldsBean.getValue());
                                }
                                insuranceBuyMultipleItem8.setRate(bean.getRate());
                                insuranceBuyMultipleItem8.setMinMoney(bean.getMinInsuranceFee());
                                insuranceBuyMultipleItem8.setProductType(bean.getProductType());
                                listData.add(insuranceBuyMultipleItem8);
                                break;
                        }
                    }

                }
                if (!EmptyUtils.isEmpty(sectionsBean.getFooterInfo())) {
                    // A footer row is added only for sections with non-empty footer info, after
                    // that section's fields.
                    InsuranceBuyMultipleItem itemRad = new InsuranceBuyMultipleItem(9);
                    itemRad.setRate(bean.getRate());
                    itemRad.setMinMoney(bean.getMinInsuranceFee());
                    itemRad.setProductType(bean.getProductType());
                    itemRad.setFooterInfo(sectionsBean.getFooterInfo());
                    listData.add(itemRad);
                }
            }
            // The closing button row starts checked, so the submit button accepts a tap until that
            // flag changes.
            InsuranceBuyMultipleItem itemRad = new InsuranceBuyMultipleItem(10);
            itemRad.setChecked(true);
            listData.add(itemRad);
            insuranceAapter.notifyDataSetChanged();


        }

    }


    /**
     * 下拉框,显示下拉选项列表
     */
    private void showSelectOptions(List<String> data, View v, int position) {
        // On confirm, the chosen text goes both to the tapped view and to the row at position, and
        // the row is marked as having content before the full refresh. Cancel changes nothing.
        new IncomeFilterListDialog().setArguments(getSupportFragmentManager(), data).setOnCallback(new IncomeFilterListDialog.OnCallback() {
            @Override
            public void onClickCancle() {
                super.onClickCancle();

            }

            @Override
            public void onClickConfirm(int selectIndex) {
                super.onClickConfirm(selectIndex);
                ((TextView) v).setText(data.get(selectIndex));
                listData.get(position).setContent(data.get(selectIndex));
                listData.get(position).setIsContent(true);
                insuranceAapter.notifyDataSetChanged();
            }
        }).show(getSupportFragmentManager());

    }

    /**
     * Builds a popup of tappable province tags. Touches on the outer area dismiss it, while the
     * inner panel returns true so its touches are consumed and never reach the outer area. The
     * flowLayout field is pointed at this dialog's container before addTextView runs, because
     * addTextView adds to whichever container the field holds at that moment.
     */
    private void showProvinceDialog(List<CitySelectBean> list) {
        View lay = LayoutInflater.from(this).inflate(R.layout.dialog_province_select, null);
        flowLayout = lay.findViewById(R.id.flowlayout);
        lay.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dateDlgProvince.dismiss();

                return false;
            }
        });
        lay.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        flowLayout.relayoutToAlign();
        dateDlgProvince = MyPopupDialog.getPopupDialog();
        dateDlgProvince.showPopupDialog(this, lay, R.style.dialog_style);
        dateDlgProvince.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        for (int i = 0; i < list.size(); i++) {
            addTextView(list.get(i), true);
        }
        dateDlgProvince.showDlg();

    }

    /**
     * Same layout pattern as the province popup, but touching the outer area does not dismiss it.
     * Only the back text closes this dialog, leaving the province dialog still open. flowLayout is
     * repointed here, so later tags go into the city container.
     */
    private void showCityDialog(List<CitySelectBean> list) {
        View lay = LayoutInflater.from(this).inflate(R.layout.dialog_city_select, null);
        flowLayout = lay.findViewById(R.id.flowlayout);
        TextView txtCurrentProvince = lay.findViewById(R.id.txt_current_province);
        txtCurrentProvince.setText(currentProvince);
        lay.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        lay.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flowLayout.relayoutToAlign();
        dateDlgCity = MyPopupDialog.getPopupDialog();
        dateDlgCity.showPopupDialog(this, lay, R.style.dialog_style);
        dateDlgCity.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        for (int i = 0; i < list.size(); i++) {
            addTextView(list.get(i), false);
        }
        dateDlgCity.showDlg();
        lay.findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDlgCity.dismiss();
            }
        });

    }

    /**
     * Adds one 30dp-high tag to the current flowLayout. A province tag (ispro true) records its
     * name and fetches that province's cities. A city tag closes both dialogs and writes the
     * province name plus the city name into the saved text field and row, along with the city
     * code. Example: province "P" then city "C" gives content "PC".
     */
    private void addTextView(final CitySelectBean bean, boolean ispro) {

        int height = SizeUtils.dp2px(30);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.setMargins(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);

        TextView tv = new TextView(this);
        tv.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        tv.setTextColor(getResources().getColorStateList(R.color.selector_txt_color_flow));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(bean.getName());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);

        tv.setBackgroundResource(R.drawable.selector_flowlayout_bg);

        flowLayout.addView(tv, layoutParams);


        if (ispro) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        currentProvince = bean.getName();
                        getCityData(bean.getCode());
                    }
                }
            });
        } else {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dateDlgCity.dismiss();
                    dateDlgProvince.dismiss();
                    transportCode = bean.getCode();
                    editText.setText(currentProvince + bean.getName());
                    listData.get(currentPosition).setContent(currentProvince + bean.getName());
                    listData.get(currentPosition).setCode(transportCode);
                    insuranceAapter.notifyDataSetChanged();
                }
            });
        }

    }


    /**
     * Plate entry popup. While the text is empty the province-character grid shows; once it has
     * any text, the letter/digit grid shows instead. Tapping a province character replaces the
     * text and tapping a letter or digit appends. The back image removes the last character, so
     * deleting down to empty brings the province grid back.
     */
    private void showCarNumberDialog(final TextView editView, final int position) {
        View lay = LayoutInflater.from(this).inflate(R.layout.dialog_carnumber_select, null);
        TextView txCancle = lay.findViewById(R.id.txt_cancle);
        final TextView txtCarnumName = lay.findViewById(R.id.txt_carnum_name);
        ImageView imageView = lay.findViewById(R.id.image_back);
        final RecyclerView recyclerView = lay.findViewById(R.id.recycler_view);
        final RecyclerView recyclerViewNumber = lay.findViewById(R.id.recycler_view_number);
        // Kept as a final local because every listener below captures it to dismiss the popup.
        final MyPopupDialog dateCarNumber = MyPopupDialog.getPopupDialog();
        dateCarNumber.showPopupDialog(this, lay, R.style.dialog_style);
        dateCarNumber.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        lay.findViewById(R.id.rl_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dateCarNumber.dismiss();

                return false;
            }
        });
        lay.findViewById(R.id.ll_city_select).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        txCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateCarNumber.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = txtCarnumName.getText().toString().trim();

                if (name.length() > 1) {
                    String substring = name.substring(0, name.length() - 1);

                    txtCarnumName.setText(substring);
                } else if (name.length() == 1) {
                    txtCarnumName.setText("");
                }

            }
        });
        txtCarnumName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerViewNumber.setVisibility(View.GONE);
                } else if (s.length() >= 1) {
                    recyclerViewNumber.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Seven characters completes a plate, for example one province character plus
                    // six letters or digits. The text is copied to the passed view and the row
                    // content, and the popup closes.
                    if (s.length() == 7) {
                        editView.setText(s);
                        listData.get(position).setContent(s.toString());
                        dateCarNumber.dismiss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Both grids use six columns.
        recyclerView.setLayoutManager(new GridLayoutManager(lay.getContext(), 6));
        List<String> list = Arrays.asList(simProvince);
        CarNumberListAdapter adapter = new CarNumberListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The adapter position indexes the same array the adapter was built from, so
                    // it maps directly to the tapped character.
                    int tag = vh.getAdapterPosition();
                    txtCarnumName.setText(simProvince[tag]);
                }
            }
        });
        recyclerViewNumber.setLayoutManager(new GridLayoutManager(lay.getContext(), 6));
        List<String> listNumber = Arrays.asList(carNumbers);
        CarNumberListAdapter adapter2 = new CarNumberListAdapter(this, listNumber);
        recyclerViewNumber.setAdapter(adapter2);
        recyclerViewNumber.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerViewNumber) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (!CommonUtils.isFastDoubleClick()) {
                    int tag = vh.getAdapterPosition();
                    String name = txtCarnumName.getText().toString().trim();
                    txtCarnumName.setText(name + carNumbers[tag]);
                }
            }
        });
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewNumber.setVisibility(View.GONE);
        dateCarNumber.showDlg();

    }


    /**
     * Result of the date rule computed in showNewTimePopup's change listener and read on confirm.
     * It starts true and keeps its last value across popups, so confirming without moving the
     * wheels uses whatever the previous check left.
     */
    private boolean isFlag = true;

    /**
     * 新的时间选择界面
     */
    public void showNewTimePopup(View lay, final View v, final boolean showTime, final InsuranceBuyMultipleItem item) {

        // The picker's change listener recomputes isFlag on each wheel change, and confirm accepts
        // the wheel value only while isFlag is true. With showTime false the value is cut to its
        // first 10 characters, the length of yyyy-MM-dd; setListener always passes true.
        final MyDatePicker date = (MyDatePicker) lay.findViewById(R.id.select_date);
        date.showTime(showTime);
        date.setOnChangeListener(new MyDatePicker.OnChangeListener() {
            @Override
            public void onChange(int year, int month, int day, int hour, int minute, int second) {
                //规则：最多只能选到下个月
                Calendar cal = Calendar.getInstance();
                int year1 = cal.get(Calendar.YEAR);
                int month1 = cal.get(Calendar.MONTH);

                // month1 comes from Calendar and is zero-based, so month1 + 1 == 12 means the
                // device date is in December. In that case, a year before next year passes, next
                // year passes only with month 1, and any later year fails. Otherwise the year must
                // not exceed the current one and the month must not exceed month1 + 2. Example: in
                // March month1 = 2, so this year with month 4 passes and month 5 fails.
                if (month1 + 1 == 12) {
                    //当当前是12月份时。年会变到下一年
                    if (year == year1 + 1) {
                        if (month == 1) {
                            isFlag = true;
                        } else {
                            isFlag = false;
                        }
                    } else if (year < year1 + 1) {
                        isFlag = true;
                    } else {
                        isFlag = false;
                    }

                } else {
                    if (year <= year1) {

                        if (month <= month1 + 2) {
                            isFlag = true;
                        } else {
                            isFlag = false;
                        }
                    } else {
                        isFlag = false;
                    }
                }

            }

            @Override
            public void onChange(int year, int month, int day, int hour, int minute) {

            }
        });
        lay.invalidate();

        final MyPopupDialog dateDlg = MyPopupDialog.getPopupDialog();
        dateDlg.showPopupDialog(this, lay, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dateDlg.showDlg();
        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
            @Override
            public void confirmDlg(View lay) {
                if (!CommonUtils.isFastDoubleClick()) {
                    //如果当前在保险起运时，不能选择超过下个月月末
                    if (isFlag) {
                        String nowStr = null;
                        if (showTime) {
                            nowStr = date.getWheelDate();
                        } else {
                            nowStr = date.getWheelDate().substring(0, "xxxx-xx-xx".length());
                        }
                        // EditText is a TextView subclass, so either branch sets the same text;
                        // the order only decides which cast is used.
                        if (v instanceof EditText) {
                            ((EditText) v).setText(nowStr);
                        } else if (v instanceof TextView) {
                            ((TextView) v).setText(nowStr);
                        }
                        // The row content receives the chosen text, and a full adapter refresh
                        // follows before the popup closes.
                        item.setContent(nowStr);
                        insuranceAapter.notifyDataSetChanged();
                        dateDlg.dismiss();
                    } else {
                        MyToast.show("起运时间不能超过下个月月末！");
                    }

                }

            }

            @Override
            public void cancleDlg(View lay) {
                dateDlg.dismiss();
            }
        });
    }


    /**
     * Recomputes the premium row when the insured amount changes. The rate is scaled by 1/10000
     * for "SINGLE_PRODUCT_TYPE" and used as is otherwise, and the result is floored at the minimum
     * fee. Example: amount "100000", rate 5, single type gives 100000 × 0.0005 = 50, shown as
     * "50.000" when the minimum is 20. A non-numeric amount makes Float.parseFloat throw
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInsuranceBuyMoneyEvent(InsuranceBuyMoneyEvent event) {
        if (event != null) {
            for (InsuranceModleSectionsBean sectionsBean : bean.getSections()) {
                for (InsuranceModleFieldsBean fieldsBean : sectionsBean.getFields()) {
                    if ("保险费用".equals(fieldsBean.getDisplayName())) {
                        // Runs once for each template field named "保险费用", and every run targets
                        // the row at the adapter's getMoeyPosition, so repeated matches just
                        // rewrite the same value.
                        InsuranceBuyMultipleItem insuranceBuyMultipleItem11 = listData.get(insuranceAapter.getMoeyPosition());
                        double calculate = Float.parseFloat(event.getMoney()) * ("SINGLE_PRODUCT_TYPE".equals(insuranceBuyMultipleItem11.getProductType()) ? insuranceBuyMultipleItem11.getRate() / 10000.0 : insuranceBuyMultipleItem11.getRate());
                        if (calculate < insuranceBuyMultipleItem11.getMinMoney()) {
                            insuranceBuyMultipleItem11.setContent(insuranceBuyMultipleItem11.getMinMoney() + "");
                            policyPay = insuranceBuyMultipleItem11.getMinMoney() + "";
                        } else {
                            insuranceBuyMultipleItem11.setContent(String.format("%.3f", calculate));
                            policyPay = String.format("%.3f", calculate);
                        }


                        insuranceBuyMultipleItem11.setIsContent(true);
                        insuranceAapter.notifyItemChanged(insuranceAapter.getMoeyPosition());

                    }
                }
            }
        }
    }


    @Override
    protected InsureBuyPresenterImplImpl createPresenter() {
        // Stores the buy presenter so the province/city lookups and submission can reach it
        // through the field.
        insureBuyPresenter = new InsureBuyPresenterImplImpl(this);
        return insureBuyPresenter;
    }

    @Override
    protected InsureDetailPresenterImplImpl createPresenter1() {
        // Stores the detail presenter so getQuickData and getUpdateData can reach it through the
        // field.
        insureDetailPresenter = new InsureDetailPresenterImplImpl(this);
        return insureDetailPresenter;
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
        // Sets the load layout to status 10 while a load is in progress.
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int requestCode, String data) {
        // Any String result opens the confirmation screen, whatever the request code. It carries
        // the bean and premium captured in ModifyInsuranceInfo together with the current origin,
        // status, id and order-id flag.
        startActivity(new Intent(this, PolicyConfirmActivity.class)
                .putExtra("InsuranceBuyNewConfirmBean", confirmBean)
                .putExtra("ProductName", bean.getProductName())
                .putExtra("PolicyPay", policyPay)
                .putExtra("origin", origin)
                .putExtra("policyStatus", policyStatus)
                .putExtra("isNeedOrderId", isNeedOrderId)
                .putExtra("policyId", policyId));
    }

    @Override
    public void onNext(int requestCode, InsuranceModleBean data) {
        // Template results for requests 40 and 41 arrive here. Product type and code are
        // overwritten with the intent's values, and rate and minimum fee with policyRate and
        // minPolicyPay when those are non-empty, all before rows are built. Example: policyRate
        // "0.0005" sets the rate to 0.0005, while an empty policyRate keeps the template's own
        // rate.
        bean = data;
        LogUtil.e("-----------", bean.toString());
        bean.setProductType(productType);
        bean.setProductCode(productCode);

        //重新设置rate
        if (EmptyUtils.isNotEmpty(policyRate))
            bean.setRate(Double.valueOf(policyRate));
        if (EmptyUtils.isNotEmpty(minPolicyPay))
            bean.setMinInsuranceFee(Double.valueOf(minPolicyPay));

        // With no template, status 12 hides the empty image and reload button and clears the empty
        // text; onReload ignores reloads while in this status.
        if (EmptyUtils.isEmpty(bean)) {
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
        } else {
            loadDataLayout.setStatus(11);
            notifyData();
        }
    }

    @Override
    public void onNext(int requestCode, List<CitySelectBean> data) {
        // Lists are routed by request code: 37 for provinces and 38 for cities, and any other code
        // is ignored. getProvinceData and getCityData clear the lists first, so addAll leaves just
        // this response.
        switch (requestCode) {
            case 37:
                provienceList.addAll(data);
                showProvinceDialog(provienceList);
                break;
            case 38:
                cityList.addAll(data);
                showCityDialog(cityList);
                break;
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Response<String> response) {
        // An error body with status 401 opens the login screen, whatever the request was. Template
        // requests also switch the load layout to 14 for a NetworkError and 13 for any other
        // failure.
        JSONObject json = JSON.parseObject(response.get());
        if (json != null && json.getInteger("status") != null && 401 == json.getInteger("status")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        switch (requestCode) {
            case 40:
            case 41:
                if (response.getException() instanceof NetworkError) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
                break;
        }
    }

    @Override
    public void onComplete(int requestCode) {
        // For the template requests, re-checks whether a template was set once the request
        // finishes, and applies the empty status or status 11 the same way onNext does.
        switch (requestCode) {
            case 40:
            case 41:
                if (EmptyUtils.isEmpty(bean)) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImageVisible(false);
                    loadDataLayout.setReloadBtnVisible(false);
                    loadDataLayout.setReloadClickArea(21);
                    loadDataLayout.setEmptyText("");
                } else {
                    loadDataLayout.setStatus(11);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_new;
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered so no further fee or submit events reach this activity. The
        // request queues of both presenters are then stopped before their references are dropped.
        super.onDestroy();
        //取消eventBus监听
        EventBusManager.unregister(this);
        insureDetailPresenter.stopRequestQueue();
        insureBuyPresenter.stopRequestQueue();
        insureBuyPresenter = null;
        insureDetailPresenter = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPolicyConfirmSubmitEvent(PolicyConfirmSubmitEvent event) {
        // Adopts the order id from the confirmation flow as policyId and sets isNeedOrderId, so
        // the next confirmation launch carries that id. A non-numeric order id makes
        // Integer.parseInt throw NumberFormatException.
        if (event != null) {
            policyId = Integer.parseInt(event.getOrderId());
            isNeedOrderId = true;
        }
    }
}
