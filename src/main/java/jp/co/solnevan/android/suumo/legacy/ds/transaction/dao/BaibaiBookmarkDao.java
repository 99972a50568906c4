/*
 * Stores and reads baibai_bookmark rows through AppDataContentProvider and keeps logged-in and
 * logged-out bookmarks apart with an is_login value of 1 or 0. Each method starts from
 * buildQueryParam, which fixes the URI, projection, default sort and Mapper, then sets a where
 * clause and bind values and passes the param to a DaoUtil call. When logged in, countByLogin,
 * findByType and findProjectCodes leave out rows with sync_status 2 and order by seq_no;
 * logged-out lists are ordered by regist_date.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto;

import calvizo.core.util.StringUtil;

/**
 * DS - 中古物件WEB「お気に入り物件」DAO
 *
 */
public class BaibaiBookmarkDao {

	public BaibaiBookmarkDao(Context context) {
		this.context = context;
	}

	// API
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	/**
	 * お気に入り登録済み件数の取得
	 *
	 * @param isLogin ログイン状態下か
	 * @return お気に入り登録済み件数
	 */
	public final int countByLogin(boolean isLogin) {
		// Logged in, the filter binds {"2", "1"}, so rows with sync_status 2 are not counted;
		// logged out, every row with is_login '0' is counted, whatever its sync_status.
		DaoUtil.QueryParam queryParam = buildQueryParam();
		if (isLogin) {
			queryParam.whereClause = "sync_status<>? AND is_login=?";
			queryParam.bindVariables = new String[] {
					String.valueOf(2),
					String.valueOf(isLogin ? 1 : 0)
			};
		} else {
			queryParam.whereClause = "is_login = ?";
			queryParam.bindVariables = new String[] {String.valueOf(isLogin ? 1 : 0)};
		}
		return DaoUtil.count2(queryParam);
	}

	/**
	 * 指定された物件番号のお気に入りを、リストから削除する
	 *
	 * @param projectCd 物件番号
	 * @param isLogin ログイン状態下か
	 */
	public final void deleteByProjectCode(String projectCd, boolean isLogin) {
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause = "project_cd=? AND is_login=?";
		// String.valueOf turns a null projectCd into the text "null", so a null code is bound as
		// that string rather than as a null.
		queryParam.bindVariables = new String[] {String.valueOf(projectCd), String.valueOf(isLogin ? 1 : 0)};
		DaoUtil.delete2(queryParam);
	}

	/**
	 * お気に入りに追加
	 *
	 * @param dto 対象となるBaibaiBookmarkDtoオブジェクト
	 * @return 追加に成功したか？
	 */
	public final boolean insert(BaibaiBookmarkDto dto) {
		// A single timestamp fills every date that is still 0, so a new bookmark gets equal
		// regist, display and update dates; dates the caller has already set are kept.
		long now = System.currentTimeMillis();
		if (dto.registDate == 0) {
			dto.registDate = now;
		}
		if (dto.displayDate == 0) {
			dto.displayDate = now;
		}
		if (dto.updateDate == 0) {
			dto.updateDate = now;
		}
		DaoUtil.QueryParam queryParam = buildQueryParam();
		// Success means DaoUtil.insert2 returned a non-blank string; any other result reads as
		// false.
		return StringUtil.isNotBlank(DaoUtil.insert2(queryParam, dto.toContentValues()));
	}

	/**
	 * 物件番号からお気に入りを取得する
	 *
	 * @param projectCode 物件番号
	 * @return 物件番号に一致したお気に入り
	 */
	public final BaibaiBookmarkDto findByProjectCode(String projectCode, boolean isLogin) {
		// There is no sync_status filter here, so a logged-in row marked 2 can still be found; the
		// cast relies on MAPPER building BaibaiBookmarkDto.
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause = "project_cd=? AND is_login=?";
		queryParam.bindVariables = new String[] {projectCode, String.valueOf(isLogin ? 1 : 0)};
		return (BaibaiBookmarkDto) DaoUtil.queryObject(queryParam);
	}

	/**
	 * ログイン状態に応じて物件種目と一致したものを取得
	 *
	 * @param isLogin ログイン状態下か
	 * @param type 物件種目
	 * @return お気に入りリスト
	 */
	public final ArrayList<BaibaiBookmarkDto> findByType(String type, boolean isLogin) {
		// With isLogin true, the bind values are {"2", type, "1"} and rows come back by seq_no
		// desc; logged out, they are {type, "0"} and rows come back by regist_date desc.
		DaoUtil.QueryParam queryParam = buildQueryParam();
		if (isLogin) {
			queryParam.whereClause = "sync_status<>? AND shubetsu=? AND is_login=?";
			queryParam.bindVariables = new String[] {
					String.valueOf(2),
					type,
					String.valueOf(isLogin ? 1 : 0)
			};
			queryParam.sortOrder = "seq_no desc";
		} else {
			queryParam.whereClause = "shubetsu=? AND is_login=?";
			queryParam.bindVariables = new String[] {type, String.valueOf(isLogin ? 1 : 0)};
			queryParam.sortOrder = "regist_date desc";
		}
		return DaoUtil.queryList(queryParam);
	}

	/**
	 * お気に入りのリストを取得
	 *
	 * @param isLogin ログイン状態下か
	 * @return お気に入りリスト
	 */
	public final ArrayList<String> findProjectCodes(boolean isLogin) {
		// Built by hand instead of through buildQueryParam, so the projection is only project_cd,
		// the one column StringMapper reads; the result is a list of codes, not DTOs.
		DaoUtil.QueryParam queryParam = new DaoUtil.QueryParam<String>();
		queryParam.context = context;
		queryParam.contentUri = CONTENT_URI;
		queryParam.columns = new String[] {"project_cd"};
		queryParam.mapper = new StringMapper();
		if (isLogin) {
			queryParam.whereClause = "sync_status<>? AND is_login=?";
			queryParam.bindVariables = new String[] {
					String.valueOf(2),
					String.valueOf(isLogin ? 1 : 0)
			};
			queryParam.sortOrder = "seq_no desc";
		} else {
			queryParam.whereClause = "is_login=?";
			queryParam.bindVariables = new String[] {String.valueOf(isLogin ? 1 : 0)};
			queryParam.sortOrder = "regist_date desc";
		}
		return DaoUtil.queryList(queryParam);
	}

	/**
	 * お気に入り更新
	 */
	public final void update(BaibaiBookmarkDto dto) {
		// Stamps updateDate with the current time and rewrites the row whose id equals dto.id; a
		// dto whose id matches no stored row changes nothing.
		dto.updateDate = System.currentTimeMillis();
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause = "id=?";
		queryParam.bindVariables = new String[] {String.valueOf(dto.id)};
		DaoUtil.update2(queryParam, dto.toContentValues());
	}

	/**
	 * 物件番号を元に情報を更新する
	 *
	 * 物件番号に基づいて情報を更新するメソッドなので、registDate、displayDate、updateDateは更新されません。
	 *
	 * @param newDto 更新するお気に入り
	 * @param isLogin ログイン状態下か
	 */
	public final void refreshByProjectCode(BaibaiBookmarkDto newDto, boolean isLogin) {
		// Only an existing bookmark is rewritten; when nothing matches this code and login state,
		// the method returns without inserting.
		BookmarkDto bookmarkDto = findByProjectCode(newDto.projectCd, isLogin);
		if (bookmarkDto == null) {
			return;
		}
		// Copying the stored dates onto newDto keeps toContentValues from overwriting them with
		// whatever newDto carried.
		newDto.registDate = bookmarkDto.registDate;
		newDto.displayDate = bookmarkDto.displayDate;
		newDto.updateDate = bookmarkDto.updateDate;
		DaoUtil.QueryParam queryParam = buildQueryParam();
		queryParam.whereClause = "project_cd=? AND is_login=?";
		queryParam.bindVariables = new String[] {newDto.projectCd, String.valueOf(isLogin ? 1 : 0)};
		DaoUtil.update2(queryParam, newDto.toContentValues());
	}

	// internal
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	public final DaoUtil.QueryParam buildQueryParam() {
		// regist_date desc is the fallback order; findByType replaces it, and the other methods
		// that start here keep it.
		DaoUtil.QueryParam queryParam = new DaoUtil.QueryParam<BaibaiBookmarkDto>();
		queryParam.context = context;
		queryParam.contentUri = CONTENT_URI;
		queryParam.columns = PROJECTION;
		queryParam.sortOrder ="regist_date desc";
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
		// Runs once, at class load: the column list becomes the projection array, and
		// "baibai_bookmark" is appended to the provider's base URI.
		final List<String> columns = jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.BaibaiBookmarkColumns.COLUMNS;
		PROJECTION = columns.toArray(new String[columns.size()]);
		CONTENT_URI = Uri.withAppendedPath(AppDataContentProvider.contentUri, "baibai_bookmark");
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
	public static final class Mapper implements DaoUtil.CursorMapper<BaibaiBookmarkDto> {
		@Override
		public final BaibaiBookmarkDto map(Cursor cursor) {
			return new BaibaiBookmarkDto().initializeWithCursor(cursor);
		}
	}

	/**
	 * StringMapper
	 */
	public static final class StringMapper implements DaoUtil.CursorMapper<String> {
		@Override
		public final String map(Cursor cursor) {
			// Looks the column up by name, so it works with any projection that includes
			// project_cd.
			return cursor.getString(cursor.getColumnIndex("project_cd"));
		}
	}
}
