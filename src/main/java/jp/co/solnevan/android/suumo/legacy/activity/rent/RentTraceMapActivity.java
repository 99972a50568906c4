/*
 * Runs a map screen where the user draws a shape on RentTraceView over a Google map; the outline
 * becomes map coordinates, a polygon and a property-list request, and the results appear as
 * clustered markers. Tapping a pin or a cluster of at most 50 selects it, redraws its icon, moves
 * the camera and fills a bottom sheet through a second request keyed by the selected property
 * codes. traceTask and listTask hold the pending requests, and selectedMarker and
 * selectedPropertyCds hold the selection. The toolbar title also serves as state for the list
 * button. Searches need onMapReady to have run first, because it sets map and clusterManager.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentTraceMapAdapter;
import jp.co.solnevan.android.suumo.legacy.constants.PrefecturalCapitals;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentTraceListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentTraceMapParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentTraceView;
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto;

import calvizo.core.util.DisplayUtil;

/**
 * 賃貸物件のなぞって検索Activity
 *
 */
public class RentTraceMapActivity extends BaseActivity implements View.OnClickListener, RentTraceView.TouchListener,
		ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, OnMapReadyCallback,
		GoogleMap.OnCameraMoveListener, ClusterManager.OnClusterClickListener<RentTraceMapActivity.TraceClusterItem>,
		ClusterManager.OnClusterItemClickListener<RentTraceMapActivity.TraceClusterItem>, AdapterView.OnItemClickListener,
		ConfirmDialogFragment.DialogListener {

	public static final int defaultValue = 0;

	/** パラメータ */
	public RentTraceMapParamDto paramDto;
	/** 物件一覧の検索結果情報 */
	public PropertyListResponseDto propertyListResponse;
	/** AppsFlyer Manager */
	public AppsFlyerRepository appsFlyerRepository;

	/** 現在地取得クライアント */
	public SuumoLocationClient locationClient;

	/** 地図 */
	public GoogleMap map;

	/** ツールバー */
	public Toolbar toolbar;
	/** 条件変更ボタンレイアウト */
	public FrameLayout conditionChangeButtonLayout;
	/** 条件変更ボタンテキスト */
	public TextView conditionChangeButtonTextView;
	/** 一覧を見るボタンレイアウト */
	public FrameLayout displayListButtonLayout;
	/** 一覧を見るボタンテキスト */
	public TextView displayListButtonTextView;

	/** なぞるビュー */
	public RentTraceView traceView;

	/** なぞるボタン */
	public CardView traceButtonCardView;
	/** なぞる終了ボタン */
	public CardView traceCloseButtonCardView;

	/** ボトムシート */
	public BottomSheetBehavior bottomSheetBehavior;
	/** ボトムシートボタン */
	public Button bottomSheetButton;
	/**
	 * Covers the list while the bottom-sheet request runs. showBottomSheet shows it and both
	 * PropertyListTask callbacks hide it.
	 */
	public FrameLayout bottomSheetLoadingLayout;
	/**
	 * Shown in place of the list when the bottom-sheet request fails. showBottomSheet hides it
	 * again before each new request.
	 */
	public TextView bottomSheetErrorTextView;
	/** ボトムシートの物件一覧 */
	public ListView bottomSheetListView;

	/** ボトムシートを閉じてから開き直している間は true */
	public boolean bottomSheetExpanding;

	/** なぞる検索API */
	public ApiTask traceTask;
	/** ボトムシートの物件一覧取得API */
	public ApiTask listTask;

	/** 選択状態のマーカー */
	public Marker selectedMarker;
	/** なぞり検索の輪郭の座標データ */
	public final ArrayList<LatLng> outlineLatLngs = new ArrayList<LatLng>();
	/**
	 * Zoom level seen by the previous onCameraMove call, so comparing against it tells a zoom from
	 * a pan. It starts at 0, so the first camera move always counts as a zoom, which only has an
	 * effect if a marker is already selected.
	 */
	public float lastZoom;

	/** ボトムシートの物件一覧アダプター */
	public RentTraceMapAdapter adapter;
	/** 選択された物件コード */
	public final ArrayList<String> selectedPropertyCds = new ArrayList<String>();

	/** 物件のクラスター */
	public ClusterManager clusterManager;

	/* ======================== */
	/* Activity Lifecycle Method */
	/* ======================== */

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.rent_renttracemap);

		appsFlyerRepository = new AppsFlyerRepository(this.getApplicationContext());

		// パラメータ取得
		if (savedInstanceState == null) {
			// A fresh start takes the parameters from the Intent. After recreation the copy saved
			// by onSaveInstanceState is used instead, so the polygon string and changed conditions
			// held in propertyListRequestDto survive.
			paramDto = getIntent().getParcelableExtra(RentTraceMapParamDto.class.getCanonicalName());
		} else {
			paramDto = savedInstanceState.getParcelable(RentTraceMapParamDto.class.getCanonicalName());
		}

		toolbar = (Toolbar) findViewById(R.id.rent_renttracemap_toolbar);
		// The "--" placeholder is more than display text. setTraceMode(false) enables the list
		// button only when the title no longer contains "--", so the button stays disabled until a
		// search has reported a count.
		setTitleCount("--");
		ToolbarHelper.setUpNavigation(toolbar, this);

		// 条件変更ボタンの設定
		conditionChangeButtonLayout = (FrameLayout) findViewById(R.id.renttracemap_condition_change_button_layout);
		conditionChangeButtonLayout.setOnClickListener(this);
		// Both bottom buttons start disabled. setTraceMode(false) is the only place that turns
		// them back on, after a trace search succeeds or fails.
		conditionChangeButtonLayout.setEnabled(false);
		conditionChangeButtonTextView = (TextView) findViewById(R.id.renttracemap_condition_change_button_textview);
		conditionChangeButtonTextView.setEnabled(false);

		// 一覧を見るボタンの設定
		displayListButtonLayout = (FrameLayout) findViewById(R.id.renttracemap_display_list_button_layout);
		displayListButtonLayout.setOnClickListener(this);
		displayListButtonLayout.setEnabled(false);
		displayListButtonTextView = (TextView) findViewById(R.id.renttracemap_display_list_button_textview);
		displayListButtonTextView.setEnabled(false);

		// なぞるViewの設定
		traceView = (RentTraceView) findViewById(R.id.rent_renttracemap_traceview);
		traceView.setTouchListener(this);

		// なぞるボタンの設定
		traceButtonCardView = (CardView) findViewById(R.id.rent_renttracemap_trace_button_cardview);
		traceButtonCardView.setOnClickListener(this);
		traceCloseButtonCardView = (CardView) findViewById(R.id.rent_renttracemap_trace_close_button_cardview);
		traceCloseButtonCardView.setOnClickListener(this);

		// 地図の取得・初期化
		final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
		// Without the map fragment nothing else can work, so the screen closes before the bottom
		// sheet, adapter and request type are set up.
		if (mapFragment == null) {
			finish();
			return;
		}
		// onMapReady arrives later. Until then map and clusterManager are null, which is why
		// onActivityResult checks map before searching.
		mapFragment.getMapAsync(this); // 初期化

		// ボトムシートの設定
		bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.rent_renttracemap_bottomsheet_layout));
		bottomSheetBehavior.setHideable(true);
		// collapseBottomSheet sets STATE_HIDDEN, so the sheet starts fully hidden.
		// setHideable(true) on the line above is what allows that state.
		collapseBottomSheet();
		// 状態変化を検知
		bottomSheetBehavior.y(new TraceBottomSheetCallback());
		// ボトムシートのボタン
		bottomSheetButton = (Button) findViewById(R.id.rent_renttracemap_bottomsheet_button);
		bottomSheetButton.setOnClickListener(this);
		// ボトムシートのエラーテキスト
		bottomSheetErrorTextView = (TextView) findViewById(R.id.rent_renttracemap_bottomsheet_error_textview);
		// Android's setOnClickListener marks a view clickable even when given null, so this text
		// consumes taps instead of letting them reach the map underneath.
		bottomSheetErrorTextView.setOnClickListener(null); // ディムを透過しない
		// ボトムシートの物件一覧
		bottomSheetListView = (ListView) findViewById(R.id.rent_renttracemap_bottomsheet_bottomsheetlistview);
		bottomSheetListView.setOnItemClickListener(this);
		// ボトムシートのローディング
		bottomSheetLoadingLayout = (FrameLayout) findViewById(R.id.rent_renttracemap_bottomsheet_loading_layout);
		// The loading animation is started once here. Later code only toggles the visibility of
		// the surrounding layout.
		bottomSheetLoadingLayout.findViewById(R.id.rent_renttracemap_bottomsheet_loading_animation_view)
				.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rent_renttracemap_list_loading_translate));
		// Same reason as the error text: the now clickable overlay keeps taps from reaching the
		// views behind it.
		bottomSheetLoadingLayout.setOnClickListener(null); // ディムを透過しない
		// アダプタの登録
		adapter = new RentTraceMapAdapter(this, new ArrayList<>());
		bottomSheetListView.setAdapter(adapter);

		// 物件種別を賃貸に固定
		final ArrayList<String> realEstateKbns = new ArrayList<String>();
		realEstateKbns.add("040");
		// Set before any search, so searchProperties sends this type, and showBottomSheet copies
		// it into its own request.
		paramDto.propertyListRequestDto.type = realEstateKbns;

		// 取扱い物件の説明ボタン
		findViewById(R.id.renttracemap_info_button_layout).setOnClickListener(this);
		// 現在地ボタン
		findViewById(R.id.rent_renttracemap_current_location_button_cardview).setOnClickListener(this);

		// ビーコン送信
		BeaconTracker.trackView(this, createBeaconData(), 0);
	}

	/**
	 * Cancels both requests and stops the location lookup so no callback runs against the
	 * destroyed screen.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();

		// 未完了の物件検索タスクがあれば物件検索タスクをキャンセル
		cancelTraceTasks();
		// ボトムシートの物件一覧取得タスクをキャンセル
		TaskUtil.cancel(listTask);
		// 現在地取得を停止
		if (locationClient != null) {
			// The client's timeoutRunnable is removed from its handler before stop, so it does not
			// stay queued after the client is dropped.
			locationClient.handler.removeCallbacks(locationClient.timeoutRunnable);
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// 閲覧済み・お気に入りの状態を更新
		final Context context = adapter.context;
		// Re-read on every resume, so marks changed on screens opened from here appear when the
		// user comes back. New sets are built each time rather than editing the old ones.
		adapter.browsedCodes = new HashSet<>(BrowsedUtil.getBrowsedCodes(context, "010"));
		adapter.bookmarkCodes = new HashSet<>(new ChintaiBookmarkDao(context).findBukkenCds(RidUtil.getRid(context)));
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		// Written under the same key that onCreate reads when savedInstanceState is present.
		outState.putParcelable(RentTraceMapParamDto.class.getCanonicalName(), paramDto);
		super.onSaveInstanceState(outState);
	}

	/* ============== */
	/* Implementation */
	/* ============== */

	/**
	 * 物件検索タスクをキャンセルします。
	 */
	public final void cancelTraceTasks() {
		// なぞり検索タスクをキャンセル
		TaskUtil.cancel(traceTask);
		// なぞりViewの輪郭座標取得タスクをキャンセル
		if (traceView != null) {
			// The outline task belongs to RentTraceView. cancel(true) also interrupts a running
			// background step, and a cancelled AsyncTask does not deliver onPostExecute.
			final AsyncTask outlineTask = traceView.outlineTask;
			if (outlineTask != null && !outlineTask.isCancelled()) {
				traceView.outlineTask.cancel(true);
			}
		}
	}

	/**
	 * ビーコン送信に利用するオブジェクト作成します。
	 *
	 * @return ビーコン送信に利用するオブジェクト
	 */
	public final BeaconData createBeaconData() {
		// Every beacon from this screen starts from this base, which carries baseParam's beacon
		// info and dousen value. Callers append their event-specific params.
		final BeaconData beaconData = new BeaconData(getClass());
		beaconData.addParams(BeaconUtil.beaconInfoParams(baseParam.beaconInfo));
		beaconData.addParam(new Param("dousen", baseParam.dousen));
		return beaconData;
	}

	/**
	 * ボトムシートを閉じる
	 */
	public final void collapseBottomSheet() {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	/**
	 * 選択中のマーカーがボトムシートの上に見えるようにカメラを移動します。
	 */
	public final void scrollCameraToSelected() {
		// ボトムシートのセルの高さを算出
		final int bottomSheetCellHeight;
		// The sheet height used here is the same one showBottomSheet applies: one cell for a
		// single property, the maximum height otherwise.
		if (selectedPropertyCds.size() == 1) {
			// セルが1つの場合
			bottomSheetCellHeight = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_1_cell_height);
		} else {
			// 複数セルの場合
			bottomSheetCellHeight = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_max_height);
		}

		// 上方向の補正値
		final int correction = DisplayUtil.dpToPx(48, this);

		// 画面上の位置を算出
		final Projection projection = map.getProjection();
		// selectedMarker must be non-null here. Both tap handlers call this only after
		// toggleMarkerSelection has left a marker selected.
		final Point markerPoint = projection.toScreenLocation(selectedMarker.getPosition());
		// ボトムシートを除いたなぞりViewの中心座標を算出
		final Point point = new Point(traceView.getWidth() / 2, (traceView.getHeight() - bottomSheetCellHeight) / 2);

		// カメラをスライド
		final CameraUpdate update = CameraUpdateFactory.scrollBy(markerPoint.x - point.x, markerPoint.y - point.y - correction);

		// Example: traceView is 1000px tall and the sheet 400px, so the target is y 300. A marker
		// at y 800 with a 96px correction gives a scroll of 404px. A positive scrollBy y moves the
		// map content up by that amount, so the marker lands at y 396, above the sheet top at 600.
		// The x offset centres it horizontally.
		map.animateCamera(update, 500, null);
	}

	/**
	 * 物件検索をし、検索結果を地図に表示します。
	 *
	 * @param mode 検索モード
	 */
	public final void searchProperties(final int mode) {
		// 物件検索実行中の場合は何もしない。
		if (traceTask != null) {
			// traceTask is cleared only by the PropertyListTraceTask callbacks, so a second call
			// while a request is pending is dropped, not queued.
			return;
		}

		// 物件件数を表示
		setTitleCount("--");

		// クラスタをクリア
		clusterManager.clearItems();
		// Clearing items and reclustering removes the old markers at once. With selectedMarker
		// nulled, the next tap starts a fresh selection.
		clusterManager.cluster();
		// マーカー選択を解除
		selectedMarker = null;
		// ボトムシートを閉じる
		collapseBottomSheet();

		// パラメータ設定
		final PropertyListRequestDto requestDto = paramDto.propertyListRequestDto;
		// requestDto is the same object as paramDto.propertyListRequestDto. These flags and every
		// field set below therefore stay in paramDto and are saved by onSaveInstanceState.
		requestDto.liteKbn = "1"; // ライト版
		requestDto.nayoseKbn = "1"; // 物件名名寄せ
		requestDto.touNayoseKbn = "0"; // 統一建物名名寄せ
		requestDto.nazotteKbn = "1"; // なぞって

		// 全件表示するために1ページの最大値に設定
		requestDto.count = "999";

		// Mode 1 comes from onOutlineReady and builds the polygon. Modes 2 and 3 come from
		// onActivityResult, only show the progress dialog, and reuse whatever polygon, centre and
		// sort are already in the request.
		if (mode == 1) {
			// なぞった後の場合

			// ポイントを取得
			final ArrayList<Point> points = traceView.getOutlinePoints();
			// 間引き
			final int minute = points.size() > 6000 ? Math.round(points.size() / 2000f) : 3;
			// Point列→LatLng列
			outlineLatLngs.clear();
			// Keeps every minute-th point. Up to 6000 points the step is 3, so 3000 points give
			// 1000. Above 6000 the step is size/2000 rounded, so 9000 points give round(4.5)=5 and
			// about 1800 kept points, which keeps large traces near 2000. Each point is converted
			// with the current projection, so the result depends on where the camera is now.
			for (int i = 0; i < points.size(); i++) {
				// 取得するものを間引く
				if (i % minute == 0) {
					// 画面上の座標から地図座標に変換
					final LatLng latLng = map.getProjection().fromScreenLocation(points.get(i));
					// 地図座標をリストに追加
					outlineLatLngs.add(latLng);
				}
			}
			// ポリゴンを描写(1点以上ある場合)
			if (outlineLatLngs.size() > 0) {
				// The polygon is added directly to the map, not through clusterManager. It stays
				// until map.clear() in onTraceStarted removes it.
				final PolygonOptions options = new PolygonOptions();
				options.addAll(outlineLatLngs)
						.fillColor(ContextCompat.getColor(getApplicationContext(), R.color.renttracemapactivity_trace_fill))
						.strokeWidth(4).strokeColor(ContextCompat.getColor(getApplicationContext(), R.color.gl_suumogreen));
				map.addPolygon(options);
			}

			// 並び順を設定
			if (TextUtils.isEmpty(paramDto.propertyListRequestDto.sort)) {
				// 並び順が未設定の場合のみ既定値を設定する
				paramDto.propertyListRequestDto.sort = "9";
			}

			// 検索の中心座標を設定
			final LatLng searchLatLng = map.getCameraPosition().target;
			// The camera centre, not the polygon, is sent as the search centre together with the
			// distance value. GeoUtil takes longitude before latitude in every call here.
			paramDto.propertyListRequestDto.latitude = GeoUtil.toRequestLatitude(searchLatLng.longitude, searchLatLng.latitude);
			paramDto.propertyListRequestDto.longitude = GeoUtil.toRequestLongitude(searchLatLng.longitude, searchLatLng.latitude);
			requestDto.distance = "18";

			// ポリゴン座標を設定
			final StringBuilder nazotteLatLngBuilder = new StringBuilder("[");
			for (LatLng latLng : outlineLatLngs) {
				final String latitude = String.valueOf(GeoUtil.toRequestLatitude(latLng.longitude, latLng.latitude));
				final String longitude = String.valueOf(GeoUtil.toRequestLongitude(latLng.longitude, latLng.latitude));
				nazotteLatLngBuilder.append("{\"").append(latitude).append("\",\"").append(longitude).append("\"},");
			}
			// Drops the trailing comma after the last pair. Two points give
			// [{"lat1","lng1"},{"lat2","lng2"}], and each value is already converted by GeoUtil.
			nazotteLatLngBuilder.deleteCharAt(nazotteLatLngBuilder.length() - 1);
			nazotteLatLngBuilder.append("]");
			requestDto.nazotteLatLng = nazotteLatLngBuilder.toString();

			// 地図検索最終地点を保存
			PreferenceUtil.putString(this, "rent_trace_last_searched_location_latitude", String.valueOf(searchLatLng.latitude));
			// Together with the latitude above, this saves the centre that onMapReady reads back
			// under the same keys to reopen at the last searched place.
			PreferenceUtil.putString(this, "rent_trace_last_searched_location_longitude", String.valueOf(searchLatLng.longitude));
		} else if (mode == 2 || mode == 3) {

			// 中央部分にローディング表示
			DialogUtil.showProgressDialog(null, getSupportFragmentManager(), "progressBack");
		}

		// アダプタに渡しておく
		adapter.searchCondition = new RentTraceMapAdapter.SearchCondition(paramDto.propertyListRequestDto.walkTime);

		// なぞる検索
		final PropertyListTraceTask callback = new PropertyListTraceTask();
		// toParam is taken after all fields above are set. The task is stored in traceTask so the
		// guard at the top and cancelTraceTasks can see it.
		final List params = paramDto.propertyListRequestDto.toParam();
		final ApiTask apiTask = new ApiTask<>("post", getString(R.string.property_list_v4_url),
				RentBuyApi.PropertyList.withCommonParams(this, params, true), new PropertyListParser());
		apiTask.enqueue(callback);
		traceTask = apiTask;
	}

	/**
	 * マーカーの選択状態を切り替えます。
	 *
	 * @param marker マーカー
	 * @param count クラスター時の件数
	 */
	public final void toggleMarkerSelection(final Marker marker, final int count) {
		// There are three cases. With no selection, this marker is selected. Tapping the selected
		// marker unselects it. Tapping any other marker moves the selection. The count is stored
		// as the snippet because deselectMarker has only the marker and parses the snippet back to
		// redraw the same number unselected.
		final TraceClusterRenderer clusterRenderer = (TraceClusterRenderer) clusterManager.getRenderer();
		// マーカーの選択状態に応じた表示切り替え
		if (selectedMarker == null) {
			// 他に選択されているマーカーがなければ選択状態に変更
			marker.setIcon(clusterRenderer.createMarkerIcon(count, true));
			marker.setSnippet(String.valueOf(count));
			selectedMarker = marker;
		} else if (marker.equals(selectedMarker)) {
			// 同一マーカーの場合は選択解除
			marker.setIcon(clusterRenderer.createMarkerIcon(count, false));
			selectedMarker = null;
		} else {
			// 他のマーカーが選択されている場合は選択状態を変更
			deselectMarker();
			// selected
			marker.setIcon(clusterRenderer.createMarkerIcon(count, true));
			marker.setSnippet(String.valueOf(count));
			selectedMarker = marker;
		}
	}

	/** 上部のタイトルを設定 */
	public final void setTitleCount(final String text) {
		final String baseTitle = getString(R.string.label_common_rent_trace_title, text);

		final StringBuilder title = new StringBuilder(baseTitle);
		// A count of exactly "999" gets a "+" instead of the 件 suffix, since the search requests
		// at most 999 results. "--" and every other text get 件.
		if ("999".equals(text)) {
			title.append("+");
		} else {
			title.append("件");
		}
		toolbar.setTitle(title);
	}

	/**
	 * マーカーを非選択状態にします。
	 */
	public final void deselectMarker() {
		final TraceClusterRenderer clusterRenderer = (TraceClusterRenderer) clusterManager.getRenderer();
		// The icon is rebuilt only while the renderer still maps the marker to a cluster or an
		// item. selectedMarker is cleared in every case.
		if (clusterRenderer.getCluster(selectedMarker) != null || clusterRenderer.getClusterItem(selectedMarker) != null) {
			// クラスターのマーカーか、ピン単体の場合
			selectedMarker.setIcon(clusterRenderer.createMarkerIcon(Integer.parseInt(selectedMarker.getSnippet()), false));
		}
		selectedMarker = null;
	}

	/* ====================== */
	/* Event Listener Methods */
	/* ====================== */

	@Override
	public final void onPositiveClick(final String tag) {
		// パーミッションの確認
		if ("permissionDeniedConfirm".equals(tag)) {
			// Only the re-ask dialog from onRequestPermissionsResult uses this tag. Request code
			// 100 is the one checked there, so a grant leads to requestCurrentLocation.
			final List<String> permissions = PermissionUtil.LOCATION_PERMISSIONS;
			if (!PermissionUtil.hasPermissions(this, permissions.toArray(new String[] {}))) {
				ActivityCompat.requestPermissions(this, permissions.toArray(new String[] {}), 100);
			}
		}
	}

	@Override
	public final void onNegativeClick(final String tag) {
		// パーミッションが許可されなかった場合
		if ("permissionDeniedConfirm".equals(tag)) {
			// Declining the re-ask dialog shows the same message as a permanent denial.
			Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.renttracemap_condition_change_button_layout) {
			// 条件変更ボタン押下時
			final RentConditionsParamDto dto = new RentConditionsParamDto(paramDto.propertyListRequestDto, 4, true);
			final Intent intent = IntentUtil.createParcelableIntent(this, RentConditionsActivity.class, dto);
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.renttracemap_display_list_button_layout) {
			// 一覧を見る
			final RentTraceListParamDto dto = new RentTraceListParamDto();

			// 検索結果の物件コードを渡す
			for (PropertyListResponseDto.Item item : propertyListResponse.item) {
				// propertyListResponse holds the result of the last successful trace search. All
				// of its codes are passed, not only those in the current view.
				dto.propertyCds.add(item.bukkenCd);
			}

			dto.propertyListRequestDto = paramDto.propertyListRequestDto;
			// Request code 2 brings back the list screen's conditions, which onActivityResult
			// searches again with mode 3.
			startActivityForResult(IntentUtil.createParcelableIntent(this, RentTraceListActivity.class, dto), 2);
		} else if (v.getId() == R.id.rent_renttracemap_trace_button_cardview) {
			// なぞる
			setTraceMode(true);

			// 案内バルーンを非表示
			final View balloon = findViewById(R.id.renttracemap_info_balloon);
			// The guide balloon is hidden once tracing starts, and no other code shown here makes
			// it visible again.
			balloon.setVisibility(View.GONE);

		} else if (v.getId() == R.id.rent_renttracemap_trace_close_button_cardview) {
			// なぞる終了
			setTraceMode(false);
		} else if (v.getId() == R.id.rent_renttracemap_bottomsheet_button) {
			// ボトムシートボタン
			bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED
					: BottomSheetBehavior.STATE_COLLAPSED);
		} else if (v.getId() == R.id.renttracemap_info_button_layout) {
			// 物件種別説明ダイアログ表示
			final View view = getLayoutInflater().inflate(R.layout.ui_rent_trace_info_view, null); // レイアウト指定

			// AlertDialogの生成
			final AlertDialog alertDialog = new AlertDialog.Builder(RentTraceMapActivity.this).create();
			alertDialog.setView(view); // カスタムView指定

			view.findViewById(R.id.info_access_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View btnView) {
					// 閉じるボタンのリスナールーチン
					alertDialog.dismiss();
				}
			});
			alertDialog.show();

		} else if (v.getId() == R.id.rent_renttracemap_current_location_button_cardview) {
			// 現在地ボタン押下

			final BeaconData beaconData = new BeaconData(getClass());
			beaconData.addParams(BeaconUtil.beaconInfoParams(baseParam.beaconInfo));
			final String beaconKey = "TapGenzaichi";
			// The tap is logged before any check, so it is counted even when location is off or
			// permission is missing.
			BeaconTracker.trackEvent(this, beaconKey, beaconData, 0);

			// 位置サービスが有効でない場合
			if (!SuumoLocationClient.isLocationEnabled(this)) {
				// Toastを表示
				SuumoViewUtil.showToast(this.getApplicationContext(), Toast.LENGTH_SHORT,
						this.getString(R.string.label_rent_renttracemap_deny_location_permission_message));
				return;
			}

			// パーミッションの確認
			final List<String> permissions = PermissionUtil.LOCATION_PERMISSIONS;
			if (!PermissionUtil.hasPermissions(this, permissions.toArray(new String[] {}))) {
				// Requests the permission and stops. onRequestPermissionsResult calls
				// requestCurrentLocation if permission is granted.
				ActivityCompat.requestPermissions(this, permissions.toArray(new String[] {}), 100);
				return;
			}

			requestCurrentLocation();
		}
	}

	@Override
	public final void onCameraMove() {

		// Float.compare separates a zoom from a pan. Only a zoom drops the selection and hides the
		// sheet; panning keeps both.
		boolean isZoomed = Float.compare(lastZoom, map.getCameraPosition().zoom) != 0;
		lastZoom = map.getCameraPosition().zoom;

		// ズームされた場合
		if (isZoomed && selectedMarker != null) {
			deselectMarker();
			collapseBottomSheet();
		}
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// The item comes from the adapter, so it is one of the bottom-sheet results for the
		// current selection.
		final PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) parent.getAdapter().getItem(position);
		final RentDetailParamDto dto = RentDetailParamDto.of(item.bukkenCd);
		dto.setJukoTop(true);
		final Intent intent = IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity.class, dto);
		startActivity(intent);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 結果がOKでない場合
		if (RESULT_OK != resultCode) {
			return;
		}

		// Both cases replace propertyListRequestDto with the returned one before searching. If the
		// map is not ready yet, the new conditions are kept for the next search.
		switch (requestCode) {
		case 1: // 条件変更
			// パラメータ取得
			paramDto.propertyListRequestDto = data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
			// ソート順が設定されていない場合は既定値を設定する。
			if (paramDto.propertyListRequestDto != null && TextUtils.isEmpty(paramDto.propertyListRequestDto.sort)) {
				// Only the conditions path fills in a missing sort. The list path keeps the sort
				// it gets back.
				paramDto.propertyListRequestDto.sort = "9";
			}
			// 物件一覧取得
			if (map == null) {
				return;
			}
			searchProperties(2);
			break;
		case 2: // 一覧を見る
			// 一覧画面から戻った条件で再検索
			paramDto.propertyListRequestDto = data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
			if (map == null) {
				return;
			}
			searchProperties(3);
			// 再検索時のビーコン送信
			BeaconTracker.trackView(this, createBeaconData(), 0);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != 100) {
			return;
		}

		// A grant goes straight to the location lookup. A denial that Android still allows to
		// re-ask shows the confirm dialog tagged permissionDeniedConfirm, whose positive button
		// asks again. Any other denial only shows a toast.
		if (PermissionUtil.isGranted(grantResults)) {
			// 許可された場合は現在地を取得
			requestCurrentLocation();
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
			// 再確認ダイアログを表示
			DialogUtil.showConfirmDialog(getSupportFragmentManager(), null, "permissionDeniedConfirm", null,
					getString(R.string.label_common_location_permission_denied_dialog_body),
					getString(R.string.label_common_ok_button), getString(R.string.label_common_back_button));
		} else {
			Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
		}
	}

	/* ============================= */
	/* Google Map Override Methods */
	/* ============================= */

	@Override
	public final void onMapReady(final GoogleMap map) {
		// Stored first because TraceClusterRenderer's constructor reads map from the Activity.
		this.map = map;

		// 地図設定
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setIndoorEnabled(false);

		// カメラ移動のリスナー
		map.setOnCameraMoveListener(this);

		// マップクラスターの設定
		clusterManager = new ClusterManager<TraceClusterItem>(this, map);
		// clusterManager is already assigned on the line above, which the renderer's constructor
		// also reads.
		clusterManager.setRenderer(new TraceClusterRenderer());
		clusterManager.setOnClusterClickListener(this); // クラスタークリックのリスナー
		clusterManager.setOnClusterItemClickListener(this); // アイテムクリックのリスナー
		// The cluster manager receives camera-idle and marker-click events, so it reclusters after
		// camera moves and routes marker taps to the click listeners set above.
		map.setOnCameraIdleListener(clusterManager); // カメラ移動後のクラスター再計算のリスナー
		map.setOnMarkerClickListener(clusterManager); // マーカータップのリスナー

		final UiSettings settings = map.getUiSettings();

		// 現在地ボタン
		settings.setMyLocationButtonEnabled(false);
		// 縮小・拡大ボタン
		settings.setZoomControlsEnabled(false);
		// チルトジェスチャー
		settings.setTiltGesturesEnabled(false);

		// プリファレンスから地図検索最終位置を取得
		final String latitudeText = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("rent_trace_last_searched_location_latitude", "");
		final String longitudeText = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("rent_trace_last_searched_location_longitude", "");

		// 表示対象県庁所在地へ移動
		final String kencd = baseParam.kenCd;
		final LatLng kencdLatLng = (LatLng) PrefecturalCapitals.LAT_LNGS.get(kencd);
		// Uses the last searched centre when both saved strings pass isNotEmptyAll. Otherwise it
		// uses the capital for baseParam.kenCd from PrefecturalCapitals. Both cases open at zoom
		// 14.
		LatLng latLng = SuumoStringUtil.isNotEmptyAll(latitudeText, longitudeText) ? new LatLng(Double.parseDouble(latitudeText),
				Double.parseDouble(longitudeText))
				: kencdLatLng;
		MapUtil.moveCameraToZoom(map, 14f, latLng);
	}

	/* ================================== */
	/* Google Map ClusterManager Listeners */
	/* ================================== */

	@Override
	public final void D0(final TraceClusterItem clusterItem) {
		// クラスター化されていない物件のマーカーがタップされた場合に通る

		// 物件に紐づくマーカーを取得
		Marker marker = null;
		// Finds the marker by exact position. The loop has no break, so the last marker at that
		// position is used.
		for (Marker tmpMarker : clusterManager.getMarkerCollection().getMarkers()) {
			if (clusterItem.position.equals(tmpMarker.getPosition())) {
				marker = tmpMarker;
			}
		}
		if (marker == null) {
			return;
		}

		toggleMarkerSelection(marker, 1);
		// toggleMarkerSelection decides the new state, so selectedMarker is read after it. Null
		// means this tap unselected the pin.
		if (selectedMarker == null) {
			// マーカー非選択状態の場合
			deselectMarker();
			collapseBottomSheet();
		} else {
			// マーカー選択中
			selectedPropertyCds.clear();
			// The sheet request is built from this list, so it must hold the new code before
			// showBottomSheet runs.
			selectedPropertyCds.add(clusterItem.bukkenCd);
			showBottomSheet(); // ボトムシートを表示
			scrollCameraToSelected(); // スクロール
		}
	}

	@Override
	public final void B2(final Cluster<TraceClusterItem> cluster) {
		// クラスター化されているものが対象の場合に通る

		// カメラを寄せる
		if (cluster.getSize() > 50) {
			// 表示対象が50超える場合

			if (Float.compare(map.getCameraPosition().zoom, 21f) == 0) {
				// ズームインが最大なので
				SuumoViewUtil.showToast(this.getApplicationContext(), Toast.LENGTH_LONG, getString(R.string.label_rent_renttracemap_max_zoonmin_error_message));
			} else { // ズームが最大ではない場合
				// Clusters over 50 are not selected. The camera zooms one level toward their
				// centre instead, which keeps selections within the 50 that the sheet request asks
				// for. At zoom 21 a toast is shown instead. The renderer draws the same clusters
				// with the zoom marker.
				final float zoom = map.getCameraPosition().zoom + 1;
				map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).target(cluster.getPosition()).build()), 500, null);
			}

			return;
		}

		// クラスタークリック時の表示対象が50以下の場合

		// クラスタに紐付いたマーカーを取得
		Marker marker = null;
		// Unlike D0, this stops at the first cluster marker at the cluster's position.
		for (Marker tmpMarker : clusterManager.getClusterMarkerCollection().getMarkers()) {
			if (cluster.getPosition().equals(tmpMarker.getPosition())) {
				marker = tmpMarker;
				break;
			}
		}
		if (marker == null) {
			return;
		}

		// The cluster size becomes both the icon number and the stored snippet.
		toggleMarkerSelection(marker, cluster.getSize());

		// マーカーを選択状態に変更
		if (selectedMarker == null) {
			// マーカー非選択状態の場合
			deselectMarker();
			collapseBottomSheet();
		} else {
			// マーカー選択中
			selectedPropertyCds.clear();
			// クラスター内の物件コードを取得
			for (TraceClusterItem item : cluster.getItems()) {
				// Every property code in the cluster goes to the sheet, at most 50 on this path.
				selectedPropertyCds.add(item.bukkenCd);
			}
			showBottomSheet(); // ボトムシートを表示
			scrollCameraToSelected(); // スクロール
		}
	}

	/* ================================== */
	/* SuumoLocationClient Listeners */
	/* ================================== */

	/**
	 * 現在地ボタン押下時、現在地を取得するメソッド
	 *
	 */
	public final void requestCurrentLocation() {
		// Google Play Services が使えない場合は何もしない
		if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
			return;
		}

		// 連打防止
		if (locationClient != null) {
			// locationClient is non-null from start until a SuumoLocationClientCallback method
			// clears it, so repeated taps during a lookup do nothing.
			return;
		}

		// The "progress" tag lets onDialogCancelled stop the lookup when the user cancels this
		// dialog.
		DialogUtil.showProgressDialog(null, getSupportFragmentManager(), "progress");

		locationClient = new SuumoLocationClient(getApplicationContext(), new SuumoLocationClientCallback());
		locationClient.start();
	}

	/**
	 * 現在地取得のコールバック
	 *
	 */
	public class SuumoLocationClientCallback implements SuumoLocationClient.OnLocationResultListener {

		@Override
		public final void onSuccess(final double latitude, final double longitude) {
			// Cleared first so the next button tap can start a new lookup, even when the map is
			// not ready.
			locationClient = null;
			DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");

			// 地図の準備ができていない場合
			if (map == null) {
				return;
			}

			try {
				// The my-location layer needs the location permission. If it is missing, the
				// SecurityException is swallowed and the camera still moves.
				map.setMyLocationEnabled(true);
			} catch (SecurityException e) {

			}

			// The received coordinates are converted into map coordinates with GeoUtil, longitude
			// first as in every GeoUtil call here.
			LatLng latLng = new LatLng(GeoUtil.toMapLatitude(longitude, latitude), GeoUtil.toMapLongitude(longitude, latitude));

			// ズーム、カメラ位置を現在地に移動させる
			MapUtil.animateCameraToZoom(map, 14f, latLng);
		}

		@Override
		public final void onFailure(final int statusCode) {
			locationClient = null;
			DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");
			// 現在地検索エラーダイアログを表示
			DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alert", "",
					getString(R.string.msg_common_no_search_location_error_dialog_body));
		}

		@Override
		public final void onCancelled() {
			// Only clears the pending-lookup marker. The progress dialog was already cancelled by
			// the user in onDialogCancelled.
			locationClient = null;
		}

	}

	/* ================================= */
	/* RentTraceView TouchListener Methods */
	/* ================================= */

	@Override
	public final void onTraceStarted() {
		// The title goes back to "--" so the list button stays disabled. map.clear below removes
		// every marker and the previous polygon, but clusterManager keeps its items until
		// searchProperties clears them.
		setTitleCount("--");

		// 検索済みの物件マーカーを非表示にする
		map.clear();
	}

	@Override
	public final void onTraceFinished() {
		// Shown under "progressBack" and closed by PropertyListTraceTask. Cancelling it closes the
		// whole screen.
		DialogUtil.showProgressDialog(null, getSupportFragmentManager(), "progressBack");
	}

	@Override
	public final void onOutlineReady() {
		// Mode 1 reads the finished outline from traceView, so it can only run once the outline is
		// ready.
		searchProperties(1);
	}

	/* ======================== */
	/* ProgressDialogFragment Listener Methods */
	/* ======================== */

	@Override
	public final void onDialogCancelled(final String tag) {
		if ("progressBack".equals(tag)) {
			// バックキーかダイアログ背景タップで終了
			cancelTraceTasks(); // なぞり検索キャンセル
			finish();
		} else if ("progress".equals(tag)) {
			// 現在地取得のキャンセル
			if (locationClient != null) {
				// Same timeout removal and stop as in onDestroy, followed by a cancellation notice
				// to the client's listener.
				locationClient.handler.removeCallbacks(locationClient.timeoutRunnable);
				locationClient.stop();
				locationClient.listener.onCancelled();
			}
		}
	}

	/* ========================== */
	/* Supplementary Declarations */
	/* ========================== */

	/** ボトムシートのクラスター単位物件一覧を取得するAPIのコールバック */
	public class PropertyListTask implements ApiTask.Callback<PropertyListResponseDto> {
		@Override
		public final void onSuccess(final PropertyListResponseDto dto) {
			// Cleared on each finish so TaskUtil.cancel in showBottomSheet and onDestroy has no
			// finished task to cancel.
			listTask = null;

			// アダプタに登録
			adapter.addAll(dto.item);

			// ローディングのステータスをセット
			bottomSheetLoadingLayout.setVisibility(View.GONE);
			bottomSheetListView.setVisibility(View.VISIBLE);

			// ビーコン送信
			final List<PropertyListResponseDto.Item> itemList = dto.item;
			final BeaconData beaconData = createBeaconData();
			beaconData.addParam(new Param("sort", paramDto.propertyListRequestDto.sort));
			final String beaconKey = "SarayomiPropertyNazotte";
			beaconData.addParams(BeaconUtil.conditionParams(paramDto.propertyListRequestDto));
			beaconData.addParam(new Param("sarayomi_type", "juko"));
			beaconData.addParam(new Param("sarayomi_cnt", "0"));
			// The reported count is the number of items returned, at most the 50 requested.
			beaconData.addParam(new Param("sarayomi_juko_num", String.valueOf(itemList.size())));
			beaconData.addParam(BeaconUtil.itemsParam(itemList));
			BeaconTracker.trackEvent(RentTraceMapActivity.this, beaconKey, beaconData, 0);

		}

		@Override
		public final void onError(final int errorCode, final int httpStatusCode) {
			listTask = null;
			// エラー時はテキストを表示
			String api = getString(R.string.label_rent_renttracemap_network_error_message);
			SpannableStringBuilder builder = new SpannableStringBuilder(api);
			int size = (int) getResources().getDimension(R.dimen.rent_renttracemap_bottomsheet_error_text_size);
			// Only the first five characters of the message get the error text size; the rest keep
			// the view's own size.
			builder.setSpan(new AbsoluteSizeSpan(size), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			bottomSheetErrorTextView.setText(builder);
			// テキストを表示
			bottomSheetLoadingLayout.setVisibility(View.GONE);
			bottomSheetListView.setVisibility(View.GONE);
			// Only the error text stays visible. The next selection hides it again in
			// showBottomSheet.
			bottomSheetErrorTextView.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onCancelled() {
			// listTask already holds the request that replaced this one, or the screen is closing.
		}
	}

	/** なぞる検索のコールバック */
	public class PropertyListTraceTask implements ApiTask.Callback<PropertyListResponseDto> {

		@Override
		public final void onSuccess(final PropertyListResponseDto responseDto) {

			// Cleared first so searchProperties accepts the next search. The title is set before
			// setTraceMode(false) because that method reads it to decide whether to enable the
			// list button.
			traceTask = null;
			// 検索結果保持
			propertyListResponse = responseDto;

			// 物件件数を表示
			setTitleCount(String.valueOf(responseDto.totalhits));

			// なぞるモードを終了
			setTraceMode(false);

			// ダイアログを閉じる
			DialogUtil.dismissDialog(getSupportFragmentManager(), "progressBack");

			// Appsflyerログ送信
			appsFlyerRepository.trackSearchResult("040", baseParam.kenCd, paramDto.propertyListRequestDto, responseDto.item);

			// 0件の場合
			if (responseDto.totalhits == 0) {
				// 0件メッセージ
				final String message = getString(R.string.msg_common_no_property_dialog_body);
				// A zero-hit result shows a dialog and adds no markers. The cluster was already
				// emptied in searchProperties.
				final AlertDialogFragment fragment = AlertDialogFragment.newInstance(null, "物件一覧", message, getString(R.string.msg_common_ok));
				DialogUtil.showDialog(getSupportFragmentManager(), fragment);
				return;
			} // if

			// クラスターアイテムを追加
			List<TraceClusterItem> itemList = new ArrayList<>();
			for (PropertyListResponseDto.Item item : responseDto.item) {
				// Response coordinates arrive as lg and lt and are converted to map coordinates,
				// longitude first.
				double latitude = GeoUtil.toMapLatitude(item.lg, item.lt);
				double longitude = GeoUtil.toMapLongitude(item.lg, item.lt);
				TraceClusterItem clusterItem = new TraceClusterItem(latitude, longitude, item.bukkenCd);
				itemList.add(clusterItem);
			}
			// All items are added in one batch and clustered once. Reclustering leads to
			// onClustersChanged, which drops any old selection.
			clusterManager.addItems(itemList);
			clusterManager.cluster();
		}

		@Override
		public final void onError(final int errorCode, final int httpStatusCode) {
			// On failure the title stays "--" from searchProperties or onTraceStarted, so
			// setTraceMode(false) leaves the list button disabled.
			traceTask = null;
			// 物件一覧エラー時処理
			setTraceMode(false);
			// ダイアログを閉じる
			DialogUtil.dismissDialog(getSupportFragmentManager(), "progressBack");
			// 通信エラー表示
			SuumoViewUtil.showToast(getApplicationContext(), Toast.LENGTH_SHORT, getString(R.string.msg_common_network_error_dialog_body));
		}

		@Override
		public final void onCancelled() {
			// Only clears the guard so a later search can start.
			traceTask = null;
		}
	}

	/** 物件のクラスター */
	public static class TraceClusterItem implements ClusterItem {
		/**
		 * D0 matches markers against this exact position, and shouldRenderAsCluster compares
		 * positions with equals.
		 */
		public final LatLng position;
		public final String bukkenCd;

		public TraceClusterItem(final double latitude, final double longitude, final String bukkenCd) {
			position = new LatLng(latitude, longitude);
			this.bukkenCd = bukkenCd;
		}

		@Override
		public final LatLng getPosition() {
			return position;
		}
	}

	/** 物件のクラスターのレンダリング */
	public class TraceClusterRenderer extends DefaultClusterRenderer<TraceClusterItem> implements GoogleMap.OnCameraIdleListener {
		public final IconGenerator iconGenerator;
		public final IconGenerator zoomIconGenerator;

		public TraceClusterRenderer() {
			// A non-static inner class whose constructor reads map and clusterManager from the
			// Activity. It can only be built in onMapReady after both are set.
			super(getApplicationContext(), map, clusterManager);
			// Two generators: this one for numbered pins, and zoomIconGenerator for clusters over
			// 50.
			this.iconGenerator = new IconGenerator(getApplicationContext());
			this.zoomIconGenerator = new IconGenerator(getApplicationContext());
		}

		/** クラスター化されていないピンのアイコンを設定 */
		@Override
		public final void onBeforeClusterItemRendered(TraceClusterItem item, MarkerOptions markerOptions) {
			// Single pins always start as 1 and unselected. Selection is applied later by
			// toggleMarkerSelection.
			markerOptions.icon(createMarkerIcon(1, false));
		}

		/** クラスターのピンのアイコンを設定 */
		@Override
		public final void onBeforeClusterRendered(Cluster<TraceClusterItem> cluster, MarkerOptions markerOptions) {
			int itemCount = cluster.getSize();
			// Below 51 the numbered icon is used. From 51 up the zoom marker is used, matching the
			// over-50 check in B2.
			if (itemCount < 51) {
				markerOptions.icon(createMarkerIcon(itemCount, false));
			} else {
				// 件数が多い場合はズーム用のマーカーを表示

				// ズーム用マーカーのレイアウトを読み込み
				LayoutInflater inflater = getLayoutInflater();
				View customView = inflater.inflate(R.layout.ui_rent_tracemap_zoom_marker_view, null);

				// 中のTextViewに数字を設定
				TextView textView = customView.findViewById(R.id.rent_tracemap_cluster_marker_textview);
				textView.setText(String.valueOf(itemCount));

				// View → Bitmap → Descriptor の順で変換
				zoomIconGenerator.setBackground(null); // 背景なし
				zoomIconGenerator.setContentView(customView);

				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(zoomIconGenerator.makeIcon());
				markerOptions.icon(descriptor);
			}
		}

		/** クラスター対象かどうかを判定 */
		@Override
		public final boolean shouldRenderAsCluster(Cluster<TraceClusterItem> cluster) {
			// Clusters when there are more items than the minimum size, or when any two items
			// share the exact same position. For example, two properties at one LatLng form a
			// cluster even below the minimum, so they are not drawn as stacked pins.
			if (cluster.getItems().size() > getMinClusterSize()) {
				// クラスター化を開始するアイテム数の閾値より多い場合
				return true;
			}
			List<LatLng> itemList = new ArrayList<LatLng>();
			for (TraceClusterItem item : cluster.getItems()) {
				if (itemList.contains(item.position)) {
					// すでに含まれる座標の場合クラスター化
					return true;
				}
				// 座標情報を保存
				itemList.add(item.position);
			}
			return false;
		}

		/**
		 * クラスター化されたアイテムに対して適用されるアイコン画像を生成します。
		 *
		 * @param clusterCount クラスター化されたアイテムの件数
		 * @param selected 選択状態の場合は true
		 * @return 生成されたアイコン画像のビットマップディスクリプタ
		 */
		public final BitmapDescriptor createMarkerIcon(int clusterCount, boolean selected) {
			// マーカーのレイアウトを読み込み
			LayoutInflater inflater = getLayoutInflater();
			// A new view is inflated on each call from the selected or normal layout and rendered
			// to a bitmap. Callers pass the same count when toggling, so the number stays the
			// same.
			View customView = inflater.inflate(selected ? R.layout.ui_rent_tracemap_cluster_marker_selected_view : R.layout.ui_rent_tracemap_cluster_marker_view,
					null);

			// 中のTextViewに数字を設定
			TextView textView = customView.findViewById(R.id.rent_tracemap_cluster_marker_textview);
			textView.setText(String.valueOf(clusterCount));

			// View → Bitmap → Descriptor の順で変換
			iconGenerator.setBackground(null); // 背景なし
			iconGenerator.setContentView(customView);

			return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
		}

		@Override
		public final void onClustersChanged(Set<? extends Cluster<TraceClusterItem>> clusters) {
			// Reclustering replaces the markers, so the old selectedMarker would point at a
			// removed marker.
			super.onClustersChanged(clusters);

			// マーカーが作り直されるため選択を解除
			selectedMarker = null;
		}

		@Override
		public final void onCameraIdle() {
		}
	}

	/** ボトムシートのコールバック */
	public class TraceBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
		@Override
		public final void c(final int newState, final View bottomSheet) {
			// The collapsed and expanded states set the label and icon used by the toggle in
			// onClick.
			if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
				bottomSheetButton.setText(getString(R.string.label_rent_renttracemap_bottomsheet_open_button));
				bottomSheetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rent_renttracemap_bottomsheet_open, 0, 0, 0);
			} else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
				bottomSheetButton.setText(getString(R.string.label_common_close_button));
				bottomSheetButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rent_renttracemap_bottomsheet_close, 0, 0, 0);
			} else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
				// Hiding the sheet unselects the marker. The exception is when showBottomSheet
				// hides and reopens the sheet for a new selection; bottomSheetExpanding then keeps
				// that selection.
				if (selectedMarker == null || bottomSheetExpanding) {
				} else {
					deselectMarker();
				}
			}
		}

		@Override
		public final void onSlide(final View bottomSheet, final float slideOffset) {
		}
	}

	/**
	 * シートを表示します。
	 */
	public final void showBottomSheet() {
		// ボトムシートの高さ調整
		View bottomSheetView = findViewById(R.id.rent_renttracemap_bottomsheet_layout);
		// The height is set before expanding: one cell for a single property, the maximum
		// otherwise, as in scrollCameraToSelected.
		bottomSheetView.getLayoutParams().height = (int) getResources().getDimension(
				selectedPropertyCds.size() == 1 ? R.dimen.rent_renttracemap_bottomsheet_1_cell_height : R.dimen.rent_renttracemap_bottomsheet_max_height);
		final long expandDuration = 500L;
		// From hidden the sheet can expand at once. Otherwise it is hidden first and reopened
		// 500ms later with the new height. bottomSheetExpanding is set so the hidden state does
		// not clear the selection.
		if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
			// ボトムシートが非表示の場合
			bottomSheetView.requestLayout();
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		} else {
			bottomSheetExpanding = true;
			collapseBottomSheet();
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// 閉じ終わった後に高さを反映して開き直す
					bottomSheetView.requestLayout();
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
					bottomSheetExpanding = false;
				}

			}, expandDuration);
		}
		// 取得中の物件一覧があればキャンセルして取得し直す
		TaskUtil.cancel(listTask);
		// ローディングを表示
		bottomSheetLoadingLayout.setVisibility(View.VISIBLE);
		bottomSheetListView.setVisibility(View.GONE);
		bottomSheetErrorTextView.setVisibility(View.GONE);

		// 初期化
		adapter.clear();
		// The list is emptied and scrolled to the top before the new request, so old rows do not
		// show under the new selection.
		bottomSheetListView.smoothScrollToPosition(0);

		// 物件一覧取得
		final PropertyListRequestDto requestDto = new PropertyListRequestDto();
		requestDto.gik = "1";
		requestDto.type = paramDto.propertyListRequestDto.type;
		requestDto.sort = paramDto.propertyListRequestDto.sort;
		// propertyCd refers to the selectedPropertyCds list itself, not a copy. The count of 50 is
		// the bound that B2 keeps selections within.
		requestDto.propertyCd = selectedPropertyCds;
		requestDto.count = "50";

		final PropertyListTask task = new PropertyListTask();
		// Stored in listTask so the next selection or onDestroy can cancel it.
		listTask = RentBuyApi.PropertyList.createPropertyListTask(this, task, requestDto.toParam());

	}

	/**
	 * なぞり検索の開始状態を設定します。
	 *
	 * @param start trueの場合はなぞり検索を開始し、falseならなぞり検索を終了します。
	 */
	public final void setTraceMode(final boolean start) {
		if (start) {
			// なぞる遷移時にズームレベル11未満だった場合、11に変更する
			if (map.getCameraPosition().zoom < 11f) {
				// Below zoom 11 the camera jumps to 11 at the same centre before tracing. For
				// example, zoom 9 becomes 11, and zoom 13 is left as it is.
				LatLng rentTraceTarget = map.getCameraPosition().target;
				MapUtil.moveCameraToZoom(map, 11f, rentTraceTarget);
			}

			// なぞった履歴を初期化
			traceView.outlinePoints.clear();

			// なぞるモードの場合
			traceView.setVisibility(View.VISIBLE);
			conditionChangeButtonLayout.setEnabled(false);
			conditionChangeButtonTextView.setEnabled(false);
			displayListButtonLayout.setEnabled(false);
			displayListButtonTextView.setEnabled(false);
			// なぞる終了ボタン表示
			traceButtonCardView.setVisibility(View.GONE);
			traceCloseButtonCardView.setVisibility(View.VISIBLE);

			// 選択状態になっているマーカーを非選択にする
			deselectMarker();
			// ボトムシートを閉じる
			collapseBottomSheet();
		} else {
			// INVISIBLE rather than GONE keeps the view laid out, so scrollCameraToSelected can
			// still read its width and height.
			traceView.setVisibility(View.INVISIBLE);
			// Condition change needs a polygon string in the request, and the list button needs a
			// count in the title. After a failed first search nazotteLatLng is set but the title
			// is "--", so only condition change is enabled.
			conditionChangeButtonLayout.setEnabled(!TextUtils.isEmpty(paramDto.propertyListRequestDto.nazotteLatLng));
			conditionChangeButtonTextView.setEnabled(!TextUtils.isEmpty(paramDto.propertyListRequestDto.nazotteLatLng));
			displayListButtonLayout.setEnabled(!toolbar.getTitle().toString().contains("--"));
			displayListButtonTextView.setEnabled(!toolbar.getTitle().toString().contains("--"));

			// なぞる開始ボタン表示
			traceButtonCardView.setVisibility(View.VISIBLE);
			traceCloseButtonCardView.setVisibility(View.GONE);
		}
	}
}
