/*
 * Shows premium article content in a WebView and passes the page's and dialogs' events to
 * handlers. onCreate injects dependencies, binds the layout, and hands the intent's parameter
 * object to the view model. It then styles the header, sets up the WebView once, and subscribes to
 * the view model's LiveData. Its last step is viewModel.onCreate(). The nested WebView and Chrome
 * clients do not act on the page themselves: they push URL requests, page-finished signals and
 * load progress into the view model, whose LiveData this activity observes. Each subscription
 * gives KrPremiumArticleConceptObserver the activity plus a different integer.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.graphics.Typeface
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleConceptParamDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleConceptViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyInquirySuggestDialogViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyTelDialogViewModel

/**
 * 物件詳細お得条件プレミアム記事画面
 */
class KrPremiumArticleConceptActivity : BaseActivity() {

    /**
     * Filled by injectKrPremiumArticleConceptActivity in onCreate, which must run before the
     * ViewModelProvider call that reads this factory.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: KrPremiumArticleConceptViewModel
    /**
     * Assigned only inside the isInitialized guard in onCreate, from binding.webView.
     */
    lateinit var webView: WebView
    lateinit var binding: KrPremiumArticleActivityBinding
    /**
     * Passed to setContentView, so binding adapters used by the layout are resolved through this
     * component.
     */
    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = application as SuumoApplication
        // The call is null-safe: when appComponent is null no injection happens, and the later
        // read of viewModelFactory throws UninitializedPropertyAccessException.
        application.appComponent?.injectKrPremiumArticleConceptActivity(this)

        // DataBinding設定
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_buy_detail_krpremiumarticleconcept,
            bindingComponent
        )

        // 前の画面から渡ってきたパラメータを取得
        val param = intent.getParcelableExtra<KrPremiumArticleConceptParamDto>(
            KrPremiumArticleConceptParamDto::class.java.canonicalName)

        // ViewModelの作成
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(KrPremiumArticleConceptViewModel::class.java)

        // param is null when the intent has no extra under the DTO's canonical class name, and it
        // is passed on unchecked. This call runs before any observer is attached.
        viewModel.initialize(this,param)

        // ヘッダー設定
        val headerView = binding.headerView
        // The back icon's handler is BuyInquiryDetailListener, built from the activity and the
        // code 2.
        headerView.setBackIcon(
            BuyInquiryDetailListener(this, 2),
            R.drawable.lv_1_icon_normal_24_px_arrow_left_blue
        )
        headerView.setTextSize(16f)
        headerView.findViewById<Toolbar>(R.id.ui_headerview_toolbar)
            .setBackgroundColor(getColor(R.color.white))
        // Looked up from the activity's whole view tree rather than from headerView, so it returns
        // the first view with this id. The same lookup is done twice: once to set the color and
        // once to make the title bold.
        findViewById<TextView>(R.id.ui_headerview_textview)
            .setTextColor(getColor(R.color.gl_black))
        findViewById<TextView>(R.id.ui_headerview_textview).setTypeface(Typeface.DEFAULT_BOLD)
        headerView.setTitle(getString(R.string.label_buy_detail_krpremiumarticleconcept_title))

        // WebViewの設定
        if (!::webView.isInitialized) {
            // Fields start unset in each new activity instance, so this block sets up the WebView
            // once per instance.
            webView = binding.webView
            webView.webChromeClient = KrPremiumArticleWebChromeClient(viewModel)
            webView.webViewClient = KrPremiumArticleWebViewClient(viewModel)

            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls  = false
            // Wide viewport with overview mode lays the page out at its declared viewport width
            // and zooms it out to fit the screen, while zoom stays off.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.savePassword = false

            // ユーザーエージェント設定
            val ua = webView.settings.userAgentString
            // The marker is appended only when it is not already present, so copies never stack.
            // For example, "Mozilla/5.0 ... Mobile" becomes "Mozilla/5.0 ... Mobile /SUUMO_APP".
            if (ua == null || ua.indexOf("/SUUMO_APP") == -1) {
                val wevViewUa = ua + " /SUUMO_APP"
                webView.settings.userAgentString = wevViewUa
            }

            webView.settings.setDisplayZoomControls(false)
        }
        // スクロールリスナ
        webView.setOnScrollChangeListener(KrPremiumArticleScrollListener(this))

        // Googleアトリビューション
        viewModel.conceptPage.observe(this, Observer(KrPremiumArticleConceptObserver(this, 3)))

        // フッター
        viewModel.footerEvent.observeLiveData(this, KrPremiumArticleConceptObserver(this, 4))

        // ローディング
        viewModel.inquiryUnavailableEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 5)))

        // エラー
        viewModel.errorEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 1)))

        // 電話用ダイアログ
        val telDialogViewModel = ViewModelProvider(this).get("tel", BuyTelDialogViewModel::class.java)
        // The key "tel" makes ViewModelProvider return the same instance for this activity and
        // key, so code using the same owner and key shares these events. This provider uses the
        // default factory, not the injected one.
        telDialogViewModel.telEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 7)))
        telDialogViewModel.inquiryEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 8)))
        telDialogViewModel.closeEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 10)))

        // 資料請求
        viewModel.shiryoEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 11)))
        viewModel.shiryoAvailableEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 9)))

        // 問い合わせおすすめダイアログ
        val inquirySuggestDialogViewModel = ViewModelProvider(this).get("inquirySuggest", BuyInquirySuggestDialogViewModel::class.java)
        // Stored under its own key, "inquirySuggest", so it stays a separate instance from the
        // "tel" dialog view model even if the class matched.
        inquirySuggestDialogViewModel.inquiryEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 12)))
        inquirySuggestDialogViewModel.closeEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 13)))

        // 電話確認ダイアログ
        viewModel.telConfirmEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 6)))

        // 問い合わせ
        viewModel.inquiryNavigation.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 15)))

        // 問い合わせおすすめダイアログを閉じる
        viewModel.dismissEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 14)))

        // 画面を閉じる
        viewModel.closeEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 16)))

        // 電話
        viewModel.telCallEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 17)))

        // WebViewコンテンツ作成
        viewModel.createEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 18)))

        // WebViewページ読み込み完了
        viewModel.pageFinishedEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 19)))

        // WebViewの読み込み率
        viewModel.readRatioEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 0)))

        // WebViewページ読み込み中の外部リンク
        viewModel.externalUrlEvent.observe(this, EventObserver(KrPremiumArticleConceptObserver(this, 2)))

        // Called after every observer is attached, so anything the view model emits while starting
        // reaches the handlers registered above.
        viewModel.onCreate()
    }

    /**
     * ローディング制御
     */
    class KrPremiumArticleWebViewClient(private val viewModel: KrPremiumArticleConceptViewModel) : WebViewClient() {
        /**
         * Returning true keeps the WebView from loading any link itself. Every requested URL goes
         * to challengeExternalUrlLoading, and the view model decides what happens next.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 外部リンク
            viewModel.challengeExternalUrlLoading(url)
            return true
        }

        /**
         * Every certificate error is answered by cancelling the request, so that page load does
         * not continue.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            
            // A new Event is posted for each finished load, so the pageFinishedEvent observer
            // (code 19) fires again each time a page completes.
            viewModel.pageFinishedEvent.value = Event(Unit)
        }
    }

    /**
     * プログレス制御
     */
    class KrPremiumArticleWebChromeClient(private val viewModel: KrPremiumArticleConceptViewModel) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // newProgress runs from 0 to 100, and each change is posted as a new Event on
            // readRatioEvent (observer code 0). For example, a half-loaded page posts Event(50).
            viewModel.readRatioEvent.value = Event(newProgress)
        }
    }

    /**
     * フッター
     */
    data class Footer(val isInquiryEnabled: Boolean, val isTelEnabled: Boolean, val isBusinessHours: Boolean)

    /**
     * 電話確認用のデータ。
     */
    data class TelConfirm(
        val telNumber: String?,
        val isFree: Boolean,
        val contactName: String?,
        val hours: String?,
        private val holiday: String? = null
    )
}
