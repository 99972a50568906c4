/*
 * Applies one kind of UI update to MatchingPropertyListActivity, chosen by a case number fixed at
 * construction. The updates cover visibility toggles, list submission, progress, alert and
 * single-choice dialogs, a toast, a snackbar, a notification overlay, the condition modal and the
 * toolbar title. The payload type depends on the case and is cast without prior checks, so a
 * payload of the wrong type throws ClassCastException. Dialog buttons and cancels call back into
 * the activity through MatchingPropertyListActivityFunction, each with its own case number. Any
 * case number outside 0 to 15 falls through to menu visibility.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalType
import calvizo.core.util.DisplayUtil

/**
 * Holds the activity and one case number; invoke runs only that case's branch, so each instance
 * performs exactly one kind of update.
 */
class MatchingPropertyListActivityCallback(
    private val activity: MatchingPropertyListActivity,
    private val caseId: Int
) : Function1<Any?, Unit> {
    /**
     * Each branch expects its own payload type, for example an Int for case 15 and an Event
     * wrapping a Boolean for case 10.
     */
    override fun invoke(payload: Any?) {
        when (caseId) {
            0 -> {
                activity.binding.setConditionsVisible(payload as Boolean)
            }
            1 -> {
                // The cast only confirms that the payload is Unit and throws if it is anything
                // else.
                val it = payload as Unit
                activity.adapter.submitList(emptyList())
            }
            2 -> {
                val it = payload as Unit
                activity.binding.recyclerView.visibility = View.VISIBLE
            }
            3 -> {
                val show = payload as Boolean
                if (show) {
                    ProgressDialogFragmentX.Manager().apply {
                        // If the user cancels the progress dialog, case 2 of
                        // MatchingPropertyListActivityFunction runs.
                        cancelListener = { MatchingPropertyListActivityFunction(activity, 2).invoke() }
                    }.show(activity)
                } else {
                    // A new Manager instance is created here to dismiss, rather than the one that
                    // showed the dialog.
                    ProgressDialogFragmentX.Manager().dismiss(activity)
                }
            }
            4 -> {
                val it = payload as Unit
                // Tagged "alert", this dialog shows the fixed mylist-limit title and body and sets
                // no listeners.
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body)
                )
                    .show(activity)
            }
            5 -> {
                val vb = payload as MatchingPropertyListActivity.AlertBackDialogVariable
                // Cancelling runs function case 3 and OK runs function case 4, so the two exits
                // can act differently.
                AlertDialogFragmentX.Manager("alertBack", vb.title, vb.message).apply {
                    cancelListener = { MatchingPropertyListActivityFunction(activity, 3).invoke() }
                    setPositiveButton("OK") { MatchingPropertyListActivityFunction(activity, 4).invoke() }
                }.show(activity)
            }
            6 -> {
                val it = payload as Unit
                // This dialog has an empty title; OK runs function case 1, and the cancel button
                // has a fixed label.
                AlertDialogFragmentX.Manager("masterUpdateConfirm", "", activity.getString(R.string.msg_setting_settingtop_master_messeage))
                    .apply {
                        setPositiveButton("OK") { MatchingPropertyListActivityFunction(activity, 1).invoke() }
                        setNegativeButton("キャンセル", androidx.room.NoOpAction(26))
                    }.show(activity)
            }
            7 -> {
                val it = payload as Unit
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            8 -> {
                // Destructuring leaves both parts untyped; label and items are cast to String and
                // Map<String, String> only when passed on.
                val (label, items) = payload as Pair<*, *>
                DialogUtil.showSingleChoiceDialog(
                    activity.supportFragmentManager,
                    null,
                    activity.choiceKey,
                    activity.getString(R.string.label_matching_property_list_sort),
                    label as String,
                    items as Map<String, String>,
                    activity.getString(R.string.label_common_set_button)
                )
            }
            9 -> {
                val it = payload as Unit
                // The custom duration of 4000 is in milliseconds, as Snackbar accepts.
                Snackbar.make(
                    activity.findViewById(R.id.coordinatorLayout),
                    activity.getString(R.string.label_common_snack_bar_save_search_condition),
                    4000
                ).also {
                    val layout = it.view
                    // This cast holds only while the snackbar's parent is the CoordinatorLayout
                    // found by R.id.coordinatorLayout.
                    val params = layout.layoutParams as CoordinatorLayout.LayoutParams
                    // The 8dp is added to the left, right and bottom margins, and the top is kept;
                    // for example, if it converts to 24 px, each of those margins grows by 24.
                    val margin = DisplayUtil.dpToPx(8, activity)
                    params.setMargins(
                        params.leftMargin + margin,
                        params.topMargin,
                        params.rightMargin + margin,
                        params.bottomMargin + margin
                    )
                    // Reassigning layoutParams applies the changed margins; changing the params
                    // object alone does not.
                    layout.layoutParams = params
                    layout.setBackgroundResource(R.drawable.shape_krpropertydetail_snackbar_background)
                }.show()
            }
            10 -> {
                val viewEvent = payload as Event<*>
                // True shows the notification and false hides it.
                if (viewEvent.content as Boolean) {
                    // Each true event inflates a new view with no parent and stores it on the
                    // activity, replacing the earlier reference.
                    activity.matchingNotificationView = activity.layoutInflater.inflate(R.layout.matchingpropertylist_notification, null).also {
                        it.findViewById<View>(R.id.fixedConditionView).visibility = View.GONE
                    }
                    // The appear animation is started before the view is added.
                    activity.matchingNotificationView.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity.applicationContext,
                            R.anim.ui_matchingpropertylist_notification_view_appear
                        )
                    )

                    // addContentView lays the view full-screen over the existing content.
                    activity.addContentView(activity.matchingNotificationView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                } else {
                    // The notification view only exists after it has been shown once
                    runCatching { activity.matchingNotificationView }.getOrNull()?.let {
                        // Hiding only starts the disappear animation and sets GONE, so the view
                        // stays attached to the activity.
                        it.startAnimation(
                            AnimationUtils.loadAnimation(
                                activity.applicationContext,
                                R.anim.ui_matchingpropertylist_notification_view_disappear
                            )
                        )
                        it.setVisibility(View.GONE)
                    }
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<Triple<Boolean, String, Int>>
                // The list of triples is passed to the conditions view unchanged.
                activity.binding.conditionsView.setConditionButtons(list)
            }
            12 -> {
                val pair = payload as Pair<String, String>
                // Only the first string of the pair is shown; the second is ignored.
                activity.binding.conditionsView.setText(pair.first)
            }
            13 -> {
                val pair = payload as Pair<MatchingPropertyListRequestDto, MatchingPropertyListConditionModalType>
                // The modal has a panel for each single type; all conditions open the conditions screen.
                if (pair.second == MatchingPropertyListConditionModalType.Condition) {
                    activity.conditionModalView.showConditionsScreen(pair.first)
                } else {
                    activity.conditionModalView.showWithConditions(pair.first, pair.second)
                }
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as List<MatchingPropertyListActivity.ItemVariable>
                activity.adapter.submitList(list)
            }
            15 -> {
                // A negative total shows "-" instead of a count; for example, -1 gives "-" and 12
                // gives "12".
                val total = payload as Int
                activity.binding.toolbar.title = activity.getString(
                    R.string.label_matching_property_list_title_with_number,
                    if (total >= 0) total.toString() else "-"
                )
            }
            else -> {
                // Every case number not listed above lands here and expects a Boolean.
                activity.binding.setMenuVisible(payload as Boolean)
            }
        }
    }
}
