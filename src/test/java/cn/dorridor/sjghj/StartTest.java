/*
 * Checks what starting MainActivity sets up before any Dart call: the app's database file at
 * version 3, both ad method channels answering, the ad view factory registered, and the bridge
 * answering getAndroidChannel while rejecting unknown methods.
 */
package cn.dorridor.sjghj;

import static cn.dorridor.sjghj.DartApp.BRIDGE;
import static cn.dorridor.sjghj.DartApp.NOT_IMPLEMENTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheAdDatabaseAndRegistersThePlugin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        File database = activity.getDatabasePath("sjghj.db");
        // Opened read-only so the check cannot change the schema version it reads.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(3, db.getVersion());
        }
        DartApp dart = new DartApp(activity.getFlutterEngine());
        // No ad server runs here, so only the answer's type is checked, which shows the handler is
        // registered and replies.
        assertTrue(dart.call("TTActivityAdChannel", "activity", Map.of("location", "nowhere")) instanceof Boolean);
        assertTrue(dart.call("TTVideoAdChannel", "incentiveVideo", Map.of("location", "nowhere")) instanceof Boolean);
        assertNotNull(activity.getFlutterEngine().getPlatformViewRegistry().getFactory("plugins.fanghe.top/TTAdView"));
    }

    @Test
    public void bridgeAnswersTheManifestChannel() {
        DartApp dart = new DartApp(Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine());

        assertEquals("huawei", dart.call(BRIDGE, "getAndroidChannel", null));
        // An unknown method on the bridge gives notImplemented, not an error.
        assertEquals(NOT_IMPLEMENTED, dart.call(BRIDGE, "getSomethingElse", null));
    }
}
