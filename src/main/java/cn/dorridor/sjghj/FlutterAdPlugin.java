/*
 * Connects Flutter to the native advert and Umeng libraries through three method channels and one
 * platform view factory. The bridge channel reads the channel name, starts Umeng, returns the
 * OAID, and starts advert setup. Advert setup runs in this order: registerTTAdSdk, then the OAID
 * callback, then initAdvertEnv, then getAdvertList, then AdvertInitiator. Each outcome goes back
 * to Flutter by invoking a method on bridgeChannel. The other two channels show an insert ad or a
 * reward video and answer true or false. The ActivityAware callbacks keep the activity field
 * current, and detaching nulls the channels, so late callbacks check bridgeChannel first.
 */
package cn.dorridor.sjghj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.dorridor.sjghj.toutiaoad.view.TTAdViewFactory;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.callback.RewardLoadCallback;
import com.fh.library.advert.init.AdvertInitiator;
import com.fh.library.advert.interfacer.VipStatusInterface;
import com.fh.library.advert.loader.AdvertLoader;
import com.fh.library.config.FhLibConfig;
import com.fh.library.config.FhLibInit;
import com.fh.library.tools.callback.Callback;
import com.fh.library.tools.database.DataBaseLoader;
import com.fh.library.tools.net.FhNetLoader;
import com.fh.library.tools.net.model.AdvertModel;
import com.fh.library.tools.net.model.FreeTimeModel;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import org.litepal.LitePal;

public class FlutterAdPlugin implements FlutterPlugin, ActivityAware, VipStatusInterface {
    private static final String TAG = "FlutterAdPlugin";
    /**
     * Each channel name must match the name used on the Dart side, otherwise calls on that channel
     * go unanswered.
     */
    private static final String CHANNEL_BRIDGE = "AndroidBridgeChannel";
    private static final String CHANNEL_ACTIVITY_AD = "TTActivityAdChannel";
    private static final String CHANNEL_VIDEO_AD = "TTVideoAdChannel";

    static PluginRegistry _registrar;
    /**
     * This is the activity passed to registerWith. It is cast to Activity for runOnUiThread and
     * for the view factory, so it must be an Activity.
     */
    private Context _context;
    /**
     * Ad loads pass this field as it is; it is null between onDetachedFromActivity and the next
     * attach.
     */
    private FlutterActivity activity;

    private MethodChannel bridgeChannel;
    private MethodChannel activityAdChannel;
    private MethodChannel videoAdChannel;

    /**
     * Holds the raw string from Flutter; only the exact value "true" makes isUserVip return true.
     */
    private String isVip = "false";

    private FlutterAdPlugin(Activity activity, Context context) {
        this.activity = (FlutterActivity) activity;
        this._context = context;
    }

    /**
     * PluginRegistry.add attaches the plugin to the engine, which calls onAttachedToEngine and
     * creates the channels.
     */
    public static void registerWith(PluginRegistry registrar, Activity activity, Context context) {
        _registrar = registrar;
        registrar.add(new FlutterAdPlugin(activity, context));
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final BinaryMessenger messenger = flutterPluginBinding.getBinaryMessenger();

        bridgeChannel = new MethodChannel(messenger, CHANNEL_BRIDGE);
        bridgeChannel.setMethodCallHandler(this::onBridgeCall);

        activityAdChannel = new MethodChannel(messenger, CHANNEL_ACTIVITY_AD);
        activityAdChannel.setMethodCallHandler(this::onActivityAdCall);

        videoAdChannel = new MethodChannel(messenger, CHANNEL_VIDEO_AD);
        videoAdChannel.setMethodCallHandler(this::onVideoAdCall);

        // Dart must request a platform view with this exact type id to get an advert view from
        // TTAdViewFactory.
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(
                "plugins.fanghe.top/TTAdView",
                new TTAdViewFactory(messenger, (Activity) _context)
        );
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Once the handlers are removed, Flutter calls stop arriving. The fields are nulled so
        // that pending async callbacks, which check bridgeChannel for null, stop sending.
        bridgeChannel.setMethodCallHandler(null);
        activityAdChannel.setMethodCallHandler(null);
        videoAdChannel.setMethodCallHandler(null);
        bridgeChannel = null;
        activityAdChannel = null;
        videoAdChannel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        activity = (FlutterActivity) activityPluginBinding.getActivity();
    }

    /**
     * The old activity stays referenced until onReattachedToActivityForConfigChanges replaces it.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        activity = (FlutterActivity) activityPluginBinding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    private void onBridgeCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getAndroidChannel":
                result.success(PackageUtil.getChannelName(_context, "UMENG_CHANNEL"));
                break;
            case "initUmeng":
                // A missing or empty key makes initUmeng return early, but Flutter still gets
                // success.
                final String umengValue = call.argument("umengValue");
                initUmeng(umengValue);
                result.success(null);
                break;
            case "registerTTAdSdk":
                final String hostUrl = call.argument("hostUrl");
                // Stored before setup starts, because this plugin is passed to initSdk as the VIP
                // status source. A missing argument leaves null, which counts as not VIP.
                isVip = call.argument("isVip");
                final String umengKey = call.argument("umengKey");
                // umengKey is only logged and does not affect the setup.
                if (umengKey != null && !umengKey.isEmpty()) {
                    Log.d(TAG, "umengKey before initAdv: " + umengKey);
                }
                registerTTAdSdk(hostUrl);
                result.success(null);
                break;
            case "getUmengKey":
                // 异步获取 oaid
                UMConfigure.getOaid(_context, oaid -> {
                    Log.d(TAG, "getUmengKey: " + oaid);
                    // 在 UI 线程调用回 Flutter
                    ((Activity) _context).runOnUiThread(() -> {
                        if (bridgeChannel != null) bridgeChannel.invokeMethod("getUmengKeyResult", oaid);
                    });
                });
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    private void onActivityAdCall(MethodCall call, MethodChannel.Result result) {
        if ("activity".equals(call.method)) {
            String location = call.argument("location");
            // A missing location becomes an empty string before it reaches the loader.
            if (location == null) location = "";
            Log.d(TAG, "activity ad called, location=" + location);
            // The Flutter call completes with true on onFinish and false on onError.
            AdvertLoader.get().loadInsert(location, activity, new BaseLoadCallback() {
                @Override
                public void onFinish() {
                    Log.d(TAG, "activity ad onFinish");
                    result.success(true);
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "activity ad onError: " + code + " " + message);
                    result.success(false);
                }
            });
        } else {
            result.notImplemented();
        }
    }

    private void onVideoAdCall(MethodCall call, MethodChannel.Result result) {
        if ("incentiveVideo".equals(call.method)) {
            // Here the location goes to loadReward as it is and may be null.
            String location = call.argument("location");
            Log.d(TAG, "incentive video called, location=" + location);
            // Both skip and error answer false and only a finished video answers true, so Flutter
            // cannot tell a skip from an error.
            AdvertLoader.get().loadReward(location, activity, new RewardLoadCallback() {
                @Override
                public void onError(int code, String message) {
                    result.success(false);
                }

                @Override
                public void onSkip() {
                    result.success(false);
                }

                @Override
                public void onFinish() {
                    result.success(true);
                }
            });
        } else {
            result.notImplemented();
        }
    }

    private void initUmeng(String key) {
        if (key == null || key.isEmpty()) return;
        String channel = PackageUtil.getChannelName(_context, "UMENG_CHANNEL");
        // The channel name comes from the same "UMENG_CHANNEL" lookup that getAndroidChannel
        // returns, and preInit runs before init.
        UMConfigure.preInit(_context, key, channel);
        UMConfigure.init(_context, key, channel, 1, null);

        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Setting the flag here makes MainActivity start forwarding onResume and onPause to
        // MobclickAgent; an empty key never reaches this line.
        MainActivity.setPrivacyAgreed(true);
        Log.i("UMLog", "Umeng init done");
    }

    private void registerTTAdSdk(String hostUrl) {
        if (hostUrl == null) hostUrl = "";
        Log.d(TAG, "registerTTAdSdk hostUrl=" + hostUrl);
        // A null host becomes "" and is written to the library's static ADV_HOST before any
        // request in this chain.
        FhLibConfig.ADV_HOST = hostUrl;
        // The config request waits for the OAID callback and then runs on the UI thread.
        UMConfigure.getOaid(_context, oaid -> {
            Log.d(TAG, "registerTTAdSdk getOaid callback: " + oaid);
            ((Activity) _context).runOnUiThread(this::initAdvertEnv);
        });
    }

    private void initAdvertEnv() {
        // The config result does not gate anything: success and error both go on to fetch the
        // advert list.
        FhNetLoader.getAppConfig(new Callback<FreeTimeModel>() {
            @Override
            public void onSuccess(FreeTimeModel freeTimeModel) {
                Log.d(TAG, "getAppConfig success");
                getAdvertList();
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "getAppConfig error: " + message);
                getAdvertList();
            }
        });

    }

    private void getAdvertList() {
        // Stored adverts are cleared before the fetch, so a failed or empty fetch leaves the table
        // empty.
        LitePal.deleteAll(AdvertModel.class);
        FhNetLoader.getAdvertList(new Callback<List<AdvertModel>>() {
            @Override
            public void onSuccess(List<AdvertModel> advertModels) {
                // A null or empty list reports advertLibError and saves nothing.
                if (advertModels == null || advertModels.isEmpty()) {
                    if (bridgeChannel != null) bridgeChannel.invokeMethod("advertLibError", "model == null");
                    return;
                }
                String advertJson = new Gson().toJson(advertModels);
                // Flutter gets the list as JSON before it is saved to the database.
                if (bridgeChannel != null) bridgeChannel.invokeMethod("getAdList", advertJson);
                LitePal.saveAll(advertModels);
                // The app-id row is read back from the rows just saved; if there is none,
                // advertLibError is reported.
                AdvertModel advertModel = DataBaseLoader.getAdvertAppId();
                if (advertModel == null) {
                    if (bridgeChannel != null) bridgeChannel.invokeMethod("advertLibError", "model == null");
                    return;
                }
                boolean isOpenAdvert = "open".equalsIgnoreCase(advertModel.getAdvert_location());
                // The open flag is taken from the stored app-id row's location field, compared
                // case-insensitively with "open". Even after a successful SDK init, any other
                // value reports advertLibError to Flutter.
                // With no attached activity, SDK init is skipped and Flutter receives no success
                // or error message.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The SDK is started with the stored row's advert_param_0, the library's
                        // app name, and this plugin as the VIP status source.
                        AdvertInitiator.get().initSdk(_context, advertModel.getAdvert_param_0(), FhLibInit.getAppName(), FlutterAdPlugin.this, new AdvertInitiator.InitSDKCallback() {
                            @Override
                            public void success() {
                                Log.d(TAG, "AdvertInitiator success");
                                if (activity != null) {
                                    activity.runOnUiThread(() -> {
                                        if (!isOpenAdvert) {
                                            if (bridgeChannel != null) bridgeChannel.invokeMethod("advertLibError", "isOpenAdvert == false");
                                        } else {
                                            if (bridgeChannel != null) bridgeChannel.invokeMethod("advertLibSuccess", "");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void fail(int code, String msg) {
                                Log.e(TAG, "AdvertInitiator fail: " + code + " " + msg);
                                // The message joins code and text; for example, code 3 with "x"
                                // gives "fail: 3 x".
                                if (bridgeChannel != null) bridgeChannel.invokeMethod("advertLibError", "fail: " + code + " " + msg);
                            }
                        });
                    });
                }
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "getAdvertList error: " + message);
                // The server's error text is sent under the separate name getAdvertListError, not
                // advertLibError.
                if (bridgeChannel != null) bridgeChannel.invokeMethod("getAdvertListError", message);
            }
        });
    }

    @Override
    public boolean isUserVip() {
        // The comparison is exact and case-sensitive, so "True" or null gives false.
        return "true".equals(isVip);
    }
}
