/*
 * Shows a popup listing sort options from a key-to-label map as a two-column grid, highlights the
 * option whose key matches selectedSort, and reports the key of a tapped option to the listener.
 * setUp must run before the popup is shown: it stores the current key and listener, splits the map
 * entries into left and right columns, attaches the adapter and configures the window. The inner
 * adapter reads selectedSort and listener from the outer popup on every bind, and the popup and
 * adapter share one SuumoBindingComponent.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapActivity
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapListener

import calvizo.core.util.DisplayUtil

class MsPropertyListMapSortPopupWindow(context: MsPropertyListMapActivity) : PopupWindow(context) {
    private val context: Context = context
    /**
     * Passed to the adapter so the popup layout and the row holders use the same binding component
     * instance.
     */
    private val bindingComponent = SuumoBindingComponent()
    private val binding = DataBindingUtil.inflate<MsPropertyListMapSortPopupWindowBinding>(
            LayoutInflater.from(context),
            R.layout.ui_mspropertylistmap_sortpopupwindow,
            null,
            false,
            bindingComponent)

    /**
     * Read by each click handler at tap time, so replacing it later changes where new taps go;
     * while it is null, taps do nothing.
     */
    var listener: OnSortSelectedListener? = null
    /**
     * Compared against each item key on bind to choose the active or inactive radio drawable.
     */
    var selectedSort: String? = null

    interface OnSortSelectedListener {
        fun onSortSelected(sort: String)
    }

    /**
     * The listener parameter is stored in a field typed OnSortSelectedListener, so
     * MsPropertyListMapListener has to be a subtype of that interface.
     */
    fun setUp(sortKeyValue: LinkedHashMap<String, String>, selectedSort: String, listener: MsPropertyListMapListener) {
        this.selectedSort = selectedSort
        this.listener = listener

        binding.recyclerView.apply {
            val items1 = ArrayList<Pair<String, String>>()
            val items2 = ArrayList<Pair<String, String>>()
            // Entries keep the LinkedHashMap insertion order; even indexes go left and odd indexes
            // go right, so row i shows entries 2i and 2i+1. For five entries A to E, left holds A,
            // C, E and right holds B, D.
            sortKeyValue.entries
                    .map { arrayOf(it.key, it.value) }
                    .forEachIndexed { index, arrayOf ->
                        val item = arrayOf[0] to arrayOf[1]
                        if (index % 2 == 0) {
                            items1.add(item)
                        } else {
                            items2.add(item)
                        }
                    }
            adapter = MsPropertyListMapSortPopupWindowAdapter(
                    items1,
                    items2,
                    bindingComponent
            )
        }

        // ポップアップ設定
        contentView = binding.root
        setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, android.R.color.transparent, null))
        width = context.resources.getDimensionPixelSize(R.dimen.mspropertylistmap_sortpopupwindow_width)
        // Width comes from a fixed dimension resource while height follows the list content.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // ウィンドウ外タップで閉じるように設定する
        isOutsideTouchable = true
        // Lets the popup take input focus while it is shown.
        isFocusable = true
    }

    // とりあえずオーソドックスな1行2列の形で
    inner class MsPropertyListMapSortPopupWindowAdapter(leftItem: ArrayList<Pair<String, String>>, rightItem: ArrayList<Pair<String, String>>, bindingComponent: SuumoBindingComponent)
        : RecyclerView.Adapter<BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding>>() {

        private val leftItems: List<Pair<String, String>> = leftItem
        private val rightItems: List<Pair<String, String>> = rightItem
        private val bindingComponent: DataBindingComponent = bindingComponent

        /**
         * Rows follow the left column, which has as many items as the right column or one more
         * when the entry count is odd; five entries give three rows.
         */
        override fun getItemCount(): Int = leftItems.size

        override fun onBindViewHolder(holder: BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding>, position: Int) {
            val viewBinding = holder.viewBinding
            // When the holder has no binding, the row is left unbound.
            viewBinding?.apply {
                // まずleftItemからbind
                leftItems[position].apply {
                    leftText.text = second
                    // In each pair, first is the map key and second the shown label, so matching
                    // is done on the key and two options with equal labels are still told apart.
                    if (first == selectedSort) {
                        leftRadio.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_active, null))
                        leftContainer.isActivated = true
                    } else {
                        leftRadio.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_inactive, null))
                        leftContainer.isActivated = false
                    }

                    // The tap passes the item key, not its label, to the listener.
                    setLeftClickListener { _ ->
                        listener?.onSortSelected(first)
                    }
                }

                // rightItemsのsizeを超えている場合は最後の行なのでrightItemは非表示
                if (position < rightItems.size) {
                    rightItems[position].apply {
                        rightText.text = second
                        if (first == selectedSort) {
                            rightRadio.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_active, null))
                            rightContainer.isActivated = true
                        } else {
                            rightRadio.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_ui_mspropertylistmap_sortpopupwindow_radio_inactive, null))
                            rightContainer.isActivated = false
                        }

                        setRightClickListener { _ ->
                            listener?.onSortSelected(first)
                        }
                    }
                } else {
                    // 左側の項目の高さを40dpに指定し、右側の項目は非表示にする
                    leftContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.a(40, context))
                    rightContainer.visibility = View.GONE
                }

            }
        }

        /**
         * Every row uses the same layout; viewType is not used.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPropertyListMapSortPopupWindowListItemBinding> {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.ui_mspropertylistmap_sortpopupwindow_listitem, parent, false)
            // The holder is given the same bindingComponent that the adapter received from the
            // popup.
            return BindingViewHolder<MsPropertyListMapSortPopupWindowListItemBinding>(view, bindingComponent)
        }
    }
}
