/*
 * Binds history items into list rows through a RecyclerView ListAdapter, which uses DiffCallback
 * to compare the old and new items when a new list is submitted. Each row gets the item set on its
 * binding, side margins that depend on its position, a thumbnail, and an action button. The item's
 * buttonType chooses the button's background, text, colour and optional balloon image. Clicks on
 * the row and on the button go to ItemClickListener objects built from this adapter and the item.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewListItemBinding
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import calvizo.core.util.DisplayUtil

/**
 * アプローチ履歴リストのアダプタ
 */
class MsPersonalizeHistoryViewAdapter(
    private val context: FragmentActivity,
    private val bindingComponent: DataBindingComponent,
    val listener: ActionListener
) : ListAdapter<MsPersonalizeHistoryView.HistoryItemVariable, BindingViewHolder<out MsPersonalizeHistoryViewListItemBinding>>(
    DiffCallback()
) {

    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    interface ActionListener {
        fun onHistoryItemSelected(projectCd: String)
        fun onItemLongClicked(projectCd: String): Boolean
        fun onDetailClicked(projectCd: String, fromPage: Int?)
        fun onVisitClicked(projectCd: String, fromPage: Int?)
        fun onFavoriteToggled(projectCd: String, isFavorite: Boolean)
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<out MsPersonalizeHistoryViewListItemBinding>, position: Int) {
        // The binding may be null, and in that case the row is left as it is; the same holds when
        // getItem returns null.
        val b = viewHolder.binding as MsPersonalizeHistoryViewListItemBinding?
        if (b != null) {
            val item = getItem(position)
            if (item != null) {
                b.setItem(item)
                val itemLinearLayout = b.itemLayout
                val params =
                    itemLinearLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The first row gets a 16dp left margin and the others 8dp, while only the last
                // row gets a 16dp right margin. With three items that gives 16/0, 8/0 and 8/16 dp;
                // a single item gets 16 on both sides.
                params.leftMargin =
                    if (position == 0) DisplayUtil.dpToPx(16, context) else DisplayUtil.dpToPx(
                        8,
                        context
                    )
                params.rightMargin = if (position == itemCount - 1) DisplayUtil.dpToPx(
                    16,
                    context
                ) else 0
                itemLinearLayout.layoutParams = params

                // The row and its button share the listener class and the item and differ only in
                // the last argument: 0 for the row and 1 for the button.
                itemLinearLayout.setOnClickListener(
                    ItemClickListener(
                        this,
                        item,
                        0
                    )
                )

                b.buttonLayout.setOnClickListener(
                    ItemClickListener(
                        this,
                        item,
                        1
                    )
                )

                val imageViewUtil = ImageViewUtil()
                imageViewUtil.loadImage(
                    b.thumbnailImageView, item.imageUrl
                )


                // The balloon is hidden first because the holder may be recycled from a row that
                // showed one. Only buttonType 1 or 2 with a non-null balloon id makes it visible
                // again.
                b.balloonImageView.visibility = View.INVISIBLE


                // ボタン
                val button = b.buttonView
                val buttonText = b.buttonTextView
                // Type 0 is the detail button with black text. Types 1 and 2 use the inquiry and
                // visit buttons with white text, and each has its own balloon id.
                when (item.buttonType) {
                    0 -> {
                        button.background = context.getDrawable(
                            R.drawable.selector_ui_buy_mspersonalizetop_detail_button
                        )
                        buttonText.text = context.getString(
                            R.string.label_ui_buy_mspersonalize_detail_button_text
                        )
                        buttonText.setTextColor(context.getColor(R.color.gl_black))
                    }
                    1 -> {
                        button.background = context.getDrawable(
                            R.drawable.selector_ui_buy_mspersonalizetop_inquiry_button
                        )
                        buttonText.text = context.getString(
                            R.string.label_ui_buy_mspersonalize_inquiry_button_text
                        )

                        buttonText.setTextColor(context.getColor(R.color.gl_white))
                        // バルーン
                        val drawableId = item.inquiryBalloonId
                        // A null inquiryBalloonId leaves the balloon hidden by the reset above.
                        drawableId?.let {
                            b.balloonImageView.visibility = View.VISIBLE
                            b.balloonImageView.setImageResource(it)
                        }

                    }
                    2 -> {
                        button.background = context.getDrawable(
                            R.drawable.selector_ui_buy_mspersonalizetop_visit_button
                        )
                        buttonText.text = context.getString(
                            R.string.label_ui_buy_mspersonalize_visit_button_text
                        )
                        buttonText.setTextColor(context.getColor(R.color.gl_white))
                        // バルーン
                        val drawableId = item.quickVisitBalloonId
                        drawableId?.let {
                            b.balloonImageView.visibility = View.VISIBLE
                            b.balloonImageView.setImageResource(it)
                        }

                    }
                }

                // A second listener, built from the item and this adapter, is handed to the
                // binding before b.i() is called on it.
                b.setListener(ItemClickListener(item, this))
                b.i()
            }
        }
    }

    /**
     * アイテムの差分情報。
     */
    class DiffCallback : DiffUtil.ItemCallback<MsPersonalizeHistoryView.HistoryItemVariable>() {
        /**
         * Two items match here only when their mylistResourceId values are equal, whatever their
         * projectCd; b compares projectCd instead.
         */
        override fun a(
            oldItem: MsPersonalizeHistoryView.HistoryItemVariable,
            newItem: MsPersonalizeHistoryView.HistoryItemVariable
        ): Boolean {
            return oldItem.mylistResourceId == newItem.mylistResourceId
        }

        override fun b(
            oldItem: MsPersonalizeHistoryView.HistoryItemVariable,
            newItem: MsPersonalizeHistoryView.HistoryItemVariable
        ): Boolean {
            return oldItem.projectCd == newItem.projectCd

        }
    }

    /**
     * The viewType is not read, so every row inflates the same layout and wraps it with the
     * adapter's binding component.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<out MsPersonalizeHistoryViewListItemBinding> {
        val view = this.inflater.inflate(
            R.layout.ui_buy_mspersonalize_mspersonalizehistoryview_listitem,
            parent, false
        )
        return BindingViewHolder(view, bindingComponent)
    }

}
