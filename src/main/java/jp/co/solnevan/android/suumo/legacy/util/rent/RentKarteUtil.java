/*
 * Serializes the user's recent rent search conditions and viewed rent properties into JSON arrays
 * for the visit screen. Both builders compute a cutoff 90 days before now and walk history loaded
 * with argument 1. Each stops at the first entry at or before the cutoff, or when its cap is
 * reached. Each entry's fields are copied into the nested Condition or Property holder, and the
 * list is handed to Gson. Each method returns null instead of an empty array when nothing
 * qualifies. The two methods share only the window and cap constants, so they can be called in any
 * order.
 */
package jp.co.solnevan.android.suumo.legacy.util.rent;

import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.legacy.activity.rent.RentVisitActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;

import calvizo.core.util.StringUtil;

public class RentKarteUtil {

    /**
     * Window in days shared by both builders. Conditions are capped at 10 and properties at 20.
     */
    private static final int KNOWHOW_KEEP_DAYS = 90;
    private static final int KNOWHOW_MAX_CONDITION = 10;
    private static final int KNOWHOW_MAX_PROPERTY = 20;

    /*
     * 検索条件の生成
     * 90日以内の条件履歴を最大10件までJSON化する。該当がなければnull
     *
     * @param activity
     * @return jsonString
     */
    public static String buildConditionJson(RentVisitActivity activity) {
        // 90日前
        Calendar cal = Calendar.getInstance();
        // Subtracting calendar days in the default time zone keeps the time of day, so a call at
        // 14:30 gives a cutoff of 14:30 ninety days earlier.
        cal.add(Calendar.DATE, -1 * KNOWHOW_KEEP_DAYS);
        long keepDays = cal.getTimeInMillis();

        // Format.format receives the long updateDate boxed to Long, which DateFormat reads as
        // epoch milliseconds and renders as an eight-digit year-month-day string.
        final Format format = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);

        JushoMasterDao dao = new JushoMasterDao(activity);

        List<RentKarteUtil.Condition> conditions = new ArrayList<RentKarteUtil.Condition>();
 
        // 条件の復元
        ArrayList<JokenHistoryDto> historyList = ConditionHistoryUtil.loadConditionHistories(1, activity);

        // The test below breaks rather than skips, so entries after the first stale one are never
        // read, even if they are newer. The cap is checked before adding, so at most 10 conditions
        // are kept.
        for (JokenHistoryDto jokenHistory : historyList) {
            // 保存日付が90日より古いか、上限件数に達したら終了
            if (keepDays >= jokenHistory.updateDate || conditions.size() >= KNOWHOW_MAX_CONDITION) {
                break;
            }
            // Every entry is cast to the rent subtype, so any other JokenHistoryDto subtype would
            // throw ClassCastException here.
            ChintaiJokenHistoryDto history = (ChintaiJokenHistoryDto) jokenHistory;
            RentKarteUtil.Condition info = new RentKarteUtil.Condition();
            info.sd = format.format(history.updateDate);

            info.se = history.searchCategory;

            if (StringUtil.isNotBlank(history.todofukenCd)) {
                info.ar = new ArrayList<String>(Collections.singletonList(dao.getAreaCdByShikugunCd(history.todofukenCd)));
            }
            if (StringUtil.isNotBlank(history.todofukenCd)) {
                info.ta = new ArrayList<String>(Collections.singletonList(history.todofukenCd));
            }
            if (StringUtil.isNotBlank(history.shigunkuCd)) {
                // split drops trailing empty strings, so "a,b," yields [a, b]. Arrays.asList
                // returns a fixed-size list, which Gson still writes as a JSON array.
                info.sc = Arrays.asList(history.shigunkuCd.split(","));
            }
            if (StringUtil.isNotBlank(history.ekiCd)) {
                info.ek = new ArrayList<String>();
                // Colons are stripped from each station code, so "12:34,56" becomes [1234, 56].
                for (String s : history.ekiCd.split(",")) {
                    info.ek.add(s.replace(":", ""));
                }
            }
            if (StringUtil.isNotBlank(history.ekitoho)) {
                info.et = history.ekitoho;
            }
            if (StringUtil.isNotBlank(history.menmax)) {
                info.mt = history.menmax;
            }
            if (StringUtil.isNotBlank(history.menmin)) {
                info.mb = history.menmin;
            }
            if (StringUtil.isNotBlank(history.cinmadori)) {
                info.md = Arrays.asList(history.cinmadori.split(","));
            }
            if (StringUtil.isNotBlank(history.kozo)) {
                info.kz = Arrays.asList(history.kozo.split(","));
            }
            if (StringUtil.isNotBlank(history.tshurui)) {
                info.ts = Arrays.asList(history.tshurui.split(","));
            }
            if (StringUtil.isNotBlank(history.getsugakumax)) {
                // Rent bounds are rewritten with one decimal place, so "8" becomes "8.0". A value
                // that is not a number throws NumberFormatException and aborts the whole build.
                info.ct = String.format(Locale.JAPAN, "%.1f", Double.parseDouble(history.getsugakumax));
            }
            if (StringUtil.isNotBlank(history.getsugakumin)) {
                info.cb = String.format(Locale.JAPAN, "%.1f", Double.parseDouble(history.getsugakumin));
            }
            if (StringUtil.isNotBlank(history.chinryoJoken)) {
                info.co = Arrays.asList(history.chinryoJoken.split(","));
            }
            if (StringUtil.isNotBlank(history.chikunen)) {
                info.cn = history.chikunen;
            }
            if (StringUtil.isNotBlank(history.kodawari)) {
                // Options are joined without separators after the fixed prefix, so "01,05" becomes
                // "0400105".
                info.tc = "040" + history.kodawari.replace(",", "");
            }

            conditions.add(info);
        }

        // An empty history, or a first entry already past the cutoff, yields null rather than
        // "[]".
        if (ArrayUtil.isNullOrEmpty(conditions)) {
            return null;
        }

        // Gson omits null fields by default, so any condition part that was blank in history is
        // absent from that object's JSON.
        String jsonString = new Gson().toJson(conditions);

        return jsonString;
    }

    /*
     * 物件閲覧履歴の生成
     * 90日以内の閲覧履歴を最大20件までJSON化する。該当がなければnull
     *
     * @param activity
     * @return jsonString
     */
    public static String buildPropertyJson(RentVisitActivity activity) {
        // 90日前
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1 * KNOWHOW_KEEP_DAYS);
        long keepDays = cal.getTimeInMillis();

        final Format format = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);

        ArrayList<Property> properties = new ArrayList<Property>();
        // History is read with the same argument 1 as in the condition builder. The loop below
        // applies the same stop rules with a cap of 20.
        ArrayList<HistoryDto> historyList = HistoryUtil.loadHistoryList(1, activity);
        for (HistoryDto history : historyList) {
            // 保存日付が90日より古いか、上限件数に達したら終了
            if (keepDays >= history.updateDate || properties.size() >= KNOWHOW_MAX_PROPERTY) {
                break;
            }
            // The cast to the rent subtype gives access to bukkenCd; any other HistoryDto subtype
            // would throw ClassCastException.
            ChintaiHistoryDto prop = (ChintaiHistoryDto) history;
            RentKarteUtil.Property info = new RentKarteUtil.Property();
            info.bd = format.format(prop.updateDate);
            info.bc = prop.bukkenCd;
            properties.add(info);
        }

        // If no views qualify the result is null, so callers must handle a missing property list.
        if (ArrayUtil.isNullOrEmpty(properties)) {
            return null;
        }

        String jsonString = new Gson().toJson(properties);

        return jsonString;
    }

    // フィールド名はそのままJSONのキーになる
    @SuppressWarnings("unused")
    public static class Condition {
        /**
         * These package-private fields are never read in Java. Gson reaches them through
         * reflection, hence the suppressed unused warning.
         */
        String                  sd;             // 保存日
        String                  se;             // 検索種別
        List<String>            ar;             // 地域コード
        List<String>            ta;             // 都道府県コード
        List<String>            sc;             // 市区郡コード
        List<String>            ek;             // 駅コード
        String                  et;             // 徒歩分
        String                  mt;             // 専有面積(max)
        String                  mb;             // 専有面積(min)
        String                  cn;             // 築年数
        List<String>            md;             // 間取り
        List<String>            kz;             // 建物構造
        List<String>            ts;             // 建物種別
        String                  ct;             // 賃料(max)
        String                  cb;             // 賃料(min)
        List<String>            co;             // 賃料条件
        String                  tc;             // こだわり条件

        /**
         * Only RentKarteUtil can create instances, and Gson needs no public constructor to
         * serialize them.
         */
        private Condition() {}
    }

    @SuppressWarnings("unused")
    public static class Property {
        /**
         * Each element serializes as an object with keys bc and bd. bd uses the same eight-digit
         * day format as sd.
         */
        public String   bc;     // 物件コード
        public String   bd;     // 保存日

        private Property() {}
    }

}
