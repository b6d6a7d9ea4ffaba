// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// sets the ad SDK up with the app id, and keeps whether it did and whom to ask about VIP.
package com.fh.library.advert.init;

import android.content.Context;
import android.util.Log;

import com.fh.library.advert.interfacer.VipStatusInterface;

public class AdvertInitiator {
    public interface InitSDKCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final AdvertInitiator INSTANCE = new AdvertInitiator();
    private VipStatusInterface vipStatus;
    private boolean initialized;

    public static AdvertInitiator get() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId, String appName, VipStatusInterface vipStatus, InitSDKCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.fail(-1, "app id is empty");
            return;
        }
        Log.i("AdvertInitiator", "initSdk " + appId + " " + appName);
        this.vipStatus = vipStatus;
        initialized = true;
        callback.success();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isUserVip() {
        return vipStatus != null && vipStatus.isUserVip();
    }
}
