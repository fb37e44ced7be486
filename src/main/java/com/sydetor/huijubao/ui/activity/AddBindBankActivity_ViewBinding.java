/*
 * Wires an AddBindBankActivity to its layout. It finds the title layout, the card-number EditText
 * and the next button, sends debounced clicks on the button to txtNextBtn, and resolves two colors
 * and the title string. unbind may run only once; it clears those three view fields and removes
 * the button's listener.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class AddBindBankActivity_ViewBinding implements Unbinder {
  private AddBindBankActivity target;

  /**
   * Kept only so unbind can remove the next button's listener.
   */
  private View view2131297275;

  @UiThread
  public AddBindBankActivity_ViewBinding(AddBindBankActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBindBankActivity_ViewBinding(final AddBindBankActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.textViewContent = Utils.findRequiredViewAsType(source, R.id.text_view_content, "field 'textViewContent'", EditText.class);
    // The button goes through the shared view variable because it needs both a field cast and a
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'txtNextBtn'");
    target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtNextBtn();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.aboutUsName = res.getString(R.string.add_bind_bank);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBindBankActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.textViewContent = null;
    target.txtNaxtBtn = null;

    // Removing the listener drops the anonymous listener, which captures target.
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
