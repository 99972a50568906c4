/*
 * Handles photo selection in the top section by handing the slide view's items, the selected
 * position and the section to the view model's openPhotoGallery.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailTopSection

internal class TopSectionActionListener(
    private val fragment: KrRecommendPropertyDetailDialogFragment,
    private val topSection: KrRecommendPropertyDetailTopSection
) : KrRecommendPropertyDetailTopSection.ActionListener {

    override fun onPhotoSelected(buyPhotoSlideView: KrRecommendPropertyDetailPhotoSlideView, position: Int) {

        // Nothing opens when the slide view returns no item list.
        buyPhotoSlideView.getItems()?.let {
            fragment.viewModel.openPhotoGallery(it, position, topSection)
        }
    }
}
