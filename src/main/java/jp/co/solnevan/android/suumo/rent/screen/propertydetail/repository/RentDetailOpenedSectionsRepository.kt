package jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig

/**
 * Holds preferenceConfig but defines no other members; the companion is empty too.
 */
class RentDetailOpenedSectionsRepository(
        private val preferenceConfig: PreferenceConfig
) {

    companion object
}
