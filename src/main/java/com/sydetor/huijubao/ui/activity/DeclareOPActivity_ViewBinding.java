/*
 * Wires DeclareOPActivity to its inflated layout under ButterKnife's Unbinder contract. The
 * constructor finds each required view by id inside a source view and stores it in the activity's
 * fields. It gives four of those views debounced click listeners that call the activity's handler
 * methods, and copies two colors and two strings from resources into the activity. unbind reverses
 * this by clearing each view field and detaching the four listeners. Binding needs the layout
 * already inflated, and unbind may run only once, since a second call finds target null and
 * throws.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * One instance serves one activity; the four click-view fields exist only so unbind can find the
 * listeners it attached.
 */
public class DeclareOPActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private DeclareOPActivity target;

  private View transportTypeClickView;
  private View loadingTypeClickView;
  private View insureTimeClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so the activity must have called
   * setContentView before this runs, or every required lookup fails.
   */
  @UiThread
  public DeclareOPActivity_ViewBinding(DeclareOPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in the order below, and the first id missing from source aborts the whole
   * binding with an exception, leaving later fields unset.
   */
  @UiThread
  public DeclareOPActivity_ViewBinding(final DeclareOPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted description is what
    // names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", EditText.class);
    target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", EditText.class);
    target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
    target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", TextView.class);
    // For a view that also takes a click handler, the view is fetched once as a plain View so the
    // same instance can be cast into the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.edit_view3, "field 'editView3' and method 'editTransportType'");
    // castView throws if the found view is not a TextView, using the description to name the
    // field.
    target.editView3 = Utils.castView(view, R.id.edit_view3, "field 'editView3'", TextView.class);
    transportTypeClickView= view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it. DebouncingOnClickListener drops further clicks on any debouncing listener
    // until its re-enable step runs on the main thread, so a fast double tap calls
    // editTransportType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTransportType();
      }
    });
    target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
    target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", TextView.class);
    // Same pattern as the transport-type view: typed field, saved view and a debounced call, here
    // to editLoadingType.
    view = Utils.findRequiredView(source, R.id.edit_view4, "field 'editView4' and method 'editLoadingType'");
    target.editView4 = Utils.castView(view, R.id.edit_view4, "field 'editView4'", TextView.class);
    loadingTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLoadingType();
      }
    });
    target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
    target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'textView5'", TextView.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", EditText.class);
    target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
    target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_view6, "field 'textView6'", TextView.class);
    target.editView6 = Utils.findRequiredViewAsType(source, R.id.edit_view6, "field 'editView6'", EditText.class);
    target.llLayoutContent6 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content6, "field 'llLayoutContent6'", LinearLayout.class);
    target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.text_view7, "field 'textView7'", TextView.class);
    target.editView7 = Utils.findRequiredViewAsType(source, R.id.edit_view7, "field 'editView7'", EditText.class);
    target.llLayoutContent7 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content7, "field 'llLayoutContent7'", LinearLayout.class);
    target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'textView8'", TextView.class);
    // Same pattern again, routing taps to editInsureTime.
    view = Utils.findRequiredView(source, R.id.edit_view8, "field 'editView8' and method 'editInsureTime'");
    target.editView8 = Utils.castView(view, R.id.edit_view8, "field 'editView8'", TextView.class);
    insureTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInsureTime();
      }
    });
    target.llLayoutContent8 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content8, "field 'llLayoutContent8'", LinearLayout.class);
    target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.text_view9, "field 'textView9'", TextView.class);
    target.editView9 = Utils.findRequiredViewAsType(source, R.id.edit_view9, "field 'editView9'", EditText.class);
    target.llLayoutContent9 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content9, "field 'llLayoutContent9'", LinearLayout.class);
    target.llLayout9 = Utils.findRequiredViewAsType(source, R.id.ll_layout9, "field 'llLayout9'", LinearLayout.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.text_view10, "field 'textView10'", TextView.class);
    target.editView10 = Utils.findRequiredViewAsType(source, R.id.edit_view10, "field 'editView10'", EditText.class);
    target.llLayoutContent10 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content10, "field 'llLayoutContent10'", LinearLayout.class);
    target.llLayout10 = Utils.findRequiredViewAsType(source, R.id.ll_layout10, "field 'llLayout10'", LinearLayout.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.text_view11, "field 'textView11'", TextView.class);
    target.editView11 = Utils.findRequiredViewAsType(source, R.id.edit_view11, "field 'editView11'", EditText.class);
    target.llLayoutContent11 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content11, "field 'llLayoutContent11'", LinearLayout.class);
    target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.text_view12, "field 'textView12'", TextView.class);
    // editView12 is bound only as a TextView and gets no click handler, unlike the TextView-typed
    // edit views 3, 4 and 8.
    target.editView12 = Utils.findRequiredViewAsType(source, R.id.edit_view12, "field 'editView12'", TextView.class);
    target.llLayoutContent12 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content12, "field 'llLayoutContent12'", LinearLayout.class);
    target.llLayout12 = Utils.findRequiredViewAsType(source, R.id.ll_layout12, "field 'llLayout12'", LinearLayout.class);
    // The submit button follows the click pattern; its field is typed Button, so castView also
    // checks that the found view is a Button.
    view = Utils.findRequiredView(source, R.id.button_btn11, "field 'buttonBtn11' and method 'btnSubmit'");
    target.buttonBtn11 = Utils.castView(view, R.id.button_btn11, "field 'buttonBtn11'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int, so bgColor and topColor hold color
    // values rather than resource ids, read through the source view's context.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.declareOpAdd = res.getString(R.string.declare_op_add);
    target.declareOpUpdate = res.getString(R.string.declare_op_update);
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a repeated call
   * hits the IllegalStateException; all clearing then goes through the local copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeclareOPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the view tree be released while the activity object may still
    // be referenced; bgColor, topColor and the two strings are left in place.
    target.topView = null;
    target.textView1 = null;
    target.editView1 = null;
    target.llLayoutContent1 = null;
    target.llLayout1 = null;
    target.textView2 = null;
    target.editView2 = null;
    target.llLayoutContent2 = null;
    target.llLayout2 = null;
    target.textView3 = null;
    target.editView3 = null;
    target.llLayoutContent3 = null;
    target.llLayout3 = null;
    target.textView4 = null;
    target.editView4 = null;
    target.llLayoutContent4 = null;
    target.llLayout4 = null;
    target.textView5 = null;
    target.editView5 = null;
    target.llLayoutContent5 = null;
    target.llLayout5 = null;
    target.textView6 = null;
    target.editView6 = null;
    target.llLayoutContent6 = null;
    target.llLayout6 = null;
    target.textView7 = null;
    target.editView7 = null;
    target.llLayoutContent7 = null;
    target.llLayout7 = null;
    target.textView8 = null;
    target.editView8 = null;
    target.llLayoutContent8 = null;
    target.llLayout8 = null;
    target.textView9 = null;
    target.editView9 = null;
    target.llLayoutContent9 = null;
    target.llLayout9 = null;
    target.textView10 = null;
    target.editView10 = null;
    target.llLayoutContent10 = null;
    target.llLayout10 = null;
    target.textView11 = null;
    target.editView11 = null;
    target.llLayoutContent11 = null;
    target.llLayout11 = null;
    target.textView12 = null;
    target.editView12 = null;
    target.llLayoutContent12 = null;
    target.llLayout12 = null;
    target.buttonBtn11 = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // anonymous listener captured; the saved view is then released as well.
    transportTypeClickView.setOnClickListener(null);
    transportTypeClickView = null;
    loadingTypeClickView.setOnClickListener(null);
    loadingTypeClickView = null;
    insureTimeClickView.setOnClickListener(null);
    insureTimeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
