/*
 * Builds a grid of toggle-button tabs from ViewData and reports tab selection through an
 * ActionListener. For each tab, setUp inflates an item binding, records it in tabItemBindings,
 * binds the tab's data, attaches a CheckedChangeDispatcher that carries the tab's list index, and
 * places the item in the grid by row and column. The tab at defaultIndex starts checked, bold and
 * not clickable or focusable. The number of tabs decides the column count.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout

import app.listeners.CheckedChangeDispatcher

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabItemBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabViewBinding

/**
 * 詳細画面、内装イメージ（外観・内観）のタブ部分のViewGroup
 * タブはGridレイアウトで並べる
 */
class KrPropertyDetailDecorationTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: KrPropertyDetailDecorationTabViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview,
        this,
        true,
        DataBindingUtil.getDefaultComponent()
    )

    /**
     * Item bindings in tab order, so a binding's position equals its tab index. setUp only
     * appends, so calling it again adds entries after the existing ones.
     */
    val tabItemBindings = ArrayList<KrPropertyDetailDecorationTabItemBinding>()

    companion object {
        // Index of the tab that starts checked; the section view shows the image at its own
        // defaultIndex, and both are 0, so they must stay equal for the first image to match the
        // checked tab.
        const val defaultIndex = 0
    }

    fun setUp(viewData: ViewData, clickListener: ActionListener) {
        // タブが4つなら2列、それ以外は3列
        val columnCount = when (viewData.tabs.count()) {
            4 -> 2
            else -> 3
        }

        // withIndex supplies the position that feeds the default-tab check, the dispatcher index
        // and the grid cell.
        viewData.tabs.withIndex().forEach {
            val data = it.value
            val itemBinding: KrPropertyDetailDecorationTabItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ui_krpropertydetaildecorationtabview_tab_item,
                this,
                false,
                DataBindingUtil.getDefaultComponent()
            )

            tabItemBindings.add(itemBinding)

            // Only the first tab gets this treatment; the other tabs keep their inflated state.
            val isDefaultTab = it.index == defaultIndex
            if (isDefaultTab) {
                itemBinding.toggleButton.apply {
                    setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    // Not functional
                    isClickable = false
                    isFocusable = false
                    isChecked = true
                }
            }
            itemBinding.tabItemData = data
            // View側のタップ処理ではなくToggleButtonのOnCheckedChangeListenerを使う
            itemBinding.toggleButton.setOnCheckedChangeListener(
                CheckedChangeDispatcher(clickListener, it.index, this, 1)
            )
            // Position and size of each tab in the grid
            binding.containerGridLayout.addView(
                itemBinding.root.apply {
                    // Row-major placement: with 4 tabs and 2 columns, index 3 lands at row 1,
                    // column 1; with 5 tabs and 3 columns, index 4 lands at row 1, column 1.
                    val currentRow = it.index / columnCount
                    val currentColumn = it.index % columnCount
                    layoutParams = GridLayout.LayoutParams().apply {
                        // Width 0 combined with the 1f column weight makes the columns share the
                        // grid width equally instead of sizing to their content.
                        width = 0
                        rowSpec = GridLayout.spec(currentRow, 1f)
                        columnSpec = GridLayout.spec(currentColumn, 1f)
                    }
                }
            )
        }
    }

    data class ViewData(
        val tabs: List<TabItemData>
    )

    /**
     * One tab's label, which may be null, and a background resource id.
     */
    data class TabItemData(
        val label: String?,
        val backgroundResource: Int
    )

    /**
     * Receives the position in the tabs list, which callers use to look up parallel data lists.
     */
    interface ActionListener {
        // indexはlistの中のindexに依存
        fun onTabSelected(index: Int)
    }
}
