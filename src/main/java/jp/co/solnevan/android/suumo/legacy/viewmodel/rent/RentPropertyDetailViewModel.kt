/*
 * Backs the rental property detail screen: load() asks rentPropertyRepository for one property and
 * an observer copies each emitted value into the shared property field, which nearly every other
 * method reads. User actions on the screen either build a parameter DTO and post it, with beacon
 * flow data, as TransitionData on a per-destination LiveData, or assemble BeaconData and send it
 * through bkRepository. Until load() has delivered a property, most start methods and toggleMylist
 * return without posting anything, so the data must arrive before actions can have any effect.
 * TransitionCreator builds flow data for inquiry and visit transitions, and DisplayDataCreator
 * turns property values into button styling and text.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.salesforce.marketingcloud.SharedHelpers
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentDetailRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentPvCountRepository
import jp.co.solnevan.android.suumo.legacy.stringOf
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl
import jp.co.solnevan.android.suumo.rent.screen.rentmovie.data.RentMovieParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertymap.data.RentPropertyMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.calsadex.data.CalsaDexParamDto

@OpenForTesting
class RentPropertyDetailViewModel(
    application: Application,
    val rentPropertyRepository: RentPropertyRepository,
    val recommendRepository: RentDetailRecommendRepository,
    val pvCountRepository: RentPvCountRepository,
    val inquiryRetentionRepository: RentInquiryRetentionRepository,
    inquiryHistoryRepository: InquiryHistoryRepository,
    val mylistRepository: MylistRepository,
    val historyRepository: HistoryRepository,
    val browsedRepository: BrowsedRepository,
    val bkRepository: BkRepository,
    beaconRepository: BeaconRepository,
    val preferenceConfig: PreferenceConfig,
    val appsFlyerRepository: AppsFlyerRepository
) : BaseViewModel<RentDetailParamDto>(application) {

    /**
     * Both helpers are built from the same Application passed to the base class;
     * DisplayDataCreator resolves its strings and resources through it.
     */
    val transitionCreator = TransitionCreator(application)
    val displayDataCreator = DisplayDataCreator(application)

    // ---------- transition ---------- //
    val inquiryTransition = MutableLiveData<TransitionData<*>>()
    /**
     * Each transition LiveData carries the TransitionData for one destination and is set only by
     * the matching start method; startTel posts telDialogEvent rather than telTransition.
     */
    val photoTransition = MutableLiveData<TransitionData<*>>()
    val visitTransition = MutableLiveData<TransitionData<*>>()
    val telTransition = MutableLiveData<TransitionData<*>>()
    val extraTransition = MutableLiveData<TransitionData<*>>()
    val mapTransition = MutableLiveData<TransitionData<*>>()
    val schoolTransition = MutableLiveData<TransitionData<*>>()
    val detailTransition = MutableLiveData<TransitionData<*>>()
    val shopTransition = MutableLiveData<TransitionData<*>>()
    val movieTransition = MutableLiveData<TransitionData<*>>()
    val favoriteTransition = MutableLiveData<TransitionData<*>>()
    val contactTransition = MutableLiveData<TransitionData<*>>()
    val sharedTransition = MutableLiveData<TransitionData<*>>()
    val reviewTransition = MutableLiveData<TransitionData<*>>()
    val errorTransition = MutableLiveData<TransitionData<*>>()
    val retryTransition = MutableLiveData<TransitionData<*>>()

    /**
     * Set by trackHankyoButton and read later by startInquiry, which turns it into buttonPreset,
     * so the tap must be tracked before the inquiry starts for the preset to travel with it; a
     * null preset clears any earlier value.
     */
    var hankyoButtonPreset: Int? = null

    var recommendDetail: RentRecommendDetailResponseDto? = null
    /**
     * Written only by the observer in observeProperty; it becomes null when the LiveData emits
     * something that is not a Property.
     */
    var property: RentPropertyRepository.Property? = null
    var hasLoadedDetail = false
    var hasLoadedRecommend = false
    var pageIndex: Int = 0
    /**
     * Read only by startInquiry; when true and detail data exists, the inquiry DTO gets a
     * telephone suggestion block.
     */
    var telSuggestEnabled: Boolean = false
    var isFirstLoad: Boolean = true

    /**
     * Holds a closure that detaches the current forever-observer, so a second load or onCleared
     * can release the earlier LiveData subscription.
     */
    private var removePropertyObserver: (() -> Unit)? = null

    // ---------- 表示 ---------- //
    val recommendVisible = MutableLiveData<Boolean>()
    /**
     * Most display signals are wrapped in Event, while mylistToggleEvent and mylistStateEvent hold
     * plain values.
     */
    val recommendEvent = MutableLiveData<Event<RentRecommendDetailResponseDto>>()
    val photoEvent = MutableLiveData<Event<Any?>>()
    val titleEvent = MutableLiveData<Event<Pair<PropertyListDetailResponseDto, CompanyResponseDto?>>>()
    val priceEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val addressEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val mapEvent = MutableLiveData<Event<RentPropertyRepository.Property>>()
    val stationEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val floorEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val moveInEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val areaEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val feeEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val depositEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val schoolEvent = MutableLiveData<Event<RentPropertyRepository.Property>>()
    val cameraEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val bannerEvent = MutableLiveData<Event<Any?>>()
    val shareEvent = MutableLiveData<Event<Pair<PropertyListDetailResponseDto, RentDetailParamDto>>>()
    val reviewEvent = MutableLiveData<Event<PropertyListDetailResponseDto>>()
    val progressVisible = MutableLiveData<Boolean>()
    val mylistMessage = MutableLiveData<Event<String?>>()
    val mylistLimitEvent = MutableLiveData<Event<Unit>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<Any?>>()
    val retryEvent = MutableLiveData<Event<Pair<PropertyListDetailResponseDto, RentDetailParamDto>>>()
    val telDialogEvent = MutableLiveData<Event<RentTelDialogFragment.TelInfoX>>()
    val favoriteEvent = MutableLiveData<Event<RentPropertyDetailActivity.MylistButtonVariable>>()
    val loadingVisible = MutableLiveData<Boolean>()
    val contactEvent = MutableLiveData<Event<Pair<PropertyListDetailResponseDto, KissParam>?>>()
    val visitEvent = MutableLiveData<Event<RentPropertyDetailActivity.MylistButtonVariable>>()
    val mylistToggleEvent = MutableLiveData<RentPropertyDetailActivity.MylistToggleVariable>()
    val inquiryEvent = MutableLiveData<Event<RentPropertyDetailActivity.MylistButtonVariable>>()
    /**
     * toggleMylist reads this value and clears the added message after a delay only when it is
     * exactly false; null or true leaves the message in place.
     */
    val mylistStateEvent = MutableLiveData<Boolean?>()

    /**
     * super.load runs first because it may change loadState; the request is built only when
     * loadState is 1 afterwards, and any other value returns before loading indicators are shown.
     */
    override fun load(activity: BaseActivity, paramDto: RentDetailParamDto?) {
        super.load(activity, paramDto)

        if (loadState != 1) {
            return
        }

        // A null paramDto keeps the param already held, so a repeated load reuses the earlier
        // property code.
        paramDto?.let { param = it }

        loadingEvent.value = Event(true)
        loadingVisible.value = true
        progressVisible.value = true

        // The request always names a single property code taken from param; nayoseKbn is "3" for
        // juko-top entry and "0" otherwise.
        val requestDto = PropertyListRequestDto().apply {
            type.add("040")
            propertyCd = ArrayList<String>().apply { add(param.propertyCd) }
            photo = "2"
            gik = "1"
            page = "1"
            nayoseKbn = if (param.isJukoTop) "3" else "0"
        }
        val propertyLiveData = rentPropertyRepository.loadProperty(requestDto)
        observeProperty(propertyLiveData)
    }

    /**
     * observeForever is not tied to a lifecycle, so the previous observer is removed before a new
     * one is attached; otherwise repeated loads would stack observers that all write property.
     */
    private fun <T> observeProperty(liveData: LiveData<T>) {
        removePropertyObserver?.invoke()
        val observer = Observer<T> { property = it as? RentPropertyRepository.Property }
        liveData.observeForever(observer)
        removePropertyObserver = { liveData.removeObserver(observer) }
    }

    /**
     * The forever-observer is detached before super.onCleared, and the closure is nulled so it
     * cannot run twice.
     */
    override fun onCleared() {
        removePropertyObserver?.invoke()
        removePropertyObserver = null
        super.onCleared()
    }

    @OpenForTesting
    class TransitionCreator(val context: Context) {

        // region フロー

        companion object {

            /**
             * Works on the result of smapicParam.copy() with transitioned set to true, so the
             * caller's flowData is not changed by this step. The returned BeaconFlowData carries
             * only the property's bukkenCd and kissCd as KissParam plus that smapic key; no other
             * field of flowData is carried over.
             */
            @JvmStatic fun createFlowData(flowData: BeaconFlowData, property: RentPropertyRepository.Property): BeaconFlowData {
                val flowKey = flowData.smapicParam.copy().apply {
                    transitioned = true
                }

                return BeaconFlowData().apply {
                    kissParam = KissParam(
                        property.basic.bukkenCd,
                        property.basic.kissCd
                    )
                    smapicParam = flowKey
                }
            }
        }

        // endregion
    }

    /**
     * Selects which base URL string resource customerContactUrl starts from.
     */
    enum class CustomerContactType {
        MISTAKE, CONTRACTED
    }

    /**
     * Builds the beacon payload shared by the track and mylist methods. Juko-top entry overrides
     * pageId and pageName; referrer params from flowData are always added. KissParam is added only
     * when withKiss is true and a property has loaded, and it pairs param.propertyCd with the
     * loaded kissCd. The smapic param is added only when withSmapic is true and prTypeFrom is
     * SMAPIC, so callers that pass withSmapic = true still get nothing extra from other entry
     * types.
     */
    fun beaconData(withKiss: Boolean = true, withSmapic: Boolean = false): BeaconData {
        val viewModel = this
        return BeaconData(viewModel.javaClass).apply {
            if (viewModel.param.isJukoTop) {
                pageId = "06-HON-040-DTLX-0004"
                pageName = "(住戸TOP)物件情報"
            }
            addParams(BeaconUtil.toReferrerParams(viewModel.flowData.referrer))
            if (withKiss) {
                val property = viewModel.property
                if (property != null) {
                    addParam(KissParam(viewModel.param.propertyCd, property.basic.kissCd))
                }
            }

            if (withSmapic && viewModel.param.prTypeFrom == RentListPrType.SMAPIC) {
                addParam(viewModel.flowData.smapicParam)
            }
        }
    }

    /**
     * Unlike the other track methods, hankyo_type is attached through SharedHelpers.addBeaconParam
     * instead of data.params.add; the preset goes out as tap_button_preset only when it is
     * non-null.
     */
    fun trackHankyoButton(hankyoType: String, buttonPreset: Int?) {
        val data = beaconData(withSmapic = true)
        SharedHelpers.addBeaconParam("hankyo_type", hankyoType, data)
        this.hankyoButtonPreset = buttonPreset
        buttonPreset?.let { data.addParam(Param("tap_button_preset", it.toString())) }
        bkRepository.send("Hankyo", data)
    }

    fun trackHankyoKengaku(hankyoType: String) {
        val data = beaconData(withSmapic = true)
        data.params.add(Param("hankyo_type", hankyoType))
        bkRepository.send("Kengaku", data)
    }

    /**
     * Tel and TelOK name BkRepository.Target.BEACON_KINESIS explicitly, while Hankyo and Kengaku
     * use send's default target.
     */
    fun trackHankyoTel(hankyoType: String) {
        val data = beaconData(withSmapic = true)
        data.params.add(Param("hankyo_type", hankyoType))
        bkRepository.send("Tel", data, BkRepository.Target.BEACON_KINESIS)
    }

    fun trackHankyoTelOk(hankyoType: String) {
        val data = beaconData(withSmapic = true)
        data.params.add(Param("hankyo_type", hankyoType))
        bkRepository.send("TelOK", data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Query parameters are appended in list order, and any null or blank value is skipped by the
     * fold. For example, a blank kaishaNm gives baseUrl?bs=040&bukken=…&url=…, with no kaisha key
     * at all.
     */
    fun customerContactUrl(dto: PropertyListDetailResponseDto, type: CustomerContactType): String {
        val baseUrl = when (type) {
            CustomerContactType.MISTAKE -> stringOf(R.string.customer_mistake_url)
            CustomerContactType.CONTRACTED -> stringOf(R.string.customer_contracted_url)
        }
        return listOf("bs" to "040", "bukken" to dto.chintaiBukkenNm, "kaisha" to dto.kaishaNm, "url" to dto.smpLink).let {
            val builder = Uri.parse(baseUrl).buildUpon()
            it.fold(builder) { accumulator, (key, value) -> if (value.isNullOrBlank()) accumulator else accumulator.appendQueryParameter(key, value) }
        }.build().toString()
    }

    /**
     * Returns null until a property has loaded; a null property name is passed as an empty string.
     * The result list from createShareTexts must hold at least two elements, or the index access
     * throws.
     */
    fun chintaiNameParts(): Pair<String, String?>? {
        return property?.let { property ->
            val basic = property.basic
            val parts = SuumoStringUtil.createShareTexts(basic.chintaiBukkenNm ?: "", basic.smpLink)
            parts[0] to parts[1]
        }
    }

    // ---------- ビジネスロジック ---------- //

    companion object {
        /**
         * Maps a screen-section tag and a content key to a beacon label. The basic, feature and
         * surrounding tags fall back to a section-specific label for unknown keys, but the summary
         * tag and any unknown tag return an empty string. For example, tag tagBasicUnderInquiry
         * with key "102" gives hankyo_basic_setsubi, while tagSummaryUnderInquiry with "102" gives
         * hankyo_summary_shokihiyo.
         */
        @Suppress("static")
        @JvmStatic fun hankyoLabel(tag: String, contentKey: String): String {
            return when (tag) {
                "tagSummaryUnderInquiry" -> {
                    when (contentKey) {
                        "01" -> "hankyo_summary_kushitsu"
                        "02" -> "hankyo_summary_kuwashiku"
                        "03" -> "hankyo_summary_kengaku"
                        "102" -> "hankyo_summary_shokihiyo"
                        "402" -> "hankyo_in_summary_nyukyokano"
                        "502" -> "hankyo_summary_sodan"
                        else -> ""
                    }
                }
                "tagBasicUnderInquiry" -> {
                    when (contentKey) {
                        "01" -> "hankyo_basic_kushitsu"
                        "02" -> "hankyo_basic_kuwashiku"
                        "03" -> "hankyo_basic_kengaku"
                        "502" -> "hankyo_basic_sodan"
                        else -> "hankyo_basic_setsubi"
                    }
                }
                "tagFeatureUnderInquiry" -> {
                    when (contentKey) {
                        "01" -> "hankyo_room_kushitsu"
                        "02" -> "hankyo_room_kuwashiku"
                        "03" -> "hankyo_room_kengaku"
                        "502" -> "hankyo_room_sodan"
                        "602" -> "hankyo_room_nitabukken"
                        else -> "hankyo_room_setsubi"
                    }
                }
                "tagSurroundingUnderInquiry" -> {
                    when (contentKey) {
                        "01" -> "hankyo_around_kushitsu"
                        "02" -> "hankyo_around_kuwashiku"
                        "03" -> "hankyo_around_kengaku"
                        "502" -> "hankyo_around_sodan"
                        "602" -> "hankyo_around_nitabukken"
                        else -> "hankyo_around_kankyo"
                    }
                }
                else -> ""
            }
        }

        /**
         * Photos from the detail come first with nulls dropped, and the movie thumbnail, if any,
         * is appended last and flagged isMovie. It is added only when dogaUrl is non-null and the
         * derived thumbnail URL is non-empty.
         */
        @Suppress("static")
        fun buildPhotos(property: RentPropertyRepository.Property, application: Application): List<PhotoDto> {
            val list: MutableList<PhotoDto> = mutableListOf()

            list.addAll(DetailViewUtil.buildPhotoList(property.detail).filterNotNull())

            property.basic.dogaUrl?.let {
                val videoThumbUrl = RentBuyUrl.getMovieThumbnailUrl(application, it)
                if (!videoThumbUrl.isNullOrEmpty()) {
                    list.add(PhotoDto(videoThumbUrl, isMovie = true))
                }
            }

            return list
        }
    }

    /**
     * Does nothing until a property has loaded. value picks the contentKey and an optional request
     * text: "001" gives "01" with no text, and each of 102 to 602 gives "02" plus its label. For
     * example, "402" gives contentKey "02" with the availability label. Any other value is used as
     * the key itself, and null becomes an empty key.
     */
    fun startInquiry(hankyoType: String, value: String?) {
        val property = this.property ?: return
        val (contentKey, otherRequest) = when (value) {
            "001" -> "01" to null
            "102" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_add_inquiry_initial_cost)
            "202" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_add_inquiry_more_info)
            "302" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_add_inquiry_surroundings)
            "402" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_inquiry_available)
            "502" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_inquiry_consultation)
            "602" -> "02" to stringOf(R.string.label_activityx_rentpropertydetail_inquiry_resemble)
            else -> (value ?: "") to null
        }
        // The qualified this is needed because inside apply the bare name would resolve to
        // properties of the inquiry DTO.
        val dto = this@RentPropertyDetailViewModel.param
        // In juko-top mode the same bukkenCd goes into both propertyCds and jukoTopPropertyCds.
        // The telephone suggestion is filled only when telSuggestEnabled is true and detail data
        // is present; otherwise telSuggestInfo is left as the DTO created it.
        val inquiryDto = RentInquiryInputParamDto().apply {
            propertyCds.add(property.basic.bukkenCd)
            if (dto.isJukoTop) {
                jukoTopPropertyCds.add(property.basic.bukkenCd)
            }
            this.contentKey = contentKey
            this.otherRequest = otherRequest
            if (telSuggestEnabled) {
                property.detail?.let {
                    val info = RentTelSuggestDialogFragment.TelInfo()
                    info.propertyCd = dto.propertyCd
                    info.kaishaNm = property.basic.kaishaNm
                    info.toiawaseTel = it.toiawaseTel
                    info.eigyoJikan = it.eigyoJikan
                    info.toiawaseTeikyubi = it.toiawaseTeikyubi
                    info.telFree = it.isTelFree()
                    this.telSuggestInfo = info
                }
            }
            // 物件データ
            propertyListDetailResponseDtoString = GsonBuilder().create().toJson(property.basic)
            prTypeFrom = dto.prTypeFrom
            // NOTE: 反響区分
            this.hankyoType = hankyoType
            // NOTE: ボタンの追加機能区分
            this@RentPropertyDetailViewModel.hankyoButtonPreset?.let { this.buttonPreset = "$it" }
            // Wraps this one property in a single-item list, copying the basic fields the inquiry
            // screen shows.
            this.property = RentPropertyListInquiryInputResponseDto(
                listOf(
                    RentPropertyListInquiryInputResponseDto.Item(
                        bukkenCd = property.basic.bukkenCd,
                        kanigazo = property.basic.kanigazo,
                        getsugaku = property.basic.getsugaku,
                        kanrihi = property.basic.kanrihi,
                        todofuken = property.basic.todofuken,
                        shigunku = property.basic.shigunku,
                        choson = property.basic.choson,
                        kaishaNm = property.basic.kaishaNm,
                        madoCd = property.basic.madoCd,
                        kaishaCd = property.basic.kaishaCd,
                        shikugunKukuri1Cd = property.basic.shikugunKukuri1Cd,
                        shikugunKukuri3Cd = property.basic.shikugunKukuri3Cd,
                        ekiCd1 = property.basic.ekiCd1,
                        kanigazoB = property.basic.kanigazoB,
                        madorigazoB = property.basic.madorigazoB,
                        chintaiBukkenNm = property.basic.chintaiBukkenNm,
                        kotsu = property.basic.kotsu,
                        shikikin = property.basic.shikikin,
                        reikin = property.basic.reikin,
                        madori = property.basic.madori,
                        menseki = property.basic.menseki,
                        kaisoDisp = property.basic.kaisoDisp,
                        chikugoNensu = property.basic.chikugoNensu
                    )
                )
            )
        }
        // The flow data marks the smapic key as transitioned and carries the property's KissParam
        // to the inquiry screen.
        val transitionFlowData = TransitionCreator.createFlowData(flowData, property)
        inquiryTransition.value = TransitionData(inquiryDto, transitionFlowData)
    }

    /**
     * Returns silently when no property has loaded or it has no dogaUrl. The third DTO argument is
     * true only for SMAPIC entry. Both branches set the same KissParam; only the pageId depends on
     * juko-top mode.
     */
    fun startMovie() {
        val property = this.property ?: return
        val movieUrl = property.basic.dogaUrl ?: return
        val dto = RentMovieParamDto(property.basic.bukkenCd, movieUrl, param.prTypeFrom == RentListPrType.SMAPIC)
        val data = BeaconFlowData().apply {
            if (param.isJukoTop) {
                pageId = "06-HON-040-OTHX-0004"
                kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
            } else {
                pageId = "06-HON-040-OTHX-0001"
                kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
            }
        }
        movieTransition.value = TransitionData(dto, data)
    }

    /**
     * Requires loaded detail data: a missing property returns silently, but a missing detail
     * throws IllegalStateException.
     */
    fun startShopDetail() {
        val property = this.property ?: return
        val detail = property.detail ?: throw java.lang.IllegalStateException("詳細情報が null となる場合は、店舗詳細ボタンはトルツメされているのでここが走ることはありません。")
        val dto = CalsaDexParamDto(
            bukkenCd = property.basic.bukkenCd,
            kissCd = property.basic.kissCd,
            kaishaNm = property.basic.kaishaNm,
            kaishaJusho = property.basic.kaishaJusho,
            menkyobango = property.basic.menkyobango,
            torihikitaiyo = property.basic.torihikitaiyo,
            toiawaseTel = detail.toiawaseTel,
            telYusenKbn = detail.telYusenKbn,
            eigyoJikan = detail.eigyoJikan,
            toiawaseTeikyubi = detail.toiawaseTeikyubi,
            tenpoJusho = detail.tenpoJusho,
            compStr = GsonBuilder().create().toJson(property.basic),
            companyDto = property.company,
            prType = param.prTypeFrom,
            jukoTop = param.isJukoTop,
            madoriImgUrl = arrayOf(property.basic.kanigazoB, property.basic.madorigazoB).firstOrNull { !it.isNullOrBlank() },
            ksnNsu = property.basic.getsugaku,
            kanrihi = property.basic.kanrihi,
            jushoTotalDisp = detail.jushoTotalDisp,
            detailLoopCount = param.detailLoopCount
        )
        val data = BeaconFlowData().apply {
            kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
        }
        shopTransition.value = TransitionData(dto, data)
    }

    /**
     * Needs no loaded property; it copies the current param through ParamUtil.copy and clears
     * isJukoTop and vos, so the next detail screen opens outside juko-top mode.
     */
    fun startDetail() {
        val dto = ParamUtil.copy(RentDetailParamDto::class.java, param).apply {
            isJukoTop = false
            vos = null
        }
        detailTransition.value = TransitionData(dto)
    }

    fun startMap() {
        val property = this.property ?: return
        val propertyCd = param.propertyCd
        // The DTO's kaishaNm receives the display text of chintaiBukkenNm; jushoTotalDisp becomes
        // an empty string when detail data is absent.
        val kaishaNm = displayText(property.basic.chintaiBukkenNm)
        val jushoTotalDisp = property.detail?.jushoTotalDisp ?: ""
        val dto = RentPropertyMapParamDto(
            propertyCd = propertyCd,
            kissCd = property.basic.kissCd,
            jushoTotalDisp = jushoTotalDisp,
            kaishaNm = kaishaNm,
            lt = property.basic.lt,
            lg = property.basic.lg,
            isJukoTop = param.isJukoTop,
            prTypeFrom = param.prTypeFrom
        )
        // As in startMovie, juko-top mode changes only the pageId; KissParam is identical in both
        // branches.
        val data: BeaconFlowData = BeaconFlowData().apply {
            if (param.isJukoTop) {
                pageId = "06-HON-040-OTHX-0021"
                kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
            } else {
                pageId = "06-HON-040-OTHX-0012"
                kissParam = KissParam(property.basic.bukkenCd, property.basic.kissCd)
            }
        }
        mapTransition.value = TransitionData(dto, data)
    }

    /**
     * A silent no-op when either the property or its detail is missing; the tag is passed through
     * with the info so the dialog result can be matched to the button that opened it.
     */
    fun startTel(tag: String) {
        this.property?.let {
            it.detail?.let { detail ->
                val info = RentTelDialogFragment.TelInfo().apply {
                    toiawaseTel = detail.toiawaseTel
                    telFree = detail.isTelFree()
                    kaishaNm = detail.kaishaNm
                    eigyoJikan = detail.eigyoJikan
                    toiawaseTeikyubi = detail.toiawaseTeikyubi
                }
                telDialogEvent.value = Event(RentTelDialogFragment.TelInfoX(info, tag))
            }
        }
    }

    /**
     * A TelInfo is always attached. Without detail data, only its propertyCd, from param, is
     * filled. The DTO's propertyCd comes from the loaded bukkenCd instead.
     */
    fun startVisit() {
        val property = this.property ?: return
        val dto = RentVisitParamDto().apply {
            srcDisp = 1
            propertyCd = property.basic.bukkenCd
            if (param.isJukoTop) {
                this.jukoTopPropertyCd = property.basic.bukkenCd
            }
            val info = RentTelSuggestDialogFragment.TelInfo()
            this.telSuggestInfo = info
            property.detail?.run {
                info.kaishaNm = property.basic.kaishaNm
                info.toiawaseTel = toiawaseTel
                info.eigyoJikan = eigyoJikan
                info.toiawaseTeikyubi = toiawaseTeikyubi
                info.telFree = isTelFree()
                info.title = stringOf(R.string.label_fragment_rent_dialog_renttelsuggestdialog_visit_title)
                info.body = stringOf(R.string.label_fragment_rent_dialog_renttelsuggestdialog_visit_body)
            }
            info.propertyCd = param.propertyCd
            propertyListDetailResponseDtoString = GsonBuilder().create().toJson(property.basic)
            prTypeFrom = param.prTypeFrom
        }
        // Same flow data as startInquiry, built from the caller's flowData and the loaded
        // property.
        val data = TransitionCreator.createFlowData(flowData, property)
        visitTransition.value = TransitionData(dto, data)
    }

    /**
     * Returns early when canToggle refuses or no basic data has loaded. Any toggle result other
     * than 0, 1 or 2 is ignored.
     */
    fun toggleMylist(mylistType: String) {
        val context = mylistRepository.context
        if (!mylistRepository.mylistUtil.canToggle(context)) {
            return
        }
        property?.basic?.also { basicDto ->
            // 0: 追加、1: 削除、2: 登録上限
            when (mylistRepository.mylistUtil.toggle(context, basicDto)) {
                // On add, tracking carries the smapic param and AppsFlyer records the addition;
                // the success message is replaced by Event(null) 2200 ms later only when
                // mylistStateEvent is exactly false.
                0 -> {
                    val data = beaconData(withSmapic = true)
                    data.params.add(Param("mylist_type", mylistType))
                    bkRepository.send("AddMylist", data)
                    appsFlyerRepository.trackAddMylist("040", basicDto)

                    mylistToggleEvent.value = RentPropertyDetailActivity.MylistToggleVariable(true, true)
                    mylistMessage.value = Event(stringOf(R.string.msg_common_mylist_success_dialog_body))

                    if (mylistStateEvent.value == false) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mylistMessage.value = Event(null)
                        }, 2200L)
                    }
                }
                1 -> {
                    val bukkenCd = basicDto.bukkenCd
                    mylistRepository.onRemoved(bukkenCd)

                    // beaconData(false) leaves out KissParam, so the property code is sent
                    // explicitly as bc from param.propertyCd.
                    val data = beaconData(false)
                    data.params.add(Param("mylist_type", mylistType))
                    data.params.add(Param("bc", param.propertyCd))
                    bkRepository.send("RemoveMylist", data)

                    mylistToggleEvent.value = RentPropertyDetailActivity.MylistToggleVariable(false, true)
                    mylistMessage.value = Event(stringOf(R.string.msg_common_mylist_delete_registered_dialog_body))
                }
                // The limit case posts only mylistLimitEvent; no beacon is sent and no toggle or
                // message event changes.
                2 -> {
                    mylistLimitEvent.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Turns loaded property values into text, colours, sizes and icons for the screen's buttons.
     */
    @OpenForTesting
    class DisplayDataCreator(val application: Application) {
        // ---------- ユーティリティ関数 ---------- //
        val failureText = text(R.string.label_common_rent_failure)

        companion object {
            @Suppress("static")
            @JvmStatic fun isSingleJukoNayose(dto: RentDetailParamDto, property: RentPropertyRepository.Property): Boolean {
                // True for non-juko-top entry, a null or blank count, or a count of exactly 1. For
                // example, juko-top with "3" gives false. A non-blank count that is not numeric
                // makes toInt throw NumberFormatException.
                return !dto.isJukoTop || property.basic.jukoNayoseCnt.isNullOrBlank() || property.basic.jukoNayoseCnt.toInt() == 1
            }
        }

        /**
         * failureText is computed at construction through this method; it works because
         * application, a constructor property, is set before the body's initializers run.
         */
        fun text(id: Int): String = application.getString(id)

        /**
         * The visit button counts as shown only when raihouyoyakuDispFlg is exactly "1"; this
         * picks the text size, and together with hasMylist picks one of four labels. Colour and
         * icon depend only on hasMylist.
         */
        fun mylistButtonVariable(hasMylist: Boolean, basic: PropertyListDetailResponseDto): RentPropertyDetailActivity.MylistButtonVariable {
            val showVisitButton = "1" == basic.raihouyoyakuDispFlg
            return RentPropertyDetailActivity.MylistButtonVariable().apply {
                textColor = ContextCompat.getColor(application, if (hasMylist) R.color.activityx_rentpropertydetail_firstview_exist_mylist else R.color.dark_gray
                )
                textSize = application.resources.getDimensionPixelSize(
                    if (showVisitButton) {
                        R.dimen.rent_detail_firstview_add_mylist_visit_exist_text_size
                    } else {
                        R.dimen.rent_detail_firstview_add_mylist_visit_none_text_size
                    }
                )
                resourceId = if (hasMylist) {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active
                } else {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue
                }
                text = when {
                    hasMylist && showVisitButton -> text(R.string.label_activityx_rentpropertydetail_already_added_mylist_break_line)
                    hasMylist -> text(R.string.label_activityx_rentpropertydetail_already_added_mylist)
                    showVisitButton -> text(R.string.label_activityx_rentpropertydetail_add_mylist_break_line)
                    else -> text(R.string.label_activityx_rentpropertydetail_add_mylist)
                }
            }
        }
    }
}
