/*
 * Shows a property's quick-visit web page inside a SuumoWebView, working from the parameter DTO
 * passed in the intent. onCreate takes one of three paths. One fixed project code loads the given
 * URL directly. A blank code shows an alert that closes the screen. Any other code fetches the
 * property list, then also fetches member info when the user is logged in but has no stored user
 * ID. Both callbacks end in showPage, which either builds the final URL with query parameters or
 * shows the alert. onPageFinished then sends AppsFlyer start and complete events based on the
 * loaded path.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getParam
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import calvizo.rid.auth.RidAuthLoginManager

class MsQuickVisitActivity : BaseActivity(),
        SuumoWebView.OnPageFinishedListener {

    /**
     * Read from the intent in onCreate. It stays null if the intent carries none, and every later
     * reader tolerates null.
     */
    private var param: MsQuickVisitParamDto? = null

    private lateinit var webView: SuumoWebView

    /**
     * Each task field is non-null only while its request is in flight. onCreate and the property
     * callback check these fields to avoid starting a duplicate request, and onDestroy cancels
     * whatever is still running.
     */
    private var propertyListTask: ApiTask? = null
    private var memberTask: ApiTask? = null

    /**
     * Kept for showPage, which reads only the first item in the list.
     */
    private var propertyList: PropertyListResponseDto? = null

    private lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Cancelling the progress dialog finishes the activity, so backing out during loading closes
     * the screen instead of leaving it empty.
     */
    private val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true)
        .apply {
            onCancel = {
                finish()
            }
        }

    /**
     * Sends a view beacon carrying the project code, which may be null.
     */
    private fun trackBeacon() {
        val beaconData = BeaconData(this.javaClass)
        val paramNc = NcParam(param?.projectCd)
        beaconData.paramList.add(paramNc)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * Back first walks the web history and only closes the screen when there is nothing to go back
     * to.
     */
    override fun onBackPressed() {
        if (this::webView.isInitialized) {
            if (webView.webView.canGoBack()) {
                webView.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_msquickvisit)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // インテントからパラメータを取り出す
        param = intent.getParam(MsQuickVisitParamDto::class.java)

        val headerView = findViewById<HeaderView>(R.id.buy_detail_msquickvisit_headerview).apply {
            setTitle(R.string.label_buy_detail_msquickvisit_title)
            setBackIcon({ finish() }, R.drawable.selector_ui_pullheaderview_close_button)
        }

        webView = findViewById(R.id.buy_detail_msquickvisit_webview)
        // This branch never calls showPage, so no page-finished listener is registered and no
        // AppsFlyer events are sent.
        if ("67999998" == param?.projectCd) {
            // この物件コードでは物件情報を取得せずにURLをそのまま表示する
            webView.setWhiteLists(resources.getStringArray(R.array.white_list_for_msquickvisit))
            webView.load(param?.url)
            trackBeacon()
        } else if (param?.projectCd.isNullOrBlank()) {
            // 物件が画面表示出来ないためWebビューではなくダイアログを表示
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_not_visit_by_property_updated_dialog_body))
                    .apply {
                        commonClick("OK") {
                            finish()
                        }
                    }
                    .show(this)
            // Returning here skips trackBeacon, so no view is logged for a blank code.
            return
        } else {
            // URLに付与する項目のため物件情報を取得する
            if (propertyListTask == null) {
                // Shown before the request starts; the property or member callbacks dismiss it.
                progressManager.show(this)
                // Requests a single property, identified by this screen's project code and type.
                propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(this,
                        PropertyListTaskCallback(),
                        PropertyListRequestDto().apply {
                            this.projectCd.add(param?.projectCd)
                            this.type.add(param?.type)
                        }.toParam())
            }
            trackBeacon()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 実行中のタスクをキャンセルする
        TaskUtil.cancel(propertyListTask, memberTask)

        // SuumoWebViewを破棄する
        if (this::webView.isInitialized) {
            webView.release()
        }
    }

    /**
     * Matches two fixed paths: one logs the start of a visit request, the other logs its
     * completion. Any other URL logs nothing.
     */
    override fun onPageFinished(url: String) {
        // With no param there is no project code to report.
        param ?: return
        val projectCd = param?.projectCd.orEmpty()
        val list = listOf(projectCd)
        if (url.contains("/jj/bukken/shiryou/JJ010FG500/")) {
            appsFlyerRepository.logVisitRequestStart("010", list, AppsFlyerRepository.VisitType.QuickVisit)
        } else if (url.contains("/jj/bukken/shiryou/JJ010FG530/")) {
            val beaconManager = BeaconManagerX.getUserData(this)
            // A 14-digit local timestamp with the beacon session ID appended, which is empty when
            // no beacon user data exists. The SHA-1 of that string is sent as the verification
            // code.
            val reservedTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date())
            val beaconSessionId = beaconManager?.beaconUserSessionId.orEmpty()
            val value = reservedTime + beaconSessionId
            val verificationCode = APIKeyGenerateUtil.convertSha1(value)
            appsFlyerRepository.logVisitRequestComplete("010", list, verificationCode, AppsFlyerRepository.VisitType.QuickVisit)
        }
    }

    private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

        override fun onSuccess(response: PropertyListResponseDto?) {
            // Cleared first so the task counts as finished before either branch runs.
            propertyListTask = null
            propertyList = response
            // Member info is fetched only when the user is logged in but no user ID is stored, so
            // showPage can append kid. Otherwise the page is built right away.
            if (RidUtil.isLoggedIn(applicationContext) && RidUtil.getRidInfo(applicationContext).userId.isNullOrBlank()) {
                // ユーザーIDが無ければ会員情報を取得する
                if (memberTask != null) {
                    // The progress dialog stays up; the running member task will dismiss it and
                    // show the page.
                    return
                }
                memberTask = OtherApi.Member.createMemberTask(this@MsQuickVisitActivity, MemberTaskCallback(),
                        MemberRequestDto().apply {
                            accessToken = RidUtil.getRidInfo(applicationContext).accessToken
                        }.toParam())
            } else {
                progressManager.dismiss(this@MsQuickVisitActivity)
                showPage(this@MsQuickVisitActivity)
            }
        }

        /**
         * A failed property fetch never reaches showPage; it shows a network error whose OK button
         * closes the screen.
         */
        override fun onError(statusCode: Int, subCode: Int) {
            propertyListTask = null
            progressManager.dismiss(this@MsQuickVisitActivity)
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_network_error_dialog_body))
                    .apply {
                        commonClick("OK") {
                            finish()
                        }
                    }
                    .show(this@MsQuickVisitActivity)
        }

        /**
         * Also clears the reference here, after success or error.
         */
        override fun onFinish() {
            propertyListTask = null
        }
    }

    private inner class MemberTaskCallback : ApiTask.Callback<MemberResponseDto> {

        override fun onSuccess(response: MemberResponseDto?) {
            memberTask = null
            // Stores the fetched user ID and nickname so showPage's getRidInfo call can append
            // kid.
            RidUtil.saveMemberInfo(applicationContext, response?.cusUserId, response?.cusNicname)
            progressManager.dismiss(this@MsQuickVisitActivity)
            showPage(this@MsQuickVisitActivity)
        }

        override fun onError(statusCode: Int, subCode: Int) {
            memberTask = null
            // Only auth errors log the user out. On every error the page is still shown, just
            // without kid.
            if (RidUtil.isAuthError(statusCode)) {
                // SUUMO会員が取得できなかったため、未ログインに変更
                RidUtil.handleAuthError(statusCode, applicationContext)
                RidUtil.logout(applicationContext)
            }
            progressManager.dismiss(this@MsQuickVisitActivity)
            showPage(this@MsQuickVisitActivity)
        }

        override fun onFinish() {
            memberTask = null
        }
    }

    companion object {

        /**
         * Index of the only property item that is read.
         */
        private const val DEFAULT_VALUE = 0

        /**
         * Loads the page only when the list holds at least one item and the first item's kKubun is
         * not "1". Any other case shows the closing alert.
         */
        private fun showPage(activity: MsQuickVisitActivity) {
            if (activity.propertyList != null &&
                activity.propertyList?.item?.isEmpty() == false &&
                "1" != activity.propertyList?.item?.get(DEFAULT_VALUE)?.kKubun) {
                // Registered only on this path, so onPageFinished events come only from URLs built
                // here.
                activity.webView.setOnPageFinishedListener(activity)

                // 表示対象ドメインリスト
                activity.webView.setWhiteLists(activity.resources.getStringArray(R.array.white_list_for_msquickvisit))

                // 読み込み処理
                activity.propertyList?.let {
                    // A null URL is parsed as an empty string, so the parameters are appended to
                    // an empty base.
                    val uri = Uri.parse(activity.param?.url ?: "")
                    val builder = uri.buildUpon()

                    // uid
                    val uid = if (SuumoDisplayUtil.isTablet(activity.applicationContext)) "SP_00103" else "SP_00102"
                    // The uid value depends only on whether the device is a tablet.
                    builder.appendQueryParameter("uid", uid)

                    // kid
                    if (!TextUtils.isEmpty(RidAuthLoginManager.a(activity))) {
                        val ridUser = RidUtil.getRidInfo(activity)
                        if (!ridUser.userId.isNullOrBlank()) {
                            builder.appendQueryParameter("kid", ridUser.userId)
                        }
                    }

                    // wk_a
                    val beaconManager = BeaconManagerX.getUserData(activity)
                    // wk_a is skipped when beacon data is missing or its UUID is blank.
                    if (!beaconManager?.beaconUserUuid.isNullOrBlank()) {
                        builder.appendQueryParameter("wk_a", beaconManager?.beaconUserUuid)
                    }

                    // uidEncFlg
                    builder.appendQueryParameter("uidEncFlg", "0")

                    // senimotokbn
                    builder.appendQueryParameter("senimotokbn", "2")

                    // bsnc
                    builder.appendQueryParameter("bsnc", it.item.get(DEFAULT_VALUE).shubetsu + it.item.get(DEFAULT_VALUE).projectCd)

                    // 読み込み
                    activity.webView.load(builder.build().toString())

                    // URL checking is turned on after load starts, and only when the first item is
                    // isMs and the check is not marked skipped.
                    if (activity.propertyList?.item?.get(DEFAULT_VALUE)?.let {
                            it.isMs() && !UrlCheckUtil.isCheckSkipped(activity.applicationContext)
                        } == true
                        ) {
                        activity.webView.enableUrlCheck()
                    }
                }
            } else {
                // 物件が画面表示出来ないためWebビューではなくダイアログを表示
                AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body))
                    .apply {
                        commonClick("OK") {
                            activity.finish()
                        }
                    }
                    .show(activity)
            }
        }
    }
}
