/*
 * Shows the screen that follows a finished purchase inquiry. onCreate reads the finish parameters
 * from the launching intent, sends a page-view beacon, and may ask the inquiry banner API whether
 * a survey banner should replace the default navigation and information views. Every outcome of
 * that request except cancellation ends in loadRecommends, which asks the recommends view for
 * similar properties. The recommends view then calls back through onItemsLoaded,
 * onSelectionChanged and onItemCheckChanged. One-time impression beacons are driven by scrolling
 * and item loading, with two flags keeping each to a single send. Leaving by the continue button,
 * the header icon or back saves the state of whichever save checkbox is on screen, while the
 * inquiry button opens a confirm screen for the checked recommends.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.preference.PreferenceManager

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.api.krinquirybanner.KrInquiryBannerApi
import jp.co.solnevan.android.suumo.kr.api.krinquirybanner.KrInquiryBannerRequestDto
import jp.co.solnevan.android.suumo.kr.api.krinquirybanner.KrInquiryBannerResponseDto
import jp.co.solnevan.android.suumo.kr.broadcast.BuyInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish.BuyInquiryFinishMessageView
import jp.co.solnevan.android.suumo.kr.screen.buyinquiryfinish.BuyInquiryFinishSurveyBannerView
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryFinishParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendImpressionParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryRecommendsView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.Unit

import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

/**
 * The scroll, click, header-icon, recommends-view and progress-dialog callbacks are all
 * implemented here, so the listeners onCreate registers with `this` are the activity itself.
 */
class BuyInquiryFinishActivity : BaseActivity(), DetectableScrollView.OnScrollChangedListener, View.OnClickListener, HeaderView.OnNavigationIconClickListener, BuyInquiryRecommendsView.ActionListener, ProgressDialogFragment.DialogListener {

    /**
     * Read from the intent in onCreate before any other member uses it; properties[0] is read in
     * several places, so an empty property list would throw.
     */
    lateinit var finishParam: BuyInquiryFinishParamDto
    private lateinit var navigationImageView: ImageView
    private lateinit var informationLayout: ViewGroup
    private lateinit var surveyBannerLayout: ViewGroup
    private lateinit var messageView: BuyInquiryFinishMessageView
    private lateinit var topSurveyBannerView: BuyInquiryFinishSurveyBannerView
    private lateinit var bottomSurveyBannerView: BuyInquiryFinishSurveyBannerView
    private lateinit var saveCheckBox: CheckBox
    private lateinit var bottomButtonsView: ButtonsView
    private lateinit var footerLayout: View
    private lateinit var footerSpaceView: View
    private lateinit var bannerFooterSpaceView: View
    lateinit var recommendsView: BuyInquiryRecommendsView
    /**
     * Holds the page id after the view beacon is tracked, so the recommends request in
     * loadRecommends carries the same id.
     */
    private var beaconPageId: String? = null
    /**
     * This flag and the next keep each impression beacon to one send per activity instance; each
     * is set only after its event is tracked.
     */
    private var recommendImpressionSent = false
    private var karteImpressionSent = false
    /**
     * Nullable and touched with ?. in onSelectionChanged, unlike the lateinit views above.
     */
    private var moveLayout: ViewGroup? = null
    private var backAndMoveLayout: ViewGroup? = null
    /**
     * Non-null while the banner request is in flight; onError and onCancelled reset it to null,
     * onSuccess leaves it set, and onDestroy cancels whatever it holds.
     */
    private var bannerApiTask: ApiTask<*>? = null
    /**
     * Both URLs are set only when the banner response carries both of them.
     */
    private var bannerImageUrl: String? = null
    var bannerDestinationUrl: String? = null
    /**
     * Chooses which checkbox savePresetCheck reads and which layout branch onSelectionChanged
     * applies.
     */
    private var surveyBannerShown = false
    /**
     * The stored preference value (true when never saved) that seeds both the plain checkbox and
     * the message view's checkbox.
     */
    private var presetSaveChecked = false

    /**
     * Tracks an "ImpBanner" event for the survey banner, with position "1" when isTop is true and
     * "0" otherwise, plus the consent flag as a string.
     */
    private fun sendSurveyBannerImpression(isTop: Boolean, isKarteConsent: Boolean) {
        var param: Param?
        val data = BeaconData(javaClass)
        // The page id segment becomes screenId when pageType is blank, and the normalized pageType
        // otherwise; every beacon method here applies the same rule.
        data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType))
        param = Param("bannerType", "postCvSurvey")
        data.params.add(param)
        param = if (isTop) Param("position", "1") else Param("position", "0")
        data.params.add(param)
        param = Param("isThirdPartyConsent", isKarteConsent.toString())
        data.params.add(param)
        BeaconTracker.trackEvent(this, "ImpBanner", data, 0)
    }

    /**
     * Called by the recommends view once its items exist, so the impression check runs even if the
     * user never scrolls; the bottom banner is revealed only here, and only when the banner
     * response produced a banner.
     */
    override fun onItemsLoaded() {
        sendRecommendImpression()
        if (surveyBannerShown) {
            bottomSurveyBannerView.actionListener = BuyInquiryFinishListener(this)
            bottomSurveyBannerView.visibility = View.VISIBLE
            bottomSurveyBannerView.binding.setImageUrl(bannerImageUrl)
        }
    }

    private fun sendRecommendImpression() {
        // Nothing is sent for a rejected inquiry, for a second call after a send, or while the
        // view has no items.
        if (finishParam.isInquiryReject || recommendImpressionSent || ArrayUtil.isNullOrEmpty(recommendsView.items)) {
            return
        }

        val recommendsViewLocation = IntArray(2)
        recommendsView.getLocationOnScreen(recommendsViewLocation)
        val screenHeight = DisplayUtil.getScreenHeight(applicationContext)
        // The view counts as seen once its top edge is above the footer; for example, with a 1920
        // px screen and a 120 px footer, it is seen when its top y is at most 1800.
        if (recommendsViewLocation[1] <= screenHeight - footerLayout.height) {
            val recommends = recommendsView.items
            val data = BeaconData(javaClass)
            data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType))
            val recImpressionParam = KrInquiryRecommendImpressionParam()
            recImpressionParam.recId = recommendsView.recId
            recImpressionParam.extraKey = recommendsView.beaconName
            recImpressionParam.extraValue = recommendsView.beaconValue
            // Each recommend adds one "nc" param with its project code, and source types 1, 2 and
            // 3 add mylist, hist and rec entries; any other source type adds the nc param but no
            // entry.
            for (recommend in recommends) {
                data.addParam(Param("nc", recommend.projectCode))
                when (recommend.sourceType) {
                    1 -> recImpressionParam.add(KrInquiryRecommendImpressionParam.Entry("mylist"))
                    2 -> recImpressionParam.add(KrInquiryRecommendImpressionParam.Entry("hist"))
                    3 -> recImpressionParam.add(KrInquiryRecommendImpressionParam.Entry("rec"))
                }
            }
            data.addParam(recImpressionParam)
            BeaconTracker.trackEvent(this, "InquiryRecommendImpression", data, 0)
            recommendImpressionSent = true
        }
    }

    /**
     * Every scroll event rechecks the recommend impression first, then the banner impression,
     * which needs a shown banner that has not been reported yet.
     */
    override fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        sendRecommendImpression()
        if (karteImpressionSent || !surveyBannerShown) {
            return
        }

        val bannerViewLocation = IntArray(2)
        // Visibility is measured on the bottom banner, and the event is sent with isTop true
        // (position "1"); the top banner's impression in onSuccess uses position "0".
        bottomSurveyBannerView.getLocationOnScreen(bannerViewLocation)
        val screenHeight = DisplayUtil.getScreenHeight(applicationContext)
        if (bannerViewLocation[1] <= screenHeight - footerLayout.height) {
            sendSurveyBannerImpression(true, finishParam.isKarteConsent)
            karteImpressionSent = true
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34 and above the open and close transitions are registered here; below 34,
        // finish() applies the close animation itself.
        if (Build.VERSION.SDK_INT >= 34) {
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.openPull(this)
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.close(
                this,
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }
        this.setContentView(R.layout.buy_detail_buyinquiryfinish)

        // The extra is keyed by the DTO's canonical class name, and the cast throws if the extra
        // is absent.
        finishParam = this.intent.getParcelableExtra<BuyInquiryFinishParamDto>(BuyInquiryFinishParamDto::class.java.canonicalName) as BuyInquiryFinishParamDto

        // ヘッダー
        val headerView = this.findViewById<HeaderView>(R.id.buy_detail_buyinquiryfinish_headerview)
        headerView.setTitle(R.string.label_buy_detail_buyinquiryfinish_title)
        headerView.setBackIcon(this)
        this.findViewById<DetectableScrollView>(R.id.buy_detail_buyinquiryfinish_scrollview).setOnScrollChangedListener(this)

        // ナビゲーション
        navigationImageView = this.findViewById(R.id.buy_detail_buyinquiryfinish_navigation_imageview)
        // These stay INVISIBLE, still taking up space, until the banner outcome is known; each
        // outcome path then sets them to VISIBLE or GONE.
        navigationImageView.visibility = View.INVISIBLE
        informationLayout = this.findViewById(R.id.buy_detail_buyinquiryfinish_information_layout)
        informationLayout.visibility = View.INVISIBLE
        surveyBannerLayout = findViewById(R.id.buy_detail_buyinquiryfinish_survey_banner_layout)
        messageView = findViewById(R.id.buy_detail_buyinquiryfinish_message_view)
        topSurveyBannerView = findViewById(R.id.buy_detail_buyinquiryfinish_survey_banner_view)
        bottomSurveyBannerView = findViewById(R.id.buy_detail_buyinquiryfinish_survey_banner_bottom_view)

        // 次回に入力が楽になるよう保存するかどうかのチェック
        saveCheckBox = this.findViewById(R.id.buy_detail_buyinquiryfinish_save_checkbox)
        presetSaveChecked = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("inquiry_preset_save_check", true)
        saveCheckBox.isChecked = presetSaveChecked

        // 下部メニュー
        bottomButtonsView = this.findViewById(R.id.buy_detail_buyinquiryfinish_buttonsview)
        // The continue button carries other1Tag, and onClick recognises it by that tag.
        bottomButtonsView.addButtonFromResourceNoWeight(R.string.label_buy_detail_buyinquiryfinish_continue, 4, ButtonsView.Tag.other1Tag, this)
        footerLayout = this.findViewById(R.id.buy_detail_buyinquiryfinish_footer_layout)
        footerSpaceView = this.findViewById(R.id.buy_detail_buyinquiryfinish_footer_space_view)
        bannerFooterSpaceView = this.findViewById(R.id.buy_detail_buyinquiryfinish_banner_footer_space_view)

        // お問い合わせボタン部分
        val inquiryButtonsView = this.findViewById<ButtonsView>(R.id.buy_detail_buyinquiryfinish_inquiry_buttonsview)
        // Builds a two-line label as one SpannableStringBuilder, with each line styled through its
        // own text appearance.
        val buttonText = SpannableStringBuilder()
        SuumoViewUtil.appendTextAppearance(this, buttonText, getString(R.string.label_buy_detail_buyinquiryfinish_inquiry_line_1_button), R.style.buy_buyinquiryfinish_inquiry_line_1_span)
        SuumoViewUtil.appendTextAppearance(this, buttonText, getString(R.string.label_buy_detail_buyinquiryfinish_inquiry_line_2_button), R.style.buy_buyinquiryfinish_inquiry_line_2_span)
        inquiryButtonsView.addWeightedButton(buttonText, 5, ButtonsView.Tag.inquiryTag, this)

        moveLayout = this.findViewById<ViewGroup>(R.id.buy_detail_buyinquiryfinish_move_layout)
        // Only the first property's type is checked; for type "010" the move row keeps its layout
        // visibility and its tap image gets no click listener.
        if ("010" != finishParam.properties[0].propertyType) {
            moveLayout!!.visibility = View.VISIBLE
            this.findViewById<View>(R.id.buy_detail_buyinquiryfinish_move_tap_imageview).setOnClickListener(this)
        }
        backAndMoveLayout = this.findViewById<ViewGroup>(R.id.buy_detail_buyinquiryfinish_back_and_move_layout)

        // Posts to the shared finish event each time this activity is created.
        BuyInquiryFinishBroadcast.finishEvent.postValue(Unit)

        // 初回のビーコン送信
        val data = BeaconData(javaClass)
        // Carries the Snet param from the incoming flow data into the first view beacon.
        val krSnetParam = beaconFlowData.krSnetParam
        data.params.add(krSnetParam)
        if (finishParam.isInquiryReject) {
            // お問い合わせでエラーが起きた場合はinqiryreject側で別ページID発行する
            data.pageId = "06-HON-XXX-INQX-0005"
        }

        data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType))
        // Adds the whole recommend param list once if any entry's recCode is not "orig"; for
        // example, [orig, rec] adds it and [orig] does not, and break stops duplicates.
        for (param in beaconFlowData.krInquiryRecommendParam) {
            if ("orig" != param.recCode) {
                data.addParam(beaconFlowData.krInquiryRecommendParam)
                break
            }
        }

        BeaconTracker.trackView(this, data, 1)
        // Read after trackView so it holds the id of the beacon just sent, including the reject
        // page id when that applies.
        beaconPageId = data.pageId

        // 類似販売物件
        recommendsView = this.findViewById(R.id.buy_detail_buyinquiryfinish_buyinquiryrecommendsview)
        // Results posted under the key "isChecked" go to a listener bound to this activity's
        // lifecycle.
        supportFragmentManager.setFragmentResultListener("isChecked", this, BuyInquiryFinishListener(this))

        // バナーを調査
        if (bannerApiTask == null) {
            val beaconUserDataDto = BeaconManagerX.getUserData(this)
            // An empty uuid is sent when no beacon user data is stored.
            val beaconUuid = if (beaconUserDataDto != null) beaconUserDataDto.beaconUserUuid else ""
            // The consent API type depends only on whether the device counts as a tablet.
            val consentApiType = if (SuumoDisplayUtil.isTablet(this)) "SP_00103" else "SP_00102"
            val hankyoDataList = ArrayList<KrInquiryBannerRequestDto.HankyoData>()
            // Properties without a company, counter or property code are left out of the request.
            // If none has all three, no request is made and the default views and recommends are
            // shown at once.
            finishParam.properties.forEach(HankyoDataCollector(this, hankyoDataList))
            if (hankyoDataList.isEmpty()) {
                navigationImageView.visibility = View.VISIBLE
                informationLayout.visibility = View.VISIBLE
                loadRecommends()
            } else {
                val requestDto =
                    KrInquiryBannerRequestDto(beaconUuid, consentApiType, "material_request", hankyoDataList)
                // The progress dialog is tagged "progress", and each callback that dismisses it
                // looks it up by that tag.
                DialogUtil.showCancelableProgressDialog(supportFragmentManager, null, "progress", null, false)
                bannerApiTask = KrInquiryBannerApi(this).post(InquiryBanneTaskCallback(), requestDto)
            }
        }

        // 同意APIエラーダイアログ
        if (finishParam.isConsentError) {
            // The consent error dialog is shown whatever happens with the banner request.
            AlertDialogFragmentX.Manager("consent_error_dialog", "", getString(R.string.label_buy_detail_buyinquiryfinish_consent_error_message), true).show(this)
        }
    }

    override fun onDestroy() {
        // Cancels an in-flight banner request so its callbacks do not touch the views after
        // destruction.
        TaskUtil.cancel(bannerApiTask)
        super.onDestroy()
    }

    /**
     * Reached once per banner outcome (empty request list, success or error) but never on
     * cancellation.
     */
    private fun loadRecommends() {
        if (finishParam.isInquiryReject) {
            return
        }
        // 流入元の問い合わせ物件がちょうど1件の場合のみレコメンドを出す
        val fromFlowDataIsOrig =
            beaconFlowData.krInquiryRecommendParam.filter { it.recCode == "orig" }.size == 1
        // Also skips when the inquiry was opened from a finish screen, or when the first
        // property's type is "010".
        if (!finishParam.isFromInquiryFinish && fromFlowDataIsOrig && "010" != finishParam.properties[0].propertyType) {
            recommendsView.setUp(this, BuyInquiryRecommendsView.InquiryPhase.FINISH, 5)
            val properties = ArrayList<BuyInquiryRecommendsView.Property>()
            // Every inquired property is sent as a recommend seed, not only the first.
            for (property in finishParam.properties) {
                val recommendProperty = BuyInquiryRecommendsView.Property()
                recommendProperty.bukkenCode = property.propertyCd
                recommendProperty.areaCode = property.areaCd
                recommendProperty.bukkenType = property.propertyType
                properties.add(recommendProperty)
            }

            val recommendsViewPattern = "A"
            recommendsView.sendInquiry(beaconPageId, recommendsViewPattern, properties)
        }
    }

    inner class InquiryBanneTaskCallback : ApiTask.Callback<KrInquiryBannerResponseDto> {
        @JvmField
        val activity: BuyInquiryFinishActivity = this@BuyInquiryFinishActivity

        /**
         * A banner needs both bannerImageUrl and destinationUrl to be non-null; a response missing
         * either falls back to the default views, as onError does.
         */
        override fun onSuccess(data: KrInquiryBannerResponseDto?) {
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            if (data?.bannerImageUrl != null && data.destinationUrl != null) {
                navigationImageView.visibility = View.GONE
                informationLayout.visibility = View.GONE
                surveyBannerLayout.visibility = View.VISIBLE
                surveyBannerShown = true
                bannerImageUrl = data.bannerImageUrl
                bannerDestinationUrl = data.destinationUrl
                messageView.visibility = View.VISIBLE
                // The message view's checkbox replaces saveCheckBox while the banner is shown, so
                // it starts from the same stored value.
                messageView.binding.setChecked(presetSaveChecked)
                topSurveyBannerView.actionListener = BuyInquiryDetailListener(this, 0)
                topSurveyBannerView.visibility = View.VISIBLE
                topSurveyBannerView.binding.setImageUrl(bannerImageUrl)
                // The top banner's impression is sent at once with isTop false, so position is
                // "0".
                sendSurveyBannerImpression(false, finishParam.isKarteConsent)
            } else {
                navigationImageView.visibility = View.VISIBLE
                informationLayout.visibility = View.VISIBLE
            }

            // Runs after surveyBannerShown is set, so onItemsLoaded knows whether to reveal the
            // bottom banner.
            loadRecommends()
        }

        override fun onError(errorType: Int, code: Int) {
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            bannerApiTask = null
            navigationImageView.visibility = View.VISIBLE
            informationLayout.visibility = View.VISIBLE

            loadRecommends()
        }

        /**
         * Only clears the task; views stay as they were and loadRecommends is not called.
         */
        override fun onCancelled() {
            bannerApiTask = null
        }
    }

    /**
     * Tracks a "TapBanner" event with the same three params as the impression; it is public, so
     * code outside this class can report taps.
     */
    fun sendSurveyBannerTap(isTop: Boolean, isKarteConsent: Boolean) {
        val data = BeaconData(javaClass)
        data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType))
        val param = Param("bannerType", "postCvSurvey")
        data.params.add(param)
        val position = if (isTop) Param("position", "1") else Param("position", "0")
        data.params.add(position)
        val isKarteConsentParam = Param("isThirdPartyConsent", isKarteConsent.toString())
        data.params.add(isKarteConsentParam)
        BeaconTracker.trackEvent(this, "TapBanner", data, 0)
    }

    /**
     * The two buttons are matched by their view tag, and the move image by its id.
     */
    override fun onClick(v: View) {
        if (ButtonsView.Tag.other1Tag == v.tag) {
            savePresetCheck()
            finish()
        } else if (ButtonsView.Tag.inquiryTag == v.tag) {
            val dto = BuyInquiryConfirmParamDto()
            // The confirm DTO is prefilled from the stored inquiry input, while the content flags,
            // other text, sale intention and city name come from finishParam.
            val inputInfo = InquiryPresetUtil.loadInputInfo(applicationContext)
            dto.name = inputInfo.name
            dto.nameKana = inputInfo.nameKana
            dto.mail = inputInfo.mail
            dto.tel = inputInfo.tel
            dto.isFromInquiryFinish = true // 問い合わせ完了ページから遷移してきたフラグ
            dto.zip = inputInfo.zip
            dto.prefectureCode = inputInfo.prefectureCd
            // prefectureName is set only when the stored code matches a known prefecture, and is
            // left at its default otherwise.
            val prefecture = Prefectures.findByCode(dto.prefectureCode)
            if (prefecture != null) {
                dto.prefectureName = prefecture.name
            }

            dto.cityCode = inputInfo.cityCd
            dto.cityName = finishParam.cityName
            dto.address = inputInfo.krAddress
            dto.isContentSeeChecked = finishParam.isContentSeeChecked
            dto.isContentAdviseChecked = finishParam.isContentAdviseChecked
            dto.other = finishParam.other
            dto.saleIntention = finishParam.saleIntention

            // Snet
            val krSnetParam = KrSnetParam()
            krSnetParam.ncIncluded = true

            // Only checked recommends become properties of the new inquiry; with none checked, the
            // DTO goes out without properties from this loop.
            val checkedItems = recommendsView.getCheckedItems()
            val krInquiryRecommendParam = KrInquiryRecommendParam()
            val jushoMasterDao = JushoMasterDao(applicationContext)
            checkedItems.forEach { item ->
                val property = BuyInquiryConfirmParamDto.Property()
                property.propertyCd = item.projectCode
                property.propertyType = item.bukkenType
                property.imageUrl = item.imageUrl
                property.propertyName = item.bukkenName
                property.price = item.price
                property.address = item.addressDisplay
                property.company = item.companyName
                // areaCd is looked up from the address master by prefecture name, and stays unset
                // when no row matches.
                val todofuken = jushoMasterDao.findTodofukenByKukuri1Name(item.prefecture)
                if (todofuken != null) {
                    val areaCd = todofuken.areaCd
                    property.areaCd = areaCd
                }
                property.kaishaCd = item.companyCode
                property.madoCd = item.counterCode
                dto.properties.add(property)

                // Each checked item also adds one Snet entry and, for source types 1 to 3, one
                // recommend entry tagged with the view's recId.
                krSnetParam.add(KrSnetParam.Entry(item.bukkenCode, item.remark, item.projectCode))
                when (item.sourceType) {
                    1 -> {
                        krInquiryRecommendParam.add(KrInquiryRecommendParam.Entry("mylist", recommendsView.recId))
                    }
                    2 -> {
                        krInquiryRecommendParam.add(KrInquiryRecommendParam.Entry("hist", recommendsView.recId))
                    }
                    3 -> {
                        krInquiryRecommendParam.add(KrInquiryRecommendParam.Entry("rec", recommendsView.recId))
                    }
                }
            }

            val intent = IntentUtil.createParcelableIntent(this, BuyInquiryConfirmActivity::class.java, dto)
            // ビーコン引き継ぎ用のRewriteDataを作成して登録
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.krInquiryRecommendParam = krInquiryRecommendParam
            beaconFlowData.krSnetParam = krSnetParam
            BeaconFlowManager.putRewriteData(intent, beaconFlowData)
            startActivity(intent)

            // Finishing right after the start keeps this screen out of the back stack; this path
            // does not call savePresetCheck.
            finish()

        } else if (v.id == R.id.buy_detail_buyinquiryfinish_move_tap_imageview) {
            val url: String = this.getString(R.string.kr_move_url)
            val params = this.getString(R.string.url_param_vos_kr_move)
            // Opens the move URL, with its query appended, in a web intent while this screen stays
            // open.
            val moveIntent = IntentUtil.createWebIntent(UrlUtil.appendQuery(url, params))
            startActivity(moveIntent)
        }
    }

    override fun onNavigationIconClick() {
        savePresetCheck()
        finish()
    }

    /**
     * Applies the close animation only below API 34, because onCreate registers it for newer
     * versions.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT < 34) {
            overridePendingTransition(R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Saving happens after super.onBackPressed, which may already have started finishing.
        savePresetCheck()
    }

    /**
     * Reads the checkbox on screen (the message view's when the banner is shown, saveCheckBox
     * otherwise); unchecked clears the stored input, and the state is saved for the next onCreate.
     */
    private fun savePresetCheck() {
        val isChecked: Boolean
        if (surveyBannerShown) {
            if (!messageView.binding.checkBox.isChecked) {
                InquiryPresetUtil.clearInputInfo(applicationContext)
            }
            isChecked = messageView.binding.checkBox.isChecked
        } else {
            if (!saveCheckBox.isChecked) {
                InquiryPresetUtil.clearInputInfo(applicationContext)
            }
            isChecked = saveCheckBox.isChecked
        }
        PreferenceUtil.putBoolean(this, "inquiry_preset_save_check", isChecked)
    }

    /**
     * Swaps the bottom area between the selection footer and the normal buttons, using a different
     * set of views for the banner and non-banner layouts.
     */
    override fun onSelectionChanged(selected: Boolean) {
        if (surveyBannerShown) {
            val scale = resources.displayMetrics.density
            val layoutParam = bottomSurveyBannerView.layoutParams as ViewGroup.MarginLayoutParams
            if (selected) {
                footerLayout.visibility = View.VISIBLE
                bannerFooterSpaceView.visibility = View.VISIBLE
                bottomButtonsView.visibility = View.GONE
                moveLayout?.visibility = View.GONE
                // Converts dp to px with +0.5 rounding; at density 3, 8 dp gives 24.5, truncated
                // to 24.
                layoutParam.setMargins(layoutParam.leftMargin, (8.0f * scale + 0.5f).toInt(), layoutParam.rightMargin, 0)
                bottomSurveyBannerView.layoutParams = layoutParam
            } else {
                footerLayout.visibility = View.GONE
                bannerFooterSpaceView.visibility = View.GONE
                bottomButtonsView.visibility = View.VISIBLE
                moveLayout?.visibility = View.VISIBLE
                // At density 3 the top margin is 9 px and the bottom margin is -29 px, because
                // -29.5 truncates toward zero.
                layoutParam.setMargins(layoutParam.leftMargin, (3.0f * scale + 0.5f).toInt(), layoutParam.rightMargin, (-10.0f * scale + 0.5f).toInt())
                bottomSurveyBannerView.layoutParams = layoutParam
            }

        } else {
            // Without a banner, the footer spacer and the back-and-move row are toggled instead of
            // the buttons view and the banner margins.
            if (selected) {
                footerLayout.visibility = View.VISIBLE
                footerSpaceView.visibility = View.VISIBLE
                backAndMoveLayout?.visibility = View.GONE
            } else {
                footerLayout.visibility = View.GONE
                footerSpaceView.visibility = View.GONE
                backAndMoveLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every check toggle opens the detail dialog with the new checked state and also sends a
     * detail-tap beacon.
     */
    override fun onItemCheckChanged(recommend: BuyInquiryRecommendsView.Recommend, isChecked: Boolean) {
        val builder = KrRecommendPropertyDetailDialogFragment.Builder()
        builder.projectCd = recommend.projectCode
        builder.type = recommend.bukkenType
        builder.checked = isChecked
        builder.show(this)
        sendDetailEvent(recommend.projectCode)
    }

    /**
     * Tracks "TapShowDetailModalButton" with the project code as an NcParam.
     */
    private fun sendDetailEvent(projectCd: String) {
        val data = BeaconData(javaClass)
        data.replacePageIdSegment(if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType))
        val ncParam = NcParam(projectCd)
        data.params.add(ncParam)
        BeaconTracker.trackEvent(this, "TapShowDetailModalButton", data, 0)
    }

    /**
     * Progress dialog cancellation needs no handling here.
     */
    override fun onCancelled2(param: String) {}

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
