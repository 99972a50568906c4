/*
 * Shows for-sale property search results as pins on a Google map, with a switchable list view,
 * sorting, condition editing, a current-location lookup, and beacon and AppsFlyer tracking.
 * onCreate reads a BuyListParamDto from the intent or saved state and calls searchProperties,
 * which hands the request to BuyPropertyListFragment. The fragment's callbacks (onHitCountUpdated,
 * onLoadError, onItemsLoaded) then redraw pins, title and buttons. googleMap is set later, in
 * onMapReady, and markerItems pairs each pin with its group of items so a tapped pin can open a
 * property dialog. Location lookups go through one SuumoLocationClient at a time, and the camera
 * listeners switch the current-location button icon.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.kr.util.ListUtil;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.adapter.MapPropertyDialogAdapter;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.MapItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyListMenuView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoLocationClient;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

import calvizo.core.util.StringUtil;

/**
 * 物件一覧地図から探す画面.
 */
public class BuyCurrentLocationMapActivity extends BaseActivity
		implements View.OnClickListener, BuyPropertyListFragment.PropertyListListener, 
		DialogInterface.OnClickListener, ConfirmDialogFragment.DialogListener, AlertDialogFragment.DialogListener,
		ProgressDialogFragment.DialogListener, SingleChoiceDialogFragment.DialogListener,
		BuyListMenuView.ActionListener,
		OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener  {


	/** 地図種別選択ダイアログの選択肢 */
	public static final String[] mapTypeNames = {"地図","航空写真","リストで表示"};
	
	/** ソート変更ダイアログ. */
    protected static final String SORT_DIALOG_TAG = "sort";
	/** 現在地：異常通知ダイアログ */
    protected static final String TAG_LOCATION = "locationPermission";
	/** 競合物件時提案ダイアログ */
	protected static final String TAG_INQUIRY = "kenpinInquiry";
	
	/**
	 * Tag of the progress dialog shown while a current location is requested; both the found and
	 * the error callbacks remove it by this tag.
	 */
	protected static final String TAG_PROGRESS_DIALOG = "progress";
	
	/** 位置情報のパーミッション失敗ダイアログ */
	protected static final String TAG_PERMISSION_DENIED_CONFIRM = "permissionDeniedConfirm";

    
	/**
	 * Length in milliseconds of the fade-out applied to the alert text.
	 */
	protected static final int SLIDER_ANIMATION_DURATION = 750;
	/**
	 * Delay in milliseconds (5 s) before the alert text fades, used at creation and again after
	 * each result.
	 */
	protected static final int ALERT_AUTO_DISMISS_DELAY = 5000;

    /** 条件設定画面のリクエストコード. */
    protected static final int REQUEST_CONDITIONS = 2;

    /** 地図種別 (0:地図 1:航空写真 2:リストで表示) */
    public int mapType = 0;
    /** AppsFlyer repository */
    public AppsFlyerRepository appsFlyerRepository;


	/** 物件一覧Fragment. */
	public BuyPropertyListFragment propertyListFragment;
	/** メニューview. */
	public BuyListMenuView listMenuView;
	/** ツールバー. */
	public Toolbar toolbar;

	/** ボタンview. */
	public Button researchButton;
	/**
	 * Asks for the device location; its background switches between the CurrentLocationType icons
	 * in the camera listeners.
	 */
	public Button currentLocationButton;

	/**
	 * Visible only while the latest response has more hits than it has loaded (lasthit <
	 * totalhits); a tap loads the next page.
	 */
	public Button nextSearchButton;
	/**
	 * Searches around the current camera center; disabled after every result and enabled again by
	 * a drag anywhere or by a found location.
	 */
	public Button searchButton;
	/** リスト表示領域 */
	public View listContainer;
	/** 地図表示領域 */
	public View mapContainer;


	/** 案内エリアのテキスト */
	public TextView alertTextView;



    /** 種別コード010単独の検索かどうか. */
    public boolean isBuySearch;

	/** 検索条件のパラメータ */
	public BuyListParamDto listParam;

	/** 物件アイテムリスト */
	public ArrayList<Item> propertyItems;

	/** SupportMapFragment. */
	public SupportMapFragment mapFragment;
	/** Mapインスタンス */
	public GoogleMap googleMap;

	/** 地図の幅. */
	public int mapWidth;

	/** マーカーと物件リストの対応. */
	public final LinkedHashMap<Marker, List<Item>> markerItems = new LinkedHashMap<>();

    /** 現在地. */
    public LatLng lastLocation;

    /** 現在地取得クライアント */
    public SuumoLocationClient locationClient;

    /** ユーザー操作によるカメラ移動後のアイドルイベントを無視するフラグ. */
    public boolean ignoreCameraIdle = false;

	/**
	 * Alpha fade from 1 to 0, shared by every VisibilityAnimationController built for the alert
	 * text.
	 */
	public AlphaAnimation fadeAnimation;

	/**
	 * Replaced on each result; dispatchTouchEvent calls it on every touch, so onCreate must create
	 * it before any touch arrives.
	 */
	public VisibilityAnimationController alertAnimationController;

	
	/**
	 * 現在地ボタンのアイコン
	 */
	public static class CurrentLocationType {
		
		/**
		 * Background shown when the camera center matches lastLocation to three decimals (see
		 * onCameraIdle).
		 */
		public static final int activeIconRes = R.drawable.ic_buy_buycurrentlocationmap_current_on;
		/**
		 * Background shown after any user gesture moves the map, or when the center differs from
		 * lastLocation.
		 */
		public static final int inactiveIconRes = R.drawable.ic_buy_buycurrentlocationmap_current_off;
		
	}/* class CurrentLocationType */	

	/************************************************************************
	 * タップ処理
	 ************************************************************************/

	@Override
	public void onClick(View v) {

		// Branches on the id of the tapped button; the research, current-location, next and search
		// buttons all register this activity as their listener in onCreate.
		int id = v.getId();

		// Next page: existing pins stay, and onHitCountUpdated adds pins from the fragment's
		// response without clearing the map first.
		if (id == R.id.buy_buycurrentlocationmap_next_search_button) {
			propertyListFragment.loadPage(true); // 次の物件
			return;
		}
		if (id == R.id.buy_buycurrentlocationmap_search_button) { // 検索ボタン

			// Beacon
			BeaconData beaconData = new BeaconData(this.getClass());
			// The class-derived page id gets its screen segment replaced with the screen id of
			// this flow before sending.
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
			BeaconTracker.trackEvent(this, "ResearchHere", beaconData, 0);

			// The search center becomes wherever the user left the camera; distance, sort and the
			// other request conditions stay as they were.
			LatLng cameraTarget = googleMap.getCameraPosition().target; // 中心座標取得

			// リクエストにセット
			this.listParam.propertyListRequestDto.latitude = cameraTarget.latitude;
			this.listParam.propertyListRequestDto.longitude = cameraTarget.longitude;

			// リセットしてロード
			googleMap.clear(); // 現在のpinが全部かき消される
			// googleMap.clear removes the Marker objects, so the marker index must be emptied with
			// it; stale keys would never match a later tap.
			markerItems.clear();
			nextSearchButton.setVisibility(View.INVISIBLE);
			// The third argument is true only for searchType 24. Unlike searchProperties, this
			// path neither hides researchButton nor resets the title.
			this.propertyListFragment.load(listParam.propertyListRequestDto, listParam.isBulkSearch,
					(listParam.searchType == 24));
			
			// Searches that are not isBuySearch send a SearchQueryKr event; isBuySearch searches
			// report through trackInitialFetch instead.
			if (!this.isBuySearch) {
				this.trackSearchQuery();
			}

		} else if (id == R.id.buy_buycurrentlocationmap_research_button) { // 再検索ボタン
			// Repeats the current request unchanged, e.g. after a failed load made the research
			// button visible.
			searchProperties();
		} else if (id == R.id.buy_buycurrentlocationmap_current_location_button) {

			// 許可されているかどうか
			if(PermissionUtil.hasAllPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]))) {
				// Permission already held, so the lookup starts at once.
				requestCurrentLocation();
			} else {
				// Request code 100 is the only code onRequestPermissionsResult acts on.
				ActivityCompat.requestPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]),
						100);
			}
		}
	}

	/**
	 * onClick for selectMapDialog
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the row index in mapTypeNames; picking the mode already shown returns before
		// any tracking or view change.
		if(mapType == which) {
			return;
		}
		
		// mapType is set before trackDisplayMode so the view beacon carries the newly chosen
		// mode's page id and name.
		if(which == 0) {
			mapType = 0;
			this.trackDisplayMode();
			this.propertyListFragment.mapMode = true;
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			setMapVisible(true);
		} else if(1 == which) {
			mapType = 1;
			this.trackDisplayMode();
			this.propertyListFragment.mapMode = true;
			// Row 1 uses the hybrid type, i.e. satellite imagery with labels.
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			setMapVisible(true);
		} else if(2 == which) {
			mapType = 2;
			this.trackDisplayMode();
			// The fragment's mapMode is false only in list mode; rows 0 and 1 set it back to true.
			this.propertyListFragment.mapMode = false;
			setMapVisible(false);
		} else {
			
			// Any other index keeps mapType unchanged and only forces the map back into view.
			this.propertyListFragment.mapMode = true;
			setMapVisible(true);
		}
	}
	
	/**
	 * リストのロード状態変更時
	 */
	@Override
	public final void onLoadError(boolean isLoading) {

		// Reached with false when loading has ended without a result: the research button
		// reappears so the user can retry, and the title count shows "-".
		if (!isLoading) { // loading完了
			// 再検索ボタン表示
			researchButton.setVisibility(View.VISIBLE);
			// タイトル更新
			toolbar.setTitle(getResources().getString(
					R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
			
			// 遷移トラッキング
			if (this.isBuySearch) {
				// -1 is sent as totalHits when loading ends, apart from the count sent from
				// onHitCountUpdated.
				this.trackInitialFetch(-1);
			}
		}
	}
	
	/**
	 * 物件詳細画面を開く
	 */
	@Override
	public final void onInquiryRequested(BuyDetailParamDto param) {
		// Opens the detail screen directly with the parameters the fragment built.
		startActivity(IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity.class, param));
	}


	/**
	 * メニューボタン押下時.
	 */
	@Override
	public final void onMenuItemClicked(int menuItemIndex) {

		// Index 2 opens the map-type picker, 3 the conditions screen, and 1 the sort dialog; any
		// other index does nothing.
		if (menuItemIndex == 2) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setIcon(android.R.drawable.ic_dialog_map);
			builder.setTitle(R.string.msg_buy_buycurrentlocationmap_select_map_type);

			// This activity is the dialog's click listener, so a pick arrives in
			// onClick(DialogInterface, int) with the row index.
			builder.setItems(mapTypeNames, this);

			AlertDialog alert = builder.show();
			// The picker can only be closed by choosing a row or by the back key.
			alert.setCanceledOnTouchOutside(false);
			return;

		} else if (menuItemIndex == 3) {

			// Beacon
			BeaconData beaconData = new BeaconData(this.getClass());
			// PageId 地図表示の場合：地図から探す / PageId リストで表示の場合：物件一覧 に送信
			if (mapType == 2) {
				// mapType 2 (list) selects the "-0000" page id and any map mode selects "-0001";
				// every tracking method in this class repeats that choice.
				beaconData.pageId = "06-HON-XXX-LIST-0000";
			} else {
				beaconData.pageId = "06-HON-XXX-LIST-0001";
			}
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);

			// PageName 地図表示の場合：地図から探す / PageName リストで表示の場合：物件一覧 に送信
			if (mapType == 2) {
				beaconData.pageName = "物件一覧";
			} else {
				beaconData.pageName = "地図から探す";
			}
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);

			BeaconTracker.trackEvent(this, "ConditionButton", beaconData, 0);
			// ----
			
			// 条件設定アクティビティへ遷移
			Intent intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity.class, listParam);
			// Flag read by BuyConditionsActivity; the current listParam is passed whole.
			intent.putExtra("fromList", true);
			// 結果を受け取るため startActivityForResult
			startActivityForResult(intent, REQUEST_CONDITIONS);
			return;

		} else if (menuItemIndex == 1) { 
			
			// sort変更はここで
			// Beacon
			BeaconData beaconData = new BeaconData(this.getClass());
			// PageId 地図表示の場合：地図から探す / PageId リストで表示の場合：物件一覧 に送信
			if (mapType == 2) {
				beaconData.pageId = "06-HON-XXX-LIST-0000";
			} else {
				beaconData.pageId = "06-HON-XXX-LIST-0001";
			}
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
			// PageName 地図表示の場合：地図から探す / PageName リストで表示の場合：物件一覧 に送信
			if (mapType == 2) {
				beaconData.pageName = "物件一覧";
			} else {
				beaconData.pageName = "地図から探す";
			}
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);

			// Beacon
			BeaconTracker.trackEvent(this, "Sort", beaconData, 0);

			// ソートダイアログを開く
			Map sortConditions = BuyConditionsActivity.getSortConditions(listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);

			// The current sort value is preselected; the choice comes back in onChoiceConfirmed
			// with SORT_DIALOG_TAG.
			DialogUtil.showSingleChoiceDialog(getSupportFragmentManager(), null, SORT_DIALOG_TAG,
					getString(R.string.label_buy_buycurrentlocationmap_sort),
					listParam.propertyListRequestDto.sort,
					ConditionUtil.getCheckedValues(sortConditions),
					getString(R.string.label_common_search_button));
		}
	}

	/************************************************************************
	 * 物件一覧リスト：リクエスト処理
	 ************************************************************************/
	/**
	 * リストロード完了時. {@inheritDoc}
	 */
	@Override
	public final void onHitCountUpdated(int page, int propertyListSize) {
		
		// 物件リスト表示時のBeacon送信
		if (propertyListSize > 0) {
			
			// The response the fragment just loaded; it is used for the beacon params here and for
			// the pins below.
			final PropertyListResponseDto dto = this.propertyListFragment.responseDto;
			final BeaconData beaconData = new BeaconData(this.getClass());
			if (mapType == 2) {
				beaconData.pageId = "06-HON-XXX-LIST-0000";
			} else {
				beaconData.pageId = "06-HON-XXX-LIST-0001";
			}
			beaconData.replacePageIdSegment(this.beaconFlowData.screenId);

			// pageNameをLPC用に変更する
			if (mapType == 2) {
				beaconData.pageName = "物件一覧";
			} else {
				beaconData.pageName = "地図から探す";
			}

			// The Ms impression param is added only for an isBuySearch search shown as a list.
			if (isBuySearch) {
				if (mapType == 2) {
					// Ms
					// The second of the two all-blank params (PARAM_3 / PARAM_27), as the Ms list sends it.
					MsParam param = MsParam.Companion.getPARAM_27().copyParams();
					// Fills the copied param from the whole response, so the shared PARAM_27
					// template stays untouched.
					param.setPropertyImpressions(this.propertyListFragment.responseDto);
					beaconData.addParam(param);
				}
			}

			// Kr
			final KrSnetParam krSnetParam = BeaconUtil.buildKrSnetParam(dto.item, false);
			// Built from every item in the response, in map and list mode alike.
			beaconData.params.add(krSnetParam);

			// Send
			BeaconTracker.trackEvent(this, "SarayomiProperty", beaconData, 1);
		}

		// A result arrived, so the retry button is no longer needed.
		this.researchButton.setVisibility(View.GONE);
		
		// With no results the pins, the marker index and the next button are cleared; the loop
		// below still runs over whatever groups groupItems returns.
		if ((propertyListSize <= 0)) {
			googleMap.clear(); // 現在のマーカーをかき消し
			markerItems.clear();
    		nextSearchButton.setVisibility(View.INVISIBLE);
    		
		} else if (propertyListSize > 0) {
			// Recenters on the request's search center, not on the camera, with a zoom derived
			// from the request distance in centerMap.
			LatLng latLng = new LatLng(listParam.propertyListRequestDto.latitude, listParam.propertyListRequestDto.longitude);
			// 中心座標に地図を移動
			centerMap(latLng);

		}
		// Stays disabled until the user drags (dispatchTouchEvent) or a current location is found.
		searchButton.setEnabled(false);
		
		// The title carries the count, e.g. 25 results give the title string formatted with "25".
		toolbar.setTitle(getResources().getString(
				R.string.label_buy_buycurrentlocationmap_map_title_with_number,
				String.valueOf(propertyListSize)));
		
		PropertyListResponseDto res = propertyListFragment.responseDto;
		// Groups the response items; each group becomes one pin and one markerItems entry.
		List<? extends List<Item>> resList = ListUtil.groupItems(res);

		// 物件のまとまりごとにピンを表示する
		for (List<Item> vItem : resList) {
			
			MarkerOptions markerOptions = new MarkerOptions();
			
			// The pin is placed at the first item's coordinates; an empty group leaves
			// MarkerOptions with no position set.
			vItem.stream().findFirst().ifPresent(item -> {
				markerOptions.position(GeoUtil.convertToLatLng(item.lt, item.lg));
			});
			
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
			
			// The returned Marker is the key later matched by OnCurrentMarkerClickListener.
			Marker marker = googleMap.addMarker(markerOptions);
			
			this.markerItems.put(marker, vItem);
		}

		// e.g. lasthit 20 and totalhits 45 show the next button; 45 of 45 hide it.
		if(res.lasthit < res.totalhits) {
			// 次へボタン表示
			nextSearchButton.setVisibility(View.VISIBLE);
		}else {
			// 次へボタン非表示
			nextSearchButton.setVisibility(View.INVISIBLE);
		}
		
		// The alert is shown again and fades after 5 s; a touch hides it sooner through the new
		// controller.
		this.alertTextView.setVisibility(View.VISIBLE);
        this.alertAnimationController 
            = new VisibilityAnimationController(this.alertTextView, null, this.fadeAnimation);
        this.alertAnimationController.hideAfterDelay(ALERT_AUTO_DISMISS_DELAY);
        
		// 遷移トラッキング
		if (page < 21 && this.isBuySearch) {
			this.trackInitialFetch(propertyListSize);
		}

	}

	/**
	 * ソート方法変更. {@inheritDoc}
	 */
	@Override
	public final void onChoiceConfirmed(String tag, String value) {

		// Only the sort dialog is handled; other single-choice tags are ignored.
		if (SORT_DIALOG_TAG.equals(tag)) {
			// Stored before updateSortButton, which looks up the label of this value.
			listParam.propertyListRequestDto.sort = value;

			// ソートボタンのタイトル変更
			updateSortButton();
			
			// Old pins go before the re-search so the new order's results are not mixed with them.
			this.googleMap.clear(); // 現在のマーカーをかき消し
			this.markerItems.clear();

			nextSearchButton.setVisibility(View.INVISIBLE);
			
			// 再検索
			searchProperties();
		}
	}
	/**
	 * ダイアログのキャンセル.
	 */
	@Override
	public final void onCancelled2(String tag) {
		
	}
	/**
	 * Builds detail params from only project code and type; planCd and contentKbn stay null, and
	 * isMs picks the Ms detail screen in startDetailActivity.
	 */
	@Override
	public final void openPropertyDetail(String type, String projectCd, boolean isMs) {
		BuyDetailParamDto param = new BuyDetailParamDto();
		param.projectCd = projectCd;
		param.type = type;
		param.planCd = null;
		param.contentKbn = null;

		startDetailActivity(param, isMs);
	}
	/**
	 * TAG_INQUIRY opens the inquiry for propertyItems stored by onInquiryListSubmitted;
	 * TAG_LOCATION opens the system location settings.
	 */
	@Override
	public final void onPositiveClick(String tag) {
		
		if (TAG_INQUIRY.equals(tag)){ // 競合物件時提案
			
			this.openInquiry();
			
		} else if (TAG_LOCATION.equals(tag)) { // 現在地設定
			// 端末の設定画面を起動
			startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
		}
	}

	/**
	 * The beacon always uses the list page id and name, whatever mapType is.
	 */
	@Override
	public final void onInquiryListSubmitted(ArrayList items) {
		
		// Beacon
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.pageId = "06-HON-XXX-LIST-0000";
		beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
		beaconData.pageName = "物件一覧";

		// Kr
		final KrSnetParam krSnetParam = BeaconUtil.buildKrSnetParam(items, false);
		beaconData.params.add(krSnetParam);

		// Send
		BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);

		// Stored before branching so openInquiry finds the items whether it runs now or after the
		// confirm dialog's positive button.
		this.propertyItems = items;

		// 確認不要なら直接問い合わせ画面へ
		if (UrlCheckUtil.isInquiryUrlSame(getApplicationContext())) {
			openInquiry();
		} else {
			DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, TAG_INQUIRY,
					getString(R.string.label_common_kenpin_shiryo_seikyu_title),
					getString(R.string.msg_common_kenpin_shiryo_seikyu));
		}
	}

	/**
	 * ダイアログのネガティブボタン押下
	 *
	 * @param tag
	 */
	/**
	 * Positive button of the confirm dialogs (TAG_LOCATION is shown as a ConfirmDialogFragment);
	 * handled like the alert dialogs' positive button.
	 */
	@Override
	public final void onDialogPositive(String tag) {
		onPositiveClick(tag);
	}

	/**
	 * Cancel of a confirm dialog: nothing to do, as for the other dialogs (onCancelled2).
	 */
	@Override
	public final void onDialogCancel(String tag) {

	}

	/**
	 * Only the permission-denied dialog reacts: its negative button asks for the location
	 * permissions again if any are still missing.
	 */
	@Override
	public final void onDialogNegative(String tag) {
		if (TAG_PERMISSION_DENIED_CONFIRM.equals(tag)) {
			// 再度パーミッションを要求
			if(!PermissionUtil.hasAllPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]))) {
				ActivityCompat.requestPermissions(this, PermissionUtil.LOCATION_PERMISSIONS.toArray(new String[0]),
						100);
			}
		}
	}

	/**
	 * 検索結果をAppsFlyerへ送信.
	 */
	@Override
	public final void onItemsLoaded(List items) {
		// One type logs a single-type list view; several types log by types; an empty type list
		// logs nothing.
		if (listParam.propertyListRequestDto.type.size() == 1) {
			appsFlyerRepository.logListView(listParam.propertyListRequestDto.type.get(0),
					this.beaconFlowData.sourceId, listParam.propertyListRequestDto, items);
			return;
		}
		if (listParam.propertyListRequestDto.type.size() > 1) {
			appsFlyerRepository.logListViewByTypes(listParam.propertyListRequestDto.type,
					this.beaconFlowData.sourceId, listParam.propertyListRequestDto, items);
		}
	}

	/**
	 * プログレスダイアログのキャンセル.
	 */
	@Override
	public final void onRefreshRequested() {
		
	}

	/**
	 * マイリストボタン押下時.
	 */
	@Override
	public final boolean onCompareItemToggled(Item item, boolean isRegistered) {

		// 登録済みなら削除
		if (isRegistered) {
			// Returns false so the caller treats the item as no longer registered.
			MylistUtil.removeBaibaiBookmark(getApplicationContext(), item.projectCd);
			return false;
		}

		// Results 0 and 1 count as success, 2 shows the limit dialog, and any other value returns
		// false with no message.
		int result = MylistUtil.addBaibaiItemBookmark(getApplicationContext(), item);
		if (result != 0 && result != 1) {
			if (result != 2) {
				return false;
			}
			// 登録上限ダイアログ
			new AlertDialogFragmentX.Manager("alert",
					getString(R.string.label_common_mylist_limit_dialog_title),
					getString(R.string.label_common_mylist_limit_dialog_body), true).show(this);
			return false;
		}

		// Beacon
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.pageId = "06-HON-XXX-LIST-0000";
		beaconData.pageName = "物件一覧";
		beaconData.replacePageIdSegment(this.beaconFlowData.screenId);

		// Kr
		final KrSnetParam krSnetParam = BeaconUtil.buildKrSnetParamFromItem(item);
		beaconData.params.add(krSnetParam);

		// Send
		BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
		// True only when this call registered the item and the AddMylist beacon was sent.
		return true;
	}


    
	/**
	 * 選択物件の問い合わせ画面を開く
	 */
	public final void openInquiry() {
		
		// 10件を超えて選択してたらアラートを表示する
		if (this.propertyItems.size() > 10) {
			
			// More than 10 selected items, e.g. 11, only show the limit alert and open nothing.
			DialogUtil.showAlertDialog(getSupportFragmentManager(), null,
					"alert",
					"", 
					getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body));
			return;
		}

		// 物件コードを抽出する
		ArrayList<String> projectCds = new ArrayList<String>();
		// Starts true and is ANDed over each distinct project, so one non-Ms item sends the
		// inquiry to the buy screen; an empty or all-blank selection leaves it true.
		boolean isMs = true;
		for (Item item : this.propertyItems) {

			String pcd = item.projectCd;
			// Blank and repeated project codes are skipped, so each project appears once in the
			// inquiry.
			if (!StringUtil.isBlank(pcd) && !projectCds.contains(pcd)) {
				
				isMs = (isMs && item.isMs());
				
				projectCds.add(pcd);
			}
		}

		if (isMs) { // 全てMS物件の場合
			RalvoVelInputParamDto ralvoVelParam = new RalvoVelInputParamDto();
			ralvoVelParam.projectCds.addAll(projectCds);
			// Fixed origin code passed to the Ms inquiry screen.
			ralvoVelParam.fromCd = 1;
			startActivity(IntentUtil.createParcelableIntent(getApplicationContext(), RalvoVelInputActivity.class, ralvoVelParam));
			
		} else {
			BuyInquiryInputParamDto inquiryParam = new BuyInquiryInputParamDto();
			inquiryParam.projectCds.addAll(projectCds);
			startActivity(IntentUtil.createParcelableIntent(getApplicationContext(), BuyInquiryInputActivity.class, inquiryParam));
		}
	}
	
	/**
	 * パーミッション振り分け用.
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, and results with no entries, are ignored.
		if (requestCode != 100 || grantResults.length == 0) {
			return;
		}
		// Any one granted location permission is enough to start the lookup.
		if(PermissionUtil.anyGranted(grantResults)) {
			// 許可された場合
			requestCurrentLocation();
		} else {
			// Only the first requested permission decides: if a rationale may be shown, a confirm
			// dialog follows, whose negative button asks again; otherwise a long toast says it is
			// denied.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
				// 許可されなかったが押さなかった場合のダイアログ
				DialogUtil.showConfirmDialog(getSupportFragmentManager(), null,
						TAG_PERMISSION_DENIED_CONFIRM,
						null, getString(R.string.label_common_location_permission_denied_dialog_body),
						getString(R.string.label_common_ok_button),
						getString(R.string.label_common_back_button));
			} else {
				// 許可されなかったかつ不許可に設定された場合のトースト
				Toast.makeText(this, getString(R.string.label_common_location_permission_denied_always), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 現在地のリクエストを行う.
	 */
	public final void requestCurrentLocation() {
		// Returns when the helper reports true for its Play Services check, passing
		// "googlePlayServicesError" as the dialog tag.
		if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
			return;
		}

		// A non-null client means a lookup is in progress; every callback sets it back to null, so
		// taps while waiting do nothing.
		if (this.locationClient != null) {
			return;
		}

		// With location services off, a TAG_LOCATION confirm opens; its positive button goes to
		// the system settings through onPositiveClick.
		if (!SuumoLocationClient.isLocationEnabled(this)) {
			// 位置情報がオフのため、位置情報設定のインテントへの確認ダイアログを表示する
			DialogUtil.showConfirmDialog(getSupportFragmentManager(), null, TAG_LOCATION,
					null,
					getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_body),
					getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_positive),
					getString(R.string.msg_buy_buycurrentlocationmap_location_permission_error_dialog_negative));
			return;
		}

		// Removed again in onLocationFound or onLocationError by the same tag.
		DialogUtil.showProgressDialog(getSupportFragmentManager(), null, TAG_PROGRESS_DIALOG);
		this.locationClient = new SuumoLocationClient(getApplicationContext(),
				new SuumoLocationClientCallback());
		// Results arrive on SuumoLocationClientCallback.
		this.locationClient.connect2();
	}
	
    /**
     * 現在地を取得するためのスーモローケーションクライアントのコールバック.
     */
    public class SuumoLocationClientCallback implements SuumoLocationClient.OnLocationResultListener {
    
        /**
         * Clears the client first so a later tap can start a new lookup, then records lastLocation
         * for onCameraIdle to compare against.
         */
        @Override
        public final void onLocationFound(double latitude, double longitude) {
            BuyCurrentLocationMapActivity.this.locationClient = null;
            BuyCurrentLocationMapActivity.this.lastLocation = new LatLng(latitude, longitude);
            DialogUtil.removeDialog(getSupportFragmentManager(), TAG_PROGRESS_DIALOG);
            
        	// 現在地pin立てる
            if(googleMap != null) {
                try {
                	// setMyLocationEnabled throws SecurityException without a location permission;
                	// the exception is swallowed and the location layer stays off.
                	googleMap.setMyLocationEnabled(true);
                } catch(SecurityException e) {
                	// 権限がない場合は何もしない
                }
            }
                    	
            // Only the camera moves; the request's search center is unchanged until the user taps
            // the search button.
            centerMap(lastLocation);
            // 現在地点で検索可能にする
            searchButton.setEnabled(true);
            
        }
    
        /**
         * Clears the client, removes the progress dialog and shows an alert; no position is
         * stored.
         */
        @Override
        public final void onLocationError(int errorResult) {
            BuyCurrentLocationMapActivity.this.locationClient = null;
            DialogUtil.removeDialog(getSupportFragmentManager(), TAG_PROGRESS_DIALOG);
            
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null,
								"alert",
								"", 
								getString(R.string.msg_buy_buycurrentlocationmap_no_search_location_error_dialog_body));
        }
    
        /**
         * Also clears the client, so whichever callback ends the lookup, another request is
         * allowed.
         */
        @Override
        public final void onLocationFinished() {
            BuyCurrentLocationMapActivity.this.locationClient = null;
        }
    
    }/* inner class SuumoLocationClientCallback */


    /**
     * Moves the camera to centerPoint at a zoom that fits the request distance.
     */
    public final void centerMap(LatLng centerPoint) {
    	
		// mapWidth is cached after the first successful read; if the map view is still 0 px wide
		// (not laid out yet), the camera is not moved.
		if(mapWidth < 1) {
	    	SupportMapFragment supportMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map);
	    	mapWidth = supportMapFragment.getView().getWidth();
	    	
	    	if(mapWidth < 1) {
	    		return;
	    	}
		}
		
		// 縮尺を調整
    	String s_distance = listParam.propertyListRequestDto.distance;
		// The distance string is multiplied by 1000 and rounded, e.g. "1.5" gives 1500; a
		// non-numeric string throws NumberFormatException.
		float zoom = MapUtil.calcBoundsByDistance(this, this.mapFragment, centerPoint, Math.round(Float.parseFloat(s_distance) * 1000) );
		
		MapUtil.animateCameraToZoom(this.googleMap, zoom, centerPoint);
    }/* centerMap() */

	/**
	 * 地図表示とリスト表示を切り替える.
	 */
	public final void setMapVisible(boolean isMapVisible) {
		// The border under the sub header shows only with the list; list mode also hides the alert
		// text.
		View borderView = findViewById(R.id.buy_buycurrentlocationmap_sub_header_border_view);
		if (isMapVisible) {
			listContainer.setVisibility(View.GONE);
			mapContainer.setVisibility(View.VISIBLE);
			borderView.setVisibility(View.GONE);
			return;
		}
		listContainer.setVisibility(View.VISIBLE);
		mapContainer.setVisibility(View.GONE);
		borderView.setVisibility(View.VISIBLE);
		alertTextView.setVisibility(View.GONE);
	}
    
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Any ACTION_MOVE anywhere in the activity enables the search button, not only drags on
		// the map.
		if(ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 地図移動時に検索ボタン押下可にする
			searchButton.setEnabled(true);
		}
		
		// Every touch of any kind starts hiding the alert text.
		this.alertAnimationController.hideWithAnimation();
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Sends a view beacon for the current mode; in list mode an isBuySearch search adds the Ms
	 * param chosen by searchType: 7 gives PARAM_1, 6 gives PARAM_2, anything else gives PARAM_3.
	 */
	public final void trackDisplayMode() {
		
		BeaconData beaconData = new BeaconData(this.getClass());

		if (mapType == 2) {
			beaconData.pageId = "06-HON-XXX-LIST-0000";
		} else {
			beaconData.pageId = "06-HON-XXX-LIST-0001";
		}
		beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
		if (mapType == 2) {
			beaconData.pageName = "物件一覧";
		} else {
			beaconData.pageName = "地図から探す";
		}

		if (this.isBuySearch) {
			if (mapType == 2) {

				int searchType = listParam.searchType;

				if (7 == searchType) {
					beaconData.addParam(MsParam.Companion.getPARAM_1());
				} else if (6 == searchType) {
					beaconData.addParam(MsParam.Companion.getPARAM_2());
				} else {
					beaconData.addParam(MsParam.Companion.getPARAM_3());
				}
			}
		}
		
		BeaconTracker.trackView(this, beaconData, 1);

	}
	
	
    /**
     * イベントトラッキング送信.
     */
    public final void trackInitialFetch(final int totalHits) {
        // Sent as a string param, e.g. -1 from onLoadError becomes "-1".
        final String strTotalHits = String.valueOf(totalHits);
        final BeaconData beaconData = new BeaconData(this.getClass());

        if (mapType == 2) {
            beaconData.pageId = "06-HON-XXX-LIST-0000";
        } else {
            beaconData.pageId = "06-HON-XXX-LIST-0001";
        }
        beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
        if (mapType == 2) {
            beaconData.pageName = "物件一覧";
        } else {
            beaconData.pageName = "地図から探す";
        }
                
        final Param param = new Param("totalHits", strTotalHits);
        beaconData.params.add(param);
        
        BeaconTracker.trackEvent(this, "InitialFetch", beaconData, 0);
    }	
    
	/**
     * 検索問い合わせ時のデータ送信用.
     */
    public final void trackSearchQuery() {
        // When the helper builds no param from the request, no event is sent.
        final Param param = BeaconUtil.searchParamKr(this.listParam.propertyListRequestDto);
        if (param == null) {
            return;
        }
        final BeaconData beaconData = new BeaconData(this.getClass());

		if (mapType == 2) {
			beaconData.pageId = "06-HON-XXX-LIST-0000";
		} else {
			beaconData.pageId = "06-HON-XXX-LIST-0001";
		}
		beaconData.replacePageIdSegment(this.beaconFlowData.screenId);
		if (mapType == 2) {
			beaconData.pageName = "物件一覧";
		} else {
			beaconData.pageName = "地図から探す";
		}
        beaconData.params.add(param);
    
        BeaconTracker.trackEvent(BuyCurrentLocationMapActivity.this, "SearchQueryKr", beaconData, 1);
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK from the conditions screen changes anything; cancelling keeps the current
		// pins and request.
		if (Activity.RESULT_OK == resultCode) {

			if (REQUEST_CONDITIONS == requestCode) { // 条件設定アクティビティ
				// The whole request is replaced from the result intent, while searchType,
				// isBulkSearch and isBuySearch keep their values from before.
				this.listParam.propertyListRequestDto = data
						.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());// 新条件

                // 前回の表示をクリア
            	googleMap.clear();
            	markerItems.clear();
        		nextSearchButton.setVisibility(View.INVISIBLE);

                // 再検索
                searchProperties();
            
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Stops the fragment's running load before the activity leaves, so no callback arrives
		// after back.
		this.propertyListFragment.cancelTask();

        super.onBackPressed();
	}

    /**
	 *最初に呼ばれる.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Inflates the layout; every findViewById below depends on it.
		setTabContentLayout(R.layout.buy_buycurrentlocationmap);

		// Used by onItemsLoaded for list-view events.
		appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

		// スクリーン作成前に前画面から引き継いだ検索条件を配置.
		if (savedInstanceState == null) {

			// First launch reads the conditions from the intent extras; a restore reads the same
			// key written in onSaveInstanceState.
			this.listParam = getIntent().getExtras().getParcelable(
					BuyListParamDto.class.getCanonicalName());

		} else {
			this.listParam = savedInstanceState
					.getParcelable(BuyListParamDto.class.getCanonicalName());
		}

        // 物件種別内の新築の絞り込みは特例扱い
        this.isBuySearch = (!this.listParam.isBulkSearch) && (this.listParam.propertyListRequestDto.type.size() == 1) && ("010".equals(this.listParam.propertyListRequestDto.type.get(0)));
        // isBuySearch needs a non-bulk search with exactly one type equal to "010"; such requests
        // get gik "1" before the first load.
        if (this.isBuySearch) {
        	if (this.listParam.propertyListRequestDto != null) {
        		this.listParam.propertyListRequestDto.gik = "1";
        	}
        }
        
		// toolbar
		toolbar = (Toolbar) findViewById(R.id.buy_buycurrentlocationmap_toolbar);
		// "-" marks a count not known yet; onHitCountUpdated replaces it with the hit count.
		toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
		ToolbarHelper.setUpNavigation(toolbar, this);
		

		// 物件一覧Fragment取得.
		final FragmentManager fm = getSupportFragmentManager();
		// The list fragment comes from the layout and does the loading; its callbacks come back to
		// this activity.
		propertyListFragment = (BuyPropertyListFragment) fm
				.findFragmentById(R.id.fragment_buy_buypropertylist);

		// fragmentローディング表示はここでは消す
		propertyListFragment.loadingView.setVisibility(View.GONE);

		// 地図表示ならtrue
		propertyListFragment.mapMode = true;

		// listMenuView
		listMenuView = (BuyListMenuView) findViewById(R.id.buy_buycurrentlocationmap_listmenuview);
		// updateSortButton needs listMenuView set, so that assignment and the listener come first.
		listMenuView.setActionListener(this);
		listMenuView.setDisplayChangeButton();
		listMenuView.setConditionChangeButton();
		this.updateSortButton();

		// 再検索ボタン
		researchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_research_button);
		researchButton.setOnClickListener(this);

		// 現在地ボタン
		currentLocationButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_current_location_button);
		currentLocationButton.setOnClickListener(this);

		// 次の検索
		nextSearchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_next_search_button);
		nextSearchButton.setOnClickListener(this);

		// 検索
		searchButton = (Button) findViewById(R.id.buy_buycurrentlocationmap_search_button);
		searchButton.setOnClickListener(this);

		// 案内エリアのテキスト
		alertTextView = (TextView) findViewById(R.id.buy_buycurrentlocationmap_alert_textview);

		// リスト表示領域
		listContainer = findViewById(R.id.buy_buycurrentlocationmap_list_container_layout);

		// 地図表示領域
		mapContainer = findViewById(R.id.buy_buycurrentlocationmap_map_container_layout);

		// mapFragment
		mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_map);
		
		// Without the map fragment the activity finishes; otherwise googleMap is delivered to
		// onMapReady asynchronously.
		if (mapFragment == null) {
			finish();
			
		} else {
			mapFragment.getMapAsync(this);
			
		}
		
        // One fade object is reused by every alert controller.
        this.fadeAnimation = new AlphaAnimation(1f, 0f);
        this.fadeAnimation.setDuration(SLIDER_ANIMATION_DURATION);

		// 案内テキストを一定時間後に非表示にする
        this.alertAnimationController = new VisibilityAnimationController(this.alertTextView, null, this.fadeAnimation);
        this.alertAnimationController.hideAfterDelay(ALERT_AUTO_DISMISS_DELAY);
		
        // The first search starts here, while the map is still loading asynchronously.
        searchProperties();

		
		// Beacon
		this.trackDisplayMode();

	}
	
	@Override
	public final void onMapReady(GoogleMap googleMap) {
		// Stored for the rest of the activity; clicks, camera events and pin drawing all use this
		// instance.
		this.googleMap = googleMap;
		
		
		this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		
		// Marker taps open the property list dialog for that pin's group.
		this.googleMap.setOnMarkerClickListener(new OnCurrentMarkerClickListener());
		
		this.googleMap.setIndoorEnabled(false);

	    // Both listeners together drive the current-location button icon.
	    this.googleMap.setOnCameraMoveStartedListener(this);
	    this.googleMap.setOnCameraIdleListener(this);
	    	
	    UiSettings uiSettings = this.googleMap.getUiSettings();
	    // The built-in location and zoom buttons are off; the layout's own current-location button
	    // is used instead.
	    uiSettings.setMyLocationButtonEnabled(false);
	    uiSettings.setZoomControlsEnabled(false);
	    
	    // 検索中心点にして表示
	    LatLng point = new LatLng(this.listParam.propertyListRequestDto.latitude, this.listParam.propertyListRequestDto.longitude);
	    
	    // The first view centers on the request center at fixed zoom 13; centerMap later picks a
	    // zoom from the distance.
	    MapUtil.animateCameraToZoom(this.googleMap, 13f, point);
	
	    // Either fine or coarse permission turns on the blue location dot; a SecurityException is
	    // ignored.
	    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
	    		|| ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED ) {
	    	
	    	try {
	    		this.googleMap.setMyLocationEnabled(true);
	        
	    	} catch(SecurityException e) {
	    		// 権限がない場合は何もしない
	    	}
	    }
	}
	
	@Override 
	public final void onNewIntent(Intent intent) {
		
		// Reads detail params from the new intent and always opens the Ms detail screen.
		BuyDetailParamDto param 
			= intent.getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());
		
		this.startDetailActivity(param, true);	
	}

	/**
	 * Saves the conditions under the key onCreate reads on restore.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		
		// スクリーン破棄の前に検索条件を保存.
		outState.putParcelable(BuyListParamDto.class.getCanonicalName(),
					this.listParam);

		super.onSaveInstanceState(outState);
	}

	/**
	 * 物件種別に応じた詳細画面へ遷移する.
	 */
	public final void startDetailActivity(BuyDetailParamDto param, boolean isMs) {
		// isMs attaches an NcParam with the project code and opens the Ms detail screen; otherwise
		// type "010" opens BuyPropertyDetailActivity and any other type KrPropertyDetailActivity.
		BeaconFlowData flowData = new BeaconFlowData();
		Class activityClass;
		if (isMs) {
			flowData.ncParam = new NcParam(param.projectCd);
			activityClass = MsPropertyDetailActivity.class;
		} else {
			activityClass = "010".equals(param.type) ? BuyPropertyDetailActivity.class : KrPropertyDetailActivity.class;
		}
		Intent intent = IntentUtil.createParcelableIntent(this, activityClass, param);
		flowData.pageType = param.type;
		// The flow data, with pageType set to the property type, travels with the intent.
		BeaconFlowManager.putFlowData(intent, flowData);
		startActivity(intent);
	}

    /************************************************************************
     * 地図の操作
     ************************************************************************/
        
    /**
     * カメラ移動開始時リスナー
     */
    @Override
    public final void onCameraMoveStarted(int reason) {
        // Only user gestures count: the next idle event is skipped and the button shows inactive
        // right away.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            // ユーザー操作の場合
            this.ignoreCameraIdle = true;

            // 現在地ボタンの色は確定してしまう
            currentLocationButton.setBackgroundResource(CurrentLocationType.inactiveIconRes);
        }
    }
        
    /**
     * カメラ移動完了時リスナー。中心が現在地と一致するかで現在地ボタンの表示を切り替える
     */
    @Override
    public final void onCameraIdle() {

        // Consumes the idle that follows a gesture, so a manual pan never turns the button active.
        if (this.ignoreCameraIdle) {
            this.ignoreCameraIdle = false;
            return;
        }

        // Nothing to compare until a location has been found, and coordinates at or below zero are
        // skipped.
        if (lastLocation == null || lastLocation.latitude <= 0 || lastLocation.longitude <= 0) {
            return;
        }
        
        LatLng cameraTarget = googleMap.getCameraPosition().target; // 中心座標取得

		// Both positions are truncated toward zero to three decimals, e.g. 35.68149 and 35.68102
		// both become 35.681 and match, while 35.6799 and 35.6801 become 35.679 and 35.680 and
		// differ.
		BigDecimal targetLatBegin = BigDecimal.valueOf(cameraTarget.latitude);
		BigDecimal targetLngBegin = BigDecimal.valueOf(cameraTarget.longitude);

		BigDecimal targetLatRound = targetLatBegin.setScale(3, BigDecimal.ROUND_DOWN);
		BigDecimal targetLngRound = targetLngBegin.setScale(3, BigDecimal.ROUND_DOWN);

		
		BigDecimal originLatBegin = BigDecimal.valueOf(lastLocation.latitude);
		BigDecimal originLngBegin = BigDecimal.valueOf(lastLocation.longitude);

		BigDecimal originLatRound = originLatBegin.setScale(3, BigDecimal.ROUND_DOWN);
		BigDecimal originLngRound = originLngBegin.setScale(3, BigDecimal.ROUND_DOWN);

		// LatRoundとLngRoundがlastLocationと等しくなるか
        boolean isOriginalPosition = Double.compare(originLatRound.doubleValue(), targetLatRound.doubleValue()) == 0 && 
        		Double.compare(originLngRound.doubleValue(), targetLngRound.doubleValue()) == 0;

        // The active icon shows only when both truncated coordinates match.
        currentLocationButton.setBackgroundResource(isOriginalPosition? CurrentLocationType.activeIconRes : CurrentLocationType.inactiveIconRes);
            
    }/* onCameraIdle() */

	/**
	 * ソートボタンのタイトル更新.
	 */
	public final void updateSortButton() {

		// ソートボタンのタイトル変更
		Map sortConditions = BuyConditionsActivity.getSortConditions(listParam.searchType, listParam.propertyListRequestDto.type, listParam.isBulkSearch);

		// 選択されているものを取得
		String selectedLabel = (String) ConditionUtil.getCheckedValues(sortConditions).get(
				listParam.propertyListRequestDto.sort);

		// タイトル変更
		if (StringUtil.isBlank(selectedLabel)) {

			// When no label is found for the current sort value (null or blank), the generic sort
			// button text is used.
			listMenuView
					.setSortButton(getString(R.string.label_ui_buy_buylistmenuview_sort_button));
		} else {

			listMenuView.setSortButton(selectedLabel);
		}
	}/* updateSortButton() */
    
	/**
	 * 物件一覧地図から探すを再検索（フラグメント呼び出し）
	 */
	public final void searchProperties() {
		
		// Hidden while a search runs; onLoadError shows it again when loading ends.
		researchButton.setVisibility(View.GONE);

		// The count is unknown until the fragment reports, so the title shows "-".
		toolbar.setTitle(getResources().getString(R.string.label_buy_buycurrentlocationmap_map_title_with_number, "-"));
		// The third argument is true only for searchType 24; old pins are not cleared here, so
		// callers that need a fresh map clear it first.
		this.propertyListFragment.load(listParam.propertyListRequestDto, listParam.isBulkSearch,
				(listParam.searchType == 24));

		// Non-isBuySearch searches also send SearchQueryKr when they start.
		if (!this.isBuySearch) {
			this.trackSearchQuery();
		}
	}
	
	/**
	 * Finds the tapped marker in markerItems, lists its items in a dialog and marks the pin as
	 * pressed.
	 */
	public class OnCurrentMarkerClickListener implements GoogleMap.OnMarkerClickListener {
		
		@Override
		public final boolean onMarkerClick(final Marker currentMarker) {
			
			// Linear scan; equals on the tapped Marker finds the entry stored by
			// onHitCountUpdated.
			for (Map.Entry<Marker, List<Item>> markerItem : BuyCurrentLocationMapActivity.this.markerItems.entrySet()) {

				// 選択されたマーカーのitemを抽出できたらPopupを生成する
				if (currentMarker.equals(markerItem.getKey())) {
					
					// One row per item of the group, with name, price, type, project code and the
					// Ms flag.
					AlertDialog.Builder builder = new AlertDialog.Builder(BuyCurrentLocationMapActivity.this);
					ArrayList<MapItemDto> items = new ArrayList<MapItemDto>();
					
					for (Item item : markerItem.getValue()) {
						MapItemDto mapItem = new MapItemDto();
						mapItem.name = item.bukkenNm;
						// 種別010の場合は一覧用の価格表示を使う
						if ("010".equals(item.shubetsu)) {
							mapItem.price = item.msIchiranKakakuDisp;
						} else {
							mapItem.price = item.kakaku;
						}
						mapItem.type = item.shubetsu;
						mapItem.projectCd = item.projectCd;
						mapItem.isMs = item.isMs();
						items.add(mapItem);
					}

					final MapPropertyDialogAdapter arrayAdapter 
							= new MapPropertyDialogAdapter(R.layout.common_map_property_dialog_listitem, BuyCurrentLocationMapActivity.this);
					for(MapItemDto rec : items) {
						arrayAdapter.add(rec);
					}

					// The click listener gets the same list in the same order as the adapter, so
					// the clicked index maps to the right item.
					builder.setAdapter(arrayAdapter,
							BuyCurrentLocationMapActivity.this.new OnPropertyDialogItemClickListener(items, currentMarker));

					Dialog dialog = builder.create();
					
		            // Cancelling restores the normal pin; an item click restores it in
		            // OnPropertyDialogItemClickListener.
		            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		                                
		                @Override
		                public final void onCancel(DialogInterface dialogInterface) {

							BitmapDescriptor markerImage = BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal);
						    currentMarker.setIcon(markerImage);
		                }
		            
		            });
		                        
					dialog.show();

					// 選択したマーカーのアイコンを変更する
					BitmapDescriptor markerImage = BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_pressed);
				    // The pressed pin marks which group the open dialog belongs to.
				    currentMarker.setIcon(markerImage);
				    break;
				}
			}
			
			// The click is always consumed, found or not, so the map does not run its default
			// marker handling.
			return true;
		}
	}
	
	/**
	 * 地図から探す：物件リストダイアログの項目選択
	 */
	public class OnPropertyDialogItemClickListener implements DialogInterface.OnClickListener {

		/**
		 * Rows in adapter order; which indexes into this list.
		 */
		public final ArrayList<MapItemDto> items;

		/**
		 * The pin to restore after a choice.
		 */
		public final Marker marker;
		
		public OnPropertyDialogItemClickListener(ArrayList<MapItemDto> items, Marker marker) {
			
			this.items = items;
			this.marker = marker;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			
			// Reads the chosen row's code, type and Ms flag for openPropertyDetail.
			String projectCd = this.items.get(which).projectCd;
			String type = this.items.get(which).type;
			boolean isMs = this.items.get(which).isMs;
			
			BuyCurrentLocationMapActivity.this.openPropertyDetail(type, projectCd, isMs);

			// Puts the normal pin back after the detail screen is started.
			BitmapDescriptor markerImage = BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal);
			marker.setIcon(markerImage);
			
			return;
		}
		
	}

}
