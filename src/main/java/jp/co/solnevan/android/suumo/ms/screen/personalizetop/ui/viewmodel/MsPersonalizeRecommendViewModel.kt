/*
 * Builds the view state for a personalized new-arrival recommendation cassette and turns user
 * actions into beacons and screen transitions. On resume it takes a search condition from the
 * saved my-condition or, failing that, the search history. It loads recommendations through the
 * recommend repository and maps each property to a RecommendItemVariable with mylist, browse and
 * button state. cassetteType must be set before resume, or the screen receives an empty Success
 * list. navigateToDetail reads recommendData, so it needs a completed load.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView

/**
 * Also a lifecycle observer; onResume is its only lifecycle override and is the entry point that
 * loads or refreshes the list.
 */
@OpenForTesting
open class MsPersonalizeRecommendViewModel(
    application: Application,
    private val recommendRepository: MsPersonalizeRecommendRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    val historyRepository: BuyHistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    val mylistRepository: BuyMylistRepository,
    beaconRepository: BeaconRepository,
    val bkRepository: BkRepository,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {

    /**
     * Holds the rendered cassette items; onResume posts an empty Success when no condition exists,
     * and updateMylist re-posts rebuilt items.
     */
    val resultData = MutableLiveData<Result<List<MsPersonalizeRecommendView.RecommendItemVariable>>>()
    // mylist limit reached
    val stateData = MutableLiveData<Event<Unit>>()
    /**
     * Carries the detail-screen transition built by navigateToDetail, wrapped in an Event.
     */
    val transitionEvent = MutableLiveData<Event<TransitionData<*>>>()
    val inquiryTransition = MutableLiveData<Event<TransitionData<*>>>()
    val visitTransition = MutableLiveData<Event<TransitionData<*>>>()
    val quickVisitTransition = MutableLiveData<Event<TransitionData<*>>>()
    val overlayState = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Any>()
    val itemsData = MutableLiveData<List<MsPersonalizeRecommendView.RecommendItemVariable>>()

    /**
     * Set only from a successful load in onResume; updateMylist and onResume check isInitialized
     * first, but navigateToDetail does not.
     */
    lateinit var recommendData: MsPersonalizeRecommendRepository.RecommendData
    /**
     * Extra beacon params; sendPersonalizeBeacon adds them only once this has been assigned.
     */
    lateinit var beaconList: ArrayList<IParam>
    /**
     * Selects the loading and item-building branch; while unset, onResume treats the screen as
     * having no condition and posts an empty list.
     */
    lateinit var cassetteType: MsPersonalizeRecommendView.CassetteType

    /**
     * Sends one Kengaku event to the beacon Kinesis target, with params in a fixed order:
     * hankyo_type, any beaconList params, nc, then parts_type from the quick-visit status.
     */
    fun sendPersonalizeBeacon(projectCd: String, isSoku: Boolean, quickVisitStatus: Int?) {
        val beaconData = BeaconData(this::class.java).run {
            // Only NEW has a log name, and any other type maps to an empty string through
            // withDefault; for example, isSoku false with NEW gives
            // kengaku_personalize_NewArrivalRecommendCassette.
            val cassetteLogName = mapOf(
                MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette"
            ).withDefault { "" }.getValue(cassetteType)
            val hankyoType = "${if (isSoku) "soku" else "kengaku"}_personalize_$cassetteLogName"
            addParam(Param("hankyo_type", hankyoType))
            if (::beaconList.isInitialized) addParams(beaconList)
            addParam(Param("nc", projectCd))
            addParam(
                Param("parts_type", MsBalloonRepository.getQuickVisitBalloonKey(quickVisitStatus))
            )
            return@run this
        }
        bkRepository.trackEvent(
            "Kengaku",
            beaconData,
            BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Builds detail-screen parameters for a tapped property, tags them with the loaded rule id and
     * the tapped picture id, and posts them together with matching beacon flow data.
     */
    fun navigateToDetail(recommendPictId: String?, projectCd: String) {
        val buyDetailParam = BuyDetailParamDto().apply {
            this.projectCd = projectCd
            this.type = "010"
            // recommendData is lateinit, so this throws if no recommendation has loaded yet.
            this.recommnendRuleId = recommendData.ruleId
            this.recommendPictId = recommendPictId
        }
        val flowData = BeaconFlowData().apply {
            this.pageType = "010"
            this.screenId = BeaconUtil.normalizeCategoryCode("010")
            this.ncParam = NcParam(projectCd)
        }
        transitionEvent.setValue(Event(TransitionData(buyDetailParam, flowData)))
    }

    /**
     * Rebuilds the whole list on every call from the current mylist, browse history and inquiry
     * history, so calling it again picks up changes made elsewhere.
     */
    fun createRecommendItems(
        recommendData: MsPersonalizeRecommendRepository.RecommendData
    ): List<MsPersonalizeRecommendView.RecommendItemVariable> {
        // The cast requires every entry returned for this type to be a BaibaiBookmarkDto, or this
        // throws ClassCastException.
        val markList = mylistRepository.getMylistsByType(4)
            .map { (it as BaibaiBookmarkDto).projectCd }
        // Only history entries whose shubetsu is "010" count as read.
        val recentList = historyRepository.getHistories2()
            .filterIsInstance<BaibaiHistoryDto>()
            .filter { it.shubetsu == "010" }
            .map { it.projectCd }

        val recommendList = recommendData.properties

        return recommendList.map { property ->
            val priceStr = property.price.let { if (it.isNullOrEmpty() || it == "未定") "価格未定" else it }
            val priceColor: Int = if (
                priceStr.isEmpty() || priceStr == "未定" || priceStr == "価格未定"
            ) {
                ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
            } else {
                ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
            }
            val spannedPriceStr = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospace(this, priceStr)
            }
            when (cassetteType) {
                MsPersonalizeRecommendView.CassetteType.NEW -> {
                    val roomLayout = property.roomLayout
                    val access: String? = when (cassetteType) {
                        MsPersonalizeRecommendView.CassetteType.NEW -> property.access
                    }
                    // Picks the on icon when the project code is bookmarked and the off icon
                    // otherwise.
                    val markResourceId = when (property.projectCd in markList) {
                        true -> R.drawable.btn_ui_buy_mspersonalizetop_mylist_on
                        else -> R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
                    }

                    val textResourceId = when (property.projectCd in recentList) {
                        true -> R.drawable.btn_ui_buy_mspersonalizetop_readed
                        else -> R.drawable.btn_ui_buy_mspersonalizetop_unread
                    }

                    // Matches the recommended property to the list item with the same project
                    // code; the first match wins.
                    val property1 = recommendData.items.firstOrNull { it.projectCd == property.projectCd }
                    val hasQuickVisitUrl = !property.quickVisitUrl.isNullOrEmpty()

                    // For example, a non-obi item not yet inquired with shiryoSanFlg "1" gives 2.
                    // The same item already inquired with raihouyoyakuDispFlg "1" gives 3, and any
                    // obi item gives 1.
                    val quickVisitableStatus = when {
                        // 一覧に該当する物件が無い場合は0
                        property1 == null -> 0
                        !property1.isObi() -> {
                            // Re-read for every non-obi property, so the inquiry history is
                            // queried once per such item.
                            val inquiredList = inquiryHistoryRepository.getAllInquiryHistories2()
                                .filter { it.type == "010" }
                                .map { it.code }
                            val hasReservableInquiry =
                                property1.raihouyoyakuDispFlg == "1" || hasQuickVisitUrl

                            when (property1.projectCd) {
                                in inquiredList -> if (hasReservableInquiry) 3 else 1
                                else -> when {
                                    property1.shiryoSanFlg == "1" -> 2
                                    hasReservableInquiry -> 3
                                    else -> 1
                                }
                            }
                        }
                        else -> 1
                    }
                    // Called with the same argument for each item, so each item gets the value
                    // this call returns.
                    val inquiryState = balloonRepository.getInquiryBalloonIcon(true)

                    MsPersonalizeRecommendView.RecommendItemVariable(
                        projectCd = property.projectCd,
                        imageUrl = property.imageUrl,
                        pictId = property.pictId,
                        pictName = property.pictName,
                        priceText = spannedPriceStr,
                        priceColor = priceColor,
                        priority = roomLayout,
                        priority2 = access,
                        mylistResourceId = markResourceId,
                        browseStatusResourceId = textResourceId,
                        buttonType = quickVisitableStatus,
                        inquiryBalloonId = inquiryState,
                        quickVisitBalloonId = property.quickVisitBalloonId
                    )
                }
            }
        }
    }

    /**
     * Takes one of three paths. With no condition it posts an empty list, with a loaded Success it
     * only refreshes the mylist marks, and otherwise it starts a load whose success stores
     * recommendData and rebuilds the list.
     */
    override fun onResume(owner: LifecycleOwner) {
        val targetCond: PropertyListRequestDto? =
            if (::cassetteType.isInitialized) {
                myconditionRepository.getFirstSingleCondition() ?: searchHistoryRepository.findBaibaiPropertyListRequest()
            } else {
                null
            }
        if (targetCond == null) {
            resultData.setValue(Result.Success(listOf()))
            updateMylist()
            return
        }
        // An empty Success posted by the no-condition path does not satisfy this, because
        // recommendData stays unset after it.
        if (resultData.value is Result.Success && ::recommendData.isInitialized) {
            // 画面復帰時はマイリスト状態のみベーシックデータを元に更新をかける。
            updateMylist()
            return
        }
        when (cassetteType) {
            MsPersonalizeRecommendView.CassetteType.NEW -> {
                val cond = myconditionRepository.getFirstSingleCondition() ?: searchHistoryRepository.findBaibaiPropertyListRequest()
                if (cond != null) {
                    // The result arrives through LiveData. On a first load the updateMylist call
                    // below returns early because recommendData is still unset, so the list is
                    // built in the observer instead.
                    val data = recommendRepository.loadNewArrivalRecommend(cond)
                    observeRecommend(data, Observer { result ->
                        if (result is Result.Success) {
                            // The non-null assertion makes a Success with null data throw here.
                            recommendData = result.data!!
                            updateMylist()
                        }
                    })
                }
            }
        }
        updateMylist()
    }

    /**
     * Holds the removal action for the current observer, so at most one recommendation LiveData is
     * observed at a time.
     */
    private var stopObservingRecommend: (() -> Unit)? = null

    /**
     * observeForever takes no lifecycle owner, so the previous observer is removed first to keep
     * repeated resumes from stacking observers.
     */
    private fun <T> observeRecommend(data: LiveData<T>, observer: Observer<T>) {
        stopObservingRecommend?.invoke()
        data.observeForever(observer)
        stopObservingRecommend = { data.removeObserver(observer) }
    }

    /**
     * Detaches the forever observer so the recommendation LiveData no longer holds a reference to
     * this view model.
     */
    override fun onCleared() {
        stopObservingRecommend?.invoke()
        stopObservingRecommend = null
        super.onCleared()
    }

    class FactoryKey {
        open class New protected constructor() :
            MsPersonalizeRecommendViewModel(null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!)
    }

    /**
     * Rebuilds the items only when a recommendation is loaded and a search condition still exists;
     * otherwise resultData keeps its last value.
     */
    fun updateMylist() {
        if (!::recommendData.isInitialized) return
        if (myconditionRepository.getFirstSingleCondition() != null || searchHistoryRepository.findBaibaiPropertyListRequest() != null) {
            resultData.setValue(Result.Success(createRecommendItems(recommendData)))
        }
    }
}
