/*
 * Reads and deletes rows of the beacon send-data table through DaoUtil. createQueryParam bundles
 * the context, the table URI under BeaconContentProvider, the full column projection, a
 * newest-first sort order and the row mapper. deleteBySendId adds a where clause to that bundle
 * and passes it to DaoUtil.delete2.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.columns.BeaconSendDataColumns;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.provider.BeaconContentProvider;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconSendDataDto;

/**
 * 送信データテーブルにアクセスするDAOです.
 */
public class BeaconSendDataDao {
    /**
     * Built once from BeaconSendDataColumns, in the same column order.
     */
    public static final String[] projection = BeaconSendDataColumns.columns.toArray(new String[BeaconSendDataColumns.columns.size()]);
    /**
     * 送信データテーブルのコンテントURIです.
     */
    public static final Uri contentUri = Uri.withAppendedPath(BeaconContentProvider.contentUri, "beacon_send_data");
    /**
     * 送信データテーブルのマッピングです.
     */
    public static final Mapper mapper = new Mapper();

    /**
     * Makes one BeaconSendDataDto from each cursor row that DaoUtil maps.
     */
    public static final class Mapper implements DaoUtil.CursorMapper<BeaconSendDataDto> {
        @Override
        public final Object map(Cursor cursor) {
            return new BeaconSendDataDto().initializeWithCursor(cursor);
        }
    }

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
        // Sorts by beacon_send_action_date with the newest first. Only queries use this; delete2
        // ignores the sort order.
        param.sortOrder = "beacon_send_action_date desc";
        param.mapper = mapper;
        return param;
    }

    public BeaconSendDataDao(Context context) {
        this.context = context;
    }

    /**
     * 送信データを送信ID指定で削除します.
     *
     * @param sendId
     */
    public final void deleteBySendId(final long sendId) {
        // Each call makes a new QueryParam, so setting its where clause does not affect other
        // calls.
        DaoUtil.QueryParam param = createQueryParam();
        // where
        final StringBuilder whereSb = new StringBuilder();
        final List<String> bindValues = new ArrayList<String>();

        whereSb.append("beacon_send_id").append("=?");
        // The id is bound as a string placeholder value, so sendId 42 becomes beacon_send_id=?
        // with the argument "42".
        bindValues.add(String.valueOf(sendId));

        param.whereClause = whereSb.toString();
        param.bindVariables = bindValues.toArray(new String[bindValues.size()]);

        // The number of deleted rows is discarded; a sendId that matches no row deletes nothing
        // and raises no error.
        DaoUtil.delete2(param);
    }
}
