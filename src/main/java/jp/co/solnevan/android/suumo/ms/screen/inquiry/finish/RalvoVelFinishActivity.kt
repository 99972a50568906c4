/*
 * Completion screen for a document request: it shows the finish state, offers a quick-visit
 * button, lists recommended properties and lets the user send a further request for one of them
 * with the contact data already entered. onCreate reads RalvoVelFinishParamDto from the intent,
 * builds the repositories, asks the recommend view for properties, publishes the finish event and
 * sends a view beacon. A recommended-property click builds a RalvoVelRequestDto from paramDto and
 * starts one ApiTask at a time; InquiryMsTaskCallback clears that task, records history, removes
 * the property from the list and logs tracking. binding and paramDto must be set in onCreate
 * before any listener callback or lazy view is used.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionClickListener
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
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
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.api.inquiry.RalvoVelRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.ms.data.log.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.repository.RalvoVelFinishRepository
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView
import calvizo.rid.auth.RidAuthLoginManager

/**
 * 中古マンション資料請求完了画面
 */
class RalvoVelFinishActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener, RalvoVelRecommendView.ActionListener {
    /**
     * Set in onCreate; recommendViewLazy and every click handler read it, so touching either
     * earlier throws for an uninitialised lateinit.
     */
    private lateinit var binding: RalvoVelFinishActivityBinding
    /**
     * Taken from the intent in onCreate; holds the originally requested properties and the user's
     * name, address, phone, mail and search conditions, which each follow-up request copies.
     */
    private lateinit var paramDto: RalvoVelFinishParamDto
    /**
     * Non-null only while a follow-up request runs: onBukkenClick returns early then, onSuccess,
     * onError and onCancelled each reset it to null, and onDestroy cancels it.
     */
    private var apiTask: ApiTask<InquiryResponseDto>? = null
    /**
     * Created in onCreate over the price-mail permission, quick-visit info and property detail
     * APIs.
     */
    internal lateinit var inquiryFinishRepository: RalvoVelFinishRepository
    private lateinit var balloonRepository: MsBalloonRepository
    private lateinit var appsFlyerRepository: AppsFlyerRepository
    /**
     * showVisitButton reads first as the soku flag and third as an icon resource id, and hands the
     * whole triple to the click listener; while null, showVisitButton returns without doing
     * anything.
     */
    internal var buttonInfo: Triple<Boolean, Any?, Int>? = null

    /**
     * Lazy so the recommend view is looked up only after setContentView has filled binding.
     */
    private val recommendViewLazy = lazy { binding.recommendView }
    /**
     * These three findViewById lookups resolve on the first showVisitButton call and are reused
     * after that.
     */
    private val layoutLazy = lazy { findViewById<LinearLayout>(R.id.visit_reservation_layout) }
    private val textViewLazy = lazy { findViewById<TextView>(R.id.free_label_text_view) }
    private val imageViewLazy = lazy { findViewById<ImageView>(R.id.illustrated_image_view) }

    /** ダイアログ */
    private val progressDialog = ProgressDialogFragmentX.Manager(TAG_PROGRESS_DIALOG, "", false)
    /**
     * Passed to DataBindingUtil.setContentView so the layout's binding adapters get this
     * component.
     */
    private val bindingComponent = SuumoBindingComponent()

    override fun onTermsClick() {
        startActivity(IntentUtil.createWebIntent(getString(R.string.rule_url)))
    }

    override fun onHelpClick() {
        startActivity(IntentUtil.createWebIntent(getString(R.string.privacy_policy_url)))
    }

    /**
     * Fills the privacy-policy layer with the property and company names; onBackPressed hides that
     * layer again.
     */
    override fun onBukkenDetailClick(bukkenNm: String, kaishaJoho: String) {
        binding.privacyPolicyView.setupCompanyAndPropertyName(bukkenNm, kaishaJoho)
    }

    /**
     * Sends a document request for one recommended property, reusing the contact details from
     * paramDto, and shows a progress dialog until the callback runs.
     */
    override fun onBukkenClick(property: RalvoVelRecommendView.Property) {
        // A second tap while a request is running is dropped instead of starting a parallel
        // request.
        if (apiTask != null) return
        // Only when the user opted into price mail earlier is the clicked project registered for
        // it as well; the empty observer ignores the result.
        if (paramDto.isPriceMailChecked) {
            val projectCd = property.projectCd.orEmpty()
            // Falls back to an empty string when no beacon user data is stored.
            val buid = BeaconManagerX.getUserData(this)?.beaconUserUuid.orEmpty()
            inquiryFinishRepository.loadPriceMailPermission(
                MsPriceMailPermissionRequestDto(paramDto.mail, listOf(projectCd), buid)
            ).observeForever(Observer { })
        }

        val requestDto = RalvoVelRequestDto().apply {
            setContext(this@RalvoVelFinishActivity)
            // For projectCd "12345" the code added is "JJ_010_12345".
            inquiryCds.add("JJ_" + "010" + "_" + property.projectCd)
            // 識別子の生成に必要
            val userData = BeaconManagerX.getUserData(this@RalvoVelFinishActivity)
            // A 14-digit yyyyMMddHHmmss timestamp followed by the beacon session id, or the
            // timestamp alone when there is no user data; the callback later hashes this value
            // with SHA-1 as the purchase id.
            requestNo = "" + SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) + (if (userData == null) "" else userData.beaconUserSessionId)
            // Tablets and phones send different device ids; the same pair is used for the beacon
            // uid parameter.
            deviceId = if (SuumoDisplayUtil.isTablet(applicationContext)) {
                "SP_00103"
            } else {
                "SP_00102"
            }
            uuId = userData?.beaconUserUuid
            // ログイン中のみ会員IDを設定する
            if (!TextUtils.isEmpty(RidAuthLoginManager.loadAccessToken(this@RalvoVelFinishActivity))) {
                val id = RidUtil.getLoginInfo(this@RalvoVelFinishActivity).memberId ?: ""
                customerId = id
            }
            nameSei = paramDto.nameSei
            nameMei = paramDto.nameMei
            nameKanaSei = paramDto.kanaSei
            nameKanaMei = paramDto.kanaMei
            zip = paramDto.zip
            prefectureCd = paramDto.prefectureCode
            cityCd = paramDto.cityCode
            address = paramDto.address
            tel = paramDto.tel
            mail = paramDto.mail

            // 資料請求元区分
            fromKbn = paramDto.fromCd

            budget = paramDto.budgetValue
            roomLayouts = paramDto.roomLayoutColumns
            buildingArea = paramDto.buildingAreaValue
        }
        // A temporary web view is created only to read the WebView's default user agent, released
        // at once, and the string is sent along with the request.
        val webView = SuumoWebView(this@RalvoVelFinishActivity)
        val userAgent = webView.webView.settings.userAgentString
        webView.release()
        // Shown before the task starts; onSuccess and onError dismiss it.
        progressDialog.show(this)
        apiTask = RentBuyApi.Inquiry.createInquiryTask(this, InquiryMsTaskCallback(property, requestDto.requestNo), requestDto.toParam(), userAgent) as ApiTask<InquiryResponseDto>?
    }

    /**
     * The header close icon saves the preset choice before closing, like the back key and the
     * continue button.
     */
    override fun onNavigationIconClick() {
        // 閉じる
        savePresetCheckState()
        finish()
    }

    /**
     * Below API 34 the pull-close animation is applied here; on 34 and above onCreate registers
     * the close transition instead.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
        }
    }

    /**
     * Back first closes the privacy-policy layer if it is open and consumes the key; otherwise it
     * closes the screen.
     */
    override fun onBackPressed() {
        // プライバシーポリシー等レイヤー表示の場合はレイヤー閉じる
        if (binding.privacyPolicyView.visibility == View.VISIBLE) {
            // Scrolling to the top before hiding makes the layer open at its start the next time.
            binding.privacyPolicyView.scrollView.scrollTo(0, 0)
            binding.privacyPolicyView.visibility = View.GONE
            return
        }
        // 通常処理
        super.onBackPressed()
        // Runs after super.onBackPressed, so the checkbox state is still read from the bound views
        // while the activity finishes.
        savePresetCheckState()
    }

    override fun onBukkenUnchecked(projectCd: String) {
    }

    /**
     * Order matters here: binding must exist before the header, recommend view and buttons are set
     * up, and paramDto before anything reads the properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.openPull(this)
            ActivityTransitions.overrideRalvoVelFinishCloseTransition(this, R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
        }
        // The layout inflated is buy_detail_msinquiryfinish, bound with bindingComponent.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinquiryfinish, bindingComponent)

        val priceMailPermissionApi = MsPriceMailPermissionApi(applicationContext)
        val quickVisitInfoApi = QuickVisitInfoApi(applicationContext)
        val propertyDetailApi = MsPropertyDetailApi(applicationContext)
        inquiryFinishRepository = RalvoVelFinishRepository(priceMailPermissionApi, quickVisitInfoApi, propertyDetailApi)
        val inquiryPresetRepository = InquiryPresetRepository(applicationContext)
        balloonRepository = MsBalloonRepository(inquiryPresetRepository)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        // The parcelable is stored under the class's canonical name; a missing extra throws here
        // and the screen cannot open.
        paramDto = intent.getParcelableExtra(RalvoVelFinishParamDto::class.java.canonicalName!!)!!

        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryfinish_title)
            setBackIcon(this@RalvoVelFinishActivity)
        }

        // Reading index 0 requires paramDto.properties to hold at least one entry.
        val projectCd = paramDto.properties[0].projectCd
        // Quick-visit info is fetched only for a single requested property with a non-empty
        // projectCd, looking two weeks ahead; a null projectCd at index 0 throws here.
        if (paramDto.properties.size == 1 && projectCd!!.isNotEmpty()) {
            // Observed with this activity's lifecycle; each result goes to
            // RalvoVelFinishResultHandler with index 0.
            inquiryFinishRepository.loadQuickVisitInfo(
                QuickVisitInfoRequestDto(
                    projectCds = listOf(projectCd),
                    daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                )
            ).observe(this, Observer { RalvoVelFinishResultHandler(this, projectCd, 0)(it) })
        }

        recommendViewLazy.value.apply {
            // Recommendations are requested for all originally requested project codes, so nulls
            // are passed through as they are.
            val projects = paramDto.properties.map { it.projectCd }
            RemoteConfig(this@RalvoVelFinishActivity)
            // 表示件数は0〜20件、取得できない場合は10件
            val num = (RemoteConfig.getRemoteString("MS_AND_INQUIRY_FINISH_RECOMMEND_NUM").toIntOrNull() ?: 10).coerceIn(0, 20)
            // This activity is passed as the ActionListener, so it receives onRecommendLoaded and
            // the click callbacks.
            requestPropertyList(projects, RalvoVelRecommendView.RecommendType.FINISH, num, this@RalvoVelFinishActivity)
        }

        // Defaults to checked the first time; savePresetCheckState writes the same key, so the
        // last choice is restored.
        val isCheck = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("inquiry_preset_save_check", true)
        binding.saveCheckBox.isChecked = isCheck

        binding.buttonsView.addButtonFromResourceNoWeight(
            R.string.label_buy_detail_msinquiryfinish_continue,
            4,
            ButtonsView.Tag.other1Tag
        ) {
            // IntentUtil.backToSearchByChatFlag exists nowhere; "continue searching" closes the
            // screen like the sibling BuyInquiryFinishActivity's continue button (save the preset
            // choice, finish), which returns to the screen the inquiry was started from.
            savePresetCheckState()
            finish()
        }

        // 問い合わせ完了を伝える
        RalvoVelFinishBroadcast.finishEvent.value = Unit

        // BEACON送信
        val inquiryRecommendParam = RalvoVelRecommendParam().apply {
            // One entry per requested property, in the same order as the project codes in the
            // NcParam below.
            for (property in paramDto.properties) {
                add(
                    RalvoVelRecommendParam.Entry(
                        property.recommendId,
                        property.recommendType,
                        property.baseKbn
                    )
                )
            }
        }

        val beaconData = BeaconData(RalvoVelFinishActivity::class.java).apply {
            // The view beacon carries the device uid, every requested project code and their
            // recommend entries.
            params.add(Param("uid", if (SuumoDisplayUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"))
            params.add(NcParam().apply { paramDto.properties.forEach { add(NcParam.Entry(it.projectCd)) } })
            params.add(inquiryRecommendParam)
        }
        BeaconTracker.trackView(this@RalvoVelFinishActivity, beaconData, 1)
    }

    /**
     * Cancelling here keeps a running request from calling back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskUtil.cancel(apiTask)
    }

    /**
     * Sends a Kengaku event; isSoku true gives hankyo_type "soku_hankyo-complete_top", false gives
     * "kengaku_hankyo-complete_top".
     */
    fun trackHankyoComplete(ncCode: String, isSoku: Boolean) {
        val data = BeaconData(RalvoVelFinishActivity::class.java).apply {
            params.add(NcParam(ncCode))
            params.add(Param("hankyo_type", "${if (isSoku) "soku" else "kengaku"}_hankyo-complete_top"))
        }
        BeaconTracker.trackEvent(this, "Kengaku", data, 0)
    }

    /**
     * Does nothing until buttonInfo is set; otherwise it logs a ButtonImp impression, shows the
     * visit layout, builds a bold label plus styled free text, sets the optional icon and installs
     * the click handler.
     */
    internal fun showVisitButton(arg: String) {
        val buttonInfo = buttonInfo ?: return
        val isSoku = buttonInfo.first
        val iconResId = buttonInfo.third
        val type = if (isSoku) "soku" else "kengaku"
        BeaconTracker.trackEvent(this,
            "ButtonImp",
            BeaconData(RalvoVelFinishActivity::class.java).apply {
                params.add(Param("button_type", type))
            },
            0
        )
        layoutLazy.value.visibility = View.VISIBLE

        val textView: TextView = textViewLazy.value
        val builder = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(builder, getString(R.string.label_buy_detail_buyinquiryfinish_visit_text))
        SuumoViewUtil.appendTextAppearance(
            applicationContext, builder, getString(R.string.label_buy_detail_buyinquiryfinish_free_text),
            R.style.ms_detail_msinquiryfinish_free_textview
        )
        textView.text = builder

        // Resource id 0 is never a valid resource, so DEFAULT_VALUE means no icon and the image
        // view keeps its layout visibility.
        if (iconResId != DEFAULT_VALUE) {
            imageViewLazy.value.setImageResource(iconResId)
            imageViewLazy.value.visibility = View.VISIBLE
        }

        // The data-binding click handler gets the soku flag, the caller's argument and the full
        // triple.
        binding.clickHandler = PersonalizeRetentionClickListener(isSoku, this, arg, buttonInfo)
    }

    /**
     * プリセットの保存・非保存判定
     */
    fun savePresetCheckState() {
        // When unchecked the stored preset input is cleared; the checkbox state itself is written
        // in both cases so onCreate can restore it.
        if (binding.saveCheckBox.isChecked.not()) {
            // 保存しない場合保持していたプリセット情報を破棄する
            InquiryPresetUtil.clearInputInfo(applicationContext)
        }
        PreferenceUtil.putBoolean(this, "inquiry_preset_save_check", binding.saveCheckBox.isChecked)
    }

    /**
     * レコメンド物件への資料請求APIのコールバック
     */
    private inner class InquiryMsTaskCallback(private val property: RalvoVelRecommendView.Property, private val requestNo: String) : ApiTask.Callback<InquiryResponseDto> {
        private val activity: RalvoVelFinishActivity
            get() = this@RalvoVelFinishActivity

        /**
         * Dismisses the progress dialog first, then either reports failure or records the request
         * and updates the recommend list.
         */
        override fun onSuccess(response: InquiryResponseDto?) {
            activity.let {
                it.apiTask = null
                it.progressDialog.dismiss(it)
                // The comparison is true only when response and result are both non-null, which
                // makes the !! below safe; for result code "9" the screen shows the error dialog,
                // logs to Crashlytics and returns without history or tracking.
                if ("9" == response?.result?.resultCd) {
                    val failedDialog = AlertDialogFragmentX.Manager(
                        TAG_ALERT_DIALOG, "",
                        it.getString(R.string.msg_common_inquiry_error_body))
                    failedDialog.show(it)
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val result = response!!.result!!
                    crashlytics.log("result_cd=" + result.resultCd
                            + ", result_naiyo=" + result.resultNaiyo)
                    crashlytics.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                    return
                }
                // When projectCd is null, history, list removal, purchase logging and the beacon
                // are all skipped.
                val projectCd = property.projectCd
                projectCd?.let { code ->
                    InquiryHistoryUtil.recordInquiryHistory(
                        it.applicationContext,
                        "010",
                        code
                    )

                    val recommendView = it.recommendViewLazy.value

                    // レスポンスが存在して、かつ contents が空でないことを確認
                    val recommendResponse = recommendView.recommendResponse
                    // Only contents[0] is searched: the first bukken with the same projectCd is
                    // removed from the data and the view at the same index is removed, which
                    // assumes list children match bukkens one to one. With bukkens [A, B, C] and B
                    // requested, index 1 goes from both.
                    if (recommendResponse != null && !recommendResponse.contents.isNullOrEmpty()) {
                        val content = recommendResponse.contents[0]

                        // content が null でないことを確認
                        content?.bukkens?.let { bukkens ->
                            if (bukkens.isNotEmpty()) {
                                // 最初のコンテンツの物件一覧を取得
                                val firstContent = recommendResponse.contents[0]
                                val bukken = firstContent?.bukkens

                                // bukken が空でないか確認
                                if (bukken.isNullOrEmpty().not()) {
                                    var indexToRemove = -1

                                    // 一致する projectCd を持つ要素のインデックスを見つける
                                    for (i in bukken!!.indices) {
                                        if (bukken[i].projectCd == projectCd) {
                                            indexToRemove = i // 削除対象のインデックスを保存
                                            break // 最初の一致が見つかったらループを抜ける
                                        }
                                    }

                                    // 一致する物件を見つけたら削除
                                    if (indexToRemove != -1) {
                                        bukken.removeAt(indexToRemove)
                                        recommendView.binding.recommendListLayout.removeViewAt(indexToRemove)
                                    }
                                }

                                // bukkens が空の場合、UI 要素を非表示にする
                                if (bukken.isNullOrEmpty()) {
                                    // Once the last property is gone the whole recommend view is
                                    // hidden.
                                    recommendView.binding.root.visibility = View.GONE
                                }
                            }
                        }
                    }

                    // アプリ推進リポジトリーに購買報告を発行
                    it.appsFlyerRepository.logPurchase("010", listOf(code), APIKeyGenerateUtil.sha1Hex(requestNo), null)

                    it.appsFlyerRepository.logPurchaseForTypes(APIKeyGenerateUtil.sha1Hex(requestNo), listOf("010"), listOf(code))

                    // The view beacon for the follow-up request holds only the requested property
                    // and its recommend entry.
                    val ncParam = NcParam().apply {
                        add(NcParam.Entry(property.projectCd))
                    }
                    val inquiryRecommendParam = RalvoVelRecommendParam().apply {
                        add(RalvoVelRecommendParam.Entry(
                            property.recommendId,
                            property.recommendType,
                            property.baseKbn
                        ))
                    }

                    val beaconData = BeaconData(RalvoVelFinishActivity::class.java).apply {
                        params.add(ncParam)
                        params.add(inquiryRecommendParam)
                        params.add(Param("uid", if (SuumoDisplayUtil.isTablet(it.applicationContext)) "SP_00103" else "SP_00102"))
                    }
                    BeaconTracker.trackView(it, beaconData, 1)
                }
            }
        }

        /**
         * Clears the task and the dialog like onSuccess, so another property can be tried; for
         * errorCode -3 it also records a Crashlytics exception.
         */
        override fun onError(errorCode: Int, apiErrCode: Int) {
            activity.apiTask = null
            activity.progressDialog.dismiss(activity)
            val errorDialog = AlertDialogFragmentX.Manager(
                TAG_ALERT_DIALOG,
                "",
                activity.getString(R.string.msg_common_network_error_dialog_body))
            errorDialog.show(activity)
            if (errorCode == -3) {
                FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：パースエラー"))
            }
        }
        override fun onCancelled() {
            // Clearing apiTask lets a later onBukkenClick run after a cancel.
            activity.apiTask = null
        }
    }

    override fun onBukkenChecked(projectCd: String, bukkenNm: String, kaishaJoho: String) {
        //何もしない
    }

    /**
     * Builds the impression beacon from the first content only: recId comes from meta, and each
     * bukken adds its projectCd and an entry with the content type and its basicSankakuKbn; a null
     * dto still sends an event with empty parameters.
     */
    override fun onRecommendLoaded(dto: RalvoVelRecommendResponseDto?) {
        val ncParam = NcParam()
        val inquiryRecommendParam = RalvoVelRecommendParam()
        inquiryRecommendParam.recId = dto?.meta?.recommendId
        dto?.contents?.get(0)?.let { content ->
            content.bukkens.forEach {
                ncParam.add(NcParam.Entry(it.projectCd))
                inquiryRecommendParam.add(RalvoVelRecommendParam.Entry(
                    null,
                    content.contentsType,
                    it.basicSankakuKbn
                ))
            }
        }
        val beaconData = BeaconData(RalvoVelFinishActivity::class.java).apply {
            params.add(ncParam)
            params.add(inquiryRecommendParam)
        }
        BeaconTracker.trackEvent(this, "RecommendImpression", beaconData, 0)
    }

    /**
     * The two tags name the dialog fragments; DEFAULT_VALUE is the "no icon" marker that
     * showVisitButton checks.
     */
    companion object {
        private const val TAG_PROGRESS_DIALOG = "progress"
        private const val TAG_ALERT_DIALOG = "alert"
        private const val DEFAULT_VALUE = 0
    }
}
