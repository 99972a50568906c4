/*
 * A TextView that can draw one horizontal line across its full width over the text. initAttributes
 * reads the line colour, stroke width and whether to strike, from styled attributes or plain
 * namespace-less attributes, and always creates the paint. onDraw draws the line after the text,
 * using the current field values.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import calvizo.core.R;

/**
 * 取り消し線を描くテキストビュー
 * 
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class StrikableTextView extends TextView {

    /**
     * ARGB line colour: -1 (opaque white) when the attribute is absent, and 0 when built without
     * attributes.
     */
    public int lineColor;

    public boolean strikeLine = false;

    public float strokeWidth;
    public Paint strikePaint;

    public StrikableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public StrikableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public StrikableTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = null;
        if (attrs != null) {
            try {
                ta = getContext().obtainStyledAttributes(attrs, R.styleable.StrikableTextView);
                // A plain line_color goes through Color.parseColor, so it must be a literal colour
                // string, not a resource reference.
                lineColor = ta.hasValue(0)//
                        ? ta.getColor(0, -1)//
                        : attrs.getAttributeValue(null, "line_color") == null//
                                ? -1//
                                : Color.parseColor(attrs.getAttributeValue(null, "line_color"));
                // Defaults to 1; a plain stroke_width is read as a float pixel width.
                strokeWidth = ta.hasValue(1)//
                        ? ta.getDimension(1, 1)//
                        : attrs.getAttributeFloatValue(null, "stroke_width", 1);
                strikeLine = ta.hasValue(2)//
                        ? ta.getBoolean(2, false)//
                        : attrs.getAttributeBooleanValue(null, "strike_line", false);
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
        strikePaint = new Paint();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strikeLine) {
            strikePaint.setColor(lineColor);
            strikePaint.setStrokeWidth(strokeWidth);
            // The line sits at height/1.8, a little below the middle; e.g. height 65 gives y 36.
            final int y = (int) (getHeight() / 1.8);
            canvas.drawLine(0, y, getWidth(), y, strikePaint);
        }
    }

    /**
     * These setters do not call invalidate; new values show on the next redraw.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setStrikeLine(boolean strikeLine) {
        this.strikeLine = strikeLine;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

}
