/*
 * Binds a VerificationBankActivity's title bar, five input rows, a checkbox, a next button, two
 * colors and one string to its fields, and routes the next button's clicks to submitData. The
 * one-argument constructor searches from the window's decor view; the two-argument one looks up
 * each view by id through ButterKnife's required-view helpers, so a missing id or wrong view type
 * fails during binding. unbind nulls the view fields and detaches the click listener. The colors
 * and string stay as plain values. unbind may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class VerificationBankActivity_ViewBinding implements Unbinder {
  private VerificationBankActivity target;

  /**
   * Kept so unbind can still reach the button and remove its listener after target.txtNextBtn has
   * been nulled.
   */
  private View viewTxtNextBtn;

  @UiThread
  public VerificationBankActivity_ViewBinding(VerificationBankActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationBankActivity_ViewBinding(final VerificationBankActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.textViewContent11 = Utils.findRequiredViewAsType(source, R.id.text_view_content11, "field 'textViewContent11'", TextView.class);
    target.textViewContent22 = Utils.findRequiredViewAsType(source, R.id.text_view_content22, "field 'textViewContent22'", TextView.class);
    target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", EditText.class);
    target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", EditText.class);
    target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
    target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'", EditText.class);
    target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
    target.editView4 = Utils.findRequiredViewAsType(source, R.id.edit_view4, "field 'editView4'", EditText.class);
    target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", EditText.class);
    target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
    target.checkBox11 = Utils.findRequiredViewAsType(source, R.id.check_box11, "field 'checkBox11'", CheckBox.class);
    // The button is fetched once as a plain View so the same instance serves the typed field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.txt_next_btn, "field 'txtNextBtn' and method 'submitData'");
    target.txtNextBtn = Utils.castView(view, R.id.txt_next_btn, "field 'txtNextBtn'", TextView.class);
    viewTxtNextBtn = view;
    // The debouncing listener ignores a click that follows a handled one too closely, so rapid
    // taps reach submitData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitData();
      }
    });

    // Colors and the string are resolved once here from the view's context and are not refreshed
    // later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.aboutUsName = res.getString(R.string.verification_bank_no);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationBankActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.textViewContent11 = null;
    target.textViewContent22 = null;
    target.llLayoutContent1 = null;
    target.editView1 = null;
    target.llLayoutContent2 = null;
    target.editView2 = null;
    target.llLayoutContent3 = null;
    target.editView3 = null;
    target.llLayoutContent4 = null;
    target.editView4 = null;
    target.llLayoutContent5 = null;
    target.editView5 = null;
    target.llLayout11 = null;
    target.checkBox11 = null;
    target.txtNextBtn = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds
    // through target.
    viewTxtNextBtn.setOnClickListener(null);
    viewTxtNextBtn = null;
  }
}
