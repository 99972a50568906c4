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

    /**
     * Stores now (epoch millis) as the day the launch recommendation was shown; the personalize
     * top reads "rent_launch_recommend_date" and skips the recommendation on the same day.
     */
    fun saveDate() {
        preferenceConfig.preferences.edit()
            .putLong("rent_launch_recommend_date", System.currentTimeMillis())
            .apply()
    }
}
