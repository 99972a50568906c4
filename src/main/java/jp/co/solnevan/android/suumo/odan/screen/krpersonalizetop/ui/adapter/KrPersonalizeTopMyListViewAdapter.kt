/*
 * Shows the my-list entries in one RecyclerView that mixes two row kinds: property cards
 * (MyListItemVariable) and a "more" entry (MoreItemVariable). getItemViewType maps each item class
 * to a view type, and onCreateViewHolder inflates a different layout and binding for each.
 * onBindViewHolder picks its branch from the binding's class. Cards get button visibility from
 * buttonType plus three KrPersonalizeTopMyListItemClickListener instances, while the more entry
 * gets only a ViewClickListener. DiffCallback counts every pair as the same item and decides
 * rebinds by projectCode for cards and by kind for the more entry.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewListItemBinding
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewListMoreItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView

internal class KrPersonalizeTopMyListViewAdapter(
    context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener
) : ListAdapter<KrPersonalizeTopMyListView.ItemVariable, BindingViewHolder<*>>(DiffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * ViewTypeの定義
     */
    object ViewType {
        // The two values only need to differ. getItemViewType and onCreateViewHolder must use the
        // same constants for each kind.
        internal const val MY_LIST = 1
        internal const val MORE = 2
    }

    /**
     * Any ItemVariable subtype other than the two handled here throws IllegalStateException. A new
     * row kind therefore needs a branch here and a matching one in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is KrPersonalizeTopMyListView.MyListItemVariable -> ViewType.MY_LIST
            is KrPersonalizeTopMyListView.MoreItemVariable -> ViewType.MORE
            else -> throw IllegalStateException()
        }
    }

    /**
     * viewType is always a value returned by getItemViewType, so the else branch is reached only
     * if the two methods disagree.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        when (viewType) {
            ViewType.MY_LIST -> BindingViewHolder<KrPersonalizeTopMyListViewListItemBinding>(
                inflater.inflate(R.layout.ui_krpersonalizetopmylistview_listitem, parent, false),
                bindingComponent)
            ViewType.MORE -> BindingViewHolder<KrPersonalizeTopMyListViewListMoreItemBinding>(
                inflater.inflate(R.layout.ui_krpersonalizetopmylistview_more_listitem, parent, false),
                bindingComponent)
            else -> throw IllegalStateException()
        }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The branch is chosen from the holder's binding class, not from the item. A null binding
        // falls to the empty else branch and the row is left unchanged.
        when (val binding: ViewDataBinding? = holder.binding) {
            is KrPersonalizeTopMyListViewListItemBinding -> {
                (getItem(position) as? KrPersonalizeTopMyListView.MyListItemVariable)?.let {
                    binding.setVariable(it)

                    // buttonType 1: 問い合わせボタン表示, 0: 詳細ボタン表示
                    when (it.buttonType) {
                        1 -> {
                            // Both layouts are set in every branch because card holders are
                            // recycled between items with different buttonType values.
                            binding.inquiryLayout.visibility = View.VISIBLE
                            binding.detailLayout.visibility = View.GONE
                        }
                        0 -> {
                            binding.inquiryLayout.visibility = View.GONE
                            binding.detailLayout.visibility = View.VISIBLE
                        }
                        else -> {
                            // Any buttonType other than 0 or 1 hides both buttons.
                            binding.inquiryLayout.visibility = View.GONE
                            binding.detailLayout.visibility = View.GONE
                        }
                    }

                    // Listeners are rebuilt on every bind so a recycled card acts on its current
                    // item. Each listener gets a different index.
                    // Indexes follow KrPersonalizeTopMyListItemClickListener: 0 card, 1 detail
                    // button, 2 inquiry button.
                    binding.setCardClickListener(KrPersonalizeTopMyListItemClickListener(this, it, 0))
                    // The inquiry button uses index 2 and the detail button uses index 1, matching
                    // the order in the comment above.
                    binding.setInquiryClickListener(
                        KrPersonalizeTopMyListItemClickListener(
                            this,
                            it,
                            2
                        )
                    )
                    binding.setDetailClickListener(
                        KrPersonalizeTopMyListItemClickListener(
                            this,
                            it,
                            1
                        )
                    )

                    // Flushes the new variables at once so a recycled card does not show its old
                    // item for a frame.
                    binding.executePendingBindings()
                }
            }
            is KrPersonalizeTopMyListViewListMoreItemBinding -> {
                (getItem(position) as? KrPersonalizeTopMyListView.MoreItemVariable)?.let {
                    // The more entry carries no data used here. Only its click listener is set,
                    // built from this adapter and 25.
                    binding.setClickListener(ViewClickListener(this, 25))
                }
            }
            else -> {
            }
        }
    }

    /**
     * リスト要素のアクションリスナー
     */
    interface ActionListener {
        /**
         * The only member is the my-list view, which is reachable through the adapter's public
         * listener field.
         */
        val myListView: KrPersonalizeTopMyListView
    }

    /**
     * リストの内容更新differ
     */
    private class DiffCallback : DiffUtil.ItemCallback<KrPersonalizeTopMyListView.ItemVariable>() {

        override fun areItemsTheSame(old: KrPersonalizeTopMyListView.ItemVariable, new: KrPersonalizeTopMyListView.ItemVariable): Boolean {
            // Every old and new pair counts as the same item, so DiffUtil pairs entries by
            // position and reports a size change as inserts or removes. Whether a paired row is
            // rebound is decided by areContentsTheSame alone.
            return true
        }

        override fun areContentsTheSame(old: KrPersonalizeTopMyListView.ItemVariable, new: KrPersonalizeTopMyListView.ItemVariable): Boolean {
            return if (old is KrPersonalizeTopMyListView.MyListItemVariable && new is KrPersonalizeTopMyListView.MyListItemVariable) {
                // Only projectCode is compared. For example, two cards with the same projectCode
                // but different buttonType count as unchanged and are not rebound.
                old.projectCode == new.projectCode
            } else {
                // Two more entries are always equal. A card paired with a more entry, in either
                // order, is reported as changed and rebound.
                old is KrPersonalizeTopMyListView.MoreItemVariable && new is KrPersonalizeTopMyListView.MoreItemVariable
            }
        }
    }
}
