/*
 * Applies per-button display changes to tagged children of this horizontal LinearLayout. Each
 * public setter looks up the child whose tag equals the given string and changes its text size,
 * text gravity, auto-size, layout height and weight, left icon, or enabled state. When no view
 * carries the tag, the setter does nothing. Every setter except setHeight and setButtonEnabled
 * works on the child's TextView with id ui_rent_rentbuttonsview_textview, and setButtonEnabled
 * does so only for children marked with ui_buttonsview_white. The constructor reads three
 * dimensions from the styled attributes into final fields.
 */
package jp.co.solnevan.android.suumo.ui.rent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.l_2;

import styleable.MsInfoTableStyleable;

import compat.ColorCompat;

import jp.co.solnevan.android.suumo.R;

/**
 * <pre>
 * 問い合わせ関係のボタンの共通的な表示処理と状態の変更を行う。<br />
 * 各ボタンはタグで指定し、文字サイズ・文字位置・アイコン・高さ・有効状態を変更する。<br />
 * <pre>
 */
@Deprecated
public class RentButtonsView extends LinearLayout {
    public final float weight;// ボタンの重み
    public final int buttonHeight; // 高さ相当
    public final Integer iconPadding; // アイコンの余白
    public final LayoutInflater inflater;

    /** 問い合わせボタンのタグ */
    public static final class InquiryTags {
        /**
         * The tag is built by a_2.c from this class, a new StringBuilder and the ".inquiry"
         * suffix. Callers pass this value to the setters below to address the inquiry button.
         */
        public static final String inquiryTag = androidx.fragment.app.a_2.c(RentButtonsView.class, new StringBuilder(), ".inquiry");
    }

    public RentButtonsView(Context context) {
         this(context, null);
    }

    public RentButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBaselineAligned(false);

        // Indexes 0, 1 and 2 below are positions in the MsInfoTableStyleable.RentButtonsView
        // attribute array.
        final TypedArray a = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.RentButtonsView);

        // Without the attribute the height falls back to WRAP_CONTENT (-2), so buttonHeight holds
        // either a pixel size or that flag.
        buttonHeight = a.getDimensionPixelSize(
                0, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        final int tempIconPadding = a.getDimensionPixelSize(
                1, 0
        );
        // A padding of 0, whether set or defaulted, is stored as null, so iconPadding is either
        // null or a non-zero pixel count.
        iconPadding = (tempIconPadding == 0) ? null : tempIconPadding;

        // The weight is read as a dimension and converted to pixels before being stored as a
        // float, so a value of 2dp becomes 2 times the screen density, not 2.
        weight = a.getDimensionPixelSize(
                2, 0
        );
        a.recycle();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The size is in raw pixels because of COMPLEX_UNIT_PX. An sp value passed without conversion
     * gives smaller text on screens denser than 1x.
     */
    public void setTextSize(String tag, float size) {
        final View child = findViewWithTag(tag);
        if(child == null) return;
        ((TextView) child.findViewById(R.id.ui_rent_rentbuttonsview_textview)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setAutoTextSize(String tag, boolean flag) {

        final View child = findViewWithTag(tag);
        if(child == null) return;
        // 1 で文字サイズの自動調整を有効、0 で無効にする
        l_2.d_2.h((TextView) child.findViewById(R.id.ui_rent_rentbuttonsview_textview), (flag) ? 1 : 0);

    }
    public void setHeight(String tag, int minWidth, int buttonHeight) {
        final View child = findViewWithTag(tag);
        if(child == null) return;
        // A width of 0 with a weight lets LinearLayout share spare width by weight. minWidth is
        // used as that weight, and any value of 0 or less becomes 1; for example, minWidth 2 takes
        // twice the share of a weight-1 sibling. The new params drop any margins the child had.
        child.setLayoutParams(new LinearLayout.LayoutParams(0, buttonHeight, (minWidth > 0) ? minWidth : 1));
    }
    public void setTextGravity(String tag, int gravity) {
        final View child = findViewWithTag(tag);
        if(child == null) return;
        ((TextView) child.findViewById(R.id.ui_rent_rentbuttonsview_textview)).setGravity(gravity);
    }
    public void setIcon(String tag, final int icId) {
        final View child = findViewWithTag(tag);
        if(child == null) return;
        final Context context = getContext();
        TextView tv = (TextView) child.findViewById(R.id.ui_rent_rentbuttonsview_textview);
        // The icon is placed on the left at its intrinsic size, and the other three sides are
        // cleared.
        tv.setCompoundDrawablesWithIntrinsicBounds(ColorCompat.getDrawable(context, icId), null, null, null);
        // The gap between icon and text is read from the ui_rent_rentbuttonsview_drawable_padding
        // dimension on every call.
        tv.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.ui_rent_rentbuttonsview_drawable_padding));
    }

    public void setButtonEnabled(String tag, boolean enabled) {
        final View child = findViewWithTag(tag);
        if(child == null) return;
        // View.setEnabled changes only this child, not its descendants such as the TextView.
        child.setEnabled(enabled);
        // Text is black when enabled and white when disabled, so disabling a marked button turns
        // its text white.
        if(child.getTag(R.id.ui_buttonsview_white) != null) {
            // ui_buttonsview_white タグを持つボタンは有効状態に応じて文字色を切り替える
            ((TextView) child.findViewById(R.id.ui_rent_rentbuttonsview_textview)).setTextColor(ColorCompat.getColor(getContext(), enabled ? R.color.black : R.color.white));
        }
    }
}
