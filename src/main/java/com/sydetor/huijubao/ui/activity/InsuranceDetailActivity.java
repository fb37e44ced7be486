/*
 * Shows one policy from the policy list in fixed rows and offers the update-history, download and
 * modify or continue-payment actions. initView reads the MyPolicyBean extra, sets the buttons by
 * status and fills the rows from that entry alone. initData then asks the detail presenter for the
 * filled template, and onNext stores it in bean and refills every row through collectValues.
 * Download takes two steps: the policy presenter returns a file address in nextPolicyDownload, the
 * action presenter fetches the file, and onFinish, onDownloadError or onCancel restores the
 * button. The three presenters are assigned only by the createPresenter methods and are stopped
 * and nulled in onDestroy.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.InsuranceModleBean;
import com.sydetor.huijubao.entity.InsuranceModleFieldsBean;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadPolicyView;
import com.sydetor.huijubao.ui.mvp.insuredetail.presenter.impl.InsureDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insuredetail.view.InsureDetailView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 保单明细（固定栏位版）
 * The fixed-field form of the policy detail: the same "MyPolicyBean" extra, template request and
 * actions (update list, download, modify) as InsuranceDetailNewActivity, with every value laid
 * out in its own row. A row whose value is empty is hidden.
 */
public class InsuranceDetailActivity extends BaseCommonThirdActivity<InsureDetailView, DownLoadActionView,
        DownLoadPolicyView, InsureDetailPresenterImplImpl,
        DownLoadActionPresenterImplImpl, DownLoadPolicyPresenterImplImpl> implements InsureDetailView, DownLoadActionView, DownLoadPolicyView {

    /**
     * These three are assigned only in the createPresenter methods and set back to null in
     * onDestroy; every other use dereferences them without a check.
     */
    private InsureDetailPresenterImplImpl insureDetailPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;
    private DownLoadPolicyPresenterImplImpl downLoadPolicyPresenter;

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;           //顶部title字体颜色
    @BindString(R.string.policy_detail_name)
    String policyDetailName;

    @BindView(R.id.tvProcName)
    TextView tvProcName;                //产品名称
    @BindView(R.id.tvPolicyStatusName)
    TextView tvPolicyStatusName;        //保单状态
    @BindView(R.id.tvPolicyNo)
    TextView tvPolicyNo;                //保单号
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;            //投保人
    @BindView(R.id.tvInsured)
    TextView tvInsured;                 //被保险人
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;               //货物类型
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;               //货物名称
    @BindView(R.id.tvPackNum)
    TextView tvPackNum;                 //包装数量
    @BindView(R.id.tvPackageType)
    TextView tvPackageType;             //包装方式
    @BindView(R.id.tvTranType)
    TextView tvTranType;                //运输方式
    @BindView(R.id.tvLoadingType)
    TextView tvLoadingType;             //装载方式
    @BindView(R.id.tvBeginAddr)
    TextView tvBeginAddr;               //起运地
    @BindView(R.id.tvDestination)
    TextView tvDestination;             //目的地
    @BindView(R.id.tvInterim)
    TextView tvInterim;                 //中转地
    @BindView(R.id.tvDate)
    TextView tvDate;                    //起运日期
    @BindView(R.id.tvTranNo)
    TextView tvTranNo;                  //运单号
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;               //车牌号
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;            //保险金额
    @BindView(R.id.tvPolicyRate)
    TextView tvPolicyRate;              //费率
    @BindView(R.id.tvPolicyminiMoney)
    TextView tvPolicyminiMoney;         //最低保费
    @BindView(R.id.tvPolicyPay)
    TextView tvPolicyPay;               //保费
    @BindView(R.id.tv_dl_minAmount)
    TextView tv_dl_minAmount;           //产品最低保费
    @BindView(R.id.tvReturnDesc)
    TextView tvReturnDesc;              //退回说明
    @BindView(R.id.etpaperno)
    TextView etpaperno;                 //被保险人证件号
    @BindView(R.id.etbilling)
    TextView etbilling;                 //纳税人识别号
    @BindView(R.id.etinsure_paper)
    TextView etinsure_paper;            //被保险人证件类型
    @BindView(R.id.et_trailer)
    TextView et_trailer;                //挂车号
    @BindView(R.id.PolicyHolderType)
    TextView PolicyHolderType;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;        //投保人类型
    /**
     * Label beside the holder's certificate number; showPolicy sets its text from the holder's
     * certificate type.
     */
    @BindView(R.id.PolicyHolderId)
    TextView PolicyHolderId;
    @BindView(R.id.tvPolicyHolderId)
    TextView tvPolicyHolderId;          //投保人证件号

    @BindView(R.id.ll_policyHolder)
    LinearLayout ll_policyHolder;
    @BindView(R.id.ll_GoodType)
    LinearLayout ll_GoodType;
    @BindView(R.id.ll_PkgType)
    LinearLayout ll_PkgType;
    @BindView(R.id.ll_tpType)
    LinearLayout ll_tpType;
    @BindView(R.id.ll_ldType)
    LinearLayout ll_ldType;
    @BindView(R.id.ll_Interim)
    LinearLayout ll_Interim;
    /**
     * Row for the product's minimum premium, which comes from the template only, so it stays
     * hidden until onNext supplies bean with a non-empty value.
     */
    @BindView(R.id.ll_dl_rate)
    LinearLayout ll_dl_rate;
    /**
     * Its visibility follows whether the resolved rate string is empty, set directly rather than
     * through setRow.
     */
    @BindView(R.id.ll_zd_rate)
    LinearLayout ll_zd_rate;
    @BindView(R.id.ll_ReturnDesc)
    LinearLayout ll_ReturnDesc;
    @BindView(R.id.ll_paper_no)
    LinearLayout ll_paper_no;
    @BindView(R.id.ll_billing_nume)
    LinearLayout ll_billing_nume;
    @BindView(R.id.ll_insure_paper)
    LinearLayout ll_insure_paper;
    @BindView(R.id.choose_holder_type)
    LinearLayout choose_holder_type;
    @BindView(R.id.ll_policyHolderId)
    LinearLayout ll_policyHolderId;

    @BindView(R.id.insure_img)
    ImageView insure_img;
    @BindView(R.id.btnUpdateList)
    Button btnUpdateList;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    @BindView(R.id.btnModify)
    Button btnModify;

    /**
     * The entry passed in from the list; its id keys the template and download requests, and its
     * status drives both buttons and the modify and download branches.
     */
    private MyPolicyBean myPolicyBean;
    /**
     * The template returned by the detail request; it is null until onNext, which is why
     * showPolicy checks it before each read.
     */
    private InsuranceModleBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because it reads myPolicyBean, whose id the template
        // request needs.
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_detail;
    }

    @Override
    public void initView() {
        initTitleLayout();
        // The starting intent must carry this extra; the status checks just below dereference it
        // at once.
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        // Same rules as the list-based detail: WAIT_FOR_PAY turns Modify into "continue payment"
        // and disables Download; MODIFYED, SUCCESS and MODIFYED_BACK enable both; any other status
        // disables both.
        if ("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())) {         //待支付的保单
            btnModify.setEnabled(true);
            btnModify.setText("继续支付");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(getResources().getColor(R.color.overall_color_grey66));
        } else if ("MODIFYED".equals(myPolicyBean.getStatus())
                || "SUCCESS".equals(myPolicyBean.getStatus())
                || "MODIFYED_BACK".equals(myPolicyBean.getStatus())) {
            btnModify.setEnabled(true);
            btnModify.setText("修改保单");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(true);
            btnDownload.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            btnModify.setEnabled(false);
            btnModify.setTextColor(getResources().getColor(R.color.overall_color_grey66));
            btnModify.setText("修改保单");
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(getResources().getColor(R.color.overall_color_grey66));
        }
        // What the list entry already knows is shown before the template arrives.
        showPolicy(new HashMap<String, String>());
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(this, R.mipmap.ic_icon_back, "");
        AppUI.getInstance().setTopTitle(policyDetailName, topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initData() {
        // Request code 40 tags this call; the filled template arrives in onNext, which redraws
        // every row, and a failure arrives in onError.
        insureDetailPresenter.getTempleteData(40, myPolicyBean.getId(), "K", true);
    }

    /**
     * 更新记录
     */
    @OnClick(R.id.btnUpdateList)
    public void update() {
        // The fast-double-click guard keeps a quick double tap from opening the history screen
        // twice.
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(new Intent(InsuranceDetailActivity.this,
                    InsuranceUpdateListActivity.class)
                    .putExtra("MyPolicyBean", myPolicyBean));
        }
    }

    /**
     * 下载保单
     */
    @OnClick(R.id.btnDownload)
    public void download() {
        if ("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())) {
            MyToast.show("暂未出单，请立即支付");
        } else {
            // Nothing is requested yet; the download request is sent only when the user taps the
            // dialog's right button (确定), and cancelling sends nothing.
            MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该保单吗？", "取消", "确定");
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {
                    // The file's address comes back in nextPolicyDownload.
                    downLoadPolicyPresenter.getDownLoadPolicy(280, myPolicyBean.getId(), true);
                }
            });
        }
    }

    /**
     * 修改保单 / 继续支付
     */
    @OnClick(R.id.btnModify)
    public void modify() {
        // Same double-tap guard as update, so the buy screen cannot be stacked twice.
        if (!CommonUtils.isFastDoubleClick()) {
            // A MODIFYED policy already has an update pending, so only a toast is shown; SUCCESS,
            // MODIFYED_BACK and WAIT_FOR_PAY, the other states that enable this button, reach the
            // buy screen.
            if ("MODIFYED".equals(myPolicyBean.getStatus())) {
                MyToast.show("您已有一个更新操作在加急处理中");
            } else {
                // The buy screen is reused in "update" mode and gets the policy id plus the list
                // entry's product, rate, status and minimum-premium values, not the template.
                startActivity(new Intent(InsuranceDetailActivity.this,
                        InsuranceBuyNewActivity.class)
                        .putExtra("policyId", myPolicyBean.getId())
                        .putExtra("origin", "update")
                        .putExtra("productType", myPolicyBean.getProductType())
                        .putExtra("productCode", myPolicyBean.getProductCode())
                        .putExtra("policyRate", myPolicyBean.getPolicyRate())
                        .putExtra("policyStatus", myPolicyBean.getStatus())
                        .putExtra("minPolicyPay", myPolicyBean.getMinPolicyPay()));
            }
        }
    }

    /**
     * Collects the template's values by field key; a radio value is replaced by its option's
     * label, as the list-based detail shows it.
     */
    private Map<String, String> collectValues(InsuranceModleBean modle) {
        // An empty map is returned when the template or its sections are missing, so showPolicy
        // then falls back to the list entry wherever a fallback exists.
        Map<String, String> values = new HashMap<>();
        if (EmptyUtils.isEmpty(modle) || EmptyUtils.isEmpty(modle.getSections())) {
            return values;
        }
        for (InsuranceModleSectionsBean sectionsBean : modle.getSections()) {
            if (EmptyUtils.isEmpty(sectionsBean.getFields())) {
                continue;
            }
            for (InsuranceModleFieldsBean fieldsBean : sectionsBean.getFields()) {
                // Fields with no key or no value are left out of the map, so their rows stay
                // hidden rather than showing an empty string.
                if (EmptyUtils.isEmpty(fieldsBean.getKey()) || EmptyUtils.isEmpty(fieldsBean.getValue())) {
                    continue;
                }
                // The value is passed through text(), so a non-string value is compared with the
                // option values in its String.valueOf form.
                String value = text(fieldsBean.getValue());
                // Example: a radio field with value "2" and options {key 公路, value 1} and {key 铁路,
                // value 2} stores 铁路; if no option matches, the raw "2" is kept.
                if ("radio".equals(fieldsBean.getType()) && EmptyUtils.isNotEmpty(fieldsBean.getOptions())) {
                    for (InsuranceModleFieldsBean.OptionsBean optionsBean : fieldsBean.getOptions()) {
                        if (value.equals(text(optionsBean.getValue()))) {
                            value = text(optionsBean.getKey());
                            break;
                        }
                    }
                }
                // A key that appears in more than one field keeps the value of the last one read.
                values.put(fieldsBean.getKey(), value);
            }
        }
        return values;
    }

    /**
     * Fills every row from the template values, falling back to the list entry's own fields.
     */
    private void showPolicy(Map<String, String> values) {
        // This runs twice, first from initView with an empty map and bean still null, then from
        // onNext. firstOf lets a non-empty template value win and otherwise uses the list entry;
        // for example, a missing transportFrom in the template shows the entry's own origin.
        tvProcName.setText(firstOf(bean == null ? null : text(bean.getProductName()), text(myPolicyBean.getProductName())));
        tvPolicyStatusName.setText(text(myPolicyBean.getStatusStr()));
        tvPolicyNo.setText(text(myPolicyBean.getPolicyNo()));

        setRow(ll_policyHolder, tvPolicyHolder, firstOf(values.get("policyHolder"), text(myPolicyBean.getPolicyHolder())));
        tvInsured.setText(firstOf(values.get("byPolicyHolder"), text(myPolicyBean.getByPolicyHolder())));

        // 投保人类型 / 证件号
        setRow(choose_holder_type, tvPolicyHolderType, values.get("holderType"));
        // certTypeName always returns a name (证件号码 when the code is null or unknown), so this
        // label is always filled. The insured type row below therefore checks insureCertType for
        // empty first, so that the row can still hide.
        PolicyHolderId.setText(certTypeName(values.get("holderCertType")));
        setRow(ll_policyHolderId, tvPolicyHolderId, values.get("holderCertNo"));
        // 被保险人证件类型 / 证件号
        setRow(ll_insure_paper, etinsure_paper, EmptyUtils.isEmpty(values.get("insureCertType"))
                ? null : certTypeName(values.get("insureCertType")));
        setRow(ll_paper_no, etpaperno, values.get("insureCertNo"));
        setRow(ll_billing_nume, etbilling, values.get("taxpayerRegNum"));

        // 货物
        setRow(ll_GoodType, tvGoodsType, values.get("goodsType"));
        // Goods name and count, and further down the transport number, car number and trailer
        // number, are set without setRow, so their rows stay visible even when empty.
        tvGoodsName.setText(text(values.get("goodsName")));
        tvPackNum.setText(text(values.get("goodsCount")));
        setRow(ll_PkgType, tvPackageType, values.get("packageType"));

        // 运输
        setRow(ll_tpType, tvTranType, values.get("transportType"));
        setRow(ll_ldType, tvLoadingType, values.get("loadType"));
        tvBeginAddr.setText(firstOf(values.get("transportFrom"), text(myPolicyBean.getTransportFrom())));
        tvDestination.setText(firstOf(values.get("transportTo"), text(myPolicyBean.getTransportTo())));
        setRow(ll_Interim, tvInterim, values.get("transit"));
        tvDate.setText(firstOf(values.get("transportDate"), text(myPolicyBean.getTransportDate())));
        tvTranNo.setText(text(values.get("transportNum")));
        tvCarNumber.setText(text(values.get("transportCarno")));
        et_trailer.setText(text(values.get("trailerNo")));

        // 金额
        tvPolicyAmount.setText(text(values.get("policyAmount")));
        tvPolicyPay.setText(firstOf(values.get("policyPay"), text(myPolicyBean.getAmount())));
        // The rate reverses the usual order: the list entry's policyRate comes first and the
        // template's rate is only the fallback.
        String rate = firstOf(text(myPolicyBean.getPolicyRate()), bean == null ? null : text(bean.getRate()));
        tvPolicyRate.setText(rate);
        tvPolicyminiMoney.setText(text(myPolicyBean.getMinPolicyPay()));
        ll_zd_rate.setVisibility(EmptyUtils.isEmpty(rate) ? View.GONE : View.VISIBLE);
        // Before onNext, bean is null, so this row hides; it appears once the template carries a
        // minimum fee.
        setRow(ll_dl_rate, tv_dl_minAmount, bean == null ? null : text(bean.getMinInsuranceFee()));

        setRow(ll_ReturnDesc, tvReturnDesc, values.get("returnDesc"));
    }

    private void setRow(View row, TextView textView, String value) {
        // The text is written even when the row hides, so a row hidden on the first pass is
        // cleared and can reappear when onNext supplies a value.
        textView.setText(text(value));
        row.setVisibility(EmptyUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private String certTypeName(String certType) {
        // Only TY and Z get specific names; null, an empty code and any other code fall through to
        // the generic name.
        if ("TY".equals(certType)) {
            return "统一社会信用代码";
        } else if ("Z".equals(certType)) {
            return "组织机构代码";
        }
        return "证件号码";
    }

    private static String firstOf(String first, String second) {
        // Only first is tested for emptiness; second goes through text(), so the result is never
        // null, and firstOf(null, null) gives "".
        return EmptyUtils.isNotEmpty(first) ? first : text(second);
    }

    private static String text(Object value) {
        // Maps null to "" so that setText and equals never receive null; any other object uses
        // String.valueOf.
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    protected InsureDetailPresenterImplImpl createPresenter() {
        return insureDetailPresenter = new InsureDetailPresenterImplImpl(this);
    }

    @Override
    protected DownLoadActionPresenterImplImpl createPresenter1() {
        return downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
    }

    @Override
    protected DownLoadPolicyPresenterImplImpl createPresenter2() {
        return downLoadPolicyPresenter = new DownLoadPolicyPresenterImplImpl(this);
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int what, InsuranceModleBean modle) {
        // bean is stored before showPolicy so that the product name, rate and minimum-fee reads
        // see the new template.
        this.bean = modle;
        showPolicy(collectValues(modle));
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Only a JSON body whose status is 401 is acted on, by opening the login screen; any other
        // failure is dropped here without a message.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null && 401 == object.getInteger("status").intValue()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onComplete(int what) {
    }

    @Override
    public void nextPolicyDownload(String path) {
        //保单下载
        String fileName = "policy_";
        // The loop keeps the last name made of word characters with a listed extension. Example:
        // .../file/p_12.pdf?t=1 gives p_12.pdf, /a.zip/b.pdf gives b.pdf, and a path with no such
        // name keeps policy_.
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")");
        if (EmptyUtils.isNotEmpty(path)) {
            Matcher matcher = pattern.matcher(path);
            while (matcher.find()) {
                fileName = matcher.group();
            }
        }
        // Request code 68; the button stays disabled and shows 下载中… until onFinish,
        // onDownloadError or onCancel calls resetDownloadButton.
        downLoadActionPresenter.downLoadNPPolicy(68, fileName, path, false);
        btnDownload.setEnabled(false);
        btnDownload.setText("下载中…");
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
    }

    /**
     * No progress is shown; the button text alone marks the download as running.
     */
    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        resetDownloadButton();
    }

    @Override
    public void onFinish(int what, String filePath) {
        // The button is restored before the viewer is chosen, so it is usable again when the user
        // comes back.
        resetDownloadButton();
        //filePath为已经下载好的完整文件,图片按图片预览,其余按PDF预览
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")");
        // Example: /sdcard/policy_12.jpg opens ImageViewActivity, while p_12.pdf, or any path
        // without an image extension, opens PDFViewActivity.
        Matcher matcher = pattern.matcher(filePath);
        if (matcher.find()) {
            ImageViewActivity.show(this, filePath);
        } else {
            PDFViewActivity.show(this, filePath);
        }
    }

    @Override
    public void onCancel(int what) {
        resetDownloadButton();
    }

    private void resetDownloadButton() {
        // This returns the button to its enabled 下载保单 state, the state it was in before the
        // download was requested.
        btnDownload.setEnabled(true);
        btnDownload.setText("下载保单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter's request queue is stopped before the references are dropped.
        insureDetailPresenter.stopRequestQueue();
        downLoadActionPresenter.stopRequestQueue();
        downLoadPolicyPresenter.stopRequestQueue();
        insureDetailPresenter = null;
        downLoadActionPresenter = null;
        downLoadPolicyPresenter = null;
    }
}
