/*
 * Reads announce rows through AppDataContentProvider. buildQueryParam bundles the context, the
 * "announce" content URI, the projection from AnnounceColumns and the shared Mapper into a
 * DaoUtil.QueryParam for DaoUtil to run, and Mapper turns each cursor row into an AnnounceDto.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto;

/**
 * 「お知らせ」DAO
 *
 */
public class AnnounceDao {

	public AnnounceDao(Context context) {
		this.context = context;
	}

	// internal
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	public final DaoUtil.QueryParam buildQueryParam() {
		// The newest term_from comes first, and announce_id desc breaks ties: two rows with the
		// same term_from and ids 7 and 9 come back as 9, then 7.
		DaoUtil.QueryParam queryParam = new DaoUtil.QueryParam<AnnounceDto>();
		queryParam.context = context;
		queryParam.contentUri = CONTENT_URI;
		queryParam.columns = PROJECTION;
		queryParam.sortOrder ="term_from desc, announce_id desc";
		queryParam.mapper = MAPPER;
		return queryParam;
	}

	// instance field
	public final Context context;

	// static field
	public static final String[] PROJECTION;
	public static final Uri CONTENT_URI;
	public static final Mapper MAPPER;
	static {
		// Runs once, at class load; the unmodifiable list is copied into an array because
		// QueryParam.columns holds a String[].
		final List<String> columns = jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.AnnounceColumns.COLUMNS;
		PROJECTION = columns.toArray(new String[columns.size()]);
		CONTENT_URI = Uri.withAppendedPath(AppDataContentProvider.contentUri, "announce");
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
	public static final class Mapper implements DaoUtil.CursorMapper<AnnounceDto> {
		@Override
		public final AnnounceDto map(Cursor cursor) {
			// The work of turning a row into a DTO is done by AnnounceDto.initializeWithCursor.
			return new AnnounceDto().initializeWithCursor(cursor);
		}
	}
}
