/*
 * A ViewModel for a buy-category top screen that turns the user's search-entry taps into
 * navigation events and analytics beacons. Each `open…` method builds a fresh `BuyListParamDto`
 * from the current flow type, sets a search type, posts it to its own LiveData as an `Event`, then
 * sends a tap beacon through `BkRepository`. `onResume` sends the page-view and push-permission
 * beacons once per instance, gated by `initialBeaconSent`. It then decides whether the matching
 * section is shown and fills its state, including a count fetch relayed into `pendingEvent`.
 * Remote-config flags are lazy, so they are read only on first use.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountRequestDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil

/**
 * KR トップViewModel
 */
class KrTopViewModel(
  application: Application, val bkRepository: BkRepository,
  val appsFlyerRepository: AppsFlyerRepository,
  val buySearchHistoryRepository: BuySearchHistoryRepository,
  private val matchingPropertyListCountRepository: MatchingPropertyListCountRepository,
  private val remoteConfig: RemoteConfig,
  private val matchingConditionUtil: MatchingConditionUtil,
  val matchingPropertyConditionUtil: MatchingPropertyConditionUtil,
  val matchingPropertySaveConditionUtil: MatchingPropertySaveConditionUtil,
  private val matchingPropertyListConditionTextUtil: MatchingPropertyListConditionTextUtil
) : BaseViewModel<FlowTypeParamDto>(application) {
  var cachedList: ArrayList<String> = ArrayList<String>()

  val loadingState: MutableLiveData<Event<Any>>

  val errorEvent: MutableLiveData<Event<Any>>

  val reloadEvent: MutableLiveData<Event<Any>>

  val backEvent: MutableLiveData<Any?>

  val finishEvent: MutableLiveData<Any?>

  /**
   * 検索画面遷移通知用イベント
   */
  val stationSearchEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>>

  val areaSearchEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>>

  val commuteSearchEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>>

  val mapEvent: MutableLiveData<Event<Unit>>

  val historyEvent: MutableLiveData<Event<Any>>

  val railwayMapEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>>

  val pageEvent: MutableLiveData<Boolean>

  val keywordSearchEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>>

  /** Opens the property list of a search-history entry. */
  val navigationEvent = MutableLiveData<Event<Any>>()

  /** Name of the prefecture the screen searches in. */
  val sessionEvent = MutableLiveData<String?>()

  val dialogEvent: MutableLiveData<Event<Any>>

  /**
   * Starts as false. `onResume` sets it to true only when `matchingConditionUtil.hasTypes()` is
   * true and the visibility flag equals "SHOW".
   */
  val isMatchingVisible: MutableLiveData<Boolean>

  val messageEvent: MutableLiveData<Boolean>

  val onboardingCloseEvent: MutableLiveData<Event<Unit>>

  val resultEvent: MutableLiveData<Any?>

  /**
   * Carries the text of `matchingConditionUtil.load()` when the section is visible but the stored
   * precondition path is not taken. Carries `Event(null)` when the section is hidden.
   */
  val conditionEvent: MutableLiveData<Event<String?>>

  // ABテスト値（ODAN_MATCHING_PROPERTY_VISIBILITY）
  val matchingPropertyVisibilityFlag: Lazy<String?>

  /**
   * Set by `onResume` only while the matching section is visible: true when variant "B" and a
   * stored precondition both exist, false otherwise. It is left untouched when the section is
   * hidden.
   */
  val matchingConditionLoaded: MutableLiveData<Boolean>

  val hasSavedCondition: MutableLiveData<Boolean>

  /**
   * The first description line, a space, then the remaining lines joined with " | ". It is empty
   * when there are no lines.
   */
  val conditionSummary: MutableLiveData<String>

  /**
   * Receives every value emitted by the count fetch started in `onResume`, through an intermediate
   * LiveData.
   */
  val pendingEvent: MutableLiveData<Any?>

  // ABテスト値（ODAN_34681）
  val odan34681Lazy: Lazy<String?>

  /**
   * Kept per ViewModel instance, so a new instance sends the page-view and push-permission beacons
   * again on its first `onResume`.
   */
  var initialBeaconSent: Boolean

  /**
   * Sends a "MatchingSearchImpression" beacon whose `cassette_type` param names the section shown.
   * `onResume` passes "onbo", "PreCondition" or "MyCondition".
   */
  fun logMatchingSearchImpression(str: String) {
    val builder: BeaconData = BeaconData(KrTopActivity::class.java)
    builder.setPageIdSegment(this.flowData.pageType)
    val param: Param = Param("cassette_type", str)
    val it: MutableList<IParam> = builder.params
    it.add(param)
    BkRepository.trackEventBeacon(bkRepository, "MatchingSearchImpression", builder)
  }

  /**
   * Same beacon shape as the impression log but under "TapMatchingSearch". `onOnboardingClosed`
   * calls it with "onbo".
   */
  fun logTapMatchingSearch(str: String) {
    val builder: BeaconData = BeaconData(KrTopActivity::class.java)
    builder.setPageIdSegment(this.flowData.pageType)
    val param: Param = Param("cassette_type", str)
    val it: MutableList<IParam> = builder.params
    it.add(param)
    BkRepository.trackEventBeacon(bkRepository, "TapMatchingSearch", builder)
  }

  /**
   * Sends a "TapTopHistory" beacon carrying only the page segment.
   */
  fun logTapTopHistory() {
    val builder: BeaconData = BeaconData(KrTopActivity::class.java)
    builder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapTopHistory", builder)
  }

  /**
   * Maps the flow type to one property type code: 3 gives "011", 4 gives "020", 5 gives "021", 6
   * gives "030". For any other flow type `str` stays null, and that null is what gets added to the
   * type list.
   */
  fun buildBuyListParam(): BuyListParamDto {
    val i: Int = paramDto.flowType
    var str: String? = null
    if (i != 3) {
      if (i != 4) {
        if (i != 5) {
          if (i == 6) {
            str = "030"
          }
        } else {
          str = "021"
        }
      } else {
        str = "020"
      }
    } else {
      str = "011"
    }
    // A new DTO is built on every call, so each navigation event carries its own instance. For
    // example, flow type 4 yields type ["020"], `includeLand` true and both price-undecided flags
    // true. Flow type 6 sets only the price-undecided flags, and types 3 and 5 set neither.
    return BuyListParamDto().apply {
      this.isBulkSearch = false
      this.propertyListRequestDto = PropertyListRequestDto()
      this.propertyListRequestDto.type.add(str)
      if (4 == i) {
        this.propertyListRequestDto.includeLand = true
      }
      if (4 == i || 6 == i) {
        this.propertyListRequestDto.hasPriceUndecided = true
        this.propertyListRequestDto.priceUndecided = true
      }
    }
  }

  /**
   * Assigns every non-null `val` declared without an initializer above. The two `lazy` blocks do
   * not query `RemoteConfig` until their `value` is first read, which happens in `onResume`.
   */
  init {
    this.loadingState = MutableLiveData<Event<Any>>()
    this.errorEvent = MutableLiveData<Event<Any>>()
    this.reloadEvent = MutableLiveData<Event<Any>>()
    this.backEvent = MutableLiveData<Any?>()
    this.finishEvent = MutableLiveData<Any?>()
    this.stationSearchEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    this.areaSearchEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    this.commuteSearchEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    this.mapEvent = MutableLiveData<Event<Unit>>()
    this.historyEvent = MutableLiveData<Event<Any>>()
    this.railwayMapEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    this.pageEvent = MutableLiveData<Boolean>()
    this.keywordSearchEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    this.dialogEvent = MutableLiveData<Event<Any>>()
    this.isMatchingVisible = MutableLiveData<Boolean>(false)
    this.messageEvent = MutableLiveData<Boolean>()
    this.onboardingCloseEvent = MutableLiveData<Event<Unit>>()
    this.resultEvent = MutableLiveData<Any?>()
    this.conditionEvent = MutableLiveData<Event<String?>>()
    // `lazy` computes once, so the flag stays fixed for the life of this ViewModel even if the
    // remote value later changes.
    this.matchingPropertyVisibilityFlag = lazy { RemoteConfig.getRemoteString("ODAN_MATCHING_PROPERTY_VISIBILITY") }
    this.matchingConditionLoaded = MutableLiveData<Boolean>()
    this.hasSavedCondition = MutableLiveData<Boolean>()
    this.conditionSummary = MutableLiveData<String>()
    this.pendingEvent = MutableLiveData<Any?>()
    this.odan34681Lazy = lazy { RemoteConfig.getRemoteString("ODAN_34681") }
    initialBeaconSent = false
  }

  /**
   * エリア検索通知
   */
  fun openAreaSearch() {
    val buyListParamDto: BuyListParamDto = buildBuyListParam()
    // Area search uses search type 7. The commute, station, keyword and railway-map entries use 8,
    // 6, 24 and 10.
    buyListParamDto.searchType = 7
    // `setValue` is the main-thread LiveData setter, so these entry methods must be called on the
    // main thread. The event is posted before the tap beacon is sent.
    this.areaSearchEvent.setValue(Event<TransitionData<BuyListParamDto>>(TransitionData(buyListParamDto)))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapArea", beaconDataBuilder)
  }

  /**
   * 通勤検索通知
   */
  fun openCommuteSearch() {
    val buyListParamDto: BuyListParamDto = buildBuyListParam()
    buyListParamDto.searchType = 8
    this.commuteSearchEvent.setValue(Event<TransitionData<BuyListParamDto>>(TransitionData(buyListParamDto)))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapCommute", beaconDataBuilder)
  }

  /**
   * 駅辺り検索通知
   */
  fun openStationSearch() {
    val buyListParamDto: BuyListParamDto = buildBuyListParam()
    buyListParamDto.searchType = 6
    this.stationSearchEvent.setValue(Event<TransitionData<BuyListParamDto>>(TransitionData(buyListParamDto)))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapStation", beaconDataBuilder)
  }

  /**
   * onResume通知
   */
  fun onResume() {
    // 初回のみPV・Push通知許諾ビーコンを送信する
    if (!this.initialBeaconSent) {
      // Insertion order is kept, so the joined `abtestResult` lists the visibility flag before
      // ODAN_34681. Both keys are always put, so the emptiness check below always passes and the
      // param is added even when a remote value is null.
      val linkedHashMap = LinkedHashMap<String, String?>()
      linkedHashMap.put("ODAN_MATCHING_PROPERTY_VISIBILITY", matchingPropertyVisibilityFlag.value)
      linkedHashMap.put("ODAN_34681", odan34681Lazy.value)
      val builder: BeaconData = BeaconData(KrTopActivity::class.java)
      builder.setPageIdSegment(this.flowData.pageType)
      if (!linkedHashMap.isEmpty()) {
        builder.addParam(
          Param("abtestResult", BeaconUtil.joinKeyValues(linkedHashMap))
        )
      }
      // The page-view beacon is sent before the push-permission beacon. Both go out only on the
      // first resume.
      BkRepository.trackPvBeacon(bkRepository, builder)

      // Push通知許諾送信
      val beaconData: BeaconData = BeaconData(KrTopActivity::class.java)
      beaconData.setPageIdSegment(flowData.pageType)
      val it: MutableList<IParam> = beaconData.params
      // Push-permission params come from the application context, not from any activity.
      val params: MutableList<Param> = BeaconUtil.pushPermissionParams(getApplication<Application>())
      it.addAll(params)
      BkRepository.trackEventBeacon(bkRepository, "PushPermission", beaconData)

      // Set only after both beacons are sent, so later resumes skip this whole block.
      this.initialBeaconSent = true
    }

    val it: Boolean
    // A null or missing flag compares unequal to "SHOW", which hides the section.
    if (matchingConditionUtil.hasTypes() && "SHOW" == matchingPropertyVisibilityFlag.value) {
      it = true
    } else {
      it = false
    }
    this.isMatchingVisible.setValue(it)

    if (it) {
      // The stored precondition, if any, decides the branch below. It is also used afterwards for
      // the "PreCondition" impression, whichever branch ran.
      val matchingPropertyListConditionRequestDto: MatchingConditionParamDto? = matchingPropertyConditionUtil.loadCondition()
      // Variant "B" of ODAN_34681 is the only value that selects the precondition summary and
      // count path.
      val isVersionB = "B" == odan34681Lazy.value
      if (isVersionB && matchingPropertyListConditionRequestDto != null) {
        this.matchingConditionLoaded.setValue(true)
        // Whether a saved condition exists is read separately from the precondition.
        this.hasSavedCondition.setValue(matchingPropertySaveConditionUtil.loadCondition() != null)
        val currentCondition: MatchingConditionParamDto? = matchingPropertyConditionUtil.loadCondition()
        if (currentCondition != null) {
          val matchingPropertyListRequestDto: MatchingPropertyListRequestDto? = currentCondition.matchingPropertyListRequestDto
          if (matchingPropertyListRequestDto != null) {
            val conditionLines = matchingPropertyListConditionTextUtil.describeRequest(matchingPropertyListRequestDto)
            val firstLine = conditionLines.getOrNull(0)
            val restLines = conditionLines.drop(1).joinToString(" | ")
            // For example, lines ["A", "B", "C"] give "A B | C", and ["A"] gives "A " with a
            // trailing space. An empty list gives "".
            this.conditionSummary.setValue(if (firstLine == null) "" else "$firstLine $restLines")
          }
        }
        // This is the non-null precondition checked above. Its request is converted into a count
        // request.
        val dto = matchingPropertyListConditionRequestDto.matchingPropertyListRequestDto
        val mutableLiveData = MutableLiveData<Any?>()
        val countRequest: MatchingPropertyListCountRequestDto = MatchingPropertyConditionUtil.toCountRequest(dto)
        // The count request's `updatedRange` is overwritten with "8" before the fetch.
        countRequest.updatedRange = "8"
        val source = matchingPropertyListCountRepository.fetchCount(countRequest)
        // Each emission of the repository's LiveData is copied into a local LiveData, then into
        // `pendingEvent`. The screen therefore observes one stable field for the count result.
        // `observeForever` needs no lifecycle owner.
        source.observeForever { resource -> mutableLiveData.setValue(resource) }
        mutableLiveData.observeForever { resource -> pendingEvent.setValue(resource) }
      } else {
        matchingConditionLoaded.setValue(false)
        this.conditionEvent.setValue(Event(matchingPropertyListConditionTextUtil.describeCondition(matchingConditionUtil.load())))
      }
      // "onbo" is logged on every resume where the section is visible. The other two cassette
      // types depend on stored conditions, not on the A/B variant.
      logMatchingSearchImpression("onbo")
      if (matchingPropertyListConditionRequestDto != null) {
        logMatchingSearchImpression("PreCondition")
      }
      if (matchingPropertySaveConditionUtil.loadCondition() != null) {
        logMatchingSearchImpression("MyCondition")
      }
    } else {
      // A null payload lets observers clear any condition text when the section is hidden.
      this.conditionEvent.setValue(Event(null))
    }

    // This condition-info beacon is sent on every resume, whether or not the matching section is
    // visible.
    val conditionInfoData = BeaconData(KrTopActivity::class.java)

    // `onb_type` is "no" when `updatedDate()` returns null and "yes" otherwise.
    if (this.matchingConditionUtil.updatedDate() == null) {
      conditionInfoData.addParam(Param("onb_type", "no"))
    } else {
      conditionInfoData.addParam(Param("onb_type", "yes"))
    }
    // Every param from `buildParams()` is appended in iteration order after `onb_type`.
    val paramIterator = matchingConditionUtil.buildParams().iterator()
    while (paramIterator.hasNext()) {
      conditionInfoData.addParam(paramIterator.next())
    }
    conditionInfoData.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "MatchingConditionInfo", conditionInfoData)
  }

  /**
   * キーワード検索通知
   */
  fun openKeywordSearch() {
    val buyListParamDto: BuyListParamDto = buildBuyListParam()
    buyListParamDto.searchType = 24
    this.keywordSearchEvent.setValue(Event<TransitionData<BuyListParamDto>>(TransitionData(buyListParamDto)))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapKeyword", beaconDataBuilder)
  }

  /**
   * オンボーディング遷移通知
   */
  fun onOnboardingClosed() {
    // The event is posted before the tap is logged, with "onbo" as the cassette type.
    onboardingCloseEvent.setValue(Event<Unit>(Unit))
    logTapMatchingSearch("onbo")
  }

  /**
   * 路線図検索通知
   */
  fun openRailwayMap() {
    val buyListParamDto: BuyListParamDto = buildBuyListParam()
    buyListParamDto.searchType = 10
    this.railwayMapEvent.setValue(Event<TransitionData<BuyListParamDto>>(TransitionData(buyListParamDto)))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapRailwayMap", beaconDataBuilder)
  }

  /**
   * 地図検索通知
   */
  fun openMap() {
    // Unlike the other entries, map search builds no `BuyListParamDto` and posts a bare `Unit`
    // event.
    this.mapEvent.setValue(Event<Unit>(Unit))

    val beaconDataBuilder: BeaconData = BeaconData(KrTopActivity::class.java)
    beaconDataBuilder.setPageIdSegment(this.flowData.pageType)
    BkRepository.trackEventBeacon(bkRepository, "TapMap", beaconDataBuilder)
  }
}
