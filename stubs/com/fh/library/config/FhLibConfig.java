// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// where the ad server is.
package com.fh.library.config;

public class FhLibConfig {
    /** The ad server's base URL; the files are fetched from ADV_HOST + their name. */
    public static String ADV_HOST = "";
}
