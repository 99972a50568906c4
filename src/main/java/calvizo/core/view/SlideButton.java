/*
 * A two-state switch that draws a slider over two backgrounds and moves it by tap, drag or
 * animation. initAttributes reads drawables, colors, texts, slider width and touch mode from XML,
 * either through the styled attribute array or through plain namespace-less attributes. It must
 * run before drawing, because draw uses the Scroller and the bounds Rects that it creates.
 * onMeasure puts sliderX at the left end when checked and at the right end when unchecked, and
 * setChecked starts a Scroller toward that end. draw reads the Scroller's current x and splits the
 * backgrounds at the slider's centre, while onTouchEvent moves sliderX on drag, settles the state
 * on release, and runs a Handler loop that keeps invalidating during touch and scroll.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Scroller;

import calvizo.core.R;
import calvizo.core.util.StringUtil;
import calvizo.core.util.ViewUtil;

/**
 * スライドボタン
 */
@TargetApi(Build.VERSION_CODES.DONUT)
@SuppressWarnings("deprecation")
@Deprecated
public class SlideButton extends CompoundButton {

    /**
     * Sets the saturation of the colour matrix to zero to make the drawable gray; mutate() comes
     * first so the filter goes on this drawable's own state rather than state it may share with
     * others loaded from the same resource.
     */
    public static void grayscale(Drawable d) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0); // 0の値で彩度をゼロのグレースケールに
        d.mutate().setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Takes the drawable from styled index 5 when present, otherwise from a namespace-less
     * offBackgroundResId attribute, where 0 means absent. Throws IllegalStateException when
     * neither gives a drawable, so this background is required; it is also called again to get a
     * second copy for the disabled fallback.
     */
    public static Drawable resolveOffBackground(AttributeSet attrs, Resources res, TypedArray ta) {
        Drawable drawable = ta.hasValue(5)//
                ? ta.getDrawable(5)//
                : attrs.getAttributeResourceValue(null, "offBackgroundResId", 0) != 0//
                        ? res.getDrawable(attrs.getAttributeResourceValue(null, "offBackgroundResId", 0))//
                        : null;
        if (drawable == null) {
            throw new IllegalStateException("offBackgroundResId is not set.");
        }
        return drawable;
    }

    /**
     * Same lookup as resolveOffBackground, using styled index 8 or onBackgroundResId; throws when
     * neither is set.
     */
    public static Drawable resolveOnBackground(AttributeSet attrs, Resources res, TypedArray ta) {
        Drawable drawable = ta.hasValue(8)//
                ? ta.getDrawable(8)//
                : attrs.getAttributeResourceValue(null, "onBackgroundResId", 0) != 0//
                        ? res.getDrawable(attrs.getAttributeResourceValue(null, "onBackgroundResId", 0))//
                        : null;
        if (drawable == null) {
            throw new IllegalStateException("onBackgroundResId is not set.");
        }
        return drawable;
    }

    /**
     * Same lookup using styled index 12 or sliderResId; a missing slider makes initAttributes
     * throw.
     */
    public static Drawable resolveSlider(AttributeSet attrs, Resources res, TypedArray ta) {
        Drawable drawable = ta.hasValue(12)//
                ? ta.getDrawable(12)//
                : attrs.getAttributeResourceValue(null, "sliderResId", 0) != 0//
                        ? res.getDrawable(attrs.getAttributeResourceValue(null, "sliderResId", 0))//
                        : null;
        if (drawable == null) {
            throw new IllegalStateException("sliderResId is not set.");
        }
        return drawable;
    }

    /**
     * ボタン左側の背景
     */
    public Drawable offBackground;
    /**
     * ボタン右側の背景
     */
    public Drawable onBackground;

    /**
     * 無効時の左側背景
     */
    public Drawable disabledOffBackground;
    /**
     * 無効時の右側背景
     */
    public Drawable disabledOnBackground;

    /**
     * Enabled, not-dragged slider; draggedSlider falls back to this very object and disabledSlider
     * to a grayscaled second copy.
     */
    public Drawable slider;
    public Drawable disabledSlider;
    public Drawable draggedSlider;

    /**
     * テキストを上面に早急画するか？
     */
    public boolean textOnTop = true;

    /**
     * 押しているか？
     */
    public int touchState = 0;

    /**
     * touchState values: NOT_PRESSED after release or cancel, TOUCH_BACKGROUND when the press
     * lands outside the slider, TOUCH_SLIDER when it lands on it, DRAG_SLIDER once the finger is
     * 30 px or more from the press point.
     */
    private static final int NOT_PRESSED = 0;// 押していない
    private static final int TOUCH_SLIDER = 2;// スライダー部分
    private static final int TOUCH_BACKGROUND = 1;// 背景部分
    private static final int DRAG_SLIDER = 3;// ドラグモード

    /**
     * Chooses which release gestures toggle the state (see ACTION_UP); the plain-attribute path
     * and setSliderTouchMode replace any value other than the three modes with
     * NAVIGATE_THROUGH_BACKGROUND_AREA.
     */
    public int touchMode = NAVIGATE_THROUGH_BACKGROUND_AREA;
    private static final int NAVIGATE_THROUGH_BACKGROUND_AREA = 1;// 背景エリアの接触処理

    private static final int NAVIGATE_THROUGH_SLIDER_AREA = 2;// スライダーエリアの接触処理

    private static final int NAVIGATE_THROUGH_ENTIRE_SURFACE = 3;// 全面の接触処理

    /**
     * 最後のxの値(ACTION_MOVEで値を更新する)
     */
    public float lastX = 0;

    /**
     * テキストを描くためのパーとのオブジェクト ON状態
     */
    public Paint onPaint;
    /**
     * Used for onText while the slider is in the left half; onPaint is used otherwise.
     */
    public Paint onCheckedPaint;// ONでかつ、スライダーがONの側にあるとき

    /**
     * onTextOffsetX is half the measured width of onText, so the text centres on its x;
     * onTextOffsetY is half of ascent plus descent, so both texts centre vertically on height/2.
     */
    public int onTextOffsetX;
    public int onTextOffsetY;
    public String onText;

    /**
     * テキストを描くためのパーとのオブジェクト OFF状態
     */
    public Paint offPaint;
    /**
     * Used for offText while the slider is in the right half; offPaint is used otherwise, and both
     * paints get offTextColor.
     */
    public Paint offCheckedPaint;

    public int offTextOffsetX;
    public String offText;

    public Context context;

    /**
     * スライダーのリロードする間隔のミリ秒
     */
    public int interval = 20;
    /**
     * Non-null while the redraw loop from ACTION_DOWN runs; setting it to null makes that loop
     * stop at its next run, and a later press starts a new one.
     */
    public Handler handler;

    /**
     * Created only in initAttributes when attributes are given; draw and onTouchEvent use it
     * without a null check.
     */
    public Scroller scroller;

    /**
     * スライダーの現在の左側のx座標
     */
    public int sliderX;
    /**
     * Slider width in pixels, default 40, replaced by the sliderWidth attribute.
     */
    public int sliderWidth = 40;

    /**
     * Text size in pixels passed to all text paints; default 24.
     */
    public float textSize = 24;

    /**
     * 各Drawableの描画範囲
     */
    public Rect disabledOnBackgroundBounds;
    /**
     * Each Rect is taken from its drawable's getBounds(); draw and drawSlider change only left,
     * right and bottom, and never call setBounds.
     */
    public Rect disabledOffBackgroundBounds;
    public Rect disabledSliderBounds;
    public Rect draggedSliderBounds;
    public Rect onBackgroundBounds;
    public Rect offBackgroundBounds;
    public Rect sliderBounds;
    /**
     * Measured size recorded in onMeasure; both stay 0 until the first measure.
     */
    public int width;
    public int height;
    /**
     * X of the press, used to tell a drag from a tap.
     */
    public float downX;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * スライダーを指定のステータスにアニメーション無しかアニメーション付きで変更する
     *
     * @param checked on
     * @param animate
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            // Stops the scroll that setChecked just started; sliderX already holds the final
            // position, so draw jumps straight there.
            scroller.forceFinished(true);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // scroller is null until initAttributes creates it, so earlier calls change only the
        // checked state.
        super.setChecked(checked);
        if (scroller != null) {
            if (!scroller.isFinished())
                scroller.abortAnimation();
            // Checked moves the slider to x 0 and unchecked to width - sliderWidth; e.g. width
            // 200, sliderWidth 40, sliderX 0: unchecking scrolls by +160 to 160.
            if (checked) {
                scroller.startScroll(sliderX, 0, -sliderX, 0);
            } else {
                scroller.startScroll(sliderX, 0, width - (sliderWidth) - sliderX, 0);
            }
            // sliderX jumps to the target at once, so touch tests and isPastMidpoint see the final
            // position while draw keeps reading the animated x from the Scroller.
            scroller.computeScrollOffset();
            sliderX = scroller.getFinalX();
        }
    }

    /**
     * Sets the chosen drawable's bounds to span x..x+sliderWidth at full height before drawing;
     * drag state wins over enabled and disabled.
     */
    public final void drawSlider(Canvas canvas, int x) {
        if (touchState == DRAG_SLIDER) {
            draggedSliderBounds.left = x;
            draggedSliderBounds.bottom = height;
            draggedSliderBounds.right = x + sliderWidth;
            draggedSlider.draw(canvas);
        } else if (isEnabled()) {
            sliderBounds.left = x;
            sliderBounds.bottom = height;
            sliderBounds.right = x + sliderWidth;
            slider.draw(canvas);
        } else {
            disabledSliderBounds.left = x;
            disabledSliderBounds.bottom = height;
            disabledSliderBounds.right = x + sliderWidth;
            disabledSlider.draw(canvas);
        }
    }

    /**
     * onText is centred at a quarter of the width and offText at three quarters; e.g. width 200,
     * height 80: onText centres at (50, 40) and offText at (150, 40).
     */
    public final void drawText(Canvas canvas) {
        // True while the slider is in the left half, the side a checked button rests on.
        boolean checked = isPastMidpoint();
        if (onText != null) {
            canvas.drawText(onText, (width / 4) - onTextOffsetX, (height / 2) - onTextOffsetY,
                    checked ? onCheckedPaint : onPaint);
        }
        if (offText != null) {
            canvas.drawText(offText, (width * 3 / 4) - offTextOffsetX, (height / 2) - onTextOffsetY,
                    checked ? offPaint : offCheckedPaint);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // While the Scroller runs, its current x is advanced and used; once it has finished,
        // sliderX is used.
        int x;
        if (scroller.isFinished())
            x = sliderX;
        else {
            scroller.computeScrollOffset();
            x = scroller.getCurrX();
        }

        // The backgrounds split at the slider's centre: the on background ends at x +
        // sliderWidth/2 and the off background runs from there to width. E.g. x 60, sliderWidth 40
        // gives a split at 80. The off background is drawn first, so the on background lies above
        // it.
        if (isEnabled()) {
            onBackgroundBounds.right = x + sliderWidth / 2;
            onBackgroundBounds.bottom = height;
            offBackgroundBounds.left = x + sliderWidth / 2;
            offBackgroundBounds.bottom = height;
            offBackgroundBounds.right = width;
            offBackground.draw(canvas);
            onBackground.draw(canvas);
        } else {
            disabledOnBackgroundBounds.right = x + sliderWidth / 2;
            disabledOnBackgroundBounds.bottom = height;
            disabledOffBackgroundBounds.left = x + sliderWidth / 2;
            disabledOffBackgroundBounds.bottom = height;
            disabledOffBackgroundBounds.right = width;
            disabledOffBackground.draw(canvas);
            disabledOnBackground.draw(canvas);
        }
        // With textOnTop the text is drawn after the slider, so it stays visible over it.
        if (textOnTop) {
            drawSlider(canvas, x);
            drawText(canvas);
        } else {
            drawText(canvas);
            drawSlider(canvas, x);
        }
    }

    /**
     * XMLの属性から初期化
     *
     * @param context
     * @param attrs
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        this.context = context;
        Resources res = this.context.getResources();
        // Without attributes nothing is loaded, and the drawables, bounds and scroller stay null.
        if (attrs != null) {// xmlから
            try {
                // Each value is looked up first in the styled array by index, then as a
                // namespace-less attribute by the name shown; a nonzero resource id there is
                // resolved through Resources.
                ta = this.context.obtainStyledAttributes(attrs, R.styleable.SlideButton);
                offBackground = resolveOffBackground(attrs, res, ta);
                // Optional; when missing, offBackground is loaded again and grayscaled, and mutate
                // keeps the gray filter off the enabled background.
                disabledOffBackground = ta.hasValue(0)//
                        ? ta.getDrawable(0)//
                        : attrs.getAttributeResourceValue(null, "disabledOffBackgroundResId", 0) != 0//
                                ? res.getDrawable(attrs.getAttributeResourceValue(null, "disabledOffBackgroundResId", 0))//
                                : null;
                if (disabledOffBackground == null) {
                    disabledOffBackground = resolveOffBackground(attrs, res, ta);
                    grayscale(disabledOffBackground);
                }
                onBackground = resolveOnBackground(attrs, res, ta);
                disabledOnBackground = ta.hasValue(1)//
                        ? ta.getDrawable(1)//
                        : attrs.getAttributeResourceValue(null, "disabledOnBackgroundResId", 0) != 0//
                                ? res.getDrawable(attrs.getAttributeResourceValue(null, "disabledOnBackgroundResId", 0))//
                                : null;
                if (disabledOnBackground == null) {
                    disabledOnBackground = resolveOnBackground(attrs, res, ta);
                    grayscale(disabledOnBackground);
                }
                slider = resolveSlider(attrs, res, ta);
                disabledSlider = ta.hasValue(2)//
                        ? ta.getDrawable(2)//
                        : attrs.getAttributeResourceValue(null, "disabledSliderResId", 0) != 0//
                                ? res.getDrawable(attrs.getAttributeResourceValue(null, "disabledSliderResId", 0))//
                                : null;
                if (disabledSlider == null) {
                    disabledSlider = resolveSlider(attrs, res, ta);
                    grayscale(disabledSlider);
                }
                // Without a dragged drawable the enabled slider object is reused, so both share
                // one bounds Rect.
                draggedSlider = ta.hasValue(3)//
                        ? ta.getDrawable(3)//
                        : attrs.getAttributeResourceValue(null, "draggedSliderResId", 0) != 0//
                                ? res.getDrawable(attrs.getAttributeResourceValue(null, "draggedSliderResId", 0))//
                                : null;
                if (draggedSlider == null) {
                    draggedSlider = slider;
                }
                // A resource reference is read as a boolean resource; otherwise the literal value
                // is used, default true.
                textOnTop = ta.hasValue(4)//
                        ? ta.getBoolean(4, true)//
                        : attrs.getAttributeResourceValue(null, "drawTextOnTop", 0) == 0//
                                ? attrs.getAttributeBooleanValue(null, "drawTextOnTop", true)//
                                : res.getBoolean(attrs.getAttributeResourceValue(null, "drawTextOnTop", 0));
                // The styled dimension is already in pixels. A plain value ending in dp or dip is
                // scaled by the display density and truncated to int, e.g. "20dp" at density 2.0
                // gives 40; any other text must parse as an integer pixel count.
                if (ta.hasValue(13)) {
                    sliderWidth = (int) ta.getDimension(13, 40);
                } else {
                    String sliderWidthValue = ViewUtil.resolveStringAttribute(res, attrs, "sliderWidth");
                    if (StringUtil.isNotBlank(sliderWidthValue)) {
                        if (sliderWidthValue.endsWith("dip") || sliderWidthValue.endsWith("dp")) {
                            // 5dp
                            sliderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    Float.parseFloat(sliderWidthValue.replace("dip", "").replace("dp", "")),
                                    res.getDisplayMetrics());
                        } else if (StringUtil.isNotBlank(sliderWidthValue)) {
                            sliderWidth = Integer.parseInt(sliderWidthValue);
                        }
                    }
                }
                if (ta.hasValue(15)) {
                    this.touchMode = ta.getInt(15, SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA);
                } else {
                    // Takes a literal integer or a reference to an integer resource; values other
                    // than the three modes fall back to background mode.
                    this.touchMode = attrs.getAttributeResourceValue(null, "touchMode", 0) == 0//
                            ? attrs.getAttributeIntValue(null, "touchMode", SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA)//
                            : res.getInteger(attrs.getAttributeResourceValue(null, "touchMode", 0));
                    if (this.touchMode != SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA//
                            && this.touchMode != SlideButton.NAVIGATE_THROUGH_SLIDER_AREA//
                            && this.touchMode != SlideButton.NAVIGATE_THROUGH_ENTIRE_SURFACE) {
                        this.touchMode = SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA;
                    }
                }

                // Bounds are taken after every drawable is final, including the reuse of slider as
                // draggedSlider.
                disabledOffBackgroundBounds = disabledOffBackground.getBounds();
                disabledOnBackgroundBounds = disabledOnBackground.getBounds();
                disabledSliderBounds = disabledSlider.getBounds();
                draggedSliderBounds = draggedSlider.getBounds();
                offBackgroundBounds = offBackground.getBounds();
                onBackgroundBounds = onBackground.getBounds();
                sliderBounds = slider.getBounds();
                // Colours default to white; a literal plain value is read as an int, and a
                // reference is resolved as a colour resource.
                int offTextColor = ta.hasValue(7)//
                        ? ta.getColor(7, Color.WHITE)//
                        : attrs.getAttributeResourceValue(null, "offTextColor", 0) == 0//
                                ? attrs.getAttributeIntValue(null, "offTextColor", Color.WHITE)//
                                : res.getColor(attrs.getAttributeResourceValue(null, "offTextColor", 0));
                int onTextColor = ta.hasValue(10)//
                        ? ta.getColor(10, Color.WHITE)//
                        : attrs.getAttributeResourceValue(null, "onTextColor", 0) == 0//
                                ? attrs.getAttributeIntValue(null, "onTextColor", Color.WHITE)//
                                : res.getColor(attrs.getAttributeResourceValue(null, "onTextColor", 0));
                int onCheckedTextColor = ta.hasValue(11)//
                        ? ta.getColor(11, Color.WHITE)//
                        : attrs.getAttributeResourceValue(null, "onCheckedTextColor", 0) == 0//
                                ? attrs.getAttributeIntValue(null, "onCheckedTextColor", Color.WHITE)//
                                : res.getColor(attrs.getAttributeResourceValue(null, "onCheckedTextColor", 0));
                // A plain textSize with a px, sp, pt, dp or dip suffix is converted with the
                // display metrics; without a known suffix the number is taken as pixels. E.g.
                // "12.0sp" at scaledDensity 2.0 gives 24.
                if (ta.hasValue(14)) {
                    textSize = ta.getDimension(14, 24);
                } else {
                    // "12.0sp"
                    String textSizeValue = ViewUtil.resolveStringAttribute(res, attrs, "textSize");
                    if (StringUtil.isNotBlank(textSizeValue)) {
                        int unit;
                        if (textSizeValue.endsWith("px")) {
                            textSizeValue = textSizeValue.replace("px", "");
                            unit = TypedValue.COMPLEX_UNIT_PX;
                        } else if (textSizeValue.endsWith("sp")) {
                            textSizeValue = textSizeValue.replace("sp", "");
                            unit = TypedValue.COMPLEX_UNIT_SP;
                        } else if (textSizeValue.endsWith("pt")) {
                            textSizeValue = textSizeValue.replace("pt", "");
                            unit = TypedValue.COMPLEX_UNIT_PT;
                        } else if (textSizeValue.endsWith("dip") || textSizeValue.endsWith("dp")) {
                            textSizeValue = textSizeValue.replace("dip", "").replace("dp", "");
                            unit = TypedValue.COMPLEX_UNIT_DIP;
                        } else {
                            unit = -1;
                        }
                        if (unit != -1) {
                            textSize = TypedValue.applyDimension(unit, Float.parseFloat(textSizeValue),
                                    res.getDisplayMetrics());
                        } else {
                            textSize = Float.parseFloat(textSizeValue);
                        }
                    }
                }

                // Paints are created only when their text exists; drawText skips null texts, so
                // their null paints are never used.
                offText = ta.hasValue(6)//
                        ? ta.getString(6)
                        : ViewUtil.resolveStringAttribute(res, attrs, "offText");
                if (offText != null) {
                    offPaint = new Paint();
                    offPaint.setAntiAlias(true);
                    offPaint.setTextSize(textSize);
                    offPaint.setColor(offTextColor);
                    offTextOffsetX = (int) (offPaint.measureText(offText) / 2.0f);
                    Paint.FontMetrics fm = offPaint.getFontMetrics();
                    // Also computed from onText below when it exists, which then replaces this
                    // value.
                    onTextOffsetY = (int) ((fm.ascent + fm.descent) / 2.0f);

                    offCheckedPaint = new Paint();
                    offCheckedPaint.setAntiAlias(true);
                    offCheckedPaint.setTextSize(textSize);
                    offCheckedPaint.setColor(offTextColor);
                }
                // on
                onText = ta.hasValue(9)//
                        ? ta.getString(9)//
                        : ViewUtil.resolveStringAttribute(res, attrs, "onText");
                if (onText != null) {
                    onPaint = new Paint();
                    onPaint.setAntiAlias(true);
                    onPaint.setTextSize(textSize);
                    onPaint.setColor(onTextColor);
                    onTextOffsetX = (int) (onPaint.measureText(onText) / 2.0f);

                    Paint.FontMetrics fm = onPaint.getFontMetrics();
                    onTextOffsetY = (int) ((fm.ascent + fm.descent) / 2.0f);

                    onCheckedPaint = new Paint();
                    onCheckedPaint.setAntiAlias(true);
                    onCheckedPaint.setTextSize(textSize);
                    onCheckedPaint.setColor(onCheckedTextColor);
                }
                // Created last so setChecked now animates; forceFinished then leaves the slider at
                // rest. width is still 0 here, so onMeasure places sliderX again.
                scroller = new Scroller(context);

                setChecked(isChecked());
                scroller.forceFinished(true);
            } finally {
                // Recycled in finally, so this also happens when a missing required drawable
                // throws.
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
    }

    /**
     * True when the slider's centre is left of the view's centre, written without division; e.g.
     * width 200, sliderWidth 40: true for sliderX below 80.
     */
    public final boolean isPastMidpoint() {
        return sliderX * 2 + sliderWidth < width;
    }

    /**
     * Toggles when the release point is inside the view's drawing rect; otherwise it re-applies
     * the current state, which animates the slider back to its end.
     */
    public final void toggleOnTap(Rect rect, MotionEvent event) {
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            setChecked(!isChecked());
        } else {
            setChecked(isChecked());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Places the slider at its end for the new width without animation.
        if (isChecked()) {
            sliderX = 0;
        } else {
            sliderX = width - sliderWidth;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled button returns false, so the touch is not consumed.
        if (!isEnabled()) {
            return false;
        }

        // The rect is used on release to check whether the finger is still over the view.
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            downX = event.getX();
            // Strict comparisons, so a press exactly on the slider's edge counts as background.
            if (sliderX < lastX && lastX < sliderX + sliderWidth) {
                touchState = TOUCH_SLIDER;
            } else {
                touchState = TOUCH_BACKGROUND;
            }
            // Starts at most one redraw loop, running every interval ms. It ends itself once the
            // scroll has finished and the finger is up, and stops at once when handler has been
            // cleared.
            if (handler == null) {
                // スクロール中とタッチ中はスライダーを再描画し続ける
                Runnable reloadSliderDrawerRunnable = new Runnable() {

                    @Override
                    public void run() {
                        if (handler != null && scroller != null) {
                            invalidate();
                            if (scroller.isFinished() && touchState == NOT_PRESSED) {
                                handler = null;
                            } else {
                                handler.postDelayed(this, interval);
                            }
                        }
                    }
                };
                handler = new Handler();
                handler.postDelayed(reloadSliderDrawerRunnable, interval);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // A press on the background never moves the slider.
            if (touchState == TOUCH_BACKGROUND)
                break;
            // A distance of 30 px or more from the press point means drag; coming back within 30
            // px returns to TOUCH_SLIDER.
            if (Math.abs(downX - event.getX()) >= 30) {
                touchState = DRAG_SLIDER;
            } else {
                touchState = TOUCH_SLIDER;
            }
            // Stops any running animation so the finger alone positions the slider.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            float x = event.getX();
            float dt = x - lastX;
            lastX = x;
            // move slider
            sliderX += dt;
            if (sliderX < 0) {
                sliderX = 0;
                return true;
            }
            if (sliderX > width - (sliderWidth)) {
                sliderX = width - (sliderWidth);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            // Background mode toggles on a background tap and snaps a slider tap to the nearer
            // side; slider mode toggles only on a slider tap; entire-surface mode toggles on
            // either. A drag always snaps to the side that holds the slider's centre.
            switch (touchState) {
            case TOUCH_BACKGROUND:
                switch (touchMode) {
                case NAVIGATE_THROUGH_BACKGROUND_AREA:
                    toggleOnTap(drawingRect, event);
                    break;
                case NAVIGATE_THROUGH_SLIDER_AREA:
                    break;
                case NAVIGATE_THROUGH_ENTIRE_SURFACE:
                    toggleOnTap(drawingRect, event);
                    break;
                }
                break;
            case TOUCH_SLIDER:
                switch (touchMode) {
                case NAVIGATE_THROUGH_BACKGROUND_AREA:
                    if (drawingRect.contains((int) event.getX(), (int) event.getY())) {
                        setChecked(isPastMidpoint());
                    } else {
                        setChecked(isChecked());
                    }
                    break;
                case NAVIGATE_THROUGH_SLIDER_AREA:
                    toggleOnTap(drawingRect, event);
                    break;
                case NAVIGATE_THROUGH_ENTIRE_SURFACE:
                    toggleOnTap(drawingRect, event);
                    break;
                }
                break;
            case DRAG_SLIDER:
                if (isPastMidpoint()) {
                    setChecked(true);
                } else {
                    setChecked(false);
                }
                break;
            }
            // Resetting to NOT_PRESSED lets the redraw loop end once the scroll has finished.
            touchState = NOT_PRESSED;
            return true;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture snaps the slider to the nearer side.
            setChecked(isPastMidpoint());
            touchState = NOT_PRESSED;
            return true;
        }
        return true;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Clearing handler makes the pending redraw run return without posting again.
        if (visibility != View.VISIBLE) {
            handler = null;
        }
    }

    /**
     * スライダーの再描画間隔(ミリ秒)を設定
     *
     * @param interval
     */
    public void setInterval(int interval) {
        // Takes effect when the redraw loop next posts itself.
        this.interval = interval;
    }

    /**
     * スライダーのタッチジェスチャー認識モードを変更
     *
     * @param mode NAVIGATE_THROUGH_BACKGROUND_AREA/NAVIGATE_THROUGH_SLIDER_AREA/NAVIGATE_THROUGH_ENTIRE_SURFACE
     */
    public void setSliderTouchMode(int mode) {
        // Values other than the three modes fall back to background mode.
        if (mode != SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA//
                && mode != SlideButton.NAVIGATE_THROUGH_SLIDER_AREA//
                && mode != SlideButton.NAVIGATE_THROUGH_ENTIRE_SURFACE) {
            touchMode = SlideButton.NAVIGATE_THROUGH_BACKGROUND_AREA;
        } else {
            touchMode = mode;
        }
    }

    public void setSliderWidth(int sliderWidth) {
        // sliderX is not moved here, so an unchecked slider keeps its old x until setChecked or
        // onMeasure places it again.
        this.sliderWidth = sliderWidth;
    }

    public void setTextOnTop(boolean textOnTop) {
        // Read on every draw, so it changes the order of slider and text on the next redraw.
        this.textOnTop = textOnTop;
    }
}
