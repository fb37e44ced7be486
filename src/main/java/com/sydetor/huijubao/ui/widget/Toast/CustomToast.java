/*
 * Builds a Toast whose view is an inflated layout with a title, optional content text and one
 * status frame (error, success, warning or a custom image), and plays entry animations for the
 * error and success frames. makeMyToast must run first. It stores the Activity and inflates the
 * layout through getView, and initAnimation loads the animations. changeAlertType then hides every
 * frame via restore, reveals the frame for the stored type and starts its animations. Finally the
 * Toast is placed a third of the screen height below the top. The text and image setters only
 * touch their views once those views exist, and show displays the prepared Toast.
 */
package com.sydetor.huijubao.ui.widget.Toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.SweetAlert.OptAnimationLoader;
import com.sydetor.huijubao.ui.widget.SweetAlert.SuccessTickView;

import java.util.List;

public class CustomToast {

    /**
     * Values for the type argument of makeMyToast. Any value without a case in changeAlertType,
     * such as NORMAL_TYPE, leaves every frame hidden, so only the text shows.
     */
    public static final int NORMAL_TYPE = 0;            // 普通型
    public static final int ERROR_TYPE = 1;             // 失败型
    public static final int SUCCESS_TYPE = 2;           // 成功型
    public static final int WARNING_TYPE = 3;           // 警告型
    public static final int CUSTOM_IMAGE_TYPE = 4;      // 自定义

    private TextView mTitleTextView;
    private TextView mContentTextView;
    /**
     * Drawable for CUSTOM_IMAGE_TYPE. If it is set before makeMyToast it is only stored here and
     * applied when changeAlertType runs; if set afterwards it is applied straight away.
     */
    private Drawable mCustomImgDrawable;
    private ImageView mCustomImage;

    /**
     * Last value passed to showContentText; setContentText sets it to true whenever it writes
     * non-null text.
     */
    private boolean mShowContent;
    private String mTitleText;
    private String mContentText;

    private int mAlertType;

    private Animation mErrorInAnim;

    private AnimationSet mErrorXInAnim;
    private AnimationSet mSuccessLayoutAnimSet;
    private Animation mSuccessBowAnim;
    /**
     * Content view of the Activity's window, not part of the Toast; changeAlertType does nothing
     * unless this lookup returned a view.
     */
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    private FrameLayout mSuccessFrame;
    private FrameLayout mErrorFrame;
    private FrameLayout mWarningFrame;
    private ImageView mErrorX;
    private SuccessTickView mSuccessTick;
    private View mSuccessLeftMask;
    private View mSuccessRightMask;
    /**
     * Created by makeMyToast; show dereferences it, so calling show before makeMyToast throws a
     * NullPointerException.
     */
    private Toast toastStart;
    /**
     * Set from the context in makeMyToast; setCustomImage(int) reads its resources, so that
     * overload also needs makeMyToast to have run.
     */
    private Activity activity;

    /**
     * Toast初始化
     * @param context Context
     * @param type Toast类型
     * @param showTime 显示时间（Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG）
     * @return CustomToast
     */
    public CustomToast makeMyToast(Context context, int type, int showTime) {

        // The context must be an Activity, or this cast throws ClassCastException; the window
        // lookups in getView and initAnimation depend on it.
        activity = (Activity) context;
        this.mAlertType = type;
        // Inflating here also selects and animates the type frame, so mAlertType has to be set
        // before this call.
        View layout = getView(context, activity);

        toastStart = new Toast(context);

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = mWindowManager.getDefaultDisplay().getHeight();
        // Gravity.TOP with a y offset of height / 3 puts the toast a third of the way down; on a
        // 1920-pixel-tall display the offset is 640.
        toastStart.setGravity(Gravity.TOP, 0, height / 3);
        toastStart.setDuration(showTime);
        toastStart.setView(layout);
        return this;
    }

    /**
     * Toast显示
     */
    public void show(){

        toastStart.show();

    }

    private void initAnimation(Context context, final Activity activity) {
        mErrorInAnim = OptAnimationLoader.loadAnimation(context, R.anim.error_frame_in);
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.error_x_in);
        // On API level 10 and below, the first AlphaAnimation among the error X set's children is
        // removed. The loop stops at the first match; if there is none, i ends equal to the size
        // and nothing is removed.
        if (Build.VERSION.SDK_INT <= 10) {
            List<Animation> animationList = mErrorXInAnim.getAnimations();
            int i = 0;
            while (i < animationList.size() && !(animationList.get(i) instanceof AlphaAnimation)) {
                i++;
            }
            if (i < animationList.size()) {
                animationList.remove(i);
            }
        }
        mSuccessBowAnim = OptAnimationLoader.loadAnimation(context, R.anim.success_bow_roate);
        mSuccessLayoutAnimSet = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.success_mask_layout);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationStart(Animation animation) {
            }
        });
        // Fades the Activity window, not the toast, by writing alpha = 1 - interpolatedTime into
        // its attributes on each frame, going from opaque to transparent over 120 ms.
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                wl.alpha = 1 - interpolatedTime;
                activity.getWindow().setAttributes(wl);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }

    @NonNull
    private View getView(Context context, Activity activity) {
        // inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_customer_layout,null);
        mDialogView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = (TextView)layout.findViewById(R.id.title_text);
        mContentTextView = (TextView)layout.findViewById(R.id.content_text);
        mErrorFrame = (FrameLayout)layout.findViewById(R.id.error_frame);
        mErrorX = (ImageView) mErrorFrame.findViewById(R.id.error_x);
        mSuccessFrame = (FrameLayout)layout.findViewById(R.id.success_frame);
        mSuccessTick = (SuccessTickView)mSuccessFrame.findViewById(R.id.success_tick);
        mSuccessLeftMask = mSuccessFrame.findViewById(R.id.mask_left);
        mSuccessRightMask = mSuccessFrame.findViewById(R.id.mask_right);
        mCustomImage = (ImageView)layout.findViewById(R.id.custom_image);
        mWarningFrame = (FrameLayout)layout.findViewById(R.id.warning_frame);
        // Animations must be loaded before changeAlertType, because its switch and playAnimation
        // start them.
        initAnimation(context, activity);
        changeAlertType();
        return layout;
    }

    private void changeAlertType() {
        // restore first hides every frame and clears running animations, so only the frame for the
        // current type ends up visible.
        if (mDialogView != null) {
            // call after created views
            restore();
            switch (mAlertType) {
                case ERROR_TYPE:
                    mErrorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    mSuccessFrame.setVisibility(View.VISIBLE);
                    // Child 0 of the mask set goes to the left mask and child 1 to the right, so
                    // the set must hold at least two animations.
                    mSuccessLeftMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(0));
                    mSuccessRightMask.startAnimation(mSuccessLayoutAnimSet.getAnimations().get(1));
                    break;
                case WARNING_TYPE:
                    mWarningFrame.setVisibility(View.VISIBLE);
                    break;
                case CUSTOM_IMAGE_TYPE:
                    // Re-applies the drawable stored by setCustomImage; if none was stored, the
                    // custom image stays hidden after restore.
                    setCustomImage(mCustomImgDrawable);
                    break;
            }
            playAnimation();
        }
    }

    private void playAnimation() {
        if (mAlertType == ERROR_TYPE) {
            mErrorFrame.startAnimation(mErrorInAnim);
            mErrorX.startAnimation(mErrorXInAnim);
        } else if (mAlertType == SUCCESS_TYPE) {
            // The right mask was given child 1 of the mask set in changeAlertType; a view holds
            // one animation at a time, so this bow rotation takes its place.
            mSuccessTick.startTickAnim();
            mSuccessRightMask.startAnimation(mSuccessBowAnim);
        }
    }

    private void restore() {
        mCustomImage.setVisibility(View.GONE);
        mErrorFrame.setVisibility(View.GONE);
        mSuccessFrame.setVisibility(View.GONE);
        mWarningFrame.setVisibility(View.GONE);
        mErrorFrame.clearAnimation();
        mErrorX.clearAnimation();
        mSuccessTick.clearAnimation();
        mSuccessLeftMask.clearAnimation();
        mSuccessRightMask.clearAnimation();
    }

    public String getTitleText() {
        return mTitleText;
    }

    public CustomToast setTitleText(String text) {
        mTitleText = text;
        // Before makeMyToast the view is null and the text is only stored; getView does not
        // re-apply it, so the title shows only if set after makeMyToast.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    public CustomToast setContentText(String text) {
        mContentText = text;
        // Non-null text also makes the content view visible; null text is stored but leaves the
        // view's text and visibility unchanged.
        if (mContentTextView != null && mContentText != null) {
            showContentText(true);
            mContentTextView.setText(mContentText);
        }
        return this;
    }

    public boolean isShowContentText() {
        return mShowContent;
    }

    public CustomToast showContentText(boolean isShowContentText) {
        mShowContent = isShowContentText;
        if (mContentTextView != null) {
            // GONE rather than INVISIBLE, so a hidden content line takes no space in the layout.
            mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CustomToast setCustomImage(int resourceId) {
        return setCustomImage(activity.getResources().getDrawable(resourceId));
    }

    public CustomToast setCustomImage(Drawable customImg) {
        mCustomImgDrawable = customImg;
        // A null drawable is stored but does not hide an image already shown.
        if (mCustomImage != null && mCustomImgDrawable != null) {
            mCustomImage.setVisibility(View.VISIBLE);
            mCustomImage.setImageDrawable(mCustomImgDrawable);
        }
        return this;
    }
}
