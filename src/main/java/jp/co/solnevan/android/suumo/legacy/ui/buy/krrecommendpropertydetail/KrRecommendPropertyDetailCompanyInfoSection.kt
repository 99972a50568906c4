/*
 * Collapsible section: setUp binds text rows and wires two click handlers that both call
 * toggleExpanded. The label's current maxLines is the only expansion state. toggleExpanded reads
 * it and changes the label, the layout orientation, the arrow icon and the layout's clickability
 * together, then reports an expansion to the ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import java.util.ArrayList
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCompanyInfoSectionBinding

class KrRecommendPropertyDetailCompanyInfoSection : LinearLayout {

    /**
     * Called only when the section expands, never on collapse.
     */
    interface ActionListener {
        fun onToggled()
    }

    @VisibleForTesting
    val binding: KrRecommendPropertyDetailCompanyInfoSectionBinding =
        KrRecommendPropertyDetailCompanyInfoSectionBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        orientation = VERTICAL
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun setUp(viewData: ViewData, actionListener: ActionListener) {

        binding.data = viewData
        binding.layoutClickListener = View.OnClickListener {
            toggleExpanded(actionListener)
        }
        binding.imageButtonClickListener = View.OnClickListener {
            toggleExpanded(actionListener)
        }
    }

    fun toggleExpanded(actionListener: ActionListener) {
        with(binding) {
            // Exactly 3 means collapsed; any other value, including whatever the layout starts
            // with, is treated as expanded and leads to the collapse branch.
            when (labelView.maxLines) {
                3 -> {
                    labelView.maxLines = Int.MAX_VALUE
                    layout.orientation = VERTICAL
                    // Full width with no weight, so the label sits above the button in the
                    // vertical layout.
                    labelView.layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0f
                    )
                    button.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_up_blue)
                    // While expanded, the layout itself takes no clicks.
                    layout.isClickable = false
                    actionListener.onToggled()
                }

                else -> {
                    labelView.maxLines = 3
                    // Width 0 with weight 1 lets the label fill the space left beside the button
                    // in the horizontal layout.
                    labelView.layoutParams = LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    )
                    layout.orientation = HORIZONTAL
                    button.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_down_blue)
                    layout.isClickable = true
                }
            }
        }
    }

    data class ViewData(val rows: ArrayList<KrRecommendPropertyDetailInfoTable.TextRow>,
    )
}
