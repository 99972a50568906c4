/*
 * Reads property inquiry history from the "inquiry_history" content URI. getRecentCodesByType
 * returns codes of one type registered within the last 90 days, newest first and capped at 200. It
 * uses its own single-column QueryParam and StringMapper instead of the DTO mapper.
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
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.InquiryHistoryColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto;

/**
 * 物件お問い合わせ履歴を管理するDAOです。
 */
public class InquiryHistoryDao {
	public final Context context;

	public InquiryHistoryDao(final Context context) {
		this.context = context;
	}

	/** 物件お問い合わせ履歴のカラム */
	public static final String[] columns;
	static {
		final List<String> list = InquiryHistoryColumns.COLUMNS;
		columns = list.toArray(new String[list.size()]);
	}

	/** 物件お問い合わせ履歴のURI */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "inquiry_history");

    /** DTOフィールドと物件お問い合わせ履歴のmapper */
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
        // This table's date column is register_date, not the regist_date used by the other DAOs.
        param.sortOrder = "register_date desc";
        param.mapper = mapper;
        return param;
    }

	/**
	 * DTOフィールドのマッパーです
	 */
	public static final class Mapper implements CursorMapper<InquiryHistoryDto> {

		@Override
		public final InquiryHistoryDto map(Cursor cursor) {
			return new InquiryHistoryDto().initializeWithCursor(cursor);
		}
	}

	/**
	 * 指定したタイプの特定期間内のコードを取得します
	 * @param contentType タイプ
	 * @return 特定期間内のコードリスト
	 */
	public final ArrayList<String> getRecentCodesByType(String contentType) {
		// Built by hand so the projection holds only code and the mapper returns strings.
		QueryParam param = new QueryParam();
		param.context = context;
		param.contentUri = uri;
		param.columns = new String[]{"code"};

        // 90日以内
        long from = System.currentTimeMillis() - 7776000000L;
		// The cutoff is 90 × 86,400,000 ms = 7,776,000,000 ms before now. It is written into the
		// clause as a number, and only the type is bound.
		param.whereClause = "type = ? AND register_date > " + from;
		// String.valueOf turns a null type into the text "null".
		param.bindVariables = new String[]{String.valueOf(contentType)};

		param.sortOrder = "register_date desc";
		// At most 200 codes come back. The cap is added to the sort order string, giving
		// "register_date desc limit 200".
		param.sortOrder += " limit 200";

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
			// Reads the only projected column by name, so it depends on the "code" projection set
			// above.
			return cursor.getString(cursor.getColumnIndex("code"));
		}
	}
}
