// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// one end of a messenger; calls pass as MethodCalls rather than encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
