/*
 * Builds the rows of a keyword search result list. submitItems flattens the station, city and
 * property results into one list, putting a header before each section that has results, and
 * passes that list to ListAdapter, which diffs it against the previous one with ItemDiffCallback.
 * Each Item carries a ViewType whose ordinal is the int view type, and onCreateViewHolder turns it
 * back into a header or item layout. onBindViewHolder turns each result into styled span text and
 * connects its click, if it has one, to the Listener given at construction.
 */
package jp.co.solnevan.android.suumo.activity.rent.adapter

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import click.FunctionClickWrapper

import compat.ColorCompat

import databinding.RentKeywordListHeaderBinding
import databinding.RentKeywordListItemBinding

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentKeywordActivity.ItemVariable
import jp.co.solnevan.android.suumo.activity.rent.RentKeywordActivity.Items
import jp.co.solnevan.android.suumo.util.rent.RentNoteSpan

import util.DimensionUtil

import viewholder.BindingViewHolder

/**
 * context supplies resources, colors and dimensions while binding. bindingComponent is handed to
 * every view holder. listener receives the clicks of result rows.
 */
class RentKeywordAdapter(
    private val context: Context,
    private val bindingComponent: DataBindingComponent,
    private val listener: Listener
) : ListAdapter<RentKeywordAdapter.Item, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Headers return 0 and results return 1, the enum ordinals. onCreateViewHolder indexes
     * ViewType.values() with this number, so both methods must stay on the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only creates BindingViewHolder
        // instances, so this cast holds.
        val binding = (holder as BindingViewHolder<*>).binding

        when (val item = getItem(position)) {
            is Item.HeaderItem -> {
                // The view type of this position chose the header layout, so its binding has this
                // type.
                binding as RentKeywordListHeaderBinding
                binding.setTitle(item.title)
            }
            is Item.ResultItem -> {
                binding as RentKeywordListItemBinding

                // Each branch yields a pair: the text to show and a click action, which may be
                // null.
                val (text, onClick) = when (val variable = item.item) {
                    is ItemVariable.CityOrStation -> {
                        val spannable = SpannableStringBuilder(variable.item)
                        // Each keyword is bolded wherever it occurs. For example, with item
                        // "abcab" and keyword "ab", the spans cover 0..2 and 3..5.
                        variable.keywords.forEach { keyword ->
                            var index = variable.item.indexOf(keyword)
                            while (index >= 0) {
                                spannable.setSpan(
                                    StyleSpan(BOLD),
                                    index,
                                    index + keyword.length,
                                    SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // The next search starts one character past the last match rather
                                // than past its end, so overlapping matches are also bolded. With
                                // "aaa" and "aa", the spans cover 0..2 and 1..3.
                                index = variable.item.indexOf(keyword, index + 1)
                            }
                        }
                        // The count text is sized to 12sp, wrapped in RentNoteSpan with 8dp and
                        // black, and appended directly after the name.
                        val countText = i_2.g(context, variable.count)
                        val countSpan = SpannableString(countText)
                        countSpan.setSpan(
                            AbsoluteSizeSpan(DimensionUtil.spToPx(context, 12)),
                            0,
                            countText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        countSpan.setSpan(
                            RentNoteSpan(
                                DimensionUtil.dpToPx(context, 8),
                                context,
                                R.color.gl_black
                            ),
                            0,
                            countText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.append(countSpan)
                        spannable to item.onClick
                    }
                    is ItemVariable.PropertyName -> {
                        val spannable = SpannableStringBuilder()
                        // When there is an error, gray is used both for the keyword text and for
                        // the count span, so the row looks inactive.
                        val colorRes = if (variable.error == null) R.color.gl_black else R.color.gl_gray5
                        val color = ColorCompat.getColor(context, colorRes)
                        // The builder is still empty, so the color span starts at 0 and covers the
                        // keywords and the fixed suffix.
                        val keywordStart = spannable.length
                        spannable.append(i_2.j(variable.keywords)).append("を含む物件 ")
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            keywordStart,
                            spannable.length,
                            SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // This count is built like the city/station count, except the RentNoteSpan
                        // takes the same colorRes as the text.
                        val countText = i_2.g(context, variable.count)
                        val countSpan = SpannableString(countText)
                        countSpan.setSpan(
                            AbsoluteSizeSpan(DimensionUtil.spToPx(context, 12)),
                            0,
                            countText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        countSpan.setSpan(
                            RentNoteSpan(DimensionUtil.dpToPx(context, 8), context, colorRes),
                            0,
                            countText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.append(countSpan)

                        val error = variable.error
                        // The error text goes on its own line, below a short spacer line.
                        if (error != null) {
                            spannable.append("\n")
                            // a small blank line between the note and the error text
                            val spacerStart = spannable.length
                            spannable.append("\n").setSpan(
                                AbsoluteSizeSpan(5, true),
                                spacerStart,
                                spannable.length,
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            val start = spannable.length
                            // The error text gets its own text appearance from the
                            // rent_rentkeyword_listitem_error style.
                            spannable.append(error).setSpan(
                                TextAppearanceSpan(context, R.style.rent_rentkeyword_listitem_error),
                                start,
                                spannable.length,
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // SpannedString copies the builder into an immutable text with the same
                        // spans.
                        SpannedString(spannable) to item.onClick
                    }
                    is ItemVariable.Empty -> {
                        val spannable = SpannableStringBuilder()
                        val color = ColorCompat.getColor(context, R.color.gl_gray5)
                        val start = spannable.length
                        // The whole sentence is gray, and the row's noun comes from
                        // variable.label.text.
                        spannable.append(i_2.j(variable.keywords)).append("を含む${variable.label.text}はありません")
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            spannable.length,
                            SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        SpannedString(spannable) to item.onClick
                    }
                }

                binding.setText(text)
                // A null action leaves no click handler and marks the row not clickable.
                // submitItems gives null to Empty rows and to a property row that has an error.
                binding.setOnItemClick(if (onClick != null) FunctionClickWrapper(onClick, 7) else null)
                binding.setClickable(onClick != null)

                // A row is last in its section when it is the final row or the next row is a
                // header. In [header, result, result, header, result], positions 2 and 4 are last.
                binding.setLastInSection(position == itemCount - 1 || getItemViewType(position + 1) == ViewType.HEADER.ordinal)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so it is always a valid ordinal.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                val view = inflater.inflate(R.layout.rent_rentkeyword_listheader, parent, false)
                BindingViewHolder<RentKeywordListHeaderBinding>(view, bindingComponent)
            }
            ViewType.ITEM -> {
                val view = inflater.inflate(R.layout.rent_rentkeyword_listitem, parent, false)
                BindingViewHolder<RentKeywordListItemBinding>(view, bindingComponent)
            }
        }
    }

    /**
     * Sections always appear in this order: stations, cities, property. A section and its header
     * are left out when there are no results.
     */
    fun submitItems(items: Items) {
        val list = mutableListOf<Item>()
        if (items.stations.isNotEmpty()) {
            list.add(Item.HeaderItem("駅検索結果"))
            // The index passed to the listener is the position within items.stations, not the
            // adapter position, which also counts headers.
            list.addAll(
                items.stations.mapIndexed { index, item ->
                    Item.ResultItem(
                        item = item,
                        onClick = if (item !is ItemVariable.Empty) {
                            { listener.onStationClick(index) }
                        } else null
                    )
                }
            )
        }
        if (items.cities.isNotEmpty()) {
            list.add(Item.HeaderItem("市区郡検索結果"))
            // Like stations, the index passed to the listener is the position within items.cities,
            // and Empty rows get no click.
            list.addAll(
                items.cities.mapIndexed { index, item ->
                    Item.ResultItem(
                        item = item,
                        onClick = if (item !is ItemVariable.Empty) {
                            { listener.onCityClick(index) }
                        } else null
                    )
                }
            )
        }
        // The property section has at most one row, and it is clickable only when it has no error.
        items.property?.let {
            list.add(Item.HeaderItem("物件名検索結果"))
            list.add(
                Item.ResultItem(
                    item = it,
                    onClick = if (it.error == null) {
                        { listener.onConditionClick() }
                    } else null
                )
            )
        }

        // submitList replaces the whole list. Rows are added, removed or rebound according to
        // ItemDiffCallback.
        submitList(list)
    }

    /**
     * Each subclass fixes its ViewType, so getItemViewType needs no type check.
     */
    sealed class Item(val viewType: ViewType) {

        data class HeaderItem(
            val title: String
        ) : Item(ViewType.HEADER) {

            override fun toString(): String = "Header(title=$title)"
        }

        data class ResultItem(
            val item: ItemVariable,
            val onClick: (() -> Unit)?
        ) : Item(ViewType.ITEM) {

            /**
             * onClick is a lambda, so its text shows only the function object.
             */
            override fun toString(): String = "Result(item=$item, onClick=$onClick)"
        }
    }

    enum class ViewType {

        HEADER,
        ITEM
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {

        /**
         * Rows of different kinds are never the same. Headers match on their title. Results match
         * only when both the variable and the onClick value are equal.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when {
                oldItem is Item.HeaderItem && newItem is Item.HeaderItem -> {
                    oldItem == newItem
                }
                oldItem is Item.ResultItem && newItem is Item.ResultItem -> {
                    newItem == oldItem
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Checked only for pairs that areItemsTheSame accepted. City/station rows compare their
         * item text. Every pair of property rows counts as unchanged. Empty rows compare their
         * labels by reference.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when {
                oldItem is Item.HeaderItem && newItem is Item.HeaderItem -> {
                    oldItem.title == newItem.title
                }
                oldItem is Item.ResultItem && newItem is Item.ResultItem -> {
                    when {
                        oldItem.item is ItemVariable.CityOrStation && newItem.item is ItemVariable.CityOrStation -> {
                            oldItem.item.item == newItem.item.item
                        }
                        oldItem.item is ItemVariable.PropertyName && newItem.item is ItemVariable.PropertyName -> {
                            true
                        }
                        oldItem.item is ItemVariable.Empty && newItem.item is ItemVariable.Empty -> {
                            oldItem.item.label === newItem.item.label
                        }
                        else -> {
                            false
                        }
                    }
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Position arguments are indexes within the station or city list passed to submitItems, and
     * onConditionClick fires for the property row.
     */
    interface Listener {

        fun onCityClick(position: Int)

        fun onStationClick(position: Int)

        fun onConditionClick()
    }
}
