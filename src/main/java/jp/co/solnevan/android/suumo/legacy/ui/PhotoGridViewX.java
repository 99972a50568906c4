/*
 * Lays photos out in a two-column `GridLayout`. `setItems` first adds a row of zero-width spacer
 * views in row 0, each with weight 1, so both columns share the width equally. It then adds the
 * first `initialCount` items and shows the "more" button if items remain. Tapping that button
 * appends the rest and hides it. Each image carries its list index as its tag, which is reported
 * to the listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

/**
 * 画像をグリッド表示するView
 */
public class PhotoGridViewX extends FrameLayout implements View.OnClickListener {

    public final GridLayout gridLayout;
    public final LayoutInflater inflater;
    public final int columnCount;
    public List<Photo> items;
    public int initialCount;
    public OnPhotoGridListener listener;

    public PhotoGridViewX(Context context) {
        this(context, null);
    }

    public PhotoGridViewX(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_photogridviewx, this);

        // The column count is fixed at 2 and is used for both spacers and item placement.
        columnCount = 2;
        gridLayout = findViewById(R.id.ui_photogridviewx_items_gridlayout);
    }

    public List<Photo> getItems() {
        return items;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Image clicks pass the index stored by `addItemView` as the tag.
        if (id == R.id.ui_photogridviewx_item_imageview) {
            if (listener != null) {
                int index = (Integer)v.getTag();
                listener.onImageClicked(index);
            }
        } else if (id == R.id.ui_photogridviewx_more_button) {
            // Appends from `initialCount` to the end. The button is shown only when `items.size()`
            // exceeds `initialCount`, so this adds exactly the hidden remainder.
            for (int i = initialCount; i < items.size(); i++) {
                Photo item = items.get(i);
                addItemView(item, i);
            }
            View more = findViewById(R.id.ui_photogridviewx_more_button);
            more.setVisibility(GONE);
            if (listener != null) listener.onMoreClicked();
        }
    }

    /**
     * アイテムを設定
     *
     * @param initialCount 初期表示件数
     */
    public void setItems(List<Photo> items, int initialCount) {
        this.items = items;
        this.initialCount = initialCount;

        // For a null or empty list, the fields are still stored but no grid rows, spacers or
        // button are set up.
        if (ArrayUtil.isNullOrEmpty(items)) return;

        // グリッド行・列の設定
        gridLayout.setColumnCount(columnCount);
        int rowCount = (int)Math.ceil((float)this.items.size() / columnCount);
        // One extra row is reserved for the spacer row 0. For example, 5 items need 3 rows, so 4
        // are set.
        gridLayout.setRowCount(1 + rowCount);
        // Each spacer has width 0 and weight 1, which keeps the columns equal even when the last
        // row has one item.
        for (int i = 0; i < columnCount; i++) {
            // スペースを確保
            View view = new View(getContext());
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(0), GridLayout.spec(i, 1f));
            params.width = 0;
            gridLayout.addView(view, params);
        }

        // 画像追加
        int count = Math.min(initialCount, this.items.size());
        for (int i = 0; i < count; i++) {
            addItemView(items.get(i), i);
        }
        if (items.size() > initialCount) {
            // 残りを表示するボタン
            Button more = findViewById(R.id.ui_photogridviewx_more_button);
            more.setVisibility(VISIBLE);
            more.setOnClickListener(this);
        }
    }

    public void setOnPhotoGridListener(OnPhotoGridListener listener) {
        this.listener = listener;
    }

    public final void addItemView(Photo item, int index) {
        // Inflates with the grid as parent but not attached, so the root gets
        // `GridLayout.LayoutParams`. The cast below relies on that type.
        View view = inflater.inflate(R.layout.ui_photogridviewx_item, gridLayout, false);
        ImageView imageView = view.findViewById(R.id.ui_photogridviewx_item_imageview);
        imageView.setTag(index);
        imageView.setOnClickListener(this);
        SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, null);
        View newImageView = view.findViewById(R.id.ui_photogridviewx_item_new_imageview);
        newImageView.setVisibility(GONE);

        // LayoutParams
        int columnIndex = index % columnCount;
        int rowIndex = (int)Math.ceil((float)(index + 1) / columnCount);
        GridLayout.LayoutParams lp = (GridLayout.LayoutParams)view.getLayoutParams();
        lp.width = 0;
        lp.columnSpec = GridLayout.spec(columnIndex, 1f);
        lp.rowSpec = GridLayout.spec(rowIndex);
        view.setLayoutParams(lp);
        gridLayout.addView(view);
    }

    public interface OnPhotoGridListener {
        void onImageClicked(int index);
        void onMoreClicked();
    }

    public static class Photo {
    }
}
