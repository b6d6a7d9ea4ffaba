// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// how a reward video ends, skipped too.
package com.fh.library.advert.callback;

public interface RewardLoadCallback extends BaseLoadCallback {
    void onSkip();
}
