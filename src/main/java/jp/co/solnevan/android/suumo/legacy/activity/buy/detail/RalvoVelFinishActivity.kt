/*
 * Runs the screen shown after an inquiry about one or more new-build properties, whose data
 * arrives in a RalvoVelFinishParamDto. onCreate builds the repositories. When exactly one property
 * was inquired, it asks for instant-booking info, then falls back to the property detail, to
 * decide whether showContinueButton reveals a booking button. It also requests a recommend list
 * whose size is capped by a remote value, and sends a view beacon. Checking a recommended property
 * calls onPropertyChecked, which starts a follow-up inquiry through ApiTask that ends in
 * InquiryMsTaskCallback; a non-null apiTask blocks overlapping requests. Leaving through the back
 * icon or back key stores the preset-save checkbox state.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelFinishActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryMsRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.RalvoVelFinishRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.ui.VisitAppealClickListener
import jp.co.solnevan.android.suumo.legacy.ui.buy.RalvoVelRecommendView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelFinishBroadcast

import org.apache.commons.lang3.StringUtils

import calvizo.rid.auth.RidAuthLoginManager

/**
 * 新築物件問合せ完了画面。
 *
 */
class RalvoVelFinishActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener, RalvoVelRecommendView.ActionListener {
    /**
     * 即時予約・観覧予約ボタンの表示に必要な情報を保持します。
     * first: 即時予約か観覧予約か（即時予約true/観覧予約false）
     * second: リンク先URL
     * third: ガイドバルーン用画像
     */
    private var buttonInfo: Triple<Boolean, String?, Int>? = null

    /**
     * Assigned in onCreate before anything reads it; the lazy view fields below all go through it,
     * so touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RalvoVelFinishActivityBinding

    /**
     * Each view is looked up from binding on first access and then cached for the activity's
     * lifetime.
     */
    private val recommendView: RalvoVelRecommendView by lazy { binding.recommendView }
    private val visitAppealLayout: LinearLayout by lazy { binding.visitAppealLayout }
    private val visitAppealButtonTextView: TextView by lazy { binding.visitAppealButtonTextView }
    private val quickBalloonImageView: ImageView by lazy { binding.quickBalloonImageView }

    /**
     * Shown just before the inquiry task starts and dismissed in both onSuccess and onFailure of
     * InquiryMsTaskCallback.
     */
    private val progressDialog = ProgressDialogFragmentX.Manager("progress", "", false)
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Read from the intent in onCreate; supplies the inquired properties and the contact and
     * preference fields that are copied into every follow-up inquiry.
     */
    private lateinit var paramDto: RalvoVelFinishParamDto
    /**
     * Non-null only while a follow-up inquiry is running; every callback outcome sets it back to
     * null, and onDestroy cancels it.
     */
    private var apiTask: ApiTask? = null

    /**
     * Created in onCreate from applicationContext, so it does not hold the activity itself.
     */
    private lateinit var inquiryFinishRepository: RalvoVelFinishRepository
    private lateinit var balloonRepository: MsBalloonRepository
    private lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Order matters here: setContentView must run before any binding-backed view is used, and
     * paramDto must be read before the booking check and the recommend request, which both depend
     * on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 34以上の画面遷移アニメーション設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and above the close animation is registered once here; finish applies the
            // same animations through overridePendingTransition on older versions.
            clearOverrideActivityTransition(OVERRIDE_TRANSITION_OPEN)
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }

        // The layout is inflated with bindingComponent, so binding adapters in the layout resolve
        // through SuumoBindingComponent.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinquiryfinish, bindingComponent)

        inquiryFinishRepository = RalvoVelFinishRepository(
            MsPriceMailPermissionApi(applicationContext),
            QuickVisitInfoApi(applicationContext),
            MsPropertyDetailApi(applicationContext)
        )
        balloonRepository = MsBalloonRepository(InquiryPresetRepository(applicationContext))
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        // DTO
        paramDto = getParamDto(intent, RalvoVelFinishParamDto::class.java)
        // ヘッダービュー
        val headerView = binding.headerView
        headerView.setTitle(R.string.label_buy_detail_msinquiryfinish_title)
        headerView.setBackIcon(this)

        // 問合せ物件が1件の場合は即時予約・観覧予約を行えるかを確認する
        val projectCd = paramDto.properties[0].projectCd
        // The booking checks run only when exactly one property was inquired and its projectCd is
        // non-empty; with two or more properties no booking button appears.
        if (paramDto.properties.size == 1) {
            if (projectCd.isNotEmpty()) {
                // Asks for two-week quick-visit data for this one project. A success may show the
                // instant-booking button; otherwise it goes on to the detail check. A failure
                // skips straight to the detail check.
                inquiryFinishRepository.fetchQuickVisitInfo(
                    QuickVisitInfoRequestDto(
                        projectCds = listOf(projectCd),
                        yoyakuKbn = QuickVisitInfoRequestDto.TWO_WEEK
                    )
                ).observe(this, Observer { result ->
                    when (result) {
                        is Result.Success -> {
                            val detailDto = result.data

                            // 即時予約先が返ってきているかのチェック
                            val resultDto = detailDto.resultList[0]
                            val sokuResultProjectCd = resultDto.projectCd
                            val sokuYoyakuFlg = resultDto.sokujiYoyakuFlg
                            val sokuYoyakuUrl = resultDto.sokujiYoyakuUrl
                            // All three must hold: for example, a non-empty code, flag "1" and a
                            // non-empty URL give true, while flag "0" gives false and the code
                            // falls through to the visit-booking check.
                            val isSokuProjectAvailable = sokuResultProjectCd.isNullOrEmpty().not()
                                    && sokuYoyakuFlg == "1"
                                    && sokuYoyakuUrl.isNullOrEmpty().not()
                            if (isSokuProjectAvailable) {
                                // 条件を満たす場合は即時予約ボタンを表示する
                                val quickVisitBalloonImageId = balloonRepository.getProjectQuickVisitBalloon(projectCd, detailDto)
                                // buttonInfo must be set before showContinueButton because that
                                // method reads it back from the activity; return@Observer then
                                // skips the detail fetch.
                                buttonInfo = Triple(true, sokuYoyakuUrl, quickVisitBalloonImageId)
                                showContinueButton(this@RalvoVelFinishActivity, projectCd)
                                return@Observer
                            }

                            // 即時予約物件以外で観覧予約物件のチェック
                            inquiryFinishRepository.fetchDetail(projectCd).observe(this@RalvoVelFinishActivity, Observer { detailResult ->
                                when (detailResult) {
                                    is Result.Success -> {
                                        val msDetailDto = detailResult.data
                                        // A null detail or a failed check leaves the booking area
                                        // hidden.
                                        if (msDetailDto != null) {
                                            // 観覧予約先が返ってきているかのチェック
                                            val detailProjectCd = msDetailDto.projectCd
                                            val raijoYoyakuFlg = msDetailDto.raijoYoyakuFlg
                                            val raijoURL = msDetailDto.raijoYoyakuUrl
                                            val isKengakuProjectAvailable = detailProjectCd.isNullOrEmpty().not()
                                                    && raijoYoyakuFlg == "1"
                                                    && raijoURL.isNotEmpty()
                                            if (isKengakuProjectAvailable) {
                                                // 条件を満たす場合は観覧予約ボタンを表示する
                                                buttonInfo = Triple(false, raijoURL, 0)
                                                showContinueButton(this@RalvoVelFinishActivity, projectCd)
                                                return@Observer
                                            }
                                        }
                                    }
                                    else -> {
                                        return@Observer // 観覧予約先のチェックに失敗したら即時予約ボタン・観覧予約ボタンを表示しない
                                    }
                                }
                            })
                        }
                        else -> {
                            // 即時予約先のチェックに失敗したら、観覧予約先のチェックだけ行う
                            inquiryFinishRepository.fetchDetail(projectCd).observe(this@RalvoVelFinishActivity, Observer { detailResult ->
                                when (detailResult) {
                                    is Result.Success -> {
                                        // Same visit-booking check as in the success branch,
                                        // reached here because the quick-visit request failed; in
                                        // every path showContinueButton runs at most once.
                                        val msDetailDto = detailResult.data
                                        if (msDetailDto != null) {
                                            // 観覧予約先が返ってきているかのチェック
                                            val detailProjectCd = msDetailDto.projectCd
                                            val raijoYoyakuFlg = msDetailDto.raijoYoyakuFlg
                                            val raijoURL = msDetailDto.raijoYoyakuUrl
                                            val isKengakuProjectAvailable = detailProjectCd.isNullOrEmpty().not()
                                                    && raijoYoyakuFlg == "1"
                                                    && raijoURL.isNotEmpty()
                                            if (isKengakuProjectAvailable) {
                                                // 条件を満たす場合は観覧予約ボタンを表示する
                                                buttonInfo = Triple(false, raijoURL, 0)
                                                showContinueButton(this@RalvoVelFinishActivity, projectCd)
                                                return@Observer
                                            }
                                        }
                                    }
                                    else -> {
                                        return@Observer // 観覧予約先のチェックに失敗したら即時予約ボタン・観覧予約ボタンを表示しない
                                    }
                                }
                            })
                        }
                    }
                })
            }
        }

        // Every inquired projectCd is collected in input order and given to the recommend view as
        // the basis of its request.
        val recommendedProjectCds: MutableList<String> = mutableListOf()
        for (property in paramDto.properties) {
            recommendedProjectCds.add(property.projectCd)
        }
        val recommendType: RalvoVelRecommendView.RecommendType = RalvoVelRecommendView.RecommendType.FINISH
        val config: RemoteConfig = RemoteConfig(this)
        val key = "MS_AND_INQUIRY_FINISH_RECOMMEND_NUM"
        // The remote string is parsed as an int, and a non-numeric value falls back to 10. The
        // result is then clamped to 0..20: "35" becomes 20, "-4" becomes 0, "abc" becomes 10 and
        // "15" stays 15.
        val limitNum: Int = config.getString(key).toIntOrNull() ?: 10
        var finalNum: Int = limitNum
        if (limitNum > 20) {
            finalNum = 20
        }
        else if (limitNum < 0) {
            finalNum = 0
        }
        // Passing this as the ActionListener routes the view's callbacks (onPropertyChecked,
        // onDetailRequested, onRecommendLoaded and the rest) back into this activity.
        recommendView.requestPropertyList(recommendedProjectCds, recommendType, finalNum, this)

        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to checked when the key has never been saved; saveInquiryPreset writes the same
        // key.
        binding.presetSaveCheckBox.isChecked = sp.getBoolean("inquiry_preset_save_check", true)

        binding.buttonsView.addButton(R.string.label_buy_detail_msinquiryfinish_continue, 4, ButtonsView.Tag.CONTINUE, ActivityCallback(this, 3))
        // Sent once each time onCreate runs, after the continue button has been added.
        RalvoVelFinishBroadcast.send(Unit)

        // One entry per inquired property, in the same order as paramDto.properties.
        val recommendParam: RalvoVelRecommendParam = RalvoVelRecommendParam()
        for (property in paramDto.properties) {
            val recommendEntry: RalvoVelRecommendParam.Entry = RalvoVelRecommendParam.Entry(property.recommendId, property.recommendType, property.baseKbn)
            recommendParam.add(recommendEntry)
        }
        // The tablet check picks one of two uid values; onPropertyChecked and the success callback
        // repeat the same choice.
        var uidStr: String = "SP_00102"
        val context: Context = applicationContext
        val isTablet: Boolean = SuumoDisplayUtil.isTablet(context)
        if (isTablet) {
            uidStr = "SP_00103"
        }
        val beaconData: BeaconData = BeaconData(RalvoVelFinishActivity::class.java)
        beaconData.params.add(Param("uid", uidStr))
        beaconData.params.add(InquiryBeaconParams.ncParam)
        beaconData.params.add(recommendParam)

        // The view beacon goes out at the end of onCreate, after the booking and recommend
        // requests have already been started asynchronously.
        BeaconTracker.trackView(this, beaconData, 1)
    }

    /**
     * 即時予約ボタンまたは観覧予約ボタンを表示します。
     */
    private fun showContinueButton(
        activity: RalvoVelFinishActivity,
        projectCd: String
    ) {
        // If buttonInfo is still null, nothing happens: no impression beacon is sent and the
        // booking area stays hidden.
        val buttonInfo = activity.buttonInfo
        buttonInfo?.also {
            val isSokuYoyaku = it.first
            val balloonImage = it.third

            // ボタン表示のビーコン送信
            val buttonType = if (isSokuYoyaku) "soku" else "kengaku"
            val impressionData = BeaconData(RalvoVelFinishActivity::class.java)
            impressionData.params.add(Param("button_type", buttonType))
            BeaconTracker.trackEvent(activity, "ButtonImp", impressionData, 0)

            activity.visitAppealLayout.isVisible = true
            val tv = activity.visitAppealButtonTextView
            // The button label is the visit text followed by the "free" text, which gets its own
            // text appearance span.
            val builder = SpannableStringBuilder()

            // 予約無料
            val applicationContext = activity.applicationContext
            SuumoViewUtil.appendText(builder, activity.getString(R.string.label_buy_detail_buyinquiryfinish_visit_text))
            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                builder,
                activity.getString(R.string.label_buy_detail_buyinquiryfinish_free_text),
                R.style.ms_detail_msinquiryfinish_free_textview
            )
            tv.text = builder
            // バルーン画像を表示する
            if (balloonImage != 0) {
                val iv = activity.quickBalloonImageView
                iv.setImageResource(balloonImage)
                iv.isVisible = true
            }
            // ボタン押下時の処理
            activity.binding.setVisitAppealClickListener(VisitAppealClickListener(
                isSokuYoyaku,
                activity,
                projectCd,
                buttonInfo
            ))
        }
    }

    /**
     * While a previous inquiry is still running, the whole check is ignored, including the
     * price-mail permission request below.
     */
    override fun onPropertyChecked(property: RalvoVelRecommendView.Property) {
        if (apiTask != null) {
            // 問合せAPIの処理中
            return
        }

        // MS物件情報更新メール許諾を送信
        if (paramDto.isPriceMailChecked) {
            val projectCd = property.projectCd.orEmpty()
            val priceMailPermissionRequestDto = MsPriceMailPermissionRequestDto(
                paramDto.mail,
                listOf(projectCd),
                BeaconManagerX.getUserData(this)?.beaconUserUuid.orEmpty()
            )
            // observeForever delivers the result regardless of the activity's lifecycle. Failures
            // are only logged to Crashlytics, and the user sees nothing.
            inquiryFinishRepository.fetchPriceMailPermission(priceMailPermissionRequestDto)
                    .observeForever(Observer { result ->
                        when (result) {
                            is Result.Success -> {
                                val dto = result.data
                                // Even a successful response counts as a failure when its error
                                // field is non-empty.
                                if (dto.error.isNotEmpty()) {
                                    val crashlytics = FirebaseCrashlytics.getInstance()
                                    crashlytics.log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = ${dto.error} / エラー詳細 = ${dto.errorDescription}")
                                    crashlytics.recordException(Exception())
                                }
                            }
                            else -> {
                                val crashlytics = FirebaseCrashlytics.getInstance()
                                crashlytics.log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                                crashlytics.recordException(Exception())
                            }
                        }
            })
        }

        val activity = this
        val dto = InquiryMsRequestDto()
        dto.setContext(this)
        // The inquiry code is the project code with the "JJ_010_" prefix; with a null projectCd,
        // string concatenation inserts "null".
        dto.inquiryCds.add("JJ_010_" + property.projectCd)
        val beaconUserDataDto = BeaconManagerX.getUserData(activity)
        // The request number is the 14-digit yyyyMMddHHmmss time followed by the beacon session
        // id, or just the 14 digits when no beacon user data exists. It is also passed to the
        // callback for the event ids.
        val requestNo = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) +
                (if (beaconUserDataDto == null) "" else beaconUserDataDto.beaconUserSessionId)
        dto.requestNo = requestNo
        // Uses the same tablet-or-phone choice as the uid beacon parameter.
        dto.deviceId = if (SuumoDisplayUtil.isTablet(getApplicationContext())) "SP_00103" else "SP_00102"
        dto.uuId = beaconUserDataDto?.beaconUserUuid
        // When RidAuthLoginManager.a returns a non-empty string, customerId is filled from RidUtil
        // (empty when null); both branches then copy the same paramDto fields, so customerId is
        // the only difference.
        if (!TextUtils.isEmpty(RidAuthLoginManager.a(activity))) {
            val vo = RidUtil.getUserInfo(activity)
            (vo.customerId ?: "").let { customerId ->
                dto.customerId = customerId
                dto.nameSei = paramDto.nameSei
                dto.nameMei = paramDto.nameMei
                dto.nameKanaSei = paramDto.kanaSei
                dto.nameKanaMei = paramDto.kanaMei
                dto.zip = paramDto.zip
                dto.prefectureCd = paramDto.prefectureCode
                dto.cityCd = paramDto.cityCode
                dto.address = paramDto.address
                dto.tel = paramDto.tel
                dto.mail = paramDto.mail
                dto.fromKbn = paramDto.fromCd
                dto.budget = paramDto.budgetValue
                dto.roomLayouts = paramDto.roomLayoutColumns
                dto.buildingArea = paramDto.buildingAreaValue
            }
        } else {
            dto.nameSei = paramDto.nameSei
            dto.nameMei = paramDto.nameMei
            dto.nameKanaSei = paramDto.kanaSei
            dto.nameKanaMei = paramDto.kanaMei
            dto.zip = paramDto.zip
            dto.prefectureCd = paramDto.prefectureCode
            dto.cityCd = paramDto.cityCode
            dto.address = paramDto.address
            dto.tel = paramDto.tel
            dto.mail = paramDto.mail
            dto.fromKbn = paramDto.fromCd
            dto.budget = paramDto.budgetValue
            dto.roomLayouts = paramDto.roomLayoutColumns
            dto.buildingArea = paramDto.buildingAreaValue
        }

        // アプリのUA文字列を参照
        val wv = SuumoWebView(activity)
        val ua = wv.webView.settings.userAgentString
        wv.destroy()

        // The dialog is shown before the task is created, so the callbacks can always dismiss it.
        progressDialog.show(activity)
        val inquiryMsTaskCallback = InquiryMsTaskCallback(property, requestNo)
        // 問合せAPIの実行(新築)
        apiTask = RentBuyApi.Inquiry.createInquiryTask(activity, inquiryMsTaskCallback, dto.toParam(), ua)
    }

    /**
     * The preset state is saved before finishing, so the next visit restores the checkbox.
     */
    override fun onNavigationIconClick() {
        saveInquiryPreset()
        finish()
    }

    /**
     * super.finish() runs first; on versions below API 34 the close animation is then applied
     * here, because onCreate only registers it on 34 and above.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }
    }

    /**
     * When the privacy-policy overlay is open, back resets its scroll and hides it, and the
     * activity stays open; otherwise the normal back handling runs and the preset state is saved
     * after it.
     */
    override fun onBackPressed() {
        val privacyPolicyView = binding.privacyPolicyView
        if (privacyPolicyView.isVisible) {
            val sv = privacyPolicyView.scrollView
            sv.scrollTo(0, 0)
            privacyPolicyView.isVisible = false
        } else {
            handleBackPressed()
            saveInquiryPreset()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any inquiry still running, so its callback does not act on a destroyed activity;
        // TaskUtil.cancel receives null when nothing is pending.
        TaskUtil.cancel(apiTask)
    }

    override fun onInquiryRequested(projectCd: String, bukkenNm: String, kaishaJoho: String) {
        // 処理なし
    }

    /**
     * Fills and opens the privacy-policy overlay. Property name and company info are shown only
     * when kaishaJoho is non-empty; StringUtils.isNotEmpty is false for both null and "". The
     * overlay itself always opens, and onBackPressed closes it.
     */
    override fun onDetailRequested(bukkenNm: String, kaishaJoho: String) {
        val privacyPolicyView = binding.privacyPolicyView
        // 値をセット
        val hasCompanyInfo = StringUtils.isNotEmpty(kaishaJoho)
        val companyInfoView: TextView = privacyPolicyView.companyInfoView
        val propertyNameView: TextView = privacyPolicyView.propertyNameView
        if (hasCompanyInfo) {
            // 物件名をセット
            propertyNameView.text = bukkenNm
            // 会社情報をセット
            companyInfoView.text = kaishaJoho
            propertyNameView.isVisible = true
            companyInfoView.isVisible = true
        // 会社情報が無い場合は隠す
        } else {
            propertyNameView.isVisible = false
            companyInfoView.isVisible = false
        }
        privacyPolicyView.isVisible = true
    }

    /**
     * Opens the terms URL from string resources in an external web intent; the screen stays on the
     * back stack.
     */
    override fun onConfirmRequested() {
        // 利用規約を表示
        startActivity(IntentUtil.createWebIntent(getString(R.string.rule_url)))
    }

    override fun onPrivacyPolicyRequested() {
        // プライバシーポリシーを表示
        startActivity(IntentUtil.createWebIntent(getString(R.string.privacy_policy_url)))
    }

    override fun onProjectSelected(projectCd: String) {
        // 処理なし
    }

    /**
     * Builds the recommend impression beacon. Only the content at index 0 is read, and a null dto
     * still sends the event with empty parameters.
     */
    override fun onRecommendLoaded(dto: RecommendRalvoVelResponseDto?) {
        val collection: NcParam = NcParam()
        val recommendParam: RalvoVelRecommendParam = RalvoVelRecommendParam()

        val recommend: RecommendRalvoVelResponseDto.Meta? = dto?.meta
        val recommendId: String? = recommend?.recommendId
        recommendParam.recId = recommendId

        val contents: MutableList<RecommendRalvoVelResponseDto.Content?>? = dto?.contents
        contents?.get(0)?.run {
            val bukkens: MutableList<RecommendRalvoVelResponseDto.Content.Bukken> = this.bukkens
            for (bukken in bukkens) {
                val ncEntry: NcParam.Entry = NcParam.Entry(bukken.projectCd)
                collection.add(ncEntry)

                // The per-entry recommend id is left null; the response's id is set once as recId
                // on the whole parameter instead.
                val recommendEntry: RalvoVelRecommendParam.Entry = RalvoVelRecommendParam.Entry(
                    null,
                    this.contentsType,
                    bukken.basicSankakuKbn
                )
                recommendParam.add(recommendEntry)
            }
        }

        val beaconData: BeaconData = BeaconData(RalvoVelFinishActivity::class.java)

        beaconData.params.add(collection)
        beaconData.params.add(recommendParam)

        BeaconTracker.trackEvent(this, "RecommendImpression", beaconData, 0)
    }

    /**
     * An inner class so it can clear the activity's apiTask and dismiss its dialog; requestNo is
     * kept for the event ids logged on success.
     */
    inner class InquiryMsTaskCallback(
            private val property: RalvoVelRecommendView.Property,
            private val requestNo: String
    ) : ApiTask.Callback<InquiryResponseDto> {

        /**
         * Also clears apiTask, so the guard in onPropertyChecked opens again however the task
         * ends.
         */
        override fun onFinished() {
            apiTask = null
        }

        override fun onFailure(statusCode: Int, taskCode: Int) {
            val activity = this@RalvoVelFinishActivity

            apiTask = null
            activity.progressDialog.dismiss(activity)
            val message = activity.getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message, 8).show(activity)

            if (statusCode == -3) { // パースエラーの場合のみ記録
                val exception = FirebaseCrashlytics.getInstance()

                exception.recordException(Exception("資料請求API：パースエラー"))
            }
        }

        /**
         * Only resultCd "9" is handled as an error. Any other value, including a null response,
         * takes the success path.
         */
        override fun onSuccess(responseDto: InquiryResponseDto?) {
            val activity = this@RalvoVelFinishActivity
            apiTask = null
            activity.progressDialog.dismiss(activity)

            if ("9".equals(responseDto?.result?.resultCd)) {
                val message = activity.getString(R.string.msg_common_inquiry_error_body)
                AlertDialogFragmentX.Manager("alert", "", message, 8).show(activity)

                val exception =
                    FirebaseCrashlytics.getInstance()
                // responseDto cannot be null here, because resultCd "9" was read from it in the
                // check above.
                val log = "result_cd=${responseDto!!.result.resultCd}, result_naiyo=${responseDto.result.resultNaiyo}"
                exception.log(log)
                exception.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
            } else {
                // 新築の問合せを履歴保存
                property.projectCd?.let { projectCd ->
                    InquiryHistoryUtil.save(
                        activity.getApplicationContext(),
                        "010",  // 新築
                        projectCd
                    )
                    // リコメンド一覧から問合せ済みの物件を除く
                    recommendView.removeIfNeeded(projectCd)

                    // AppsFlyerへ問合せ完了を送信
                    activity.appsFlyerRepository.logInquiry(
                            "010",
                            listOf(projectCd),
                            APIKeyGenerateUtil.convertSha1(requestNo),
                            null
                    )
                    // Both events use the same convertSha1 result of requestNo, so they share one
                    // id for this inquiry.
                    activity.appsFlyerRepository.logInquiryComplete(
                        APIKeyGenerateUtil.convertSha1(requestNo),
                        listOf("010"),
                        listOf(projectCd)
                    )

                    // The view beacon has one entry for this project, the property's recommend
                    // entry and the tablet-or-phone uid.
                    val beaconNcData = NcParam()
                    beaconNcData.add(NcParam.Entry(projectCd))

                    val beaconMsRecommendData = RalvoVelRecommendParam()
                    beaconMsRecommendData.add(RalvoVelRecommendParam.Entry(property.recommendId, property.recommendType, property.baseKbn))

                    val beaconData = BeaconData(RalvoVelFinishActivity::class.java)
                    beaconData.params.add(beaconNcData)
                    beaconData.params.add(beaconMsRecommendData)

                    // UID
                    var uidStr = "SP_00102"
                    val context = activity.getApplicationContext()
                    val isTablet = SuumoDisplayUtil.isTablet(context)
                    if (isTablet) {
                        uidStr = "SP_00103"
                    }
                    beaconData.params.add(Param("uid", uidStr))

                    BeaconTracker.trackView(activity, beaconData, 1)
                }
            }
        }
    }

    /**
     * If the box is unchecked, the stored inquiry preset is cleared. The checkbox state is saved
     * either way, so onCreate can restore it next time.
     */
    fun saveInquiryPreset() {
        if (!binding.presetSaveCheckBox.isChecked) {
            // 問合せプリセット退避用SPを破棄
            InquiryPresetUtil.clear(applicationContext)
        }
        PreferenceUtil.putBoolean(
                this, "inquiry_preset_save_check", binding.presetSaveCheckBox.isChecked)
    }

    /**
     * 即時予約経路解析
     *
     * @param projectCd 物件のプロジェクトCD
     * @param isSoku true: 即時予約の場合、false: 観覧予約の場合
     */
    fun trackKengaku(projectCd: String, isSoku: Boolean) {
        // The hankyo_type value is the booking type plus a suffix: isSoku true gives
        // "soku_hankyo-complete_top" and false gives "kengaku_hankyo-complete_top".
        val beaconNcData = NcParam(projectCd)
        val kengakuType = if (isSoku) "soku" else "kengaku"

        val param = Param(
                "hankyo_type",
                kengakuType + "_hankyo-complete_top"
        )

        val beaconData = BeaconData(RalvoVelFinishActivity::class.java)
        beaconData.params.add(beaconNcData)
        beaconData.params.add(param)

        BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0)
    }
}
