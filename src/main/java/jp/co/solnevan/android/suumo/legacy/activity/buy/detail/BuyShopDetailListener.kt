/*
 * Forwards header, table-row, photo-slide and map-button callbacks from the shop detail screen to
 * the activity's view model. The navigation icon posts launchEvent, the "tel" row and the large
 * map button reuse openTel and openShopMap, and row tags other than "tel" and "shopLocation" are
 * ignored. The mode only affects photo taps: mode 2 opens the shop photos, and any other mode
 * opens the in-shop floor plan photos.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView
import jp.co.solnevan.android.suumo.legacy.util.Event

class BuyShopDetailListener(
    val activity: BuyShopDetailActivity,
    val mode: Int,
) : HeaderView.OnNavigationIconClickListener,
    InfoTable.OnTableRowActionListner,
    PhotoSlideView.OnPhotoClickListener,
    BuyEmbedMapView.OnLargeMapButtonClickListener {

    override fun onNavigationIconClick() {
        activity.mViewModel.launchEvent.setValue(Event(Unit))
    }

    override fun onRowAction(rowTag: String) {
        when (rowTag) {
            "tel" -> activity.mViewModel.openTel()
            "shopLocation" -> activity.mViewModel.openShopMap()
        }
    }

    override fun onLargeMapButtonClick() {
        activity.mViewModel.openShopMap()
    }

    override fun onPhotoClicked(photoSlideView: PhotoSlideView, position: Int) {
        when (mode) {
            2 -> {
                // 窓口写真
                val viewModel = activity.mViewModel
                // The slide's items are mapped in order, so the tapped position indexes the same
                // photo in the viewer's list.
                val photoList = photoSlideView.items
                val dto = KrPhotoParamDto()
                dto.photoList = photoList.map { PhotoDto(it.imageUrl, it.caption) }
                dto.position = position
                // Only the shop-photo branch sets isResize, so the floor-plan branch leaves the
                // DTO's default value.
                dto.isResize = true
                val data = BeaconFlowData()
                data.sortType = "06-HON-XXX-OTHX-0004"
                data.transition = viewModel.getViewModelString(
                    R.string.label_buy_detail_buyshopdetail_pv_title_photo_handling_shop_photo
                )
                viewModel.showEvent.setValue(Event(TransitionData(dto, data)))
            }
            else -> {
                // 窓口内見取り図
                val viewModel = activity.mViewModel
                val photoList = photoSlideView.items
                val dto = KrPhotoParamDto()
                dto.photoList = photoList.map { PhotoDto(it.imageUrl, it.caption) }
                dto.position = position
                // Apart from the missing resize flag, this branch differs from mode 2 only in the
                // string resource used for the transition label.
                val data = BeaconFlowData()
                data.sortType = "06-HON-XXX-OTHX-0004"
                data.transition = viewModel.getViewModelString(
                    R.string.label_buy_detail_buyshopdetail_pv_title_photo_handling_shop_map_in_shop
                )
                viewModel.showEvent.setValue(Event(TransitionData(dto, data)))
            }
        }
    }

}
