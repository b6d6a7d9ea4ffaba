/*
 * Requests and releases transient media audio focus. It uses the AudioFocusRequest API on Android
 * 8.0 and above and the older listener-based calls below that. The constructor fixes once, from
 * the runtime settings, whether the helper does anything. When it is disabled, no AudioManager is
 * fetched, requestFocus returns -1 and abandonFocus returns at once. On API 26 and above,
 * abandonFocus releases the request stored by the last requestFocus, so requestFocus has to come
 * first.
 */
package com.lorradex.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.lorradex.core.SdkRuntime;

@com.lorradex.meta.ClassMarker(codes = { 0, 1, 514, 23})
public class AudioFocusHelper {
    public AudioAttributes audioAttributes;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public boolean enabled = false;

    public AudioFocusHelper() {
        this.enabled = SdkRuntime.getSettings().isAudioFocusEnabled();
        if (this.enabled) {
            // The listener ignores focus changes, but the same instance is passed to both the
            // request and the abandon calls, which ties the two together on AudioManager.
            this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            this.audioManager = (AudioManager) SdkRuntime.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public int requestFocus() {
        if (!this.enabled) {
            // -1 lies outside AudioManager's request results (0 failed, 1 granted, 2 delayed), so
            // it marks a request that was never attempted.
            return -1;
        }
        this.audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Because delayed focus gain is accepted, this request can return 2 (delayed), and the
            // focus is granted later.
            this.focusRequest = AudioFocusApiHelper.createBuilder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.focusListener).setAudioAttributes(this.audioAttributes).build();
            if (this.audioManager != null) {
                return this.audioManager.requestAudioFocus(this.focusRequest);
            }
            return -1;
        } else if (this.audioManager != null) {
            return this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            return -1;
        }
    }

    public void abandonFocus() {
        if (!this.enabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.audioManager != null) {
                this.audioManager.abandonAudioFocusRequest(this.focusRequest);
            }
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
    }
}
