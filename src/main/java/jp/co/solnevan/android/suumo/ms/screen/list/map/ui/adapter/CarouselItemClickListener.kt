/*
 * Routes a tap on a carousel property card to one of the adapter listener's four callbacks. The
 * callback is chosen by the action code fixed at construction, and the card's projectCd is passed
 * along.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.Item

class CarouselItemClickListener(
        private val adapter: MsPropertyListMapCarouselAdapter,
        private val property: Item.Property,
        private val actionType: Int
) : View.OnClickListener {

    override fun onClick(caller: View) {
        when (actionType) {
            0 -> adapter.listener.onPropertyClick(property.projectCd)
            // onInquiryClick fires only when MylistUtil.isActionAllowed accepts the adapter's
            // context; otherwise the tap does nothing.
            1 -> if (MylistUtil.isActionAllowed(adapter.context)) {
                adapter.listener.onInquiryClick(property.projectCd)
            }
            2 -> adapter.listener.onDetailsClick(property.projectCd)
            else -> adapter.listener.onPinClick(property.projectCd)
        }
    }
}
