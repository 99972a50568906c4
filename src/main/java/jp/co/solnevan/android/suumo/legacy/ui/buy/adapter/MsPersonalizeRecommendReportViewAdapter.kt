/*
 * Shows recommended properties as cards, all from a single layout. onCreateViewHolder inflates
 * that layout, and onBindViewHolder sets the item as the binding variable, gives the first and
 * last cards wider outer margins and wires the card tap to the optional ActionListener with the
 * item's projectCd. DiffCallback matches cards by projectCd and rebinds a card when its item is no
 * longer equal.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendReportView
import calvizo.core.util.DisplayUtil

class MsPersonalizeRecommendReportViewAdapter(context: FragmentActivity, bindingComponent: DataBindingComponent, listener: ActionListener?) :
        ListAdapter<MsPersonalizeRecommendReportView.RecommendItemVariable, BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding>>(DiffCallback()) {

    private val context = context

    private val bindingComponent = bindingComponent

    /**
     * May be null; taps are then ignored.
     */
    private val actionListener = listener

    interface ActionListener {
        fun onRecommendItemClick(projectCd: String)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding>, position: Int) {
        val binding = holder.binding ?: return
        val itemVariable = getItem(position) ?: return
        binding.setVariable(itemVariable)

        // Example with 3 items: position 0 gets (16dp, 0), position 1 gets (8dp, 0) and position 2
        // gets (8dp, 16dp); a single card gets 16dp on both sides. The cast throws if cardView's
        // params are not MarginLayoutParams.
        binding.cardView.layoutParams = (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).also {
            // 先頭・末尾の物件は、画面端から16dp 他物件は、8dp
            it.leftMargin = if (position == 0) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(8, context)
            it.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, context) else 0
        }

        // The lambda captures the item from this bind, so after rebinding, a tap reports the new
        // item's projectCd.
        binding.setOnRecommendItemClickListener {
            actionListener?.onRecommendItemClick(itemVariable.projectCd)
        }

        // Applies the variable at once, so the card shows its data before it is measured and
        // drawn.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPersonalizeRecommendReportViewListItemBinding> {
        val binding = LayoutInflater.from(context).inflate(R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem, parent, false)
        return BindingViewHolder(binding, bindingComponent)
    }

    class DiffCallback: DiffUtil.ItemCallback<MsPersonalizeRecommendReportView.RecommendItemVariable>() {
        /**
         * Contents are compared with the item's equals, so any difference it detects rebinds the
         * card.
         */
        override fun areContentsTheSame(oldItem: MsPersonalizeRecommendReportView.RecommendItemVariable, newItem: MsPersonalizeRecommendReportView.RecommendItemVariable): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MsPersonalizeRecommendReportView.RecommendItemVariable, newItem: MsPersonalizeRecommendReportView.RecommendItemVariable): Boolean {
            return oldItem.projectCd == newItem.projectCd
        }
    }
}
