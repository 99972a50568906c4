package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityInfeedViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter.RentPropertyListInfeedAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

/**
 * Horizontal strip of recommended properties shown inside a juko cassette. A tap on a card reports
 * its property code, the close button asks the list to close the strip, and the scroll position is
 * handed back whenever scrolling stops so the list can restore it on the next bind.
 */
class RentPropertyListInfeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ActionListener {
        fun onScrollStateSaved(scrollState: Parcelable)
        fun onPropertyClick(propertyCd: String)
        fun onLoadMore()
    }

    var listener: ActionListener? = null
    private val items = ArrayList<RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable>()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val bindingComponent = SuumoBindingComponent()
    private val binding: RentPropertyListActivityInfeedViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.ui_rent_rentpropertylistinfeedview, this, true, bindingComponent
    )

    init {
        // The close area: InquiryConfirmClickListener kind 7 calls listener.onLoadMore().
        binding.setClickListener(InquiryConfirmClickListener(this, 7))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = RentPropertyListInfeedAdapter(context, bindingComponent, items, object : RentPropertyListInfeedAdapter.ActionListener {
            override fun onPropertyClick(propertyCd: String) {
                listener?.onPropertyClick(propertyCd)
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reported only when scrolling comes to rest, once per stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.onSaveInstanceState()?.let { listener?.onScrollStateSaved(it) }
                }
            }
        })
    }

    /**
     * Shows items, restoring scrollState when one is given. With animate the strip fades in.
     */
    fun setInfeed(animate: Boolean, infeedItems: List<RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable>, scrollState: Parcelable?) {
        items.clear()
        items.addAll(infeedItems)
        binding.recyclerView.adapter?.notifyDataSetChanged()
        scrollState?.let { layoutManager.onRestoreInstanceState(it) }
        if (animate) {
            startAnimation(AlphaAnimation(0f, 1f).apply { duration = 500 })
        }
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }
}
