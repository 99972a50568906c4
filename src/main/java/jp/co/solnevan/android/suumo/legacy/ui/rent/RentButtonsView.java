/*
 * LinearLayout, centered horizontally, whose buttons are reached by their tag: every setter looks
 * up the child with findViewWithTag and does nothing when no view carries that tag. The
 * constructor reads a button height, an optional text size and a line spacing from styled
 * attributes and keeps them in public final fields. The text, icon, gravity and auto-size setters
 * each expect the tagged button to contain a TextView with id ui_rent_rentbuttonsview_textview.
 * Tag.inquiryTag builds a tag string from this class's name plus ".inquiry".
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import jp.co.solnevan.android.suumo.R;

/**
 * Buttonsのためのレイアウトクラス。
 */
@Deprecated
public class RentButtonsView extends LinearLayout {

    /**
     * 内部ボタンタイプ。
     */
    public static class Type {
    }

    /**
     * 汎用Buttonのテキスト。
     */
    public static class Button {
    }

    /**
     * Blockタグ。
     */
    public static class Tag {
        /**
         * 問い合わせButton。
         */
        public static final String inquiryTag = RentButtonsView.class.getName() + ".inquiry";
    }

    // ----------------------------------------------------------------

    /** ボタンの高さ。 */
    public final int buttonHeight;
    /** テキストサイズ。 */
    public final Integer buttonTextSize;
    /** テキストの行間。 */
    public final float lineSpacingExtra;

    public final LayoutInflater inflater;

    public RentButtonsView(Context context) {
        this(context, null);
    }

    public RentButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Turning off baseline alignment keeps child buttons from being shifted vertically to line
        // up the baselines of their text.
        setBaselineAligned(false);
        // 属性取得
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RentButtonsView);
        // When the attribute is absent the default WRAP_CONTENT is returned as is, so this field
        // can hold that negative constant instead of a pixel size.
        buttonHeight = typedArray.getDimensionPixelSize(
                R.styleable.RentButtonsView_suumo_rent_buttonHeight, LayoutParams.WRAP_CONTENT);
        int textSize = typedArray.getDimensionPixelSize(
                R.styleable.RentButtonsView_suumo_rent_buttonTextSize, 0);
        // 0 stands for an unset attribute and is mapped to null, so an explicit size of 0px cannot
        // be told apart from no size.
        buttonTextSize = textSize == 0 ? null : textSize;

        // The dimension is converted to whole pixels and then widened to float, e.g. 4dp at
        // density 2 gives 8.0.
        lineSpacingExtra = typedArray.getDimensionPixelSize(
                R.styleable.RentButtonsView_suumo_rent_lineSpacingExtra, 0);

        // Recycling must come after the last read; the TypedArray cannot be used once it is
        // returned.
        typedArray.recycle();

        // 他初期化処理
        inflater = LayoutInflater.from(context);
    }

    /**
     * A button that also carries a non-null R.id.ui_buttonsview_white tag must contain the text
     * view, since its text color is set without a null check: black when enabled, white when
     * disabled.
     */
    public void setButtonEnabled(String tag, boolean isEnabled) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            view.setEnabled(isEnabled);
            if (view.getTag(R.id.ui_buttonsview_white) != null) {
                final TextView textView = view.findViewById(R.id.ui_rent_rentbuttonsview_textview);
                @ColorInt int textColor = isEnabled
                        ? ContextCompat.getColor(getContext(), R.color.black)
                        : ContextCompat.getColor(getContext(), R.color.white);
                textView.setTextColor(textColor);
            }
        }
    }

    /**
     * 高さを変更する。
     * @param tag Button とくていのtagをセットする。
     */
    public void setHeight(final String tag, final int weight, final int height) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            // The new params replace the old ones; width 0 with a weight splits the free width by
            // weight, and a weight of 0 or less becomes 1, e.g. buttons with weights 2 and 1 take
            // two thirds and one third.
            view.setLayoutParams(new LayoutParams(
                    0, height, (weight > 0 ? weight : 1f)));
        }
    }

    /**
     * 画像を変更する。
     * @param tag Button とくていのtagをセットする。
     */
    public void setIcon(final String tag, final int icon) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            final TextView textView = (TextView)view.findViewById(R.id.ui_rent_rentbuttonsview_textview);
            // The icon goes in the left slot at its intrinsic size, and the top, right and bottom
            // drawables are set to null.
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), icon), null, null, null);
            // The gap between icon and text comes from a fixed dimension resource, applied again
            // on each call.
            textView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.ui_rent_rentbuttonsview_drawable_padding));
        }
    }

    /**
     * TextSizeを変更する。
     * @param tag Button とくていのtagをセットする。
     */
    public void setTextSize(final String tag, final float textSize) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            final TextView textView = (TextView)view.findViewById(R.id.ui_rent_rentbuttonsview_textview);
            // COMPLEX_UNIT_PX treats textSize as raw pixels, so callers pass pixel values, not sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * TextGravityを変更する。
     * @param tag Button とくていのtagをセットする。
     */
    public void setTextGravity(final String tag, final int textGravity) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            final TextView textView = (TextView)view.findViewById(R.id.ui_rent_rentbuttonsview_textview);
            // Gravity places the text inside the TextView's own bounds; the button's position in
            // this layout is unchanged.
            textView.setGravity(textGravity);
        }
    }

    /**
     * AutoTextSizeを変更する。
     *
     * @param tag Button とくていのtagをセットする。
     */
    public void setAutoTextSize(final String tag, boolean isAutoTextSize) {
        final View view = findViewWithTag(tag);
        if (view != null) {
            final TextView textView = view.findViewById(R.id.ui_rent_rentbuttonsview_textview);
            // Uniform mode scales the text to fit the view using the default minimum, maximum and
            // step sizes; NONE turns scaling off.
            int mode = isAutoTextSize
                    ? TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                    : TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE;
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, mode);
        }
    }
}
