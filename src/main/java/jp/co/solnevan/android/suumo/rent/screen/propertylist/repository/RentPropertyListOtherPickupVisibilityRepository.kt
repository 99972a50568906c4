package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 一覧のその他ピックアップの表示設定
 */
@OpenForTesting
class RentPropertyListOtherPickupVisibilityRepository(
    val preferenceConfig: PreferenceConfig,
) {

    /** The flag the list screen reads before it loads the other pickups. */
    fun setVisible(visible: Boolean) {
        preferenceConfig.putBoolean("rent_list_other_pickup_show_flag", visible)
    }
}
