/*
 * Loads and shows one row of personalized property recommendations, with the strategy chosen by
 * the cassette kind. load() runs on resume and starts a request that depends on cassetteType. Each
 * result passes through onRecommendLoaded, which stores recommendData and publishes display rows
 * in recommendState. buildRecommendItems adds bookmark, browsing-history and inquiry-history state
 * to each row, and it runs again after every mylist toggle and on resume through updateMylist. Tap
 * and mylist handlers emit one-shot navigation events and send beacon events through bkRepository;
 * cassetteType must be set before load, and recommendData must be loaded before the tap, toggle or
 * impression handlers run, because both are lateinit.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory

import buymylist.BuyMylistRepository

import common.Event
import common.KrType
import common.PreferenceHelper
import common.ToastHelper

import config.PreferenceConfig

import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import datasource.InquiryHistoryRepository
import datasource.PersonalizeRecommendRepository
import datasource.Resource

import format.DialogUtils

import history.HistoryRepository

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.LA
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.NEW
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.NH
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.RENT
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.UH
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView.CassetteType.UM

import mycondition.MyconditionRepository

import mylist.MylistRepository

import searchhistory.SearchHistoryRepository

import strings.StringUtils

import transition.TransitionData

/**
 * 1行表示(カセット)のレコメンドのViewModel.
 */
open class PersonalizeRecommendViewModel(
    application: Application,
    private val personalizeRecommendRepository: PersonalizeRecommendRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val mylistRepository: MylistRepository,
    private val buyMylistRepository: BuyMylistRepository,
    private val preferenceConfig: PreferenceConfig,
    private val beaconRepository: BeaconRepository,
    private val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * Holds Loading while a request runs, then Success with display rows. This class publishes
     * failed or empty results as Success with an empty list, so observers never get an error state
     * from it.
     */
    val recommendState = MutableLiveData<Resource<List<PersonalizeRecommendView.RecommendItemVariable>>>()

    /**
     * Fired by toggleMylist when the add call returns 2, the over-limit result in that method's
     * own comment.
     */
    val mylistLimitEvent = MutableLiveData<Event<Unit>>()

    /**
     * Each event wraps its parameter DTO and a BeaconFlowData in a one-shot Event. This one comes
     * from onRecommendCassetteTapped, and the three buy detail events below come from
     * emitBuyDetail.
     */
    val rentDetailEvent = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    val msDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val buyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val buyOtherDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var rentInquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    /** 表示中のカセットの種別 */
    lateinit var cassetteType: PersonalizeRecommendView.CassetteType

    /**
     * Set only by onRecommendLoaded, and only when a response has both items and properties. The
     * tap, toggle and impression handlers read it without checking first, so calling them before
     * the first successful load throws.
     */
    lateinit var recommendData: PersonalizeRecommendRepository.RecommendData

    /**
     * Adds a cassette_type label for the given kind and sends TabHome_CassetteCreated to
     * BEACON_KINESIS. withDefault makes getValue return an empty string for a kind missing from
     * the map instead of throwing.
     */
    fun trackCassetteCreated(beaconData: BeaconData, cassetteType: PersonalizeRecommendView.CassetteType) {
        val cassetteTypeStr = mapOf(
            RENT to "RentRecommendCassette",
            NH to "NHRecommendCassette",
            LA to "LARecommendCassette",
            UH to "UHRecommendCassette",
            UM to "UMRecommendCassette",
            NEW to "NewArrivalRecommendCassette",
        ).withDefault { "" }.getValue(cassetteType)
        beaconData.add(Param("cassette_type", cassetteTypeStr))
        bkRepository.trackEvent("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * 反響ログ送信.
     * @param [type] ログ上の反響種別
     * @param [propertyCd] 物件CD
     */
    fun trackHankyo(type: String, propertyCd: String) {
        // Uses the cassetteType property, not a parameter, and labels only NEW, UH and UM; any
        // other kind gives an empty label. Example: with cassetteType UH, type "fr" and code
        // "123", it sends hankyo_type "hankyo_UHRecommendCassette_fr" with bc=123; with RENT and
        // type "x", the hankyo_type is "hankyo__x".
        val cassetteTypeStr = mapOf(
            NEW to "NewArrivalRecommendCassette",
            UH to "UHRecommendCassette",
            UM to "UMRecommendCassette",
        ).withDefault { "" }.getValue(cassetteType)
        val beaconData = BeaconData(javaClass).apply {
            add(Param("hankyo_type", "hankyo_${cassetteTypeStr}_$type"))
            // Only the "fr" type reports the code under bc; every other type uses nc.
            if (type == "fr") {
                add(Param("bc", propertyCd))
            } else {
                add(Param("nc", propertyCd))
            }
        }
        bkRepository.trackEvent("Hankyo", beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Adds a bc param for each "040" item and an nc param for the others. A second pass then adds
     * every pict_id, so all codes come before all pict ids. recid is added only when ruleId is
     * non-null. A null cassetteType leaves out cassette_type, while RENT or NEW give an empty
     * label. The event goes to BEACON only.
     */
    fun trackRecommendImpression(beaconData: BeaconData, cassetteType: PersonalizeRecommendView.CassetteType?) {
        recommendData.items.forEach { item ->
            if (item.type == "040") {
                beaconData.add(Param("bc", item.propertyCd))
            } else {
                beaconData.add(Param("nc", item.propertyCd))
            }
        }
        recommendData.items.forEach { item ->
            beaconData.add(Param("pict_id", item.pictId))
        }
        recommendData.ruleId?.let {
            beaconData.add(Param("recid", it))
        }
        if (cassetteType != null) {
            val cassetteTypeStr = mapOf(
                NH to "NHRecommendCassette",
                LA to "LARecommendCassette",
                UH to "UHRecommendCassette",
                UM to "UMRecommendCassette",
            ).withDefault { "" }.getValue(cassetteType)
            beaconData.add(Param("cassette_type", cassetteTypeStr))
        }
        bkRepository.trackEvent("RecommendImpression", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * Keeps histories from getHistories(16) and bookmarks from getBookmarks(2) that match the
     * given type and whose contractFlg is not "1". The casts assume those repositories return
     * these DTO classes for these arguments.
     */
    fun loadBaibaiRecommend(type: String) {
        val baibaiHistories = historyRepository.getHistories(16).map { it as BaibaiHistoryDto }.filter {
            it.shubetsu == type
        }.filter {
            it.contractFlg != "1"
        }
        val baibaiMylists = buyMylistRepository.getBookmarks(2).map { it as BaibaiBookmarkDto }.filter {
            it.shubetsu == type
        }.filter {
            it.contractFlg != "1"
        }
        // History codes come first, then bookmark codes; a code in both lists appears twice.
        val exclusionPropertyCds = (baibaiHistories.map { it.projectCd } + baibaiMylists.map { it.projectCd })
        // With no matching history it returns without touching recommendState, so the cassette
        // keeps its previous state and load retries on the next resume.
        val baibaiHistory = baibaiHistories.firstOrNull() ?: return
        val beaconUserId = beaconRepository.getUserData()?.beaconUserUuid
        // The first remaining history provides the type and projectCd for the request, with gik
        // "1". observeForever has no lifecycle owner, so every emission of the result reaches
        // onRecommendLoaded.
        PersonalizeRecommendRepository.BaibaiRecommendRequest(
            personalizeRecommendRepository.requestClient,
            PropertyListRequestDto().also {
                it.type.add(baibaiHistory.shubetsu)
                it.projectCd.add(baibaiHistory.projectCd)
                it.gik = "1"
            },
            personalizeRecommendRepository.detailClient,
            baibaiHistory,
            beaconUserId,
            exclusionPropertyCds,
        ).result.observeForever { onRecommendLoaded(it) }
    }

    /** カセット毎に異なる戦略でレコメンドを取得する */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun load() {
        // Without a cassette kind or a search condition there is nothing to recommend, so the
        // empty Success lets the view settle instead of staying in its initial state.
        if (!this::cassetteType.isInitialized) {
            recommendState.value = Resource.Success(listOf())
            return
        }
        // Only whether a condition exists matters here: the saved mycondition first, then the
        // latest search history. The NEW branch reads it again for its request.
        val condition = (myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition())
        if (condition == null) {
            recommendState.value = Resource.Success(listOf())
            return
        }
        // レコメンドデータ取得済みの場合は再取得しない
        if (recommendState.value is Resource.Success && this::recommendData.isInitialized) {
            return
        }
        when (cassetteType) {
            RENT -> {

                // ユーザ閲覧履歴から賃貸関連情報を取得
                val historyCassettes = historyRepository.getHistories(1).map { it as ChintaiHistoryDto }.filter {
                    it.contractFlg != "1"
                }.take(20)
                val historyCassette = historyCassettes.firstOrNull() ?: return

                PersonalizeRecommendRepository.HistoryRecommendRequest(
                    personalizeRecommendRepository.requestClient,
                    PropertyListRequestDto().also {
                        it.type.add("040")
                        it.propertyCd.add(historyCassette.bukkenCd)
                        it.page = "1"
                        it.gik = "1"
                        it.nayoseKbn = "0"
                    },
                    personalizeRecommendRepository.rentClient,
                    historyCassettes.map { it.bukkenCd },
                ).result.observeForever { onRecommendLoaded(it) }
            }

            // NH, LA, UH and UM share the buy-side path and differ only in the type code passed.
            NH -> {
                loadBaibaiRecommend("020")
            }

            LA -> {
                loadBaibaiRecommend("030")
            }

            UH -> {
                loadBaibaiRecommend("021")
            }

            UM -> {
                loadBaibaiRecommend("011")
            }

            NEW -> {
                val newArrivalCondition =
                    myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition()
                if (newArrivalCondition != null) {
                    // Hands KrType.deepCopy of the condition to the request rather than the object
                    // returned by the repository.
                    val keyWordCondition = KrType.deepCopy(newArrivalCondition)
                    PersonalizeRecommendRepository.NewArrivalRecommendRequest(
                        personalizeRecommendRepository.requestClient,
                        keyWordCondition,
                        personalizeRecommendRepository.newArrivalClient,
                    ).result.observeForever { onRecommendLoaded(it) }
                }
            }
        }
    }

    /**
     * Rows of type "040" open the rent detail with the rule and pict ids, and their flow source
     * comes from the prefecture_cd preference. Other types go through emitBuyDetail. Both paths
     * read recommendData, which must already be loaded.
     */
    fun onRecommendCassetteTapped(
        beaconData: BeaconData,
        cassetteType: PersonalizeRecommendView.CassetteType,
        type: String,
        pictId: String?,
        propertyCd: String,
    ) {
        val isChintai = (type == "040")
        if (isChintai) {
            val rentDetailParamDto = RentDetailParamDto.of(propertyCd).also {
                it.recommendRuleId = recommendData.ruleId
                it.recommendPictId = pictId
            }
            val flowSource = PreferenceHelper.getString(application, "prefecture_cd")
            val flowData = BeaconFlowData().also { it.flowSource = flowSource }
            rentDetailEvent.value = Event(TransitionData(rentDetailParamDto, flowData))
        } else {
            emitBuyDetail(type, pictId, propertyCd)
        }
        val tapEventName = mapOf(
            RENT to "TabHome_TapRentRecommendCassette",
            NH to "TabHome_TapNHRecommendCassette",
            LA to "TabHome_TapLARecommendCassette",
            UH to "TabHome_TapUHRecommendCassette",
            UM to "TabHome_TapUMRecommendCassette",
            NEW to "TabHome_TapNewArrivalRecommendCassette",
        ).withDefault { "" }.getValue(cassetteType)
        // The same beaconData is reused, so the NoreadTap event below also carries this bc/nc
        // param and any params the caller had added.
        beaconData.add(Param(if (isChintai) "bc" else "nc", propertyCd))
        bkRepository.trackEvent(tapEventName, beaconData, BkRepository.Target.BEACON_KINESIS)

        // "040" taps are checked against getHistories(1), the others against getHistories(16).
        // NoreadTap is sent only when the tapped code is not already in that history.
        val readedPropertyCds = if (isChintai) {
            historyRepository.getHistories(1).map { (it as ChintaiHistoryDto).bukkenCd }
        } else {
            historyRepository.getHistories(16).map { (it as BaibaiHistoryDto).projectCd }
        }
        if (!readedPropertyCds.contains(propertyCd)) {
            val actionTypeStr = mapOf(
                RENT to "Rent",
                NH to "NH",
                LA to "LA",
                UH to "UH",
                UM to "UM",
                NEW to "New",
            ).withDefault { "" }.getValue(cassetteType)
            beaconData.add(Param("action_type", actionTypeStr))
            bkRepository.trackEvent("NoreadTap", beaconData, BkRepository.Target.BEACON)
        }
    }

    /**
     * レコメンドデータに紐付いた物件から詳細画面へ遷移する
     * @param [type] 物件種別
     * @param [recommendPictId] レコメンドのPICTID
     * @param [projectCd] 物件CD
     */
    fun emitBuyDetail(type: String, recommendPictId: String?, projectCd: String) {
        // This local value shadows the recommendData property. singleOrNull gives null when no
        // property or more than one property matches, and in both cases isMs becomes false.
        val recommendData = recommendData.properties.singleOrNull {
            it.projectCd == projectCd
        }
        val isMs = recommendData?.isMs ?: false
        val buyDetailParamDto = BuyDetailParamDto().also {
            it.projectCd = projectCd
            it.type = type
            // this.recommendData refers to the stored data, not the local match above.
            it.recommnendRuleId = this.recommendData.ruleId
            it.recommendPictId = recommendPictId
        }
        // A non-MS "010" goes to buyDetailEvent, another non-MS type goes to buyOtherDetailEvent,
        // and MS properties go to msDetailEvent with an NcParam added. All three use the type as
        // the flow name and the matching flow id.
        if (!isMs) {
            if (type == "010") {
                val flowData = BeaconFlowData().also {
                    it.flowName = type
                    it.flowId = BeaconParamFactory.getFlowId(type)
                }
                buyDetailEvent.value = Event(TransitionData(buyDetailParamDto, flowData))
            } else {
                val flowData = BeaconFlowData().also {
                    it.flowName = type
                    it.flowId = BeaconParamFactory.getFlowId(type)
                }
                buyOtherDetailEvent.value = Event(TransitionData(buyDetailParamDto, flowData))
            }
        } else {
            val flowData = BeaconFlowData().also {
                it.flowName = type
                it.flowId = BeaconParamFactory.getFlowId(type)
                it.ncParam = NcParam(projectCd)
            }
            msDetailEvent.value = Event(TransitionData(buyDetailParamDto, flowData))
        }
    }

    /**
     * マイリストを操作する
     * @return [Boolean] true: 追加された, false: 削除された or 追加されなかった
     */
    fun toggleMylist(
        beaconData: BeaconData,
        cassetteType: PersonalizeRecommendView.CassetteType,
        type: String,
        propertyCd: String,
    ): Boolean {

        val isChintai = (type == "040")

        // Rent bookmarks are read with getBookmarks(1), while buy bookmarks come from
        // getAllBookmarks across all buy types.
        val isBookmark = if (isChintai) {
            mylistRepository.getBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }.contains(propertyCd)
        } else {
            buyMylistRepository.getAllBookmarks().map { (it as BaibaiBookmarkDto).projectCd }.contains(propertyCd)
        }

        if (isBookmark) {
            if (isChintai) {
                mylistRepository.delete(propertyCd)
            } else {
                buyMylistRepository.delete(propertyCd)
            }
            // Rows are rebuilt here directly and again inside updateMylist. The direct call keeps
            // the icons current even when no search condition exists, since updateMylist returns
            // early in that case.
            this.recommendState.value = Resource.Success(buildRecommendItems(recommendData))
            updateMylist()
            return false
        }

        val operationResult = if (isChintai) {
            // first throws NoSuchElementException if no stored property has this code, so the code
            // must come from the currently loaded recommendData.
            val recommendData = recommendData.properties.first {
                it.bukkenCd == propertyCd
            }
            mylistRepository.add(recommendData)
        } else {
            val recommendData = recommendData.properties.first {
                it.projectCd == propertyCd
            }
            buyMylistRepository.add(recommendData)
        }

        // 0: 追加成功, 2: 上限オーバー
        when (operationResult) {
            // Only a successful add rebuilds the rows and sends AddMylist with a mylist_type
            // label. Result 2 fires the limit event, and any other result returns false with no
            // change to the rows.
            0 -> {
                this.recommendState.value = Resource.Success(buildRecommendItems(recommendData))
                updateMylist()
                val mylistTypeStr = mapOf(
                    RENT to "RentRecommend",
                    NH to "NHRecommend",
                    LA to "LARecommend",
                    UH to "UHRecommend",
                    UM to "UMRecommend",
                    NEW to "NewArrivalRecommend",
                ).withDefault { "" }.getValue(cassetteType)
                beaconData.add(Param("mylist_type", mylistTypeStr))
                bkRepository.trackEvent("AddMylist", beaconData, BkRepository.Target.BEACON)
                return true
            }

            2 -> {
                mylistLimitEvent.value = Event(Unit)
            }

            else -> {}
        }
        return false

    }

    /**
     * Whether the rows are rent is decided from the first item alone, so all items are treated as
     * one kind. An empty items list would throw, but onRecommendLoaded stores only data with
     * items.
     */
    fun buildRecommendItems(recommendInfo: PersonalizeRecommendRepository.RecommendData): List<PersonalizeRecommendView.RecommendItemVariable> {
        val isChintai = recommendInfo.items[0].type == "040"
        val myListPropertyCds = if (isChintai) {
            mylistRepository.getBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }
        } else {
            buyMylistRepository.getAllBookmarks().map { (it as BaibaiBookmarkDto).projectCd }
        }
        val readedPropertyCds = if (isChintai) {
            historyRepository.getHistories(1).map { (it as ChintaiHistoryDto).bukkenCd }
        } else {
            historyRepository.getHistories(16).map { (it as BaibaiHistoryDto).projectCd }
        }
        return recommendInfo.items.map {
            // Rent rows show the price followed by a styled administrative-expense text. Buy rows
            // show "価格未定" when the price is "未定" and a formatted price otherwise.
            val renInfoItemAttribute = SpannableStringBuilder()
            if (isChintai) {
                ToastHelper.append(renInfoItemAttribute, it.price)
                ToastHelper.appendStyled(
                    application,
                    renInfoItemAttribute,
                    String.format(
                        DialogUtils.getString(
                            this,
                            R.string.label_common_rent_list_administrative_expense
                        ),
                        DialogUtils.formatPrice(it.managementExpense)
                    ),
                    R.style.ui_personalizechangetypeview_listitem_management_expense_textview
                )
            } else {
                ToastHelper.append(
                    renInfoItemAttribute,
                    if (StringUtils.isSame("未定", it.price)) {
                        "価格未定"
                    } else {
                        DialogUtils.formatPrice(it.price)
                    }
                )
            }
            // Rent prices are always red. Buy prices turn gray only for "未定" or "価格未定", so a
            // placeholder price shows gray while any other value shows red.
            val rentInfoItemPrice = if (isChintai) {
                ContextCompat.getColor(application, R.color.color_red_1)
            } else {
                if (it.price == "未定" || it.price == "価格未定") {
                    ContextCompat.getColor(application, R.color.color_gray_3)
                } else {
                    ContextCompat.getColor(application, R.color.color_red_1)
                }
            }
            val myListImage = if (myListPropertyCds.contains(it.propertyCd)) {
                R.drawable.btn_ui_personalize_mylist_on
            } else {
                R.drawable.btn_ui_personalize_mylist_off
            }
            val readHistoryImage = if (readedPropertyCds.contains(it.propertyCd)) {
                R.drawable.odan_personalize_readed
            } else {
                R.drawable.odan_personalize_unread
            }
            // Items are matched to properties by bukkenCd for rent and by projectCd for buy. With
            // no match, the email button value falls back to 0.
            val recommendDataItem =
                recommendInfo.properties
                    .firstOrNull { property ->
                        val projectCd =
                            if (isChintai) {
                                property.bukkenCd
                            } else {
                                property.projectCd
                            }
                        it.propertyCd == projectCd
                    }
            val availableToContactByEmail =
                if (it.pictUrl.isNullOrEmpty()) {
                    false
                } else {
                    true
                }

            // 0 is used when there is no matching property or the cassette is not NEW, UM or UH,
            // and 1 when the property isObi. Otherwise an inquired "010" property gives 3 if
            // raihouyoyakuDispFlg is "1" or a pictUrl exists, else 1, and everything else gives 2.
            // Example: a UH row, not isObi, shubetsu "010", inquired, flag "0" and empty pictUrl
            // gives 1. Inquiry history is read once for each row that reaches this branch.
            val emailButtonVisibility =
                if (recommendDataItem == null) {
                    0
                } else if (cassetteType != NEW && cassetteType != UM && cassetteType != UH) {
                    0
                } else if (recommendDataItem.isObi) {
                    1
                } else {
                    // 問い合わせ履歴に含まれる戸建て物件かどうかで表示を切り替える
                    val inquiryPropertyCdList =
                        inquiryHistoryRepository.getAll()
                            .map { inquiryHistoryDto -> inquiryHistoryDto.code }
                    val isPropertyCdInquired =
                        (recommendDataItem.shubetsu == "010" && inquiryPropertyCdList.contains(
                            recommendDataItem.projectCd
                        ))
                    if (isPropertyCdInquired) {
                        if (recommendDataItem.raihouyoyakuDispFlg == "1" || availableToContactByEmail) {
                            3
                        } else {
                            1
                        }
                    } else {
                        2
                    }
                }

            // The arguments are positional: the styled price text and its color go in after the
            // pict name, and the icon resources and email value go last.
            PersonalizeRecommendView.RecommendItemVariable(
                it.propertyCd,
                it.imageUrl,
                it.type,
                it.typeName,
                it.pictId,
                it.pictName,
                renInfoItemAttribute,
                rentInfoItemPrice,
                it.area,
                it.access,
                myListImage,
                readHistoryImage,
                emailButtonVisibility
            )
        }
    }

    /** マイリストの状態を更新する */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateMylist() {
        // Also runs on every resume, and refreshes only the icon and email state of data that is
        // already loaded. The condition is checked only for presence.
        if (!this::recommendData.isInitialized) return

        val condition = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition() ?: return

        recommendState.value = Resource.Success(buildRecommendItems(recommendData))
    }

    /**
     * レコメンドAPIリクエスト結果の処理.
     * @param [recommendDataResponse] 取得したレコメンドデータ
     */
    fun onRecommendLoaded(recommendDataResponse: Resource<PersonalizeRecommendRepository.RecommendData>) {
        // Loading is passed through as it is. A Success with both items and properties replaces
        // recommendData and publishes its rows. Any other outcome, such as an error or a Success
        // with empty properties, publishes an empty Success and keeps the previously stored
        // recommendData.
        if (recommendDataResponse is Resource.Loading) {
            this.recommendState.value = recommendDataResponse
        } else {
            var recommendItemVariables = listOf<PersonalizeRecommendView.RecommendItemVariable>()
            if (recommendDataResponse is Resource.Success) {
                val recommendData = recommendDataResponse.data
                if (recommendData.items.isNotEmpty() && recommendData.properties.isNotEmpty()) {
                    this.recommendData = recommendData
                    recommendItemVariables = buildRecommendItems(this.recommendData)
                }
            }
            this.recommendState.value = Resource.Success(recommendItemVariables)
        }
    }

    /** カセット種別ごとのViewModelを取得する際のキーとなる型 */
    interface FactoryKey {
        /**
         * Each nested class adds no members and has only a protected no-argument constructor, so
         * it serves as a distinct type rather than as a different behaviour.
         */
        open class La protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class New protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Nh protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Rent protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Uh protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Um protected constructor() : PersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )
    }
}
