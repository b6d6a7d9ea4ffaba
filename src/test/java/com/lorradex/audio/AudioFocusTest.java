/*
 * Checks AudioFocusHelper against Robolectric's shadow AudioManager, and the static forwarders of
 * AudioFocusApiHelper against a provider. With audio focus enabled in SdkRuntime's settings, the
 * helper's own focusRequest is the exact object requested and later abandoned. When focus is
 * disabled, the helper returns -1 and never reaches the AudioManager. Provider gives fixed,
 * distinct answers, so each forwarder's result shows which provider method it reached.
 */
package com.lorradex.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.pangle.provider.PluginContentProvider;
import com.lorradex.core.SdkRuntime;
import com.lorradex.widget.UGTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusTest {
    /**
     * Robolectric's application, set up anew for each test, so shadow state such as the last focus
     * request does not carry over.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void enabledFocusIsRequestedAndAbandoned() {
        SdkRuntime.init(context, () -> true);
        AudioFocusHelper helper = new AudioFocusHelper();
        AudioManager audioManager = context.getSystemService(AudioManager.class);

        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, helper.requestFocus());
        // assertSame shows the helper hands its own request object to the AudioManager, not an
        // equal one.
        assertSame(helper.focusRequest, shadowOf(audioManager).getLastAudioFocusRequest().audioFocusRequest);
        helper.abandonFocus();
        assertSame(helper.focusRequest, shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void disabledFocusIsNeverRequested() {
        SdkRuntime.init(context, () -> false);
        AudioFocusHelper helper = new AudioFocusHelper();

        // -1 is none of AudioManager's focus results, which are 0, 1 and 2, so it cannot be
        // mistaken for a real answer.
        assertEquals(-1, helper.requestFocus());
        helper.abandonFocus();
        // No request reached the AudioManager.
        assertNull(shadowOf(context.getSystemService(AudioManager.class)).getLastAudioFocusRequest());
    }

    /**
     * Built directly and never attached to a context, so its answers come only from the fields and
     * overrides below.
     */
    static class Provider extends PluginContentProvider {
        final Cursor cursor = new MatrixCursor(new String[] {"name"});
        final Bundle answer = new Bundle();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, values.getAsString("name"));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 2;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Returns the number of values, 1 for the single name set below.
            return values.size();
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only ping gets the Bundle; any other method gets null.
            return method.equals("ping") ? answer : null;
        }
    }

    @Test
    public void forwardersReachTheirReceivers() {
        UGTextView textView = new UGTextView(context);
        AudioFocusApiHelper.setLineHeight(textView, 48);
        assertEquals(48, textView.getLineHeight());

        Provider provider = new Provider();
        Uri uri = Uri.parse("content://lorradex/items");
        ContentValues values = new ContentValues();
        values.put("name", "a");
        assertSame(provider.answer, AudioFocusApiHelper.call(provider, "lorradex", "ping", null, null));
        assertSame(provider.cursor, AudioFocusApiHelper.query(provider, uri, null, null, null));
        assertEquals(Uri.parse("content://lorradex/items/a"), AudioFocusApiHelper.insert(provider, uri, values, null));
        assertEquals(1, AudioFocusApiHelper.update(provider, uri, values, null));
        assertEquals(2, AudioFocusApiHelper.delete(provider, uri, null));
        provider.cursor.close();
    }
}
