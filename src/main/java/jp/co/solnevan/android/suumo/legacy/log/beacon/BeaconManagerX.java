/*
 * Records beacons and keeps the stored ad identifiers that go with them. sendBeacon builds a send
 * record, adds the stored ad id fields to its event data when the user row allows it, and inserts
 * the record through BeaconSendDataDao. updateAdwordsIds refreshes those stored ids. Both methods
 * read the user row through BeaconUserDataDao.getUserData.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon;

import android.content.Context;
import android.os.Looper;

import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconSendDataDao;
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconUserDataDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconSendDataDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;

import calvizo.core.util.StringUtil;

/**
 * Beaconに関する外部IF
 * 
 */
public class BeaconManagerX {

    /**
     * ユーザデータを返す
     * 
     * @param context Context
     * @return ユーザデータ
     */
    public static BeaconUserDataDto getUserData(Context context) {
        // A new DAO is created on each call, and the result may be null; the callers below check
        // for that.
        return new BeaconUserDataDao(context).getUserData();
    }

    /**
     * Beaconを送信する
     * 
     * @param context Context
     * @param beaconSendPageId 送信ページID
     * @param beaconSendTitle 送信タイトル
     * @param beaconSendEventData 送信イベントデータ
     * @param beaconSendEventType 送信イベントタイプ
     */
    public static void sendBeacon(Context context, String beaconSendPageId, String beaconSendTitle, String beaconSendEventData, String beaconSendEventType) {
        BeaconSendDataDto beaconSendData = new BeaconSendDataDto();
        beaconSendData.beaconSendPageId = beaconSendPageId;
        beaconSendData.beaconSendTitle = StringUtil.defaultIfEmpty(beaconSendTitle, "");
        beaconSendData.beaconSendEventType = beaconSendEventType;
        // Stamped with the current time in epoch milliseconds at the moment of the call.
        beaconSendData.beaconSendActionDate = System.currentTimeMillis();

        // beaconSendEventData must be non-null, because StringBuilder throws on null.
        StringBuilder sb = new StringBuilder(beaconSendEventData);

        BeaconUserDataDto beaconUserData = getUserData(context);

        // Ad fields are added only when a user row exists, its lat flag is exactly "0" and the ad
        // id is not blank. For example, data "a=1", id "X" and first boot "1" give
        // "a=1&Adwords_adid=X&Adwords_lat=0&Adwords_first_boot=1".
        if ((beaconUserData != null) && "0".equals(beaconUserData.adwordsLat)) {
            if (StringUtil.isNotBlank(beaconUserData.adwordsAdid)) {
                if (StringUtil.isNotBlank(sb)) {
                    sb.append("&");
                }
                sb.append("Adwords_adid");
                sb.append("=");
                sb.append(beaconUserData.adwordsAdid);
                sb.append("&");
                sb.append("Adwords_lat");
                sb.append("=");
                sb.append(beaconUserData.adwordsLat);
                sb.append("&");
                sb.append("Adwords_first_boot");
                sb.append("=");
                sb.append(beaconUserData.adwordsFirstBoot);
                // The flag has already been appended as "1", so only this beacon reports the first
                // boot. Storing "0" makes later beacons send "0".
                if ("1".equals(beaconUserData.adwordsFirstBoot)) {
                    BeaconUserDataDao beaconUserDataDao = new BeaconUserDataDao(context);
                    beaconUserData.adwordsFirstBoot = "0";
                    beaconUserDataDao.update(beaconUserData);
                }
            }
        }

        beaconSendData.beaconSendEventData = sb.toString();

        // insertAsync is used only on the main thread; from any other thread the record goes
        // through insert2.
        if(Looper.myLooper() == Looper.getMainLooper()){
            DaoUtil.insertAsync(new BeaconSendDataDao(context).createQueryParam(), beaconSendData.toContentValues());
        }else{
            if (StringUtil.isNotBlank(DaoUtil.insert2(new BeaconSendDataDao(context).createQueryParam(), beaconSendData.toContentValues()))) {
            }
        }
    }

    /**
     * AdwordsのIDを更新する
     * 
     * @param context Context
     * @param adwordsAdid Adwords広告ID
     * @param adwordsLat 広告トラッキング制限フラグ
     */
    public static void updateAdwordsIds(Context context, String adwordsAdid, String adwordsLat) {
        BeaconUserDataDao beaconUserDataDao = new BeaconUserDataDao(context);
        BeaconUserDataDto userDto = beaconUserDataDao.getUserData();
        if (userDto == null) {
            return;
        }
        userDto.adwordsAdid = adwordsAdid;
        userDto.adwordsLat = adwordsLat;
        // A blank first-boot flag becomes "0", but an existing value is kept, so a pending "1"
        // still reaches the next beacon.
        if (StringUtil.isBlank(userDto.adwordsFirstBoot)) {
            userDto.adwordsFirstBoot = "0";
        }
        beaconUserDataDao.update(userDto);
    }

}
