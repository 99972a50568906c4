/*
 * Builds a titled block: a title TextView above a LinearLayout frame into which callers put their
 * own row views, with thin divider lines between them. Both setUp overloads set the title, one
 * from a string resource and one from a plain string. They then append the given views in order,
 * adding a divider before every view after the first. Views are appended, not replaced, so calling
 * setUp twice adds to the rows already in the frame.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krconditions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.DisplayUtil;

public class KrConditionsTitleAndFrameView extends FrameLayout {
    public final TextView title;
    public final LinearLayout frame;
    /**
     * Used to build divider views. It is the same Context that is handed to the superclass
     * constructor.
     */
    public final Context context;

    /**
     * コンストラクタ
     *
     * @param context context
     */
    public KrConditionsTitleAndFrameView(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ
     * @param context  context
     * @param attrs    AttributeSet
     */
    public KrConditionsTitleAndFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionstitleandframeview, this);
        this.title = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionstitleandframeview_title);
        this.frame = (LinearLayout) findViewById(R.id.ui_buy_krconditions_krconditionstitleandframeview_frame);
    }

    public void setUp(@StringRes int titleResId, View... viewListStr) {
        title.setText(titleResId);
        // isSet stays false until the first view is added. For views A, B, C the frame gets A,
        // divider, B, divider, C, and an empty array adds nothing but the title.
        boolean isSet = false;
        for (View v : viewListStr) {
            if (isSet) {
                addDivider();
            }
            frame.addView(v);
            isSet = true;
        }
    }

    public void setUp(String titleStr, View... viewListStr) {
        title.setText(titleStr);
        // Same divider rule as the resource-id overload; only the way the title is set differs.
        boolean isSet = false;
        for (View v : viewListStr) {
            if (isSet) {
                addDivider();
            }
            frame.addView(v);
            isSet = true;
        }
    }

    /**
     * Each divider is a new full-width view, 1dp tall, with 24dp margins on the left and right,
     * filled with an opaque light grey (RGB 247, 247, 247), and appended at the current end of the
     * frame.
     */
    public final void addDivider() {
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1, context));
        view.setBackgroundColor(Color.argb(255, 247, 247, 247));
        int margin = DisplayUtil.dpToPx(24, getContext());
        params.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(params);
        frame.addView(view);
    }
}
