/*
 * Switch that changes state without the thumb animation, with padding from dimension resources and
 * no background.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import jp.co.solnevan.android.suumo.R;

/**
 * 値の設定時にアニメーションしないスイッチ。
 */
public class NonAnimationSwitch extends SwitchCompat {

    public NonAnimationSwitch(Context context) {
        this(context, null);
    }

    public NonAnimationSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        int left = context.getResources().getDimensionPixelSize(R.dimen.ui_nonanimationswitch_left_margin);
        int right = context.getResources().getDimensionPixelSize(R.dimen.ui_nonanimationswitch_right_margin);

        this.setPadding(left, 0, right, 0);
        this.setBackgroundDrawable(null);
    }

    /**
     * Reporting no window token makes the switch appear detached. SwitchCompat animates the thumb
     * only for an attached view, so a setChecked call jumps straight to the new state.
     */
    @Override
    public IBinder getWindowToken() {
        // 値設定時のアニメーションなくす
        return null;
    }
}
