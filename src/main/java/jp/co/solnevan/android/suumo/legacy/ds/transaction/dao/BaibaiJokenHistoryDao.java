/*
 * Reads and updates saved buy-side search-condition history rows through the app's content
 * provider, one row per station code or per municipality code. createQueryParam builds a
 * QueryParam that shares this class's static column list, URI and mapper, and every query passes
 * through DaoUtil. update first looks up the stored row by station code, or by municipality code
 * if there is none. It keeps that row's original registration date, sets the update time to now,
 * and writes the DTO back. If no stored row exists, nothing is written.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.CursorMapper;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.QueryParam;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.BaibaiJokenHistoryColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;

import calvizo.core.util.StringUtil;

/**
 * 売買の条件検索履歴を管理するDAOです。
 */
public class BaibaiJokenHistoryDao {
    /**
     * Context set at construction and copied into each QueryParam built by createQueryParam; it is
     * the only per-instance state.
     */
    public final Context context;

    public BaibaiJokenHistoryDao(final Context context) {
        this.context = context;
    }

    /**
     * 条件検索履歴のカラム
     */
    public static final String[] columns;
    static {
        // Built once when the class loads, so all instances share one projection array in the
        // order of BaibaiJokenHistoryColumns.COLUMNS.
        final List<String> list = BaibaiJokenHistoryColumns.COLUMNS;
        columns = list.toArray(new String[list.size()]);
    }

    /**
     * 条件検索履歴のURI
     */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "baibai_joken_history");

    /**
     * DTOフィールドと条件検索履歴のmapper
     */
    public static final Mapper mapper = new Mapper();

    /**
     * DTOフィールドのマッパーです
     *
     */
    public static final class Mapper implements CursorMapper<BaibaiJokenHistoryDto> {
        @Override
        public final BaibaiJokenHistoryDto map(Cursor cursor) {
            // Field filling is left to the DTO's initializeWithCursor, so this mapper works with
            // whatever projection the QueryParam asked for.
            return new BaibaiJokenHistoryDto().initializeWithCursor(cursor);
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
        // Rows come back with the most recently updated first.
        param.sortOrder = "update_date desc";
        param.mapper = mapper;
        return param;
    }

    /**
     * 駅から条件検索履歴を取得します。
     * @param ekiCd 駅コード
     * @return 条件検索履歴のDTO
     */
    public final BaibaiJokenHistoryDto getByEkiCd(String ekiCd) {
        QueryParam param = createQueryParam();
        // A null or blank code skips the query and returns null, the same result as "no matching
        // row", so callers cannot tell the two cases apart.
        if(StringUtil.isNotBlank(ekiCd)) {
            param.whereClause = "eki_cd=?";
            param.bindVariables = new String[] {ekiCd};
            return (BaibaiJokenHistoryDto) DaoUtil.queryObject(param);
        }
        return null;
    }

    /**
     * 市区郡から条件検索履歴を取得します。
     * @param shigunkuCd 市区郡コード
     * @return 条件検索履歴のDTO
     */
    public final BaibaiJokenHistoryDto getByShigunkuCd(String shigunkuCd) {
        QueryParam param = createQueryParam();
        if(StringUtil.isNotBlank(shigunkuCd)) {
            param.whereClause = "shigunku_cd=?";
            param.bindVariables = new String[] {shigunkuCd};
            return (BaibaiJokenHistoryDto) DaoUtil.queryObject(param);
        }
        return null;
    }

    /**
     * 履歴を更新します。
     * @param dto 条件検索履歴
     */
    public final void update(BaibaiJokenHistoryDto dto) {
        // Declared as the JokenHistoryDto supertype because only registDate is read from the
        // stored row.
        JokenHistoryDto obj = null;
        String where = null;
        String[] whereArgs = null;
        // Station code wins when both codes are set. A DTO with ekiCd "A" and shigunkuCd "B" is
        // matched only on eki_cd = "A".
        if(StringUtil.isNotBlank(dto.ekiCd)) {
            //駅条件の履歴
            obj = getByEkiCd(dto.ekiCd);
            // No existing row means no write, so update never creates a history entry.
            if(obj == null) {
                //DBに存在しない場合は追加しない
                return;
            } else {
                where = "eki_cd=?";
                whereArgs = new String[] {dto.ekiCd};
            }
        } else if(StringUtil.isNotBlank(dto.shigunkuCd)) {
            //市区選択の履歴
            obj = getByShigunkuCd(dto.shigunkuCd);
            if(obj == null) {
                //DBに存在しない場合は追加しない
                return;
            } else {
                where = "shigunku_cd=?";
                whereArgs = new String[] {dto.shigunkuCd};
            }
        } else {
            // With neither code set there is no key to match on, so the call does nothing.
            return;
        }
        // The first-registration time comes from the stored row and overwrites whatever the caller
        // put in the DTO. Only updateDate moves to now.
        dto.registDate = obj.registDate;
        dto.updateDate = System.currentTimeMillis();

        // A fresh QueryParam is used so the where clause is exactly the one chosen in the branch
        // above.
        QueryParam param = createQueryParam();
        param.whereClause = where;
        param.bindVariables = whereArgs;

        DaoUtil.update2(param, dto.toContentValues());
    }
}
