/*
 * Defines the SQLite schema for the beacon database: one table of send records and one table of
 * user data keyed by a text UUID. onCreate builds both tables in their current form. onUpgrade
 * adds the three adwords columns to a user table that was created under an earlier schema. One
 * helper instance is meant to be shared through the public static field, which the beacon content
 * provider fills.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ビーコン関連のオープンヘルパー
 *
 */
public class BeaconOpenHelper extends SQLiteOpenHelper {

    /** DB最新バージョン */
    public static final int NEW_VERSION_2 = 2;

    /** ビーコン送信データテーブル作成SQL */
    private static final String CREATE_TABLE_BEACON_SEND_DATA = "CREATE TABLE [beacon_send_data] (" + "[beacon_send_id] INTEGER PRIMARY KEY," + "[beacon_send_event_type] TEXT," + "[beacon_send_page_id] TEXT," + "[beacon_send_title] TEXT," + "[beacon_send_action_date] INTEGER," + "[beacon_send_event_data] TEXT" + " );";
    /** ビーコンユーザデータテーブル作成SQL */
    private static final String CREATE_TABLE_BEACON_USER_DATA = "CREATE TABLE [beacon_user_data] (" + "[beacon_user_uuid] TEXT NOT NULL PRIMARY KEY," + "[beacon_user_session_id] TEXT," + "[beacon_user_visit_count] TEXT," + "[beacon_user_last_send_date] INTEGER," + "[beacon_user_web_disp_flg] TEXT" + ", [adwords_adid] TEXT" + ", [adwords_lat] TEXT" + ", [adwords_first_boot] TEXT" + ");";

    /** CREATE TABLE */
    public static final String[] createStatements = {CREATE_TABLE_BEACON_SEND_DATA, CREATE_TABLE_BEACON_USER_DATA};

    /** ALTER TABLE ADD COLUMN adwords_adid TEXT */
    public static final String ALTER_TABLE_BEACON_USER_DATA_2 = "ALTER TABLE [beacon_user_data] add [adwords_adid] TEXT";
    /** ALTER TABLE ADD COLUMN adwords_lat TEXT */
    public static final String ALTER_TABLE_BEACON_USER_DATA_3 = "ALTER TABLE [beacon_user_data] add [adwords_lat] TEXT";
    /** ALTER TABLE ADD COLUMN adwords_first_boot TEXT */
    public static final String ALTER_TABLE_BEACON_USER_DATA_4 = "ALTER TABLE [beacon_user_data] add [adwords_first_boot] TEXT";

    /** アプリ全体で同一のインスタンスを保持(Singleton) */
    public static BeaconOpenHelper instance;

    /**
     * BeaconOpenHelperクラスのコンストラクタ
     *
     * @param context
     * @param name
     * @param factory
     * @param version
     */
    public BeaconOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        //マスタデータのDBを作成
        for (String sql : createStatements) {
            // The creation SQL already contains the adwords columns, so a database created fresh
            // at version 2 never runs the ALTER statements.
            db.execSQL(sql);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // This branch runs only when the stored schema is older than version 2. For example,
            // an upgrade from 1 to 2 adds the three columns, while a database created at version 2
            // already has them and is never upgraded here.
            if (oldVersion < NEW_VERSION_2) {
                // SQLite adds one column per ALTER TABLE statement, so the three columns need
                // three separate calls.
                db.execSQL(ALTER_TABLE_BEACON_USER_DATA_2);
                db.execSQL(ALTER_TABLE_BEACON_USER_DATA_3);
                db.execSQL(ALTER_TABLE_BEACON_USER_DATA_4);
            }
        }
    }
}
