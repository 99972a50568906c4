/*
 * Shows the detail screen of one property for sale, built from two web responses that must both
 * arrive before anything is drawn. onCreate starts the property-list-detail and KR-detail requests
 * with pendingCount at 2. Each callback stores its result, lowers the count and calls
 * updateContentIfLoaded. At zero, that method either records that the listing has ended, shows a
 * communication error, or logs the view, fills the footer buttons and attaches RecyclerAdapter,
 * which builds 23 fixed section positions from krDetail. The sections report taps back through the
 * listener methods here, which read propertyListDetail and krDetail directly and open photo, map,
 * movie, panorama, inquiry, visit and shop screens with beacon flow data on each intent. A third,
 * company-review request starts from the property-list callback and is not counted in
 * pendingCount.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyMovieActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPanoramaActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyPropertyMapActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyServiceReviewActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopMapActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.BuyRoomLayoutDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.MovieBaseParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPanoramaParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyPropertyMapParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyShopMapParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.BuyShopDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyReviewRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListDetailRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyReviewResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyInquirySuggestDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrKissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrReviewParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoGridView;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEquipmentsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyRoomLayoutsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyDetailSectionView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailBaseInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailCommonDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailCompartmentFigureSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailEquipmentAndStructureSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailEventInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailFeatureSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailLocalGuideSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailMovieSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailOtherPropertyFeatureSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailPamphletSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailPanoramaSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailPresentSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailPropertyDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailRoomLayoutSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailSellerCommentSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailShopInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailSurroundingEnvironmentSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailSurroundingMapSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailTopSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail.BuyPropertyDetailTrafficGuideSection;
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MapUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyUrl;

import calvizo.core.util.StringUtil;

/**
 * 売買（ＫＲ）物件詳細画面アクティビティクラス。
 */
public class BuyPropertyDetailActivity extends BaseActivity implements
		View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener,
		ProgressDialogFragment.DialogListener, TelDialogFragment.DialogListener,
		Toolbar.OnMenuItemClickListener, MylistCleaningFragment.ActionListener,
		BuyInquirySuggestDialogFragment.DialogListener,
		BuyDetailSectionView.ActionListener,
		BuyPropertyDetailCompanyInfoSection.ActionListener,
		BuyPropertyDetailLocalGuideSection.ActionListener,
		BuyPropertyDetailMovieSection.ActionListener,
		BuyPropertyDetailPamphletSection.ActionListener,
		BuyPropertyDetailPanoramaSection.ActionListener,
		BuyPropertyDetailRoomLayoutSection.ActionListener,
		BuyPropertyDetailSellerCommentSection.ActionListener,
		BuyPropertyDetailShopInfoSection.ActionListener,
		BuyPropertyDetailSurroundingMapSection.ActionListener,
		BuyPropertyDetailTopSection.ActionListener,
		BuyPropertyDetailBaseInfoSection.ActionListener,
		BuyPropertyDetailTrafficGuideSection.ActionListener,
		BuyPropertyDetailCompartmentFigureSection.ActionListener,
		BuyPropertyDetailSurroundingEnvironmentSection.ActionListener,
		BuyPropertyDetailEquipmentAndStructureSection.ActionListener {

	/** 画面パラメータ */
	public BuyDetailParamDto paramDto;
	/** 物件一覧詳細APIレスポンス */
	public PropertyListDetailResponseDto propertyListDetail;
	/** KR物件詳細APIレスポンス */
	public KrDetailResponseDto krDetail;
	/** 業態判別ルール */
	public ParamUtil.KrType krType;
	/** 会社情報APIレスポンス */
	public CompanyReviewResponseDto companyReview;
	/** 埋め込みアクション情報 */
	public BuyEmbedActionDto embedAction;

	/** 物件が存在しないとき真 */
	public boolean isPropertyMissing;

	/** ProgressBar */
	public ProgressBar progressBar;
	/** 物件一覧詳細API */
	public ApiTask propertyListTask;
	/** KR物件詳細API */
	public ApiTask krDetailTask;
	/** 会社情報API */
	public ApiTask companyReviewTask;
	/** 非同期取得処理完了待ち件数 */
	public int pendingCount;
	/** 物件詳細コンテンツ用領域 */
	public RecyclerView recyclerView;
	/** 物件詳細コンテンツ用領域(フッタ) */
	public View footerView;
	/** LayoutInflater */
	public LayoutInflater inflater;
	/** マイリストアイコン */
	public MenuItem mylistMenuItem;
	/** 共有ボタン */
	public MenuItem shareMenuItem;
	/** ツールバー */
	public Toolbar toolbar;

	/**
	 * Nine photo type labels in a fixed order. The static block below fills the list once, when
	 * the class loads, and stores only an unmodifiable view, so any add, remove or set through
	 * this field throws UnsupportedOperationException.
	 */
	public static final List photoTypeNames;
	static {
		// The modifiable list exists only inside this block. Once it is wrapped, no other
		// reference to it remains, so the stored view's contents cannot change.
		final List names = new ArrayList();
		names.add("間取り図");
		names.add("建物プラン例（間取り図）");
		names.add("全体区画図");
		names.add("区画図");
		names.add("現地案内図");
		names.add("路線図");
		names.add("交通アクセス図");
		names.add("区画図+建物プラン例");
		names.add("省エネ性能ラベル");
		photoTypeNames = Collections.unmodifiableList(names);
	}

	/**
	 * ダイアログのタグ。
	 */
	public static class DialogTag {
	}

	/** Google AppIndexinng "物件詳細画面"URL */
	public String appIndexUrl;
	/** Google AppIndexinng "物件詳細画面"ページタイトル */
	public String appIndexTitle;

	/**
	 * フラット区分と名称の対応。
	 */
	public static final Map loanNames = createLoanNames();
	/**
	 * Maps the flat loan codes "1", "2" and "3" to their names, in insertion order. Section 14 of
	 * the adapter uses only containsKey on it. With flatKbn "2" and a non-empty flatComment, the
	 * flat part counts as present; a flatKbn of "4" or null counts as absent whatever the comment
	 * says. The returned map is unmodifiable.
	 */
	private static Map createLoanNames() {
		Map map = new LinkedHashMap();
		map.put("1", "フラット35");
		map.put("2", "フラット35S");
		map.put("3", "フラット50");
		return Collections.unmodifiableMap(map);
	}

	/** AppsFlyerリポジトリ */
	public AppsFlyerRepository appsFlyerRepository;

	/** 注釈を開いたビーコンを送信済みなら真 */
	public boolean isAnnotationOpened = false;

	/** セクションのレイアウトパラメータ。 */
	public static final ViewGroup.LayoutParams sectionLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 画面設定
		super.setContentView(R.layout.buy_buypropertydetail);

		// Created before the requests start, so logContentView in updateContentIfLoaded and
		// logAddToWishlist in the mylist menu handler find it already set.
		appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

		// 引き継ぎデータを受け取る
		paramDto = (BuyDetailParamDto) getIntent().getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());

		// Crashlyticsに物件CDを設定
		FirebaseCrashlytics.getInstance().setCustomKey("KrDetailBukkenCd", paramDto.projectCd);

		//コンテンツ用領域ダイナミック
		recyclerView = findViewById(R.id.buy_buypropertydetail_listview);
		// Vertical, non-reversed layout: the adapter's 23 positions are stacked top to bottom in
		// index order, which is the section order in onCreateViewHolder.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		//フッタ用領域 非ダイナミック
		footerView = findViewById(R.id.buy_buypropertydetail_footer);

		// Kept for section 13 of the adapter, which inflates the lead layout with it.
		inflater = getLayoutInflater();

		// ツールバー設定
		toolbar = findViewById(R.id.buy_buypropertydetail_toolbar);
		toolbar.setTitle(R.string.label_buy_buypropertydetail_title);
		ToolbarHelper.setUpNavigation(toolbar, this);
		// The menu must be inflated before the findItem calls below, which look the two items up
		// in the menu the toolbar holds. updateContentIfLoaded later makes them visible, and
		// updateMylistIcon sets the mylist icon.
		toolbar.inflateMenu(R.menu.menu_common_detail);
		toolbar.setOnMenuItemClickListener(this);
		shareMenuItem = toolbar.getMenu().findItem(R.id.menu_common_detail_share);
		mylistMenuItem = toolbar.getMenu().findItem(R.id.menu_common_detail_mylist);
		progressBar = findViewById(R.id.buy_buypropertydetail_progressbar);

		// Requests start only while no task is held. Both detail requests count toward
		// pendingCount, which is set to 2 below. Each callback's onSuccess or onError subtracts
		// one, and updateContentIfLoaded draws nothing until the count reaches 0. onCancelled does
		// not subtract, so after a cancel the count stays above 0 and updateContentIfLoaded keeps
		// returning early.
		if (propertyListTask == null && krDetailTask == null && companyReviewTask == null) {
			// The bar stays visible until updateContentIfLoaded hides it. Each of its three
			// outcomes (listing ended, failed request, success) sets it to GONE.
			progressBar.setVisibility(View.VISIBLE);
			// 処理件数を設定
			pendingCount = 2;

			// 物件一覧詳細をリクエスト
			final PropertyListDetailRequestDto requestDto = new PropertyListDetailRequestDto();
			// Both requests carry the same project code and type from the screen parameters, so
			// the two responses describe the same property. The list request sends the type as a
			// one-element list and sets gik to true.
			requestDto.projectCd = paramDto.projectCd;
			requestDto.type.add(paramDto.type);
			requestDto.gik = true;
			propertyListTask = RentBuyApi.PropertyList.createPropertyListDetailTask(this, new PropertyListDetailTaskCallback(), requestDto.toParam());

			// KR物件詳細をリクエスト
			final KrDetailRequestDto requestDto2 = new KrDetailRequestDto();
			requestDto2.projectCd = paramDto.projectCd;
			requestDto2.type = paramDto.type;
			// Results come back through KrDetailTaskCallback. The two requests may finish in
			// either order, which is why neither callback draws the screen by itself.
			krDetailTask = RentBuyApi.KrDetail.createKrDetailTask(this, new KrDetailTaskCallback(), requestDto2.toParam());

		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any request still held when the screen is destroyed. Each callback's onCancelled
		// only clears its own task field.
		TaskUtil.cancel(propertyListTask, krDetailTask, companyReviewTask);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Handles the two toolbar items. It returns true for every item, so each click counts as
		// consumed.
		int id = item.getItemId();
		if (id == R.id.menu_common_detail_mylist) {

			// マイリスト登録可能判定
			if (MylistUtil.isActionAllowed(this) == false) {
				return true;
			}

			// Nothing can be bookmarked before the property list response is stored. The click is
			// swallowed here, as it is when MylistUtil refuses the action just above.
			if (propertyListDetail == null) {
				return true;
			}

			// The result selects one of three branches. 0 sends the AddMylist beacon, the wishlist
			// log, a success toast and the animated filled icon. 1 removes the bookmark for this
			// project code, shows a toast and the empty icon. 2 opens the cleaning dialog, whose
			// completion lands in onCleaningComplete. Any other value does nothing.
			int retVal = MylistUtil.addBaibaiDetailBookmark(getApplicationContext(), propertyListDetail);
			if (retVal == 0) {
				// The beacon carries the first property code from the list response, together with
				// its KR snet id and project code, with ncIncluded set. The page id segment is
				// replaced by the page type of the inherited beaconFlowData.
				KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
				snetParam.ncIncluded = true;
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.replacePageIdSegment(beaconFlowData.pageType);
				beaconData.params.add(snetParam);
				BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
				// AppsFlyer Add to Wishlist ログ送信
				appsFlyerRepository.logAddToWishlist(paramDto.type, propertyListDetail);
				// トーストを表示
				SuumoViewUtil.showToast(this, 0, getString(R.string.msg_common_mylist_success_dialog_body));
				// マイリストアイコンを「登録済み」に設定
				updateMylistIcon(true, true);
			} else if (retVal == 1) {
				// Removal is keyed only by the project code.
				MylistUtil.removeBaibaiBookmark(getApplicationContext(), propertyListDetail.projectCd);
				SuumoViewUtil.showToast(this, 0, getString(R.string.msg_common_mylist_delete_registered_dialog_body));
				// マイリストアイコンを「未登録」に設定
				updateMylistIcon(false, false);
			} else if (retVal == 2) {
				// マイリスト満杯ダイアログ表示
				MylistUtil.showCleaningDialog(getSupportFragmentManager(), propertyListDetail.shubetsu, null);
			}
		} else if (id == R.id.menu_common_detail_share) {

			// The share text is built from krDetail.headerBukkenNm and propertyListDetail.smpLink.
			// The two returned strings go to shareText in array order.
			String[] texts = SuumoStringUtil.buildShareText(krDetail.headerBukkenNm, propertyListDetail.smpLink);
			IntentUtil.shareText(this, texts[0], texts[1]);
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStart() {
		super.onStart();
		// マイリストアイコン更新
		if (propertyListDetail != null) {
			// Re-reads the bookmark each time the screen becomes visible, so a change made on
			// another screen shows here. It is skipped before the list response arrives, and no
			// animation plays. The lookup uses the same fixed value 2 that updateContentIfLoaded
			// passes.
			updateMylistIcon(MylistUtil.findBookmark(this, 2, paramDto.projectCd) != null, false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStop() {
		super.onStop();
		//Google AppIndexinng "物件詳細画面"アクションメッセージを送る
		if (appIndexUrl != null && appIndexTitle != null) {
			// Ends the view action that updateContentIfLoaded started with the same title and URL.
			// Both fields stay null until a successful load, so nothing is sent before that.
			Action action = Actions.newView(appIndexTitle, appIndexUrl);
			FirebaseUserActions.getInstance(this).end(action);
		}
	}

	/**
	 * RecyclerViewAdapter.
	 */
	public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder>{

        /**
         * One view type per section: positions 0 to 22 each get their own type, and getItemCount
         * reports this same number.
         */
        public static final int MAX_VIEW_TYPE = 23;

		RecyclerAdapter() {
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

			// A blank View stands in for positions whose section has no data. Every position
			// therefore returns a holder, even when its condition below fails.
			View sectionContentView = new View(BuyPropertyDetailActivity.this);//final変数とnull入れない対処

			// i is the view type, which getItemViewType makes equal to the position, so each
			// branch builds exactly one section. The top section at 0 is added as it is, without
			// the titled wrapper from createSectionView.
			if (i == 0) {
				// トップセクションの追加
				BuyPropertyDetailTopSection topSection = new BuyPropertyDetailTopSection(BuyPropertyDetailActivity.this);
				topSection.setUp(BuyPropertyDetailTopSection.buildViewData(krDetail), BuyPropertyDetailActivity.this);
				sectionContentView = topSection;
			} else if (i == 1) {
				// 基本情報セクションの追加
				BuyPropertyDetailBaseInfoSection baseInfoSection = new BuyPropertyDetailBaseInfoSection(BuyPropertyDetailActivity.this);
				// krType is set in the property list callback whenever that request succeeded,
				// which updateContentIfLoaded requires before it attaches this adapter.
				baseInfoSection.setUp(BuyPropertyDetailBaseInfoSection.toViewData(krType
						, krDetail
						, propertyListDetail), BuyPropertyDetailActivity.this);
				// Titled, with no accordion, no tag and closed, like sections 2 to 5 and 7.
				sectionContentView = createSectionView(baseInfoSection, R.string.label_buy_buypropertydetail_base_info, false, null, false);
			} else if (i == 2) {
				// 特徴ピックアップセクションの追加（あらば）
				if (StringUtil.isNotEmpty(krDetail.tokuchoPickup)) {
					// Built only when the pickup text is non-empty; otherwise the blank
					// placeholder fills this position.
					BuyPropertyDetailFeatureSection featureSection = new BuyPropertyDetailFeatureSection(BuyPropertyDetailActivity.this);
					featureSection.setUp(BuyPropertyDetailFeatureSection.createViewData(krDetail));
					sectionContentView = createSectionView(featureSection, R.string.label_buy_buypropertydetail_feature_pickup, false, null, false);
				}
			} else if (i == 3) {
				// パノラマセクションの追加（あらば）
				if ("1".equals(krDetail.panoramaPictFlg)
						&& ArrayUtil.isNotEmpty(krDetail.panoramaInfoList)
						&& StringUtil.isNotEmpty(krDetail.panoramaInfoList.get(0).panoramaUrl)
						&& StringUtil.isNotEmpty(krDetail.panoramaInfoList.get(0).panoramaKbn) ) {
					// All four conditions must hold: the panorama flag is "1", the list has an
					// entry, and its first entry has both a URL and a kind. onPanoramaClicked
					// later reads that same first entry.
					BuyPropertyDetailPanoramaSection panoramaSection = new BuyPropertyDetailPanoramaSection(BuyPropertyDetailActivity.this);
					panoramaSection.setUp(BuyPropertyDetailPanoramaSection.createViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(panoramaSection, R.string.label_buy_buypropertydetail_panorama, false, null, false);
				}
			} else if (i == 4) {
				// 動画セクションの追加（あらば）
				if ("1".equals(krDetail.dogaCmKbn) && StringUtil.isNotEmpty(krDetail.dogaAccessKey) ) {
					// The movie flag must be "1" and an access key must be present. onMovieClicked
					// builds the player URL from that key.
					BuyPropertyDetailMovieSection movieSection = new BuyPropertyDetailMovieSection(BuyPropertyDetailActivity.this);
					movieSection.setUp(BuyPropertyDetailMovieSection.createViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(movieSection, R.string.label_buy_buypropertydetail_movie, false, null, false);
				}
			} else if (i == 5) {
				// 間取り図セクションの追加（あらば）
				if (ArrayUtil.isNotEmpty(krDetail.madoriList) ) {
					// Room layouts also receive krType, unlike the other sections.
					BuyPropertyDetailRoomLayoutSection roomLayoutSection = new BuyPropertyDetailRoomLayoutSection(BuyPropertyDetailActivity.this);
					roomLayoutSection.setUp(BuyPropertyDetailRoomLayoutSection.toViewData(krDetail), BuyPropertyDetailActivity.this, krType);
					sectionContentView = createSectionView(roomLayoutSection, R.string.label_buy_buypropertydetail_room_layout_figure, false, null, false);
				}
			} else if (i == 6) {
				// 区画図セクションの追加（あらば）
				if (StringUtil.isNotEmpty(krDetail.kukakuzuGazoUrl)) {
					// The first section with an accordion: it is tagged "CompartmentFigure" and
					// created open, as are sections 8, 9 and 10. Sections 11 to 20 with accordions
					// start closed.
					BuyPropertyDetailCompartmentFigureSection compartmentFigureSection = new BuyPropertyDetailCompartmentFigureSection(BuyPropertyDetailActivity.this);
					compartmentFigureSection.setUp(BuyPropertyDetailCompartmentFigureSection.toViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(compartmentFigureSection, R.string.label_buy_buypropertydetail_compartment_figure, true, "CompartmentFigure", true);
				}
			} else if (i == 7) {
				// 周辺地図セクションの追加（あらば）
				if (GeoUtil.isValidCoordinateString(krDetail.ido, krDetail.keido)) {
					// Requires the latitude and longitude strings to pass GeoUtil's coordinate
					// check. startPropertyMap passes the same two strings on to the map screen.
					BuyPropertyDetailSurroundingMapSection surroundingMapSection = new BuyPropertyDetailSurroundingMapSection(BuyPropertyDetailActivity.this);
					surroundingMapSection.setUp(BuyPropertyDetailSurroundingMapSection.buildViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(surroundingMapSection, R.string.label_buy_buypropertydetail_surrounding_map, false, null, false);
				}
			} else if (i == 8) {
				// 周辺環境セクションの追加（あらば）
				if (ArrayUtil.isNotEmpty(krDetail.shuhenKankyoGazoList)) {
					// Built only when the surrounding-environment image list is not empty.
					BuyPropertyDetailSurroundingEnvironmentSection surroundingEnvironmentSection = new BuyPropertyDetailSurroundingEnvironmentSection(
							BuyPropertyDetailActivity.this);
					surroundingEnvironmentSection.setUp(BuyPropertyDetailSurroundingEnvironmentSection
									.buildViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(surroundingEnvironmentSection, R.string.label_buy_buypropertydetail_surrounding_environment, true,
							"SurroundingEnvironment",true);
				}
			} else if (i == 9) {
				// 現地案内セクションの追加（あらば）
				if (StringUtil.isNotEmpty(krDetail.koikizuGazoUrl) || StringUtil.isNotEmpty(krDetail.shuhenzuGazoUrl) || StringUtil.isNotEmpty(
						krDetail.carNaviComment)) {
					// Any one of koikizuGazoUrl, shuhenzuGazoUrl or carNaviComment being non-empty
					// is enough to build this section.
					BuyPropertyDetailLocalGuideSection localGuideSection = new BuyPropertyDetailLocalGuideSection(BuyPropertyDetailActivity.this);
					localGuideSection.setUp(BuyPropertyDetailLocalGuideSection.createViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(localGuideSection, R.string.label_buy_buypropertydetail_local_guide, true, "LocalGuide",true);
				}
			} else if (i == 10) {
				// 交通案内セクションの追加（あらば）
				if (StringUtil.isNotEmpty(krDetail.kotsuzuUrl) || StringUtil.isNotEmpty(krDetail.rosenzuUrl)) {
					// Either kotsuzuUrl or rosenzuUrl is enough. onTrafficMapRequest and
					// onRailwayMapRequest open those same URLs.
					BuyPropertyDetailTrafficGuideSection trafficGuideSection = new BuyPropertyDetailTrafficGuideSection(BuyPropertyDetailActivity.this);
					trafficGuideSection.setUp(BuyPropertyDetailTrafficGuideSection.buildViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(trafficGuideSection, R.string.label_buy_buypropertydetail_traffic_guide, true, "TrafficGuide",true);
				}
			} else if (i == 11) {
				// 設備・仕様構造セクションの追加（あらば）
				if (ArrayUtil.isNotEmpty(krDetail.setsubiShiyoList) || ArrayUtil.isNotEmpty(krDetail.kozoTokuchoList)) {
					// Built when either setsubiShiyoList or kozoTokuchoList has entries.
					// onEquipmentClick tells the two lists apart by view id.
					BuyPropertyDetailEquipmentAndStructureSection equipmentAndStructureSection = new BuyPropertyDetailEquipmentAndStructureSection(
							BuyPropertyDetailActivity.this);
					equipmentAndStructureSection.setUp(BuyPropertyDetailEquipmentAndStructureSection.toViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(equipmentAndStructureSection, R.string.label_buy_buypropertydetail_equipment_and_structure, true,
							"EquipmentAndStructure", false);
				}
			} else if (i == 12) {
				// 物件説明セクションの追加
				BuyPropertyDetailPropertyDescriptionSection propertyDescriptionSection = new BuyPropertyDetailPropertyDescriptionSection(
						BuyPropertyDetailActivity.this);
				// Sections 0, 1, 12, 13, 18, 21 and 22 have no condition and are always built.
				propertyDescriptionSection.setUp(BuyPropertyDetailPropertyDescriptionSection.toViewData(krDetail));
				sectionContentView = createSectionView(propertyDescriptionSection, R.string.label_buy_buypropertydetail_property_description, true,
						"PropertyDescription", false);
			} else if (i == 13) {
				// 共通説明セクションの追加
				BuyPropertyDetailCommonDescriptionSection commonDescriptionSection = new BuyPropertyDetailCommonDescriptionSection(BuyPropertyDetailActivity.this);
				commonDescriptionSection.setUp(BuyPropertyDetailCommonDescriptionSection.toViewData(krDetail));

				// 共通説明セクションにリードを追加していく（あらば）
				View leadSection;
				// A lead view is always appended to the common description: a blank View when
				// leadBun is empty, otherwise the inflated lead layout with its text set.
				if (StringUtil.isNotEmpty(krDetail.leadBun) == false) {
					leadSection = new View(BuyPropertyDetailActivity.this);
				} else {
					// Inflated without a parent, so the root's XML layout parameters are not
					// applied; addView then attaches it.
					leadSection = inflater.inflate(R.layout.buy_buypropertydetail_lead_section, null);
					SuumoViewUtil.setTextOrHide((TextView) leadSection.findViewById(R.id.buy_buypropertydetail_lead_section_lead_textview), krDetail.leadBun);
				}
				commonDescriptionSection.addView(leadSection);
				sectionContentView = createSectionView(commonDescriptionSection, R.string.label_buy_buypropertydetail_common_description, true,
						"CommonDescription", false);

			} else if (i == 14) {
				// その他ポイントセクションの追加
				boolean isSeinoHidden = StringUtil.isNotEmpty(krDetail.seinoHyoka) == false;

				// StringUtils.isAllEmpty is true only when each of these five payment-example
				// strings is null or empty, so one filled string is enough for the example to
				// count as present.
				String[] reiarray = {
						krDetail.shiharaiReiBukkenJoho,
						krDetail.shiharaiReiShiharaigaku,
						krDetail.shiharaiReiKingaku,
						krDetail.shiharaiReiKinri,
						krDetail.shiharaiReiShosai
				};
				boolean isReibarai = StringUtils.isAllEmpty(reiarray);

				// Needs chokiYuryoFlg or chokiYuryoShinseiFlg to equal "1" and a non-empty
				// comment. A flag of "1" with an empty comment counts as absent.
				boolean isChoki = ("1".equals(krDetail.chokiYuryoFlg) || "1".equals(krDetail.chokiYuryoShinseiFlg)) && StringUtil.isNotEmpty(krDetail.chokiYuryoComment);

				boolean isFlat = StringUtil.isNotEmpty(krDetail.flatComment) && loanNames.containsKey(krDetail.flatKbn);
				// Skipped only when all four parts are absent. Example: seinoHyoka empty, all
				// payment strings empty, chokiYuryoFlg "0", flatKbn "1" with a comment. isFlat is
				// then true, so the section is built.
				if (isSeinoHidden && isReibarai && isChoki == false && isFlat == false) {
					// すべて項目が空
				} else {
					BuyPropertyDetailOtherPropertyFeatureSection otherPropertyFeatureSection = new BuyPropertyDetailOtherPropertyFeatureSection(
							BuyPropertyDetailActivity.this);
					otherPropertyFeatureSection.setUp(BuyPropertyDetailOtherPropertyFeatureSection.createViewData(krDetail));
					sectionContentView = createSectionView(otherPropertyFeatureSection, R.string.label_buy_buypropertydetail_other_property_feature, true,
							"OtherPropertyFeature", false);
				}

			} else if (i == 15) {
				// イベント情報セクションの追加（あらば）
				if (StringUtil.isNotEmpty(krDetail.eventJoho)) {
					BuyPropertyDetailEventInfoSection eventInfoSection = new BuyPropertyDetailEventInfoSection(BuyPropertyDetailActivity.this);
					eventInfoSection.setUp(BuyPropertyDetailEventInfoSection.createViewData(krDetail));
					sectionContentView = createSectionView(eventInfoSection, R.string.label_buy_buypropertydetail_event_info, true, "EventInfo", false);
				}
			} else if (i == 16) {
				// 先着プレゼントセクションの追加（あらば）
				boolean isHidden = StringUtils.isAllEmpty(new String[] {krDetail.presentGazoUrl, krDetail.presentGazoCaption});
				// Built when either the present image URL or its caption is non-empty. When both
				// are empty, the placeholder stays.
				if (isHidden) {
					// 画像・テキストが空
				} else {
					BuyPropertyDetailPresentSection presentSection = new BuyPropertyDetailPresentSection(BuyPropertyDetailActivity.this);
					presentSection.setUp(BuyPropertyDetailPresentSection.toViewData(krDetail));
					sectionContentView = createSectionView(presentSection, R.string.label_buy_buypropertydetail_present_info, true, "PresentInfo", false);
				}
			} else if (i == 17) {
				// パンフレットセクションの追加（あらば）
				boolean isHidden = StringUtils.isAllEmpty(new String[] {krDetail.pamphletGazoUrl, krDetail.pamphletGazoCaption});
				// Same rule for the pamphlet image and caption. onPamphletClicked opens that
				// image.
				if (isHidden) {
					// 画像・テキストが空
				} else {
					BuyPropertyDetailPamphletSection pamphletSection = new BuyPropertyDetailPamphletSection(BuyPropertyDetailActivity.this);
					pamphletSection.setUp(BuyPropertyDetailPamphletSection.createViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(pamphletSection, R.string.label_buy_buypropertydetail_pamphlet_info, true, "PamphletInfo", false);
				}
			} else if (i == 18) {
				// 取扱店舗情報セクションの追加
				BuyPropertyDetailShopInfoSection shopInfoSection = new BuyPropertyDetailShopInfoSection(BuyPropertyDetailActivity.this);
				// Always built, without a condition.
				shopInfoSection.setUp(BuyPropertyDetailShopInfoSection.toViewData(krDetail), BuyPropertyDetailActivity.this);
				sectionContentView = createSectionView(shopInfoSection, R.string.label_buy_buypropertydetail_handling_shop_info, true, "ShopInfo", false);
			} else if (i == 19) {
				// 売主コメントセクションの追加（あらば）
				if (ArrayUtil.isNotEmpty(krDetail.urinushiCommentList)) {
					// Built when there is at least one seller comment. onReadMoreClick turns every
					// entry of that list into a photo.
					BuyPropertyDetailSellerCommentSection sellerCommentSection = new BuyPropertyDetailSellerCommentSection(BuyPropertyDetailActivity.this);
					sellerCommentSection.setUp(BuyPropertyDetailSellerCommentSection.toViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(sellerCommentSection, R.string.label_buy_buypropertydetail_seller_comment, true, "SellerComment", false);
				}
			} else if (i == 20) {
				// お取り扱い会社セクションの追加（あらば）
				if (ArrayUtil.isNotEmpty(krDetail.kaishaJohoList)) {
					// Built when kaishaJohoList has entries.
					BuyPropertyDetailCompanyInfoSection companyInfoSection = new BuyPropertyDetailCompanyInfoSection(BuyPropertyDetailActivity.this);
					companyInfoSection.setUp(BuyPropertyDetailCompanyInfoSection.toViewData(krDetail), BuyPropertyDetailActivity.this);
					sectionContentView = createSectionView(companyInfoSection, R.string.label_buy_buypropertydetail_company_info, true, "CompanyInfo", false);
				}
			} else if (i == 21) {
				// コードセクションの追加
				sectionContentView =  LayoutInflater.from(BuyPropertyDetailActivity.this).inflate(R.layout.buy_buypropertydetail_code, viewGroup, false);
			} else if (i == 22) {
				// フッタ用の空領域を設置
				sectionContentView = SuumoViewUtil.createSpaceLayout(1, BuyPropertyDetailActivity.this, getResources().getDimensionPixelSize(R.dimen.buy_buypropertydetail_footer_height));
			}
			// The holder only wraps the view; all content was already set up above.
			ViewHolder viewHolder = new ViewHolder(sectionContentView);
			return viewHolder;

		}

		/**
		 * Nothing to bind: each view type belongs to one position, so a recycled holder always
		 * comes back to the section it was built for.
		 */
		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int i) {
			// バインドするデータはない
		}

		/**
		 * Always 23, including positions whose section is a blank placeholder.
		 */
		@Override
		public int getItemCount() {
			// リスト表示数return件数
			return MAX_VIEW_TYPE;
		}

		/**
		 * For positions 0 to 22 the modulo leaves the position unchanged (for example, 7 % 23 =
		 * 7), so the type identifies the section.
		 */
		@Override
		public int getItemViewType(int position) {
			// 要素の種類(View Type)を返す=リスト上位置ではない。リサイクラーのリスト要素は使い回されるから
			return position % MAX_VIEW_TYPE;
		}

	}


	/**
	 * ViewHolder.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
		public ViewHolder(View view) {
			super(view);
		}

	}


	/**
	 * 物件一覧詳細取得タスクコールバック。
	 */
	public class PropertyListDetailTaskCallback implements ApiTask.Callback<PropertyListDetailResponseDto> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onError(int statusCode, int apiStatusCode) {
			// A failed list request leaves propertyListDetail null and krType unset, while
			// isPropertyMissing stays false. Once the count reaches 0, updateContentIfLoaded shows
			// the communication error rather than the listing-ended message.
			propertyListTask = null;
			propertyListDetail = null;

			pendingCount--;
			updateContentIfLoaded(BuyPropertyDetailActivity.this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onSuccess(PropertyListDetailResponseDto responseDto) {
			// A successful call with no body is treated as a missing property. It sets
			// isPropertyMissing, which updateContentIfLoaded checks before anything else.
			propertyListTask = null;

			if (responseDto == null) {
				isPropertyMissing = true;
			}

			propertyListDetail = responseDto;

			// 業態判別
			krType = new ParamUtil.KrType(paramDto.type, (responseDto != null) && responseDto.isFrk());

			// krType above gets false as its second argument when the body is null. The count
			// drops here, before the company request is issued, so that third request never holds
			// the screen back.
			pendingCount--;

			// 会社情報API リクエスト
			if (responseDto != null && !responseDto.isFrk() && companyReviewTask == null) {
				// The company request runs only for a non-null response whose isFrk() is false,
				// and only if none is already running; its type is always "1". Its result may
				// still be absent when onMoreClick passes companyReview on.
				CompanyReviewRequestDto requestDto = new CompanyReviewRequestDto();
				requestDto.company = propertyListDetail.kaishaCd;
				requestDto.contact = propertyListDetail.madoCd;
				requestDto.type = "1";
				companyReviewTask = RentBuyApi.Company.createCompanyTask(BuyPropertyDetailActivity.this, new CompanyReviewTaskCallback(), requestDto.toParam());
			}

			updateContentIfLoaded(BuyPropertyDetailActivity.this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onCancelled() {
			// Only the field is cleared. pendingCount stays as it was, and updateContentIfLoaded
			// is not called.
			propertyListTask = null;
		}
	}

	/**
	 * KR物件詳細取得タスクコールバック。
	 */
	public class KrDetailTaskCallback implements ApiTask.Callback<KrDetailResponseDto> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onError(int statusCode, int apiStatusCode) {
			// Mirrors the list error path: krDetail becomes null, one fewer request is pending,
			// then the shared check runs and shows the communication error unless the property was
			// marked missing.
			krDetailTask = null;
			krDetail = null;
			pendingCount--;
			updateContentIfLoaded(BuyPropertyDetailActivity.this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onSuccess(KrDetailResponseDto responseDto) {
			// A null body is stored as it is and still lowers the count. Unless the list response
			// marked the property missing, updateContentIfLoaded then shows the communication
			// error because krDetail is null.
			krDetailTask = null;
			krDetail = responseDto;
			pendingCount--;

			// 埋め込みアクション情報を作成
			if (responseDto != null ) {
				// embedAction stays null when the KR detail body is null.
				embedAction = BuyEmbedActionDto.fromDetail(paramDto.projectCd, paramDto.type, krDetail);
			}

			updateContentIfLoaded(BuyPropertyDetailActivity.this);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onCancelled() {
			// As with the list callback, cancelling does not lower pendingCount.
			krDetailTask = null;
		}
	}

	/**
	 * 会社情報取得タスクコールバック。
	 */
	public class CompanyReviewTaskCallback implements ApiTask.Callback<CompanyReviewResponseDto> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onError(int statusCode, int apiStatusCode) {
			// A company failure is not reported. companyReview keeps its previous value, which is
			// null unless a request succeeded.
			companyReviewTask = null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onSuccess(CompanyReviewResponseDto responseDto) {
			// The response is only stored; nothing is redrawn, and onMoreClick reads it whenever
			// it is tapped.
			companyReviewTask = null;
			companyReview = responseDto;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void onCancelled() {
			companyReviewTask = null;
		}
	}

	/**
	 * すべてのWSの呼び出しが完了したら画面に物件詳細内容を表示する。
	 */
	public static void updateContentIfLoaded(BuyPropertyDetailActivity activity) {

		// すべてのWS呼び出しが完了するまで処理を中断
		if (activity.pendingCount > 0) {
			// Example: if the KR detail arrives first, it takes the count from 2 to 1 and returns
			// here. The list response then takes it to 0, and the checks below run once.
			return;
		}

		// Checked before the null test, so a missing property gets the listing-ended message even
		// if the KR detail request failed too.
		if (activity.isPropertyMissing) {
			// 物件が提携または掲載が終了している場合

			// 履歴管理：本状態を履歴に格納
			String propertyCd = activity.paramDto.projectCd;
			Context context = activity.getApplicationContext();
			// The history and bookmark lookups both use the screen's project code. Each record is
			// marked with contractFlg "1" only if it exists; nothing is created for a property
			// that has no record.
			BaibaiHistoryDao historyDao = new BaibaiHistoryDao(context);
			BaibaiHistoryDto history = historyDao.findByProjectCode(propertyCd);
			if (history != null) {
				history.contractFlg = "1";
				historyDao.update(history);
			}

			// 売買マイリストの状態を更新
			String projectCd = activity.paramDto.projectCd;
			Context bookmarkDaoContext = activity.getApplicationContext();
			BaibaiBookmarkDao bookmarkDao = new BaibaiBookmarkDao(bookmarkDaoContext);
			// The bookmark lookup also depends on whether RidUtil reports the user as logged in.
			BaibaiBookmarkDto bookmark = bookmarkDao.findByProjectCode(projectCd, RidUtil.isLoggedIn(bookmarkDaoContext));
			if (bookmark != null ) {
				bookmark.contractFlg = "1";
				bookmarkDao.update(bookmark);
			}

			activity.progressBar.setVisibility(View.GONE);
			// The "alertBack" tag makes onPositiveClick cancel the remaining tasks and finish
			// the activity.
			DialogUtil.showAlertDialog(activity.getSupportFragmentManager()
					, null
					, "alertBack"
					, ""
					, activity.getString(R.string.msg_common_printing_end_property_dialog_body));

			return;
		}

		// 取得に失敗したものがあれば画面を表示させない
		if (activity.propertyListDetail == null || activity.krDetail == null) {
			// Reached when either request failed or returned no body. It uses the same "alertBack"
			// tag, so confirming leaves the screen.
			activity.progressBar.setVisibility(View.GONE);
			DialogUtil.showAlertDialog(activity.getSupportFragmentManager()
					, null
					, "alertBack"
					, ""
					, activity.getString(R.string.msg_common_communication_error_alert_dialog_body));
			return;
		}

		//画面遷移データ
		BeaconData beaconData = new BeaconData(activity.getClass());
		// The recommendation rule id, picture id and vos values from the screen parameters are
		// added to the view beacon only when they are non-empty.
		if (StringUtil.isNotEmpty(activity.paramDto.recommnendRuleId)) {
			beaconData.addParam(new Param("recid",activity.paramDto.recommnendRuleId));
		}
		if (StringUtil.isNotEmpty(activity.paramDto.recommendPictId)) {
			beaconData.addParam(new Param("pict_id",activity.paramDto.recommendPictId));
		}
		if (StringUtil.isNotEmpty(activity.paramDto.vos)) {
			beaconData.addParam(new Param("vos", activity.paramDto.vos));
		}
		// 先頭物件のKrSnetパラメータ
		KrSnetParam param = new KrSnetParam(activity.propertyListDetail.getFirstBukkenCd(), activity.propertyListDetail.krSnetId, activity.propertyListDetail.projectCd);
		// The page view beacon uses the first property code of the list response and is sent when
		// the content is drawn.
		param.ncIncluded = true;
		beaconData.replacePageIdSegment(activity.beaconFlowData.pageType);
		beaconData.params.add(param);
		// ページ閲覧
		BeaconTracker.trackView(activity, beaconData,0);

		// Google AppIndexinng "物件詳細画面"情報を抽出して、varにセットする
		activity.appIndexUrl = AppIndexingUtil.buildDetailAppIndexingUrl(activity.propertyListDetail.shubetsu
				,activity.propertyListDetail.shikugunKukuri1Cd
				,activity.propertyListDetail.shikugunKukuri3Cd
				,activity.propertyListDetail.bukkenCd);
		// The title is the KR detail header name after a fixed prefix and is always set, while
		// appIndexUrl can be null. When it is null, nothing is indexed here and onStop sends
		// nothing either.
		activity.appIndexTitle = "SUUMO " + activity.krDetail.headerBukkenNm;
		// App Indexing APIに”物件詳細画面”と認識させる
		if (activity.appIndexUrl != null) {

			Indexable userUpdate = new Indexable.Builder()
					.setName(activity.appIndexTitle)
					.setUrl(activity.appIndexUrl)
					.build();
			// Indexes the page and starts a view action. onStop ends that action with the same
			// title and URL.
			FirebaseAppIndex.getInstance(activity).update(userUpdate);

			// Google AppIndexinng "物件詳細画面"アクションメッセージを送る
			Action action = Actions.newView(activity.appIndexTitle, activity.appIndexUrl);
			FirebaseUserActions.getInstance(activity).start(action);
		}

		// AppsFlyer View Content ログ送信
		activity.appsFlyerRepository.logContentView(activity.paramDto.type, activity.propertyListDetail);

		// マイリストアイコン更新
		if (activity.mylistMenuItem != null && activity.shareMenuItem != null) {
			// Sets the initial icon without animation, then makes both items visible. All three
			// steps are skipped if either menu item lookup in onCreate found nothing.
			activity.updateMylistIcon(MylistUtil.findBookmark(activity, 2, activity.paramDto.projectCd) != null, false);
			// マイリストを設定
			activity.mylistMenuItem.setVisible(true);
			// 共有を設定
			activity.shareMenuItem.setVisible(true);
		}

		// フッタ領域に「問い合わせ」、「電話」ボタンを設定
		ButtonsView footerButtonsView = activity.footerView.findViewById(R.id.buy_buypropertydetail_footer_buttonsview);
		//問い合わせ
		footerButtonsView.addButtonFromResourceNoWeight(R.string.label_buy_buypropertydetail_inquiry_button
				, 5
				, ButtonsView.Tag.inquiryTag
				, activity);
		// The inquiry button is disabled unless shiryoSeikyuFlg is exactly "1"; null or any other
		// value disables it.
		if ("1".equals(activity.krDetail.shiryoSeikyuFlg) == false) {
			footerButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false);
		}
		//電話
		boolean isBuyHours = BuyDateUtil.isWithinBuyHours();
		// Within BuyDateUtil's hours, the tel button is added with its label. Outside them, an
		// unlabelled weighted button takes the same tel tag, so onClick still routes it to
		// callPropertyTel.
		if (isBuyHours) {
			footerButtonsView.addButtonFromResourceNoWeight(R.string.label_buy_buypropertydetail_tel_button
					, 2
					, ButtonsView.Tag.telTag
					, activity);
		} else {
			footerButtonsView.addWeightedButton ("", 7, ButtonsView.Tag.telTag, activity);
		}
		//電話番号がないか電話をかけられない場合は無効化
		if (StringUtil.isEmpty(activity.krDetail.toiawaseTelDisp) || IntentUtil.hasTelephonyFeature(activity) == false) {
			// Disables the tel button from either branch above when there is no display number or
			// the device reports no telephony feature.
			footerButtonsView.setButtonEnabled(ButtonsView.Tag.telTag, false);
		}

		// リスト表示
		activity.recyclerView.setAdapter(activity.new RecyclerAdapter());

		// 履歴管理に登録
		HistoryUtil.recordBaibaiHistory(activity.getApplicationContext(), activity.propertyListDetail);
		// 閲覧履歴保存
		BrowsedUtil.saveBrowsed(activity.getApplicationContext(), "020", activity.propertyListDetail.projectCd);

		// Hidden last, after the adapter is attached and the history and browsed records are
		// saved.
		activity.progressBar.setVisibility(View.GONE);

	}

	/**
	 * セクションを生成する。
	 *
	 * @param sectionContentView セクションの中身
	 * @param labelResId セクションのラベル文字列を示すリソースID
	 * @param isAccordionVisible アコーディオンの表示有無
	 * @param accordionType アコーディオン種別
	 * @param isOpened アコーディオンの開閉状態
	 * @return 生成したセクション
	 */
	public BuyDetailSectionView createSectionView(
			ViewGroup sectionContentView
			, int labelResId
			, boolean isAccordionVisible
			, String accordionType
			, boolean isOpened) {
		// Wraps a section's content in a titled section view. The tag is set only when
		// accordionType is non-null, so sections without an accordion carry no tag. Every section
		// shares the one static layout params object: width matches the list, height wraps the
		// content.
		BuyDetailSectionView sectionView = new BuyDetailSectionView(this, getString(labelResId), isAccordionVisible);
		if (accordionType != null) {
			sectionView.setTag(accordionType);
		}
		sectionView.setAccordionOpened(isOpened);
		// The activity receives each section's actions through
		// BuyDetailSectionView.ActionListener.
		sectionView.setActionListener(this);
		sectionView.setContentView(sectionContentView);
		sectionView.setLayoutParams(BuyPropertyDetailActivity.sectionLayoutParams);
		return sectionView;
	}


	/**
	 * フッタボタンのクリックイベントを処理する。
	 */
	@Override
	public void onClick(View v) {

		// Dispatches by the button's tag; a tag that matches none of the three does nothing.
		String tag = (String) v.getTag();
		if (ButtonsView.Tag.inquiryTag.equals(tag)) {
			// The "Hankyo" beacon is sent before the URL check, so it is logged even when the user
			// then declines the confirmation.
			sendHankyoBeacon();

			// 同一アプリURLスキーム設定有無検査
			if (UrlCheckUtil.isInquiryUrlSame(BuyPropertyDetailActivity.this) == false) {
				// When the check fails, the inquiry continues only after confirmation:
				// onDialogPositive starts it for "inquiryKenpinConfirm".
				DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "inquiryKenpinConfirm"
						, getString(R.string.label_common_kenpin_shiryo_seikyu_title)
						, getString(R.string.msg_common_kenpin_shiryo_seikyu));
				return;
			}

			startInquiry();

		} else if (ButtonsView.Tag.telTag.equals(tag)) {
			callPropertyTel();
		}  else if (ButtonsView.Tag.pc1Tag.equals(tag)) {
			// Opens tenpoShosaiUrl from the KR detail in a web intent.
			startActivity(IntentUtil.createWebIntent(krDetail.tenpoShosaiUrl));
		}
	}

	/**
	 * プロパティ電話をかける
	 */
	public void callPropertyTel() {
		// Logs a "Tel" beacon and only shows the number dialog. The "TelOK" beacon, with the kiss
		// parameter, is sent from onPositiveClick on confirmation.
		KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		Context context = getApplicationContext();
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.pageType);
		beaconData.params.add(snetParam);
		BeaconTracker.trackEvent(context, "Tel", beaconData, 0);

		// 問い合わせ用電話番号ダイアログを表示
		boolean isFreeTel = StringUtil.isNotEmpty(krDetail.toiawaseTelFreeBlock);
		// The number counts as free-dial when toiawaseTelFreeBlock is non-empty. The "telConfirm"
		// tag routes the dialog's positive button to the TelOK branch of onPositiveClick.
		DialogUtil.showTelDialog(getSupportFragmentManager(), null, "telConfirm",
				krDetail.getToiawaseTelDispTrimed(), isFreeTel, krDetail.tenpoNm, krDetail.tenpoHosoku, null, 2);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDialogPositive(String tag) {
		// The confirm dialogs' OK runs the same tag dispatch as the alert and tel dialogs.
		onPositiveClick(tag);
	}

	/**
	 * Negative, cancel and close outcomes are ignored; only the positive path and
	 * onAlertDialogClosed act.
	 */
	@Override
	public void onDialogNegative(String tag) {
	}

	@Override
	public void onDialogCancel(String tag) {
	}

	@Override
	public void onClosed(String tag) {
	}

	/**
	 * The back alert of the load dialogs: the requests still held are cancelled before finishing.
	 */
	public void onAlertDialogClosed(String tag) {

		// Does the same as the "alertBack" branch of onPositiveClick, so closing that alert ends
		// the screen just as confirming it does.
		if ("alertBack".equals(tag)) {
			TaskUtil.cancel(propertyListTask, krDetailTask, companyReviewTask);
			finish();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPositiveClick(String tag) {

		// Dispatch by dialog tag: "alertBack" comes from the load failures in
		// updateContentIfLoaded, "telConfirm" from callPropertyTel, and the two kenpin tags from
		// the inquiry and visit URL checks. Any other tag does nothing.
		if ("alertBack".equals(tag)) {
			TaskUtil.cancel(propertyListTask, krDetailTask, companyReviewTask);
			finish();
		} else if ("telConfirm".equals(tag)) {
			// 疑似セッション項目
			KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
			snetParam.ncIncluded = true;
			KrKissParam kissParam = new KrKissParam(propertyListDetail.getKissCd());
			BeaconData beaconData = new BeaconData(getClass());
			beaconData.replacePageIdSegment(beaconFlowData.pageType);
			beaconData.params.add(snetParam);
			beaconData.params.add(kissParam);
			BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
		} else if ("inquiryKenpinConfirm".equals(tag)) {
			startInquiry();
		}
		else if ("visitKenpinConfirm".equals(tag)) {
			// 見学予約入力画面に遷移
			BuyVisitParamDto visitParamDto = new BuyVisitParamDto();
			// Same parameters as the direct path in onVisitButtonClick, so both routes open
			// the visit screen identically.
			visitParamDto.from = 1;
			visitParamDto.projectCd = paramDto.projectCd;
			visitParamDto.type = paramDto.type;
			Intent visitActivityIntent
					= IntentUtil.createParcelableIntent(BuyPropertyDetailActivity.this, BuyVisitActivity.class, visitParamDto);
			startActivity(visitActivityIntent);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCancelled2(String tag) {
	}

	@Override
	public void onPhotoSlideItemClick(PhotoSlideView psv, int startPosition) {
		// Only the main photo slide of the top section is handled. Its items become type-3
		// PhotoDto entries in the same order, so startPosition still points at the tapped photo.
		int id = psv.getId();
		if (id == R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_main_photoslideview) {
			List<PhotoSlideView.Photo> items = psv.getItems();
			List<PhotoDto> photoDtos = new ArrayList<>();
			for (PhotoSlideView.Photo item : items) {
				final PhotoDto dto = new PhotoDto(item.imageUrl, item.caption);
				dto.type = 3;
				photoDtos.add(dto);
			}

			// The page type string becomes the beacon flow sortType, and true asks the photo
			// screen to resize.
			startPhotoActivity("06-HON-XXX-OTHX-0014", startPosition, getString(R.string.label_buy_buypropertydetail_pv_title_photo_main), true, photoDtos);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onInquiryButtonClick() {
		// Same flow as the footer inquiry button in onClick: beacon, URL check, then either the
		// confirmation dialog or startInquiry.
		sendHankyoBeacon();

		// 同一アプリURLスキーム設定有無検査
		if (UrlCheckUtil.isInquiryUrlSame(BuyPropertyDetailActivity.this) == false) {
			DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "inquiryKenpinConfirm"
					, getString(R.string.label_common_kenpin_shiryo_seikyu_title)
					, getString(R.string.msg_common_kenpin_shiryo_seikyu));
			return;
		}

		startInquiry();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onConfirmed(String tag) {
		// Runs the same inquiry flow as onInquiryButtonClick; the tag argument is not used.
		sendHankyoBeacon();

		// 同一アプリURLスキーム設定有無検査
		if (UrlCheckUtil.isInquiryUrlSame(BuyPropertyDetailActivity.this) == false) {
			DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "inquiryKenpinConfirm"
					, getString(R.string.label_common_kenpin_shiryo_seikyu_title)
					, getString(R.string.msg_common_kenpin_shiryo_seikyu));
			return;
		}

		startInquiry();
	}

	/**
	 * Opens the inquiry input screen for this property alone: the project code list holds only the
	 * screen's project code.
	 */
	public void startInquiry() {
        BuyInquiryInputParamDto inquiryParamDto = new BuyInquiryInputParamDto();
        inquiryParamDto.projectCds.add(paramDto.projectCd);
        Intent intent = IntentUtil.createParcelableIntent(BuyPropertyDetailActivity.this, BuyInquiryInputActivity.class, inquiryParamDto);
        startActivity(intent);
	}

	/**
	 * Shared by the three inquiry entry points. It reads propertyListDetail, which is set once the
	 * content has loaded.
	 */
	public void sendHankyoBeacon() {
		KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.pageType);
		beaconData.params.add(snetParam);
		BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
	}

	@Override
	public void onAnnotationExpanded() {
		// The flag makes this beacon fire at most once per activity instance, however many
		// annotations are opened.
		if (isAnnotationOpened) return;

		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.pageType);
		BeaconTracker.trackEvent(this, "TapOpenAnnotation", beaconData, 0);
		isAnnotationOpened = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReviewCommentClick() {
		// Packs shop and contact details for the service review screen. canInquiry uses the same
		// "1" test on shiryoSeikyuFlg that enables the footer inquiry button, and isFrk comes from
		// krType.
		final BuyServiceReviewParamDto param = new BuyServiceReviewParamDto();
		param.projectCd = propertyListDetail.projectCd;
		param.type = propertyListDetail.shubetsu;
		param.companyCd = propertyListDetail.kaishaCd;
		param.contactCd = propertyListDetail.madoCd;
		param.canInquiry = "1".equals(krDetail.shiryoSeikyuFlg);
		param.phoneNumber = krDetail.getToiawaseTelDispTrimed();
		param.isFree = StringUtil.isNotEmpty(krDetail.toiawaseTelFreeBlock);
		param.contactName = krDetail.tenpoNm;
		param.hours = krDetail.tenpoEigyoJikan;
		param.holiDay = krDetail.tenpoTeikyubi;
		param.tenpoHosoku = krDetail.tenpoHosoku;
		param.staffImageUrl = krDetail.tantoshaGazoUrl;
		param.isFrk = krType.enabled;
		final Intent actionIntent = IntentUtil.createParcelableIntent(this, BuyServiceReviewActivity.class, param);

		// Flow data for the next screen uses bukkenCd, while the beacons sent from this screen use
		// the first property code. The review parameter also carries tempoSogoScore and
		// tempoKuchikomiCnt.
		final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		beaconFlowData.krSnetParam = snetParam;
		beaconFlowData.krReviewParam = new KrReviewParam(propertyListDetail.getKissCd(), krDetail.tempoSogoScore, krDetail.tempoKuchikomiCnt);
		beaconFlowData.sortType = "06-HON-XXX-DTLX-0012";
		BeaconFlowManager.putRewriteData(actionIntent, beaconFlowData);

		startActivity(actionIntent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMoreClick() {
		// The shop detail screen receives the whole KR detail, the company review and the embed
		// action as they are. companyReview is null if its request has not finished or has failed.
		final BuyShopDetailParamDto shopDetailActivityParamDto = new BuyShopDetailParamDto();
		shopDetailActivityParamDto.companyCd = propertyListDetail.kaishaCd;
		shopDetailActivityParamDto.contactCd = propertyListDetail.madoCd;
		shopDetailActivityParamDto.propertyType = propertyListDetail.shubetsu;
		shopDetailActivityParamDto.kissCd = propertyListDetail.getKissCd();
		shopDetailActivityParamDto.isFrk = krType.enabled;
		shopDetailActivityParamDto.krDetailResponseDto = krDetail;
		shopDetailActivityParamDto.companyReviewResponseDto = companyReview;
		shopDetailActivityParamDto.buyEmbedActionDto = embedAction;
		final Intent actionIntent = IntentUtil.createParcelableIntent(this, BuyShopDetailActivity.class, shopDetailActivityParamDto);

		final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		final KrKissParam kissParam = new KrKissParam(propertyListDetail.getKissCd());
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		beaconFlowData.krSnetParam = snetParam;
		beaconFlowData.krKissParam = kissParam;
		BeaconFlowManager.putRewriteData(actionIntent, beaconFlowData);

		startActivity(actionIntent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onEquipmentClick(BuyEquipmentsView equipmentsView, int index) {
		// Both equipment lists share this handler. The view id picks the title, and every item
		// becomes a type-3 photo, so index still matches the tapped item.
		int id = equipmentsView.getId();
		if (id == R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview
				|| id == R.id.ui_buy_buypropertydetail_equipment_and_structure_section_structure_equipmentsview) {
			List<BuyEquipmentsView.Equipment> items = equipmentsView.getItems();
			List<PhotoDto> photoDtos = new ArrayList<>();
			for (BuyEquipmentsView.Equipment equipment : items) {
				final PhotoDto dto = new PhotoDto(equipment.imageUrl, equipment.caption);
				dto.type = 3;
				photoDtos.add(dto);
			}
			String title = id == R.id.ui_buy_buypropertydetail_equipment_and_structure_section_equipment_equipmentsview ?
					getString(R.string.label_buy_buypropertydetail_pv_title_photo_equipment_spec)
					: getString(R.string.label_buy_buypropertydetail_pv_title_photo_structure_feature);
			startPhotoActivity("06-HON-XXX-OTHX-0002", index, title, true, photoDtos);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemClick(BuyRoomLayoutsView roomLayoutsView, int index) {
		List<PhotoDto> photoDtos = new ArrayList<>();
		List<BuyRoomLayoutDto> roomLayoutDtos = roomLayoutsView.getItems();
		for (BuyRoomLayoutDto roomLayoutDto : roomLayoutDtos) {
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(roomLayoutDto.title);
			// Price and layout are looked up in outlines by their label strings, so the keys
			// follow the app's string resources.
			String price = roomLayoutDto.outlines.get(getString(R.string.label_buy_buypropertydetail_price));
			String layout = roomLayoutDto.outlines.get(getString(R.string.label_buy_buypropertydetail_room_layout));
			boolean hasLayoutItem = StringUtil.isNotEmpty(price) || StringUtil.isNotEmpty(layout);
			boolean isDashLayoutItem = "-".equals(price) == false || "-".equals(layout) == false;
			// Appends a new line with price and layout when at least one is non-empty and they are
			// not both "-". Example: "3000万円" and "3LDK" give "title\n3000万円 / 3LDK"; "-" and "-"
			// leave only the title.
			if (hasLayoutItem && isDashLayoutItem) {
				sb.append("\n");
				sb.append(price);
				sb.append(" / ");
				sb.append(layout);
			}
			final PhotoDto dto = new PhotoDto(roomLayoutDto.imageUrl, roomLayoutDto.caption, sb.toString());
			dto.type = 3;
			photoDtos.add(dto);
		}

		startPhotoActivity("06-HON-XXX-OTHX-0005", index
				, getString(R.string.label_buy_buypropertydetail_roomlayout_pv_title_photo_room_layout), true, photoDtos);

	}

	/**
	 * A full-screen request and a location tap both open the same property map.
	 */
	@Override
	public void onMapFullscreenRequest() {
		startPropertyMap();
	}

	@Override
	public void onLocationClick() {
		startPropertyMap();
	}

	/**
	 * Opens the property map unless the MapUtil check returns true, in which case nothing else
	 * happens. The map parameters come from the KR detail, while the nearest station comes from
	 * the list response.
	 */
	public void startPropertyMap() {
		//GooglePlayServicesエラー表示
		if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
			return;
		}

		// This local paramDto shadows the screen's paramDto field for the rest of the method. The
		// same happens in onLocationClick(String).
		final BuyPropertyMapParamDto paramDto = new BuyPropertyMapParamDto();
		paramDto.projectCd = krDetail.projectCd;
		paramDto.propertyLocation = krDetail.shozaichi;
		paramDto.propertyName = krDetail.headerBukkenNm;
		paramDto.latitude = krDetail.ido;
		paramDto.longitude = krDetail.keido;
		// canPlot is true only when chizuPlotFlg is "1".
		paramDto.canPlot = "1".equals(krDetail.chizuPlotFlg);
		paramDto.embedActionDto = embedAction;
		paramDto.setNearestStation(propertyListDetail.ensEkiTohoInfo);
		final Intent actionIntent = IntentUtil.createParcelableIntent(this, BuyPropertyMapActivity.class, paramDto);

		final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		final KrKissParam kissParam = new KrKissParam(propertyListDetail.getKissCd());
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		beaconFlowData.krSnetParam = snetParam;
		beaconFlowData.krKissParam = kissParam;
		BeaconFlowManager.putRewriteData(actionIntent, beaconFlowData);

		startActivity(actionIntent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPaymentSimulationClick() {
		// The simulation URL is built from kakakuDisp, kanrihiDisp and shuzenTsumitatekinDisp of
		// the KR detail and opened in a web intent.
		String url = RentBuyUrl.buildPaymentSimulationUrl(
				this,
				krDetail.kakakuDisp,
				krDetail.kanrihiDisp,
				krDetail.shuzenTsumitatekinDisp,
				true);
		startActivity(IntentUtil.createWebIntent(url));
	}

	/**
	 * 見学予約リンク押下時の処理。
	 */
	@Override
	public void onVisitButtonClick() {

		//疑似セッション項目
		KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
		// The Kengaku beacon is sent before the URL check, so it is logged on both routes.
		snetParam.ncIncluded = true;
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.replacePageIdSegment(beaconFlowData.pageType);
		beaconData.params.add(snetParam);
		BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0);

		// 同一アプリURLスキーム設定有無検査（見学予約用）
		if (UrlCheckUtil.isBuyKrVisitUrlSame(BuyPropertyDetailActivity.this) == false) {
			// When the check fails, the visit screen opens only from the "visitKenpinConfirm"
			// branch of onPositiveClick.
			DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, "visitKenpinConfirm"
					, getString(R.string.label_common_kenpin_kengaku_yoyaku_title)
					, getString(R.string.msg_common_kenpin_kengaku_yoyaku));
		} else {
			BuyVisitParamDto visitParamDto = new BuyVisitParamDto();
			visitParamDto.from = 1;
			visitParamDto.projectCd = paramDto.projectCd;
			visitParamDto.type = paramDto.type;
			Intent visitActivityIntent
					= IntentUtil.createParcelableIntent(BuyPropertyDetailActivity.this, BuyVisitActivity.class, visitParamDto);
			startActivity(visitActivityIntent);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLocationClick(String action) {
		// Only "tel" and "shopLocation" are handled; any other action does nothing.
		if ("tel".equals(action)) {
			callPropertyTel();
		} else if ("shopLocation".equals(action)) {
			//GooglePlayServicesエラー表示
			if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
				return;
			}

			// The shop map parameters come from the KR detail's tenpo fields. The embed action is
			// the one built in KrDetailTaskCallback.
			BuyShopMapParamDto paramDto = new BuyShopMapParamDto();
			paramDto.projectCd = krDetail.projectCd;
			paramDto.shopLocation = krDetail.tenpoShozaichi;
			paramDto.shopName = krDetail.tenpoNm;
			paramDto.latitude = krDetail.tenpoIdo;
			paramDto.longitude = krDetail.tenpoKeido;
			paramDto.embedActionDto = embedAction;
			Intent shopMapActivityIntent
					= IntentUtil.createParcelableIntent(this, BuyShopMapActivity.class, paramDto);

			// データフロー情報
			KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
			snetParam.ncIncluded = true;
			KrKissParam kissParam = new KrKissParam(propertyListDetail.getKissCd());
			final BeaconFlowData beaconFlowData = new BeaconFlowData();
			beaconFlowData.krSnetParam = snetParam;
			beaconFlowData.krKissParam = kissParam;
			BeaconFlowManager.putRewriteData(shopMapActivityIntent, beaconFlowData);

			startActivity(shopMapActivityIntent);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void onPageSelected(int position) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTrafficMapRequest() {
		// Opens the single kotsuzuUrl image at position 0, without resizing.
		startPhotoActivity(
				"06-HON-XXX-OTHX-0003",
				0,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_traffic_guide_map),
				false,
				Collections.singletonList(new PhotoDto(krDetail.kotsuzuUrl, krDetail.kotsuzuCaption, 3)));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRailwayMapRequest() {
		// Same as onTrafficMapRequest, but with rosenzuUrl and its caption.
		startPhotoActivity(
				"06-HON-XXX-OTHX-0003",
				0,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_railway_map),
				false,
				Collections.singletonList(new PhotoDto(krDetail.rosenzuUrl, krDetail.rosenzuCaption, 3)));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPhotoItemClick(PhotoGridView photoGridView, int position) {
		// Grid photos are copied in order as type-3 entries, so position points at the tapped
		// photo.
		final List<PhotoDto> photoDtos = new ArrayList<>();
		final List<PhotoGridView.Photo> photos = photoGridView.getItems();
		for (PhotoGridView.Photo photo : photos) {
			final PhotoDto dto = new PhotoDto(photo.imageUrl, photo.caption);
			dto.type = 3;
			photoDtos.add(dto);
		}
		startPhotoActivity(
				"06-HON-XXX-OTHX-0003",
				position,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_surrounding),
				true,
				photoDtos);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPhotoClicked(int position, ArrayList<PhotoDto> items) {
		// The local guide list is passed on as received, without resizing.
		startPhotoActivity(
				"06-HON-XXX-OTHX-0003",
				position,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_local_guide_map),
				false,
				items);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onImageClick() {
        // Opens the single compartment image, with resizing on.
        startPhotoActivity(
                "06-HON-XXX-OTHX-0005",
                0,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_compartment_figure_in_compartment),
                true,
                Collections.singletonList(new PhotoDto(krDetail.kukakuzuGazoUrl
						, krDetail.kukakuzuGazoCaption
						, 3)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPamphletClicked() {
		// Opens the single pamphlet image, with resizing on.
		startPhotoActivity(
				"06-HON-XXX-OTHX-0012",
				0,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_pamphlet),
                true,
				Collections.singletonList(new PhotoDto(krDetail.pamphletGazoUrl
						, krDetail.pamphletGazoCaption
						, 3)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSeeCompanyDetailClick() {

        // Logs the KaishaDetailLink beacon, then opens kaishaBrandShosaiUrl in a web intent.
        KrSnetParam snetParam = new KrSnetParam(propertyListDetail.getFirstBukkenCd(), propertyListDetail.krSnetId, propertyListDetail.projectCd);
        snetParam.ncIncluded = true;
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        beaconData.params.add(snetParam);
        BeaconTracker.trackEvent(this, "KaishaDetailLink", beaconData, 0);

		final Intent intent = IntentUtil.createWebIntent(krDetail.kaishaBrandShosaiUrl);
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReadMoreClick() {
        // Every seller comment image becomes one photo, and the viewer starts at index 0.
        final ArrayList<PhotoDto> photoParamList = new ArrayList<>();
        for (KrDetailResponseDto.UrinushiComment comment : krDetail.urinushiCommentList) {
            photoParamList.add(new PhotoDto(
                    comment.gazoUrl
                    , comment.gazoCaption
					, 3));
        }
		startPhotoActivity(
				"06-HON-XXX-OTHX-0001",
				0,
				getString(R.string.label_buy_buypropertydetail_pv_title_photo_seller_comment),
				true,
				photoParamList);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCleaningAction(int action) {
		// 未使用
	}

	@Override
	public void onCleaningComplete(String type) {
		// After the mylist cleaning finishes, opens the mylist screen with its flow data put as
		// clear data rather than rewrite data.
		final Intent intent = new Intent(this, MylistActivity.class);
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		BeaconFlowManager.putClearData(intent, beaconFlowData);
		startActivity(intent);
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMovieClicked() {
        final MovieBaseParamDto param = new MovieBaseParamDto();
        // %1$s is the kr_movie_url resource and %2$s is the access key, which is used twice.
        // Example: key "abc" yields "...&feed=Mabc.xml&akey=abc&...".
        final String url = String.format("%1$s&config=Msuumoplayer&vkey=bind&viralflag=0&preview=0&feed=M%2$s.xml&akey=%2$s&embedflag=1&autostart=1", getResources().getString(R.string.kr_movie_url), krDetail.dogaAccessKey);
        param.url = url;
        final Intent intent = IntentUtil.createParcelableIntent(this, BuyMovieActivity.class, param);

        // The movie screen's flow data carries only the snet parameter.
        final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
        snetParam.ncIncluded = true;
        final BeaconFlowData beaconFlowData = new BeaconFlowData();
        beaconFlowData.krSnetParam = snetParam;
        BeaconFlowManager.putRewriteData(intent, beaconFlowData);

        startActivity(intent);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPanoramaClicked() {
		BuyPanoramaParamDto panoramaParamDto = new BuyPanoramaParamDto();

		// マイリスト経由かどうかを引き継ぐ
		panoramaParamDto.fromMylist = paramDto.fromMylist;

		// Reads the first panorama entry, the one section 3 of the adapter required to have a URL
		// and a kind. When its kind is "1", "site_type=2" is appended as a query parameter; other
		// kinds use the URL as it is.
		String panoRamaUrl = krDetail.panoramaInfoList.get(0).panoramaUrl;
		if ("1".equals(krDetail.panoramaInfoList.get(0).panoramaKbn)) {
			panoRamaUrl = UrlUtil.appendQuery(panoRamaUrl, "site_type=2");
		}
		panoramaParamDto.panoramaUrl = panoRamaUrl;

		//公開共通項目
		panoramaParamDto.bukkenCd = propertyListDetail.bukkenCd;
		// These listing fields are copied from the list response; only headerBukkenNm below comes
		// from the KR detail.
		panoramaParamDto.link = propertyListDetail.link;
		panoramaParamDto.madori = propertyListDetail.madori;
		panoramaParamDto.menseki = propertyListDetail.menseki;
		panoramaParamDto.kanigazoB = propertyListDetail.kanigazoB;
		panoramaParamDto.chikunen = propertyListDetail.chikunen;
		panoramaParamDto.kotsu = propertyListDetail.kotsu;
		panoramaParamDto.shubetsu = propertyListDetail.shubetsu;
		panoramaParamDto.bukkenNm = propertyListDetail.bukkenNm;
		panoramaParamDto.todofuken = propertyListDetail.todofuken;
		panoramaParamDto.shigunku = propertyListDetail.shigunku;
		panoramaParamDto.choson = propertyListDetail.choson;
		panoramaParamDto.kakaku = propertyListDetail.kakaku;
		panoramaParamDto.msIchiranKakakuDisp = propertyListDetail.msIchiranKakakuDisp;
		panoramaParamDto.hanbaiki = propertyListDetail.hanbaiki;
		panoramaParamDto.tochiMenseki = propertyListDetail.tochiMenseki;
		panoramaParamDto.projectCd = propertyListDetail.projectCd;

		//鮮度区分
		panoramaParamDto.sJoho = propertyListDetail.sJoho;

		//K区分
		panoramaParamDto.kKubun = propertyListDetail.kKubun;

		//動画作成管理コード
		panoramaParamDto.dogaRptCd = propertyListDetail.dogaRptCd;

		//来訪予約表示フラグ
		panoramaParamDto.raihouyoyakuDispFlg = propertyListDetail.raihouyoyakuDispFlg;

		//動画URL
		panoramaParamDto.dogaUrl = propertyListDetail.dogaUrl;

		//住まいかえる宣言対象フラグ
		panoramaParamDto.jukatsuSengenFlg = propertyListDetail.jukatsuSengenFlg;

		// SMPリンク
		panoramaParamDto.smpUrl = propertyListDetail.smpLink;

		//築後年数
		panoramaParamDto.chikugoNensu = propertyListDetail.chikugoNensu;

		//物件名補足
		panoramaParamDto.headerBukkenNm = krDetail.headerBukkenNm;

		final Intent paramActivityIntent = IntentUtil.createParcelableIntent(this, BuyPanoramaActivity.class, panoramaParamDto);

		// As with the movie screen, the panorama flow data carries only the snet parameter.
		final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		beaconFlowData.krSnetParam = snetParam;
		BeaconFlowManager.putRewriteData(paramActivityIntent, beaconFlowData);

		startActivity(paramActivityIntent);
	}

	public void startPhotoActivity(String pageType, final int startPosition, final String title,
									final boolean isOverlay, final List<PhotoDto> photoDtos) {

		// A null or empty list returns without opening anything.
		if (ArrayUtil.isNullOrEmpty(photoDtos)) {
			// 画像が一つもない
			return;
		}

		final BuyPhotoParamDto paramDto = new BuyPhotoParamDto();
		paramDto.photoList = photoDtos;
		paramDto.position = startPosition;
		// isOverlay is stored as isResize.
		paramDto.isResize = isOverlay;
		final Intent actionIntent = IntentUtil.createParcelableIntent(this, BuyPhotoActivity.class, paramDto);

		final KrSnetParam snetParam = new KrSnetParam(propertyListDetail.bukkenCd, propertyListDetail.krSnetId, propertyListDetail.projectCd);
		snetParam.ncIncluded = true;
		final BeaconFlowData beaconFlowData = new BeaconFlowData();
		// pageType goes into sortType and title into transition of the flow data.
		beaconFlowData.sortType = pageType;
		beaconFlowData.transition = title;
		beaconFlowData.krSnetParam = snetParam;
		BeaconFlowManager.putRewriteData(actionIntent, beaconFlowData);

		startActivity(actionIntent);
	}

	/**
	 * Returns at once when the mylist menu item was not found.
	 */
	public void updateMylistIcon(boolean isMylist, boolean showAnimation) {
		if (mylistMenuItem == null) {
			return;
		}

		// メニューアイコンを設定
		int statusBarColor = (toolbar.getBackground() instanceof ColorDrawable) ?
				((ColorDrawable) toolbar.getBackground()).getColor() : 0;
		// A toolbar whose background is not a ColorDrawable yields 0, which equals
		// Color.TRANSPARENT, so it also gets the transparent-header icons.
		if (statusBarColor == Color.TRANSPARENT) {
			mylistMenuItem.setIcon(isMylist ? R.drawable.ic_buy_buypropertydetail_transparent_header_mylist_selected: R.drawable.ic_buy_buypropertydetail_transparent_header_mylist_normal);
		} else {
			mylistMenuItem.setIcon(isMylist ? R.drawable.btn_common_mylist_selected: R.drawable.ic_common_menu_mylist_normal);
		}

		// 拡大アニメーション
		if (showAnimation && isMylist) {
			// The animation plays only when both flags are true, which only the successful add in
			// onMenuItemClick passes. The view is found by the menu item's id.
			final Animation animation = AnimationUtils.loadAnimation(this, R.anim.common_list_mylist_scale);
			final View mylistMenuItemView = findViewById(R.id.menu_common_detail_mylist);
			mylistMenuItemView.startAnimation(animation);
		}
	}
}
