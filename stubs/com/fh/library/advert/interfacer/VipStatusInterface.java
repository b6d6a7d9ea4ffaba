// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// asked before an ad shows.
package com.fh.library.advert.interfacer;

public interface VipStatusInterface {
    boolean isUserVip();
}
