/*
 * Only wraps a public BkRepository reference and defines no methods or other state.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class MatchingPropertyListConditionModalAnalytics(
    val bkRepository: BkRepository,
)
