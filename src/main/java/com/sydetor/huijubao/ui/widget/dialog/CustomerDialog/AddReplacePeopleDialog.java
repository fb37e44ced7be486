/*
 * Collects a person's name, ID card number and job for one people type in a bottom sheet, either
 * to add a new person or to edit one already listed. setArguments must run before the view is
 * created, because initView reads typeListBean, and replacePeopleBean when set, to fill the title,
 * the type label, the job spinner and the fields. The spinner lists jobs in the same order as
 * getGroupInsuranceProductLimitList, so the position it returns on confirm indexes that list.
 * Cancel and a valid confirm report through OnCallback and dismiss; invalid input shows a toast
 * and keeps the dialog open.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.RegexUtils;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.entity.PeopleTypeBean;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.entity.ReplacePeopleBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog to add a person to a group policy type, or change one: name, ID card number and
 * the job chosen from the type's job list (getGroupInsuranceProductLimitList). Confirm checks the
 * input and reports onClickConfirm(name, idCard, index of the job in that list).
 */
public class AddReplacePeopleDialog extends BaseFragmentDialog {

    /**
     * Set by setOnCallback; while it is null the buttons only dismiss or validate.
     */
    public OnCallback mOnCallback;
    /**
     * Null in add mode; a non-null value switches initView to the edit title and prefilled fields.
     */
    private ReplacePeopleBean replacePeopleBean;
    /**
     * Must be non-null before onCreateView, since initView calls getName on it without a check.
     */
    private PeopleTypeListBean typeListBean;

    private EditText editName;
    private EditText editIdcard;
    private Spinner spinnerJob;

    /**
     * Adding a new person of the given type.
     */
    public AddReplacePeopleDialog setArguments(FragmentManager manager, Activity activity, PeopleTypeListBean typeListBean) {
        // A null person means add mode.
        return setArguments(manager, activity, null, typeListBean);
    }

    /**
     * Changing a person already listed; the fields start with that person's data.
     */
    public AddReplacePeopleDialog setArguments(FragmentManager manager, Activity activity,
                                               ReplacePeopleBean replacePeopleBean, PeopleTypeListBean typeListBean) {
        // Only the two beans are stored; manager and activity are not kept here.
        this.replacePeopleBean = replacePeopleBean;
        this.typeListBean = typeListBean;
        return this;
    }

    public AddReplacePeopleDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the window size is set later in onStart.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_replace_people, null);
        // Both ids are the ones handled in onClick below.
        setClick(R.id.txt_cancle);
        setClick(R.id.txt_confirm);
        setCancelable(true);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        // Runs after mView is assigned, since initView looks up views from this layout.
        initView();
        return mView;
    }

    private void initView() {
        editName = (EditText) findViewById(R.id.edit_name);
        editIdcard = (EditText) findViewById(R.id.edit_idcard);
        spinnerJob = (Spinner) findViewById(R.id.spinner_job);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtType = (TextView) findViewById(R.id.txt_people_type);

        txtTitle.setText(replacePeopleBean == null ? "添加人员" : "修改人员");
        txtType.setText(typeListBean.getName());

        // Exactly one label is added per limit entry, so spinner positions match list indexes.
        List<String> jobs = new ArrayList<>();
        // A null list leaves the spinner empty; confirm then gets position -1 and shows the
        // choose-a-job toast.
        if (typeListBean.getGroupInsuranceProductLimitList() != null) {
            for (PeopleTypeBean bean : typeListBean.getGroupInsuranceProductLimitList()) {
                String job = bean.getNickName();
                // The nickname is preferred, with the full name as fallback and "" if both are
                // missing, so no entry is skipped; e.g. entries with nicknames "" and "x" give
                // labels [first entry's full name, "x"].
                if (TextUtils.isEmpty(job)) {
                    job = bean.getFullname();
                }
                jobs.add(job == null ? "" : job);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, jobs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerJob.setAdapter(adapter);

        if (replacePeopleBean != null) {
            editName.setText(replacePeopleBean.getName());
            editIdcard.setText(replacePeopleBean.getIdcard());
            int position = replacePeopleBean.getSelectPosition();
            // A stored position outside the list, e.g. 5 with 3 jobs, is ignored and the spinner
            // keeps its default item.
            if (position >= 0 && position < jobs.size()) {
                spinnerJob.setSelection(position);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width; the height is kept from the window's current attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_cancle) {
            if (mOnCallback != null) {
                mOnCallback.onClickCancle();
            }
            dismiss();
        } else if (id == R.id.txt_confirm) {
            String name = editName.getText().toString().trim();
            // Upper-cased so the ID card number is checked and passed on with any letter in upper
            // case.
            String idCard = editIdcard.getText().toString().trim().toUpperCase();
            int position = spinnerJob.getSelectedItemPosition();
            // Checks run in order (name, 18- or 15-digit ID, job); the first failure shows its
            // toast and the dialog stays open.
            if (TextUtils.isEmpty(name)) {
                MyToast.show("请输入姓名");
            } else if (!RegexUtils.isIDCard18(idCard) && !RegexUtils.isIDCard15(idCard)) {
                MyToast.show("请输入正确的身份证号");
            } else if (position < 0) {
                MyToast.show("请选择工种");
            } else {
                if (mOnCallback != null) {
                    // The spinner position is passed as limitId.
                    mOnCallback.onClickConfirm(name, idCard, position);
                }
                dismiss();
            }
        }
    }

    /**
     * No-op defaults; override what is needed.
     */
    public static class OnCallback {
        /**
         * Called only from the cancel button; the back key or an outside touch dismisses without
         * it, since this class does not override onCancel.
         */
        public void onClickCancle() {
        }

        /**
         * @param limitId index of the chosen job in the type's getGroupInsuranceProductLimitList()
         */
        public void onClickConfirm(String name, String idCard, int limitId) {
        }
    }
}
