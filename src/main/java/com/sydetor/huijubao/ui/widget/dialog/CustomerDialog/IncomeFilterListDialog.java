/*
 * A fragment dialog that shows a list of strings on a wheel picker and reports which index the
 * user confirmed. The caller passes the list through setArguments before the view is created.
 * onCreateView inflates and binds the layout, routes the cancel and confirm buttons to onClick,
 * then loads the list into the wheel. Wheel scrolling updates currentPosition. Confirm hands that
 * index to the callback, cancel calls onClickCancle, and both then dismiss. onStart widens the
 * window to the full display width.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;
import com.sydetor.huijubao.ui.adapter.IncomeFilterListAdapter;
import com.sydetor.huijubao.ui.widget.loopview.LoopView;
import com.sydetor.huijubao.ui.widget.loopview.OnItemSelectedListener;

import java.util.List;

public class IncomeFilterListDialog extends BaseFragmentDialog {
    /**
     * Optional; when null, both buttons only dismiss the dialog.
     */
    public OnCallback mOnCallback;
    @BindView(R.id.dialog_wheel_view)
    LoopView dialogWheelView;
    private FragmentManager manager;
    /**
     * Must be set before onCreateView, since initView passes it to the wheel and divides by its
     * size.
     */
    private List<String> listDatas;
    private IncomeFilterListAdapter adapter;
    /**
     * Starts at 0, so confirming without touching the wheel reports the first entry.
     */
    private int currentPosition = 0;

    /**
     * Chainable; call it before the dialog's view is created, because initView reads listDatas.
     */
    public IncomeFilterListDialog setArguments(FragmentManager manager, List<String> strings) {
        this.manager = manager;
        this.listDatas = strings;
        return this;
    }

    public IncomeFilterListDialog setOnCallback(OnCallback onCallback) {
        this.mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_income_filter_list, null);

        // Binding has to come before initView, which uses the dialogWheelView field that
        // ButterKnife fills in.
        ButterKnife.bind(this, mView);

        // These are the two ids that onClick switches on; no other view is handled there.
        setClick(R.id.cancle_btn);
        setClick(R.id.confirm_btn);

        setCancelable(true);
        // The listener returns false, so it never consumes a touch and events go on to normal
        // handling.
        findViewById(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;

        initView();
        return mView;
    }

    private void initView(){
        dialogWheelView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(LoopView loopView, int index) {
                // The modulo keeps the stored index inside the list; for example, with 3 items an
                // index of 4 is stored as 1.
                currentPosition = index % listDatas.size();
            }
        });
        dialogWheelView.setNotLoop();
        dialogWheelView.setItems(listDatas);
    }


    /**
     * super.onStart runs first, then the window width is set to the display's pixel width while
     * the current height attribute is kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancle_btn:
                if (mOnCallback != null){
                    mOnCallback.onClickCancle();
                }
                this.dismiss();
                break;
            case R.id.confirm_btn:
                if (mOnCallback != null){
                    mOnCallback.onClickConfirm(currentPosition);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Both methods are empty by default, so a caller overrides only the events it cares about.
     */
    public static class OnCallback {

        public void onClickCancle(){

        }

        public void onClickConfirm(int status){

        }
    }
}
