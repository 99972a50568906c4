/*
 * Reads, rewrites and deletes baibai_history rows through AppDataContentProvider, matching them on
 * project_cd. buildQueryParam supplies the URI, the projection, the display_date desc order and
 * the Mapper, and each method adds a where clause before passing the param to DaoUtil. update
 * calls findByProjectCode to load the stored row first and rewrites only rows that already exist.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;

import calvizo.core.util.StringUtil;

/**
 * DS - 中古物件WEB「閲覧履歴」DAO
 *
 */
public class BaibaiHistoryDao {

	public BaibaiHistoryDao(Context context) {
		this.context = context;
	}

	// API
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	/**
	 * 指定した物件番号の閲覧履歴を削除
	 *
	 * @param projectCode 物件番号
	 * @return 削除した個数
	 */
	public final int deleteByProjectCode(String projectCode) {
		// A blank code returns 0 at once, so the provider is never asked to delete anything.
		int num = 0;
		if (StringUtil.isBlank(projectCode)) {
			return num;
		}
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause="project_cd=?";
		queryParam.bindVariables=new String[]{projectCode};
		// The count of removed rows comes back from DaoUtil.delete2 and is returned unchanged.
		num = DaoUtil.delete2(queryParam);
		return num;
	}

	/**
	 * 物件番号から閲覧履歴を取得
	 *
	 * @param projectCode 物件番号
	 * @return 物件番号に一致した閲覧履歴
	 */
	public final BaibaiHistoryDto findByProjectCode(String projectCode) {
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause="project_cd=?";
		queryParam.bindVariables=new String[]{projectCode};
		// The cast relies on MAPPER building a BaibaiHistoryDto.
		return (BaibaiHistoryDto) DaoUtil.queryObject(queryParam);
	}

	/**
	 * 閲覧履歴テーブルへのクエリ条件を生成(表示日時の降順)
	 *
	 * @return クエリ条件
	 */
	public final DaoUtil.QueryParam buildQueryParam() {
		DaoUtil.QueryParam queryParam = new DaoUtil.QueryParam<BaibaiHistoryDto>();
		queryParam.context = context;
		queryParam.contentUri = CONTENT_URI;
		queryParam.columns = PROJECTION;
		queryParam.sortOrder = "display_date desc";
		queryParam.mapper = MAPPER;
		return queryParam;
	}

	/**
	 * 閲覧履歴(1件)・更新
	 */
	public final void update(BaibaiHistoryDto paramDto) {

		DaoUtil.QueryParam queryParam=buildQueryParam();

		// Loaded first so that its registDate can be carried over to the rewrite.
		HistoryDto countDto = findByProjectCode(paramDto.projectCd);
		if(countDto==null){
			// 該当する閲覧履歴が無い場合は何もしない
			return;
		}
		// Keeps the first registration time while the update and display dates move to now; the
		// two clock reads are separate, so they can differ by a millisecond.
		paramDto.registDate = countDto.registDate;
		paramDto.updateDate = System.currentTimeMillis();
		paramDto.displayDate = System.currentTimeMillis();

		// 同じ物件コードの閲覧履歴がすでにある場合は上書きを行う
		queryParam.whereClause="project_cd=?";
		// Every row with this project_cd is rewritten with paramDto's values.
		queryParam.bindVariables=new String[]{paramDto.projectCd};
		DaoUtil.update2(queryParam, paramDto.toContentValues());
	}

	// internal
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	// instance field
	public final Context context;

	// static field
	public static final String[] PROJECTION;
	public static final Uri CONTENT_URI;
	public static final Mapper MAPPER;
	static {
		final List<String> columns = jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.BaibaiHistoryColumns.COLUMNS;
		// The same class-load setup as the other DAOs: the projection comes from
		// BaibaiHistoryColumns, and "baibai_history" is appended to the provider URI.
		PROJECTION = columns.toArray(new String[columns.size()]);
		CONTENT_URI = Uri.withAppendedPath(AppDataContentProvider.contentUri, "baibai_history");
		MAPPER = new Mapper();
	}

	// inner
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	// Mapper
	// ---------------------------------------------------------------------------------------------

	/**
	 * Mapper
	 */
	public static final class Mapper implements DaoUtil.CursorMapper<BaibaiHistoryDto> {
		@Override
		public final BaibaiHistoryDto map(Cursor cursor) {
			return new BaibaiHistoryDto().initializeWithCursor(cursor);
		}
	}
}
