/*
 * Wires Umeng push and share to the application context; run it once after AppApplication exists.
 */
package com.sydetor.huijubao.common.utils.umeng;

import android.content.Context;

import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.utils.umeng.message.UmengMessageHandler;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * 友盟初始化：应用启动时调用一次，把推送和分享绑定到应用的 Context。
 */
public class UmengConfig {

    private UmengConfig() {
    }

    public static void init() {
        // Both SDK calls get the application context rather than an activity, so they don't keep a
        // screen alive.
        Context context = AppApplication.getInstance().getContext();
        // 推送
        PushAgent.getInstance(context).setMessageHandler(new UmengMessageHandler());
        // 分享
        UMShareAPI.get(context);
    }
}
