/*
 * Shows a read-only confirmation of the purchase-inquiry form passed in a
 * BuyInquiryConfirmParamDto, lists the inquired properties with an optional recommendations block,
 * and posts the inquiry when either inquiry button is tapped. onCreate fills the views, registers
 * fragment-result and broadcast listeners and sends the view beacon. onClick uses countMatchingCds
 * to decide whether to call submitInquiry at once or to show the consent dialog, whose fragment
 * result also ends in submitInquiry. submitInquiry appends checked recommendations to
 * param.properties and enqueues the request, and inquiryTask blocks a second send while one is
 * pending. InquiryKrTaskCallback records history and analytics and clears retention lists, then
 * registers the mail magazine or calls navigateToFinish directly, which opens the finish screen
 * with carried-over beacon data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.stream.Collectors
import java.util.stream.Stream

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.kr.broadcast.BuyInquiryFailedBroadcast
import jp.co.solnevan.android.suumo.kr.broadcast.BuyInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.kr.screen.krinquiry.ui.dialog.KrPermissionConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig.Companion.getArrayStringList
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryFinishParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryKrRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MailMagazineRegistrationRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MailMagazineRegistrationResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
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
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquiryRecommendsView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyRetentionUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper
import jp.co.solnevan.android.suumo.legacy.ws.parser.InquiryParser
import jp.co.solnevan.android.suumo.legacy.ws.parser.MailMagazineRegistrationParser
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository

import org.apache.commons.lang3.StringUtils

import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil
import calvizo.rid.auth.RidAuthLoginManager

/**
 * [物件] 問い合わせ確認画面
 */
class BuyInquiryConfirmActivity :
    BaseActivity(),
    DetectableScrollView.OnScrollChangedListener,
    HeaderView.OnNavigationIconClickListener,
    View.OnClickListener,
    ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener,
    BuyInquiryRecommendsView.ActionListener {

    companion object {
        /**
         * Labels for the inspection view; onCreate maps a tapped index back to these strings, so
         * the first label records inquiry history for every property and the second sets
         * uuidTestOverride.
         */
        @JvmField
        val inspectionItems = listOf("反響履歴に登録", "不正反響テスト用UUIDセット")

        /**
         * Tag of the dialog shown when the inquiry API answers with result code 9 and other
         * content; onPositiveClick reacts only to a dialog with this tag.
         */
        private const val TAG_INQUIRY_API_ERROR_DIALOG = "inquiry_api_error_dialog"
        /**
         * Crashlytics custom key name under which onCreate stores the comma-joined property codes.
         */
        private const val CUSTOM_KEY_INQUIRY_BUKKEN_CDS = "KrInquiryBukkenCds"

        /**
         * Joins propertyCd values with commas in list order, e.g. codes A and B give "A,B"; an
         * empty list gives an empty string. The result feeds the Crashlytics key and the log code
         * held by InquiryKrTaskCallback.
         */
        @JvmStatic
        fun joinPropertyCds(properties: List<BuyInquiryConfirmParamDto.Property>): String {
            return StringUtils.join(properties.map { it.propertyCd }, ",")
        }
    }

    /**
     * Read from the intent in onCreate; submitInquiry later appends checked recommendations to its
     * properties list, so any code running after a send (callback, navigateToFinish) sees those
     * items as well.
     */
    lateinit var param: BuyInquiryConfirmParamDto
    lateinit var remoteConfig: RemoteConfig

    /**
     * Non-null while an inquiry request is pending; submitInquiry returns early when it is set.
     * The callback resets it on network error, on cancel and on the failing result-code path.
     */
    var inquiryTask: ApiTask<*>? = null
    /**
     * Set once the mail-magazine registration is enqueued and cleared by every branch of
     * MailMagazineRegistrationCallback; onDestroy cancels it together with inquiryTask.
     */
    var mailMagazineTask: ApiTask<*>? = null

    /**
     * Ensures the recommendation impression beacon is sent at most once per activity instance,
     * whether triggered by loading or by scrolling.
     */
    var recommendedBeaconSent: Boolean = false
    lateinit var recommendsView: BuyInquiryRecommendsView
    lateinit var footerSpaceView: View
    lateinit var footerView: View
    lateinit var appsFlyerRepository: AppsFlyerRepository
    /**
     * Pair of A/B remote-config key and its remote value; stays null when the page id is not one
     * of the four mapped ids.
     */
    var abTestResult: Pair<String, String>? = null
    /**
     * Set when result code 9 arrives with the rejected-content value; it suppresses purchase
     * logging and is passed on as isInquiryReject.
     */
    var inquirySentForRejectedProperty: Boolean = false
    /**
     * Set only from the inspection menu; when non-null it replaces the beacon UUID in both the
     * request body and the UUID header.
     */
    var uuidTestOverride: String? = null
    /**
     * Becomes true when the consent dialog returns any answer, agreed or not.
     */
    var karteDialogResponded: Boolean = false
    /**
     * Set after an agreed inquiry when the server's consent counts disagree with the expected
     * verification count.
     */
    var karteConsentContradiction: Boolean = false

    /**
     * Requires the intent to carry a BuyInquiryConfirmParamDto whose properties list is non-null
     * and non-empty, because several branches read properties[0].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_buyinquiryconfirm)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        findViewById<DetectableScrollView>(R.id.buy_detail_buyinquiryconfirm_scrollview)
            .setOnScrollChangedListener(this)

        // The extra is keyed by the DTO's canonical class name; a missing extra fails here through
        // the non-null assertion.
        param = intent.getParcelableExtra<BuyInquiryConfirmParamDto>(BuyInquiryConfirmParamDto::class.java.canonicalName)!!

        remoteConfig = RemoteConfig(this)

        // Crashlyticsカスタムキーに物件CDsを設定
        FirebaseCrashlytics.getInstance().setCustomKey(CUSTOM_KEY_INQUIRY_BUKKEN_CDS, joinPropertyCds(param.properties!!))

        // ABテスト判定
        val initPageId = if (StringUtil.isBlank(beaconFlowData.pageType)) {
            // The page id segment uses screenId when pageType is blank and the normalized pageType
            // otherwise; every beacon built in this class repeats this same choice.
            beaconFlowData.screenId
        } else {
            BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
        }
        // Only four page ids map to an A/B key; any other id leaves abTestResult null, which skips
        // both the recommendation request and the abtestResult beacon parameter.
        val abKey = when (initPageId) {
            "011" -> "KR_A_INQUIRY_CONFIRM_REC_UM"
            "020" -> "KR_A_INQUIRY_CONFIRM_REC_NH"
            "021" -> "KR_A_INQUIRY_CONFIRM_REC_UH"
            "030" -> "KR_A_INQUIRY_CONFIRM_REC_LA"
            else -> null
        }
        // The pair keeps the key alongside the fetched remote value so the beacon can report both.
        abTestResult = abKey?.let { Pair(it, RemoteConfig.getRemoteString(it)) }

        // ヘッダー
        val headerView = findViewById<HeaderView>(R.id.buy_detail_buyinquiryconfirm_headerview)
        headerView.setTitle(R.string.label_buy_detail_buyinquiryconfirm_title)
        headerView.setBackIcon(this, R.drawable.ic_common_up)


        // メッセージ
        val noteTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_note_textview)
        // The note resource is parsed as HTML; flag 0 is the legacy parsing mode.
        noteTextView.text = Html.fromHtml(getString(R.string.label_buy_detail_buyinquiryconfirm_note2), 0)


        // 氏名
        val nameTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_name_textview)
        nameTextView.text = param.name
        //  氏名（かな）
        val nameKanaTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_name_kana_textview)
        SuumoViewUtil.setTextOrDash(nameKanaTextView, param.nameKana)
        // メールアドレス
        val mailTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_mail_textview)
        mailTextView.text = param.mail
        // 電話番号
        val telTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_tel_textview)
        telTextView.text = param.tel


        // 郵便番号
        val zipTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_zip_textview)
        zipTextView.text = param.zip
        // 住所
        val address: String = param.prefectureName + param.cityName + param.address
        val addressTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_address_textview)
        addressTextView.text = address


        // 売却意向
        if (param.saleIntention != null) {
            // The sale-intention row stays hidden unless a sale intention was given; its label
            // comes from the resource id stored in baikyakuIkoTextId.
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_sale_intention_linearlayout).visibility = View.VISIBLE
            val saleIntentionTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_sale_intention_textview)
            saleIntentionTextView.setText(param.saleIntention!!.baikyakuIkoTextId)
        }


        // 質問/要望
        val otherTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_other_textview)
        // Builds the question text from up to three parts, e.g. the see checkbox plus free text
        // gives "see-label\n\nfree text", while both checkboxes alone give
        // "see-label\nadvise-label".
        if (param.isContentSeeChecked || param.isContentAdviseChecked || !TextUtils.isEmpty(param.other)) {
            val displayText = StringBuilder()
            // 資料チェックボックス
            if (param.isContentSeeChecked) {
                displayText.append(getString(R.string.label_buy_detail_buyinquiryconfirm_content_see))
            }
            // 助言チェックボックス
            if (param.isContentAdviseChecked) {
                // A single newline separates the two checkbox labels, and only when something was
                // appended before.
                if (displayText.toString().isNotEmpty()) {
                    displayText.append("\n")
                }
                displayText.append(getString(R.string.label_buy_detail_buyinquiryconfirm_content_advise))
            }
            // フリー入力
            if (!TextUtils.isEmpty(param.other)) {
                if (displayText.toString().isNotEmpty()) {
                    // Free text is set off by a blank line from any checkbox labels above it.
                    displayText.append("\n\n")
                }
                displayText.append(param.other)
            }
            otherTextView.text = displayText.toString()
        } else {
            // A dash is shown when no checkbox is checked and the free text is empty.
            otherTextView.text = "-"
        }


        // メルマガの受取/受取しない(お問い合わせ完了画面からの遷移時または物件種別「010」の場合は非表示)
        val mailMagazineTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_mail_magazine_textview)
        // The mail-magazine row is hidden on the finish-screen path or when the first property's
        // type is "010"; otherwise it shows receive or not-receive.
        if (param.isFromInquiryFinish || "010" == param.properties!!.get(0).propertyType) {
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_table_row_mail_magazine_layout).visibility = View.GONE
        } else {
            if (param.isMailMagazineChecked) {
                mailMagazineTextView.setText(R.string.label_buy_detail_buyinquiryconfirm_mail_magazine_receive)
            } else {
                mailMagazineTextView.setText(R.string.label_buy_detail_buyinquiryconfirm_mail_magazine_not_receive)
            }
        }


        // 物件情報
        val propertyInfoLayout = findViewById<ViewGroup>(R.id.buy_detail_buyinquiryconfirm_property_layout)
        // One list-item view is inflated per property and added in list order.
        for (property in param.properties!!) {
            val propertyView = LayoutInflater.from(this).inflate(R.layout.buy_detail_buyinquiry_property_listitem, propertyInfoLayout, false)


            // 物件画像
            val propertyImageView = propertyView.findViewById<ImageView>(R.id.buy_detail_buyinquiry_property_listitem_imageview)
            SuumoViewUtil.loadImageWithDefaultPlaceholder(propertyImageView, property.imageUrl)
            // 物件名
            val propertyNameTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_property_name_textview)
            SuumoViewUtil.setTextOrDash(propertyNameTextView, property.propertyName)
            // 価格
            val propertyPriceTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_price_textview)
            SuumoViewUtil.setTextOrDash(propertyPriceTextView, property.price)
            // 所在地
            val propertyAddressTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_address_textview)
            SuumoViewUtil.setTextOrDash(propertyAddressTextView, property.address)


            // 企業名
            if (StringUtils.isNotEmpty(property.companyInfo)) {
                // 会社情報パネルがある場合
                // 企業
                val propertyCompanyTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_textview)
                // With company info present, the plain company line is hidden and the info text
                // starts collapsed; tapping the header expands it in onClick.
                propertyCompanyTextView.visibility = View.GONE
                // 企業情報
                val propertyCompanyInfoTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview)
                propertyCompanyInfoTextView.text = property.companyInfo
                propertyCompanyInfoTextView.visibility = View.GONE
                // 企業情報パネル
                val propertyCompanyInfoLayout = propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview)
                propertyCompanyInfoLayout.setOnClickListener(this)
                // The header's tag holds the info text view so onClick can toggle that view
                // directly.
                propertyCompanyInfoLayout.setTag(propertyCompanyInfoTextView)
                propertyCompanyInfoLayout.visibility = View.VISIBLE
            } else {
                // 会社情報パネルがない場合
                // 企業
                val propertyCompanyTextView = propertyView.findViewById<TextView>(R.id.buy_detail_buyinquiry_property_listitem_company_textview)
                // Without company info, only the plain company line is shown and both info views
                // are hidden.
                SuumoViewUtil.setTextOrDash(propertyCompanyTextView, property.company)
                // 企業情報パネル
                propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview).visibility = View.GONE
                // 企業情報
                propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview).visibility = View.GONE
            }
            propertyInfoLayout.addView(propertyView)
        }


        // 規約・ガイドライン/プライバシーポリシーテキスト
        val screenTermsAndPoliciesText = getString(R.string.label_buy_detail_buyinquiryconfirm_terms_and_policies)
        // The same terms string is wrapped twice, once here for the body and once for the footer,
        // so each copy carries its own spans.
        val termsAndPoliciesSpannableString = SpannableString(screenTermsAndPoliciesText)


        // リンク文字列（規約）
        applyPolicyLink(termsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_rules, R.string.rule_url, R.color.color_buy_cerulean, false)


        // リンク文字列（プライバシーポリシー）
        applyPolicyLink(termsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_policy, R.string.privacy_policy_url, R.color.color_buy_cerulean, false)


        // リンク文字列（KR情報提供ポリシー）
        applyPolicyLink(termsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_krinfo_policy, R.string.krinfo_policy_url, R.color.color_buy_cerulean, false)


        // 規約・ガイドライン/プライバシーポリシーテキスト
        val termsAndPoliciesTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_termsandpolicies_textview)
        termsAndPoliciesTextView.setText(termsAndPoliciesSpannableString)
        // LinkMovementMethod is what lets the ClickableSpan links receive taps.
        termsAndPoliciesTextView.movementMethod = LinkMovementMethod.getInstance()


        // お問い合わせボタン
        val buttonsView = findViewById<ButtonsView>(R.id.buy_detail_buyinquiryconfirm_inquiry_buttonsview)
        // Body and footer buttons share inquiryTag, and onClick identifies either of them by that
        // tag rather than by id.
        buttonsView.addButtonFromResourceNoWeight(R.string.label_buy_detail_buyinquiryconfirm_button, 5, ButtonsView.Tag.inquiryTag, this)

        // おすすめ物件
        recommendsView = findViewById(R.id.buy_detail_buyinquiryconfirm_buyinquiryrecommendsview)
        // 物件詳細モーダルでのチェック状態を反映
        supportFragmentManager.setFragmentResultListener("isChecked", this) { _, result ->
            recommendsView.setCheck(result.getString("projectCd"), result.getBoolean("isChecked"))
        }
        // おすすめ物件を表示するかどうか
        val skipRecommendation = param.isFromInquiryFinish || "010" == param.properties!!.get(0).propertyType || ((param.properties!!.size != 1 || !beaconFlowData.krInquiryRecommendParam
            .isEmpty()) && beaconFlowData.krInquiryRecommendParam
            .stream()
            .filter { entry: KrInquiryRecommendParam.Entry -> "orig" == entry.recCode }
            .count() != 1L)
        // skipRecommendation is true on the finish-screen path, when the first property type is
        // "010", or when (more than one property, or a non-empty recommend param) and the count of
        // "orig" entries is not exactly one. E.g. one property with no entries shows
        // recommendations; two properties with no entries skip them; two properties with exactly
        // one "orig" entry show them.
        if (!skipRecommendation) {
            // The third argument shrinks by one per inquired property: three properties pass 7.
            recommendsView.setUp(this, BuyInquiryRecommendsView.InquiryPhase.CONFIRM, 10 - param.properties!!.size)
            // おすすめ物件取得/ABテスト該当の場合に呼び出し
            val pageId = BeaconData(javaClass).apply {
                replacePageIdSegment(
                    if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
                )
            }.pageId
            // The recommendation request is sent only for an A/B-mapped page, using the remote
            // value as its second argument.
            if (abTestResult != null) {
                // Each inquired property is mapped to a recommendation Property carrying its code,
                // area code and type.
                val impressionProperties = param.properties!!.map { property ->
                    BuyInquiryRecommendsView.Property().apply {
                        bukkenCode = property.propertyCd
                        areaCode = property.areaCd
                        bukkenType = property.propertyType
                    }
                }
                recommendsView.sendInquiry(pageId, abTestResult!!.second, impressionProperties)
            }
        }


        // フッタースペース
        footerSpaceView = findViewById(R.id.buy_detail_buyinquiryconfirm_footer_space_view)


        // フッター
        footerView = findViewById(R.id.buy_detail_buyinquiryconfirm_footer_layout)


        // リンク文字列（規約）（フッター）
        val footerTermsAndPoliciesSpannableString = SpannableString(screenTermsAndPoliciesText)
        // Footer links use the footer colour and are set bold, unlike the body links.
        applyPolicyLink(footerTermsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_rules, R.string.rule_url, R.color.buy_detail_buyinquiryconfirm_footer_link, true)


        // リンク文字列（プライバシーポリシー（フッター）
        applyPolicyLink(footerTermsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_policy, R.string.privacy_policy_url, R.color.buy_detail_buyinquiryconfirm_footer_link, true)


        // リンク文字列（KR情報提供ポリシー（フッター）
        applyPolicyLink(footerTermsAndPoliciesSpannableString, R.string.label_buy_detail_buyinquiryconfirm_krinfo_policy, R.string.krinfo_policy_url, R.color.buy_detail_buyinquiryconfirm_footer_link, true)


        // 規約・ガイドライン/プライバシーポリシーテキスト（フッター）
        val footerTermsAndPoliciesTextView = findViewById<TextView>(R.id.buy_detail_buyinquiryconfirm_footer_termsandpolicies_textview)
        footerTermsAndPoliciesTextView.setText(footerTermsAndPoliciesSpannableString)
        footerTermsAndPoliciesTextView.setMovementMethod(LinkMovementMethod.getInstance())


        // お問い合わせボタン（フッター）
        val footerButtonsView = findViewById<ButtonsView>(R.id.buy_detail_buyinquiryconfirm_buttonsview)
        // Second inquiry button in the footer, routed through the same onClick tag check.
        footerButtonsView.addButtonFromResourceNoWeight(R.string.label_buy_detail_buyinquiryconfirm_button, 5, ButtonsView.Tag.inquiryTag, this)


        // KR顧客情報提供同意ダイアログの応答待受
        supportFragmentManager.setFragmentResultListener("krPermissionConfirmDialogFragmentRequestKey", this) { _, result ->
            karteDialogResponded = true
            // Whatever the answer, the dialog counts as responded, and the consent boolean becomes
            // krKarteKyodakuKbn in submitInquiry.
            submitInquiry(result.getBoolean("isConsent"))
        }


        // 完了通知受信時に画面を閉じる
        BuyInquiryFinishBroadcast.finishEvent.observeOnce(this) { finish() }


        // ビーコン送信
        val beaconData = BeaconData(javaClass)
        // The view beacon always carries the snet param taken from the incoming flow data.
        val krSnetParam = beaconFlowData.krSnetParam
        beaconData.params.add(krSnetParam)
        beaconData.replacePageIdSegment(
            if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
        )
        // The recommend param is attached only when at least one entry's recCode is not "orig"; an
        // empty list or an all-"orig" list is left out.
        val hasInquiryRecommend = beaconFlowData.krInquiryRecommendParam
            .stream().anyMatch { entry: KrInquiryRecommendParam.Entry -> "orig" != entry.recCode }
        if (hasInquiryRecommend) {
            beaconData.addParam(beaconFlowData.krInquiryRecommendParam)
        }


        // ABテスト該当の場合、ビーコンパラメータ「abtestResult」を追加
        val abtestParams: MutableMap<String, String> = LinkedHashMap()
        // At most one key/value pair is added here, so the abtestResult value joins a single pair.
        abTestResult?.let {
            abtestParams[it.first] = it.second
        }
        if (abtestParams.isNotEmpty()) {
            beaconData.addParam(Param("abtestResult", BeaconUtil.joinKeyValues(abtestParams)))
        }
        // The PV id parameter is added only when the DTO carries one.
        param.bukkenPvId?.let {
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("bukken_pv_id", it, beaconData)
        }
        // The view beacon is sent once per onCreate.
        BeaconTracker.trackView(this, beaconData, 0)


        // 点検ビュー
        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {
            // The inspection view is populated and shown only when isProductUrlConfigValid returns
            // false.
            val inspectionView = findViewById<InspectionView>(R.id.buy_detail_buyinquiryconfirm_inspection_view)
            inspectionView.populateItems(inspectionItems)
            inspectionView.onTapItem.observe(this) { item ->
                when (inspectionItems.getOrNull(item)) {
                    // Tapped indexes go through getOrNull, so an index outside the list matches
                    // neither branch.
                    inspectionItems[0] -> for (property in param.properties) {
                        InquiryHistoryUtil.recordInquiryHistory(applicationContext, property.propertyType, property.propertyCd)
                    }

                    // The random UUID persists for this instance and is used by the next
                    // submitInquiry.
                    inspectionItems[1] -> uuidTestOverride = UUID.randomUUID().toString()
                }
            }
            inspectionView.setInspectionViewGravity(Gravity.CENTER)
            inspectionView.visibility = View.VISIBLE
        }
    }

    /**
     * Cancelling both tasks here, and nulling them, keeps callbacks from acting on a destroyed
     * screen; the finish observer is removed as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskUtil.cancel(inquiryTask, mailMagazineTask)
        inquiryTask = null
        mailMagazineTask = null
        BuyInquiryFinishBroadcast.finishEvent.removeObservers(this)
    }

    /**
     * Opens the detail modal with the requested check state instead of changing it here; the
     * modal's result arrives through the "isChecked" fragment listener in onCreate, which then
     * updates recommendsView. A TapShowDetailModalButton beacon with the project code is sent each
     * time.
     */
    override fun onItemCheckChanged(recommend: BuyInquiryRecommendsView.Recommend, checked: Boolean) {
        KrRecommendPropertyDetailDialogFragment.Builder().apply {
            projectCd = recommend.projectCode
            type = recommend.bukkenType
            this.checked = checked
        }.show(this)
        val data = BeaconData(javaClass)
        data.replacePageIdSegment(
            if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
        )
        data.params.add(NcParam(recommend.projectCode))
        BeaconTracker.trackEvent(
            this,
            "TapShowDetailModalButton",
            data,
            0,
        )
    }

    override fun onSelectionChanged(selected: Boolean) {}

    /** The header's back icon closes the screen, as the back key does. */
    override fun onNavigationIconClick() {
        finish()
    }

    /**
     * Items can already be on screen when they load, so impression tracking is attempted here as
     * well as on every scroll.
     */
    override fun onItemsLoaded() {
        trackRecommendImpression()
    }

    /**
     * Sends the impression beacon once, when items exist and the top of recommendsView lies above
     * the footer's top edge on screen.
     */
    fun trackRecommendImpression() {
        if (recommendedBeaconSent) return
        if (ArrayUtil.isNullOrEmpty(recommendsView.items)) return
        val location = IntArray(2)
        recommendsView.getLocationOnScreen(location)
        val screenHeight = DisplayUtil.getScreenHeight(applicationContext)
        // E.g. a screen height of 2000 and a footer height of 200 require the view's top y to be
        // at most 1800.
        if (location[1] <= screenHeight - findViewById<View>(R.id.buy_detail_buyinquiryconfirm_footer_layout).height) {
            sendImpressionTrackingBeacon(recommendsView.items)
            recommendedBeaconSent = true
        }
    }

    /**
     * Besides impression tracking, shows the footer only while the first recommendation item fits
     * fully on screen, and resizes the spacer to match.
     */
    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        trackRecommendImpression()
        if (ArrayUtil.isNullOrEmpty(recommendsView.items)) return
        val childView = recommendsView.itemsLayout.getChildAt(0)
        val location = IntArray(2)
        childView.getLocationOnScreen(location)
        // This value is the bottom edge y of the first recommendation item on screen.
        val description = childView.height + location[1]
        // E.g. with a screen height of 2000, an item at y 1700 and 250 tall ends at 1950, so the
        // footer is shown; at y 1800 it ends at 2050 and the footer is hidden.
        if (description <= DisplayUtil.getScreenHeight(getApplicationContext())) {
            footerView.visibility = View.VISIBLE
        } else {
            footerView.visibility = View.GONE
        }
        // The spacer takes the footer's current height on each scroll.
        val layoutParams = footerSpaceView.getLayoutParams()
        layoutParams.height = footerView.getHeight()
        footerSpaceView.setLayoutParams(layoutParams)
    }

    override fun onCancelled2(dialogTag: String) {
        // Do Nothing
    }

    fun onProgressDialogDismissed(isCancelled: Boolean) {
        // Do Nothing
    }

    /**
     * Only the inquiry error dialog reacts; the network-error "alert" dialog from onError is left
     * unhandled here.
     */
    override fun onPositiveClick(dialogTag: String) {
        if (TAG_INQUIRY_API_ERROR_DIALOG == dialogTag) {
            // 問い合わせ失敗通知
            BuyInquiryFailedBroadcast.failedEvent.postValue(Unit)
            finish()
        }
    }


    /**
     * Adds an "nc" parameter per recommendation and one entry for source types 1, 2 and 3; any
     * other source type gets its "nc" parameter but no entry. recommends must not be null.
     */
    private fun sendImpressionTrackingBeacon(recommends: List<BuyInquiryRecommendsView.Recommend>?) {
        val data = BeaconData(javaClass)
        data.replacePageIdSegment(
            if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
        )

        // This local param shadows the activity's param field within the method.
        val param = KrInquiryRecommendImpressionParam()
        param.recId = recommendsView.recId
        param.extraKey = recommendsView.beaconName
        param.extraValue = recommendsView.beaconValue
        for (recommend in recommends!!) {
            data.addParam(Param("nc", recommend.projectCode))
            when (recommend.sourceType) {
                1 ->
                    param.add(KrInquiryRecommendImpressionParam.Entry("mylist"))

                2 ->
                    param.add(KrInquiryRecommendImpressionParam.Entry("hist"))

                3 ->
                    param.add(KrInquiryRecommendImpressionParam.Entry("rec"))
            }
        }
        data.params.add(param)
        BeaconTracker.trackEvent(this, "InquiryRecommendImpression", data, 0)
    }

    /**
     * Counts distinct codes from the inquired properties and checked recommendations that appear
     * in the remote list stored under configKey.
     */
    fun countMatchingCds(configKey: String): Int {
        val property0Type = param.properties!!.get(0).propertyType
        // Returns 0 for a first property of type "010", which makes skipDialog true in onClick.
        if ("010" == property0Type) return 0
        val selectedRecommendCds = recommendsView.checkedItems

        // The remote value is expected to be a JSON object mapping config keys to lists of codes.
        val jsonString = RemoteConfig.getRemoteString("KR_CONFIRM_PERMISSION")
        val type = Types.newParameterizedType(Map::class.java, String::class.java, List::class.java)
        val adapter = Moshi.Builder().build().adapter<Map<String, List<String>>>(type)
        // A parse failure, a null result or a missing key all end in 0.
        val targetCds = try {
            adapter.fromJson(jsonString)
        } catch (e: Exception) {
            null
        }?.get(configKey) ?: return 0

        // Property codes come first, then checked recommendation codes; after submitInquiry the
        // two can overlap, which distinct later absorbs.
        val allCds = param.properties!!.stream()
            .map { p: BuyInquiryConfirmParamDto.Property -> p.propertyCd }
            .collect(Collectors.toList())
        allCds.addAll(selectedRecommendCds.stream()
            .map { it.projectCode }
            .collect(Collectors.toList()))
        // E.g. a list {"kissCds":["A","C"]} with properties A, B and recommendation C counts 2 for
        // "kissCds".
        return allCds.distinct().count { targetCds.contains(it) }
    }

    /**
     * Combines inquired properties and checked recommendations as NcParam values, dropping
     * duplicates by NcParam equality.
     */
    fun collectInquiryItems(): List<NcParam> {
        return Stream.concat(
            param.properties!!.stream().map { p: BuyInquiryConfirmParamDto.Property -> NcParam(p.propertyCd) },
            recommendsView.checkedItems.stream().map { r: BuyInquiryRecommendsView.Recommend -> NcParam(r.projectCode) }
        ).distinct().collect(Collectors.toList())
    }

    /**
     * Handles both inquiry buttons and the company-info header toggle.
     */
    override fun onClick(view: View) {
        val vId = view.id
        if (ButtonsView.Tag.inquiryTag.equals(view.tag)) {
            // The dialog is skipped when any code matches "kissCds" or none matches
            // "verificationKissCds"; e.g. counts 0 and 2 show it, counts 1 and 2 skip it.
            val skipDialog = countMatchingCds("kissCds") > 0 ||
                    countMatchingCds("verificationKissCds") <= 0
            if (skipDialog) {
                submitInquiry(null)
                return
            }
            // Before the dialog a ShowConsent beacon is sent listing every inquiry item.
            val inquiryItems = collectInquiryItems()
            val data = BeaconData(javaClass)
            val pageId = if (StringUtil.isBlank(beaconFlowData.pageType)) beaconFlowData.screenId else BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType)
            data.replacePageIdSegment(pageId)
            inquiryItems.forEach { data.addParam(it) }
            com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("show_consent", "1_v2", data)
            BeaconTracker.trackEvent(this, "ShowConsent", data, 0)
            // The dialog's answer returns through the
            // "krPermissionConfirmDialogFragmentRequestKey" listener registered in onCreate.
            val fragment = KrPermissionConfirmDialogFragment()
            fragment.arguments = KrPermissionConfirmDialogFragment.Arguments().bundle
            fragment.showDialogFragment(this, "krPermissionConfirmDialogFragment", true)
        } else if (vId == R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) {
            // The tag set in onCreate is the collapsible info view; its visibility and the arrow
            // icon are toggled together.
            val propertyCompanyInfoTextView = view.tag as View
            if (propertyCompanyInfoTextView.visibility == View.VISIBLE) {
                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_blue_down, 0)
                propertyCompanyInfoTextView.visibility = View.GONE
            } else {
                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_blue_up, 0)
                propertyCompanyInfoTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * isKarteConsented is null when the consent dialog was skipped and carries the dialog answer
     * otherwise.
     */
    fun submitInquiry(isKarteConsented: Boolean?) {
        // A pending request blocks any further send, whether from a second tap or a dialog result.
        if (inquiryTask != null) return

        // チェック済みのおすすめ物件をパラメータに追加
        val recommendItems = recommendsView.checkedItems
        // Each checked recommendation is turned into a Property and appended to param.properties
        // so it is sent, logged and passed on like an original property.
        for (recommendItem in recommendItems) {
            // Codes already in the list are skipped, so a retry after a failed send adds nothing
            // twice.
            if (param.properties.any { it.propertyCd == recommendItem.projectCode }) continue
            val property = BuyInquiryConfirmParamDto.Property()
            property.propertyCd = recommendItem.projectCode
            property.propertyType = recommendItem.bukkenType
            property.imageUrl = recommendItem.imageUrl
            property.propertyName = recommendItem.bukkenName
            property.price = recommendItem.price

            property.address = recommendItem.addressDisplay

            property.company = recommendItem.companyName
            // areaCd is filled from the prefecture lookup and stays unset when no row matches.
            val dto = JushoMasterDao(applicationContext).findTodofukenByKukuri1Name(recommendItem.prefecture)
            if (null != dto) {
                property.areaCd = dto.areaCd
            }
            property.kaishaCd = recommendItem.companyCode
            property.madoCd = recommendItem.counterCode
            param.properties.add(property)
        }


        val requestDto = InquiryKrRequestDto()
        requestDto.setContext(this)


        // お問い合わせ物件CD
        for (property in param.properties!!) {
            // Each inquiry code is "JJ_" + type + "_" + code, e.g. type T and code C give
            // "JJ_T_C".
            requestDto.inquiryCds.add("JJ_" + property.propertyType + "_" + property.propertyCd)
        }


        // 依頼No: 日時 + ビーコンセッションID（あれば）
        val beaconUserData = BeaconManagerX.getUserData(this)
        // The request number is a 14-digit timestamp formatted in the Japan locale, followed by
        // the beacon session id when user data exists.
        requestDto.requestNo = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) +
                (if (beaconUserData == null) "" else beaconUserData.beaconUserSessionId)


        // デバイスID
        requestDto.deviceId = if (SuumoDisplayUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"


        // UUID（あれば）
        requestDto.uuId = uuidTestOverride
                ?: (if (beaconUserData == null) null else beaconUserData.beaconUserUuid)


        // 顧客ID
        if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(this))) {
            // The customer id is set only while an access token exists; an empty member id becomes
            // an empty string.
            val customerId = RidUtil.getLoginInfo(this).memberId
            requestDto.customerId = if (!TextUtils.isEmpty(customerId)) customerId else ""
        }


        // 問い合わせ情報用 - 共通
        // 氏名
        requestDto.name = param.name
        // 氏名（かな）
        requestDto.nameKana = param.nameKana
        // 郵便番号
        requestDto.zip = param.zip
        // 都道府県CD
        requestDto.prefectureCd = param.prefectureCode
        // 市区町村CD
        requestDto.cityCd = param.cityCode
        // 住所
        requestDto.address = param.address
        // 電話番号
        requestDto.tel = param.tel
        // メールアドレス
        requestDto.mail = param.mail
        // 資料チェックボックス
        requestDto.isContentSeeChecked = param.isContentSeeChecked
        // 助言チェックボックス
        requestDto.isContentAdviseChecked = param.isContentAdviseChecked
        // 質問/要望（フリー入力）
        requestDto.other = param.other
        // 売却意向
        if (param.saleIntention != null) {
            // The sale-intention code is sent only when a sale intention was given.
            requestDto.baikyakuIkoKbn = param.saleIntention!!.baikyakuIkoKbn
        }
        // KR顧客情報提供同意
        if (null != isKarteConsented) {
            // "1" or "0" is sent only when the dialog answered; a skipped dialog leaves the field
            // unset.
            requestDto.krKarteKyodakuKbn = if (isKarteConsented) "1" else "0"
        }
        // UA取得
        val suumoWebView = SuumoWebView(this)
        // A temporary web view supplies the user-agent string and is released immediately
        // afterwards.
        val userAgent = suumoWebView.webView.settings.userAgentString
        suumoWebView.release()


        // プログレスダイアログ表示
        DialogUtil.showCancelableProgressDialog(supportFragmentManager, null, "progress", null, false)


        // 投函リクエスト
        val callback = InquiryKrTaskCallback(requestDto.requestNo, joinPropertyCds(param.properties!!),
            true == isKarteConsented)
        // The callback captures the request number, the joined codes (now including appended
        // recommendations) and whether consent was given; null and false both give false.
        val requestParam = requestDto.toParam()
        val uuid = requestDto.uuId
        // The inquiry is posted to the inquiry_url resource and parsed by InquiryParser.
        val task = ApiTask<InquiryResponseDto>("post", resources.getString(R.string.inquiry_url), requestParam, InquiryParser())
        if (!UrlCheckUtil.isInquiryUrlSame(this)) {
            task.client = OkHttpHelper.getUnsafeClient()
        }
        // The web view's user agent is sent as the User-Agent header.
        task.addHeaders(mapOf("User-Agent" to userAgent))
        // The UUID header is added only when a UUID is available from the override or the beacon
        // data.
        if (uuid != null) {
            task.addHeaders(mapOf("X-Suumo-Inquiry-Uuid" to uuid))
        }
        task.enqueue(callback)
        // Stored so the guard at the top blocks another send until a callback clears it.
        inquiryTask = task
    }

    /**
     * Links the first occurrence of the label inside the spannable to the URL resource, with
     * colour and optional bold; the label must occur in the text, since indexOf returns -1
     * otherwise and setSpan rejects a negative start.
     */
    fun applyPolicyLink(spannableString: SpannableString, labelRes: Int, urlRes: Int, colorRes: Int, isBold: Boolean) {
        val text = spannableString.toString()
        val label = getString(labelRes)


        val start = text.indexOf(label)
        val end = start + label.length
        val url = getString(urlRes)
        // Tapping the span opens the URL with an ACTION_VIEW intent.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

            // The underline that ClickableSpan draws by default is turned off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is inserted at either edge.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 問い合わせAPIコールバック
     */
    inner class InquiryKrTaskCallback(
        val requestNumber: String,
        val beaconCode: String,
        val isKarteDialogAgreed: Boolean
    ) : ApiTask.Callback<InquiryResponseDto> {
        /**
         * Result code 9 fails the inquiry unless its content is the rejected-property value, which
         * is treated as a sent inquiry.
         */
        override fun onSuccess(data: InquiryResponseDto?) {
            // A null response body fails here through the non-null assertion.
            val responseDto = data!!
            if ("9".equals(responseDto.result.resultCd)) {
                if ("KR_0000_0000_0010".equals(responseDto.result.resultNaiyo)) {
                    // This case continues down the success path with only the flag set.
                    inquirySentForRejectedProperty = true
                } else {
                    // The task is cleared and the error dialog shown; its positive button posts
                    // the failure broadcast and closes the screen.
                    inquiryTask = null


                    // エラーダイアログ表示
                    DialogUtil.showAlertDialog(supportFragmentManager, null, TAG_INQUIRY_API_ERROR_DIALOG, "", getString(R.string.msg_buy_confirm_inquiry_error_body))


                    // 調査用ログ
                    FirebaseCrashlytics.getInstance().log("result_cd=" + responseDto.result.resultCd + ", result_naiyo=" + responseDto.result.resultNaiyo)
                    // The request number and joined codes are logged to tie the recorded exception
                    // to this request.
                    FirebaseCrashlytics.getInstance().log("requestNumber：" + requestNumber + " / bc：" + beaconCode)
                    FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                    return
                }
            }


            // 問合履歴に物件情報を記録する
            for (property in param.properties) {
                // History is recorded for every entry in param.properties, including appended
                // recommendations.
                InquiryHistoryUtil.recordInquiryHistory(applicationContext, property.propertyType, property.propertyCd)
            }


            // 物件タイプごとにCDをリストにまとめる
            val bukkenTypeMap: MutableMap<String, MutableList<String>> = HashMap<String, MutableList<String>>()
            // Groups codes by property type, e.g. (A,1), (B,2), (A,3) give {A:[1,3], B:[2]}.
            for (property in param.properties) {
                var bukkenCdList = bukkenTypeMap.get(property.propertyType)
                if (ArrayUtil.isNullOrEmpty(bukkenCdList)) bukkenCdList = ArrayList<String>()
                bukkenCdList!!.add(property.propertyCd)
                bukkenTypeMap.put(property.propertyType, bukkenCdList)
            }
            // Purchase logging is skipped entirely when the rejected-property content was
            // returned.
            if (!inquirySentForRejectedProperty) {
                for (typeCodeListEntry in bukkenTypeMap.entries) {
                    appsFlyerRepository.logPurchase(
                        typeCodeListEntry.key,
                        typeCodeListEntry.value,
                        APIKeyGenerateUtil.sha1Hex(requestNumber),
                        null
                    )
                }
                // Parallel lists keep types and codes in the same index order.
                val eventTypes: MutableList<String> = ArrayList<String>()
                val eventCodes: MutableList<String> = ArrayList<String>()
                for (pr in param.properties) {
                    eventTypes.add(pr.propertyType)
                    eventCodes.add(pr.propertyCd)
                }
                appsFlyerRepository.logPurchaseForTypes(APIKeyGenerateUtil.sha1Hex(requestNumber), eventTypes, eventCodes)
            }

            // KR顧客情報提供同意の登録結果の確認
            if (isKarteDialogAgreed) {
                // Consent counts are checked only after an agreed dialog and only when both counts
                // are non-empty digit strings.
                val krKyodakuResult = responseDto.krKyodakuResult
                if (krKyodakuResult != null
                    && !StringUtils.isEmpty(krKyodakuResult.errorNum)
                    && krKyodakuResult.errorNum.all { it.isDigit() }
                    && !StringUtils.isEmpty(krKyodakuResult.successNum)
                    && krKyodakuResult.successNum.all { it.isDigit() }) {
                    val errorNum = krKyodakuResult.errorNum.toInt()
                    val successNum = krKyodakuResult.successNum.toInt()
                    // E.g. errorNum "0", successNum "2" and 2 matching verification codes give no
                    // contradiction; errorNum "1" or successNum "1" would set it.
                    karteConsentContradiction = errorNum > 0 || successNum != countMatchingCds("verificationKissCds")
                }
            }


            // 再訪保持の削除
            val context = applicationContext
            // The retention key derives from screenId and the first property type; a blank key
            // skips the clearing.
            val key = BuyRetentionUtil.getRetentionKey(beaconFlowData.screenId, param.properties!!.get(0).propertyType)
            if (!StringUtil.isBlank(key)) {
                PreferenceUtil.putList<String?>(context, key, null)
            }
            val preferenceConfig = PreferenceConfig(applicationContext)
            val msRetentionRepository = MsRetentionRepository(preferenceConfig)
            val inquiryProperties = param.properties
            val retainedCds = msRetentionRepository.getRetainedProjectCds()
            // The retained list is cleared only when every retained code is among the inquired
            // codes of type "010".
            if (!retainedCds.isEmpty()) {
                val inquiryCds = inquiryProperties
                    .filter { it.propertyType == "010" }
                    .map { it.propertyCd }
                // E.g. retained [A] and inquired "010" codes [A, B] clear it; retained [A, C] do
                // not.
                if (inquiryCds.containsAll(retainedCds)) {
                    preferenceConfig.putStringList("inquiry_retention_buy_new_mansion", null)
                    val buyRetention = preferenceConfig.getArrayStringList()
                    if (buyRetention.isNotEmpty()) {
                        // Along with clearing, the first element of the stored retention list is
                        // dropped.
                        preferenceConfig.setRetentionBuyNewMansionList(buyRetention.drop(1))
                    }
                }
            }

            // With the mail magazine checked, the finish screen opens from the registration
            // callback instead of here.
            if (param.isMailMagazineChecked) {
                val requestDto = MailMagazineRegistrationRequestDto()
                requestDto.email = param.mail
                requestDto.msc = "B42"
                val mailMagazineTaskCallback: MailMagazineRegistrationCallback = MailMagazineRegistrationCallback()
                val apiTask: ApiTask<MailMagazineRegistrationResponseDto?> = ApiTask<MailMagazineRegistrationResponseDto?>(
                    "post", getString(R.string.mail_magazine_registration_url), requestDto.toParam(this@BuyInquiryConfirmActivity),
                    MailMagazineRegistrationParser()
                )
                apiTask.enqueue(mailMagazineTaskCallback)
                mailMagazineTask = apiTask
            } else {
                navigateToFinish(this@BuyInquiryConfirmActivity)
            }
        }

        /**
         * A network or parse error clears the task, dismisses progress and shows the generic error
         * dialog, so another tap can retry.
         */
        override fun onError(error: Int, httpStatusCode: Int) {
            inquiryTask = null
            DialogUtil.dismissDialog(supportFragmentManager, "progress")


            DialogUtil.showAlertDialog(supportFragmentManager, null, "alert", "", getString(R.string.msg_common_network_error_dialog_body))


            // パースエラー調査用ログ
            if (error == -3) {
                // Only error code -3 gets the request-number log and recorded exception; other
                // errors show the dialog alone.
                FirebaseCrashlytics.getInstance().log("requestNumber：" + requestNumber + " / bc：" + beaconCode)
                FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：パースエラー"))
            }
        }

        /**
         * Cancelling only clears the task; no dialog is shown.
         */
        override fun onCancelled() {
            inquiryTask = null
        }
    }

    /**
     * Removes the progress dialog and starts the finish screen with a DTO copied from param and
     * the carried-over beacon flow data.
     */
    fun navigateToFinish(activity: BuyInquiryConfirmActivity) {
        DialogUtil.removeDialog(activity.supportFragmentManager, "progress")


        // 遷移パラメータ
        val dto = BuyInquiryFinishParamDto()
        // properties here also include recommendations appended by submitInquiry.
        for (property in activity.param.properties!!) {
            val p = BuyInquiryFinishParamDto.Property()
            p.propertyType = property.propertyType
            p.propertyCd = property.propertyCd
            p.areaCd = property.areaCd
            p.kaishaCd = property.kaishaCd
            p.madoCd = property.madoCd
            dto.properties.add(p)
        }


        // お問い合わせ完了画面からの表示フラグ
        dto.isFromInquiryFinish = activity.param.isFromInquiryFinish


        // 市区町村名
        dto.cityName = activity.param.cityName


        // 資料チェックボックス
        dto.isContentSeeChecked = activity.param.isContentSeeChecked


        // 助言チェックボックス
        dto.isContentAdviseChecked = activity.param.isContentAdviseChecked


        // 質問/要望
        dto.other = activity.param.other


        // 売却意向
        dto.saleIntention = activity.param.saleIntention


        // 問い合わせ拒否フラグ
        dto.isInquiryReject = activity.inquirySentForRejectedProperty


        // KR顧客情報提供同意/同意エラー
        dto.isKarteConsent = activity.karteDialogResponded && !activity.karteConsentContradiction
        // karteConsentContradiction stays false unless the callback compared the consent counts,
        // which happens only after an agreed consent.
        dto.isConsentError = activity.karteConsentContradiction


        // お問い合わせ完了画面表示
        val intent = IntentUtil.createParcelableIntent(activity.applicationContext, BuyInquiryFinishActivity::class.java, dto)


        // ビーコン引き継ぎデータ
        val krInquiryRecommendParams = activity.beaconFlowData.krInquiryRecommendParam.copy()
        // Both params are copied so adding entries leaves the activity's own flow data unchanged.
        val krSnetParams = activity.beaconFlowData.krSnetParam.copy()
        // With no incoming recommend entries, one "orig" entry is added for each entry in
        // param.properties, appended recommendations included.
        if (activity.beaconFlowData.krInquiryRecommendParam.isEmpty()) {
            for (ignored in activity.param.properties!!) {
                val entry = KrInquiryRecommendParam.Entry("orig", "")
                krInquiryRecommendParams.add(entry)
            }
        }
        // Each checked recommendation adds a snet entry and, for source types 1, 2 or 3, a
        // recommend entry tagged with recId.
        val items = activity.recommendsView.checkedItems
        if (ArrayUtil.isNotEmpty(items)) {
            for (item in items) {
                val entry = KrSnetParam.Entry(item.bukkenCode, item.remark, item.projectCode)
                krSnetParams.add(entry)
                when (item.sourceType) {
                    1 ->
                        krInquiryRecommendParams.add(KrInquiryRecommendParam.Entry("mylist", activity.recommendsView.recId))

                    2 ->
                        krInquiryRecommendParams.add(KrInquiryRecommendParam.Entry("hist", activity.recommendsView.recId))

                    3 ->
                        krInquiryRecommendParams.add(KrInquiryRecommendParam.Entry("rec", activity.recommendsView.recId))
                }
            }
        }
        // The new flow data carries only the two rebuilt params.
        val flowData = BeaconFlowData()
        flowData.krSnetParam = krSnetParams
        flowData.krInquiryRecommendParam = krInquiryRecommendParams
        // The flow data is attached to the intent so the finish screen reads it instead of the
        // current flow.
        BeaconFlowManager.putRewriteData(intent, flowData)

        activity.startActivity(intent)
    }

    /**
     * Every outcome except cancel ends by opening the finish screen, so a failed registration
     * never blocks completion.
     */
    inner class MailMagazineRegistrationCallback : ApiTask.Callback<MailMagazineRegistrationResponseDto?> {
        override fun onSuccess(responseDto: MailMagazineRegistrationResponseDto?) {
            mailMagazineTask = null


            // A non-null response with an error other than "exist" is logged as a failure; a null
            // response is not logged.
            if (responseDto != null && !"exist".equals(responseDto.error)) {
                FirebaseCrashlytics.getInstance().log("SUUMOお役立ちメール（購入版）の登録に失敗しました。 : エラータイプ = " + responseDto.error + " / エラー詳細 = " + responseDto.errorDescription)
                FirebaseCrashlytics.getInstance().recordException(Exception())
            }
            navigateToFinish(this@BuyInquiryConfirmActivity)
        }

        /**
         * A network error is logged with a fixed description and then the finish screen opens.
         */
        override fun onError(error: Int, httpStatusCode: Int) {
            mailMagazineTask = null
            FirebaseCrashlytics.getInstance().log("SUUMOお役立ちメール（購入版）の登録に失敗しました。 : エラータイプ = " + "disconnect" + " / エラー詳細 = " + "通信に失敗しました。")
            FirebaseCrashlytics.getInstance().recordException(Exception())


            navigateToFinish(this@BuyInquiryConfirmActivity)
        }

        /**
         * Cancelling only clears the task and does not navigate.
         */
        override fun onCancelled() {
            mailMagazineTask = null
        }
    }
}
