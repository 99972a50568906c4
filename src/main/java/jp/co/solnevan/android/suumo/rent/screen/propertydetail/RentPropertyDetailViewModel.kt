/*
 * Drives the rent property detail screen by loading one property, keeping it in `property`, and
 * turning user actions into parameter objects posted to LiveData fields that the screen observes.
 * `load` must run first: on the first initialization it requests the property from
 * RentPropertyRepository, stores the result, and then asks RentInquiryCountRepository for a count
 * that can raise inquiryCountLiveData. Most action methods (inquiry, movie, shop detail, map,
 * visit, tel, mylist) read the stored property and return early while it is still null. Each then
 * builds a DTO and, for navigation, a BeaconFlowData carrying a KissParam built from bukkenCd and
 * kissCd. State shared across these methods includes paramDto, currentSection, isTelAvailable and
 * jukoHankyoCount, and analytics events go out through the injected analytics object and its
 * bkRepository.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.movie.data.RentMovieParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.constant.RentPropertyDetailTelButtonType
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.AdvanceInquirySectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.FooterSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.InquiryButtonsSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.LinkSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MovieSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistToggleVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.PanoramaSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RecommendSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailInviewedSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentPropertyDetailVariables
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopAppealSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopButtonSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.SummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.VisitButtonSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailOpenedSectionsRepository
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInquiryBalloonButtonView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertymap.data.RentPropertyMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.CalsaDexParamDto
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyShopInfoSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection
import jp.co.solnevan.android.suumo.rent.util.RentUtil
import kotlinx.coroutines.launch

/**
 * The constructor receives every repository the screen uses. Those declared with val are readable
 * by the activity and its helpers, while the others stay private or, like
 * inquiryHistoryRepository, are plain constructor parameters that are not stored as properties.
 */
@OpenForTesting
open class RentPropertyDetailViewModel constructor(
    application: Application,
    private val propertyRepository: RentPropertyRepository,
    val recommendRepository: RentDetailRecommendRepository,
    val inquiryRetentionRepository: RentInquiryRetentionRepository,
    inquiryHistoryRepository: InquiryHistoryRepository,
    val mylistRepository: MylistRepository,
    val historyRepository: HistoryRepository,
    private val browsedRepository: BrowsedRepository,
    private val inquiryCountRepository: RentInquiryCountRepository,
    val openedSectionsRepository: RentDetailOpenedSectionsRepository,
    val preferenceConfig: PreferenceConfig,
    private val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentPropertyDetailAnalytics
) : BaseViewModel<RentDetailParamDto>(application) {

    /**
     * Each of these fields holds a section state object whose type is given by its generic
     * parameter, so wire observers by that type.
     */
    val propertyLiveData = MutableLiveData<TopSectionVariable>()
    val detailLiveData = MutableLiveData<SummarySectionVariable>()
    val summaryLiveData = MutableLiveData<RentPropertyFeatureSection>()
    val hankyoLiveData = MutableLiveData<RentPropertyBasicSection>()
    val featureLiveData = MutableLiveData<MovieSectionVariable>()
    val surroundingLiveData = MutableLiveData<PanoramaSectionVariable>()
    val basicLiveData = MutableLiveData<RentPropertySurroundingSection>()
    val loadingLiveData = MutableLiveData<RentPropertyDescriptionSection>()
    val errorLiveData = MutableLiveData<ShopAppealSectionVariable>()
    val visitLiveData = MutableLiveData<RentPropertyShopInfoSection>()
    val mapLiveData = MutableLiveData<LinkSectionVariable>()
    val shopLiveData = MutableLiveData<RecommendSectionVariable>()
    val shopListLiveData = MutableLiveData<RentPropertyDetailPropertySummaryView.PropertyVariable>()
    val movieLiveData = MutableLiveData<AdvanceInquirySectionsVariable>()
    val inquiryLiveData = MutableLiveData<InquiryButtonsSectionsVariable>()
    val mylistLiveData = MutableLiveData<VisitButtonSectionVariable>()
    val mylistToastLiveData = MutableLiveData<ShopButtonSectionsVariable>()
    val balloonLiveData = MutableLiveData<FooterSectionVariable>()

    /**
     * Of the Event-wrapped fields, these methods set snackbarLiveData in load, mylistStateLiveData
     * and mylistRemovedLiveData in toggleMylist, telDialogEvent in onTelClicked and
     * inquiryCountLiveData after the count lookup.
     */
    val favoriteLiveData = MutableLiveData<Boolean>()
    val mylistStateLiveData = MutableLiveData<Event<String>>()
    val mylistRemovedLiveData = MutableLiveData<Event<Unit>>()
    val snackbarLiveData = MutableLiveData<Event<Boolean>>()
    val navigationLiveData = MutableLiveData<TransitionData<*>>()
    val shareLiveData = MutableLiveData<Event<Any>>()
    val telDialogEvent = MutableLiveData<Event<Pair<RentTelDialogParamDto, String>>>()
    val dialogLiveData = MutableLiveData<Event<RentInquirySuggestDialogFragment.PropertyInfo>>()
    val loadedLiveData = MutableLiveData<Boolean>()
    val sectionOpenLiveData = MutableLiveData<Boolean>()
    val photoLiveData = MutableLiveData<Event<Int>>()
    val photoEvent = MutableLiveData<Set<RentDetailTogglableSection>>()
    val floorPlanLiveData = MutableLiveData<Event<Unit>>()
    val mylistToggleLiveData = MutableLiveData<MylistToggleVariable>()
    val mylistButtonLiveData = MutableLiveData<MylistButtonVariable>()
    val mylistRegisteredLiveData = MutableLiveData<Boolean>()
    val inquiryCountLiveData = MutableLiveData<Event<Unit>>()
    val balloonTextLiaveData = MutableLiveData<RentInquiryBalloonButtonView.InquiryBalloonButtonVariable>()
    val toastLiveData = MutableLiveData<RentPropertyDetailVariables.InquiryCountAppealVariable>()
    /**
     * openInquiry sets inquiryNavLiveData and openVisit sets visitNavLiveData, each with a
     * TransitionData pairing the parameter DTO with beacon flow data.
     */
    val inquiryNavLiveData = MutableLiveData<TransitionData<RentInquiryInputParamDto>>()
    val inquiryInputLiveData = MutableLiveData<TransitionData<*>>()
    val visitNavLiveData = MutableLiveData<TransitionData<RentVisitParamDto>>()
    val errorDialogLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Navigation targets set here: openMap sets mapNavLiveData, openShopList sets
     * shopListNavLiveData, openShopDetail sets shopNavLiveData and openMovie sets
     * movieNavLiveData.
     */
    val sectionStateLiveData = MutableLiveData<TransitionData<*>>()
    val mapNavLiveData = MutableLiveData<TransitionData<RentPropertyMapParamDto>>()
    val reviewLiveData = MutableLiveData<TransitionData<*>>()
    val shopListNavLiveData = MutableLiveData<TransitionData<RentShopListParamDto>>()
    val shopNavLiveData = MutableLiveData<TransitionData<CalsaDexParamDto>>()
    val movieNavLiveData = MutableLiveData<TransitionData<RentMovieParamDto>>()
    val shareNavLiveData = MutableLiveData<TransitionData<*>>()
    val browseLiveData = MutableLiveData<TransitionData<*>>()
    val historyLiveData = MutableLiveData<String>()
    val scrollLiveData = MutableLiveData<Pair<String, String>>()
    val refreshLiveData = MutableLiveData<Event<Unit>>()

    var isFirstView = true

    /**
     * Shared factory for the BeaconFlowData used by openInquiry and openVisit. It is a separate
     * open class so that it can be replaced as a unit.
     */
    val transitionCreator = TransitionCreator(application)

    var inquiryCountLeft: Int = 0
    /**
     * When true, openInquiry attaches a tel suggestion built from the property to the inquiry
     * input. When false, it passes null. openVisit and onTelClicked do not check it.
     */
    var isTelAvailable: Boolean = false
    /**
     * Filled by the count lookup in load and left at 0 when the lookup returns nothing or no entry
     * matches. updateInquiryBalloon reads it both to pick the subtitle and to format the people
     * count.
     */
    var jukoHankyoCount: Int = 0
    /**
     * Starts at FIRSTVIEW. Its logParam is sent with every hankyo log from openInquiry, so the
     * screen must update it as the user scrolls for those logs to name the right section.
     */
    var currentSection: RentDetailInviewedSection = RentDetailInviewedSection.FIRSTVIEW
    var openedSections: Set<RentDetailTogglableSection> = emptySet()

    /**
     * Stays null until an emission from the property request carries data. Every guard of the form
     * `property ?: return` depends on this, so actions do nothing before the first successful
     * load.
     */
    var property: RentPropertyRepository.Property? = null

    var isLoaded = false

    var isFirstLoad = false
    var isMylistPending = false
    var recommendDetail: RentRecommendDetailResponseDto? = null

    /**
     * Calling initialize directly always throws. The screen enters through load, which calls
     * super.initialize itself.
     */
    override fun initialize(activity: BaseActivity?, dto: RentDetailParamDto?) {
        throw NullPointerException()
    }

    /**
     * Picks the base URL from a string resource according to type. It then appends bs, bukken,
     * kaisha and url as query parameters in that order. For example, with kaishaNm null and the
     * other fields set, the result carries only bs, bukken and url.
     */
    fun createCustomerContactUrl(property: PropertyListDetailResponseDto, type: CustomerContactType): String {
        val url = when (type) {
            CustomerContactType.MISTAKE -> getViewModelString(R.string.customer_mistake_url)
            CustomerContactType.CONTRACTED -> getViewModelString(R.string.customer_contracted_url)
        }
        // 値が空の項目はクエリに含めない
        val queries = listOf(
            "bs" to "040",
            "bukken" to property.chintaiBukkenNm,
            "kaisha" to property.kaishaNm,
            "url" to property.smpLink
        ).filter { !it.second.isNullOrBlank() }
        // Uri.Builder keeps any query already in the resource URL and encodes each appended key
        // and value, so names containing spaces or non-ASCII characters arrive percent-encoded.
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in queries) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    /**
     * The code below depends on initCount from BaseViewModel, so super.initialize has to run
     * before the check. When initCount is anything other than 1, the call issues no request and
     * leaves the current state as it is.
     */
    fun load(activity: RentPropertyDetailActivity, dto: RentDetailParamDto?) {
        super.initialize(activity, dto)
        // 初回表示のみ
        if (initCount == 1) {
            // A null dto leaves paramDto as BaseViewModel holds it, and the request below reads
            // paramDto, not dto.
            dto?.let { paramDto = it }

            // These three values are set before the request is issued, so observers see them even
            // if loading never produces data.
            snackbarLiveData.value = Event(true)
            loadedLiveData.value = true
            favoriteLiveData.value = true

            // The request asks for exactly one property code with fixed values for type, photo,
            // gik and page. nayoseKbn is "3" when paramDto.isJukoTop is true and "0" otherwise.
            val propertyRequest = PropertyListRequestDto()
            propertyRequest.type.add("040")
            propertyRequest.propertyCd = arrayListOf(paramDto.propertyCd)
            propertyRequest.photo = "2"
            propertyRequest.gik = "1"
            propertyRequest.page = "1"
            propertyRequest.nayoseKbn = if (paramDto.isJukoTop) "3" else "0"
            // Every emission, including ones without data, is first passed to
            // RentPropertyDetailLoadHandler with 0. Only emissions that carry data go on to
            // replace property and start a count lookup, so repeated data emissions repeat the
            // lookup.
            propertyRepository.getProperty(propertyRequest).observeForever { loaded ->
                RentPropertyDetailLoadHandler(this, 0).invoke(loaded)
                // A null emission or a null data field returns after the handler has run, leaving
                // any earlier property in place.
                val p = loaded?.data ?: return@observeForever
                property = p
                viewModelScope.launch {
                    // The count is requested for the single loaded code, and a null response ends
                    // the coroutine with jukoHankyoCount unchanged.
                    val response = inquiryCountRepository.getInquiryCount(listOf(p.basic.bukkenCd))
                        ?: return@launch
                    // The entry is matched by bukkenCd, not by position. A missing entry or a null
                    // jukoHankyoCnt gives 0 and sends no event, while a value of 3, for example,
                    // sets jukoHankyoCount to 3 and posts one Event.
                    val result = response.resultList.firstOrNull { it.bukkenCd == p.basic.bukkenCd }
                    jukoHankyoCount = result?.jukoHankyoCnt ?: 0
                    if (jukoHankyoCount > 0) {
                        inquiryCountLiveData.value = Event(Unit)
                    }
                }
            }
        }
    }

    /**
     * Maps the section tag and contentKey to a hankyo type label, then forwards contentKey
     * unchanged as the inquiry type. Unknown tags give an empty label. Unknown keys give an empty
     * label for the summary tag but a section default for the others. For example, tag
     * "tagFeatureUnderInquiry" with key "402" logs "hankyo_room_setsubi", and openInquiry then
     * maps type "402" to feature "02" with the availability label.
     */
    fun logInquiryFeature(tag: String, contentKey: String) {
        openInquiry(
            hankyoType = when (tag) {
                "tagSummaryUnderInquiry" -> when (contentKey) {
                    "01" -> "hankyo_summary_kushitsu"
                    "02" -> "hankyo_summary_kuwashiku"
                    "03" -> "hankyo_summary_kengaku"
                    "102" -> "hankyo_summary_shokihiyo"
                    "402" -> "hankyo_in_summary_nyukyokano"
                    "502" -> "hankyo_summary_sodan"
                    else -> ""
                }
                "tagFeatureUnderInquiry" -> when (contentKey) {
                    "01" -> "hankyo_room_kushitsu"
                    "02" -> "hankyo_room_kuwashiku"
                    "03" -> "hankyo_room_kengaku"
                    "502" -> "hankyo_room_sodan"
                    "602" -> "hankyo_room_nitabukken"
                    else -> "hankyo_room_setsubi"
                }
                "tagSurroundingUnderInquiry" -> when (contentKey) {
                    "01" -> "hankyo_around_kushitsu"
                    "02" -> "hankyo_around_kuwashiku"
                    "03" -> "hankyo_around_kengaku"
                    "502" -> "hankyo_around_sodan"
                    "602" -> "hankyo_around_nitabukken"
                    else -> "hankyo_around_kankyo"
                }
                "tagBasicUnderInquiry" -> when (contentKey) {
                    "01" -> "hankyo_basic_kushitsu"
                    "02" -> "hankyo_basic_kuwashiku"
                    "03" -> "hankyo_basic_kengaku"
                    "502" -> "hankyo_basic_sodan"
                    else -> "hankyo_basic_setsubi"
                }
                else -> ""
            },
            type = contentKey
        )
    }

    /**
     * Returns before logging when no property is loaded. Otherwise it sends the hankyo log with
     * currentSection.logParam and inquiryCount, then builds the inquiry input and posts it to
     * inquiryNavLiveData.
     */
    fun openInquiry(
        hankyoType: String,
        type: String? = null,
        inquiryCount: Int? = null
    ) {
        val p = property ?: return
        analytics.sendHankyoLog(hankyoType, currentSection.logParam, inquiryCount)
        val inquiryParam = paramDto
        // Splits type into the content key and an optional request label. "001" becomes "01" with
        // no label. The listed x02 codes become "02" with a string resource label. Any other value
        // passes through unchanged, and null becomes an empty string. For example, "01" from
        // logInquiryFeature reaches the else branch and stays "01".
        val (inquiryFeature, balloonLabel) = when (type) {
            "001" -> "01" to null
            "102" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_add_inquiry_initial_cost)
            "202" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_add_inquiry_more_info)
            "302" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_add_inquiry_surroundings)
            "402" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_inquiry_available)
            "502" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_inquiry_consultation)
            "602" -> "02" to getViewModelString(R.string.label_activityx_rentpropertydetail_inquiry_resemble)
            else -> (type ?: "") to null
        }
        // jukoTopPropertyCds repeats the property code only when paramDto.isJukoTop is true.
        // buttonPreset is inquiryCount as text, or null when no count is given. The property
        // summary is a one-item list copied field by field from p.basic.
        val inquiryInput = RentInquiryInputParamDto(
            propertyCds = listOf(p.basic.bukkenCd),
            jukoTopPropertyCds =
                if (inquiryParam.isJukoTop)
                    listOf(p.basic.bukkenCd)
                else
                    emptyList(),
            telSuggestInfo =
                if (isTelAvailable)
                    RentTelDialogParamDto.fromDetail(p.basic, p.detail)
                else
                    null,
            prTypeFrom = inquiryParam.prTypeFrom,
            contentKey = inquiryFeature,
            otherRequest = balloonLabel,
            hankyoType = hankyoType,
            buttonPreset = inquiryCount?.toString(),
            property = RentPropertyListInquiryInputResponseDto(
                listOf(
                    RentPropertyListInquiryInputResponseDto.Item(
                        bukkenCd = p.basic.bukkenCd,
                        kanigazo = p.basic.kanigazo,
                        getsugaku = p.basic.getsugaku,
                        kanrihi = p.basic.kanrihi,
                        todofuken = p.basic.todofuken,
                        shigunku = p.basic.shigunku,
                        choson = p.basic.choson,
                        kaishaNm = p.basic.kaishaNm,
                        madoCd = p.basic.madoCd,
                        kaishaCd = p.basic.kaishaCd,
                        shikugunKukuri1Cd = p.basic.shikugunKukuri1Cd,
                        shikugunKukuri3Cd = p.basic.shikugunKukuri3Cd,
                        ekiCd1 = p.basic.ekiCd1,
                        kanigazoB = p.basic.kanigazoB,
                        madorigazoB = p.basic.madorigazoB,
                        chintaiBukkenNm = p.basic.chintaiBukkenNm,
                        kotsu = p.basic.kotsu,
                        shikikin = p.basic.shikikin,
                        reikin = p.basic.reikin,
                        madori = p.basic.madori,
                        menseki = p.basic.menseki,
                        kaisoDisp = p.basic.kaisoDisp,
                        chikugonensuDisp = p.basic.chikugoNensu
                    )
                )
            )
        )
        // The flow data carries only bukkenCd and kissCd, and the same values are used for
        // openVisit.
        val beaconData = transitionCreator.createFlowData(p)
        val transitionData = TransitionData(inquiryInput, beaconData)
        inquiryNavLiveData.value = transitionData
    }

    /**
     * Navigation needs both a loaded property and a non-null dogaUrl. Either one missing makes the
     * tap do nothing.
     */
    fun openMovie() {
        // 物件 null の場合は画面遷移させない
        val p = property ?: return
        val movieUrl = p.basic.dogaUrl ?: return
        val inquiryParam = paramDto
        // fromSmapic is true only when the screen was opened with prTypeFrom equal to
        // RentListPrType.SMAPIC.
        val movieParam = RentMovieParamDto(
            propertyCd = p.basic.bukkenCd,
            url = movieUrl,
            fromSmapic = inquiryParam.prTypeFrom == RentListPrType.SMAPIC,
            isJukoTop = inquiryParam.isJukoTop
        )
        // Builds the same KissParam that TransitionCreator.createFlowData would, but inline.
        val beaconData = BeaconFlowData()
        beaconData.kissParam = KissParam(p.basic.bukkenCd, p.basic.kissCd)
        movieNavLiveData.value = TransitionData(movieParam, beaconData)
    }

    fun openShopDetail() {
        // 物件 null の場合は画面遷移させない
        val p = property ?: return
        // When detail is null, error throws IllegalStateException. The message states that the
        // shop detail button is hidden in that case, so this method must only be reachable from
        // that button.
        val b = p.detail ?: error("詳細情報が null となる場合は、店舗詳細ボタンはトルツメされているのでここが走ることはありません。")
        val inquiryParam = paramDto
        // propertyThumbnailUrl takes the first of kanigazoB and madorigazoB that is not null or
        // blank, and is null when both are. The tel dialog parameters are built from basic and the
        // non-null detail.
        val shopParam = CalsaDexParamDto(
            propertyCd = p.basic.bukkenCd,
            kissCd = p.basic.kissCd,
            companyName = p.basic.kaishaNm,
            companyAddress = p.basic.kaishaJusho,
            licenseNumber = p.basic.menkyobango,
            tradingAspect = p.basic.torihikitaiyo,
            telNumber = b.toiawaseTel,
            telKbn = b.telYusenKbn,
            businessHours = b.eigyoJikan,
            regularHoliday = b.toiawaseTeikyubi,
            shopAddress = b.tenpoJusho,
            companyResponseDto = p.companyItem,
            prTypeFrom = inquiryParam.prTypeFrom,
            fromJukoTop = inquiryParam.isJukoTop,
            propertyThumbnailUrl = listOf(p.basic.kanigazoB, p.basic.madorigazoB).find { !it.isNullOrBlank() },
            propertyRent = p.basic.getsugaku,
            propertyExpense = p.basic.kanrihi,
            propertyAddress = b.jushoTotalDisp,
            detailLoopCount = inquiryParam.detailLoopCount,
            telDialogParamDto = RentTelDialogParamDto.fromDetail(p.basic, b)
        )
        val beaconData = BeaconFlowData()
        beaconData.kissParam = KissParam(p.basic.bukkenCd, p.basic.kissCd)
        shopNavLiveData.value = TransitionData(shopParam, beaconData)
    }

    /**
     * Needs only paramDto, not the loaded property, so it works before loading finishes. It also
     * posts TransitionData without beacon flow data.
     */
    fun openShopList() {
        val shopListParam = RentShopListParamDto(
            paramDto.propertyCd,
            paramDto.detailLoopCount
        )
        shopListNavLiveData.value = TransitionData(shopListParam)
    }

    fun openMap() {
        // 物件 null の場合は画面遷移させない
        val p = property ?: return
        // The property code comes from the screen parameters rather than from p.basic.bukkenCd,
        // while the kiss parameter below uses p.basic.
        val propertyD = paramDto.propertyCd
        val basic = p.basic
        val propertyKiss = basic.kissCd
        val propertyName = orDash(basic.chintaiBukkenNm)
        // A property without detail still opens the map, but with an empty address.
        val address = p.detail?.jushoTotalDisp.orEmpty()
        val lat = basic.lt
        val lon = basic.lg
        val isJukoTop = paramDto.isJukoTop
        val type = paramDto.prTypeFrom
        val mapParam = RentPropertyMapParamDto(
            propertyCd = propertyD,
            kissCd = propertyKiss,
            address = address,
            propertyName = propertyName,
            latitude = lat,
            longitude = lon,
            fromJukoTop = isJukoTop,
            prTypeFrom = type
        )
        val data = BeaconFlowData()
        data.kissParam = KissParam(p.basic.bukkenCd, p.basic.kissCd)
        mapNavLiveData.value = TransitionData(mapParam, data)
    }

    /**
     * Returns silently in three cases: no property is loaded, RentTelDialogParamDto.fromDetail
     * returns null, or no RentPropertyDetailTelButtonType has the given tag. Only a fully resolved
     * button is logged and shown.
     */
    fun onTelClicked(tag: String) {
        val p = property ?: return
        val telDialogParam = RentTelDialogParamDto.fromDetail(p.basic, p.detail) ?: return
        val type = RentPropertyDetailTelButtonType.entries.find { it.tag == tag } ?: return
        val telLogLabel = type.telHankyoType

        // The beacon built with 1 gets the button's telHankyoType under the hankyo_type key. It is
        // sent to BEACON_KINESIS under the event name "Tel" before the dialog event is posted.
        val bData = RentPropertyDetailAnalytics.buildBeacon(analytics, 1)
        bData.params.add(Param(BEACON_KIND_HANKYO_TYPE, telLogLabel))
        analytics.bkRepository.trackEvent("Tel", bData, BkRepository.Target.BEACON_KINESIS)
        telDialogEvent.value = Event(telDialogParam to type.tag)
    }

    fun openVisit() {
        // 物件 null の場合は画面遷移させない
        val p = property ?: return
        // 引数生成
        val visitParamDto = RentVisitParamDto().apply {
            // jukoTopPropertyCd is assigned only for juko top screens and otherwise keeps the
            // RentVisitParamDto default. telSuggestInfo is always built here, without checking
            // isTelAvailable.
            srcDisp = 1
            propertyCd = p.basic.bukkenCd
            if (paramDto.isJukoTop) jukoTopPropertyCd = p.basic.bukkenCd
            telSuggestInfo = RentTelDialogParamDto.fromDetail(p.basic, p.detail)
            prTypeFrom = paramDto.prTypeFrom
        }
        // ログ用引数生成
        val beaconFlowData = transitionCreator.createFlowData(p)
        // 画面遷移
        visitNavLiveData.value = TransitionData(visitParamDto, beaconFlowData)
    }

    /**
     * Does nothing unless mylistRepository.isActionAllowed() is true and a property is loaded. The
     * branch depends on the integer returned by addChintaiDetail, and values other than 0, 1 and 2
     * produce no effect at all.
     */
    fun toggleMylist(mylistType: String) {
        if (mylistRepository.isActionAllowed()) {
            val basic = property?.basic ?: return
            val result = mylistRepository.addChintaiDetail(basic)
            var showMylistSuccessDialog = false
            when (result) {
                // On 0, the add is logged with beacon kind 1 and the mylist type, reported to
                // AppsFlyer, the toggle is animated on and the success message is scheduled below.
                0 -> {
                    val bData = RentPropertyDetailAnalytics.buildBeacon(analytics, 1)
                    bData.params.add(Param(BEACON_KIND_MYLIST_TYPE, mylistType))
                    analytics.bkRepository.trackEventBeacon("AddMylist", bData)
                    appsFlyerRepository.logAddToWishlist("040", basic)
                    mylistToggleLiveData.value = MylistToggleVariable(isMylist = true, withAnimation = true)
                    showMylistSuccessDialog = true
                }
                // On 1, removeChintai is called with the property code. The removal is then logged
                // with beacon kind 2, the mylist type and analytics.kissBukkenCd, the toggle is
                // animated off and the delete message is posted.
                1 -> {
                    val bukkenCd = basic.bukkenCd
                    mylistRepository.removeChintai(bukkenCd)
                    val bData = RentPropertyDetailAnalytics.buildBeacon(analytics, 2)
                    bData.params.add(Param(BEACON_KIND_MYLIST_TYPE, mylistType))
                    bData.params.add(Param(BEACON_KIND_BC, analytics.kissBukkenCd))
                    analytics.bkRepository.trackEventBeacon("RemoveMylist", bData)
                    mylistToggleLiveData.value = MylistToggleVariable(isMylist = false, withAnimation = true)
                    mylistStateLiveData.value =
                            Event(getViewModelString(R.string.msg_common_mylist_delete_registered_dialog_body))
                }
                // On 2, only the removed event is posted, with no logging and no toggle change.
                2 -> {
                    mylistRemovedLiveData.value = Event(Unit)
                }
            }
            // After the success message, mylistRegisteredLiveData becomes true 2200 ms later on
            // the main looper, but only when its current value is exactly false. A null value does
            // not schedule anything.
            if (showMylistSuccessDialog) {
                val label = getViewModelString(R.string.msg_common_mylist_success_dialog_body)
                mylistStateLiveData.value = Event(label)
                if (mylistRegisteredLiveData.value == false) {
                    Handler(Looper.getMainLooper()).postDelayed({ mylistRegisteredLiveData.value = true }, 2200L)
                }
            }
        }
    }

    /**
     * Rebuilds the mylist button for the loaded property. Nothing happens before the first load.
     */
    fun updateMylistButton(isMylist: Boolean) {
        val p = property ?: return
        mylistButtonLiveData.value = MylistButtonVariable.create(getApplication(), isMylist, p.basic)
    }

    /**
     * Chooses the balloon subtitle from inquiryState. States 0 and any unknown value use remain2,
     * and 1 uses remain1. State 2 uses noinput only when jukoHankyoCount is above 0 and otherwise
     * leaves subTitle null.
     */
    fun updateInquiryBalloon(inquiryState: Int) {
        val mainRes = when (inquiryState) {
            0 -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2
            1 -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain1
            2 -> if (jukoHankyoCount > 0) R.string.label_uix_rentinquiryballoonbuttonview_subtitle_noinput else null
            else -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2
        }
        // When RentUtil.formatPeopleCount returns text, it fills the inquiry count template.
        // Otherwise the appeal is the noinput text for state 2 and the 1minutes text for any other
        // state.
        val peopleCount = RentUtil.formatPeopleCount(jukoHankyoCount)
        val sub = if (peopleCount != null) {
            getViewModelString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_inquirycount)
                .format(peopleCount)
        } else {
            if (inquiryState == 2) {
                getViewModelString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_noinput)
            } else {
                getViewModelString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes)
            }
        }
        balloonTextLiaveData.value = RentInquiryBalloonButtonView.InquiryBalloonButtonVariable(
            subTitle = mainRes?.let { getViewModelString(it) },
            appeal = sub
        )
    }

    /**
     * Open for testing. It keeps the Application, but createFlowData uses only the property it is
     * given.
     */
    @OpenForTesting
    open class TransitionCreator constructor(
        val context: Application
    ) {
        /**
         * Returns a new BeaconFlowData whose kissParam pairs the property's bukkenCd with its
         * kissCd.
         */
        fun createFlowData(property: RentPropertyRepository.Property) = BeaconFlowData().apply {
            this.kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
        }
    }

    /**
     * Selects which base URL string resource createCustomerContactUrl starts from.
     */
    enum class CustomerContactType {
        MISTAKE,
        CONTRACTED
    }

    /**
     * Parameter keys added to beacon params: bc for the removal log, mylist_type for both mylist
     * logs and hankyo_type for the tel log.
     */
    companion object {
        private const val BEACON_KIND_BC: String = "bc"
        private const val BEACON_KIND_MYLIST_TYPE: String = "mylist_type"
        private const val BEACON_KIND_HANKYO_TYPE: String = "hankyo_type"
    }
}
