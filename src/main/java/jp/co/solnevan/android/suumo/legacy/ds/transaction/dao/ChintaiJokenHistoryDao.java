/*
 * Holds the content URI, column projection and cursor mapper for rental search-condition history,
 * and builds a default QueryParam ordered by update date with the newest first.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.CursorMapper;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.QueryParam;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.ChintaiJokenHistoryColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;

/**
 * 賃貸の条件検索履歴を管理するDAOです。
 */
public class ChintaiJokenHistoryDao {
    public final Context context;

    public ChintaiJokenHistoryDao(final Context context) {
        this.context = context;
    }

    /**
     * 条件検索履歴のカラム
     */
    public static final String[] columns;
    static {
        // Built once at class load from ChintaiJokenHistoryColumns.COLUMNS and shared by all
        // instances.
        final List<String> list = ChintaiJokenHistoryColumns.COLUMNS;
        columns = list.toArray(new String[list.size()]);
    }

    /**
     * 条件検索履歴のURI
     */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "chintai_joken_history");

    /**
     * DTOフィールドと条件検索履歴のmapper
     */
    public static final Mapper mapper = new Mapper();

    /**
     * DTOフィールドのマッパーです
     *
     */
    public static final class Mapper implements CursorMapper<ChintaiJokenHistoryDto> {
        @Override
        public final ChintaiJokenHistoryDto map(Cursor cursor) {
            return new ChintaiJokenHistoryDto().initializeWithCursor(cursor);
        }
    }

    /**
     * クエリパラメータを生成します。
     * @return {@link QueryParam} のインスタンス
     */
    public final QueryParam createQueryParam() {
        QueryParam param = new QueryParam();
        param.context = context;
        param.contentUri = uri;
        param.columns = columns;
        // This ordering matches the buy-side condition history DAO.
        param.sortOrder = "update_date desc";
        param.mapper = mapper;
        return param;
    }
}
