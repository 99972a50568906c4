/*
 * Shows keyword search suggestions as a RecyclerView list of section headers and result rows,
 * built from a RentKeywordItems value assigned to data. The data setter flattens stations, cities
 * and the property-name entry into Item values, attaches a click lambda that calls the Listener,
 * and hands the list to ListAdapter for diffing. At bind time each result row's text is styled
 * with spans: matched keywords in bold, a hit count note appended, and some rows greyed. A row is
 * enabled exactly when its onClick is non-null.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKeywordListHeaderBinding
import jp.co.solnevan.android.suumo.databinding.RentKeywordListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItems
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable.CityOrStation
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable.Empty
import jp.co.solnevan.android.suumo.rent.screen.keyword.data.RentKeywordItemVariable.PropertyName
import jp.co.solnevan.android.suumo.rent.util.RentSearchFlowUtil

/**
 * The activity serves as the Context for inflation, colours, strings and text styles.
 */
class RentKeywordAdapter(
        private val context: RentKeywordActivity,
        private val bindingComponent: SuumoBindingComponent,
        val listener: Listener
) : ListAdapter<RentKeywordAdapter.Item, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    enum class ViewType {
        HEADER,
        ITEM
    }

    /**
     * The enum ordinal is the RecyclerView view type, and onCreateViewHolder maps it back through
     * ViewType.values(), so both directions follow the enum order.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal


    sealed class Item(open val viewType: ViewType) {

        data class Header(val title: String) : Item(ViewType.HEADER)

        /**
         * onClick is null for rows that must not be tappable; binding then disables the row and
         * sets no click listener.
         */
        data class Result(
            val item: RentKeywordItemVariable,
            val onClick: (() -> Unit)?
        ) : Item(ViewType.ITEM)
    }

    interface Listener {
        fun onCityClick(city: String, cityCode: String?, keywords: ArrayList<String>)

        fun onStationClick(station: String, stationCode: String?, keywords: ArrayList<String>)

        fun onSpecificPropertyNameClick()

        fun onSearchClick()
    }

    /**
     * 駅・市区郡・物件名の順に見出しと行を並べる。該当なしの行と、エラーのある物件名の行はタップできない。
     */
    var data: RentKeywordItems? = null
        set(value) {
            field = value
            // A null value submits an empty list, clearing the screen, and a section with no
            // entries gets no header.
            val list = mutableListOf<Item>()
            if (value != null) {
                if (value.stations.isNotEmpty()) {
                    list.add(Item.Header("駅検索結果"))
                    // Only CityOrStation entries get a click lambda; any other variant here, for
                    // instance Empty, yields a null onClick and so a disabled row.
                    value.stations.mapTo(list) { item ->
                        Item.Result(item, (item as? CityOrStation)?.let { { listener.onStationClick(it.item, it.code, it.keywords) } })
                    }
                }
                if (value.cities.isNotEmpty()) {
                    list.add(Item.Header("市区郡検索結果"))
                    value.cities.mapTo(list) { item ->
                        Item.Result(item, (item as? CityOrStation)?.let { { listener.onCityClick(it.item, it.code, it.keywords) } })
                    }
                }
                // The property section has at most one row, and it is tappable only while its
                // error is null.
                value.property?.let {
                    list.add(Item.Header("物件名検索結果"))
                    list.add(Item.Result(it, if (it.error == null) { { listener.onSpecificPropertyNameClick() } } else null))
                }
            }
            submitList(list)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        if (item is Item.Header) {
            (binding as RentKeywordListHeaderBinding).apply {
                title = item.title
            }
        } else {
            // Each branch yields a pair of the styled row text and the row's click lambda.
            val pair = when (val keywordItem = (item as Item.Result).item) {
                is CityOrStation -> {
                    SpannableStringBuilder(keywordItem.item).also { spannable ->
                        keywordItem.keywords.forEach { keyword ->
                            val text = keywordItem.item
                            // Bolds every occurrence of each keyword in the label; restarting the
                            // search at index + 1 also catches overlapping matches, e.g. keyword
                            // "aa" in "aaa" is bolded from 0 and from 1. The offsets stay valid
                            // because these spans are set before the note is appended after the
                            // label.
                            var index = text.indexOf(keyword)
                            while(index >= 0){
                                spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                index = text.indexOf(keyword, index + 1)
                            }
                        }

                        val hitCount = keywordItem.count

                        // A null count falls back to the default hit label instead of a number.
                        val notspan = RentSearchFlowUtil.getNote(context, R.color.gl_black, if(hitCount != null) context.getString(R.string.label_common_hits_count, hitCount) else context.getString(R.string.label_common_hits_count_default))

                        spannable.append(notspan)
                    } to item.onClick
                }
                is PropertyName -> {
                    SpannedString(SpannableStringBuilder().apply {
                        val colorRes = if (keywordItem.error == null) R.color.gl_black else R.color.gl_gray5
                        val color = ContextCompat.getColor(context, colorRes)
                        val prefixspan = ForegroundColorSpan(color)

                        // The colour span covers the bracketed keywords and the suffix, black
                        // normally and gray5 when an error is present; the same colour resource is
                        // passed for the note.
                        var position = length
                        append(keywordItem.keywords.formatKeywords())
                        append("を含む物件 ")
                        setSpan(prefixspan, position, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        val hitCount = keywordItem.count

                        val notspan = RentSearchFlowUtil.getNote(context, colorRes, if (hitCount != null) context.getString(R.string.label_common_hits_count, hitCount) else context.getString(R.string.label_common_hits_count_default))

                        append(notspan)

                        // With an error, a second line break sized at 5dp forms a narrow gap, then
                        // the error text follows in the error text appearance.
                        if (keywordItem.error != null) {
                            append("\n")
                            val nnspan = AbsoluteSizeSpan(5, true)
                            position = length
                            append("\n")
                            setSpan(nnspan, position, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


                            val span = TextAppearanceSpan(context, R.style.rent_rentkeyword_listitem_error)
                            position = this.length
                            append(keywordItem.error)
                            setSpan(span, position, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }) to item.onClick
                }
                is Empty -> {
                    SpannedString(SpannableStringBuilder().apply {
                        val color = ContextCompat.getColor(context, R.color.gl_gray5)
                        val prefixspan = ForegroundColorSpan(color)
                        var position = length
                        append(keywordItem.keywords.formatKeywords())
                        // The label's title names the category that had no match, so the row reads
                        // as the keywords followed by that category being absent.
                        append("を含む${keywordItem.label.title}はありません")
                        setSpan(prefixspan, position, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }) to item.onClick
                }
            }

            val onClick = pair.second

            binding as RentKeywordListItemBinding
            binding.text = pair.first
            binding.clickListener = onClick?.let { InquiryConfirmClickListener(it, 3) }
            binding.setEnabled(onClick != null)
            // Set for the last row of the list and for a row directly followed by a header
            binding.favorite = position == itemCount - 1 || getItemViewType(position + 1) == ViewType.HEADER.ordinal
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        fun ViewType.getLayoutRes() = when(this){
            ViewType.HEADER -> R.layout.rent_rentkeyword_listheader
            ViewType.ITEM -> R.layout.rent_rentkeyword_listitem
        }

        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // enum constant.
        val type = ViewType.values()[viewType]

        return BindingViewHolder(inflater.inflate(type.getLayoutRes(),parent,false),bindingComponent)
    }


    class DiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Headers match by title through data-class equality; Result rows match only when both the
         * keyword item and the onClick value are equal, and a header never matches a result.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = when{
            oldItem is Item.Header && newItem is Item.Header -> oldItem == newItem
            oldItem is Item.Result && newItem is Item.Result -> newItem == oldItem
            else -> false
        }

        /**
         * City and station rows compare only their label text, any two property-name rows count as
         * unchanged, and Empty rows compare their label by identity.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = when{
            oldItem is Item.Header && newItem is Item.Header -> oldItem.title == newItem.title
            oldItem is Item.Result && newItem is Item.Result -> {
                when{
                    oldItem.item is CityOrStation && newItem.item is CityOrStation -> oldItem.item.item == newItem.item.item
                    oldItem.item is PropertyName && newItem.item is PropertyName ->  true
                    oldItem.item is Empty && newItem.item is Empty -> oldItem.item.label === newItem.item.label
                    else -> false
                }
            }
            else -> false
        }
    }
}
