/*
 * Exposes an ad load to Flutter over a method channel. Flutter calls "activity" with a location
 * and optional width and height, and onMethodCall normalizes these before handing them to
 * createActivityAd. createActivityAd asks the shared AdvertLoader to load an insert ad for the
 * held Activity, then replies true when it finishes or false on error. Any other method name gets
 * notImplemented.
 */
package cn.dorridor.sjghj.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fh.library.advert.callback.BaseLoadCallback;
import com.fh.library.advert.loader.AdvertLoader;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class TTAdActivityPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private static final String TAG = "TTAdActivity";

    public static final String CHANNEL = "TTActivityAdChannel";

    /**
     * Static, so it holds the channel of whichever instance attached last, and detaching sets it
     * back to null.
     */
    static MethodChannel channel;
    private final Activity activity;
    private final Context _context;

    public TTAdActivityPlugin(Activity activity, Context context) {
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
        registry.add(new TTAdActivityPlugin(activity, context));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("activity".equals(call.method)) {

            // A missing location becomes an empty string, so neither the log line nor the loader
            // receives null.
            String _location = call.argument("location");

            if (_location == null) {
                _location = "";
            }
            Log.d(TAG, "activity called, location=" + _location);

            Object _width = call.argument("width");
            Object _height = call.argument("height");
            int mWidth = 0;
            int mHeight = 0;
            // Width and height may arrive as int or double, so each is turned into text, parsed as
            // a double and truncated toward zero: 320.7 becomes 320 and 375 stays 375. An absent
            // value stays 0, and non-numeric text makes parseDouble throw.
            if (_width != null) {
                mWidth = (int) Double.parseDouble(String.valueOf(_width));
            }
            if (_height != null) {
                mHeight = (int) Double.parseDouble(String.valueOf(_height));
            }
            createActivityAd(_location, mWidth, mHeight, result);
        } else {
            result.notImplemented();
        }
    }

    void createActivityAd(String location, int mWidth, int mHeight, final MethodChannel.Result result) {
        AdvertLoader.get().loadInsert(location, activity, new BaseLoadCallback() {
            @Override
            public void onFinish() {
                if (result != null)
                    result.success(true);
            }

            @Override
            public void onError(int code, String message) {
                if (result != null)
                    result.success(false);
            }
        });
    }

}
