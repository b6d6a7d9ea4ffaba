/*
 * Prints what the audio-focus helper and the line-height forwarder do, rather than asserting it.
 * SdkRuntime.init runs first with settings that enable audio focus, before the helper is built, as
 * in AudioFocusTest.
 */
package com.lorradex.audio;

import android.content.Context;

import com.lorradex.core.SdkRuntime;
import com.lorradex.widget.UGTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audio-focus library as a host uses it, with audio focus on in its settings. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        SdkRuntime.init(context, () -> true);
        AudioFocusHelper helper = new AudioFocusHelper();

        System.out.println("requestFocus: " + helper.requestFocus() + " (1 is AUDIOFOCUS_REQUEST_GRANTED)");
        helper.abandonFocus();
        System.out.println("abandonFocus: done");
        UGTextView textView = new UGTextView(context);
        // The same call AudioFocusTest checks to give a line height of 48.
        AudioFocusApiHelper.setLineHeight(textView, 48);
        System.out.println("UGTextView line height: " + textView.getLineHeight());
    }
}
