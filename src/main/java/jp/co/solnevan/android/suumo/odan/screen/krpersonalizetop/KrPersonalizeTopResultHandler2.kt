/*
 * Applies results for the personalized top screen: one handler class whose caseIndex picks how a
 * delivered value is used. Index 0 turns contents-order data into the ordered cassette list,
 * passes analytics parameters on and starts the dependent loads. Index 1 publishes history rows,
 * index 2 builds up to ten my-list rows, and any other index posts the value as an Event. Every
 * branch writes into shared view model state (caches, LiveData, item lists and the shownCassettes
 * set), which guards each cassette-created analytics event so it is sent at most once.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.normalizeParentheses
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.removeMeasureTags
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity.CassetteTypeEnum
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel.RecommendItem
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import org.apache.commons.lang3.StringUtils

/**
 * Implements (Any?) -> Unit so it can be passed where a plain callback is expected; each branch
 * casts p1 to its own expected type, so a value of the wrong type throws ClassCastException.
 */
class KrPersonalizeTopResultHandler2(val viewModel: KrPersonalizeTopViewModel, val caseIndex: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?): Unit {
    return when (caseIndex) {
      0 -> {
        val it = p1 as KrPersonalizeTopUseCase.ContentsOrderData?
        val cassetteLiveData = viewModel.cassetteLiveData
        val useCase = viewModel.useCase
        val cassettes = if (it != null) {
                // A missing map key yields null, and Kotlin's Any?.toString() turns that into the
                // text "null" rather than failing.
                val recommendBeaconName = it.beaconName.get("recommend_api").toString()
                val recommendBeaconValue = it.beaconValue.get("recommend_api").toString()
                viewModel.analytics.setCommonParam(recommendBeaconName, recommendBeaconValue)
                val recommendId = it.recommendId.get("recommend_api").toString()
                viewModel.analytics.setRecommendParam(recommendId)
                val onefeedBeaconName = it.beaconName.get("onefeed_recommend_api").toString()
                val onefeedBeaconValue = it.beaconValue.get("onefeed_recommend_api").toString()
                viewModel.analytics.setOneFeedParam(onefeedBeaconName, onefeedBeaconValue)
                val onefeedRecommendId = it.recommendId.get("onefeed_recommend_api").toString()
                viewModel.analytics.setOneFeedRecommendParam(onefeedRecommendId)
                val onbType = PreferenceUtil.getString(viewModel.context, "onboarding_complete_type")
                viewModel.analytics.sendCassetteOrderEvent(it.cassettes, onbType)
                // The mapped list is mutable because the steps below insert and append further
                // cassettes into it.
                it.cassettes.map {
                    CassetteTypeEnum.getEnum(it.cassetteType)
                }.toMutableList()
            } else {
                null
            }
        val list: MutableList<CassetteTypeEnum>
        if (cassettes != null) {
          list = cassettes
          // The insertion order matters because several inserts go to index 0. Example: cassettes
          // [A, B], matching cassette M, history H, a saved condition, and the register enabled
          // with state "SHOW" give [MATCHING_CONDITION, SEARCH_HISTORY_CASSETTE, M, A, B, H]
          // before fixCassetteOrder runs.
          val matchingConditionCassette = viewModel.matchingConditionCassette()
          if (matchingConditionCassette != null) {
            list.add(0, matchingConditionCassette)
          }
          val historyCassette = viewModel.historyCassette()
          if (historyCassette != null) {
            list.add(historyCassette)
          }
          if (useCase.matchingConditionRepository.load() != null) {
            // The contains check stops a second search-history entry when the server order already
            // includes it.
            if (!list.contains(CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
              list.add(0, CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)
            }
          }
          if (useCase.matchingConditionRegister.isEnabled && "SHOW" == viewModel.resultState) {
            list.add(0, CassetteTypeEnum.MATCHING_CONDITION)
          }
          KrPersonalizeTopViewModel.fixCassetteOrder(list)
        } else {
          // Without order data, the default list starts with the search-history and history
          // cassettes. The same extra cassettes are then added, except the saved-condition check.
          list = mutableListOf<CassetteTypeEnum>(CassetteTypeEnum.SEARCH_HISTORY_CASSETTE, CassetteTypeEnum.HISTORY_CASSETTE)
          val matchingConditionCassette = viewModel.matchingConditionCassette()
          if (matchingConditionCassette != null) {
            list.add(0, matchingConditionCassette)
          }
          val historyCassette = viewModel.historyCassette()
          if (historyCassette != null) {
            list.add(historyCassette)
          }
          if (useCase.matchingConditionRegister.isEnabled && "SHOW" == viewModel.resultState) {
            list.add(0, CassetteTypeEnum.MATCHING_CONDITION)
          }
          KrPersonalizeTopViewModel.fixCassetteOrder(list)
        }
        // LiveData.value must be set on the main thread, so this branch expects to run there.
        cassetteLiveData.value = list
        if (useCase.matchingConditionRegister.isEnabled) {
          // If the modal flag is already stored, only the banner flag is saved. Otherwise the
          // banner is scheduled after 3000 ms, unless a delayed show is already pending.
          if (PreferenceUtil.getBoolean(viewModel.appContext(), "mv_modal", false)) {
            PreferenceUtil.putBoolean(viewModel.appContext(), "mv_banner", true)
          } else if (viewModel.isDelayScheduled.not()) {
            viewModel.showMvBannerDelayed(3000L)
          }
        }
        viewModel.loadCassettes()
        val matchingRegisterUtil = useCase.matchingConditionRepository.load()
        val it2 = viewModel.bkRepository.liveMVCondition()
        // This observer acts once: it removes itself on its first change. isShowMVExhibition is
        // true only when a saved condition existed at load time and the live condition value is
        // null.
        it2.observeForever(object : Observer<Any?> {
          override fun onChanged(it3: Any?) {
            val cond = matchingRegisterUtil
            val it4 = viewModel
            it4.isShowMVExhibition = cond != null && it3 == null
            it2.removeObserver(this)
          }
        })
        viewModel.loadBuyHistory()
        viewModel.loadMyList()
        // Clearing these collections before refilling them keeps a repeated result from
        // duplicating items or keeping stale cache entries.
        viewModel.recommendItems.clear()
        viewModel.matchingItems.clear()
        viewModel.onefeedItems.clear()
        viewModel.photoItems.clear()
        viewModel.onefeedPair = null
        viewModel.onefeedItem = null
        viewModel.bukkenCache.clear()
        if (it != null) {
          val it5 = it.cassettes
          if (it5 != null) {
            // Only the two recommend cassette types are processed; all others are skipped here.
            it5.filter {
              CassetteTypeEnum.RECOMMEND_CASSETTE.label == it.cassetteType || CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY.label == it.cassetteType
            }.forEach {
              if (it.cassetteType == CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY.label) {
                viewModel.onefeedItem = RecommendItem(it, emptyList())
                // Properties are paged in chunks of 20 and only the first page is added now. For
                // example, 45 properties give pages of 20, 20 and 5, and all pages are kept in
                // onefeedPair.
                val list3 = it.cassetteBukkens.chunked(20)
                viewModel.onefeedPair = Pair(it, list3.toMutableList())
                val list4 = list3.getOrNull(0)
                if (list4 != null) {
                  viewModel.addBukkenItems(it, list4, false)
                }
                // Moves on to the next cassette, so the one-feed cassette never enters
                // recommendItems and never starts a per-cassette fetch.
                return@forEach
              }
              viewModel.recommendItems.add(RecommendItem(it, emptyList()))
              val cassette = it
              // Each recommend cassette loads its properties separately and is refreshed when they arrive
              useCase.fetchRecommendBukkens(cassette).observeForever { bukkens ->
                viewModel.onRecommendBukkensLoaded(cassette, bukkens)
              }
            }
          }
        }
        Unit
      }
      1 -> {
        val items = p1 as List<Any?>?
        if (items != null) {
          // The cache is replaced before the rows are built, so the cache and the displayed rows
          // come from the same list.
          KrPersonalizeTopViewModel.replaceCache(viewModel.historyCache, items)
          val historyLiveData = viewModel.historyLiveData
          val it2 = viewModel.buildCassetteRows(items)
          historyLiveData.value = it2
          val label = CassetteTypeEnum.HISTORY_CASSETTE.label
          // The created event needs at least two items: with one item nothing is sent, and the
          // label stays free for a later result.
          if (viewModel.shownCassettes.contains(label).not().and(1 < items.size)) {
            viewModel.analytics.sendCassetteCreated(CassetteTypeEnum.HISTORY_CASSETTE.label, viewModel.initialLoaded)
            viewModel.shownCassettes.add(CassetteTypeEnum.HISTORY_CASSETTE.label)
          }
        }
        Unit
      }
      2 -> {
        val items2 = p1 as List<PropertyListResponseDto.Item>?
        if (items2 != null) {
          KrPersonalizeTopViewModel.replaceCache(viewModel.myListCache, items2)
          val myListLiveData = viewModel.myListLiveData
          val useCase = viewModel.useCase
          // At most the first 10 entries become rows.
          val myListItems = items2.take(10).map { item ->
            val kakaku = item.kakaku
            // An empty price or either undecided marker is shown as the undecided text in gray;
            // any other price is shown as given, in red.
            val priceText = if (kakaku.isEmpty() || kakaku == "未定" || kakaku == "価格未定") "価格未定" else kakaku
            val priceColor = if (kakaku.isEmpty() || StringUtils.equals("未定", kakaku) || StringUtils.equals("価格未定", kakaku)) {
              ContextCompat.getColor(useCase.context, R.color.color_gray_3)
            } else {
              ContextCompat.getColor(useCase.context, R.color.color_red_1)
            }
            // The spec text depends on the type code: "020" shows layout and shortened floor area,
            // "011" and "021" show layout and building age, and every other code shows the
            // shortened land area.
            val spec = when (item.shubetsu) {
              "020" -> (item.madori.orDash() + "/" + item.menseki.removeMeasureTags().orDash())
                  .normalizeParentheses().orDash().shortenSquareMeters()
              "011", "021" -> (item.madori.orDash() + "/"
                  + BuyDateFormatUtil.getBuildingAge(item.chikunen.removeMeasureTags().orDash()))
                  .normalizeParentheses().orDash()
              else -> item.tochiMenseki.removeMeasureTags().normalizeParentheses().orDash().shortenSquareMeters()
            }
            var access = item.kotsu.orDash()
            // "99999" marks a property without a station; otherwise shorten 「line」station text to "line駅 station"
            if (item.ekiCd1 != "99999") {
              // The rewrite is tried only when the text has exactly one 「 and one 」.
              if (access.count { it.toString() == "「" } == 1 && access.count { it.toString() == "」" } == 1) {
                // Example: an access text of X線「Y」徒歩5分 matches with Y as group 1 and 徒歩5分 as group
                // 2, giving Y駅 徒歩5分. Text before 「 is dropped.
                val result = Regex("^.*「(.+)」(.+)$").find(access)
                if (result != null) {
                  val station = result.groupValues.getOrNull(1)
                  val rest = result.groupValues.getOrNull(2)
                  if (!station.isNullOrBlank() && !rest.isNullOrBlank()) {
                    access = station + "駅 " + rest
                  }
                }
              }
            }
            KrPersonalizeTopMyListView.MyListItemVariable(item.projectCd, priceColor, item.kanigazo,
                item.shiryoSanFlg == "1", PropertyType.fromCode(item.shubetsu).typeName, priceText, spec, access)
          }
          val it3 = myListItems.toMutableList<KrPersonalizeTopMyListView.ItemVariable>()
          // A size of exactly 10 means the source had at least 10 items, so a "more" entry is
          // appended. This includes a source of exactly 10.
          if (it3.size == 10) {
            it3.add(KrPersonalizeTopMyListView.MoreItemVariable())
          }
          myListLiveData.value = it3.toList()
          val label2 = CassetteTypeEnum.MY_LIST_CASSETTE.label
          // The event is sent once per label and only when the list is non-empty. The safe cast
          // drops the "more" entry, so only the project codes of real rows are reported.
          if (viewModel.shownCassettes.contains(label2).not().and(items2.isNotEmpty())) {
            val analytics = viewModel.analytics
            val label3 = CassetteTypeEnum.MY_LIST_CASSETTE.label
            val initialLoaded = viewModel.initialLoaded
            val myListLiveData2 = myListLiveData.value
            var myListItemVariables = if (myListLiveData2 != null) {
                myListLiveData2.mapNotNull {
                  (it as? KrPersonalizeTopMyListView.MyListItemVariable)?.projectCode
                }
              } else {
                null
              }
            analytics.sendCassetteCreated(label3, initialLoaded, myListItemVariables)
            viewModel.shownCassettes.add(CassetteTypeEnum.MY_LIST_CASSETTE.label)
          }
        }
        Unit
      }
      else -> {
        // postValue may be called from any thread and delivers the Event later on the main thread;
        // a null value is wrapped as is.
        val items3 = p1 as Int?
        viewModel.eventLiveData.postValue(Event(items3))
        Unit
      }
    }
  }
}
