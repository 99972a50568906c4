/*
 * Backs the rent inquiry confirmation screen. init starts the karte and recommend loads in
 * parallel on the main dispatcher and sends the page-view beacon, and the results reach the screen
 * through the LiveData fields. contentReady and the loaded flag turn true only after both loads
 * have finished, whether each succeeded or not. executeInquiry posts the inquiry and, on success,
 * does several things in turn: it removes the inquired codes from retention, reports purchases,
 * records inquiry history, may register the mail magazine, and emits finish parameters. Those
 * parameters combine the screen's properties with the flagged recommend items held in
 * recommendLiveData. Callers must use init, because the inherited initialize always throws.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentKarteRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentMailMagazineRegistrationRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView.RecommendSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsView.RecommendVariable
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView.KarteVariable
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteResponseDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Runs as its own CoroutineScope, so launch and async calls in this class use the main dispatcher
 * and the supervisor job declared below.
 */
class RentInquiryConfirmViewModel(
    application: Application,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    private val inquiryRecommendRepository: RentInquiryRecommendRepository,
    private val karteRepository: RentKarteRepository,
    private val inquiryRepository: RentInquiryRepository,
    private val mailMagazineRegistrationRepository: RentMailMagazineRegistrationRepository,
    val analytics: RentInquiryConfirmAnalytics,
) : BaseViewModel<RentInquiryConfirmParamDto>(application), CoroutineScope {

     
    /**
     * Set once, at the end of a successful inquiry, with the parameters for the finish screen.
     * doneLiveData is posted right after it.
     */
    val finishLiveData: MutableLiveData<Event<RentInquiryFinishParamDto>> = MutableLiveData()

    
    val sectionLiveData: MutableLiveData<Any> = MutableLiveData()

    
    val recommendLoadLiveData: MutableLiveData<Event<RentRecommendDetailParamDto>> = MutableLiveData()

    
    /**
     * Starts false in init and becomes true only after both loadKarte and loadRecommend have
     * resumed.
     */
    val contentReady: MutableLiveData<Boolean> = MutableLiveData()

    
    val karteLoadLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    
    val dialogLiveData: MutableLiveData<Event<RentKarteResponseDto>> = MutableLiveData()

    
    /**
     * loadKarte posts true when it starts and false on the karte result. executeInquiry posts
     * false on every outcome of the inquiry call.
     */
    val progressLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    
    /**
     * Carries a resource string: the network error text when the post fails, or the inquiry error
     * text when the result code is "9".
     */
    val errorMessageLiveData: MutableLiveData<Event<String>> = MutableLiveData()

    
    /**
     * Posted after finishLiveData on a successful inquiry. Neither failure path posts it.
     */
    val doneLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    
    /**
     * Holds true when getValidInquiryHistoryCodes2("040") returns an empty list. init negates it
     * for the beacon, so "existsInquiryHistory" is sent as "true" only when such codes exist.
     */
    val existsInquiryHistory: MutableLiveData<Boolean> = MutableLiveData()

    
    /**
     * Starts true in init. executeInquiry reads it after a successful inquiry, and only a value of
     * true sends the mail magazine registration.
     */
    val mailMagazineChecked: MutableLiveData<Boolean> = MutableLiveData()

    
    /**
     * Starts true in init.
     */
    val mailMagazineEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /** Whether the karte is sent with the inquiry; both karte views' check boxes show it. */
    val karteMailMagazineChecked: MutableLiveData<Boolean> = MutableLiveData()

    /** Recommend sections whose in-view beacon was sent, so each type is sent once. */
    val trackedRecommendTypes: MutableSet<RentInquiryRecommendsContainerView.RecommendType> = mutableSetOf()

    /** The to-comp in-view beacon is sent once, and only after the content has loaded. */
    var isToCompTracked: Boolean = false
    /**
     * Mirrors loaded, so it is false until both content loads have finished.
     */
    val isToCompTrackable: Boolean
        get() = loaded

    
    /**
     * Filled only on a successful karte result. The condition and property come from the request
     * that was sent, and the data comes from the response.
     */
    val karteLiveData: MutableLiveData<KarteVariable> = MutableLiveData()

    
    /**
     * Set on a successful recommend result that has either recommend data or pickups.
     * executeInquiry later reads its flagged items and its pickups.
     */
    val recommendLiveData: MutableLiveData<RecommendSectionVariable> = MutableLiveData()

    
    /**
     * A SupervisorJob, so a failing child such as the mail magazine launch does not cancel the
     * other coroutines in this scope.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    
    /**
     * Set after the parallel loads complete. The only reader is isToCompTrackable.
     */
    private var loaded: Boolean = false

    
    private var submitting: Boolean = false

    
    /**
     * Reset to false on both inquiry failure paths, the failed post and result code "9". The
     * success path leaves it as is.
     */
    var inquiryInProgress: Boolean = false

    
    private val propertyCdSet: HashSet<String> = HashSet()

    /**
     * Always throws. Setup must go through init, which calls super.initialize with the concrete
     * activity and parameter types.
     */
    override fun initialize(activity: BaseActivity?, paramDto: RentInquiryConfirmParamDto?) =
        throw NullPointerException()

    /**
     * Must run before loadKarte, loadRecommend or executeInquiry, because those read paramDto,
     * which super.initialize sets here.
     */
    fun init(activity: RentInquiryConfirmActivity, paramDto: RentInquiryConfirmParamDto) {
        super.initialize(activity, paramDto)
        existsInquiryHistory.value = inquiryHistoryRepository
            .getValidInquiryHistoryCodes2("040").isEmpty()
        mailMagazineChecked.value = true
        karteMailMagazineChecked.value = true
        mailMagazineEnabled.value = true

        // コンテンツロードが終わるまで非表示にする
        contentReady.value = false

        // Both loads run at once, and awaitAll waits for both. Each load resumes on failure too,
        // so contentReady becomes true even when the karte or the recommend request fails.
        launch {
            // 物件情報をもとにカルテ表示・レコメンド表示をかいしする
            listOf(
                async { loadKarte() },
                async { loadRecommend() },
            ).awaitAll()

            // コンテンツ表示をする
            contentReady.value = true

            // Set only after awaitAll returns, which makes isToCompTrackable true from this point
            // on.
            loaded = true
        }

        // The beacon key is the prefecture code taken from flowData, and it is set before any
        // beacon data is built below.
        analytics.beaconKey = flowData.prefectureCode
        val properties = paramDto.properties
        val prType = paramDto.prTypeFrom
        val hankyoType = paramDto.hankyoType
        val buttonPreset = paramDto.buttonPreset
        // Negates the LiveData, which is true when there is no history. For example, one valid
        // "040" history code gives the LiveData false and this local true.
        val existsInquiryHistory = this.existsInquiryHistory.value == false
        // 問い合わせ ページビュー
        val kissParam = KissParam().apply {
            // Adds one entry per property on the screen, pairing its property code with its kiss
            // code and keeping the order of paramDto.properties.
            addAll(properties.map { entry -> KissParam.Entry(entry.propertyCd, entry.kissCd) })
        }
        val data = analytics.buildBeaconData().apply {
            addParam(kissParam)

            // 問い合わせ履歴有無
            addParam(Param("existsInquiryHistory", existsInquiryHistory.toString()))

            // Only when the screen was reached from a SMAPIC PR is the code of the first property
            // whose source is "orig" sent. If no property has that source, nothing extra is added.
            if (prType == RentListPrType.SMAPIC) {
                // スマピックの場合、自社の物件コードを送る
                properties.find {
                    it.source == "orig"
                }?.propertyCd?.let {
                    addParam(SmapicParam(spbc = it))
                }
            }

            // Both extra parameters are added only when present, through SharedHelpers into this
            // beacon data.
            hankyoType?.let { SharedHelpers.addBeaconParam("hankyo_type", it, this) }
            buttonPreset?.let { SharedHelpers.addBeaconParam("button_preset", it, this) }
        }
        // Sent once per init call, after all parameters above have been added.
        analytics.bkRepository.trackPvBeacon(data)
    }

    /**
     * 物件IDを元にカルテ用の情報をロードします。
     */
    internal suspend fun loadKarte() = suspendCoroutine<Unit> { continuation ->
        progressLiveData.value = Event(true)
        val properties = paramDto.properties
        // Only properties whose recId is null or blank are sent to the karte. For example,
        // properties A with no recId and B with recId "x" give the list [A].
        val propertyCds = properties.filter { it.recId.isNullOrBlank() }.map { it.propertyCd }
        // Both history loads pass 1 as their argument, and the lists go straight into the karte
        // resource.
        val histories = searchHistoryRepository.loadConditionHistories(1)
        val propertyHistories = historyRepository.getHistories3(1)
        // Creating the resource starts the karte request. Its result is observed below and is
        // never returned directly.
        RentKarteRepository.KarteResource(
            karteApi = karteRepository.karteApi,
            propertyCds = ArrayList(propertyCds),
            searchHistoryList = histories,
            propertyHistoryList = propertyHistories,
        ).also { repository ->
            repository.resourceLiveData.observeForever(
                object : Observer<Resource<RentKarteRepository.KarteDto>> {
                    // Every emission hides the progress indicator and resumes the continuation.
                    // suspendCoroutine allows a single resume, so this relies on the resource
                    // emitting one final status.
                    override fun onChanged(t: Resource<RentKarteRepository.KarteDto>) {
                        t.let { karteResponseDto ->
                            progressLiveData.value = Event(false)
                            // A non-success status leaves karteLiveData untouched, so the karte
                            // view gets no data, but the suspension still ends below.
                            if (karteResponseDto.status == Resource.Status.SUCCESS) {
                                val karteChartApiRequestDto = karteResponseDto.data?.requestDto
                                val karteChartApiResponseDto = karteResponseDto.data?.responseDto
                                karteLiveData.value = KarteVariable().apply {
                                    this.data = karteChartApiResponseDto
                                    this.condition = karteChartApiRequestDto?.karteCondition
                                    this.property = karteChartApiRequestDto?.karteProperty
                                    // Copies the same filtered codes that were sent in the
                                    // request, not every property on the screen.
                                    this.propertyCds = ArrayList(propertyCds)
                                }
                            }
                            // 成功・失敗に関わらず続行する
                            continuation.resume(Unit)
                        }
                    }
                }
            )
        }
    }

    /**
     * プロパティIDを元にレコメンド結果を取得し画面に表示します。
     */
    private suspend fun loadRecommend() {
        // PR経由でなければレコメンドをロードする
        val prTypeFrom = paramDto.prTypeFrom
        // A non-null prTypeFrom means the screen was reached from a PR, so no recommend request is
        // made. This function then returns at once, and awaitAll does not wait on it.
        if (prTypeFrom != null) return

        suspendCoroutine<Unit> { continuation ->
            val properties = paramDto.properties
            // Sends every property code on the screen, whatever its recId, with the confirm screen
            // type and an empty exclusion list.
            inquiryRecommendRepository.request(
                propertyCds = ArrayList(properties.map { it.propertyCd }),
                screenType = RentRecommendInquiryRequestDto.ScreenType.CONFIRM,
                tempExclusionTargetCds = listOf(),
            ).let { repository ->
                repository.observeForever { response ->
                    if (response.status == Resource.Status.SUCCESS) run recommendResponse@{
                        // These returns leave only the labelled run block. The continuation below
                        // is still resumed when data is missing or both parts are null.
                        val (recommend, pickupItems) = response.data ?: return@recommendResponse
                        if (recommend == null && pickupItems == null) {
                            return@recommendResponse
                        }
                        val application = getApplication<Application>()
                        // The three lists take their source labels from outputType ("mylist",
                        // "hist", "rec"). The three pickups get their own source and label type,
                        // and each pickup is null when its item is absent.
                        recommendLiveData.value = RecommendSectionVariable(
                            mylist = bukkensVariables(
                                context = application,
                                dto = recommend,
                                type = RentRecommendInquiryApi.ContentsType.MYLIST,
                                outputType = "mylist",
                            ),
                            history = bukkensVariables(
                                context = application,
                                dto = recommend,
                                type = RentRecommendInquiryApi.ContentsType.HISTORY,
                                outputType = "hist",
                            ),
                            recommend = bukkensVariables(
                                context = application,
                                dto = recommend,
                                type = RentRecommendInquiryApi.ContentsType.RECOMMEND,
                                outputType = "rec",
                            ),
                            pickupRetention = pickupItems?.retentionItem?.let {
                                // Pickup variables are built without a recommend ID or beacon
                                // values, unlike the list entries made by bukkensVariables.
                                RecommendVariable(
                                    context = application,
                                    item = it,
                                    source = "retention",
                                    labelType = RentInquiryRecommendsView.RecommendVariable.LabelType.RETENTION,
                                )
                            },
                            pickupThreeVisit = pickupItems?.threeVisitItem?.let {
                                RecommendVariable(
                                    context = application,
                                    item = it,
                                    source = "three",
                                    labelType = RentInquiryRecommendsView.RecommendVariable.LabelType.THREE_VISIT,
                                )
                            },
                            pickupMylist = pickupItems?.mylistItem?.let {
                                RecommendVariable(
                                    context = application,
                                    item = it,
                                    source = "favorite",
                                    labelType = RentInquiryRecommendsView.RecommendVariable.LabelType.MYLIST,
                                )
                            },
                        )
                        // The impression beacon is considered only when the recommend part has at
                        // least one contents entry. Pickups alone never send it.
                        recommend?.let { recommendResult ->
                            if (!recommendResult.contents.isNullOrEmpty()) {
                                // Both parameters get one entry per bukken, so their entries line
                                // up one to one.
                                val paramForKiss = KissParam()
                                val paramForRecommend = RentInquiryRecommendParam().apply {
                                    recId = recommendResult.meta.recommendId
                                }
                                
                                // Contents whose bukkens list is null are dropped. For example,
                                // MYLIST with two bukkens, HISTORY with null and RECOMMEND with
                                // one give three kiss entries. Their recommend entries carry
                                // MYLIST, MYLIST and RECOMMEND raw values.
                                recommendResult.contents.map { it.bukkens to it.contentsType }
                                    .filter { it.first != null }
                                    .forEach {
                                        it.first?.forEach { bukkenDto ->
                                            paramForKiss.add(
                                                KissParam.Entry(
                                                    bukkenDto.bukkenCd,
                                                    bukkenDto.kissCd,
                                                )
                                            )
                                            // The recommend entry records only the contents type
                                            // raw value. Its second field is always null here.
                                            paramForRecommend.add(
                                                RentInquiryRecommendParam.Entry(
                                                    it.second.rawValue,
                                                    null,
                                                )
                                            )
                                        }
                                    }

                                // Skips the beacon when every contents entry had no bukkens, even
                                // though the contents list itself was non-empty.
                                if (!paramForKiss.isEmpty()) {
                                    val data = analytics.buildBeaconData().apply {
                                        params.add(paramForKiss)
                                        params.add(paramForRecommend)
                                        // Adds the meta beacon name and value as one extra
                                        // parameter, after the kiss and recommend parameters.
                                        params += Param(
                                            recommendResult.meta.beaconName,
                                            recommendResult.meta.beaconValue
                                        )
                                    }
                                    // Sent once for each successful recommend emission that passes
                                    // the checks above.
                                    analytics.bkRepository.trackEventBeacon("InquiryRecommendImpression", data)
                                }
                            }
                        }
                    }

                    // 成功・失敗に関わらず続行する
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Turns one contents type of the recommend response into display variables. The source label
     * is set by the caller, and the recommend ID and beacon values come from the response meta.
     */
    private fun bukkensVariables(
        context: Application,
        dto: RentRecommendInquiryResponseDto?,
        type: RentRecommendInquiryApi.ContentsType, outputType: String,
    ): ArrayList<RecommendVariable>? {
        // Returns null when the response or its contents are null, or when no entry matches the
        // type. Only the first matching entry is used.
        val contentsDto = dto?.contents?.find { it.contentsType == type } ?: return null
        val meta = dto.meta
        // Returns null when that entry has no bukkens list. Otherwise the list keeps the bukken
        // order, one variable per bukken.
        return contentsDto.bukkens?.mapTo(ArrayList()) {
            RecommendVariable(
                context = context,
                item = it,
                source = outputType,
                recId = meta.recommendId,
                beaconName = meta.beaconName,
                beaconValue = meta.beaconValue,
            )
        }
    }

    /**
     * 賃貸の資料請求処理を実践します。
     */
    fun executeInquiry(
        application: Application,
        requestDto: InquiryRequestDto,
        requestSeed: String?,
        purchaseKey: String?,
    ) {
        // The whole flow runs in one main-dispatcher coroutine, so LiveData values are set
        // directly.
        launch {
            // requestSeed is required here, because the non-null assertion throws when it is null.
            // The post result is a Result, and the labelled run lets each failure branch stop the
            // flow with return@api.
            inquiryRepository.post(application, requestDto, requestSeed!!).run api@{
                // Any exception ends the flow here. The user sees the network error text whatever
                // the exception type.
                exceptionOrNull()?.also { e ->
                    inquiryInProgress = false
                    progressLiveData.value = Event(false)

                    errorMessageLiveData.value = Event(
                        application
                            .resources.getString(R.string.msg_common_network_error_dialog_body)
                    )

                    // Only OtherError is reported to Crashlytics, with its error code and sub
                    // code. Other exception types show the message without a report.
                    when (e) {
                        is RentInquiryRepository.OtherError -> {
                            FirebaseCrashlytics.getInstance().apply {
                                log(
                                    "資料請求（賃貸）に失敗しました。 : " +
                                            "errorCode: ${e.errorCode} / httpStatusCode: ${e.subCode}"
                                )
                                recordException(Exception())
                            }
                        }
                    }
                    return@api
                }
                // Cannot throw at this point, because the exception case has already returned.
                val responseDto = getOrThrow()
                progressLiveData.value = Event(false)
                // Result code "9" counts as a failure even though the call succeeded. The error is
                // shown and reported, and retention, purchases, history and navigation are all
                // skipped.
                if (responseDto.result?.resultCd == "9") {
                    inquiryInProgress = false

                    errorMessageLiveData.value = Event(
                        application
                            .resources.getString(R.string.msg_common_inquiry_error_body)
                    )

                    // Logs the result code and its detail text, then records a fixed exception so
                    // that the log is sent with it.
                    FirebaseCrashlytics.getInstance().apply {
                        log(
                            "result_cd=" + responseDto.result!!.resultCd +
                                    ", result_naiyo=" + responseDto.result!!.resultNaiyo
                        )
                        recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                    }
                    return@api
                }

                // リテンション一覧から除外
                val properties = paramDto.properties
                // Inquired codes are the screen's properties followed by the flagged recommend
                // items. For example, properties [A, B] and flagged [C] give [A, B, C].
                val basePropertyCds = properties.map { it.propertyCd }
                val recommendPropertyCds =
                    recommendLiveData.value?.flagged?.map { it.propertyCd }
                        .orEmpty()
                val propertyCds = basePropertyCds + recommendPropertyCds
                // The same combined list is used for retention removal, both AppsFlyer reports and
                // the inquiry history below.
                retentionRepository.removePropertyCds(propertyCds)

                // AppsFlyerに送信
                appsFlyerRepository.logPurchase(
                    "040",
                    propertyCds,
                    APIKeyGenerateUtil.sha1Hex(purchaseKey),
                    visitType = null,
                )

                // 種目を指定してAppsFlyerに送信
                appsFlyerRepository.logPurchaseForTypes(
                    requestNo = APIKeyGenerateUtil.sha1Hex(purchaseKey),
                    types = listOf("040"),
                    propertyCds = propertyCds,
                )

                // 問い合わせ履歴に登録
                propertyCds.map { propertyCd ->
                    InquiryHistoryUtil.recordInquiryHistory(
                        getApplication<Application>(),
                        "040",
                        propertyCd,
                    )
                }

                // Registration depends on the check box value at the moment the inquiry succeeds.
                if (mailMagazineChecked.value == true) {
                    // メルマガ登録のリクエスト送信
                    val mailMagazineRequestDto = RentMailMagazineRegistrationRequestDto(
                        getApplication<Application>(),
                        paramDto.mail,
                    )
                    // Started as a separate child coroutine, so the finish events below are posted
                    // without waiting for registration. Its failures only reach Crashlytics.
                    this@RentInquiryConfirmViewModel.launch {
                        requestMailMagazineIfNeeded(mailMagazineRequestDto)
                    }
                }

                // Flagged pickups get the recId "confirmpickup", and the other flagged items keep
                // their own recId. For example, a flagged pickup C and an item D with "r1" give
                // recIds "confirmpickup" and "r1".
                val recommendProperties = recommendLiveData.value?.flagged?.map {
                    RentInquiryFinishParamDto.Property(
                        propertyCd = it.propertyCd,
                        kissCd = it.kissCd,
                        source = it.source,
                        recId = if (it.isPickup) "confirmpickup" else it.recId,
                    )
                }.orEmpty()
                val recommendVariable = recommendLiveData.value
                // Collects the codes of every pickup that was present, flagged or not, in the
                // order retention, mylist, three visit. The result is passed on as
                // displayedPickups.
                val recommendFlaggedPropertyCds = recommendVariable?.let {
                    listOfNotNull(it.pickupRetention, it.pickupMylist, it.pickupThreeVisit)
                        .map { v -> v.propertyCd }
                }.orEmpty()

                // 完了画面に渡すparamDtoを生成
                val newParamDto = RentInquiryFinishParamDto(
                    properties = properties.map {
                        // Screen properties come first with their own recId, and the flagged
                        // recommend properties are appended after them.
                        RentInquiryFinishParamDto.Property(
                            propertyCd = it.propertyCd,
                            kissCd = it.kissCd,
                            source = it.source,
                            recId = it.recId,
                        )
                    } + recommendProperties,
                    contentCd = paramDto.contentCd,
                    name = paramDto.name,
                    mail = paramDto.mail,
                    tel = paramDto.tel,
                    other = paramDto.other,
                    isRecommendInquiry = false,
                    prTypeFrom = paramDto.prTypeFrom,
                    hankyoType = paramDto.hankyoType,
                    buttonPreset = paramDto.buttonPreset,
                    displayedPickups = recommendFlaggedPropertyCds,
                )
                // Posted before doneLiveData, so an observer of doneLiveData can rely on
                // finishLiveData already holding the finish parameters.
                finishLiveData.value = Event(newParamDto)
                doneLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * Registers the mail magazine and only reports problems. Nothing is returned to the screen, so
     * a failed registration never blocks the inquiry.
     */
    private suspend fun requestMailMagazineIfNeeded(requestDto: RentMailMagazineRegistrationRequestDto) {
        // exceptionOrNull()?.also yields the exception itself, so the ?: run branch runs only when
        // the call succeeded.
        mailMagazineRegistrationRepository.post(requestDto).run {
            exceptionOrNull()?.also {
                // Only OtherError is reported, with its code and sub code. Other exception types
                // are ignored.
                when (it) {
                    is RentMailMagazineRegistrationRepository.OtherError -> {
                        FirebaseCrashlytics.getInstance().apply {
                            log(
                                "SUUMOお役立ちメール（賃貸）の登録に失敗しました。 : " +
                                        "errorCode: ${it.code} / httpStatusCode:  ${it.subCode}"
                            )
                            recordException(Exception())
                        }
                    }
                }
            } ?: run {
                // A successful Result holding a null response ends the function without a report.
                val response = getOrNull() ?: return@run
                // An error value of "exist" is not reported. Every other value, null included, is
                // logged with its description and a recorded exception.
                if (response.error != "exist") {
                    FirebaseCrashlytics.getInstance().apply {
                        log(
                            "SUUMOお役立ちメール（賃貸）の登録に失敗しました。 : " +
                                    "エラータイプ = ${response.error} / エラー詳細 = ${response.errorDescription}"
                        )
                        recordException(Exception())
                    }
                }
            }
        }
    }
}
