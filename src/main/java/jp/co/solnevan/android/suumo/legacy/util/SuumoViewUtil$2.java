/*
 * An ImageSpan that draws its drawable shifted vertically by an offset computed from the
 * drawable's height, the paint's ascent and descent, and the gap between the line bottom and the
 * drawable bounds.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class SuumoViewUtil$2 extends ImageSpan 
{
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		// The save/restore pair keeps the translate from leaking into later drawing on the same
		// canvas.
		canvas.save();

		int drawableHeight = drawable.getIntrinsicHeight();

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

		int diffDrawableTop = bottom - drawable.getBounds().bottom;

		// Example: height 40, descent 8, ascent -30 and a zero bottom gap give (40 - 8 - 30) / 2 +
		// 0 = 1 pixel down.
		int transY = (drawableHeight-fontMetrics.descent+fontMetrics.ascent)/2+diffDrawableTop;
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
	
	protected SuumoViewUtil$2() {
    	super((Bitmap)null);
	}
	
}
