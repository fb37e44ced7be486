/*
 * Shows withdrawable items in one or two tabs, each a WithdrawalsProgressNewFragment inside a
 * ViewPager, and keeps a selected count and a total amount in step with the visible tab. onCreate
 * binds the layout, registers for events and requests the type list. The response fills typeList,
 * builds one fragment per type (only sizes 1 and 2 are handled) and selects tab 0. Page swipes,
 * the two radio buttons, the select-all checkbox and posted WithdrawalsEvent objects each read the
 * current fragment's selection map and list, and setAllAmount recomputes the total and refills
 * canList. Next forwards canList and the total to the confirm screen only when the total is at
 * least 500.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sydetor.huijubao.common.base.FragmentViewPageAdapter;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.WithdrawsDetailBean;
import com.sydetor.huijubao.entity.WithdrawsListTypeBean;
import com.sydetor.huijubao.event.EventManager.EventBusManager;
import com.sydetor.huijubao.event.WithdrawalsEvent;
import com.sydetor.huijubao.ui.fragment.WithdrawalsProgressNewFragment;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：提现集锦
 */

public class WithdrawalsNewActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;

    @BindString(R.string.withdrawals_name)
    String withdrawalsName;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;

    @BindView(R.id.x_radio_group)
    RadioGroup xRadioGroup;
    @BindView(R.id.rb_17day_all)
    RadioButton rb17DayAll;    //全部
    @BindView(R.id.rb_15day_expend)
    RadioButton rb15DayExpend;   //15天以上


    @BindView(R.id.viewPager_pwithdraw_list)
    ViewPager viewpagerPwithdrawList;
    @BindView(R.id.cb_ys_tk)
    CheckBox cbYsTk; //全选
    @BindView(R.id.txt_withdraw_count)
    TextView txtWithdrawCount;  //可提现数量
    @BindView(R.id.tv_all_Amount)
    TextView tvAllAmount;   //可提现金额
    @BindView(R.id.ll_all_withdraw)
    LinearLayout llAllWithdraw;
    @BindView(R.id.layout_next)
    LinearLayout layoutNext;
    @BindView(R.id.txt_next)
    TextView txtNext;

    private String billType; //跳转标志是哪个listviewitem的跳转

    /**
     * Set by getSize when fewer items are selected than listed. notifyRecyclerView uses it to tell
     * a partial deselection from a full uncheck of the select-all box.
     */
    private boolean isChange = false;

    /**
     * Backs the ViewPager adapter. Index 0 and 1 line up with typeList entries 0 and 1, so both
     * lists are filled together in setRadioButton.
     */
    private ArrayList<Fragment> viewPaperlist = new ArrayList<>();//fragment集合
    private FragmentViewPageAdapter viewAdapter;
    /**
     * Kept in step with currentPosition by the page listener, the radio handlers and
     * initRadioButton. Selection handlers assume this is the fragment at currentPosition.
     */
    private WithdrawalsProgressNewFragment mCurrentFragment;//当前的fragment
    private int currentPosition = 0;//当前的fragmentPosition

    private List<WithdrawsListTypeBean> typeList = new ArrayList<>();
    /**
     * Rebuilt by setAllAmount from the beans currently marked true, then passed to the confirm
     * screen by nextTxt.
     */
    private List<WithdrawsDetailBean> canList = new ArrayList<>();

    /**
     * Last selected count per tab as returned by getSize. The checkbox listener nulls the value
     * for the current tab.
     */
    private Integer size0 = 0, size1 = 0;
    /**
     * Starting counts passed to notifyRecyclerView for tab 0 and tab 1.
     */
    private int count0 = 0, count1 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView has to run before initData, because setRadioButton later notifies the adapter
        // that initView creates. Registering on the event bus first lets WithdrawalsEvent posts
        // arrive as soon as fragments exist.
        setContentView(getLayoutId());
        EventBusManager.register(this);

        initView();
        setListener();
        initData();
    }


    @Override
    public void initView() {
        //初始化ViewtitleLayout
        initTitleLayout();

        billType = getIntent().getStringExtra("billType");
        // An absent or empty extra becomes "all".
        billType = billType != null && billType.length() > 0 ? billType : "all";
        //初始化viewPager
        initViewPager();

    }

    private void initTitleLayout() {
        //初始化顶部View
        AppUI.getInstance().bindTopView(topView);
        // The back icon closes the screen. Background and title take the bound colour and string
        // resources, and the right view is left blank.
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(withdrawalsName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Starts empty. Pages appear once setRadioButton adds fragments to viewPaperlist and calls
        // notifyDataSetChanged.
        viewAdapter = new FragmentViewPageAdapter(getSupportFragmentManager(), viewPaperlist);
        viewpagerPwithdrawList.setAdapter(viewAdapter);
    }

    /**
     * 保存数据到fragment
     *
     * @param bean
     * @return
     */
    @NonNull
    private WithdrawalsProgressNewFragment getFragment(WithdrawsListTypeBean bean) {
        WithdrawalsProgressNewFragment fragment = new WithdrawalsProgressNewFragment();
        Bundle bundle = new Bundle();
        // Each call makes a new fragment that receives its type bean under the
        // "WithdrawsListTypeBean" argument key.
        bundle.putSerializable("WithdrawsListTypeBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 添加RadioButton
     */
    public void addview(RadioGroup radioGroup) {
        // Adds one button per typeList entry, labelled with the name, a newline and the rate times
        // 100 followed by '%'. For example, a double rate of 0.5 gives "50.0%". Ids run 0, 1, 2 by
        // position.
        int i = 0;
        for (WithdrawsListTypeBean bean : typeList) {
            RadioButton radioBtn = new RadioButton(this);
            setRaidBtnAttribute(radioBtn, bean.getName_() + "\n" + (bean.getWithdrawalsRate() * 100) + "%", i);
            radioGroup.addView(radioBtn);

            // After addView, RadioGroup holds its own params type, which extends
            // LinearLayout.LayoutParams, so the cast holds. The -1dp margins on both sides make
            // neighbouring buttons overlap by 2dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioBtn.getLayoutParams();
            layoutParams.setMargins(SizeUtils.dp2px(-1), 0, SizeUtils.dp2px(-1), 0);
            radioBtn.setLayoutParams(layoutParams);
            i++;
        }
    }

    //RadioButton属性
    private void setRaidBtnAttribute(RadioButton radioBtn, String content, int i) {
        // A null button is ignored.
        if (radioBtn == null) {
            return;
        }

        radioBtn.setTextColor(getResources().getColorStateList(R.color.selected_white_btn_color));
        radioBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioBtn.setTextSize(SizeUtils.sp2px(14));
        // The position index serves as the view id, so a checked id in the group maps back to a
        // typeList position.
        radioBtn.setId(i);
        radioBtn.setText(content);
        radioBtn.setGravity(Gravity.CENTER);
        //点击事件置空
        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        radioBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(25)));
    }


    @Override
    protected void setListener() {
        viewpagerPwithdrawList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (position == 1) { //15天以上
                    rb15DayExpend.setChecked(true);
                    rb17DayAll.setChecked(false);
                    mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(1);
                    // A bl_check of "N" hides the Next bar for this tab. Any other value,
                    // including null, shows it.
                    if ("N".equals(typeList.get(1).getBl_check())) {
                        layoutNext.setVisibility(View.GONE);
                    }
                    else {
                        layoutNext.setVisibility(View.VISIBLE);
                    }
                }
                else { //持有全部
                    rb15DayExpend.setChecked(false);
                    rb17DayAll.setChecked(true);
                    mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(0);

                    if ("N".equals(typeList.get(0).getBl_check())) {
                        layoutNext.setVisibility(View.GONE);
                    }
                    else {
                        layoutNext.setVisibility(View.VISIBLE);
                    }

                }
                // getSize also syncs the select-all box and isChange for the new tab before its
                // count and total are shown.
                txtWithdrawCount.setText("" + getSize(mCurrentFragment.selected(mCurrentFragment.getMap()), mCurrentFragment.getListData()));
                setAllAmount(mCurrentFragment.getMap(), mCurrentFragment.getListData());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //选中复选框
        cbYsTk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Fires for user taps, for allWithdraw toggles and for the programmatic setChecked
            // calls in getSize. Each time it hands notifyRecyclerView a fresh empty map for the
            // current tab.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(currentPosition);
                if (currentPosition == 1) {
                    size1 = null;
                    HashMap<Integer, Boolean> integerBooleanHashMap = new HashMap<>();
                    notifyRecyclerView(count1, isChecked, integerBooleanHashMap, mCurrentFragment.getListData());
                }
                else {
                    size0 = null;
                    HashMap<Integer, Boolean> integerBooleanHashMap = new HashMap<>();
                    notifyRecyclerView(count0, isChecked, integerBooleanHashMap, mCurrentFragment.getListData());
                }
            }
        });

    }

    //下一步
    @OnClick(R.id.txt_next)
    public void nextTxt() {
        if (!CommonUtils.isFastDoubleClick()) {

            // setAllAmount writes this text with a '.' separator, so Double.valueOf can parse it.
            // For example, "520.00" passes the 500 check, while "499.99" shows the toast.
            String z_amount = tvAllAmount.getText().toString().trim();//到账
            double v = Double.valueOf(z_amount);
            if (v >= 500) {
                // Request code 1300 is matched in onActivityResult to refresh the current tab.
                startActivityForResult(new Intent(this, WithdrawalsConfirmActivity.class)
                        .putExtra("totalAmount", z_amount)
                        .putExtra("list", (Serializable) canList), 1300);
            }
            else
                MyToast.showToast("提现金额不足500元，无法提现");
        }
    }


    @OnClick(R.id.ll_all_withdraw)
    public void allWithdraw() {
        // Flipping the checkbox runs its change listener, so tapping this row works like tapping
        // the box.
        if (!CommonUtils.isFastDoubleClick()) {
            if (cbYsTk.isChecked())
                cbYsTk.setChecked(false);
            else
                cbYsTk.setChecked(true);
        }

    }

    /**
     * 全选或全部取消，并刷新数量和金额
     *
     * @param size
     * @param checked
     * @param map
     * @param list
     */
    private void notifyRecyclerView(int size, boolean checked, HashMap<Integer, Boolean> map, List<WithdrawsDetailBean> list) {
        // Handles each list index in one of three ways. When checked, every index is marked true
        // and size grows by one per entry, so a start of 0 with 3 items gives 3. When unchecked
        // with isChange false, every index is marked false and size is 0. When unchecked with
        // isChange true, the fragment's own map is kept and size becomes its entry count. An empty
        // list skips the loop and stores the empty map. Any exception is printed and stops the
        // update.
        try {
            int i;
            // Checking always clears isChange, so a later uncheck clears every entry.
            if (checked) isChange = false;
            for (i = 0; i < list.size(); i++) {
                if (checked){
                    map.put(i, true);//全部选中
                    size++;
                }
                else if(!isChange) {//全部取消
                    map.put(i, false);
                    size = 0;
                }else { //不选
                    map = mCurrentFragment.getMap();
                    size = map.size();
                }
            }

            txtWithdrawCount.setText("" + size);
            setAllAmount(map, list);
            mCurrentFragment.setMap(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        //全部
        getDayData();

    }


    /**
     * 网络请求
     */
    public void getDayData() {
        // Request id 83 is matched in onSucceed to route this response.
        request(this, 83,
                NoHttp.createStringRequest(Constants.URL_ADDED_CAN_WITHDRAWS_LIST_TYPE, RequestMethod.GET),
                onResponseListener, false, true);
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Reads the "data" field of the JSON body as a string before dispatching on the
            // request id.
            String data = JSON.parseObject(response.get()).getString("data");

            switch (what) { //这里 可以根据what 的不同，得到对应请求过来的数据并进行处理
                case 83:
                    List<WithdrawsListTypeBean> types = JSON.parseArray(data, WithdrawsListTypeBean.class);
                    // A null parse leaves typeList as it was and builds no tabs.
                    if (types == null) break;
                    // Entries are appended to any already in typeList.
                    typeList.addAll(types);
                    //更新类型
                    setRadioButton();
                    break;


                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what) {

        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }
    };

    //设置RadioButton:类型加数据
    private void setRadioButton() {
        //初始化类型
        if (EmptyUtils.isNotEmpty(typeList)) {
            // One type hides the selector and shows a single page. Two types label the fixed
            // buttons with each type's tip and add two pages in the same order.
            switch (typeList.size()) {
                case 1:
                    //隐藏RadioButton
                    xRadioGroup.setVisibility(View.GONE);
                    rb17DayAll.setVisibility(View.GONE);
                    rb15DayExpend.setVisibility(View.GONE);
                    //保存数据
                    viewPaperlist.add(getFragment(typeList.get(0)));
                    viewAdapter.notifyDataSetChanged();
                    break;

                case 2:

                    xRadioGroup.setVisibility(View.VISIBLE);
                    rb17DayAll.setVisibility(View.VISIBLE);
                    rb17DayAll.setText(typeList.get(0).getTip());//全部
                    rb15DayExpend.setVisibility(View.VISIBLE);
                    rb15DayExpend.setText(typeList.get(1).getTip());//大于15天
                    viewPaperlist.add(getFragment(typeList.get(0)));
                    viewPaperlist.add(getFragment(typeList.get(1)));
                    viewAdapter.notifyDataSetChanged();
                    break;
            }

            //初始化RadioButton
            initRadioButton();
        }
    }

    /**
     * 初始化RadioButton
     */
    private void initRadioButton() {

        // Resets to the first tab and its Next visibility, reading index 0 of both lists.
        rb15DayExpend.setChecked(false);
        rb17DayAll.setChecked(true);
        viewpagerPwithdrawList.setCurrentItem(0);
        currentPosition = 0;
        mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(0);
        if ("N".equals(typeList.get(0).getBl_check())) {
            layoutNext.setVisibility(View.GONE);
        }
        else {
            layoutNext.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The current fragment reloads only when request 1300 from nextTxt returns result code
        // 1220.
        if (requestCode == 1300 && resultCode == 1220) {
            if (EmptyUtils.isNotEmpty(mCurrentFragment))
                mCurrentFragment.notifyData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //全部
    @OnClick(R.id.rb_17day_all)
    public void dayAll() {
        // Only the total is recomputed here. When the page actually changes, setCurrentItem also
        // fires onPageSelected, which refreshes the count.
        if (!CommonUtils.isFastDoubleClick()) {
            if (viewPaperlist.size() > 0) {
                viewpagerPwithdrawList.setCurrentItem(0);
                currentPosition = 0;
                mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(0);
                setAllAmount(mCurrentFragment.getMap(), mCurrentFragment.getListData());
                if ("N".equals(typeList.get(0).getBl_check())) {
                    layoutNext.setVisibility(View.GONE);
                }
                else {
                    layoutNext.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    //大于15天
    @OnClick(R.id.rb_15day_expend)
    public void rbExpend() {
        if (!CommonUtils.isFastDoubleClick()) {
            // Needs a second page, so with a single loaded type the click does nothing.
            if (viewPaperlist.size() > 1) {
                viewpagerPwithdrawList.setCurrentItem(1);
                currentPosition = 1;
                mCurrentFragment = (WithdrawalsProgressNewFragment) viewPaperlist.get(1);
                setAllAmount(mCurrentFragment.getMap(), mCurrentFragment.getListData());
                if ("N".equals(typeList.get(1).getBl_check())) {
                    layoutNext.setVisibility(View.GONE);
                }
                else {
                    layoutNext.setVisibility(View.VISIBLE);
                }

            }
        }
    }


    /**
     * Delivered on the main thread. It caches the posted count for the visible tab, lets getSize
     * sync the select-all box, then recomputes the total from the fragment's map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWithdrawalsEvent(WithdrawalsEvent event) {
        if (currentPosition == 1) { //大于15天
            size1 = getSize(event.getSize(),mCurrentFragment.getListData());
            txtWithdrawCount.setText("" + size1);
        }
        else {
            size0 = getSize(event.getSize(),mCurrentFragment.getListData());
            txtWithdrawCount.setText("" + size0);
        }
        setAllAmount(mCurrentFragment.getMap(), mCurrentFragment.getListData());
    }

    /**
     * Returns size unchanged. As a side effect, it ticks the select-all box when size reaches the
     * list length (3 of 3) and unticks it when it is lower (2 of 3). An empty list changes
     * nothing. Each actual change runs the checkbox listener and so notifyRecyclerView.
     */
    private int getSize(Integer size,List<WithdrawsDetailBean> list) {
        if (list.size() != 0) {
            if (size < list.size()) {
                // isChange is set before setChecked(false) because the change fires the listener.
                // notifyRecyclerView then keeps the fragment's partial map instead of clearing
                // every entry.
                isChange = true;
                cbYsTk.setChecked(false);
            }
            else {
                cbYsTk.setChecked(true);
                isChange = false;
            }
        }
        return size;
    }

    //得到总金额
    public void setAllAmount(Map<Integer, Boolean> data, List<WithdrawsDetailBean> list) {
        // Clearing first makes canList mirror only the map passed in.
        canList.clear();
        double withdrawalsAmount = 0;

        // Keys are list indices, and profitAmount is summed for each key marked true. For example,
        // {0:true, 1:false, 2:true} with 100 at index 0 and 420 at index 2 gives 520.00.
        for (Integer click : data.keySet()) {
            Boolean aBoolean = data.get(click);
            if (aBoolean) {
                withdrawalsAmount += (list.get(click).getProfitAmount());

                canList.add(list.get(click));

            }
        }

        // Locale.US forces '.' as the separator, and the pattern keeps exactly two decimals, so
        // nextTxt can parse the text back. For example, 520 becomes "520.00" and 0.5 becomes
        // "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        tvAllAmount.setText(decimalFormat.format(withdrawalsAmount));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching the destroyed activity.
        EventBusManager.unregister(this);
    }
}
