/*
 * Shows a new condominium's surroundings on a Google map. onCreate reads the passed detail
 * response and center flag and asks for the map. onMapReady then configures the map, draws the
 * nearest station and model room through MapPolylineHelper, and reveals the buttons that the
 * detail data supports. Button taps either ask BusStopMapHelper for bus stops around the camera
 * target, or send a signed request for nearby points, whose PointsCallback turns the returned
 * features into markers held by LocalMarkerHelper. pointsRequest and busStopHelper.request serve
 * as in-flight guards: each is set when a request starts and cleared when it ends.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ac.ApiSigner;

import ha.ApiRequest;
import ha.WsRequests;

import ia.PointsResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyBusStopInfoParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsSurroundingMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.BusAroundRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PointsRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PointsResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.ui.buy.MsSurroundingDrawerView;

import k7.ActionDialog;
import k7.BusStopSelectListener;

import n9.DialogHelper;
import n9.MapCameraHelper;
import n9.RequestCanceller;
import n9.ToolbarHelper;

import o9.ResponseValidator;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import t7.IntentExtras;

import w8.BusStopMapHelper;
import w8.MapPolylineHelper;

import y8.LocalMarkerHelper;

/**
 * {@link jp.co.solnevan.android.suumo.activity activity}.buy.detailパッケージ<BR>
 * <新築マンション>
 * 周辺地図画面のActivity
 */
public class MsSurroundingMapActivity extends BaseActivity implements
		OnMapReadyCallback,
		GoogleMap.OnCameraChangeListener,
		GoogleMap.OnMapClickListener,
		GoogleMap.OnInfoWindowClickListener,
		GoogleMap.OnMarkerClickListener,
		View.OnClickListener,
		BusStopMapHelper.BusStopListener,
		MsSurroundingDrawerView.OnCloseClickListener,
		BusStopSelectListener.ConfirmDialogListener,
		ActionDialog.ActionDialogListener {

	//詳細レスポンス
	public MsDetailResponseDto detail;

	//中心フラグ
	public int center;
	
    //Mapオブジェクト
    public GoogleMap map;

    //可視範囲
    public LatLngBounds visibleBounds;
    
    //付近共通表示：ポリラインヘルパー
    public MapPolylineHelper overlayHelper;
    
    //付近共通表示：周辺情報
    public LocalMarkerHelper localMarkers;
    
    //周辺情報取得APIリクエスト
    public ApiRequest<PointsResponseDto> pointsRequest;
    
    //周辺情報取得済みフラグ
    public boolean pointsLoaded;
    
    //ドロワービュー
    public DrawerLayout drawerLayout;
    
    //周辺情報ドロワー
    public MsSurroundingDrawerView surroundingDrawerView;
    
    //バス停ヘルパー
    public BusStopMapHelper busStopHelper;
	
	/**
	 * コンストラクタ
	 */
	public MsSurroundingMapActivity() {
		super();
	}	

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_detail_mssurroundingmap);

		//遷移元で格納したパラメータを取得
		MsSurroundingMapParamDto param = (MsSurroundingMapParamDto) i_2.k(this, MsSurroundingMapParamDto.class);
		// detail is read again later by onMapReady, onInfoWindowClick and the access log below, so
		// it must be set before any of them run.
		detail = param.msDetailResponseDto;
		// center picks the first camera target in onMapReady: 1 means the nearest station, 2 means
		// the model room, and any other value leaves the camera where the map starts.
		center = param.center;

		//ツールバーを取得
        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_detail_mssurroundingmap_toolbar);
    	toolbar.setTitle(R.string.label_buy_detail_mssurroundingmap_title);
    	ToolbarHelper.setup(toolbar, this);
    	
    	//Googleマップ取得
    	FragmentManager fragmentManager = getSupportFragmentManager();
    	SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.buy_detail_mssurroundingmap_mapfragment);
    	// The rest of the setup waits for onMapReady, so until it runs, map and every helper field
    	// stay null.
    	mapFragment.getMapAsync(this);
    	
    	//アクセスログ
    	BeaconData beacon = new BeaconData(this.getClass());
    	// The view log is tagged with the project code, together with the intent extras built just
    	// below.
    	beacon.items.add(new NcParam(detail.projectCd));
    	IntentExtras intentExtras = IntentExtras.FACTORY.build();
		intentExtras.setActivity(this);
		intentExtras.setContext(this);
    	beacon.items.add(intentExtras);
        BeaconTracker.trackView(this, beacon, 0);
	}

	//================================================================================
	// 以下、画面のイベントリスナ
	//================================================================================
	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Cancels any points request still pending when the screen goes away.
		RequestCanceller.cancel(pointsRequest);
		// busStopHelper is created only in onMapReady, so it is still null if the map never became
		// ready.
		if (busStopHelper != null) {
			RequestCanceller.cancel(busStopHelper.request);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onProgressTag(String tag) {

		// "progress" is the tag that onClick shows the points dialog under, so only that dialog
		// cancels the points request.
		if ("progress".equals(tag)) {
			//周辺情報取得リクエストキャンセル
			RequestCanceller.cancel(pointsRequest);
		}
	}
	
	/**
	 * 地図初期化完了のイベント
	 */
	@Override
	public final void onMapReady(GoogleMap googleMap) {

		//地図オブジェクトを保持
		map = googleMap;
		
		//周辺情報取得ボタン表示
		Button pointsButton = (Button) findViewById(R.id.buy_detail_mssurroundingmap_surrounding_button);
		pointsButton.setOnClickListener(this);
		pointsButton.setVisibility(View.VISIBLE);
		
		//住所がバス停取得対象の地域か判定
		String jushoTotalDisp = detail.jushoTotalDisp;
		// The bus stop button appears only when the address starts with one of ADDRESS_PREFIXES; a
		// null or empty address keeps it hidden.
		boolean isBusStopAddress = false;
		if (!TextUtils.isEmpty(jushoTotalDisp)) {
			for (String prefix : BusStopMapHelper.ADDRESS_PREFIXES) {
				if (jushoTotalDisp.startsWith(prefix)) {
					isBusStopAddress = true;
					break;
				}
			}
		}

		//バス停取得ボタン表示
		if (isBusStopAddress) {
    		ViewGroup busStopLayout = (ViewGroup) findViewById(R.id.buy_detail_mssurroundingmap_bus_stop_layout);
    		busStopLayout.setOnClickListener(this);
    		busStopLayout.setVisibility(View.VISIBLE);
		}
		
		//ドロワーをロック
		drawerLayout = (DrawerLayout) findViewById(R.id.buy_detail_mssurroundingmap_drawerlayout);
		// Locked closed, the drawer cannot be opened by swiping; only the drawerLayout.m() calls
		// in this class act on it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		//ドロワービュー
		surroundingDrawerView = (MsSurroundingDrawerView) findViewById(R.id.buy_detail_mssurroundingmap_mssurroundingdrawerview);
		surroundingDrawerView.setOnCloseClickListener(this);

		//地図操作値変更
		UiSettings uiSettings = googleMap.getUiSettings();
		// コントロール非表示
		uiSettings.setZoomControlsEnabled(false);
		// 現在地コントロール非表示
		uiSettings.setMyLocationButtonEnabled(false);

		//地図タイプ設定
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		//屋内マップを無効にする
		map.setIndoorEnabled(false);
		//マップツールバーを無効にする
		map.getUiSettings().setMapToolbarEnabled(false);
		
		//リスナ登録
		map.setOnMapClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setOnMarkerClickListener(this);
		map.setOnCameraChangeListener(this);
		
		//バス停ヘルパー
		busStopHelper = new BusStopMapHelper(this, map);
		// onInfoWindowClick later reads helper.listener and casts it back to this activity, so it
		// must be this instance.
		busStopHelper.listener = this;

		//ポリラインヘルパーを作成
		overlayHelper = new MapPolylineHelper(map);

		//周辺ヘルパーを作成
		localMarkers = new LocalMarkerHelper(this, map);
		
		//最寄駅座標を設定
        final ResponseValidator.Position localPosition = ResponseValidator.extractStation(detail);
		// The station button is shown only when extractStation finds a position; its tag carries
		// the LatLng that onClick reads back.
		if (localPosition != null) {
			overlayHelper.draw(localPosition.latLng, localPosition.label);
			final Button localButton = (Button) findViewById(R.id.buy_detail_mssurroundingmap_local_button);
			localButton.setTag(localPosition.latLng);
			localButton.setOnClickListener(this);
			localButton.setVisibility(View.VISIBLE);
		}
		
		//モデルルーム座標を設定
        final ResponseValidator.Position modelRoomPosition = ResponseValidator.extractModelRoom(detail);
		if (modelRoomPosition != null) {
			overlayHelper.draw(modelRoomPosition.latLng, modelRoomPosition.label);
			
			final Button modelButton = (Button) findViewById(R.id.buy_detail_mssurroundingmap_model_room_button);
			modelButton.setTag(modelRoomPosition.latLng);
			modelButton.setOnClickListener(this);
			modelButton.setVisibility(View.VISIBLE);
		}
		
		// Example: center 2 with a model room zooms to 15 on the model room. center 2 without a
		// model room does not fall back to the station, so the camera stays put. center 1 needs a
		// station position in the same way.
		if (center == 2 && modelRoomPosition != null) {
			map.moveCamera(
				CameraUpdateFactory.newCameraPosition(
					new CameraPosition.Builder()
						.zoom(15.0F)
						.target(modelRoomPosition.latLng)
						.build()));
		} else if (center == 1 && localPosition != null) {
			map.moveCamera(
				CameraUpdateFactory.newCameraPosition(
					new CameraPosition.Builder()
						.zoom(15.0F)
						.target(localPosition.latLng)
						.build()));
		}
	}

	/**
	 * ポイントの吹き出しをクリックした際に発生するイベント
	 */
	@Override
	public final void onInfoWindowClick(Marker marker) {
		overlayHelper.markers.containsKey(marker);
		
		//バス停を押下された場合
		BusStopMapHelper helper = busStopHelper;
		// Only bus stop markers lead to another screen here; a tap on any other info window ends
		// with no effect.
		if (helper.busStopMarkers.containsKey(marker)) {
			BusStopMapHelper.BusStopListener listener = helper.listener;
			if (listener != null) {
				BusStopMapHelper.BusStopInfo busStop = (BusStopMapHelper.BusStopInfo) helper.busStopMarkers.get(marker);
				MsSurroundingMapActivity activity = (MsSurroundingMapActivity) listener;

				BuyBusStopInfoParamDto param = new BuyBusStopInfoParamDto();
				// The name and route are joined with a full-width slash, so name "A" and route "B"
				// give "A／B".
				param.busName = busStop.name + "／" + busStop.route;
				param.busCode = busStop.code;
				param.latitude = String.valueOf(busStop.latLng.latitude);
				param.longitude = String.valueOf(busStop.latLng.longitude);

				//物件座標を変換
				MsDetailResponseDto msDetailResponseDto = activity.detail;
				// The property coordinate comes from jgdIdo and jgdKeido through i_2.L, then i_2.M
				// and i_2.N on the result's longitude and latitude; it is passed on as strings.
				LatLng jgdLatLng = i_2.L(msDetailResponseDto.jgdIdo, msDetailResponseDto.jgdKeido);
				LatLng propertyLatLng = new LatLng(i_2.M(jgdLatLng.longitude, jgdLatLng.latitude),
						i_2.N(jgdLatLng.longitude, jgdLatLng.latitude));
				param.propertyLatitude = String.valueOf(propertyLatLng.latitude);
				param.propertyLongitude = String.valueOf(propertyLatLng.longitude);

				MsDetailResponseDto activityDetail = activity.detail;
				param.propertyName = activityDetail.projectNm;
				param.propertyAddress = activityDetail.jushoTotalDisp;

				//バス停グループモデル
				param.isGenchiPin = true;

				//新築マンション「周辺地図」フラグ設定
				param.fromMs = true;

				//画面遷移
				activity.startActivity(i_2.C(activity, BuyBusStopInfoActivity.class, param));
			}
		}

		localMarkers.markers.containsKey(marker);
	}
	
	/**
	 * マップクリック
	 */
	@Override
	public final void onMapClick(LatLng latLng) {
		// A tap on empty map undoes onMarkerClick: the overlay is reset and every bus stop goes
		// back to its normal icon.
		overlayHelper.reset();
		//バスストップのアイコンを戻す
		for (Map.Entry<Marker, BusStopMapHelper.BusStopInfo> e : busStopHelper.busStopMarkers.entrySet()) {
			e.getKey().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
		}
		Objects.requireNonNull(localMarkers);
	}
	
	/**
	 * マーカークリック
	 */
	@Override
	public final boolean onMarkerClick(Marker marker) {
		overlayHelper.clearSelection();

		//選択されたバス停のアイコンを切り替え
		for (Map.Entry<Marker, BusStopMapHelper.BusStopInfo> e : busStopHelper.busStopMarkers.entrySet()) {
			// Example: with three bus stop markers, tapping the second one gives it the pressed
			// icon and the other two the normal one. Tapping a marker that is not a bus stop sets
			// all three to normal.
			e.getKey().setIcon(BitmapDescriptorFactory.fromResource(marker.equals(e.getKey())
					? R.drawable.ic_fragment_detailmapfragment_bus_stop_pressed
					: R.drawable.ic_fragment_detailmapfragment_bus_stop_normal));
		}
		Objects.requireNonNull(localMarkers);

		// Returning false keeps the map's default marker handling, which opens the info window
		// that onInfoWindowClick relies on.
		return false;
	}
	
	/**
	 * クリックイベント
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.buy_detail_mssurroundingmap_bus_stop_layout:
			//バス停取得処理実行
			BusStopMapHelper helper = busStopHelper;
			// The search centre is the camera target at the moment of the tap, not the property
			// position.
			LatLng target = map.getCameraPosition().target;
			// A new search starts only when none is pending, so repeated taps during a search are
			// ignored until helper.request is cleared again.
			if (helper.request == null) {
				helper.progressDialog.show();
				BusAroundRequestDto busAroundRequest = new BusAroundRequestDto();
				busAroundRequest.worldLatitude = target.latitude;
				busAroundRequest.worldLongitude = target.longitude;
				helper.request = WsRequests.BusAround.request(helper.context, helper.new BusAroundCallback(target),
						busAroundRequest.toParam());
			}
			break;
		case R.id.buy_detail_mssurroundingmap_surrounding_button:
			// Before the points are loaded, a tap starts the request. After they are loaded, it
			// goes straight to drawerLayout.m().
			if (!pointsLoaded) {
				// visibleBounds is set only by the first camera change, so a tap before that does
				// nothing.
				if (pointsRequest == null && visibleBounds != null) {
					//リクエストパラメーター設定
					PointsRequestDto request = new PointsRequestDto();
					// The corners of the visible bounds are split into four edges: northeast gives
					// north and east, southwest gives south and west.
					request.north = visibleBounds.northeast.latitude;
					request.east = visibleBounds.northeast.longitude;
					request.south = visibleBounds.southwest.latitude;
					request.west = visibleBounds.southwest.longitude;
					request.categories = surroundingDrawerView.getAllCategoryCds();
					
					//ダイアログ表示
					DialogHelper.showProgress(getSupportFragmentManager(), null, "progress");

					//リクエスト送信
	            	final Context context = getApplicationContext();
	        		final PointsCallback callback = new PointsCallback();

	    			final List<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
	    			//認証パラメータ生成
	    			final long timestamp = ApiSigner.currentTimestamp();
	    			params.add(new ApiRequest.Param("uid", context.getString(R.string.points_uid)));
	    			params.add(new ApiRequest.Param("stmp", String.valueOf(timestamp)));
	    			params.add(new ApiRequest.Param("att", ApiSigner.sign(timestamp, context.getString(R.string.points_key))));
	    			params.add(new ApiRequest.Param("format", "1"));			

	    			//リクエストパラメータ生成
	    			params.addAll(request.toParam());

	    			ApiRequest<PointsResponseDto> apiRequest = new ApiRequest<PointsResponseDto>(
							"get",
							context.getString(R.string.points_url),
	    					params,
							new PointsResponseParser());
	    			
	    			apiRequest.execute(callback);
	    			// Storing the request arms the guard at the pointsRequest null check above;
	    			// PointsCallback clears it again on success, error or cancel.
	    			pointsRequest = apiRequest;
				}
				// Returning here skips drawerLayout.m() while nothing is loaded; after a load,
				// PointsCallback makes that call itself.
				return;
			}
			//ドロワー展開
			drawerLayout.m();
			break;
		case R.id.buy_detail_mssurroundingmap_local_button:
		case R.id.buy_detail_mssurroundingmap_model_room_button:
			// The tag is the LatLng stored on the button in onMapReady, so both buttons share this
			// branch.
			LatLng latLng = (LatLng) view.getTag();
			MapCameraHelper.moveTo(map, 15.0F, latLng);
			break;
		default:
			break;
		}
	}
	
	/**
	 * カメラの変更に伴いイベントが発火
	 * @param cameraPosition カメラポジション
	 */
	@Override
	public final void onCameraChange(CameraPosition cameraPosition) {
		// Only the first camera change is recorded. Later pans or zooms leave visibleBounds
		// unchanged, so the points request always covers the region shown first.
		if (visibleBounds != null) {
			return;
		}
		//可視範囲を保持
		visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
	}

	@Override
	public final void onDialogDismissed(String tag) {}

	//================================================================================
	// 以下、コールバック処理群
	//================================================================================

	/**
	 * 周辺情報取得コールバック
	 */
	public final class PointsCallback implements ApiRequest.ApiCallback {

		public PointsCallback() {
			super();
		}

		@Override
		public final void onSuccess(Object dto) {
			// Clearing pointsRequest lets a later tap send a new request.
			PointsResponseDto result = (PointsResponseDto) dto;
			//通信結果処理
			pointsRequest = null;

			//ダイアログ非表示
			DialogHelper.dismiss(getSupportFragmentManager(), "progress");
			
			//作成済みマーカー除去
			for (Map.Entry<Marker, LocalMarkerHelper.LocalMarker> e : localMarkers.markers.entrySet()) {
				// Markers from an earlier load are removed from the map before the new ones are
				// added.
				e.getKey().remove();
			}
			
			//レスポンスを解析
			for (PointsResponseDto.Feature feature : result.features) {
				// coordinates hold longitude first and latitude second. Features with fewer than
				// two values, or with a zero in either one, are skipped.
				if (feature.geometry == null || feature.geometry.coordinates == null ||
						feature.geometry.coordinates.size() < 2 ||
						feature.geometry.coordinates.get(0) == 0 ||
						feature.geometry.coordinates.get(1) == 0) {
					//座標が取得できなかった場合
					continue;
				}
				//プロパティチェック
				if (feature.properties == null || 
						LocalMarkerHelper.CATEGORIES.get(feature.properties.category) == null) {
					//カテゴリーが取得できなかった場合
					continue;
				}

				//マーカー生成＆追加
				LocalMarkerHelper.LocalMarker marker = new LocalMarkerHelper.LocalMarker();
				// Example: coordinates [139.7, 35.6] give LatLng(35.6, 139.7), with the order
				// swapped for LatLng.
				marker.position = new LatLng(feature.geometry.coordinates.get(1), feature.geometry.coordinates.get(0));
				marker.name = feature.properties.name;
				marker.category = feature.properties.category;
				marker.categoryInfo = (LocalMarkerHelper.CategoryInfo) LocalMarkerHelper.CATEGORIES.get(marker.category);

				MarkerOptions options = new MarkerOptions();
				options.position(marker.position);
				options.snippet(marker.name);
				options.title(marker.name);
				options.icon(BitmapDescriptorFactory.fromResource(marker.categoryInfo.iconResId));
				// The map's returned Marker is the key, which lets marker clicks be matched back
				// to their data.
				localMarkers.markers.put(localMarkers.map.addMarker(options), marker);
			}

			//表示対象の周辺情報を対象に対して吹き出し表示
			localMarkers.showMarkers(new ArrayList<>(0));
			
			// From now on, a tap on the points button skips the request and goes to
			// drawerLayout.m().
			pointsLoaded = true;
			drawerLayout.m();
		}

		@Override
		public final void onError(int httpStatusCode, int errorCode) {
			// pointsLoaded stays false after an error, so the next tap on the button sends the
			// request again.
			pointsRequest = null;

			//ダイアログ非表示
			DialogHelper.dismiss(getSupportFragmentManager(), "progress");

			//エラーダイアログ
			DialogHelper.showAlert(getSupportFragmentManager()
					, null
					, "alert"
					, ""
					, getString(R.string.msg_common_communication_error_alert_dialog_body));
		}
		
		/**
		 * Only the guard is cleared here; the progress dialog is not dismissed by this callback.
		 */
		@Override
		public final void onCancel() {
			//通信結果処理
			pointsRequest = null;
		}
	}
}
