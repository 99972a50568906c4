/*
 * A single Function1 observer whose kind, fixed at construction, decides which value it handles.
 * Kind 0 takes the cassette type list and stores it in the activity. For the search-history,
 * history and mylist types it builds that cassette's view once and subscribes another instance of
 * this class (kinds 5, 7 and 6) to that cassette's data. Kinds 2 and 3 drive the inspection menu,
 * 5 to 7 fill the cassette views, 8 and 10 update the float card, and any other kind forwards a
 * (code, count) pair to the event logger. p1 is cast without checks for each kind, so each
 * instance must observe only the LiveData that matches its kind.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView

/**
 * The rest of KrPersonalizeTopLambda (KrPersonalizeTopLambda.kt), left out of the build: the kinds whose
 * activity and view-model members are in no file (the cassette views kept in activity fields, the
 * inspection menu, the float card's updateArrivalFloat, the event logger).
 */
@Suppress("LocalVariableName")
class KrPersonalizeTopLambda(
    private val activity: KrPersonalizeTopActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val activity = activity
        when (kind) {
            0 -> {
                // メモ：CassetteType別に処理を実装
                (p1 as List<KrPersonalizeTopActivity.CassetteTypeEnum>?)?.let { activity.cassettes = it }
                activity.cassettes.forEach {
                    when (it) {
                        KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE -> {
                            // The null check builds each view only once. A later list with the
                            // same type neither rebuilds the view nor adds a second observer.
                            if (activity.krPersonalizeTopSearchHistoryView == null) {
                                activity.krPersonalizeTopSearchHistoryView = KrPersonalizeTopSearchHistoryView(activity, activity.viewModel.searchHistoryCallback)
                                // Kind 5 fills this view from each search-history item that is
                                // posted.
                                activity.viewModel.searchHistoryItem.observeLiveData(activity, KrPersonalizeTopLambda(activity, 5))
                            }
                        }
                        KrPersonalizeTopActivity.CassetteTypeEnum.HISTORY_CASSETTE -> {
                            if (activity.historyView == null) {
                                activity.historyView = KrPersonalizeTopHistoryView(activity, activity.viewModel.historyCallback)
                                activity.viewModel.historyItems.observeLiveData(activity, KrPersonalizeTopLambda(activity, 7))
                            }
                        }
                        KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE -> {
                            if (activity.krPersonalizeTopMyListView == null) {
                                activity.krPersonalizeTopMyListView = KrPersonalizeTopMyListView(activity, activity.viewModel.myListCallback)
                                activity.viewModel.myListItems.observeLiveData(activity, KrPersonalizeTopLambda(activity, 6))
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            2 -> {
                (p1 as Event<Boolean>).getContentIfNotHandled()?.also { show ->
                        if (show) {
                            (activity.binding ?: throw UninitializedPropertyAccessException("binding")).inspectionView.setItems(activity.viewModel.inspectionItems())
                            (activity.binding ?: throw UninitializedPropertyAccessException("binding")).inspectionView.onTapItem.observeLiveData(activity, KrPersonalizeTopLambda(activity, 3))
                        }
                        (activity.binding ?: throw UninitializedPropertyAccessException("binding")).inspectionView.isVisible = show
                    }
            }
            3 -> {
                val pos = p1 as Int
                activity.viewModel.let {
                    // The tapped entry is matched by its text against the string resources below.
                    // An entry that equals none of them does nothing.
                    when (it.inspectionItems()[pos]) {
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_condition_save) -> {
                            // Stores, through matchingConditionUtil, a MatchingConditionDto built
                            // entirely from literal values.
                            it.matchingConditionUtil.save(
                                MatchingConditionDto(
                                    listOf("011"),
                                    "030",
                                    listOf(
                                        MatchingConditionDto.Prefecture(
                                            "13",
                                            listOf("101", "102", "103", "104", "105", "106"),
                                            emptyList()
                                        )
                                    ),
                                    30_000_000,
                                    80_000_000,
                                    0.0f,
                                    2,
                                    0
                                )
                            )
                        }
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_condition_delete) -> it.matchingConditionUtil.delete()
                        // Each of these writes false under its preference key. This one passes
                        // it.f() as the first argument, and the others pass it.app.
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_mvbanner) -> PreferenceUtil.putBoolean(it.f(), "mv_banner", false)
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_appeal) -> PreferenceUtil.putBoolean(it.app, "house_registration_appeal_banner", false)
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_remove_menu) -> it.inspectionMenuVisible.m( Event(false))
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_remoteconfig) -> {
                            // Inside this let, it is the router, so it.activity is the router's
                            // activity. That activity starts the remote config editor, with a new
                            // BeaconFlowData put on the intent by putClearData.
                            it.router.let {
                                val intent = Intent(it.activity, EditRemoteConfigActivity::class.java)
                                BeaconFlowManager.putClearData(intent, BeaconFlowData())
                                it.activity.startActivity(intent)
                            }
                        }
                        it.getViewModelString(R.string.label_ui_krpersonalizetop_inspection_onbo_reset) -> PreferenceUtil.putBoolean(it.app, "skip_welcome_flg", false)
                    }
                }
            }
            5 -> {
                // A null item means there is no search history: the view stays visible and shows
                // only its title state.
                val item = p1 as KrPersonalizeTopSearchHistoryView.SearchHistoryItem?
                (activity.krPersonalizeTopSearchHistoryView ?: throw UninitializedPropertyAccessException("krPersonalizeTopSearchHistoryView")).run {
                    visibility = View.VISIBLE
                    with(binding) {
                        if (item != null) {
                            setTitleVisible(false)
                            setTitleText(item.titleText)
                            setSubtitleText(item.typeText)
                            setIconResId(
                                if (item.requestType == 2 || item.requestType == 7) {
                                    R.drawable.ic_ui_mypagesearchhistoryview_search_area
                                } else {
                                    R.drawable.ic_ui_mypagesearchhistoryview_search_station
                                }
                            )
                            setContactText(item.areaText)
                            setSecondaryClickListener(item.conditionText)
                            setDescription(!item.isShowNewArrival)
                            setLabelText(item.newArrivalText)
                            // Inside with, this is the count. A count of 0 blanks the footer and
                            // hides the sub text, while 3 shows "3" and shows the sub text.
                            with(item.newArrivalCount) {
                                if (this == 0) {
                                    setFooterText("")
                                    newarrivalCountSubText.visibility = View.GONE
                                } else {
                                    setFooterText(toString())
                                    newarrivalCountSubText.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            setTitleVisible(true)
                        }
                    }
                }
                // Also runs for a null item, passing whether the repository's condition store
                // holds a condition.
                activity.updateArrivalFloat(item, activity.viewModel.repository.conditionStore.hasCondition())
            }
            6 -> {
                val items = p1 as List<KrPersonalizeTopMyListView.MyListItemVariable>
                (activity.krPersonalizeTopMyListView ?: throw UninitializedPropertyAccessException("krPersonalizeTopMyListView")).run {
                    // An empty list hides the mylist view, and the items are set either way.
                    visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    setItem(items)
                }
            }
            // A null list leaves the history view unchanged.
            7 -> {
                (p1 as List<KrPersonalizeTopHistoryView.ItemVariable>?)?.also {
                    (activity.historyView ?: throw UninitializedPropertyAccessException("historyView")).setItem(it)
                }
            }
            // The float card's part of kinds 8 and 10 (KrPersonalizeTopLambda.kt shows the condition card).
            8 -> {
                // Updates the float card only when cassettes has no search-history cassette,
                // passing true for a non-null item and false for null. When that cassette is
                // present, kind 5 updates the float card instead.
                val item = (p1 as Event<KrPersonalizeTopMatchingConditionViewX.Item?>).content
                if (item != null) {
                    if (!activity.cassettes.contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
                        activity.updateArrivalFloat(null, true)
                    }
                } else { // item == null
                    if (!activity.cassettes.contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
                        activity.updateArrivalFloat(null, false)
                    }
                }
            }
            10 -> {
                // Follows the same rule as kind 8, but the content is a nullable String, and any
                // non-null string counts as present.
                val item = (p1 as Event<String?>).content
                if (item != null) {
                    if (!activity.cassettes.contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
                        activity.updateArrivalFloat(null, true)
                    }
                } else { // item == null
                    if (!activity.cassettes.contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
                        activity.updateArrivalFloat(null, false)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val (evenCode, pictureCount) = p1 as Pair<String, Int>
                // sendEvent takes the count first and the code second, the reverse of the pair's
                // order.
                activity.viewModel.eventLogger.sendEvent(pictureCount, evenCode)
            }
        }
    }

}
