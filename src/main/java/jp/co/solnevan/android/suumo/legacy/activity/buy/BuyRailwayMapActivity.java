/*
 * Railway map screen for purchase searches that turns the stations picked in
 * RailwayMapBaseActivity into navigation. Each of the three callbacks stores the request or
 * station list in listParam, picks the next screen, attaches BeaconFlowData whose sourceId is the
 * line code of the first station, and starts it. onSearchResult and onAddConditionStations open a
 * property list, while onSearchStations opens a conditions screen for a result. onCreate must load
 * listParam and remoteConfig before any callback runs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

import calvizo.core.util.DisplayUtil;

/**
 * 購入 - 路線図<br>
 * 路線図で駅選択を行う画面
 */
public class BuyRailwayMapActivity extends RailwayMapBaseActivity implements Toolbar.OnMenuItemClickListener {

    /** 物件一覧パラメータ */
    public BuyListParamDto listParam;

    /** リモートチューンナップコンフィグ */
    public RemoteConfig remoteConfig;

    /** ボタン群 */
    public ButtonsView buttonsView2;
    /**
     * {@link jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity#onSearchResult(PropertyListRequestDto)}
     * 
     * @param request リクエストパラメータDTO
     */
    @Override
    public final void onSearchResult(final PropertyListRequestDto request) {

        // リクエストパラメータのセット
        listParam.propertyListRequestDto = request;

        // インテント
        Intent intent;
        // Bulk searches and any first type code other than "010" go to BuyPropertyListActivity;
        // only a non-bulk search whose first type code is "010" goes to MsPropertyListActivity.
        if ((listParam.isBulkSearch) || (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
            intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
        } else {
            intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
        }
        
        // The request must hold at least one station; the first one's line code is handed on as
        // the flow's sourceId.
        final String lineCd = ConditionUtil.getLineCode(getApplicationContext(), request.station.get(0));
        final BeaconFlowData flowData = new BeaconFlowData();
        flowData.sourceId = lineCd;
        BeaconFlowManager.putFlowData(intent, flowData);
        startActivity(intent);

    }

    /**
     * {@link jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity#onSearchStations(ArrayList)}
     * 
     * @param condStation 駅コード
     */
    @Override
    public final void onSearchStations(final ArrayList<String> condStation) {

        // リクエストパラメータのセット
        listParam.propertyListRequestDto.station = condStation;

        // インテント
        Intent intent;
        // KrConditionsActivity is reached only by a non-bulk search whose first type code is not
        // "010", and only while the KR_CONDITION_RENEWAL remote value is not "DEFAULT"; every
        // other case opens BuyConditionsActivity.
        if ((!listParam.isBulkSearch) && (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
            
            if (!"DEFAULT".equals(remoteConfig.getString("KR_CONDITION_RENEWAL"))) {
                intent = IntentUtil.createParcelableIntent(this, KrConditionsActivity.class, listParam);
            } else {
                intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
            }
            
        } else {
            intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
        }
        
        final String lineCd = ConditionUtil.getLineCode(getApplicationContext(), condStation.get(0));
        final BeaconFlowData flowData = new BeaconFlowData();
        flowData.sourceId = lineCd;
        BeaconFlowManager.putFlowData(intent, flowData);
        // Unlike the two list launches, this one waits for a result, with request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * {@link jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity#onAddConditionStations}<br>
     * 
     * @param condStation 駅コード
     */
    @Override
    public final void onAddConditionStations(final ArrayList<String> condStation) {

        // リクエストパラメータのセット
        listParam.propertyListRequestDto.station = condStation;

        // インテント
        Intent intent;
        // Routing matches onSearchResult, but only the station list is replaced, so the other
        // conditions already in listParam stay in force.
        if ((listParam.isBulkSearch) || (!"010".equals(listParam.propertyListRequestDto.type.get(0)))) {
            intent = IntentUtil.createParcelableIntent(this, BuyPropertyListActivity.class, listParam);
        } else {
            intent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity.class, listParam);
        }
        
        final String lineCd = ConditionUtil.getLineCode(getApplicationContext(), condStation.get(0));

        final BeaconFlowData flowData = new BeaconFlowData();
        flowData.sourceId = lineCd;
        BeaconFlowManager.putFlowData(intent, flowData);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // リモートチューンナップコンフィグ
        remoteConfig = new RemoteConfig(this);
        
        // 物件一覧パラメータ
        Intent intent = getIntent();
        // Loaded before the toolbar setup because the menu decision below depends on the request's
        // type list.
        listParam = (BuyListParamDto)intent.getExtras().getParcelable(BuyListParamDto.class.getCanonicalName());
        
        // ツールバー
        Toolbar actionbar = (Toolbar) findViewById(R.id.common_railwaymapbase_toolbar);
        ToolbarHelper.setUpNavigation(actionbar, this);
        
        // 購入
        if (!listParam.propertyListRequestDto.type.contains("010")) {
            // This test looks for "010" anywhere in the type list, whereas the routing methods
            // look only at its first entry.
            actionbar.inflateMenu(R.menu.menu_buy_common_clear);
            actionbar.setOnMenuItemClickListener(this);
            actionbar.setPadding(actionbar.getPaddingLeft(), actionbar.getPaddingTop(), DisplayUtil.dpToPx(12, this), actionbar.getPaddingBottom());

            // チェック解除ボタン
            buttonsView2 = (ButtonsView)findViewById(R.id.common_railwaymapbase_buttonsiview);
            View button = buttonsView2.findViewWithTag(ButtonsView.Tag.clearTag);
            // The in-view clear button is hidden, and the toolbar item triggers it through
            // performClick in onMenuItemClick.
            button.setVisibility(View.GONE);
        }
        
        // ビーコン送信
        final BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // buttonsView2 is assigned only in the onCreate branch, so it stays null when the type
        // list contains "010", and the item then does nothing.
        int id = item.getItemId();
        // チェック解除ボタン
        if (buttonsView2 != null && id == R.id.menu_buy_common_clear_clear) {
            Button button = (Button) buttonsView2.findViewWithTag(ButtonsView.Tag.clearTag);
            if (button != null) {
                button.performClick();
            }
        }
        // The click is reported as handled whether or not the item matched.
        return true;
    }
}
