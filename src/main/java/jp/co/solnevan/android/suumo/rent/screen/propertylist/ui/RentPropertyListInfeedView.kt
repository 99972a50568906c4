package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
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
    private val imageViewUtil = ImageViewUtil()
    private val recyclerView = RecyclerView(context)

    init {
        orientation = VERTICAL
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_buy_mstop_close)
            setOnClickListener { listener?.onLoadMore() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = android.view.Gravity.END })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ItemAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reported only when scrolling comes to rest, once per stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.onSaveInstanceState()?.let { listener?.onScrollStateSaved(it) }
                }
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows items, restoring scrollState when one is given. With animate the strip fades in.
     */
    fun setInfeed(animate: Boolean, infeedItems: List<RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable>, scrollState: Parcelable?) {
        items.clear()
        items.addAll(infeedItems)
        recyclerView.adapter?.notifyDataSetChanged()
        scrollState?.let { layoutManager.onRestoreInstanceState(it) }
        if (animate) {
            startAnimation(AlphaAnimation(0f, 1f).apply { duration = 500 })
        }
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = LinearLayout(parent.context).apply {
                orientation = VERTICAL
                setPadding(16, 0, 16, 0)
                addView(ImageView(parent.context), LayoutParams(320, 240))
                repeat(5) { addView(TextView(parent.context)) }
            }
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val card = holder.itemView as LinearLayout
            imageViewUtil.loadImage(card.getChildAt(0) as ImageView, item.propertyImageUrl)
            listOf(item.propertyName, item.rentAndManagementExpense, "${item.deposit} / ${item.keyMoney}", item.roomLayoutAndOccupiedArea, item.address)
                .forEachIndexed { index, text -> (card.getChildAt(index + 1) as TextView).text = text }
            card.setOnClickListener(View.OnClickListener { listener?.onPropertyClick(item.propertyCd) })
        }
    }
}
