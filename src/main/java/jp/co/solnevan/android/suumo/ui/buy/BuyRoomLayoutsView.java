/*
 * Lists a property's room layouts page by page. Each row shows a thumbnail, a title and a block of
 * name/value outline lines, and a more button adds the next page. setItems stores the list and
 * renders the first page. appendItems works out the next index range from pageIndex and the two
 * display counts, inflates one row per item into itemsLayout and advances pageIndex. Row taps
 * report the row's index, kept in its tag, and more taps report onMoreClick, both to the one
 * listener if it is set.
 */
package jp.co.solnevan.android.suumo.ui.buy;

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

import java.util.List;
import java.util.Map;

import compat.ColorCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.app.buy.BuyRoomLayoutDto;

import util.ArrayUtils;
import util.ToastHelper;

/**
 * 物件の間取り情報をリストで表示します。
 */
public class BuyRoomLayoutsView extends LinearLayout implements View.OnClickListener {

    public final Context context;
    
    public final LayoutInflater inflater;

    public interface OnItemActionListener {
        /**
         * リストアイテムをクリックされたときに発生します。<br />
         * @param view View
         * @param position index
         */
        void onItemClick(BuyRoomLayoutsView view, int position);
        
        /**
         * 「もっと見る」ボタンをクリックされたときに発生します。<br />
         */
        void onMoreClick();
    }

    public OnItemActionListener listener;
    
    public List<BuyRoomLayoutDto> items;
    
    public final LinearLayout itemsLayout;
    
    public final Button moreButton;
    
    /**
     * Number of pages rendered so far; appendItems reads it to pick the next range and increments
     * it after each call.
     */
    public int pageIndex = 0;
    
    /**
     * Rows on the first page and on each later page. setDisplayCount changes them and must be
     * called before setItems for the first page to use the new values.
     */
    public int initialDisplayCount = 5;
    
    public int additionalDisplayCount = 5;
    
    public BuyRoomLayoutsView(Context context){
        this(context, null);
    }
    public BuyRoomLayoutsView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = (Context)context;
        this.inflater = LayoutInflater.from(context);
        this.inflater.inflate(R.layout.ui_buy_buyroomlayoutsview, this);
        
        itemsLayout = (LinearLayout) findViewById(R.id.ui_buy_buyroomlayoutsview_items_layout);
        
        moreButton = (Button) findViewById(R.id.ui_buy_buyroomlayoutsview_more_button);
        moreButton.setOnClickListener(this);
    }
    
    /**
     * アイテムリストを返します。<br />
     */
    public List<BuyRoomLayoutDto> getItems() {
        return items;
    }
    
    /**
     * アイテムリストを表示します。<br />
     * @param items アイテムリスト
     */
    public void setItems(List<BuyRoomLayoutDto> items){
        // Renders the next page straight away; it neither clears itemsLayout nor resets pageIndex.
        this.items = items;
        appendItems();
    }

    // -1 は上限なしとして扱います。
    public void setDisplayCount(int initialDisplayCount, int additionalDisplayCount) {
        // For example, setDisplayCount(-1, 3) gives 999 rows on the first page and 3 on each later
        // page.
        this.initialDisplayCount = (initialDisplayCount==-1 ? 999 :initialDisplayCount);
        this.additionalDisplayCount = (additionalDisplayCount==-1 ? 999 :additionalDisplayCount);
    }
    
    /**
     * 「もっと見る」で間取りを追加表示します。<br />
     */
    public final void appendItems() {
        int from,to;
        // 「もっと見る」の回数が0のとき
        if (pageIndex == 0) {
            from = 0;
            // 取得する上限数を指定します。
            to = initialDisplayCount - 1;
        } else {
            // Later pages start after the first page and every later page before this one. With 5
            // and 5, pageIndex 2 gives from 10 and to 14.
            from = initialDisplayCount + (pageIndex - 1) * additionalDisplayCount;
            to = from + additionalDisplayCount - 1;
        }
        // 取得する上限数が取得件数を超えた場合
        if (to >= items.size() - 1) {
            to =  items.size() - 1;
            // moreButtonを表示しません。
            moreButton.setVisibility(View.GONE);
        }
        for(int i=from; i<=to; i++){
            BuyRoomLayoutDto item = items.get(i);
            // 項目のViewを作成します。
            View itemView = inflater.inflate(R.layout.ui_buy_buyroomlayoutsview_item, null);
            // The tag holds the item's index in items, which onClick passes to onItemClick.
            itemView.setTag(i);
            itemView.setOnClickListener(this);

            if(i==0) {
                // 一番上だけ上にも線を表示します。
                View borderView = itemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_top_border_view);
                borderView.setVisibility(View.VISIBLE);
            }
            
            // サムネイル
            {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_thumbnail_imageview);
                ToastHelper.loadImage(imageView, item.imageUrl);
            }
            // タイトル
            {
                TextView textView = (TextView) itemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_title_textview);
                textView.setText(item.title);
            }
            // アウトライン
            {
                ViewGroup linearLayout = (ViewGroup) itemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_layout);
                // Each outline entry becomes one head/body line, in the order the map iterates.
                for(Map.Entry<String, String> entry : item.outlines.entrySet()) {
                    String name = entry.getKey(); // 項目名
                    // アウトラインの各項目を作成します。
                    View outlinesItemView = inflater.inflate(R.layout.ui_buy_buyroomlayoutsview_item_outlines_item, null);
                    {
                        TextView textView = (TextView) outlinesItemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_item_head_textview);
                        textView.setText(name);
                    }
                    // 内容
                    {
                        TextView textView = (TextView) outlinesItemView.findViewById(R.id.ui_buy_buyroomlayoutsview_item_outlines_item_body_textview);
                        {
                            // 価格の項目を太字かつ赤字で表示
                            if(ArrayUtils.equalsAny(name,"価格","土地価格","プラン建物価格")){
                                // ハイフンまたは未定の場合はグレーとする
                            	if(entry.getValue().equals("-") || entry.getValue().equals("未定")){
                            		textView.setTextColor(ColorCompat.getColor(context, R.color.color_gray_3));
                            	} else {
                            		textView.setTextColor(ColorCompat.getColor(context, R.color.color_red_1));
                            	}
                                textView.setTypeface(null, Typeface.BOLD);
                            }
                            // 間取り、管理費、修繕積立金を太字
                            if(ArrayUtils.equalsAny(name,"間取り","プラン間取り","管理費","修繕積立金")){
                                textView.setTypeface(null, Typeface.BOLD);
                            }
                        }
                        textView.setText(entry.getValue());
                    }
                    linearLayout.addView(outlinesItemView);
                }
            }
            
            itemsLayout.addView(itemView);
        }
        // Advanced even when the range was empty, so each call moves on by one page.
        pageIndex++;
    }

    @Override
    public final void onClick(View v) {
        // 「もっと見る」のクリックの場合
        if(v.equals(moreButton)){
            // The next page is rendered before the listener hears of it, so onMoreClick sees the
            // rows already added.
            appendItems();
            if (listener != null) {
                listener.onMoreClick();
            }
            return;
        }
        // リストアイテムのクリックの場合
        // 各リストアイテムはLinearLayoutなのでここでチェック
        if(v instanceof LinearLayout){
            if (listener != null) {
                // The index comes from the tag that appendItems set on the row.
                int index = (Integer) v.getTag();
                listener.onItemClick(this, index);
            }
        }
    }
    
    public void setRoomLayoutsListener(OnItemActionListener listener){
        this.listener = listener;
    }
    
}
