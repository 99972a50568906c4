/*
 * Stores the last inquiry-form input as encrypted JSON in one preference key, with a 30-day
 * expiry. saveInputInfo stamps the expiry, serializes with Gson, encrypts and stores, and clears
 * the key on failure. loadInputInfo reverses that chain and returns null on any failure.
 * clearExpiredTempInfo clears the temporary key, then uses loadInputInfo and clearInputInfo to
 * drop saved data past its expiry.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import calvizo.core.util.CipherUtil;
import calvizo.core.util.StringUtil;

/**
 * 問い合わせフォーム自動入力との共通ユーティリティ<br>
 *
 */
public class InquiryPresetUtil {

    /**
     * 保存される問い合わせ入力情報のクラス
     */
    public static class InputInfo {

        /**
         * The SerializedName keys fix the stored JSON names, so renaming a field keeps old saved
         * data readable.
         */
        @SerializedName("name")
        public String name;

        @SerializedName("nameKana")
        public String nameKana;

        @SerializedName("mail")
        public String mail;

        @SerializedName("tel")
        public String tel;

        @SerializedName("hasProperty")
        public String hasProperty;

        @SerializedName("saleIntention")
        public String saleIntention;

        @SerializedName("prefectureCd")
        public String prefectureCd;

        @SerializedName("cityCd")
        public String cityCd;

        @SerializedName("zip")
        public String zip;

        @SerializedName("krAddress")
        public String krAddress;

        @SerializedName("msAddress")
        public String msAddress;

        @SerializedName("nameKanaSei")
        public String nameKanaSei;

        @SerializedName("nameKanaMei")
        public String nameKanaMei;

        @SerializedName("nameSei")
        public String nameSei;

        @SerializedName("nameMei")
        public String nameMei;

        /**
         * Absolute expiry in epoch millis, written by saveInputInfo and checked by
         * clearExpiredTempInfo.
         */
        @SerializedName("expireDate")
        public long expireDate;

    }

    /**
     * Preferenceから、最後に保存された問い合わせ入力情報を取り出すメソッド<br>
     * 取り出しに失敗した場合は、何もせずnullを返却<br>
     *
     * @param context コンテキスト
     * @return 最後に保存された問い合わせ入力情報 (保存されていない場合はnull)
     */
    public static InputInfo loadInputInfo(Context context) {

        try {
            String jsonStr = PreferenceUtil.getString(context, "inquiry_preset_input_info");
            // A missing or empty value skips decryption and returns null.
            if (StringUtil.isNotEmpty(jsonStr)) {
                // 復号化
                CipherUtil.initContext(context);
                jsonStr = CipherUtil.decrypt(jsonStr);
                // デシリアライズ
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, InputInfo.class);
            }
        } catch (Exception e) {
            // Decryption and JSON errors are recorded, not thrown, and the caller gets null.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    /**
     * Preferenceに、直近の問い合わせ入力情報をJSONにして保存するメソッド<br>
     * 保存の途中で失敗した場合は、何もせずfalseを返却<br>
     *
     * @param context コンテキスト
     * @param inputInfo 保存する問い合わせ入力情報
     * @return 保存処理に成功したかどうか
     */
    public static boolean saveInputInfo(Context context, InputInfo inputInfo) {

        try {
            // 有効期限は30日後
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 30);
            // This mutates the caller's object. Calendar.add rolls into the next month, so the
            // 15th of a 31-day month gives the 14th of the next month.
            inputInfo.expireDate = calendar.getTimeInMillis();

            // シリアライズ化
            Gson gson = new Gson();
            String jsonStr = gson.toJson(inputInfo);
            // 暗号化
            CipherUtil.initContext(context);
            jsonStr = CipherUtil.encrypt(jsonStr);
            // 保存
            PreferenceUtil.putString(context, "inquiry_preset_input_info", jsonStr);
            return true;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            try {
                // 保存に失敗したら保存済みの入力情報を削除する
                PreferenceUtil.putString(context, "inquiry_preset_input_info", null);
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().recordException(e2);
            }

            return false;
        }
    }

    /**
     * Preferenceから、最後に保存された問い合わせ入力情報を削除するメソッド<br>
     *
     * @param context コンテキスト
     * @return 削除処理に成功したかどうか
     */
    public static boolean clearInputInfo(Context context) {

        try {
            PreferenceUtil.putString(context, "inquiry_preset_input_info", null);
            return true;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * 問い合わせ一時入力情報を削除し、<br>
     * 保存された入力情報の有効期限が切れていればそれも削除するメソッド<br>
     *
     * @param context コンテキスト
     */
    public static void clearExpiredTempInfo(Context context) {

        // The temporary key is cleared on every call, whatever the saved info holds.
        PreferenceUtil.putString(context, "inquiry_preset_temp_input_info", null);

        try {
            InputInfo inputInfo = loadInputInfo(context);
            if (inputInfo != null) {
                // Strictly after expiry; loadInputInfo already returns null for unreadable data,
                // so that case is skipped.
                if (System.currentTimeMillis() > inputInfo.expireDate) {
                    clearInputInfo(context);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
