/*
 * Builds beacon (tracking) data for the juko list. Callers set pageName and pageInfo, and a null
 * pageInfo leaves pageId and the beacon's page name null.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo

class RentJukoListAnalytics @Inject constructor(
    val bkRepository: BkRepository
) {

    var pageName: String? = null
    var pageInfo: RentBeaconPageInfo? = null

    /**
     * Inside apply, pageName means the beacon's own field, so the qualified reference is needed to
     * pass this class's pageName to prefectureParams.
     */
    fun buildBeaconData(): BeaconData = BeaconData().apply {
        pageId = pageInfo?.pageId
        pageName = pageInfo?.title
        params.addAll(BeaconUtil.prefectureParams(this@RentJukoListAnalytics.pageName))
    }

}
