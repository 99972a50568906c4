/*
 * Holds the state and navigation logic for a rental property detail screen. start loads the
 * property once through RentPropertyRepository and caches it in property. Most action methods then
 * read that cached property and return silently while it is still null. Each user action (inquiry,
 * visit, movie, map, shop detail, shop list, phone call, mylist toggle) builds a parameter DTO,
 * plus beacon flow data where needed, and posts it on its own LiveData for the Activity to
 * observe. Call order matters: start must run first, because it sets property and this.param,
 * which the other methods read through requireParam.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.rentmovie.data.RentMovieParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.constant.RentPropertyDetailTelButtonType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.MylistToggleVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.RentDetailInviewedSection
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.repository.RentDetailOpenedSectionsRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.repository.RentDetailRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentInquiryBalloonButtonView
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertymap.data.RentPropertyMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.calsadex.data.CalsaDexParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentshoplist.data.RentShopListParamDto
import jp.co.solnevan.android.suumo.rent.util.RentUtil

/**
 * 賃貸物件詳細ViewModelクラス。
 */
@OpenForTesting
open class RentPropertyDetailViewModel(
    application: Application,
    val rentPropertyRepository: RentPropertyRepository,
    val recommendRepository: RentDetailRecommendRepository,
    val inquiryRetentionRepository: RentInquiryRetentionRepository,
    inquiryHistoryRepository: InquiryHistoryRepository,
    val mylistRepository: MylistRepository,
    val historyRepository: HistoryRepository,
    val browsedRepository: BrowsedRepository,
    val inquiryCountRepository: RentInquiryCountRepository,
    val openedSectionsRepository: RentDetailOpenedSectionsRepository,
    val preferenceConfig: PreferenceConfig,
    val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentPropertyDetailAnalytics,
) : BaseViewModel<RentDetailParamDto>(application) {

    /**
     * Remaining inquiry count; updateInquiryBalloon reads it both to choose the subtitle and to
     * build the balloon text.
     */
    var remainingInquiryCount = 0
    var isRecommendLoaded = false
    var recommendDetail: RentRecommendDetailResponseDto? = null
    /**
     * Set only when a load result carries a property, and never cleared afterwards. It is null
     * until the first successful load, so the action methods that guard on it do nothing before
     * then.
     */
    var property: RentPropertyRepository.Property? = null
    var isInquiryCompleted = false
    var isVisitCompleted = false
    var sectionIndex = 0
    /**
     * When true, startInquiry attaches phone-suggestion info to the inquiry parameter, provided
     * the property has detail data.
     */
    var telSuggestEnabled = false

    val propertyName = MutableLiveData<String>()
    val loanText = MutableLiveData<String>()
    val paymentExample = MutableLiveData<String>()
    val loanNote = MutableLiveData<String>()
    val campaignText = MutableLiveData<String?>()
    val campaignSubText = MutableLiveData<String?>()
    val totalRent = MutableLiveData<String>()
    val prVisible = MutableLiveData<Boolean>()
    val headerTitle = MutableLiveData<String>()
    val campaignLabels = MutableLiveData<Pair<String, String>?>()
    val access = MutableLiveData<String>()
    val rent = MutableLiveData<String>()
    val catchCopies = MutableLiveData<List<String>>()
    val rentImageUrl = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val initialCostImageUrl = MutableLiveData<String?>()
    val floorPlanImageUrl = MutableLiveData<String?>()
    val noPropertyVisible = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    /**
     * Event wrappers like this one carry one-shot signals, such as a toast or a dialog, that the
     * observer consumes once.
     */
    val mylistMessageEvent = MutableLiveData<Event<String>>() // マイリストメッセージ
    val mylistLimitEvent = MutableLiveData<Event<Unit>>() // マイリスト上限
    val loadingEvent = MutableLiveData<Event<Boolean>>() // ローディング用
    val skeletonVisible = MutableLiveData<Boolean>()
    val latestInteraction = MutableLiveData<String?>()
    val telDialogEvent = MutableLiveData<Event<RentTelDialogFragment.TelInfoX>>()
    val prNoticeVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val telLabel = MutableLiveData<String?>()
    val scheduleLabel = MutableLiveData<String?>()
    val inquiryLabel = MutableLiveData<String?>()
    /**
     * Set by toggleMylist to MylistToggleVariable(true, true) after an add and (false, true) after
     * a removal.
     */
    val mylistToggleState = MutableLiveData<MylistToggleVariable?>()
    /**
     * toggleMylist starts the tutorial's delayed reveal only when this holds exactly false; null
     * or true skips it.
     */
    val mylistTutorialShown = MutableLiveData<Boolean>()
    val shopMapLabel = MutableLiveData<String?>()
    val inquiryBalloonVariable = MutableLiveData<RentInquiryBalloonButtonView.InquiryBalloonButtonVariable?>()
    val inquiryCompleteEnabled = MutableLiveData<Boolean>()
    /**
     * Each transition LiveData holds a TransitionData that pairs the next screen's parameter with
     * optional beacon flow data.
     */
    val inquiryTransition = MutableLiveData<TransitionData<RentInquiryInputParamDto?>?>()
    val visitCompleteEnabled = MutableLiveData<Boolean?>()
    val visitTransition = MutableLiveData<TransitionData<RentVisitParamDto?>?>()
    val existInquiryLabel = MutableLiveData<String?>()
    val visitLabel = MutableLiveData<String?>()
    val propertyMapTransition = MutableLiveData<TransitionData<RentPropertyMapParamDto?>?>()
    val visitCompletedLabel = MutableLiveData<String?>()
    val shopListTransition = MutableLiveData<TransitionData<RentShopListParamDto?>?>()
    val shopDetailTransition = MutableLiveData<TransitionData<CalsaDexParamDto?>?>()
    val movieTransition = MutableLiveData<TransitionData<RentMovieParamDto?>?>()
    val movieLabel = MutableLiveData<String?>()
    val mapLabel = MutableLiveData<String?>()
    val nearbyShopLabel = MutableLiveData<String?>()
    val thumbnailVisible = MutableLiveData<Boolean>()
    val thumbnailScrollEnabled = MutableLiveData<Boolean>()

    /**
     * Cleared once the first load result arrives, whether or not that result contained a property.
     */
    var isFirstLoad = true
    val transitionCreator = TransitionCreator(application)
    /**
     * Its logParam is passed to analytics.logInquiry, so whichever section was last recorded here
     * is tagged on inquiry logs.
     */
    var inviewedSection: RentDetailInviewedSection = RentDetailInviewedSection.FIRSTVIEW
    var openedSections: Set<String> = emptySet()

    override fun attach(activity: BaseActivity, param: RentDetailParamDto?) {
        // Always throws, so the plain attach entry point cannot be used on this view model. start
        // is the entry point, and it calls the base attach directly through super.
        throw NullPointerException()
    }

    // 問い合わせ用のURLを組み立てる（空の値はクエリに含めない）
    fun createCustomerContactUrl(dto: PropertyListDetailResponseDto, type: CustomerContactType): String {
        // Each contact type maps to its own base URL string resource; the when has no else branch,
        // so a new enum value must be added here.
        val url = when (type) {
            CustomerContactType.MISTAKE -> getString(R.string.customer_mistake_url)
            CustomerContactType.CONTRACTED -> getString(R.string.customer_contracted_url)
        }
        // Null or blank values are dropped, but "bs" is always sent. For example, a
        // chintaiBukkenNm of "A", a null kaishaNm and an smpLink of "x" give
        // base?bs=040&bukken=A&url=x, with each value URL-encoded by appendQueryParameter.
        val queries = listOf(
            Pair("bs", "040"),
            Pair("bukken", dto.chintaiBukkenNm),
            Pair("kaisha", dto.kaishaNm),
            Pair("url", dto.smpLink),
        ).filter { !it.second.isNullOrBlank() }
        val builder = Uri.parse(url).buildUpon()
        for (query in queries) {
            builder.appendQueryParameter(query.first, query.second)
        }
        return builder.build().toString()
    }

    fun start(activity: RentPropertyDetailActivity, param: RentDetailParamDto?) {
        // The base attach runs on every call, so attachCount is already updated when it is checked
        // below.
        super.attach(activity, param)

        // Only the first attach loads the property; later calls, such as after the Activity is
        // recreated, keep the cached state.
        if (attachCount == 1) {
            // 初回読み込み時のみ部屋詳細の読み込み
            if (param != null) {
                // A null param leaves any previously held param in place. requireParam below
                // relies on one being present.
                this.param = param
            }
            loadingEvent.value = Event(true)
            progressVisible.value = true
            // Error visibility is turned on before the request and settled by the result observer,
            // which sets it to true only when no property came back.
            errorVisible.value = true

            // Builds a single-property request for the code in the screen parameter; building view
            // switches nayoseKbn from "0" to "3".
            PropertyListRequestDto().apply {
                type.add("040")
                propertyCd = ArrayList<String>().apply { add(requireParam().propertyCd) }
                photo = "2"
                gik = "1"
                page = "1"
                nayoseKbn = if (requireParam().isBuildingView) "3" else "0"
            }.let {
                // observeForever means this observer keeps running for every value the LiveData
                // emits, not just the first one.
                rentPropertyRepository.loadProperty(it).observeForever { result ->
                    loadingEvent.value = Event(false)
                    progressVisible.value = false
                    // A result without a property shows the error and leaves any earlier property
                    // untouched.
                    errorVisible.value = result.property == null
                    result.property?.let { loaded -> property = loaded }
                    isFirstLoad = false
                }
            }
        }
    }

    fun logInquirySection(
        tag: String,
        contentKey: String
    ) {
        // An unrecognised tag leaves this empty, and startInquiry is still called with the empty
        // hankyo type.
        var log_top = ""
        if (tag == "tagSummaryUnderInquiry") {
            // The summary table falls back to an empty string, while the other tags fall back to a
            // section default. For example, tag "tagFeatureUnderInquiry" with key "999" yields
            // "hankyo_room_setsubi".
            log_top = when (contentKey) {
                "01" -> "hankyo_summary_kushitsu"
                "02" -> "hankyo_summary_kuwashiku"
                "03" -> "hankyo_summary_kengaku"
                "102" -> "hankyo_summary_shokihiyo"
                "402" -> "hankyo_in_summary_nyukyokano"
                "502" -> "hankyo_summary_sodan"
                else -> ""
            }
        } else if (tag == "tagFeatureUnderInquiry") {
            log_top = when (contentKey) {
                "01" -> "hankyo_room_kushitsu"
                "02" -> "hankyo_room_kuwashiku"
                "03" -> "hankyo_room_kengaku"
                "502" -> "hankyo_room_sodan"
                "602" -> "hankyo_room_nitabukken"
                else -> "hankyo_room_setsubi"
            }
        } else if (tag == "tagSurroundingUnderInquiry") {
            log_top = when (contentKey) {
                "01" -> "hankyo_around_kushitsu"
                "02" -> "hankyo_around_kuwashiku"
                "03" -> "hankyo_around_kengaku"
                "502" -> "hankyo_around_sodan"
                "602" -> "hankyo_around_nitabukken"
                else -> "hankyo_around_kankyo"
            }
        } else if (tag == "tagBasicUnderInquiry") {
            log_top = when (contentKey) {
                "01" -> "hankyo_basic_kushitsu"
                "02" -> "hankyo_basic_kuwashiku"
                "03" -> "hankyo_basic_kengaku"
                "502" -> "hankyo_basic_sodan"
                else -> "hankyo_basic_setsubi"
            }
        }
        // contentKey is passed through unchanged. Keys such as "01" miss startInquiry's mapping
        // table and go out as-is with no extra request text, while "102" and "402" are remapped
        // there.
        startInquiry(log_top, contentKey)
    }

    fun startInquiry(
        hankyoType: String,
        contentKey: String? = null,
        buttonPreset: Int? = null,
    ) {
        // Returns before logging when no property is loaded, so no analytics event is sent for an
        // inquiry attempt made before loading finishes.
        val property = property ?: return

        analytics.logInquiry(hankyoType, inviewedSection.logParam, buttonPreset)

        // Maps button content keys to the inquiry screen's key plus optional preset request text.
        // For example, "302" becomes ("02", surroundings text) and "001" becomes ("01", null); any
        // other key, or "" when the key is null, passes through with no text.
        val pair: Pair<String, String?> = when (contentKey) {
            "001" -> Pair("01", null)
            "102" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_add_inquiry_initial_cost))
            "202" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_add_inquiry_more_info))
            "302" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_add_inquiry_surroundings))
            "402" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_inquiry_available))
            "502" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_inquiry_consultation))
            "602" -> Pair("02", getString(R.string.label_activityx_rentpropertydetail_inquiry_resemble))
            else -> Pair(contentKey ?: "", null)
        }

        // 画面遷移
        val paramDto = requireParam()
        val inquiryContentKey = pair.first
        val otherRequest = pair.second

        val param = RentInquiryInputParamDto().apply {
            propertyCds.add(property.basic.bukkenCd)
            // In building view, the same property code is also recorded as the building's top
            // property.
            if (paramDto.isBuildingView) {
                jukoTopPropertyCds.add(property.basic.bukkenCd)
            }

            this.contentKey = inquiryContentKey
            this.otherRequest = otherRequest

            // Suggestion info is added only when telSuggestEnabled is set and the property has
            // detail data; otherwise it is left at its default.
            if (telSuggestEnabled) {
                property.detail?.let {
                    telSuggestInfo = RentTelSuggestDialogFragment.TelInfo().apply {
                        propertyCd = paramDto.propertyCd
                        companyName = property.basic.kaishaNm
                        tel = it.toiawaseTel
                        businessHours = it.eigyoJikan
                        holiday = it.toiawaseTeikyubi
                        telFree = it.isTelFree
                    }
                }
            }

            // 物件情報
            propertyListDetailResponseDtoString =
                GsonBuilder()
                    .create()
                    .toJson(property.basic)
            // Serialises the basic record with a default Gson so the next screen can rebuild it.
            prTypeFrom = paramDto.prType

            this.hankyoType = hankyoType
            // The inquiry parameter stores buttonPreset as a string and leaves it at its default
            // when none was given.
            if (buttonPreset != null) {
                this.buttonPreset = buttonPreset.toString()
            }

            // The Item arguments are positional, so their order must match the Item constructor's
            // parameter list.
            this.property = RentPropertyListInquiryInputResponseDto(
                listOf(
                    RentPropertyListInquiryInputResponseDto.Item(
                        property.basic.bukkenCd,
                        property.basic.kanigazo,
                        property.basic.getsugaku,
                        property.basic.kanrihi,
                        property.basic.todofuken,
                        property.basic.shigunku,
                        property.basic.choson,
                        property.basic.kaishaNm,
                        property.basic.madoCd,
                        property.basic.kaishaCd,
                        property.basic.shikugunKukuri1Cd,
                        property.basic.shikugunKukuri3Cd,
                        property.basic.ekiCd1,
                        property.basic.kanigazoB,
                        property.basic.madorigazoB,
                        property.basic.chintaiBukkenNm,
                        property.basic.kotsu,
                        property.basic.shikikin,
                        property.basic.reikin,
                        property.basic.madori,
                        property.basic.menseki,
                        property.basic.kaisoDisp,
                        property.basic.chikugoNensu,
                    )
                )
            )
        }

        // The flow data carries this property's KissParam together with a copy of the current
        // smapic parameter marked as coming from the detail screen.
        val transitData =
            TransitionCreator.createFlowData(
                currentFlowData(),
                property
            )

        inquiryTransition.value = TransitionData(
            param,
            transitData
        )
    }

    fun startMovie() {
        // ムービーボタン
        val property = property ?: return
        // No movie URL means no transition at all.
        val url = property.basic.dogaUrl ?: return

        val photId = property.basic.bukkenCd
        // The photo id passed to the movie screen is the property code, and the SMAPIC flag comes
        // from the screen's PR type.
        val isSmapic = requireParam().prType === RentListPrType.SMAPIC
        val param = RentMovieParamDto(
            photId,
            url,
            isSmapic
        )

        val transitionData =
            BeaconFlowData().apply {
                // Both branches set the same KissParam; only the beacon id differs between
                // building view and the normal view.
                if (requireParam().isBuildingView) {
                    beaconId = "06-HON-040-OTHX-0004"
                    kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
                } else {
                    beaconId = "06-HON-040-OTHX-0001"
                    kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
                }
            }

        movieTransition.value = TransitionData(
            param,
            transitionData
        )
    }

    fun startShopDetail() {
        // 店舗詳細ボタン
        val property = property ?: return

        // Detail data is required here and its absence throws instead of returning. The message
        // states that the shop detail button is hidden when detail is null.
        val detail = property.detail
            ?: throw IllegalStateException("詳細情報が null となる場合は、店舗詳細ボタンはトルツメされているのでここが走ることはありません。")

        val bukkenCd = property.basic.bukkenCd
        val kissCd = property.basic.kissCd
        val kaishaNm = property.basic.kaishaNm
        val kaishaJusho = property.basic.kaishaJusho
        val menkyobango = property.basic.menkyobango
        val torihikitaiyo = property.basic.torihikitaiyo
        val propertyListDetailResponseDtoString: String =
            GsonBuilder()
                .create()
                .toJson(property.basic)

        val tenpoTel = detail.toiawaseTel
        val tenpoTelYusenKbn = detail.telYusenKbn
        val eigyojikan = detail.eigyoJikan
        val toiawasebi = detail.toiawaseTeikyubi
        val tenpoadd = detail.tenpoJusho

        // 空でない最初の画像を使う
        val imageCandidates =
            arrayOf(property.basic.kanigazoB, property.basic.madorigazoB)
        // Takes the first non-blank candidate, so the floor-plan image is used only when the main
        // image is null or blank; if both are blank the value stays null.
        var imageUrl: String? = null
        for (str in imageCandidates) {
            if (!str.isNullOrBlank()) {
                imageUrl = str
                break
            }
        }

        val getsugaku = property.basic.getsugaku
        val kanrihi = property.basic.kanrihi
        val jushoTotalDisp = detail.jushoTotalDisp

        val prTypeFrom = requireParam().prType
        val isBuildingView = requireParam().isBuildingView
        val rentType = requireParam().rentType
        val company = property.company

        // Arguments are positional, so their order must match the CalsaDexParamDto
        // constructor.
        val param = CalsaDexParamDto(
            bukkenCd,
            kissCd,
            kaishaNm,
            kaishaJusho,
            menkyobango,
            torihikitaiyo,
            tenpoTel,
            tenpoTelYusenKbn,
            eigyojikan,
            toiawasebi,
            tenpoadd,
            propertyListDetailResponseDtoString,
            company,
            prTypeFrom,
            isBuildingView,
            imageUrl,
            getsugaku,
            kanrihi,
            jushoTotalDisp,
            rentType
        )

        // No beacon id is set here, unlike the movie and map transitions; only the KissParam is
        // attached.
        val log = BeaconFlowData()
        log.kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)

        shopDetailTransition.value = TransitionData(param, log)
    }

    fun startShopList() {
        // Needs only the screen parameter, not the loaded property, so this works even before the
        // load has finished.
        val param = RentShopListParamDto(
            requireParam().propertyCd,
            requireParam().rentType
        )
        // Sent without flow data.
        shopListTransition.value = TransitionData(param)
    }

    fun startPropertyMap() {
        // 地図アプリ内表示ボタン
        val property = property ?: return

        // The address falls back to "" when detail data is missing; the coordinates are passed
        // through as stored on the basic record.
        val param = RentPropertyMapParamDto(
            requireParam().propertyCd,
            property.basic.kissCd,
            property.detail?.jushoTotalDisp ?: "",
            property.basic.chintaiBukkenNm.toDisplayText(),
            property.basic.lt,
            property.basic.lg,
            requireParam().isBuildingView,
            requireParam().prType
        )

        val transitionData =
            BeaconFlowData().apply {
                // As with startMovie, building view and the normal view differ only in the beacon
                // id.
                if (requireParam().isBuildingView) {
                    beaconId = "06-HON-040-OTHX-0021"
                    kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
                } else {
                    beaconId = "06-HON-040-OTHX-0012"
                    kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
                }
            }

        propertyMapTransition.value = TransitionData(
            param,
            transitionData
        )
    }

    fun startTel(tag: String) {
        // 電話ボタンなど
        val property = property ?: return
        // Phone info comes from detail data, so nothing happens without it.
        val b = property.detail ?: return

        // The tag must match one of the button types; an unknown tag returns before any beacon is
        // sent.
        val type = RentPropertyDetailTelButtonType.entries.firstOrNull { it.tag == tag }
            ?: return
        // The beacon is sent to the Kinesis target with the button type's hankyo type attached,
        // before the dialog event is posted.
        val data = RentPropertyDetailAnalytics.createBeaconData(analytics, 1)
        data.params.add(Param("hankyo_type", type.telHankyoType))
        analytics.bkRepository.send("Tel", data, BkRepository.Target.BEACON_KINESIS)

        val info = RentTelDialogFragment.TelInfo().apply {
            tel = b.toiawaseTel
            telFree = b.isTelFree
            companyName = b.kaishaNm
            businessHours = b.eigyoJikan
            holiday = b.toiawaseTeikyubi
        }
        // The dialog event carries both the phone info and the button tag so the receiver can tell
        // which button opened it.
        telDialogEvent.value = Event(RentTelDialogFragment.TelInfoX(info, type.tag))
    }

    fun startVisit() {
        // 内見について問い合わせるボタン
        val property = property ?: return

        val paramDto = RentVisitParamDto().apply {
            // Marks the detail screen as the visit request's source display.
            srcDisp = 1

            propertyCd = property.basic.bukkenCd
            if (requireParam().isBuildingView) {
                jukoTopPropertyCd = property.basic.bukkenCd
            }

            // The suggestion info is always created. Its company, phone, hours, title and body are
            // filled only when detail data exists, while propertyCd is always set from the screen
            // parameter.
            telSuggestInfo = RentTelSuggestDialogFragment.TelInfo().apply {
                property.detail?.let {
                    companyName = property.basic.kaishaNm
                    tel = it.toiawaseTel
                    businessHours = it.eigyoJikan
                    holiday = it.toiawaseTeikyubi
                    telFree = it.isTelFree
                    title = getString(R.string.label_fragment_rent_dialog_renttelsuggestdialog_visit_title)
                    body = getString(R.string.label_fragment_rent_dialog_renttelsuggestdialog_visit_body)
                }
                propertyCd = requireParam().propertyCd
            }
            propertyListDetailResponseDtoString = GsonBuilder()
                .create()
                .toJson(property.basic)
            prTypeFrom = requireParam().prType
        }
        // Uses the same flow data shape as startInquiry.
        val log = TransitionCreator.createFlowData(
            currentFlowData(),
            property
        )

        visitTransition.value = TransitionData(paramDto, log)
    }

    fun toggleMylist(mylistType: String) {
        // A disabled mylist or an unloaded property ignores the toggle.
        if (!mylistRepository.isEnabled()) return
        val basic = property?.basic ?: return
        // The repository's result code picks the branch: 0 means the property was added, 1 means
        // it was already listed and is now removed, and 2 means the limit was hit. Any other code
        // does nothing.
        val code = mylistRepository.addChintaiDetail(basic)
        val mylistMessage = mylistMessageEvent
        val mylistToggleStateVariable = mylistToggleState

        when (code) {
            0 -> {
                // マイリスト登録
                val data = RentPropertyDetailAnalytics.createBeaconData(
                    analytics,
                    1
                )
                data.params.add(Param("mylist_type", mylistType))
                // The add beacon uses analytics type 1 with the mylist type, and AppsFlyer is told
                // about the add as well.
                analytics.bkRepository.send("AddMylist", data)
                appsFlyerRepository.logAddToMylist(
                    "040",
                    basic
                )
                mylistToggleStateVariable.value = MylistToggleVariable(true, true)
                val mylistMessage_body =
                    getString(R.string.msg_common_mylist_success_dialog_body)
                mylistMessage.value = Event(mylistMessage_body)
                // The tutorial flag flips on the main looper 2200 ms later, so the success message
                // shows first.
                if (mylistTutorialShown.value == false) {
                    val h = Handler(Looper.getMainLooper())
                    h.postDelayed({ mylistTutorialShown.value = true }, 2200)
                }
            }

            1 -> {
                // マイリスト削除
                mylistRepository.remove(basic.bukkenCd)
                val data = RentPropertyDetailAnalytics.createBeaconData(
                    analytics,
                    2
                )
                data.params.add(Param("mylist_type", mylistType))
                data.params.add(Param("bc", analytics.bc))
                analytics.bkRepository.send("RemoveMylist", data)

                mylistToggleStateVariable.value = MylistToggleVariable(false, true)
                val mylistMessage_body =
                    getString(R.string.msg_common_mylist_delete_registered_dialog_body)
                mylistMessage.value = Event(mylistMessage_body)
            }

            2 -> {
                // マイリスト上限ダイアログ表示
                mylistLimitEvent.value = Event(Unit)
            }
        }
    }

    fun updateInquiryBalloon(screenQuartile: Int) {
        val value = inquiryBalloonVariable
        val inquiryCount = remainingInquiryCount
        val context = appContext()
        // The subtitle depends on the screen position: 0 and any value outside 0 to 2 use remain2,
        // and 1 uses remain1. Position 2 uses noinput only while the remaining count is above 0;
        // otherwise there is no subtitle.
        val sub_id = when (screenQuartile) {
            0 -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2
            1 -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain1
            2 -> if (inquiryCount > 0) {
                R.string.label_uix_rentinquiryballoonbuttonview_subtitle_noinput
            } else {
                null
            }

            else -> R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2
        }
        // When inquiryCountText gives a value, it is formatted into the count balloon. When it
        // gives null, position 2 shows the no-input text and every other position shows the
        // one-minute text.
        val balloon_str = RentUtil.inquiryCountText(inquiryCount)
        var balloon_dis = ""
        if (balloon_str != null) {
            val msg =
                context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_inquirycount)
            balloon_dis = String.format(msg, balloon_str)
        } else {
            if (screenQuartile == 2) {
                balloon_dis =
                    context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_noinput)
            } else {
                balloon_dis =
                    context.getString(R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes)
            }
        }

        // A null subtitle resource id stays null rather than being resolved, so the view receives
        // no subtitle.
        value.value =
            RentInquiryBalloonButtonView.InquiryBalloonButtonVariable(
                sub_id?.let { context.getString(it) },
                balloon_dis
            )
    }

    companion object {}

    enum class CustomerContactType {
        MISTAKE,
        CONTRACTED,
    }

    @OpenForTesting
    open class TransitionCreator(
        context: Application,
    ) {
        val application: Application = context

        companion object {
            @JvmStatic
            fun createFlowData(flowData: BeaconFlowData, property: RentPropertyRepository.Property): BeaconFlowData {
                // Works on the result of copy() rather than on flowData's own smapicParam, and
                // marks it as coming from the detail screen before attaching it to fresh flow
                // data.
                val smapicParam = flowData.smapicParam.copy()
                smapicParam.fromDetail = true

                return BeaconFlowData().apply {
                    kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
                    this.smapicParam = smapicParam
                }
            }
        }
    }
}
