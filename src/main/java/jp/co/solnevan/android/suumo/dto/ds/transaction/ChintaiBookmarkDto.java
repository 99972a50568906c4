/*
 * Holds one bookmarked rental property row and converts it between a Cursor and ContentValues.
 * initializeWithCursor reads 29 columns by position, and toContentValues writes the same fields by
 * name, leaving out id. The id, the dates and contractFlg come from BookmarkDto. getKissCd builds
 * one combined code from kaishaCd and madoCd, so it can only return a value once both of those are
 * loaded.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

import arrays.ArrayUtils;

public class ChintaiBookmarkDto extends BookmarkDto implements CursorInitializable<ChintaiBookmarkDto>, Creatable {
    /** ログイン状態 */
    public int isLogin;
    /** リンク */
    public String link;
    /** 賃料 */
    public String getsugaku;
    /** 管理費 */
    public String kanrihi;
    /** 敷金 */
    public String shikikin;
    /** 礼金 */
    public String reikin;
    /** 間取り */
    public String madori;
    /** 面積 */
    public String menseki;
    /** 築後年数 */
    public String chikugonensu;
    /** 簡易画像 */
    public String kanigazo;
    /** 物件名 */
    public String bukkenNm;
    /** 都道府県 */
    public String todofuken;
    /** 市区郡 */
    public String shigunku;
    /** 町村 */
    public String choson;
    /** 交通 */
    public String kotsu;
    /** 会社コード */
    public String kaishaCd;
    /** 窓コード */
    public String madoCd;
    /** 物件コード */
    public String bukkenCd;
    /** 階層表示 */
    public String kaisoDisp;
    /** S情報 */
    public String sJoho;
    /** 動画URL */
    public String dogaUrl;
    /** 来訪予約表示フラグ */
    public String raihouyoyakuDispFlg;
    /** シーケンス番号 */
    public String seqNo;
    //ローカルDB
    /** 同期状態 */
    public int syncStatus;

    /**
     * Concatenates the two codes with no separator, so kaishaCd "100" and madoCd "20" give
     * "10020". If ArrayUtils.allNotEmpty rejects either code, the result is the empty string
     * rather than null.
     */
    public String getKissCd() {
        if(ArrayUtils.allNotEmpty(this.kaishaCd, this.madoCd)){
            return this.kaishaCd + this.madoCd;
        }
        return "";
    }

	/**
	 * Positional read of indices 0 to 28, with display_date at 2 and update_date at 3, as in
	 * BaibaiBookmarkDto. kaishaCd and madoCd sit at 24 and 25, and getKissCd depends on both.
	 */
	@Override
	public ChintaiBookmarkDto initializeWithCursor(Cursor c) {
	        this.id= c.getLong(0);
	        
	        this.registDate= c.getLong(1);
	        this.displayDate = c.getLong(2);
	        this.updateDate= c.getLong(3);
	        
	        this.contractFlg = c.getString(4);
	        this.bukkenCd = c.getString(5);
	        this.link= c.getString(6);
	        this.getsugaku= c.getString(7);
	        this.kanrihi = c.getString(8);
	        this.shikikin = c.getString(9);
	        this.reikin = c.getString(10);
	        this.madori = c.getString(11);
	        this.menseki = c.getString(12);
	        this.chikugonensu = c.getString(13);
	        this.kanigazo = c.getString(14);
	        
	        this.bukkenNm= c.getString(15);
	        this.todofuken= c.getString(16);
	        this.shigunku= c.getString(17);
	        this.choson= c.getString(18);
	        this.kotsu = c.getString(19);
	        this.kaisoDisp= c.getString(20);
	        this.raihouyoyakuDispFlg= c.getString(21);
	        this.sJoho= c.getString(22);
	        this.dogaUrl= c.getString(23);
	        
	        this.kaishaCd= c.getString(24);
	        this.madoCd= c.getString(25);
	        this.seqNo = c.getString(26);
	        
	        this.isLogin= c.getInt(27);
	        this.syncStatus = c.getInt(28);
	        
	        return this;
	
	}

	@Override
	public ContentValues toContentValues() {
		 ContentValues cv = new ContentValues();

        cv.put("regist_date",this.registDate);
        cv.put("display_date",this.displayDate);
        cv.put("update_date",this.updateDate);
        cv.put("contract_flg",this.contractFlg);
        cv.put("bukken_cd", this.bukkenCd);
        cv.put("link", this.link);
        cv.put("getsugaku", this.getsugaku);
        cv.put("kanrihi", this.kanrihi);
        cv.put("shikikin", this.shikikin);
        cv.put("reikin", this.reikin);
        cv.put("madori", this.madori);
        cv.put("menseki", this.menseki);
        // chikugonensu is written under the chikunen key. For the value to survive a round trip,
        // cursor index 13 must be fed from that same chikunen column.
        cv.put("chikunen", this.chikugonensu);
        cv.put("kanigazo", this.kanigazo);
        cv.put("bukken_nm", this.bukkenNm);
        cv.put("todofuken", this.todofuken);
        cv.put("shigunku", this.shigunku);
        cv.put("choson", this.choson);
        
        cv.put("kotsu", this.kotsu);
        // This key is camel case, kaisoDisp, unlike the snake_case keys around it, so the table
        // column has to carry exactly that name.
        cv.put("kaisoDisp", this.kaisoDisp);
        cv.put("raihouyoyaku_disp_flg", this.raihouyoyakuDispFlg);
        cv.put("s_joho", this.sJoho);
        cv.put("doga_url", this.dogaUrl);
        cv.put("kaisha_cd", this.kaishaCd);
        cv.put("mado_cd", this.madoCd);
        cv.put("seq_no",this.seqNo);
        
        cv.put("is_login", this.isLogin);
        cv.put("sync_status", this.syncStatus);
        return cv;
	}

}
