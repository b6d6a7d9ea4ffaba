// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// GETs the ad server's files under FhLibConfig.ADV_HOST on a worker thread, parses them with Gson
// and answers on the main thread.
package com.fh.library.tools.net;

import android.os.Handler;
import android.os.Looper;

import com.fh.library.config.FhLibConfig;
import com.fh.library.tools.callback.Callback;
import com.fh.library.tools.net.model.AdvertModel;
import com.fh.library.tools.net.model.FreeTimeModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class FhNetLoader {
    public static void getAppConfig(Callback<FreeTimeModel> callback) {
        get("app_config.json", FreeTimeModel.class, callback);
    }

    public static void getAdvertList(Callback<List<AdvertModel>> callback) {
        get("advert_list.json", new TypeToken<List<AdvertModel>>() {
        }.getType(), callback);
    }

    private static <T> void get(String file, Type type, Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(FhLibConfig.ADV_HOST + file).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        T model = new Gson().fromJson(reader, type);
                        main.post(() -> callback.onSuccess(model));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                main.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }
}
