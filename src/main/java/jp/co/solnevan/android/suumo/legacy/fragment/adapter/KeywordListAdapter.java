/*
 * Expandable list of keyword search hits. Each KeywordListDto is a section whose header is chosen
 * by searchType, with values 1 city, 2 line, 3 station and 4 property name, and its items are the
 * rows. Each row title has every occurrence of every search keyword highlighted with a text
 * appearance span. Depending on searchType and searchable, a suffix string may be appended after
 * the title. Rows of non-searchable sections are disabled and can't be selected.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto;

public class KeywordListAdapter extends BaseExpandableListAdapter {
    public final FragmentActivity activity;
    /**
     * The user's search keywords, highlighted in every row title.
     */
    public final List<String> keywords;
    public final ArrayList<KeywordListDto> lists;
    public final LayoutInflater inflater;

    public KeywordListAdapter(FragmentActivity activity, ArrayList<KeywordListDto> lists, List<String> keywords) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.lists = lists;
        this.keywords = keywords;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return this.lists.get(groupPosition).items.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View listitem;
        String keyword;
        if (convertView == null) {
            int listitemLayout = R.layout.fragment_keywordsearchlist_child_listitem;
            listitem = this.inflater.inflate(listitemLayout, (ViewGroup) null);
            holder = new ChildViewHolder();
            holder.titleText = (TextView) listitem.findViewById(R.id.fragment_keywordsearchlist_child_listitem_title_textview);
            holder.hitsCountText = (TextView) listitem.findViewById(R.id.fragment_keywordsearchlist_child_listitem_hitscount_textview);
            listitem.setTag(holder);
        } else {
            listitem = convertView;
            holder = (ChildViewHolder) convertView.getTag();
        }
        KeywordListItemDto item = (KeywordListItemDto) getChild(groupPosition, childPosition);
        KeywordListDto list = this.lists.get(groupPosition);
        SpannableStringBuilder titleText = new SpannableStringBuilder(item.label);
        // Starts as the adapter's keywords; station sections swap in a trimmed copy, so the field
        // itself is never changed.
        List<String> keywordList = this.keywords;
        if (list.searchType == 3 && list.searchable) {
            List<String> stationkws = new ArrayList<>();
            // Removes one trailing 駅 only when at least one character comes before it: "渋谷駅"
            // becomes "渋谷", but a lone "駅" stays as it is. This lets station names stored without
            // the suffix still be highlighted.
            Pattern tailEkiPattern = Pattern.compile("(.+)(駅)$");
            for (String keyword2 : keywordList) {
                stationkws.add(tailEkiPattern.matcher(keyword2).replaceAll("$1"));
            }
            keywordList = stationkws;
        }
        TextView titleTextView = holder.titleText;
        int style = R.style.fragment_keywordsearchlist_hit_word_text;
        // Matches are searched in the label before any suffix is appended, so a suffix is never
        // highlighted.
        String titleTextString = titleText.toString();
        Iterator<String> iterator = keywordList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            keyword = iterator.next();
            int keywordLen = keyword.length();
            int searchFrom = 0;
            while (true) {
                // Each match restarts the search one character after its own start, so overlapping
                // matches are all found. For example, "aa" in "aaa" is highlighted at offsets 0
                // and 1.
                int offset = titleTextString.indexOf(keyword, searchFrom);
                if (-1 >= offset) {
                    break;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A new span object is made per match
                // because one span can't cover two ranges.
                titleText.setSpan(new TextAppearanceSpan(this.activity, style), offset, offset + keywordLen, 33);
                searchFrom = offset + 1;
            }
        }
        // The suffix is added for non-searchable sections and for every type-4 section. Types 1, 3
        // and 4 each get their own string, and type 2 gets none. A searchable section of type 1, 2
        // or 3 shows the bare label.
        if (!list.searchable || list.searchType == 4) {
            int i = list.searchType;
            if (i != 1) {
                if (i == 3) {
                    titleText.append(this.activity.getString(R.string.label_fragment_keywordsearch_station_search_suffix));
                } else if (i == 4) {
                    titleText.append(this.activity.getString(R.string.label_fragment_keywordsearch_property_name_search_suffix));
                }
            } else {
                titleText.append(this.activity.getString(R.string.label_fragment_keywordsearch_city_search_suffix));
            }
        }
        titleTextView.setText(titleText);
        // Disabled text marks rows of non-searchable sections, and isChildSelectable also rejects
        // those rows.
        holder.titleText.setEnabled(list.searchable);
        holder.hitsCountText.setText(item.note);
        holder.hitsCountText.setEnabled(list.searchable);
        return listitem;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.lists.get(groupPosition).items.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.lists.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.lists.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            int listitemLayout = R.layout.fragment_keywordsearchlist_group_listitem;
            convertView = this.inflater.inflate(listitemLayout, (ViewGroup) null);
            holder = new GroupViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.fragment_keywordsearchlist_group_listitem_title_textview);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String titleText = "";
        // A searchType outside 1 to 4 leaves the header text empty.
        int i = this.lists.get(groupPosition).searchType;
        if (i == 1) {
            titleText = this.activity.getString(R.string.label_fragment_keywordsearchlist_section_city);
        } else if (i == 2) {
            titleText = this.activity.getString(R.string.label_fragment_keywordsearchlist_section_line);
        } else if (i == 3) {
            titleText = this.activity.getString(R.string.label_fragment_keywordsearchlist_section_station);
        } else if (i == 4) {
            titleText = this.activity.getString(R.string.label_fragment_keywordsearchlist_section_property_name);
        }
        holder.titleText.setText(titleText);
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return this.lists.get(groupPosition).searchable;
    }

    public static class GroupViewHolder {
        public TextView titleText;
    }

    public static class ChildViewHolder {
        public TextView hitsCountText;
        public TextView titleText;
    }
}
