/*
 * Builds a card from the matching-condition complete layout through data binding. Its button gets
 * a click listener built with the card's index, and its header gets a fade-out. When the fade
 * ends, CompleteCloseAnimatorListener calls onClosed on the ActionListener with the same index, so
 * the owner learns which card was dismissed. The constructor's context must be a FragmentActivity,
 * or the cast in the binding initializer throws.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionCompleteBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class BuyPropertyListMatchingConditionCompleteView(context: Context, @JvmField val listener: ActionListener?, index: Int)
    : FrameLayout(context, null) {

    val dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    @VisibleForTesting
    val binding: BuyPropertyListMatchingConditionCompleteBinding =
            DataBindingUtil.inflate<BuyPropertyListMatchingConditionCompleteBinding>(LayoutInflater.from((context as FragmentActivity)),
                    R.layout.buy_property_list_matching_condition_complete,
                    this,
                    true,
                    dataBindingComponent)
                    .apply {
                        setButtonListener(MatchingConditionCompleteClickListener(this@BuyPropertyListMatchingConditionCompleteView, index, 0))
                        // fades the view out and reports the close when the animation ends
                        setHeaderListener(View.OnClickListener {
                            // Each header click starts a fresh animation on the view's shared
                            // ViewPropertyAnimator, which begins on its own without start(). Alpha
                            // stays at 0 afterwards, so the card keeps its place but stays
                            // transparent until the owner removes or resets it.
                            this@BuyPropertyListMatchingConditionCompleteView.animate()
                                    .alpha(0f)
                                    .setListener(CompleteCloseAnimatorListener(this@BuyPropertyListMatchingConditionCompleteView, index))
                        })
                    }

    init {
        // This class never makes the card visible, so its owner must do so. INVISIBLE, unlike
        // GONE, keeps the card's layout space reserved while hidden.
        visibility = View.INVISIBLE
    }

    interface ActionListener {
        fun onCompleteButtonClick(index: Int?)
        fun onClosed(index: Int)
    }
}
