/*
 * Connects an InsureBuyNPDeclareDetailActivity to its layout. The constructor finds each required
 * view under the source view, casts it and stores it in the activity's fields. It puts debounced
 * click listeners on three text views, which call the activity's download, cancle and
 * replaceOrDeclare methods, and it reads two colours and a title string from resources into the
 * activity. unbind reverses this: it nulls every stored view field and removes the three
 * listeners, and it may run only once per binding object.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class InsureBuyNPDeclareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value means the bindings have already
   * been cleared.
   */
  private InsureBuyNPDeclareDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the txt_download view.
   */
  private View view2131297260;

  /**
   * Kept only so unbind can remove the click listener that was set on the txt_copy_me view.
   */
  private View view2131297235;

  /**
   * Kept only so unbind can remove the click listener that was set on the txt_replace_declare
   * view.
   */
  private View view2131297318;

  @UiThread
  public InsureBuyNPDeclareDetailActivity_ViewBinding(InsureBuyNPDeclareDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNPDeclareDetailActivity_ViewBinding(final InsureBuyNPDeclareDetailActivity target,
      View source) {
    this.target = target;

    // Reused for the three clickable views, each of which is both stored in a field and given a
    // listener, so it is looked up once and then cast.
    View view;
    // The quoted text only goes into the error message that ButterKnife raises when the id is
    // missing from the source hierarchy.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textViewContent1 = Utils.findRequiredViewAsType(source, R.id.text_view_content1, "field 'textViewContent1'", TextView.class);
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    target.txtPeopleTitle = Utils.findRequiredViewAsType(source, R.id.txt_people_title, "field 'txtPeopleTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method because this one view serves as a bound
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    view2131297260 = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts has run
    // on the main thread, so a quick double tap calls download once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'cancle'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    view2131297235 = view;
    // Same debounced forwarding as above, here calling the activity's cancle method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_replace_declare, "field 'txtReplaceDeclare' and method 'replaceOrDeclare'");
    target.txtReplaceDeclare = Utils.castView(view, R.id.txt_replace_declare, "field 'txtReplaceDeclare'", TextView.class);
    view2131297318 = view;
    // Same debounced forwarding, calling replaceOrDeclare on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceOrDeclare();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.downloadMe = Utils.findRequiredViewAsType(source, R.id.downloadMe, "field 'downloadMe'", FrameLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", LinearLayout.class);
    target.lLayoutReplaceDownload = Utils.findRequiredViewAsType(source, R.id.lLayout_replace_download, "field 'lLayoutReplaceDownload'", LinearLayout.class);
    target.llayoutByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.llayout_byPolicyHolder, "field 'llayoutByPolicyHolder'", LinearLayout.class);
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.llayoutSurplusAmount = Utils.findRequiredViewAsType(source, R.id.llayout_surplus_amount, "field 'llayoutSurplusAmount'", LinearLayout.class);
    target.txtSurplusAmount = Utils.findRequiredViewAsType(source, R.id.txt_surplus_amount, "field 'txtSurplusAmount'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Colours and strings are resolved through the source view's context, so they follow that
    // context's configuration rather than a global one.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int on old and new API levels alike.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.insureBuyNp = res.getString(R.string.insure_buy_np);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyNPDeclareDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be released even while the activity object
    // stays reachable.
    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.tvPolicyHolder = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtPeopleTitle = null;
    target.recyclerView = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.progress = null;
    target.downloadMe = null;
    target.viewLine = null;
    target.llayoutTitle = null;
    target.lLayoutReplaceDownload = null;
    target.llayoutByPolicyHolder = null;
    target.tvByPolicyHolder = null;
    target.llayoutSurplusAmount = null;
    target.txtSurplusAmount = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;
    target.nestedScrollView = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that points back at the activity.
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
