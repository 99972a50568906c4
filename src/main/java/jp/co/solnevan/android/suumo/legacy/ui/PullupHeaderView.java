/*
 * A header bar that inflates its layout into itself and forwards clicks on its close button to a
 * listener set by the caller. It also offers title setters that take either a string or a string
 * resource.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

@Deprecated
public class PullupHeaderView extends LinearLayout implements View.OnClickListener {

	public final Button closeButton;
	public OnCloseButtonClickListener closeButtonClickListener;

	public PullupHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Inflates with this view as the root, so the layout's children are added directly to this
		// view.
		LayoutInflater.from(context).inflate(R.layout.ui_pullupheaderview, this);
		closeButton = (Button)findViewById(R.id.ui_pullupheaderview_close_button);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public final void onClick(View v) {
		if(v.equals(closeButton)){
			// Calls whatever listener was last set with setOnCloseButtonListener.
			closeButtonClickListener.onClose();
		}
	}

	/**
	 * タイトルを設定する
	 */
	public void setTitle(String title){
		// Looks up the title view on each call rather than keeping a field for it.
		TextView titleTextView = (TextView)findViewById(R.id.ui_pullupheaderview_title_textview);
		titleTextView.setText(title);
	}
	
	/**
	 * タイトルを設定する
	 */
	public void setTitle(int resId){
		setTitle(getContext().getString(resId));
	}
	
	/**
	 * 「閉じる」ボタンの背景画像を設定する
	 */
	public void setCloseButtonBackground(int resId){
		closeButton.setBackgroundResource(resId);
	}
	
	/**
	 * 「閉じる」ボタン押下のリスナを設定する
	 */
	public void setOnCloseButtonListener(OnCloseButtonClickListener listener){
		// Setting a listener also makes the close button visible.
		closeButton.setVisibility(View.VISIBLE);
		closeButtonClickListener = listener;
	}

	/**
	 * 「閉じる」ボタン押下のリスナ
	 */
	public interface OnCloseButtonClickListener {
		
		void onClose();
		
	}
	
}
