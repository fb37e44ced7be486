/*
 * Fetches a declaration's details, shows them, and offers to update or download it. onCreate binds
 * views and sets up the title bar, then initData reads a DecalreDetailBean and a MyPolicyBean from
 * the intent and asks the detail presenter for fresh data with request code 130. onNext writes the
 * result into eleven text views and keeps it. The update button passes both beans to
 * DeclareOPActivity, the download button confirms and then downloads through the second presenter
 * with code 132, and onFinish opens the file as an image or a PDF. onDestroy unregisters from the
 * event bus and stops both presenters.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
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
import com.sydetor.huijubao.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.event.DeclareOPEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.mvp.declaredetail.presenter.impl.DeclareDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.declaredetail.view.DeclareDetailView;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view interfaces, so it receives the detail result through onNext and
 * the download lifecycle through onStart, onProgress and onFinish.
 */
public class DeclareOPDetailActivity
        extends BaseCommonSecondActivity<DeclareDetailView,DownLoadActionView,DeclareDetailPresenterImplImpl,DownLoadActionPresenterImplImpl>
        implements DeclareDetailView,DownLoadActionView{

    /**
     * Assigned only in createPresenter and createPresenter1 and cleared in onDestroy, so initData
     * and the click handlers rely on those factory methods having run first.
     */
    private DeclareDetailPresenterImplImpl declareDetailPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;

    /**
     * Starts as the intent's bean and is replaced by the fetched one in onNext; its id drives both
     * the detail request and the download.
     */
    private DecalreDetailBean decalreBean;
    /**
     * Read only for its file-name part when building the download name; set only when the intent
     * carries it.
     */
    private MyPolicyBean myPolicyBean;

    @BindView(R.id.title_layout) View topView;
    @BindColor(R.color.colorPrimary) int bgColor;
    @BindColor(R.color.overall_color_white) int topColor;
    @BindString(R.string.declare_detail) String declareDetail;

    @BindView(R.id.ll_layout_content1) LinearLayout llLayoutContent1;
    @BindView(R.id.text_view1) TextView textView1;
    @BindView(R.id.edit_view1) TextView editView1;
    @BindView(R.id.ll_layout1) LinearLayout llLayout1;

    @BindView(R.id.ll_layout_content2) LinearLayout llLayoutContent2;
    @BindView(R.id.text_view2) TextView textView2;
    @BindView(R.id.edit_view2) TextView editView2;
    @BindView(R.id.ll_layout2) LinearLayout llLayout2;

    @BindView(R.id.ll_layout_content3) LinearLayout llLayoutContent3;
    @BindView(R.id.text_view3) TextView textView3;
    @BindView(R.id.edit_view3) TextView editView3;
    @BindView(R.id.ll_layout3) LinearLayout llLayout3;

    @BindView(R.id.ll_layout_content4) LinearLayout llLayoutContent4;
    @BindView(R.id.text_view4) TextView textView4;
    @BindView(R.id.edit_view4) TextView editView4;
    @BindView(R.id.ll_layout4) LinearLayout llLayout4;

    @BindView(R.id.ll_layout_content5) LinearLayout llLayoutContent5;
    @BindView(R.id.text_view5) TextView textView5;
    @BindView(R.id.edit_view5) TextView editView5;
    @BindView(R.id.ll_layout5) LinearLayout llLayout5;

    @BindView(R.id.ll_layout_content6) LinearLayout llLayoutContent6;
    @BindView(R.id.text_view6) TextView textView6;
    @BindView(R.id.edit_view6) TextView editView6;
    @BindView(R.id.ll_layout6) LinearLayout llLayout6;

    @BindView(R.id.ll_layout_content7) LinearLayout llLayoutContent7;
    @BindView(R.id.text_view7) TextView textView7;
    @BindView(R.id.edit_view7) TextView editView7;
    @BindView(R.id.ll_layout7) LinearLayout llLayout7;

    @BindView(R.id.ll_layout_content8) LinearLayout llLayoutContent8;
    @BindView(R.id.text_view8) TextView textView8;
    @BindView(R.id.edit_view8) TextView editView8;
    @BindView(R.id.ll_layout8) LinearLayout llLayout8;

    @BindView(R.id.ll_layout_content9) LinearLayout llLayoutContent9;
    @BindView(R.id.text_view9) TextView textView9;
    @BindView(R.id.edit_view9) TextView editView9;
    @BindView(R.id.ll_layout9) LinearLayout llLayout9;

    @BindView(R.id.ll_layout_content10) LinearLayout llLayoutContent10;
    @BindView(R.id.text_view10) TextView textView10;
    @BindView(R.id.edit_view10) TextView editView10;
    @BindView(R.id.ll_layout10) LinearLayout llLayout10;

    @BindView(R.id.ll_layout_content11) LinearLayout llLayoutContent11;
    @BindView(R.id.text_view11) TextView textView11;
    @BindView(R.id.edit_view11) TextView editView11;
    @BindView(R.id.ll_layout11) LinearLayout llLayout11;

    @BindView(R.id.btn_update_detail) Button btnUpdateDetail;//修改详情button
    @BindView(R.id.btn_update_declare) Button btnUpdateDeclare;//修改申报单button
    @BindView(R.id.btn_download_declare) Button btnDownloadDeclare;//下载申报单button

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registered here and unregistered in onDestroy, so setDeclareOPEventt only fires while
        // the activity exists.
        com.sydetor.huijubao.event.EventManager.EventBusManager.register(this);
        // initTitle and onNext write to bound views, so ButterKnife.bind has to come before
        // initView and initData.
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declare_op_detail;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle(){
        AppUI.getInstance().bindTopView(topView);

        // The back arrow, with empty text, only finishes this activity, returning to whichever
        // screen launched it.
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"")
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        finish();
                    }
                });

        AppUI.getInstance().setBgView(bgColor);

        AppUI.getInstance().setTopTitle(declareDetail,topColor);

        AppUI.getInstance().setRightView(0,"",topColor,"");
    }

    @Override
    public void initData() {
        // Each extra is read only when present; decalreBean must still be supplied, because the
        // request below calls getId on it without a null check.
        if(getIntent().getSerializableExtra("DecalreDetailBean") != null){
            decalreBean = (DecalreDetailBean) getIntent().getSerializableExtra("DecalreDetailBean");
        }
        if(getIntent().getSerializableExtra("MyPolicyBean") != null){
            myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        }
        // Request code 130 tags this call, and the id becomes a string by concatenation with an
        // empty string, e.g. id 57 becomes "57".
        declareDetailPresenter.getDeclareDetail(130,""+decalreBean.getId(),true);
    }

    @OnClick(R.id.btn_update_detail)
    public void btnUpdateDetail(){
        CommonUtils.isFastDoubleClick();
    }

    @OnClick(R.id.btn_update_declare)
    public void btnUpdateDeclare(){
        // Returns early on a fast second tap so only one DeclareOPActivity is started; origin
        // "update" and both beans are passed along, with decalreBean holding the fetched data once
        // onNext has run.
        if(CommonUtils.isFastDoubleClick()) return;
        startActivity(new Intent(this, DeclareOPActivity.class)
            .putExtra("origin","update")
            .putExtra("DecalreDetailBean",decalreBean)
            .putExtra("MyPolicyBean",myPolicyBean)
        );
    }

    @OnClick(R.id.btn_download_declare)
    public void btnDownloadDeclare(){
        // The download starts only from the dialog's right-button callback; no listener is set
        // here for the left button.
        MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该申报单吗？", "取消","确定");
        MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
            @Override
            public void onClick() {
                // Example: fileUrlName "abc" and taskId 42 give declare_abc_42.pdf; this needs
                // myPolicyBean, which stays null when the intent lacked it.
                String fileName = "declare_"+myPolicyBean.getFileUrlName()+"_"+decalreBean.getTaskId()+".pdf";
                // Request code 132 separates the download from the detail request, and the record
                // is identified by decalreBean's id.
                downLoadActionPresenter.downLoadDeclare(
                        132,
                        fileName,
                        decalreBean.getId(),
                        true
                );
            }
        });
    }

    @NonNull
    @Override
    protected DeclareDetailPresenterImplImpl createPresenter() {
        declareDetailPresenter = new DeclareDetailPresenterImplImpl(this);
        return declareDetailPresenter;
    }

    @NonNull
    @Override
    protected DownLoadActionPresenterImplImpl createPresenter1() {
        downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
        return downLoadActionPresenter;
    }

    /**
     * Start and progress callbacks of the download are left empty, so this screen shows no
     * download progress of its own.
     */
    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {

    }

    @Override
    public void onFinish(int what, String filePath) {
        // 图片预览，其余按PDF预览
        Pattern p = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")");
        // find looks for word characters, a dot and one of the listed extensions anywhere in the
        // path, case-sensitively: /x/scan.png opens ImageViewActivity, while /x/declare_abc_42.pdf
        // and /x/scan.PNG go to PDFViewActivity.
        Matcher m = p.matcher(filePath);
        boolean isImage = m.find();
        if (isImage) {
            ImageViewActivity.show(this,filePath);
        } else {
            PDFViewActivity.show(this, filePath);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The presenters drive the loading indicator through these two callbacks, which map onto
        // the base class's progress display.
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onNext(int what, DecalreDetailBean bean) {
        // The fetched bean replaces the one from the intent, so later update and download actions
        // use the server's values; the what code is not checked, so any result delivered here
        // fills the form.
        decalreBean = bean;
        editView1.setText(decalreBean.getGoodsName());
        editView2.setText(decalreBean.getGoodsCount());
        editView3.setText(decalreBean.getTransportType());
        editView4.setText(decalreBean.getLoadType());
        editView5.setText(decalreBean.getTransportFrom());
        editView6.setText(decalreBean.getTransportTo());
        editView7.setText(decalreBean.getTransit());
        editView8.setText(decalreBean.getTransportDate());
        editView9.setText(decalreBean.getTransportCarno());
        editView10.setText(decalreBean.getTransportNum());
        editView11.setText(decalreBean.getPolicyAmount());
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // status为401时跳转登录
        JSONObject jsonObject = JSON.parseObject(response.get());
        // Each check guards one step: a null parse result, a body without a status key, and the
        // unboxing of status; any other status leaves the screen as it is.
        if (jsonObject != null
                && jsonObject.getInteger("status") != null
                && 401 == jsonObject.getInteger("status").intValue()) {
            // LoginActivity is started on top, without finishing this screen.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onCancel(int what) {

    }

    @Override
    public void onDownloadError(int what, Exception exception) {

    }

    @Override
    public void onComplete(int what) {

    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; events whose isDeclareSuccess
     * is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEventt(DeclareOPEvent event){
        if(event.isDeclareSuccess()) finish();
    }

    @Override
    protected void onDestroy() {
        // After unregistering, both presenters stop their request queues so no late detail or
        // download callback reaches this destroyed activity, and then the presenter fields are
        // cleared.
        super.onDestroy();
        com.sydetor.huijubao.event.EventManager.EventBusManager.unregister(this);
        declareDetailPresenter.stopRequestQueue();
        downLoadActionPresenter.stopRequestQueue();
        declareDetailPresenter = null;
        downLoadActionPresenter = null;
    }

}
