/*
 * Shows the detail page of one property for sale, chosen by the project code and type carried in
 * the launching intent. onCreate starts two requests, one for the property list detail and one for
 * the kr detail. On success or error, each callback stores its result, decrements pendingRequests
 * and calls bindDetailPage. That method waits until both have settled, then marks the stored
 * history and bookmark entries as contracted, shows an error dialog, or logs beacons, registers
 * the app index, builds the footer buttons and installs SectionAdapter. A company review request
 * starts only from the property list success path and is not counted. Toolbar items, footer
 * buttons, section listeners and dialog callbacks then route user actions to the open* helpers and
 * to beacon tracking.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyPhotoActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyPropertyMapActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.app.buy.BuyEmbedActionDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPhotoParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyPropertyMapParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.CompanyReviewRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.KrDetailRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListDetailRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CompanyReviewResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.PhotoGridView;
import jp.co.solnevan.android.suumo.ui.buy.BuyEquipmentsView;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyDetailSectionView;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailBaseInfoSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailCommonDescriptionSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailCompanyInfoSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailCompartmentFigureSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailEquipmentAndStructureSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailEventInfoSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailFeatureSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailLocalGuideSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailMovieSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailOtherPropertyFeatureSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailPamphletSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailPanoramaSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailPresentSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailPropertyDescriptionSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailRoomLayoutSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailSellerCommentSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailShopInfoSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailSurroundingEnvironmentSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailSurroundingMapSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailTopSection;
import jp.co.solnevan.android.suumo.ui.buy.buypropertydetail.BuyPropertyDetailTrafficGuideSection;

import auth.ApiSigner;

import db.BaibaiBookmarkStore;
import db.BaibaiHistoryStore;

import api.ApiClient;
import api.ApiRequest;

import dialog.ActionDialogHost;
import dialog.AlertCallback;
import dialog.BusStopSelectListener;
import dialog.ListenerHost;

import menu.MenuHost;

import tab.TabHost;

import util.AppIndexUrlHelper;
import util.ArrayUtils;
import util.ConnectionUtil;
import util.DateUtil;
import util.DialogHelper;
import util.KrType;
import util.MapCameraHelper;
import util.MylistHelper;
import util.NetworkUtil;
import util.RequestCanceller;
import util.ScreenLogHelper;
import util.ToastHelper;
import util.ToolbarHelper;

import collection.ListUtils;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import text.StringUtils;

/**
 * The activity is the listener for its own footer buttons, toolbar menu, dialogs and every section
 * view it builds. Each section gets this instance through setUp or setActionListener, so section
 * callbacks land on methods of this class rather than on separate listener objects.
 */
public class BuyPropertyDetailActivity extends BaseActivity
        implements View.OnClickListener, ActionDialogHost.ActionDialogListener,
                   AlertCallback.ListSuggestListener,
                   BusStopSelectListener.ConfirmDialogListener,
                   ListenerHost.MenuCallback, Toolbar.OnMenuItemClickListener,
                   TabHost.OpenMylistListener,
                   MenuHost.MenuListener,
                   BuyDetailSectionView.ActionListener,
                   BuyPropertyDetailCompanyInfoSection.CompanyInfoListener,
                   BuyPropertyDetailLocalGuideSection.LocalGuideHost,
                   BuyPropertyDetailMovieSection.MovieHost,
                   BuyPropertyDetailPamphletSection.PamphletHost,
                   BuyPropertyDetailPanoramaSection.PanoramaHost,
                   BuyPropertyDetailRoomLayoutSection.RoomLayoutSectionHost,
                   BuyPropertyDetailSellerCommentSection.SellerCommentHost,
                   BuyPropertyDetailShopInfoSection.ShopInfoHost,
                   BuyPropertyDetailSurroundingMapSection.Listener,
                   BuyPropertyDetailTopSection.Listener,
                   BuyPropertyDetailBaseInfoSection.BaseInfoListener,
                   BuyPropertyDetailTrafficGuideSection.Listener,
                   BuyPropertyDetailCompartmentFigureSection.FigureListener,
                   BuyPropertyDetailSurroundingEnvironmentSection.Listener,
                   BuyPropertyDetailEquipmentAndStructureSection.EquipmentListener {

    // Maps flat kind codes to display labels. In the shown code it is read only as a key set: the
    // other property feature section counts a flat comment as content only when flatKbn is one of
    // "1", "2" or "3". For example, flatKbn "2" with a non-empty flatComment qualifies, while "4"
    // does not.
    public static final Map<String, String> flatTypeLabels;

    static {
        // The labels go into a LinkedHashMap so iteration keeps the order "1", "2", "3". The map
        // is then wrapped as unmodifiable, so a put through the public field throws
        // UnsupportedOperationException instead of changing the table.
        Map<String, String> tmpFlatTypeLabels = new LinkedHashMap<String, String>();
        tmpFlatTypeLabels.put("1", "フラット35");
        tmpFlatTypeLabels.put("2", "フラット35S");
        tmpFlatTypeLabels.put("3", "フラット50");
        flatTypeLabels = Collections.unmodifiableMap(tmpFlatTypeLabels);
    }

    public Toolbar toolbar;
    // Both menu items are looked up once from the inflated toolbar menu. bindDetailPage makes them
    // visible only after both responses have loaded, and updateMylistIcon returns early while
    // mylistMenuItem is null.
    public MenuItem shareMenuItem;
    public MenuItem mylistMenuItem;
    public View footerView;
    // This inflater is used only by the common description section to inflate the lead text
    // layout.
    public LayoutInflater layoutInflater;
    // The list shows one section per adapter position. Its adapter is set once, inside
    // bindDetailPage, after both responses are known to be non-null.
    public RecyclerView listView;
    public ProgressBar progressBar;

    // Handle of the in-flight property list request. It is non-null only while the request is
    // outstanding, because every callback path sets it back to null. releaseRequests passes it to
    // the canceller.
    public ApiRequest<PropertyListDetailResponseDto> propertyListCall;

    public ApiRequest<KrDetailResponseDto> krDetailCall;

    // Handle of the company review request. It is started only after a non-null, non-frk property
    // list response and is never part of the pendingRequests count.
    public ApiRequest<CompanyReviewResponseDto> companyReviewCall;

    // Read from the intent extra keyed by the canonical name of BuyDetailParamDto. onCreate
    // dereferences it straight away, so an intent without this extra ends in a
    // NullPointerException.
    public BuyDetailParamDto detailParam;
    // Stays null when the property list request fails or returns a null body. bindDetailPage
    // treats these two cases differently through propertyMissing.
    public PropertyListDetailResponseDto propertyListDetail;
    // The main data source for every section in SectionAdapter. It is null after an error, and
    // bindDetailPage then shows the communication error dialog instead of the sections.
    public KrDetailResponseDto krDetail;
    public CompanyReviewResponseDto companyReview;

    // Built from the requested type together with res.isFrk() of the property list response. A
    // null response gives false for the second argument. The base info and room layout sections
    // receive it.
    public KrType.KrTypeFlags frkInfo;

    // Filled only when the kr detail response is non-null, copying the contact, visit and shop
    // fields. openMap forwards it to the map screen.
    public BuyEmbedActionDto embedAction;

    // Number of main requests still open. onCreate sets it to 2. The first callback to arrive
    // brings it to 1 and bindDetailPage returns at once; the second brings it to 0 and the page
    // binds. onCancel paths do not decrement it, so a cancelled request keeps the count above zero
    // and bindDetailPage never passes its first check.
    public int pendingRequests;
    // Set only when the property list request succeeds with a null body. bindDetailPage checks it
    // before anything else and then takes the contracted-property path.
    public boolean propertyMissing;
    // appIndexUrl and appIndexTitle are both assigned in bindDetailPage. onStop ends the user
    // action only when both are non-null.
    public String appIndexUrl;
    public String appIndexTitle;
    public AppsFlyerRepository appsFlyerRepository;
    public boolean flag = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buypropertydetail);

        // Built with the application context, so the repository does not hold a reference to this
        // activity.
        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

        this.detailParam = getIntent().getParcelableExtra(BuyDetailParamDto.class.getCanonicalName());

        // Adds the project code as a custom Crashlytics key, so crash reports from this screen
        // carry the property being viewed.
        FirebaseCrashlytics.getInstance().setCustomKey("KrDetailBukkenCd", detailParam.projectCd);

        this.listView = (RecyclerView)findViewById(R.id.buy_buypropertydetail_listview);
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed, so sections
        // stack top to bottom in adapter order.
        this.listView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.footerView = findViewById(R.id.buy_buypropertydetail_footer);
        this.layoutInflater = getLayoutInflater();

        // Setup app bar
        this.toolbar = (Toolbar)findViewById(R.id.buy_buypropertydetail_toolbar);
        this.toolbar.setTitle(R.string.label_buy_buypropertydetail_title);
        ToolbarHelper.setupToolbar(toolbar, this);
        // The menu inflated here provides the share and mylist items looked up below. Clicks on
        // them reach onMenuItemClick through the listener set on the next line.
        this.toolbar.inflateMenu(R.menu.menu_common_detailx);
        this.toolbar.setOnMenuItemClickListener(this);
        this.shareMenuItem = this.toolbar.getMenu().findItem(R.id.menu_common_detail_share);
        this.mylistMenuItem = this.toolbar.getMenu().findItem(R.id.menu_common_detail_mylist);
        this.progressBar = (ProgressBar)findViewById(R.id.buy_buypropertydetail_progressbar);

        // Requests start only when no handle is held. On a freshly created instance all three
        // fields are null, so both requests are sent. The progress bar stays visible until
        // hideProgress runs at the end of bindDetailPage.
        if (this.propertyListCall == null && this.krDetailCall == null && this.companyReviewCall == null) {
            this.progressBar.setVisibility(View.VISIBLE);

            // データ取得リクエストを初期化
            this.pendingRequests = 2;

            // The property list request takes the project code, a list holding the single
            // requested type, and gik set to true.
            PropertyListDetailRequestDto param1 = new PropertyListDetailRequestDto();
            param1.projectCd = this.detailParam.projectCd;
            param1.type.add(this.detailParam.type);
            param1.gik = true;

            // The handle is kept so releaseRequests can cancel it. The callback clears it again
            // when a result arrives.
            this.propertyListCall = ApiClient.PropertyListApi.request(
                    this, new PropertyListDetailCallback(), param1.toParam());

            // KrDetail
            KrDetailRequestDto param2 = new KrDetailRequestDto();
            // The kr detail request is keyed by the same project code and type, so both responses
            // describe the same property.
            param2.projectCd = this.detailParam.projectCd;
            param2.type = this.detailParam.type;

            this.krDetailCall = ApiClient.KrDetailApi.request(
                    this, new KrDetailCallback(), param2.toParam());
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels whatever is still in flight when the screen goes away. Handles whose callbacks
        // have already run are null at this point.
        super.onDestroy();

        releaseRequests();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The icon is refreshed only after the property list detail exists. Because the lookup
        // runs on every start, a mylist change made while this screen was stopped shows up when
        // the user returns.
        if (this.propertyListDetail != null) {
            // マイリスト登録状態を反映
            updateMylistIcon(MylistHelper.findMylist(this, 2, this.detailParam.projectCd) != null, false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Ends the Firebase view action that bindDetailPage started, building a new
        // Actions.newView from the same title and URL.
        if (this.appIndexUrl != null && this.appIndexTitle != null) {
            Action action = Actions.newView(this.appIndexTitle, this.appIndexUrl);
            FirebaseUserActions.getInstance(this).end(action);
        }
    }


    //
    // Handler
    //

    // PropertyListDetail
    public final class PropertyListDetailCallback implements ApiRequest.ApiCallback {
        /**
         * Clears the handle first, then records the result. A null body is taken as a property
         * that no longer exists, not as a failure.
         */
        @Override
        public final void onSuccess(Object response) {
            PropertyListDetailResponseDto res = (PropertyListDetailResponseDto)response;
            BuyPropertyDetailActivity.this.propertyListCall = null;

            // A null response sets propertyMissing. bindDetailPage then updates the local history
            // and bookmark entries and shows the end-of-listing dialog instead of the
            // communication error.
            if (res == null) {
                // 成約済物件です
                BuyPropertyDetailActivity.this.propertyMissing = true;
            }

            BuyPropertyDetailActivity.this.propertyListDetail = res;
            // With a null response the frk argument is false, so frkInfo is still built and is
            // never null after this callback.
            BuyPropertyDetailActivity.this.frkInfo = new KrType.KrTypeFlags(
                    BuyPropertyDetailActivity.this.detailParam.type,
                    res != null && res.isFrk());

            // Decremented before bindDetailPage, so that call sees the updated count.
            --BuyPropertyDetailActivity.this.pendingRequests;

            // 会社評判サマリーを取得
            if (res != null && ! res.isFrk()) {
                // The company review is requested only for a non-null, non-frk response, and only
                // when no review request is already open. It uses the company and contact codes
                // from the response and type "1". Its callback never calls bindDetailPage.
                if (BuyPropertyDetailActivity.this.companyReviewCall == null) {
                    CompanyReviewRequestDto param = new CompanyReviewRequestDto();
                    param.company = BuyPropertyDetailActivity.this.propertyListDetail.kaishaCd;
                    param.contact = BuyPropertyDetailActivity.this.propertyListDetail.madoCd;
                    param.type = "1";

                    BuyPropertyDetailActivity.this.companyReviewCall = ApiClient.CompanyReviewApi.request(
                            BuyPropertyDetailActivity.this, new CompanyReviewCallback(), param.toParam());
                }
            }

            // Binds only if the kr detail callback has already decremented the count; otherwise
            // that callback binds when it arrives.
            BuyPropertyDetailActivity.bindDetailPage(BuyPropertyDetailActivity.this);
        }
        @Override
        public final void onError(int errorType, int errorCode) {
            // On error the detail is forced to null and propertyMissing is left unchanged, so
            // bindDetailPage takes the communication error branch and not the contracted-property
            // branch.
            BuyPropertyDetailActivity.this.propertyListCall = null;
            BuyPropertyDetailActivity.this.propertyListDetail = null;

            --BuyPropertyDetailActivity.this.pendingRequests;

            BuyPropertyDetailActivity.bindDetailPage(BuyPropertyDetailActivity.this);
        }
        @Override
        public final void onCancel() {
            // Only clears the handle. The count is not decremented and no bind happens.
            BuyPropertyDetailActivity.this.propertyListCall = null;
        }
    }

    // KrDetail
    public final class KrDetailCallback implements ApiRequest.ApiCallback {
        @Override
        public final void onSuccess(Object response) {
            KrDetailResponseDto res = (KrDetailResponseDto)response;
            BuyPropertyDetailActivity.this.krDetailCall = null;

            BuyPropertyDetailActivity.this.krDetail = res;

            --BuyPropertyDetailActivity.this.pendingRequests;

            // embedAction copies the inquiry and visit flags, the phone display and free-dial
            // block, and the shop name, note, hours and closed days. isFree is true when the
            // free-dial block is non-empty, the same test showTelConfirm uses.
            if(res != null) {
                embedAction = new BuyEmbedActionDto();
                embedAction.projectCd = detailParam.projectCd;
                embedAction.type = detailParam.type;
                embedAction.shiryoSeikyuFlg = krDetail.shiryoSeikyuFlg;
                embedAction.raijoYoyakuFlg = krDetail.raijoYoyakuFlg;
                embedAction.toiawaseTelDisp = krDetail.toiawaseTelDisp;
                embedAction.toiawaseTelFreeBlock = krDetail.toiawaseTelFreeBlock;
                embedAction.tenpoNm = krDetail.tenpoNm;
                embedAction.tenpoHosoku = krDetail.tenpoHosoku;
                embedAction.isFree = StringUtils.isNotEmpty(krDetail.toiawaseTelFreeBlock);
                embedAction.hours = krDetail.tenpoEigyoJikan;
                embedAction.holiDay = krDetail.tenpoTeikyubi;
            }

            // As in the other callback, whichever response arrives second causes the real bind.
            BuyPropertyDetailActivity.bindDetailPage(BuyPropertyDetailActivity.this);
        }
        @Override
        public final void onError(int errorType, int errorCode) {
            // The error path stores null, so bindDetailPage shows the communication error dialog
            // once the other request has settled.
            BuyPropertyDetailActivity.this.krDetailCall = null;
            BuyPropertyDetailActivity.this.krDetail = null;

            --BuyPropertyDetailActivity.this.pendingRequests;

            BuyPropertyDetailActivity.bindDetailPage(BuyPropertyDetailActivity.this);
        }
        @Override
        public final void onCancel() {
            // Only clears the handle. The count is not decremented and no bind happens.
            BuyPropertyDetailActivity.this.krDetailCall = null;
        }
    }

    // CompanyReview
    public final class CompanyReviewCallback implements ApiRequest.ApiCallback {
        @Override
        public final void onSuccess(Object response) {
            CompanyReviewResponseDto res = (CompanyReviewResponseDto)response;
            BuyPropertyDetailActivity.this.companyReviewCall = null;

            BuyPropertyDetailActivity.this.companyReview = res;

            // このレスポンスはデータ取得リクエスト数には含まれない
        }
        @Override
        public final void onError(int errorType, int errorCode) {
            // On error or cancel only the handle is cleared, and companyReview keeps its previous
            // value.
            BuyPropertyDetailActivity.this.companyReviewCall = null;
        }
        @Override
        public final void onCancel() {
            BuyPropertyDetailActivity.this.companyReviewCall = null;
        }
    }


    //
    // Util
    //

    public final void releaseRequests() {
        // Called from onDestroy and from the alertBack dialog paths just before finish(). Any of
        // the three handles may be null here.
        RequestCanceller.cancel(this.propertyListCall, this.krDetailCall, this.companyReviewCall);
    }

    public final void hideProgress() {
        // Called on each path of bindDetailPage that runs once the count reaches zero: the
        // contracted dialog, the error dialog and the full bind.
        this.progressBar.setVisibility(View.GONE);
    }

    // Static and given the activity explicitly. It is called by both main callbacks and does its
    // work only once, when the second of them arrives. Checks run in a fixed order: first the
    // contracted property, then missing data, then the full page bind.
    public static void bindDetailPage(BuyPropertyDetailActivity activity) {
        // Example: after the first callback the count is 1, so this returns and the page stays in
        // its loading state.
        if (activity.pendingRequests > 0) return;

        // 「成約済」のステータスを更新
        if (activity.propertyMissing) {
            // The listing has ended, so every locally stored record for this project code is
            // flagged as contracted.
            final String projectCd = activity.detailParam.projectCd;

            // HistoryとBookmarkを更新
            BaibaiHistoryStore dbFavorite = new BaibaiHistoryStore(activity.getApplicationContext());
            // History is looked up by project code alone, and the bookmark by project code plus
            // the current member id, so only the signed-in member's bookmark changes. contractFlg
            // "1" is written and saved only for entries that exist; a missing entry is skipped.
            BaibaiHistoryDto dtoFavorite = dbFavorite.findByProjectCd(projectCd);
            if (dtoFavorite != null) {
                dtoFavorite.contractFlg = "1";
                dbFavorite.save(dtoFavorite);
            }
            Context applicationContext = activity.getApplicationContext();
            BaibaiBookmarkStore dbBookmark = new BaibaiBookmarkStore(applicationContext);
            BaibaiBookmarkDto dtoBookmark = dbBookmark.findByProjectCd(projectCd, ConnectionUtil.getMemberId(applicationContext));
            if (dtoBookmark != null) {
                dtoBookmark.contractFlg = "1";
                dbBookmark.save(dtoBookmark);
            }

            activity.hideProgress();
            // The dialog tag "alertBack" makes both a positive click and a cancel cancel the
            // requests and finish this screen. The title is empty; the body says the listing has
            // ended.
            DialogHelper.showAlertDialog(activity.getSupportFragmentManager(), null, "alertBack", "", activity.getString(R.string.msg_common_printing_end_property_dialog_body));
            return;
        }
        // Reached when a request failed. propertyListDetail can also be null from an error, which
        // did not set propertyMissing. The same "alertBack" tag means dismissing this dialog
        // closes the screen.
        if (activity.propertyListDetail == null || activity.krDetail == null) {
            activity.hideProgress();
            DialogHelper.showAlertDialog(activity.getSupportFragmentManager(), null, "alertBack", "", activity.getString(R.string.msg_common_communication_error_alert_dialog_body));
            return;
        }

        // The page view beacon is built from this activity's class. The recommendation and vos
        // values from the launch parameters are added only when non-empty.
        final BeaconData beaconData = new BeaconData(activity.getClass());

        if (StringUtils.isNotEmpty(activity.detailParam.recommnendRuleId)) {
            beaconData.addParam(new Param("recid", activity.detailParam.recommnendRuleId));
        }
        if (StringUtils.isNotEmpty(activity.detailParam.recommendPictId)) {
            beaconData.addParam(new Param("pict_id", activity.detailParam.recommendPictId));
        }
        if (StringUtils.isNotEmpty(activity.detailParam.vos)) {
            beaconData.addParam(new Param("vos", activity.detailParam.vos));
        }

        // The beacon is identified by the first bukken code, the krSnetId and the project code,
        // with includeNc set. The mylist, phone and inquiry events build the same triple.
        KrSnetParam param = new KrSnetParam(activity.propertyListDetail.getFirstBukkenCd(),
                                            activity.propertyListDetail.krSnetId,
                                            activity.propertyListDetail.projectCd);
        param.includeNc = true;
        // The page id comes from the flow name of the inherited beaconFlowData.
        beaconData.setPageId(activity.beaconFlowData.flowName);
        beaconData.params.add(param);

        BeaconTracker.trackView(activity, beaconData, 0);

        // The index URL is built from the property kind, two area codes and the bukken code, and
        // the title from the kr detail header name.
        activity.appIndexUrl = AppIndexUrlHelper.buildUrl(
                activity.propertyListDetail.shubetsu,
                activity.propertyListDetail.shikugunKukuri1Cd,
                activity.propertyListDetail.shikugunKukuri3Cd,
                activity.propertyListDetail.bukkenCd
        );
        activity.appIndexTitle = AppIndexUrlHelper.buildTitle(
                activity.krDetail.headerBukkenNm
        );

        // The page is registered with Firebase App Indexing and a view action is started only when
        // a URL could be built. The matching end call is in onStop.
        if (activity.appIndexUrl != null) {
            Indexable indexable = new Indexable.Builder()
                    .setName(activity.appIndexTitle)
                    .setUrl(activity.appIndexUrl)
                    .build();
            FirebaseAppIndex.getInstance(activity).update(indexable);

            Action action = Actions.newView(activity.appIndexTitle, activity.appIndexUrl);
            FirebaseUserActions.getInstance(activity).start(action);
        }

        // Appsflyer
        activity.appsFlyerRepository.logContentView(activity.detailParam.type, activity.propertyListDetail);

        // Both items must exist before they are touched. The mylist state is read again here and
        // then both items are shown.
        if (activity.mylistMenuItem != null && activity.shareMenuItem != null) {
            activity.updateMylistIcon(MylistHelper.findMylist(activity, 2, activity.detailParam.projectCd) != null, false);
            activity.mylistMenuItem.setVisible(true);
            activity.shareMenuItem.setVisible(true);
        }

        // The footer buttons are added here, after the data has loaded, because their enabled
        // state depends on the kr detail flags.
        ButtonsView buttonsView = (ButtonsView)activity.footerView.findViewById(R.id.buy_buypropertydetail_footer_buttonsview);

        // 問合せボタン
        String btnTag = ButtonsView.ButtonType.inquiryTag;
        // The inquiry button is added first and uses inquiryTag, which onClick matches. It is
        // disabled unless shiryoSeikyuFlg is exactly "1"; a null or any other value disables it.
        buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_buy_buypropertydetail_inquiry_button, 5, btnTag, activity);
        // 資料請求不可
        if (!"1".equals(activity.krDetail.shiryoSeikyuFlg)) {
            buttonsView.setButtonEnabled(btnTag, false);
        }
        // 電話ボタン
        if (ApiSigner.isSignedIn()) {
            // A signed-in member gets the labelled phone button, and anyone else gets a button
            // with an empty label. Both use telTag, so the enabled check below applies to
            // whichever one was added.
            int color = 2;
            buttonsView.addButtonFromResourceWithDefaultWeight(R.string.label_buy_buypropertydetail_tel_button, color, ButtonsView.ButtonType.telTag, activity);
        } else {
            int color = 7;
            buttonsView.addButtonWithDefaultWeight("", color, ButtonsView.ButtonType.telTag, activity);
        }
        // The phone button is disabled when there is no display number, or when i_2.d(activity)
        // returns false.
        if(StringUtils.isEmpty(activity.krDetail.toiawaseTelDisp) || ! i_2.d(activity)) {
            buttonsView.setButtonEnabled(ButtonsView.ButtonType.telTag, false);
        }

        // The adapter is created only here, after both responses are known to be non-null.
        // onCreateViewHolder reads krDetail and propertyListDetail without checking them.
        activity.listView.setAdapter(activity.new SectionAdapter());

        // Records the property as recently viewed and writes the screen log with code "020" and
        // the project code, both only after a full bind.
        DateUtil.addRecentlyViewed(activity.getApplicationContext(), activity.propertyListDetail);
        // Screen Log（画面表示ログ）
        ScreenLogHelper.logScreen(activity.getApplicationContext(), "020", activity.propertyListDetail.projectCd);

        activity.hideProgress();
    }

    // Dispatches on the String tag that was given to each footer button when it was added. A tag
    // matching none of the three constants is ignored.
    @Override
    public void onClick(View view) {
        // A non-String tag would throw ClassCastException here. A null tag passes through and
        // matches no branch.
        String buttonTag = (String)view.getTag();

        // The inquiry beacon is logged before the network check, so offline taps are counted too.
        // When offline, a confirm dialog tagged "inquiryKenpinConfirm" appears, and its positive
        // click still opens the inquiry input through onDialogPositiveClick.
        if (ButtonsView.ButtonType.inquiryTag.equals(buttonTag)) {
            // ログに残す
            logHankyoClick();
            if (!NetworkUtil.isNetworkAvailable(this)) {
                DialogHelper.showConfirmDialog(getSupportFragmentManager(), null, "inquiryKenpinConfirm", getString(R.string.label_common_kenpin_shiryo_seikyu_title), getString(R.string.msg_common_kenpin_shiryo_seikyu));
                return;
            } else {
                openInquiryInput();
            }
        }
        else if (ButtonsView.ButtonType.telTag.equals(buttonTag)) {
            // The phone tap logs a beacon and shows a confirmation dialog; the number comes from
            // the kr detail.
            showTelConfirm();
        }
        else if (ButtonsView.ButtonType.pc1Tag.equals(buttonTag)) {
            this.startActivity(i_2.x(this.krDetail.tenpoShosaiUrl));
        }
    }

    // Chooses one of four icons from two inputs: whether the toolbar background counts as
    // transparent, and whether the item is selected. Example: an opaque ColorDrawable background
    // with isSelected true gives btn_common_mylist_selected. A null or non-color background keeps
    // isTransparent true.
    public final void updateMylistIcon(boolean isSelected, boolean isAnim) {
        if (this.mylistMenuItem == null) return;

        // 透過判定
        boolean isTransparent = true;

        // Only a ColorDrawable whose color is not Color.TRANSPARENT switches to the opaque icons.
        // Any other kind of drawable is treated as transparent.
        Drawable background = toolbar.getBackground();
        if (background instanceof ColorDrawable) {
            int backgroundColor = ((ColorDrawable)background).getColor();
            if (backgroundColor != Color.TRANSPARENT) {
                isTransparent = false;
            }
        }

        if (isTransparent) {
            this.mylistMenuItem.setIcon(isSelected ? R.drawable.ic_buy_buypropertydetail_transparent_header_mylist_selected : R.drawable.ic_buy_buypropertydetail_transparent_header_mylist_normal);
        }
        else {
            this.mylistMenuItem.setIcon(isSelected ? R.drawable.btn_common_mylist_selected : R.drawable.ic_common_menu_mylist_normal);
        }

        // The scale animation runs only when the item becomes selected and animation is requested,
        // which in the shown code happens only in the add branch of onMenuItemClick.
        if (isAnim && isSelected) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.common_list_mylist_scale);
            findViewById(R.id.menu_common_detail_mylist).startAnimation(anim);
        }
    }

    // Returns true for every item, so every click counts as handled, including items matched by
    // neither branch.
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        if (itemId == R.id.menu_common_detail_mylist) {
            // Mylist clicks do nothing until the property list detail has loaded, or when
            // MylistHelper reports mylist as unavailable.
            if (MylistHelper.isMylistAvailable(this)  && this.propertyListDetail != null) {

                // Three states are handled. State 0 logs the "AddMylist" beacon and content event,
                // shows the success toast and animates the selected icon. State 1 removes the
                // entry by project code and shows the normal icon. State 2 shows the conflict
                // dialog for the property kind. Any other value does nothing.
                int mylistState = MylistHelper.getMylistState(getApplicationContext(), this.propertyListDetail);
                if (mylistState == 0) {
                    KrSnetParam param = new KrSnetParam(this.propertyListDetail.getFirstBukkenCd(),
                            this.propertyListDetail.krSnetId,
                            this.propertyListDetail.projectCd);
                    param.includeNc = true;
                    final BeaconData beaconData = new BeaconData(getClass());
                    beaconData.setPageId(this.beaconFlowData.flowName);
                    beaconData.params.add(param);
                    BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
                    appsFlyerRepository.logAddToWishlist(detailParam.type, this.propertyListDetail);
                    ToastHelper.showToast(this, getString(R.string.msg_common_mylist_success_dialog_body), 0);
                    updateMylistIcon(true, true);

                } else if (mylistState == 1) {
                    MylistHelper.removeMylist(getApplicationContext(), this.propertyListDetail.projectCd);
                    ToastHelper.showToast(this, getString(R.string.msg_common_mylist_delete_registered_dialog_body), 0);
                    updateMylistIcon(false, false);

                } else if (mylistState == 2) {
                    MylistHelper.showMylistConflictDialog(this.getSupportFragmentManager(), this.propertyListDetail.shubetsu, null);
                }
            }

        } else if (itemId == R.id.menu_common_detail_share) {
            // The share texts are built from the kr detail header name and the property list
            // smpLink. The first two elements of the returned array are passed to i_2.I.
            String[] shareTexts = ArrayUtils.buildShareTexts(this.krDetail.headerBukkenNm, this.propertyListDetail.smpLink);
            i_2.I(this, shareTexts[0], shareTexts[1]);
        }

        return true;
    }


    // Wraps a section's content in a BuyDetailSectionView titled from a string resource. The tag
    // is set only when given, and the accordion starts opened or closed as requested. The listener
    // is this activity, whose onSectionAction ignores every action. Every section except the top
    // and the last two positions goes through here.
    public final View createSection(View v, int titleRes, boolean isAccordionEnabled, String tag, boolean isOpened) {
        BuyDetailSectionView sectionView = new BuyDetailSectionView(this, getString(titleRes), isAccordionEnabled);
        if (tag != null) {
            sectionView.setTag(tag);
        }
        sectionView.setAccordionOpened(isOpened);
        sectionView.setActionListener(this);
        sectionView.setContentView(v);
        sectionView.setLayoutParams(matchWrapLayoutParams);

        return sectionView;
    }

    // A single LayoutParams object that every wrapped section is given, filling the list width and
    // wrapping its height. Changing its fields would affect all sections at once.
    public static final ViewGroup.LayoutParams matchWrapLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Eight figure labels kept in insertion order and wrapped as unmodifiable, so index positions
    // stay fixed and writes through the public field throw.
    public static final List<String> figureTypeLabels;

    static {
        List<String> tmpFigureTypeLabels = new ArrayList<String>();
        tmpFigureTypeLabels.add("間取り図");
        tmpFigureTypeLabels.add("建物プラン例（間取り図）");
        tmpFigureTypeLabels.add("全体区画図");
        tmpFigureTypeLabels.add("区画図");
        tmpFigureTypeLabels.add("現地案内図");
        tmpFigureTypeLabels.add("路線図");
        tmpFigureTypeLabels.add("交通アクセス図");
        tmpFigureTypeLabels.add("区画図+建物プラン例");
        figureTypeLabels = Collections.unmodifiableList(tmpFigureTypeLabels);
    }


    public final void showTelConfirm() {
        // Logs a "Tel" beacon with the same bukken triple, then shows the phone confirmation
        // dialog tagged "telConfirm". A positive click there logs "TelOK" in
        // onDialogPositiveClick.
        KrSnetParam snetParam = new KrSnetParam(this.propertyListDetail.getFirstBukkenCd(),
                this.propertyListDetail.krSnetId,
                this.propertyListDetail.projectCd);
        snetParam.includeNc = true;
        final Context context = getApplicationContext();
        final BeaconData beaconData = new BeaconData(getClass());
        beaconData.setPageId(this.beaconFlowData.flowName);
        beaconData.params.add(snetParam);
        BeaconTracker.trackEvent(context, "Tel", beaconData, 0);

        // Free-dial is decided by the same non-empty test on toiawaseTelFreeBlock that the kr
        // detail callback uses for embedAction. The dialog gets the trimmed number, the shop name
        // and the shop note.
        boolean isFree = StringUtils.isNotEmpty(this.krDetail.toiawaseTelFreeBlock);
        DialogHelper.showTelConfirmDialog(getSupportFragmentManager(), null, "telConfirm", this.krDetail.getToiawaseTelDispTrimed(), isFree, this.krDetail.tenpoNm, this.krDetail.tenpoHosoku, null, 2);
    }

    public final void openInquiryInput() {
        // The inquiry screen receives a list holding only this property's project code. i_2.C
        // builds the intent from the target class and the DTO.
        BuyInquiryInputParamDto dto = new BuyInquiryInputParamDto();
        dto.projectCds.add(this.detailParam.projectCd);
        Intent intent = i_2.C(this, BuyInquiryInputActivity.class, dto);
        startActivity(intent);
    }

    public final void openPhotoViewer(List<PhotoDto> photoList, int position, boolean isResize, String kind, String detail) {
        // With no photos the viewer is not opened and nothing is logged.
        if (ListUtils.isEmpty(photoList)) return;

        final BuyPhotoParamDto dto = new BuyPhotoParamDto();
        dto.photoList = photoList;
        dto.position = position;
        dto.isResize = isResize;
        Intent intent = i_2.C(this, BuyPhotoActivity.class, dto);

        // Unlike the beacon paths, the flow data here uses bukkenCd rather than
        // getFirstBukkenCd(). kind and detail travel as the flow target and detail so the photo
        // screen can report where it was opened from.
        KrSnetParam param = new KrSnetParam(this.propertyListDetail.bukkenCd,
                this.propertyListDetail.krSnetId,
                this.propertyListDetail.projectCd);
        param.includeNc = true;

        final BeaconFlowData rugbyBeaconFlowData = new BeaconFlowData();
        rugbyBeaconFlowData.flowTarget = kind;
        rugbyBeaconFlowData.flowDetail = detail;
        rugbyBeaconFlowData.krSnetParam = param;
        BeaconFlowHelper.attachFlowData(intent, rugbyBeaconFlowData);
        startActivity(intent);
    }

    public final void openMap() {
        // When the Google Play services check returns true, the method returns without opening the
        // map. The string is the tag passed to that check.
        if (MapCameraHelper.checkGooglePlayServices(this, "googlePlayServicesError")) {
            return;
        }

        final BuyPropertyMapParamDto dto = new BuyPropertyMapParamDto();
        // The map screen receives the location, name and coordinates from the kr detail. canPlot
        // is true only for chizuPlotFlg "1". It also gets embedAction, so the map screen can offer
        // the same contact actions.
        dto.projectCd = this.krDetail.projectCd;
        dto.propertyLocation = this.krDetail.shozaichi;
        dto.propertyName = this.krDetail.headerBukkenNm;
        dto.latitude = this.krDetail.ido;
        dto.longitude = this.krDetail.keido;
        dto.canPlot = "1".equals(this.krDetail.chizuPlotFlg);
        dto.embedActionDto = this.embedAction;
        dto.setNearestStation(this.propertyListDetail.ensEkiTohoInfo);
        Intent intent = i_2.C(this, BuyPropertyMapActivity.class, dto);

        // The same flow data triple as the photo viewer, built from bukkenCd, but without a target
        // or detail.
        KrSnetParam param = new KrSnetParam(this.propertyListDetail.bukkenCd,
                this.propertyListDetail.krSnetId,
                this.propertyListDetail.projectCd);
        param.includeNc = true;

        final BeaconFlowData rugbyBeaconFlowData = new BeaconFlowData();
        rugbyBeaconFlowData.krSnetParam = param;
        BeaconFlowHelper.attachFlowData(intent, rugbyBeaconFlowData);
        startActivity(intent);
    }

    public final void openVisitReservation() {
        // The visit screen receives the requested project code and type plus from = 1. It is
        // opened from the "visitKenpinConfirm" dialog's positive click.
        BuyVisitParamDto dto = new BuyVisitParamDto();
        dto.from = 1;
        dto.projectCd = this.detailParam.projectCd;
        dto.type = this.detailParam.type;
        Intent intent = i_2.C(this, BuyVisitActivity.class, dto);
        startActivity(intent);
    }


    // A negative click is ignored for every dialog tag, so "alertBack" closes the screen only
    // through a positive click or a cancel.
    @Override
    public final void onDialogNegativeClick(String fragmentTag) {
        // 何もしない
        return;
    }

    // Receives the actions of every section wrapped by createSection, and ignores all of them.
    @Override
    public final void onSectionAction(int actionId) {
        // 何もしない
        return;
    }

    // Dispatches on the dialog tag. "alertBack" cancels open requests and finishes the screen.
    // "telConfirm" logs the "TelOK" beacon. The two network confirm tags open the inquiry and
    // visit screens even without a connection.
    @Override
    public final void onDialogPositiveClick(String code) {
        if ("alertBack".equals(code)) {
            releaseRequests();
            finish();
        }
        else if ("telConfirm".equals(code)) {
            KrSnetParam snetParam = new KrSnetParam(this.propertyListDetail.getFirstBukkenCd(),
                    this.propertyListDetail.krSnetId,
                    this.propertyListDetail.projectCd);
            snetParam.includeNc = true;

            final BeaconData beaconData = new BeaconData(getClass());
            beaconData.setPageId(this.beaconFlowData.flowName);
            beaconData.params.add(snetParam);
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);
        }
        else if ("inquiryKenpinConfirm".equals(code)) {
            openInquiryInput();
        }
        else if ("visitKenpinConfirm".equals(code)) {
            openVisitReservation();
        }
    }

    @Override
    public final void onDialogCancel(String code) {
        if ("alertBack".equals(code)) {
            releaseRequests();
            finish();
        }
    }

    @Override
    public final void onOpenMylist(String code) {
        // マイリスト遷移
        final Intent intent = new Intent(this, MylistActivity.class);
        BeaconFlowHelper.attachEmptyFlowData(intent, new BeaconFlowData());
        startActivity(intent);
    }

    @Override
    public final void onInquiryClick(String code) {
        logHankyoClick();
        if (!NetworkUtil.isNetworkAvailable(this)) {
            DialogHelper.showConfirmDialog(getSupportFragmentManager(), null, "inquiryKenpinConfirm", getString(R.string.label_common_kenpin_shiryo_seikyu_title), getString(R.string.msg_common_kenpin_shiryo_seikyu));
            return;
        }
        openInquiryInput();
    }

    // 問合せ操作のビーコンを送信
    public final void logHankyoClick() {
        // Logs the "Hankyo" event with the standard bukken triple. It reads propertyListDetail, so
        // it runs only in paths where the page has already been bound.
        KrSnetParam param = new KrSnetParam(this.propertyListDetail.getFirstBukkenCd(),
                this.propertyListDetail.krSnetId,
                this.propertyListDetail.projectCd);
        param.includeNc = true;
        final BeaconData beaconData = new BeaconData(getClass());
        beaconData.setPageId(this.beaconFlowData.flowName);
        beaconData.params.add(param);
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
    }


    // A plain holder. Each section view is fully set up when it is created, so nothing is stored
    // for later binding.
    public final class DetailViewHolder extends RecyclerView.ViewHolder {

        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Twenty-three fixed positions, each with its own view type. The RecyclerView therefore never
    // hands one section's view to another position. A section without data keeps the empty View
    // created at the top of onCreateViewHolder, which adds nothing visible to the list.
    public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The constant values follow the display order from top to footer, and each one equals the
         * adapter position where that section appears.
         */
        static private final int SECTION_TYPE_TOP = 0;
        static private final int SECTION_TYPE_BASE_INFO = 1;
        static private final int SECTION_TYPE_FEATURE = 2;
        static private final int SECTION_TYPE_PANORAMA = 3;
        static private final int SECTION_TYPE_MOVIE = 4;
        static private final int SECTION_TYPE_ROOM_LAYOUT_FIGURE = 5;
        static private final int SECTION_TYPE_COMPARTMENT_FIGURE = 6;
        static private final int SECTION_TYPE_SURROUNDING_MAP = 7;
        static private final int SECTION_TYPE_SURROUNDING_ENVIRONMENT = 8;
        static private final int SECTION_TYPE_LOCAL_GUIDE = 9;
        static private final int SECTION_TYPE_TRAFFIC_GUIDE = 10;
        static private final int SECTION_TYPE_EQUIPMENT_AND_STRUCTURE = 11;
        static private final int SECTION_TYPE_PROPERTY_DESCRIPTION = 12;
        static private final int SECTION_TYPE_COMMON_DESCRIPTION = 13;
        static private final int SECTION_TYPE_OTHER_PROPERTY_FEATURE = 14;
        static private final int SECTION_TYPE_EVENT_INFO = 15;
        static private final int SECTION_TYPE_PRESENT_INFO = 16;
        static private final int SECTION_TYPE_PAMPHLET_INFO = 17;
        static private final int SECTION_TYPE_SHOP_INFO = 18;
        static private final int SECTION_TYPE_SELLER_COMMENT = 19;
        static private final int SECTION_TYPE_COMPANY_INFO = 20;
        static private final int SECTION_TYPE_CODE = 21;
        static private final int SECTION_TYPE_FOOTER = 22;

        @Override
        public final int getItemViewType(int position) {
            // With exactly 23 items, positions 0 to 22 map to themselves; for example, position 7
            // gives SECTION_TYPE_SURROUNDING_MAP. A new section needs a new constant, a new
            // branch, and both 23s here and in getItemCount raised together.
            return position % 23;
        }

        @Override
        public final int getItemCount() {
            return 23;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The fallback view, returned when no branch matches or when a section's content check
            // fails.
            View v = new View(BuyPropertyDetailActivity.this);
            if (viewType == SECTION_TYPE_TOP) {
                // The top section is returned as it is, without a createSection wrapper or title.
                // It takes the price, layout, area, main photo and the four photo lists, along
                // with every picture flag. The property name falls back to "-" when the header
                // name is empty.
                BuyPropertyDetailTopSection section = new BuyPropertyDetailTopSection(BuyPropertyDetailActivity.this);
                v = section;

                BuyPropertyDetailTopSection.Data data = new BuyPropertyDetailTopSection.Data();
                data.price = BuyPropertyDetailActivity.this.krDetail.kakakuDisp;
                data.roomLayout = BuyPropertyDetailActivity.this.krDetail.madoriDisp;
                data.occupiedArea = BuyPropertyDetailActivity.this.krDetail.senyuMensekiDisp;
                data.mainPhotoUrl = BuyPropertyDetailActivity.this.krDetail.cmGazoUrl;
                data.mainPhotoCaption = BuyPropertyDetailActivity.this.krDetail.cmGazoCaption;
                data.mainPhotoCategory = BuyPropertyDetailActivity.this.krDetail.cmGazoCategory;
                data.floorPlans = BuyPropertyDetailActivity.this.krDetail.layoutGazoList1;
                data.exteriorPhotos = BuyPropertyDetailActivity.this.krDetail.layoutGazoList2;
                data.interiorPhotos = BuyPropertyDetailActivity.this.krDetail.layoutGazoList3;
                data.otherPhotos = BuyPropertyDetailActivity.this.krDetail.layoutGazoList4;
                data.catchCopy = BuyPropertyDetailActivity.this.krDetail.catchBun;
                data.propertyName = StringUtils.orDefault(BuyPropertyDetailActivity.this.krDetail.headerBukkenNm, "-");
                data.inquiryEnabled = BuyPropertyDetailActivity.this.krDetail.shiryoSeikyuFlg;
                data.visitEnabled = BuyPropertyDetailActivity.this.krDetail.raijoYoyakuFlg;
                data.featureNotOccupancy = BuyPropertyDetailActivity.this.krDetail.minyukyoFlg;
                data.featureNewMansion = BuyPropertyDetailActivity.this.krDetail.shinMansionPictFlg;
                data.featureUsedMansion = BuyPropertyDetailActivity.this.krDetail.chukoMansionPictFlg;
                data.featureNewTownHouse = BuyPropertyDetailActivity.this.krDetail.shinTownHousePictFlg;
                data.featureUsedTownHouse = BuyPropertyDetailActivity.this.krDetail.chukoTownHousePictFlg;
                data.featureNewHouse = BuyPropertyDetailActivity.this.krDetail.shinIkkodatePictFlg;
                data.featureUsedHouse = BuyPropertyDetailActivity.this.krDetail.chukoIkkodatePictFlg;
                data.featureNewTerraceHouse = BuyPropertyDetailActivity.this.krDetail.shinTerracedHousePictFlg;
                data.featureUsedTerraceHouse = BuyPropertyDetailActivity.this.krDetail.chukoTerracedHousePictFlg;
                data.featureLand = BuyPropertyDetailActivity.this.krDetail.tochiPictFlg;
                data.featureConditionalLand = BuyPropertyDetailActivity.this.krDetail.kenchikuJokenTochiPictFlg;
                data.featureImmediateOccupancy = BuyPropertyDetailActivity.this.krDetail.sokunyukyoPictFlg;
                data.featureFixedTermLeasehold = BuyPropertyDetailActivity.this.krDetail.teikiShakuchikenPictFlg;
                data.featureSellerAgency = BuyPropertyDetailActivity.this.krDetail.urinushiDairiPictFlg;
                data.featurePriceUpdate = BuyPropertyDetailActivity.this.krDetail.kakakuKoshinPictFlg;
                data.featureNewArrivals = BuyPropertyDetailActivity.this.krDetail.newPictFlg;

                section.setUp(data, BuyPropertyDetailActivity.this);
            } else if (viewType == SECTION_TYPE_BASE_INFO) {
                // Always shown. It is the only section fed by both frkInfo and propertyListDetail,
                // whose kakakuMiteiFlg decides the payment simulation flag.
                BuyPropertyDetailBaseInfoSection section = new BuyPropertyDetailBaseInfoSection(BuyPropertyDetailActivity.this);

                BuyPropertyDetailBaseInfoSection.BaseInfoData data = new BuyPropertyDetailBaseInfoSection.BaseInfoData();
                data.mapInfo = BuyPropertyDetailActivity.this.frkInfo;
                data.advertisementType = BuyPropertyDetailActivity.this.krDetail.hanbaiJotaiKbn;
                data.price = BuyPropertyDetailActivity.this.krDetail.kakakuDisp;
                data.roomLayout = BuyPropertyDetailActivity.this.krDetail.madoriDisp;
                data.occupiedArea = BuyPropertyDetailActivity.this.krDetail.senyuMensekiDisp;
                data.otherArea = BuyPropertyDetailActivity.this.krDetail.sonotaMensekiDisp;
                data.locationFloor = BuyPropertyDetailActivity.this.krDetail.shozaikaiKozoKaidate;
                data.completionDate = BuyPropertyDetailActivity.this.krDetail.kanseiDateDisp;
                data.latitude = BuyPropertyDetailActivity.this.krDetail.ido;
                data.longitude = BuyPropertyDetailActivity.this.krDetail.keido;
                data.address = BuyPropertyDetailActivity.this.krDetail.shozaichi;
                data.trafficLine = BuyPropertyDetailActivity.this.krDetail.kotsuDisp1;
                data.trafficStation = BuyPropertyDetailActivity.this.krDetail.kotsuDisp2;
                data.trafficBus = BuyPropertyDetailActivity.this.krDetail.kotsuDisp3;
                data.paymentSimulationFlag = BuyPropertyDetailActivity.this.propertyListDetail.kakakuMiteiFlg;
                section.setUp(data, BuyPropertyDetailActivity.this);

                v = createSection(section, R.string.label_buy_buypropertydetail_base_info, false, null, false);
            } else if (viewType == SECTION_TYPE_FEATURE) {
                // Shown only when the pickup feature text is non-empty.
                if (StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.tokuchoPickup)) {
                    BuyPropertyDetailFeatureSection section = new BuyPropertyDetailFeatureSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailFeatureSection.FeatureData data = new BuyPropertyDetailFeatureSection.FeatureData();
                    data.features = BuyPropertyDetailActivity.this.krDetail.tokuchoPickup;
                    section.setUp(data);

                    v = createSection(section, R.string.label_buy_buypropertydetail_feature_pickup, false, null, false);
                }
            } else if (viewType == SECTION_TYPE_PANORAMA) {
                // Needs flag "1", a non-empty list, and a URL and a kind on the first entry. The
                // && order makes sure get(0) runs only on a non-empty list. Only the first entry
                // is checked, but the whole list is passed on.
                boolean 全天球写真あり = "1".equals(BuyPropertyDetailActivity.this.krDetail.panoramaPictFlg) && ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.panoramaInfoList)
                        && StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.panoramaInfoList.get(0).panoramaUrl)
                        && StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.panoramaInfoList.get(0).panoramaKbn);
                if (全天球写真あり) {
                    BuyPropertyDetailPanoramaSection section = new BuyPropertyDetailPanoramaSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailPanoramaSection.PanoramaData data = new BuyPropertyDetailPanoramaSection.PanoramaData();
                    data.panoramas = BuyPropertyDetailActivity.this.krDetail.panoramaInfoList;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection((View)section, R.string.label_buy_buypropertydetail_panorama, false, null, false);
                }
            } else if (viewType == SECTION_TYPE_MOVIE) {
                // Shown for movie kind "1" with a non-empty access key. The access key itself is
                // what goes into thumbnailUrl.
                boolean hasMovie = "1".equals(BuyPropertyDetailActivity.this.krDetail.dogaCmKbn) && StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.dogaAccessKey);
                if (hasMovie) {
                    BuyPropertyDetailMovieSection section = new BuyPropertyDetailMovieSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailMovieSection.MovieData data = new BuyPropertyDetailMovieSection.MovieData();
                    data.thumbnailUrl = BuyPropertyDetailActivity.this.krDetail.dogaAccessKey;
                    data.caption = BuyPropertyDetailActivity.this.krDetail.dogaCaption;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection((View)section, R.string.label_buy_buypropertydetail_movie, false, null, false);
                }
            } else if (viewType == SECTION_TYPE_ROOM_LAYOUT_FIGURE) {
                // Shown when the room layout list is non-empty. The shop note goes in as hours,
                // and frkInfo is passed on.
                boolean 間取り図あり = ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.madoriList);
                if (間取り図あり) {
                    BuyPropertyDetailRoomLayoutSection section = new BuyPropertyDetailRoomLayoutSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailRoomLayoutSection.RoomLayoutData data = new BuyPropertyDetailRoomLayoutSection.RoomLayoutData();
                    data.madoriList = BuyPropertyDetailActivity.this.krDetail.madoriList;
                    data.hours = BuyPropertyDetailActivity.this.krDetail.tenpoHosoku;
                    section.setUp(data, BuyPropertyDetailActivity.this, BuyPropertyDetailActivity.this.frkInfo);

                    v = createSection(section, R.string.label_buy_buypropertydetail_room_layout_figure, false, null, false);
                }
            } else if (viewType == SECTION_TYPE_COMPARTMENT_FIGURE) {
                // Shown when a compartment image URL exists, as an accordion that starts opened
                // and is tagged "CompartmentFigure".
                boolean hasKukakuzu = StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kukakuzuGazoUrl);
                if (hasKukakuzu) {
                    BuyPropertyDetailCompartmentFigureSection section = new BuyPropertyDetailCompartmentFigureSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailCompartmentFigureSection.FigureData data = new BuyPropertyDetailCompartmentFigureSection.FigureData();
                    data.imageUrl = BuyPropertyDetailActivity.this.krDetail.kukakuzuGazoUrl;
                    data.caption = BuyPropertyDetailActivity.this.krDetail.kukakuzuGazoCaption;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_compartment_figure, true, "CompartmentFigure", true);
                }
            } else if (viewType == SECTION_TYPE_SURROUNDING_MAP) {
                // Shown only when i_2.r returns true for the property's latitude and longitude.
                // The map plot flag goes in as showFlag.
                boolean hasLocation = i_2.r(BuyPropertyDetailActivity.this.krDetail.ido, BuyPropertyDetailActivity.this.krDetail.keido);
                if (hasLocation) {
                    BuyPropertyDetailSurroundingMapSection section = new BuyPropertyDetailSurroundingMapSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailSurroundingMapSection.Params params = new BuyPropertyDetailSurroundingMapSection.Params();
                    params.latitude = BuyPropertyDetailActivity.this.krDetail.ido;
                    params.longitude = BuyPropertyDetailActivity.this.krDetail.keido;
                    params.showFlag = BuyPropertyDetailActivity.this.krDetail.chizuPlotFlg;
                    section.setUp(params, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_surrounding_map, false, null, false);
                }
            } else if (viewType == SECTION_TYPE_SURROUNDING_ENVIRONMENT) {
                // Each surrounding environment photo becomes a grid item, with its category as the
                // subtitle. The section is an accordion that starts opened.
                boolean hasPhoto = ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.shuhenKankyoGazoList);
                if (hasPhoto) {
                    BuyPropertyDetailSurroundingEnvironmentSection section = new BuyPropertyDetailSurroundingEnvironmentSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailSurroundingEnvironmentSection.Params data = new BuyPropertyDetailSurroundingEnvironmentSection.Params();
                    if (ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.shuhenKankyoGazoList)) {
                        data.photos = new ArrayList<>();
                        for (KrDetailResponseDto.ShuhenKankyoGazo shuhenKankyoGazo : BuyPropertyDetailActivity.this.krDetail.shuhenKankyoGazoList) {
                            PhotoGridView.PhotoGridItem gridItem = new PhotoGridView.PhotoGridItem();
                            gridItem.imageUrl = shuhenKankyoGazo.gazoUrl;
                            gridItem.caption = shuhenKankyoGazo.gazoCaption;
                            gridItem.subtitle = shuhenKankyoGazo.gazoCategory;
                            data.photos.add(gridItem);
                        }
                    }
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_surrounding_environment, true, "SurroundingEnvironment", true);
                }
            } else if (viewType == SECTION_TYPE_LOCAL_GUIDE) {
                // Shown when any of the wide-area map, the surrounding map or the car navigation
                // text is non-empty.
                boolean カーナビコメントあり = StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.koikizuGazoUrl)
                        || StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.shuhenzuGazoUrl)
                        || StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.carNaviComment);
                if (カーナビコメントあり) {
                    BuyPropertyDetailLocalGuideSection section = new BuyPropertyDetailLocalGuideSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailLocalGuideSection.LocalGuideData data = new BuyPropertyDetailLocalGuideSection.LocalGuideData();
                    data.firstPhotoUrl = BuyPropertyDetailActivity.this.krDetail.koikizuGazoUrl;
                    data.firstPhotoCaption = BuyPropertyDetailActivity.this.krDetail.koikizuGazoCaption;
                    data.secondPhotoUrl = BuyPropertyDetailActivity.this.krDetail.shuhenzuGazoUrl;
                    data.secondPhotoCaption = BuyPropertyDetailActivity.this.krDetail.shuhenzuGazoCaption;
                    data.carNaviText = BuyPropertyDetailActivity.this.krDetail.carNaviComment;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection((View) section, R.string.label_buy_buypropertydetail_local_guide, true, "LocalGuide", true);
                }
            } else if (viewType == SECTION_TYPE_TRAFFIC_GUIDE) {
                // Shown when either the traffic guide URL or the railway map URL is non-empty.
                // Both URL and caption pairs are passed on.
                boolean hasGuideMap = StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kotsuzuUrl) || StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.rosenzuUrl);
                if (hasGuideMap) {
                    BuyPropertyDetailTrafficGuideSection section = new BuyPropertyDetailTrafficGuideSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailTrafficGuideSection.Params data = new BuyPropertyDetailTrafficGuideSection.Params();
                    data.trafficGuideMapUrl = BuyPropertyDetailActivity.this.krDetail.kotsuzuUrl;
                    data.trafficGuideMapCaption = BuyPropertyDetailActivity.this.krDetail.kotsuzuCaption;
                    data.railwayMapUrl = BuyPropertyDetailActivity.this.krDetail.rosenzuUrl;
                    data.railwayMapCaption = BuyPropertyDetailActivity.this.krDetail.rosenzuCaption;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection((View)section, R.string.label_buy_buypropertydetail_traffic_guide, true, "TrafficGuide", true);
                }
            } else if (viewType == SECTION_TYPE_EQUIPMENT_AND_STRUCTURE) {
                // Shown when either list is non-empty. Each list is converted into equipment items
                // only when it has entries, so an empty one leaves its field as EquipmentData
                // initializes it. The accordion starts closed.
                boolean 設備がある = ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.setsubiShiyoList)
                        || ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kozoTokuchoList);
                if (設備がある) {
                    BuyPropertyDetailEquipmentAndStructureSection section = new BuyPropertyDetailEquipmentAndStructureSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailEquipmentAndStructureSection.EquipmentData data = new BuyPropertyDetailEquipmentAndStructureSection.EquipmentData();
                    if (ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.setsubiShiyoList)) {
                        data.equipments = new ArrayList<>();
                        for (KrDetailResponseDto.SetsubiShiyo setsubiShiyo : BuyPropertyDetailActivity.this.krDetail.setsubiShiyoList) {
                            BuyEquipmentsView.EquipmentItem equipmentItem = new BuyEquipmentsView.EquipmentItem();
                            equipmentItem.title = setsubiShiyo.gazoTitle;
                            equipmentItem.imageUrl = setsubiShiyo.gazoUrl;
                            equipmentItem.caption = setsubiShiyo.gazoCaption;
                            equipmentItem.extra = setsubiShiyo.gazoCategory;
                            data.equipments.add(equipmentItem);
                        }
                    }
                    if (ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kozoTokuchoList)) {
                        data.structures = new ArrayList<>();
                        for (KrDetailResponseDto.KozoTokucho kozoTokucho : BuyPropertyDetailActivity.this.krDetail.kozoTokuchoList) {
                            BuyEquipmentsView.EquipmentItem structureItem = new BuyEquipmentsView.EquipmentItem();
                            structureItem.title = kozoTokucho.gazoTitle;
                            structureItem.imageUrl = kozoTokucho.gazoUrl;
                            structureItem.caption = kozoTokucho.gazoCaption;
                            structureItem.extra = kozoTokucho.gazoCategory;
                            data.structures.add(structureItem);
                        }
                    }
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_equipment_and_structure, true, "EquipmentAndStructure", false);
                }
            } else if (viewType == SECTION_TYPE_PROPERTY_DESCRIPTION) {
                // Always shown, as a closed accordion holding the price range, fees, schedule,
                // unit counts and other notes.
                BuyPropertyDetailPropertyDescriptionSection section = new BuyPropertyDetailPropertyDescriptionSection(BuyPropertyDetailActivity.this);

                BuyPropertyDetailPropertyDescriptionSection.PropertyDescriptionDetails details = new BuyPropertyDetailPropertyDescriptionSection.PropertyDescriptionDetails();
                details.mostPriceRange = BuyPropertyDetailActivity.this.krDetail.saitaKakakutaiDisp;
                details.managementExpense = BuyPropertyDetailActivity.this.krDetail.kanrihiDisp;
                details.repairReserve = BuyPropertyDetailActivity.this.krDetail.shuzenTsumitatekinDisp;
                details.repairReserveFund = BuyPropertyDetailActivity.this.krDetail.shuzenTsumitateKikinDisp;
                details.expenses = BuyPropertyDetailActivity.this.krDetail.shohiyoDisp;
                details.saleSchedule = BuyPropertyDetailActivity.this.krDetail.hanbaiScheduleDisp;
                details.saleHousesNumber = BuyPropertyDetailActivity.this.krDetail.hanbaiKosuDisp;
                details.totalHousesNumber = BuyPropertyDetailActivity.this.krDetail.soKosuDisp;
                details.occupancyDate = BuyPropertyDetailActivity.this.krDetail.nyukyoDateDisp;
                details.orientation = BuyPropertyDetailActivity.this.krDetail.muki;
                details.construction = BuyPropertyDetailActivity.this.krDetail.seko;
                details.reform = BuyPropertyDetailActivity.this.krDetail.reform;
                details.otherLimitations = BuyPropertyDetailActivity.this.krDetail.sonotaSeigenJiko;
                details.otherDescription = BuyPropertyDetailActivity.this.krDetail.sonotaGaiyoTokkiJiko;
                section.setUp(details);

                v = createSection(section, R.string.label_buy_buypropertydetail_property_description, true, "PropertyDescription", false);
            } else if (viewType == SECTION_TYPE_COMMON_DESCRIPTION) {
                // Always shown. The lead text is added as an extra child of the section after
                // setUp.
                BuyPropertyDetailCommonDescriptionSection section = new BuyPropertyDetailCommonDescriptionSection(BuyPropertyDetailActivity.this);

                BuyPropertyDetailCommonDescriptionSection.DescriptionData data = new BuyPropertyDetailCommonDescriptionSection.DescriptionData();
                data.siteArea = BuyPropertyDetailActivity.this.krDetail.shikichiMensekiDisp;
                data.siteRightForm = BuyPropertyDetailActivity.this.krDetail.shikichiKenri;
                data.areaUse = BuyPropertyDetailActivity.this.krDetail.yotoChiiki;
                data.parking = BuyPropertyDetailActivity.this.krDetail.chushajoDisp;
                data.informationDay = BuyPropertyDetailActivity.this.krDetail.johoteikyoDateDisp;
                data.nextUpdateDay = BuyPropertyDetailActivity.this.krDetail.nextUpdDateDisp;
                section.setUp(data);

                View layout = null;
                // The lead layout is inflated with a null parent, so its root layout parameters
                // from XML are dropped. When leadBun is empty, a blank View is added instead, so
                // addView always receives a view.
                if (StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.leadBun)) {
                    layout = BuyPropertyDetailActivity.this.layoutInflater.inflate(R.layout.buy_buypropertydetail_lead_section, null);
                    TextView tv = (TextView)layout.findViewById(R.id.buy_buypropertydetail_lead_section_lead_textview);
                    ToastHelper.setText(tv, BuyPropertyDetailActivity.this.krDetail.leadBun);
                }
                if (layout == null) {
                    layout = new View(BuyPropertyDetailActivity.this); // empty
                }
                section.addView(layout);

                v = createSection(section, R.string.label_buy_buypropertydetail_common_description, true, "CommonDescription", false);
            } else if (viewType == SECTION_TYPE_OTHER_PROPERTY_FEATURE) {
                // Shown when any one condition holds: performance text; any of the five payment
                // example fields; the long-life flag or its pending flag being "1" together with a
                // comment; or a flat comment whose kind is a key of flatTypeLabels. Example:
                // chokiYuryoFlg "1" with an empty comment fails the third test, so the outcome
                // then rests on the others.
                boolean その他条件あり = StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.seinoHyoka)
                        || !ArrayUtils.isAllEmpty(new String[] {BuyPropertyDetailActivity.this.krDetail.shiharaiReiBukkenJoho, BuyPropertyDetailActivity.this.krDetail.shiharaiReiShiharaigaku, BuyPropertyDetailActivity.this.krDetail.shiharaiReiKingaku, BuyPropertyDetailActivity.this.krDetail.shiharaiReiKinri, BuyPropertyDetailActivity.this.krDetail.shiharaiReiShosai})
                        || (("1".equals(BuyPropertyDetailActivity.this.krDetail.chokiYuryoFlg) || "1".equals(BuyPropertyDetailActivity.this.krDetail.chokiYuryoShinseiFlg)) && StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.chokiYuryoComment))
                        || (StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.flatComment) && flatTypeLabels.containsKey(BuyPropertyDetailActivity.this.krDetail.flatKbn));
                if (その他条件あり) {
                    BuyPropertyDetailOtherPropertyFeatureSection section = new BuyPropertyDetailOtherPropertyFeatureSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailOtherPropertyFeatureSection.OtherPropertyData data = new BuyPropertyDetailOtherPropertyFeatureSection.OtherPropertyData();
                    data.housingPerformance = BuyPropertyDetailActivity.this.krDetail.seinoHyoka;
                    data.highQualityHousingFlag = BuyPropertyDetailActivity.this.krDetail.chokiYuryoFlg;
                    data.highQualityHousingPendingFlag = BuyPropertyDetailActivity.this.krDetail.chokiYuryoShinseiFlg;
                    data.highQualityHousingText = BuyPropertyDetailActivity.this.krDetail.chokiYuryoComment;
                    data.propertyInfo = BuyPropertyDetailActivity.this.krDetail.shiharaiReiBukkenJoho;
                    data.paymentOfPayment = BuyPropertyDetailActivity.this.krDetail.shiharaiReiShiharaigaku;
                    data.paymentAmount = BuyPropertyDetailActivity.this.krDetail.shiharaiReiKingaku;
                    data.paymentInterest = BuyPropertyDetailActivity.this.krDetail.shiharaiReiKinri;
                    data.paymentDetail = BuyPropertyDetailActivity.this.krDetail.shiharaiReiShosai;
                    data.flat35Amount = BuyPropertyDetailActivity.this.krDetail.flatComment;
                    data.flat35Type = BuyPropertyDetailActivity.this.krDetail.flatKbn;
                    section.setUp(data);

                    v = createSection(section, R.string.label_buy_buypropertydetail_other_property_feature, true, "OtherPropertyFeature", false);
                }
            } else if (viewType == SECTION_TYPE_EVENT_INFO) {
                // Shown only when the event text is non-empty.
                boolean イベント情報あり = StringUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.eventJoho);
                if (イベント情報あり) {
                    BuyPropertyDetailEventInfoSection section = new BuyPropertyDetailEventInfoSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailEventInfoSection.EventInfoData data = new BuyPropertyDetailEventInfoSection.EventInfoData();
                    data.text = BuyPropertyDetailActivity.this.krDetail.eventJoho;
                    section.setUp(data);

                    v = createSection(section, R.string.label_buy_buypropertydetail_event_info, true, "EventInfo", false);
                }
            } else if (viewType == SECTION_TYPE_PRESENT_INFO) {
                // Shown when the present image URL or its caption is non-empty; it is hidden only
                // when both are empty.
                boolean そのたのプレゼントあり = !ArrayUtils.isAllEmpty(new String[] {BuyPropertyDetailActivity.this.krDetail.presentGazoUrl, BuyPropertyDetailActivity.this.krDetail.presentGazoCaption});
                if (そのたのプレゼントあり) {
                    BuyPropertyDetailPresentSection section = new BuyPropertyDetailPresentSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailPresentSection.PresentData data = new BuyPropertyDetailPresentSection.PresentData();
                    data.imageUrl = BuyPropertyDetailActivity.this.krDetail.presentGazoUrl;
                    data.caption = BuyPropertyDetailActivity.this.krDetail.presentGazoCaption;
                    section.setUp(data);

                    v = createSection(section, R.string.label_buy_buypropertydetail_present_info, true, "PresentInfo", false);
                }
            } else if (viewType == SECTION_TYPE_PAMPHLET_INFO) {
                // The same rule for the pamphlet: either the image URL or the caption is enough.
                boolean パンフレットあり = !ArrayUtils.isAllEmpty(new String[] {BuyPropertyDetailActivity.this.krDetail.pamphletGazoUrl, BuyPropertyDetailActivity.this.krDetail.pamphletGazoCaption});
                if (パンフレットあり) {
                    BuyPropertyDetailPamphletSection section = new BuyPropertyDetailPamphletSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailPamphletSection.PamphletData data = new BuyPropertyDetailPamphletSection.PamphletData();
                    data.imageUrl = BuyPropertyDetailActivity.this.krDetail.pamphletGazoUrl;
                    data.caption = BuyPropertyDetailActivity.this.krDetail.pamphletGazoCaption;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_pamphlet_info, true, "PamphletInfo", false);
                }
            } else if (viewType == SECTION_TYPE_SHOP_INFO) {
                // Always shown. It carries the shop contact details, the staff comment, the
                // more-button flag and the review score and count from the kr detail.
                BuyPropertyDetailShopInfoSection section = new BuyPropertyDetailShopInfoSection(BuyPropertyDetailActivity.this);

                BuyPropertyDetailShopInfoSection.ShopInfoData data = new BuyPropertyDetailShopInfoSection.ShopInfoData();
                data.shopName = BuyPropertyDetailActivity.this.krDetail.tenpoNm;
                data.contactTel = BuyPropertyDetailActivity.this.krDetail.getToiawaseTelDispTrimed();
                data.contactNote1 = BuyPropertyDetailActivity.this.krDetail.toiawaseTelDaihyoBlock;
                data.contactNote2 = BuyPropertyDetailActivity.this.krDetail.toiawaseTelFreeBlock;
                data.hours = BuyPropertyDetailActivity.this.krDetail.tenpoHosoku;
                data.location = BuyPropertyDetailActivity.this.krDetail.tenpoShozaichi;
                data.latitude = BuyPropertyDetailActivity.this.krDetail.tenpoIdo;
                data.longitude = BuyPropertyDetailActivity.this.krDetail.tenpoKeido;
                data.staffName = BuyPropertyDetailActivity.this.krDetail.tantoshaNm;
                data.propertyInfo = BuyPropertyDetailActivity.this.krDetail.tantoshaBukkenComment;
                data.moreButtonEnabled = BuyPropertyDetailActivity.this.krDetail.tenpoTabDispFlg;
                data.reviewEnabled = BuyPropertyDetailActivity.this.krDetail.tempoKuchikomiDispFlg;
                data.reviewScore = BuyPropertyDetailActivity.this.krDetail.tempoSogoScore;
                data.reviewCommentCount = BuyPropertyDetailActivity.this.krDetail.tempoKuchikomiCnt;

                section.setUp(data, BuyPropertyDetailActivity.this);

                v = createSection(section, R.string.label_buy_buypropertydetail_handling_shop_info, true, "ShopInfo", false);
            } else if (viewType == SECTION_TYPE_SELLER_COMMENT) {
                // Shown when the seller comment list is non-empty; the whole list is passed on.
                boolean 売主コメントあり = ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.urinushiCommentList);
                if (売主コメントあり) {
                    BuyPropertyDetailSellerCommentSection section = new BuyPropertyDetailSellerCommentSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailSellerCommentSection.SellerCommentData data = new BuyPropertyDetailSellerCommentSection.SellerCommentData();
                    data.comments = BuyPropertyDetailActivity.this.krDetail.urinushiCommentList;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_seller_comment, true, "SellerComment", false);
                }
            } else if (viewType == SECTION_TYPE_COMPANY_INFO) {
                // Shown when the company list is non-empty, with one description line for each
                // entry plus the brand detail URL.
                boolean 企業情報あり = ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kaishaJohoList);
                if (企業情報あり) {
                    BuyPropertyDetailCompanyInfoSection section = new BuyPropertyDetailCompanyInfoSection(BuyPropertyDetailActivity.this);

                    BuyPropertyDetailCompanyInfoSection.CompanyInfoData data = new BuyPropertyDetailCompanyInfoSection.CompanyInfoData();
                    data.descriptions = new ArrayList<String>();
                    if (ListUtils.isNotEmpty(BuyPropertyDetailActivity.this.krDetail.kaishaJohoList)) {
                        for (KrDetailResponseDto.KaishaJoho kaishaJoho : BuyPropertyDetailActivity.this.krDetail.kaishaJohoList) {
                            data.descriptions.add(kaishaJoho.kaishaGaiyoDisp);
                        }
                    }
                    data.companyUrl = BuyPropertyDetailActivity.this.krDetail.kaishaBrandShosaiUrl;
                    section.setUp(data, BuyPropertyDetailActivity.this);

                    v = createSection(section, R.string.label_buy_buypropertydetail_company_info, true, "CompanyInfo", false);
                }
            } else if (viewType == SECTION_TYPE_CODE) {
                // Inflated against the parent with attachToRoot false, so the RecyclerView
                // attaches it itself and the XML layout parameters still apply.
                v = LayoutInflater.from(BuyPropertyDetailActivity.this).inflate(R.layout.buy_buypropertydetail_code, parent, false);
            } else if (viewType == SECTION_TYPE_FOOTER) {
                // A blank spacer as tall as the footer dimension, so the end of the list can
                // scroll clear of the footer buttons.
                v = ToastHelper.createSpacerView(BuyPropertyDetailActivity.this, 1, BuyPropertyDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.buy_buypropertydetail_footer_height));
            }
            return new DetailViewHolder(v);
        }

        /**
         * Left empty because each view type occurs at exactly one position and is fully set up
         * when created, so there is nothing to rebind.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }
}
