/*
 * Maps a fixed position to a photo-slide action: 0 opens inquiry, 1 quick visit, and any other
 * value mylist, via the pager adapter's nested listener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter

import android.view.View

internal class PhotoSlideClickListener(
        private val pagerAdapter: MsPhotoSlidePagerAdapter,
        private val position: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        when (position) {
            0 -> pagerAdapter.listener.listener.onInquiryClick()
            1 -> pagerAdapter.listener.listener.onQuickVisitClick()
            else -> pagerAdapter.listener.listener.onMylistClick()
        }
    }
}
