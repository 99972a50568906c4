/*
 * Shows photos in a horizontally scrolling two-row grid and reports its scroll position so a host
 * can restore it later. The constructor wires the RecyclerView with a GridLayoutManager whose last
 * item spans both rows, a spacing decoration and a scroll listener. That listener hands the layout
 * state to listener on each scroll. bindItem then sets a fresh adapter and restores a saved state
 * when one is given, using the LinearLayoutManager cast that GridLayoutManager satisfies.
 * setActionListener must be called before the first scroll, since listener is lateinit.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.ui.adapter.RentPropertyListPhotoCarouselAdapter
import calvizo.core.util.DisplayUtil

/**
 * 物件リスト写真カルーセルView
 */
class RentPropertyListPhotoCarouselView : LinearLayout
{
    //binding
    private val binding: RentPropertyListPhotoCarouselViewBinding
    //ViewHolder
    private val viewHolder: ViewHolder

    companion object
    {
        private const val SPAN_COUNT = 2
        private const val BOTTOM_MARGIN_DP =  8
        private const val LARGE_BOTTOM_MARGIN_DP =  12
    }

    //ViewHolder
    class ViewHolder
    {
        lateinit var recyclerView: RecyclerView
    }

    lateinit var listener: ActionListener


    // Replaced by each bindItem call; getSpanSize reads it only once items exist, and items exist
    // only after bindItem has set it.
    lateinit var adapter: RentPropertyListPhotoCarouselAdapter

    //コンストラクタ
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs) {
        //バインディング
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertylistphotocarouselview, this, true, SuumoBindingComponent())
        // 初期化ViewHolder
        viewHolder = ViewHolder()
        viewHolder.recyclerView = binding.recyclerView
        //保存処理
        viewHolder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Saves the layout manager's state on every scroll event; a null state is skipped.
                recyclerView.layoutManager?.onSaveInstanceState()?.let {
                    listener.onLayoutStateSaved(it)
                }
            }

        })
        // GridLayoutManager
        val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.HORIZONTAL, false)
        //スパンサイス
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // E.g. with 5 items, positions 0 to 3 fill two columns of two, and position 4 takes
            // both rows alone.
            override fun getSpanSize(position: Int): Int =
                if (adapter.itemCount - 1 == position) { 2 } else { 1 }
        }
        // GridLayoutManager
        viewHolder.recyclerView.layoutManager = gridLayoutManager
        // ItemDecoration
        viewHolder.recyclerView.addItemDecoration(SpacingItemDecoration(context))
        // 固定サイズ
        viewHolder.recyclerView.setHasFixedSize(true)
    }

    //カルーセルに写真セットする
    fun bindItem(photos: List<String>, state:Parcelable?, isMlistAdded: Boolean, isScrolledOnce: Boolean)
    {
        //アダプタ作成
        adapter = RentPropertyListPhotoCarouselAdapter(context, photos, isMlistAdded, isScrolledOnce, BindItemListener(this))
        //アダプタセット
        viewHolder.recyclerView.adapter = adapter
        //状態処理
        state?.let { viewHolder.recyclerView.layoutManager?.let { layoutManager -> (layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(state)}}
    }

    //binding.recyclerViewの下paddingを設定する
    fun setBottomPadding(isExpanded:Boolean)
    {
        // Uses 12 dp when expanded and 8 dp otherwise, converted to pixels; the other three
        // paddings become 0.
        val bottomPadding = DisplayUtil.dpToPx(if(isExpanded) LARGE_BOTTOM_MARGIN_DP else BOTTOM_MARGIN_DP, context)
        binding.recyclerView.setPadding(0,0,0,bottomPadding)
    }

    fun setActionListener(listener: ActionListener)
    {
        this.listener = listener
    }

    //アクションリスナー
    interface ActionListener
    {
        fun onPhotoClicked()
        fun onMoreClicked()
        fun onPhotoSelected(index:Int)
        fun onCarouselClosed()
        fun onLayoutStateSaved(state:Parcelable)
    }

    // ItemDecoration
    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing = DisplayUtil.dpToPx(8, context)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Integer division groups positions in pairs, which in this two-row horizontal grid
            // are the columns; pair 0 is the first column.
            val viewType = position / SPAN_COUNT
            val lastPosition = parent.adapter?.let { it.itemCount - 1 } ?: 0
            val isLast = lastPosition == position
            //上
            outRect.top = spacing
            // The last, two-row item gets only top spacing; e.g. with 5 items, 0 and 1 get top,
            // left and right, 2 and 3 get top and right, and 4 gets top only.
            if(isLast)return
            //左
            if(viewType == 0) { outRect.left = spacing }
            //右
            outRect.right = spacing
        }
    }
}
