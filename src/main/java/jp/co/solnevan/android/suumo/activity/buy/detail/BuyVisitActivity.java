/*
 * Opens a property's visit-request web page in a web view, but only after an API check that the
 * property can still be visited. onCreate fetches the property list for the project code in the
 * intent. PropertyListCallback then either fetches member info through MemberCallback, when the
 * user is logged in with a kid, or calls openVisitPage directly; the member path also ends in
 * openVisitPage, which builds the query and loads the page. Each request field is set while its
 * fetch runs, cleared in every callback, and cancelled in onDestroy. For type "010",
 * onPageFinished reports add-to-cart and purchase events when the page URL matches known paths.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import crypto.ApiSigner;

import userdata.BeaconUserDataHelper;

import api.ApiRequest;
import api.MemberApi;
import api.WebApis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import dialog.ActionDialogHost;
import dialog.BusStopSelectListener;

import lang.EqualsUtil;

import util.ConnectionUtil;
import util.DeviceUtil;
import util.DialogHelper;
import util.NetworkUtil;
import util.RequestCanceller;
import util.UrlBuilder;

import collection.ListUtils;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import common.NameValuePair;
import common.StringUtils;

public class BuyVisitActivity extends BaseActivity implements
        BusStopSelectListener.ConfirmDialogListener,
        ActionDialogHost.ActionDialogListener,
        HeaderView.OnBackClickListener,
        SuumoWebView.OnPageFinishedListener {

    /**
     * Each request field is non-null only while its fetch is in flight; every callback branch
     * resets it to null.
     */
    public ApiRequest<PropertyListResponseDto> propertyRequest;
    public ApiRequest<MemberResponseDto> memberRequest;

    public BuyVisitParamDto visitParam;
    /**
     * Set on a successful property fetch; openVisitPage reads it without a null check, so it must
     * run only after that success.
     */
    public PropertyListResponseDto propertyList;

    public SuumoWebView webView;
    public AppsFlyerRepository appsFlyerRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_visit);
        appsFlyerRepository = new AppsFlyerRepository(getApplicationContext());
        visitParam = getIntent().getParcelableExtra(BuyVisitParamDto.class.getCanonicalName());
        HeaderView headerView = (HeaderView) findViewById(R.id.common_visit_headerview);
        headerView.setTitle(R.string.label_buy_detail_buyvisit_title);
        headerView.setBackIcon(this);
        webView = (SuumoWebView) findViewById(R.id.common_visit_webview);
        // A fresh instance starts with a null request, so this block runs on every create.
        if(propertyRequest == null) {
            PropertyListRequestDto dto = new PropertyListRequestDto();
            dto.projectCd.add(visitParam.projectCd);
            dto.type.add(visitParam.type);
            // A null or empty project code shows the "alertBack" alert and skips the fetch, even
            // though the code was already added to the request DTO above.
            if(!StringUtils.isNotEmpty(visitParam.projectCd)) {
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack",
                        "", getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
            } else {
                // The "progressBack" tag lets onDialogCancelled finish the activity if the user
                // cancels the wait; openVisitPage and onError dismiss it by the same tag.
                DialogHelper.showProgress(getSupportFragmentManager(), null, "progressBack");
                propertyRequest = WebApis.PropertyListApi.fetch(this, new PropertyListCallback(), dto.toParam());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both requests are handed over even when one is already null because it has finished.
        RequestCanceller.cancel(propertyRequest, memberRequest);
        if(webView != null) {
            webView.destroy();
        }
    }

    @Override
    public final void onHeaderBack() {
        finish();
    }

    /* ダイアログ
	 * ======================================== */
    @Override
    public final void onDialogButton(String id) {
        if ("alertBack".equals(id)) {
            finish();
        }
    }

    @Override
    public final void onDialogCancelled(String id) {
        if ("progressBack".equals(id)) {
            finish();
        }
    }

    /* WebView
	 * ======================================== */
    @Override
    public final void onPageFinished(String url) {
        // The visit type is fixed at Visit for both events logged below.
        AppsFlyerRepository.VisitType visitType = AppsFlyerRepository.VisitType.Visit;
        BuyVisitParamDto visitParamDto = visitParam;
        // Without visit parameters nothing is logged for the page.
        if (visitParamDto == null) {
            return;
        }
        final List<String> codes = Collections.singletonList(visitParamDto.projectCd);
        // The JJ010FG310 path counts as add-to-cart and JJ010FG330 as purchase; any other URL is
        // ignored.
        if (url.contains("/jj/bukken/shiryou/JJ010FG310/")) {
            appsFlyerRepository.logAddToCart("010", codes, visitType);
        } else if (url.contains("/jj/bukken/shiryou/JJ010FG330/")) {
            BeaconUserDataDto beaconUserDataDto = BeaconUserDataHelper.getUserData(BuyVisitActivity.this);
            // Transaction id is a 14-digit local timestamp followed by the beacon session id, or
            // the timestamp alone when no user data exists; it is passed through ApiSigner before
            // being logged.
            String txId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(new Date())
                    + (beaconUserDataDto == null ? "" : beaconUserDataDto.beaconUserSessionId);
            appsFlyerRepository.logPurchaseWithVisitType("010", codes, ApiSigner.sign(txId), visitType);
        }
    }

    @Override
    public final void onBackPressed() {
        if (webView != null) {
            // Back steps through the web view's history first; only when there is no page left
            // does the activity's own back handling run.
            if (webView.webView.canGoBack()) {
                webView.webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 通信コールバッククラス
     */
    public final class PropertyListCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(Object result) {
            PropertyListResponseDto dto = (PropertyListResponseDto) result;
            propertyRequest = null;
            propertyList = dto;

            // A member fetch needs both a logged-in state and a non-empty kid; failing either, the
            // page opens immediately without member info.
            if(ConnectionUtil.isLoggedIn(BuyVisitActivity.this.getApplicationContext())
                    && StringUtils.hasText(ConnectionUtil.getLoginInfo(getApplicationContext()).kid)){
                // The null check prevents starting a second member fetch while one is already
                // running.
                if (memberRequest == null) {
                    MemberRequestDto requestDto = new MemberRequestDto();
                    requestDto.accessToken = ConnectionUtil.getLoginInfo(getApplicationContext()).accessToken;
                    memberRequest = MemberApi.fetch(BuyVisitActivity.this, new MemberCallback(), requestDto.toParam());
                }
            } else {
                openVisitPage(BuyVisitActivity.this);
            }
            BaseActivity activity = BuyVisitActivity.this;
            BeaconData beaconData = new BeaconData(activity.getClass());
            // The nc parameter is added only when it differs from the default value; a view event
            // is sent after every successful property fetch.
            if (!BeaconFlowData.DEFAULT_NC_PARAM.equals(activity.beaconFlowData.ncParam)) {
                beaconData.addParam(activity.beaconFlowData.ncParam);
            }
            beaconData.setFlowName(activity.beaconFlowData.flowName);
            BeaconTracker.trackView(activity, beaconData, 0);
        }
        @Override
        public final void onCancel() {
            propertyRequest = null;
        }
        @Override
        public final void onError(int errorId, int httpStatus) {
            propertyRequest = null;

            // The progress dialog is dismissed and replaced by an "alertBack" alert, so its button
            // finishes the activity.
            DialogHelper.dismissDialog(getSupportFragmentManager(), "progressBack");
            DialogHelper.showAlert(BuyVisitActivity.this.getSupportFragmentManager(), null, "alertBack", "",
                    BuyVisitActivity.this.getString(R.string.msg_common_network_error_dialog_body));
        }
    }

    public final class MemberCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(Object result) {
            MemberResponseDto responseDto = (MemberResponseDto) result;
            memberRequest = null;
            //会員情報保存
            ConnectionUtil.saveMemberInfo(getApplicationContext(),
                    responseDto.cusUserId,
                    responseDto.cusNicname);
            openVisitPage(BuyVisitActivity.this);
        }

        @Override
        public final void onCancel() {
            memberRequest = null;
        }

        @Override
        public final void onError(int errorId, int httpStatus){
            memberRequest = null;
            // Auth errors are handled and the session cleared, but every error path still ends in
            // openVisitPage, which then builds the URL as a logged-out user.
            if(ConnectionUtil.isAuthError(errorId)) {
                ConnectionUtil.handleAuthError(getApplicationContext(), errorId);
                //ログアウト状態のセッションを保存
                ConnectionUtil.clearSession(getApplicationContext());
            }
            openVisitPage(BuyVisitActivity.this);
        }
    }

    /**
     * Static entry reached from both callbacks; it needs activity.propertyList already set and
     * only looks at the first item.
     */
    public static void openVisitPage(final BuyVisitActivity activity) {
            DialogHelper.dismissDialog(activity.getSupportFragmentManager(), "progressBack");
            String beaconUserUuid = null;
            // An empty item list, or a first item whose kKubun is "1", ends in the "alertBack"
            // alert instead of loading a page.
            if(ListUtils.isEmpty(activity.propertyList.item) || "1".equals(activity.propertyList.item.get(0).kKubun)) {
                DialogHelper.showAlert(activity.getSupportFragmentManager(), null, "alertBack",
                        "", activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body));
            } else {

                // Only type "010" registers the page-finished listener, so the conversion events
                // in onPageFinished fire for that type alone.
                if(EqualsUtil.isEqual(activity.visitParam.type, "010")) {
                    //マンション・戸建のみWebViewにリスナー登録
                    activity.webView.setOnPageFinishedListener(activity);
                }
                PropertyListResponseDto list = activity.propertyList;
                ArrayList params = new ArrayList<>();
                params.add(new NameValuePair("ar", i_2.i(list.item.get(0).link)));
                params.add(new NameValuePair("bs", list.item.get(0).shubetsu));
                // For shubetsu "010" the key is "bsnc" with shubetsu prefixed, e.g. "010" and
                // project code "12345" give "01012345"; other types send "nc" with the project
                // code alone.
                if ("010".equals(list.item.get(0).shubetsu)) {
                    StringBuffer code = new StringBuffer().append(list.item.get(0).shubetsu).append(list.item.get(0).projectCd);
                    params.add(new NameValuePair("bsnc", code.toString()));
                } else {
                    StringBuffer code = new StringBuffer().append(list.item.get(0).projectCd);
                    params.add(new NameValuePair("nc", code.toString()));
                }
                params.add(new NameValuePair("senimotokbn", "2"));
                // Tablets and phones send different fixed uid values.
                params.add(new NameValuePair("uid", DeviceUtil.isTablet(activity.getApplicationContext()) ? "SP_00103" : "SP_00102"));
                params.add(new NameValuePair("uidEncFlg", "0"));
                // kid is added only when the user is logged in and kid is non-empty.
                if (ConnectionUtil.isLoggedIn(activity)) {
                    String kid = ConnectionUtil.getLoginInfo(activity).kid;
                    if (StringUtils.isNotEmpty(kid)) {
                        params.add(new NameValuePair("kid", kid));
                    }
                }
                if (BeaconUserDataHelper.getUserData(activity) != null) {
                    beaconUserUuid = BeaconUserDataHelper.getUserData(activity).beaconUserUuid;
                }
                // The beacon user UUID is added as "wk_a" only when user data exists and the UUID
                // is non-empty.
                if (StringUtils.isNotEmpty(beaconUserUuid)) {
                    params.add(new NameValuePair("wk_a", beaconUserUuid));
                }
                StringBuffer url = new StringBuffer();
                // The base URL is chosen by the same shubetsu "010" check used for the code
                // parameter.
                if ("010".equals(list.item.get(0).shubetsu)) {
                    url.append(activity.getString(R.string.buy_ms_visit_url));
                } else {
                    url.append(activity.getString(R.string.buy_kr_visit_url));
                }
                // 先頭のパラメータのみ「?」で連結する
                boolean first = true;
                // The first pair is joined with "?" and the rest with "&", so pairs ar=x and
                // bs=010 give "?ar=x&bs=010".
                for (NameValuePair pair : (ArrayList<NameValuePair>) params) {
                    if (first) {
                        url.append("?");
                        first = false;
                    } else {
                        url.append("&");
                    }
                    url.append((String) pair.name);
                    url.append("=");
                    url.append((String) pair.value);
                }
                boolean isMs = "010".equals(list.item.get(0).shubetsu);
                String visitUrl = url.toString();
                // Only URLs that are not "010" are passed through UrlBuilder.convertUrl before
                // loading.
                activity.webView.loadUrl(!isMs ? UrlBuilder.convertUrl(visitUrl) : visitUrl);
                // The network check runs after loadUrl and uses isMs() rather than shubetsu; the
                // error view is shown when the network is unusable for the item's kind.
                if((activity.propertyList.item.get(0).isMs() && !NetworkUtil.isNetworkUsableForMs(activity.getApplicationContext()))
                        || (!activity.propertyList.item.get(0).isMs() && !NetworkUtil.isNetworkUsableForKr(activity.getApplicationContext()))) {
                    activity.webView.showNetworkError();
                }
            }
    }
}
