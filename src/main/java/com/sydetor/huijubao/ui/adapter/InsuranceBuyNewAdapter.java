/*
 * Binds a list of insurance purchase form rows, each one of twelve item types, to their layouts
 * and copies what the user enters back into each row item, so the item list itself holds the form
 * state. convert switches on the item type. Text inputs write trimmed text and an isContent flag
 * through TextWatchers, checkboxes and radio groups write flags or option values, and picker rows
 * only display content and report clicks through the adapter's child click listener. The insurance
 * amount input and the premium rows are linked through the single callBack field. Binding a
 * premium row registers a callback, and every edit of the amount field calls it to recompute and
 * redraw the premium, so a premium row must be bound before amount edits can update it.
 */
package com.sydetor.huijubao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.huijubao.entity.InsuranceModleSectionsBean;
import com.sydetor.huijubao.ui.activity.WebViewOtherActivity;
import com.sydetor.huijubao.ui.wrapper.InsuranceBuyMultipleItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 投保写块新的适配器
 */

public class InsuranceBuyNewAdapter extends BaseMultiItemQuickAdapter<InsuranceBuyMultipleItem, BaseViewHolder> {

    /**
     * Read only by the notice row's link handler to start another activity; only the first
     * constructor sets it.
     */
    private Context context;
    private InsuranceModleSectionsBean bean;    //数据对象
    private CallBack callBack;//回调接口实例化
    private int moeyPosition;//保险金额下标记录
    private List<InsuranceBuyMultipleItem> data;

    /**
     * 构造方法
     *
     * @param data
     */
    public InsuranceBuyNewAdapter(List<InsuranceBuyMultipleItem> data, Context context) {
        // Type numbers 0 to 11 select the layouts below; type 11 reuses the layout of type 6, so
        // both bind the same view ids.
        super(data);
        this.data = data;
        this.context = context;
        addItemType(0, R.layout.item_insurance_buy_modle_01);
        addItemType(1, R.layout.item_insurance_buy_modle_02);
        addItemType(2, R.layout.item_insurance_buy_modle_03);
        addItemType(3, R.layout.item_insurance_buy_modle_04);
        addItemType(4, R.layout.item_insurance_buy_modle_05);
        addItemType(5, R.layout.item_insurance_buy_modle_06);
        addItemType(6, R.layout.item_insurance_buy_modle_07);
        addItemType(7, R.layout.item_insurance_buy_modle_08);
        addItemType(8, R.layout.item_insurance_buy_modle_09);
        addItemType(9, R.layout.item_insurance_buy_modle_10);
        addItemType(10, R.layout.item_insurance_buy_modle_11);
        addItemType(11, R.layout.item_insurance_buy_modle_07);  //被保人
    }

    /**
     * 构造方法
     *
     * @param data
     */
    public InsuranceBuyNewAdapter(List<InsuranceBuyMultipleItem> data, InsuranceModleSectionsBean bean) {
        // Same type-to-layout table as the first constructor, but keeps the sections bean instead
        // of a context.
        super(data);
        this.bean = bean;
        this.data = data;
        addItemType(0, R.layout.item_insurance_buy_modle_01);
        addItemType(1, R.layout.item_insurance_buy_modle_02);
        addItemType(2, R.layout.item_insurance_buy_modle_03);
        addItemType(3, R.layout.item_insurance_buy_modle_04);
        addItemType(4, R.layout.item_insurance_buy_modle_05);
        addItemType(5, R.layout.item_insurance_buy_modle_06);
        addItemType(6, R.layout.item_insurance_buy_modle_07);
        addItemType(7, R.layout.item_insurance_buy_modle_08);
        addItemType(8, R.layout.item_insurance_buy_modle_09);
        addItemType(9, R.layout.item_insurance_buy_modle_10);
        addItemType(10, R.layout.item_insurance_buy_modle_11);
        addItemType(11, R.layout.item_insurance_buy_modle_07);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceBuyMultipleItem item) {
        // Holders are not reused, so listeners and tags attached here stay with the one item they
        // were created for instead of firing for another row after scrolling.
        helper.setIsRecyclable(false); //禁止复用
        switch (item.getItemType()) {
            case 0:    //投保产品
                helper.setText(R.id.text_view1, "投保产品")
                        .setText(R.id.text_view_content1, item.getModleBean().getProductName());
                // Copies the product name into content so this fixed row carries its value the
                // same way the input rows do.
                item.setContent(item.getModleBean().getProductName()); //设置投保产品的content
                break;
            case 1:      //工雇提示
                helper.setText(R.id.text_view2, item.getSectionsBean().getTitle())
                        .setText(R.id.text_view_remind2, item.getSectionsBean().getInformation())
                        .setOnCheckedChangeListener(R.id.check_box2, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Checking shows the reminder block and stores "1" in isInfo;
                                // unchecking hides it and stores "0".
                                if (isChecked) {    //些事件后是靠数据源来更改模块的item实体类
                                    helper.setGone(R.id.ll_layout_remind2, true);
                                    item.getSectionsBean().setIsInfo("1");
                                } else {
                                    helper.setGone(R.id.ll_layout_remind2, false);
                                    item.getSectionsBean().setIsInfo("0");
                                }

                            }
                        });
                // The listener is already attached, so applying a checked state here runs it and
                // also shows the reminder block; CompoundButton notifies only on an actual change,
                // so applying unchecked to an unchecked box runs nothing.
                if (EmptyUtils.isNotEmpty(item.getSectionsBean().getIsInfo()) && "1".equals(item.getSectionsBean().getIsInfo())) {
                    helper.setChecked(R.id.check_box2, true);
                } else {
                    helper.setChecked(R.id.check_box2, false);
                }
                break;
            case 2:      //输入框
                helper.setText(R.id.text_view3, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_text3, item.getContent())
                        .addOnClickListener(R.id.image_view3);
                final EditText editText3 = helper.getView(R.id.edit_text3);
                editText3.setHint(item.getFieldsBean().getPlaceholder());
                // Removes the watcher from an earlier bind before setText, so restoring content
                // does not write back through it and watchers never pile up on one field.
                if (editText3.getTag() instanceof TextWatcher) {
                    editText3.removeTextChangedListener((TextWatcher) editText3.getTag());
                }
                editText3.setText(item.getContent());
                // Added after the text is restored, so binding alone never sets isContent; only a
                // later edit does.
                TextWatcher textWatcher1 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the field rather than s and stores the trimmed text.
                        String newStr = editText3.getText().toString().trim();
                        item.setContent(newStr);
                        item.setIsContent(true);
                    }
                };
                editText3.addTextChangedListener(textWatcher1);
                editText3.setTag(textWatcher1);
                //控制编辑框可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    editText3.setEnabled(false);
                } else {    //为可编辑
                    editText3.setEnabled(true);
                }
                break;
            case 3:      //输入框
                // Only the insurance amount field is switched to digits with a decimal point.
                if ("保险金额".equals(item.getFieldsBean().getDisplayName())) {
                    ((EditText) helper.getView(R.id.edit_view4)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                helper.setText(R.id.text_view4, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_view4, item.getContent());
                if ("保险费用".equals(item.getFieldsBean().getDisplayName()) || "应付金额".equals(item.getFieldsBean().getDisplayName())) {
                    // Each bound premium row replaces the adapter's only callback, so amount edits
                    // update the premium row that was bound last.
                    setOnCallBack(new CallBack()
                    {
                        @Override
                        public void setOnData(String data){
                            if(EmptyUtils.isNotEmpty(data)){    //有数据了
                                double moey = 0;
                                try {
                                    // Example: amount "10000" with rate 5 gives 10000 × 5 × 0.0001
                                    // = 5 for SINGLE_PRODUCT_TYPE, and 10000 × 5 = 50000 for any
                                    // other type.
                                    moey = Float.parseFloat(data);
                                    if("SINGLE_PRODUCT_TYPE".equals(item.getProductType())){    //保费小数点前移4位
                                        moey = moey*(item.getRate()*0.0001);
                                    }else{
                                        moey = moey*(item.getRate());
                                    }
                                    // A result below minMoney is replaced by minMoney itself.
                                    // Otherwise it goes through its string form and is rounded
                                    // half up to two decimals, so 50000 becomes "50000.00" and
                                    // 1.235 becomes "1.24".
                                    if(moey < item.getMinMoney()){
                                        item.setContent(item.getMinMoney()+"");
                                    }else{
                                        BigDecimal b2 = new BigDecimal(moey+"");
                                        BigDecimal b3 = b2.setScale(2,BigDecimal.ROUND_HALF_UP);
                                        item.setContent(b3+"");
                                    }
                                    // Writes through this premium row's own holder, which stays
                                    // bound to it because holders are not reused.
                                    helper.setText(R.id.edit_view4,item.getContent());
                                } catch (NumberFormatException e1) {
                                    item.setContent("");
                                    helper.setText(R.id.edit_view4,item.getContent());
                                }
                            }else{  //无数据
                                item.setContent("");
                                helper.setText(R.id.edit_view4,item.getContent());
                            }
                        }
                    });
                }
                final EditText editText4 = helper.getView(R.id.edit_view4);
                editText4.setHint(item.getFieldsBean().getPlaceholder());
                // Same watcher swap as the single input row: the previous watcher is dropped
                // before content is restored.
                if (editText4.getTag() instanceof TextWatcher) {
                    editText4.removeTextChangedListener((TextWatcher) editText4.getTag());
                }
                editText4.setText(item.getContent());
                TextWatcher textWatcher4 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Input rules for the amount field. Each rule applies itself by rewriting
                        // the text, which re-enters this watcher with the corrected value.
                        if ("保险金额".equals(item.getFieldsBean().getDisplayName())) {

                            if (s.toString().contains(".")) {
                                // More than two decimals are cut to two, so "12.345" becomes
                                // "12.34", and the cursor moves to the end.
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                    editText4.setText(s);
                                    editText4.setSelection(s.length());
                                }
                            }

                            // A lone "." becomes "0." with the cursor placed after the point.
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                editText4.setText(s);
                                editText4.setSelection(2);
                            }

                            // A leading zero may only be followed by ".", so "05" is cut back to
                            // "0".
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    editText4.setText(s.subSequence(0, 1));
                                    editText4.setSelection(1);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the field instead of s, so the stored text is the one left after
                        // any correction above.
                        String newStr = editText4.getText().toString().trim();
                        item.setContent(newStr);
                        item.setIsContent(true);
                        // Forwards every edit of the amount field, including an empty one, so the
                        // premium row is either recomputed or cleared.
                        if("保险金额".equals(item.getFieldsBean().getDisplayName()) && callBack != null){    //计算保费，判空处理
                            callBack.setOnData(newStr);
                        }
                    }
                };
                editText4.addTextChangedListener(textWatcher4);
                editText4.setTag(textWatcher4);
                //控制编辑框可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    editText4.setEnabled(false);
                } else {    //为可编辑
                    editText4.setEnabled(true);
                }
                // Runs after the isEdit check, so this result is the one that stays: an empty type
                // disables the field and any other type enables it.
                if(EmptyUtils.isEmpty(item.getFieldsBean().getType())){
                    editText4.setEnabled(false);
                }else{
                    editText4.setEnabled(true);
                }
                break;
            case 4:      //日期选择
                // The date row only shows content; taps on the content view are reported through
                // the adapter's child click listener.
                helper.setText(R.id.text_view5, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content5, item.getContent())
                        .addOnClickListener(R.id.text_view_content5)
                ;
                TextView textView5 = helper.getView(R.id.text_view_content5);
                textView5.setHint(item.getFieldsBean().getPlaceholder());
                //控制可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    textView5.setEnabled(false);
                } else {    //为可编辑
                    textView5.setEnabled(true);
                }

                break;
            case 5:      //输入+选择框
                // A one-element array lets the close listener reset the shared value from inside
                // the anonymous class.
                final String[] content = {item.getContent()};   //这里用数组是为了成员内部类得到final的数据源变量
                final EditText editText6 = helper.getView(R.id.edit_text6);
                editText6.setHint(item.getFieldsBean().getPlaceholder());
                helper.setText(R.id.text_view6, item.getFieldsBean().getDisplayName())
                        .setText(R.id.edit_text6, content[0])
                        .addOnClickListener(R.id.edit_text6);
                // The display name picks the codeKey under which this row's selected code is kept:
                // transportFromCode, transportToCode or transitCode.
                if ("起运地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transportFromCode");
                } else if ("目的地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transportToCode");
                } else if ("中转地".equals(item.getFieldsBean().getDisplayName())) {
                    item.setCodeKey("transitCode");
                    //处理删除事件
                    if (EmptyUtils.isNotEmpty(editText6.getText().toString().trim())) {
                        helper.setGone(R.id.image_close, true);
                        helper.getView(R.id.ll_root6).setBackgroundResource(R.color.overall_color_white);
                    } else {
                        helper.setGone(R.id.image_close, false);
                        helper.getView(R.id.ll_root6).setBackgroundResource(R.drawable.spinner_bg);
                    }
                }
                helper.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing resets the text, content and code together and restores the
                        // empty look.
                        content[0] = "";
                        item.setCode(""); //把code也清空
                        item.setContent(content[0]);
                        helper.setText(R.id.edit_text6, content[0]);
                        helper.setGone(R.id.image_close, false);
                        helper.getView(R.id.ll_root6).setBackgroundResource(R.drawable.spinner_bg);
                    }
                });
                //控制编辑框可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    editText6.setEnabled(false);
                } else {    //为可编辑
                    editText6.setEnabled(true);
                }
                break;
            case 6:      //选择框
                // Picker row: it only shows content and reports taps on it through the child click
                // listener.
                helper.setText(R.id.text_view7, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content7, item.getContent())
                        .addOnClickListener(R.id.text_view_content7)
                ;
                TextView textView7 = helper.getView(R.id.text_view_content7);
                textView7.setHint(item.getFieldsBean().getPlaceholder());
                //控制可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    textView7.setEnabled(false);
                } else {    //为可编辑
                    textView7.setEnabled(true);
                }

                break;
            case 7:      //保险费率
                double rat = item.getRate();
                // For SINGLE_PRODUCT_TYPE the stored rate is scaled by 0.01 and rounded to four
                // places, so rate 5 shows "0.05%", matching the 5 × 0.0001 factor in the premium
                // callback. Other types show the rate unchanged with "%" appended.
                if("SINGLE_PRODUCT_TYPE".equals(item.getProductType())){
                    BigDecimal b1 = new BigDecimal(item.getRate()*0.01+"");
                    BigDecimal b2 = b1.setScale(4,BigDecimal.ROUND_HALF_UP);
                    rat = b2.doubleValue();
                }
                helper.setText(R.id.text_view8, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content8, rat + "%")
                        .setText(R.id.text_view_txt8, "最小金额");
                // The minimum amount is shown rounded half up to a whole number, so 12.5 shows
                // "13".
                BigDecimal b = new BigDecimal(item.getMinMoney() + "");
                BigDecimal big = b.setScale(0, BigDecimal.ROUND_HALF_UP);
                helper.setText(R.id.text_view_txt_content8, big + "");
                break;
            // Only the first two options are used; a row without options binds nothing and
            // attaches no listener.
            case 8:      //RadioGroup块切换
                //初始化值
                if (!EmptyUtils.isEmpty(item.getFieldsBean().getOptions())) {
                    //判断只有一个单选框的特殊处理
                    helper.setText(R.id.text_view9, item.getFieldsBean().getDisplayName())
                            .setText(R.id.radio_button9, item.getFieldsBean().getOptions().get(0).getKey());
                    // The second radio button is shown only when a second option exists.
                    if (item.getFieldsBean().getOptions().size() > 1) {
                        helper.setGone(R.id.radio_button_oth9, true);
                        helper.setText(R.id.radio_button_oth9, item.getFieldsBean().getOptions().get(1).getKey());
                    } else {
                        helper.setGone(R.id.radio_button_oth9, false);
                    }

                    // Content selects the second option only when it equals that option's value.
                    // Anything else, including empty content, falls back to the first option and
                    // rewrites content to its value.
                    if (item.getFieldsBean().getOptions().size() > 1 && item.getContent().equals(item.getFieldsBean().getOptions().get(1).getValue())) {
                        helper.setChecked(R.id.radio_button_oth9, true);
                        item.setContent(item.getFieldsBean().getOptions().get(1).getValue() + "");
                    } else {
                        helper.setChecked(R.id.radio_button9, true);
                        item.setContent(item.getFieldsBean().getOptions().get(0).getValue() + "");
                    }
                    // Attached after the initial check, so binding does not run it; later changes
                    // write the chosen option's value into content.
                    RadioGroup radioGroup9 = helper.getView(R.id.radio_group9);
                    radioGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId){
                            switch (checkedId) {
                                case R.id.radio_button9:
                                    item.setContent(item.getFieldsBean().getOptions().get(0).getValue() + "");
                                    break;
                                case R.id.radio_button_oth9:
                                    item.setContent(item.getFieldsBean().getOptions().get(1).getValue() + "");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                break;
            case 9:      //WebView公告
                WebView webView9 = helper.getView(R.id.webView);
                // With a null base URL, the footer HTML is rendered as text/html in UTF-8.
                webView9.getSettings().setDefaultTextEncodingName("UTF-8");
                webView9.loadDataWithBaseURL(null, item.getFooterInfo(), "text/html", "UTF-8", null);
                //设置Web视图
                webView9.setWebViewClient(new WebViewClient() {
                    // Every link tapped in the notice opens WebViewOtherActivity with the URL
                    // under loadUrl; returning true keeps the embedded view from navigating
                    // itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        context.startActivity(new Intent(context, WebViewOtherActivity.class).putExtra("loadUrl", url));
                        return true;
                    }

                    // The remaining callbacks only defer to WebViewClient's defaults.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon)
                    {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url){
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                    {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
                    {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }
                });

                break;
            case 10:      //CheckBox卡片
                // Both the button and the content layout report taps through the adapter's child
                // click listener.
                helper.addOnClickListener(R.id.button_btn11)
                        .addOnClickListener(R.id.tll_layout_content11)
                ;
                // The stored state is applied before the listener is attached, so binding never
                // writes back into the item.
                if (item.isChecked()) {  //查询判断的情况
                    helper.setChecked(R.id.check_box11, true);
                } else {
                    helper.setChecked(R.id.check_box11, false);
                }
                // Mirrors every later check change into the item's checked flag.
                helper.setOnCheckedChangeListener(R.id.check_box11, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {    //些事件后是靠数据源来更改模块的item实体类
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }

                    }
                });
                break;
            case 11:      //被保人（选择框）
                // Uses the same layout and view ids as the picker row of type 6.
                helper.setText(R.id.text_view7, item.getFieldsBean().getDisplayName())
                        .setText(R.id.text_view_content7, item.getContent())
                        .addOnClickListener(R.id.text_view_content7)
                ;
                TextView textView71 = helper.getView(R.id.text_view_content7);
                textView71.setHint(item.getFieldsBean().getPlaceholder());
                //控制可编辑性
                if ("0".equals(item.getFieldsBean().getIsEdit())) { //0为不可编辑
                    textView71.setEnabled(false);
                } else {    //为可编辑
                    textView71.setEnabled(true);
                }

                break;
        }
    }

    /**
     * 获得保险金额的index下标
     * @return
     */
    public int getMoeyPosition(){
        return moeyPosition;
    }

    /**
     * 回调接口
     */
    public interface CallBack
    {
        /**
         * Called with the trimmed text of the amount field after every change to it.
         */
        void setOnData(String data);
    }

    /**
     *调用接口实例方法
     * @param callBack
     */
    public void setOnCallBack(CallBack callBack){
        // Replaces any earlier callback; the adapter holds only one at a time.
        this.callBack = callBack;
    }

}
