/*
 * Shows one insurance policy's details, starting from a MyPolicyBean passed in the Intent, and
 * drives three presenters: one for the order detail, one for the people-type groups and one for
 * the policy file download. initData requests the detail. Its CustomerOrderBean callback copies
 * the server status into myPolicyBean and calls setData, which picks the visible action buttons
 * and, for some statuses, requests the groups. The group callback builds one fragment tab per
 * group. Download callbacks tagged 68 toggle the button and progress image and open a viewer, and
 * EventBus success events close the screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.huijubao.common.manager.helper.CommonNavigatorHelper;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailBean;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.event.DeclareOPEvent;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.PeopleReplaceEvent;
import com.sydetor.huijubao.ui.adapter.InsureNPDetailDeclareAdapter;
import com.sydetor.huijubao.ui.fragment.InsureBuyGroupDetailFragment;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.presenter.impl.CustomerOrderDetailPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.customerorderdetail.view.CustomerOrderDetailView;
import com.sydetor.huijubao.ui.mvp.downloadaction.presenter.impl.DownLoadActionPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.downloadaction.view.DownLoadActionView;
import com.sydetor.huijubao.ui.mvp.peoplereplace.presenter.impl.PeopleReplacePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplace.view.PeopleReplaceView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MessageDialogUtil;
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.huijubao.ui.widget.view.NestingScrollViewPager;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three presenter view interfaces so that each presenter reports its results back
 * to this activity, and also implements the declare adapter's click callback.
 */
public class InsureBuyNPGroupDetailActivity extends BaseCommonThirdActivity<PeopleReplaceView, CustomerOrderDetailView, DownLoadActionView,
        PeopleReplacePresenterImplImpl, CustomerOrderDetailPresenterImplImpl, DownLoadActionPresenterImplImpl> implements DownLoadActionView, PeopleReplaceView,
        CustomerOrderDetailView, InsureNPDetailDeclareAdapter.OnClickCallBack {

    @BindString(R.string.insure_buy_np)
    String insureBuyNp;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.scrollableLayout)//自定义Layout
            ScrollableLayout scrollableLayout;
    @BindView(R.id.llayout_title)
    LinearLayout llayoutTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    NestingScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lLayout_replace_download)
    LinearLayout lLayoutReplaceDownload;
    /**
     * Holds the people-type groups from the last group callback. It is cleared and refilled there,
     * and its size sets how many pages the pager keeps offscreen.
     */
    private List<PeopleTypeListBean> datas = new ArrayList<>();
    private ImageView imageProgress;
    /**
     * Tab labels, one per group in list order, handed to the indicator.
     */
    private String[] titles;
    /**
     * Pager pages in group order. Both initViewPager and the page listener cast entries to
     * InsureBuyGroupDetailFragment, so every entry must be of that type.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPageAdapter viewAdapter;
    //保单详情item
    private MyPolicyBean myPolicyBean;
    @BindView(R.id.downloadMe)
    FrameLayout downloadMe;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.txt_copy_me)
    TextView txtCopyMe;
    @BindView(R.id.txt_replace_declare)
    TextView txtReplaceDeclare;
    @BindView(R.id.txt_people_title)
    TextView txtPeopleTitle;
    @BindView(R.id.txt_surplus_amount)
    TextView txtSurplusAmount;
    @BindView(R.id.text_view_content1)
    TextView textViewContent1;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.image_view1)
    ImageView imageView1;
    @BindView(R.id.text_view_content11)
    TextView textViewContent11;
    @BindView(R.id.tvPolicyHolderType)
    TextView tvPolicyHolderType;
    @BindView(R.id.tvPolicyHolder)
    TextView tvPolicyHolder;
    @BindView(R.id.tvPolicyAmount)
    TextView tvPolicyAmount;
    @BindView(R.id.tvByPolicyHolder)
    TextView tvByPolicyHolder;
    @BindView(R.id.llayout_byPolicyHolder)
    LinearLayout llayoutByPolicyHolder;
    @BindView(R.id.txt_policy_detail_starttime)
    TextView txtPolicyDetailStarttime;
    @BindView(R.id.txt_policy_detail_endtime)
    TextView txtPolicyDetailEndtime;
    /**
     * Shown while a download runs. It is hidden again by the finish, error and cancel callbacks
     * for tag 68.
     */
    @BindView(R.id.progress)
    ImageView progress;
    @BindView(R.id.llayout_surplus_amount)
    LinearLayout llayoutSurplusAmount;
    //更换Presenter
    private PeopleReplacePresenterImplImpl peopleReplacePresenter;
    //获取保单详情
    private CustomerOrderDetailPresenterImplImpl customerOrderDetailPresenter;
    //下载保单
    private DownLoadActionPresenterImplImpl downLoadActionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and binding must come before initView,
        // initData and setListener, since each of them touches bound views. The registration here
        // is paired with the unregister in onDestroy.
        setContentView(getLayoutId());
        EventBusManager.register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        initTitle();
    }

    /**
     * Configures the shared top bar with a back arrow that finishes the activity, a primary-color
     * background, the title text in white and an empty right view.
     */
    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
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
     * Keeps j pages alive offscreen so switching tabs does not rebuild the fragments. The header's
     * scroll container starts as page 0, so fragmentList must already hold at least one fragment
     * when this is called.
     */
    private void initViewPager(int j) {
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setOffscreenPageLimit(j);
        viewPager.setAdapter(viewAdapter);
        scrollableLayout.getHelper().setCurrentScrollableContainer((InsureBuyGroupDetailFragment) fragmentList.get(0));
    }

    /**
     * Links the tab indicator to the pager with the given labels through the shared navigator
     * helper.
     */
    private void initMagicIndicator(String[] titles) {
        CommonNavigatorHelper.initIndicator4(this, magicIndicator, viewPager, titles, 5);
    }

    /**
     * Creates one page for a group, carrying the policy id, the group bean and its index.
     */
    private Fragment getFragment(int policyId, PeopleTypeListBean typeListBean, int position) {
        return InsureBuyGroupDetailFragment.newInstance(policyId, typeListBean, position);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Points the scrollable header at the fragment now shown, so nested scrolling follows
            // the visible list. Without this, the header would keep the container set in
            // initViewPager, which is page 0.
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.getHelper()
                        .setCurrentScrollableContainer((InsureBuyGroupDetailFragment) fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // The policy arrives as a Serializable extra under the key MyPolicyBean. Its id is sent as
        // a string with request tag 22, and the true flag is passed through to the presenter. If
        // the extra is missing, myPolicyBean is null and the getId call throws.
        myPolicyBean = (MyPolicyBean) getIntent().getSerializableExtra("MyPolicyBean");
        //获取保单详情
        customerOrderDetailPresenter.getDetailData(22, myPolicyBean.getId() + "", true);
    }

    /**
     * Fills the header from myPolicyBean and chooses the bottom actions by status. It first hides
     * the tabs and pager and turns off header scrolling; only the branches that request people
     * groups can bring them back, through the group callback. A null myPolicyBean changes nothing.
     */
    public void setData() {
        if (EmptyUtils.isNotEmpty(myPolicyBean)) {
            textViewContent1.setText(myPolicyBean.getStatusStr());
            textView1.setText(myPolicyBean.getProductName());
            llayoutByPolicyHolder.setVisibility(View.VISIBLE);
            txtSurplusAmount.setText(myPolicyBean.getOpAmount());
            llayoutSurplusAmount.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())) {
                tvByPolicyHolder.setText(myPolicyBean.getByPolicyHolder());
            } else {
                // Shows "/" when no insured name is present.
                tvByPolicyHolder.setText("/");
            }
            if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrlName())) {
                textViewContent11.setText(myPolicyBean.getFileUrlName());
            } else {
                // Falls back to a fixed no-policy-number text when FileUrlName is empty.
                textViewContent11.setText("暂无保单号");
            }
            viewLine.setVisibility(View.GONE);
            llayoutTitle.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            // Header scrolling stays off while no tabs are shown. The group callback turns it on
            // again.
            scrollableLayout.setScrollTag(false);
            // AUDITING hides the action bar. OUT_OF also hides it but still loads the groups with
            // tag 133, so the tabs can still appear.
            if ("AUDITING".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
            } else if ("OUT_OF".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.GONE);
                //获取人群
                peopleReplacePresenter.getPeopleTypeData(133, myPolicyBean.getProductId(), "1", true);
            } else if ("MODIFYED".equals(myPolicyBean.getStatus())) {
                // MODIFYED shows only the download button and loads no groups. EMPLOYER_MODIFYED
                // below shows the same buttons and also loads the groups.
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
            } else if ("EMPLOYER_MODIFYED".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                txtReplaceDeclare.setVisibility(View.GONE);
                txtDownload.setVisibility(View.VISIBLE);
                txtCopyMe.setVisibility(View.GONE);
                //获取人群
                peopleReplacePresenter.getPeopleTypeData(133, myPolicyBean.getProductId(), "1", true);
            } else if ("SUCCESS".equals(myPolicyBean.getStatus()) || "EMPLOYER_COURIER".equals(myPolicyBean.getStatus())) {
                lLayoutReplaceDownload.setVisibility(View.VISIBLE);
                // For SUCCESS or EMPLOYER_COURIER, a group product shows both the replace and
                // download buttons, relabels them for staff and loads the groups. Any other
                // product type gets the download button only.
                if ("GROUP_PRODUCT_TYPE".equals(myPolicyBean.getProductType())) {
                    txtReplaceDeclare.setVisibility(View.VISIBLE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtCopyMe.setVisibility(View.GONE);
                    txtReplaceDeclare.setText("人员更换");
                    txtPeopleTitle.setText("员工信息");
                    //获取人群
                    peopleReplacePresenter.getPeopleTypeData(133, myPolicyBean.getProductId(), "1", true);
                } else {
                    txtReplaceDeclare.setVisibility(View.GONE);
                    txtDownload.setVisibility(View.VISIBLE);
                    txtCopyMe.setVisibility(View.GONE);
                }
            } else {
                // Any other status hides the action bar, including a null status, because each
                // equals check is made on the literal.
                lLayoutReplaceDownload.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens the confirm dialog without a fast-tap guard. The frame is disabled once the download
     * is queued, so repeat taps cannot start a second request.
     */
    @OnClick(R.id.downloadMe)
    public void download() {
        onDownloadCallBack();
    }

    @OnClick(R.id.txt_replace_declare)
    public void replaceOrDeclare() {
        // Repeat taps in quick succession are ignored. Only SUCCESS, EMPLOYER_COURIER or
        // EMPLOYER_MODIFYED act: group products go to staff replacement, and other products go to
        // the declare screen only when isOp is "1". Every other combination does nothing.
        if (!CommonUtils.isFastDoubleClick()) {
            if ("SUCCESS".equals(myPolicyBean.getStatus()) ||
                    "EMPLOYER_COURIER".equals(myPolicyBean.getStatus()) ||
                    "EMPLOYER_MODIFYED".equals(myPolicyBean.getStatus())) {
                if ("GROUP_PRODUCT_TYPE".equals(myPolicyBean.getProductType())) {
                    //人员更换
                    onReplaceCallBack();
                } else {
                    //申报
                    if ("1".equals(myPolicyBean.getIsOp())) {
                        onDeclareCallBack();
                    }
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
        // Passes origin "declare" and the whole policy. setDeclareOPEvent closes this screen when
        // a DeclareOPEvent reports success.
        startActivity(new Intent(this, DeclareOPActivity.class)
                .putExtra("origin", "declare")
                .putExtra("MyPolicyBean", myPolicyBean));
    }

    /**
     * Refuses with a toast while the status is MODIFYED. Otherwise it opens the purchase screen in
     * "update" mode, passing the policy's id, product type and code, rate, status and minimum pay
     * as separate extras.
     */
    public void onModifyCallBack() {//持保人修改
        if ("MODIFYED".equals(myPolicyBean.getStatus())) {
            MyToast.show("您已有一个更新操作在加急处理中");
            return;
        }
        startActivity(new Intent(this, InsuranceBuyNewActivity.class)
                .putExtra("policyId", myPolicyBean.getId())
                .putExtra("origin", "update")
                .putExtra("productType", myPolicyBean.getProductType())
                .putExtra("productCode", myPolicyBean.getProductCode())
                .putExtra("policyRate", myPolicyBean.getPolicyRate())
                .putExtra("policyStatus", myPolicyBean.getStatus())
                .putExtra("minPolicyPay", myPolicyBean.getMinPolicyPay()));
    }

    public void onCancleCallBack() {
    }

    public void onDownloadCallBack() {//下载保单
        // Only the dialog's right button starts the download. Cancelling leaves the button and
        // progress image unchanged.
        MessageDialogUtil.showAlertDialog(InsureBuyNPGroupDetailActivity.this,
                "温馨提示", "您确定要下载该保单吗？", "取消", "确定");
        MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
            @Override
            public void onClick() {
                //保单下载的时候,固定格式 policy_ + 文件名称
                StringBuilder stringBuilder = new StringBuilder();
                // The local name is "policy_" plus every word run ending in a known extension
                // found in the URL, appended in order. Example: "/upload/abc_1.pdf" matches
                // "abc_1.pdf" and gives "policy_abc_1.pdf". A URL with no such run, or an empty
                // URL, yields just "policy_".
                stringBuilder.append("policy_");
                String fileType = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
                Pattern pattern = Pattern.compile("[\\w]+[\\.](" + fileType + ")");//正则判断
                if (EmptyUtils.isNotEmpty(myPolicyBean.getFileUrl())) {
                    Matcher matcher = pattern.matcher(myPolicyBean.getFileUrl());
                    while (matcher.find()) {//匹配完整字符串
                        stringBuilder.append(matcher.group());//文件名称-组装
                    }
                }
                //保险下载
                //配置下载地址
                downLoadActionPresenter.downLoadNPPolicy(68, stringBuilder.toString(), myPolicyBean.getFileUrl(), false);
                // Disabling the frame blocks a second request. The tag-68 callbacks for start,
                // finish, error and cancel re-enable it.
                downloadMe.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onReplaceCallBack() {//员工信息修改
        // Passes the whole policy to staff replacement. setPeopleReplaceEvent closes this screen
        // when a PeopleReplaceEvent reports a replacement.
        startActivity(new Intent(this, PeopleReplaceActivity.class)
                .putExtra("MyPolicyBean", myPolicyBean));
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
    public void showLoadingView() {
    }

    /**
     * A text result, from whichever presenter sends one, posts the detail-refresh event with true
     * and then closes this screen.
     */
    @Override
    public void onNext(int requestTag, String text) {
        EventBusManager.postInsureBuyNPDetailEventBus(true);
        finish();
    }

    /**
     * A null or empty list leaves the tabs hidden. Otherwise it shows the tabs and pager, turns
     * header scrolling back on and adds one fragment and one title per group in list order before
     * building the pager and indicator. Example: groups [A, B] give pages 0 and 1, titled with A's
     * and B's names.
     */
    @Override
    public void onNext(int requestTag, List<PeopleTypeListBean> data) {
        if (EmptyUtils.isNotEmpty(data)) {
            //成员类型
            viewLine.setVisibility(View.VISIBLE);
            llayoutTitle.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            scrollableLayout.setScrollTag(true);
            datas.clear();
            datas.addAll(data);
            if (EmptyUtils.isNotEmpty(data) && data.size() > 0) {
                titles = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    fragmentList.add(getFragment(myPolicyBean.getId(), data.get(i), i));
                    datas.add(data.get(i));
                    titles[i] = data.get(i).getName();
                }
            } else {
                titles = new String[]{"文员", "工人", "司机"};
            }
            initViewPager(datas.size());
            initMagicIndicator(titles);
        }
    }

    /**
     * The server's statusCode replaces the status passed in before setData runs, so the action
     * buttons follow the server. Example: an Intent status of AUDITING with a server statusCode of
     * SUCCESS shows the download button.
     */
    @Override
    public void onNext(int requestTag, CustomerOrderBean data) {
        //接口返回状态，再次初始化
        myPolicyBean.setStatus(data.getStatusCode());
        myPolicyBean.setStatusStr(data.getStatus());
        setData();
        tvPolicyHolderType.setText(data.getPhone());
        tvPolicyAmount.setText(data.getPolicyPay());
        tvPolicyHolder.setText(data.getPolicyHolder());
        if (EmptyUtils.isNotEmpty(myPolicyBean.getByPolicyHolder())) {
            tvByPolicyHolder.setText(data.getByPolicyHolder());
        } else {
            tvByPolicyHolder.setText("/");
        }
        txtPolicyDetailStarttime.setText(data.getPolicyDateBegin());
        txtPolicyDetailEndtime.setText(data.getPolicyDateEnd());
        // Loads the product logo, with ic_main_img_12 passed as the default image.
        GlideUtil.setNetImageView(imageView1, data.getLogoUrl(), R.mipmap.ic_main_img_12);
    }

    /**
     * Reacts only to a JSON body whose status field is 401, by opening the login screen. The null
     * checks skip bodies that parse to null or have no status, and other errors show nothing here.
     */
    @Override
    public void onError(int requestTag, @NonNull Response<String> response) {
        JSONObject json = JSON.parseObject(response.get());
        if (json != null && json.getInteger("status") != null && 401 == json.getInteger("status")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
        // Re-enables the download frame once the tag-68 download starts. The progress image stays
        // visible until the finish, error or cancel callback.
        if (what == 68) {
            downloadMe.setEnabled(true);
        }
    }

    @Override
    public void onProgress(int what, int progress, long fileCount, long speed) {
    }

    /**
     * Picks a viewer from the saved path. A word run ending in jpeg, gif, jpg or png anywhere in
     * the path opens the image viewer; anything else opens the PDF viewer. Example:
     * ".../policy_abc_1.pdf" goes to the PDF viewer, and ".../policy_scan.png" goes to the image
     * viewer.
     */
    @Override
    public void onFinish(int what, String filePath) {
        if (what == 68) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
            String fileType = "jpeg|gif|jpg|png";
            Pattern pattern = Pattern.compile("[\\w]+[\\.](" + fileType + ")");//正则判断
            Matcher matcher = pattern.matcher(filePath);
            if (matcher.find()) {
                ImageViewActivity.show(InsureBuyNPGroupDetailActivity.this, filePath);
            } else {
                PDFViewActivity.show(InsureBuyNPGroupDetailActivity.this, filePath);
            }
        }
    }

    /**
     * For tag 68, a download error restores the button and hides the progress image without
     * showing any message.
     */
    @Override
    public void onDownloadError(int what, Exception exception) {
        if (what == 68) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel(int what) {
        // A cancelled tag-68 download restores the same state as an error does.
        if (what == 68) {
            downloadMe.setEnabled(true);
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onDeclareDownload(DecalreDetailBean data, int position, TextView tvDownloadContract, ImageView imageProgress) {

    }

    @Override
    public void onDeclareUpdate(DecalreDetailBean data, int position) {

    }

    /**
     * Delivered on the main thread. It closes this screen only when the event reports that the
     * declare succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDeclareOPEvent(DeclareOPEvent event) {
        if (event.isDeclareSuccess()) {
            finish();
        }
    }

    /**
     * Delivered on the main thread. It closes this screen only when the event reports that a
     * replacement was made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPeopleReplaceEvent(PeopleReplaceEvent event) {
        if (event.isPeopleReplace()) {
            finish();
        }
    }

    /**
     * Each createPresenter method stores its presenter in a field as well as returning it, because
     * initData, setData and the handlers call those fields directly. They must therefore have run
     * before initData.
     */
    @Override
    protected PeopleReplacePresenterImplImpl createPresenter() {
        peopleReplacePresenter = new PeopleReplacePresenterImplImpl(this);
        return peopleReplacePresenter;
    }

    @Override
    protected CustomerOrderDetailPresenterImplImpl createPresenter1() {
        customerOrderDetailPresenter = new CustomerOrderDetailPresenterImplImpl(this);
        return customerOrderDetailPresenter;
    }

    @Override
    protected DownLoadActionPresenterImplImpl createPresenter2() {
        downLoadActionPresenter = new DownLoadActionPresenterImplImpl(this);
        return downLoadActionPresenter;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no event can finish this destroyed screen. It stops each
        // presenter's request queue while the fields are still non-null and then clears the
        // references.
        super.onDestroy();
        EventBusManager.unregister(this);
        downLoadActionPresenter.stopRequestQueue();
        customerOrderDetailPresenter.stopRequestQueue();
        peopleReplacePresenter.stopRequestQueue();
        customerOrderDetailPresenter = null;
        downLoadActionPresenter = null;
        peopleReplacePresenter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np_group_detail;
    }

}
