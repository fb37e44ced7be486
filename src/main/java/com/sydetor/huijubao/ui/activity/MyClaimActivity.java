/*
 * Shows the signed-in user's claims as a paged list fetched by POST, with pull-to-refresh, loading
 * of further pages on scroll, and a status overlay for empty and failed loads. onCreate builds the
 * title bar, the list and the refresh header, then attaches listeners and asks for page 1 with 20
 * rows. Every request goes through getData under request code 49 and ends in onResponseListener.
 * That listener appends the returned rows to datas, keeps the page info in bean for the next
 * load-more, and switches loadDataLayout between its list, empty and error states. Refresh and
 * reload clear datas before asking for page 1 again, because the response handler only appends.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.ClaimInfoBean;
import com.sydetor.huijubao.entity.ClaimInfoListBean;
import com.sydetor.huijubao.ui.adapter.MyClaimAdapter;
import com.sydetor.huijubao.ui.widget.RefreshLayout.CustomRefeshCarHeader;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;
import com.sydetor.huijubao.ui.wrapper.LoadMoreWrapper;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

//我的理赔
public class MyClaimActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.recycler_view_claim)
    RecyclerView recyclerViewClaim;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.my_claim_name)
    String myClaimName;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private MyClaimAdapter adapter;
    /**
     * Rows shown by the list; this list is passed to the adapter when the adapter is built, and
     * the click handlers look up rows in it by position.
     */
    private List<ClaimInfoBean> datas;
    private int page = 0;
    /**
     * Page info from the latest successful reply; it is null until the first reply arrives, and
     * until then a load-more request does nothing.
     */
    private ClaimInfoListBean bean;
    private Handler mHandler;
    private LoadMoreWrapper mLoadMoreWrapper;
    private String startDate = "";
    private String endDate = "";
    private long userId;
    private String searchParams = "";
    private Boolean hasLogined;
    int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setListener must follow initView, because the load-more and item-click listeners are
        // attached to the adapter that initRecyclerView creates.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        iniTitleLayout();
        initRecyclerView();
        initPtrFrameLayout();
    }

    private void iniTitleLayout() {
        initTitleLayout();
    }

    private void initTitleLayout() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppUI.getInstance().setTopTitle(myClaimName, topColor);
        AppUI.getInstance().setBgView(bgColor);

        AppUI.getInstance().setRightView(0, "如何理赔", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // isFastDoubleClick drops rapid repeat taps, so one tap logs one event through
                // UmengManager and opens one page.
                if (!CommonUtils.isFastDoubleClick()) {
                    UmengManager.postHowClaimLog();
                    Intent i = new Intent(MyClaimActivity.this, WebViewOtherActivity.class);
                    i.putExtra("loadUrl", Constants.URL_ADDED_HOW_CLAIM_H5);
                    startActivity(i);
                }
            }
        });
    }

    //初始化RecyclerView
    private void initRecyclerView(){
        // The overlay starts in status 11, the same status that is set later when the list has
        // rows.
        loadDataLayout.setStatus(11);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerViewClaim.setLayoutManager(layoutManager);
        datas = new ArrayList<>();
        adapter = new MyClaimAdapter(R.layout.item_my_claim, datas);
        recyclerViewClaim.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        final CustomRefeshCarHeader header = new CustomRefeshCarHeader(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content plus 15 dp of top padding and 5 dp of bottom padding.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(5));
        // The refresh animation lasts at least 1000 ms even when the reply comes sooner, and the
        // header takes 1500 ms to close.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
    }


    @Override
    protected void setListener() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Status 12 is the one set when the server returned no claims, and reload taps in
                // that state are ignored; in the error states 13 and 14 a tap clears the list and
                // requests page 1 again.
                if (status != 12) {
                    datas.clear();
                    getData( 1,20,false);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 2000 ms pause the choice is made from bean: with currentPageNum 2 of
                // totalPageNum 5 it requests page 3; with 5 of 5 it ends loading; with a single
                // page it ends loading with the true flag, as the response handler does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(EmptyUtils.isNotEmpty(bean)){
                            //如果还有下一页
                            if(bean.getCurrentPageNum() < bean.getTotalPageNum()){
                                getData( bean.getCurrentPageNum()+1,20,false);
                            }//如果没有更多数据
                            else if(bean.getTotalPageNum() > 1){
                                adapter.loadMoreEnd();
                            }//如果只有一页
                            else {
                                adapter.loadMoreEnd(true);
                            }
                        }
                    }
                }, 2000);
            }
        }, recyclerViewClaim);

        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Both the row container and its button open the progress screen for the tapped
                // claim, passing its id as the Long extra claimId.
                switch (view.getId()) {
                    case R.id.ll_my_claim://查询理赔进度
                        if (!CommonUtils.isFastDoubleClick()) {
                            UmengManager.postClaimListLog(datas.get(position).getId());
                            startActivity(new Intent(view.getContext(), ClaimProgressActivity.class)
                                    .putExtra("claimId", Long.valueOf(datas.get(position).getId())));
                        }
                        break;
                    case R.id.txt_btn:
                        if (!CommonUtils.isFastDoubleClick()) {
                            UmengManager.postClaimListLog(datas.get(position).getId());
                            startActivity(new Intent(view.getContext(), ClaimProgressActivity.class)
                                    .putExtra("claimId", Long.valueOf(datas.get(position).getId())));
                        }
                        break;
                }
            }
        });

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when its first row is at the top.
                return !canChildScrollUp(recyclerViewClaim);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Math.random() is in [0, 1), so the delay lies in [1000, 3000) ms; a draw of 0.5
                // gives 2000 ms before the list is cleared and page 1 is requested.
                long time = (long) ((Math.random() * 2000.0D) + 1000);
                final long offset = Math.max(0, time);
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        getData( 1,20,false);

                    }
                }, offset);
            }
        });
    }


    @Override
    public void initData() {
        // Only this first load passes true for showDialog; refresh, reload and load-more all pass
        // false.
        getData( 1,20,true);
    }

    public void getData(int pageIndex, int pageSize, boolean showDialog) {
        // Posts pageIndex and pageSize to the claim list URL; the 49 passed to request is the code
        // that onSucceed checks before it parses the reply.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_CLAIM_LIST, RequestMethod.POST);
        request.add("pageIndex",pageIndex).add("pageSize",pageSize);
        request(this, 49, request, onResponseListener, false, showDialog);
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Both spinners stop before the request code is checked, so a refresh or load-more
            // ends even for a reply that is not parsed.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            if (what == 49) {
                // The reply's "data" field holds the page object, with entitys and the page
                // counters that load-more reads.
                JSONObject resultJSONObject = JSON.parseObject(response.get());
                String data = resultJSONObject.getString("data");
                bean = JSON.parseObject(data,ClaimInfoListBean.class);
                if(!EmptyUtils.isEmpty(bean.getEntitys())){
                    // Rows are appended, so page 3 lands after pages 1 and 2, and a refresh
                    // depends on datas having been cleared beforehand.
                    datas.addAll(bean.getEntitys());
                }
                if(EmptyUtils.isNotEmpty(bean)){
                    // With one page or fewer there is nothing more to load, so the load-more
                    // footer is ended at once instead of waiting for a scroll.
                    if((bean.getTotalPageNum()<=1)) {
                        adapter.loadMoreEnd(true);
                    }
                }
                //如果结果集没有数据，显示空状态
                if(datas.size() <= 0){
                    // The empty state appears only when no rows have arrived on any page, and its
                    // reload button is hidden.
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setReloadBtnVisible(false);
                    loadDataLayout.setEmptyImage(R.mipmap.ic_lipei);
                    loadDataLayout.setReloadClickArea(21);
                    loadDataLayout.setEmptyText("您还没有相关的理赔");
                }else {
                    loadDataLayout.setStatus(11);
                }
                // notifyDataSetChanged redraws every row, which covers both a newly appended page
                // and a list that refresh has cleared.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
            // A failed page after rows are already shown leaves those rows in place; the overlay
            // changes only when the list is empty, to 14 for a NetworkError and to 13 for any
            // other failure.
            if(datas.size() <= 0){
                if (response.getException() instanceof NetworkError) {
                    loadDataLayout.setStatus(14);
                } else {
                    loadDataLayout.setStatus(13);
                }
            }
        }

        @Override
        public void onFailed(int i) {
            // This overload carries no response, so it only stops the refresh and load-more
            // spinners.
            mPtrFrameLayout.refreshComplete();
            adapter.loadMoreComplete();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_claim;
    }

}
