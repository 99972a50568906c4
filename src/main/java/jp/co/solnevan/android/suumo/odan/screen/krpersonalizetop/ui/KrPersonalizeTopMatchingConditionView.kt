/*
 * A frame view that inflates a condition layout through data binding and forwards taps to an
 * optional listener. setConditionText passes text straight to the binding. The click handler set
 * in init calls onConditionClickListener only if it has been set, so a tap with no listener does
 * nothing.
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
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMatchingConditionViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class KrPersonalizeTopMatchingConditionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The context must be a FragmentActivity or construction throws. The inflated layout is
     * attached to this view.
     */
    private val binding = (context as FragmentActivity).let { activity ->
        val bindingComponent = SuumoBindingComponent()
        DataBindingUtil.inflate<KrPersonalizeTopMatchingConditionViewBinding>(
            LayoutInflater.from(activity),
            R.layout.kr_personalize_top_matching_condition_view,
            this,
            true,
            bindingComponent
        )
    }

    var onConditionClickListener: OnConditionClickListener? = null

    fun setConditionText(text: String) {
        binding.setConditionText(text)
    }

    interface OnConditionClickListener {
        fun onConditionClick()
    }

    init {
        binding.setClickListener(View.OnClickListener {
            onConditionClickListener?.onConditionClick()
        })
    }

}
