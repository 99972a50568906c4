/*
 * Shows a bus stop's details, fetches the bus routes that serve it, and opens either the bus-route
 * map or an external walking-directions view. onCreate fills the embedded BusStopInfoFragment's
 * views directly from a BuyBusStopInfoParamDto and starts one route-network request, whose
 * response goes to the fragment's own BusRouteNetworkTask. The fragment then reports taps through
 * onBusLineSelected and onWalkRouteRequested, and both read the stopInfoParam stored in onCreate.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusRouteParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.BusRouteNetworkRequestDto;
import jp.co.solnevan.android.suumo.legacy.fragment.BusStopInfoFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.ExternalApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.BusRouteNetworkParser;

/**
 * バス停詳細ダイアログ
 */
public class BuyBusStopInfoActivity extends BaseActivity implements BusStopInfoFragment.OnRouteClickListener, AlertDialogFragment.DialogListener {

    /**
     * Set from the intent in onCreate. Later callbacks parse its coordinate strings with
     * Double.parseDouble, so they must hold numeric text or an exception is thrown.
     */
    public BuyBusStopInfoParamDto stopInfoParam;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buybusstopinfo);
        
        // 上画面(物件詳細)から引き継いだパラメータ
        stopInfoParam = getIntent().getParcelableExtra(BuyBusStopInfoParamDto.class.getCanonicalName());

        // ActionBarの設定
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buybusstopinfo_toolbar);
        toolbar.setTitle(R.string.label_common_busstopinfo_title);
        ToolbarHelper.setUpNavigation(toolbar, this);

        // バス停詳細を読み込み
        BusStopInfoFragment fragment = (BusStopInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_busstopinfo);
        // The fragment's rootView, busStopLayout and name text view are used directly, so its view
        // must already exist when onCreate reaches this point.
        boolean showWalk = stopInfoParam.canPlot;
        // 徒歩ルートのリンクはプロット可能な場合のみ表示する
        fragment.rootView.findViewById(R.id.fragment_busstopinfo_walk_route_textview)
                .setVisibility(showWalk ? View.VISIBLE : View.GONE);
        if (!showWalk) {
            // When the walk route is hidden, the stop row also loses its click listener and
            // background, so it no longer acts as a tap target.
            fragment.busStopLayout.setOnClickListener(null);
            fragment.busStopLayout.setBackground(null);
        }
        String busCode = stopInfoParam.busCode;
        fragment.stopName = stopInfoParam.busName;
        fragment.busStopNameTextView.setText(fragment.stopName);
        // バス路線の取得リクエストは未実行の場合のみ行う
        if (fragment.routeTask == null) {
            BusRouteNetworkRequestDto requestDto = new BusRouteNetworkRequestDto();
            requestDto.busstopCode = busCode;
            // The progress dialog is tagged "progressBack", targets the fragment, and is shown
            // before the request is enqueued.
            DialogUtil.showProgressDialog(fragment.getFragmentManager(), fragment, "progressBack");
            Context context = fragment.getActivity();
            // The listener is an inner instance bound to this fragment, so the fragment handles
            // the response rather than the activity.
            BusStopInfoFragment.BusRouteNetworkTask listener = fragment.new BusRouteNetworkTask();
            List params = requestDto.toParam();
            // A GET to the configured route-network URL; the request parameters are wrapped by
            // ExternalApi before sending.
            ApiTask apiTask = new ApiTask<>("get",
                    context.getResources().getString(R.string.bus_route_network_url),
                    ExternalApi.withEkispertKey(context, params), new BusRouteNetworkParser());
            apiTask.enqueue(listener);
            // The task is stored only after enqueue(), and the null check above relies on this
            // field.
            fragment.routeTask = apiTask;
        }

        BeaconData data = new BeaconData(getClass());
        if (!BeaconFlowData.defaultKrSnetParam.equals(beaconFlowData.krSnetParam)) {
            data.addParam(beaconFlowData.krSnetParam);
        }
        data.replacePageIdSegment(beaconFlowData.pageType);
        BeaconTracker.trackView(this, data, 0);
    }
    
    @Override
    public final void onBusLineSelected(String railName) {
        // When this check returns true, no screen is opened; the tag is passed for any dialog the
        // helper shows.
        if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
            // Google Play Services が使えないときは、遷移しない
        } else {
            // 地図画面を起動
            BuyBusRouteParamDto routeParamDto = new BuyBusRouteParamDto();
            routeParamDto.propertyName = stopInfoParam.propertyName;
            routeParamDto.propertyAddress = stopInfoParam.propertyAddress;
            routeParamDto.propertyLatitude = Double.parseDouble(stopInfoParam.propertyLatitude);
            routeParamDto.propertyLongitude = Double.parseDouble(stopInfoParam.propertyLongitude);
            routeParamDto.busstopName = stopInfoParam.busName;
            routeParamDto.busstopLatitude = Double.parseDouble(stopInfoParam.latitude);
            routeParamDto.busstopLongitude = Double.parseDouble(stopInfoParam.longitude);
            routeParamDto.railName = railName;
            routeParamDto.canPlot = stopInfoParam.canPlot;
            // isGenchiPin is copied only when it is true; otherwise the new dto keeps its own
            // default.
            if (stopInfoParam.isGenchiPin) {
                routeParamDto.isGenchiPin = stopInfoParam.isGenchiPin;
            }

            // The route map's onMapSetupFinished reads these fields: it picks the marker from
            // isGenchiPin and centres on the bus-stop coordinates.
            Intent busrouteIntent = IntentUtil.createParcelableIntent(this, BuyBusRouteActivity.class, routeParamDto);
            startActivity(busrouteIntent);
        }
    }

    @Override
    public final void onWalkRouteRequested() {
        // 徒歩ルート検索
        // 現時点ではGoogleMapを立ち上げる
        Intent walkRouteIntent = new Intent();
        walkRouteIntent.setAction(Intent.ACTION_VIEW);
        // フォーマットは現地からバス停へ歩く経路 "http://maps.google.com/maps?dirflg=w&saddr=起点緯度,起点経度&daddr=目的地緯度,目的地経度"
        StringBuffer url = new StringBuffer();

        // The origin is the property and the destination is the bus stop. Each pair is passed to
        // GeoUtil longitude first and latitude second, and both converters receive the same pair.
        url.append("https://maps.google.com/maps?dirflg=w&saddr=");
        url.append(GeoUtil.convertLatitude(Double.parseDouble(stopInfoParam.propertyLongitude), Double.parseDouble(stopInfoParam.propertyLatitude)));
        url.append(",");
        url.append(GeoUtil.convertLongitude(Double.parseDouble(stopInfoParam.propertyLongitude), Double.parseDouble(stopInfoParam.propertyLatitude)));

        url.append("&daddr=");
        url.append(GeoUtil.convertLatitude(Double.parseDouble(stopInfoParam.longitude), Double.parseDouble(stopInfoParam.latitude)));
        url.append(",");
        url.append(GeoUtil.convertLongitude(Double.parseDouble(stopInfoParam.longitude), Double.parseDouble(stopInfoParam.latitude)));
        
        walkRouteIntent.setData(Uri.parse(url.toString()));

        // If no app can handle the directions URL, an alert with an empty title and the tag
        // "alert" is shown instead. This activity's onPositiveClick ignores that tag.
        try {
            startActivity(walkRouteIntent);
        } catch (ActivityNotFoundException e) {
            DialogUtil.showAlertDialog(
                getSupportFragmentManager(),
                null,
                "alert",
                "",
                getString(R.string.label_common_app_not_found_dialog_body));
        }
    }

    @Override
    public final void onPositiveClick(String fragmentTag) {
        // 該当無し
    }

    @Override
    public final void onCancelled2(String fragmentTag) {
        // 該当無し
    }
}
