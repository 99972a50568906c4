/*
 * Maintains rental browsing history in the "chintai_history" content URI, keyed by property code.
 * Both update methods first look up the stored row with findByBukkenCd and do nothing when it is
 * absent, so neither one creates rows. updateDatesAt sets all three dates to a caller-given value.
 * touch keeps the original registration date and moves the update and display dates to now.
 * countByBukkenCd deletes the rows with a given code and returns delete2's result.
 */
package jp.co.solnevan.android.suumo.legacy.ds.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.CursorMapper;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil.QueryParam;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.columns.ChintaiHistoryColumns;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.provider.AppDataContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto;

import calvizo.core.util.StringUtil;

/**
 * 賃貸の閲覧履歴を管理するDAOです。
 */
public class ChintaiHistoryDao {
    public final Context context;

    public ChintaiHistoryDao(final Context context) {
        this.context = context;
    }

    /**
     * 賃貸の閲覧履歴のカラム
     */
    public static final String[] columns;
    static {
        final List<String> list = ChintaiHistoryColumns.COLUMNS;
        columns = list.toArray(new String[list.size()]);
    }

    /**
     * 賃貸の閲覧履歴のURI
     */
    public static final Uri uri = Uri.withAppendedPath(AppDataContentProvider.contentUri, "chintai_history");

    /**
     * DTOフィールドと賃貸の閲覧履歴のmapper
     */
    public static final Mapper mapper = new Mapper();

    /**
     * DTOフィールドのマッパーです
     *
     */
    public static final class Mapper implements CursorMapper<ChintaiHistoryDto> {
        @Override
        public final ChintaiHistoryDto map(Cursor cursor) {
            return new ChintaiHistoryDto().initializeWithCursor(cursor);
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
        // Rows are ordered by display date with the newest first.
        param.sortOrder = "display_date desc";
        param.mapper = mapper;
        return param;
    }

    /**
     * 物件コードで取得
     *
     * @param bukkenCd 物件コード
     * @return 物件履歴
     */
    public final ChintaiHistoryDto findByBukkenCd(String bukkenCd) {
        // No blank check is done here, unlike countByBukkenCd, so the code is bound as given.
        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=?";
        param.bindVariables = new String[]{bukkenCd};
        return (ChintaiHistoryDto) DaoUtil.queryObject(param);
    }

    /**
     * 物件コードで削除
     *
     * @param bukkenCd 物件コード
     * @return 削除件数
     */
    public final int countByBukkenCd(String bukkenCd) {
        // A null or blank code returns 0 without calling the provider.
        if(StringUtil.isBlank(bukkenCd)) {
            return 0;
        }
        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=?";
        param.bindVariables = new String[]{bukkenCd};
        // The rows matching the code are removed and delete2's result is returned.
        return DaoUtil.delete2(param);
    }

    /**
     * 登録日を次の値に更新する
     * @param dto 賃貸閲覧履歴
     * @param date 日付
     */
    public final void updateDatesAt(ChintaiHistoryDto dto, Long date) {
        // The stored row only gates the write. None of its values are copied into the DTO.
        HistoryDto obj = findByBukkenCd(dto.bukkenCd);
        if(obj == null) {
            //履歴に存在しない賃貸は更新しない
            return;
        }
        // All three dates get the same value. For example, passing 1000 sets registDate,
        // updateDate and displayDate to 1000.
        dto.registDate = date;
        dto.updateDate = date;
        dto.displayDate = date;

        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=?";
        param.bindVariables = new String[]{dto.bukkenCd};

        DaoUtil.update2(param, dto.toContentValues());
    }

    /**
     * 登録日が存在すれば更新日と表示日を更新する。
     * @param dto 賃貸閲覧履歴
     */
    public final void touch(ChintaiHistoryDto dto) {
        // The lookup is needed both to skip absent rows and to keep the original registDate.
        HistoryDto obj = findByBukkenCd(dto.bukkenCd);
        if(obj == null) {
            //履歴に存在しない賃貸は更新しない
            return;
        }
        // The update and display times come from two separate clock reads, so they can differ by a
        // few milliseconds.
        dto.registDate = obj.registDate;
        dto.updateDate = System.currentTimeMillis();
        dto.displayDate = System.currentTimeMillis();

        QueryParam param = createQueryParam();
        param.whereClause = "bukken_cd=?";
        param.bindVariables = new String[]{dto.bukkenCd};

        DaoUtil.update2(param, dto.toContentValues());
    }
}
