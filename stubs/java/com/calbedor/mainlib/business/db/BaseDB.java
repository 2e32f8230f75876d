// Stand-in for the host app's main database: an SQLite helper holding the old favorites table.
package com.calbedor.mainlib.business.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbedor.mainlib.core.AHBaseApplication;

public class BaseDB {
	private static SQLiteOpenHelper sHelper;

	public static synchronized SQLiteOpenHelper getMyDbOpenHelperInstance() {
		if (sHelper == null) {
			sHelper = new SQLiteOpenHelper(AHBaseApplication.getInstance(), "host_main.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("create table favorites (id integer primary key autoincrement, typeid integer, ishistory integer,"
							+ " issync integer, action integer, timestamp text, contentid integer, content text, isnewdata integer)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		return sHelper;
	}
}
