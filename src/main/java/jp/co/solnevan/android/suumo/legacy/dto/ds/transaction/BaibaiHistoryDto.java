/*
 * Holds one viewed-property history row for a sale property, using the id, dates and contract flag
 * that HistoryDto supplies. initializeWithCursor reads 30 columns by position, and toContentValues
 * writes every field except id by column name. isFrk, isMs and isObi test the same codes in kikaku
 * and kkubun that the bookmark row tests.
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

public class BaibaiHistoryDto extends HistoryDto implements CursorInitializable<BaibaiHistoryDto>, Creatable {

  public String bukkenCd;
  public String bukkenNm;
  public String madori;
  public String menseki;
  public String kanigazo;
  public String chikunen;
  public String kotsu;
  public String hanbaiki;
  public String shubetsu;
  public String todofuken;
  public String shigunku;
  public String choson;
  public String kakaku;
  public String tochiMenseki;
  public String projectCd;
  public String dogaRptCd;
  public String flgNew;
  public String raihouyoyakuDispFlg;
  public String sJoho;
  public String kikaku;
  public String kkubun;
  public String dogaUrl;
  public String jukatsuSengenFlg;
  public String chikugonen;
  /**
   * This is the only int field and is read last, at index 29. It is stored as visit_count.
   */
  public int visitCount;

  @Override
  public BaibaiHistoryDto initializeWithCursor(Cursor cursor) {
    id = cursor.getLong(0);
    registDate = cursor.getLong(1);
    updateDate = cursor.getLong(2);
    displayDate = cursor.getLong(3);
    contractFlg = cursor.getString(4);
    bukkenCd = cursor.getString(5);
    madori = cursor.getString(6);
    menseki = cursor.getString(7);
    kanigazo = cursor.getString(8);
    chikunen = cursor.getString(9);
    flgNew = cursor.getString(10);
    shubetsu = cursor.getString(11);
    bukkenNm = cursor.getString(12);
    todofuken = cursor.getString(13);
    shigunku = cursor.getString(14);
    choson = cursor.getString(15);
    kakaku = cursor.getString(16);
    hanbaiki = cursor.getString(17);
    tochiMenseki = cursor.getString(18);
    projectCd = cursor.getString(19);
    dogaRptCd = cursor.getString(20);
    sJoho = cursor.getString(21);
    kkubun = cursor.getString(22);
    kikaku = cursor.getString(23);
    kotsu = cursor.getString(24);
    dogaUrl = cursor.getString(25);
    raihouyoyakuDispFlg = cursor.getString(26);
    jukatsuSengenFlg = cursor.getString(27);
    chikugonen = cursor.getString(28);
    visitCount = cursor.getInt(29);
    return this;
  }

  @Override
  public ContentValues toContentValues() {
    // id is left out, so 29 values are written.
    ContentValues cv = new ContentValues();
    cv.put("regist_date", registDate);
    cv.put("update_date", updateDate);
    cv.put("display_date", displayDate);
    cv.put("contract_flg", contractFlg);
    cv.put("bukken_cd", bukkenCd);
    cv.put("madori", madori);
    cv.put("menseki", menseki);
    cv.put("kanigazo", kanigazo);
    cv.put("chikunen", chikunen);
    cv.put("flg_new", flgNew);
    cv.put("shubetsu", shubetsu);
    cv.put("bukken_nm", bukkenNm);
    cv.put("todofuken", todofuken);
    cv.put("shigunku", shigunku);
    cv.put("choson", choson);
    cv.put("kakaku", kakaku);
    cv.put("hanbaiki", hanbaiki);
    cv.put("tochi_menseki", tochiMenseki);
    cv.put("project_cd", projectCd);
    cv.put("doga_rpt_cd", dogaRptCd);
    cv.put("s_joho", sJoho);
    cv.put("kkubun", kkubun);
    cv.put("kikaku", kikaku);
    cv.put("kotsu", kotsu);
    cv.put("doga_url", dogaUrl);
    cv.put("raihouyoyaku_disp_flg", raihouyoyakuDispFlg);
    cv.put("jukatsu_sengen_flg", jukatsuSengenFlg);
    cv.put("chikugonen", chikugonen);
    cv.put("visit_count", visitCount);
    return cv;
  }

  /**
   * kikaku に N021001 が含まれるか
   */
  public boolean isFrk() {
    // A null or blank kikaku gives false without searching.
    if (StringUtil.isBlank(kikaku)) {
      return false;
    }

    // A substring test. "A,N021001" gives true.
    return kikaku.indexOf("N021001") != -1;
  }

  /**
   * kkubun に 1～5 のいずれかが含まれるか
   */
  public boolean isMs() {
    // isEmpty lets a whitespace-only kkubun through, and it then matches no code and returns
    // false.
    if (StringUtil.isEmpty(kkubun)) {
      return false;
    }
    // Each comma-separated token must equal "1" to "5" exactly. "7,4" gives true, while "14" gives
    // false.
    List<String> list = Arrays.asList(kkubun.split(","));
    return list.contains("1") || list.contains("2") || list.contains("3") || list.contains("4")
        || list.contains("5");
  }

  /**
   * kkubun に 1 が含まれるか
   */
  public boolean isObi() {
    // A null or blank kkubun gives false.
    if (StringUtils.isBlank(kkubun)) {
      return false;
    }
    // "2,1" gives true, while "11" gives false because only the whole token "1" counts.
    List<String> list = Arrays.asList(kkubun.split(","));
    return list.contains("1");
  };

}
