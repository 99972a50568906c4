/*
 * Holds the repository used to send beacons and a mutable tracking context, made of codes, page
 * info and entry source, which the activity's shop-phone tap reads to build its beacon.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

class RentRecommendDetailAnalytics(val bkRepository: BkRepository) {
    var bukkenCd: String? = null
    var pageInfo: String? = null
    var from: RentRecommendDetailParamDto.From? = null
    // Kisss用ID
    var kissCd: String? = null
}
