/*
 * Lays out text labels in a grid whose rows are built on demand, one per `columns` items,
 * configured from styled attributes. addItem reuses a cell left from an earlier fill when one
 * exists at the current index. Otherwise it creates a frame and label, plus a new row when the
 * last row is full. It then applies a PictStyle to the label itself and shows it. clearItems hides
 * every cell and row and rewinds itemCount without removing views, so later adds refill the same
 * cells from the first. Non-wrapping cells are ResizeTextViews that shrink text to fit, and
 * onMeasure caps the total width in parent-fit mode.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import styleable.MsInfoTableStyleable;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;

/**
 * ピクトグリッド
 * 
 */
public class PictsView extends LinearLayout {

    /**
     * Kept to build new cells in addItem and to resolve color resources.
     */
    public final Context context;

    /** 列数 */
    public int columns;
    /** 列幅（０：幅を親に自動的に合わせる、－１：文字の幅に合わせる場合） */
    public int cellWidth;
    /** 最大列幅 */
    public int maxWidth;
    /** 文字列の最大表示行数 */
    public int lineCount;
    /** 横のパディング */
    public int paddingHorizontal;
    /** 縦のパディング */
    public int paddingVertical;
    /** セルのマージン */
    public int cellMargin;
    /** 文字タイズ（px） */
    public int textSizePx;
    /** 文字装飾 */
    public int typefaceStyle;

    /** アイテム数 */
    public int itemCount;
    /** アイテム一覧 */
    public ArrayList<TextView> cells;
    /** 角丸半径 */
    public int cornerRadius;

    /**
     * Pairs a label text with its style, so addItems can add a batch in order.
     */
    public static final class PictEntry {

        public PictStyle style; // 汎用性が高い色を指定する場合

        public String text;

        public PictEntry(PictStyle style, String text) {
            this.style = style;
            this.text = text;
        }
    }

    public PictsView(Context context) {
        this(context, null);
    }

    public PictsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        cells = new ArrayList<TextView>();

        // AttributeSet より属性を取得。
        final TypedArray a = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.PictsView);
        // Read by index. The defaults are 1 column, one line, parent-fit width (0) and no padding
        // or gap. These fields stay public and mutable, so a later change only affects cells
        // created afterwards; existing cells keep their padding, size and type.
        columns = a.getInt(0, 1);
        cellWidth = a.getDimensionPixelSize(7, 0);
        maxWidth = a.getDimensionPixelSize(3, 0);
        lineCount = a.getInt(2, 1);
        paddingHorizontal = a.getDimensionPixelSize(4, 0);
        paddingVertical = a.getDimensionPixelSize(5, 0);
        cellMargin = a.getDimensionPixelSize(6, 0);
        textSizePx = a.getDimensionPixelOffset(8, 0);
        typefaceStyle = a.getInt(9, -1);
        // -1 here, like typefaceStyle's -1, means not set, and addItem skips it.
        cornerRadius = a.getDimensionPixelSize(1, -1);

        a.recycle();
    }

    // 一番うしろにセットする場合
    public final void addItem(final String string, final PictStyle style) {
        // 横幅合わせ
        final boolean pars = cellWidth == 0;

        // 文字合わせ
        final boolean wrap = cellWidth < 0;

        final TextView item;
        final LinearLayout hLayout;
        final LinearLayout vLayout;
        // A new cell is needed only when itemCount has reached the number of cells built so far.
        // Otherwise the cell at itemCount, left over from before a clearItems, is reused with its
        // existing frame and row.
        if (itemCount > cells.size() - 1) {
            // A new row starts whenever the built cells fill whole rows. For example, with 3
            // columns, cell counts 0 and 3 start rows, while 1, 2, 4 and 5 join the last row.
            if (cells.size() % columns == 0) {
                hLayout = new LinearLayout(context);
                if (pars) {
                    // 横幅あわせ
                    hLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    hLayout.setWeightSum(columns);
                } else {
                    // 文字合わせ
                    hLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                addView(hLayout);
            } else {
                // The last cell's grandparent is its row, because each label sits in a frame
                // inside the row.
                hLayout = (LinearLayout)cells.get(cells.size() - 1).getParent().getParent();
            }

            vLayout = new LinearLayout(context);
            // Gaps are padding on the frame, on the left and top only. With 3 columns, items 1 and
            // 2 get left padding, item 3 (3 % 3 == 0) gets top padding only, and item 4 gets
            // both.
            if (itemCount > 0 && itemCount < columns) {
                vLayout.setPadding(cellMargin, 0, 0, 0);
            } else if (itemCount + 1 > columns) {
                if (itemCount % columns == 0) {
                    vLayout.setPadding(0, cellMargin, 0, 0);
                } else {
                    vLayout.setPadding(cellMargin, cellMargin, 0, 0);
                }
            }

            // Each frame gets weight 1 and width 0, and the row's weight sum is columns, so a
            // partly filled last row keeps column-sized frames and leaves the rest of the row
            // empty.
            if (pars) {
                // 横幅あわせ
                vLayout.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                // 文字合わせ
                vLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }

            hLayout.addView(vLayout);

            // ResizeTextViewとTextViewの差し替え
            if (wrap) {
                item = new TextView(context);
            } else {
                item = new ResizeTextView(context);
            }
            item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            item.setVisibility(GONE);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.WHITE);
            item.setLines(lineCount);

            if (textSizePx > 0) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
            // The default -1 keeps the default typeface; any other value is passed as the style
            // with a null family.
            if (typefaceStyle >= 0) {
                item.setTypeface(null, typefaceStyle);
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

            cells.add(item);
        } else {
            item = (TextView)cells.get(itemCount);
            vLayout = (LinearLayout)item.getParent();
            hLayout = (LinearLayout)vLayout.getParent();
        }

        // From here on, every cell, new or reused, gets its text and style.
        item.setText(string);

        // A text color resource wins over a hex string. With neither, the label keeps its current
        // color, which is white after creation or clearItems. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (style.textColor != 0) {
            item.setTextColor(context.getResources().getColor(style.textColor));
        } else if (style.textColorHex != null) {
            item.setTextColor(Color.parseColor(style.textColorHex));
        }

        // Backgrounds go on the label itself and are tried in order: color resource, hex color,
        // then drawable. With none set, a reused cell keeps the null background that clearItems
        // gave it.
        if (style.backgroundColor != 0) {
            item.setBackgroundColor(context.getResources().getColor(style.backgroundColor));
        } else if (style.backgroundColorHex != null) {
            item.setBackgroundColor(Color.parseColor(style.backgroundColorHex));
        } else if (style.backgroundDrawable != 0) {
            Drawable d = getContext().getDrawable(style.backgroundDrawable);
            if (d != null) {
                // mutate gives this label its own drawable state, so changing the radius does not
                // alter other drawables loaded from the same resource. The cast requires the
                // resource to be a shape drawable.
                GradientDrawable background = (GradientDrawable)d.mutate();
                if (cornerRadius >= 0) background.setCornerRadius(cornerRadius);
                item.setBackground(background);
            }
        }

        // All three levels are shown, because new labels start GONE and clearItems hides frames
        // and rows.
        item.setVisibility(View.VISIBLE);
        vLayout.setVisibility(View.VISIBLE);
        hLayout.setVisibility(View.VISIBLE);
        itemCount += 1;
    }

    /**
     * Adds in list order, so entry k lands at index itemCount + k.
     */
    public final void addItems(final List<PictEntry> items) {
        for (PictEntry item : items) {
            addItem(item.text, item.style);
        }
    }

    /**
     * アイテムを全てクリアする。
     */
    public final void clearItems() {
        // Resets every built cell but removes no views. The view itself keeps its current
        // visibility, and itemCount returns to 0 so later adds refill these cells from the start.
        for (TextView item : cells) {
            item.setText(null);
            item.setTextColor(Color.WHITE);
            item.setBackground(null);

            final View frame = (View)item.getParent();

            // The null checks skip a label that is not inside a frame, or a frame that is not
            // inside a row.
            if(frame != null) {
                frame.setBackgroundColor(Color.TRANSPARENT);
                frame.setBackgroundResource(0);
                frame.setVisibility(View.INVISIBLE);
                final View parent = (View)frame.getParent();

                if (parent != null) parent.setVisibility(View.GONE);
            }
        }
        itemCount = 0;
    }

    /**
     * Number of items filled since the last clear, not the number of cells built.
     */
    public int getCount() {
        return itemCount;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int sw = MeasureSpec.getSize(widthMeasureSpec);

        // Same cap as in parent-fit mode: 3 columns with maxWidth 100 px and 400 px available
        // measure at exactly 300 px.
        if (cellWidth == 0 && maxWidth > 0 && sw > columns * maxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(columns * maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 汎用性が高い赤、青などの表現をPICTに適用する際のまとめたクラス
     */
    public static final class PictStyle {

        public int textColor;
        public String textColorHex;
        public int backgroundColor;
        public String backgroundColorHex;
        public int backgroundDrawable;

        public PictStyle() {
        }

        public PictStyle(int textColor, int backgroundDrawable) {
            this.textColor = textColor;
            this.textColorHex = null;
            this.backgroundColor = 0;
            this.backgroundColorHex = null;
            this.backgroundDrawable = backgroundDrawable;
        }

        public static final PictStyle GREEN = new PictStyle(R.color.color_green_1, R.drawable.shape_ui_pictgrid_frame_green);
        public static final PictStyle BLUE = new PictStyle(R.color.color_blue_1, R.drawable.shape_ui_pictgrid_frame_blue);
        public static final PictStyle PANORAMA_BLUE = new PictStyle(R.color.color_blue_panorama, R.drawable.shape_ui_pictgrid_frame_blue_panorama);
        public static final PictStyle ORANGE = new PictStyle(R.color.color_orange_1, R.drawable.shape_ui_pictgrid_frame_orange);
        public static final PictStyle PURPLE = new PictStyle(R.color.color_purple, R.drawable.shape_ui_pictgrid_frame_purple);
        public static final PictStyle GRAY = new PictStyle(R.color.buy_krpropertydetailtopsection_pictsview_gray, R.drawable.shape_ui_pictsview_frame_gray);
        public static final PictStyle RED = new PictStyle(R.color.color_red_2, R.drawable.shape_ui_pictsview_frame_red);
        public static final PictStyle WHITE = new PictStyle(R.color.white, R.drawable.shape_ui_pictsview_green);
    }

    /**
     * 文字表示を自動的に1行に合わせるTextView
     */
    public class ResizeTextView extends TextView {

        public ResizeTextView(final Context context) {
            super(context);
        }

        // レイアウトコンテナ側で幅・位置が決められるのでそのサイズに収まるようにする
        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // 基底実装を呼び出す（重要！）
            super.onLayout(changed, left, top, right, bottom);

            // 1. 現在のテキストの表示幅を取得
            final float contentWidth = getWidth() - (paddingHorizontal * 2);

            // 2. サイズXをもとにテキストを設定して表示幅を測定・比較・繰り返し
            // テキストの幅を計測するにはPaint.measureText()を使う
            final Paint paint = new Paint();
            paint.setTextSize(textSizePx);
            float textSizeSp = paint.measureText(getText().toString());
            // Starts from textSizePx when it is configured, otherwise from the label's current
            // size. Unlike the single-line check elsewhere, this runs on every layout regardless
            // of lineCount.
            float size = textSizePx > 0 ? textSizePx : getTextSize();
            // Shrinks by 1 px per step until the measured text fits within the width minus both
            // paddings, or stops at the 10 px floor.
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
