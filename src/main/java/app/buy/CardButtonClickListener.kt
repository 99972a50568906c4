/*
 * Turns a button tap into one of four card-screen actions, chosen by the fixed type given at
 * construction. Each animated type builds the activity's stack animation, attaches a start and an
 * end listener and starts it at once; the other types hand off to the view model.
 */
package app.buy

import android.view.View
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SkipEndListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SkipStartListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SwipeEndListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SwipeStartListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto

/**
 * Button actions by type: 0 runs the left (skip) and 1 the right (swipe) stack animation, 2 closes, and
 * any other value opens confirmation with the BUTTON flow.
 */
class CardButtonClickListener(
    private val activity: RentInquiryCardsActivity,
    private val type: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored and only the type decides, so one instance can serve any number
     * of views.
     */
    override fun onClick(_v: View) {
        when (type) {
            0 -> {
                val animator = activity.buildStackAnimation(false)
                // Listeners are attached before start() so their start callbacks fire for this
                // run.
                animator.addListener(SkipStartListener(activity))
                animator.addListener(SkipEndListener(activity))
                animator.start()
            }
            1 -> {
                val animator = activity.buildStackAnimation(true)
                animator.addListener(SwipeStartListener(activity))
                animator.addListener(SwipeEndListener(activity))
                animator.start()
            }
            2 -> {
                activity.viewModel.onClose()
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here, with false as the second argument.
                activity.viewModel.navigateToConfirm(RentInquiryCardsConfirmParamDto.FlowType.BUTTON, false)
            }
        }
    }
}
