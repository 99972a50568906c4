/*
 * Ends a fling by re-enabling touch and reading the direction the fling stored in the shared
 * BooleanRef. A skip is tracked and the view model advances; otherwise the inquiry for the top
 * card opens with a swipe-specific source tag.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.animation.Animator
import kotlin.jvm.internal.Ref

internal class SetItemsAnimationEndListener(
    private val activity: RentPropertyCardsActivity,
    private val skipped: Ref.BooleanRef
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.touchEnabled = true
        // The flung card is still cards[0], because a fling animates only that card and never
        // calls showNextCard.
        val viewModel = activity.viewModel

        // 現在表示しているカードのindex
        val index = activity.cards[0].second

        if (skipped.element) {
            // トラッキング
            viewModel.trackCardSkip(index)
            // 次カードへ
            viewModel.onCardAdvanced(index, false)
        } else {
            // 問い合わせへ
            viewModel.onInquiryTapped(index, "hankyo_launch_recommend_swipe")
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
