/*
 * Bridges Flutter's "incentiveVideo" call to a rewarded-video load on the held Activity.
 * onMethodCall first stores the call's Result in finishResult and then calls createVideoAd, which
 * reads that stored Result before starting the load, so these two steps must stay in this order.
 * The Flutter side gets true only when the video finishes, and gets false after either an error or
 * a skip.
 */
package cn.dorridor.sjghj.toutiaoad.view;

import android.app.Activity;
import android.content.Context;

import com.fh.library.advert.callback.RewardLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

// 有观看激励视频广告
public class TTAdVideoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "TTVideoAdChannel";
    /**
     * Static, so it points at the channel of the most recently attached instance, and it is nulled
     * on detach.
     */
    static MethodChannel channel;
    private Activity activity;
    private Context _context;
    /**
     * Holds only the most recent call's result. A new call replaces it, and each load's callbacks
     * reply on the result stored when that load began.
     */
    private MethodChannel.Result finishResult;

    public TTAdVideoPlugin(Activity activity, Context context) {
        this.activity = activity;
        this._context = context;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    // Adds a new plugin instance to the given plugin registry.
    public static void registerWith(PluginRegistry registry, Activity activity, Context context) {
        registry.add(new TTAdVideoPlugin(activity, context));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("incentiveVideo".equals(call.method)) {

            // A missing location is passed on to the loader as null.
            String _location = call.argument("location");

            finishResult = result;
            createVideoAd(_location);
        } else {
            // Other method names are rejected without touching finishResult.
            result.notImplemented();
        }
    }

    private void createVideoAd(String _location) {
        final MethodChannel.Result result = finishResult;
        AdvertLoader.get().loadReward(_location, activity, new RewardLoadCallback() {
            @Override
            public void onError(int code, String message) {
                if (result != null) {
                    result.success(false);
                }
            }

            @Override
            public void onSkip() {
                if (result != null) {
                    result.success(false);
                }
            }

            @Override
            public void onFinish() {
                if (result != null) {
                    result.success(true);
                }
            }
        });

    }
}
