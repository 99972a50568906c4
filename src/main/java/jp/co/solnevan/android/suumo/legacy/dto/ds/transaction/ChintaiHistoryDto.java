/*
 * Converts one property-history row between an Android Cursor and ContentValues. It builds on the
 * id, timestamps and contract flag inherited from HistoryDto. initializeWithCursor fills the
 * public fields by column position, and toContentValues writes them back under snake_case column
 * names, so a read then a write carries every stored field except id. getKissCd and
 * getVisitCountSum derive values from the loaded fields, so they give useful results only after
 * those fields are set.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

public class ChintaiHistoryDto extends HistoryDto implements CursorInitializable<ChintaiHistoryDto>, Creatable {

    /** 物件コード */
    public String bukkenCd;

    /** 賃料（月額） */
    public String getsugaku;

    /** 管理費/共益費 */
    public String kanrihi;

    /** 敷金 */
    public String shikikin;

    /** 礼金 */
    public String reikin;

    /** 間取り */
    public String madori;

    /** 専有面積 */
    public String menseki;

    /** 簡易画像 */
    public String kanigazo;

    /** 新着フラグ */
    public String flgNew;

    /** 物件名 */
    public String bukkenNm;

    /** 都道府県 */
    public String todofuken;

    /** 市区郡 */
    public String shigunku;

    /** 町村 */
    public String choson;

    /** 来訪予約表示フラグ */
    public String raihouyoyakuDispFlg;

    /**
     * Read from column 19 and stored under the key "s_joho"; nothing in this class interprets it
     * further.
     */
    public String sJoho;

    /** 動画URL */
    public String dogaUrl;

    /** 会社コード */
    public String kaishaCd;

    /** 窓口コード */
    public String madoCd;

    /** 閲覧回数 */
    public int visitCount;

    /** 差分 */
    public int diff;

    /** 詳細画面閲覧回数 */
    public int detailVisitCount;

    /**
     * Reads purely by position, so the query behind the cursor must select exactly these 25
     * columns in this order, 0 to 24, and the cursor must already be on a row. A reordered
     * projection puts values into the wrong fields without any error. Returns this so the call can
     * be chained.
     */
    @Override
    public ChintaiHistoryDto initializeWithCursor(Cursor cursor) {
        // Columns 0 to 4 fill the fields inherited from HistoryDto.
        this.id = cursor.getLong(0);
        this.registDate = cursor.getLong(1);
        this.updateDate = cursor.getLong(2);
        this.displayDate = cursor.getLong(3);
        this.contractFlg = cursor.getString(4);
        this.bukkenCd = cursor.getString(5);
        this.getsugaku = cursor.getString(6);
        this.kanrihi = cursor.getString(7);
        this.shikikin = cursor.getString(8);
        this.reikin = cursor.getString(9);
        this.madori = cursor.getString(10);
        this.menseki = cursor.getString(11);
        this.kanigazo = cursor.getString(12);
        this.flgNew = cursor.getString(13);
        this.bukkenNm = cursor.getString(14);
        this.todofuken = cursor.getString(15);
        this.shigunku = cursor.getString(16);
        this.choson = cursor.getString(17);
        this.raihouyoyakuDispFlg = cursor.getString(18);
        this.sJoho = cursor.getString(19);
        this.dogaUrl = cursor.getString(20);
        this.kaishaCd = cursor.getString(21);
        this.madoCd = cursor.getString(22);
        // Only columns 23 and 24 are read as ints; columns 4 to 22 are all read as strings.
        this.visitCount = cursor.getInt(23);
        this.detailVisitCount = cursor.getInt(24);
        return this;
    }

    /**
     * Joins the company code and the counter code into one string, for example "123" and "45" give
     * "12345". When SuumoStringUtil.allNotBlank rejects either code, the result is the empty
     * string rather than null.
     */
    public String getKissCd() {
        if (SuumoStringUtil.allNotBlank(kaishaCd, madoCd)) {
            return kaishaCd + madoCd;
        }
        return "";
    }

    /**
     * Total of list and detail-screen visits, for example 3 and 2 give 5.
     */
    public int getVisitCountSum() {
        return visitCount + detailVisitCount;
    }

    /**
     * Keys are the table's column names. The id is left out, so these values never set the row id,
     * and an update must choose its row through its own selection.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("regist_date", registDate);
        values.put("update_date", updateDate);
        values.put("display_date", displayDate);
        values.put("contract_flg", contractFlg);
        values.put("bukken_cd", bukkenCd);
        values.put("getsugaku", getsugaku);
        values.put("kanrihi", kanrihi);
        values.put("shikikin", shikikin);
        values.put("reikin", reikin);
        values.put("madori", madori);
        values.put("menseki", menseki);
        values.put("kanigazo", kanigazo);
        values.put("flg_new", flgNew);
        values.put("bukken_nm", bukkenNm);
        values.put("todofuken", todofuken);
        values.put("shigunku", shigunku);
        values.put("choson", choson);
        values.put("raihouyoyaku_disp_flg", raihouyoyakuDispFlg);
        values.put("s_joho", sJoho);
        values.put("doga_url", dogaUrl);
        values.put("kaisha_cd", kaishaCd);
        values.put("mado_cd", madoCd);
        values.put("visit_count", visitCount);
        values.put("detail_visit_count", detailVisitCount);
        return values;
    }
}
