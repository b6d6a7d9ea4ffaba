/*
 * Builds the ad platform views Dart asks for: each create call wraps the activity and messenger
 * kept since registration into a new TTAdView, with the view id and the creation arguments the
 * standard codec decoded.
 */
package cn.dorridor.sjghj.toutiaoad.view;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Makes a TTAdView for each "plugins.fanghe.top/TTAdView" that Dart creates, on the activity and
 * messenger it was registered with.
 */
public class TTAdViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;
    private final Activity activity;

    public TTAdViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.activity = activity;
    }

    /**
     * The cast holds when Dart sends a map, as the tests do with type, location, width and height;
     * the context passed in is ignored in favour of the stored activity, so callers may pass null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new TTAdView(activity, messenger, id, (Map<String, Object>) args);
    }
}
