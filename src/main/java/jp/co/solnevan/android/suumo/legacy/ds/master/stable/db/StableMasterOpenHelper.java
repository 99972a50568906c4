/*
 * Opens one shared SQLite helper for the file "StableMaster.db" at schema version 2 and builds its
 * two mapping tables when that file is first created. getInstance is the entry point, onCreate
 * runs each statement of createStatements in array order, and onUpgrade leaves existing tables as
 * they are.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.stable.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * マスタデータベースヘルパ.
 *
 */
public class StableMasterOpenHelper extends SQLiteOpenHelper {

	/**
	 * Synchronized so that two threads racing on the first call still get a single helper; the
	 * context from that first call is the one kept, and later contexts are ignored.
	 */
	public static synchronized StableMasterOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new StableMasterOpenHelper(context, "StableMaster.db", null, 2);
		}

		return instance;
	}

	public static final String[] createStatements = new String[] {
		// 駅コードマッピング
		"CREATE TABLE [eki_code_mapping] ("
		+ "[row_id] TEXT NOT NULL,"
		+ "[val_eki_cd] TEXT,"
		+ "[r_eki_cd] TEXT"
		+ ");",
		// 県コードマッピング
		"CREATE TABLE [area_todofuken_mapping] ("
		+ "[row_id] INTEGER PRIMARY KEY,"
		+ "[area_id] TEXT NOT NULL,"
		+ "[todofuken_cd] TEXT NOT NULL UNIQUE"
		+ ");",
	};

	@Override
	public final void onCreate(SQLiteDatabase db) {
		for (final String createStatement : createStatements) {
			db.execSQL(createStatement);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public StableMasterOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public static StableMasterOpenHelper instance;
}
