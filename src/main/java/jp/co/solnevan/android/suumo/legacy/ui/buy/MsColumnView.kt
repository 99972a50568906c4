/*
 * Shows one data-bound column card and fills it from a Column's image URL, title and button label.
 * The card's bound click listener and the button's own listener both call the same
 * OnColumnClickListener with this view and the layout id stored by setOnColumnClickListener. Both
 * values are read at click time, so setItem and setOnColumnClickListener can be called in either
 * order. The button also stores the Column under the R.id.msColumnView tag key.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsColumnViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsColumnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * This is declared before the init block, so its initializer runs first and this instance is
     * the one used for inflation; assigning it later does not rebind the existing layout.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    val binding: MsColumnViewBinding
    /**
     * Stays null until setOnColumnClickListener runs, and is then passed unchanged to
     * onColumnClick.
     */
    private var listenerLayoutId: Int? = null
    private var columnClickListener: OnColumnClickListener? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mscolumnview,
            this,
            true,
            dataBindingComponent
        )
    }

    fun setItem(item: Column) {
        ImageViewUtil().loadImage(binding.imageView, item.imageUrl)
        binding.clickListener = View.OnClickListener { columnClickListener?.onColumnClick(this, listenerLayoutId) }
        SuumoViewUtil.setText(binding.titleView, item.title)
        val buttonTag = R.id.msColumnView
        val buttonLabel = item.buttonLabel
        val btn = binding.button
        btn.text = buttonLabel
        val listener = View.OnClickListener { columnClickListener?.onColumnClick(this, listenerLayoutId) }
        btn.setOnClickListener(listener)
        // Using a keyed tag leaves the plain tag free, and code that holds the button can still
        // recover its Column.
        btn.setTag(buttonTag, item)
    }

    fun setOnColumnClickListener(
        listener: OnColumnClickListener?,
        layoutId: Int
    ) {
        // Passing null turns later clicks into no-ops, because both click lambdas use a safe call.
        columnClickListener = listener
        listenerLayoutId = layoutId
    }

    interface OnColumnClickListener {
        fun onColumnClick(
            columnView: MsColumnView?,
            layoutId: Int?
        )
    }

    class Column {
        var imageUrl: String? = null
        var title: String? = null
        var buttonLabel: String? = null
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
