/*
 * Builds a titled, framed block for the condition screens. The constructor inflates a layout into
 * this FrameLayout and keeps its title TextView and frame LinearLayout. setUp fills the title and
 * appends the given views into the frame, with a thin divider line between each adjacent pair.
 * addDivider can also be called on its own to append a divider after whatever the frame already
 * holds.
 */
package jp.co.solnevan.android.suumo.ui.buy.krconditions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

import vb.DimensionUtil;

/**
 * 条件指定のタイトルと枠を持つViewGroup
 *
 */
public class KrConditionsTitleAndFrameView extends FrameLayout {

    /**
     * Context passed to the constructor, kept for creating divider views and converting their
     * sizes to pixels.
     */
    public final Context hostContext;
    public final TextView titleView;
    public final LinearLayout frameView;

    public KrConditionsTitleAndFrameView(Context context) {
        this(context, null);
    }

    public KrConditionsTitleAndFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krconditions_krconditionstitleandframeview, this);

        // Both casts rely on the inflated layout holding these ids with these widget types; a
        // mismatched type throws ClassCastException here.
        titleView = (TextView) findViewById(R.id.ui_buy_krconditions_krconditionstitleandframeview_title);
        frameView = (LinearLayout) findViewById(R.id.ui_buy_krconditions_krconditionstitleandframeview_frame);
    }

    /**
     * 各種UIコンポーネントをセットする
     */
    public void setUp(int titleResId, View... components) {
        titleView.setText(titleResId);

        // The flag skips the divider before the first component, so three components give
        // component, divider, component, divider, component. An empty array adds nothing but still
        // sets the title. Views are appended, so a second setUp call adds after the existing
        // children instead of replacing them.
        boolean dividerNeeded = false;
        for (View component : components) {
            if (dividerNeeded) {
                addDivider();
            }
            frameView.addView(component);
            dividerNeeded = true;
        }
    }

    /**
     * 各種UIコンポーネントをセットする
     */
    public void setUp(String title, View... components) {
        titleView.setText(title);

        // Same divider rule as the resource-id overload, only the title comes from a String.
        boolean dividerNeeded = false;
        for (View component : components) {
            if (dividerNeeded) {
                addDivider();
            }
            frameView.addView(component);
            dividerNeeded = true;
        }
    }

    /**
     * Appends one full-width line, 1dp high, with 24dp margins on left and right and an opaque
     * light grey background, to the end of the frame.
     */
    public final void addDivider() {
        View line = new View(hostContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(hostContext, 1));
        line.setBackgroundColor(Color.argb(255, 247, 247, 247));

        // getContext() returns the context passed to super, so this is the same context as
        // hostContext.
        int marginPx = DimensionUtil.dpToPx(getContext(), 24);
        layoutParams.setMargins(marginPx, 0, marginPx, 0);
        line.setLayoutParams(layoutParams);
        frameView.addView(line);
    }
}
