/*
 * Shows properties around a search point on a Google map, either as a normal or hybrid map with
 * price markers or as a list, and re-runs the search as the user pans and zooms. The search
 * condition lives in searchParam: onCreate restores it, onMapReady centres the camera on its
 * coordinates, and refreshSearch derives the radius from the visible region before handing the
 * request to listFragment. When results arrive, the fragment calls back updateCounts, which groups
 * the items into markers recorded in MarkerRegistry and fills the slide adapter under the map.
 * Camera idle events post researchRunnable after a 500 ms delay, and that runnable decides whether
 * to clear the results and search again. Marker taps cycle through the items sharing a marker and
 * raise the slide panel, while gestures and map taps drop the selection. The shared state is
 * selectedItem, markers, isSearchPaused, ignoreCameraIdle and skipInitialIdle.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.buy.BuyKrMapSlideView;
import jp.co.solnevan.android.suumo.ui.buy.BuyListMenuView;

import dialogs.ActionDialogHost;
import dialogs.AlertCallback;
import dialogs.BusStopSelectListener;
import dialogs.ConfirmListenerFragment;

import helpers.ArrayUtils;
import helpers.ConditionUtil;
import helpers.DialogHelper;
import helpers.LocationFinder;
import helpers.LocationPermissions;
import helpers.MapCameraHelper;
import helpers.MylistHelper;
import helpers.NetworkUtil;
import helpers.SortOption;
import helpers.ToastHelper;
import helpers.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacons.BeaconFlowHelper;
import beacons.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import strings.StringUtils;

import alerts.TimedAlert;

import mapmarkers.MarkerSelectRunnable;
import mylists.MylistNavigator;
import slides.MapSlideAdapter;

/**
 * 現在地周辺の物件を地図・航空写真・リストで表示する画面。
 * <p>
 * 地図・航空写真・リストの切り替え、マーカー押下での物件スライド表示などを扱う。</p>
 */
public class BuyKrCurrentLocationMapActivity extends BaseActivity implements
        View.OnClickListener,
        BuyPropertyListFragment.PropertyListListener, BuyPropertyListFragment.SearchAppealListener,
        DialogInterface.OnClickListener,
        AlertCallback.ListSuggestListener,
        ActionDialogHost.ActionDialogListener,
        BusStopSelectListener.ConfirmDialogListener,
        ConfirmListenerFragment.ConfirmListener,
        BuyListMenuView.OnMenuActionListener,
        OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        MylistNavigator.OpenMylistListener,
        BuyKrMapSlideView.MapSlideListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPoiClickListener,
        GoogleMap.OnMapClickListener {

    /**
     * Start value for markers.selectedIndex, so each newly tapped marker shows its first item.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Distance in metres at zoom 0, divided by sqrt(2)^zoom in onPoiClick; at zoom 14 the divisor
     * is 128, giving a reach of about 297 m, and at zoom 18 it is 512, giving about 74 m.
     */
    private static final double MARKER_DISTANCE_TOLERANCE = 38000.0;
    /**
     * Latitude gap in degrees under which a coordinate group joins an existing marker in
     * updateCounts; the longitude gap below must hold as well.
     */
    private static final double MARKER_AREA_LAT_TOLERANCE = 0.00008;
    private static final double MARKER_AREA_LONG_TOLERANCE = 0.000015;

    /** 地図・航空写真・リストの表示タイプ */
    public enum DisplayType {

        /**
         * The label passed to each constant is dropped by the constructor; the map-type dialog
         * builds its own items in this same order, and the dialog onClick maps indexes 0, 1 and 2
         * back to these constants.
         */
        MAP("地図"),
        SATELLITE("航空写真"),
        LIST("リストで表示");

        DisplayType(String s) {
        }
    }
    /**
     * Bound to the main looper so researchRunnable can be posted with a delay and withdrawn again
     * by removeCallbacks from the camera listeners.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** 検索条件を保持 */
    public BuyListParamDto searchParam;
    /**
     * Set by onInquiryRequested and read by openInquiry, including when openInquiry runs later
     * through the offline dialog's action.
     */
    public List<PropertyListResponseDto.Item> propertyItems;
    /**
     * True when the last response still has pages left, meaning lasthit is below totalhits.
     */
    public boolean hasMoreItems;
    public Toolbar toolbar;
    public TextView alertText;
    public BuyPropertyListFragment listFragment;
    public View listContainer;
    public View mapContainer;
    public BuyListMenuView menuView;
    public Button nextSearchButton;
    public Button researchButton;
    public Button currentLocationButton;
    public BuyKrMapSlideView slideView;
    public SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady; clearSearchResults and refreshSearch check for null, while the
     * camera and marker handlers only run once the map has registered them.
     */
    public GoogleMap map;
    /**
     * Filled by LocationCallback; onCameraIdle compares it with the camera target to light the
     * current-location button.
     */
    public LatLng currentLocation;
    public AlphaAnimation fadeAnimation;
    /**
     * Replaced each time an alert is shown; dispatchTouchEvent cancels whichever instance is
     * current.
     */
    public TimedAlert alertTimer;
    public DisplayType displayType = DisplayType.MAP;
    /**
     * The item whose marker currently has the selected icon, or null. While it is set,
     * onCameraIdle does not schedule a research.
     */
    public PropertyListResponseDto.Item selectedItem;
    /**
     * Non-null while a location lookup is running, so requestCurrentLocation cannot start a second
     * one; every LocationCallback outcome resets it to null.
     */
    public LocationFinder locationTask;
    /**
     * Moved up by the slide view's height when a marker is tapped and moved back to 0 by
     * hideSlideView.
     */
    public View bottomLayout;
    public AppsFlyerRepository appsFlyerRepository;
    // 地図の大きさが決まっているか
    public boolean mapMode;
    // マーカーと物件の対応
    public final MarkerRegistry markers = new MarkerRegistry();
    // ジェスチャーでカメラが動いた直後のアイドルを無視する
    public boolean ignoreCameraIdle = false;
    // 初回のカメラアイドルは無視する
    public boolean skipInitialIdle = true;
    /**
     * Set when a load returns no data. While set, researchRunnable searches without its zoom and
     * distance checks, and updateCounts clears it again.
     */
    public boolean isSearchPaused = false;

    /**
     * Keeps the marker-to-items and item-to-marker maps in step. updateCounts fills both and
     * clearSearchResults empties both. selectedMarker and selectedIndex track which item of a
     * shared marker the last tap showed.
     */
    public static final class MarkerRegistry {
        public final LinkedHashMap<Marker, List<PropertyListResponseDto.Item>> itemsByMarker = new LinkedHashMap<>();
        public final LinkedHashMap<PropertyListResponseDto.Item, Marker> markerByItem = new LinkedHashMap<>();
        public Marker selectedMarker = null;
        public int selectedIndex = 0;

        /**
         * Returns null for a marker that was never registered.
         */
        public final List<PropertyListResponseDto.Item> getItemsForMarker(Marker marker) {
            return itemsByMarker.get(marker);
        }

        /**
         * Returns null for an unregistered item, and also for null, since no null key is ever
         * stored.
         */
        public final Marker getMarkerForItem(PropertyListResponseDto.Item item) {
            return markerByItem.get(item);
        }
    }

    /**
     * 地図の中心で再検索を行うためのRunnable
     */
    public final Runnable researchRunnable = new Runnable() {
        @Override
        public final void run() {
            // Drops any other queued copy, so one pass runs per trigger even if this was posted
            // twice.
            handler.removeCallbacks(researchRunnable);
            // 表示範囲の半径が5キロより大きいかを判定
            float zoom = getVisibleRadius();
            boolean doSearch;
            if (!isSearchPaused) {
                // The visible half-width is in kilometres; beyond 5 km the map is too far out to
                // search, so the zoom alert appears instead and nothing is searched.
                if (Float.compare(zoom, 5.0f) > 0) {
                    // ズーム不足
                    alertText.setText(R.string.label_buy_buykrcurrentlocationmap_zoom_alert);
                    alertText.setVisibility(View.VISIBLE);
                    // A fresh TimedAlert is built around the zoom message; dispatchTouchEvent
                    // leaves this message in place.
                    alertTimer = new TimedAlert(alertText, fadeAnimation);
                    doSearch = false;

                } else {
                    // 検索した半径
                    float distance = Float.parseFloat(searchParam.propertyListRequestDto.distance);
                    // The request still holds the centre and radius of the last search; the radius
                    // is the string refreshSearch formatted with one decimal.
                    PropertyListRequestDto req = searchParam.propertyListRequestDto;
                    double srcLat = req.latitude;
                    double srcLng = req.longitude;

                    // センター座標を取得
                    LatLng centralCoordinate = map.getCameraPosition().target;
                    // The camera target goes through the same i_2.M and i_2.N calls used when the
                    // new centre is written into searchParam, so both ends of the distance are
                    // measured alike.
                    double centerLat = i_2.M(centralCoordinate.longitude, centralCoordinate.latitude);
                    double centerLng = i_2.N(centralCoordinate.longitude, centralCoordinate.latitude);

                    // 検索された座標とセンター座標との距離を求める
                    float[] results = new float[1];
                    // Puts the distance in metres between the last search point and the camera
                    // centre into results[0].
                    Location.distanceBetween(srcLat, srcLng, centerLat, centerLng, results);

                    // 検索した距離＋100メートルより、中心点と検索点との距離が離れていれば再検索
                    float maxDistance = (distance + 0.1f) * 1000;
                    // Compares the centre shift with the radius plus 0.1 km in metres. For
                    // example, a distance of "1.5" gives 1600 m, so a shift of 1700 m triggers a
                    // search.
                    boolean firstCorrect = Float.compare(results[0], maxDistance) > 0;
                    // 検索した距離と、現在の表示範囲から求められる距離に100ｍを超える差があれば、再検索
                    boolean secondCorrect = Math.abs(distance - zoom) > 0.1f;
                    // The second test catches zoom changes: a searched radius of 1.5 km against a
                    // visible radius of 1.7 km differs by 0.2, which is over 0.1, so a search runs
                    // even if the centre has not moved.
                    doSearch = firstCorrect || secondCorrect;
                }
            } else {
                // After an empty load, any idle pan searches again with no checks.
                doSearch = true;
            }

            // The new centre is written into the request before clearSearchResults and
            // refreshSearch, and refreshSearch then sets the radius from the current view.
            if (doSearch) {
                alertText.setVisibility(View.GONE);
                BeaconData data = new BeaconData(BuyKrCurrentLocationMapActivity.this.getClass());
                data.setCategory(appSettings.propertyType);
                BeaconTracker.trackEvent(BuyKrCurrentLocationMapActivity.this, "ResearchHere", data, 0);
                // 地図の中心の緯度経度を検索条件に設定
                LatLng latLng = map.getCameraPosition().target;
                searchParam.propertyListRequestDto.latitude = i_2.M(latLng.longitude, latLng.latitude);
                searchParam.propertyListRequestDto.longitude = i_2.N(latLng.longitude, latLng.latitude);

                // Clears the old markers and slide items first, so they do not mix with the
                // markers from the new result.
                clearSearchResults();
                refreshSearch();
            }
        }
    };

    // ------------------------------------------------------------ Instance Life Cycle
    //

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Sets up the screen; the map itself only becomes usable later, in onMapReady.
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.buy_buykrcurrentlocationmap);

        appsFlyerRepository = new AppsFlyerRepository(this.getApplicationContext());

        // A fresh start reads the condition through i_2.k. A restore reads it from the bundle
        // under the class's canonical name, which is the key onSaveInstanceState writes.
        boolean isFirstLoad = savedInstanceState == null;
        if (isFirstLoad) {
            searchParam = (BuyListParamDto) i_2.k(this, BuyListParamDto.class);
        } else {
            searchParam = (BuyListParamDto) savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }

        toolbar = findViewById(R.id.buy_buykrcurrentlocationmap_toolbar);
        // The count shows "-" until updateCounts puts in the real total.
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        ToolbarHelper.setupToolbar(toolbar, this);

        // 物件リストフラグメント
        FragmentManager fm = getSupportFragmentManager();
        listFragment = (BuyPropertyListFragment)fm.findFragmentById(R.id.fragment_buy_buypropertylist);
        // The map shows first, so the list fragment keeps its progress indicator on; the
        // display-type switch changes this flag again.
        listFragment.conditionSettingText.setVisibility(View.GONE);
        listFragment.alwaysShowProgress = true;
        alertText = (TextView)findViewById(R.id.buy_buykrcurrentlocationmap_alert_textview);

        listContainer = findViewById(R.id.buy_buykrcurrentlocationmap_list_container_layout);
        mapContainer = findViewById(R.id.buy_buykrcurrentlocationmap_map_container_layout);

        menuView = (BuyListMenuView)findViewById(R.id.buy_buykrcurrentlocationmap_listmenuview);
        menuView.setActionListener(this);
        menuView.setDisplayChangeButton();
        menuView.setConditionChangeButton();

        // Must run after menuView and searchParam are set, because it reads both.
        updateSortButton();

        nextSearchButton = (Button)findViewById(R.id.buy_buykrcurrentlocationmap_next_search_button);
        nextSearchButton.setOnClickListener(this);

        researchButton = (Button)findViewById(R.id.buy_buykrcurrentlocationmap_research_button);
        researchButton.setOnClickListener(this);

        currentLocationButton = (Button)findViewById(R.id.buy_buykrcurrentlocationmap_current_location_button);
        currentLocationButton.setOnClickListener(this);
        slideView = (BuyKrMapSlideView) findViewById(R.id.buy_buykrcurrentlocationmap_buymapslideview);
        slideView.setActionListener(this);

        bottomLayout = findViewById(R.id.buy_buykrcurrentlocationmap_bottom_layout);

        // Reads the first entry of the type list, so that list must not be empty.
        resetQueryRewriter();

        // 地図の準備
        mapFragment = (SupportMapFragment)fm.findFragmentById(R.id.fragment_map);

        // 地図の取得
        if (mapFragment == null) {
            finish();
        } else {
            mapFragment.getMapAsync(this);
        }

        // The alert fades over 750 ms. Every alert on this screen is started with the same 5000
        // value.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(750);
        alertTimer = new TimedAlert(alertText, fadeAnimation);
        alertTimer.start(5000);

        // ログ
        logScreenView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Withdraws a pending research so it cannot touch the map or views after the screen is
        // gone.
        handler.removeCallbacks(researchRunnable);
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Auto-sliding only makes sense while the map container is visible.
        if (displayType == DisplayType.MAP || displayType == DisplayType.SATELLITE) {
            slideView.adapter.startAutoSliding();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreate restores from.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), searchParam);
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers the camera, marker, POI and click listeners here, so no camera event is handled
     * before the map exists. It then centres on the searched point at zoom 14.5 and runs the first
     * search.
     */
    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.map.setIndoorEnabled(false);
        this.map.setOnMarkerClickListener(this);
        this.map.setOnPoiClickListener(this);
        this.map.setOnCameraMoveStartedListener(this);
        this.map.setOnCameraIdleListener(this);
        this.map.setOnMapClickListener(this);
        // Caps zoom at 18, which keeps the POI reach in onPoiClick at 74 m or more.
        this.map.setMaxZoomPreference(18.0f);
        UiSettings uiSettings = this.map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        // 検索条件の座標を中心にする
        PropertyListRequestDto requestDto = searchParam.propertyListRequestDto;
        // The first idle after this move is swallowed by skipInitialIdle, because refreshSearch
        // below already searches.
        MapCameraHelper.moveTo(this.map, 14.5f, i_2.s(requestDto.latitude, requestDto.longitude));
        refreshSearch();

        // checkSelfPermission returns 0 for granted. The return happens only when both fine and
        // coarse location are denied, so either one is enough to show the location layer.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        // The layer is switched on even after a permission check, because the map API can still
        // throw SecurityException; in that case the layer stays off.
        try {
            this.map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            // 権限がない場合は何もしない
        }
    }

    @Override
    public final void onListChanged() {
        // 処理なし
    }

    /**
     * "kenpinInquiry" is the offline dialog from onInquiryRequested, so confirming it still opens
     * the inquiry. "locationPermission" is the dialog from requestCurrentLocation and leads to the
     * system location settings.
     */
    @Override
    public final void onDialogAction(String tag) {

        if ("kenpinInquiry".equals(tag)) {
            // けんぴん資料請求
            openInquiry();
        } else if ("locationPermission".equals(tag)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public final void onDialogDismissed(String tag) {
        // 処理なし
    }

    /**
     * Handles the three menu ids: 1 opens the sort dialog, 2 the map-type dialog, and 3 the
     * condition screen.
     */
    @Override
    public final void onMenuSelected(int menuId) {

        switch (menuId) {
            case 1:
                BeaconData dataSort = new BeaconData(getClass());
                // The page code and name depend only on whether the list is showing; map and
                // satellite share one pair.
                dataSort.pageCode = displayType != DisplayType.LIST ? "06-HON-XXX-LIST-0001" : "06-HON-XXX-LIST-0000";
                dataSort.setCategory(appSettings.propertyType);
                dataSort.pageName = displayType != DisplayType.LIST ? "地図から探す" : "物件一覧";
                dataSort.setCategory(appSettings.propertyType);
                BeaconTracker.trackEvent(BuyKrCurrentLocationMapActivity.this, "Sort", dataSort, 0);
                // 条件一覧をもとにフラグメント構築
                BuyListParamDto param = searchParam;
                // The available sort options depend on the search type, the property type list and
                // the bulk flag; updateSortButton derives the same map to label the button.
                Map<String, SortOption> options = BuyConditionsActivity.sortOptionsFor(
                        param.searchType, param.propertyListRequestDto.type, param.isBulkSearch);

                DialogHelper.showSortDialog(getSupportFragmentManager(),
                        getString(R.string.label_buy_buycurrentlocationmap_sort),
                        searchParam.propertyListRequestDto.sort,
                        ConditionUtil.toOptionLabels(options),
                        getString(R.string.label_common_search_button));
                break;

            case 2:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_map);
                builder.setTitle(R.string.msg_buy_buycurrentlocationmap_select_map_type);
                // The order must match the dialog onClick cases: 0 is map, 1 is satellite, 2 is
                // list.
                String[] items = new String[] {
                        "地図",
                        "航空写真",
                        "リストで表示"
                };
                // Passing this activity as the listener routes the chosen index to the dialog
                // onClick.
                builder.setItems(items, this);

                AlertDialog dialog = builder.show();
                // Blocks dismissal by an outside tap only.
                dialog.setCanceledOnTouchOutside(false);

                break;

            case 3:

                BeaconData dataCondition = new BeaconData(getClass());
                dataCondition.pageCode = displayType != DisplayType.LIST ? "06-HON-XXX-LIST-0001" : "06-HON-XXX-LIST-0000";
                dataCondition.setCategory(appSettings.propertyType);
                dataCondition.pageName = displayType != DisplayType.LIST ? "地図から探す" : "物件一覧";
                dataCondition.setCategory(appSettings.propertyType);
                BeaconTracker.trackEvent(BuyKrCurrentLocationMapActivity.this, "ConditionButton", dataCondition, 0);

                Intent goConditions;
                BuyListParamDto parm = searchParam;

                // The newer condition screen is used only when the search is not bulk, the first
                // type is not "010", and the remote config value KR_CONDITION_RENEWAL is anything
                // other than "DEFAULT"; every other case opens BuyConditionsActivity.
                if (!parm.isBulkSearch
                        && !"010".equals(parm.propertyListRequestDto.type.get(0))
                        && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString("KR_CONDITION_RENEWAL"))) {
                    goConditions = i_2.C(this, KrConditionsActivity.class, searchParam);
                } else {
                    goConditions = i_2.C(this, BuyConditionsActivity.class, searchParam);
                }

                goConditions.putExtra("fromList", true);
                // Request code 2 is the case onActivityResult handles, replacing the request and
                // searching again.
                startActivityForResult(goConditions, 2);
                break;
        }
    }

    @Override
    public final void openDetailPage(BuyDetailParamDto param) {
        // 処理なし
    }

    /**
     * Acts only on the tag "sort". A new sort order invalidates the loaded pages and markers, so
     * it clears them and searches from the start.
     */
    @Override
    public final void onSortChanged(String tag, String value) {
        if ("sort".equals(tag)) {
            searchParam.propertyListRequestDto.sort = value;
            resetQueryRewriter();
            updateSortButton();
            // 全てのデータを削除して再検索
            clearSearchResults();
            refreshSearch();
        }
    }

    @Override
    public final void openPropertyDetail(String type, String projectCd, boolean mylist) {
        showPropertyDetail(projectCd, type);
    }

    /**
     * Returns true only when an add comes back with status 0 or 1, which is also logged as
     * AddMylist. A delete, status 2 (which shows the mylist dialog) and any other status return
     * false.
     */
    @Override
    public final boolean onMylistChanged(PropertyListResponseDto.Item item, boolean isDelete) {

        if (isDelete) {
            MylistHelper.removeFromMylist(getApplicationContext(), item.projectCd);
            return false;
        } else {
            int result = MylistHelper.checkMylistStatus(getApplicationContext(), item);

            switch (result) {
                case 0:
                case 1:
                    BeaconData data = createBeaconFlow();
                    KrSnetParam snetParam = BeaconParamFactory.createMylistParam(item);
                    data.params.add(snetParam);
                    BeaconTracker.trackEvent(this, "AddMylist", data, 0);
                    return true;

                case 2:
                    MylistHelper.showMylistDialog(
                            getSupportFragmentManager(), item.shubetsu, null);
                    break;
            }

            return false;
        }
    }

    /**
     * Logs the empty-result button and then follows the same path as menu item 3.
     */
    @Override
    public final void onEmptyConditionClick() {
        BeaconData data = new BeaconData(getClass());
        data.setCategory(appSettings.propertyType);
        BeaconTracker.trackEvent(this, "EmptyConditionButton", data, 0);
        onMenuSelected(3);
    }

    /**
     * Opens the mylist screen with a default beacon flow attached.
     */
    @Override
    public final void onMylistOpen(String string) {
        Intent intent = new Intent(this, MylistActivity.class);
        BeaconFlowHelper.attachDefaultFlow(intent, new BeaconFlowData());
        startActivity(intent);
    }

    /**
     * Called by the list fragment after a load. It reads listFragment.responseDto, turns its items
     * into markers, updates the paging button, shows an alert and, when there are hits, appends
     * the items to the slide adapter.
     */
    @Override
    public final void updateCounts(int currentHit, int total) {

        PropertyListResponseDto response = listFragment.responseDto;
        // A successful load ends the paused state that onLoadFinished set and hides the research
        // button.
        isSearchPaused = false;
        researchButton.setVisibility(View.GONE);

        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, String
                .valueOf(total)));
        // マーカーを置くためにグルーピングする
        Map<LatLng, List<PropertyListResponseDto.Item>> groupedItems = new LinkedHashMap<>();
        // Items with exactly equal coordinates share one group, because LatLng compares by value.
        // For example, three items at one building produce one group of three.
        for (PropertyListResponseDto.Item item : response.item) {
            groupedItems.computeIfAbsent(new LatLng(item.lt, item.lg), key -> new ArrayList<>()).add(item);
        }

        for (Map.Entry<LatLng, List<PropertyListResponseDto.Item>> entry : groupedItems.entrySet()) {
            // The group's key goes through i_2.s, the same call onMapReady uses for the camera,
            // before it is compared with the existing marker positions.
            LatLng latLng = i_2.s(entry.getKey().latitude, entry.getKey().longitude);
            // 近い位置にある既存のマーカーを探す
            Marker marker = null;
            // Scans the existing markers, including those from earlier pages, for one within both
            // degree tolerances, so nearly identical positions merge onto one marker.
            for (Marker candidate : markers.itemsByMarker.keySet()) {
                LatLng ll = candidate.getPosition();
                if (Math.abs(latLng.latitude - ll.latitude) < MARKER_AREA_LAT_TOLERANCE
                        && Math.abs(latLng.longitude - ll.longitude) < MARKER_AREA_LONG_TOLERANCE) {
                    marker = candidate;
                    break;
                }
            }
            // マーカーの生成
            if (marker == null) {
                // Creates a new marker only when none is close enough; its icon is set once the
                // items are attached.
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                marker = map.addMarker(options);
            }
            // マーカーと物件のマッピング更新
            for (PropertyListResponseDto.Item item : entry.getValue()) {
                // Appends to the marker's list whether it is new or existing, so a merged marker
                // shows the first item it ever got, and its count grows.
                List<PropertyListResponseDto.Item> items = markers.itemsByMarker.get(marker);
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(item);
                markers.itemsByMarker.put(marker, items);
                // Both directions are updated per item so lookups stay consistent. After the loop
                // the icon is redrawn from the marker's whole list, selected only when it holds
                // selectedItem; getMarkerForItem(null) gives null when nothing is selected.
                markers.markerByItem.put(item, marker);
            }
            // アイコン更新
            marker.setIcon(createMarkerIcon(markers.getItemsForMarker(marker), marker.equals(markers.getMarkerForItem(selectedItem))));

        }

        // When more pages remain, the next-search button shows. INVISIBLE rather than GONE keeps
        // its layout space when it is hidden.
        if (response.lasthit < response.totalhits) {
            nextSearchButton.setVisibility(View.VISIBLE);
            hasMoreItems = true;
        } else {
            nextSearchButton.setVisibility(View.INVISIBLE);
            hasMoreItems = false;
        }

        // 該当物件なしの場合は、アラートを表示
        if (total == 0) {
            // With zero hits, a not-found alert replaces the property alert.
            alertText.setText(R.string.label_buy_buykrcurrentlocationmap_not_found_alert);
            alertText.setVisibility(View.VISIBLE);
            alertTimer = new TimedAlert(alertText, fadeAnimation);
            alertTimer.start(5000);

        } else if (total > 0) {
            // Builds the results log. The list view adds the search and search-type params, the
            // map view adds only the search param, and satellite adds neither.
            BeaconData data = new BeaconData(getClass());
            data.pageCode = displayType == DisplayType.LIST ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
            data.setCategory(appSettings.propertyType);
            data.pageName = displayType == DisplayType.LIST ? "物件一覧" : "地図から探す";
            if (displayType == DisplayType.LIST) {
                Param param = BeaconParamFactory.createSearchParam(searchParam.propertyListRequestDto);
                if (param != null) {
                    data.addParam(param);
                }
                data.addParam(BeaconParamFactory.createSearchTypeParam(searchParam.searchType));
            } else if (displayType == DisplayType.MAP) {
                Param param = BeaconParamFactory.createSearchParam(searchParam.propertyListRequestDto);
                if (param != null) {
                    data.addParam(param);
                }
            }
            KrSnetParam param = BeaconParamFactory.createSnetParam(response.item, false);
            data.params.add(param);
            BeaconTracker.trackEvent(this, "SarayomiProperty", data, 1);

            // 地図の下部に物件情報を表示
            MapSlideAdapter adapter = slideView.adapter;
            // Appends rather than replaces, so a next-page load adds to the slides;
            // clearSearchResults empties them before a new search.
            adapter.items.addAll(response.item);
            adapter.notifyItemsChanged();
            alertText.setText(R.string.label_buy_buykrcurrentlocationmap_alert_property);
            alertText.setVisibility(View.VISIBLE);
            alertTimer = new TimedAlert(alertText, fadeAnimation);
            alertTimer.start(5000);
        }

    }

    /**
     * "permissionDeniedConfirm" is the rationale dialog from onRequestPermissionsResult.
     * Confirming it asks again with code 100, so the result returns to the same handler.
     */
    @Override
    public final void onPermissionDialogResult(String tag) {

        if ("permissionDeniedConfirm".equals(tag)) {
            if (!LocationPermissions.hasPermissions(this,
                    LocationPermissions.PERMISSIONS.toArray(new String[0]))) {
                ActivityCompat.requestPermissions(this,
                        LocationPermissions.PERMISSIONS.toArray(new String[0]), 100);
            }
        }
    }

    /** タッチイベント補足 */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        /* ズーム不足のアラートは消さない */
        if (!alertText.getText().equals(getString(R.string.label_buy_buykrcurrentlocationmap_zoom_alert))) {
            // Any touch on the screen stops the timed alert early, except while the zoom alert
            // text is showing, which stays until a search hides it.
            alertTimer.cancel();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles the map-type dialog choice. Indexes outside 0 to 2, or the type already showing,
     * leave everything unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        DisplayType newDisplayType = null;

        switch (which) {
            case 0:
                newDisplayType = DisplayType.MAP;
                break;

            case 1:
                newDisplayType = DisplayType.SATELLITE;
                break;

            case 2:
                newDisplayType = DisplayType.LIST;
                break;

            default:
                return;
        }

        // 前と違う時
        if (newDisplayType == null
                || newDisplayType.equals(this.displayType)
                || !(newDisplayType == DisplayType.MAP || newDisplayType == DisplayType.SATELLITE || newDisplayType == DisplayType.LIST)) {
            // The enum test here can never fail after the switch, so in practice only an unchanged
            // type returns.
            return;
        }

        // The new type is stored before logScreenView, so the screen log carries the new page
        // code.
        this.displayType = newDisplayType;

        // 地図表示かどうか
        boolean showMapContainer = this.displayType == DisplayType.MAP
                || this.displayType == DisplayType.SATELLITE;

        // ログ
        logScreenView();

        // Satellite uses the hybrid map type, which shows imagery with labels; the list type
        // leaves the map type as it was.
        if (newDisplayType == DisplayType.MAP) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (newDisplayType == DisplayType.SATELLITE) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }
        // The list fragment's progress stays forced on while the map is shown and is released in
        // list mode.
        listFragment.alwaysShowProgress = showMapContainer;

        View subHeaderBorderView =
                findViewById(R.id.buy_buykrcurrentlocationmap_sub_header_border_view);

        // Map mode resumes auto-sliding and hides the list. List mode refreshes the list adapter
        // first, then swaps the containers and hides the alert.
        if (showMapContainer) {
            slideView.adapter.startAutoSliding();
            listContainer.setVisibility(View.GONE);
            mapContainer.setVisibility(View.VISIBLE);
            subHeaderBorderView.setVisibility(View.GONE);
        } else {
            // リストは中身を更新
            listFragment.adapter.refresh();

            // 表示を切り替え
            listContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            subHeaderBorderView.setVisibility(View.VISIBLE);
            alertText.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the three buttons: next-search loads more, research searches again at once with no
     * zoom or distance checks, and current-location needs permission before it locates.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.buy_buykrcurrentlocationmap_next_search_button) {
            // 追加読み込みを始める
            listFragment.requestPropertyList(true);
        } else if (id == R.id.buy_buykrcurrentlocationmap_research_button) {
            // The research button shows only after an empty load, and it searches the current view
            // unconditionally.
            clearSearchResults();
            refreshSearch();
        } else if (id == R.id.buy_buykrcurrentlocationmap_current_location_button) {

            // Without permission, it only requests it with code 100; onRequestPermissionsResult
            // resumes the lookup if the user grants it.
            if (!LocationPermissions.hasPermissions(this, LocationPermissions.PERMISSIONS
                    .toArray(new String[] {}))) {
                ActivityCompat.requestPermissions(this, LocationPermissions.PERMISSIONS.toArray(new String[] {}),
                        100);
                return;
            }

            // スライド物件が表示されていれば消す＋選択解除
            resetSelection();
            // Drops any selection and hides the slide view and alert before the camera moves to
            // the user's position.
            alertText.setVisibility(View.GONE);

            // 現在地を取得し地図を移動させる
            requestCurrentLocation();
        }
    }

    /**
     * Only code 100 belongs to this screen. Full grant starts the lookup. When the platform
     * advises a rationale, a confirm dialog offers to ask again; otherwise only a long toast
     * explains the denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 100) {
            return;
        }

        if (LocationPermissions.allGranted(grantResults)) {
            requestCurrentLocation();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            DialogHelper.showConfirmDialog(getSupportFragmentManager(), "permissionDeniedConfirm",
                    getString(R.string.label_common_location_permission_denied_dialog_body),
                    getString(R.string.label_common_ok_button),
                    getString(R.string.label_common_back_button));
        } else {
            Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a successful return with code 2 matters: the whole request object is replaced by the
     * one the condition screen sent back, then the results are cleared and searched again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 2:// 検索条件画面からの結果
                PropertyListRequestDto requestDto =
                        (PropertyListRequestDto) data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
                searchParam.propertyListRequestDto = requestDto;

                clearSearchResults();
                refreshSearch();

                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {

        // Stops the list fragment's pending request before the screen is left.
        listFragment.cancelRequest();
        super.onBackPressed();
    }

    /**
     * Runs each time the camera settles. It updates the current-location button and, unless the
     * idle is ignored, schedules a debounced research.
     */
    @Override
    public final void onCameraIdle() {

        // After a gesture this flag skips only the button check, because onCameraMoveStarted
        // already reset the button; the research below is still scheduled.
        if (ignoreCameraIdle) {
            ignoreCameraIdle = false;
        } else if (currentLocation != null &&
                    !(currentLocation.latitude <= 0) && !(currentLocation.longitude <= 0)) {
            // The button check runs only when a location is known and both coordinates are
            // positive.
            LatLng cameraPosition = map.getCameraPosition().target;
            BigDecimal cameraLat = BigDecimal.valueOf(cameraPosition.latitude).setScale(3, RoundingMode.DOWN);
            BigDecimal cameraLng = BigDecimal.valueOf(cameraPosition.longitude).setScale(3, RoundingMode.DOWN);
            BigDecimal currentLat = BigDecimal.valueOf(currentLocation.latitude).setScale(3, RoundingMode.DOWN);
            BigDecimal currentLng = BigDecimal.valueOf(currentLocation.longitude).setScale(3, RoundingMode.DOWN);
            // Both positions are cut to 3 decimals before comparing. For example, 35.6812 and
            // 35.6819 both become 35.681, so the camera counts as being on the user's location.
            boolean sameLoc = Double.compare(currentLat.doubleValue(), cameraLat.doubleValue()) == 0 &&
                    Double.compare(currentLng.doubleValue(), cameraLng.doubleValue()) == 0;
            currentLocationButton.setBackgroundResource(sameLoc ?
                    R.drawable.ic_buy_buykrcurrentlocationmap_current_on
                    : R.drawable.selector_buy_buykrcurrentlocationmap_current_location_button);
        }

        // The first idle follows onMapReady's camera move, which already searched, so it schedules
        // nothing.
        if (skipInitialIdle) {
            skipInitialIdle = false;
            return;
        }

        if (selectedItem != null) {
            // 選択中の場合は再検索を実行しない
            return;
        }

        // Removing before posting debounces: rapid idles leave one research 500 ms after the last
        // one, and onCameraMoveStarted cancels it if the map moves again.
        handler.removeCallbacks(researchRunnable);
        handler.postDelayed(researchRunnable, 500);
    }

    @Override
    public final void onCameraMoveStarted(int reason) {

        // Any camera move cancels the pending research. Only user gestures also reset the button
        // and the selection, so the animations from marker selection or location moves keep the
        // selection.
        handler.removeCallbacks(researchRunnable);
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            ignoreCameraIdle = true;
            currentLocationButton.setBackgroundResource(R.drawable.selector_buy_buykrcurrentlocationmap_current_location_button);
            // ジェスチャーによる移動
            resetSelection();
        }
    }

    /**
     * Returns true so the map skips its own marker handling. Repeat taps on the same marker step
     * through its items and wrap: with 3 items, taps show 0, 1, 2, 0. A different marker starts at
     * 0.
     */
    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        if (marker.equals(markers.selectedMarker) &&
                markers.selectedIndex < markers.getItemsForMarker(marker).size() - 1) {
            // クリックされたマーカーが前回選択されたマーカーと同じかつ、次の物件が存在するならばインデックスをインクリメント
            markers.selectedIndex++;
        } else {
            // クリックされたマーカーが新規、または前回選択と異なるマーカーならインデックス初期化
            markers.selectedIndex = INITIAL_VALUE;
        }
        // 選択されたマーカーと関連情報を更新
        markers.selectedMarker = marker;
        // The marker must be in the registry, because its list is read directly.
        PropertyListResponseDto.Item selected = markers.getItemsForMarker(marker).get(markers.selectedIndex);
        // Afterwards the slide view jumps to the chosen item, and bottomLayout slides up by the
        // slide view's height to reveal it.
        selectItem(selected);
        // スライド領域を更新
        slideView.setSelected(selected);
        // マップスライド分を移動
        ObjectAnimator.ofPropertyValuesHolder(
                bottomLayout,
                PropertyValuesHolder.ofFloat("translationY", -slideView.getHeight()))
                .start();


        // イベントはここで処理済み
        return true;
    }

    /**
     * A tap on empty map drops the selection and lowers the slide panel.
     */
    @Override
    public final void onMapClick(@NonNull LatLng latLng) {

        resetSelection();
    }

    @Override
    public final void onSearchAppealShown() {
        BeaconData data = createBeaconFlow();
        BeaconTracker.trackEvent(this, "SearchAppealImpression", data, 0);
    }

    @Override
    public final void onSearchAppealClick(){
        onMenuSelected(3);
    }

    /**
     * A POI tap near a property marker is treated as a tap on that marker, because the POI can
     * take the tap meant for the marker.
     */
    @Override
    public final void onPoiClick(@NonNull PointOfInterest pointOfInterest) {
        float zoomLevel = map.getCameraPosition().zoom;
        LatLng poiLatLng = pointOfInterest.latLng;
        // sqrt(2)^zoom doubles every two zoom levels, so the reach halves as the user zooms in by
        // two.
        double scale = Math.pow(Math.sqrt(2.0), zoomLevel);
        // POIに最も近く、ズームに応じた距離内にあるマーカーを探す
        Marker nearMarker = null;
        // Tracks the closest marker inside the reach, so overlapping candidates resolve to the
        // nearest one.
        float nearestDistance = Float.MAX_VALUE;
        for (Marker marker : markers.itemsByMarker.keySet()) {
            LatLng position = marker.getPosition();
            float[] results = new float[1];
            Location.distanceBetween(poiLatLng.latitude, poiLatLng.longitude, position.latitude, position.longitude, results);
            // A marker must be inside the zoom-scaled reach and closer than any found so far.
            if (results[0] < MARKER_DISTANCE_TOLERANCE / scale && results[0] < nearestDistance) {
                nearestDistance = results[0];
                nearMarker = marker;
            }
        }
        // With no marker in reach, the tap acts as an empty-map tap.
        if (nearMarker == null) {
            // まわりにマーカーが存在しないならばPOI選択と判断
            onMapClick(pointOfInterest.latLng);
            return;
        }
        // マーカーが存在するならば、POIに最も近いマーカーを選択
        onMarkerClick(nearMarker);
    }

    @Override
    public final void onSlideItemSelected(int position) {
        // 処理なし
    }

    /**
     * 資料請求が要求されたときの処理.
     */
    @Override
    public final void onInquiryRequested(List<PropertyListResponseDto.Item> items) {

        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageCode = "06-HON-XXX-LIST-0000";
        beaconData.setCategory(appSettings.propertyType);
        beaconData.pageName = "物件一覧";
        KrSnetParam param = BeaconParamFactory.createSnetParam(items, false);
        beaconData.params.add(param);
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

        propertyItems = items;

        if (NetworkUtil.isOnline(getApplicationContext())) {
            openInquiry();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            DialogHelper.showInquiryDialog(
                    fm, null, "kenpinInquiry",
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu));
        }
    }

    /**
     * Logs once with a single type, or through the multi-type call when there are several; an
     * empty type list logs nothing.
     */
    @Override
    public final void onFirstPageLoaded(List<PropertyListResponseDto.Item> firstResponsePropertyList) {
        // 検索結果取得後のAppsFlyerイベント発火
        if (searchParam.propertyListRequestDto.type.size() == 1) {
            appsFlyerRepository.logListView(
                    searchParam.propertyListRequestDto.type.get(0),
                    appSettings.targetPrefecture,
                    searchParam.propertyListRequestDto,
                    firstResponsePropertyList);
        } else if (searchParam.propertyListRequestDto.type.size() > 1) {
            appsFlyerRepository.logListViewMultiType(
                    searchParam.propertyListRequestDto.type,
                    appSettings.targetPrefecture,
                    searchParam.propertyListRequestDto,
                    firstResponsePropertyList);
        }
    }

    /**
     * An empty load pauses the zoom and distance checks in researchRunnable, shows the research
     * button and resets the count to "-".
     */
    @Override
    public final void onLoadFinished(boolean hasData) {
        if (!hasData) {
            isSearchPaused = true;
            researchButton.setVisibility(View.VISIBLE);
            // 再検索にする場合は、表記をクリアする
            toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        }
    }

    /**
     * Opens the inquiry form for propertyItems. More than 10 items shows the limit alert and
     * stops; exactly 10 still proceeds.
     */
    public final void openInquiry() {
        if (propertyItems.size() > 10) {
            // 10件超の場合はダイアログを表示
            DialogHelper.showAlertDialog(
                    getSupportFragmentManager(),
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return;
        }

        // Keeps the order of first appearance, drops empty codes and drops repeats. For example,
        // codes A, A, empty, B become [A, B].
        List<String> list = new ArrayList<>();
        for (PropertyListResponseDto.Item item : propertyItems) {
            String id = item.projectCd;
            if (!StringUtils.isEmpty(id) && !list.contains(id)) {
                list.add(id);
            }
        }

        BuyInquiryInputParamDto param = new BuyInquiryInputParamDto();
        param.projectCds.addAll(list);
        Intent intent = i_2.C(getApplicationContext(), BuyInquiryInputActivity.class, param);

        startActivity(intent);
    }

    /**
     * マーカーアイコンの作成.
     *
     * @param markerItems マーカーに属する物件
     * @param selected 選択されているか
     */
    public final BitmapDescriptor createMarkerIcon(List<PropertyListResponseDto.Item> markerItems, boolean selected) {
        // The marker text comes from the first item only, so markerItems must not be empty.
        PropertyListResponseDto.Item top = markerItems.get(0);
        // 面積または間取り
        String area;
        // The first branch takes the land area, the second shows the conditional-land label when
        // kenchikujokenFlg is "1" and otherwise madori, and the rest use madori.
        if ("030".equals(appSettings.propertyType)) {
            area = ArrayUtils.formatArea(top.tochiMenseki);
        } else if ("020".equals(appSettings.propertyType)) {
            area = "1".equals(top.kenchikujokenFlg) ? getString(R.string.label_common_buy_conditional_land) : top.madori;
        } else {
            area = top.madori;
        }
        // 価格と間取りのテキスト
        LinearLayout v;
        // Both layouts share the price, room and count text view ids, so the lookups below work
        // for either.
        if (selected) {
            v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.buy_buycurrentlocationmap_selected_marker, null);
        } else {
            v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.buy_buycurrentlocationmap_marker, null);
        }
        TextView priceView = v.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_price_textview);
        TextView spaceView = v.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_room_layout_textview);

        // Shared markers mark the price with など so it does not read as a single price.
        String price = top.kakaku;
        boolean priceSuffix = markerItems.size() > 1;

        // Either undecided marker or an empty price falls back to the undecided label, which later
        // also selects the gray color.
        if (ArrayUtils.isUndecided(price, getString(R.string.label_common_buy_list_price_undecided), getString(R.string.label_common_buy_undecided))
                || StringUtils.isEmpty(price)) {
            price = getString(R.string.label_common_buy_list_price_undecided);
        } else {

            // Cut to 10 characters before the pattern runs. For example, "1000万円~2000万円" becomes
            // "1000万円~200…".
            if (price.length() > 10) {
                price = price.substring(0, 10).concat("…");
            }

            // The lazy group keeps the text before the first separator from the character class.
            // The example then becomes "1000万円" plus など, giving "1000万円など".
            Matcher matChar = Pattern.compile("(.+?)[~\uFF5E\u301C\uFF65\u30FB•].*").matcher(price);

            if (matChar.find()) {
                price = matChar.group(1).concat("など");
            } else {
                // Without a separator, only a marker holding more than one item gets など, so
                // "3980万円" on a shared marker reads "3980万円など".
                if (priceSuffix) {
                    price = price.concat("など");
                }
            }
        }

        boolean spaceSuffix = markerItems.size() > 1;

        // The conditional-land label is shown as it is, skipping truncation and formatting.
        if (!getString(R.string.label_common_buy_conditional_land).equals(area)) {
            if (!StringUtils.isEmpty(area)) {

                // Same steps as for the price, but the area is cut at 11 characters.
                if (area.length() > 11) {
                    area = area.substring(0, 11).concat("…");
                }

                Matcher matChar = Pattern.compile("(.+?)[~\uFF5E\u301C\uFF65\u30FB•].*").matcher(area);

                if (matChar.find()) {
                    area = matChar.group(1).concat("など");
                } else {

                    if (spaceSuffix) {
                        area = area.concat("など");
                    }
                }

                // formatArea runs after the suffix is added, so it sees the shortened text.
                area = ArrayUtils.formatArea(area);
            }
        }

        priceView.setText(price);

        // Only unselected markers get colored text: gray for undecided and red otherwise. The
        // selected layout keeps its own colors.
        if (!selected) {

            priceView.setTextColor(ContextCompat.getColor(this, getString(R.string.label_common_buy_list_price_undecided).equals(price)
                    ? R.color.color_gray_3 : R.color.color_red_1));
        }

        ToastHelper.setTextOrHide(spaceView, area);

        // Conditional-land text is dimmed on unselected markers only.
        if (getString(R.string.label_common_buy_conditional_land).equals(area) && !selected) {
            spaceView.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }

        // 選択マーカーの場合、件数を表示
        if (selected) {

            // The count shows only on the selected marker, and only when it holds more than one
            // item.
            if (markerItems.size() > 1) {
                TextView numberView = v.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_number_textview);
                numberView.setText(String.valueOf(markerItems.size()));
            } else {
                v.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_number_textview)
                        .setVisibility(View.GONE);
            }
        }

        // The view is never attached, so it is measured without limits and laid out at its natural
        // size before it is drawn into a bitmap of exactly that size.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Bitmap bitmap = Bitmap.createBitmap(
                v.getMeasuredWidth(),
                v.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.draw(canvas);

        // The bitmap becomes the marker icon, so every selection change rebuilds a full icon.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Returns early on a Play services error, while a lookup is already running, or when location
     * is off. In the last case it shows the "locationPermission" dialog.
     */
    public final void requestCurrentLocation() {

        if (MapCameraHelper.hasPlayServicesError(this, "googlePlayServicesError")) {
            return;
        }

        if (locationTask != null) {
            return;
        }

        if (!LocationFinder.isLocationAvailable(this)) {
            FragmentManager fm = getSupportFragmentManager();

            DialogHelper.showConfirmDialog(
                    fm, "locationPermission",
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_body),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_positive),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_negative));

            return;
        }

        // 現在地を取得する
        FragmentManager fm = getSupportFragmentManager();
        // The "progress" dialog stays up until one of LocationCallback's outcomes dismisses it by
        // that tag.
        DialogHelper.showProgressDialog(fm, null, "progress");

        // Uses the application context for the lookup; the inner callback reaches back into this
        // activity's fields.
        locationTask = new LocationFinder(getApplicationContext(), new LocationCallback());
        locationTask.start();
    }

    /**
     * Resets everything tied to the current result so a new search starts empty.
     */
    public final void clearSearchResults() {

        // Cleared directly rather than through clearSelection, because map.clear removes every
        // marker anyway.
        selectedItem = null;
        if (map != null) {
            // map.clear removes all markers, so the registry maps are emptied as well; otherwise
            // they would point at removed markers.
            map.clear();
        }
        MapSlideAdapter adapter = slideView.adapter;
        adapter.items.clear();
        adapter.notifyItemsChanged();
        // -1 means no slide is selected.
        slideView.selectedPosition = -1;
        hideSlideView();
        markers.markerByItem.clear();
        markers.itemsByMarker.clear();
        nextSearchButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the page code, name and category shared by several events; callers add their own
     * params.
     */
    public final BeaconData createBeaconFlow() {
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageCode = displayType == DisplayType.LIST ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
        beaconData.setCategory(appSettings.propertyType);
        beaconData.pageName = displayType == DisplayType.LIST ? "物件一覧" : "地図から探す";
        beaconData.setCategory(appSettings.propertyType);
        return beaconData;
    }

    /**
     * Labels the sort button with the current order's label, or with the generic sort text when
     * the option map has no label for it.
     */
    public final void updateSortButton() {
        BuyListParamDto param = searchParam;
        Map<String, String> options = ConditionUtil.toOptionLabels(
                BuyConditionsActivity.sortOptionsFor(param.searchType, param.propertyListRequestDto.type, param.isBulkSearch));
        String key = searchParam.propertyListRequestDto.sort;

        String label = options.get(key);

        if (StringUtils.isEmpty(label)) {
            menuView.setSortButton(getString(R.string.label_ui_buy_buylistmenuview_sort_button));
        } else {
            menuView.setSortButton(label);
        }
    }

    /**
     * Clears qassRewriter on the request; it runs at startup and after every sort change. The
     * first type entry is read, so an empty type list throws here.
     */
    public final void resetQueryRewriter() {
        String type = this.searchParam.propertyListRequestDto.type.get(0);
        boolean isBulkSearch = this.searchParam.isBulkSearch;
        this.searchParam.propertyListRequestDto.qassRewriter = null;
    }

    /**
     * 詳細ページを開く.
     *
     * @param projectCd  物件コード
     * @param type       物件種別
     */
    public final void showPropertyDetail(String projectCd, String type) {

        // The detail intent carries the code and type, and the beacon flow is named after the
        // type.
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = projectCd;
        param.type = type;

        BeaconFlowData flow = new BeaconFlowData();

        Intent intent = i_2.C(this, KrPropertyDetailActivity.class, param);
        flow.flowName = param.type;
        BeaconFlowHelper.attachFlowData(intent, flow);
        startActivity(intent);
    }

    /**
     * Moves the selected state to item. The same instance returns at once; otherwise the previous
     * marker is reverted first, so only one marker looks selected.
     */
    public final void selectItem(PropertyListResponseDto.Item item) {

        if (selectedItem == item) {
            return;
        }

        // 前回選択したものは戻す
        clearSelection();

        // The item must already be registered, or the marker lookup gives null and the next call
        // fails.
        Marker marker = markers.getMarkerForItem(item);
        marker.setIcon(createMarkerIcon(markers.getItemsForMarker(marker), true));
        // Z-index 1 draws the selected marker above the others, which stay at 0.
        marker.setZIndex(1);

        selectedItem = item;

        // 前回のanimationを停止してから選択マーカーの処理を行う
        map.stopAnimation();
        // Posting to the main looper runs the marker-selection step after this callback returns,
        // once stopAnimation has ended any running camera animation.
        new Handler(Looper.getMainLooper()).post(new MarkerSelectRunnable(this, marker, 0));
    }

    /**
     * Restores the unselected icon and z-index of the selected item's marker; it does nothing when
     * no item is selected.
     */
    public final void clearSelection() {

        // 未選択の場合は何もしない
        if (selectedItem == null) {
            return;
        }

        // マーカーの状態を解除する
        Marker marker = markers.getMarkerForItem(selectedItem);
        marker.setIcon(createMarkerIcon(markers.getItemsForMarker(marker), false));
        marker.setZIndex(0);

        selectedItem = null;
    }

    /**
     * Besides clearing the marker state, it resets the tap cycle, so the next tap on the same
     * marker starts from its first item.
     */
    public final void resetSelection() {
        clearSelection();
        hideSlideView();
        markers.selectedMarker = null;
        markers.selectedIndex = INITIAL_VALUE;
    }

    /**
     * Animates bottomLayout back to translation 0. This is harmless when it is already there,
     * which is why callers use it freely.
     */
    public final void hideSlideView() {

        // 元の位置に戻す
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                bottomLayout,
                PropertyValuesHolder.ofFloat("translationY", 0f));
        animator.start();
    }

    /**
     * Measures the width along the bottom edge of the visible region and returns half of it in
     * kilometres.
     */
    public final float getVisibleRadius() {

        VisibleRegion region = map.getProjection().getVisibleRegion();
        float[] results = new float[1];
        // For example, a bottom edge of 3000 m gives 1.5.
        Location.distanceBetween(region.nearRight.latitude,
                region.nearRight.longitude,
                region.nearLeft.latitude,
                region.nearLeft.longitude, results);

        // 表示幅の半分をKMで返す
        return results[0] / 2000;
    }

    /**
     * Sets the radius from the current view when possible, starts the list load and logs the
     * query.
     */
    public final void refreshSearch() {
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        researchButton.setVisibility(View.GONE);

        LatLng northeast = null;
        LatLng southwest = null;

        // Without a map, the radius already in the request is kept.
        if (map != null) {
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            northeast = visibleRegion.nearRight;
            southwest = visibleRegion.nearLeft;

            // Near corners that are both at 0,0 mean no usable region yet, so the radius stays
            // unchanged.
            Boolean northeastEmpty = northeast.latitude == 0 && northeast.longitude == 0;
            Boolean southwestEmpty = southwest.latitude == 0 && southwest.longitude == 0;
            Boolean northeastSouthWest = northeastEmpty && southwestEmpty;

            if (Boolean.FALSE.equals(northeastSouthWest)) {
                // The radius has a floor of 0.1 and one decimal; a radius of 1.234 becomes "1.2"
                // and 0.04 becomes "0.1". Locale.JAPAN keeps a dot as the decimal mark, which
                // Float.parseFloat reads back.
                this.searchParam.propertyListRequestDto.distance = String.format(Locale.JAPAN, "%.1f", Math.max(getVisibleRadius(), 0.1F));
            }
        }
        // Search type 24 sets the flag passed to the list fragment.
        boolean isJpPropertyType = this.searchParam.searchType == 24;
        listFragment.setRequestAndLoad(this.searchParam.propertyListRequestDto, this.searchParam.isBulkSearch, isJpPropertyType);

        // The query is logged only when a search param can be built from the request.
        Param param = BeaconParamFactory.createSearchParam(searchParam.propertyListRequestDto);
        if (param != null) {
            BeaconData data = new BeaconData(getClass());
            data.pageCode = displayType == DisplayType.LIST ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
            data.setCategory(appSettings.propertyType);
            data.pageName = displayType == DisplayType.LIST ? "物件一覧" : "地図から探す";
            data.params.add(param);
            Param typeParam = BeaconParamFactory.createSearchTypeParam(this.searchParam.searchType);
            data.params.add(typeParam);
            BeaconTracker.trackEvent(this, "SearchQueryKr", data, 1);
        }
    }

    /**
     * Logs a screen view for the current display type and adds the A/B parameter when there is
     * one.
     */
    public final void logScreenView() {

        BeaconData data = new BeaconData(getClass());
        data.pageCode = displayType == DisplayType.LIST ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
        data.setCategory(appSettings.propertyType);
        data.pageName = displayType == DisplayType.LIST ? "物件一覧" : "地図から探す";

        // A/Bテストの計測に利用するためのパラメータ
        Map<String, String> optimizelyMap = new LinkedHashMap<>();

        // Only the list view records the remote config value KR_LIST_SEARCH_APPEAL.
        if(this.displayType == DisplayType.LIST) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            String krListSearchAppealPattern = remoteConfig.getString("KR_LIST_SEARCH_APPEAL");
            optimizelyMap.put("KR_LIST_SEARCH_APPEAL", krListSearchAppealPattern);
        }
        BuyListParamDto param = searchParam;
        if (!param.isBulkSearch) {
            String rentPropertyType = param.propertyListRequestDto.type.get(0);
        }


        // The A/B param is added only when something was recorded, so map and satellite views log
        // without it.
        if(optimizelyMap.size() != 0) {
            Param optimizelyParam = new Param("abtestResult", BeaconParamFactory.encodeAbTest(optimizelyMap));
            data.addParam(optimizelyParam);
        }
        BeaconTracker.trackEvent(this, data, 1);

    }

    /**
     * Receives the outcome of a LocationFinder lookup. Each path resets locationTask so a new
     * lookup can start, and the found and failed paths also dismiss the progress dialog.
     */
    public final class LocationCallback implements LocationFinder.LocationListener {

        /**
         * Stores the location before any early return, so onCameraIdle can compare against it even
         * when the camera does not move.
         */
        @Override
        public final void onLocationFound(double latitude, double longitude) {

            // Cleared first so a later button press is not blocked.
            locationTask = null;
            currentLocation = new LatLng(latitude, longitude);
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progress");

            // 現在地マークは表示する
            if (map != null) {
                try {
                    map.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    // 権限がない場合は何もしない
                }
            }

            // 現在地にズームイン
            LatLng location = currentLocation;

            // While the map fragment's view still has zero width, the camera is not moved. Once
            // the width is positive, mapMode stays true and the check is skipped.
            if (!mapMode) {
                int width = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map))
                        .getView().getWidth();
                mapMode = width > 0;

                if (!mapMode) {
                    // 地図の大きさが決まっていないため移動しない
                    return;
                }
            }

            // The zoom is fitted to the current search radius in metres; for example, "1.5" gives
            // 1500.
            int meterRadius = Math.round(Float.parseFloat(searchParam.propertyListRequestDto.distance) * 1000);
            float zoom = MapCameraHelper.calculateZoom(BuyKrCurrentLocationMapActivity.this, mapFragment, location, meterRadius);

            // This is an animated, non-gesture move, so the selection survives and the next idle
            // lights the button and schedules a research.
            MapCameraHelper.animateTo(map, zoom, location);
        }

        /**
         * Shows an alert in place of moving the camera; the location stays unchanged.
         */
        @Override
        public final void onLocationFailed() {

            locationTask = null;
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progress");
            FragmentManager fm = getSupportFragmentManager();
            DialogHelper.showAlertDialog(
                    fm, null, "alert", "",
                    getString(R.string.msg_buy_buycurrentlocationmap_no_search_location_error_dialog_body));
        }

        /**
         * Only frees the lookup slot; the progress dialog is not touched here.
         */
        @Override
        public final void onLocationCancelled() {

            locationTask = null;
        }
    }

}
