/*
 * Registers the TTAdView platform-view factory when the plugin attaches to the Flutter engine. The
 * factory receives the engine's messenger and the Activity held here, so each view it creates can
 * open its own channel and load ads into that Activity.
 */
package cn.dorridor.sjghj.toutiaoad.view;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class TTAdViewFlutterPlugin implements FlutterPlugin {
    private final Activity activity;

    public TTAdViewFlutterPlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        binding
                .getPlatformViewRegistry()
                .registerViewFactory(
                        "plugins.fanghe.top/TTAdView", new TTAdViewFactory(binding.getBinaryMessenger(), this.activity));
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

    }


    public static void registerWith(PluginRegistry registry, Activity activity) {
        registry.add(new TTAdViewFlutterPlugin(activity));
    }
}
