/*
 * Shows a map centred on a bus stop, with its bus route and, when possible, a marker for the
 * property. onCreate reads a BuyBusRouteParamDto into mParam and sends the view beacon.
 * DetailMapFragment later calls onMapSetupFinished, which reads mParam, so the intent extra must
 * be set before the map finishes setup. The other two map callbacks are left empty.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusRouteParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

/**
 * バスルート地図画面
 */
public class BuyBusRouteActivity extends BaseActivity implements DetailMapFragment.DetailMapListener {

    /**
     * Filled in onCreate and read only in onMapSetupFinished.
     */
    public BuyBusRouteParamDto mParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buybusroute);

        // 上画面(物件詳細)から引き継いだパラメータ
        mParam = getIntent().getParcelableExtra(BuyBusRouteParamDto.class.getCanonicalName());

        // ActionBarの設定
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buybusroute_toolbar);
        toolbar.setTitle(R.string.label_common_busroute_title);
        ToolbarHelper.setUpNavigation(toolbar, BuyBusRouteActivity.this);

        BeaconData data = new BeaconData(getClass());
        // The krSnet parameter is added to the beacon only when it differs from the default value.
        if (!BeaconFlowData.defaultKrSnetParam.equals(beaconFlowData.krSnetParam)) {
            data.addParam(beaconFlowData.krSnetParam);
        }
        data.replacePageIdSegment(beaconFlowData.pageType);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onMapSetupFinished() {
        // Fragmentの取得
        DetailMapFragment fragment = (DetailMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // 物件が取れないときのメッセージをセット
        fragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property);

        // 物件が取れれば物件マーカーをセット
        if (mParam.canPlot) {
            // The marker kind is 4 for a genchi pin and 2 otherwise. When canPlot is false no
            // marker is placed, and the alert text set above stays on the fragment.
            fragment.showTargetMarker(mParam.propertyLatitude, mParam.propertyLongitude, mParam.isGenchiPin ? 4 : 2, mParam.propertyName, mParam.propertyAddress);
        }

        // バス停を中心にカメラを向ける
        fragment.moveCamera(mParam.busstopLatitude, mParam.busstopLongitude, 12.0F);

        // バスルートを取得して表示する
        fragment.requestBusStops(mParam.busstopLatitude, mParam.busstopLongitude, 1, mParam.railName, mParam.busstopName);
    }

    @Override
    public final void onSearchBusAroundRequested(LatLng mapCenter) {
        // 該当なし
    }

    @Override
    public final void onStationInfoClicked(BusAroundResponseDto.StationItem station, BusAroundResponseDto.GeoPointItem geoPoint) {
        // 該当無し
    }
}
