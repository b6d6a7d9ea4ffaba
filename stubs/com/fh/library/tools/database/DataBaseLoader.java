// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// reads the cached ad rows.
package com.fh.library.tools.database;

import com.fh.library.tools.net.model.AdvertModel;

import org.litepal.LitePal;

public class DataBaseLoader {
    /** The cached app-id row, or null. */
    public static AdvertModel getAdvertAppId() {
        return LitePal.findAll(AdvertModel.class).stream()
                .filter(model -> "appid".equals(model.getAdvert_type()))
                .findFirst().orElse(null);
    }

    /** The cached row of that type at that location, or null. */
    public static AdvertModel getAdvert(String type, String location) {
        return LitePal.findAll(AdvertModel.class).stream()
                .filter(model -> type.equals(model.getAdvert_type()) && location != null
                        && location.equals(model.getAdvert_location()))
                .findFirst().orElse(null);
    }
}
