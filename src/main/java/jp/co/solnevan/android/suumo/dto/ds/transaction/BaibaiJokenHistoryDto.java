/*
 * Holds one saved search condition for for-sale properties, with every condition kept as a String,
 * and converts it between a Cursor row and ContentValues. initializeWithCursor reads 40 columns by
 * fixed position, and toContentValues puts 39 of them by column name, omitting id. id, registDate
 * and updateDate are inherited from JokenHistoryDto. Each range condition is kept as a separate
 * lower and upper field, and the commute search keeps three parallel slots for departure station,
 * time limit and transfer count.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class BaibaiJokenHistoryDto extends JokenHistoryDto implements CursorInitializable<BaibaiJokenHistoryDto>, Creatable {

	/** 検索種別 */
	public String searchKind;	
	/** 検索カテゴリ */
	public String searchCategory;
	/** エリアCD */
	public String areaCd;
	/** 都道府県CD */
	public String todofukenCd;
	/** 市区郡CD */
	public String shigunkuCd;
	/** 市区郡名 */
	public String shigunkuNm;
	/** 沿線CD */
	public String ensenCd;
	/** 駅CD */
	public String ekiCd;
	/** 駅名 */
	public String ekiNm;
	/** 間取り */
	public String madori;
	/** 面積（両端） */
	public String menmin;
	   
	/**
	 * Upper end of the area range whose lower end is menmin.
	 */
	public String menmax;
	/** 築 */
	public String chikunen;
	/** 駅徒歩 */
	public String ekitoho;
	/** 価格（両端） */
	public String kakakumin;
	/**
	 * Upper end of the price range whose lower end is kakakumin.
	 */
	public String kakakumax;
	/** 距離(km) */
	public String km;
	/** こだわり条件 */
	public String kodawari;
	/** 駅徒歩・バス分フラグ */
	public String ekitohoBusFlg;
	/** 表示順 */
	public String sort;
	/** 出発駅 */
	public String stationFromFirst;
	/**
	 * Second and third departure-station slots. Slot n lines up with the timeNMin and changeTimes
	 * fields of the same ordinal.
	 */
	public String stationFromSecond;
	public String stationFromThird;
	/** N分以内 */
	public String timeNMinFirst;
	/**
	 * Time limits that belong to the second and third departure stations.
	 */
	public String timeNMinSecond;
	public String timeNMinThird;
	/** 乗換回数 */
	public String changeTimesFirst;
	/**
	 * Transfer counts that belong to the second and third departure stations.
	 */
	public String changeTimesSecond;
	public String changeTimesThird;
	/** 職場ｴﾘｱｺｰﾄﾞ */
	public String commutingAreaCd;
	public String kibo;
	public String kjoken;
	public String jokyo;
	/** 入居 */
	public String nyukyo;
	/** 土地面積（両端） */
	public String tmenmin;
	/**
	 * Upper end of the land-area range whose lower end is tmenmin.
	 */
	public String tmenmax;

	/** ペット飼育 */
	public String pet;
	/**
	 * Reads columns 0 to 39 by position with no lookup by name, so the query's projection must
	 * list them in exactly this order. Adding a column means appending an index here and a key in
	 * toContentValues together.
	 */
	@Override
	public BaibaiJokenHistoryDto initializeWithCursor(Cursor c) {
	        this.id= c.getLong(0);
	        
	        this.registDate= c.getLong(1);
	        this.updateDate = c.getLong(2);
	        this.searchKind = c.getString(3);
	        this.searchCategory = c.getString(4);
	        this.areaCd= c.getString(5);
	        this.todofukenCd= c.getString(6);
	        this.shigunkuCd= c.getString(7);
	        this.shigunkuNm = c.getString(8);
	        this.ensenCd = c.getString(9);
	        this.ekiCd = c.getString(10);
	        this.ekiNm = c.getString(11);
	        this.madori = c.getString(12);
	        this.menmin = c.getString(13);
	        
	        this.menmax= c.getString(14);
	        this.chikunen= c.getString(15);
	        this.ekitoho= c.getString(16);
	        this.kakakumin= c.getString(17);
	        this.kakakumax= c.getString(18);
	        this.km= c.getString(19);
	        this.kodawari= c.getString(20);
	        this.ekitohoBusFlg= c.getString(21);
	        this.sort= c.getString(22);
	        // Indices 23 to 31 cover the three commute slots grouped by kind: first the stations,
	        // then the time limits, then the transfer counts.
	        this.stationFromFirst= c.getString(23);
	        this.stationFromSecond= c.getString(24);
	        this.stationFromThird= c.getString(25);
	        this.timeNMinFirst= c.getString(26);
	        this.timeNMinSecond= c.getString(27);
	        this.timeNMinThird= c.getString(28);
	        this.changeTimesFirst= c.getString(29);
	        this.changeTimesSecond= c.getString(30);
	        this.changeTimesThird= c.getString(31);
	        this.commutingAreaCd= c.getString(32);
	        this.kibo = c.getString(33);
	        this.kjoken = c.getString(34);
	        this.jokyo = c.getString(35);
	        this.nyukyo = c.getString(36);
	        this.tmenmin = c.getString(37);
	        this.tmenmax = c.getString(38);

	        // pet at index 39 is the last column read.
	        this.pet = c.getString(39);
	        return this;
	
	}

	/**
	 * Puts every field except id under its snake_case column name. Nothing in the code links the
	 * cursor indices above to these keys, so the two must be kept in step by hand.
	 */
	@Override
	public ContentValues toContentValues() {
		 ContentValues cv = new ContentValues();

        cv.put("regist_date",this.registDate);
        cv.put("update_date",this.updateDate);
        cv.put("search_kind", this.searchKind);
        cv.put("search_category", this.searchCategory);
        cv.put("area_cd", this.areaCd);
        cv.put("todofuken_cd", this.todofukenCd);
        cv.put("shigunku_cd", this.shigunkuCd);
        cv.put("shigunku_nm", this.shigunkuNm);
        cv.put("ensen_cd", this.ensenCd);
        cv.put("eki_cd", this.ekiCd);
        cv.put("eki_nm", this.ekiNm);
        cv.put("madori", this.madori);
        cv.put("menmin", this.menmin);
        
        cv.put("menmax", this.menmax);
        cv.put("chikunen", this.chikunen);
        cv.put("ekitoho", this.ekitoho);
        cv.put("kakakumin", this.kakakumin);
        cv.put("kakakumax", this.kakakumax);
        cv.put("km", this.km);
        cv.put("kodawari", this.kodawari);
        cv.put("ekitoho_bus_flg", this.ekitohoBusFlg);
        cv.put("sort", this.sort);
        cv.put("station_from_first", this.stationFromFirst);
        cv.put("station_from_second", this.stationFromSecond);
        cv.put("station_from_third", this.stationFromThird);
        cv.put("time_n_min_first", this.timeNMinFirst);
        cv.put("time_n_min_second", this.timeNMinSecond);
        cv.put("time_n_min_third", this.timeNMinThird);
        cv.put("change_times_first", this.changeTimesFirst);
        cv.put("change_times_second", this.changeTimesSecond);
        cv.put("change_times_third", this.changeTimesThird);
        cv.put("commuting_area_cd", this.commutingAreaCd);
        cv.put("kibo", this.kibo);
        cv.put("kjoken", this.kjoken);
        cv.put("jokyo", this.jokyo);
        cv.put("nyukyo", this.nyukyo);
        cv.put("tmenmin", this.tmenmin);
        cv.put("tmenmax", this.tmenmax);
        cv.put("pet", this.pet);
        
        return cv;
	}


}
