/*
 * Records and reads inquiry history rows keyed by (code, type). recordInquiryHistory deletes any
 * matching row, inserts a fresh one stamped with the current time, then purges type "040" rows
 * older than 90 days. loadInquiryHistory hands the type to the DAO and returns its code list.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.InquiryHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto;

/**
 * 問い合わせ履歴共通ユーティリティ<br>
 *
 */
public class InquiryHistoryUtil {

    public static class Wrapper {
    }

    /**
     * 問い合わせ履歴レコード追加
     *
     * @param context コンテキスト
     * @param type 問い合わせ履歴種別
     * @param code 履歴コード
     */
    public static void recordInquiryHistory(Context context, String type, String code) {

        InquiryHistoryDao inquiryHistoryDao = new InquiryHistoryDao(context);

        // 追加しようとしているレコードが既に存在すれば削除しとく
        // （登録日時を更新するため、一度削除してから新規追加する）
        DaoUtil.QueryParam delQp = inquiryHistoryDao.createQueryParam();
        // Deleting first means a repeat inquiry leaves one row, with a refreshed register_date,
        // instead of a duplicate.
        delQp.whereClause = "code = ? AND type = ?";
        delQp.bindVariables = new String[] { String.valueOf(code), String.valueOf(type) };
        DaoUtil.delete2(delQp);

        //DTOの作成
        InquiryHistoryDto dto = new InquiryHistoryDto();

        dto.code = code;
        dto.type = type;
        // This timestamp is what the 90-day purge below compares against.
        dto.registerDate = System.currentTimeMillis();

        //履歴登録処理
        DaoUtil.QueryParam qp = inquiryHistoryDao.createQueryParam();
        DaoUtil.insert2(qp, dto.toContentValues());

        // 種別040の90日より前のレコードを削除する
        long ninetyDaysAgo = System.currentTimeMillis() - 1000L*60L*60L*24L*90L; // 90日前のタイムスタンプ
        DaoUtil.QueryParam delQp2 = inquiryHistoryDao.createQueryParam();
        // Only type "040" is pruned; rows of other types are never aged out here.
        delQp2.whereClause = "type = ? AND register_date < " + ninetyDaysAgo;
        delQp2.bindVariables = new String[] { "040" };
        DaoUtil.delete2(delQp2);
    }

    /**
     * 問い合わせ履歴取得
     *
     * @param context コンテキスト
     * @param type 問い合わせ履歴種別
     * @return 履歴コード一覧
     */
    public static ArrayList<String> loadInquiryHistory(Context context, String type) {

        // Dao操作用クラス
        InquiryHistoryDao dao = new InquiryHistoryDao(context);

        // Ordering and limits are decided inside the DAO query.
        ArrayList<String> codes = dao.getRecentCodesByType(type);

        return codes;
    }
}
