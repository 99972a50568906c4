/*
 * Shows the menu screen with cards and links that open other screens, log in, or log out, and
 * keeps the login and logout rows and the welcome text in step with the login state. onCreate
 * binds every clickable view to onClick and registers a nickname-update receiver that onDestroy
 * unregisters. onResume refreshes the login row and the welcome text, and starts MemberService
 * when a profile update is flagged. Logging out goes through a confirm dialog: onClick shows it
 * with event ID "confirm", and onConfirm sends the logout request, clears the local login, and
 * redraws. LogoutRequestCallback clears the pending request so that a later logout can send again.
 */
package jp.co.solnevan.android.suumo.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;
import androidx.preference.PreferenceManager;

import api.ApiRequest;
import api.ApiSettings;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import broadcast.LocalBroadcast;

import collection.CollectionUtils;

import compat.ColorCompat;

import dialog.AlertCallback;

import helper.ConnectionUtil;
import helper.DialogHelper;
import helper.MylistHelper;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.announce.AnnounceTopActivity;
import jp.co.solnevan.android.suumo.activity.feedback.FeedbackActivity;
import jp.co.solnevan.android.suumo.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.activity.setting.SettingInfoActivity;
import jp.co.solnevan.android.suumo.activity.setting.SettingTopActivity;
import jp.co.solnevan.android.suumo.dto.param.KnowHowParamDto;
import jp.co.solnevan.android.suumo.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.LogoutRequestDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.service.MemberService;

import parser.ResponseParser;

import text.StringChecker;

import userdata.BeaconUserDataHelper;

import util.StringUtils;

/**
 * メニュー画面.
 */
public class MenuActivity extends BaseActivity
	implements View.OnClickListener, AlertCallback.ListSuggestListener {
    /**
     * Shows one line of welcome text, or is hidden; updateWelcomeMessage sets both its text and
     * its visibility.
     */
    public TextView welcomeMessageView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the nickname-update broadcast only
     * reaches this screen while it exists.
     */
    public BroadcastReceiver nicknameReceiver;
    /**
     * Holds the logout request while it is in flight; onConfirm sends a new one only when this is
     * null, and every LogoutRequestCallback outcome sets it back to null.
     */
    public ApiRequest<Void> logoutRequest;

    public static final int ZERO = 0;
    //tracking
    public boolean screenTracked;

    /**
     * Binds views and listeners once per instance; the login-dependent parts are drawn in onResume
     * instead, so they are redrawn each time the screen returns.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set layout.
        setTabLayoutContent(R.layout.menu);


        Toolbar toolbar = (Toolbar) findViewById(R.id.menu_toolbar);
        toolbar.setTitle(R.string.label_menu_title);

        // Kept in a field because updateWelcomeMessage runs again from onResume, from the nickname
        // receiver and after a logout.
        welcomeMessageView = (TextView) this.findViewById(R.id.menu_welcomemessage_textview);

        // マイ条件
        findViewById(R.id.menu_mycondition_cardview).setOnClickListener(this);
        // 物件リスト/件数-閲覧履歴
        findViewById(R.id.menu_history_cardview).setOnClickListener(this);
        // 物件リスト/件数-検索条件履歴
        findViewById(R.id.menu_history_conditions_cardview).setOnClickListener(this);
        // 物件リスト/件数-問い合わせ履歴
        findViewById(R.id.menu_inquiry_history_cardview).setOnClickListener(this);
        // お部屋探しのハウコレ
        findViewById(R.id.menu_knowhow_search_house_introduction_textview).setOnClickListener(this);
        // 賃貸専門情報
        findViewById(R.id.menu_knowhow_rent_textview).setOnClickListener(this);
        // マイホーム専門情報
        findViewById(R.id.menu_knowhow_myhome_textview).setOnClickListener(this);
        // 土地・建物 基礎知識
        findViewById(R.id.menu_knowhow_searchbuildland_textview).setOnClickListener(this);
        // リフォーム・リノベーション
        findViewById(R.id.menu_knowhow_reform_textview).setOnClickListener(this);
        // 住宅資金
        findViewById(R.id.menu_knowhow_moneysystem_textview).setOnClickListener(this);
        // SUUMOからのお知らせ
        findViewById(R.id.menu_suumo_announce_layout).setOnClickListener(this);
        // フィードバック
        findViewById(R.id.menu_feedback_layout).setOnClickListener(this);
        // 設定
        findViewById(R.id.menu_setting_layout).setOnClickListener(this);
        // 設定情報
        findViewById(R.id.menu_setting_settinginfo_layout).setOnClickListener(this);

        // ログイン
        findViewById(R.id.menu_login_layout).setOnClickListener(this);
        // ログアウト
        findViewById(R.id.menu_logout_layout).setOnClickListener(this);

        //ニックネーム更新通知
        nicknameReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                updateWelcomeMessage();
            }
        };
        // The receiver is registered on the application context through LocalBroadcast, so
        // onDestroy must unregister it with the same context and object.
        LocalBroadcast.getInstance(getApplicationContext()).registerReceiver(nicknameReceiver,
        		new IntentFilter("jp.co.solnevan.android.suumo.NICKNAME_UPDATE"));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A view beacon is sent only on the first resume after creation or after a new intent, not
        // on every return from another screen.
        if (!screenTracked) {
            BeaconTracker.trackView(this, new BeaconData(getClass()), 0);
            screenTracked = true;
        }

        // Redraws the login and logout rows on each resume, because logging in happens on
        // LoginActivity and the state may change while this screen is hidden.
        updateLoginLayout();
        // MemberService is started only when the user is logged in and the stored
        // "profile_update_required_flag" is true; a missing flag counts as false.
        if (ConnectionUtil.isLoggedIn(this)
			&& PreferenceManager.getDefaultSharedPreferences(this).getBoolean("profile_update_required_flag", false)) {
        	Intent intent = new Intent(this, MemberService.class);
        	// The service intent goes through ColorCompat.startForegroundService rather than
        	// startService.
        	ColorCompat.startForegroundService(this, intent);
        }
        // Run after the service start so that the text always reflects the login state current at
        // resume time.
        updateWelcomeMessage();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

        // tracking
        screenTracked = false;
	}

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; without it the receiver would keep a reference
        // to this destroyed activity.
        LocalBroadcast
                .getInstance(getApplicationContext()).unregisterReceiver(nicknameReceiver);
    }

    /**
     * ログアウト確認ダイアログのコールバック。
     *
     * @param eventId イベントID
     */
    @Override
    public final void onConfirm(final String eventId) {
        // "confirm" is the event ID passed to showConfirmDialog from the logout row in onClick, so
        // only that dialog's positive answer leads to a logout.
        if ("confirm".equals(eventId)) {
            // Skips sending while an earlier logout request is still pending, but the local logout
            // below still runs each time.
            if (logoutRequest == null) {
                // オブジェクトを生成する。
                LogoutRequestDto requestDto = new LogoutRequestDto();
                // The access token is read here, before ConnectionUtil.logout runs below.
                requestDto.accessToken = ConnectionUtil.getMemberData(this).accessToken;

                // callback.
                LogoutRequestCallback callback = new LogoutRequestCallback();
                // The DTO's fields become the request parameters, which are sent with the "get"
                // method to the logout URL resource.
                List params = requestDto.toParam();
                ApiRequest<Void> request = new ApiRequest<Void>(
                        "get",
                        getString(R.string.logout_url),
                        params,
                        new ResponseParser());
				// ビルド種別に応じて設定を付与する
				if (!"fullStandard".toLowerCase().contains("k5")) {
					// The lowercased literal is "fullstandard", which has no "k5", so the default
					// API settings are attached to the request.
					request.settings = ApiSettings.getDefault();
				}
				request.execute(callback);
                // Stored only after execute has been called; the callback clears it again on
                // success, cancel or error.
                logoutRequest = request;
            }
            // The local logout does not wait for the server reply, so the screen changes at once
            // whatever the request's outcome.
            ConnectionUtil.logout(this);

            // Redrawn after the logout so that the login row shows, the welcome text hides, and
            // MylistHelper gets its logout handling.
            updateLoginLayout();
            updateWelcomeMessage();
            MylistHelper.onLogout(this);
        }
    }

    /**
     * ダイアログのコールバック。
     *
     * @param eventId イベントID
     */
    @Override
    public final void onNegative(final String eventId) {
        // none.
    }

    /**
     * ダイアログのコールバック。
     *
     * @param eventId イベントID
     */
    @Override
    public final void onCancel(final String eventId) {
        // none.
    }

    /**
     * Builds the list of messages, which holds at most one entry: a greeting with the nickname
     * when logged in and the nickname is not empty, a default greeting when logged in without a
     * nickname, and nothing when logged out.
     */
    @SuppressLint("SetTextI18n")
    public final void updateWelcomeMessage() {
        List<String> messages = new ArrayList<String>();

        // The application context is used for the login check and the member data, while the
        // strings come from this activity.
        Context context = getApplicationContext();
        if (ConnectionUtil.isLoggedIn(context)) {
            String nickname = ConnectionUtil.getMemberData(context).nickname;
            if (StringUtils.isNotEmpty(nickname)) {
                messages.add(getString(R.string.home_welcome_user, nickname));
            } else {
                messages.add(getString(R.string.home_welcome_user_default));
            }
        }

        // An empty list hides the view entirely. Otherwise the messages are joined with newlines,
        // and a single leading space goes before the first one.
        if (CollectionUtils.isNotEmpty(messages)) {
            welcomeMessageView.setText(" " + StringUtils.join(messages, "\n"));
            welcomeMessageView.setVisibility(View.VISIBLE);
        } else {
            welcomeMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the beacon user UUID to a know-how URL as the "wk_a" query parameter. Without beacon
     * user data, or when the UUID has no value, the URL is returned unchanged.
     */
    public final String appendBeaconUserUuid(String uri) {
        String beaconUserUuid = (BeaconUserDataHelper.getBeaconUserData(this) == null)
                ? null : BeaconUserDataHelper.getBeaconUserData(this).beaconUserUuid;

        // Uri.Builder adds "?wk_a=..." to a URL that has no query and "&wk_a=..." to one that
        // already has one.
        return StringChecker.hasValue(beaconUserUuid)
            ? Uri.parse(uri).buildUpon().appendQueryParameter("wk_a", beaconUserUuid).build().toString() : uri;
    }

    /**
     * Sends each bound view to its screen. Most branches attach new beacon flow data to the intent
     * before starting it, and some also send a tap event. A view ID with no matching branch does
     * nothing.
     */
    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.menu_mycondition_cardview) {
            // マイ条件
            MyconditionParamDto paramDto = new MyconditionParamDto();
            Intent intent = i_2.C(this, MyconditionActivity.class, paramDto);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());
            // The tap event is sent before startActivity, so it is logged even though the screen
            // changes right after.
            BeaconTracker.trackEvent(this, "TapSavedCondition", new BeaconData(getClass()), 0);
            startActivity(intent);

        } else if (viewId == R.id.menu_history_cardview
                || viewId == R.id.menu_history_conditions_cardview
                || viewId == R.id.menu_inquiry_history_cardview) {
            // 物件リスト/件数
            Intent intent = new Intent(this, HistoryListActivity.class);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());

            // All three history cards open the same HistoryListActivity, which gets
            // "TabTransition" 3 and a "selectHistoryTab" index: 0 for viewing history, 1 for
            // search-condition history and 2 for inquiry history.
            intent.putExtra("TabTransition", 3);
            switch (viewId) {
                case R.id.menu_history_cardview:
                    // 閲覧履歴
                    intent.putExtra("selectHistoryTab", 0);
                    BeaconTracker.trackEvent(this, "TapHistory", new BeaconData(getClass()), 0);
                    break;

                case R.id.menu_history_conditions_cardview:
                    // 検索条件履歴
                    intent.putExtra("selectHistoryTab", 1);
                    BeaconTracker.trackEvent(this, "TapSearchHistory", new BeaconData(getClass()), 0);
                    break;

                case R.id.menu_inquiry_history_cardview:
                    // 問い合わせ履歴
                    intent.putExtra("selectHistoryTab", 2);
                    BeaconTracker.trackEvent(this, "TapInquiryHistory", new BeaconData(getClass()), 0);
                    break;

                // The outer condition only lets the three history IDs in, so this case is never
                // reached.
                default:
                    break;
            }

            startActivity(intent);

        } else if (viewId == R.id.menu_suumo_announce_layout) {
            // SUUMOからのお知らせ
            Intent intent = new Intent(this, AnnounceTopActivity.class);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());
            startActivity(intent);

        } else if (viewId == R.id.menu_feedback_layout) {
            // SUUMOへのフィードバック
            Intent intent = new Intent(this, FeedbackActivity.class);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());
            startActivity(intent);

        } else if (viewId == R.id.menu_setting_layout) {
            // 設定
            Intent intent = new Intent(this, SettingTopActivity.class);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());
            startActivity(intent);

        } else if (viewId == R.id.menu_setting_settinginfo_layout) {
            // 設定情報
            Intent intent = new Intent(this, SettingInfoActivity.class);
            BeaconFlowHelper.putNewFlowData(
                    intent, new BeaconFlowData());
            startActivity(intent);

        } else if (viewId == R.id.menu_login_layout) {
            // ログイン
            Intent intent = new Intent(this, LoginActivity.class);
            // The login row attaches flow data but sends no tap event; the login state is redrawn
            // in onResume when this screen returns.
            BeaconFlowHelper.putNewFlowData(intent, new BeaconFlowData());
            startActivity(intent);

        } else if (viewId == R.id.menu_logout_layout) {
            // ログアウト
            DialogHelper.showConfirmDialog(
                    this.getSupportFragmentManager(), null,
                    "confirm", "",
                    getString(R.string.msg_rid_logout_confirm_dialog_body));
        }

        // お部屋探しのハウコレ
        else if (viewId == R.id.menu_knowhow_search_house_introduction_textview) {
            // Each know-how link sends its own tap event and then opens KnowHowActivity with a
            // title label and a URL that has the beacon user UUID added.
            BeaconTracker.trackEvent(this, "SearchHouseIntroduction", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_search_house_introduction),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_search_house_introduction_url)))));

            // 賃貸専門情報
        } else if (viewId == R.id.menu_knowhow_rent_textview) {

            BeaconTracker.trackEvent(this, "RentalHouse", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_rent),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_rent_url)))));

            // マイホーム専門情報
        } else if (viewId == R.id.menu_knowhow_myhome_textview) {

            BeaconTracker.trackEvent(this, "MyHome", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_myhome),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_myhome_url)))));


            // 土地・建物 基礎知識
        } else if (viewId == R.id.menu_knowhow_searchbuildland_textview) {

            BeaconTracker.trackEvent(this, "SearchBuildLand", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_searchbuildland),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_searchbuildland_url)))));


            // リフォーム・リノベーション
        } else if (viewId == R.id.menu_knowhow_reform_textview) {

            BeaconTracker.trackEvent(this, "Reform", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_reform),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_reform_url)))));

            // 住宅資金
        } else if (viewId == R.id.menu_knowhow_moneysystem_textview) {

            BeaconTracker.trackEvent(this, "MoneySystem", new BeaconData(getClass()), 0);

            startActivity(i_2.C(
                    this, KnowHowActivity.class,
                    new KnowHowParamDto(
                    		getString(R.string.label_menu_knowhow_moneysystem),
                            this.appendBeaconUserUuid(getString(R.string.knowhow_moneysystem_url)))));
        }
    }

    /**
     * Shows exactly one of the login and logout rows, depending on ConnectionUtil.isLoggedIn.
     */
    public final void updateLoginLayout() {
        if (ConnectionUtil.isLoggedIn(this)) {
            findViewById(R.id.menu_login_layout).setVisibility(View.GONE);
            findViewById(R.id.menu_logout_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.menu_login_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.menu_logout_layout).setVisibility(View.GONE);
        }
    }

    /**
     * ログアウト 応答.
     */
    public final class LogoutRequestCallback implements ApiRequest.ApiCallback<Void> {

        /**
         * Every outcome only clears logoutRequest; the local logout already ran in onConfirm, so a
         * failed request does not bring the user back to a logged-in state.
         */
        @Override
        public final void onSuccess(final Void response) {
            logoutRequest = null;
        }

        @Override
        public final void onCancel() {
            logoutRequest = null;
        }

        @Override
        public final void onError(final int statusCode, final int errorType) {
            logoutRequest = null;
        }
    }
}
