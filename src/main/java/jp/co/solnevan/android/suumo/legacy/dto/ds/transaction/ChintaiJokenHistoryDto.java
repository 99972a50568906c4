/*
 * Converts one saved search-condition row between an Android Cursor and ContentValues. It adds
 * area, line, station, layout, floor-area range, age, walk time, direction, rent range,
 * preference, sort, commute and structure fields to the id and timestamps inherited from
 * JokenHistoryDto. Every added field is a String. initializeWithCursor reads 36 columns by
 * position, and toContentValues writes the same fields back by column name, so the two methods
 * must be kept in step whenever a column is added or moved.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

/**
 * Implements both CursorInitializable and Creatable, so one instance can be loaded from a query
 * row and turned back into ContentValues.
 */
public class ChintaiJokenHistoryDto extends JokenHistoryDto implements CursorInitializable<ChintaiJokenHistoryDto>, Creatable {

    /** 検索種別CD */
    public String searchKind;

    /** 検索区分CD */
    public String searchCategory;

    /** 地域CD */
    public String areaCd;

    /** 都道府県CD */
    public String todofukenCd;

    /** 市区郡CD */
    public String shigunkuCd;

    /** 市区郡NM */
    public String shigunkuNm;

    /** 沿線CD */
    public String ensenCd;

    /** 駅CD */
    public String ekiCd;

    /** 駅NM */
    public String ekiNm;

    /** 間取り */
    public String madori;

    /** 最小面積 */
    public String menmin;

    /** 最大面積 */
    public String menmax;

    /** 築年数 */
    public String chikunen;

    /** 駅徒歩 */
    public String ekitoho;

    /** 向き */
    public String houi;

    /** 最小賃料 */
    public String getsugakumin;

    /** 最大賃料 */
    public String getsugakumax;

    /** こだわり条件 */
    public String kodawari;

    /** 並び条件 */
    public String sort;

    /** 間取り詳細 */
    public String cinmadori;

    /** 賃料条件 */
    public String chinryoJoken;

    /** 駅から指定１ */
    public String stationFromFirst;

    /** 駅から指定２ */
    public String stationFromSecond;

    /** 駅から指定３ */
    public String stationFromThird;

    /** 何分以内指定１ */
    public String timeNMinFirst;

    /** 何分以内指定２ */
    public String timeNMinSecond;

    /** 何分以内指定３ */
    public String timeNMinThird;

    /** 乗り換え回数指定１ */
    public String changeTimesFirst;

    /** 乗り換え回数指定２ */
    public String changeTimesSecond;

    /** 乗り換え回数指定３ */
    public String changeTimesThird;

    /** 通勤圏地域CD */
    public String commutingAreaCd;

    /**
     * Read from column 34 and written under the key "tshurui"; nothing in this class gives it
     * further meaning.
     */
    public String tshurui;

    /** 構造CD */
    public String kozo;

    /**
     * The cursor must be positioned on a row whose projection lists exactly columns 0 to 35 in
     * this order. No column names are checked, so a shifted projection fills the wrong fields.
     * Returns this for chaining.
     */
    @Override
    public ChintaiJokenHistoryDto initializeWithCursor(Cursor cursor) {
        // Only columns 0 to 2 come from JokenHistoryDto. Unlike ChintaiHistoryDto there is no
        // display date or contract flag here, so the condition columns start at index 3.
        this.id = cursor.getLong(0);
        this.registDate = cursor.getLong(1);
        this.updateDate = cursor.getLong(2);
        this.searchKind = cursor.getString(3);
        this.searchCategory = cursor.getString(4);
        this.areaCd = cursor.getString(5);
        this.todofukenCd = cursor.getString(6);
        this.shigunkuCd = cursor.getString(7);
        this.shigunkuNm = cursor.getString(8);
        this.ensenCd = cursor.getString(9);
        this.ekiCd = cursor.getString(10);
        this.ekiNm = cursor.getString(11);
        this.madori = cursor.getString(12);
        this.menmin = cursor.getString(13);
        this.menmax = cursor.getString(14);
        this.chikunen = cursor.getString(15);
        this.ekitoho = cursor.getString(16);
        this.houi = cursor.getString(17);
        this.getsugakumin = cursor.getString(18);
        this.getsugakumax = cursor.getString(19);
        this.kodawari = cursor.getString(20);
        this.sort = cursor.getString(21);
        this.cinmadori = cursor.getString(22);
        this.chinryoJoken = cursor.getString(23);
        // Columns 24 to 32 hold the three commute slots: stations, then minutes, then transfer
        // counts, each group ordered first, second, third. Column 33 holds the commute area.
        this.stationFromFirst = cursor.getString(24);
        this.stationFromSecond = cursor.getString(25);
        this.stationFromThird = cursor.getString(26);
        this.timeNMinFirst = cursor.getString(27);
        this.timeNMinSecond = cursor.getString(28);
        this.timeNMinThird = cursor.getString(29);
        this.changeTimesFirst = cursor.getString(30);
        this.changeTimesSecond = cursor.getString(31);
        this.changeTimesThird = cursor.getString(32);
        this.commutingAreaCd = cursor.getString(33);
        this.tshurui = cursor.getString(34);
        this.kozo = cursor.getString(35);
        return this;
    }

    /**
     * Writes the same 35 fields that initializeWithCursor reads, minus id, each under its
     * snake_case column name. This key list and the cursor order are kept by hand, so a new field
     * needs a line in both methods.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The two timestamps are put as long values; every other key is put as a String, which may
        // be null.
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
}
