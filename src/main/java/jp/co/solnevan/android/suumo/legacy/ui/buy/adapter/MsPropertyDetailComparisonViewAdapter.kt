/*
 * Binds a list of MsPropertyDetailComparisonView.ItemVariable entries into data-bound holders
 * inflated from one layout. Each bind sets the item variable and gives the last position a 16dp
 * right margin and its own background. It then loads the thumbnail from imageUrl and routes the
 * remove and select clicks to the ActionListener with the item's kkbn, shmnHa, bkn and skNhj.
 * DiffCallback uses plain equality for both identity and content, so an item whose fields change
 * is diffed as a removal plus an insertion rather than an in-place change.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewTargetItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

import calvizo.core.util.DisplayUtil

class MsPropertyDetailComparisonViewAdapter(
    context: FragmentActivity,
    bindingComponent: SuumoBindingComponent,
    private val listener: ActionListener,
) :
    ListAdapter<MsPropertyDetailComparisonView.ItemVariable, BindingViewHolder<MsPropertyDetailComparisonViewTargetItemBinding>>(
        DiffCallback()) {

    val context: Context = context

    private val bindingComponent: DataBindingComponent = bindingComponent

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(
        holder: BindingViewHolder<MsPropertyDetailComparisonViewTargetItemBinding>,
        position: Int,
    ) {
        // With no binding the bind is skipped entirely, so the holder keeps whatever it showed
        // before.
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return

        binding.setItemVariable(item)

        // Measured against the current itemCount: with 3 items only position 2 is last, and both
        // the margin and the background below follow this flag.
        val isLast = position == this.itemCount - 1

        // 右端のアイテムだけレイアウトの右側のマージンをつける
        binding.itemLayout.run {
            (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The non-last branch must set 0 explicitly, because a recycled holder may still
                // carry the 16dp from an earlier bind at the last position.
                rightMargin = if (isLast) {
                    DisplayUtil.dpToPx(16, this@MsPropertyDetailComparisonViewAdapter.context)
                } else {
                    0 // デフォルト値
                }
            }
            // Assigning the params back through the setter makes the view lay out again with the
            // changed margin.
            this.layoutParams = layoutParams
        }

        // 右端のアイテムだけレイアウトの背景を切り替える
        binding.itemLayout.background = this.context.getDrawable(
            if (isLast) R.drawable.shape_buy_mspropertydetail_comparisonview_target_item_last_layout
            else R.drawable.shape_buy_mspropertydetail_comparisonview_target_item_layout
        )

        ImageViewUtil().loadImage(imageView = binding.thumbnailImageView,
            url = item.imageUrl)

        // The lambdas capture this bind's item, and each rebind replaces them, so a click always
        // reports the item currently shown.
        binding.setOnRemoveClick(ItemClickListener { _, _ ->

            listener.onItemRemoved(kkbn = item.kkbn,
                shmn = item.shmnHa,
                bkn = item.bkn,
                skNhj = item.skNhj)

        })

        binding.setOnSelectClick(ItemClickListener { _, _ ->

            listener.onItemSelected(
                kkbn = item.kkbn,
                shmn = item.shmnHa,
                bkn = item.bkn,
                skNhj = item.skNhj
            )

        })

        // バインディングのバリアブルの変更を画面に通知
        binding.executePendingBindings()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<MsPropertyDetailComparisonViewTargetItemBinding> {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.ui_buy_mspropertydetail_comparisonview_target_listitem,
            parent,
            false)
        return BindingViewHolder(view, bindingComponent)
    }

    /**
     * Equality is used for both checks, so any difference in an item's fields makes DiffUtil treat
     * it as a different item.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPropertyDetailComparisonView.ItemVariable>() {
        override fun areItemsTheSame(
            oldItem: MsPropertyDetailComparisonView.ItemVariable,
            newItem: MsPropertyDetailComparisonView.ItemVariable,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MsPropertyDetailComparisonView.ItemVariable,
            newItem: MsPropertyDetailComparisonView.ItemVariable,
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Both callbacks receive the same four fields of the clicked item, with shmn taking the item's
     * shmnHa.
     */
    interface ActionListener {

        fun onItemSelected(
            kkbn: String,
            shmn: String,
            bkn: String,
            skNhj: String,
        )

        fun onItemRemoved(
            kkbn: String,
            shmn: String,
            bkn: String,
            skNhj: String,
        )

    }
}
