/*
 * A horizontal RecyclerView of photo slides backed by PhotoSlideAdapterX, whose page style comes
 * from the first styled attribute. onMeasure derives a square item size from an exact width and
 * aspectRatio and forces the view's height to match. It shares that size with the adapter and the
 * layout manager. setItems records the display pattern and hands the adapter either the list or,
 * for an empty main slide, one placeholder. CenteredLayoutManager pads the left edge so that a
 * lone main-slide item sits centred.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import styleable.MsInfoTableStyleable;

import jp.co.solnevan.android.suumo.ui.adapter.PhotoSlideAdapterX;

import collection.ListUtils;

import util.DimensionUtil;

import widget.CharmsItemDecoration;

/**
 * フルスクリーンの写真スライダービュー
 */
public class PhotoSlideViewX extends RecyclerView implements PhotoSlideAdapterX.Host {

	// instances
	public PhotoSlideAdapterX adaoter;
	public PhotoXClickListener clickListener;

	// props
	public List<SlidePhotoItem> items;
	public DisplayPattern displayPattern;
	public int margin;
	/**
	 * How many items span the viewport; onMeasure divides the width by it, so a fraction shows
	 * part of the next item.
	 */
	public float aspectRatio = 1.7F;
	public int viewportWidth;
	public int itemWidth;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public PhotoSlideViewX(Context context) {
		this(context, null);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public PhotoSlideViewX(Context context, AttributeSet attrs) {
		super(context, attrs);

		// プロパティ
		this.margin = DimensionUtil.dpToPx(context, 4);
		this.aspectRatio = 1.7F;

		// 属性から設定を読み込む
		TypedArray typed = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.PhotoSlideViewX);
		PhotoSlideAdapterX.Options options = new PhotoSlideAdapterX.Options();
		// Attribute index 0 is read as an ordinal of PageStyle, defaulting to the first constant,
		// so it must be a valid ordinal.
		options.pageStyle = PhotoSlideAdapterX.Options.PageStyle.values()[typed.getInt(0, 0)];
		// The TypedArray is recycled as soon as its one value has been read.
		typed.recycle();

		// アダプタ
		this.adaoter = new PhotoSlideAdapterX(context, new ArrayList<SlidePhotoItem>(0), options);
		this.adaoter.host = this;

		// layour manager
		LinearLayoutManager llm = new CenteredLayoutManager(context);
		llm.u1(HORIZONTAL);
		this.setLayoutManager(llm);
		this.i(new CharmsItemDecoration(this.margin));
		this.setAdapter(this.adaoter);
	}

	//======================================== サイズ計算

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthSpec);
		int widthSpecMode = MeasureSpec.getMode(widthSpec);

		// Only an exact, positive width is handled. Otherwise both specs pass through unchanged.
		if (widthSpecMode == MeasureSpec.EXACTLY && widthSpecSize > 0) {
			int height;
			this.viewportWidth = widthSpecSize;

			// Example: width 1080, margin 12 and ratio 1.7 give (1080 - 2*12)/1.7 = 621 px per
			// item.
			int width = (int) ((widthSpecSize - ((Math.floor(this.aspectRatio) + 1) * this.margin)) / this.aspectRatio);
			this.itemWidth = width;
			// The adapter gets the same width for its item views.
			this.adaoter.itemWidth = width;

			// Height is the item width plus one margin above and one below: 621 + 24 = 645 px.
			height = ((int) ((width * 1F) + this.margin * 2));
			widthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthSpec, heightSpec);
	}

	//======================================== LayoutManager

	/**
	 * メインスライドで写真が0〜1枚の時にアイテムを中央に寄せる
	 */
	public final class CenteredLayoutManager extends LinearLayoutManager {

		public CenteredLayoutManager(Context context) {
			super(context);
		}

		@Override
		public final int getPaddingLeft() {
			if (PhotoSlideViewX.this.displayPattern == DisplayPattern.MAIN_SLIDE
					&& (ListUtils.isEmpty(PhotoSlideViewX.this.items) || PhotoSlideViewX.this.items.size() == 1)) {
				// Half the viewport minus half an item and one margin centres the item. With 1080
				// and 621 that is 540 - (12 + 310) = 218 px. Both widths come from onMeasure.
				return viewportWidth / 2 - (margin + (itemWidth / 2));
			} else {
				return 0;
			}
		}
	}

	//======================================== ActionListener

	public void setOnPhotoClickListener(PhotoXClickListener listener) {
		this.clickListener = listener;
	}

	public interface PhotoXClickListener {
		public void onItemClick(PhotoSlideViewX Self, int position, SlidePhotoItem item);
	}

	//======================================== 表示内容

	public void setItems(List<SlidePhotoItem> items) {
		// The single-argument form uses DEFUALT, so no placeholder or centring applies.
		this.setItems(items, DisplayPattern.DEFUALT);
	}

	public void setItems(List<SlidePhotoItem> items, DisplayPattern displayPattern) {
		this.displayPattern = displayPattern;
		// items keeps the caller's list even when the adapter shows a placeholder, so getItems
		// returns the real, possibly empty list.
		this.items = items;
		// メインスライドで写真が無い場合はプレースホルダを表示
		if (this.displayPattern == DisplayPattern.MAIN_SLIDE
				&& ListUtils.isEmpty(items)) {
			ArrayList<SlidePhotoItem> placeHolders = new ArrayList<>();
			placeHolders.add(new PlaceholderPhoto());
			this.adaoter.items = placeHolders;
		} else {
			this.adaoter.items = items;
		}
		this.adaoter.g();
	}

	public List<SlidePhotoItem> getItems() {
		return this.items;
	}

	// ========================================

	/**
	 * 写真が無い場合のプレースホルダ
	 */
	public static final class PlaceholderPhoto extends SlidePhotoItem {
		public PlaceholderPhoto() {
		}
	}

	/**
	 * スライド情報のデータキャリアクラス
	 */
	public static class SlidePhotoItem {
		public String imageUrl;
		public String caption;
		public boolean selected;
		public int index;
	}

	/**
	 * アクティビティでの表示パターン
	 */
	public enum DisplayPattern {
		MAIN_SLIDE,	// メインスライド用
		DEFUALT,	// スライド用
	}
}
