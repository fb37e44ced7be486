/*
 * Looks up the activity's views inside a source view, assigns them to its fields, loads its
 * colours and title string from resources, and wires the search row's click to llSearchView. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the view
 * fields and the click listener, and it can run only once; a second call throws.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyIncomeDetailActivity_ViewBinding implements Unbinder {
	private MyIncomeDetailActivity target;

	private View llSearchviewView;

	@UiThread
	public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyIncomeDetailActivity_ViewBinding(final MyIncomeDetailActivity target, View source) {
		this.target = target;

		View view;
		target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
		target.xlvUserList = Utils.findRequiredViewAsType(source, R.id.xlv_user_list, "field 'xlvUserList'", RecyclerView.class);
		// One lookup serves both the field and the click method; the view is kept in
		// llSearchviewView so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.ll_searchview, "field 'llSearchview' and method 'llSearchView'");
		target.llSearchview = Utils.castView(view, R.id.ll_searchview, "field 'llSearchview'", LinearLayout.class);
		llSearchviewView = view;
		// DebouncingOnClickListener drops rapid repeat clicks before calling llSearchView.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.llSearchView();
			}
		});
		target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
		target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
		target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
		target.myIncomeDetailName = res.getString(R.string.my_income_detail_name);

	}

	@Override
	@CallSuper
	public void unbind() {
		MyIncomeDetailActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the view fields are nulled; the colour ints and title string keep their values.
		target.topView = null;
		target.xlvUserList = null;
		target.llSearchview = null;
		target.mPtrFrameLayout = null;
		target.loadDataLayout = null;

		llSearchviewView.setOnClickListener(null);
		llSearchviewView = null;
	}
}
