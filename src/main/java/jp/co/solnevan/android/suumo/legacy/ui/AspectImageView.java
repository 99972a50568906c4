/*
 * Sizes an ImageView from a height-to-width ratio, keeping the side the parent fixes and deriving
 * the other. The ratio comes from layout attributes or from setRatio. onMeasure picks the ratio
 * (the stored one, or the drawable's own proportions when ratio is -1) and passes it with the
 * measure sizes to computeSize, which caps the derived side with the srcMax limits. A ratio of 0,
 * a base side not given as EXACTLY, or a missing drawable falls back to ImageView's normal
 * measuring.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.solnevan.android.suumo.R;

/**
 * aspect-ratioの値を元に縦横比が維持される<br>
 * ImageViewをの表示領域が比率で調整される
 */
public class AspectImageView extends ImageView {

	/** 計算上の縦横比 */
	public float ratio;
	/** 比で計算する基準 */
	public int ratioBase;
	/** src最大指定サイズ(Width) */
	public final int srcMaxWidth;
	/** src最大指定サイズ(Height) */
	public final int srcMaxHeight;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 */
	public AspectImageView(final Context context) {
		this(context, null);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context
	 * @param attrs
	 */
	public AspectImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AspectImageView);
		// A ratio of 0 means no ratio; ratioBase defaults to 1, the width, and zero srcMax sizes
		// mean no cap.
		ratio = a.getFloat(R.styleable.AspectImageView_app_ratio, 0f);
		ratioBase = a.getInt(R.styleable.AspectImageView_app_ratioBase, 1);
		srcMaxHeight = a.getDimensionPixelSize(R.styleable.AspectImageView_app_srcMaxHeight, 0);
		srcMaxWidth = a.getDimensionPixelSize(R.styleable.AspectImageView_app_srcMaxWidth, 0);
		a.recycle();
	}

	/**
	 * 計算したサイズを返す
	 * @param _ratio 比率
	 * @param _width 幅(Base)
	 * @param _height 高さ(Base)
	 * @return 計算したサイズを持つの配列(インデックス 0 = width, 1 = height)
	 */
	public final int[] computeSize(final float _ratio, final int _width, final int _height) {
		// The ratio is height over width. With ratioBase 1, width 400 and ratio 0.75 give height
		// 300; a srcMaxHeight of 200 cuts the height to 200, and the width becomes 200 / 0.75 =
		// 266 after truncation. Any other base keeps the height: height 300 and ratio 0.5 give
		// width 600, and a srcMaxWidth of 400 makes it 400 by 200.
		int[] size = new int[2];
		// 縦横を合わせる
		if (ratioBase == 1) {
			size[0] = _width;
			size[1] = (int) (_width * _ratio);
			if (this.srcMaxHeight > 0 && size[1] > this.srcMaxHeight) {
				size[1] = this.srcMaxHeight;
				size[0] = (int) (size[1] / _ratio);
			}
		} else {
			size[0] = (int) (_height / _ratio);
			size[1] = _height;
			if (this.srcMaxWidth > 0 && size[0] > this.srcMaxWidth) {
				size[0] = this.srcMaxWidth;
				size[1] = (int) (size[0] * _ratio);
			}
		}

		return size;
	}

	/* (non Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// 有効なratioが設定されていない場合
		if (Float.compare(ratio, 0f) == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		final int specWidth_mode = MeasureSpec.getMode(widthMeasureSpec);
		final int specWidth_size = MeasureSpec.getSize(widthMeasureSpec);
		final int specHeight_mode = MeasureSpec.getMode(heightMeasureSpec);
		final int specHeight_size = MeasureSpec.getSize(heightMeasureSpec);

		// 描画されたDrawableからratioを設定する場合
		if (Float.compare(ratio, -1.0f) == 0) {
			// A ratio of -1 takes the drawable's intrinsic proportions, recomputed on every
			// measure pass.
			final Drawable drawable = getDrawable();
			if (drawable == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else if ((ratioBase == 1 && specWidth_mode == MeasureSpec.EXACTLY)
					|| (ratioBase == 2 && specHeight_mode == MeasureSpec.EXACTLY)) {
				// 計算上の縦横比を指定する(縦横比を合わせる指定の場合のみ)
				final float _ratio = (float) drawable.getIntrinsicHeight()
						/ (float) drawable.getIntrinsicWidth();
				// computeSize receives both spec sizes but reads only the one on the base side.
				final int[] _size = computeSize(_ratio, specWidth_size, specHeight_size);
				setMeasuredDimension(_size[0], _size[1]);
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
			return;
		}

		// 有効なratioが設定されている場合
		if ((ratioBase == 1 && specWidth_mode == MeasureSpec.EXACTLY)
				|| (ratioBase == 2 && specHeight_mode == MeasureSpec.EXACTLY)) {
			// Only an EXACTLY size on the base side anchors the result; with AT_MOST or
			// UNSPECIFIED the view is measured as a plain ImageView.
			final int[] size = computeSize(ratio, specWidth_size, specHeight_size);
			setMeasuredDimension(size[0], size[1]);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 縦横比を設定する
	 * @param aspect 比率
	 */
	public void setRatio(final float aspect) {
		// Measures again so that a view already laid out takes the new ratio.
		ratio = aspect;
		requestLayout();
		invalidate();
	}

	/**
	 * 縦横比計算の基準を設定する
	 * <p>
	 *   1 = Width
	 *   2 = Height
	 * </p>
	 * @param ratioBase
	 */
	public void setRatioBase(final int ratioBase) {
		// The value is only stored and takes effect at the next measure pass, unlike setRatio,
		// which requests one.
		this.ratioBase = ratioBase;
	}

}
