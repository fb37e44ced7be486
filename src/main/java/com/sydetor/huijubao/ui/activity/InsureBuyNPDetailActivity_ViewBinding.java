/*
 * Looks up the views and resources that InsureBuyNPDetailActivity needs, stores them in its fields
 * and wires three click handlers; unbind reverses the view part. The one-argument constructor
 * passes the window's decor view as the root, so lookups search the whole activity layout. The
 * target and the three clickable views are state shared between construction and unbind. unbind
 * may run only once, after construction.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class InsureBuyNPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses that to reject a second call.
   */
  private InsureBuyNPDetailActivity target;

  /**
   * This and the next two fields keep the views that got click listeners, so unbind can detach
   * those listeners later.
   */
  private View view2131231132;

  private View view2131230898;

  private View view2131230902;

  @UiThread
  public InsureBuyNPDetailActivity_ViewBinding(InsureBuyNPDetailActivity target) {
    // The decor view is the top of the window's view tree, so any id in the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNPDetailActivity_ViewBinding(final InsureBuyNPDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent, and the quoted text names
    // the field in that error. A layout missing any of these ids stops binding at that line.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textViewContent1 = Utils.findRequiredViewAsType(source, R.id.text_view_content1, "field 'textViewContent1'", TextView.class);
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.llRoot1 = Utils.findRequiredViewAsType(source, R.id.ll_root1, "field 'llRoot1'", LinearLayout.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.PolicyHolderType = Utils.findRequiredViewAsType(source, R.id.PolicyHolderType, "field 'PolicyHolderType'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the found view
    // is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    view2131231132 = view;
    // A debouncing listener ignores a click that arrives right after an accepted one, so a fast
    // double tap calls download once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'cancle'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_replace_declare, "field 'txtReplaceDeclare' and method 'replaceOrDeclare'");
    target.txtReplaceDeclare = Utils.castView(view, R.id.txt_replace_declare, "field 'txtReplaceDeclare'", TextView.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceOrDeclare();
      }
    });
    target.rlayoutPolicy = Utils.findRequiredViewAsType(source, R.id.rlayout_policy, "field 'rlayoutPolicy'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.downloadMe = Utils.findRequiredViewAsType(source, R.id.downloadMe, "field 'downloadMe'", FrameLayout.class);
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);

    // Colours and the string come from the source view's context, so they follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor gives a single resolved colour int on every supported API level.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.insureBuyNp = res.getString(R.string.insure_buy_np);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyNPDetailActivity target = this.target;
    // Clearing target before the field resets means a second unbind hits this check instead of
    // working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view tree be collected even if the activity object is
    // still referenced.
    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.llLayout1 = null;
    target.llRoot1 = null;
    target.tvPolicyHolder = null;
    target.PolicyHolderType = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.rlayoutPolicy = null;
    target.progress = null;
    target.downloadMe = null;
    target.tvByPolicyHolder = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
