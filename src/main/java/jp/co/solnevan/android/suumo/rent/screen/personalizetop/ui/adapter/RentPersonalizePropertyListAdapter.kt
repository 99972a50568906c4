/*
 * Shows a RecyclerView list that mixes title headers, property cards and a banner, and updates it
 * by diffing each submitted list. Each Item subtype carries a ViewType whose ordinal is used as
 * the view-type int. onCreateViewHolder inflates the layout for that int, and onBindViewHolder
 * casts the holder's binding to the matching binding class. Property rows wire click listeners and
 * a photo carousel; the carousel's scroll position is saved in scrollStates under the property
 * code and restored when a recycled row is bound again.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBannerBinding
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListTitleBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView

/**
 * パーソナライズトップページの物件リスト表示用アダプタ
 */
class RentPersonalizePropertyListAdapter(
    context: RentPersonalizeTopActivity,
    private val bindingComponent: SuumoBindingComponent,
    val actionListener: RentPersonalizePropertyListView.ActionListener
) : ListAdapter<RentPersonalizePropertyListAdapter.Item, BindingViewHolder<out ViewDataBinding>>(
    RentPersonalizePropertyListAdapter.DiffCallback()
) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Keyed by propertyCd and never cleared here, so saved carousel positions outlive the rows
     * that produced them. Properties that share a code share one entry.
     */
    val scrollStates = mutableMapOf<String, Parcelable>()

    /**
     * onCreateViewHolder turns this int back into a ViewType with values()[viewType], so both
     * sides depend on the same enum order. For example, a Property item yields PROPERTY.ordinal =
     * 1.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        with(holder as BindingViewHolder<*>) {
            // The when covers every Item subtype because Item is sealed, so adding a subtype makes
            // this fail to compile until a branch is added.
            when (val item = getItem(position)) {
                is Item.Title -> bindTitleVH(item)
                is Item.Property -> bindPropertyVH(item)
                is Item.Banner -> bindBannerVH()
            }
        }
    }

    private fun BindingViewHolder<*>.bindTitleVH(item: Item.Title) {
        (binding as RentPersonalizePropertyListTitleBinding).setTitle(item.text)
    }

    private fun BindingViewHolder<*>.bindPropertyVH(vh: Item.Property) {
        val vhBinding = binding as RentPersonalizePropertyListItemBinding
        vhBinding.listItemVariable = vh.item
        // Each listener gets this adapter, the bound item and a distinct int code (0 to 4 here;
        // the banner uses 5), which is how one listener class tells the click targets apart.
        vhBinding.cardClickListener = RentPersonalizePropertyClickListener(this@RentPersonalizePropertyListAdapter, vh, 0)
        vhBinding.photoClickListener = RentPersonalizePropertyClickListener(this@RentPersonalizePropertyListAdapter, vh, 3)
        vhBinding.adapterClickListener = RentPersonalizePropertyClickListener(this@RentPersonalizePropertyListAdapter, vh, 2)
        vhBinding.favoriteClickListener = RentPersonalizePropertyClickListener(this@RentPersonalizePropertyListAdapter,
                vh, 1)
        vhBinding.detailClickListener = RentPersonalizePropertyClickListener(this@RentPersonalizePropertyListAdapter, vh, 4)

        // A null photo list becomes an empty one, so the carousel always receives a list.
        val photos = vh.item.photo.photoUrlList ?: listOf()
        // Null on the first bind of a property, before its carousel has saved any state.
        val state = scrollStates[vh.item.propertyCd]

        vhBinding.photoCarousel.bindItem(photos, state, vh.item.isMylist, false)
        vhBinding.photoCarousel.setBottomPadding(false)
        // A new listener is attached on every bind and captures vh. Its callbacks therefore report
        // the property now shown, not one an earlier bind of this recycled view showed.
        vhBinding.photoCarousel.setActionListener(object : RentPropertyListPhotoCarouselView.ActionListener {
            override fun onPhotoClicked() {
                actionListener.onPropertyShareClick(vh.item.propertyCd)
            }

            override fun onMoreClicked() {
                actionListener.onPropertyMapClick(vh.item.propertyCd)
            }

            override fun onPhotoSelected(position: Int) {
                actionListener.onPropertyPhotoClick(position, vh.item.propertyCd)
            }

            override fun onCarouselClosed() {
                actionListener.onPropertyDetailClick(vh.item.propertyCd)
            }

            // Writes back to scrollStates so the next bind of the same propertyCd passes this
            // state to bindItem.
            override fun onLayoutStateSaved(scrollState: Parcelable) {
                scrollStates[vh.item.propertyCd] = scrollState
            }
        })
        // Applies the binding variables now instead of at the next frame, so the row shows its new
        // data before RecyclerView lays it out.
        vhBinding.executePendingBindings()
    }

    private fun BindingViewHolder<*>.bindBannerVH() {
        (binding as RentPersonalizePropertyListBannerBinding).clickListener =
                InquiryConfirmClickListener(this@RentPersonalizePropertyListAdapter, 5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        // An int outside the enum's range throws here; getItemViewType only returns valid
        // ordinals.
        return when (ViewType.values()[viewType]) {
            ViewType.TITLE -> inflater
                .inflate(R.layout.rent_personalize_property_list_title, parent, false)
                .let { view -> BindingViewHolder(view, bindingComponent) }
            ViewType.PROPERTY -> inflater
                .inflate(R.layout.rent_personalize_property_listitem, parent, false)
                .let { view -> BindingViewHolder(view, bindingComponent) }
            ViewType.BANNER -> inflater
                .inflate(R.layout.rent_personalize_property_list_banner, parent, false)
                .let { view -> BindingViewHolder(view, bindingComponent) }
        }
    }

    enum class ViewType {
        TITLE, PROPERTY, BANNER;
    }

    /**
     * The private constructor means only the three nested subtypes below can exist.
     */
    sealed class Item private constructor(val viewType: ViewType) {
        data class Title(val text: String) : Item(ViewType.TITLE)
        data class Property(val item: RentPersonalizePropertyListItemVariable) : Item(ViewType.PROPERTY)
        object Banner : Item(ViewType.BANNER)
    }

    class DiffCallback : DiffUtil.ItemCallback<Item>() {

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Any two Titles count as the same item, so a changed title text rebinds that row in
            // place rather than removing and inserting it.
            return if (oldItem is Item.Title && newItem is Item.Title) {
                true
            } else if (oldItem is Item.Property && newItem is Item.Property) {
                oldItem.item.propertyCd == newItem.item.propertyCd
            } else oldItem is Item.Banner && newItem is Item.Banner
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return if (oldItem is Item.Title && newItem is Item.Title) {
                oldItem.text == newItem.text
            } else if (oldItem is Item.Property && newItem is Item.Property) {
                // Compares by reference. A new variable object for the same property always counts
                // as changed, even if its fields are equal; the same instance counts as unchanged
                // even if it was mutated.
                oldItem.item === newItem.item
            } else oldItem is Item.Banner && newItem is Item.Banner
        }
    }
}
