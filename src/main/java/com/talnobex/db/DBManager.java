/*
 * Initialises AssetsDatabaseManager with the given Application on every call, then asks that
 * manager for the database named china_citys_name2.sqlite and returns it.
 */
package com.talnobex.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {

    public static SQLiteDatabase getdb(Application context) {
        AssetsDatabaseManager.initManager(context);
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        SQLiteDatabase db = mg.getDatabase("china_citys_name2.sqlite");

        return db;
    }
}
