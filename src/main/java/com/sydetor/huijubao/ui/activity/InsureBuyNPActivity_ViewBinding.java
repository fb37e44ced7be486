/*
 * Binds the view fields, two click handlers and three resource values of an InsureBuyNPActivity
 * from a view tree, and later releases that binding. The constructor looks up each required view
 * by id and stores it on the activity. A lookup throws if the id is missing or the view has the
 * wrong type, so one bad id stops the whole binding. Two of the views also get debounced click
 * listeners that call getBelong and btnSubmit, and these views are kept in fields of this object.
 * unbind clears the activity's view fields and detaches both listeners, and it may succeed only
 * once per binding.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class InsureBuyNPActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null also marks the bindings
     * as cleared.
     */
    private InsureBuyNPActivity target;

    /**
     * Keeps the text_view_content4 view so unbind can remove its getBelong listener after the
     * activity's field has been nulled.
     */
    private View view2131297090;
    /**
     * Keeps the button_btn11 view so unbind can remove its btnSubmit listener in the same way.
     */
    private View view2131296381;

    @UiThread
    public InsureBuyNPActivity_ViewBinding(InsureBuyNPActivity target) {
        // Searches the window's decor view, so the activity's layout must already be in its
        // window, or every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsureBuyNPActivity_ViewBinding(final InsureBuyNPActivity target, View source) {
        this.target = target;

        View view;
        // topView is taken as a plain View, so any view type at title_layout is accepted. The
        // quoted text only names the field in the exception thrown when the id is absent.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.text_view_content, "field 'textViewContent'", TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
        target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", EditText.class);
        target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
        target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", EditText.class);
        target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
        target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", TextView.class);
        target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'", EditText.class);
        target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
        target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", TextView.class);
        // The lookup and the cast are separate steps because this one view both fills
        // textViewContent4 and receives the click handler. The message names both uses.
        view = Utils.findRequiredView(source, R.id.text_view_content4, "field 'textViewContent4' and method 'getBelong'");
        target.textViewContent4 = Utils.castView(view, R.id.text_view_content4, "field 'textViewContent4'", TextView.class);
        view2131297090 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run, so a quick double tap calls getBelong once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getBelong();
            }
        });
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
        // editView7, like editView8, is checked only as a TextView, so any TextView subclass at
        // that id passes the lookup.
        target.editView7 = Utils.findRequiredViewAsType(source, R.id.edit_view7, "field 'editView7'", TextView.class);
        target.llLayoutContent7 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content7, "field 'llLayoutContent7'", LinearLayout.class);
        target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
        target.textView8 = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'textView8'", TextView.class);
        target.editView8 = Utils.findRequiredViewAsType(source, R.id.edit_view8, "field 'editView8'", TextView.class);
        target.llLayoutContent8 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content8, "field 'llLayoutContent8'", LinearLayout.class);
        target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
        target.checkBox11 = Utils.findRequiredViewAsType(source, R.id.check_box11, "field 'checkBox11'", CheckBox.class);
        target.tllLayoutContent11 = Utils.findRequiredViewAsType(source, R.id.tll_layout_content11, "field 'tllLayoutContent11'", LinearLayout.class);
        target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
        // Same pattern as text_view_content4: button_btn11 fills buttonBtn11 and gets the submit
        // handler.
        view = Utils.findRequiredView(source, R.id.button_btn11, "field 'buttonBtn11' and method 'btnSubmit'");
        target.buttonBtn11 = Utils.castView(view, R.id.button_btn11, "field 'buttonBtn11'", Button.class);
        view2131296381 = view;
        // The debouncing listener also keeps rapid repeated taps from calling btnSubmit twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSubmit();
            }
        });

        // Colors and the string come from the source view's context, so that view's theme and
        // configuration decide the values. These fields are left in place by unbind.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int on old and new API levels alike.
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        // insureBuyNp is copied as a String at bind time. A later locale change does not update
        // it.
        target.insureBuyNp = res.getString(R.string.insure_buy_np);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsureBuyNPActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so even if a later step fails this binding no longer
        // holds the activity.
        this.target = null;

        // Nulling each view field lets the activity stop referencing its view tree. Code that
        // touches these fields after unbind will see null.
        target.topView = null;
        target.textView = null;
        target.textViewContent = null;
        target.llLayout = null;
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
        target.textViewContent4 = null;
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
        target.checkBox11 = null;
        target.tllLayoutContent11 = null;
        target.llLayout11 = null;
        target.buttonBtn11 = null;

        // Each listener captures target, so it is detached from its view. Otherwise the view would
        // keep the activity reachable. The kept view is then released.
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131296381.setOnClickListener(null);
        view2131296381 = null;
    }
}
