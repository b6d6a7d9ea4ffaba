// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// one row of the ad list: its type (appid, insert, reward, splash), its location and its parameter.
package com.fh.library.tools.net.model;

public class AdvertModel {
    private String advert_type;
    private String advert_location;
    private String advert_param_0;

    public String getAdvert_type() {
        return advert_type;
    }

    public String getAdvert_location() {
        return advert_location;
    }

    public String getAdvert_param_0() {
        return advert_param_0;
    }
}
