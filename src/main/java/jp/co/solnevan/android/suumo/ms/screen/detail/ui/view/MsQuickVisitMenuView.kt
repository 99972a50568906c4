/*
 * Shows a list of MsEventDto entries as stacked rows, with the first three visible and the rest
 * behind an expand/collapse link. setup builds the rows through setItemsLayout, which tags each
 * row root with its index and resets expandedStates to one false per item. setup then shows the
 * link only for four or more items and sets the bottom spacing. toggleExpanded flips the expanded
 * flag, swaps the link's arrow and label, and shows or hides rows tagged 3 or above while
 * collapsing their bodies. It finds those rows through the index tags that setItemsLayout writes.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewBinding
import jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener

import melnetor.ChoiceClickListener

import calvizo.core.util.DisplayUtil

/**
 * クイック見学の見学で分かることビューです。
 */
class MsQuickVisitMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun toggleExpanded(view: MsQuickVisitMenuView) {
            view.expanded = view.expanded.not()

            // Rows tagged 3 or above are the ones this method toggles, matching the first three
            // rows that setItemsLayout leaves visible.
            val gonePosition = 3

            view.arrowImageView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (view.expanded) R.drawable.ic_ms_icon_normal_14px_arrow_up_blue
                    else R.drawable.ic_ms_icon_normal_14px_arrow_down_blue,
                    0
            )
            view.arrowImageView.text = view.context.getString(
                    if (view.expanded) {
                        R.string.label_fragment_buy_mspropertydetailfeature_quickvisitmenu_expand_close
                    } else {
                        R.string.label_fragment_buy_mspropertydetailfeature_quickvisitmenu_expand_see
                    }
            )
            // Only children that are LinearLayouts with an Int tag are touched, so rows without
            // the tag from setItemsLayout are never shown or hidden here.
            view.itemsLayout
                    .children
                    .filterIsInstance<LinearLayout>()
                    .forEach { linearLayout ->
                        val position = linearLayout.tag as? Int
                        position?.let {
                            if (it >= gonePosition) {
                                // Expanding and collapsing both reset these rows to closed: their
                                // expandedStates entry, their body visibility and their arrow
                                // icon. Rows 0 to 2 keep their state.
                                view.expandedStates[position] = false
                                linearLayout.visibility = if (view.expanded) View.VISIBLE else View.GONE
                                linearLayout.findViewById<LinearLayout>(R.id.body_layout)?.visibility = View.GONE
                                linearLayout.findViewById<ImageView>(R.id.expand_imageView)?.setImageResource(R.drawable.ms_icon_normal_14px_arrow_down_green)
                            }
                        }
                    }
        }
    }

    private val layoutInflater: LayoutInflater
    /**
     * These are resolved lazily from binding, which init assigns, so they are first read after
     * construction.
     */
    private val arrowImageView: TextView by lazy { binding.headerTextView }
    private val itemsLayout: LinearLayout by lazy { binding.itemsLayout }
    private val bottomSpaceView: Space by lazy { binding.bottomSpaceView }
    private val bindingComponent: SuumoBindingComponent
    private val binding: MsQuickVisitMenuViewBinding

    /**
     * Starts collapsed, matching the hidden rows from index 3 that setItemsLayout creates.
     */
    private var expanded: Boolean = false
    /**
     * Holds one entry per item, indexed by the row tag, and is replaced as a whole on each
     * setItemsLayout call.
     */
    var expandedStates = ArrayList<Boolean>()

    init {
        layoutInflater = LayoutInflater.from(context)
        bindingComponent = SuumoBindingComponent()

        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.ui_buy_msquickvisitmenuview,
                this,
                true,
                bindingComponent
        )
    }

    fun setup(items: List<MsEventDto>) {
        setItemsLayout(items)
        // 4件以上ある場合のみ開閉リンクを表示する
        arrowImageView.apply {
            visibility = if (items.size < 4) View.GONE else View.VISIBLE
            setOnClickListener(
                    ViewClickListener(
                            this@MsQuickVisitMenuView,
                            7
                    )
            )
        }
        // The bottom space is 9dp when the link is shown and 13dp when it is hidden.
        bottomSpaceView.setViewMargins(
                bottom = DisplayUtil.dpToPx(if (arrowImageView.visibility == View.VISIBLE) 9 else 13, context)
        )
    }

    private fun setItemsLayout(items: List<MsEventDto>) {
        expandedStates = ArrayList(List(items.size) { false })

        items.forEachIndexed { index, dto ->
            val binding = DataBindingUtil.inflate<MsQuickVisitMenuViewItemBinding>(
                    layoutInflater,
                    R.layout.ui_buy_msquickvisitmenuview_item,
                    itemsLayout,
                    false,
                    bindingComponent
            ).also {
                // A row has details when dialogCaption or dialogBody is non-empty; only then does
                // its body get a click listener and its expand icon show.
                val isDetailExist = !dto.dialogCaption.isNullOrEmpty() || !dto.dialogBody.isNullOrEmpty()
                it.bodyLayout.apply {
                    if (isDetailExist) {
                        setOnClickListener(ChoiceClickListener(this@MsQuickVisitMenuView, index, it, 2))
                    }
                }

                SuumoViewUtil.setTextOrDash(it.titleTextView, dto.title)
                // Without viewCaption the main text is hidden, so the title gets a 4dp bottom
                // margin instead.
                if (dto.viewCaption.isNullOrEmpty()) {
                    it.titleTextView.setViewMargins(bottom = DisplayUtil.dpToPx(4, context))
                }
                SuumoViewUtil.setTextOrHide(it.mainTextView, dto.viewCaption)

                it.expandImageView.visibility = if (isDetailExist) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                SuumoViewUtil.setTextOrHide(it.catchCopyTextView, dto.dialogCaption)
                // A caption with no body text gets a 13dp bottom margin, because the hidden time
                // text leaves no spacing below it.
                if (!dto.dialogCaption.isNullOrEmpty() && dto.dialogBody.isNullOrEmpty()) {
                    it.catchCopyTextView.setViewMargins(bottom = DisplayUtil.dpToPx(13, context))
                }
                SuumoViewUtil.setTextOrHide(it.timeTextView, dto.dialogBody)
                // The divider is dropped only under the last row when there are three or fewer
                // items; with four or more items the last row keeps it.
                it.borderView.visibility = if (index == items.size - 1 && items.size <= 3) View.GONE else View.VISIBLE
            }
            binding.root.apply {
                // toggleExpanded reads this index tag to decide which rows to show or hide.
                tag = index
                // Rows from index 3 start hidden, consistent with expanded starting as false.
                visibility = if (index < 3) View.VISIBLE else View.GONE
                itemsLayout.addView(this)
            }
        }
    }
}
