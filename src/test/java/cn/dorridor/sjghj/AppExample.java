/*
 * Prints instead of asserting, so it shows the message order rather than checking it. Registration
 * comes before the ad calls, since ads need the SDK set up. Each await takes the matching Android
 * call off DartApp's list and drops any unread calls ahead of it.
 */
package cn.dorridor.sjghj;

import static cn.dorridor.sjghj.DartApp.BRIDGE;

import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Android launches MainApplication and MainActivity, then this plays the Dart app
 * against the ad server's files in stubs/adserver, printing each answer and each call Android sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    private static void print(String what, Object answer) {
        System.out.println(what + ": " + answer);
    }

    @Test
    public void run() throws IOException {
        HttpServer server = DartApp.serve(Paths.get("stubs/adserver"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set before getUmengKey so getUmengKeyResult prints this id.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        DartApp dart = new DartApp(activity.getFlutterEngine());

        print("getAndroidChannel", dart.call(BRIDGE, "getAndroidChannel", null));
        print("initUmeng", dart.call(BRIDGE, "initUmeng", Map.of("umengValue", "example-key")));
        print("getUmengKey", dart.call(BRIDGE, "getUmengKey", null));
        print("  <- getUmengKeyResult", dart.await("getUmengKeyResult"));
        // Answers null; the outcome follows as getAdList and then advertLibSuccess.
        print("registerTTAdSdk", dart.call(BRIDGE, "registerTTAdSdk",
                Map.of("hostUrl", DartApp.hostUrl(server), "isVip", "false", "umengKey", "example-key")));
        print("  <- getAdList", dart.await("getAdList"));
        print("  <- advertLibSuccess", dart.await("advertLibSuccess"));
        print("activity home", dart.call("TTActivityAdChannel", "activity", Map.of("location", "home")));
        print("incentiveVideo unlock", dart.call("TTVideoAdChannel", "incentiveVideo", Map.of("location", "unlock")));
        // Id 0 makes the view send on its own channel ending in _0, which createView listens on
        // first.
        dart.createView("plugins.fanghe.top/TTAdView", 0,
                Map.of("type", "splashAd", "location", "launch", "width", 1080, "height", 1920));
        print("splashAd view launch  <- TTAdViewActions", dart.await("TTAdViewActions"));
        // There is no @After here, so the server is stopped by hand.
        server.stop(0);
    }
}
