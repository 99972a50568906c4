/*
 * Collects the page, prefecture, kiss parameter and smapic flag for the shop map and turns them
 * into one page-view beacon; the view model sets all four fields before calling buildBeaconData.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo

class RentShopMapAnalytics(val bkRepository: BkRepository) {
    var pageInfo: RentBeaconPageInfo? = null
    var prefectureCd: String? = null
    var kissParam: KissParam? = null
    var isSmapic = false

    /**
     * Unset page info leaves pageId and pageName null, and the smapic parameter is appended only
     * when isSmapic is true.
     */
    fun buildBeaconData(): BeaconData =
            BeaconData(RentShopMapAnalytics::class.java).apply {
                pageId = pageInfo?.pageId
                pageName = pageInfo?.title
                params.addAll(BeaconUtil.prefectureParams(prefectureCd))
                params.add(kissParam)
                if (isSmapic) addParam(SmapicParam(null))
            }
}
