/*
 * Static helpers that wrap single calls. placeholder does nothing, and createBuilder constructs an
 * AudioFocusRequest.Builder. Each other method forwards its arguments unchanged to the matching
 * method on the receiver passed in and hands back any value that call returns.
 */
package com.lorradex.audio;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.lorradex.widget.UGTextView;
import com.bytedance.pangle.provider.PluginContentProvider;

public final class AudioFocusApiHelper {
    public static void placeholder() {
    }

    public static void setLineHeight(UGTextView textView, int lineHeight) {
        textView.setLineHeight(lineHeight);
    }

    public static Bundle call(PluginContentProvider receiver, String method, String str, String str2, Bundle bundle) {
        return receiver.call(method, str, str2, bundle);
    }

    public static int delete(PluginContentProvider receiver, Uri uri, Bundle bundle) {
        return receiver.delete(uri, bundle);
    }

    /**
     * AudioFocusHelper calls this inside its API 26 check because AudioFocusRequest exists only
     * from API 26. The argument is the focus gain type, for example AUDIOFOCUS_GAIN_TRANSIENT.
     */
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static Cursor query(PluginContentProvider receiver, Uri url, String[] stringArray, Bundle bundle, CancellationSignal cancellationSignal) {
        return receiver.query(url, stringArray, bundle, cancellationSignal);
    }

    public static Uri insert(PluginContentProvider receiver, Uri uri, ContentValues values, Bundle bundle) {
        return receiver.insert(uri, values, bundle);
    }

    public static int update(PluginContentProvider receiver, Uri uri, ContentValues values, Bundle bundle) {
        return receiver.update(uri, values, bundle);
    }
}
