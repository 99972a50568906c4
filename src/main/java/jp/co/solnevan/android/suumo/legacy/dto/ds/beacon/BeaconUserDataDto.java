/*
 * Maps the single-record beacon_user_data table. It stores the user UUID, session id, visit count,
 * last send time, web-display flag, and ad id, limit-ad-tracking and first-boot values.
 * initializeWithCursor reads the columns by position. toContentValues writes all eight fields back
 * under their column names, the UUID included.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.beacon;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

/**
 * スイートテーブル beacon_user_data
 */
public class BeaconUserDataDto implements CursorInitializable<BeaconUserDataDto>, Creatable {

	public String beaconUserUuid;

	public String beaconUserSessionId;

	public String beaconUserVisitCount;

	public long beaconUserLastSendDate;

	public String beaconUserWebDispFlg;

	public String adwordsAdid;

	public String adwordsLat;

	public String adwordsFirstBoot;

	//================================================================================
	// CursorInitializable<BeaconUserDataDto>
	//================================================================================
	@Override
	public BeaconUserDataDto initializeWithCursor(Cursor cursor) {

		// Index-based reads require the query projection to list uuid, session id, visit count,
		// last send date, web display flag, adid, lat and first boot in this order. Only the last
		// send date is read as a long.
		this.beaconUserUuid = cursor.getString(0);

		this.beaconUserSessionId = cursor.getString(1);

		this.beaconUserVisitCount = cursor.getString(2);

		this.beaconUserLastSendDate = cursor.getLong(3);

		this.beaconUserWebDispFlg = cursor.getString(4);

		this.adwordsAdid = cursor.getString(5);

		this.adwordsLat = cursor.getString(6);

		this.adwordsFirstBoot = cursor.getString(7);

		return this;
	}

	//================================================================================
	// Creatable
	//================================================================================
	@Override
	public ContentValues toContentValues() {
		// Every field is put into the values, including the UUID, unlike the send-data table. The
		// visit count stays a String here as it does in the cursor read.
		ContentValues values = new ContentValues();

		values.put("beacon_user_uuid", this.beaconUserUuid);

		values.put("beacon_user_session_id", this.beaconUserSessionId);

		values.put("beacon_user_visit_count", this.beaconUserVisitCount);

		values.put("beacon_user_last_send_date", this.beaconUserLastSendDate);

		values.put("beacon_user_web_disp_flg", this.beaconUserWebDispFlg);

		values.put("adwords_adid", this.adwordsAdid);

		values.put("adwords_lat", this.adwordsLat);

		values.put("adwords_first_boot", this.adwordsFirstBoot);

		return values;
	}
}
