/*
 * Maps a buy property type code to the preference key used for inquiry retention. Four codes get
 * fixed keys, and every other code is passed to a shared lookup keyed by defaultDist.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy;

import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants;

/**
 * 売買用リテンション用ユーティリティ
 */
public class BuyRetentionUtil {

    /**
     * リテンション用キーの取得
     * @param propType プロパティータイプ
     * @param defaultDist 上記以外のタイプの場合にキーの取得に使う値
     * @return キー
     */
    public static String getRetentionKey(String propType, String defaultDist) {

        String key;

        // equals is called on the literal, so a null propType raises no error. It reaches the
        // default branch, like any code outside the four listed.
        if ("020".equals(propType)) {
            // 新築一戸建て
            key = "inquiry_retention_buy_new_house";
        } else if ("030".equals(propType)) {
            // 土地
            key = "inquiry_retention_buy_land";
        } else if ("011".equals(propType)) {
            // 中古マンション
            key = "inquiry_retention_buy_used_mansion";
        } else if ("021".equals(propType)) {
            // 中古一戸建て
            key = "inquiry_retention_buy_used_house";
        } else {
            // デフォルト
            key = SuumoConstants.Preference.InquiryRetention.getInquiryRetentionKey(defaultDist);
        }

        return key;
    }
}
