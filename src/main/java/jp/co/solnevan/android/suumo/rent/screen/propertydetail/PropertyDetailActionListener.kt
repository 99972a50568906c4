/*
 * Handles two kinds of user action on the property detail screen: the result of the phone dialog,
 * which becomes a "TelOK" tracking event, and toolbar menu taps, which toggle the mylist state or
 * build share text. Both paths read the activity's viewModel at the moment they run, so they use
 * whatever property and analytics it holds then.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.constant.RentPropertyDetailTelButtonType
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class PropertyDetailActionListener(
    val activity: RentPropertyDetailActivity,
) : RentTelDialogFragment.DialogListener, Toolbar.OnMenuItemClickListener {

    override fun onResult(tag: String) {
        tag ?: return
        val model = activity.viewModel
        // A tag that matches no button type ends the call here, so no event is sent for it.
        val type = RentPropertyDetailTelButtonType.entries.find { it.tag == tag } ?: return
        val analytics = model.analytics
        val data = RentPropertyDetailAnalytics.buildBeacon(analytics, 1)
        // The hankyo_type parameter comes from the matched button type, so each phone button
        // reports its own value under the same event name.
        data.params.add(Param("hankyo_type", type.telOKHankyoType))
        analytics.bkRepository.trackEvent("TelOK", data, BkRepository.Target.BEACON_KINESIS)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.menu_common_detail_mylist -> {
            activity.viewModel.toggleMylist("detail_header")
            true
        }
        R.id.menu_common_detail_share -> {
            val model = activity.viewModel
            val property = model.property
            if (property != null) {
                val detail = property.basic
                // A missing property name becomes an empty string, so the share text is still
                // built.
                val texts = SuumoStringUtil.buildShareText(detail.chintaiBukkenNm ?: "", detail.smpLink)
                // Indexing assumes buildShareText returns at least two strings. While the property
                // is still null nothing is posted, but the tap is still reported as handled.
                model.scrollLiveData.setValue(texts[0] to texts[1])
            }
            true
        }
        else -> false
    }
}
