/*
 * One click listener serves five list UIs, selected by kind. Adapter and binding arrive untyped
 * and each branch casts them, so pairing a kind with the wrong objects throws ClassCastException.
 * Position is fixed at construction and looked up in the adapter's data when the click happens.
 * Kinds 0 and 1 copy a group checkbox onto its child items, then redraw and expand. Kind 2 toggles
 * one menu item's body, kind 3 sends a tracking beacon and posts a transition event, and every
 * other kind checks a whole line of stations under a 50-station cap.
 */
package melnetor

import android.view.View
import android.widget.ExpandableListView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionStationGroupItemBinding
import jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceGroupItemBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewItemBinding
import jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBinding
import jp.co.solnevan.android.suumo.legacy.dto.app.StationChoiceLineDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitMenuView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListInquiredPropertyViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.adapter.MsMitaTixChoiceAdapter
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.adapter.MsStationChoiceAdapter
import jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment.StationChoiceViewGetter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter.MatchingConditionStationAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem

class ChoiceClickListener(
    private val adapter: Any?,
    private val position: Int,
    private val binding: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // 市区郡選択 view
            0 -> {
                val adapter = adapter as MsMitaTixChoiceAdapter
                val mitaTixChoiceGroupDto = adapter.mGroups[position] as MsMitaTixChoiceView.CityGroup
                val groupItemBinding = binding as MsMitaTixChoiceGroupItemBinding
                // The group checkbox state at click time is the value pushed to every city in the
                // group.
                val isChecked = groupItemBinding.checkBox.isChecked

                val cities = mitaTixChoiceGroupDto.cities

                for (cityItem in cities) {
                    // 詳細の区市一覧全てにチェック変更を反映
                    cityItem.isChecked = isChecked
                }
                // リスト再描画（チェックボタンのON/OFF)
                adapter.notifyDataSetChanged()
                //開閉処理と、位置の更新
                val mitaTixChoiceView = adapter.mChoiceView
                // This is skipped silently when the adapter has no choice view attached; the
                // checked state is passed on with the position.
                mitaTixChoiceView?.expandGroupAndNotify(position, isChecked)
            }

            // 沿線･駅 view
            1 -> {
                // 路線ごとにイテレート
                val adapter = adapter as MsStationChoiceAdapter
                val line = adapter.groups[position] as StationChoiceLineDto
                val itemBinding = binding as MsStationChoiceGroupItemBinding
                val isChecked = itemBinding.checkBox.isChecked
                for (item in line.stations) {
                    // 駅一覧データの選択状態を変更
                    if (adapter.prefectureFilterOn || adapter.prefectureCd == item.prefectureCd) {
                        item.isChecked = isChecked
                    }
                }
                adapter.notifyDataSetChanged()

                //開閉処理と、ボタン更新処理
                val stationChoiceFragment = adapter.fragment
                stationChoiceFragment?.let {
                    if (isChecked) {
                        // The group is only expanded on checking; unchecking leaves it open or
                        // closed as it was. The getter's result is cast to ExpandableListView,
                        // which throws if it returns another type.
                        val listView = StationChoiceViewGetter(it, 3).invoke() as ExpandableListView
                        listView.expandGroup(position)
                    }
                    // Button states are refreshed on both check and uncheck, after the data change
                    // above.
                    it.updateButtonStates()
                }
            }

            // クイック見学メニュー view
            2 -> {
                val quickVisitMenuView = adapter as MsQuickVisitMenuView
                //本文の表示を切り替え
                val stateArray = quickVisitMenuView.expandedStates
                // The stored flag is cast to Boolean and flipped in place, and the view follows
                // the new value. For example, a stored false becomes true, the body becomes
                // VISIBLE and the arrow points up.
                val isStateExpend = stateArray[position] as Boolean
                quickVisitMenuView.expandedStates[position] = !isStateExpend
                val itemBinding = binding as MsQuickVisitMenuViewItemBinding
                itemBinding.bodyLayout.visibility = if (!isStateExpend) View.VISIBLE else View.GONE
                //ヘッダーアイコンを切り替え
                val imageId = if (!isStateExpend) R.drawable.ms_icon_normal_14px_arrow_up_green else R.drawable.ms_icon_normal_14px_arrow_down_green
                itemBinding.expandImageView.setImageResource(imageId)
            }

            // 聞き合わせ物件カセット View
            3 -> {
                val adapter = adapter as MsPropertyListInquiredPropertyViewAdapter
                // アイテムタップリスナー
                val itemListener = adapter.itemListener
                // Without an item listener on the adapter the tap does nothing, including no
                // tracking.
                itemListener?.let {
                    // タップされたカセットの物件コード
                    val item = binding as MsPropertyListInquiredPropertyView.ItemVariable
                    val projectCd = item.projectCd

                    val msPropertyListNaviViewModel = itemListener.view.viewModel

                    // トラッキング（位置は 1 始まり）
                    val beaconData = BeaconData(msPropertyListNaviViewModel.javaClass)
                    beaconData.setPageIdSegment(msPropertyListNaviViewModel.flowData.pageType)
                    beaconData.addParam(Param("position", (position + 1).toString()))
                    BkRepository.trackEventBeacon(
                        msPropertyListNaviViewModel.bkRepository,
                        "TapInquiredPropertyCassette",
                        beaconData,
                    )

                    val paramDto =
                        BuyDetailParamDto().apply {
                            type = "010"
                            this.projectCd = projectCd
                        }

                    // Setting value directly delivers the transition to observers of
                    // itemsLiveData; it pairs the detail parameters with the same flow data used
                    // for tracking.
                    msPropertyListNaviViewModel.itemsLiveData.value =
                        Event(TransitionData(paramDto, msPropertyListNaviViewModel.flowData))
                }
            }

            // 条件画面frg 沿線･駅
            else -> {
                val adapter = adapter as MatchingConditionStationAdapter
                val checkedGroupItem = adapter.groups[position] as MatchingConditionEnsenItem
                val itemBinding = binding as MatchingConditionStationGroupItemBinding
                val checkBox = itemBinding.checkBox
                val isChecked = checkBox.isChecked
                val otherGroups = ArrayList<MatchingConditionEnsenItem>()

                //チェックを入れようとしているグループ以外に対して処理
                for (eachGroup in adapter.groups) {
                    // Exclusion uses equals, so any group equal to the clicked one is also left
                    // out of the count.
                    if (eachGroup != checkedGroupItem) {
                        otherGroups.add(eachGroup as MatchingConditionEnsenItem)
                    }
                }

                // チェックされている駅を数える
                var totalCheckedSize = 0
                // Only other groups are counted, because the clicked group is set as a whole and
                // its full size is added in the cap check below.
                for (ensenItem in otherGroups) {
                    val checkedStationItems = ArrayList<MatchingConditionEnsenItem.MatchingConditionStationItem>()
                    for (item in ensenItem.stations) {
                        if (item.isChecked) checkedStationItems.add(item)
                    }
                    totalCheckedSize += checkedStationItems.size
                }

                // チェックを外すとき以外は選択駅数が 50 以上にならないようにする
                val matchingConditionStationAndCityFragment = adapter.listener
                when {
                    // チェックを外すとき
                    !isChecked -> {
                        // Unchecking clears every station in the clicked group, whatever the
                        // current count.
                        checkedGroupItem.stations.let { stations ->
                            stations.forEach { it.isChecked = isChecked }
                        }
                        adapter.notifyDataSetChanged()

                        //チェックを外した時のon/off切り替え処理
                        if (matchingConditionStationAndCityFragment != null) {
                            matchingConditionStationAndCityFragment.onGroupCheckClick(position, isChecked, false)
                        }
                    }
                    // チェックするとき
                    checkedGroupItem.stations.size + totalCheckedSize < 50 -> {
                        checkedGroupItem.stations.let { stations ->
                            stations.forEach { it.isChecked = isChecked }
                        }
                        adapter.notifyDataSetChanged()

                        //チェックを入れた時のon/off切り替え処理
                        if (matchingConditionStationAndCityFragment != null) {
                            matchingConditionStationAndCityFragment.onGroupCheckClick(position, isChecked, false)
                        }
                    }
                    else -> {
                        // The checkbox is forced back to unchecked and no station changes. The
                        // callback gets true and a final true, where the other two paths pass the
                        // new state and false.
                        checkBox.isChecked = false
                        //チェックを入れようとして50駅以上になる時の処理
                        if (matchingConditionStationAndCityFragment != null) {
                            matchingConditionStationAndCityFragment.onGroupCheckClick(position, true, true)
                        }
                    }
                }
            }
        }
    }
}
