/*
 * Checks the Umeng bridge calls through what the app logs: Robolectric's ShadowLog keeps each Log
 * line, and the tests read the UMConfigure and MobclickAgent tags. Privacy agreement is switched
 * off before the activity is built. initUmeng with a key then sets analytics up and starts
 * forwarding pause and resume, while an empty or missing key changes nothing. getUmengKey answers
 * first and sends the device id afterwards.
 */
package cn.dorridor.sjghj;

import static cn.dorridor.sjghj.DartApp.BRIDGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private ActivityController<MainActivity> app;
    private DartApp dart;

    @Before
    public void start() {
        // Set before setup so the activity starts with the flag off.
        MainActivity.setPrivacyAgreed(false);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        dart = new DartApp(app.get().getFlutterEngine());
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text of each entry, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initUmengWithAKeyForwardsPauseAndResume() {
        app.pause().resume();
        // Before initUmeng, pause and resume are not forwarded.
        assertTrue(logs("MobclickAgent").isEmpty());

        assertNull(dart.call(BRIDGE, "initUmeng", Map.of("umengValue", "key-1")));
        app.pause().resume();

        // The key is paired with huawei, the same channel getAndroidChannel answers, and the order
        // is preInit, init, then enabling logs.
        assertEquals(List.of("preInit key-1 huawei", "init key-1 huawei 1", "setLogEnabled true"), logs("UMConfigure"));
        assertEquals(List.of("setPageCollectionMode AUTO", "onPause MainActivity", "onResume MainActivity"),
                logs("MobclickAgent"));
    }

    @Test
    public void initUmengWithoutAKeyDoesNothing() {
        assertNull(dart.call(BRIDGE, "initUmeng", Map.of("umengValue", "")));
        // A missing umengValue is treated like an empty one.
        assertNull(dart.call(BRIDGE, "initUmeng", Map.of()));
        app.pause().resume();

        assertTrue(logs("UMConfigure").isEmpty());
        assertTrue(logs("MobclickAgent").isEmpty());
    }

    @Test
    public void getUmengKeyAnswersNullThenSendsTheDeviceId() {
        // ANDROID_ID is set before the call, since the result sends that value.
        Settings.Secure.putString(app.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");

        assertNull(dart.call(BRIDGE, "getUmengKey", null));
        // Nothing has been sent yet when the null answer arrives, so the id comes as a separate,
        // later call.
        assertTrue(dart.received.isEmpty());
        assertEquals("device-7", dart.await("getUmengKeyResult"));
    }
}
