package app.buy

import android.view.View
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ReverseAnimationEndListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ReverseAnimationStartListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.StackAnimationEndListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.StackAnimationStartListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto

/**
 * Button actions by type: 0 and 1 run the stack animation in opposite directions, 2 closes, and
 * any other value opens confirmation with the BUTTON flow.
 */
class CardButtonClickListener(
    private val activity: RentInquiryCardsActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(_v: View) {
        when (type) {
            0 -> {
                val animator = activity.buildStackAnimation(false)
                // Listeners are attached before start so the start callback is not missed.
                animator.addListener(StackAnimationStartListener(activity))
                animator.addListener(StackAnimationEndListener(activity))
                animator.start()
            }
            1 -> {
                val animator = activity.buildStackAnimation(true)
                animator.addListener(ReverseAnimationStartListener(activity))
                animator.addListener(ReverseAnimationEndListener(activity))
                animator.start()
            }
            2 -> {
                activity.viewModel.onClose()
            }
            else -> {
                activity.viewModel.navigateToConfirm(RentInquiryCardsConfirmParamDto.FlowType.BUTTON)
            }
        }
    }
}
