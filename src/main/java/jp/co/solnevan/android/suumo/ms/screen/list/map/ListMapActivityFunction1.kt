/*
 * Routes the map list screen's events, picked by selector, to screen launches, view updates,
 * dialogs and a toast. Each branch first casts the payload to the type it needs. Dialog callbacks
 * are built from ListMapActivityFunction0 with fixed selectors. Cancelling the progress dialog or
 * the back alert finishes the activity, and so does confirming that alert. Confirming the master
 * update dialog starts the master update. Screen launches wrap paramDto in a parcelable intent,
 * and the visit and detail launches also hand data.flow to BeaconFlowManager. Every branch returns
 * Unit, branches 19 and 22 through the void startActivityForResult.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * One callback class serves many screen events, chosen by selector. Each branch casts payload to the
 * type it expects, so a wrong argument type throws ClassCastException.
 */
class ListMapActivityFunction1(
    val activity: MsPropertyListMapActivity,
    val selector: Int,
) : (Any?) -> Any {
    override fun invoke(payload: Any?): Any {
        return when (selector) {
            0 -> {
                // Branches 0, 1 and 3 differ only in the target activity; branch 2 also hands the
                // flow to BeaconFlowManager.
                val data = payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, data.paramDto)
                )
                Unit
            }
            1 -> {
                val data = payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, data.paramDto)
                )
                Unit
            }
            2 -> {
                val data = payload as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.paramDto)
                // The intent is passed to BeaconFlowManager before startActivity, so anything
                // written into it there reaches the launched screen.
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                Unit
            }
            3 -> {
                val data = payload as TransitionData<*>
                activity.startActivity(
                    IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, data.paramDto)
                )
                Unit
            }
            4 -> {
                // Generic types are erased, so this cast checks only that payload is a List; an
                // element of another type fails later, where its projectCd is read.
                val pins = payload as List<MsPropertyListMapVariables.MapPin>
                // With few pins the first one is selected, otherwise the carousel's current project stays selected
                activity.mapView.updatePins(
                    if (pins.size <= 20) {
                        // With exactly 20 pins the first pin's projectCd is selected, and with 21
                        // the carousel's current one. An empty list passes the size check, and
                        // getOrNull gives null.
                        pins.getOrNull(0)?.projectCd
                    } else {
                        activity.carouselView.currentProjectCd
                    },
                    pins
                )
                Unit
            }
            5 -> {
                // Unchecked cast: any List passes here, whatever its elements.
                activity.carouselView.submitItems(payload as List<Nothing>)
                Unit
            }
            6 -> {
                activity.toolbar.title =
                    activity.getString(
                        R.string.label_buy_buypropertylist_title_with_number,
                        payload.let {
                            // A null payload fails this cast because Int is non-nullable.
                            val count = payload as Int
                            // For example, 12 becomes "12" and 0 becomes "0", while -1 is shown as
                            // "-".
                            if (count >= 0) count.toString() else "-"
                        }
                    )
                Unit
            }
            7 -> {
                // The cast throws unless the payload is Unit; branches 12, 13, 15 and 16 apply the
                // same check.
                payload as Unit
                activity.carouselView.show()
                Unit
            }
            8 -> {
                val shouldShow = payload as Boolean
                activity.carouselView.let {
                    // The show or hide runs 100 ms later on the main thread, not during this call,
                    // and shouldShow is captured at call time.
                    Handler(Looper.getMainLooper()).postDelayed({ if (shouldShow) it.show() else it.hide() }, 100L)
                }
                Unit
            }
            9 -> {
                val hasError = payload as Boolean
                // Passes the flag to the binding, which uses it for the error state of the layout.
                activity.binding.setHasError(hasError)
                Unit
            }
            10 -> {
                val hasItems = payload as Boolean
                activity.binding.setHasItems(hasItems)
                // The flag is wrapped in a new Event, and LiveData's value setter must run on the
                // main thread.
                activity.menuView.viewModel.eventLiveData.value = Event(hasItems)
                Unit
            }
            11 -> {
                val show = payload as Boolean
                // A new Manager is created on each call, for the dismiss path as well as the show
                // path.
                val manager = ProgressDialogFragmentX.Manager()
                if (!show) {
                    manager.dismiss(activity)
                } else {
                    // Cancelling the progress dialog finishes the activity through selector 3.
                    manager.cancelListener =
                        { ListMapActivityFunction0(activity, 3)() }
                    manager.show(activity)
                }
                Unit
            }
            12 -> {
                payload as Unit
                // The limit dialog uses the tag "alert" and attaches no listener.
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body)
                )
                    .show(activity)
                Unit
            }
            13 -> {
                payload as Unit
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_no_property_dialog_title),
                    activity.getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body)
                )
                    .show(activity)
                Unit
            }
            14 -> {
                val dialogVariable = payload as MsPropertyListMapVariables.AlertBackDialogVariable
                // Title and message come from the payload, unlike the fixed strings of branches 12
                // and 13.
                AlertDialogFragmentX.Manager(
                    "alertBack",
                    dialogVariable.title,
                    dialogVariable.message
                ).apply {
                    // Both cancelling and pressing OK finish the activity, through selectors 4 and
                    // 6.
                    cancelListener = { ListMapActivityFunction0(activity, 4)() }
                    setPositiveButton(
                        "OK",
                        { ListMapActivityFunction0(activity, 6)() }
                    )
                    show(activity)
                }
                Unit
            }
            15 -> {
                payload as Unit
                // The title is empty, so only the master update message is passed.
                AlertDialogFragmentX.Manager(
                    "masterUpdateConfirm",
                    "",
                    activity.getString(R.string.msg_setting_settingtop_master_messeage)
                ).apply {
                    // Only OK starts the master update through selector 7; the dialog sets no
                    // cancel listener.
                    setPositiveButton(
                        "OK",
                        { ListMapActivityFunction0(activity, 7)() }
                    )
                    show(activity)
                }
                Unit
            }
            16 -> {
                payload as Unit
                // This branch reports the network error as a toast, not as a dialog.
                SuumoViewUtil.showToast(
                    activity,
                    0,
                    activity.getString(R.string.msg_common_network_error_dialog_body)
                )
                Unit
            }
            17 -> {
                val show = payload as Boolean
                // Unlike branch 11, this manager gets the "progress" tag and a message, and no
                // cancel listener is set.
                ProgressDialogFragmentX.Manager(
                    "progress",
                    activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body),
                    false
                ).let {
                    if (show) {
                        it.show(activity)
                    } else {
                        it.dismiss(activity)
                    }
                }
                Unit
            }
            18 -> {
                val message = payload as String
                // The title is empty and the payload string is the body.
                AlertDialogFragmentX.Manager(
                    "alert",
                    "",
                    message
                ).show(activity)
                Unit
            }
            19 -> {
                val data = payload as TransitionData<*>
                // Opens the conditions screen with request code 2 and the "fromList" extra set to
                // true. Branch 22 does the same.
                activity.startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        activity,
                        BuyConditionsActivity::class.java,
                        data.paramDto
                    ).also {
                        it.putExtra(
                            "fromList",
                            true
                        )
                    },
                    2
                )
            }
            20 -> {
                payload as TransitionData<*>
                // Only the type of payload is checked; its content is not used.
                activity.finishWithResult()
                Unit
            }
            21 -> {
                // The back press callback is only type-checked; as in branch 20, the activity is
                // finished through finishWithResult.
                payload as OnBackPressedCallback
                activity.finishWithResult()
                Unit
            }
            22 -> {
                val data = payload as TransitionData<*>
                activity.startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        activity,
                        BuyConditionsActivity::class.java,
                        data.paramDto
                    ).also {
                        it.putExtra(
                            "fromList",
                            true
                        )
                    },
                    2
                )
            }
            23 -> {
                val data = payload as TransitionData<*>
                // Branches 23, 24 and else share one pattern and differ only in the detail
                // activity they open.
                val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                Unit
            }
            24 -> {
                val data = payload as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                Unit
            }
            else -> {
                // Any selector without its own branch, negative values included, opens
                // KrPropertyDetailActivity.
                val data = payload as TransitionData<*>
                val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                activity.startActivity(intent)
                Unit
            }
        }
    }
}
