/*
 * Lets the user draw a freehand closed shape and turns it into a list of outline pixels. While the
 * finger moves, points are added to a Path that onDraw paints on screen. Lifting the finger, or
 * leaving the view at the top, bottom or right, closes the path back to its start and paints it
 * once into an offscreen bitmap. OutlineTask then walks the painted pixels of that bitmap on a
 * background thread, filling outlinePoints, and on completion clears the bitmap and path and calls
 * onOutlineReady. Touches are ignored until the first onDraw has created the bitmap and while the
 * task runs.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

public class RentTraceView extends View {
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public int canvasHeight;
    public int canvasWidth;
    /**
     * True once a move event arrives; tells finishDrawing whether there is a path to close, and is
     * cleared when the outline task completes.
     */
    public boolean drawing = false;
    /**
     * Set when a trace ends, so the remaining up or move events of the same gesture do not finish
     * it again.
     */
    public boolean finished = false;
    public float lastX;
    public float lastY;
    /**
     * Filled on the task's background thread; read it after onOutlineReady.
     */
    public final ArrayList<Point> outlinePoints = new ArrayList<>();
    public OutlineTask outlineTask;
    public final Paint paint;
    public final Path path = new Path();
    /**
     * Start of the stroke, used to close the shape.
     */
    public float startX;
    public float startY;
    public TouchListener touchListener;

    /**
     * The eight neighbours of a pixel as x/y offsets in screen coordinates, where y grows
     * downward.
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

        private PixelPosition(int diffX, int diffY) {
            this.diffX = diffX;
            this.diffY = diffY;
        }

        public static int getDiffX(PixelPosition position) {
            return position.diffX;
        }

        public static int getDiffY(PixelPosition position) {
            return position.diffY;
        }

        /**
         * Gives the direction that points back from a neighbour to the pixel it was reached from.
         */
        public static PixelPosition reverseOf(PixelPosition position) {
            return getReversePosition(position);
        }

        /**
         * Each returned array is the same cyclic order of all eight neighbours (down-left, down,
         * down-right, right, up-right, up, up-left, left) begun at a different point; directions
         * come in pairs, so UP and UP_LEFT share a start.
         */
        public static PixelPosition[] scanningOrderOf(PixelPosition position) {
            return getScanningOrderArray(position);
        }

        private static PixelPosition getReversePosition(PixelPosition position) {
            switch (position) {
                case UP:
                    return DOWN;
                case UP_LEFT:
                    return DOWN_RIGHT;
                case LEFT:
                    return RIGHT;
                case DOWN_LEFT:
                    return UP_RIGHT;
                case DOWN:
                    return UP;
                case DOWN_RIGHT:
                    return UP_LEFT;
                case RIGHT:
                    return LEFT;
                case UP_RIGHT:
                    return DOWN_LEFT;
                default:
                    return null;
            }
        }

        private static PixelPosition[] getScanningOrderArray(PixelPosition position) {
            PixelPosition[] result = new PixelPosition[8];
            switch (position) {
                case UP:
                case UP_LEFT:
                    result[0] = DOWN_LEFT;
                    result[1] = DOWN;
                    result[2] = DOWN_RIGHT;
                    result[3] = RIGHT;
                    result[4] = UP_RIGHT;
                    result[5] = UP;
                    result[6] = UP_LEFT;
                    result[7] = LEFT;
                    break;
                case LEFT:
                case DOWN_LEFT:
                    result[0] = DOWN_RIGHT;
                    result[1] = RIGHT;
                    result[2] = UP_RIGHT;
                    result[3] = UP;
                    result[4] = UP_LEFT;
                    result[5] = LEFT;
                    result[6] = DOWN_LEFT;
                    result[7] = DOWN;
                    break;
                case DOWN:
                case DOWN_RIGHT:
                    result[0] = UP_RIGHT;
                    result[1] = UP;
                    result[2] = UP_LEFT;
                    result[3] = LEFT;
                    result[4] = DOWN_LEFT;
                    result[5] = DOWN;
                    result[6] = DOWN_RIGHT;
                    result[7] = RIGHT;
                    break;
                case RIGHT:
                case UP_RIGHT:
                    result[0] = UP_LEFT;
                    result[1] = LEFT;
                    result[2] = DOWN_LEFT;
                    result[3] = DOWN;
                    result[4] = DOWN_RIGHT;
                    result[5] = RIGHT;
                    result[6] = UP_RIGHT;
                    result[7] = UP;
                    break;
                default:
                    return null;
            }
            return result;
        }
    }

    public interface TouchListener {
        void onOutlineReady();

        void onTraceFinished();

        void onTraceStarted();
    }

    // Traces the outline of the drawn stroke by following neighbouring non-empty pixels.
    public class OutlineTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Returns true when the walk gets back to its start pixel. It returns false on
         * cancellation, on a missing or zero-sized bitmap, or when the start pixel has no painted
         * neighbour; in the last two cases the list is also cleared.
         */
        @Override
        public final Boolean doInBackground(Void... params) {
            if (outlinePoints == null) {
                return false;
            }
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                outlinePoints.clear();
                return false;
            } else if (isCancelled()) {
                return false;
            } else {
                int startPxColor = 0;
                int startPxX = 0;
                int startPxY = 0;
                int y = 0;
                // Row-major scan: the first non-transparent pixel found is the leftmost one in the
                // topmost painted row. If none exists, the start stays at (0,0) with colour 0, and
                // the neighbour search below then finds nothing and clears the list.
                while (y < bitmap.getHeight()) {
                    int x = 0;
                    while (true) {
                        if (x >= bitmap.getWidth()) {
                            break;
                        }
                        startPxColor = bitmap.getPixel(x, y);
                        if (startPxColor != 0) {
                            startPxX = x;
                            startPxY = y;
                            break;
                        }
                        x++;
                    }
                    if (startPxColor != 0) {
                        break;
                    }
                    y++;
                }
                if (isCancelled()) {
                    return false;
                }
                // Index 0 holds the start pixel; the points that follow are appended in walking
                // order.
                outlinePoints.add(0, new Point(startPxX, startPxY));
                PixelPosition nextPos = null;
                int nextX = 0;
                int nextY = 0;
                // Nothing is painted above the start pixel or to its left in its row, so the first
                // search uses the order for UP, which begins at down-left.
                for (PixelPosition arrayOrg : PixelPosition.scanningOrderOf(PixelPosition.UP)) {
                    nextX = PixelPosition.getDiffX(arrayOrg) + startPxX;
                    nextY = PixelPosition.getDiffY(arrayOrg) + startPxY;
                    if (nextX >= 0 && nextX < bitmap.getWidth() && nextY >= 0 && nextY < bitmap.getHeight() && bitmap.getPixel(nextX, nextY) != 0) {
                        outlinePoints.add(new Point(nextX, nextY));
                        // The stored direction points back to the previous pixel, and the next
                        // search order is chosen from it, so each step scans neighbours in the
                        // same rotation relative to where it came from.
                        nextPos = PixelPosition.reverseOf(arrayOrg);
                        break;
                    }
                }
                if (nextPos == null) {
                    outlinePoints.clear();
                    return false;
                } else if (isCancelled()) {
                    return false;
                } else {
                    int nextX2 = nextX;
                    int nextY2 = nextY;
                    // Each pass appends the first painted neighbour in scan order and moves there.
                    // The walk stops when it reaches the start pixel again, which is also appended
                    // as the last point.
                    while (startPxX != nextX2 || startPxY != nextY2) {
                        if (isCancelled()) {
                            return false;
                        }
                        PixelPosition[] scanningOrder = PixelPosition.scanningOrderOf(nextPos);
                        if (scanningOrder == null) {
                            return false;
                        }
                        int nextX3 = nextX2;
                        int nextY3 = nextY2;
                        for (PixelPosition arrayOrg2 : scanningOrder) {
                            nextX3 = PixelPosition.getDiffX(arrayOrg2) + nextX2;
                            nextY3 = PixelPosition.getDiffY(arrayOrg2) + nextY2;
                            if (nextX3 >= 0 && nextX3 < bitmap.getWidth() && nextY3 >= 0 && nextY3 < bitmap.getHeight() && bitmap.getPixel(nextX3, nextY3) != 0) {
                                outlinePoints.add(new Point(nextX3, nextY3));
                                nextPos = PixelPosition.reverseOf(arrayOrg2);
                                break;
                            }
                        }
                        nextX2 = nextX3;
                        nextY2 = nextY3;
                    }
                    return true;
                }
            }
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // Runs on the main thread after every uncancelled run, including failed ones, so
            // onOutlineReady can arrive with an empty list; clearing the bitmap and path readies
            // the view for the next trace.
            bitmap.eraseColor(0);
            path.reset();
            if (touchListener != null) {
                touchListener.onOutlineReady();
            }
            drawing = false;
        }
    }

    public RentTraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // Stroke is 4 px wide with round caps, in a colour taken from a resource.
        this.paint.setColor(ContextCompat.getColor(getContext(), R.color.gl_suumogreen));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(4.0f);
    }

    /**
     * Closes the stroke with a segment to the last touch point and one back to the start, then
     * paints it into the bitmap only. The extra point at the last position leaves a painted pixel
     * even for a tap with no move. It then reports onTraceFinished and starts a new OutlineTask on
     * that bitmap.
     */
    public final void finishDrawing() {
        this.finished = true;
        if (this.drawing) {
            this.path.lineTo(this.lastX, this.lastY);
            this.path.lineTo(this.startX, this.startY);
            this.bitmapCanvas.drawPath(this.path, this.paint);
        }
        this.bitmapCanvas.drawPoint(this.lastX, this.lastY, this.paint);
        invalidate();
        this.touchListener.onTraceFinished();
        this.outlineTask = new OutlineTask();
        this.outlineTask.execute(new Void[0]);
    }

    public ArrayList<Point> getOutlinePoints() {
        return this.outlinePoints;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The view size is captured at the first draw with a positive size, and the bitmap is
        // created once at that size.
        if (this.canvasWidth <= 0 || this.canvasHeight <= 0) {
            this.canvasWidth = getWidth();
            this.canvasHeight = getHeight();
        }
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
            this.bitmapCanvas = new Canvas(this.bitmap);
        }
        // The screen shows only the live path; the bitmap is never drawn here and serves only as
        // the source for outline tracing.
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.renttraceview_canvas));
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While the outline task runs, or before the first draw has created the bitmap, touches
        // are consumed and ignored.
        if (this.outlineTask != null && this.outlineTask.getStatus() == AsyncTask.Status.RUNNING) {
            return true;
        }
        if (this.bitmapCanvas == null) {
            return true;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            // ACTION_DOWN starts a new trace: the path restarts at the touch and the previous
            // outline is dropped.
            case 0:
                this.finished = false;
                this.path.reset();
                this.path.moveTo(eventX, eventY);
                this.lastX = eventX;
                this.lastY = eventY;
                this.startX = eventX;
                this.startY = eventY;
                this.outlinePoints.clear();
                invalidate();
                if (this.touchListener != null) {
                    this.touchListener.onTraceStarted();
                    break;
                }
                break;
            // ACTION_UP.
            case 1:
                if (!this.finished) {
                    finishDrawing();
                    break;
                }
                break;
            case 2:
                this.drawing = true;
                if (!this.finished) {
                    // Leaving the view at the top, bottom or right ends the trace early; the left
                    // edge is not checked.
                    if (eventY < 0.0f || eventY > ((float) this.canvasHeight) || eventX > ((float) this.canvasWidth)) {
                        finishDrawing();
                        break;
                    } else {
                        // The segment goes to the previous touch point, so the path trails one
                        // event behind the finger until finishDrawing adds the last point.
                        this.path.lineTo(this.lastX, this.lastY);
                        this.lastX = eventX;
                        this.lastY = eventY;
                        invalidate();
                        break;
                    }
                }
                break;
        }
        // Every event is consumed so the view receives the whole gesture.
        return true;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
