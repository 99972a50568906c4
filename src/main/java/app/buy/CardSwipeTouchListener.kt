/*
 * Drives the drag-to-swipe gesture on one card, and on a plain tap opens that card's detail.
 * ACTION_DOWN records the anchor X. ACTION_MOVE, once the drag passes 30 px, builds a paused stack
 * animation and scrubs it by drag distance. ACTION_UP resumes the animation, reverses it, or, when
 * no swipe happened, logs a beacon and posts the detail event. The gesture state lives in
 * caller-supplied Ref holders so it survives between events.
 */
package app.buy

import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SubmitEndListener
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.SubmitStartListener
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Each card gets its own holders from RentInquiryCardsCallback, and swipeLeft stays fixed from the
 * first 30 px crossing until release.
 */
class CardSwipeTouchListener(
    startX: Ref.FloatRef,
    previousX: Ref.FloatRef,
    currentX: Ref.FloatRef,
    isSwiping: Ref.BooleanRef,
    notifyX: Ref.ObjectRef<AnimatorSet?>,
    swipeLeft: Ref.BooleanRef,
    private val activity: RentInquiryCardsActivity
) : View.OnTouchListener {

    private val startX = startX
    private val previousX = previousX
    private val currentX = currentX
    private val isSwiping = isSwiping
    private val animator = notifyX
    private val swipeLeft = swipeLeft
    /**
     * Every branch returns false, so View.onTouchEvent still runs. Whether later events of the
     * gesture arrive then depends on the view taking ACTION_DOWN, which RentInquiryCardsCallback
     * allows by making only the front card clickable.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean { return when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            startX.element = event.rawX
            false
        }
        MotionEvent.ACTION_MOVE -> {
            val deltaX = event.rawX - startX.element
            previousX.element = currentX.element
            currentX.element = event.rawX

            // スワイプ検出
            val isSwiping = abs(deltaX) >= 30f
            // Once any move passes the threshold, the gesture stays a swipe even if the finger
            // drifts back, until ACTION_UP clears it.
            this.isSwiping.element = this.isSwiping.element || isSwiping

            // アニメーションセットを一度だけ生成する
            if (animator.element == null && isSwiping) {
                // The sign of deltaX at this first crossing locks the direction, e.g. deltaX -32
                // locks a left swipe.
                val left = deltaX < 0
                swipeLeft.element = left

                animator.element = activity.buildStackAnimation(left).apply {
                    start() // 開始してすぐに一時停止する
                }.also {
                    it?.pause()
                }

            }

            // アイテムを移動させる(アニメーション)
            val movePercent = (if (swipeLeft.element) {
                // Movement against the locked direction counts as 0, so the card rests at its
                // start. There is no upper clamp: with swipeDistance 300, a 450 px drag gives 1.5.
                abs(min(deltaX, 0f))
            } else {
                max(deltaX, 0f)
            }) / activity.swipeDistance

            // アニメーションの進行度を変更
            animator.element?.let {
                val duration = 500L
                // The fraction maps onto a 500 ms timeline, e.g. 0.4 seeks the paused set to 200
                // ms.
                it.currentPlayTime = (duration * movePercent).toLong()
            }
            false
        }
        MotionEvent.ACTION_UP -> {
            if (isSwiping.element) {
                // This is true when the final move went left, and an unchanged X counts as
                // rightward. For example, with swipeLeft true, a last move from 210 to 190
                // completes the swipe, while one from 190 to 210 reverses it.
                val success = previousX.element > currentX.element
                // アニメーションの再開（最後の移動方向がスワイプ方向と一致するかで継続か逆再生かを分けている）
                if (swipeLeft.element == success) {
                    animator.element?.let { animator ->
                        // buildStackAnimation(left) is the keep animation for a left drag and the
                        // skip animation otherwise (as CardButtonClickListener types 1 and 0).
                        animator.addListener(SubmitStartListener(activity))
                        animator.addListener(SubmitEndListener(activity, !swipeLeft.element))
                        animator.resume()
                    }
                } else {
                    animator.element?.reverse()
                }

                // リセット
                animator.element = null
                isSwiping.element = false
                return false
            }

            // Only a tap reaches this point. Touch is disabled before the lookup, even when no
            // property exists at currentIndex.
            activity.touchEnabled = false

            // ClickListner用カード詳細画面遷移処理
            activity.viewModel.let {
                it.properties.getOrNull(it.currentIndex)?.let { property ->
                    BkRepository.trackEventBeacon(
                        it.analytics.bkRepository,
                        "RecommendModalClick",
                        it.analytics.createBeaconData().apply {
                            params.add(KissParam(property.bukkenCd, property.kissCd))
                            params.add(Param("recinfo", property.source.value))
                            if (!property.source.isPickup()) {
                                // recid is sent only for non-pickup sources.
                                params.add(Param("recid", property.ruleId))
                            }
                            params.add(Param("type", "swipe"))
                        }
                    )
                    it.detailEvent.setValue(
                        Event(
                            RentRecommendDetailParamDto(
                                property.bukkenCd,
                                false,
                                RentRecommendDetailParamDto.From.INQUIRY_CARDS,
                            )
                        )
                    )
                }
            }
            false
        }
        else -> false
    }
    }
}
