/*
 * A vertical list row that inflates a layout holding a checkbox, a radio button, a label and a
 * note, and exposes one of the two buttons as the active check mark through checkMarkView. The
 * constructor picks the active button from the checkMark style attribute, and setCheckMark can
 * switch it later. setChecked and isChecked delegate to whichever button is active at the time, so
 * switching changes which button's state they report. While the view is disabled, isChecked
 * returns false and setChecked clears the mark.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;

public class CheckedItemView extends LinearLayout implements Checkable {
	
	/**
	 * Not final because setCheckMark reassigns it; every checked-state call goes to the button
	 * held here.
	 */
	public CompoundButton checkMarkView;
	
	public final TextView labelView;
	
	public final TextView noteView;

	public CheckedItemView(Context context) {
		this(context, null);
	}
	
	public CheckedItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedItemView);
		// The checkMark attribute defaults to 1; in this constructor 1 selects the checkbox, 2 the
		// radio button, and any other value a hidden, narrowed radio button.
		int checkMarkType = a.getInt(R.styleable.CheckedItemView_checkMark, 1);
		addView(View.inflate(getContext(), R.layout.ui_checkeditemview, null));
		setOrientation(LinearLayout.VERTICAL);
		
		// チェックマーク表示
		if (1 == checkMarkType) {
		// チェックボックス
			checkMarkView = (CompoundButton) findViewById(R.id.ui_checkeditemview_checkbox);
		} else if (2 == checkMarkType) {
		// ラジオボタン
			checkMarkView = (CompoundButton) findViewById(R.id.ui_checkeditemview_radiobutton);
		} else {
		// それ以外はラジオボタンの幅を詰める
			checkMarkView = (CompoundButton) findViewById(R.id.ui_checkeditemview_radiobutton);
			// INVISIBLE, unlike GONE, still takes layout space, so the width is cut to 10 px to
			// leave only a narrow gap instead of the full button width.
			checkMarkView.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams params = checkMarkView.getLayoutParams();
			params.width = 10;
			checkMarkView.setLayoutParams(params);
		}
		if (1 == checkMarkType || 2 == checkMarkType) {
			checkMarkView.setVisibility(View.VISIBLE);
		}
		
		labelView = (TextView) findViewById(R.id.ui_checkeditemview_label_textview);
		noteView = (TextView) findViewById(R.id.ui_checkeditemview_note_textview);
		// 背景
		setBackgroundResource(R.drawable.selector_common_list);
		
		a.recycle();
	}

	/**
	 * Toggling is a no-op, so the checked state changes only through setChecked.
	 */
	@Override
	public final void toggle() {
		// 何もしない
	}
	
	@Override
	public final boolean isChecked() {
		// 非活性時はfalseを返す
		if (isEnabled()) {
			return checkMarkView.isChecked();
		} else {
			return false;
		}
	}
	
	/**
	 * チェックマーク表示設定
	 * @param checkMarkType チェックマークの種別
	 */
	public void setCheckMark(int checkMarkType) {
		RadioButton radio = (RadioButton) findViewById(R.id.ui_checkeditemview_radiobutton);
		CheckBox check = (CheckBox) findViewById(R.id.ui_checkeditemview_checkbox);
		// In this method 1 selects the radio button and 2 the checkbox, unlike the constructor's
		// mapping; 0 hides the checkbox and narrows it to 10 px, and any other value leaves the
		// current mark and visibilities unchanged.
		if (1 == checkMarkType) {
		// ラジオボタン設定
			radio.setVisibility(View.VISIBLE);
			check.setVisibility(View.GONE);
			checkMarkView = radio;
		} else if (2 == checkMarkType) {
		// チェックボックス設定
			radio.setVisibility(View.GONE);
			check.setVisibility(View.VISIBLE);
			checkMarkView = check;
		} else if (0 == checkMarkType) {
		// 表示しない
			checkMarkView = check;
			checkMarkView.setVisibility(View.INVISIBLE);
			ViewGroup.LayoutParams params = checkMarkView.getLayoutParams();
			params.width = 10;
			checkMarkView.setLayoutParams(params);
		}
	}
	
	/**
	 * The result depends on isEnabled at call time: a disabled view stores false, so a check
	 * requested while disabled is lost rather than deferred.
	 */
	@Override
	public void setChecked(boolean checked) {
		if (isEnabled()) {
			checkMarkView.setChecked(checked);
		} else {
			// 非活性時はチェックを外す
			checkMarkView.setChecked(false);
		}
	}
	
	/**
	 * Enables the button, label and note without touching this view's own enabled flag, which is
	 * the flag isChecked and setChecked consult.
	 */
	public void setItemEnabled(boolean enabled) {
		checkMarkView.setEnabled(enabled);
		labelView.setEnabled(enabled);
        noteView.setEnabled(enabled);
	}
	
	public void setText(String text) {
		labelView.setText(text);
	}
	
	public void setNoteText(String text) {
		noteView.setText(text);
	}
	
	public void setNoteVisibility(int visibility) {
		noteView.setVisibility(visibility);
	}
}
