/*
 * Acts as one (Any) -> Unit callback whose behaviour is fixed by the kind chosen at construction,
 * so the meaning and type of each incoming value depend on that kind. Kind 0 takes the list of
 * compared items, gives it to the adapter and rebuilds the footer with one button column per item,
 * attaching two ComparisonItemClickListener instances to each column. Kind 1 shows or dismisses a
 * progress dialog, and kind 2 shows a network-error toast. Every other kind treats the value as
 * TransitionData and starts a screen from an intent built from its paramDto.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.ComparisonActionButtonsView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import calvizo.core.util.DisplayUtil

/**
 * kind never changes after construction, so each kind of value needs its own instance; a value
 * whose type does not match its kind makes that branch's cast throw ClassCastException.
 */
class ComparisonFunction(
    private val activity: ComparisonActivity,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(
        p1: Any,
    ) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<ComparisonActivity.ItemVariable>
                // notifyDataSetChanged forces a full redraw after submitList; with a null adapter
                // both calls are skipped, but the buttons below are still rebuilt.
                activity.adapter?.submitList(items)
                activity.adapter?.notifyDataSetChanged()

                // Clearing first keeps repeated deliveries from stacking a second set of columns;
                // an empty list leaves the footer empty.
                activity.binding.actionButtons.removeAllViews()
                for (item in items) {
                    // The two listeners differ only in argument order: activity-first gives the
                    // detail behaviour, and item-first gives the action behaviour keyed by
                    // item.buttonType.
                    val detailClickListener = ComparisonItemClickListener(activity, item)
                    val actionClickListener = ComparisonItemClickListener(item, activity)
                    val buttonsView: ComparisonActionButtonsView = activity.binding.actionButtons
                    val type = item.type
                    // One vertical column of buttons per compared property
                    val column = LinearLayout(buttonsView.context)
                    column.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    column.orientation = LinearLayout.VERTICAL
                    val dividerWidth = DisplayUtil.dpToPx(1, buttonsView.context)
                    val padding = buttonsView.itemPadding
                    // The right side gets an extra one-dp width on top of itemPadding; for
                    // example, with itemPadding 12 and dpToPx(1) returning 3, the padding is left
                    // 12, top 12, right 15, bottom 12.
                    column.setPadding(padding, padding, dividerWidth + padding, padding)
                    column.setBackgroundColor(
                        ContextCompat.getColor(buttonsView.context, R.color.mylist_comparison_action_button_footer_color)
                    )
                    column.isClickable = true
                    column.isFocusable = true
                    buttonsView.addView(column)
                    val detailLabel = buttonsView.context.getString(R.string.label_comparison_detail_button_text)
                    // Every column starts with the detail button whatever buttonType is; a
                    // buttonType other than 0, 1 or 2 leaves the column with only this button.
                    buttonsView.addButton(column, 2, detailLabel, detailClickListener, View.VISIBLE)
                    when (item.buttonType) {
                        0 -> {
                            // Keeps the row height without showing an action
                            buttonsView.addButton(column, 1, "", actionClickListener, View.INVISIBLE)
                        }
                        1 -> {
                            // Only type "040" gets the rent inquiry label; every other type, null
                            // included, gets the generic inquiry label, and both buttons share the
                            // same action listener.
                            if (TextUtils.equals(type, "040")) {
                                val inquiryLabel =
                                    buttonsView.context.getString(R.string.label_comparison_inquiry_rent_button_text)
                                buttonsView.addButton(column, 3, inquiryLabel, actionClickListener, View.VISIBLE)
                            } else {
                                val inquiryLabel =
                                    buttonsView.context.getString(R.string.label_comparison_inquiry_button_text)
                                buttonsView.addButton(column, 3, inquiryLabel, actionClickListener, View.VISIBLE)
                            }
                        }
                        2 -> {
                            val visitLabel = buttonsView.context.getString(R.string.label_comparison_visit_button_text)
                            buttonsView.addButton(column, 1, visitLabel, actionClickListener, View.VISIBLE)
                        }
                    }
                }
            }
            1 -> {
                // The value must be a Boolean; a fresh Manager is built on every call, and while
                // the dialog is shown, cancelling it finishes the whole activity.
                val showLoading = p1 as Boolean
                val manager = ProgressDialogFragmentX.Manager()
                if (showLoading) {
                    manager.cancelListener = { activity.finish() }
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
            }
            2 -> {
                // The incoming value is ignored; the call itself is the signal.
                SuumoViewUtil.showToast(activity, 0, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            // Kinds 3 to 13 follow one pattern: the paramDto goes into a parcelable intent, the
            // flow is attached with putClearData, and the target activity is started. For example,
            // kind 3 opens RentPropertyDetailActivity with the DTO it was given.
            3 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            4 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            5 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            6 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            7 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            8 -> {
                val transitionData = p1 as TransitionData<*>
                // Like kind 11, this branch skips putClearData, so any flow carried by
                // transitionData is not attached to the intent.
                val intent =
                    IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, transitionData.paramDto)
                activity.startActivity(intent)
            }
            9 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            10 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            11 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, transitionData.paramDto)
                // As with kind 8, no flow is attached before starting the quick-visit screen.
                activity.startActivity(intent)
            }
            12 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, MylistRentGalleryActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            13 -> {
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, VerticalPhotoActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
            else -> {
                // Any kind outside 0 to 13, negative values included, ends up here and opens
                // VerticalPhotoActivity exactly as kind 13 does.
                val transitionData = p1 as TransitionData<*>
                val intent =
                    IntentUtil.createParcelableIntent(activity, VerticalPhotoActivity::class.java, transitionData.paramDto)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                activity.startActivity(intent)
            }
        }
    }
}
