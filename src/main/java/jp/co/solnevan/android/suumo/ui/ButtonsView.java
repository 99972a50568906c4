/*
 * Lays out a horizontal row of buttons, colored by an integer type, sized by layout weight and
 * found later by string tag. Each add call inflates or adopts a button and applies the text size,
 * line count and focusability read in the constructor. It gives each button after the first a left
 * margin and adds its weight to totalWeight. onMeasure combines totalWeight with maxWidthPerWeight
 * to cap the row width. The setters find buttons with findViewWithTag, so each tag should be
 * unique within the row.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jp.co.solnevan.android.suumo.R;

import d5.MsInfoTableStyleable;

import vb.DimensionUtil;

public class ButtonsView extends LinearLayout {

    public final int textSize;

    public final int buttonMargin;

    public final int maxWidthPerWeight;

    public final int lineCount;

    public final boolean focusable;

    public final LayoutInflater inflater;

    /**
     * Sum of the layout weights of weighted buttons plus 1 for each existing button added.
     * Type 7 buttons add nothing. onMeasure reads it to cap the width.
     */
    public float totalWeight;

    /**
     * Tag strings prefixed with this class name; findViewWithTag compares tags with equals, so the
     * same string must be used when adding a button and when looking it up.
     */
    public final static class ButtonTags {

        public final static String setTag = ButtonsView.class.getName() + ".set";

        public final static String searchTag = ButtonsView.class.getName() + ".search";

        public final static String clearTag = ButtonsView.class.getName() + ".clear";

        public final static String closeTag = ButtonsView.class.getName() + ".close";

        public final static String conditionTag = ButtonsView.class.getName() + ".condition";

        public final static String telTag = ButtonsView.class.getName() + ".tel";

        public final static String inquiryTag = ButtonsView.class.getName() + ".inquiry";

        public final static String visitTag = ButtonsView.class.getName() + ".visit";

        public final static String quickVisitTag = ButtonsView.class.getName() + ".quickvisit";

        public final static String pc1Tag = ButtonsView.class.getName() + ".pc1";

        public final static String pc2Tag = ButtonsView.class.getName() + ".pc2";

        public final static String other1Tag = ButtonsView.class.getName() + ".other1";

        public final static String other2Tag = ButtonsView.class.getName() + ".other2";
    }

    public ButtonsView(Context context) {
        this(context, null);
    }

    public ButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER_HORIZONTAL);

        // With baseline alignment off, buttons whose text wraps to a different number of lines are
        // not shifted vertically to share a text baseline.
        setBaselineAligned(false);

        inflater = LayoutInflater.from(context);

        // Values are read by position in MsInfoTableStyleable.ButtonsView. A zero text size,
        // margin, width per weight or line count leaves that feature off, and focusability
        // defaults to true.
        TypedArray array = context.obtainStyledAttributes(attrs,
                MsInfoTableStyleable.ButtonsView);
        textSize = array.getDimensionPixelOffset(3, 0);
        buttonMargin = array.getDimensionPixelSize(4, 0);
        maxWidthPerWeight = array.getDimensionPixelSize(0, 0);
        lineCount = array.getInt(2, 0);
        focusable = array.getBoolean(1, true);
        array.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,  int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Two checks run. The first uses the weight truncated to an int times maxWidthPerWeight,
        // and the second also adds the margins between children. Example: totalWeight 3,
        // maxWidthPerWeight 200, margin 10 and three children give 600 for the first check and 620
        // for maxWidth. A 700 px width then becomes exactly 620, while 610 passes through
        // unchanged.
        if (maxWidthPerWeight > 0 && width > (int)totalWeight * maxWidthPerWeight) {
            int maxWidth = (int)(totalWeight * maxWidthPerWeight + (getChildCount() - 1) * buttonMargin);
            if (width > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * ボタン追加.
     *
     * @param stringResId 文字列リソースID
     * @param type ボタン種別
     * @param weight
     * @param tag ボタンに付けるTag
     * @param listener OnClickListener
     */
    public final void addButtonFromResource(final int stringResId, final int type,
            final float weight, final String tag, final OnClickListener listener) {
        addButton(getContext().getString(stringResId), type, weight, tag, listener);
    }

    /**
     * ボタン追加.
     *
     * @param stringResId 文字列リソースID
     * @param type ボタン種別
     * @param tag ボタンに付けるTag
     * @param listener OnClickListener
     */
    public final void addButtonFromResourceWithDefaultWeight(final int stringResId, final int type,
            final String tag, final OnClickListener listener) {
        addButtonWithDefaultWeight(getContext().getString(stringResId), type, tag, listener);
    }

    /**
     * ボタン追加.
     * @param text ボタンテキスト
     * @param type ボタン種別
     * @param tag ボタンに付けるTag
     * @param listener OnClickListener
     */
    public final void addButtonWithDefaultWeight(final CharSequence text, final int type,
            final String tag, final OnClickListener listener) {
        addButton(text, type, 1.f, tag, listener);
    }

    public final void addButton(final CharSequence text, int type, final float weight,
            final String tag, final OnClickListener listener) {
        // Inflated against this view but not attached, so the layout's root attributes are
        // resolved before addView below.
        final Button button = (Button)inflater.inflate(
                R.layout.ui_buttonsview_button, ButtonsView.this, false);
        button.setTag(tag);
        button.setOnClickListener(listener);
        button.setText(text);

        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Types 1 to 7 pick a background drawable, and any other value keeps the one from the
        // inflated layout. Type 4 also sets black text, and type 6 sets green text with a 40 dp
        // minimum height.
        if (type == 1) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_red_button);
        } else if (type == 2) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_blue_button);
        } else if (type == 3) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_green_button);
        } else if (type == 5) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_orange_button);
        } else if (type == 4) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_white_button);
            button.setTextColor(getContext().getResources().getColor(R.color.black));
        } else if (type == 6) {
            button.setBackgroundResource(R.drawable.selector_common_a_button);
            button.setTextColor(getContext().getResources().getColor(R.color.color_green_1));
            button.setMinHeight(DimensionUtil.dpToPx(getContext(), 40));
        } else if (type == 7) {
            button.setBackgroundResource(R.drawable.selector_ui_buttonsview_tel_icon_button);
        }

        // Type 7 wraps its content and takes no weight, so it stays out of totalWeight and out of
        // onMeasure's cap.
        if (7 == type) {
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        } else {
            // A weight of 0 or less is laid out as 1, and totalWeight counts it as 1 as well.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
                    weight > 0 ? weight : 1);
            addView(button, lp);
            totalWeight += lp.weight;
        }

        MarginLayoutParams params = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
        // The button is already added, so a count above 1 means it is not the first child and gets
        // buttonMargin on its left.
        if (getChildCount() > 1) {
            params.setMargins(buttonMargin, 0, 0, 0);
        }
        // Marks white buttons so setButtonEnabled knows to switch their text color.
        if (type == 4) {
            button.setTag(R.id.ui_buttonsview_white, Boolean.TRUE);
        }
        if (lineCount > 0) {
            button.setLines(lineCount);
        }
        button.setFocusable(focusable);
    }

    /**
     * Adopts a ready-made group. The first Button child found gets the tag and listener, and the
     * whole group is added with weight 1. addView requires that the group have no parent yet. If
     * no Button is found, the group is still added and counted, but the line count and
     * focusability are not applied.
     */
    public final void addExistingButton(final ViewGroup parent, final String tag,
            final OnClickListener listener) {
        Button button = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (child instanceof Button) {
                button = (Button)child;
                button.setTag(tag);
                button.setOnClickListener(listener);
                break;
            }
        }

        addView(parent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalWeight += 1;

        MarginLayoutParams params = (ViewGroup.MarginLayoutParams)parent.getLayoutParams();
        if (getChildCount() > 1) {
            params.setMargins(buttonMargin, 0, 0, 0);
        }

        if (button == null) {
            return;
        }
        if (lineCount > 0) {
            button.setLines(lineCount);
        }
        button.setFocusable(focusable);
    }

    /**
     * findViewWithTag searches this view and all descendants, so buttons inside groups from
     * addExistingButton are found too; it returns null when nothing matches.
     */
    public final Button getButton(@NonNull final String tag) {
        return (Button)findViewWithTag(tag);
    }

    public void setButtonEnabled(final String tag, final boolean enabled) {
        final Button button = (Button) findViewWithTag(tag);
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        // Only type 4 buttons carry this marker; their text turns black when enabled and white
        // when disabled.
        if (button.getTag(R.id.ui_buttonsview_white) != null) {
            int color = R.color.white;
            if (enabled) {
                color = R.color.black;
            }
            button.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setButtonSubTag(final String buttonTag, final Object subTag) {
        final Button button = (Button) findViewWithTag(buttonTag);
        if (button == null) {
            return;
        }
        // Stored under a separate key, so the primary tag used for lookups stays unchanged.
        button.setTag(R.id.ui_buttonsview_sub_tag, subTag);
    }

    public void setButtonText(final String tag, final CharSequence text) {
        TextView button = (Button) findViewWithTag(tag);
        if (button == null) {
            return;
        }
        button.setText(text);
    }

}
