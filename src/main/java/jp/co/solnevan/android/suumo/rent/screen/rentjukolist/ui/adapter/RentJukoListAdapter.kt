/*
 * Shows a list of JukoVariable rows in a RecyclerView through a ListAdapter. Each row inflates its
 * own layout. On bind, a new RentJukoCassetteViewHolder is built around the row's jukoItem
 * sub-binding to fill it in, and every callback it raises is forwarded to the adapter's
 * ActionListener with the row position added. DiffCallback tells the ListAdapter which rows are
 * the same item and which changed when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentjukolist.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentJukoListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.rentjukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder.JukoVariable

class RentJukoListAdapter(
    private val context: RentJukoListActivity,
    private val bindingComponent: SuumoBindingComponent,
    private val listener: ActionListener

) : ListAdapter<JukoVariable, BindingViewHolder<out RentJukoListItemBinding>>(DiffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<out RentJukoListItemBinding> {

        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = inflater.inflate(R.layout.activityx_rentjukolist_listitem, parent, false)
        return BindingViewHolder(binding, bindingComponent)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<out RentJukoListItemBinding>,
        position: Int
    ) {
        // If the binding or its jukoItem part is null, the row is left unbound.
        val juko = holder.binding?.jukoItem ?: return

        // The listener captures the position passed to this bind call, so each callback reports
        // the position the row had when it was last bound.
        RentJukoCassetteViewHolder(context, juko)
            .bind(getItem(position), object : RentJukoCassetteViewHolder.ActionListener {
                override fun openDetail() {
                    listener.openDetail(position)
                }

                override fun openPhotoList() {
                    listener.openPhotoList(position)
                }

                override fun openPhotoViewer(index: Int) {
                    listener.openPhotoViewer(position, index)
                }

                override fun updatePhotoSize(width: Int, height: Int) {
                    listener.updatePhotoSize(position, width, height)
                }

                override fun onFavoriteChanged(index: Int, isMylist: Boolean) {
                    // The argument order changes here: the cassette gives (index, isMylist), but
                    // the adapter listener takes (position, isMylist, index).
                    listener.onFavoriteChanged(position, isMylist, index)
                }

                // 反響 ---------------------------------------------------------------------------
                override fun logHankyoView(isBalloon: Boolean) {
                    listener.logHankyoView(position, isBalloon)
                }

                override fun openHankyoPhotoList() {
                    listener.openHankyoPhotoList(position)
                }

                override fun openHankyoPhotoLastPhoto() {
                    listener.openHankyoPhotoLastPhoto(position)
                }

                override fun openMylistList() {
                    listener.openMylistList(position)
                }
            }, null)
    }

    class DiffCallback : DiffUtil.ItemCallback<JukoVariable>() {

        override fun areItemsTheSame(oldItem: JukoVariable, newItem: JukoVariable): Boolean {
            // Rows count as the same item when bukkenCd matches. A row that keeps its code but has
            // other fields changed is updated in place rather than removed and reinserted.
            return oldItem.bukkenCd == newItem.bukkenCd
        }

        override fun areContentsTheSame(oldItem: JukoVariable, newItem: JukoVariable): Boolean {
            // Compares with JukoVariable's own equals, so only the fields it checks decide whether
            // a row is redrawn.
            return oldItem == newItem
        }
    }

    /**
     * Callbacks for row actions, each taking the adapter position first so the receiver can look
     * up the row it came from.
     */
    interface ActionListener {
        fun updatePhotoSize(position: Int, width: Int, height: Int)
        fun openDetail(position: Int)
        fun openPhotoList(position: Int)
        fun logHankyoView(position: Int, isBalloon: Boolean)
        fun openPhotoViewer(position: Int, index: Int)
        fun openHankyoPhotoList(position: Int)
        fun onFavoriteChanged(position: Int, isMylist: Boolean, index: Int)
        fun openMylistList(position: Int)
        fun openHankyoPhotoLastPhoto(position: Int)

    }
}
