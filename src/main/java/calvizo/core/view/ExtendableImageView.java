/*
 * ImageView that lets the user pan, pinch-zoom and double-tap-zoom a bitmap through an image
 * matrix, with a slowing glide after a drag. onMeasure computes the fit-to-view scale and stores
 * it as the first double-tap scale. onTouchEvent edits matrix from drag, pinch and tap gestures
 * and keeps the last move as scrollDelta. The ExtendableImageView$1 runnable posted on handler
 * keeps applying that delta while downEvent is 0. Each gesture step and glide tick then passes
 * through constrainMatrix, which clamps the scale to minScale..maxScale and the translation to the
 * view edges.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import calvizo.core.R;

/**
 * 手書きのImageView（onEvent(), Handler)<br/>
 * ・画像の拡縮<br/>
 * ・画像のドラッグ＆ドロップ<br/>
 * ・余韻スクロール<br/>
 */
@TargetApi(4) // API Level 4以上
public class ExtendableImageView extends ImageView {

    /**
     * Kept from setImageBitmap because onMeasure and constrainMatrix need the raw pixel size.
     * Images set through other setters leave it unchanged.
     */
    public Bitmap bitmap;

    // 余韻スクロールの割合
    public float decreaseRatio;

    // 余韻表示
    public PointF scrollDelta = new PointF();

    /**
     * Non-null while the glide loop runs. Setting it to null stops the runnable at its next tick.
     */
    public Handler handler = null;

    // recieved when ZOOM_EVENT
    public final PointF midPoint = new PointF();

    // recieved when DRAG_EVENT or ZOOM_EVENT
    public final PointF lastPoint = new PointF();

    /**
     * Finger spacing at the previous pinch step. Each move divides the new spacing by it to get a
     * relative scale, then replaces it.
     */
    public float startDistance;

    // matrix model
    public final Matrix matrix = new Matrix();

    /**
     * interval is the glide tick in ms. downEvent is 0 with no finger down, 1 while dragging and 2
     * while pinching. scaledWidth and scaledHeight are the bitmap size at the fit scale, and stay
     * 0 until onMeasure sets them.
     */
    public int interval, downEvent, scaledWidth, scaledHeight;

    /**
     * Index into doubleTapScales of the zoom chosen by the latest double tap; it wraps to 0 after
     * the last entry.
     */
    public int tapCount;

    /**
     * Time of the previous single down in ms. It is reset to 0 after a double tap, so a quick
     * third tap starts a new pair instead of counting again.
     */
    public long lastTapTime;

    /**
     * Largest gap in ms between two downs for them to count as a double tap.
     */
    public long doubleTapInterval;

    // double tap
    public float[] doubleTapScales;

    // min and max scale ratio
    public float minScale, maxScale;

    // api version compatible techniques
    public Method getXMethod, getYMethod;

    /**
     * Defaults are set before init, so XML attributes parsed there override them.
     */
    @SuppressWarnings("deprecation")
    public ExtendableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.interval = 20;
        this.decreaseRatio = 0.8f;
        this.doubleTapScales = new float[] { 1.0f, 2.0f, 3.0f };
        this.doubleTapInterval = 250L;
        this.scaledWidth = 0;
        this.scaledHeight = 0;
        this.minScale = 1.0f;
        this.maxScale = 5.0f;
        this.downEvent = 0;
        this.tapCount = 0;
        this.lastTapTime = 0L;
        init(attrs);
    }

    // for xml
    @SuppressWarnings("deprecation")
    public ExtendableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.interval = 20;
        this.decreaseRatio = 0.8f;
        this.doubleTapScales = new float[] { 1.0f, 2.0f, 3.0f };
        this.doubleTapInterval = 250L;
        this.scaledWidth = 0;
        this.scaledHeight = 0;
        this.minScale = 1.0f;
        this.maxScale = 5.0f;
        this.downEvent = 0;
        this.tapCount = 0;
        this.lastTapTime = 0;
        init(attrs);
    }

    // for programmatic
    @SuppressWarnings("deprecation")
    public ExtendableImageView(Context context) {
        // Unlike the other constructors, this one skips init. The scale type is left as it is,
        // getXMethod stays null so pointer coordinates come from the primary pointer, and the
        // glide loop starts only from onWindowVisibilityChanged.
        super(context);
        this.interval = 20;
        this.decreaseRatio = 0.8f;
        this.doubleTapScales = new float[] { 1.0f, 2.0f, 3.0f };
        this.doubleTapInterval = 250L;
        this.scaledWidth = 0;
        this.scaledHeight = 0;
        this.minScale = 1.0f;
        this.maxScale = 5.0f;
        this.downEvent = 0;
        this.tapCount = 0;
        this.lastTapTime = 0;
    }

    /**
     * Stored by reference, and onMeasure overwrites its first entry with the fit scale. It needs
     * at least one entry, because constrainMatrix reads index 0.
     */
    public void setDoubleTapScales(float[] doubleTapScales) {
        this.doubleTapScales = doubleTapScales;
    }

    public void setDoubleTapInterval(long doubleTapInterval) {
        this.doubleTapInterval = doubleTapInterval;
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a bitmap from setImageBitmap there is no size to fit, so the matrix is left
        // untouched.
        if (bitmap == null)
            return;

        // get size of desplay
        int dispHeight = getMeasuredHeight();
        int dispWidth = getMeasuredWidth();

        // get default size of bitmap
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        if (imgWidth <= 0 || imgHeight <= 0) {
            return;
        }

        // get image size(save default size)
        float originScale = -1;

        // 最低でも2以上であればアスペクト比で最低・最大はどちらか一方のみ
        if (dispWidth > 1 && dispHeight > 1) {

            // The fit scale is the smaller axis ratio, so the whole image fits. A 1000x500 bitmap
            // in a 500x500 view gives min(0.5, 1.0) = 0.5.
            float scaleWidth = (float) dispWidth / (float) imgWidth;
            float scaleHeight = (float) dispHeight / (float) imgHeight;
            originScale = scaleHeight;
            if (scaleWidth < scaleHeight)
                originScale = scaleWidth;

        } else if (dispWidth > 1) {

            float scaleWidth = (float) dispWidth / (float) imgWidth;
            originScale = scaleWidth;

        } else if (dispHeight > 1) {
            float scaleHeight = (float) dispHeight / (float) imgHeight;
            originScale = scaleHeight;
        }

        // originScale stays -1 when neither side is larger than 1 px, and then nothing changes.
        if (originScale > 0) {

            // The scale bounds widen to include the fit scale. For example, a fit of 0.5 with
            // minScale 1.0 lowers minScale to 0.5.
            if (originScale < minScale)
                minScale = originScale;
            else if (originScale > maxScale)
                maxScale = originScale;

            // Slot 0 becomes the fit scale. constrainMatrix treats it as the home position, and
            // the double-tap cycle returns to it.
            if (doubleTapScales.length > 0)
                doubleTapScales[0] = originScale;

            // For example, 1000 * 0.5 gives a scaledWidth of 500.
            scaledWidth = (int) (bitmap.getWidth() * originScale);
            scaledHeight = (int) (bitmap.getHeight() * originScale);

            // initial display the origin size image
            matrix.setScale(originScale, originScale);
            // Each measure pass resets the matrix to the fit scale at the origin, dropping any
            // zoom or pan.
            setImageMatrix(matrix);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {

        // Masking removes the pointer index bits, so ACTION_POINTER_DOWN matches for any extra
        // finger.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final PointF prev = lastPoint;

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN: // pointer: 2nd~
                // two-fingers touch event
                startDistance = spacing(event);

                // Fingers closer than 10 px are not a pinch, which also keeps tiny values out of
                // the later division by startDistance. In that case lastPoint just moves to the
                // primary pointer.
                if (startDistance > 10f) { // distance between fingers is over 10px
                    // lastPoint becomes the finger midpoint, so the first pinch move pans relative
                    // to it.
                    computeMidPoint(prev, event);
                    downEvent = 2;
                } else {
                    prev.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // pointer: 2nd~
                // Lifting an extra finger ends both pinch and drag. Later moves are ignored until
                // the next ACTION_DOWN.
                downEvent = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                long tapTime = System.currentTimeMillis();
                // A down within doubleTapInterval of the previous one is a double tap and advances
                // tapCount through doubleTapScales. With {fit, 2, 3}, successive double taps zoom
                // to 2 around the tap, then 3, then back to fit.
                if (tapTime - lastTapTime < doubleTapInterval) {
                    lastTapTime = 0L;
                    tapCount++;
                    if (tapCount >= doubleTapScales.length) {
                        // On wrap, slot 0 is applied with no pivot, which puts the image back at
                        // its top-left home position.
                        tapCount = 0;
                        // 中央表示させる場合
                        float[] values = new float[9];
                        matrix.getValues(values);
                        values[Matrix.MTRANS_X] = 0;
                        values[Matrix.MTRANS_Y] = 0;
                        matrix.setValues(values);
                        matrix.setScale(doubleTapScales[tapCount], doubleTapScales[tapCount]);// 再度等倍
                    } else
                        matrix.setScale(doubleTapScales[tapCount], doubleTapScales[tapCount], event.getX(), event.getY()); // ダブルタップ
                } else {
                    // A single down records the time, stops any glide and starts a drag from this
                    // point.
                    lastTapTime = tapTime;
                    scrollDelta.set(0f, 0f);
                    prev.set(event.getX(), event.getY());
                    downEvent = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Setting downEvent to 0 lets the glide runnable resume with the last move's
                // scrollDelta.
                downEvent = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float tx = 0, ty = 0;
                PointF current = null;

                switch (downEvent) {
                    case 1: // single touch
                        current = new PointF(event.getX(), event.getY());
                        tx = current.x - prev.x;
                        ty = current.y - prev.y;
                        matrix.postTranslate(tx, ty); // 移動
                        break;
                    case 2: // two touch 2. move
                        current = new PointF();
                        computeMidPoint(current, event);
                        tx = current.x - prev.x;
                        ty = current.y - prev.y;
                        matrix.postTranslate(tx, ty); // 移動
                        // The scale step is relative. A spacing of 120 px after 100 px gives 1.2,
                        // and startDistance then becomes 120 for the next step.
                        float delta = spacing(event);
                        PointF midPoint = this.midPoint;
                        // This field also serves as the pivot when constrainMatrix rebuilds an
                        // out-of-range scale.
                        computeMidPoint(midPoint, event);

                        // get scale.  newFingerDistance / oldFingerDistance
                        float scaleD = delta / startDistance;

                        // fingerDistance changed
                        startDistance = delta;

                        // execute scaling
                        matrix.postScale(scaleD, scaleD, midPoint.x, midPoint.y); // 中点指定
                        break;
                    default:
                        // A move with no active gesture, such as after an extra finger lifts, is
                        // not consumed and leaves the matrix alone.
                        return false;
                }
                // The last step's movement becomes the glide velocity; for a pinch, it is the
                // midpoint's movement.
                scrollDelta = new PointF(current.x - prev.x, current.y - prev.y);
                prev.set(current.x, current.y);

                break;
            default:
                break;
        }

        // check translate & scale for view-area
        constrainMatrix();

        // Applied after every handled event, including downs and ups, so any clamp from
        // constrainMatrix shows at once.
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Becoming visible restarts the fling loop. Any other state nulls
        // handler, which stops the loop at its next tick.
        if (visibility == View.VISIBLE) {
            // The guard avoids posting a second runnable while a loop is still running.
            if (handler == null) {
                final Runnable runnable = new ExtendableImageView$1(this);
                handler = new Handler();
                handler.postDelayed(runnable, interval);
            }
        } else {
            handler = null;
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // A null handler keeps a pending runnable from posting itself again.
        handler = null;
        super.finalize();
    }

    public final void init(AttributeSet attrs) {
        // setImageMatrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX); // ScaleType MATRIX優先の吸収～

        if (attrs != null) {
            TypedArray a = null;
            try {
                a = getContext().obtainStyledAttributes(attrs, R.styleable.ExtendableImageView);

                // Each styleable value wins over a plain, un-namespaced attribute of the given
                // name, with the constructor defaults as fallback.
                if (a.hasValue(0)) {
                    interval = a.getInt(0, 20);
                } else {
                    interval = attrs.getAttributeIntValue(null, "interval", 20);
                }

                if (a.hasValue(1)) {
                    decreaseRatio = a.getFloat(1, 0.8f);
                } else {
                    decreaseRatio = attrs.getAttributeFloatValue(null, "decreaseRatio", 0.8f);
                }

                if (a.hasValue(2)) {
                    minScale = a.getFloat(2, 1.0f);
                } else {
                    minScale = attrs.getAttributeFloatValue(null, "minScaleRatio", 1.0f);
                }

                if (a.hasValue(3)) {
                    maxScale = a.getFloat(3, 5.0f);
                } else {
                    maxScale = attrs.getAttributeFloatValue(null, "maxScaleRatio", 5.0f);
                }

            } finally {
                if (a != null) {
                    a.recycle();
                    a = null;
                }
            }
        }

        // 余韻スクロール待ちタイミング
        if (handler == null) {
            // Starts the glide loop at construction. onWindowVisibilityChanged stops it when the
            // view is hidden and starts it again when shown.
            final Runnable runnable = new ExtendableImageView$1(this);
            handler = new Handler();
            handler.postDelayed(runnable, interval);
        }

        // ポインタ番号を指定するgetX/getYをリフレクションで取得する
        try {
            // getX(int) and getY(int) are found by reflection. If the lookup fails, construction
            // fails with IllegalStateException.
            Class<?>[] args = new Class<?>[1];
            Class<?>[] adrgs = args;
            args[0] = Integer.TYPE;
            getXMethod = MotionEvent.class.getMethod("getX", adrgs);
            getYMethod = MotionEvent.class.getMethod("getY", args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the coordinate of the pointer at index through the reflected method. If the method is
     * missing or the call throws, the primary pointer's coordinate is returned instead.
     */
    public final float getEventX(final MotionEvent event, int index) {

        if (getXMethod != null) {
            try {
                return ((Float) getXMethod.invoke(event, index)).floatValue();
            } catch (Exception _ex) {
            }
        }
        return event.getX();
    }

    public final float getEventY(final MotionEvent event, int index) {
        if (getYMethod != null) {
            try {
                Object args[] = { index };
                Object result = getYMethod.invoke(event, args);
                return ((Float) result).floatValue();
            } catch (Exception _ex) {
            }
        }
        return event.getY();
    }

    // 復数指の距離
    public final float spacing(final MotionEvent event) {
        // Distance between pointers 0 and 1; fingers at (0,0) and (30,40) give 50.
        float x = getEventX(event, 0) - getEventX(event, 1);
        float y = getEventY(event, 0) - getEventY(event, 1);
        return FloatMath.sqrt(x * x + y * y);
    }

    // 復数指の中点
    public final void computeMidPoint(PointF point, MotionEvent event) {
        // Average of pointers 0 and 1; (0,0) and (100,50) give (50,25).
        float x = getEventX(event, 0) + getEventX(event, 1);
        float y = getEventY(event, 0) + getEventY(event, 1);
        point.set(x / 2, y / 2);
    }

    // ズームイン・アウト・スクロールの制限化
    public final void constrainMatrix() {

        // The scale is read from MSCALE_X alone. This works because every edit in this class
        // applies equal x and y scale with no rotation.
        float[] values = new float[9];
        matrix.getValues(values);
        float mTransX = values[Matrix.MTRANS_X];
        float mTransY = values[Matrix.MTRANS_Y];
        float mScale = values[Matrix.MSCALE_X];
        boolean isCorrect = false;

        if (mScale < minScale) {
            mScale = minScale;
            isCorrect = true;
        } else if (mScale > maxScale) {
            mScale = maxScale;
            isCorrect = true;
        }
        // An out-of-range scale is replaced by a fresh scale about the last pinch midpoint, which
        // drops the earlier translation. The translation is then read again from the rebuilt
        // matrix.
        if (isCorrect) {
            matrix.setScale(mScale, mScale, midPoint.x, midPoint.y);

            // reset parameters
            matrix.getValues(values);
            mTransX = values[Matrix.MTRANS_X];
            mTransY = values[Matrix.MTRANS_Y];
        }

        // Extent of the fitted image, or the view size before onMeasure has set it.
        float width = scaledWidth == 0 ? getWidth() : scaledWidth;
        float height = scaledHeight == 0 ? getHeight() : scaledHeight;
        // Unscaled image size, for the edges at the current absolute scale.
        float imageWidth = bitmap == null ? width : bitmap.getWidth();
        float imageHeight = bitmap == null ? height : bitmap.getHeight();

        // The right and bottom image edges in view coordinates at the current scale.
        float fixTransX = mScale * imageWidth + mTransX;
        float fixTransY = mScale * imageHeight + mTransY;
        isCorrect = false;

        // default scale
        if (Float.compare(mScale, doubleTapScales[0]) == 0) {
            // 初期位置にバインド
            if (mTransX != 0) {
                // At exactly the fit scale the image is pinned to the origin, so a drag at fit
                // size has no visible effect.
                mTransX = 0;
                isCorrect = true;
            }
            if (mTransY != 0) {
                mTransY = 0;
                isCorrect = true;
            }

            // 小さい時
        } else if (mScale < doubleTapScales[0]) {
            // Below the fit scale, the image must stay inside the fitted area. With width 500 and
            // a 1000 px image at scale 0.4, the image spans 400 px, so the translation is clamped
            // to 0..100.
            if (fixTransX > width) {
                mTransX = width - mScale * imageWidth;
                isCorrect = true;
            }
            if (mTransX < 0) {
                mTransX = 0;
                isCorrect = true;
            }
            if (fixTransY > height) {
                mTransY = height - mScale * imageHeight;
                isCorrect = true;
            }
            if (mTransY < 0) {
                mTransY = 0;
                isCorrect = true;
            }
            // 大きい時
        } else {
            // When larger, no gap may open at the left or top. A short right edge is aligned to
            // the view edge: 480-2*480 = -480.
            if (mTransX > 0) {
                mTransX = 0;
                isCorrect = true;
            } else if (fixTransX < width) {
                mTransX = width - mScale * imageWidth;
                isCorrect = true;
            }
            if (mTransY > 0) {
                mTransY = 0;
                isCorrect = true;
            } else if (fixTransY < height) {
                mTransY = height - mScale * imageHeight;
                isCorrect = true;
            }
        }

        // Only the translation slots are written back; the scale in values is the one already in
        // the matrix.
        if (isCorrect) {
            values[Matrix.MTRANS_X] = mTransX;
            values[Matrix.MTRANS_Y] = mTransY;
            matrix.setValues(values);
        }
    }

}
