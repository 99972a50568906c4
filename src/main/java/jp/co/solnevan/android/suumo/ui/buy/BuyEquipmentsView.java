/*
 * Lists equipment items as inflated rows in pages of 30, adding one more page each time the
 * read-more view is tapped. setItems stores the list and loads the first page at once. pageIndex
 * counts the pages loaded so far, and setItems does not reset it, so a second call continues at
 * the next page of the new list. Each row carries its list index as tag, so item clicks can report
 * the position to the listener.
 */
package jp.co.solnevan.android.suumo.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.solnevan.android.suumo.R;

import helper.ToastHelper;

/**
 * 設備ビュー
 */
public class BuyEquipmentsView extends LinearLayout implements View.OnClickListener {

    public interface EquipmentsListener {
        void onReadMore(BuyEquipmentsView view);
        void onItemClick(BuyEquipmentsView view, int pos);
    }

    public static final class EquipmentItem {
        public String title;
        public String imageUrl;
        public String caption;
        public String extra;
    }

    public final TextView pageNavigationText;
    public final LinearLayout itemsLayout;
    public final View readMoreView;
    public EquipmentsListener listener;
    public List<EquipmentItem> items;
    /**
     * The number of pages already added; it also selects the start of the next page.
     */
    public int pageIndex = 0;

    public BuyEquipmentsView(Context context) {
        this(context, null);
    }

    public BuyEquipmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyequipmentsview, this);

        pageNavigationText = (TextView) findViewById(R.id.ui_buy_buyequipmentsview_page_navigation_textview);
        pageNavigationText.setVisibility(View.GONE);
        itemsLayout = (LinearLayout) findViewById(R.id.ui_buy_buyequipmentsview_items_layout);
        readMoreView = findViewById(R.id.ui_buy_buyequipmentsview_read_more_view);
        readMoreView.setOnClickListener(this);
    }

    public void setEquipmentsListener(EquipmentsListener listener) {
        this.listener = listener;
    }

    public void setItems(List<EquipmentItem> items) {
        this.items = items;
        loadNextPage();
    }

    public List<EquipmentItem> getItems() {
        return items;
    }

    @Override
    public final void onClick(View v) {
        // The next page is loaded before the listener is told, so the listener already sees the
        // new rows.
        if (v.equals(readMoreView)) {
            loadNextPage();

            final EquipmentsListener listener = this.listener;
            if (listener != null) {
                listener.onReadMore(this);
            }

        } else if (v instanceof LinearLayout) {
            final EquipmentsListener listener = this.listener;
            if (listener != null) {
                listener.onItemClick(this, (Integer) v.getTag());
            }
        }
    }

    /**
     * 次のページを読み込む
     */
    public final void loadNextPage() {
        // Example with 45 items: page 0 covers indexes 0 to 29 and keeps read-more visible; page 1
        // covers 30 to 44, clamped from 59, and hides read-more. With exactly 30 items the first
        // page already reaches the last index and hides it. An empty list clamps endPos to -1,
        // adds no rows and writes 0 of 0.
        final int PAGE_SIZE = 30;
        int startPos = PAGE_SIZE * pageIndex;
        int endPos = startPos + PAGE_SIZE - 1;

        if (endPos >= items.size() - 1) {
            endPos = items.size() - 1;
            readMoreView.setVisibility(View.GONE);
        }

        for (int i = startPos; i <= endPos; i++) {
            EquipmentItem item = items.get(i);
            // Each row is inflated without a parent, so it gets its layout params when addView
            // adds it.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ui_buy_buyequipmentsview_item, null, false);
            itemView.setTag(i);
            itemView.setOnClickListener(this);

            // Only index 0 shows the top border, so rows from later pages start directly below the
            // existing rows.
            if (i == 0) {
                // 最初の項目では上線を表示
                itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_top_border_view).setVisibility(View.VISIBLE);
            }
            ToastHelper.setText((TextView)itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_title_textview), item.title);
            ToastHelper.setImage((ImageView) itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_imageview), item.imageUrl);
            ToastHelper.setText((TextView)itemView.findViewById(R.id.ui_buy_buyequipmentsview_item_caption_textview), item.caption);

            itemsLayout.addView(itemView);
        }

        // Example: after the second page of 45 items, the counter reads 45 of 45.
        pageNavigationText.setText(
                getContext().getString(R.string.msg_ui_buy_buyequipmentsview_page_navigation, endPos + 1, items.size())
        );

        pageIndex++;
    }
}
