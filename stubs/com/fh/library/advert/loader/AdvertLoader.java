// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// the ad renderer is not rebuilt. An ad of a type at a location shows a plain placeholder when the
// SDK is set up and a row for it is cached; a VIP user sees none. It answers on the main thread.
package com.fh.library.advert.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.callback.RewardLoadCallback;
import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.tools.database.DataBaseLoader;

public class AdvertLoader {
    private static final AdvertLoader INSTANCE = new AdvertLoader();

    public static AdvertLoader get() {
        return INSTANCE;
    }

    public void loadInsert(String location, Activity activity, BaseLoadCallback callback) {
        load("insert", location, callback, () -> showDialog(activity, Color.BLUE));
    }

    public void loadReward(String location, Activity activity, RewardLoadCallback callback) {
        load("reward", location, callback, () -> showDialog(activity, Color.MAGENTA));
    }

    public void loadSplash(String codeId, Activity activity, ViewGroup container, BaseLoadCallback callback) {
        load("splash", codeId, callback, () -> container.addView(placeholder(activity, Color.RED)));
    }

    private void load(String type, String location, BaseLoadCallback callback, Runnable show) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdvertInitiator.get().isInitialized()) {
                callback.onError(1, "the ad SDK is not set up");
            } else if (AdvertInitiator.get().isUserVip()) {
                callback.onFinish();
            } else if (DataBaseLoader.getAdvert(type, location) == null) {
                callback.onError(2, "no " + type + " ad at " + location);
            } else {
                show.run();
                callback.onFinish();
            }
        });
    }

    private static void showDialog(Activity activity, int color) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, color), new ViewGroup.LayoutParams(600, 800));
        dialog.show();
    }

    private static View placeholder(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }
}
