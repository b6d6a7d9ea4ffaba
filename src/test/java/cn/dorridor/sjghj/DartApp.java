/*
 * Talks to Android through the DartExecutor's Dart-side messenger, so calls it invokes reach
 * Android's handlers and calls Android invokes reach the listeners here. Replies and posted work
 * run on the main looper, so call, await and waitFor keep idling that looper until the wanted
 * answer shows up or ten seconds pass. Calls sent on the bridge and on each created view's channel
 * gather in received in arrival order, and await consumes them from the front.
 */
package cn.dorridor.sjghj;

import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Plays the Dart app on an engine: calls Android's channels and keeps the calls Android sends back. */
public class DartApp {
    public static final String BRIDGE = "AndroidBridgeChannel";
    public static final String NOT_IMPLEMENTED = "notImplemented";
    /**
     * A private object rather than null, so a null success answer can be told apart from no answer
     * yet.
     */
    private static final Object NO_ANSWER = new Object();

    /**
     * Filled by the listeners in arrival order; await removes entries from the front, so a test
     * reading it sees only calls not yet awaited.
     */
    public final List<MethodCall> received = new ArrayList<>();
    private final FlutterEngine engine;
    private final BinaryMessenger dartSide;

    public DartApp(FlutterEngine engine) {
        this.engine = engine;
        dartSide = engine.getDartExecutor().getDartSide();
        // Listening from construction keeps bridge calls that Android sends before any await.
        listen(BRIDGE);
    }

    private void listen(String channel) {
        // Records the call and never replies, so any result callback Android passed gets nothing.
        new MethodChannel(dartSide, channel).setMethodCallHandler((call, result) -> received.add(call));
    }

    /** Calls method on channel and waits for Android's answer: its value, an error, or NOT_IMPLEMENTED. */
    public Object call(String channel, String method, Object arguments) {
        Object[] answer = send(channel, method, arguments);
        // Spins the main looper, where the reply is delivered; without it the array would stay at
        // NO_ANSWER.
        waitFor(() -> answer[0] != NO_ANSWER);
        return answer[0];
    }

    /** Calls method on channel without waiting: the one element given is Android's answer once it comes. */
    public Object[] send(String channel, String method, Object arguments) {
        // A one-element array so the callback below can write the answer the caller reads.
        Object[] answer = {NO_ANSWER};
        new MethodChannel(dartSide, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Errors are folded into one string of the code and message, so tests compare a
                // single value.
                answer[0] = "error " + errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer;
    }

    /** Waits for Android to send method, takes that call and the ones before it out, and gives its arguments. */
    public Object await(String method) {
        waitFor(() -> received.stream().anyMatch(call -> call.method.equals(method)));
        // The wait above guarantees a match, so the loop has no end test. Example: with getAdList
        // then advertLibSuccess received, await of advertLibSuccess removes both and returns the
        // second's arguments, losing getAdList.
        for (Iterator<MethodCall> calls = received.iterator(); ; ) {
            MethodCall call = calls.next();
            calls.remove();
            if (call.method.equals(method)) return call.arguments;
        }
    }

    /** Creates a platform view as Dart does, listening on the view's own channel first. */
    public PlatformView createView(String viewType, int id, Map<String, Object> args) {
        // The view may send actions while it is created, so the listener must exist before the
        // factory runs.
        listen("plugins.fanghe.top/TTAdView_" + id);
        // The context is null, which TTAdViewFactory ignores; getFactory gives null for an
        // unregistered type, and create would then throw.
        return engine.getPlatformViewRegistry().getFactory(viewType).create(null, id, args);
    }

    /** Runs the main looper until done, as Android would while the worker threads answer. */
    public static void waitFor(BooleanSupplier done) {
        // Ten seconds from now, after which the test fails instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in time");
            // Runs everything posted to the main looper, including channel replies and ad
            // callbacks.
            ShadowLooper.idleMainLooper();
            try {
                // A short sleep lets other threads progress between looper passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Serves the files of folder on 127.0.0.1 as the ad server does; its hostUrl is http://127.0.0.1:port/. */
    public static HttpServer serve(Path folder) throws IOException {
        // Port 0 lets the system choose a free port, which hostUrl reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file gives 404 with length -1, meaning no body; writing the empty
            // array then adds nothing.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String hostUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
