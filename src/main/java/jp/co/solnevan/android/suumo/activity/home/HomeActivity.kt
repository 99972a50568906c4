/*
 * Runs the home screen. onCreate builds the toolbar and its new-arrival view, sends taps on the
 * fourteen home buttons to onClick, and registers two local broadcast receivers. It may also start
 * notice-user registration, a redirect to another screen, or the tutorial. onResume does the work
 * for each visit: master-update prompts, page-view and push-permission beacons, the throttled
 * review-popup check, and the welcome message. The skipPv and skipNavigation flags gate that work;
 * onNewIntent, onPause, onStart and saved state reset or keep them. The dialog callbacks write the
 * preference flags and counters that the next review check reads, and onDestroy cancels both
 * requests and unregisters both receivers.
 */
package jp.co.solnevan.android.suumo.activity.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import com.salesforce.marketingcloud.MarketingCloudSdk
import e0.PermissionCompat
import e5.BeaconUserDataHelper
import g0.ColorCompat
import gb.StringChecker
import ha.ApiClient
import ha.ApiRequest
import ha.ImageUrlBuilder
import ia.ReviewPopupParser
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.PrefectureActivity
import jp.co.solnevan.android.suumo.activity.SplashActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyBulkTypeActivity
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.activity.rent.RentTopActivity
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.NoticeUserRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.ReviewPopupResponseDto
import jp.co.solnevan.android.suumo.fragment.BottomTabFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.service.MemberService
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import k1.LocalBroadcast
import k7.ActionDialogHost
import k7.AlertCallback
import k7.BusStopSelectListener
import k7.ReviewPopupDialog
import m6.PrefectureMaster
import n9.ActivityUtils
import n9.AppStartTracker
import n9.ConnectionUtil
import n9.DialogHelper
import n9.PreferenceHelper
import n9.RequestCanceller
import n9.UrlBuilder
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import vb.StringUtils
import xb.DeviceIdProvider
import zb.AppOpenTracker

class HomeActivity : BaseActivity(), View.OnClickListener, BusStopSelectListener.ConfirmDialogListener, ActionDialogHost.ActionDialogListener, ReviewPopupDialog.ReviewPopupListener, AlertCallback.ListSuggestListener {
    lateinit var toolbar: Toolbar
    var newArrivalView: NewArrivalActionView? = null
    lateinit var welcomeText: TextView
    /**
     * Non-null while a notice-user registration is in flight. onCreate only builds a request when
     * this is null, and every NoticeUserCallback path sets it back to null.
     */
    var noticeUserRequest: ApiRequest<Void>? = null
    /**
     * Non-null while the review-popup API call is in flight. onResume only starts a new call when
     * this is null, and every ReviewPopupCallback path clears it.
     */
    var reviewPopupRequest: ApiRequest<ReviewPopupResponseDto>? = null
    /**
     * True once onResume has sent its page view and run the master-update check. It is saved in
     * the instance state, so a recreated activity does not send them again. onNewIntent sets it
     * back to false.
     */
    var skipPv = false
    /**
     * While true, onResume skips the master-update check and the page-view beacons. onCreate sets
     * it when redirecting from the splash screen, and onStart sets it when a tab revert is
     * pending. onPause clears it, and it is not saved across recreation.
     */
    var skipNavigation = false
    /**
     * Makes the bottom-tab page view go out at most once per activity, including after recreation,
     * because it is saved in onSaveInstanceState.
     */
    var skipTabPv = false
    var nicknameReceiver: BroadcastReceiver? = null
    var arrivalReceiver: BroadcastReceiver? = null

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTabLayoutContent(R.layout.home)
        // Restores the beacon flags so that rotation or process recreation does not repeat page
        // views. skipNavigation is left at false.
        if (savedInstanceState != null) {
            skipPv = savedInstanceState.getBoolean("skipPv", false)
            skipTabPv = savedInstanceState.getBoolean("skipTabPv", false)
        }
        // Redraws the welcome text whenever a nickname-update broadcast arrives. The receiver is
        // kept in a field so that onDestroy can unregister the same instance.
        nicknameReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshWelcomeMessage()
            }
        }
        LocalBroadcast.getInstance(applicationContext).registerReceiver(
            nicknameReceiver as BroadcastReceiver,
            IntentFilter("jp.co.solnevan.android.suumo.NICKNAME_UPDATE")
        )
        // One receiver listens for both the sync-finish and logout-at-home actions, and either one
        // refreshes the new-arrival badge.
        arrivalReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (newArrivalView != null) {
                    newArrivalView!!.refresh()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("jp.co.solnevan.android.suumo.SyncFinish")
        filter.addAction("jp.co.solnevan.android.suumo.LOGOUT_AT_HOME")
        LocalBroadcast.getInstance(applicationContext).registerReceiver(
            arrivalReceiver as BroadcastReceiver,
            filter
        )
        toolbar = findViewById<View>(R.id.home_toolbar) as Toolbar
        toolbar.inflateMenu(R.menu.menu_common_top)
        toolbar.title = getString(R.string.label_home_title)

        //アイコン
        val item = toolbar.menu.findItem(R.id.menu_common_top_quickmenu)
        // Reuses the action view if the inflated menu already supplies one. Otherwise it creates a
        // NewArrivalActionView and forces it to always show in the toolbar.
        newArrivalView = item.actionView as NewArrivalActionView?
        if (newArrivalView == null) {
            newArrivalView = NewArrivalActionView(this)
            item.actionView = newArrivalView
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        newArrivalView!!.refresh()
        welcomeText = findViewById<View>(R.id.home_welcomemessage_textview) as TextView

        findViewById<View>(R.id.home_rent_button).setOnClickListener(this)
        findViewById<View>(R.id.home_new_mansion_button).setOnClickListener(this)
        findViewById<View>(R.id.home_used_mansion_button).setOnClickListener(this)
        findViewById<View>(R.id.home_new_house_button).setOnClickListener(this)
        findViewById<View>(R.id.home_used_house_button).setOnClickListener(this)
        findViewById<View>(R.id.home_land_button).setOnClickListener(this)
        findViewById<View>(R.id.home_bulk_search_button).setOnClickListener(this)
        findViewById<View>(R.id.home_build_button).setOnClickListener(this)
        findViewById<View>(R.id.home_reform_button).setOnClickListener(this)
        findViewById<View>(R.id.home_reform_adviser_button).setOnClickListener(this)
        findViewById<View>(R.id.home_counter_mansion).setOnClickListener(this)
        findViewById<View>(R.id.home_counter_build).setOnClickListener(this)
        findViewById<View>(R.id.home_baikyaku).setOnClickListener(this)
        findViewById<View>(R.id.home_hikkoshi).setOnClickListener(this)

        //未登録の場合は通知ユーザー登録を行う
        val pref = androidx.preference.a_2.a(this)
        // Registration runs only until a success callback stores true under this key. Until then
        // every onCreate tries again.
        val isNoticeUserRegistered = pref.getBoolean("is_notice_user_registered", false)
        if (!isNoticeUserRegistered) {
            val appContext = applicationContext
            val deviceIdProvider = DeviceIdProvider(appContext)
            val existsBeaconUserUuid = BeaconUserDataHelper.hasBeaconUserUuid(this)
            //beaconユーザーUUIDが存在し且つリクエストが作成されていない場合
            if (existsBeaconUserUuid && noticeUserRequest == null) {
                val dto = NoticeUserRequestDto()
                dto.deviceId = deviceIdProvider.getDeviceId()
                // NoticeUserCallback marks the device as registered only on success. On failure or
                // cancellation it just clears the request field.
                noticeUserRequest =
                    ApiClient.NoticeUserApi.register(applicationContext, NoticeUserCallback(),
                        dto.toParam())
            }
        }
        if (intent.getBooleanExtra("fromTomorrowPushNotification", false)) {
            BeaconTracker.trackEvent(this, "OpenTomorrowPushNotification", BeaconData(javaClass), 0)
        }

        if (!skipTabPv) {
            BeaconTracker.trackView(applicationContext, BeaconData(BottomTabFragment::class.java), 0)
            skipTabPv = true
        }

        // Happens only on a fresh launch from the splash screen (savedInstanceState is null) and
        // when j_2.c returns true. It starts the class given by j_2.b and sets skipNavigation, so
        // this screen's onResume skips its master-update check and page views while the other
        // screen opens.
        if (intent.getBooleanExtra("fromSplash", false)
            && com.google.gson.internal.j_2.c(this)
            && savedInstanceState == null
        ) {
            skipNavigation = true
            val classs = com.google.gson.internal.j_2.b(this)
            val startIntent = Intent(this, classs)
            startIntent.putExtra(SplashActivity::class.java.canonicalName, true)
            startActivity(startIntent)
            overridePendingTransition(
                R.anim.common_activity_animation_none_close_enter,
                R.anim.common_activity_animation_none_close_enter
            )
        }

        // True before API 33, when POST_NOTIFICATIONS is already granted, or when a rationale
        // should be shown. So the tutorial can only start on API 33 or later, with the permission
        // not granted and no rationale pending.
        val isNotificationSe =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU // OSバージョンがTiramisuより前の場合
        // すでに許諾してる場合
        || (ColorCompat.checkSelfPermission(this,
            Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        || PermissionCompat.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)
        if (!isNotificationSe) {
            val tutorialStatus = PreferenceHelper.getInt(applicationContext,
                "tutorial_status",
                0)
            // tutorial_status defaults to 0, so the tutorial opens on every such onCreate until
            // something stores 1.
            if (tutorialStatus != 1) {
                // チュートリアルActivityを立ち上げる
                val tutorialIntent = Intent(this, TutorialActivity::class.java)
                tutorialIntent.putExtra("skipMasterCheck", true)
                startActivity(tutorialIntent)
            }
        }
    }

    /**
     * Both tags come from dialogs shown in this class. reviewPopup sets the flag that stops all
     * later review popups. masterUpdateConfirm starts the update, and when the status is 3 it
     * passes request code 6 so that onActivityResult can report a failure.
     */
    override fun onDialogPositive(tag: String?) {
        if ("reviewPopup" == tag) {
            PreferenceHelper.putBoolean(this, "review_popup_reviewed_flag",
                true)
        } else if ("masterUpdateConfirm" == tag) {
            if (ActivityUtils.getMasterUpdateStatus(applicationContext)
                == 3) {
                ActivityUtils.startMasterUpdate(
                    this,
                    6
                )
            } else {
                ActivityUtils.startMasterUpdate(this, null)
            }
        }
    }

    override fun onDialogNegative(tag: String?) {}

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the update started with request code 6 is checked. Any result code other than 200,
        // including a cancel, shows the DB-update failure alert.
        if (6 == requestCode && 200 != resultCode) {
            //DB更新失敗ダイアログ
            DialogHelper.showAlert(
                supportFragmentManager, null,
                "alert",
                getString(R.string.msg_common_fail_update_db_dialog_title),
                getString(R.string.msg_common_fail_update_db_dialog_body)
            )
        }
    }

    /**
     * When j_2.c returns true, back opens the class from j_2.b with TabTransition 3 and a fresh
     * BeaconFlowData instead of finishing this activity. Otherwise the default back handling
     * applies.
     */
    override fun onBackPressed() {
        if (com.google.gson.internal.j_2.c(this)) {
            val classs = com.google.gson.internal.j_2.b(this)
            val startIntent = Intent(this, classs)
            startIntent.putExtra("TabTransition", 3)
            val flowId = BeaconFlowData()
            BeaconFlowHelper.putFlowData(startIntent, flowId)
            startActivity(startIntent)
            overridePendingTransition(
                R.anim.common_activity_animation_none_close_enter,
                R.anim.common_activity_animation_none_close_enter
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any requests still pending, then unregisters the two receivers registered in
        // onCreate.
        RequestCanceller.cancel(reviewPopupRequest, noticeUserRequest)
        LocalBroadcast.getInstance(applicationContext).unregisterReceiver(nicknameReceiver as BroadcastReceiver)
        LocalBroadcast.getInstance(applicationContext).unregisterReceiver(arrivalReceiver as BroadcastReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent counts as a new visit, so the next onResume sends the page view and checks
        // the master again.
        skipPv = false
    }

    override fun onPause() {
        super.onPause()
        // Clears a redirect or tab-revert skip, so the next onResume does its normal work.
        skipNavigation = false
    }

    override fun onResume() {
        super.onResume()

        val times = AppStartTracker.startTimes

        if (MarketingCloudSdk.isReady() && MarketingCloudSdk.getInstance() != null) {
            MarketingCloudSdk.getInstance().pushMessageManager.pushToken
        }

        i_2.f(HomeActivity::class.java)

        val deviceIdProvider = DeviceIdProvider(applicationContext)
        // An app-open event is sent only when DeviceIdProvider reports that the UUID has changed.
        val isBeaconUserUuidChanged = deviceIdProvider.isUuidChanged()
        if (isBeaconUserUuidChanged) {
            AppOpenTracker.sendAppOpen(applicationContext)
        }

        i_2.f(HomeActivity::class.java)
        // The per-visit block runs once per visit: skipPv is set at its end, and a pending
        // redirect or tab revert suppresses it.
        if (!skipPv && !skipNavigation) {
            // An App Indexing launch skips the master checks but still sends the beacons below.
            if (!getIntent().getBooleanExtra("fromAppIndexing", false)) {

                // マスタ・物件種別・こだわり条件の更新
                if (!ActivityUtils.hasMaster(applicationContext)) {
                    ActivityUtils.startMasterUpdate(this, null)
                } else if (ActivityUtils.getMasterUpdateStatus(applicationContext)
                    != 0) {
                    if (ActivityUtils.getMasterUpdateStatus(applicationContext)
                        == 3) {
                        val message = getString(
                            R.string.msg_setting_settingtop_master_messeage
                        )
                        DialogHelper.showConfirm(
                            supportFragmentManager, null,
                            "masterUpdateConfirm", "", message
                        )
                    } else {
                        val newDialog = ActionDialogHost.newInstance(
                            null, "",
                            getString(
                                R.string.label_home_master_update_confirm_dialog_body
                            ),
                            null
                        )
                        newDialog.setCancelable(false)
                        DialogHelper.show(
                            supportFragmentManager, newDialog,
                            "masterUpdateConfirm"
                        )
                    }
                }
            }

            BeaconTracker.trackView(this, BeaconData(javaClass), 0)
            val pushPermissionData = BeaconData(javaClass)
            // The push-permission event carries the same screen BeaconData plus the parameters
            // built by BeaconParamFactory.
            pushPermissionData.params.addAll(BeaconParamFactory.createPushPermissionParams(this))
            BeaconTracker.trackEvent(
                this,
                "PushPermission",
                pushPermissionData,
                0
            )
            skipPv = true
        }

        if (newArrivalView != null) {
            newArrivalView!!.refresh()
        }

        // レビューポップアップを表示するか確認する
        val lastStartAppTime = androidx.preference.a_2.a(this)
            .getLong("review_popup_last_app_start_timestamp", 0)
        val nowDate = Calendar.getInstance()
        val nowTime = nowDate.timeInMillis
        if (10800000L + lastStartAppTime <= nowTime) {
            PreferenceHelper.putLong(
                this,
                "review_popup_last_app_start_timestamp", nowTime
            )
            // Each counted start raises the start count that ReviewPopupCallback compares with
            // startThreshold. It also lowers the decline-suppression counter, which may go below
            // zero; that still satisfies the <= 0 check.
            PreferenceHelper.addInt(
                this, "review_popup_app_start_count",
                1
            )
            PreferenceHelper.addInt(
                this,
                "review_popup_decline_suppress_remaining", -1
            )


            val suppressFlag = androidx.preference.a_2.a(this).getBoolean(
                "review_popup_strong_decline_flag", false
            )

            // 既にレビュー等していたら不要
            val reviewdFlag = androidx.preference.a_2.a(this)
                .getBoolean("review_popup_reviewed_flag", false)

            val suppressRemaining =
                androidx.preference.a_2.a(this).getInt(
                    "review_popup_decline_suppress_remaining", 0
                )
            // After a decline sets the counter to 3, the next counted starts lower it to 2, 1 and
            // then 0, so the popup can come back on the third counted start. A strong decline or a
            // recorded review blocks it for good.
            if (!suppressFlag && !reviewdFlag && suppressRemaining <= 0
                && reviewPopupRequest == null
            ) {
                val callback = ReviewPopupCallback()

                // APIを叩いて表示可否を確認
                val appContext = this.applicationContext
                val resources = appContext.resources
                // The request only asks the API. ReviewPopupCallback decides from the response and
                // the stored counters whether the dialog appears.
                val request = ApiRequest<ReviewPopupResponseDto>(
                    "get",
                    resources.getString(R.string.review_popup_url),
                    null,
                    ReviewPopupParser()
                )
                request.execute(callback)
                reviewPopupRequest = request
            }
        }
        // Starts MemberService in the foreground only for a logged-in user whose
        // profile_update_required_flag is set.
        if (ConnectionUtil.isLoggedIn(this)) {
            val pref = androidx.preference.a_2.a(this)
            val required = pref.getBoolean("profile_update_required_flag", false)
            if (required) {
                ColorCompat.startForegroundService(this,
                    Intent(this, MemberService::class.java))
            }
        }
        // ユーザー名入り のくっつきメッセージ領域を描画する。
        this.refreshWelcomeMessage()
    }

    /**
     * Only skipPv and skipTabPv are saved. skipNavigation always starts at false after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("skipPv", skipPv)
        outState.putBoolean("skipTabPv", skipTabPv)
    }

    override fun onStart() {
        val restoreTabName = PreferenceHelper.getString(
            baseContext,
            "revert_tab_tab_name"
        )
        val revertTabFlag = PreferenceHelper.getBoolean(
            baseContext,
            "revert_tab_revert_flag", false
        )
        // A pending tab revert to a tab whose name differs from this screen's tabName sets
        // skipNavigation, so the following onResume skips the master check and page views.
        if (revertTabFlag && StringUtils.isNotEmpty(restoreTabName) && tabName != restoreTabName) {
            skipNavigation = true
        }
        super.onStart()
    }

    /*
     * くっつきメッセージ領域を描画する。
     */
    fun refreshWelcomeMessage() {
        // The list gets at most one entry: the nickname greeting, or the default greeting when the
        // nickname is empty. Logged-out users get an empty list and the view is hidden.
        val welcomeMessages = ArrayList<String?>()
        val appContext = this.applicationContext
        if (ConnectionUtil.isLoggedIn(appContext)) {
            val userInfo = ConnectionUtil.getMemberInfo(appContext)
            if (StringUtils.isNotEmpty(userInfo.nickname)) {
                welcomeMessages.add(getString(R.string.home_welcome_user, userInfo.nickname))
            } else {
                welcomeMessages.add(getString(R.string.home_welcome_user_default))
            }
        }
        if (welcomeMessages.size > 0) {
            welcomeText.text = (" "
                    + StringUtils.join(welcomeMessages, "\n"))
            welcomeText.visibility = View.VISIBLE
        } else {
            welcomeText.visibility = View.GONE
        }
    }

    /**
     * A decline raises the count that ReviewPopupCallback compares with declineThreshold. It also
     * sets the suppression counter to 3, which onResume counts down on each counted start.
     */
    override fun onReviewPopupDecline(key: String?) {
        if ("reviewPopup" == key) {
            PreferenceHelper.addInt(this, "review_popup_decline_count", 1)
            PreferenceHelper.putInt(
                this, "review_popup_decline_suppress_remaining",
                3
            )
        }
    }

    /**
     * After this flag is set, onResume never requests the review popup again.
     */
    override fun onReviewPopupStrongDecline(key: String?) {
        if ("reviewPopup" == key) {
            PreferenceHelper.putBoolean(
                this,
                "review_popup_strong_decline_flag", true
            )
        }
    }

    /**
     * Rent and buy buttons leave the if-chain and share the flow-intent code at the end. Each
     * web-link button sends its own event, starts the intent from i_2.x and returns. Until a
     * prefecture is fixed, every flow button goes to PrefectureActivity.
     */
    override fun onClick(v: View) {
        // 選択エリア設定が未の場合は選択エリア画面へ遷移する
        var targetClass: Class<*> = KrTopActivity::class.java
        val pref = androidx.preference.a_2.a(this)
        val prefectureFixFlag = pref.getBoolean("prefecture_fix_flg", false)
        // Rent keeps these defaults: flow type 1 and no flowId. Every buy button sets both.
        var flowType = 1
        var flowId: String? = null
        val viewId = v.id
        if (viewId == R.id.home_rent_button) {
            targetClass = if (prefectureFixFlag) {
                RentTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_new_mansion_button) {
            flowId = "010"
            flowType = 2
            targetClass = if (prefectureFixFlag) {
                MsTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_used_mansion_button) {
            flowId = "011"
            flowType = 3
            targetClass = if (prefectureFixFlag) {
                KrTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_new_house_button) {
            flowId = "020"
            flowType = 4
            targetClass = if (prefectureFixFlag) {
                KrTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_used_house_button) {
            flowId = "021"
            flowType = 5
            targetClass = if (prefectureFixFlag) {
                KrTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_land_button) {
            flowId = "030"
            flowType = 6
            targetClass = if (prefectureFixFlag) {
                KrTopActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_bulk_search_button) {
            flowId = "000"
            flowType = 7
            targetClass = if (prefectureFixFlag) {
                BuyBulkTypeActivity::class.java
            } else {
                PrefectureActivity::class.java
            }
        } else if (viewId == R.id.home_build_button) {
            BeaconTracker.trackEvent(this, "TapBuild", BeaconData(javaClass), 0)

            val vos = getString(R.string.vos_home_build)
            val url = UrlBuilder.appendQuery(
                getString(R.string.build_top_smp_url),
                getString(R.string.url_param_vos_query, vos)
            )
            val intent = i_2.x(url)
            startActivity(intent)
            return
        } else if (viewId == R.id.home_reform_button) {
            BeaconTracker.trackEvent(this, "TapReformCompany", BeaconData(javaClass), 0)

            // リフォームトップに遷移
            val vos = getString(R.string.vos_home_reform_new_counter)
            // The prefecture code is read only when the area is fixed. If PrefectureMaster finds
            // no match, the generic reform top URL is used; otherwise the slug has its underscores
            // removed, so a slug "a_b" becomes "ab".
            var prefectureCd: String? = null

            // 選択エリアが固定されている場合は、選択エリアの都道府県コードを取得してリフォームトップに遷移
            if (androidx.preference.a_2.a(this).getBoolean("prefecture_fix_flg", false)) {
                prefectureCd = PreferenceHelper.getString(this, "prefecture_cd")
            }
            val prefecture = PrefectureMaster.findByCode(prefectureCd)
            var url: String
            url = if (prefecture == null) {
                getString(R.string.reform_top_smp_url)
            } else {
                getString(
                    R.string.reform_prefecture_top_smp_url,
                    prefecture.slug.replace("_", "")
                )
            }
            val vosParam = getString(R.string.url_param_vos_query, vos)
            url = ImageUrlBuilder.build(this, url, vosParam)
            val intent = i_2.x(url)
            startActivity(intent)
            return
        } else if (viewId == R.id.home_reform_adviser_button) {
            BeaconTracker.trackEvent(this, "TapReformAdvisor", BeaconData(javaClass), 0)
            // BeaconユーザーUUDを取得
            var uuid: String? = null
            // If there is no beacon user data, uuid stays null and the wk_a parameter is left off.
            if (BeaconUserDataHelper.getBeaconUserData(this) != null) {
                uuid = BeaconUserDataHelper.getBeaconUserData(this)!!.beaconUserUuid
            }

            // URLにBeaconユーザーUUIDを付与する
            val uri = Uri.parse(getString(R.string.reform_advisor_smp_url))
                .buildUpon()
            if (StringChecker.hasText(uuid)) {
                uri.appendQueryParameter("wk_a", uuid)
            }
            val intent = i_2.x(uri.toString())
            startActivity(intent)
            return
        } else if (viewId == R.id.home_counter_mansion) {
            BeaconTracker.trackEvent(this, "TapCounterMS", BeaconData(javaClass), 0)

            val vos = getString(R.string.vos_home_counter_mansion_new_counter)
            val rawUrl = ImageUrlBuilder.build(
                this,
                getString(R.string.counter_mansion_smp_url),
                getString(R.string.url_param_vos_query, vos)
            )
            val intent = i_2.x(rawUrl)
            startActivity(intent)
            return
        } else if (viewId == R.id.home_counter_build) {
            BeaconTracker.trackEvent(this, "TapCounterBuild", BeaconData(javaClass), 0)

            val vos = getString(R.string.vos_home_counter_build_new_counter)
            val rawUrl = ImageUrlBuilder.build(
                this,
                getString(R.string.counter_build_smp_url),
                getString(R.string.url_param_vos_query, vos)
            )
            val intent = i_2.x(rawUrl)
            startActivity(intent)
            return
        } else if (viewId == R.id.home_baikyaku) {
            BeaconTracker.trackEvent(this, "TapSale", BeaconData(javaClass), 0)

            val rawUrl = getString(R.string.baikyaku_url)
            val intent = i_2.x(rawUrl)
            startActivity(intent)
            return
        } else if (viewId == R.id.home_hikkoshi) {
            BeaconTracker.trackEvent(this, "TapMoving", BeaconData(javaClass), 0)

            val rawUrl = getString(R.string.hikkoshi_url)
            val intent = i_2.x(rawUrl)
            startActivity(intent)
            return
        } else {
            // Clicks from any other view are ignored.
            return
        }

        // The shared path for the rent and buy buttons: it builds the flow intent from targetClass
        // and flowType, then attaches the beacon flow data.
        val dto = FlowTypeParamDto()
        dto.flowType = flowType
        val flowIntent = i_2.C(
            this, targetClass,
            dto
        )
        val flowData = BeaconFlowData()
        if (StringUtils.isNotEmpty(flowId)) {
            flowData.flowId = flowId
        }
        // With a fixed prefecture, its code becomes flowStep for every flow button. Only rent also
        // uses it as flowSource.
        if (prefectureFixFlag) {
            val prefectureCd = PreferenceHelper.getString(
                this, "prefecture_cd"
            )
            flowData.flowStep = prefectureCd
            if (viewId == R.id.home_rent_button) {
                flowData.flowSource = prefectureCd
            }
        }
        BeaconFlowHelper.putFlowData(flowIntent, flowData)
        startActivity(flowIntent)
    }

    /**
     * Clears noticeUserRequest on every outcome. Only success stores the registered flag, so
     * failures are retried on a later onCreate.
     */
    inner class NoticeUserCallback : ApiRequest.ApiCallback {
        override fun onSuccess(data: Any?) {
            noticeUserRequest = null
            PreferenceHelper.putBoolean(
                applicationContext, "is_notice_user_registered",
                true
            )
        }

        override fun onRequestCancelled() {
            noticeUserRequest = null
        }

        override fun onRequestFailed(errorType: Int, statusCode: Int) {
            noticeUserRequest = null
        }
    }

    /**
     * Clears reviewPopupRequest on every outcome, so a later counted start can ask again.
     */
    inner class ReviewPopupCallback : ApiRequest.ApiCallback {
        override fun onSuccess(data: Any?) {
            val responseDto = data as ReviewPopupResponseDto
            reviewPopupRequest = null

            // Shows the dialog only when the server does not suppress it, the start count has
            // reached startThreshold, and the decline count is still below declineThreshold.
            // Example: with startThreshold 5 and a start count of 4 nothing shows; with
            // declineThreshold 2 and two declines nothing shows either.
            if (!responseDto.suppressFlag
                && responseDto.startThreshold <= PreferenceHelper.getInt(
                    applicationContext, "review_popup_app_start_count", 1
                )
                && responseDto.declineThreshold > PreferenceHelper.getInt(
                    applicationContext, "review_popup_decline_count", 0
                )
            ) {
                DialogHelper.showCustom(
                    supportFragmentManager,
                    null,
                    "reviewPopup",
                    ReviewPopupDialog::class.java,
                    "",
                    responseDto.message
                )
            }
        }

        override fun onRequestCancelled() {
            reviewPopupRequest = null
        }

        override fun onRequestFailed(errorType: Int, statusCode: Int) {
            reviewPopupRequest = null
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
