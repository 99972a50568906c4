/*
 * Decides whether the app's master data needs downloading and starts MasterUpdateActivity when
 * asked. The decision uses a first-boot flag, a stored forced-update version and the last download
 * time from preferences. getMasterUpdateStatus returns an UpdateType code, checking in order first
 * boot, forced update, then 90-day expiry, and isForcedMasterUpdateRequired tests the same version
 * threshold of 3 on its own.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.MasterUpdateActivity;

public class MasterUpdateUtil {

    /**
     * マスターの状態
     */
    public static class UpdateType {
        public static final int NONE = 0;
        public static final int FIRST = 1;
        public static final int FORCE = 2;
        public static final int ELECTION = 3;
    }

    /**
     * Instance wrapper around the static check, built by the generated Dagger factory so callers
     * can receive it by injection.
     */
    public static class Wrapper {

        /** Instance form of {@link MasterUpdateUtil#isForcedMasterUpdateRequired(Context)}. */
        public boolean isForcedMasterUpdateRequired(final Context context) {
            return MasterUpdateUtil.isForcedMasterUpdateRequired(context);
        }
    }

    /**
     * マスター更新状態を返します。<br />
     * 未DLの場合はFIRST、DLから３カ月以上経過している場合はELECTION、前回DLしたマスターバージョンが古い場合はFORCEを返します。
     *
     * @param context コンテキスト
     * @return マスター更新状態(UpdateTypeの値)
     */
    public static int getMasterUpdateStatus(final Context context) {

        long now = System.currentTimeMillis();
        long updateTime = PreferenceUtil
                .getLong(context, "master_update_date");
        long update = now - updateTime;
        // 1000L makes the product long arithmetic: 90 days is 7,776,000,000 ms, beyond int range.
        long min90 = 1000L * 60 * 60 * 24 * 90;
        // 1770954182000L: マスターデータ確定日時(ミリ秒)
        long fix = now - 1770954182000L;

        /** マスターDL判定 */
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("initial_boot_flg", false)) {
            // 未DL
            return UpdateType.FIRST;
        } else {
            /* 強制マスター更新判定 */
            // 強制更新バージョン未満、または前回DLが確定日より前で確定日から90日以内の場合、強制マスタDL
            if (3 > PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("master_forced_master_update_version", 0) // 強制更新バージョン未満か
                    || updateTime < 1770954182000L
                    && (min90 >= fix)) { // 前回DLが確定日より前か、かつ、確定日から90日経過してないか
                // && binds tighter than ||, so the condition reads: stored version below 3, or
                // (last download before the fixed time and now no more than 90 days past it);
                // while now is still before the fixed time, fix is negative and that second part
                // holds.
                return UpdateType.FORCE;

            } else if (update > min90) {
                // DL後3ヶ月経過
                return UpdateType.ELECTION;

            } else {
                return UpdateType.NONE;
            }
        }
    }

    /**
     * 初回起動済みで、強制更新バージョン以上のマスターを保持しているかを返す
     *
     * @return true : 初回起動済みかつ強制更新バージョン以上。<br /> false : それ以外。
     */
    public static boolean isForcedMasterUpdateRequired(final Context context) {
        if (PreferenceUtil.getBoolean(context, "initial_boot_flg", false)) {

            int forceVer = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("master_forced_master_update_version", 0);
            // This is the same threshold of 3 as in getMasterUpdateStatus, so true here means that
            // method's version test alone does not force an update.
            if (3 <= forceVer) {
                return true;
            }
        }
        return false;
    }

    /**
     * マスタ更新の開始
     *
     * @param activity
     * @param requestCode 応答を受け取る必要はない場合はnull
     */
    public static void startMasterUpdate(BaseActivity activity, Integer requestCode) {
        Intent i = new Intent(activity, MasterUpdateActivity.class);
        i.putExtra("skipMasterCheck", true);
        // With a null requestCode the activity starts without a result request, so no result comes
        // back.
        if (requestCode != null) {
            activity.startActivityForResult(i, requestCode.intValue());
        } else {
            activity.startActivity(i);
        }
    }

}
