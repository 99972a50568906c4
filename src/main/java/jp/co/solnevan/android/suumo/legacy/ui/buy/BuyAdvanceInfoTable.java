/*
 * Builds a vertical table that stacks one horizontal row per addColumn call, each holding a
 * heading text and a body text. The constructor first adds a hidden border view as the first
 * child, so every row follows it. The border stays GONE until code holding the public border field
 * shows it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.R;

/**
 * 物件情報テーブルView。
 *
 */
public class BuyAdvanceInfoTable extends LinearLayout {

    /**
     * コンテキスト
     */
    public final Context context;

    /**
     * 境界線
     */
    public final View border;

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     */
    public BuyAdvanceInfoTable(Context context) {
        // Delegates with a null attribute set, so tables created in code share the setup used for
        // XML inflation.
        this(context, null);
    }

    /**
     * コンストラクタ。
     *
     * @param context コンテキスト。
     * @param attrs AttributeSet。
     */
    public BuyAdvanceInfoTable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);

        // 区切り線
        LayoutInflater inflater = LayoutInflater.from(context);
        border = inflater.inflate(R.layout.ui_buy_buyadvanceinfotable_border, this, false);
        border.setVisibility(View.GONE);
        this.addView(border);
    }

    /**
     * 見出しと本文の列を1行追加する。
     *
     * @param headText 見出し
     * @param bodyText 本文
     */
    public final void addColumn(String headText, String bodyText) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.HORIZONTAL);

        TextView headTextView = new TextView(context);
        headTextView.setText(headText);
        // Both texts get zero width with weights 1 and 2, so the heading takes one third and the
        // body two thirds of the row, for example 120 and 240 pixels on a 360-pixel row.
        column.addView(headTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView bodyTextView = new TextView(context);
        bodyTextView.setText(bodyText);
        column.addView(bodyTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));

        this.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
