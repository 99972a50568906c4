/*
 * Supplies ViewPager pages for a photo slider, each page holding up to options.visibleCount photo
 * items from the list. getCount and getPageWidth size the pager from the photo count.
 * instantiateItem inflates a row and fills each item with an image, an optional "index / total"
 * counter and a caption styled by options.captionStyle. The row itself is the page key that
 * isViewFromObject and destroyItem rely on. An empty list still yields one page with a single
 * non-clickable placeholder item.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl;

import calvizo.core.util.StringUtil;

/**
 * 写真スライダー用アダプタ。
 */
public class PhotoSlidePagerAdapter extends PagerAdapter {

    /**
     * コンテキスト。
     */
    public final Context context;

    /**
     * インフレータ。
     */
    public final LayoutInflater inflater;

    /**
     * 写真リスト。
     */
    public final List photos;

    /**
     * スライドビューオプション。
     */
    public final PhotoSlideView.Options options;

    /**
     * 写真余白。
     */
    public final int margin;

    /**
     * 写真タップ時のクリックリスナとなるスライドビュー。
     */
    public final PhotoSlideView photoSlideView;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param photos 写真リスト。
     * @param options スライドビューオプション。
     * @param photoSlideView 写真タップ時のクリックリスナとなるスライドビュー。
     */
    public PhotoSlidePagerAdapter(Context context, List /*<PhotoSlideView.Photo>*/photos, PhotoSlideView.Options options, PhotoSlideView photoSlideView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.options = options;
        this.photoSlideView = photoSlideView;
        // The margin is read once in pixels and later added to each photo width when the page
        // width is computed.
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.ui_photoslideview_photo_margin);
    }

    @Override
    public int getCount() {
        // 表示数単位で切り上げる。
        int result = (photos.size() == 0)
            ? 1 // 写真枚数0枚時にスライダーを空のまま表示するため１アイテムは作っておく。
            : (int) Math.ceil((float) photos.size() / options.visibleCount);
        // For example, 7 photos with visibleCount 3 give ceil(7 / 3.0) = 3 pages, and the last
        // page holds one photo.
        return result;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so the key and the view are the same object.
        return arg0.equals(arg1);
    }

    /**
     * ページ幅の比率を返す。
     */
    @Override
    public float getPageWidth(int position) {
        // 写真枚数が表示数を超える場合、ページ幅を表示数分の写真幅に合わせる。
        float result = ((photos.size() > options.visibleCount) && (photos.size() != 0))
            ? ((float) options.visibleCount * (options.pageWidth + margin) / options.screenWidth)
            : 1.0f;
        // For example, visibleCount 2, pageWidth 300, margin 10 and screenWidth 720 give 2 × 310 /
        // 720 ≈ 0.86, so part of the next page shows. With no more photos than visibleCount, each
        // page fills the pager at 1.0.
        return result;
    }

    /**
     * ページを生成する。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The row is inflated without attaching, so it joins the container only after it is
        // filled, at the end of this method.
        LinearLayout target = (LinearLayout) inflater.inflate(R.layout.ui_photoslideview_page, container, false);

        // 枚数ゼロ、またはshowIndicator指定で１枚の場合、中央寄せとする。
        if ((photos.size() == 0) || (options.showIndicator && (photos.size() == 1))) {
            target.setGravity(Gravity.CENTER);
        }

        // position: 現在ページ位置
        int photoindex = position * options.visibleCount;

        // visibleCount分残り枚数が少ない場合、残り枚数だけ生成する。
        int end;
        if (photos.size() == 0) {
            end = 0; // 枚数0枚の場合は空アイテムを１つ生成する。
        } else {
            // For example, position 2 with visibleCount 3 and 7 photos covers indices 6 to min(8,
            // 6) = 6, which is one photo.
            end = Math.min(photoindex + options.visibleCount - 1, photos.size() - 1);
        }

        for (; photoindex <= end; photoindex++) {
            // photos.size() == 0の時のみ、写真が取得できない場合。
            PhotoSlideView.Photo photo;
            if (photos.size() == 0) {
                // The placeholder is marked enabled so its image keeps the item layout's scale
                // type instead of switching to FIT_CENTER.
                photo = new PhotoSlideView.Photo();
                photo.enabled = true;
            } else {
                photo = (PhotoSlideView.Photo) photos.get(photoindex);
            }
            FrameLayout photoItem = (FrameLayout) inflater.inflate(R.layout.ui_photoslideview_page_item, target, false);
            photoItem.setTag(photoindex); // 選択写真index。タップ時利用する。
            if (photos.size() == 0) {
                photoItem.setClickable(false); // 枚数ゼロ時、空アイテムのタップ無しなのでクリックイベントの解除を行う。
            } else {
                photoItem.setOnClickListener(photoSlideView);
            }

            ImageView photoImage = (ImageView) photoItem.findViewById(R.id.ui_photoslideview_item_imageview);

            // 写真サイズ設定
            SuumoViewUtil.setSize(photoImage, options.pageWidth, options.pageWidth);

            // アスペクト比維持
            if (!photo.enabled) {
                // Disabled photos are fitted inside the square without cropping; enabled ones keep
                // the scale type set in the item layout.
                photoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // src変更
            String src = photo.imageUrl;
            if ((options.pageMargin > 0) && StringUtil.isNotBlank(src)) { // 0以下はリサイズしない。
                // A blank or null URL skips resizing and reaches the loader unchanged.
                src = SuumoUrl.resizeImageUrl(context, options.pageMargin, 0, src);
            }

            // 写真設定
            photoImage.setBackgroundColor(Color.WHITE);
            SuumoViewUtil.loadImageWithDefaultPlaceholder(photoImage, src);

            if (options.loop) {
                // The counter appears only in loop mode and uses the absolute photo index, so the
                // third of 7 photos reads "3 / 7".
                TextView pagerTextView = (TextView) photoItem.findViewById(R.id.ui_photoslideview_item_page_textview);
                if (photos.size() == 0) { // 枚数ゼロだった場合0枚表記とする。
                    pagerTextView.setText("- / -");
                } else {
                    // "現在位置 / 総枚数"
                    pagerTextView.setText((photoindex + 1) + " / " + photos.size());
                }
                pagerTextView.setVisibility(View.VISIBLE);
            }

            // キャプション調整
            TextView captionTextView = (TextView) photoItem.findViewById(R.id.ui_photoslideview_item_caption_textview);
            SuumoViewUtil.setSize(captionTextView, options.pageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Caption styles 1, 2 and 3 show the caption, with "-" when it is empty, and style 1
            // keeps the layout's defaults. Any other value hides the caption view.
            if (options.captionStyle == 2
                || options.captionStyle == 3
                || options.captionStyle == 1) {
                // 3: 固定２行
                if (options.captionStyle == 3) {
                    captionTextView.setLines(2);
                    captionTextView.setMaxLines(2);
                }
                // 2: 中央寄せ
                if (options.captionStyle == 2) {
                    captionTextView.setGravity(Gravity.CENTER);
                }
                captionTextView.setText(StringUtil.defaultIfEmpty(photo.caption, "-"));
            } else {
                captionTextView.setVisibility(View.GONE);
            }

            target.addView(photoItem);
        }

        // The row is added here rather than by the inflater, so the container gets exactly one
        // child per instantiated page, which destroyItem later removes.
        container.addView(target);

        return target;
    }

    /**
     * ページを破棄する。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
