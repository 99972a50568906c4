/*
 * Shows a data-bound container and, on each setItems call, inflates one row per Charm into the
 * container's itemsLayout. Each row keeps its Charm as the view tag. Every row sends its clicks to
 * one shared OnCharmClickListener. The listener is read only when a click happens, so it can be
 * set before or after setItems. setItems appends rows and does not remove rows added by earlier
 * calls.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsCharmsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsCharmsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsCharmsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val inflater: LayoutInflater
    private val bindingComponent: SuumoBindingComponent
    val binding: MsCharmsViewBinding
    private var charmClickListener: OnCharmClickListener? = null

    init {
        inflater = LayoutInflater.from(context)
        bindingComponent = SuumoBindingComponent()
        // attachToRoot is true, so the inflated layout becomes this view's child and
        // binding.itemsLayout is ready before setItems runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_mscharmsview, this, true, bindingComponent)
    }

    fun setItems(items: List<Charm>) {
        for (charm in items) {
            // attachToParent is false, so the row gets its layout params from itemsLayout but is
            // added only by the explicit addView below.
            val binding: MsCharmsViewItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.ui_buy_mscharmsview_item,
                this@MsCharmsView.binding.itemsLayout,
                false,
                bindingComponent
            )
            binding.root.tag = charm
            // The lambda reads charmClickListener at click time, so a listener set after the rows
            // exist still receives clicks; while it is null, clicks do nothing.
            binding.clickListener = View.OnClickListener { charmClickListener?.onCharmClick() }
            SuumoViewUtil.setImageUrl(binding.thumbnail, null)
            binding.charmText.text = toDisplayText(null)
            binding.charmText.maxLines = 4
            binding.charmText.setLineSpacing(0.0f, 1.3f)
            binding.divider.visibility = View.GONE
            this@MsCharmsView.binding.itemsLayout.addView(binding.root)
        }
    }

    fun setOnCharmClickListener(listener: OnCharmClickListener) {
        charmClickListener = listener
    }

    interface OnCharmClickListener {
        fun onCharmClick()
    }

    class Charm

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
