/*
 * Shows the user's income summary (total earnings, the withdrawable amount and commission),
 * fetched once by GET when the screen opens. It also links to the income detail, withdrawal list
 * and withdrawal screens. getData sends request code 65; onSucceed parses the reply's "data" field
 * into incomeBean, and setIncomeData writes the three amounts as text with two decimals. Each
 * navigation tap is filtered by isFastDoubleClick and logs a UmengManager event.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.entity.MyIncomeBean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;

//我的收益
public class MyIncomeActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.txt_all_income)
    TextView txtAllIncome;
    @BindView(R.id.txt_withdrawals_time)
    TextView txt_withdrawals_time;
    @BindView(R.id.txt_withdrawals_cost)
    TextView txtWithdrawalsCost;
    @BindView(R.id.txt_rebate_cost)
    TextView txt_rebate_cost;
    @BindView(R.id.btSure)
    Button btSure;
    @BindView(R.id.txt_withdrawals_list)
    TextView txtWithdrawalsList;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.my_income_name)
    String myIncomeName;
    /**
     * Set only by a successful reply with code 65; setIncomeData reads it and is called only right
     * after it is assigned.
     */
    private MyIncomeBean incomeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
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
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(myIncomeName, topColor);

        // The "明细" title button opens the income detail screen.
        AppUI.getInstance().setRightView(0, "明细", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!CommonUtils.isFastDoubleClick()) {
                    UmengManager.postMyIncomeLog();
                    startActivity(new Intent(MyIncomeActivity.this, MyIncomeDetailActivity.class));
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }


    @Override
    public void initData() {
        getData();
    }

    public void getData() {
        // showDialog is passed as true here, and 65 is the code onSucceed checks before it fills
        // incomeBean.
        request(this, 65, NoHttp.createStringRequest(Constants.URL_ADDED_INCOME_SUMMARY, RequestMethod.GET), onResponseListener, false, true);

    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // The reply is parsed before the request code is checked, so any reply that reaches
            // this listener has to be JSON.
            JSONObject resultJSONObject = JSON.parseObject(response.get());
            String data = resultJSONObject.getString("data");
            if (what == 65) {
                if (!EmptyUtils.isEmpty(resultJSONObject)) {
                    incomeBean = JSON.parseObject(data, MyIncomeBean.class);
                    setIncomeData();
                }
            }
        }


        @Override
        public void onFailed(int i, Response<String> response) {

        }

        @Override
        public void onFailed(int i) {

        }
    };

    private void setIncomeData() {
        // The pattern prints at least one integer digit and exactly two decimals: 1234.567 becomes
        // "1234.57", 0.5 becomes "0.50" and 0 becomes "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        //累计收益
        txtAllIncome.setText("" + df.format(incomeBean.getHistoryProfit()));
        //提现额度信息
        txtWithdrawalsCost.setText("" + df.format(incomeBean.getCanWithdrawalsProfit()));
        //佣金信息
        txt_rebate_cost.setText("" + df.format(incomeBean.getCommissionNoProfit()));
    }

    @OnClick(R.id.txt_withdrawals_list)
    public void withdrawalsList() {
        // Both button handlers below log an event and then open their screen; the fast
        // double-click check stops one tap from opening two copies.
        if (!CommonUtils.isFastDoubleClick()) {
            UmengManager.postWithdrawalsListLog();
            startActivity(new Intent(MyIncomeActivity.this, WithdrawalsListActivity.class));
        }
    }


    @OnClick(R.id.btSure)
    public void confirmSure() {
        if (!CommonUtils.isFastDoubleClick()) {
            UmengManager.postWithdrawalsLog();
            startActivity(new Intent(MyIncomeActivity.this, WithdrawalsNewActivity.class));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

}
