/*
 * Holds the state of the rent recommend detail screen. load fetches one property by code on the
 * main dispatcher, publishes each screen section through its own LiveData, records history and
 * browsed entries, and fills the analytics fields that trackTelOk later reads. A not-found result
 * removes the property from the mylist and marks its history contracted, while other failures only
 * raise errorEvent. All coroutines run under one SupervisorJob that onCleared cancels, so no
 * updates arrive after clearing.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.LinkSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.Mode
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.ShopSummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.SummarySectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.TopSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository.RentRecommendDetailRepository
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section.RentRecommendDetailShopInfoSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyBasicSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyFeatureSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RentRecommendDetailViewModel(
    application: Application,
    val recommendDetailRepository: RentRecommendDetailRepository,
    val mylistRepository: MylistRepository,
    private val historyRepository: HistoryRepository,
    private val browsedRepository: BrowsedRepository,
    val analytics: RentRecommendDetailAnalytics,
) : BaseViewModel<RentRecommendDetailParamDto>(application), CoroutineScope {

    /**
     * Null until a load succeeds; it is assigned after all sections are published and is left
     * untouched on failure.
     */
    var property: RentRecommendDetailRepository.Property? = null

    /**
     * Section holders are written once per successful load, while the Event-wrapped holders carry
     * one-shot signals such as loading, error, not-found and mylist-added.
     */
    val topSectionData = MutableLiveData<TopSectionVariable>()
    val summarySectionData = MutableLiveData<SummarySectionVariable>()
    val shopSummaryData = MutableLiveData<ShopSummarySectionVariable>()
    val basicSectionData = MutableLiveData<RentPropertyBasicSection>()
    val featureSectionData = MutableLiveData<RentPropertyFeatureSection>()
    val surroundingSectionData = MutableLiveData<RentPropertySurroundingSection>()
    val descriptionSectionData = MutableLiveData<RentPropertyDescriptionSection>()
    val shopInfoSectionData = MutableLiveData<RentRecommendDetailShopInfoSection>()
    val linkSectionData = MutableLiveData<LinkSectionVariable>()
    val mapSectionData = MutableLiveData<Event<Any?>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val notFoundEvent = MutableLiveData<Event<Unit>>()
    val extraSectionData = MutableLiveData<Event<Any?>>()
    val isLoading = MutableLiveData<Boolean>()
    val checkedState = MutableLiveData<Boolean>()
    val modeData = MutableLiveData<Mode>()
    val favoriteAddedEvent = MutableLiveData<Event<Unit>>()

    /**
     * A supervisor job keeps one failed child coroutine from cancelling the scope for later
     * launches.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * load calls super.initialize directly, so this override is not reached on the load path.
     */
    override fun initialize(activity: BaseActivity?, extraDto: RentRecommendDetailParamDto?) {
        throw NullPointerException()
    }

    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * Each read builds a new context, but all of them share the single job that onCleared cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun load(
        activity: RentRecommendDetailActivity,
        extraDto: RentRecommendDetailParamDto
    ) {
        // Runs before any use of paramDto and flowData, which are base class members read below.
        super.initialize(activity, extraDto)

        // isLoading is set true here and cleared only on success, while loadingEvent gets a false
        // event after either outcome.
        isLoading.value = true
        loadingEvent.value = Event(true)

        launch {
            val propertyCd = paramDto.propertyCd

            // The repository returns a Result, so exactly one of the success and failure blocks
            // runs before the closing loadingEvent.
            recommendDetailRepository.get(propertyCd)
                .onSuccess { property ->
                    val pageInfo = flowData.prefectureCode
                    val kissCd = property.basic.kissCd
                    val from = paramDto.from

                    // Analytics fields are filled only on success, so trackTelOk called before a
                    // successful load reports whatever the analytics object already held.
                    analytics.bukkenCd = propertyCd
                    analytics.pageInfo = pageInfo
                    analytics.kissCd = kissCd
                    analytics.from = from

                    isLoading.value = false

                    val info = property.basic
                    val details = property.result

                    topSectionData.value = TopSectionVariable(info, details)
                    summarySectionData.value = SummarySectionVariable(getApplication(), details, info)
                    shopSummaryData.value = ShopSummarySectionVariable(info, details)
                    basicSectionData.value = RentPropertyBasicSection(true, info, details, getApplication())

                    // A null sJoho is replaced by an empty string before it is split for the
                    // feature section.
                    val sJoho = info.sJoho ?: ""
                    val sJohoDataList = ParseUtil.splitIntoChunksOfThree(sJoho)
                    featureSectionData.value = RentPropertyFeatureSection(true, sJohoDataList, details, getApplication())

                    surroundingSectionData.value = RentPropertySurroundingSection(true, info, details)
                    descriptionSectionData.value = RentPropertyDescriptionSection(details, getApplication())
                    shopInfoSectionData.value = RentRecommendDetailShopInfoSection(getApplication(), details, info)
                    linkSectionData.value = LinkSectionVariable(getApplication(), details, info)
                    checkedState.value = paramDto.recommendInquiryChecked

                    // History and browsed records are written after the sections are published,
                    // and the property reference is stored last.
                    historyRepository.saveHistory(info, false, false)
                    BrowsedUtil.saveBrowsed(getApplication<Application>(), "010", info.bukkenCd)

                    this@RentRecommendDetailViewModel.property = property
                }
                .onFailure { error ->
                    when (error) {
                        is RentRecommendDetailRepository.NotFoundError -> {
                            // For a missing property, the mylist entry is removed and the history
                            // entry is marked contracted before the not-found event is raised.
                            mylistRepository.removeChintai(paramDto.propertyCd)
                            historyRepository.markContracted(paramDto.propertyCd)
                            notFoundEvent.value = Event(Unit)
                        }
                        else -> errorEvent.value = Event(Unit)
                    }
                }

            loadingEvent.value = Event(false)
        }

        // The mode is set synchronously in load, without waiting for the fetch: an INQUIRY_CARDS
        // origin gives INTEREST, and every other origin gives CHECK.
        modeData.value = if (paramDto.from == RentRecommendDetailParamDto.From.INQUIRY_CARDS) {
            Mode.INTEREST
        } else {
            Mode.CHECK
        }
    }

    fun trackTelOk() {
        with(analytics) {
            // Inside with(analytics), javaClass resolves against analytics, the innermost
            // receiver, so the beacon is tagged with the analytics class.
            val data = BeaconData(javaClass)
            val prefParams = BeaconUtil.prefectureParams(pageInfo)
            data.params.addAll(prefParams)
            data.params.add(Param("hankyo_type", from?.telOkHankyoType))
            data.params.add(KissParam(bukkenCd, kissCd))
            // The beacon combines prefecture params from pageInfo, the tel OK response type of the
            // origin, and the bukkenCd and kissCd pair set by load.
            bkRepository.trackEvent("TelOK", data, BkRepository.Target.BEACON_KINESIS)
        }
    }

    fun toggleChecked() {
        // Worked cases: true gives false; false gives true and raises favoriteAddedEvent; null
        // gives false with no event.
        val newValue = checkedState.value?.not() ?: false
        checkedState.value = newValue
        if(newValue) {
            favoriteAddedEvent.value = Event(Unit)
        }
    }
}
