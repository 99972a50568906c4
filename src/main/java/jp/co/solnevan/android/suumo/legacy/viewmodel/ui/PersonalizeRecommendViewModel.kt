/*
 * Loads personalized property recommendations for one cassette type, turns them into display rows,
 * and reports impressions, responses and clicks as beacons. On resume, load picks a fetch by
 * cassetteType, using browsing history, bookmarks and a saved search condition. Each fetch's
 * LiveData is observed forever and fed to handleRecommendResult, which stores the data in
 * recommendData and posts rows built by buildRecommendItems to resultLiveData. updateMylist
 * rebuilds those rows from the stored data so bookmark and read markers follow later changes.
 * cassetteType must be set before the first resume, and the click and impression methods need
 * recommendData already stored.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView.CassetteType
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView.RecommendItemVariable
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import org.apache.commons.lang3.StringUtils

/**
 * As a LifecycleObserver, its two ON_RESUME methods, load and updateMylist, run on every resume of
 * the lifecycle it is added to.
 */
@OpenForTesting
open class PersonalizeRecommendViewModel constructor(
        application: Application,
        personalizeRecommendRepository: PersonalizeRecommendRepository,
        myconditionRepository: MyconditionRepository,
        searchHistoryRepository: SearchHistoryRepository,
        historyRepository: HistoryRepository,
        inquiryHistoryRepository: InquiryHistoryRepository,
        mylistRepository: MylistRepository,
        buyMylistRepository: BuyMylistRepository,
        preferenceConfig: PreferenceConfig,
        beaconRepository: BeaconRepository,
        bkRepository: BkRepository) :
        BaseViewModel<Parcelable>(application), LifecycleObserver {

    private val personalizeRecommendRepository = personalizeRecommendRepository
    private val myconditionRepository = myconditionRepository
    private val searchHistoryRepository = searchHistoryRepository
    val historyRepository = historyRepository
    private val inquiryHistoryRepository = inquiryHistoryRepository
    val mylistRepository = mylistRepository
    val buyMylistRepository = buyMylistRepository
    val preferenceConfig = preferenceConfig
    private val beaconRepository = beaconRepository
    val bkRepository = bkRepository

    /**
     * Chooses which fetch load runs, which beacon cassette names apply and whether
     * buildRecommendItems computes button types; while it is unset, load only posts an empty list.
     */
    lateinit var cassetteType: PersonalizeRecommendView.CassetteType
    /**
     * Assigned only in handleRecommendResult, and only for a result whose properties and items are
     * both non-empty; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recommendData: PersonalizeRecommendRepository.RecommendData

    /**
     * Carries Result.Loading while a fetch is pending, otherwise Result.Success holding the row
     * list, which is empty when there is nothing to show or the fetch did not succeed.
     */
    val resultLiveData = MutableLiveData<Result<*>>()
    val listLiveData = MutableLiveData<Event<Any?>>()
    val headerLiveData = MutableLiveData<Event<Any?>>()

    // 詳細遷移
    // マンション系
    val msTransitionLiveData = MutableLiveData<Event<Any?>>()
    /**
     * Set by onPropertyClick when the clicked item is not in the mansion group and the page type
     * is "010".
     */
    val kotoTransitionLiveData = MutableLiveData<Event<Any?>>()
    // その他物件種別
    val otherTransitionLiveData = MutableLiveData<Event<Any?>>()

    val beaconLiveData = MutableLiveData<Event<Any?>>()

    val emptyStateLiveData = MutableLiveData<Event<Any?>>()
    val errorLiveData = MutableLiveData<Event<Any?>>()
    val loadingLiveData = MutableLiveData<Event<Any?>>()
    val updateLiveData = MutableLiveData<Event<Any?>>()

    /**
     * ビーコン送信
     */
    fun sendHankyoBeacon(type: String, propertyCd: String) {
        // withDefault makes getValue throw IllegalStateException for any cassette type other than
        // NEW, UH and UM, so this must only be called from those cassettes.
        val cassetteType = mapOf(
                PersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette",
                PersonalizeRecommendView.CassetteType.UH to "UHRecommendCassette",
                PersonalizeRecommendView.CassetteType.UM to "UMRecommendCassette"
        ).withDefault { error("Can't be reached.") }.getValue(this.cassetteType)
        val beaconDataCassette = BeaconData(javaClass)
        // The value joins the cassette name and type, e.g. cassetteType UH with type "fr" gives
        // "hankyo_UHRecommendCassette_fr".
        beaconDataCassette.addParam(Param("hankyo_type", "hankyo_"+cassetteType+"_"+type))
        // The property code goes under key "bc" only for type "fr"; every other type uses "nc".
        if (type == "fr"){
            SharedHelpers.addBeaconParam("bc", propertyCd, beaconDataCassette)
        } else {
            SharedHelpers.addBeaconParam("nc", propertyCd, beaconDataCassette)
        }
        bkRepository.trackEvent("Hankyo", beaconDataCassette, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * レコメンドインプレッション送信
     */
    fun sendRecommendImpression(beaconData: BeaconData, type: PersonalizeRecommendView.CassetteType?) {
        // First pass adds one code parameter per property, keyed "bc" when the property type is
        // "040" and "nc" otherwise, so all codes precede the picture ids added by the second pass.
        recommendData.properties.forEach {
            when (it.type) {
                "040" -> {
                    beaconData.addParam(Param("bc", it.propertyCd))
                }
                else -> {
                    beaconData.addParam(Param("nc", it.propertyCd))
                }
            }
        }
        recommendData.properties.forEach {
            beaconData.addParam(Param("pict_id", it.pictId))
        }
        // recid is added only when the stored rule id is non-null.
        if (recommendData.ruleId != null){
                beaconData.addParam(Param("recid", recommendData.ruleId))
        }
        // A null type skips the cassette_type parameter; NEW and RENT are absent from this map, so
        // passing them throws IllegalStateException.
        if (type!=null){
            val cassetteType = mapOf(
                    PersonalizeRecommendView.CassetteType.NH to "NHRecommendCassette",
                    PersonalizeRecommendView.CassetteType.LA to "LARecommendCassette",
                    PersonalizeRecommendView.CassetteType.UH to "UHRecommendCassette",
                    PersonalizeRecommendView.CassetteType.UM to "UMRecommendCassette"
            ).withDefault { error("Can't be reached.") }.getValue(type)
            SharedHelpers.addBeaconParam("cassette_type", cassetteType, beaconData)

        }
        bkRepository.trackEventBeacon("RecommendImpression", beaconData)
    }

    /**
     * ON_RESUME時にコールされる
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        // Local alias so the guard clauses below post empty results and test the latest value
        // through one reference.
        val resultLiveData = this.resultLiveData
        // Fetching needs both a cassette type and a search condition, either the first saved
        // condition or the latest list request; lacking either, an empty success is posted and
        // nothing is requested.
        val type = if (::cassetteType.isInitialized){
            val condition = myconditionRepository.getFirstCondition()
                    ?: searchHistoryRepository.getLatestPropertyListRequest()
            if (condition != null){
                cassetteType
            } else {
                resultLiveData.value = Result.Success(emptyList<Any>())
                return
            }
        } else {
            resultLiveData.value = Result.Success(emptyList<Any>())
            return
        }
        // Skips refetching on later resumes once rows were shown; an empty or failed result leaves
        // recommendData unset, so the next resume fetches again.
        if (resultLiveData.value is Result.Success<*> && ::recommendData.isInitialized){ return }
        when (type) {
            CassetteType.UH -> { loadBaibaiRecommend("021") }
            CassetteType.UM -> { loadBaibaiRecommend("011") }
            CassetteType.NEW -> {
                // The condition is looked up again here because the one above is scoped to the
                // guard expression.
                val condition = myconditionRepository.getFirstCondition()
                        ?: searchHistoryRepository.getLatestPropertyListRequest()
                if (condition != null){
                    personalizeRecommendRepository.fetchNewArrivalRecommend(condition)
                            .observeForever { handleRecommendResult(it) }
                }
            }
            CassetteType.NH -> {
                loadBaibaiRecommend("020")
            }
            CassetteType.LA -> {
                loadBaibaiRecommend("030")
            }
            // Without any history, nothing is fetched and resultLiveData keeps its previous value.
            PersonalizeRecommendView.CassetteType.RENT -> {
                // 賃貸レコメンド
                val histories3 = historyRepository.getHistories3(1)
                        .map { it as ChintaiHistoryDto }
                        .filter { "1" != it.contractFlg }
                        .take(20)
                histories3.firstOrNull()?.let {
                    val sourcePropertyCd = it.bukkenCd
                    val propertyCds = histories3.map {
                        it.bukkenCd
                    }
                    personalizeRecommendRepository.fetchRentRecommend(ArrayList(propertyCds), sourcePropertyCd)
                            .observeForever { handleRecommendResult(it) }
                }

            }
        }
    }

    /**
     * Builds a fetch for one property kind: history and bookmark entries are kept only if their
     * shubetsu equals type and contractFlg is not "1".
     */
    fun loadBaibaiRecommend(type: String) {
        val historys = historyRepository.getHistories3(16)
                .map { it as BaibaiHistoryDto }
                .filter { it.shubetsu == type && "1" != it.contractFlg }
        val mylists = buyMylistRepository.getMylistsByType(2)
                .map { it as BaibaiBookmarkDto }
                .filter { it.shubetsu == type && "1" != it.contractFlg }
        // History codes come first, then bookmark codes; duplicates between the two are not
        // removed.
        val propertyCds = historys.map { it.projectCd } + mylists.map { it.projectCd }
        // The first matching history entry is the source, so a kind with bookmarks but no history
        // fetches nothing and posts no result.
        historys.firstOrNull()?.let { sourceHistory ->
            //GUIDを取得
            val beaconUser = BeaconManagerX.getUserData(beaconRepository.mContext)
            // The request also needs the beacon user and its UUID; if either is null, no fetch
            // starts.
            beaconUser?.let { beaconUserData ->
                val beaconUuid = beaconUserData.beaconUserUuid
                beaconUuid?.let {
                    personalizeRecommendRepository.fetchKrRecommend(it, sourceHistory, propertyCds)
                            .observeForever { handleRecommendResult(it) }
                }
            }
        }
    }

    /**
     * Loading is forwarded unchanged; a success with both properties and items stores the data and
     * posts built rows; anything else, including an error, null or empty lists, is posted as an
     * empty success.
     */
    fun handleRecommendResult(result: Result<*>?) {
        // リクエスト送信時にロードが返ってくる
        if (result is Result.Loading) {
            resultLiveData.value = result
        } else {
            var recommends: List<RecommendItemVariable>? = null
            if (result is Result.Success<*>) {
                // The cast expects every success from the recommend fetches to carry
                // RecommendData.
                val data = result.data as PersonalizeRecommendRepository.RecommendData
                if (data.properties.isNotEmpty() && data.items.isNotEmpty()) {
                    recommendData = data
                    // 表示用のデータ(RecommendItemVariable)を作成する
                    recommends = buildRecommendItems(recommendData)
                }
            }
            resultLiveData.value = Result.Success(recommends ?: emptyList<Any?>())
        }
    }

    /**
     * Requires recommendData to be set; builds the detail parameters and sends one transition
     * event on exactly one of three LiveData.
     */
    fun onPropertyClick(type: String, recommendPictId: String?, projectCd: String) {
        // maybeたった1つのデータを取得する
        val item = recommendData.items.asSequence().filter {
            it.projectCd == projectCd
        }.singleOrNull()
        val ms = item?.isMs() ?: false
        val pageType = type
        val recommendRuleId = recommendData.ruleId
        val propertyCd: String = projectCd

        //Param
        var param = BuyDetailParamDto()
        param.projectCd = propertyCd
        param.type = pageType
        param.recommnendRuleId = recommendRuleId

        //レコメンドの画像種別
        param.recommendPictId = recommendPictId

        // ビーコン
        if (ms) {
            // マンション系
            val beaconFlowData = BeaconFlowData().apply {
                this.pageType = pageType
                screenId = BeaconUtil.normalizeCategoryCode(pageType)
                // Only the mansion route attaches an NcParam with the property code to the beacon
                // flow.
                ncParam = NcParam(propertyCd)
            }
            this.msTransitionLiveData.value = Event(TransitionData(param, beaconFlowData))
        } else {
            when (type) {
                "010" -> {
                    val beaconFlowData = BeaconFlowData().apply {
                        this.pageType = pageType
                        screenId = BeaconUtil.normalizeCategoryCode(pageType)
                    }
                    this.kotoTransitionLiveData.value = Event(TransitionData(param, beaconFlowData))
                }
                else -> {
                    // その他物件種別
                    val beaconFlowData = BeaconFlowData().apply {
                        this.pageType = pageType
                        screenId = BeaconUtil.normalizeCategoryCode(pageType)
                    }
                    this.otherTransitionLiveData.value = Event(TransitionData(param, beaconFlowData))
                }
            }
        }
    }

    /**
     * Expects data.properties to be non-empty, which handleRecommendResult ensures before storing
     * the data; rows follow property order.
     */
    fun buildRecommendItems(data: PersonalizeRecommendRepository.RecommendData) = arrayListOf<RecommendItemVariable>().apply {
        // The whole list is handled as rent or not according to the first property's type alone.
        val rent = data.properties[0].type == "040"
        // マイリスト、履歴リスト
        val mylistProjectCds = if (rent){
            mylistRepository.listMylists(1)
                    .map{ dto -> (dto as ChintaiBookmarkDto).bukkenCd }
        } else {
            buyMylistRepository.getBaibaiMylists()
                    .map { (it as BaibaiBookmarkDto).projectCd }
        }
        val historiesProjectCds = if (rent){
            historyRepository.getHistories3(1)
                    .map { (it as ChintaiHistoryDto).bukkenCd }
        } else {
            historyRepository.getHistories3(16)
                    .map { (it as BaibaiHistoryDto).projectCd }
        }

        // 各項目値
        addAll(data.properties.asSequence().map { property ->
            val projectCd: String = property.propertyCd.orEmpty()
            //画像URL
            val imageUrl = property.imageUrl
            // 変数初期化
            // 種別1
            val shubetsu1 = property.type
            // 種別1 表示文字
            val shubetsu1Name: String = property.typeName.orEmpty()

            // 種別1 画像ID
            val shubetsu1PictId = property.pictId

            val shubetsu1MachingRtn: String = property.pictName.orEmpty()

            // Rent shows the price plus a management-expense label, with a dash when the expense
            // is null; otherwise "未定" is replaced by "価格未定" and a null price becomes a dash.
            val priceText: SpannableStringBuilder = if (rent) {
                //管理費がnullの場合は"-"に
                val string = property.price
                val managementExpense: String? = property.managementExpense
                SpannableStringBuilder().apply {
                    SuumoViewUtil.appendBoldMonospace(this, string)
                    SuumoViewUtil.appendTextAppearance(
                            getApplication(),
                            this,
                            getViewModelString(R.string.label_common_rent_list_administrative_expense).format(managementExpense.orDash()),
                            R.style.ui_personalizechangetypeview_listitem_management_expense_textview
                    )
                }
            } else {
                SpannableStringBuilder().apply {
                    SuumoViewUtil.appendBoldMonospace(this,
                            //未定は"価格未定"に
                            if (StringUtils.equals("未定", property.price)) "価格未定" else property.price.orDash()
                    )
                }
            }


            // Rent prices are always red; other prices are gray when the price is "未定" or "価格未定"
            // and red otherwise.
            val priceColorId: Int = if (rent) {
                ContextCompat.getColor(getApplication(), R.color.color_red_1)
            } else {
                property.price.let{ when(it){
                    "未定","価格未定" ->  ContextCompat.getColor(getApplication(), R.color.color_gray_3)
                    else -> ContextCompat.getColor(getApplication(), R.color.color_red_1)
                }
                }
            }

            // 面積
            val areaString: String? = property.area
            // 駅
            val accessString: String? = property.access

            // マイリスト画像
            val mylistResourceId: Int = if (mylistProjectCds.contains(projectCd)) {
                R.drawable.btn_ui_personalize_mylist_on
            } else {
                R.drawable.btn_ui_personalize_mylist_off
            }

            // 閲覧ステータス
            val statusResourceId: Int = if (historiesProjectCds.contains(projectCd)) {
                R.drawable.odan_personalize_readed
            } else {
                R.drawable.odan_personalize_unread
            }
            var csOrParameter: Int
            // rec アイテムデータと照合して設定
            val currentItem: PropertyListResponseDto.Item? = data.items.firstOrNull {
                val tmpItemProjectCd = when (rent){
                    true -> {
                        it.bukkenCd
                    }
                    false -> {
                        it.projectCd
                    }
                }
                // 対称の物件コード(propertyCd)の場合
                projectCd == tmpItemProjectCd
            }
            val videoUrl: String? = property.quickVisitUrl
            // 0 means a non-empty quick-visit URL exists and 1 means none.
            var emptyVideoUrl = if (!videoUrl.isNullOrEmpty())  0 else  1

            // 新着・中古系カセットの場合のみアイテムの状態からボタン種別を決める
            if (null != currentItem) {
                val undisplayedCassettes = arrayOf(CassetteType.NEW, CassetteType.UM, CassetteType.UH)
                if (undisplayedCassettes.toList().contains(cassetteType)) {
                    if (cassetteType == CassetteType.NEW && "040" == currentItem.shubetsu) {
                        csOrParameter = 2
                    } else {
                        if (!currentItem.isObi) {
                            // Inquiry history is re-read for each row that reaches this branch;
                            // only codes are compared.
                            val inquiryHistories = inquiryHistoryRepository.getAllInquiryHistories2()
                                    .map { i -> (i as InquiryHistoryDto).code }
                            // 反響済み
                            if ("010" == currentItem.shubetsu && inquiryHistories.contains(currentItem.projectCd)) {
                                val rainiyoyaku =  currentItem.raihouyoyakuDispFlg
                                // Example: an inquired item with raihouyoyakuDispFlg "0" and a
                                // non-empty quick-visit URL gets 3, because emptyVideoUrl is 0.
                                if(rainiyoyaku == "1"||emptyVideoUrl == 0){
                                    csOrParameter = 3
                                }else {
                                    csOrParameter = 1
                                }
                            } else if (currentItem.shiryoSanFlg == "1") {
                                csOrParameter = 2
                            } else {
                                csOrParameter = 1
                            }
                        } else {
                            csOrParameter = 1
                        }
                    }
                } else {
                    csOrParameter = 0
                }
            } else {
                csOrParameter = 0
            }
            // Viewにデータを連携する
            PersonalizeRecommendView.RecommendItemVariable(
                    projectCd, imageUrl, shubetsu1, shubetsu1Name,
                    shubetsu1PictId, shubetsu1MachingRtn,
                    priceText, priceColorId, areaString,
                    accessString, mylistResourceId, statusResourceId, csOrParameter
            )

        })
    }


    /**
     * ON_RESUME時にコールされる
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun updateMylist() {
        // データ取得済みの時はここでデータ更新する
        if (::recommendData.isInitialized) {
            val condition = myconditionRepository.getFirstCondition()
                    ?: searchHistoryRepository.getLatestPropertyListRequest()
            if (condition != null) {
                resultLiveData.value = Result.Success(buildRecommendItems(recommendData))
            }

        }
    }

    companion object {}

    /**
     * Factories
     */
    class FactoryKey {
        open class New protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)
        open class Uh protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)

        open class Um protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)
        open class Rent protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)

        open class Nh protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)

        open class La protected constructor() : PersonalizeRecommendViewModel(
                null!!, null!!, null!!, null!!, null!!, null!!,
                null!!, null!!, null!!, null!!, null!!)
    }

}
