package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Holds the repository the view model and click listener call directly to send beacon events.
 */
class MatchingPropertyConditionsAreaAnalytics(
    val bkRepository: BkRepository,
) {
}
