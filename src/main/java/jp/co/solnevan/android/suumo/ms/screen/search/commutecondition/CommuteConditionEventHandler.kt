/*
 * Routes view-model events to the screen, with an int mode selecting each event's meaning and how
 * its untyped payload is cast. Modes 0 to 3 keep the destination container's child views in step
 * with the destination list, and position i in the list matches child i. Modes 4 to 7 start other
 * screens from TransitionData, and modes 8 to 12 show dialogs or the progress indicator. The else
 * branch runs on the view model and turns a search Result into either a navigation event, a
 * prefecture-change prompt or an error alert. Each cast throws ClassCastException if a mode is
 * paired with the wrong target or payload type.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.content.Intent
import androidx.core.view.forEachIndexed
import androidx.room.NoOpAction
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.AlertDialogVariable
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.DestinationVariable
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.PrefectureDialogVariable
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.ms.screen.search.commutestationlist.MelmeNiaStationListActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView

/**
 * The mode selects the action. For modes 0 to 12 the target is MelmeNiaConditionActivity, and for
 * any other mode it is MelmeNiaConditionViewModel.
 */
class CommuteConditionEventHandler(
    private val target: Any,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(payload: Any?) {
        when (mode) {
            /** 通勤先ビューの表示内容を更新 */
            0 -> {
                val destinationVariables = payload as List<DestinationVariable>
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                // Entries are matched to child views by position. If there are fewer children than
                // entries, getChildAt returns null and the as? cast skips that entry.
                destinationVariables.forEachIndexed { index, value ->
                    (commuteConditionActivity.binding.destinationContainerLayout.getChildAt(index) as? MelmeNiaConditionDestinationView)?.binding?.setDestinationVariable(value)
                }
            }

            /** フッターボタンの活性切り替え */
            1 -> {
                val isEnabled = payload as Boolean
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                // One flag enables or disables both footer buttons together.
                commuteConditionActivity.binding.footerButton.setButtonEnabled(MsButtonView.Tag.searchKey, isEnabled)
                commuteConditionActivity.binding.footerButton.setButtonEnabled(MsButtonView.Tag.conditionKey, isEnabled)
            }

            /** 通勤先の追加 */
            2 -> {
                val destinationVariable = payload as DestinationVariable
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val commuteConditionDestinationView = MelmeNiaConditionDestinationView(commuteConditionActivity, null)
                commuteConditionDestinationView.binding.setDestinationVariable(destinationVariable)
                // The listener captures destinationVariable.index, so that index must equal the
                // new view's position once it is appended at the end of the container.
                commuteConditionDestinationView.setOnActionListener(commuteConditionActivity.createDestinationViewActionListener(destinationVariable.index))
                commuteConditionActivity.binding.destinationContainerLayout.addView(commuteConditionDestinationView)
                // The footer visibility is recomputed only after the view is added, so the check
                // counts the new child.
                commuteConditionActivity.updateFooterVisibility()
            }

            /** 通勤先の削除 */
            3 -> {
                val index = payload as Int
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                commuteConditionActivity.binding.destinationContainerLayout.removeViewAt(index)
                // Removing a child shifts later views down one place, so every listener is rebuilt
                // with its current position. For example, with three views, removing index 0 moves
                // the old index 2 view to index 1, and it now gets listener 1 instead of its stale
                // 2.
                commuteConditionActivity.binding.destinationContainerLayout.forEachIndexed { index, view ->
                    (view as? MelmeNiaConditionDestinationView)?.setOnActionListener(commuteConditionActivity.createDestinationViewActionListener(index))
                }
                // This runs after the removal and the rebuild, so the visibility check sees the
                // reduced child count.
                commuteConditionActivity.updateFooterVisibility()
            }

            /** 条件画面へ遷移 */
            4 -> {
                val data = payload as TransitionData<*>
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val intent = IntentUtil.createParcelableIntent(commuteConditionActivity, BuyConditionsActivity::class.java, data.paramDto)
                // The conditions screen's result returns to the activity's onActivityResult under
                // request code 2.
                commuteConditionActivity.startActivityForResult(intent, 2)
            }

            /** 沿線・駅選択画面 */
            5 -> {
                val data = payload as TransitionData<*>
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val intent = IntentUtil.createParcelableIntent(commuteConditionActivity, MelmeNiaStationListActivity::class.java, data.paramDto)
                // The station list result returns under request code 10, which keeps it apart from
                // the conditions screen's code 2.
                commuteConditionActivity.startActivityForResult(intent, 10)
            }

            /** 物件一覧画面 */
            6 -> {
                val data = payload as TransitionData<*>
                val flowData = data.flow
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val intent = IntentUtil.createParcelableIntent(commuteConditionActivity, MsPropertyListActivity::class.java, data.paramDto)
                // The flow data is attached to the intent before the list screen starts, so it
                // travels with the launch.
                BeaconFlowManager.putRewriteData(intent, flowData)
                commuteConditionActivity.startActivity(intent)
            }

            /** トップ画面 */
            7 -> {
                val data = payload as TransitionData<*>
                val flowData = data.flow
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val intent = Intent(commuteConditionActivity, MsTopActivity::class.java)
                // The parameter is stored under FlowTypeParamDto's canonical class name, so the
                // receiving screen must read it with that same key.
                intent.putExtra(FlowTypeParamDto::class.java.canonicalName, data.paramDto)
                BeaconFlowManager.putRewriteData(intent, flowData)
                // With CLEAR_TOP, if MsTopActivity is already in the task, the activities above it
                // are finished rather than stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                commuteConditionActivity.startActivity(intent)
            }

            /** 所用時間ダイアログ表示 */
            8 -> {
                val selectedKey = payload as String
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                // The listener is registered under the tag "time" before the dialog is shown with
                // that same tag, so the selection reaches MelmeNiaConditionDialogListener mode 1.
                SingleChoiceDialogFragmentX.listenForSelection(commuteConditionActivity, "time", MelmeNiaConditionDialogListener(commuteConditionActivity, 1))
                SingleChoiceDialogFragmentX.show(
                    commuteConditionActivity,
                    "time",
                    commuteConditionActivity.getString(R.string.label_ui_mscommutecondition_destination_required_time),
                    CommutingTimeConstants.getValues().toList(),
                    CommutingTimeConstants.minuteKeys.indexOf(selectedKey)
                )
            }

            /** 乗り換えダイアログ表示 */
            9 -> {
                val selectedKey = payload as String
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                // This uses the same pattern as mode 8, but with the tag "transfer" and listener
                // mode 0.
                SingleChoiceDialogFragmentX.listenForSelection(commuteConditionActivity, "transfer", MelmeNiaConditionDialogListener(commuteConditionActivity, 0))
                SingleChoiceDialogFragmentX.show(
                    commuteConditionActivity,
                    "transfer",
                    commuteConditionActivity.getString(R.string.label_ui_mscommutecondition_destination_transfer_number),
                    CommutingTransferNumberConstants.getValues().map {
                        // Only the shown label text changes here. The list keeps its length and
                        // order, so positions still line up with transferKeys.
                        it.replace("指定しない", "指定なし")
                    }.toList(),
                    CommutingTransferNumberConstants.transferKeys.indexOf(selectedKey)
                )
            }

            /** プログレス表示非表示 */
            10 -> {
                val visible = payload as Boolean
                // A new Manager is created on every call, whether it shows or dismisses.
                val progressDialogFragmentXManager = ProgressDialogFragmentX.Manager()
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                if (visible) {
                    // If the user cancels the progress dialog, the activity is finished through
                    // CommuteConditionAction.
                    progressDialogFragmentXManager.cancelListener = CommuteConditionAction(commuteConditionActivity, CommuteConditionAction.MODE_FINISH)
                    progressDialogFragmentXManager.show(commuteConditionActivity)
                } else {
                    progressDialogFragmentXManager.dismiss(commuteConditionActivity)
                }
            }

            /** 都道府県変更ダイアログ表示 */
            11 -> {
                val prefectureDialogVariable = payload as PrefectureDialogVariable
                val commuteConditionActivity = target as MelmeNiaConditionActivity
                val builder = AlertDialogFragmentX.Manager(
                    "changePrefecture",
                    prefectureDialogVariable.title,
                    prefectureDialogVariable.message
                ).apply {
                    setPositiveButton(
                        commuteConditionActivity.getString(R.string.msg_mscommutecondition_change_prefecture_positive_button),
                        { NewArrivalActionLambda(5, commuteConditionActivity, prefectureDialogVariable).invoke() }
                    )
                    // The negative button is given NoOpAction(20).
                    setNegativeButton(commuteConditionActivity.getString(R.string.msg_mscommutecondition_change_prefecture_negative_button), NoOpAction(20))
                }
                builder.show(commuteConditionActivity)
            }

            /** アラートダイアログ表示 */
            12 -> {
                val alertDialogVariable = payload as AlertDialogVariable
                val builder = AlertDialogFragmentX.Manager(
                    "alert",
                    alertDialogVariable.title,
                    alertDialogVariable.message
                )
                builder.show(target as MelmeNiaConditionActivity)
            }

            /** 検索結果の処理 */
            else -> {
                // The payload may be null. Null is not a Result.Success, so it takes the error
                // branch below.
                val result = payload as Result<*>?
                val viewModel = target as MelmeNiaConditionViewModel
                // Loading is turned off for every outcome before branching. Because postValue
                // posts its update to the main thread, observers may see this event after the ones
                // set with value below.
                viewModel.loadingLiveData.postValue(Event(false))
                when (result) {
                    is Result.Success<*> -> {
                        val listResponseDto = result.data as PropertyListResponseDto
                        // This branch reads destinations[0], so it needs at least one destination.
                        // The first destination's station name, time value and transfer value are
                        // copied into the BuyListParamDto before navigating.
                        if (listResponseDto.totalhits > 0) {
                            (viewModel.paramDto as BuyListParamDto).commuteStationNm = viewModel.destinations[0].station?.ekiNm
                            (viewModel.paramDto as BuyListParamDto).commuteTime = viewModel.destinations[0].time.value
                            (viewModel.paramDto as BuyListParamDto).transferNumber = viewModel.destinations[0].transfer.value
                            // A targetPrefecture set on the view model wins. Otherwise the flow
                            // data's prefectureCode is used.
                            val targetPrefecture = viewModel.targetPrefecture ?: viewModel.flowData.prefectureCode
                            // One prefecture value fills searchType, sourceId and prefectureCode
                            // alike.
                            val flowData = BeaconFlowData().apply {
                                searchType = targetPrefecture
                                sourceId = targetPrefecture
                                prefectureCode = targetPrefecture
                            }
                            viewModel.propertyListLiveData.value = Event(TransitionData(viewModel.paramDto, flowData))
                        } else {
                            // Zero hits never navigate. The user is offered a prefecture change
                            // instead.
                            viewModel.showChangePrefectureDialog()
                        }
                    }

                    else -> {
                        // Any non-Success result, including null, shows the network error body
                        // with an empty title.
                        viewModel.alertDialogLiveData.value = Event(
                            AlertDialogVariable(
                                "",
                                viewModel.getViewModelString(R.string.msg_common_network_error_dialog_body)
                            )
                        )
                    }
                }
            }
        }
    }
}
