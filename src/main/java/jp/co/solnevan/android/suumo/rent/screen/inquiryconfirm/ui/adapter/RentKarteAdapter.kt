/*
 * Shows a list of (view type, text) pairs in a RecyclerView. The first value of each pair picks
 * one of five row layouts, and the second is the text bound into title and description rows.
 * getItemViewType reads the type straight from the pair, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder pushes the text into the binding. DiffCallback lets submitList
 * match rows by their text. findLargeTitlePosition and isLargeTitle let a sticky-header decoration
 * find the large title that owns any row.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.adapter

import androidx.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup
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

class RentKarteAdapter(
    context: FragmentActivity,
    val bindingComponent: SuumoBindingComponent
) : ListAdapter<Pair<Int, String>, BindingViewHolder<*>>(
    DiffCallback()
),
    StickyHeaderHandler {

    /**
     * Built once from the activity passed in and reused for every row inflation.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Values stored as the first element of each item pair; any other value makes
     * onCreateViewHolder throw IllegalStateException.
     */
    object ViewType {
        const val TITLE_LARGE = 1
        const val TITLE_MIDDLE = 2
        const val TITLE_SMALL = 3
        const val DESCRIPTION = 4
        const val EMPTY = 5
    }

    class Factory

    /**
     * The view type is the pair's first value unchanged, so every submitted pair must carry one of
     * the ViewType constants.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).first

    /**
     * Each branch inflates without attaching to parent, because RecyclerView adds the view itself,
     * and wraps every layout in the same BindingViewHolder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            ViewType.TITLE_LARGE -> {
                val view = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_largetitle_listitem,
                    parent,
                    false
                )
                return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.TITLE_MIDDLE -> {
                val view = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_middletitle_listitem,
                    parent,
                    false
                )
                return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.TITLE_SMALL -> {
                val view = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_smalltitle_listitem,
                    parent,
                    false
                )
                return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.DESCRIPTION -> {
                val view = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_description_listitem,
                    parent,
                    false
                )
                return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            ViewType.EMPTY -> {
                val view = layoutInflater.inflate(
                    R.layout.uix_rentkarteview_separator_listitem,
                    parent,
                    false
                )
                return BindingViewHolder<ViewDataBinding>(view, bindingComponent)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Chooses what to set by the runtime class of the holder's binding, not by view type; a
     * binding matching none of the four cases gets no text here.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = holder.binding
        when (item) {
            is RentKarteViewLargeTitleItemBinding -> {
                item.title = getItem(position).second
            }
            is RentKarteViewMiddleTitleItemBinding -> {
                item.title = getItem(position).second
            }
            is RentKarteViewSmallTitleItemBinding -> {
                item.title = getItem(position).second
            }
            is RentKarteViewDescriptionItemBinding -> {
                item.description = getItem(position).second
            }
        }
    }

    /**
     * Identity is the text alone, so (1, "Rent") and (2, "Rent") count as the same item, and
     * areContentsTheSame then sees the type change. Two rows with equal text can also be matched
     * to each other.
     */
    class DiffCallback() :
        DiffUtil.ItemCallback<Pair<Int, String>>() {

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
            return oldItem == newItem
        }
    }

    /**
     * Walks backward from position, checking position itself first, and returns the first
     * large-title index or NO_POSITION. For types [1, 4, 4, 2] and position 3 it checks 3, 2 and
     * 1, then returns 0. Position must be a valid index, since the type is read before any bounds
     * check.
     */
    fun findLargeTitlePosition(position: Int): Int {
        var i = position

        do {
            if (isLargeTitle(i)) {
                return i
            }
        } while (--i >= 0)

        return RecyclerView.NO_POSITION
    }

    /**
     * Reads the type through getItemViewType, so position must lie inside currentList.
     */
    fun isLargeTitle(position: Int) = getItemViewType(position) == ViewType.TITLE_LARGE
}
