/*
 * Feeds a RecyclerView with rows described as Pair(view type, text). getItemViewType returns the
 * pair's first value, onCreateViewHolder maps it to one of five row layouts wrapped in a
 * BindingViewHolder, and onBindViewHolder writes the pair's text into the title and description
 * bindings. DiffCallback lets ListAdapter work out row changes when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteViewDescriptionItemBinding
import jp.co.solnevan.android.suumo.databinding.RentKarteViewLargeTitleItemBinding
import jp.co.solnevan.android.suumo.databinding.RentKarteViewMiddleTitleItemBinding
import jp.co.solnevan.android.suumo.databinding.RentKarteViewSmallTitleItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder

/**
 * 賃貸カルテ詳細閲覧画面カルテ表示ViewのAdapterクラス
 */
class RentKarteAdapter(
    context: FragmentActivity,
    bindingComponent: SuumoBindingComponent
) :
    ListAdapter<Pair<Int, String>, BindingViewHolder<out ViewDataBinding>>(
        RentKarteAdapter.DiffCallback()
    ) {
    /**
     * DiffUtilクラス.
     */
    class DiffCallback : DiffUtil.ItemCallback<Pair<Int, String>>() {
        /**
         * Rows are matched by text alone, so Pair(1, "A") and Pair(3, "A") count as the same row
         * and the type difference shows up only as a content change. Rows that repeat a text are
         * not told apart by this check.
         */
        override fun areItemsTheSame(
            oldItem: Pair<Int, String>,
            newItem: Pair<Int, String>
        ): Boolean {
            return oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<Int, String>,
            newItem: Pair<Int, String>
        ): Boolean {
            // Pair is a data class, so this compares both the view type and the text.
            return oldItem == newItem
        }
    }

    class ViewType

    class Factory {}

    /**
     * Handed to every BindingViewHolder created in onCreateViewHolder.
     */
    val bindingComponent: DataBindingComponent

    val layoutInflater: LayoutInflater

    /**
     * The context is used only to obtain the inflater, and both fields are val, so neither is
     * replaced after construction.
     */
    init {
        this.bindingComponent = bindingComponent
        this.layoutInflater = LayoutInflater.from(context)
    }

    // The view type is the first value of each item pair
    override fun getItemViewType(position: Int): Int {
        // Must return one of the companion constants; any other value makes onCreateViewHolder throw
        // IllegalStateException.
        return  getItem(position).first
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // The binding class follows from the layout inflated in onCreateViewHolder for this row's type. Separator
        // rows match no branch and receive no text.
        val binding = holder.binding
        if (binding is RentKarteViewLargeTitleItemBinding) {
            binding.setText(getItem(position).second)
        } else if (binding is RentKarteViewMiddleTitleItemBinding) {
            binding.setText(getItem(position).second)
        } else if (binding is RentKarteViewSmallTitleItemBinding) {
            binding.setText(getItem(position).second)
        } else if (binding is RentKarteViewDescriptionItemBinding) {
            binding.setText(getItem(position).second)
        }
    }

    /**
     * Worked example: an item Pair(3, "Parking") yields view type 3, so the SMALL_TITLE branch
     * inflates the small-title layout here, and onBindViewHolder then sets "Parking" on its
     * RentKarteViewSmallTitleItemBinding. Each layout is inflated with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        when (viewType) {
            LARGE_TITLE -> {
                val view =
                    layoutInflater.inflate(R.layout.uix_rentkarteview_largetitle_listitem, parent, false)
                return BindingViewHolder(view, bindingComponent)
            }
            MIDDLE_TITLE -> {
                val view2 =
                    layoutInflater.inflate(R.layout.uix_rentkarteview_middletitle_listitem, parent, false)
                return BindingViewHolder(view2, bindingComponent)
            }
            SMALL_TITLE -> {
                val view3 =
                    layoutInflater.inflate(R.layout.uix_rentkarteview_smalltitle_listitem, parent, false)
                return BindingViewHolder(view3, bindingComponent)
            }
            DESCRIPTION -> {
                val view4 = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_description_listitem,
                    parent,
                    false
                )
                return BindingViewHolder(view4, bindingComponent)
            }
            SEPARATOR -> {
                val view5 =
                    layoutInflater.inflate(R.layout.uix_rentkarteview_separator_listitem, parent, false)
                return BindingViewHolder(view5, bindingComponent)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * View type codes stored as the first value of each item Pair; each must have a matching case
     * in onCreateViewHolder.
     */
    companion object {
        /**
         * Values run from 1 to 5. A new code added here also needs a layout branch in
         * onCreateViewHolder and, if it shows text, a binding branch in onBindViewHolder.
         */
        const val LARGE_TITLE: Int = 1
        const val MIDDLE_TITLE: Int = 2
        const val SMALL_TITLE: Int = 3
        const val DESCRIPTION: Int = 4
        const val SEPARATOR: Int = 5
    }
}
