/*
 * Shows one insurance policy that arrives in the intent as a MyPolicyBean and lets the user
 * download its document, cancel the order, or go on to replace people or declare. onCreate sets
 * the layout, binds views, builds the title bar and calls initData. initData asks the detail
 * presenter for the policy and fills the screen from the bean. The detail reply arrives in onNext
 * with a CustomerOrderBean, writes the new status into that same bean and redraws. Three
 * presenters, assigned in the createPresenter hooks, report back through this activity's view
 * callbacks. Code 68 marks the policy download in every download callback, and onDestroy stops all
 * three request queues.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailListBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.PeopleReplaceNumListBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.presenter.impl.InsureBuyNPDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.view.InsureBuyNPDetailView;
import com.sydetor.huijubao.ui.mvp.mypolicy.presenter.impl.MyPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mypolicy.view.MyPolicyView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 保单详情
 */
public class InsureBuyNPDetailActivity extends BaseCommonThirdActivity<InsureBuyNPDetailView, MyPolicyView, DownLoadActionView, InsureBuyNPDetailPresenterImplImpl, MyPolicyPresenterImplImpl, DownLoadActionPresenterImplImpl> implements DownLoadActionView, InsureBuyNPDetailView, MyPolicyView {

    @BindView(R.id.PolicyHolderType)
    TextView PolicyHolderType;
    /**
     * Title bar background, resolved from colorPrimary when ButterKnife binds the activity.
     */
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.insure_buy_np)
    String insureBuyNp;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_root1)
    LinearLayout llRoot1;
    @BindView(R.id.downloadMe)
    FrameLayout downloadMe;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view_content1)
    TextView textViewContent1;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.rlayout_policy)
    LinearLayout rlayoutPolicy;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.progress)
    ImageView progress;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;
    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;
    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;

    /**
     * Policy shown on this screen, taken from the "MyPolicyBean" extra; its status fields are
     * later overwritten in place by the detail reply, and every action reads it.
     */
    private MyPolicyBean myPolicyBean;

    /**
     * Assigned only in createPresenter; initData and onDestroy use this reference directly.
     */
    private InsureBuyNPDetailPresenterImplImpl insureBuyNPDetailPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;
    private MyPolicyPresenterImplImpl myPolicyPresenter;
    private ImageView imageProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks views up in it, and views must be
        // bound before initData, because setData writes into them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_detail;
    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        // AppUI is a shared instance; the following setters act on whatever view was bound last,
        // so this screen's title view is bound first.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InsureBuyNPDetailActivity.this.finish();
            }
        });
        //设置背景
        AppUI.getInstance().setBgView(bgColor);
        //设置标题
        AppUI.getInstance().setTopTitle(insureBuyNp, topColor);
        // Right slot is set with no icon and empty text.
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        // Cast from the serializable extra; it is null if the extra was not supplied.
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        //获取保单详情
        insureBuyNPDetailPresenter.getNPDetail(22, myPolicyBean.getId() + "", true);
        setData();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showLoadingView() {
    }

    public void setData() {
        // With no bean, none of the views are touched.
        if (EmptyUtils.isNotEmpty(myPolicyBean)) {
            textViewContent1.setText(myPolicyBean.getStatusStr());
            textView1.setText(myPolicyBean.getProductName());
            if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())){
                tvByPolicyHolder.setText(myPolicyBean.getByPolicyHolder());
            }else {
                // A slash stands in when there is no insured-party name.
                tvByPolicyHolder.setText("/");
            }
            if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrlName())) {
                textViewContent11.setText(myPolicyBean.getFileUrlName());
            } else {
                textViewContent11.setText("暂无保单号");
            }

            // AUDITING and OUT_OF leave the three buttons' visibility as it was, either as set in
            // the layout or as left by an earlier call.
            if ("AUDITING".equals(myPolicyBean.getStatus()) || "OUT_OF".equals(myPolicyBean.getStatus())) {

            } else if ("MODIFYED".equals(myPolicyBean.getStatus())) {//已修改
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("EMPLOYER_MODIFYED".equals(myPolicyBean.getStatus())) {//雇主已修改
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("SUCCESS".equals(myPolicyBean.getStatus()) || "EMPLOYER_COURIER".equals(myPolicyBean.getStatus()) || "OP_URGE_SUCCESS".equals(myPolicyBean.getStatus())) {
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
            } else {
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.GONE);
                txtCopyMe.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.txt_download)
    public void download() {
        // A second guard on top of ButterKnife's debouncing: clicks that CommonUtils judges too
        // close together are dropped.
        if (!CommonUtils.isFastDoubleClick()) {
            onDownloadCallBack();
        }
    }

    @OnClick(R.id.txt_copy_me)
    public void cancle() {
        if (!CommonUtils.isFastDoubleClick()) {
            onCancleCallBack();
        }
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Action allowed only for SUCCESS, EMPLOYER_COURIER and EMPLOYER_MODIFYED. Group
            // products open people replacement, others open declaration only when isOp is "1", and
            // every other case does nothing.
            if ("SUCCESS".equals(myPolicyBean.getStatus()) || "EMPLOYER_COURIER".equals(myPolicyBean.getStatus()) || "EMPLOYER_MODIFYED".equals(myPolicyBean.getStatus())) {
                //团报
                if ("GROUP_PRODUCT_TYPE".equals(myPolicyBean.getProductType())) {
                    //人员替换
                    onReplaceCallBack();
                } else {
                    //是op则申报
                    if ("1".equals(myPolicyBean.getIsOp())) {
                        //申报
                        onDeclareCallBack();
                    }
                }
            }
        }
    }

    @Override
    protected InsureBuyNPDetailPresenterImplImpl createPresenter() {
        // Stored so the activity can call the detail presenter directly, besides returning it to
        // the base class.
        insureBuyNPDetailPresenter = new InsureBuyNPDetailPresenterImplImpl(this);
        return insureBuyNPDetailPresenter;
    }

    @Override
    protected MyPolicyPresenterImplImpl createPresenter1() {
        myPolicyPresenter = new MyPolicyPresenterImplImpl(this);
        return myPolicyPresenter;
    }

    @Override
    protected DownLoadActionPresenterImplImpl createPresenter2() {
        downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
        return downLoadActionPresenter;
    }

    public void onDeclareCallBack() {
        // Passes origin "declare" and the whole bean to the declaration screen.
        startActivity(new Intent(this, DeclareOPActivity.class).putExtra("origin", "declare").putExtra("MyPolicyBean", myPolicyBean));
    }

    public void onModifyCallBack() {
        // While a modification is pending, status MODIFYED, only a toast is shown; otherwise the
        // purchase screen opens in "update" mode with the policy's id, type, code, rate, status
        // and minimum pay.
        if ("MODIFYED".equals(myPolicyBean.getStatus())) {
            MyToast.show("您已有一个更新操作在加急处理中");
        } else {
            startActivity(new Intent(this, InsuranceBuyNewActivity.class).putExtra("policyId", myPolicyBean.getId()).putExtra("origin", "update").putExtra("productType", myPolicyBean.getProductType()).putExtra("productCode", myPolicyBean.getProductCode()).putExtra("policyRate", myPolicyBean.getPolicyRate()).putExtra("policyStatus", myPolicyBean.getStatus()).putExtra("minPolicyPay", myPolicyBean.getMinPolicyPay()));
        }
    }

    public void onCancleCallBack() {
        // Cancels with code 137; the string result comes back through onNext(int, String), which
        // posts a refresh event and closes this screen.
        myPolicyPresenter.cancleOrder(137, myPolicyBean.getId() + "", true);
    }

    public void onDownloadCallBack() {
        //待支付则不能下载
        if ("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())) {
            MyToast.show("暂未出单，请立即支付");
        } else {
            //弹出确认框
            MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该保单吗？", "取消", "确定");
            // The download starts only from the dialog's right-button listener; cancelling the
            // dialog does nothing.
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {
                    // File name is "policy_" followed by every name.extension match found in the
                    // URL. For example, ".../doc/abc_1.pdf" gives "policy_abc_1.pdf". If there is
                    // no match or no URL, the name is just "policy_".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("policy_");
                    String fileType = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
                    Pattern pattern = Pattern.compile("[\\w]+[\\.](" + fileType + ")");
                    if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrl())) {
                        // 从地址中提取文件名
                        Matcher matcher = pattern.matcher(myPolicyBean.getFileUrl());
                        while (matcher.find()) {
                            stringBuilder.append(matcher.group());
                        }
                    }
                    // Code 68 ties this download to the callbacks below. The button stays disabled
                    // and the spinner stays visible until one of them sees 68.
                    downLoadActionPresenter.downLoadNPPolicy(68, stringBuilder.toString(), myPolicyBean.getFileUrl(), false);
                    downloadMe.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void onReplaceCallBack() {
        startActivity(new Intent(this, PeopleReplaceActivity.class).putExtra("MyPolicyBean", myPolicyBean));
    }


    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    /**
     * Any plain-string result posts a refresh for other screens and finishes this one.
     */
    @Override
    public void onNext(int requestCode, String baseBean) {
        //通知刷新并关闭本界面
        EventBusManager.postInsureBuyNPDetailEventBus(true);
        finish();

    }

    @Override
    public void onNext(int requestCode, ReplacePeopleListBean baseBean) {

    }

    @Override
    public void onNext(int requestCode, PeopleReplaceNumListBean baseBean) {

    }

    @Override
    public void onNext(int requestCode, DecalreDetailListBean baseBean) {

    }

    /**
     * Server status code and label replace the bean's values, so setData's button rules and
     * replaceOrDeclare follow the latest status.
     */
    @Override
    public void onNext(int requestCode, CustomerOrderBean baseBean) {
        //更新本页面保单信息
        myPolicyBean.setStatus(baseBean.getStatusCode());
        myPolicyBean.setStatusStr(baseBean.getStatus());
        //更新状态
        setData();

        tvPolicyHolderType.setText(baseBean.getPhone());
        tvPolicyAmount.setText(baseBean.getPolicyPay());
        tvPolicyHolder.setText(baseBean.getPolicyHolder());
        // Whether a name is shown depends on the intent bean's byPolicyHolder, while the name
        // written comes from the reply.
        if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())){
            tvByPolicyHolder.setText(baseBean.getByPolicyHolder());
        }else {
            tvByPolicyHolder.setText("/");
        }

        txtPolicyDetailStarttime.setText(baseBean.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(baseBean.getPolicyDateEnd());

        // ic_main_img_12 is shown as the placeholder while the logo loads or when the load fails.
        GlideUtil.setNetImageView(imageView1, baseBean.getLogoUrl(), R.mipmap.ic_main_img_12);
    }

    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onError(int requestCode, @NonNull Response<String> response) {
        // The error body is read as JSON, and only a status of 401 acts, by opening the login
        // screen. A missing status or a null parse result is ignored.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null) {
            if (jsonObject.getInteger("status") != null) {
                int error_code = jsonObject.getInteger("status");
                if (401 == error_code) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        }
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        //保单
        if (what == 68) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {
        if (what == 68) {
            // Once the download starts, the button is enabled again, but the spinner stays until
            // the download finishes, fails or is cancelled.
            downloadMe.setEnabled(true);
        }
    }

    @Override
    public void onFinish(int what, String filePath) {
        //判断类型
        Pattern fileTypeP = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")");
        boolean isImage = fileTypeP.matcher(filePath).find();
        // 保单
        if (what == 68) {
            // Button and spinner are restored before the viewer opens, so they are correct when
            // the user returns to this screen.
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
            if (isImage) {
                ImageViewActivity.show(InsureBuyNPDetailActivity.this, filePath);
            } else {
                PDFViewActivity.show(InsureBuyNPDetailActivity.this, filePath);
            }
        }
    }

    @Override
    public void onCancel(int what) {

        // A cancelled policy download restores the same state as a failed one.
        if (what == 68) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each presenter's queue is stopped before its reference is dropped, so no new requests go
        // out after this screen is destroyed.
        downLoadActionPresenter.stopRequestQueue();
        insureBuyNPDetailPresenter.stopRequestQueue();
        myPolicyPresenter.stopRequestQueue();
        insureBuyNPDetailPresenter = null;
        downLoadActionPresenter = null;
        myPolicyPresenter = null;
    }
}
