/*
 * Shows one withdrawal record passed in through the launching Intent, then loads that record's
 * progress steps from the server. onCreate sets the layout, sets up the title bar and calls
 * initData. initData fills the text views from the record and, only when a record is present,
 * posts its id with NoHttp. The response listener parses the JSON "data" array into
 * WithdrawalsProgressBean objects in listData and calls notifyData, which shows up to three
 * progress rows through setWithdrawsProgress. Views, colors and the title string come from the
 * ButterKnife-annotated fields.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.entity.WithdrawalsProgressBean;
import com.sydetor.huijubao.entity.WithdrawalsRecordBean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WithdrawalsDetailActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    View topView;//顶部导航条
    @BindView(R.id.iv_bank_img)
    ImageView ivBankImg;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.txt_withdrawals_cost)
    TextView txtWithdrawalsCost;
    @BindView(R.id.txt_withdrawals_progress)
    TextView txtWithdrawalsProgress;
    @BindView(R.id.rl_confirm_success)
    RelativeLayout rlConfirmSuccess;
    @BindView(R.id.rl_handle)
    RelativeLayout rlHandle;
    @BindView(R.id.rl_withdrawals_success)
    RelativeLayout rlWithdrawalsSuccess;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.txt_confirm_success_time)
    TextView txtConfirmSuccessTime;
    @BindView(R.id.txt_handle_time)
    TextView txtHandleTime;
    @BindView(R.id.txt_withdrawals_success_time)
    TextView txtWithdrawalsSuccessTime;
    @BindView(R.id.txt_bank_to)
    TextView txtBankTo;
    @BindView(R.id.txt_creat_time)
    TextView txtCreatTime;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_explain)
    TextView txtExplain;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_four_no)
    TextView txtFourNo;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.txt_view_content)
    TextView txtViewContent;
    @BindView(R.id.txt_view_content_time)
    TextView txtViewContentTime;
    @BindView(R.id.txt_view_content_confirm)
    TextView txtViewContentConfirm;
    @BindColor(R.color.colorPrimary)
    int bgColor;//背景颜色
    @BindColor(R.color.overall_color_white)
    int topColor;//顶部导航条颜色、字体颜色
    @BindString(R.string.withdrawals_detail_name)
    String withdrawalsDetailName;//提现明细
    /**
     * Record read from the Intent extra. It is null when the extra is absent, and in that case no
     * fields are filled and no request is made.
     */
    private WithdrawalsRecordBean bean;
    /**
     * Progress steps in the order the server sends them; notifyData maps indexes 0, 1 and 2 onto
     * the three rows.
     */
    private List<WithdrawalsProgressBean> listData = new ArrayList<>();
    /**
     * Holds only the most recently parsed step; listData keeps all of them.
     */
    private WithdrawalsProgressBean withBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView needs the layout to be set, and initData calls getData, whose
        // response updates views that must already exist.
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

    /**
     * 初始化顶部导航条
     */
    private void initTitleLayout() {
        // The title bar helper is a shared instance, bound to this screen's topView before any of
        // its setters are used. The back icon closes the activity.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);//设置标题背景颜色
        AppUI.getInstance().setTopTitle(withdrawalsDetailName, topColor);//设置标题文字
        AppUI.getInstance().setRightView(0, "", topColor, "");//设置右侧视图
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast requires the extra stored under this key to be a WithdrawalsRecordBean.
            bean = (WithdrawalsRecordBean) intent.getSerializableExtra("withdrawalsRecordBean");
        }
        if (bean != null) {
            txtWithdrawalsProgress.setText(bean.getStatusName());
            txtBankName.setText(bean.getAccountBank());
            // Concatenating with an empty string turns the amount into its default string form.
            txtWithdrawalsCost.setText(bean.getTotalAmount()+"");
            txtExplain.setText(bean.getAccountTypeName());
            txtBankTo.setText(bean.getAccountBank());
            txtOrderId.setText(bean.getWithdrawalsNo());
            txtName.setText(bean.getAccountName());
            // Only the last four characters are shown, in parentheses: "1234567890" becomes
            // "(7890)". An account number of four or fewer characters, such as "123", is shown
            // whole as "(123)".
            String AccountNo = bean.getAccountNo();
            if (AccountNo.length()>4){
                 AccountNo = AccountNo.substring(AccountNo.length()-4,AccountNo.length());
            }
            txtFourNo.setText("("+AccountNo+")");
            String createTime = bean.getCreateTime();
            // A non-empty creation time is parsed by TimeUtils.string2Date using that library's
            // default pattern and reformatted as day/month/year hours:minutes. An empty or null
            // value is displayed unchanged.
            if (!EmptyUtils.isEmpty(createTime)){
                SimpleDateFormat formatTwo = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                Date date = TimeUtils.string2Date(createTime);
                createTime = TimeUtils.date2String(date, formatTwo);
            }
            txtCreatTime.setText(createTime);
            // The progress request needs the record's id, so it is sent only inside this null
            // check.
            getData();
        }
    }

    public void getData() {
        // Sent as a POST, with the record's id in the withdrawalsId form field.
        final Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_MWITHRRAWS_PROGRESS_INFO, RequestMethod.POST);
        request.add("withdrawalsId", bean.getId());

        // 57 is the request code that onSucceed compares against what to recognise this response.
        request(this, 57, request, onResponseListener, false, true);
    }

    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        /**
         * 成功回调
         */
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Responses with any other request code are ignored.
            if (what == 57) {
                JSONObject jsonObject = JSON.parseObject(response.get());
                String string = jsonObject.getString("data");
                JSONArray array = jsonObject.getJSONArray("data");
                // Each element of the "data" array is turned back into text and parsed into a
                // WithdrawalsProgressBean, then appended, so listData keeps the server's order.
                for (Object object : array) {
                    withBean = JSON.parseObject(object.toString(), WithdrawalsProgressBean.class);
                    listData.add(withBean);
                }
                notifyData();
            }
        }

        // Failures change no views, so the progress rows keep their layout defaults.
        @Override
        public void onFailed(int what) {

        }

        /**
         * 失败回调
         */
        @Override
        public void onFailed(int what, Response<String> response) {


        }

    };

    private void notifyData() {
        // An empty list hides the whole progress area. A non-empty list leaves llProgress's
        // visibility unchanged here.
        if (EmptyUtils.isEmpty(listData)){
            llProgress.setVisibility(View.GONE);
        }else {
                // The number of rows shown follows the number of steps. With 1 step, only
                // rlWithdrawalsSuccess shows step 0 and the other two rows are hidden with empty
                // text. With 2 steps, rlHandle also shows step 1. With 3 or more, all three rows
                // show steps 0 to 2 and any further steps are not displayed.
                switch (listData.size()){
                    case 1:
                        setWithdrawsProgress(rlWithdrawalsSuccess,txtViewContent,txtWithdrawalsSuccessTime,View.VISIBLE,listData.get(0).getStatus(),listData.get(0).getHandleTime());
                        setWithdrawsProgress(rlHandle,txtViewContentTime,txtHandleTime,View.GONE,"","");
                        setWithdrawsProgress(rlConfirmSuccess,txtViewContentConfirm,txtConfirmSuccessTime,View.GONE,"","");
                        break;
                    case 2:
                        setWithdrawsProgress(rlWithdrawalsSuccess,txtViewContent,txtWithdrawalsSuccessTime,View.VISIBLE,listData.get(0).getStatus(),listData.get(0).getHandleTime());
                        setWithdrawsProgress(rlHandle,txtViewContentTime,txtHandleTime,View.VISIBLE,listData.get(1).getStatus(),listData.get(1).getHandleTime());
                        setWithdrawsProgress(rlConfirmSuccess,txtViewContentConfirm,txtConfirmSuccessTime,View.GONE,"","");
                        break;
                    default:
                        if (listData.size()>=3){
                            setWithdrawsProgress(rlWithdrawalsSuccess,txtViewContent,txtWithdrawalsSuccessTime,View.VISIBLE,listData.get(0).getStatus(),listData.get(0).getHandleTime());
                            setWithdrawsProgress(rlHandle,txtViewContentTime,txtHandleTime,View.VISIBLE,listData.get(1).getStatus(),listData.get(1).getHandleTime());
                            setWithdrawsProgress(rlConfirmSuccess,txtViewContentConfirm,txtConfirmSuccessTime,View.VISIBLE,listData.get(2).getStatus(),listData.get(2).getHandleTime());
                        }
                        break;
                }
        }
    }

    /**
     * 进度条设置状态
     */
    private void setWithdrawsProgress(RelativeLayout view1,TextView view2,TextView view3,int visible,String viewStr,String timeStr) {
        String dateTime = null;
        // A non-empty time is reformatted as day/month hours:minutes. An empty or null time is
        // passed through as is, which is how the hidden rows get their time text cleared with "".
        if (!EmptyUtils.isEmpty(timeStr)){
            SimpleDateFormat formatTwo = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
            Date date = TimeUtils.string2Date(timeStr);
            dateTime = TimeUtils.date2String(date, formatTwo);
        }else {
            dateTime = timeStr;
        }
        // view1 is the row container, view2 the row's status label and view3 its time label.
        view1.setVisibility(visible);
        view2.setText(viewStr);
        view3.setText(dateTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_detail;
    }

    @Override
    protected void setListener() {

    }
}
