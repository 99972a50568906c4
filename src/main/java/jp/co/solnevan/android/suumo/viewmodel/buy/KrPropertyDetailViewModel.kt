/*
 * Backs a property detail screen. It holds the list and detail responses that the screen assigns
 * and turns taps into Event values on LiveData fields. Each Event carries a TransitionData with
 * the next screen's parameter DTO and beacon flow data. Most tap handlers first send a tracking
 * beacon through bkRepository, then check login or Play Services state, and post either a
 * transition or a login or error event. Recommendations come from a callback repository bridged
 * into a coroutine on the main dispatcher, one request at a time. Nearly every builder reads
 * listDetailResponse and detailResponse, so while those are null the DTOs get null fields and
 * several paths stop early.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import d5.getFormattedString
import d5.getStringRes
import d5.isFlagOn
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyServiceReviewParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyShopMapParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.KrPremiumArticleConceptParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyReviewResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.ui.buy.BuyPhotoSlideView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import n8.Resource
import n9.Event
import n9.KrType
import n9.NetworkUtil
import o8.KrPropertyDetailRecommendRepository
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import w8.TransitionData

/**
 * Implements CoroutineScope itself, so every launch in this class runs on Dispatchers.Main under
 * job.
 */
class KrPropertyDetailViewModel(
    application: Application,
    private val krPropertyDetailRecommendRepository: KrPropertyDetailRecommendRepository,
    private val krConceptRepository: KrConceptRepository,
    private val bkRepository: BkRepository
) : BaseViewModel<BuyDetailParamDto>(application), CoroutineScope {

    /**
     * Parent of every coroutine started by launch here; cancelling it in onCleared cancels a
     * pending recommendation request.
     */
    private val job = Job()
    /**
     * All these fields are posted with setValue, so the handlers that post them must run on the
     * main thread; the login events carry Unit and only signal that login is needed.
     */
    val inquiryLoginEvent = MutableLiveData<Event<Unit>>()
    val visitLoginEvent = MutableLiveData<Event<Unit>>()
    val inquiryInputLiveData = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    val visitParamLiveData = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    val photoParamLiveData = MutableLiveData<Event<TransitionData<KrPhotoParamDto>>>()
    val detailParamLiveData = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val premiumConceptLiveData =
        MutableLiveData<Event<TransitionData<KrPremiumArticleConceptParamDto>>>()
    val premiumReportLiveData =
        MutableLiveData<Event<TransitionData<KrPremiumArticleReportParamDto>>>()
    val shopDetailLiveData = MutableLiveData<Event<TransitionData<BuyShopDetailParamDto>>>()
    val serviceReviewLiveData = MutableLiveData<Event<TransitionData<BuyServiceReviewParamDto>>>()
    val shopMapLiveData = MutableLiveData<Event<TransitionData<BuyShopMapParamDto>>>()
    val playServicesErrorLiveData = MutableLiveData<Event<Int>>()
    val errorMessageLiveData = MutableLiveData<Event<String>>()
    val detailResponseLiveData = MutableLiveData<Event<KrDetailResponseDto>>()
    /**
     * Unlike the transition fields it holds the response directly rather than inside an Event, so
     * a new observer receives the last successful result again.
     */
    val recommendLiveData =
        MutableLiveData<KrPropertyDetailRecommendRepository.ResponseCacheDto>()

    /**
     * Assigned from outside. loadRecommends returns immediately while it is null, and the beacon,
     * photo and premium builders read their codes from it.
     */
    var listDetailResponse: PropertyListDetailResponseDto? = null
    var detailResponse: KrDetailResponseDto? = null

    var companyReview: CompanyReviewResponseDto? = null
    var embedAction: BuyEmbedActionDto? = null
    var recommendsLoading = false

    /**
     * The request suspends until the repository resumes the continuation, then the flag is
     * cleared; only a Resource.Success updates recommendLiveData, and any other result is dropped
     * without an error event.
     */
    fun loadRecommends() {
        val listDto = listDetailResponse ?: return
        // A call while recommendsLoading is true returns without starting another request; it is
        // set back to false once the request has finished.
        if (recommendsLoading) return
        recommendsLoading = true
        launch {
            val response = requestRecommends(listDto)
            recommendsLoading = false
            if (response is Resource.Success) {
                recommendLiveData.value = response.body
            }
        }
    }

    /**
     * Bridges the callback-style fetchRecommends into a suspend call by passing it the
     * continuation. The repository must resume it exactly once, or the coroutine never finishes
     * and recommendsLoading stays true.
     */
    private suspend fun requestRecommends(
        listDto: PropertyListDetailResponseDto
    ): Resource<KrPropertyDetailRecommendRepository.ResponseCacheDto> =
        suspendCoroutine { continuation ->
            krPropertyDetailRecommendRepository.fetchRecommends(
                listDto.projectCd,
                listDto.areaCd,
                listDto.shubetsu,
                continuation
            )
        }

    /**
     * Sends the Kengaku beacon before the login check, so the tap is logged even when the user is
     * sent to login; NetworkUtil.isLoggedIn decides between openVisit and visitLoginEvent.
     */
    fun onVisitClicked() {
        trackKengaku()

        if (NetworkUtil.isLoggedIn(app)) {
            openVisit()
        } else {
            visitLoginEvent.setValue(Event(Unit))
        }
    }

    /**
     * Maps each slide item to a PhotoDto with type 3 and posts a photo transition that starts at
     * position. Every property field is taken from listDetailResponse, so with no list response
     * all of them are null.
     */
    fun openPhotos(photos: List<BuyPhotoSlideView.PhotoItem>, position: Int) {
        val photosDto = photos.map { photo ->
            PhotoDto(photo.url, photo.caption, photo.category).apply {
                type = 3
            }
        }
        // Uses bukkenCd here, while the tracking methods use firstBukkenCd.
        val krSnetParam = KrSnetParam(listDetailResponse?.bukkenCd, listDetailResponse?.krSnetId, listDetailResponse?.projectCd).apply {
            includeNc = true
        }
        photoParamLiveData.setValue(
            Event(
                TransitionData(
                    KrPhotoParamDto(
                        photos = photosDto,
                        position = position,
                        canSeeBeforeAfter = true,
                        canRecordView = true,
                        inquiryParamDto = if (isFlagOn(detailResponse?.shiryoSeikyuFlg)) {
                            // An inquiry DTO is attached only when isFlagOn accepts
                            // shiryoSeikyuFlg. It mirrors the tel suggestion that requestInquiry
                            // builds, but it neither reads nor resets telSuggestEnabled.
                            BuyInquiryInputParamDto().also { dto ->
                                dto.projectCds.add(detailResponse?.projectCd)
                                dto.telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                                    telNumber = detailResponse?.toiawaseTelDispTrimed
                                    companyName = detailResponse?.tenpoNm
                                    // True for any non-blank toiawaseTelFreeBlock; a null, empty
                                    // or whitespace-only value gives false.
                                    isFreeCall = !detailResponse?.toiawaseTelFreeBlock.isNullOrBlank()
                                    note = detailResponse?.tantoshaGazoUrl
                                    businessHours = detailResponse?.tenpoHosoku
                                    hasDetailedHours = false
                                }
                            }
                        } else {
                            null
                        },
                        type = paramDto().type,
                        property = KrPhotoParamDto.Property(
                            bukkenCd = listDetailResponse?.bukkenCd,
                            link = listDetailResponse?.link,
                            madori = listDetailResponse?.madori,
                            menseki = listDetailResponse?.menseki,
                            kanigazoB = listDetailResponse?.kanigazoB,
                            chikunen = listDetailResponse?.chikunen,
                            kotsu = listDetailResponse?.kotsu,
                            shubetsu = listDetailResponse?.shubetsu,
                            bukkenNm = listDetailResponse?.bukkenNm,
                            todofuken = listDetailResponse?.todofuken,
                            shigunku = listDetailResponse?.shigunku,
                            choson = listDetailResponse?.choson,
                            kakaku = listDetailResponse?.kakaku,
                            msIchiranKakakuDisp = listDetailResponse?.msIchiranKakakuDisp,
                            hanbaiki = listDetailResponse?.hanbaiki,
                            tochiMenseki = listDetailResponse?.tochiMenseki,
                            projectCd = listDetailResponse?.projectCd,
                            sJoho = listDetailResponse?.sJoho,
                            kKubun = listDetailResponse?.kKubun,
                            dogaRptCd = listDetailResponse?.dogaRptCd,
                            raihouyoyakuDispFlg = listDetailResponse?.raihouyoyakuDispFlg,
                            dogaUrl = listDetailResponse?.dogaUrl,
                            jukatsuSengenFlg = listDetailResponse?.jukatsuSengenFlg,
                            chikugoNensu = listDetailResponse?.chikugoNensu
                        )
                    ),
                    beaconFlowData = BeaconFlowData().apply {
                        // A fixed flow identifier for this photo flow, paired with the localized
                        // photo title as flowDetail.
                        flowTarget = "06-HON-XXX-OTHX-0014"
                        flowDetail = getStringRes(R.string.label_buy_krpropertydetail_pv_title_photo_main)
                        this.krSnetParam = krSnetParam
                    }
                )
            )
        )
    }

    /**
     * Logs TapPremiumBanner, then branches on genchiReportPictFlg. When the flag is on, it posts a
     * report transition with responseDto. Otherwise it builds a concept URL and posts a concept
     * transition only if every lookup below succeeds, and returns without posting anything if one
     * fails. The beacon and snet values come from the listDetailResponse field, not from the
     * listDto argument.
     */
    fun openPremiumArticle(listDto: PropertyListDetailResponseDto, responseDto: KrDetailResponseDto) {
        //プレミアム記事バナータップ
        BeaconData(javaClass).apply {
            setPropertyType(beaconFlowData().propertyType)
            addParam(Param("bc", listDetailResponse?.firstBukkenCd))
            addParam(Param("nc", listDetailResponse?.projectCd))
            bkRepository.trackEvent("TapPremiumBanner", this, BkRepository.Target.BEACON)
        }

        val snetParam =
                KrSnetParam(listDetailResponse?.bukkenCd, listDetailResponse?.krSnetId, listDetailResponse?.projectCd).apply {
                    includeNc = true
                }

        when (isFlagOn(responseDto.genchiReportPictFlg)) {
            true -> {
                premiumReportLiveData.setValue(
                        Event(
                                TransitionData(
                                        KrPremiumArticleReportParamDto(detailResponseDto = responseDto),
                                        beaconFlowData = BeaconFlowData().apply {
                                            this.krSnetParam = snetParam
                                        }
                                )
                        )
                )
            }
            else -> {
                // Picks the first of the three codes, in list order, that kikaku contains. For
                // example, if kikaku contains both N011022 and N011021, the result is N011021
                // because that code is checked first. No match, or a null kikaku, ends the method.
                val kikaku = listOf("N011021", "N011022", "N011023").firstOrNull {
                    listDetailResponse?.kikaku?.contains(it) ?: false
                } ?: return
                // The area code and project code are both required for the URL; either being null
                // ends the method without an event.
                val shikugun =
                        this.listDetailResponse?.areaCd ?: return
                val projectCd =
                        detailResponse?.projectCd ?: return

                detailResponse?.projectCd?.let {
                    // A null result from H() also ends the method, because return inside the
                    // inline let leaves openPremiumArticle itself, not just the block.
                    val shuuhin = it.H() ?: return
                    // The format arguments are, in order, the area code, the kikaku code, the H()
                    // value and the project code.
                    val url =
                            getFormattedString(R.string.kr_premium_article_concept_url, shikugun, kikaku, shuuhin, projectCd)
                    premiumConceptLiveData.setValue(
                            Event(
                                    TransitionData(
                                            KrPremiumArticleConceptParamDto(url, responseDto),
                                            beaconFlowData = BeaconFlowData().apply {
                                                this.krSnetParam = snetParam
                                            }
                                    )
                            )
                    )
                }
            }
        }
    }

    /**
     * Sends two beacons, HankyoContent and then the generic Hankyo from trackHankyo, both carrying
     * snet parameters built from firstBukkenCd. It then opens the inquiry with the login check
     * enabled.
     */
    fun onHankyoContentClicked() {
        //反響アカウント
        val krSnetParam = KrSnetParam(listDetailResponse?.firstBukkenCd, listDetailResponse?.krSnetId, listDetailResponse?.projectCd).apply {
            includeNc = true
        }
        BeaconData(javaClass).apply {
            setCategory(BeaconParamFactory.buildParam(beaconFlowData().propertyType))
            addParam(krSnetParam)
            bkRepository.trackEvent("HankyoContent", this, BkRepository.Target.BEACON)
        }
        //反響
        trackHankyo()
        requestInquiry(true)
    }

    /**
     * Same steps as onVisitClicked: the Kengaku beacon, then either the visit screen or the login
     * event.
     */
    fun onVisitTapped() {
        trackKengaku()

        if (NetworkUtil.isLoggedIn(app)) {
            openVisit()
        } else {
            visitLoginEvent.setValue(Event(Unit))
        }

    }

    /**
     * Logs Hankyo before HankyoTopPhotoInquiry; unlike onHankyoContentClicked, the second beacon
     * carries only a bc param with firstBukkenCd instead of the snet parameters.
     */
    fun onTopPhotoInquiry() {
        //反響
        trackHankyo()

        BeaconData(javaClass).apply {
            setCategory(BeaconParamFactory.buildParam(beaconFlowData().propertyType))
            addParam(Param("bc", listDetailResponse?.firstBukkenCd))
            bkRepository.trackEvent("HankyoTopPhotoInquiry", this, BkRepository.Target.BEACON)
        }

        requestInquiry(true)
    }

    //--------------------------------------------------
    // Concept
    //--------------------------------------------------
    // True when a report article exists, or a concept article exists and its page was loaded successfully
    fun hasPremiumArticle(): Boolean {
        // The concept case relies on the per-bukkenCd status kept in krConceptRepository, which
        // cacheConceptStatus writes; a null bukkenCd never counts as loaded.
        if (isFlagOn(detailResponse?.genchiReportPictFlg)) {
            return true
        }
        if (isFlagOn(detailResponse?.conceptPictFlg)) {
            val bukkenCd = detailResponse?.bukkenCd
            if (bukkenCd != null &&
                krConceptRepository.getConceptStatus(bukkenCd) == KrConceptRepository.ConceptPageHttpStatus.SUCCESS
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Stores the page status under the detail's bukkenCd; with no detail response or no bukkenCd,
     * the status is dropped.
     */
    fun cacheConceptStatus(status: KrConceptRepository.ConceptPageHttpStatus) {
        detailResponse?.bukkenCd?.let { bukkenCd ->
            krConceptRepository.saveConceptStatus(bukkenCd, status)
        }
    }

    //--------------------------------------------------
    // Inquiry
    //--------------------------------------------------
    var telSuggestEnabled: Boolean = true
    var pendingState: KrType.KrTypeFlags? = null
    var hasLoadedDetail: Boolean = false
    var hasPendingAction: Boolean = false

    /**
     * With needsLogin true, a false NetworkUtil.isInquiryAvailable posts inquiryLoginEvent and
     * stops; with needsLogin false, the check is skipped. Otherwise it posts the inquiry
     * transition for the detail's project code and adds the tel suggestion only while
     * telSuggestEnabled is true.
     */
    fun requestInquiry(needsLogin: Boolean) {
        if (needsLogin && !NetworkUtil.isInquiryAvailable(app)) {
            inquiryLoginEvent.setValue(Event(Unit))
            return
        }
        val requestDto = BuyInquiryInputParamDto().apply {
            // Adds detailResponse?.projectCd even when it is null, so the list can hold a null
            // entry.
            projectCds.add(detailResponse?.projectCd)
            if (telSuggestEnabled) {
                telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().apply {
                    telNumber = detailResponse?.toiawaseTelDispTrimed
                    companyName = detailResponse?.tenpoNm
                    isFreeCall = !detailResponse?.toiawaseTelFreeBlock.isNullOrBlank()
                    note = detailResponse?.tantoshaGazoUrl
                    businessHours = detailResponse?.tenpoHosoku
                    hasDetailedHours = false
                }
            }
        }
        inquiryInputLiveData.setValue(
            Event(
                TransitionData(
                    requestDto,
                    beaconFlowData = beaconFlowData()
                )
            )
        )
        // Resets the flag after posting, so setting telSuggestEnabled to false affects only the
        // next inquiry.
        telSuggestEnabled = true
    }

    /**
     * Takes the project code and type from paramDto() rather than from the responses, and always
     * sends from as 1.
     */
    fun openVisit() {
        val requestDto = BuyVisitParamDto().apply {
            from = 1
            projectCd = paramDto().projectCd
            type = paramDto().type
        }
        visitParamLiveData.setValue(Event(TransitionData(requestDto, beaconFlowData = beaconFlowData())))
    }

    //反響
    fun trackHankyo(): KrSnetParam {
        val krSnetParam = KrSnetParam(
            listDetailResponse?.firstBukkenCd,
            listDetailResponse?.krSnetId,
            listDetailResponse?.projectCd
        ).apply {
            includeNc = true
        }
        BeaconData(javaClass).apply {
            setCategory(BeaconParamFactory.buildParam(beaconFlowData().propertyType))
            addParam(krSnetParam)
            bkRepository.trackEvent("Hankyo", this, BkRepository.Target.BEACON)
        }
        return krSnetParam
    }

    /**
     * Same steps as trackHankyo, logged under the Kengaku event instead.
     */
    fun trackKengaku(): KrSnetParam {
        val krSnetParam = KrSnetParam(
            listDetailResponse?.firstBukkenCd,
            listDetailResponse?.krSnetId,
            listDetailResponse?.projectCd
        ).apply {
            includeNc = true
        }
        BeaconData(javaClass).apply {
            setCategory(BeaconParamFactory.buildParam(beaconFlowData().propertyType))
            addParam(krSnetParam)
            bkRepository.trackEvent("Kengaku", this, BkRepository.Target.BEACON)
        }
        return krSnetParam
    }

    /**
     * Only ConnectionResult.SUCCESS posts the map transition; any other status code from
     * GoogleApiAvailability is posted unchanged on playServicesErrorLiveData so the observer can
     * act on that code.
     */
    fun openShopMap() {
        val playServicesStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app.applicationContext)
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            val requestDto = BuyShopMapParamDto().apply {
                projectCd = detailResponse?.projectCd
                shopLocation = detailResponse?.tenpoShozaichi
                shopName = detailResponse?.tenpoNm
                latitude = detailResponse?.tenpoIdo
                longitude = detailResponse?.tenpoKeido
                // Qualified with the view model's this so that the apply block reads this class's
                // embedAction field.
                embedActionDto = this@KrPropertyDetailViewModel.embedAction
            }
            val krSnetParam = KrSnetParam(
                listDetailResponse?.bukkenCd,
                listDetailResponse?.krSnetId,
                listDetailResponse?.projectCd
            ).apply {
                includeNc = true
            }

            shopMapLiveData.setValue(
                Event(
                    TransitionData(
                        requestDto,
                        beaconFlowData = BeaconFlowData().apply {
                            this.krSnetParam = krSnetParam
                        }
                    )
                )
            )
        } else {
            playServicesErrorLiveData.setValue(Event(playServicesStatus))
        }
    }

    /**
     * The main dispatcher combined with job, so the recommendation request and its LiveData update
     * run on the main thread, and cancelling this context cancels job.
     */
    override val coroutineContext: CoroutineContext
        get() = (Dispatchers.Main + job)

    /**
     * Cancels job through the context, which ends any recommendation request still waiting for its
     * callback.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }
}
