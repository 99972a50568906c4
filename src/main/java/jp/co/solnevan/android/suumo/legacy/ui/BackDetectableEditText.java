/*
 * An EditText that tells one listener when the back key is released. It catches the key in
 * onKeyPreIme, so it sees the key before an input method acts on it, for example by closing the
 * soft keyboard.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * BackButtonを監視可能なEditText
 */
public class BackDetectableEditText extends EditText {

	/** OnBackPressedListener */
	public interface OnBackPressedListener {
		/**
		 * @param editText
		 */
		void onBackPressed(BackDetectableEditText editText);
	}

	/**
	 * コンストラクタ
	 * @param context
	 */
	public BackDetectableEditText(Context context) {
		super(context);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public BackDetectableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** OnBackPressedListener */
	public OnBackPressedListener onBackPressedListener;

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Checking ACTION_UP gives one call per press rather than one for down and one for up; the
		// event still goes on to super, so default back handling goes ahead.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (onBackPressedListener != null) {
				onBackPressedListener.onBackPressed(this);
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * OnBackPressedListenerを追加する
	 * @param l
	 */
	public void setOnBackPressedListener(OnBackPressedListener l) {
		onBackPressedListener = l;
	}
}
