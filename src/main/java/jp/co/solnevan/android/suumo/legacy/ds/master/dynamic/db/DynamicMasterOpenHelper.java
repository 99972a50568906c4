/*
 * Creates and migrates a local SQLite database holding an address table, a railway line and
 * station table, and a railway-map station table. getInstance lazily builds one helper for the
 * file "DynamicMaster.db" at schema version 3 and returns that same helper on every later call. On
 * a fresh file, onCreate runs createStatements in order. On an older file, onUpgrade adds the
 * columns that versions 1 and 2 lacked, so both paths end with the same columns in jusho_master
 * and ensen_eki_master.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 動的に変更される可能性のあるデータを格納する
 * 
 * 
 */
public class DynamicMasterOpenHelper extends SQLiteOpenHelper {

  /**
   * onCreate runs these statements and they already describe the version 3 layout, so a new column
   * must be added both here and as an upgrade step. Every column of the first two tables is NOT
   * NULL, while railway_map_station requires only station_code.
   */
  public static final String[] createStatements = new String[] {
      "CREATE TABLE [jusho_master] ([area_cd] TEXT NOT NULL,[area_nm] TEXT NOT NULL,[shikugun_kukuri1_cd] TEXT NOT NULL,[shikugun_kukuri1_nm] TEXT NOT NULL,[shikugun_kukuri1_disp_seq] TEXT NOT NULL,[shikugun_kukuri2_cd] TEXT NOT NULL,[shikugun_kukuri2_nm] TEXT NOT NULL,[shikugun_kukuri2_disp_seq] TEXT NOT NULL,[shikugun_kukuri3_cd] TEXT NOT NULL,[shikugun_kukuri3_nm] TEXT NOT NULL,[shikugun_kukuri3_disp_seq] TEXT NOT NULL);",
      "CREATE TABLE [ensen_eki_master] ([ens_homen_cd] TEXT NOT NULL,[ens_homen_nm] TEXT NOT NULL,[ens_homen_disp_seq] TEXT NOT NULL,[ensen_cd] TEXT NOT NULL,[ensen_nm] TEXT NOT NULL,[ensen_disp_seq] TEXT NOT NULL,[eki_cd] TEXT NOT NULL,[eki_nm] TEXT NOT NULL,[eki_disp_seq] TEXT NOT NULL,[tetsudo_kaisha_cd] TEXT NOT NULL,[tetsudo_kaisha_nm] TEXT NOT NULL,[tetsudo_kaisha_disp_seq] TEXT NOT NULL,[shikugun_kukuri1_cd] TEXT NOT NULL,[shikugun_kukuri3_cd] TEXT NOT NULL);",
      "CREATE TABLE [railway_map_station] ("
          + "[station_code] TEXT NOT NULL,[station_name] TEXT,"
          + "[mark_coordinates_is_text_shape] TEXT,[mark_coordinates_is_text_x] INTEGER,[mark_coordinates_is_text_y] INTEGER,[mark_coordinates_is_text_width] INTEGER,[mark_coordinates_is_text_height] INTEGER,[mark_coordinates_is_text_r] INTEGER,"
          + "[mark_coordinates_not_text_shape] TEXT,[mark_coordinates_not_text_x] INTEGER,[mark_coordinates_not_text_y] INTEGER,[mark_coordinates_not_text_width] INTEGER,[mark_coordinates_not_text_height] INTEGER,[mark_coordinates_not_text_r] INTEGER,"
          + "[area_id] TEXT);" };


    /**
     * Synchronized so that two threads making the first call together cannot build two helpers.
     * Only the context passed on the first call is kept, and later arguments are ignored.
     */
    public static synchronized DynamicMasterOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The version number 3 must match the highest version handled in onUpgrade. Raising it
            // without adding a matching upgrade branch leaves existing files without the new
            // columns.
            instance = new DynamicMasterOpenHelper(context, "DynamicMaster.db", null, 3);
        }
        return instance;
    }

    /**
     * Stays null until getInstance first runs, and after that holds the shared helper.
     */
    public static DynamicMasterOpenHelper instance;

  /**
   * コンストラクタ。
   * 
   * @param context コンテキスト
   * @param name DB名
   * @param factory CursorFactory
   * @param version DBのバージョン
   */
  public DynamicMasterOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
      int version) {
    super(context, name, factory, version);
  }

  /*
   * (非 Javadoc)
   * 
   * @see
   * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
   * .SQLiteDatabase)
   */
  @Override
  public final void onCreate(SQLiteDatabase db) {
    // Runs only when the database file does not yet exist. It creates all three tables directly in
    // the current layout, so no upgrade step follows on a fresh install.
    for (String sql : createStatements) {
      db.execSQL(sql);
    }
  }

  /*
   * (非 Javadoc)
   * 
   * @see
   * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
   * .SQLiteDatabase, int, int)
   */
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // アップグレード時の処理
    if (oldVersion < newVersion) {
        // A version 1 file lacks the three kukuri2 columns of jusho_master. The DEFAULT '' is
        // needed because SQLite refuses to add a NOT NULL column without a non-null default, and
        // existing rows receive ''.
        if (oldVersion == 1) {
            // jusho_master
            db.execSQL("ALTER TABLE jusho_master "
                    + "ADD shikugun_kukuri2_cd TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE jusho_master "
                    + "ADD shikugun_kukuri2_nm TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE jusho_master "
                    + "ADD shikugun_kukuri2_disp_seq TEXT NOT NULL DEFAULT ''");
        }
        // Both version 1 and version 2 files lack these two columns, so a version 1 file runs both
        // blocks one after the other. Going from 1 to 3 adds five columns in total, and going from
        // 2 to 3 adds two.
        if (oldVersion == 1 || oldVersion == 2) {
            db.execSQL("ALTER TABLE ensen_eki_master "
                    + "ADD shikugun_kukuri1_cd TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE ensen_eki_master "
                    + "ADD shikugun_kukuri3_cd TEXT NOT NULL DEFAULT ''");
        }
    }
  }
}
