/*
 * Station picker for purchase searches. StationChoiceFragment lists stations for the flow's
 * sourceId, and its two footer buttons decide where the checked stations go. Button 1 writes them
 * into the request and opens a property list. Button 2 writes them and opens a conditions screen
 * for request code 2, and onActivityResult then opens the property list with the request that
 * screen returns. More than 50 checked stations stops both paths with an alert.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.StationChoiceFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

import calvizo.core.util.DisplayUtil;

/**
 * 購入 - 条件変更 > 駅選択
 */
public class BuyStationActivity extends BaseActivity implements StationChoiceFragment.StationChoiceListener, AlertDialogFragment.DialogListener, Toolbar.OnMenuItemClickListener {

    /** 物件一覧パラメータ */
    public BuyListParamDto listParam;

    /** リモートチューンナップコンフィグ */
    public RemoteConfig remoteConfig;

    /**
     * {@link android.app.Activity#onCreate(Bundle)} <br>
     * ツールバーと駅選択フラグメントを設定<br>
     * 
     * @param savedInstanceState 保存された状態
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTabContentLayout(R.layout.buy_buystation);

        // リモートチューンナップコンフィグ
        remoteConfig = new RemoteConfig(this);

        // 物件一覧パラメータ
        listParam = (BuyListParamDto) getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());

        // ツールバー
        final Toolbar actionbar = (Toolbar) this.findViewById(R.id.buy_buystation_toolbar);
        actionbar.setTitle(R.string.label_buy_buystation_title);
        ToolbarHelper.setUpNavigation(actionbar, this);

        // The clear item and its listener are added only when "010" is absent from the type list.
        if (!listParam.propertyListRequestDto.type.contains("010")) {
            actionbar.inflateMenu(R.menu.menu_buy_common_clear);
            actionbar.setPadding(actionbar.getPaddingLeft(), actionbar.getPaddingTop(), DisplayUtil.dpToPx(12, this), actionbar.getPaddingBottom());
            actionbar.setOnMenuItemClickListener(this);
        }

        // Stationフラグメント
        FragmentManager fm = getSupportFragmentManager();
        StationChoiceFragment stationChoiceFragment = (StationChoiceFragment) fm.findFragmentById(R.id.fragment_stationchoice);
        // Buttons 1 (search) and 2 (add condition) are the mode values that onChoiceButtonClick
        // distinguishes.
        stationChoiceFragment.setupFooter(2, false);
        stationChoiceFragment.setButtonLabel(1, getString(R.string.label_common_search_button));
        stationChoiceFragment.setButtonLabel(2, getString(R.string.label_common_add_condition_button));

        String shikuguns = beaconFlowData.sourceId;
        // Stations are loaded for the code that the previous screen put in the flow's sourceId.
        stationChoiceFragment.loadStations(shikuguns, null, listParam.propertyListRequestDto);

        // ビーコン送信
        final BeaconData beaconData = new BeaconData(getClass());
        if (listParam.isBulkSearch) {
        	// Bulk searches set their own page id before replacePageIdSegment runs, so the segment
        	// replacement applies to that id too.
        	beaconData.pageId = "06-HON-XXX-JOKX-0003";
        }
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /**
     * {@link StationChoiceFragment.StationChoiceListener} <br>
     * 駅の絞り込み<br>
     * 
     * @param mode 選択ボタン
     * @param stationChecked 絞り込み後の駅データ
     * @see StationChoiceFragment
     * @see StationChoiceFragment.StationChoiceListener
     */
    @Override
    public final void onChoiceButtonClick(int mode, ArrayList stationChecked) {

        // 選択駅数の上限チェック
        if (stationChecked.size() > 50) {
            // Example: 51 checked stations show the alert with 51 in its body and stop here; 50 or
            // fewer go on to the chosen mode.
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert",
                    getString(R.string.msg_common_station_max_check_dialog_title), getString(R.string.msg_common_station_max_check_dialog_body, stationChecked.size()));
            return;
        }
        
    	if (1 == mode) {

    		listParam.propertyListRequestDto.station = stationChecked;
    		
    		Intent intent;
    		// Bulk searches and first type codes other than "010" open BuyPropertyListActivity;
    		// the rest open MsPropertyListActivity.
    		if ((listParam.isBulkSearch) || (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
    			intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
    		} else {
    			intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
    		}
    		
    		startActivity(intent);
        } else if (2 == mode) {

            listParam.propertyListRequestDto.station = stationChecked;

            Intent intent;
            if ((!listParam.isBulkSearch) && (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
                
                // KrConditionsActivity is used only for non-bulk searches with a first type code
                // other than "010", and only while the KR_CONDITION_RENEWAL remote value differs
                // from "DEFAULT".
                if (!"DEFAULT".equals(remoteConfig.getString("KR_CONDITION_RENEWAL"))) {
                    intent = IntentUtil.createParcelableIntent(this, KrConditionsActivity.class, listParam);
                } else {
                    intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
                }
                
            } else {
                intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
            }

            // 画面遷移
            startActivityForResult(intent, 2);
        }
    }

    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2, the add-condition launch, is handled here.
        if(resultCode == RESULT_OK && requestCode == 2) {
            PropertyListRequestDto request = (PropertyListRequestDto)data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
            // The whole request is replaced by the returned one and then routed by the same list
            // rules as mode 1.
            this.listParam.propertyListRequestDto = request;

            Intent intent;
            if ((listParam.isBulkSearch) || (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
                intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
            } else {
                intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
            }
            startActivity(intent);
        }
    }

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
	    int id = item.getItemId();
	    if (id == R.id.menu_buy_common_clear_clear) {
	        final FragmentManager fm = getSupportFragmentManager();
	        final StationChoiceFragment stationChoiceFragment = (StationChoiceFragment) fm.findFragmentById(R.id.fragment_stationchoice);
	        // Only the fragment's checks are cleared; listParam keeps the stations last written to
	        // it.
	        stationChoiceFragment.clearChecked();
	    }
	
		return true;
	}

	/**
	 * Both dialog callbacks are empty, so dismissing the station-limit alert returns to the picker
	 * with its selection unchanged.
	 */
	@Override
	public final void onPositiveClick(String data) {
	}

	@Override
	public final void onCancelled2(String data) {
	}
}
