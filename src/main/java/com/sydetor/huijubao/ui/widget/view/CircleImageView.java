/*
 * Draws the view's drawable as a circle in place of ImageView's own drawing, since onDraw never
 * calls super. getBitmapFromDrawable turns the drawable into a bitmap, and onDraw wraps it in a
 * clamped BitmapShader. The shader's matrix scales and centres the bitmap so it covers the padded
 * content area, and a circle half the shorter content side across is filled with it. The scale
 * type and image matrix set on the ImageView have no effect on the result.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image centre-cropped inside a circle (the largest circle that fits the
 * view's content area).
 */
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when there is no drawable or the content area is zero or less, for
        // example when the padding is wider than the view.
        if (drawable == null || contentW <= 0 || contentH <= 0) {
            return;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable, contentW, contentH);
        if (bitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // centre-crop: scale so the bitmap covers the content area, then centre it
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying instead of dividing. A 200x100 bitmap in a
        // 100x100 area gives 20000 > 10000, so it is the wider one: scale = 100 / 100 = 1 and dx =
        // (100 - 200) * 0.5 = -50, which cuts 50 px off each side.
        if (bitmap.getWidth() * contentH > contentW * bitmap.getHeight()) {
            scale = contentH / (float) bitmap.getHeight();
            dx = (contentW - bitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = contentW / (float) bitmap.getWidth();
            dy = (contentH - bitmap.getHeight() * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        // Padding is added after scaling, so the shader lines up with the content area and not
        // with the view's corner.
        mShaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);

        float radius = Math.min(contentW, contentH) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f, radius, mBitmapPaint);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable, int defaultW, int defaultH) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic size. A ColorDrawable, or a drawable with no intrinsic
        // size, gets the content size instead.
        int w = drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 ? defaultW : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable || drawable.getIntrinsicHeight() <= 0 ? defaultH : drawable.getIntrinsicHeight();
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // When memory runs out the result is null, and onDraw then draws nothing for that
            // frame.
            return null;
        }
    }
}
