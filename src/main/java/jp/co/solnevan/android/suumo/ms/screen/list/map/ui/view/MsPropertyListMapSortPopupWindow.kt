/*
 * Shows the sort options as a popup whose list puts two options side by side on each row. setUp()
 * splits the ordered key/label map by position, so entries at even indexes go on the left and odd
 * ones on the right, and the adapter draws one row per left entry. The entry whose key matches the
 * selected sort gets the active radio icon and an activated card. Each cell gets a click listener
 * that carries the popup, the key/label pair and a side index (0 left, 1 right). The popup is
 * sized from a dimension resource and closes on outside touches.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapSortController
import calvizo.core.util.DisplayUtil

class MsPropertyListMapSortPopupWindow(private val context: Context) : PopupWindow(context) {

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Inflated with no parent and not attached; setUp() turns it into the popup's contentView.
     */
    val binding = DataBindingUtil.inflate<MsPropertyListMapSortPopupWindowBinding>(LayoutInflater.from(context), R.layout.ui_mspropertylistmap_sortpopupwindow, null, false, bindingComponent)

    /**
     * Exposed as a plain field for Java callers; setUp() fills it from the listener argument.
     */
    @JvmField
    var controller: MsPropertyListMapSortController? = null

    /**
     * Holds a sort key, not a label; the cells compare each pair's first element against it.
     */
    private var selectedSort: String? = null

    fun setUp(sortKeyValue: LinkedHashMap<String, String>, selectedSort: String, listener: MsPropertyListMapSortController) {
        this.selectedSort = selectedSort
        this.controller = listener
        val recyclerView = binding.popupRecyclerView
        val leftItems = ArrayList<Pair<String, String>>()
        val rightItems = ArrayList<Pair<String, String>>()
        // Example: entries A, B, C, D, E give left = [A, C, E] and right = [B, D], so the rows are
        // A|B, C|D and E alone. Map order, kept by LinkedHashMap, decides which column each entry
        // lands in.
        sortKeyValue.entries.map { arrayOf(it.key, it.value) }.forEachIndexed { index, itemArray ->
            val item = Pair(itemArray[0], itemArray[1])
            if (index % 2 == 0) {
                leftItems.add(item)
            } else {
                rightItems.add(item)
            }
        }
        val adapter = MsPropertyListMapSortPopupWindowAdapter(leftItems, rightItems, bindingComponent)
        recyclerView.adapter = adapter
        contentView = binding.root
        // A transparent background leaves all visible drawing to the inflated layout.
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent, null))
        // Width comes from a fixed dimension, while height wraps however many rows the adapter
        // produces.
        width = context.resources.getDimensionPixelSize(R.dimen.mspropertylistmap_sortpopupwindow_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // ポップアップ内以外をタッチしたら、ポップアップを閉じるようにする(画面内でフォーカスを得る)
        isOutsideTouchable = true
        isFocusable = true
    }

    inner class MsPropertyListMapSortPopupWindowAdapter(private val leftItems: ArrayList<Pair<String, String>>,
                                                        private val rightItems: ArrayList<Pair<String, String>>,
                                                        private val bindingComponent: SuumoBindingComponent) : RecyclerView.Adapter<BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding> {
            val view = LayoutInflater.from(context).inflate(R.layout.ui_mspropertylistmap_sortpopupwindow_listitem, parent, false)
            return BindingViewHolder(view, bindingComponent)
        }

        /**
         * Rows equal the number of left items, which is ceil(n/2); for 5 options that is 3.
         */
        override fun getItemCount(): Int = leftItems.size

        override fun onBindViewHolder(holder: BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding>, position: Int) {
            // If the holder has no binding, the row is left as it is.
            val binding = holder.binding ?: return
            val leftItem = leftItems[position]
            // Cells show the label (second), while selection is matched on the key (first).
            binding.labelText.text = leftItem.second
            if (leftItem.first == selectedSort) {
                binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_active, null))
                binding.itemCard.isActivated = true
            } else {
                binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_inactive, null))
                binding.itemCard.isActivated = false
            }
            binding.setSelectListener(MsPropertyListMapSortItemClickListener(this@MsPropertyListMapSortPopupWindow, leftItem, 0))

            // The right list holds one entry fewer than the left list when the option count is
            // odd, so only the last row can fall into the else branch.
            if (position < rightItems.size) {
                val rightItem = rightItems[position]
                binding.countText.text = rightItem.second
                if (rightItem.first == selectedSort) {
                    binding.checkIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_active, null))
                    binding.checkCard.isActivated = true
                } else {
                    binding.checkIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_inactive, null))
                    binding.checkCard.isActivated = false
                }
                binding.setDeselectListener(MsPropertyListMapSortItemClickListener(this@MsPropertyListMapSortPopupWindow, rightItem, 1))
            } else {
                // 高さを固定で設定
                binding.itemCard.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(40, context))
                // 右側の項目を非表示
                binding.checkCard.visibility = View.GONE
            }
        }
    }

    /**
     * Declares a callback that receives the chosen sort as a string.
     */
    interface OnSortSelectedListener {
        fun applySort(sort: String)
    }

}
