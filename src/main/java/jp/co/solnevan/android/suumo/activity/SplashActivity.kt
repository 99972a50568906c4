package jp.co.solnevan.android.suumo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import beacon.BeaconManager

import collection.CollectionChecks

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.internal.j_2

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.service.MemberService
import jp.co.solnevan.android.suumo.service.MylistSyncService

import repository.BeaconUserDataRepository

import setting.SyncSetting

import showflag.InfeedShowFlags
import showflag.RetentionShowFlags

import text.TextCompare

import util.BeaconUserSync
import util.BrowsingHistoryUtils
import util.JokenHistoryUtils
import util.LaunchHandler
import util.LoginUtils
import util.MyPageUtils
import util.PreferenceUtils
import util.StartupHelper
import util.TextChecks

/**
 * スプラッシュ画面
 */
class SplashActivity : Activity(),
	Runnable {
	var advertisingId: String? = null
	var adTrackingFlag: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//
		// 初期化
		//
		PreferenceUtils.putBoolean(applicationContext, "rent_infeed_rent_list_show_flag", true)
		// Every show flag is reset to true on each launch.
		for (key in InfeedShowFlags.KEYS) {
			PreferenceUtils.putBoolean(applicationContext, key, true)
		}
		PreferenceUtils.putBoolean(applicationContext, "rent_top_retention_show_flag", true)
		for (key in RetentionShowFlags.KEYS) {
			PreferenceUtils.putBoolean(applicationContext, key, true)
		}

		j_2.a = null
		j_2.b = null
		PreferenceUtils.putStringSet(applicationContext, "ms_appeal_view_hidded", null)

		//前回起動管理プリファレンスフラグが落ちていれば
		if (!PreferenceUtils.getBoolean(applicationContext, "initial_boot_flg", false)) {
			PreferenceUtils.putBoolean(applicationContext, "mylist_map_tutorial_status_done", false)
		}

		PreferenceUtils.putBoolean(applicationContext, "odan_needs_param", false)

		//マルチタスクでのアプリ起動時ハンドリング
		if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
			&& !isTaskRoot) {
			// A relaunch into an existing task rooted elsewhere just closes, so that task shows
			// instead of a second splash. The preference resets above have already run.
			finish()
			return
		}

		setContentView(R.layout.splash)

		StartupHelper.setUp(this)

		if (LoginUtils.hasLoginData(applicationContext)) {
			// A logged-in user restarts both services; stored login data that is not logged in is
			// cleared.
			if (LoginUtils.getLoginData(applicationContext).isLoggedIn) {
				ContextCompat.startForegroundService(this, Intent(this, MemberService::class.java))
				ContextCompat.startForegroundService(this, Intent(this, MylistSyncService::class.java))
			} else {
				LoginUtils.clearLoginState(applicationContext)
			}
		}

		LaunchHandler.onAppLaunch(applicationContext)

		//広告IDを取得し、2秒後にrun()を実行する
		val handler = Handler(Looper.getMainLooper())
		// getAdvertisingIdInfo blocks and cannot run on the main thread.
		val p = Thread(Runnable {
			try {
				val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity)
				if (adInfo.isLimitAdTrackingEnabled) {
					// With limited ad tracking the ID is sent empty with flag "1"; otherwise the
					// real ID goes with "0".
					advertisingId = ""
					adTrackingFlag = "1"
				} else {
					advertisingId = adInfo.id
					adTrackingFlag = "0"
				}
			} catch (e: Exception) {
			} finally {
				//run() を2秒後に実行
				handler.postDelayed(this@SplashActivity, 2000)
			}
		})
		p.start()
	}

	/**
	 * onCreateの広告ID取得処理の後処理
	 */
	override fun run() {
		val context = applicationContext

		// ユーザ情報
		val beaconUserDataDto: BeaconUserDataDto = BeaconManager.getUserData(applicationContext)

		// ビーコンユーザWeb表示フラグを取得。
		val beaconUserWebDispFlg = beaconUserDataDto.beaconUserWebDispFlg

		// With the flag "0" the user data is sent; when sync is on the flag becomes "1", so later
		// launches take the else branch. With sync off the advertising ID is not updated here.
		if (TextCompare.isEqual("0", beaconUserWebDispFlg)) {
			BeaconUserSync.send(context)

			if (SyncSetting.isEnabled(context)) {
				//ビーコンユーザ情報を更新
				val beaconUserDataRepository = BeaconUserDataRepository(context)
				val beaconUser = beaconUserDataRepository.load()
				if (beaconUser != null) {
					beaconUser.beaconUserWebDispFlg = "1"
					beaconUserDataRepository.save(beaconUser)
				}
				BeaconManager.updateAdvertisingId(context, advertisingId, adTrackingFlag)
			}
		} else {
			BeaconManager.updateAdvertisingId(context, advertisingId, adTrackingFlag)
		}

		// AppsFlyerに送るCustomerUserId
		val beaconUserId = beaconUserDataDto.beaconUserUuid
		val baseString = PreferenceUtils.getString(context, "appsflyer_install_date")

		// Base "123" and UUID "u1" give "ADATE123WKAu1"; if either is empty, "" is set.
		val newUserBaseBeaconID = if (TextChecks.allNotEmpty(beaconUserId, baseString)) {
			"ADATE" + baseString + "WKA" + beaconUserId
		} else {
			""
		}
		val appsFlyer = AppsFlyerLib.getInstance()
		appsFlyer.setCustomerUserId(newUserBaseBeaconID)

		finish()
		val intent = Intent(applicationContext, HomeActivity::class.java)

		// スプラッシュからの起動であることを渡す
		intent.putExtra("fromSplash", true)

		//履歴利用
		val list = JokenHistoryUtils.getHistories(applicationContext, 17)

		var isDetail = false
		// Only the first condition history is checked. Browsing history counts only when there is
		// no condition history.
		if (CollectionChecks.isNotEmpty(list)) {
			val jokenHistory = list[0]
			if (jokenHistory is ChintaiJokenHistoryDto || jokenHistory is BaibaiJokenHistoryDto) {
				isDetail = true
			}
		} else if (CollectionChecks.isNotEmpty(BrowsingHistoryUtils.getHistories(context))) {
			isDetail = true
		}

		if (isDetail && MyPageUtils.isEnabled(this)) {
			PreferenceUtils.putBoolean(this, "my_page_is_ikinari", true)
		} else {
			PreferenceUtils.putBoolean(this, "my_page_is_ikinari", false)
		}
		// CLEAR_TOP removes any activities above an existing HomeActivity.
		intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
		startActivity(intent)
		// The same animation is passed for enter and exit.
		overridePendingTransition(R.anim.common_activity_animation_none_close_enter,
			R.anim.common_activity_animation_none_close_enter) //アニメーション無効化
	}
}
