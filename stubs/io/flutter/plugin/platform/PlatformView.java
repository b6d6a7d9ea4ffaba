// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// a native view that Dart places in its widget tree.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
