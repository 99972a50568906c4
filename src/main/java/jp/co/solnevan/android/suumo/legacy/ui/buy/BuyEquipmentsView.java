/*
 * Shows a list of equipment entries thirty at a time, adding rows into itemsLayout each time a
 * page is shown and passing row and read-more taps to an EquipmentsListener. setItems stores the
 * list and shows the page at the current page counter. Each later tap on the read-more view shows
 * the next page before the listener is told. page is shared state that showPage reads and then
 * advances, so rows pile up in itemsLayout instead of being replaced.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

public class BuyEquipmentsView extends LinearLayout implements View.OnClickListener {
    public final LinearLayout itemsLayout;
    public final View readMoreView;
    public final TextView pageNavigationTextView;

    public List<Equipment> items;
    /**
     * Index of the next page that showPage will add; it starts at zero and goes up by one after
     * each call.
     */
    public int page = 0;
    public EquipmentsListener listener;

    public interface EquipmentsListener {
        void onItemClick(BuyEquipmentsView view, int pos);
        void onReadMoreClick(BuyEquipmentsView view);
    }

    public static class Equipment {
        public String title;
        public String subtitle;
        public String caption;
        public String imageUrl;
    }

    public BuyEquipmentsView(Context context) {
        this(context, null);
    }

    public BuyEquipmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater
            .from(context)
            .inflate(R.layout.ui_buy_buyequipmentsview, this);

        pageNavigationTextView = (TextView)findViewById(R.id.ui_buy_buyequipmentsview_page_navigation_textview);
        // The view starts hidden, but showPage still updates its text on every call.
        pageNavigationTextView.setVisibility(View.GONE);

        itemsLayout = (LinearLayout)findViewById(R.id.ui_buy_buyequipmentsview_items_layout);

        readMoreView = findViewById(R.id.ui_buy_buyequipmentsview_read_more_view);
        readMoreView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The read-more view is checked first, so the next page has already been added when
        // onReadMoreClick fires.
        if (v.equals(readMoreView)) {
            showPage();

            if (listener != null) {
                listener.onReadMoreClick(this);
            }
        } else if (v instanceof LinearLayout) {
            if (listener != null) {
                int pos = (Integer)v.getTag();

                listener.onItemClick(this, pos);
            }
        }
    }

    public void setEquipmentsListener(EquipmentsListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Equipment> items) {
        this.items = items;

        showPage();
    }

    public List<Equipment> getItems() {
        return items;
    }

    /**
     * 表示
     */
    public final void showPage() {
        // 表示数
        final int DISPLAY_COUNT = 30;

        // 抽出開始位置
        int startPos = page * DISPLAY_COUNT;

        // 抽出終了位置
        int endPos = (startPos + (DISPLAY_COUNT - 1));

        // Clamps to the last index and hides read-more once this page reaches the end of the list.
        // Example with 45 items: page 0 gives 0 to 29 and keeps read-more; page 1 computes 30 to
        // 59, clamps to 44 and hides it. An empty list gives endPos -1, adds no rows and hides
        // read-more. items must be non-null before this runs.
        if (endPos >= items.size() - 1) {
            endPos = items.size() - 1;

            readMoreView.setVisibility(View.GONE);
        }

        // 装備情報の項目ビューを追加
        for (int i = startPos; i <= endPos; i++) {
            Equipment equipment = items.get(i);

            View itemView =
                LayoutInflater
                    .from(getContext())
                    .inflate(
                            R.layout.ui_buy_buyequipmentsview_item,
                            null,
                            false);

            itemView.setTag(i);
            itemView.setOnClickListener(this);

            // Only the row for the first list entry shows its top border.
            if (i == 0) {
                itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_top_border_view).setVisibility(View.VISIBLE);
            }

            TextView titleTextView = (TextView)itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_title_textview);
            SuumoViewUtil.setText(titleTextView, equipment.title);

            ImageView imageView = (ImageView)itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_imageview);
            SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, equipment.imageUrl);

            TextView captionTextView = (TextView)itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_caption_textview);
            SuumoViewUtil.setText(captionTextView, equipment.caption);

            itemsLayout.addView(itemView);
        }

        // Shows how many entries are displayed so far and the total, for example 30 and 45 after
        // the first page of 45 items.
        pageNavigationTextView.setText(
                getContext().getString(
                        R.string.msg_ui_buy_buyequipmentsview_page_navigation,
                        (endPos + 1),
                        items.size()));

        // ページ数を加算
        page++;
    }
}
