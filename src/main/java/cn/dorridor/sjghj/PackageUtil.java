/*
 * Reads one string from the app's own manifest meta-data; the GET_META_DATA flag is what makes the
 * package manager fill metaData, so without it the bundle stays null and every key gives null.
 */
package cn.dorridor.sjghj;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    /** The application's manifest meta-data value under key, or null when there is none. */
    public static String getChannelName(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
