/*
 * Shows photos as pages of a `NestedViewPager`, filled by `PhotoSlidePagerAdapter`. `setItems`
 * derives the page width and a fixed view height from `options` and dimension resources. It stores
 * that height for `onMeasure`, installs the adapter, and registers the page change listener.
 * `options` starts as null, so `setOptions` must be called before `setItems`. Page clicks report
 * the index read from the clicked view's tag, and each page selection notifies the change
 * listener.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PhotoSlidePagerAdapter;

import calvizo.core.util.DisplayUtil;

/**
 * 写真スライドView
 */
@Deprecated
public class PhotoSlideView extends NestedViewPager implements View.OnClickListener {

    public List<Photo> items;
    public Options options;
    /**
     * This stays 0 until `setItems` runs, and while it is 0 `onMeasure` uses the parent's height
     * spec unchanged.
     */
    public int measuredHeight = 0;
    public OnPhotoChangeListener photoChangeListener;
    public OnPhotoClickListener photoClickListener;

    public PhotoSlideView(Context context) {
        this(context, null);
    }

    public PhotoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Photo> getItems() {
        return items;
    }

    @Override
    public final void onClick(View v) {
        // Only `FrameLayout` views count as photo clicks, and their tag must hold an `Integer`
        // index.
        if (v instanceof FrameLayout) {
            if (photoClickListener != null) {
                photoClickListener.onPhotoClicked(this, (Integer)v.getTag());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measuredHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setItems(List<Photo> items) {
        this.items = items;

        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.ui_photoslideview_photo_margin);
        int captionHeight = getContext().getResources().getDimensionPixelSize(R.dimen.ui_photoslideview_caption_height);
        // `TWO_LINE` doubles the single caption height and `NONE` removes it; any other style
        // keeps one caption height.
        switch (options.captionStyle) {
            case CaptionType.TWO_LINE:
                captionHeight = captionHeight * 2;
                break;
            case CaptionType.NONE:
                captionHeight = 0;
                break;
            default:
        }
        if (options.visibleCount == 0) {
            options.visibleCount = 2;
        }
        if (options.screenWidth == 0) {
            options.screenWidth = DisplayUtil.getScreenWidth(getContext());
        }
        // A ratio of exactly 0 is treated as unset and replaced with the default.
        if (Float.compare(options.pageSpacingRatio, 0) == 0) {
            options.pageSpacingRatio = 0.05f;
        }
        if (options.pageWidth == 0) {
            // Fits `visibleCount` pages plus the spacing ratio across the width after margins. For
            // example, width 1080, margin 10, 2 visible and 0.05 give (1080 - 30) / 2.05 = 512.
            options.pageWidth = (int)(((float)options.screenWidth - margin * (options.visibleCount + 1))
                / ((float)options.visibleCount + options.pageSpacingRatio));
        }
        // The page is square, so the height is the page width plus top and bottom margins plus the
        // caption. With the numbers above and no caption, that is 512 + 20 = 532.
        measuredHeight = options.pageWidth + margin * 2 + captionHeight;

        setAdapter(new PhotoSlidePagerAdapter(getContext(), items, options, this));
        // Reached only when every item fits within `visibleCount`, so no sliding is needed.
        if (options.visibleCount >= items.size()) {
            setOff();
        }

        setOffscreenPageLimit(2);
        setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.photoChangeListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public static class CaptionType {
        /** なし */
        public static final int NONE = 0;
        /** ２行 */
        public static final int TWO_LINE = 3;
    }

    /**
     * Zero fields are replaced with defaults by `setItems`, which writes them back into this
     * object.
     */
    public static class Options {
        /** 写真幅(デフォルト:ratioに応じて計算) */
        public int pageWidth;
        /** 写真間マージン比率(デフォルト:0.05) */
        public float pageSpacingRatio;
        /** 写真間マージン */
        public int pageMargin;
        /** 写真サイズ基準幅(デフォルト:描画領域) */
        public int screenWidth;
        /** スライドさせずに表示する最大枚数(デフォルト:2) */
        public int visibleCount;
        /** スライド時に次の写真を表示するか(デフォルト:false) */
        public boolean showIndicator;
        /** ループ表示にするか(デフォルト:false) */
        public boolean loop;
        /** キャプション表示タイプ */
        public int captionStyle;
    }

    public static class Photo {
        public String imageUrl;
        public String caption;
        public String link;
        public boolean enabled;

        /**
         * Photos built with this constructor are enabled. The no-argument constructor leaves
         * `enabled` false.
         */
        public Photo(String imageUrl, String caption, String link) {
            this.enabled = true;
            this.imageUrl = imageUrl;
            this.caption = caption;
            this.link = link;
        }
        public Photo() {
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClicked(PhotoSlideView view, int index);
    }

    public interface OnPhotoChangeListener {
        void onPhotoChanged();
    }

    /**
     * Only page selection is acted on; scroll progress and state changes are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrolled(int i, float v, int px) {
        }

        @Override
        public final void onPageSelected(int i) {
            if (photoChangeListener != null) {
                photoChangeListener.onPhotoChanged();
            }
        }

        @Override
        public final void onPageScrollStateChanged(int i) {
        }
    }
}
