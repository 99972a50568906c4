/*
 * Builds a row of toggle-button tabs from ViewData and keeps one tab selected at a time. setUp
 * inflates one tab item per TabItemData, stores its binding in tabItemBindings and places it in a
 * GridLayout cell. The first tab starts out checked. When a tab becomes checked, its listener
 * walks tabItemBindings to restyle every tab, then reports the tab's index to
 * OnTabSelectedListener.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import bindings.KrPropertyDetailDecorationTabViewBinding
import bindings.KrPropertyDetailTabItemBinding
import jp.co.solnevan.android.suumo.R

/**
 * 外観・内観の画像切替タブView.
 */
class KrPropertyDetailDecorationTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding = DataBindingUtil.inflate<KrPropertyDetailDecorationTabViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview,
        this,
        true
    )

    /**
     * Tab bindings in the order they were inflated, so a binding's position in this list matches
     * its tab index; the checked-change listeners read it to restyle sibling tabs.
     */
    private val tabItemBindings = arrayListOf<KrPropertyDetailTabItemBinding>()

    data class TabItemData(
        val label: String?,
        @DrawableRes val backgroundResource: Int,
    )

    data class ViewData(
        val tabs: List<TabItemData>,
    )

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }

    fun setUp(viewData: ViewData, actionListener: OnTabSelectedListener) {
        // Picks the number of grid columns: exactly four tabs give a 2x2 grid, and any other count
        // uses three columns (for example, five tabs fill three cells in row 0 and two in row 1).
        val spanCount = when (viewData.tabs.size) {
            4 -> 2
            else -> 3
        }
        viewData.tabs.forEachIndexed { index, item ->
            val tabItemBinding = DataBindingUtil.inflate<KrPropertyDetailTabItemBinding>(
                LayoutInflater.from(context),
                R.layout.ui_krpropertydetaildecorationtabview_tab_item,
                this,
                false
            )
            tabItemBindings.add(tabItemBinding)

            // 先頭のタブを選択状態にする
            if (index == 0) {
                // The preselected tab is bold and cannot be clicked or focused, so tapping it
                // again cannot uncheck it and leave no tab selected.
                tabItemBinding.tabToggleButton.run {
                    setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    isClickable = false
                    isFocusable = false
                    isChecked = true
                }
            }

            tabItemBinding.setTabItemData(item)
            // 未選択時と選択時のCheckedChangeListenerをセットする
            tabItemBinding.tabToggleButton.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    // 選択されたタブ以外を未選択状態にする
                    tabItemBindings.forEachIndexed { otherIndex, otherBinding ->
                        otherBinding.tabToggleButton.run {
                            // Only the tab at the captured index stays checked, bold and
                            // unclickable. Unchecking the other tabs fires their listeners with
                            // checked false, and those calls do nothing.
                            val selected = otherIndex == index
                            setTypeface(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL)
                            isClickable = !selected
                            isFocusable = !selected
                            isChecked = selected
                        }
                    }
                    actionListener.onTabSelected(index)
                }
            }

            // A width of 0 combined with a weight of 1f in the column spec makes the columns share
            // the container width equally; for example, index 4 with spanCount 3 lands in row 1,
            // column 1.
            tabItemBinding.root.layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                rowSpec = GridLayout.spec(index / spanCount, 1f)
                columnSpec = GridLayout.spec(index % spanCount, 1f)
            }
            binding.tabContainer.addView(tabItemBinding.root)
        }
    }

    companion object

}
