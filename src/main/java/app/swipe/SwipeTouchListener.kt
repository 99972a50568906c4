/*
 * Drives a card-swipe gesture. ACTION_DOWN records where the finger started. The first move past
 * the touch slop builds an animator that lifts and tilts the view, then pauses it, and later moves
 * set its progress to match the horizontal drag. On ACTION_UP the animator either resumes to
 * finish the swipe through SwipeEndListener or plays backwards. Animator, moving flag and
 * direction live in Ref holders shared with the creator, so they persist between events, and
 * onTouch always returns false so the touch is never consumed.
 */
package app.swipe

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import jp.co.solnevan.android.suumo.rent.screen.propertycards.ui.adapter.RentPropertyCardsAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertycards.ui.adapter.SwipeEndListener

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SwipeTouchListener(
    val sx: Ref.FloatRef,
    val px: Ref.FloatRef,
    val cx: Ref.FloatRef,
    val im: Ref.BooleanRef,
    val adapter: RentPropertyCardsAdapter,
    val animator: Ref.ObjectRef<Animator?>,
    val sl: Ref.BooleanRef,
    val pos: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                sx.element = e.rawX
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.rawX - sx.element
                px.element = cx.element
                cx.element = e.rawX
                // Once the drag has covered the touch slop, im stays true for the rest of the
                // gesture, so small jitter near the start never triggers the animation.
                im.element = im.element ||
                    (v != null && Math.abs(dx) >= ViewConfiguration.get(v.context).scaledTouchSlop)
                // Only one animator exists per gesture: it is built on the first move past the
                // slop and reused until ACTION_UP clears it.
                if (animator.element == null && im.element) {
                    // The direction is fixed here: a negative dx means a left swipe tilting to +20
                    // degrees, otherwise the tilt goes to -20.
                    sl.element = dx < 0
                    val getRotate = ObjectAnimator.ofPropertyValuesHolder(v!!,
                        PropertyValuesHolder.ofFloat("translationX", 0F, if (sl.element) -0F else 0F),
                        PropertyValuesHolder.ofFloat("translationY", 0F, -200F),
                        PropertyValuesHolder.ofFloat("rotation", 0F, if (sl.element) 20F else -20F)
                    ).apply {
                        duration = 500
                    }

                    animator.element = getRotate
                    getRotate.start()
                    // Starting and then pausing leaves the animator ready for setCurrentFraction
                    // below to scrub it by hand.
                    animator.element?.pause()
                }
                // Progress is the drag toward the chosen side divided by the view width, and a
                // drag back past the start clamps to 0. For example, on a left swipe with width
                // 1000, dx=-250 gives 0.25 and dx=+50 gives 0.
                val animationFraction =
                    if (sl.element) (abs(min(dx, 0F))) else max(dx, 0F)
                (animator.element as ObjectAnimator?)?.setCurrentFraction(animationFraction / v!!.width.toFloat())
            }

            MotionEvent.ACTION_UP -> {
                if (!im.element) return false
                // Compares only the last two move positions, so it tells which way the finger was
                // heading when it lifted.
                val wasLeft = px.element > cx.element
                // If the final motion matches the chosen side, the swipe completes and
                // SwipeEndListener acts on it; otherwise the card returns to its resting pose.
                if (sl.element == wasLeft) {
                    animator.element?.addListener(SwipeEndListener(sl, v, adapter, pos))
                    animator.element?.resume()
                } else {
                    (animator.element as ObjectAnimator?)?.reverse()
                }
                // Clearing both refs lets the next gesture build a fresh animator.
                animator.element = null
                im.element = false
            }
        }
        return false
    }
}
