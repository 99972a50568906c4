/*
 * Shows a list of recommendation cards through a RecyclerView ListAdapter, which diffs each
 * submitted list with DiffCallback and rebinds only the rows that changed. onCreateViewHolder
 * inflates a data-bound card into a BindingViewHolder. onBindViewHolder pushes the item into the
 * binding, sets the outer margins, loads the thumbnail and styles the action button by buttonType.
 * It then attaches fresh click listeners and flushes the binding. The context, binding component
 * and inflater are fixed once in init and shared by every holder.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

import calvizo.core.util.DisplayUtil

/**
 * actionListener is nullable, so an owner may build the adapter without handling clicks.
 */
class MsPersonalizeRecommendViewAdapter(
        context: FragmentActivity,
        bindingComponent: DataBindingComponent,
        val actionListener: ActionListener?
) : ListAdapter<MsPersonalizeRecommendView.RecommendItemVariable, BindingViewHolder<MsPersonalizeRecommendViewListItemBinding>>(DiffCallback()) {

    private val context: Context
    private val bindingComponent: DataBindingComponent
    /**
     * Built once in init from the activity, so every onCreateViewHolder call reuses the same
     * inflater.
     */
    private val inflater: LayoutInflater
    /**
     * The adapter does not call these itself; the click listeners built in onBindViewHolder are
     * handed the adapter, which carries actionListener.
     */
    interface ActionListener {
        fun onDetailClicked(id: String)
        fun onInquiryClicked(id: String, chat: String)
        fun onVisitClicked(id: String, visitTypeId: Int?)
        fun onFavoriteToggled(id: String): Boolean
        fun onPhotoClicked(sectionName: String, position: Int?)
    }

    init {
        this.context = context
        this.bindingComponent = bindingComponent
        this.inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsPersonalizeRecommendViewListItemBinding> {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = this.inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview_listitem, parent, false)
        return BindingViewHolder(view, this.bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MsPersonalizeRecommendViewListItemBinding>, position: Int) {
        val binding = holder.binding
        // Without a binding nothing is bound, so the row keeps whatever its inflated or recycled
        // view already shows.
        if (binding != null) {
            val variable = getItem(position)
            if (variable != null) {
                binding.setVariable(variable)
                val view = binding.itemLayout
                // Both margins are assigned on every bind because views are recycled between
                // positions. With three items: position 0 gets left 16dp and right 0, position 1
                // gets left 8dp and right 0, position 2 gets left 8dp and right 16dp. A single
                // item gets 16dp on both sides.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = if (position == 0) DisplayUtil.dpToPx(16, this.context) else DisplayUtil.dpToPx(8, this.context)
                lp.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, this.context) else 0
                view.layoutParams = lp

                val imageViewUtil = ImageViewUtil()
                imageViewUtil.loadImage(binding.thumbnailImageView, variable.imageUrl)

                val actionIconView = binding.actionIcon
                // Hidden first so a recycled row does not keep the previous item's icon; only
                // types 2 and 3 with a non-null icon id make it visible again.
                actionIconView.setVisibility(View.INVISIBLE)

                // 1: detail, 2: inquiry, 3: visit
                val buttonType = variable.buttonType
                val actionButton = binding.actionButton
                val actionText = binding.actionText
                // For a null buttonType or any other value no branch runs, so the button
                // background, text and color stay as the view last had them.
                if (buttonType != null && buttonType == 1) {
                    actionButton.setBackground(this.context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_detail_button))
                    actionText.setText(this.context.getString(R.string.label_ui_buy_mspersonalize_detail_button_text))
                    actionText.setTextColor(this.context.getColor(R.color.gl_black))
                } else if (buttonType != null && buttonType == 2) {
                    actionButton.setBackground(this.context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button))
                    actionText.setText(this.context.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text))
                    actionText.setTextColor(this.context.getColor(R.color.gl_white))
                    val iconResId = variable.inquiryIconResId
                    if (iconResId != null) {
                        actionIconView.setVisibility(View.VISIBLE)
                        actionIconView.setImageResource(iconResId!!.toInt())
                    }
                } else if (buttonType != null && buttonType == 3) {
                    actionButton.setBackground(this.context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_visit_button))
                    actionText.setText(this.context.getString(R.string.label_ui_buy_mspersonalize_visit_button_text))
                    actionText.setTextColor(this.context.getColor(R.color.gl_white))
                    val iconResId = variable.visitIconResId
                    if (iconResId != null) {
                        actionIconView.setVisibility(View.VISIBLE)
                        actionIconView.setImageResource(iconResId!!.toInt())
                    }
                }

                // Listeners are rebuilt on every bind so each one holds the item now shown in this
                // recycled row rather than an earlier one.
                binding.setDetailListener(RecommendItemClickListener(this, variable, 0))
                binding.setThumbnailListener(RecommendItemClickListener(this, variable, 1))
                binding.setItemClickListener(RecommendItemClickListener(variable, this))

                // Applies the new variable and listeners now, during this bind pass, instead of on
                // the next frame, so the row is correct before it is measured.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Contents compare title, subTitle, imageUrl, inquiryIconResId, visitIconResId and buttonType.
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPersonalizeRecommendView.RecommendItemVariable>() {
        /**
         * id is left to areItemsTheSame; a change only in fields outside this comparison does not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: MsPersonalizeRecommendView.RecommendItemVariable, newItem: MsPersonalizeRecommendView.RecommendItemVariable): Boolean {
            return oldItem.title == newItem.title &&
                   oldItem.subTitle == newItem.subTitle &&
                   oldItem.imageUrl == newItem.imageUrl &&
                   oldItem.inquiryIconResId == newItem.inquiryIconResId &&
                   oldItem.visitIconResId == newItem.visitIconResId &&
                   oldItem.buttonType == newItem.buttonType
        }

        /**
         * Identity is the id alone: the same id at a new index is a move, a different id is a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: MsPersonalizeRecommendView.RecommendItemVariable, newItem: MsPersonalizeRecommendView.RecommendItemVariable): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
