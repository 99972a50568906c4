/*
 * Callback that applies one untyped input to an IxmeNexActivity, with kind choosing the branch: 0
 * sets up the property view, 1 refreshes the pager's mylist state, 2 shows a toast, 3 shows the
 * mylist-limit dialog, 4 opens inquiry input, and any other value opens the movie screen. The
 * input's type must match its branch, or the cast throws ClassCastException.
 */
package ixmenex

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.movie.RentMovieActivity

/**
 * IxmeNexActivity の表示更新・画面遷移を行う関数。
 *
 * [activity] : Activity 参照
 * [kind]     : 処理の種類
 */
class IxmeNexActions(
    private val activity: IxmeNexActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // This bare cast smart-casts input, so setup below receives it as
                // PropertyVariable.
                input as IxmeNexPropertyView.PropertyVariable
                activity.binding.propertyView.setup(input)
            }
            1 -> {
                val showMessage = input as Boolean
                val ixmeNexPagerAdapter = activity.pagerAdapter
                ixmeNexPagerAdapter.isInMylist = showMessage
                // Re-notifies the adapter so pages already shown pick up the new isInMylist value.
                ixmeNexPagerAdapter.notifyDataSetChanged()
            }
            2 -> {
                val message = input as String
                SuumoViewUtil.showToast(activity, 0, message)
            }
            3 -> {
                // Only checks that the caller passed Unit; the dialog title and body come from
                // string resources.
                input as Unit
                val title = activity.getString(R.string.label_common_mylist_limit_dialog_title)
                val message = activity.getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, message).show(activity)
            }
            4 -> {
                val transitionData = input as TransitionData<*>
                val targetClass = RentInquiryInputActivity::class.java
                val intent = IntentUtil.createParcelableIntent(activity, targetClass, transitionData.paramDto)
                activity.startActivity(intent)
            }
            else -> {
                // Same as kind 4 except the target is RentMovieActivity, and the flow from
                // transitionData is put on the intent before it starts.
                val transitionData = input as TransitionData<*>
                val targetClass = RentMovieActivity::class.java
                val intent = IntentUtil.createParcelableIntent(activity, targetClass, transitionData.paramDto)
                BeaconFlowManager.putFlowData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
        }
    }
}
