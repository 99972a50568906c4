/*
 * Holds two fixed sets of activity canonical names, one for list and map screens and one for
 * detail screens, filled once when the class loads. scheduleTomorrowPush sets a one-shot broadcast
 * to TomorrowPushReceiver at a time that was stored earlier in preferences. It does not compute
 * that time itself, so the value must be saved before it is called.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCurrentLocationMapActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyKrCurrentLocationMapActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.receiver.TomorrowPushReceiver;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity;

public class TomorrowPushUtil {
    private static final String PREF_ALARMED = "tomorrow_push_alarmed_at";
    /**
     * Canonical names of the rent, buy and Ms list and map screens. Membership tests must use
     * getCanonicalName rather than getName, which differ for nested classes.
     */
    public static final HashSet rentBuyMsListActivityNames = new HashSet();
    /**
     * Canonical names of the rent, Kr, buy and Ms property detail screens, assigned once in the
     * static block below.
     */
    public static final HashSet detailActivityNames;
    static {
        rentBuyMsListActivityNames.add(RentPropertyListActivity.class.getCanonicalName());
        rentBuyMsListActivityNames.add(RentPropertyListMapActivity.class.getCanonicalName());
        rentBuyMsListActivityNames.add(RentTraceMapActivity.class.getCanonicalName());
        rentBuyMsListActivityNames.add(RentTraceListActivity.class.getCanonicalName());
        rentBuyMsListActivityNames.add(BuyPropertyListActivity.class.getCanonicalName());

        rentBuyMsListActivityNames.add(BuyCurrentLocationMapActivity.class.getCanonicalName());
        rentBuyMsListActivityNames.add(BuyKrCurrentLocationMapActivity.class.getCanonicalName());

        rentBuyMsListActivityNames.add(MsPropertyListActivity.class.getCanonicalName());

        detailActivityNames = new HashSet();
        detailActivityNames.add(RentPropertyDetailActivity.class.getCanonicalName());
        detailActivityNames.add(KrPropertyDetailActivity.class.getCanonicalName());
        detailActivityNames.add(BuyPropertyDetailActivity.class.getCanonicalName());
        detailActivityNames.add(MsPropertyDetailActivity.class.getCanonicalName());
    }

    /**
     * The stored value is read as wall-clock epoch milliseconds, matching AlarmManager.RTC. An RTC
     * alarm does not wake a sleeping device; it is delivered at the next wake after that time. A
     * time already in the past fires at once.
     */
    public static void scheduleTomorrowPush(Context context) {

        long pushAt = PreferenceUtil.getLong(context, PREF_ALARMED);

        AlarmManager am =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, TomorrowPushReceiver.class);

        intent.setAction("jp.co.solnevan.android.suumo.receiver.tomorrowpushreceiver.Action");
        
        // The context, request code 0, receiver class and fixed action give the PendingIntent the
        // same identity on every call. FLAG_CANCEL_CURRENT and AlarmManager.set therefore replace
        // any earlier pending alarm instead of adding one. FLAG_IMMUTABLE satisfies the explicit
        // mutability flag that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        
        am.set(AlarmManager.RTC, pushAt, pendingIntent);
    }

}
