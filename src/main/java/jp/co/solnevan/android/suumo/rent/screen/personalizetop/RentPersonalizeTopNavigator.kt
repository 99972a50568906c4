/*
 * Turns observed values into screen transitions and UI side effects for the personalize top
 * activity. Each instance is fixed to one kind at construction. On each call, invoke casts the
 * untyped value to the type that kind expects and runs the matching lambda. Most lambdas build an
 * intent from the TransitionData's paramDto, attach its flow through
 * BeaconFlowManager.putClearData, and start the target activity. Request codes 100 (conditions)
 * and 101 (inquiry input with input shown) let the activity receive results; the other transitions
 * start with no result expected. A value of the wrong type for the kind fails at the cast with an
 * exception.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.content.Intent
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity

/**
 * Activity transition patterns.
 */
class RentPersonalizeTopNavigator(
    private val activity: RentPersonalizeTopActivity,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Runs the transition chosen by kind with the observed value: 0 property list, 1, 6, 10 and 11
     * property detail, 2 mylist limit, 3 web page, 4 and 5 progress, 7 inquiry input, 8 property
     * cards, 9 photo list, 12 conditions, anything else home.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // For example, kind 7 with Pair(data, true) reaches showInquiryInput, which calls
        // startActivityForResult with 101; Pair(data, false) starts the same screen without a
        // result.
        when (kind) {
            0 -> showPropertyList(value as TransitionData<*>)
            1, 6, 10, 11 -> showPropertyDetail(value as TransitionData<*>)
            // The observed value is ignored here; the dialog needs no data, so Unit is passed
            // instead.
            2 -> mylistLimit(Unit)
            3 -> showWeb(value as String)
            // Kinds 4 and 5 drive the same progress dialog: true shows it, false dismisses it.
            4, 5 -> showProgress(value as Boolean)
            7 -> showInquiryInput(value as Pair<TransitionData<*>, Boolean>)
            8 -> showRecentlyViewedProperties(value as TransitionData<*>)
            9 -> showPropertyPhotoList(value as TransitionData<*>)
            12 -> showConditions(value as TransitionData<*>)
            else -> showHome(value as TransitionData<*>)
        }
    }

    // Show condition input screen
    val showConditions = { it: TransitionData<*> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentConditionsActivity::class.java, it.paramDto)
        BeaconFlowManager.putClearData(intent, it.flow)
        activity.startActivityForResult(intent, 100)
    }

    // Show property list
    val showPropertyList = { it: TransitionData<*> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentPropertyListActivity::class.java, it.paramDto)
        BeaconFlowManager.putClearData(intent, it.flow)
        activity.startActivity(intent)
        Unit
    }

    // Show property detail
    val showPropertyDetail = { it: TransitionData<*> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, it.paramDto)
        BeaconFlowManager.putClearData(intent, it.flow)
        activity.startActivity(intent)
    }

    // Show inquiry input
    val showInquiryInput = { (it, showInput): Pair<TransitionData<*>, Boolean> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, it.paramDto)
        BeaconFlowManager.putClearData(intent, it.flow)
        if (showInput) {
            // Request code 101 routes the inquiry screen's result back to the activity only when
            // input is to be shown.
            activity.startActivityForResult(intent, 101)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the property cards screen with paramDto alone; no flow is put on this intent, unlike
     * the other TransitionData transitions.
     */
    val showRecentlyViewedProperties = { it: TransitionData<*> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentPropertyCardsActivity::class.java, it.paramDto)
        activity.startActivity(intent)
        Unit
    }

    val showPropertyPhotoList = { it: TransitionData<*> ->
        val intent = IntentUtil.createParcelableIntent(activity, RentListPhotoActivity::class.java, it.paramDto)
        BeaconFlowManager.putClearData(intent, it.flow)
        activity.startActivity(intent)
    }

    /**
     * Home is opened with a plain Intent carrying TabTransition 0 rather than a parcelable
     * paramDto; only the flow is taken from the data.
     */
    val showHome = { it: TransitionData<*> ->
        val intent = Intent(activity, HomeActivity::class.java).putExtra("TabTransition", 0)
        BeaconFlowManager.putClearData(intent, it.flow)
        activity.startActivity(intent)
    }

    /**
     * Opens the given string through IntentUtil.createWebIntent; kind 3 reaches it.
     */
    @Suppress("unused")
    val showWeb = { it: String ->
        val intent = IntentUtil.createWebIntent(it)
        activity.startActivity(intent)
    }

    @Suppress("unused")
    val showAppBar = { it: Boolean -> activity.binding.setShowAppBar(it); Unit }

    val showProgress = { it: Boolean ->
        if (!activity.isDestroyed) {
            if (it) activity.progressDialogManager.show(activity)
            else activity.progressDialogManager.dismiss(activity)
        }
    }

    /**
     * Shows a short toast with the common network error text from resources.
     */
    @Suppress("unused")
    val showNetworkErrorMessage = { _: Unit ->
        SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
    }

    /**
     * Kind 2 reaches this; it shows an alert dialog tagged "alert" with the mylist limit title and
     * body from resources.
     */
    @Suppress("unused")
    val mylistLimit = { _: Unit ->
        AlertDialogFragmentX
            .Manager(
                "alert",
                activity.getString(R.string.label_common_mylist_limit_dialog_title),
                activity.getString(R.string.label_common_mylist_limit_dialog_body)
            ).show(activity)
    }
}
