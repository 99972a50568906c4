/*
 * Supplies rows for the property comparison list as a ListAdapter that inflates one row layout per
 * item and fills it through data binding, with DiffUtil matching rows by propertyName.
 * onBindViewHolder attaches click listeners built from the adapter, the item and an integer code.
 * It then decides per item whether the thumbnail is tappable and sets the card's corner radius,
 * ripple foreground, zoom icon and image to match. The inflater and binding component are created
 * once per adapter and shared by every view holder.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.ComparisonListItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import calvizo.core.util.DisplayUtil

/**
 * 物件比較 RecyclerView.Adapter
 */
class ComparisonAdapter(val context: ComparisonActivity, val listener: ActionListener) :
    ListAdapter<ItemVariable, BindingViewHolder<out ComparisonListItemBinding>>(DiffCallback()) {

    interface ActionListener {
        fun onGoneClick(item: ItemVariable)
    }

    /**
     * Created once and passed to every BindingViewHolder, so all rows bind through the same
     * component instance.
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ComparisonListItemBinding> {
        val view = inflater.inflate(R.layout.ui_comparison_listitem, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out ComparisonListItemBinding>, position: Int) {
        // Any row without an item or a binding is left as it was, with nothing bound.
        val item: ItemVariable = getItem(position) ?: return
        val binding: ComparisonListItemBinding = holder.binding ?: return
        binding.itemListener = ComparisonItemClickListener(this, item, 0)
        binding.detailListener = ComparisonItemClickListener(this, item, 1)
        binding.item = item
        // 表示条件を満たし画像URLがある場合のみサムネイルをタップ可能にする
        val isShowTouch = item.isSpecialType || (!item.isObi && !item.isFrk)
        val thumbnailUrl = item.propertyImageUrl
        val isDetailClickable =
            isShowTouch && thumbnailUrl != null && !thumbnailUrl.isEmpty()
        // Tappable thumbnails get an 8 dp corner radius and the rest get 4 dp, each converted to
        // pixels for the current context.
        val radius =
            (if (isDetailClickable) DisplayUtil.dpToPx(8, context) else DisplayUtil.dpToPx(4, context)).toFloat()
        binding.thumbnailCard.radius = radius
        if (isDetailClickable) {
            binding.thumbnailCard.isClickable = true
            val typedValue = TypedValue()
            val theme = context.theme
            // Resolves the theme's selectableItemBackground so the tappable card shows the
            // standard touch feedback as its foreground.
            theme.resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, typedValue, true)
            val drawable = AppCompatResources.getDrawable(context, typedValue.resourceId)
            binding.thumbnailCard.foreground = drawable
            binding.thumbnailCard.setOnClickListener(ComparisonItemClickListener(item, this))
        } else {
            binding.thumbnailCard.isClickable = false
            binding.thumbnailCard.foreground = null
        }
        binding.zoomIcon.visibility = if (isDetailClickable) View.VISIBLE else View.GONE
        val imageViewUtil = ImageViewUtil()
        imageViewUtil.loadImage(binding.thumbnailImage, item.propertyImageUrl)
        // Applies the bindings now rather than on the next frame, so the row is complete when
        // RecyclerView measures it.
        binding.executePendingBindings()
    }

    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Rows count as the same item when their propertyName strings are equal.
            return oldItem.propertyName == newItem.propertyName
        }

        /**
         * Because this always returns false, every row that matches by propertyName is still
         * rebound whenever a new list is submitted.
         */
        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean = false
    }
}
