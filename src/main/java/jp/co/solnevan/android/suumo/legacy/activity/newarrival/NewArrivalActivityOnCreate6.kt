/*
 * Sends an "ImpAnnounce" beacon when an item whose row has category 5 is viewed. Items in any
 * other category are ignored. When the parsed announcement has a URL with a "vos" query parameter,
 * that value is added as "domain_type".
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import android.net.Uri
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalListView

/**
 * [NewArrivalActivity.onCreate] 内のイベントハンドラ
 *
 * @param activity [NewArrivalActivity]
 */
class NewArrivalActivityOnCreate6(private val activity: NewArrivalActivity) : NewArrivalListView.ActionListener {
    /** {@inheritDoc}  */
    override fun onItemViewed(item: NewArrivalActivity.ItemVariable) {
        if (item.newArrivalDto.category == 5L) {
            val dto = item.newArrivalDto
            // ドメインタイプ取得
            val announceDto = NewArrivalActivity.parseAnnounce(dto)
            val url = announceDto?.url
            // If the announcement does not parse, has no URL, or the URL has no "vos" parameter,
            // domainType is null. For example, a query of vos=xyz gives "xyz".
            val domainType = if (announceDto == null || url == null)
                null
            else
                Uri.parse(url).getQueryParameter("vos")
            val data = BeaconData(NewArrivalActivity::class.java)
            // The beacon is still sent when domain_type is absent, just without that parameter.
            domainType?.let {
                SharedHelpers.addBeaconParam("domain_type", it, data)
            }
            BeaconTracker.trackEvent(activity, "ImpAnnounce", data, 0)
        }
    }
}
