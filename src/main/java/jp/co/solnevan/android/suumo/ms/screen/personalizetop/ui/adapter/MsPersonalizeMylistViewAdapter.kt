/*
 * Binds a list of ItemVariable entries into RecyclerView rows of three kinds: dummy, property and
 * more. getItemViewType maps each item's subclass to a ViewType constant, and onCreateViewHolder
 * inflates the matching layout into a BindingViewHolder built with the shared
 * DataBindingComponent. onBindViewHolder then picks its work by the class of holder.binding,
 * rechecks the item's type, and returns early on a mismatch. DiffCallback decides which rows
 * ListAdapter rebinds after a new list is submitted. Property rows take their card margins, image,
 * action-button style and balloon from the item, and get click listeners that carry this adapter
 * and the item.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewDummyListItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewMoreListItemBinding
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView.DummyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView.MoreItemVariable
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView.PropertyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistViewInitListener

import calvizo.core.util.DisplayUtil

/**
 * The context must be a FragmentActivity, because it supplies the inflater and is used for
 * drawables, strings, colors and the dp-to-pixel conversion during binding.
 */
internal class MsPersonalizeMylistViewAdapter(private val context: FragmentActivity, private val bindingComponent: DataBindingComponent, val listener: MsPersonalizeMylistViewInitListener) : ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * Created once at construction and reused for every view holder the adapter inflates.
     */
    private val inflater = LayoutInflater.from(context)

    interface ActionListener

    /**
     * These values are produced by getItemViewType and read back by onCreateViewHolder, so the two
     * when blocks must stay in step.
     */
    class ViewType {
        companion object {
            const val DUMMY = 1
            const val PROPERTY = 2
            const val MORE = 3
        }
    }

    /**
     * A property row is matched by projectCd. It is rebound only when inquiryBalloonId,
     * quickVisitBalloonId or buttonType changes, so edits to other fields such as imageUrl do not
     * refresh an existing row. More and dummy items always match any other item of the same
     * kind, so each is treated as one single slot.
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {

        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable) = when {
            oldItem is PropertyItemVariable && newItem is PropertyItemVariable -> {
                oldItem.inquiryBalloonId == newItem.inquiryBalloonId && oldItem.quickVisitBalloonId == newItem.quickVisitBalloonId
                        && oldItem.buttonType == newItem.buttonType
            }
            // Same-kind more or dummy items are rebound only when equals reports a difference, and
            // items of different kinds never count as having the same content.
            oldItem is MoreItemVariable && newItem is MoreItemVariable -> oldItem == newItem
            oldItem is DummyItemVariable && newItem is DummyItemVariable -> oldItem == newItem
            else -> false
        }

        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable) = when {
            oldItem is PropertyItemVariable && newItem is PropertyItemVariable -> oldItem.projectCd == newItem.projectCd
            oldItem is MoreItemVariable && newItem is MoreItemVariable -> true
            oldItem is DummyItemVariable && newItem is DummyItemVariable -> true
            else -> false
        }
    }

    /**
     * An ItemVariable that is none of the three handled subclasses throws IllegalStateException
     * here, so a new subclass needs a branch in this method, in onCreateViewHolder and in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DummyItemVariable -> ViewType.DUMMY
        is PropertyItemVariable -> ViewType.PROPERTY
        is MoreItemVariable -> ViewType.MORE
        else -> throw IllegalStateException()
    }

    /**
     * Each view is inflated against parent with attachToRoot false, so the parent's layout params
     * apply and RecyclerView does the attaching itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> = when (viewType) {
        ViewType.DUMMY -> {
            val view = inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem, parent, false)
            BindingViewHolder(view, bindingComponent)
        }
        ViewType.PROPERTY -> {
            val view = inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_property_listitem, parent, false)
            BindingViewHolder(view, bindingComponent)
        }
        ViewType.MORE -> {
            val view = inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_more_listitem, parent, false)
            BindingViewHolder(view, bindingComponent)
        }
        else -> throw IllegalStateException()
    }

    /**
     * Rows are told apart by the class of holder.binding rather than by viewType, so each branch
     * casts getItem again before it uses the item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when (binding) {
            is MsPersonalizeMylistViewDummyListItemBinding -> {
                // A dummy row binds no data, and the cast only checks that the item matches the
                // row; on a mismatch the method returns before executePendingBindings.
                getItem(position) as? DummyItemVariable ?: return
            }
            is MsPersonalizeMylistViewPropertyListItemBinding -> {
                val item = getItem(position) as? PropertyItemVariable ?: return
                binding.item = item

                // レイアウト設定
                binding.cardView.layoutParams = (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Example with 5 items: position 1 gets a 16dp left margin and positions 2 to
                    // 4 get 8dp. Only position 4, the last, gets a 16dp right margin, and every
                    // other row gets 0.
                    leftMargin = if (position == 1) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(8, context)
                    rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, context) else 0
                }
                // The card listener takes (adapter, item) while the action listener below takes
                // (item, adapter), so each call resolves to a different constructor.
                binding.mylistClickListener = MsPersonalizeMylistClickListener(this, item)
                // A new ImageViewUtil is created on every bind, and the image is reloaded even
                // when the row is rebound with the same URL.
                ImageViewUtil().loadImage(binding.iconImage, item.imageUrl)

                // 内見バルーン設定
                binding.balloonImage.visibility = View.INVISIBLE

                // アクションボタン
                val actionLayout = binding.actionLayout
                val actionText = binding.actionText
                // Value 0 gives the detail style with black text, 1 gives inquiry and 2 gives
                // visit. Any other value leaves the background and text from whatever the recycled
                // view last showed.
                when (item.buttonType) {
                    0 -> {
                        actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_detail_button)
                        actionText.text = context.getString(R.string.label_ui_buy_mspersonalize_detail_button_text)
                        actionText.setTextColor(context.getColor(R.color.gl_black))
                    }
                    1 -> {
                        actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button)
                        actionText.text = context.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text)
                        actionText.setTextColor(context.getColor(R.color.gl_white))

                        // The balloon becomes visible only when an inquiry balloon id is present;
                        // otherwise it stays invisible from the reset above.
                        item.inquiryBalloonId?.let {
                            binding.balloonImage.visibility = View.VISIBLE
                            binding.balloonImage.setImageResource(it)
                        }
                    }
                    2 -> {
                        actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_visit_button)
                        actionText.text = context.getString(R.string.label_ui_buy_mspersonalize_visit_button_text)
                        actionText.setTextColor(context.getColor(R.color.gl_white))
                        // Unlike the inquiry balloon, the balloon view is shown whether or not an
                        // id is set.
                        val quickVisitBalloonId = item.quickVisitBalloonId
                        binding.balloonImage.visibility = View.VISIBLE
                        // Clearing the drawable when the id is null keeps the visible but empty
                        // balloon from showing a previous row's picture.
                        quickVisitBalloonId?.let { binding.balloonImage.setImageResource(it) } ?: binding.balloonImage.setImageDrawable(null)
                    }
                }
                binding.actionClickListener = MsPersonalizeMylistClickListener(item, this)
            }
            is MsPersonalizeMylistViewMoreListItemBinding -> {
                getItem(position) as? MoreItemVariable ?: return
                // A more row's click goes through ViewClickListener with this adapter and the
                // fixed code 12.
                binding.clickListener = ViewClickListener(this, 12)
            }
        }
        // Reached by every row kind unless a type check returned early, and it applies the pending
        // binding values at once, before the row is laid out.
        binding?.executePendingBindings()
    }
}
