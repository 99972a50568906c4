/*
 * Holds a BkRepository plus a screen name and mode, both null until assigned.
 */
package jp.co.solnevan.android.suumo.rent.screen.city

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto

class RentCityAnalytics(val bkRepository: BkRepository) {
    var screenName: String? = null
    var mode: RentCityParamDto.Mode? = null
}
