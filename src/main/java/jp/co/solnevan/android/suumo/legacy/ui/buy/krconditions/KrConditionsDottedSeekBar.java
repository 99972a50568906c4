/*
 * A seek bar that draws evenly spaced dot bitmaps across its track, one per step, and skips the
 * dot at the current progress so only the thumb shows there. setDots renders the dot drawable into
 * a bitmap once and stores the count; onDraw adds nothing until both are set.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import jp.co.solnevan.android.suumo.R;

public class KrConditionsDottedSeekBar extends AppCompatSeekBar {

    public Bitmap dotBitmap = null; // ドットを描画するビットマップ
    /**
     * Number of dots to draw; 0 turns the dots off.
     */
    public int dotCount = 0;

    public KrConditionsDottedSeekBar(Context context) {
        super(context);
    }

    public KrConditionsDottedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 最小幅と最大幅の取得
        int minWidth = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_common_thumb_seekbar, null).getIntrinsicWidth();

        if (dotBitmap != null && dotCount != 0) {
            // Usable track width between the paddings minus one dot width, shared out over
            // dotCount - 1 gaps.
            int maxWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft() - dotBitmap.getWidth();

            // 増加幅を算出
            int dividDrawable_x = minWidth / 2;
            // Top padding plus half the thumb's width minus half the dot's height, so the dot is
            // centred on that line.
            int dividDrawable_y = getPaddingTop()
                    + minWidth / 2
                    - dotBitmap.getHeight() / 2;

            // ドットの描画
            for (int i = 0; i < dotCount; i ++) {
                // サムの描画位置と重なる時は描画しない
                if (i == getProgress()) {
                    continue;
                }

                // 最小幅を追加
                int count = dividDrawable_x;

                // ドット間の刻み幅を算出
                count += i * maxWidth / (dotCount - 1);

                // ドットを描画
                canvas.drawBitmap(dotBitmap, count, dividDrawable_y, null);
            }
        }
    }

    public void setDots(int dots) {
        dotCount = dots;

        // ドットのBitmapを取得
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_ui_buy_krconditions_dottedseekbar_dot, null);
        int drawWidth = drawable.getIntrinsicWidth();
        int drawHeight = drawable.getIntrinsicHeight();
        // Renders the drawable once into an ARGB_8888 bitmap of its intrinsic size; setBounds must
        // come before draw or nothing is painted.
        Bitmap bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawWidth, drawHeight);
        drawable.draw(canvas);

        dotBitmap = bitmap;

        // Forces onDraw to run again with the new dots.
        invalidate();
    }

}
