/*
 * Rent version of the railway-map screen: onCreate sets rentMode before handing off to the base
 * class, then reads the RentListParamDto from the intent and logs a view beacon with the dousen
 * value. Each of the three overrides writes the chosen request or stations into that same paramDto
 * and tags the outgoing intent with flow data naming the first station. Two of them open the
 * property list; openConditionSettings opens the rent conditions screen for a result with request
 * code 2. Because paramDto is shared and changed in place, each later launch carries the earlier
 * changes.
 */
package jp.co.solnevan.android.suumo.activity.rent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity;
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto;
import util.ConditionUtil;

/**
 * 賃貸路線図トップ画面
 */

public class RentRailwayMapActivity extends RailwayMapBaseActivity {

	public RentListParamDto paramDto;

	@Override
	public final void onCreate(final Bundle bundle) {
		// Set before super.onCreate so the flag is already in place while the base class's
		// onCreate runs.
		rentMode = true;
		super.onCreate(bundle);
		this.paramDto = ((RentListParamDto)this.getIntent().getExtras().getParcelable(RentListParamDto.class.getCanonicalName()));
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.items.addAll(BeaconParamFactory.createCommonItems(logContext.pageInfo));
		beaconData.items.add(new Param("dousen", logContext.dousen));
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void handlePropertyListRequest(final PropertyListRequestDto propertyListRequestDto) {
		// The whole request is replaced here, unlike the other two overrides, which change only
		// its station list.
		this.paramDto.propertyListRequestDto = propertyListRequestDto;
		final Intent intent = i_2.C(this, RentPropertyListActivity.class, this.paramDto);
		final BeaconFlowData data = new BeaconFlowData();
		data.flowStep = ConditionUtil.getStationName(this.getApplicationContext(), propertyListRequestDto.station.get(0));
		BeaconFlowHelper.setFlowData(intent, data);
		this.startActivity(intent);
	}

	@Override
	public final void openConditionSettings(final ArrayList<String> station) {
		// Only the station list of the existing request is replaced; its other search conditions
		// are kept and passed on to the conditions screen.
		this.paramDto.propertyListRequestDto.station = station;
		final Intent intent = i_2.C(this, RentConditionsActivity.class, new RentConditionsParamDto(this.paramDto.propertyListRequestDto, this.paramDto.searchType, true));
		final BeaconFlowData data = new BeaconFlowData();
		// station is an ArrayList, so an empty list makes get(0) throw IndexOutOfBoundsException
		// before any screen opens.
		data.flowStep = ConditionUtil.getStationName(this.getApplicationContext(), station.get(0));
		BeaconFlowHelper.setFlowData(intent, data);
		// Request code 2 identifies this launch when its result comes back.
		this.startActivityForResult(intent, 2);
	}

	@Override
	public final void openSearchResults(final ArrayList<String> station) {
		this.paramDto.propertyListRequestDto.station = station;
		final Intent intent = i_2.C(this, RentPropertyListActivity.class, this.paramDto);
		final BeaconFlowData data = new BeaconFlowData();
		data.flowStep = ConditionUtil.getStationName(this.getApplicationContext(), station.get(0));
		BeaconFlowHelper.setFlowData(intent, data);
		this.startActivity(intent);
	}
}
