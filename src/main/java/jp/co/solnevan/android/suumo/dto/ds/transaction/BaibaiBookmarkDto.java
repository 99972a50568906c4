/*
 * Holds one bookmarked for-sale property row and converts it both ways between a database row and
 * an object. initializeWithCursor fills the fields from a Cursor by column position, and
 * toContentValues writes them back keyed by column name, leaving out id. The id, the three dates
 * and contractFlg are inherited from BookmarkDto, and every other field is declared here. isObi,
 * isMs and isFrk look only at kkubun and kikaku to decide which marks to show, so those two fields
 * must be loaded first, for example through initializeWithCursor.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import common.StringUtils;

import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class BaibaiBookmarkDto extends BookmarkDto implements CursorInitializable<BaibaiBookmarkDto>, Creatable {
    /** ログイン状態 */
    public int isLogin;
    /** 物件コード */
    public String bukkenCd;
    /** リンク */
    public String link;
    /** 間取り */
    public String madori;
    /** 面積  */
    public String menseki;
    /** 築年 */
    public String chikunen;
    /** 築後年 */
    public String chikugonen;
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
    /** 価格 */
    public String kakaku;
    /** 販売期 */
    public String hanbaiki;
    /** 入居時期 */
    public String nyukyojiki;
    /** 土地面積 */
    public String tochiMenseki;
    /** プロジェクトコード */
    public String projectCd;
    /** S情報 */
    public String sJoho;
    /** 項目表示区分（カンマ区切り、MSマーク・オビマークの判定に使用） */
    public String kkubun;
    /** 項目企画区分（FRKマークの判定に使用） */
    public String kikaku;
    /** 動画RPTコード */
    public String dogaRptCd;
    /** 来訪予約表示フラグ */
    public String raihouyoyakuDispFlg;
    /** 動画URL */
    public String dogaUrl;
    /** 住活宣言フラグ */
    public String jukatsuSengenFlg;
    /** シーケンス番号 */
    public String seqNo;
    //ローカルDB
    /** 同期状態 */
    public int syncStatus;

	/**
	 * Reads by fixed index, so the query must project exactly these 33 columns (0 to 32) in this
	 * order. A reordered projection puts values into the wrong fields instead of failing by name.
	 * Returns this, so a new instance can be filled and used in one expression.
	 */
	@Override
	public BaibaiBookmarkDto initializeWithCursor(Cursor c) {
	        this.id= c.getLong(0);
	        
	        this.registDate= c.getLong(1);
	        // Index 2 is display_date and index 3 is update_date here, the reverse of
	        // BaibaiHistoryDto, so each class needs its own projection.
	        this.displayDate = c.getLong(2);
	        this.updateDate= c.getLong(3);
	        
	        this.contractFlg = c.getString(4);
	        this.bukkenCd = c.getString(5);
	        this.link= c.getString(6);
	        this.madori= c.getString(7);
	        this.menseki= c.getString(8);
	        this.kanigazo = c.getString(9);
	        this.chikunen = c.getString(10);
	        this.kotsu = c.getString(11);
	        this.shubetsu = c.getString(12);
	        
	        this.bukkenNm= c.getString(13);
	        this.todofuken= c.getString(14);
	        this.shigunku= c.getString(15);
	        this.choson= c.getString(16);
	        
	        this.kakaku= c.getString(17);
	        this.hanbaiki= c.getString(18);
	        this.nyukyojiki= c.getString(19);
	        this.tochiMenseki= c.getString(20);
	        this.projectCd= c.getString(21);
	        
	        this.sJoho= c.getString(22);
	        this.kkubun= c.getString(23);
	        this.kikaku= c.getString(24);
	        this.dogaRptCd= c.getString(25);
	        this.raihouyoyakuDispFlg= c.getString(26);
	        this.dogaUrl= c.getString(27);
	        this.jukatsuSengenFlg= c.getString(28);
	        this.seqNo = c.getString(29);
	        
	        // isLogin and syncStatus are read as int. chikugonen comes last at index 32, after
	        // them, so it is out of declaration order.
	        this.isLogin= c.getInt(30);
	        this.syncStatus = c.getInt(31);
	        this.chikugonen = c.getString(32);
	        
	        return this;
	
	}

	/**
	 * Keys are column names, so the order of the puts does not matter, unlike the cursor read. id
	 * is never put, so these values never set or change the id column.
	 */
	@Override
	public ContentValues toContentValues() {
		 ContentValues cv = new ContentValues();

        cv.put("regist_date",this.registDate);
        cv.put("display_date",this.displayDate);
        cv.put("update_date",this.updateDate);
        cv.put("contract_flg",this.contractFlg);
        cv.put("bukken_cd", this.bukkenCd);
        cv.put("link", this.link);
        cv.put("madori", this.madori);
        cv.put("menseki", this.menseki);
        cv.put("kanigazo", this.kanigazo);
        cv.put("chikunen", this.chikunen);
        cv.put("kotsu", this.kotsu);
        cv.put("shubetsu", this.shubetsu);
        cv.put("bukken_nm", this.bukkenNm);
        cv.put("todofuken", this.todofuken);
        cv.put("shigunku", this.shigunku);
        cv.put("choson", this.choson);
        
        cv.put("kakaku", this.kakaku);
        cv.put("hanbaiki", this.hanbaiki);
        cv.put("nyukyojiki", this.nyukyojiki);
        cv.put("tochi_menseki", this.tochiMenseki);
        cv.put("project_cd", this.projectCd);
        cv.put("s_joho", this.sJoho);
        cv.put("kkubun", this.kkubun);
        cv.put("kikaku", this.kikaku);
        cv.put("doga_rpt_cd", this.dogaRptCd);
        cv.put("raihouyoyaku_disp_flg", this.raihouyoyakuDispFlg);
        cv.put("doga_url", this.dogaUrl);
        cv.put("jukatsu_sengen_flg", this.jukatsuSengenFlg);
        cv.put("seq_no",this.seqNo);
        
        cv.put("is_login", this.isLogin);
        cv.put("sync_status", this.syncStatus);
        cv.put("chikugonen", this.chikugonen);
        return cv;
	}
	
    /**
     * オビマークの表示を判定する。
     */
    public boolean isObi(){
        // The guard returns false before splitting, for any kkubun that this StringUtils reports
        // as empty.
        if(StringUtils.isEmpty(kkubun)){
            return false;
        }
        // Tokens are compared exactly, with no trimming. "3,1" splits to ["3","1"] and gives true,
        // while "11" or "3, 1" (space before the 1) yield no "1" token and give false.
        List<String> list = Arrays.asList(this.kkubun.split(","));
        return list.contains("1");
    }

    /**
     * MSマークの表示を判定する。
     */
    public boolean isMs(){
        if(util.StringUtils.isBlank(kkubun)){
            return false;
        }
        List<String> list = Arrays.asList(this.kkubun.split(","));
        // True when any token is exactly one of "1" to "5". For example, "0,4" is true, "6,7" is
        // false, and "12" is false because a token is never split further.
        if (list.contains("1")
                || list.contains("2")
                || list.contains("3")
                || list.contains("4")
                || list.contains("5")) {
            return true;
        }
        return false;
    }
    
    /**
     * FRKマークの表示を判定する。
     */
    public boolean isFrk(){
        if (util.StringUtils.isEmpty(kikaku)) {
            return false;
        }
        // indexOf searches the whole string, not the comma tokens, so "A,N021001" and "XN021001Y"
        // both match. Only a kikaku with no N021001 substring falls through to false.
        if(kikaku.indexOf("N021001") == -1){
            return false;
        }
        return true;
    }
}
