package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * Holds only the injected BkRepository and declares nothing else.
 */
class MelmeNiaConditionAnalytics @Inject constructor(val bkRepository: BkRepository) {
}
