/*
 * Lets the user add or change insured people on an existing group policy and submit the changes.
 * initData reads the policy from the launching intent and asks the presenter for the people types
 * of its product. onNext(int, List) then builds one ReplacePeopleFragment per type, kept
 * index-aligned with datas and the indicator titles. Tapping a tab opens a dialog whose result
 * goes to that tab's fragment, and isFlag recounts the additions per type and the prorated extra
 * premium after each add, edit or delete. The add button gathers every fragment's changes into one
 * JSON request, and a successful reply opens the policy detail screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.callback.CustomerMagicIndicatorCallBack;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.manager.helper.CommonNavigatorHelper;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.MyPolicyBean;
import com.sydetor.huijubao.entity.PeopleTypeBean;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.entity.ReplacePeopleAddBean;
import com.sydetor.huijubao.entity.ReplacePeopleBean;
import com.sydetor.huijubao.entity.ReplacePeopleUpdateBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.ui.fragment.ReplacePeopleFragment;
import com.sydetor.huijubao.ui.listener.OnDeleteClickCallBack;
import com.sydetor.huijubao.ui.mvp.peoplereplace.presenter.impl.PeopleReplacePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplace.view.PeopleReplaceView;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.AddReplacePeopleDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @desc     : 人员替换页面
 */
public class PeopleReplaceActivity extends BaseCommonActivity<PeopleReplaceView,PeopleReplacePresenterImplImpl>  implements CustomerMagicIndicatorCallBack,
        OnDeleteClickCallBack,PeopleReplaceView

{

    @BindColor(R.color.colorPrimary)
    int bgColor ;
    @BindColor(R.color.overall_color_white)
    int topColor ;
    @BindString(R.string.prople_replace)
    String propleReplace;

    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentViewPageAdapter viewAdapter;
    /**
     * Default tab titles; onNext(int, List) replaces them with the type names when the server
     * returns any types, otherwise the indicator still shows these three with no pages behind
     * them.
     */
    private String[] titles = {"文员","工人","司机"};

    /**
     * Kept in the same order as datas: position i here belongs to datas.get(i), which isFlag,
     * onClickCallBack and the delete callbacks rely on.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyPolicyBean myPolicyBean;

    @BindView(R.id.txt_people_add)
    TextView txtPeopleAdd;
    @BindView(R.id.txt_cost_add)
    TextView txtCostAdd;
    @BindView(R.id.txt_people)
    TextView txtPeople;
    @BindView(R.id.txt_cost)
    TextView txtCost;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.txt_add_btn)
    TextView txtAddBtn;

    @BindView(R.id.ll_addInfo)
    LinearLayout llAddInfo;


    /**
     * People types from the server; each bean's addUserNum is the per-type count of newly added
     * people that isFlag shows and that the delete callbacks lower.
     */
    private List<PeopleTypeListBean>  datas =new ArrayList<>();
    private PeopleReplacePresenterImplImpl peopleReplacePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views and the colour and string resources must be bound before initView, since initTitle
        // reads topView, bgColor, topColor and propleReplace.
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 初始化页面信息
     */
    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,  "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(propleReplace, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    private void initMagicIndicator(String[] titles1) {
        // Passing this as the indicator callback is what routes tab clicks to onClickCallBack.
        CommonNavigatorHelper.initIndicator6(this, magicIndicator, viewPager, titles1, 5,this);
    }

    private void initViewPager(int startLimit) {
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragmentList);
        // An offscreen limit equal to the page count keeps every type's fragment alive, so their
        // add and update maps survive paging and can all be read in addReplacePeople and isFlag.
        viewPager.setOffscreenPageLimit(startLimit);
        viewPager.setAdapter(viewAdapter);
    }

    private Fragment getFragment(int orderId,PeopleTypeListBean data,int index,OnDeleteClickCallBack  callback){
        ReplacePeopleFragment replacePeopleFragment = ReplacePeopleFragment.newInstance(orderId,data,index);
        replacePeopleFragment.setCallback(callback);
        return replacePeopleFragment;
    }

    @Override
    public void initData() {
        // The intent must carry a MyPolicyBean under this key; the request below and most later
        // methods dereference it.
        myPolicyBean = (MyPolicyBean)getIntent().getSerializableExtra("MyPolicyBean");

        // Relies on peopleReplacePresenter having been assigned by createPresenter before this
        // runs; the type list comes back through onNext(int, List).
        peopleReplacePresenter.getPeopleTypeData(133,myPolicyBean.getProductId(),"1",true);
    }

    @OnClick(R.id.txt_add_btn)
    public void addReplacePeople(){
        // A tap in quick succession is ignored here, on top of the debounce in the click binding.
        if(!CommonUtils.isFastDoubleClick()){
            Map<String,Object>  map = new HashMap<>();
            map.put("orderId",myPolicyBean.getId());

            List<Object> peopleLimits = new ArrayList<>();

            // For each fragment, existing people being changed are sent as ReplacePeopleUpdateBean
            // with their peopleId, and new people as ReplacePeopleAddBean without one; both go
            // into the same peopleLimits list.
            for(Fragment fragment : fragmentList){
                ReplacePeopleFragment replacePeopleFragment = (ReplacePeopleFragment)fragment;
              for(ReplacePeopleBean bean : replacePeopleFragment.getUpdateMap().values()){
                  ReplacePeopleUpdateBean replaceOutbean = new ReplacePeopleUpdateBean();
                  replaceOutbean.setLimitId(bean.getGroupLimitId());
                  replaceOutbean.setPeopleId(bean.getId());
                  replaceOutbean.setName(bean.getName());
                  replaceOutbean.setIdCard(bean.getIdcard());
                  peopleLimits.add(replaceOutbean);
              }
                for(ReplacePeopleBean bean : replacePeopleFragment.getAddMap().values()){
                    ReplacePeopleAddBean addBean = new ReplacePeopleAddBean();
                    addBean.setLimitId(bean.getGroupLimitId());
                    addBean.setName(bean.getName());
                    addBean.setIdCard(bean.getIdcard());
                    peopleLimits.add(addBean);
                }
            }

            map.put("peopleLimits",peopleLimits);

             // fastjson turns the map into an object with orderId and peopleLimits; the reply
             // arrives in onNext(int, String) or onError.
             String json = JSON.toJSONString(map);
             peopleReplacePresenter.submitPeopleData(135,json,true);
            LogUtil.e("--------------------json:", json);
        }
    }

    @Override
    public void onClickCallBack(int position) {
        // A tab click first switches the page, then opens the add dialog for that type, but only
        // once the type list has loaded.
        this.viewPager.setCurrentItem(position);
        final ReplacePeopleFragment fragment = (ReplacePeopleFragment)fragmentList.get(position);

        if(EmptyUtils.isNotEmpty(datas)){
            final PeopleTypeListBean  peopleTypeBean = datas.get(position);
            AddReplacePeopleDialog addPeopleDialog = new AddReplacePeopleDialog();
            addPeopleDialog.setArguments(getSupportFragmentManager(), this,peopleTypeBean)
                    .setOnCallback(new AddReplacePeopleDialog.OnCallback() {
                        @Override
                        public void onClickConfirm(String name,String  identitycard,int  selectPosition) {
                            super.onClickConfirm(name,identitycard,selectPosition);
                            if(!CommonUtils.isFastDoubleClick()){

                                ReplacePeopleBean replacePeopleBean = new ReplacePeopleBean();
                                replacePeopleBean.setName(name);
                                replacePeopleBean.setIdcard(identitycard);
                                replacePeopleBean.setSelectPosition(selectPosition);
                                // selectPosition indexes this type's limit list; the chosen limit
                                // supplies the limit id, premium, job name and nickname stored on
                                // the new person.
                                replacePeopleBean.setGroupLimitId(peopleTypeBean.getGroupInsuranceProductLimitList().get(selectPosition).getId());
                                replacePeopleBean.setPolicyPay(peopleTypeBean.getGroupInsuranceProductLimitList().get(selectPosition).getPolicyAmount());
                                replacePeopleBean.setJob_name(peopleTypeBean.getGroupInsuranceProductLimitList().get(selectPosition).getFullname());
                                replacePeopleBean.setNickName(peopleTypeBean.getGroupInsuranceProductLimitList().get(selectPosition).getNickName());

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ReplacePeopleBean",replacePeopleBean);
                                // The new person reaches the tab's fragment through its arguments
                                // bundle; the type's counter and the totals are then refreshed.
                                fragment.setArguments(bundle);

                                peopleTypeBean.setAddUserNum(peopleTypeBean.getAddUserNum()+1);

                                isFlag();

                            }
                        }

                        @Override
                        public void onClickCancle() {
                            super.onClickCancle();
                        }
                    }).show(getSupportFragmentManager());
        }



    }

    /**
     * 刷新新增人员与保费显示，没有任何新增人员时返回 true
     */
    private boolean  isFlag (){

        // The labels are reset on every call because the delete callbacks may have overwritten
        // them with the no-change texts.
        txtPeopleAdd.setText("新增人员：");
        txtCostAdd.setText("新增保费：");

        StringBuilder peos = new StringBuilder();

        boolean flag =  true;

        // For a type named A with two additions this appends "A2人 "; flag stays true only if every
        // type's counter is zero.
        for (PeopleTypeListBean bean : datas){
            peos.append(bean.getName());
            peos.append(bean.getAddUserNum());
            peos.append("人 ");

            if(flag  &&  bean.getAddUserNum() > 0){
                flag = false;
            }
        }

        double  policyAmount = 0;
        // Sums the premium of each added person by looking up their selectPosition in the limit
        // list of the type at the same index, so fragmentList and datas must stay aligned.
        for(int i = 0 ; i < fragmentList.size();i++){

            ReplacePeopleFragment fragment = (ReplacePeopleFragment)fragmentList.get(i);
            PeopleTypeListBean  peopleTypeListBean = datas.get(i);

            for(ReplacePeopleBean bean : fragment.getAddMap().values()){
                LogUtils.e("-----------------amount:"+peopleTypeListBean.getGroupInsuranceProductLimitList().get(bean.getSelectPosition()).getPolicyAmount());
               policyAmount = policyAmount+ peopleTypeListBean.getGroupInsuranceProductLimitList().get(bean.getSelectPosition()).getPolicyAmount();

            }
        }

        Fragment fragment =   fragmentList.get(viewPager.getCurrentItem());
        txtPeople.setText(peos.toString());


        // day starts as whole days since the policy was created; when a start date exists it is
        // replaced by the days between that date and today, both cut to the day by the yyyy-MM-dd
        // format.
        long day =  TimeUtils.getTimeSpanByNow(myPolicyBean.getCreatedAt(), 24*60*60*1000);
        if(EmptyUtils.isNotEmpty(myPolicyBean.getPolicyDateBegin())){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long timeBegin = TimeUtils.string2Millis(myPolicyBean.getPolicyDateBegin(), format);
            long nowTime = TimeUtils.string2Millis(TimeUtils.getNowString(format), format);
            day =   TimeUtils.getTimeSpan(timeBegin, nowTime,  24*60*60*1000);

            // A start date one or more days ahead sets day to -1, which makes the factor
            // (365-(-1)-1)/365 equal to 1, so the full premium is charged.
            if(timeBegin > nowTime){
                if(day >= 1){
                    day = -1;
                }
            }

        }

        LogUtils.e("----------------------day:"+day);
        // Prorates the sum over the days left in a 365-day year and rounds half-up to two
        // decimals; for 100 at day 64 this gives 100*300/365 = 82.19. From day 365 on nothing is
        // charged.
        if(day <365){
            BigDecimal bigDecimal = new BigDecimal(""+policyAmount*(365-day-1)/365d).setScale(2, BigDecimal.ROUND_HALF_UP);
            txtCost.setText(bigDecimal+"元");
        }else {
            txtCost.setText("0元");
        }

        return  flag;
    }

    @Override
    public void onModifyBack(int position) {
        isFlag();
    }

    @Override
    public void onDeleteCallBack(int position) {
        PeopleTypeListBean data = datas.get(position);
        // Lowers the type's counter by one but never below zero.
        data.setAddUserNum((data.getAddUserNum() -1) < 0 ? 0 : data.getAddUserNum() -1 );

        // Once no type has additions left, the summary labels switch to the no-change texts and
        // the count and cost texts are cleared.
        if(isFlag()){
            txtPeopleAdd.setText("无人数变动");
            txtCostAdd.setText("无保费增加");
            txtPeople.setText("");
            txtCost.setText("");
        }
    }

    @Override
    public void DeleteAll(int position) {
        // Clears every addition for that type at once.
        datas.get(position).setAddUserNum(0);

        if(isFlag()){
            txtPeopleAdd.setText("无人数变动");
            txtCostAdd.setText("无保费增加");
            txtPeople.setText("");
            txtCost.setText("");
        }
    }


    @Override
    protected PeopleReplacePresenterImplImpl createPresenter() {
        // The field keeps the presenter for initData, addReplacePeople and onDestroy.
        peopleReplacePresenter = new PeopleReplacePresenterImplImpl(this);
        return peopleReplacePresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's request queue is stopped before the reference is dropped.
        peopleReplacePresenter.stopRequestQueue();
        peopleReplacePresenter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_replace;
    }


    @Override
    public void showLoadingView() {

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
    public void onNext(int what, String result) {
        // After a successful submit, listeners are notified through the event bus, then this
        // screen is replaced by the detail screen for the same policy.
        EventBusManager.postPeopleReplaceEventBus(true);
        Intent intent = new Intent(this,InsureBuyNPGroupDetailActivity.class);
        intent.putExtra("MyPolicyBean",myPolicyBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNext(int what, List<PeopleTypeListBean> list) {
        // Each type gets a fragment, a datas entry and a title at the same index i.
        if(EmptyUtils.isNotEmpty(list)  &&  list.size() > 0){
            titles = new String[list.size()];
            for (int i  =  0 ;  i < list.size() ;i++){
                fragmentList.add(getFragment(myPolicyBean.getId(),list.get(i),i,this));
                datas.add(list.get(i));
                titles[i] = list.get(i).getName();
            }
        }

        // Runs even for an empty list, leaving the pager with no pages.
        initViewPager( datas.size());
        initMagicIndicator(titles);

    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // A body whose status is 401 opens the login screen; a missing status counts as -1, and
        // other errors are ignored.
        JSONObject resultObject = JSON.parseObject(response.get());
        if(resultObject != null  &&  (resultObject.getInteger("status") != null ? resultObject.getInteger("status")  :  -1) ==  401){
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
