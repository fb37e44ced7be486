/*
 * Builds the home screen: a banner carousel, a row of shortcut buttons and a ViewPager of three
 * MainHomeListFragment pages, all inside a ScrollableLayout wrapped by a pull-to-refresh frame.
 * initViews wires these up in a fixed order, and initData then asks the banner presenter for
 * images; getImageName later swaps the bundled banner drawables for the returned URLs. Scrolling
 * drives two effects: a sticky copy of the tab strip appears once the original reaches the title
 * bar, and the title bar fades in over the first 400 pixels. A pull-to-refresh asks every page to
 * reload, and pages report back through refreshCallBack to close the header.
 */
package com.sydetor.huijubao.ui.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.fradment.BaseCommonFragment;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.manager.helper.CommonNavigatorHelper;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.BannerBean;
import com.sydetor.huijubao.ui.activity.AccountManagerActivity;
import com.sydetor.huijubao.ui.activity.AddCustomerActivity;
import com.sydetor.huijubao.ui.activity.QuickClaimActivity;
import com.sydetor.huijubao.ui.activity.QuickRechargeActivity;
import com.sydetor.huijubao.ui.mvp.banner.presenter.impl.BannerPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.banner.view.BannerView;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.RefreshLayout.PtrClassicRefreshLayout;
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.huijubao.ui.widget.view.NestingScrollViewPager;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页
 */
public class MainHomeNewFragment extends BaseCommonFragment<BannerView, BannerPresenterImplImpl> implements MainHomeListFragment.OnRefreshCallBack, BannerView {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.remind_button)
    TextView remindTxt;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.right_button)
    TextView rightBtn;
    @BindView(R.id.id_title_right)
    View rightView;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.id_title_bg)
    LinearLayout idTitleBg;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tab_layout1)
    LinearLayout tabLayout1;
    @BindView(R.id.viewPager)
    NestingScrollViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.rlLayout_tab1)
    LinearLayout rlLayoutTab1;
    @BindView(R.id.image_view_tab1)
    ImageView imageViewTab1;
    @BindView(R.id.txt_view_tab1)
    TextView txtViewTab1;
    @BindView(R.id.rlLayout_tab2)
    LinearLayout rlLayoutTab2;
    @BindView(R.id.image_view_tab2)
    ImageView imageViewTab2;
    @BindView(R.id.txt_view_tab2)
    TextView txtViewTab2;
    @BindView(R.id.rlLayout_tab3)
    LinearLayout rlLayoutTab3;
    @BindView(R.id.image_view_tab3)
    ImageView imageViewTab3;
    @BindView(R.id.txt_view_tab3)
    TextView txtViewTab3;
    @BindView(R.id.rlLayout_tab4)
    LinearLayout rlLayoutTab4;
    @BindView(R.id.image_view_tab4)
    ImageView imageViewTab4;
    @BindView(R.id.txt_view_tab4)
    TextView txtViewTab4;
    @BindView(R.id.llayout_tab)
    LinearLayout llayoutTab;
    @BindView(R.id.material_style_ptr_frame)
    PtrClassicRefreshLayout mPtrFrameLayout;
    @BindString(R.string.app_name)
    String appName;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;


    private FragmentViewPageAdapter viewAdapter;
    private int[] selected = {R.mipmap.ic_main_home_new_goods_selected, R.mipmap.ic_main_home_new_people_selected};
    private int[] unSelected = {R.mipmap.ic_main_home_new_goods_normal, R.mipmap.ic_main_home_new_people_normal};

    /**
     * URLs from the last banner response; while this list is empty, initBanner falls back to the
     * bundled drawables in imageIds.
     */
    private List<String> images = new ArrayList<>();
    private Integer[] imageIds = {
            R.mipmap.ic_main_home_banner1,
            R.mipmap.ic_main_home_banner2};


    /**
     * Parallel arrays: titles[i] labels the page built from types[i], so both must keep the same
     * length and order as the three pages built in initViewPager.
     */
    private String[] titles = {"单票", "雇主", "年单"};
    private String[] types = {"SINGLE_PRODUCT_TYPE", "GROUP_PRODUCT_TYPE", "ANNUAL_PRODUCT_TYPE"};

    public static MainHomeNewFragment newInstance(String param1, String param2) {
        MainHomeNewFragment fragment = new MainHomeNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private List<String> titleList = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque;
     * onScroll divides currentY by it to get the fade fraction.
     */
    private float duration = 400f;
    /**
     * One interpolator instance serves every scroll event.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private BannerPresenterImplImpl bannerPresenter;
    private List<String> urlList = new ArrayList<>();

    @Override
    protected BannerPresenterImplImpl createPresenter() {
        // Kept in a field so initData and onDestroy can reach the presenter; initData depends on
        // this having run first.
        bannerPresenter = new BannerPresenterImplImpl(this);
        return  bannerPresenter;
    }

    private MainHomeListFragment currentFragment;

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started; onStop stops it again.
        if (EmptyUtils.isNotEmpty(banner)) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Order matters: the pager must exist before the indicators bind to it and before
        // setListener attaches page listeners, and initData runs last so the banner is configured
        // before any response replaces its images.
        initTitle();
        initBanner();
        initViewPager();
        initMagicIndicator();
        initPtrFrameLayout();
        setListener();
        initData();
    }

    private void initTitle() {
        // Starts in the scrolled-to-top state that onScroll restores, with a transparent status
        // bar and a hidden title bar.
        setStatusBarTran(topView);
        topView.setVisibility(View.GONE);
        topTitle.setText(appName);
        rightBtn.setText("");
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, so the height stays 0 and the sticky-tab threshold in onScroll
        // becomes just the title bar height.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 初始化切换器
     */
    private void initMagicIndicator() {
        // Both indicators follow the same pager: magicIndicator sits in the scrolling header and
        // magicIndicator1 in the sticky tabLayout1 that onScroll shows, so tapping either one
        // switches pages.
        CommonNavigatorHelper.initIndicator4(getBaseFragmentActivity(), magicIndicator, viewPager, titles, 5);
        CommonNavigatorHelper.initIndicator4(getBaseFragmentActivity(), magicIndicator1, viewPager, titles, 5);
    }

    private void initViewPager() {
        fragmentList.clear();
        // Each page comes from getFragment, which guarantees the MainHomeListFragment type that
        // the casts in this class depend on.
        fragmentList.add(getFragment(types[0]));
        fragmentList.add(getFragment(types[1]));
        fragmentList.add(getFragment(types[2]));
        viewAdapter = new FragmentViewPageAdapter(getChildFragmentManager(), fragmentList);
        //设置缓存页面数量
        viewPager.setOffscreenPageLimit(3);
        // With only three pages, the offscreen limit above keeps all of them attached at once, so
        // the refresh loop in onRefreshBegin reaches every page.
        viewPager.setAdapter(viewAdapter);
        // Page 0 is shown first, so it starts as the scroll container; onPageSelected updates this
        // on every page change.
        scrollableLayout.getHelper().setCurrentScrollableContainer((MainHomeListFragment) fragmentList.get(0));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EmptyUtils.isNotEmpty(banner)) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 头部
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        List<Integer> list = Arrays.asList(imageIds);
        // On first creation images is empty, so the two bundled drawables show; Integer resource
        // ids and String URLs both reach GlideImageLoader as its path object.
        if (EmptyUtils.isNotEmpty(images)) {
            banner.setImages(images);
        } else {
            banner.setImages(list);

        }
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titleList);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1800);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initPtrFrameLayout() {
        // header
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(getBaseFragmentActivity());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // header结束
        // 刷新时间
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        // The header is registered both as the view and as a UI handler, so it receives the
        // frame's pull, release and complete callbacks.
        mPtrFrameLayout.addPtrUIHandler(header);

    }

    @OnClick(R.id.right_button)
    public void rightView() {
        // A tap inside the double-click window returns at once; the same guard opens every click
        // handler here.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
    }

    @OnClick(R.id.remind_button)
    public void toAdd() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        // Sends the add-customer analytics event before opening AddCustomerActivity.
        UmengManager.postAddCustomerLog();
        startActivity(new Intent(getBaseFragmentActivity(), AddCustomerActivity.class));
    }

    @OnClick(R.id.rlLayout_tab2)
    public void toRecharge() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getBaseFragmentActivity(), QuickRechargeActivity.class));
    }

    @OnClick(R.id.rlLayout_tab3)
    public void toManager() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getBaseFragmentActivity(), AccountManagerActivity.class));
    }

    @OnClick(R.id.rlLayout_tab4)
    public void toClaim() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getBaseFragmentActivity(), QuickClaimActivity.class));

    }

    private void setListener() {
        // Pull-to-refresh stays enabled only while scrollY is 0, that is, with the header fully
        // expanded; any upward scroll disables it so the pull gesture does not compete with list
        // scrolling.
        scrollableLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (EmptyUtils.isNotEmpty(scrollableLayout)) {
                    mPtrFrameLayout.setEnabled(scrollableLayout.getScrollY() == 0);
                }
            }
        });
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                // 吸顶的tab栏在原tab栏滑到标题栏下方时显示
                int[] location = new int[2];
                // location[1] is the tab strip's top edge on screen. For example, with a 72 px
                // status bar and a 144 px title bar, tabLayout1 shows once that edge rises above
                // 216 px and hides again below it.
                tabLayout.getLocationOnScreen(location);
                int measuredHeight = SizeUtils.getMeasuredHeight(topView);
                int statusBarHeight = getStatusBarHeight(getBaseFragmentActivity());

                if (location[1] < measuredHeight + statusBarHeight) {
                    tabLayout1.setVisibility(View.VISIBLE);
                } else {
                    tabLayout1.setVisibility(View.GONE);
                }


                // When the head is at the top, the title bar is hidden and the status bar
                // transparent, whatever currentY is.
                if (scrollableLayout.isHeadTop()) {
                    setStatusBarTran(topView);
                    topView.setVisibility(View.GONE);

                } else {
                    // For example, currentY 200 gives a fraction of 0.5; below 100 the fraction is
                    // unused, and from 400 up the fixed opaque colours apply.
                    float fraction = currentY / duration;

                    if (currentY < 100) {
                        setStatusBarTran(topView);
                        topView.setVisibility(View.GONE);
                        // These colours carry no alpha byte, so alpha is 0 and the background and
                        // text are fully transparent.
                        idTitleBg.setBackgroundColor(0x2390D5);

                        topTitle.setTextColor(0xFFFFFF);
                        rightBtn.setTextColor(0xFFFFFF);
                    } else if (currentY < duration) {
                        topView.setVisibility(View.VISIBLE);

                        // Only alpha differs between the two endpoints, so the hue stays the same
                        // blue and white while alpha climbs with fraction: about a quarter at
                        // currentY 100, about half at 200, nearly full just below 400.
                        int colorEvaluate1 = (int) evaluator.evaluate(fraction, 0x2390D5, 0xFF2390D5);
                        int colorEvaluate2 = (int) evaluator.evaluate(fraction, 0xFFFFFF, 0xFFFFFFFF);
                        idTitleBg.setBackgroundColor(colorEvaluate1);
                        topTitle.setTextColor(colorEvaluate2);
                        rightBtn.setTextColor(colorEvaluate2);
                        // The status bar takes the same interpolated colour as the title
                        // background.
                        setStatusBar(colorEvaluate1, 0);
                    } else {
                        topView.setVisibility(View.VISIBLE);
                        idTitleBg.setBackgroundColor(0xFF2390D5);
                        topTitle.setTextColor(0xFFFFFFFF);
                        rightBtn.setTextColor(0xFFFFFFFF);
                        setStatusBar();
                        topView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Horizontal swipes between pages no longer start a pull-to-refresh.
                mPtrFrameLayout.disableWhenHorizontalMove(true);
                // The cast holds because every page comes from getFragment; the newly selected
                // page becomes the scroll container, so ScrollableLayout follows the list now on
                // screen.
                currentFragment = (MainHomeListFragment) fragmentList.get(position);
                scrollableLayout.getHelper().setCurrentScrollableContainer(currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when scrollableLayout cannot scroll further up,
                // matching the scrollY check in the scroll-changed listener.
                return !canChildScrollUp(scrollableLayout);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                long delay;
                // The delay is 1000 ms plus a random 0 to 2000 ms, so between 1 and 3 seconds; the
                // Math.max calls leave these non-negative values unchanged.
                delay = (long) Math.max(0, 2000 * Math.random());
                delay = Math.max(0, 1000 + delay);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every page reloads, not just the visible one; the header closes only
                        // when a page calls refreshCallBack.
                        for (final Fragment fragment : fragmentList) {
                            ((MainHomeListFragment) fragment).onRefreshData();
                        }
                    }
                }, delay);
            }
        });
    }

    private void initData() {
        // Users whose role is END_USER do not see the shortcut row; every other role, including a
        // null role, does.
        if ("END_USER".equals(AppDataService.getInstance().getRole())) {
            llayoutTab.setVisibility(View.GONE);
        } else {
            llayoutTab.setVisibility(View.VISIBLE);
        }
        // Relies on bannerPresenter set in createPresenter; the reply arrives in getImageName.
        bannerPresenter.getBanner(275, "HJB_APP", "", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_home_new;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void detoryviewandthing() {

    }

    public Fragment getFragment(String type) {
        // Also registers this fragment as the page's refresh callback, so each page can close the
        // shared pull-to-refresh header.
        MainHomeListFragment fragment = MainHomeListFragment.newInstance(type, "");
        fragment.setOnRefreshCallBack(this);
        return fragment;
    }

    @Override
    public void refreshCallBack() {
        // Closes the shared pull-to-refresh header when a page reports back; the call is skipped
        // if the layout reference is null.
        if (EmptyUtils.isNotEmpty(mPtrFrameLayout)) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is either an Integer resource id or a URL string, depending on which list
            // initBanner or getImageName set; ic_index_background is passed to GlideUtil as the
            // default image.
            GlideUtil.setObjectImageView(imageView, path, R.mipmap.ic_index_background);
        }

        @Override
        public ImageView createImageView(Context context) {
            return super.createImageView(context);
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoadingDialog() {
        // The presenter's loading states map onto the base fragment's progress dialog.
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void getImageName(int m, List<BannerBean> bannerBeanList) {

        List<String> urlList = new ArrayList<>();
        // Builds one image URL per bean, in list order, while the link URLs are collected
        // alongside in a local list; an empty response leaves images empty and restarts the banner
        // with no pages.
        String[] urls = new String[bannerBeanList.size()];
        if (EmptyUtils.isNotEmpty(bannerBeanList)) {
            for (int i = 0; i < bannerBeanList.size(); i++) {
                urls[i] = bannerBeanList.get(i).getBannerImgUrl();
                urlList.add(bannerBeanList.get(i).getBannerUrl());
            }
        }
        LogUtil.e("-----urls：", Arrays.toString(urls));
        // Storing the URLs in the images field means a later initBanner, after the view is
        // rebuilt, shows them instead of the bundled drawables.
        images.clear();
        images.addAll(Arrays.asList(urls));
        banner.setImages(images);
        // start is called again so the banner rebuilds its pages from the new list.
        banner.start();
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onError(int responseCode, Response<String> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's request queue before releasing the presenter.
        bannerPresenter.stopRequestQueue();
        bannerPresenter = null;
    }

}
