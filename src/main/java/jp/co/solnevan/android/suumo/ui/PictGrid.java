/*
 * Builds a fixed grid of rows × columns text labels once in the constructor, using styled
 * attributes, and then shows them in order as callers append text. addItem fills the next unused
 * label, styles its text and the frame around it, and reveals its row. clearItems hides everything
 * and rewinds the counter, so the same labels are refilled from the first. The grid itself stays
 * GONE until its first item is added. Cells are either plain wrapping TextViews or ResizeTextViews
 * that shrink a single-line label to fit its width, and onMeasure caps the total width in
 * parent-fit mode.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import styleable.MsInfoTableStyleable;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;

/**
 * ピクトグリッド
 * 
 */
@Deprecated
public class PictGrid extends LinearLayout {

    /**
     * Kept so addItem can resolve color resources after construction.
     */
    public final Context context;
    public final float density;

    /** 列数 */
    public final int columns;
    /** 行数 */
    public final int rows;
    /** 列幅（０：幅を親に自動的に合わせる、－１：文字の幅に合わせる場合） */
    public final int cellWidth;
    /** 最大列幅 */
    public final int maxWidth;
    /** 文字列の最大表示行数 */
    public final int lineCount;
    /** 横のパディング */
    public final int paddingHorizontal;
    /** 縦のパディング */
    public final int paddingVertical;
    /** セルのマージン */
    public final int cellMargin;
    /** 文字タイズ（px） */
    public final int textSizePx;

    /** アイテム一覧 */
    public final ArrayList<TextView> cells;
    /** アイテム番号 */
    public int count;

    public PictGrid(Context context) {
        this(context, null);
    }

    public PictGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // dpToPx reads this field, so it must be set before the dp defaults below. Read any
        // earlier, it would still be 0 and every dp default would round to 0 px.
        density = context.getResources().getDisplayMetrics().density;

        // AttributeSet より属性を取得。
        TypedArray a = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.PictGrid);
        
        // Attributes are read by index into the styleable array. Each default applies when the XML
        // omits the attribute: one column, one row, one text line and a 90dp cell width, so by
        // default the grid uses fixed-width resizing cells.
        columns = a.getInt(0, 1);
        rows = a.getInt(7, 1);
        cellWidth = a.getDimensionPixelSize(6, dpToPx(90));
        maxWidth = a.getDimensionPixelSize(2, 0);
        lineCount = a.getInt(1, 1);
        paddingHorizontal = a.getDimensionPixelSize(3, dpToPx(5));
        paddingVertical = a.getDimensionPixelSize(4, dpToPx(2));
        cellMargin = a.getDimensionPixelSize(5, dpToPx(5));
        // A value of 0 means the labels keep their default text size; only positive values are
        // applied, here and again in clearItems.
        textSizePx = a.getDimensionPixelOffset(8, 0);
        
        // The TypedArray must be recycled once all attributes are read, and must not be read
        // afterwards.
        a.recycle();

        // Cells are stored row-major, so cell (i, j) sits at index i * columns + j, which is the
        // order addItem fills them in.
        cells = new ArrayList<TextView>();
        count = 0;

        /* 最初は通知が来るまで表示しない */
        setVisibility(View.GONE);

        // 横幅合わせ
        final boolean pars = (cellWidth == 0);

        // 文字合わせ
        final boolean wrap = (cellWidth < 0);

        // Every row and cell is created here up front, so capacity is fixed at rows × columns;
        // addItem never adds views.
        for (int i = 0; i < rows; i++) {
            LinearLayout hLayout = new LinearLayout(context);
            if (pars) {
                // 横幅あわせ
                hLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // Each frame gets weight 1 and width 0, and a weight sum equal to columns splits
                // the row evenly; for example, with 4 columns each frame gets a quarter of the row
                // width.
                hLayout.setWeightSum(columns);
            } else {
                // 文字合わせ
                hLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }

            for (int j = 0; j < columns; j++) {

                LinearLayout vLayout = new LinearLayout(context);
                if (pars) {
                    // 横幅あわせ
                    vLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                } else {
                    // 文字合わせ
                    vLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }

                //ResizeTextViewとTextViewの差し替え
                TextView item;
                // Text-width mode uses a plain TextView. Fixed-width and parent-fit cells use
                // ResizeTextView, so a long single-line label shrinks instead of being cut off.
                if (wrap) {
                    item = new TextView(context);
                } else {
                    item = new ResizeTextView(context);
                }
                item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                // Each label starts hidden; addItem makes it visible when it receives text.
                item.setVisibility(View.GONE);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.WHITE);
                item.setLines(lineCount);
                if (textSizePx > 0) {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                }
                if (pars) {
                    item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                } else if (wrap) {
                    // 文字合わせ
                    item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                } else {
                    item.setLayoutParams(new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
                }

                vLayout.addView(item);
                hLayout.addView(vLayout);

                // The cast holds because the frame was given LinearLayout.LayoutParams, which
                // extend MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vLayout.getLayoutParams();

                // セルのマージンをつける
                if (i == 0 && j > 0) {
                    // Gaps sit only on the left and top, so no outer edge gets a margin. Cell
                    // (0,0) has none, the rest of the first row get a left gap, the first cell of
                    // each later row gets a top gap, and all other cells get both.
                    lp.setMargins(cellMargin, 0, 0, 0);
                } else if (i > 0 && j == 0) {
                    lp.setMargins(0, cellMargin, 0, 0);
                } else if (i > 0 && j > 0) {
                    lp.setMargins(cellMargin, cellMargin, 0, 0);
                }

                cells.add(item);
            }

            // Rows start GONE so an empty row takes no height; addItem shows the row of each cell
            // it fills.
            hLayout.setVisibility(View.GONE);
            addView(hLayout);
        }
    }

    // 一番うしろにセットする場合
    public final void addItem(final String string, final FrameStyle style) {
        // Fills the cell at index count; once count reaches rows × columns, further calls do
        // nothing. Style values are resource IDs where 0 means unset, and a background color takes
        // precedence over a background drawable. For example, with 2 columns and 2 rows, the third
        // call fills row 1, column 0 and shows that row.
        final int textColor = style.textColor;
        final int backgroundColor = style.backgroundColor;
        final int backgroundDrawable = style.backgroundDrawable;
        if (count + 1 <= cells.size()) {
            final TextView item = cells.get(count);
            item.setText(string);
            if (textColor != 0) {
                // Only a non-zero style color replaces the white set at creation or by clearItems.
                item.setTextColor(context.getResources().getColor(textColor));
            }
            // Backgrounds go on the cell's frame, not on the label.
            final View appendFrame = (View) item.getParent();
            if (backgroundColor != 0) {
                appendFrame.setBackgroundColor(context.getResources().getColor(backgroundColor));
            } else if (backgroundDrawable != 0) {
                appendFrame.setBackgroundResource(backgroundDrawable);
            }
            // The frame, its row and the label are all shown, because clearItems leaves frames
            // INVISIBLE and rows GONE, and labels start GONE.
            appendFrame.setVisibility(View.VISIBLE);
            ((View) appendFrame.getParent()).setVisibility(View.VISIBLE);
            item.setVisibility(View.VISIBLE);
            // The grid is GONE until its first item, so it is revealed on the first fill.
            if (count == 0) {
                setVisibility(View.VISIBLE);
            }
            count += 1;
        }
    }

    /**
     * アイテムを全てクリアする。
     */
    public final void clearItems() {
        // Resets every cell, not only the filled ones, to white text, the configured size and no
        // frame background.
        for (TextView item : cells) {
            item.setText(null);
            item.setTextColor(Color.WHITE);
            if (textSizePx > 0) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
            final View appendFrame = (View) item.getParent();
            appendFrame.setBackgroundColor(Color.TRANSPARENT);
            // Removes the background entirely, so neither a color nor a drawable from an earlier
            // addItem survives.
            appendFrame.setBackgroundResource(0);
            // INVISIBLE rather than GONE, so that when a row is shown again its unfilled slots
            // still take up their space.
            appendFrame.setVisibility(View.INVISIBLE);
            ((View) appendFrame.getParent()).setVisibility(View.GONE);
        }
        // Rewinding to 0 makes the next addItem start at the first cell and show the grid again.
        count = 0;
        setVisibility(View.GONE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int sw = MeasureSpec.getSize(widthMeasureSpec);

        // In parent-fit mode with a positive maxWidth, the width is capped at columns × maxWidth.
        // For example, 3 columns with maxWidth 100 px and 400 px available give an exact 300 px,
        // so each weighted column gets 100 px. With 250 px available, the incoming spec is passed
        // on unchanged.
        if (cellWidth == 0 && maxWidth > 0 && sw > columns * maxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(columns * maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 汎用性が高い赤、青などの表現をPICTに適用する際のまとめたクラス
     */
    public static final class FrameStyle {

        /**
         * Resource IDs where 0 means leave unchanged. addItem applies textColor to the label, and
         * backgroundColor (or, failing that, backgroundDrawable) to the cell's frame.
         */
        public int textColor;
        public int backgroundColor;
        public int backgroundDrawable;

        public FrameStyle(int textColor, int backgroundColor, int backgroundDrawable) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.backgroundDrawable = backgroundDrawable;
        }

        /** 赤 */
        public static final FrameStyle RED = new FrameStyle(R.color.color_red_2, 0, R.drawable.shape_ui_pictgrid_frame_red_2);
        /**
         * Like RED above, these presets pair a text color with a matching frame drawable and no
         * background color; WHITE instead uses a solid background color and no drawable.
         */
        public static final FrameStyle BLUE = new FrameStyle(R.color.color_blue_1, 0, R.drawable.shape_ui_pictgrid_frame_blue);
        public static final FrameStyle ORANGE = new FrameStyle(R.color.color_orange_1, 0, R.drawable.shape_ui_pictgrid_frame_orange);
        public static final FrameStyle GREEN = new FrameStyle(R.color.color_green_1, 0, R.drawable.shape_ui_pictgrid_frame_green);
        public static final FrameStyle PINK = new FrameStyle(R.color.color_pink_2, 0, R.drawable.shape_ui_pictgrid_frame_pink_2);
        public static final FrameStyle GRAY = new FrameStyle(R.color.color_gray_3, 0, R.drawable.shape_ui_pictgrid_frame_gray);
        public static final FrameStyle WHITE = new FrameStyle(R.color.white, R.color.color_red_2, 0);

    }

    /** dp を px に変換する */
    public final int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 5dp at density
        // 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 文字表示を自動的に1行に合わせるTextView
     */
    public class ResizeTextView extends TextView {

        /**
         * This inner class reads lineCount and paddingHorizontal from the enclosing grid.
         */
        public ResizeTextView(final Context context) {
            super(context);
        }

        // レイアウトコンテナ側で幅・位置が決められるのでそのサイズに収まるようにする
        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // 基底実装を呼び出す（重要！）
            super.onLayout(changed, left, top, right, bottom);

            //2行以上費やしている場合はリサイズしない
            if (lineCount > 1) return;

            //1. 現在のテキストの表示幅を取得
            final float contentWidth = getWidth() - (paddingHorizontal * 2);

            //2. サイズXをもとにテキストを設定して表示幅を測定・比較・繰り返し
            //テキストの幅を計測するにはPaint.measureText()を使う
            final Paint paint = new Paint();
            // Measuring starts at the label's current size, set at creation or by an earlier pass
            // of this method.
            paint.setTextSize(getTextSize());
            // Width of the whole text at that size; an empty text measures 0 and is never shrunk.
            float textSizeSp = paint.measureText(getText().toString());
            float size = getTextSize();
            // Shrinks by 1 px per step, re-measuring each time, until the text fits the width
            // minus both horizontal paddings or the size reaches the 10 px floor. For example, a
            // 100 px content width and text measuring 130 px at 30 px shrinks step by step until
            // it measures at most 100 px; text still too wide at 10 px stays at 10.
            for (; contentWidth < textSizeSp; textSizeSp = paint.measureText(getText().toString())) {
                if (10.0f >= size) {
                    size = 10.0f;
                    break;
                }
                size -= 1.0f;
                paint.setTextSize(size);
            }
            // 親の領域に収まるように高さだけ合わせる
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Pins the height to the one just laid out, so the smaller font does not change the
            // cell's height.
            lp.height = getHeight();
            setLayoutParams(lp);

            // フォントサイズを上書き
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
