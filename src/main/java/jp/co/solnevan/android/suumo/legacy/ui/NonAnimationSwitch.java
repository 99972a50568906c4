/*
 * A SwitchCompat whose horizontal padding comes from two dimension resources, with no background
 * and with a window token forced to null, which the existing comment ties to stopping the toggle
 * animation.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import jp.co.solnevan.android.suumo.R;

/**
 * {@link SwitchCompat}のアニメーションを無くすクラス.<br />
 */
public class NonAnimationSwitch extends SwitchCompat {
	/***************************************** コンストラクタ *********************************/
	public NonAnimationSwitch(final Context context) {
		// Passes null attributes so setup lives in the two-argument constructor.
		this(context, null);
	}

	public NonAnimationSwitch(final Context context, AttributeSet attrs) {
		// Runs after super, so the padding and null background here replace any set through XML
		// attributes; top and bottom padding become zero.
		super(context, attrs);
		
		// padding調整
		setPadding(context.getResources().getDimensionPixelSize(R.dimen.ui_nonanimationswitch_left_margin), 0, context.getResources().getDimensionPixelSize(R.dimen.ui_nonanimationswitch_right_margin), 0);
		
		// 背景削除
		setBackgroundDrawable(null);
	}

	/***************************************** パブリックメソッド *****************************/
	@Override
	public IBinder getWindowToken() {
		// WindowTokenを返さないことでトグルのアニメーションを抑止する
		return null;
	}
}
