/*
 * A horizontal pager of photo slides whose height is fixed from the computed photo width, its
 * margins and the caption height. setOptions must come before setItems. setItems fills unset
 * options, computes fixedHeight, passes this view to a new PhotoSlideAdapter and attaches a page
 * change listener. onMeasure then forces that height. onClick reports a tapped slide's tag to
 * PhotoClickListener, and the PageChangeListener's w callback notifies PhotoChangeListener.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import jp.co.solnevan.android.suumo.R;

import util.DimensionUtil;

import pager.PhotoSlideAdapter;

/**
 * フルスクリーンの写真スライダービュー
 */
@Deprecated
public class PhotoSlideView extends NestedViewPager implements View.OnClickListener {
	/**
	 * Constructor
	 * @param context
	 */
	public PhotoSlideView(Context context) {
		this(context, null);
	}

	/**
	 * Constructor
	 * @param context
	 * @param attrs
	 */
	public PhotoSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// プロパティ
	public int fixedHeight = 0;
	public List<SlidePhoto> items;
	public SlideOptions options;
	public PhotoChangeListener changeListener;
	public PhotoClickListener clickListener;

	@Override
	public final void onClick(View view) {
		// タップイベントKick
		if (view instanceof FrameLayout) {
			// Only FrameLayout views count as slides, and their tag must hold the Integer index.
			if (this.clickListener != null) {
				this.clickListener.onPhotoClick(this, (Integer) view.getTag());
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// EXACTLY with fixedHeight overrides whatever height the parent offered.
		if (this.fixedHeight > 0) {
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(this.fixedHeight, MeasureSpec.EXACTLY));	//overwrite heightを強制
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Items setter
	 * @param items
	 */
	public void setItems(List<SlidePhoto> items) {
		this.items = items;
		int photoMargin = this.getContext().getResources()
				.getDimensionPixelSize(R.dimen.ui_photoslideview_photo_margin);
		int captionHeight = this.getContext().getResources()
				.getDimensionPixelSize(R.dimen.ui_photoslideview_caption_height);
		// Style 3 doubles the caption height and style 0 removes it. Other styles keep the
		// dimension value.
		if (this.options.style == 3) {
			captionHeight *= 2;		// 画像タイトルキャプションを二行に設定時
		} else if (this.options.style == 0) {
			captionHeight = 0;
		}

		// options check
		if (this.options.pageSize == 0) {
			this.options.pageSize = 2;
		}
		if (this.options.screenWidth == 0) {
			this.options.screenWidth = DimensionUtil.getScreenWidth(this.getContext());
		}
		// An aspectRatio of exactly 0 is treated as unset.
		if (Float.compare(this.options.aspectRatio, 0F) == 0) {
			// 隣のアイテムは少しだけ表示する
			this.options.aspectRatio = 0.05F;
		}
		if (this.options.photoWidth == 0) {
			// The screen width, less pageSize+1 margins, is divided among pageSize photos plus a
			// sliver of the next. For example, width 1080, margin 10, pageSize 2 and ratio 0.05
			// give (1080-30)/2.05 = 512 px.
			this.options.photoWidth = (int) ((this.options.screenWidth - ((this.options.pageSize + 1) * photoMargin))
					/ (this.options.pageSize + this.options.aspectRatio));
		}

		// 高さ設定
		this.fixedHeight = this.options.photoWidth + (photoMargin * 2) + captionHeight;

		// PagerAdapterを設定
		this.setAdapter(new PhotoSlideAdapter(this.getContext(), this.items, this.options, this));

		// ページングを表示
		if (this.options.pageSize >= this.items.size()) {
			this.setOff();	// ページングを表示しない
		}

		// ページングを設定
		this.setOffscreenPageLimit(2);

		// イベントリスナをAttach
		this.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Items getter
	 * @return
	 */
	public List<SlidePhoto> getItems() {
		return this.items;
	}

	/**
	 * View全体のクリックリスナー
	 * @param listener
	 */
	public void setOnPhotoClickListener(PhotoClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 写真切り替えリスナー
	 * @param listener
	 */
	public void setOnPhotoChangeListener(PhotoChangeListener listener) {
		this.changeListener = listener;
	}

	/**
	 * スタイルを設定した場合に設定
	 * @param options
	 */
	public void setOptions(SlideOptions options) {
		this.options = options;
	}

	/**
	 * コールバックリスナ
	 */
	public interface PhotoClickListener {
		public void onPhotoClick(PhotoSlideView self, int index);
	}

	/**
	 * コールバックリスナ
	 */
	public interface PhotoChangeListener {
		public void onPhotoChanged();
	}

	/**
	 * ページング処理用リスナ
	 */
	public final class PageChangeListener implements ViewPager.j_2 {
		@Override
		public final void i2(int position, float ratio) {
		}

		@Override
		public final void D1(int state) {
		}

		@Override
		public final void w(int position) {
			// The position is not passed on, so listeners only learn that the page changed.
			if (PhotoSlideView.this.changeListener != null) {
				PhotoSlideView.this.changeListener.onPhotoChanged();
			}
		}
	}

	/**
	 * PhotoSlideViewにセットする写真データのデータ形式
	 */
	public static final class SlidePhoto {
		public String imageUrl;
		public String caption;
		public String subtitle;
		/**
		 * Items built with either constructor start out visible.
		 */
		public boolean visible = true;

		public SlidePhoto() {
		}

		public SlidePhoto(String imageUrl, String caption, String subtitle) {
			this.imageUrl = imageUrl;
			this.caption = caption;
			this.subtitle = subtitle;
		}
	}

	/**
	 * ビューに適用するスタイルオプション
	 */
	public static final class SlideOptions {
		public int pageSize;				// 画面に表示する写真数
		public int photoWidth;
		public int style;
		public float aspectRatio;			// 隣の写真を表示する割合
		public boolean fitToWidth;			// 幅にフィットさせる
		public int gap;
		public boolean centered;			// センタリング
		public int screenWidth;				// デフォルト幅
	}
}
