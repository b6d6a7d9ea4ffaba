// Stand-in for the app maker's ad library (not served by a registry; written from its callers):
// opens the ad database.
package com.fh.library.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fh.library.config.FhLibInit;

import org.litepal.LitePal;

public class DataBaseMgr {
    public static void initAdvDatabase(Context context, String name, int version, SQLiteDatabase.CursorFactory factory) {
        FhLibInit.init(context);
        LitePal.use(context, name, version, factory);
    }
}
