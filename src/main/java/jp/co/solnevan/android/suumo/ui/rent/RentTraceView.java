/*
 * Lets the user draw a loop with a finger and turns it into a list of outline pixels. Touches
 * build a Path that is shown on screen. Finishing the trace, either on lift or on leaving the
 * view, closes the path back to its start, renders it into an off-screen bitmap and starts
 * OutlineExtractTask. The task finds the first non-zero pixel in row order and follows the edge of
 * the drawn stroke one neighbour at a time until it returns there, filling outlinePoints. It then
 * wipes the bitmap and path and calls searchProperties(1) on the listener, which is cast to
 * RentTraceMapActivity.
 */
package jp.co.solnevan.android.suumo.ui.rent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import compat.ColorCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.rent.RentTraceMapActivity;

import util.DialogHelper;

/**
 * 指でなぞった線を描画し、その外形を抽出する View
 */
public class RentTraceView extends View {

    /** 外形抽出用タスク */
    public OutlineExtractTask traceTask;

    /** 描画用ビットマップ */
    public Bitmap               bitmap;
    /** ビットマップ描画用キャンバス */
    public Canvas               bitmapCanvas;
    /** 移動有無 */
    public boolean moved = false;
    /** トレース完了有無 */
    public boolean finished = false;
    /** 外形線のポイントリスト */
    public final ArrayList<Point> outlinePoints = new ArrayList<>();

    /** 表示設定 ・アンチエイリアス ・ディザ有効化  */
    public final Paint paint;

    /** 始点X座標 */
    public float startX;
    /** 始点Y座標 */
    public float startY;
    /** 最終X座標 */
    public float lastX;
    /** 最終Y座標 */
    public float lastY;
    /**
     * Captured from getWidth and getHeight at a draw where either value is not yet positive. These
     * sizes set the bitmap size and bound the trace in onTouchEvent, and they are not updated once
     * both are positive.
     */
    public int viewWidth;
    public int viewHeight;

    /** 動線描画用 Path */
    public final Path path = new Path();
    /**
     * Set by setTouchListener and cast to RentTraceMapActivity wherever it is used. finishTrace
     * needs it to be non-null.
     */
    public TraceTouchListener touchListener;

    public RentTraceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.gl_suumogreen));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in raw pixels and is not scaled by density.
        paint.setStrokeWidth(4.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes are taken only while either one is non-positive, so later size changes do not
        // reach viewWidth, viewHeight or the bitmap.
        if(viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }

        // ビットマップがない場合はここで指定
        if (bitmap == null) {
            // Created once, lazily. Bitmap.createBitmap throws for a zero width or height, so this
            // depends on the first draw happening after layout.
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        // 画面に描画
        canvas.drawColor(ColorCompat.getColor(getContext(), R.color.renttraceview_canvas));
        // Only the live path is drawn on screen. The off-screen bitmap is never drawn here and
        // exists for the outline scan.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // While extraction runs, touches are consumed but ignored, so the bitmap and outlinePoints
        // do not change under the background task.
        if(traceTask != null && traceTask.getStatus() == AsyncTask.Status.RUNNING) {
            return true; // 外形抽出中は触らせない
        }

        // finishTrace draws into bitmapCanvas, so touches are ignored until onDraw has created it.
        if(bitmapCanvas == null) {
            return true; // キャンバス未生成時は何もしない
        }

        float eventX = motionEvent.getX();
        float eventY = motionEvent.getY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 完了フラグをここで初期化
                finished = false;

                // プッシュダウン時点でpathの中身を消す
                path.reset();
                path.moveTo(eventX, eventY);
                lastX = eventX;
                lastY = eventY;
                // スタート地点として保持
                startX = eventX;
                startY = eventY;

                // 外形線の外枠リストを初期化
                outlinePoints.clear();
                // 再描画指示
                // invalidate()を呼ぶことでonDraw()を強制的に呼び出し
                invalidate();
                // 表示中の結果をクリア
                if(touchListener != null) {
                    // The listener is cast to RentTraceMapActivity to reach setTitleCount and its
                    // map.
                    final RentTraceMapActivity activity = (RentTraceMapActivity) touchListener;
                    activity.setTitleCount("--");
                    activity.map.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // moved is set even after the trace has finished and is cleared only in
                // onPostExecute. Any move since the last extraction therefore makes finishTrace
                // draw the path.
                moved = true;

                if(!finished) {
                    // ビューの範囲外に出たら線を閉じて完了
                    if(!(eventY < 0 || eventY > viewHeight || eventX < 0 || eventX > viewWidth)) {
                        // Each move appends the previous point and then stores the current one, so
                        // the path trails one event behind; finishTrace adds the final point.
                        path.lineTo(lastX, lastY);
                        lastX = eventX;
                        lastY = eventY;
                        // 再描画指示
                        invalidate();
                    } else {
                        finishTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // まだ完了していなければ完了させる
                if(finished) {
                    // A lift after a trace already closed by leaving the view does not start a
                    // second extraction.
                    break;
                }
                finishTrace();
                break;
        }

        // Always consumed, so the rest of the gesture keeps coming to this view.
        return true;
    }

    /**
     * 指で書いた線の描画を完了させる。
     * 描画完了はウインドウ外移動の際の反射か、指を離したときに実行される
     */
    public final void finishTrace() {

        finished = true;
        if(moved) {
            // Adds the last point and then a straight segment back to the start, so the shape in
            // the bitmap is closed even if the finger stopped elsewhere.
            path.lineTo(lastX, lastY);
            path.lineTo(startX, startY);
            bitmapCanvas.drawPath(path, paint);
        }

        // 現地ポイント記録
        bitmapCanvas.drawPoint(lastX, lastY, paint);

        // view再描画
        invalidate();

        // プログレス表示開始
        final FragmentManager fm = ((RentTraceMapActivity)touchListener).getSupportFragmentManager();
        // The progress dialog is shown with tag "progressBack" through the activity's support
        // FragmentManager.
        DialogHelper.showProgressDialog(fm, null, "progressBack");
        // A new task is created for each trace because an AsyncTask instance can execute only
        // once.
        traceTask = new OutlineExtractTask();
        traceTask.execute();
    }


    /**
     * 外形抽出タスク
     */
    public final class OutlineExtractTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
        // ビットマップ取得
            if (outlinePoints == null) {
                return false;
            }

            // With no usable bitmap, earlier points are discarded and the task reports false.
            if (bitmap == null || bitmap.getWidth() <= 0|| bitmap.getHeight() <= 0) {
                outlinePoints.clear();
                return false;
            }

            if (isCancelled()) {
                return false;
            }

        // 最初に見つかったピクセル（以降の作業でこいつに戻ってくる）
            int     startX = 0;
            int     startY = 0;

        // 最初のピクセルを見つける
            int     pixel = 0;
            // This is a row-major scan, so the first hit is the topmost pixel of the stroke and
            // the leftmost in that row; nothing is set above it or to its left on its row. Any
            // non-zero ARGB value counts, since an erased bitmap is all 0.
            for (int y = 0; y < bitmap.getHeight(); ++y) {

                for (int x = 0; x < bitmap.getWidth(); ++x) {

                    pixel = bitmap.getPixel(x, y);
                    if (pixel != 0) {
                        startX = x;
                        startY = y;
                        break;
                    }
                }
                // If pixel is still 0 after both loops, the bitmap is empty and the start stays at
                // (0,0).
                if (pixel != 0) {
                    break;
                }
            }
            if (isCancelled()) {
                return false;
            }

        // 位置リストに追加
            outlinePoints.add(0, new Point(startX, startY));

        // 外形の検索アルゴリズム
        // [１] 初めて黒色のピクセルを見つけるまでスキャン（最初にstartPoint = (x,y)）
        // [２] startPoint = (x,y)
        // [３] 前の位置(startPoint)からスキャン順に次の黒色ピクセルを見つけたら(x,y)へ移動
        // [４] (x,y)がstartPointと一致していれば輪郭を一周したことになり、処理終了
        // [５] (x,y)を出力しstartPoint = (x,y)
        // [６] [３]へ戻る

        // まずは最初に見つかったピクセルの周辺の頂点を取得。
            int     x = 0;
            int     y = 0;

        // 周囲8方向を探索
            PixelPosition   startPixelPos   = null;
            // The order for UP starts at DOWN_LEFT and runs counterclockwise. For example, from a
            // start of (10,5), a hit at (9,6) is added and startPixelPos becomes UP_RIGHT, the
            // direction back to (10,5).
            for (PixelPosition pixelPosition : PixelPosition.getScanOrder(PixelPosition.UP)) {

                x = startX + pixelPosition.dx;
                y = startY + pixelPosition.dy;
            // 範囲チェック
                if (x < 0 || x >= bitmap.getWidth()) {
                    continue;
                }
                if (y < 0 || y >= bitmap.getHeight()) {
                    continue;
                }

                pixel = bitmap.getPixel(x, y);
                if (pixel != 0) {
                    outlinePoints.add(new Point(x, y));
                    startPixelPos = PixelPosition.opposite(pixelPosition);
                    break;
                }
            }

            // No set neighbour means an isolated pixel or an empty bitmap, in which case (0,0) was
            // added. The list is cleared and false is returned.
            if (startPixelPos == null) {
                outlinePoints.clear();
                return false;
            }
            if (isCancelled()) {
                return false;
            }

        // 走査
            while (startX != x || startY != y) {

                if (isCancelled()) {
                    return false;
                }

                // Each step scans the neighbours in the order chosen by the direction back to the
                // previous pixel, and the first non-zero one becomes the current pixel. The loop
                // stops when that pixel is the start, which is therefore added again as the last
                // point, so the list begins and ends with the start.
                PixelPosition[] pixelPositions = PixelPosition.getScanOrder(startPixelPos);
                if (pixelPositions == null) {
                    return false;
                }

                int rx = x;// rx 範囲内X
                int ry = y;// ry 範囲内Y
                for (PixelPosition pixelPosition : pixelPositions) {
                    rx = x + pixelPosition.dx;
                    ry = y + pixelPosition.dy;

                // 範囲チェック
                    if (rx < 0 || rx >= bitmap.getWidth()) {
                        continue;
                    }
                    if (ry < 0 || ry >= bitmap.getHeight()) {
                        continue;
                    }

                    pixel = bitmap.getPixel(rx, ry);
                    if (pixel != 0) {
                    // 座標リストに追加
                        outlinePoints.add(new Point(rx, ry));
                        // The opposite direction points back at the pixel just left behind, and it
                        // decides the next scan order.
                        startPixelPos = PixelPosition.opposite(pixelPosition);
                        break;
                    }
                }

                x = rx;
                y = ry;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {

            // 指で書いた軌跡（＝Path）を消す
            bitmap.eraseColor(0);
            path.reset();

            // This runs whether the task returned true or false, so the activity sees an empty
            // outlinePoints when no outline was found.
            if(touchListener != null) {
                // 抽出完了をリスナ経由で通知
                ((RentTraceMapActivity)touchListener).searchProperties(1);
            }
            // moved is cleared only here, so a new trace counts as moved after its first
            // ACTION_MOVE.
            moved = false;
        }
    }


    public void setTouchListener(TraceTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Returns the live list, not a copy. It is refilled on the background thread during each
     * extraction and cleared on each ACTION_DOWN.
     */
    public ArrayList<Point> getOutlinePoints() {
        return outlinePoints;
    }


    /**
     * 外形抽出用の座標
     */
    public enum PixelPosition {
        /**
         * dx and dy are screen offsets with y growing downward, so UP is (0, -1).
         */
        UP         (0,  -1),
        UP_LEFT    (-1, -1),
        LEFT       (-1, 0),
        DOWN_LEFT  (-1, 1),
        DOWN       (0,  1),
        DOWN_RIGHT (1,  1),
        RIGHT      (1,  0),
        UP_RIGHT   (1,  -1);

        /** 現在位置からの移動X座標  */
        public int dx;
        /** 現在位置からの移動Y座標  */
        public int dy;

        PixelPosition(int dx, int dy) {
            this.dx = dx;
            this.dy = dy;
        }

        /**
         * 反対側の座標を取得
         *
         * @param pixelPosition 対象座標
         * @return  対象座標の反対側座標
         */
        public static PixelPosition opposite(PixelPosition pixelPosition) {

            // Negates dx and dy; for example, UP_LEFT (-1, -1) gives DOWN_RIGHT (1, 1). Every
            // constant has a case, so the result is non-null for any non-null input.
            PixelPosition   result = null;
            switch (pixelPosition) {
                case UP:
                    result  = DOWN;
                    break;
                case UP_LEFT:
                    result  = DOWN_RIGHT;
                    break;
                case LEFT:
                    result  = RIGHT;
                    break;
                case DOWN_LEFT:
                    result  = UP_RIGHT;
                    break;
                case DOWN:
                    result  = UP;
                    break;
                case DOWN_RIGHT:
                    result  = UP_LEFT;
                    break;
                case RIGHT:
                    result  = LEFT;
                    break;
                case UP_RIGHT:
                    result  = DOWN_LEFT;
                    break;
            }
            return result;
        }


        /**
         * 指定された方向に応じた位置から、周囲の座標を画面上で反時計回りの順に返す。
         *
         * @param startPixelPos 走査順を決める座標
         * @return  3x3の範囲で中央を抜いた8箇所の座標を反時計回りの順に返す。
         */
        public static PixelPosition[] getScanOrder(PixelPosition startPixelPos) {
            // Inputs come in pairs that share one order, and all eight slots are filled for every
            // constant. For UP the order is DOWN_LEFT, DOWN, DOWN_RIGHT, RIGHT, UP_RIGHT, UP,
            // UP_LEFT, LEFT, which puts the given direction sixth.
            PixelPosition[] result = new PixelPosition[8];
            switch (startPixelPos) {
                case UP:
                case UP_LEFT:
                    result[0]   = DOWN_LEFT;
                    result[1]   = DOWN;
                    result[2]   = DOWN_RIGHT;
                    result[3]   = RIGHT;
                    result[4]   = UP_RIGHT;
                    result[5]   = UP;
                    result[6]   = UP_LEFT;
                    result[7]   = LEFT;
                    break;
                case LEFT:
                case DOWN_LEFT:
                    result[0]   = DOWN_RIGHT;
                    result[1]   = RIGHT;
                    result[2]   = UP_RIGHT;
                    result[3]   = UP;
                    result[4]   = UP_LEFT;
                    result[5]   = LEFT;
                    result[6]   = DOWN_LEFT;
                    result[7]   = DOWN;
                    break;
                case DOWN:
                case DOWN_RIGHT:
                    result[0]   = UP_RIGHT;
                    result[1]   = UP;
                    result[2]   = UP_LEFT;
                    result[3]   = LEFT;
                    result[4]   = DOWN_LEFT;
                    result[5]   = DOWN;
                    result[6]   = DOWN_RIGHT;
                    result[7]   = RIGHT;
                    break;
                case RIGHT:
                case UP_RIGHT:
                    result[0]   = UP_LEFT;
                    result[1]   = LEFT;
                    result[2]   = DOWN_LEFT;
                    result[3]   = DOWN;
                    result[4]   = DOWN_RIGHT;
                    result[5]   = RIGHT;
                    result[6]   = UP_RIGHT;
                    result[7]   = UP;
                    break;
            }
            return result;
        }
    }
    /**
     * 本Viewを使う画面が実装するリスナ
     */
    public interface TraceTouchListener {
    }
}
