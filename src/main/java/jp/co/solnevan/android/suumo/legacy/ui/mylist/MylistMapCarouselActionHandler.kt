/*
 * Carries out carousel actions for MylistMapCarouselView as a one-argument function, chosen by
 * branch. p1 must have the type that the branch casts it to, or a ClassCastException is thrown.
 * Branch 0 takes a Boolean and sets the binding's empty state. Branches 1 to 3 take Unit and show
 * an AlertDialogFragmentX on view.activity. Every later branch takes a TransitionData, builds a
 * parcelable intent from its paramDto for one detail, inquiry or visit activity, and starts it
 * from view.activity. The delete confirmations call back into MylistMapCarouselProvider, whose
 * branches remove the item.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import androidx.room.NoOpAction
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

class MylistMapCarouselActionHandler(
    private val view: MylistMapCarouselView,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val isEmpty = p1 as Boolean
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                view.binding.setIsEmpty(isEmpty)
            }
            1 -> {
                p1 as Unit
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val message = view.context.getString(R.string.msg_common_property_inquiry_comparison_share_limit_dialog_body)
                // This dialog is shown under the tag "alert" with an empty title and the
                // share-limit message only; no buttons are set here.
                AlertDialogFragmentX.Manager("alert", "", message).show(view.activity)
            }
            2 -> {
                p1 as Unit
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val message = view.context.getString(R.string.label_mylist_mylist_delete_property_dialog)
                // The rent delete confirmation uses the tag RentDeleteConfirmMap. Its OK button
                // runs provider branch 3, which falls to that provider's else case,
                // removeCurrentMylistItemWithBeacon.
                AlertDialogFragmentX.Manager("RentDeleteConfirmMap", "", message, true).also {
                    it.setPositiveButton("OK", MylistMapCarouselProvider(view, 3))
                    it.setNegativeButton("キャンセル", NoOpAction(17))
                }.show(view.activity)
            }
            3 -> {
                p1 as Unit
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val message = view.context.getString(R.string.label_mylist_mylist_delete_property_dialog)
                // This is the same confirmation for buy items, but OK runs provider branch 2,
                // which calls removeCurrentMylistItem rather than the WithBeacon variant used for
                // rent.
                AlertDialogFragmentX.Manager("BuyDeleteConfirmMap", "", message, true).also {
                    it.setPositiveButton("OK", MylistMapCarouselProvider(view, 2))
                    it.setNegativeButton("キャンセル", NoOpAction(16))
                }.show(view.activity)
            }
            4 -> {
                // Branches 4 to 8, 10 and 11 follow one pattern. They build the intent from
                // paramDto and attach strategy.flow with BeaconFlowManager.putClearData before
                // starting, so the target activity receives both.
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, RentPropertyDetailActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            5 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, MsPropertyDetailActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            6 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, BuyPropertyDetailActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            7 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, KrPropertyDetailActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            8 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, RentInquiryInputActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            9 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, RalvoVelInputActivity::class.java,
                    strategy.paramDto
                )
                // Unlike the other intent branches from 4 to 11, this one starts without calling
                // putClearData, so strategy.flow is not attached.
                view.activity.startActivity(intent)
            }
            10 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, BuyInquiryInputActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            11 -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                val intent = IntentUtil.createParcelableIntent(view.context, BuyVisitActivity::class.java,
                    strategy.paramDto
                )
                BeaconFlowManager.putClearData(intent, strategy.flow)
                view.activity.startActivity(intent)
            }
            else -> {
                val strategy = p1 as TransitionData
                val limit = MylistMapCarouselView.DEFAULT_VALUE
                // The else branch takes every branch value above 11 or below 0. Like branch 9, it
                // does not attach strategy.flow.
                val intent = IntentUtil.createParcelableIntent(view.context, MsQuickVisitActivity::class.java,
                    strategy.paramDto
                )
                view.activity.startActivity(intent)
            }
        }
    }
}
