/*
 * Base screen for entering commute conditions on up to three rows, each with a station, a time and
 * a transfer count. Taps on time or transfer, and station names typed into a row, open picker
 * screens. These screens use a request code of row times ten plus kind: 0 for station, 1 for time,
 * 2 for transfer. onActivityResult decodes that code and writes the choice both into the matching
 * row view and into one of nine fields. Each callback first stores the container it was handed,
 * and onActivityResult later reads the row views from that container.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCommuteStationActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyCommuteTimeActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyTransferNumberActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.fragment.CommuteConditionsFragment;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

import calvizo.core.util.StringUtil;

/**
 * Every callback is final, so subclasses can only add behaviour through the overridable onCreate
 * and onActivityResult.
 */
public abstract class CommuteConditionsBaseActivity extends BaseActivity implements CommuteConditionsFragment.CommuteConditionsListener {
    /** 選択された条件入力エリア */
    public LinearLayout conditionsContainer;
    /** フラグメント */
    public CommuteConditionsFragment conditionsFragment;

    /** 条件値 */
    public ConditionValueDto timeConditionOne = null;
    /**
     * Time choices for rows 2 and 3 are tied to request codes 21 and 31; row 1 above uses 11. Each
     * value presets the time picker and is null until that picker returns.
     */
    public ConditionValueDto timeConditionTwo = null;
    public ConditionValueDto timeConditionThree = null;
    /**
     * Transfer-count choices for rows 1 to 3, tied to request codes 12, 22 and 32 and used to
     * preset the transfer picker.
     */
    public ConditionValueDto transferConditionOne = null;
    public ConditionValueDto transferConditionTwo = null;
    public ConditionValueDto transferConditionThree = null;
    /**
     * Stations for rows 1 to 3. A station is stored either directly when a typed name matches
     * exactly one station, or from the station picker under codes 10, 20 and 30.
     */
    public CommuteStationDto stationOne = null;
    public CommuteStationDto stationTwo = null;
    public CommuteStationDto stationThree = null;

    @Override
    final public void setSearchEnabled(boolean enable) {
        // 操作不可用ビューの表示切り替え
        View untouchableView = findViewById(R.id.common_commuteconditions_untouchable_view);
        // Passing false shows the untouchable view and true hides it with GONE.
        untouchableView.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    final public void onTimeSelected(int index, LinearLayout conditionsContainer) {
        // 選択された条件入力エリアを保持
        this.conditionsContainer = conditionsContainer;

        // The index doubles as the request code. Only 11, 21 and 31 send a preset value, and any
        // other index opens the picker with no preset.
        Intent intent = new Intent(this, BuyCommuteTimeActivity.class);

        switch (index) {
            case 11:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.timeConditionOne);
                break;
            case 21:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.timeConditionTwo);
                break;
            case 31:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.timeConditionThree);
                break;
            default:
                break;
        }
        startActivityForResult(intent, index);
    }

    @Override
    final public void onTransferSelected(int index, LinearLayout conditionsContainer) {
        // 選択された条件入力エリアを保持
        this.conditionsContainer = conditionsContainer;

        // Same scheme as the time picker, with kind 2: codes 12, 22 and 32 send the row's current
        // transfer choice as a preset.
        Intent intent = new Intent(this, BuyTransferNumberActivity.class);

        switch (index) {
            case 12:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.transferConditionOne);
                break;
            case 22:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.transferConditionTwo);
                break;
            case 32:
                intent.putExtra(ConditionValueDto.class.getCanonicalName(), this.transferConditionThree);
                break;
            default:
                break;
        }
        startActivityForResult(intent, index);
    }

    @Override
    final public void onStationInputDone(EditText edittext, LinearLayout conditionsContainer) {
        // 選択された条件入力エリアを保持
        this.conditionsContainer = conditionsContainer;

        // 入力された駅名を検索
        final String text = edittext.getText().toString();
        // Blank input stops here, after the stored container has already been replaced.
        if (StringUtil.isEmpty(text)) {
            return;
        }

        // Gives the row of this edit text; the code below only stores stations for rows 1 to 3.
        int index = this.conditionsFragment.indexOfPartView(edittext, R.id.commuting_input_eki_text);

        // 駅一覧
        ArrayList<CommuteStationDto> stationList = new ArrayList<>();
        // A new DAO is created for each search, using the application context.
        EnsenEkiMasterDao ekiDao = new EnsenEkiMasterDao(getApplicationContext());

        // 駅マスターDB検索
        final ArrayList<EnsenEkiMasterDto> ekiList = ekiDao.searchByEkiName(text);
        // Each match becomes a CommuteStationDto with its station code and name plus its
        // line-direction code and name, in the order the DAO returns them.
        for (EnsenEkiMasterDto eki : ekiList) {
            CommuteStationDto station = new CommuteStationDto();
            station.ekiCd = eki.ekiCd;
            station.ekiNm = eki.ekiNm;
            station.ensenHomenCd = eki.ensHomenCd;
            station.ensenHomenNm = eki.ensHomenNm;
            stationList.add(station);
        }

        // 駅が見つからない場合
        if (stationList.size() == 0) {
            // アラートダイアログ表示
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // タイトルを設定
            builder.setTitle(this.getString(R.string.msg_common_error));
            // メッセージを設定
            builder.setMessage(this.getString(R.string.msg_fragment_commuteconditions_no_find_stations));
            // ボタンを設定
            builder.setPositiveButton(this.getString(R.string.msg_common_ok), null);
            // ダイアログ生成
            AlertDialog dialog = builder.create();
            // ダイアログ表示
            dialog.show();
            // When nothing matches, the typed text stays as entered and no field changes.
            return;
        }

        // 駅が1つの場合
        if (stationList.size() == 1) {
            CommuteStationDto station = stationList.get(0);
            // 入力された駅情報をセット
            this.conditionsFragment.suppressTextWatcher = true;
            // suppressTextWatcher is raised just before this programmatic setText; nothing in this
            // class lowers it again.
            edittext.setText(station.ekiNm);
            // The station code is kept in the tag next to the displayed name, the same way picker
            // results are stored in onActivityResult.
            edittext.setTag(station.ekiCd);
            // ボタン更新
            this.conditionsFragment.updateButtonState();

            // Multiplying by ten turns rows 1 to 3 into the station codes 10, 20 and 30, the same
            // numbering onActivityResult uses.
            switch (index * 10) {
                case 10:
                    this.stationOne = station;
                    break;
                case 20:
                    this.stationTwo = station;
                    break;
                case 30:
                    this.stationThree = station;
                    break;
                // An index outside 1 to 3 still updates the text and button state but stores no
                // station.
                default:
                    return;
            }
            return;
        }

        // 駅が2つ以上の場合は選択画面へ
        Intent intent = new Intent(this, BuyCommuteStationActivity.class);
        // Two or more matches go to a picker with the whole list. For example, row 2 uses request
        // code 20, which onActivityResult decodes as kind 0 in row 2.
        intent.putParcelableArrayListExtra(CommuteStationDto.class.getCanonicalName(), stationList);
        startActivityForResult(intent, index * 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 設定種別(0:駅 1:時間 2:乗り換え)
        int index = requestCode % 10;
        // 行番号(1〜3)
        int row = requestCode / 10;
        // Cancelled results and codes outside rows 1 to 3 are ignored. For example, 41 gives row 4
        // and is dropped, and 5 gives row 0.
        if (resultCode != Activity.RESULT_OK || row < 1 || row > 3) {
            return;
        }

        // Converts the 1-based row to the 0-based child position, so code 32 gives row 3 and child
        // index 2.
        row -= 1;

        View conditionsContainerForState;
        // If no callback has stored a container yet, the result is dropped.
        if(this.conditionsContainer != null){
            conditionsContainerForState = this.conditionsContainer.getChildAt(row);
        } else {
            conditionsContainerForState = null;
        }
        if(conditionsContainerForState != null) {
            switch (index) {
                case 0:
                    // The picked station arrives under the same canonical-name key that was used
                    // to send the candidate list.
                    TextView stationTextView = (TextView) conditionsContainerForState.findViewById(R.id.commuting_input_eki_text);

                    CommuteStationDto station = (CommuteStationDto) data.getParcelableExtra(CommuteStationDto.class
                            .getCanonicalName());
                    // 入力された駅情報をセット
                    this.conditionsFragment.suppressTextWatcher = true;
                    stationTextView.setText(station.ekiNm);
                    stationTextView.setTag(station.ekiCd);
                    // ボタン更新
                    this.conditionsFragment.updateButtonState();
                    // フォーカスを外す
                    conditionsContainerForState.setFocusable(true);
                    conditionsContainerForState.setFocusableInTouchMode(true);
                    conditionsContainerForState.requestFocus();

                    // Kind 0 codes can only be 10, 20 or 30 at this point, and each maps to one
                    // station field.
                    switch (requestCode) {
                        case 10:
                            this.stationOne = station;
                            break;
                        case 20:
                            this.stationTwo = station;
                            break;
                        case 30:
                            this.stationThree = station;
                            break;
                        default:
                            return;
                    }
                    break;
                case 1:
                    TextView timeTextView = (TextView) conditionsContainerForState.findViewById(R.id.commuting_input_time_text);

                    // The time picker returns its choice under the same key used to preset it in
                    // onTimeSelected. The display name is shown, and the param is kept in the tag.
                    ConditionValueDto timeCondition = (ConditionValueDto) data.getParcelableExtra(ConditionValueDto.class.getCanonicalName());
                    // 選択された時間をセット
                    timeTextView.setText(timeCondition.displayName);
                    timeTextView.setTag(timeCondition.param);
                    switch (requestCode) {
                        case 11:
                            this.timeConditionOne = timeCondition;
                            break;
                        case 21:
                            this.timeConditionTwo = timeCondition;
                            break;
                        case 31:
                            this.timeConditionThree = timeCondition;
                            break;
                        default:
                            return;
                    }
                    break;
                case 2:
                    TextView transferTextView = (TextView) conditionsContainerForState.findViewById(R.id.commuting_input_norikae_text);

                    // Same handling as time, for the transfer text view and the fields for codes
                    // 12, 22 and 32.
                    ConditionValueDto transferCondition = (ConditionValueDto) data.getParcelableExtra(ConditionValueDto.class.getCanonicalName());
                    // 選択された乗り換え回数をセット
                    transferTextView.setText(transferCondition.displayName);
                    transferTextView.setTag(transferCondition.param);
                    switch (requestCode) {
                        case 12:
                            this.transferConditionOne = transferCondition;
                            break;
                        case 22:
                            this.transferConditionTwo = transferCondition;
                            break;
                        case 32:
                            this.transferConditionThree = transferCondition;
                            break;
                        default:
                            return;
                    }
                    break;
                // Kinds 3 to 9, such as code 13, leave the row and the fields unchanged.
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens; onUserLeaveHint switches the mode to
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // レイアウト設定
        this.setTabContentLayout(R.layout.common_commuteconditions);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_commuteconditions_toolbar);
        toolbar.setTitle(R.string.title_commuting_time);
        ToolbarHelper.setUpNavigation(toolbar, this);

        // フラグメント
        FragmentManager fm = this.getSupportFragmentManager();
        // The callbacks dereference conditionsFragment, so the layout set above must contain this
        // fragment, or the field stays null.
        this.conditionsFragment = (CommuteConditionsFragment)fm.findFragmentById(R.id.common_commuteconditions);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // 画面離脱時はソフトキーボードの状態を表示に設定
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
