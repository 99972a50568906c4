/*
 * Binds each AnnounceDto to a row showing a date, an optional title, optional content and an
 * arrow. getView reuses recycled rows through a ViewHolder stored in the row's tag. isEnabled
 * makes only rows with a valid url clickable, which are the same rows that show the arrow.
 */
package jp.co.solnevan.android.suumo.legacy.activity.announce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.announce.AnnounceTopActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;

import calvizo.core.util.StringUtil;

public class AnnounceListAdapter extends ArrayAdapter<AnnounceDto> {

    /**
     * Taken once in the constructor from the activity's system service; getView uses it to create
     * new rows.
     */
    public final LayoutInflater layoutInflater;

    public AnnounceListAdapter(AnnounceTopActivity ctx, ArrayList<AnnounceDto> list) {
        // Resource id 0 is passed because getView inflates its own row layout and never falls back
        // to ArrayAdapter's default view.
        super(ctx, 0, list);
        this.layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Holds a row's child views so that a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView dateTextView;
        public TextView titleTextView;
        public TextView contentTextView;
        public ImageView arrowImageView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; the new row's holder is saved as
        // its tag, and the else branch reads it back.
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.announce_announcetop_listitem, null);

            holder = new ViewHolder();
            holder.dateTextView = convertView.findViewById(R.id.announce_announcetop_listitem_date_textview);
            holder.titleTextView = convertView.findViewById(R.id.announce_announcetop_listitem_title_textview);
            holder.contentTextView = convertView.findViewById(R.id.announce_announcetop_listitem_content_textview);
            holder.arrowImageView = convertView.findViewById(R.id.announce_announcetop_listitem_arrow_imageview);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        AnnounceDto announce = getItem(position);

        // termFromは秒単位
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        holder.dateTextView.setText(dateFormat.format(new Date(announce.termFrom.intValue() * 1000L)));
        // Title and content set their visibility on both branches because a recycled row may still
        // carry another item's state.
        if (StringUtil.isEmpty(announce.title)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setText(announce.title);
            holder.titleTextView.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(announce.content)) {
            holder.contentTextView.setVisibility(View.GONE);
        } else {
            holder.contentTextView.setText(announce.content);
            holder.contentTextView.setVisibility(View.VISIBLE);
        }
        if (UrlUtil.isValidUrl(announce.url)) {
            holder.arrowImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the GONE used above, keeps the arrow's space in the row.
            holder.arrowImageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public final boolean isEnabled(int position) {
        AnnounceDto announce = getItem(position);
        return (UrlUtil.isValidUrl(announce.url));
    }

}
