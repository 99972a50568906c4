/*
 * Binds RecommendItemVariable entries into recommendation cards using one layout and one view
 * type. DiffCallback matches cards by projectCd and rebinds them only when one of five status
 * fields changes. onBindViewHolder sets the item, margins and thumbnail, resets the balloon, and
 * then styles the action button from buttonType, showing the balloon when the matching id exists.
 * Three RecommendItemClickListener instances are attached for the action button, the card and the
 * balloon. Each of these listeners receives this adapter and the item.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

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
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView.RecommendItemVariable

import calvizo.core.util.DisplayUtil

/**
 * The FragmentActivity supplies the inflater, drawables, strings, colors and the dp conversion
 * used during binding. listener may be null.
 */
class MsPersonalizeRecommendViewAdapter(private val context: FragmentActivity, private val bindingComponent: DataBindingComponent, val listener: ActionListener?) : ListAdapter<RecommendItemVariable, BindingViewHolder<out MsPersonalizeRecommendViewListItemBinding>>(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Implementers expose the MsPersonalizeRecommendView that owns the list.
     */
    interface ActionListener {
        val view: MsPersonalizeRecommendView
    }

    /**
     * Only these five fields decide whether a card with the same projectCd is rebound. A change to
     * imageUrl or to other text alone leaves the old card showing.
     */
    class DiffCallback : DiffUtil.ItemCallback<RecommendItemVariable>() {
        override fun areContentsTheSame(oldItem: RecommendItemVariable, newItem: RecommendItemVariable)
                = oldItem.mylistResourceId == newItem.mylistResourceId
                && oldItem.browseStatusResourceId == newItem.browseStatusResourceId
                && oldItem.inquiryBalloonId == newItem.inquiryBalloonId
                && oldItem.quickVisitBalloonId == newItem.quickVisitBalloonId
                && oldItem.buttonType == newItem.buttonType

        override fun areItemsTheSame(oldItem: RecommendItemVariable, newItem: RecommendItemVariable) = oldItem.projectCd == newItem.projectCd
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out MsPersonalizeRecommendViewListItemBinding> {
        // Inflated with attachToRoot false, so that RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview_listitem, parent, false)
        return BindingViewHolder(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPersonalizeRecommendViewListItemBinding>, position: Int) {
        val binding = holder.binding ?: return
        // A null binding or item ends the bind early, and the recycled view keeps its previous
        // content.
        val item = getItem(position) ?: return
        binding.item = item

        // レイアウト設定
        binding.cardView.layoutParams = (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Example with 3 cards: card 0 gets 16dp on the left and cards 1 and 2 get 8dp. Card 2
            // also gets 16dp on the right, and the others get 0.
            leftMargin = if (position == 0) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(8, context)
            rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(16, context) else 0
        }

        // サムネイル設定
        ImageViewUtil().loadImage(binding.thumbnailImageView, item.imageUrl)

        // Reset first because holders are recycled, so only the inquiry and visit branches can
        // show the balloon again.
        binding.balloonImageView.visibility = View.INVISIBLE
        // Both names refer to binding.actionTextview, so the background, the text and the text
        // color are all set on the same view.
        val actionLayout = binding.actionTextview
        val actionTextView = binding.actionTextview
        // This adapter uses 1 for detail, 2 for inquiry and 3 for visit. Any other value leaves
        // the styling the recycled view had before.
        when (item.buttonType) {
            1 -> {
                actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_detail_button)
                actionTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_detail_button_text)
                actionTextView.setTextColor(context.getColor(R.color.gl_black))
            }
            2 -> {
                actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button)
                actionTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text)
                actionTextView.setTextColor(context.getColor(R.color.gl_white))

                item.inquiryBalloonId?.let {
                    binding.balloonImageView.visibility = View.VISIBLE
                    binding.balloonImageView.setImageResource(it)
                }
            }
            3 -> {
                actionLayout.background = context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_visit_button)
                actionTextView.text = context.getString(R.string.label_ui_buy_mspersonalize_visit_button_text)
                actionTextView.setTextColor(context.getColor(R.color.gl_white))

                // Unlike the visit branch in the mylist adapter, the balloon here is shown only
                // when quickVisitBalloonId is not null.
                item.quickVisitBalloonId?.let {
                    binding.balloonImageView.visibility = View.VISIBLE
                    binding.balloonImageView.setImageResource(it)
                }
            }
        }
        // The trailing int tells the action listener (routed by buttonType) apart from the card
        // listener (mylist toggle). The balloon listener uses the (item, this) constructor instead.
        binding.actionClickListener = RecommendItemClickListener(this, item, 2)
        binding.cardClickListener = RecommendItemClickListener(this, item, 1)
        binding.balloonClickListener = RecommendItemClickListener(item, this)
        // Applies the item and all three listeners to the views at once, before the card is laid
        // out.
        binding.executePendingBindings()
    }
}
