/*
 * Wraps the Umeng social SDK's ShareAction so screens can share text, images, web links, music,
 * video, emoji or files to the platform chosen by a UmengShareBean, plus shares with a fixed
 * target of WeChat friends, WeChat Moments, QQ or QZone. Every share method first calls isInstall,
 * which asks UMShareAPI whether the target app is present. If it is missing, isInstall shows a
 * toast saying what to install and the method returns early; otherwise it toasts that sharing has
 * begun. Each method then builds the SDK media object from the bean's fields and hands it to a new
 * ShareAction. All shares report back through the one umShareListener field, which turns success,
 * failure and cancel into toasts.
 */
package com.sydetor.huijubao.common.utils.umeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * Reached through getInstance, so one object, and with it one umShareListener, serves every share
 * made through that method.
 */
public class UmengShare {

    private static UmengShare shareUtil = null;

    /**
     * Creates the instance on the first call, while the field is still null, and returns that same
     * object on every later call.
     */
    public static UmengShare getInstance(){
        if (shareUtil==null){
            shareUtil=new UmengShare();
        }
        return shareUtil;
    }

    //文本类型
    public void shareText(Activity context, UmengShareBean shareBean) {
        // Stops here when the platform app is missing; isInstall has already shown its toast, and
        // the caller gets no return value or exception to tell it the share did not start.
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // A plain text share: the bean's content becomes the message body, and the outcome comes
        // back on umShareListener.
        new ShareAction(context)
                .setPlatform(shareBean.getType())  //传入平台
                .setCallback(umShareListener)  //设置监听器
                .withText(shareBean.getContent())  //分享内容
                .share();
    }

    //图片类型
    public void sharePicture(Activity context, UmengShareBean shareBean) {
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // The image source is the bean's url and its thumbnail is the separate thumbUrl, so a
        // picture share reads both fields.
        UMImage image = new UMImage(context, shareBean.getUrl());//本地/网络图片、网络缩略图
        image.setThumb(new UMImage(context, shareBean.getThumbUrl()));
        // Tells the SDK to use PNG when it compresses this image.
        image.compressFormat = Bitmap.CompressFormat.PNG;

        new ShareAction(context)
                .setPlatform(shareBean.getType()) //传入平台
                .setCallback(umShareListener)//回调监听器
                .withText(shareBean.getContent())//分享内容
                .withMedia(image)
                .share();
    }

    //网页地址类型
    public void shareUrl(Activity context, UmengShareBean shareBean) {
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // A link share takes its thumbnail from getImage, not from getThumbUrl as the picture,
        // music, video and emoji shares do, so the bean's image field is the one that matters
        // here.
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(new UMImage(context, shareBean.getImage()));  //本地缩略图
        web.setDescription(shareBean.getDestription());//描述

        // There is no withText call, so the title and description set on the UMWeb carry all the
        // text for this kind of share.
        new ShareAction(context)
                .setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    //音乐类型
    public void shareMusic(Activity context, UmengShareBean shareBean) {
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // url is the audio address, while the targetUrl set two lines below is the page that the
        // music entry links to.
        UMusic music = new UMusic(shareBean.getUrl());//音乐地址
        music.setTitle(shareBean.getTitle());//音乐标题
        music.setmTargetUrl(shareBean.getTargetUrl());//音乐播放链接地址
        music.setThumb(new UMImage(context, shareBean.getThumbUrl()));//音乐缩略图（视频封面）
        music.setDescription(shareBean.getDestription());//描述

        new ShareAction(context)
                .setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withText(shareBean.getContent())//分享内容
                .withMedia(music)
                .share();
    }

    //视频类型
    public void shareVadio(Activity context, UmengShareBean shareBean) {
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // The video address comes from url, and its title, description and thumbnail come from the
        // same bean fields that the music share uses.
        UMVideo video = new UMVideo(shareBean.getUrl());
        video.setTitle(shareBean.getTitle());//标题
        video.setThumb(new UMImage(context, shareBean.getThumbUrl()));//本地或者网络缩略图
        video.setDescription(shareBean.getDestription());//描述

        new ShareAction(context).setPlatform(shareBean.getType()).setCallback(umShareListener)
                .withText(shareBean.getContent())  //分享内容
                .withMedia(video)
                .share();
    }

    //表情类型
    public void shareEmoji(Activity context, UmengShareBean shareBean) {
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // The emoji content is loaded from the bean's url as an image source, with thumbUrl as a
        // separate preview.
        UMEmoji emoji = new UMEmoji(context, shareBean.getUrl());
        emoji.setThumb(new UMImage(context, shareBean.getThumbUrl()));

        new ShareAction(context).withText(shareBean.getContent()).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withMedia(emoji)
                .share();
    }

    //文件类型
    public void shareFile(Activity context, UmengShareBean shareBean){
        if (!isInstall(context, shareBean.getType())) {
            return;
        }
        // The file comes straight from getFile and the text from content; no media object wraps
        // it.
        new ShareAction(context).withText(shareBean.getContent()).setPlatform(shareBean.getType())
                .setCallback(umShareListener)
                .withFile(shareBean.getFile())
                .share();
    }

    //分享到微信好友
    public void shareToWX(Activity context, UmengShareBean shareBean){
        // The platform here is fixed to WeChat friends rather than taken from the bean, and the
        // install check uses the same fixed value; the next three methods follow this pattern for
        // Moments, QQ and QZone.
        if (!isInstall(context, SHARE_MEDIA.WEIXIN)) {
            return;
        }
        UMImage image = new UMImage(context, "");
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(image)
                .withText("")
                .share();
    }

    //分享到微信朋友圈
    public void shareToWXCircle(Activity context, UmengShareBean shareBean){
        if (!isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            return;
        }
        UMImage image = new UMImage(context, "");
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(image)
                .withText("")
                .share();
    }

    //分享到QQ
    public void shareToQQ(Activity context, UmengShareBean shareBean){
        if (!isInstall(context, SHARE_MEDIA.QQ)) {
            return;
        }
        UMImage image = new UMImage(context, "");
        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withText("")
                .withMedia(image)
                .share();
    }

    //分享到QQ空间
    public void shareTOQZone(Activity context, UmengShareBean shareBean){
        if (!isInstall(context, SHARE_MEDIA.QZONE)) {
            return;
        }
        UMImage image = new UMImage(context, "");
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withText("")
                .withMedia(image)
                .share();
    }
    /**
     * A single listener instance is passed to every ShareAction built in this class, so the
     * results of all shares land in these callbacks.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Shows the platform name with a success message; nothing else is notified, and the
            // start callback above does nothing.
            MyToast.show(platform.toString() + " 分享成功~");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型 , t 错误原因
         */
        @Override
        public void onError(final SHARE_MEDIA platform, Throwable t) {
            // Appends the throwable's message on a new line; if that message is null, string
            // concatenation makes the text end in "null".
            MyToast.show(platform.toString() + " 分享失败" + "\n" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(final SHARE_MEDIA platform) {
            MyToast.show(platform.toString() + " 分享取消");
        }
    };

    /**
     * Casts the Context to Activity because UMShareAPI.isInstall takes an Activity; every caller
     * in this class passes an Activity, and a plain Context would throw ClassCastException here.
     */
    private boolean isInstall(Context context, SHARE_MEDIA type) {
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, type);
        if (!isInstall) {
            // Only QQ or QZone, WeChat or Moments, and email get a toast naming the missing app; a
            // missing app for any other platform returns false without any message.
            if (type == SHARE_MEDIA.QQ || type == SHARE_MEDIA.QZONE) {
                MyToast.show("未安装QQ,请先安装QQ");
            } else if (type == SHARE_MEDIA.WEIXIN||type==SHARE_MEDIA.WEIXIN_CIRCLE) {
                MyToast.show("未安装微信,请先安装微信");
            }else if (type == SHARE_MEDIA.EMAIL){
                MyToast.show("未安装邮箱,请先安装邮箱");
            }
            return false;
        }
        // This toast appears before the ShareAction is even built, so the user sees it on every
        // passed check, however the share later ends.
        MyToast.show("分享中");
        return true;
    }

}
