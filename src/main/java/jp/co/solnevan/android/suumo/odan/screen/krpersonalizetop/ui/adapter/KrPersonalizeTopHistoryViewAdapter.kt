/*
 * Shows the history entries as RecyclerView rows, each inflated from one layout and bound to a
 * KrPersonalizeTopHistoryView.ItemVariable. On every bind, the item's buttonType decides whether
 * the inquiry or the detail layout is shown, or neither. Four
 * KrPersonalizeTopHistoryItemClickListener instances are then built, each holding this adapter,
 * the item and an index. The ActionListener given to the constructor is kept in a public field,
 * and its historyView is the one value it exposes. DiffCallback pairs rows by myListResourceId and
 * rebinds a paired row when the old and new items are not equal.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView

internal class KrPersonalizeTopHistoryViewAdapter(
    context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener
) : ListAdapter<KrPersonalizeTopHistoryView.ItemVariable, BindingViewHolder<KrPersonalizeTopHistoryViewListItemBinding>>(DiffCallback()) {

    /**
     * Built once from the activity and reused for every row, so no LayoutInflater is looked up per
     * row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<KrPersonalizeTopHistoryViewListItemBinding> {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The plain
        // View is wrapped by BindingViewHolder together with bindingComponent, and the holder
        // exposes the binding.
        val binding = inflater.inflate(R.layout.ui_krpersonalizetophistoryview_listitem, parent, false)
        return BindingViewHolder(binding, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<KrPersonalizeTopHistoryViewListItemBinding>, position: Int) {
        // The binding is nullable. When it is null, nothing is set and the row keeps whatever it
        // showed before.
        holder.binding?.also {
            val itemVariable = getItem(position)
            // A null item is skipped the same way, so no variable or listener is set for that
            // position.
            if (itemVariable != null) {
                it.itemVariable = itemVariable

                // buttonType 1: 問い合わせボタン表示, 0: 詳細ボタン表示
                when (itemVariable.buttonType) {
                    1 -> {
                        // Both layouts are set on every branch because rows are recycled. A row
                        // that last showed the inquiry layout must have it hidden again when the
                        // new item has type 0.
                        it.inquiryLayout.visibility = View.VISIBLE
                        it.detailLayout.visibility = View.GONE
                    }
                    0 -> {
                        it.inquiryLayout.visibility = View.GONE
                        it.detailLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any other buttonType, for example 2 or -1, hides both buttons and leaves
                        // only the card.
                        it.inquiryLayout.visibility = View.GONE
                        it.detailLayout.visibility = View.GONE
                    }
                }

                // Listeners are rebuilt on every bind so a recycled row acts on its current item,
                // not the one it showed before. Each listener gets a different index.
                // Indexes follow KrPersonalizeTopHistoryItemClickListener: 0 card, 1 mylist, 2
                // detail button, 3 inquiry button.
                it.setCardHandler(KrPersonalizeTopHistoryItemClickListener(this, itemVariable, 0))
                it.setInquiryClickListener(
                    KrPersonalizeTopHistoryItemClickListener(
                        this,
                        itemVariable,
                        3
                    )
                )
                it.setLayoutClickListener(
                    KrPersonalizeTopHistoryItemClickListener(
                        this,
                        itemVariable,
                        1
                    )
                )
                it.setDetailClickListener(
                    KrPersonalizeTopHistoryItemClickListener(
                        this,
                        itemVariable,
                        2
                    )
                )

                // Applies the new variables right away rather than on the next frame, so a
                // recycled row does not briefly show its previous item.
                it.executePendingBindings()
            }
        }
    }

    /**
     * リスト要素のアクションリスナー
     */
    interface ActionListener {
        /**
         * The only member is the history view, which is reachable through the adapter's public
         * listener field.
         */
        val historyView: KrPersonalizeTopHistoryView
    }

    /**
     * リストの内容更新differ
     */
    private class DiffCallback : DiffUtil.ItemCallback<KrPersonalizeTopHistoryView.ItemVariable>() {

        /**
         * Rows are paired by myListResourceId alone. An old and a new item with the same id are
         * treated as one row, and DiffUtil then asks areContentsTheSame whether to rebind it.
         */
        override fun areItemsTheSame(old: KrPersonalizeTopHistoryView.ItemVariable, new: KrPersonalizeTopHistoryView.ItemVariable): Boolean {
            return old.myListResourceId == new.myListResourceId
        }

        override fun areContentsTheSame(old: KrPersonalizeTopHistoryView.ItemVariable, new: KrPersonalizeTopHistoryView.ItemVariable): Boolean {
            // The whole item is compared, so a matched row is rebound when any shown field
            // changes.
            return old == new
        }
    }
}
