/*
 * Shows property search results on a Google map as pins grouped by coordinate, can switch to the
 * list fragment, and handles the buttons around them. The search parameters in listParam come from
 * the launching intent or from saved state and go to BuyPropertyListFragment through reloadList.
 * The fragment calls back into updateCounts and onLoadFinished, which set the title count, move
 * the camera and rebuild the markers kept in markerItems. A marker tap looks up markerItems to
 * list that spot's items in a dialog, and picking one opens the detail screen for its type. The
 * current-location button asks for permission (request code 100), then runs a LocationFinder whose
 * callback stores lastCenter, which onCameraIdle compares with the map centre; most user actions
 * also send beacon events.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import h5.MapItemAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.dto.app.MapItemDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto.Item;
import jp.co.solnevan.android.suumo.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.buy.BuyListMenuView;

import k7.ActionDialogHost;
import k7.ConfirmDialogFragment;
import k7.ListDialogFragment;
import k7.SortDialogFragment;

import n9.ConditionUtil;
import n9.DialogHelper;
import n9.LocationFinder;
import n9.LocationPermissions;
import n9.MapCameraHelper;
import n9.MylistHelper;
import n9.NetworkUtil;
import n9.SortOption;
import n9.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import s7.BeaconFlowHelper;
import s7.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import t7.IntentExtras;

import vb.StringUtils;

import w8.AnimationAlertHelper;

/**
 * 物件地図一覧画面.
 */
public class BuyCurrentLocationMapActivity extends BaseActivity implements View.OnClickListener,
        BuyPropertyListFragment.PropertyListListener, DialogInterface.OnClickListener,
        ConfirmDialogFragment.OnConfirmListener, ActionDialogHost.OnPermissionConfirmListener,
        ListDialogFragment.OnListChangedListener, SortDialogFragment.ListSortListener,
        BuyListMenuView.OnMenuActionListener, OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener {
    /** 地図種別文字列 */
    public static final String[] mapTypeNames = new String[] {"地図", "航空写真", "リストで表示"};
    /** 地図種別:地図 */
    private static final int MAP_TYPE_MAP = 0;
    /** 地図種別:航空写真 */
    private static final int MAP_TYPE_SATELLITE = 1;
    /** 地図種別:リストで表示 */
    private static final int MAP_TYPE_LIST = 2;
    /** ユーザーモード(true:MS) */
    public boolean isMsMode;
    /** 物件一覧取得パラメータ */
    public BuyListParamDto listParam;
    /** 物件一覧Fragment */
    public BuyPropertyListFragment propertyListFragment;
    /** Google Map Fragment */
    public SupportMapFragment mapFragment;
    /**
     * Views looked up once in onCreate; researchButton appears only after a failed load and is
     * hidden again by reloadList and updateCounts.
     */
    public Button researchButton;
    public Button currentLocationButton;
    public Button nextSearchButton;
    public Button searchButton;
    public TextView alertTextView;
    public View listContainer;
    public View mapContainer;
    public Toolbar toolbar;
    public BuyListMenuView listMenuView;

    /** 地図表示タイプ(BuyCurrentLocationMapActivity#MAP_TYPE_XXX) */
    public int mapType = MAP_TYPE_MAP;
    /** 地図表示用Google Map API インスタンス */
    public GoogleMap googleMap;
    /** 現在地取得リクエストオブジェクト */
    public LocationFinder locationRequest;
    /** マーカアイテム*/
    public LinkedHashMap<Marker, List<PropertyListResponseDto.Item>> markerItems = new LinkedHashMap<>();
    /** 問合せ対象の物件情報. */
    public List<PropertyListResponseDto.Item> items;
    /** 地図操作中かどうかの判定用 */
    public boolean cameraMoving = false;
    /** 取得した現在地 */
    public LatLng lastCenter;
    /** 地図表示幅(px) */
    public int mapWidth;
    /** 地図「この辺を検索」テキストフェード用 */
    public AnimationAlertHelper alertFadeHelper;
    /** 地図「この辺を検索」テキストアニメーション */
    public AlphaAnimation fadeAnimation;
    /** Appsflyerリポジトリ */
    public AppsFlyerRepository appsFlyerRepository;

    /**
     * Builds the screen in a fixed order: listParam must be restored before isMsMode, the toolbar
     * and updateSortButton read it, and listMenuView must be bound before updateSortButton writes
     * its label; the first load is issued last through reloadList, which also sets the toolbar
     * title.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabLayoutContent(R.layout.buy_buycurrentlocationmap);
        // The repository is created with the application context and is used only by
        // onFirstPageLoaded.
        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

        // A fresh start reads the parameters from the intent extras under the DTO's canonical
        // class name; a recreated activity reads the copy that onSaveInstanceState stored under
        // the same key.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle shownBundle = intent.getExtras();
            listParam = shownBundle.getParcelable(BuyListParamDto.class.getCanonicalName());
        } else {
            listParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }

        // MS mode needs no bulk search and exactly one selected type equal to "010"; for example
        // types ["010"] give true, while any two types give false.
        this.isMsMode = !listParam.isBulkSearch
                && listParam.propertyListRequestDto.type.size() == 1
                && "010".equals(listParam.propertyListRequestDto.type.get(0));
        // In MS mode the request's gik field is forced to "1" before any load is issued, so every
        // later reload carries it too.
        if (isMsMode && listParam.propertyListRequestDto != null) {
            listParam.propertyListRequestDto.gik = "1";
        }

        toolbar = (Toolbar) findViewById(R.id.buy_buycurrentlocationmap_toolbar);
        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
        // The toolbar starts with "-" as its count, the same placeholder that reloadList and
        // onLoadFinished restore.
        ToolbarHelper.setup(toolbar, this);

        // The list fragment does the loading even in map mode; its own menu is hidden here, and
        // alwaysShowProgress is toggled later by the display-type picker.
        propertyListFragment = (BuyPropertyListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_buy_buypropertylist);
        propertyListFragment.listMenuView.setVisibility(View.GONE); // 地図モード
        propertyListFragment.alwaysShowProgress = true;

        listMenuView = (BuyListMenuView)findViewById(R.id.buy_buycurrentlocationmap_listmenuview);
        listMenuView.setActionListener(this);
        listMenuView.setDisplayChangeButton();
        listMenuView.setConditionChangeButton();
        updateSortButton();

        researchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_research_button);
        researchButton.setOnClickListener(this);
        currentLocationButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_current_location_button);
        currentLocationButton.setOnClickListener(this);
        nextSearchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_next_search_button);
        nextSearchButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_search_button);
        searchButton.setOnClickListener(this);
        alertTextView = (TextView) findViewById(R.id.buy_buycurrentlocationmap_alert_textview);

        listContainer = findViewById(R.id.buy_buycurrentlocationmap_list_container_layout);
        mapContainer = findViewById(R.id.buy_buycurrentlocationmap_map_container_layout);

        // Without the map fragment the activity finishes; otherwise onMapReady arrives
        // asynchronously, and googleMap stays null until it does.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment == null) {
            finish();
        } else {
            mapFragment.getMapAsync(this);
        }

        // アラートテキストをフェードアウト
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The alert fades out over 750 ms; the helper is started with 5000, cancelled by
        // dispatchTouchEvent on any touch, and replaced by a fresh helper after each result in
        // updateCounts.
        fadeAnimation.setDuration(750);
        alertFadeHelper = new AnimationAlertHelper(alertTextView, fadeAnimation);
        alertFadeHelper.start(5000);

        // Starts the first search with the restored parameters, then logs a page view; mapType is
        // still the map type at this point.
        reloadList();
        //ビーコン
        logPageView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves listParam together with any changes made by search-here, sort or the conditions
        // screen, so onCreate can rebuild the same search.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), listParam);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four buttons and dispatches on the view id.
        int id = v.getId();
        if(id == R.id.buy_buycurrentlocationmap_research_button) {
            //再検索ボタン
            reloadList();

        } else if(id == R.id.buy_buycurrentlocationmap_current_location_button) {
            //現在地取得ボタン
            List<String> permissions = LocationPermissions.PERMISSIONS;
            // Request code 100 is the only code that onRequestPermissionsResult accepts; when the
            // permissions are already held, locating starts at once.
            if(!LocationPermissions.hasPermissions(BuyCurrentLocationMapActivity.this, permissions.toArray(new String[0]))){
                ActivityCompat.requestPermissions(BuyCurrentLocationMapActivity.this, permissions.toArray(new String[0]), 100);
            }else{
                requestCurrentLocation();
            }

        } else if(id == R.id.buy_buycurrentlocationmap_next_search_button) {
            //次のX件ボタン
            propertyListFragment.requestPropertyList(true);

        } else if(id == R.id.buy_buycurrentlocationmap_search_button) {
            //この辺を検索ボタン
            BeaconData beaconData = new BeaconData(this.getClass());
            // The ResearchHere event is logged before the request is changed.
            beaconData.setAppId(AppConstants.appId);
            BeaconTracker.trackEvent(this, "ResearchHere", beaconData, 0);

            // The camera target becomes the new search centre; two helper calls turn it into the
            // request's latitude and longitude fields before the old pins are cleared and the
            // fragment reloads.
            LatLng point = googleMap.getCameraPosition().target;
            listParam.propertyListRequestDto.latitude = androidx.appcompat.widget.i_2.M(point.longitude, point.latitude);
            listParam.propertyListRequestDto.longitude = androidx.appcompat.widget.i_2.N(point.longitude, point.latitude);

            //地図上のマーカーをクリア
            clearMarkers();

            //列挙実行
            propertyListFragment.setRequestAndLoad(
                    listParam.propertyListRequestDto,
                    listParam.isBulkSearch,
                    listParam.searchType == 24
            );

            // Search-query beacons are sent only outside MS mode, the same rule that reloadList
            // keeps.
            if(!isMsMode){
                logSearchQuery();
            }

        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A re-delivered intent carrying detail parameters opens the detail screen directly,
        // always on the MS path.
        final BuyDetailParamDto paramDto = intent.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
        openPropertyDetail(paramDto, true);
    }

    @Override
    public final void onBackPressed() {
        // 一覧のリクエストをキャンセルしてから、Activityを終了する
        propertyListFragment.cancelRequest();

        // The pending list request is cancelled before the default back handling closes the
        // activity.
        super.onBackPressed();
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Stores the map for every later call (markers, camera, type switching) and registers the
        // activity for camera events, so onCameraMoveStarted and onCameraIdle drive the
        // current-location button icon.
        this.googleMap = map;

        // MapType
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // マーカークリックを監視
        googleMap.setOnMarkerClickListener(new MarkerClickListener());

        // インドアマップモード
        googleMap.setIndoorEnabled(false);

        // 地図操作リスナーを登録
        googleMap.setOnCameraMoveStartedListener(BuyCurrentLocationMapActivity.this);
        googleMap.setOnCameraIdleListener(BuyCurrentLocationMapActivity.this);

        // ズームコントロールの表示を無効化
        UiSettings settings = googleMap.getUiSettings();
        // 現在位置ボタンの表示を無効化（独自ボタンを表示する為）
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);

        // 検索条件の地点へ移動
        setMapCenter();

        // The my-location layer is enabled only when fine or coarse location is granted; with
        // neither, the method returns after centring on the search point.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 現在地表示を有効化する (利用不可の場合、例外が発生する)
        try {
            // A SecurityException is ignored, and the map is left without the location layer.
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {}
    }

    @Override
    public final void openPropertyDetail(String type, String projectCd, boolean isMs) {
        // Builds detail parameters from a marker-dialog row, with plan code and content kind
        // cleared, then routes on isMs.
        BuyDetailParamDto paramDto = new BuyDetailParamDto();
        paramDto.projectCd = projectCd;
        paramDto.type = type;
        paramDto.planCd = null;
        paramDto.contentKbn = null;
        openPropertyDetail(paramDto, isMs);
    }

    @Override
    public final boolean onMylistClicked(Item pro, boolean isClose) {
        // Closing removes the project from the mylist and reports false.
        if (isClose) {
            MylistHelper.removeFromMylist(getApplicationContext(), pro.projectCd);
            return false;
        }

        // Mylist state 2 shows the limit dialog and returns false, states 0 and 1 log an AddMylist
        // beacon and return true, and any other value returns false.
        final int stat = MylistHelper.mylistState(getApplicationContext(), pro);
        switch (stat) {
            case 2:
                // マイリスト登録上限
                new AlertDialogFragmentX.Manager(
                        "alert",
                        getString(R.string.label_common_mylist_limit_dialog_title),
                        getString(R.string.label_common_mylist_limit_dialog_body),
                        true)
                        .show(this);
                return false;
            case 0:
            case 1:
                BeaconData beaconData = new BeaconData(this.getClass());
                beaconData.pageId = "06-HON-XXX-LIST-0000";
                beaconData.pageName = "物件一覧";
                beaconData.setAppId(AppConstants.appId);
                KrSnetParam krSnetParam = BeaconParamFactory.createMylistParam(pro);
                beaconData.params.add(krSnetParam);
                BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void openInquiry(List<Item> inquiries) {

        // The Hankyo beacon is sent before the connectivity check, so it is logged even when the
        // inquiry waits on the confirm dialog.
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.pageId = "06-HON-XXX-LIST-0000";
        beaconData.setAppId(AppConstants.appId);
        beaconData.pageName = "物件一覧";
        KrSnetParam krSnetParam = BeaconParamFactory.createKrSnetParam(inquiries, false);
        beaconData.params.add(krSnetParam);
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

        // The chosen items are kept in the field because openInquiry() may run later from
        // onActionConfirmed with the tag "kenpinInquiry".
        items = inquiries;
        if (NetworkUtil.isConnected(getApplicationContext())) {
            openInquiry();
        } else {
            // 確認ダイアログを表示
            DialogHelper.showInquiryConfirm(
                    getSupportFragmentManager(),
                    null,
                    "kenpinInquiry",
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu));
        }

    }

    /**
     * 各地図種別の選択ダイアログからの選択をハンドリング.
     * @param dialog DialogInterface
     * @param item int
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int item) {
        // Choosing the type that is already active does nothing; setListMode(true) shows the map
        // container and setListMode(false) shows the list.
        if (mapType != item) {
            if (item == MAP_TYPE_MAP) {
                // 地図
                mapType = MAP_TYPE_MAP;
                logPageView();
                propertyListFragment.alwaysShowProgress = true;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                setListMode(true);
            } else if (MAP_TYPE_SATELLITE == item) {
                // 航空写真
                mapType = MAP_TYPE_SATELLITE;
                logPageView();
                propertyListFragment.alwaysShowProgress = true;
                // Satellite uses the hybrid map type, which lays road and place labels over the
                // imagery.
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                setListMode(true);
            } else if (MAP_TYPE_LIST == item) {
                // リストで表示
                mapType = MAP_TYPE_LIST;
                logPageView();
                propertyListFragment.alwaysShowProgress = false;
                setListMode(false);
            } else {
                // Any other index keeps mapType unchanged but returns to the map view with
                // progress shown.
                propertyListFragment.alwaysShowProgress = true;
                setListMode(true);
            }
        }
    }

    /**
     * メニューボタン選択時のコールバック.
     */
    @Override
    public final void onMenuSelected(int index) {
        // Menu index 2 opens the display-type picker, 3 the conditions screen and 1 the sort
        // dialog; any other index is ignored.
        if(2 == index) {
            // 表示変更ボタン
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_map);
            builder.setTitle(R.string.msg_buy_buycurrentlocationmap_select_map_type);
            // The activity itself is the item listener, so a pick arrives in
            // onClick(DialogInterface, int) with an index into mapTypeNames that matches the
            // MAP_TYPE_ constants.
            builder.setItems(mapTypeNames, this);
            Dialog dialog = builder.show();
            // Touching outside does not dismiss the picker.
            dialog.setCanceledOnTouchOutside(false);
        } else if(3 == index) {
            final boolean typeList = mapType == MAP_TYPE_LIST;
            String pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
            String pageName = typeList ? "物件一覧" : "地図から探す";

            // 条件変更ボタン
            BeaconData beaconData = new BeaconData(this.getClass());
            beaconData.pageId = pageId;
            beaconData.setAppId(AppConstants.appId);
            beaconData.pageName = pageName;
            beaconData.setAppId(AppConstants.appId);
            BeaconTracker.trackEvent(this, "ConditionButton", beaconData, 0);

            // The conditions screen is started with request code 2; onActivityResult takes the new
            // request DTO back under that code.
            Intent intent = androidx.appcompat.widget.i_2.C(this, BuyConditionsActivity.class, listParam);
            intent.putExtra("fromList", true);
            startActivityForResult(intent, 2);
        } else if(1 == index) {
            final boolean typeList = mapType == MAP_TYPE_LIST;
            String pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
            String pageName = typeList ? "物件一覧" : "地図から探す";

            // 並び替えボタン
            BeaconData beaconData = new BeaconData(this.getClass());
            beaconData.pageId = pageId;
            beaconData.setAppId(AppConstants.appId);
            beaconData.pageName = pageName;
            beaconData.setAppId(AppConstants.appId);
            BeaconTracker.trackEvent(this, "Sort", beaconData, 0);

            showSortDialog();
        }
    }

    @Override
    public final void onFirstPageLoaded(final List<Item> items) {
        // AppsFlyer gets a single-type or a multi-type list event depending on how many types are
        // selected; an empty type list logs nothing.
        if(listParam.propertyListRequestDto.type.size() == 1) {
            //AppsFlayer ログ
            appsFlyerRepository.logListView(listParam.propertyListRequestDto.type.get(0),AppConstants.targetPrefecture, listParam.propertyListRequestDto, items);
        } else if(listParam.propertyListRequestDto.type.size() > 1) {
            //二種別以上選択があった場合
            appsFlyerRepository.logListViewMultiType(listParam.propertyListRequestDto.type, AppConstants.targetPrefecture, listParam.propertyListRequestDto, items);
        }
    }

    /**
     * 物件一覧取得後に、件数とマーカーを地図に反映するハンドラです。
     * @param page ページ数
     * @param totalhits ヒット総数
    */
    @Override
    public final void updateCounts(final int page, final int totalhits) {

        // Runs after each page load; beacon logging happens only when totalhits is positive, while
        // the camera, title, marker and button updates run for every result.
        List<Item> items = null;
        BeaconData beaconData;
        if(totalhits > 0){
            final PropertyListResponseDto listResponseDto = propertyListFragment.listResponseDto;

            beaconData = new BeaconData(this.getClass());
            final boolean typeList = mapType == MAP_TYPE_LIST;
            String pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
            String pageName = typeList ? "物件一覧" : "地図から探す";

            // ページID設定
            beaconData.pageId = pageId;
            beaconData.setAppId(AppConstants.appId);
            beaconData.pageName = pageName;
            // Only MS list mode attaches the current response as extras; the SarayomiProperty
            // event always carries the response items as KrSnet parameters.
            if(isMsMode && typeList){
                // リストモードの場合だけ、パラメータを飛ばす
                IntentExtras intentExtras = IntentExtras.PROPERTY_LIST.copy();
                intentExtras.setPropertyList(propertyListFragment.listResponseDto);
                beaconData.addExtras(intentExtras);
            }
            KrSnetParam krSnetParam = BeaconParamFactory.createKrSnetParam(listResponseDto.item, false);
            beaconData.params.add(krSnetParam);
            BeaconTracker.trackEvent(this, "SarayomiProperty", beaconData, 1);
        }

        researchButton.setVisibility(View.GONE);

        // With no hits the map is cleared; otherwise the camera moves to the request's centre,
        // zoomed to its search distance by moveCameraTo.
        if (totalhits <= 0) {
            //マーカーをクリアする
            clearMarkers();
        } else {
            PropertyListRequestDto requestParam = listParam.propertyListRequestDto;
            moveCameraTo(androidx.appcompat.widget.i_2.s(requestParam.latitude, requestParam.longitude));
        }
        // The search-here button stays disabled until the user drags or a location fix arrives.
        searchButton.setEnabled(false);

        toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, String.valueOf(totalhits)));

        // マップにマーカーをつける
        final PropertyListResponseDto res = propertyListFragment.listResponseDto;
        // Pins for the items in the fragment's current response are added on top of any existing
        // ones; only clearMarkers removes pins.
        items = res.item;
        setMarkerPins(items);

        // The next-page button shows while lasthit is below totalhits; for example 20 of 35 shows
        // it and 35 of 35 hides it, using INVISIBLE so the layout keeps its space.
        if(res.lasthit < res.totalhits){
            nextSearchButton.setVisibility(View.VISIBLE);
        } else {
            nextSearchButton.setVisibility(View.INVISIBLE);
        }

        // アラートを表示してフェードアウト開始
        alertTextView.setVisibility(View.VISIBLE);
        // A new fade helper restarts the alert fade after every result.
        alertFadeHelper = new AnimationAlertHelper(alertTextView, fadeAnimation);
        alertFadeHelper.start(5000);

        // In MS mode the hit count is logged only for pages below 21.
        if (page < 21 && isMsMode) {

            // ビーコン
            logInitialFetch(totalhits);
        }

    }

    /**
     * Removes every map overlay and empties the marker-to-items map, so onMarkerClick cannot match
     * old markers; the next-page button is hidden because no result is shown.
     */
    public final void clearMarkers(){
        googleMap.clear();
        markerItems.clear();
        nextSearchButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLoadFinished(boolean isSuccess) {
        // On failure the retry button appears, the title count goes back to "-", and MS mode logs
        // -1 as the hit count.
        if (!isSuccess) {
            //失敗時に再検索ボタンを表示する。
            researchButton.setVisibility(View.VISIBLE);
            toolbar.setTitle(
                    getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number,"-")
            );

            if(isMsMode)  {
                logInitialFetch(-1);
            }
        }
    }

    /**
     * 検索範囲に合わせてズームレベルを計算しマップを移動する.
     * @param latLng 移動座標
     */
    public final void moveCameraTo(LatLng latLng) {

        // MAPのwidth取得
        if (mapWidth < 1) {
            // The map width is read from the fragment's view on first use; if layout has not
            // happened yet and the width is still 0, the move is skipped and mapWidth stays unset.
            mapWidth = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getView().getWidth();
            if (mapWidth < 1) {
                return;
            }
        }

        // 表示半径(m)算出
        int radius = Math.round(Float.parseFloat(listParam.propertyListRequestDto.distance) * 1000f);
        float zoom = MapCameraHelper.calculateZoom(this, mapFragment, latLng, radius);
        //マップ移動
        MapCameraHelper.moveCamera(googleMap, zoom, latLng);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Any result other than OK, including cancellation, leaves the search unchanged.
            if (Activity.RESULT_OK != resultCode) {
                // 何もしない
                return;
            }

            // From the conditions screen (code 2), the returned request replaces the current one
            // and the search restarts with the pins cleared.
            if(2 == requestCode){
                listParam.propertyListRequestDto = (PropertyListRequestDto)data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
                clearMarkers();
                reloadList();
            }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code 100 is handled.
        if (requestCode != 100) {
            return;
        }
        // A grant starts locating; a denial with rationale shows a confirm that retries through
        // onConfirmPermissionDialogResult; otherwise only a toast is shown.
        if (LocationPermissions.isGranted(grantResults)) {
            requestCurrentLocation();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // 許可を再度求めるダイアログを表示
            DialogHelper.showConfirm(
                    getSupportFragmentManager(),
                    "permissionDeniedConfirm",
                    getString(R.string.label_common_location_permission_denied_dialog_body),
                    getString(R.string.label_common_ok_button),
                    getString(R.string.label_common_back_button));
        } else {
            Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onConfirmPermissionDialogResult(String tag) {
        // The confirm's positive action asks again with the same code 100, but only if the
        // permissions are still missing.
        if("permissionDeniedConfirm".equals(tag) ){
            List<String> permissions = LocationPermissions.PERMISSIONS;
            if(!LocationPermissions.hasPermissions(BuyCurrentLocationMapActivity.this, permissions.toArray(new String[0]))) {
                ActivityCompat.requestPermissions(BuyCurrentLocationMapActivity.this, permissions.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    public final void onActionConfirmed(String tag) {
        // "kenpinInquiry" resumes the inquiry stored in items after the offline confirm;
        // "locationPermission" opens the system location settings after the location-off dialog.
        if ("kenpinInquiry".equals(tag)) {
            openInquiry();
        } else if ("locationPermission".equals(tag)) {
            // 位置情報設定画面を開く
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public final void onDialogCancelled(String tag) {
    }

    // 物件詳細をクリック
    @Override
    public final void openDetailPage(BuyDetailParamDto paramDto) {
        // Detail taps coming from the list always open the MS detail screen with the given
        // parameters.
        Intent intent = androidx.appcompat.widget.i_2.C(this, MsPropertyDetailActivity.class, paramDto);
        startActivity(intent);
    }

    /** Marker Click Listener */
    public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

        /**
         * Finds the tapped marker in markerItems, shows its items in a list dialog and switches
         * the pin to the pressed icon; MarkerItemClickListener and MarkerDialogCancelListener put
         * the normal icon back. Returns true in every case, which stops the map's default marker
         * handling.
         */
        @Override
        public final boolean onMarkerClick(final Marker marker) {

            for(final Map.Entry<Marker, List<PropertyListResponseDto.Item>> hash : markerItems.entrySet()){
                if(marker.equals(hash.getKey())){

                    // アラートダイアログ表示
                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyCurrentLocationMapActivity.this);
                    List<PropertyListResponseDto.Item> items = hash.getValue();
                    List<MapItemDto> dtos = new ArrayList<>();
                    for (PropertyListResponseDto.Item item : items){
                        MapItemDto mapItemDto = new MapItemDto();
                        // 物件名称
                        mapItemDto.name = item.bukkenNm;
                        // 価格
                        if("010".equals(item.shubetsu)){
                            mapItemDto.price = item.msIchiranKakakuDisp;
                        }else{
                            mapItemDto.price = item.kakaku;
                        }
                        // 種別
                        mapItemDto.type = item.shubetsu;
                        // 物件コード
                        mapItemDto.projectCd = item.projectCd;
                        // MS判定
                        mapItemDto.isMs = item.isMs();
                        dtos.add(mapItemDto);
                    }

                    ArrayAdapter<MapItemDto> adapter = new MapItemAdapter(BuyCurrentLocationMapActivity.this);
                    for (MapItemDto mapItemDto : dtos){
                        adapter.add(mapItemDto);
                    }
                    // Adapter rows follow the order of dtos, which MarkerItemClickListener indexes
                    // with the tapped position.
                    builder.setAdapter(adapter, new MarkerItemClickListener(dtos, marker));

                    Dialog alertDialog = builder.create();
                    alertDialog.setOnCancelListener(new MarkerDialogCancelListener(marker));
                    alertDialog.show();
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_pressed));

                    // Each marker is a distinct key, so the search stops at the first match.
                    break;
                }
            }
            return true;
        }
    }

    /**
     * AlertDialogのアイテムクリックリスナ
     */
    public final class MarkerItemClickListener implements DialogInterface.OnClickListener {

        /** マップアイテムのリスト */
        public final List<MapItemDto> items;
        /** マーカ */
        public final Marker marker;

        /**
         * コンストラクタ
         * @param items マップアイテムのリスト
         * @param marker マーカ
         */
        public MarkerItemClickListener(List<MapItemDto> items, Marker marker){
            super();
            this.items = items;
            this.marker = marker;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // which is the tapped row, so items.get(which) is the matching property; the pin goes
            // back to the normal icon after the detail screen starts.
            openPropertyDetail(items.get(which).type, items.get(which).projectCd, items.get(which).isMs);
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
        }

    }

    /**
     * 物件を座標ごとにまとめて、マーカーを追加する。
     *
     * @param items Item
     *
     */
    private void setMarkerPins(List<PropertyListResponseDto.Item> items) {
        // Items with equal coordinates share one list, so one pin stands for every property at
        // that spot, kept in response order; for example three items, two of them at the same
        // lt/lg, give two pins, one listing two entries.
        Map<LatLng, List<PropertyListResponseDto.Item>> itemMap = new LinkedHashMap<>();
        for(PropertyListResponseDto.Item item : items){
            LatLng latLng = new LatLng(item.lt, item.lg);
            if(!itemMap.containsKey(latLng)){
                itemMap.put(latLng, new ArrayList<PropertyListResponseDto.Item>());
            }
            itemMap.get(latLng).add(item);
        }

        // ピンのリソースとするビットマップ
        int propertyListResId = R.drawable.ic_activity_buy_current_propertylist_pin_normal;
        for(Map.Entry<LatLng, List<PropertyListResponseDto.Item>> entry : itemMap.entrySet()){
            MarkerOptions markerOptions = new MarkerOptions();
            // Each pin's position is rebuilt from the grouped key through the same helper used for
            // camera targets.
            markerOptions.position(androidx.appcompat.widget.i_2.s(entry.getKey().latitude, entry.getKey().longitude));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(propertyListResId));

            Marker marker = googleMap.addMarker(markerOptions);
            // Each created marker is mapped to its group for onMarkerClick.
            markerItems.put(marker, entry.getValue());
        }
    }

    /**
     * 検索条件の地点へ地図を移動する。
     */
    private void setMapCenter() {
        // Centres on the request's point at a fixed zoom of 13 once the map is ready, before any
        // result has set a distance-based zoom.
        PropertyListRequestDto requestParam = listParam.propertyListRequestDto;

        //マップ移動
        MapCameraHelper.moveCamera(googleMap, 13.0f, androidx.appcompat.widget.i_2.s(requestParam.latitude, requestParam.longitude));
    }

    /**
     * 現在地を取得して地図を移動する
     */
    public final void requestCurrentLocation() {

        // When the helper reports a Google Play services problem, nothing else runs.
        if (MapCameraHelper.hasGooglePlayError(this, "googlePlayServicesError")) {
            // 操作無効となるため何もしない
            return;
        }

        // A non-null locationRequest means a lookup is running; every LocationCallback path resets
        // it to null, so repeated taps start only one lookup at a time.
        if (locationRequest != null) {
            // 現在地取得中
            return;
        }

        // 位置情報が使用可能かどうかを確認
        if (!LocationFinder.isEnabled(this)) {
            // 位置情報利用不可の場合はダイアログを表示し、ユーザーに設定を促す
            DialogHelper.showConfirm(
                    getSupportFragmentManager(),
                    "locationPermission",
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_body),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_positive),
                    getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_negative)
            );
            return;
        }

        // プログレスダイアログ表示
        DialogHelper.showProgress(getSupportFragmentManager(), null, "progress");

        // The finder runs with the application context and reports back through LocationCallback,
        // which dismisses the "progress" dialog shown just above.
        locationRequest = new LocationFinder(getApplicationContext(), new LocationCallback());
        locationRequest.start();
    }

    /**
     * 現在地取得結果ハンドリング用コールバック実装クラス
     */
    public final class LocationCallback implements LocationFinder.Listener {

        /**
         * 現在地座標取得成功時の座標処理、現在地に移動
         *
         * @param latitude double 緯度
         * @param longitude double 経度
         */
        @Override
        public final void onLocationFound(double latitude, double longitude) {
            // Clearing the field first lets the next button tap start a new lookup.
            locationRequest = null;
            // 現在地を保存しておく
            lastCenter = new LatLng(latitude, longitude);

            // プログレスダイアログ閉じる
            DialogHelper.dismissProgress(getSupportFragmentManager(), "progress");
            // The location layer is turned on again now that a fix has arrived; a
            // SecurityException is ignored.
            if (googleMap != null) {
                try {
                	googleMap.setMyLocationEnabled(true);
				} catch (SecurityException e) {
				}
            }
            // 現在地に移動
            moveCameraTo(lastCenter);
            // [この辺を検索]ボタン活性化させておく
            searchButton.setEnabled(true);
        }

        /**
         * 現在地座標取得エラー時のハンドリング
         */
        @Override
        public final void onLocationError() {
            // On error the request slot is freed, the progress dialog closes and an alert with an
            // empty title is shown.
            locationRequest = null;
            // プログレスダイアログ閉じる
            DialogHelper.dismissProgress(getSupportFragmentManager(), "progress");
            // アラート表示
            DialogHelper.showAlert(
                    getSupportFragmentManager(),
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_buy_buycurrentlocationmap_no_search_location_error_dialog_body)
            );
        }

        /**
         * 現在地座標取得キャンセル時のハンドリング
         */
        @Override
        public final void onLocationCancelled() {
            // Cancellation only frees the slot, so another lookup can start.
            locationRequest = null;
        }
    }

    /**
     * 物件種別に応じた詳細画面を開く.
     * @param item 詳細画面のパラメータ
     * @param isMs ms物件かどうか
     */
    public final void openPropertyDetail(final BuyDetailParamDto item, final boolean isMs) {

        // MS properties open the MS detail screen with an NcParam holding the project code; others
        // open BuyPropertyDetailActivity for type "010" and KrPropertyDetailActivity otherwise,
        // and every path attaches a flow named after the item type.
        Class<?> detailClass;
        BeaconFlowData beaconFlowData = null;
        if (isMs) {
            detailClass = MsPropertyDetailActivity.class;
            beaconFlowData = new BeaconFlowData();
            beaconFlowData.ncParam = new NcParam(item.projectCd);
        } else {
            detailClass = "010".equals(item.type)
                    ? BuyPropertyDetailActivity.class
                    : KrPropertyDetailActivity.class;
        }

        Intent intent = androidx.appcompat.widget.i_2.C(this, detailClass, item);
        if (beaconFlowData == null) {
            beaconFlowData = new BeaconFlowData();
        }
        // Flowの名前に物件種別を設定する.
        beaconFlowData.flowName = item.type;
        BeaconFlowHelper.attach(intent, beaconFlowData);

        startActivity(intent);
    }

    /**
     * 物件の問合せ画面へ遷移する.
     */
    public final void openInquiry() {
        // More than 10 selected items shows the limit alert and stops; for example 11 items stop
        // here, while 10 go on.
        if (items.size() > 10)  {
            // 最大数を超えている場合はアラート表示して終了
            DialogHelper.showAlert(
                    getSupportFragmentManager(),
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
            return;
        }

        // Blank and repeated project codes are dropped; msOnly stays true only when every kept
        // item is MS, and it also stays true when no item is kept.
        ArrayList<String> projectCds = new ArrayList<>();
        boolean msOnly = true;
        for (Item item : items) {
            String projectCd = item.projectCd;
            if (StringUtils.isBlank(projectCd)) {
                continue;
            }
            if (projectCds.contains(projectCd)) {
                // 物件コードが重複しているものは追加しない
                continue;
            }
            msOnly = msOnly && item.isMs();
            projectCds.add(projectCd);
        }

        // All-MS selections go to RalvoVelInputActivity with fromCd 1; any mixed or non-MS
        // selection goes to BuyInquiryInputActivity.
        if (msOnly) {
            // すべてMSお問合せ
            RalvoVelInputParamDto dto = new RalvoVelInputParamDto();
            dto.projectCds.addAll(projectCds);
            dto.fromCd = 1;
            // 資料請求入力画面へ遷移させる
            Intent intent = androidx.appcompat.widget.i_2.C(getApplicationContext(), RalvoVelInputActivity.class, dto);
            startActivity(intent);
        } else {
            // その他
            BuyInquiryInputParamDto dto = new BuyInquiryInputParamDto();
            dto.projectCds.addAll(projectCds);
            // 資料請求入力画面へ遷移させる
            Intent intent = androidx.appcompat.widget.i_2.C(getApplicationContext(), BuyInquiryInputActivity.class, dto);
            startActivity(intent);
        }
    }

    /** 画面操作時に「この辺を検索」を有効化し、アラートのフェードを止める */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A drag anywhere on the screen enables search-here, and every touch event cancels the
        // alert fade before normal dispatch goes on.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            searchButton.setEnabled(true);
        }
        alertFadeHelper.cancel();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // Only user gestures set the moving flag and switch the location button to its off icon;
        // moves made in code leave the flag clear.
        if (REASON_GESTURE == reason) {
            cameraMoving = true;
            currentLocationButton.setBackgroundResource(R.drawable.ic_buy_buycurrentlocationmap_current_off);
        }
    }

    /** 地図操作完了後の中心点と現在地を比較し、現在地ボタンの表示を設定する. */
    @Override
    public final void onCameraIdle() {
        // The idle event that ends a gesture only resets the flag, so the on/off comparison runs
        // after moves made in code, such as moving to the current location.
        if (cameraMoving) {
            cameraMoving = false;
            return;
        }

        // Skipped when there is no fix; coordinates at or below zero are treated the same as no
        // fix.
        if (lastCenter == null || lastCenter.latitude <= 0 || lastCenter.longitude <= 0) {
            // 現在地が取得できていない場合は中止
            return;
        }

        // 小数点第三位まで取得
        final LatLng center = googleMap.getCameraPosition().target;
        // Both points are cut to three decimals (about a hundred metres of latitude) before
        // comparing; for example 35.68149 and 35.68199 both become 35.681 and count as equal,
        // which turns the button on.
        final BigDecimal currentLat = BigDecimal.valueOf(center.latitude).setScale(3, BigDecimal.ROUND_DOWN);
        final BigDecimal currentLng = BigDecimal.valueOf(center.longitude).setScale(3, BigDecimal.ROUND_DOWN);
        final BigDecimal locatedLat = BigDecimal.valueOf(lastCenter.latitude).setScale(3, BigDecimal.ROUND_DOWN);
        final BigDecimal locatedLng = BigDecimal.valueOf(lastCenter.longitude).setScale(3, BigDecimal.ROUND_DOWN);
        // 位置情報で取得した値と地図の中心点の比較
        final boolean isOn = (Double.compare(locatedLat.doubleValue(), currentLat.doubleValue()) == 0
                && Double.compare(locatedLng.doubleValue(), currentLng.doubleValue()) == 0);

        currentLocationButton.setBackgroundResource(isOn
                ? R.drawable.ic_buy_buycurrentlocationmap_current_on
                : R.drawable.ic_buy_buycurrentlocationmap_current_off
        );
    }

    @Override
    public final void onListChanged() {
    }

    @Override
    public final void onSortChanged(String type, String sort) {
        // Only the "sort" type is applied: the key is stored, the button label refreshed and the
        // search restarted with the pins cleared.
        if ("sort".equals(type)) {
            listParam.propertyListRequestDto.sort = sort;
            updateSortButton();
            clearMarkers();
            reloadList();
        }
    }

    public final void updateSortButton() {
        // The label comes from the sort options for the current search type, types and bulk flag;
        // an unknown key or a blank label falls back to the generic sort text.
        String sort = listParam.propertyListRequestDto.sort;
        Map<String, SortOption> options = BuyConditionsActivity.sortOptionsFor(listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);
        Map<String, String> labels = ConditionUtil.toSortLabels(options);
        String label = labels.get(sort);
        if (StringUtils.isBlank(label)) {
            listMenuView.setSortButton(getString(R.string.label_ui_buy_buylistmenuview_sort_button));
        } else {
            listMenuView.setSortButton(label);
        }
    }

    /**
     * 並び替えダイアログ表示.
     */
    private void showSortDialog() {
        // The dialog is built from the same options that updateSortButton uses, is given the
        // current sort key, and returns the choice through onSortChanged.
        BuyListParamDto param = this.listParam;

        Map<String, SortOption> options = BuyConditionsActivity.sortOptionsFor(param.searchType, param.propertyListRequestDto.type, param.isBulkSearch);

        DialogHelper.showSortDialog(
                getSupportFragmentManager(),
                getString(R.string.label_buy_buycurrentlocationmap_sort),
                listParam.propertyListRequestDto.sort,
                ConditionUtil.toSortLabels(options),
                getString(R.string.label_common_search_button)
        );
    }

    public final void reloadList() {
        // Resets the title count to "-" and hides the retry button until updateCounts or
        // onLoadFinished reports; the fragment's third flag is whether searchType equals 24.
        toolbar.setTitle(
                getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number,"-")
        );

        researchButton.setVisibility(View.GONE);

        propertyListFragment.setRequestAndLoad(
                listParam.propertyListRequestDto,
                listParam.isBulkSearch,
                listParam.searchType == 24

        );

        if(!isMsMode){
            logSearchQuery();
        }
    }

    public final void setListMode(boolean listMode) {
        // true shows the map and hides the list and the border; false shows the list and the
        // border and hides the map and the alert text.
        View subHeaderBorder = findViewById(
                R.id.buy_buycurrentlocationmap_sub_header_border_view);
        if (listMode) {
            listContainer.setVisibility(View.GONE);
            mapContainer.setVisibility(View.VISIBLE);
            subHeaderBorder.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.GONE);
            subHeaderBorder.setVisibility(View.VISIBLE);
            alertTextView.setVisibility(View.GONE);
        }
    }

    public final void logSearchQuery() {

        // No beacon is sent when the factory builds no search parameter.
        Param param = BeaconParamFactory.createSearchParam(listParam.propertyListRequestDto);
        if (param == null) return;

        BeaconData beaconData = new BeaconData(this.getClass());
        // The page id and name depend only on whether list display is active, the same pair used
        // by every beacon method here.
        final boolean typeList = mapType == MAP_TYPE_LIST;
        beaconData.pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
        beaconData.setAppId(AppConstants.appId);
        beaconData.pageName = typeList ? "物件一覧" : "地図から探す";
        beaconData.params.add(param);
        BeaconTracker.trackEvent(this, "SearchQueryKr", beaconData, 1);
    }

    public final void logInitialFetch(int totalHits) {
        // 総ヒット数
        Param param = new Param("totalHits", String.valueOf(totalHits));
        BeaconData beaconData = new BeaconData(this.getClass());
        final boolean typeList = mapType == MAP_TYPE_LIST;
        beaconData.pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
        beaconData.setAppId(AppConstants.appId);
        beaconData.pageName = typeList ? "物件一覧" : "地図から探す";
        beaconData.params.add(param);
        BeaconTracker.trackEvent(this, "InitialFetch", beaconData, 0);
    }

    public final void logPageView() {
        BeaconData beaconData = new BeaconData(this.getClass());
        final boolean typeList = mapType == MAP_TYPE_LIST;
        beaconData.pageId = typeList ? "06-HON-XXX-LIST-0000" : "06-HON-XXX-LIST-0001";
        beaconData.setAppId(AppConstants.appId);
        beaconData.pageName = typeList ? "物件一覧" : "地図から探す";

        // In MS list mode the extras are chosen by searchType: 7 and 6 each have their own set,
        // and every other value uses the shared one.
        if(isMsMode && typeList){
            // リストモードの場合だけ、パラメータを飛ばす
            IntentExtras orig;
            int st = listParam.searchType;
            if (st == 7) {
                orig = IntentExtras.SEARCH_TYPE_7;
            } else if (st == 6) {
                orig = IntentExtras.SEARCH_TYPE_6;
            } else {
                orig = IntentExtras.SEARCH_TYPE_OTHER;
            }
            beaconData.addExtras(orig);
        }

        BeaconTracker.trackView(this, beaconData, 1);
    }
}
