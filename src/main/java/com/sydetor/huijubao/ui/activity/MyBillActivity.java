/*
 * Shows the user's bills as three swipeable pages, all, expend and recharge, each a MyBillFragment
 * told its type through a "billType" argument. The starting page comes from the "billType" intent
 * extra and is set up by initRadioButton. After that, page swipes and radio taps both move
 * mCurrentFragment to the shown page, and onPageSelected keeps the radio buttons in step and posts
 * the matching UmengManager log. checkCanDoRefreshs forwards to the current page's fragment. When
 * opened with actionFrom "push", the back button starts MainActivity instead of only finishing.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.ui.fragment.MyBillFragment;

import java.util.ArrayList;

public class MyBillActivity extends BaseActivity implements MyBillFragment.OnCallBack{

    @BindString(R.string.my_bill_name)
    String myBillName;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindView(R.id.title_layout)
    View topView;

    @BindView(R.id.rb_bill_all)
    RadioButton rbBillAll;
    @BindView(R.id.rb_bill_expend)
    RadioButton rbBillExp;
    @BindView(R.id.rb_bill_recharge)
    RadioButton rbBillRec;

    @BindView(R.id.viewPager_policy_list)
    ViewPager viewPagerPolicyList;
    /**
     * 页面集合
     */
    private ArrayList<Fragment> viewPaperlist = new ArrayList<>();
    /**
     * 页面控制器
     */
    private FragmentViewPageAdapter viewAdapter;

    private int page = 0;

    private String billType;
    private String procId = "";

    private long userId;
    private Boolean hasLogined;
    /**
     * The page asked by checkCanDoRefreshs; set in initRadioButton, so it is non-null once
     * onCreate has finished.
     */
    private MyBillFragment mCurrentFragment;

    private String actionFrom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.initView();
        this.setListener();
        this.initData();
    }

    @Override
    public void initView() {
        this.initTitleLayout();
        billType = getIntent().getStringExtra("billType");
        // A missing or empty extra becomes "all"; an unknown value such as "foo" also ends on page
        // 0 because initRadioButton falls through to its last branch.
        billType = (billType!=null && billType.length()>0)?billType:"all";
        procId = getIntent().getStringExtra("productId");
        procId = (procId!=null && procId.length()>0)?procId:"";
        this.initViewPager();
        this.initRadioButton();
    }

    private void initTitleLayout(){
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(myBillName,topColor);
        AppUI.getInstance().setRightView(0,"",topColor,"");
        actionFrom = getIntent().getStringExtra("actionFrom");
        // Checking actionFrom against null first avoids a NullPointerException when the extra is
        // missing.
        if(actionFrom!=null && actionFrom.equals("push")){
            // Built once and captured by the listener, so each back tap starts MainActivity with
            // this same intent; the bill screen itself is not finished here.
            final Intent intent = new Intent(getApplicationContext(),MainActivity.class);

            AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(intent!=null)
                        startActivity(intent);
                    else
                        finish();
                }
            });
        } else {
            AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initViewPager() {
        // The pages are added after the adapter is attached, and notifyDataSetChanged then tells
        // the pager its data changed.
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), viewPaperlist);
        viewPagerPolicyList.setAdapter(viewAdapter);
        viewPaperlist.add(this.getFragment("all"));
        viewPaperlist.add(this.getFragment("expend"));
        viewPaperlist.add(this.getFragment("recharge"));
        viewAdapter.notifyDataSetChanged();
    }

    private void initRadioButton() {
        // "expend" maps to index 1 and "recharge" to index 2, matching the order of adds in
        // initViewPager.
        if("expend".equals(billType)) {
            UmengManager.postExpendBillLog();
            rbBillExp.setChecked(true);
            rbBillRec.setChecked(false);
            rbBillAll.setChecked(false);
            // This runs before setListener adds the page listener, so this branch must set radio
            // states and mCurrentFragment itself.
            viewPagerPolicyList.setCurrentItem(1);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(1);
        } else if("recharge".equals(billType)) {
            UmengManager.postRechergeBillLog();
            rbBillExp.setChecked(false);
            rbBillRec.setChecked(true);
            rbBillAll.setChecked(false);
            viewPagerPolicyList.setCurrentItem(2);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(2);
        } else {
            UmengManager.postAllBillLog();
            rbBillExp.setChecked(false);
            rbBillRec.setChecked(false);
            rbBillAll.setChecked(true);
            viewPagerPolicyList.setCurrentItem(0);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(0);
        }
    }

    private Fragment getFragment(String billType){
        MyBillFragment myBillFragment = new MyBillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billType",billType);
        // This two-argument setArguments also hands the fragment this activity, which implements
        // MyBillFragment.OnCallBack.
        myBillFragment.setArguments(bundle,this);
        return myBillFragment;
    }


    @Override
    protected void setListener() {
        viewPagerPolicyList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Runs for swipes and for setCurrentItem calls that change the page, so after startup
            // it is the one place where radio states follow the page.
            @Override
            public void onPageSelected(int position) {
                if(position==1) {
                    UmengManager.postExpendBillLog();
                    rbBillExp.setChecked(true);
                    rbBillRec.setChecked(false);
                    rbBillAll.setChecked(false);
                    mCurrentFragment = (MyBillFragment)viewPaperlist.get(1);
                } else if(position==2) {
                    UmengManager.postRechergeBillLog();
                    rbBillExp.setChecked(false);
                    rbBillRec.setChecked(true);
                    rbBillAll.setChecked(false);
                    mCurrentFragment = (MyBillFragment)viewPaperlist.get(2);
                } else {
                    UmengManager.postAllBillLog();
                    rbBillExp.setChecked(false);
                    rbBillRec.setChecked(false);
                    rbBillAll.setChecked(true);
                    mCurrentFragment = (MyBillFragment)viewPaperlist.get(0);
                }
            }
        });
    }

    @OnClick(R.id.rb_bill_recharge)
    public void billRecharge(){
        // The tap only moves the pager and mCurrentFragment; the checked states are set by
        // onPageSelected when the page actually changes.
        if(!CommonUtils.isFastDoubleClick()){
            UmengManager.postRechergeBillLog();
            viewPagerPolicyList.setCurrentItem(2);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(2);
        }
    }

    @OnClick(R.id.rb_bill_expend)
    public void billExpend(){
        if(!CommonUtils.isFastDoubleClick()){
            UmengManager.postExpendBillLog();
            viewPagerPolicyList.setCurrentItem(1);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(1);
        }
    }

    @OnClick(R.id.rb_bill_all)
    public void billAll(){
        if(!CommonUtils.isFastDoubleClick()){
            UmengManager.postAllBillLog();
            viewPagerPolicyList.setCurrentItem(0);
            mCurrentFragment = (MyBillFragment)viewPaperlist.get(0);
        }
    }

    public boolean checkCanDoRefreshs(){
        // With no current page, refresh is allowed by default.
        if(mCurrentFragment==null)
            return true;
        return mCurrentFragment.checkCanDoRefresh();
    }

    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    /**
     * Required by MyBillFragment.OnCallBack; the flag is ignored here.
     */
    public void callBack(boolean flag){

    }
}
