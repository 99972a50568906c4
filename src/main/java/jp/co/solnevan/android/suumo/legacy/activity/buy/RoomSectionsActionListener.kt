/*
 * Routes taps in the room sections of the property detail screen either to the activity's photo
 * viewer or to a player screen. Photo taps build a PhotoDto list, either from the tapped section's
 * items or from the view model's detail response, and pass it to openPhotos with a start index and
 * a title resource. Movie and panorama taps go through start, which builds a parcelable intent,
 * attaches beacon flow data carrying the snet parameter from the activity's propertyListDetail,
 * and then launches the screen. Every handler that reads the detail response returns without
 * acting while that response is null.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Parcelable
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPanoramaActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.MovieBaseParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPanoramaParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEquipmentsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRoomLayoutsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCompartmentFigureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailEquipmentAndStructureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMovieSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPamphletSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailPanoramaSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailRoomLayoutSection
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil

/**
 * Taps in the room sections of the detail: a floor plan, an equipment or structure item, the
 * compartment figure and the pamphlet open their photos in the photo screen (the view model's
 * preview event, as the decoration section's photos do); the movie and the panorama open their
 * players with the parameters that the older BuyPropertyDetailActivity gives them.
 */
internal class RoomSectionsActionListener(private val activity: KrPropertyDetailActivity) :
    KrPropertyDetailRoomLayoutSection.ActionListener, KrPropertyDetailEquipmentAndStructureSection.ActionListener,
    KrPropertyDetailCompartmentFigureSection.ActionListener, KrPropertyDetailPamphletSection.ActionListener,
    KrPropertyDetailMovieSection.ActionListener, KrPropertyDetailPanoramaSection.ActionListener {

    override fun onRoomLayoutClick(roomLayoutsView: BuyRoomLayoutsView, index: Int) {
        // Every floor plan in the view goes into the list and the tapped index becomes the start
        // position, so the viewer opens on the tapped plan with the others one swipe away.
        activity.openPhotos(roomLayoutsView.getItems().map { PhotoDto(it.imageUrlForPhoto, it.caption, 3) }, index,
            R.string.label_buy_krpropertydetail_roomlayout_pv_title_photo_room_layout, true)
    }

    override fun onEquipmentItemClick(view: BuyEquipmentsView, position: Int) {
        // The title follows the view's id: the equipment view gets the equipment-spec title, and
        // any other view gets the structure-feature title.
        activity.openPhotos(view.getItems().map { PhotoDto(it.imageUrl, it.caption, 3) }, position,
            if (view.id == R.id.ui_buy_krpropertydetail_krpropertydetailequipmentandstructuresection_equipment_equipmentsview)
                R.string.label_buy_buypropertydetail_pv_title_photo_equipment_spec
            else R.string.label_buy_buypropertydetail_pv_title_photo_structure_feature, true)
    }

    override fun onImageClick() {
        val detail = activity.viewModel.detailResponse ?: return
        // The compartment figure is a single photo, so the start index is always 0.
        activity.openPhotos(listOf(PhotoDto(detail.kukakuzuGazoUrl, detail.kukakuzuGazoCaption, 3)), 0,
            R.string.label_buy_buypropertydetail_pv_title_photo_compartment_figure_in_compartment, true)
    }

    override fun onPamphletClick() {
        val detail = activity.viewModel.detailResponse ?: return
        // Like the compartment figure, the pamphlet opens as a one-photo list at index 0.
        activity.openPhotos(listOf(PhotoDto(detail.pamphletGazoUrl, detail.pamphletGazoCaption, 3)), 0,
            R.string.label_buy_buypropertydetail_pv_title_photo_pamphlet, true)
    }

    override fun onThumbnailClick() {
        val detail = activity.viewModel.detailResponse ?: return
        // The URL is the kr_movie_url resource followed by fixed player query parameters. The
        // access key fills both %2$s slots, so a key of abc gives feed=Mabc.xml and akey=abc.
        start(BuyMovieActivity::class.java, MovieBaseParamDto().apply {
            url = String.format("%1\$s&config=Msuumoplayer&vkey=bind&viralflag=0&preview=0&feed=M%2\$s.xml&akey=%2\$s&embedflag=1&autostart=1",
                activity.getString(R.string.kr_movie_url), detail.dogaAccessKey)
        })
    }

    override fun onPanoramaClick() {
        val detail = activity.viewModel.detailResponse ?: return
        // The panorama screen also needs the list-side property data, so the tap does nothing
        // while propertyListDetail is null.
        val list = activity.propertyListDetail ?: return
        // Only the first panorama entry is opened.
        val panorama = detail.panoramaInfoList[0]
        start(BuyPanoramaActivity::class.java, BuyPanoramaParamDto().apply {
            fromMylist = activity.buyDetailParam.fromMylist
            // Only a panorama whose panoramaKbn is "1" gets site_type=2 appended; any other kind
            // keeps its URL as it is.
            panoramaUrl = if (panorama.panoramaKbn == "1") UrlUtil.appendQuery(panorama.panoramaUrl, "site_type=2") else panorama.panoramaUrl
            // The remaining fields are copied one for one from the list detail, except
            // headerBukkenNm, which comes from the detail response.
            bukkenCd = list.bukkenCd; link = list.link; madori = list.madori; menseki = list.menseki; kanigazoB = list.kanigazoB
            chikunen = list.chikunen; kotsu = list.kotsu; shubetsu = list.shubetsu; bukkenNm = list.bukkenNm; todofuken = list.todofuken
            shigunku = list.shigunku; choson = list.choson; kakaku = list.kakaku; msIchiranKakakuDisp = list.msIchiranKakakuDisp
            hanbaiki = list.hanbaiki; tochiMenseki = list.tochiMenseki; projectCd = list.projectCd; sJoho = list.sJoho; kKubun = list.kKubun
            dogaRptCd = list.dogaRptCd; raihouyoyakuDispFlg = list.raihouyoyakuDispFlg; dogaUrl = list.dogaUrl
            jukatsuSengenFlg = list.jukatsuSengenFlg; smpUrl = list.smpLink; chikugoNensu = list.chikugoNensu
            headerBukkenNm = detail.headerBukkenNm
        })
    }

    /**
     * When propertyListDetail is null, all three KrSnetParam arguments are null; ncIncluded is set
     * to true in every case.
     */
    private fun snetParam() = activity.propertyListDetail.let {
        KrSnetParam(it?.bukkenCd, it?.krSnetId, it?.projectCd).apply { ncIncluded = true }
    }


    private fun start(screen: Class<*>, param: Parcelable) {
        val intent = IntentUtil.createParcelableIntent(activity, screen, param)
        // The flow data goes onto the intent before the intent is started, so it travels with the
        // launch.
        BeaconFlowManager.putRewriteData(intent, BeaconFlowData().apply { krSnetParam = snetParam() })
        activity.startActivity(intent)
    }
}
