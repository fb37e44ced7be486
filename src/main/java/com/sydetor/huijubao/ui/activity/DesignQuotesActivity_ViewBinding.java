/*
 * Binds the quote form's title bar, two spinners, two text fields, confirm button, radio group and
 * two radio buttons into DesignQuotesActivity, and loads two colors and seven strings into it. The
 * confirm button's debounced listener passes the clicked view to quotesSure, which needs it for a
 * context when it opens the login screen. unbind nulls the view fields, detaches that listener
 * through btnQuotesBtSureView, and throws if called a second time.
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
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

public class DesignQuotesActivity_ViewBinding implements Unbinder {
  private DesignQuotesActivity target;

  /**
   * Kept so that unbind can still remove the listener after it has nulled the activity's
   * btnQuotesBtSure field.
   */
  private View btnQuotesBtSureView;

  @UiThread
  public DesignQuotesActivity_ViewBinding(DesignQuotesActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignQuotesActivity_ViewBinding(final DesignQuotesActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.sQuotesInsurer = Utils.findRequiredViewAsType(source, R.id.s_quotes_insurer, "field 'sQuotesInsurer'", Spinner.class);
    target.sQuotesProc = Utils.findRequiredViewAsType(source, R.id.s_quotes_proc, "field 'sQuotesProc'", Spinner.class);
    target.etQuotesPolicyHolder = Utils.findRequiredViewAsType(source, R.id.et_quotes_policyHolder, "field 'etQuotesPolicyHolder'", EditText.class);
    target.etQuotesInsured = Utils.findRequiredViewAsType(source, R.id.et_quotes_insured, "field 'etQuotesInsured'", EditText.class);
    // If the id is missing, the thrown error names both the field and the quotesSure method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.btn_quotes_btSure, "field 'btnQuotesBtSure' and method 'quotesSure'");
    target.btnQuotesBtSure = Utils.castView(view, R.id.btn_quotes_btSure, "field 'btnQuotesBtSure'", Button.class);
    btnQuotesBtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, forwarded so that quotesSure can take a context from it.
        target.quotesSure(p0);
      }
    });
    target.radiogroupDesign = Utils.findRequiredViewAsType(source, R.id.radiogroup_design, "field 'radiogroupDesign'", XRadioGroup.class);
    target.rbQuotesOpen = Utils.findRequiredViewAsType(source, R.id.rb_quotes_open, "field 'rbQuotesOpen'", RadioButton.class);
    target.rbQuotesPeople = Utils.findRequiredViewAsType(source, R.id.rb_quotes_people, "field 'rbQuotesPeople'", RadioButton.class);
    // Strings and colors are plain values read once through the source view's context; unbind does
    // not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.designQuotes = res.getString(R.string.design_quotes_name);
    target.fileDownloadEx = res.getString(R.string.file_download_ex);
    target.plChoise = res.getString(R.string.pl_choise);
    target.inputProduct = res.getString(R.string.input_product);
    target.inputType = res.getString(R.string.input_type);
    target.inputInfo = res.getString(R.string.input_info);
    target.inputInfoOth = res.getString(R.string.input_info_oth);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignQuotesActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.sQuotesInsurer = null;
    target.sQuotesProc = null;
    target.etQuotesPolicyHolder = null;
    target.etQuotesInsured = null;
    target.btnQuotesBtSure = null;
    target.radiogroupDesign = null;
    target.rbQuotesOpen = null;
    target.rbQuotesPeople = null;

    // Detaching the listener drops the button's reference to the anonymous listener, which holds
    // the activity through the captured target.
    btnQuotesBtSureView.setOnClickListener(null);
    btnQuotesBtSureView = null;
  }
}
