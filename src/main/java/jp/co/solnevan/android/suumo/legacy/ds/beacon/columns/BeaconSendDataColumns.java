/*
 * Fixed, read-only list of the send-data table's column names. BeaconSendDataDao copies it in this
 * order into its query projection.
 */
package jp.co.solnevan.android.suumo.legacy.ds.beacon.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 送信データテーブルのカラム.
 *
 */
public class BeaconSendDataColumns {
        /**
         * Cursor columns are read from the projection built from this list, so this order is the
         * projection order.
         */
        public static final List<String> columns = Collections.unmodifiableList(Arrays.asList(
        "beacon_send_id"
        ,"beacon_send_event_type"
        ,"beacon_send_page_id"
        ,"beacon_send_title"
        ,"beacon_send_action_date"
        ,"beacon_send_event_data"
    ));
}
