/*
 * Shows the recommended properties as RecyclerView rows, each inflated from one layout and bound
 * to a KrPersonalizeTopRecommendView.ItemVariable. On every bind, the thumbnail's scale type
 * follows isImageAspectFit, and the price text is hidden when subText is empty. Two
 * RecommendClickListener instances are built with indexes 0 and 1 for the card and the button.
 * DiffCallback pairs rows by both myListResourceId and browseStatusResourceId and rebinds a paired
 * row when the items are not equal.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView

internal class KrPersonalizeTopRecommendViewAdapter(
    context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener
) : ListAdapter<KrPersonalizeTopRecommendView.ItemVariable, BindingViewHolder<KrPersonalizeTopRecommendViewListItemBinding>>(DiffCallback()) {

    /**
     * Built once from the activity and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<KrPersonalizeTopRecommendViewListItemBinding> {
        val binding = inflater.inflate(R.layout.ui_krpersonalizetoprecommendview_listitem, parent, false)
        // The inflated View is wrapped with bindingComponent. If the holder ends up with a null
        // binding, onBindViewHolder sets nothing for it.
        return BindingViewHolder(binding, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<KrPersonalizeTopRecommendViewListItemBinding>, position: Int) {
        holder.binding?.also {
            val itemVariable = getItem(position)
            if (itemVariable != null) {
                it.itemVariable = itemVariable

                // 画像のScaleTypeをセット
                it.thumbnailImageView.scaleType = if (itemVariable.isImageAspectFit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP

                // The scale type and the visibility are set both ways on every bind because rows
                // are recycled. For example, an item with subText "" hides the price, and the next
                // item bound to that row shows it again.
                it.priceTextView.visibility = if (itemVariable.subText.isEmpty()) View.GONE else View.VISIBLE

                // Listeners are rebuilt per bind so a recycled row acts on its current item. The
                // card uses index 0 and the button uses index 1.
                it.cardListener =
                    RecommendClickListener(this, itemVariable, 0)
                it.buttonListener =
                    RecommendClickListener(
                        this,
                        itemVariable,
                        1
                    )

                // Applies the variables at once so a recycled row does not show its old item for a
                // frame.
                it.executePendingBindings()
            }
        }
    }

    /**
     * リスト要素のアクションリスナー
     */
    interface ActionListener {
        /**
         * The only member is the recommend view, which is reachable through the adapter's public
         * listener field.
         */
        val recommendView: KrPersonalizeTopRecommendView
    }

    /**
     * リストの内容更新differ
     */
    private class DiffCallback : DiffUtil.ItemCallback<KrPersonalizeTopRecommendView.ItemVariable>() {

        override fun areItemsTheSame(old: KrPersonalizeTopRecommendView.ItemVariable, new: KrPersonalizeTopRecommendView.ItemVariable): Boolean {
            // Both ids must match for the rows to be paired. For example, if an item keeps its
            // myListResourceId but its browseStatusResourceId changes, DiffUtil removes the old
            // row and inserts a new one instead of rebinding it.
            return old.myListResourceId == new.myListResourceId && old.browseStatusResourceId == new.browseStatusResourceId
        }

        override fun areContentsTheSame(old: KrPersonalizeTopRecommendView.ItemVariable, new: KrPersonalizeTopRecommendView.ItemVariable): Boolean {
            // The whole item is compared, so a matched row is rebound when any shown field
            // changes.
            return old == new
        }
    }
}
