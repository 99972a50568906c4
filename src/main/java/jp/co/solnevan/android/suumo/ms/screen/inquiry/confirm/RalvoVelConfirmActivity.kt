/*
 * Shows a confirmation screen for an inquiry about one or more properties, then posts the inquiry.
 * onCreate reads the entered data from the intent extra into param, shows a cancellable progress
 * dialog and starts a detail request for all project codes. MsDetailTaskCallback.onSuccess then
 * fills the screen, wires the click listeners, asks the recommend view for extra properties and
 * adds company blocks. submitInquiry may first fire the price-mail and mail-magazine
 * registrations, then posts the inquiry; InquiryMsTaskCallback records history and analytics and
 * opens the finish screen. The two task fields mark requests in flight, and each callback clears
 * its own field; the screen closes when the finish screen's close event arrives.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelCompanyInfoBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmActivityBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelConfirmErrorBroadcast
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelFinishBroadcast
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.inquiry.RalvoVelRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineApi
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.ms.data.log.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository
import jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.repository.RalvoVelConfirmRepository
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.RalvoVelFinishActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView
import jp.co.solnevan.android.suumo.ms.util.RalvoVelUtil
import calvizo.rid.auth.RidAuthLoginManager

/**
 * Acts as the recommend view's listener. Checking or unchecking a recommended property adds or
 * removes its company block, and a loaded recommendation shows the bottom area and logs an
 * impression. The header navigation callback does nothing here.
 */
class RalvoVelConfirmActivity : BaseActivity(),
    HeaderView.OnNavigationIconClickListener,
    RalvoVelRecommendView.ActionListener {

    companion object {
        /** No request code: the screen's click listeners start their screens without one. */
        const val UNSET = -1
    }

    /**
     * Assigned first thing in onCreate. Every lazy view reference below reads through it, so none
     * of them may be touched before that.
     */
    private lateinit var binding: RalvoVelConfirmActivityBinding
    /**
     * The inquiry input passed in the intent. It is nullable, and when it is null every property
     * loop below is skipped.
     */
    private var param: RalvoVelConfirmParamDto? = null
    /**
     * Non-null while the inquiry request is in flight. submitInquiry returns early while it is
     * set, and each InquiryMsTaskCallback method clears it.
     */
    private var inquiryTask: ApiTask<*>? = null
    /**
     * Holds the detail request started in onCreate until MsDetailTaskCallback clears it. onDestroy
     * cancels whichever of the two tasks is still set.
     */
    private var detailTask: ApiTask<*>? = null
    /**
     * Created in onCreate with the mail-magazine and price-mail APIs. Only submitInquiry uses it,
     * for the optional registrations.
     */
    private lateinit var inquiryConfirmRepository: RalvoVelConfirmRepository
    private lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * The lazies defer reading binding until first use, which must come after onCreate assigns it.
     * propertyLayoutLazy and bottomPropertyLayoutLazy back the two company-info containers that
     * addCompanyInfo fills and onBukkenUnchecked empties.
     */
    private val propertyLayoutLazy = lazy { binding.companyInfoLayout }
    private val bottomPropertyLayoutLazy = lazy { binding.companyInfoBottomLayout }
    private val recommendViewLazy = lazy { binding.recommendView }
    private val buttonsViewLazy = lazy { binding.underButtonsView }
    /**
     * Dialog shown while the detail request loads. Its cancel listener finishes the screen, so
     * backing out of the load closes it with RESULT_OK through the finish override.
     */
    private val progressBackManager =
        ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
            cancelListener = { this@RalvoVelConfirmActivity.finish() }
        }
    /**
     * Dialog shown while the inquiry is posted. It is set up with no cancel listener, and the
     * inquiry error and success callbacks dismiss it.
     */
    private val progressManager =
        ProgressDialogFragmentX.Manager("progress", "", false)

    /**
     * Passed to every DataBindingUtil call here, so all inflated bindings share one binding
     * component.
     */
    private val bindingComponent = SuumoBindingComponent()

    // 物件上部の会社情報レイアウト
    val propertyLayout: LinearLayout
        get() = propertyLayoutLazy.value

    // 物件下部の会社情報レイアウト
    val bottomPropertyLayout: LinearLayout
        get() = bottomPropertyLayoutLazy.value

    /**
     * Every exit reports RESULT_OK to the caller, including error dialogs, a cancelled load and
     * the finish-screen close event.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_detail_msinquiryconfirm,
            bindingComponent
        )

        inquiryConfirmRepository = RalvoVelConfirmRepository(
            MsMailMagazineApi(applicationContext),
            MsPriceMailPermissionApi(applicationContext)
        )
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // Read before anything else uses param; every later use allows for it being null.
        param = intent.getParcelableExtraCompat(RalvoVelConfirmParamDto::class.java)

        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryconfirm_title)
            setBackIcon(this@RalvoVelConfirmActivity, R.drawable.ic_common_up)
        }

        // Joins every property's projectCd with underscores into one detail request. For example,
        // codes A1 and B2 give "A1_B2"; with no param or no properties the joined value is empty.
        val p = param
        val projectCds = if (p != null && p.properties != null) {
            p.properties.map { it.projectCd }
        } else {
            emptyList()
        }.joinToString("_")

        // Shown before the task is created, so the screen stays covered until MsDetailTaskCallback
        // dismisses it on error or success.
        progressBackManager.show(this)
        // The callback is an inner class, so on completion it writes detailTask and reads param
        // and binding of this activity.
        val callback = MsDetailTaskCallback()
        val detailParam = MsDetailRequestDto().apply { this.projectCd = projectCds }
        detailTask =
            RentBuyApi.MsDetail.createMsDetailListTask(this, callback, detailParam.toParam())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels whichever of inquiryTask and detailTask is still set. Removing the finishEvent
        // observers also drops the registration made in MsDetailTaskCallback.onSuccess.
        TaskUtil.cancel(inquiryTask, detailTask)
        RalvoVelFinishBroadcast.finishEvent.removeObservers(this)
    }

    /**
     * 問い合わせ実行
     */
    fun submitInquiry() {

        // 問い合わせ中の場合,処理しない
        if (inquiryTask != null) return

        // 価格メール許諾登録
        if (param?.isPriceMailChecked == true) {

            // beaconユーザーUUID取得
            val beaconUserData: BeaconUserDataDto? = BeaconManagerX.getUserData(this)
            // A missing beacon user yields an empty UUID; the registration is not skipped.
            val beaconUserUuid: String = beaconUserData?.beaconUserUuid ?: ""

            // 問い合わせ対象のプロジェクトコードを取得
            val priceMailPermissionProjectCds: MutableList<String> = mutableListOf()
            // The price-mail code list holds the param's own properties first, then the
            // recommended properties checked at the moment of submission.
            val p = param
            if (p != null && p.properties != null) {
                priceMailPermissionProjectCds.addAll(p.properties.map { it.projectCd })
            }

            // getCheckedProperties is read again when the inquiry request is built and again in
            // InquiryMsTaskCallback.onSuccess. Each of those reads uses whatever is checked at
            // that moment.
            val checkedProperties = recommendViewLazy.value.getCheckedProperties()
            val checkedProjectCds: MutableList<String> = mutableListOf()
            // Checked recommendations whose projectCd is null are left out of the price-mail list.
            for (property in checkedProperties) {
                property.projectCd?.let {
                    checkedProjectCds.add(it)
                }
            }
            priceMailPermissionProjectCds.addAll(checkedProjectCds)

            val priceMailRequestParam: MsPriceMailPermissionRequestDto =
                MsPriceMailPermissionRequestDto(
                    param?.mail,
                    priceMailPermissionProjectCds,
                    beaconUserUuid
                )

            val priceMailPermissionLiveData =
                inquiryConfirmRepository.fetchPriceMailPermission(priceMailRequestParam)

            // The observer ignores every value, so the registration's outcome has no effect on the
            // inquiry that follows. Nothing here removes this observer.
            priceMailPermissionLiveData.observeForever {
                // do nothing
            }
        }

        // メールマガジン登録
        if (param?.isMailMagazineChecked == true) {

            // beaconユーザーUUID取得
            val beaconUserData: BeaconUserDataDto? = BeaconManagerX.getUserData(this)
            val beaconUserUuid: String = beaconUserData?.beaconUserUuid ?: ""

            //request
            val mailMagazineRequestParam: MsMailMagazineRequestDto =
                MsMailMagazineRequestDto(
                    "B43",
                    param?.mail,
                    beaconUserUuid
                )

            val mailMagazineLiveData =
                inquiryConfirmRepository.fetchMailMagazine(mailMagazineRequestParam)

            // As with price mail, the mail-magazine outcome is ignored and the inquiry is sent
            // either way.
            mailMagazineLiveData.observeForever {
                // do nothing
            }
        }

        val p = param
        // Builds the inquiry request; inquiryCds lists own properties first, then checked
        // recommendations.
        val inquiryParam = RalvoVelRequestDto().apply {
            setContext(this@RalvoVelConfirmActivity)
            if (p != null && p.properties != null) {
                for (property in p.properties) {
                    // Each own property becomes "JJ_<propertyType>_<projectCd>". For example, type
                    // X and code 123 give "JJ_X_123".
                    inquiryCds.add(
                        "JJ_${property.propertyType}_${property.projectCd}"
                    )
                }
            }
            // Recommended properties always use the fixed type segment 010, the same code written
            // as propertyType into the finish params.
            for (property in recommendViewLazy.value.getCheckedProperties()) {
                inquiryCds.add(
                    "JJ_010_${property.projectCd}"
                )
            }
            val beaconUserData = BeaconManagerX.getUserData(this@RalvoVelConfirmActivity)
            // requestNo is a yyyyMMddHHmmss timestamp in the device's default time zone, followed
            // by the beacon session id. With no beacon user data it is the timestamp alone.
            // InquiryMsTaskCallback later hashes it for analytics.
            requestNo = "${
                SimpleDateFormat(
                    "yyyyMMddHHmmss",
                    Locale.JAPAN
                ).format(Date())
            }${if (beaconUserData == null) "" else beaconUserData.beaconUserSessionId}"
            // The device code depends only on whether the screen counts as a tablet. The same
            // choice sets the uid logged in MsDetailTaskCallback.
            deviceId =
                if (SuumoDisplayUtil.isTablet(applicationContext)) {
                    "SP_00103"
                } else {
                    "SP_00102"
                }
            uuId = beaconUserData?.beaconUserUuid

            // customerId is set only when RidAuthLoginManager.loadAccessToken returns a non-empty value.
            // Otherwise it keeps whatever default the request object has.
            if (!TextUtils.isEmpty(
                    RidAuthLoginManager.loadAccessToken(this@RalvoVelConfirmActivity)
                )
            ) {
                val loginInfo = RidUtil.getLoginInfo(this@RalvoVelConfirmActivity)
                // A login with no memberId sends an empty customer id.
                customerId = loginInfo.memberId ?: ""
            }
            // The remaining fields are copied straight from param. With no param they are null,
            // and fromKbn falls back to 0.
            nameSei = p?.nameSei
            nameMei = p?.nameMei
            nameKanaSei = p?.kanaSei
            nameKanaMei = p?.kanaMei
            this.zip = p?.zip
            prefectureCd = p?.prefectureCode
            cityCd = p?.cityCode
            this.address = p?.address
            tel = p?.tel
            mail = p?.mail
            fromKbn = p?.fromCd ?: 0
            budget = p?.budgetValue
            roomLayouts = p?.roomLayoutColumns
            buildingArea = p?.buildingAreaValue
        }

        // A throwaway web view is created only to read its user agent and is released before the
        // request is made. The agent string is sent with the inquiry.
        val wv = SuumoWebView(this)
        val ua = wv.webView.settings.userAgentString
        wv.release()
        progressManager.show(this)
        // Assigning inquiryTask here makes any further submitInquiry call return early until a
        // callback clears it. The callback receives requestNo so that onSuccess can hash it.
        inquiryTask = RentBuyApi.Inquiry.createInquiryTask(
            this,
            InquiryMsTaskCallback(inquiryParam.requestNo),
            inquiryParam.toParam(),
            ua
        )
    }

    /**
     * Receives the detail response for the joined project codes; the confirmation content is
     * filled only in onSuccess.
     */
    private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

        /**
         * Only clears the marker; the loading dialog is not dismissed here.
         */
        override fun onCancelled() {
            detailTask = null
        }

        override fun onError(
            statusCode: Int,
            restApiErrorCode: Int
        ) {
            detailTask = null

            // The loading dialog is dismissed before the error alert, leaving the alert as the
            // only dialog.
            progressBackManager.dismiss(this@RalvoVelConfirmActivity)

            val message = getString(R.string.msg_common_network_error_dialog_body)
            // Both dismissing this alert and pressing OK post confirmErrorEvent and then finish,
            // so the error is broadcast before the screen closes.
            AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                message
            ).apply {
                cancelListener = {
                    RalvoVelConfirmErrorBroadcast.confirmErrorEvent.postValue(Unit)
                    this@RalvoVelConfirmActivity.finish()
                }
                setPositiveButton("OK") {
                    RalvoVelConfirmErrorBroadcast.confirmErrorEvent.postValue(Unit)
                    this@RalvoVelConfirmActivity.finish()
                }
            }.show(this@RalvoVelConfirmActivity)
        }

        override fun onSuccess(
            result: MsDetailResponseDto?
        ) {
            detailTask = null
            progressBackManager.dismiss(this@RalvoVelConfirmActivity)

            // 物件情報
            val propertiesLayout = binding.propertyLayout
            // Adds one list item per own property, showing its name or a dash.
            val p = param
            if (p != null && p.properties != null) {
                for (property in p.properties) {
                    val llpb = DataBindingUtil.inflate<RalvoVelConfirmPropertyListItemBinding>(
                        layoutInflater,
                        R.layout.buy_detail_msinquiryconfirm_property_listitem,
                        propertiesLayout,
                        false,
                        bindingComponent
                    )
                    SuumoViewUtil.setTextOrDash(llpb.propertyNameTextView, property.propertyName)
                    propertiesLayout.addView(llpb.root)
                }
            }

            // 個人情報
            val nameTextView = binding.nameTextView
            val kanaTextView = binding.kanaTextView
            val mailTextView: TextView = binding.mailTextView
            val zipTextView: TextView = binding.zipTextView
            val addressTextView: TextView = binding.addressTextView
            val first = param?.nameSei + " " + param?.nameMei
            val second =
                "${param?.kanaSei} ${param?.kanaMei}"
            val mail: String? = param?.mail
            val zip: String? = param?.zip
            // The address line is prefecture name, city name and address joined with no separator.
            val prefectureName = param?.prefectureName + param?.cityName + param?.address

            nameTextView.text = first
            kanaTextView.text = second
            mailTextView.text = mail
            zipTextView.text = zip
            addressTextView.text = prefectureName

            // その他ご要望
            val aq = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            // 予算選択
            val budgetVisibility: Boolean = !((param?.budgetSelect.isNullOrEmpty()) || (param?.budgetSelect == aq))
            // 間取り選択
            val roomLayoutVisibility: Boolean = !param?.roomLayoutSelects.isNullOrEmpty()
            // 延床面積選択
            val buildingAreaVisibility: Boolean = !((param?.buildingAreaSelect.isNullOrEmpty()) || (param?.buildingAreaSelect == aq))
            // その他ご要望が空ではないかチェック
            if (budgetVisibility || roomLayoutVisibility || buildingAreaVisibility) {
                // その他ご要望レイアウト
                binding.surveyLayout.visibility = View.VISIBLE

                // 予算選択
                if (budgetVisibility) {
                    // 予算キャプション
                    val budgetCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_budget_caption)
                    // 予算レイアウト
                    binding.budgetTextView.visibility = View.VISIBLE
                    // 予算
                    binding.budgetTextView.text = budgetCaption + param?.budgetSelect
                    // 下線
                    binding.budgetBottomSpace.visibility = if (!roomLayoutVisibility && !buildingAreaVisibility) {
                        // The budget line's bottom space stays only when another survey line
                        // follows it. For example, budget alone hides it, while budget plus
                        // building area shows it.
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                // 間取り
                if (roomLayoutVisibility) {
                    // 間取りキャプション
                    val roomLayoutCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_roomlayout_caption)
                    // 間取り選択
                    val roomLayoutSelects: String? = param?.roomLayoutSelects?.joinToString(separator = " ")
                    // Selections are joined with single spaces after the caption; for example,
                    // selections a and b give the caption followed by "a b".
                    binding.roomLayoutTextView.visibility = View.VISIBLE
                    // 間取り
                    binding.roomLayoutTextView.text = roomLayoutCaption + roomLayoutSelects
                    // 下線
                    binding.roomLayoutBottomSpace.visibility = if (buildingAreaVisibility) {
                        // The room-layout space shows only when the building-area line follows.
                        // The building-area line has no space to set.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                // 延床面積
                if (buildingAreaVisibility) {
                    // 延床面積キャプション
                    val buildingAreaCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_buildingarea_caption)
                    // 延床面積layout
                    binding.buildingAreaTextView.visibility = View.VISIBLE
                    // 延床面積
                    binding.buildingAreaTextView.text = buildingAreaCaption + param?.buildingAreaSelect
                }
            }

            // 電話番号
            val cp = binding.telTextView
            // The number is assigned even when empty; in that case the whole row is hidden just
            // below.
            cp.text = param?.tel

            // 電話番号が未入力の場合TelLayoutは非表示とする
            if (param?.tel.isNullOrEmpty()) {
                binding.telLayout.visibility = View.GONE
            }

            // 価格メールチェックボックス
            if (param?.isPriceMailChecked != true) {
                // Only a true flag keeps this section. False or a missing param hides it, and the
                // same rule applies to the mail-magazine section.
                binding.priceMailLayout.visibility = View.GONE
            }

            // メールマガジンチェックボックス
            if (param?.isMailMagazineChecked != true) {
                binding.mailMagazineLayout.visibility = View.GONE
            }

            // 個人情報保護方針文言クリック時
            binding.policyTextView.setOnClickListener(
                RalvoVelConfirmClickListener(this@RalvoVelConfirmActivity, 0)
            )

            // 個人情報保護方針文言クリック時（下部）
            binding.policyHeaderBottomTextView.setOnClickListener(
                RalvoVelConfirmClickListener(this@RalvoVelConfirmActivity, 0)
            )

            // 利用規約文言クリック時
            binding.rulesTextView.setOnClickListener(
                RalvoVelConfirmClickListener(this@RalvoVelConfirmActivity, 1)
            )

            // 利用規約文言クリック時（下部）
            binding.rulesBottomTextView.setOnClickListener(
                RalvoVelConfirmClickListener(this@RalvoVelConfirmActivity, 1)
            )

            // その他右側▲▼アイコンクリック時
            // 個人情報
            val kb1 = binding.policyContentsLayout
            val kb2 = binding.policyContentsBottomLayout
            binding.policyHeaderTextView.setOnClickListener(
                CollapsibleToggleClickListener(
                    kb1,
                    binding.policyHeaderTextView,
                    0
                )
            )
            // 個人情報（下部）
            binding.policyHeaderBottomTextView.setOnClickListener(
                CollapsibleToggleClickListener(
                    kb2,
                    binding.policyHeaderBottomTextView,
                    1
                )
            )
            // 会社情報
            binding.companyInfoHeaderTextView.setOnClickListener(
                ConfirmSectionToggleClickListener(
                    this@RalvoVelConfirmActivity,
                    binding.companyInfoHeaderTextView,
                    0
                )
            )
            // 会社情報Bottom
            binding.companyInfoHeaderBottomTextView.setOnClickListener(
                ConfirmSectionToggleClickListener(
                    this@RalvoVelConfirmActivity,
                    binding.companyInfoHeaderBottomTextView,
                    1
                )
            )
            // 同意してお問い合わせするUpper
            val buttonSpannable = SpannableStringBuilder()
            // The button label is the styled upper text, then a newline and the agree text. The
            // same spannable goes to both agree buttons.
            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                buttonSpannable,
                getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper),
                R.style.ui_msinquiryconfirm_consent_textview
            )
            // 同意してお問い合わせするbottom
            SuumoViewUtil.appendText(
                buttonSpannable,
                "\n${getString(R.string.label_buy_detail_msinquiryconfirm_button_agree)}"
            )
            // binding.buttonsView and buttonsViewLazy are different containers. Each gets its own
            // agree button under inquiryTag, and each findViewWithTag searches only its own
            // container.
            val buttonsView = binding.buttonsView
            buttonsView.addWeightedButton(
                buttonSpannable,
                5,
                ButtonsView.Tag.inquiryTag,
                RalvoVelConfirmClickListener(
                    this@RalvoVelConfirmActivity,
                    2
                )
            )
            val button = buttonsView.findViewWithTag<Button>(ButtonsView.Tag.inquiryTag)
            // The added button is looked up by its tag to set 15sp text and the shared minimum
            // height.
            button.textSize = 15F
            val buttonMinHeight = resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            button.minimumHeight = buttonMinHeight

            val projectCds = ArrayList<String>()
            if (param?.properties != null) {
                for (property in param?.properties!!) {
                    projectCds.add(property.projectCd)
                }
            }
            // Requests recommendations for the own project codes, with a count taken from remote
            // config. For example, "7" gives 7, "35" is capped at 20, "-4" becomes 0, and missing
            // or non-numeric text gives 10.
            recommendViewLazy.value.requestPropertyList(projectCds, RalvoVelRecommendView.RecommendType.CONFIRM, RemoteConfig(
                this@RalvoVelConfirmActivity
            ).getString("MS_AND_INQUIRY_CONFIRM_RECOMMEND_NUM").toIntOrNull().let {

                if (it == null) {
                    10 // default 10
                } else if (it > 20) {
                    20
                } else if (it < 0) {
                    0
                } else {
                    it
                }
            }, this@RalvoVelConfirmActivity)
            // The bottom button is added here, but its container is made visible only in
            // onRecommendLoaded.
            buttonsViewLazy.value.addWeightedButton(
                buttonSpannable,
                5,
                ButtonsView.Tag.inquiryTag,
                RalvoVelConfirmClickListener(
                    this@RalvoVelConfirmActivity,
                    3
                )
            )
            val bottomButton = buttonsViewLazy.value.findViewWithTag<Button>(ButtonsView.Tag.inquiryTag)
            bottomButton.textSize = 15F
            bottomButton.minimumHeight = buttonMinHeight

            // The warning appears only when UrlCheckUtil reports the inquiry URL as not the same.
            if (!UrlCheckUtil.isInquiryUrlSame(this@RalvoVelConfirmActivity)) {
                binding.inquiryUrlWarningLayout.visibility = View.VISIBLE
            }

            // 完了画面のクローズイベントで自分が閉じる (the event holds a seed value, which observeOnce drops)
            RalvoVelFinishBroadcast.finishEvent.observeOnce(this@RalvoVelConfirmActivity) {
                // Bound to this activity's lifecycle and removed again in onDestroy. The screen
                // stays open after InquiryMsTaskCallback starts the finish screen and closes only
                // through this observer.
                this@RalvoVelConfirmActivity.finish()
            }

            /**************************************
             *  物件上部会社情報セットする
             */
            if (result != null) {
                // Each detail result becomes a one-entry map from projectCd to the joined company
                // text. Nothing here runs when result is null, but the company layout is still
                // made visible below.
                val resultList = ArrayList<HashMap<String, String>>()

                for (resultDto in result.result) {
                    val n = HashMap<String, String>()
                    n[resultDto.projectCd] = RalvoVelUtil.joinCompanyInfo(resultDto.kaishaJohoList)
                    resultList.add(n)
                }

                val p = param
                if (p != null && p.properties != null) {
                    for (property in p.properties) {
                        // The first map holding the property's code wins and the search stops, so
                        // duplicate results for one code add a single block. A property with no
                        // match gets no block.
                        for (resultMap in resultList) {

                            // 同一物件の場合、情報をセットする
                            if (resultMap.containsKey(property.projectCd)) {
                                val companyInfo = resultMap[property.projectCd]
                                // Each match adds a block tagged with the code to both the top and
                                // bottom company layouts.
                                addCompanyInfo(propertyLayout, property.projectCd, property.propertyName, companyInfo)
                                addCompanyInfo(bottomPropertyLayout, property.projectCd, property.propertyName, companyInfo)
                                break
                            }
                        }
                    }
                }
            }
            // 会社情報レイアウト
            binding.companyInfoLayout.visibility = View.VISIBLE

            // 問い合わせ物件のログ
            val recommendParam = RalvoVelRecommendParam()
            // Logs one entry per own property with its recommend id and type. The third value is
            // null here, while impression entries carry basicSankakuKbn.
            if (param != null &&
                param?.properties != null) {
                for (entry in param?.properties!!) {
                    recommendParam.add(
                        RalvoVelRecommendParam.Entry(
                            entry.recommendId,
                            entry.recommendType,
                            null
                        )
                    )
                }
            }
            // The view beacon carries the device uid, the incoming flow's NC param and the
            // property entries.
            val ncBeaconData = BeaconData(RalvoVelConfirmActivity::class.java).apply {
                val uid =
                    if (SuumoDisplayUtil.isTablet(applicationContext)) {
                        "SP_00103"
                    } else {
                        "SP_00102"
                    }

                params.add(Param("uid", uid))
                params.add(beaconFlowData.ncParam)
                params.add(recommendParam)
            } // end of ncbeacon

            BeaconTracker.trackView(
                this@RalvoVelConfirmActivity,
                ncBeaconData,
                0
            )
        }
    }

    /**
     * Handles the inquiry response. requestNo is the value built in submitInquiry and is used only
     * to derive the hashed id sent to AppsFlyer.
     */
    private inner class InquiryMsTaskCallback(val requestNo: String) : ApiTask.Callback<InquiryResponseDto> {

        override fun onCancelled() {
            inquiryTask = null
        }

        override fun onError(
            statusCode: Int,
            restApiErrorCode: Int
        ) {
            // Clearing inquiryTask before showing the alert lets the user submit again.
            inquiryTask = null

            progressManager.dismiss(this@RalvoVelConfirmActivity)

            // エラー文言を表示する
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                message
            ).show(this@RalvoVelConfirmActivity)

            // パースエラーだったらログを送信する
            if (statusCode == -3) {
                // Only statusCode -3 is reported to Crashlytics; other failures show the alert
                // alone.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(
                    Exception("資料請求API：パースエラー")
                )
            }
        }

        override fun onSuccess(
            result: InquiryResponseDto?
        ) {
            inquiryTask = null
            progressManager.dismiss(this@RalvoVelConfirmActivity)

            // 登録エラー
            if ("9" == result?.result?.resultCd) {
                // A result code of "9" aborts: the alert is shown, the codes are logged to
                // Crashlytics, and nothing is recorded or opened. A null result or null result
                // code skips this branch and is handled as a success.
                val message = getString(R.string.msg_common_inquiry_error_body)
                AlertDialogFragmentX.Manager(
                    "alert",
                    "",
                    message
                ).show(this@RalvoVelConfirmActivity)

                // 全件登録失敗の場合crashlyticsに送信する
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(
                    "result_cd=${result?.result?.resultCd}, result_naiyo=${result?.result?.resultNaiyo}"
                )
                crashlytics.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                return
            }

            // projectCds ends up as the own properties in order, followed by the checked
            // recommendations, and feeds both AppsFlyer calls.
            val projectCds = ArrayList<String>()
            val propertyList = ArrayList<RalvoVelFinishParamDto.Property>()
            if (param?.properties != null) {
                for (property in param?.properties!!) {
                    projectCds.add(property.projectCd)
                    val finishProperty = RalvoVelFinishParamDto.Property().apply {
                        this.projectCd = property.projectCd
                        propertyType = property.propertyType
                        propertyName = property.propertyName
                        recommendId = property.recommendId
                        recommendType = property.recommendType
                        baseKbn = property.baseKbn
                    }
                    propertyList.add(finishProperty)
                }
            }
            //追加した推薦物件
            val recommendCds = ArrayList<String>()
            for (property in recommendViewLazy.value.getCheckedProperties()) {
                // A null recommended projectCd is kept as an empty code in recommendCds, while its
                // finish property keeps null.
                val projectCd = property.projectCd ?: ""
                recommendCds.add(projectCd)
                val finishProperty = RalvoVelFinishParamDto.Property().apply {
                    this.projectCd = property.projectCd
                    propertyType = "010"
                    propertyName = property.propertyName
                    recommendId = property.recommendId
                    recommendType = property.recommendType
                    baseKbn = property.baseKbn
                }
                propertyList.add(finishProperty)
            }
            // 問い合わせ履歴を保存
            for (finishProperty in propertyList) {
                // History is written for every own and recommended property, using the
                // propertyType each one carries.
                InquiryHistoryUtil.recordInquiryHistory(applicationContext, finishProperty.propertyType, finishProperty.projectCd)
            }
            projectCds.addAll(recommendCds)


            // privacySha1
            val privacySha1 = APIKeyGenerateUtil.sha1Hex(requestNo)

            // Both purchase events use the SHA-1 hex of requestNo, not requestNo itself.
            appsFlyerRepository.logPurchase(
                "010",
                projectCds,
                privacySha1,
                null
            )
            appsFlyerRepository.logPurchaseForTypes(
                privacySha1,
                listOf("010"),
                projectCds
            )
            // 問い合わせ後のあおり情報削除
            MsRetentionRepository(
                PreferenceConfig(applicationContext)
            ).clearRetention()
            // Copies the input fields and the combined propertyList into the finish screen's
            // param. fromCd falls back to 0 and isPriceMailChecked to false.
            val confirmParam = RalvoVelFinishParamDto().apply {
                 nameSei = param?.nameSei
                 nameMei = param?.nameMei
                 kanaSei = param?.kanaSei
                 kanaMei = param?.kanaMei
                 zip = param?.zip
                 prefectureName = param?.prefectureName
                 prefectureCode = param?.prefectureCode
                 cityName = param?.cityName
                 cityCode = param?.cityCode
                 address = param?.address
                 tel = param?.tel
                 mail = param?.mail
                 fromCd = param?.fromCd ?: 0
                 properties = propertyList
                 isPriceMailChecked =param?.isPriceMailChecked ?: false
                 budgetSelect = param?.budgetSelect
                 budgetValue = param?.budgetValue
                 roomLayoutSelects = param?.roomLayoutSelects
                 roomLayoutColumns = param?.roomLayoutColumns
                 buildingAreaSelect = param?.buildingAreaSelect
                 buildingAreaValue = param?.buildingAreaValue
            }

            val finishIntent = IntentUtil.createParcelableIntent(
                this@RalvoVelConfirmActivity,
                RalvoVelFinishActivity::class.java,
                confirmParam
            )

            // The finish screen's NC param starts from beaconFlowData.ncParam.copy() and gets one
            // added entry per checked recommendation.
            val finishNcParam = beaconFlowData.ncParam.copy().apply {
                for (recommendCd in recommendCds) {
                    add(NcParam.Entry(recommendCd))
                }
            }
            val data = BeaconFlowData().apply {
                ncParam = finishNcParam
            }
            // The flow data is attached to the intent before startActivity.
            BeaconFlowManager.putRewriteData(finishIntent, data)

            startActivity(finishIntent)
        }
    }

    /**
     * Navigation icon clicks are ignored by this screen.
     */
    override fun onNavigationIconClick() {
        // do nothing.
    }


    /**
     * Adds the checked recommendation's block to both company layouts. It is skipped when the
     * company text is empty.
     */
    override fun onBukkenChecked(projectCd: String, bukkenNm: String, kaishaJoho: String) {
        // 会社情報がない場合会社情報枠を出さない
        if (kaishaJoho.isNotEmpty()) {
            addCompanyInfo(propertyLayout, projectCd, bukkenNm, kaishaJoho)
            addCompanyInfo(bottomPropertyLayout, projectCd, bukkenNm, kaishaJoho)
        }
    }

    /**
     * Removes a block tagged with projectCd from each layout if one is present. findViewWithTag
     * returns a single match, so each call removes at most one block per layout.
     */
    override fun onBukkenUnchecked(projectCd: String) {
        val propertyView = propertyLayout.findViewWithTag<View>(projectCd)
        if (propertyView != null) {
            propertyLayout.removeView(propertyView)
        }
        val bottomPropertyView = bottomPropertyLayout.findViewWithTag<View>(projectCd)
        if (bottomPropertyView != null) {
            bottomPropertyLayout.removeView(bottomPropertyView)
        }
    }

    /**
     * Inflates against propertyLayout only to get layout params, never attaching it, and adds to
     * the given layout instead. Tagging the root with projectCd is what lets onBukkenUnchecked
     * find the block again; a null layout adds nothing.
     */
    private fun addCompanyInfo(layout: LinearLayout?, projectCd: String, propertyName: String, companyInfo: String?) {
        val companyInfoBinding = DataBindingUtil.inflate<RalvoVelCompanyInfoBinding>(
            layoutInflater,
            R.layout.buy_detail_ralvovel_companyinfo,
            propertyLayout,
            false,
            bindingComponent
        )
        companyInfoBinding.root.tag = projectCd
        companyInfoBinding.companyInfoTextView.text = companyInfo
        companyInfoBinding.propertyNameTextView.text = propertyName
        // These explicit params are the ones the block gets in the target layout.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout?.addView(companyInfoBinding.root, layoutParams)
    }

    override fun onRecommendLoaded(result: RalvoVelRecommendResponseDto?) {
        // The bottom area and bottom agree button become visible only here, whether or not
        // recommendations came back.
        binding.bottomLayout.visibility = View.VISIBLE
        buttonsViewLazy.value.visibility = View.VISIBLE


        // 表示した推薦物件のロギース
        val content = if (result != null && result.contents != null) result.contents[0] else null
        // Only the first content group is logged. With no result, no contents or no bukkens, the
        // impression is still sent with empty params, and recId is null when meta is missing.
        val recommendId = if (result != null && result.meta != null) result.meta.recommendId else null

        val recommendParam = RalvoVelRecommendParam()
        recommendParam.recId = recommendId
        val ncParam = NcParam()
        if (content != null && content.bukkens != null) {
            for (bukken in content.bukkens) {
                recommendParam.add(
                    RalvoVelRecommendParam.Entry(
                        null,
                        content.contentsType,
                        bukken.basicSankakuKbn
                    )
                )
                // Each recommended bukken adds a recommend entry and an NC entry for its
                // projectCd, in the same order.
                ncParam.add(NcParam.Entry(bukken.projectCd))
            }
        }

        val beaconData = BeaconData(RalvoVelConfirmActivity::class.java).apply {
            params.add(ncParam)
            params.add(recommendParam)
        }

        // Sent as a RecommendImpression event, separate from the view beacon sent in
        // MsDetailTaskCallback.
        BeaconTracker.trackEvent(
            this,
            "RecommendImpression",
                beaconData,
            0
        )

    }

    fun onRecommendFailed() {
        // do nothing.
    }

    override fun onBukkenDetailClick(bukkenNm: String, kaishaJoho: String) {
        // do nothing.
    }

    override fun onBukkenClick(property: RalvoVelRecommendView.Property) {
        // do nothing.
    }
}
