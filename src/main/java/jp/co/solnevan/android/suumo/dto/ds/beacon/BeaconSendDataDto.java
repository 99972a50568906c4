/*
 * Maps one stored beacon send event between fields and database rows. toContentValues builds the
 * column values for writing, and initializeWithCursor fills the object from a cursor row by column
 * position.
 */
package jp.co.solnevan.android.suumo.dto.ds.beacon;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class BeaconSendDataDto implements CursorInitializable<BeaconSendDataDto>, Creatable {

    /** 主キー */
    public long beaconSendId;
    /** イベント種別 */
    public String beaconSendEventType;
    /** パラメータ： ページID */
    public String beaconSendPageId;
    /** パラメータ：ページタイトル */
    public String beaconSendTitle;
    /** 格納日時 */
    public long beaconSendActionDate;
    /** イベントデータ */
    public String beaconSendEventData;

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // beaconSendId is not put, so the values carry no primary-key column; only the five data
        // columns are written.
        cv.put("beacon_send_event_type", beaconSendEventType);
        cv.put("beacon_send_page_id", beaconSendPageId);
        cv.put("beacon_send_title", beaconSendTitle);
        cv.put("beacon_send_action_date", beaconSendActionDate);
        cv.put("beacon_send_event_data", beaconSendEventData);
        return cv;
    }

    @Override
    public BeaconSendDataDto initializeWithCursor(Cursor cursor) {
        // Columns are read by index, so the cursor must list id, event type, page id, title,
        // action date and event data in that order. The last read uses i without incrementing it.
        int i = 0;
        beaconSendId = cursor.getLong(i++);
        beaconSendEventType = cursor.getString(i++);
        beaconSendPageId = cursor.getString(i++);
        beaconSendTitle = cursor.getString(i++);
        beaconSendActionDate = cursor.getLong(i++);
        beaconSendEventData = cursor.getString(i);
        return this;
    }
}
