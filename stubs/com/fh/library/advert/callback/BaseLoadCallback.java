// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// how an ad load ends.
package com.fh.library.advert.callback;

public interface BaseLoadCallback {
    void onFinish();

    void onError(int code, String message);
}
