/*
 * Holds one browsing-history row for a rental property and converts it between a Cursor and
 * ContentValues, with the id, the dates and contractFlg inherited from HistoryDto.
 * initializeWithCursor reads 25 columns by position, and toContentValues writes them by name,
 * leaving out id. The two visit counters are stored separately and summed by getVisitCountSum.
 * diff is neither read nor written by these methods, so it only holds what a caller sets in
 * memory.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

import arrays.ArrayUtils;

public class ChintaiHistoryDto extends HistoryDto implements CursorInitializable<ChintaiHistoryDto>, Creatable {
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
    /** 物件コード */
    public String bukkenCd;
    /** 会社コード */
    public String kaishaCd;
    /** 窓コード */
    public String madoCd;
    /** 新着 */
    public String flgNew;
    /** S情報 */
    public String sJoho;
    /** 動画URL */
    public String dogaUrl;
    /** 来訪予約表示フラグ */
    public String raihouyoyakuDispFlg;
    /** アクセス回数 */
    public int visitCount;
    /** 詳細画面のアクセス回数 */
    public int detailVisitCount;
    /** 差分 */
    public int diff;

    /**
     * Adds visitCount and detailVisitCount as plain ints, so 3 and 2 give 5. A sum past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public int getVisitCountSum() {
        return visitCount + detailVisitCount;
    }

    /**
     * Same rule as in ChintaiBookmarkDto: returns kaishaCd followed by madoCd with no separator,
     * or "" when either is rejected as empty.
     */
    public String getKissCd() {
        if(ArrayUtils.allNotEmpty(this.kaishaCd, this.madoCd)){
            return this.kaishaCd + this.madoCd;
        }
        return "";
    }

    /**
     * Reads indices 0 to 24 by position. Here update_date is index 2 and display_date is index 3,
     * the reverse of ChintaiBookmarkDto, and the two visit counters are the last two columns.
     */
    @Override
    public ChintaiHistoryDto initializeWithCursor(Cursor c) {
        this.id= c.getLong(0);

        this.registDate= c.getLong(1);
        this.updateDate = c.getLong(2);
        this.displayDate= c.getLong(3);

        this.contractFlg = c.getString(4);
        this.bukkenCd = c.getString(5);
        this.getsugaku= c.getString(6);
        this.kanrihi = c.getString(7);
        this.shikikin = c.getString(8);
        this.reikin = c.getString(9);
        this.madori = c.getString(10);
        this.menseki = c.getString(11);
        this.kanigazo = c.getString(12);
        this.flgNew = c.getString(13);

        this.bukkenNm= c.getString(14);
        this.todofuken= c.getString(15);
        this.shigunku= c.getString(16);
        this.choson= c.getString(17);
        this.raihouyoyakuDispFlg = c.getString(18);
        this.sJoho= c.getString(19);
        this.dogaUrl= c.getString(20);

        this.kaishaCd= c.getString(21);
        this.madoCd= c.getString(22);
        this.visitCount= c.getInt(23);
        this.detailVisitCount= c.getInt(24);
        return this;
    
    }

    /**
     * id and diff are the only fields not put. Every other field goes under a snake_case key, with
     * the two counters stored as int values.
     */
    @Override
    public ContentValues toContentValues() {
         ContentValues cv = new ContentValues();

        cv.put("regist_date",this.registDate);
        cv.put("update_date",this.updateDate);
        cv.put("display_date",this.displayDate);
        cv.put("contract_flg",this.contractFlg);
        cv.put("bukken_cd", this.bukkenCd);
        cv.put("getsugaku", this.getsugaku);
        cv.put("kanrihi", this.kanrihi);
        cv.put("shikikin", this.shikikin);
        cv.put("reikin", this.reikin);
        cv.put("madori", this.madori);
        cv.put("menseki", this.menseki);
        cv.put("kanigazo", this.kanigazo);
        cv.put("flg_new", this.flgNew);
        cv.put("bukken_nm", this.bukkenNm);
        cv.put("todofuken", this.todofuken);
        cv.put("shigunku", this.shigunku);
        cv.put("choson", this.choson);
        
        cv.put("raihouyoyaku_disp_flg", this.raihouyoyakuDispFlg);
        cv.put("s_joho", this.sJoho);
        cv.put("doga_url", this.dogaUrl);
        cv.put("kaisha_cd", this.kaishaCd);
        cv.put("mado_cd", this.madoCd);
        cv.put("visit_count", this.visitCount);
        cv.put("detail_visit_count", this.detailVisitCount);
        return cv;
    }

}
