/*
 * Stores and queries new-arrival notices through the app's content provider at the "new_arrival"
 * path. Each method builds a param with createQueryParam, adjusts the filter and sort, and passes
 * it to DaoUtil for counting, listing, inserting, deleting or updating. Read state lives in
 * read_flg: markAsRead writes "1", and countUnread counts every row without that value. Rows are
 * mapped to NewArrivalDto by the shared static mapper.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.NewArrivalColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto;

public class NewArrivalDao {

    public static final String[] columns;
	static {
		columns = NewArrivalColumns.COLUMNS.toArray(new String[NewArrivalColumns.COLUMNS.size()]);
	}
	public static final Uri contentUri = Uri.withAppendedPath(
            AppDataContentProvider.contentUri, "new_arrival");

    public final Context context;

    /**
     * 用途: インスタンス生成
     */
    public NewArrivalDao(Context context) {
        this.context = context;
    }

    public final DaoUtil.QueryParam<NewArrivalDto> createQueryParam() {
        DaoUtil.QueryParam<NewArrivalDto> p = new DaoUtil.QueryParam<>();
        p.context = context;
        p.contentUri = contentUri;
        p.columns = columns;
        // Default sort used by every query that doesn't set its own, such as findByCategory;
        // findAll replaces it.
        p.sortOrder = "category asc";
        p.mapper = cursorMapper;
        return p;
    }

    public static final DaoUtil.CursorMapper<NewArrivalDto> cursorMapper = new DaoUtil.CursorMapper<NewArrivalDto>(){
        @Override
		public NewArrivalDto map(Cursor c) {
			return new NewArrivalDto().initializeWithCursor(c);
		}
    };

    /**
     * 用途: 未読の新着をカウント
     */
    public final int countUnread() {
        DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
		// A row is unread when read_flg is null or anything other than "1". For example, flags
		// null, "0" and "1" give a count of 2.
		p.whereClause = "read_flg IS NULL OR read_flg <> ?";
        p.bindVariables = new String[] { "1" };

        return DaoUtil.count2(p);
    }

    /**
     * 用途: 一覧取得 (newest first)
     */
    public final ArrayList<NewArrivalDto> findAll() {
        DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
        p.whereClause = null;
        p.bindVariables = null;
        // Newest first by registration time, overriding the category order set by
        // createQueryParam.
        p.sortOrder = "regist_date desc";

        return DaoUtil.queryList(p);
    }

    /**
     * 用途:種別ごとに新着情報を取得
     */
	public final ArrayList<NewArrivalDto> findByCategory(long category) {
        DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
		p.whereClause = "category = ?";
        p.bindVariables = new String[] { String.valueOf(category) };

        return DaoUtil.queryList(p);
	}

	/**
     * 用途: 新着の登録
     */
    public final long insert(NewArrivalDto dto) {
        // The string returned by insert2 is parsed as a long; a null or non-numeric result throws
        // NumberFormatException.
        return Long.parseLong(DaoUtil.insert2(createQueryParam(), dto.toContentValues()));
    }

	/**
     * 用途: 種別１の新着情報を一括削除するメソッド
     */
    public final void deleteCategoryOne() {
    	DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
		p.whereClause = "category = ?";
        // Removes every row whose category is 1, whatever its read state.
        p.bindVariables = new String[] { String.valueOf(1L) };

        DaoUtil.delete2(p);
    }

	/**
	 * 用途：IDと登録日時で新着情報を削除
	 */
	public final void deleteByIdAndRegistDate(long id,long registdate){
		DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
		// A row is deleted only when both its _id and regist_date match, so a stale registration
		// time leaves the row in place.
		p.whereClause = "_id = ? AND regist_date = ?";
		p.bindVariables = new String[] { String.valueOf(id) ,String.valueOf(registdate)};
		DaoUtil.delete2(p);
	}

	/**
	 * 用途：DBの新着情報を既読にする
	 */
	public final void markAsRead(long id,long registdate){
		DaoUtil.QueryParam<NewArrivalDto> p = createQueryParam();
		// Uses the same _id and regist_date match as deleteByIdAndRegistDate, so a mismatched time
		// marks nothing.
		p.whereClause = "_id = ? AND regist_date = ?";
		p.bindVariables = new String[] { String.valueOf(id) ,String.valueOf(registdate)};

        ContentValues values = new ContentValues();
        // Only read_flg is written, so other columns keep their values; "1" is the value
        // countUnread excludes.
        values.put("read_flg", "1");

		DaoUtil.update2(p, values);
	}
}
