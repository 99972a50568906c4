/*
 * Lets the user pick stations for a purchase search and returns the checked values to the calling
 * screen. onCreate reads a StationConditionParamDto from the intent, sets up the header and asks
 * the embedded StationChoiceFragment to load stations. The fragment calls back into
 * onChoiceButtonClick, and the header's clear menu calls onMenuItemClick to uncheck everything. A
 * valid selection goes back as a ConditionResultDto under RESULT_OK and the screen closes; the
 * back icon closes it without setting a result.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.StationChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;

/**
 * 沿線・駅コード選択画面
 */
public class BuyStationConditionActivity extends BaseActivity implements StationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener, HeaderView.OnNavigationIconClickListener,Toolbar.OnMenuItemClickListener {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_condition_buystationcondition);
		
		// 上画面(条件検索)から引き継いだパラメータ
		StationConditionParamDto stationParam = getIntent().getParcelableExtra(StationConditionParamDto.class.getCanonicalName());
		
		// ヘッダの設定
		HeaderView headerView = (HeaderView)findViewById(R.id.buy_condition_buystationcondition_headerview);
		headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);
		headerView.setTitle(R.string.label_buy_condition_buystationcondition_title);
		// 種別に"010"を含む場合はクリアメニューを設定しない
		boolean isMap = stationParam.propertyListRequestDto.type.contains("010"); 
		if (!isMap) {
			// 設定
			headerView.setMenuItem(this, R.menu.menu_buy_common_clear);
		}
		
		StationChoiceFragment fragment = (StationChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice);
		fragment.setupFooter(1, isMap);
		// 設定文字列をセット
		fragment.setButtonLabel(1, getString(R.string.label_common_set_button));
		
		// 情報取得
		fragment.loadStations(beaconFlowData.prefectureCode, stationParam.values, stationParam.propertyListRequestDto);
		
		// The page-id segment of the view beacon is taken from the flow's screenId.
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.screenId);
		BeaconTracker.trackView(this, beaconData, 0);
	}
	
    @Override
    public final void onChoiceButtonClick(int listType, ArrayList values) {
        // More than 50 values keeps the screen open and shows an alert that includes the count.
        // For example, 51 checked stations bring up the dialog, while exactly 50 are returned.
        if (values.size() > 50) {
            DialogUtil.showAlertDialog(getSupportFragmentManager(),
                    null,
                    "alert",
                    getString(R.string.msg_common_station_max_check_dialog_title),
                    getString(R.string.msg_common_station_max_check_dialog_body, values.size())
            );
        } else {
            ConditionResultDto condtionDto = new ConditionResultDto();
            condtionDto.values = values;

            Intent resultIntent = new Intent();
            resultIntent.putExtra(ConditionResultDto.class.getCanonicalName(), condtionDto);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public final void onCancelled2(String fragmentTag) {
        // 該当なし
    }
    
    /**
     * Callbacks for the "alert" dialog need no action: the alert only dismisses and the current
     * selection stays.
     */
    @Override
	public final void onPositiveClick(String fragmentTag) {
        // 該当なし

	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_buy_common_clear_clear:
				((StationChoiceFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_stationchoice)).clearChecked();
				break;
		}
		// Returns true for every item, including ids other than the clear item, which fall through
		// the switch unhandled.
		return true;
	}

    /**
     * The header's back icon closes the screen.
     */
    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
