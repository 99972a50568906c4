/*
 * Answers whether a pickup section is visible by reading the boolean stored in PreferenceConfig
 * under the type's visibilityKey, with false passed as the default.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.constant.RentPersonalizeTopPickupType

class RentPersonalizeTopPickupVisibilityRepository(
    val mPreferenceConfig: PreferenceConfig
) {

    fun isPickupVisible(type: RentPersonalizeTopPickupType): Boolean {
        val keyName = type.visibilityKey
        return mPreferenceConfig.getBoolean(keyName, false)
    }
}
