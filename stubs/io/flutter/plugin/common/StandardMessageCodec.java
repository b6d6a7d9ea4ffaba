// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// the standard codec's instance.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
