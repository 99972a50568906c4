/*
 * Backs a dialog showing a property's detail, photos and shop section. initialize must run first:
 * it builds the shared beaconData from flowData, which trackPhotoTap copies for each photo-tap
 * beacon. loadDetail records the project code and property type, flags loading and asks
 * krPropertyDetailRepository for both detail responses, handing each result to ResultDispatcher.
 * openPhotoGallery turns the shown photos and the loaded propertyListDetail into a
 * KrPhotoParamDto. It then sends the tap beacon and posts galleryEvent so the screen opens the
 * gallery.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog

import android.app.Application
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import app.callbacks.ResultDispatcher
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailTopSection
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class KrRecommendPropertyDetailDialogViewModel(
    application: Application,
    val krPropertyDetailRepository: KrPropertyDetailRepository,
    val ridRepository: RidRepository,
    val buyMylistRepository: BuyMylistRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application) {
    /**
     * Kept from the last loadDetail call. openPhotoGallery passes propertyType on as the gallery's
     * type, so it stays null until a load has started.
     */
    var projectCd: String? = null
    var propertyType: String? = null
    var photoLoaded: Boolean = false

    // The detail sections' view data, posted when the detail has loaded
    val loadingEvent = MutableLiveData<Event<Any>>()
    val photoEvent = MutableLiveData<Event<Any?>>()
    val detailEvent = MutableLiveData<Event<Any?>>()

    /**
     * Set only in initialize; calling trackPhotoTap before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beaconData: BeaconData

    /**
     * Read by openPhotoGallery; while it is null, every field of the gallery's Property is null
     * too.
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null
    var krDetail: KrDetailResponseDto? = null

    /**
     * loadDetail posts true here before the request starts.
     */
    val loadingState = MutableLiveData<Event<Boolean>>()

    val shopEvent = MutableLiveData<Event<Unit>>()
    val landEvent = MutableLiveData<Event<Unit>>()
    val galleryEvent = MutableLiveData<Event<KrPhotoParamDto>>()

    override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        super.initialize(activity, null)
        // A non-blank pageType wins and is normalized. A null, empty or blank pageType falls back
        // to screenId as it stands; for example, a pageType of " " uses screenId.
        val pageIdSegment = if (!flowData.pageType.isNullOrBlank()) {
            BeaconUtil.normalizeCategoryCode(flowData.pageType)
        } else {
            flowData.screenId
        }
        // When activity is null, activity?.javaClass passes null to BeaconData.
        beaconData = BeaconData(activity?.javaClass).apply {
            replacePageIdSegment(pageIdSegment)
        }
    }

    fun trackPhotoTap(view: View?) {
        // Only the top sections (plain or land) and the shop info section map to a label. Any
        // other view, or null, makes the elvis return early, so no beacon is sent.
        val toClick = when (view) {
            is KrRecommendPropertyDetailTopSection, is KrRecommendPropertyDetailLandTopSection -> {
                "top"
            }
            is KrRecommendPropertyDetailShopInfoSection -> {
                "shop"
            }
            else -> {
                null
            }
        } ?: return
        // Each tap sends a copy of the shared data, so its "show" Param stays out of later beacons.
        val tapData = BeaconData().apply {
            pageId = beaconData.pageId
            pageName = beaconData.pageName
            addParams(beaconData.params)
            addParam(Param("show", toClick))
        }
        bkRepository.trackEventBeacon("TapDetailModalPhoto", tapData)
    }

    fun loadDetail(projectCd: String?, propertyType: String?) {
        this.projectCd = projectCd
        this.propertyType = propertyType
        // setValue posts synchronously before the repository call, so the screen can show loading
        // before any result arrives; it must run on the main thread.
        loadingState.setValue(Event(true))
        // Each list gets exactly one entry, the same code and type as the detail request below;
        // null values are added as they are.
        val requestData: PropertyListRequestDto = PropertyListRequestDto().apply {
            this.projectCd.add(projectCd)
            this.type.add(propertyType)
            this.gik = "1"
        }
        val krRequestData = KrDetailRequestDto().apply {
            this.projectCd = projectCd
            this.type = propertyType
        }

        // The outcome goes to ResultDispatcher(this, 15): it keeps both details and posts the sections
        // (loadingEvent), the ended property (landEvent) or a failed call (shopEvent).
        krPropertyDetailRepository.loadPropertyDetail(requestData, krRequestData).observeForever { ResultDispatcher(this, 15).invoke(it) }
    }

    fun openPhotoGallery(photos: List<KrRecommendPropertyDetailPhotoSlideView.Photo>, position: Int, tapView: View) {
        // Every photo keeps its url, caption and category and gets type 3. Order is kept, so
        // position still points at the same photo.
        val photoDtoList = photos.map {
            PhotoDto(it.url, it.caption, it.category).apply {
                this.type = 3
            }
        }
        val krPhotoParamDto = KrPhotoParamDto(
            photoDtoList,
            position,
            isResize = true,
            isDispActionButton = false,
            type = propertyType,
            property = with(propertyListDetail) {
                KrPhotoParamDto.Property(
                    this?.bukkenCd,
                    this?.link,
                    this?.madori,
                    this?.menseki,
                    this?.kanigazoB,
                    this?.chikunen,
                    this?.kotsu,
                    this?.shubetsu,
                    this?.bukkenNm,
                    this?.todofuken,
                    this?.shigunku,
                    this?.choson,
                    this?.kakaku,
                    this?.msIchiranKakakuDisp,
                    this?.hanbaiki,
                    this?.tochiMenseki,
                    this?.projectCd,
                    this?.sJoho,
                    this?.kKubun,
                    this?.dogaRptCd,
                    this?.raihouyoyakuDispFlg,
                    this?.dogaUrl,
                    this?.jukatsuSengenFlg,
                    this?.chikugoNensu
                )
            }
        )
        // The beacon goes out before the gallery event. A tapView that is not one of the known
        // sections sends no beacon, yet the gallery still opens.
        trackPhotoTap(tapView)
        galleryEvent.setValue(Event(krPhotoParamDto))
    }
}
