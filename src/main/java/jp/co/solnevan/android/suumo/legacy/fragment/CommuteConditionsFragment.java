/*
 * Drives the commute-condition input screen, where the user builds up to three parts, each made of
 * a station field, a time picker and a transfer picker. setupPartLayout wires each part, and every
 * tap, Enter key or back press becomes a call on the host activity through
 * CommuteConditionsListener, with picker codes built as part number times ten plus kind.
 * updateButtonState recomputes the search and add-condition buttons from each station field's tag,
 * which is empty until a station is confirmed. setEditMode and the animation callbacks all swap
 * filterView's touch listener to block touches while a station is being typed or parts are
 * sliding. Deleting a part goes through a confirm dialog, shifts the activity's stored part data,
 * and removes the view only after an upward slide ends.
 */
package jp.co.solnevan.android.suumo.legacy.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.CommuteConditionsBaseActivity;
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants;
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;

/**
 * 通勤時間の検索条件入力画面フラグメント。
 * 入力値の保持はアクティビティ側で行う。
 */
public class CommuteConditionsFragment extends BaseFragment 
								       implements Animation.AnimationListener, View.OnClickListener, ConfirmDialogFragment.DialogListener, BackDetectableEditText.OnBackPressedListener {

	// 以下のメソッドがあるActivityは、CommuteConditionsFragmentを利用する。
	public interface CommuteConditionsListener {
		/**
		 * 時間帯・乗り換え回数の選択を開始する。
		 * @param codeValue パート番号（１〜３）＊１０＋種別（1:時間帯、2:乗り換え回数）
		 * @param parentLayout パートの親レイアウト
		 */
		public abstract void onTimeSelected(int codeValue, LinearLayout parentLayout);
		/**
		 * Uses the same code scheme as onTimeSelected with kind 2; for example, the third part's
		 * transfer picker sends 3 * 10 + 2 = 32.
		 */
		public abstract void onTransferSelected(int codeValue, LinearLayout parentLayout);
		/**
		 * 駅名の入力が完了したことを通知する。
		 * @param editText 入力完了した項目のEditText
		 * @param parentLayout パートの親レイアウト
		 */
		public abstract void onStationInputDone(EditText editText, LinearLayout parentLayout);
		/**
		 * 検索する。
		 * @param station 先頭パートの駅名
		 */
		public abstract void onSearchStation(String station);
		/**
		 * 条件を追加する。
		 * @param station 先頭パートの駅名
		 */
		public abstract void onAddCondition(String station);
		/**
		 * 検索操作の有効・無効を切り替える。
		 * @param bIsSearch 有効にする場合はtrue
		 */
		public abstract void setSearchEnabled(boolean bIsSearch);
	}
	
	/** リスナ */
	public CommuteConditionsListener listener;
	/**
	 * Number of parts on screen, from 1 to 3; onClick raises it before adding a part,
	 * onDialogPositive lowers it after a delete, and setupPartLayout reads it so that only the
	 * first part gets a hint.
	 */
	public int partCount = 1;
	
	/** 削除ダイアログ表示中の複数パートの View */
	public ViewGroup partToDelete;
	
	/**
	 * When true, the next text change keeps the station tag and skips updateButtonState;
	 * afterTextChanged clears the flag after every change, so one set covers exactly one change.
	 */
	public boolean suppressTextWatcher = false;

	/** ジェスチャ検出を有効にするフラグ */
	public boolean gestureEnabled = true;
	/**
	 * Every filterView touch listener feeds this while gestureEnabled is true; a confirmed single
	 * tap ends station input.
	 */
	public GestureDetector gestureDetector;
	/**
	 * A single tap outside the fields while editing ends input for whichever view inside
	 * addPartArea holds focus; findFocus gives null if none does.
	 */
	public class GestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			SuumoDisplayUtil.hideKeyboard(activity);
			listener.onStationInputDone((EditText)addPartArea.findFocus(), addPartArea);
			return true;
		}
	}

	/**
	 * Close-button handler for an added part; it remembers its own part so that the dialog's
	 * positive answer knows what to remove.
	 */
	public class CloseButtonListener implements View.OnClickListener {
		public final LinearLayout part;
		public CloseButtonListener(LinearLayout layout) {
			part = layout;
		}
		@Override
		public final void onClick(View view) {
			partToDelete = part;
			// newPartLayout is what onDialogPositive animates out and removes, so both fields must
			// point at the part being closed.
			newPartLayout = part;
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// The "confirm" tag is the one onDialogPositive checks; the cancel and negative
			// answers do nothing.
			DialogUtil.showConfirmDialog(
					getFragmentManager(),
					CommuteConditionsFragment.this,
					"confirm",
					"",
					getActivity().getString(R.string.msg_fragment_commuteconditions_confirm_delete_commuting_part),
					getActivity().getString(android.R.string.cancel),
					getActivity().getString(R.string.msg_fragment_commuteconditions_confirm_delete_commuting_part_button));
		}
	}

	/**
	 * 追加パートの閉じるボタンと、指定View以外の駅名入力欄の有効・無効を切り替える。
	 * @param view 切り替え対象外のView
	 * @param enabled 有効にする場合はtrue
	 */
	public final void setPartsEnabled(View view, boolean enabled) {
		// setEditMode passes getCurrentFocus(), which can be null. When locking in that case
		// nothing is toggled, not even addStationArea.
		if (view == null && !enabled) { return; }
		// Close buttons are toggled in every part, but the field passed in keeps its focusability,
		// so the user can keep typing in it while the others are locked.
		for (int i=0;i<addPartArea.getChildCount();i++) {
			EditText edittext = (EditText)addPartArea.getChildAt(i).findViewById(R.id.commuting_input_eki_text);
			ImageView closeImageView = (ImageView)addPartArea.getChildAt(i).findViewById(R.id.commuting_close_imageview);
			closeImageView.setEnabled(enabled);
			if (view == null || !view.equals(edittext)) {
				edittext.setFocusable(enabled);
				edittext.setFocusableInTouchMode(enabled);
			}
		}
		// The add area is locked together with the parts, so no part can be added while a station
		// is being typed.
		addStationArea.setEnabled(enabled);
	}
	
	/**
	 * Entering edit mode (true) locks the other parts, disables both footer buttons and the
	 * activity's search, hides the footer, and makes filterView swallow every touch while feeding
	 * it to the gesture detector. Leaving edit mode undoes each step, but it restores the buttons
	 * through updateButtonState rather than simply enabling them.
	 */
	public final void setEditMode(boolean edit) {
		if (edit) {
			setPartsEnabled(getActivity().getCurrentFocus(), false);
			footerButtons.setButtonEnabled(ButtonsView.Tag.searchTag, false);
			gestureEnabled = true;
			footerButtons.setButtonEnabled(ButtonsView.Tag.conditionTag, false);
			// ロックをかける
			listener.setSearchEnabled(false);
            footerLayout.setVisibility(View.GONE);
			filterView.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(gestureEnabled) gestureDetector.onTouchEvent(event);
					// Returning true consumes the touch, so views under the filter receive nothing
					// while editing.
					return true;
				}});
		}
		else {
			setPartsEnabled(getActivity().getCurrentFocus(), true);
			gestureEnabled = false;
			updateButtonState();
			// ロックを解除
			listener.setSearchEnabled(true);
            footerLayout.setVisibility(View.VISIBLE);
			filterView.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(gestureEnabled) gestureDetector.onTouchEvent(event);
					// Returning false passes touches through; gestureEnabled was just set to
					// false, so the detector is not fed.
					return false;
				}});
		}
	}

	/**
	 * Called for the default part in onCreateView and for each added part in onClick; it sets
	 * defaults and listeners on that part only.
	 */
	public final void setupPartLayout(LinearLayout newPartLayout2) {
		final BackDetectableEditText text = (BackDetectableEditText)
				newPartLayout2.findViewById(R.id.commuting_input_eki_text);
		text.setOnBackPressedListener(this);
		// An empty tag means no station is confirmed for this field; updateButtonState treats it
		// that way.
		text.setTag("");
		// Added parts are set up after onClick raises partCount to 2 or more, so only the part set
		// up in onCreateView gets the hint.
		if (partCount == 1) {
			text.setHint(getActivity().getString(R.string.msg_fragment_commuteconditions_hint_destination_station));
			text.setHintTextColor(getActivity().getResources().getColor(R.color.light_gray));
		}
		text.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter ends input on key release; returning false lets the key event continue on
				// to the field.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					SuumoDisplayUtil.hideKeyboard(activity);
	                listener.onStationInputDone((EditText)v, addPartArea);
	            }
                return false;
		    }
		});
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable s) {
                if (!suppressTextWatcher) {
                    // 手動入力の場合は、HITした駅のIDをクリアする
                    text.setTag("");
                    updateButtonState();
                }
                // The flag is reset on every change, suppressed or not, so one suppression lasts
                // for one change.
                suppressTextWatcher = false;
            }
        });
		LinearLayout partTimePickerLayout = (LinearLayout) newPartLayout2.findViewById(R.id.commuting_input_time_area);
		TextView timeText = (TextView)newPartLayout2.findViewById(R.id.commuting_input_time_text);
		// デフォルトの通勤時間設定
		final int defTimeIndex = 2;
		// The tag carries the key and the text the matching label, both taken from index 2 of the
		// constant lists.
		timeText.setTag((String)CommutingTimeConstants.minuteKeys.get(defTimeIndex));
		timeText.setText((String)CommutingTimeConstants.minuteLabels.get(defTimeIndex));
		partTimePickerLayout.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	TextView timeText = (TextView) v.findViewById(R.id.commuting_input_time_text);
	        	// partIndex is 1 to 3, or -1 when the view is not in the first three children of
	        	// addPartArea; the second part sends 2 * 10 + 1 = 21, and a miss sends -9.
	        	int partIndex = indexOfPartView(timeText, R.id.commuting_input_time_text);
	        	inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
	        			InputMethodManager.HIDE_NOT_ALWAYS);
	        	listener.onTimeSelected(partIndex * 10 + 1, addPartArea);
	        }
	    });
		LinearLayout partTransferPickerLayout = (LinearLayout) newPartLayout2.findViewById(R.id.commuting_input_norikae_area);
		TextView transferText = (TextView)newPartLayout2.findViewById(R.id.commuting_input_norikae_text);
		// デフォルト乗り換えタイプは0
		final int defTransferIndex = 0;
		transferText.setTag((String)CommutingTransferNumberConstants.transferKeys.get(defTransferIndex));
		transferText.setText((String)CommutingTransferNumberConstants.transferLabels.get(defTransferIndex));
		partTransferPickerLayout.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	TextView transferText = (TextView) v.findViewById(R.id.commuting_input_norikae_text);
	        	// Same scheme with kind 2; the first part sends 1 * 10 + 2 = 12.
	        	int partIndex = indexOfPartView(transferText, R.id.commuting_input_norikae_text);
	        	inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
	        			InputMethodManager.HIDE_NOT_ALWAYS);
	            listener.onTransferSelected(partIndex * 10 + 2, addPartArea);
	        }
	    });
	}

	/** 指定Viewが何番目（１〜３）のパートにあるかを返す。見つからなければ-1 */
	public final int indexOfPartView(TextView view, int viewId) {
		// Matches by view identity against the view with viewId in each of addPartArea's first
		// three children; a missing child counts as no match.
		int indexOfEditText = -1;
		View t1;
		View t2;
		View t3 = null;
		// Parts are looked up by position, so the number returned is the part's current position,
		// which shifts after a middle part is removed.
		View part0 = addPartArea.getChildAt(0);
		View part1 = addPartArea.getChildAt(1);
		View part2 = addPartArea.getChildAt(2);
		if (part0 != null) {
			t1 = part0.findViewById(viewId);
		}
		else {
			t1 = null;
		}
		if (part1 != null) {
			t2 = part1.findViewById(viewId);
		}
		else {
			t2 = null;
		}
		if (part2 != null) {
			t3 = part2.findViewById(viewId);
		}
		if (t1 != null && t1.equals(view)) {
			indexOfEditText = 1;
		}
		else if (t2 != null && t2.equals(view)) {
			indexOfEditText = 2;
		}
		else if (t3 != null && t3.equals(view)) {
			indexOfEditText = 3;
		}
		return indexOfEditText;
	}
	
	public CommuteConditionsFragment() {
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_commuteconditions, null);
		inputMethodManager =  (InputMethodManager)getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// filterView's touch listeners use this detector and the GestureDetectorListener built
		// here.
		gestureDetector = new GestureDetector(activity, new GestureDetectorListener());
		footerButtons = (ButtonsView)view.findViewById(R.id.fragment_commuteconditions_footer_buttonsview);
		footerButtons.addButtonFromResourceNoWeight(
				R.string.label_common_search_button, 2, ButtonsView.Tag.searchTag, this);
		footerButtons.addButtonFromResourceNoWeight(
				R.string.label_common_add_condition_button, 3, ButtonsView.Tag.conditionTag, this);
		addStationArea = (LinearLayout)view.findViewById(R.id.commuting_add_station_area);
		addStationArea.setOnClickListener(this);
		filterView = view.findViewById(R.id.commutig_filter_view);
		addPartArea = (LinearLayout)view.findViewById(R.id.commuting_add_part_area);
		// 定常パート
		defaultPartLayout = (LinearLayout)view.findViewById(R.id.commuting_def_include_part);
		setupPartLayout(defaultPartLayout);
        // updateButtonState reads footerButtons and addPartArea, so both must be assigned above;
        // the buttons stay disabled until the first part's field has a non-empty tag.
        updateButtonState();
        footerLayout = (ViewGroup)view.findViewById(R.id.fragment_commuteconditions_footer_layout);
		return view;
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement CommuteConditionsListener; any other activity fails here with a
		// ClassCastException that carries its name.
		try {
			listener = (CommuteConditionsListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement CommuteConditionsCallback");
		}
	}

	/**
	 * Registered on the slide-in animation in onClick; once the slide ends, touches pass through
	 * the filter again.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		// アニメーション終了後はタッチを通す。(false)
		filterView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(gestureEnabled) gestureDetector.onTouchEvent(event);
				return false;
			}});
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Blocks touches for the whole slide, so parts cannot be added or closed mid-animation.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		// 追加・削除アニメーション中は押せないようにする。(true)
		filterView.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(gestureEnabled) gestureDetector.onTouchEvent(event);
				return true;
			}});
	}

	/**
	 * 1番目のパートの駅が確定していて、2・3番目のパートに未確定の入力がないときのみ
	 * 検索ボタンと条件追加ボタンを有効にする
	 */
	public final void updateButtonState() {
        EditText edit0 = null;
        EditText edit1 = null;
        EditText edit2 = null;
        View v0 = addPartArea.getChildAt(0);
        View v1 = addPartArea.getChildAt(1);
        View v2 = addPartArea.getChildAt(2);
        if (v0 != null) {
            edit0 = (EditText)v0.findViewById(R.id.commuting_input_eki_text);
        }
        if (v1 != null) {
            edit1 = (EditText)v1.findViewById(R.id.commuting_input_eki_text);
        }
        if (v2 != null) {
            edit2 = (EditText)v2.findViewById(R.id.commuting_input_eki_text);
        }
		// err0 is true when the first part holds a confirmed station, meaning its tag is not
		// empty.
		boolean err0 = edit0 != null && edit0.getTag() != null && !"".equals(edit0.getTag());
        // err1 and err2 flag a second or third field that has typed text but no confirmed station;
        // an empty field does not count.
        boolean err1 = edit1 != null &&
        (edit1.getTag() == null || "".equals(edit1.getTag())) &&
        !"".equals(edit1.getText().toString());
        boolean err2 = edit2 != null &&
        (edit2.getTag() == null || "".equals(edit2.getTag())) &&
        !"".equals(edit2.getText().toString());
		// Example: the first tag is set, the second field is typed but untagged, and there is no
		// third part, so true && !true && !false = false and both buttons go off.
		footerButtons.setButtonEnabled(ButtonsView.Tag.searchTag, err0 && !err1 && !err2);
		footerButtons.setButtonEnabled(ButtonsView.Tag.conditionTag, err0 && !err1 && !err2);
	}

	/**
	 * Set in onCreateView and used to hide the keyboard before pickers, dialogs and footer
	 * actions.
	 */
	public InputMethodManager inputMethodManager;
	public ButtonsView footerButtons;
	public LinearLayout defaultPartLayout;
	public LinearLayout addPartArea;
    public LinearLayout addStationArea;
	/**
	 * Holds the part most recently added, then the part picked by CloseButtonListener;
	 * onDialogPositive animates and removes whatever it holds.
	 */
	public LinearLayout newPartLayout;
	/**
	 * Its touch listener is swapped between returning true (block) and false (pass through) as the
	 * screen locks and unlocks.
	 */
	public View filterView;
    public ViewGroup footerLayout;

	@Override
	/** フッターボタンと駅名の項目追加のクリック処理 */
	public final void onClick(View view) {
		// Footer buttons are told apart by their tag; addStationArea is matched by identity in the
		// last branch.
		String tag = (String)view.getTag();
		if (ButtonsView.Tag.searchTag.equals(tag)) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            View vg = addPartArea.getChildAt(0);
            if (vg != null) {
                EditText edit = (EditText)vg.findViewById(R.id.commuting_input_eki_text);
                // Both search and add-condition pass only the first part's station text to the
                // listener.
                listener.onSearchStation(edit.getText().toString());
            }
		}
		else if (ButtonsView.Tag.conditionTag.equals(tag)) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            View vg = addPartArea.getChildAt(0);
            if (vg != null) {
            	EditText edit = (EditText)vg.findViewById(R.id.commuting_input_eki_text);
            	listener.onAddCondition(edit.getText().toString());
            }
		}
		else if (view.equals(this.addStationArea)) {
			// 経由駅をタップしたらキーボードをhide
	        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        // 移動アニメーション中の操作無効化。
			filterView.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(gestureEnabled) gestureDetector.onTouchEvent(event);
					return true;
				}});
			// partCount rises before the check, so the second add makes it 3 and still passes; the
			// add area is hidden once it reaches 3.
			if (++partCount <= 3) {
		        // 項目を追加
				newPartLayout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.commuting_input_add_part, null);
				setupPartLayout(newPartLayout);
				// Only added parts show a close button; the default part never gets a
				// CloseButtonListener.
				newPartLayout.findViewById(R.id.commuting_close_button_area).setVisibility(View.VISIBLE);
				ImageView closeImageView = (ImageView)newPartLayout.findViewById(R.id.commuting_close_imageview);
				closeImageView.setOnClickListener(new CloseButtonListener(newPartLayout));
				
		        Animation animationLine = AnimationUtils.loadAnimation(getActivity(), R.anim.commuting_input_line_appear);
				View line = newPartLayout.findViewById(R.id.commuting_line);
				line.setAnimation(animationLine);
				Animation animationAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.commuting_input_area_appear);
				View area = newPartLayout.findViewById(R.id.commuting_input_alpha_animation_area);
				area.setAnimation(animationAlpha);
				addPartArea.addView(newPartLayout);
				
				// 上の位置から元の位置へ戻すアニメーション
				TranslateAnimation animation = new TranslateAnimation(0, 0, ((defaultPartLayout.getHeight() + 46) * -1), 0);
				animation.setDuration(500);	// [ms]
				getActivity().findViewById(R.id.commuting_fixed_part_area).startAnimation(animation);
				// This fragment receives start and end, which block touches during the slide and
				// restore them afterwards.
				animation.setAnimationListener(this);
				// 3件に達したら追加ボタンを隠す。
                if (partCount >= 3) {
                    addStationArea.setVisibility(View.GONE);
                }
			}
		}
	}

	@Override
	public final void onDialogPositive(String tag) {
		if ("confirm".equals(tag)) {
			filterView.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(gestureEnabled) gestureDetector.onTouchEvent(event);
					return false;
				}});
			// partIndex is the 0-based child position of partToDelete; it stays 0 when nothing
			// matches, and 0 changes no activity data.
			int partIndex = 0;
			for (int i=0;i<addPartArea.getChildCount();i++) {
				if (partToDelete != null && partToDelete.equals(addPartArea.getChildAt(i))) {
					partIndex = i;
					break;
				}
			}
			// アクティビティで、部分的なデータ移動を行い、個数を整えておく。
			BaseActivity activity2 = activity;
			if (activity2 instanceof CommuteConditionsBaseActivity) {
				// Deleting the second part clears its data, then moves the third part's data into
				// the second slot if any of it is set, so the activity keeps no gap.
				if (partIndex == 1) {
					((CommuteConditionsBaseActivity)activity2).stationTwo = null;
					((CommuteConditionsBaseActivity)activity2).timeConditionTwo = null;
					((CommuteConditionsBaseActivity)activity2).transferConditionTwo = null;
					if (((CommuteConditionsBaseActivity)activity2).stationThree != null || 
							((CommuteConditionsBaseActivity)activity2).timeConditionThree != null || 
							((CommuteConditionsBaseActivity)activity2).transferConditionThree != null) {
						((CommuteConditionsBaseActivity)activity2).stationTwo = ((CommuteConditionsBaseActivity)activity2).stationThree;
						((CommuteConditionsBaseActivity)activity2).timeConditionTwo = ((CommuteConditionsBaseActivity)activity2).timeConditionThree;
						((CommuteConditionsBaseActivity)activity2).transferConditionTwo = ((CommuteConditionsBaseActivity)activity2).transferConditionThree;
						((CommuteConditionsBaseActivity)activity2).stationThree = null;
						((CommuteConditionsBaseActivity)activity2).timeConditionThree = null;
						((CommuteConditionsBaseActivity)activity2).transferConditionThree = null;
					}
				}
				else if (partIndex == 2) {
					((CommuteConditionsBaseActivity)activity2).stationThree = null;
					((CommuteConditionsBaseActivity)activity2).timeConditionThree = null;
					((CommuteConditionsBaseActivity)activity2).transferConditionThree = null;
				}
			}
			// 削除するパートの線と入力エリアを消すアニメーション
			View threeChild = addPartArea.getChildAt(2);
			Animation animationLine = AnimationUtils.loadAnimation(getActivity(), R.anim.commuting_input_line_disappear);
			newPartLayout.findViewById(R.id.commuting_line).setAnimation(animationLine);
			Animation animationAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.commuting_input_area_disappear);
			newPartLayout.findViewById(R.id.commuting_input_alpha_animation_area).setAnimation(animationAlpha);
			// 3番目のパートが削除対象でなければ、そのパートにもアニメーションを設定する。
			if (threeChild != null && !newPartLayout.equals(threeChild)) {
				threeChild.findViewById(R.id.commuting_line).setAnimation(animationLine);
				threeChild.findViewById(R.id.commuting_input_alpha_animation_area).setAnimation(animationAlpha);
			}
			
			// 上方向へアニメーション
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0, ((defaultPartLayout.getHeight() + 46) * -1));
			animation.setDuration(500);	// [ms]
			animation.setFillAfter(false);
			animation.setFillBefore(false);
			animation.setRepeatMode(Animation.INFINITE);
			getActivity().findViewById(R.id.commuting_fixed_part_area).startAnimation(animation);
			
	        // partCount drops now, before the view is removed, so the add area reappears at once.
	        partCount--;
	        if (partCount <= 3) {
	        	// 項目を追加できるようにする
		        addStationArea.setVisibility(View.VISIBLE);
	        }

			// The view is removed only when the slide ends, and the button state is rechecked then
			// because the deleted field may have held the unconfirmed text that kept the buttons
			// off.
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// 駅名要素の移動＆削除アニメーション中
					filterView.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View view, MotionEvent event) {
							if(gestureEnabled) gestureDetector.onTouchEvent(event);
							return true;
						}});
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					getActivity().findViewById(R.id.commuting_fixed_part_area).setAnimation(null);
					// アニメーションが終わったら完全削除。
					addPartArea.removeView(newPartLayout);
					// 検索ボタン有効・無効の更新。
					updateButtonState();
					// タッチを再び通す。
					filterView.setOnTouchListener(new View.OnTouchListener(){
						@Override
						public boolean onTouch(View view, MotionEvent event) {
							if(gestureEnabled) gestureDetector.onTouchEvent(event);
							return false;
						}});
				}
			});
		}
	}

	@Override
	public final void onDialogCancel(String tag) {
	}

	@Override
	public final void onDialogNegative(String tag) {
	}

	@Override
	public final void onBackPressed(BackDetectableEditText edit) {
		// gestureEnabled starts true and is cleared by setEditMode(false); while it is false, back
		// in a station field does nothing here.
		if(gestureEnabled) {
			SuumoDisplayUtil.hideKeyboard(activity);
			listener.onStationInputDone((EditText)edit, addPartArea);
		}
	}

}
