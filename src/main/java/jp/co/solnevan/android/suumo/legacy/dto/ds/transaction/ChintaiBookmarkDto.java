/*
 * Holds one bookmarked rental-property row on top of BookmarkDto's id, dates and contract flag.
 * initializeWithCursor copies 29 columns by fixed position, and toContentValues writes every field
 * except id. getKissCd derives a combined code from kaishaCd and madoCd.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;

public class ChintaiBookmarkDto extends BookmarkDto implements CursorInitializable<ChintaiBookmarkDto>, Creatable {

  public String bukkenCd;
  public String link;
  public String getsugaku;
  public String kanrihi;
  public String shikikin;
  public String reikin;
  public String madori;
  public String menseki;
  /**
   * This field is stored and, by index, read as the chikunen column, not under its own name.
   */
  public String chikugonensu;
  public String kanigazo;
  public String bukkenNm;
  public String todofuken;
  public String shigunku;
  public String choson;
  public String kotsu;
  public String kaisoDisp;
  public String raihouyoyakuDispFlg;
  public String sJoho;
  public String dogaUrl;
  public String kaishaCd;
  public String madoCd;
  public String seqNo;
  /**
   * isLogin and syncStatus are the only int values, read from the last two indices, 27 and 28.
   */
  public int isLogin;
  public int syncStatus;

  @Override
  public ChintaiBookmarkDto initializeWithCursor(Cursor cursor) {
    // The order of indices matches the field order, starting with the four inherited fields. A
    // query must select the columns in this sequence.
    id = cursor.getLong(0);
    registDate = cursor.getLong(1);
    displayDate = cursor.getLong(2);
    updateDate = cursor.getLong(3);
    contractFlg = cursor.getString(4);
    bukkenCd = cursor.getString(5);
    link = cursor.getString(6);
    getsugaku = cursor.getString(7);
    kanrihi = cursor.getString(8);
    shikikin = cursor.getString(9);
    reikin = cursor.getString(10);
    madori = cursor.getString(11);
    menseki = cursor.getString(12);
    chikugonensu = cursor.getString(13);
    kanigazo = cursor.getString(14);
    bukkenNm = cursor.getString(15);
    todofuken = cursor.getString(16);
    shigunku = cursor.getString(17);
    choson = cursor.getString(18);
    kotsu = cursor.getString(19);
    kaisoDisp = cursor.getString(20);
    raihouyoyakuDispFlg = cursor.getString(21);
    sJoho = cursor.getString(22);
    dogaUrl = cursor.getString(23);
    kaishaCd = cursor.getString(24);
    madoCd = cursor.getString(25);
    seqNo = cursor.getString(26);
    isLogin = cursor.getInt(27);
    syncStatus = cursor.getInt(28);
    return this;
  }

  /**
   * kaishaCd と madoCd を連結したコード
   */
  public String getKissCd() {
    // The codes are concatenated only when SuumoStringUtil.allNotBlank accepts both. For example,
    // "ABC" and "01" give "ABC01". Otherwise the result is "" rather than null.
    if (SuumoStringUtil.allNotBlank(kaishaCd, madoCd)) {
      return kaishaCd + madoCd;
    } else {
      return "";
    }

  }

  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    // id is left out, so 28 values are written.
    cv.put("regist_date", registDate);
    cv.put("display_date", displayDate);
    cv.put("update_date", updateDate);
    cv.put("contract_flg", contractFlg);
    cv.put("bukken_cd", bukkenCd);
    cv.put("link", link);
    cv.put("getsugaku", getsugaku);
    cv.put("kanrihi", kanrihi);
    cv.put("shikikin", shikikin);
    cv.put("reikin", reikin);
    cv.put("madori", madori);
    cv.put("menseki", menseki);
    // The key differs from the field name, as in the bookmark for sale properties, which uses the
    // same column name.
    cv.put("chikunen", chikugonensu);
    cv.put("kanigazo", kanigazo);
    cv.put("bukken_nm", bukkenNm);
    cv.put("todofuken", todofuken);
    cv.put("shigunku", shigunku);
    cv.put("choson", choson);
    cv.put("kotsu", kotsu);
    // This key is camel-case while the others are snake_case, so the table column must carry
    // exactly this spelling.
    cv.put("kaisoDisp", kaisoDisp);
    cv.put("raihouyoyaku_disp_flg", raihouyoyakuDispFlg);
    cv.put("s_joho", sJoho);
    cv.put("doga_url", dogaUrl);
    cv.put("kaisha_cd", kaishaCd);
    cv.put("mado_cd", madoCd);
    cv.put("seq_no", seqNo);
    cv.put("is_login", isLogin);
    cv.put("sync_status", syncStatus);
    return cv;
  }


}
