/*
 * Backs a property detail screen. It holds the fetched detail, list-detail, company review and
 * reservation responses, turns user actions into Event values on MutableLiveData for the view to
 * act on, and sends beacon logs through bkRepository. Coroutines run on the main dispatcher under
 * a SupervisorJob that onCleared cancels. The recommend and reservation loads turn a repository
 * LiveData into a suspend result with suspendCoroutine. As a lifecycle observer, onResume stamps a
 * start time and onPause sends a DetailExit beacon with the elapsed seconds. Most actions read
 * detailResponse and listDetail, so they send null or empty values until those fields are set.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository.KrPropertyDetailRecommendRepository
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationView
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyShopMapParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleConceptParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrReservationRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyReviewResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository.ConceptPageHttpStatus
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailReservationRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The constructor takes the repositories and helpers the actions below call. The screen's data
 * fields are filled in after construction, not through the constructor.
 */
@OpenForTesting
class KrPropertyDetailViewModel(
    application: Application,
    val recommendRepository: KrPropertyDetailRecommendRepository,
    val conceptRepository: KrConceptRepository,
    val bkRepository: BkRepository,
    val reservationRepository: KrPropertyDetailReservationRepository,
    val beaconRepository: BeaconRepository,
    val matchingConditionUtil: MatchingConditionUtil,
    val remoteConfig: RemoteConfig
) : BaseViewModel<BuyDetailParamDto>(application),
    CoroutineScope, DefaultLifecycleObserver {
    /**
     * Almost every action and beacon reads this. While it is null, values such as projectCd and
     * bukkenCd reach beacons and param DTOs as null, or as "" where an elvis gives a default.
     */
    var detailResponse: KrDetailResponseDto? = null
    /**
     * loadRecommends does nothing while this is null. Reservation web view params and photo params
     * also take their codes from here.
     */
    var listDetail: PropertyListDetailResponseDto? = null
    var companyReview: CompanyReviewResponseDto? = null
    var embedAction: BuyEmbedActionDto? = null
    /**
     * Set to true as soon as the reservation LiveData delivers any non-null value, whether that
     * value is a success or an error.
     */
    var reservationLoaded = false
    /**
     * Built only from a successful reservation response. Its calendar item list decides whether
     * reservationListData receives that response.
     */
    var reservationViewData: KrPropertyDetailReservationView.ViewData? = null

    /**
     * When enabled is true, isSokujiReservation returns false whatever the detail response says.
     */
    var krType: ParamUtil.KrType? = null

    var extraFlag: Boolean = false

    var optionFlag: Boolean = false

    /**
     * Set once loadRecommends has launched its request, so later calls return early and the fetch
     * runs at most once per instance.
     */
    var recommendsRequested: Boolean = false


    /**
     * Set in onResume and cleared after onPause sends its exit beacon. Null means no exit beacon
     * is pending.
     */
    var viewStartTime: LocalDateTime? = null

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others. The Main
     * dispatcher lets coroutines assign LiveData.value directly, which must happen on the main
     * thread.
     */
    val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancelling the context cancels the job, which stops any recommend or reservation load still
     * waiting for its LiveData.
     */
    override fun onCleared() {
        this.coroutineContext.cancel()
    }

    /**
     * Each of these fields carries one kind of action signal, wrapped in Event, for the view to
     * observe. A field is assigned only by the method that handles that action.
     */
    val urlErrorEvent = MutableLiveData<Event<Any>>()
    val reservationEvent = MutableLiveData<Event<Any>>()
    val telSuggestEvent = MutableLiveData<Event<Any>>()
    val visitEvent = MutableLiveData<Event<Any>>()
    val previewEvent = MutableLiveData<Event<Any>>()
    val verticalPhotoEvent = MutableLiveData<Event<Any>>()

    val reservationWebViewEvent = MutableLiveData<Event<Any>>()

    val auxiliaryEvent = MutableLiveData<Event<Any>>()
    val premiumConceptEvent = MutableLiveData<Event<Any>>()
    val premiumReportEvent = MutableLiveData<Event<Any>>()
    val extraEvent = MutableLiveData<Event<Any>>()
    val secondaryEvent = MutableLiveData<Event<Any>>()
    val shopMapEvent = MutableLiveData<Event<Any>>()

    val playServicesErrorEvent = MutableLiveData<Event<Any>>()
    val optionalEvent = MutableLiveData<Event<Any>>()
    val spareEvent = MutableLiveData<Event<Any>>()

    /**
     * Receives the data of a successful recommend fetch only. An error or loading result leaves
     * the previous value in place.
     */
    val recommendsResult = MutableLiveData<Any?>()

    /**
     * Null after an error, or when the response has no calendar items. runIfReservationAvailable
     * and openVerticalPhoto read its reservationType.
     */
    val reservationListData = MutableLiveData<KrReservationResponseDto?>()
    /**
     * While true, openInquiry attaches phone suggestion info. openInquiry resets it to true after
     * each call, so setting it to false affects only the next inquiry.
     */
    var telSuggestEnabled = true

    /**
     * Section numbers already logged by sendSectionImpression, so each section is sent once per
     * instance.
     */
    val shownImpressions = ArrayList<Int>()
    /**
     * Photo indexes already logged by sendPhotoImpression.
     */
    val shownPhotoImpressions = ArrayList<Int>()
    /**
     * Receives the A/B second value the first time abTestLazy is evaluated.
     */
    val visitedSet = mutableSetOf<Any>()

    /**
     * One random UUID per ViewModel instance, created on first use. Every beacon that carries
     * bukken_pv_id shares it, so the beacons of a single visit can be tied together.
     */
    val bukkenPvIdLazy = lazy { UUID.randomUUID().toString() }

    // A/B parameter pair; its second value selects the recommend API variant
    val abTestLazy: Lazy<ConhcRandomResult?> = lazy {
        // Evaluated once, on first access from loadRecommends. A null result adds nothing to
        // visitedSet.
        ConhcRandomUtil.next(getApplication())?.also {
            visitedSet.add(it.second)
        }
    }

    val bukkenPvId: String
        get() {
            return bukkenPvIdLazy.value
        }

    /**
     * Starts the timer for the DetailExit beacon each time the screen resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        this.viewStartTime = LocalDateTime.now()
    }

    /**
     * Sends whole seconds between resume and pause. For example, resume at 10:00:05 and pause at
     * 10:01:07 gives view_sec "62". A negative difference sends nothing and leaves viewStartTime
     * set.
     */
    override fun onPause(owner: LifecycleOwner) {
        viewStartTime?.let { start ->
            LocalDateTime.now().let { end ->
                ChronoUnit.SECONDS.between(start, end)
            }.let {
                if (it < 0) null else it
            }?.let {
                // With no detail response yet, the beacon still goes out, with an empty nc value.
                val nc = detailResponse?.projectCd
                    ?: ""
                BeaconData(javaClass).also { data ->
                    data.setPageIdSegment(flowData.pageType)
                    data.addParam(Param("nc", nc))
                    data.addParam(Param("view_sec", it.toInt().toString()))
                    data.addParam(
                        Param("bukken_pv_id", bukkenPvId)
                    )
                    bkRepository.trackEventBeacon("DetailExit", data)
                }
                // Clearing the start time stops a second onPause without a resume in between from
                // sending another exit beacon.
                viewStartTime = null
            }
        }
    }

    /**
     * Records the concept page status in the cache reached through KrConceptRepository.getCache(),
     * keyed by bukkenCd, so isConceptPictAvailable can read it later. Nothing is stored while
     * detailResponse or its bukkenCd is null.
     */
    fun saveConceptPageStatus(status: ConceptPageHttpStatus) {
        detailResponse?.bukkenCd?.let { bukkenCd ->
            KrConceptRepository.getCache()[bukkenCd] = status
        }
    }

    /**
     * True when genchiReportPictFlg is "1". Otherwise it needs conceptPictFlg "1" and a cached
     * status of SUCCESS. A bukkenCd with no cache entry counts as OTHER, so conceptPictFlg "1"
     * with nothing cached gives false.
     */
    val isConceptPictAvailable: Boolean
        get() {
            return (detailResponse?.genchiReportPictFlg == "1" ||
                    (
                            detailResponse?.conceptPictFlg == "1"
                                    && detailResponse
                                ?.bukkenCd
                                ?.let { bukkenCd ->
                                        KrConceptRepository.getCache()[bukkenCd]
                                            ?: ConceptPageHttpStatus.OTHER
                                    }
                                ?.let { status ->
                                        status == ConceptPageHttpStatus.SUCCESS
                                    } ?: false
                            ))
        }

    /**
     * False when krType is enabled, when there is no detail response, or when srpYoyakuKeisaiKbn
     * is null or getKbn returns null. Otherwise true only for the SOKUJI kind.
     */
    val isSokujiReservation: Boolean get() {
        if (krType?.enabled == true) return false
        detailResponse?.srpYoyakuKeisaiKbn?.let {
            KrDetailResponseDto.SrpYoyakuKeisaiKbn.getKbn(it)
        }
            ?.let {
                return it == KrDetailResponseDto.SrpYoyakuKeisaiKbn.SOKUJI
            }
        return false
    }

    /**
     * A call made while listDetail is null does not set recommendsRequested, so a later call made
     * after listDetail arrives still loads.
     */
    fun loadRecommends() {
        listDetail?.let { detail ->
            if ( recommendsRequested) return
            recommendsRequested = true

            launch {

                // The report fires only when the A/B second value is an empty string, because a
                // null value falls back to "Z". The request then gets the first character of that
                // value, for example "B2" gives "B", or "Z" when there is no A/B result.
                val abResult = abTestLazy.value
                if ((abResult?.second ?: "Z").take(1).isEmpty()) {
                    FirebaseCrashlytics.getInstance().log(
                        "akrdt01/v2 API AB" + "パラメーターが空です。" +
                                "種別:" + paramDto.type
                    )
                    FirebaseCrashlytics.getInstance().recordException(Exception("APIリクエストエラー"))
                }
                val liveData = recommendRepository.fetchRecommendData(
                    detail.projectCd,
                    detail.areaCd,
                    detail.shubetsu,
                    abResult?.second?.take(1) ?: "Z"
                )

                // Suspends until the repository LiveData emits its first non-null value. Null
                // emissions are ignored and the coroutine keeps waiting.
                val result = suspendCoroutine { cont ->
                    liveData.observeForever {
                        it?.let{
                            cont.resume(it)
                        }
                    }
                }
                // Only a success updates recommendsResult. Errors and loading states are dropped
                // without any signal to the view.
                if (result is Result.Success) {
                    recommendsResult.value = result.data
                }

            }
        }
    }

    /**
     * Submits the request and waits for the first non-null result on the main dispatcher. It then
     * updates the reservation view data and list, and logs a YoyakuContent beacon when a
     * reservation is available.
     */
    fun loadReservationList(request: KrReservationRequestDto) {
        launch {
            val liveData = reservationRepository.submitReservation(request)
            val result = suspendCoroutine { cont ->
                liveData.observeForever {
                    it?.let {
                        reservationLoaded = true
                        cont.resume(it)
                    }
                }
            }
            when (result) {
                is Result.Success -> {
                    // A success result's data is cast to KrReservationResponseDto, and the
                    // calendar view data is derived from it.
                    reservationViewData = KrPropertyDetailReservationView.ViewData(result.data as KrReservationResponseDto)
                    // A response whose calendar has no items is published as null.
                    // runIfReservationAvailable then skips its action, and no YoyakuContent beacon
                    // is sent for this load.
                    reservationListData.value = if ((reservationViewData?.calenderViewData?.itemList?.isNotEmpty() == true)) {
                        result.data as KrReservationResponseDto
                    } else null
                    // Logs reservation content once on load. Immediate reservations send
                    // yoyaku_kbn "1" and temporary ones send "2".
                    runIfReservationAvailable { isImmediateReservation ->
                        if (isImmediateReservation) {
                            sendReservationContentLog(true)
                        } else {
                            sendReservationContentLog(false)
                        }
                    }
                }
                is Result.Error -> {
                    reservationListData.value = null
                }
                is Result.Loading -> {
                }
            }

        }
    }

    /**
     * Runs the function only when the current list's reservationType is "IMMEDIATE" or
     * "TEMPORARY", passing true for "IMMEDIATE". A null list or any other type skips it.
     */
    fun runIfReservationAvailable(function: (isImmediateReservation: Boolean) -> Unit) {
        if (reservationListData.value?.reservationType == "IMMEDIATE"
            || reservationListData.value?.reservationType == "TEMPORARY"
            ) {
            function(reservationListData.value?.reservationType == "IMMEDIATE")
        }
    }

    /**
     * Each of the nine listed tags logs reservation content, when a reservation is available, and
     * then opens the reservation web view with the selected link. Any other tag does nothing.
     */
    fun onButtonTagClicked(buttonTag: String, selectedLinkUrl: String?) {
        when (buttonTag) {
            "feature" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "basicInfo" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "commonDescription" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "decoration" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "equipmentAndStructure" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "eventInfo" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "propertyDescription" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "roomLayout" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }

            "surroundingEnvironment" -> {
                runIfReservationAvailable { isImmediateReservation ->
                    if (isImmediateReservation) {
                        sendReservationContentLog(true)
                    } else {
                        sendReservationContentLog(false)
                    }
                }
                openReservationWebView(selectedLinkUrl)
            }
        }
    }

    /**
     * Missing codes become "". Hyphens are stripped from the link, so "a-b-c" becomes "abc", while
     * a null link stays null.
     */
    fun openReservationWebView(selectedLinkUrl: String?) {

        val shubetsu = listDetail?.shubetsu ?: ""
        val areaCd = listDetail?.areaCd ?: ""
        val bukkenCd = detailResponse?.bukkenCd ?: ""
        val linkUrl = selectedLinkUrl?.replace("-","")

        val paramDto = KrPropertyDetailReservationWebViewParamDto(shubetsu, areaCd, bukkenCd, linkUrl)
        reservationWebViewEvent.value = Event(paramDto)

    }

    /**
     * Takes projectCd and type from paramDto rather than from the loaded detail, so it works
     * before detailResponse arrives.
     */
    fun openVisitReservation() {
        BuyVisitParamDto().also { dto ->
            dto.from = 1
            dto.projectCd = paramDto.projectCd
            dto.type = paramDto.type
            visitEvent.value = Event(TransitionData(dto, flowData))
        }
    }

    /**
     * When checkUrl is true and UrlCheckUtil reports a different inquiry URL, only urlErrorEvent
     * is emitted and no inquiry DTO is built.
     */
    fun openInquiry(checkUrl: Boolean) {
        if (checkUrl && !UrlCheckUtil.isInquiryUrlSame(getApplication())) {
            urlErrorEvent.value = Event(Unit)
            return
        }
        BuyInquiryInputParamDto().also { dto ->
            dto.projectCds.add(detailResponse?.projectCd)
            if (telSuggestEnabled) {
                dto.telSuggestInfo = BuyTelSuggestDialogFragment.TelInfo().also { telInfo ->
                    telInfo.telNumber = detailResponse?.toiawaseTelDispTrimed
                    telInfo.companyName = detailResponse?.tenpoNm
                    // The free-call flag is true when toiawaseTelFreeBlock holds any non-blank
                    // text.
                    telInfo.telFree =
                        !detailResponse?.toiawaseTelFreeBlock.isNullOrBlank()
                    telInfo.remarks = detailResponse?.tantoshaGazoUrl
                    telInfo.businessHours = detailResponse?.tenpoHosoku
                    telInfo.hasDetailedHours = false
                }
            }
            dto.bukkenPvId = bukkenPvId
            telSuggestEvent.value = Event(TransitionData(dto, flowData))
            telSuggestEnabled = true
        }
    }

    /**
     * Opens the shop map only when Google Play services report SUCCESS. Any other result code is
     * sent through playServicesErrorEvent for the view to handle.
     */
    fun openShopMap() {
        val playServiceAvailability =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplication<Application>().applicationContext)
        if (playServiceAvailability == ConnectionResult.SUCCESS) {
            BuyShopMapParamDto().also { dto ->
                dto.projectCd = detailResponse?.projectCd
                dto.shopLocation = detailResponse?.tenpoShozaichi
                dto.shopName = detailResponse?.tenpoNm
                dto.latitude = detailResponse?.tenpoIdo
                dto.longitude = detailResponse?.tenpoKeido
                dto.embedActionDto = embedAction
                // Uses bukkenCd here, while most beacon helpers below use firstBukkenCd.
                val kr = KrSnetParam(listDetail?.bukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
                    this.ncIncluded = true
                }
                val data = TransitionData(dto, BeaconFlowData().apply { this.krSnetParam = kr })
                shopMapEvent.value = Event(data)
            }
        } else {
            playServicesErrorEvent.value = Event(playServiceAvailability)
        }
    }

    /**
     * Sends one beacon per section per instance. Only sections 1, 3, 4, 6, 8, 9, 13 and 15 have an
     * event name. Any other number returns without being recorded.
     */
    fun sendSectionImpression(section: Int) {
        if (section in shownImpressions) return
        val cls = javaClass
        val suffix = when (section) {
            1 -> "BasicInfoImpression"
            3 -> "FeatureImpression"
            4 -> "PanoramaImpression"
            6 -> "RoomLayoutImpression"
            8 -> "DetailMapImpression"
            9 -> "SurroundingEnvironmentImpression"
            13 -> "PropertyDescriptionImpression"
            15 -> "OtherPropertyFeatureImpression"
            else -> return
        }
        BeaconData(cls).also { beacon ->
            beacon.replacePageIdSegment(flowData.pageType)
            beacon.addParam(Param("nc", detailResponse?.projectCd))
            beacon.addParam(Param("bukken_pv_id", bukkenPvId))
            bkRepository.trackEventBeacon(suffix, beacon)
            // The section is recorded only after its beacon is handed to the repository, so a call
            // that returns early leaves it unrecorded.
            shownImpressions.add(section)
        }
    }

    /**
     * Unlike the section impressions, nothing here prevents repeats: every call sends a Hankyo
     * beacon. The page segment is normalized through BeaconUtil.
     */
    fun sendHankyoImpression() {
        val kr = KrSnetParam(listDetail?.firstBukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
            this.ncIncluded = true
        }
        val cls = javaClass
        BeaconData(cls).also { beacon ->
            beacon.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            beacon.params.add(kr)
            bkRepository.trackEventBeacon("Hankyo", beacon)
        }
    }

    /**
     * Same shape as sendHankyoImpression, under the Kengaku event name. It also sends on every
     * call.
     */
    fun sendKengakuImpression(){
        val kr = KrSnetParam(listDetail?.firstBukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
            this.ncIncluded = true
        }
        val cls = javaClass

        BeaconData(cls).also { beacon ->
            beacon.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            beacon.params.add(kr)
            bkRepository.trackEventBeacon("Kengaku", beacon)
        }
    }

    /**
     * Logs reservation content with yoyaku_kbn "1" for immediate and "2" otherwise. It is called
     * from loadReservationList and from every tag in onButtonTagClicked.
     */
    fun sendReservationContentLog(isImmediateReservation: Boolean) {
        val kr = KrSnetParam(listDetail?.firstBukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
            this.ncIncluded = true
        }
        val cls = javaClass
        BeaconData(cls).also { beacon ->
            beacon.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            beacon.params.add(kr)
            beacon.params.add(
                Param(
                    "yoyaku_kbn",
                    if (isImmediateReservation) "1" else "2"
                )
            )
            bkRepository.trackEventBeacon("YoyakuContent", beacon)
        }
    }

    /**
     * Sends HankyoContent, then a Hankyo impression, then opens the inquiry with the URL check. If
     * the check fails, urlErrorEvent is emitted after both beacons have been sent.
     */
    fun sendHankyoContentLog() {
        val kr = KrSnetParam(listDetail?.firstBukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
            this.ncIncluded = true
        }
        val cls = javaClass
        BeaconData(cls).also { beacon ->
            beacon.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            beacon.params.add(kr)
            bkRepository.trackEventBeacon("HankyoContent", beacon)
        }
        sendHankyoImpression()
        openInquiry(true)
    }

    /**
     * Sends the Hankyo impression first, then a beacon carrying only bc rather than a KrSnetParam,
     * and then opens the inquiry with the URL check.
     */
    fun sendHankyoTopPhotoInquiry() {
        sendHankyoImpression()
        BeaconData(javaClass).also { beacon ->
            beacon.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
            val kr = Param("bc", listDetail?.firstBukkenCd)
            beacon.params.add(kr)
            bkRepository.trackEventBeacon("HankyoTopPhotoInquiry", beacon)
        }
        openInquiry(true)
    }

    /**
     * Converts the slide photos to PhotoDto with type 3 and builds the property summary from
     * listDetail. It passes two reservation flags: one derived from reservationListData being
     * "IMMEDIATE", and the caller's isImmediateReservation.
     */
    fun openVerticalPhoto(initial: Int, photos: List<BuyPhotoSlideView.Photo>, isImmediateReservation: Boolean) {
        val photoList = photos.map {
            PhotoDto(it.url, it.caption, it.category).also { photoDto ->
                photoDto.type = 3
            }
        }
        val property = KrPhotoParamDto.Property(
            listDetail?.bukkenCd,
            listDetail?.link,
            listDetail?.madori,
            listDetail?.menseki,
            listDetail?.kanigazoB,
            listDetail?.chikunen,
            listDetail?.kotsu,
            listDetail?.shubetsu,
            listDetail?.bukkenNm,
            listDetail?.todofuken,
            listDetail?.shigunku,
            listDetail?.choson,
            listDetail?.kakaku,
            listDetail?.msIchiranKakakuDisp,
            listDetail?.hanbaiki,
            listDetail?.tochiMenseki,
            listDetail?.projectCd,
            listDetail?.sJoho,
            listDetail?.kKubun,
            listDetail?.dogaRptCd,
            listDetail?.raihouyoyakuDispFlg,
            listDetail?.dogaUrl,
            listDetail?.jukatsuSengenFlg,
            listDetail?.chikugoNensu,
        )
        // Each flag is true only when the matching detail field is exactly "1". A null detail
        // gives false.
        val shiryoSeikyuFlag = detailResponse?.shiryoSeikyuFlg == "1"
        val raijoYoyakuFlag = detailResponse?.raijoYoyakuFlg == "1"
        val dto = KrVerticalPhotoParamDto(
            0,
            paramDto.type,
            listDetail?.projectCd ?: "",
            photoList,
            initial,
            shiryoSeikyuFlag,
            raijoYoyakuFlag,
            property,
            detailResponse,
            listDetail?.areaCd,
            listDetail?.bukkenCd,
            listDetail?.krSnetId,
            companyReview?.keisaiAreaCd,
            isSokujiReservation,
            reservationListData.value?.reservationType == "IMMEDIATE",
            isImmediateReservation
        )
        val data = TransitionData(
            dto,
            BeaconFlowData().apply {
                // sortType and the transition label are fixed values for every vertical photo
                // transition.
                sortType = "06-HON-XXX-OTHX-0028"
                transition = getViewModelString(R.string.label_buy_krpropertydetail_pv_title_verticalphoto_main)
                krSnetParam =
                    KrSnetParam(listDetail?.bukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
                        this.ncIncluded = true
                    }
            }
        )
        verticalPhotoEvent.value = Event(data)
    }

    /**
     * Sends once per photo index. scroll_id is 1-based, so index 0 sends "1". max_gazo becomes the
     * string "null" when the pager has no items.
     */
    fun sendPhotoImpression(pager: BuyPhotoSlideView, index: Int) {
        if (index in shownPhotoImpressions) return
        BeaconData(javaClass).also { beacon ->
            beacon.setPageIdSegment(flowData.pageType)
            beacon.params.addAll(
                listOf(
                    Param("nc", paramDto.projectCd),
                    Param("scroll_id", (index + 1).toString()),
                    Param("max_gazo", pager.items?.size.toString()),
                    Param("bukken_pv_id", bukkenPvId),
                    Param("gazo_id", pager.items?.get(index)?.url),
                    Param("keisai_area_cd", companyReview?.keisaiAreaCd)
                )
            )
            bkRepository.trackEventBeacon("PhotoImpression", beacon)
        }
        // The index is recorded after the beacon is sent, so a later call for the same index
        // returns at the top.
        shownPhotoImpressions.add(index)
    }

    /**
     * Always logs TapPremiumBanner first. A genchiReportPictFlg of "1" then opens the report
     * article and returns. Otherwise a concept article is opened only when a concept key is found
     * and both areaCd and projectCd are present. With no match, only the banner beacon is sent.
     */
    fun openPremiumArticles(
        listDto: PropertyListDetailResponseDto,
        responseDto: KrDetailResponseDto
    ) {
        BeaconData(javaClass).also { beacon ->
            beacon.setPageIdSegment(flowData.pageType)
            beacon.params.add(Param("bc", listDetail?.firstBukkenCd))
            beacon.params.add(Param("nc", listDetail?.projectCd))
            bkRepository.trackEventBeacon("TapPremiumBanner", beacon)
        }
        val param = KrSnetParam(listDetail?.bukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
            this.ncIncluded = true
        }
        val kissParam = KrKissParam(listDetail?.kissCd)
        if (responseDto.genchiReportPictFlg == "1") {
            val dto = KrPremiumArticleReportParamDto(responseDto)
            val report = TransitionData(dto, BeaconFlowData().apply {
                this.krSnetParam = param
                this.krKissParam = kissParam
            })
            premiumReportEvent.value = Event(report)
            return
        } else {
            // The concept article is chosen by the first plan code found in kikaku
            val conceptKeys = listOf("N011021", "N011022", "N011023")
            var pointKey: String? = null
            // The first key in list order wins. For example, a kikaku containing both N011022 and
            // N011023 picks N011022.
            for (key in conceptKeys) {
                if (listDetail?.kikaku?.contains(key) == true) {
                    pointKey = key
                    break
                }
            }
            if (pointKey != null) {
                val areaCd = listDetail?.areaCd
                val bukkenCd = detailResponse?.projectCd
                if (areaCd != null && bukkenCd != null) {
                    // The URL uses the last two characters of projectCd, so "12345678" gives "78".
                    // A projectCd shorter than two characters is used whole.
                    val pointCd = bukkenCd.takeLast(2)
                    val getUrl = getViewModelFormattedString(R.string.kr_premium_article_concept_url, areaCd, pointKey, pointCd, bukkenCd)
                    val dto = KrPremiumArticleConceptParamDto(getUrl, responseDto)
                    val concept = TransitionData(dto, BeaconFlowData().apply {
                        this.krSnetParam = param
                        this.krKissParam = kissParam
                    })
                    premiumConceptEvent.value = Event(concept)
                }
            }
        }
    }

    /**
     * Sends a Tel beacon with the KrSnetParam built from firstBukkenCd. It does not start a call
     * or emit any event.
     */
    fun sendTelTap() {
        BeaconData(javaClass).apply {
            val kr = KrSnetParam(listDetail?.firstBukkenCd, listDetail?.krSnetId, listDetail?.projectCd).apply {
                this.ncIncluded = true
            }
            replacePageIdSegment(flowData.pageType)
            params.add(kr)
            bkRepository.trackEventBeacon("Tel", this)
        }
    }

    companion object

}
