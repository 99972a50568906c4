/*
 * Fixed, read-only list of the user-data table's column names, which BeaconUserDataDao copies in
 * this order into its query projection.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ユーザーデータテーブルのカラム.
 *
 */
public class BeaconUserDataColumns {
    /**
     * The list cannot be modified, so the projection built from it always names these eight
     * columns.
     */
    public static final List<String> columns = Collections.unmodifiableList(Arrays.asList(
        "beacon_user_uuid"
        ,"beacon_user_session_id"
        ,"beacon_user_visit_count"
        ,"beacon_user_last_send_date"
        ,"beacon_user_web_disp_flg"
        ,"adwords_adid"
        ,"adwords_lat"
        ,"adwords_first_boot"
    ));
}
