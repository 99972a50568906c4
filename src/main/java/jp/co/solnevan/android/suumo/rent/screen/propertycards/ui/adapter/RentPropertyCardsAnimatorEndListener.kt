/*
 * Runs when a card animation ends: hides the view if the shared flag is set, then passes the same
 * flag to RentPropertyCardsAdapter.notifyAnimationEnd.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards.ui.adapter

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * アニメーション終了時のリスナー
 */
internal class RentPropertyCardsAnimatorEndListener(private val flag: Ref.BooleanRef,
                                               private val view: View,
                                               private val adapter: RentPropertyCardsAdapter,
                                               position: Int) : Animator.AnimatorListener {
    // フラグが立っていれば View を非表示にし、その後フラグの値をアダプターへ通知する
    override fun onAnimationEnd(animation: Animator) {
        // The flag is a shared reference read only at end time, so whatever its owner set during
        // the animation decides both the visibility and the value sent to the adapter.
        if (flag.element) {
            view.visibility = View.INVISIBLE
        }
        adapter.notifyAnimationEnd(flag.element)
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
}
