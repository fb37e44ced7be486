/*
 * Loads images into an ImageView through Glide, from a URL or path string, a resource id, a File,
 * a Bitmap or any object Glide accepts. Every request starts from a high-priority option set, and
 * most setters add one or both of a placeholder-and-error drawable (the defaultId variants) and a
 * circle crop (the Circle variants), picked through four private builders. Each setter uses the
 * view's context for Glide and passes the view to into(), which takes over any earlier request on
 * that view. showThumb differs: it skips null or empty URLs and shows a resource as a thumbnail
 * while the URL loads.
 */
package com.sydetor.huijubao.common.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.android.hjb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideUtil {
    /**
     * Direction codes with the values 0 and 1.
     */
    public static final int DIRECTION_VERTICAL = 0;
    public static final int DIRECTION_HORIZONTAL = 1;

    //圆形默认本地头像
    public static final int DEFAULT_HEAD = R.mipmap.ic_default_head;

    //公司默认banner图片
    public static final int DEFAULT_BACKGROUND_COMPANY = R.mipmap.ic_pay_bank_icon;

    //项目默认图片
    public static final int DEFAULT_INDEX_BACKGROUND = R.mipmap.ic_index_background;
    public static final int DEFAULT_PROC_BACKGROUND = R.mipmap.ic_index_proc_background;


    //轮播图默认图
    public static final int DEFAULT_BACKGROUND_LOOP = R.mipmap.ic_banner_01;
    //头像默认图
    public static final int DEFAULT_BACKGROUND_HEAD = R.mipmap.ic_default_photo_head;
    //启动默认图
    public static final int DEFAULT_BACKGROUND_LAUNCHER = R.mipmap.ic_about_us;
    //背景图默认图
    public static final int DEFAULT_BACKGROUND_BG = R.mipmap.ic_default_background_img;

    public static final int DEFAULT_BACKGROUND_INSURE = R.mipmap.ic_main_img_12;

    /**
     * A new RequestOptions on each call, so a placeholder or transform set for one request does
     * not carry over to the next.
     */
    private static RequestOptions getOptions() {
        return new RequestOptions()
                .priority(Priority.HIGH);
    }

    /**
     * The same drawable serves as placeholder while loading and as the error image on failure. A
     * new CropCircleTransformation is built each time, taking the bitmap pool from the view's
     * context.
     */
    private static RequestOptions getCircleImageRequestOptions(ImageView imageView, int defaultId) {
        return getOptions()
                .placeholder(defaultId)
                .error(defaultId)
                .transform(new CropCircleTransformation(imageView.getContext()));
    }

    /**
     * Circle crop without a placeholder or error drawable.
     */
    private static RequestOptions getCircleRequestOptions(ImageView imageView) {
        return getOptions()
                .transform(new CropCircleTransformation(imageView.getContext()));
    }

    /**
     * Placeholder and error image only, without a crop.
     */
    private static RequestOptions getDefaultRequestOptions(int defaultId) {
        return getOptions()
                .placeholder(defaultId)
                .error(defaultId);
    }

    /**
     * Only the high priority, with no placeholder, error drawable or transform.
     */
    private static RequestOptions getRequestOptions() {
        return getOptions();
    }

    public static void showThumb(ImageView img_bg, String url) {
        // Uses the launcher icon as the thumbnail resource.
        showThumb(img_bg, url, R.mipmap.ic_launcher);
    }

    public static void showThumb(ImageView img_bg, String url, @DrawableRes int errorImg) {
        // A null or empty URL returns before any request is made, so the view keeps whatever it
        // showed before; a null view also returns early.
        if (url == null || "".equals(url)) {
            return;
        }

        if (img_bg == null) {
            return;
        }

        // The errorImg resource is loaded as a thumbnail request, shown until the full image from
        // url arrives.
        RequestBuilder<Drawable> with = Glide.with(img_bg.getContext())
                .load(errorImg);

        Glide.with(img_bg.getContext())
                .load(url)
                .thumbnail(with)
                .into(img_bg);
    }

    /**
     * 设置网络图片
     */
    public static void setNetCircleImageView(ImageView imageView, String url, int defaultId) {
        // imageView must not be null, since its context is read before Glide is called.
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        // Glide.with on the view's context ties the request to that context's lifecycle when it is
        // an activity.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置网络图片
     */
    public static void setNetCircleImageView(ImageView imageView, String url) {
        // Without defaultId the view shows nothing while loading and nothing if the load fails.
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置网络图片
     */
    public static void setNetImageView(ImageView imageView, String url, int defaultId) {
        // Same placeholder and error handling as the circle version, but the image keeps its own
        // shape.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置网络图片
     */
    public static void setNetImageView(ImageView imageView, String url) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置本地res图片
     */
    public static void setLocalDrawCircleImageView(ImageView imageView, int res, int defaultId) {
        // An int is loaded as an Android resource id here, not as a number or URL.
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        Glide.with(imageView.getContext())
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置本地res图片
     */
    public static void setLocalDrawCircleImageView(ImageView imageView, int res) {
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置本地res图片
     */
    public static void setLocalDrawImageView(ImageView imageView, int res, int defaultId) {
        // Resource load with placeholder and error image but no crop.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置本地res图片
     */
    public static void setLocalDrawImageView(ImageView imageView, int res) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(res)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setLocalCircleImageView(ImageView imageView, String file, int defaultId) {
        // The string goes to Glide's string loader, which accepts a file path as well as a URI or
        // URL.
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setLocalCircleImageView(ImageView imageView, String file) {
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setLocalImageView(ImageView imageView, String file, int defaultId) {
        // Same as the circle version but uncropped.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setLocalImageView(ImageView imageView, String file) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Object类型
     */
    public static void setObjectCircleImageView(ImageView imageView, Object obj, int defaultId) {
        // Glide chooses a loader for the object's runtime type, so any model type it supports can
        // be passed.
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        Glide.with(imageView.getContext())
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Object类型
     */
    public static void setObjectCircleImageView(ImageView imageView, Object obj) {
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Object类型
     */
    public static void setObjectImageView(ImageView imageView, Object obj, int defaultId) {
        // Object source with placeholder and error image but no crop.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Object类型
     */
    public static void setObjectImageView(ImageView imageView, Object obj) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(obj)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setFileCircleImageView(ImageView imageView, File file, int defaultId) {
        // The File overloads work like the path overloads but take a File object.
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }


    /**
     * Loaded like any resource with default options; Glide detects an animated GIF resource and
     * plays it.
     */
    public static void setGifImageView(ImageView imageView, int resourceId) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }
    /**
     * 设置文件
     */
    public static void setFileCircleImageView(ImageView imageView, File file) {
        // Circle crop of a File without a placeholder.
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setFileImageView(ImageView imageView, File file, int defaultId) {
        // File with placeholder and error image, no crop.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置文件
     */
    public static void setFileImageView(ImageView imageView, File file) {
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Bitmap图片
     */
    public static void setBitmapCircleImageView(ImageView imageView, Bitmap bitmap, int defaultId) {
        RequestOptions options = getCircleImageRequestOptions(imageView, defaultId);

        // Glide loads a Bitmap as it is and does not write it to its disk cache, so the circle
        // crop is redone on each call.
        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Bitmap图片
     */
    public static void setBitmapCircleImageView(ImageView imageView, Bitmap bitmap) {
        RequestOptions options = getCircleRequestOptions(imageView);

        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Bitmap图片
     */
    public static void setBitmapmageView(ImageView imageView, Bitmap bitmap, int defaultId) {
        // The three-argument, uncropped Bitmap form, under this name; the two-argument form below
        // is setBitmapImageView.
        RequestOptions options = getDefaultRequestOptions(defaultId);

        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 设置Bitmap图片
     */
    public static void setBitmapImageView(ImageView imageView, Bitmap bitmap) {
        // Bitmap with high priority only: no placeholder, error image or crop.
        RequestOptions options = getRequestOptions();

        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }
}
