/*
 * Login screen that loads the authentication platform's login page in an embedded web view and
 * reacts to its callbacks. On creation it starts the page load, logs out any RID session, clears a
 * profile-update flag and sends a view beacon. A successful login stores the token time,
 * auto-login flag and hash, then saves the access token. Only if saving succeeds does it send an
 * AppsFlyer login event, start member and mylist services while in the foreground, and open the
 * menu unless launched from the tutorial. Errors show an alert whose dismissal closes the screen,
 * and the header close button closes it too.
 */
package jp.co.solnevan.android.suumo.legacy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.Date;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.service.MemberService;
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoLoginWebView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;

import calvizo.core.util.ApplicationUtil;

/**
 *  ＲＩＤログイン画面.
 */
public class LoginActivity extends BaseActivity implements PullupHeaderView.OnCloseButtonClickListener
                                                        , SuumoLoginWebView.LoginSuccessCallback
                                                        , AlertDialogFragment.DialogListener {
    /** ログインWebView */
    public SuumoLoginWebView loginWebView;

    /** チュートリアルからのアクセスか否か */
    public boolean fromTutorial = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // ヘッダ
        PullupHeaderView pullupHeaderView = findViewById(R.id.login_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_login_title);
        pullupHeaderView.setOnCloseButtonListener(this);

        // チュートリアルからのアクセスか否か
        final Intent intent = getIntent();
        // A missing extra counts as false, so the menu is opened after login.
        fromTutorial = intent.getBooleanExtra("from_tutorial", false);

        // RIDログイン
        loginWebView = findViewById(R.id.login_webview);
        loginWebView.setLoginSuccessCallback(this);
        String loginUrl = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.rid_login_url, getApplicationContext());
        // loadFinished is reset before the login URL is loaded.
        loginWebView.loadFinished = false;
        loginWebView.webView.loadUrl(loginUrl);

        // Logout runs after the load has been started, and again on every creation of this screen,
        // including recreation.
        RidUtil.logout(this);

        // プロフィール更新フラグをリセット
        PreferenceUtil.putBoolean(this, "profile_update_required_flag", false);

        BeaconTracker.trackView(this, new BeaconData(getClass()), 0);
    }

    @Override
    public final void onDestroy(){
        super.onDestroy();

        // Stops loading and detaches both clients so no callbacks reach this activity. It then
        // removes the view from its parent before destroying it, and clears the field so a second
        // pass skips it.
        if (loginWebView != null) {
            WebView webView = loginWebView.webView;
            if (webView != null) {
                webView.stopLoading();
                loginWebView.webView.setWebChromeClient(null);
                loginWebView.webView.setWebViewClient(null);
                // Cache mode 2 is WebSettings.LOAD_NO_CACHE.
                loginWebView.webView.getSettings().setCacheMode(2);
                ViewGroup parent = (ViewGroup) loginWebView.webView.getParent();
                if (parent != null) {
                    parent.removeView(loginWebView.webView);
                }
                loginWebView.webView.destroy();
                loginWebView.webView = null;
            }
        }
    }

    // LoginSuccessCallbackより
    @Override
    public final void onLoginSuccess(final String resultCd, final String loginIdHash, final boolean isAutoLogin) {
        Context context = this.getApplicationContext();
        // ＲＩＤトークン時間セット
        long nowTime = new Date().getTime();
        PreferenceUtil.putLong(context, "rid_token_timestamp", nowTime);
        // 自動ログインフラグ
        PreferenceUtil.putBoolean(context, "rid_auto_login", isAutoLogin);
        // RIDのハッシュID
        PreferenceUtil.putString(context, "rid_hash", loginIdHash);

        boolean needRelocation = RidUtil.saveAccessToken(context, resultCd);
        // When the token cannot be saved, the screen closes with no AppsFlyer event, no services
        // started and no menu opened.
        if(needRelocation == false) {
            finish();
            return;
        }

        // AppsFlyer Login イベントの送信
        Context ctx = getApplicationContext();
        new AppsFlyerRepository(ctx);
        AppsFlyerLib.getInstance().logEvent(ctx, AFInAppEventType.LOGIN, null) ;

        // Outside the foreground, neither service starts and the after-login flag is not set.
        if (ApplicationUtil.isForeground(getApplicationContext())) {
            PreferenceUtil.putBoolean(this, "rid_after_login", true);
            // ＲＩＤメンバーID取得サービス起動
            ContextCompat.startForegroundService(this, new Intent(this, MemberService.class));
            // マイリスト同期サービス起動
            ContextCompat.startForegroundService(this, new Intent(this, MylistSyncService.class));
        }

        // チュートリアルからのアクセスでない場合のみメニュー画面に遷移する
        if (!fromTutorial) {
            // メニュー画面に遷移
            Intent intent = new Intent(this, MenuActivity.class);
            // A fresh BeaconFlowData is attached to the menu intent.
            BeaconFlowManager.putFlowData(intent, new BeaconFlowData());
            startActivity(intent);
        }

        // The screen closes on this path whether or not the menu was opened.
        finish();
    }

    // LoginSuccessCallbackより
    @Override
    public final void onCommunicationError() {
        FragmentManager fmgr = getSupportFragmentManager();
        // The key alertBack is the one onCancelled2 and onPositiveClick check, so dismissing this
        // alert closes the screen.
        DialogUtil.showAlertDialog(fmgr, null, "alertBack", "", getString(R.string.msg_common_communication_error_alert_dialog_body));
    }

    // The header's close button closes the screen.
    @Override
    public final void onClose() {
        finish();
    }

    // 警告ダイアログクローズコールバック
    @Override
    public final void onCancelled2(final String key) {
        // Dialogs with any other key leave the screen open.
        if ("alertBack".equals(key)) {
            finish();
        }
    }

    @Override
    public final void onPositiveClick(final String tag){
        if ("alertBack".equals(tag)) {
            finish();
        }
    }
}
