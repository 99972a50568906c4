/*
 * Shows a list of room layouts a page at a time, each with a thumbnail, a title and key/value
 * outline rows. setItems stores the list and shows the first page at once. The more button calls
 * showNextPage, which appends the next slice and hides the button when the list ends. Item clicks
 * go to the registered RoomLayoutsListener along with the item's index. setDisplayCount must come
 * before setItems, because the first page is built with the page sizes that are set at that
 * moment.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

public class BuyRoomLayoutsView extends LinearLayout implements View.OnClickListener {

    public interface RoomLayoutsListener {
        void onItemClick(BuyRoomLayoutsView view, int index);
    }

    public final Context      context;
    public final Button       moreButton;
    public final LinearLayout itemsLayout;
    public final LayoutInflater inflater;

    public RoomLayoutsListener listener;
    /**
     * Raw list that holds BuyRoomLayoutDto entries; showNextPage casts each one it reads.
     */
    public List     items;
    /**
     * Count of pages already shown; it decides where the next slice starts.
     */
    public int      pageIndex    = 0;
    public int      firstPageSize = 5;
    public int      pageSize      = 5;

    public BuyRoomLayoutsView(Context context) {
        this(context, null);
    }

    public BuyRoomLayoutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater  = LayoutInflater.from(context);
        this.inflater.inflate(R.layout.ui_buy_buyroomlayoutsview, this);
        this.itemsLayout = (LinearLayout) this.findViewById(R.id.ui_buy_buyroomlayoutsview_items_layout);
        this.moreButton  = (Button) this.findViewById(R.id.ui_buy_buyroomlayoutsview_more_button);
        this.moreButton.setOnClickListener(this);
    }

    public final void showNextPage() {
        int i0;
        int i1;
        // The first page spans firstPageSize items and each later page spans pageSize. With the
        // defaults of 5 and 5, pageIndex 0 covers 0..4 and pageIndex 1 covers 5..9.
        if (pageIndex == 0) {
            i0 = 0;
            i1 = this.firstPageSize;
        } else {
            i0 = this.firstPageSize + (this.pageIndex - 1) * this.pageSize;
            i1 = i0 + this.pageSize;
        }
        i1 = i1 - 1;

        // This is the last page, so the end index is clamped and the button hidden. With 7 items,
        // pageIndex 1 gives i1 = 9, which is clamped to 6. With an empty list i1 becomes -1, no
        // rows are added and the button is hidden.
        if (i1 >= this.items.size() - 1) {
            i1 = this.items.size() - 1;
            moreButton.setVisibility(View.GONE);
        }

        for (int i = i0; i <= i1; i++) {
            BuyRoomLayoutDto item = (BuyRoomLayoutDto) this.items.get(i);

            View view = this.inflater.inflate(R.layout.ui_buy_buyroomlayoutsview_item, null);
            // showNextPage sets the tag to the item's absolute index, and onClick reads it back.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(this);

            // Only the very first item of the whole list gets a top border, so rows added by later
            // pages never get one.
            if (i == 0) {
                view.findViewById(R.id.ui_buy_buyroomlayoutsview_item_top_border_view).setVisibility(View.VISIBLE);
            }

            SuumoViewUtil.loadImageWithDefaultPlaceholder((ImageView)view.findViewById(R.id.ui_buy_buyroomlayoutsview_item_thumbnail_imageview), item.imageUrl);
            ((TextView)view.findViewById(R.id.ui_buy_buyroomlayoutsview_item_title_textview)).setText(item.title);

            ViewGroup outlinesLayout = (ViewGroup) view.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_layout);
            Iterator<Entry<String,String>> iterator = item.outlines.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> set = iterator.next();
                String key = set.getKey();

                View outline = inflater.inflate(R.layout.ui_buy_buyroomlayoutsview_item_outlines_item, null);
                ((TextView)outline.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_item_head_textview)).setText(key);

                TextView body = (TextView) outline.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_item_body_textview);

                // Values under the three listed keys are shown bold and red. They turn gray
                // instead when the value is "-" or "未定".
                if (SuumoStringUtil.equalsAny(key, "価格", "土地価格", "プラン建物価格")) {
                    int color = R.color.color_red_1;
                    if (set.getValue().equals("-") || set.getValue().equals("未定")) {
                        color = R.color.color_gray_3;
                    }
                    body.setTextColor(ContextCompat.getColor(context, color));
                    body.setTypeface(null, Typeface.BOLD);
                }
                // These keys only get bold text and keep the default color.
                if (SuumoStringUtil.equalsAny(key, "間取り", "プラン間取り", "管理費", "修繕積立金")) {
                    body.setTypeface(null, Typeface.BOLD);
                }

                body.setText(set.getValue());

                outlinesLayout.addView(outline);
            }
            itemsLayout.addView(view);
        }

        // Advances even when the button was just hidden; further calls past the end would start
        // beyond the list.
        pageIndex++;
    }

    public List<BuyRoomLayoutDto> getItems() {
        return items;
    }

    @Override
    public final void onClick(View v) {

        // Checked first, so the more button is never mistaken for a row.
        if (v.equals(moreButton)) {
            this.showNextPage();
            return;
        }

        // Any other clicked LinearLayout is treated as an item row, and its tag holds the index
        // set in showNextPage.
        if (v instanceof LinearLayout) {
            if (listener != null) {
                int index = (Integer) v.getTag();
                listener.onItemClick(this, index);
            }
        }
    }

    public void setDisplayCount(int firstPageSize, int pageSize) {
        // A value of -1 means "show all" and becomes 999. For example, setDisplayCount(-1, 5)
        // shows up to 999 items on the first page.
        this.firstPageSize = firstPageSize == -1 ? 999 : firstPageSize;
        this.pageSize      = pageSize == -1      ? 999 : pageSize;
    }

    public void setItems(List<BuyRoomLayoutDto> items) {
        this.items=items;
        showNextPage();
    }

    public void setRoomLayoutsListener(RoomLayoutsListener listener) {
        this.listener = listener;
    }

}
