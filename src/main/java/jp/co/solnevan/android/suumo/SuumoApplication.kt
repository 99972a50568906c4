/*
 * Runs process-wide setup once, when the application process starts. It removes an obsolete
 * notification channel and, on first run, seeds beacon user data and the AppsFlyer install date.
 * It clears any stored termination timestamp, then initializes AppsFlyer, Crashlytics, Marketing
 * Cloud messaging, a Picasso singleton and the app's dependency component. All of this runs in a
 * fixed order inside onCreate. The only thing undone later is the dialog receiver, which
 * onTerminate unregisters.
 */
package jp.co.solnevan.android.suumo

import a5.ImageDownloader

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri

import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil

import cc.LibraryInitializer

import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.squareup.picasso.Picasso

import e5.BeaconUserDataHelper

import ec.SdsPreferences

import java.util.UUID

import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto

import h6.BindingComponent

import n9.MarketingCloudHelper
import n9.PreferenceHelper

import q6.AppComponent

import calvizo.core.exception.R2SystemException

import sb.UserIdProvider

import vb.SecretDecoder
import vb.StringUtils

import s6.SearchSettingsStore

import u6.BeaconUserDataAdapter

open class SuumoApplication : Application() {

    /**
     * Created and registered in onCreate, and unregistered in onTerminate; it is null until
     * onCreate has run.
     */
    var dialogReceiver: BroadcastReceiver? = null

    // ApplicationComponent生成時にセット
    var dataManager: AppComponent? = null

    /**
     * アプリケーション起動時に呼ばれるメソッド
     */
    final override fun onCreate() {
        super.onCreate()

        // 以前の通知チャンネルを削除
        val notificationMgr = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        checkNotNull(notificationMgr)
        val oldChnanelName = "jp.co.solnevan.android.suumo.service.CHANNEL_ID"
        // The delete runs only when the old channel still exists, so installs that never had it
        // skip the call.
        if (notificationMgr.getNotificationChannel(oldChnanelName) != null) {
            notificationMgr.deleteNotificationChannel(oldChnanelName)
        }

        // ビーコン機能UUID発行
        if (BeaconUserDataHelper.getUserData(this) == null) {
            val beaconUserDataHelper = BeaconUserDataAdapter(this)
            val beaconUserDataDto = BeaconUserDataDto().apply {
                beaconUserUuid = UUID.randomUUID().toString()
                beaconUserSessionId = UUID.randomUUID().toString()
                beaconUserVisitCount = "1"
                beaconUserLastSendDate = System.currentTimeMillis()
                beaconUserWebDispFlg = "0"
                adwordsAdid = ""
                adwordsLat = ""
                adwordsFirstBoot = "1"
            }
            // Inserts one row through the adapter's query object, with the DTO's fields as the
            // content values.
            val result = SearchSettingsStore.insert(beaconUserDataHelper.createQuery(), beaconUserDataDto.toContentValues())
            StringUtils.valueOf(result)
        }

        // AppsFlyerのインストール日時が未保存の場合は保存しておく
        val appsFlyerInstallDate = PreferenceHelper.getString(this, "appsflyer_install_date")
        // True when the stored value is blank, so the install date is written only once and kept
        // on later launches.
        if (!appsFlyerInstallDate.isNotBlank()) {
            // fox_buid_action_date の値を使い、値もない場合は現在時間を使う
            var lastCrawlDate = PreferenceHelper.getString(this, "fox_buid_action_date")
            if (!lastCrawlDate.isNotBlank()) {
                // Falls back to the current time when no earlier action date was stored, e.g. on a
                // fresh install.
                lastCrawlDate = ActivityIntents.formatDate(System.currentTimeMillis())
            }
            PreferenceHelper.putString(this, "appsflyer_install_date", lastCrawlDate)
        }

        // AppsFlyer 設定
        val AF_DEV_KEY = getString(R.string.appsflyer_dev_key)
        // init registers the dev key with no conversion listener, and start then begins tracking
        // for this application.
        val appsflyerInstance = AppsFlyerLib.getInstance().apply {
            setDebugLog(false)
            init(AF_DEV_KEY, null, this@SuumoApplication)
            start(this@SuumoApplication, AF_DEV_KEY)
        }


        val applicationContext = applicationContext

        LibraryInitializer.initialize(applicationContext)

        // 端末停止時間が直近、または記録済みの場合はクリアする
        val preference = SdsPreferences.pref
                ?: applicationContext.getSharedPreferences("sds", 0).also { SdsPreferences.pref = it }
        // Reads 0 when no termination time has been stored.
        val terminationTimeForSecure = preference.getLong("sds_termination_time", 0L)
        // Milliseconds elapsed since the stored time; a time stored 10 s ago gives 10000.
        val error = System.currentTimeMillis() - terminationTimeForSecure.toLong()
        // A time from 1 s ahead to 30 s behind now is cleared here, and any other positive time is
        // cleared in the else branch. With nothing stored, the time is 0, the difference is huge
        // and the value is not positive, so nothing is cleared.
        if (error >= -1000 && error <= 30000) {
            rb.LogUtil.log("R2Sds", "NotificationUtil.init clear termination time.", null)
            SdsPreferences.clearTerminationTime(applicationContext)
        } else if(terminationTimeForSecure > 0){
            rb.LogUtil.log("R2Sds", "NotificationUtil.init clear termination time.", null)
            SdsPreferences.clearTerminationTime(applicationContext)
        }

        jc.TimerSettings.intervalMillis = 5 * 60 * 1000L  // 5分
        val crashlytics: FirebaseCrashlytics  = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        BeaconUserDataHelper.initialize(this)

        // Salesforce マーケティングクラウド MessagingSDK
        val pushTypeMap: Map<String, Long> = MarketingCloudHelper.pushTypeMap
        val builder = MarketingCloudConfig.builder()
                .setApplicationId(getString(R.string.salesforce_app_id))
                .setAccessToken(getString(R.string.salesforce_access_token))
                .setMarketingCloudServerUrl(getString(R.string.salesforce_server_end_point))
                .setMid(getString(R.string.salesforce_mid));
        // Notifications that the SDK builds go through CustomNotificationBuilder.
        builder.setNotificationCustomizationOptions(NotificationCustomizationOptions.create(MarketingCloudHelper.CustomNotificationBuilder()));
        MarketingCloudSdk.init(this, builder.build(this), MarketingCloudHelper.InitListener(this))

        // ここでのエラーハンドリングは、何もしない
        try {
            // init must come before decode. An R2SystemException from either call skips the write,
            // and any value stored earlier stays as it is.
            SecretDecoder.init(this)
            PreferenceHelper.putString(this, "googlemap_url_signing_secret", SecretDecoder.decode("mqTQb3DDW4dCvhTvBk39Za5nv1y="))
        } catch (r2SystemException: R2SystemException) {
            // ここでの例外は一切処理をしない
        }

        // Each time system dialogs are closed, for example when Home is pressed, this sets the tab
        // revert flag.
        dialogReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // タブ復帰フラグをセット
                PreferenceHelper.putBoolean(this@SuumoApplication, "revert_tab_revert_flag", true)
            }
        }
        registerReceiver(dialogReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

        // Picasso Http接続のカスタマイズ
        val context = applicationContext
        val picasso = Picasso.Builder(context)
                .listener(object : Picasso.Listener {
                    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
                        rb.LogUtil.log("picasso.onImageLoadFailed", uri.toString(), exception)
                    }
                })
                .downloader(ImageDownloader(context))
                .build()
        // シングルトンのセット
        synchronized(Picasso::class.java) {
            // Throws if a Picasso singleton already exists, so this block must run before anything
            // else creates one.
            if (Picasso.singleton != null) {
                throw IllegalStateException("Singleton instance already exists.")
            }
            Picasso.singleton = picasso
        }

        // ユーザIDをUIDとする
        FirebaseCrashlytics.getInstance().setUserId(UserIdProvider.getUserId(this))

        // コンポーネント生成
        val dataComponent = r6.AppModule(this)
        // dataManager becomes non-null from here on.
        dataManager = AppComponent(dataComponent)

        // データバインディングに対してBindingComponentを設定
        DataBindingUtil.sDefaultComponent = BindingComponent()
    }

    final override fun onTerminate() {
        super.onTerminate()
        // Unregisters only when onCreate created the receiver.
        dialogReceiver?.let { unregisterReceiver(it) }
    }

}
