/*
 * Shows a confirmation screen for an inquiry about one or more properties and then sends the
 * inquiry. onCreate reads the parameter DTO and requests property details. Only when that request
 * succeeds does MsDetailTaskCallback fill in the screen, wire the buttons, start the
 * recommendation view and register for the finish broadcast. Tapping a send button runs
 * requestInquiry, which fires the price-mail and mail-magazine registrations without waiting for
 * them and then the inquiry task. On success, InquiryMsTaskCallback records history, sends
 * tracking events and opens RalvoVelFinishActivity. The two company-info lists are kept in step by
 * addCompanyInfoView and onProjectSelected.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelCompanyInfoBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmActivityBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmPropertyListItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsMailMagazineApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPriceMailPermissionApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryMsRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.mailmagazine.MsMailMagazineRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeValue
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.RalvoVelConfirmRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsRetentionRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.ui.buy.RalvoVelRecommendView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.RalvoVelUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelConfirmErrorBroadcast
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelFinishBroadcast
import calvizo.rid.auth.RidAuthLoginManager

/**
 * MS物件詳細・問い合わせ確認画面Activity
 */
class RalvoVelConfirmActivity : BaseActivity(), HeaderView.OnNavigationIconClickListener, RalvoVelRecommendView.ActionListener {

    /** バインディングオブジェクト */
    lateinit var binding: RalvoVelConfirmActivityBinding

    /** 問い合わせパラメータオブジェクト */
    var inquiryParam: RalvoVelConfirmParamDto? = null

    /** 問い合わせリクエスト */
    private var inquiryTask: ApiTask? = null

    /** 問い合わせ依頼表示リクエスト */
    private var detailTask: ApiTask? = null

    /** 問い合わせ確認リポジトリ */
    lateinit var inquiryConfirmRepository: RalvoVelConfirmRepository

    /** AppsFlyerのRepository */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /** 進捗マネージャー */
    private val backProgressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        // Cancelling this progress dialog closes the screen, so the user can leave while the
        // detail request is still loading.
        cancelListener = { finish() }
    }
    /**
     * Used only while the inquiry is being sent. No cancel listener is set on it, unlike the
     * detail-loading dialog.
     */
    private val progressManager = ProgressDialogFragmentX.Manager("progress", "", false)

    /** BindingComponent */
    private val bindingComponent = SuumoBindingComponent()

    /** お問い合わせ推薦レイアウトを取得します。 **/
    private val recommendView by lazy {
        binding.recommendView
    }

    /** スクロール最下部のお問い合わせ確定ボタンレイアウトを取得します。 **/
    private val underButtonsView by lazy {
        binding.underButtonsView
    }
    /** 問い合わせ仲介販売情報レイアウトを取得します。 **/
    private val companyInfoLayout by lazy {
        // Upper list of company-info views. Every add in addCompanyInfoView and every removal in
        // onProjectSelected is applied to this list and to companyInfoBottomLayout, so both show
        // the same entries.
        binding.companyInfoLayout
    }

    /** ボトムの問い合わせ仲介販売情報レイアウトを取得します。 **/
    private val companyInfoBottomLayout by lazy {
        binding.companyInfoBottomLayout
    }


    /**
     * Sets up binding, repositories and header, then starts only the detail request. Everything
     * else on the screen is built later, in MsDetailTaskCallback.onSuccess.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // バインディングオブジェクトを生成してコンテントビューを設定
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinquiryconfirm, bindingComponent)

        // Repositoryの設定
        inquiryConfirmRepository = RalvoVelConfirmRepository(
            MsMailMagazineApi(applicationContext),
            MsPriceMailPermissionApi(applicationContext))
        appsFlyerRepository =
            AppsFlyerRepository(applicationContext)

        // 遷移元から物件情報を取得
        val intent = intent
        // This can be null. In that case every later inquiryParam?. read yields null and the
        // property lists are treated as empty.
        inquiryParam = intent.getParamDto(RalvoVelConfirmParamDto::class.java)

        // ヘッダー初期化
        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryconfirm_title)
            setBackIcon(this@RalvoVelConfirmActivity, R.drawable.ic_common_up)
        }

        // Project codes are joined with underscores, e.g. ["A1", "B2"] becomes "A1_B2". With no
        // properties the result is the empty string.
        val properties = inquiryParam?.properties?.map {it.projectCd } ?: emptyList()
        val projectCds = properties.joinToString(separator = "_")

        // 物件詳細情報の取得
        backProgressManager.show(this)
        // The task is kept in detailTask so that onDestroy can cancel it. Both callback paths
        // clear it and dismiss the progress dialog.
        detailTask = RentBuyApi.MsDetail.createMsDetailTask(
            this,
            MsDetailTaskCallback(),
            MsDetailRequestDto().apply {
                this.projectCd = projectCds
            }.toParam()
        )
    }

    /**
     * Cancels any pending detail or inquiry task so their callbacks do not touch a destroyed
     * screen, and drops the finish-broadcast observer registered after detail loading.
     */
    override fun onDestroy() {
        super.onDestroy()

        // リクエストキャンセル
        TaskUtil.cancel(inquiryTask, detailTask)

        // ブロードキャスト解除
        RalvoVelFinishBroadcast.removeObservers(this)
    }

    /**
     * 画面へのタッチ事件
     */
    private class ClickListener(private val activity: RalvoVelConfirmActivity, private val mode : Int) : View.OnClickListener {
        /**
         * mode picks the action. 0 and 1, the top and bottom back controls, both finish the
         * screen. 2 and 3, the top and bottom send buttons, both call requestInquiry. Any other
         * mode does nothing.
         */
        override fun onClick(v: View?) {
            when(mode) {
                0 -> {
                    // 戻るボタンが押された場合
                    activity.finish()
                }
                1 -> {
                    // ボトムの戻るボタンが押された場合
                    activity.finish()
                }
                2 -> {
                    // 送信ボタンが押された場合
                    activity.requestInquiry()
                }
                3 -> {
                    // 下部の送信ボタンが押された場合
                    activity.requestInquiry()
                }
            }
        }
    }

    /**
     * 利用者規約・プライバシーポリシーが押された場合
     */
    private class PolicyToggleListener(private val privacyPolicyLayout: ViewGroup, private val linkText: TextView, private val mode: Int) : View.OnClickListener {
        /**
         * Toggles the given policy section and relabels the link for the new state. Hiding shows
         * the "upper" label and showing shows the "close" label. mode 0 uses the terms-of-use
         * strings and any other mode uses the privacy-policy strings.
         */
        override fun onClick(view: View) {
            var linkTextStr : String
            privacyPolicyLayout.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                    when (mode) {
                        0 -> {
                            linkTextStr = linkText.context.getString(R.string.label_mypage_usingpolicy_link_upper)
                        } else -> {
                            linkTextStr = linkText.context.getString(R.string.label_mypage_privacypolicy_link_upper)
                        }
                    }
                } else {
                    visibility = View.VISIBLE
                    when (mode) {
                        0 -> {
                            linkTextStr = linkText.context.getString(R.string.label_mypage_usingpolicy_link_close)
                        } else -> {
                            linkTextStr = linkText.context.getString(R.string.label_mypage_privacypolicy_link_close)
                        }
                    }
                }
            }
            // The whole label is underlined each time, because setText replaces any earlier span.
            val spannableString = SpannableString(linkTextStr)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            linkText.setText(spannableString)
        }
    }

    /**
     * 仲介販売情報ボタンが押された場合
     */
    private class CompanyInfoToggleListener(private val activity: RalvoVelConfirmActivity, private val linkText: TextView, private val mode: Int) : View.OnClickListener {
        /**
         * mode 0 toggles the upper company-info list and any other mode toggles the bottom list.
         */
        override fun onClick(view: View) {
            var linkTextStr : String
            val infoLayout = if (mode == 0) activity.companyInfoLayout else activity.companyInfoBottomLayout
            infoLayout.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
            // Unlike PolicyToggleListener, the label here depends only on mode and not on whether
            // the list was just shown or hidden.
            when (mode) {
                0 -> {
                    linkTextStr = activity.getString(R.string.label_buy_detail_msinquiryconfirm_corpinfo_link_upper)
                }
                else -> {
                    linkTextStr = activity.getString(R.string.label_buy_detail_msinquiryconfirm_corpinfo_link_bottom)
                }
            }
            val spannableString = SpannableString(linkTextStr)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            linkText.setText(spannableString)
        }
    }

    /**
     * 物件情報取得コールバック
     */
    private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto?> {
        /**
         * Clears the task reference in every case, so onDestroy does not cancel a task that has
         * already finished.
         */
        override fun onFinished() {
            detailTask = null
        }

        /**
         * Builds the whole confirmation screen. It runs only after the detail request succeeds, so
         * the send buttons and broadcast observer do not exist before this point. A null result
         * still builds the screen and only skips the company-info matching.
         */
        override fun onSuccess(result: MsDetailResponseDto?) {
            detailTask = null
            backProgressManager.dismiss(this@RalvoVelConfirmActivity)

            // 選択した物件情報を表示
            val propertyLayout = binding.propertyLayout
            // Adds one inflated row per selected property to propertyLayout, in the order of
            // inquiryParam.properties.
            inquiryParam?.properties
                ?.forEach { property ->
                    val itemBinding = DataBindingUtil.inflate<RalvoVelConfirmPropertyListItemBinding>(
                        layoutInflater,
                        R.layout.buy_detail_msinquiryconfirm_property_listitem,
                        propertyLayout,
                        false, bindingComponent)
                    SuumoViewUtil.setText(itemBinding.propertyNameTextView, property.propertyName)
                    propertyLayout.addView(itemBinding.root)
                }

            // 入力情報を表示
            binding.nameTextView.apply {
                // Family and given names are joined with a single space, and the kana fields are
                // joined the same way.
                text = "${inquiryParam?.nameSei} ${inquiryParam?.nameMei}"
            }
            binding.kanaTextView.apply {
                text = "${inquiryParam?.kanaSei} ${inquiryParam?.kanaMei}"
            }
            binding.mailTextView.apply {
                text = inquiryParam?.mail
            }
            binding.zipTextView.apply {
                text = inquiryParam?.zip
            }
            binding.addressTextView.apply {
                // Prefecture, city and address are concatenated with no separator.
                text = "${inquiryParam?.prefectureName}${inquiryParam?.cityName}${inquiryParam?.address}"
            }
            // The survey's default text counts as "not answered", so a budget or building area
            // equal to it is hidden like an empty one.
            val default = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            // Budget is shown only when it is non-null, non-empty and not the default text. Room
            // layout needs only a non-empty list.
            val isShowBudget = inquiryParam?.budgetSelect != null && !inquiryParam?.budgetSelect.isNullOrEmpty() && inquiryParam?.budgetSelect != default
            val isShowRoomLayout = !inquiryParam?.roomLayoutSelects.isNullOrEmpty()
            val isShowBuildingArea = inquiryParam?.buildingAreaSelect != null && !inquiryParam?.buildingAreaSelect.isNullOrEmpty() && inquiryParam?.buildingAreaSelect != default
            // The survey block stays in its layout-defined state unless at least one of the three
            // answers is to be shown.
            if (isShowBudget || isShowRoomLayout || isShowBuildingArea) {
                binding.surveyLayout.visibility = View.VISIBLE
                if (isShowBudget) {
                    val budgetCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_budget_caption)
                    binding.budgetTextView.visibility = View.VISIBLE
                    binding.budgetTextView.text = "${budgetCaption}${inquiryParam?.budgetSelect}"
                    // A divider is drawn only when another row follows. With budget and building
                    // area but no room layout, the budget divider shows, and the room-layout row,
                    // divider included, is never touched.
                    binding.budgetDivider.visibility = if(isShowRoomLayout || isShowBuildingArea) View.VISIBLE else View.GONE
                }
                if (isShowRoomLayout) {
                    val roomLayoutCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_roomlayout_caption)
                    // Multiple selections are space-separated, e.g. ["1LDK", "2LDK"] becomes "1LDK
                    // 2LDK".
                    val roomLayoutSelected = inquiryParam?.roomLayoutSelects?.joinToString(" ")
                    binding.roomLayoutTextView.visibility = View.VISIBLE
                    binding.roomLayoutTextView.text = "${roomLayoutCaption}${roomLayoutSelected}"
                    binding.roomLayoutDivider.visibility = if(isShowBuildingArea) View.VISIBLE else View.GONE
                }
                if (isShowBuildingArea) {
                    val buildingAreaCaption = getString(R.string.label_buy_detail_msinquiryconfirm_survey_buildingarea_caption)
                    binding.buildingAreaTextView.visibility = View.VISIBLE
                    binding.buildingAreaTextView.text = "${buildingAreaCaption}${inquiryParam?.buildingAreaSelect}"
                }
            }
            binding.telTextView.apply {
                text = inquiryParam?.tel
            }
            // An empty or null phone number hides the whole phone row. The text set just above is
            // then not visible.
            if (inquiryParam?.tel.isNullOrEmpty()) {
                binding.telLayout.visibility = View.GONE
            }

            // A null flag counts as unchecked, so the price-mail row is hidden unless the flag is
            // true. The mail-magazine row follows the same rule.
            if (inquiryParam?.isPriceMailChecked != true) {
                binding.priceMailLayout.visibility = View.GONE
            }

            if (inquiryParam?.isMailMagazineChecked != true) {
                binding.mailMagazineLayout.visibility = View.GONE
            }


            // 戻るボタン
            val backListener = ClickListener(this@RalvoVelConfirmActivity, 0)
            // The back layout and back button share one listener, so tapping either closes the
            // screen. The bottom pair is wired the same way.
            binding.backLayout.setOnClickListener(backListener)
            binding.backButton.setOnClickListener(backListener)

            // ボトムの戻るボタン
            val backBottomListener = ClickListener(this@RalvoVelConfirmActivity, 1)
            binding.backBottomButton.setOnClickListener(backBottomListener)
            binding.backBottomLayout.setOnClickListener(backBottomListener)

            // 利用規約・プライバシーポリシーイベント
            val usingLinAreaLayout = binding.policyContentsLayout
            val privacyLinAreaLayout = binding.policyContentsBottomLayout
            val usingPolicyLink = binding.policyHeaderTextView
            // The two policy links control separate sections: the header link toggles
            // policyContentsLayout with terms-of-use labels, and the bottom link toggles
            // policyContentsBottomLayout with privacy-policy labels.
            usingPolicyLink.setOnClickListener(PolicyToggleListener(usingLinAreaLayout, usingPolicyLink, 0))
            val privacyPolicyLink = binding.policyHeaderBottomTextView
            privacyPolicyLink.setOnClickListener(PolicyToggleListener(privacyLinAreaLayout, privacyPolicyLink, 1))


            // 仲介業社情報イベント
            val companyInfoTopLink = binding.companyInfoHeaderTextView
            // The upper link toggles companyInfoLayout and the bottom link toggles
            // companyInfoBottomLayout.
            companyInfoTopLink.setOnClickListener(CompanyInfoToggleListener(this@RalvoVelConfirmActivity, companyInfoTopLink, 0))
            val companyInfoBottomLink = binding.companyInfoHeaderBottomTextView
            companyInfoBottomLink.setOnClickListener(CompanyInfoToggleListener(this@RalvoVelConfirmActivity, companyInfoBottomLink, 1))


            // 問い合わせ確定ボタン追加
            val ssb = SpannableStringBuilder().apply {
                // The button label has a styled first line, a newline and a plain second line. The
                // same builder is reused for the top and bottom send buttons.
                SuumoViewUtil.appendTextAppearance(applicationContext, this, getString(R.string.label_buy_detail_msinquiryconfirm_button_agree_upper), R.style.ui_msinquiryconfirm_consent_textview)
                SuumoViewUtil.appendText(this, "\n" + getString(R.string.label_buy_detail_msinquiryconfirm_button_agree))
            }
            val minHeight = resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            // The button is looked up again by its tag after being added, so that its text size
            // and minimum height can be set directly.
            binding.buttonsView.apply {
                addButton(
                    ssb,
                    5,
                    ButtonsView.Tag.INQUIRY,
                    ClickListener(this@RalvoVelConfirmActivity, 2)
                )
                findViewWithTag<Button>(ButtonsView.Tag.INQUIRY).also {
                    it.textSize = 15f
                    it.minimumHeight = minHeight
                }
            }

            // お問い合わせ推薦処理開始

            val projectCds = arrayListOf<String>().apply {
                // Collects the confirmed project codes in order, so the recommendation view can
                // take them as its base list.
                inquiryParam?.properties?.forEach {
                    add(it.projectCd)
                }
            }
            // The recommendation count comes from remote config and falls back to 10 when the
            // value is not an integer. It is then clamped to 0..20, e.g. "35" gives 20 and "-3"
            // gives 0. This activity is passed as the listener that receives the callbacks below.
            recommendView.apply {
                // 詳細リクエストが成功したらアドバンスを開始します。表示件数は0〜20件に収める
                this.requestPropertyList(
                    projectCds,
                    RalvoVelRecommendView.RecommendType.CONFIRM,
                    (RemoteConfig(this@RalvoVelConfirmActivity).getString("MS_AND_INQUIRY_CONFIRM_RECOMMEND_NUM").toIntOrNull() ?: 10).coerceIn(0, 20),
                    this@RalvoVelConfirmActivity
                )
            }

            // Second send button at the bottom of the scroll. onRecommendLoaded sets it visible.
            underButtonsView.apply {
                addButton(
                    ssb,
                    5,
                    ButtonsView.Tag.INQUIRY,
                    ClickListener(this@RalvoVelConfirmActivity, 3)
                )
                findViewWithTag<Button>(ButtonsView.Tag.INQUIRY).also {
                    it.textSize = 15f
                    it.minimumHeight = minHeight
                }
            }
            // When UrlCheckUtil does not report the product URL config as valid, an environment
            // label is shown.
            if (!UrlCheckUtil.isProductUrlConfigValid(
                    this@RalvoVelConfirmActivity
                )) {
                binding.environmentLabel.visibility = View.VISIBLE
            }

            // 問い合わせ完了イベント登録
            RalvoVelFinishBroadcast.observeValue(this@RalvoVelConfirmActivity) {
                // 問い合わせがOKの場合は画面を閉じる
                finish()
            }

            // Builds a list of single-entry maps, each keyed by a response entry's projectCd, with
            // the value formatted by RalvoVelUtil.getKaishaJoho.
            result?.also { response ->

                val kaishaJohoList = arrayListOf<HashMap<String, String>>().apply {
                    for (data in response.result) {
                        val map = HashMap<String, String>()
                        map.put(data.projectCd, RalvoVelUtil.getKaishaJoho(data.kaishaJohoList))
                        this.add(map)
                    }
                }

                // 物件に対する仲介販売情報を取得できた場合は、詳細の下部に表示する
                inquiryParam?.properties?.forEach { property ->
                    for (kaishaJoho in kaishaJohoList) {
                        // Only the first map holding the property's code is used, and the break
                        // stops the search. If the response repeats a code, the later entries are
                        // ignored. A property with no match gets no company-info view.
                        if (kaishaJoho.containsKey(property.projectCd)) {
                            addCompanyInfoView(companyInfoLayout, property.projectCd, property.propertyName, kaishaJoho[property.projectCd])
                            addCompanyInfoView(companyInfoBottomLayout, property.projectCd, property.propertyName, kaishaJoho[property.projectCd])
                            // 最初に見つかった仲介販売情報のみ表示する
                            break
                        }
                    }
                }
            }

            // 仲介不動産会社表示
            binding.companyInfoAreaLayout.visibility = View.VISIBLE

            // ビーコン計測
            val ralvoVelRecommendParam = RalvoVelRecommendParam()
            // Adds one beacon entry per confirmed property, carrying its recommend id and type.
            inquiryParam?.let {
                it.properties?.forEach { item->
                    ralvoVelRecommendParam.add(
                        RalvoVelRecommendParam.Entry(item.recommendId, item.recommendType, null)
                    )
                }
            }

            // 各種データを1つのオブジェクトに集約する
            val beaconData = BeaconData(RalvoVelConfirmActivity::class.java).apply {
                // The uid value depends on whether the device is a tablet. The same rule sets
                // deviceId in the inquiry request.
                params.add(Param("uid", if(SuumoDisplayUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"))
                params.add(beaconFlowData.ncParam)
                params.add(ralvoVelRecommendParam)
            }
            // Records the screen view only after the screen is built, together with the incoming
            // flow's NcParam.
            BeaconTracker.trackView(this@RalvoVelConfirmActivity, beaconData, 0)
        }

        /**
         * When detail loading fails, the screen is never built and an error dialog is shown
         * instead.
         */
        override fun onError(error: Int, httpStatusCode: Int) {
            detailTask = null
            backProgressManager.dismiss(this@RalvoVelConfirmActivity)

            // ネットワークエラーダイアログ表示
            AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_network_error_dialog_body)).apply {
                // Both cancelling and pressing OK on the dialog finish the screen, so the user
                // cannot stay on an empty confirmation page.
                cancelListener = {
                    // リクエスト失敗のbroadcast
                    RalvoVelConfirmErrorBroadcast.j(Unit)
                    finish()
                }
                setPositiveButton("OK") {
                    // リクエスト失敗のbroadcast
                    RalvoVelConfirmErrorBroadcast.j(Unit)
                    finish()
                }
            }.show(this@RalvoVelConfirmActivity)
        }
    }


    /**
     * Every exit, whether back, error or the finish broadcast, reports RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onConfirmRequested() {
    }

    /**
     * Reveals the recommendation section and the bottom send buttons, then logs an impression for
     * the recommended items.
     */
    override fun onRecommendLoaded(response: RecommendRalvoVelResponseDto?) {
        binding.recommendSectionLayout.visibility = View.VISIBLE
        underButtonsView.visibility = View.VISIBLE
        val logData = NcParam()
        val beaconParam = RalvoVelRecommendParam()
        //ビーコン
        val content = response?.contents?.get(0)
        // Only the first entry of contents is read. Each of its bukkens adds a project-code entry
        // for NcParam and an entry carrying the content's type.
        beaconParam.recId = response?.meta?.recommendId
        content?.bukkens?.forEach{ bukken ->
            logData.add(NcParam.Entry(bukken.projectCd))
            beaconParam.add(RalvoVelRecommendParam.Entry(null, content.contentsType, bukken.basicSankakuKbn))
        }
        val beaconData = BeaconData(RalvoVelConfirmActivity::class.java).apply{
            params.add(logData)
            params.add(beaconParam)
        }
        // The impression is recorded as an event rather than a view, so it is separate from the
        // trackView call made when the screen loads.
        BeaconTracker.trackEvent(
            this@RalvoVelConfirmActivity,
            "RecommendImpression",
            beaconData,
            0
        )
    }

    override fun onRecommendDismissed() {
    }

    /**
     * Removes the company-info view whose tag equals projectCd from both lists. This relies on
     * addCompanyInfoView setting each root's tag to its project code. If no view has that tag,
     * nothing happens.
     */
    override fun onProjectSelected(projectCd: String) {
        // お問い合わせのチェックが外れた場合は仲介販売情報ビューを削除する
        companyInfoLayout.apply {
            findViewWithTag<View>(projectCd)?.also {
                removeView(it)
            }
        }
        companyInfoBottomLayout.apply {
            findViewWithTag<View>(projectCd)?.also {
                removeView(it)
            }
        }
    }

    override fun onPropertyChecked(property: RalvoVelRecommendView.Property) {
    }

    /**
     * An empty kaishaJoho adds nothing. Otherwise a tagged view is added to both lists, so
     * onProjectSelected can remove it again later.
     */
    override fun onInquiryRequested(projectCd: String, bukkenNm: String, kaishaJoho: String) {
        // 仲介販売情報がある場合のみ表示する
        if (kaishaJoho.isNotEmpty()) {
            addCompanyInfoView(companyInfoLayout, projectCd, bukkenNm, kaishaJoho)
            addCompanyInfoView(companyInfoBottomLayout, projectCd, bukkenNm, kaishaJoho)
        }
    }

    override fun onDetailRequested(bukkenNm: String, kaishaJoho: String) {
    }


    /**
     * 問い合わせ実行イベント
     */
    private fun requestInquiry() {
        // 送信中の場合は何もしない
        if (inquiryTask != null) {
            // inquiryTask is non-null from task creation until a callback clears it, so repeated
            // taps on either send button send only one inquiry.
            return
        }

        // 価格情報連携承諾情報登録
        if (inquiryParam != null && inquiryParam!!.isPriceMailChecked) {

            // With no beacon user data, the uuid sent is the empty string.
            val beaconUserServiceRelateDto = BeaconManagerX.getUserData(this)
            val beaconUserUuid = beaconUserServiceRelateDto?.beaconUserUuid ?: ""

            // 物件の情報
            val projectCds = arrayListOf<String>()
            inquiryParam?.properties
                ?.forEach { property ->
                    projectCds.add(property.projectCd)
                }
            // Checked recommendation properties are added after the confirmed ones, and any with a
            // null projectCd are skipped.
            recommendView.getCheckedProperties().forEach { property ->
                property.projectCd?.run {
                    projectCds.add(this)
                }
            }

            // This is a fire-and-forget call. The inquiry below is sent without waiting for its
            // result, and any failure is only logged to Crashlytics.
            inquiryConfirmRepository.priceMailPermission(MsPriceMailPermissionRequestDto(inquiryParam?.mail, projectCds,  beaconUserUuid))
                .observeForever(Observer { result ->

                if (result !is Result.Success) {
                    // エラーの場合でも処理を続ける
                    FirebaseCrashlytics.getInstance().apply {
                        log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                        recordException(Exception())
                    }
                } else if (result.data.error.isNotEmpty()) {
                    // エラーの場合でも処理を続ける
                    FirebaseCrashlytics.getInstance().apply {
                        log("MS物件情報更新メール許諾の登録に失敗しました。 : エラータイプ = ${result.data.error} / エラー詳細 = ${result.data.errorDescription}")
                        recordException(Exception())
                    }
                }
            })
        }


        // メールマガジン登録実行
        if ((inquiryParam != null) && (inquiryParam!!.isMailMagazineChecked)) {

            val beaconUserServiceRelateDto = BeaconManagerX.getUserData(this)
            val beaconUserUuid = beaconUserServiceRelateDto?.beaconUserUuid ?: ""

            // Like the price-mail call, this does not block the inquiry. An error value of "exist"
            // is treated as success and is not logged.
            inquiryConfirmRepository.mailMagazine(MsMailMagazineRequestDto("B43", inquiryParam?.mail, beaconUserUuid)).observeForever(Observer { result ->

                if (result !is Result.Success) {
                    // エラーの場合でも処理を続ける
                    FirebaseCrashlytics.getInstance().apply {
                        log("SUUMOお役立ちメール（MS）の登録に失敗しました。 : エラータイプ = disconnect / エラー詳細 = 通信に失敗しました。")
                        recordException(Exception())
                    }
                } else if (result.data.error.isNotEmpty() && "exist" != result.data.error) {
                    // エラーの場合でも処理を続ける
                    FirebaseCrashlytics.getInstance().apply {
                        log("SUUMOお役立ちメール（MS）の登録に失敗しました。 : エラータイプ = ${result.data.error} / エラー詳細 = ${result.data.errorDescription}")
                        recordException(Exception())
                    }
                }
            })
        }


        // お問い合わせリクエスト実行
        val inquiryRequest = InquiryMsRequestDto().apply {
            // Builds the inquiry request from inquiryParam and the checked recommendations. Null
            // parameter fields are passed through as null, and fromKbn falls back to 0.
            setContext(this@RalvoVelConfirmActivity)
            // 物件の情報
            val numberTypeMs = "JJ"
            // Each confirmed property becomes "JJ_<propertyType>_<projectCd>". For example, type X
            // and code 123 give "JJ_X_123".
            inquiryParam?.properties
                ?.forEach { property ->
                    inquiryCds.add("${numberTypeMs}_${property.propertyType}_${property.projectCd}")
                }
            // Checked recommendations always use the fixed type "010" rather than their own type.
            recommendView.getCheckedProperties().forEach { property ->
                inquiryCds.add("${numberTypeMs}_010_${property.projectCd}")
            }
            val beaconUserServiceRelateDto = BeaconManagerX.getUserData(this@RalvoVelConfirmActivity)
            // The request number is a 14-digit yyyyMMddHHmmss timestamp with the beacon session id
            // appended. With no user data, only the timestamp remains. The same number is later
            // hashed for AppsFlyer.
            requestNo = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date()) +
                (if (beaconUserServiceRelateDto == null) "" else beaconUserServiceRelateDto.beaconUserSessionId)

            //端末区分
            deviceId = if (SuumoDisplayUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"

            // Null when no beacon user data exists.
            uuId = beaconUserServiceRelateDto?.beaconUserUuid

            // RIDを取得
            if (!TextUtils.isEmpty(RidAuthLoginManager.getAccessToken(this@RalvoVelConfirmActivity))) {
                // The customer id is set only when a non-empty RID access token exists, and it
                // falls back to the empty string.
                customerId = RidUtil.getUserInfo(this@RalvoVelConfirmActivity).customerId ?: ""
            }
            // 名前
            nameSei = inquiryParam?.nameSei
            nameMei = inquiryParam?.nameMei

            // 名前（カナ）
            nameKanaSei = inquiryParam?.kanaSei
            nameKanaMei = inquiryParam?.kanaMei

            // 郵便番号
            zip = inquiryParam?.zip

            // 都道府県コード
            prefectureCd = inquiryParam?.prefectureCode

            // 市区町村コード
            cityCd = inquiryParam?.cityCode

            // 住所
            address = inquiryParam?.address

            // 電話番号
            tel = inquiryParam?.tel


            // 返信先Eメールアドレス
            mail = inquiryParam?.mail

            // 問い合わせ元
            fromKbn = inquiryParam?.fromCd ?: 0

            // 予算
            budget = inquiryParam?.budgetValue

            // 間取り
            roomLayouts = inquiryParam?.roomLayoutColumns

            // 建物面積
            buildingArea = inquiryParam?.buildingAreaValue
        }

        // ユーザーエージェント取得
        val userAgent = SuumoWebView(this).let {
            // A temporary SuumoWebView is created only to read its user-agent string and is
            // destroyed right after.
            val userAg = it.webView.settings.userAgentString
            it.destroy()
            userAg
        }

        // 問い合わせ実行
        progressManager.show(this@RalvoVelConfirmActivity)
        // requestNo is passed to the callback so that the success path can hash the exact number
        // sent.
        inquiryTask = RentBuyApi.Inquiry.createInquiryTask(this,
            InquiryMsTaskCallback(inquiryRequest.requestNo), inquiryRequest.toParam(), userAgent)
    }

    /**
     * 問い合わせリクエストコールバック
     * @param requestNo リクエスト番号
     */
    private inner class InquiryMsTaskCallback(val requestNo: String) : ApiTask.Callback<InquiryResponseDto> {
        /**
         * Clearing the field here, and in both result callbacks, is what re-enables
         * requestInquiry.
         */
        override fun onFinished() {
            inquiryTask = null
        }

        /**
         * Shows a network-error dialog and keeps the screen open, so the user can send again.
         */
        override fun onError(error: Int, httpStatusCode: Int) {
            inquiryTask = null
            progressManager.dismiss(this@RalvoVelConfirmActivity)

            // ネットワークエラーダイアログ表示
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message).show(this@RalvoVelConfirmActivity)
            // Error code -3 also records an exception tagged as a parse error.
            if (error == -3) {
                FirebaseCrashlytics.getInstance().apply {
                    recordException(Exception("資料請求API：パースエラー"))
                }
            }
        }

        override fun onSuccess(o: InquiryResponseDto?) {
            inquiryTask = null
            progressManager.dismiss(this@RalvoVelConfirmActivity)
            // Only a result code of "9" is treated as failure. Any other code, a null result or a
            // null response continues to the success path.
            if ("9" == o?.result?.resultCd) {

                // エラーダイアログを表示
                val message = getString(R.string.msg_common_inquiry_error_body)
                AlertDialogFragmentX.Manager("alert", "", message).show(this@RalvoVelConfirmActivity)

                FirebaseCrashlytics.getInstance().apply {
                    log("result_cd=${o.result.resultCd}, result_naiyo=${o.result.resultNaiyo}")
                    recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                }
            } else {
                // 問い合わせOKの場合は次画面に遷移
                val completeProperties = arrayListOf<RalvoVelFinishParamDto.Property>()
                // propertySubKeys holds the confirmed project codes. kaiinkanshaSubKeysRecommend
                // holds the checked recommendation codes, with null turned into the empty string.
                val propertySubKeys = arrayListOf<String>()
                val kaiinkanshaSubKeysRecommend = arrayListOf<String>()


                inquiryParam?.properties?.forEach { properties ->
                    propertySubKeys.add(properties.projectCd)
                    RalvoVelFinishParamDto.Property().also { property ->
                        property.projectCd = properties.projectCd
                        property.propertyType = properties.propertyType
                        property.propertyName = properties.propertyName
                        property.recommendId = properties.recommendId
                        property.recommendType = properties.recommendType
                        property.baseKbn = properties.baseKbn
                        completeProperties.add(property)
                    }
                }


                // アドバンス選択物件反映
                recommendView.getCheckedProperties().forEach { data ->
                    kaiinkanshaSubKeysRecommend.add(data.projectCd.orEmpty())
                    // Recommended items reach the finish screen and the history with the fixed
                    // type "010", matching the inquiry codes built in requestInquiry.
                    RalvoVelFinishParamDto.Property().also { property ->
                        property.projectCd = data.projectCd
                        property.propertyType = "010"
                        property.propertyName = data.propertyName
                        property.recommendId = data.recommendId
                        property.recommendType = data.recommendType
                        property.baseKbn = data.baseKbn
                        completeProperties.add(property)
                    }
                }

                // 問い合わせ履歴を保存
                completeProperties.forEach { completeProperty ->
                    InquiryHistoryUtil.addHistory(
                        applicationContext,
                        completeProperty.propertyType,
                        completeProperty.projectCd
                    )
                }

                // Confirmed codes come first and recommendation codes are appended after them.
                // Both AppsFlyer calls below send this combined list.
                propertySubKeys.addAll(kaiinkanshaSubKeysRecommend)

                // AppsFlyerへ問い合わせを連携する
                appsFlyerRepository.sendInquiryEvent(
                    "010",
                    propertySubKeys,
                    APIKeyGenerateUtil.convertSha1(requestNo),
                    null
                )

                // Both events use the SHA-1 of the same requestNo, so they refer to the same
                // inquiry.
                appsFlyerRepository.sendInquiryCompleteEvent(
                    APIKeyGenerateUtil.convertSha1(requestNo),
                    listOf("010"),
                    propertySubKeys
                )


                // リテンション情報を更新
                MsRetentionRepository(PreferenceConfig(applicationContext)).updateRetention()

                // 完了画面に渡すパラメータ
                val finishParam = RalvoVelFinishParamDto().apply {
                    // Copies the user's input and the combined property list for the finish
                    // screen. Null parameter fields stay null, and fromCd and isPriceMailChecked
                    // fall back to 0 and false.
                    nameSei = inquiryParam?.nameSei // 姓
                    nameMei = inquiryParam?.nameMei // 名
                    kanaSei = inquiryParam?.kanaSei // 姓（カナ）
                    kanaMei = inquiryParam?.kanaMei // 名（カナ）
                    zip = inquiryParam?.zip // 郵便番号
                    prefectureName = inquiryParam?.prefectureName // 都道府県名
                    prefectureCode = inquiryParam?.prefectureCode // 都道府県コード
                    cityName = inquiryParam?.cityName // 市区郡町村名
                    cityCode = inquiryParam?.cityCode // 市区郡町村コード
                    address = inquiryParam?.address // 番地
                    tel = inquiryParam?.tel // 電話番号
                    mail = inquiryParam?.mail // メールアドレス
                    fromCd = inquiryParam?.fromCd ?: 0
                    properties = completeProperties // 選択物件情報
                    isPriceMailChecked = inquiryParam?.isPriceMailChecked ?: false // 物件情報更新メール
                    budgetSelect = inquiryParam?.budgetSelect // 予算選択済みデータ
                    budgetValue = inquiryParam?.budgetValue // 予算APIフォーマットデータ
                    roomLayoutSelects = inquiryParam?.roomLayoutSelects // 間取り選択済みデータ
                    roomLayoutColumns = inquiryParam?.roomLayoutColumns // 間取りAPIフォーマットデータ
                    buildingAreaSelect = inquiryParam?.buildingAreaSelect // 建物面積選択済みデータ
                    buildingAreaValue = inquiryParam?.buildingAreaValue // 建物面積APIフォーマットデータ
                }
                // This screen does not finish itself here. It closes when RalvoVelFinishBroadcast
                // emits, through the observer registered in MsDetailTaskCallback.onSuccess.
                startActivity(IntentUtil.createParcelableIntent(this@RalvoVelConfirmActivity, RalvoVelFinishActivity::class.java, finishParam).apply {
                    BeaconFlowManager.putFlowData(this, BeaconFlowData().apply {
                        // The NcParam is copied before the recommendation codes are added, so this
                        // screen's beaconFlowData is left unchanged.
                        ncParam = beaconFlowData.ncParam.copy().apply {
                            kaiinkanshaSubKeysRecommend.forEach { projectCd ->
                                add(NcParam.Entry(projectCd))
                            }
                        }
                    })
                })
            }

        }
    }

    /**
     * 仲介販売情報の表示追加
     */
    private fun addCompanyInfoView(companyInfoLayout: LinearLayout?, projectCd: String, propertyName: String, kaishaJoho: String?) {
        // Inflates one company-info row showing the property name and its company text. The root's
        // tag is set to projectCd so that onProjectSelected can find and remove it.
        val companyInfoBinding = DataBindingUtil.inflate<RalvoVelCompanyInfoBinding>(
            layoutInflater,
            R.layout.buy_detail_ralvovel_companyinfo,
            this.companyInfoLayout,
            false, bindingComponent)
        companyInfoBinding.root.tag = projectCd
        companyInfoBinding.kaishaJohoTextView.text = kaishaJoho
        companyInfoBinding.propertyNameTextView.text = propertyName

        // The row is added full-width to the layout passed in. When that layout is null, nothing
        // is added.
        companyInfoLayout?.addView(companyInfoBinding.root
            , LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, )
        )
    }

    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }
}
