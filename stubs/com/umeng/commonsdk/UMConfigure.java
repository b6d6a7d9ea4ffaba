// Stand-in for Umeng's analytics SDK set-up (an analytics service, not served by a registry):
// it logs what it is given under its own tag; getOaid answers the device's ANDROID_ID.
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    /** Answers on a worker thread, as the id is read off the main thread. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        // Answers the ANDROID_ID, unlike Umeng, which answers the device's OAID.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Thread(() -> listener.onGetOaid(id)).start();
    }
}
