/*
 * Shows buy-property search results around a point on a Google map, with a list view and a bottom
 * strip of slide cards as other displays. A search starts from onMapReady or from a user action
 * (research button, sort, condition change, camera idle), goes through runSearch into the property
 * list fragment, and comes back through onHitCountUpdated, which adds one marker per group of
 * items and fills the slide adapter. The Markers holder and selectedItem are shared by the camera
 * callbacks, marker selection and the delayed searchRunnable, and so are the searchPaused,
 * skipFirstIdle and cameraMovedByUserFlag flags. On a button tap and after a permission check, the
 * current location is fetched through SuumoLocationClient, and the camera then animates to it.
 * Most actions also send a beacon log whose page id and name depend on displayType.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.VisibleRegion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.util.ListUtil;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository;
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrMapSlideView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyListMenuView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.BuyKrMapSlideAdapter;
import jp.co.solnevan.android.suumo.legacy.util.BuyMapUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;

import calvizo.core.util.StringUtil;

/**
 * Acts as the listener for the list fragment, the dialogs, the menu, the slide view and the map,
 * so most behaviour enters through the overridden callbacks below. googleMap stays null until
 * onMapReady; runSearch and resetMapState check for that.
 */
public class BuyKrCurrentLocationMapActivity extends BaseActivity implements View.OnClickListener, BuyPropertyListFragment.PropertyListListener, BuyPropertyListFragment.KrPropertyListListener, DialogInterface.OnClickListener, ConfirmDialogFragment.DialogListener, AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, SingleChoiceDialogFragment.DialogListener, BuyListMenuView.ActionListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, MylistCleaningFragment.ActionListener, BuyKrMapSlideView.ActionListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnPoiClickListener, GoogleMap.OnMapClickListener {

    public static final int defaultFlag = 0;
    public BrowsedRepository browsedRepository;
    /**
     * Search parameters. onCreate reads them from the launching intent or from saved state, and
     * onSaveInstanceState stores them again. Searches, sort and condition results change their
     * propertyListRequestDto in place.
     */
    public BuyListParamDto listParam;
    public AppsFlyerRepository appsFlyerRepository;

    public Toolbar toolbar;
    public TextView alertTextView;
    public View listContainer;
    public View mapContainer;

    public BuyPropertyListFragment propertyListFragment;
    public BuyListMenuView listMenuView;
    public BuyKrMapSlideView mapSlideView;
    public Button nextSearchButton;
    public Button researchButton;
    public Button currentLocationButton;

    public View bottomLayout;

    public SupportMapFragment mapFragment;
    /**
     * Null until onMapReady delivers it. The marker, camera and click callbacks are registered on
     * it there, so they only run once it exists.
     */
    public GoogleMap googleMap;
    /**
     * Non-null while a location request is in flight; requestLocation ignores taps until one of
     * the callback methods sets it back to null.
     */
    public SuumoLocationClient locationClient;

    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public final Runnable searchRunnable = () -> {
        // Removes any further queued copy of itself before doing the work, so one settle leads to
        // at most one search from this runnable.
        handler.removeCallbacks(this.searchRunnable);
        boolean isNeedResearch = false;
        if (!this.searchPaused) {
            float visibleRadiusKm = getVisibleRadiusKm();
            // Float.compare above zero means strictly wider than 5 km, so exactly 5.0 still
            // searches. The alert controller is rebuilt here without hideAfterDelay, so this alert
            // stays up until a later search hides it.
            if (Float.compare(visibleRadiusKm, 5.0f) > 0) {
                alertTextView.setText(R.string.label_buy_buykrcurrentlocationmap_zoom_alert);
                alertTextView.setVisibility(View.VISIBLE);
                alertAnimator = new VisibilityAnimationController(alertTextView, null, this.fadeAnimation);
                return;
            }

            // 中心が検索範囲より一定以上ずれている場合は自動検索
            float currentDistance = Float.parseFloat(listParam.propertyListRequestDto.distance);
            // currentDistance is the request radius in km, parsed from the string runSearch
            // writes, for example "2.0". A non-numeric value makes parseFloat throw
            // NumberFormatException.
            PropertyListRequestDto propertyListRequestDto = listParam.propertyListRequestDto;
            float[] results = new float[1];
            Location.distanceBetween(propertyListRequestDto.latitude, propertyListRequestDto.longitude, googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude, results);
            // The centre counts as moved when the camera target lies farther than the radius plus
            // 0.1 km from the last searched point. With a radius of 2.0 the limit is 2100 m, so a
            // 2200 m pan triggers a search and a 2000 m pan does not.
            boolean isCenterChanged = Float.compare(results[0], (currentDistance + 0.1f) * 1000.0f) > 0;

            // 検索範囲の距離が変わっている場合、自動検索
            boolean isZoomChanged = Math.abs(currentDistance - visibleRadiusKm) > 0.1f;
            // Example for the zoom test just above: a 2.0 km search radius and a 2.3 km visible
            // radius differ by 0.3, which is above the 0.1 tolerance, so the search reruns; a 2.05
            // km visible radius would not.
            isNeedResearch = isCenterChanged || isZoomChanged;
        }

        // A paused state, set by onLoadError, skips both range checks, so the first settled camera
        // after a failed load retries the search.
        if (this.searchPaused || isNeedResearch) {
            // 前の説明を非表示
            alertTextView.setVisibility(View.GONE);

            // タップログ
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            BeaconTracker.trackEvent(this, "ResearchHere", beaconData, 0);

            // 緯度経度は画面中央を検索条件のパラメータとして設定
            LatLng latLng = googleMap.getCameraPosition().target;
            // The new centre goes into the request before resetMapState and runSearch, so the next
            // automatic check measures the distance from this point.
            listParam.propertyListRequestDto.latitude = latLng.latitude;
            listParam.propertyListRequestDto.longitude = latLng.longitude;

            resetMapState();
            runSearch();
        }
    };

    // 現在の表示状態
    @NonNull
    public DisplayType displayType = DisplayType.MAP;

    /**
     * Items handed to onInquiryListSubmitted. They are kept so openInquiry can still use them
     * after the confirm dialog's positive button.
     */
    public ArrayList nearbyItems;
    public RemoteConfig remoteConfig;

    // 次のページがあるか
    public boolean hasNextPage;
    // マップのサイズが確定しているか
    public boolean mapSizeReady;

    // マーカーと物件の情報
    @NonNull
    public final Markers markers = new Markers();
    // 選択されている物件
    @Nullable
    public PropertyListResponseDto.Item selectedItem;

    //カメラ移動制御用
    public boolean cameraMovedByUserFlag = false;
    /**
     * True until the first camera idle after start. onCameraIdle swallows that one so it does not
     * queue a search on top of the one onMapReady already started.
     */
    public boolean skipFirstIdle = true;
    /**
     * Last fix delivered to SuumoLocationClientCallback. onCameraIdle compares the camera target
     * with it to decide which current-location button icon to show.
     */
    public LatLng currentLocation;
    //検索中断フラグ
    public boolean searchPaused = false;
    // お知らせ用アニメーション
    public AlphaAnimation fadeAnimation;
    /**
     * Replaced each time an alert is shown. dispatchTouchEvent hides whichever controller is
     * current.
     */
    public VisibilityAnimationController alertAnimator;

    /**
     * The order of the constants and of getLabels must match the which indexes 0, 1 and 2 that
     * onClick(DialogInterface, int) maps back to a type.
     */
    public enum DisplayType {
        MAP("地図"), SATELLITE("航空写真"), LIST("リストで表示");
        final String label;
        DisplayType(String label) {
            this.label = label;
        }

        public static String[] getLabels() {
            return new String[] { MAP.label, SATELLITE.label, LIST.label };
        }
    }

    /**
     * Background drawables for the current-location button. The active one is shown while the
     * camera sits on currentLocation, the inactive one after a user gesture or when the camera is
     * elsewhere.
     */
    public static class CurrentLocationType {
        public static final int inactiveIconRes = R.drawable.selector_buy_buykrcurrentlocationmap_current_location_button;
        public static final int activeIconRes = R.drawable.ic_buy_buykrcurrentlocationmap_current_on;
    }

    /**
     * Two-way index between map markers and the items they show. Several items can share one
     * marker: itemsByMarker holds each group, and markersByItem points every item back to its
     * marker. selectedMarker and selectedIndex record which item of a group onMarkerClick showed
     * last.
     */
    public static class Markers {
        public final LinkedHashMap<Marker, List<PropertyListResponseDto.Item>> itemsByMarker = new LinkedHashMap<>();
        public final LinkedHashMap<PropertyListResponseDto.Item, Marker> markersByItem = new LinkedHashMap<>();
        @Nullable public Marker selectedMarker = null;
        public int selectedIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTabContentLayout(R.layout.buy_buykrcurrentlocationmap);

        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());
        browsedRepository = new BrowsedRepository(getApplicationContext());

        // レイアウト
        if (savedInstanceState == null) {
            // On first launch the parameters come from the intent; on recreation they come from
            // the copy onSaveInstanceState stored under the same key.
            listParam = getIntent().getParcelableExtra(BuyListParamDto.class.getCanonicalName());
        } else {
            listParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }

        remoteConfig = new RemoteConfig(this);
        // タイトル
        toolbar = findViewById(R.id.buy_buykrcurrentlocationmap_toolbar);
        // The title shows "-" in place of the hit count until onHitCountUpdated writes
        // loaded/total into it.
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        ToolbarHelper.setUpNavigation(toolbar, this);

        // リスト表示
        propertyListFragment = (BuyPropertyListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_buy_buypropertylist);
        // The fragment's own count view is hidden because the count goes into the toolbar title.
        // mapMode starts true to match the initial MAP display.
        propertyListFragment.itemCountView.setVisibility(View.GONE);
        propertyListFragment.mapMode = true;

        alertTextView = findViewById(R.id.buy_buykrcurrentlocationmap_alert_textview);
        listContainer = findViewById(R.id.buy_buykrcurrentlocationmap_list_container_layout);
        mapContainer = findViewById(R.id.buy_buykrcurrentlocationmap_map_container_layout);

        listMenuView = findViewById(R.id.buy_buykrcurrentlocationmap_listmenuview);
        listMenuView.setActionListener(this);
        listMenuView.setDisplayChangeButton();
        listMenuView.setConditionChangeButton();
        // Reads listParam, so it must stay after listParam has been loaded.
        updateSortButton();

        nextSearchButton = findViewById(R.id.buy_buykrcurrentlocationmap_next_search_button);
        nextSearchButton.setOnClickListener(this);
        researchButton = findViewById(R.id.buy_buykrcurrentlocationmap_research_button);
        researchButton.setOnClickListener(this);
        currentLocationButton = findViewById(R.id.buy_buykrcurrentlocationmap_current_location_button);
        currentLocationButton.setOnClickListener(this);

        mapSlideView = findViewById(R.id.buy_buykrcurrentlocationmap_buymapslideview);
        mapSlideView.setActionListener(this);

        bottomLayout = findViewById(R.id.buy_buykrcurrentlocationmap_bottom_layout);

        // マップ
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        // Without the map fragment the screen cannot show anything, so it closes. Otherwise
        // onMapReady continues the setup once the map is available.
        if (null == mapFragment) {
            finish();
        } else {
            mapFragment.getMapAsync(this);
        }

        // A 750 ms fade-out shared by every alert controller created later; the first alert hides
        // 5 s after start.
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setDuration(750);
        alertAnimator = new VisibilityAnimationController(alertTextView, null, fadeAnimation);
        alertAnimator.hideAfterDelay(5000);

        sendMapViewBeacon();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The bookmark state can change while this screen is in the background, so in map modes
        // the slide cards reload the set of bookmarked project codes for the current login state
        // and redraw.
        if (displayType == DisplayType.MAP || displayType == DisplayType.SATELLITE) {
            // マイリスト登録状態を更新
            BuyKrMapSlideAdapter slideAdapter = mapSlideView.adapter;
            Context context = slideAdapter.context;
            slideAdapter.mylistProjectCds = new HashSet<>(new BaibaiBookmarkDao(context).findProjectCodes(RidUtil.isLoggedIn(context)));
            slideAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), listParam);
    }

    /**
     * Sends the screen-view log at start and whenever the display type changes. In LIST mode it
     * adds map_view=list and an A/B entry taken from the KR_LIST_SEARCH_APPEAL remote config
     * value. In map modes the map of results stays empty, so no abtestResult parameter is added.
     */
    public final void sendMapViewBeacon() {
        // 視聴ログ
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageId = displayType == DisplayType.LIST
                ? "06-HON-XXX-LIST-0000"
                : "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = displayType == DisplayType.LIST
                ? "物件一覧"
                : "地図から探す";

        // A/Bテスト
        Map<String, String> map = new java.util.LinkedHashMap<String, String>();
        if (displayType == DisplayType.LIST) {

            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
            map.put("KR_LIST_SEARCH_APPEAL", remoteConfig.getString("KR_LIST_SEARCH_APPEAL"));
        }
        if (!map.isEmpty()) {
            beaconData.addParam(new Param("abtestResult", BeaconUtil.joinKeyValues(map)));
        }

        BeaconTracker.trackView(this, beaconData, 1);
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        // Registers this activity for marker, POI, camera-move, camera-idle and map-click events;
        // those handlers drive selection and the delayed search.
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setIndoorEnabled(false);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnPoiClickListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnMapClickListener(this);
        // Zoom is capped at 18. The built-in location button and zoom controls are turned off
        // next, and the screen's own current-location button is used instead. The camera then
        // starts at zoom 14.7 on the request's coordinates before the first search.
        this.googleMap.setMaxZoomPreference(18f);

        UiSettings settings = this.googleMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);

        // 初期位置（リクエストパラメータの緯度経度を中心）に移動
        MapUtil.moveCameraToZoom(
                this.googleMap,
                14.7f,
                new LatLng(listParam.propertyListRequestDto.latitude, listParam.propertyListRequestDto.longitude));

        // 初期検索
        runSearch();

        // マイ位置を表示
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse permission is enough to turn on the my-location layer. A
            // SecurityException is swallowed and leaves the layer off.
            try {
                this.googleMap.setMyLocationEnabled(true);
            } catch (SecurityException ignored) {
            }
        }
    }

    @Override
    public final void openPropertyDetail(String type, String projectCd, boolean b) {
        openDetail(projectCd, type);
    }

    /**
     * Starts the detail screen with the project code and type. It attaches, through
     * BeaconFlowManager.putRewriteData, a fresh BeaconFlowData whose pageType is the property
     * type.
     */
    public final void openDetail(@Nullable String projectCd, @Nullable String propertyType) {
        BuyDetailParamDto paramDto = new BuyDetailParamDto();
        paramDto.projectCd = projectCd;
        paramDto.type = propertyType;

        BeaconFlowData beaconFlowData = new BeaconFlowData();

        Intent nextIntent = IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity.class, paramDto);
        beaconFlowData.pageType = paramDto.type;
        BeaconFlowManager.putRewriteData(nextIntent, beaconFlowData);

        startActivity(nextIntent);
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Any camera movement cancels a pending search; onCameraIdle posts a new one once the
        // camera stops.
        handler.removeCallbacks(searchRunnable);

        // ユーザーによるドラッグの場合のみ、マーカーの選択解除
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // Marks the move as user-driven, so the next onCameraIdle skips the current-location
            // check; the button turns inactive right away. Programmatic moves, such as centring on
            // a selected marker, keep the selection.
            cameraMovedByUserFlag = true;
            currentLocationButton.setBackgroundResource(CurrentLocationType.inactiveIconRes);
            clearSelection();
        }
    }

    @Override
    public final void onCameraIdle() {
        // After a gesture, only the flag is reset. After a programmatic move, such as the
        // animation to the current location, the camera target and currentLocation are compared
        // after both are truncated to three decimals: 35.68179 and 35.68101 both become 35.681 and
        // count as the same place. This runs only when currentLocation is set and both of its
        // coordinates are above zero.
        if (cameraMovedByUserFlag) {
            cameraMovedByUserFlag = false;
        } else if (currentLocation != null && !(currentLocation.latitude <= 0) && !(currentLocation.longitude <= 0)) {
            //ドラッグ後現在位置の状態を判断
            BigDecimal newLat = BigDecimal.valueOf(googleMap.getCameraPosition().target.latitude)
                    .setScale(3, RoundingMode.DOWN);
            BigDecimal newLong = BigDecimal.valueOf(googleMap.getCameraPosition().target.longitude)
                    .setScale(3, RoundingMode.DOWN);
            BigDecimal CurrentLat = BigDecimal.valueOf(this.currentLocation.latitude)
                    .setScale(3, RoundingMode.DOWN);
            BigDecimal currentLng = BigDecimal.valueOf(this.currentLocation.longitude)
                    .setScale(3, RoundingMode.DOWN);
            boolean sameLocation = Double.compare(CurrentLat.doubleValue(), newLat.doubleValue()) == 0
                    && Double.compare(currentLng.doubleValue(), newLong.doubleValue()) == 0;
            currentLocationButton.setBackgroundResource(sameLocation ? CurrentLocationType.activeIconRes : CurrentLocationType.inactiveIconRes);
        }

        // The first idle is swallowed here, after the button check and before any search is
        // queued.
        if (skipFirstIdle) {
            skipFirstIdle = false;
            return;
        }

        // With an item selected, the camera has just moved to centre its marker, so no search is
        // queued. Otherwise, 500 ms of stillness runs searchRunnable.
        if (selectedItem == null) {
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 500);
        }
    }

    @Override
    public final void onItemClicked(@NonNull PropertyListResponseDto.Item item) {
        // Logs the tap together with the item's tags before the detail screen opens.
        trackTapCassette(item);
        openDetail(item.projectCd, item.shubetsu);
    }

    @Override
    public final boolean onItemToggled(@NonNull PropertyListResponseDto.Item item, boolean isMylist) {
        return onCompareItemToggled(item, isMylist);
    }

    @Override
    public final void onItemFocused(@NonNull PropertyListResponseDto.Item item) {
        // Focusing a list item selects its marker. With no markers, before results arrive or after
        // a reset, there is nothing to select.
        if (markers.itemsByMarker.isEmpty()) {
            return;
        }
        selectMarkerItem(item);
    }

    @Override
    public final void onInquiryRequested(BuyDetailParamDto buyDetailParamDto) {
    }

    @Override
    public final void onHitCountUpdated(int loadedItemCount, int totalHits) {
        // Runs after each load. It reads the fragment's current response, clears the paused state,
        // writes loaded/total into the title, adds a marker per item group, updates the next-page
        // button and sends logs. Markers and slide cards are appended, not replaced, so a fresh
        // search must be preceded by resetMapState or the old results stay on screen.
        PropertyListResponseDto data = propertyListFragment.responseDto;
        //検索結果を受け取る
        searchPaused = false;
        //再検索ボタンを非表示
        researchButton.setVisibility(View.GONE);
        //件数をタイトルに表示
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number,
                loadedItemCount + "/" + totalHits));

        // ListUtil.groupItems decides which items share a marker. The marker is placed at the
        // first item's position with the unselected icon, and each item of the group is indexed
        // back to it. An empty group adds nothing.
        for (List<PropertyListResponseDto.Item> items : ListUtil.groupItems(data)) {
            items.stream().findFirst().ifPresent(first -> {
                Pair<Double, Double> latLng = BuyMapUtil.getMapPositionFrom(first);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(latLng.first, latLng.second))
                        .icon(createMarkerIcon(items, false));

                Marker marker = googleMap.addMarker(options);
                markers.itemsByMarker.put(marker, items);
                for (PropertyListResponseDto.Item item : items) {
                    markers.markersByItem.put(item, marker);
                }
            });
        }

        // もっと見るボタン
        if (data.lasthit < data.totalhits) {
            // A lasthit below totalhits means more pages remain. hasNextPage also lets
            // onScrollSettled make the same call as the next button.
            nextSearchButton.setVisibility(View.VISIBLE);
            hasNextPage = true;
        } else {
            nextSearchButton.setVisibility(View.INVISIBLE);
            hasNextPage = false;
        }

        // The InitialFetch event fires while fewer than 21 items are loaded, for example 20 of
        // 150. Once 21 or more are loaded it is not sent.
        if (loadedItemCount < 21) {
            // 初回フェッチ
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.pageId = displayType == DisplayType.LIST
                    ? "06-HON-XXX-LIST-0000"
                    : "06-HON-XXX-LIST-0001";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            beaconData.pageName = displayType == DisplayType.LIST
                    ? "物件一覧"
                    : "地図から探す";
            if (displayType == DisplayType.LIST) {
                com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
            }
            beaconData.params.add(new Param("totalHits", String.valueOf(totalHits)));
            BeaconTracker.trackEvent(this, "InitialFetch", beaconData, 0);
        }

        // Zero hits shows the not-found alert for 5 s. A positive count logs the found items,
        // appends them to the slide cards and shows the found alert. A negative total does
        // neither.
        if (totalHits == 0) {
            // 見つからなかった場合
            alertTextView.setText(R.string.label_buy_buykrcurrentlocationmap_not_found_alert);
            alertTextView.setVisibility(View.VISIBLE);
            alertAnimator = new VisibilityAnimationController(alertTextView, null, fadeAnimation);
            alertAnimator.hideAfterDelay(5000);

        } else if (totalHits > 0) {
            // 物件発見エコー
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.pageId = displayType == DisplayType.LIST
                    ? "06-HON-XXX-LIST-0000"
                    : "06-HON-XXX-LIST-0001";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            beaconData.pageName = displayType == DisplayType.LIST
                    ? "物件一覧"
                    : "地図から探す";
            if (displayType == DisplayType.LIST) {
                com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
                Param searchParamKr = BeaconUtil.searchParamKr(listParam.propertyListRequestDto);
                if (searchParamKr != null) {
                    beaconData.addParam(searchParamKr);
                }
                beaconData.addParam(BeaconUtil.searchMethodParam(listParam.searchType));
            } else if (displayType == DisplayType.MAP) {
                Param searchParamKr = BeaconUtil.searchParamKr(listParam.propertyListRequestDto);
                if (searchParamKr != null) {
                    beaconData.addParam(searchParamKr);
                }
            }
            // SATELLITE mode adds neither the search parameter nor the search method; the item
            // parameter is added in all three modes.
            beaconData.params.add(BeaconUtil.buildKrSnetParam(data.item, false));
            BeaconTracker.trackEvent(this, "SarayomiProperty", beaconData, 1);

            BuyKrMapSlideAdapter slideAdapter = mapSlideView.adapter;
            slideAdapter.items.addAll(data.item);
            slideAdapter.notifyDataSetChanged();
            alertTextView.setText(R.string.label_buy_buykrcurrentlocationmap_alert_property);
            alertTextView.setVisibility(View.VISIBLE);
            alertAnimator = new VisibilityAnimationController(alertTextView, null, fadeAnimation);
            alertAnimator.hideAfterDelay(5000);

        }
    }

    @Override
    public final void onLoadError(boolean loading) {
        // A failed load reported with loading false pauses the range checks and shows the research
        // button, so the next camera idle or a button tap searches again. The title goes back to
        // "-".
        if (!loading) {
            //再検索ボタンを表示
            searchPaused = true;
            researchButton.setVisibility(View.VISIBLE);
            toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the condition screen started by onMenuItemClicked(3). Its result
        // replaces the whole request DTO, and the map is then cleared and searched again. Other
        // results are ignored.
        if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
            // Conditionsから
            listParam.propertyListRequestDto = data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
            resetMapState();
            runSearch();
        }
    }

    @Override
    public final void onBackPressed() {
        propertyListFragment.countLoggedInBookmarks();
        super.onBackPressed();
    }

    @Override
    public final void onMenuItemClicked(int i) {
        // Menu index 2 opens the display-type chooser, 3 the condition screen and 1 the sort
        // dialog; any other index does nothing.
        if (i == 2) {
            // 表示モード
            AlertDialog.Builder builder = new AlertDialog.Builder(BuyKrCurrentLocationMapActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_map);
            builder.setTitle(R.string.msg_buy_buycurrentlocationmap_select_map_type);
            // This activity is the item listener, so the choice arrives in
            // onClick(DialogInterface, int) as the label index. A touch outside the dialog does
            // not cancel it.
            builder.setItems(DisplayType.getLabels(), BuyKrCurrentLocationMapActivity.this);
            AlertDialog alertDialog = builder.show();
            alertDialog.setCanceledOnTouchOutside(false);
        } else if (i == 3) {
            //条件変更
            // タップログ
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.pageId = displayType == DisplayType.LIST
                    ? "06-HON-XXX-LIST-0000"
                    : "06-HON-XXX-LIST-0001";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            beaconData.pageName = displayType == DisplayType.LIST
                    ? "物件一覧"
                    : "地図から探す";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            BeaconTracker.trackEvent(this, "ConditionButton", beaconData, 0);

            Intent intent;
            // Bulk searches and requests whose first type is "010" use BuyConditionsActivity.
            // Otherwise the KR_CONDITION_RENEWAL remote value picks BuyConditionsActivity when it
            // equals DEFAULT and KrConditionsActivity for any other value. Unless isBulkSearch is
            // true, type.get(0) needs a non-empty type list.
            if (listParam.isBulkSearch || "010".equals(listParam.propertyListRequestDto.type.get(0))) {
                intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
            } else {
                if ("DEFAULT".equals(remoteConfig.getString("KR_CONDITION_RENEWAL"))) {
                    intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
                } else {
                    intent = IntentUtil.createParcelableIntent(this, KrConditionsActivity.class, listParam);
                }
            }
            // The condition screen receives fromList=true, and request code 2 routes its result
            // back to onActivityResult.
            intent.putExtra("fromList", true);
            startActivityForResult(intent, 2);
        } else if (i == 1) {
            //ソート画面
            // タップログ
            BeaconData beaconData = new BeaconData(getClass());
            beaconData.pageId = displayType == DisplayType.LIST
                    ? "06-HON-XXX-LIST-0000"
                    : "06-HON-XXX-LIST-0001";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            beaconData.pageName = displayType == DisplayType.LIST
                    ? "物件一覧"
                    : "地図から探す";
            beaconData.replacePageIdSegment(beaconFlowData.screenId);
            BeaconTracker.trackEvent(this, "Sort", beaconData, 0);

            // The sort options depend on the search type, the property types and the bulk flag.
            // The dialog preselects the current sort and reports the choice to onChoiceConfirmed
            // under the tag sort.
            Map sortConditions = BuyConditionsActivity.getSortConditions(
                    listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);
            DialogUtil.showSingleChoiceDialog(getSupportFragmentManager(), null, "sort",
                    getString(R.string.label_buy_buycurrentlocationmap_sort),
                    listParam.propertyListRequestDto.sort, ConditionUtil.getCheckedValues(sortConditions), getString(R.string.label_common_search_button));
        }
    }

    @Override
    public final void onChoiceConfirmed(@NonNull String tag, @NonNull String selectedValue) {
        // Only the sort dialog is handled here. A new sort updates the button label and reruns the
        // search on a cleared map.
        if ("sort".equals(tag)) {
            listParam.propertyListRequestDto.sort = selectedValue;
            updateSortButton();

            resetMapState();
            runSearch();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Handles the display-type chooser, where which 0, 1 and 2 follow DisplayType.getLabels.
        // Any other index, or choosing the type already shown, changes nothing.
        final DisplayType displayType;
        if (which == 0) {
            displayType = DisplayType.MAP;
        } else if (which == 1) {
            displayType = DisplayType.SATELLITE;
        } else if (which == 2) {
            displayType = DisplayType.LIST;
        } else {
            return;
        }

        if (displayType != this.displayType && (displayType == DisplayType.MAP || displayType == DisplayType.SATELLITE || displayType == DisplayType.LIST)) {
            this.displayType = displayType;

            // SATELLITE counts as map mode too and differs from MAP only in the hybrid map type.
            // Choosing LIST leaves the map type as it was.
            boolean mapMode = this.displayType == DisplayType.MAP || this.displayType == DisplayType.SATELLITE;

            sendMapViewBeacon();

            if (this.displayType == DisplayType.MAP) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (this.displayType == DisplayType.SATELLITE) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            propertyListFragment.mapMode = mapMode;

            View subHeaderBorderView = findViewById(R.id.buy_buykrcurrentlocationmap_sub_header_border_view);
            // Returning to a map mode reloads the bookmark state on the cards and swaps the
            // containers. Going to the list refreshes the list adapter, shows the sub-header
            // border and hides any alert.
            if (mapMode) {
                // マイリスト登録状態を更新
                BuyKrMapSlideAdapter slideAdapter = mapSlideView.adapter;
                Context context = slideAdapter.context;
                slideAdapter.mylistProjectCds = new HashSet<>(new BaibaiBookmarkDao(context).findProjectCodes(RidUtil.isLoggedIn(context)));
                slideAdapter.notifyDataSetChanged();
                listContainer.setVisibility(View.GONE);
                mapContainer.setVisibility(View.VISIBLE);
                subHeaderBorderView.setVisibility(View.GONE);
            } else {
                propertyListFragment.propertyAdapter.notifyDataSetChanged();
                listContainer.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
                subHeaderBorderView.setVisibility(View.VISIBLE);
                alertTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns half the distance between the bottom corners of the visible region, in km; a 4000 m
     * bottom edge gives 2.0. It needs googleMap to be non-null.
     */
    public final float getVisibleRadiusKm() {
        // 画面下端の幅の半分をkmで返す
        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        LatLng rightEdge = visibleRegion.nearRight;
        LatLng leftEdge = visibleRegion.nearLeft;
        float[] results = new float[1];
        Location.distanceBetween(rightEdge.latitude, rightEdge.longitude, leftEdge.latitude, leftEdge.longitude, results);
        return results[0] / 2000.0f;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops a queued search from running after the screen is destroyed.
        handler.removeCallbacks(searchRunnable);
    }

    public final void resetMapState() {
        // マップの状態をリセットする
        selectedItem = null;

        // selectedItem is dropped without restoring its marker icon because googleMap.clear
        // removes all markers anyway.
        if (null != googleMap) {
            googleMap.clear();
        }

        BuyKrMapSlideAdapter slideAdapter = mapSlideView.adapter;
        slideAdapter.items.clear();
        slideAdapter.notifyDataSetChanged();
        mapSlideView.selectedPosition = -1;

        // Slides the bottom layout back to translationY 0; onMarkerClick is what lifts it by the
        // slide view's height.
        ObjectAnimator showBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(bottomLayout, PropertyValuesHolder.ofFloat("translationY", 0f));
        showBottomAnimator.start();

        // Both indexes are cleared together so they stay in step with the map, whose markers were
        // just removed.
        markers.itemsByMarker.clear();
        markers.markersByItem.clear();
        nextSearchButton.setVisibility(View.INVISIBLE);
    }

    public final void clearSelection() {
        // マーカーの選択を解除する
        if (selectedItem != null) {
            // Restores the marker's unselected icon and base z-index. This relies on selectedItem
            // having an entry in markersByItem.
            Marker selectedMarker = markers.markersByItem.get(selectedItem);
            selectedMarker.setIcon(createMarkerIcon(markers.itemsByMarker.get(selectedMarker), false));
            selectedMarker.setZIndex(0.0f);

            selectedItem = null;
        }

        ObjectAnimator showBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(bottomLayout, PropertyValuesHolder.ofFloat("translationY", 0f));
        showBottomAnimator.start();
        // With the index reset, the next tap on any marker starts at its first item.
        markers.selectedMarker = null;
        markers.selectedIndex = 0;
    }

    public final void updateSortButton() {
        // ソートボタンの文字列を更新する
        Map sortConditions = BuyConditionsActivity.getSortConditions(
                listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);
        // Looks up the display label of the current sort value; a blank label falls back to the
        // default sort button text.
        String sortLabel = (String) ConditionUtil.getCheckedValues(sortConditions).get(listParam.propertyListRequestDto.sort);
        if (StringUtil.isBlank(sortLabel)) {
            listMenuView.setSortButton(getString(R.string.label_ui_buy_buylistmenuview_sort_button));
        } else {
            listMenuView.setSortButton(sortLabel);
        }
    }

    @Override
    public void onClick(View view) {
        // 次を表示/もっと見る
        if (view.getId() == R.id.buy_buykrcurrentlocationmap_next_search_button) {
            // The next-page button calls canSelectAll(true) on the list fragment, the same call
            // onScrollSettled makes.
            propertyListFragment.canSelectAll(true);
        } else if (view.getId() == R.id.buy_buykrcurrentlocationmap_research_button) {
            resetMapState();
            runSearch();
        } else if (view.getId() == R.id.buy_buykrcurrentlocationmap_current_location_button) {
            // 現在地ボタン
            // 位置情報権限のチェック
            if (!PermissionUtil.hasAllPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]))) {
                // 権限のリクエスト
                ActivityCompat.requestPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]), 100);
                // The answer arrives in onRequestPermissionsResult under request code 100, which
                // calls requestLocation when a permission is granted.
                return;
            }
            // With permission in place, any selection and alert are cleared before a location fix
            // is requested.
            clearSelection();
            alertTextView.setVisibility(View.GONE);
            requestLocation();
        }
    }

    public final void runSearch() {
        // ローディングへ
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        researchButton.setVisibility(View.GONE);

        // マップの表示領域が取得できている場合は距離を計算する
        if (null != googleMap) {
            VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
            LatLng nearRight = visibleRegion.nearRight;
            LatLng nearLeft = visibleRegion.nearLeft;
            // A region whose corners are all zero is treated as not yet known, and the radius
            // already in the request is kept.
            boolean regionEmpty = nearRight.latitude == 0.0 && nearRight.longitude == 0.0
                    && nearLeft.latitude == 0.0 && nearLeft.longitude == 0.0;
            if (!regionEmpty) {
                float distance = getVisibleRadiusKm();
                // The radius is at least 0.1 km and is written with one decimal: 0.04 becomes
                // "0.1" and 2.36 becomes "2.4". Locale.JAPAN keeps a dot as the decimal separator,
                // so parseFloat in searchRunnable can read the value back.
                distance = Math.max(distance, 0.1f);
                listParam.propertyListRequestDto.distance = String.format(Locale.JAPAN, "%.1f", distance);
            }
        }

        // 初期検索
        propertyListFragment.isKenchikuJoken(listParam.propertyListRequestDto, listParam.isBulkSearch, listParam.searchType == 24);

        // タップログ
        Param searchParamKr = BeaconUtil.searchParamKr(listParam.propertyListRequestDto);
        // A missing search parameter skips only the query log; the search itself has already been
        // started above.
        if (searchParamKr == null) {
            return;
        }
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageId = displayType == DisplayType.LIST
                ? "06-HON-XXX-LIST-0000"
                : "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = displayType == DisplayType.LIST
                ? "物件一覧"
                : "地図から探す";
        if (displayType == DisplayType.LIST) {
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
        }
        beaconData.params.add(searchParamKr);
        beaconData.params.add(BeaconUtil.searchMethodParam(listParam.searchType));
        BeaconTracker.trackEvent(this, "SearchQueryKr", beaconData, 1);
    }

    public final void requestLocation() {
        // Google Play Servicesの最新化
        if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
            return;
        }

        // 位置情報取得中なら無視
        if (locationClient != null) {
            return;
        }

        // 位置情報の利用可能判定
        if (!SuumoLocationClient.isLocationEnabled(this)) {
            DialogUtil.showConfirmDialog(getSupportFragmentManager(), null, "locationPermission", null,
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_body),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_positive),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_negative));
            return;
        }

        // ロケーションの測位開始
        DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progress");
        // The dialog tagged progress stays up until a callback dismisses it. Meanwhile, the
        // non-null locationClient is what blocks repeated taps.
        locationClient = new SuumoLocationClient(
                getApplicationContext(),
                new SuumoLocationClientCallback());
        locationClient.connect2();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100, from the current-location button, is handled.
        if (requestCode == 100) {
            // An interrupted request returns empty arrays and is ignored.
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            // One granted permission is enough to continue, for example coarse without fine.
            if (PermissionUtil.anyGranted(grantResults)) {
                requestLocation();
            } else {
                // The rationale check looks only at the first requested permission. If the system
                // would still ask again, a confirm dialog offers a retry through onDialogPositive;
                // otherwise a toast says the permission stays denied.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (showRationale) {
                    DialogUtil.showConfirmDialog(
                            getSupportFragmentManager(), null, "permissionDeniedConfirm", null,
                            getString(R.string.label_common_location_permission_denied_dialog_body),
                            getString(R.string.label_common_ok_button),
                            getString(R.string.label_common_back_button));
                } else {
                    Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onDialogPositive(final String tag) {
        // Asks for the permissions again from the denied-confirm dialog, unless all location
        // permissions were granted in the meantime.
        if ("permissionDeniedConfirm".equals(tag)) {
            if (!PermissionUtil.hasAllPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]))) {
                ActivityCompat.requestPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    public final boolean onCompareItemToggled(PropertyListResponseDto.Item item, boolean addToMylist) {
        if (addToMylist) {
            MylistUtil.removeBaibaiBookmark(getApplicationContext(), item.projectCd);
        } else {
            int result = MylistUtil.addBaibaiItemBookmark(getApplicationContext(), item);
            if (result == 0 || result == 1) {
                //お気に入りエコー
                BeaconData beaconData = createBeaconData();
                beaconData.params.add(BeaconUtil.buildKrSnetParamFromItem(item));
                BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
                return true;
            } else if (result == 2) {
                // 登録上限の場合
                MylistUtil.showCleaningDialog(getSupportFragmentManager(), item.shubetsu, null);
            }
        }
        return false;
    }

    @NonNull
    public final BeaconData createBeaconData() {
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageId = displayType == DisplayType.LIST
                ? "06-HON-XXX-LIST-0000"
                : "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = displayType == DisplayType.LIST
                ? "物件一覧"
                : "地図から探す";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        return beaconData;
    }

    /**
     * Logs a card impression with its position i, as text, and its project code.
     */
    public final void onCassetteImpression(@NonNull PropertyListResponseDto.Item item, int i) {
        // タップログ
        String location = String.valueOf(i);
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageId = displayType == DisplayType.LIST
                ? "06-HON-XXX-LIST-0000"
                : "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = displayType == DisplayType.LIST
                ? "物件一覧"
                : "地図から探す";
        if (displayType == DisplayType.LIST) {
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
        }
        beaconData.params.add(new Param("cassette_position", location));
        beaconData.addParam(new Param("nc", item.projectCd));
        BeaconTracker.trackEvent(this, "SerpsImpression", beaconData, 0);
    }

    /**
     * TapCassette log of a tapped property (the source held it as a second onItemClicked).
     */
    private void trackTapCassette(@NonNull PropertyListResponseDto.Item item) {
        // Both the new flag and the price flag test newUpdateFlg, against the orDash result for
        // the item's type code followed by 001 or 002 respectively.
        final boolean newUpdateFlg = Objects.equals(item.newUpdateFlg, ExtensionsKt.orDash(item.shubetsu) + "001");
        final boolean priceDownFlg = Objects.equals(item.newUpdateFlg, ExtensionsKt.orDash(item.shubetsu) + "002");
        String projectCd = item.projectCd;
        // browsing_pict is 1 when the project code is in the browsed list read with key 020.
        boolean browsingPict = browsedRepository.getBrowseds2("020").contains(projectCd);

        // 物件タグを3桁ずつに分割する
        java.util.List<String> splitIntoChunks = ParseUtil.splitIntoChunksOfThree(item.sJoho);
        // タグコードからタグ文字列への割り当て
        ArrayList<String> tags = new ArrayList<>();
        // 3Dview
        if (splitIntoChunks.contains("071")) {
            tags.add("3Dview");
        }
        // 動画
        if (splitIntoChunks.contains("061")) {
            tags.add("movie");
        }
        // 見学可
        if (Objects.equals(item.raihouyoyakuDispFlg, "1")) {
            tags.add("visit");
        }
        // 建築条件付
        PropertyType propertyType = PropertyType.Companion.fromValue(item.shubetsu);
        // The conditionalland tag needs a Land type together with kenchikujokenFlg 1; other types
        // ignore the flag. The 071 and 061 codes from sJoho and a raihouyoyakuDispFlg of 1 add the
        // other three tags.
        PropertyType propertyType2 = PropertyType.Land;
        if (propertyType == propertyType2 && Objects.equals(item.kenchikujokenFlg, "1")) {
            tags.add("conditionalland");
        }
        // タップログ
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.pageId = displayType == DisplayType.LIST
                ? "06-HON-XXX-LIST-0000"
                : "06-HON-XXX-LIST-0001";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = displayType == DisplayType.LIST
                ? "物件一覧"
                : "地図から探す";
        if (displayType == DisplayType.LIST) {
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("map_view", "list", beaconData);
        }
        beaconData.params.add(new Param("se", item.shubetsu));
        beaconData.params.add(new Param("nc", item.projectCd));
        beaconData.params.add(new Param("new_pict", newUpdateFlg ? "1" : "0"));
        beaconData.params.add(new Param("price_update_pict", priceDownFlg ? "1" : "0"));
        beaconData.addParam(new Param("browsing_pict", browsingPict ? "1" : "0"));
        (tags.isEmpty() ? java.util.List.of("none") : tags).forEach(tag -> beaconData.params.add(new Param("tag", tag)));
        // Each tag becomes its own tag parameter; with no tags a single tag=none is sent, so the
        // log carries at least one tag.
        BeaconTracker.trackEvent(this, "TapCassette", beaconData, 0);
    }

    @Override
    public final void onScrollSettled() {
        // Scrolling to rest while more pages remain makes the same fragment call as the next
        // button.
        if (hasNextPage) {
            propertyListFragment.canSelectAll(true);
        }
    }

    /**
     * Search appeal in the list (KrPropertyListListener): opens the condition change, as the
     * empty-list button does. The source held an empty second onScrollSettled here.
     */
    @Override
    public final void onSearchAppealClicked() {
        onMenuItemClicked(3);
    }

    @Override
    public final void onRefreshRequested() {
        // A refresh request also opens the condition change, through the same menu path.
        onMenuItemClicked(3);
    }

    @Override
    public final void onEmptyButtonClicked() {
        // タップログ
        BeaconData beaconData = new BeaconData(getClass());
        // Logs without setting pageId or pageName, unlike the other taps, then opens the condition
        // change.
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackEvent(this, "EmptyConditionButton", beaconData, 0);
        onMenuItemClicked(3);
    }

    @Override
    public final void onSearchAppealVisible() {
        BeaconTracker.trackEvent(this, "SearchAppealImpression", createBeaconData(), 0);
    }

    @Override
    public final void onSwipeDown() {
        // Swiping the slide view down deselects the marker and lowers the bottom layout.
        clearSelection();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch fades out the current alert, except the zoom alert, which stays until a search
        // or another alert replaces it. The event is passed on unchanged.
        if (!alertTextView.getText().equals(getString(R.string.label_buy_buykrcurrentlocationmap_zoom_alert))) {
            alertAnimator.hideWithAnimation();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onInquiryListSubmitted(ArrayList arrayList) {
        // 反響リクエストタップ
        BeaconData beaconData = new BeaconData(getClass());
        // Logged with the list page id and name whatever displayType is.
        beaconData.pageId = "06-HON-XXX-LIST-0000";
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        beaconData.pageName = "物件一覧";
        beaconData.params.add(BeaconUtil.buildKrSnetParam(arrayList, false));
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

        // The items are kept so openInquiry can use them after the confirm dialog. When
        // UrlCheckUtil reports the inquiry URL as the same, the inquiry opens directly; otherwise
        // the kenpinInquiry confirm leads there through onPositiveClick.
        nearbyItems = arrayList;
        if (UrlCheckUtil.isInquiryUrlSame(getApplicationContext())) {
            openInquiry();
            return;
        }
        DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "kenpinInquiry",
                getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                getString(R.string.msg_common_kenpin_shiryo_seikyu));
    }

    public final void openInquiry() {
        // More than 10 items shows the limit alert. The count is taken before duplicates are
        // removed, so 11 entries with repeats still stop here.
        if (nearbyItems.size() > 10) {
            DialogUtil.showAlertDialog(
                    getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return;
        }
        // Collects non-blank project codes without duplicates, in first-seen order: A, A, blank, B
        // gives A, B.
        ArrayList<String> arrayList = new ArrayList<>();
        for (PropertyListResponseDto.Item item : (ArrayList<PropertyListResponseDto.Item>) nearbyItems) {
            String str = item.projectCd;
            if (!StringUtil.isBlank(str) && !arrayList.contains(str)) {
                arrayList.add(str);
            }
        }
        BuyInquiryInputParamDto paramDto = new BuyInquiryInputParamDto();
        paramDto.projectCds.addAll(arrayList);
        startActivity(IntentUtil.createParcelableIntent(this.getApplicationContext(), BuyInquiryInputActivity.class, paramDto));
    }

    @Override
    public final void onCleaningAction(int appealType) {

    }

    @Override
    public final void onItemsLoaded(List target) {
        // 問い合わせリクエストの通知
        if (listParam.propertyListRequestDto.type.size() == 1) {
            // Reports the loaded items through appsFlyerRepository, with the single type when
            // exactly one is set or with the type list when there are several. An empty type list
            // reports nothing.
            appsFlyerRepository.logListView(
                    listParam.propertyListRequestDto.type.get(0),
                    beaconFlowData.sourceId,
                    listParam.propertyListRequestDto,
                    target);
        } else if (listParam.propertyListRequestDto.type.size() > 1) {
            appsFlyerRepository.logListViewByTypes(
                    listParam.propertyListRequestDto.type,
                    beaconFlowData.sourceId,
                    listParam.propertyListRequestDto,
                    target);
        }
    }

    @Override
    public final void onPositiveClick(@NonNull String tag) {
        // kenpinInquiry is the inquiry confirm from onInquiryListSubmitted. locationPermission is
        // the location-off dialog from requestLocation, whose positive button opens the system
        // location settings.
        if ("kenpinInquiry".equals(tag)) {
            openInquiry();
        } else if ("locationPermission".equals(tag)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public final void onCleaningComplete(String kind) {
        // After mylist cleaning finishes, the mylist screen opens with cleared beacon flow data.
        Intent intent = new Intent(this, MylistActivity.class);
        BeaconFlowManager.putClearData(intent, new BeaconFlowData());
        startActivity(intent);
    }

    @Override
    public final void onCancelled2(String kind) {
    }

    /**
     * Negative button and cancel of a confirm dialog: nothing to do (the permission confirm acts
     * on its positive button only).
     */
    @Override
    public final void onDialogNegative(String tag) {
    }

    @Override
    public final void onDialogCancel(String tag) {
    }

    @Override
    public final boolean onMarkerClick(@NonNull Marker marker) {
        // Repeated taps on the same marker step through its items: with 3 items the index goes 0,
        // 1, 2 and back to 0. A tap on a different marker starts at 0. The slide view follows the
        // chosen item, and the bottom layout moves up by the slide view's height.
        if (marker.equals(markers.selectedMarker)
                && markers.selectedIndex < markers.itemsByMarker.get(marker).size() - 1) {
            markers.selectedIndex++;
        } else {
            markers.selectedIndex = 0;
        }
        markers.selectedMarker = marker;
        PropertyListResponseDto.Item selectedItem = markers.itemsByMarker.get(marker).get(markers.selectedIndex);
        selectMarkerItem(selectedItem);
        mapSlideView.setSelected(selectedItem);

        ObjectAnimator showBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(bottomLayout, PropertyValuesHolder.ofFloat("translationY", -mapSlideView.getHeight()));
        showBottomAnimator.start();

        // Returning true consumes the tap, so the map skips its default marker handling;
        // selectMarkerItem does the centring instead.
        return true;
    }

    @Override
    public final void onMapClick(@NonNull LatLng latLng) {
        clearSelection();
    }

    @Override
    public final void onPoiClick(@NonNull PointOfInterest pointOfInterest) {
        // A POI tap picks the nearest marker within 38000 / sqrt(2)^zoom metres: at zoom 14 that
        // is 38000 / 128, about 297 m, and at zoom 16 about 148 m. A match is handled like a tap
        // on that marker; no match clears the selection.
        float mapZoom = googleMap.getCameraPosition().zoom;
        // ズームに応じた範囲内で最も近いマーカーを探す
        LatLng poiLatLng = pointOfInterest.latLng;
        double scale = Math.pow(Math.sqrt(2.0), mapZoom);
        Marker targetMarker = null;
        float minDistance = Float.MAX_VALUE;
        for (Marker marker : markers.itemsByMarker.keySet()) {
            LatLng position = marker.getPosition();
            float[] results = new float[1];
            Location.distanceBetween(poiLatLng.latitude, poiLatLng.longitude, position.latitude, position.longitude, results);
            float distance = results[0];
            if (distance < 38000.0 / scale && distance < minDistance) {
                minDistance = distance;
                targetMarker = marker;
            }
        }
        if (targetMarker == null) {
            clearSelection();
        } else {
            onMarkerClick(targetMarker);
        }
    }

    public final void selectMarkerItem(@NonNull PropertyListResponseDto.Item selectedItem) {
        // Identity check: re-selecting the same item object does nothing, so repeated focus events
        // do not recentre the map.
        if (this.selectedItem == selectedItem) {
            return;
        }

        // マーカーの選択表示
        if (this.selectedItem != null) {
            // 以前選択されていた物件のマーカーをリセット
            Marker prevSelectedMarker = markers.markersByItem.get(this.selectedItem);
            // The previously selected marker gets its unselected icon and base z-index back.
            prevSelectedMarker.setIcon(createMarkerIcon(markers.itemsByMarker.get(prevSelectedMarker), false));
            prevSelectedMarker.setZIndex(0.0f);
        }

        // 新しく選択された物件のマーカーを変更
        this.selectedItem = selectedItem;
        Marker marker = markers.markersByItem.get(selectedItem);
        marker.setIcon(createMarkerIcon(markers.itemsByMarker.get(marker), true));
        // A z-index of 1 draws the selected marker above the others, which stay at 0.
        marker.setZIndex(1.0f);

        // マーカーの位置を中心に移動
        googleMap.stopAnimation();
        // Any running animation is stopped, and the centring is posted to the main looper so it
        // runs in a later message. Its camera move is programmatic, so onCameraMoveStarted keeps
        // the selection and onCameraIdle queues no search.
        new Handler(Looper.getMainLooper()).post(new CurrentLocationMarkerCenterTask(this, marker));
    }

    /**
     * Renders a marker bitmap for an item group from its first item: a price, a second label and,
     * when selected, a count badge. items must not be empty. Both layouts must contain the price
     * and label views looked up by the selected-marker ids.
     */
    public final BitmapDescriptor createMarkerIcon(@NonNull List<PropertyListResponseDto.Item> items, boolean selected) {
        // 表示リストの先頭の物件を選択する
        PropertyListResponseDto.Item firstItem = items.get(0);

        String roomKyosyu;
        // The second label depends on screenId: 030 uses the first item's tochiMenseki converted
        // by SuumoStringUtil; 020 uses the conditional land label when kenchikujokenFlg is 1 and
        // madori otherwise; any other screen uses madori.
        if ("030".equals(beaconFlowData.screenId)) {
            roomKyosyu = SuumoStringUtil.convertTsuboToSquareMeter(firstItem.tochiMenseki);
        } else if ("020".equals(beaconFlowData.screenId)) {
            if ("1".equals(firstItem.kenchikujokenFlg)) {
                roomKyosyu = getString(R.string.label_common_buy_conditional_land);
            } else {
                roomKyosyu = firstItem.madori;
            }
        } else {
            roomKyosyu = firstItem.madori;
        }

        // リスト選択状態のマーカーのviewを取り込む
        LinearLayout customMarkerView;
        if (selected) {
            customMarkerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.buy_buycurrentlocationmap_selected_marker, null);
        } else {
            customMarkerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.buy_buycurrentlocationmap_marker, null);
        }

        // 金額
        TextView priceTextView = customMarkerView.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_price_textview);
        TextView roomKyosyuTextView = customMarkerView.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_room_layout_textview);

        // 範囲表記や複数物件の場合は「など」を付ける
        String price = firstItem.kakaku;
        boolean hasMultiplePrice = items.size() > 1;
        // Undecided and blank prices are shown as the undecided label. Other prices longer than 10
        // characters are cut to 10 plus an ellipsis. A range then keeps the text before its
        // separator plus など, and a single price gets など when the group has several items. For
        // example, a 13-character range cut to 10 still holds its separator, so only the first
        // price remains.
        if (!SuumoStringUtil.equalsAny(price, getString(R.string.label_common_buy_list_price_undecided), getString(R.string.label_common_buy_undecided))
                && !StringUtil.isBlank(price)) {
            if (price.length() > 10) {
                price = price.substring(0, 10) + "…";
            }
            // Group 1 is the shortest non-empty text before the first listed separator character,
            // so a separator at the very start cannot match there.
            Matcher matcher = Pattern.compile("(.+?)[~\uff5e\u301c\uff65\u30fb\u2022].*").matcher(price);
            if (matcher.find()) {
                price = matcher.group(1) + "など";
            } else if (hasMultiplePrice) {
                price = price + "など";
            }
        } else {
            price = getString(R.string.label_common_buy_list_price_undecided);
        }

        boolean hasMultipleKyosyu = items.size() > 1;
        // The same rule applies to the second label with an 11-character cut, skipping the
        // conditional land label and blank text; the result then goes through
        // convertTsuboToSquareMeter.
        if (!getString(R.string.label_common_buy_conditional_land).equals(roomKyosyu)
                && !StringUtil.isBlank(roomKyosyu)) {
            if (roomKyosyu.length() > 11) {
                roomKyosyu = roomKyosyu.substring(0, 11) + "…";
            }
            Matcher matcher = Pattern.compile("(.+?)[~\uff5e\u301c\uff65\u30fb\u2022].*").matcher(roomKyosyu);
            if (matcher.find()) {
                roomKyosyu = matcher.group(1) + "など";
            } else if (hasMultipleKyosyu) {
                roomKyosyu = roomKyosyu + "など";
            }
            roomKyosyu = SuumoStringUtil.convertTsuboToSquareMeter(roomKyosyu);
        }

        priceTextView.setText(price);
        if (!selected) {
            // On unselected markers, an undecided price is gray and any other price red; the
            // selected layout keeps the colour its layout gives.
            priceTextView.setTextColor(ContextCompat.getColor(this, getString(R.string.label_common_buy_list_price_undecided).equals(price) ? R.color.color_gray_3 : R.color.color_red_1));
        }

        SuumoViewUtil.setTextOrDash(roomKyosyuTextView, roomKyosyu);
        if (getString(R.string.label_common_buy_conditional_land).equals(roomKyosyu) && !selected) {
            roomKyosyuTextView.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        }

        if (selected) {
            TextView numberTextView = customMarkerView.findViewById(R.id.buy_buycurrentlocationmap_selected_marker_number_textview);
            // The count badge exists only in the selected layout. It shows the group size when
            // above 1 and is hidden for a single item.
            if (items.size() > 1) {
                numberTextView.setText(String.valueOf(items.size()));
            } else {
                numberTextView.setVisibility(View.GONE);
            }
        }

        // LinearLayoutをBitmapに変換する
        customMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The view is measured with UNSPECIFIED specs so it takes its natural size, and the bitmap
        // matches that size. layout must come before draw so the children have positions.
        Bitmap b = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new android.graphics.Canvas(b);

        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.draw(c);

        return BitmapDescriptorFactory.fromBitmap(b);
    }

    /**
     * Receives the results of the request started in requestLocation. All three callbacks set
     * locationClient back to null so a new request can start.
     */
    public class SuumoLocationClientCallback implements SuumoLocationClient.OnLocationResultListener {

        @Override
        public final void onLocationFound(double lat, double lon) {
            BuyKrCurrentLocationMapActivity activity = BuyKrCurrentLocationMapActivity.this;
            // The client is cleared before anything else, so the current-location button works
            // again even when the camera cannot move yet.
            activity.locationClient = null;
            activity.currentLocation = new LatLng(lat, lon);

            DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");
            // マイ位置を表示
            if (null != googleMap)
                try {
                    googleMap.setMyLocationEnabled(true);
                } catch (SecurityException ignored) {
                }

            LatLng latLng = currentLocation;
            // The camera moves only once the map view has a width. The first positive check is
            // cached in mapSizeReady; before that, the fix is only stored.
            if (!mapSizeReady) {
                mapSizeReady = ((SupportMapFragment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment_map))
                        .getView().getWidth() > 0;
                if (!mapSizeReady) {
                    // マップのサイズが未確定の場合は現在地を保持するだけ
                    return;
                }
            }

            // 距離設定の確認
            float distanceKm = Float.parseFloat(listParam.propertyListRequestDto.distance);
            // The zoom is fitted to the request radius in metres around the fix, so "1.5" km
            // becomes 1500. The animation is programmatic, so the following camera idle compares
            // the target with currentLocation and can switch the button to its active icon.
            float zoom = MapUtil.calcBoundsByDistance(
                    BuyKrCurrentLocationMapActivity.this, mapFragment, latLng,
                    Math.round(distanceKm * 1000));
            MapUtil.animateCameraToZoom(
                    googleMap,
                    zoom,
                    latLng);
        }

        @Override
        public final void onLocationError(int errorType) {
            // Dismisses the progress dialog, allows a new request and shows the no-location alert.
            DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");
            locationClient = null;
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.msg_buy_buycurrentlocationmap_no_search_location_error_dialog_body));
        }

        @Override
        public final void onLocationFinished() {
            // Clears the client here as well, so the in-progress guard in requestLocation opens
            // again.
            BuyKrCurrentLocationMapActivity.this.locationClient = null;
        }
    }

    private static class CurrentLocationMarkerCenterTask implements Runnable {

        private final BuyKrCurrentLocationMapActivity activity;
        private final Marker marker;

        public CurrentLocationMarkerCenterTask(BuyKrCurrentLocationMapActivity activity, Marker marker) {
            this.activity = activity;
            this.marker = marker;
        }

        @Override
        public void run() {
            // Centres the camera on the screen point half the bottom layout's height above the
            // marker, which leaves the marker that far below centre; a 400 px layout puts it 200
            // px lower. The projection is read when the task runs, not when it was posted.
            Projection projection = activity.googleMap.getProjection();
            Point centerPoint = projection.toScreenLocation(marker.getPosition());

            centerPoint.y -= activity.bottomLayout.getHeight() / 2;
            LatLng center = projection.fromScreenLocation(centerPoint);
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(center));
        }
    }
}
