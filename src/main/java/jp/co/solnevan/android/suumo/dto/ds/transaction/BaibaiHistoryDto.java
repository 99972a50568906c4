/*
 * Holds one browsing-history row for a for-sale property and moves it between a database Cursor
 * and ContentValues. initializeWithCursor reads 30 columns by position, and toContentValues writes
 * the same fields keyed by column name, without id. The id, the three dates and contractFlg are
 * inherited from HistoryDto, and visitCount is read and written as an int. isFrk, isMs and isObi
 * decide the marks from kikaku and kkubun with the same checks as BaibaiBookmarkDto.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import common.StringUtils;

import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class BaibaiHistoryDto extends HistoryDto implements CursorInitializable<BaibaiHistoryDto>, Creatable {
    /** 間取り */
    public String madori;
    /** 面積  */
    public String menseki;
    /** 築年 */
    public String chikunen;
    /** 簡易画像 */
    public String kanigazo;
    /** 交通 */
    public String kotsu;
    /** 種別 */
    public String shubetsu;
    /** 物件名 */
    public String bukkenNm;
    /** 都道府県 */
    public String todofuken;
    /** 市区郡 */
    public String shigunku;
    /** 町村 */
    public String choson;
    /** 物件コード */
    public String bukkenCd;
    /** 価格 */
    public String kakaku;
    /** 販売期 */
    public String hanbaiki;
    /** 土地面積 */
    public String tochiMenseki;
    /** 新着 */
    public String flgNew;
    /** プロジェクトコード */
    public String projectCd;
    /** 動画RPTコード */
    public String dogaRptCd;
    /** S情報 */
    public String sJoho;
    /** 項目表示区分（カンマ区切り、MSマーク・オビマークの判定に使用） */
    public String kkubun;
    /** 項目企画区分（FRKマークの判定に使用） */
    public String kikaku;
    /** 動画URL */
    public String dogaUrl;
    /** 来訪予約表示フラグ */
    public String raihouyoyakuDispFlg;
    /** 住活宣言フラグ */
    public String jukatsuSengenFlg;
    /** 築後年 */ 
    public String chikugonen;
    /** アクセス回数 */
    public int visitCount;
    /**
     * FRKマークの表示を判定する。
     */
    public boolean isFrk(){
    	// Matches N021001 anywhere in kikaku as a substring, not as a comma token, so "A,N021001"
    	// is true.
    	if (util.StringUtils.isEmpty(kikaku)) {
    		return false;
    	}
    	if(kikaku.indexOf("N021001") == -1){
    		return false;
    	}
    	return true;

    }
    public boolean isMs(){
    	if(util.StringUtils.isBlank(kkubun)){
    		return false;
    	}
    	// Splits on commas with no trimming. The result is true when a token equals "1" to "5"
    	// exactly, so "2,9" is true and " 2" is false.
    	List<String> list = Arrays.asList(this.kkubun.split(","));
    	if (list.contains("1")
    			|| list.contains("2")
    			|| list.contains("3")
    			|| list.contains("4")
    			|| list.contains("5")) {
    		return true;
    	}
    	return false;
    }
    public boolean isObi(){
        if(StringUtils.isEmpty(kkubun)){
            return false;
        }
        // Only an exact "1" token counts, so "5,1" is true and "10" is false.
        List<String> list = Arrays.asList(this.kkubun.split(","));
        return list.contains("1");
    }
	/**
	 * Positional read of columns 0 to 29, so the projection must match this order. In that order
	 * update_date is index 2 and display_date is index 3, and kotsu comes late at index 24 while
	 * flgNew takes index 10.
	 */
	@Override
	public BaibaiHistoryDto initializeWithCursor(Cursor c) {
	        this.id= c.getLong(0);
	        
	        this.registDate= c.getLong(1);
	        this.updateDate= c.getLong(2);
	        this.displayDate = c.getLong(3);
	        
	        this.contractFlg = c.getString(4);
	        this.bukkenCd = c.getString(5);
	        this.madori= c.getString(6);
	        this.menseki= c.getString(7);
	        this.kanigazo = c.getString(8);
	        this.chikunen = c.getString(9);
	        this.flgNew = c.getString(10);
	        this.shubetsu = c.getString(11);
	        
	        this.bukkenNm= c.getString(12);
	        this.todofuken= c.getString(13);
	        this.shigunku= c.getString(14);
	        this.choson= c.getString(15);
	        
	        this.kakaku= c.getString(16);
	        this.hanbaiki= c.getString(17);
	        this.tochiMenseki= c.getString(18);
	        this.projectCd= c.getString(19);
	        this.dogaRptCd= c.getString(20);
	        
	        this.sJoho= c.getString(21);
	        this.kkubun= c.getString(22);
	        this.kikaku= c.getString(23);
	        this.kotsu= c.getString(24);
	        this.dogaUrl= c.getString(25);
	        this.raihouyoyakuDispFlg = c.getString(26);
	        this.jukatsuSengenFlg= c.getString(27);
	        this.chikugonen = c.getString(28);
	        // visitCount is the last column and is read as an int.
	        this.visitCount= c.getInt(29);
	        
	        return this;
	
	}

	/**
	 * id is left out, so these values never set the id column. The order of the puts is free
	 * because each value is stored under its name.
	 */
	@Override
	public ContentValues toContentValues() {
		 ContentValues cv = new ContentValues();

        cv.put("regist_date",this.registDate);
        cv.put("update_date",this.updateDate);
        cv.put("display_date",this.displayDate);
        cv.put("contract_flg",this.contractFlg);
        cv.put("bukken_cd", this.bukkenCd);
        cv.put("madori", this.madori);
        cv.put("menseki", this.menseki);
        cv.put("kanigazo", this.kanigazo);
        cv.put("chikunen", this.chikunen);
        cv.put("flg_new", this.flgNew);
        cv.put("shubetsu", this.shubetsu);
        cv.put("bukken_nm", this.bukkenNm);
        cv.put("todofuken", this.todofuken);
        cv.put("shigunku", this.shigunku);
        cv.put("choson", this.choson);
        
        cv.put("kakaku", this.kakaku);
        cv.put("hanbaiki", this.hanbaiki);
        cv.put("tochi_menseki", this.tochiMenseki);
        cv.put("project_cd", this.projectCd);
        cv.put("doga_rpt_cd", this.dogaRptCd);
        cv.put("s_joho", this.sJoho);
        cv.put("kkubun", this.kkubun);
        
        cv.put("kikaku", this.kikaku);
        cv.put("kotsu", this.kotsu);
        cv.put("doga_url", this.dogaUrl);
        cv.put("raihouyoyaku_disp_flg", this.raihouyoyakuDispFlg);
        cv.put("jukatsu_sengen_flg", this.jukatsuSengenFlg);
        cv.put("chikugonen", this.chikugonen);
        cv.put("visit_count", this.visitCount);
        
        return cv;
	}


}
