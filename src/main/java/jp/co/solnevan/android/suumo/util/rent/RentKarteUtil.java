/*
 * Builds two JSON arrays from the stored rental history: recent search conditions and recently
 * viewed properties. Both methods keep entries from the last 90 days, cap the count at 10
 * conditions or 20 properties, and copy each entry into a short-keyed object that Gson serializes.
 * Each loop stops at the first entry that is too old or over the cap, so an entry after an old one
 * is dropped even if it is newer. Each method returns null when no entry qualifies.
 */
package jp.co.solnevan.android.suumo.util.rent;

import android.content.Context;

import com.google.gson.Gson;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.JokenHistoryDto;

import common.ListUtils;

import history.BaibaiJokenHistoryBuilder;
import history.DateUtil;

import text.StringUtils;

import area.AreaNameResolver;

public final class RentKarteUtil {

    /**
     * 直近条件履歴を変換する
     * @param context context
     * @return 直近条件履歴Json
     */
    public static String buildConditionsJson(final Context context) {
        // 日時情報の準備　90日以内のものを取得する
        Calendar calendar = Calendar.getInstance();
        // The cutoff is exactly 90 days before now in epoch millis; an entry stamped at or before
        // it is excluded.
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        long from = calendar.getTimeInMillis();

        Format yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
        // One resolver is shared by every entry in this call.
        AreaNameResolver resolver = new AreaNameResolver(context);

        // Jsonを組み立てる
        // 最大10件
        List<Condition> conditions = new ArrayList<>();
        for (JokenHistoryDto dto : BaibaiJokenHistoryBuilder.getHistories(context, 1)) {
            // 日付条件 || 件数条件
            if (from >= dto.updateDate || 10 <= conditions.size()) {
                break;
            }

            // The cast throws ClassCastException if the history list holds any other
            // JokenHistoryDto subtype.
            ChintaiJokenHistoryDto history = (ChintaiJokenHistoryDto) dto;

            // 未設定項目はnull
            Condition condition = new Condition();
            // DateFormat.format accepts a Number and treats it as epoch millis, so the long
            // timestamp prints as yyyyMMdd.
            condition.sd = yyyyMMdd.format(history.updateDate);
            condition.se = history.searchCategory;
            if (StringUtils.isNotEmpty(history.todofukenCd)) {
                condition.ar = new ArrayList<>(Collections.singletonList(resolver.getAreaCode(history.todofukenCd)));
            }
            if (StringUtils.isNotEmpty(history.todofukenCd)) {
                condition.ta = new ArrayList<>(Collections.singletonList(history.todofukenCd));
            }
            if (StringUtils.isNotEmpty(history.shigunkuCd)) {
                // Arrays.asList gives a fixed-size list, and split drops trailing empty strings,
                // so "a,b," gives [a, b].
                condition.sc = Arrays.asList(history.shigunkuCd.split(","));
            }
            if (StringUtils.isNotEmpty(history.ekiCd)) {
                condition.ek = new ArrayList<>();
                for (String stationCd : history.ekiCd.split(",")) {
                    // Every colon is removed from each code, so "ab:cd" becomes "abcd".
                    condition.ek.add(stationCd.replace(":", ""));
                }
            }
            if (StringUtils.isNotEmpty(history.ekitoho)) {
                condition.et = history.ekitoho;
            }
            if (StringUtils.isNotEmpty(history.menmax)) {
                condition.mt = history.menmax;
            }
            if (StringUtils.isNotEmpty(history.menmin)) {
                condition.mb = history.menmin;
            }
            if (StringUtils.isNotEmpty(history.cinmadori)) {
                condition.md = Arrays.asList(history.cinmadori.split(","));
            }
            if (StringUtils.isNotEmpty(history.kozo)) {
                condition.kz = Arrays.asList(history.kozo.split(","));
            }
            if (StringUtils.isNotEmpty(history.tshurui)) {
                condition.ts = Arrays.asList(history.tshurui.split(","));
            }
            if (StringUtils.isNotEmpty(history.getsugakumax)) {
                // The value is parsed and re-printed with one decimal, so "7" gives "7.0" and
                // "12.34" gives "12.3"; text that is not a number throws NumberFormatException.
                condition.ct = String.format(Locale.JAPAN, "%.1f", Double.parseDouble(history.getsugakumax));
            }
            if (StringUtils.isNotEmpty(history.getsugakumin)) {
                condition.cb = String.format(Locale.JAPAN, "%.1f", Double.parseDouble(history.getsugakumin));
            }
            if (StringUtils.isNotEmpty(history.chinryoJoken)) {
                condition.co = Arrays.asList(history.chinryoJoken.split(","));
            }
            if (StringUtils.isNotEmpty(history.chikunen)) {
                condition.cn = history.chikunen;
            }
            if (StringUtils.isNotEmpty(history.kodawari)) {
                // The comma-separated values are joined with no separator after the literal
                // prefix, so "a,b" becomes "040ab".
                condition.tc = "040" + history.kodawari.replace(",", "");
            }
            conditions.add(condition);
        }

        // The caller gets null, not the JSON "[]", when nothing qualified.
        if (ListUtils.isEmpty(conditions)) {
            return null;
        }

        // Jsonに変換
        return new Gson().toJson(conditions);
    }

    /**
     * 直近物件履歴を変換する.
     * @param context context
     * @return 直近物件履歴Json
     */
    public static String buildPropertiesJson(final Context context) {
        // 日時情報の準備　90日以内のものを取得する
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        long from = calendar.getTimeInMillis();

        Format yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);

        // Jsonを組み立てる
        // 最大20件
        List<Property> properties = new ArrayList<>();
        // Properties come from a different history source than the conditions, with the same
        // 90-day cutoff.
        for (HistoryDto dto : DateUtil.getHistories(context, 1)) {
            // 日付条件 || 件数条件
            if (from >= dto.updateDate || 20 <= properties.size()) {
                break;
            }

            // Like the condition loop, this cast fails on any other HistoryDto subtype.
            ChintaiHistoryDto history = (ChintaiHistoryDto) dto;

            Property property = new Property();
            property.bd = yyyyMMdd.format(history.updateDate);
            property.bc = history.bukkenCd;

            properties.add(property);
        }

        // As in buildConditionsJson, an empty result gives null, not "[]".
        if (ListUtils.isEmpty(properties)) {
            return null;
        }

        // Jsonに変換
        return new Gson().toJson(properties);
    }

    /**
     * 直近条件履歴を編集するためのクラス.
     * フィールド名はそのままJSONのキーになる.
     */
    public static class Condition {
        /**
         * Gson uses each field name as the JSON key and, by default, leaves out null fields, so an
         * unset item does not appear in the output.
         */
        public List<String> ar;
        public String cb;
        public String cn;
        public List<String> co;
        public String ct;
        public List<String> ek;
        public String et;
        public List<String> kz;
        public String mb;
        public List<String> md;
        public String mt;
        public List<String> sc;
        public String sd;
        public String se;
        public List<String> ta;
        public String tc;
        public List<String> ts;

        /**
         * The private constructor limits creation to this utility.
         */
        private Condition() {
        }
    }

    /**
     * 直近物件履歴を編集するためのクラス.
     * フィールド名はそのままJSONのキーになる.
     */
    public static class Property {
        /**
         * Only the property code and the viewed date in yyyyMMdd are sent for each entry.
         */
        public String bc;
        public String bd;

        private Property() {
        }
    }

}
