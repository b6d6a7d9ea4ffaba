// Stand-in for the Flutter embedding (the host engine, not served by a registry; no Dart VM):
// a codec type; in-process, messages pass as they are and nothing is encoded.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
