/*
 * Runs the screen shown after a rental inquiry is sent. It broadcasts that the inquiry is
 * complete, loads a campaign message and logs a view beacon. On a first-round inquiry it can also
 * request recommended properties that the user may tick for a follow-up inquiry. Ticking a card
 * updates recommendState and redraws the container, and a footer holding a second inquiry button
 * slides in or out; when the animation ends, a spacer is resized. An inquiry button posts a single
 * request through ApiClient. On success, InquiryCallback stores history and analytics, then
 * relaunches this activity with isRecommendInquiry set, which skips the recommendation request and
 * hides the preset checkbox.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import userdata.BeaconUserDataHelper
import listener.ActionClickListener
import listener.DescriptionClickListener
import listener.FooterClickListener
import listener.ItemClickListener
import listener.OnInquiryClickListener
import bindingadapter.BindingComponent
import api.ApiClient
import api.ApiRequest
import parser.RentMessageResponseParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyRecommendModalActivity
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType
import jp.co.solnevan.android.suumo.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentRecommendModalParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.repository.rent.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.SuumoWebView
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryRecommendsView
import jp.co.solnevan.android.suumo.ui.rent.RentMessageTextView
import broadcast.LocalBroadcast
import dialog.ActionDialogHost
import dialog.BusStopSelectListener
import callback.BannerListener
import helper.ConnectionUtil
import helper.DeviceUtil
import helper.DialogHelper
import helper.InquiryHistoryHelper
import helper.PresetData
import helper.PreferenceHelper
import helper.RequestCanceller
import helper.SpannableHelper
import binding.FooterLinksBinding
import binding.RentInquiryFinishBinding
import lists.ListUtils
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import retention.RentInquiryRetentionRepository
import common.StringUtils
import common.UrlUtils
import scroll.ScrollChangedListener
import signing.ApiSigner

/**
 * Serves as its own click listener for both inquiry ButtonsViews and the domain link, and as the
 * listener for both footer animations; the two dialog callbacks do nothing.
 */
class RentInquiryFinishActivity : BaseActivity(),
    View.OnClickListener,
    Animation.AnimationListener,
    ActionDialogHost.ActionDialogListener,
    BusStopSelectListener.ConfirmDialogListener {

    /**
     * Set in onCreate. Its properties feed the view beacon, the recommendation request and the
     * report URL, and its contact fields are copied into the follow-up request and the next
     * screen's parameters.
     */
    lateinit var inquiryParam: RentInquiryFinishParamDto
    lateinit var binding: RentInquiryFinishBinding
    /**
     * Its checked state is saved under the same preference key that onCreate reads, so the user's
     * choice carries over to the next time this screen is shown.
     */
    lateinit var presetSaveCheckBox: CheckBox
    /**
     * Lies under the scroll content; its height is set to the footer's height while the footer is
     * shown, so the footer never covers the end of the content.
     */
    lateinit var footerSpaceView: View
    lateinit var recommendsContainerView: RentInquiryRecommendsContainerView
    lateinit var footerLayout: LinearLayout
    lateinit var showFooterAnimation: Animation
    lateinit var hideFooterAnimation: Animation
    lateinit var recommendRepository: RentInquiryRecommendRepository
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var retentionRepository: RentInquiryRetentionRepository
    /**
     * Non-null while a follow-up inquiry post is in flight, which blocks a second post. It is
     * cleared on cancel, on failure, on result code "9" and in onDestroy.
     */
    var inquiryRequest: ApiRequest<InquiryResponseDto>? = null
    /**
     * Holds the checked state of each recommended property. selectedMylistVariables() decides
     * whether the footer is visible, whether an inquiry may be sent and which properties it
     * includes.
     */
    lateinit var recommendState: RentInquiryRecommendsContainerView.RecommendSectionVariable
    lateinit var campaignMessageView: RentMessageTextView
    /**
     * Stores the recommendation types whose impression beacon has already been sent, so each type
     * is logged at most once per activity instance, however often it scrolls back into view.
     */
    val loggedRecommendTypes: MutableSet<RentInquiryRecommendsContainerView.RecommendType> = HashSet()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be created before the lookups below, because recommendsContainer,
        // scrollView, inquiryButton and the link bindings are all read from it.
        binding = DataBindingUtil.setContentView(this, R.layout.rent_detail_rentinquiryfinish, BindingComponent())
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        (application as SuumoApplication).dataManager.attach(this)

        inquiryParam = androidx.appcompat.widget.i_2.k(this, RentInquiryFinishParamDto::class.java) as RentInquiryFinishParamDto

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.label_rent_detail_rentinquiryinput_title)
        toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        toolbar.setNavigationOnClickListener(DescriptionClickListener(this, 12))

        campaignMessageView = findViewById(R.id.rent_detail_rentinquiryfinish_campaign_message)
        campaignMessageView.inquiryType = "completion"
        // A message request is started only when the view holds none, and the request is stored on
        // the view so that onPause can cancel it.
        if (campaignMessageView.pendingRequest == null) {
            val messageContext = campaignMessageView.messageContext
            val messageCallback = campaignMessageView.MessageCallback()
            val messageRequest = ApiRequest(
                "get",
                messageContext.resources.getString(R.string.rent_message_url),
                null,
                RentMessageResponseParser()
            )
            messageRequest.execute(messageCallback)
            campaignMessageView.pendingRequest = messageRequest
        }

        presetSaveCheckBox = findViewById(R.id.rent_detail_rentinquiryfinish_save_checkbox)
        // Defaults to checked when the key has never been written; savePresetIfChecked writes the
        // same key, so the two key strings must stay identical.
        val child = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "inquiry_preset_save_check",
            true
        )
        presetSaveCheckBox.isChecked = child

        recommendsContainerView = binding.recommendsContainer
        recommendsContainerView.setActionListener(object : RentInquiryRecommendsContainerView.ActionListener {
            override fun onContentReady() {
                // The scroll is delayed by 300 ms on the main looper, presumably so the new
                // content is laid out before scrollToHeader runs.
                Handler(Looper.getMainLooper())
                    .postDelayed({ binding.scrollView.scrollToHeader() }, 300)
            }

            // Sends a RecommendModalClick beacon with the card's kiss, recommend and custom
            // params, adding click_button=true when visible is set. It then opens the modal with
            // the card's current selection, and the result returns through onActivityResult.
            override fun onItemSelected(variable: RentInquiryRecommendsView.RecommendVariable, visible: Boolean) {
                val activity = this@RentInquiryFinishActivity
                val beacon = BeaconData(activity.javaClass).apply {
                    params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                    params.add(KissParam().apply {
                        add(KissParam.KissEntry(variable.propertyCd, variable.kissCd))
                    })
                    params.add(RentInquiryRecommendParam().apply {
                        recId = variable.recId
                        add(RentInquiryRecommendParam.RecommendEntry(variable.source, null))
                    })
                    params.add(Param(variable.beaconName, variable.beaconValue))
                    if (visible) {
                        params.add(Param("click_button", "true"))
                    }
                }
                BeaconTracker.trackEvent(
                    activity,
                    "RecommendModalClick",
                    beacon,
                    0
                )

                // Passes the current checked state, so the modal opens showing whether this
                // property is already selected for the follow-up inquiry.
                val payload = RentRecommendModalParamDto(
                    variable.propertyCd,
                    recommendState.isSelectedByPropertyCd(variable.propertyCd),
                    RentRecommendModalParamDto.From.FINISH
                )

                // Request code 11 must match the check in onActivityResult, or the modal's checked
                // state is never applied.
                startActivityForResult(
                    androidx.appcompat.widget.i_2.C(
                        applicationContext, RentPropertyRecommendModalActivity::class.java, payload
                    ),
                    11
                )
            }

            override fun onRecommendTypeVisible(type: RentInquiryRecommendsContainerView.RecommendType) {
                // Duplicate reports of a type return early, before any beacon is built.
                if (loggedRecommendTypes.contains(type)) {
                    return
                }

                loggedRecommendTypes.add(type)
                val activity = this@RentInquiryFinishActivity
                // The impression beacon depends on the position of the type in RecommendType
                when (type.ordinal) {
                    // First type: a plain impression beacon carrying only the flow parameters.
                    0 -> {
                        val beacon = BeaconData(activity.javaClass).apply {
                            params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                        }
                        BeaconTracker.trackEvent(
                            activity,
                            "RecInview",
                            beacon,
                            0
                        )
                    }

                    1 -> {
                        // Types 1 to 3 log an impression only if the matching pickup variable
                        // exists; if it is null, the type is still marked as logged and no beacon
                        // is sent.
                        recommendState.pickupRetentionVariable?.let {
                            val beacon = BeaconData(activity.javaClass).apply {
                                params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                                params.add(KissParam(it.propertyCd, it.kissCd))
                            }
                            BeaconTracker.trackEvent(
                                activity,
                                "ImpFormRetentionCassette",
                                beacon,
                                0
                            )
                        }
                    }

                    2 -> {
                        recommendState.pickupMylistVariable?.let {
                            val beacon = BeaconData(activity.javaClass).apply {
                                params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                                params.add(KissParam(it.propertyCd, it.kissCd))
                            }
                            BeaconTracker.trackEvent(
                                activity,
                                "ImpFormFavCassette",
                                beacon,
                                0
                            )
                        }
                    }

                    3 -> {
                        recommendState.pickupThreeVisitVariable?.let {
                            val beacon = BeaconData(activity.javaClass).apply {
                                params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                                params.add(KissParam(it.propertyCd, it.kissCd))
                            }
                            BeaconTracker.trackEvent(
                                activity,
                                "ImpFormThreeCassette",
                                beacon,
                                0
                            )
                        }
                    }

                    else -> {}
                }
            }

            // Flips the checked flag of the matching card; an unknown propertyCd changes nothing,
            // but the content is still redrawn.
            override fun onPropertyChecked(propertyCd: String, visible: Boolean) {
                recommendState.findVariableByPropertyCd(propertyCd)?.let { it.isChecked = !it.isChecked }
                recommendsContainerView.setupContent(recommendState)
                // With no selection left, the footer slides out and onAnimationEnd sets it to
                // GONE. Otherwise it is shown again only if currently GONE, so extra ticks don't
                // replay the slide-in.
                when {
                    ListUtils.isEmpty(recommendState.selectedMylistVariables()) -> {
                        footerLayout.startAnimation(hideFooterAnimation)
                    }
                    footerLayout.visibility == android.view.View.GONE -> {
                        footerLayout.visibility = android.view.View.VISIBLE
                        footerLayout.startAnimation(showFooterAnimation)
                    }
                }

                // The check beacon is skipped if the property is not in recommendState.
                val selectedVariable = recommendState.findVariableByPropertyCd(propertyCd) ?: return
                // cassette_type is sent only for pickup cards; for other cards the param is added
                // with a null value.
                val source = if (selectedVariable.isPickup) selectedVariable.source else null

                val activity = this@RentInquiryFinishActivity
                // The state read here is the state after the toggle, so a card that has just been
                // ticked logs RecCheckOn and a card that has just been unticked logs RecCheckOff.
                if (recommendState.isSelectedByPropertyCd(propertyCd)) {
                    val beaconOn = BeaconData(activity.javaClass).apply {
                        params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                        params.add(Param("position_type", if (visible) "upper" else "lower"))
                        params.add(Param("cassette_type", source))
                    }
                    BeaconTracker.trackEvent(
                        activity,
                        "RecCheckOn",
                        beaconOn,
                        0
                    )
                } else {
                    val beaconOff = BeaconData(activity.javaClass).apply {
                        params.addAll(BeaconParamFactory.create(activity.beaconFlowData.flowItems))
                        params.add(Param("position_type", if (visible) "upper" else "lower"))
                        params.add(Param("cassette_type", source))
                    }
                    BeaconTracker.trackEvent(
                        activity,
                        "RecCheckOff",
                        beaconOff,
                        0
                    )
                }
            }
        })

        footerSpaceView = findViewById(R.id.rent_detail_rentinquiryfinish_footer_space_view)
        // The upper button set is enabled explicitly; the lower set sits inside the sliding
        // footer.
        val buttonsView = findViewById<ButtonsView>(R.id.rent_detail_rentinquiryfinish_middle_inquiry_buttonsview).apply {
            setupInquiryButtons(this)
            setButtonEnabled(ButtonsView.ButtonType.inquiryTag, true)
        }

        footerLayout = findViewById(R.id.rent_detail_rentinquiryfinish_footer_layout)
        setupInquiryButtons(findViewById<ButtonsView>(R.id.rent_detail_rentinquiryfinish_bottom_inquiry_buttonsview))

        // Both footer link groups get the same listeners and underline styling.
        setupLinkViews(binding.primaryLinks)
        setupLinkViews(binding.secondaryLinks)

        // Both animations report back to this activity, whose onAnimationEnd tells them apart by
        // reference.
        showFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.rent_detail_inquiryfinish_footer_show_translate)
        showFooterAnimation.setAnimationListener(this)
        hideFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.rent_detail_inquiryfinish_footer_hide_translate)
        hideFooterAnimation.setAnimationListener(this)

        binding.inquiryButton.setOnClickListener(OnInquiryClickListener(this, 12))
        // Clicks on the domain text reach onClick, which matches them by id, not by tag.
        findViewById<View>(R.id.rent_detail_rentinquiryfinish_domain_textview).setOnClickListener(this)
        binding.scrollView.setOnScrollChangedListener(ScrollChangedListener(this))

        // Sent every time onCreate runs, including on the relaunched follow-up screen.
        LocalBroadcast.getInstance(applicationContext)
            .sendBroadcast(Intent(INQUIRY_COMPLETED_ACTION))

        // A follow-up screen hides the preset controls and requests no new recommendations. Only a
        // first-round inquiry that has no prTypeFrom asks for recommendations; any other
        // prTypeFrom gets none.
        if (inquiryParam.isRecommendInquiry) {
            presetSaveCheckBox.visibility = android.view.View.GONE
            findViewById<View>(R.id.rent_detail_rentinquiryfinish_about_save_textview).visibility = android.view.View.GONE
        } else if (inquiryParam.prTypeFrom == null) {
            val propertyCds = inquiryParam.properties.map { it.propertyCd }
            // A null list of displayed pickups is sent as an empty list.
            val formedPickups = inquiryParam.displayedPickups ?: mutableListOf<String>()
            recommendRepository
                .request(
                    propertyCds,
                    RentRecommendInquiryRequestDto.ScreenType.FINISH,
                    formedPickups
                )
                .subscribe(BannerListener(this, 0))
        }

        // Set when any property has a non-empty source other than "orig". For sources "orig" and
        // "pickup" the flag becomes true, and then both properties get a recommend entry below.
        var sourceFlag = false
        inquiryParam.properties.forEach {
            if (StringUtils.isNotEmpty(it.source) &&
                "orig" != it.source
            ) {
                sourceFlag = true
                return@forEach
            }
        }

        val kiss = KissParam()
        val recommend = RentInquiryRecommendParam()
        // Every property gets a kiss entry; recommend entries are added for all of them or for
        // none.
        inquiryParam.properties.forEach {
            kiss.add(KissParam.KissEntry(it.propertyCd, it.kissCd))
            if (sourceFlag) {
                recommend.add(RentInquiryRecommendParam.RecommendEntry(it.source, it.recId))
            }
        }

        BeaconData(javaClass).apply {
            params.addAll(BeaconParamFactory.create(beaconFlowData.flowItems))
            params.add(kiss)
            params.add(recommend)
            // The SMAPIC flow flag is added only when the inquiry came from that PR type.
            if (inquiryParam.prTypeFrom == RentListPrType.SMAPIC) {
                addFlag(beaconFlowData.smapicItem)
            }
            // hankyo_type and button_preset are passed only when they are non-null.
            inquiryParam.hankyoType?.let { androidx.fragment.app.b_2.d("hankyo_type", it, this) }
            inquiryParam.buttonPreset?.let { androidx.fragment.app.b_2.d("button_preset", it, this) }
        }.let {
            BeaconTracker.trackView(
                this@RentInquiryFinishActivity,
                it,
                1
            )
        }
    }

    /**
     * Joins two separately styled lines into one spannable label. The button is tagged inquiryTag
     * with this activity as its listener, so both button sets lead to handleInquiryClick.
     */
    fun setupInquiryButtons(v: ButtonsView) {
        val spannableStringBuilder = SpannableStringBuilder()
        SpannableHelper.appendStyled(
            this, spannableStringBuilder,
            getString(R.string.label_rent_detail_rentinquiryfinish_inquiry_line_1_button),
            R.style.rent_rentinquiryfinish_inquiry_line_1_span
        )
        SpannableHelper.appendStyled(
            this, spannableStringBuilder,
            getString(R.string.label_rent_detail_rentinquiryfinish_inquiry_line_2_button),
            R.style.rent_rentinquiryfinish_inquiry_line_2_span
        )
        v.addButtonWithDefaultWeight(spannableStringBuilder, 5, ButtonsView.ButtonType.inquiryTag, this)
    }

    fun setupLinkViews(links: FooterLinksBinding) {
        links.footerLink.setOnClickListener(FooterClickListener(this, 6))
        // OR-ing the flag adds an underline and keeps any paint flags the view already has.
        links.footerLink.paintFlags = links.footerLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        links.itemLink.setOnClickListener(ItemClickListener(this, 9))
        links.itemLink.paintFlags = links.itemLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        links.actionLink.setOnClickListener(ActionClickListener(this, 9))
        links.actionLink.paintFlags = links.actionLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // After slide-in, the spacer takes the footer's measured height. Assigning layoutParams
        // back to itself makes the new height take effect.
        if (animation == showFooterAnimation) {
            footerSpaceView.layoutParams.height = footerLayout.height
            footerSpaceView.layoutParams = footerSpaceView.layoutParams
        } else if (animation == hideFooterAnimation) {
            // After slide-out, the spacer collapses and the footer becomes GONE; that GONE state
            // is what lets onPropertyChecked show it again.
            footerSpaceView.layoutParams.height = 0
            footerSpaceView.layoutParams = footerSpaceView.layoutParams
            footerLayout.visibility = android.view.View.GONE
        }
    }

    override fun onAnimationStart(animation: Animation) {}

    public override fun onDestroy() {
        super.onDestroy()
        // Cancels any follow-up inquiry still in flight, so its callback should not act on a
        // destroyed activity.
        RequestCanceller.cancel(inquiryRequest)
        inquiryRequest = null
    }

    public override fun onPause() {
        super.onPause()
        // Only the campaign message request is cancelled here; the inquiry request keeps running
        // until onDestroy.
        RequestCanceller.cancel(campaignMessageView.pendingRequest)
    }

    public override fun onClick(v: View) {
        val id = v.id
        // Both inquiry ButtonsViews tag their button with inquiryTag, so the tag check comes first
        // and covers either set; the domain link is matched by id.
        val targetId = ButtonsView.ButtonType.inquiryTag == v.tag
        if (targetId) {
            handleInquiryClick()
        } else if (id == R.id.rent_detail_rentinquiryfinish_domain_textview) {
            handleReportClick()
        }
    }

    private fun handleInquiryClick() {
        // With nothing selected, an alert is shown and no request is made.
        if (ListUtils.isEmpty(recommendState.selectedMylistVariables())) {
            DialogHelper.showAlertDialog(
                supportFragmentManager, null, "alert", "",
                getString(R.string.msg_rent_rentinquiryfinish_unselected_dialog_body)
            )
            return
        }
        // Repeated taps while a post is pending are ignored.
        if (inquiryRequest != null) {
            return
        }

        val reqParam = InquiryRequestDto().apply {
            setContext(this@RentInquiryFinishActivity)
            recommendState.selectedMylistVariables().forEach {
                // Each selected property becomes one inquiry code built from a fixed prefix plus
                // its propertyCd.
                inquiryCds.add("FR_040_${it.propertyCd}")
            }
        }

        val beaconData = BeaconUserDataHelper.getUserData(this)
        // The request number is a 14-digit local timestamp followed by the beacon session id, or
        // the timestamp alone when no user data exists. InquiryCallback keeps it for signing the
        // purchase events.
        reqParam.requestNo = String.format(Locale.JAPAN, "%s%s",
            SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()),
            (if (beaconData == null) "" else beaconData.beaconUserSessionId)
        )
        reqParam.deviceId =
            if (DeviceUtil.isSmartPhone(applicationContext))
                "SP_00103"
            else
                "SP_00102"
        // uuId stays null when no beacon user data exists.
        reqParam.uuId = beaconData?.beaconUserUuid

        // customerId is set only for logged-in users, and an empty id is sent as an empty string.
        if (ConnectionUtil.isLoggedIn(this)) {
            val customerId = ConnectionUtil.getLoginInfo(this).customerId
            reqParam.customerId = if (StringUtils.isNotEmpty(customerId)) customerId else ""
        }
        reqParam.jukoTopPropertyCds = ArrayList()
        reqParam.name = inquiryParam.name
        reqParam.tel = inquiryParam.tel
        reqParam.mail = inquiryParam.mail
        reqParam.contentCd = inquiryParam.contentCd
        reqParam.other = inquiryParam.other

        // A temporary SuumoWebView is created only to read the default WebView user agent, then
        // released straight away; the post sends that user agent.
        val suumoWebView = SuumoWebView(this)
        val userAgent = suumoWebView.webView.settings.userAgentString
        suumoWebView.release()

        // The progress dialog uses the "progress" tag, which the callback passes back to
        // DialogHelper.showDialog.
        DialogHelper.showProgressDialog(supportFragmentManager, null, "progress", null, false)

        // The callback is an inner class, so it can clear inquiryRequest and read recommendState
        // when the response arrives.
        val callback = InquiryCallback()
        callback.requestNo = reqParam.requestNo
        inquiryRequest = ApiClient.instance
            .post(this, callback, reqParam.toParam(), userAgent)
    }

    /**
     * Saves the preset choice and hides the preset controls before leaving for the domain info
     * page.
     */
    private fun handleReportClick() {
        savePresetIfChecked()
        presetSaveCheckBox.visibility = android.view.View.GONE
        findViewById<View>(R.id.rent_detail_rentinquiryfinish_about_save_textview).visibility = android.view.View.GONE
        val properties = inquiryParam.properties
        val uriStr = getString(R.string.rent_about_mail_domain_url)
        val uri = UrlUtils.Builder(uriStr)
        var origin: String? = null
        var added = true
        try {
            // Adds one "bc" parameter per property, its value being "01_" followed by the
            // propertyCd. Any exception from the builder leaves origin null.
            for (property in properties) {
                uri.add("bc", "01_" + property.propertyCd)
            }
        } catch (e: Exception) {
            added = false
        }
        // Without all parameters the URL is left out
        if (added) {
            origin = uri.build()
        }
        startActivity(androidx.appcompat.widget.i_2.x(origin))
    }

    /**
     * Every way of closing this screen plays the pull-close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the recommendation modal is applied. The code assumes the
        // result intent and its extra are present, and does not update the footer or send a check
        // beacon.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            val checkDto = data!!.getParcelableExtra<RentRecommendCheckDto>(
                RentRecommendCheckDto::class.java.canonicalName
            )!!
            recommendState.findVariableByPropertyCd(checkDto.propertyCd)?.let { it.isChecked = checkDto.inquiryChecked }
            recommendsContainerView.setupContent(recommendState)
        }
    }

    /**
     * The preset choice is saved after the back navigation has been handled.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        savePresetIfChecked()
    }

    /**
     * When unchecked, the stored preset data is cleared. The checkbox state is stored either way,
     * so the next screen starts with the same choice.
     */
    fun savePresetIfChecked() {
        val isChecked = presetSaveCheckBox.isChecked
        if (!isChecked) {
            PresetData.clear(applicationContext)
        }
        PreferenceHelper.putBoolean(this, "inquiry_preset_save_check", isChecked)
    }

    override fun onConfirmed(value: String?) {}

    override fun onActionSelected(value: String?) {}

    /**
     * Handles the follow-up inquiry response. It runs on the activity's instance and reads its
     * live inquiryParam and recommendState.
     */
    inner class InquiryCallback : ApiRequest.ApiCallback {
        var requestNo: String? = null
        override fun onSuccess(obj: Any?) {
            // Assumes the success payload is always an InquiryResponseDto; any other type would
            // throw here.
            val response = obj as InquiryResponseDto
            DialogHelper.showDialog(supportFragmentManager, "progress")

            // Result code "9" is treated as the error case. Clearing inquiryRequest allows a
            // retry, and the result code and message are sent to Crashlytics.
            if ("9" == response.result.resultCd) {
                inquiryRequest = null
                DialogHelper.showAlertDialog(
                    supportFragmentManager, null, "alert", "",
                    getString(R.string.msg_common_inquiry_error_body)
                )
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("result_cd=" + response.result.resultCd + ", result_naiyo=" + response.result.resultNaiyo)
                crashlytics.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
            } else {
                val propertyCds = ArrayList<String>()
                // Builds the next screen's parameters from the same contact fields, marked as a
                // recommend inquiry, with one property per selected card; pickup cards get
                // "completepickup" in place of their recId.
                val params = RentInquiryFinishParamDto().apply {
                    contentCd = inquiryParam.contentCd
                    name = inquiryParam.name
                    mail = inquiryParam.mail
                    tel = inquiryParam.tel
                    other = inquiryParam.other
                    isRecommendInquiry = true
                    recommendState.selectedMylistVariables().forEach {
                        properties.add(RentInquiryFinishParamDto.Property(it.propertyCd, it.kissCd, it.source,
                            if (it.isPickup) "completepickup" else it.recId))
                        propertyCds.add(it.propertyCd)
                    }
                }

                // Saves the selected property codes to the retention repository after the
                // follow-up succeeds.
                retentionRepository.save(propertyCds)

                // Both purchase events use the signed request number from the request that just
                // completed.
                appsFlyerRepository.logPurchase("040", propertyCds, ApiSigner.sign(requestNo))
                appsFlyerRepository.logPurchaseMultiType(
                    listOf("040"), propertyCds, ApiSigner.sign(requestNo)
                )

                // One history record is saved per property under the same fixed code used for the
                // purchase events.
                propertyCds.forEach {
                    InquiryHistoryHelper.save(applicationContext, "040", it)
                }
                savePresetIfChecked()

                // Launches a fresh instance of this activity for the follow-up result, then
                // finishes this one, which plays the close transition.
                androidx.appcompat.widget.i_2.C(
                    applicationContext, RentInquiryFinishActivity::class.java, params
                ).also { startActivity(it) }
                this@RentInquiryFinishActivity.finish()
            }
        }

        override fun onCancel() {
            // Clearing the field lets the user send again after a cancelled request.
            inquiryRequest = null
        }

        override fun onFailure(statusCode: Int, detailCode: Int) {
            // A failed request can be retried, and every failure shows the network error alert.
            inquiryRequest = null
            DialogHelper.showDialog(supportFragmentManager, "progress")
            DialogHelper.showAlertDialog(
                supportFragmentManager, null, "alert", "",
                getString(R.string.msg_common_network_error_dialog_body)
            )

            // -3: the response could not be parsed
            if (statusCode == -3) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(Exception("資料請求API：パースエラー"))
            }
        }
    }

    companion object {
        /**
         * The action string is derived from this class and is sent through LocalBroadcast each
         * time the screen is created.
         */
        @JvmField
        val INQUIRY_COMPLETED_ACTION: String =
            androidx.fragment.app.a_2.c(RentInquiryFinishActivity::class.java, StringBuilder(), "InquiryCompleted")
    }
}
