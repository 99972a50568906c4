package app.observer

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryFragment
import jp.co.solnevan.android.suumo.legacy.util.AnnounceUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.ComparisonViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapViewModel.Companion.publishItems
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView
import calvizo.core.util.DisplayUtil
import calvizo.sds.internal.ext.NonNullMediatorLiveData
import calvizo.sds.internal.gson.GsonWrapper
import calvizo.sds.util.NotificationUtil

/**
 * Observer shared by several screens. [kind] selects the handler and
 * [target] is the object that handler acts on.
 */
internal class DispatchingObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Every branch below casts target and value with unchecked or plain casts, so pairing a kind
     * with the wrong target type, or sending a value of the wrong type, fails at runtime with a
     * ClassCastException instead of being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kinds 0 through 10 each have their own branch; any other kind falls to the last branch,
        // which treats the value as a WorkManager WorkInfo.
        when (kind) {
          0 -> {
            // Kind 0 copies each non-null value into a mediator live data; a null value is
            // dropped, so the mediator keeps its previous value.
            val liveData = target as NonNullMediatorLiveData<Any?>
            if (value != null) {
                liveData.value = value
            }
        }
          // Kind 1 passes each non-null value to a function target and discards what the function
          // returns.
          1 -> if (value != null) {
            (target as Function1<Any, Any?>).invoke(value)
        }
          2 -> {
            val fragment = target as SearchHistoryFragment
            // The value is cast to a non-null Int, so a null value throws. Codes 0, 1 and 2 call
            // backdateHistory with 1, 6 and 7, code 3 hides the inspection view, and any other
            // code does nothing.
            when (value as Int) {
                0 -> fragment.backdateHistory(1)
                1 -> fragment.backdateHistory(6)
                2 -> fragment.backdateHistory(7)
                3 -> fragment.inspectionView.visibility = View.GONE
            }
        }
          // Kind 3 hands the value, cast to Intent, to the sync observer's update callback.
          3 -> (target as MylistSyncObserver)
            .onUpdateMyList
            .invoke(value as Intent)
          4 -> {
            // A null state returns at once, leaving every live data on the model untouched.
            val state = value as HistoryTopViewModel.State? ?: return
            val model = target as HistoryTopViewModel
            // The progress event carries true only for LOADING; ERROR and SUCCESS both publish
            // false before their own updates run.
            model.progressShown.value = Event(state == HistoryTopViewModel.State.LOADING)
            when (state) {
                is HistoryTopViewModel.State.LOADING -> {
                    model.emptyMessageVisible.value = true
                }
                is HistoryTopViewModel.State.ERROR -> {
                    model.sortEnabled.value = Event(true)
                }
                is HistoryTopViewModel.State.SUCCESS -> {
                    model.sortEnabled.value = Event(false)
                    // For SUCCESS with, say, three items, emptyMessageVisible becomes true and
                    // listRefreshing false; with zero items the two are reversed.
                    model.emptyMessageVisible.value = state.items.isNotEmpty()
                    model.buyActionVisible.value = state.headerGone
                    model.listRefreshing.value = state.items.isEmpty()
                    model.historyItems.value = state.items
                    // The model's current sortOrder field is republished so observers of
                    // sortOrderLiveData pick it up together with the new items.
                    model.sortOrderLiveData.value = model.sortOrder
                }
            }
        }
          5 -> {
            val state = value as InquiryHistoryViewModel.State? ?: return
            val model = target as InquiryHistoryViewModel
            // contentVisible is false only for ERROR, and the progress event is true only for
            // LOADING.
            model.contentVisible.value = state != InquiryHistoryViewModel.State.ERROR
            model.progressEvent.value = Event(
                state == InquiryHistoryViewModel.State.LOADING
            )
            when (state) {
                is InquiryHistoryViewModel.State.LOADING -> {
                    model.loadingVisible.value = true
                }
                is InquiryHistoryViewModel.State.SUCCESS -> {
                    // items may be null here; a null or empty list sets loadingVisible to false,
                    // and the items are published either way.
                    model.loadingVisible.value = !state.items.isNullOrEmpty()
                    model.items.value = state.items
                }
                is InquiryHistoryViewModel.State.ERROR -> {
                    // ERROR fires a one-shot error event, then replaces the list with an empty one
                    // so stale items are not shown.
                    model.errorEvent.value = Event(Unit)
                    model.items.value = emptyList()
                }
            }
        }
          6 -> {
            val state = value as ComparisonViewModel.State? ?: return
            val model = target as ComparisonViewModel
            // LOADING changes only the progress event; it falls into the empty else branch of the
            // when below.
            model.progressEvent.value = Event(state == ComparisonViewModel.State.LOADING)
            when (state) {
                is ComparisonViewModel.State.SUCCESS -> {
                    model.shareState.value = state.items
                }
                is ComparisonViewModel.State.ERROR -> {
                    model.detailsState.value = Event(Unit)
                }
                else -> {
                }
            }
        }
          7 -> {
            val state = value as MylistViewModel.State? ?: return
            val model = target as MylistViewModel
            // contentEnabled is false only for ERROR, and the loading event is true only for
            // LOADING.
            model.contentEnabled.value = state != MylistViewModel.State.ERROR
            model.loadingEvent.value = Event(state == MylistViewModel.State.LOADING)
            when (state) {
                is MylistViewModel.State.LOADING -> {
                    model.hasItemsVisible.value = true
                    // pendingClear is set by a previous ERROR while emptyFlag was not false. The
                    // next LOADING consumes it by setting it back to null instead of recomputing
                    // hasMoreVisible; otherwise hasMoreVisible becomes true when itemVariables is
                    // null or empty.
                    if (model.pendingClear.value == null) {
                        model.hasMoreVisible.value = model.itemVariables.value.isNullOrEmpty()
                    } else {
                        model.pendingClear.value = null
                    }
                    // Every LOADING resets the published count to 0 until SUCCESS delivers the
                    // real count.
                    model.countEvent.value = Event(0)
                    // initialLoaded is set before the reset, so this block runs at most once per
                    // model.
                    if (!model.initialLoaded) {
                        model.initialLoaded = true
                        model.itemVariables.value = emptyList()
                        model.emptyFlag.value = false
                        model.refreshEnabled.value = true
                        model.reloadEvent.value = Event(Unit)
                    }
                }
                is MylistViewModel.State.SUCCESS -> {
                    model.hasItemsVisible.value = state.items.isNotEmpty()
                    model.hasMoreVisible.value = state.hasMore
                    // headerVisible first takes the current emptyFlag; an empty result then
                    // overwrites it with true inside the branch below.
                    model.headerVisible.value = model.emptyFlag.value
                    if (state.items.isEmpty()) {
                        model.emptyFlag.value = false
                        model.refreshEnabled.value = true
                        model.listVisible.value = true
                        model.headerVisible.value = true
                    } else {
                        // refreshEnabled is compared with false, so a null value counts as not
                        // false. In that case errorFlag is left unchanged and listVisible becomes
                        // false.
                        if (model.refreshEnabled.value == false) {
                            model.errorFlag.value = false
                        }
                        model.listVisible.value = model.refreshEnabled.value == false
                    }
                    // firstPageFlag is cleared only when the server reports no further pages; it
                    // is never set to true in this branch.
                    if (!state.hasMore) {
                        model.firstPageFlag.value = false
                    }
                    model.countEvent.value = Event(state.count)
                    // The items are published last, after all the visibility flags have been
                    // updated.
                    model.itemVariables.value = state.items
                }
                is MylistViewModel.State.ERROR -> {
                    // ERROR drops any queued pendingItems and turns off the refresh, filter and
                    // sort flags before choosing one of the two layouts below.
                    model.pendingItems.clear()
                    model.errorVisible.value = true
                    model.refreshFlag.value = false
                    model.filterFlag.value = false
                    model.sortFlag.value = false
                    // Only an emptyFlag of exactly false takes this branch. A true or null
                    // emptyFlag takes the else branch, which marks pendingClear for the next
                    // LOADING and sets errorFlag, firstPageFlag and contentEnabled to true.
                    if (model.emptyFlag.value == false) {
                        model.errorEvent.value = Event(Unit)
                        model.hasMoreVisible.value = true
                        model.headerVisible.value = true
                        model.listVisible.value = true
                    } else {
                        model.pendingClear.value = Event(Unit)
                        model.errorFlag.value = true
                        model.firstPageFlag.value = true
                        model.contentEnabled.value = true
                    }
                    model.countEvent.value = Event(0)
                    model.itemVariables.value = emptyList()
                }
            }
        }
          8 -> {
            val state = value as MsPropertyListMapVariables.State? ?: return
            val model = target as MsPropertyListMapViewModel
            // isFirst is computed for every state, but only ERROR reads it. It is true when the
            // request page string equals "1", and the cast throws if paramDto is not a
            // BuyListParamDto.
            val isFirst = (model.paramDto as BuyListParamDto)
                .propertyListRequestDto.page == "1"
            model.loadingEvent.value = Event(state == MsPropertyListMapVariables.State.LOADING)
            when (state) {
                is MsPropertyListMapVariables.State.SUCCESS -> {
                    // A count of 0 shows the empty view and hides the error view; other counts
                    // leave both view events as they were.
                    if (state.count == 0) {
                        model.emptyViewEvent.value = Event(true)
                        model.errorViewEvent.value = Event(false)
                    }
                    model.countEvent.value = Event(state.count)
                    if (state.isFirst) {
                        // postValue delivers the first-loaded event on a later main-thread pass,
                        // not during this call.
                        model.firstLoadedEvent.postValue(Event(Unit))
                    }
                    // New pins are appended to the existing ones. For example, 3 current pins plus
                    // 2 new pins publishes 5, and a null pinList publishes just the 2 new pins.
                    var pins = state.pins
                    val currentPins = model.pinList.value
                    if (currentPins != null) {
                        val newPins = currentPins.toMutableList()
                        newPins.addAll(pins)
                        pins = newPins
                    }
                    model.pinList.value = pins
                    // Items accumulate the same way: the model's current propertyItems followed by
                    // this page's items are published as one list.
                    val items = model.propertyItems.toMutableList<MsPropertyListMapVariables.Item>()
                    items.addAll(state.items)
                    model.publishItems(list = items)
                }
                is MsPropertyListMapVariables.State.FAILED -> {
                    val title = model.getViewModelString(R.string.label_common_no_property_dialog_title)
                    val message = model.getViewModelString(R.string.msg_common_parameter_error_dialog_body)
                    model.alertBackDialogEvent.value = Event(
                        MsPropertyListMapVariables.AlertBackDialogVariable(title, message)
                    )
                }
                is MsPropertyListMapVariables.State.ERROR -> {
                    // An error on page "1" swaps to the error view and sets the count to -1. An
                    // error on a later page keeps the list and shows the load-more row in its
                    // false state.
                    if (isFirst) {
                        model.emptyViewEvent.value = Event(false)
                        model.errorViewEvent.value = Event(true)
                        model.countEvent.value = Event(-1)
                    } else {
                        model.loadMoreErrorEvent.value = Event(Unit)
                        model.publishItems(loadMore = MsPropertyListMapVariables.Item.LoadMore(false))
                    }
                }
                is MsPropertyListMapVariables.State.LOADMORE -> {
                    // LOADMORE republishes the list with the load-more row in its true state.
                    model.publishItems(loadMore = MsPropertyListMapVariables.Item.LoadMore(true))
                }
                is MsPropertyListMapVariables.State.LOADING -> {
                    // LOADING clears the pins and items and sets the count to -1, so the next
                    // SUCCESS appends to empty lists rather than to results from a previous
                    // search.
                    model.resetEvent.value = Event(true)
                    model.emptyViewEvent.value = Event(true)
                    model.errorViewEvent.value = Event(true)
                    model.countEvent.value = Event(-1)
                    model.pinList.value = arrayListOf()
                    model.publishItems(list = arrayListOf())
                }
            }
        }
          9 -> {
            val data = value as MsTopRetentionView.RetentionData?
            val view = target as MsTopRetentionView
            if (data != null) {
                // With null or empty projectCds the view is shown but its root layout cannot be
                // clicked. Otherwise the root layout is enabled and gets a click handler again on
                // every non-null value.
                if (data.projectCds.isNullOrEmpty()) {
                    view.binding.rootLayout.isClickable = false
                    view.binding.rootLayout.isEnabled = false
                    view.visibility = View.VISIBLE
                } else {
                    view.binding.rootLayout.isClickable = true
                    view.binding.rootLayout.isEnabled = true
                    view.binding.setClickHandler(ViewClickListener(view, 17))
                    view.visibility = View.VISIBLE
                }
                // The bottom margin is 13 dp when isSearchBottom is true and 16 dp otherwise,
                // converted to pixels for the view's context.
                val bottomMarginDp = if (data.isSearchBottom) 13 else 16
                view.binding.rootLayout.setViewMargins(
                    bottom = DisplayUtil.dpToPx(bottomMarginDp, view.context)
                )
            } else {
                // A null value hides the whole view and disables its root layout.
                view.binding.rootLayout.isClickable = false
                view.binding.rootLayout.isEnabled = false
                view.visibility = View.GONE
            }
        }
          10 -> {
            val data = value as MsTopSearchHistoryView.SearchHistoryData?
            val view = target as MsTopSearchHistoryView
            if (data != null) {
                view.visibility = View.VISIBLE
                view.binding.countTextView.text = view.context.getString(
                    R.string.label_ui_buy_buytopsearchhistoryview_text,
                    data.totalhits ?: "-"
                )
                view.binding.conditionTextView.text = ConditionTextUtil.buildConditionTitle(
                    view.context,
                    data.propertyListRequestDto,
                    data.prefectureCd,
                    false,
                    false
                )
            } else {
                // A null value hides the view and leaves its texts as they were.
                view.visibility = View.GONE
            }
        }
          else -> {
            // Only SUCCEEDED is handled; every other work state is ignored, and the target is cast
            // only in the SUCCEEDED case.
            val workInfo = value as WorkInfo
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    val listener = target as AnnounceUtil.SuumoNotificationListener
                    val outputData = workInfo.outputData
                    // Both lists are parsed with Gson from the JSON strings stored under the
                    // "versions" and "notifications" keys of the work output.
                    val versions = GsonWrapper.fromJsonWithType<List<NotificationUtil.AppVersionInfo>>(
                        outputData.getString("versions"),
                        GsonWrapper.listTypeOf(NotificationUtil.AppVersionInfo::class.java)
                    )
                    val notifications = GsonWrapper.fromJsonWithType<List<NotificationUtil.AppNotificationInfo>>(
                        outputData.getString("notifications"),
                        GsonWrapper.listTypeOf(NotificationUtil.AppNotificationInfo::class.java)
                    )
                    // A null parse result is replaced with an empty list, so the listener always
                    // receives two non-null lists.
                    listener.handleNotifications(
                        versions ?: ArrayList<NotificationUtil.AppVersionInfo>(),
                        notifications ?: ArrayList<NotificationUtil.AppNotificationInfo>()
                    )
                }
                else -> {
                }
            }
        }
        }
    }
}
