/*
 * Drives a commute/school destination form with up to three input parts stacked in partsArea, each
 * holding a station field plus time and transfer selectors. A station field counts as confirmed
 * only while its tag is non-empty. Any text edit clears the tag and re-runs updateButtonState,
 * which enables the search and condition buttons only when part 1 is confirmed and no added part
 * holds unconfirmed text. Adding a part inflates and animates it in. Deleting goes through a
 * confirm dialog whose positive answer shifts the activity's stored values, animates the part out
 * and removes it when the animation ends. While an animation or a selector runs, filterView is
 * given a ConditionsTouchListener built with true; at the end of an animation it gets one built
 * with false.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.annotation.SuppressLint;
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

import f7.BaseFragment;
import f7.ConditionsTouchListener;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.CommuteConditionsBaseActivity;
import jp.co.solnevan.android.suumo.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import k7.AlertCallback;

import m6.DisplayNameMaps;
import m6.TransferNameMaps;

import n9.DeviceUtil;
import n9.DialogHelper;

/**
 * 通勤通学画面Fragment
 *
 */
public class CommuteConditionsFragment extends BaseFragment implements
        Animation.AnimationListener, View.OnClickListener, AlertCallback.ListSuggestListener,
        BackDetectableEditText.OnBackPressedListener {

    // 親Activityへのコールバック
    public CommuteConditionsCallback callback;

    //通勤通学区画
    public LinearLayout partsArea;
    //通勤通学区画追加エリア
    public LinearLayout addStationArea;
    //処理実行待機中表示View
    public View filterView;
    //ボタンView
    public ButtonsView buttonsView;
    //既定の通勤通学区画
    public LinearLayout defaultPartLayout;
    //追加された通勤通学区画
    public LinearLayout currentPartLayout;
    //フッター領域
    public ViewGroup footerLayout;

    //入力区画削除時に処理待ちとされたLayout
    public ViewGroup pendingDeleteLayout;
    //表示されている入力区画個数
    public int partCount = 1;

    /**
     * Created in onCreateView with a GestureListener, whose single-tap handler opens the candidate
     * list for the focused field.
     */
    public GestureDetector gestureDetector;

    /**
     * Obtained in onCreateView; the click handlers use it to hide the soft keyboard before they
     * act.
     */
    public InputMethodManager inputMethodManager;
    /*
     * trueの場合、入力変更時のタグのクリアとボタン状態の更新を1回だけ抑止するフラグ。
     * */
    public boolean suppressTextChange = false;

    /**
     * When false, onBackPressed ignores a back press coming from a station field.
     */
    public boolean backDetectEnabled = true;


    /**
     * 画面部品が編集された後ボタンの有効状態を切り替える。
     */
    public void updateButtonState() {

        // 各入力部品のViewを取得
        View input1PartsLayout = partsArea.getChildAt(0);
        View input2PartsLayout = partsArea.getChildAt(1);
        View input3PartsLayout = partsArea.getChildAt(2);

        EditText input1Eki = null;
        EditText input2Eki = null;
        EditText input3Eki = null;

        if (input1PartsLayout != null) {
            //1-1つ目の駅に入力されたタグを取得
            input1Eki = (EditText)
                    input1PartsLayout.findViewById(R.id.commuting_input_eki_text);
        }
        if (input2PartsLayout != null) {
            input2Eki = (EditText)
                    input2PartsLayout.findViewById(R.id.commuting_input_eki_text);
        }
        if (input3PartsLayout != null) {
            input3Eki = (EditText)
                    input3PartsLayout.findViewById(R.id.commuting_input_eki_text);
        }


        //検索・条件ボタンの有効状態に設定する値
        boolean enableStatus = false;

        //入力チェック。各区画の駅が確定しているか判定する。
        boolean isInput1TagValid = false;
        // Added parts start out valid, so a part that does not exist never disables the buttons;
        // only part 1 starts invalid and must be proven confirmed.
        boolean isInput2TagValid = true;
        boolean isInput3TagValid = true;

        // A confirmed station is a non-null, non-empty tag. Because the text watcher clears the
        // tag on each edit, typing after a confirmation makes part 1 unconfirmed again.
        if (input1Eki != null
                && input1Eki.getTag() != null && !"".equals(input1Eki.getTag())) {
            isInput1TagValid = true;
        }
        // 追加区画は未確定のテキスト入力がある場合のみ無効とする
        if (input2Eki != null) {
            // An added part blocks the buttons only when it has text but no tag: empty text with
            // an empty tag passes, while typed text with an empty tag fails.
            if (((input2Eki.getTag() == null || "".equals(input2Eki.getTag()))
                    && !"".equals(input2Eki.getText().toString()))) {
                isInput2TagValid = false;
            } else {
                isInput2TagValid = true;
            }
        }
        if (input3Eki != null) {
            if (((input3Eki.getTag() == null || "".equals(input3Eki.getTag()))
                    && !"".equals(input3Eki.getText().toString()))) {
                isInput3TagValid = false;
            } else {
                isInput3TagValid = true;
            }
        }

        // 1つ目の駅が確定し、追加区画に未確定の入力がない場合にボタンを有効にする。
        if (isInput1TagValid && isInput2TagValid && isInput3TagValid) {
            enableStatus = true;
        }

        // 入力状態に応じて検索ボタンの状態を設定する
        buttonsView.setButtonEnabled(ButtonsView.ButtonTags.searchTag, enableStatus);
        // 条件ボタンの有効・無効状況を切り替える
        buttonsView.setButtonEnabled(ButtonsView.ButtonTags.conditionTag, enableStatus);

    }

    /**
     * 指定IDのViewを比較して入力区画の位置を調べる。
     *
     * @param src 比較するView
     * @param tag 各区画から取得するViewのID
     * @return 区画の位置(1～3)、見つからない場合は-1
     */
    public int findPartIndex(View src, int tag) {
        // Stays -1 when src matches none of the first three children of partsArea.
        int result = -1;

        // 1-1つ目の駅領域のチェック
        View input1PartsLayout = partsArea.getChildAt(0);
        // 1-2追加された駅領域のチェック
        View input2PartsLayout = partsArea.getChildAt(1);
        // 1-3追加された駅領域のチェック
        View input3PartsLayout = partsArea.getChildAt(2);

        View input1Eki = null;
        View input2Eki = null;
        View input3Eki = null;

        if (input1PartsLayout != null) {
            input1Eki = input1PartsLayout.findViewById(tag);
        }
        if (input2PartsLayout != null) {
            input2Eki = input2PartsLayout.findViewById(tag);
        }
        if (input3PartsLayout != null) {
            input3Eki = input3PartsLayout.findViewById(tag);
        }

        // 1つ目の区画のViewと一致したら1を返す
        if (input1Eki != null && input1Eki.equals(src)) {
            result = 1;
        } else if (input2Eki != null && input2Eki.equals(src)) {
            // 2つ目の区画のViewと一致したら2を返す
            result = 2;
        } else if (input3Eki != null && input3Eki.equals(src)) {
            // 3つ目の区画のViewと一致したら3を返す
            result = 3;
        }

        // Parts are compared in order 1, 2, 3 with equals, so the first match decides the result.
        return result;
    }

    /**
     * 通勤領域編集可否切り替え
     *
     * @param isEnable
     *            編集可否
     */
    public void setPartsEnabled(View focusInputView, boolean isEnable) {
        // With no focus view nothing changes, not even the add area.
        if (focusInputView == null) {
            return;
        }


        // 選択状態にした区画以外の編集可否状態を設定している
        for (int i = 0; i < partsArea.getChildCount(); i++) {
            // The casts assume every child of partsArea contains both the station field and the
            // close image.
            EditText input = (EditText) partsArea.getChildAt(i).findViewById(
                    R.id.commuting_input_eki_text);
            ImageView close = (ImageView) partsArea.getChildAt(i).findViewById(
                    R.id.commuting_close_imageview);
            // Close buttons are switched on every part, including the focused one; only
            // focusability skips the focused field.
            close.setEnabled(isEnable);
            // フォーカスとして選択された区画以外を
            // フォーカスさせないようにしている
            if (!focusInputView.equals(input)) {
                // 区画の編集可否を設定する
                input.setFocusable(isEnable);
                input.setFocusableInTouchMode(isEnable);
            }
        }

        // 区画追加ボタンの編集可否設定
        addStationArea.setEnabled(isEnable);

    }
    /**
     * 入力領域の初期化
     *
     * @param newPartLayout 初期化処理を行う領域
     */
    public void setupPartLayout(LinearLayout newPartLayout) {
        // 駅入力フィールドの設定
        EditText editText = (BackDetectableEditText) newPartLayout.findViewById(R.id.commuting_input_eki_text);
        ((BackDetectableEditText)editText).setOnBackPressedListener(this);

        // Each new part starts unconfirmed, with an empty tag.
        editText.setTag("");
        // The onClick add path increments partCount before calling this method, so the hint is set
        // only for the default part (partCount 1) and never for added parts (2 or 3).
        if (partCount == 1) {
            editText.setHint(getActivity().getString(R.string.msg_fragment_commuteconditions_hint_destination_station));
            editText.setHintTextColor(getActivity().getResources().getColor(R.color.light_gray));
        }
        //入力を監視する
        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; key-up always falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                    // The delete key breaks to return false, so the EditText still performs the
                    // deletion itself.
                    case KeyEvent.KEYCODE_DEL:
                        break;
                    // Back on key-down hides the keyboard and consumes the event, so the key is
                    // not passed on.
                    case KeyEvent.KEYCODE_BACK:
                        DeviceUtil.hideKeyboard(activity);
                        return true;
                    default:
                        // 何もしない
                    }
                }
                return false;
            }

        });

        // 入力変更時にタグをクリアしボタン状態を更新する
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A true suppressTextChange keeps the tag and skips the button update for exactly
                // this one change; otherwise any edit marks the station unconfirmed.
                if (!suppressTextChange) {
                    editText.setTag("");
                    updateButtonState();
                }
                // The flag is reset after every change, set or not, so it never suppresses more
                // than one edit.
                suppressTextChange = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing!
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing!
            }
        });
        // 時間の設定
        LinearLayout timeArea = (LinearLayout) newPartLayout.findViewById(R.id.commuting_input_time_area);
        TextView timeText = (TextView) newPartLayout.findViewById(R.id.commuting_input_time_text);
        // Each selector starts at a fixed entry (index 2 of DisplayNameMaps, index 0 of
        // TransferNameMaps); the tag holds the code and the text holds the matching name.
        String timeListCode = (String) DisplayNameMaps.codes.get(2);
        timeText.setTag(timeListCode);
        timeText.setText((String) DisplayNameMaps.names.get(2));
        // 時間表示変更時の処理
        timeArea.setOnClickListener(new View.OnClickListener() {
            // Hides the keyboard and blocks filterView touches before asking the activity to show
            // candidates; findFocus returns null when no view in partsArea has focus, so the
            // callback can receive null.
            @Override
            public void onClick(View v) {
                // キーボード表示時に発生する問題へ対応
                tempListener();

                // 候補一覧表示をする
                callback.onSearchFieldFocused((EditText) partsArea.findFocus(), partsArea);
            }
        });

        // 乗換の設定
        LinearLayout norikaeArea = (LinearLayout) newPartLayout.findViewById(R.id.commuting_input_norikae_area);
        TextView norikaeText = (TextView) newPartLayout.findViewById(R.id.commuting_input_norikae_text);
        String norikaeListCode = (String) TransferNameMaps.codes.get(0);
        norikaeText.setTag(norikaeListCode);
        norikaeText.setText((String) TransferNameMaps.names.get(0));
        // 乗換表示変更時の処理
        norikaeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キーボード表示時に発生する問題へ対応
                tempListener();

                // 候補一覧表示をする
                callback.onSearchFieldFocused((EditText) partsArea.findFocus(), partsArea);
            }
        });
    }

    /**
     * キーボードを非表示にし、タッチイベントを拒否する
     */
    @SuppressLint("ClickableViewAccessibility")
    private void tempListener() {
        // Runs before the candidate list opens when a time or transfer selector is tapped.
        DeviceUtil.hideKeyboard(activity);
        // Replaces any touch listener already on filterView; the animation-end handlers later
        // install one built with false.
        filterView.setOnTouchListener(new ConditionsTouchListener(this, true));

    }

    /**
     * 単一タップ用
     *
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Hides the keyboard, then opens the candidate list for whatever field in partsArea has
         * focus, which may be null.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // キーボードを非表示にする
            DeviceUtil.hideKeyboard(activity);

            // 候補一覧表示をする
            callback.onSearchFieldFocused((EditText) partsArea.findFocus(), partsArea);
            return true;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        View view = inflater.inflate(R.layout.fragment_commuteconditions,
                null);
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        gestureDetector = new GestureDetector(
                activity, new GestureListener());


        // ボタン表示の設定
        buttonsView = (ButtonsView) view.findViewById(R.id.fragment_commuteconditions_footer_buttonsview);
        // 検索ボタン
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_common_search_button, 2, ButtonsView.ButtonTags.searchTag, this);
        // 条件ボタン
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_common_add_condition_button, 3, ButtonsView.ButtonTags.conditionTag, this);


        // 通勤・通学先追加エリアの設定
        addStationArea = (LinearLayout) view.findViewById(R.id.commuting_add_station_area);
        addStationArea.setOnClickListener(this);
        // 入力を受け付けない場合の画面をタッチ時のイベント設定
        filterView = view.findViewById(R.id.commutig_filter_view);
        // 通勤通学区画を格納する領域
        partsArea = (LinearLayout) view.findViewById(R.id.commuting_add_part_area);
        // 初めにある駅や通勤先入力領域の設定
        defaultPartLayout = (LinearLayout) view.findViewById(R.id.commuting_def_include_part);
        // The default part is set up before updateButtonState reads its field; because its tag
        // starts empty, both buttons start disabled.
        setupPartLayout(defaultPartLayout);


        // ボタンの状態設定
        updateButtonState();

        // フッター領域の設定
        footerLayout = (ViewGroup) view.findViewById(R.id.fragment_commuteconditions_footer_layout);

        return view;
    }

    /**
     * 親Activityのコールバックを設定する
     *
     * @param activity 親Activity
     */
    @Override
    public void onAttach(final Activity activity) {
        // The host activity must implement CommuteConditionsCallback, since every button and
        // selector reports through callback.
        super.onAttach(activity);
        // 通勤通学Callback設定
        if (activity instanceof CommuteConditionsCallback) {
            callback = (CommuteConditionsCallback) activity;
        } else {
            // Fails attachment immediately instead of failing later on the first callback.
            throw new ClassCastException(activity.toString()
                    + " must implement CommuteConditionsCallback");
        }
    }

    /**
     * 検索・条件ボタン、区画追加エリア押下処理実行
     */
    @Override
    public void onClick(final View view) {

        // A view without a string tag, such as addStationArea, yields null here; neither tag
        // comparison matches, so control reaches the view check.
        String tag = (String) view.getTag();

        if (ButtonsView.ButtonTags.searchTag.equals(tag)) {
            // 検索ボタン押下
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Search and condition pass on only the text of part 1, not the text of the added
            // parts.
            View input1PartLayout = partsArea.getChildAt(0);
            if (input1PartLayout != null) {
                EditText edit = (EditText) input1PartLayout
                        .findViewById(R.id.commuting_input_eki_text);
                callback.onSearch(edit.getText().toString());
            }
        } else if (ButtonsView.ButtonTags.conditionTag.equals(tag)) {
            // 条件ボタン押下
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            View input1PartLayout = partsArea.getChildAt(0);
            if (input1PartLayout != null) {
                EditText edit = (EditText) input1PartLayout
                        .findViewById(R.id.commuting_input_eki_text);
                callback.onAddCondition(edit.getText().toString());
            }
        } else if (view.equals(addStationArea)) {
            // キーボードを非表示にする
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 通勤通学先追加枠押下
            filterView.setOnTouchListener(new ConditionsTouchListener(this, true));
            // The increment happens before the limit check, so the check and setupPartLayout
            // already see the count including the new part.
            partCount++;
            if (partCount <= 3) {
                // 通勤通学設定数が3以内の場合に追加処理を行う
                LinearLayout addInputPartsLayout = (LinearLayout) getActivity()
                        .getLayoutInflater().inflate(R.layout.commuting_input_add_part, null);
                setupPartLayout(addInputPartsLayout);
                // 追加した区画を保持する
                currentPartLayout = addInputPartsLayout;
                // Only added parts show a close area; the default part has no delete path here.
                currentPartLayout.findViewById(
                        R.id.commuting_close_button_area).setVisibility(View.VISIBLE);
                // XボタンのOnClickListener設定
                ImageView cBtn = (ImageView) addInputPartsLayout
                        .findViewById(R.id.commuting_close_imageview);
                // The listener is bound to this particular layout, so each close button deletes
                // its own part.
                DeleteClickListener deleteClickListener = new DeleteClickListener(addInputPartsLayout);
                cBtn.setOnClickListener(deleteClickListener);

                // アニメーションの設定
                Animation animation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.commuting_input_line_appear);
                View currentLine = currentPartLayout
                        .findViewById(R.id.commuting_line);
                // The appear animations are attached before addView, so they play when the new
                // part is first drawn.
                currentLine.setAnimation(animation);
                Animation areaAnimation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.commuting_input_area_appear);
                View currentAlphaAnimationView = currentPartLayout
                        .findViewById(R.id.commuting_input_alpha_animation_area);
                currentAlphaAnimationView.setAnimation(areaAnimation);

                // New parts are appended at the end, so child index 1 is the first added part and
                // index 2 the second, as onDialogPositive assumes.
                partsArea.addView(addInputPartsLayout);

                // 区画追加リンクの移動幅調整
                Animation translateAnimation = new TranslateAnimation(
                        0, 0, ((defaultPartLayout.getHeight()) + 46) * -1, 0);
                // Slides the fixed area down from its shifted position: with a default part 120 px
                // high it starts at -166 px and reaches 0 over 500 ms.
                translateAnimation.setDuration(500);
                getActivity().findViewById(R.id.commuting_fixed_part_area)
                        .startAnimation(translateAnimation);
                // The fragment's own onAnimationStart and onAnimationEnd block touches during the
                // slide and release them afterwards.
                translateAnimation.setAnimationListener(this);

                // 通勤通学枠の設定が3つになった場合、次の通勤通学を追加できないようにする。
                if (partCount >= 3) {
                    // At three parts the add area disappears, so no fourth part can be requested.
                    addStationArea.setVisibility(View.GONE);
                }
            }

        }
    }

    /*
     * Xボタンタッチ時の削除確認ダイアログで削除が選択された場合の処理。
     */
    @Override
    public void onDialogPositive(String tag) {
        // Only the dialog that DeleteClickListener opens with the tag "confirm" triggers a
        // deletion.
        if ("confirm".equals(tag)) {
            filterView.setOnTouchListener(new ConditionsTouchListener(this, false));
            // Stays 0 if pendingDeleteLayout is not among the children; then neither branch below
            // clears any activity value.
            int deleteOrder = 0;

            // 選んだ削除区画の順番を取得する
            for (int order = 0; order < partsArea.getChildCount(); order++) {
                if (pendingDeleteLayout != null
                        && pendingDeleteLayout.equals(partsArea.getChildAt(order))) {
                    deleteOrder = order;
                    break;
                }
            }
            // 削除した区画に応じて親Activityの保持値を初期化する
            if (activity instanceof CommuteConditionsBaseActivity) {
                CommuteConditionsBaseActivity commuteConditionsActivity = (CommuteConditionsBaseActivity) activity;
                // Deleting part 1 while part 2 exists moves part 2's station, time and transfer
                // into the first slot and empties the second, matching the view order once the
                // deleted part is removed.
                if (deleteOrder == 1) {
                    // 1番目の追加区画を削除した場合に行う
                    commuteConditionsActivity.firstAddedStation = null;
                    commuteConditionsActivity.firstAddedTime = null;
                    commuteConditionsActivity.firstAddedTransfer = null;
                    if (commuteConditionsActivity.secondAddedStation != null
                            || commuteConditionsActivity.secondAddedTime != null
                            || commuteConditionsActivity.secondAddedTransfer != null) {
                        // 2つ設定されている場合は値の詰め直しを行う
                        commuteConditionsActivity.firstAddedStation = commuteConditionsActivity.secondAddedStation;
                        commuteConditionsActivity.firstAddedTime = commuteConditionsActivity.secondAddedTime;
                        commuteConditionsActivity.firstAddedTransfer = commuteConditionsActivity.secondAddedTransfer;
                        commuteConditionsActivity.secondAddedStation = null;
                        commuteConditionsActivity.secondAddedTime = null;
                        commuteConditionsActivity.secondAddedTransfer = null;
                    }
                } else if (deleteOrder == 2) {
                    // 2番目の追加区画を削除した場合に行う
                    commuteConditionsActivity.secondAddedStation = null;
                    commuteConditionsActivity.secondAddedTime = null;
                    commuteConditionsActivity.secondAddedTransfer = null;
                }
            }

            // Child 2 is the third part, if it exists.
            View lastPartView = partsArea.getChildAt(2);

            // アニメーション設定
            Animation lineAnimation = AnimationUtils
                    .loadAnimation(getActivity(),
                            R.anim.commuting_input_line_disappear);
            // currentPartLayout is the part chosen in DeleteClickListener, so this is the part
            // being removed.
            View lineView = currentPartLayout.findViewById(R.id.commuting_line);
            lineView.setAnimation(lineAnimation);
            Animation areaAnimation = AnimationUtils
                    .loadAnimation(getActivity(),
                            R.anim.commuting_input_area_disappear);
            View alphaAnimationView = currentPartLayout
                    .findViewById(R.id.commuting_input_alpha_animation_area);
            alphaAnimationView.setAnimation(areaAnimation);

            // ３つ目の枠がある場合
            if (lastPartView != null && !currentPartLayout.equals(lastPartView)) {
                // When a middle part is deleted and a third exists, the third part fades along
                // with it, reusing the same Animation objects.
                lastPartView.findViewById(R.id.commuting_line).setAnimation(
                        lineAnimation);
                lastPartView
                        .findViewById(R.id.commuting_input_alpha_animation_area)
                        .setAnimation(areaAnimation);

            }

            // Slides the fixed area upward by the default part's height plus 46 px, the reverse of
            // the add slide.
            Animation translateAnimation = new TranslateAnimation(0, 0, 0,
                    ((defaultPartLayout.getHeight()) + 46) * -1);
            translateAnimation.setDuration(500);
            // With no fill, the fixed area returns to its laid-out position once the animation
            // ends.
            translateAnimation.setFillAfter(false);
            translateAnimation.setFillBefore(false);
            translateAnimation.setRepeatMode(Animation.INFINITE);
            getActivity().findViewById(R.id.commuting_fixed_part_area)
                    .startAnimation(translateAnimation);

            // 通勤通学枠削除後の処理を行う
            partCount--;
            if (partCount <= 3) {
                // 通勤通学枠の表示を復帰させる
                addStationArea.setVisibility(View.VISIBLE);
            }
            translateAnimation
                    .setAnimationListener(new Animation.AnimationListener() {

                        // Runs after the slide finishes, so the disappear animations have played
                        // on the part before it leaves the layout.
                        public void onAnimationEnd(Animation animation) {
                            // アニメーション定義を解除する

                            getActivity()
                                    .findViewById(
                                            R.id.commuting_fixed_part_area)
                                    .setAnimation(null);
                            // Removing the part only at this point lets its disappear animations
                            // be seen.
                            partsArea.removeView(currentPartLayout);

                            // Runs after the removal so the button state reflects the parts that
                            // remain.
                            updateButtonState();

                            filterView.setOnTouchListener(new ConditionsTouchListener(CommuteConditionsFragment.this, false));

                        }

                        public void onAnimationRepeat(Animation arg0) {
                        }

                        // Blocks touches for the length of the delete slide.
                        public void onAnimationStart(Animation arg0) {
                            // アニメーション中はタッチイベントを拒否する
                            filterView.setOnTouchListener(new ConditionsTouchListener(CommuteConditionsFragment.this, true));

                        }
                    });

        }

    }

    @Override
    public void onDialogNegative(String tag) {
        // 特に処理は実行しない
        return;
    }

    @Override
    public void onDialogNeutral(String tag) {
        // 特に処理は実行しない
        return;
    }

    /*
     * 通勤通学区画追加ボタン押下時のアニメーションの終了時の処理
     */
    public void onAnimationEnd(Animation animation) {

        // Releases touches after the add slide.
        filterView.setOnTouchListener(new ConditionsTouchListener(CommuteConditionsFragment.this, false));

    }

    public void onAnimationRepeat(Animation animation) {
        // 特に処理は実行しない
    }


    /**
     * アニメーション開始処理
     */
    public void onAnimationStart(Animation animation) {
        // アニメーション中はタッチイベントを拒否する
        filterView.setOnTouchListener(new ConditionsTouchListener(CommuteConditionsFragment.this, true));
    }

    /**
     * 通勤・通学条件入力画面Callback
     *
     * 通勤・通学先選択において使用されるCallback
     *
     */
    public interface CommuteConditionsCallback {

        /**
         * Receives the field that has focus, which can be null, together with partsArea so the
         * activity can work with all parts.
         */
        void onSearchFieldFocused(EditText editfield,LinearLayout partsArea);
        /**
         * 条件追加ボタンタッチ
         * @param inputText EditFieldの値
         */
        void onAddCondition(String inputText);

        /**
         * 検索ボタンタッチ
         * @param inputText EditFieldの値
         */
        void onSearch(String inputText);

        void onPartReplaced(int i, LinearLayout part);

        void onPartRemoved(int i, LinearLayout deleteLayout);
        void onPartsEnabledChanged(boolean b);

    }

    /*
   * XボタンのOnClickListener
   * Xボタンタッチ時のダイアログの表示処理。
   */
    public final class DeleteClickListener implements View.OnClickListener {

        /**
         * The layout this close button deletes.
         */
        public final LinearLayout part;

        public DeleteClickListener(LinearLayout layout) {
            part = layout;
        }

        @Override
        public void onClick(View v) {
            // Both fields are set because onDialogPositive finds the index through
            // pendingDeleteLayout and animates and removes currentPartLayout.
            pendingDeleteLayout = part;
            currentPartLayout = part;
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // 削除ボタン押下時にダイアログ表示する
            DialogHelper.showConfirmDialog(getFragmentManager(),
                    CommuteConditionsFragment.this,
                    "confirm",
                    "",
                    getActivity()
                            .getString(
                                    R.string.msg_fragment_commuteconditions_confirm_delete_commuting_part),
                    getActivity().getString(android.R.string.cancel),
                    getActivity()
                            .getString(
                                    R.string.msg_fragment_commuteconditions_confirm_delete_commuting_part_button));

        }

    }

    @Override
    public void onBackPressed(BackDetectableEditText editText) {
        // Hides the keyboard and opens candidates for the field that reported the back press,
        // rather than for the field that has focus.
        if (backDetectEnabled) {
            // キーボードを非表示にする
            DeviceUtil.hideKeyboard(activity);
            // 候補一覧表示をする
            callback.onSearchFieldFocused(editText, partsArea);
        }
    }
}
