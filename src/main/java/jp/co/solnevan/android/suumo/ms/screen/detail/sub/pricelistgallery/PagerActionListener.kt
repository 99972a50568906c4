package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter.MsPriceListGalleryPagerAdapter

/**
 * ページャーアクションリスナー
 */
class PagerActionListener(
    private val activity: MsPriceListGalleryActivity
) : MsPriceListGalleryPagerAdapter.ActionListener {

}
