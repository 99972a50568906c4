/*
 * Shows a property's visit-registration web page in a web view after checking the property against
 * the property-list API. onCreate reads the intent parameter and picks one of three paths: load
 * the URL straight away for one fixed project code, show an alert for a missing project code, or
 * start the property-list request behind a progress dialog. PropertyListTaskCallback stores the
 * response, and for a logged-in user with no member id it first runs a member request through
 * MemberTaskCallback. Both callbacks end in loadVisitPage, which adds query parameters to the URL
 * and loads it. onPageFinished then logs AppsFlyer events when the URL shows the form page or the
 * completion page.
 */
package jp.co.solnevan.android.suumo.ms.screen.visit.quick

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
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
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import calvizo.rid.auth.RidAuthLoginManager

/**
 * 物件訪問実績登録あるいはWebATを表示します。
 */
class MsQuickVisitActivity() : BaseActivity(), SuumoWebView.OnPageFinishedListener {

    /**
     * DEFAULT_VALUE is used as the index of the first response item, and loadVisitPage takes the
     * activity as an argument and reaches its private fields.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * 物件訪問実績登録あるいはWebATを表示します
         */
        private fun loadVisitPage(activity: MsQuickVisitActivity) {
            // MS品更新時は遷移させず更新アラートを出す
            if (activity.propertyListResponse == null ||
                    activity.propertyListResponse!!.item ==null ||
                    activity.propertyListResponse!!.item.isEmpty() ||
                    "1" == activity.propertyListResponse?.item?.get(0)?.kKubun) {
                // The alert appears when there is no response, the item list is null or empty, or
                // the first item's kKubun is "1". Pressing OK finishes the activity, so no page is
                // loaded.
                AlertDialogFragmentX.Manager("alertBack", "", activity.getString(R.string.msg_common_not_visit_by_property_updated_dialog_body))
                        .apply {
                            setPositiveButton("OK") { activity.finish() }
                            show(activity)
                        }
            } else {
                // The page-finished listener is registered only on this path, so AppsFlyer events
                // fire only for pages loaded after the property check.
                activity.webView.setOnPageFinishedListener(activity)
                activity.webView.setWhiteLists(activity.resources.getStringArray(R.array.white_list_for_msquickvisit))
                // A null parameter or URL becomes an empty string before parsing.
                var targetUrl: String = activity.param?.url ?: ""
                if (null != activity.propertyListResponse) {
                    // Parameters are appended after any query already in the URL, so "path?a=1"
                    // becomes "path?a=1&uid=SP_00102&..." on a phone.
                    val uriBuilder = Uri.parse(targetUrl).buildUpon()

                    // uid
                    var uid = if (SuumoDisplayUtil.isTablet(activity.applicationContext)) "SP_00103" else "SP_00102"
                    // The tablet check decides which of the two uid values is sent.
                    uriBuilder.appendQueryParameter("uid", uid)

                    // kid
                    if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(activity))) {
                        // The member id can be present here because MemberTaskCallback saves it
                        // just before calling loadVisitPage. kid is omitted when there is no
                        // access token or the id is blank.
                        val kid = RidUtil.getLoginInfo(activity).memberId
                        if (!kid.isNullOrBlank()) {
                            uriBuilder.appendQueryParameter("kid", kid)
                        }
                    }

                    // wk_a
                    val beaconUserUuid = BeaconManagerX.getUserData(activity)?.beaconUserUuid
                    // wk_a is left out when there is no beacon user data or its uuid is blank.
                    if (!beaconUserUuid.isNullOrBlank()) {
                        uriBuilder.appendQueryParameter("wk_a", beaconUserUuid)
                    }

                    // uidEncFlg
                    uriBuilder.appendQueryParameter("uidEncFlg", "0")

                    // senimotokbn
                    uriBuilder.appendQueryParameter("senimotokbn", "2")

                    // bsnc
                    uriBuilder.appendQueryParameter("bsnc", activity.propertyListResponse?.item?.get(0)?.shubetsu + activity.propertyListResponse?.item?.get(0)?.projectCd)

                    // bsnc joins the first item's shubetsu and projectCd, for example "A" and
                    // "123" give "A123". Kotlin's nullable string plus writes a null part as the
                    // text null.
                    targetUrl = uriBuilder.build().toString()
                }
                // 物件訪問実績登録/WebAT
                activity.webView.loadPage(targetUrl)
                // MS電話コール対象か否かで「お問い合わせ」ボタンからMS訪問確認画面に行くリンクを表示/非表示する
                if (activity.propertyListResponse != null && activity.propertyListResponse?.item != null &&
                        activity.propertyListResponse?.item?.get(DEFAULT_VALUE) != null &&
                        activity.propertyListResponse?.item?.get(DEFAULT_VALUE)?.isMs() == true &&
                        !UrlCheckUtil.isBuyMsVisitUrlSame(activity.applicationContext)) {
                    // The URL check is turned off only when the first item is an MS property and
                    // isBuyMsVisitUrlSame returns false.
                    activity.webView.disableUrlCheck()
                }
            }
        }
    }

	/**
	 * Stays null if the intent has no extra, which is why every read uses safe calls.
	 */
	private var param: MsQuickVisitParamDto? = null
    /**
     * lateinit, so onBackPressed and onDestroy check isInitialized before using it.
     */
    private lateinit var webView: SuumoWebView

	/**
	 * Non-null while a request is in flight. Each callback resets it, and onCreate uses it to
	 * avoid starting a second request.
	 */
	private var propertyListTask: ApiTask<*>? = null
    private var memberTask: ApiTask<*>? = null
    /**
     * Written by PropertyListTaskCallback.onSuccess and read only by loadVisitPage.
     */
    private var propertyListResponse: PropertyListResponseDto? = null
	/**
	 * If the user cancels the progress dialog, the activity finishes rather than waiting for the
	 * request.
	 */
	private val progressManager: ProgressDialogFragmentX.Manager = ProgressDialogFragmentX.Manager("progressBack", "", true).also {
		it.cancelListener = { finish() }
	}
    private lateinit var appsFlyerRepository: AppsFlyerRepository

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.buy_detail_msquickvisit)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)
		// Intentから各種値の取得
		param = intent.getParcelableExtraCompat(MsQuickVisitParamDto::class.java)

		// ヘッダーView
		val headerView = findViewById<HeaderView>(R.id.buy_detail_msquickvisit_headerview).also {
			it.setTitle(R.string.label_buy_detail_msquickvisit_title)
			it.setBackIcon({ finish() }, R.drawable.selector_ui_pullheaderview_close_button)
		}

        webView = findViewById<SuumoWebView>(R.id.buy_detail_msquickvisit_webview)

		// サンプルでの表示時は案内ページを表示
		if ("67999998" == param?.projectCd) {
            // For this fixed project code the URL loads with no property check, no added query
            // parameters and no page-finished listener, so only the beacon is sent.
            webView.setWhiteLists(resources.getStringArray(R.array.white_list_for_msquickvisit))
			webView.loadPage(param?.url)
            trackBeacon()
			return
		}

		// A null or blank project code shows the same alert as an outdated property, and no beacon
		// is sent.
		if (param?.projectCd.isNullOrBlank()) {
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_not_visit_by_property_updated_dialog_body))
                    .apply {
                        setPositiveButton("OK") { this@MsQuickVisitActivity.finish() }
                        show(this@MsQuickVisitActivity)
                    }
		} else {
			if (propertyListTask == null) {
                // The dialog stays up until a callback dismisses it, possibly after the member
                // request as well.
                progressManager.show(this)
				propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
						this,
						PropertyListTaskCallback(),
						PropertyListRequestDto().apply {
                            // The request carries exactly one project code and one type, and
                            // either may be null.
                            projectCd.add(param?.projectCd)
                            type.add(param?.type)
                        }.toParam())
			}
            // The beacon is sent as soon as the request starts, without waiting for the response.
            trackBeacon()
        }
	}

    /**
     * アクセス解析
     */
    private fun trackBeacon() {
        // BeaconDataの生成
        val data = BeaconData(MsQuickVisitActivity::class.java).apply {
            params.add(NcParam(param?.projectCd))
        }
        // ビーコン発射
        BeaconTracker.trackView(this, data, 0)
    }

    /**
     * Runs after every page load in the web view and checks the URL for path substrings. When
     * projectCd is null the code list holds an empty string.
     */
    override fun onPageFinished(url: String) {
        val info = param
        if (info != null) {
            val bukkenCodeList = listOf(info.projectCd ?: "")

            when {
                // 物件訪問実績登録のURLに含まれる文字列
                url.contains("/jj/bukken/shiryou/JJ010FG500/") -> {
                    // The form page logs an add-to-cart event, and the completion page below logs
                    // a purchase event with the same fixed code.
                    val tenantCheckCode = "010"
                    appsFlyerRepository.logAddToCart(tenantCheckCode, bukkenCodeList, AppsFlyerRepository.VisitType.QuickVisit)
                }
                // 物件訪問実績登録・完了時のURLに含まれる文字列
                url.contains("/jj/bukken/shiryou/JJ010FG530/") -> {
                    val tenantCheckCode = "010"
                    // 日時とセッションIDを連結した文字列のSHA-1ハッシュ値
                    val userData = BeaconManagerX.getUserData(this)
                    // The timestamp is a 14-digit string in Japan locale format. It is joined with
                    // the beacon session id, or used alone when there is no user data, and hashed
                    // with sha1Hex.
                    val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)
                    val utcReadable: String = simpleDateFormat.format(Date())
                    val sessionKey = "${utcReadable}${if (userData != null) userData.beaconUserSessionId else ""}"

                    appsFlyerRepository.logPurchase(tenantCheckCode, bukkenCodeList, APIKeyGenerateUtil.sha1Hex(sessionKey), AppsFlyerRepository.VisitType.QuickVisit)
                }
            }
        }
    }

    /**
     * Back moves through the web view's history first and leaves the screen only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (::webView.isInitialized) {
            webView.apply {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

	public override fun onDestroy() {
		super.onDestroy()
		// Both request tasks are handed to TaskUtil.cancel whether or not they are still running.
		TaskUtil.cancel(propertyListTask, memberTask)
        if (::webView.isInitialized) {
            webView.release()
        }
	}

	/**
	 * Handles the property-list response. loadVisitPage runs either here or after the member
	 * request.
	 */
	private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto?> {
		override fun onSuccess(body: PropertyListResponseDto?) {
			// Cleared first, so a later onCreate check does not treat the finished request as
			// still running.
			propertyListTask = null

            // DTO情報を保持しておく
            this@MsQuickVisitActivity.propertyListResponse = body
            // ログイン時はゲスト情報を取得してから遷移
            if (RidUtil.isLoggedIn(applicationContext)) {
                // A logged-in user without a saved member id gets a member request first, and the
                // progress dialog stays shown. A second call while one is pending just returns.
                if (RidUtil.getLoginInfo(applicationContext).memberId.isNullOrBlank()) {
                    if (memberTask != null) {
                        return
                    }
                    val task = MemberTaskCallback()
                    val param = MemberRequestDto().apply {
                        accessToken = RidUtil.getLoginInfo(applicationContext).accessToken
                    }
                    // The access token comes from the saved login info, and page loading is left
                    // to MemberTaskCallback.
                    memberTask = OtherApi.Member.createMemberTask(this@MsQuickVisitActivity, task, param.toParam())
                    return
                }
            }
            // Reached when the user is logged out or already has a member id.
            progressManager.dismiss(this@MsQuickVisitActivity)
            loadVisitPage(this@MsQuickVisitActivity)
		}

		override fun onError(errorCode: Int, statusCode: Int) {
			propertyListTask = null
            // A network error closes the progress dialog and shows an alert whose OK finishes the
            // activity.
            progressManager.dismiss(this@MsQuickVisitActivity)
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_network_error_dialog_body))
                    .apply {
                        setPositiveButton("OK") { this@MsQuickVisitActivity.finish() }
                        show(this@MsQuickVisitActivity)
                    }
		}

		override fun onCancelled() {
			// Cancellation only clears the reference and does not dismiss the dialog.
			propertyListTask = null
		}
	}

    private inner class MemberTaskCallback : ApiTask.Callback<MemberResponseDto?> {
        override fun onSuccess(body: MemberResponseDto?) {
            // The returned user id and nickname are saved so loadVisitPage can add them as kid.
            memberTask = null
            // 取得結果をログイン情報に保存
            RidUtil.saveMemberInfo(
                    applicationContext,
                    body?.cusUserId,
                    body?.cusNicname
            )
            progressManager.dismiss(this@MsQuickVisitActivity)
            loadVisitPage(this@MsQuickVisitActivity)
        }

        override fun onError(errorCode: Int, statusCode: Int) {
            memberTask = null
            // ゲスト情報の取得に失敗したときに認可切れだったならエラーコードを保存しておく
            if (RidUtil.isAuthErrorCode(errorCode)) {
                RidUtil.saveLoginError(errorCode, applicationContext)
                RidUtil.logout(applicationContext)
            }
            progressManager.dismiss(this@MsQuickVisitActivity)
            loadVisitPage(this@MsQuickVisitActivity)
        }

        override fun onCancelled() {
            // Clears the reference only, as in the property-list callback.
            memberTask = null
        }
    }
}
