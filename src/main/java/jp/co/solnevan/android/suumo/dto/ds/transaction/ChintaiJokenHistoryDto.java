/*
 * Maps one history row between an Android database cursor and ContentValues. toContentValues turns
 * the string fields and the inherited registration and update dates into a map keyed by column
 * name, for writing. initializeWithCursor copies a row from a cursor back into the same fields by
 * column position. Both methods depend on one shared column order, with the row id first on reads
 * and left out on writes, so a new column must be added to both methods and to the table in step.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class ChintaiJokenHistoryDto extends JokenHistoryDto implements CursorInitializable<ChintaiJokenHistoryDto>, Creatable  {

    public String searchKind;// 検索区分
    public String searchCategory;// 検索対象カテゴリ
    public String areaCd;// 都道府県コード
    public String todofukenCd;// 都道府県コード
    public String shigunkuCd;// 市区郡コード
    public String shigunkuNm;// 沿線駅検索時表示用-市区町村名
    public String ensenCd;// 沿線検索用
    public String ekiCd;// 沿線駅検索時表示用-駅コード
    public String ekiNm;// 沿線駅検索時表示用-駅名

    public String madori;// 間取
    public String menmin;// 面積
    public String menmax;// 面積
    public String chikunen;// 築年数
    public String ekitoho;// 駅歩距離
    public String houi;// 向き
    public String getsugakumin;// 賃料
    public String getsugakumax;// 賃料
    public String kodawari;// こだわり条件
    public String sort;// ソート
    
    /**
     * The fields from here on have no comment of their own, and each maps to its column name in
     * snake case in both methods, for example chinryoJoken to chinryo_joken.
     */
    public String cinmadori;
    public String chinryoJoken;
    public String stationFromFirst;
    public String stationFromSecond;
    public String stationFromThird;
    public String timeNMinFirst;
    public String timeNMinSecond;
    public String timeNMinThird;
    public String changeTimesFirst;
    public String changeTimesSecond;
    public String changeTimesThird;
    public String commutingAreaCd;
    public String tshurui;
    public String kozo;
    
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // registDate and updateDate are inherited from JokenHistoryDto, and nothing in this class
        // fills them before writing, so the caller must set them.
        values.put("regist_date", registDate);
        values.put("update_date", updateDate);
        values.put("search_kind", searchKind);
        values.put("search_category", searchCategory);
        values.put("area_cd", areaCd);
        values.put("todofuken_cd", todofukenCd);
        values.put("shigunku_cd", shigunkuCd);
        values.put("shigunku_nm", shigunkuNm);
        values.put("ensen_cd", ensenCd);
        values.put("eki_cd", ekiCd);
        values.put("eki_nm", ekiNm);
        values.put("madori", madori);
        values.put("menmin", menmin);
        values.put("menmax", menmax);
        values.put("chikunen", chikunen);
        values.put("ekitoho", ekitoho);
        values.put("houi", houi);
        values.put("getsugakumin", getsugakumin);
        values.put("getsugakumax", getsugakumax);
        values.put("kodawari", kodawari);
        values.put("sort", sort);
        values.put("cinmadori", cinmadori);
        values.put("chinryo_joken", chinryoJoken);
        values.put("station_from_first", stationFromFirst);
        values.put("station_from_second", stationFromSecond);
        values.put("station_from_third", stationFromThird);
        values.put("time_n_min_first", timeNMinFirst);
        values.put("time_n_min_second", timeNMinSecond);
        values.put("time_n_min_third", timeNMinThird);
        values.put("change_times_first", changeTimesFirst);
        values.put("change_times_second", changeTimesSecond);
        values.put("change_times_third", changeTimesThird);
        values.put("commuting_area_cd", commutingAreaCd);
        values.put("tshurui", tshurui);
        values.put("kozo", kozo);
        return values;
    }

    @Override
    public ChintaiJokenHistoryDto initializeWithCursor(Cursor cursor) {
        // Index 0 is the row id, the one column toContentValues leaves out, so every later index
        // is one ahead of that method's key order. For example, search_kind is the third key
        // written but is read at index 3.
        id = cursor.getLong(0);
        registDate = cursor.getLong(1);
        updateDate = cursor.getLong(2);
        searchKind = cursor.getString(3);
        searchCategory = cursor.getString(4);
        areaCd = cursor.getString(5);
        todofukenCd = cursor.getString(6);
        shigunkuCd = cursor.getString(7);
        shigunkuNm = cursor.getString(8);
        ensenCd = cursor.getString(9);
        ekiCd = cursor.getString(10);
        ekiNm = cursor.getString(11);
        madori = cursor.getString(12);
        menmin = cursor.getString(13);
        menmax = cursor.getString(14);
        chikunen = cursor.getString(15);
        ekitoho = cursor.getString(16);
        houi = cursor.getString(17);
        getsugakumin = cursor.getString(18);
        getsugakumax = cursor.getString(19);
        kodawari = cursor.getString(20);
        sort = cursor.getString(21);
        cinmadori = cursor.getString(22);
        chinryoJoken = cursor.getString(23);
        stationFromFirst = cursor.getString(24);
        stationFromSecond = cursor.getString(25);
        stationFromThird = cursor.getString(26);
        timeNMinFirst = cursor.getString(27);
        timeNMinSecond = cursor.getString(28);
        timeNMinThird = cursor.getString(29);
        changeTimesFirst = cursor.getString(30);
        changeTimesSecond = cursor.getString(31);
        changeTimesThird = cursor.getString(32);
        commutingAreaCd = cursor.getString(33);
        tshurui = cursor.getString(34);
        // Index 35 is the last column read, and any extra columns after it are ignored.
        kozo = cursor.getString(35);
        return this;
    }
}
