package jp.co.solnevan.android.suumo.legacy.repository.rent

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.util.DateProvider

/**
 * Both dependencies are held as private properties that are set once, at construction.
 */
class RentLaunchRecommendDateRepository(
    private val preferenceConfig: PreferenceConfig,
    private val dateProvider: DateProvider
) {
}
