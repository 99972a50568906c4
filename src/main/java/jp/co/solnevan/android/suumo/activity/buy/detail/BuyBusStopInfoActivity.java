/*
 * Shows the information screen for one bus stop. onCreate reads BuyBusStopInfoParamDto, configures
 * the embedded BusStopInfoFragment directly through its public fields and views, starts the bus
 * route request at most once per fragment instance, and sends a view beacon. The fragment then
 * calls back through OnRouteClickListener. onRouteClick copies property and bus stop data from
 * param into a BuyBusRouteParamDto and opens BuyBusRouteActivity. onOpenDirections opens walking
 * directions from the property to the bus stop. The param set in onCreate is read by both
 * callbacks, and the dialog callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import dialog.ActionDialogHost;

import helper.DialogHelper;
import helper.MapCameraHelper;
import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusRouteParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.BusRouteNetworkRequestDto;
import jp.co.solnevan.android.suumo.fragment.BusStopInfoFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;

import network.ApiRequest;
import network.RequestParams;

import parser.BusRouteParser;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * バス停画面Activity.<br/>
 *
 */
public class BuyBusStopInfoActivity extends BaseActivity implements
        BusStopInfoFragment.OnRouteClickListener,
        ActionDialogHost.ActionDialogListener {

    // ****************************************************************************************************
    //   Fields
    // ****************************************************************************************************

    /** Param用Dto. */
    public BuyBusStopInfoParamDto param;

    // ****************************************************************************************************
    //   Override Methods
    // ****************************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buybusstopinfo);

        // Param生成
        Intent intent = getIntent();
        param = intent.getParcelableExtra(BuyBusStopInfoParamDto.class.getCanonicalName());

        // ツールバー初期化
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buybusstopinfo_toolbar);
        toolbar.setTitle(R.string.label_common_busstopinfo_title);
        ToolbarHelper.setup(toolbar, this);

        // Fragment
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is used right after setContentView, so its rootView and busStopLayout must
        // already be set at this point or the calls below throw.
        BusStopInfoFragment fragment = (BusStopInfoFragment) fm.findFragmentById(R.id.fragment_busstopinfo);
        boolean canPlot = param.canPlot;

        // Fragment初期化
        // 「徒歩ルート」表示判定
        if (canPlot) {
            fragment.rootView.findViewById(R.id.fragment_busstopinfo_walk_route_textview).setVisibility(View.VISIBLE);
        } else {
            // When the route cannot be plotted, the walk route label is hidden. The bus stop row
            // also loses its click listener and background, so it no longer reacts to taps or
            // looks tappable.
            fragment.rootView.findViewById(R.id.fragment_busstopinfo_walk_route_textview).setVisibility(View.GONE);
            fragment.busStopLayout.setOnClickListener(null);
            fragment.busStopLayout.setBackground(null);
        }
        // Fragment初期化
        String busCode = param.busCode;
        // The bus stop name is stored in the fragment's address field and is also shown as the
        // stop name.
        fragment.address = param.busName;
        fragment.busStopNameTextView.setText( fragment.address );
        // バス路線の取得は未リクエストの場合のみ
        if (fragment.busRouteRequest == null) {
            BusRouteNetworkRequestDto requestDto = new BusRouteNetworkRequestDto();
            requestDto.busstopCode = busCode;
            // The progress dialog is shown before the request starts, with the fragment as its
            // owner and the tag "progressBack".
            DialogHelper.showProgressDialog(fragment.getFragmentManager(), fragment, "progressBack");
            Context activity = fragment.getActivity();
            // The callback is an inner-class instance bound to this fragment, so the response is
            // delivered to the fragment and not to the activity.
            BusStopInfoFragment.BusRouteCallback callback = fragment.new BusRouteCallback();
            List list = requestDto.toParam();
            // This is a GET to the URL in the bus_route_network_url resource. Its query comes from
            // requestDto.toParam(), which carries the bus stop code, and the response is parsed by
            // BusRouteParser.
            ApiRequest request = new ApiRequest<>("get",
                    activity.getResources().getString(R.string.bus_route_network_url),
                    RequestParams.build(activity, list), new BusRouteParser());
            request.execute(callback);
            fragment.busRouteRequest = request;
        }

        // Beacon送信
        BeaconData data = new BeaconData(getClass());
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
    public void onRouteClick(String railName) {
        // If MapCameraHelper.isPlayServicesErrorShown returns true for the tag
        // "googlePlayServicesError", nothing is opened.
        if(MapCameraHelper.isPlayServicesErrorShown(this, "googlePlayServicesError")){
            return;
        }

        BuyBusRouteParamDto parcelable = new BuyBusRouteParamDto();
        parcelable.propertyName = param.propertyName;
        parcelable.propertyAddress = param.propertyAddress;
        parcelable.propertyLatitude = param.propertyLatitude;
        parcelable.propertyLongitude = param.propertyLongitude;
        // The bus stop fields map from param.busName, latitude and longitude; the property fields
        // above are copied one to one.
        parcelable.busstopName = param.busName;
        parcelable.busstopLatitude = param.latitude;
        parcelable.busstopLongitude = param.longitude;
        parcelable.railName = railName;
        parcelable.canPlot = param.canPlot;
        // isGenchiPin is only ever set to true here; otherwise it keeps whatever value
        // BuyBusRouteParamDto starts with.
        if (param.isGenchiPin) {
            parcelable.isGenchiPin = true;
        }
        // The Intent returned by i_2.C for BuyBusRouteActivity and the parcelable is started
        // directly.
        Intent intent = i_2.C(this, BuyBusRouteActivity.class, parcelable);
        startActivity(intent);
    }

    // ****************************************************************************************************
    //   Interface Override Methods
    // ****************************************************************************************************

    @Override
    public void onOpenDirections() {
        // Builds a maps URL with dirflg=w. The start address comes from the property coordinates
        // and the destination from the bus stop. Each coordinate pair is passed to i_2.u and i_2.v
        // in longitude, latitude order.
        Intent DIntent = new Intent();
        DIntent.setAction(Intent.ACTION_VIEW);
        DIntent.setData(Uri.parse(
                "https://maps.google.com/maps" +
                        "?dirflg=w" +
                        "&saddr=" + i_2.u(param.propertyLongitude, param.propertyLatitude) + "," + i_2.v(param.propertyLongitude, param.propertyLatitude) +
                        "&daddr=" + i_2.u(param.longitude, param.latitude) + "," + i_2.v(param.longitude, param.latitude)
        ));
        // startActivity throws ActivityNotFoundException when no installed app handles the URL. In
        // that case a message dialog with tag "alert" and an empty title is shown instead.
        try {
            startActivity(DIntent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showMessageDialog(
                    getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.label_common_app_not_found_dialog_body));
        }
    }

    /**
     * Both dialog results are ignored.
     */
    @Override
    public void onDialogPositive(String tag) {

    }

    @Override
    public void onDialogNegative(String tag) {

    }
}
