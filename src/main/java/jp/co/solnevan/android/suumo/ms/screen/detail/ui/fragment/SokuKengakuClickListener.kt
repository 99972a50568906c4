/*
 * Handles the visit button under the room layout: soku picks which tracking label is sent and
 * whether the quick visit info or the detail page is opened.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.view.View

class SokuKengakuClickListener(
    private val soku: Boolean,
    private val fragment: MsPropertyDetailFeatureFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val detailActivity = fragment.detailActivity
        // The tracking call comes first in both branches, before navigation.
        if (soku) {
            detailActivity.trackKengaku("soku_bukken-top_roomlayout-bottom")
            detailActivity.openQuickVisitInfo()
        } else {
            detailActivity.trackKengaku("kengaku_bukken-top_roomlayout-bottom")
            detailActivity.openDetailPage()
        }
    }
}
