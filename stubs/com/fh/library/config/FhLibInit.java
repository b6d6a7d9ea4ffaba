// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// the application that the library was set up with.
package com.fh.library.config;

import android.content.Context;

public class FhLibInit {
    private static Context context;

    public static void init(Context context) {
        FhLibInit.context = context.getApplicationContext();
    }

    /** The application's label. */
    public static String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
