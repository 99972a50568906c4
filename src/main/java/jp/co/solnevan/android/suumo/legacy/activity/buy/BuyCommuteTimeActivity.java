/*
 * Lets the user pick one commuting-time condition for a purchase search and returns it to the
 * calling screen. onCreate reads an optional ConditionValueDto from the intent, preselects one
 * code in the ChoiceFragment, and logs a view beacon. When the fragment confirms, onChoiceOk packs
 * the checked codes and the label of the first one into a new ConditionValueDto, returns it with
 * RESULT_OK and finishes. Both directions use the DTO class's canonical name as the extra key.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.util.Value;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;

import calvizo.core.util.StringUtil;

/**
 * 購入 - 通勤時間 検索条件設定画面
 */
public class BuyCommuteTimeActivity extends BaseActivity implements ChoiceFragment.ChoiceListener, HeaderView.OnNavigationIconClickListener {

    /** 通勤時間 コードとラベルの対応 */
    public final Map<String, Value> commutingTimes = CommutingTimeConstants.timeLabelMap;

    /**
     * {@link android.app.Activity#onCreate(Bundle)}<br>
     * ヘッダーと選択リストを設定する<br>
     *
     * @param savedInstanceState 保存された状態
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.common_choice_pullup);
    	
    	// 通勤時間DTO
    	final ConditionValueDto dto = (ConditionValueDto) getIntent().getParcelableExtra(ConditionValueDto.class.getCanonicalName());
    	
        // ヘッダーの設定
        final HeaderView header = (HeaderView) findViewById(R.id.common_choice_pullup_headerview);
        header.setTitle(R.string.title_commuting_time);
        header.setBackIcon(this);
        
        // 選択状態
        final ArrayList<String> themes = new ArrayList<String>();
        if(dto == null) {
            // With no DTO, the default is the third key in the map's own iteration order, so
            // reordering timeLabelMap changes which time starts selected.
            themes.add(commutingTimes.keySet().toArray(new String[0])[2]); // 未指定時はリストの3番目
        } else {
            // Only the first stored value is preselected; any further values in the DTO are
            // ignored.
            themes.add(dto.values.get(0));
        }
        
        final FragmentManager fm = getSupportFragmentManager();
        final ChoiceFragment choiceFragment = (ChoiceFragment) fm.findFragmentById(R.id.fragment_choice);
        // 選択モード
        choiceFragment.choiceType = 1;
        choiceFragment.setupButtons(1, false);
        choiceFragment.setButtonLabel(1, getString(R.string.label_common_set_button));
        
        // The items come from the same map that onChoiceOk uses for its label lookup, so every
        // code offered here can be turned back into its label there.
        choiceFragment.setChoices(ConditionUtil.toChoiceItems(commutingTimes), themes, false);
        
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /**
     * {@link ChoiceFragment.ChoiceListener}<br>
     * 選択確定時の動作<br>
     * <ol>
     * <li>DTOにデータをセット</li>
     * <li>DTOを結果に設定して、画面を閉じる</li>
     * </ol>
     * 
     * @param buttonId ボタンID
     * @param choiceChecked 選択された項目
     * @see ChoiceFragment.ChoiceListener
     */
    @Override
    public final void onChoiceOk(final int buttonId, final ArrayList<ChoiceItemDto> choiceChecked) {
    	
        // コードのみのリストを作成
        final ArrayList<String> values = new ArrayList<String>();
        for (final ChoiceItemDto dto : choiceChecked) {
            values.add(dto.code);
        }

        // DTOにデータをまとめる
        final ConditionValueDto dto = new ConditionValueDto();
        dto.values = values;
        final String key = choiceChecked.get(0).code;
        // displayName is the label of the first checked code: an empty string when that code is
        // null, otherwise the lookup result passed through defaultIfEmpty with an empty default.
        dto.displayName = key != null ? StringUtil.defaultIfEmpty(ConditionUtil.getLabel(key, commutingTimes), "") : "";
        
        // 結果をインテントに格納
        final Intent intent = new Intent();
        // The result uses the same canonical-name key that onCreate reads, so a caller can pass
        // the returned DTO back in to reopen the screen with this selection.
        intent.putExtra(ConditionValueDto.class.getCanonicalName(), dto);
        
        // 結果設定
        setResult(RESULT_OK, intent);

        // 画面を閉じて前の画面に戻る
        finish();
    }

    /** The header's back icon closes the screen. */
    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
