/*
 * Shows a horizontal row of properties in a data-bound RecyclerView and reports to an
 * InfeedListener. Property clicks arrive through onPropertyClicked and are passed on. When a
 * scroll comes to rest, ScrollListener sends the layout manager's d1() result plus a pixel offset,
 * so the caller can keep where the row stopped. Both reports are dropped while no listener is set.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import adapters.PropertyClickListener
import databinding.InfeedViewBinding
import util.DimensionUtil
import decoration.ItemSpacingDecoration

class RentPropertyListInfeedView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs), PropertyClickListener.IPropertyClickListener {
    private val binding: InfeedViewBinding
    private var bindingComponent: BindingComponent
    private var actionListener: InfeedListener? = null
    var propertyListener: PropertyClickListener? = null

    init {
        bindingComponent = BindingComponent()
        binding = DataBindingUtil.inflate<InfeedViewBinding>(LayoutInflater.from(mContext),
                R.layout.ui_rent_rentpropertylistinfeedview, this, true, bindingComponent)

        // LayoutManager setup
        val manager = LinearLayoutManager(1)
        manager.u1(RecyclerView.HORIZONTAL)

        // RecyclerView setup
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(manager)
        recyclerView.j(ScrollListener())
        val isFullGallery = true
        recyclerView.i(ItemSpacingDecoration(8, mContext, 0, isFullGallery))
    }

    fun setActionListener(listener: InfeedListener) {
        actionListener = listener
    }

    // 物件がクリックされた
    override fun onPropertyClicked(propertyCd: String) {
        if (actionListener != null) {
            actionListener!!.onPropertyClicked(propertyCd)
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state is reported, so dragging and settling changes send nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val manager = binding.recyclerView.getLayoutManager() as LinearLayoutManager
                val position = manager.d1()
                val childView = binding.recyclerView.getChildAt(0)
                // The offset is the first attached child's left edge minus
                // DimensionUtil.dpToPx(mContext, 8), or 0 with no child. For example, left 30 with
                // dpToPx giving 24 reports 6.
                val offset = if (childView != null) childView.getLeft() - DimensionUtil.dpToPx(mContext, 8) else 0
                if (actionListener != null) {
                    actionListener!!.onPositionChanged(position, offset)
                }
            }
        }
    }

    interface InfeedListener {
        fun onPositionChanged(position: Int, offset: Int)
        fun onPropertyClicked(propertyCd: String)
        fun onLoadMore()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
