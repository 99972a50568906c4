/*
 * Shows an image with a blurred drop shadow drawn as a rectangle behind it, keeping extra right
 * and bottom padding of shadowWidth for the shadow to spill into. The constructors read the shadow
 * attributes and then enlarge the padding, and setImageDrawable caches the drawable and its
 * intrinsic size. onMeasure sizes the view, following the drawable's aspect ratio when
 * adjustViewBounds is set and using cached padding copies. It also creates the shadow paint on
 * first use and refreshes those copies. onDraw reads the cached drawable, padding and paint to
 * draw the shadow rectangle at unscaled size and then the image, so drawing relies on a measure
 * having run first.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

import calvizo.core.R;

/**
 * ドロップシャドウ付きのImageView。
 * 
 * <pre>
 * {@code
 *      <calvizo.core.view.ShadowImageView
 *         xmlns:droid="http://schemas.android.com/apk/res/calvizo.core.view"
 *         android:layout_width="wrap_content"
 *         android:layout_height="wrap_content"
 *         android:scaleType="centerInside"
 *         android:src="/samples/appbaselib/image.jpg"
 *         droid:shadowColor="0xff000000"
 *         droid:shadowRadius="13"
 *         droid:shadowWidth="15"
 *         droid:shadowDy="10"
 *         droid:shadowDx="10" />
 * }
 * </pre>
 * 
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class ShadowImageView extends ImageView {

    /**
     * 影の幅。<br>
     * 背景（実際に表示される画像の領域）に対し、影を外に広げて描画するために必要な領域です。<br>
     * Note: Paddingは影幅分だけ外側に広げられ、Paddingの指定は影幅を無視して実際に表示される画像の領域を基準に指定してください。<br>
     */
    public int shadowWidth = 15;

    /**
     * 影の色
     */
    public int shadowColor = 0xff000000;

    /**
     * 影のぼかし半径
     */
    public float shadowRadius = 6f;

    /**
     * 影のx方向へのオフセット
     */
    public float shadowDx = 10f;

    /**
     * 影のy方向へのオフセット
     */
    public float shadowDy = 10f;

    /**
     * 影のPaint
     */
    public Paint shadowPaint;

    /**
     * 描画時に使うMatrix
     */
    public final Matrix drawMatrix;

    /**
     * targetSdkVersionが17以下である
     */
    public boolean legacySdk;

    /**
     * ソースからの画像幅
     */
    public int drawableWidth;

    /**
     * ソースからの画像高さ
     */
    public int drawableHeight;

    /**
     * 表示させる画像のDrawable
     */
    public Drawable drawable;

    /**
     * Viewのmatrix
     */
    public Matrix imageMatrix;

    /**
     * 上側のPadding
     */
    public int paddingTop;

    /**
     * 左側のPadding
     */
    public int paddingLeft;

    /**
     * 右側のPadding
     */
    public int paddingRight;

    /**
     * 下側のPadding
     */
    public int paddingBottom;

    /**
     * 幅高さサイズをandroid:src属性の指定内容に自動調整するかのフラグ
     */
    public boolean adjustViewBounds;

    /**
     * コンストラクタ（主にコードからのインスタンス生成時に使われます）
     * 
     * @param context コンテキスト
     */
    public ShadowImageView(Context context) {
        super(context);
        // Only the padding is adjusted here; the shadow fields keep their declared defaults and
        // legacySdk stays false.
        this.applyShadowPadding();

        drawMatrix = new Matrix();
    }

    /**
     * コンストラクタ（主にXMLの定義ファイルからのインスタンス生成時に使われます）
     * 
     * @param context コンテキスト
     * @param attrs 属性
     */
    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before the padding is enlarged, so the padding grows by the
        // configured shadowWidth rather than the default 15.
        this.setShadowParams(attrs);
        this.applyShadowPadding();

        drawMatrix = new Matrix();
    }

    /**
     * コンストラクタ（主にXMLの定義ファイルからのインスタンス生成時に使われます）
     * 
     * @param context コンテキスト
     * @param attrs 属性
     * @param defStyleAttr スタイル
     */
    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setShadowParams(attrs);
        this.applyShadowPadding();
        // Only this constructor sets legacySdk. It is true for apps targeting API 17 or lower and
        // stops onMeasure from letting a dimension outgrow its first estimate.
        legacySdk = (context.getApplicationInfo().targetSdkVersion <= 17);

        drawMatrix = new Matrix();
    }

    /**
     * {@link android.view.View#resolveSize(int, int)}と同じような実装
    */
    public static int resolveDimension(int desiredSize, int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Example: a desired 200 against AT_MOST 150 gives 150, against EXACTLY 150 gives 150, and
        // against UNSPECIFIED gives 200.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(desiredSize, Integer.MAX_VALUE);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Math.min(desiredSize, specSize), Integer.MAX_VALUE);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = desiredSize;
        }
        return result;
    }

    /**
     * {@link android.view.View#resolveSizeAndState(int, int, int)}と同じような実装
     */
    public static int resolveDimensionWithState(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // When an AT_MOST size is smaller than desired, it comes back with the
        // MEASURED_STATE_TOO_SMALL bit that View.resolveSizeAndState uses. For example, a desired
        // 300 against AT_MOST 200 gives 200 | 0x01000000. UNSPECIFIED returns the desired size
        // unchanged.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < desiredSize) {
                    result = specSize | 0x01000000;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Paddingを影の幅だけ大きくします。
     */
    public final void applyShadowPadding() {
        // The += also writes the enlarged values back to the fields, so every call adds
        // shadowWidth again. A right padding of 0 becomes 15, and a second call makes it 30. Left
        // and top are passed through unchanged.
        super.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight += shadowWidth,
                paddingBottom += shadowWidth);
    }

    /**
     * 影の色を取得します。
     * 
     * @return 影の色
     */
    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * 影のx方向へのオフセットを取得します
     * 
     * @return 影のx方向へのオフセット
     */
    public float getShadowDx() {
        return shadowDx;
    }

    /**
     * 影のy方向へのオフセットを取得します
     * 
     * @return 影のy方向へのオフセット
     */
    public float getShadowDy() {
        return shadowDy;
    }

    /**
     * 影のPaintを取得します
     * 
     * @return 影のPaint
     */
    public Paint getShadowPaint() {
        return shadowPaint;
    }

    /**
     * 影のぼかし半径を取得します
     * 
     * @return 影のぼかし半径
     */
    public float getShadowRadius() {
        return shadowRadius;
    }

    /**
     * 影の幅を取得します
     * 
     * @return 影の幅
     */
    public int getShadowWidth() {
        return shadowWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Both guards skip drawing entirely, shadow included. A drawable reporting zero width or
        // height is never drawn, while the -1 sizes of drawables without an intrinsic size pass.
        if (drawable == null) {
            return;
        }
        if (drawableWidth == 0 || drawableHeight == 0) {
            return;
        }
        imageMatrix = getImageMatrix();

        // The fast path draws straight onto the canvas only when there is no image matrix and no
        // top or left padding to translate by.
        if (imageMatrix == null && paddingTop == 0 && paddingLeft == 0) {
            drawable.draw(canvas);
        } else {
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate(paddingLeft, paddingTop);
            // Matrix values are read row by row, so index 0 is the x scale and index 4 the y
            // scale, taken after the padding translation and the image matrix are applied.
            float[] backup = new float[9];
            if (imageMatrix != null) {
                canvas.concat(imageMatrix);
            }
            canvas.getMatrix().getValues(backup);
            float scaleX = backup[0];
            float scaleY = backup[4];

            // 影のDraw
            Rect bounds = drawable.copyBounds();
            // The shadow width follows the drawn image when it is scaled down; otherwise it fills
            // the measured width minus the shadow margin. For example, a 400 px image at scale 0.5
            // gives 200, and at scale 1 in a 315 px view with shadowWidth 15 gives 300. The height
            // is worked out the same way.
            if (!bounds.isEmpty()) {
                float width = drawable.getIntrinsicWidth() * scaleX;
                if (!(scaleX < 1)) {
                    width = getMeasuredWidth() - shadowWidth;
                }
                float height = drawable.getIntrinsicHeight() * scaleY;
                if (!(scaleY < 1)) {
                    height = getMeasuredHeight() - shadowWidth;
                }
                // The scales are set to 1 with the translation kept, because width and height are
                // already in pixels and must not be scaled a second time.
                canvas.getMatrix().getValues(backup);
                backup[0] = 1f;
                backup[4] = 1f;
                drawMatrix.setValues(backup);
                canvas.setMatrix(drawMatrix);

                // The shadow layer on shadowPaint adds a blurred copy of this rectangle offset by
                // shadowDx and shadowDy.
                canvas.drawRect(bounds.left, bounds.top, bounds.left + width, bounds.top + height,
                        shadowPaint);

                canvas.getMatrix().getValues(backup);
            }
            // The original scales go back so the drawable is drawn at the image's scale; when the
            // bounds are empty, this reinstalls the values read earlier.
            backup[0] = scaleX;
            backup[4] = scaleY;
            drawMatrix.setValues(backup);
            canvas.setMatrix(drawMatrix);

            // 画像のDraw
            drawable.draw(canvas);

            // Restoring to the count taken before save undoes the translation and matrix changes
            // for anything drawn after this view.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;

        int w;
        int h;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        boolean resizeWidth = false;
        boolean resizeHeight = false;

        float desiredAspect = 0.0f;

        // With no drawable the cached sizes become -1 and the content size 0, so the view measures
        // to its padding or its suggested minimum.
        if (drawable == null) {
            drawableWidth = -1;
            drawableHeight = -1;
            w = h = 0;
        } else {
            w = drawableWidth;
            h = drawableHeight;
            // Non-positive sizes are raised to 1 so that the aspect ratio below never divides by
            // zero.
            if (w <= 0)
                w = 1;
            if (h <= 0)
                h = 1;

            // We are supposed to adjust view bounds to match the aspect
            // ratio of our drawable. See if that is possible.
            if (adjustViewBounds) {
                // Only a dimension not fixed by an EXACTLY spec may change to match the aspect
                // ratio; a 400 by 200 image gives desiredAspect 2.
                resizeWidth = widthSpecMode != MeasureSpec.EXACTLY;
                resizeHeight = heightSpecMode != MeasureSpec.EXACTLY;

                desiredAspect = (float) w / (float) h;
            }
        }

        // These are the cached copies, refreshed only at the end of this method; on the first
        // measure they hold the values left by applyShadowPadding.
        int pleft = paddingLeft;
        int pright = paddingRight;
        int ptop = paddingTop;
        int pbottom = paddingBottom;

        boolean done = false;

        if (resizeWidth || resizeHeight) {
            /*
             * If we get here, it means we want to resize to match the
             * drawables aspect ratio, and we have the freedom to change at
             * least one dimension.
             */

            // Get the max possible width given our constraints
            widthSize = resolveDimension(w + pleft + pright, widthMeasureSpec);

            // Get the max possible height given our constraints
            heightSize = resolveDimension(h + ptop + pbottom, heightMeasureSpec);

            if (desiredAspect != 0.0f) {
                // See what our actual aspect ratio is
                float actualAspect = (float) (widthSize - pleft - pright)
                        / (heightSize - ptop - pbottom);

                // The tolerance of 1e-7 avoids resizing when the ratios differ only by float
                // rounding.
                if (Math.abs(actualAspect - desiredAspect) > 0.0000001) {

                    // When legacySdk is true, neither dimension may exceed the size first resolved
                    // from its spec.
                    boolean done2 = legacySdk;

                    // Try adjusting width to be proportional to height
                    if (resizeWidth) {
                        // Example: desiredAspect 2 with 100 px of content height, 0 left and 15
                        // right padding gives newWidth 215. If that fits within widthSize, the
                        // width is taken and the height is left alone.
                        int newWidth = (int) (desiredAspect * (heightSize - ptop - pbottom))
                                + pleft + pright;
                        // Allow the width to outgrow its original estimate
                        // if
                        // height is fixed.
                        if (!resizeHeight && !done2) {
                            widthSize = resolveDimension(newWidth, widthMeasureSpec);
                        }
                        // When the width fits and was adjusted, the height is left as resolved.
                        if (newWidth <= widthSize) {
                            widthSize = newWidth;
                            done = true;
                        }
                    }

                    // Try adjusting height to be proportional to width
                    if (!done && resizeHeight) {
                        // Reached only when the width was not adjusted. The height becomes the
                        // content width divided by the aspect ratio plus padding, and is kept only
                        // if it fits.
                        int newHeight = (int) ((widthSize - pleft - pright) / desiredAspect)
                                + ptop + pbottom;
                        // Allow the height to outgrow its original estimate
                        // if
                        // width is fixed.
                        if (!resizeWidth && !done2) {
                            heightSize = resolveDimension(newHeight, heightMeasureSpec);
                        }
                        if (newHeight <= heightSize) {
                            heightSize = newHeight;
                        }
                    }
                }
            }
        } else {
            /*
             * We are either don't change the size, or we are not able to
             * change at least one dimension to match the drawables aspect
             * ratio.
             */
            w += pleft + pright;
            // Without aspect adjustment, the content size plus padding is raised to the suggested
            // minimum and resolved with the too-small flag, which the aspect path never sets.
            h += ptop + pbottom;

            w = Math.max(w, getSuggestedMinimumWidth());
            h = Math.max(h, getSuggestedMinimumHeight());

            widthSize = resolveDimensionWithState(w, widthMeasureSpec);
            heightSize = resolveDimensionWithState(h, heightMeasureSpec);
        }

        // install View Paint
        if (shadowPaint == null) {
            // The paint is built once, from the shadow fields as they stand at the first measure.
            // Later setter calls change the fields but not this paint, unless it is replaced or
            // set to null before the next measure.
            shadowPaint = new Paint();
            try {
                Class<View> clazz = View.class;
                // setLayerType is looked up by reflection and any failure is ignored; when it is
                // found, the view switches to a software layer so the shadow layer is drawn by
                // software rendering.
                Method m = clazz.getMethod("setLayerType", int.class, Paint.class);
                m.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                // ignore
            }
            shadowPaint.setShadowLayer(
                    shadowRadius,
                    shadowDx,
                    shadowDy,
                    shadowColor);
        }

        // The copies are refreshed after sizing, so a padding change made since the last measure
        // shows in drawing from now on, while the size just computed used the older copies.
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        super.setAdjustViewBounds(adjustViewBounds);
        // onMeasure reads this copy to decide whether to follow the drawable's aspect ratio.
        this.adjustViewBounds = adjustViewBounds;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable newDrawable) {
        super.setImageDrawable(newDrawable);
        // The cache is refreshed only when a different drawable is set; clearing to null keeps the
        // old sizes until onMeasure sets them to -1.
        if (drawable != newDrawable) {
            drawable = newDrawable;
            if (drawable != null) {
                drawableHeight = drawable.getIntrinsicHeight();
                drawableWidth = drawable.getIntrinsicWidth();
            }
        }
    }

    /**
     * 影の色を変更します。
     * 
     * @param shadowColor 影の色
     */
    public void setShadowColor(int shadowColor) {
        // -1 is treated as not given and ignored; since -1 is the same int as 0xffffffff, opaque
        // white passed here is ignored as well.
        if (shadowColor != -1) {
            this.shadowColor = shadowColor;
        }
    }

    /**
     * 影のx方向のオフセットを変更します
     * 
     * @param shadowDx x方向のオフセット
     */
    public void setShadowDx(float shadowDx) {
        // As in the other shadow setters, -1 is ignored so an absent attribute keeps the default;
        // an actual offset of -1 px cannot be set through this method.
        if (shadowDx != -1f) {
            this.shadowDx = shadowDx;
        }
    }

    /**
     * 影のy方向のオフセットを変更します
     * 
     * @param shadowDy y方向のオフセット
     */
    public void setShadowDy(float shadowDy) {
        if (shadowDy != -1f) {
            this.shadowDy = shadowDy;
        }
    }

    /**
     * 影のPaintを変更します
     * 
     * @param shadowPaint 影のPaint
     */
    public void setShadowPaint(Paint shadowPaint) {
        // onDraw uses this paint as it is; setting null makes the next onMeasure build a fresh
        // paint from the current shadow fields.
        this.shadowPaint = shadowPaint;
    }

    /**
     * 画像属性にて指定のあった影のパラメーターを設定します。
     * 
     * @param attrs 属性
     */
    public void setShadowParams(AttributeSet attrs) {
        Resources resources = getResources();
        if (attrs != null) {
            TypedArray a = null;
            try {
                // Each of the five values comes from the styled attribute at index 0 to 4 when
                // present, assigned directly. Otherwise it comes from the namespace-less raw
                // attribute, through Resources when that is a reference and as a literal when it
                // is not. An absent value reads as -1, which the setters ignore.
                a = getContext().obtainStyledAttributes(attrs,
                        R.styleable.ShadowImageView);

                // shadowWidth設定
                if (a.hasValue(0)) {
                    shadowWidth = a.getDimensionPixelSize(
                            0,
                            15);
                } else {
                    int resourceId = attrs.getAttributeResourceValue(null, "shadowWidth", 0);
                    // Example: with no shadowWidth attribute at all, the resource id is 0, the
                    // literal read returns -1, and setShadowWidth leaves 15.
                    setShadowWidth(resourceId == 0 ? attrs.getAttributeIntValue(null,
                            "shadowWidth", -1) : resources.getInteger(resourceId));
                }
                // shadowColor設定
                if (a.hasValue(1)) {
                    shadowColor = a.getInt(1, 0xff000000);
                } else {
                    int resourceId = attrs.getAttributeResourceValue(null, "shadowColor", 0);
                    setShadowColor(resourceId == 0 ? attrs.getAttributeIntValue(null,
                            "shadowColor", -1) : resources.getInteger(resourceId));
                }
                // shadowRadius設定
                if (a.hasValue(2)) {
                    shadowRadius = a.getDimension(
                            2,
                            6f);
                } else {
                    int resourceId = attrs.getAttributeResourceValue(null, "shadowRadius", 0);
                    setShadowRadius(resourceId == 0 ? attrs.getAttributeFloatValue(null,
                            "shadowRadius", -1) : resources.getDimension(resourceId));
                }
                // shadowDx設定
                if (a.hasValue(3)) {
                    shadowDx = a.getDimension(3,
                            10f);
                } else {
                    int resourceId = attrs.getAttributeResourceValue(null, "shadowDx", 0);
                    setShadowDx(resourceId == 0 ? attrs.getAttributeFloatValue(null,
                            "shadowDx", -1) : resources.getDimension(resourceId));
                }
                // shadowDy設定
                if (a.hasValue(4)) {
                    shadowDy = a.getDimension(4,
                            10f);
                } else {
                    int resourceId = attrs.getAttributeResourceValue(null, "shadowDy", 0);
                    setShadowDy(resourceId == 0 ? attrs.getAttributeFloatValue(null,
                            "shadowDy", -1) : resources.getDimension(resourceId));
                }
            } finally {
                if (a != null) {
                    // Recycling in finally releases the TypedArray even if an attribute read
                    // throws.
                    a.recycle();
                }
            }
        }
    }

    /**
     * 影のぼかし半径を変更します
     * 
     * @param shadowRadius 影のぼかし半径
     */
    public void setShadowRadius(float shadowRadius) {
        if (shadowRadius != -1f) {
            this.shadowRadius = shadowRadius;
        }
    }

    /**
     * 影の幅を変更します<br>
     * 背景（実際に表示される画像の領域）に対し、影を外に広げて描画するために必要な領域です。<br>
     * Note: Paddingは影幅分だけ外側に広げられ、Paddingの指定は影幅を無視して実際に表示される画像の領域を基準に指定してください。<br>
     * 
     * @param shadowWidth 影の幅
     */
    public void setShadowWidth(int shadowWidth) {
        // -1 keeps the current width. Padding is not recomputed here, while onDraw reads the new
        // value at once.
        if (shadowWidth != -1) {
            this.shadowWidth = shadowWidth;
        }
    }

}
