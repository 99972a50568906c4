/*
 * Shows a premium plan's web page for one property in a WebView, under a header titled from the
 * matching premium entry and above a footer of action buttons (visit, quick visit, inquiry, phone)
 * chosen from the detail and quick-visit responses passed in the intent. onCreate reads the
 * parameter object once, builds the footer and its suggestion text, sets up and loads the WebView,
 * then sends view and event beacons. The footer and dialog callbacks later read the same stored
 * response fields. onResume re-evaluates the phone button and the inquiry balloon image each time
 * the screen returns. Links tapped inside the page go through AppWebViewClient, which opens in-app
 * screens for whitelisted patterns and sends other URLs to an external browser.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.graphics.Bitmap
import android.net.Uri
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

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumFreeActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPremiumFreeParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

import calvizo.core.util.DisplayUtil

class MsPremiumFreeActivity : BaseActivity(), ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener, View.OnClickListener,
        HeaderView.OnNavigationIconClickListener, TelDialogFragment.DialogListener {

    // データバインディング定義
    private lateinit var binding: MsPremiumFreeActivityBinding
    /**
     * One binding component instance is shared by the activity layout and the quick-visit button
     * inflation; the inquiry button inflation creates its own.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * All four response fields below come from the intent's parameter object and stay null when
     * the extra is missing. Every later null-safe call then does nothing or falls back.
     */
    private var paramDto: MsPremiumFreeParamDto? = null
    private var msDetailResponse: MsDetailResponseDto? = null
    private var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailString: String? = null
    /**
     * Set in onCreate only when a premium entry matches the plan code; it decides whether the tab
     * note view is shown and how tall the spacer is.
     */
    private var premiumTabNote: String? = null
    /**
     * True only when the repeat-visit suggestion text is set; it feeds the spacer height and the
     * "ViewRepeatFloatMessage" beacon.
     */
    private var suggestShown = false
    /**
     * Assigned only when at least one footer button condition holds, so onResume checks
     * isInitialized before touching it.
     */
    private lateinit var footerButtonsView: MsButtonsView
    /**
     * Holds the inquiry button's balloon image only when that button was built, so onResume can
     * swap the image without searching the footer.
     */
    private var inquiryBalloonImageView: ImageView? = null

    private lateinit var webView: WebView

    private lateinit var balloonRepository: MsBalloonRepository
    /**
     * Resource id of the inquiry balloon drawable; it is re-read on every resume and may be null,
     * in which case the image is left unchanged.
     */
    private var balloonImageRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is keyed by the parameter class's canonical name, so the caller must use that
        // same key.
        paramDto = intent.getParcelableExtra(MsPremiumFreeParamDto::class.java.canonicalName)
        msDetailResponse = paramDto?.msDetailResponseDto
        quickVisitInfoResponse = paramDto?.msQuickVisitInfoResponseDto
        propertyListDetailString = paramDto?.propertyListDetailResponseDtoString

        // The balloon repository is built before the footer because both the quick-visit and the
        // inquiry buttons take their balloon images from it.
        balloonRepository = MsBalloonRepository(InquiryPresetRepository(applicationContext))

        // タイトルをプレミアム情報からセット
        val title = msDetailResponse?.premiumList?.find {
            // The first premium entry whose code equals the requested plan code supplies both the
            // header title and the tab note; with no match, the title is null and the note stays
            // unset.
            it.kkkKoseiCd == paramDto?.planCd
        }?.let {
            premiumTabNote = it.tabNotePremium
            it.premiumTitle
        }

        // データバインディング
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mspremiumfree, bindingComponent)
        binding.headerView.setLeftTile(title)
        binding.headerView.setBackIcon(this@MsPremiumFreeActivity)

        // 吹き出し画像を取得する
        balloonImageRes = balloonRepository.getInquiryBalloon(true)

        // フッターのボタンを取得する
        // 来場予約可否判定
        val isValidReservation = MsDetailUtil.isRaijoYoyakuAvailable(msDetailResponse)
        // Four independent flags drive the footer: reservation and quick visit make a visit
        // button, the inquiry flag of "1" makes an inquiry button, and being within quick-visit
        // hours makes a phone button.
        val isValidProject = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponse)
        val isHankyoAvailable = msDetailResponse?.shiryoSeikyuFlg == "1"
        // 電話ボタン表示の時間帯判定
        val isQuickVisitHours = MsDetailUtil.isWithinQuickVisitHours()

        // With none of the four flags true, the whole footer layout is hidden and no buttons or
        // suggestion text are built.
        if (isValidReservation || isValidProject || isHankyoAvailable ||isQuickVisitHours) {
            // Footerのボタンがアクティブな場合
            // ボタンの比重判定
            val isTelButtonWeightTwo = (isQuickVisitHours && !isHankyoAvailable && (isValidReservation || isValidProject))
                    || (isHankyoAvailable && !isValidReservation && !isValidProject)
            // Weight 2 applies when the phone button shares the row with just a visit button
            // (within hours, visit available, no inquiry), or when inquiry is the only non-phone
            // button. Example: within hours, reservation true, inquiry false gives 2; all four
            // true gives 1.
            val telButtonWeight = if (isTelButtonWeightTwo) 2f else 1f
            // The visit or quick-visit button is given the same weight as the one computed for the
            // phone case.
            val mainButtonWeight = if (isTelButtonWeightTwo) 2f else 1f

            footerButtonsView = binding.buttonsView

            // Reservation and quick visit share one slot. When quick visit is available it wins
            // and gets the balloon layout; otherwise a plain visit button is added.
            if (isValidReservation || isValidProject) {
                // 来場 or 速見
                val text = SpannableStringBuilder().apply {
                    SuumoViewUtil.appendText(this, getString(R.string.label_common_buy_visit_button))
                    SuumoViewUtil.appendTextAppearance(applicationContext, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                    SuumoViewUtil.appendTextAppearance(applicationContext, this, getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
                }
                // The plain button is created with the short label first, and the styled label
                // with the trailing free marker is set afterwards by tag.
                if (!isValidProject) {
                    footerButtonsView.addButton(footerButtonsView.context.getString(R.string.label_common_buy_visit_button), 1, mainButtonWeight, MsButtonsView.Tag.VISIT, this@MsPremiumFreeActivity)
                    footerButtonsView.setText(MsButtonsView.Tag.VISIT, text)
                } else {
                    // 速い見学であれば、吹き出し付きのボタンを追加
                    val buttonuiBinding = DataBindingUtil.inflate<MsPropertyDetailQuickButtonsViewBinding>(LayoutInflater.from(this@MsPremiumFreeActivity),
                            R.layout.ui_msquickballoonbuttonsview, footerButtonsView, false, bindingComponent)
                    // The quick-visit balloon image is chosen from the quick-visit response; the
                    // same lookup is repeated later for the balloon beacon.
                    buttonuiBinding.balloonImageView.setImageResource(balloonRepository.getQuickVisitBalloon(quickVisitInfoResponse))
                    footerButtonsView.addCustomButton(buttonuiBinding.root as ViewGroup, mainButtonWeight, MsButtonsView.Tag.QUICK_VISIT, this@MsPremiumFreeActivity)
                    footerButtonsView.setText(MsButtonsView.Tag.QUICK_VISIT, text)
                }
            }

            if (isHankyoAvailable) {
                // 反響
                val text = SpannableStringBuilder().apply {
                    SuumoViewUtil.appendText(this, getString(R.string.label_common_buy_inquiry_button))
                    SuumoViewUtil.appendTextAppearance(applicationContext, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                    SuumoViewUtil.appendTextAppearance(applicationContext, this, getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_floatbar_free_textview)
                }

                // 「資料請求」の吹き出し付きボタンを追加
                val buttonuiBinding = DataBindingUtil.inflate<MsPropertyDetailInquiryButtonsViewBinding>(LayoutInflater.from(this@MsPremiumFreeActivity),
                    R.layout.ui_msinquiryballoonbuttonsview, footerButtonsView, false, SuumoBindingComponent())

                // フッター資料請求ボタン内コレコレボタンアイコン
                balloonImageRes?.let { buttonuiBinding.balloonImageView.setImageResource(it) }
                // The balloon image view is kept so onResume can refresh it without searching the
                // footer.
                inquiryBalloonImageView = buttonuiBinding.balloonImageView
                // The inquiry button takes telButtonWeight, so it shares the weight computed for
                // the phone case.
                footerButtonsView.addCustomButton(buttonuiBinding.root as ViewGroup, telButtonWeight, MsButtonsView.Tag.INQUIRY, this@MsPremiumFreeActivity)
                footerButtonsView.setText(MsButtonsView.Tag.INQUIRY, text)

                // コレコレボタン用ロギング情報付与
                val inquiryButton = footerButtonsView.findViewWithTag<View>(MsButtonsView.Tag.INQUIRY)
                // A second tag under a separate key carries the source value, while the main tag
                // keeps the button tag that onClick switches on.
                inquiryButton.setTag(R.integer.common_buy_ms_hankyo_type_tag,  "hankyo_float")
            }

            if (isQuickVisitHours) {
                // 電話ボタンを追加
                setupTelButton(footerButtonsView)
            }

            // Buttons are added in visit, inquiry, phone order, so that is their order in the row.
            footerButtonsView.gravity = Gravity.BOTTOM
            // 閲覧回数と問合せ履歴から、フッターの案内文言の表示を判定する
            val baibaiHistoryDto = BaibaiHistoryDao(applicationContext).findByCode(msDetailResponse?.projectCd)
            // Project codes already inquired about, read for the "010" kind, tell whether this
            // project was inquired before.
            val purchaseInquiryDto = InquiryHistoryUtil.getInquiredCodes(applicationContext, "010")
            // With no stored browsing record the visit count is 0, so the suggestion can't show on
            // a first view.
            val historyExists = purchaseInquiryDto.contains(msDetailResponse?.projectCd)
            val checkCount = baibaiHistoryDto?.visitCount ?: 0
            if (isHankyoAvailable || isValidReservation || isValidProject) {
                // The suggestion needs at least two recorded views. When only inquiry is possible,
                // it also needs no earlier inquiry for this project.
                if (checkCount >= 2 && (isValidReservation || isValidProject || !historyExists)) {
                    val isValidVisit = (isValidReservation || isValidProject)

                    binding.suggestTextView.let {
                        suggestShown = true // 案内を表示状態に
                        // Checked in order: a past inquiry wins; else visit plus inquiry; else
                        // inquiry only; else visit only. Example: count 3, no past inquiry, visit
                        // and inquiry both available gives the checked_before text.
                        if (historyExists) {
                            it.setText(R.string.label_buy_mspropertydetail_footer_suggest_inquired_before)
                        } else if (isValidVisit && isHankyoAvailable) {
                            it.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before)
                        } else if (!isValidVisit){
                            it.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only)
                        } else if (isValidVisit){
                            it.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only)
                        }
                    }
                } else {
                    suggestShown = false // 案内を非表示状態に
                    binding.suggestTextView.visibility = View.GONE
                }
            } else {
                suggestShown = false // 案内を非表示状態に
                binding.suggestTextView.visibility = View.GONE
            }

            // The spacer is 8dp when a tab note or the suggestion will show above the footer, and
            // 6dp otherwise.
            binding.spaceView.layoutParams.height = DisplayUtil.dpToPx(if (!premiumTabNote.isNullOrEmpty() || suggestShown) 8 else 6, this)
        } else {
            // 何れも予約不可
            binding.footerLayout.visibility = View.GONE
        }
        // The tab note is shown only for a non-empty note from the matched premium entry; tapping
        // it opens the premium comment screen built from the detail response.
        if (premiumTabNote.isNullOrEmpty().not()) {
            binding.tabNoteView.visibility = View.VISIBLE
            binding.tabNoteView.setOnClickListener {
                startActivity(MsDetailUtil.createPremiumCommentActivityIntent(msDetailResponse))
            }
        }

        webView = binding.webview
        if (::webView.isInitialized) {
            webView.apply {
                webViewClient = AppWebViewClient()
                webChromeClient = AppWebViewChromeClient()
                settings.apply {
                    // アプリ判別用UA付加
                    var defaultUa = userAgentString
                    // The app marker is appended only when the WebView reports a non-empty default
                    // user agent; otherwise the default is left as is.
                    if (!defaultUa.isNullOrEmpty()) {
                        userAgentString = "$defaultUa /SUUMO_APP"
                    }
                    javaScriptEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                // The page loads only when both the detail response and its project code exist;
                // otherwise the WebView stays blank.
                msDetailResponse?.let { detailDto ->
                    detailDto.projectCd?.let { nc ->
                        val url = getString(R.string.premium_free_url, detailDto.areaCd, paramDto?.planCd, nc.substring(nc.length - 2), nc)

                        webView.loadUrl(url)
                    }
                }
            }
        }

        // ========== ロギング ==========
        paramDto?.let { params ->
            val beaconParam = BeaconData(this::class.java).apply {
                paramList.add(NcParam(msDetailResponse?.projectCd))
                paramList.add(MsParam.Companion.create()
                        .apply {
                            this.planCd = params.planCd
                            setUserParams(this@MsPremiumFreeActivity)
                            setAppParams(this@MsPremiumFreeActivity)
                        }
                )
            }
            // RecId付与
            params.ruleId?.takeIf { it.isNotEmpty() }?.let {beaconParam.addParam(Param("recid", it))}
            BeaconTracker.trackView(this, beaconParam, 0)
        }

        // 案内文言の表示状態
        val updatedLogVisibility = suggestShown.let { suggestShown ->
            if (suggestShown) "SHOW"
            else "HIDDEN"
        }
        // 案内文言の表示状態ロギング
        BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", BeaconData(this::class.java).apply {
                paramList.add(Param("visibility", updatedLogVisibility))
        }, 0)

        // 吹き出しロギング
        val balloonLogValue = when (balloonRepository.getQuickVisitBalloon(quickVisitInfoResponse)) {
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "A"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "B"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "C"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "D"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "E"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "F"
            R.drawable.ic_buy_ms_quickvisit_balloon -> "J"
            else -> ""
        }
        if (balloonLogValue.isNotEmpty()) {
            BeaconTracker.trackEvent(this, "ReservationBalloonMessage", BeaconData(this::class.java).apply {
                    paramList.add(Param("MS_RESERVATION", balloonLogValue))
            }, 0)
        }

        // ボタン種別ロギング
        val buttonTypeLogValue = when {
            MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponse) -> "soku"
            MsDetailUtil.isRaijoYoyakuAvailable(msDetailResponse) -> "kengaku"
            else -> "shiryo"
        }

        BeaconTracker.trackEvent(this, "ButtonType", BeaconData(this::class.java).apply {
                paramList.add(Param("button_type", buttonTypeLogValue))
        }, 0)
    }

    /**
     * 電話ボタン表示
     */
    private fun setupTelButton(footerButtonsView: MsButtonsView) {
        // 電話発信が可能で、問合せ先電話番号がある場合のみボタンを有効にする
        val isAbleUnifiedCall = IntentUtil.hasTelephonyFeature(applicationContext) && !msDetailResponse?.netToiawaseTel.isNullOrBlank()
        // The phone button is always added under the same tag; only its icon, free-text style and
        // enabled state depend on the call flag.
        val telButtonTag = if (isAbleUnifiedCall) MsButtonsView.Tag.TEL else MsButtonsView.Tag.TEL
        val telMainText = SpannableStringBuilder().apply {
            SuumoViewUtil.appendText(this, getString(R.string.label_buy_mspropertydetail_tel_button))

            // 通話無料の場合は補足文言を表示
            if ("1" == msDetailResponse?.netToiawaseMuryo) {
                SuumoViewUtil.appendTextAppearance(applicationContext, this, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview)
                SuumoViewUtil.appendTextAppearance(applicationContext, this, getString(R.string.label_buy_mspropertydetail_free_button),
                        if (isAbleUnifiedCall) R.style.ui_mspropertydetail_floatbar_free_textview else R.style.ui_mspropertydetail_floatbar_free_disable_textview)
            }
        }
        // Appended after any visit and inquiry buttons, always with weight 1.
        footerButtonsView.addButton(telMainText, 4, 1f, telButtonTag, this@MsPremiumFreeActivity)

        footerButtonsView.setIcon(telButtonTag, if (isAbleUnifiedCall) R.drawable.ic_ui_buy_msbuttonsview_tel else R.drawable.ic_ui_buy_msbuttonsview_tel_disable)
        // ボタンの活性状態を設定
        footerButtonsView.setButtonEnabled(telButtonTag, isAbleUnifiedCall)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView's own processing, which onPause suspends.
        if (::webView.isInitialized) {
            webView.onResume()
        }

        // 吹き出し画像を更新
        inquiryBalloonImageView?.let { imageView ->
            balloonImageRes = balloonRepository.getInquiryBalloon(true)
            balloonImageRes?.let { imageView.setImageResource(it) }
        }

        // 以下、Footerのボタン更新
        if (::footerButtonsView.isInitialized) {
            // 電話ボタンを一旦削除しておく
            footerButtonsView.findViewWithTag<View>(MsButtonsView.Tag.TEL)?.run { footerButtonsView.removeView(this) }

            // 電話ボタンの状態更新
            val isQuickVisitHours = MsDetailUtil.isWithinQuickVisitHours()

            if (isQuickVisitHours) {
                setupTelButton(footerButtonsView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::webView.isInitialized) {
            // Loading is stopped and the view is detached from its parent before destroy, so no
            // callbacks run on a destroyed WebView.
            with(webView) {
                stopLoading()
                webChromeClient = null
                (parent as ViewGroup).removeView(this)
                destroy()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (::webView.isInitialized) {
            // onStart also resumes the WebView, so it runs before onResume on every start.
            webView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::webView.isInitialized) {
            webView.onPause()
        }
    }

    /**
     * Every exit, including the back icon and the network error dialog, reports RESULT_OK to the
     * caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onClick(v: View) {
        // Views with a null tag are ignored. Tags from both button classes are accepted, so either
        // footer implementation routes here.
        val tag = v.tag as String? ?: return
        when (tag) {
            // 速い見学
            MsButtonsView.Tag.QUICK_VISIT, ButtonsView.Tag.QUICK_VISIT -> {
                BeaconTracker.trackEvent(this, "Kengaku", BeaconData(this::class.java).apply {
                        paramList.add(Param("hankyo_type", "soku_bukken-report-free_float"))
                }, 0)
                openQuickVisit()
            }
            // 見学
            MsButtonsView.Tag.VISIT, ButtonsView.Tag.VISIT -> {
                BeaconTracker.trackEvent(this, "Kengaku", BeaconData(this::class.java).apply {
                        paramList.add(Param("hankyo_type", "kengaku_bukken-report-free_float"))
                }, 0)
                // Each footer action first logs a beacon naming the action and this screen's float
                // bar, then opens its target screen or dialog.
                startActivity(MsDetailUtil.createBuyVisitIntent(this, this.msDetailResponse))
            }

            // 資料請求
            MsButtonsView.Tag.INQUIRY, ButtonsView.Tag.INQUIRY -> {
                BeaconTracker.trackEvent(this, "Hankyo", BeaconData(this::class.java).apply {
                        paramList.add(Param("hankyo_type", "hankyo_bukken-report-free_float"))
                }, 0)
                startActivity(MsDetailUtil.createInquiryInputIntent(this, this.msDetailResponse))
            }

            // 電話
            MsButtonsView.Tag.TEL, ButtonsView.Tag.TEL -> {
                BeaconTracker.trackEvent(this, "Tel", BeaconData(this::class.java).apply {
                        paramList.add(Param("hankyo_type", "tel_bukken-report-free_float"))
                }, 0)

                val netToiawaseTel = msDetailResponse?.netToiawaseTel
                val netToiawaseMuryo = "1" == msDetailResponse?.netToiawaseMuryo
                // The phone dialog uses the tag "tel", which onPositiveClick uses to log the
                // confirmation; the tapped number and free flag come from the detail response.
                DialogUtil.showTelDialog(supportFragmentManager,
                        null, "tel",
                        netToiawaseTel,
                        netToiawaseMuryo,
                        msDetailResponse?.netToiawaseMadoguchiNm,
                        msDetailResponse?.netEigyoJikan,
                        msDetailResponse?.netTeikyuDate,
                        0
                )
            }
        }
    }

    private fun openQuickVisit() {
        // Does nothing when no quick-visit response was passed, so footer and web-link triggers
        // are silent in that case.
        quickVisitInfoResponse?.let { quickVisitResponse -> startActivity(MsDetailUtil.createQuickVisitIntent(this, quickVisitResponse, null)) }
    }


    /**
     * "alertBack" comes from the network error dialog and closes the screen; "tel" only logs that
     * the call was confirmed.
     */
    override fun onPositiveClick(tag: String) {
        when (tag) {
            "alertBack" -> finish()
            "tel" -> {
                BeaconTracker.trackEvent(this, "TelOK", BeaconData(this::class.java).apply {
                        paramList.add(Param("hankyo_type", "telok_bukken-report-free_float"))
                }, 0)
            }
        }
    }

    override fun onNegativeClick(tag: String) {}

    /**
     * Cancelling the network error dialog also closes the screen, so a failed load can't be left
     * open behind it.
     */
    override fun onDialogCancel(tag: String) {
        if ("alertBack" == tag) {
            finish()
        }
    }

    private inner class AppWebViewClient : WebViewClient() {
        /**
         * False until the first page finishes, so navigations during the initial load stay inside
         * the WebView.
         */
        private var pageLoaded: Boolean = false
        /**
         * Once set by an error it is never cleared, so later finished pages stay invisible.
         */
        internal var loadFailed = false

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 読み込み中画面を表示
            view.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 読み込み中画面を消す
            view.visibility = if (loadFailed) View.INVISIBLE else View.VISIBLE
            pageLoaded = true
        }

        /**
         * Returning true keeps the WebView from loading the URL because this method handled it;
         * returning false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!pageLoaded) {
                // pageLoaded が false の時は WebViewClient#onPageFinished が呼ばれていない時なので、html読み込み時のURL処理
                return false
            }

            // URLs outside the allowed set, or whose "nc" query parameter differs from this
            // project's code, go to an external browser. A missing "nc" counts as a difference
            // unless the project code is also null.
            if (!UrlCheckUtil.isAllowedUrl(url)) {
                // 許可されていないURLの場合は、外部ブラウザで開く
                startActivity(IntentUtil.createWebIntent(url))

                return true
            }

            val jsAppNcValue = Uri.parse(url).getQueryParameter("nc")
            if (jsAppNcValue != msDetailResponse?.projectCd) {
                // ncが違う場合は外部ブラウザで開く
                startActivity(IntentUtil.createWebIntent(url))

                return true
            }

            // ホワイトリストをリソース配列定義から取得
            val whiteList = resources.getStringArray(R.array.white_list_for_mspremiumfree).asList()

            // マッチング対象文字列と、ヒットした際の動作をセットで格納
            val matchers = listOf(
                    Pair(whiteList[0]) {
                        // The "kkk" parameter picks a premium entry from the detail response. That
                        // entry's content kind opens the in-app premium screen, and a missing
                        // value for either sends the URL to the browser.
                        val jsAppKkkValue = Uri.parse(url).getQueryParameter("kkk")
                        val premiumFreeContentKbn = msDetailResponse?.premiumList?.find { premium -> premium.kkkKoseiCd == jsAppKkkValue }?.premiumFreeContentKbn
                        if (jsAppKkkValue.isNullOrEmpty() || premiumFreeContentKbn.isNullOrEmpty()) {
                            // kkk or premiumFreeContentKbnがないのでブラウザで開く
                            startActivity(IntentUtil.createWebIntent(url))
                        } else {
                            // アプリ内のプレミアム画面を開く
                            startActivity(MsDetailUtil.createPremiumIntent(this@MsPremiumFreeActivity,
                                    premiumFreeContentKbn,
                                    jsAppKkkValue,
                                    msDetailResponse,
                                    quickVisitInfoResponse,
                                    propertyListDetailString,
                                    "402",
                                    ""))
                        }
                    },
                    Pair(whiteList[1]) {
                        // 資料請求
                        startActivity(MsDetailUtil.createInquiryInputIntent(this@MsPremiumFreeActivity, msDetailResponse))
                    },
                    Pair(whiteList[2]) {
                        // 速い見学
                        openQuickVisit()
                    },
                    Pair(whiteList[3]) {
                        // 来場予約
                        startActivity(MsDetailUtil.createBuyVisitIntent(this@MsPremiumFreeActivity,
                                msDetailResponse))
                    }
            )

            // Patterns are tried in list order and must match the whole URL; the first match runs
            // its action and stops the search.
            for ((regex, todo) in matchers) {
                if (Regex(regex).matches(url)) {
                    todo()
                    return true
                }
            }

            // any other urls
            startActivity(IntentUtil.createWebIntent(url))
            return true
        }

        /**
         * Any reported load error shows the "alertBack" dialog, whose answer closes the screen,
         * and marks the load as failed so the page stays hidden.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            DialogUtil.showAlertDialog(supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_network_error_dialog_body))
            loadFailed = true
        }
    }

    private inner class AppWebViewChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
