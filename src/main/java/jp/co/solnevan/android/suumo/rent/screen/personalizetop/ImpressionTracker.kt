/*
 * Sends impression beacons for parts of the personalize top screen each time the app bar's scroll
 * offset changes. On each callback it notifies the selected tab's property list. It then tests the
 * three pickup items and the search condition view with getLocalVisibleRect. A beacon goes out
 * only the first time each part is seen, tracked by a set and two flags held on the activity's
 * ViewModel. Because that record lives in the ViewModel, repeated scroll callbacks do not resend a
 * beacon.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.graphics.Rect
import com.google.android.material.appbar.AppBarLayout
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView

/**
 * AppBarLayout のスクロール offset 変化を監視してアナリティクスを発火するリスナー。
 *
 * - 選択中タブの物件リストへの通知
 * - RentPersonalizePickupView の各 PickupListItem（3件）の表示インプレッション
 * - RentPersonalizeSearchConditionView（前回の条件/マイ条件）のインプレッション
 */
class ImpressionTracker(
    private val tabs: List<Pair<String, RentPersonalizePropertyListView>>,
    private val activity: RentPersonalizeTopActivity,
    private val pickupView: RentPersonalizePickupView,
    private val searchConditionView: RentPersonalizeSearchConditionView,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 表示インプレッション：選択中タブの物件リストへオフセット変化時に通知
        val currentIndex = activity.binding.viewPager.currentItem
        // The pager's currentItem indexes tabs directly, so tabs must be in page order.
        // PersonalizeTabsSetup builds both the tabs and the pages from one list.
        tabs[currentIndex].second.checkFirstPropertyShown()

        // ピックアップカラム表示インプレッション（種別ごとに一度だけ送信）
        val pickupBinding = pickupView.binding
        val listInfos = listOf(
            pickupBinding.retentionItem to RentPersonalizeTopPickupType.RETENTION,
            pickupBinding.threeVisitItem to RentPersonalizeTopPickupType.THREE_VISIT,
            pickupBinding.mylistItem to RentPersonalizeTopPickupType.MYLIST,
        )
        for ((bindingPair, pickupType) in listInfos) {
            // getLocalVisibleRect returns true when any part of the item is on screen, so an item
            // that has only partly scrolled in still counts. The new Rect is just scratch output.
            if (bindingPair.root.getLocalVisibleRect(Rect())) {
                val viewModel = activity.viewModel
                val impressedPickupTypes = viewModel.impressedPickupTypes
                // The pickup type is recorded before its beacon is sent, so later callbacks skip
                // it even while the item stays visible.
                if (!impressedPickupTypes.contains(pickupType)) {
                    impressedPickupTypes.add(pickupType)
                    val analytics = viewModel.analytics
                    val impressionEventType = pickupType.impressionEventType
                    val data = RentPersonalizeTopAnalytics.createBeaconData()
                    analytics.bkRepository.trackEventBeacon(impressionEventType, data)
                }
            }
        }

        // 検索条件カセットの表示インプレッション
        val searchConditionRect = Rect()
        if (searchConditionView.getLocalVisibleRect(searchConditionRect)) {
            val viewModel = activity.viewModel
            // With no search history yet, the method returns without sending, and a later offset
            // change tries again.
            val searchHistory = viewModel.searchHistory ?: return
            val isHistory = searchHistory.isHistory
            val analytics = viewModel.analytics

            // Each branch checks and sets only its own flag: a history cassette uses
            // isRecommendLoaded and a saved condition uses isHistoryLoaded. If isHistory changes
            // later, the other beacon can still fire once.
            if (isHistory && !viewModel.isRecommendLoaded) {
                val data = RentPersonalizeTopAnalytics.createBeaconData()
                analytics.bkRepository.trackEventBeacon("TabHome_ImpPreConditionCassette", data)
                viewModel.isRecommendLoaded = true
            } else if (!isHistory && !viewModel.isHistoryLoaded) {
                val data = RentPersonalizeTopAnalytics.createBeaconData()
                analytics.bkRepository.trackEventBeacon("TabHome_ImpMyConditionCassette", data)
                viewModel.isHistoryLoaded = true
            }
        }
    }
}
