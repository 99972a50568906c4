/*
 * Handles taps on the environment screen, taking one branch per instance from the kind fixed at
 * construction. Kind 0 closes the activity. Any other value wraps the activity's current detail
 * response in a surrounding-map parameter and starts the surrounding-map activity with it.
 */
package draridor

import android.view.View

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsSurroundingMapParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.MsEnvironmentActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.MsSurroundingMapActivity

class EnvironmentClickListener(
    private val activity: MsEnvironmentActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                // 周辺地図画面へ遷移
                val msDetailResponseDto = activity.detailResponse
                val msSurroundingMapParamDto = MsSurroundingMapParamDto().apply {
                    this.msDetailResponseDto = msDetailResponseDto
                    this.center = 1
                }
                // The `!!` on the next line throws NullPointerException if the helper returns no
                // intent, so the map screen is not started in that case.
                val intent = IntentUtil.createParcelableIntent(activity, MsSurroundingMapActivity::class.java, msSurroundingMapParamDto)
                // The extra is written before startActivity, so the launched screen receives it
                // with the parameter.
                MsParam.putRnmExtra("403", intent!!)
                activity.startActivity(intent)
            }
        }
    }
}
