package jp.co.solnevan.android.suumo.ms.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsFlowPictsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsFlowPictsViewBindingImpl

/**
 * Picts chips laid out by a ConstraintLayout Flow. The adapter adds the chip and divider views to
 * binding.rootLayout and references them from binding.flowView; updateLayout then keeps only the
 * first maxLines rows.
 */
class MsFlowPictsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    val binding: MsFlowPictsViewBinding

    /** Divider height in pixels. */
    var lineHeight: Int = 0

    /** Rows kept by updateLayout. */
    var maxLines: Int = Int.MAX_VALUE

    /** Chip text size in pixels. */
    var textSize: Float = 0f

    /** Chip view id to its pict text, filled by the adapter. */
    val idToText: MutableMap<Int, String> = LinkedHashMap()

    var picts: List<String> = emptyList()

    /** Picts shown after the last updateLayout, in display order. */
    var visiblePicts: List<String> = emptyList()
        private set

    /** Width available to the chips; 0 until the view is laid out. */
    val flowWidth: Int
        get() = binding.rootLayout.width

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MsFlowPictsView).apply {
            lineHeight = getDimensionPixelSize(R.styleable.MsFlowPictsView_lineHeight, 0)
            maxLines = getInt(R.styleable.MsFlowPictsView_maxLines, Int.MAX_VALUE)
            textSize = getDimension(R.styleable.MsFlowPictsView_textSize, 0f)
            recycle()
        }
        val rootLayout = ConstraintLayout(context)
        val flow = Flow(context).apply {
            id = R.id.flow
            setWrapMode(Flow.WRAP_CHAIN)
            setHorizontalStyle(Flow.CHAIN_PACKED)
            setHorizontalBias(0f)
            setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
        }
        rootLayout.addView(flow, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        addView(rootLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding = MsFlowPictsViewBindingImpl(DataBindingUtil.getDefaultComponent(), rootLayout, flow, rootLayout)
    }

    companion object {
        /**
         * Hides every chip below the first maxLines rows, together with a divider that would end a
         * row, and records the texts of the chips that stay visible.
         */
        @JvmStatic
        fun updateLayout(view: MsFlowPictsView) {
            val rootLayout = view.binding.rootLayout
            val referenced = view.binding.flowView.referencedIds.toList().mapNotNull { rootLayout.findViewById<View>(it) }
            // Rows are told apart by their top edge, top to bottom.
            val rows = referenced.filter { it.visibility != View.GONE }.groupBy { it.top }.toSortedMap()
            val kept = rows.values.take(view.maxLines).flatten().toMutableList()
            // A divider left at the end of the last kept row has no chip after it.
            while (kept.isNotEmpty() && kept.last().tag == "DIVIDER") {
                kept.removeAt(kept.size - 1)
            }
            referenced.forEach { it.visibility = if (kept.contains(it)) View.VISIBLE else View.GONE }
            view.visiblePicts = kept.mapNotNull { view.idToText[it.id] }
        }
    }
}
