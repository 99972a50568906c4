/*
 * Shows the rental visit page in a web view after first loading the property's list entry.
 * onCreate starts a property-list request. On success, if the user is logged in but no member id
 * is saved, a member request runs first, and both routes end in openVisitPage, which posts form
 * parameters to the visit URL. Errors and an empty result show an alert whose OK closes the
 * screen, and back or the header icon may first offer a phone-call suggestion dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentVisitParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.util.rent.RentKarteUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType;
import jp.co.solnevan.android.suumo.rent.ui.RentTelSuggestDialogFragment;

import calvizo.core.util.KeyValue;
import calvizo.core.util.StringUtil;
import calvizo.rid.auth.RidAuthLoginManager;

/**
 * Dialog callbacks are matched by tag, so the alertBack and progressBack tags used when showing
 * dialogs here must stay in step with the handlers below.
 */
public class RentVisitActivity extends BaseActivity implements AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, HeaderView.OnNavigationIconClickListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Read from the intent in onCreate. Later steps read propertyCd, telSuggestInfo and other
     * fields from it without null checks.
     */
    public RentVisitParamDto param;
    /**
     * Set by the property-list success callback and read by openVisitPage, so openVisitPage must
     * not run before that success.
     */
    public PropertyListResponseDto propertyListResponse;
    /**
     * Non-null only while the property-list request is pending, because every callback path resets
     * it to null.
     */
    public ApiTask propertyListTask;
    /**
     * Follows the same rule for the member request, and the null check before creating one keeps a
     * second request from starting.
     */
    public ApiTask memberTask;
    public SuumoWebView webView;
    /**
     * Holds the value ParseUtil.extractArzId returns for the first item's link, and it is sent as
     * the ar parameter.
     */
    public String link;
    /**
     * Set when the user cancels the suggestion dialog. After that, shouldShowTelSuggest returns
     * false and back or the header icon exit directly.
     */
    public boolean telSuggestShown;

    @Override // jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment.DialogListener
    public void onCancelled2(String str) {
        // Cancelling the loading dialog closes the screen instead of leaving an empty page behind.
        if ("progressBack".equals(str)) {
            finish();
        }
    }

    @Override // jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment.DialogListener
    public void onPositiveClick(String str) {
        // Confirming either the network-error alert or the property-updated alert closes the
        // screen.
        if ("alertBack".equals(str)) {
            finish();
        }
    }

    @Override // jp.co.solnevan.android.suumo.legacy.ui.HeaderView.OnNavigationIconClickListener
    public void onNavigationIconClick() {
        // Both exit routes check the suggestion first, so the dialog can intercept leaving
        // part-way through the page.
        if (shouldShowTelSuggest()) {
            showTelSuggestDialog();
        } else {
            finish();
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (shouldShowTelSuggest()) {
            showTelSuggestDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(jp.co.solnevan.android.suumo.R.layout.common_visit);
        // The extra key is the DTO's canonical class name, so the sending side must use the same
        // key.
        this.param = getIntent().getParcelableExtra(RentVisitParamDto.class.getCanonicalName());
        HeaderView headerView = (HeaderView) findViewById(jp.co.solnevan.android.suumo.R.id.common_visit_headerview);
        headerView.setTitle(jp.co.solnevan.android.suumo.R.string.label_rent_rentvisit_title);
        headerView.setBackIcon(this);
        this.webView = (SuumoWebView) findViewById(jp.co.solnevan.android.suumo.R.id.common_visit_webview);
        this.webView.setup();
        // Registered on every creation, including recreation, so dialog results reach the current
        // instance.
        RentTelSuggestDialogFragment.Companion.registerResultListeners(this, new RentVisitTelSuggestListener(this));
        // Guards against starting a second property-list request.
        if (this.propertyListTask == null) {
            PropertyListRequestDto propertyListRequestDto = new PropertyListRequestDto();
            // Asks for this single property together with the type code 040.
            propertyListRequestDto.propertyCd.add(this.param.propertyCd);
            propertyListRequestDto.type.add("040");
            if (ArrayUtil.isNullOrEmpty(propertyListRequestDto.propertyCd)) {
                DialogUtil.showAlertDialog(getSupportFragmentManager(), null, "alertBack", "", getString(jp.co.solnevan.android.suumo.R.string.msg_common_not_visit_by_property_updated_dialog_body));
            } else {
                // The progressBack dialog stays up until openVisitPage or onError dismisses it,
                // and cancelling it finishes the activity.
                DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progressBack");
                this.propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this, new PropertyListTaskCallback(), propertyListRequestDto.toParam());
            }
        }
        // Sends a page-view beacon with the prefecture parameters and the flow's kissParam.
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.params.addAll(BeaconUtil.prefectureParams(this.beaconFlowData.prefectureCode));
        beaconData.params.add(this.beaconFlowData.kissParam);
        BeaconTracker.trackView(this, beaconData, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both request tasks, and either field is null unless its request is still
        // pending.
        TaskUtil.cancel(this.propertyListTask, this.memberTask);
        SuumoWebView suumoWebView = this.webView;
        // The null check covers a destroy that happens before the web view was looked up.
        if (suumoWebView != null) {
            suumoWebView.release();
        }
    }

    /**
     * Every path clears propertyListTask first, so the field reflects that no request is pending.
     */
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onCancelled() {
            RentVisitActivity.this.propertyListTask = null;
        }

        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onError(int errorCode, int httpCode) {
            RentVisitActivity.this.propertyListTask = null;
            DialogUtil.dismissDialog(RentVisitActivity.this.getSupportFragmentManager(), "progressBack");
            // The alert uses the alertBack tag, so confirming it finishes the activity.
            DialogUtil.showAlertDialog(RentVisitActivity.this.getSupportFragmentManager(), null, "alertBack", "", RentVisitActivity.this.getString(jp.co.solnevan.android.suumo.R.string.msg_common_network_error_dialog_body));
        }

        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onSuccess(PropertyListResponseDto propertyListResponseDto) {
            RentVisitActivity.this.propertyListTask = null;
            RentVisitActivity.this.propertyListResponse = propertyListResponseDto;
            // A member lookup runs only when the user is logged in and the stored member id is
            // blank. It fills the id before the page is posted, so the kid parameter can be sent.
            if (RidUtil.isLoggedIn(RentVisitActivity.this.getApplicationContext()) && StringUtil.isBlank(RidUtil.getLoginInfo(RentVisitActivity.this.getApplicationContext()).memberId)) {
                // If a member request is already pending, this response does nothing more and that
                // request's callback opens the page.
                if (RentVisitActivity.this.memberTask == null) {
                    MemberRequestDto memberRequestDto = new MemberRequestDto();
                    memberRequestDto.accessToken = RidUtil.getLoginInfo(RentVisitActivity.this.getApplicationContext()).accessToken;
                    RentVisitActivity.this.memberTask = OtherApi.Member.createMemberTask(RentVisitActivity.this, new MemberTaskCallback(), memberRequestDto.toParam());
                    return;
                }
                return;
            }
            // When the user is logged out or the member id is already known, the page opens at
            // once.
            RentVisitActivity.openVisitPage(RentVisitActivity.this);
        }
    }

    /**
     * Both success and error go on to openVisitPage, so a failed member lookup never blocks
     * opening the page.
     */
    public class MemberTaskCallback implements ApiTask.Callback<MemberResponseDto> {
        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onCancelled() {
            RentVisitActivity.this.memberTask = null;
        }

        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onError(int errorCode, int httpCode) {
            RentVisitActivity.this.memberTask = null;
            // An auth error is saved and the user is logged out, so openVisitPage then finds no
            // access token and sends no kid.
            if (RidUtil.isAuthErrorCode(errorCode)) {
                RidUtil.saveLoginError(errorCode, RentVisitActivity.this.getApplicationContext());
                RidUtil.logout(RentVisitActivity.this.getApplicationContext());
            }
            RentVisitActivity.openVisitPage(RentVisitActivity.this);
        }

        @Override // jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
        public void onSuccess(MemberResponseDto memberResponseDto) {
            RentVisitActivity.this.memberTask = null;
            RidUtil.saveMemberInfo(RentVisitActivity.this.getApplicationContext(), memberResponseDto.cusUserId, memberResponseDto.cusNicname);
            RentVisitActivity.openVisitPage(RentVisitActivity.this);
        }
    }

    /**
     * Dismisses the progress dialog first whatever follows, then builds the form fields and posts
     * them to the visit URL. Requires propertyListResponse to be set.
     */
    public static void openVisitPage(RentVisitActivity rentVisitActivity) {
        DialogUtil.dismissDialog(rentVisitActivity.getSupportFragmentManager(), "progressBack");
        // An empty or null item list shows the property-updated alert instead of loading a page.
        if (ArrayUtil.isNullOrEmpty(rentVisitActivity.propertyListResponse.item)) {
            DialogUtil.showAlertDialog(rentVisitActivity.getSupportFragmentManager(), null, "alertBack", "", rentVisitActivity.getString(jp.co.solnevan.android.suumo.R.string.msg_common_not_visit_by_property_updated_dialog_body));
            return;
        }
        // Only the first item's link is used, and the request asked for a single property.
        String link = rentVisitActivity.propertyListResponse.item.get(0).link;
        rentVisitActivity.link = ParseUtil.extractArzId(link);
        SuumoWebView suumoWebView = rentVisitActivity.webView;
        String string = rentVisitActivity.getString(jp.co.solnevan.android.suumo.R.string.rent_visit_url);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new KeyValue("ar", rentVisitActivity.link));
        arrayList.add(new KeyValue("bs", "040"));
        arrayList.add(new KeyValue("gkf", "1"));
        arrayList.add(new KeyValue("bck", "01_" + rentVisitActivity.param.propertyCd));
        // The uid value is chosen by whether the device is a tablet.
        arrayList.add(new KeyValue("uid", SuumoDisplayUtil.isTablet(rentVisitActivity.getApplicationContext()) ? "SP_00103" : "SP_00102"));
        // kid is added only when an access token is stored and the member id is not blank. A blank
        // id, as after a failed member lookup, leaves it out.
        if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(rentVisitActivity))) {
            String d = RidUtil.getLoginInfo(rentVisitActivity).memberId;
            if (StringUtil.isNotBlank(d)) {
                arrayList.add(new KeyValue("kid", d));
            }
        }
        // wk_a is sent only when beacon user data exists and its uuid is not blank.
        String beaconUserUuid = BeaconManagerX.getUserData(rentVisitActivity) != null ? BeaconManagerX.getUserData(rentVisitActivity).beaconUserUuid : null;
        if (StringUtil.isNotBlank(beaconUserUuid)) {
            arrayList.add(new KeyValue("wk_a", beaconUserUuid));
        }
        if (StringUtil.isNotBlank(rentVisitActivity.param.jukoTopPropertyCd)) {
            arrayList.add(new KeyValue("dbc", rentVisitActivity.param.jukoTopPropertyCd));
        }
        // prTypeFrom can equal at most one of these two values, so at most one of spbc or otbc is
        // added, each carrying the property code.
        if (rentVisitActivity.param.prTypeFrom == RentListPrType.SMAPIC) {
            arrayList.add(new KeyValue("spbc", rentVisitActivity.param.propertyCd));
        }
        if (rentVisitActivity.param.prTypeFrom == RentListPrType.OSUSUME_TENPO) {
            arrayList.add(new KeyValue("otbc", rentVisitActivity.param.propertyCd));
        }
        // A blank condition or property JSON is replaced by an empty JSON array, so both karte
        // fields are always sent.
        String buildConditionJson = RentKarteUtil.buildConditionJson(rentVisitActivity);
        if (StringUtil.isBlank(buildConditionJson)) {
            buildConditionJson = "[]";
        }
        arrayList.add(new KeyValue("chintai_karte_latest_joken", buildConditionJson));
        String buildPropertyJson = RentKarteUtil.buildPropertyJson(rentVisitActivity);
        arrayList.add(new KeyValue("chintai_karte_latest_bukken", StringUtil.isBlank(buildPropertyJson) ? "[]" : buildPropertyJson));
        // Joins pairs as key=value separated by "&", with values appended percent-encoded. For
        // example, the first three give "ar=<id>&bs=040&gkf=1".
        StringBuffer stringBuffer = new StringBuffer();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            KeyValue keyValue = (KeyValue) it.next();
            if (stringBuffer.length() > 0) {
                stringBuffer.append("&");
            }
            stringBuffer.append(keyValue.a);
            stringBuffer.append("=");
            stringBuffer.append(Uri.encode((String) keyValue.b));
        }
        String stringBuffer2 = stringBuffer.toString();
        // Cleared before loading, so the web view counts the new post as an unfinished load.
        suumoWebView.loadFinished = false;
        // The values are percent-encoded and the keys are ASCII literals, so the body bytes are
        // ASCII whatever the default charset.
        suumoWebView.webView.postUrl(string, stringBuffer2.getBytes());
        // URL checking in the web view is turned off unless UrlCheckUtil.isRentVisitUrlSame
        // returns true.
        if (!UrlCheckUtil.isRentVisitUrlSame(rentVisitActivity.getApplicationContext())) {
            rentVisitActivity.webView.disableUrlCheck();
        }
    }

    /**
     * True only when all of these hold: a URL is loaded, it does not contain the finish URL,
     * suggestion info was passed in, the user has not cancelled the dialog before, and the device
     * can place calls. For example, once the loaded URL contains the finish path, back leaves at
     * once.
     */
    public final boolean shouldShowTelSuggest() {
        String url = this.webView.webView.getUrl();
        return StringUtil.isNotBlank(url) && !url.contains(getString(jp.co.solnevan.android.suumo.R.string.common_rent_visit_finish_url)) && this.param.telSuggestInfo != null && !this.telSuggestShown && IntentUtil.hasTelephonyFeature(this);
    }

    /**
     * Logs a TelSuggest event beacon and shows the dialog in the VISIT flow. The result comes back
     * through RentVisitTelSuggestListener.
     */
    public final void showTelSuggestDialog() {
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.params.addAll(BeaconUtil.prefectureParams(this.beaconFlowData.prefectureCode));
        beaconData.params.add(this.beaconFlowData.kissParam);
        BeaconTracker.trackEvent(this, "TelSuggest", beaconData, 0);
        RentTelSuggestDialogFragment.Companion.show(this, this.param.telSuggestInfo, RentTelSuggestDialogFragment.Flow.VISIT);
    }

    /**
     * Static so the dialog listener can send the close beacon with this activity's prefecture and
     * flow parameters.
     */
    public static void sendCloseTelSuggestBeacon(RentVisitActivity rentVisitActivity) {
        BeaconData beaconData = new BeaconData(rentVisitActivity.getClass());
        beaconData.params.addAll(BeaconUtil.prefectureParams(rentVisitActivity.beaconFlowData.prefectureCode));
        beaconData.params.add(rentVisitActivity.beaconFlowData.kissParam);
        BeaconTracker.trackEvent(rentVisitActivity, "CloseTelSuggest", beaconData, 0);
    }
}
