/*
 * Shows a confirmation screen for a rental inquiry, built from a RentInquiryConfirmParamDto read
 * from the launching Intent. It displays the entered contact details and the target properties,
 * loads a karte and a recommendation section, and sends beacon events for views, clicks and
 * impressions. Two network callbacks, for the inquiry and for the mail registration, each
 * decrement the shared pendingRequestCount. They then call startFinishIfReady, which dismisses the
 * progress dialog once nothing is pending and opens the finish screen only after a successful
 * inquiry has set inquirySent. recommendSection is shared state read by the recommendation
 * listener, onActivityResult and the finish-parameter builder. onDestroy cancels the held tasks
 * and unregisters the finish broadcast.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmActivityBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryExtendedPropertyListitemBinding
import jp.co.solnevan.android.suumo.legacy.KarteResultCallback
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.KarteApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MailMagazineRegistrationResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.registerBroadcast
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentKarteRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.toPriceText
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView.RecommendType
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsView.RecommendVariable
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentKarteView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.data.RentRecommendDetailParamDto

import beacon.BeaconLogHelper

import org.apache.commons.lang3.StringUtils

/**
 * 賃貸物件詳細画面 - 問い合わせ確認 Activity
 */
class RentInquiryConfirmActivity : BaseActivity(),
    ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener {

    companion object {
        const val defaultCode = 0

        /**
         * Static so the inner callbacks can call it with the activity. The two conditions are
         * checked separately. When the count is at or below zero, the progress dialog is dismissed
         * even if the inquiry was never sent. The finish screen is opened only when the count is
         * at or below zero and inquirySent is also true. Example: with two requests counted, the
         * inquiry success brings the count to 1, and its call does nothing. The mail callback then
         * brings it to 0, and its call both dismisses the dialog and starts the finish screen.
         */
        @JvmStatic
        fun startFinishIfReady(activity: RentInquiryConfirmActivity) {
            if (activity.pendingRequestCount <= 0) {
                // プログレスダイアログを閉じる
                DialogUtil.dismissDialog(activity.supportFragmentManager, "progress")
            }
            // Negative counts also pass this test, so an extra decrement still lets the transition
            // happen.
            if (activity.inquirySent && activity.pendingRequestCount <= 0) {
                // 完了画面へ遷移
                val finishParam =
                    RentInquiryFinishParamDto().apply {
                        // The user-entered contact fields are copied unchanged from the confirm
                        // parameters.
                        contentCd = activity.paramDto.contentCd
                        name = activity.paramDto.name
                        mail = activity.paramDto.mail
                        tel = activity.paramDto.tel
                        other = activity.paramDto.other
                        // The originally requested properties keep their own recId.
                        for (property in activity.paramDto.properties) {
                            properties.add(
                                    RentInquiryFinishParamDto.Property(
                                    property.propertyCd,
                                    property.kissCd,
                                    property.source,
                                    property.recId
                                )
                            )
                        }
                        // Recommendation items checked on this screen are appended after the
                        // requested properties. Pickup items are sent with the recId
                        // "confirmpickup" instead of their own. The list returned by map is
                        // discarded; only the add calls matter. When recommendSection is null,
                        // nothing is appended.
                        activity.recommendSection?.apply {
                            selectedItems
                            .map { item ->
                                properties.add(RentInquiryFinishParamDto.Property(
                                item.propertyCd,
                                item.kissCd,
                                item.source,
                                if (item.isPickup) "confirmpickup" else item.recId
                                ))
                            }
                        }
                        prTypeFrom = activity.paramDto.prTypeFrom
                        hankyoType = activity.paramDto.hankyoType
                        buttonPreset = activity.paramDto.buttonPreset
                        // displayedPickups holds the property codes of the non-null pickups, in
                        // the order retention, mylist, three-visit. Example: if only pickupMylist
                        // is set, the list holds one code. When recommendSection is null, the
                        // field keeps the default of RentInquiryFinishParamDto.
                        activity.recommendSection?.run {
                            displayedPickups = sequenceOf(
                                pickupRetention,
                                pickupMylist,
                                pickupThreeVisit
                            ).filterNotNull()
                            .map { it.propertyCd }
                            .toCollection(ArrayList())
                        }
                    }
                // This activity is not finished here; only the finish screen is started.
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity, RentInquiryFinishActivity::class.java, finishParam
                    )
                )
            }
        }
    }

    /**
     * Handles the inquiry API result. apiKey is read only on success, where it passes through
     * APIKeyGenerateUtil.generate for both AppsFlyer calls. If apiKey was never assigned, generate
     * receives null.
     */
    inner class InquiryTaskCallback : ApiTask.Callback<InquiryResponseDto> {
        var apiKey: String? = null
        override fun onSuccess(response: InquiryResponseDto) {
            // The decrement comes before any branch, so the failure path and the success path both
            // release their slot in the shared counter.
            pendingRequestCount--
            if ("9" == response.result.resultCd) {
                // 問い合わせAPIエラー
                inquiryTask = null
                // This failure path never calls startFinishIfReady, so the progress dialog has to
                // be dismissed directly.
                DialogUtil.dismissDialog(
                    supportFragmentManager, "progress"
                )
                DialogUtil.showAlertDialog(
                    supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_inquiry_error_body)
                )
                // Firebase に記録
                val crashlytics = FirebaseCrashlytics.getInstance()
                // The raw result code and result text are logged first, so that the recorded
                // exception carries them in its log.
                crashlytics.log("result_cd=${response.result.resultCd}, result_naiyo=${response.result.resultNaiyo}")
                crashlytics.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                // inquirySent stays false, so no later callback can open the finish screen for
                // this attempt.
                return
            }
            // This is set before startFinishIfReady so that, if another request is still pending,
            // that request's callback can complete the transition.
            inquirySent = true
            // Codes of the requested properties come first, followed by the recommendation codes
            // checked on this screen. Example: two requested properties and one checked
            // recommendation give three codes, in that order. The same list feeds the retention
            // store, both AppsFlyer calls and the inquiry history.
            val propertyCds = paramDto.properties.map { it.propertyCd }.toMutableList()
            recommendSection?.selectedItems?.forEach { item ->
                propertyCds.add(item.propertyCd)
            }
            // Stores the combined code list through a repository built on PreferenceConfig of the
            // application context.
            RentInquiryRetentionRepository(
                PreferenceConfig(applicationContext)
            ).save(
                propertyCds
            )
            // Appsflyerにイベントを送信
            appsFlyerRepository.sendInquiryEvent(
                "040", APIKeyGenerateUtil.generate(apiKey), propertyCds
            )
            // A second AppsFlyer call sends the same key and codes, with the event code "040"
            // wrapped in a list.
            appsFlyerRepository.sendInquiryEvents(
                APIKeyGenerateUtil.generate(apiKey),
                listOf("040"),
                propertyCds
            )
            // One history entry is written per property code, each with the code "040".
            propertyCds.forEach { propertyCd ->
                InquiryHistoryUtil.addHistory(
                    this@RentInquiryConfirmActivity, "040", propertyCd
                )
            }
            // Whether this opens the finish screen depends on whether the mail-registration
            // request is still counted as pending.
            startFinishIfReady(this@RentInquiryConfirmActivity)
        }

        /**
         * Only the task reference and the counter are updated here; no dialog is dismissed and no
         * transition is attempted.
         */
        override fun onCancelled() {
            inquiryTask = null
            pendingRequestCount--
        }

        /**
         * A network failure leaves inquirySent false. The dialog is dismissed and the alert shown
         * directly, because startFinishIfReady is not called on this path.
         */
        override fun onError(errorCode: Int, httpStatusCode: Int) {
            inquiryTask = null
            pendingRequestCount--
            DialogUtil.dismissDialog(
                supportFragmentManager, "progress"
            )
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
            // Firebase に記録
            if (errorCode != -1) {
                // Only error codes other than -1 reach this logging.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(
                    "資料請求（賃貸）に失敗しました。" +
                            " : errorCode: $errorCode" +
                            " / httpStatusCode: $httpStatusCode"
                )
                // A plain Exception is recorded so that the preceding log line is sent with a
                // non-fatal report.
                crashlytics.recordException(Exception())
            }
        }
    }

    /**
     * Handles the mail-magazine registration result. Its success and error paths both end in
     * startFinishIfReady, so a failed registration does not stop the inquiry from reaching the
     * finish screen.
     */
    inner class MailMagazineRegistrationCallback :
        ApiTask.Callback<MailMagazineRegistrationResponseDto?> {
        /**
         * The response type is nullable. A null response skips the error check and goes straight
         * to the finish check.
         */
        override fun onSuccess(response: MailMagazineRegistrationResponseDto?) {
            mailMagazineTask = null
            pendingRequestCount--
            if (response != null) {
                // Any error value other than exactly "exist" is reported, including a null error.
                // "exist" is not treated as a failure.
                if ("exist" != response.error) {
                    // SUUMOお役立ちメール登録APIエラーの場合、Firebaseに記録
                    val error = response.error
                    val errorDescription = response.errorDescription
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(
                        "SUUMOお役立ちメール（賃貸）の登録に失敗しました。" +
                                " : エラータイプ = $error" +
                                " / エラー詳細 = $errorDescription"
                    )
                    crashlytics.recordException(Exception())
                }
            }
            // This is reached for every non-null and null response alike, after the counter has
            // already been decremented.
            startFinishIfReady(this@RentInquiryConfirmActivity)
        }

        /**
         * As with the inquiry cancellation, no finish check runs here.
         */
        override fun onCancelled() {
            mailMagazineTask = null
            pendingRequestCount--
        }

        /**
         * Unlike the inquiry error, this error shows no alert to the user.
         */
        override fun onError(errorCode: Int, httpStatusCode: Int) {
            mailMagazineTask = null
            pendingRequestCount--
            // Firebase に記録
            if (errorCode != -1) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(
                    "SUUMOお役立ちメール（賃貸）の登録に失敗しました。" +
                            " : errorCode: $errorCode" +
                            " / httpStatusCode: $httpStatusCode"
                )
                crashlytics.recordException(Exception())
            }
            // The transition can still proceed when the inquiry has already succeeded and this was
            // the last pending request.
            startFinishIfReady(this@RentInquiryConfirmActivity)
        }
    }

    /**
     * Holds the request code used to open the recommendation detail screen. onActivityResult
     * matches results against this code.
     */
    class ActivityRequestCode {
        companion object {
            // 物件詳細
            const val RECOMMEND_WITHCHECKBOX: Int = 11
        }
    }

    /**
     * Assigned first in onCreate; every binding access in onCreate depends on it.
     */
    lateinit var binding: RentInquiryConfirmActivityBinding

    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    /**
     * Created in onCreate from the application context and used only by the inquiry success path.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Read from the launching Intent in onCreate. Most of the screen, the beacons and the finish
     * parameters are built from it.
     */
    lateinit var paramDto: RentInquiryConfirmParamDto

    /**
     * Taken from the binding in onCreate. The listener and onActivityResult redraw through it.
     */
    lateinit var recommendsContainer: RentInquiryRecommendsContainerView
    /**
     * Taken from the binding only when it has not already been initialized by the time onCreate
     * reaches that point.
     */
    lateinit var karteView: RentKarteView
    lateinit var karteRepository: RentKarteRepository
    lateinit var searchHistoryRepository: SearchHistoryRepository
    lateinit var historyRepository: HistoryRepository
    /**
     * Not assigned in this class. It must be initialized before onCreate issues the recommendation
     * request, otherwise the lateinit access throws.
     */
    lateinit var recommendRepository: RentInquiryRecommendRepository

    /**
     * Shared by both callbacks and startFinishIfReady. Each callback path decrements it, and any
     * value at or below zero counts as nothing pending.
     */
    var pendingRequestCount = 0

    /**
     * Held so onDestroy can cancel it. The callbacks clear it on cancellation and error.
     */
    var inquiryTask: ApiTask? = null
    var mailMagazineTask: ApiTask? = null

    /**
     * Set only by a successful inquiry response. It is the second gate for the transition in
     * startFinishIfReady.
     */
    var inquirySent = false
    /**
     * Nullable. The listener callbacks and onActivityResult dereference it with !!, so they throw
     * if it is unset when they run. startFinishIfReady and the inquiry success path skip it when
     * it is null.
     */
    var recommendSection: RentInquiryRecommendsContainerView.RecommendSectionVariable? = null
    /**
     * Observed in onCreate with ConsumerCallback(this, 1), scoped to this activity's lifecycle.
     */
    val liveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Records which recommendation types have already sent an impression beacon, so each type is
     * logged at most once per activity instance.
     */
    val shownRecommendTypes: MutableSet<RecommendType> =
        HashSet()

    /**
     * Sends the "FormConfirmBack" event carrying the page's beacon parameters.
     */
    fun trackBackPress() {
        val beaconData = BeaconData(javaClass)
        beaconData.params.addAll(BeaconUtil.toParamList(pageInfo.beaconParams))
        BeaconTracker.trackEvent(
            this,
            "FormConfirmBack",
            beaconData,
            0
        )
    }

    /**
     * The alert and progress dialogs need no follow-up action, so both buttons do nothing.
     */
    override fun onDialogPositive(tag: String) {}
    override fun onDialogNegative(tag: String) {}

    /**
     * Applies the inquiry check state returned by the recommendation detail screen. Other request
     * codes and non-OK results are ignored. Both !! throw if the result has no data, has no
     * RentRecommendCheckDto under its canonical class name, or recommendSection is unset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == ActivityRequestCode.RECOMMEND_WITHCHECKBOX) && (resultCode
                    == Activity.RESULT_OK)
        ) {
            val checkDto = data!!.getParcelableExtra<RentRecommendCheckDto>(
                RentRecommendCheckDto::class.java.canonicalName
            )!!
            recommendSection!!.setIsCheckByPropertyCd(
                checkDto.propertyCd,
                checkDto.inquiryChecked
            )
            // Redraws the container so the changed check state becomes visible.
            recommendsContainer.setupContent(recommendSection)
        }
    }

    /**
     * When the input step was skipped, the result code 100 tells the caller so. It is set before
     * super.onBackPressed because the result must be set before the activity finishes. The back
     * beacon is sent afterwards.
     */
    override fun onBackPressed() {
        if (paramDto.isInputSkip) {
            setResult(100)
        }
        super.onBackPressed()
        trackBackPress()
    }

    /**
     * The order matters: the binding, the injection and paramDto must all exist before the views,
     * repositories and beacons below use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates through data binding with bindingComponent, so binding adapters in the layout
        // use that component.
        binding = DataBindingUtil.setContentView(
            this@RentInquiryConfirmActivity,
            R.layout.rent_inquiryconfirm,
            bindingComponent
        )

        // DI
        (application as SuumoApplication).appComponent!!.inject(this)

        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // The !! throws if the activity was started without this parcelable extra.
        paramDto =
            intent.getParcelableExtra(RentInquiryConfirmParamDto::class.java.canonicalName)!!

        // ツールバーを設定
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The same listener class is used for the toolbar, back, link and inquiry buttons, each
        // with a different integer.
        toolbar.setTitle(R.string.label_rent_detail_rentinquiryconfirm_title)
        toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        toolbar.setNavigationOnClickListener(
            CommuteConditionChoiceListener(
                this,
                1
            )
        )

        // 注意事項を設定
        // 一部のテキストを強調表示する
        val note3Str = resources.getString(R.string.label_rent_detail_rentinquiryconfirm_note3)
        // The orange colour and bold style cover the whole note3 string. Once joined, only the
        // middle part of note2 + note3 + note4 is emphasized.
        val span = SpannableString(note3Str)
        // 色を変える
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.gl_orange4)),
            0,
            note3Str.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 太字にする
        span.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            note3Str.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // テキストをつなげる
        val ssb = SpannableStringBuilder()
        ssb.append(resources.getString(R.string.label_rent_detail_rentinquiryconfirm_note2))
        ssb.append(span)
        ssb.append(resources.getString(R.string.label_rent_detail_rentinquiryconfirm_note4))
        (findViewById<View>(R.id.rent_detail_rentinquiryconfirm_note2_textview) as TextView).text =
            ssb

        // 戻るボタンを設定
        binding.backButton.setOnClickListener(CommuteConditionChoiceListener(this, 2))

        // 問い合わせ内容
        (findViewById<View>(R.id.rent_detail_rentinquiryconfirm_content_textview) as TextView).text =
            ConditionConstants.Inquiry.contentLabels.get(paramDto.contentCd)
        // お名前
        (findViewById<View>(R.id.rent_detail_rentinquiryconfirm_name_textview) as TextView).text =
            paramDto.name
        // メールアドレス
        (findViewById<View>(R.id.rent_detail_rentinquiryconfirm_mail_textview) as TextView).text =
            paramDto.mail
        // 電話番号
        SuumoViewUtil.setText(
            findViewById<View>(R.id.rent_detail_rentinquiryconfirm_tel_textview) as TextView,
            paramDto.tel
        )
        // その他ご相談内容
        SuumoViewUtil.setText(
            findViewById<View>(R.id.rent_detail_rentinquiryconfirm_other_textview) as TextView,
            paramDto.other
        )
        // 問い合わせ物件
        val propertyLayout =
            findViewById<ViewGroup>(R.id.rent_detail_rentinquiryconfirm_property_layout)
        // 拡張物件が選択されている場合、拡張物件向け確認画面を表示する
        if (paramDto.extendedPropertyInfo != null) {
            // This branch and the list branch are exclusive. When extendedPropertyInfo is set, the
            // entries in paramDto.properties are not drawn here.
            val extendBinding = DataBindingUtil.inflate<RentInquiryExtendedPropertyListitemBinding>(
                LayoutInflater.from(this),
                R.layout.rent_inquiry_extended_property_listitem,
                propertyLayout,
                false,
                bindingComponent
            )
            extendBinding.setExtendedPropertyInfo(paramDto.extendedPropertyInfo)
            propertyLayout.addView(extendBinding.root)

        }
        else {
            paramDto.properties.forEach {
                // Inflated with attachToRoot false and added explicitly below, one row per
                // requested property.
                val itemBinding = DataBindingUtil.inflate<RentInquiryConfirmListItemBinding>(
                    LayoutInflater.from(this),
                    R.layout.rent_inquiry_property_listitem,
                    propertyLayout,
                    false,
                    bindingComponent
                )
                itemBinding.setProperty(it)
                // The management expense is formatted with toPriceText and inserted into a string
                // resource, overriding any text the binding may have set.
                itemBinding.managementExpenseTextView.text = getString(
                    R.string.label_common_rent_management_expense, toPriceText(it.managementExpense)
                )
                propertyLayout.addView(itemBinding.root)
            }
        }

        // よくある質問へのリンクを設定
        binding.linksLayout.faqLinkButton.setOnClickListener(
            CommuteConditionChoiceListener(
                this,
                3
            )
        )
        // OR-ing in the underline flag keeps the existing paint flags, such as anti-aliasing. The
        // same applies to the two links below.
        binding.linksLayout.faqLinkButton.paintFlags = binding.linksLayout.faqLinkButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 個別物件PRへのリンクを設定
        binding.linksLayout.individualPrButton.setOnClickListener(
            CommuteConditionChoiceListener(this, 4)
        )
        binding.linksLayout.individualPrButton.paintFlags = binding.linksLayout.individualPrButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 注意事項表示リンクを設定
        binding.linksLayout.inspectionReadMoreButton.setOnClickListener(
            CommuteConditionChoiceListener(this, 5)
        )
        binding.linksLayout.inspectionReadMoreButton.paintFlags = binding.linksLayout.inspectionReadMoreButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        if (!::karteView.isInitialized) {
            karteView = binding.karteView
        }
        // Observing with the activity as owner ties delivery to this screen's lifecycle.
        liveData.observe(this, ConsumerCallback(this, 1))
        karteView.setListener(CommuteConditionClickListener(this))

        // リポジトリーを生成
        karteRepository = RentKarteRepository(KarteApi(this))
        // The search-condition and property history repositories are built here only to supply the
        // inputs for the karte request below.
        searchHistoryRepository = SearchHistoryRepository(this, ChintaiJokenHistoryDao(this))
        historyRepository = HistoryRepository(this, ChintaiHistoryDao(this), PropertyListApi(this))

        // 読み込み中
        DialogUtil.showProgressDialog(
            null, supportFragmentManager, "progressBack"
        )
        // Despite the name, this holds property codes (not recIds) of the properties whose recId
        // passes StringUtils.isBlank.
        val clickedRecIds = ArrayList<String>()
        // StringUtils.isBlank is true for null, empty or whitespace-only recId. Example: recIds ""
        // and "r1" add only the first property's code.
        paramDto.properties.forEach { recommendProperty ->
            if (StringUtils.isBlank(recommendProperty.recId)) {
                clickedRecIds.add(recommendProperty.propertyCd)
            }
        }
        // The karte request combines these codes with the condition histories and property
        // histories read with the argument 1. Its result goes to KarteResultCallback, which
        // receives the same code list. The "progressBack" dialog shown just before is not
        // dismissed in this method.
        RentKarteRepository.KarteResource(
            karteRepository.karteApi,
            clickedRecIds,
            ConditionHistoryUtil.getConditionHistories(1, searchHistoryRepository.context),
            historyRepository.getPropertyHistories(1)
        ).result.subscribe(
            KarteResultCallback(1, this, clickedRecIds)
        )

        binding.scrollView.setOnScrollChangedListener(
            CommuteConditionClickListener(this)
        )

        // 問い合わせボタン
        binding.buttonsView.addButton(
            RentButtonsView.Tag.inquiryTag, R.string.label_rent_detail_rentinquiryconfirm_button, CommuteConditionChoiceListener(
                this, 0
            )
        )
        // The inquiry button height and text size come from dimension resources, applied through
        // the button's tag.
        binding.buttonsView.setHeight(
            RentButtonsView.Tag.inquiryTag,
            1,
            resources.getDimensionPixelSize(R.dimen.rent_detail_rentinquiryconfirm_buttonsview_height)
        )
        binding.buttonsView.setTextSize(
            RentButtonsView.Tag.inquiryTag, resources.getDimension(R.dimen.rent_detail_rentinquiryconfirm_buttonsview_text_size)
        )

        // URLチェックの結果に応じてメッセージを表示
        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {
            // The inspection notice is shown only when UrlCheckUtil reports the product URL
            // configuration as invalid.
            findViewById<View>(R.id.rent_detail_rentinquiryconfirm_inspection_textview).visibility =
                View.VISIBLE
        }

        // 完了画面でsendBroadcastされたメッセージを受け取るコールバック
        registerBroadcast(
            RentInquiryFinishBroadcast,
            this,
            FinishBroadcastCallback(
                this
            )
        )

        // The container must be assigned before the listener is set, because the listener methods
        // redraw through this field.
        recommendsContainer = binding.recommendsContainer
        recommendsContainer.setActionListener(object : RentInquiryRecommendsContainerView.ActionListener {
            // Sends a "RecommendModalClick" beacon carrying the property's kiss and recommendation
            // parameters. It then opens the detail screen for a result, passing the property's
            // current selection state. The result comes back to onActivityResult under
            // RECOMMEND_WITHCHECKBOX.
            override fun onRecommendItemChanged(recommendVariable: RecommendVariable, clickedButton: Boolean) {
                // 詳細ボタンをタップ通知
                val activity = this@RentInquiryConfirmActivity
                val beaconData = BeaconData(activity.javaClass)
                val kissParam = KissParam()
                kissParam.add(
                    KissParam.Entry(
                        recommendVariable.propertyCd,
                        recommendVariable.kissCd
                    )
                )
                val recommendParam = RentInquiryRecommendParam()
                recommendParam.recId = recommendVariable.recId
                recommendParam.add(
                    RentInquiryRecommendParam.Entry(
                        recommendVariable.source, null
                    )
                )
                // A fresh ArrayList is used so the parameters added for this event stay local to
                // it.
                val params = ArrayList(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                params.add(kissParam)
                params.add(recommendParam)
                params.add(Param(recommendVariable.beaconName, recommendVariable.beaconValue))
                // "click_button" is added only when the tap came from the button.
                if (clickedButton) {
                    BeaconLogHelper.addParamToList("click_button", "true", params)
                }
                beaconData.params.addAll(params)
                BeaconTracker.trackEvent(
                    activity,
                    "RecommendModalClick",
                    beaconData,
                    0
                )
                startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        applicationContext,
                        RentRecommendDetailActivity::class.java,
                        RentRecommendDetailParamDto(
                            recommendVariable.propertyCd,
                            recommendSection!!.isSelectedByPropertyCd(recommendVariable.propertyCd),
                            RentRecommendDetailParamDto.From.CONFIRM
                        )
                    ),
                    ActivityRequestCode.RECOMMEND_WITHCHECKBOX
                )
            }

            // The selection is toggled and redrawn first. The beacon then reflects the new state:
            // a property that is now selected sends "RecCheckOn", otherwise "RecCheckOff". If the
            // code matches no item, the method returns after the redraw and sends no beacon.
            override fun onPropertyCdChanged(propertyCd: String, isUpper: Boolean) {
                val activity = this@RentInquiryConfirmActivity
                activity.recommendSection!!.toggleSelectedByPropertyCd(propertyCd)
                activity.recommendsContainer.setupContent(activity.recommendSection)

                val variable =
                    activity.recommendSection!!.findItemByPropertyCd(propertyCd)
                        ?: return

                // The cassette type is the item's source only for pickup items; for regular
                // recommendations it is null.
                val cassetteType = if (variable.isPickup) variable.source else null
                if (activity.recommendSection!!.isSelectedByPropertyCd(propertyCd)) {
                    val beaconData = BeaconData(activity.javaClass)
                    beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                    beaconData.params.add(Param("position_type", if (isUpper) "upper" else "lower"))
                    beaconData.params.add(Param("cassette_type", cassetteType))
                    BeaconTracker.trackEvent(
                        activity,
                        "RecCheckOn",
                        beaconData,
                        0
                    )
                } else {
                    val beaconData = BeaconData(activity.javaClass)
                    beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                    beaconData.params.add(Param("position_type", if (isUpper) "upper" else "lower"))
                    beaconData.params.add(Param("cassette_type", cassetteType))
                    BeaconTracker.trackEvent(
                        activity,
                        "RecCheckOff",
                        beaconData,
                        0
                    )
                }
            }

            // The type is marked as shown before its recommendation data is checked. A pickup type
            // whose data is null is therefore never logged later, even if the data appears
            // afterwards. Example: RECOMMEND becoming visible twice sends a single "RecInview".
            override fun onRecommendTypeVisible(type: RecommendType) {
                val activity = this@RentInquiryConfirmActivity
                if (!activity.shownRecommendTypes.contains(type)) {
                    activity.shownRecommendTypes.add(type)
                    when (type) {
                        RecommendType.RECOMMEND -> {
                            val beaconData = BeaconData(activity.javaClass)
                            beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                            BeaconTracker.trackEvent(
                                activity,
                                "RecInview",
                                beaconData,
                                0
                            )
                        }

                        // Each pickup impression carries the kiss parameter of that single pickup
                        // property.
                        RecommendType.PICKUP_RETENTION -> {
                            activity.recommendSection!!.pickupRetention?.let {
                                val beaconData = BeaconData(activity.javaClass)
                                beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                                beaconData.params.add(KissParam(it.propertyCd, it.kissCd))
                                BeaconTracker.trackEvent(
                                    activity,
                                    "ImpFormRetentionCassette",
                                    beaconData,
                                    0
                                )
                            }
                        }

                        RecommendType.PICKUP_THREEVISIT -> {
                            activity.recommendSection!!.pickupThreeVisit?.let {
                                val beaconData = BeaconData(activity.javaClass)
                                beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                                beaconData.params.add(KissParam(it.propertyCd, it.kissCd))
                                BeaconTracker.trackEvent(
                                    activity,
                                    "ImpFormThreeCassette",
                                    beaconData,
                                    0
                                )
                            }
                        }

                        RecommendType.PICKUP_MYLIST -> {
                            activity.recommendSection!!.pickupMylist?.let {
                                val beaconData = BeaconData(activity.javaClass)
                                beaconData.params.addAll(BeaconUtil.toParamList(activity.pageInfo.beaconParams))
                                beaconData.params.add(KissParam(it.propertyCd, it.kissCd))
                                BeaconTracker.trackEvent(
                                    activity,
                                    "ImpFormFavCassette",
                                    beaconData,
                                    0
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Posts DelayedRunnable to the main looper with a 300 ms delay. The this passed to it
            // is the anonymous listener, not the activity.
            override fun onContentReady() {
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(
                    this,
                    0
                ), 300L)
            }
        })

        // Recommendations are requested only when no PR type was passed in. The request uses the
        // requested properties' codes, the CONFIRM screen type and an empty list.
        if (paramDto.prTypeFrom == null) {
            recommendRepository.request(
                paramDto.properties.map { it.propertyCd },
                RentRecommendInquiryRequestDto.ScreenType.CONFIRM,
                emptyList()
            ).subscribe(ConsumerCallback(this, 0))
        }

        // The page-view beacon lists every requested property in the kiss parameter. The
        // recommendation parameter is added with no entries.
        val kissParam = KissParam()
        val recommendParam = RentInquiryRecommendParam()
        paramDto.properties.forEach { property ->
            kissParam.add(KissParam.Entry(property.propertyCd, property.kissCd))
        }
        val beaconData = BeaconData(javaClass)
        beaconData.params.addAll(BeaconUtil.toParamList(pageInfo.beaconParams))
        beaconData.params.add(kissParam)
        beaconData.params.add(recommendParam)
        // The SMAPIC parameter is added only when the screen was reached from that PR type.
        if (paramDto.prTypeFrom == RentListPrType.SMAPIC) {
            beaconData.add(pageInfo.smapicParam)
        }
        // hankyo_type and button_preset are each added only when present in the parameters.
        paramDto.hankyoType?.let {
            BeaconLogHelper.addParam("hankyo_type", it, beaconData)
        }
        paramDto.buttonPreset?.let {
            BeaconLogHelper.addParam("button_preset", it, beaconData)
        }
        BeaconTracker.trackView(
            this,
            beaconData,
            1
        )
    }

    /**
     * Cancels any inquiry or mail request still running and drops the references. It also
     * unregisters the finish broadcast registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 非同期処理を中止
        TaskUtil.cancel(inquiryTask, mailMagazineTask)
        inquiryTask = null
        mailMagazineTask = null

        RentInquiryFinishBroadcast.unregister(this)
    }
}
