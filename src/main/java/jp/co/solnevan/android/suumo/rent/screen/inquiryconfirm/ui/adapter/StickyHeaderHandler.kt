/*
 * Interface whose only member mirrors RecyclerView.NO_POSITION; RentKarteAdapter implements it.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.adapter

import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderHandler {

    companion object {
        internal const val NO_POSITION = RecyclerView.NO_POSITION
    }
}
