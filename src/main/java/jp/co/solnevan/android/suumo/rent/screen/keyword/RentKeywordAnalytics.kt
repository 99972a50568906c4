/*
 * Injectable holder that pairs a BkRepository with two mutable, nullable keyword strings and has
 * no other behaviour.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentKeywordAnalytics @Inject constructor(
    val bkRepository: BkRepository
) {
    var keyword: String? = null
    var keywordEki: String? = null
}
