/*
 * Opens the app's local SQLite database through SQLiteOpenHelper, creating all tables from
 * createStatements when the database is new and migrating older databases step by step in
 * onUpgrade. createStatements must match the schema that the upgrade steps produce, so a new
 * column has to be added both there and as a new guarded upgrade step. onUpgrade runs its steps in
 * ascending order, each guarded by the old version, so a database several versions behind passes
 * through every later step in one call. Some steps also rewrite stored data: the 13→14 and 14→15
 * steps edit saved search-condition URLs and kodawari codes, and the mycondition type step fills
 * the new column from each row's URL.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;

import calvizo.core.util.StringUtil;

/**
 * アプリ関連のデータを格納するDB接続のコネクションハンドラ 
 */
public class AppDataOpenHelper extends SQLiteOpenHelper {
	
	/** インスタンス. */
	public static AppDataOpenHelper instance = null;
	
	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param name DB名
	 * @param factory factory
	 * @param version バージョン
	 */
	public AppDataOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The version passed here decides whether SQLiteOpenHelper calls onCreate (no database
		// yet) or onUpgrade (stored version lower) when the database is first opened.
		super(context, name, factory, version);
	}

	/**
	 * DBテーブルを作成する.
	 */
	public final void onCreate(SQLiteDatabase db) {
		// Runs each statement in createStatements in array order. The statements create
		// independent tables, so the order does not matter today, but one that referenced another
		// table would have to come after it.
		for(int i = 0; i < createStatements.length; i++) {
			db.execSQL(createStatements[i]);
		}		
	}
	
	/**
	 * DBのアップグレードが必要なときに呼ばれる.
	 */
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// バージョンが繰り上がっているケースのみアップグレードを実行
		if (oldVersion < newVersion) {
			// バージョン1→2
			if (oldVersion == 1) {
				// Unlike the later steps, this one tests equality, so it runs only for a database
				// at exactly version 1. Columns added by ALTER TABLE are NULL in rows that already
				// exist.
				db.execSQL("ALTER TABLE [baibai_bookmark] add [jukatsu_sengen_flg] TEXT");
				db.execSQL("ALTER TABLE [baibai_history] add [jukatsu_sengen_flg] TEXT");
				// The announce table gets the same definition here as in createStatements, so
				// upgraded and freshly created databases end up with matching tables.
				db.execSQL("CREATE TABLE announce (_id integer primary key autoincrement,"
						+ "announce_id integer not null unique, term_from integer not null,"
						+ " title text, content text, url text, level text, read_flg text)");
			}
			
			// バージョン2→3
			if (oldVersion < 3) {
				// Existing chintai_joken_history rows get NULL for kozo until they are written
				// again.
				db.execSQL("ALTER TABLE [chintai_joken_history] add [kozo] TEXT");
			}
			
			// バージョン3→4
			if (oldVersion < 4) {
				// Existing baibai_joken_history rows get NULL for pet.
				db.execSQL("ALTER TABLE [baibai_joken_history] add [pet] TEXT");
			}
			
			// バージョン4→5 DBのアップグレードは無い
			
			// バージョン5→6
			if (oldVersion < 6) {
				// 賃貸物件履歴の会社CD、窓口CD追加
				db.execSQL("ALTER TABLE [chintai_history] add [kaisha_cd] TEXT");
				// Both chintai_history and chintai_bookmark get the kaisha_cd and mado_cd pair in
				// the same step.
				db.execSQL("ALTER TABLE [chintai_history] add [mado_cd] TEXT");
				
				// 賃貸キープの会社CD、窓口CD追加
				db.execSQL("ALTER TABLE [chintai_bookmark] add [kaisha_cd] TEXT");
				// The bookmark table gets the same two columns as the history table above.
				db.execSQL("ALTER TABLE [chintai_bookmark] add [mado_cd] TEXT");
			}
			
			// バージョン6→7
			if (oldVersion < 7) {
				// Creates the browsed table for databases below version 7, with the same columns
				// as its entry in createStatements.
				db.execSQL("CREATE TABLE [browsed] ([id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + 
						" [type] TEXT," + 
						" [code] TEXT," + 
						" [regist_date] INTEGER NOT NULL);");
			}
			
			// バージョン7→8
			if (oldVersion < 8) {
				// This definition already contains prefecture_cd and type, which is why the later
				// steps that add those two columns are limited to an old version above 8.
				db.execSQL("CREATE TABLE [mycondition] ([_id] INTEGER PRIMARY KEY NOT NULL, [condition_id] TEXT, [condition_url] TEXT, [sort] TEXT, [read_flag] TEXT, [push_regist_date] TEXT, [last_push_date] TEXT, [regist_date] INTEGER, [prefecture_cd] TEXT, [type] TEXT );");
			}
			
			// バージョン8→9
			if (oldVersion < 9) {
				// 賃貸キープにシーケンスNOを追加
				db.execSQL("ALTER TABLE [chintai_bookmark] add [seq_no] TEXT");
				// SQLite only accepts adding a NOT NULL column when it has a non-null default, so
				// every existing bookmark row gets is_login 0 and sync_status 0.
				db.execSQL("ALTER TABLE [chintai_bookmark] add [is_login] INTEGER NOT NULL DEFAULT 0");
				// Same default rule as is_login: existing rows start with sync_status 0.
				db.execSQL("ALTER TABLE [chintai_bookmark] add [sync_status]  INTEGER NOT NULL DEFAULT 0");
				
				// 売買キープにシーケンスNOを追加
				db.execSQL("ALTER TABLE [baibai_bookmark] add [seq_no] TEXT");
				// The baibai_bookmark table gets the same three columns with the same defaults as
				// chintai_bookmark.
				db.execSQL("ALTER TABLE [baibai_bookmark] add [is_login] INTEGER NOT NULL DEFAULT 0");
				// Existing baibai_bookmark rows start with sync_status 0.
				db.execSQL("ALTER TABLE [baibai_bookmark] add [sync_status] INTEGER NOT NULL DEFAULT 0");
			}
			
			// バージョン9→10 DBのアップグレードは無い
			
			// バージョン10→11
			if (oldVersion < 11) {
				// 売買キープに企画を追加
				db.execSQL("ALTER TABLE [baibai_bookmark] add [kikaku] TEXT");
				
				// 売買物件履歴に企画を追加
				db.execSQL("ALTER TABLE [baibai_history] add [kikaku] TEXT");
			}
			
			// バージョン11→12 DBのアップグレードは無い
			
			// バージョン12→13 DBのアップグレードは無い
			
			// バージョン13→14
			if (oldVersion < 14) {
				// マイ条件のURLからJUKO_NAYOSE_KBN=1を除く
				// SE=040を含むマイ条件のsortを10から20に変更する
				db.execSQL("UPDATE mycondition SET condition_url=REPLACE(condition_url , \"&JUKO_NAYOSE_KBN=1\" ,  \"\")");
				// Runs after the REPLACE on all rows, so the LIKE tests URLs that no longer
				// contain the removed parameter. Example: sort '10' with "...&SE=040&..." in the
				// URL becomes '20'; rows with other sort values are left as they are.
				db.execSQL("UPDATE mycondition SET sort='20' WHERE condition_url LIKE \"%SE=040%\" AND sort='10'");
				// 賃貸の条件履歴のsortを10から20に変更する
				db.execSQL("UPDATE chintai_joken_history SET sort='20' WHERE sort='10'");
			}
			
			// バージョン14→15
			if (oldVersion < 15) {
				// マイ条件のsjoken属性をコード順に整列する。
				Map<Long, String> id_url_list = new LinkedHashMap<Long, String>();
				// All ids and URLs are read into the map and the cursor is closed before any
				// update, so rows are not rewritten while the query is still being read. The
				// LinkedHashMap keeps the query's row order, keyed by _id.
				String[] columns = {
						"_id",
						"condition_url"
				};
				// No selection or order is given, so every mycondition row is read.
				Cursor c = db.query("mycondition", columns, null, null, null, null, null);
				
				// Each row is put under its _id, and _id is the primary key, so no entry is
				// overwritten.
				while(c.moveToNext()){
					// Columns are looked up by name, which matches the names in the columns array
					// above.
					id_url_list.put(
							c.getLong(c.getColumnIndex("_id")),
							c.getString(c.getColumnIndex("condition_url"))
							);
				}
				// The cursor is closed here, before the update loop starts.
				c.close();
				// Group 1 captures "SJOKEN=" plus the digits that follow it. The greedy ".+" means
				// the last such occurrence is taken, and at least one character must come before
				// it. Example: "...&SJOKEN=021030023&X=1" yields "SJOKEN=021030023".
				Pattern sjoken_p = Pattern.compile("^.+(SJOKEN=\\d+).*$");
				// Splits the code string into consecutive 3-character pieces. Any 1 or 2
				// characters left at the end are not matched and are dropped.
				Pattern sjoken_group_pattern = Pattern.compile(".{3}");

				// Processes one saved condition per entry, in the order the rows were read.
				for(Map.Entry<Long, String> set : id_url_list.entrySet()){
					
					// A fresh matcher is made for each URL; the compiled patterns are shared
					// across all rows.
					Matcher sjoken_m = sjoken_p.matcher(set.getValue());
					
					// URLs without an SJOKEN code made only of digits are left untouched.
					if(!sjoken_m.find()){
						// Skips to the next saved condition without any write.
						continue;
					}
					
					// The whole "SJOKEN=..." text is kept so it can be found and replaced in the
					// URL later.
					String sjoken = sjoken_m.group(1);

					// Collects the 3-character pieces of this row's code.
					ArrayList<String> children_sjoken = new ArrayList<String>();

					// The prefix is removed before chunking, so the pieces come only from the
					// digits.
					Matcher sjoken_group_matcher = sjoken_group_pattern.matcher(sjoken.replace("SJOKEN=", ""));
					// find() moves forward without overlap, so "021030023" gives "021", "030",
					// "023".
					while (sjoken_group_matcher.find()) {
						// Each 3-character piece is added in the order it appears.
						children_sjoken.add(sjoken_group_matcher.group());
					}

					// Guards the remove(0) below; a digit string shorter than 3 characters
					// produces no pieces.
					if(children_sjoken.isEmpty()){
						// Nothing to reorder, so the row is not written.
						continue;
					}

					// The first piece keeps its leading position; only the remaining pieces are
					// reordered.
					String parent = children_sjoken.remove(0);
					// A String sort, so pieces are ordered character by character; for these
					// 3-digit codes that is also numeric order.
					Collections.sort(children_sjoken);
					
					// Rebuilds the code in the same "SJOKEN=" form so it can replace the original
					// text in place.
					StringBuilder sorted = new StringBuilder();
					// The prefix is added back because it was stripped before chunking.
					sorted.append("SJOKEN=");
					// The first piece always comes first in the rebuilt code.
					sorted.append(parent);
					// Children are appended in sorted order, with two substitutions that depend on
					// the parent piece.
					for(String child : children_sjoken){
						// Example: "SJOKEN=020030020" gives parent "020", sorted children "020",
						// "030", and becomes "SJOKEN=020A01030".
						if("020".equals(parent) && child.equals("020")){
							// The replacement contains letters, so the rebuilt code no longer
							// consists only of digits.
							sorted.append("A01");
						} else if("021".equals(parent) && child.equals("023")){
							// Example: "SJOKEN=021030023" gives parent "021", sorted children
							// "023", "030", and becomes "SJOKEN=021A01030".
							sorted.append("A01");
						} else {
							// Any other child piece is copied unchanged.
							sorted.append(child);
						}
					}

					// Codes already in sorted order with no substitution are skipped, so only
					// changed rows are written.
					if(sjoken.equals(sorted.toString())){
						// Leaves an unchanged row alone.
						continue;
					}

					// Only condition_url is put into the values, so the other columns of the row
					// stay as they are.
					ContentValues values = new ContentValues();
					// String.replace swaps every occurrence of the old code text in the URL,
					// keeping the rest of the URL.
					String new_url = set.getValue().replace(sjoken, sorted.toString());
					// The rewritten URL is the only value written.
					values.put("condition_url", new_url);
					// The row is chosen by its _id, passed as a bound argument.
					db.update("mycondition", values, "_id=? ", new String[]{String.valueOf(set.getKey())});
				}

				
				// 売買 条件履歴の「こだわり」属性のコードを置き換える。
				Map<Long, String> kodawari_list = new LinkedHashMap<Long, String>();
				// This table's key column is "id", not "_id" as in mycondition.
				String[] columns2 = {
						"id",
						"kodawari"
				};
				// Reads every baibai_joken_history row, again collected in full before any update.
				Cursor c2 = db.query("baibai_joken_history", columns2, null, null, null, null, null);

				// Each row is stored under its id; null kodawari values are kept in the map and
				// skipped in the loop below.
				while(c2.moveToNext()){
					// Looks the columns up by the names in columns2.
					kodawari_list.put(
							c2.getLong(c2.getColumnIndex("id")),
							c2.getString(c2.getColumnIndex("kodawari"))
							);
				}
				// The cursor is closed before the rows are rewritten.
				c2.close();

				// Same 3-character chunking as for SJOKEN, applied to the whole kodawari value,
				// which has no prefix.
				Pattern kodawari_pattern = Pattern.compile(".{3}");

				// Processes one condition-history row per entry.
				for(Map.Entry<Long, String> set : kodawari_list.entrySet()){
					// Rows with no kodawari value are skipped; matching on null would fail.
					if(set.getValue() == null){
						// Moves on without writing.
						continue;
					}
					// Collects the 3-character pieces of this kodawari value.
					ArrayList<String> children_kodawari = new ArrayList<String>();
					// Any trailing 1 or 2 characters are dropped here too.
					Matcher kodawari_matcher = kodawari_pattern.matcher(set.getValue());
					// Pieces are taken in order without overlap.
					while (kodawari_matcher.find()) {
						// Each piece is added in the order it appears.
						children_kodawari.add(kodawari_matcher.group());
					}

					// An empty string or one shorter than 3 characters yields no pieces.
					if(children_kodawari.isEmpty()){
						// Nothing to rewrite for this row.
						continue;
					}
					
					// The first piece stays at the front as the parent.
					String parent = children_kodawari.remove(0);
					
					// Unlike the SJOKEN step, the remaining pieces are not sorted; their order is
					// kept.
					StringBuilder sorted = new StringBuilder();
					// No prefix here, since kodawari holds only the codes.
					sorted.append(parent);
					// The same two substitutions as in the SJOKEN step apply.
					for(String child : children_kodawari){
						// Example: "020030020" becomes "020030A01".
						if("020".equals(parent) && child.equals("020")){
							// Replaces the child piece with "A01".
							sorted.append("A01");
						} else if("021".equals(parent) && child.equals("023")){
							// Example: "021023" becomes "021A01".
							sorted.append("A01");
						} else {
							// Other pieces are copied as they are.
							sorted.append(child);
						}
					}

					// Rows with no substitution keep their value, and trailing leftover characters
					// do not force a write.
					if(set.getValue().equals(sorted.toString())){
						// Skips the unchanged row.
						continue;
					}

					// Only kodawari is updated.
					ContentValues values = new ContentValues();
					// The rebuilt code replaces the whole column value.
					values.put("kodawari", sorted.toString());
					// The row is chosen by id with a bound argument.
					db.update("baibai_joken_history", values, "id=? ", new String[]{String.valueOf(set.getKey())});
				}
			}
			
			// バージョン15→16
			if (8 < oldVersion && oldVersion < 16) {
				// マイ条件に都道府県コードを追加
				db.execSQL("ALTER TABLE [mycondition] add [prefecture_cd] TEXT");
			}
			
			// バージョン16→17
			if (oldVersion < 17) {
				// マイ条件更新通知のテーブルを作成
				db.execSQL("CREATE TABLE [new_arrival] ([_id] INTEGER PRIMARY KEY NOT NULL, [category] INTEGER, [regist_date] INTEGER, [read_flg] TEXT, [title] TEXT, [content] TEXT, [url] TEXT );");
			}
			
			// バージョン17→18
			if (oldVersion < 18) {
				// お問い合わせ履歴のテーブルを作成
				db.execSQL("CREATE TABLE [inquiry_history] ([id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, [type] TEXT NOT NULL, [code] TEXT NOT NULL, [register_date] INTEGER NOT NULL);");
			}
			
			// マイ条件テーブルにタイプ追加
			if (8 < oldVersion && oldVersion < 18) {
				// マイ条件にタイプを追加
				db.execSQL("ALTER TABLE [mycondition] add [type] TEXT");
				// 各SE=を取得して、「,」区切りにする。
				Cursor cursor = db.query("mycondition", new String[]{"_id", "condition_url"}, null, null, null, null, null);
				// Fills the new type column for every saved condition. Because the cursor selects
				// only _id and condition_url, index 0 is the id and index 1 is the URL.
				while (cursor.moveToNext()) {
					// The row id is used in the update's where clause below.
					long idx = cursor.getLong(0);
					// The list of SE codes comes from MyconditionUtil.extractSeCodes applied to
					// this row's URL.
					ArrayList<String> se_values = MyconditionUtil.extractSeCodes(cursor.getString(1));
					// The codes are joined with "," by StringUtil.join before they are stored.
					String sep_value = StringUtil.join(se_values, ",");
					// Only the type column is set, so the row's other columns stay as they are.
					ContentValues values = new ContentValues();
					// The joined codes become the row's type value.
					values.put("type", sep_value);
					// Each row is updated by its own _id.
					db.update("mycondition", values, "_id=? ", new String[] {String.valueOf(idx)});
				}
				// Closed only after every row has been updated.
				cursor.close();
			}
			
			// バージョン18→19
			if (oldVersion < 19) {
				// [baibai_bookmark]テーブルの[chikugonen]カラムを追加。
				db.execSQL("ALTER TABLE [baibai_bookmark] add [chikugonen] TEXT");
				// [baibai_history]テーブルの[chikugonen]カラムを追加。
				db.execSQL("ALTER TABLE [baibai_history] add [chikugonen] TEXT");
			}
			
			// バージョン19→20
			if (oldVersion < 20) {
				// [chintai_history]テーブルの[visit_count]カラムを追加。
				db.execSQL("ALTER TABLE [chintai_history] add [visit_count] INTEGER DEFAULT 1");
			}

			// バージョン20→21
			if (oldVersion < 21) {
				// [baibai_history]テーブルの[visit_count]カラムを追加。
				db.execSQL("ALTER TABLE [baibai_history] add [visit_count] INTEGER DEFAULT 1");
			}
			
			// バージョン21→22
			if (oldVersion < 22) {
				// [chintai_history]テーブルの[detail_visit_count]カラムを追加。
				db.execSQL("ALTER TABLE [chintai_history] add [detail_visit_count] INTEGER DEFAULT 1");
			}

			// バージョン22→23
			if (oldVersion < 23) {
				// 重複しているキープ情報を削除する
				// [chintai_bookmark]テーブルの重複したキープ情報を削除
				db.execSQL("DELETE FROM chintai_bookmark WHERE rowid NOT IN (SELECT min(rowid) FROM chintai_bookmark GROUP BY bukken_cd, is_login)");
				// [baibai_bookmark]テーブルの重複したキープ情報を削除
				db.execSQL("DELETE FROM baibai_bookmark WHERE rowid NOT IN (SELECT min(rowid) FROM baibai_bookmark GROUP BY project_cd, is_login)");
			}
			
			// バージョン23→24
			if (oldVersion < 24) {
				// [chintai_bookmark]テーブルの[chikunen]カラムを追加。
				db.execSQL("ALTER TABLE [chintai_bookmark] add [chikunen] TEXT");
				// [chintai_bookmark]テーブルの[kotsu]カラムを追加。
				db.execSQL("ALTER TABLE [chintai_bookmark] add [kotsu] TEXT");
				// [chintai_bookmark]テーブルの[kaisoDisp]カラムを追加。
				db.execSQL("ALTER TABLE [chintai_bookmark] add [kaisoDisp] TEXT");
				// [baibai_bookmark]テーブルの[nyukyojiki]カラムを追加。
				db.execSQL("ALTER TABLE [baibai_bookmark] add [nyukyojiki] TEXT");
			}
		}
	}
	
	
	/** 作成SQL */
	public static final String[] createStatements = new String[] {
		
		new StringBuilder()
			.append("CREATE TABLE [baibai_bookmark] (")
			.append("[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
			.append("[regist_date] INTEGER NOT NULL,")
			.append("[display_date] INTEGER NOT NULL,")
			.append("[update_date] INTEGER NOT NULL,")
			.append("[contract_flg] TEXT NOT NULL,")
			.append("[bukken_cd] TEXT NOT NULL,")
			.append("[link] TEXT,")
			.append("[madori] TEXT,")
			.append("[menseki] TEXT,")
			.append("[kanigazo] TEXT,")
			.append("[chikunen] TEXT,")
			.append("[kotsu] TEXT,")
			.append("[shubetsu] TEXT,")
			.append("[bukken_nm] TEXT NOT NULL,")
			.append("[todofuken] TEXT NOT NULL,")
			.append("[shigunku] TEXT NOT NULL,")
			.append("[choson] TEXT NOT NULL,")
			.append("[kakaku] TEXT,")
			.append("[hanbaiki] TEXT,")
			.append("[nyukyojiki] TEXT,")
			.append("[tochi_menseki] TEXT,")
			.append("[project_cd] TEXT,")
			.append("[s_joho] TEXT,")
			.append("[kkubun] TEXT,")
			.append("[kikaku] TEXT,")
			.append("[doga_rpt_cd] TEXT,")
			.append("[raihouyoyaku_disp_flg] TEXT,")
			.append("[doga_url] TEXT,")
			.append("[jukatsu_sengen_flg] TEXT,")
			.append("[seq_no]  TEXT,")
			.append("[is_login] INTEGER NOT NULL DEFAULT 0,")
			.append("[sync_status] INTEGER NOT NULL DEFAULT 0,")
			.append("[chikugonen] TEXT")
			.append(");")
			.toString(),
		new StringBuilder()
			.append("CREATE TABLE [baibai_history] (")
			.append("id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
			.append("[regist_date] INTEGER, ")
			.append("[update_date] INTEGER, ")
			.append("[display_date] INTEGER, ")
			.append("[contract_flg] TEXT, ")
			.append("[bukken_cd] TEXT, ")
			.append("[madori] TEXT, ")
			.append("[menseki] TEXT, ")
			.append("[kanigazo] TEXT, ")
			.append("[chikunen] TEXT, ")
			.append("[flg_new] TEXT NOT NULL , ")
			.append("[shubetsu] TEXT, ")
			.append("[bukken_nm] TEXT NOT NULL , ")
			.append("[todofuken] TEXT NOT NULL , ")
			.append("[shigunku] TEXT NOT NULL , ")
			.append("[choson] TEXT NOT NULL , ")
			.append("[kakaku] TEXT, ")
			.append("[hanbaiki] TEXT, ")
			.append("[tochi_menseki] TEXT, ")
			.append("[project_cd] TEXT, ")
			.append("[doga_rpt_cd] TEXT, ")
			.append("[s_joho] TEXT, ")
			.append("[kkubun] TEXT, ")
			.append("[kikaku] TEXT, ")
			.append("[kotsu] TEXT, ")
			.append("[doga_url] TEXT, ")
			.append("[raihouyoyaku_disp_flg] TEXT, ")
			.append("[jukatsu_sengen_flg] TEXT, ")
			.append("[chikugonen] TEXT, ")
			.append("[visit_count] INTEGER DEFAULT 1")
			.append(");")
			.toString(),

		new StringBuilder()
		.append("CREATE TABLE [baibai_joken_history] (")
		.append("[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
		.append("[regist_date] INTEGER, ")
		.append("[update_date] INTEGER, ")
		.append("[search_kind] TEXT, ")
		.append("[search_category] TEXT, ")
		.append("[area_cd] TEXT, ")
		.append("[todofuken_cd] TEXT, ")
		.append("[shigunku_cd] TEXT, ")
		.append("[shigunku_nm] TEXT, ")
		.append("[ensen_cd] TEXT, ")
		.append("[eki_cd] TEXT, ")
		.append("[eki_nm] TEXT, ")
		.append("[madori] TEXT, ")
		.append("[menmin] TEXT, ")
		.append("[menmax] TEXT, ")
		.append("[chikunen] TEXT, ")
		.append("[ekitoho] TEXT, ")
		.append("[kakakumin] TEXT, ")
		.append("[kakakumax] TEXT, ")
		.append("[km] TEXT, ")
		.append("[kodawari] TEXT, ")
		.append("[ekitoho_bus_flg] TEXT, ")
		.append("[sort] TEXT, ")
		.append("[station_from_first] TEXT, ")
		.append("[station_from_second] TEXT, ")
		.append("[station_from_third] TEXT, ")
		.append("[time_n_min_first] TEXT, ")
		.append("[time_n_min_second] TEXT, ")
		.append("[time_n_min_third] TEXT, ")
		.append("[change_times_first] TEXT, ")
		.append("[change_times_second] TEXT, ")
		.append("[change_times_third] TEXT, ")
		.append("[commuting_area_cd] TEXT, ")
		.append("[kibo] TEXT, ")
		.append("[kjoken] TEXT, ")
		.append("[jokyo] TEXT, ")
		.append("[nyukyo] TEXT, ")
		.append("[tmenmin] TEXT, ")
		.append("[tmenmax] TEXT, " )
		.append("[pet] TEXT " )
		.append(");")
		.toString(),
		
		new StringBuilder()
			.append("CREATE TABLE [chintai_bookmark]  (")
			.append("[id]  INTEGER PRIMARY KEY NOT NULL,")
			.append("[regist_date]  INTEGER NOT NULL,")
			.append("[update_date]  INTEGER NOT NULL,")
			.append("[display_date]  INTEGER NOT NULL, ")
			.append("[contract_flg]  TEXT NOT NULL,")
			.append("[bukken_cd]  TEXT NOT NULL,")
			.append("[link]  TEXT,")
			.append("[getsugaku]  TEXT,")
			.append("[kanrihi]  TEXT,")
			.append("[shikikin]  TEXT,")
			.append("[reikin]  TEXT,")
			.append("[madori]  TEXT,")
			.append("[menseki]  TEXT,")
			.append("[chikunen] TEXT,")
			.append("[kanigazo]  TEXT,")
			.append("[bukken_nm]  TEXT,")
			.append("[todofuken]  TEXT,")
			.append("[shigunku]  TEXT,")
			.append("[choson]  TEXT,")
			.append("[kotsu]  TEXT,")
			.append("[kaisoDisp]  TEXT,")
			.append("[raihouyoyaku_disp_flg]  TEXT,")
			.append("[s_joho]  TEXT,")
			.append("[doga_url]  TEXT,")
			.append("[kaisha_cd]  TEXT,")
			.append("[mado_cd]  TEXT,")
			.append("[seq_no]  TEXT,")
			.append("[is_login]  INTEGER NOT NULL DEFAULT 0,")
			.append("[sync_status]  INTEGER NOT NULL DEFAULT 0")
			.append(");")
			.toString(),
		new StringBuilder()
			.append("CREATE TABLE [chintai_history] (")
			.append("[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
			.append("[regist_date] INTEGER, ")
			.append("[update_date] INTEGER, ")
			.append("[display_date] INTEGER, ")
			.append("[contract_flg] TEXT, ")
			.append("[bukken_cd] TEXT, ")
			.append("[getsugaku] TEXT, ")
			.append("[kanrihi] TEXT, ")
			.append("[shikikin] TEXT, ")
			.append("[reikin] TEXT, ")
			.append("[madori] TEXT, ")
			.append("[menseki] TEXT, ")
			.append("[kanigazo] TEXT, ")
			.append("[flg_new] TEXT, ")
			.append("[bukken_nm] TEXT, ")
			.append("[todofuken] TEXT, ")
			.append("[shigunku] TEXT, ")
			.append("[choson] TEXT, ")
			.append("[raihouyoyaku_disp_flg] TEXT, ")
			.append("[s_joho] TEXT, ")
			.append("[doga_url] TEXT, ")
			.append("[kaisha_cd] TEXT, ")
			.append("[mado_cd] TEXT, ")
			.append("[visit_count] INTEGER DEFAULT 1, ")
			.append("[detail_visit_count] INTEGER DEFAULT 1")
			.append(");")
			.toString(),
		new StringBuilder()
			.append("CREATE TABLE [chintai_joken_history] (")
			.append("[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
			.append("[regist_date] INTEGER, ")
			.append("[update_date] INTEGER, ")
			.append("[search_kind] TEXT, ")
			.append("[search_category] TEXT, ")
			.append("[area_cd] TEXT, ")
			.append("[todofuken_cd] TEXT, ")
			.append("[shigunku_cd] TEXT, ")
			.append("[shigunku_nm] TEXT, ")
			.append("[ensen_cd] TEXT, ")
			.append("[eki_cd] TEXT, ")
			.append("[eki_nm] TEXT, ")
			.append("[madori] TEXT, ")
			.append("[menmin] TEXT, ")
			.append("[menmax] TEXT, ")
			.append("[chikunen] TEXT, ")
			.append("[ekitoho] TEXT, ")
			.append("[houi] TEXT, ")
			.append("[getsugakumin] TEXT, ")
			.append("[getsugakumax] TEXT, ")
			.append("[kodawari] TEXT, ")
			.append("[sort] TEXT, ")
			.append("[cinmadori] TEXT, ")
			.append("[chinryo_joken] TEXT, ")
			.append("[station_from_first] TEXT, ")
			.append("[station_from_second] TEXT, ")
			.append("[station_from_third] TEXT, ")
			.append("[time_n_min_first] TEXT, ")
			.append("[time_n_min_second] TEXT, ")
			.append("[time_n_min_third] TEXT, ")
			.append("[change_times_first] TEXT, ")
			.append("[change_times_second] TEXT, ")
			.append("[change_times_third] TEXT, ")
			.append("[commuting_area_cd] TEXT, ")
			.append("[tshurui] TEXT, ")
			.append("[kozo] TEXT ")
			.append(");")
			.toString(),
		"CREATE TABLE announce (_id integer primary key autoincrement,"  // 運営からのお知らせ
				+ "announce_id integer not null unique, term_from integer not null,"
				+ " title text, content text, url text, level text, read_flg text)",
		"CREATE TABLE [browsed] ("   // 閲覧履歴
				+ "[id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ " [type] TEXT,"
				+ " [code] TEXT,"
				+ " [regist_date] INTEGER NOT NULL"
				+ ");",
		"CREATE TABLE [mycondition] (" //マイ条件
				+ "[_id] INTEGER PRIMARY KEY NOT NULL,"
				+ " [condition_id] TEXT,"
				+ " [condition_url] TEXT,"
				+ " [sort] TEXT,"
				+ " [read_flag] TEXT,"
				+ " [push_regist_date] TEXT,"
				+ " [last_push_date] TEXT,"
				+ " [regist_date] INTEGER,"
				+ " [prefecture_cd] TEXT,"
				+ " [type] TEXT"
				+ " );",
		"CREATE TABLE [new_arrival] ("   // マイ条件の更新通知
				+ "[_id] INTEGER PRIMARY KEY NOT NULL,"
				+ " [category] INTEGER,"
				+ " [regist_date] INTEGER,"
				+ " [read_flg] TEXT,"
				+ " [title] TEXT,"
				+ " [content] TEXT,"
				+ " [url] TEXT"
				+ " );",
		"CREATE TABLE [inquiry_history] ("   // お問い合わせ履歴
				+ "[id]  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ " [type] TEXT NOT NULL,"
				+ " [code] TEXT NOT NULL,"
				+ " [register_date] INTEGER NOT NULL"
				+ ");"
	};

}
