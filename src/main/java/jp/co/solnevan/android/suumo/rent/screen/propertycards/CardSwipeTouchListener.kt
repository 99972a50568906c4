/*
 * Turns horizontal drags on one card into a scrubbed swipe animation and treats drags shorter than
 * 30px as taps. ACTION_DOWN records the start point. ACTION_MOVE creates the animator once per
 * gesture and sets its play time from the drag distance. ACTION_UP then finishes or reverses the
 * animation, or, for a tap, opens that card's property detail. Gesture state lives in the fields
 * between events, and every branch returns false, so this listener never consumes an event.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import kotlin.math.abs

internal class CardSwipeTouchListener(
    private val activity: RentPropertyCardsActivity,
    private val position: Int)
    : View.OnTouchListener {

    private var downX: Float = 0.0f
    /**
     * prevX and lastX hold the last two raw X values seen in ACTION_MOVE; their order decides the
     * release direction in ACTION_UP.
     */
    private var prevX: Float = 0.0f
    private var lastX: Float = 0.0f
    private var isSwiping: Boolean = false
    private var animator: AnimatorSet? = null
    private var isSwipingToLeft: Boolean = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                downX = event.rawX

                return false
            }

            MotionEvent.ACTION_MOVE -> {

                val dx = event.rawX - downX
                prevX = lastX
                lastX = event.rawX

                // A gesture that never moved 30px counts as a tap on ACTION_UP; once past 30px it
                // stays a swipe.
                isSwiping = isSwiping || (abs(dx) >= 30.0f)

                if (animator == null && isSwiping) {

                    // Direction is fixed by the sign of dx when the 30px threshold is first
                    // crossed and stays fixed for the rest of the gesture.
                    isSwipingToLeft = (dx < 0.0f)

                    animator = activity.createSwipeAnimator(if (isSwipingToLeft) RentPropertyCardsActivity.TopCardAnimationType.SWIPE_LEFT else RentPropertyCardsActivity.TopCardAnimationType.SWIPE_RIGHT)
                    // Started and immediately paused so each move can scrub it through
                    // setCurrentPlayTime.
                    animator?.start()
                    animator?.pause()
                }

                // swipeDistance までスワイプした時を duration 500ms として
                // アニメーションの進捗を決定する
                val progress = (if (isSwipingToLeft) -Math.min(dx, 0.0f) else Math.max(dx, 0.0f)) / activity.swipeDistance.value.toFloat()

                // Example: a left swipe with dx = -150 and swipeDistance 300 gives progress 0.5
                // and a play time of 250ms; moving back past the start point clamps progress to 0.
                animator?.setCurrentPlayTime((500 * progress).toLong())

                return false
            }

            MotionEvent.ACTION_UP -> {

                // スワイプ中の場合は、アニメーションを終了する
                if (isSwiping) {
                    // Determine whether the swipe animation should be completed or reversed
                    // from the direction of the last movement only.
                    val velocity = prevX > lastX

                    // 最後の移動方向がスワイプ方向と同じなら完了し、逆なら戻す
                    if (isSwipingToLeft == velocity) {
                        // The start and end listeners are attached only when the swipe completes.
                        // Example: with isSwipingToLeft true, a last move to the left (prevX >
                        // lastX) completes the swipe, and a last move to the right reverses it.
                        // Equal prevX and lastX counts as rightward.
                        animator?.addListener(SwipeStartListener(activity))
                        animator?.addListener(SwipeEndListener(activity, isSwipingToLeft))
                        animator?.resume()
                    }
                    else {
                        animator?.reverse()
                    }

                    // Cleared so the next gesture builds a fresh animator and picks its direction
                    // again.
                    animator = null
                    isSwiping = false
                }
                else {
                    activity.touchEnabled = false

                    val vm = activity.viewModel
                    // A position with no item returns without sending a beacon or opening
                    // anything.
                    val item = vm.items.getOrNull(position) ?: return false

                    val flow = BeaconFlowData()
                    flow.searchType = vm.preferenceConfig.getString("prefecture_cd", "")

                    val data = BeaconData(RentPersonalizeTopAnalytics::class.java)
                    data.params.add(KissParam(item.bukkenCd, item.getKissCd()))
                    vm.analytics.bkRepository.send("TapLaunchRecommend", data)
                    // Marking the property seen stops trackCardSkip from sending a skip beacon for
                    // it later.
                    vm.seenBukkenCds.add(item.bukkenCd)

                    val param = RentDetailParamDto(
                        propertyCd = item.bukkenCd,
                        recommendRuleId = vm.paramDto.ruleId,
                    )
                    vm.detailEvent.value = Event(TransitionData(paramDto = param, flow = flow))
                }

                return false
            }
        }

        return false
    }
}
