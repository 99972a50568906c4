/*
 * Reads and updates the single beacon user-data row through DaoUtil. createQueryParam bundles the
 * context, the table URI, the full projection and the mapper; getUserData runs it with no filter
 * and keeps the first row, and update writes a DTO back by its UUID.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.columns.BeaconUserDataColumns;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.provider.BeaconContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;

/**
 * ユーザーデータテーブルにアクセスするDAOです.
 */
public class BeaconUserDataDao {
    /**
     * Built once from BeaconUserDataColumns, in the same column order.
     */
    public static final String[] projection = BeaconUserDataColumns.columns.toArray(new String[BeaconUserDataColumns.columns.size()]);
    /**
     * ユーザーデータテーブルのコンテントURIです.
     */
    public static final Uri contentUri = Uri.withAppendedPath(BeaconContentProvider.contentUri, "beacon_user_data");

    /**
     * Makes one BeaconUserDataDto from each cursor row that DaoUtil maps.
     */
    public static final class Mapper implements DaoUtil.CursorMapper<BeaconUserDataDto> {
        @Override
        public final Object map(Cursor cursor) {
            return new BeaconUserDataDto().initializeWithCursor(cursor);
        }
    }

    /**
     * ユーザーデータテーブルのマッピングです.
     */
    public static final Mapper mapper = new Mapper();

    /**
     * コンテキスト.
     */
    public final Context context;

    /**
     * QueryParam生成.
     */
    public final DaoUtil.QueryParam createQueryParam() {
        DaoUtil.QueryParam param = new DaoUtil.QueryParam();
        param.context = this.context;
        param.contentUri = contentUri;
        param.columns = projection;
        // No sortOrder is set, so the rows come back in whatever order the provider returns.
        param.mapper = mapper;
        return param;
    }

    public BeaconUserDataDao(Context context) {
        this.context = context;
    }

    /**
     * ユーザデータを取得します.
     *
     * @return ユーザデータ。存在しなければnull
     */
    public final BeaconUserDataDto getUserData() {
        DaoUtil.QueryParam param = createQueryParam();
        // where
        param.whereClause = null;
        param.bindVariables = null;

        ArrayList users = DaoUtil.queryList(param);

        // If queryList returns an empty list, for example after it gets a null cursor, the result
        // is null.
        if (ArrayUtil.isNullOrEmpty(users)) return null;

        // Because no sort is set, "first" means the first row the provider returned.
        return (BeaconUserDataDto) users.get(0);
    }

    /**
     * ユーザデータをUUID指定で更新します.
     *
     * @param dto
     * @return 1件以上更新されればtrue
     */
    public final boolean update(final BeaconUserDataDto dto) {
        DaoUtil.QueryParam param = createQueryParam();
        // where
        param.whereClause = "beacon_user_uuid = ?";
        param.bindVariables = new String[]{ String.valueOf(dto.beaconUserUuid) };

        // Returns true only if at least one row already has this UUID. An unknown UUID updates
        // nothing and returns false, because no row is inserted.
        return DaoUtil.update2(param, dto.toContentValues()) > 0;
    }

}
