/*
 * Handles two callbacks for the activity it was built with. A tap on a saved buy search condition
 * turns the history entry into list parameters and beacon flow data. It posts them as a transition
 * event on the BuyBulkTopActivity view model and then logs a tap beacon. An activity result of
 * RESULT_OK makes the KrPropertyDetailActivity view model open the inquiry, and any other result
 * code is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import calvizo.core.util.StringUtil

/**
 * 購入TOP検索履歴リスナ
 *
 * @param activity 呼び出し元
 */
class BuyTopSearchHistoryListener(
    private val activity: BaseActivity,
) : BuyTopSearchHistoryView.ActionListener,
    ActivityResultCallback<Any> {

    override fun onHistoryClick(dto: BaibaiJokenHistoryDto?) {
        // The activity is cast here, so this callback works only when the listener holds a
        // BuyBulkTopActivity; any other BaseActivity throws ClassCastException.
        val myActivity = activity as BuyBulkTopActivity
        val viewModel = myActivity.viewModel
        // A null history entry throws here, before any event is posted or beacon sent.
        val jokenHistoryDto = dto!!
        val buyListParamDto =
            ConditionHistoryUtil.toBuyListParam(myActivity, jokenHistoryDto)
        // 通勤エリアが無ければ都道府県コードを2桁で使う
        val commutingAreaCd = if (StringUtil.isNotEmpty(jokenHistoryDto.commutingAreaCd)) {
            jokenHistoryDto.commutingAreaCd
        } else {
            // The prefecture code is parsed as an integer and zero-padded to two digits, for
            // example "1" becomes "01" and "13" stays "13"; a non-numeric code throws
            // NumberFormatException.
            String.format(Locale.ROOT, "%02d", jokenHistoryDto.todofukenCd.toInt())
        }
        val flowData = BeaconFlowData()
        flowData.screenId = BeaconUtil.normalizeCategoryCodes(buyListParamDto.propertyListRequestDto.type)
        // The same area code fills both the source and the prefecture code of the flow data.
        flowData.sourceId = commutingAreaCd
        flowData.prefectureCode = commutingAreaCd
        viewModel.listTransitionEvent.setValue(Event(TransitionData(buyListParamDto, flowData)))
        BkRepository.trackEventBeacon(
            viewModel.bkRepository,
            "SearchHistoryButton",
            BeaconData(BuyBulkTopActivity::class.java)
        )
    }

    override fun onActivityResult(result: Any) {
        val activityResult = result as ActivityResult
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // This cast is reached only for RESULT_OK and needs a KrPropertyDetailActivity, which
            // is a different type from the one onHistoryClick casts to.
            val myActivity = activity as KrPropertyDetailActivity
            val viewModel = myActivity.viewModel
            viewModel.openInquiry(true)
        }
    }
}
