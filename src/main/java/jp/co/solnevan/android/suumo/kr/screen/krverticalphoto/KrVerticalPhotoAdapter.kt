/*
 * Shows a vertical list of photo rows followed by action rows in a RecyclerView. The adapter maps
 * each item to one of two layouts by its runtime type and fills the matching data binding with the
 * item plus click listeners built around the adapter itself. On an action row it also sets up the
 * inquiry button, margins, balloon visibility and favorite icon and label from the item's flags.
 * Attaching or detaching an action row's view reports footer visibility to the listener.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.listeners2.MultiClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoActionBinding
import jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoItemBinding
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity.ActionItemVariable
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity.ItemVariable
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity.PhotoItemVariable
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView

import calvizo.core.util.DisplayUtil

class KrVerticalPhotoAdapter(
    val context: KrVerticalPhotoActivity,
    val listener: KrVerticalPhotoListener,
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<ItemVariable, BindingViewHolder<*>>(DiffCallback()) {

    /**
     * Only photo items can match, keyed on image URL, so action items are never treated as the
     * same item and are replaced on each list update.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            if (oldItem is PhotoItemVariable && newItem is PhotoItemVariable) {
                return oldItem.propertyImageUrl == newItem.propertyImageUrl
            }
            return false
        }

        /**
         * Compares only the URL, so a photo item whose other fields change but whose URL stays the
         * same is not rebound.
         */
        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            if (oldItem is PhotoItemVariable && newItem is PhotoItemVariable) {
                return oldItem.propertyImageUrl == newItem.propertyImageUrl
            }
            return false
        }
    }

    interface KrVerticalPhotoListener {
        fun onFooterVisibilityChanged(visible: Boolean)
    }

    class ViewType {
        companion object {
            const val PHOTO_ITEM = 0
            const val ACTION_ITEM = 1
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any item that is not a photo item, including any other ItemVariable subtype, gets the action
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PhotoItemVariable -> ViewType.PHOTO_ITEM
            else -> ViewType.ACTION_ITEM
        }
    }

    /**
     * The layout inflated here decides which binding class onBindViewHolder later matches on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val component = bindingComponent
        return when (viewType) {
            ViewType.PHOTO_ITEM -> {
                val view = inflater.inflate(
                    R.layout.activityx_krverticalphoto_krverticalphoto_photoitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, component)
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.activityx_krverticalphoto_krverticalphoto_actionitem,
                    parent,
                    false
                )
                BindingViewHolder<ViewDataBinding>(view, component)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (val binding = holder.binding) {
            is KrVerticalPhotoItemBinding -> {
                // The type check guards against an item whose type differs from the holder's
                // binding, in which case the row is left unbound.
                getItem(position).takeIf { it is PhotoItemVariable }?.apply {
                    val photoItem = this as PhotoItemVariable
                    binding.photoItem = photoItem
                    binding.clickListener = MultiClickListener(position, this@KrVerticalPhotoAdapter, 2)
                }
            }
            is KrVerticalPhotoActionBinding -> {
                getItem(position).takeIf { it is ActionItemVariable }?.apply {
                    val actionItem = this as ActionItemVariable
                    binding.actionItem = actionItem
                    binding.inquiryListener = KrVerticalPhotoClickListener(this@KrVerticalPhotoAdapter, 0)
                    binding.mylistListener = KrVerticalPhotoClickListener(this@KrVerticalPhotoAdapter, 1)

                    actionItem.apply {
                        val inquiryButtonGone = inquiryButtonGone
                        val visitButtonGone = visitButtonGone
                        // The inquiry button is added when inquiry is shown or the visit button is
                        // hidden; with inquiryButtonGone true and visitButtonGone false, nothing
                        // is added.
                        if (inquiryButtonGone.not() || visitButtonGone) {
                            val buttonsView = binding.inquiryButtonView
                            val inquiryTag = ButtonsView.Tag.inquiryTag
                            // Recycled views keep buttons added on earlier binds, so the tag
                            // lookup stops a second inquiry button from being added.
                            if (buttonsView.findViewWithTag<Button>(inquiryTag) == null) {
                                buttonsView.addButtonFromResourceNoWeight(
                                    R.string.label_ui_buy_buyembedactionview_inquiry_button,
                                    5,
                                    inquiryTag,
                                    KrVerticalPhotoClickListener(this@KrVerticalPhotoAdapter, 2))
                            }
                        }
                        // Runs for every action row, even when no inquiry button was added above.
                        binding.inquiryButtonView.apply {
                            // Top margin is 8dp only when both visit and inquiry are shown,
                            // otherwise 0; for example visit shown and inquiry hidden gives 0.
                            setViewMargins(
                                top = DisplayUtil.dpToPx(if (visitButtonGone.not() && inquiryButtonGone.not()) 8 else 0, context)
                            )
                            // When the button was added only because the visit button is hidden
                            // and inquiry is also hidden, it stays present but disabled.
                            setButtonEnabled(ButtonsView.Tag.inquiryTag, inquiryButtonGone.not())
                        }
                        binding.iconImageView.visibility = if (reservationBalloonGone) View.GONE else View.VISIBLE
                        // An 8dp gap is kept above the visit button layout only while the
                        // reservation balloon icon is visible.
                        binding.visitButtonLayout.apply {
                            setViewMargins(
                                top = DisplayUtil.dpToPx(if (reservationBalloonGone) 0 else 8, this@KrVerticalPhotoAdapter.context)
                            )
                        }
                        // Icon and label are both set on every bind from myListButtonAdded so a
                        // recycled row does not keep the previous item's state.
                        binding.mylistImageView.apply {
                            setImageResource(if (myListButtonAdded) R.drawable.ic_kr_favorite_active else R.drawable.ic_kr_favorite_inactive)
                        }
                        binding.mylistTextView.text = if (myListButtonAdded) "追加済み" else "お気に入りに追加"
                    }
                }
            }
            else -> {
            }
        }
        // Applies the new variables at once so a recycled row does not briefly show the previous
        // item's data.
        holder.binding?.executePendingBindings()
    }

    /**
     * Reporting true on attach and false on detach lets the listener follow whether an action row
     * is currently attached as rows scroll in and out.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) {
        when (val binding = holder.binding) {
            is KrVerticalPhotoActionBinding -> {
                listener.onFooterVisibilityChanged(true)
            }
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<*>) {
        when (val binding = holder.binding) {
            is KrVerticalPhotoActionBinding -> {
                listener.onFooterVisibilityChanged(false)
            }
            else -> {
            }
        }
    }
}
