/*
 * Handles taps on the buttons of the property-detail feedback modal, either closing it or sending
 * the selected tags. For a send, the tag codes come from the selected children of the modal's item
 * container. Page type and project code come from the activity's view model, and all three go into
 * one tracking beacon through the view model's repository. The project code is then recorded in
 * KrPropertyDetailUserFbUtil.userIds, a confirmation snackbar is shown above the footer, and the
 * modal is closed.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.view.View
import androidx.core.view.children
import com.google.android.material.snackbar.Snackbar
import com.salesforce.marketingcloud.SharedHelpers
import androidx.coordinatorlayout.widget.CoordinatorLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.UserFeedbackActionListener
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.KrPropertyDetailUserFbUtil
import calvizo.core.util.DisplayUtil

/**
 * A separate instance is expected per button, since mode alone picks the branch and CLOSE_ACTION
 * is 0.
 */
class FeedbackClickListener(
        private val feedbackAction: UserFeedbackActionListener,
        private val modalView: KrPropertyDetailUserFeedbackModalView,
        private val mode: Int
        ) : View.OnClickListener {

    override fun onClick(v: View) {
        // CLOSE_ACTION closes the modal; any other mode sends the selected tags
        when(mode) {
            KrPropertyDetailUserFeedbackModalView.CLOSE_ACTION -> {
                feedbackAction.onClose()
                modalView.close()
            }
            else -> {
                val binding = modalView.binding
                // Children that are not selected, or whose tag is not a String, are dropped, so an
                // empty selection still sends the beacon with no tagcd parameters.
                val selectedTags = binding.itemContainer.children
                        .filter(View::isSelected)
                        .mapNotNull { it.tag as? String }
                        .toList()

                val activity = feedbackAction.activity
                val viewModel = activity.viewModel

                val data = BeaconData(viewModel::class.java)
                data.setPageIdSegment(viewModel.flowData.pageType)
                // Adds one tagcd parameter per selected chip, so selecting "price" and "area" adds
                // two entries in container order.
                selectedTags.forEach {
                    SharedHelpers.addBeaconParam("tagcd", it, data)
                }
                // When listDetail is null, the nc parameter is still added, with a null value.
                data.params.add(Param("nc", viewModel.listDetail?.projectCd))

                viewModel.bkRepository.trackEventBeacon("TapUserFbTagSend", data)

                // The project code is recorded only when both listDetail and its projectCd are
                // non-null.
                viewModel.listDetail?.projectCd?.let { KrPropertyDetailUserFbUtil.userIds.add(it) }

                // Snackbar accepts a custom duration in milliseconds here in place of the LENGTH
                // constants.
                val snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayout), activity.getString(R.string.label_buy_krpropertydetail_send_answer), 2000)
                val view = snackbar.view
                // The cast holds only while the snackbar is attached to the CoordinatorLayout
                // found by R.id.coordinatorLayout.
                val params = view.layoutParams as CoordinatorLayout.LayoutParams

                // Example: with bottomMargin 0, 8dp at density 2 gives 16px, and a visible footer
                // 120px high makes the final bottom margin 136px.
                val bottomSpace = (params.bottomMargin + DisplayUtil.dpToPx(8, activity))
                val bottomNavigationViewHeight = if (activity.mFooterView.visibility == View.VISIBLE) activity.mFooterView.height else 0

                params.setMargins(
                        params.leftMargin + DisplayUtil.dpToPx(8, activity),
                        params.topMargin,
                        params.rightMargin + DisplayUtil.dpToPx(8, activity),
                        bottomSpace + bottomNavigationViewHeight
                )
                // The params must be reassigned for the changed margins to take effect.
                view.layoutParams = params
                view.setBackgroundResource(R.drawable.shape_krpropertydetail_snackbar_background)
                snackbar.show()


                // Unlike the close branch, feedbackAction.onClose() is not called before closing.
                modalView.close()
            }
        }
    }
}
