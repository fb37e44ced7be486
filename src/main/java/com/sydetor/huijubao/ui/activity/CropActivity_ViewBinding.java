package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * Binds CropActivity's title bar, picture, frame and the three bottom buttons with their click
 * handlers, plus the title colours. CropNewActivity has no binding of its own: ButterKnife falls back
 * to this one for it.
 */
public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View viewBtnCropCancel;

  private View viewBtnCropOriginal;

  private View viewBtnCropConfirm;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.ivCropImage = Utils.findRequiredViewAsType(source, R.id.iv_crop_image, "field 'ivCropImage'", ImageView.class);
    target.viewCropFrame = Utils.findRequiredView(source, R.id.view_crop_frame, "field 'viewCropFrame'");
    view = Utils.findRequiredView(source, R.id.btn_crop_cancel, "field 'btnCropCancel' and method 'cancelCrop'");
    target.btnCropCancel = Utils.castView(view, R.id.btn_crop_cancel, "field 'btnCropCancel'", TextView.class);
    viewBtnCropCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crop_original, "field 'btnCropOriginal' and method 'useOriginal'");
    target.btnCropOriginal = Utils.castView(view, R.id.btn_crop_original, "field 'btnCropOriginal'", TextView.class);
    viewBtnCropOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useOriginal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crop_confirm, "field 'btnCropConfirm' and method 'confirmCrop'");
    target.btnCropConfirm = Utils.castView(view, R.id.btn_crop_confirm, "field 'btnCropConfirm'", TextView.class);
    viewBtnCropConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCrop();
      }
    });

    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivCropImage = null;
    target.viewCropFrame = null;
    target.btnCropCancel = null;
    target.btnCropOriginal = null;
    target.btnCropConfirm = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    viewBtnCropCancel.setOnClickListener(null);
    viewBtnCropCancel = null;
    viewBtnCropOriginal.setOnClickListener(null);
    viewBtnCropOriginal = null;
    viewBtnCropConfirm.setOnClickListener(null);
    viewBtnCropConfirm = null;
  }
}
