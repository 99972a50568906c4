/*
 * Handles taps in the detail screen's surrounding map, surroundings, local guide and traffic guide
 * sections for KrPropertyDetailActivity. A map tap first checks Google Play services and then
 * starts KrPropertyMapActivity with a parameter built from the view model's detail and list
 * detail. Photo and guide-map taps turn their images into PhotoDto lists and go through the
 * activity's openPhotos, which posts the preview event. Every tap that needs the loaded detail
 * does nothing until the detail has been loaded.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPropertyMapActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPropertyMapParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPropertyMapParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.PhotoGridView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLocalGuideSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSectionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingEnvironmentSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailSurroundingMapSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailTrafficGuideSection
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * The detail's surrounding map, surroundings, local guide and traffic guide sections: the map opens the
 * property map, a photo or guide map opens the photo viewer (as the older buy detail does).
 */
class GuideSectionsActionListener(
    private val activity: KrPropertyDetailActivity
) : KrPropertyDetailSurroundingMapSection.ActionListener, KrPropertyDetailSurroundingEnvironmentSection.ActionListener,
    KrPropertyDetailLocalGuideSection.ActionListener, KrPropertyDetailTrafficGuideSection.ActionListener,
    KrPropertyDetailSectionView.ActionListener {

    /**
     * Also reached as the section header's action listener, since guideSections passes this object
     * to the accordion sections as well.
     */
    override fun onLargeMapClick() {
        val model = activity.viewModel
        // Any status other than SUCCESS stops the map from opening. The status code travels in an
        // Event on playServicesErrorEvent, which the activity observes with its event handler.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.applicationContext)
        if (availability != ConnectionResult.SUCCESS) {
            model.playServicesErrorEvent.value = Event(availability)
            return
        }
        // Both the detail and the list detail are needed; before the load has finished, the tap is
        // ignored without a message.
        val detail = model.detailResponse ?: return
        val property = model.listDetail ?: return
        // the nearest stations, read from the list detail as the older buy detail reads them
        val stations = BuyPropertyMapParamDto().apply { setNearestStation(property.ensEkiTohoInfo) }
        // Missing codes and coordinates become empty strings. The name is the header name, else
        // the list name, else empty. Each flag is true only for the string "1", and the free-call
        // flag is true when toiawaseTelFreeBlock has non-blank text.
        val param = KrPropertyMapParamDto(
            detail.projectCd ?: "", property.bukkenCd ?: "", property.krSnetId ?: "", detail.shozaichi,
            detail.headerBukkenNm ?: property.bukkenNm ?: "", detail.ido ?: "", detail.keido ?: "",
            "1" == detail.chizuPlotFlg, "1" == detail.shiryoSeikyuFlg, detail.toiawaseTelDispTrimed,
            !detail.toiawaseTelFreeBlock.isNullOrBlank(), detail.tenpoNm, detail.tenpoHosoku,
            stations.ensenCds, stations.ekiCds, model.bukkenPvId
        )
        val intent = IntentUtil.createParcelableIntent(activity, KrPropertyMapActivity::class.java, param)
        // The map screen's flow carries the property's codes, with ncIncluded set, and its kiss
        // code.
        BeaconFlowManager.putRewriteData(intent, BeaconFlowData().apply {
            krSnetParam = KrSnetParam(property.bukkenCd, property.krSnetId, property.projectCd).apply { ncIncluded = true }
            krKissParam = KrKissParam(property.kissCd)
        })
        // Starting through the activity sends the intent through
        // BaseActivity.startActivityForResult, which adds the screen's flow data.
        activity.startActivity(intent)
    }

    /**
     * Surroundings photos open with resize true; the local guide and guide-map photos below pass
     * false.
     */
    override fun onPhotoClick(gridView: PhotoGridView, index: Int) =
        activity.openPhotos(gridView.items.map { PhotoDto(it.imageUrl, it.caption, 3) }, index,
            R.string.label_buy_buypropertydetail_pv_title_photo_surrounding, true, SORT_TYPE)

    /**
     * filterIsInstance drops any element that is not a PhotoDto. If nothing is left, openPhotos
     * returns without opening the viewer.
     */
    override fun onPhotoClick(position: Int, images: ArrayList<*>) =
        activity.openPhotos(images.filterIsInstance<PhotoDto>(), position, R.string.label_buy_buypropertydetail_pv_title_photo_local_guide_map, false, SORT_TYPE)

    /**
     * The traffic guide map opens alone, at index 0. Before the detail has loaded, the tap does
     * nothing.
     */
    override fun onTrafficGuideMapClick() {
        val detail = activity.viewModel.detailResponse ?: return
        activity.openPhotos(listOf(PhotoDto(detail.kotsuzuUrl, detail.kotsuzuCaption, 3)), 0, R.string.label_buy_buypropertydetail_pv_title_photo_traffic_guide_map, false, SORT_TYPE)
    }

    /**
     * Same as the traffic guide map, using the railway map's url and caption.
     */
    override fun onRailwayMapClick() {
        val detail = activity.viewModel.detailResponse ?: return
        activity.openPhotos(listOf(PhotoDto(detail.rosenzuUrl, detail.rosenzuCaption, 3)), 0, R.string.label_buy_buypropertydetail_pv_title_photo_railway_map, false, SORT_TYPE)
    }

    /**
     * Shared by all four photo openings in this listener and handed to openPhotos as the flow's
     * sort type.
     */
    private companion object {
        /** The sort type of the guide sections' photo viewer flow. */
        const val SORT_TYPE = "06-HON-XXX-OTHX-0003"
    }
}
