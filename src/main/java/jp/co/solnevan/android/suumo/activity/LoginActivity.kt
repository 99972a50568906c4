/*
 * Shows the login web page inside a SuumoLoginWebView under a closable pull-up header, and clears
 * any stored login state whenever the screen is created. When the web view reports success through
 * onLoginSuccess, the login timestamp, auto-login flag and hash are written to preferences and
 * LoginUtils.login is called. If that succeeds, an AppsFlyer login event is logged, the member and
 * mylist services start when sync is enabled, and MenuActivity opens. Closing the header, a failed
 * login, or an "alertBack" message from the page all just finish the activity, and onDestroy tears
 * down the inner WebView.
 */
package jp.co.solnevan.android.suumo.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

import java.util.Date

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.service.MemberService
import jp.co.solnevan.android.suumo.service.MylistSyncService
import jp.co.solnevan.android.suumo.ui.PullupHeaderView
import jp.co.solnevan.android.suumo.ui.SuumoLoginWebView

import setting.SyncSetting

import tracking.FlowDataIntents
import tracking.ScreenTracker
import tracking.TrackedScreen

import util.LoginUtils
import util.PreferenceUtils

import webview.JsWebView

/**
 * ログインActivity
 */
class LoginActivity : BaseActivity(), PullupHeaderView.CloseListener,
	SuumoLoginWebView.LoginListener, JsWebView.JsMessageListener {

	/**
	 * Assigned in onCreate and read in onDestroy; it is nullable so teardown is skipped when
	 * onCreate never reached the assignment.
	 */
	var webView: SuumoLoginWebView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.login)

		// pullupヘッダ
		val pullupHeaderView = findViewById<PullupHeaderView>(R.id.login_pullupheaderview)
		pullupHeaderView.setTitle(R.string.label_login_title)
		pullupHeaderView.setOnCloseButtonListener(this) // Listener設定

		// ログイン用WebView
		val loginWebView = findViewById<SuumoLoginWebView>(R.id.login_webview)
		webView = loginWebView
		// Registers this activity as the listener, so onLoginSuccess is called when the page
		// reports a login.
		loginWebView.setLoginSuccessCallback(this)

		// webView設定
		val url = getString(R.string.rid_login_url)
		// Marks the page as not yet loaded before the load begins.
		loginWebView.loadFinished = false
		loginWebView.innerWebView.loadUrl(url)

		// Runs on every creation, including re-creation, before any login result arrives.
		LoginUtils.clearLoginState(this)

		// プロフィール更新要求フラグを初期化
		PreferenceUtils.putBoolean(this, "profile_update_required_flag", false)

		ScreenTracker.track(this, TrackedScreen(javaClass), 0)
	}

	override fun onDestroy() {
		super.onDestroy()

		// WebView破棄
		val loginWebView = webView
		// The clients are detached and the view is removed from its parent before destroy(), so
		// nothing calls back into an activity that is going away.
		if (loginWebView != null) {
			val innerWebView: WebView? = loginWebView.innerWebView
			if (innerWebView != null) {
				innerWebView.stopLoading()
				innerWebView.setWebChromeClient(null)
				innerWebView.setWebViewClient(null)
				innerWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
				val parent = innerWebView.parent as ViewGroup?
				if (parent != null) {
					parent.removeView(innerWebView)
				}
				innerWebView.destroy()
				// Clearing the reference keeps later code from touching a destroyed WebView.
				loginWebView.innerWebView = null
			}
		}
	}

	/**
	 * [PullupHeaderView.CloseListener]
	 */
	override fun onClose() {
		finish()
	}

	/**
	 * [SuumoLoginWebView.LoginListener]
	 */
	override fun onLoginSuccess(token: String, autoLogin: Boolean, hash: String?) {
		// The application context is used for the stored values because they outlive this
		// activity.
		val context = applicationContext

		// 直近ログイントークン取得日時をプリファレンスに保存
		PreferenceUtils.putLong(context, "rid_token_timestamp",
			Date().time)

		// 自動ログイン状態をプリファレンスに記録
		PreferenceUtils.putBoolean(context, "rid_auto_login", autoLogin)

		// hash値保存
		PreferenceUtils.putString(context, "rid_hash", hash)

		// ログイン処理
		val success = LoginUtils.login(context, token)
		// A failed login closes the screen without starting services or the menu, but the
		// timestamp, auto-login flag and hash written above stay stored.
		if (!success) {
			finish()
			return
		}

		// Appsflyer LoginEvent送信
		AppsFlyerLib.getInstance().logEvent(applicationContext, AFInAppEventType.LOGIN, null)

		if (SyncSetting.isEnabled(applicationContext)) {
			// The flag is set only when sync is enabled, before either service starts.
			PreferenceUtils.putBoolean(this, "rid_after_login", true)

			// 会員情報サービス起動
			ContextCompat.startForegroundService(this, Intent(this, MemberService::class.java))

			// マイリスト同期サービス起動
			ContextCompat.startForegroundService(this, Intent(this, MylistSyncService::class.java))
		}

		val intent = Intent(this@LoginActivity, MenuActivity::class.java)

		FlowDataIntents.put(intent, BeaconFlowData())
		startActivity(intent)
		// Finishing here means Back from the menu does not return to the login page.
		finish()
	}

	/**
	 * [JsWebView.JsMessageListener]
	 */
	override fun onJsMessage(message: String) {
		// Any other message is ignored.
		if ("alertBack" == message) {
			finish()
		}
	}

	/**
	 * [JsWebView.JsMessageListener]
	 */
	override fun onPageMessage(pageMessageType: String) {
		if ("alertBack" == pageMessageType) {
			finish()
		}
	}
}
