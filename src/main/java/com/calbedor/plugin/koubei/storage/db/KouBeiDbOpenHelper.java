/*
 * Opens the plugin's SQLite file at version 1 and, when the database is created, builds the
 * favorites, histories and roughdraft tables. Each create statement uses IF NOT EXISTS and catches
 * its own SQLException, so one failing table does not stop the others. tabbleIsExist lets callers
 * confirm that a table exists before querying it.
 */
package com.calbedor.plugin.koubei.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.mainlib.common.stroage.AHSQLiteOpenHelper;

public class KouBeiDbOpenHelper extends AHSQLiteOpenHelper {
    private static final String DB_FILE_NAME = "ahome_koubei.db";

    /**
     * Version 1 with an empty onUpgrade: raising this number would call onUpgrade, which leaves
     * every table unchanged.
     */
    private static final int DB_VERSION = 1;

    /**
     * Lets a caller choose the file name, cursor factory and version instead of the fixed ones
     * used by the single-argument constructor.
     */
    public KouBeiDbOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public KouBeiDbOpenHelper(Context context) {
        super(context, DB_FILE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the favorites, histories and roughdraft tables in turn, each with an
        // autoincrement _id primary key.
        createFavoritesTable(db);
        createHistoryTable(db);
        createRoughDraftsTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // 收藏
    private void createFavoritesTable(SQLiteDatabase db) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("create table IF NOT EXISTS favorites (\n");
            builder.append("_id  INTEGER PRIMARY KEY AUTOINCREMENT,\n");
            builder.append("typeid INTEGER not null default 0, \n");
            builder.append("issync INTEGER not null default 0, \n");
            builder.append("action INTEGER not null default 0, \n");
            builder.append("timestamp varchar(50), \n");
            builder.append("contentid INTEGER not null default 0, \n");
            builder.append("content  varchar(1300) \n");
            builder.append(");");
            db.execSQL(builder.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 历史
    private void createHistoryTable(SQLiteDatabase db) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("create table IF NOT EXISTS histories (\n");
            // AUTOINCREMENT keeps ids rising, which HistoryDb.searchOver relies on to pick the
            // earliest inserted row.
            builder.append("_id  INTEGER PRIMARY KEY AUTOINCREMENT,\n");
            // 8口碑
            builder.append("typeid INTEGER not null default 0, \n");
            builder.append("timestamp varchar(50), \n");
            // koubei是口碑id
            builder.append("contentid INTEGER not null default 0, \n");
            // Declared as 1300 characters, but SQLite does not enforce varchar lengths, so longer
            // text is stored unchanged.
            builder.append("content  varchar(1300) \n");
            builder.append(");");
            db.execSQL(builder.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 草稿
    private void createRoughDraftsTable(SQLiteDatabase db) {
        try {
            // Every roughdraft column except content and picUrl is not null with a default, so an
            // insert may leave those columns out.
            db.execSQL("create table IF NOT EXISTS roughdraft (\n" +
                    "_id  INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "draftId INTEGER not null default 0, \n" +
                    "bbsTitle varchar(12) not null default '', \n" +
                    "bbsType varchar(12) not null default '' , \n" +
                    "bbsId varchar(12) not null default '', \n" +
                    "time varchar(20) not null default '', \n" +
                    "title varchar(100) not null default '', \n" +
                    "replyName varchar(30) not null default '', \n" +
                    "topicId varchar(12) not null default '', \n" +
                    "targetReplyId varchar(12) not null default '', \n" +
                    "floor INTEGER not null default 0, \n" +
                    "location varchar(30) not null default '', \n" +
                    "lat DOUBLE not null default 0.0, \n" +
                    "lon DOUBLE not null default 0.0, \n" +
                    "type INTEGER not null default 0, \n" +
                    "content TEXT, \n" +
                    "landmark varchar(30) not null default '', \n" +
                    "picUrl TEXT \n" +
                    "" +
                    ");");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts sqlite_master entries of type table that carry the trimmed name. A null name, no
     * match or any exception all give false.
     */
    public boolean tabbleIsExist(String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[] { tableName.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
        } finally {
            // Only the cursor is closed; the database stays open for the shared helper's other
            // users.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
