/*
 * Copies the declaration-detail screen's views out of a root view into the activity's fields,
 * hooks three buttons to activity methods, and loads two colors and one string into the activity.
 * The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor does every lookup in one pass, so the activity's fields are filled as
 * soon as it returns. unbind undoes this by nulling every view field it set and detaching the
 * three click listeners, and it may run only once per instance.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * Holds the activity it filled plus the raw view of each button it gave a listener, because unbind
 * needs those views after it has already nulled the activity's button fields.
 */
public class DeclareOPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind reads a null here as proof that the
   * bindings were already cleared.
   */
  private DeclareOPDetailActivity target;

  /**
   * Kept apart from target.btnUpdateDetail so the listener can still be detached after unbind has
   * nulled the activity's field; the next two fields serve the same role for the other two
   * buttons.
   */
  private View btnUpdateDetailView;

  private View btnUpdateDeclareView;

  private View btnDownloadDeclareView;

  /**
   * Uses the decor view so that lookups search the whole window; the activity's content view must
   * already be set, or the required lookups below throw.
   */
  @UiThread
  public DeclareOPDetailActivity_ViewBinding(DeclareOPDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclareOPDetailActivity_ViewBinding(final DeclareOPDetailActivity target, View source) {
    this.target = target;

    // Reused for each button, because the raw view is needed both for the cast field and for
    // installing the listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    // Eleven numbered groups follow. Each binds a label, a value view (also a TextView), a content
    // container and an outer row layout, in the same order in which unbind nulls them.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", TextView.class);
    target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", TextView.class);
    target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
    target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", TextView.class);
    target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'", TextView.class);
    target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
    target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", TextView.class);
    target.editView4 = Utils.findRequiredViewAsType(source, R.id.edit_view4, "field 'editView4'", TextView.class);
    target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
    target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'textView5'", TextView.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", TextView.class);
    target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
    target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_view6, "field 'textView6'", TextView.class);
    target.editView6 = Utils.findRequiredViewAsType(source, R.id.edit_view6, "field 'editView6'", TextView.class);
    target.llLayoutContent6 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content6, "field 'llLayoutContent6'", LinearLayout.class);
    target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.text_view7, "field 'textView7'", TextView.class);
    target.editView7 = Utils.findRequiredViewAsType(source, R.id.edit_view7, "field 'editView7'", TextView.class);
    target.llLayoutContent7 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content7, "field 'llLayoutContent7'", LinearLayout.class);
    target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'textView8'", TextView.class);
    target.editView8 = Utils.findRequiredViewAsType(source, R.id.edit_view8, "field 'editView8'", TextView.class);
    target.llLayoutContent8 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content8, "field 'llLayoutContent8'", LinearLayout.class);
    target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.text_view9, "field 'textView9'", TextView.class);
    target.editView9 = Utils.findRequiredViewAsType(source, R.id.edit_view9, "field 'editView9'", TextView.class);
    target.llLayoutContent9 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content9, "field 'llLayoutContent9'", LinearLayout.class);
    target.llLayout9 = Utils.findRequiredViewAsType(source, R.id.ll_layout9, "field 'llLayout9'", LinearLayout.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.text_view10, "field 'textView10'", TextView.class);
    target.editView10 = Utils.findRequiredViewAsType(source, R.id.edit_view10, "field 'editView10'", TextView.class);
    target.llLayoutContent10 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content10, "field 'llLayoutContent10'", LinearLayout.class);
    target.llLayout10 = Utils.findRequiredViewAsType(source, R.id.ll_layout10, "field 'llLayout10'", LinearLayout.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.text_view11, "field 'textView11'", TextView.class);
    target.editView11 = Utils.findRequiredViewAsType(source, R.id.edit_view11, "field 'editView11'", TextView.class);
    target.llLayoutContent11 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content11, "field 'llLayoutContent11'", LinearLayout.class);
    target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
    // The description names both the field and the method, so a missing button reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_update_detail, "field 'btnUpdateDetail' and method 'btnUpdateDetail'");
    target.btnUpdateDetail = Utils.castView(view, R.id.btn_update_detail, "field 'btnUpdateDetail'", Button.class);
    btnUpdateDetailView = view;
    // After one click, the debouncing listener ignores further clicks on any such listener until a
    // runnable it posts to the view has run, so a fast double tap calls btnUpdateDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateDetail();
      }
    });
    // Same order as the first button: find, cast into the field, keep the raw view, then set the
    // listener. The listener must go on the kept view, because unbind removes it through
    // btnUpdateDeclareView.
    view = Utils.findRequiredView(source, R.id.btn_update_declare, "field 'btnUpdateDeclare' and method 'btnUpdateDeclare'");
    target.btnUpdateDeclare = Utils.castView(view, R.id.btn_update_declare, "field 'btnUpdateDeclare'", Button.class);
    btnUpdateDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpdateDeclare();
      }
    });
    // The download button follows the same pattern; its kept view is btnDownloadDeclareView.
    view = Utils.findRequiredView(source, R.id.btn_download_declare, "field 'btnDownloadDeclare' and method 'btnDownloadDeclare'");
    target.btnDownloadDeclare = Utils.castView(view, R.id.btn_download_declare, "field 'btnDownloadDeclare'", Button.class);
    btnDownloadDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadDeclare();
      }
    });
    // Colors and the string are resolved through the source view's context; ContextCompat.getColor
    // picks the appropriate color lookup for the running platform level.
    Context context = source.getContext();
    Resources res = context.getResources();
    // bgColor, topColor and declareDetail are plain values, so unbind leaves them in place on the
    // activity.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.declareDetail = res.getString(R.string.declare_detail);
  }

  /**
   * Must run on a bound instance; a second call throws IllegalStateException with the message
   * below instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeclareOPDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the guard above trips on every later call.
    this.target = null;

    // Only view references are dropped here; the ints and string loaded in the constructor stay on
    // the activity.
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
    target.btnUpdateDetail = null;
    target.btnUpdateDeclare = null;
    target.btnDownloadDeclare = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which holds
    // the activity through the captured target.
    btnUpdateDetailView.setOnClickListener(null);
    btnUpdateDetailView = null;
    btnUpdateDeclareView.setOnClickListener(null);
    btnUpdateDeclareView = null;
    btnDownloadDeclareView.setOnClickListener(null);
    btnDownloadDeclareView = null;
  }
}
