package jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection

/**
 * Keeps which togglable sections of the rent detail screen the user left open, in the preferences.
 */
class RentDetailOpenedSectionsRepository(
        private val preferenceConfig: PreferenceConfig
) {

    /** Stores the open sections by name, replacing what was stored before. */
    fun saveOpenedSections(sections: Set<RentDetailTogglableSection>) {
        preferenceConfig.putStringList(KEY_OPENED_SECTIONS, sections.map { it.name })
    }

    companion object {
        private const val KEY_OPENED_SECTIONS = "rent_detail_opened_sections"
    }
}
