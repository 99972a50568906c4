/*
 * Shows a list of photos as a grid of inflated item views. At first it shows only up to `maxRows`
 * rows, and the rest are added when the "more" button is tapped. `setItems` fills the zero fields
 * of the current `Options` with defaults, finds the button and grid, and calls
 * `addPhotoViews(false)`. `onClick` later calls `addPhotoViews(true)` to append the remaining
 * photos. Each item view carries its list index as its tag, and `onClick` passes that index to the
 * listener. Options take effect only if `setOptions` is called before `setItems`.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * 写真グリッド表示用View
 */
public class PhotoGridView extends FrameLayout implements View.OnClickListener {

    public final LayoutInflater inflater;
    public GridLayout gridLayout;
    public Button displayButton;

    public List<Photo> items;
    public Options options = new Options();
    public OnPhotoClickListener photoClickListener;

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_photogridview, this);
    }

    /**
     * 写真のViewを生成してグリッドに追加する
     *
     * @param isGridOpen trueなら初期表示分より後の写真を追加する
     */
    public final void addPhotoViews(boolean isGridOpen) {
        int start, end;
        int columnIndex = 0;
        int rowIndex = 0;
        // Rounds up so a partly filled last row still counts: for example, 5 items in 2 columns
        // gives 3 rows.
        int rowCount = (int)Math.ceil((float)items.size() / options.columnCount);
        if (isGridOpen) {
            // 残り
            rowIndex = Math.min(options.maxRows, rowCount);
            start = rowIndex * options.columnCount;
            end = items.size() - 1;
        } else {
            // 初期表示分
            start = 0;
            // Covers at most `columnCount * maxRows` items. With 2 columns, 2 rows and 7 items,
            // `end` is min(3, 6) = 3, so indices 0 to 3 are shown. With an empty list, `end` is -1
            // and the loop adds nothing.
            end = Math.min(options.columnCount * options.maxRows - 1, items.size() - 1);
        }

        for (int i = start; i <= end; i++) {
            Photo item = items.get(i);

            View view = inflater.inflate(R.layout.ui_photogridview_item, null);
            // The index stored here is read back in `onClick` and reported to `onPhotoClicked`.
            view.setTag(i);
            view.setOnClickListener(this);
            ImageView imageView = view.findViewById(R.id.ui_photogridview_item_imageview);
            SuumoViewUtil.setSize(imageView, options.imageSize, options.imageSize);
            SuumoViewUtil.loadImageWithDefaultPlaceholder(imageView, item.imageUrl);

            TextView textView = view.findViewById(R.id.ui_photogridview_item_caption_textview);
            textView.setText(item.caption);
            SuumoViewUtil.setSize(textView, options.imageSize, LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // A value of 0 or below leaves the line count to the layout.
            if (options.captionLines > 0) textView.setLines(options.captionLines);
            // A blank caption removes the text view from layout, so the photo has no empty caption
            // gap.
            textView.setVisibility(StringUtil.isNotBlank(item.caption) ? VISIBLE : GONE);

            // LayoutParams
            int margin = getContext().getResources().getDimensionPixelSize(R.dimen.ui_photogridview_photo_margin);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // `columnIndex` is used, then incremented; the check below wraps it to the next row.
            params.columnSpec = GridLayout.spec(columnIndex++); // 列
            params.rowSpec = GridLayout.spec(rowIndex); // 行(始まりの行)
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            gridLayout.addView(view);

            // 行と列
            if (columnIndex % options.columnCount == 0) {
                columnIndex = 0;
                rowIndex = rowIndex + 1;
            }
        }
    }

    public List<Photo> getItems() {
        return items;
    }

    @Override
    public final void onClick(View v) {
        // Photo items are recognised by the item root's id. Any other view is checked against the
        // "more" button.
        if (v.getId() == R.id.ui_photogridview_item_layout) {
            if (photoClickListener != null) {
                int index = (Integer)v.getTag();
                photoClickListener.onPhotoClicked(this, index);
            }
        } else if (v.equals(displayButton)) {
            // さらに表示
            if (gridLayout.getChildCount() < items.size()) {
                addPhotoViews(true);
            }
            displayButton.setVisibility(GONE);
            if (photoClickListener != null) {
                photoClickListener.onMoreClicked();
            }
        }
    }

    public void setItems(List<Photo> items) {
        this.items = items;

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.ui_photogridview_photo_margin);
        // Zero fields of `options` are replaced in place, so they keep these defaults for later
        // `addPhotoViews` calls.
        if (options.columnCount == 0) {
            options.columnCount = 2;
        }
        if (options.screenWidth == 0) {
            options.screenWidth = DisplayUtil.getScreenWidth(getContext());
        }
        if (options.imageSize == 0) {
            // Fits `columnCount` squares across the screen after the outer and per-photo margins.
            // For example, width 1080, margin 8 and 2 columns give (1080 - 16) / 2 - 16 = 516.
            options.imageSize = (options.screenWidth - margin * 2 /* 画面両端の余白 */) / options.columnCount - margin * 2 /* 区切りの余白 */;
        }
        if (options.maxRows == 0) {
            options.maxRows = 99;
        }
        int rowCount = (int)Math.ceil((float)this.items.size() / options.columnCount);

        // 「さらに表示」ボタン
        displayButton = findViewById(R.id.ui_photogridview_display_button);
        displayButton.setOnClickListener(this);
        // The button is hidden when every row already fits within `maxRows`, leaving nothing more
        // to show.
        if (options.maxRows >= rowCount) {
            displayButton.setVisibility(GONE);
        }

        gridLayout = findViewById(R.id.ui_photogridview_gridlayout);
        addPhotoViews(false);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    /**
     * Replaces the whole object; `setItems` reads and fills whichever `Options` is current.
     */
    public void setOptions(Options options) {
        this.options = options;
    }

    public static class Options {
        /** 画像表示カラム数(デフォルト:2) */
        public int columnCount;
        /** 画面サイズ(デフォルト:描画領域) */
        public int screenWidth;
        /** 画像サイズ(デフォルト:画面サイズに応じて計算) */
        public int imageSize;
        /** 表示行数(デフォルト:99) */
        public int maxRows;
        /** キャプション表示行数(0以下なら指定しない) */
        public int captionLines;
    }

    /**
     * `onPhotoClicked` receives the item's index in `items`. `onMoreClicked` fires after the
     * remaining photos are added.
     */
    public interface OnPhotoClickListener {
        void onPhotoClicked(PhotoGridView grid, int index);
        void onMoreClicked();
    }

    public static class Photo {
        public String imageUrl;
        public String caption;
        public String link;
    }
}
