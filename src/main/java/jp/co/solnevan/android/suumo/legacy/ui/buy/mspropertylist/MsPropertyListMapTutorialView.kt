/*
 * Shows the search condition text on a map tutorial overlay and tells its listener to hide after a
 * delay. Callers must assign binding and listener first. setDelayHide fills the text at once and
 * posts the hide callback to the main thread. Nothing here calls onTutorialShown.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist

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

class MsPropertyListMapTutorialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ActionListener {
        fun onTutorialShown()
        fun onTutorialHide()
    }

    lateinit var listener: ActionListener

    lateinit var binding: MsPropertyListMapTutorialViewBinding

    private val masterUpdateWrapper = MasterUpdateUtil.Wrapper()
    private val conditionTextWrapper = ConditionTextUtil.Wrapper()

    fun setDelayHide(paramDto: BuyListParamDto, flowData: BeaconFlowData, interval: Long) {
        // Uses a fixed error string when master data is unavailable; the replace below applies to
        // either branch.
        binding.conditionText.text = if (masterUpdateWrapper.isMasterAvailable(context)) {
            // The double-bang throws if no condition text is produced; the last flag is true only
            // when searchType is 24.
            conditionTextWrapper.createConditionText(
                context,
                paramDto.propertyListRequestDto,
                flowData.conditionLabel,
                false,
                paramDto.searchType == 24
            )!!
        } else {
            context.getString(R.string.msg_fragment_common_propertylist_condition_error)!!
        }.replace("新築マンション ", "")

        // Runs on the main looper whatever the calling thread; with interval 3000 the listener
        // hears onTutorialHide three seconds later.
        Handler(Looper.getMainLooper()).postDelayed({ listener.onTutorialHide() }, interval)
    }
}
