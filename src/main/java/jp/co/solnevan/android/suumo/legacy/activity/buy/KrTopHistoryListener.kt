/*
 * Handles taps and load results from the buy history slide view on KrTopActivity. A tap emits a
 * BuyDetailParamDto on the view model's dialogEvent, which onResume observes with callback index
 * 8, and then logs the tap. A load result shows or hides both history views.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyHistorySlideView
import jp.co.solnevan.android.suumo.legacy.util.Event

class KrTopHistoryListener(private val activity: KrTopActivity) : BuyHistorySlideView.ActionListener {

    override fun onHistoryClick(projectCd: String?, type: String?) {
        // The let on defaultValue only scopes the block, and the value itself is never read
        // inside.
        KrTopActivity.defaultValue.let {
            val viewModel = activity.viewModel
            val inputDto = BuyDetailParamDto()
            inputDto.projectCd = projectCd
            inputDto.type = type
            // 物件詳細へ遷移
            viewModel.dialogEvent.setValue(Event(TransitionData(inputDto)))
            viewModel.logTapTopHistory()
        }
    }

    /**
     * The history label and the slide view are shown or hidden together.
     */
    override fun onLoaded(isValid: Boolean) {
        activity.binding.buyActionbarMapCount.visibility = if (isValid) View.VISIBLE else View.GONE
        activity.binding.historyList.visibility = if (isValid) View.VISIBLE else View.GONE
    }
}
