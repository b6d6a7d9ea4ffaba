// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// makes a view for each one that Dart creates; in-process, create() gets Dart's arguments as they are.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
