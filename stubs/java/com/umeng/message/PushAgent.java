// Stand-in for Umeng push's com.umeng.message.PushAgent (the Umeng SDK is not served here). No push service is
// reached: app starts are only written to the debug log; the registered handler gets the messages handed to it.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * The push service of the app.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final Context mContext;
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent(context);
        return sInstance;
    }

    /**
     * Counts an app start for the push statistics (called from every screen's onCreate).
     */
    public void onAppStart() {
        Log.d("PushAgent", "onAppStart " + mContext.getPackageName());
    }

    /**
     * The handler that receives the app's push messages (UmengMessageHandler.handleMessage).
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }
}
