/*
 * Starts the screens reachable from the personalized buy top screen: property detail, buy
 * conditions, the buy property list, the matching conditions and matching list screens, and a
 * mylist-limit alert. Each method builds an Intent, attaches beacon flow data through
 * BeaconFlowManager and starts it on the held activity. Two methods go through the single result
 * launcher instead. Each first stores its handler in callback, so only the handler of the screen
 * launched last is kept.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.constants.buy.BuyDetailReferer
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity

class KrPersonalizeTopRouter(
    val activity: BaseActivity,
) {

    /**
     * registerForActivityResult runs when the router is constructed, and androidx requires that
     * before the activity reaches STARTED, so the router must be created early in the activity's
     * setup.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        KrPersonalizeTopResultCallback(this, 0)
    )

    /**
     * This is a no-op until a launching method replaces it; it is set just before each launch, so
     * a second launch before the first returns overwrites the first handler.
     */
    var callback: ((ActivityResult) -> Unit) = {}

    fun openPropertyDetail(transitionData: TransitionData<*>) {
        // Precondition: paramDto must be a BuyDetailParamDto, otherwise this cast throws
        // ClassCastException.
        val detailDto = transitionData.paramDto as BuyDetailParamDto
        // This changes the caller's dto in place, so the referer stays set on it after the call.
        detailDto.referer = BuyDetailReferer.KrPersonalizeTop
        val intent = IntentUtil.createParcelableIntent(activity, KrPropertyDetailActivity::class.java, detailDto)
        BeaconFlowManager.putClearData(intent, transitionData.flow)
        activity.startActivity(intent)
    }

    fun openMatchingPropertyList(requestDto: MatchingPropertyListRequestDto) {
        val intent = Intent(activity, MatchingPropertyListActivity::class.java)
        // A fresh BeaconFlowData is attached here instead of one carried from a transition.
        BeaconFlowManager.putClearData(intent, BeaconFlowData())
        // The key is the DTO class's canonical name; showMatchingPropertyConditions uses the same
        // key, and the started screen must read the DTO back under it.
        intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, requestDto)
        intent.putExtra("key_from_screen_name", "Plcm2_personalize")
        activity.startActivity(intent)
    }

    /**
     * The buy search conditions for a history's list param; the search type and target prefecture
     * are the history's own.
     */
    fun showBuyConditions(transitionData: TransitionData<BuyListParamDto>, searchType: Int, prefectureCode: String?) {
        // The search type is written into the shared dto before the intent is built, so the
        // parcelled copy carries it.
        transitionData.paramDto.searchType = searchType
        val intent = IntentUtil.createParcelableIntent(activity, BuyConditionsActivity::class.java, transitionData.paramDto)
        // The flow is narrowed by targetPrefecture with the prefecture code, which may be null.
        BeaconFlowManager.putClearData(intent, transitionData.flow.targetPrefecture(prefectureCode))
        activity.startActivity(intent)
    }

    fun showBuyPropertyList(transitionData: TransitionData<BuyListParamDto>) {
        activity.startActivity(buyPropertyListIntent(transitionData))
    }

    /**
     * Opens the buy list and runs onResult when the user comes back from it.
     */
    fun showBuyPropertyListWithCallback(transitionData: TransitionData<BuyListParamDto>, onResult: () -> Unit) {
        // The ActivityResult is dropped, so onResult learns nothing of the result code or data.
        callback = { onResult() }
        activityResultLauncher.launch(buyPropertyListIntent(transitionData))
    }

    private fun buyPropertyListIntent(transitionData: TransitionData<BuyListParamDto>): Intent {
        val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyListActivity::class.java, transitionData.paramDto)
        BeaconFlowManager.putClearData(intent, transitionData.flow)
        return intent
    }

    /**
     * The matching conditions screen for a saved matching request, keyed as openMatchingPropertyList
     * keys it; the conditions that it returns open the matched list.
     */
    fun showMatchingPropertyConditions(requestDto: MatchingPropertyListRequestDto) {
        val intent = Intent(activity, MatchingPropertyConditionsActivity::class.java)
        BeaconFlowManager.putClearData(intent, BeaconFlowData())
        intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, requestDto)
        callback = { KrPersonalizeTopFunction(this, 0).invoke(it) }
        activityResultLauncher.launch(intent)
    }

    fun showMylistLimitDialog() {
        val baseActivity: BaseActivity = activity
        AlertDialogFragmentX.Manager(
            "alert",
            baseActivity.getString(R.string.label_common_mylist_limit_dialog_title),
            baseActivity.getString(R.string.label_common_mylist_limit_dialog_body)
        ).show(baseActivity)
    }

}
