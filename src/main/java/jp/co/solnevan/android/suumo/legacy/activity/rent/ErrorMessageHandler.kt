/*
 * Shows an error message in the activity's message view and schedules a fade-out through
 * VisibilityAnimationController.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.View
import android.view.animation.AlphaAnimation
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController

/**
 * エラーメッセージを表示する
 */
class ErrorMessageHandler(private val activity: RentPropertyDetailActivity) : (CharSequence) -> Unit
{
    override fun invoke(message: CharSequence)
    {
        activity.binding.setMessage(message)
        activity.binding.messageView.run()
        {
            // Made visible first so the text shows before the delayed fade begins.
            visibility = View.VISIBLE
            // A 500 ms fade from fully opaque to fully transparent, started 5000 ms after the
            // call.
            AlphaAnimation(1f, 0f).also()
            {
                it.duration = 500
                VisibilityAnimationController(this, it).startDelayed(5000);
            }
        }
    }
}
