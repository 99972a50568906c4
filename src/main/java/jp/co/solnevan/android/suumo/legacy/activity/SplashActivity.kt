/*
 * Splash screen shown at launch. onCreate resets several display flags and personalize caches,
 * sets first-run flags while initial_boot_flg is unset, and finishes at once when it is brought to
 * the front of a task it does not root. Otherwise it shows the layout, restarts the member and
 * mylist services for a logged-in user, and fetches the advertising ID on a background thread that
 * always posts run() to the main looper 2000 ms later. run() updates beacon ad IDs, sets the
 * AppsFlyer customer user ID, records my_page_is_ikinari from the search history, and opens
 * HomeActivity in a cleared task.
 */
package jp.co.solnevan.android.suumo.legacy.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import calvizo.core.util.StringUtil

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.constants.SuumoConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.service.MemberService
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil

/**
 * スプラッシュ画面
 */
class SplashActivity : Activity(),
	Runnable {
	/**
	 * Written by the background thread and read in run() on the main thread; it stays null if the
	 * lookup threw, and is "" with adTrackingFlag "1" when limited ad tracking is on.
	 */
	var advertisingId: String? = null
	var adTrackingFlag: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//
		// 初期化
		//
		// The show flags are reset to true on each launch.
		PreferenceUtil.putBoolean(applicationContext, "rent_infeed_rent_list_show_flag", true)
		PreferenceUtil.putBoolean(applicationContext, "rent_top_retention_show_flag", true)
		for (key in SuumoConstants.Preference.RentPersonalizeTopPickup.flagKeys) {
			PreferenceUtil.putBoolean(applicationContext, key as String, true)
		}

		// The personalize-top choice is worked out again from the history on each launch.
		MyPageUtil.chintaiOnlyCache = null
		MyPageUtil.baibaiOnlyCache = null
		// Removing the key resets the hidden state of that view on each launch.
		PreferenceUtil.remove(applicationContext, "ms_appeal_view_hidded")

		//前回起動管理プリファレンスフラグが落ちていれば
		if (!PreferenceUtil.getBoolean(applicationContext, "initial_boot_flg", false)) {
			PreferenceUtil.putBoolean(applicationContext, "mylist_map_tutorial_status_done", false)
			// Until the first master download, the user is new: home opens the rent/buy choice.
			PreferenceUtil.putBoolean(applicationContext, "new_install_user_flg", true)
		}

		PreferenceUtil.putBoolean(applicationContext, "odan_needs_param", false)

		//マルチタスクでのアプリ起動時ハンドリング
		if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
			&& !isTaskRoot) {
			finish()
			return
		}

		setContentView(R.layout.splash)

		// A logged-in user restarts both services.
		if (RidUtil.isLoggedIn(applicationContext)) {
			ContextCompat.startForegroundService(this, Intent(this, MemberService::class.java))
			ContextCompat.startForegroundService(this, Intent(this, MylistSyncService::class.java))
		}

		//広告IDを取得し、2秒後にrun()を実行する
		val handler = Handler(Looper.getMainLooper())
		// getAdvertisingIdInfo blocks, so it runs off the main thread; run() is posted from
		// finally, so home still opens when the lookup throws.
		val p = Thread(Runnable {
			try {
				val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@SplashActivity)
				if (adInfo.isLimitAdTrackingEnabled) {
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
		// The delayed post still fires if the activity ended during the two seconds, and this
		// check stops home from opening in that case.
		if (isFinishing || isDestroyed) return
		val context = applicationContext

		// ユーザ情報
		val beaconUserDataDto: BeaconUserDataDto = BeaconManagerX.getUserData(applicationContext)

		// ビーコンユーザWeb表示フラグを取得。
		val beaconUserWebDispFlg = beaconUserDataDto.beaconUserWebDispFlg

		// With the flag "0" the advertising ID is not updated here.
		if ("0" != beaconUserWebDispFlg) {
			BeaconManagerX.updateAdwordsIds(context, advertisingId, adTrackingFlag)
		}

		// AppsFlyerに送るCustomerUserId
		val beaconUserId = beaconUserDataDto.beaconUserUuid
		val baseString = PreferenceUtil.getString(context, "appsflyer_install_date")

		// Both parts must be non-empty: an install date "D" and uuid "U" give "ADATEDWKAU", and
		// otherwise the empty string is set.
		val newUserBaseBeaconID = if (StringUtil.isNotEmpty(beaconUserId) && StringUtil.isNotEmpty(baseString)) {
			"ADATE" + baseString + "WKA" + beaconUserId
		} else {
			""
		}
		val appsFlyer = AppsFlyerLib.getInstance()
		appsFlyer.setCustomerUserId(newUserBaseBeaconID)

		// The activity finishes before starting home; it can still start the intent because it is
		// not yet destroyed.
		finish()
		val intent = Intent(applicationContext, HomeActivity::class.java)

		// スプラッシュからの起動であることを渡す
		intent.putExtra("fromSplash", true)

		//履歴利用
		val list = ConditionHistoryUtil.loadConditionHistories(17, applicationContext)

		var isDetail = false
		// When condition history exists, only the type of its first entry decides; the plain
		// history list is checked only when condition history is empty.
		if (list.isNotEmpty()) {
			val jokenHistory = list[0]
			if (jokenHistory is ChintaiJokenHistoryDto || jokenHistory is BaibaiJokenHistoryDto) {
				isDetail = true
			}
		} else if (HistoryUtil.loadHistoryList(17, context).isNotEmpty()) {
			isDetail = true
		}

		if (isDetail) {
			PreferenceUtil.putBoolean(this, "my_page_is_ikinari", true)
		} else {
			PreferenceUtil.putBoolean(this, "my_page_is_ikinari", false)
		}
		// CLEAR_TOP removes any activities above an existing HomeActivity in the task.
		intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
		startActivity(intent)
		// The same animation is passed for both enter and exit.
		overridePendingTransition(R.anim.common_activity_animation_none_close_enter,
			R.anim.common_activity_animation_none_close_enter) //アニメーション無効化
	}
}
