/*
 * Inflates its layout through data binding into this LinearLayout and loads a show and a hide
 * translate animation once, at construction. Each animation gets its own listener. The show
 * listener keeps animating true while the show animation runs. The hide listener only sets the
 * view to GONE once the hide animation has finished.
 */
package jp.co.solnevan.android.suumo.rent.screen.calsadex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexPropertyViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 表示/非表示アニメーションを持つ物件表示用のViewクラスです。
 */
@OpenForTesting
class CalsaDexPropertyView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : LinearLayout(context, attrs) {

        private val binding: CalsaDexPropertyViewBinding

        private val showAnimation: Animation
        private val hideAnimation: Animation

        // View自体の表示/非表示状態
        var visible = true

        // アニメーション中かどうかのフラグ
        private var animating = false

        init {
            // attachToRoot is true, so the inflated content is already a child of this view when
            // init ends.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ui_rent_rentshopdetailpropertyview,
                this,
                true,
                SuumoBindingComponent()
            )

            // Loaded and given its listener once, so every later start reuses the same Animation
            // object.
            showAnimation =
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.ui_rent_rentshopdetailpropertyview_show_translate
                ).apply {
                    setAnimationListener(
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                                // animating is true only between the start and end of the show
                                // animation. The hide animation never changes it.
                                animating = true
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                animating = false
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        }
                    )
                }

            hideAnimation =
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.ui_rent_rentshopdetailpropertyview_hide_translate
                ).apply {
                    setAnimationListener(
                        object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {
                            }

                            override fun onAnimationEnd(animation: Animation) {
                                // The view drops out of layout only after the slide finishes, so
                                // it stays visible while it moves out.
                                visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }
                        }
                    )
                }
        }
    }
