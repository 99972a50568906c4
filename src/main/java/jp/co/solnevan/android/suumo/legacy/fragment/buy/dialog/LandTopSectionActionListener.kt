/*
 * Forwards a photo click in the land top section to the view model's openPhotoGallery, passing the
 * slide view's items, the tapped position and this section.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView

internal class LandTopSectionActionListener(
    private val fragment: KrRecommendPropertyDetailDialogFragment,
    private val landTopSection: KrRecommendPropertyDetailLandTopSection
) : KrRecommendPropertyDetailLandTopSection.ActionListener {

    override fun onPhotoClick(buyPhotoSlideView: KrRecommendPropertyDetailPhotoSlideView, position: Int) {
        // A null item list leaves the click with no effect.
        buyPhotoSlideView.getItems()?.let {
            fragment.viewModel.openPhotoGallery(it, position, landTopSection)
        }
    }
}
