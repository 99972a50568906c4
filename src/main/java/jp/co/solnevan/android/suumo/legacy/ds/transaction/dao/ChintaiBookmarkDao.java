/*
 * Manages rental property bookmarks in the "chintai_bookmark" content URI, with separate rows for
 * logged-in and logged-out state through the is_login flag. Inserts fill any unset dates with the
 * current time. Lookups, deletes, counts and code lists filter on is_login as 1 or 0. Logged-in
 * counts and lists also leave out rows whose sync_status is 2. updateFromBookmark reads the stored
 * row first and copies its three dates into the DTO before writing, so only non-date fields
 * change. updateById matches on the row id and stamps updateDate with the current time.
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
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.ChintaiBookmarkColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;

/**
 * 賃貸のお気に入りを管理するDAOです。
 */
public class ChintaiBookmarkDao {
    public final Context context;

    public ChintaiBookmarkDao(final Context context) {
        this.context = context;
    }

    /**
     * 賃貸のお気に入りのカラム
     */
    public static final String[] columns;
    static {
        final List<String> list = ChintaiBookmarkColumns.COLUMNS;
        columns = list.toArray(new String[list.size()]);
    }

    /**
     * 賃貸のお気に入りのURI
     */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "chintai_bookmark");

    /**
     * DTOフィールドと賃貸のお気に入りのmapper
     */
    public static final Mapper mapper = new Mapper();

    /**
     * DTOフィールドのマッパーです
     *
     */
    public static final class Mapper implements CursorMapper<ChintaiBookmarkDto> {

        @Override
        public final ChintaiBookmarkDto map(Cursor cursor) {
            return new ChintaiBookmarkDto().initializeWithCursor(cursor);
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
        param.sortOrder = "regist_date desc";
        param.mapper = mapper;
        return param;
    }

    /**
     * 登録する
     *
     * @param dto お気に入り
     * @return 成功可否
     */
    public final boolean insert(ChintaiBookmarkDto dto) {
        // A single timestamp is taken once, so any dates filled here share the same value.
        long now = System.currentTimeMillis();
        // Zero means "unset". Dates the caller already set are kept, which lets imported bookmarks
        // keep their original times.
        if (dto.registDate == 0) {
            dto.registDate = now;
        }
        if (dto.updateDate == 0) {
            dto.updateDate = now;
        }
        if (dto.displayDate == 0) {
            dto.displayDate = now;
        }
        // insert2 receives the default QueryParam, so only its URI and context are meaningful for
        // this call.
        String id = DaoUtil.insert2(createQueryParam(), dto.toContentValues());
        // Success means the insert returned a row id. A null id is reported as false.
        return id != null;
    }

    /**
     * 物件コードでお気に入りを取得
     *
     * @param bukkenCd 物件コード
     * @param isLogin ログイン状態か
     * @return お気に入り
     */
    public final ChintaiBookmarkDto findByBukkenCd(String bukkenCd, boolean isLogin) {
        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=? AND is_login=?";
        // The boolean is bound as "1" or "0" to match how is_login is stored.
        param.bindVariables = new String[]{bukkenCd, String.valueOf(isLogin ? 1 : 0)};
        return (ChintaiBookmarkDto) DaoUtil.queryObject(param);
    }

    /**
     * 物件コードでお気に入りを削除
     *
     * @param bukkenCd 物件コード
     * @param isLogin ログイン状態か
     */
    public final void deleteByBukkenCd(String bukkenCd, boolean isLogin) {
        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=? AND is_login=?";
        // String.valueOf turns a null code into the text "null", so a null code matches only a row
        // whose bukken_cd is that literal text.
        param.bindVariables = new String[]{String.valueOf(bukkenCd), String.valueOf(isLogin ? 1 : 0)};
        DaoUtil.delete2(param);
    }

    /**
     * 件数取得
     *
     * @param isLogin ログイン状態か
     * @return 件数
     */
    public final int countByLogin(boolean isLogin) {
        QueryParam param = createQueryParam();
        // Logged-in counts leave out rows with sync_status 2. Logged-out counts filter on is_login
        // alone.
        if (isLogin) {
            param.whereClause = "sync_status<>? AND is_login=?";
            // The first value is sync_status 2 and the second is always "1" in this branch.
            param.bindVariables = new String[]{String.valueOf(2),
                    String.valueOf(isLogin ? 1 : 0)};
        } else {
            param.whereClause = "is_login=?";
            param.bindVariables = new String[]{String.valueOf(isLogin ? 1 : 0)};
        }
        return DaoUtil.count2(param);
    }

    /**
     * 物件コードのリストを取得
     *
     * @param isLogin ログイン状態か
     * @return 物件コードリスト
     */
    public final ArrayList<String> listBukkenCds(boolean isLogin) {
        // Built by hand to project only bukken_cd and use StringMapper, so the list holds plain
        // codes.
        QueryParam param = new QueryParam();
        param.context = context;
        param.contentUri = uri;
        param.columns = new String[] { "bukken_cd" };
        param.mapper = new StringMapper();

        // The filters are the same as in countByLogin, so the list length matches that count for
        // the same isLogin.
        if (isLogin) {
            param.whereClause = "sync_status<>? AND is_login=?";
            param.bindVariables = new String[]{String.valueOf(2),
                    String.valueOf(isLogin ? 1 : 0)};
            // Logged-in lists are ordered by seq_no descending. Logged-out lists use registration
            // date descending.
            param.sortOrder = "seq_no desc";
        } else {
            param.whereClause = "is_login=?";
            param.bindVariables = new String[]{String.valueOf(isLogin ? 1 : 0)};
            param.sortOrder = "regist_date desc";
        }

        ArrayList<String> list = DaoUtil.queryList(param);

        return list;
    }

    /**
     * 物件コードのマッパーです
     */
    public static final class StringMapper implements CursorMapper<String> {

        @Override
        public final String map(Cursor cursor) {
            // Reads the only projected column by name, so it depends on the projection in
            // listBukkenCds.
            return cursor.getString(cursor.getColumnIndex("bukken_cd"));
        }
    }

    /**
     * 既存のお気に入りの日時を引き継いで更新する
     * @param dto お気に入りDTO
     * @param isLogin ログイン状態か
     */
    public final void updateFromBookmark(ChintaiBookmarkDto dto, boolean isLogin) {
        // Rows are matched on both code and login state. With no stored row nothing is written, so
        // this never inserts.
        BookmarkDto obj = findByBukkenCd(dto.bukkenCd, isLogin);
        if(obj == null) {
            return;
        }
        // All three dates come from the stored row and overwrite the caller's, so this write
        // changes only the other columns.
        dto.registDate = obj.registDate;
        dto.displayDate = obj.displayDate;
        dto.updateDate = obj.updateDate;

        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=? AND is_login=?";
        param.bindVariables = new String[] {dto.bukkenCd, String.valueOf(isLogin ? 1 : 0)};

        DaoUtil.update2(param, dto.toContentValues());
    }

    /**
     * IDで更新する（更新日時は現在時刻）
     * @param dto お気に入りDTO
     */
    public final void updateById(ChintaiBookmarkDto dto) {
        // Mutates the caller's DTO, so after the call the caller sees the new updateDate.
        dto.updateDate = System.currentTimeMillis();
        QueryParam param = createQueryParam();
        param.whereClause = "id=?";
        // Matches on the row id alone, not on bukken_cd or is_login.
        param.bindVariables = new String[] {String.valueOf(dto.id)};

        DaoUtil.update2(param, dto.toContentValues());
    }
}
