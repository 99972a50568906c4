/*
 * Shows a premium property's free page in a WebView, with a floating footer of visit, quick-visit,
 * document-request and phone buttons chosen from the detail and quick-visit responses passed in.
 * onCreate reads the parameter DTO and builds the header, footer, follow-up suggestion and premium
 * note. It then configures and loads the WebView and sends view and event beacons. Footer taps go
 * through onClick, which may first show a confirmation dialog; the dialog's tag comes back through
 * onTagAction, which resumes the same action. Lifecycle methods forward pause and resume to the
 * WebView and rebuild the phone button on every resume.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPremiumFreeParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.ms.MsButtonsView
import h6.BindingComponent
import d7.BaibaiHistoryStore
import i5.FooterClickListener
import k7.ActionDialog
import k7.ConfirmDialog
import k7.ListSuggestDialog
import k7.MenuDialog
import n8.BalloonDataSource
import n9.DialogHelper
import n9.NetworkUtil
import n9.ProjectListStore
import n9.SpannableHelper
import o8.BalloonRepository
import o9.ResponseValidator
import p6.RalvoVelBalloonButtonsBinding
import p6.MsPremiumFreeBinding
import p6.MsQuickBalloonButtonsBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import t7.IntentExtras
import vb.DimensionUtil

/**
 * MSプレミアム無料画面.
 */
class MsPremiumFreeActivity : BaseActivity(),
        ConfirmDialog.ConfirmDialogListener,
        ActionDialog.ActionDialogListener,
        ListSuggestDialog.ListSuggestListener,
        View.OnClickListener,
        HeaderView.OnBackClickListener,
        MenuDialog.MenuCallback {
    /**
     * Assigned once in onCreate by setContentView; every view reference below comes from it.
     */
    private lateinit var binding : MsPremiumFreeBinding

    /**
     * Assigned only when the layout's webview binding is non-null, so lifecycle methods test
     * isInitialized before using it.
     */
    private lateinit var webView: WebView
    /**
     * Assigned only when at least one footer button is available; onResume checks isInitialized
     * before rebuilding the phone button.
     */
    private lateinit var footerButtonsView: MsButtonsView
    /**
     * Shared binding component passed to the layout and to the quick-visit button inflation.
     */
    private var bindingComponent = BindingComponent() // for databinding
    private var paramDto: MsPremiumFreeParamDto? = null

    /**
     * Both response DTOs come from paramDto and stay null when it is missing, so the code below
     * reaches them through safe calls.
     */
    private var detailDto: MsDetailResponseDto? = null
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Note of the premium entry whose kkkKoseiCd matches the plan code; a non-empty value shows
     * premiumNoteView and widens the space above the WebView.
     */
    private var premiumNote: String? = null
    /**
     * True only when the follow-up suggestion text is shown; reported in the
     * ViewRepeatFloatMessage beacon as SHOW or HIDDEN.
     */
    private var suggestVisible = false
    /**
     * Set only when the document-request button is built, so onResume refreshes its balloon image
     * only in that case.
     */
    private var inquiryBalloonImageView: ImageView? = null
    private lateinit var balloonRepository: BalloonRepository
    /**
     * Latest inquiry balloon drawable; null leaves the image view untouched.
     */
    private var balloonResId: Int? = null

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Builds the screen in order: parameters, header, footer, premium note, WebView, then beacons.
     * The beacons read suggestVisible, so they must run after the footer block.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // If no parameter arrives the cast yields null, and paramDto, detailDto and quickVisitInfo
        // all stay null.
        paramDto = i_2.k(this, MsPremiumFreeParamDto::class.java) as MsPremiumFreeParamDto?
        detailDto = paramDto?.msDetailResponseDto
        quickVisitInfo = paramDto?.msQuickVisitInfoResponseDto
        balloonRepository = BalloonRepository(BalloonDataSource(applicationContext))

        // 物件詳細からプレミアム物件名とノートを取得
        var premiumTitle: String? = null
        // Picks the first premium entry whose kkkKoseiCd equals the plan code; with no match both
        // title and note stay null and the header gets no title.
        detailDto?.premiumList?.firstOrNull { p -> p.kkkKoseiCd == paramDto?.planCd }?.let { p ->
            premiumTitle = p.premiumTitle
            premiumNote = p.tabNotePremium
        }

        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mspremiumfree, bindingComponent)
        binding.headerView.setLeftTile(premiumTitle)
        binding.headerView.setBackIcon(this)

        // Read here for the initial inquiry balloon; onResume reads it again.
        balloonResId = balloonRepository.getInquiryBalloonResId(true)

        // These four flags decide which footer buttons exist; request is true only when
        // shiryoSeikyuFlg is exactly "1".
        val inquiry = ResponseValidator.isVisitAvailable(detailDto)
        val visit = ResponseValidator.isQuickVisitAvailable(quickVisitInfo)
        val tel = ResponseValidator.isTelButtonEnabled()
        val request = "1" == detailDto?.shiryoSeikyuFlg

        // The label lets the suggestion branch leave this block with return@footer without leaving
        // onCreate. When all four flags are false the whole footer layout is hidden instead.
        if (inquiry || visit || request || tel) run footer@{
            // Visit and inquiry buttons get weight 2 when one of these splits holds, otherwise 1.
            // For example tel=true, request=false, inquiry=true gives telSplit, so the visit
            // button takes weight 2 beside the phone button's weight 1; request alone gives
            // visitSplit.
            val telSplit = tel && request.not() && (inquiry || visit)
            val visitSplit = request && inquiry.not() && visit.not()
            val visitNum = if (telSplit || visitSplit) 2.0f else 1.0f
            val splitNum = if (telSplit || visitSplit) 2.0f else 1.0f

            footerButtonsView = binding.buttonsView

            // Quick visit and plain visit are exclusive: quick visit is used when available,
            // otherwise the plain visit button. Both get the same label followed by a styled space
            // and a styled free marker.
            if (inquiry || visit) {
                val visitText = SpannableStringBuilder()
                SpannableHelper.appendText(visitText, getString(R.string.label_common_buy_visit_button))
                SpannableHelper.appendStyledText(applicationContext, visitText, " ",
                        R.style.ui_mspropertydetail_floatbar_free_space_textview)
                SpannableHelper.appendStyledText(applicationContext, visitText,
                        getString(R.string.label_buy_mspropertydetail_free_button),
                        R.style.ui_mspropertydetail_floatbar_free_textview)

                // 訪問予約
                if (visit) {
                    val buttonBinding = DataBindingUtil.inflate<MsQuickBalloonButtonsBinding>(LayoutInflater.from(this),
                            R.layout.ui_msquickballoonbuttonsview, footerButtonsView, false,
                            bindingComponent)
                    // The balloon drawable depends on quickVisitInfo; the same lookup is repeated
                    // after the WebView setup to pick the beacon letter.
                    buttonBinding.balloonImageView.setImageResource(balloonRepository.getQuickVisitBalloonResId(quickVisitInfo))

                    footerButtonsView.addCustomView(buttonBinding.root as ViewGroup,
                            visitNum, MsButtonsView.ButtonTags.QUICK_VISIT_TAG, this)
                    footerButtonsView.setText(MsButtonsView.ButtonTags.QUICK_VISIT_TAG, visitText)
                } else {
                    footerButtonsView.addVisitButton(visitNum, MsButtonsView.ButtonTags.VISIT_TAG, this)
                    footerButtonsView.setText(MsButtonsView.ButtonTags.VISIT_TAG, visitText)
                }
            }

            // 資料請求
            if (request) {
                val infoText = SpannableStringBuilder()
                SpannableHelper.appendText(infoText, getString(R.string.label_common_buy_inquiry_button))
                SpannableHelper.appendStyledText(applicationContext, infoText, " ",
                        R.style.ui_mspropertydetail_floatbar_free_space_textview)
                SpannableHelper.appendStyledText(applicationContext, infoText,
                        getString(R.string.label_buy_mspropertydetail_free_button),
                        R.style.ui_mspropertydetail_floatbar_free_textview)
                val infoBinding = DataBindingUtil.inflate<RalvoVelBalloonButtonsBinding>(LayoutInflater.from(this),
                        R.layout.ui_msinquiryballoonbuttonsview, footerButtonsView, false,
                        BindingComponent())

                // A null resource id leaves the balloon image at its layout default.
                balloonResId?.let {
                    infoBinding.balloonImageView.setImageResource(it)
                }
                // Kept so onResume can swap in a fresh balloon drawable.
                inquiryBalloonImageView = infoBinding.balloonImageView
                footerButtonsView.addCustomView(infoBinding.root as ViewGroup, splitNum,
                        MsButtonsView.ButtonTags.INQUIRY_TAG, this)
                footerButtonsView.setText(MsButtonsView.ButtonTags.INQUIRY_TAG, infoText)
                // Adds a keyed tag on the inquiry button view beside its string tag; onClick reads
                // only the plain string tag.
                footerButtonsView.findViewWithTag<View>(MsButtonsView.ButtonTags.INQUIRY_TAG)
                        .setTag(R.integer.common_buy_ms_hankyo_type_tag, "hankyo_float")
            }

            // 電話
            if (tel) {
                // Added after the visit and inquiry buttons, so it follows them in the footer;
                // onResume removes and re-adds it.
                setupTelButton(footerButtonsView)
            }
            footerButtonsView.setGravity(Gravity.BOTTOM)

            // 追客処理
            val store = BaibaiHistoryStore(applicationContext)
            // Follow-up data: how often this project was visited and whether its code is in the
            // stored project list; a missing history counts as zero visits.
            val historyDto = store.findHistory(detailDto?.projectCd)
            val visitCount = historyDto?.visitCount ?: 0
            val projectIds = ProjectListStore.getProjectCdList(applicationContext, "010")
            val inquired = projectIds.contains(detailDto?.projectCd)

            val suggestView = binding.suggestTextView
            if (request || inquiry || visit) {
                // The suggestion shows from the second visit on, unless the project is already in
                // the list and only the document request is offered. Example: visitCount 3,
                // inquired false, inquiry true, request true picks the checked_before message.
                if (visitCount >= 2 && (inquiry || visit || !inquired)) {
                    suggestVisible = true

                    val inquiryOrVisit = inquiry || visit
                    // Branches are checked in order, so an already listed project wins over the
                    // button combination.
                    if (inquired) {// 資料請求済
                        suggestView.setText(R.string.label_buy_mspropertydetail_footer_suggest_inquired_before)
                    } else if (inquiryOrVisit && request) {// 資料+来社
                        suggestView.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before)
                    } else if (inquiryOrVisit.not() && request) {// 資料のみ
                        suggestView.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only)
                    } else if (inquiryOrVisit && request.not()) {// 来社のみ
                        suggestView.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only)
                    } else {// 該当なし
                        return@footer
                    }
                } else { // 追客の条件に合わない場合は追客非表示
                    suggestVisible = false
                    suggestView.visibility = View.GONE
                }
            } else { // 資料請求/来社すべて無しの場合は追客非表示
                suggestVisible = false
                suggestView.visibility = View.GONE
            }

            // プレミアムノートも追客メッセージもない場合は、Webviewの上のスペースを小さくする
            val note = premiumNote
            // The spacer above the WebView is 8dp when a note or suggestion is shown, else 6dp; it
            // is resized only when the footer is built.
            val spaceView = binding.spaceView
            spaceView.layoutParams.height = DimensionUtil.dpToPx(this,
                    if ((note.isNullOrEmpty() && suggestVisible.not()).not()) 8 else 6)
        } else {
            binding.footerLayout.visibility = View.GONE
        }

        // プレミアムノート
        val note = premiumNote
        // A null or empty note leaves premiumNoteView at its layout visibility.
        if (note.isNullOrEmpty().not()) {
            binding.premiumNoteView.visibility = View.VISIBLE
            binding.premiumNoteView.setOnClickListener(FooterClickListener(this, 1))
        }

        // Webview
        binding.webview?.also { webView = it }?.run {
            // Both clients are inner classes so they can start activities and show dialogs through
            // this activity.
            webViewClient = MsWebViewClient()
            webChromeClient = MsWebChromeClient()

            val ua = settings.userAgentString
            // The app marker is appended only when the default user agent is non-empty.
            if (ua?.isEmpty()?.not() == true) {
                settings.userAgentString = "$ua /SUUMO_APP"
            }

            // Wide viewport with overview mode fits the page to the screen width; pinch zoom stays
            // on while the on-screen zoom buttons are hidden.
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            detailDto?.run {
                projectCd?.let {
                    // The last two characters of projectCd go into the URL as points, e.g.
                    // "12345678" gives "78"; projectCd needs at least two characters or substring
                    // throws. Without detailDto or projectCd nothing loads.
                    val points = it.substring(it.length - 2)
                    loadUrl(getString(R.string.premium_free_url, areaCd, paramDto?.planCd, points,
                            projectCd))
                }
            }
        }

        // Beacon
        run {
            // Page-view beacon carrying the project code plus extras with plan code, source area
            // and previous analytics data.
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(NcParam(detailDto?.projectCd))
            val extras = IntentExtras.newInstance()
            extras.planCd = paramDto?.planCd
            extras.set_fromArea(this)
            extras.set_previousOmnitureData(this)
            beaconData.params.add(extras)
            BeaconTracker.trackView(this, beaconData, 0)
        }

        run {
            val msg = if (suggestVisible) "SHOW" else "HIDDEN"
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("visibility", msg))
            BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", beaconData, 0)
        }

        // バルーン判定
        val balloon = when (balloonRepository.getQuickVisitBalloonResId(quickVisitInfo)) {
            // Maps each quick-visit balloon drawable to a beacon letter; any other drawable gives
            // an empty string and no ReservationBalloonMessage event.
            R.drawable.ic_buy_ms_quickvisit_balloon -> "J"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "D"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "F"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "E"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "A"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "C"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "B"
            else -> ""
        }
        if (balloon.isNotEmpty()) {
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("MS_RESERVATION", balloon))
            BeaconTracker.trackEvent(this, "ReservationBalloonMessage", beaconData, 0)
        }

        run {
            // フローティングボタン上部のタイプのログ
            val kind = when {
                // Quick visit takes precedence over visit; every other case, including a
                // phone-only footer, is logged as shiryo.
                visit -> "soku"
                inquiry -> "kengaku"
                else -> "shiryo"
            }

            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("button_type", kind))
            BeaconTracker.trackEvent(this, "ButtonType", beaconData, 0)
        }
    }

    /**
     * Same WebView resume as in onResume, guarded because webView may be unassigned.
     */
    override fun onStart() {
        super.onStart()
        if (this::webView.isInitialized) {
            webView.onResume()
        }
    }

    /**
     * Stops loading, detaches the chrome client and removes the WebView from its parent before
     * destroying it, so destroy runs on a detached view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::webView.isInitialized.not()) return

        webView.stopLoading()
        webView.webChromeClient = null
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (this::webView.isInitialized) {
            webView.onResume()
        }

        // 資料請求バルーンの画像を取得しなおして更新する
        inquiryBalloonImageView?.run {
            // Re-read on each resume, since the inquiry balloon may change while another screen is
            // in front.
            balloonResId = balloonRepository.getInquiryBalloonResId(true)
            balloonResId?.let {
                this.setImageResource(it)
            }
        }

        run {
            // 電話ボタンは表示／非表示を切り替え可能なので再表示の度に設定しなおす
            if (this::footerButtonsView.isInitialized) {
                // Any existing phone button is removed first so re-adding never duplicates it; it
                // is added back only while the phone button is enabled, again after the other
                // buttons.
                footerButtonsView.findViewWithTag<View>(MsButtonsView.ButtonTags.TEL_TAG)?.let {
                    footerButtonsView.removeView(it)
                }

                if (ResponseValidator.isTelButtonEnabled()) {
                    setupTelButton(footerButtonsView)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::webView.isInitialized) {
            webView.onPause()
        }
    }

    /**
     * Hides the WebView while a page loads and shows it when loading ends unless an error was
     * reported.
     */
    inner class MsWebViewClient : WebViewClient() {
        /**
         * Stays false until the first page finishes; hasError is never reset, so after one error
         * every later page stays invisible.
         */
        var pageLoaded = false
        var hasError = false

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            val viewVisibility = when {
                hasError -> View.INVISIBLE
                else -> View.VISIBLE
            }

            view.visibility = viewVisibility
            pageLoaded = true
        }

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            view.visibility = View.INVISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Before the first page finishes, navigations such as redirects stay in this WebView;
            // afterwards each link is passed to i_2.x and the resulting intent is started instead.
            if (pageLoaded.not()) return false

            startActivity(i_2.x(url))
            return true
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String,
                                     failingUrl: String) {
            // Error dialog tagged alertBack; its action closes the screen through onDialogAction
            // or onTagAction.
            DialogHelper.showAlertDialog(supportFragmentManager, null,
                    "alertBack", "",
                    getString(R.string.msg_common_network_error_dialog_body))

            hasError = true
        }
    }

    inner class MsWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    /**
     * Header back icon; finish also sets RESULT_OK.
     */
    override fun onLeftButtonClick() {
        finish()
    }

    /**
     * Only the network error dialog closes the screen here.
     */
    override fun onDialogAction(tag: String) {
        if ("alertBack" == tag) { finish() }
    }

    override fun onDialogDismiss(tag: String) {
    }

    /**
     * Dispatches by the view's string tag, accepting both ButtonsView and MsButtonsView constants;
     * untagged views are ignored. Visit, quick visit and inquiry are logged before the
     * confirmation check, so the log is sent even if the user stops at the dialog.
     */
    override fun onClick(v: View) {
        val tag = v.tag as String? ?: return

        if (tag == ButtonsView.ButtonTags.quickVisitTag || tag == MsButtonsView.ButtonTags.QUICK_VISIT_TAG) {
            sendKengakuLog("soku_bukken-report-free_float")

            // Until the confirmation is recorded, a dialog tagged kenpinQuickVisit is shown, and
            // onTagAction starts the quick visit once the user confirms.
            if (NetworkUtil.isKengakuKenpinConfirmed(this).not()) {
                DialogHelper.showConfirmDialog(supportFragmentManager,
                    null,
                    "kenpinQuickVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
                return
            }

            // Without quickVisitInfo nothing starts.
            quickVisitInfo?.let {
                startActivity(ResponseValidator.createQuickVisitIntent(this, it, null))
            }
            return
        }

        if (tag == ButtonsView.ButtonTags.visitTag || tag == MsButtonsView.ButtonTags.VISIT_TAG) {
            sendKengakuLog("kengaku_bukken-report-free_float")

            if (NetworkUtil.isKengakuKenpinConfirmed(this).not()) {
                DialogHelper.showConfirmDialog(supportFragmentManager,
                    null,
                    "kenpinVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
                return
            }

            startActivity(ResponseValidator.createVisitIntent(this, detailDto))
            return
        }

        if (tag == ButtonsView.ButtonTags.inquiryTag || tag == MsButtonsView.ButtonTags.INQUIRY_TAG) {
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("hankyo_type", "hankyo_bukken-report-free_float"))
            BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)
            // Same confirmation flow as visit; the kenpinInquiry tag resumes through startInquiry.
            if (NetworkUtil.isShiryoKenpinConfirmed(this).not()) {
                DialogHelper.showConfirmDialog(supportFragmentManager,
                    null,
                    "kenpinInquiry",
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu))
                return
            }

            startInquiry()
            return
        }

        if (tag == ButtonsView.ButtonTags.telTag || tag == MsButtonsView.ButtonTags.TEL_TAG) {
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("hankyo_type", "tel_bukken-report-free_float"))
            BeaconTracker.trackEvent(this, "Tel", beaconData, 0)

            // Shows phone details from detailDto; the free flag is true only when netToiawaseMuryo
            // is "1". Confirming returns tag "tel" to onTagAction, which only logs TelOK.
            DialogHelper.showTelDialog(supportFragmentManager,
                    null,
                    "tel",
                    detailDto?.netToiawaseTel,
                    "1" == detailDto?.netToiawaseMuryo,
                    detailDto?.netToiawaseMadoguchiNm,
                    detailDto?.netEigyoJikan,
                    detailDto?.netTeikyuDate,
                    0)
            return
        }
    }

    /**
     * Every exit through finish reports RESULT_OK to the caller, including back and the error
     * dialog.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Receives the positive action of dialogs shown by this activity and completes the action the
     * dialog interrupted.
     */
    override fun onTagAction(tag: String) {
        if ("tel" == tag) {
            val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
            beaconData.params.add(Param("hankyo_type", "telok_bukken-report-free_float"))
            BeaconTracker.trackEvent(this, "TelOK", beaconData, 0)
            return
        }

        if ("kenpinInquiry" == tag) {
            startInquiry()
            return
        }

        if ("kenpinVisit" == tag) {
            startActivity(ResponseValidator.createVisitIntent(this, detailDto))
            return
        }

        if ("kenpinQuickVisit" == tag) {
            quickVisitInfo?.also {
                startActivity(ResponseValidator.createQuickVisitIntent(this, it, null))
            }
            return
        }

        if ("alertBack" == tag) {
            finish()
            return
        }
    }

    /**
     * Opens the document-request input screen for this single project.
     */
    private fun startInquiry() {
        // 資料請求入力画面へのパラメータを構築
        val param = RalvoVelInputParamDto()
        // Adds detailDto's projectCd, which is null when no detail was passed.
        param.projectCds.add(detailDto?.projectCd)
        param.fromCd = 2

        val intent = i_2.C(this, RalvoVelInputActivity::class.java, param)
        startActivity(intent)
    }

    /**
     * Appends the phone button to the footer; it is enabled only when i_2.d(applicationContext) is
     * true and the phone number is not blank.
     */
    private fun setupTelButton(view: MsButtonsView) {
        var enabled =
                i_2.d(applicationContext) && detailDto?.netToiawaseTel.isNullOrBlank().not()

        SpannableStringBuilder().apply {
            SpannableHelper.appendText(this, getString(R.string.label_buy_mspropertydetail_tel_button))

            // The free marker is added only when netToiawaseMuryo is "1", and uses the disabled
            // style when the button is disabled.
            if ("1" == detailDto?.netToiawaseMuryo) { // 無料文字追加
                SpannableHelper.appendStyledText(applicationContext, this, " ",
                        R.style.ui_mspropertydetail_floatbar_free_space_textview)
                SpannableHelper.appendStyledText(applicationContext, this,
                        getString(R.string.label_buy_mspropertydetail_free_button),
                        if (enabled) R.style.ui_mspropertydetail_floatbar_free_textview
                        else R.style.ui_mspropertydetail_floatbar_free_disable_textview)
            }

            MsButtonsView.ButtonTags.TEL_TAG.let { tag ->
                view.addButton(this, 4, 1f, tag, this@MsPremiumFreeActivity)
                // Icon and enabled state both follow the same enabled flag.
                view.setIcon(tag, if (enabled) R.drawable.ic_ui_buy_msbuttonsview_tel else R.drawable.ic_ui_buy_msbuttonsview_tel_disable)
                view.setButtonEnabled(tag, enabled)
            }
        }
    }

    /**
     * Shared Kengaku event for both visit buttons; type tells which one was tapped.
     */
    private fun sendKengakuLog(type: String) {
        val beaconData = BeaconData(MsPremiumFreeActivity::class.java)
        beaconData.params.add(Param("hankyo_type", type))
        BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0)
    }
}
