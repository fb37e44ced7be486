/*
 * Shows one policy passed in through the intent: its status, product, holder and dates, buttons to
 * download it or declare against it, and, when declaring is allowed, a paged list of declaration
 * records. initData reads the MyPolicyBean extra, fills the header through setData and asks the
 * detail presenter for fresh order data. The CustomerOrderBean reply overwrites the bean's status
 * and remaining amount and runs setData again, which picks the bottom buttons and, for declarable
 * policies, requests page one of the list. Scrolling the NestedScrollView to its bottom requests
 * further pages of 20, and the list reply replaces or appends rows depending on isLoadMore.
 * Download callbacks use the request code 68 (policy file) or 132 (declaration) to restore the
 * matching button and spinner, then open the file in an image or PDF viewer.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.entity.DecalreDetailListBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.PeopleReplaceNumListBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.event.DeclareOPEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.PeopleReplaceEvent;
import com.sydetor.huijubao.ui.adapter.InsureNPDetailDeclareAdapter;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.presenter.impl.InsureBuyNPDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.view.InsureBuyNPDetailView;
import com.sydetor.huijubao.ui.mvp.mypolicy.presenter.impl.MyPolicyPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.mypolicy.view.MyPolicyView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.view.FullyLinearLayoutManager;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters at once, so their replies all arrive in the overloaded
 * onNext and shared download callbacks here. It is also the row callback the declaration adapter
 * calls for update and download.
 */
public class InsureBuyNPDeclareDetailActivity extends BaseCommonThirdActivity<InsureBuyNPDetailView, MyPolicyView, DownLoadActionView,
        InsureBuyNPDetailPresenterImplImpl, MyPolicyPresenterImplImpl, DownLoadActionPresenterImplImpl>
        implements DownLoadActionView, InsureBuyNPDetailView, MyPolicyView, InsureNPDetailDeclareAdapter.OnClickCallBack {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindString(R.string.insure_buy_np)
    String insureBuyNp;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view_content1)
    TextView textViewContent1;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.llayout_title)
    LinearLayout llayoutTitle;
    @BindView(R.id.llayout_byPolicyHolder)
    LinearLayout llayoutByPolicyHolder;
    @BindView(R.id.llayout_surplus_amount)
    LinearLayout llayoutSurplusAmount;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;
    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;
    @BindView(R.id.txt_surplus_amount)
    TextView txtSurplusAmount;
    @BindView(R.id.txt_people_title)
    TextView txtPeopleTitle;

    @BindView(R.id.downloadMe)
    FrameLayout downloadMe;
    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.progress)
    ImageView progress;
    @BindView(R.id.lLayout_replace_download)
    LinearLayout lLayoutReplaceDownload;
    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;

    /**
     * The list handed to declareAdapter; onNext clears or appends to this same reference and then
     * calls notifyDataSetChanged.
     */
    private List<DecalreDetailBean> listData = new ArrayList<>();
    private InsureNPDetailDeclareAdapter declareAdapter;
    private InsureBuyNPDetailPresenterImplImpl insureBuyNPDetailPresenter;
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;
    private MyPolicyPresenterImplImpl myPolicyPresenter;
    private MyPolicyBean myPolicyBean;
    /**
     * Last page reply from the declaration list. Its currentPageNum and totalPageNum drive the
     * scroll pager, which does nothing while this is still null.
     */
    private DecalreDetailListBean listBean;
    /**
     * True when a reply answers a scroll-triggered page request, so onNext appends; false makes it
     * replace the list. setData resets it to false.
     */
    private boolean isLoadMore = false;
    /**
     * Set only in onDeclareDownload to the clicked row's button and spinner, so the request-132
     * callbacks can re-enable and hide them later.
     */
    private TextView txtDownloadDeclare;
    private ImageView imageProgress;
    /**
     * Posts the delayed load-more check; onDestroy clears it so a pending run cannot reach the
     * presenters after they are nulled.
     */
    private final Handler loadMoreHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EventBusManager.register(this);
        // Views must be bound before initView and setListener use them, and initView must build
        // declareAdapter before setListener attaches its item listener.
        ButterKnife.bind(this);
        initView();
        setListener();
        // Runs last because it calls insureBuyNPDetailPresenter, which is assigned only in
        // createPresenter.
        initData();
    }

    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
    }

    /**
     * 初始化标题栏部分内容
     */
    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(insureBuyNp, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    /**
     * 初始化 recyclerView
     */
    private void initRecyclerView() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // bottom edge is what triggers loading the next page.
        recyclerView.setNestedScrollingEnabled(false);
        // Built here but attached to recyclerView only in setData for declarable policies, so
        // other policies never show the list.
        declareAdapter = new InsureNPDetailDeclareAdapter(R.layout.item_insure_np_detail_declare, listData,this);

    }

    @Override
    protected void setListener() {

        declareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Opens the declaration detail with the clicked row's bean and the policy,
                    // guarded against quick repeated taps.
                    startActivity(new Intent(InsureBuyNPDeclareDetailActivity.this, DeclareOPDetailActivity.class).putExtra("DecalreDetailBean", (Serializable) listData.get(position)).putExtra("MyPolicyBean", myPolicyBean));
                }
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // For example, 3000 px of content in an 1800 px viewport matches only at scrollY
                // 1200; near misses do not trigger.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The check waits 2000 ms, and it reads listBean when it runs, not when the
                    // scroll happened.
                    loadMoreHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (EmptyUtils.isNotEmpty(listBean)) {
                                // Example: currentPageNum 2 of totalPageNum 3 requests page 3 with
                                // a page size of 20 for this policy's id.
                                if (listBean.getCurrentPageNum() < listBean.getTotalPageNum()) {

                                    isLoadMore = true;
                                    insureBuyNPDetailPresenter.getDeclareList(129, myPolicyBean.getId() + "", listBean.getCurrentPageNum() + 1, 20, false);
                                } else {
                                    // No pages remain. With several pages, plain loadMoreEnd shows
                                    // the end state; with a single page, loadMoreEnd(true) hides
                                    // the footer.
                                    if (listBean.getTotalPageNum() > 1) {
                                        declareAdapter.loadMoreEnd();
                                    } else {
                                        declareAdapter.loadMoreEnd(true);
                                    }

                                }
                            }
                        }
                    }, 2000);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The policy from the launching screen is this screen's only input, and every later
        // request is keyed by its id.
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        // The reply arrives in onNext(CustomerOrderBean), which refreshes the header and calls
        // setData again.
        insureBuyNPDetailPresenter.getNPDetail(22, myPolicyBean.getId() + "", true);
        // Fills the header right away from the intent data, so it is not blank while the detail
        // request runs.
        setData();
    }

    /**
     * Fills the header from myPolicyBean and picks the bottom buttons by status. It runs once with
     * intent data and again after the detail reply overwrites status, status text and remaining
     * amount.
     */
    public void setData() {
        if (EmptyUtils.isNotEmpty(myPolicyBean)) {
            textViewContent1.setText(myPolicyBean.getStatusStr());
            textView1.setText(myPolicyBean.getProductName());
            llayoutByPolicyHolder.setVisibility(View.GONE);
            llayoutSurplusAmount.setVisibility(View.VISIBLE);
            txtSurplusAmount.setText(myPolicyBean.getOpAmount());
            if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())) {
                tvByPolicyHolder.setText(myPolicyBean.getByPolicyHolder());
            } else {
                // "/" stands in when the policy has no insured-party value.
                tvByPolicyHolder.setText("/");
            }
            if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrlName())) {
                textViewContent11.setText(myPolicyBean.getFileUrlName());
            } else {
                textViewContent11.setText("暂无保单号");
            }
            viewLine.setVisibility(View.GONE);
            llayoutTitle.setVisibility(View.GONE);
            //底部下载和申报按钮展示
            if ("AUDITING".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("OUT_OF".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("MODIFYED".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("SUCCESS".equals(myPolicyBean.getStatus()) || "OP_URGE_SUCCESS".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                if ("1".equals(myPolicyBean.getIsOp())) {
                    txtReplaceDeclare.setVisibility(View.VISIBLE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtCopyMe.setVisibility(View.GONE);
                    txtReplaceDeclare.setText("立即申报");
                    txtPeopleTitle.setText("申报信息");
                    recyclerView.setAdapter(declareAdapter);
                    // Resetting isLoadMore makes the page-one reply replace listData instead of
                    // appending, so running setData a second time does not duplicate rows.
                    isLoadMore = false;
                    insureBuyNPDetailPresenter.getDeclareList(134, myPolicyBean.getId() + "", 1, 20, false);
                } else {
                    txtReplaceDeclare.setVisibility(View.GONE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtCopyMe.setVisibility(View.GONE);
                }
            } else {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部按钮 下载保单/申报
     */
    @OnClick(R.id.txt_download)
    public void download() {
        if (!CommonUtils.isFastDoubleClick()) {
            onDownloadCallBack();
        }
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Repeats the visibility rule from setData, so the declare screen opens only for a
            // SUCCESS or OP_URGE_SUCCESS policy with isOp "1".
            if ("SUCCESS".equals(myPolicyBean.getStatus()) || "OP_URGE_SUCCESS".equals(myPolicyBean.getStatus())) {
                if ("1".equals(myPolicyBean.getIsOp())) {
                    onDeclareCallBack();
                }
            }
        }
    }

    @OnClick(R.id.txt_copy_me)
    public void cancle() {
        if (!CommonUtils.isFastDoubleClick()) {
            onCancleCallBack();
        }
    }

    public void onDeclareCallBack() {
        startActivity(new Intent(this, DeclareOPActivity.class).putExtra("origin", "declare").putExtra("MyPolicyBean", myPolicyBean));
    }

    public void onCancleCallBack() {
        // Sends the cancel request through the policy presenter with this policy's id.
        myPolicyPresenter.cancleOrder(137, myPolicyBean.getId() + "", true);
    }

    public void onModifyCallBack() {
        // A policy already in MODIFYED state gets a toast instead of opening the update form
        // again.
        if ("MODIFYED".equals(myPolicyBean.getStatus())) {
            MyToast.show("您已有一个更新操作在加急处理中");
        } else {
            // Passes the policy's id, product and rate fields to the purchase screen with origin
            // "update" so it can edit this policy.
            startActivity(new Intent(this, InsuranceBuyNewActivity.class)
                    .putExtra("policyId", myPolicyBean.getId())
                    .putExtra("origin", "update")
                    .putExtra("productType", myPolicyBean.getProductType())
                    .putExtra("productCode", myPolicyBean.getProductCode())
                    .putExtra("policyRate", myPolicyBean.getPolicyRate())
                    .putExtra("policyStatus", myPolicyBean.getStatus())
                    .putExtra("minPolicyPay", myPolicyBean.getMinPolicyPay()));
        }
    }

    /**
     * 详情下载保单接口
     */
    public void onDownloadCallBack() {
        // An unpaid policy has no file yet, so the user gets a toast and no confirm dialog.
        if ("WAIT_FOR_PAY".equals(myPolicyBean.getStatus())) {
            MyToast.show("暂未出单，请立即支付");
        } else {
            MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该保单吗？", "取消", "确定");
            // The listener is registered after the dialog is shown and runs only when the
            // right-hand confirm button is pressed.
            MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
                @Override
                public void onClick() {
                    String name = "policy_";
                    // Builds the local file name from every "word.extension" match in the URL. For
                    // example, ".../abc123.pdf" gives "policy_abc123.pdf". Two matches are
                    // concatenated, and no match leaves just "policy_".
                    Pattern p1 = Pattern.compile("[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")");
                    if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrl())) {
                        Matcher m = p1.matcher(myPolicyBean.getFileUrl());
                        while (m.find()) {
                            name = name + m.group();
                        }
                    }
                    downLoadActionPresenter.downLoadNPPolicy(68, name, myPolicyBean.getFileUrl(), false);
                    // The download area stays disabled with its spinner shown until a request-68
                    // callback runs.
                    downloadMe.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int what, String responseStr) {
        EventBusManager.postInsureBuyNPDetailEventBus(true);
        finish();
    }

    @Override
    public void onNext(int what, DecalreDetailListBean bean) {
        // Stored first so the scroll pager sees the new page numbers even when this page has no
        // rows.
        listBean = bean;
        // Clears the adapter's loading state so a later page request can show its footer again.
        declareAdapter.loadMoreComplete();
        viewLine.setVisibility(View.VISIBLE);
        llayoutTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // A page-one or refresh reply replaces rows, while a scroll reply appends them.
        if (!isLoadMore) {
            listData.clear();
        }
        LogUtil.e("-----------------------", bean.toString());
        if (EmptyUtils.isNotEmpty(bean.getEntitys())) {
            listData.addAll(bean.getEntitys());
            declareAdapter.notifyDataSetChanged();
            if (EmptyUtils.isNotEmpty(bean)) {
                // With at most one page there is nothing more to load, so the footer is hidden
                // straight away.
                if (bean.getTotalPageNum() <= 1) {
                    declareAdapter.loadMoreEnd(true);
                }

            }
        }
    }

    @Override
    public void onNext(int what, ReplacePeopleListBean responseStr) {
        //不需要
    }

    @Override
    public void onNext(int what, PeopleReplaceNumListBean responseStr) {
        //不需要
    }

    @Override
    public void onNext(int what, CustomerOrderBean bean) {
        // Copies the server's status code, status text and remaining amount onto the policy before
        // setData, so the buttons follow the fresh state rather than the intent copy.
        myPolicyBean.setStatus(bean.getStatusCode());
        myPolicyBean.setStatusStr(bean.getStatus());
        myPolicyBean.setOpAmount(bean.getRemainAmount());
        setData();
        tvPolicyHolderType.setText(bean.getPhone());
        tvPolicyAmount.setText(bean.getPolicyPay());
        tvPolicyHolder.setText(bean.getPolicyHolder());
        // Whether the response's insured-party value or "/" is shown depends on the field in
        // myPolicyBean, not the one in the response.
        if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())) {
            tvByPolicyHolder.setText(bean.getByPolicyHolder());
        } else {
            tvByPolicyHolder.setText("/");
        }
        txtPolicyDetailStarttime.setText(bean.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(bean.getPolicyDateEnd());
        GlideUtil.setNetImageView(imageView1, bean.getLogoUrl(), R.mipmap.ic_main_img_12);
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Parses the error body as JSON. A status of 401 opens the login screen, and in every case
        // the load-more state is cleared so the footer does not keep spinning.
        JSONObject json = JSON.parseObject(response.get());
        if (json != null) {
            if (json.getInteger("status") != null && 401 == json.getInteger("status")) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        declareAdapter.loadMoreComplete();
    }

    @Override
    public void onComplete(int what) {

        declareAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {

    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        // 68 is the policy-file download and 132 is a declaration download; each branch re-enables
        // its own button and hides its own spinner.
        switch (what) {
            case 68://下载保险文件
                downloadMe.setEnabled(true);
                progress.setVisibility(View.GONE);
                break;
            case 132://下载申报单
                txtDownloadDeclare.setEnabled(true);
                imageProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
        // Both download buttons are enabled again as soon as the transfer starts.
        switch (what) {
            case 68://下载保险文件
                downloadMe.setEnabled(true);
                break;
            case 132://下载申报单
                txtDownloadDeclare.setEnabled(true);
                break;
        }
    }

    @Override
    public void onFinish(int what, String filePath) {
        boolean isImage = false;
        // The path counts as an image if any "word.extension" part ends in jpeg, gif, jpg or png.
        // For example, "/files/policy_abc.png" opens the image viewer, and anything else opens the
        // PDF viewer.
        Pattern p1 = Pattern.compile("[\\w]+[\\.](" + "jpeg|gif|jpg|png" + ")");
        Matcher m = p1.matcher(filePath);
        if (m.find()) {
            isImage = true;
        }
        switch (what) {
            case 68://下载保险文件
                downloadMe.setEnabled(true);
                progress.setVisibility(View.GONE);
                if (isImage) {
                    ImageViewActivity.show(this, filePath);
                } else {
                    PDFViewActivity.show(this, filePath);
                }
                break;
            case 132://下载申报单
                txtDownloadDeclare.setEnabled(true);
                imageProgress.setVisibility(View.GONE);
                if (isImage) {
                    ImageViewActivity.show(this, filePath);
                } else {
                    PDFViewActivity.show(this, filePath);
                }
                break;
        }
    }

    @Override
    public void onCancel(int what) {
        switch (what) {
            case 68://下载保险文件
                downloadMe.setEnabled(true);
                progress.setVisibility(View.GONE);
                break;
            case 132://下载申报单
                txtDownloadDeclare.setEnabled(true);
                imageProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDeclareUpdate(DecalreDetailBean bean, int position) {
        //更新
        startActivity(new Intent(this, DeclareOPActivity.class).putExtra("origin", "update").putExtra("DecalreDetailBean", listData.get(position)).putExtra("MyPolicyBean", myPolicyBean));
    }

    @Override
    public void onDeclareDownload(final DecalreDetailBean bean, int position, final TextView mTextView, final ImageView mImageView) {
        // Keeps this row's views so the request-132 callbacks can restore them, which means a
        // later download from another row replaces them.
        txtDownloadDeclare = mTextView;
        imageProgress = mImageView;
        MessageDialogUtil.showAlertDialog(this, "温馨提示", "您确定要下载该申报单吗？", "取消", "确定");
        MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
            @Override
            public void onClick() {
                // Example: a policy file name "P001" and task id 7 give "declare_P001_7.pdf"; the
                // ".pdf" suffix is fixed whatever the server returns.
                String name = "declare_" + myPolicyBean.getFileUrlName() + "_" + bean.getTaskId() + ".pdf";
                downLoadActionPresenter.downLoadDeclare(132, name, bean.getId(), false);
                mTextView.setEnabled(false);
                mImageView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent event) {
        // A successful declaration closes this screen, and its data is not refreshed in place.
        if (event.isDeclareSuccess()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent event) {
        // A completed people replacement closes this screen as well.
        if (event.isPeopleReplace()) {
            finish();
        }
    }

    /**
     * 初始化详情 P层对象
     */
    @Override
    protected InsureBuyNPDetailPresenterImplImpl createPresenter() {
        // Keeps the presenter in a field as well as returning it, since initData, the pager and
        // onDestroy call it directly.
        insureBuyNPDetailPresenter = new InsureBuyNPDetailPresenterImplImpl(this);
        return insureBuyNPDetailPresenter;
    }

    @Override
    protected MyPolicyPresenterImplImpl createPresenter1() {
        // Stored for the cancel request and for stopping its queue in onDestroy.
        myPolicyPresenter = new MyPolicyPresenterImplImpl(this);
        return myPolicyPresenter;
    }

    /**
     * 初始化下载“P层”对象
     */
    @Override
    protected DownLoadActionPresenterImplImpl createPresenter2() {
        // Stored for the policy and declaration downloads and for stopping its queue in onDestroy.
        downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
        return downLoadActionPresenter;
    }

    @Override
    protected void onDestroy() {
        // Pending load-more checks are dropped first, so none can run after the presenters below
        // are set to null.
        loadMoreHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBusManager.unregister(this);
        // Stops each presenter's outstanding requests before the field is cleared, so replies
        // cannot arrive for a destroyed screen.
        downLoadActionPresenter.stopRequestQueue();
        insureBuyNPDetailPresenter.stopRequestQueue();
        myPolicyPresenter.stopRequestQueue();
        insureBuyNPDetailPresenter = null;
        downLoadActionPresenter = null;
        myPolicyPresenter = null;
    }

    /**
     * 必须实现父类的方法
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_declare_detail;
    }
}
