package com.dalviro.tianxing.Utils;

import android.content.Context;

/**
 * Holds the app's entity database (see EntityOpenHelper).
 */
public class DatabaseUtils {
    private static EntityOpenHelper helper;

    /**
     * Opens the database file dbName, closing the one opened before.
     */
    public static void initHelper(Context context, String dbName) {
        if (helper != null) {
            helper.close();
        }
        helper = new EntityOpenHelper(context.getApplicationContext(), dbName);
    }

    public static IOpenHelper getHelper() {
        return helper;
    }
}
