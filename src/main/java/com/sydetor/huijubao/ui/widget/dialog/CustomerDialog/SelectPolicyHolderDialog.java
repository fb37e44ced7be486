/*
 * A full-width list dialog for choosing one CustomerInfoBean. setArguments must be called before
 * the view is created, so initView can mark the bean at currentPosition as checked. Tapping a row
 * makes it the only checked bean, refreshes the list, reports the position through OnCallback and
 * dismisses. The cancel button reports onClickCancle and dismisses.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.entity.CustomerInfoBean;
import com.sydetor.huijubao.ui.adapter.SelectPolicyHolderAdapter;
import com.sydetor.huijubao.ui.widget.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectPolicyHolderDialog extends BaseFragmentDialog {
    private FragmentManager manager;
    /**
     * This field is filled by ButterKnife.bind in onCreateView and must not be used before then.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SelectPolicyHolderAdapter adapter;
    /**
     * This is the index of the checked row. It starts at 0 and is overwritten by setArguments and
     * by each row tap.
     */
    private int currentPosition = 0;//当前的item

    private List<CustomerInfoBean> listDatas = new ArrayList<>();

    /**
     * The call appends to listDatas rather than replacing it, so calling it twice duplicates rows.
     * The list is copied but the beans are shared, so checked flags set here also change the
     * caller's objects. When datas is not empty, currentPosition must be a valid index or initView
     * throws IndexOutOfBoundsException.
     */
    public SelectPolicyHolderDialog setArguments(FragmentManager manager, List<CustomerInfoBean> datas, int currentPosition) {
        this.manager = manager;
        listDatas.addAll(datas);
        this.currentPosition = currentPosition;
        return this;
    }

    public OnCallback mOnCallback;

    public SelectPolicyHolderDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_policy_holder, null);
        // bind must come before initView, which uses recyclerView.
        ButterKnife.bind(this, mView);
        setClick(R.id.cancle_btn);
        setCancelable(true);
        findViewById(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;  //添加动画
        initView();
        return mView;
    }

    private void initView() {
        // An empty list skips the initial check, so currentPosition is not used as an index.
        if (EmptyUtils.isNotEmpty(listDatas)) {
            listDatas.get(currentPosition).setChecked(true);
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds listDatas itself, so flag changes on those beans appear after a
        // notify.
        adapter = new SelectPolicyHolderAdapter(R.layout.item_select_policy_holder, listDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                // Clearing every flag before setting one keeps exactly one row checked. For
                // example, with three rows and row 0 checked, tapping row 2 leaves only row 2
                // checked.
                for (int i = 0; i < listDatas.size(); i++) {
                    listDatas.get(i).setChecked(false);
                }
                listDatas.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // Without a callback the tap only moves the check mark and the dialog stays open.
                if (EmptyUtils.isNotEmpty(mOnCallback)) {
                    mOnCallback.onClickConfirm(position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {

        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The id is compared against cancle_btn because that is the only view registered through
        // setClick.
        if (i == R.id.cancle_btn) {
            if (mOnCallback != null) {
                mOnCallback.onClickCancle();
            }
            dismiss();
        }
    }

    /**
     * The handlers have empty defaults, and onClickConfirm receives the tapped row's index in
     * listDatas.
     */
    public static class OnCallback {
        public void onClickCancle() {
        }

        public void onClickConfirm(int position) {
        }
    }

}
