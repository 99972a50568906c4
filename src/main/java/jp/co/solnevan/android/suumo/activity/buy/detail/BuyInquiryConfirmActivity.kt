/*
 * Shows the confirmation screen for a property inquiry and sends the inquiry to the server.
 * onCreate reads a BuyInquiryConfirmParamDto from the intent and renders the entered contact
 * details, the listed properties, two copies of the terms text and two submit buttons. It may also
 * request recommended properties through BuyInquiryRecommendsView. A submit in onClick appends any
 * checked recommendations to the same property list and posts the inquiry; InquiryCallback records
 * history and tracking. It then either registers the mail magazine through MailMagazineCallback or
 * calls navigateToFinish directly. This screen is closed by a local broadcast with
 * BuyInquiryFinishActivity's completion action, or after the user confirms the error dialog.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.i_2
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import beacon.ViewModelFactory
import codec.ApiSigner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialog.ActionDialogHost
import dialog.BusStopSelectListener
import fragmentresult.RecommendCheckedResultListener
import helper.DimensionUtil
import helper.StringUtils
import http.ApiRequest
import http.ApiSettings
import http.MailMagazineApi
import inspection.InspectionTapObserver
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryFinishParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.InquiryKrRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MailMagazineRegistrationRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MailMagazineRegistrationResponseDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendImpressionParam
import jp.co.solnevan.android.suumo.log.beacon.param.KrInquiryRecommendParam
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.DetectableScrollView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.InspectionView
import jp.co.solnevan.android.suumo.ui.SuumoWebView
import jp.co.solnevan.android.suumo.ui.buy.BuyInquiryRecommendsView
import listutil.ListUtils
import master.AreaNameResolver
import parser.InquiryResponseParser
import preference.PreferenceConfig
import product.ProductTypeResolver
import strings.StringUtilsAlias
import userdata.BeaconUserDataHelper
import util.AppSettings
import util.DeviceUtils
import util.DialogUtils
import util.EventLogger
import util.InquiryHistory
import util.LoginUtils
import util.RequestUtils
import util.ViewUtils

/**
 * 【物件詳細】問い合わせ確認画面
 */
class BuyInquiryConfirmActivity : BaseActivity(), DetectableScrollView.ScrollListener,
    HeaderView.HeaderClickListener, View.OnClickListener, BusStopSelectListener.ConfirmDialogListener,
    ActionDialogHost.ActionDialogListener, BuyInquiryRecommendsView.InquiryListener {

    /**
     * Set once in onCreate from the intent extra keyed by the DTO's canonical class name. onClick
     * later appends checked recommendations to its properties list. Every later reader sees the
     * extended list: the callbacks, joinPropertyCds and navigateToFinish.
     */
    lateinit var buyInquiryConfirmParam: BuyInquiryConfirmParamDto

    /**
     * Non-null exactly while an inquiry post is outstanding. onClick ignores a second submit
     * during that time, and each InquiryCallback outcome except a normal success clears it.
     */
    var inquiryRequest: ApiRequest<InquiryResponseDto>? = null

    /**
     * Holds the mail-magazine registration started after a successful inquiry, so onDestroy can
     * cancel it. All three MailMagazineCallback outcomes clear it.
     */
    var mailMagazineRequest: ApiRequest<MailMagazineRegistrationResponseDto>? = null

    /**
     * Finishes this activity when the inquiry-completed action arrives. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    var confirmFinishReceiver: BroadcastReceiver? = null
    /**
     * Latch that makes sendRecommendImpression send its beacon at most once per activity instance.
     */
    var impressionSent: Boolean = false
    /**
     * Bound in onCreate and force-unwrapped by the scroll, impression, submit and navigateToFinish
     * paths, so they all assume onCreate has run.
     */
    var recommendsView: BuyInquiryRecommendsView? = null
    var footerSpaceView: View? = null
    var footerLayout: View? = null

    /**
     * Created in onCreate with the application context; InquiryCallback uses it to report each
     * completed inquiry.
     */
    var appsFlyerRepository: AppsFlyerRepository? = null

    /**
     * First is the remote-config key and second is its fetched value. It is set only for flow
     * codes "020", "021", "030" and "011". When null, no recommendation request is made and no
     * abtestResult beacon param is added.
     */
    var recommendPhase: Pair<String, String>? = null

    /**
     * Set by InquiryCallback when the server returns result code "9" with one particular result
     * detail. It then skips AppsFlyer tracking and is passed on to the finish screen.
     */
    var isInquiryReject = false

    /**
     * When non-null, it replaces the beacon user UUID as the inquiry's uuId and therefore also as
     * the X-Suumo-Inquiry-Uuid header.
     */
    var uuid: String? = null

    /**
     * Handles the inquiry post. requestNumber and bukkenCds are captured at submit time only so
     * that failures can be logged to Crashlytics with the request they belong to.
     */
    inner class InquiryCallback(val requestNumber: String, val bukkenCds: String) : ApiRequest.Callback {

        /**
         * On success, it records history for every property, reports to AppsFlyer unless rejected,
         * and logs an analytics event. It clears retained new-listing codes if all of them were
         * sent. It then either starts mail-magazine registration or goes straight to the finish
         * screen.
         */
        override fun onSuccess(response: Any?) {
            val dto = response as InquiryResponseDto
            // Result code "9" splits two ways. One specific detail value counts as a rejection but
            // still continues down the normal success path. Any other detail shows the error
            // dialog, logs to Crashlytics and returns before any history or tracking.
            if ("9" == dto.result.resultCd) {
                if ("KR_0000_0000_0010" == dto.result.resultNaiyo) {
                    isInquiryReject = true
                } else {
                    // Cleared so the user could submit again. Confirming this dialog, though,
                    // broadcasts the failure and finishes the screen through onConfirmDialog.
                    inquiryRequest = null
                    DialogUtils.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "inquiry_api_error_dialog",
                        "",
                        getString(R.string.msg_buy_confirm_inquiry_error_body)
                    )

                    FirebaseCrashlytics.getInstance().run {
                        log("result_cd=" + dto.result.resultCd + ", result_naiyo=" + dto.result.resultNaiyo)
                        log("requestNumber：$requestNumber / bc：$bukkenCds")
                        recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                    }

                    return
                }
            }

            // History is added for every property, including recommendations appended at submit
            // time, and also in the rejected case.
            buyInquiryConfirmParam.properties.forEach {
                InquiryHistory.add(applicationContext, it.propertyType, it.propertyCd)
            }
            // Groups property codes by type. For example, (010,A), (011,B), (010,C) gives
            // {010:[A,C], 011:[B]}. A missing or empty entry starts a new list, so codes of the
            // same type accumulate in input order.
            val map = HashMap<String, MutableList<String?>>()
            buyInquiryConfirmParam.properties.forEach {
                var cds = map[it.propertyType]
                if (cds.isNullOrEmpty()) {
                    cds = ArrayList()
                }
                cds.add(it.propertyCd)
                map[it.propertyType] = cds
            }

            // appsFlyer
            if (!isInquiryReject) {
                // One trackInquiry call per property type with that type's codes. Then one
                // trackInquiries call with parallel type and code lists over all properties. Both
                // carry the encoded request number.
                for ((key, value) in map) {
                    appsFlyerRepository!!.trackInquiry(key, value, ApiSigner.encode(requestNumber))
                }
                val types = buyInquiryConfirmParam.properties.map { it.propertyType }
                val cds = buyInquiryConfirmParam.properties.map { it.propertyCd }
                appsFlyerRepository!!.trackInquiries(types, cds, ApiSigner.encode(requestNumber))
            }

            // The event name is chosen from the flow id and the first property's type only; an
            // empty result logs no event.
            val eventName = ProductTypeResolver.resolve(
                beaconFlowData!!.flowId,
                buyInquiryConfirmParam.properties[0].propertyType
            )
            if (!StringUtils.isEmpty(eventName)) {
                EventLogger.logEvent(
                    this@BuyInquiryConfirmActivity.applicationContext,
                    eventName,
                    null
                )
            }

            // 保持中の新築マンション物件がすべて今回の問い合わせに含まれていれば、保持情報を削除する
            PreferenceConfig(applicationContext).run {
                val items = buyInquiryConfirmParam.properties

                // Stored codes from the preference key; the retention is cleared only when every
                // stored code is among this inquiry's type "010" codes. For example, stored [A,B]
                // with sent [A,B,C] is cleared, while stored [A,D] is kept.
                val retained = getList("inquiry_retention_buy_new_mansion")

                if (!retained.isNullOrEmpty()) {
                    val list = items.filter { it.propertyType == "010" }.map { it.propertyCd }

                    if (list.containsAll(retained)) {
                        put("inquiry_retention_buy_new_mansion", null)
                    }
                }
            }

            // Registration runs only after the inquiry has succeeded. MailMagazineCallback then
            // calls navigateToFinish whether registration succeeds or fails.
            if (buyInquiryConfirmParam.isMailMagazineChecked) {
                val req = MailMagazineRegistrationRequestDto().also {
                    it.email = buyInquiryConfirmParam.mail
                    it.msc = "B42"
                }
                mailMagazineRequest = MailMagazineApi.register(this@BuyInquiryConfirmActivity, MailMagazineCallback(), req)
            } else {
                navigateToFinish(this@BuyInquiryConfirmActivity)
            }
        }

        /**
         * Network or parse failure: it removes the progress dialog, shows the generic network
         * error and clears inquiryRequest so the user can submit again.
         */
        override fun onFailure(statusCode: Int, errorCode: Int) {
            inquiryRequest = null
            DialogUtils.dismissDialog(supportFragmentManager, "progress")
            DialogUtils.showAlertDialog(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
            // Only status -3 is also recorded in Crashlytics, with the request number and property
            // codes.
            if (statusCode == -3) {
                FirebaseCrashlytics.getInstance().run {
                    log("requestNumber：$requestNumber / bc：$bukkenCds")
                    recordException(Exception("資料請求API：パースエラー"))
                }
            }
        }

        /**
         * A cancelled request (for example from onDestroy) only clears the reference and shows
         * nothing.
         */
        override fun onCancelled() {
            inquiryRequest = null
        }
    }

    /**
     * Handles the mail-magazine registration that follows a successful inquiry. Its success and
     * failure outcomes both continue to the finish screen, so a registration problem never blocks
     * the user.
     */
    inner class MailMagazineCallback : ApiRequest.Callback {
        override fun onSuccess(response: Any?) {
            // The response may be null. A null response, or an error value of "exist", is not
            // treated as a failure worth logging.
            val dto = response as MailMagazineRegistrationResponseDto?
            mailMagazineRequest = null

            // Any other error value is logged with its type and description, and then navigation
            // continues as normal.
            if (dto != null && "exist" != dto.error) {
                FirebaseCrashlytics.getInstance().run {
                    log("SUUMOお役立ちメール（購入版）の登録に失敗しました。 : エラータイプ = ${dto.error} / エラー詳細 = ${dto.errorDescription}")
                    recordException(Exception())
                }
            }

            navigateToFinish(this@BuyInquiryConfirmActivity)
        }

        override fun onFailure(statusCode: Int, errorCode: Int) {
            mailMagazineRequest = null
            FirebaseCrashlytics.getInstance().run {
                log("SUUMOお役立ちメール（購入版）の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                recordException(Exception())
            }

            navigateToFinish(this@BuyInquiryConfirmActivity)
        }

        /**
         * A cancelled registration only clears the reference and does not navigate.
         */
        override fun onCancelled() {
            mailMagazineRequest = null
        }
    }

    /**
     * Builds the whole screen in one pass. It binds the intent parameters, chooses the
     * recommendation phase from the flow code and fills in the contact and property rows. It also
     * sets up the inline and footer terms text and buttons, optionally requests recommendations,
     * registers the completion receiver and sends the page-view beacon.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_buyinquiryconfirm)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        (findViewById<View>(R.id.buy_detail_buyinquiryconfirm_scrollview) as DetectableScrollView).setOnScrollChangedListener(
            this
        )


        // インテントに設定されているデータを取得
        val intent = intent
        // Everything below dereferences this parameter, so the screen expects the extra to be
        // present in the launching intent.
        this.buyInquiryConfirmParam =
            intent.getParcelableExtra(BuyInquiryConfirmParamDto::class.java.canonicalName)

        FirebaseCrashlytics.getInstance().setCustomKey("KrInquiryBukkenCds", joinPropertyCds(buyInquiryConfirmParam.properties))
        // The flow code is flowId when flowName is empty, and otherwise toFlowCode(flowName). The
        // same rule is repeated in the beacon code further down and in the recommendation,
        // impression and detail beacons.
        recommendPhase = when (
            if (StringUtils.isEmpty(beaconFlowData!!.flowName)) {
                beaconFlowData!!.run { flowId }
            } else {
                BeaconParamFactory.toFlowCode(beaconFlowData!!.run { flowName })
            }
        ) {
            "020" -> Pair(
                "KR_A_INQUIRY_CONFIRM_REC_NH",
                FirebaseRemoteConfig.getInstance().getString("KR_A_INQUIRY_CONFIRM_REC_NH")
            )
            "021" -> Pair(
                "KR_A_INQUIRY_CONFIRM_REC_UH",
                FirebaseRemoteConfig.getInstance().getString("KR_A_INQUIRY_CONFIRM_REC_UH")
            )
            "030" -> Pair(
                "KR_A_INQUIRY_CONFIRM_REC_LA",
                FirebaseRemoteConfig.getInstance().getString("KR_A_INQUIRY_CONFIRM_REC_LA")
            )
            "011" -> Pair(
                "KR_A_INQUIRY_CONFIRM_REC_UM",
                FirebaseRemoteConfig.getInstance().getString("KR_A_INQUIRY_CONFIRM_REC_UM")
            )
            else -> null
        }

        // ヘッダー情報設定
        val headerView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_headerview) as HeaderView
        headerView.setTitle(R.string.label_buy_detail_buyinquiryconfirm_title)
        headerView.setBackIcon(this, R.drawable.ic_common_up)

        // 入力内容注意文言
        val noteTextView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_note_textview) as? TextView
        // The note text is a string resource parsed as HTML, so any markup inside it is rendered
        // as styled text.
        noteTextView!!.text = Html.fromHtml(
            getString(R.string.label_buy_detail_buyinquiryconfirm_note2),
            Html.FROM_HTML_MODE_LEGACY
        )

        // 氏名
        var textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_name_textview) as TextView
        textView.text = buyInquiryConfirmParam.name

        // カナ氏名
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_name_kana_textview) as TextView
        ViewUtils.setTextOrGone(textView, buyInquiryConfirmParam.nameKana)

        // メールアドレス
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_mail_textview) as TextView
        textView.text = buyInquiryConfirmParam.mail

        // 電話番号
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_tel_textview) as TextView
        textView.text = buyInquiryConfirmParam.tel

        // 郵便番号
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_zip_textview) as TextView
        textView.text = buyInquiryConfirmParam.zip

        // 住所
        val address = buyInquiryConfirmParam.prefectureName + buyInquiryConfirmParam.cityName + buyInquiryConfirmParam.address
        // The address is shown as prefecture, city and street concatenated with no separator.
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_address_textview) as TextView
        textView.text = address

        // 売却の状況
        if (buyInquiryConfirmParam.saleIntention != null) {
            val linearLayout = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_sale_intention_linearlayout)
            linearLayout.visibility = View.VISIBLE
            textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_sale_intention_textview) as TextView
            textView.text = buyInquiryConfirmParam.saleIntention!!.label
        }

        // その他連絡事項など
        textView = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_other_textview) as TextView
        // "-" is shown only when both checkboxes are off and the free text is empty.
        if (!buyInquiryConfirmParam.isContentSeeChecked
            && !buyInquiryConfirmParam.isContentAdviseChecked
            && TextUtils.isEmpty(buyInquiryConfirmParam.other)
        ) {
            textView!!.text = "-"
        } else {
            val otherBuilder = StringBuilder()
            if (buyInquiryConfirmParam.isContentSeeChecked) {
                otherBuilder.append(getString(R.string.label_buy_detail_buyinquiryconfirm_content_see))
            }
            if (buyInquiryConfirmParam.isContentAdviseChecked) {
                // The join rule gives one newline between the two checkbox labels and a blank line
                // before the free text. For example, see plus advise plus other gives
                // "see\nadvise\n\nother", and advise plus other gives "advise\n\nother".
                if (otherBuilder.toString().isNotEmpty()) {
                    otherBuilder.append("\n")
                }
                otherBuilder.append(getString(R.string.label_buy_detail_buyinquiryconfirm_content_advise))
            }
            if (!TextUtils.isEmpty(buyInquiryConfirmParam.other)) {
                if (otherBuilder.toString().isNotEmpty()) {
                    otherBuilder.append("\n\n")
                }
                otherBuilder.append(buyInquiryConfirmParam.other)
            }

            textView!!.text = otherBuilder.toString()
        }

        // お役立ち情報
        if (buyInquiryConfirmParam.isFromInquiryFinish || "010" == buyInquiryConfirmParam.properties[0].propertyType) {
            // The mail-magazine row is hidden when arriving from the finish screen or when the
            // first property's type is "010". Otherwise it shows whether the user opted in.
            val linearLayout = findViewById<View>(R.id.buy_detail_buyinquiryconfirm_table_row_mail_magazine_layout)
            linearLayout.visibility = View.GONE
        } else {
            if (buyInquiryConfirmParam.isMailMagazineChecked) {
                textView =
                    findViewById<View>(R.id.buy_detail_buyinquiryconfirm_mail_magazine_textview) as TextView
                textView.setText(R.string.label_buy_detail_buyinquiryconfirm_mail_magazine_receive)
            } else {
                textView =
                    findViewById<View>(R.id.buy_detail_buyinquiryconfirm_mail_magazine_textview) as TextView
                textView.setText(R.string.label_buy_detail_buyinquiryconfirm_mail_magazine_not_receive)
            }
        }

        // 物件
        val linearLayoutView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_property_layout) as ViewGroup
        // Inflates one list item per property, without attaching it to the parent yet (the false
        // argument), fills it, and then appends it with addView.
        for (property in buyInquiryConfirmParam.properties) {
            // X個目の物件
            val propertyView = LayoutInflater.from(this)
                .inflate(R.layout.buy_detail_buyinquiry_property_listitem, linearLayoutView, false)

            // 画像
            ViewUtils.loadImage(
                propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_imageview) as ImageView,
                property.imageUrl
            )

            // 物件名
            textView = propertyView.findViewById<View>(
                R.id.buy_detail_buyinquiry_property_listitem_property_name_textview
            ) as TextView
            ViewUtils.setTextOrGone(textView, property.propertyName)

            // 価格
            textView = propertyView.findViewById<View>(
                R.id.buy_detail_buyinquiry_property_listitem_price_textview
            ) as TextView
            ViewUtils.setTextOrGone(textView, property.price)

            // 住所
            textView = propertyView.findViewById<View>(
                R.id.buy_detail_buyinquiry_property_listitem_address_textview
            ) as TextView
            ViewUtils.setTextOrGone(textView, property.address)

            // 会社 or 会社情報ヘッダー、会社情報本文
            if (StringUtilsAlias.isNotEmpty(property.companyInfo)) {
                // With company info present, the plain company line is hidden and the info body
                // starts collapsed. The header is clickable and carries the body view in its tag,
                // which onClick reads to toggle it.
                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_textview) as TextView
                textView.visibility = View.GONE

                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview) as TextView
                textView.text = property.companyInfo
                textView.visibility = View.GONE
                val companyInfoTextView = textView

                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) as TextView
                textView.setOnClickListener(this)
                textView.tag = companyInfoTextView
                textView.visibility = View.VISIBLE
            } else {
                // Without company info, only the plain company name is shown (or hidden if empty),
                // and both header and body stay gone.
                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_textview) as TextView
                ViewUtils.setTextOrGone(textView, property.company)
                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) as TextView
                textView.visibility = View.GONE

                textView =
                    propertyView.findViewById<View>(R.id.buy_detail_buyinquiry_property_listitem_company_info_textview) as TextView
                textView.visibility = View.GONE
            }


            // 物件リスト末尾に追加
            linearLayoutView.addView(propertyView)
        }

        // 利用規約及びプライバシーポリシーに同意して送信する
        val termsAndPoliciesString = getString(R.string.label_buy_detail_buyinquiryconfirm_terms_and_policies)
        // Three phrases inside the terms text become links in the cerulean color, not bold. The
        // footer copy below uses the same phrases in a different color and in bold.
        val termsAndPolicies = SpannableString(termsAndPoliciesString)

        setLinkSpan(
            termsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_rules,
            R.string.rule_url,
            R.color.color_buy_cerulean,
            false
        )
        setLinkSpan(
            termsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_policy,
            R.string.privacy_policy_url,
            R.color.color_buy_cerulean,
            false
        )
        setLinkSpan(
            termsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_krinfo_policy,
            R.string.krinfo_policy_url,
            R.color.color_buy_cerulean,
            false
        )

        textView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_termsandpolicies_textview) as TextView
        textView.text = termsAndPolicies

        // LinkMovementMethodをセット
        textView.movementMethod = LinkMovementMethod.getInstance()

        // ボタン
        var buttonsView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_inquiry_buttonsview) as ButtonsView
        // Both this button and the footer button use the SUBMIT tag with this activity as
        // listener, so either one reaches the same onClick submit path.
        buttonsView.addButton(
            R.string.label_buy_detail_buyinquiryconfirm_button,
            5,
            ButtonsView.ButtonTags.SUBMIT,
            this
        )

        // Checked results from the recommendation detail dialog arrive under the "isChecked"
        // fragment-result key and go to RecommendCheckedResultListener for this activity.
        recommendsView = findViewById(R.id.buy_detail_buyinquiryconfirm_buyinquiryrecommendsview)
        supportFragmentManager.setFragmentResultListener(
            "isChecked",
            this,
            RecommendCheckedResultListener(this)
        )

        // 単一物件からの遷移、または問い合わせ元物件が1件の場合のみおすすめを表示
        if (!buyInquiryConfirmParam.isFromInquiryFinish && "010" != buyInquiryConfirmParam.properties[0].propertyType
                && ((buyInquiryConfirmParam.properties.size == 1 && beaconFlowData!!.krInquiryRecommendParam.isEmpty())
                        || beaconFlowData!!.krInquiryRecommendParam.count { it.recommendType == "orig" } == 1)
        ) {
            // Recommendations are shown only when not arriving from the finish screen and the
            // first property's type is not "010". There must also be a single property with no
            // recommend beacon entries, or exactly one "orig" entry. The limit passed is 10 minus
            // the property count; for example, one property allows 9.
            recommendsView!!.setUp(
                this,
                BuyInquiryRecommendsView.InquiryPhase.CONFIRM,
                10 - buyInquiryConfirmParam.properties.size
            )

            val list = ArrayList<BuyInquiryRecommendsView.BukkenKey>()
            // Starts from the page name registered for this class, or an empty string if none is
            // found.
            val sb = StringBuilder(
                ViewModelFactory.pages[this::class.java.canonicalName]?.name
                    ?: ""
            )
            // ページ名の7〜10文字目をフローコードに置き換える
            sb.replace(
                7, 10, if (StringUtils.isEmpty(beaconFlowData!!.flowName)) {
                    beaconFlowData!!.run { flowId }
                } else {
                    BeaconParamFactory.toFlowCode(beaconFlowData!!.run { flowName })
                }
            )
            // The request is sent only when a recommendation phase exists. It carries one key per
            // property, the edited page name and the remote-config value. Without a phase, the
            // view is set up but nothing is requested.
            if (recommendPhase != null) {
                buyInquiryConfirmParam.properties.forEach {
                    val key = BuyInquiryRecommendsView.BukkenKey().apply {
                        projectCd = it.propertyCd
                        areaCd = it.areaCd
                        shubetsu = it.propertyType
                    }
                    list.add(key)
                }
                recommendsView!!.requestInquiry(list, sb.toString(), recommendPhase!!.second)
            }
        }

        // The footer space view is later resized to the footer's height in onScrolled so that the
        // floating footer does not cover the end of the scroll content.
        footerSpaceView = findViewById(R.id.buy_detail_buyinquiryconfirm_footer_space_view)

        footerLayout = findViewById(R.id.buy_detail_buyinquiryconfirm_footer_layout)

        // 利用規約及びプライバシーポリシーに同意して送信する
        val footerTermsAndPolicies = SpannableString(termsAndPoliciesString)
        // The footer copy of the terms text is built from the same string as the inline copy, so
        // the same three phrases are found and linked.
        setLinkSpan(
            footerTermsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_rules,
            R.string.rule_url,
            R.color.buy_detail_buyinquiryconfirm_footer_link,
            true
        )

        setLinkSpan(
            footerTermsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_policy,
            R.string.privacy_policy_url,
            R.color.buy_detail_buyinquiryconfirm_footer_link,
            true
        )

        setLinkSpan(
            footerTermsAndPolicies,
            R.string.label_buy_detail_buyinquiryconfirm_krinfo_policy,
            R.string.krinfo_policy_url,
            R.color.buy_detail_buyinquiryconfirm_footer_link,
            true
        )

        textView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_footer_termsandpolicies_textview) as TextView
        textView.text = footerTermsAndPolicies

        // LinkMovementMethodをセット
        textView.movementMethod = LinkMovementMethod.getInstance()

        // ボタン
        buttonsView =
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_buttonsview) as ButtonsView
        buttonsView.addButton(
            R.string.label_buy_detail_buyinquiryconfirm_button,
            5,
            ButtonsView.ButtonTags.SUBMIT,
            this
        )

        // Closes this screen when the inquiry-completed broadcast arrives; navigateToFinish does
        // not finish the activity itself.
        confirmFinishReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(
                confirmFinishReceiver!!,
                IntentFilter(BuyInquiryFinishActivity.INQUIRY_COMPLETED_ACTION)
            )

        // ビーコン
        val params = BeaconData(this::class.java)
        // The page-view beacon always includes the S-net param. The recommend param is added only
        // if some entry is not "orig", so a flow containing only original entries sends none.
        params.paramList.add(beaconFlowData!!.krSnetParam)
        params.setFlowCode(if (StringUtils.isEmpty(beaconFlowData!!.flowName)) {
            beaconFlowData!!.run { flowId }
        } else {
            BeaconParamFactory.toFlowCode(beaconFlowData!!.run { flowName })
        })
        if (beaconFlowData!!.krInquiryRecommendParam.any { it.recommendType != "orig" } ) {
            params.addParam(beaconFlowData!!.run { krInquiryRecommendParam })
        }

        // The map holds at most the one recommendPhase pair; abtestResult is added only when that
        // pair exists.
        val abtestKeys = mutableMapOf<String, String>()

        recommendPhase?.run { abtestKeys[first] = second }

        abtestKeys.takeIf { it.isNotEmpty() }?.let {
            params.addParam(Param("abtestResult", BeaconParamFactory.toAbtestValue(it)))
        }

        // The page-view beacon is sent once per onCreate, so a recreated activity sends it again.
        BeaconTracker.trackView(this, params, 0)

        // 警告表示
        if (!AppSettings.isInspectionHidden(this)) {
            // The inspection view appears only when it is not hidden in app settings. It lists
            // INSPECTION_ITEMS, and InspectionTapObserver handles taps on it.
            with(findViewById<InspectionView>(R.id.buy_detail_buyinquiryconfirm_inspection_view)) {
                setText(INSPECTION_ITEMS)
                onTapItem.observe(this@BuyInquiryConfirmActivity, InspectionTapObserver(this@BuyInquiryConfirmActivity))
                setInspectionViewGravity(Gravity.CENTER)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cancels whichever requests are still pending so no callback touches a destroyed activity,
     * and unregisters the completion receiver.
     */
    public override fun onDestroy() {
        super.onDestroy()

        // リクエストが生きていたら削除
        RequestUtils.cancel(inquiryRequest, mailMagazineRequest)

        // Nulling both references after cancelling means a late cancellation callback finds
        // nothing left to clear.
        inquiryRequest = null
        mailMagazineRequest = null

        confirmFinishReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
        }
    }

    override fun onBackClicked() {
        finish()
    }

    /**
     * Joins property codes with commas in list order. For example, codes A and B give "A,B". It is
     * used for the Crashlytics key and the callback's log context.
     */
    fun joinPropertyCds(list: List<BuyInquiryConfirmParamDto.Property>): String {
        val bccds = ArrayList<String>()
        for (property in list) {
            bccds.add(property.propertyCd)
        }
        return StringUtilsAlias.join(bccds, ",")
    }

    /**
     * Handles both submit buttons and the company-info header toggles; other views fall through
     * with no effect.
     */
    override fun onClick(view: View) {
        val id = view.id

        if (ButtonsView.ButtonTags.SUBMIT == view.tag) {
            // HTTPリクエスト作成済み（通信中）の場合は、何もしない
            if (inquiryRequest != null) {
                // Prevents a second post while one is in flight; inquiryRequest is set right after
                // execute and cleared by failure, cancellation or an error result.
                return
            }

            // Checked recommendations are appended to buyInquiryConfirmParam.properties itself.
            // Every later use of that list sees them, including history, AppsFlyer tracking, crash
            // keys and navigateToFinish. One that is already there (from a submit that failed) is
            // not added again. areaCd is set only when the prefecture resolves to an area.
            for (bukkenItem in recommendsView!!.checkedItems) {
                // Matching is by code only, so a recommendation whose code already appears among
                // the properties is skipped.
                if (buyInquiryConfirmParam.properties.any { it.propertyCd == bukkenItem.bukkenId }) continue
                val property = BuyInquiryConfirmParamDto.Property().apply {
                    propertyCd = bukkenItem.bukkenId
                    propertyType = bukkenItem.shubetsu
                    imageUrl = bukkenItem.imageUrl
                    propertyName = bukkenItem.bukkenName
                    price = bukkenItem.price
                    address = bukkenItem.address
                    company = bukkenItem.companyName
                }
                // The area code is looked up from the item's prefecture through AreaNameResolver.
                val item = AreaNameResolver(applicationContext).findByPrefecture(bukkenItem.prefecture)
                if (item != null) {
                    property.areaCd = item.areaCd
                }
                buyInquiryConfirmParam.properties.add(property)
            }

            // 送信
            val dto = InquiryKrRequestDto().apply {
                setContext(this@BuyInquiryConfirmActivity)
                // Each property becomes one inquiry code of the form JJ_type_code. For example,
                // type "021" and code "12345" give "JJ_021_12345".
                buyInquiryConfirmParam.properties.forEach { inquiryCds.add("JJ_${it.propertyType}_${it.propertyCd}") }
                val beaconUserData = BeaconUserDataHelper.load(this@BuyInquiryConfirmActivity)
                // The request number is a 14-digit local timestamp followed by the beacon session
                // id, or the timestamp alone when no beacon user data is stored.
                requestNo = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) +
                        if (beaconUserData == null) "" else beaconUserData.beaconUserSessionId
                // The device id is chosen only by whether DeviceUtils reports a tablet.
                deviceId = if (DeviceUtils.isTablet(applicationContext)) {
                    "SP_00103"
                } else {
                    "SP_00102"
                }
                // An explicitly set uuid takes priority; otherwise the stored beacon UUID is used,
                // and it may be null.
                if (uuid == null) {
                    uuId = beaconUserData?.beaconUserUuid
                } else {
                    uuId = uuid
                }
                // ログイン時の会員IDをセット
                if (LoginUtils.isLoggedIn(this@BuyInquiryConfirmActivity)) {
                    val userInfo = LoginUtils.getLoginInfo(this@BuyInquiryConfirmActivity)
                    // When logged in, an empty member id is sent as an empty string. When logged
                    // out, customerId is not assigned here at all.
                    customerId = if (TextUtils.isEmpty(userInfo!!.memberId)) {
                        ""
                    } else {
                        userInfo.memberId
                    }
                }
                name = buyInquiryConfirmParam.name
                nameKana = buyInquiryConfirmParam.nameKana
                zip = buyInquiryConfirmParam.zip
                prefectureCd = buyInquiryConfirmParam.prefectureCode
                cityCd = buyInquiryConfirmParam.cityCode
                address = buyInquiryConfirmParam.address
                tel = buyInquiryConfirmParam.tel
                mail = buyInquiryConfirmParam.mail
                isContentSeeChecked = buyInquiryConfirmParam.isContentSeeChecked
                isContentAdviseChecked = buyInquiryConfirmParam.isContentAdviseChecked
                other = buyInquiryConfirmParam.other

                // 売却の状況
                buyInquiryConfirmParam.saleIntention?.apply { baikyakuIkoKbn = code }
            }

            // A temporary SuumoWebView is created only to read its default user agent, and it is
            // released at once; the inquiry post then uses that user agent.
            val originalUserAgent = SuumoWebView(this).run {
                webView.settings.userAgentString.also { release() }
            }


            // API実行
            // 案内中画面表示
            DialogUtils.showProgressDialog(supportFragmentManager, null, "progress", null, false)

            // The callback captures the request number and the codes after recommendations were
            // appended, so logs match what was actually sent.
            val callback = InquiryCallback(dto.requestNo, joinPropertyCds(buyInquiryConfirmParam.properties))
            val list = dto.toParam()
            val uuId = dto.uuId
            val request = ApiRequest<InquiryResponseDto>(
                "post",
                resources.getString(R.string.inquiry_url),
                list,
                InquiryResponseParser()
            )
            // Default ApiSettings are attached unless app settings say custom API settings are in
            // use.
            if (!AppSettings.usesCustomApiSettings(this)) {
                request.settings = ApiSettings.create()
            }
            request.setUserAgent(originalUserAgent)

            // 問い合わせUUIDをヘッダーに付与
            val headers = if (uuId == null) emptyMap() else mapOf("X-Suumo-Inquiry-Uuid" to uuId)
            // The inquiry UUID header is added only when uuId is non-null, so a missing UUID sends
            // no header rather than an empty one.
            for ((key, value) in headers) {
                request.headers.add(key, value)
            }
            request.execute(callback)

            // Stored after execute so the in-flight guard and onDestroy cancellation can find it.
            inquiryRequest = request

        } else if (id == R.id.buy_detail_buyinquiry_property_listitem_company_info_header_textview) {
            // The tag set in onCreate holds the company-info body. Its current visibility decides
            // the toggle: visible becomes gone with a down arrow, and anything else becomes
            // visible with an up arrow.
            val companyInfoView = view.tag as View
            if (companyInfoView.visibility == View.VISIBLE) {
                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_blue_down,
                    0
                )
                companyInfoView.visibility = View.GONE
            } else {
                (view as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_blue_up,
                    0
                )
                companyInfoView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the inquiry error dialog is acted on. Confirming it broadcasts INQUIRY_FAILED_ACTION
     * and closes this screen; other tags are ignored.
     */
    override fun onConfirmDialog(tag: String) {
        if ("inquiry_api_error_dialog" == tag) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent(BuyInquiryConfirmActivity.INQUIRY_FAILED_ACTION))
            finish()
            return
        }
    }

    /**
     * ActionDialogListener
     */
    override fun onActionSelected(requestCode: String) {}

    /**
     * Every scroll first tries the one-time impression beacon. If recommendations exist, it then
     * shows or hides the footer according to where the first recommended item sits.
     */
    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        sendRecommendImpression()
        if (!ListUtils.isEmpty(recommendsView!!.items)) {
            val view = recommendsView!!.itemsLayout.getChildAt(0)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val recommendLayoutTop = location[1]

            // The footer is hidden while the first item's bottom lies below the screen. For
            // example, with a 1920 px screen, a top of 1800 and a height of 200 give 2000 > 1920,
            // so the footer is gone.
            footerLayout!!.visibility = if (recommendLayoutTop + view.height > DimensionUtil.getScreenHeight(
                    applicationContext
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The spacer takes the footer's current height, which measures 0 while the footer is
            // gone, so space is reserved only when the footer is shown.
            val params = footerSpaceView!!.layoutParams
            params.height = footerLayout!!.height
            footerSpaceView!!.setLayoutParams(params)
        }
    }

    override fun onAllCheckChanged(shouldBeChecked: Boolean) {}

    override fun onItemsRendered() {
        sendRecommendImpression()
    }

    /**
     * Sends the recommendation impression beacon once, and only after items exist and the
     * recommendations view's top has reached the area above the footer. It is called from both
     * scrolling and onItemsRendered, whichever comes first.
     */
    fun sendRecommendImpression() {
        if (impressionSent) {
            return
        }
        if (ListUtils.isEmpty(recommendsView!!.items)) {
            return
        }
        val location = IntArray(2)
        recommendsView!!.getLocationOnScreen(location)
        // The threshold is screen height minus footer height. For example, 1920 − 240 = 1680, so a
        // top at 1700 returns and waits for the next call.
        if (location[1] > DimensionUtil.getScreenHeight(applicationContext) -
            findViewById<View>(R.id.buy_detail_buyinquiryconfirm_footer_layout).height
        ) {
            return
        }

        val items = recommendsView!!.items
        val params = BeaconData(this::class.java).apply {
            setFlowCode(
                if (StringUtils.isEmpty(beaconFlowData!!.flowName))
                    beaconFlowData!!.run { flowId }
                else
                    BeaconParamFactory.toFlowCode(beaconFlowData!!.run { flowName })
            )
        }
        val param = KrInquiryRecommendImpressionParam().apply {
            recId = recommendsView!!.recId
            extraKey = recommendsView!!.beaconName
            extraValue = recommendsView!!.beaconValue
        }
        // Every item adds an nc param with its code. Only view types 1, 2 and 3 add an impression
        // entry, labelled mylist, hist and rec respectively.
        items.forEach {
            params.addParam(Param("nc", it.bukkenId))
            when (it.viewType) {
                1 ->
                    param.add(KrInquiryRecommendImpressionParam.ImpressionItem("mylist"))

                2 ->
                    param.add(KrInquiryRecommendImpressionParam.ImpressionItem("hist"))

                3 ->
                    param.add(KrInquiryRecommendImpressionParam.ImpressionItem("rec"))
            }
        }
        params.paramList.add(param)
        BeaconTracker.trackEvent(this, "InquiryRecommendImpression", params, 0)
        impressionSent = true
    }

    /**
     * Opens the detail dialog for a recommended property, with its checked state taken from
     * isMylist, and sends a tap beacon carrying that property's code.
     */
    override fun onShowDetail(bukkenItem: BuyInquiryRecommendsView.BukkenItem, isMylist: Boolean) {
        KrRecommendPropertyDetailDialogFragment.Builder().apply {
            setPropertyCd(bukkenItem.bukkenId)
            setPropertyType(bukkenItem.shubetsu)
            checked = isMylist
            show(this@BuyInquiryConfirmActivity)
        }

        val bukkenId = bukkenItem.bukkenId
        val params = BeaconData(this::class.java).apply {
            setFlowCode(
                if (StringUtils.isEmpty(beaconFlowData!!.flowName))
                    beaconFlowData!!.run { flowId }
                else
                    BeaconParamFactory.toFlowCode(beaconFlowData!!.run { flowName })
            )
            val nc = NcParam(bukkenId)
            paramList.add(nc)
        }
        BeaconTracker.trackEvent(this, "TapShowDetailModalButton", params, 0)
    }

    /**
     * Marks the first occurrence of the textRes string inside ss as a link that opens urlRes in an
     * ACTION_VIEW intent. The link has no underline, takes the given color and can optionally be
     * bold.
     */
    fun setLinkSpan(
        ss: SpannableString, @StringRes textRes: Int, @StringRes urlRes: Int,
        @ColorRes colorRes: Int, bold: Boolean
    ) {
        val all = ss.toString()
        val text = getString(textRes)
        // Only the first match is linked; end is start plus the phrase length, so the spans cover
        // exactly that phrase.
        val start = all.indexOf(text)
        val end = start + text.length
        val url = getString(urlRes)
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(v: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color span is added after the clickable span, so the link text takes this color.
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {

        /**
         * Broadcast locally when the user confirms the inquiry error dialog. Its value is this
         * class's canonical name followed by ".InquiryFailed".
         */
        @JvmField
        val INQUIRY_FAILED_ACTION = BuyInquiryConfirmActivity::class.java.canonicalName + ".InquiryFailed"

        /**
         * Labels shown in the inspection view when it is enabled.
         */
        @JvmField
        val INSPECTION_ITEMS = listOf("反響履歴に登録", "不正反響テスト用UUIDセット")

        /**
         * Builds the finish screen's parameters and beacon flow data from the activity's state and
         * starts it. Called from InquiryCallback when there is no mail magazine, or from
         * MailMagazineCallback afterwards.
         */
        @JvmStatic
        fun navigateToFinish(activity: BuyInquiryConfirmActivity) {
            // Removes the progress dialog opened at submit, since this is the point where the
            // inquiry flow ends successfully.
            DialogUtils.removeDialog(activity.supportFragmentManager, "progress")
            val param = BuyInquiryFinishParamDto().apply {
                activity.buyInquiryConfirmParam.properties.forEach {
                    properties.add(BuyInquiryFinishParamDto.Property().also { prop ->
                        prop.propertyType = it.propertyType
                        prop.propertyCd = it.propertyCd
                        prop.areaCd = it.areaCd
                    })
                }
                isFromInquiryFinish = activity.buyInquiryConfirmParam.isFromInquiryFinish
                cityName = activity.buyInquiryConfirmParam.cityName
                isContentSeeChecked = activity.buyInquiryConfirmParam.isContentSeeChecked
                isContentAdviseChecked = activity.buyInquiryConfirmParam.isContentAdviseChecked
                other = activity.buyInquiryConfirmParam.other
                saleIntention = activity.buyInquiryConfirmParam.saleIntention
                isInquiryReject = activity.isInquiryReject
            }
            val intent = i_2.C(
                activity.applicationContext,
                BuyInquiryFinishActivity::class.java, param
            )
            // The finish screen receives copies, so the additions below do not change this
            // activity's own beacon flow data.
            val krInquiryRecommendParam = activity.beaconFlowData!!.krInquiryRecommendParam.copy()
            val krSnetParam = activity.beaconFlowData!!.krSnetParam.copy()

            // When the incoming flow had no recommend entries, one "orig" entry is added per
            // property, appended recommendations included. For example, one original plus two
            // checked gives three "orig" entries, before the checked items below add their own.
            if (activity.beaconFlowData!!.krInquiryRecommendParam.isEmpty()) {
                activity.buyInquiryConfirmParam.properties.forEach { krInquiryRecommendParam.add(KrInquiryRecommendParam.InquiryRecommendEntry("orig", "")) }
            }

            // Each checked recommendation adds an S-net entry. Types 1, 2 and 3 also add a
            // recommend entry (mylist, hist, rec) with the current recId; other types add only the
            // S-net entry.
            activity.recommendsView!!.checkedItems.run {
                if (ListUtils.isNotEmpty(this)) {
                    forEach {
                        krSnetParam.add(
                            KrSnetParam.KrSnetEntry(
                                it.projectCd,
                                it.note,
                                it.bukkenId
                            )
                        )
                        when (it.viewType) {
                            1 -> krInquiryRecommendParam.add(
                                KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "mylist",
                                    activity.recommendsView!!.recId
                                )
                            )

                            2 -> krInquiryRecommendParam.add(
                                KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "hist",
                                    activity.recommendsView!!.recId
                                )
                            )

                            3 -> krInquiryRecommendParam.add(
                                KrInquiryRecommendParam.InquiryRecommendEntry(
                                    "rec",
                                    activity.recommendsView!!.recId
                                )
                            )
                        }
                    }
                }
            }

            // The new flow data carries only the two parameter lists built here.
            val data = BeaconFlowData().apply {
                this.krSnetParam = krSnetParam
                this.krInquiryRecommendParam = krInquiryRecommendParam
            }
            BeaconFlowHelper.putFlowData(intent, data)

            // This screen is not finished here; confirmFinishReceiver closes it when the
            // completion action is broadcast.
            activity.startActivity(intent)
        }
    }
}
