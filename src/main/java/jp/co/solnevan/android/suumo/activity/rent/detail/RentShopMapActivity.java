/*
 * Shows the inquiring shop as a single pin on a map and offers two ways onward. The footer button
 * opens the inquiry input screen for the property. Tapping the pin's info window asks for
 * confirmation and then opens route search. The RentShopMapParamDto read from the intent in
 * onCreate supplies the property code, PR origin, shop name, address and coordinates to every
 * later step. The map fragment reports readiness through onMapFragmentReady, and beacon payloads
 * are built from the inherited beaconFlowData in createTrackingParam.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.android.gms.maps.model.LatLng;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentShopMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.log.beacon.param.SmapicParam;

import dialog.ConfirmDialog;
import dialog.ListSuggestDialog;

import helper.DialogHelper;
import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 賃貸店舗物件地図画面
 */
public class RentShopMapActivity extends BaseActivity implements DetailMapFragment.DetailMapListener, ListSuggestDialog.ListSuggestListener, ConfirmDialog.ActionDialogListener {

    /**
     * Index passed with the inquiry event tracking; the view tracking at the end of onCreate
     * passes 1 instead.
     */
    public static final int DEFAULT_INDEX = 0; // 標準（通常）のコード
    /**
     * Read once in onCreate from the intent extra keyed by the DTO's canonical class name; every
     * handler below dereferences it without a null check, so the starting intent must carry it.
     */
    public RentShopMapParamDto shopMapParam;
    public DetailMapFragment detailMapFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_rentshopmap);

        // パラメータを取得
        shopMapParam = getIntent().getParcelableExtra(RentShopMapParamDto.class.getCanonicalName());

        // Toolbar
        Toolbar toolbar = findViewById(R.id.rent_rentshopmap_toolbar);
        toolbar.setTitle(R.string.label_common_estate_map_title);
        ToolbarHelper.setUp(toolbar, this);

        // 問い合わせボタン
        View inquiryButtonview = findViewById(R.id.rent_rentshopmap_footer_inquiry_buttonview);
        inquiryButtonview.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // ビーコン 問い合わせトラッキング
                BeaconData param = createTrackingParam();
                // The same hankyo_btm_store_map value is also put into inquiryParam.hankyoType
                // below, so the tracked event and the inquiry name the same origin.
                param.addItem(new Param("hankyo_type", "hankyo_btm_store_map"));
                BeaconTracker.trackEvent(getApplicationContext(), "Hankyo", param, DEFAULT_INDEX);

                // 問い合わせ遷移
                RentInquiryInputParamDto inquiryParam = new RentInquiryInputParamDto();
                // Only this one property code is added, so the inquiry screen receives a single
                // property.
                inquiryParam.propertyCds.add(shopMapParam.propertyCd);
                inquiryParam.prTypeFrom = shopMapParam.prTypeFrom;
                inquiryParam.hankyoType = "hankyo_btm_store_map";
                Intent intent = i_2.C(RentShopMapActivity.this, RentInquiryInputActivity.class, inquiryParam);
                // intentのflowデータ
                SmapicParam smapicParamCopy = beaconFlowData.smapicParam.copy();
                smapicParamCopy.withSpbc = true;
                BeaconFlowData intentBeaconFlowData = new BeaconFlowData();
                intentBeaconFlowData.smapicParam = smapicParamCopy;
                BeaconFlowHelper.setFlowData(intent, intentBeaconFlowData);
                startActivity(intent);
            }
        });

        // ビーコン 表示時トラッキング
        BeaconTracker.trackView(this, createTrackingParam(), 1);
    }

    /**
     * Assembles the beacon payload shared by the view tracking and the inquiry event: flow target
     * and detail, items built from the flow source, the kiss parameter, and the SMAPIC parameter
     * only when the screen was reached from the SMAPIC PR type.
     */
    public final BeaconData createTrackingParam() {
        BeaconData param = new BeaconData(getClass());
        param.target = beaconFlowData.flowTarget;
        param.detail = beaconFlowData.flowDetail;
        param.addItems(BeaconParamFactory.createFlowSourceItems(beaconFlowData.flowSource));
        param.addItem(beaconFlowData.kissParam);
        if(shopMapParam.prTypeFrom == RentListPrType.SMAPIC) {
            param.addItem(beaconFlowData.smapicParam);
        }
        return param;
    }


    /**
     * This is the only place detailMapFragment is assigned; dispatchTouchEvent skips closing the
     * alert until this callback has run.
     */
    @Override
    public final void onMapFragmentReady() {
        // 地図描画に関するフラグメント
        detailMapFragment = (DetailMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // Assigned before showPinMarker, so the fragment already holds the company alert text when
        // the pin is placed.
        detailMapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_company);
        // 地図表示
        detailMapFragment.showPinMarker(Double.valueOf(shopMapParam.latitude),
                Double.valueOf(shopMapParam.longitude),
                1, shopMapParam.kaishaName, shopMapParam.kaishaJusho);
    }

    /**
     * Only opens a confirm dialog tagged confirm; the route search itself runs from
     * onConfirmDialogResult when that tag comes back.
     */
    @Override
    public final void onPinInfoWindowClicked() {
        // 経路検索ダイアログを表示
        DialogHelper.showConfirmDialog(getSupportFragmentManager(), null, "confirm", "", "経路検索を実行しますか？");
    }

    @Override
    public final void onConfirmDialogResult(String requestTag) {
        // Any other request tag is ignored, so results from other confirm dialogs do nothing here.
        if ("confirm".equals(requestTag)) {
            // 問い合わせ店舗 緯度経度取得
            double shopLatitude = i_2.u(Double.valueOf(shopMapParam.longitude), Double.valueOf(shopMapParam.latitude));
            double shopLongitude = i_2.v(Double.valueOf(shopMapParam.longitude), Double.valueOf(shopMapParam.latitude));
            // ブラウザで経路検索を実行
            // ex. https://maps.google.com/maps?myl=saddr&dirflg=d&daddr=名称@緯度,経度
            String location =Uri.encode(shopMapParam.kaishaName) +"@"+ Double.toString(shopLatitude)+","+ Double.toString(shopLongitude);
            String url = "https://maps.google.com/maps?myl=saddr&dirflg=d&daddr="+location;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // ドラッグ中は地図上のアラートを閉じる
        if (ev.getAction() == MotionEvent.ACTION_MOVE && detailMapFragment != null) {
            detailMapFragment.dismissAlert();
        }

        // Only ACTION_MOVE closes the alert, and only once the fragment exists; the event is
        // always passed on, so closing the alert never swallows the drag.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This and the next three callbacks are empty, so map center moves, bus stop selection and
     * dialog dismissal or cancellation have no effect on this screen.
     */
    @Override
    public final void onMapCenterChanged(LatLng latLng) {
    }

    @Override
    public final void onBusStopSelected(BusAroundResponseDto.StationItem busstopItem, BusAroundResponseDto.GeoPointItem target) {
    }

    @Override
    public final void onDialogDismissed(String requestTag) {
    }

    @Override
    public final void onDialogCancelled(String requestTag) {
    }

}
