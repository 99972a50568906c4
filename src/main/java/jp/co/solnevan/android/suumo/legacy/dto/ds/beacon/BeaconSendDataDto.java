/*
 * Maps one row of the beacon_send_data table, a queued event with its type, page id, title, action
 * time and payload. initializeWithCursor fills the fields by column position. toContentValues
 * produces the values to write, and it leaves out the row id.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.beacon;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

/**
 * スイートテーブル beacon_send_data
 */
public class BeaconSendDataDto implements CursorInitializable<BeaconSendDataDto>, Creatable {

	public long beaconSendId; /// _id

	public String beaconSendEventType;

	public String beaconSendPageId;

	public String beaconSendTitle;

	public long beaconSendActionDate;

	public String beaconSendEventData;

	//================================================================================
	// CursorInitializable<BeaconSendDataDto>
	//================================================================================
	@Override
	public BeaconSendDataDto initializeWithCursor(Cursor cursor) {

		// Columns are read by index, so the query must select the id, event type, page id, title,
		// action date and event data in exactly this order.
		this.beaconSendId = cursor.getLong(0);

		this.beaconSendEventType = cursor.getString(1);
		this.beaconSendPageId = cursor.getString(2);
		this.beaconSendTitle = cursor.getString(3);

		this.beaconSendActionDate = cursor.getLong(4);
		this.beaconSendEventData = cursor.getString(5);

		return this;
	}

	//================================================================================
	// Creatable
	//================================================================================
	@Override
	public ContentValues toContentValues() {
		// beaconSendId is not put into the values, so a write built from them does not set the _id
		// column.
		ContentValues values = new ContentValues();

		values.put("beacon_send_event_type", this.beaconSendEventType);
		values.put("beacon_send_page_id", this.beaconSendPageId);
		values.put("beacon_send_title", this.beaconSendTitle);

		values.put("beacon_send_action_date", this.beaconSendActionDate);
		values.put("beacon_send_event_data", this.beaconSendEventData);

		return values;
	}
}
