/*
 * Holds the base app-indexing Uri and a read-only map from lowercase service codes such as
 * "chintai" to three-digit category codes.
 */
package jp.co.solnevan.android.suumo.legacy.constants;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppIndexingConstants {

    /**
     * Uri.parse runs once, when the class loads; the three joined pieces form one string that ends
     * in a slash, so a path can be appended directly.
     */
    public static final Uri baseUri = Uri.parse(
            "android-app://jp.co.solnevan.android.suumo/" +
                    "listing-app/" +
                    "m.listing.example/");

    /**
     *  サービスコードとcategory_codeの紐づけ
     */
    public static final Map categoryCodes;
    static {
        // Lookups are case-sensitive: "Chintai", or any key not listed, returns null from get.
        Map map = new HashMap();
        map.put("chintai", "040");      // 賃貸
        map.put("mansion", "010");      // 新築マンション
        map.put("chukomansion", "011"); // 中古マンション
        map.put("ikkodate", "020");     // 新築一戸建て
        map.put("chukoikkodate", "021");// 中古一戸建て
        map.put("tochi", "030");        // 土地
        categoryCodes = Collections.unmodifiableMap(map);
    }
}
