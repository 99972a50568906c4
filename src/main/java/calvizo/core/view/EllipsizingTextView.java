/*
 * TextView that shortens its text to fit maxLines and appends "...", measuring candidate strings
 * with StaticLayout at draw time. onTextChanged records text set from outside in fullText and
 * marks the view dirty. onDraw then computes the shortened string and writes it back through
 * setText with updatingText raised, so the write is not taken as new input. EllipsizeListeners are
 * told whenever the shortened state flips. The platform's own ellipsizing is switched off, so only
 * this logic shortens text.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import calvizo.core.R;
import calvizo.core.util.StringUtil;

/**
 * 文字列末尾に「...」を付加用するTextView。
 * <p/>
 * 指定領域に収まらない場合は自動で文字数を調整し末尾に「...」を付加する。
 */
@TargetApi(4) // API Level 4以上
public class EllipsizingTextView extends TextView {

    private static final String ELLIPSIZE = "...";

    /**
     * Matches runs of two or more whitespace characters. With squeezeSpace, each run becomes one
     * space, so "a \n  b" becomes "a b".
     */
    private static final Pattern SPACE_SQUEEZE_PATTERN = Pattern.compile("\\s{2,}");

    /**
     * Called from onDraw only when the ellipsized flag changes, not on every redraw.
     */
    public final ArrayList<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();

    public boolean squeezeSpace;

    public boolean ellipsized;

    /**
     * The last text set from outside; every truncation starts from this untruncated source.
     */
    public String fullText;

    /**
     * The text this view last wrote itself. onTextChanged uses it to restore the shortened form
     * when the same full text is set again.
     */
    public String ellipsizedText;

    /**
     * Set when the text or the line limit changes. onDraw recomputes the display text only while
     * this is true.
     */
    public boolean dirty;

    /**
     * Raised around the view's own setText calls, so onTextChanged ignores them and fullText keeps
     * the untruncated text.
     */
    public boolean updatingText;

    /**
     * -1 means no limit, and onDraw then skips truncation.
     */
    public int maxLines = -1;

    /**
     * Copies of the setLineSpacing arguments, passed to StaticLayout so that measuring matches
     * what TextView draws.
     */
    public float lineSpacingMultiplier = 1.0f;

    public float lineAdditionalVerticalPadding = 0.0f;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性セット
     */
    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs 属性セット
     * @param defStyle スタイル
     */
    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Clears any platform ellipsize applied from XML by the superclass. The override below
        // ignores later calls, so this super call is the only way it is set.
        super.setEllipsize(null);

        if (attrs != null) {

            TypedArray array = null;
            String maxLines = null;

            try {
                // android:maxLinesを取得
                array = getContext().obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLines });
                // Read as a string so that an absent attribute stays null and the -1 default is
                // kept.
                maxLines = array.getString(0);
            }
            finally {
                if (array != null) {
                    array.recycle();
                    array = null;
                }
            }

            try {
                // 独自属性を取得
                array = context.obtainStyledAttributes(attrs, R.styleable.EllipsizingTextView);
                // The styleable value wins. Otherwise a plain, un-namespaced squeezeSpace
                // attribute is read, defaulting to false.
                if (array.hasValue(0)) {
                    this.squeezeSpace = array.getBoolean(0, false);
                } else {
                    this.squeezeSpace = attrs.getAttributeBooleanValue(null, "squeezeSpace", false);
                }
            }
            finally {
                if (array != null) {
                    array.recycle();
                    array = null;
                }
            }

            // 属性が存在する場合
            if (StringUtil.isNotBlank(maxLines)) {
                this.maxLines = Integer.parseInt(maxLines);
            }
        }
    }

    /**
     * @param squeezeSpace 複数のスペースを単独に統合する場合はtrue、default=false
     */
    public void setSqueezeSpace(boolean squeezeSpace) {
        this.squeezeSpace = squeezeSpace;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#setEllipsize(android.text.TextUtils.TruncateAt)
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // 親クラスのEllipsizeは殺しておく
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#setMaxLines(int)
     */
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        // Kept locally because onDraw reads the limit through the overridden getMaxLines.
        this.maxLines = maxlines;
        this.dirty = true;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#getMaxLines()
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#setLineSpacing(float, float)
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineAdditionalVerticalPadding = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!updatingText) {
            // オリジナルテキストが未保存か、現在の内容と異なる場合
            if (fullText == null || !fullText.equals(text)) {
                ellipsizedText = null;
                fullText = text.toString();
                dirty = true;
            } else {
                try {
                    // エリシズされたテキストが保存されているかつ
                    // 現在の内容と異なれば設定する
                    if (ellipsizedText != null && !ellipsizedText.equals(text)) {
                        updatingText = true;
                        final CharSequence t = ellipsizedText;
                        // This re-enters onTextChanged, which returns early while updatingText is
                        // true.
                        setText(t);
                    }
                }
                finally {
                    updatingText = false;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see android.widget.TextView#onDraw(android.graphics.Canvas)
     */
    @Override
    public final void onDraw(Canvas canvas) {

        if (dirty) {

            String text = squeezeSpace ? (fullText != null ? SPACE_SQUEEZE_PATTERN.matcher(fullText).replaceAll(" ").trim() : null) : fullText.trim();
            ReplacementTransformationMethod transformationMethod = getSingleLineTransformationMethod();
            // Single-line mode forces a one-line limit whatever maxLines says. Its transformation,
            // which replaces line breaks, is applied before measuring.
            int maxLines = transformationMethod != null ? 1 : getMaxLines();
            if (transformationMethod != null) {
                text = transformationMethod.getTransformation(text, this).toString();
            }
            boolean ellipsized = false;

            if (maxLines != -1) {

                StaticLayout layout = buildLayout(text);

                // 行数が超えた場合
                if (layout.getLineCount() > maxLines) {

                    // transformationMethodが設定されていなければ現在のテキストから不要な文字列を削除する
                    if (transformationMethod == null) {
                        // First cuts the text to the end of the last allowed line, so the loop
                        // below trims a short tail instead of the whole text. For example,
                        // maxLines 2 with a 5-line layout keeps the text up to getLineEnd(1).
                        text = text.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    }

                    // Drops one character at a time until text plus "..." fits in maxLines. If
                    // nothing fits, text shrinks to "" and the result is just "...".
                    while (text != null && text.length() > 0 && buildLayout(text + ELLIPSIZE).getLineCount() > maxLines) {
                        text = text.substring(0, text.length() - 1);
                    }

                    text = text + ELLIPSIZE;
                    ellipsized = true;
                }
            }

            // Comparing first avoids a setText, and the relayout it causes, when the display
            // already matches.
            if (!text.equals(getText())) {
                try {
                    updatingText = true;
                    setText(text);
                    ellipsizedText = text;
                }
                finally {
                    updatingText = false;
                }
            }

            // Cleared after the work, so later draws reuse the result until the text or maxLines
            // changes.
            dirty = false;
            if (ellipsized != this.ellipsized) {
                this.ellipsized = ellipsized;
                for (EllipsizeListener listener : listeners) {
                    listener.onEllipsizeChanged(ellipsized);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Measures at the content width (view width minus total left and right padding) with the
     * view's paint and line spacing, so line counts match the drawn text.
     */
    public final StaticLayout buildLayout(String text) {
        return new StaticLayout(text, getPaint(), //
                getWidth() - getTotalPaddingLeft() - getTotalPaddingRight(), //
                Layout.Alignment.ALIGN_NORMAL, //
                lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
    }

    /**
     * Returns the transformation only when it is a SingleLineTransformationMethod, the type used
     * in single-line mode; any other transformation gives null.
     */
    private SingleLineTransformationMethod getSingleLineTransformationMethod() {
        final TransformationMethod m = getTransformationMethod();
        return m instanceof SingleLineTransformationMethod ? //
                (SingleLineTransformationMethod) m : null;
    }

    /**
     * エリシズ状態が変化した際に通知を得るリスナー
     */
    public static interface EllipsizeListener {
        void onEllipsizeChanged(boolean ellipsized);
    }
}
