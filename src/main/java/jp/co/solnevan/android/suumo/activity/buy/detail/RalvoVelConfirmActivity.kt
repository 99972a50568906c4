/*
 * Shows an inquiry confirmation screen for the properties passed in the intent, then sends the
 * inquiry. onCreate reads the RalvoVelConfirmParamDto, shows a cancellable progress dialog and
 * requests details for all project codes at once. MsDetailTaskCallback.onSuccess then builds the
 * whole screen: property rows, customer data, survey answers, company blocks, agree buttons and
 * the recommendation view, and it logs a view beacon. submitInquiry may fire the price-mail and
 * mail-magazine requests, then sends the inquiry. InquiryCallback.onSuccess merges the passed
 * properties with the recommendations the user checked, logs AppsFlyer events and opens
 * RalvoVelFinishActivity. inquiryTask and detailTask hold the requests in flight, and onDestroy
 * cancels them.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import e0.ExecutorHolder

import e5.BeaconUserDataHelper

import d5.IntentUtils

import f6.MailMagazineApi
import f6.PriceMailApi

import g0.StringUtils

import h5.ExpandClickListener

import h6.BindingComponent

import ha.ApiClient
import ha.ApiRequest

import i5.ButtonClickListener
import i5.CallbackClickListener
import i5.InquiryButtonListener
import i5.OnMapClickListener
import i5.OnPropertyClickListener
import i5.RentCityItemClickListener
import i5.ViewClickListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.InquiryMsRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsMailMagazineRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.SuumoWebView
import jp.co.solnevan.android.suumo.ui.buy.RalvoVelRecommendView

import k1.LocalBroadcast

import l6.PreferenceConfig

import n9.ConnectionUtil
import n9.DeviceUtil
import n9.ItemTracker
import n9.NetworkUtil
import n9.RequestCanceller
import n9.TextUtil

import o8.InquiryConfirmRepository

import o9.KaishaJohoUtil

import p6.RalvoVelCompanyInfoBinding
import p6.RalvoVelConfirmBinding
import p6.RalvoVelPropertyItemBinding

import ac.ApiSigner

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

class RalvoVelConfirmActivity :
    BaseActivity(), HeaderView.OnBackClickListener, RalvoVelRecommendView.ActionListener {

    companion object {
        /**
         * The action is the canonical class name plus a fixed suffix, which ties it to this class.
         * It is null only when canonicalName returns null.
         */
        @JvmField
        val INQUIRY_CONFIRM_ERROR_ACTION: String? =
            RalvoVelConfirmActivity::class.java.canonicalName?.let { it + ".InquiryConfiemError" }

        /**
         * Sends the local broadcast first and finishes afterwards. Because finish is overridden,
         * this error path still returns RESULT_OK.
         */
        @JvmStatic
        fun finishWithBroadcast(activity: RalvoVelConfirmActivity) {
            LocalBroadcast.getInstance(activity.applicationContext)
                .sendBroadcast(Intent(RalvoVelConfirmActivity.INQUIRY_CONFIRM_ERROR_ACTION))
            activity.finish()
        }
    }

    //region フィールド
    private lateinit var binding: RalvoVelConfirmBinding
    /**
     * Non-null only while an inquiry request is in flight. submitInquiry uses it to block a second
     * submit, and every InquiryCallback path sets it back to null.
     */
    private var inquiryTask: ApiRequest<InquiryResponseDto>? = null
    /**
     * Holds the detail request started in onCreate; every MsDetailTaskCallback path clears it.
     */
    private var detailTask: ApiRequest<MsDetailResponseDto>? = null

    /**
     * These lazy views read from binding, so they must not be touched before onCreate has set the
     * content view.
     */
    private val companyInfoLayout by lazy { binding.companyInfoLayout }
    private val companyInfoBottomLayout by lazy { binding.companyInfoBottomLayout }
    private val recommendView by lazy { binding.recommendView }
    private val underButtonsView by lazy { binding.underButtonsView }
    /**
     * Stays null until the detail request succeeds, so onDestroy unregisters it only when it was
     * actually registered.
     */
    private var broadcastReceiver: FinishBroadcastReceiver? = null

    /**
     * Shown while the detail request loads; cancelling this dialog closes the screen, because
     * nothing can be shown without the detail response.
     */
    private val progressBackManager =
        ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
            setOnCancelListener { finish() }
        }
    /**
     * Shown while the inquiry is submitted; it has no cancel listener, so it is removed only by
     * dismiss in InquiryCallback.
     */
    private val progressManager =
        ProgressDialogFragmentX.Manager("progress", "", false)

    private val bindingComponent = BindingComponent()
    /**
     * Null when the intent carries no parameter; every read below is null-safe, so the screen
     * still renders with empty values.
     */
    private var param: RalvoVelConfirmParamDto? = null
    private lateinit var inquiryConfirmRepository: InquiryConfirmRepository
    private lateinit var appsFlyerRepository: AppsFlyerRepository
    //endregion

    class FinishBroadcastReceiver(private val activity: RalvoVelConfirmActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            activity.finish()
        }
    }

    /**
     * Keeps the requestNo that was sent, so the success path can pass the same value through
     * ApiSigner.convertSha1 for the AppsFlyer events.
     */
    inner class InquiryCallback(val requestNo: String) : ApiRequest.ApiCallback<InquiryResponseDto> {

        override fun onSuccess(dto: InquiryResponseDto?) {
            inquiryTask = null
            progressManager.dismiss(this@RalvoVelConfirmActivity)
            // Only result code "9" counts as failure. Any other value, including a null dto or a
            // null result, takes the success branch: for example, dto == null gives "9" == null,
            // which is false.
            if ("9" == dto?.result?.resultCd) {
                // 失敗
                val message = getString(R.string.msg_common_inquiry_error_body)
                AlertDialogFragmentX.Manager("alert", "", message, 8).show(this@RalvoVelConfirmActivity)
                // The !! cannot throw here, because this branch runs only when
                // dto?.result?.resultCd equals "9", which needs dto and result to be non-null.
                val result = dto!!.result
                FirebaseCrashlytics.getInstance().apply {
                    log("result_cd=${result.resultCd}, result_naiyo=${result.resultNaiyo}")
                    recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                }
            } else {
                // 成功
                val appsFlyerPayload = mutableListOf<String>()
                val recommendProjectCds = mutableListOf<String>()
                // Copies every customer field from param to the finish screen's parameter; missing
                // values stay null, and fromCd falls back to 0.
                val param = RalvoVelFinishParamDto().apply {
                    nameSei = this@RalvoVelConfirmActivity.param?.nameSei
                    nameMei = this@RalvoVelConfirmActivity.param?.nameMei
                    kanaSei = this@RalvoVelConfirmActivity.param?.kanaSei
                    kanaMei = this@RalvoVelConfirmActivity.param?.kanaMei
                    zip = this@RalvoVelConfirmActivity.param?.zip
                    prefectureName = this@RalvoVelConfirmActivity.param?.prefectureName
                    prefectureCode = this@RalvoVelConfirmActivity.param?.prefectureCode
                    cityName = this@RalvoVelConfirmActivity.param?.cityName
                    cityCode = this@RalvoVelConfirmActivity.param?.cityCode
                    address = this@RalvoVelConfirmActivity.param?.address
                    tel = this@RalvoVelConfirmActivity.param?.tel
                    mail = this@RalvoVelConfirmActivity.param?.mail
                    fromCd = this@RalvoVelConfirmActivity.param?.fromCd ?: 0
                    // The merged list puts the passed properties first, then the recommendations
                    // checked in recommendView, and each entry keeps its recommend fields.
                    this.properties = mutableListOf<RalvoVelFinishParamDto.Property>().also {
                        (this@RalvoVelConfirmActivity.param?.properties ?: emptyList()).forEach { prop ->
                            appsFlyerPayload.add(prop.projectCd)
                            it.add(RalvoVelFinishParamDto.Property().apply {
                                projectCd = prop.projectCd
                                propertyType = prop.propertyType
                                propertyName = prop.propertyName
                                recommendId = prop.recommendId
                                recommendType = prop.recommendType
                                baseKbn = prop.baseKbn
                            })
                        }
                        // Checked recommendations always get propertyType "010". A null projectCd
                        // becomes "" in the two payload lists but stays null in the Property
                        // itself.
                        recommendView.getCheckedProperties().forEach { prop ->
                            val projectCd = prop.projectCd ?: ""
                            appsFlyerPayload.add(projectCd)
                            recommendProjectCds.add(projectCd)
                            it.add(RalvoVelFinishParamDto.Property().apply {
                                this.projectCd = prop.projectCd
                                propertyType = "010"
                                propertyName = prop.propertyName
                                recommendId = prop.recommendId
                                recommendType = prop.recommendType
                                baseKbn = prop.baseKbn
                            })
                        }
                        // Every property in the merged list, passed or recommended, is sent to
                        // ItemTracker with its type and code.
                        it.forEach { prop ->
                            ItemTracker.track(applicationContext, prop.propertyType, prop.projectCd)
                        }
                    }
                    // A missing param gives false here, so the finish screen never gets a null
                    // flag.
                    isPriceMailChecked = this@RalvoVelConfirmActivity.param?.isPriceMailChecked ?: false
                    budgetSelect = this@RalvoVelConfirmActivity.param?.budgetSelect
                    budgetValue = this@RalvoVelConfirmActivity.param?.budgetValue
                    roomLayoutSelects = this@RalvoVelConfirmActivity.param?.roomLayoutSelects
                    roomLayoutColumns = this@RalvoVelConfirmActivity.param?.roomLayoutColumns
                    buildingAreaSelect = this@RalvoVelConfirmActivity.param?.buildingAreaSelect
                    buildingAreaValue = this@RalvoVelConfirmActivity.param?.buildingAreaValue
                }.also {
                    // Both purchase events use the same payload and the same converted requestNo,
                    // so the two events share one identifier.
                    appsFlyerRepository.logPurchaseWithVisitType(
                        "010",
                        appsFlyerPayload,
                        ApiSigner.convertSha1(requestNo),
                        null
                    )
                    appsFlyerRepository.logPurchaseMultiType(
                        listOf("010"),
                        appsFlyerPayload,
                        ApiSigner.convertSha1(requestNo)
                    )

                    // Putting null under this key clears the stored value once the inquiry has
                    // succeeded.
                    PreferenceConfig(applicationContext).put(
                        "inquiry_retention_buy_new_mansion",
                        null
                    )
                }

                i_2.C(
                    this@RalvoVelConfirmActivity,
                    RalvoVelFinishActivity::class.java,
                    param
                ).run {
                    // BeaconのNcParamにRecommendViewからCheckしたResultのProjectCdを追加
                    val ncParam = this@RalvoVelConfirmActivity.beaconFlowData.ncParam.copy()
                    recommendProjectCds.forEach {
                        ncParam.add(NcParam.NcEntry(it))
                    }
                    // A fresh BeaconFlowData carries only the extended ncParam. Copying first
                    // leaves this activity's own flow data unchanged. The flow is attached to the
                    // intent before startActivity. This screen is not finished here: the receiver
                    // registered after the detail load closes it when the finish screen
                    // broadcasts.
                    val beaconFlowData = BeaconFlowData()
                    beaconFlowData.ncParam = ncParam
                    BeaconFlowHelper.attachFlow(this, beaconFlowData)
                    startActivity(this)
                }
            }
        }

        /**
         * Every error shows the same network-error dialog. Only errorCode -3 is also recorded in
         * Crashlytics, as the parse-error exception.
         */
        override fun onError(errorCode: Int, subCode: Int) {
            inquiryTask = null
            progressManager.dismiss(this@RalvoVelConfirmActivity)
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message, 8).show(this@RalvoVelConfirmActivity)
            if (errorCode == -3) {
                FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：パースエラー"))
            }
        }

        /**
         * A cancelled request only clears the field, so submitInquiry can be called again.
         */
        override fun onCanceled() {
            inquiryTask = null
        }
    }

    /**
     * The header's close request simply finishes, which still sets RESULT_OK through the
     * overridden finish.
     */
    override fun onCloseRequested() {
        finish()
    }

    /**
     * On success it fills the screen, wires the listeners and registers the finish receiver. The
     * content layout is made visible only near the end, so partial content is never shown.
     */
    inner class MsDetailTaskCallback : ApiRequest.ApiCallback<MsDetailResponseDto> {
        override fun onSuccess(dto: MsDetailResponseDto?) {
            detailTask = null
            progressBackManager.dismiss(this@RalvoVelConfirmActivity)

            // 検討リスト表示
            val propertyList = binding.propertyLayout
            // Adds one row per passed property, in list order. Rows are inflated with attachToRoot
            // false and then added explicitly.
            param?.properties?.forEach { property ->
                val propertyBinding = DataBindingUtil.inflate<RalvoVelPropertyItemBinding>(
                    layoutInflater,
                    R.layout.buy_detail_msinquiryconfirm_property_listitem,
                    propertyList,
                    false,
                    bindingComponent
                )
                TextUtil.setText(propertyBinding.propertyNameTextView, property.propertyName)
                propertyList.addView(propertyBinding.root)
            }

            // お客様情報表示
            binding.nameTextView.text = "${param?.nameSei} ${param?.nameMei}"
            binding.kanaTextView.text = "${param?.kanaSei} ${param?.kanaMei}"
            binding.mailTextView.text = param?.mail
            binding.zipTextView.text = param?.zip
            val address = StringUtils.joinAddress(
                param?.prefectureName,
                param?.cityName,
                param?.address
            )
            // joinAddress combines prefecture, city and the rest of the address into the single
            // line shown here.
            binding.addressTextView.text = address

            // アンケート回答の表示
            val defaultText =
                getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)

            // 予算の情報
            val isBudget =
                param?.budgetSelect.isNullOrEmpty().not() && param?.budgetSelect != defaultText
            // 間取りの情報
            val isRoomLayout = param?.roomLayoutSelects?.isNotEmpty() == true
            // 専有面積の情報
            val isArea = (param?.buildingAreaSelect.isNullOrEmpty().not()
                    && param?.buildingAreaSelect != defaultText)

            // Budget and area count as answered only when they are non-empty and differ from the
            // survey's default placeholder text. Room layout counts when its list is non-empty.
            // The section appears if at least one of the three is answered.
            if (isBudget || isRoomLayout || isArea) {
                binding.surveyLayout.visibility = View.VISIBLE
                if (isBudget) {
                    // 予算
                    val budgetTextCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_budget_caption)
                    val budgetText = budgetTextCaption + param?.budgetSelect

                    // A separator appears under budget only when a later item follows. For
                    // example, budget and area without room layout makes budgetSeparator VISIBLE
                    // and leaves the room-layout row untouched.
                    if (isRoomLayout || isArea) {
                        binding.budgetSeparator.visibility = View.VISIBLE
                    } else {
                        binding.budgetSeparator.visibility = View.GONE
                    }

                    binding.budgetTextView.visibility = View.VISIBLE
                    binding.budgetTextView.text = budgetText
                }

                if (isRoomLayout) {
                    val layoutTextCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_roomlayout_caption)

                    // The chosen layouts are joined with single spaces: ["2LDK", "3LDK"] becomes
                    // "2LDK 3LDK", placed after the caption.
                    val roomLayoutText = param?.roomLayoutSelects?.joinToString(" ")
                    val layoutText = layoutTextCaption + roomLayoutText

                    // 専有面積
                    if (isArea) {
                        binding.roomLayoutSeparator.visibility = View.VISIBLE
                    } else {
                        binding.roomLayoutSeparator.visibility = View.GONE
                    }
                    binding.roomLayoutTextView.visibility = View.VISIBLE
                    binding.roomLayoutTextView.text = layoutText
                }
                if (isArea) {
                    val areaTextCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_buildingarea_caption)
                    val areaText = areaTextCaption + param?.buildingAreaSelect

                    binding.buildingAreaTextView.visibility = View.VISIBLE
                    binding.buildingAreaTextView.text = areaText
                }
            }

            // 問い合わせ時に入力した連絡先
            binding.telTextView.text = param?.tel
            // 電話番号未入力の場合は非表示
            if (param?.tel.isNullOrEmpty()) {
                // Hidden when no phone number was entered, whether it is null or empty.
                binding.telLayout.visibility = View.GONE
            }

            // 情報提供チェック有無
            if (param == null || param?.isPriceMailChecked == false) {
                // Hidden when param is missing or the flag is explicitly false.
                binding.priceMailLayout.visibility = View.GONE
            }

            // メルマガ登録チェック有無
            if (param == null || param?.isMailMagazineChecked == false) {
                binding.mailMagazineLayout.visibility = View.GONE
            }

            // リスナ設定
            val policyLinkListener = InquiryButtonListener(this@RalvoVelConfirmActivity, 1)
            // One listener instance serves both the top and the bottom policy link, so both behave
            // the same.
            binding.policyLinkTextView.setOnClickListener(policyLinkListener)
            binding.policyLinkBottomTextView.setOnClickListener(policyLinkListener)
            val termsLinkListener = OnMapClickListener(this@RalvoVelConfirmActivity, 2)
            binding.termsLinkTextView.setOnClickListener(termsLinkListener)
            binding.termsLinkBottomTextView.setOnClickListener(termsLinkListener)
            binding.policyHeaderTextView.setOnClickListener(
                RentCityItemClickListener(
                    binding.policyContentsLayout,
                    binding.policyHeaderTextView,
                    0
                )
            )
            binding.policyHeaderBottomTextView.setOnClickListener(
                OnPropertyClickListener(binding.policyContentsBottomLayout, binding.policyHeaderBottomTextView, 0)
            )
            binding.companyInfoHeaderTextView.setOnClickListener(
                CallbackClickListener(
                    this@RalvoVelConfirmActivity,
                    binding.companyInfoHeaderTextView,
                    0
                )
            )
            binding.companyInfoHeaderBottomTextView.setOnClickListener(
                ExpandClickListener(
                    this@RalvoVelConfirmActivity,
                    binding.companyInfoHeaderBottomTextView,
                    3
                )
            )

            // 同意ボタンの文言設定
            val text = SpannableStringBuilder().apply {
                // The label is a styled upper line, a newline, then the plain agree line. It is
                // built once and reused for the top and bottom buttons.
                TextUtil.appendStyledText(
                    applicationContext,
                    this,
                    getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper),
                    R.style.ui_msinquiryconfirm_consent_textview
                )
                TextUtil.appendText(
                    this,
                    "\n" + getString(R.string.label_buy_detail_msinquiryconfirm_button_agree)
                )
            }
            // The button is added with the inquiry tag so that getButton can fetch it right after
            // and resize it.
            binding.buttonsView.addButtonWithDefaultWeight(
                text,
                5,
                ButtonsView.ButtonTags.inquiryTag,
                ViewClickListener(this@RalvoVelConfirmActivity, 3)
            )
            // Text size and minimum height are set after adding, on the button that
            // addButtonWithDefaultWeight created.
            binding.buttonsView.getButton(ButtonsView.ButtonTags.inquiryTag).apply {
                textSize = 15f
                minimumHeight = this@RalvoVelConfirmActivity.resources
                    .getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            }

            // おすすめ表示
            val projectCdList = param?.properties?.map { it.projectCd } ?: mutableListOf()
            // Loads recommendations for the passed project codes, or an empty list, limited by
            // loadRecommendNum. This activity is the ActionListener, so onRecommendLoaded,
            // onProjectSelected and onInquirySubmitted are called back here.
            recommendView.loadPropertyList(
                projectCdList,
                RalvoVelRecommendView.RecommendType.CONFIRM, loadRecommendNum(),
                this@RalvoVelConfirmActivity
            )

            // 下部ボタン表示
            underButtonsView.addButtonWithDefaultWeight(
                text,
                5,
                ButtonsView.ButtonTags.inquiryTag,
                ButtonClickListener(this@RalvoVelConfirmActivity, 3)
            )
            // This bottom row is set visible in onRecommendLoaded, together with the recommend
            // layout.
            underButtonsView.getButton(ButtonsView.ButtonTags.inquiryTag).apply {
                textSize = 15f
                minimumHeight = this@RalvoVelConfirmActivity.resources
                    .getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            }

            // Connectivity is checked only once, at this point; the offline banner is not updated
            // later.
            if (!NetworkUtil.isOnline(this@RalvoVelConfirmActivity)) {
                binding.offlineView.visibility = View.VISIBLE
            }

            // 完了画面からの通知待ち受け
            broadcastReceiver = FinishBroadcastReceiver(this@RalvoVelConfirmActivity)
            // Registered only after a successful detail load. If the detail request fails, no
            // receiver exists and the screen closes through the error dialog.
            LocalBroadcast.getInstance(applicationContext).registerReceiver(
                broadcastReceiver!!, IntentFilter(RalvoVelFinishActivity.finishedAction)
            )

            // 各Projectにひもづく会社情報を表示
            dto?.let { res ->
                // レスポンスから会社情報取得
                val hashList = mutableListOf<HashMap<String, String>>().also {
                    // Builds one single-entry map per result item, keyed by projectCd and holding
                    // the company text from KaishaJohoUtil. Duplicate codes remain as separate
                    // maps.
                    res.result.forEach { r ->
                        val hashMap = hashMapOf(
                            r.projectCd to KaishaJohoUtil.getKaishaJoho(r.kaishaJohoList)
                        )
                        it.add(hashMap)
                    }
                }

                // AddViewで会社情報を表示用Layoutに追加
                param?.properties?.forEach { property ->
                    run hashListForEach@{
                        // For each passed property, the first map holding its code wins, and the
                        // labeled return stops the scan. So each property gets at most one company
                        // block per layout. For example, properties A and B with results only for
                        // B give one B block in each layout.
                        hashList.forEach { hashMap ->
                            if (hashMap.containsKey(property.projectCd)) {
                                val kaishaJoho = hashMap[property.projectCd]
                                addCompanyInfo(companyInfoLayout, property.projectCd, property.propertyName, kaishaJoho)
                                addCompanyInfo(companyInfoBottomLayout, property.projectCd, property.propertyName, kaishaJoho)
                                return@hashListForEach
                            }
                        }
                    }
                }
            }

            // 画面表示
            binding.contentLayout.visibility = View.VISIBLE

            // 各物件のレコメンド情報をBeaconに追加
            val ralvoVelRecommendParam = RalvoVelRecommendParam().also { recommendParam ->
                param?.properties?.forEach { p ->
                    recommendParam.add(
                        RalvoVelRecommendParam.RalvoVelRecommendEntry(
                            p.recommendId,
                            p.recommendType,
                            null
                        )
                    )
                }
            }
            // Beaconに画面表示を送信
            BeaconTracker.trackView(
                this@RalvoVelConfirmActivity, BeaconData(RalvoVelConfirmActivity::class.java).apply {
                    // Same device rule as deviceId in submitInquiry, so the view beacon and the
                    // inquiry carry the same uid value.
                    val deviceId = if (DeviceUtil.isSmartPhone(applicationContext)) "SP_00103" else "SP_00102"
                    params.add(Param("uid", deviceId))
                    // The view beacon carries the incoming ncParam plus one entry per passed
                    // property, holding its recommendId and recommendType with a null third field.
                    params.add(beaconFlowData.ncParam)
                    params.add(ralvoVelRecommendParam)
                }, 0)
        }

        /**
         * The dialog's OK button and its cancel both finish, because the screen cannot be built
         * without the detail response.
         */
        override fun onError(errorCode: Int, subCode: Int) {
            detailTask = null
            progressBackManager.dismiss(this@RalvoVelConfirmActivity)
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alertBack", "", message, 8).apply {
                setOnCancelListener { finish() }
                setPositiveButton("OK") {
                    finish()
                }
            }.show(this@RalvoVelConfirmActivity)
        }

        override fun onCanceled() {
            detailTask = null
        }
    }

    /**
     * Every exit, including the error and cancel paths, sets RESULT_OK before finishing.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onBackPressed2() {
        // 何もしない
    }

    override fun onRecommendDismissed() {
        // 何もしない
    }

    override fun onUrlSelected(bukkenNm: String, kaishaJoho: String) {
        // 何もしない
    }

    /**
     * Removes the company blocks tagged with this projectCd in addCompanyInfo from both layouts.
     * findViewWithTag returns only the first match, and a missing view is skipped.
     */
    override fun onProjectSelected(projectCd: String) {
        val companyInfoView = companyInfoLayout.findViewWithTag<View>(projectCd)
        if (companyInfoView != null) {
            companyInfoLayout.removeView(companyInfoView)
        }
        val bottomView = companyInfoBottomLayout.findViewWithTag<View>(projectCd)
        if (bottomView != null) {
            companyInfoBottomLayout.removeView(bottomView)
        }
    }

    override fun onPropertyChecked(property: RalvoVelRecommendView.SelectedProperty) {
        // 何もしない
    }

    /**
     * Adds company blocks to both layouts only when company text is present; an empty kaishaJoho
     * adds nothing.
     */
    override fun onInquirySubmitted(projectCd: String, bukkenNm: String, kaishaJoho: String) {
        if (kaishaJoho.isNotEmpty()) {
            addCompanyInfo(companyInfoLayout, projectCd, bukkenNm, kaishaJoho)
            addCompanyInfo(companyInfoBottomLayout, projectCd, bukkenNm, kaishaJoho)
        }
    }

    /**
     * Shows the recommend area and the bottom buttons, then logs an impression. Only the first
     * contents entry is read: each bukken adds its projectCd to ncParam and an entry with a null
     * recommendId, the contentsType and its basicSankakuKbn.
     */
    override fun onRecommendLoaded(response: RecommendRalvoVelResponseDto?) {
        binding.recommendLayout.visibility = View.VISIBLE
        underButtonsView.visibility = View.VISIBLE

        val recommendResult = response?.contents?.get(0)
        val ncParam = NcParam()
        val ralvoVelRecommendParam = RalvoVelRecommendParam().also { param ->
            recommendResult?.bukkens?.forEach { p ->
                ncParam.add(NcParam.NcEntry(p.projectCd))
                param.add(
                    RalvoVelRecommendParam.RalvoVelRecommendEntry(
                        null,
                        recommendResult.contentsType,
                        p.basicSankakuKbn
                    )
                )
            }
            // recId is set after the loop. A null response gives empty params and a null recId,
            // yet the impression event is still sent.
            param.recId = response?.meta?.recommendId
        }
        // Impressionエントリ作成
        BeaconData(RalvoVelConfirmActivity::class.java).also {
            it.params.add(ncParam)
            it.params.add(ralvoVelRecommendParam)
        }.run {
            BeaconTracker.trackEvent(
                this@RalvoVelConfirmActivity,
                "RecommendImpression",
                this,
                0
            )
        }
    }

    /**
     * Reads the Remote Config string, uses 10 when it is not an integer (empty included), and
     * clamps the result to 0..20. For example, "25" gives 20, "-3" gives 0, "abc" gives 10 and "7"
     * stays 7.
     */
    private fun loadRecommendNum(): Int {
        val firebaseConfigs = FirebaseRemoteConfig.getInstance()
        val recommendNum = firebaseConfigs.getString("MS_AND_INQUIRY_CONFIRM_RECOMMEND_NUM")
        var result = recommendNum.toIntOrNull() ?: 10
        when {
            result > 20 -> {
                result = 20
            }
            result < 0 -> {
                result = 0
            }
            else -> {}
        }
        return result
    }

    /**
     * Inflates one company block and tags its root with projectCd, which lets onProjectSelected
     * find and remove it later. The block is added to the given layout at full width and wrapped
     * height; a null layout means nothing is added.
     */
    fun addCompanyInfo(
        companyInfoLayout: LinearLayout?,
        projectCd: String?,
        bukkenNm: String?,
        kaishaJoho: String?
    ) {
        DataBindingUtil.inflate<RalvoVelCompanyInfoBinding>(
            layoutInflater,
            R.layout.buy_detail_ralvovel_companyinfo,
            this.companyInfoLayout,
            false,
            bindingComponent
        ).apply {
            this.root.tag = projectCd
            this.kaishaJohoTextView.text = kaishaJoho
            this.bukkenNameTextView.text = bukkenNm
        }.run {
            companyInfoLayout?.addView(
                this.root,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Cancels whichever requests are still stored, so no callback reaches a destroyed screen, and
     * unregisters the receiver only if the detail load had registered it.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestCanceller.cancel(inquiryTask, detailTask)

        // 登録済みのレシーバを解除
        broadcastReceiver?.let {
            LocalBroadcast.getInstance(applicationContext).unregisterReceiver(it)
        }
    }

    /**
     * binding must be set first, because the lazy view properties and the header depend on it. The
     * repositories are created before submitInquiry can use them, and param is read before the
     * detail request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_detail_msinquiryconfirm,
            bindingComponent
        )
        inquiryConfirmRepository = InquiryConfirmRepository(
            MailMagazineApi(applicationContext),
            PriceMailApi(applicationContext)
        )
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        param = IntentUtils.getParam(intent, RalvoVelConfirmParamDto::class.java)
        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryconfirm_title)
            setBackIcon(this@RalvoVelConfirmActivity, R.drawable.ic_common_up)
        }

        // Joins the codes with underscores, so ["A1", "B2"] becomes "A1_B2". It is empty when
        // param or its properties are missing.
        val projectCds = param?.properties?.map { it.projectCd }.orEmpty().joinToString("_")
        progressBackManager.show(this)
        detailTask = ApiClient.Detail
            .execute(
                this,
                MsDetailTaskCallback(),
                MsDetailRequestDto().apply { projectCd = projectCds }.toParam()
            )
    }

    /**
     * Logs a ConfirmToComplete event whose only parameter is hankyo_type with the given value.
     */
    fun sendConfirmToCompleteEvent(hankyoType: String) {
        val param = Param("hankyo_type", hankyoType)
        val data = BeaconData(RalvoVelConfirmActivity::class.java).apply {
            params.add(param)
        }
        BeaconTracker.trackEvent(
            this@RalvoVelConfirmActivity,
            "ConfirmToComplete",
            data,
            0
        )
    }

    /**
     * The price-mail and mail-magazine requests are started before the inquiry and not awaited,
     * and their results are ignored. They are sent even if the inquiry later fails.
     */
    fun submitInquiry() {
        // リクエスト中は二重に送信しない
        if (inquiryTask != null) {
            return
        }

        // 情報提供
        if (param?.isPriceMailChecked == true) {
            val beaconUserUuid =
                BeaconUserDataHelper.getUserData(this)?.beaconUserUuid ?: ""
            // The request lists the passed project codes and then the checked recommended codes,
            // with nulls dropped from the latter. A missing beacon user gives an empty uuid.
            inquiryConfirmRepository.priceMailPermission(
                MsPriceMailPermissionRequestDto(
                    param?.mail,
                    mutableListOf<String>()
                        .apply {
                            this@RalvoVelConfirmActivity.param?.properties?.map { it.projectCd }.orEmpty()
                                .let { addAll(it) }
                            this@RalvoVelConfirmActivity.recommendView.getCheckedProperties().map { it.projectCd }
                                .filterNotNull()
                                .let { addAll(it) }
                        },
                    beaconUserUuid
                )
            ).request.execute(StringUtils.defaultExecutor)
        }

        // メルマガ登録
        if (param?.isMailMagazineChecked == true) {
            // Sent only when the user opted in, with the entered mail and the beacon uuid, or ""
            // if there is none.
            inquiryConfirmRepository.mailMagazine(
                MsMailMagazineRequestDto(
                    "B43",
                    param?.mail,
                    BeaconUserDataHelper.getUserData(this)?.beaconUserUuid ?: ""
                )
            ).request.execute(ExecutorHolder.defaultExecutor)
        }

        val inquiryDto = InquiryMsRequestDto()
        inquiryDto.setContext(this)
        this.param?.properties?.forEach {
            // Each code has the form "JJ_<propertyType>_<projectCd>", for example type "010" and
            // code "P1" give "JJ_010_P1". Checked recommendations always use type 010.
            inquiryDto.inquiryCds.add("JJ_${it.propertyType}_${it.projectCd}")
        }
        recommendView.getCheckedProperties().forEach {
            inquiryDto.inquiryCds.add("JJ_010_${it.projectCd}")
        }

        val beaconDto = BeaconUserDataHelper.getUserData(this)
        // A 14-digit local timestamp, followed by the beacon session id when user data exists. The
        // same value goes to InquiryCallback, so the AppsFlyer events match this request.
        inquiryDto.requestNo =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) +
                    if (beaconDto == null) "" else beaconDto.beaconUserSessionId
        inquiryDto.deviceId = if (DeviceUtil.isSmartPhone(applicationContext)) {
            "SP_00103"
        } else {
            "SP_00102"
        }
        inquiryDto.uuId = beaconDto?.beaconUserUuid
        // 会員情報
        if (ConnectionUtil.isLoggedIn(this)) {
            // customerId is set only for logged-in users and falls back to "" when the login info
            // has none.
            inquiryDto.customerId =
                ConnectionUtil.getInfo(this).customerId ?: ""
        }
        inquiryDto.nameSei = param?.nameSei
        inquiryDto.nameMei = param?.nameMei
        inquiryDto.nameKanaSei = param?.kanaSei
        inquiryDto.nameKanaMei = param?.kanaMei
        inquiryDto.zip = param?.zip
        inquiryDto.prefectureCd = param?.prefectureCode
        inquiryDto.cityCd = param?.cityCode
        inquiryDto.address = param?.address
        inquiryDto.tel = param?.tel
        inquiryDto.mail = param?.mail
        inquiryDto.fromKbn = param?.fromCd ?: 0
        inquiryDto.budget = param?.budgetValue
        inquiryDto.roomLayouts = param?.roomLayoutColumns
        inquiryDto.buildingArea = param?.buildingAreaValue

        // The user agent is read from a new web view's settings before initialize() and sent with
        // the inquiry request.
        val suumoWebView = SuumoWebView(this)
        val ua = suumoWebView.webView.settings.userAgentString
        suumoWebView.initialize()
        // The progress dialog is shown before the request starts; InquiryCallback's onSuccess and
        // onError dismiss it.
        progressManager.show(this)
        inquiryTask = ApiClient.Inquiry
            .execute(this, InquiryCallback(inquiryDto.requestNo), inquiryDto.toParam(), ua)
    }
}
