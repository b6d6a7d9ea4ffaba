/*
 * Plays the ad channels and the splash view against a local ad server. Each test first registers
 * the SDK and waits for advertLibSuccess, so the ad rows are cached and the SDK is set up before
 * any ad is asked for. The activity and video channels answer a boolean telling whether the ad
 * finished. A splash view reports instead through its own channel, as TTAdViewActions calls.
 */
package cn.dorridor.sjghj;

import static cn.dorridor.sjghj.DartApp.BRIDGE;
import static cn.dorridor.sjghj.DartApp.NOT_IMPLEMENTED;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import cn.dorridor.sjghj.toutiaoad.view.TTAdActivityPlugin;
import cn.dorridor.sjghj.toutiaoad.view.TTAdVideoPlugin;
import cn.dorridor.sjghj.toutiaoad.view.TTAdViewFlutterPlugin;

import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.FlutterEngine;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads against the ad server's data in stubs/adserver: insert at home, reward at unlock, splash at launch. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Must equal the name the view factory is registered under in the engine's platform view
     * registry.
     */
    private static final String VIEW_TYPE = "plugins.fanghe.top/TTAdView";
    private HttpServer server;
    private MainActivity activity;
    private DartApp dart;

    @Before
    public void start() throws IOException {
        server = DartApp.serve(Paths.get("stubs/adserver"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartApp(activity.getFlutterEngine());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void register(String isVip) {
        dart.call(BRIDGE, "registerTTAdSdk", Map.of("hostUrl", DartApp.hostUrl(server), "isVip", isVip, "umengKey", ""));
        // Awaiting success, not just the bridge call's null answer, is what shows the setup is
        // complete.
        dart.await("advertLibSuccess");
    }

    /** Creates a splash view at location and gives its layout once the view has sent actionType. */
    static FrameLayout splash(DartApp dart, int id, String location, String actionType) {
        // The id also names the view's own channel, which createView listens on before the factory
        // runs; the view is a FrameLayout that gets a child only when an ad is shown.
        FrameLayout layout = (FrameLayout) dart.createView(VIEW_TYPE, id,
                Map.of("type", "splashAd", "location", location, "width", 320, "height", 480)).getView();
        // Awaiting the action first means the load has ended before the caller counts children.
        assertEquals(Map.of("actionType", actionType), dart.await("TTAdViewActions"));
        return layout;
    }

    @Test
    public void insertAdAnswersWhetherItFinished() {
        register("false");

        // A location with an insert ad answers true; one without answers false rather than an
        // error, and an unknown method gives notImplemented.
        assertEquals(true, dart.call("TTActivityAdChannel", "activity", Map.of("location", "home")));
        assertEquals(false, dart.call("TTActivityAdChannel", "activity", Map.of("location", "nowhere")));
        assertEquals(NOT_IMPLEMENTED, dart.call("TTActivityAdChannel", "video", Map.of()));
    }

    @Test
    public void rewardVideoAnswersWhetherItFinished() {
        register("false");

        // Without a location argument the reward video also answers false.
        assertEquals(true, dart.call("TTVideoAdChannel", "incentiveVideo", Map.of("location", "unlock")));
        assertEquals(false, dart.call("TTVideoAdChannel", "incentiveVideo", Map.of()));
    }

    @Test
    public void splashViewShowsTheAdOrSkips() {
        register("false");

        // An ad shown at launch adds one child and ends with onAdTimeOver; with no ad the view
        // sends onAdSkip and stays empty.
        assertEquals(1, splash(dart, 1, "launch", "onAdTimeOver").getChildCount());
        assertEquals(0, splash(dart, 2, "nowhere", "onAdSkip").getChildCount());
    }

    @Test
    public void vipUserFinishesWithoutAnAd() {
        register("true");

        // A VIP user finishes even where no ad exists, so the channel answers true.
        assertEquals(true, dart.call("TTActivityAdChannel", "activity", Map.of("location", "nowhere")));
    }

    @Test
    public void singlePurposePluginsWorkAlone() {
        register("false");
        // A fresh engine without MainActivity shows each plugin registers on its own; the SDK
        // setup from the register above still holds here, so that state outlives any one engine.
        FlutterEngine engine = new FlutterEngine();
        TTAdActivityPlugin.registerWith(engine.getPlugins(), activity, activity);
        TTAdVideoPlugin.registerWith(engine.getPlugins(), activity, activity);
        TTAdViewFlutterPlugin.registerWith(engine.getPlugins(), activity);
        DartApp alone = new DartApp(engine);

        assertEquals(true, alone.call("TTActivityAdChannel", "activity", Map.of("location", "home")));
        assertEquals(true, alone.call("TTVideoAdChannel", "incentiveVideo", Map.of("location", "unlock")));
        // Left unanswered while the next call runs the looper; first[0] is checked afterwards, so
        // overlapping calls on one channel each keep their own answer.
        Object[] first = alone.send("TTVideoAdChannel", "incentiveVideo", Map.of("location", "unlock"));
        assertEquals(false, alone.call("TTVideoAdChannel", "incentiveVideo", Map.of("location", "nowhere")));
        assertEquals(true, first[0]);
        assertEquals(1, splash(alone, 1, "launch", "onAdTimeOver").getChildCount());
    }
}
