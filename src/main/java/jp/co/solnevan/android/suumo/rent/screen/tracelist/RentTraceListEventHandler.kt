/*
 * Reacts to values delivered to the trace list screen, and the action code fixed at construction
 * decides how the untyped argument is cast and used. The codes cover navigation to the conditions
 * screen for a result, to property detail and to inquiry input. Other codes return a request DTO
 * as the activity result, change the sort, submit the adapter list, and animate the footer menu in
 * or out. The rest set toolbar and button text, toggle enablement and a progress dialog, show a
 * toast or alert dialogs, and scroll to the top. The argument must match the type each code casts
 * to, or the cast throws ClassCastException. Codes 10, 11, 13 and 14 ignore it, and any code
 * outside 0 to 14 is treated as an inquiry-input transition.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables

class RentTraceListEventHandler(val activity: RentTraceListActivity, val action: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val transitionData = p1 as TransitionData<*>
                // The screen is started for a result with request code 2, so its answer comes back
                // to the activity's onActivityResult under that code.
                activity.startActivityForResult(IntentUtil.createParcelableIntent(
                        activity, 
                        RentConditionsActivity::class.java,
                        transitionData.paramDto),
                        2)
            }
            1 -> {
                val sortValue = p1 as String
                val dto = activity.viewModel.requestDto
                // Elvis binds tighter than !=, so a null sort counts as "0". Picking "0" while
                // sort is null therefore changes nothing and skips the reload.
                if (dto.sort ?: "0" != sortValue) {
                    // The DTO is copied and the copy, with the new sort, replaces requestDto. This
                    // code does not write to the object held before.
                    activity.viewModel.requestDto = ParamUtil.copyPropertyListRequestDto(activity.viewModel.requestDto).apply {
                        this.sort = sortValue
                    }
                    activity.viewModel.analytics.trackStrEvent(activity.viewModel.requestDto)
                    // A sort value with no label in sortOrderFilter1 yields an empty string rather
                    // than null.
                    val sortLabel = ConditionUtil.getLabel(activity.viewModel.requestDto.sort, PropertyListConditionConstants.sortOrderFilter1) ?: ""
                    // Unlike postValue, setting value updates synchronously and must be called on
                    // the main thread.
                    activity.viewModel.sortLabelLiveData.value = sortLabel
                    activity.viewModel.reloadTrace()
                }
            }
            2 -> {
                val dto = p1 as PropertyListRequestDto
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(PropertyListRequestDto::class.java.canonicalName, dto)
                })
                activity.finish()
            }
            3 -> {
                val transitionData = p1 as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(
                    activity,
                    RentPropertyDetailActivity::class.java,
                    transitionData.paramDto))
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<RentTraceListVariables.ItemVariable>
                activity.adapter.submitList(list)
            }
            5 -> {
                val flag = p1 as Boolean
                // The animation runs only when visibility actually changes: true hides a visible
                // menu and false shows a gone one. A repeated value with the menu already in that
                // state does nothing.
                if (flag && activity.binding.menuLayout.visibility == View.VISIBLE) {
                    // ボトムメニューを消す
                    activity.binding.menuLayout.run {
                        startAnimation(activity.lazyListenerTwo.value)
                        visibility = View.GONE
                    }
                } else if(!flag && activity.binding.menuLayout.visibility == View.GONE) {
                    // ボトムメニューを表示
                    activity.binding.menuLayout.run {
                        startAnimation(activity.lazyListenerOne.value)
                        visibility = View.VISIBLE
                    }
                }
            }
            6 -> {
                val sortLabel = p1 as String
                // With no sort chosen the label is empty: the footer shows the sort's own word.
                activity.binding.inquiryButton.text = sortLabel.ifEmpty { activity.getString(R.string.label_rent_rentconditions_sort) }
            }
            7 -> {
                val hitCount = p1 as String
                activity.binding.toolbar.title = activity.getString(R.string.label_common_rent_trace_title, hitCount)
            }
            8 -> {
                val flag = p1 as Boolean
                // The flag goes to the binding and is also set directly on the map button layout
                // and its text view.
                activity.binding.setEnabled(flag)
                activity.binding.showMapButtonLayout.isEnabled = flag
                activity.binding.showMapButtonTextView.isEnabled = flag
            }
            9 -> {
                val flag = p1 as Boolean
                if (flag) {
                    activity.progressDialogManager.show(activity)
                } else {
                    activity.progressDialogManager.dismiss(activity)
                }
            }
            10 -> {
                // The argument is ignored, and a fixed network-error message is shown briefly.
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            11 -> {
                AlertDialogFragmentX.Manager("alert", 
                        activity.getString(R.string.label_common_mylist_limit_dialog_title),
                        activity.getString(R.string.label_common_mylist_limit_dialog_body),
                        true).show(activity)
            }
            12 -> {
                val message = p1 as String
                AlertDialogFragmentX.Manager("alert", 
                        "",
                        message,
                        true).show(activity)
            }
            13 -> {
                AlertDialogFragmentX.Manager("alert", 
                        activity.getString(R.string.label_common_no_property_dialog_title),
                        activity.getString(R.string.msg_common_no_property_dialog_body),
                        true).show(activity)
            }
            14 -> {
                activity.binding.recyclerView.scrollToPosition(0)
            }
            else -> {
                // The cast is unchecked. At runtime only the outer TransitionData type is
                // verified, not the type of its paramDto.
                val transitionData = p1 as TransitionData<RentInquiryInputParamDto>
                val intent = IntentUtil.createParcelableIntent(activity.applicationContext,
                        RentInquiryInputActivity::class.java,
                        transitionData.paramDto)
                // The beacon flow is written into the intent before it starts, so it travels with
                // the intent's extras.
                BeaconFlowManager.putRewriteData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
        }
    }
}
