/*
 * A frame view that binds a condition Item into its layout and wires three tap targets. Each
 * target gets a KrPersonalizeTopConditionClickListener built with this view and its own number.
 * setNewArrivalText switches the condition label between hidden and a weekly new-arrival count.
 * Item defines value equality by hand, so rebinding with an equal item compares equal even when it
 * is a different object.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMatchingConditionViewXBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class KrPersonalizeTopMatchingConditionViewX(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Casting to FragmentActivity throws if the view is inflated with another context type.
     */
    private val binding = (context as FragmentActivity).let { activity ->
        val bindingComponent = SuumoBindingComponent()
        DataBindingUtil.inflate<KrPersonalizeTopMatchingConditionViewXBinding>(
            LayoutInflater.from(activity),
            R.layout.kr_personalize_top_matching_condition_view_x,
            this,
            true,
            bindingComponent
        )
    }

    var onConditionClickListener: OnConditionClickListener? = null

    fun setItem(item: Item) {
        binding.setItem(item)
    }

    /**
     * A zero or negative count hides the label and leaves its text unchanged. A positive
     * count shows it, so 3 gives "今週の新着 3件".
     */
    fun setNewArrivalText(newArrivalNum: Int) {
        binding.run {
            if (newArrivalNum <= 0) {
                conditionText.visibility = View.GONE
                // Because run is inline, this return leaves setNewArrivalText itself.
                return
            }
            conditionText.visibility = View.VISIBLE
            // Inside run this calls the binding's setter, not a method of the view.
            setConditionText("今週の新着 ${newArrivalNum}件")
        }
    }

    interface OnConditionClickListener {
        fun onConditionClick()
        fun onPreviousConditionClick()
        fun onSavedConditionClick()
    }

    init {
        // Numbers given here: previous condition 1, saved condition 2, matching condition 0.
        binding.setPreviousConditionListener(KrPersonalizeTopConditionClickListener(this, 1))
        binding.setSavedConditionListener(KrPersonalizeTopConditionClickListener(this, 2))
        binding.setMatchingConditionListener(KrPersonalizeTopConditionClickListener(this, 0))
    }

    // Equality, hash and text form follow the flag order, not the constructor order.
    class Item(
        val conditionText: String,
        val previousConditionExists: Boolean,
        val savedConditionExists: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (previousConditionExists != other.previousConditionExists) return false
            if (savedConditionExists != other.savedConditionExists) return false
            if (conditionText != other.conditionText) return false
            return true
        }

        override fun hashCode(): Int {
            // Fields are combined with multiplier 31 in the same order that equals checks them, so
            // equal items get equal hashes.
            var result = previousConditionExists.hashCode()
            result = result * 31 + savedConditionExists.hashCode()
            result = result * 31 + conditionText.hashCode()
            return result
        }

        override fun toString(): String =
            "Item(previousConditionExists=$previousConditionExists, savedConditionExists=$savedConditionExists, conditionText=$conditionText)"
    }
}
