/*
 * Maps the beacon user record to and from database rows: uuid, session id, visit count, last send
 * time, web display flag and three Adwords values. toContentValues gives the column values for
 * writing, and initializeWithCursor reads a cursor row by position.
 */
package jp.co.solnevan.android.suumo.dto.ds.beacon;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class BeaconUserDataDto implements CursorInitializable<BeaconUserDataDto>, Creatable {


    /** uuid */
    public String beaconUserUuid;
    /** セッションID */
    public String beaconUserSessionId;
    /** 訪問回数 */
    public String beaconUserVisitCount;
    /** 前回送信日時 */
    public long beaconUserLastSendDate;
    /** Web表示フラグ */
    public String beaconUserWebDispFlg;
    /** AdwordsId */
    public String adwordsAdid;
    /** Adwords：オプトアウトフラグ */
    public String adwordsLat;
    /** Adwords：初起動フラグ */
    public String adwordsFirstBoot;

    @Override
    public ContentValues toContentValues() {
        // Puts all eight fields under their column names; the visit count goes in as a string and
        // the last send date as a long.
        ContentValues cv = new ContentValues();
        cv.put("beacon_user_uuid", beaconUserUuid);
        cv.put("beacon_user_session_id", beaconUserSessionId);
        cv.put("beacon_user_visit_count", beaconUserVisitCount);
        cv.put("beacon_user_last_send_date", beaconUserLastSendDate);
        cv.put("beacon_user_web_disp_flg", beaconUserWebDispFlg);
        cv.put("adwords_adid", adwordsAdid);
        cv.put("adwords_lat", adwordsLat);
        cv.put("adwords_first_boot", adwordsFirstBoot);
        return cv;
    }

    @Override
    public BeaconUserDataDto initializeWithCursor(Cursor cursor) {
        // Reads by index in the order uuid, session id, visit count, last send date, web display
        // flag, adid, lat, first boot. A cursor that projects its columns in a different order
        // would put values into the wrong fields.
        int i = 0;
        beaconUserUuid = cursor.getString(i++);
        beaconUserSessionId = cursor.getString(i++);
        beaconUserVisitCount = cursor.getString(i++);
        beaconUserLastSendDate = cursor.getLong(i++);
        beaconUserWebDispFlg = cursor.getString(i++);
        adwordsAdid = cursor.getString(i++);
        adwordsLat = cursor.getString(i++);
        adwordsFirstBoot = cursor.getString(i);
        return this;
    }
}
