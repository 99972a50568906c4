/*
 * Holds a repository and a tracking code set by the view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentRailwayMapAnalytics(
    val bkRepository: BkRepository
) {

    var trackingCode: String? = null
}
