// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// what an ActivityAware plugin is handed: the attached activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    /**
     * Only the activity here; Flutter's binding also takes result and permission listeners.
     */
    Activity getActivity();
}
