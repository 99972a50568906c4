/*
 * Opens a property's quick-visit web page in a SuumoWebView once the property, and if needed the
 * logged-in member, has been loaded. onCreate checks the project code, shows a cancelable progress
 * dialog tagged progressBack and starts the property list request. PropertyListLoadCallback either
 * chains MemberApi (logged in but no kid stored) or calls openVisitPage directly, and
 * MemberLoadCallback calls openVisitPage whether it succeeds or fails. The two request fields mark
 * requests in flight; every callback nulls its field, and onDestroy cancels what remains.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.net.Uri;
import android.os.Bundle;

import api.ApiClient;
import api.ApiRequest;
import api.MemberApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import dialog.ActionDialogHost;
import dialog.BusStopSelectListener;

import util.ConnectionUtil;
import util.DeviceUtil;
import util.DialogHelper;
import util.NetworkUtil;
import util.RequestCanceller;

import collection.ListUtils;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import text.StringUtils;

import userdata.BeaconUserDataHelper;

import crypto.ApiSigner;

/**
 * QuickVisitアクティビティ
 */
public class MsQuickVisitActivity extends BaseActivity implements BusStopSelectListener.ConfirmDialogListener,
        ActionDialogHost.ActionDialogListener, HeaderView.OnBackClickListener, SuumoWebView.OnPageFinishedListener {

    /**
     * Found in onCreate before any early return. openVisitPage loads the built URL into it,
     * onBackPressed uses its history, and onDestroy releases it.
     */
    public SuumoWebView webView;

    /**
     * Parameters from the launching intent. projectCd gates the whole screen, and url is the base
     * that openVisitPage extends with query parameters.
     */
    public MsQuickVisitParamDto paramDto;

    /** プロジェクト取得リクエスト */
    public ApiRequest<PropertyListResponseDto> propertyListTask = null;
    /** ログイン中ユーザ情報取得リクエスト. */
    public ApiRequest<MemberResponseDto> memberTask = null;

    /**
     * プロジェクト取得結果
     */
    public PropertyListResponseDto propertyList;

    /** AppsFlyer用リポジトリ */
    public AppsFlyerRepository appsFlyerRepository;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_msquickvisit);

        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());

        // intentからのパラメータ取得
        paramDto = getIntent().getParcelableExtra(MsQuickVisitParamDto.class.getCanonicalName());

        final HeaderView headerView = (HeaderView) findViewById(R.id.buy_detail_msquickvisit_headerview);
        headerView.setTitle(R.string.label_buy_detail_msquickvisit_title);
        headerView.setBackIcon(this, R.drawable.selector_ui_pullheaderview_close_button);

        webView = (SuumoWebView) findViewById(R.id.buy_detail_msquickvisit_webview);

        // With no project code nothing is loaded and no view beacon is sent. The alert is tagged
        // alertBack, so confirming it finishes the activity.
        if (StringUtils.isEmpty(paramDto.projectCd)) {
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack",
                    "", getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
            return;
        }

        // データ読み込み
        if (propertyListTask == null) {
            // The request holds exactly one project code and its type.
            final PropertyListRequestDto requestDto = new PropertyListRequestDto();
            requestDto.projectCd.add(paramDto.projectCd);
            requestDto.type.add(paramDto.type);

            // The progressBack tag matters: cancelling the dialog finishes the activity through
            // onDialogCancel, and the callbacks dismiss the dialog by this tag.
            DialogHelper.showProgress(getSupportFragmentManager(),
                    null,
                    "progressBack");
            propertyListTask = ApiClient.PropertyListApi.loadPropertyList(this, new PropertyListLoadCallback(),
                    requestDto.toParam());
        }

        // トラッキング
        BeaconData beaconData = new BeaconData(this.getClass());
        NcParam param = new NcParam(paramDto.projectCd);
        beaconData.params.add(param);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The fields are nulled when their requests complete or are cancelled, so only outstanding
        // requests are still referenced here.
        RequestCanceller.cancelRequests(propertyListTask, memberTask);

        if (webView != null) {
            webView.release();
        }
    }

    // JJ010FG500訪問時に「カートに追加」、JJ010FG530訪問時に「購入」イベントを送信
    @Override
    public final void trackPageVisit(final String pageFinishedUrl) {
        final AppsFlyerRepository.VisitType visitType = AppsFlyerRepository.VisitType.QuickVisit;
        // Without a parameter DTO there is no project code to report, so no event is sent.
        if (paramDto == null) {
            return;
        }
        // Both events carry a one-element item list holding the project code.
        final List<String> bukkenItemList = Collections.singletonList(paramDto.projectCd);
        // URLs are matched by substring, so any finished URL containing one of these path
        // segments, with or without a query string, triggers the event.
        if (pageFinishedUrl.contains("/jj/bukken/shiryou/JJ010FG500/")) {
            appsFlyerRepository.logAddToCart("010", bukkenItemList, visitType);
        } else if (pageFinishedUrl.contains("/jj/bukken/shiryou/JJ010FG530/")) {
            final BeaconUserDataDto userData = BeaconUserDataHelper.getUserData(this);
            // The transaction id is the current time as a 14-character yyyyMMddHHmmss string,
            // followed by the beacon session id, or by nothing when there is no beacon user data.
            // It is passed through ApiSigner.sign before being sent.
            final String transactionId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(new Date()) +
                    (userData == null ? "" : userData.beaconUserSessionId);
            appsFlyerRepository.logPurchaseWithVisitType("010", bukkenItemList,
                    ApiSigner.sign(transactionId), visitType);
        }
    }

    /**
     * ダイアログがキャンセルされた時に呼び出されます。
     * @param tag
     *            ダイアログタグ
     */
    @Override
    public final void onDialogCancel(final String tag) {
        // Cancelling the progress dialog gives up on the load by finishing. onDestroy then cancels
        // any requests still pending.
        if ("progressBack".equals(tag)) {
            this.finish();
        }
    }

    // 警告ダイアログを閉じる時に実行する処理
    @Override
    public final void onDialogPositiveClick(final String tag) {
        // alertBack is used for every error alert here (missing project code, network failure,
        // page not openable), so confirming any of them closes the screen.
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the inner web view's history and closes the activity only when there is
        // none. With a null webView the press would be ignored.
        if (webView != null) {
            if (webView.innerWebView.canGoBack()) {
                webView.innerWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * プロジェクト取得コールバック
     */
    public final class PropertyListLoadCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(final Object result) {
            final PropertyListResponseDto serverResult = (PropertyListResponseDto) result;

            // Cleared first, so the field no longer marks a request in flight once the result is
            // handled.
            propertyListTask = null;

            // 詳細を表示する
            propertyList = serverResult;

            // ログインチェック
            if (ConnectionUtil.isLoggedIn(getApplicationContext())
                    && StringUtils.isEmpty(ConnectionUtil.getLoginInfo(getApplicationContext()).kid)) {
                // kidがなければWSでユーザ情報取得
                if (memberTask == null) {
                    // Logged in but no kid stored: the member is fetched with the saved access
                    // token, and the progress dialog stays up until MemberLoadCallback finishes.
                    // The null check prevents a second concurrent member request.
                    final MemberRequestDto requestDto = new MemberRequestDto();
                    requestDto.accessToken = ConnectionUtil.getLoginInfo(getApplicationContext()).accessToken;
                    memberTask = MemberApi.getMember(MsQuickVisitActivity.this, new MemberLoadCallback(),
                            requestDto.toParam());
                }
            } else {
                // 未ログインまたはkid取得済みの場合はQuickVisitを開く
                DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
                // openVisitPage reads activity.propertyList, so the field must be assigned before
                // this call.
                openVisitPage(MsQuickVisitActivity.this);
            }
        }

        @Override
        public final void onFailure(final int errorTypeNo, final int errorCode) {
            propertyListTask = null;

            // After a failed property load, the only path forward is the alertBack alert, which
            // closes the screen.
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack",
                    "", getString(R.string.msg_common_network_error_dialog_body));
        }

        @Override
        public final void onRequestCancelled() {
            // Cancellation only clears the field; no dialog is dismissed here.
            propertyListTask = null;
        }

    }

    /**
     * ログイン中ユーザ情報取得コールバック.
     */
    public final class MemberLoadCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(final Object result) {
            final MemberResponseDto serverResult = (MemberResponseDto) result;

            memberTask = null;

            // ログイン情報を保存
            ConnectionUtil.saveLogin(getApplicationContext(), serverResult.cusUserId, serverResult.cusNicname);

            // Login info is saved before openVisitPage runs, because it reads the login info again
            // when it decides whether to add kid.
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            openVisitPage(MsQuickVisitActivity.this);
        }

        @Override
        public final void onFailure(final int errorTypeNo, final int errorCode) {
            memberTask = null;

            // On a session error the error is handled and the session is cleared. In every failure
            // case the page is still opened below.
            if (ConnectionUtil.isSessionError(errorTypeNo)) {
                ConnectionUtil.handleError(getApplicationContext(), errorTypeNo);
                ConnectionUtil.clearSession(getApplicationContext());
            }

            // エラー時もQuickVisitを開く
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            openVisitPage(MsQuickVisitActivity.this);
        }

        @Override
        public final void onRequestCancelled() {
            memberTask = null;
        }
    }

    @Override
    public final void onBackIconClick() {
        this.finish();
    }

    /**
     * QuickVisitページを開く
     * @param activity
     */
    public static void openVisitPage(final MsQuickVisitActivity activity) {
        // The page opens only if the item list is non-empty and the first item's kKubun is not
        // "1". Otherwise, including a null or empty list, the alertBack alert is shown.
        final boolean itemEmpty = ListUtils.isNullOrEmpty(activity.propertyList.item);
        String userId = null;
        if (!itemEmpty && !"1".equals(activity.propertyList.item.get(0).kKubun)) {
            // Set WebView parameters
            activity.webView.setOnPageFinishedListener(activity);
            activity.webView.setWhiteLists(activity.getResources().getStringArray(R.array.white_list_for_msquickvisit));

            final SuumoWebView webView = activity.webView;
            final String url = activity.paramDto.url;
            final PropertyListResponseDto propertyList = activity.propertyList;

            // QuickVisitのURLを組み立てる
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            // uid takes one of two fixed values, chosen by whether the device is a tablet.
            builder.appendQueryParameter("uid",
                    DeviceUtil.isTablet(activity.getApplicationContext()) ? "SP_00103" : "SP_00102");
            // kid is added only for a logged-in user whose kid is non-empty. wk_a is added only
            // when beacon user data exists and its uuid is non-empty.
            if (ConnectionUtil.isLoggedIn(activity)) {
                final String kid = ConnectionUtil.getLoginInfo(activity).kid;
                if (StringUtils.isNotEmpty(kid)) {
                    builder.appendQueryParameter("kid", kid);
                }
            }
            if (BeaconUserDataHelper.getUserData(activity) != null) {
                userId = BeaconUserDataHelper.getUserData(activity).beaconUserUuid;
            }
            if (StringUtils.isNotEmpty(userId)) {
                builder.appendQueryParameter("wk_a", userId);
            }
            // These three parameters are always added. bsnc joins the first item's shubetsu and
            // projectCd with +.
            builder.appendQueryParameter("uidEncFlg", "0");
            builder.appendQueryParameter("senimotokbn", "2");
            builder.appendQueryParameter("bsnc",
                    propertyList.item.get(0).shubetsu + propertyList.item.get(0).projectCd);

            // QuickVisitのページを開く
            webView.loadUrl(builder.build().toString());

            // The URL is loaded even when offline; if the first item's isMs() is true, the web
            // view then switches to its error display.
            if (activity.propertyList.item.get(0).isMs() && !NetworkUtil.isOnline(activity.getApplicationContext())) {
                activity.webView.showError();
            }
        } else {
            DialogHelper.showAlert(activity.getSupportFragmentManager(), null, "alertBack",
                    "", activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
        }
    }
}
