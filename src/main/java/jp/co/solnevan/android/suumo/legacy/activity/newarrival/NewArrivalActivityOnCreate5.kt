/*
 * Sends one impression beacon each time the new-arrival list reports an item as viewed. The item's
 * subtype chooses the cassette and the event name: NewArrival with "InfoNewImp", Recommend with
 * "InfoRecommendImp", and Incomplete with "InfoFormRidatsuImp". All three use the Imp action. An
 * item of any other type sends nothing. The property type comes from the saved condition for new
 * arrivals, and from the first API result for the other two.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalListView

/**
 * [NewArrivalActivity.onCreate] 内のイベントハンドラ
 *
 * @param activity [NewArrivalActivity]
 */
class NewArrivalActivityOnCreate5(private val activity: NewArrivalActivity) : NewArrivalListView.ActionListener {
    /**
     * {@inheritDoc}
     *
     * @param item 対象アイテム
     */
    override fun onItemViewed(item: NewArrivalActivity.ItemVariable) {
        when (item) {
            is NewArrivalActivity.NewArrivalItemVariable -> {
                // 新着リスト
                val type = item.myconditionDto.type
                val data = BeaconData(NewArrivalActivity::class.java)
                data.addParam(
                    NewArrivalActivity.ActionType(
                        NewArrivalActivity.ActionType.Cassette.NewArrival,
                        NewArrivalActivity.ActionType.Action.Imp,
                        PropertyType.fromValue(type)
                    )
                )
                // The beacon is sent against the activity, with 0 as the final argument in all
                // three branches.
                BeaconTracker.trackEvent(this@NewArrivalActivityOnCreate5.activity, "InfoNewImp", data, 0)
            }
            is NewArrivalActivity.RecommendItemVariable -> {
                // おすすめ
                val firstApiResult = item.apiResults.firstOrNull()
                val type = firstApiResult?.shubetsu
                val data = BeaconData(NewArrivalActivity::class.java)
                data.addParam(
                    NewArrivalActivity.ActionType(
                        NewArrivalActivity.ActionType.Cassette.Recommend,
                        NewArrivalActivity.ActionType.Action.Imp,
                        PropertyType.fromValue(type)
                    )
                )
                BeaconTracker.trackEvent(this@NewArrivalActivityOnCreate5.activity, "InfoRecommendImp", data, 0)
            }
            is NewArrivalActivity.IncompleteItemVariable -> {
                // 未完了
                val firstApiResult = item.apiResults.firstOrNull()
                // Same lookup as the recommend branch: only the first API result decides the
                // property type.
                val type = firstApiResult?.shubetsu
                val data = BeaconData(NewArrivalActivity::class.java)
                data.addParam(
                    NewArrivalActivity.ActionType(
                        NewArrivalActivity.ActionType.Cassette.Incomplete,
                        NewArrivalActivity.ActionType.Action.Imp,
                        PropertyType.fromValue(type)
                    )
                )
                BeaconTracker.trackEvent(this@NewArrivalActivityOnCreate5.activity, "InfoFormRidatsuImp", data, 0)
            }
        }
    }
}
