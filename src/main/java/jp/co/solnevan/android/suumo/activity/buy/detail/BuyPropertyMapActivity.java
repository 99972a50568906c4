/*
 * Shows a property for sale on a map, with a sliding panel that offers routes from the nearest
 * station or from the current position, nearby bus stops, a hand-off to an external map app and
 * call logging. onCreate reads the parameter object from the intent, builds index-aligned station
 * and line code lists, wires the toolbar, panel, buttons and touch listeners, and sends a view
 * beacon. The map fragment is only fetched in onMapFragmentReady, which then places a pin or moves
 * the camera. currentRouteIndex is shared by onClick, onRouteModeChanged and
 * resetStationRouteButton to cycle through stations. Location permission goes out with request
 * code 100, comes back in onRequestPermissionsResult, and may loop through the rationale dialog
 * and onPermissionDialogResult.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import compat.PermissionCompat;

import util.StringUtils;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPropertyMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.ui.SlidingUpPanelLayoutDynamicPanelHeight;
import jp.co.solnevan.android.suumo.ui.buy.BuyEmbedActionView;

import dialog.ActionDialog;
import dialog.ConfirmDialog;
import dialog.ListSuggestDialog;
import dialog.MenuDialog;

import helper.DialogHelper;
import helper.LocationPermissions;
import helper.ToastHelper;
import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * Implements every listener interface itself, so callbacks from the map fragment, dialogs,
 * buttons, touches, the toolbar menu and the telephone view all arrive in this one object.
 */
public class BuyPropertyMapActivity extends BaseActivity
    implements DetailMapFragment.DetailMapListener, ConfirmDialog.Listener,
    ListSuggestDialog.Listener, ActionDialog.Listener, MenuDialog.Listener, View.OnClickListener, DetailMapFragment.RouteModeListener, View.OnTouchListener, Toolbar.OnMenuItemClickListener, BuyEmbedActionView.TelephoneListener {

    /**
     * Stays null until onMapFragmentReady assigns it; dispatchTouchEvent checks for that null
     * before using it.
     */
    public DetailMapFragment mapFragment;
    /**
     * Read from the intent extra keyed by the DTO's canonical class name; onCreate uses it at
     * once, so the starting intent must carry it.
     */
    public BuyPropertyMapParamDto propertyParam;
    public Button directionsBtn, routeStationBtn;
    public View buttonLayout, mainContentOverlay;
    public SlidingUpPanelLayoutDynamicPanelHeight slidingPanel;

    // 経路系
    public int currentRouteIndex = -1; // 経路表示用複数路線の現在の表示路線の選択位置
    public ArrayList mStationCdArray;  // 駅コードの配列
    public ArrayList mLineCdArray;     // 路線コードの配列
    /**
     * Holds the views given this activity as touch listener; onTouch reports touches on them as
     * consumed.
     */
    public ArrayList<View> mOnTouchViews;

    /**
     * @see jp.co.solnevan.android.suumo.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウトセット＆引数受け取り
        setContentView(R.layout.buy_buypropertymap);
        propertyParam = getIntent().getParcelableExtra(BuyPropertyMapParamDto.class.getCanonicalName());

        /** 駅コードを抽出 */
        mStationCdArray = new ArrayList<>();
        mLineCdArray = new ArrayList<>();
        // Both lists are filled from the same index, so ekiCds must be at least as long as
        // ensenCds. For example, line codes [A, 9999, B] with stations [x, y, z] give stations [x,
        // z] and lines [A, B].
        for (int i = 0; i < propertyParam.ensenCds.size(); i++) {
            // 路線コードの'9999'はスキップ
            if (TextUtils.equals(propertyParam.ensenCds.get(i), "9999")) {
                continue;
            }
            mStationCdArray.add(propertyParam.ekiCds.get(i));
            mLineCdArray.add(propertyParam.ensenCds.get(i));
        }

        // タイトル設定
        Toolbar tb = findViewById(R.id.buy_buypropertymap_toolbar);
        tb.setTitle(R.string.label_buy_buypropertymap_title);
        ToolbarHelper.setUpToolbar(tb, this);

        // メニュー設定
        tb.inflateMenu(R.menu.menu_common_map);
        tb.setOnMenuItemClickListener(this);

        // main content overlay レイアウト設定
        mainContentOverlay = findViewById(R.id.buy_buypropertymap_maincontent_overlay);
        mainContentOverlay.setOnClickListener(this);

        // パネルの設定
        slidingPanel = findViewById(R.id.buy_buypropertymap_slidinguppanellayout);
        slidingPanel.setMainContentOverlay(mainContentOverlay);

        // パネルの常に表示されるView(タブ)の設定
        View controlsPanelView = findViewById(R.id.buy_buypropertymap_paneltab);
        slidingPanel.setDragView(controlsPanelView);
        slidingPanel.setOverlayPanelViews(controlsPanelView);

        // 経路探索ボタンのセットと背景線の設定
        buttonLayout = findViewById(R.id.buy_buypropertymap_directionsbtnlayout);
        // PlotStateの無効時にはボタンエリアを非表示にして、経路探索系ボタンは利用不可
        if (!propertyParam.canPlot) {
            // With the button area gone, the background line becomes the panel's offset view
            // instead.
            buttonLayout.setVisibility(View.GONE);
            View backgroundLine = findViewById(R.id.buy_buypropertymap_paneltab_backgroundline);
            slidingPanel.setVisiblePanelOffsetViews(backgroundLine);
        }
        // buttonLayout is registered as a visible panel view even when the branch above has set it
        // to GONE.
        slidingPanel.setVisiblePanelViews(controlsPanelView, buttonLayout);

        // タッチイベントを消費するViewのセット
        mOnTouchViews = new ArrayList<>(4);
        mOnTouchViews.add(buttonLayout);
        mOnTouchViews.add(findViewById(R.id.buy_buypropertymap_embedactionview));
        // タッチリスナーをセット
        for (View view : mOnTouchViews) {
            view.setOnTouchListener(this);
        }

        // ボタン設定
        // 【最寄り駅からの経路を見る】
        routeStationBtn = (Button)findViewById(R.id.buy_buypropertymap_station_route_button);
        routeStationBtn.setOnClickListener(this);
        // 【現在地からの経路を見る】
        directionsBtn = (Button)findViewById(R.id.buy_buypropertymap_current_route_button);
        directionsBtn.setOnClickListener(this);

        // EmbedActionView
        BuyEmbedActionView embedActionView = (BuyEmbedActionView)findViewById(R.id.buy_buypropertymap_embedactionview);
        // The embed view reports telephone requests back through onTelephoneRequested, because
        // this activity is passed as its listener.
        embedActionView.setUp(propertyParam.embedActionDto, 2, this);
        // お気に入り、アクションボタンは表示しない
        embedActionView.setActionButtonsVisible(false);

        // ビーコン送信
        BeaconData data = new BeaconData(getClass());
        // logInfo is inherited and supplies both the type code and the parameter sent with the
        // beacon.
        data.setTypeCode(logInfo.typeCode);
        data.params.add(logInfo.krSnetParam);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onMapFragmentReady() {
        // The fragment calls this back once it is ready. Only then does the lookup return a usable
        // instance for the other callbacks.
        mapFragment = (DetailMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
        // アラート文言の設定
        mapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property);
        // チャネルID設定
        if ("010".equals(logInfo.typeCode)) {
            // The channel ID depends only on whether the type code equals "010".
            mapFragment.channelId = "appsuumo-ms-bukkenchizu";
        } else {
            mapFragment.channelId = "appsuumo-kr-bukkenchizu";
        }

        // 所在地が対象の場合は、周辺バス停の表示ボタンをセットする
        if (StringUtils.isNotEmpty(propertyParam.propertyLocation)) {
            // The bus-stop button is shown only when the location string is non-empty and the
            // fragment judges it a Japanese address.
            boolean isJapan = DetailMapFragment.isJapaneseAddress(propertyParam.propertyLocation);
            if (isJapan) {
                mapFragment.setBusAroundLayoutVisible(true);
            }
        }
        // 地図の位置セット
        if (propertyParam.canPlot) {
            // Both branches parse latitude and longitude with Double.parseDouble, so non-numeric
            // text throws NumberFormatException even when canPlot is false.
            mapFragment.showPinMarker(Double.parseDouble(propertyParam.latitude), Double.parseDouble(propertyParam.longitude), 2, propertyParam.propertyName, propertyParam.propertyLocation);
        } else {
            mapFragment.moveCameraToPoint(Double.parseDouble(propertyParam.latitude), Double.parseDouble(propertyParam.longitude));
            // トースト表示で利用不可を通知
            ToastHelper.show(
                BuyPropertyMapActivity.this, getString(R.string.label_buy_detail_buypropertymap_cant_specify_detail_position), Toast.LENGTH_LONG);
        }
        // マップの測位ボタンを表示
        mapFragment.enableMyLocation();
        // Location is enabled whatever the plot state, so the locate button is shown in both
        // cases.
        mapFragment.moveTargetButton.setVisibility(View.VISIBLE);
    }

    /**
     * 最寄バス停の選択時の処理.
     */
    @Override
    public final void onBusStopSelected(BusAroundResponseDto.StationItem stationItem, BusAroundResponseDto.GeoPointItem location) {
        // Copies the chosen stop's name, code and coordinates together with the property's own
        // data, so the bus stop screen can relate the two.
        BuyBusStopInfoParamDto param = new BuyBusStopInfoParamDto();
        param.busName = stationItem.name;
        param.busCode = stationItem.code;
        param.latitude = location.lati_d;
        param.longitude = location.longi_d;
        param.propertyLatitude = propertyParam.latitude;
        param.propertyLongitude = propertyParam.longitude;
        param.propertyName = propertyParam.propertyName;
        param.propertyAddress = propertyParam.propertyLocation;
        param.canPlot = propertyParam.canPlot;
        startActivity(i_2.C(this, BuyBusStopInfoActivity.class, param));
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // 現在地からの経路を見るボタン
        if (v.equals(directionsBtn)) {
            // 位置情報の許可確認
            String[] perms = LocationPermissions.PERMISSIONS.toArray(new String[0]);
            // Request code 100 must match the case handled in onRequestPermissionsResult, where
            // granting leads to the same search and reset.
            if (!LocationPermissions.hasPermissions(this, perms)) {
                PermissionCompat.requestPermissions(this, perms, 100);
            } else {
                mapFragment.startLocationSearch();
                // ボタン表示をリセット
                resetStationRouteButton();
            }
        } // 最寄り駅からの経路を見るボタン
        else if (v.equals(routeStationBtn)) {
            // 駅情報が無いときは処理しない
            if (mStationCdArray.isEmpty()) {
                // The list is empty when the property had no stations or every line code was
                // skipped in onCreate.
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.msg_fragment_detailmapfragment_alert_no_keiro_error));
                return;
            }
            // Picks the station after the current one and wraps to 0. With three stations, -1
            // gives 0 and 2 gives 0. The field itself is advanced later, in onRouteModeChanged.
            int index = currentRouteIndex < mStationCdArray.size() - 1 ? currentRouteIndex + 1 : 0;
            mapFragment.loadStationRoute(mLineCdArray, mStationCdArray, index);
        }
        // オーバーレイ
        else if (v.equals(mainContentOverlay)) {
            // パネルを折りたたむ
            slidingPanel.collapsePanel(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Googleマップ利用可能か確認
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
            // onResume runs every time the activity returns to the foreground, so the check
            // repeats then. The activity closes whenever Play Services is not reported as SUCCESS.
            finish();
        }
    }

    @Override
    public final void onMapCenterChanged(LatLng centerPoint) {
        // 地図が動いた場合へのボタン表示のリセット
        resetStationRouteButton();
    }

    @Override
    public final void onPinInfoWindowClicked() {
        // Do nothing

    }

    @Override
    public final void onRouteModeChanged(int mode) {
        // パネルを折りたたむ
        slidingPanel.collapsePanel(false);
        // モード1の場合はボタン表示を変更しない
        if (mode == 1) {
            // Mode 1 leaves both the index and the label untouched.
            return;
        }
        // Uses the same wrap rule as onClick, so the index matches the route just loaded. With two
        // stations, -1 becomes 0 (label 1/2), then 1 (2/2), then 0 again.
        int routeIndex = currentRouteIndex;
        if (routeIndex >= (mStationCdArray.size() - 1)) {
            routeIndex = 0;
        } else {
            routeIndex += 1;
        }
        currentRouteIndex = routeIndex;

        // Numbered labels are set only for two or three stations. With any other count the button
        // keeps its current text.
        if (mStationCdArray.size() == 2) {
            if (currentRouteIndex == 0) {
                routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_with_number_button, 1, 2));
            } else {
                routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_with_number_button, 2, 2));
            }

        } else if (mStationCdArray.size() == 3) {
            if (currentRouteIndex == 0) {
                routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_with_number_button, 1, 3));
            } else if (currentRouteIndex == 1) {
                routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_with_number_button, 2, 3));
            } else {
                routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_with_number_button, 3, 3));
            }

        }
    }

    @Override
    public final void onPermissionDialogResult(String tag) {
        // Only the rationale dialog's tag causes a new request, and only if permission is still
        // missing.
        if ("permissionDeniedConfirm".equals(tag)) {
            // 位置情報が許可されていなければ再リクエストする
            String[] perms = LocationPermissions.PERMISSIONS.toArray(new String[0]);
            if (!LocationPermissions.hasPermissions(this, perms)) {
                PermissionCompat.requestPermissions(this, perms, 100);
            }
        }
    }

    @Override
    public final void onDialogDismissed(String tag) {
        // DO NOTHING
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, so each menu click counts as handled even when it is not
        // the map item.
        if (item.getItemId() == R.id.menu_common_map_map) {
            String msg = getString(R.string.label_common_map_app_confirm_dialog_body);
            DialogHelper.showConfirm(getSupportFragmentManager(), null, "confirm", "", msg);
        }
        return true;
    }

    @Override
    public final void onAlertResult(String tag) {
        // The "confirm" tag comes from the dialog shown by onMenuItemClick. The external map
        // intent is built from the property's coordinates, plot flag and name.
        if ("confirm".equals(tag)) { // 地図アプリ連携
            try {
                Intent intent = i_2.B(propertyParam.latitude, propertyParam.longitude, propertyParam.canPlot, propertyParam.propertyName);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Raised when no installed app can handle the map intent; an alert is shown
                // instead of a crash.
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
            }
        } else if ("tel".equals(tag)) {
            // 電話リンクOKの場合のイベント
            BeaconData data = new BeaconData(getClass());
            // Logged as "TelOK" once the call is confirmed, separate from the "Tel" event logged
            // when the call is first requested.
            data.setTypeCode(logInfo.typeCode);
            data.params.add(logInfo.krSnetParam);
            BeaconTracker.trackEvent(this, "TelOK", data, 0);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Any drag anywhere on screen closes the fragment's alert at once, and the event still
        // goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mapFragment != null) {
            mapFragment.dismissAlertWithoutAnimation();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 最寄駅からの経路を見るボタンを初期化する */
    public final void resetStationRouteButton() {
        // -1 means no station route is shown, so the next route press resolves to index 0.
        currentRouteIndex = -1;
        routeStationBtn.setText(getString(R.string.label_buy_buypropertymap_station_route_button));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The listener is set only on views in this list, so this returns true for every touch it
        // receives.
        return mOnTouchViews.contains(v);
    }

    @Override
    public final void onTelephoneRequested() {
        // ビーコン送信
        BeaconData data = new BeaconData(getClass());
        data.setTypeCode(logInfo.typeCode);
        data.params.add(logInfo.krSnetParam);
        // Sent when the embed view requests a call, before any confirmation.
        BeaconTracker.trackEvent(this, "Tel", data, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 位置情報許可要求
            case 100:
                // 許可結果の確認
                if (LocationPermissions.isGranted(grantResults)) {
                    // 許可された場合
                    // 位置情報処理
                    mapFragment.startLocationSearch();
                    // ボタン表示をリセット
                    resetStationRouteButton();
                } else {
                    // 拒否された場合(「今後表示しない」のチェックは入っていない)
                    boolean isShowRationale = PermissionCompat.shouldShowRationale(this, permissions[0]);
                    // A true rationale means the user denied without "don't ask again". The
                    // confirm dialog tagged permissionDeniedConfirm then leads back to
                    // onPermissionDialogResult.
                    if (isShowRationale) {
                        String title = getString(R.string.label_common_location_permission_denied_dialog_body);
                        String ok = getString(R.string.label_common_ok_button);
                        String cancel = getString(R.string.label_common_back_button);
                        DialogHelper.showConfirmWithButtons(getSupportFragmentManager(), "permissionDeniedConfirm", title, ok, cancel);
                        return;
                    } else { // 拒否された場合(「今後表示しない」にチェックが入っている)
                        // After a permanent denial the user only gets a toast; no further request
                        // is made.
                        Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
