/*
 * Records which items have been browsed, stored under the "browsed" content URI. getRecentCodes
 * builds its own QueryParam that projects only the code column and uses StringMapper. The result
 * is a plain list of codes filtered by type and registration time, newest first and capped at a
 * row count.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.CursorMapper;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.QueryParam;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.BrowsedColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BrowsedDto;

/**
 * 閲覧済みを管理するDAOです。
 */
public class BrowsedDao {
	public final Context context;

	public BrowsedDao(final Context context) {
		this.context = context;
	}

	/** 閲覧のカラム */
	public static final String[] columns;
	static {
		// Loaded once for the class and used by createQueryParam. getRecentCodes replaces it with
		// a single-column projection.
		final List<String> list = BrowsedColumns.COLUMNS;
		columns = list.toArray(new String[list.size()]);
	}

	/** 閲覧のURI */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "browsed");

    /** DTOフィールドと閲覧のmapper */
    public static final Mapper mapper = new Mapper();

    /**
     * クエリパラメータを生成します。
     * @return {@link QueryParam} のインスタンス
     */
    public final QueryParam createQueryParam() {
        QueryParam param = new QueryParam();
        param.context = context;
        param.contentUri = uri;
        param.columns = columns;
        // The default order is newest registration first.
        param.sortOrder = "regist_date desc";
        param.mapper = mapper;
        return param;
    }

    /**
     * DTOフィールドのマッパーです
     */
    public static final class Mapper implements CursorMapper<BrowsedDto> {

        @Override
        public final BrowsedDto map(Cursor cursor) {
            return new BrowsedDto().initializeWithCursor(cursor);
        }
    }

    /**
     * 指定したタイプの直近limit件のコードを取得します
     * @param contentType タイプ
     * @param from この時刻より後に登録されたものを対象とする
     * @param limit 取得件数
     * @return 直近limit件のコードリスト
     */
    public final ArrayList<String> getRecentCodes(String contentType, long from, int limit) {
        // The QueryParam is built by hand instead of through createQueryParam because it needs a
        // projection and mapper that yield bare code strings.
        QueryParam param = new QueryParam();
        param.context = context;
        param.contentUri = uri;
        param.columns = new String[]{"code"};

        // The bound from value uses a strict greater-than, so a row registered exactly at from is
        // excluded.
        param.whereClause = "type = ? AND regist_date > ?";
        param.bindVariables = new String[]{contentType, String.valueOf(from)};

        param.sortOrder = "regist_date desc";
        // The row cap rides on the sort order string. For example, limit 20 produces "regist_date
        // desc limit 20".
        param.sortOrder += " limit " + limit;

        param.mapper = new StringMapper();

        ArrayList<String> list = DaoUtil.queryList(param);

        return list;
    }

    /**
     * コードのマッパーです
     */
    public static final class StringMapper implements CursorMapper<String> {

        @Override
        public final String map(Cursor cursor) {
            // Reads the only projected column by name, so the projection above must keep "code".
            return cursor.getString(cursor.getColumnIndex("code"));
        }
    }
}
