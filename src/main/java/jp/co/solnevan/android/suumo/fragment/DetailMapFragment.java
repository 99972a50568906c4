/*
 * Shows a property pin on a Google map and draws search results around it: nearby bus stops inside
 * a 400 m circle, the stops of one bus line, and a walking route to the pin from a railway station
 * or from the device's location. The host activity must implement DetailMapListener. It gets
 * onMapFragmentReady once getMapAsync has delivered the map, and only after that may it call
 * showPinMarker and the other drawing methods. Each network search is held in its own field, and a
 * non-null field blocks a second start until its callback sets it back to null. The nearby-stop
 * search runs geocode, then a prefecture check, then the bus-around request. The station route
 * runs a railway lookup, then a RouteInfo cache, then a directions request.
 */
package jp.co.solnevan.android.suumo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import parser.BusStopParser;
import parser.DirectionsParser;
import parser.GeocodeParser;
import parser.RailwayLineStationParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.request.BusAroundRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.BusStopRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.GoogleDirectionsRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.GoogleMapsGeocodePrefectureRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.RailwayLineStationRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusStopResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.GoogleDirectionsResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.GoogleMapsGeocodePrefectureResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.RailwayLineStationResponseDto;

import helper.DialogHelper;
import helper.LocationFinder;
import helper.MapCameraHelper;
import helper.RequestCanceller;

import api.ApiRequest;
import api.BusRequestHelper;
import api.RailwayRequestHelper;
import base.BaseFragment;
import common.ListUtils;
import compat.PermissionHelper;
import compat.StringConcat;
import dialog.ActionDialogHost;
import dialog.BusStopSelectListener;
import util.DisplayUtils;
import util.StringUtils;
import util.UrlSigner;
import widget.TimedAlert;

import calvizo.core.exception.R2SystemException;

/**
 * 物件周辺の地図画面
 */
public class DetailMapFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnCameraChangeListener,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        BusStopSelectListener.ConfirmDialogListener, ActionDialogHost.ActionDialogListener, OnMapReadyCallback {

    /**
     * Progress dialog tag whose back action cancels the geocode, directions, bus-around and
     * railway requests and the location lookup but keeps the screen open (see onActionResult).
     */
    private static final String TAG_PROGRESS = "progress";
    /**
     * Progress dialog tag used by the bus-line stop search; its back action cancels that request
     * and finishes the activity.
     */
    private static final String TAG_PROGRESS_BACK = "progressBack";
    /**
     * Alert tag whose OK simply closes the dialog, because onConfirmResult reacts only to
     * TAG_ALERT_BACK.
     */
    private static final String TAG_ALERT = "alert";
    /**
     * Alert tag whose OK, or its back action, finishes the whole activity through onConfirmResult
     * and onActionResult.
     */
    private static final String TAG_ALERT_BACK = "alertBack";

    /**
     * Non-null only while a location lookup is running; startLocationSearch returns early while it
     * is set, and each LocationCallback method clears it.
     */
    public LocationFinder locationRequest;
    /**
     * Each ApiRequest field acts as an in-flight guard: it is assigned right after execute and set
     * back to null in the matching callback's onSuccess, onError and onCancel, so the request
     * methods refuse to start a duplicate.
     */
    public ApiRequest<GoogleMapsGeocodePrefectureResponseDto> geocodeRequest;
    public ApiRequest<GoogleDirectionsResponseDto> directionsRequest;
    public ApiRequest<BusStopResponseDto> busStopRequest;
    public ApiRequest<BusAroundResponseDto> busAroundRequest;
    public ApiRequest<RailwayLineStationResponseDto> railwayRequest;

    // バス停検索に対応している都道府県
    public static final List<String> PREFECTURE_NAMES = Collections.unmodifiableList(new ArrayList<String>() {{
        // Entries are three or four characters long. GeocodeCallback needs the geocoded prefecture
        // to equal one entry exactly, BusAroundCallback drops stops whose prefecture is not
        // listed, and isPrefectureName compares the first three or four characters of a longer
        // address.
        add("東京都");
        add("広島県");
        add("福岡県");
        add("青森県");
        add("山形県");
        add("京都府");
        add("大阪府");
        add("奈良県");
        add("高知県");
        add("山口県");
        add("宮崎県");
        add("沖縄県");
        add("兵庫県");
        add("福島県");
        add("埼玉県");
        add("神奈川県");
        add("新潟県");
        add("愛知県");
        add("和歌山県");
        add("長崎県");
    }});
    // Google Mapのパディング
    public static final int[] CAMERA_PADDING = new int[]{
            100, 80,    // Top, Right
            40, 80      // Bottom, Left
    };

    // 指定表示地
    public LatLng currentCenter;

    // バス停マーカーと地点情報の対応
    public final HashMap<Marker, BusAroundResponseDto.Point> busAroundMarkers
            = new HashMap<Marker, BusAroundResponseDto.Point>();
    /**
     * Markers drawn by addBusStopMarkers for the stops of one bus line, mapped to their response
     * points; addBusStopMarkers clears them, while clearAllOverlays leaves them on the map.
     */
    public final HashMap<Marker, BusStopResponseDto.Point> busStopMarkers
            = new HashMap<Marker, BusStopResponseDto.Point>();
    /**
     * Raw map from buildStationKey strings to RouteInfo. RailwayStationCallback creates entries
     * with the station position and name, DirectionsCallback fills in the route and camera values,
     * and loadStationRoute reuses a complete entry without any network call.
     */
    public final HashMap stationRouteCache = new HashMap();

    // ピンの種類
    public int pinType;

    //bus_mode
    private static final int BUS_MODE_CHANGE = 1;
    /**
     * BUS_MODE_CHANGE shows the TAG_PROGRESS_BACK dialog and, on an empty result, retries once in
     * BUS_MODE_NONE, which adds direction "down" to the request.
     */
    private static final int BUS_MODE_NONE = 2;

    // Google APIのチャネルID
    public String channelId;

    // ビューインスタンス
    public View rootView;

    // Google map Fragment
    public SupportMapFragment mapFragment;

    // ホストのリスナー
    public DetailMapListener listener;

    // ルートモードリスナー
    public RouteModeListener routeModeListener;

    // ピン表示時の案内テキスト
    public String alertText;

    // google Map
    public GoogleMap map;

    // アラートタイマー
    public TimedAlert alertTimer;

    // カスタムInfoWindowアダプター
    public DirectionsInfoWindowAdapter infoWindowAdapter;

    // ピンマーカー
    public Marker pinMarker;
    /**
     * Keeps the pin's original title and snippet so resetPinMarker and clearAllOverlays can
     * restore them after showStationRoute has replaced the title with distance text; it is set
     * together with pinMarker in showPinMarker.
     */
    public MarkerOptions pinMarkerOptions;

    // 駅マーカー
    public Marker stationMarker;

    // 選択マーカー
    public Marker selectedMarker;

    // 検索範囲の円
    public Circle searchCircle;


    // ピンからの駅へのルート
    public Polyline routePolyline;

    // バス停周辺検索ボタン
    public Button busAroundSearchButton;

    // 対象地点への移動ボタン
    public Button moveTargetButton;

    // バス停周辺検索ボタンのエリア
    public ViewGroup busAroundSearchLayout;

    // 地図ルートのモードを示しています
    private static final int ROUTE_MODE_CENTER = 0;
    /**
     * Values sent to RouteModeListener by showStationRoute: CURRENT when the route has no station
     * name (it started at the device's location), CENTER when it started at a station.
     */
    private static final int ROUTE_MODE_CURRENT = 1;

    /**
     * アクティビティにアタッチされたときに呼び出される
      * @param activity ホストしているアクティビティ
     */
    @Override
    public final void onAttach(Activity activity) {
        // The host must implement DetailMapListener or attaching fails with ClassCastException;
        // RouteModeListener is optional, so routeModeListener can stay null and is null-checked
        // before use.
        super.onAttach(activity);
        if (!(activity instanceof DetailMapListener)) {
            throw new ClassCastException(activity.toString()
                    + " must implement DetailMapListener.");
        }
        listener = (DetailMapListener) activity;
        // RouteModeListenerは実装されている場合のみ使用する
        if (activity instanceof RouteModeListener) {
            routeModeListener = (RouteModeListener) activity;
        }
    }

    /**
     * フラグメントのViewを初期化します
     * @param inflater フラグメントのビューを作成するために使用されるLayoutInflater
     * @param container フラグメントのビューがそのUIに取り付けられる親ビュー
     * @param savedInstanceState 前回保存された状態からインスタンスが再作成された場合、このフラグメントの以前保存された状態が含まれています
     * @return この作成されたフラグメントのViewのルートView。フラグメントにUIがない場合はnullの場合があります
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated without a parent. The SupportMapFragment is then looked up in the
        // child fragment manager, so it must be declared in this layout. If it is missing, the
        // activity finishes and no view is returned. The map field stays null until onMapReady
        // runs.
        rootView = inflater.inflate(R.layout.fragment_detailmap, null, false);

        // 地図設定
        mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        } else {
            getActivity().finish();
            return null;
        }
        return rootView;
    }

    /**
     * OKボタン押下アクション
     * @param tag フラグメントのタグ
     */
    @Override
    public final void onConfirmResult(final String tag) {
        // Only TAG_ALERT_BACK alerts end the screen; confirming a TAG_ALERT alert leaves the map
        // as it is.
        if (TAG_ALERT_BACK.equals(tag)) {
            // 終了
            getActivity().finish();
        }
    }

    /**
     * アクションバックボタン押下アクション
     * @param tag　ダイアログのタグ
     */
    @Override
    public final void onActionResult(final String tag) {
        // The two back tags cancel only the bus-line stop request and close the activity. The
        // TAG_PROGRESS tag cancels the other four requests plus the location lookup and re-enables
        // the search button so the user can search again.
        if (TAG_PROGRESS_BACK.equals(tag) || TAG_ALERT_BACK.equals(tag)) {
            // リクエストキャンセル
            RequestCanceller.cancel(busStopRequest);

            // アクティビティーを終了
            getActivity().finish();
        } else if (TAG_PROGRESS.equals(tag)) {
            // リクエストキャンセル
            RequestCanceller.cancel(geocodeRequest,
                    directionsRequest, busAroundRequest, railwayRequest);
            if (locationRequest != null) {
                locationRequest.cancel();
            }
            // 再度ボタンを有効化
            setSearchButtonEnabled(true);
        }
    }

    //--------------------------------------------------------------------------
    // IMPLEMENTS
    //--------------------------------------------------------------------------

    /**
     * 地図準備完了通知
     * @param googleMap　マップ
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stores the map and routes marker, info-window and map clicks to this fragment. The
        // buttons are bound here, not in onCreateView, so onClick, which reads map, can only fire
        // once map is set. The host is notified last, once every listener and view field is ready.
        map = googleMap;
        // 地図初期化処理
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        infoWindowAdapter = new DirectionsInfoWindowAdapter();
        map.setInfoWindowAdapter(infoWindowAdapter);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnMapClickListener(this);
        map.setIndoorEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        UiSettings ui = map.getUiSettings();
        ui.setZoomControlsEnabled(false);
        ui.setMyLocationButtonEnabled(false);

        // バス停周辺検索ボタンのエリア
        busAroundSearchLayout = (ViewGroup)rootView.findViewById(R.id.fragment_detailmap_bus_around_search_layout);

        // バス停周辺検索ボタン
        busAroundSearchButton
                = (Button)rootView.findViewById(R.id.fragment_detailmap_bus_around_search_button);
        busAroundSearchButton.setOnClickListener(this);
        
        // 移動ボタン
        moveTargetButton = (Button) rootView.findViewById(R.id.fragment_detailmap_move_target_button);
        // The move button animates back to currentCenter; the host's onMapFragmentReady call below
        // is its signal that drawing methods may now be used.
        moveTargetButton.setOnClickListener(this);

        // リスナーに準備完了を通知します。
        listener.onMapFragmentReady();
    }

    /**
     * カメラの変更通知
     * @param cameraPosition マップの最新のposition
     */
    @Override
	public final void onCameraChange(CameraPosition cameraPosition) {
    }
    
    /**
     * ウィンドウをクリックするとオプションで呼び出されます
     * @param marker ウィンドウが選択されているマーカー
     */
    @Override
    public final void onInfoWindowClick(Marker marker) {
        // A click on the pin's info window goes to the host. Otherwise only the nearby-stop
        // markers are searched linearly for the clicked marker, so info-window clicks on bus-line
        // stop markers or the station marker are ignored.
        if (marker.equals(pinMarker)) {
            // ピンのInfoWindowをクリックすると、リスナーに通知します
            listener.onPinInfoWindowClicked();
        }
        // バス停
        else {
            Iterator it = busAroundMarkers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                // 押下ピンチェック
                if (marker.equals(pair.getKey())) {
                    listener.onBusStopSelected(((BusAroundResponseDto.Point)pair.getValue()).stationItem, ((BusAroundResponseDto.Point)pair.getValue()).geoPointItem);
                    break;
                }
            }
        }
    }

    /**
     * マップをクリックすると呼び出されます
     * @param point マップでタップジェスチャーになされた緯度/経度
     */
    @Override
    public final void onMapClick(LatLng point) {
        // 周辺バス停マーカーの背景をもとに戻す
        Iterator it = busAroundMarkers.entrySet().iterator();
        // Resets every marker in both bus-stop maps to the normal icon, then the station marker,
        // then the pin when it has a pressed variant, and finally clears selectedMarker so the
        // next marker tap counts as a first tap.
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            ((Marker)pair.getKey()).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
        }
        // 路線バス停マーカーの背景をもとに戻す
        it = busStopMarkers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            ((Marker)pair.getKey()).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
        }
        // 駅マーカーの背景をもとに戻す
        if (null != stationMarker) {
            stationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_station_normal));
        }

        // ピンマーカーの背景をもとに戻す
        if (2 == pinType) {
            // Only pin type 2 has normal and pressed icons; other pin types keep the icon they
            // were created with.
            pinMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
        }
        // 選択マーカー解除
        selectedMarker = null;
    }
    
    /**
     * クリックされたマーカーでユーザーによって呼び出されます
     * @param marker ターゲットのマーカー
     * @return trueの場合イベントが消費されデフォルトの動作が発生しない
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // 押下ピンチェック
        Iterator it = busAroundMarkers.entrySet().iterator();
        // Nearby stops: a tapped marker that is already selected goes back to the normal icon, and
        // a newly tapped one gets the pressed icon and shows its info window. Every other nearby
        // marker is reset to normal, and the continue skips that reset for the tapped one.
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (pair.getKey().equals(marker)) {
                if (null != selectedMarker && selectedMarker.equals(marker)) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed));
                    // InfoWindowを表示
                    marker.showInfoWindow();
                }
                continue;
            }

            ((Marker) pair.getKey()).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
        }
        // 路線バス停マーカーの押下ピンチェック
        it = busStopMarkers.entrySet().iterator();
        // Same toggle for bus-line stop markers, except no explicit showInfoWindow; returning
        // false below lets the map's default handling open their info window.
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            if (pair.getKey().equals(marker)) {
                if (null != selectedMarker && selectedMarker.equals(marker)) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed));
                }
            } else {
                ((Marker) pair.getKey()).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
            }
        }
        //ピン
        if (null != selectedMarker && selectedMarker.equals(pinMarker)) {
            // The pin icon follows selection. If the pin was selected, any tap un-presses it;
            // otherwise tapping the pin presses it. For example, tapping the pin twice gives
            // pressed, then normal, and the second tap also deselects it below.
            updatePinIcon(false);
        } else if (null != pinMarker && pinMarker.equals(marker)) {
            updatePinIcon(true);
        }
        // 選択されたマーカーをタップ
        if (null != selectedMarker && selectedMarker.equals(marker)) {
            // A second tap on the selected marker deselects it, closes its info window and returns
            // true, which consumes the event so the map neither reopens the window nor moves the
            // camera.
            selectedMarker = null;
            // 選択マーカー解除
            marker.hideInfoWindow();
            return true;
        }
        //ない場合のみ選択
		if(marker != null) {
			// Remembers the tapped marker for the toggle logic above; returning false keeps the
			// map's default behaviour of showing the info window and centering on the marker.
			selectedMarker = marker;
		}

        return false;
    }

    /**
     * ビューおよびそれに関連するビューが解放された後,ビューが削除されたときに呼び出されます
     */
    @Override
    public final void onDestroyView() {
        // リクエストキャンセル
        RequestCanceller.cancel(geocodeRequest,
                directionsRequest, busStopRequest, busAroundRequest, railwayRequest);

        // Cancels every request field and the location lookup before the view goes away, because
        // their callbacks draw on map and read views owned by this fragment.
        if (locationRequest != null) {
            locationRequest.cancel();
        }

        super.onDestroyView();
    }

    /**
     * The search button clears any route display, reports the camera target to the host, and
     * starts the geocode, prefecture and bus-around chain with that point. The move button
     * animates back to currentCenter at zoom 15.
     */
    @Override
    public final void onClick(View v) {
        // 周辺のバス停を検索する
        if (v.equals(busAroundSearchButton)) {
            // まず、ルート表示をクリアする
            resetPinMarker();
            // The camera target is read at click time; the same point goes to requestGeocode and
            // later becomes the center of the 400 m search circle in BusAroundCallback.
            listener.onMapCenterChanged(map.getCameraPosition().target);
            // 都道府県を要求するには、地図検索の中心のlat-lngを渡します
            requestGeocode(map.getCameraPosition().target);
        }else if (v.equals(moveTargetButton)) {
            // currentCenter is the first point ever passed to moveCameraTo; later camera moves do
            // not change it.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(15).target(currentCenter).build()));
        }
    }

    //--------------------------------------------------------------------------
    // API
    //--------------------------------------------------------------------------

    /**
     * 現在地からピンまでのルートを検索します
     */
    public final void startLocationSearch() {
        // 表示中のオーバーレイをクリアする
        clearAllOverlays();
        // Overlays are cleared even when the method then returns early. It returns when Play
        // Services reports an error, or when a lookup is already running. Otherwise the
        // TAG_PROGRESS dialog stays open through the location lookup and the directions request,
        // which LocationCallback issues with force=true so it is not shown twice.
        if (MapCameraHelper.hasPlayServicesError(getActivity(), "googlePlayServicesErrorBack") || null != locationRequest) {
            return;
        }

        // プログレスダイアログを表示する
        DialogHelper.showProgress(getFragmentManager(), this, TAG_PROGRESS);

        // 現在地を取得
        locationRequest = new LocationFinder(getActivity().getApplicationContext(), new LocationCallback());
        locationRequest.start();
    }
    //--------------------------------------------------------------------------
    // COMMON METHODS
    //--------------------------------------------------------------------------

    /**
     * 都道府県チェック処理
     * @param prefecture 都道府県名
     * @return 都道府県名リストに存在すれば、true
     */
    public static boolean isPrefectureName(final String prefecture) {
        // Prefix check on an address-like string. For "東京都千代田区" the first three characters "東京都"
        // match. For "神奈川県横浜市" the three-character "神奈川" fails and the four-character "神奈川県"
        // matches. Strings shorter than three characters return false.
        if ((StringUtils.isEmpty(prefecture)) || 3 > prefecture.length()) {
            return false;
        }

        // Three-character prefix, covering entries such as "東京都"; the four-character case below
        // covers entries such as "和歌山県".
        String jis3 = prefecture.substring(0, 3);
        // 3文字の都道府県名
        if (PREFECTURE_NAMES.contains(jis3)) {
            return true;
        }

        // 4文字の都道府県名
        return prefecture.length() >= 4
                && PREFECTURE_NAMES.contains(prefecture.substring(0, 4));
    }

    /**
     * マップのピンマーカーアイコンを設定します
     * @param selected true - 選択状態
     */
    public final void updatePinIcon(final boolean selected) {
        // No-op unless the pin type is 2. Type 2 is set only by showPinMarker together with
        // pinMarker, so pinMarker is non-null here.
        if (2 == pinType) {
            int background
                    = selected ? R.drawable.ic_activity_buy_current_propertylist_pin_pressed : R.drawable.ic_activity_buy_current_propertylist_pin_normal;
            pinMarker.setIcon(BitmapDescriptorFactory.fromResource(background));
        }
    }

    /**
     * 地図上に駅からピンまでのルートを表示します
     * @param lineCds 路線コード
     * @param stationCds 駅コード
     * @param index 対象の駅のインデックス
     */
    public final void loadStationRoute(final List<String> lineCds, final List<String> stationCds,
                                          final int index) {
        // Returns if either list is empty; index must be valid for both lists, and position i of
        // lineCds pairs with position i of stationCds. Overlays are cleared before the lookup, so
        // even a no-op path leaves the map cleared.
        if (lineCds.size() < 1 || stationCds.size() < 1) {
            return;
        }

        // オーバーレイをクリア
        clearAllOverlays();

        // 駅と路線のキーを生成
        String key = buildStationKey(stationCds.get(index), lineCds.get(index));
        // A complete cache entry is drawn at once. An entry with a position but no route needs
        // only a directions request, with its own progress dialog since force is false. With no
        // entry, one railway request fetches every listed station, unless one is already running.
        RouteInfo info = (RouteInfo) stationRouteCache.get(key);
        if (null != info && null != info.stationPosition) {
            if (null == info.routeOptions) {
                // 駅からのルートを要求する
                requestDirections(info.stationPosition, key, false);
            } else {
                // キャッシュ済みのルートを表示
                showStationRoute(info);
            }
        } else if (null == railwayRequest) {
            // 路線駅情報を要求する
            RailwayLineStationRequestDto param = new RailwayLineStationRequestDto();
            // The request carries all line and station codes, so one response can fill cache
            // entries for every pair; the callback keeps index to know which route to request
            // afterwards.
            param.lineCds = lineCds;
            param.stationCds = stationCds;
            DialogHelper.showProgress(getFragmentManager(), this, TAG_PROGRESS);

            Context context = getActivity();
            ApiRequest.ApiCallback callback = new RailwayStationCallback(lineCds, stationCds, index);
            List params = param.toParam();
            ApiRequest request = new ApiRequest(
                    "get", context.getResources().getString(R.string.railway_line_url),
                    RailwayRequestHelper.buildParams(context, params), new RailwayLineStationParser());
            request.execute(callback);
            railwayRequest = request;
        }
    }

    /**
     * バス停を検索するため、地図の中心の都道府県を要求します。
     * @param center 地図位置の中心に
     */
    public final void requestGeocode(final LatLng center) {
        // Does nothing while a geocode is running or when channelId is unset. Once past this
        // guard, the search button stays disabled until an error callback, a TAG_PROGRESS back
        // action or dismissAlert enables it again.
        if (null != geocodeRequest || null == channelId) {
            return;
        }

        // 検索ボタンを無効化
        setSearchButtonEnabled(false);

        GoogleMapsGeocodePrefectureRequestDto param = new GoogleMapsGeocodePrefectureRequestDto(
                this.getContext());
        param.latitude = center.latitude;
        param.longitude = center.longitude;
        param.channelId = channelId;

        // プログレスダイアログを表示する
        DialogHelper.showProgress(getFragmentManager(), this, TAG_PROGRESS);

        Context context = getActivity();
        ApiRequest.ApiCallback callback = new GeocodeCallback(center);
        List<ApiRequest.Param2> params = param.toParam();

        // 署名付きURLを作成する
        UrlSigner.Builder signedRequest = UrlSigner.newBuilder(context.getString(R.string.google_maps_geocode_url));
        try {
            if (null != params) {
                Iterator<ApiRequest.Param2> iterator = params.iterator();
                while (iterator.hasNext()) {
                    ApiRequest.Param2 nvp = iterator.next();
                    signedRequest.addParam(URLEncoder.encode(nvp.name, "UTF-8"), nvp.value);
                }
            }
            String signature = ListUtils.sign(context, signedRequest.build());
            signedRequest.addParam("signature", signature);
        } catch (R2SystemException | UnsupportedEncodingException e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log("Google Maps API v3 Geocoding : " + e.getMessage());
            crashlytics.recordException(e);
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            setSearchButtonEnabled(true);
            return;
        }
        // Parameters are null because everything, including the signature, is already in the
        // signed URL.
        ApiRequest request = new ApiRequest(
                "get", signedRequest.build(), null,
                new GeocodeParser());
        request.execute(callback);
        geocodeRequest = request;
    }

    /**
     * 路線のバス停を要求します。
     * @param busRailName 路線名
     * @param busMode バスモード（BUS_MODE_NONE、BUS_MODE_CHANGE）
     * @param targetStationName バス停名
     * @param targetStartLatitude スタート地点緯度
     * @param targetStartLongitude 経度
     */
    public final void requestBusStops(final String busRailName, final int busMode, final String targetStationName,
                                 final double targetStartLatitude,
                                 final double targetStartLongitude) {
        // Only one bus-line stop request at a time. BUS_MODE_NONE adds direction "down", and only
        // BUS_MODE_CHANGE opens the TAG_PROGRESS_BACK dialog. A NONE retry from BusStopCallback
        // therefore reuses the dialog that is still showing, and every success path of the
        // callback dismisses it.
        if (null != busStopRequest) {
            return;
        }
        BusStopRequestDto param = new BusStopRequestDto();
        param.busRailName = busRailName;

        if (BUS_MODE_NONE == busMode) {
            param.direction = "down";
        }

        if (BUS_MODE_CHANGE == busMode) {
            DialogHelper.showProgress(getFragmentManager(), this, TAG_PROGRESS_BACK);
        }

        Context context = getActivity();
        ApiRequest.ApiCallback callback = new BusStopCallback(busRailName, busMode, targetStationName, targetStartLatitude,
                targetStartLongitude);
        List params = param.toParam();
        ApiRequest request = new ApiRequest(
                "get", context.getResources().getString(R.string.bus_stop_url),
                BusRequestHelper.buildParams(context, params),
                new BusStopParser());
        request.execute(callback);
        busStopRequest = request;
    }

    /**
     * Google Directions路線を要求します
     * @param origin 出発地点
     * @param stationKey RouteInfoのキャッシュキー（現在地からの場合はnull）
     * @param force trueの場合プログレスダイアログを表示しない
     */
    public final void requestDirections(final LatLng origin, final String stationKey,
                                   boolean force) {
        // Does nothing while a directions request is running or when channelId is unset. The
        // destination is the pin's position, so showPinMarker must have run first. force only
        // suppresses the progress dialog, for callers that already opened TAG_PROGRESS.
        if (null != directionsRequest || null == channelId) {
            return;
        }

        GoogleDirectionsRequestDto param = new GoogleDirectionsRequestDto();
        param.origin = origin;
        param.destination = pinMarker.getPosition();
        param.channelId = channelId;

        if (!force) {
            DialogHelper.showProgress(getFragmentManager(), this, TAG_PROGRESS);
        }

        Context context = getActivity();
        ApiRequest.ApiCallback callback = new DirectionsCallback(stationKey);
        List<ApiRequest.Param2> params = param.toParam();

        // 固定パラメータとクライアントIDを加え、署名付きURLを作成する
        ArrayList<ApiRequest.Param2> signed = new ArrayList<>();
        // Fixed walking, metric and Japan-region parameters and the client ID are put ahead of the
        // DTO's parameters. The signature is computed over the URL in this order, and the same URL
        // is what gets sent.
        signed.add(new ApiRequest.Param2("sensor", "false"));
        signed.add(new ApiRequest.Param2("mode", "walking"));
        signed.add(new ApiRequest.Param2("units", "metric"));
        signed.add(new ApiRequest.Param2("region", "jp"));
        signed.add(new ApiRequest.Param2("client", context.getString(R.string.google_maps_client_id)));
        signed.addAll(params);

        UrlSigner.Builder signedRequest = UrlSigner.newBuilder(context.getString(R.string.google_directions_url));
        try {
            Iterator<ApiRequest.Param2> it = signed.iterator();
            while (it.hasNext()) {
                ApiRequest.Param2 param2 = it.next();

                signedRequest.addParam(URLEncoder.encode(param2.name, "UTF-8"), param2.value);
            }

            String signature = ListUtils.sign(context, signedRequest.build());
            signedRequest.addParam("signature", signature);
        } catch (R2SystemException | UnsupportedEncodingException e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log("Google Directions API : " + e.getMessage());
            crashlytics.recordException(e);
            // On signing failure the dialog is closed but the search button is left alone;
            // directionsRequest stays null, so a later call can retry.
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            return;
        }
        ApiRequest request = new ApiRequest(
                "get", signedRequest.build(), null,
                new DirectionsParser());
        request.execute(callback);
        directionsRequest = request;
    }

    /**
     * 現在地の表示を有効化します（位置情報の権限がある場合のみ）
     */
    public final void enableMyLocation() {
        // Returns only when both fine and coarse location are refused (0 is the granted result);
        // either permission alone is enough to turn on the my-location layer.
        if (PermissionHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && PermissionHelper.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        map.setMyLocationEnabled(true);
    }

    /**
     * 地図検索ボタンの有効化
     * @param bEnabled booleanパラメータ
     */
    public final void setSearchButtonEnabled(final boolean bEnabled) {
        // 地図検索ボタン
        busAroundSearchButton.setEnabled(bEnabled);
    }

    /**
     * バス停周辺検索ボタンのエリアの表示切替
     * @param visible true - 表示
     */
    public final void setSearchLayoutVisible(final boolean visible) {
        // GONE also removes the search area from layout, so the map can use the space.
        busAroundSearchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * カメラの移動
     * @param latitude 緯度
     * @param longitude 経度
     */
    public final void moveCameraToPoint(final double latitude, final double longitude) {
        // Fixed street-level zoom of 15, the same level the move button returns to.
        moveCameraTo(latitude, longitude, 15);
    }

    /**
     * 特定の場所にカメラを移動
     * @param latitude 緯度
     * @param longitude 経度
     * @param zoom レベル
     */
    public final void moveCameraTo(final double latitude, final double longitude, final float zoom) {
        // The first call fixes currentCenter, the target of the move button; moveCamera jumps
        // without animation.
        LatLng latLng = androidx.appcompat.widget.i_2.s(latitude, longitude);
        if (null == currentCenter) {
            currentCenter = latLng;
        }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).target(latLng).build()));
    }

    /**
     * ルート表示をクリアし、ピンマーカーを元に戻す
     */
    public final void resetPinMarker() {
        // 駅のマーカーをクリア
        if (null != stationMarker) {
            // Undoes only the route display: station marker, route line, and the pin's title,
            // snippet, info window and icon. Nearby bus-stop markers and the search circle stay,
            // unlike in clearAllOverlays. pinMarkerOptions is set whenever pinMarker is.
            stationMarker.remove();
            stationMarker = null;
        }
        // ピンから駅までのルートを削除する
        if (null != routePolyline) {
            routePolyline.remove();
        }
        // ピンのタイトル/スニペットを元に戻す
        if (null != pinMarker) {
            pinMarker.setTitle(pinMarkerOptions.getTitle());
            pinMarker.setSnippet(pinMarkerOptions.getSnippet());
             pinMarker.hideInfoWindow();
             updatePinIcon(false);
        }
    }

    /**
     * 地図上のオーバーレイを削除します
     */
    public final void clearAllOverlays() {
        // 周辺バス停マーカーをクリア
        if (null != busAroundMarkers) {
            // Removes each nearby-stop marker from the map before clearing the map of references,
            // so no marker stays drawn without an entry; bus-line stop markers in busStopMarkers
            // are not touched.
            Iterator it = busAroundMarkers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                ((Marker) pair.getKey()).remove();
            }
            busAroundMarkers.clear();

        }
        // 検索範囲の円をクリアします。
        if (null != searchCircle) {
            searchCircle.remove();
        }
        // 駅のマーカーをクリア
        if (null != stationMarker) {
            stationMarker.remove();
            stationMarker = null;
        }
        // ピンのマーカーから駅までのルートを削除する
        if (null != routePolyline) {
            routePolyline.remove();
        }
        // ピンのタイトル/スニペットを元に戻す
        if (null != pinMarker) {
            pinMarker.setTitle(pinMarkerOptions.getTitle());
            pinMarker.setSnippet(pinMarkerOptions.getSnippet());
             pinMarker.hideInfoWindow();
             updatePinIcon(false);

        }
    }

    /**
     * 駅へのルートを表示する
     * @param info ルート/駅情報
     */
    public final void showStationRoute(final RouteInfo info) {
        // Expects routeOptions to hold at least one point. The directions origin is the station,
        // so the route's first point is used as the station marker position, and the marker is
        // only drawn when a station name exists.
        if (null != info.stationName) {
            MarkerOptions markerOptions = new MarkerOptions();
            // ルートの最初のポイントは駅の場所です
            markerOptions.position(info.routeOptions.getPoints().get(0));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_station_normal));

            // Any earlier station marker was already removed by clearAllOverlays in
            // loadStationRoute or startLocationSearch before this route was requested.
            stationMarker = map.addMarker(markerOptions);
        }

        // 線を駅に
        routePolyline = map.addPolyline(info.routeOptions);
        // The adapter switch below makes every titled marker's info window use the custom
        // directions layout until BusAroundCallback sets MODE_NONE again.
        routePolyline.setColor(getResources().getColor(R.color.buy_buymap_directions_polyline));

        // 方向、距離情報を表示します
        infoWindowAdapter.mode = DirectionsInfoWindowAdapter.MODE_DIRECTIONS;

        // カスタムInfoWindowの任意のテキストを作成します
        String infoText = null == info.stationName
                ? getString(R.string.msg_buy_buymap_directions_distance_from_here, info.distanceKm)
                : getString(R.string.msg_buy_buymap_directions_distance_from_station, info.stationName, info.distanceKm);

        // InfoWindowのタイトル/スニペット設定し、InfoWindowの表示を強制します
        updatePinIcon(true);
        // The distance text replaces the title and the snippet is cleared, so the custom layout
        // shows one line; showInfoWindow opens it without a tap. resetPinMarker restores the
        // original text.
        pinMarker.setTitle(infoText);
        pinMarker.setSnippet(null);
        pinMarker.showInfoWindow();

        // Uses the zoom and center stored in RouteInfo by DirectionsCallback, so a cached route is
        // framed the same way when it is shown again.
        MapCameraHelper.moveCamera(map, info.zoomLevel, info.boundsCenter);

        // ルートモードを通知
        if (null != routeModeListener) {
            // A route without a station name came from the device's location, so CURRENT is
            // reported; station routes report CENTER.
            routeModeListener.onRouteModeChanged(null == info.stationName
                    ? ROUTE_MODE_CURRENT : ROUTE_MODE_CENTER);
        }
    }

    /**
     * 路線のバス停を表示
     * @param instance 表示先のフラグメント
     * @param response バス停応答データ
     */
    public static void addBusStopMarkers(final DetailMapFragment instance, final BusStopResponseDto response) {

        // Static and given the fragment explicitly. It removes the previous line's stop markers
        // from the map and clears the map of references, then adds one marker per response point
        // and records it with its point.
        Iterator it = instance.busStopMarkers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ((Marker) pair.getKey()).remove();
        }
        instance.busStopMarkers.clear();

        for (int i = 0; i < response.resultSet.point.size(); i++) {

            // The coordinate strings are parsed with Double.valueOf, which throws
            // NumberFormatException for non-numeric text; longitude goes first in both conversion
            // calls.
            double latitude = androidx.appcompat.widget.i_2.u(
                    Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d),
                    Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));
            double longitude = androidx.appcompat.widget.i_2.v(
                    Double.valueOf(response.resultSet.point.get(i).geoPointItem.longi_d),
                    Double.valueOf(response.resultSet.point.get(i).geoPointItem.lati_d));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latitude, longitude));
            // The title is the part before "／" in the stop name, so a name such as "Route1／StopA"
            // is shown as "Route1".
            markerOptions.title(response.resultSet.point.get(i).stationItem.name.split("／")[0]);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
            instance.busStopMarkers.put(instance.map.addMarker(markerOptions), response.resultSet.point.get(i));

        }
    }

    /**
     * ピンを表示しルートが取得できる
     * @param latitude 緯度
     * @param longitude 経度
     * @param pinType ピンタイプ
     * @param pinTitle ピンタイトル
     * @param pinSnippet スニペット
     */
    public final void showPinMarker(final double latitude, final double longitude, final int pinType,
                               final String pinTitle, final String pinSnippet) {

        // Icon by pin type: 2, 3 and 4 use their own drawables, and any other value gets the
        // default red marker. Title and snippet are set only when at least one is non-null. The
        // marker, its type and its options are stored together so updatePinIcon and the reset
        // methods can use them.
        MarkerOptions markerOptions = new MarkerOptions();
        if (2 == pinType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
        } else if (3 == pinType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_modelroom_pin_normal));
        } else if (4 == pinType) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_genchi_pin_normal));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        }
        markerOptions.position(androidx.appcompat.widget.i_2.s(latitude, longitude));

        if (null != pinTitle || null != pinSnippet) {
            markerOptions.title(pinTitle);
            markerOptions.snippet(pinSnippet);
        }

        pinMarker = map.addMarker(markerOptions);
        this.pinType = pinType;
        this.pinMarkerOptions = markerOptions;

        // Centers on the pin at zoom 15; if this is the first camera move, the pin also becomes
        // currentCenter for the move button.
        moveCameraToPoint(latitude, longitude);

        // カスタムメッセージを表示します
        TextView alert = (TextView)getActivity().findViewById(R.id.fragment_detailmap_alert_textview);

        // The alert view is looked up in the activity, not in rootView. It shows alertText, is
        // made visible, and is given a 500 ms fade-out from full to no opacity, handed with 7500
        // to TimedAlert.showFor; dismissAlert can end it early.
        alert.setText(alertText);
        Animation am = new AlphaAnimation(1f, 0f);
        am.setDuration(500);
        alertTimer = new TimedAlert(alert, am);
        alertTimer.showFor(7500);
        alert.setVisibility(View.VISIBLE);

    }

    /**
     * ルート情報キャッシュのキーを作成します
     * @param stationCode 駅コード
     * @param lineCode 路線コード
     * @return キー
     */
    public static String buildStationKey(final String stationCode, final String lineCode) {
        // Joins station code, ":" and line code, in that order; RailwayStationCallback and
        // loadStationRoute must pass the same order to hit the same cache entry.
        return StringConcat.concat(stationCode, ":", lineCode);
    }

    /**
     * 案内表示を消し、検索ボタンを有効化します
     */
    public final void dismissAlert() {
        // alertTimer is null until showPinMarker has run, hence the check; the search button is
        // enabled either way.
        if (null != alertTimer) {
            alertTimer.dismiss();
        }
        busAroundSearchButton.setEnabled(true);
    }

    /**
     * 駅までのルート情報
     */
    public static final class RouteInfo
    {
        // 駅までのルート
        public PolylineOptions routeOptions;

        // ユーザーからの駅までの距離
        public float distanceKm;

        /**
         * Camera center and zoom computed in DirectionsCallback from the route bounds and
         * CAMERA_PADDING; distanceKm is -1 when the route has no legs.
         */
        public LatLng boundsCenter;

        public float zoomLevel;

        // 駅の名前
        public String stationName;

        // 駅の場所
        public LatLng stationPosition;

    }

    //==========================================================================
    // CALLBACK
    //==========================================================================

    /**
     * フラグメントのイベントのコールバック・インターフェイス
     */
    public interface DetailMapListener {
        /**
         * 地図フラグメントの準備が整ときに呼び出されます
         */
        void onMapFragmentReady();

        /**
         * バス停のInfoWindowを選択したときに呼び出されます
         * @param stationItem ステーション
         * @param geoPointItem 位置座標
         */
        void onBusStopSelected(BusAroundResponseDto.StationItem stationItem, BusAroundResponseDto.GeoPointItem
                geoPointItem);

        /**
         * バス停検索時に地図の中心を通知します
         * @param geoPoint 位置座標
         */
        void onMapCenterChanged(LatLng geoPoint);

        /**
         * ユーザーはマーカにInfoWindowをクリックすると呼び出されます
         */
        void onPinInfoWindowClicked();
    }

    /**
     * マップの経路モード変更を通知するインターフェイス
     */
    public interface RouteModeListener {
        /**
         * 路線モードを変更すると呼び出されます
         * @param routeMode ルートモード
         */
        void onRouteModeChanged(int routeMode);
    }

    //==========================================================================
    // INNER CLASS - CALLBACK
    //==========================================================================

    /**
     * 都道府県ジオコード検索のコールバック
     */
    public final class GeocodeCallback implements ApiRequest.ApiCallback {
        // 検索の中心
        public final LatLng center;

        /**
         * 検索の中心を渡す
         * @param center 検索の中心
         */
        public GeocodeCallback(final LatLng center) {
            this.center = center;
        }

        @Override
        public void onCancel() {
            // Clears only the guard field; closing the progress dialog is left to whoever
            // cancelled.
            geocodeRequest = null;
        }

        @Override
        public void onError(final int statusCode, final int serviceError) {
            // Clears the guard, re-enables the search button, replaces the progress dialog with a
            // network-error alert, and uses TAG_ALERT so the screen stays open.
            geocodeRequest = null;

            // 再試行リクエスト処理が可能
            setSearchButtonEnabled(true);

            // エラー
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            DialogHelper.showAlert(getFragmentManager(), DetailMapFragment.this, TAG_ALERT,
                    "", getString(R.string.msg_common_network_error_dialog_body));
        }

        @Override
        public void onSuccess(final Object response) {
            // Requires an exact prefecture match, unlike the prefix check in isPrefectureName. On
            // a match, progress is shown again under the same tag and the bus-around search starts
            // from the same center. Otherwise the progress dialog gives way to an unsupported-area
            // alert.
            GoogleMapsGeocodePrefectureResponseDto responseDto = (GoogleMapsGeocodePrefectureResponseDto) response;
            geocodeRequest = null;

            String prefecture = responseDto.prefecture;
            if (StringUtils.isNotEmpty(prefecture) && PREFECTURE_NAMES.contains(prefecture)) {
                // 周辺のバス停を要求
                if (null == busAroundRequest) {
                    BusAroundRequestDto paramDto = new BusAroundRequestDto();
                    paramDto.worldLatitude = center.latitude;
                    paramDto.worldLongitude = center.longitude;

                    DialogHelper.showProgress(getFragmentManager(), DetailMapFragment.this, TAG_PROGRESS);
                    busAroundRequest = BusRequestHelper.BusAroundRequester.request(getActivity(), new BusAroundCallback(center), paramDto.toParam());
                }
            } else {
                // 対象外の地域
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
                DialogHelper.showAlert(getFragmentManager(), DetailMapFragment.this, TAG_ALERT, "",
                        getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_support_area));
            }

        }
    }
    /**
     * 周辺バス停検索のコールバック
     */
    public final class BusAroundCallback implements ApiRequest.ApiCallback {
        // 検索の中心
        public final LatLng center;

        /**
         * 検索の中心を渡す
         * @param center 検索の中心
         */
        public BusAroundCallback(final LatLng center) {
            this.center = center;
        }

        @Override
        public void onCancel() {
            // Clears only the guard; the dialog and button are handled by the code that cancelled.
            busAroundRequest = null;
        }

        @Override
        public void onError(final int statusCode, final int serviceError) {
            // Same recovery as the geocode error: the button is re-enabled and a TAG_ALERT network
            // alert replaces the progress dialog.
            busAroundRequest = null;

            setSearchButtonEnabled(true);

            // エラー
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            DialogHelper.showAlert(getFragmentManager(), DetailMapFragment.this, TAG_ALERT, "",
                    getString(R.string.msg_common_network_error_dialog_body));
        }

        @Override
        public void onSuccess(final Object response) {
            // Filters the points in place, from the last index down. A removal shifts only later
            // indices, which were already visited. Points are dropped when their prefecture is
            // unlisted, when their type detail names midnight, highway or connection service, or
            // when their name has no "／".
            BusAroundResponseDto responseDto = (BusAroundResponseDto) response;
            busAroundRequest = null;

            // 削除で要素がずれないよう後ろから判定する
            for (int i = responseDto.resultSet.point.size() - 1; i >= 0; i--) {
                // 対応外の都道府県は除外
                String name = responseDto.resultSet.point.get(i).prefectureItem.name;
                if (!PREFECTURE_NAMES.contains(name)) {
                    responseDto.resultSet.point.remove(i);
                } else {
                    // 深夜・高速・連絡バスは除外
                    String type = responseDto.resultSet.point.get(i).stationItem.type.detail;
                    if (type.contains("midnight") || type.contains("highway") || type.contains("connection")) {
                        responseDto.resultSet.point.remove(i);
                    }else {
                        // 名称に「／」がないものは除外
                        if(!responseDto.resultSet.point.get(i).stationItem.name.contains("／")){
                            responseDto.resultSet.point.remove(i);
                        }
                    }
                }
            }

            // When nothing survives the filter, the earlier circle and markers stay on the map and
            // only an alert is shown.
            if (responseDto.resultSet.point.size() == 0) {
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
                DialogHelper.showAlert(getFragmentManager(), DetailMapFragment.this, TAG_ALERT, "",
                        getString(R.string.msg_fragment_detailmapfragment_alert_bus_not_search_400M));
            } else {
                // 以前の検索範囲の円をクリア
                if (null != searchCircle) {
                    // Removes the previous circle and nearby-stop markers before drawing, so one
                    // search result set is on the map at a time.
                    searchCircle.remove();
                }
                // 以前の周辺バス停マーカーをクリア
                if (null != busAroundMarkers) {
                    Iterator it = busAroundMarkers.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        ((Marker) pair.getKey()).remove();
                    }
                    busAroundMarkers.clear();

                }
                // 検索範囲の設定
                infoWindowAdapter.mode = DirectionsInfoWindowAdapter.MODE_NONE;
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(center);
                // The radius is in metres, so the circle marks 400 m around the searched center;
                // the fill is blue with alpha 45 of 255.
                circleOptions.radius(400);
                circleOptions.strokeWidth(1);
                circleOptions.strokeColor(Color.BLUE);
                circleOptions.fillColor(Color.argb(45, 0, 102, 255));
                searchCircle = map.addCircle(circleOptions);
                // バス停を描画
                for (int i = 0; i < responseDto.resultSet.point.size(); i++) {
                    // 名称は「路線名／バス停名」
                    String resultStationName = responseDto.resultSet.point.get(i).stationItem.name;
                    // The name is "line／stop". For example "Route／Stop" gives the title "Route"
                    // and the snippet "Stop". "Route／" splits to one element, because trailing
                    // empty strings are dropped, so it is skipped even though it passed the
                    // filter.
                    String[] result = resultStationName.split("／");
                    if (result.length < 2) {
                        continue;
                    }
                    String busRailName = result[0];
                    String busStopName = result[1];

                    double stationLatitude = androidx.appcompat.widget.i_2.u(
                            Double.valueOf(responseDto.resultSet.point.get(i).geoPointItem.longi_d),
                            Double.valueOf(responseDto.resultSet.point.get(i).geoPointItem.lati_d));
                    double stationLongitude = androidx.appcompat.widget.i_2.v(
                            Double.valueOf(responseDto.resultSet.point.get(i).geoPointItem.longi_d),
                            Double.valueOf(responseDto.resultSet.point.get(i).geoPointItem.lati_d));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(stationLatitude, stationLongitude));
                    markerOptions.title(busRailName);
                    markerOptions.snippet(busStopName);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                    busAroundMarkers.put(map.addMarker(markerOptions), responseDto.resultSet.point.get(i));
                }
                // The progress dialog is closed only after all markers are added.
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            }
        }
    }

    /**
     * 路線のバス停検索のコールバック
     */
    public final class BusStopCallback implements ApiRequest.ApiCallback {
        /**
         *  検索条件
         */
        public final String busRailName;
        /**
         * Kept so that an empty BUS_MODE_CHANGE result can repeat the search in BUS_MODE_NONE, and
         * so the start stop can be drawn alone if that search is also empty.
         */
        public final int busMode;
        public final String busStopName;
        public final double startLatitude;
        public final double startLongitude;

        /**
         * バスの駅座標値を受け取る
         * @param name 名前
         * @param mode モード
         * @param stopName ストップ名
         * @param latitude 緯度
         * @param longitude 経度
         */
        public BusStopCallback(final String name, final int mode, final String stopName, final double latitude, final double
                longitude) {
            super();
            busRailName = name;
            busMode = mode;
            busStopName = stopName;
            startLatitude = latitude;
            startLongitude = longitude;
        }
        @Override
        public void onCancel() {
            // Clears only the guard; the TAG_PROGRESS_BACK back action that cancels this request
            // also finishes the activity.
            busStopRequest = null;
        }

        @Override
        public void onError(final int statusCode, final int serviceError) {
            // Uses TAG_ALERT_BACK, so confirming the network error ends the activity.
            busStopRequest = null;

            // エラー
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS_BACK);
            DialogHelper.showAlert(
                    getFragmentManager(), DetailMapFragment.this, TAG_ALERT_BACK,
                    "", getString(R.string.msg_common_network_error_dialog_body));
        }

        @Override
        public void onSuccess(final Object response) {
            BusStopResponseDto responseDto = (BusStopResponseDto) response;
            busStopRequest = null;

            // In BUS_MODE_CHANGE an empty result triggers one retry in BUS_MODE_NONE, with the
            // progress dialog left open for it; otherwise the markers are drawn and the dialog
            // closed. A NONE result never retries, which ends the chain.
            if (BUS_MODE_CHANGE == busMode) {

                if (ListUtils.isEmpty(responseDto.resultSet.point)) {
                    // 下り方向で再検索
                    requestBusStops(busRailName, BUS_MODE_NONE, busStopName, startLatitude,
                            startLongitude);
                } else {
                    addBusStopMarkers(DetailMapFragment.this,responseDto);
                    DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS_BACK);
                }
            }
            else {
                // With no stops at all, an alert is shown and a single marker is drawn at the
                // start stop. That marker is not put in busStopMarkers, so neither
                // addBusStopMarkers nor clearAllOverlays removes it later.
                if (ListUtils.isEmpty(responseDto.resultSet.point)) {
                    // 検索結果なし: 起点のバス停のみ表示
                    DialogHelper.showAlert(
                            getFragmentManager(), DetailMapFragment.this, TAG_ALERT,
                            "", getActivity().getString(R.string.msg_fragment_detailmapfragment_alert_allbus_not_search));
                    MarkerOptions markerOptions = new MarkerOptions();
                    // The start coordinates go through the same longitude-first conversion used
                    // for response points.
                    markerOptions.position(new LatLng(androidx.appcompat.widget.i_2.u(startLongitude, startLatitude), androidx.appcompat.widget.i_2.v
                            (startLongitude, startLatitude)));
                    markerOptions.title(busStopName);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
                    map.addMarker(markerOptions);
                    DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS_BACK);
                }
                else {
                    addBusStopMarkers(DetailMapFragment.this,responseDto);
                    DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS_BACK);
                }
            }
        }
    }

    /**
     * Googleマップのディレクション検索コールバック
     * (駅 /現在地 -> ピンの場所)
     */
    public final class DirectionsCallback implements ApiRequest.ApiCallback
{
        // キャッシュのキー（現在地からの場合はnull）
        public final String stationKey;

        /**
         * キャッシュ情報のキーを渡す
         * @param stationKey 駅のキー
         */
        public DirectionsCallback(final String stationKey) {
            super();
            this.stationKey = stationKey;
        }

        @Override
        public void onCancel() {
            // The fragment manager may be unavailable after detachment, so the dialog is dismissed
            // only when the helper finds one.
            directionsRequest = null;
            FragmentManager parentManager = DialogHelper.findFragmentManager(DetailMapFragment.this);
            if (null != parentManager) {
                DialogHelper.dismiss(parentManager, TAG_PROGRESS);
            }
        }

        @Override
        public void onError(final int statusCode, final int serviceError) {
            // Closes the progress dialog and shows a TAG_ALERT_BACK communication-error alert with
            // no target fragment.
            directionsRequest = null;

            // エラー
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            DialogHelper.showAlert(
                    getFragmentManager(), null, TAG_ALERT_BACK,
                    "", getString(R.string.msg_common_communication_error_alert_dialog_body));
        }

        @Override
        public void onSuccess(final Object response) {
            GoogleDirectionsResponseDto responseDto = (GoogleDirectionsResponseDto) response;
            directionsRequest = null;
            // A null key means a route from the device's location: a fresh RouteInfo is used and
            // never cached. Otherwise the entry created by RailwayStationCallback is filled in
            // place, so it must already exist.
            RouteInfo routeInfo = null == stationKey
                    ? new RouteInfo() : (RouteInfo) stationRouteCache.get(stationKey);
            // An empty route list is reported the same way as a communication error.
            if (ListUtils.isEmpty(responseDto.routes)) {
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
                DialogHelper.showAlert(
                        getFragmentManager(), null, TAG_ALERT_BACK,
                        "", getString(R.string.msg_common_communication_error_alert_dialog_body));
            } else {
                // Only the first route is used. Every step polyline is appended in leg order, then
                // step order, into one PolylineOptions, so its first point is the origin end.
                GoogleDirectionsResponseDto.Route route = responseDto.routes.get(0);
                PolylineOptions routeOptions = new PolylineOptions();
                Iterator<GoogleDirectionsResponseDto.Route.Leg> it = route.legs.iterator();
                while (it.hasNext()) {
                    Iterator<GoogleDirectionsResponseDto.Route.Leg.Steps>
                            stepIt = it.next().steps.iterator();
                    while (stepIt.hasNext()) {
                        GoogleDirectionsResponseDto.Route.Leg.Steps steps = stepIt.next();
                        routeOptions.addAll(steps.polyline);
                    }
                }
                // The distance comes from the first leg in metres and is rounded to one decimal
                // km. For example 1234 m becomes 1234/100 = 12.34, rounded to 12, divided by 10 =
                // 1.2; 1250 m gives 12.5, rounded to 13, so 1.3.
                routeInfo.routeOptions = routeOptions;

                // 距離をkm単位で小数第1位まで
                routeInfo.distanceKm = ListUtils.isEmpty(route.legs)
                        ? -1 : (float)Math.round(route.legs.get(0).distance.value / 100F) / 10F;

                // ルートの境界とパディングから、カメラの中心とズームレベルを求める
                GoogleDirectionsResponseDto.Route.Bounds bounds = route.bounds;
                // The center is computed per axis from the bounds and the map view's size in dp,
                // with padding top 100 and bottom 40 for latitude and right and left 80 for
                // longitude. The map view must already be laid out for these sizes to be
                // meaningful.
                routeInfo.boundsCenter = new LatLng(
                        MapCameraHelper.paddedCenter(bounds.northeast.latitude, bounds.southwest.latitude,
                                DisplayUtils.toDp(getActivity(), mapFragment.getView().getHeight()),
                                CAMERA_PADDING[0], CAMERA_PADDING[2]),
                        MapCameraHelper.paddedCenter(bounds.northeast.longitude, bounds.southwest.longitude,
                                DisplayUtils.toDp(getActivity(), mapFragment.getView().getWidth()),
                                CAMERA_PADDING[1], CAMERA_PADDING[3]));
                // The zoom fits the bounds within the view minus 140 dp of vertical padding (100 +
                // 40) and 160 dp of horizontal padding (80 + 80).
                routeInfo.zoomLevel = MapCameraHelper.zoomForBounds(getActivity(), mapFragment,
                        bounds.northeast, bounds.southwest, CAMERA_PADDING[0] + CAMERA_PADDING[2],
                        CAMERA_PADDING[1] + CAMERA_PADDING[3]);
                // The progress dialog closes before the route is drawn and the pin's info window
                // opened.
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
                // 駅へのルートを表示する
                showStationRoute(routeInfo);
            }
        }
    }
    /**
     * ルート情報を表示するInfoWindowアダプター
     */
    public final class DirectionsInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /** 標準表示 */
        static final int MODE_NONE = 0;
        /** ルート方向（距離または駅へのものである）情報を表示します */
        static final int MODE_DIRECTIONS = 1;

        /**
         * Shared by all markers. showStationRoute sets DIRECTIONS, and BusAroundCallback sets NONE
         * when it draws a new circle.
         */
        public int mode;

        /**
         * コンストラクタ
         */
        public DirectionsInfoWindowAdapter() {
            super();
            mode = MODE_NONE;
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            // Returning null keeps the map's default window frame; only the contents are
            // customised, in getInfoContents.
            return null;
        }

        @Override
        public View getInfoContents(final Marker marker) {
            // In MODE_NONE, and for a marker with an empty title in MODE_DIRECTIONS, null hands
            // rendering back to the map. Otherwise the marker's title alone is put into the
            // directions layout, and any snippet is not shown.
            if (mode  == MODE_NONE) {
                return null;
            } else if (mode  == MODE_DIRECTIONS) {
                String infoText = marker.getTitle();

                // タイトルがない場合はInfoWindowを表示しない
                if (StringUtils.isEmpty(infoText)) {
                    return null;
                }
                // The view is inflated without a parent because the map renders the returned view
                // itself.
                LayoutInflater inflater = getLayoutInflater(null);
                View infoView = inflater.inflate(R.layout.buy_buymap_directions_infowindow, null);
                TextView infoTextView
                        = (TextView) infoView.findViewById(R.id.buy_buymap_directions_infowindow_text);
                infoTextView.setText(infoText);
                return infoView;
            }
            return null;
        }
    }

    /**
     * 路線駅情報取得のコールバック
     */
    public final class RailwayStationCallback implements ApiRequest.ApiCallback {
        // 路線コードと駅コード
        public final List<String> lineCodes;
        /**
         * Parallel lists, where position i pairs a line with a station; they must have matching
         * sizes, since onSuccess walks stationCodes by the size of lineCodes.
         */
        public final List<String> stationCodes;

        public final int index;

        /**
         * 駅のコードとインデックスを作成します
         *
         * @param lineCodes 路線コード
         * @param stationCodes 停留所コード
         * @param index インデックス
         */
        public RailwayStationCallback(final List<String> lineCodes, final List<String> stationCodes, final int index) {
            // The lists are kept as received from loadStationRoute, which indexes them with the
            // same index.
            this.lineCodes = lineCodes;
            this.stationCodes = stationCodes;
            this.index = index;
        }

        @Override
        public void onCancel() {
            // Clears the guard and closes the progress dialog if a fragment manager can still be
            // found.
            railwayRequest = null;
            FragmentManager parentManager = DialogHelper.findFragmentManager(DetailMapFragment.this);
            if (null != parentManager) {
                DialogHelper.dismiss(parentManager, TAG_PROGRESS);
            }
        }

        @Override
        public void onError(final int statusCode, final int serviceError) {
            // Closes progress and shows a TAG_ALERT communication alert, leaving the screen open.
            railwayRequest = null;
            // エラー
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            DialogHelper.showAlert(
                    getFragmentManager(), null, TAG_ALERT, "",
                    getString(R.string.msg_common_communication_error_alert_dialog_body));
        }

        @Override
        public void onSuccess(final Object response) {
            // For each requested line and station pair, every response item is scanned. Each match
            // creates or updates a cache entry, treating ido and keido as radians converted with
            // Math.toDegrees, and keeps the station name. Any cached route already in the entry is
            // left as it is.
            RailwayLineStationResponseDto responseDto = (RailwayLineStationResponseDto) response;
            railwayRequest = null;

            // 路線駅の位置をキャッシュする
            for (int i = 0; i < lineCodes.size(); i++) {
                String stationCode = stationCodes.get(i);
                String lineCode = lineCodes.get(i);

                // 路線コードと駅コードが一致する項目を検索する
                Iterator<RailwayLineStationResponseDto.Item> iterator = responseDto.items.iterator();
                while (iterator.hasNext()) {
                    RailwayLineStationResponseDto.Item item = iterator.next();

                    if (StringUtils.isEqual(lineCode, item.ensenCd) && StringUtils.isEqual(stationCode, item.ekiCd)) {
                        String key = buildStationKey(item.ekiCd, item.ensenCd);
                        RouteInfo routeInfo = (RouteInfo) stationRouteCache.get(key);
                        if (null == routeInfo) {
                            routeInfo = new RouteInfo();
                            stationRouteCache.put(key, routeInfo);
                        }
                        routeInfo.stationPosition
                                = androidx.appcompat.widget.i_2.s(Math.toDegrees(Double.valueOf(item.ido)),
                                Math.toDegrees(Double.valueOf(item.keido)));
                        routeInfo.stationName = item.ekiNm;
                    }
                }
            }

            // 指定駅までのルートを要求
            String stationKey = buildStationKey(stationCodes.get(index), lineCodes.get(index));
            // If the requested pair had no matching item, the chain stops with an alert. Otherwise
            // the directions request is made with force=true, because the progress dialog opened
            // by loadStationRoute is still showing.
            RouteInfo info = (RouteInfo) stationRouteCache.get(stationKey);
            if (null == info) {
                DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
                DialogHelper.showAlert(
                        getFragmentManager(), null, TAG_ALERT, "",
                        getString(R.string.msg_common_communication_error_alert_dialog_body));
                return;
            }
            requestDirections(info.stationPosition, stationKey, true);
        }
    }

    /**
     * 現在地取得のコールバック
     */
    public final class LocationCallback implements LocationFinder.LocationListener {
        @Override
        public void onLocationFound(final double lat, final double lon) {
            // Clears the guard, turns on the my-location layer if permitted, and requests a route
            // from the found position with a null key, so the result is shown but not cached.
            locationRequest = null;
            enableMyLocation();
            // 現在位置からピンへのルート
            requestDirections(new LatLng(lat, lon), null, true);
        }

        @Override
        public void onLocationError() {
            // Clears the guard and replaces the progress dialog with a location-error alert; with
            // TAG_ALERT the screen stays open.
            locationRequest = null;
            DialogHelper.dismiss(getFragmentManager(), TAG_PROGRESS);
            DialogHelper.showAlert(getFragmentManager(), null, TAG_ALERT,
                    "", getString(R.string.msg_common_no_search_location_error_dialog_body));
        }

        @Override
        public void onLocationCancel() {
            // Clears the guard and closes the progress dialog if a fragment manager can still be
            // found; no alert is shown.
            locationRequest = null;

            FragmentManager parentManager = DialogHelper.findFragmentManager(DetailMapFragment.this);
            if (null != parentManager) {
                DialogHelper.dismiss(parentManager, TAG_PROGRESS);
            }
        }
    }
}
