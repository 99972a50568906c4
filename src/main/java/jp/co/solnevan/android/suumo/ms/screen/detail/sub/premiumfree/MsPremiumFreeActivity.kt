/*
 * Shows a plan page for one property in a WebView, with a footer bar of visit or quick-visit,
 * inquiry and telephone buttons that are free of charge. onCreate reads a parcelable param into
 * detailResponse, quickVisitInfo and the premium whose kkkKoseiCd equals planCd. It then builds
 * the header, the footer buttons and the repeat-suggest text, sets up and loads the WebView, and
 * sends view and event beacons. onClick routes footer taps by view tag to a beacon and then to an
 * intent or the tel dialog, while AppWebViewClient decides for each link whether to open it
 * outside or run a whitelisted action. onResume refreshes the inquiry balloon and rebuilds the tel
 * button, and the lifecycle overrides keep the WebView paused, resumed and destroyed with the
 * activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree

import android.app.Activity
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
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumFreeParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * 物件詳細 - フリー
 */
class MsPremiumFreeActivity :
    BaseActivity(),
    ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener,
    View.OnClickListener,
    HeaderView.OnNavigationIconClickListener,
    TelDialogFragment.DialogListener {

    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; because it is lateinit, reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MsPremiumFreeActivityBinding

    /**
     * Read from the intent extra keyed by the canonical class name. When the extra is absent every
     * value derived from it stays null, so no URL is loaded and the view beacon is skipped.
     */
    private var paramDto: MsPremiumFreeParamDto? = null

    private var webView: WebView? = null

    /**
     * detailResponse is also read after onCreate, by bindTelButton, by onClick and by
     * AppWebViewClient when it compares the "nc" query value to projectCd.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var propertyListDetailString: String? = null

    /**
     * tabNotePremium of the premium matching planCd; when it is non-empty the note view is shown
     * and the footer spacer becomes 8dp.
     */
    var premiumNote: String? = null

    /**
     * Stays false when the footer is hidden; it decides the spacer height and whether the
     * visibility beacon reports "SHOW" or "HIDDEN".
     */
    private var suggestVisible = false

    /**
     * Set only when the inquiry button is built, so onResume refreshes the inquiry balloon image
     * only in that case.
     */
    private var inquiryBalloonImageView: ImageView? = null

    /**
     * Set whenever the footer is built; onResume uses it to remove and re-add the tel button.
     */
    private var footerButtonsView: MsButtonsView? = null

    /**
     * Created in onCreate before its first getInquiryBalloonIcon call; onResume runs after
     * onCreate, so it is always initialized by then.
     */
    private lateinit var balloonRepository: MsBalloonRepository

    /**
     * Null means no inquiry balloon icon is applied; it is refreshed on every onResume.
     */
    private var balloonImageRes: Int? = null

    /**
     * Shared by the activity layout and the quick-visit balloon inflate; the inquiry balloon
     * inflate creates its own SuumoBindingComponent.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Cancelling the network-error alert (tag "alertBack") closes the screen; every other tag is
     * ignored.
     */
    override fun onCancelled2(tag: String) {
        when (tag) {
            "alertBack" -> finish()
        }
    }

    override fun onClosed(tag: String) {
    }

    /**
     * Every exit through finish, from the back icon or from the alert's positive or cancel
     * callback, reports RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * "tel" matches the tag passed to showTelDialog in onClick, so confirming that dialog sends
     * the TelOK beacon; "alertBack" closes the screen as in onCancelled2.
     */
    override fun onPositiveClick(tag: String) {
        when (tag) {
            "alertBack" -> finish()
            "tel" -> {
                val data = BeaconData(MsPremiumFreeActivity::class.java)
                data.params.add(Param("hankyo_type", "telok_bukken-report-free_float"))
                BeaconTracker.trackEvent(this, "TelOK", data, 0)
            }
        }
    }

    /**
     * Builds the tel button label and state. It is enabled only when the device has telephony and
     * netToiawaseTel is not blank, for example a phone with an empty number gives the disabled
     * style, the disabled icon and a disabled button. It is called from onCreate and again from
     * onResume, which removes the previous tel view first.
     */
    private fun bindTelButton(buttonsView: MsButtonsView) {
        val hasPhone = IntentUtil.hasTelephonyFeature(applicationContext)
        // isNullOrBlank also covers a null detailResponse, so missing data counts as having no
        // number.
        val hasTel = hasPhone && !detailResponse?.netToiawaseTel.isNullOrBlank()
        val spannable = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(spannable, getString(R.string.label_buy_mspropertydetail_tel_button))
        // A null netToiawaseMuryo never equals "1", so the free suffix is added only for an
        // explicit "1".
        if ("1" == detailResponse?.netToiawaseMuryo) {
            // 付加情報
            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                spannable,
                " ",
                R.style.ui_mspropertydetail_floatbar_free_space_textview
            )
            // The free suffix style follows hasTel, so a disabled button also shows a greyed-out
            // suffix.
            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                spannable,
                getString(R.string.label_buy_mspropertydetail_free_button),
                if (hasTel) {
                    R.style.ui_mspropertydetail_floatbar_free_textview
                } else {
                    R.style.ui_mspropertydetail_floatbar_free_disable_textview
                }
            )
        }

        // The tel button always gets weight 1f, whereas the visit or inquiry button can get 2f in
        // onCreate.
        buttonsView.addButton(
            spannable,
            4,
            1f,
            MsButtonsView.Tag.telTag,
            this
        )
        buttonsView.setIcon(
            MsButtonsView.Tag.telTag,
            if (hasTel) {
                R.drawable.ic_ui_buy_msbuttonsview_tel
            } else {
                R.drawable.ic_ui_buy_msbuttonsview_tel_disable
            }
        )
        buttonsView.setButtonEnabled(MsButtonsView.Tag.telTag, hasTel)
    }

    /**
     * A null tag returns at once; a tag that is not a String fails the cast. Each branch accepts
     * either the ButtonsView or the MsButtonsView tag constant and sends its beacon before
     * navigating.
     */
    override fun onClick(v: View) {
        val tag = v.tag as String? ?: return
        when {
            ButtonsView.Tag.quickVisitTag == tag || MsButtonsView.Tag.quickVisitTag == tag -> {
                val data = BeaconData(MsPremiumFreeActivity::class.java)
                data.params.add(Param("hankyo_type", "soku_bukken-report-free_float"))
                BeaconTracker.trackEvent(this, "Kengaku", data, 0)

                // 即来店申し込み画面へ遷移
                quickVisitInfo?.let {
                    // The quick-visit beacon above is sent even when quickVisitInfo is null, but
                    // the screen is only opened when quickVisitInfo exists.
                    val intent = MsDetailUtil.createQuickVisitIntent(
                        this,
                        it,
                        null
                    )
                    startActivity(intent)
                }
            }
            ButtonsView.Tag.visitTag == tag || MsButtonsView.Tag.visitTag == tag -> {
                val data = BeaconData(MsPremiumFreeActivity::class.java)
                data.params.add(Param("hankyo_type", "kengaku_bukken-report-free_float"))
                BeaconTracker.trackEvent(this, "Kengaku", data, 0)

                // 来店申し込み画面へ遷移
                val intent = MsDetailUtil.createBuyVisitIntent(this, detailResponse)
                startActivity(intent)
            }
            ButtonsView.Tag.inquiryTag == tag || MsButtonsView.Tag.inquiryTag == tag -> {
                val data = BeaconData(MsPremiumFreeActivity::class.java)
                data.params.add(Param("hankyo_type", "hankyo_bukken-report-free_float"))
                BeaconTracker.trackEvent(this, "Hankyo", data, 0)

                // 問い合わせ入力画面へ遷移
                val intent = MsDetailUtil.createInquiryInputIntent(this, detailResponse)
                startActivity(intent)
            }
            ButtonsView.Tag.telTag == tag || MsButtonsView.Tag.telTag == tag -> {
                val data = BeaconData(MsPremiumFreeActivity::class.java)
                data.params.add(Param("hankyo_type", "tel_bukken-report-free_float"))
                BeaconTracker.trackEvent(this, "Tel", data, 0)

                // The free flag is computed as in bindTelButton; the "tel" tag routes the dialog's
                // positive click back to onPositiveClick.
                DialogUtil.showTelDialog(
                    supportFragmentManager,
                    null,
                    "tel",
                    detailResponse?.netToiawaseTel,
                    "1" == detailResponse?.netToiawaseMuryo,
                    detailResponse?.netToiawaseMadoguchiNm,
                    detailResponse?.netEigyoJikan,
                    detailResponse?.netTeikyuDate,
                    0)
            }
        }
    }

    /**
     * The order matters: the param fields must be read before the header, the footer and the URL
     * use them, and balloonRepository must exist before balloonImageRes is fetched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        paramDto = intent.getParcelableExtra<MsPremiumFreeParamDto>(MsPremiumFreeParamDto::class.java.canonicalName)

        detailResponse = paramDto?.msDetailResponseDto
        quickVisitInfo = paramDto?.msQuickVisitInfoResponseDto
        propertyListDetailString = paramDto?.propertyListDetailResponseDtoString
        balloonRepository = MsBalloonRepository(InquiryPresetRepository(applicationContext))
        // find keeps the first match; when nothing matches, the title is null and premiumNote
        // stays null. A null planCd matches a premium whose kkkKoseiCd is also null.
        val premium = detailResponse?.premiumList?.find { element -> element.kkkKoseiCd == paramDto?.planCd }
        val premiumTitle = premium?.premiumTitle
        if (premium != null) {
            premiumNote = premium.tabNotePremium
        }

        // binding
        binding = DataBindingUtil.setContentView<MsPremiumFreeActivityBinding>(
            this,
            R.layout.buy_detail_mspremiumfree,
            bindingComponent
        )

        // ヘッダー設定
        binding.headerView.setLeftTile(premiumTitle)
        // A tap on the back icon reaches onNavigationIconClick, which finishes with RESULT_OK.
        binding.headerView.setBackIcon(this)

        // Fetched before the footer is built so that the inquiry balloon can use it at once.
        balloonImageRes = balloonRepository.getInquiryBalloonIcon(true)

        val visitAvailable = MsDetailUtil.isVisitAvailable(detailResponse)
        val quickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        val inquiryAvailable = "1" == detailResponse?.shiryoSeikyuFlg
        // Tel availability depends only on isWithinVisitHours, not on the detail data;
        // bindTelButton then disables the button separately when there is no number.
        val telAvailable = MsDetailUtil.isWithinVisitHours()

        // When all four flags are false, the footer is hidden, suggestVisible stays false and the
        // spacer keeps its layout height.
        val hasValidAction = (visitAvailable || quickVisitAvailable || inquiryAvailable || telAvailable)
        if (hasValidAction) {
            // Example: no inquiry, visit available, tel available gives true, so visit gets 2f
            // next to tel's 1f. Inquiry only gives true, so inquiry gets 2f. Inquiry together with
            // visit gives false, so every button gets 1f.
            val isTwoButtonWithVisit = ((!inquiryAvailable && (visitAvailable || quickVisitAvailable) && telAvailable) ||
                (inquiryAvailable && !visitAvailable && !quickVisitAvailable))

            // フリー
            run {
                val freeWeight = if (isTwoButtonWithVisit) 2f else 1f
                val inquiryFreeWeight = if (isTwoButtonWithVisit) 2f else 1f
                val buttonsView = binding.buttonsView
                footerButtonsView = buttonsView

                // visit
                val canVisitOrQuickVisit = visitAvailable || quickVisitAvailable
                // The visit and quick-visit buttons share one label, the visit text plus a space
                // and the free suffix, always in the enabled style.
                if (canVisitOrQuickVisit) {
                    val quickVisitSpannable = SpannableStringBuilder()
                    SuumoViewUtil.appendBoldMonospace(
                        quickVisitSpannable,
                        getString(R.string.label_common_buy_visit_button)
                    )
                    // 付加情報
                    SuumoViewUtil.appendTextAppearance(
                        applicationContext,
                        quickVisitSpannable,
                        " ",
                        R.style.ui_mspropertydetail_floatbar_free_space_textview
                    )
                    SuumoViewUtil.appendTextAppearance(
                        applicationContext,
                        quickVisitSpannable,
                        getString(R.string.label_buy_mspropertydetail_free_button),
                        R.style.ui_mspropertydetail_floatbar_free_textview
                    )
                    // Without quick visit a plain visit button is added with the string text, then
                    // setText replaces it with the styled spannable.
                    if (!quickVisitAvailable) {
                        val textResId = R.string.label_common_buy_visit_button
                        val textTag = MsButtonsView.Tag.visitTag
                        buttonsView.addButton(
                            buttonsView.context.getString(textResId),
                            1,
                            freeWeight,
                            textTag,
                            this
                        )
                        buttonsView.setText(
                            textTag,
                            quickVisitSpannable
                        )
                    } else {
                        // 即来店の吹き出し
                        val quickBinding: MsPropertyDetailQuickButtonsViewBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(this),
                            R.layout.ui_msquickballoonbuttonsview,
                            buttonsView,
                            false,
                            bindingComponent
                        )
                        // The quick balloon image comes from quickVisitInfo, the same icon that
                        // later picks the ReservationBalloonMessage code.
                        quickBinding.balloonImageView.setImageResource(
                            MsBalloonRepository.getQuickVisitBalloonIcon(
                                quickVisitInfo
                            )
                        )
                        buttonsView.addButtonView(
                            quickBinding.root as ViewGroup,
                            freeWeight,
                            MsButtonsView.Tag.quickVisitTag,
                            this
                        )
                        buttonsView.setText(
                            MsButtonsView.Tag.quickVisitTag,
                            quickVisitSpannable
                        )
                    }
                }
                // inquiry
                if (inquiryAvailable) {
                    val inquirySpannable = SpannableStringBuilder()
                    SuumoViewUtil.appendBoldMonospace(
                        inquirySpannable,
                        getString(R.string.label_common_buy_inquiry_button)
                    )
                    // 付加情報
                    SuumoViewUtil.appendTextAppearance(
                        applicationContext,
                        inquirySpannable,
                        " ",
                        R.style.ui_mspropertydetail_floatbar_free_space_textview
                    )
                    SuumoViewUtil.appendTextAppearance(
                        applicationContext,
                        inquirySpannable,
                        getString(R.string.label_buy_mspropertydetail_free_button),
                        R.style.ui_mspropertydetail_floatbar_free_textview
                    )
                    // 吹き出し
                    val inquiryBinding: MsPropertyDetailInquiryButtonsViewBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(this),
                        R.layout.ui_msinquiryballoonbuttonsview,
                        buttonsView,
                        false,
                        SuumoBindingComponent()
                    )
                    // balloonImageRes is a mutable property, so Kotlin cannot smart-cast it after
                    // the null check and !! is needed.
                    if (balloonImageRes != null) {
                        inquiryBinding.balloonImage.setImageResource(balloonImageRes!!)
                    }
                    // 保持
                    inquiryBalloonImageView = inquiryBinding.balloonImage

                    buttonsView.addButtonView(
                        inquiryBinding.root as ViewGroup,
                        inquiryFreeWeight,
                        MsButtonsView.Tag.inquiryTag,
                        this
                    )
                    buttonsView.setText(
                        MsButtonsView.Tag.inquiryTag,
                        inquirySpannable
                    )
                    // Looks up the inquiry button just added and stores "hankyo_float" on it under
                    // the common_buy_ms_hankyo_type_tag key.
                    val inquiryButton = buttonsView.findViewWithTag<View>(MsButtonsView.Tag.inquiryTag)
                    inquiryButton.setTag(R.integer.common_buy_ms_hankyo_type_tag, "hankyo_float")
                }

                // tel
                if (telAvailable) {
                    // The tel button is built last here; onResume removes it and may add it again.
                    bindTelButton(buttonsView)
                }

                // 共通（buttonsView）設定
                buttonsView.setGravity(Gravity.BOTTOM)
            }

            // With no history row for projectCd, visitCount falls back to 0, so the suggest text
            // stays hidden.
            val bukken = BaibaiHistoryDao(applicationContext).findByProjectCode(
                detailResponse?.projectCd
            )
            val visitCount = bukken?.visitCount ?: 0

            val bukken2 = InquiryHistoryUtil.loadInquiryHistory(
                applicationContext,
                "010"
            )
            // True only when the loaded inquiry history holds this projectCd.
            val existInHistory = bukken2.contains(detailResponse?.projectCd)

            val suggestText = binding.suggestTextView
            // Trace with visitCount 3: inquired before with visit available gives the
            // inquired_before text; not inquired with visit and inquiry gives checked_before;
            // visit only gives visit_only; inquiry only gives inquiry_only. Inquiry only but
            // already inquired fails the condition and hides the text, as does any visitCount
            // below 2.
            if (inquiryAvailable || visitAvailable || quickVisitAvailable) {
                val visitButtonAvailable = visitAvailable || quickVisitAvailable
                suggestVisible = false
                if (visitCount >= 2 && (visitButtonAvailable || !existInHistory)) {
                    suggestVisible = true
                    if (existInHistory) {
                        suggestText.setText(R.string.label_buy_mspropertydetail_footer_suggest_inquired_before)
                    } else if (!visitButtonAvailable || !inquiryAvailable) {
                        if (visitButtonAvailable)
                            suggestText.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only)
                        else if (inquiryAvailable)
                            suggestText.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only)
                    } else {
                        suggestText.setText(R.string.label_buy_mspropertydetail_footer_suggest_checked_before)
                    }
                } else {
                    suggestText.visibility = View.GONE
                }
            } else {
                suggestVisible = false
                suggestText.visibility = View.GONE
            }
            val layoutParams = binding.spaceView.layoutParams
            // The spacer is 8dp when the suggest text or the note is shown and 6dp otherwise; it
            // is only set when the footer exists.
            layoutParams.height = DisplayUtil.dpToPx(if (suggestVisible || !premiumNote.isNullOrEmpty()) 8 else 6, this)
        } else {
            // フッターエリア非表示
            binding.footerLayout.visibility = View.GONE
        }

        // The note view is shown only for a non-empty premiumNote; otherwise its layout visibility
        // is kept.
        if (!premiumNote.isNullOrEmpty()) {
            binding.noteTextView.visibility = View.VISIBLE
            binding.noteTextView.setOnClickListener(PremiumFreeNoteClickListener(this))
        }

        webView = binding.webView
        webView?.let {
            // ウェブビュー設定
            it.webViewClient = AppWebViewClient()
            it.webChromeClient = AppWebViewChromeClient()

            // Web設定
            val settings = it.settings
            val userAgentString = settings.userAgentString
            // The marker suffix is appended only to a non-empty default user agent.
            if (!userAgentString.isNullOrEmpty()) {
                val newUserAgentString = "$userAgentString /SUUMO_APP"
                settings.userAgentString = newUserAgentString
            }
            settings.javaScriptEnabled = true // JS有効
            settings.useWideViewPort = true // 広い視点窓を有効
            settings.loadWithOverviewMode = true // WebViewサイズと同じビューの寸法を読み込む(行・列)
            settings.setSupportZoom(true) // ズーム機能サポートを有効
            settings.builtInZoomControls = true // 組み込みズームメカニズムを有効
            settings.displayZoomControls = false // 組み込みズームメカニズムのコントロールを隠す
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // WebViewURL読み込み
        detailResponse?.let { response ->
            response.projectCd?.let { projectCd ->
                val url = getString(R.string.premium_free_url, response.areaCd, paramDto?.planCd, projectCd.substring(projectCd.length - 2), projectCd)
                // Loads only when detailResponse and projectCd are both present. The URL format
                // takes areaCd, planCd, the last two characters of projectCd and projectCd, for
                // example "123456" gives "56"; projectCd needs at least two characters or
                // substring throws.
                webView?.loadUrl(url)
            }
        }

        // The view beacon is sent only when the intent carried paramDto; recid is added only for a
        // non-empty ruleId.
        paramDto?.let {
            val data = BeaconData(MsPremiumFreeActivity::class.java)
            data.params.add(NcParam(detailResponse?.projectCd))
            val param04_03_14 = MsParam.PARAM_9.copyParams().apply {
                    kkk = it.planCd
                    setKid(this@MsPremiumFreeActivity)
                    setRnmFromActivity(this@MsPremiumFreeActivity)
            }
            data.params.add(param04_03_14)

            // recid のパラメータを追加
            it.ruleId?.takeIf { ruleId -> ruleId.isNotEmpty() }?.let { ruleId -> data.addParam(Param("recid", ruleId)) }

            BeaconTracker.trackView(this@MsPremiumFreeActivity, data, 0)
        }

        // 繰り返し送客表示/非表示の状態
        val suggest = if (suggestVisible) "SHOW" else "HIDDEN"

        // Sent on every create, so a hidden footer reports "HIDDEN".
        val suggestBeacon = BeaconData(MsPremiumFreeActivity::class.java).apply {
            params.add(Param("visibility", suggest))
        }

        BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", suggestBeacon, 0)

        // 吹き出しタイプ
        val balloonType = getInquiryBalloonTypeForBeacon(
            MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo)
        )

        // The code comes from the quick-visit icon whether or not the quick-visit button was
        // shown, and an unknown icon sends no event.
        if (balloonType.isNotEmpty()) {
            val balloonTypeBeacon = BeaconData(MsPremiumFreeActivity::class.java).apply {
                params.add(Param("MS_RESERVATION", balloonType))
            }
            BeaconTracker.trackEvent(this, "ReservationBalloonMessage", balloonTypeBeacon, 0)
        }

        // ボタン表示状態
        val buttonType = when {
            // Priority is quick visit, then visit, then "shiryo"; "shiryo" is also reported when
            // no button is available at all.
            MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) -> "soku" // 即来店
            MsDetailUtil.isVisitAvailable(detailResponse) -> "kengaku" // 見学
            else -> "shiryo" // 資料
        }

        // ログ送信
        val buttonTypeBeacon = BeaconData(MsPremiumFreeActivity::class.java).apply {
            params.add(Param("button_type", buttonType))
        }
        BeaconTracker.trackEvent(this, "ButtonType", buttonTypeBeacon, 0)
    }

    /**
     * Maps each known quick-visit balloon drawable to a one-letter beacon code, for example the
     * today-ok balloon gives "D"; any other resource gives an empty string, which callers treat as
     * no event.
     */
    private fun getInquiryBalloonTypeForBeacon(iconRes: Int): String {
        return when (iconRes) {
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> {
                "D"
            }
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> {
                "F"
            }
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> {
                "E"
            }
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> {
                "C"
            }
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> {
                "A"
            }
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> {
                "B"
            }
            R.drawable.ic_buy_ms_quickvisit_balloon -> {
                "J"
            }
            // 空文字
            else -> {
                ""
            }
        }
    }

    override fun onNavigationIconClick() {
        finish()
    }

    /**
     * Stops the load, drops the chrome client and detaches the view from its parent before
     * destroy; the cast assumes the WebView is still attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.let {
            it.stopLoading()
            it.webChromeClient = null
            val parentView = it.parent as ViewGroup
            parentView.removeView(it)
            it.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses WebView processing while the activity is in the background.
        webView?.onPause()
    }

    /**
     * On the first start this runs right after onCreate, so the tel button built there is removed
     * and rebuilt at once. Later resumes recompute the inquiry balloon, the visit-hours check and
     * the tel enabled state.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
        inquiryBalloonImageView?.let {
            val integer = balloonRepository.getInquiryBalloonIcon(true)
            balloonImageRes = integer
            if (integer != null) {
                it.setImageResource(integer)
            }
        }
        footerButtonsView?.let {
            val view = it.findViewWithTag<View>(MsButtonsView.Tag.telTag)
            // 電話ボタンは一度削除後に追加
            if (view != null) {
                // Removing the old tel view first keeps bindTelButton from adding a second tel
                // button.
                it.removeView(view)
            }
            if (MsDetailUtil.isWithinVisitHours())
                bindTelButton(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // The WebView is resumed in onStart and onResume, and paused in onPause.
        webView?.onResume()
    }

    /**
     * ウェブビュークライアントクラス。
     */
    inner class AppWebViewClient : WebViewClient() {
        /**
         * Stays false until the first onPageFinished, so the initial load and its redirects are
         * handled by the WebView. Afterwards shouldOverrideUrlLoading takes over every navigation.
         */
        private var pageLoaded = false
        /**
         * Once set it is never reset, so every later finished page stays INVISIBLE.
         */
        private var hasError = false

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The view stays hidden from the start of a load until onPageFinished decides whether
            // to show it.
            view.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView, url: String){
            super.onPageFinished(view, url)
            view.visibility = if (hasError) { View.INVISIBLE } else { View.VISIBLE }
            pageLoaded = true
        }

        /**
         * The alert uses tag "alertBack", so both its positive click and its cancel finish the
         * screen.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alertBack",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            )

            hasError = true
        }

        /**
         * Trace after the first load: a non-https URL goes to an outside intent; an https URL
         * whose "nc" query differs from projectCd also goes outside. Otherwise the whitelist
         * patterns are tried in order, and the first whole-string match runs its action. Anything
         * unmatched opens outside, and every handled case returns true.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (pageLoaded) {
                if (!UrlCheckUtil.isHttpsUrl(url)) {
                    startActivity(IntentUtil.createWebIntent(url))
                    return true
                }

                // getQueryParameter gives null when "nc" is absent, which equals projectCd only
                // when projectCd is also null.
                val nc: String? = Uri.parse(url).getQueryParameter("nc")
                if (nc != detailResponse?.projectCd) {
                    startActivity(IntentUtil.createWebIntent(url))
                    return true
                }
                // white_list_for_mspremiumfree must hold at least four patterns. Index 0 gets the
                // link action with the URL, and indexes 1 to 3 get PremiumFreeActionFunction with
                // 0, 1 and 2; all are invoked as () -> Unit.
                val whiteList = resources.getStringArray(R.array.white_list_for_mspremiumfree).asList()
                val actions = listOf<Pair<String, () -> Unit>>(
                    whiteList[0] to PremiumFreeLinkAction(this@MsPremiumFreeActivity, url),
                    whiteList[1] to PremiumFreeActionFunction(this@MsPremiumFreeActivity, 0),
                    whiteList[2] to PremiumFreeActionFunction(this@MsPremiumFreeActivity, 1),
                    whiteList[3] to PremiumFreeActionFunction(this@MsPremiumFreeActivity, 2)
                )
                for ((pattern, action) in actions) {
                    // Regex.matches needs the whole URL to match the pattern, not just a
                    // substring.
                    if (Regex(pattern).matches(url)) {
                        action.invoke()
                        return true
                    }
                }
                startActivity(IntentUtil.createWebIntent(url))
                true
            } else {
                false
            }
        }
    }

    /**
     * ウェブビュークロームクライアントクラス。
     */
    inner class AppWebViewChromeClient : WebChromeClient() {

        /**
         * Progress updates are ignored, so the page stays hidden until onPageFinished.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 何もしない
        }
    }
}
