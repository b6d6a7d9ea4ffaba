/*
 * Provides a Flutter platform view whose native content is a FrameLayout, paired with its own
 * method channel named from the view id. On creation it reads type, location, width and height
 * from the creation params. For type "splashAd" it has AdvertLoader load a splash ad straight into
 * the layout. adViewActions pushes the result back to Flutter as a TTAdViewActions call whose
 * actionType is onAdTimeOver or onAdSkip.
 */
package cn.dorridor.sjghj.toutiaoad.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class TTAdView implements PlatformView, MethodChannel.MethodCallHandler {
    private final FrameLayout frameLayout;   //屏幕布局
    private final MethodChannel methodChannel;
    private Activity activity;

    TTAdView(Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.activity = activity;
        frameLayout = new FrameLayout(activity);
        // Adding the view id as a suffix gives each view instance its own channel, so id 3 uses
        // plugins.fanghe.top/TTAdView_3.
        methodChannel = new MethodChannel(messenger, "plugins.fanghe.top/TTAdView_" + id);
        methodChannel.setMethodCallHandler(this);
        String type = params.get("type").toString();
        String _location = params.get("location").toString();
        // All four params must be present, and width and height must be integer text because
        // Integer.parseInt rejects a value such as "300.0".
        Integer _width = Integer.parseInt(String.valueOf(params.get("width")));
        Integer _height = Integer.parseInt(String.valueOf(params.get("height")));
        if ("splashAd".equals(type)) {
            createSplashAd(_location, _width, _height);

        }
    }

    @Override
    public View getView() {
        return frameLayout;
    }

    @Override
    public void dispose() {
        methodChannel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {

    }

    /**
     * 开屏广告加载到，展示函数
     */
    private void createSplashAd(String codeId, Integer width, Integer height) {
        AdvertLoader.get().loadSplash(codeId, activity, frameLayout, new BaseLoadCallback() {
            @Override
            public void onFinish() {
                Log.d("[csj] ", "showOpenAdvert onFinish()");
                adViewActions("onAdTimeOver");
            }

            @Override
            public void onError(int code, String message) {
                Log.e("[csj] ", "showOpenAdvert onError() errorCode : " + code + " ; errorMsg : " + message);
                // An error maps to onAdSkip and a normal finish maps to onAdTimeOver, so Flutter
                // only ever receives these two action types.
                adViewActions("onAdSkip");
            }
        });
    }

    void adViewActions(String actionType) {
        Map<String, Object> params = new HashMap<>();
        params.put("actionType", actionType);
        // The Result passed here ignores success, error and notImplemented alike, so nothing on
        // the native side depends on Flutter's answer.
        methodChannel.invokeMethod("TTAdViewActions", params, new MethodChannel.Result() {
            @Override
            public void success(Object reply) {

            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }
}
