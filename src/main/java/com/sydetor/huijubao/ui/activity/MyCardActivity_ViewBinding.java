/*
 * Wires a MyCardActivity to its layout. It finds the title bar, the right title button, the card's
 * image and text views and the edit button by id, and stores each of them in the activity. Clicks
 * on the right button go to showPopup, and clicks on the edit button go to btnOpenCard. It also
 * loads two colors and four strings from resources into the activity's fields. The constructor
 * must run after the layout exists, because every lookup searches the given root. unbind clears
 * everything and may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.CircleImageView;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * Kept so unbind can detach these listeners after the activity's fields are nulled.
   */
  private View showPopupClick;
  private View btnOpenCardClick;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    View view;
    // rightView is a plain View, so no cast is needed. A missing id throws with a message naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView' and method 'showPopup'");
    target.rightView = view;
    showPopupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopup();
      }
    });
    // Finds the view and checks its type, throwing if the view with that id is not a
    // CircleImageView.
    target.civCHead = Utils.findRequiredViewAsType(source, R.id.civ_c_head, "field 'civCHead'", CircleImageView.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvCName'", TextView.class);
    target.tvCPhone = Utils.findRequiredViewAsType(source, R.id.tv_c_phone, "field 'tvCPhone'", TextView.class);
    target.tvCWeixin = Utils.findRequiredViewAsType(source, R.id.tv_c_weixin, "field 'tvCWeixin'", TextView.class);
    target.tvCCompany = Utils.findRequiredViewAsType(source, R.id.tv_c_company, "field 'tvCCompany'", TextView.class);
    target.tvCAddress = Utils.findRequiredViewAsType(source, R.id.tv_c_address, "field 'tvCAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_c_edit, "field 'btnCEdit' and method 'btnOpenCard'");
    target.btnCEdit = Utils.castView(view, R.id.btn_c_edit, "field 'btnCEdit'", Button.class);
    btnOpenCardClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. It passes the clicked view on, since btnOpenCard uses that view's context to build
    // its Intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenCard(p0);
      }
    });
    target.tvCXname = Utils.findRequiredViewAsType(source, R.id.tv_c_xname, "field 'tvCXname'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colors against the source view's context.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myCardName = res.getString(R.string.my_card_name);
    target.shareSuccess = res.getString(R.string.share_success);
    target.myCardShareTitle = res.getString(R.string.my_card_share_title);
    target.myCardShareContent = res.getString(R.string.my_card_share_content);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rightView = null;
    target.civCHead = null;
    target.tvCName = null;
    target.tvCPhone = null;
    target.tvCWeixin = null;
    target.tvCCompany = null;
    target.tvCAddress = null;
    target.btnCEdit = null;
    target.tvCXname = null;

    // Removing the listeners stops the two views from holding the activity after unbinding.
    showPopupClick.setOnClickListener(null);
    showPopupClick = null;
    btnOpenCardClick.setOnClickListener(null);
    btnOpenCardClick = null;
  }
}
