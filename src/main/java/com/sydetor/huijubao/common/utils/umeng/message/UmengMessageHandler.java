/*
 * Extends Umeng's push message handler to choose a custom notification for some pushes and to act
 * on custom messages that show no notification. getNotification sends messages with builder_id 1
 * to NotificationFactory, passing the appId read from the message extras, and leaves every other
 * id to the SDK default. dealWithCustomMessage lets the SDK handle the message first. Then, on a
 * pool thread, it reports a click to UTrack and shows the custom text as a toast.
 */
package com.sydetor.huijubao.common.utils.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.manager.ThreadPoolManager;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.view.NotificationFactory;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * Describe：处理：收到通知后自定义的处理;收到自定义消息，自定义消息不会弹出通知，是否弹出通知可根据 dealWithCustomMessage()来进行设定。
 */

public class UmengMessageHandler extends com.umeng.message.UmengMessageHandler {
    /**
     * Called by the SDK to build each notification; the annotation limits it to API 16 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public Notification getNotification(Context context, UMessage uMessage) {

        Log.e("------uMessage:",uMessage.toString());

        // For example, a push with builder_id 1 gets its notification from NotificationFactory,
        // while one with builder_id 0 falls through to super.
        switch (uMessage.builder_id){
            case 1:
                /**
                 * extra为一个数组map类型  自己新建NotificationFactory类来处理···
                 * */
                //从extra中取出应用id
                String key = "appId";
                String appId = uMessage.extra.get(key);
                LogUtils.e("友盟测试参数信息"+key+" ："+appId );

                return NotificationFactory.createMyNotification(context,appId,uMessage,this);

        }
        return super.getNotification(context,uMessage);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
        Log.e("------uMessage1:",uMessage.toString());

        //上报消息点击，并提示自定义消息内容
        ThreadPoolManager manager = ThreadPoolManager.newInstance();
        // The click report and the toast run together as one task in the pool, and shutdown is
        // called right after that task is queued.
        manager.addExecuteTask(()->{
            UTrack.getInstance(AppApplication.getInstance().getContext()).trackMsgClick(uMessage);
            MyToast.show(uMessage.custom);
        });
        manager.shutdown();

    }
}
