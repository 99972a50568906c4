/*
 * Sets up the whole process when the Android Application object is created, and supplies
 * WorkManager's configuration. onCreate runs in a fixed order: Firebase, a first-run beacon user
 * record, the AppsFlyer install date and start, SDS termination-time cleanup, Crashlytics, push
 * and Marketing Cloud registration, an encrypted map signing value, a close-system-dialogs
 * receiver, the Picasso singleton, the Crashlytics user id, and last the Dagger AppComponent and
 * the default DataBinding component. Other code reads appComponent through its public getter and
 * gets null until the end of onCreate. onTerminate unregisters the receiver that onCreate
 * registered.
 */
package jp.co.solnevan.android.suumo.legacy

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.UUID
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.di.component.DaggerAppComponent
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.beacon.dao.BeaconUserDataDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.util.FormatUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.PusnaUtil
import jp.co.solnevan.android.suumo.legacy.util.SalesforceUtil
import calvizo.core.exception.R2SystemException
import calvizo.core.internal.log.SdkLog
import calvizo.core.util.IdUtil
import calvizo.core.util.CipherUtil
import calvizo.core.util.StringUtil
import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.data.persistence.SdsPreference

open class SuumoApplication : Application(), Configuration.Provider {
    private var closeDialogReceiver: BroadcastReceiver? = null

    /**
     * Only this class can assign it.
     */
    var appComponent: AppComponent? = null
        private set
    /**
     * Each read builds a new Configuration with every setting left at its default.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            return builder.build()
        }

    override fun onCreate() {
        super.onCreate()
        // The default FirebaseApp, where no content provider has made it yet (a host that starts none)
        FirebaseApp.initializeApp(this)

        // DBにBeaconユーザデータが無ければ新規登録
        if (BeaconManagerX.getUserData(this) == null) {
            // The user id and the session id are two independent random UUIDs. The visit count and
            // flags are stored as strings, and the last-send time is the current epoch millis.
            val beaconUserDataDao = BeaconUserDataDao(this)
            val beaconUserData = BeaconUserDataDto()
            beaconUserData.beaconUserUuid = UUID.randomUUID().toString()
            beaconUserData.beaconUserSessionId = UUID.randomUUID().toString()
            beaconUserData.beaconUserVisitCount = "1"
            beaconUserData.beaconUserLastSendDate = System.currentTimeMillis()
            beaconUserData.beaconUserWebDispFlg = "0"
            beaconUserData.adwordsAdid = ""
            beaconUserData.adwordsLat = ""
            beaconUserData.adwordsFirstBoot = "1"
            val param = beaconUserDataDao.createQueryParam()
            // onCreate carries on whatever insert2 returns.
            val insertRet = DaoUtil.insert2(param, beaconUserData.toContentValues())
            StringUtil.isNotBlank(insertRet)
        }
        AppsFlyerRepository(this)

        // AppsFlyer初期化
        val instantSearchPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The "" default makes a missing key read as blank, so the date is filled in on the first
        // launch only.
        val date = instantSearchPrefs.getString("appsflyer_install_date", "")!!
        if (date.isBlank()) {
            // apps_flyerのインストール日取得・補完処理
            val FOX_LEGACY_BUID_ACTION_DATE = PreferenceManager.getDefaultSharedPreferences(this).getString("fox_buid_action_date", "")!!
            // Takes the older fox_buid_action_date when it is non-blank, otherwise the current
            // time formatted by FormatUtil. Once written, the key is non-blank and later launches
            // skip this block.
            PreferenceUtil.putString(this, "appsflyer_install_date",
                    if (FOX_LEGACY_BUID_ACTION_DATE.isBlank()) FormatUtil.formatTimestamp(System.currentTimeMillis()) else FOX_LEGACY_BUID_ACTION_DATE)
        }
        val token: String = getString(R.string.appsflyer_dev_key)

        val appslib = AppsFlyerRepository.getAppsFlyerLib()
        appslib.setDebugLog(false)
        // init must come before start. Both use the dev key from resources, and init is given no
        // conversion listener.
        appslib.init(token, null, this)
        appslib.start(this, token)

        // SDSの初期化と、記録された終了時刻の消去
        val context = applicationContext
        SdkConfig.init(context)
        val terminationTime = SdsPreference.getPreferences(context).getLong("sds_termination_time", 0L)
        // A missing key reads as 0. elapsed is then the whole epoch time, far above 30000, and
        // terminationTime > 0 is false, so nothing is removed.
        val elapsed = System.currentTimeMillis() - terminationTime
        // Any positive stored time is cleared by one branch or the other. For example, a time 10 s
        // ago takes this branch and a time an hour ago takes the next one. commit() writes
        // synchronously.
        if (elapsed >= -1000L && elapsed <= 30000L) {
            SdkLog.log("R2Sds", "NotificationUtil.init clear termination time.", null)
            SdsPreference.getPreferences(context).edit().remove("sds_termination_time").commit()
        } else if (terminationTime > 0L) {
            SdkLog.log("R2Sds", "NotificationUtil.init clear termination time.", null)
            SdsPreference.getPreferences(context).edit().remove("sds_termination_time").commit()
        }

        // Firebase Crashlyticsの収集を有効化
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // プッシュ通知の登録
        PusnaUtil.resetRegistration(this)
        //Salesforce marketing cloudの初期化と登録
        SalesforceUtil.initMarketingCloud(this)

        // GoogleマップのURL署名用シークレットをPreferenceに暗号化して保持
        try {
            // initContext must run before encrypt. An R2SystemException from either leaves the
            // preference unwritten, and startup continues.
            CipherUtil.initContext(this)
            PreferenceUtil.putString(this, "googlemap_url_signing_secret", CipherUtil.encrypt(getString(R.string.google_maps_api_secret_key)))
        } catch (e: R2SystemException) {
        }
        closeDialogReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Sets revert_tab_revert_flag to true each time the close-system-dialogs broadcast
                // arrives.
                PreferenceUtil.putBoolean(this@SuumoApplication, "revert_tab_revert_flag", true)
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to the system and this app's own broadcasts.
        registerReceiver(closeDialogReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_NOT_EXPORTED)

        val picassoBuilder = Picasso.Builder(this)

        // リスナ設定 Picassoインスタンスを生成
        val picassoListener: Picasso.Listener = Picasso.Listener { _, uri, ioException ->
            if (ioException is IOException && ioException.message != null && ioException.message!!.contains("PROTOCOL_ERROR")) {
                // PROTOCOL_ERRORによる読み込み失敗をCrashlyticsに記録する
                val crashlytics = FirebaseCrashlytics.getInstance()
                // Only IOExceptions whose message contains PROTOCOL_ERROR are reported. The URI is
                // logged first so it comes before the recorded exception. Other load failures are
                // not reported here.
                crashlytics.log(uri.toString())
                crashlytics.recordException(ioException)
            }
        }
        picassoBuilder.listener(picassoListener)
        val built = picassoBuilder.build()
        // setSingletonInstance throws IllegalStateException once a singleton exists, so this must
        // run before any Picasso.get().
        Picasso.setSingletonInstance(built)

        // The Crashlytics user id is the device id from IdUtil.
        FirebaseCrashlytics.getInstance().setUserId(IdUtil.getDeviceId(this))

        // appComponent stays null until this line, so it reads null before then.
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()

        // DataBindingで使うデフォルトのDataBindingComponentを設定する
        DataBindingUtil.setDefaultComponent(SuumoBindingComponent())

    }

    override fun onTerminate() {
        super.onTerminate()
        // The local copy keeps the null check and the unregister call on the same value. It is
        // null when onCreate stopped before registering the receiver.
        val tmp = closeDialogReceiver
        if (tmp != null) {
            unregisterReceiver(tmp)
        }
    }
}
