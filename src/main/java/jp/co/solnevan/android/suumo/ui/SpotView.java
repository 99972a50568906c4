/*
 * Draws a fully transparent circle at the center of the view, with a radius of half the shorter
 * side, so whatever is behind shows through. The hardware layer makes CLEAR erase pixels only in
 * this view's own buffer.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 中央の円形領域をクリアして描画するスポットエリアビュー
 */
public class SpotView extends View {

	public SpotView(Context context) {
		this(context, null);
	}

	public SpotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Example: a 400×300 canvas gives a radius of 150; the radius uses integer division.
		canvas.drawCircle(width / 2.0f, height / 2.0f, width > height ? height / 2 : width / 2, clearPaint);
	}
}
