/*
 * Shows a bus route on a map for one bus stop. onCreate reads a BuyBusRouteParamDto from the
 * launching intent into param, sets up the toolbar and sends a view beacon. onMapFragmentReady
 * later reads that same param to place the property pin, move the camera and request the route's
 * bus stops, so it relies on onCreate having run first. The other DetailMapListener callbacks have
 * empty bodies and ignore their arguments.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;

import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusRouteParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * バスルート画面Activity.<br/>
 *
 */
public class BuyBusRouteActivity extends BaseActivity implements DetailMapFragment.DetailMapListener {

    // ****************************************************************************************************
    //   Fields
    // ****************************************************************************************************

    /** パラメータ用DTO. */
    public BuyBusRouteParamDto param;

    // ****************************************************************************************************
    //   Public Methods
    // ****************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buybusroute);

        // Param生成
        Intent intent = getIntent();
        // The extra is keyed by the DTO's canonical class name, so the starting code must use the
        // same key. If the extra is missing, getParcelableExtra returns null and
        // onMapFragmentReady fails when it reads param.
        param = intent.getParcelableExtra(BuyBusRouteParamDto.class.getCanonicalName());

        // ツールバー初期化
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buybusroute_toolbar);
        toolbar.setTitle(R.string.label_common_busroute_title);
        ToolbarHelper.setup(toolbar, this);

        // Beacon送信
        BeaconData data = new BeaconData(getClass());
        // The inherited flowData's krSnetParam is added only when it differs from BeaconFlowData's
        // default, so a screen reached without SNET data sends no SNET parameter.
        if (!BeaconFlowData.DEFAULT_KR_SNET_PARAM.equals(flowData.krSnetParam)) {
            data.addParam(flowData.krSnetParam);
        }
        data.setPageName(flowData.pageKey);
        BeaconTracker.trackView(this, data,
                0);


    }

    // ****************************************************************************************************
    //   Interface Override Methods
    // ****************************************************************************************************

    @Override
    public void onMapCenterChanged(LatLng target) {
    }

    @Override
    public void onBusStopSelected(BusAroundResponseDto.StationItem item,
                                  BusAroundResponseDto.GeoPointItem routeItem) {
    }

    @Override
    public void onPinInfoWindowClicked() {
    }

    @Override
    public void onMapFragmentReady() {
        // fragment取得
        FragmentManager manager = getSupportFragmentManager();
        // The layout must contain a DetailMapFragment with this id; a different fragment type
        // makes the cast throw, and a missing one leaves mapFragment null.
        DetailMapFragment mapFragment = (DetailMapFragment) manager.findFragmentById(R.id.fragment_detail_map);
        // Fragment初期化
        mapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property);
        // canPlot controls only the property pin; the camera move and the bus stop request below
        // run either way.
        if (param.canPlot) {
            // The icon code passed to showPinMarker is 4 when isGenchiPin is set and 2 otherwise.
            int icon = param.isGenchiPin ? 4 : 2;
            mapFragment.showPinMarker(param.propertyLatitude, param.propertyLongitude, icon,
                    param.propertyName, param.propertyAddress);
        }
        // The camera is centred on the bus stop rather than the property, so the stop is in view
        // even when no pin is drawn.
        mapFragment.moveCameraTo(param.busstopLatitude, param.busstopLongitude,
                12.0F);
        mapFragment.requestBusStops(
                param.railName, 1,
                param.busstopName, param.busstopLatitude, param.busstopLongitude);
    }

}
