/*
 * Shows the concept page of a premium property in a WebView, with a header, a footer holding
 * inquiry and phone buttons, and the dialogs those buttons lead to. Nearly all work goes through
 * LiveData Events on KrPremiumArticleConceptViewModel: the WebView clients, the dialog view models
 * and the load step push Events, and observers registered in onCreate turn them into UI changes,
 * dialogs, intents or beacon sends. The inquiry path runs through a suggestion dialog, an optional
 * confirmation dialog and then requestInquiry. The phone path runs through a confirmation dialog,
 * a dial intent and a "TelOK" beacon. onCreate ends by showing the loader, starting the concept
 * request, filling the footer and sending the page beacon.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import i5.BackIconListener
import i5.DialogOkListener
import i5.InquiryButtonListener
import i5.ScrollChangeListener
import i5.TelButtonListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyEventObserver
import jp.co.solnevan.android.suumo.dto.param.buy.detail.KrPremiumArticleConceptParamDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.repository.buy.KrConceptRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView

import ac.TimeUtils
import c8.ConceptStatusObserver
import d5.DialogUtils
import h6.BindingComponent
import j7.InquirySuggestDialogFragment
import n9.AppUtils
import n9.Event
import n9.EventObserver
import p6.KrPremiumArticleConceptBinding
import p9.ViewModelFactory
import r9.KrPremiumArticleConceptViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconIntents
import s9.InquirySuggestViewModel
import s9.TelDialogViewModel

/**
 * プレミアム物件のコンセプト画面
 */
class KrPremiumArticleConceptActivity : BaseActivity() {

    /**
     * Comes from the application's dataManager in onCreate and must be set before the view model
     * is requested there.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: KrPremiumArticleConceptViewModel
    lateinit var webView: WebView
    lateinit var binding: KrPremiumArticleConceptBinding

    /**
     * Forwards load progress from the WebView to the view model as an Event, which the progress
     * bar observer reads.
     */
    class ViewModelWebChromeClient(val viewModel: KrPremiumArticleConceptViewModel) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            viewModel.progress.value = Event(newProgress)
        }
    }

    /**
     * Turns WebView callbacks into view model Events, so that page completion and link taps are
     * handled by the activity's observers.
     */
    class ViewModelWebViewClient(val viewModel: KrPremiumArticleConceptViewModel) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            viewModel.pageFinished.value = Event(Unit)
        }

        /**
         * Returning true stops the WebView from navigating itself; the URL goes to urlClicked,
         * whose observer opens it in an external browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            viewModel.urlClicked.value = Event(url)
            return true
        }

        // SSLエラー時は常に読み込みを中止する
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }

    /**
     * フッターの表示状態
     */
    data class Footer(
        val isInquiryEnabled: Boolean = false,   // 「問い合わせる」ボタンを有効にするか
        val isTelEnabled: Boolean = false,       // 「電話する」ボタンを有効にするか
        val isBusinessHours: Boolean = false,     // 電話の受付時間内か
    )

    /**
     * 電話確認ダイアログ
     */
    data class TelConfirm(
        val telNumber: String? = null,
        val isFree: Boolean = false,
        val contactName: String? = null,
        val hours: String? = null,
        val holiday: String? = null
    )

    /**
     * Passed to DataBindingUtil.setContentView, so the layout's binding adapters are resolved
     * through this instance.
     */
    val bindingComponent = BindingComponent()

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Wires the whole screen in one pass: view model, header, WebView, Event observers, then the
     * initial load and beacon.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }

        binding = DataBindingUtil.setContentView(
            this, R.layout.activityx_buy_detail_krpremiumarticleconcept,
            bindingComponent
        )

        val dto = ActivityIntents.getParamDto(this, KrPremiumArticleConceptParamDto::class.java)
        // setup gets the intent's param DTO before anything calls detail(), which the footer,
        // phone and load steps all depend on.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(KrPremiumArticleConceptViewModel::class.java)
            .apply {
                setup(this@KrPremiumArticleConceptActivity, dto)
            }

        with(binding.activityxBuyDetailKrpremiumarticleHeader) {
            setBackIcon(
                BackIconListener(this@KrPremiumArticleConceptActivity),
                R.drawable.lv_1_icon_normal_24_px_arrow_left_blue
            )
            setTextSize(16.0f)

            findViewById<Toolbar>(R.id.ui_headerview_toolbar)
                .setBackgroundColor(
                    getColor(R.color.white)
                )

            // The title TextView is looked up through the activity, while the toolbar is looked up
            // inside the header view.
            this@KrPremiumArticleConceptActivity.findViewById<TextView>(R.id.ui_headerview_textview).apply {
                setTextColor(getColor(R.color.gl_black))
                typeface = Typeface.DEFAULT_BOLD
            }

            setTitle(getString(R.string.label_buy_detail_krpremiumarticleconcept_title))
        }

        // On a fresh instance webView is always unset, so the block binds it and installs the
        // clients that hold this activity's view model.
        if (!::webView.isInitialized) {
            with(binding.activityxBuyDetailKrpremiumarticleWebview) {
                webView = this

                webView.webChromeClient = ViewModelWebChromeClient(viewModel)
                webView.webViewClient = ViewModelWebViewClient(viewModel)

                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(false)
                webView.settings.builtInZoomControls = false
                webView.settings.useWideViewPort = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.savePassword = false

                // Appends the app marker only once; "Mozilla/5.0 (Linux)" becomes "Mozilla/5.0
                // (Linux) /SUUMO_APP", and a string already holding "/SUUMO_APP" is left
                // unchanged.
                val userAgentString = webView.settings.userAgentString
                if (userAgentString == null || userAgentString.indexOf("/SUUMO_APP") == -1) {
                    webView.settings.userAgentString =
                        "$userAgentString /SUUMO_APP"
                }
                webView.settings.displayZoomControls = false
            }
        }

        webView.setOnScrollChangeListener(ScrollChangeListener(this))

        //---- 問い合わせボタン押下
        viewModel.inquiryClicked.observe(this, BuyEventObserver(this, 1))

        //---- フッター
        DialogUtils.observe(viewModel.footer, this) { footer ->
            val view = binding.activityxBuyDetailKrpremiumarticleFooter
                .findViewById<ButtonsView>(R.id.buy_buypropertydetail_footer_buttonsview)
            // Each footer value adds the inquiry button again and then sets its enabled state from
            // the Footer flag.
            val inquiryTag = ButtonsView.ButtonTags.inquiryTag
            view.addButton(
                R.string.label_common_buy_inquiry_with_free_button, 5, inquiryTag,
                InquiryButtonListener(this, 0)
            )
            view.setButtonEnabled(inquiryTag, footer.isInquiryEnabled)
            val telListener = TelButtonListener(this, 0)
            // Inside business hours the phone button gets its labelled text; outside them it is
            // added through addButtonWithText with a different style argument. In both cases its
            // enabled state comes from isTelEnabled.
            if (footer.isBusinessHours) {
                view.addButton(
                    R.string.label_common_buy_tel_contact_button, 2,
                    ButtonsView.ButtonTags.telTag, telListener
                )
            } else {
                view.addButtonWithText("", 7, ButtonsView.ButtonTags.telTag, telListener)
            }
            view.setButtonEnabled(ButtonsView.ButtonTags.telTag, footer.isTelEnabled)
        }
        //---- 資料請求 確認ダイアログ
        viewModel.kenpinConfirm.observe(this, EventObserver {
            // Shown only when kenpin confirmation is not skipped; tapping OK leads to the same
            // requestInquiry call that the skip path makes directly.
            AlertDialogFragmentX.Manager(
                "kenpinInquiry",
                getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                getString(R.string.msg_common_kenpin_shiryo_seikyu),
                8
            ).apply {
                setPositiveButton("OK") {
                    viewModel.requestInquiry()
                }
                setOnCancel {
                    //未使用
                }
            }.show(this)
        })
        //---- 電話 確認ダイアログ
        viewModel.telConfirm.observe(this, EventObserver { telConfirm ->
            BuyTelDialogFragment.TelDialogBuilder().apply {
                tag = "tel"
                // A missing number or contact name is passed as an empty string, while hours and
                // holiday stay nullable.
                telNumber = telConfirm.telNumber ?: ""
                freeFrag = telConfirm.isFree
                contactName = telConfirm.contactName ?: ""
                businessHours = telConfirm.hours
                regularHoliday = telConfirm.holiday
                pattern = BuyTelDialogFragment.Pattern.BUY
            }.show(this)
        })
        //---- 電話確認ダイアログの「OK」押下
        val telDialogViewModel = ViewModelProvider(this)
            .get("tel", TelDialogViewModel::class.java)
        telDialogViewModel.onTelOk.observe(this, EventObserver {
            // Reads the trimmed number again from the detail response. If it is null, no call
            // Event is sent and the dialog stays open.
            val dialVo = viewModel.detail().getKrDetailResponseDto().getToiawaseTelDispTrimed()
            if (dialVo != null) {
                viewModel.telCall.value = Event(dialVo)
            }
        })
        //---- 電話確認ダイアログの「×」押下
        telDialogViewModel.onTelClose.observe(this, EventObserver {
            // Both the close button and the background tap go to the same view model handler.
            viewModel.onTelDialogClosed()
        })
        //---- 電話確認ダイアログの背景押下
        telDialogViewModel.onTelBackground.observe(this, EventObserver {
            viewModel.onTelDialogClosed()
        })
        //---- 電話確認ダイアログを閉じる
        viewModel.closeTelDialog.observe(this, EventObserver {
            // The dialog is found by the "tel" tag, so this also runs the close after a call is
            // placed.
            DialogUtils.closeDialog(this, "tel")
        })
        //---- 問い合わせ提案ダイアログ
        viewModel.inquirySuggest.observe(this, EventObserver {
            DialogUtils.showDialog(
                InquirySuggestDialogFragment(),
                this, "inquirySuggest", true
            )
        })
        //---- 問い合わせ提案ダイアログの「OK」押下
        val suggestViewModel = ViewModelProvider(this).get(
            "inquirySuggest",
            InquirySuggestViewModel::class.java
        )
        // Closes the suggestion, resets its state and clears the pending inquiry flag, then either
        // asks for confirmation or sends the inquiry at once, depending on
        // AppUtils.skipsKenpinConfirm.
        suggestViewModel.suggestOk.observe(this, EventObserver {
            with(viewModel) {
                closeSuggest.value = Event(Unit)
                resetSuggest()
                isInquiryPending = false
                if (!AppUtils.skipsKenpinConfirm(context)) {
                    kenpinConfirm.value = Event(Unit)
                } else {
                    requestInquiry()
                }
            }
        })
        //---- 問い合わせ提案ダイアログの「×」押下
        suggestViewModel.suggestClose.observe(this, EventObserver {
            viewModel.closeSuggest.value = Event(Unit)
        })
        //---- 問い合わせ提案ダイアログを閉じる
        viewModel.closeSuggest.observe(this, EventObserver {
            DialogUtils.closeDialog(this, "inquirySuggest")
        })
        //---- 問い合わせ画面遷移
        viewModel.openInput.observe(this, EventObserver {
            // The beacon is attached to the intent so the inquiry input screen receives the flow
            // data with its parameters.
            val intent = ActivityIntents.createIntent(this, BuyInquiryInputActivity::class.java, it.param)
            BeaconIntents.putBeacon(intent, it.beacon)
            startActivity(intent)
        })
        //---- 画面遷移 終了
        viewModel.finishEvent.observe(this, EventObserver {
            finish()
        })
        //---- 電話イベント(OK押下結果)
        viewModel.telCall.observe(this, EventObserver {
            // Starts the dial intent, sends the "TelOK" event beacon with the flow params and
            // krSnet, and only then closes the phone dialog.
            startActivity(
                ActivityIntents.telIntent(
                    it
                )
            )
            with(viewModel) {
                val beaconData = BeaconData(KrPremiumArticleConceptViewModel::class.java)
                beaconData.setFlowParams(BeaconFlowHelper.toParams(flowData.flow))
                beaconData.params.add(flowData.krSnet)
                bkRepository.sendEvent("TelOK", beaconData, BkRepository.Target.BEACON)
                closeTelDialog.value = Event(Unit)
            }
        })
        //---- ローディング 表示
        viewModel.showLoading.observe(this, EventObserver {
            // Hidden again when pageFinished arrives from the WebView client.
            binding.activityxBuyDetailKrpremiumarticleProgress.visibility = View.VISIBLE
        })
        //---- ページ読み込み完了
        viewModel.pageFinished.observe(this, EventObserver {
            binding.activityxBuyDetailKrpremiumarticleProgress.visibility = View.GONE
        })
        //---- プログレス バー 反映
        viewModel.progress.observe(this, EventObserver { progress ->
            binding.activityxBuyDetailKrpremiumarticleProgress.progress = progress
        })
        //---- コンセプトページ読み込み失敗
        viewModel.commError.observe(this, EventObserver {
            // Not cancelable, so only the OK button, handled by DialogOkListener, dismisses it.
            AlertDialog.Builder(this).apply {
                setMessage(R.string.msg_common_communication_error_alert_dialog_body)
                setPositiveButton(
                    R.string.label_common_ok_button,
                    DialogOkListener(this@KrPremiumArticleConceptActivity)
                )
                setCancelable(false)
                show()
            }
        })
        //---- 外部ブラウザ画面遷移 ブラウザで開く
        viewModel.urlClicked.observe(this, EventObserver {
            startActivity(ActivityIntents.webIntent(it))
        })

        //---- コンセプトページ読み込み
        with(viewModel) {
            // Shows the loader before the concept request starts; ConceptStatusObserver receives
            // the request's response stream.
            showLoading.value = Event(Unit)
            KrConceptRepository.ConceptRequest(detail().url).response
                .subscribe(ConceptStatusObserver(this, 3))

            val toiawaseTelDispTrimed = detail().getKrDetailResponseDto().getToiawaseTelDispTrimed()
            // Inquiry is enabled from shiryoSeikyuFlg. Phone is enabled only when the trimmed
            // number is non-blank and the device can place calls, so a blank number keeps it
            // disabled even within business hours.
            footer.value = Footer(
                DialogUtils.isFlagOn(detail().getKrDetailResponseDto().shiryoSeikyuFlg),
                !toiawaseTelDispTrimed.isNullOrBlank() && ActivityIntents.canCallPhone(context),
                TimeUtils.isBusinessHours()
            )

            // The page beacon carries the flow params, krSnet and shohinKubun "concept"; the
            // "TelOK" beacon above is built the same way but without shohinKubun.
            val beaconData = BeaconData(KrPremiumArticleConceptViewModel::class.java)
            beaconData.setFlowParams(BeaconFlowHelper.toParams(flowData.flow))
            beaconData.params.add(flowData.krSnet)
            beaconData.params.add(Param("shohinKubun", "concept"))
            bkRepository.sendPage(beaconData)
        }
    }
}
