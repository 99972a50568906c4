/*
 * Shows photos in a horizontal `RecyclerView` backed by `PhotoSlideAdapterX`. The constructor
 * reads the page style attribute, sets the layout manager and spacing decoration, and installs the
 * adapter with an empty list. `setItems` swaps the adapter's list, using a single `NoPhoto`
 * placeholder for an empty `MAIN_SLIDE`. `onMeasure` derives the page width from an exact width
 * and `aspectRatio`, passes it to the adapter, and fixes the height. The layout manager's left
 * padding uses those measured widths to centre a lone photo.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PhotoSlideAdapterX;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil;

import calvizo.core.util.DisplayUtil;

/**
 * 画像をスライド表示する汎用的なView
 */
public class PhotoSlideViewX extends RecyclerView implements PhotoSlideAdapterX.OnItemClickListener {

    public final PhotoSlideAdapterX adapter;
    public final int spacing;
    public List<Photo> items;
    public int viewportWidth;
    public int pageWidth;
    /** 表示幅に並べる写真の枚数 */
    public float aspectRatio = 1.7f;
    public OnPhotoClickListener photoClickListener;
    public DisplayPattern displayPattern;

    public PhotoSlideViewX(Context context) {
        this(context, null);
    }

    public void setItems(List<Photo> items) {
        setItems(items, DisplayPattern.DEFUALT);
    }

    public PhotoSlideViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4dp spacing is used both by the item decoration and in the width and height
        // arithmetic.
        spacing = DisplayUtil.dpToPx(4, context);
        aspectRatio = 1.7f;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoSlideViewX);
        // パラメータ取得
        PhotoSlideAdapterX.Options options = new PhotoSlideAdapterX.Options();
        options.pageStyle = PhotoSlideAdapterX.Options.PageStyle.Default;
        // The attribute value is used as an index into `PageStyle.values()`, so it must be a valid
        // ordinal or the lookup throws.
        int typeIndex = a.getInt(R.styleable.PhotoSlideViewX_app_pageStyle, 0);
        options.pageStyle = PhotoSlideAdapterX.Options.PageStyle.values()[typeIndex];
        a.recycle();

        // レイアウトマネージャ
        PhotoSlideLayoutManager layoutManager = new PhotoSlideLayoutManager();
        layoutManager.u1(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // 間隔調整
        addItemDecoration(new FrameSpaceItemDecoration(spacing));

        // 初期の表示データ
        List<Photo> photos = new ArrayList<>(0);

        adapter = new PhotoSlideAdapterX();
        adapter.imageViewUtil = new ImageViewUtil();
        adapter.context = context;
        adapter.layoutInflater = LayoutInflater.from(context);
        adapter.photos = photos;
        adapter.options = options;
        adapter.photoSlideView = this;
        setAdapter(adapter);
    }

    public void setItems(List<Photo> items, DisplayPattern displayPattern) {
        this.displayPattern = displayPattern;
        this.items = items;

        // 画像データ
        if (displayPattern == DisplayPattern.MAIN_SLIDE && ArrayUtil.isNullOrEmpty(items))
        {
            List<Photo> photos = new ArrayList<>();
            photos.add(new NoPhoto());
            adapter.photos = photos;
        } else {
            adapter.photos = items;
        }
        adapter.g();
    }

    public List<Photo> getItems() {
        return items;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Page size is derived only from an exact, positive width; other specs fall through to the
        // default measuring.
        if (widthMode == MeasureSpec.EXACTLY && parentWidth > 0) {
            viewportWidth = parentWidth;

            // 写真幅と高さ
            pageWidth = (int)((parentWidth - spacing * (Math.floor(aspectRatio) + 1)) / aspectRatio);
            adapter.itemWidth = pageWidth;
            // Pages are square, so the height is 621 + 24 = 645 in the example above.
            int adapterHeight = spacing * 2 + (int)(pageWidth * 1f);

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(adapterHeight, MeasureSpec.EXACTLY));
        } else {
            // 従来に処理を任す
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }


    public interface OnPhotoClickListener {
        void onPhotoClicked();
    }

    /**
     * Serves as the placeholder entry that `setItems` puts in an empty `MAIN_SLIDE` list.
     */
    public static class NoPhoto extends Photo {
        public NoPhoto() {
            super();
        }
    }

    public enum DisplayPattern {
        MAIN_SLIDE, DEFUALT;
    }

    public static class Photo {
    }

    public class PhotoSlideLayoutManager extends LinearLayoutManager {

        public PhotoSlideLayoutManager() {
            super(VERTICAL);
        }

        @Override
        public final int getPaddingLeft() {
            int padding = 0;
            // 写真がないまたは1枚の場合、写真が中央に来るようにパッドを入れる
            if (displayPattern == DisplayPattern.MAIN_SLIDE) {
                if (ArrayUtil.isNullOrEmpty(items) || items.size() == 1) {
                    // Shifts a lone page so its centre meets the viewport centre. With a viewport
                    // of 1080, spacing 12 and page 621, the padding is 540 - (12 + 310) = 218.
                    int margin = (viewportWidth / 2) - (spacing + pageWidth / 2);
                    padding += margin;
                }
            }
            return padding;
        }
    }
}
