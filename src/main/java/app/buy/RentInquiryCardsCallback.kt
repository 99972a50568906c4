/*
 * Handles the card screen's callbacks, choosing the behaviour by the type fixed at construction.
 * The types remove the swiped front card, open the detail or confirmation screen for a result,
 * show the prevention dialog, finish, update the remaining count and action button, close on back
 * press, or, by default, rebuild the whole card stack. Each branch first casts the untyped value
 * to the type it expects, so a mismatched value throws ClassCastException before any work is done.
 * The rebuild gives every card its own CardSwipeTouchListener and state holders.
 */
package app.buy

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryCardsCardBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsItemVariable
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog.RentInquiryCardsPreventionDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data.RentInquiryCardsConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import kotlin.jvm.internal.Ref

class RentInquiryCardsCallback(
    private val activity: RentInquiryCardsActivity,
    private val type: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as Unit

                // The front card is index 0 in both cardViews and cardContainer, so both drop it
                // together. The next card is then made clickable so it can take the next gesture.
                activity.cardViews.removeAt(0)
                activity.binding.cardContainer.removeViewAt(0)
                activity.cardViews.firstOrNull()?.let {
                    it.first?.isClickable = true
                }
                activity.updateRemainingCount()
            }
            1 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as RentRecommendDetailParamDto

                // Request code 11 here and 10 below keep the detail and confirmation results
                // apart.
                activity.startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        activity,
                        RentRecommendDetailActivity::class.java,
                        value,
                    ),
                    11,
                )
            }
            2 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as RentInquiryCardsConfirmParamDto

                activity.startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        activity,
                        RentInquiryCardsConfirmActivity::class.java,
                        value,
                    ),
                    10,
                )
            }
            3 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as kotlin.Int

                DialogUtil.showDialogWithTarget(
                    activity.supportFragmentManager,
                    RentInquiryCardsPreventionDialogFragment().apply {
                        arguments = Bundle().apply {
                            // The count reaches the dialog only through its arguments Bundle,
                            // under interest_count.
                            putInt("interest_count", value)
                        }
                    },
                    "rent_inquirycards_prevention",
                    null,
                )
            }
            4 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as Unit

                activity.finish()
            }
            5 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as kotlin.Int

                // For example, 0 shows the empty state and disables the button in gray. A value of
                // 3 hides the empty state, shows "3" and enables the button in green.
                val empty = value <= 0
                activity.binding.setVisible(empty)
                activity.binding.setMessageText(value.toString())

                activity.binding.actionButton.isEnabled = !empty
                activity.binding.actionButton.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (!empty) R.color.gl_green7 else R.color.gl_gray5,
                    ),
                )
            }
            6 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as OnBackPressedCallback

                // The callback object itself is unused, and back press goes through the same
                // onClose as the close button.
                activity.viewModel.onClose()
            }
            7 -> {
                @Suppress("UNUSED_VARIABLE") val nothing = value as Unit

                // This is the same as type 4: both only finish the activity.
                activity.finish()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val properties = value as List<RentInquiryCardsItemVariable>

                // カードViewの生成
                activity.binding.cardContainer.removeAllViews()
                // Existing cards are discarded first. Each card is then inflated straight into
                // cardContainer in list order, so child i holds properties[i].
                properties.forEachIndexed { index, property ->
                    val binding = DataBindingUtil.inflate<RentInquiryCardsCardBinding>(
                        LayoutInflater.from(activity),
                        R.layout.activity_rentinquirycards_card,
                        activity.binding.cardContainer,
                        true,
                        SuumoBindingComponent()
                    )
                    binding.item = property
                    val view = binding.root
                    // The pair keeps the original list index. After type 0 removals, second no
                    // longer equals the entry's position in cardViews.
                    activity.cardViews.add(view to index)
                    // This is posted so it runs after the current UI pass. A duration of 0 makes
                    // createCardAnimator snap the card straight to its stack position.
                    view.post {
                        // 先頭のカードのみタッチを受け付ける
                        view.isClickable = index == 0
                        // The card takes its place in the stack, as the stack animation gives it after
                        // each swipe: the higher the card, the higher its Z, so child 0 is drawn on top.
                        activity.createCardAnimator(index, view).setDuration(0L).start()
                    }

                    // スワイプ
                    val startX = Ref.FloatRef()
                    // Fresh holders per card mean a drag on one card never sees another card's
                    // gesture state.
                    val previousX = Ref.FloatRef()
                    val currentX = Ref.FloatRef()
                    val isSwiping = Ref.BooleanRef()
                    val notifyX = Ref.ObjectRef<AnimatorSet?>()
                    val swipeLeft = Ref.BooleanRef()
                    view.setOnTouchListener(
                        CardSwipeTouchListener(
                            startX,
                            previousX,
                            currentX,
                            isSwiping,
                            notifyX,
                            swipeLeft,
                            activity
                        )
                    )
                }
                // The count is refreshed once, after all cards are added.
                activity.updateRemainingCount()
            }
        }
    }
}
