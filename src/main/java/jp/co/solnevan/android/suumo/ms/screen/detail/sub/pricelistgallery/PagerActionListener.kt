package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter.MsPriceListGalleryPagerAdapter

/**
 * ページャーアクションリスナー
 */
class PagerActionListener(
    val activity: MsPriceListGalleryActivity
) : MsPriceListGalleryPagerAdapter.ActionListener {

    /** A photo tap or a finished page animation closes the gallery. */
    override fun onActionClose() {
        activity.finish()
    }
}
