/*
 * Binds the payment dialog's layout views to fields of an OrderPaymentDialog and routes clicks on
 * the bank row, the pay row, the four payment checkboxes and their rows, the confirm button and
 * the close icon to that dialog's methods. The constructor must run first, on the UI thread, with
 * the inflated dialog view as source. unbind undoes all of it, and it may be called only once per
 * binding.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class OrderPaymentDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value means the bindings
   * have already been released.
   */
  private OrderPaymentDialog target;

  /**
   * Each view field below holds a view that was given a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131296795;

  private View view2131296757;

  private View view2131296434;

  private View view2131296436;

  private View view2131296437;

  private View view2131296435;

  private View view2131296440;

  private View view2131296811;

  private View view2131296806;

  private View view2131296774;

  /**
   * The close icon has no matching field on the dialog, so this is the only reference to it that
   * unbind can reach.
   */
  private View view2131296637;

  /**
   * Lookups go through Utils, which throws IllegalStateException naming the quoted field or method
   * if the id is missing from source. The typed variants also throw if the view has another class,
   * so a layout change fails here rather than later.
   */
  @UiThread
  public OrderPaymentDialog_ViewBinding(final OrderPaymentDialog target, View source) {
    this.target = target;

    View view;
    target.llDialogOrderPayment = Utils.findRequiredViewAsType(source, R.id.ll_dialog_order_payment, "field 'llDialogOrderPayment'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The view is fetched untyped first because it serves both a field and a click method;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.ll_selected_bank, "field 'llSelectedBank' and method 'selectBank'");
    target.llSelectedBank = Utils.castView(view, R.id.ll_selected_bank, "field 'llSelectedBank'", LinearLayout.class);
    view2131296795 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // released, so a quick double tap calls selectBank only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'payment'");
    target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
    target.ivDialogWallet = Utils.findRequiredViewAsType(source, R.id.iv_dialog_wallet, "field 'ivDialogWallet'", ImageView.class);
    target.txtBalancePayment = Utils.findRequiredViewAsType(source, R.id.txt_balance_payment, "field 'txtBalancePayment'", TextView.class);
    target.txtBalance01 = Utils.findRequiredViewAsType(source, R.id.txt_balance01, "field 'txtBalance01'", TextView.class);
    target.txtBalance02 = Utils.findRequiredViewAsType(source, R.id.txt_balance02, "field 'txtBalance02'", TextView.class);
    target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
    target.txtSelectedBank = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank, "field 'txtSelectedBank'", TextView.class);
    target.txtSelectedBankNo = Utils.findRequiredViewAsType(source, R.id.txt_selected_bank_no, "field 'txtSelectedBankNo'", TextView.class);
    // A CheckBox toggles its checked state before its click listener runs, so cboxPayment and the
    // other checkbox handlers see the new state.
    view = Utils.findRequiredView(source, R.id.dialog_cbox_payment, "field 'dialogCboxPayment' and method 'cboxPayment'");
    target.dialogCboxPayment = Utils.castView(view, R.id.dialog_cbox_payment, "field 'dialogCboxPayment'", CheckBox.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cboxPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin' and method 'cboxWeixin'");
    target.dialogCboxWeixin = Utils.castView(view, R.id.dialog_cbox_weixin, "field 'dialogCboxWeixin'", CheckBox.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cboxWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao' and method 'cboxZhifubao'");
    target.dialogCboxZhifubao = Utils.castView(view, R.id.dialog_cbox_zhifubao, "field 'dialogCboxZhifubao'", CheckBox.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cboxZhifubao();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu' and method 'cboxQuickZhifu'");
    target.dialogCboxQuickzhifu = Utils.castView(view, R.id.dialog_cbox_quickzhifu, "field 'dialogCboxQuickzhifu'", CheckBox.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cboxQuickZhifu();
      }
    });
    // Confirming payment goes through the same debounced listener, which keeps a double tap from
    // calling confirmPay twice in a row.
    view = Utils.findRequiredView(source, R.id.dialog_confirm_pay, "field 'dialogConfirmPay' and method 'confirmPay'");
    target.dialogConfirmPay = Utils.castView(view, R.id.dialog_confirm_pay, "field 'dialogConfirmPay'", TextView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'zhifuBaoPay'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhifuBaoPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'weiXinPay'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiXinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quickzhifu, "field 'llQuickzhifu' and method 'quickZhifuPay'");
    target.llQuickzhifu = Utils.castView(view, R.id.ll_quickzhifu, "field 'llQuickzhifu'", LinearLayout.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickZhifuPay();
      }
    });
    // This only wires a method, so there is no castView step and no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'dialogClose'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentDialog target = this.target;
    // A second call throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the IllegalStateException above marks
    // any later call as a repeat.
    this.target = null;

    // Dropping each view reference lets the views be collected even if the dialog object lives on
    // after its view is gone.
    target.llDialogOrderPayment = null;
    target.llEmpty = null;
    target.llSelectedBank = null;
    target.llPayment = null;
    target.ivDialogWallet = null;
    target.txtBalancePayment = null;
    target.txtBalance01 = null;
    target.txtBalance02 = null;
    target.txtPayMoney = null;
    target.txtSelectedBank = null;
    target.txtSelectedBankNo = null;
    target.dialogCboxPayment = null;
    target.dialogCboxWeixin = null;
    target.dialogCboxZhifubao = null;
    target.dialogCboxQuickzhifu = null;
    target.dialogConfirmPay = null;
    target.llZhifubao = null;
    target.llWeixin = null;
    target.llQuickzhifu = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the dialog.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
  }
}
