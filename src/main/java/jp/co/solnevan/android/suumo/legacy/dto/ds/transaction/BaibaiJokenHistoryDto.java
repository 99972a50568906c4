/*
 * Holds one saved search-condition row for sale properties. It covers the search kind and
 * category, the area, prefecture, city, line and station codes, price, area and age ranges, up to
 * three commute-station settings, and further filters. initializeWithCursor reads 40 columns by
 * position into the inherited id and dates plus these strings. toContentValues writes all but id
 * under snake_case column names.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

public class BaibaiJokenHistoryDto extends JokenHistoryDto implements CursorInitializable<BaibaiJokenHistoryDto>,
    Creatable {

  /**
   * sort is declared first but is read from cursor index 22.
   */
  public String sort;
  public String searchKind;
  public String searchCategory;
  public String areaCd;
  public String todofukenCd;
  public String shigunkuCd;
  public String ensenCd;
  public String ekiCd;
  public String km;
  public String ekiNm;
  public String shigunkuNm;
  public String kakakumin;
  public String kakakumax;
  public String menmin;
  public String menmax;
  public String chikunen;
  public String ekitoho;
  public String ekitohoBusFlg;
  public String kodawari;
  public String madori;
  /**
   * The three commute slots each combine a station, a time and a change count that share the same
   * ordinal suffix. Each value is kept as its own column.
   */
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
  /**
   * pet is declared among the later filters but is read from the last index, 39.
   */
  public String pet;
  public String kibo;
  public String kjoken;
  public String jokyo;
  public String nyukyo;
  public String tmenmin;
  public String tmenmax;

  @Override
  public BaibaiJokenHistoryDto initializeWithCursor(Cursor cursor) {
    id = cursor.getLong(0);
    registDate = cursor.getLong(1);
    updateDate = cursor.getLong(2);
    // From here on, every value is read with getString, so numeric-looking conditions such as
    // kakakumin stay as text.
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
    kakakumin = cursor.getString(17);
    kakakumax = cursor.getString(18);
    km = cursor.getString(19);
    kodawari = cursor.getString(20);
    ekitohoBusFlg = cursor.getString(21);
    // sort sits between ekitohoBusFlg and the commute slots in the column order.
    sort = cursor.getString(22);
    stationFromFirst = cursor.getString(23);
    stationFromSecond = cursor.getString(24);
    stationFromThird = cursor.getString(25);
    timeNMinFirst = cursor.getString(26);
    timeNMinSecond = cursor.getString(27);
    timeNMinThird = cursor.getString(28);
    changeTimesFirst = cursor.getString(29);
    changeTimesSecond = cursor.getString(30);
    changeTimesThird = cursor.getString(31);
    commutingAreaCd = cursor.getString(32);
    kibo = cursor.getString(33);
    kjoken = cursor.getString(34);
    jokyo = cursor.getString(35);
    nyukyo = cursor.getString(36);
    tmenmin = cursor.getString(37);
    tmenmax = cursor.getString(38);
    pet = cursor.getString(39);

    return this;
  }

  @Override
  public ContentValues toContentValues() {
    // id is left out, so 39 values are written, in the same order as the cursor read.
    ContentValues cv = new ContentValues();
    cv.put("regist_date", registDate);
    cv.put("update_date", updateDate);
    cv.put("search_kind", searchKind);
    cv.put("search_category", searchCategory);
    cv.put("area_cd", areaCd);
    cv.put("todofuken_cd", todofukenCd);
    cv.put("shigunku_cd", shigunkuCd);
    cv.put("shigunku_nm", shigunkuNm);
    cv.put("ensen_cd", ensenCd);
    cv.put("eki_cd", ekiCd);
    cv.put("eki_nm", ekiNm);
    cv.put("madori", madori);
    cv.put("menmin", menmin);
    cv.put("menmax", menmax);
    cv.put("chikunen", chikunen);
    cv.put("ekitoho", ekitoho);
    cv.put("kakakumin", kakakumin);
    cv.put("kakakumax", kakakumax);
    cv.put("km", km);
    cv.put("kodawari", kodawari);
    cv.put("ekitoho_bus_flg", ekitohoBusFlg);
    cv.put("sort", sort);
    // The nine commute columns follow the first, second, third pattern for station, time and
    // change count.
    cv.put("station_from_first", stationFromFirst);
    cv.put("station_from_second", stationFromSecond);
    cv.put("station_from_third", stationFromThird);
    cv.put("time_n_min_first", timeNMinFirst);
    cv.put("time_n_min_second", timeNMinSecond);
    cv.put("time_n_min_third", timeNMinThird);
    cv.put("change_times_first", changeTimesFirst);
    cv.put("change_times_second", changeTimesSecond);
    cv.put("change_times_third", changeTimesThird);
    cv.put("commuting_area_cd", commutingAreaCd);
    cv.put("kibo", kibo);
    cv.put("kjoken", kjoken);
    cv.put("jokyo", jokyo);
    cv.put("nyukyo", nyukyo);
    cv.put("tmenmin", tmenmin);
    cv.put("tmenmax", tmenmax);
    cv.put("pet", pet);
    return cv;
  }

}
