/*
 * Holds one bookmarked sale-property row on top of the id, dates and contract flag inherited from
 * BookmarkDto. initializeWithCursor copies 33 columns by fixed position, and toContentValues
 * writes every field except id under named columns. isFrk, isMs and isObi then look for fixed
 * codes in the kikaku and kkubun strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;

public class BaibaiBookmarkDto extends BookmarkDto implements CursorInitializable<BaibaiBookmarkDto>, Creatable  {

  public String bukkenCd;
  public String link;
  public String madori;
  public String menseki;
  public String chikugonen;
  public String jukatsuSengenFlg;
  public String kakaku;
  public String kanigazo;
  public String shubetsu;
  public String bukkenNm;
  public String todofuken;
  public String shigunku;
  public String choson;
  public String kikaku;
  public String dogaUrl;
  public String dogaRptCd;
  public String sJoho;
  public String kotsu;
  public String kkubun;
  public String hanbaiki;
  public String projectCd;
  public String nyukyojiki;
  public String tochiMenseki;
  public String chikunen;
  public String raihouyoyakuDispFlg;
  public String seqNo;
  public int isLogin;
  public int syncStatus;

  /**
   * Values are read by index, not by name, and the index order differs from the field order. For
   * example, index 9 is kanigazo and index 10 is chikunen. The query that feeds this cursor must
   * select columns in exactly this sequence.
   */
  @Override
  public BaibaiBookmarkDto initializeWithCursor(Cursor cursor) {
    id = cursor.getLong(0);
    registDate = cursor.getLong(1);
    displayDate = cursor.getLong(2);
    updateDate = cursor.getLong(3);
    contractFlg = cursor.getString(4);
    bukkenCd = cursor.getString(5);
    link = cursor.getString(6);
    madori = cursor.getString(7);
    menseki = cursor.getString(8);
    kanigazo = cursor.getString(9);
    chikunen = cursor.getString(10);
    kotsu = cursor.getString(11);
    shubetsu = cursor.getString(12);
    bukkenNm = cursor.getString(13);
    todofuken = cursor.getString(14);
    shigunku = cursor.getString(15);
    choson = cursor.getString(16);
    kakaku = cursor.getString(17);
    hanbaiki = cursor.getString(18);
    nyukyojiki = cursor.getString(19);
    tochiMenseki = cursor.getString(20);
    projectCd = cursor.getString(21);
    sJoho = cursor.getString(22);
    kkubun = cursor.getString(23);
    kikaku = cursor.getString(24);
    dogaRptCd = cursor.getString(25);
    raihouyoyakuDispFlg = cursor.getString(26);
    dogaUrl = cursor.getString(27);
    jukatsuSengenFlg = cursor.getString(28);
    seqNo = cursor.getString(29);
    isLogin = cursor.getInt(30);
    syncStatus = cursor.getInt(31);
    chikugonen = cursor.getString(32);

    return this;
  }


  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    // id is left out, so 32 values are written.
    cv.put("regist_date", registDate);
    cv.put("display_date", displayDate);
    cv.put("update_date", updateDate);
    cv.put("contract_flg", contractFlg);
    cv.put("bukken_cd", bukkenCd);
    cv.put("link", link);
    cv.put("madori", madori);
    cv.put("menseki", menseki);
    cv.put("kanigazo", kanigazo);
    cv.put("chikunen", chikunen);
    cv.put("kotsu", kotsu);
    cv.put("shubetsu", shubetsu);
    cv.put("bukken_nm", bukkenNm);
    cv.put("todofuken", todofuken);
    cv.put("shigunku", shigunku);
    cv.put("choson", choson);
    cv.put("kakaku", kakaku);
    cv.put("hanbaiki", hanbaiki);
    cv.put("nyukyojiki", nyukyojiki);
    cv.put("tochi_menseki", tochiMenseki);
    cv.put("project_cd", projectCd);
    cv.put("s_joho", sJoho);
    cv.put("kkubun", kkubun);
    cv.put("kikaku", kikaku);
    cv.put("doga_rpt_cd", dogaRptCd);
    cv.put("raihouyoyaku_disp_flg", raihouyoyakuDispFlg);
    cv.put("doga_url", dogaUrl);
    cv.put("jukatsu_sengen_flg", jukatsuSengenFlg);
    cv.put("seq_no", seqNo);
    cv.put("is_login", isLogin);
    cv.put("sync_status", syncStatus);
    cv.put("chikugonen", chikugonen);

    return cv;
  }


  /**
   * kikaku に N021001 が含まれるか
   */
  public boolean isFrk() {
    // A null or blank kikaku returns false before indexOf can be reached.
    if (StringUtil.isBlank(kikaku)) {
      return false;
    }

    // This is a plain substring test, so "X,N021001" gives true.
    return kikaku.indexOf("N021001") != -1;
  }

  /**
   * kkubun に 1～5 のいずれかが含まれるか
   */
  public boolean isMs() {
    // Only null or "" stop here. A whitespace-only value goes on to the split and gives false,
    // because " " matches none of the codes.
    if (StringUtil.isEmpty(kkubun)) {
      return false;
    }
    // kkubun is split on commas, and each token must equal a code exactly. "6,3" gives true, but
    // "1 ,6" gives false because its tokens are "1 " and "6".
    List<String> list = Arrays.asList(kkubun.split(","));
    return list.contains("1") || list.contains("2") || list.contains("3") || list.contains("4")
        || list.contains("5");
  }

  /**
   * kkubun に 1 が含まれるか
   */
  public boolean isObi() {
    // A token must be exactly "1". For example, "10,2" gives false.
    if (StringUtils.isBlank(kkubun)) {
      return false;
    }
    List<String> list = Arrays.asList(kkubun.split(","));
    return list.contains("1");
  };

}
