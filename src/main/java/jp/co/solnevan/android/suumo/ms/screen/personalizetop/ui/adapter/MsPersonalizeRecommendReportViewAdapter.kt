/*
 * Shows RecommendItemVariable cards of a single view type in one layout. DiffCallback matches
 * cards by projectCd and rebinds a card whenever equals reports a difference. onBindViewHolder
 * sets the item on the binding, sets the card margins by position, and attaches a
 * ClickDispatchListener with code 13, this adapter and the item.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView

import calvizo.core.util.DisplayUtil

/**
 * The context is used only to get the inflater and to convert dp values to pixels.
 */
class MsPersonalizeRecommendReportViewAdapter(private val context: Context, private val bindingComponent: DataBindingComponent, val listener: ForwardingListener?) : ListAdapter<MsPersonalizeRecommendReportView.RecommendItemVariable, BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding>>(DiffCallback()) {

    interface ActionListener

    class DiffCallback : DiffUtil.ItemCallback<MsPersonalizeRecommendReportView.RecommendItemVariable>() {
        override fun areContentsTheSame(oldItem: MsPersonalizeRecommendReportView.RecommendItemVariable, newItem: MsPersonalizeRecommendReportView.RecommendItemVariable) = oldItem == newItem
        override fun areItemsTheSame(oldItem: MsPersonalizeRecommendReportView.RecommendItemVariable, newItem: MsPersonalizeRecommendReportView.RecommendItemVariable) = oldItem.projectCd == newItem.projectCd
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding> {
        // The inflater is looked up again on each call instead of being kept in a field.
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding>, position: Int) {
        // If the holder has no binding or the item is null, the method returns and the view keeps
        // whatever it showed before.
        val binding = holder.binding ?: return
        val item = getItem(position) ?: return
        binding.item = item

        // レイアウト設定
        binding.cardView.layoutParams = (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The first card gets a 16dp left margin and later cards get 8dp, while only the last
            // card gets a 16dp right margin. A list of one card gets 16dp on both sides.
            leftMargin = if (position == 0) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(8, context)
            rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(0, context)
        }

        // イベント設定
        binding.cardClickListener = ClickDispatchListener(13, this, item)

        // Applies the new item and listener to the views at once rather than on the next frame.
        binding.executePendingBindings()
    }
}
