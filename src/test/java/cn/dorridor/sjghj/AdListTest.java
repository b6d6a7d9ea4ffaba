/*
 * Tests registerTTAdSdk end to end: each test serves a temporary folder over local HTTP, writes
 * advert_list.json there, and plays Dart against a started MainActivity. The bridge call answers
 * null at once, and its outcome comes back later as separate Android calls on the bridge
 * (getAdList, advertLibSuccess, advertLibError or getAdvertListError). The tests await those calls
 * in order and read the cached rows back through LitePal.
 */
package cn.dorridor.sjghj;

import static cn.dorridor.sjghj.DartApp.BRIDGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fh.library.tools.net.model.AdvertModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdListTest {
    /**
     * An appid row for location open whose first parameter is the app id; the error test edits it
     * with replace, so open to close gives isOpenAdvert == false and dropping 5001 gives an empty
     * app id.
     */
    private static final String APP_ID = "{\"advert_type\":\"appid\",\"advert_location\":\"open\",\"advert_param_0\":\"5001\"}";
    /**
     * An insert row at home; a list holding only it has no appid row and ends as model == null,
     * like an empty list.
     */
    private static final String INSERT = "{\"advert_type\":\"insert\",\"advert_location\":\"home\",\"advert_param_0\":\"9001\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private DartApp dart;

    @Before
    public void start() throws IOException {
        // The serve helper answers 404 for an empty file, so the config holds the two bytes of {}
        // to be served with 200.
        Files.writeString(folder.getRoot().toPath().resolve("app_config.json"), "{}");
        server = DartApp.serve(folder.getRoot().toPath());
        // setup runs the activity through create and resume, so its engine and plugins exist
        // before DartApp attaches to them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = new DartApp(controller.get().getFlutterEngine());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The list file is written before the call so the fetch the call starts reads it; the call
     * itself answers null, and every result arrives later as a separate Android call.
     */
    private void register(String hostUrl, String advertList) throws IOException {
        Files.writeString(folder.getRoot().toPath().resolve("advert_list.json"), advertList);
        assertNull(dart.call(BRIDGE, "registerTTAdSdk", Map.of("hostUrl", hostUrl, "isVip", "false", "umengKey", "")));
    }

    @Test
    public void registerTTAdSdkCachesTheListAndSetsUpTheSdk() throws IOException {
        register(DartApp.hostUrl(server), "[" + APP_ID + "," + INSERT + "]");
        // getAdList carries the fetched list text; parsing both sides compares the JSON itself and
        // ignores spacing and formatting.
        assertEquals(JsonParser.parseString("[" + APP_ID + "," + INSERT + "]"), JsonParser.parseString((String) dart.await("getAdList")));
        // Success carries the empty string as its argument.
        assertEquals("", dart.await("advertLibSuccess"));

        // A second register with a single row checks the cache after a new list follows an old
        // one.
        register(DartApp.hostUrl(server), "[" + APP_ID + "]");
        String advertJson = (String) dart.await("getAdList");
        // Awaiting success lets the registration finish before the database is read, and it also
        // drops any calls received ahead of it.
        dart.await("advertLibSuccess");
        // The cached AdvertModel rows, rendered by Gson, must match the text getAdList reported
        // for this register.
        assertEquals(advertJson, new Gson().toJson(LitePal.findAll(AdvertModel.class)));
    }

    @Test
    public void registerTTAdSdkReportsEachError() throws IOException {
        // Each register below awaits only its own error, because await drops the calls received
        // before the match.
        register(DartApp.hostUrl(server), "[]");
        assertEquals("model == null", dart.await("advertLibError"));

        // A list without an appid row fails the same way as an empty one.
        register(DartApp.hostUrl(server), "[" + INSERT + "]");
        assertEquals("model == null", dart.await("advertLibError"));

        register(DartApp.hostUrl(server), "[" + APP_ID.replace("open", "close") + "]");
        assertEquals("isOpenAdvert == false", dart.await("advertLibError"));

        register(DartApp.hostUrl(server), "[" + APP_ID.replace("5001", "") + "]");
        // The SDK setup refuses the empty app id, and its code and message reach Dart after the
        // word fail.
        assertEquals("fail: -1 app id is empty", dart.await("advertLibError"));

        register(DartApp.hostUrl(server), "not json");
        // A body that is not JSON fails the fetch itself, reported as getAdvertListError with the
        // exception's text.
        assertTrue(((String) dart.await("getAdvertListError")).contains("JsonSyntaxException"));

        // The URL is taken before stopping, so its port, now closed, gives a refused connection.
        String unreachable = DartApp.hostUrl(server);
        server.stop(0);
        register(unreachable, "[" + APP_ID + "]");
        assertTrue(((String) dart.await("getAdvertListError")).contains("ConnectException"));
        // After the failed fetch no AdvertModel rows remain cached.
        assertTrue(LitePal.findAll(AdvertModel.class).isEmpty());
    }

    @Test
    public void answersPendingWhenTheEngineDetachesAreDropped() throws IOException {
        // Leaves a getUmengKeyResult pending too, so two answers are still due when the activity
        // is destroyed.
        dart.call(BRIDGE, "getUmengKey", null);
        register(DartApp.hostUrl(server), "[" + INSERT + "]");
        // Destroying the activity detaches its engine before any answer has been awaited.
        controller.destroy();
        // The insert row still reaches the database after destroy, so the fetch ran to the end;
        // the test passes only if the answers arriving with no engine attached throw nothing.
        DartApp.waitFor(() -> LitePal.findAll(AdvertModel.class).size() == 1);
    }
}
