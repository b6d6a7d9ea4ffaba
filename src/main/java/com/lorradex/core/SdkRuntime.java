/*
 * Static holder of the application context and host settings for the SDK's classes; both getters
 * return null until init runs, and a later init replaces both.
 */
package com.lorradex.core;

import android.content.Context;

/** The context and settings that the SDK's classes run with, set once by the host. */
public final class SdkRuntime {
    public interface Settings {
        boolean isAudioFocusEnabled();
    }

    private static Context context;
    private static Settings settings;

    private SdkRuntime() {
    }

    public static void init(Context context, Settings settings) {
        // Keeping the application context means no Activity is held in a static field.
        SdkRuntime.context = context.getApplicationContext();
        SdkRuntime.settings = settings;
    }

    public static Context getContext() {
        return context;
    }

    public static Settings getSettings() {
        return settings;
    }
}
