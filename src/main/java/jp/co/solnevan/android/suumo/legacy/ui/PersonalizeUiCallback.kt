/*
 * Dispatches one invoke call to one of twelve screen-binding routines, chosen by kind, casting the
 * untyped owner, firstArg, secondArg and incoming value to what that routine expects. The routines
 * bind observed data to personalize-top cassettes and send their analytics beacons, handle a
 * quick-visit result, push search-history hit counts, refresh rent photo state in tab lists and
 * pickups, toggle detail sections, animate a shop-list footer and fill a photo pager. Several
 * routines share state with their views and view models: first-load flags, or whether a
 * searchHistory is already set, keep cassette-created beacons to the first binding. The caller
 * must pair each kind with the matching argument types, or a cast throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentDetailSectionHeaderBinding
import jp.co.solnevan.android.suumo.databinding.RentListPhotoBinding
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.SetUpCounterContentCallback
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.SetUpSearchHistoryContentCallback
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryCallback
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryClickListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryViewSetAdapterListener
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopSearchHistoryViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable
import jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter.RentListPhotoPagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailInviewedSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import kotlin.jvm.internal.Ref

/** Callback shared by several screens; [kind] selects which one is handled. */
class PersonalizeUiCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : (Any?) -> Any? {
  /**
   * Every path returns Unit, including the early return in kind 11. The casts are unchecked, so a
   * kind paired with the wrong argument types fails at the first cast or at the first use of a
   * wrongly typed element.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    // Kinds 0 to 11 have their own branches. Any other number falls to the else branch, which
    // treats value as a RentListPhotoVariable.
    when (kind) {
      // Kind 0 binds mylist items. The owner is the PersonalizeMylistView, firstArg is the
      // ImpressionObserver and secondArg is the list adapter.
      0 -> {
        // The elements are never read here; the list is only handed to submitList, so its element
        // type does not matter to this cast.
        val items = value as List<Nothing>
        val bookmark = owner as PersonalizeMylistView
        if (items.isNotEmpty()) {
          // isFirstLoad limits the beacon and impression tracking to the first non-empty list per
          // view.
          if (bookmark.isFirstLoad) {
            bookmark.isFirstLoad = false
            val viewModel = bookmark.viewModel
            // The beacon starts from the view's gbParams. The cassette_type entry is then added by
            // the shared helper addBeaconParam.
            val beaconData = bookmark.createBeaconData(bookmark.gbParams)
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "MylistCassette", beaconData)
            viewModel.bkRepository.trackEvent(
                "TabHome_CassetteCreated",
                beaconData,
                BkRepository.Target.BEACON_KINESIS,
            )
            (firstArg as ImpressionObserver)
                .trackImpression(
                    bookmark,
                    PersonalizeImpressionAction(bookmark, 1),
                )
          }
          (secondArg as PersonalizeMylistViewAdapter).submitList(items)
        }
        // An empty list hides the view without calling submitList, so the adapter keeps whatever
        // it showed before; a later non-empty list makes the view visible again.
        bookmark.visibility =
            when {
              items.isEmpty() -> View.GONE
              else -> View.VISIBLE
            }
      }
      // Kind 1 binds the search-history cassette. The owner is the view, firstArg is the
      // PersonalizeTopActivity and secondArg is the beacon param list; a null value means there is
      // no history to show.
      1 -> {
        val searchHistory = value as PersonalizeSearchHistoryView.SearchHistory?
        val personalizeSearchHistoryView = owner as PersonalizeSearchHistoryView
        // The view is made visible before the branch, and the empty branch may hide it again.
        personalizeSearchHistoryView.visibility = View.VISIBLE
        when {
          searchHistory != null -> {
            val beaconParams = secondArg as ArrayList<Param>
            // A still-null searchHistory marks the first binding, so the cassette-created beacon
            // goes out once. This check must come before the assignment below, or the beacon would
            // never be sent.
            if (personalizeSearchHistoryView.searchHistory == null) {
              val viewModel = personalizeSearchHistoryView.viewModel
              val beaconData = BeaconData(personalizeSearchHistoryView.context.javaClass)
              beaconData.addParams(beaconParams)
              beaconData.addParam(Param("cassette_type", "SearchHistoryCassette"))
              viewModel.mBkRepository.trackEvent(
                  "TabHome_CassetteCreated",
                  beaconData,
                  BkRepository.Target.BEACON_KINESIS,
              )
            }
            personalizeSearchHistoryView.searchHistory = searchHistory
            personalizeSearchHistoryView.binding.setShowDeleteButton(false)
            // An enabled history gets the search-history title; otherwise the my-condition title
            // is used.
            personalizeSearchHistoryView.binding.setTitleText(
                personalizeSearchHistoryView.context.getString(
                    when {
                      searchHistory.enabled -> R.string.label_ui_personalizesearchhistoryview_search_history_title
                      else -> R.string.label_ui_personalizesearchhistoryview_mycondition_title
                    },
                ),
            )
            // The condition texts, icon, price label and count are set only when the request and
            // its type list are non-null. Otherwise these bindings keep their previous values.
            searchHistory.propertyListRequest
                ?.type
                ?.also { type ->
                  val buildConditionParts =
                      ConditionTextUtil.buildConditionStrings(
                          personalizeSearchHistoryView.context,
                          searchHistory.propertyListRequest,
                          searchHistory.keyword,
                          type.size > 1,
                          false,
                      )
                  personalizeSearchHistoryView.binding.setConditionText(buildConditionParts[0])
                  personalizeSearchHistoryView.binding.iconImage.setImageResource(
                      when (searchHistory.pageIndex) {
                        // A pageIndex of 2 or 7 shows the area icon; every other pageIndex shows
                        // the station icon.
                        2,
                        7, ->
                            R.drawable.ic_ui_mypagesearchhistoryview_search_area
                        else -> R.drawable.ic_ui_mypagesearchhistoryview_search_station
                      },
                  )
                  personalizeSearchHistoryView.binding.setAreaText(buildConditionParts[1])
                  personalizeSearchHistoryView.binding.setKeyword(buildConditionParts[2].orDash())
                  // The price label is the rent label when there are several types, or when the
                  // single first type equals "040". Any other single type code gets the buy label.
                  when {
                    type.size > 1 ->
                        personalizeSearchHistoryView.binding.setPriceText(
                            personalizeSearchHistoryView.context.resources.getString(
                                R.string.label_ui_personalizesearchhistoryview_new_arrivals_rent,
                            ),
                        )
                    TextUtils.equals("040", searchHistory.propertyListRequest?.type?.get(0)) ->
                        personalizeSearchHistoryView.binding.setPriceText(
                            personalizeSearchHistoryView.context.resources.getString(
                                R.string.label_ui_personalizesearchhistoryview_new_arrivals_rent,
                            ),
                        )
                    else ->
                        personalizeSearchHistoryView.binding.setPriceText(
                            personalizeSearchHistoryView.context.resources.getString(
                                R.string.label_ui_personalizesearchhistoryview_new_arrivals_buy,
                            ),
                        )
                  }
                  personalizeSearchHistoryView.binding.setCountText(searchHistory.count)
                }
            when {
              // While the view model has a pending load, the inquiry button stays hidden.
              // Otherwise it shows only for a nonzero count; for example, a count of 0 hides it.
              personalizeSearchHistoryView.viewModel.hasPendingLoad ->
                  personalizeSearchHistoryView.binding.setShowInquiryButton(false)
              else -> personalizeSearchHistoryView.binding.setShowInquiryButton(searchHistory.count != 0)
            }
            // The query beacon reads the request from the view model's live data, not from the
            // searchHistory argument. Each request param becomes a URI query parameter.
            val queryViewModel = personalizeSearchHistoryView.viewModel
            val queryBeaconData = BeaconData(personalizeSearchHistoryView.context.javaClass)
            val builder = Uri.Builder()
            queryViewModel.searchHistoryLiveData.value?.propertyListRequest?.let { request ->
              for (param in request.toParam()) {
                builder.appendQueryParameter(param.name, param.value)
              }
            }
            // The built query string is URL-encoded once more as UTF-8. With no params the query
            // is null, and search_param is sent as null. UTF-8 is a charset every Java platform
            // must support, so the catch exists for the checked exception of this encode overload.
            try {
              val query =
                  if (builder.build().query != null) URLEncoder.encode(builder.build().query, "UTF-8")
                  else null
              queryBeaconData.addParam(Param("search_param", query))
              queryViewModel.mBkRepository.trackEventBeacon("SearchQuery", queryBeaconData)
            } catch (e: UnsupportedEncodingException) {
              // the query beacon is skipped
            }
            // New arrivals are reported only for a positive count. The action type tells a saved
            // condition (enabled false) apart from a history (enabled true).
            if (searchHistory.count > 0) {
              val newArrivalViewModel = personalizeSearchHistoryView.viewModel
              val newArrivalBeaconData = BeaconData(personalizeSearchHistoryView.context.javaClass)
              val actionType =
                  if (!searchHistory.enabled) "imp_HistoryCassette_Condition"
                  else "imp_HistoryCassette_history"
              newArrivalBeaconData.addParam(Param("action_type", actionType))
              newArrivalViewModel.mBkRepository.trackEvent(
                  "TabHome_ExistsNewArrival",
                  newArrivalBeaconData,
                  BkRepository.Target.BEACON_KINESIS,
              )
            }
            // The detail, search and delete listeners differ only in the mode number they pass,
            // and all three share the same beaconParams list.
            personalizeSearchHistoryView.binding.setDetailListener(
                SearchHistoryClickListener(personalizeSearchHistoryView, beaconParams, 1),
            )
            personalizeSearchHistoryView.binding.setSearchListener(
                SearchHistoryClickListener(personalizeSearchHistoryView, beaconParams, 2),
            )
            personalizeSearchHistoryView.binding.setDeleteListener(
                SearchHistoryClickListener(personalizeSearchHistoryView, beaconParams, 0),
            )
          }
          else -> {
            // The empty cassette is hidden while any bookmark has contractFlg "0"
            val hasUncontractedBookmark =
                personalizeSearchHistoryView.viewModel.mylistRepository
                    .listMylists(3)
                    .any { "0" == (it as BookmarkDto).contractFlg }
            when {
              // With at least one bookmark whose contractFlg is "0", the empty cassette is hidden
              // and no empty beacon is sent.
              hasUncontractedBookmark -> personalizeSearchHistoryView.visibility = View.GONE
              else -> {
                // Otherwise the empty cassette stays visible. It sends DisplayEmpty, shows the
                // delete button and opens through PersonalizeClickListener with mode 4.
                val viewModel = personalizeSearchHistoryView.viewModel
                val beaconData = BeaconData(personalizeSearchHistoryView.context.javaClass)
                viewModel.mBkRepository.trackEventBeacon("DisplayEmpty", beaconData)
                personalizeSearchHistoryView.binding.setShowDeleteButton(true)
                personalizeSearchHistoryView.binding.setOpenListener(
                    PersonalizeClickListener(personalizeSearchHistoryView, 4),
                )
              }
            }
          }
        }
        // This runs after both branches. It copies pageIndex into searchType and keyword into
        // itemVariables from the activity's own searchHistoryView. When that view's searchHistory
        // is null, the activity keeps its old values.
        val activity = firstArg as PersonalizeTopActivity
        val currentSearchHistory = activity.searchHistoryView.searchHistory
        if (currentSearchHistory != null) {
          activity.searchType = currentSearchHistory.pageIndex
          activity.itemVariables = currentSearchHistory.keyword
        }
      }
      // Kind 2 handles a quick-visit lookup. The owner lists project codes to skip, firstArg is
      // the property list response and secondArg is the MylistViewModel.
      2 -> {
        val result = value as Result<*>
        val viewModel = secondArg as MylistViewModel
        var checkResult = 0
        var found = false
        // A non-success result skips the loop. found stays false and checkResult stays 0, so only
        // the no-quick-visit message is posted.
        if (result is Result.Success<*>) {
          for (info in (result.data as QuickVisitInfoResponseDto).resultList) {
            // An entry qualifies when its flag is "1", its project code and URL are non-empty, and
            // its code is not in the skip list.
            if (info.sokujiYoyakuFlg == "1" &&
                !info.projectCd.isNullOrEmpty() &&
                !info.sokujiYoyakuUrl.isNullOrEmpty() &&
                info.projectCd !in (owner as ArrayList<String>)) {
              val itemDto =
                  (firstArg as PropertyListResponseDto).item.firstOrNull { item ->
                    item.projectCd == info.projectCd
                  }
              // The first qualifying entry with a matching property item is handled and the loop
              // breaks, so at most one item is added per call. A qualifying entry with no matching
              // item is passed over.
              if (itemDto != null) {
                // The repository's return code is kept for the messages below. The item is still
                // recorded in addedItems, and found is set, whatever that code is.
                checkResult = viewModel.mylistPropertyRepository.addBaibaiItem(itemDto)
                viewModel.addedItems.add(itemDto)
                viewModel.dialogType = 2
                viewModel.projectStatusMap[info.projectCd] = info.sokujiYoyakuUrl
                found = true
                break
              }
            }
          }
        }
        // Loading is switched off before any message is posted, on both success and failure.
        viewModel.loadingEvent.postValue(Event(false))
        val messageEvent = viewModel.messageEvent
        if (!found) {
          messageEvent.postValue(Event(R.string.label_mylist_inspection_no_quick_visit))
        }
        // The return codes map to the resources named: 1 is the already-in-mylist error, 2 is the
        // limit dialog body and 3 is the unknown error. For example, a return of 2 posts the limit
        // message; 0 or any other code posts none.
        when (checkResult) {
          1 -> messageEvent.postValue(Event(R.string.label_mylist_inspection_error_mylist_exist))
          2 -> messageEvent.postValue(Event(R.string.label_common_mylist_limit_dialog_body))
          3 -> messageEvent.postValue(Event(R.string.label_mylist_inspection_error_unknown))
        }
      }
      // Kind 3 binds the counter cassette. A null value counts as hidden, because only true shows
      // the view.
      3 -> {
        val isShown = value as Boolean?
        val counterView = owner as MsPersonalizeCounterView
        counterView.visibility = if (isShown == true) View.VISIBLE else View.GONE
        counterView.viewModel.let {
          // The created beacon needs the counter value to be true and isFirstLoad to be set. The
          // flag is cleared first, so later calls skip the beacon.
          if (it.counterLiveData.value == true && it.isFirstLoad) {
            it.isFirstLoad = false
            val beaconData = BeaconData(it.javaClass)
            it.beaconParams?.let { params -> beaconData.addParams(params) }
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "CounterCassette", beaconData)
            it.bkRepository.trackEvent(
                "TabHome_CassetteCreated",
                beaconData,
                BkRepository.Target.BEACON_KINESIS,
            )
          }
        }
        // Only a visible counter schedules the impression, after 100 ms on the main looper; each
        // such call posts a new observe. onCassetteLoaded below runs whether or not the counter is
        // shown.
        if (counterView.visibility == View.VISIBLE) {
          Handler(Looper.getMainLooper())
              .postDelayed(
                  // Once the counter is seen, its impression (MovingImpression) is sent.
                  Runnable {
                    (secondArg as MsImpressionObserver).observe(counterView) {
                      val vm = counterView.viewModel
                      BkRepository.trackEventBeacon(vm.bkRepository, "MovingImpression", BeaconData(vm.javaClass))
                    }
                  },
                  100L,
              )
        }
        (firstArg as SetUpCounterContentCallback)
            .activity
            .onCassetteLoaded(null, "CounterCassette")
      }
      // Kind 4 binds the history cassette. firstArg is the ActionListener and secondArg is the
      // impression observer.
      4 -> {
        val propertyList = value as List<Nothing>
        val historyView = owner as MsPersonalizeHistoryView
        val historyContentCallback = firstArg as MsPersonalizeHistoryView.ActionListener
        if (propertyList.isNotEmpty()) {
          // protectSendBeaconFlag works as a first-load flag. The first non-empty list sends the
          // created beacon, schedules the impression observe and requests removal through the
          // listener.
          if (historyView.protectSendBeaconFlag) {
            historyView.protectSendBeaconFlag = false
            val viewModel = historyView.viewModel
            val beaconData = BeaconData(viewModel.javaClass)
            viewModel.commonBeaconParams?.let { beaconData.addParams(it) }
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "HistoryCassette", beaconData)
            viewModel.bkRepository.trackEvent(
                "TabHome_CassetteCreated",
                beaconData,
                BkRepository.Target.BEACON_KINESIS,
            )
            Handler(Looper.getMainLooper())
                .postDelayed(
                    // Once the cassette is seen, the history impression beacon is sent.
                    Runnable {
                      (secondArg as MsImpressionObserver).observe(historyView) {
                        MsPersonalizeHistoryCallback(historyView, 0).invoke()
                      }
                    },
                    100L,
                )
            historyContentCallback.onRemoveRequested()
          }
          with(historyView) {
            // When the list was refreshed, a new adapter is built and attached. Setting
            // itemAnimator to null turns off RecyclerView's change animations.
            if (viewModel.isListRefreshed) {
              viewAdapter =
                  MsPersonalizeHistoryViewAdapter(
                      activity,
                      dataBindingComponent,
                      MsPersonalizeHistoryViewSetAdapterListener(historyView),
                  )
              binding.recyclerView.apply {
                adapter = viewAdapter
                itemAnimator = null
              }
            }
            // Items are submitted only when currentViewAdapter is non-null.
            if (currentViewAdapter != null) {
              viewAdapter.submitList(propertyList)
            }
          }
          historyView.visibility = View.VISIBLE
        } else {
          // An empty list requests removal and hides the view, and no beacon is sent.
          historyContentCallback.onRemoveRequested()
          historyView.visibility = View.GONE
        }
      }
      // Kind 5 binds the second search-history cassette. firstArg is the
      // SetUpSearchHistoryContentCallback and secondArg is the impression observer.
      5 -> {
        val searchHistory = value as MsPersonalizeSearchHistoryView.SearchHistory?
        val searchHistoryView = owner as MsPersonalizeSearchHistoryView
        searchHistoryView.visibility = View.VISIBLE
        when {
          searchHistory != null -> {
            // As in kind 1, a null searchHistory marks the first binding. The created beacon
            // carries only the IParam entries of selectedConditions.
            if (searchHistoryView.searchHistory == null) {
              val viewModel = searchHistoryView.viewModel
              val beaconData = BeaconData(viewModel.javaClass)
              viewModel.selectedConditions?.let { beaconData.addParams(it.filterIsInstance<IParam>()) }
              com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", "SearchHistoryCassette", beaconData)
              viewModel.bkRepository.trackEvent(
                  "TabHome_CassetteCreated",
                  beaconData,
                  BkRepository.Target.BEACON_KINESIS,
              )
              Handler(Looper.getMainLooper())
                  .postDelayed(
                      // Once the cassette is seen: a search history sends the pre-condition
                      // impression, a saved condition the my-condition one (as the older copy's
                      // bindImpression does).
                      Runnable {
                        (secondArg as MsImpressionObserver).observe(searchHistoryView) {
                          val name =
                              if (searchHistory.visible) "TabHome_ImpPreConditionCassette"
                              else "TabHome_ImpMyConditionCassette"
                          viewModel.bkRepository.trackEventBeacon(name, BeaconData(viewModel.javaClass))
                        }
                      },
                      100L,
                  )
            }
            searchHistoryView.searchHistory = searchHistory
            // The enabled flag is true for a populated cassette; the empty branch sets it to
            // false.
            searchHistoryView.binding.setEnabledFlag(true)
            searchHistoryView.binding.setUrlText(
                searchHistoryView.context.getString(
                    when {
                      searchHistory.visible -> R.string.label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_search_history_title
                      else ->
                          R.string
                              .label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_mycondition_title
                    },
                ),
            )
            searchHistory.propertyListRequest
                ?.type
                ?.also { type ->
                  val buildConditionParts =
                      ConditionTextUtil.buildConditionStrings(
                          searchHistoryView.context,
                          searchHistory.propertyListRequest,
                          searchHistory.conditionName,
                          type.size > 1,
                          false,
                      )
                  searchHistoryView
                      .binding
                      .setTitleText(buildConditionParts[0])
                  // A hitCount of exactly 7 selects the area icon; any other value selects the
                  // station icon.
                  searchHistoryView.binding.setHistoryCount(
                      when {
                        searchHistory.hitCount == 7 ->
                            R.drawable.ic_ui_buy_mspersonalizesearchhistoryview_search_area
                        else ->
                            R.drawable.ic_ui_buy_mspersonalizesearchhistoryview_search_station
                      },
                  )
                  searchHistoryView
                      .binding
                      .setSubtitleText(buildConditionParts[1])
                  searchHistoryView
                      .binding
                      .setDescriptionText(buildConditionParts[2].orDash())
                  searchHistoryView
                      .binding
                      .setKeywordText(
                          searchHistoryView
                              .context
                              .resources
                              .getString(
                                  R.string
                                      .label_ui_buy_mspersonalize_mspersonalizesearchhistoryview_new_arrivals,
                              ),
                      )
                  // The position number is shown as text, for example 5 becomes "5".
                  searchHistoryView
                      .binding
                      .setHistoryText(searchHistory.position.toString())
                }
            when {
              // Once the view model has loaded, the visible flag is true. Before that it is true
              // only at position 0, so position 3 gives false.
              searchHistoryView.viewModel.loaded ->
                  searchHistoryView.binding.setVisibleFlag(true)
              else ->
                  searchHistoryView.binding.setVisibleFlag(
                      searchHistory.position == 0,
                  )
            }
            // The query beacon is built the same way as in kind 1. Here it also carries the
            // selectedConditions IParams, and its BeaconData is created inside the try.
            val queryViewModel = searchHistoryView.viewModel
            val builder = Uri.Builder()
            queryViewModel.searchHistoryLiveData.value?.propertyListRequest?.let { request ->
              for (param in request.toParam()) {
                builder.appendQueryParameter(param.name, param.value)
              }
            }
            try {
              val query =
                  if (builder.build().query != null) URLEncoder.encode(builder.build().query, "UTF-8")
                  else null
              val queryBeaconData = BeaconData(queryViewModel.javaClass)
              queryViewModel.selectedConditions?.let { queryBeaconData.addParams(it.filterIsInstance<IParam>()) }
              queryBeaconData.addParam(Param("search_param", query))
              queryViewModel.bkRepository.trackEventBeacon("SearchQuery", queryBeaconData)
            } catch (e: UnsupportedEncodingException) {
              // the query beacon is skipped
            }
            // A positive position sends the new-arrival beacon. Unlike kind 1, it goes through
            // trackEventBeacon without a target.
            if (searchHistory.position > 0) {
              val newArrivalViewModel = searchHistoryView.viewModel
              val actionType =
                  if (!searchHistory.visible) "imp_HistoryCassette_Condition"
                  else "imp_HistoryCassette_history"
              val newArrivalBeaconData = BeaconData(newArrivalViewModel.javaClass)
              newArrivalBeaconData.addParam(Param("action_type", actionType))
              newArrivalViewModel.bkRepository.trackEventBeacon("TabHome_ExistsNewArrival", newArrivalBeaconData)
            }
            // Modes 1, 2 and 3 go to the first, fourth and third listeners. The empty branch sets
            // the second listener with mode 0.
            searchHistoryView.binding.setFirstClickListener(
                MsPersonalizeSearchHistoryClickListener(searchHistoryView, 1),
            )
            searchHistoryView.binding.setFourthClickListener(
                MsPersonalizeSearchHistoryClickListener(searchHistoryView, 2),
            )
            searchHistoryView.binding.setThirdClickListener(
                MsPersonalizeSearchHistoryClickListener(searchHistoryView, 3),
            )
          }
          else -> {
            // Unlike kind 1, the empty cassette is never hidden here; it always sends
            // DisplayEmpty.
            val viewModel = searchHistoryView.viewModel
            val beaconData = BeaconData(viewModel.javaClass)
            viewModel.bkRepository.trackEventBeacon("DisplayEmpty", beaconData)
            searchHistoryView.binding.setEnabledFlag(false)
            searchHistoryView.binding.setSecondClickListener(
                MsPersonalizeSearchHistoryClickListener(searchHistoryView, 0),
            )
          }
        }
        // onCassetteLoaded is called after both branches. The searchType and prefectureCd copies
        // happen only when the activity's view holds a history.
        val activity = (firstArg as SetUpSearchHistoryContentCallback).activity
        val currentSearchHistory = activity.searchHistoryView.searchHistory
        if (currentSearchHistory != null) {
          // The search type is taken from hitCount and the prefecture code from conditionName.
          activity.searchType = currentSearchHistory.hitCount
          activity.prefectureCd = currentSearchHistory.conditionName
        }
        activity.onCassetteLoaded(null, "SearchHistoryCassette")
      }
      // Kind 6 reacts only to a success result. It stores totalhits together with the firstArg
      // request and the secondArg condition text; other results change nothing.
      6 -> {
        val result = value as Result<*>
        if (result is Result.Success<*>) {
          val searchHistoryData = (owner as MsTopSearchHistoryViewModel).searchHistoryData
          val totalHits = (result.data as PropertyListResponseDto).totalhits
          val request = firstArg as PropertyListRequestDto
          val conditionText = secondArg as String
          searchHistoryData.setValue(
              MsTopSearchHistoryView.SearchHistoryData(totalHits, request, conditionText),
          )
        }
      }
      // Kind 7 updates a Kr search-history item. The item is held in a Ref.ObjectRef passed as
      // firstArg, and the owner is the view model, whose members the with block reads.
      7 -> {
        val matchingPropertyListResponseDto = value as MatchingPropertyListResponseDto?
        val itemRef = firstArg as Ref.ObjectRef<KrPersonalizeTopSearchHistoryView.SearchHistoryItem>
        with(owner as KrPersonalizeTopViewModel) {
          // A null response leaves the item unchanged, but updateSearchHistoryItem still runs with it.
          if (matchingPropertyListResponseDto != null) {
            val item = itemRef.element
            // New arrivals show when totalhits is nonzero, and the count is reset to 0. For
            // example, totalhits 12 sets the flag but still stores a count of 0.
            item.isShowNewArrival = matchingPropertyListResponseDto.totalhits != 0
            item.newArrivalText =
                useCase.context.getString(
                    R.string.label_ui_personalizesearchhistoryview_new_arrivals_matching,
                )
            item.newArrivalCount = 0
            // The element is the same object that was just changed, so this assignment keeps the
            // ref pointing at it.
            itemRef.element = item
            // The new-arrival beacon goes out with this page load's id, as a condition (not history)
            // cassette.
            analytics.sendExistsNewArrival(initialLoaded, false)
            // The search-query beacon uses the matching request from the secondArg param DTO.
            analytics.sendSearchQuery(
                (secondArg as MatchingConditionParamDto).matchingPropertyListRequestDto,
            )
            val cassetteTypeEnum =
                KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE
            // loggedCassetteNames keeps this beacon to one send per label for the view model's
            // lifetime.
            if (!loggedCassetteNames.contains(cassetteTypeEnum.label)) {
              analytics.sendCassetteCreated(cassetteTypeEnum.label, initialLoaded)
              loggedCassetteNames.add(cassetteTypeEnum.label)
            }
          }
          updateSearchHistoryItem(itemRef.element)
        }
      }
      // Kind 8 refreshes one property's photo state in a tab list. firstArg is the propertyCd and
      // secondArg is the tab.
      8 -> {
        val isGone = value as Boolean?
        val vm = owner as RentPersonalizeTopViewModel
        val tab = secondArg as RentPersonalizeTopTab
        val data = vm.getTabLiveData(tab)
        val propertyCd = firstArg as String
        val detail = vm.propertyDetails[propertyCd]
        // A null tab value maps to null, and that null is posted. Only entries whose propertyCd
        // matches are replaced, by a copy with its own photo copy; all other entries pass through
        // unchanged.
        val items =
            data.value
                ?.toMutableList()
                ?.map { variable ->
                  when (variable.propertyCd) {
                    propertyCd ->
                        variable
                            .copy(photo = variable.photo.copy())
                            .apply {
                              photo.apply {
                                // A null value keeps the photo's previous isGone.
                                if (isGone != null) {
                                  this.isGone = isGone
                                }
                                isMylistGone = variable.isMylistGone
                                // detail may be null when no detail is cached for the code; then
                                // gazoList and jushoTotalDisp become null, and the URL list comes
                                // from getSortedPhoto(null).
                                photoUrlList = RentJukoUtil.getSortedPhoto(detail?.gazoList)
                                gazoList = detail?.gazoList
                                jushoTotalDisp = detail?.jushoTotalDisp
                              }
                              // The impression is sent for each matching entry that is not gone
                              // and has at least one photo URL.
                              if (!photo.isGone && !photo.photoUrlList.isNullOrEmpty()) {
                                vm.analytics.sendCassetteTypeImpression(tab.cassetteType)
                              }
                            }
                    else -> variable
                  }
                }
        // postValue allows this update from a background thread; observers get the new list later
        // on the main thread.
        data.postValue(items)
      }
      // Kind 9 does the same photo update for a pickup slot. firstArg supplies the propertyCd, and
      // secondArg picks the slot.
      9 -> {
        val isGone = value as Boolean?
        val propertyCd = (firstArg as RentJukoCassetteViewHolder.PhotoVariable).propertyCd
        val vm = owner as RentPersonalizeTopViewModel
        val detail = vm.propertyDetails[propertyCd]
        val pickupType = secondArg as RentPersonalizeTopPickupType
        val item = vm.pickupsLiveData
        // The when covers all three pickup types, and the slot is null when the live data has no
        // value.
        val pickup =
            when (pickupType) {
              RentPersonalizeTopPickupType.RETENTION -> item.value?.retention
              RentPersonalizeTopPickupType.THREE_VISIT -> item.value?.threeVisit
              RentPersonalizeTopPickupType.MYLIST -> item.value?.mylist
            }
        // With no pickup in the chosen slot, nothing is updated and no impression is sent.
        if (pickup != null) {
          val photo = pickup.photo.copy()
          if (isGone != null) {
            photo.isGone = isGone
          }
          photo.isMylistGone = pickup.isMylist
          val photoUrlList = RentJukoUtil.getSortedPhoto(detail?.gazoList)
          photo.photoUrlList = photoUrlList
          photo.gazoList = detail?.gazoList
          photo.jushoTotalDisp = detail?.jushoTotalDisp
          if (!photo.isGone && !photoUrlList.isNullOrEmpty()) {
            vm.analytics.sendCassetteTypeImpression(pickupType.cassetteType)
          }
          val current = item.value
          // The new ItemVariable holds the same three entries as the current value. Setting the
          // photo on the current entry is therefore seen through the new wrapper, which is then
          // stored as a fresh value.
          val updated =
              if (current != null) {
                RentPersonalizePickupView.ItemVariable(
                        current.retention,
                        current.threeVisit,
                        current.mylist,
                    )
                    .also {
                      when (pickupType) {
                        RentPersonalizeTopPickupType.RETENTION -> item.value?.retention?.photo = photo
                        RentPersonalizeTopPickupType.THREE_VISIT -> item.value?.threeVisit?.photo = photo
                        RentPersonalizeTopPickupType.MYLIST -> item.value?.mylist?.photo = photo
                      }
                    }
              } else {
                null
              }
          item.value = updated
        }
      }
      // Kind 10 applies the set of expanded sections. Each section's views are shown and its
      // header icon is turned 180 degrees when the section is in the set; otherwise they are
      // hidden and the icon is reset to 0.
      10 -> {
        val toggledSections = value as Set<RentDetailTogglableSection>

        (owner as List<Triple<List<View>, RentDetailSectionHeaderBinding, RentDetailTogglableSection>>)
            .forEach { (views, headerBinding, section) ->
              val isExpanded = toggledSections.contains(section)

              views.forEach { it.visibility = if (isExpanded) View.VISIBLE else View.GONE }

              headerBinding.icon.rotation = if (isExpanded) 180f else 0f
            }

        // firstArg is the detail activity, and secondArg lists the in-view sections passed to
        // onScrollSectionsChanged.
        val activity = firstArg as RentPropertyDetailActivity
        @Suppress("UNCHECKED_CAST")
        val inviewedSections = secondArg as List<Triple<RentDetailInviewedSection, View, View?>>
        activity.binding.scrollView.post {
          // The in-view sections are checked again once the new visibilities are laid out.
          RentPropertyDetailActivity.onScrollSectionsChanged(activity, inviewedSections)
        }
      }
      11 -> {
        val started = value as Boolean
        val activity = owner as RentShopListActivity
        // The footer is shown or hidden with the two animations; a false value only starts the
        // hide animation and leaves visibility as it is.
        when (started) {
          true ->
              when (activity.binding.footerLayout.visibility == View.VISIBLE) {
                // An already visible footer returns at once, so the show animation is not
                // restarted.
                true -> return Unit
                else ->
                    activity.binding.footerLayout.run {
                      startAnimation(firstArg as Animation)
                      visibility = View.VISIBLE
                    }
              }
          else -> activity.binding.footerLayout.startAnimation(secondArg as Animation)
        }
      }
      else -> {
        // The bare cast smart-casts value for the rest of the branch. The owner is the pager
        // adapter, firstArg is the binding and secondArg is the activity.
        value as RentListPhotoVariable
        val pagerAdapter = owner as RentListPhotoPagerAdapter
        pagerAdapter.apply {
          // Each photo becomes a Photo page, and one Action page is appended, so three photos give
          // four pages.
          pages =
              value.photos.map(RentListPhotoPagerAdapter.Page::Photo) +
                  RentListPhotoPagerAdapter.Page.Action
          property = value.property
          alreadyAdded = value.initialMylist
          // Both alreadyAdded and showNote come from initialMylist.
          showNote = value.initialMylist
          // The adapter is notified only after every field has been assigned.
          notifyDataSetChanged()
        }
        val activity = secondArg as RentListPhotoActivity
        // When the detail button is gone, the inquiry text is one sized line (size 14). Otherwise
        // it is two lines, sized 10 and 13.
        when {
          value.showDetailButtonGone ->
              SpannableStringBuilder()
                  .apply {
                    RentListPhotoActivity.appendSizedText(
                        this,
                        activity,
                        14,
                        R.string.label_common_inquiry_vacant_room_button_free,
                    )
                  }
                  .let(::SpannedString)
          else ->
              SpannableStringBuilder()
                  .apply {
                    RentListPhotoActivity.appendSizedText(
                        this,
                        activity,
                        10,
                        R.string
                            .label_common_inquiry_vacant_room_button_first_line_break_line,
                    )
                    RentListPhotoActivity.appendSizedText(
                        this,
                        activity,
                        13,
                        R.string.label_common_inquiry_vacant_room_button_second_line_free,
                    )
                  }
                  .let(::SpannedString)
        }.also { inquiryButtonText ->
          (firstArg as RentListPhotoBinding).apply {
            setInquiryButtonText(inquiryButtonText)
            setShowDetailButtonGone(value.showDetailButtonGone)
            val initialIndex = value.initialIndex
            // The pager moves to the initial index first, and updatePageState then receives that
            // same index.
            viewPager.currentItem = initialIndex
            RentListPhotoActivity.updatePageState(
                this,
                activity,
                pagerAdapter,
                initialIndex,
            )
          }
        }
      }
    }
    return Unit
  }
}
