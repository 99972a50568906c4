/*
 * Supplies a value on demand for the trace list screen, chosen by the action code fixed at
 * construction: 0 loads the footer show-translate animation, 1 loads the hide-translate animation,
 * and any other code posts the view model's request DTO and returns Unit.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.view.animation.AnimationUtils
import jp.co.solnevan.android.suumo.R

class RentTraceListAnimationFactory(val activity: RentTraceListActivity, val action: Int): () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> AnimationUtils.loadAnimation(activity, R.anim.common_property_list_footer_show_translate)
            1 -> AnimationUtils.loadAnimation(activity, R.anim.common_property_list_footer_hide_translate)
            else -> {
                activity.viewModel.postRequestDto()
                Unit
            }
        }
    }
}
