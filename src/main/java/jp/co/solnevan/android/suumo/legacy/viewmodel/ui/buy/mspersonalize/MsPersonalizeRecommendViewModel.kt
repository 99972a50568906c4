/*
 * Loads new-arrival property recommendations for a personalized cassette, turns them into view
 * items and tracks user actions on them. On resume, a stored condition (or the latest search) is
 * sent to the recommend repository. Non-empty results are kept in recommendData and converted by
 * buildRecommendItems into items that carry mylist, read and button states, published through
 * recommendsLiveData. The tracking methods send beacons through bkRepository, built from
 * cassetteType, beaconParams and recommendData, and post navigation events to transitionLiveData
 * or inquiryLiveData. cassetteType must be set before onResume, and recommendData must be loaded
 * before the tracking, detail or mylist methods run; otherwise the lateinit access throws
 * UninitializedPropertyAccessException.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * レコメンド カセットの ViewModelクラスです。
 *
 */
@OpenForTesting
open class MsPersonalizeRecommendViewModel(application: Application, val recommendRepository: MsPersonalizeRecommendRepository, val myconditionRepository: MyconditionRepository, val searchHistoryRepository: SearchHistoryRepository, val historyRepository: BuyHistoryRepository, val inquiryHistoryRepository: InquiryHistoryRepository, val mylistRepository: BuyMylistRepository, beaconRepository: BeaconRepository, val bkRepository: BkRepository, val balloonRepository: MsBalloonRepository) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {

    /**
     * Nested holder type whose only member is the New subclass below.
     */
    class FactoryKey {
        /**
         * Open subclass whose protected constructor passes a null cast for every constructor
         * argument of the view model.
         */
        open class New protected constructor() : MsPersonalizeRecommendViewModel(null as Application, null as MsPersonalizeRecommendRepository, null as MyconditionRepository, null as SearchHistoryRepository, null as BuyHistoryRepository, null as InquiryHistoryRepository, null as BuyMylistRepository, null as BeaconRepository, null as BkRepository, null as MsBalloonRepository)
    }

    /**
     * データパラメータ
     */
    lateinit var cassetteType: MsPersonalizeRecommendView.CassetteType

    /**
     * 取得済データを表す
     */
    var loaded: Boolean = false

    /**
     * おすすめプロパティ
     */
    lateinit var recommendData: MsPersonalizeRecommendRepository.RecommendData

    /**
     * ビーコン送信用の共通パラメータ
     */
    var beaconParams: List<Param>? = null

    /**
     * レコメンドリスト
     */
    val recommendsLiveData: MutableLiveData<Result<List<MsPersonalizeRecommendView.RecommendItemVariable>>> = MutableLiveData()

    /**
     * マイリスト登録上限超過イベント
     */
    val mylistEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Receives an Event wrapping TransitionData for the detail screen, posted by openDetail.
     */
    val transitionLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Receives an Event wrapping TransitionData around a RalvoVelInputParamDto, posted by
     * trackHankyo.
     */
    val inquiryLiveData: MutableLiveData<Any> = MutableLiveData()
    val reloadLiveData: MutableLiveData<Any> = MutableLiveData()
    val dialogLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Runs the initial load only while loaded is false, then rebuilds items through updateMylist
     * so the mylist and read icons follow the current bookmark and history state.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!loaded) onCreate();
        updateMylist();
    }

    /**
     * Private loader called from onResume, not a lifecycle override. When no cassette type is set
     * or no search condition exists, it publishes an empty Success so the view gets a final state
     * instead of none.
     */
    private fun onCreate() {
        if (!this::cassetteType.isInitialized) {
            recommendsLiveData.setValue(Result.Success(emptyList()));
            return;
        }
        // Prefers the stored condition and falls back to the latest search history. If both are
        // null, it publishes an empty list and stops.
        val cond: PropertyListRequestDto =
                myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition() ?: run {
                    recommendsLiveData.setValue(Result.Success(emptyList()));
                    return;
                };

        // Skips a new request when a successful result is already published and recommendData is
        // set, so repeated resumes do not fetch again.
        if (recommendsLiveData.value is Result.Success && this::recommendData.isInitialized) {
            return;
        }

        // Only the NEW cassette type issues a request here.
        when (cassetteType) {
            MsPersonalizeRecommendView.CassetteType.NEW -> {
                val cond: PropertyListRequestDto =
                        myconditionRepository.getCondition()
                                ?: searchHistoryRepository.getLatestCondition()
                                ?: run { return; };
                // observeForever is not bound to a lifecycle owner, so every emission from the
                // repository LiveData, including later ones, is forwarded into recommendsLiveData.
                recommendRepository.getNewArrivalRecommendData(cond)
                        .observeForever {
                            when (it) {
                                is Result.Loading -> {
                                    // Loading is passed through unchanged so the view can show
                                    // progress.
                                    recommendsLiveData.setValue(it);
                                }
                                else -> {
                                    // Anything other than a Success with both properties and items
                                    // non-empty, for example an Error or a Success with zero
                                    // properties, publishes an empty list and leaves recommendData
                                    // as it was.
                                    val data =
                                            if (it is Result.Success
                                                    && it.data.properties.isNotEmpty()
                                                    && it.data.items.isNotEmpty()) {
                                                it.data
                                            } else {
                                                recommendsLiveData.setValue(
                                                        Result.Success(listOf())
                                                );
                                                return@g;
                                            }
                                    // Stored before building because later calls such as
                                    // addMylist, openDetail and the impression beacon read
                                    // recommendData, not the LiveData.
                                    recommendData = data;
                                    recommendsLiveData.setValue(
                                            Result.Success(
                                                    buildRecommendItems(recommendData)
                                            )
                                    )
                                }
                            }
                        }
            }
        }
    }

    /**
     * Sends TabHome_CassetteCreated with the common beaconParams plus cassette_type. Through
     * withDefault, a cassette type missing from the map gives an empty string.
     */
    fun trackCassetteCreated() {
        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)
        val params = BeaconData(javaClass).apply {
            beaconParams?.let { this.addAll(it) }
            this.add(Param("cassette_type", beaconCassetteType))
        }
        bkRepository.send("TabHome_CassetteCreated", params, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Builds one RecommendImpression beacon: an nc entry per property, recid only when ruleId is
     * non-null, cassette_type, and a parts_type per item whose button state maps to a key. For
     * example, an item in BUTTON_RESERVE adds "detail", while BUTTON_INQUIRY adds nothing. Unlike
     * the other beacons, no target is passed to send.
     */
    fun trackRecommendImpression(items: List<MsPersonalizeRecommendView.RecommendItemVariable>) {
        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)
        val params = BeaconData(javaClass).apply {
            recommendData.properties.forEach { this.add(Param("nc", it.projectCd)) }
            if (beaconCassetteType == "MSRecommendCassette" || beaconCassetteType == "MSRecommendCassette02") {
                recommendData.properties.forEach { this.add(Param("pict_id", it.pictId)) }
            }
            recommendData.ruleId?.let { this.add(Param("recid", it)) }
            this.add(Param("cassette_type", beaconCassetteType))
            items.forEach { item ->
                // ボタン種別ごとの吹き出し種別
                when (item.inquiryStatus) {
                    // For the material button, the key comes from the item's inquiry balloon id;
                    // for quick visit, from its quick-visit balloon id.
                    BUTTON_MATERIAL -> balloonRepository.toInquiryBalloonKey(item.inquiryBalloonId)
                    BUTTON_QUICK_VISIT -> balloonRepository.toQuickVisitBalloonKey(item.quickVisitBalloonId)
                    BUTTON_RESERVE -> "detail"
                    else -> null
                }?.let { this.add(Param("parts_type", it)) }
            }
        }
        bkRepository.send("RecommendImpression", params)
    }

    /**
     * When projectCd does not match any loaded property, the method returns without sending a
     * beacon or navigating.
     */
    fun trackTapDetail(projectCd: String) {
        val property =
                recommendData.properties.find { it.projectCd == projectCd } ?: return;

        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)
        val params = BeaconData(javaClass).apply {
            beaconParams?.let { this.addAll(it) }
            this.add(Param("action_type", "action_$beaconCassetteType"));
        };
        bkRepository.send("TapDetail", params, BkRepository.Target.BEACON_KINESIS);

        // Navigates using the matched property's own pictId as the recommend image id.
        openDetail(property.pictId, projectCd);
    }

    /**
     * Navigates first, then sends a beacon whose event name comes from the map. A cassette type
     * outside the map sends the event under an empty name.
     */
    fun trackTabHomeTap(recommendPictId: String?, projectCd: String) {
        openDetail(recommendPictId, projectCd)

        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "TabHome_TapNewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)

        val params = BeaconData(javaClass).apply {
            beaconParams?.let { this.addAll(it) }
            this.add(Param("nc", projectCd))
        }
        bkRepository.send(beaconCassetteType, params, BkRepository.Target.BEACON_KINESIS);

        // Noread送信
        val hist = historyRepository.getHistories().filterIsInstance<BaibaiHistoryDto>().filter { it.shubetsu == "010" }.map { it.projectCd }
        // NoreadTap is sent only when projectCd is absent from the browse history entries of
        // shubetsu "010" at the time of this check.
        if (!hist.contains(projectCd)) {
            when (cassetteType) {
                MsPersonalizeRecommendView.CassetteType.NEW -> {
                    val params = BeaconData(javaClass).apply {
                        this.add(Param("action_type", "New"))
                    }
                    bkRepository.send("NoreadTap", params)
                }
            }
        }
    }

    /**
     * @param projectCd nc
     */
    fun trackKengaku(projectCd: String, isUrgentVisit: Boolean, quickVisitBalloonId: Int?) {
        // Urgent visits are tagged "soku", all others "kengaku".
        val mmTypes = if (isUrgentVisit) {
            "soku"
        } else {
            "kengaku"
        }

        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)

        // For example, an urgent visit on a NEW cassette gives
        // "soku_personalize_NewArrivalRecommendCassette".
        val hint = "${mmTypes}_personalize_${beaconCassetteType}"
        val params = BeaconData(javaClass).apply {
            this.add(Param("hankyo_type", hint))
            beaconParams?.let { this.addAll(it) }
            this.add(Param("nc", projectCd))
            // parts_type is always added here, including when the balloon key is "none", unlike
            // trackHankyo.
            this.add(Param("parts_type",
                    balloonRepository.toQuickVisitBalloonKey(quickVisitBalloonId)))
        }
        bkRepository.send("Kengaku", params, BkRepository.Target.BEACON_KINESIS);
    }

    fun trackHankyo(projectCd: String, inquiryBalloonId: Int?) {
        val beaconCassetteTypes = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
        val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)

        // For a NEW cassette this gives "hankyo_personalize_NewArrivalRecommendCassette".
        val hint = "hankyo_personalize_${beaconCassetteType}"
        val params = BeaconData(javaClass).apply {
            this.add(Param("hankyo_type", hint))
            beaconParams?.let { this.addAll(it) }
            this.add(Param("nc", projectCd))
            // The "none" balloon key is dropped, so parts_type appears only for a real balloon.
            balloonRepository.toInquiryBalloonKey(inquiryBalloonId).takeIf { it != "none" }?.also {
                this.add(Param("parts_type", it))
            }
        }
        bkRepository.send("Hankyo", params, BkRepository.Target.BEACON_KINESIS);

        // Inquiry input for a single property, with fromCd set to 3, handed to the view as a
        // transition event.
        RalvoVelInputParamDto().also {
            it.projectCds = listOf(projectCd)
            it.fromCd = 3
        }.also {
            inquiryLiveData.setValue(Event(TransitionData(it)))
        }
    }

    /**
     * おすすめプロパティの詳細画面を開く。
     * @param recommendPictId レコメンドの画像ID
     * @param projectCd プロパティ
     */
    fun openDetail(recommendPictId: String?, projectCd: String) {
        // Detail parameters use type "010" and the current ruleId, which may be null. Reading
        // recommendData here requires it to be loaded.
        BuyDetailParamDto().also {
            it.projectCd = projectCd
            it.type = "010"
            it.recommnendRuleId = recommendData.ruleId
            it.recommendPictId = recommendPictId
        }.let {
            // The flow category is derived from the same "010" type code through BeaconUtil.
            val beaconFlowData = BeaconFlowData().apply {
                typeCode = "010"
                category = BeaconUtil.getCategory(typeCode)
                ncParam = NcParam(projectCd)
            }
            TransitionData(it, beaconFlowData)
        }.also {
            transitionLiveData.setValue(Event(it))
        }
    }

    /**
     * Toggles the bookmark. An already bookmarked property is deleted, the items are rebuilt and
     * false is returned. Otherwise the matching item is added, and the result code decides the
     * outcome. The cassetteType parameter shadows the property and is used only for the AddMylist
     * beacon.
     */
    fun addMylist(cassetteType: MsPersonalizeRecommendView.CassetteType, projectCd: String): Boolean {
        // Membership is checked against the projectCd of each bookmark returned by
        // getBookmarks(4), each cast to BaibaiBookmarkDto.
        val isAdded = mylistRepository.getBookmarks(4).map { (it as BaibaiBookmarkDto).projectCd }.contains(projectCd)
        if (isAdded) {
            mylistRepository.delete(projectCd)
            recommendsLiveData.setValue(Result.Success(buildRecommendItems(recommendData)))
            // updateMylist repeats the rebuild only when a search condition exists.
            updateMylist()
            return false
        }
        // first throws NoSuchElementException unless projectCd is among recommendData.items, so
        // callers must pass a loaded project.
        val item = recommendData.items.first { projectCd == it.projectCd }
        // Result 0 is success, 2 means the mylist limit was exceeded, and any other code returns
        // false with no event.
        return when (mylistRepository.add(item)) {
            0 -> {
                recommendsLiveData.setValue(
                    Result.Success(
                        buildRecommendItems(recommendData)
                    )
                )
                updateMylist()
                val beaconCassetteTypes = mapOf(
                    MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette").withDefault { "" }
                // Uses the parameter cassetteType, not the property.
                val beaconCassetteType = beaconCassetteTypes.getValue(cassetteType)
                val params = BeaconData(javaClass).apply {
                    this.add(Param("mylist_type", beaconCassetteType))
                }
                bkRepository.send("AddMylist", params)

                true
            }
            // 登録上限超過
            2 -> {
                // Signals the limit once via the Event wrapper and reports that nothing was added.
                mylistEventLiveData.setValue(Event(Unit))
                false
            }
            else -> false
        }
    }

    /**
     * Recommendレスポンスを RecommendItemVariable モデルのリストに変換
     */
    fun buildRecommendItems(data: MsPersonalizeRecommendRepository.RecommendData): List<MsPersonalizeRecommendView.RecommendItemVariable> {
        // Bookmark and browse history are read once per call, then checked for each property.
        val mylistHistory = mylistRepository.getBookmarks(4)
                .map { (it as BaibaiBookmarkDto).projectCd }

        val browseHistory = historyRepository.getHistories()
                .filterIsInstance<BaibaiHistoryDto>()
                .filter { it.shubetsu == "010" }
                .map { it.projectCd }

        // Produces one item per property, in the order of data.properties.
        return data.properties.map {
            val cd = it.projectCd
            val url = it.imageUrl
            val id = it.pictId
            val name = it.pictName
            // Null, empty or "未定" prices are displayed as "価格未定" in bold monospace; any other
            // price is displayed as given.
            val price = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(this, it.price?.takeIf { it.isNotEmpty() && it != "未定" }
                        ?: "価格未定")
            }
            // Gray for null, "未定", "価格未定" or empty, red otherwise. For example, a price of
            // "3,000万円" is shown in red.
            val priceColor = when (it.price) {
                null -> ContextCompat.getColor(getContext(), R.color.gl_gray7)
                "未定" -> ContextCompat.getColor(getContext(), R.color.gl_gray7)
                "価格未定" -> ContextCompat.getColor(getContext(), R.color.gl_gray7)
                "" -> ContextCompat.getColor(getContext(), R.color.gl_gray7)
                else -> ContextCompat.getColor(getContext(), R.color.color_red_1)
            }
            // For NEW cassettes, the condition line shows the room layout and the door line shows
            // access.
            val condition = when (cassetteType) {
                MsPersonalizeRecommendView.CassetteType.NEW -> {
                    it.roomLayout
                }
            }
            val door = when (cassetteType) {
                MsPersonalizeRecommendView.CassetteType.NEW -> {
                    it.access
                }
            }
            // Mylist and read icons switch on membership in the histories read above.
            val mylistIcon =
                    if (mylistHistory.contains(it.projectCd)) R.drawable.btn_ui_buy_mspersonalizetop_mylist_on
                    else R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
            val readIcon =
                    if (browseHistory.contains(it.projectCd)) R.drawable.btn_ui_buy_mspersonalizetop_readed
                    else R.drawable.btn_ui_buy_mspersonalizetop_unread
            // Button state: with no matching item the state is BUTTON_INQUIRY, and an isObi item
            // gets BUTTON_RESERVE. Otherwise an inquired project gets QUICK_VISIT or RESERVE, then
            // shiryoSanFlg "1" gives MATERIAL, then quick visit, then RESERVE. For example, an
            // uninquired item with shiryoSanFlg "1" and a quick-visit URL gets MATERIAL.
            val inquiryable = data.items
                    .find { item -> item.projectCd == it.projectCd }
                    ?.let { item ->
                        if (item.isObi()) {
                            BUTTON_RESERVE
                        } else {
                            // Quick visit is available when raihouyoyakuDispFlg is "1" or
                            // quickVisitUrl is non-empty.
                            val isQuickVisit =
                                    item.raihouyoyakuDispFlg == "1" || !it.quickVisitUrl.isNullOrEmpty()
                            // The inquiry history is read again for each property with a matching
                            // item, keeping only type "010" entries.
                            val isInquired =
                                    inquiryHistoryRepository.getHistories().filter { h -> h.type == "010" }.map { h -> h.code }.contains(item.projectCd);

                            when {
                                isInquired -> {
                                    if (isQuickVisit) BUTTON_QUICK_VISIT else BUTTON_RESERVE
                                }
                                item.shiryoSanFlg == "1" -> BUTTON_MATERIAL
                                isQuickVisit -> BUTTON_QUICK_VISIT
                                else -> BUTTON_RESERVE
                            }
                        }
                    }
                    ?: BUTTON_INQUIRY
            // The inquiry balloon id is requested from the balloon repository for each property,
            // with the argument true.
            val inquiryBalloonId = balloonRepository.getInquiryBalloon(true)
            val quickVismitBalloonId = it.quickVisitBalloonId

            // Arguments are positional, so their order must match the RecommendItemVariable
            // constructor.
            MsPersonalizeRecommendView.RecommendItemVariable(cd, url, id, name, price, priceColor, condition, door, mylistIcon, readIcon, inquiryable, inquiryBalloonId, quickVismitBalloonId)
        }
    }

    /**
     * マイリスト情報を更新する。
     */
    fun updateMylist() {
        // Does nothing until recommendData is loaded, and also returns early when neither a stored
        // nor a searched condition exists.
        if (!this::recommendData.isInitialized) return
        val cond = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition() ?: return

        recommendsLiveData.setValue(Result.Success(buildRecommendItems(recommendData)))
    }

    /**
     * Button state codes stored in RecommendItemVariable and matched in trackRecommendImpression.
     * MATERIAL is 2 and QUICK_VISIT is 3, so they are not in declaration order.
     */
    companion object {
        private const val BUTTON_INQUIRY = 0
        private const val BUTTON_RESERVE = 1
        private const val BUTTON_QUICK_VISIT = 3
        private const val BUTTON_MATERIAL = 2
    }
}
