/*
 * Drives the inquiry confirmation screen from view-model emissions: each instance has a fixed
 * caseIndex, and that index decides both the type expected for the incoming value and the effect.
 * Cases 0 and 2 build and refresh the property rows, case 1 updates the header, footer and
 * checkbox, cases 3 to 8 navigate, set a result or finish, case 9 toggles the progress indicator,
 * and any other index shows an alert built from a String value. Each branch casts value directly,
 * so a value of the wrong type for the index throws ClassCastException. Row button clicks are
 * forwarded to PropertyClickListener by row index.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsConfirmPropertyItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmVariable
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.RentAboutDirectMailDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

// Shared observer for the screen; caseIndex selects which update or navigation is handled.
class InquiryCardsConfirmCallback(
    val activity: RentInquiryCardsConfirmActivity,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Clearing first means a repeated emission replaces the rows instead of appending
                // a second copy.
                activity.binding.container.removeAllViews()
                (value as List<*>).forEachIndexed { index, item ->
                    val binding =
                        DataBindingUtil.inflate<RentInquiryCardsConfirmPropertyItemBinding>(
                            LayoutInflater.from(activity),
                            R.layout.ui_rentinquirycardsconfirm_property_item,
                            activity.binding.container,
                            true,
                            SuumoBindingComponent()
                        )
                    // Inflating with attachToRoot true appends each row in list order, so a
                    // child's index in the container equals its list index, which case 2 relies on
                    // to find a row.
                    binding.item = item as RentInquiryCardsConfirmVariable
                    // Both listeners carry only the row index, so a click is resolved by position
                    // against the view model rather than through the item object.
                    binding.editClickListener =
                        PropertyClickListener(
                            activity,
                            index,
                            PropertyClickListener.ACTION_EDIT
                        )
                    binding.detailClickListener =
                        PropertyClickListener(
                            activity,
                            index,
                            PropertyClickListener.ACTION_DETAIL
                        )
                }
            }
            1 -> {
                // value is the count inserted into both the title and the footer strings; for
                // example 3 puts "3" into each text and hides the checkbox.
                activity.binding.setHeaderText(String.format(
                    activity.getString(R.string.label_rentinquirycardsconfirm_title),
                    (value as Int).toString()
                ))
                activity.binding.setFooterText(String.format(
                    activity.getString(R.string.label_rentinquirycardsconfirm_inquiry_text2),
                    value.toString()
                ))
                // The checkbox is shown only when the count is exactly 0.
                activity.binding.setShowCheckbox(value == 0)
            }
            2 -> {
                // Expects a Pair of row index and checked flag.
                val (index, isChecked) = value as Pair<*, *>
                // getChildAt returns null for an index outside the container, in which case the
                // update is skipped.
                activity.binding.container.getChildAt(index as Int)?.let {
                    val binding = DataBindingUtil.getBinding<RentInquiryCardsConfirmPropertyItemBinding>(it)
                    if (binding != null) {
                        binding.item?.isChecked = isChecked as Boolean
                        // Reassigning the same item asks the row binding to rebind so the changed
                        // isChecked is drawn.
                        binding.item = binding.item
                    }
                }
                // Flushes pending bindings now instead of waiting for the next frame.
                activity.binding.executePendingBindings()
            }
            // Opens the detail screen for a result, and its reply comes back to the activity with
            // request code 11.
            3 -> activity.startActivityForResult(
                IntentUtil.createParcelableIntent(
                    activity,
                    RentRecommendDetailActivity::class.java,
                    value as RentRecommendDetailParamDto
                ),
                11
            )
            // value is a string resource id whose text is passed to IntentUtil.createWebIntent.
            4 -> activity.startActivity(IntentUtil.createWebIntent(activity.getString(value as Int)))
            // value is not used in this branch.
            5 -> RentAboutDirectMailDialogFragment().showDialogFragment(
                activity,
                "aboutDirectMail",
                true
            )
            6 -> {
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity,
                        RentInquiryFinishActivity::class.java,
                        value as RentInquiryFinishParamDto
                    )
                )
                // Finishing after the launch takes this screen off the back stack, so going back
                // from the finish screen does not return here.
                activity.finish()
            }
            7 -> {
                // Returns the checked property codes to the caller under CHECKED_PROPERTY_CODES
                // before closing.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putStringArrayListExtra(
                        "CHECKED_PROPERTY_CODES",
                        value as ArrayList<String>
                    )
                )
                activity.finish()
            }
            8 -> activity.finish()
            // true shows the progress indicator and false dismisses it.
            9 -> if (value as Boolean) activity.progressManager.show(activity) else activity.progressManager.dismiss(
                activity
            )
            else -> AlertDialogFragmentX.Manager(
                "alert",
                "",
                value as String
            ).show(activity)
        }
    }
}
