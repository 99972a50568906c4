/*
 * Shows a property's position on a DetailMapFragment, with a sliding panel that holds route
 * buttons and an action view. onCreate filters the station and line codes and wires the views. The
 * DetailMapListener callback onMapSetupFinished sets mapFragment and places the marker or the
 * camera. The station button asks the fragment for routes by routeIndex, which
 * onDirectionsComplete advances and labels; the current-location button needs location
 * permissions, requested with code 100. Dialog results are routed by tag: "confirm" opens an
 * external map app, "tel" sends a beacon, and "permissionDeniedConfirm" asks for permissions
 * again.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPropertyMapParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.SlidingUpPanelLayoutDynamicPanelHeight;
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedActionView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * 物件の地図表示画面.
 */
public class BuyPropertyMapActivity extends BaseActivity implements //
        DetailMapFragment.DetailMapListener, //
        ProgressDialogFragment.DialogListener, //
        ConfirmDialogFragment.DialogListener, //
        AlertDialogFragment.DialogListener, //
        TelDialogFragment.DialogListener, //
        View.OnClickListener, //
        DetailMapFragment.OnDirectionsCompleteListener, //
        View.OnTouchListener, //
        Toolbar.OnMenuItemClickListener, //
        BuyEmbedActionView.ActionListener {

    /**
     * Index of the station route last shown, or -1 when none; it goes back to -1 whenever a
     * current-location search or a bus search replaces the route.
     */
    public int routeIndex = -1;

    /**
     * Intent parameters, read once in onCreate and never restored from saved state.
     */
    public BuyPropertyMapParamDto paramDto;

    /** 駅のコードリスト */
    public ArrayList stationCodes;
    /** 路線のコードリスト */
    public ArrayList lineCodes;

    /** タッチイベントを無効にするviewのリストです。 */
    public ArrayList touchViews;

    /**
     * Hidden when paramDto.canPlot is false; also registered in touchViews so touches on it are
     * consumed.
     */
    public View directionsLayout;

    /**
     * Null until onMapSetupFinished looks the fragment up.
     */
    public DetailMapFragment mapFragment;

    // UI部品一覧
    /** スライディングパネル */
    public SlidingUpPanelLayoutDynamicPanelHeight slidingPanel;
    /** パネルが開いたときの全面オーバーレイ */
    public View mainContentOverlay;
    /** 次の駅へボタン */
    public Button stationRouteButton;
    /** 現在地ボタン */
    public Button currentRouteButton;

    /**
     * メイン画面のオーバーレイがタップされたら、SlidingUpPanelを閉じる処理。
     */
    @Override
    public void onClick(View v) {
        // Current-location button: without every location permission it asks for them and returns,
        // and the search then starts from onRequestPermissionsResult instead.
        if (v.equals(this.currentRouteButton)) {
            // 権限のチェック
            List<String> permissions = PermissionUtil.LOCATION_PERMISSIONS;
            if (!PermissionUtil.hasAllPermissions(this, permissions.toArray(new String[0]))) {
                // 権限なし
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]),
                        100);
                return;
            }
            // 権限あり
            this.mapFragment.startLocationSearch();
            // A location search drops the station route, so the station button goes back to its
            // unnumbered label and the next press starts at index 0.
            this.routeIndex = -1;
            this.stationRouteButton.setText(getString(R.string.label_buy_buypropertymap_station_route_button));
        } else if (v.equals(this.stationRouteButton)) {
            // If the onCreate filter left no station codes, there is no route to show, so an alert
            // is shown instead.
            if (this.stationCodes.isEmpty()) {
                String msg = getString(R.string.msg_fragment_detailmapfragment_alert_no_keiro_error);
                DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert", "", msg);
                return;
            }

            // Picks the next index and wraps to 0 after the last one; for example, with 3
            // stations, a routeIndex of -1, 0, 1 or 2 requests 0, 1, 2 or 0. The field itself is
            // advanced only in onDirectionsComplete.
            int routeIndex = 0;
            if (this.routeIndex < this.stationCodes.size() - 1) {
                routeIndex = this.routeIndex + 1;
            }
            // lineCodes and stationCodes are parallel lists, so one index selects a line and its
            // matching station.
            mapFragment.showStationDirections(this.lineCodes, this.stationCodes, routeIndex);
        } else if (v.equals(this.mainContentOverlay)) {
            this.slidingPanel.collapsePanel(true);
        }
    }

    @Override
    public final void onDirectionsComplete(int errorCode) {
        this.slidingPanel.collapsePanel(false);

        // Error code 1 leaves routeIndex and the label unchanged, so the next press requests the
        // same route again.
        if (errorCode == 1) {
            return;
        }

        // Uses the same wrap as onClick, so the stored index matches the one just requested,
        // unless a reset came in between.
        if (this.routeIndex < this.stationCodes.size() - 1) {
            this.routeIndex = this.routeIndex + 1;
        } else {
            this.routeIndex = 0;
        }
        // Only 2 or 3 stations get a numbered label, built from routeIndex + 1 and the count; for
        // example, 3 stations at index 1 format the string with 2 and 3. With 1 station, or more
        // than 3, the label stays as it was.
        if (this.stationCodes.size() == 2) {
            if (this.routeIndex == 0) {
                this.stationRouteButton.setText(getString(
                        R.string.label_buy_buypropertymap_station_route_with_number_button, 1, 2));
            } else {
                this.stationRouteButton.setText(getString(
                        R.string.label_buy_buypropertymap_station_route_with_number_button, 2, 2));
            }
        } else if (this.stationCodes.size() == 3) {
            if (this.routeIndex == 0) {
                this.stationRouteButton.setText(getString(
                        R.string.label_buy_buypropertymap_station_route_with_number_button, 1, 3));
            } else if (this.routeIndex == 1) {
                this.stationRouteButton.setText(getString(
                        R.string.label_buy_buypropertymap_station_route_with_number_button, 2, 3));
            } else {
                this.stationRouteButton.setText(getString(
                        R.string.label_buy_buypropertymap_station_route_with_number_button, 3, 3));
            }
        }
    }

    @Override
    public final void onStationInfoClicked(BusAroundResponseDto.StationItem stationItem,
                                     BusAroundResponseDto.GeoPointItem geoItem) {

        // Copies the tapped stop's name, code and coordinates, plus the property's position, name,
        // location and canPlot, into the parameters for BuyBusStopInfoActivity.
        BuyBusStopInfoParamDto infoParam = new BuyBusStopInfoParamDto();
        infoParam.busName = stationItem.name;
        infoParam.busCode = stationItem.code;
        infoParam.latitude = geoItem.lati_d;
        infoParam.longitude = geoItem.longi_d;

        infoParam.propertyLatitude = paramDto.latitude;
        infoParam.propertyLongitude = paramDto.longitude;
        infoParam.propertyName = paramDto.propertyName;
        infoParam.propertyAddress = paramDto.propertyLocation;
        infoParam.canPlot = paramDto.canPlot;


        Intent i = IntentUtil.createParcelableIntent(BuyPropertyMapActivity.this, BuyBusStopInfoActivity.class, infoParam);
        startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buypropertymap);

        // パラメータの取り出し
        paramDto = getIntent().getParcelableExtra(BuyPropertyMapParamDto.class.getCanonicalName());

        // One pass keeps only the pairs whose ensenCds entry is not "9999" and adds the ekiCds
        // entry at the same index, so the two lists stay aligned; ekiCds must be at least as long
        // as ensenCds.
        this.stationCodes = new ArrayList();
        this.lineCodes = new ArrayList();

        for (int i = 0; i < paramDto.ensenCds.size(); i++) {
            // 「9999」のコードは除外する
            String ensenCd = paramDto.ensenCds.get(i);
            if (!TextUtils.equals(ensenCd, "9999")) {
                this.stationCodes.add(paramDto.ekiCds.get(i));
                this.lineCodes.add(paramDto.ensenCds.get(i));
            }
        }

        // タイトルと戻るボタンの設定
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_buypropertymap_toolbar);
        toolbar.setTitle(R.string.label_buy_buypropertymap_title);
        ToolbarHelper.setUpNavigation(toolbar, this);
        // The menu's map item is handled in onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_common_map);
        toolbar.setOnMenuItemClickListener(this);

        // メイン画面のオーバーレイ
        this.mainContentOverlay = findViewById(R.id.buy_buypropertymap_maincontent_overlay);
        this.mainContentOverlay.setOnClickListener(this);

        // スライディングパネルのViewの設定
        this.slidingPanel = (SlidingUpPanelLayoutDynamicPanelHeight) findViewById(R.id.buy_buypropertymap_slidinguppanellayout);
        // The overlay is handed to the panel; tapping it reaches onClick, which collapses the
        // panel.
        this.slidingPanel.setMainContentOverlay(this.mainContentOverlay);

        View panelTab = findViewById(R.id.buy_buypropertymap_paneltab);

        // The panel tab is both the drag handle and an overlay view; its height is reused later
        // for the target button's margin.
        this.slidingPanel.setDragView(panelTab);

        this.slidingPanel.setOverlayPanelViews(new View[]{panelTab});

        // ドラッグバーのレイアウト
        this.directionsLayout = findViewById(R.id.buy_buypropertymap_directionsbtnlayout);

        // When the position can't be plotted, the route buttons are hidden and the background line
        // becomes the offset view instead.
        if (!paramDto.canPlot) {
            // 現在地・次の駅へボタンを表示しない
            this.directionsLayout.setVisibility(View.GONE);
            // オフセットビューに背景線のViewを設定する
            this.slidingPanel.setVisiblePanelOffsetViews(findViewById(R.id.buy_buypropertymap_paneltab_backgroundline));
        }
        this.slidingPanel.setVisiblePanelViews(panelTab, this.directionsLayout);

        // タッチイベントを無効にするviewの設定
        this.touchViews = new ArrayList<View>(4);
        this.touchViews.add(this.directionsLayout);

        BuyEmbedActionView actionView = (BuyEmbedActionView) findViewById(R.id.buy_buypropertymap_embedactionview);
        this.touchViews.add(actionView);

        // Every view in touchViews gets this activity as its touch listener, and onTouch reports
        // each touch as handled.
        for (View touchView : (ArrayList<View>) this.touchViews) {
            touchView.setOnTouchListener(this);
        }

        // 次の駅へボタン（初期の駅表記は次の駅へ）
        this.stationRouteButton = (Button) findViewById(R.id.buy_buypropertymap_station_route_button);
        this.stationRouteButton.setOnClickListener(this);
        // 現在地ボタン（現在地）
        this.currentRouteButton = (Button) findViewById(R.id.buy_buypropertymap_current_route_button);
        this.currentRouteButton.setOnClickListener(this);

        // アクションビューの設定
        BuyEmbedActionView embedActionView = (BuyEmbedActionView) findViewById(R.id.buy_buypropertymap_embedactionview);
        embedActionView.bind(paramDto.embedActionDto, 2, this);
        embedActionView.setActionButtonsVisible(false);

        // アクセスビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        // The view beacon replaces the page-id segment with pageType and adds the krSnetParam.
        beaconData.replacePageIdSegment(this.beaconFlowData.pageType);
        beaconData.params.add(this.beaconFlowData.krSnetParam);
        BeaconTracker.trackView(this, beaconData, 0);

    }

    /**
     * Any move anywhere in the window hides the controller and re-enables bus search, once
     * onMapSetupFinished has set mapFragment.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // マップ操作（スクロール、拡大縮小）したら必ず消す
        if (event.getAction() == MotionEvent.ACTION_MOVE && this.mapFragment != null) {
            // The alert controller may not exist yet, so it is hidden only when present.
            VisibilityAnimationController controller = this.mapFragment.alertAnimationController;
            if (controller != null) {
                controller.hideWithAnimation();
            }
            this.mapFragment.busAroundSearchButton.setEnabled(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The listener is registered only on views in touchViews, so every touch on them is
        // reported as handled and the view does not process it further.
        return this.touchViews.contains(v);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the map item opens the confirm dialog tagged "confirm", and onPositiveClick then
        // starts the map app; every item is reported as handled.
        switch (item.getItemId()) {
        case R.id.menu_common_map_map:
            String body = getString(R.string.label_common_map_app_confirm_dialog_body);
            DialogUtil.showSimpleConfirmDialog(BuyPropertyMapActivity.this.getSupportFragmentManager(), null, "confirm", "", body);
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public final void onMapSetupFinished() {
        // From here on mapFragment is non-null, which dispatchTouchEvent checks and which the
        // button and permission handlers rely on.
        mapFragment = (DetailMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);

        this.mapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property);
        // The channel id depends only on whether pageType is "010".
        if ("010".equals(this.beaconFlowData.pageType)) {
            this.mapFragment.channelId = "appsuumo-ms-bukkenchizu";
        } else {
            this.mapFragment.channelId = "appsuumo-kr-bukkenchizu";
        }

        // The bus search layout is shown only for a nonempty location that DetailMapFragment
        // reports as supported.
        if (StringUtils.isNotEmpty(paramDto.propertyLocation) && DetailMapFragment.isSupportedPrefecture(paramDto.propertyLocation)) {
            this.mapFragment.busAroundSearchLayout.setVisibility(View.VISIBLE);
        }

        // 地図の初期位置設定
        if (paramDto.canPlot) {
            // Latitude and longitude are strings parsed here; a non-numeric value throws
            // NumberFormatException, and a null one throws NullPointerException.
            mapFragment.showTargetMarker(Double.parseDouble(paramDto.latitude),
                    Double.parseDouble(paramDto.longitude), 2
                    , paramDto.propertyName, paramDto.propertyLocation);
        } else {
            // Without a plottable position, the camera only moves to the coordinates at zoom 15,
            // and a long toast is shown.
            mapFragment.moveCamera(Double.parseDouble(paramDto.latitude),
                    Double.parseDouble(paramDto.longitude),
                    15.0F);
            SuumoViewUtil.showToast(this, Toast.LENGTH_LONG, getString(R.string.label_buy_detail_buypropertymap_cant_specify_detail_position));
        }

        // 現在地取得
        mapFragment.enableMyLocation();
        // The panel's tab is an overlay view lying over the map's lowest edge: the button stands above it.
        ((ViewGroup.MarginLayoutParams) mapFragment.moveTargetButton.getLayoutParams()).bottomMargin =
                findViewById(R.id.buy_buypropertymap_paneltab).getLayoutParams().height;
        // The button is made visible only after its margin is set.
        mapFragment.moveTargetButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSearchBusAroundRequested(LatLng latLng) {
        // 駅情報の初期化
        this.routeIndex = -1;
        // Resetting routeIndex makes the next station-button press start from the first route.
        this.stationRouteButton.setText(getString(R.string.label_buy_buypropertymap_station_route_button));
    }

    @Override
    public final void onTelRequested() {

        // アクセスビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.replacePageIdSegment(this.beaconFlowData.pageType);
        beaconData.params.add(this.beaconFlowData.krSnetParam);
        // A tel tap sends "Tel"; the confirmed call in onPositiveClick sends "TelOK" with the
        // krKissParam as well.
        BeaconTracker.trackEvent(this, "Tel", beaconData, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check runs on every resume, so the screen closes if Play services are unavailable
        // when it comes back.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            finish();
        }
    }

    @Override
    public final void onPositiveClick(String tag) {
        if ("confirm".equals(tag)) {
            try {
                // The "confirm" tag comes from the map menu item; if no app can handle the map
                // intent, an alert is shown instead.
                startActivity(IntentUtil.createMapIntent(paramDto.latitude, paramDto.longitude,
                        paramDto.propertyName, paramDto.canPlot));
            } catch (ActivityNotFoundException e) {
                DialogUtil.showAlertDialog(getSupportFragmentManager(),
                        null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body));
            }
        } else if ("tel".equals(tag)) {
            // アクセスビーコン送信
            BeaconData beaconData = new BeaconData(this.getClass());
            beaconData.replacePageIdSegment(this.beaconFlowData.pageType);
            beaconData.params.add(this.beaconFlowData.krSnetParam);
            // Unlike the "Tel" beacon, the confirmed one also carries the krKissParam.
            beaconData.params.add(this.beaconFlowData.krKissParam);
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
        }
    }

    /**
     * The confirm dialogs' OK: the map-app confirm opens the map app as onPositiveClick does, and
     * the permission-denied confirm asks again as onClosed does.
     */
    @Override
    public final void onDialogPositive(String tag) {
        onPositiveClick(tag);
        onClosed(tag);
    }

    /**
     * Declining or cancelling a dialog needs no action on this screen.
     */
    @Override
    public final void onDialogNegative(String tag) {
    }

    @Override
    public final void onDialogCancel(String tag) {
    }

    @Override
    public final void onCancelled2(String tag) {

    }

    @Override
    public final void onClosed(String tag) {
        // Only the permission-denied confirm asks again, only while a permission is still missing,
        // and with the same code 100 as the button.
        if ("permissionDeniedConfirm".equals(tag)) {
            List<String> permissions = PermissionUtil.LOCATION_PERMISSIONS;
            if (!PermissionUtil.hasAllPermissions(this, permissions.toArray(new String[0]))) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
        case 100:
            // An interrupted request delivers empty arrays and is ignored.
            if (grantResults.length == 0 || permissions.length == 0) {
                break;
            }
            // One granted permission is enough to start the location search, which resets the
            // route the same way the button does.
            if (PermissionUtil.anyGranted(grantResults)) {
                this.mapFragment.startLocationSearch();
                this.routeIndex = -1;
                this.stationRouteButton.setText(getString(R.string.label_buy_buypropertymap_station_route_button));
            } else {
                // When a rationale should be shown, a confirm dialog tagged
                // "permissionDeniedConfirm" offers to ask again through onDialogPositive and
                // onClosed; otherwise only a long toast is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // 2回目以降の明示的拒否
                    String body = getString(R.string.label_common_location_permission_denied_dialog_body);
                    String positiveText = getString(R.string.label_common_ok_button);
                    String negativeText = getString(R.string.label_common_back_button);
                    DialogUtil.showConfirmDialog(this.getSupportFragmentManager(), null,
                            "permissionDeniedConfirm", null,
                            body,
                            positiveText, negativeText);
                } else {
                    // 以前に"Never ask again"が選択された場合と、"Never ask again"選択可能ルールであることを認知していなかった場合を想定
                    Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
                }
            }
            break;
        default:
            break;
        }
    }

}
