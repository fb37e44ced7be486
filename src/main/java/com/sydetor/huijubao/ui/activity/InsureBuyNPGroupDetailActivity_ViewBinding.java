/*
 * Connects an InsureBuyNPGroupDetailActivity to its layout. The constructor looks up each required
 * view under a root view and stores it in the activity's fields. It wires three text views to the
 * activity's click methods and loads two colours and one string from resources. unbind undoes this
 * by clearing the activity's fields and detaching the three listeners, and it may run only once
 * per binding. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set or the required lookups throw.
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
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.huijubao.ui.widget.view.NestingScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InsureBuyNPGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private InsureBuyNPGroupDetailActivity target;

  /**
   * The three click-wired views are kept here, apart from the activity's fields, so unbind can
   * still remove their listeners after it has nulled those fields.
   */
  private View txtDownloadView;
  private View txtCopyMeView;
  private View txtReplaceDeclareView;

  @UiThread
  public InsureBuyNPGroupDetailActivity_ViewBinding(InsureBuyNPGroupDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy
    // with a matching id is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureBuyNPGroupDetailActivity_ViewBinding(final InsureBuyNPGroupDetailActivity target,
      View source) {
    this.target = target;

    // Reused holder for each view that is both assigned to a field and given a click listener.
    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text names
    // the field in that error message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
    target.textViewContent1 = Utils.findRequiredViewAsType(source, R.id.text_view_content1, "field 'textViewContent1'", TextView.class);
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    target.txtPeopleTitle = Utils.findRequiredViewAsType(source, R.id.txt_people_title, "field 'txtPeopleTitle'", TextView.class);
    // Looked up once as a plain View so that the same instance can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'download'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    txtDownloadView = view;
    // DebouncingOnClickListener ignores a click that follows another one before the main thread
    // re-enables it, so a quick double tap calls download once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // Same pattern as the download view: the view is stored, kept and wired, and its click calls
    // cancle on the activity.
    view = Utils.findRequiredView(source, R.id.txt_copy_me, "field 'txtCopyMe' and method 'cancle'");
    target.txtCopyMe = Utils.castView(view, R.id.txt_copy_me, "field 'txtCopyMe'", TextView.class);
    txtCopyMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    // Same pattern again; this view's click calls replaceOrDeclare.
    view = Utils.findRequiredView(source, R.id.txt_replace_declare, "field 'txtReplaceDeclare' and method 'replaceOrDeclare'");
    target.txtReplaceDeclare = Utils.castView(view, R.id.txt_replace_declare, "field 'txtReplaceDeclare'", TextView.class);
    txtReplaceDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceOrDeclare();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.downloadMe = Utils.findRequiredViewAsType(source, R.id.downloadMe, "field 'downloadMe'", FrameLayout.class);
    // Kept as a plain View because no specific type is requested for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", LinearLayout.class);
    target.lLayoutReplaceDownload = Utils.findRequiredViewAsType(source, R.id.lLayout_replace_download, "field 'lLayoutReplaceDownload'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestingScrollViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.llayoutByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.llayout_byPolicyHolder, "field 'llayoutByPolicyHolder'", LinearLayout.class);
    target.tvByPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvByPolicyHolder, "field 'tvByPolicyHolder'", TextView.class);
    target.llayoutSurplusAmount = Utils.findRequiredViewAsType(source, R.id.llayout_surplus_amount, "field 'llayoutSurplusAmount'", LinearLayout.class);
    target.txtSurplusAmount = Utils.findRequiredViewAsType(source, R.id.txt_surplus_amount, "field 'txtSurplusAmount'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);

    // Colours and the string are resolved through the root view's context. ContextCompat.getColor
    // gives the same result on older and newer platform versions.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.insureBuyNp = res.getString(R.string.insure_buy_np);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    InsureBuyNPGroupDetailActivity target = this.target;
    // A second call lands here because target is already null, and it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view hierarchy.
    target.topView = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textViewContent1 = null;
    target.textViewContent11 = null;
    target.tvPolicyHolder = null;
    target.tvPolicyHolderType = null;
    target.tvPolicyAmount = null;
    target.txtPeopleTitle = null;
    target.txtDownload = null;
    target.txtCopyMe = null;
    target.txtReplaceDeclare = null;
    target.progress = null;
    target.downloadMe = null;
    target.viewLine = null;
    target.llayoutTitle = null;
    target.lLayoutReplaceDownload = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.tabLayout = null;
    target.llayoutByPolicyHolder = null;
    target.tvByPolicyHolder = null;
    target.llayoutSurplusAmount = null;
    target.txtSurplusAmount = null;
    target.txtPolicyDetailStarttime = null;
    target.txtPolicyDetailEndtime = null;

    // Each kept view has its listener removed, so it no longer holds an anonymous listener that
    // refers to the activity.
    txtDownloadView.setOnClickListener(null);
    txtDownloadView = null;
    txtCopyMeView.setOnClickListener(null);
    txtCopyMeView = null;
    txtReplaceDeclareView.setOnClickListener(null);
    txtReplaceDeclareView = null;
  }
}
