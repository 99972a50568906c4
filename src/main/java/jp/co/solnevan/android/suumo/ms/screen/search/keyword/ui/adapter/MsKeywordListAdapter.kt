/*
 * Backs an expandable list of keyword search results in which each group is a KeywordListDto and
 * its children are that DTO's KeywordListItemDto items. getGroupView labels a group by its
 * searchType. getChildView builds one styled line per item: the label, an optional suffix,
 * highlighted keyword matches, and the note drawn through MarginStartSpan. Every group and child
 * accessor casts groups entries to KeywordListDto, so the list must hold only that type.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.databinding.DataBindingUtil

import java.util.regex.Pattern

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListChildItemBinding
import jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListGroupItemBinding
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto

import calvizo.core.util.DisplayUtil

/**
 * 物件検索画面 - キーワード検索リストアダプター
 */
class MsKeywordListAdapter(
    private val context: Context,
    val groups: ArrayList<Any>,
    private val keywords: List<String>
) : BaseExpandableListAdapter() {

    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return (groups[groupPosition] as KeywordListDto).items[childPosition]
    }

    /**
     * Child ids are positions, as are group ids, and hasStableIds still reports true.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val view: View
        val holder: MsKeywordSearchListChildItemBinding

        // A recycled row carries its binding in the view tag, set when the row was inflated below,
        // so the cast is valid only for views this method created.
        if (convertView != null) {
            view = convertView
            holder = view.tag as MsKeywordSearchListChildItemBinding
        } else {
            holder =
                    DataBindingUtil.inflate(
                        inflater, R.layout.fragment_mskeywordsearchlist_child_listitem, parent, false)
            view = holder.root
            view.tag = holder
        }

        val keywordListItemDto = getChild(groupPosition, childPosition) as KeywordListItemDto
        val keywordListDto = groups[groupPosition] as KeywordListDto

        val label = keywordListItemDto.label
        val note = keywordListItemDto.note

        val ssb = SpannableStringBuilder(label)

        // 検索種別(1:市区町村 2:路線 3:駅 4:物件名)に応じたサフィックスを付ける
        if (!keywordListDto.searchable || keywordListDto.searchType == 4) {
            when (keywordListDto.searchType) {
                1 ->
                    ssb.append(context.getString(R.string.label_fragment_keywordsearch_city_search_suffix))
                3 ->
                    ssb.append(context.getString(R.string.label_fragment_keywordsearch_station_search_suffix))
                4 ->
                    ssb.append(context.getString(R.string.label_fragment_keywordsearch_property_name_search_suffix))
            }
        }

        // 文言装飾(キーワードハイライト)
        val hitStyle =
                if (keywordListDto.searchType == 4 ||
                                keywordListDto.searchable) {
                    // A searchable type 4 group whose note is exactly "(0)" or "(-)" gets the
                    // zero-property style. Other searchable groups, and non-searchable type 4, get
                    // the normal hit style. Everything else gets the disabled style.
                    if (keywordListDto.searchType == 4 &&
                                    keywordListDto.searchable &&
                                    ("(0)" == note || "(-)" == note)) {
                        R.style.fragment_mskeywordsearchlist_hit_word_zero_property_text
                    } else {
                        R.style.fragment_mskeywordsearchlist_hit_word_text
                    }
                } else {
                    R.style.fragment_mskeywordsearchlist_hit_word_disable_text
                }

        // 駅名の場合は、キーワードから「駅」を削除する
        val tmpKeywords: List<String>
        if (keywordListDto.searchType == 3 &&
                        keywordListDto.searchable) {
            // 末尾の「駅」のみ削除する
            tmpKeywords = ArrayList()
            // Group 1 needs at least one character, so a keyword made of only the final character
            // stays unchanged. replaceAll keeps group 1 and drops that trailing character.
            val pattern = Pattern.compile("(.+)(\u99c5)\$")
            for (keyword in keywords) {
                val matcher = pattern.matcher(keyword)
                tmpKeywords.add(matcher.replaceAll("\$1"))
            }
        } else {
            tmpKeywords = keywords
        }

        // This snapshot is taken before the note is appended, so matches are searched in the label
        // and suffix only, never in the count text.
        val ssbString = ssb.toString()
        for (highlightKeyword in tmpKeywords) {
            val tmpKeyword = highlightKeyword
            val keyLen = tmpKeyword.length
            var offset = 0
            var hitIndex: Int
            while (ssbString.indexOf(tmpKeyword, offset).also { hitIndex = it } >= 0) {
                ssb.setSpan(TextAppearanceSpan(context, hitStyle), hitIndex, hitIndex + keyLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Advancing by one instead of by keyLen finds overlapping hits, for example "aa"
                // in "aaa" matches at 0 and 1.
                offset = hitIndex + 1
            }
        }

        // カウント部分の装飾
        val nameSpan = SpannableStringBuilder(keywordListItemDto.note)
        // The 12sp size and the 4dp MarginStartSpan both cover the whole note, so the count is
        // drawn smaller and set apart from the label.
        nameSpan.setSpan(
            AbsoluteSizeSpan(DisplayUtil.spToPx(12, context)), 0, nameSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val marginStart = DisplayUtil.dpToPx(4, context)
        nameSpan.setSpan(
            MarginStartSpan(marginStart, context, keywordListDto), 0, nameSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(nameSpan)

        // True only for a type 4 group that is not searchable. Such rows show the error text view
        // in place of the label.
        val isPropertyNameSearch =
                keywordListDto.searchType == 4 &&
                        !keywordListDto.searchable

        holder.labelTextView.visibility = if (isPropertyNameSearch) View.GONE else View.VISIBLE
        holder.propertyErrorTextView.visibility =
                if (isPropertyNameSearch) View.VISIBLE else View.GONE

        // 文言をセット
        if (isPropertyNameSearch) {
            holder.propertyErrorTextView.setText(ssb)
            // The error view is always disabled, while the label view's enabled state follows
            // searchable.
            holder.propertyErrorTextView.setEnabled(false)
        } else {
            holder.labelTextView.setText(ssb)
            holder.labelTextView.setEnabled(keywordListDto.searchable)
        }

        // 区切り線
        holder.dividerView.visibility = if (childPosition == 0) View.GONE else View.VISIBLE

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return (groups[groupPosition] as KeywordListDto).items.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val view: View
        val holder: MsKeywordSearchListGroupItemBinding
        if (convertView != null) {
            view = convertView
            holder = view.tag as MsKeywordSearchListGroupItemBinding
        } else {
            holder =
                    DataBindingUtil.inflate(
                        inflater, R.layout.fragment_mskeywordsearchlist_group_listitem, parent, false)
            view = holder.root
            view.tag = holder
        }

        val keywordListDto = groups[groupPosition] as KeywordListDto
        // Types 1 to 4 each map to a section title string, and any other searchType leaves the
        // header blank.
        val text =
                when (keywordListDto.searchType) {
                    2 -> context.getString(R.string.label_fragment_keywordsearchlist_section_line)
                    3 -> context.getString(R.string.label_fragment_keywordsearchlist_section_station)
                    1 -> context.getString(R.string.label_fragment_keywordsearchlist_section_city)
                    4 -> context.getString(R.string.label_fragment_keywordsearchlist_section_property_name)
                    else -> ""
                }

        holder.textView.setText(text)

        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Only children of searchable groups respond to selection, which matches the disabled look
        // set in getChildView.
        return (groups[groupPosition] as KeywordListDto).searchable
    }
}
