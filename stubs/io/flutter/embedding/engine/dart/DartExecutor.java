// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// the Android end of the engine's messenger; getDartSide() is the end that the Dart app holds.
// A call sent on one end reaches the handler set for that channel on the other, in-process; its
// reply is null when the sender wants no answer.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final DartExecutor otherSide;

    public DartExecutor() {
        otherSide = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor otherSide) {
        this.otherSide = otherSide;
    }

    public BinaryMessenger getDartSide() {
        return otherSide;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = otherSide.handlers.get(channel);
        if (handler != null) {
            // The handler runs at once on the sender's thread, unlike Flutter, where a message
            // reaches the other side asynchronously.
            handler.onMethodCall(call, reply);
        } else if (reply != null) {
            reply.notImplemented();
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
