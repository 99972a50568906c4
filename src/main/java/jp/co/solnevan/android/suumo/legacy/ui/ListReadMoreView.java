/*
 * Footer view for lists that inflates a layout holding progress and retry areas and forwards taps
 * on the retry area to a listener. The retry area's click goes through onClick, which checks the
 * id and calls retryClickListener only if setOnRetryClickListener has set one, so earlier taps do
 * nothing. setBottomSpace replaces all four paddings with a bottom-only inset.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;

/**
 * リスト用Readmore.<br />
 * 進捗表示、エラー/リトライ時表示、余白表示を持つ.<br />
 */
public class ListReadMoreView extends FrameLayout implements View.OnClickListener{
	/***************************************** インタフェース *********************************/
	public interface OnRetryClickListener {
		public void onRetryClick();
	}

	/***************************************** フィールド *************************************/
	/** リトライ時イベント */
	public OnRetryClickListener retryClickListener;

	/***************************************** コンストラクタ *********************************/
	public ListReadMoreView(final Context context) {
		// Passes null attributes so setup happens only in the two-argument constructor.
		this(context, null);
	}

	public ListReadMoreView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root must precede the findViewById calls below.
		LayoutInflater.from(context).inflate(R.layout.ui_listreadmoreview, this);

		// 各View取得
		ViewGroup progressLayout = (ViewGroup) findViewById(R.id.ui_listreadmoreview_progress_layout);
		ViewGroup retryLayout = (ViewGroup) findViewById(R.id.ui_listreadmoreview_retry_layout);

		// タップ設定
		findViewById(R.id.ui_listreadmoreview_retry_layout).setOnClickListener(this);
	}

	/***************************************** イベントリスナ *********************************/
	@Override
	public final void onClick(View v) {
		// Matched by id because the retry layout is not kept in a field; with no listener set the
		// tap is ignored.
		if (v.getId() == R.id.ui_listreadmoreview_retry_layout && retryClickListener != null) {
			// リトライリスナ呼び出し
			retryClickListener.onRetryClick();
		}
	}

	/***************************************** パブリックメソッド *****************************/
	/** 下余白を設定する */
	public void setBottomSpace(int space) {
		// 余白をつける
		setPadding(0, 0, 0, space);
	}

	/** リスナ設定 */
	public void setOnRetryClickListener(OnRetryClickListener listener) {
		// Passing null turns retry taps back into no-ops.
		retryClickListener = listener;
	}
}
