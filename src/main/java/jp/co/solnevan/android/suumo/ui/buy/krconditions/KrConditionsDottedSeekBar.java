/*
 * Seek bar that draws a dot at each step except the one under the thumb. `setDots` rasterises the
 * dot drawable into a bitmap once, stores the step count and requests a redraw. Until then
 * `onDraw` draws only the plain bar.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import jp.co.solnevan.android.suumo.R;

public class KrConditionsDottedSeekBar extends AppCompatSeekBar {

	public int dotCount = 0;
	public Bitmap dotBitmap = null;

	
	@Override
	public final synchronized void onDraw(Canvas c) {
		super.onDraw(c);
		
		int thumbWidth = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();
		if (dotBitmap != null && dotCount != 0) {
			// Track width left for dot positions. Example: width 500, padding 20 on each side, dot
			// 10 gives 450; with 5 dots, i = 2 lands at thumbWidth/2 + 225.
			int seekBarWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft() - dotBitmap.getWidth();
			// Half the thumb's width is used as the vertical centre line, and the dot is centred
			// on it.
			int y = getPaddingTop() + thumbWidth / 2 - dotBitmap.getHeight() / 2;
			for (int i = 0; i < dotCount; i++) {
				// Progress is a step index here, so the dot at the current step is skipped and
				// hidden by the thumb.
				if (i != getProgress()) {
					int x = thumbWidth / 2 + i * seekBarWidth / (dotCount - 1);
					c.drawBitmap(dotBitmap, x, y, null);
				}
			}
		}
	}

	public void setDots(int number) {
		
		dotCount = number;
		
		// 点のDrawableをBitmapに描画
		Drawable drawable  = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_dottedseekbar_dot, null);
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// `ARGB_8888` keeps the shape's transparency around the dot.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		
		// Seekbarにセット
		dotBitmap = bitmap;
		
		invalidate();
	}

	public KrConditionsDottedSeekBar(Context context) {
		super(context);
	}

	public KrConditionsDottedSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
