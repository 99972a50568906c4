/*
 * Lets the user draw one freehand loop with a finger and turns it into a list of outline pixel
 * points. onTouchEvent builds a Path from touch positions, and onDraw repaints it. When the finger
 * lifts or leaves the view, finishStroke closes the path back to its start, paints it into an
 * off-screen bitmap and starts OutlineTask. That task walks the border of the painted pixels into
 * outlinePoints on a background thread. onPostExecute then wipes the bitmap and path and calls
 * onOutlineComplete, where the result can be read through getOutlinePoints. Touch input is ignored
 * while the task runs, so the shared list and bitmap are not changed under it.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

public class RentTraceView extends View {
    public final Path path;

    public final Paint paint;

    /**
     * Latest touch position; the path trails it by one point, because ACTION_MOVE appends the
     * previous position before storing the new one.
     */
    public float lastX;

    public float lastY;

    /**
     * Where the stroke began; finishStroke draws back to this point to close the loop.
     */
    public float startX;

    public float startY;

    /**
     * Canvas backed by bitmap, not the screen; it exists only after the first onDraw, and touch
     * events are dropped until then.
     */
    public Canvas canvas;

    public Bitmap bitmap;

    public int width;

    public int height;

    /**
     * Set by any move and cleared only in onPostExecute; a stroke with no move finishes as a
     * single dot.
     */
    public boolean moved = false;

    /**
     * Written by OutlineTask on the background thread and cleared on each ACTION_DOWN;
     * getOutlinePoints returns this same list object.
     */
    public final ArrayList outlinePoints;

    /**
     * Stops later moves from extending a stroke that finishStroke has ended, for example after the
     * finger has crossed the view edge but is still down.
     */
    public boolean finished = false;

    public OutlineTask outlineTask;

    public TouchListener touchListener;

    /**
     * Offsets of the eight neighbouring pixels in screen coordinates, where y grows downward, so
     * UP is (0, -1).
     */
    public enum PixelPosition {
        UP(0, -1),
        UP_LEFT(-1, -1),
        LEFT(-1, 0),
        DOWN_LEFT(-1, 1),
        DOWN(0, 1),
        DOWN_RIGHT(1, 1),
        RIGHT(1, 0),
        UP_RIGHT(1, -1);

        private int diffX;
        private int diffY;

        PixelPosition(int diffX, int diffY) {
            this.diffX = diffX;
            this.diffY = diffY;
        }

        public static int getDiffX(PixelPosition pixelPosition) {
            return pixelPosition.diffX;
        }

        public static int getDiffY(PixelPosition pixelPosition) {
            return pixelPosition.diffY;
        }
        
        /**
         * The tracer stores the reverse of the step it just took, which is the direction from the
         * new pixel back to its predecessor.
         */
        public static PixelPosition findReverse(PixelPosition pixelPosition) {
            return getReversePosition(pixelPosition);
        }
        
        public static PixelPosition[] findScanningOrder(PixelPosition pixelPosition) {
            return getScanningOrderArray(pixelPosition);
        }
        
        private static PixelPosition getReversePosition(PixelPosition pixelPosition) {
            switch (pixelPosition) {
                case UP: return DOWN;
                case UP_LEFT: return DOWN_RIGHT;
                case LEFT: return RIGHT;
                case DOWN_LEFT: return UP_RIGHT;
                case DOWN: return UP;
                case DOWN_RIGHT: return UP_LEFT;
                case RIGHT: return LEFT;
                case UP_RIGHT: return DOWN_LEFT;
                default: return null;
            }
        }
        
        /**
         * Each order visits all eight neighbours, turning counter-clockwise as seen on screen, and
         * each pair of back-directions shares one order. For example, when the previous pixel lies
         * UP_RIGHT, scanning begins at UP_LEFT.
         */
        private static PixelPosition[] getScanningOrderArray(PixelPosition pixelPosition) {
            switch (pixelPosition) {
                case UP:
                case UP_LEFT:
                    return new PixelPosition[] { DOWN_LEFT, DOWN, DOWN_RIGHT, RIGHT, UP_RIGHT, UP, UP_LEFT, LEFT };
                case LEFT:
                case DOWN_LEFT:
                    return new PixelPosition[] { DOWN_RIGHT, RIGHT, UP_RIGHT, UP, UP_LEFT, LEFT, DOWN_LEFT, DOWN };
                case DOWN:
                case DOWN_RIGHT:
                    return new PixelPosition[] { UP_RIGHT, UP, UP_LEFT, LEFT, DOWN_LEFT, DOWN, DOWN_RIGHT, RIGHT };
                case RIGHT:
                case UP_RIGHT:
                    return new PixelPosition[] { UP_LEFT, LEFT, DOWN_LEFT, DOWN, DOWN_RIGHT, RIGHT, UP_RIGHT, UP };
                default:
                    return null;
            }
        }
    }

    public RentTraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePoints = new ArrayList();
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Every pixel this paint touches, including anti-aliased edge pixels, becomes non-zero in
        // the bitmap and so counts as part of the shape for the tracer.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gl_suumogreen));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
    }

    /**
     * touchListener is called here without a null check, so a listener must be set before any
     * stroke can finish.
     */
    public final void finishStroke() {
        finished = true;
        if (moved) {
            // Adds the last touch position, which ACTION_MOVE has not appended yet, then a
            // straight segment back to the start, so the bitmap gets a closed loop.
            path.lineTo(lastX, lastY);
            path.lineTo(startX, startY);
            canvas.drawPath(path, paint);
        }
        // Drawn even when there was no move, so a plain tap still leaves a round-capped dot for
        // the tracer to find.
        canvas.drawPoint(lastX, lastY, paint);
        invalidate();
        touchListener.onStrokeFinished();
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        outlineTask = new OutlineTask();
        outlineTask.execute();
    }

    public ArrayList<Point> getOutlinePoints() {
        return outlinePoints;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size comes from the view on first draw; the bitmap is created once at that size and
        // keeps it afterwards.
        if (width <= 0 || height <= 0) {
            width = getWidth();
            height = getHeight();
        }

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }
        // The screen shows the live path over a background colour; the bitmap is not drawn here
        // and serves only as input to the tracer.
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.renttraceview_canvas));
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallowing the gesture while tracing keeps ACTION_DOWN from clearing outlinePoints or
        // resetting the path while the background thread uses them.
        if (outlineTask != null && outlineTask.getStatus() == AsyncTask.Status.RUNNING) {
            return true;
        }
        if (canvas == null) { return true; }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                finished = false;
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                startX = x;
                startY = y;
                outlinePoints.clear();
                invalidate();
                if (touchListener != null) {
                    touchListener.onStrokeStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                if (!finished) {
                    if (y < 0 || y > height || x < 0 || x > width) {  // 座標は視野の端を超え、強制終了
                        finishStroke();
                        break;
                    }
                    // The previous point is appended, not the current one.
                    path.lineTo(lastX, lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Skipped when a move past the edge has already finished the stroke, so the task
                // is not started twice.
                if (!finished) {
                    finishStroke();
                }
                break;
        }
        // Returning true from every path keeps this view receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface TouchListener {
        void onStrokeStarted();

        void onStrokeFinished();

        void onOutlineComplete();
    }

    public class OutlineTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            if (outlinePoints == null) {
                return false;
            }
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                outlinePoints.clear();
                return false;
            }
            if (isCancelled()) { return false; }

            int startX = 0, startY = 0;
            int pixelB = 0;
            boolean found = false;
            // 輪郭の開始座標を探す
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    pixelB = bitmap.getPixel(x, y);
                    // Any non-zero ARGB value counts as painted, since the erased bitmap is fully
                    // transparent (0). The first such pixel in row-major order has no painted
                    // pixel above it, nor to its left on its row.
                    if (pixelB != 0) {
                        found = true;
                        startX = x;
                        startY = y;
                        break;

                    }
                }
                if (found) {
                    break;
                }
            }
            if (isCancelled()) { return false; }

            // 開始座標を追加
            outlinePoints.add(0, new Point(startX, startY));

            // 開始座標の周りピクセルを検索
            PixelPosition[] scanningOrder = PixelPosition.findScanningOrder(PixelPosition.UP);
            // lastFoundPixel holds the direction from the newest point back to the one before it,
            // and it selects the next scanning order.
            PixelPosition lastFoundPixel = null;
            int currentX = 0, currentY = 0;
            for (PixelPosition current : scanningOrder) {
                currentX = startX + PixelPosition.getDiffX(current);
                currentY = startY + PixelPosition.getDiffY(current);
                if (0 <= currentX && currentX < bitmap.getWidth() && 0 <= currentY && currentY < bitmap.getHeight()) {
                    pixelB = bitmap.getPixel(currentX, currentY);
                    if (pixelB != 0) {
                        lastFoundPixel = PixelPosition.findReverse(current);
                        outlinePoints.add(new Point(currentX, currentY));
                        break;
                    }
                }
            }
            // Reached when the start pixel has no painted neighbour. On an entirely transparent
            // bitmap the start stays at (0, 0) and this branch is also taken. The list is emptied
            // and false returned.
            if (lastFoundPixel == null) {
                outlinePoints.clear();
                return false;
            }
            if (isCancelled()) { return false; }

            // 開始座標に戻るまで輪郭を辿る
            while (currentX != startX || currentY != startY) {
                // The walk stops only when it steps back onto the start pixel; cancellation is
                // checked on every step so a cancelled task can leave the loop.
                if (isCancelled()) { return false; }

                // Example: from start (5, 3) the first hit is DOWN_LEFT at (4, 4). lastFoundPixel
                // becomes UP_RIGHT, so the scan around (4, 4) begins with UP_LEFT at (3, 3).
                scanningOrder = PixelPosition.findScanningOrder(lastFoundPixel);
                if (scanningOrder == null) { return false; }

                int column = currentX;
                int row = currentY;
                for (PixelPosition current : scanningOrder) {
                    column = currentX + PixelPosition.getDiffX(current);
                    row = currentY + PixelPosition.getDiffY(current);
                    if (column < 0 || bitmap.getWidth() <= column || row < 0 || bitmap.getHeight() <= row) {
                        continue;
                    }
                    pixelB = bitmap.getPixel(column, row);
                    if (pixelB != 0) {
                        lastFoundPixel = PixelPosition.findReverse(current);
                        outlinePoints.add(new Point(column, row));
                        break;
                    }
                }
                // 見つからない場合も最後に調べた座標へ進む
                currentX = column;
                currentY = row;
            }
            // When the walk ends by finding the start pixel again, that point appears both first
            // and last in outlinePoints.
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Erasing to transparent means the next stroke's trace sees only its own pixels.
            // AsyncTask calls this after doInBackground returns without cancellation, whether it
            // returned true or false.
            bitmap.eraseColor(Color.TRANSPARENT);
            path.reset();
            if (touchListener != null) {
                touchListener.onOutlineComplete();
            }
            moved = false;
        }
    }
}
