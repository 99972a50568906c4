/*
 * Turns a tap on a shop map image into a gallery request: it collects the offered wide and detail
 * map photos, tracks the tap, and posts them with the tapped position on galleryEvent.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.util.Event

internal class ShopInfoSectionActionListener(
    private val fragment: KrRecommendPropertyDetailDialogFragment,
    private val shopInfoSection: KrRecommendPropertyDetailShopInfoSection
) : KrRecommendPropertyDetailShopInfoSection.ActionListener {


    override fun onMapImageClick(
        position: Int,
        mapImageTypeList: ArrayList<KrRecommendPropertyDetailShopInfoSection.MapImageType>
    ) {

        fragment.viewModel.apply {
            val tapView = shopInfoSection

            // The wide map comes first and the detail map second; each is added only if its type
            // is in mapImageTypeList and its URL is not blank, and its caption may be null.
            val photoList = listOfNotNull(
                takeIf { mapImageTypeList.contains(KrRecommendPropertyDetailShopInfoSection.MapImageType.WIDE_MAP_IMAGE) }
                    ?.let {
                        krDetail?.tenpoKoikichizuGazoUrl?.takeIf { it.isNotBlank() }?.let {
                            PhotoDto(
                                it,
                                krDetail?.tenpoKoikichizuGazoCaption
                            )
                        }
                    },
                if (mapImageTypeList.contains(KrRecommendPropertyDetailShopInfoSection.MapImageType.DETAIL_MAP_IMAGE)) {
                    krDetail?.tenpoShosaichizuGazoUrl?.takeIf { it.isNotBlank() }?.let {
                        PhotoDto(
                            it,
                            krDetail?.tenpoShosaichizuGazoCaption
                        )
                    }
                } else null
            )

            val photoParam = KrPhotoParamDto().apply {
                this.photoList = photoList
                // The position is passed as given and is not shifted when an entry was left out.
                this.position = position
            }
            // The tap is tracked before the gallery event is posted.
            trackPhotoTap(tapView)
            galleryEvent.setValue(Event(photoParam))
        }
    }
}
