/*
 * Adds a fixed recommend-sort parameter to the beacon data only when the sort code is "25".
 */
package jp.co.solnevan.android.suumo.legacy.util.rent;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;

public class RentSortRecommendUtil {

    /**
     * ソートコードが "25" の場合だけ
     * ab_sort_recommend=qass_0099
     * というパラメータを追加する。
     *
     * @param sort ソートコード
     * @param beaconData ビーコンデータ
     * @return beaconData
     */
    public static BeaconData addSortRecommendParam(String sort, BeaconData beaconData) {
        if("25".equals(sort)) {
            Param param = new Param("ab_sort_recommend", "qass_0099");
            // The passed object is changed in place and returned as-is. A null beaconData throws
            // only on the "25" path.
            beaconData.params.add(param);
        }
        return beaconData;
    }
}
