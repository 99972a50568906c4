/*
 * Shows a property reservation page in a WebView and turns the page's navigation, progress and
 * load errors into view-model LiveData events that the activity acts on. onCreate injects
 * dependencies, binds the layout and initializes the view model with the intent's parameter
 * object. It then configures the WebView and registers observers. Finally it builds the page URL
 * from those parameters and posts it to urlEvent, whose observer loads it. The WebViewClient and
 * WebChromeClient only write to the view model; setEventObserver maps each stream to an
 * ActivityEventHandler kind, which reads binding and webView back from this activity.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.log.WebViewScriptLog
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationWebViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPropertyDetailReservationWebViewParamDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class KrPropertyDetailReservationWebViewActivity : BaseActivity() {

    val bindingComponent = SuumoBindingComponent()
    /**
     * binding, viewModel and webView are assigned in onCreate; ActivityEventHandler reads binding
     * and webView, so no event may reach it before onCreate sets them.
     */
    lateinit var binding: KrPropertyDetailReservationWebViewBinding
    lateinit var viewModel: KrPropertyDetailReservationWebViewViewModel
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKrPropertyDetailReservationWebViewActivity(this)
        binding = DataBindingUtil.setContentView(
                this, jp.co.solnevan.android.suumo.R.layout.ui_buy_krpropertydetail_krpropertydetailreservation_webview, bindingComponent)
        // The extra is keyed by the parameter class's canonical name and may be absent, in which
        // case null is passed to initialize.
        val paramDto = intent.getParcelableExtra(KrPropertyDetailReservationWebViewParamDto::class.java.canonicalName)
                as KrPropertyDetailReservationWebViewParamDto?
        viewModel = ViewModelProvider(this, viewModelFactory)[KrPropertyDetailReservationWebViewViewModel::class.java]
        viewModel.initialize(this, paramDto)
        viewModel.finishEvent.observe(this, EventObserver { finish() })

        checkInitializedWebView()
        setEventObserver()

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.selector_kr_24px_close_gray)
        binding.toolbar.setNavigationOnClickListener (ReservationButtonClickListener(this))
        // webView is first assigned in checkInitializedWebView, so this line must stay after that
        // call.
        webView.setOnScrollChangeListener (ScrollVisibilityListener(this))

        // The cast to a non-null type throws if the view model holds no parameter object.
        val params = viewModel.paramDto as KrPropertyDetailReservationWebViewParamDto

        val date = params.date
        val areaCd = params.areaCd
        val type = params.type
        val bukkenCd = params.bukkenCd
        val beaconData: BeaconUserDataDto? = BeaconManagerX.getUserData(viewModel.getApplication())
        // Without beacon user data the wk_a parameter is still sent, with an empty value.
        val beaconUserUuid = beaconData?.beaconUserUuid ?: ""
        val terminalId = if (SuumoDisplayUtil.isTablet(viewModel.getApplication())) "SP_00103" else "SP_00102"

        // The string resource must parse as an http or https URL; otherwise onCreate throws and
        // the screen cannot open.
        val url = viewModel.getViewModelString(R.string.buy_kr_reservation_url).toHttpUrlOrNull()
        if (url == null) {
            throw IllegalArgumentException()
        }
        val uriBuilder = url.newBuilder()
        // Only date is optional; with a blank date the query starts at ar, as in
        // ?ar=A&bs=B&bc=C&wk_a=&terminalId=T, in the order added.
        if (date != null && !date.isBlank()) {
            uriBuilder.addQueryParameter("date", date)
        }
        uriBuilder.addQueryParameter("ar", areaCd)
        uriBuilder.addQueryParameter("bs", type)
        uriBuilder.addQueryParameter("bc", bukkenCd)
        uriBuilder.addQueryParameter("wk_a", beaconUserUuid)
        uriBuilder.addQueryParameter("terminalId", terminalId)
        // Setting this value triggers the kind 1 observer, which calls loadUrl on the WebView.
        viewModel.urlEvent.value = uriBuilder.toString()
    }

    private fun checkInitializedWebView() {
        // The guard makes setup run once per activity instance; a recreated activity has a fresh
        // field and configures its new WebView again.
        if (!::webView.isInitialized) {
            webView = binding.webView
            webView.webChromeClient = KrPropertyDetailReservationWebChromeClient(viewModel)
            // Links matching whiteList are handed to an external web intent, and links matching
            // inquiryWhiteList close the screen with a result; see shouldOverrideUrlLoading.
            val whiteList = this@KrPropertyDetailReservationWebViewActivity.resources.getStringArray(R.array.white_list_for_kr_reservation).asList()
            val inquiryWhiteList = this@KrPropertyDetailReservationWebViewActivity.resources.getStringArray(R.array.white_list_for_kr_reservation_inquiry).asList()
            webView.webViewClient = KrPropertyDetailReservationWebViewClient(viewModel, whiteList, inquiryWhiteList, this, object :
                    KrPropertyDetailReservationWebViewClient.ActionListener { }
            )
            // JavaScript is needed for the page scripts and for the SuumoApp interface added
            // below.
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls = false
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.savePassword = false
            // ユーザーエージェント設定

            val defaultUserAgent = webView.settings.userAgentString
            // The flag is appended only when absent, so running this again on the same settings
            // does not add it twice.
            if (defaultUserAgent == null
                    || defaultUserAgent.indexOf(Constants.SUUMO_APPLICATION_FLAG) == -1) {
                // 予期しないエラー回避のためnullチェック
                // 指定のユーザーエージェントが含まれていない場合は、付与する
                webView.settings.userAgentString = defaultUserAgent + " " + Constants.SUUMO_APPLICATION_FLAG
            }
            // Page scripts can call WebViewScriptLog methods through the global name SuumoApp.
            webView.addJavascriptInterface(WebViewScriptLog(this), "SuumoApp")
            webView.settings.displayZoomControls = false
        }
    }

    private fun setEventObserver() {
        // Kind numbers must match the branches in ActivityEventHandler. urlEvent carries a bare
        // String, while the other streams carry Event wrappers whose content the handler reads
        // directly.
        viewModel.urlEvent.observe(this)                            { url -> ActivityEventHandler(this, 1)(url) }
        viewModel.webLinkEvent.observe(this)                        { webLinkUrl -> ActivityEventHandler(this, 2)(webLinkUrl) }
        viewModel.dialEvent.observe(this)                           { phoneNum -> ActivityEventHandler(this, 3)(phoneNum) }
        viewModel.loadingStartEvent.observe(this)                   { event -> ActivityEventHandler(this, 4)(event) }
        viewModel.progressEvent.observe(this)                       { progress -> ActivityEventHandler(this, 5)(progress) }
        viewModel.loadingEndEvent.observe(this)                     { event -> ActivityEventHandler(this, 6)(event) }
        viewModel.closeWithResultEvent.observe(this)                { event -> ActivityEventHandler(this, 7)(event) }
    }

    /**
     * hasError is per client and only ever set to true, so after one main-frame error every later
     * page finishes invisible.
     */
    class KrPropertyDetailReservationWebViewClient: WebViewClient {
        interface ActionListener

        private val viewModel: KrPropertyDetailReservationWebViewViewModel
        private val whiteList: List<String>
        private val inquiryWhiteList: List<String>
        val activity: KrPropertyDetailReservationWebViewActivity
        private val listener: ActionListener
        private var hasError: Boolean = false

        constructor(
                viewModel: KrPropertyDetailReservationWebViewViewModel,
                whiteList: List<String>,
                inquiryWhiteList: List<String>,
                context: KrPropertyDetailReservationWebViewActivity,
                listener: ActionListener
        ) : super() {
            this.viewModel = viewModel
            this.whiteList = whiteList
            this.inquiryWhiteList = inquiryWhiteList
            this.activity = context
            this.listener = listener
        }
        /**
         * Ending the load posts loadingEndEvent, which hides the progress bar through kind 6.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.visibility = if (hasError) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            viewModel.loadingEndEvent.value = Event(Unit)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Makes the progress bar visible through kind 4; progress updates then come from the
            // chrome client.
            viewModel.loadingStartEvent.value = Event(Unit)
        }

        /**
         * The WebView can report errors for subresources as well as for the main page. Each report
         * for the main page sets hasError and shows its own dialog.
         */
        override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Errors from images, scripts and other subresources are ignored, so only a failed
            // main document marks the page as failed.
            if (request?.isForMainFrame != true) {
                return
            }
            hasError = true
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.msg_common_communication_error_alert_dialog_body)
            builder.setNeutralButton(R.string.label_common_ok_button,FinishOnClickListener(this))
            builder.create().show()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler,
                                        error: SslError) {
            // Every SSL error cancels the request, so a page with a certificate problem is not
            // loaded.
            handler.cancel()
        }

        /**
         * Returning true for every request means the WebView never follows a link itself. A URL
         * matching none of the three checks is dropped, and a URL matching more than one check
         * fires each matching event.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (UrlCheckUtil.matchesAnyPattern(request?.url.toString(), whiteList)) {
                viewModel.webLinkEvent.value = Event(request?.url.toString())
            }

            if (UrlCheckUtil.matchesAnyPattern(request?.url.toString(), inquiryWhiteList)) {
                viewModel.closeWithResultEvent.value = Event(Unit)
            }

            // Any URL that starts with "tel:" emits a dial event, with the leading "tel:" stripped.
            if (request?.url.toString().startsWith(Constants.DIAL_CALL_PREFIX)) {
                viewModel.dialEvent.value = Event(request?.url.toString().removePrefix(Constants.DIAL_CALL_PREFIX))
            }

            return true
        }
    }

    class KrPropertyDetailReservationWebChromeClient(
            private val viewModel: KrPropertyDetailReservationWebViewViewModel
    ):
            WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The reported value, in the range 0 to 100, becomes progressBar.progress through kind
            // 5.
            viewModel.progressEvent.value = Event(newProgress)
        }
    }

    /**
     * The members are private but reachable from the nested client classes, which refer to them as
     * Constants.
     */
    companion object Constants {
      private const val SUUMO_APPLICATION_FLAG = "/SUUMO_APP"
      private const val DIAL_CALL_PREFIX = "tel:"

    }
}
