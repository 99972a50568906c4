/*
 * Builds and reads property viewing history for two tables, rent (chintai) and sale (baibai), and
 * formats history timestamps for display. recordBaibaiHistory copies a detail response into a
 * BaibaiHistoryDto and inserts it or updates the row with the same projectCd. It then evicts the
 * oldest row once the table passes 50 and caches a thumbnail whose file name is keyed by
 * projectCd. loadHistoryList merges both tables, selected by TypeFlag bits, and sorts them newest
 * first with updateDateDescending. daysBetween produces a day count that getRecencyLabel turns
 * into a label, and the to*History converters build history rows from list items without dates or
 * visit counts.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.EternalWebImageView;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.StringUtil;

/**
 * 履歴保存共通ユーティリティ<br>
 * 賃貸、不動産向け情報の履歴情報を包括して扱うためのUtil<br>
 *
 */
public class HistoryUtil {

    /**
     * typeの種類
     * テーブルを判別するフラグとして使う
     */
    public static class TypeFlag {
        /**
         * Bit 0 (value 1); the flags are tested with bitwise AND in loadHistoryList, so passing
         * CHINTAI | BAIBAI (17) loads both tables.
         */
        public static final int CHINTAI = 1 << 0;   // 賃貸履歴
        /**
         * Bit 4 (value 16), kept apart from CHINTAI so the two can be OR-combined.
         */
        public static final int BAIBAI = 1 << 4;    // 不動産売買履歴
    }

    public static class Wrapper {
    }

    /**
     * 物件履歴テーブル保存
     *
     * @param context コンテキスト
     * @param itemDto 物件詳細の情報
     */
    public static void recordBaibaiHistory (Context context,
            PropertyListDetailResponseDto itemDto) {
        // The DAO serves the existence lookup, the update, the count query and the delete by
        // project code below.
        BaibaiHistoryDao baibaiHistory = new BaibaiHistoryDao(context);
        // DTOの取得とセット
        BaibaiHistoryDto dto = new BaibaiHistoryDto();
        // Every row recorded here starts with contractFlg "0"; toBaibaiHistory and
        // toChintaiHistory set the same value.
        dto.contractFlg = "0";
        dto.bukkenCd = itemDto.bukkenCd;
        dto.madori = itemDto.madori;
        dto.menseki = itemDto.menseki;
        dto.kanigazo = itemDto.kanigazo;
        dto.chikunen = itemDto.chikunen;
        dto.flgNew = itemDto.flgNew;
        dto.shubetsu = itemDto.shubetsu;
        // A null name is stored as "" rather than null.
        dto.bukkenNm = Objects.toString(itemDto.bukkenNm, "");
        dto.todofuken = itemDto.todofuken;
        dto.shigunku = itemDto.shigunku;
        // An empty or null choson becomes "" as well.
        dto.choson = StringUtil.defaultIfEmpty(itemDto.choson, "");
        // 売買情報の種別によって価格情報を選択する
        if ("010".equals(itemDto.shubetsu)) {
            // For shubetsu "010" the price comes from msIchiranKakakuDisp; every other type uses
            // kakaku. toBaibaiHistory makes the same choice.
            dto.kakaku = itemDto.msIchiranKakakuDisp;
        } else {
            dto.kakaku = itemDto.kakaku;
        }
        dto.hanbaiki = itemDto.hanbaiki;
        dto.tochiMenseki = itemDto.tochiMenseki;
        dto.projectCd = itemDto.projectCd;
        dto.dogaRptCd = itemDto.dogaRptCd;
        dto.sJoho = itemDto.sJoho;
        dto.kotsu = itemDto.kotsu;
        dto.dogaUrl = itemDto.dogaUrl;
        dto.raihouyoyakuDispFlg = itemDto.raihouyoyakuDispFlg;

        dto.kkubun = itemDto.kKubun;
        dto.kikaku = itemDto.kikaku;
        dto.jukatsuSengenFlg = itemDto.jukatsuSengenFlg;
        // The detail response spells this field chikugoNensu, while the list item read in
        // toBaibaiHistory uses chikugonensu.
        dto.chikugonen = itemDto.chikugoNensu;

        // 同一物件の履歴が存在するかどうか
        BaibaiHistoryDto existDto = baibaiHistory.findByProjectCode(dto.projectCd);
        // Duplicates are detected by projectCd, not bukkenCd, so the same project viewed again
        // updates one row.
        if (existDto == null) {
            // 登録処理
            DaoUtil.QueryParam qp = baibaiHistory.buildQueryParam();

            // One timestamp is shared, so a new row's registration, sort and display dates are
            // equal.
            long now = System.currentTimeMillis();
            dto.registDate = now; // 登録日
            dto.updateDate = now; // 並び替えのキー
            dto.displayDate = now; // 表示上の時間

            // 同一物件履歴が存在しないので1を指定
            dto.visitCount = 1;

            // Rows are inserted through DaoUtil using the DTO's ContentValues.
            DaoUtil.insert2(qp, dto.toContentValues());
        } else {
            // 既存の履歴を更新する

            // 取得したvisitCountに+1して10を超えないようにする
            int visitCount = existDto.visitCount;
            // The count is capped at 10, for example 3 becomes 4, 9 becomes 10, and 10 stays 10.
            visitCount = (visitCount < 10) ? visitCount + 1 : 10;
            dto.visitCount = visitCount;

            // On this path the dto carries the copied fields and the new count; registDate,
            // updateDate and displayDate are assigned only on the insert path above.
            baibaiHistory.update(dto);
        }

        // 上限を超えた場合に一件だけ古いものから開放する処理
        // 取得した履歴の件数の判定
        DaoUtil.QueryParam qp = baibaiHistory.buildQueryParam();
        // selectionのフィルタリングはなし
        qp.whereClause = null;
        // Clearing the filter applies to both the count below and any reuse of qp.
        qp.bindVariables = null;
        // The count covers the whole table because whereClause was cleared.
        long maxRecordCount = DaoUtil.count2(qp);
        BaibaiHistoryDto deletedDto = null;
        // Only one row is removed per call, so a table at 51 rows returns to 50. The limit is kept
        // because each call adds at most one row.
        if (maxRecordCount > 50) {
            // 上限を超えたので表示日時が最も古い一件を削除対象とする
            DaoUtil.QueryParam tmpQp = new DaoUtil.QueryParam();
            tmpQp.context = context;
            tmpQp.contentUri = BaibaiHistoryDao.CONTENT_URI;
            tmpQp.columns = BaibaiHistoryDao.PROJECTION;
            // LIMIT is appended to the sort order so the query returns only the row with the
            // earliest display_date.
            tmpQp.sortOrder = "display_date asc LIMIT 1";
            tmpQp.mapper = BaibaiHistoryDao.MAPPER;
            tmpQp.whereClause = null;
            tmpQp.bindVariables = null;
            // 表示日時が最も古い履歴を取得する
            BaibaiHistoryDto tmpDto = (BaibaiHistoryDto) DaoUtil.queryObject(tmpQp);
            // 削除した履歴の件数
            int tmpCnt = baibaiHistory.deleteByProjectCode(tmpDto.projectCd);
            // The image is removed only when the delete by projectCd removed at least one row,
            // which keeps the cached file tied to a deleted row.
            if (0 < tmpCnt) {
                // 物件コードでDBの削除に成功したので履歴の削除
                deletedDto = tmpDto;
            }
        }

        // 上限をこえた履歴の削除が成功した場合
        if (deletedDto  != null) {
            // 削除対象の物件CDから履歴イメージを削除
            EternalWebImageView.deleteCachedFile(context, "history/" + deletedDto.projectCd + ".jpg");
        }

        // 履歴イメージを保存する
        int iconWidth  = context.getResources().getDimensionPixelSize(R.dimen.common_list_thumbnail_for_module_size);
        // The thumbnail is requested as a square of the module thumbnail size.
        int iconHeight = iconWidth;
        // The image is saved on both the insert and update paths. The file name is keyed by
        // projectCd, which is the same key the eviction above deletes.
        EternalWebImageView.downloadToCache(context,
                SuumoUrl.resizeImageUrl(context, iconWidth, iconHeight, dto.kanigazo),
                "history/" + dto.projectCd + ".jpg");
    }

    /**
     * 現在時刻と指定時刻との差分日数を返すメソッド<br>
     * （返却される値は凡例を使用すること）
     *
     * @param nowDate 現在時刻
     * @param pubTime 指定時刻
     * @return 戻り値<br>
     * <pre>
     * 0: 今日
     * 1: 昨日
     * 2～6: 1週間
     * 7～: 1週間～
     * -1: 無効な値（指定時刻が未来）
     * </pre>
     */
    public static int daysBetween(Date nowDate, long pubTime) {
        // 現在時刻を０時０分０秒に正規化
        Calendar nowCal = Calendar.getInstance();
        // Copies the given instant, then truncates it to local midnight so only calendar days
        // count.
        nowCal.setTime(nowDate);// 正規化する時刻のセット
        nowCal.set(Calendar.HOUR_OF_DAY, 0); // 時（hour）のみ0をセット
        nowCal.set(Calendar.MINUTE, 0); // 分（minute）のみ0をセット
        nowCal.set(Calendar.SECOND, 0); // 秒（second）のみ0をセット
        nowCal.set(Calendar.MILLISECOND, 0); // ミリ秒（millisecond）のみ0をセット
        // 指定時刻の設定
        Calendar pubTimeCal = Calendar.getInstance();
        // The published time is truncated to local midnight the same way before the difference is
        // taken.
        pubTimeCal.setTimeInMillis(pubTime);
        Date pubTimeDate = pubTimeCal.getTime();
        Calendar pubCal = Calendar.getInstance();
        pubCal.setTime(pubTimeDate);
        pubCal.setTimeInMillis(pubTime);
        pubCal.set(Calendar.HOUR_OF_DAY, 0); // 時（hour）のみ0をセット
        pubCal.set(Calendar.MINUTE, 0); // 分（minute）のみ0をセット
        pubCal.set(Calendar.SECOND, 0); // 秒（second）のみ0をセット
        pubCal.set(Calendar.MILLISECOND, 0); // ミリ秒（millisecond）のみ0をセット
        // 時刻の差分を算出
        long dayMs = 24L * 60L * 60L * 1000L; // 一日のミリ秒を算出
        // Both values are midnights, so for example now at 02:00 and pubTime at 23:00 the previous
        // day gives 86,400,000 ms. That divides to 1, yesterday.
        long diffTime = nowCal.getTime().getTime() - pubCal.getTime().getTime();
        // Integer division truncates, so a pubTime later today still yields 0. Any future day
        // gives a negative value that becomes -1 below.
        int diffDay = (int) (diffTime / dayMs);
        // 差分日数が負（指定時刻が未来）の場合
        if (diffDay < 0) {
            // 返却する差分日数を 無効な値「-1」とする
            diffDay = -1;
        }

        // Returns 0 or more for past days and -1 for future days; getRecencyLabel maps this to a
        // label.
        return diffDay;
    }

    /**
     * 指定時刻と現在時刻に応じて適切な表示日付をフォーマットするメソッド
     *
     * @param pubTime 指定時刻
     * @return フォーマットされた表示日付
     */
    public static String formatDisplayTime(long pubTime) {
        // 公開日時をDate型に変換
        Calendar pubTimeCal = Calendar.getInstance();
        // The original instant pub is what gets formatted; the calendars below are used only for
        // the same-day check.
        pubTimeCal.setTimeInMillis(pubTime);
        Date pub = pubTimeCal.getTime();

        // 公開時刻を正規化
        Calendar pubCal = Calendar.getInstance();
        pubCal.set(Calendar.HOUR, 0); // 時（hour）のみ0をセット
        pubCal.set(Calendar.MINUTE, 0); // 分（minute）のみ0をセット
        pubCal.set(Calendar.SECOND, 0); // 秒（second）のみ0をセット
        pubCal.set(Calendar.MILLISECOND, 0); // ミリ秒（millisecond）のみ0をセット
        // setTime replaces the whole instant, so the fields zeroed above do not carry over. Only
        // year, month and day are read below, so the choice depends on the date alone.
        pubCal.setTime(pub); // 公開時刻をセット

        // 現在時刻をインスタンス化して正規化
        Date nowTime = new Date(); // 現在時刻をインスタンス化
        Calendar nowCal = Calendar.getInstance();
        nowCal.set(Calendar.HOUR, 0); // 時（hour）のみ0をセット
        nowCal.set(Calendar.MINUTE, 0); // 分（minute）のみ0をセット
        nowCal.set(Calendar.SECOND, 0); // 秒（second）のみ0をセット
        nowCal.set(Calendar.MILLISECOND, 0); // ミリ秒（millisecond）のみ0をセット
        // The same applies here: nowCal holds the current full time, but only its date fields are
        // compared.
        nowCal.setTime(nowTime); // 現在時刻をセット

        // 年月日が現在時刻と一致するかどうかで表示時刻のフォーマットを指定する
        boolean ret = false; // 公開日時とフォーマットが一致するかどうか
        // Adding 1 to both months cancels out, so this is a plain month comparison.
        if ((nowCal.get(Calendar.YEAR) == pubCal.get(Calendar.YEAR)) // 年
                && (nowCal.get(Calendar.MONTH) + 1 == pubCal.get(Calendar.MONTH) + 1)// 月
                && (nowCal.get(Calendar.DAY_OF_MONTH) == pubCal.get(Calendar.DAY_OF_MONTH))) {// 日
            // フォーマットは"HH時mm分"（公開日時が本日の場合）
            ret = true;
        } else {
            // フォーマットは"yyyy年MM月dd日"（公開日時が本日以外の場合）
            ret = false;
        }

        SimpleDateFormat sdf;
        if (ret) {
            // Same day: a time earlier today at 9:05 formats as "09時05分".
            sdf = new SimpleDateFormat(
                    "HH'時'mm'分'", Locale.JAPAN);
        } else {
            // Any other day, past or future, gets the full year-month-day form.
            sdf = new SimpleDateFormat(
                    "yyyy'年'MM'月'dd'日'", Locale.JAPAN);
        }

        return sdf.format(pub);
    }

    /**
     * 指定時刻と現在時刻の差分日数より日時ラベルを返すメソッド
     *
     * @param diffDay 現在時刻と指定時刻の差分日数
     * @return 日時ラベル
     */
    public static String getRecencyLabel(int diffDay) {
        // 日時ラベルの戻り値<br>
        // 0: 今日
        // 1: 昨日
        // 2～6: 1週間
        // 7～: 1週間～
        String retSt = "";
        // A negative input such as daysBetween's -1 matches no branch and returns "".
        if (diffDay == 0) {
            // 今日
            retSt = "今日";
        } else if (diffDay == 1) {
            // 昨日
            retSt = "昨日";
        } else if (1 < diffDay && diffDay < 7) {
            // 2～6: 1週間
            retSt = "１週間";
        } else if (diffDay >= 7) {
            // 7～: 1週間～
            retSt = "１週間～";
        }
        return retSt;
    }

    /**
     * 新しい順で並びを決定するComparator
     */
    public static final Comparator<HistoryDto> updateDateDescending = new Comparator<HistoryDto>() {
        @Override
        public int compare(HistoryDto lhs, HistoryDto rhs) {
            // Sorts on updateDate, which the insert path sets to the record time.
            long lid = lhs.updateDate;
            long rid = rhs.updateDate;
            if (lid == rid) {
                return 0;
            }
            // Returns -1 or 1 instead of a subtraction, so the long difference is never narrowed
            // to int. A larger updateDate sorts first.
            return lid > rid ? -1 : 1;
        }
    };

    /**
     * DBからデータをロードし、賃貸・不動産向け共通の<br>
     * HistoryDtoのリストを作成<br>
     *
     * @param typeFlag 履歴種別のフラグ
     * @return 履歴一覧
     */
    public static ArrayList<HistoryDto> loadHistoryList(int typeFlag, Context context) {
        // Starts empty, so a typeFlag with neither bit set returns an empty list.
        ArrayList<HistoryDto> histories = new ArrayList<HistoryDto>();

        // Dao操作用クラス
        DaoUtil.QueryParam qp;

        // 賃貸系
        if ((typeFlag & TypeFlag.CHINTAI)  != 0) {
            ChintaiHistoryDao dao = new ChintaiHistoryDao(context);
            qp = dao.createQueryParam();
            qp.whereClause = null;
            qp.bindVariables = null;
            // Both tables are queried without a filter, so all rows are loaded.
            histories.addAll(DaoUtil.queryList(qp));
        }

        // 不動産売買系
        if ((typeFlag & TypeFlag.BAIBAI) != 0) {
            BaibaiHistoryDao dao = new BaibaiHistoryDao(context);
            qp = dao.buildQueryParam();
            qp.whereClause = null;
            qp.bindVariables = null;
            histories.addAll(DaoUtil.queryList(qp));
        }

        // 並び替え
        Collections.sort(histories, updateDateDescending);

        return histories;
    }

    /**
     * 物件一覧アイテムから不動産売買履歴DTOへの変換<br>
     *
     * @param itemDto 物件DTO
     *
     * @return 変換結果
     */
    public static BaibaiHistoryDto toBaibaiHistory(PropertyListResponseDto.Item itemDto) {

        // Only copies fields; dates and visitCount are left unset, unlike recordBaibaiHistory.
        BaibaiHistoryDto dto = new BaibaiHistoryDto();

        dto.contractFlg = "0";
        dto.bukkenCd = itemDto.bukkenCd;
        dto.bukkenNm = Objects.toString(itemDto.bukkenNm, "");
        dto.chikunen = itemDto.chikunen;
        dto.choson = StringUtil.defaultIfEmpty(itemDto.choson, "");
        // 売買情報の種別によって価格情報を選択する
        if ("010".equals(itemDto.shubetsu)) {
            dto.kakaku = itemDto.msIchiranKakakuDisp;
        } else {
            dto.kakaku = itemDto.kakaku;
        }
        dto.dogaRptCd = itemDto.dogaRptCd;
        int flgNew = itemDto.newFlg;
        // newFlg 0 maps to ""; any other value becomes its decimal string, for example 3 becomes
        // "3".
        dto.flgNew = (flgNew != 0) ? String.valueOf(flgNew) : "";
        dto.hanbaiki = itemDto.hanbaiki;
        // The list item's image field is kanigazoB, while the detail response uses kanigazo.
        dto.kanigazo = itemDto.kanigazoB;
        dto.kotsu = itemDto.kotsu;
        dto.madori = itemDto.madori;
        dto.menseki = itemDto.menseki;
        dto.dogaUrl = itemDto.dogaUrl;
        dto.raihouyoyakuDispFlg = itemDto.raihouyoyakuDispFlg;
        dto.shigunku = itemDto.shigunku;
        dto.shubetsu = itemDto.shubetsu;
        dto.sJoho = itemDto.sJoho;
        dto.tochiMenseki = itemDto.tochiMenseki;
        dto.projectCd = itemDto.projectCd;
        dto.todofuken = itemDto.todofuken;

        dto.kkubun = itemDto.kKubun;
        dto.kikaku = itemDto.kikaku;
        dto.jukatsuSengenFlg = itemDto.jukatsuSengenFlg;
        dto.chikugonen = itemDto.chikugonensu;

        return dto;
    }

    /**
     * Builds a rent history row from a list item, without dates or visit counts, the same way
     * HistoryRepository builds one from a detail response. newFlg 0 maps to "" and a blank
     * chintaiBukkenNm falls back to kotsu.
     */
    public static ChintaiHistoryDto toChintaiHistory(PropertyListResponseDto.Item itemDto) {
        // Unlike toBaibaiHistory, choson is copied as-is, so null stays null here.
        ChintaiHistoryDto dto = new ChintaiHistoryDto();
        dto.contractFlg = "0";
        dto.bukkenCd = itemDto.bukkenCd;
        dto.getsugaku = itemDto.getsugaku;
        dto.kanrihi = itemDto.kanrihi;
        dto.shikikin = itemDto.shikikin;
        dto.reikin = itemDto.reikin;
        dto.madori = itemDto.madori;
        dto.menseki = itemDto.menseki;
        dto.kanigazo = itemDto.kanigazoB;
        dto.flgNew = (itemDto.newFlg != 0) ? String.valueOf(itemDto.newFlg) : "";
        // For example a blank chintaiBukkenNm with kotsu set stores kotsu as the name.
        dto.bukkenNm = StringUtil.isNotBlank(itemDto.chintaiBukkenNm) ? itemDto.chintaiBukkenNm : itemDto.kotsu;
        dto.todofuken = itemDto.todofuken;
        dto.shigunku = itemDto.shigunku;
        dto.choson = itemDto.choson;
        dto.raihouyoyakuDispFlg = itemDto.raihouyoyakuDispFlg;
        dto.sJoho = itemDto.sJoho;
        dto.dogaUrl = itemDto.dogaUrl;
        dto.kaishaCd = itemDto.kaishaCd;
        dto.madoCd = itemDto.madoCd;
        return dto;
    }

    /**
     * 文字列の最後の','より前の部分を返すメソッド
     * （','を含まない場合は空）
     *
     * @param info 対象文字列
     * @return 最後の','より前の文字列
     */
    public static StringBuilder stripLastComma(String info) {

        // Returned empty for null, empty or comma-free input.
        StringBuilder formatedHistoryInfo = new StringBuilder();
        if (!StringUtil.isEmpty(info) && !StringUtil.isEmpty(",")) {
            if (info.contains(",")) {
                // For example "a,b,c" gives "a,b"; only the text after the last comma is dropped.
                formatedHistoryInfo.append(info.substring(0, info.lastIndexOf(",")));
            }
        }

        return formatedHistoryInfo;
    }
}
