// Stand-in for Umeng push's com.umeng.message.UTrack (the Umeng SDK is not served here). No push service is
// reached: reports are only written to the debug log.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Reports what the user did with push messages.
 */
public class UTrack {

    private static UTrack sInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) sInstance = new UTrack();
        return sInstance;
    }

    /**
     * Reports that the user opened this message.
     */
    public void trackMsgClick(UMessage message) {
        Log.d("UTrack", "trackMsgClick " + message);
    }
}
