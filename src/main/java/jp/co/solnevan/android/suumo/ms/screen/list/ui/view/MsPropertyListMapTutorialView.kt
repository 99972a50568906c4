/*
 * A tutorial overlay that shows the search condition title and then tells its listener to close
 * after a given time. Both listener and binding are lateinit, so they must be assigned before
 * setDelayHide is called, or access throws.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapTutorialViewBinding
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil

/**
 * 新築マンション物件一覧・地図画面 チュートリアルView
 */
class MsPropertyListMapTutorialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    lateinit var listener: ActionListener
    lateinit var binding: MsPropertyListMapTutorialViewBinding
    private val masterUpdateWrapper = MasterUpdateUtil.Wrapper()
    private val conditionTextWrapper = ConditionTextUtil.Wrapper()

    /**
     * リスナー
     */
    interface ActionListener {
        fun onTutorialClosed()
    }

    /**
     * 表示時間後に非表示にする
     */
    fun setDelayHide(paramDto: BuyListParamDto, flowData: BeaconFlowData, showTime: Long) {
        // The title is built only when MasterUpdateUtil reports that a forced master update is
        // required; otherwise the fixed error string is shown. The !! throws if
        // buildConditionTitle returns null. The prefix and its space are stripped in either case.
        binding.conditionText.text = (
            if (MasterUpdateUtil.isForcedMasterUpdateRequired(context))
                ConditionTextUtil.buildConditionTitle(context,
                    paramDto.propertyListRequestDto,
                    flowData.prefectureCode,
                    false,
                    paramDto.searchType == 24)
            else context.getString(R.string.msg_fragment_common_propertylist_condition_error)
        )!!.replace("新築マンション ", "")
        // This fires once after showTime milliseconds and reads listener at that moment. The
        // posted task is never cancelled.
        Handler(Looper.getMainLooper()).postDelayed({ listener.onTutorialClosed() }, showTime)
    }
}
