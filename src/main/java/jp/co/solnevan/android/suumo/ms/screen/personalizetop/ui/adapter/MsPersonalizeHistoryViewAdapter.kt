/*
 * Shows personalised history items as a RecyclerView list of data-bound cards. ListAdapter diffs
 * each submitted list with DiffCallback, and onCreateViewHolder inflates the same layout for every
 * row. onBindViewHolder then fills the binding: item data, edge margins, click listeners for the
 * card and the mylist area, the thumbnail, and the action button style and balloon chosen by
 * buttonType. Clicks go to MsPersonalizeHistoryClickListener objects built from this adapter and
 * the bound item.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryViewSetAdapterListener
import calvizo.core.util.DisplayUtil

class MsPersonalizeHistoryViewAdapter(
    private val context: Context,
    private val bindingComponent: DataBindingComponent,
    val listener: MsPersonalizeHistoryViewSetAdapterListener
) : ListAdapter<MsPersonalizeHistoryView.HistoryItemVariable, BindingViewHolder<out MsPersonalizeHistoryViewListItemBinding>>(
    DiffCallback()
) {

    /**
     * Created once from the constructor context and reused for every inflated row.
     */
    private val layoutInflater = LayoutInflater.from(context)

    interface ActionListener

    internal class DiffCallback : DiffUtil.ItemCallback<MsPersonalizeHistoryView.HistoryItemVariable>() {

        override fun areItemsTheSame(
            oldItem: MsPersonalizeHistoryView.HistoryItemVariable,
            newItem: MsPersonalizeHistoryView.HistoryItemVariable
        ): Boolean {
            // Items are matched by projectCd; a change to any other field rebinds the item.
            return oldItem.projectCd == newItem.projectCd
        }

        /**
         * Depends on HistoryItemVariable's equals; when it reports a difference for the same
         * projectCd, that row is rebound in place.
         */
        override fun areContentsTheSame(
            oldItem: MsPersonalizeHistoryView.HistoryItemVariable,
            newItem: MsPersonalizeHistoryView.HistoryItemVariable
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MsPersonalizeHistoryViewListItemBinding>
    {
        // viewType is ignored, so all rows share one layout; attachToRoot is false because
        // RecyclerView attaches the view itself.
        val layoutId = R.layout.ui_buy_mspersonalize_mspersonalizehistoryview_listitem
        val view = layoutInflater.inflate(layoutId, parent, false)
        return BindingViewHolder<MsPersonalizeHistoryViewListItemBinding>(view, bindingComponent)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<out MsPersonalizeHistoryViewListItemBinding>, position: Int)
    {
        val binding = holder.binding
        // A holder without a binding, or a position with no item, is left as it was.
        if (binding != null) {
            val data : MsPersonalizeHistoryView.HistoryItemVariable? = getItem(position)
            if (data != null) {
                binding.item = data
                binding.cardView.apply {
                    // Margins depend on position and itemCount: with three items they are left
                    // 16/8/8 dp and right 0/0/16 dp, and a single item gets 16 dp on both sides.
                    layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin =
                            if (position == 0) DisplayUtil.dpToPx(16, this@MsPersonalizeHistoryViewAdapter.context) else DisplayUtil.dpToPx(8, this@MsPersonalizeHistoryViewAdapter.context)
                        rightMargin =
                            if (position == itemCount - 1) DisplayUtil.dpToPx(16, this@MsPersonalizeHistoryViewAdapter.context) else 0
                    }
                    // The whole card reports ACTION_ITEM, while the mylist area below reports
                    // ACTION_MYLIST_STAR for the same item.
                    setOnClickListener(MsPersonalizeHistoryClickListener(this@MsPersonalizeHistoryViewAdapter, data, MsPersonalizeHistoryClickListener.ACTION_ITEM))
                }
                binding.mylistLayout.setOnClickListener(MsPersonalizeHistoryClickListener(this, data, MsPersonalizeHistoryClickListener.ACTION_MYLIST_STAR))
                val imageViewUtil = ImageViewUtil()
                // The thumbnail is loaded from imageUrl each time a row is bound, with a new
                // ImageViewUtil per bind.
                imageViewUtil.loadImage(binding.thumbnailImage, data.imageUrl)

                // バルーン画像
                binding.balloonImage.visibility = View.INVISIBLE

                // ボタン制御
                when (data.buttonType) {
                    // The balloon was hidden just above so a recycled row does not keep one from
                    // an earlier item. Only type 1 with an inquiryBalloonId and type 2 show it. No
                    // branch handles other buttonType values, so for them actionLayout and
                    // actionText are not set here.
                    0 -> {
                        binding.actionLayout.background =
                            context.getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_detail_button)
                        binding.actionText.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_detail_button_text)
                        binding.actionText
                            .setTextColor(context.getColor(R.color.gl_black))
                    }
                    1 -> {
                        binding.actionLayout.background =
                            context
                                .getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button)
                        binding.actionText.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_inquiry_button_text)
                        binding.actionText
                            .setTextColor(context.getColor(R.color.gl_white))
                        // The inquiry balloon is optional: with a null inquiryBalloonId it stays
                        // invisible.
                        data.inquiryBalloonId?.also {
                            binding.balloonImage.visibility = View.VISIBLE
                            binding.balloonImage.setImageResource(it)
                        }
                    }
                    2 -> {
                        binding.actionLayout.background =
                            context
                                .getDrawable(R.drawable.selector_ui_buy_mspersonalizetop_visit_button)
                        binding.actionText.text =
                            context.getString(R.string.label_ui_buy_mspersonalize_visit_button_text)
                        binding.actionText
                            .setTextColor(context.getColor(R.color.gl_white))
                        // For type 2 the balloon is always shown, so quickVisitBalloonId must be
                        // non-null; the !! throws otherwise.
                        binding.balloonImage.visibility = View.VISIBLE
                        binding.balloonImage.setImageResource(data.quickVisitBalloonId!!)
                    }
                }
                // The layout's itemClickListener variable gets its own listener, built from the
                // item and this adapter.
                binding.itemClickListener = MsPersonalizeHistoryClickListener(data, this)
                // Applies the pending binding now, so the row shows the new item's data before it
                // is measured and drawn rather than on a later frame.
                binding.executePendingBindings()
            }
        }
    }
}
