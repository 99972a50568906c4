/*
 * Rent version of the railway map screen. It flags the base screen as rent, reads a
 * RentListParamDto from the intent and sends a view beacon. Each of the three overridden open
 * methods writes the chosen stations or request into listParamDto's request and builds an intent.
 * It then attaches a BeaconFlowData carrying the first station's name and starts either the rent
 * conditions screen or the rent property list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentListParamDto;

/**
 * 賃貸 路線図一覧クラス
 * - 路線図を表示し、選択した路線の駅を表示
 * - 物件リストへ遷移する
 */
public class RentRailwayMapActivity extends RailwayMapBaseActivity {

    //-------------------------------------------------------
    // メンバ変数
    //-------------------------------------------------------
    /** 賃貸パラメータDTO */
    public RentListParamDto listParamDto;

    //--------------------------------------------------------------------------------------------------------------
    // 基本処理
    //--------------------------------------------------------------------------------------------------------------
    /**
     * 初期化メソッド
     *
     * @see RailwayMapBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 賃貸か中古かの判断フラグ設定
        isRent = true;
        // isRent is set before super.onCreate so it is already true while the base class's
        // onCreate runs. listParamDto is only read afterwards, so it is not yet assigned during
        // that call.
        super.onCreate(savedInstanceState);

        // パラメータ設定
        this.listParamDto = getIntent().getExtras().getParcelable(RentListParamDto.class.getCanonicalName());

        //-------------------------------
        // ビーコン送信
        //-------------------------------
        BeaconData beaconData = new BeaconData(getClass());

        // 業態情報を設定
        beaconData.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));

        // 路線図
        beaconData.params.add(new Param("dousen", beaconInfo.dousen));

        // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
        // ビーコン送信
        // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
        BeaconTracker.trackView(this, beaconData, 0);
    }

    //--------------------------------------------------------------------------------------------------------------
    // 駅一覧変更リスナー
    //--------------------------------------------------------------------------------------------------------------
    /**
     * 選択された駅を条件に設定し、賃貸条件画面へ遷移する
     */
    @Override
    public final void openConditionsForStations(ArrayList<String> selectStationValues) {
        // 賃貸条件画面へ遷移
        PropertyListRequestDto paramDtoRequest = this.listParamDto.request;
        // paramDtoRequest is the same object as listParamDto.request, so the stations are written
        // into listParamDto too and stay there for later calls.
        paramDtoRequest.station = selectStationValues;
        // The conditions screen gets the updated request, the current searchSettings and true as
        // its third argument.
        Intent intent = IntentUtil.createParcelableIntent(this, RentConditionsActivity.class, new RentConditionsParamDto(paramDtoRequest, this.listParamDto.searchSettings, true));

        //ビーコンデータセット
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        // Only the first selected station names the beacon flow, so an empty selectStationValues
        // would throw IndexOutOfBoundsException here.
        beaconFlowData.stationName = ConditionUtil.getStationName(getApplicationContext(), selectStationValues.get(0));

        //ビーコンデータ渡し
        BeaconFlowManager.putFlowData(intent, beaconFlowData);
        // The flow data is put on the intent before it starts, so the conditions screen, started
        // with request code 2, receives it.
        startActivityForResult(intent, 2);
    }

    /**
     * パラメータ設定した物件一覧画面へ遷移する
     *
     * @see RailwayMapBaseActivity#openPropertyList(jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto)
     */
    @Override
    public final void openPropertyList(PropertyListRequestDto paramDtoRequest) {
        // 物件一覧画面へ遷移
        this.listParamDto.request = paramDtoRequest;
        // The whole incoming request replaces listParamDto.request, and the same DTO is sent on to
        // the property list.
        Intent intent = IntentUtil.createParcelableIntent(this, RentPropertyListActivity.class, listParamDto);

        //ビーコンデータセット
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        // The station name comes from the request's first station, so paramDtoRequest.station must
        // be non-null and non-empty.
        beaconFlowData.stationName = ConditionUtil.getStationName(getApplicationContext(), paramDtoRequest.station.get(0));

        //ビーコンデータ渡し
        BeaconFlowManager.putFlowData(intent, beaconFlowData);
        startActivity(intent);
    }

    /**
     * 選択された駅を条件に設定し、物件一覧画面へ遷移する
     *
     * @see RailwayMapBaseActivity#openPropertyListForStations(java.util.ArrayList)
     */
    @Override
    public final void openPropertyListForStations(ArrayList<String> selectStationValues) {
        // 物件一覧画面へ遷移
        this.listParamDto.request.station = selectStationValues;
        // Unlike openPropertyList, this changes only the station list of the existing request; its
        // other conditions are kept.
        Intent intent = IntentUtil.createParcelableIntent(this, RentPropertyListActivity.class, listParamDto);

        //ビーコンデータセット
        BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.stationName = ConditionUtil.getStationName(getApplicationContext(), selectStationValues.get(0));

        //ビーコンデータ渡し
        BeaconFlowManager.putFlowData(intent, beaconFlowData);
        // Started with plain startActivity, unlike the conditions screen, and this screen is not
        // finished.
        startActivity(intent);
    }
}
