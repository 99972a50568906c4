/*
 * Fills a RecyclerView with a mixed list of header and shop rows. getItemViewType picks the layout
 * from each item's runtime type, onCreateViewHolder inflates that layout, and onBindViewHolder
 * fills its data binding. Shop rows get up to two feature labels, two-line styled button texts and
 * four click handlers. Each handler passes the row's propertyCd to RentShopListListener through
 * ShopClickListener. When a new list is submitted, DiffCallback lets ListAdapter work out which
 * rows changed: shops match by propertyCd, and any two headers count as the same row.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.ui.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentShopListHeaderBinding
import jp.co.solnevan.android.suumo.databinding.RentShopListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables

/**
 * context is used both to inflate layouts and to load the strings and text styles for the buttons.
 * ShopClickListener reads listener through this adapter when a click happens.
 */
internal class RentShopListAdapter(
    val context: RentShopListActivity,
    val listener: RentShopListListener,
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<RentShopListVariables.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        // Any ItemVariable subtype other than these two throws, so a submitted list may hold only
        // headers and shops.
        return when (getItem(position)) {
            is RentShopListVariables.HeaderVariable -> ViewType.HEADER
            is RentShopListVariables.ShopVariable -> ViewType.SHOP
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding

        when (binding) {
            is RentShopListHeaderBinding -> {
                // If the item at this position does not match the holder's binding type, the safe
                // cast returns early and the row is left unbound.
                val variable = getItem(position) as? RentShopListVariables.HeaderVariable ?: return
                binding.setHeader(variable)
            }

            is RentShopListItemBinding -> {
                val variable = getItem(position) as? RentShopListVariables.ShopVariable ?: return

                binding.setShop(variable)

                val features = variable.features
                // getOrNull gives null past the end of features, so a missing or empty entry hides
                // its label. For example, ["A"] shows "A" on the left and hides the right label.
                val firstFeature = features.getOrNull(0) as String?
                binding.pictLeftView.visibility = if (!firstFeature.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.pictLeftView.text = firstFeature
                val secondFeature = features.getOrNull(1) as String?
                binding.pictRightView.visibility = if (secondFeature.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.pictRightView.text = secondFeature
                // Button
                binding.checkBox.setOnClickListener(ShopClickListener(this, variable, ShopClickListener.ACTION_CHECK))
                binding.propertyInfoView.setOnClickListener(ShopClickListener(this, variable, ShopClickListener.ACTION_DETAIL))
                binding.inquiryButton.setOnClickListener(ShopClickListener(this, variable, ShopClickListener.ACTION_INQUIRY))
                binding.telButton.setOnClickListener(ShopClickListener(this, variable, ShopClickListener.ACTION_TEL))
                // Each button label joins two string resources, and each is appended with its own
                // text appearance, so its two lines render in different styles.
                binding.inquiryTextView.text = SpannableStringBuilder().apply {
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        context.getString(R.string.label_common_inquiry_vacant_room_button_first_line_break_line),
                        R.style.ui_rent_rentbuttonview_text_first_line
                    )
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        context.getString(R.string.label_common_inquiry_vacant_room_button_second_line),
                        R.style.ui_rent_rentbuttonview_text_second_line
                    )
                }
                binding.telTextView.text = SpannableStringBuilder().apply {
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        context.getString(R.string.label_common_tel_button_first_line_brake_line),
                        R.style.ui_rent_rentbuttonview_text_first_line
                    )
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        context.getString(R.string.label_common_tel_button_second_line),
                        R.style.ui_rent_rentbuttonview_text_second_line
                    )
                }
            }
        }
        // Applies the binding changes at once, so the row shows its new data before it is measured
        // rather than on a later frame.
        binding?.executePendingBindings()
    }

    /**
     * viewType values come from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        return when (viewType) {
            ViewType.HEADER -> BindingViewHolder(
                inflater.inflate(R.layout.rent_rentshoplist_listheader, parent, false),
                bindingComponent
            )

            ViewType.SHOP -> BindingViewHolder(
                inflater.inflate(R.layout.rent_rentshoplist_listitem, parent, false),
                bindingComponent
            )

            else -> throw IllegalStateException()
        }
    }

    /**
     * Each callback receives the propertyCd of the shop row whose control was tapped; header rows
     * attach no callbacks.
     */
    interface RentShopListListener {
        fun onClickCheck(propertyCd: String)
        fun onClickDetail(propertyCd: String)
        fun onClickInquiry(propertyCd: String)
        fun onClickTel(propertyCd: String)
    }

    /**
     * These ids link getItemViewType to onCreateViewHolder and only need to be distinct.
     */
    object ViewType {
        const val HEADER = 1
        const val SHOP = 2
    }

    class DiffCallback : DiffUtil.ItemCallback<RentShopListVariables.ItemVariable>() {
        override fun areItemsTheSame(
            oldItem: RentShopListVariables.ItemVariable,
            newItem: RentShopListVariables.ItemVariable
        ): Boolean {
            return when {
                // A header and a shop are never the same row, so changing a row's kind replaces it
                // instead of rebinding it.
                oldItem is RentShopListVariables.ShopVariable && newItem is RentShopListVariables.ShopVariable -> oldItem.propertyCd == newItem.propertyCd
                oldItem is RentShopListVariables.HeaderVariable && newItem is RentShopListVariables.HeaderVariable -> true
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: RentShopListVariables.ItemVariable,
            newItem: RentShopListVariables.ItemVariable
        ): Boolean {
            return when {
                // Only isChecked is compared, so a shop with the same propertyCd is rebound only
                // when its checked state changes. A header is never rebound through the diff.
                oldItem is RentShopListVariables.ShopVariable && newItem is RentShopListVariables.ShopVariable -> oldItem.isChecked == newItem.isChecked
                oldItem is RentShopListVariables.HeaderVariable && newItem is RentShopListVariables.HeaderVariable -> true
                else -> false
            }
        }
    }
}
