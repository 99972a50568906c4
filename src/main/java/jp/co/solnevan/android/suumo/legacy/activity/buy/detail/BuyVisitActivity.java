/*
 * Shows a property's visit page in a web view after one or two API calls. onCreate requests the
 * property list for param's projectCd and type behind a progress dialog tagged "progressBack". On
 * success, PropertyListTaskCallback stores the list, then goes to loadVisitPage, first fetching
 * member info when the user is logged in but no member id is stored. loadVisitPage builds the page
 * URL from the first list item and from login and beacon data. Failures show an alert tagged
 * "alertBack"; its OK, or cancelling the progress dialog, finishes the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.KeyValue;
import calvizo.core.util.StringUtil;
import calvizo.rid.auth.RidAuthLoginManager;

public class BuyVisitActivity extends BaseActivity implements ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener,
        HeaderView.OnNavigationIconClickListener, SuumoWebView.OnPageFinishedListener {

    /**
     * Built in onCreate from the application context; only onPageFinished uses it, to log the two
     * visit-page events.
     */
    public AppsFlyerRepository appsFlyerRepository;
    /**
     * Non-null while the property list request is pending; every callback path clears it, and
     * onDestroy cancels it.
     */
    public ApiTask propertyListTask;
    public BuyVisitParamDto param;
    public SuumoWebView webView;
    /**
     * Set by PropertyListTaskCallback.onSuccess before loadVisitPage reads it; loadVisitPage
     * dereferences it without a null check.
     */
    public PropertyListResponseDto propertyList;
    /**
     * Guarded in PropertyListTaskCallback so at most one member request is started; cleared in
     * each MemberTaskCallback path.
     */
    public ApiTask memberTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_visit);
        appsFlyerRepository = new AppsFlyerRepository(this.getApplicationContext());
        param = getIntent().getParcelableExtra(BuyVisitParamDto.class.getCanonicalName());

        // ヘッダ
        HeaderView headerView = (HeaderView) findViewById(R.id.common_visit_headerview);
        headerView.setTitle(R.string.label_buy_detail_buyvisit_title);
        headerView.setBackIcon(this);

        // WebView
        webView = (SuumoWebView) this.findViewById(R.id.common_visit_webview);

        // 遷移初回時のみ物件一覧を取得
        if (propertyListTask == null) {
            // 物件一覧のリクエストパラメータの作成
            PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
            // The request DTO is filled before the emptiness check, so an empty projectCd still
            // gets added but the request is never sent.
            propertyListRequestDto.projectCd.add(param.projectCd);
            propertyListRequestDto.type.add(param.type);

            // A null or empty projectCd shows the "alertBack" alert instead of requesting; no
            // progress dialog is shown in that case.
            if (StringUtils.isEmpty(param.projectCd)) {
                DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alertBack", "",
                        getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
            } else {
                // プログレスダイアログ表示
                DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progressBack");

                // 物件一覧のApi実行
                propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this,
                        new PropertyListTaskCallback(), propertyListRequestDto.toParam());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pending requests are cancelled on destroy, and the web view is released only if it
        // was found.
        TaskUtil.cancel(propertyListTask, memberTask);
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history; the activity closes only when the web view
        // has no earlier page.
        if (webView != null) {
            // WebView内のバックボタン制御
            if (webView.webView.canGoBack()) {
                webView.webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 物件一覧Api実行結果リスナクラス
     *
     */
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {

        @Override
        public void onSuccess(PropertyListResponseDto propertyListResponseDto) {
            // Cleared before any other work so the field no longer marks a pending request.
            propertyListTask = null;
            propertyList = propertyListResponseDto;

            // Logged in but with no stored member id: the member API runs first, and both success
            // and error in MemberTaskCallback continue to loadVisitPage.
            if (RidUtil.isLoggedIn(getApplicationContext()) && StringUtil.isBlank(RidUtil.getLoginInfo(getApplicationContext()).memberId)) {
                // 会員取得API実行
                if (memberTask == null) {
                    MemberRequestDto memberRequestDto = new MemberRequestDto();
                    memberRequestDto.accessToken = RidUtil.getLoginInfo(getApplicationContext()).accessToken;
                    memberTask = OtherApi.Member.createMemberTask(BuyVisitActivity.this, new MemberTaskCallback(), memberRequestDto.toParam());
                }
            } else {
                loadVisitPage(BuyVisitActivity.this);
            }

            // ビーコン送信
            BeaconData beaconData = new BeaconData(BuyVisitActivity.this.getClass());
            // The nc param is added only when it differs from the flow default. This view beacon
            // is sent on every success, whichever branch ran above.
            if (!BeaconFlowData.defaultNcParam.equals(beaconFlowData.ncParam)) {
                beaconData.addParam(beaconFlowData.ncParam);
            }
            beaconData.replacePageIdSegment(beaconFlowData.pageType);
            BeaconTracker.trackView(BuyVisitActivity.this, beaconData, 0);
        }

        @Override
        public void onCancelled() {
            propertyListTask = null;
        }

        @Override
        public void onError(int errorType, int errorCode) {
            // On error the progress dialog is removed before the alert, so the alert is what the
            // user is left with.
            propertyListTask = null;
            // プログレスダイアログ削除
            DialogUtil.dismissDialog(getSupportFragmentManager(), "progressBack");
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alertBack", "",
                    getString(R.string.msg_common_network_error_dialog_body));
        }
    }

    /**
     * 訪問予約ページ読み込み
     */
    public static void loadVisitPage(BuyVisitActivity activity) {
        // ダイアログを削除します
        DialogUtil.dismissDialog(activity.getSupportFragmentManager(), "progressBack");
        // 物件一覧取得APIの結果が取得できなかった場合
        if (ArrayUtil.isNullOrEmpty(activity.propertyList.item) || "1".equals(activity.propertyList.item.get(0).kKubun)) {
            DialogUtil.showAlertDialog(activity.getSupportFragmentManager(), null, "alertBack", "",
                    activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
            return;
        }
        // マンション
        if (StringUtils.equals(activity.param.type, "010")) {
            activity.webView.setOnPageFinishedListener(activity);
        }

        // パラメータを取得
        SuumoWebView webView = activity.webView;
        PropertyListResponseDto propertyList = activity.propertyList;
        // URLパラメータ設定
        List<KeyValue> paramDtoList = new ArrayList<>();
        paramDtoList.add(new KeyValue("ar", ParseUtil.extractArzId(propertyList.item.get(0).link)));
        paramDtoList.add(new KeyValue("bs", propertyList.item.get(0).shubetsu));

        // マンションの場合shubetsu
        if ("010".equals(propertyList.item.get(0).shubetsu)) {
            StringBuffer bsncBuffer = new StringBuffer();
            bsncBuffer.append(propertyList.item.get(0).shubetsu);
            bsncBuffer.append(propertyList.item.get(0).projectCd);
            paramDtoList.add(new KeyValue("bsnc", bsncBuffer.toString()));
        } else {
            StringBuffer bsncBuffer = new StringBuffer();
            bsncBuffer.append(propertyList.item.get(0).projectCd);
            paramDtoList.add(new KeyValue("nc", bsncBuffer.toString()));
        }
        paramDtoList.add(new KeyValue("senimotokbn", "2"));
        // The uid value depends only on whether the device counts as a tablet.
        paramDtoList.add(new KeyValue("uid", SuumoDisplayUtil.isTablet(activity.getApplicationContext()) ? "SP_00103" : "SP_00102"));
        paramDtoList.add(new KeyValue("uidEncFlg", "0"));
        // ログイン済の場合
        if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(activity))) {
            String cusUserId = RidUtil.getLoginInfo(activity).memberId;
            if (StringUtil.isNotBlank(cusUserId)) {
                paramDtoList.add(new KeyValue("kid", cusUserId));
            }
        }
        // ビーコンユーザーUUIDを設定
        String beaconUserUuid = null;
        // "wk_a" is added only when beacon user data exists and its uuid is not blank.
        if (BeaconManagerX.getUserData(activity) != null) {
            beaconUserUuid = BeaconManagerX.getUserData(activity).beaconUserUuid;
        }

        if (StringUtil.isNotBlank(beaconUserUuid)) {
            paramDtoList.add(new KeyValue("wk_a", beaconUserUuid));
        }

        StringBuffer sb = new StringBuffer();
        // マンションの場合shubetsu
        if ("010".equals(propertyList.item.get(0).shubetsu)) {
            sb.append(activity.getString(R.string.buy_ms_visit_url));
        } else {
            sb.append(activity.getString(R.string.buy_kr_visit_url));
        }
        // The first pair is prefixed with "?" and each later one with "&", giving base +
        // "?ar=…&bs=…&…". Values are appended as they are.
        boolean isFirst = true;
        for (KeyValue data : paramDtoList) {
            if (isFirst) {
                sb.append("?");
                isFirst = false;
            } else {
                sb.append("&");
            }
            sb.append(data.a).append("=").append(data.b);
        }
        // マンションの場合shubetsu
        boolean isMsProject = "010".equals(propertyList.item.get(0).shubetsu);
        String url = sb.toString();
        // Non-"010" URLs get the visitor id appended. "010" URLs load as built.
        webView.loadPage(!isMsProject ? UrlUtil.appendVisitorId(url) : url);

        // The web view's URL check is turned off for an isMs() item when isBuyMsVisitUrlSame is
        // false. It is also turned off for any other item when isBuyKrVisitUrlSame is false.
        if ((activity.propertyList.item.get(0).isMs() && !UrlCheckUtil.isBuyMsVisitUrlSame(activity.getApplicationContext())) || (!activity.propertyList.item.get(0).isMs() &&
                    !UrlCheckUtil.isBuyKrVisitUrlSame(activity.getApplicationContext()))) {
            activity.webView.disableUrlCheck();
        }
    }

    /**
     * 会員取得API実行結果リスナクラス
     *
     */
    public class MemberTaskCallback implements ApiTask.Callback<MemberResponseDto> {

        @Override
        public void onSuccess(MemberResponseDto memberResponseDto) {
            MemberResponseDto mRes = memberResponseDto;
            memberTask = null;
            // The member id is saved before loadVisitPage so that the "kid" parameter can pick it
            // up.
            RidUtil.saveMemberInfo(getApplicationContext(), mRes.cusUserId, mRes.cusNicname);
            // 訪問予約ページ読み込み
            loadVisitPage(BuyVisitActivity.this);
        }

        @Override
        public void onCancelled() {
            memberTask = null;
        }

        @Override
        public void onError(int errorType, int errorCode) {
            memberTask = null;
            // RID認証エラーの場合
            if (RidUtil.isAuthErrorCode(errorType)) {
                // RID認証エラーコード保持
                RidUtil.saveLoginError(errorType, getApplicationContext());
                // ログアウト
                RidUtil.logout(getApplicationContext());
            }
            // 訪問予約ページ読み込み
            loadVisitPage(BuyVisitActivity.this);
        }
    }

    @Override
    public void onPageFinished(String url) {
        // Both branches use param.projectCd, so nothing is logged without param.
        if (param == null) {
             return;
        }
        List<String> projectCdList = Collections.singletonList(param.projectCd);
        // Both events pass "010", matching the only type for which loadVisitPage registers this
        // listener.
        if (url.contains("/jj/bukken/shiryou/JJ010FG310/")) {
            appsFlyerRepository.logAddToCart("010", projectCdList, AppsFlyerRepository.VisitType.Visit);
        } else if (url.contains("/jj/bukken/shiryou/JJ010FG330/")) {
            BeaconUserDataDto beaconUserDataDto = BeaconManagerX.getUserData(this);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
            // The id is a 14-digit "yyyyMMddHHmmss" timestamp followed by the beacon session id,
            // or the timestamp alone without user data; its SHA-1 hex is logged.
            String uuid = sdf.format(new Date()) + (beaconUserDataDto == null ? "" : beaconUserDataDto.beaconUserSessionId);
            appsFlyerRepository.logPurchase("010", projectCdList, APIKeyGenerateUtil.sha1Hex(uuid), AppsFlyerRepository.VisitType.Visit);
        }
    }

    /**
     * The header's back icon closes the screen.
     */
    @Override
    public void onNavigationIconClick() {
        finish();
    }

    @Override
    public void onCancelled2(String tag) {
        // Cancelling the progress dialog abandons the screen; other tags are ignored.
        if ("progressBack".equals(tag)) {
            this.finish();
        }
    }

    @Override
    public void onPositiveClick(String tag) {
        // The "alertBack" alerts, for missing data or a network error, close the screen on OK.
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }

}
