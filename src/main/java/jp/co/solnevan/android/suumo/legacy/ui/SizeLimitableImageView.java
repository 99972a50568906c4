package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Caps the measured size at the maxWidth and maxHeight attributes.
 */
public class SizeLimitableImageView extends ImageView {

	/** 幅設定 */
	public int maxWidthPx = 0;

	/** 高さ設定 */
	public int maxHeightPx = 0;

	/**
	 * <p>コンストラクタ</p>
	 * <p>
	 * attrsからmaxWidthとmaxHeightを読み込み、設定する。<br/>
	 * 他のattrは読み込まない。
	 * <p>
	 * @param context コンテキスト
	 * @param attrs 属性
	 */
	public SizeLimitableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
			android.R.attr.maxWidth,
			android.R.attr.maxHeight,
		});

		// -1 when the attribute is absent. Values of 0 or below mean no cap.
		maxWidthPx = a.getDimensionPixelSize(0, -1);
		maxHeightPx = a.getDimensionPixelSize(1, -1);

		a.recycle();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 幅・高さ設定反映の判定
		if (0 < maxWidthPx &&
			View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidthPx, View.MeasureSpec.AT_MOST);
		} else if (0 < maxWidthPx &&
			maxWidthPx < View.MeasureSpec.getSize(widthMeasureSpec)) {
			// A bounded offer is capped only when it exceeds the cap, and then forced to EXACTLY. For
			// example, AT_MOST 500 with maxWidth 200 becomes EXACTLY 200.
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidthPx, View.MeasureSpec.EXACTLY);
		}
		if (0 < maxHeightPx &&
			View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
			// An unbounded offer (e.g. inside a scrolling container) is capped with AT_MOST.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST);
		} else if (0 < maxHeightPx &&
			maxHeightPx < View.MeasureSpec.getSize(heightMeasureSpec)) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
