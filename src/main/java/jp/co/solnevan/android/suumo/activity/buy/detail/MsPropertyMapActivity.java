/*
 * Shows a building project's site and model room on a Google map and lets the user recenter the
 * map or open the site in an external map app. onCreate reads the parameter DTO (the detail
 * response and the mapCenter choice), sets up the toolbar, requests the map asynchronously and
 * sends a view beacon. onMapReady then stores the map, fills in the address, draws whichever of
 * the two locations ResponseValidator returns, and tags and shows their buttons before moving the
 * camera. onClick reads each button's LatLng back from its tag, and the map-app button opens a
 * confirm dialog whose positive click launches the external app.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPropertyMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;

import dialog.ActionDialogHost;
import dialog.AlertCallback;

import util.DialogHelper;
import util.MapCameraHelper;
import util.ToastHelper;
import util.ToolbarHelper;

import location.ResponseValidator;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import tracking.IntentExtras;

import map.MapPolylineHelper;

/**
 * The activity is its own listener for map, marker, info-window and button events, and onMapReady
 * registers it on the map. The dialog interfaces route the confirm dialog's result back here.
 */
public class MsPropertyMapActivity extends BaseActivity
    implements 
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener,
        View.OnClickListener,
        AlertCallback.ListSuggestListener,
        ActionDialogHost.ActionDialogListener {

    /** 取得したmap */
    public GoogleMap googleMap;
    /** 地図アプリ起動確認 ダイアログタグ */
    private static final String DIALOG_TAG_MAP_APP_CONFIRM = "confirm";
    /** レスポンス */
    public MsDetailResponseDto detailResponse;
    /** 地図の中心 (1:現地, 2:モデルルーム) */
    public int mapCenter;
    /** 補助クラス */
    public MapPolylineHelper mapHelper;

    /**
     * ダイアログ押下時のイベント取得です。
     * <p>地図アプリ起動確認の場合は地図アプリを起動します。</p>
     *
     * @param tag ダイアログに設定したタグ
     */
    @Override
    public final void onDialogPositiveClick(final String tag) {
        // Only the map-app confirm dialog is acted on; any other tag, including the "alert" shown
        // below when no app is found, is ignored.
        if(DIALOG_TAG_MAP_APP_CONFIRM.equals(tag)) {
            // 地図アプリ起動
            final LatLng convertLatLng =
                i_2.L(detailResponse.jgdIdo, detailResponse.jgdKeido);
            // Longitude is passed before latitude to both i_2 calls, and their two results become,
            // in that order, the latitude and longitude of comvertTokyoLatLng.
            final LatLng comvertTokyoLatLng = new LatLng(
                    i_2.M(
                            convertLatLng.longitude, convertLatLng.latitude),
                    i_2.N(
                            convertLatLng.longitude, convertLatLng.latitude));

            // When no installed app can handle the intent built by i_2.B, startActivity throws
            // ActivityNotFoundException, and an alert is shown instead of letting the activity
            // crash.
            try {
                startActivity(i_2.B(
                                String.valueOf(comvertTokyoLatLng.latitude), String.valueOf(comvertTokyoLatLng.longitude),
                                true,
                                detailResponse.projectNm));
            } catch (final ActivityNotFoundException e) {
                // 地図アプリが見つからない場合は警告のダイアログを表示
                DialogHelper.showAlert(getSupportFragmentManager(), null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body));
            }
        }
    }

    /**
     * 現地・モデルルーム・地図アプリボタン押下時のイベントを取得
     *
     * @param v ボタン
     */
    @Override
    public void onClick(View v) {
        // The site and model-room buttons share one branch because each button carries its own
        // target in its view tag.
        switch (v.getId()) {
        case R.id.buy_detail_mspropertymap_local_button:
        case R.id.buy_detail_mspropertymap_model_room_button:
            // The tag is the LatLng stored by onMapReady, which is also the only place these
            // buttons get a listener and become visible, so the cast holds for them.
            final LatLng newCenter = (LatLng)v.getTag();
            // Recenters at zoom 15, the same zoom onMapReady uses for the initial camera.
            MapCameraHelper.moveCameraTo(googleMap, 15.0F, newCenter);
            break;

        // Nothing launches yet; the app starts only when the positive click comes back through
        // onDialogPositiveClick with DIALOG_TAG_MAP_APP_CONFIRM.
        case R.id.buy_detail_mspropertymap_map_app_button:
            // 地図アプリ起動ボタン押下時の処理
            DialogHelper.showConfirm(getSupportFragmentManager(), null,
                    DIALOG_TAG_MAP_APP_CONFIRM,
                    "", "地図アプリを起動しますか？");
            break;

        default:
            break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_mspropertymap);

        // インテントからDTOを取得
        final MsPropertyMapParamDto params =
            (MsPropertyMapParamDto) i_2.k(this, MsPropertyMapParamDto.class);
        // The DTO supplies both the response used by every handler and mapCenter, which onMapReady
        // treats as 2 for the model room and 1 for the site.
        detailResponse =
            params.msDetailResponseDto;
        mapCenter =
            params.center;

        // ツールバーの設定
        final Toolbar toolbar = (Toolbar)findViewById(R.id.buy_detail_mspropertymap_toolbar);
        toolbar.setTitle(R.string.label_buy_detail_mspropertymap_title);
        ToolbarHelper.setupToolbar(toolbar, this);

        // 地図を表示
        final SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().F(R.id.buy_detail_mspropertymap_mapfragment);
        // The map arrives later through onMapReady. Until then googleMap and mapHelper are null,
        // so everything that touches them is set up there.
        mapFragment.getMapAsync(this);
        // トラッキング
        BeaconData beaconData = new BeaconData(this.getClass());
        // The view beacon carries the project code plus the screen and activity intent extras.
        NcParam ncParamData = new NcParam(detailResponse.projectCd);
        beaconData.params.add(ncParamData);

        IntentExtras intentExtras = IntentExtras.PROPERTY_MAP.create();
        intentExtras.setScreen(this);
        intentExtras.setActivity(this);

        beaconData.params.add(intentExtras);

        BeaconTracker.trackView(this, beaconData, 0);
    }

    /**
     * Googleマップの準備が完了した時に呼び出されます。
     * @param map マップ
     */
    @Override
    public final void onMapReady(final GoogleMap map) {
        // Kept in a field so onClick can move the camera after setup.
        googleMap = map;

        // 住所の設定
        final TextView addressText =
                (TextView) this.findViewById(R.id.buy_detail_mspropertymap_address_textview);
        // mapCenter 2 shows the model room address; every other value, not only 1, shows the site
        // address.
        ToastHelper.setText(addressText,
                (mapCenter == 2) ? detailResponse.mrmhShozaichi : detailResponse.jushoTotalDisp);

        // ズームボタンと現在地ボタンをOFF
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        // 地図タイプの設定
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // 屋内マップとマップツールバーを無効にする
        googleMap.setIndoorEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // リスナーで情報を受け取れるようにする
        googleMap.setOnMapClickListener(MsPropertyMapActivity.this);
        googleMap.setOnInfoWindowClickListener(MsPropertyMapActivity.this);
        googleMap.setOnMarkerClickListener(MsPropertyMapActivity.this);

        // 補助クラスを設定
        mapHelper = new MapPolylineHelper(googleMap);

        // 現地情報を地図に追加
        ResponseValidator.MapInfo localInfo =
            ResponseValidator.getLocalInfo(detailResponse);
        // A null result leaves both the site button and the map-app button hidden, so the map-app
        // confirm can only be reached when a site location exists.
        if (localInfo != null) {
            mapHelper.drawPolyline(localInfo.position, localInfo.label);

            // ボタンを設定・表示
            final Button localButton = (Button)findViewById(R.id.buy_detail_mspropertymap_local_button);
            // This stored position is what onClick reads back when the button is tapped.
            localButton.setTag(localInfo.position);
            localButton.setOnClickListener(this);
            localButton.setVisibility(View.VISIBLE);

            // 地図アプリ起動ボタンの設定
            final Button mapAppButton = (Button)findViewById(R.id.buy_detail_mspropertymap_map_app_button);
            mapAppButton.setOnClickListener(this);
            mapAppButton.setVisibility(View.VISIBLE);

        }

        // モデルルーム情報を地図に追加
        ResponseValidator.MapInfo modelRoomInfo =
            ResponseValidator.getModelRoomInfo(detailResponse);
        // The model room is drawn and its button shown independently of the site, so either, both
        // or neither button can appear.
        if (modelRoomInfo != null) {
            mapHelper.drawPolyline(modelRoomInfo.position, modelRoomInfo.label);

            final Button modelRoomButton =
                (Button)findViewById(R.id.buy_detail_mspropertymap_model_room_button);
            modelRoomButton.setTag(modelRoomInfo.position);
            modelRoomButton.setOnClickListener(this);
            modelRoomButton.setVisibility(View.VISIBLE);
        }

        // カメラを移動
        if ((mapCenter == 2) && (modelRoomInfo != null)) {
            // The model room wins only when mapCenter is 2 and it exists. Example: with mapCenter
            // 2 and only a site, neither branch runs, because the else-if requires mapCenter 1;
            // the camera stays where the map starts.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                    .zoom(15f)
                    .target(modelRoomInfo.position)
                    .build()));
        } else if ((mapCenter == 1) && (localInfo != null)) {
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                    .zoom(15f)
                    .target(localInfo.position)
                    .build()));
        }
    }

    /**
     * @param tag ダイアログタグ
     */
    @Override
    public final void onDialogCancel(final String tag) {
        // 処理なし
    }

    /**
     * @param tag ダイアログタグ
     */
    @Override
    public final void onDialogDismiss(final String tag) {
        // 処理なし
    }

    /**
     * Mapを押下した時に呼び出されます。
     *
     * @param latLng 押下位置の座標
     */
    @Override
    public final void onMapClick(final LatLng latLng) {
        // Taps on the map background go to mapHelper.hideRoute; taps on a marker reach
        // onMarkerClick instead.
        mapHelper.hideRoute();
    }

    /**
     * 情報ウィンドウクリック時に呼び出されます。
     *
     * @param marker 情報ウィンドウを持つクリックされたマーカー
     */
    @Override
    public final void onInfoWindowClick(final Marker marker) {
        mapHelper.markers.containsKey(marker);
    }

    /**
     * マーカー押下時に呼び出されます。
     *
     * @param marker マーカー
     *
     * @return イベントが消費されたかどうか
     */
    @Override
    public final boolean onMarkerClick(final Marker marker) {
        // Every marker tap calls toggleRoute, whichever marker it was; the marker argument is
        // never inspected.
        mapHelper.toggleRoute();

        // 返却値が false の場合、既定の処理（マーカーを中心にする等）が行われます
        return false;
    }
}
