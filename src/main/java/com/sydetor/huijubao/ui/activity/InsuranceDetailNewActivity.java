/*
 * Shows one insurance policy, passed in as the "MyPolicyBean" extra, and offers modify, download
 * and change-history actions for it. onCreate runs initView, which reads the extra and sets the
 * button states from the policy status, then setListener, then initData, which requests the policy
 * template from insureDetailPresenter. onNext stores the template in bean, and notifyData flattens
 * it into listData, which the RecyclerView adapter displays. Downloading is a two-step chain: the
 * confirm dialog calls downLoadPolicyPresenter, nextPolicyDownload hands a file path to
 * downLoadActionPresenter, and the onStart, onFinish, onDownloadError and onCancel callbacks
 * restore btnDownload and the progress view. The activity is itself the view for all three
 * presenters.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
import com.sydetor.huijubao.ui.adapter.InsuranceDetailNewAdapter;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadPolicyView;
import com.sydetor.huijubao.ui.mvp.insuredetail.presenter.impl.InsureDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insuredetail.view.InsureDetailView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.InsuranceDetailMultipleItem;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 保单详情界面
 */
public class InsuranceDetailNewActivity extends BaseCommonThirdActivity<InsureDetailView,DownLoadActionView,
        DownLoadPolicyView,InsureDetailPresenterImplImpl,
        DownLoadActionPresenterImplImpl,DownLoadPolicyPresenterImplImpl> implements InsureDetailView,DownLoadActionView,DownLoadPolicyView{

    /**
     * Each presenter field is assigned only inside its createPresenter method, which also returns
     * it to the base class, so the activity can call the presenter directly. onDestroy stops and
     * clears the first two.
     */
    private InsureDetailPresenterImplImpl insureDetailPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;
    private DownLoadPolicyPresenterImplImpl downLoadPolicyPresenter;

    /**
     * These views, colors and the title string are filled in by
     * InsuranceDetailNewActivity_ViewBinding from the layout and resource ids.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.progress)
    ImageView progress;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.overall_color_white)
    int topColor;           //顶部title字体颜色
    @BindString(R.string.policy_detail_name)
    String policyDetailName;
    @BindView(R.id.btnUpdateList)
    Button btnUpdateList;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    @BindView(R.id.btnModify)
    Button btnModify;

    /**
     * The policy received from the caller. Every request and every button action on this screen
     * reads its id, status or product fields.
     */
    private MyPolicyBean myPolicyBean;

    /**
     * The adapter holds this same list object. notifyData only appends to it and then notifies the
     * adapter, so the list must be empty before each rebuild.
     */
    private List<InsuranceDetailMultipleItem> listData = new ArrayList<>();
    private InsuranceDetailNewAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The order matters: getData, reached through initData, reads myPolicyBean, and initView
        // is where that field is loaded from the intent.
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitleLayout();
        initRecyclerView();
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        // Each status is compared with the constant first, so a null status falls through to the
        // final else instead of throwing. WAIT_FOR_PAY enables only the modify button and relabels
        // it to continue payment. MODIFYED, SUCCESS and MODIFYED_BACK enable both buttons. Any
        // other status disables both and greys them.
        if("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())){         //待支付的保单
            btnModify.setEnabled(true);
            btnModify.setText("继续支付");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(getResources().getColor(R.color.overall_color_grey66));
        }else if("MODIFYED".equals(myPolicyBean.getStatus())){      //修改保单中
            btnModify.setEnabled(true);
            btnModify.setText("修改保单");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(true);
            btnDownload.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if("SUCCESS".equals(myPolicyBean.getStatus())){        //保单成功
            btnModify.setEnabled(true);
            btnModify.setText("修改保单");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(true);
            btnDownload.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }else if("MODIFYED_BACK".equals(myPolicyBean.getStatus())){
            btnModify.setEnabled(true);
            btnModify.setText("修改保单");
            btnModify.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnDownload.setEnabled(true);
            btnDownload.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else{
            btnModify.setEnabled(false);
            btnModify.setTextColor(getResources().getColor(R.color.overall_color_grey66));
            btnModify.setText("修改保单");
            btnDownload.setEnabled(false);
            btnDownload.setTextColor(getResources().getColor(R.color.overall_color_grey66));
        }

    }

    private void initTitleLayout() {
        // Configures the shared AppUI title bar on topView: the back icon finishes this activity,
        // the title is policyDetailName in topColor, and the background is bgColor.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap
                .ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setTopTitle(policyDetailName, topColor);
        AppUI.getInstance().setBgView(bgColor);
    }

    private void initRecyclerView(){
        // Switches the loading layout to status 11 before any data arrives. onNext and onComplete
        // set the same status again once a template exists.
        loadDataLayout.setStatus(11);
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Because the adapter keeps a reference to listData, later changes only need
        // notifyDataSetChanged.
        adapter = new InsuranceDetailNewAdapter(listData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {
                listData.clear();           //加载之前先清除一次列表,防止重复添加
                getData();
            }
        });
    }

    @OnClick(R.id.btnModify)
    public void modifyPolicy(){
        // A tap that isFastDoubleClick reports as too quick is ignored.
        if(!CommonUtils.isFastDoubleClick()){
            // A MODIFYED policy already has an update pending, so only a toast is shown. Otherwise
            // InsuranceBuyNewActivity opens with origin "update", carrying the policy id, product,
            // rate, minimum pay and current status.
            if("MODIFYED".equals(myPolicyBean.getStatus())){
                MyToast.show("您已有一个更新操作在加急处理中");
            }else{
                startActivity(new Intent(InsuranceDetailNewActivity.this,
                        InsuranceBuyNewActivity.class)
                        .putExtra("policyId",myPolicyBean.getId())
                        .putExtra("origin","update")
                        .putExtra("productType",myPolicyBean.getProductType())
                        .putExtra("productCode",myPolicyBean.getProductCode())
                        .putExtra("policyRate",myPolicyBean.getPolicyRate())
                        .putExtra("policyStatus",myPolicyBean.getStatus())
                        .putExtra("minPolicyPay",myPolicyBean.getMinPolicyPay()));
            }
        }
    }

    @OnClick(R.id.btnDownload)
    public void downLoadPolicy(){
        // An unpaid policy has no document yet, so only a toast is shown. Every other status
        // requires confirmation in the dialog before anything is requested.
        if("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())){
            MyToast.show("暂未出单，请立即支付");
        }else{
            //保单下载
            MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该保单吗？", "取消", "确定");
            // Only the right-hand button of the dialog, labelled as confirm, requests the policy
            // path for this policy id.
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {
                    downLoadPolicyPresenter.getDownLoadPolicy(280,myPolicyBean.getId(),true);
                }
            });
        }
    }

    @OnClick(R.id.btnUpdateList)
    public void toUpdateList(){
        // Opens the change-history list with the whole policy bean, guarded against double taps.
        if(!CommonUtils.isFastDoubleClick()){
            startActivity(new Intent(InsuranceDetailNewActivity.this,
                    InsuranceUpdateListActivity.class)
                    .putExtra("MyPolicyBean",myPolicyBean));
        }
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * 网络获取数据
     */
    public void getData(){
        // Requests the template for this policy id. The numeric code, the "K" and the flag are
        // passed to the presenter unchanged. The result is handled in onNext, which takes an
        // InsuranceModleBean.
        insureDetailPresenter.getTempleteData(40,myPolicyBean.getId(),"K",true);
    }

    /**
     * Builds a flat three-level list from bean. It adds one header item of type 100 carrying the
     * policy status and number, then for each section a 101 item followed by one 102 item per
     * field. If bean is empty, nothing is added, but the adapter is still notified.
     */
    private void notifyData(){
        //一级列表（详情信息）始终只有1个
        if(EmptyUtils.isNotEmpty(bean)){
            InsuranceDetailMultipleItem firstItem = new InsuranceDetailMultipleItem
                    (100, bean);
            firstItem.setStatusStr(myPolicyBean.getStatusStr());
            firstItem.setStatus(myPolicyBean.getStatus());
            firstItem.setPolicyNo(myPolicyBean.getPolicyNo());
            listData.add(firstItem);

            for(InsuranceModleSectionsBean sectionsBean : bean.getSections()) {
                InsuranceDetailMultipleItem itemSecond = new InsuranceDetailMultipleItem
                        (101, sectionsBean);
                listData.add(itemSecond);
                for(InsuranceModleFieldsBean fieldsBean : sectionsBean.getFields()) {
                    if("rate".equals(fieldsBean.getType())){//过滤掉类型为rate的数据
                        continue;
                    }
                    // For a radio field, the stored value is replaced by the key of the option
                    // whose value equals it. For example, value "2" with options (A,"1") and
                    // (B,"2") becomes "B". The first match wins. An empty value or no match leaves
                    // the value unchanged. The replacement is written into the field object inside
                    // bean itself.
                    if("radio".equals(fieldsBean.getType())) {
                        InsuranceDetailMultipleItem itemThird = new InsuranceDetailMultipleItem
                                (102, fieldsBean);
                        for(InsuranceModleFieldsBean.OptionsBean optionsBean: fieldsBean.getOptions()){
                            if(EmptyUtils.isNotEmpty(fieldsBean.getValue())){
                                if(fieldsBean.getValue().equals(optionsBean.getValue())){
                                    fieldsBean.setValue(optionsBean.getKey());
                                    break;
                                }
                            }
                        }
                        //将费率，起保金额等数据带入孩子列表中去。
                        itemThird.setRate(bean.getRate());
                        itemThird.setMinMoney(bean.getMinInsuranceFee());
                        itemThird.setProductType(bean.getProductType());
                        listData.add(itemThird);
                    }else{
                        InsuranceDetailMultipleItem itemThird = new InsuranceDetailMultipleItem
                                (102, fieldsBean);
                        //将费率，起保金额等数据带入孩子列表中去。
                        itemThird.setRate(bean.getRate());
                        itemThird.setMinMoney(bean.getMinInsuranceFee());
                        itemThird.setProductType(bean.getProductType());
                        listData.add(itemThird);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The template last received in onNext. It is null until then, and onComplete treats that as
     * the empty state.
     */
    private InsuranceModleBean bean;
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
        // Sets status 10 on the loading layout for the full-view loading state, as distinct from
        // the progress dialog above.
        loadDataLayout.setStatus(10);
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void nextPolicyDownload(String path) {
        //保单下载
        String fileName = "policy_";
        // Keeps the last match of word characters, a dot and a listed extension found anywhere in
        // path. For example, ".../files/abc_12.pdf" gives "abc_12.pdf". Because \w excludes '-',
        // "my-file.pdf" gives "file.pdf". "docx" is tried before "doc", so "a.docx" keeps its full
        // extension. If path is empty or nothing matches, the name stays "policy_".
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc"+ ")");
        if(EmptyUtils.isNotEmpty(path)){
            Matcher matcher = pattern.matcher(path);  // 操作的字符串
            while(matcher.find()) {
                fileName = matcher.group();
            }
        }
        // Starts the file fetch, then blocks further download taps and shows the progress view.
        // The callbacks below undo both.
        downLoadActionPresenter.downLoadNPPolicy(68,fileName,path,false);
        btnDownload.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {

    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        btnDownload.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        // The button is re-enabled as soon as the transfer starts. The progress view stays visible
        // until finish, error or cancel.
        btnDownload.setEnabled(true);
    }

    @Override
    public void onFinish(int what, String filePath) {
        btnDownload.setEnabled(true);
        progress.setVisibility(View.GONE);
        //filePath为已经下载好的完整文件,进行跳转到查看界面
        Pattern pattern = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png"+ ")");
        Matcher matcher = pattern.matcher(filePath);
        if(matcher.find()) {//如果是图片
            ImageViewActivity.show(this,filePath);
        }else{
            // 此处加载PDF文档文件
            PDFViewActivity.show(this,filePath);
        }
    }

    @Override
    public void onCancel(int what) {
        btnDownload.setEnabled(true);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onNext(int what, InsuranceModleBean bean) {
        this.bean = bean;
        // Overlays the policy's product type and code onto the template. The rate and minimum fee
        // are overlaid only when the policy's strings are non-empty. A non-numeric string makes
        // Double.valueOf throw NumberFormatException.
        this.bean.setProductType(myPolicyBean.getProductType());
        this.bean.setProductCode(myPolicyBean.getProductCode());
        if(EmptyUtils.isNotEmpty(myPolicyBean.getPolicyRate())){
            this.bean.setRate(Double.valueOf(myPolicyBean.getPolicyRate()));
        }
        if(EmptyUtils.isNotEmpty(myPolicyBean.getMinPolicyPay())){
            this.bean.setMinInsuranceFee(Double.valueOf(myPolicyBean.getMinPolicyPay()));
        }
        // An empty template shows the empty state with the image, reload button and text hidden.
        // Otherwise the list is built.
        if(EmptyUtils.isEmpty(this.bean)){
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
        }else{
            loadDataLayout.setStatus(11);
            notifyData();
        }
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // The response body is parsed as JSON, and a status of 401 opens LoginActivity. There is
        // no return after that, so the layout status below is still set.
        JSONObject object = JSON.parseObject(response.get());
        if (object != null && object.getInteger("status") != null && 401 == object.getInteger("status").intValue()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // A NetworkError sets status 14, and any other failure sets status 13.
        if (response.getException() instanceof NetworkError) {
            loadDataLayout.setStatus(14);
        }else{
            loadDataLayout.setStatus(13);
        }
    }

    @Override
    public void onComplete(int what) {
        // Repeats onNext's empty check once the request ends, so the empty state also appears when
        // bean was never set.
        if(EmptyUtils.isEmpty(bean)){
            loadDataLayout.setStatus(12);
            loadDataLayout.setEmptyImageVisible(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setReloadClickArea(21);
            loadDataLayout.setEmptyText("");
        }else{
            loadDataLayout.setStatus(11);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending requests of the detail and download-action presenters before the
        // fields are dropped.
        insureDetailPresenter.stopRequestQueue();
        downLoadActionPresenter.stopRequestQueue();
        insureDetailPresenter = null;
        downLoadActionPresenter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_detail_new;
    }
}
