/*
 * Backs a property photo gallery screen. loadGallery parses a JSON detail response carried in the
 * screen parameters, builds the header text and the gallery item list, and sends a page-view
 * beacon. The header and items are exposed through LiveData fields. inquire and visit wrap
 * parameter objects in Event and TransitionData for the screen to act on. loadGallery must run
 * before anything reads responseDto, because that field is lateinit. As a LifecycleObserver, it
 * refreshes the balloon icon on each resume of a lifecycle it is added to.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy.detail

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.GsonBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.WelneVikActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository

import compat.ColorCompat

import util.Event
import util.ToastHelper

import repository.BalloonRepository
import repository.BuyMylistRepository

import config.PreferenceConfig

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import tracking.IntentExtras

import navigation.TransitionData

open class WelneVikViewModel(
        application: Application,
        private val buyMylistRepository: BuyMylistRepository,
        private val bkRepository: BkRepository,
        private val preferenceConfig: PreferenceConfig,
        private val balloonRepository: BalloonRepository
) : BaseViewModel<MsPhotoParamDto>(application), LifecycleObserver {

    /**
     * Assigned only in loadGallery, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseDto: PropertyListDetailResponseDto

    var headerData: MutableLiveData<WelneVikActivity.SummaryVariable> = MutableLiveData()
    var galleryItems: MutableLiveData<List<WelneVikActivity.GalleryItem>> = MutableLiveData()
    /**
     * Filled in onResume, which falls back to a fixed drawable when the repository gives no id.
     */
    var balloonIconResId: MutableLiveData<Event<Int>> = MutableLiveData()

    val unitEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    var inquiryEvent: MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>> = MutableLiveData()

    var buyVisitEvent: MutableLiveData<Event<TransitionData<BuyVisitParamDto>>> = MutableLiveData()

    var quickVisitEvent: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>> = MutableLiveData()

    var selectedPhoto: MutableLiveData<MsPhotoDto> = MutableLiveData()

    private var initialLoad = true

    /**
     * 反響のビーコンを送る
     *
     * @param hankyoType 反響種別
     */
    fun trackHankyo(hankyoType: String) {
        // Copies the page and section from beaconFlowData so the event is attributed to the same
        // flow as the page view, then sends it through sendEvent with the BEACON target.
        val beaconData = BeaconData(this.javaClass)
        beaconData.fromPage = beaconFlowData.fromPage
        beaconData.fromSection = beaconFlowData.fromSection
        beaconData.addParam(Param("hankyo_type", hankyoType))
        beaconData.addParam(beaconFlowData.ncParam)
        bkRepository.sendEvent("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * Builds the same parameters as trackHankyo but reports them through trackEvent under the name
     * Kengaku instead of sendEvent.
     */
    fun trackKengaku(hankyoType: String) {
        val beaconData = BeaconData(this.javaClass)
        beaconData.fromPage = beaconFlowData.fromPage
        beaconData.fromSection = beaconFlowData.fromSection
        beaconData.addParam(Param("hankyo_type", hankyoType))
        beaconData.addParam(beaconFlowData.ncParam)
        bkRepository.trackEvent("Kengaku", beaconData)
    }

    final override fun loadGallery(activity: BaseActivity?, dto: MsPhotoParamDto?) {
        // The super call runs first, and everything below then reads paramDto.
        super.loadGallery(activity, dto)
        preferenceConfig.putBoolean("prefecture_photo_flg", true)
        val gsonBuilder = GsonBuilder().create()
        // propertyListDetailResponseDtoString must be JSON that Gson can map onto
        // PropertyListDetailResponseDto; each call replaces the previous responseDto.
        responseDto = gsonBuilder.fromJson(paramDto.propertyListDetailResponseDtoString, PropertyListDetailResponseDto::class.java)
        // The address line joins layout, area and the concatenated location parts with " | ",
        // dropping empty entries. For example, "3LDK", an empty area and location "AB" give "3LDK
        // | AB". If all three location parts are null, they join to "" and that entry is dropped
        // too.
        headerData.l(WelneVikActivity.SummaryVariable(
                kanigazoB = responseDto.kanigazoB,
                bukkenNm = responseDto.bukkenNm,
                price = SpannableStringBuilder().apply {
                    val priceString = responseDto.msIchiranKakakuDisp
                    // Both sentinel strings and an empty string fall through to the fixed gray
                    // placeholder text, so the screen shows one placeholder wording whichever form
                    // arrives.
                    if (priceString != "\u4fa1\u683c\u672a\u5b9a" && priceString != "\u672a\u5b9a" && priceString.isNotEmpty()) {
                        ToastHelper.appendText(this, priceString)
                    } else {
                        ToastHelper.appendColored(this, "\u4fa1\u683c\u672a\u5b9a",
                                ColorCompat.getColor(context, R.color.color_gray_3))
                    }
                    // A non-empty hanbaiki is trimmed, wrapped in parentheses and appended with
                    // the price style. For example, price "3,980" with hanbaiki " 2nd " renders as
                    // "3,980 (2nd)".
                    if (!responseDto.hanbaiki.isNullOrEmpty()) {
                        ToastHelper.appendStyled(
                                context, this, " (${responseDto.hanbaiki.trim()})", R.style.activityx_buy_detail_welnevik_price_textview
                        )
                    }
                },
                address = listOf(responseDto.madori, responseDto.menseki, (responseDto.todofuken ?: "") + (responseDto.shigunku ?: "") + (responseDto.choson ?: ""))
                        .filter { !it.isNullOrEmpty() }
                        .joinToString(" | ")
        ))

        val items = mutableListOf<WelneVikActivity.GalleryItem>()
        // With null or empty photos, the list holds one placeholder photo item and no action item.
        // Otherwise, three photos give four items: the three photos followed by a trailing action
        // item.
        if (paramDto.msPhotoDtos.isNullOrEmpty()) {
            // 画像情報がないときはダミー画像を載せておく
            items.add(WelneVikActivity.PhotoItemVariable())
        } else {
            items.addAll(
                    paramDto.msPhotoDtos!!.map { source ->
                        WelneVikActivity.PhotoItemVariable(source.url, source.categoryNm, source.categoryCd, source.caption, source.kkkCd)
                    }
            )

            // The action item carries the inquiry and visit availability flags together with two
            // balloon resources: one from the parameters and one from the repository.
            items.add(WelneVikActivity.ActionItemVariable(
                    paramDto.nc, paramDto.canInquiry,
                    paramDto.canVisit, paramDto.canQuickVisit,
                    paramDto.balloonResourceId,
                    balloonRepository.getBalloonResId(true)
            ))
        }

        galleryItems.l(items)

        val beaconData = BeaconData(this.javaClass)
        beaconData.fromPage = beaconFlowData.fromPage
        beaconData.fromSection = beaconFlowData.fromSection
        beaconData.addParam(beaconFlowData.ncParam)
        // Screen and intent extras are collected only when an activity is given; a null activity
        // still sends the page view without them.
        if (activity != null) {
            val extra = IntentExtras.create()
            extra.collectScreen(activity)
            extra.collectIntent(activity)
            beaconData.addParam(extra)
        }
        bkRepository.trackPageView(beaconData)
    }

    fun inquire(projectCd: String) {
        inquiryEvent.l(Event(TransitionData(
                RalvoVelInputParamDto().apply {
                    projectCds = listOf(projectCd)
                    // The inquiry targets exactly one project, given as a single-element list with
                    // source code 2.
                    fromCd = 2
                }
        )))
    }

    fun visit(projectCd: String) {
        // canQuickVisit decides the route. The quick route forwards paramDto.quickVisitUrl. The
        // regular route sends from = 1 plus a fresh BeaconFlowData whose flowName matches the
        // shared type "010".
        if (paramDto.canQuickVisit) {
            quickVisitEvent.l(Event(
                  TransitionData(
                          MsQuickVisitParamDto().apply {
                              this.projectCd = projectCd
                              type = "010"
                              url = paramDto.quickVisitUrl
                          }
                  )
            ))
        } else {
            buyVisitEvent.l(Event(
                    TransitionData(
                            BuyVisitParamDto().apply {
                                this.projectCd = projectCd
                                from = 1
                                type = "010"
                            }, BeaconFlowData().apply {
                                        flowName = "010"
                                        ncParam = NcParam(projectCd)
                                    }
                    )
            ))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // Runs on every resume, so a balloon id that changes in the repository while the screen is
        // away is picked up on return.
        balloonIconResId.l(Event(balloonRepository.getBalloonResId(true)
                ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon))
    }
}
