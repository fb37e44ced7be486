/*
 * Screen for buying an insurance product: it shows the product received in the starting intent,
 * lets the user choose a policy holder, and submits the order. Two presenters serve it. The insure
 * presenter sends the order and answers through onNext(int, String). The account presenter loads
 * customers, which come back through onNext(int, CustomerInfoListBean) or onNextBelong and feed
 * the selection dialog. The chosen holder lives in customerBean and position, written by the
 * dialog callbacks and read by btnSubmit. A successful order opens the policy list and finishes
 * screens; an error response with status 401 opens the login screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.AndroidBugWorkaround;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.mvp.accountmanager.presenter.impl.AccountManagerPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.accountmanager.view.AccountManagerView;
import com.sydetor.huijubao.ui.mvp.insurebuynp.presenter.impl.InsureBuyNPPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.insurebuynp.view.InsureBuyNPView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectPolicyHolderDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class InsureBuyNPActivity extends BaseCommonSecondActivity<InsureBuyNPView,
        AccountManagerView,
        InsureBuyNPPresenterImplImpl,
        AccountManagerPresenterImplImpl> implements InsureBuyNPView,AccountManagerView {

    /**
     * Title bar root, handed to AppUI in initTitle; topColor and bgColor below are the title text
     * and bar colors.
     */
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindString(R.string.insure_buy_np)
    String insureBuyNp;

    @BindView(R.id.tll_layout_content11)
    LinearLayout tllLayoutContent11;
    @BindView(R.id.edit_view7)
    TextView editView7;
    @BindView(R.id.edit_view8)
    TextView editView8;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.text_view3)
    TextView textView3;
    @BindView(R.id.text_view4)
    TextView textView4;
    @BindView(R.id.text_view5)
    TextView textView5;
    @BindView(R.id.text_view6)
    TextView textView6;
    @BindView(R.id.text_view7)
    TextView textView7;
    @BindView(R.id.text_view8)
    TextView textView8;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;
    @BindView(R.id.ll_layout7)
    LinearLayout llLayout7;
    @BindView(R.id.ll_layout8)
    LinearLayout llLayout8;
    @BindView(R.id.ll_layout11)
    LinearLayout llLayout11;
    @BindView(R.id.edit_view1)
    EditText editView1;
    @BindView(R.id.edit_view2)
    EditText editView2;
    @BindView(R.id.edit_view3)
    EditText editView3;
    @BindView(R.id.edit_view5)
    EditText editView5;
    @BindView(R.id.edit_view6)
    EditText editView6;
    @BindView(R.id.check_box11)
    CheckBox checkBox11;
    @BindView(R.id.button_btn11)
    Button buttonBtn11;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.ll_layout_content5)
    LinearLayout llLayoutContent5;
    @BindView(R.id.ll_layout_content6)
    LinearLayout llLayoutContent6;
    @BindView(R.id.ll_layout_content7)
    LinearLayout llLayoutContent7;
    @BindView(R.id.ll_layout_content8)
    LinearLayout llLayoutContent8;
    @BindView(R.id.text_view_content)
    TextView textViewContent;
    @BindView(R.id.text_view_content4)
    TextView textViewContent4;
    /**
     * Read from the intent extra "mainProcNewBean" in initData; supplies the product name, id and
     * type used on submit.
     */
    private MainProcNewBean mainProcNewBean;
    private InsureBuyNPPresenterImplImpl insureBuyNPPresenter;
    private AccountManagerPresenterImplImpl accountManagerPresenter;

    /**
     * Options shown in the holder dialog. Index 0 is always the current user and the loaded
     * customers follow, so a dialog index maps directly into this list.
     */
    private List<CustomerInfoBean> list = new ArrayList<>();
    private CustomerInfoListBean listBean;
    /**
     * Last confirmed dialog index, passed back to the next dialog as its initial selection; starts
     * at 0, the current user.
     */
    private int position = 0;
    /**
     * Null until the user confirms a choice; btnSubmit then falls back to the logged-in user's id.
     */
    private CustomerInfoBean customerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind runs after setContentView so views exist, initView needs topView,
        // and initData fills text views that must already be bound.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AndroidBugWorkaround.assistActivity(this);
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initTitle();
    }


    private void initTitle() {
        // topView must be bound before the left, background, title and right parts are set on it.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure_buy_np;
    }

    @Override
    public void initData() {
        // Expects a serialized MainProcNewBean under this key; the product label and the later
        // submit both read from it.
        mainProcNewBean = (MainProcNewBean) getIntent().getSerializableExtra("mainProcNewBean");
        textViewContent.setText(mainProcNewBean.getProductName());
        // Until a holder is picked, the holder label shows the logged-in user's name, matching the
        // default id used in btnSubmit.
        textViewContent4.setText(AppDataService.getInstance().getUserBean().getUserName());

    }

    @Override
    protected void setListener() {

    }

    @OnClick(R.id.button_btn11)
    public void btnSubmit() {
        // Drops a repeated tap so a quick double press does not send two orders.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        String userId = "" + AppDataService.getInstance().getUserId();
        // Defaults the holder id to the user's own id. If a holder was picked, that customer's id
        // replaces it. Example: user id 42 with no choice sends "42"; choosing a customer with id
        // 7 sends "7".
        String id = userId;
        if (EmptyUtils.isNotEmpty(customerBean)) {
            id = "" + customerBean.getId();
        }
        // Checks run in this order and stop at the first failure: name empty, phone empty, phone
        // not exactly 11 characters, agreement box unchecked. Only when all pass is the order
        // sent.
        if (EmptyUtils.isEmpty(editView1.getText().toString().trim())) {
            MyToast.show("请填写投保人名称");
        } else if (EmptyUtils.isEmpty(editView3.getText().toString().trim())) {
            MyToast.show("请填写投保人手机号");
        } else if (editView3.getText().toString().trim().length() != 11) {
            MyToast.show("请填写正确的投保人手机号");
        } else if (checkBox11.isChecked()) {
            // Sends the trimmed name and phone with the product id and type from the intent bean;
            // the result comes back through onNext(int, String) or onError.
            insureBuyNPPresenter.submitInsure(128, id, mainProcNewBean.getProductId(),
                    mainProcNewBean.getProductType(), editView1.getText().toString().trim(), editView3.getText().toString().trim(), true);
        } else {
            MyToast.show("请先阅读并同意保险协议");
        }
    }

    /**
     * 获取所属关系
     */
    @OnClick(R.id.text_view_content4)
    public void getBelong() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Loads the customer list; the reply arrives in onNext(int, CustomerInfoListBean) or
        // onNextBelong, which opens the holder dialog.
        accountManagerPresenter.getData(2, 1, 100000000, true);
    }

    @Override
    protected InsureBuyNPPresenterImplImpl createPresenter() {
        // Kept in a field as well as returned, so click handlers and onDestroy can reach this
        // presenter directly.
        insureBuyNPPresenter = new InsureBuyNPPresenterImplImpl(this);
        return insureBuyNPPresenter;
    }

    @Override
    protected AccountManagerPresenterImplImpl createPresenter1() {
        accountManagerPresenter = new AccountManagerPresenterImplImpl(this);
        return accountManagerPresenter;
    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void showLoadingView() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onNext(int what, String data) {
        // Shows the server's message, opens the policy list tagged with origin "NP", then closes
        // screens through payFinish.
        MyToast.show(data);
        startActivity(new Intent(this, MyPolicyNewActivity.class).putExtra("origin", "NP"));
        payFinish();
    }

    @Override
    public void onNext(int what, CustomerInfoListBean bean) {
        // Rebuilds the options on every load: clearing first stops entries from a previous load
        // from piling up.
        listBean = bean;
        list.clear();
        if (EmptyUtils.isNotEmpty(bean)) {
            // the current user is offered as the first policy holder
            CustomerInfoBean bean1 = new CustomerInfoBean();
            bean1.setUserName(AppDataService.getInstance().getUserBean().getUserName());
            bean1.setId(AppDataService.getInstance().getUserBean().getId());
            bean1.setMobile(AppDataService.getInstance().getUserBean().getMobile());
            list.add(bean1);
            list.addAll(listBean.getEntitys());
            // Opens the dialog with the last confirmed index preselected. Example: with options
            // [current user, A, B], confirming index 2 sets customerBean to B, shows B's name, and
            // makes btnSubmit send B's id.
            new SelectPolicyHolderDialog().setArguments(getSupportFragmentManager(), list, position)
                    .setOnCallback(new SelectPolicyHolderDialog.OnCallback() {
                        @Override
                        public void onClickCancle() {
                            super.onClickCancle();
                        }

                        @Override
                        public void onClickConfirm(int position) {
                            super.onClickConfirm(position);
                            // A second confirm that follows too quickly is dropped and leaves the
                            // earlier selection in place.
                            if (CommonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // Written through the outer instance because the callback's own
                            // parameter has the same name.
                            InsureBuyNPActivity.this.position = position;
                            customerBean = list.get(position);
                            textViewContent4.setText(customerBean.getUserName());
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onNextBelong(int i, CustomerInfoListBean bean) {
        // Same handling as onNext(int, CustomerInfoListBean): the current user comes first, then
        // the loaded customers, and a confirmed index updates customerBean, position and the
        // label.
        listBean = bean;
        list.clear();
        if (EmptyUtils.isNotEmpty(bean)) {
            CustomerInfoBean bean1 = new CustomerInfoBean();
            bean1.setUserName(AppDataService.getInstance().getUserBean().getUserName());
            bean1.setId(AppDataService.getInstance().getUserBean().getId());
            bean1.setMobile(AppDataService.getInstance().getUserBean().getMobile());
            list.add(bean1);
            list.addAll(listBean.getEntitys());
            new SelectPolicyHolderDialog().setArguments(getSupportFragmentManager(), list, position)
                    .setOnCallback(new SelectPolicyHolderDialog.OnCallback() {
                        @Override
                        public void onClickCancle() {
                            super.onClickCancle();
                        }

                        @Override
                        public void onClickConfirm(int position) {
                            super.onClickConfirm(position);
                            if (CommonUtils.isFastDoubleClick()) {
                                return;
                            }
                            InsureBuyNPActivity.this.position = position;
                            customerBean = list.get(position);
                            textViewContent4.setText(customerBean.getUserName());
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    private void payFinish() {
        // Asks the application to finish other activities, passing MainActivity.class, then closes
        // this screen too.
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        JSONObject jsonObject;
        // Reads the raw response body as JSON. Only a body with a non-null "status" field is
        // checked further; anything else is ignored.
        jsonObject = JSON.parseObject(response.get());
        if (jsonObject != null && jsonObject.getInteger("status") != null) {
            // Unboxing is safe here because the null check above already passed.
            int status = jsonObject.getInteger("status");
            if (401 == status) {
                //重新登录
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both presenters' pending requests so no reply reaches this screen after it is
        // destroyed, then drops the references.
        super.onDestroy();
        insureBuyNPPresenter.stopRequestQueue();
        accountManagerPresenter.stopRequestQueue();
        insureBuyNPPresenter = null;
        accountManagerPresenter = null;
    }

}
