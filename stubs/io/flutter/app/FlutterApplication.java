// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// the Application base that a Flutter app extends.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
