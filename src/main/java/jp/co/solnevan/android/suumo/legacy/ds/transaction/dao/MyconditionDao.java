/*
 * Reads and updates saved search-condition rows through the app's content provider at the
 * "mycondition" path. Every method starts from createQueryParam, which fills in the context, URI,
 * column projection and shared cursor mapper, then sets its own where clause, bind values and sort
 * before handing the param to DaoUtil. Rows come back as MyconditionDto objects built by the
 * static mapper. Single-row lookups return the first match, or null when nothing matches.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.MyconditionColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto;

import calvizo.core.util.StringUtil;

public class MyconditionDao {

    /**
     * Projection built once from MyconditionColumns.COLUMNS and shared by every query param this
     * class creates.
     */
    public static final String[] columns;
    static {
        columns = MyconditionColumns.COLUMNS.toArray(new String[MyconditionColumns.COLUMNS.size()]);
    }
    public static final Uri contentUri = Uri.withAppendedPath(
            AppDataContentProvider.contentUri, "mycondition");

    public final Context context;

    /**
     * 用途: インスタンス生成
     */
    public MyconditionDao(Context context) {
        this.context = context;
    }

    /**
     * Returns a new param on each call, so a method can overwrite whereClause, bindVariables and
     * sortOrder without affecting any other query.
     */
    public final DaoUtil.QueryParam<MyconditionDto> createQueryParam() {
        DaoUtil.QueryParam<MyconditionDto> p = new DaoUtil.QueryParam<>();
        p.context = context;
        p.contentUri = contentUri;
        p.columns = columns;
        p.sortOrder = "null";
        p.mapper = cursorMapper;
        return p;
    }

    /**
     * Stateless and static, so one instance serves all queries; each cursor row becomes a new
     * MyconditionDto.
     */
    public static final DaoUtil.CursorMapper<MyconditionDto> cursorMapper = new DaoUtil.CursorMapper<MyconditionDto>(){
		@Override
		public MyconditionDto map(Cursor c) {
			return new MyconditionDto().initializeWithCursor(c);
		}
    };

    /**
     * 用途: count
     */
    public final int count() {
        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        // A null where clause with no bind values makes count2 count every row.
        p.whereClause = null;
        p.bindVariables = null;

        return DaoUtil.count2(p);
    }

	/**
     * 用途: 一覧取得
     */
    public final ArrayList<MyconditionDto> findAll() {
        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        p.whereClause = null;
        p.bindVariables = null;
        // Replaces the default sort so the most recently registered conditions come first.
        p.sortOrder = "regist_date desc";

        return DaoUtil.queryList(p);
    }

    /**
     * 用途: 主キーで取得
     */
    public final MyconditionDto findById(long id) {
        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        p.whereClause = "_id = ?";
        p.bindVariables = new String[] { String.valueOf(id) };

        ArrayList<MyconditionDto> list = DaoUtil.queryList(p);

        // An _id with no matching row gives null rather than an exception, so callers must check
        // for null.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 用途: URLとソートで取得
     */
    public final ArrayList<MyconditionDto> findByUrlAndSort(String url, String sort) {
        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        p.whereClause = "condition_url = ? AND sort = ?";
        // A row must match both condition_url and sort, and the result may hold several rows or
        // none.
        p.bindVariables = new String[] { url, sort };

        return DaoUtil.queryList(p);
    }

    /**
     * 用途: 更新
     */
    public final void update(MyconditionDto dto) {
        // A DTO with a blank conditionUrl is silently skipped, so the stored row keeps its old
        // values and the caller gets no sign that nothing was written.
        if (StringUtil.isBlank(dto.conditionUrl) ) {
            return;
        }

        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        p.whereClause = "_id = ?";
        // The target row is chosen by dto.id alone, and the values from toContentValues are
        // written to that row.
        p.bindVariables = new String[]{ String.valueOf(dto.id) };

        DaoUtil.update2(p, dto.toContentValues());
    }

    /**
     * 用途: 未連携の検索を取得
     */
    public final MyconditionDto findUnlinked() {
        DaoUtil.QueryParam<MyconditionDto> p = createQueryParam();
        p.whereClause = "condition_id IS NULL LIMIT 1";
        p.bindVariables = null;
		p.sortOrder = null;

        // Rows whose condition_id is still null count as unlinked; the first one returned is used,
        // or null when every row has an id.
        ArrayList<MyconditionDto> list = DaoUtil.queryList(p);

        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
