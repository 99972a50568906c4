/*
 * One map result (name, price and several codes) that can bind itself into a reusable two-line
 * list row through a cached view holder.
 */
package jp.co.solnevan.android.suumo.dto.app;

import android.view.View;
import android.widget.TextView;

public class MapItemDto {
    public String name;
    public String type;
    public boolean isMs;
    public String projectCd;
    public String bukkenCd;
    public String kissCd;
    public String price;

    /**
     * convertView must be non-null, and its tag must be null or a ViewHolder. The first bind
     * caches text1 and text2 in the tag so reuse skips findViewById; if the layout lacks either
     * view, that view is skipped.
     */
    public View getView(View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.mainTextView = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.subTextView = (TextView) convertView.findViewById(android.R.id.text2);
            convertView.setTag(viewHolder);
        }
        if (viewHolder.mainTextView != null) {
            viewHolder.mainTextView.setText(name);
        }
        if (viewHolder.subTextView != null) {
            viewHolder.subTextView.setText(price);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView mainTextView;
        public TextView subTextView;

        private ViewHolder() {
        }
    }
}
