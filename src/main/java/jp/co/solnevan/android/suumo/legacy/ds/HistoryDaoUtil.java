/*
 * Limits a history table to MAX_COUNT rows by deleting its oldest entry once the count is
 * exceeded.
 */
package jp.co.solnevan.android.suumo.legacy.ds;

import android.support.v4.media.StringBuilderFormatter;

/**
 * 履歴用のユーティリティクラスです.
 *
 */
public class HistoryDaoUtil {
    /**
     * 履歴の最大件数です.
     */
    static final int MAX_COUNT = 50;

    static public void trimHistory(DaoUtil.QueryParam param) {
        int count = DaoUtil.count2(param);
        // Counts only the rows that match the caller's whereClause. At 51 or more, one row with
        // the oldest update_date is deleted, so 51 becomes 50 and 53 becomes 52. The caller's
        // param has its whereClause and bindVariables overwritten.
        if (count > MAX_COUNT) {
            // 最も古い履歴を1件削除する
            param.whereClause = StringBuilderFormatter.appendAndBuild(
                    new StringBuilder("id IN (SELECT id FROM "),
                    param.contentUri.getPathSegments().get(0),
                    " ORDER BY update_date asc LIMIT 1)"
            );
            param.bindVariables = null;
            DaoUtil.delete2(param);
        }
    }
}
