/*
 * Shows a rental property's visit page in a web view. onCreate reads the parameter object from the
 * intent, sets up the header and web view, and starts a property-list request behind a progress
 * dialog. When that request succeeds and the user is logged in with no stored customer ID, a
 * member request runs first; both its success and its failure go on to loadVisitPage.
 * loadVisitPage builds a form body and POSTs it to the visit URL. Back presses and the header back
 * icon may open a phone-suggestion dialog instead, and the dialog callbacks send beacon events and
 * close the activity.
 */
package jp.co.solnevan.android.suumo.activity.rent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import api.ApiClient;
import api.ApiRequest;
import api.MemberApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.param.rent.RentVisitParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.util.rent.RentKarteUtil;

import dialog.ActionDialogHost;
import dialog.ConfirmDialogFragment;

import util.MylistHelper;
import util.ConnectionUtil;
import util.DialogHelper;
import util.DeviceUtil;
import util.RequestCanceller;
import util.NetworkUtil;

import collection.ListUtils;
import common.NameValuePair;
import common.StringUtils;
import userdata.BeaconUserDataHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import tracking.BeaconParamFactory;

/**
 * Dialog callbacks are told apart by tag: "progressBack" is the loading dialog, "alertBack" is the
 * error alert, and "telSuggest" is the phone-suggestion dialog.
 */
public class RentVisitActivity extends BaseActivity implements ActionDialogHost.ActionDialogListener,
        ConfirmDialogFragment.ConfirmDialogListener, HeaderView.HeaderClickListener,
        RentTelSuggestDialogFragment.ActionListener {

    /** プロパティ一覧取得APIからのレスポンス */
    public PropertyListResponseDto propertyListResponse;

    /**
     * Non-null only while the property-list call is in flight, because every callback clears it.
     * onCreate checks it to avoid starting a second request, and onDestroy cancels it.
     */
    public ApiRequest<PropertyListResponseDto> propertyListRequest;
    /**
     * Set in onCreate from the intent extra keyed by RentVisitParamDto's canonical class name.
     * Later methods dereference it directly.
     */
    public RentVisitParamDto paramDto;
    public SuumoWebView webView;

    /** 物件遷移先URL */
    public String propertyLink;

    /** メンバー情報取得API */
    public ApiRequest<MemberResponseDto> memberRequest;

    /**
     * 物件遷移ページを読み込む。
     */
    public static void loadVisitPage(RentVisitActivity activity) {
        // Dismisses the progress dialog shown in onCreate before either the alert or the page
        // load.
        DialogHelper.dismiss(activity.getSupportFragmentManager(), "progressBack");
        // 物件が空の場合はアラートを出す
        if (ListUtils.isEmpty(activity.propertyListResponse.item)) {
            String body = activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body);
            // With the alertBack tag, onAlertClosed finishes the activity once the user closes
            // this alert.
            DialogHelper.showAlert(activity.getSupportFragmentManager(), null, "alertBack", "", body);
        } else {

            // Only the first item in the response is used, and its converted link is sent as the
            // ar value.
            activity.propertyLink = i_2.i(activity.propertyListResponse.item.get(0).link);

            String postUrl = activity.getString(R.string.rent_visit_url);
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // ARパラメータ
            params.add(new NameValuePair("ar", activity.propertyLink));
            // "040" is the same type code that onCreate puts into the property-list request.
            params.add(new NameValuePair("bs", "040"));
            params.add(new NameValuePair("gkf", "1"));

            // 物件遷移bcパラメータ
            String bcPref = "01_";
            // The value is "01_" followed by the property code, so propertyCd "123" is sent as
            // bck=01_123.
            params.add(new NameValuePair("bck", bcPref + activity.paramDto.propertyCd));
            // ユーザID
            String uid = DeviceUtil.isTablet(activity.getApplicationContext())
                                ? "SP_00103"
                                : "SP_00102";
            params.add(new NameValuePair("uid", uid));

            // 顧客ID
            if (ConnectionUtil.isLoggedIn(activity)) {
                // kid is added only when the user is logged in and the stored customer ID is
                // non-empty.
                String kid = ConnectionUtil.getLoginInfo(activity).customerId;
                if (StringUtils.isNotEmpty(kid)) {
                    params.add(new NameValuePair("kid", kid));
                }
            }

            // ビーコンユーザID
            String brokerUserId = null;
            // wk_a is sent only when stored beacon user data exists and its UUID is non-empty.
            if (BeaconUserDataHelper.load(activity) != null) {
                brokerUserId = BeaconUserDataHelper.load(activity).beaconUserUuid;
            }
            if (StringUtils.isNotEmpty(brokerUserId)) {
                params.add(new NameValuePair("wk_a", brokerUserId));
            }

            // dbc is sent only when jukoTopPropertyCd is non-empty.
            if (StringUtils.isNotEmpty(activity.paramDto.jukoTopPropertyCd)) {
                params.add(new NameValuePair("dbc", activity.paramDto.jukoTopPropertyCd));
            }

            // スマピカbcパラメータ
            if (ListUtils.isNotEmpty(activity.beaconFlowData.smapicParams)) {
                // Only the first smapic entry is used. Its bc is sent only when the list has an
                // entry and that bc is non-empty.
                if (StringUtils.isNotEmpty(activity.beaconFlowData.smapicParams.get(0).bc)) {
                    params.add(new NameValuePair("spbc", activity.beaconFlowData.smapicParams.get(0).bc));
                }
            }

            // おすすめ店舗からの遷移の場合
            if (activity.paramDto.prTypeFrom == RentListPrType.OSUSUME_TENPO) {
                // otbc repeats the property code, and only when the list came from the
                // OSUSUME_TENPO PR type.
                params.add(new NameValuePair("otbc", activity.paramDto.propertyCd));
            }

            // カルテパラメータ
            String karteJkenStr = RentKarteUtil.getLatestJoken(activity);
            // An empty karte string is replaced by "[]", so both karte parameters are always
            // present. With no saved data, the body gets chintai_karte_latest_joken=%5B%5D after
            // encoding.
            if (StringUtils.isEmpty(karteJkenStr)) {
                karteJkenStr = "[]";
            }
            String karteBukkenStr = RentKarteUtil.getLatestBukken(activity);
            if (StringUtils.isEmpty(karteBukkenStr)) {
                karteBukkenStr = "[]";
            }
            params.add(new NameValuePair("chintai_karte_latest_joken", karteJkenStr));
            params.add(new NameValuePair("chintai_karte_latest_bukken", karteBukkenStr));

            // Joins the pairs as name=value with & between them and none before the first, e.g.
            // "ar=X&bs=040&gkf=1&...". Values are appended percent-encoded.
            StringBuffer formData = new StringBuffer();
            for (NameValuePair param : params) {
                if (formData.length() > 0) {
                    formData.append("&");
                }
                formData.append(param.name);
                formData.append("=");
                // Names are appended without encoding; each one is a fixed ASCII literal from this
                // method.
                formData.append(Uri.encode(param.value));
            }

            activity.webView.loadFinished = false;
            // getBytes uses the default charset. The names are ASCII and the values are
            // percent-encoded, so the body is plain ASCII.
            activity.webView.innerWebView.postUrl(postUrl, formData.toString().getBytes());

            // The POST is issued even when offline; the offline error is then shown over the web
            // view.
            if (!NetworkUtil.isConnected(activity.getApplicationContext())) {
                activity.webView.showOfflineError();
            }
        }
    }

    @Override
    public final void onBackIconClick() {
        // Same decision as onBackPressed, except that this path finishes directly instead of
        // calling super.
        if (shouldShowTelSuggest()) {
            showTelSuggest();
        } else {
            finish();
        }
    }

    @Override
    public final void onCallCancelled(String dialogTag) {
        // Cancelling the loading dialog finishes the activity, and onDestroy then cancels any
        // request still running.
        if ("progressBack".equals(dialogTag)) {
            finish();
        } else if ("telSuggest".equals(dialogTag)) {
            // The CloseTelSuggest beacon is sent before finishing. closeTelSuggest itself does not
            // finish the activity.
            closeTelSuggest();
            finish();
        }
    }

    @Override
    public final void onCloseRequested(String dialogTag) {
        if ("telSuggest".equals(dialogTag)) {
            closeTelSuggest();
            finish();
        }
    }

    @Override
    public final void onAlertClosed(String dialogTag) {
        if ("alertBack".equals(dialogTag)) {
            finish();
        }
    }

    @Override
    public final boolean isInMylist(String dialogTag) {
        // Only the telSuggest dialog adds to the mylist; every other tag returns false. The add
        // uses the property JSON carried in paramDto.
        if ("telSuggest".equals(dialogTag)) {
            if (!MylistHelper.isAvailable(this)) {
                return false;
            }
            // The result starts at 3, so a missing JSON string (or one that parses to null) skips
            // the add and matches neither the 0 nor the 1 branch, returning false.
            int result = 3;
            PropertyListDetailResponseDto defaultResponseDto = null;
            if (StringUtils.isNotEmpty(paramDto.propertyListDetailResponseDtoString)) {
                // Parses the stored JSON back into the detail DTO that MylistHelper.addMylist
                // takes.
                Gson gson = new GsonBuilder().create();
                String str = paramDto.propertyListDetailResponseDtoString;
                defaultResponseDto = gson.fromJson(str, PropertyListDetailResponseDto.class);
            }
            if (defaultResponseDto != null) {
                result = MylistHelper.addMylist(this, defaultResponseDto);
            }
            // Only a result of 0 sends the AddMylist beacon and returns true. A result of 1 calls
            // the failure handler, and any other value returns false silently.
            if (result == 0) {
                // マイリスト追加ビーコン
                BeaconData addMylistBeacon = new BeaconData(getClass());
                addMylistBeacon.params.addAll(BeaconParamFactory.create(beaconFlowData.pageInfo));
                addMylistBeacon.params.add(beaconFlowData.kissParam);
                addMylistBeacon.params.add(new Param("mylist_type", "tel_suggest"));  // 電話提案から始まったことを mylist_type=tel_suggest で表す。
                BeaconTracker.trackEvent(this, "AddMylist", addMylistBeacon, 0);
                return true;
            } else {
                if (result == 1) {
                    // This dialog is opened only by showTelSuggest. Both of its callers reach it
                    // after shouldShowTelSuggest found telSuggestInfo non-null.
                    MylistHelper.handleAddFailure(this, paramDto.telSuggestInfo.mylistInfo);
                }
            }
        }
        return false;
    }

    /**
     * 一度閉じたことを表すビーコンを送信する
     */
    public final void closeTelSuggest() {
        // 一度閉じたことを表すビーコン
        BeaconData closeTelSuggestBeacon = new BeaconData(getClass());
        // Every beacon here carries the page info params plus the kiss param from beaconFlowData,
        // like the other beacons in this class.
        closeTelSuggestBeacon.params.addAll(BeaconParamFactory.create(beaconFlowData.pageInfo));
        closeTelSuggestBeacon.params.add(beaconFlowData.kissParam);
        BeaconTracker.trackEvent(this, "CloseTelSuggest", closeTelSuggestBeacon, 0);
    }

    @Override
    public final void onTelCalled(String dialogTag) {
        if ("telSuggest".equals(dialogTag)) {
            // Records the call from the suggestion dialog as a TelOK event with hankyo_type
            // telOk_suggest_kengaku, then closes the activity.
            BeaconData telOkBypropertyBeacon = new BeaconData(getClass());
            telOkBypropertyBeacon.params.addAll(BeaconParamFactory.create(beaconFlowData.pageInfo));
            telOkBypropertyBeacon.params.add(beaconFlowData.kissParam);
            telOkBypropertyBeacon.params.add(new Param("hankyo_type", "telOk_suggest_kengaku"));
            BeaconTracker.trackEvent(this, "TelOK", telOkBypropertyBeacon, 0);
            finish();
        }
    }

    /**
     * 電話提案ダイアログを表示すべきかどうか
     */
    public final boolean shouldShowTelSuggest() {
        // True only when four conditions all hold: the current URL is non-empty, it is not the
        // finish page, telSuggestInfo has a non-empty telNumber, and i_2.d(this) returns true.
        boolean result = false;
        // 完了画面以外を表示中の場合のみ
        String url = this.webView.getWebView().getUrl();
        // An empty URL, for example before the first page has loaded, also yields false, so back
        // leaves at once.
        if (StringUtils.isNotEmpty(url) && !url.contains(getString(R.string.common_rent_visit_finish_url))) {
            if (paramDto.telSuggestInfo != null && StringUtils.isNotEmpty(paramDto.telSuggestInfo.telNumber)) {
                result = i_2.d(this);
            }
        }
        return result;
    }

    /**
     * 電話提案ダイアログを表示する
     */
    public final void showTelSuggest() {
        BeaconData telSuggestBeacon = new BeaconData(getClass());
        telSuggestBeacon.params.addAll(BeaconParamFactory.create(beaconFlowData.pageInfo));
        telSuggestBeacon.params.add(beaconFlowData.kissParam);
        BeaconTracker.trackEvent(this, "TelSuggest", telSuggestBeacon, 0);
        // requested is true whenever the JSON string is non-null, even when it is empty.
        // isInMylist separately skips the add for an empty string.
        boolean requested = paramDto.propertyListDetailResponseDtoString != null ? true : false;
        RentTelSuggestDialogFragment f = RentTelSuggestDialogFragment.newInstance(paramDto.telSuggestInfo, requested);
        DialogHelper.show(getSupportFragmentManager(), f, "telSuggest");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_visit);

        Intent intent = getIntent();

        // This must be set before anything else reads paramDto, including the request built below
        // and loadVisitPage later.
        paramDto = (RentVisitParamDto) intent.getParcelableExtra(RentVisitParamDto.class.getCanonicalName());

        HeaderView headerView = (HeaderView) findViewById(R.id.common_visit_headerview);
        headerView.setTitle(R.string.label_rent_rentvisit_title);
        headerView.setBackIcon(this);

        webView = (SuumoWebView) findViewById(R.id.common_visit_webview);
        webView.setup();

        // プロパティ一覧取得APIリクエスト
        if (propertyListRequest == null) {
            PropertyListRequestDto requestDto = new PropertyListRequestDto();
            requestDto.propertyCd.add(paramDto.propertyCd);
            requestDto.type.add("040");
            if (ListUtils.isEmpty(requestDto.propertyCd)) {
                String body = getString(R.string.msg_common_not_visit_by_property_updated_dialog_body);
                DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "", body);
            } else {
                DialogHelper.showProgress(getSupportFragmentManager(), null, "progressBack");
                // The callback is an inner class, so it updates this activity's fields and calls
                // loadVisitPage on it.
                propertyListRequest = ApiClient.PropertyListApi.request(this,
                        new PropertyListRequestCallback(),
                        requestDto.toParam());
            }
        }

        // The view beacon is sent on every onCreate, whichever request path was taken above.
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.params.addAll(BeaconParamFactory.create(beaconFlowData.pageInfo));
        beaconData.params.add(beaconFlowData.kissParam);
        BeaconTracker.trackView(this, beaconData, 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both request fields are cleared by their callbacks, so this cancels only calls still in
        // flight.
        RequestCanceller.cancel(propertyListRequest, memberRequest);
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * プロパティ一覧取得APIリクエスト
     */
    public final class PropertyListRequestCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(Object result) {
            // Cleared first, so the field again means that no property-list request is in flight.
            propertyListRequest = null;
            PropertyListResponseDto response = (PropertyListResponseDto) result;
            propertyListResponse = response;

            // 会員情報取得
            if (ConnectionUtil.isLoggedIn(getApplicationContext())
                    && StringUtils.isEmpty(ConnectionUtil.getLoginInfo(getApplicationContext()).customerId)) {
                // If a member request is already held, nothing starts here; that request's
                // callback will call loadVisitPage.
                if (memberRequest == null) {
                    MemberRequestDto mReqDto = new MemberRequestDto();
                    mReqDto.accessToken = ConnectionUtil.getLoginInfo(getApplicationContext()).accessToken;
                    memberRequest = MemberApi.request(RentVisitActivity.this, new MemberRequestCallback(), mReqDto.toParam());
                }
            } else {
                loadVisitPage(RentVisitActivity.this);
            }
        }

        @Override
        public final void onCancelled() {
            // A cancelled request only clears the field. The page is not loaded.
            propertyListRequest = null;
        }

        @Override
        public final void onFailure(int httpStatus, int errorCode) {
            propertyListRequest = null;
            // プログレスバーを消しておく
            DialogHelper.dismiss(getSupportFragmentManager(), "progressBack");
            String body = getString(R.string.msg_common_network_error_dialog_body);
            // The alertBack tag makes closing this alert finish the activity.
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "", body);
        }
    }

    /**
     * 会員情報取得APIリクエスト
     */
    public final class MemberRequestCallback implements ApiRequest.ApiCallback {

        @Override
        public final void onSuccess(Object result) {
            memberRequest = null;
            MemberResponseDto responseDto = (MemberResponseDto)result;

            // 会員情報を保存する
            ConnectionUtil.saveMember(getApplicationContext(), responseDto.cusUserId, responseDto.cusNicname);

            loadVisitPage(RentVisitActivity.this);
        }

        @Override
        public final void onCancelled() {
            memberRequest = null;
        }

        @Override
        public final void onFailure(int httpStatus, int errorCode) {
            memberRequest = null;
            // On an auth error the stored login info is cleared, and the status is saved before
            // that. Every failure still goes on to load the page.
            if (ConnectionUtil.isAuthError(httpStatus)) {
                ConnectionUtil.saveErrorStatus(getApplicationContext(), httpStatus);
                ConnectionUtil.clearLoginInfo(RentVisitActivity.this.getApplicationContext());
            }

            loadVisitPage(RentVisitActivity.this);
        }
    }

    @Override
    public final void onBackPressed() {
        // On the finish page, or when no phone number is set, back goes to the default handling
        // without the suggestion dialog.
        if (shouldShowTelSuggest()) {
            showTelSuggest();
        } else {
            super.onBackPressed();
        }
    }
}
