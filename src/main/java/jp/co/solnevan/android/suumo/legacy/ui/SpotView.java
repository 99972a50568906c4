package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * View which clears a circle in its center.
 */
public class SpotView extends View {

    public SpotView(Context context) {
        this(context, null);
    }


    /**
     * デフォルトコンストラクタ.
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public SpotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With its own layer, the CLEAR paint makes pixels transparent inside this view rather
        // than clearing what lies beneath it in the window.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * clears a circle fitting the shorter side of the canvas.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // The radius is half the shorter side, using integer division. E.g. a 300x200 canvas gives
        // a circle of radius 100 at (150, 100).
        canvas.drawCircle(
                canvasWidth / 2f,
                canvasHeight / 2f,
                canvasWidth > canvasHeight ? canvasHeight / 2 : canvasWidth / 2,
                paint);
    }
}
