/*
 * Drives the railway map screen for a purchase search. It reads a BuyListParamDto from the intent,
 * and each time the map reports chosen stations or a finished request, it stores them in listParam
 * and starts the next screen with it. When the request's types include "010", the toolbar gets no
 * clear menu. Otherwise the map's own clear button is hidden and the toolbar clear item forwards
 * to it. Every navigation also attaches a beacon flow step derived from the first station.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import n9.ConditionUtil;
import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

public class BuyRailwayMapActivity extends RailwayMapBaseActivity implements Toolbar.OnMenuItemClickListener  {

	/**
	 * Parameters carried between screens; the overrides below overwrite its station list or its
	 * whole request before passing it on.
	 */
	public BuyListParamDto listParam;
	/**
	 * Set only when the toolbar clear menu is installed, so it stays null when the types include
	 * "010".
	 */
	public ButtonsView buttonsView2;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 引き継ぎデータ取得
		listParam = getIntent().getExtras().getParcelable(BuyListParamDto.class.getCanonicalName());

		Toolbar toolbar = (Toolbar) findViewById(R.id.common_railwaymapbase_toolbar);
		ToolbarHelper.setUpNavigation(toolbar, this);

		// contains checks every type entry, unlike the routing below, which looks only at the
		// first entry.
		if (!listParam.propertyListRequestDto.type.contains("010")) {
			// クリアボタンのセット
			toolbar.inflateMenu(R.menu.menu_buy_common_clear);
			toolbar.setOnMenuItemClickListener(this);

			// クリアボタン縮小
			toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), DimensionUtil.dpToPx(this, 12), toolbar.getPaddingBottom());
			buttonsView2 = (ButtonsView) this.findViewById(R.id.common_railwaymapbase_buttonsiview);
			View clear = buttonsView2.findViewWithTag(ButtonsView.ButtonTags.clearTag);
			// The in-map clear button is hidden but kept, because onMenuItemClick clicks it
			// programmatically.
			clear.setVisibility(View.GONE);
		}

		// ビーコン送信
		BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.setScreen(AppConstants.DEFAULT_SCREEN);
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void openConditionSettings(ArrayList<String> selectedStations) {

		listParam.propertyListRequestDto.station = selectedStations;

		// こだわり条件設定へ遷移
		Intent requirementIntent;

		// Bulk search or a first type of "010" rules out the Kr screen; otherwise the remote
		// config flag decides. For example, a non-bulk search whose first type is not "010" goes
		// to KrConditionsActivity unless the flag reads "DEFAULT".
		boolean isShowKt = !(listParam.isBulkSearch || "010".equals(listParam.propertyListRequestDto.type.get(0)));
		// Firebaseのフラグが「DEFAULT」以外の場合はKR条件画面を表示
		if (isShowKt && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString("KR_CONDITION_RENEWAL"))) {
			requirementIntent = i_2.C(this, KrConditionsActivity.class, listParam);
		} else {
			requirementIntent = i_2.C(this, BuyConditionsActivity.class, listParam);
		}

        // ビーコン
        String param = ConditionUtil.getStationBeaconParam(getApplicationContext(), selectedStations.get(0));
        // The flow step is derived from the first selected station only, so the selection must not
        // be empty.
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.flowStep = param;
		BeaconFlowHelper.putFlowData(requirementIntent, beaconFlowData);
		// Request code 2 tags the conditions screen's result when it comes back.
		startActivityForResult(requirementIntent, 2);

	}

	@Override
	public final void handlePropertyListRequest(PropertyListRequestDto propertyListRequestDto) {
	    listParam.propertyListRequestDto = propertyListRequestDto;

		// 一覧へ遷移
	    Intent listIntent;
		// Here the Ms list needs both a non-bulk search and a first type of "010"; a bulk search
		// with "010" goes to BuyPropertyListActivity.
		if (!listParam.isBulkSearch && "010".equals(propertyListRequestDto.type.get(0))) {
			listIntent = i_2.C(this, MsPropertyListActivity.class, listParam);
		} else {
			listIntent = i_2.C(this, BuyPropertyListActivity.class, listParam);
		}

        // The request's own station list supplies the beacon step, so it must hold at least one
        // station.
        String param = ConditionUtil.getStationBeaconParam(getApplicationContext(), propertyListRequestDto.station.get(0));
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.flowStep = param;
		BeaconFlowHelper.putFlowData(listIntent, beaconFlowData);
		startActivity(listIntent);
	}

	@Override
	public final void openSearchResults(ArrayList<String> selectedStations) {
		// Unlike openConditionSettings, this skips the conditions screen and goes straight to a
		// list.
		listParam.propertyListRequestDto.station = selectedStations;

		// 一覧へ遷移
		Intent listIntent;
		if (!listParam.isBulkSearch && "010".equals(listParam.propertyListRequestDto.type.get(0))) {
			listIntent = i_2.C(this, MsPropertyListActivity.class, listParam);
		} else {
			listIntent = i_2.C(this, BuyPropertyListActivity.class, listParam);
		}

		// ビーコン
        String param = ConditionUtil.getStationBeaconParam(getApplicationContext(), selectedStations.get(0));
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.flowStep = param;
		BeaconFlowHelper.putFlowData(listIntent, beaconFlowData);

		startActivity(listIntent);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int itemId = item.getItemId();
		// The clear item acts only when buttonsView2 exists; every menu click, handled or not,
		// returns true.
		if (buttonsView2 != null && itemId == R.id.menu_buy_common_clear_clear) {
			Button itemView = (Button)buttonsView2.findViewWithTag(ButtonsView.ButtonTags.clearTag);
			if (itemView != null) {
				itemView.performClick();
			}
			return true;
		}
		return true;
	}
}
