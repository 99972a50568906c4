/*
 * Shows the inquiry history list as a ListAdapter of InquiryHistoryFragment.ItemVariable with four
 * row kinds: date divider, rent card, buy card and footer. getItemViewType maps each item's class
 * to a ViewType constant, and onCreateViewHolder inflates the matching layout into a
 * BindingViewHolder. onBindViewHolder picks its branch from the binding class and fills the row
 * from the item at that position. DiffCallback pairs rows by property or project code so submitted
 * lists update in place. Rent and buy cards send clicks through a ClickDispatcher that carries
 * this adapter and the item.
 */
package jp.co.solnevan.android.suumo.legacy.activity.inquiryhistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityBuyItemBinding
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityDateDividerItemBinding
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityRentItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil

/**
 * 問い合わせ履歴一覧のアダプター
 */
class InquiryHistoryAdapter(
    context: Context,
    listener: InquiryHistoryAdapter.ActionListener,
    bindingComponent: SuumoBindingComponent
) : ListAdapter<InquiryHistoryFragment.ItemVariable, BindingViewHolder<*>>(DiffCallback()) {

    /**
     * リストアイテムの種類ID
     */
    object ViewType {
        /** 日付ヘッダ */
        const val DATE_DIVIDER = 0
        /** 賃貸 */
        const val RENT = 1
        /** 売買 */
        const val BUY = 2
        /** フッタ */
        const val FOOTER = 3
    }

    /**
     * リストアイテムでのイベント通知リスナー
     */
    interface ActionListener {
        /**
         * Implementers supply the fragment that owns the list.
         */
        val inquiryHistoryFragment: InquiryHistoryFragment
    }

    val context: Context = context
    /**
     * Created once from the context and reused for every row inflated in onCreateViewHolder.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val listener: ActionListener = listener
    val bindingComponent: SuumoBindingComponent = bindingComponent

    /**
     * Items of any other ItemVariable subclass throw IllegalStateException, so a new subclass
     * needs a case here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is InquiryHistoryFragment.DateDividerItemVariable -> ViewType.DATE_DIVIDER
            is InquiryHistoryFragment.RentPropertyItemVariable -> ViewType.RENT
            is InquiryHistoryFragment.BuyProjectItemVariable -> ViewType.BUY
            is InquiryHistoryFragment.FooterItemVariable -> ViewType.FOOTER
            else -> throw IllegalStateException()
        }
    }

    /**
     * The branch is chosen by binding class, not view type. A footer binding matches no branch, so
     * only executePendingBindings runs for it. If a branch's safe cast fails, the method returns
     * early and skips executePendingBindings.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // ビューホルダーからDataBinding取得
        val binding = holder.binding

        // 日付ヘッダの場合
        if (binding is InquiryHistoryActivityDateDividerItemBinding) {
            // アダプタ内のデータリストから対応するアイテムのVariableを取得
            val item = getItem(position) as? InquiryHistoryFragment.DateDividerItemVariable ?: return
            // 日付を設定
            binding.dateDividerTextView.text = item.dateText
            // リスト先頭以外では上部スペースを表示
            binding.dateDividerTopSpace.visibility = if (position > 0) View.VISIBLE else View.GONE
        }

        // 賃貸物件カードの場合
        else if (binding is InquiryHistoryActivityRentItemBinding) {
            // アダプタ内のデータリストから対応するアイテムのVariableを取得
            val item = getItem(position) as? InquiryHistoryFragment.RentPropertyItemVariable ?: return
            // アイテムのVariableをテーブルに設定
            binding.setVariable(item)
            // Viewsをクリア
            binding.picturesView.clear()
            // 画像URLはまとめて指定
            binding.picturesView.addPicts(item.featurePicts)
            // Viewsの有効無効をリストの個数に連動させる
            binding.picturesView.visibility = if(binding.picturesView.count > 0) View.VISIBLE else View.GONE
            // クリックイベント登録
            binding.clickListener = ClickDispatcher(10, this@InquiryHistoryAdapter, item)
        }

        // 分譲物件カードの場合
        else if (binding is InquiryHistoryActivityBuyItemBinding) {
            // A mismatched item returns here before any view of the card is touched.
            val item = getItem(position) as? InquiryHistoryFragment.BuyProjectItemVariable ?: return
            binding.item = item
            // Frk判定
            var isFrk:Boolean = item.isFrk
            // For Frk items the thumbnail card and image are hidden, but the image is still loaded
            // below.
            binding.thumbnailCardview.visibility = if(isFrk) View.GONE else View.VISIBLE
            binding.thumbnail.visibility = if(isFrk) View.GONE else View.VISIBLE

            // 物件画像
            val imageViewUtil = ImageViewUtil()
            // A new ImageViewUtil is created on every bind of a buy card.
            imageViewUtil.loadImage(binding.thumbnail, item.projectImageUrl)

            // 分譲物件の物件種別によって表示項目を変更する
            // 初期化
            binding.caseTextView.visibility = View.GONE
            // Holders are recycled, so every optional row goes back to GONE and both head texts to
            // VISIBLE before the project type switch. Without this reset, rows shown for an
            // earlier item would stay visible.
            binding.salePeriodLayout.visibility = View.GONE
            binding.occupiedAreaLayout.visibility = View.GONE
            // This reset is needed because the 011 case hides this heading.
            binding.occupiedAreaHeadText.visibility = View.VISIBLE
            binding.landAreaLayout.visibility = View.GONE
            binding.landAreaHeadText.visibility = View.VISIBLE
            binding.buildingAreaLayout.visibility = View.GONE
            binding.roomLayoutLayout.visibility = View.GONE
            binding.builtYearLayout.visibility = View.GONE

            // 物件種別コードごとに表示する行と内容を設定
            when (item.projectType) {
                "010" -> {
                    // For 010 the card shows three rows: sale period, occupied area and room
                    // layout.
                    binding.salePeriodLayout.visibility = View.VISIBLE
                    binding.salePeriodHeadText.text = context.getString(R.string.label_common_buy_list_sale_period)
                    binding.salePeriodText.text = item.salePeriod
                    binding.occupiedAreaLayout.visibility = View.VISIBLE
                    binding.occupiedAreaHeadText.text = context.getString(R.string.label_common_buy_list_occupied_area)
                    binding.occupiedAreaText.text = item.occupiedArea
                    binding.roomLayoutLayout.visibility = View.VISIBLE
                    binding.roomLayoutHeadText.text = context.getString(R.string.label_common_buy_list_room_layout)
                    binding.roomLayoutText.text = item.roomLayout
                }
                "011" -> {
                    // For 011 the occupied area value shows without its heading, followed by room
                    // layout and built year.
                    binding.occupiedAreaLayout.visibility = View.VISIBLE
                    binding.occupiedAreaHeadText.visibility = View.GONE
                    binding.occupiedAreaText.text = item.occupiedArea
                    binding.roomLayoutLayout.visibility = View.VISIBLE
                    binding.roomLayoutHeadText.text = context.getString(R.string.label_common_buy_list_room_layout)
                    binding.roomLayoutText.text = item.roomLayout
                    binding.builtYearLayout.visibility = View.VISIBLE
                    binding.builtYearHeadText.text = context.getString(R.string.label_common_buy_list_built_year)
                    binding.builtYearText.text = item.buildingAge
                }
                "020" -> {
                    // For 020 the sale period row shows landArea under the land label. The
                    // occupied area row uses the building label, and the land area row shows
                    // roomLayout under the room layout label.
                    binding.salePeriodLayout.visibility = View.VISIBLE
                    binding.salePeriodHeadText.text = context.getString(R.string.label_common_buy_land)
                    binding.salePeriodText.text = item.landArea
                    binding.occupiedAreaLayout.visibility = View.VISIBLE
                    binding.occupiedAreaHeadText.text = context.getString(R.string.label_common_buy_building)
                    binding.occupiedAreaText.text = item.occupiedArea
                    binding.landAreaLayout.visibility = View.VISIBLE
                    binding.landAreaHeadText.text = context.getString(R.string.label_common_buy_list_room_layout)
                    binding.landAreaText.text = item.roomLayout
                }
                "021" -> {
                    // For 021 the card shows land, building (from occupiedArea), room layout and
                    // built year rows.
                    binding.landAreaLayout.visibility = View.VISIBLE
                    binding.landAreaHeadText.text = context.getString(R.string.label_common_buy_land)
                    binding.landAreaText.text = item.landArea
                    binding.buildingAreaLayout.visibility = View.VISIBLE
                    binding.buildingAreaHeadText.text = context.getString(R.string.label_common_buy_building)
                    binding.buildingAreaText.text = item.occupiedArea
                    binding.roomLayoutLayout.visibility = View.VISIBLE
                    binding.roomLayoutHeadText.text = context.getString(R.string.label_common_buy_list_room_layout)
                    binding.roomLayoutText.text = item.roomLayout
                    binding.builtYearLayout.visibility = View.VISIBLE
                    binding.builtYearHeadText.text = context.getString(R.string.label_common_buy_list_built_year)
                    binding.builtYearText.text = item.buildingAge
                }
                "030" -> {
                    // For 030 only caseTextView shows, holding landArea. Any project type not
                    // listed keeps every row hidden after the reset.
                    binding.caseTextView.visibility = View.VISIBLE
                    binding.caseTextView.text = item.landArea
                }
            }
            // 画像URLはまとめて指定
            binding.featurePictsView.clear()
            // The view is cleared first so a recycled card does not keep the previous item's
            // pictures. Its visibility then follows the resulting count.
            binding.featurePictsView.addPicts(item.featurePicts)
            // Viewsの有効無効をリストの個数に連動させる
            binding.featurePictsView.visibility = if(binding.featurePictsView.count > 0) View.VISIBLE else View.GONE
            // クリックイベント登録
            binding.setClickListener(ClickDispatcher(11, this@InquiryHistoryAdapter, item))

        }
        // 即時処理されない場合に備え、未処理のBinding情報をすべて処理する
        binding?.executePendingBindings()
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself. The
     * footer uses a plain ViewDataBinding since no field of it is set, and an unknown view type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val dataBindingComponent = bindingComponent
        return when(viewType) {
            ViewType.DATE_DIVIDER -> {
                val layoutId = R.layout.inquiryhistory_inquiryhistorytop_item_date_divider
                val itemView: View = inflater.inflate(layoutId, parent, false)
                return BindingViewHolder<InquiryHistoryActivityDateDividerItemBinding>(
                    itemView,
                    dataBindingComponent
                )
            }
            ViewType.RENT -> {
                val layoutId = R.layout.ui_inquiryhistorytopcardview_item_rent
                val itemView: View = inflater.inflate(layoutId, parent, false)
                return BindingViewHolder<InquiryHistoryActivityRentItemBinding>(
                    itemView,
                    dataBindingComponent
                )
            }
            ViewType.BUY -> {
                val layoutId = R.layout.ui_inquiryhistorytopcardview_item_buy
                val itemView: View = inflater.inflate(layoutId, parent, false)
                return BindingViewHolder<InquiryHistoryActivityBuyItemBinding>(
                    itemView,
                    dataBindingComponent
                )
            }
            ViewType.FOOTER -> {
                val layoutId = R.layout.ui_inquiryhistorytopcardview_item_footer
                val itemView: View = inflater.inflate(layoutId, parent, false)
                return BindingViewHolder<ViewDataBinding>(
                    itemView,
                    dataBindingComponent
                )
            }
            else -> throw IllegalStateException()
        }
    }

    // リストアイテムの差分判定
    class DiffCallback : DiffUtil.ItemCallback<InquiryHistoryFragment.ItemVariable>() {
        /**
         * Rent and buy rows are the same when their codes match, and any two footers are the same.
         * Date dividers and mixed kinds never match, so old divider vs new divider returns false,
         * and DiffUtil removes and reinserts divider rows on each new list instead of rebinding
         * them.
         */
        override fun areItemsTheSame(
            oldItem: InquiryHistoryFragment.ItemVariable,
            newItem: InquiryHistoryFragment.ItemVariable
        ): Boolean {
            if (oldItem is InquiryHistoryFragment.RentPropertyItemVariable && newItem is InquiryHistoryFragment.RentPropertyItemVariable) {
                return oldItem.propertyCd == newItem.propertyCd
            }
            if (oldItem is InquiryHistoryFragment.BuyProjectItemVariable && newItem is InquiryHistoryFragment.BuyProjectItemVariable) {
                return oldItem.projectCd == newItem.projectCd
            }
            return (oldItem is InquiryHistoryFragment.FooterItemVariable
                    && newItem is InquiryHistoryFragment.FooterItemVariable)
        }

        override fun areContentsTheSame(
            oldItem: InquiryHistoryFragment.ItemVariable,
            newItem: InquiryHistoryFragment.ItemVariable
        ): Boolean {
            // This relies on ItemVariable's equals. If that is plain identity, a newly built
            // instance always counts as changed and the row is rebound.
            return oldItem == newItem
        }
    }

}
