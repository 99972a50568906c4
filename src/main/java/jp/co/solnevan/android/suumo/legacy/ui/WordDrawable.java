package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * The build's placeholder for a control's missing picture: its word ({@code android:text}) in #191919 on a white
 * frame with a #757575 edge (#E0E0E0 while pressed), written in a drawable file as
 * {@code <drawable class="...WordDrawable" android:text="@string/..."/>}. {@code android:color} and
 * {@code android:textColor} give the frame and the word colours of their own (then a selector's items set the states).
 */
public class WordDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();
	private CharSequence word = "";
	private float density = 1f;
	private boolean pressed;
	private int alpha = 255;
	private int fill;
	private int ink = 0xFF191919;

	/** The word that the picture shows */
	public CharSequence getWord() {
		return word;
	}

	@Override
	public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
		TypedArray a = r.obtainAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text, android.R.attr.color});
		ink = a.getColor(0, ink);
		CharSequence text = a.getText(1);
		fill = a.getColor(2, 0);
		a.recycle();
		word = text == null ? "" : text;
		density = r.getDisplayMetrics().density;
		paint.setTextSize(14 * r.getDisplayMetrics().scaledDensity);
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) Math.ceil(paint.measureText(word, 0, word.length()) + 16 * density);
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) Math.ceil(32 * density);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean now = false;
		for (int s : state) {
			now |= s == android.R.attr.state_pressed;
		}
		boolean changed = now != pressed;
		pressed = now;
		return changed;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		float edge = density;
		frame.set(b.left + edge / 2, b.top + edge / 2, b.right - edge / 2, b.bottom - edge / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fill != 0 ? fill : pressed ? 0xFFE0E0E0 : Color.WHITE);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(frame, 4 * density, 4 * density, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(edge);
		paint.setColor(0xFF757575);
		paint.setAlpha(alpha);
		canvas.drawRoundRect(frame, 4 * density, 4 * density, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ink);
		paint.setAlpha(alpha);
		float size = paint.getTextSize();
		float width = paint.measureText(word, 0, word.length());
		float room = b.width() - 8 * density;
		if (width > room && width > 0) {
			paint.setTextSize(size * room / width);
			width = room;
		}
		Paint.FontMetrics m = paint.getFontMetrics();
		canvas.drawText(word, 0, word.length(), b.exactCenterX() - width / 2, b.exactCenterY() - (m.ascent + m.descent) / 2, paint);
		paint.setTextSize(size);
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		// a tint would paint the word and its frame alike: the word keeps its colours
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
