// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// reads the cached ad rows.
package com.fh.library.tools.database;

import com.fh.library.tools.net.model.AdvertModel;

import java.util.function.Predicate;

import org.litepal.LitePal;

public class DataBaseLoader {
    /** The cached app-id row, or null. */
    public static AdvertModel getAdvertAppId() {
        return first(model -> "appid".equals(model.getAdvert_type()));
    }

    /** The cached row of that type at that location, or null. */
    public static AdvertModel getAdvert(String type, String location) {
        return first(model -> type.equals(model.getAdvert_type()) && location != null
                && location.equals(model.getAdvert_location()));
    }

    private static AdvertModel first(Predicate<AdvertModel> wanted) {
        return LitePal.findAll(AdvertModel.class).stream().filter(wanted).findFirst().orElse(null);
    }
}
