/*
 * Reports on every measure pass whether the soft keyboard appears to be shown. It compares the
 * height offered by the parent with the screen height stored at construction, and a gap above 200
 * dp counts as shown. The listener is called on every onMeasure, not only when the state changes,
 * and before the LinearLayout measures its children.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import util.DimensionUtil;

/**
 * ソフトウェアキーボードの表示状態の変化を通知するレイアウト。
 * onMeasureのたびに画面高さと比較して判定する。
 */
public class SoftInputDetectableLinearLayout extends LinearLayout {

	/**
	 * ソフトウェアキーボードの表示状態の変化を通知する。
	 *
	 */
	public interface SoftInputListener {

		/**
		 * ソフトウェアキーボードの表示状態の変化を通知する。
		 * 
		 * @param isVisible 表示状態(true:表示、false:非表示)
		 */
		void onSoftInputVisibilityChanged(boolean isVisible);
	}

	// キーボードとして検知する最小の高さ(これ以下のサイズ変化は無視する)
	public int minKeyboardHeight;
	// デバイスとしての画面高さ
	public int screenHeight;

	public SoftInputListener softInputListener;

	/**
	 * Creates a SoftInputDetectableLinearLayout
	 *
	 * @param context
	 * @param attr
	 */
	public SoftInputDetectableLinearLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.minKeyboardHeight = DimensionUtil.dpToPx(context, 200);
		// The screen height is read once here, and onMeasure compares against this stored value.
		this.screenHeight = DimensionUtil.getScreenHeight(context);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		if (softInputListener != null) {
			// Example: a screen of 1920, an offered height of 1100 and a minimum of 600 px give a
			// gap of 820, which is above 600, so true.
			softInputListener.onSoftInputVisibilityChanged((screenHeight - height) > minKeyboardHeight);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * ソフトウェアキーボードの表示状態の変化を受け取るリスナを設定する。
	 *
	 * @param softInputListener 通知先のListener
	 */
	public void setOnSoftInputVisible(SoftInputListener softInputListener) {
		this.softInputListener = softInputListener;
	}
}
