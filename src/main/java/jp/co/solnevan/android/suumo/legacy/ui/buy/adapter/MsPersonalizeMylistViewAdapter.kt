/*
 * Feeds a RecyclerView with three kinds of rows (dummy, property and "more") from a list of
 * MsPersonalizeMylistView.ItemVariable subclasses. getItemViewType turns each item's subclass into
 * the codes 1, 2 and 3, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * picks its branch from the binding's type. Property rows get edge margins, a thumbnail, a button
 * styled by buttonType with an optional balloon, and click listeners built from the item. The
 * "more" row forwards taps to ActionListener.onMoreClick. DiffCallback decides which rows
 * ListAdapter keeps or rebinds when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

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
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import calvizo.core.util.DisplayUtil

class MsPersonalizeMylistViewAdapter(context: FragmentActivity, bindingComponent: DataBindingComponent, listener: ActionListener) :
        ListAdapter<MsPersonalizeMylistView.ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * The inflater is created once from the activity and reused for every row inflated in
     * onCreateViewHolder.
     */
    private val inflater = LayoutInflater.from(context)

    private val context = context
    private val bindingComponent = bindingComponent
    private val actionListener: ActionListener = listener

    class ViewType

    /**
     * Receives row actions keyed by the item's projectCd; the inquiry and visit callbacks also
     * take the balloon resource id, which may be null.
     */
    interface ActionListener {
        fun onPropertyClick(projectCd: String)
        fun onInquiryClick(projectCd: String, balloonId: Int?)
        fun onFavoriteToggle(projectCd: String, isFavorite: Boolean)
        fun onVisitClick(projectCd: String, balloonId: Int?)
        fun onMoreClick()
    }

    /**
     * The codes 1, 2 and 3 must match the branches in onCreateViewHolder; an ItemVariable of any
     * other subclass throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val itemVariable: MsPersonalizeMylistView.ItemVariable = getItem(position)) {
            is MsPersonalizeMylistView.DummyItemVariable -> 1
            is MsPersonalizeMylistView.PropertyItemVariable -> 2
            is MsPersonalizeMylistView.MoreItemVariable -> 3
            else -> throw IllegalStateException()
        }
    }

    /**
     * The branch is chosen by the binding class that onCreateViewHolder produced, and the item is
     * cast again; if the item's subclass does not match, the method returns before
     * executePendingBindings.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        when(binding) {
            is MsPersonalizeMylistViewDummyListItemBinding -> {
                val itemVariable = getItem(position) as? MsPersonalizeMylistView.DummyItemVariable ?: return
            }
            is MsPersonalizeMylistViewPropertyListItemBinding -> {
                val itemVariable = getItem(position) as? MsPersonalizeMylistView.PropertyItemVariable ?: return
                binding.setVariable(itemVariable)

                // The cast requires the row's layout params to be MarginLayoutParams, otherwise it
                // throws ClassCastException; assigning the params back makes the new margins take
                // effect.
                binding.rootLayout.layoutParams = (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).also {
                    // 左は position 1 のみ16dp、他は8dp。右は末尾のみ16dp
                    it.leftMargin = if (position == 1) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(8, context)
                    // Example with 5 items: position 1 gets left 16dp and right 0, positions 2 and
                    // 3 get left 8dp and right 0, and position 4 gets left 8dp and right 16dp. If
                    // position 1 is also the last item, both sides get 16dp.
                    it.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, context) else 0
                }

                // Listener for a tap on the whole row, built from this adapter and the item.
                binding.setOnClickListener(ItemBindingListener(this, itemVariable))

                // 物件画像
                val imageViewUtil = ImageViewUtil()
                imageViewUtil.loadImage(binding.thumbnailImageView, itemVariable.imageUrl)

                // Reset before every bind so a recycled holder never keeps an earlier row's
                // balloon; INVISIBLE rather than GONE keeps the balloon's space in the layout.
                binding.balloonImageView.visibility = View.INVISIBLE
                // 0 gives the detail button with black text and never a balloon; 1 gives the
                // inquiry button and 2 the visit button, both with white text. Any other value
                // leaves the background and text as they were, and the balloon stays hidden.
                when(itemVariable.buttonType) {
                    0 -> {
                        binding.buttonBackground.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_detail_button)
                        binding.buttonTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_detail_button_text)
                        binding.buttonTextView.setTextColor(context.getColor(R.color.gl_black))
                        }
                    1-> {
                        binding.buttonBackground.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button)
                        binding.buttonTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text)
                        binding.buttonTextView.setTextColor(context.getColor(R.color.gl_white))
                        // A null id leaves the balloon hidden.
                        val balloonId = itemVariable.inquiryBalloonId
                            /**
                             * 吹き出しの表示をする
                             */
                        if (balloonId != null) {
                            binding.balloonImageView.visibility = View.VISIBLE
                            binding.balloonImageView.setImageResource(balloonId)
                        }
                    }
                    2 -> {
                        binding.buttonBackground.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_visit_button)
                        binding.buttonTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_visit_button_text)
                        binding.buttonTextView.setTextColor(context.getColor(R.color.gl_white))
                        // The visit button reads quickVisitBalloonId, not inquiryBalloonId.
                        val balloonId = itemVariable.quickVisitBalloonId
                            /**
                             * 吹き出しの表示をする
                             */
                        if (balloonId != null) {
                            binding.balloonImageView.visibility = View.VISIBLE
                            binding.balloonImageView.setImageResource(balloonId)
                        }
                    }
                }

                    /**
                     * 各ボタンクリックイベントリスナ
                     */
                binding.setOnButtonClickListener(ItemBindingListener(itemVariable, this))

            }
            is MsPersonalizeMylistViewMoreListItemBinding -> {
                val itemVariable = getItem(position) as? MsPersonalizeMylistView.MoreItemVariable ?: return
                // The "more" row carries no item data; a tap only forwards to onMoreClick.
                binding.setOnClickListener {
                    actionListener.onMoreClick()
                }

            }
        }
        // Applies the variables set above at once, so the row shows its data before it is measured
        // and drawn.
        binding?.executePendingBindings()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; an unknown viewType
     * throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {

        val view = when(viewType) {
            1 -> inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem, parent, false)
            2 -> inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_property_listitem, parent, false)
            3 -> inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizemylistview_more_listitem, parent, false)
            else -> throw IllegalStateException()
        }
        // Every holder shares the same DataBindingComponent.
        return BindingViewHolder(view, bindingComponent)
    }

    /**
     * Property rows count as the same item when their projectCd matches. Their contents count as
     * equal only when the items are equal, so a change to any field such as imageUrl rebinds
     * the row.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPersonalizeMylistView.ItemVariable>() {
        /**
         * Items of different subclasses never count as equal, so a row changing kind is always
         * rebound.
         */
        override fun areContentsTheSame(oldItem: MsPersonalizeMylistView.ItemVariable, newItem: MsPersonalizeMylistView.ItemVariable): Boolean {
            if (oldItem is MsPersonalizeMylistView.PropertyItemVariable && newItem is MsPersonalizeMylistView.PropertyItemVariable) return oldItem == newItem
            if (oldItem is MsPersonalizeMylistView.MoreItemVariable && newItem is MsPersonalizeMylistView.MoreItemVariable) return oldItem == newItem
            if (oldItem is MsPersonalizeMylistView.DummyItemVariable && newItem is MsPersonalizeMylistView.DummyItemVariable) return oldItem == newItem
            return false
        }

        /**
         * More and dummy rows are identified only by isShow, so two rows of the same kind with the
         * same isShow value count as the same item.
         */
        override fun areItemsTheSame(oldItem: MsPersonalizeMylistView.ItemVariable, newItem: MsPersonalizeMylistView.ItemVariable): Boolean {
            if (oldItem is MsPersonalizeMylistView.PropertyItemVariable && newItem is MsPersonalizeMylistView.PropertyItemVariable) return oldItem.projectCd == newItem.projectCd
            if (oldItem is MsPersonalizeMylistView.MoreItemVariable && newItem is MsPersonalizeMylistView.MoreItemVariable) return oldItem.isShow == newItem.isShow
            if (oldItem is MsPersonalizeMylistView.DummyItemVariable && newItem is MsPersonalizeMylistView.DummyItemVariable) return oldItem.isShow == newItem.isShow
            return false
        }
    }
}
