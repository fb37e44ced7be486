/*
 * Shows a full-screen filter panel for an income or order list. The user picks a date range,
 * product, status, customer type and insurer, and the edited FilterDataBean is handed back through
 * OnCallback. The caller must pass the FragmentManager and a Bundle holding a sign and the current
 * filter through setArguments before showing; initView copies that filter into the labels and the
 * three code fields. Each option row opens IncomeFilterListDialog on a cached list, or, when that
 * list is empty, first fetches it over NoHttp and opens the picker from onSucceed. Confirm writes
 * changes into the same bean, while reset clears every field and notifies the caller.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.DialogFilterInfoBean;
import com.sydetor.huijubao.entity.FilterDataBean;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.Wheel.MyDatePicker;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MyPopupDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog fragment whose state lives in the bound labels plus three code fields
 * (rebateStatusCode, customerType, insuranceCompanyId). The labels hold display names and the
 * fields hold the matching codes sent back on confirm.
 */
public class IncomeDetailFilterDialog extends BaseFragmentDialog
{
    /**
     * ButterKnife binds these views in onCreateView. Each spi TextView shows the chosen value of
     * one filter, and the ll row around it is the tap target whose id onClick switches on.
     */
    @BindView(R.id.rl_dialog_income_detail)
    RelativeLayout rlDialogIncomeDetail;
    @BindView(R.id.ll_dialog_income)
    LinearLayout llDialogIncome;
    @BindView(R.id.spi_from_time)
    TextView spiFromTime;
    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;
    @BindView(R.id.spi_to_time)
    TextView spiToTime;
    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;
    @BindView(R.id.spi_product_name)
    TextView spiProductName;
    @BindView(R.id.ll_product_name)
    LinearLayout llProductName;
    @BindView(R.id.spi_insurance_company)
    TextView spiInsuranceCompany;
    @BindView(R.id.ll_insure_company)
    LinearLayout llInsureCompany;
    @BindView(R.id.txt_reset)
    TextView txtReset;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    /**
     * These two titles are rewritten by initView depending on sign, so the same layout serves two
     * kinds of list.
     */
    @BindView(R.id.txt_dialog_status)
    TextView txtDialogStatus;
    @BindView(R.id.spi_rebate_status)
    TextView spiRebateStatus;
    @BindView(R.id.ll_rebate_status)
    LinearLayout llRebateStatus;
    @BindView(R.id.spi_customer_type)
    TextView spiCustomerType;
    @BindView(R.id.ll_customer_type)
    LinearLayout llCustomerType;
    @BindView(R.id.txt_dialog_data)
    TextView txtDialogData;

    /**
     * Read only by initView. When it is null, the labels start empty and bean is never assigned.
     */
    private Bundle bunde;
    /**
     * Used to show IncomeFilterListDialog from setDialogShow, so it must be set before any option
     * row is tapped.
     */
    private FragmentManager manager;
    /**
     * May stay null; both confirm and reset check it before calling.
     */
    public OnCallback mOnCallback;
    /**
     * Filter taken from the Bundle. On confirm it is changed in place and then passed to the
     * callback, so it also serves as the baseline for the "anything changed?" comparison.
     */
    private FilterDataBean bean;

    /**
     * Stores the manager in a field rather than in Fragment arguments. Chaining returns this so it
     * can be followed by setOnCallback and show.
     */
    public IncomeDetailFilterDialog setArguments(FragmentManager manager)
    {
        this.manager = manager;
        return this;
    }

    /**
     * Same as above but also keeps the Bundle that initView reads for sign and
     * orderFilterDataBean.
     */
    public IncomeDetailFilterDialog setArguments(FragmentManager manager, Bundle bunde)
    {
        this.manager = manager;
        this.bunde = bunde;
        return this;
    }

    /**
     * OnCallback is a class with empty defaults, so the listener overrides only the methods it
     * needs.
     */
    public IncomeDetailFilterDialog setOnCallback(OnCallback listener)
    {
        this.mOnCallback = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent, so the dialog window's size comes from onStart rather than
        // from the container.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_income_detail_filter, null);
        ButterKnife.bind(this, mView);
        // These eight ids are exactly the cases handled in onClick.
        setClick(R.id.txt_reset);
        setClick(R.id.txt_confirm);
        setClick(R.id.ll_time_from);
        setClick(R.id.ll_time_to);
        setClick(R.id.ll_product_name);
        setClick(R.id.ll_rebate_status);
        setClick(R.id.ll_customer_type);
        setClick(R.id.ll_insure_company);
        setCancelable(true);
        setListener();
        // The window animation is set here, before the dialog is first drawn, so it applies to the
        // entry transition.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOtherRight;
        // Must run after ButterKnife.bind because it writes into the bound TextViews.
        initView();
        return mView;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener()
    {
        // Returning true consumes every touch on this view, so those touches are not handled
        // further.
        rlDialogIncomeDetail.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
        // Any touch event here dismisses the dialog right away, already on the first down event;
        // returning false leaves the event unconsumed.
        llDialogIncome.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                dismiss();
                return false;
            }
        });
    }

    private void initView()
    {
        if (null != bunde)
        {
            // The value is unboxed to int. Sign 0 gives the rebate/customer-type variant and sign
            // 1 the policy-status/data-source variant; other values change neither title.
            int sign = (int) bunde.get("sign");
            bean = (FilterDataBean) bunde.getSerializable("orderFilterDataBean");

            // For sign 0 the status and customer-type lists are filled locally, so tapping those
            // rows opens the picker without a network call. For sign 1 they stay empty and are
            // fetched on first tap.
            switch (sign)
            {
                case 0:
                    txtDialogStatus.setText("返佣状态");
                    txtDialogData.setText("客户类型");
                    rebateStatusList.add(getFilterInfo("COMMISSION_OK", "已返佣"));
                    rebateStatusList.add(getFilterInfo("COMMISSION_NO", "未返佣"));
                    // The customer types offered depend on the current role. For example, role
                    // AGENT_LEVEL_ONE yields two entries (AGENT_LEVEL_TWO and END_USER), while a
                    // role matching none of the three branches leaves the list empty, so it is
                    // fetched from the server instead.
                    if ("BD".equals(AppDataService.getInstance().getRole()))
                    {
                        customerTypeList.add(getFilterInfo("AGENT_LEVEL_ONE", "代理"));
                        customerTypeList.add(getFilterInfo("END_USER", "直客"));
                    } else if ("AGENT_LEVEL_ONE".equals(AppDataService.getInstance().getRole()))
                    {
                        customerTypeList.add(getFilterInfo("AGENT_LEVEL_TWO", "代理"));
                        customerTypeList.add(getFilterInfo("END_USER", "直客"));
                    } else if ("AGENT_LEVEL_TWO".equals(AppDataService.getInstance().getRole()))
                    {
                        customerTypeList.add(getFilterInfo("END_USER", "直客"));
                    }
                    break;
                case 1:
                    txtDialogStatus.setText("保单状态");
                    txtDialogData.setText("数据来源");
                    break;

            }
            //设置时间
            spiFromTime.setText(bean.getStartDateStr());
            spiToTime.setText(bean.getEndDateStr());
            //设置产品名称
            spiProductName.setText(bean.getProductName());
            //设置状态
            spiRebateStatus.setText(bean.getStatusName());
            // The codes are copied alongside the names, so confirming without touching a row sends
            // back the same codes.
            rebateStatusCode = bean.getStatusCode();
            //设置客户类型
            spiCustomerType.setText(bean.getOrderFromName());
            customerType = bean.getOrderFrom();
            //设置保险公司
            spiInsuranceCompany.setText(bean.getCompanyName());
            insuranceCompanyId = bean.getInsurerId();
        }

    }

    /**
     * Builds a local option entry with only code and name set. Name is what the picker shows and
     * code is what gets stored on selection.
     */
    private DialogFilterInfoBean getFilterInfo(String code, String name)
    {
        DialogFilterInfoBean dialogFilterInfoBean = new DialogFilterInfoBean();
        dialogFilterInfoBean.setCode(code);
        dialogFilterInfoBean.setName(name);
        return dialogFilterInfoBean;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.overall_color_tran)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }


    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ll_time_from:
                View fromView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_select_layout, null);
                // isFromTo false marks this as the start date, which must not be later than the
                // end date.
                showTimePopup(fromView, spiFromTime, false, false);
                break;
            case R.id.ll_time_to:
                View toView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_select_layout, null);
                // isFromTo true marks this as the end date, which must not be earlier than the
                // start date.
                showTimePopup(toView, spiToTime, true, false);
                break;
            case R.id.ll_customer_type:
                // An empty list means it has not been loaded yet, so it is fetched and the picker
                // is shown from onSucceed; otherwise the cached list is shown directly. The number
                // passed to setDialogShow selects how entries are labelled and which field a
                // selection updates.
                if (0 >= customerTypeList.size())
                {
                    getCustomerTypeList();
                } else
                {
                    setDialogShow(customerTypeList, 2);
                }

                break;
            case R.id.ll_insure_company:
                if (0 >= companyList.size())
                {
                    getCompanyList();
                } else
                {
                    setDialogShow(companyList, 3);
                }
                break;
            case R.id.ll_product_name:
                if (0 >= productNameList.size())
                {
                    getProductNameList();
                } else
                {
                    setDialogShow(productNameList, 0);
                }

                break;
            case R.id.ll_rebate_status:
                if (0 >= rebateStatusList.size())
                {
                    getRebateStatusList();
                } else
                {
                    setDialogShow(rebateStatusList, 1);
                }

                break;
            case R.id.txt_confirm:
                // All values are read back from the labels, so whatever the pickers or reset last
                // wrote is what gets compared and saved.
                String startTime = spiFromTime.getText().toString().trim();
                String endTime = spiToTime.getText().toString().trim();
                String productName = spiProductName.getText().toString().trim();
                String RebateStatus = spiRebateStatus.getText().toString().trim();
                String CustomerType = spiCustomerType.getText().toString().trim();
                String Company = spiInsuranceCompany.getText().toString().trim();
                // 只有筛选条件有修改时才回调
                if (!(startTime.equals(bean.getStartDateStr())
                        && endTime.equals(bean.getEndDateStr())
                        && productName.equals(bean.getProductName())
                        && RebateStatus.equals(bean.getStatusName())
                        && CustomerType.equals(bean.getOrderFromName())
                        && Company.equals(bean.getCompanyName())))
                {
                    // Writes the names and the cached codes into the shared bean before notifying,
                    // so the listener sees the updated filter.
                    bean.setStartDateStr(startTime);
                    bean.setEndDateStr(endTime);
                    bean.setProductName(productName);
                    bean.setStatusName(RebateStatus);
                    bean.setStatusCode(rebateStatusCode);
                    bean.setOrderFromName(CustomerType);
                    bean.setOrderFrom(customerType);
                    bean.setCompanyName(Company);
                    bean.setInsurerId(insuranceCompanyId);
                    if (null != mOnCallback)
                    {
                        mOnCallback.onClickConfirm(bean);
                    }
                }
                // Dismisses whether or not anything changed.
                dismiss();
                break;
            // Reset clears the texts together with rebateStatusCode, customerType and
            // insuranceCompanyId. A later confirm therefore sends empty names together with
            // empty codes.
            case R.id.txt_reset:
                // Reset does not dismiss, so the user stays in the panel after the caller is
                // notified.
                reSet();
                if (null != mOnCallback)
                {
                    mOnCallback.onClickReset();
                }
                break;

        }
    }

    /**
     * Caches of picker options. An empty list triggers a fetch on tap, and onSucceed appends each
     * response entry and then shows the picker.
     */
    private List<MainProcNewBean> productNameList = new ArrayList<>();
    private List<DialogFilterInfoBean> rebateStatusList = new ArrayList<>();
    private List<DialogFilterInfoBean> customerTypeList = new ArrayList<>();
    private List<DialogFilterInfoBean> companyList = new ArrayList<>();
    /**
     * Codes of the current selection, kept in step with the labels by the picker callback,
     * initView and reSet. 0 and "" stand for no selection.
     */
    private String rebateStatusCode = "";
    private String customerType = "";
    private int insuranceCompanyId = 0;

    //网络获取产品名称列表
    private void getProductNameList()
    {
        // Clearing first means a repeated fetch replaces the list instead of appending to it.
        productNameList.clear();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET);
        // The first argument is the request code that onSucceed switches on to decide which list
        // to fill.
        request(2, request, onResponseListener, false, true);
    }

    //获取状态列表
    private void getRebateStatusList()
    {
        rebateStatusList.clear();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_SELECT, RequestMethod.GET);
        request.add("group", "ORDER_STATUS");
        // Status options come from the same select endpoint as customer types; only the group
        // parameter differs.
        request(32, request, onResponseListener, false, true);
    }

    //获取客户类型list
    private void getCustomerTypeList()
    {
        customerTypeList.clear();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURE_SELECT, RequestMethod.GET);
        request.add("group", "ORDER_FROM");
        request(33, request, onResponseListener, false, true);
    }

    //获取保险公司列表
    private void getCompanyList()
    {
        companyList.clear();
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INSURECOMPANY_FIND, RequestMethod.GET);
        request(24, request, onResponseListener, false, true);

    }

    private HttpListener<String> onResponseListener = new HttpListener<String>()
    {
        @Override
        public void onSucceed(int what, Response<String> response)
        {
            // Every response is expected to be a JSON object with a data array. Each element is
            // turned back into a string and parsed into the matching bean type.
            String jsonAll = response.get();
            JSONObject object = JSON.parseObject(jsonAll);
            JSONArray array = object.getJSONArray("data");
            switch (what)
            {
                case 32:
                    // An empty array still opens the picker, just with no rows.
                    if (array.size() > 0)
                    {
                        for (Object json : array)
                        {
                            DialogFilterInfoBean bean = JSON.parseObject(json.toString(), DialogFilterInfoBean.class);
                            rebateStatusList.add(bean);
                        }
                    }
                    // Flag 1 routes selection to the rebate status label and rebateStatusCode.
                    setDialogShow(rebateStatusList, 1);
                    break;
                case 33:
                    if (array.size() > 0)
                    {
                        for (Object json : array)
                        {
                            DialogFilterInfoBean bean = JSON.parseObject(json.toString(), DialogFilterInfoBean.class);
                            customerTypeList.add(bean);
                        }
                    }
                    setDialogShow(customerTypeList, 2);
                    break;
                case 24:
                    if (array.size() > 0)
                    {
                        for (Object json : array)
                        {
                            DialogFilterInfoBean bean = JSON.parseObject(json.toString(), DialogFilterInfoBean.class);
                            companyList.add(bean);
                        }
                    }
                    setDialogShow(companyList, 3);
                    break;
                case 2:
                    if (array.size() > 0)
                    {
                        for (Object json : array)
                        {
                            MainProcNewBean bean = JSON.parseObject(json.toString(), MainProcNewBean.class);
                            productNameList.add(bean);
                        }
                    }
                    setDialogShow(productNameList, 0);
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response)
        {

        }

        @Override
        public void onFailed(int what)
        {

        }
    };

    /**
     * Flag selects both how entries are labelled and which field a selection updates: 0 product, 1
     * status, 2 customer type, 3 insurer. The raw List is cast per flag, so the list type must
     * match the flag.
     */
    private void setDialogShow(final List list, final int flag)
    {
        // Labels are added in list order, so a picker position maps straight back to
        // list.get(position).
        List<String> stringList = new ArrayList();
        if (0 == flag)
        {
            for (int i = 0; i < list.size(); i++)
            {
                stringList.add(((MainProcNewBean) list.get(i)).getProductName());
            }
        } else if (1 == flag || 2 == flag)
        {
            for (int i = 0; i < list.size(); i++)
            {
                stringList.add(((DialogFilterInfoBean) list.get(i)).getName());
            }
        } else if (3 == flag)
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Insurers are listed by full name when one is present, otherwise by short name.
                String fullName = ((DialogFilterInfoBean) list.get(i)).getFull_name();
                if (EmptyUtils.isNotEmpty(fullName))
                {
                    stringList.add(fullName);
                } else
                {
                    stringList.add(((DialogFilterInfoBean) list.get(i)).getShortName());
                }
            }
        }
        // A new picker is created on each tap; its callback writes the selection into the label
        // and the matching code field.
        new IncomeFilterListDialog().setArguments(manager, stringList).setOnCallback(new IncomeFilterListDialog.OnCallback()
        {
            @Override
            public void onClickConfirm(int posotion)
            {
                super.onClickConfirm(posotion);
                switch (flag)
                {
                    case 0:
                        // A product pick only changes the label, so confirm carries just the
                        // product name.
                        spiProductName.setText(((MainProcNewBean) list.get(posotion)).getProductName());
                        break;
                    case 1:
                        spiRebateStatus.setText(((DialogFilterInfoBean) list.get(posotion)).getName());
                        rebateStatusCode = ((DialogFilterInfoBean) list.get(posotion)).getCode();
                        LogUtil.e("--------------------rebateStatusCode", rebateStatusCode);
                        break;
                    case 2:
                        spiCustomerType.setText(((DialogFilterInfoBean) list.get(posotion)).getName());
                        customerType = ((DialogFilterInfoBean) list.get(posotion)).getCode();
                        break;
                    case 3:
                        // The label takes the short name even when the picker row showed the full
                        // name, and the insurer id becomes the code.
                        spiInsuranceCompany.setText(((DialogFilterInfoBean) list.get(posotion)).getShortName());
                        insuranceCompanyId = ((DialogFilterInfoBean) list.get(posotion)).getId();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClickCancle()
            {
                super.onClickCancle();
            }
        }).show(manager);
    }

    /**
     * Listener type with no-op defaults. onClickConfirm(FilterDataBean) is called after a changed
     * confirm, and onClickReset after reset.
     */
    public static class OnCallback
    {
        public void onClickConfirm()
        {

        }

        public void onClickConfirm(FilterDataBean bean)
        {

        }


        public void onClickReset()
        {
        }
    }

    /**
     * Clears the labels and the codes together, so each label and its code stay in step at
     * empty/0.
     */
    private void reSet()
    {
        spiFromTime.setText("");
        spiToTime.setText("");
        spiProductName.setText("");
        spiRebateStatus.setText("");
        spiCustomerType.setText("");
        spiInsuranceCompany.setText("");
        rebateStatusCode = "";
        customerType = "";
        insuranceCompanyId = 0;
    }

    /**
     * 弹出时间选择框
     *
     * @param dialogView
     * @param view
     * @param isFromTo   时间为from还是to
     * @param showTime   是否显示具体时间
     */
    public void showTimePopup(View dialogView, final View view, final boolean isFromTo, final boolean showTime)
    {
        // Opens a wheel date picker in a bottom popup and, on confirm, writes the chosen date into
        // view after checking it against the other end of the range.
        final MyDatePicker date = (MyDatePicker) dialogView.findViewById(R.id.select_date);
        date.showTime(showTime); // 是否显示时间
        dialogView.invalidate();
        date.setOnChangeListener(new MyDatePicker.OnChangeListener()
        {// 滚轮日期改变监听
            @Override
            public void onChange(int year, int month, int day, int hour, int min, int sec)
            {
                String result = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
            }

            @Override
            public void onChange(int year, int month, int day, int hour, int min)
            {
            }
        });

        // The popup spans the screen width and slides in from the bottom; confirm and cancel
        // arrive through the listener set below.
        final MyPopupDialog dateDlg = MyPopupDialog.getPopupDialog();
        dateDlg.showPopupDialog(getContext(), dialogView, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dateDlg.showDlg();
        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener()
        {
            @Override
            public void confirmDlg(View clickedView)
            {

                String result;
                if (showTime)
                {
                    result = date.getWheelDate();
                } else
                {
                    // Without time, only the first ten characters are kept, the yyyy-MM-dd part
                    // that the comparison below parses.
                    result = date.getWheelDate().substring(0, 10);
                }
                // Both sides of the range check are parsed with the same pattern, so they are
                // compared in millis at day precision.
                long selectedMillis = TimeUtils.string2Millis(result, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

                // Picking the end date: it is checked against the current start label, if one is
                // set.
                if (isFromTo)//起始时间不能大于终止时间
                {
                    String spiTime = spiFromTime.getText().toString().trim();
                    if (null != spiTime && true == EmptyUtils.isNotEmpty(spiTime))
                    {
                        long limitMillis = TimeUtils.string2Millis(spiTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        // The test is strict, so an end date equal to the start date is accepted;
                        // only an earlier one is rejected, with the popup left open.
                        if (selectedMillis < limitMillis)
                        {
                            MyToast.show("终止日期必须大于起始日期！");
                        } else
                        {
                            if (view instanceof EditText)
                            {
                                ((EditText) view).setText(result);
                            } else if (view instanceof TextView)
                            {
                                ((TextView) view).setText(result);
                            }
                            dateDlg.dismiss();
                        }
                    } else
                    {
                        // With no start date yet there is nothing to check, so the choice is
                        // accepted directly.
                        if (view instanceof EditText)
                        {
                            ((EditText) view).setText(result);
                        } else if (view instanceof TextView)
                        {
                            ((TextView) view).setText(result);
                        }
                        dateDlg.dismiss();
                    }

                } else
                {
                    // Picking the start date: it is checked against the current end label, if one
                    // is set.
                    String spiTime = spiToTime.getText().toString().trim();
                    if (null != spiTime && true == EmptyUtils.isNotEmpty(spiTime))
                    {
                        long limitMillis = TimeUtils.string2Millis(spiTime, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        // A start after the end is rejected and the popup stays open; the same day
                        // is accepted.
                        if (selectedMillis > limitMillis)
                        {
                            MyToast.show("终止日期必须大于起始日期！");
                        } else
                        {
                            if (view instanceof EditText)
                            {
                                ((EditText) view).setText(result);
                            } else if (view instanceof TextView)
                            {
                                ((TextView) view).setText(result);
                            }
                            dateDlg.dismiss();
                        }
                    } else
                    {
                        if (view instanceof EditText)
                        {
                            ((EditText) view).setText(result);
                        } else if (view instanceof TextView)
                        {
                            ((TextView) view).setText(result);
                        }
                        dateDlg.dismiss();
                    }
                }
            }

            @Override
            public void cancleDlg(View view)
            {
                // Cancel closes the popup without touching the label.
                dateDlg.dismiss();
            }
        });

    }


}
