/*
 * Shows the screen that follows a condominium inquiry and lets the user send further inquiries
 * from recommended properties. onCreate builds the repositories and reads the parameter DTO. It
 * requests quick-visit info when exactly one property was inquired, loads recommendations,
 * restores the preset checkbox, broadcasts completion and logs a page-view beacon. Checking a
 * recommended property sends one inquiry at a time, tracked in inquiryRequest; InquiryCallback
 * clears that field and either shows an error or records history, removes the property from the
 * list and logs conversions. Leaving through either back path saves or clears preset data
 * according to the checkbox, and showVisitAppeal does nothing until buttonState holds a value.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.a_2
import androidx.preference.PreferenceManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import quickvisit.QuickVisitInfoDataSource

import inquiry.PriceMailDataSource
import inquiry.ProjectDataSource

import listener.ActivityClickListener

import api.ApiClient
import api.ApiRequest

import callback.VisitAppealClickListener
import callback.QuickVisitInfoCallback
import callback.ProjectDetailCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelFinishParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.InquiryMsRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsPriceMailPermissionRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.param.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.SuumoWebView
import jp.co.solnevan.android.suumo.ui.buy.RalvoVelRecommendView

import balloon.BalloonDataSource

import util.ConnectionUtil
import util.DeviceUtil
import util.InquiryHistory
import util.PreferenceHelper
import util.PresetData
import util.RequestCanceller
import util.SpannableUtil

import repository.BalloonRepository
import repository.InquiryFinishRepository

import databinding.BuyDetailMsinquiryfinishBinding

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import hash.ApiSigner
import textutil.StringUtils
import broadcast.LocalBroadcast
import beaconuser.BeaconUserDataHelper
import component.BindingComponent

/**
 * Receives header back taps and every recommendation-view event, so the recommend and
 * privacy-policy panels drive most of this screen's behaviour through the overrides below.
 */
class RalvoVelFinishActivity : BaseActivity(), HeaderView.HeaderClickListener,
    RalvoVelRecommendView.ActionListener {

    // region コンパニオンオブジェクト

    companion object {

        //このActivityの問い合わせ完了ブロードキャスト用アクション
        @JvmField
        val finishedAction: String? = RalvoVelFinishActivity::class.java.canonicalName?.let { it + ".InquiryFinished" }

    }

    // endregion
    // region プロパティ

    // DTO
    lateinit var paramDto: RalvoVelFinishParamDto

    // リクエスト
    var inquiryRequest: ApiRequest<InquiryResponseDto>? = null

    // サービス
    lateinit var inquiryFinishRepository: InquiryFinishRepository
    /** バルーン情報レポジトリ */
    lateinit var configRepository: BalloonRepository

    /** AppsFlyerレポジトリ */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    // 即内見ボタンデータ
    var buttonState: Triple<Boolean, String, Int>? = null

    /**
     * Assigned in onCreate; the lazy view properties below read it on first access, so none of
     * them may be touched before setContentView has run.
     */
    lateinit var binding: BuyDetailMsinquiryfinishBinding

    val recommendView: RalvoVelRecommendView by lazy {
        binding.recommendView
    }

    val visitAppealLayout: LinearLayout by lazy {
        binding.visitAppealLayout
    }

    val visitAppealButtonTextView: TextView by lazy {
        binding.visitAppealButtonTextView
    }

    val quickBalloonImageView: ImageView by lazy {
        binding.quickBalloonImageView
    }

    /** プログレスダイアログ */
    val progressDialog = ProgressDialogFragmentX.Manager("progress", "", false)

    /** バインディングコンポーネント */
    var bindingComponent: BindingComponent = BindingComponent()

    // endregion
    // region オーバーライド

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding component passed here is the bindingComponent field, so custom binding
        // adapters resolve through that instance.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.buy_detail_msinquiryfinish,
            bindingComponent
        )

        // サービス・レポジトリの生成
        val context = applicationContext
        val priceMailDataSource = PriceMailDataSource(context)
        val quickVisitDataSource = QuickVisitInfoDataSource(context)
        val projectDataSource = ProjectDataSource(context)
        // The repository only bundles the three data sources; later methods read them back as
        // fields (quickVisitDataSource, priceMailDataSource, projectDataSource) to build requests.
        inquiryFinishRepository = InquiryFinishRepository(priceMailDataSource, quickVisitDataSource, projectDataSource)

        val dataSource = BalloonDataSource(context)
        configRepository = BalloonRepository(dataSource)
        appsFlyerRepository = AppsFlyerRepository(context)

        // DTOの取得
        paramDto = i_2.k(this, RalvoVelFinishParamDto::class.java)

        // 画面の初期化
        val header = binding.headerView
        header.setTitle(R.string.label_buy_detail_msinquiryfinish_title)
        header.setBackIcon(this)

        // 棟の情報取得
        val objective = paramDto.properties[0].projectCd
        // The quick-visit lookup runs only for a single inquired property with a non-empty project
        // code; with two properties, for example, it is skipped entirely.
        if (paramDto.properties.size == 1) {
            if (objective.isNotEmpty()) {
                // 即内見ボタンAPI
                val repository = inquiryFinishRepository
                val projectCdList = listOf(objective)
                val quickDisplayType = QuickVisitInfoRequestDto.TWO_WEEK
                val requestDto = QuickVisitInfoRequestDto(projectCdList, null, quickDisplayType)
                val quickVisitSource = repository.quickVisitDataSource
                val observable = InquiryFinishRepository.QuickVisitInfoRequest(quickVisitSource, requestDto).call
                // The request asks for the two-week display type for just this one project code;
                // the callback receives the activity, the code and index 0.
                observable.enqueue(QuickVisitInfoCallback(this, objective, 0))
            }
        }

        // レコメンド
        val propertyList = arrayListOf<String>()
        paramDto.properties.forEach {
            propertyList.add(it.projectCd)
        }
        // The recommend count comes from remote config: the string is parsed, clamped to 0..20 and
        // falls back to 10 when it is not a number, so "25" gives 20 and "abc" gives 10.
        recommendView.loadPropertyList(
            propertyList,
            RalvoVelRecommendView.RecommendType.FINISH,
            FirebaseRemoteConfig.getInstance().getString("MS_AND_INQUIRY_FINISH_RECOMMEND_NUM").toIntOrNull()?.coerceIn(0..20) ?: 10,
            this
        )

        // 同意したらプリセット情報を保存を初期表示
        val preference = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to checked when the key has never been stored; saveInquiryPreset writes the
        // same key, so the last choice is restored next time.
        binding.presetSaveCheckBox.setChecked(preference.getBoolean("inquiry_preset_save_check", true))

        // 続きを見るボタン
        val buttons = binding.buttonsView
        // The continue button and its click listener share the id 4.
        buttons.setButton(
            R.string.label_buy_detail_msinquiryfinish_continue, 4, ButtonsView.ButtonType.CONTINUE, ActivityClickListener(this, 4))

        // 問い合わせ完了をブロードキャストで通知する
        val manager = LocalBroadcast.getInstance(context)
        val intent = Intent(finishedAction)
        // Other components registered for finishedAction learn that the inquiry completed; the
        // intent carries no extras.
        manager.sendBroadcast(intent)

        val entries = RalvoVelRecommendParam()
        // One recommend entry per inquired property, in the same order as paramDto.properties.
        paramDto.properties.forEach {
            entries.add(RalvoVelRecommendParam.RalvoVelRecommendEntry(it.recommendId, it.recommendType, it.baseKbn))
        }

        // ビーコントラッキング：物件詳細の問い合わせ完了ページ
        val uid = if (DeviceUtil.isTablet(context)) "SP_00103" else "SP_00102"
        val beaconData = BeaconData(javaClass)
        // The uid distinguishes tablet ("SP_00103") from phone ("SP_00102"); the same choice is
        // used for the inquiry deviceId and the success beacon.
        beaconData.params.add(Param("uid", uid))
        beaconData.params.add(AppConstants.ncParam)
        beaconData.params.add(entries)
        BeaconTracker.trackView(this, beaconData, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any inquiry still in flight so its callback does not act on a destroyed
        // activity.
        RequestCanceller.cancel(inquiryRequest)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val entriedParam = binding.privacyPolicyView
        // While the privacy-policy panel is open, back closes it and resets its scroll so it
        // reopens at the top. Otherwise the app-finish broadcast is sent and the preset saved;
        // super.onBackPressed is not called here.
        when (entriedParam.visibility) {
            View.VISIBLE -> {
                entriedParam.scrollView.scrollTo(0, 0)
                entriedParam.visibility = View.GONE
            }
            else -> {
                sendAppFinishBroadcast()
                saveInquiryPreset()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Applies the pull-close animation on every finish, including the one from onBackClicked.
        overridePendingTransition(
            R.anim.common_activity_animation_pull_close_enter,
            R.anim.common_activity_animation_pull_close_exit
        )

    }

    // endregion
    // region 独自メソッド

    fun saveInquiryPreset() {
        // An unchecked box wipes stored preset data; the checkbox state is then persisted either
        // way.
        if (!binding.presetSaveCheckBox.isChecked) {
            PresetData.clear(applicationContext)
        }
        PreferenceHelper.putBoolean(this, "inquiry_preset_save_check", binding.presetSaveCheckBox.isChecked)
    }

    // endregion
    // region HeaderView.HeaderClickListener

    override fun onBackClicked() {
        saveInquiryPreset()
        finish()
    }

    // endregion
    // region インターフェース実装

    override fun onPropertyChecked(property: RalvoVelRecommendView.SelectedProperty) {
        // A non-null inquiryRequest means an inquiry is still running, so further checks are
        // ignored until the callback clears the field.
        if (inquiryRequest == null) {

            // The price-mail permission request is sent alongside the inquiry, and its result does
            // not affect the inquiry flow.
            if (paramDto.isPriceMailChecked) {
                //値下げ物件メールチェックが入っているときは追加で呼ぶ
                val projectCd = property.projectCd
                val userData = BeaconUserDataHelper.load(this)
                val beaconUserUuid = userData?.beaconUserUuid ?: ""
                val repository = inquiryFinishRepository
                val mail = paramDto.mail
                // A null project code is sent as an empty string inside a one-element list.
                val projectCdList = listOf(projectCd ?: "")
                val requestDto =  MsPriceMailPermissionRequestDto(mail, projectCdList, beaconUserUuid)
                val dataSource = repository.priceMailDataSource
                val observable = InquiryFinishRepository.PriceMailPermissionRequest(dataSource, requestDto).call
                observable.enqueue(a_2.d)
            }

            // 問い合わせ
            val context = this
            val request = InquiryMsRequestDto()
            request.setContext(context)
            // The inquiry code is "JJ_010_" followed by the project code; the "010" kind is reused
            // for inquiry history and AppsFlyer logging on success.
            request.inquiryCds.add("JJ_010_" + property.projectCd)
            val userData = BeaconUserDataHelper.load(context)
            val locale = Locale.JAPAN
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", locale)
            val date = Date()
            val requestNoPrefix = if (userData == null) "" else userData.beaconUserSessionId
            // requestNo is a 14-digit local timestamp followed by the beacon session id, or the
            // timestamp alone when no beacon user data is stored; the callback hashes this value
            // for AppsFlyer.
            request.requestNo = dateFormat.format(date) + requestNoPrefix
            request.deviceId = if (DeviceUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"
            request.uuId = userData?.beaconUserUuid
            if (ConnectionUtil.isLoggedIn(context)) {
                // customerId is set only for logged-in users, with a null id becoming an empty
                // string.
                request.customerId = ConnectionUtil.getLoginInfo(context).customerId ?: ""
            }
            // The contact and preference fields are copied unchanged from the original inquiry's
            // parameters, so the user is not asked again.
            request.nameSei = paramDto.nameSei
            request.nameMei = paramDto.nameMei
            request.nameKanaSei = paramDto.kanaSei
            request.nameKanaMei = paramDto.kanaMei
            request.zip = paramDto.zip
            request.prefectureCd = paramDto.prefectureCode
            request.cityCd = paramDto.cityCode
            request.address = paramDto.address
            request.tel = paramDto.tel
            request.mail = paramDto.mail
            request.fromKbn = paramDto.fromCd
            request.budget = paramDto.budgetValue
            request.roomLayouts = paramDto.roomLayoutColumns
            request.buildingArea = paramDto.buildingAreaValue

            // User-Agentの取得
            val webView = SuumoWebView(context)
            // A temporary web view is created only to read its user-agent string and is released
            // immediately.
            val userAgent = webView.webView.settings.userAgentString
            webView.release()

            // 送信
            progressDialog.show(this)
            val callback = InquiryCallback(property, request.requestNo)
            // Storing the request both blocks further checks (see the guard above) and lets
            // onDestroy cancel it.
            inquiryRequest = ApiClient.Inquiry.send(context, callback, request.toParam(), userAgent)

        }
    }

    override fun onProjectSelected(projectCd: String) {}

    override fun onInquirySubmitted(projectCd: String, bukkenNm: String, kaishaJoho: String) {}

    override fun onRecommendLoaded(recommendList: RecommendRalvoVelResponseDto?) {
        val nc = NcParam()
        val param = RalvoVelRecommendParam()
        // recId is null when the response or its meta is missing; the impression beacon is still
        // sent, with empty entries.
        param.recId = recommendList?.meta?.recommendId

        // Only the first contents block is logged; each bukken adds an nc entry and a recommend
        // entry with a null recommend id and that block's contents type.
        recommendList?.contents?.firstOrNull()?.let {
            it.bukkens.forEach { bukken ->
                nc.add(NcParam.NcEntry(bukken.projectCd))
                param.add(RalvoVelRecommendParam.RalvoVelRecommendEntry(null, it.contentsType, bukken.basicSankakuKbn))
            }
        }

        val beaconData = BeaconData(javaClass)
        beaconData.params.add(nc)
        beaconData.params.add(param)
        BeaconTracker.trackEvent(this, "RecommendImpression", beaconData, 0)
    }

    override fun onRecommendDismissed() {
        // Opens the privacy-policy URL through the intent built by i_2.x.
        val url = getString(R.string.privacy_policy_url)
        val intent = i_2.x(url)
        startActivity(intent)
    }

    override fun onBackPressed2() {
        // Opens the terms URL the same way as the privacy-policy handler.
        val url = getString(R.string.rule_url)
        val intent = i_2.x(url)
        startActivity(intent)
    }

    override fun onUrlSelected(bukkenNm: String, kaishaJoho: String) {
        // 会社情報表示
        val privacyPolicyView = binding.privacyPolicyView
        // Property name and company info are shown only when company info is non-empty; the panel
        // itself becomes visible in both cases and is hidden again by back.
        if (StringUtils.isNotEmpty(kaishaJoho)) {
            privacyPolicyView.bukkenNameTextView.text = bukkenNm
            privacyPolicyView.companyInfoTextView.text = kaishaJoho
            privacyPolicyView.bukkenNameTextView.visibility = View.VISIBLE
            privacyPolicyView.companyInfoTextView.visibility = View.VISIBLE
        } else {
            privacyPolicyView.bukkenNameTextView.visibility = View.GONE
            privacyPolicyView.companyInfoTextView.visibility = View.GONE
        }
        privacyPolicyView.visibility = View.VISIBLE
    }

    fun trackKengakuImpression(isSoku: Boolean, nc: String) {
        val kengakuType = if (isSoku) "soku" else "kengaku"
        val beaconData = BeaconData(javaClass)

        val ncParam = NcParam(nc)
        beaconData.params.add(ncParam)

        // For example, isSoku true gives hankyo_type "soku_hankyo-complete_top"; false gives
        // "kengaku_hankyo-complete_top".
        val kengakuTypeParam = Param("hankyo_type", "${kengakuType}_hankyo-complete_top")
        beaconData.params.add(kengakuTypeParam)

        BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0)
    }

    fun fetchProjectDetail(projectCd: String) {
        val repository = inquiryFinishRepository
        val request = InquiryFinishRepository.ProjectDetailRequest(repository.projectDataSource, projectCd)
        val observable = request.call
        // ProjectDetailCallback receives this activity and the project code.
        observable.enqueue(ProjectDetailCallback(this, projectCd))
    }

    fun showVisitAppeal(projectCd: String) {
        // Without buttonState nothing is logged or shown; first selects soku versus kengaku and
        // third is an image resource id where 0 means no balloon.
        val triple = buttonState ?: return
        val isSazookyoMansyon = triple.first
        val img = triple.third

        val bType = if (isSazookyoMansyon) "soku" else "kengaku"

        val beaconData = BeaconData(javaClass)
        val buttonTypeParam = Param("button_type", bType)
        beaconData.params.add(buttonTypeParam)
        BeaconTracker.trackEvent(this, "ButtonImp", beaconData, 0)


        visitAppealLayout.setVisibility(View.VISIBLE)

        // The button text is the visit label followed by the "free" label in its own text style.
        val builder = SpannableStringBuilder()
        SpannableUtil.append(builder, getString(R.string.label_buy_detail_buyinquiryfinish_visit_text))
        val suffix = getString(R.string.label_buy_detail_buyinquiryfinish_free_text)
        SpannableUtil.appendStyled(applicationContext, builder, suffix, R.style.ms_detail_msinquiryfinish_free_textview)
        visitAppealButtonTextView.setText(builder)

        // The balloon is only made visible, never hidden, so a later call with img 0 keeps any
        // earlier balloon on screen.
        if (img != 0) {
            quickBalloonImageView.setImageResource(img)
            quickBalloonImageView.setVisibility(View.VISIBLE)
        }

        // The click listener receives the whole triple, including the second element that this
        // method does not read.
        binding.setVisitClickListener(VisitAppealClickListener(isSazookyoMansyon, this, projectCd, triple))

    }

    // endregion
    // region 内部クラス

    inner class InquiryCallback(val property: RalvoVelRecommendView.SelectedProperty, val requestNo: String) : ApiRequest.ApiCallback<InquiryResponseDto> {

        override fun onSuccess(result: InquiryResponseDto?) {
            // Cleared first so the user can check another property once this result is handled.
            inquiryRequest = null
            progressDialog.dismiss(this@RalvoVelFinishActivity)
            // Only resultCd "9" counts as failure; any other code, or a null result, takes the
            // success branch.
            if ("9" == result?.result?.resultCd) {
                // レスポンスエラー/全件登録失敗
                val message = getString(R.string.msg_common_inquiry_error_body)
                AlertDialogFragmentX.Manager("alert", "", message, 8).show(this@RalvoVelFinishActivity)

                //Crash分析
                val crashlytics = FirebaseCrashlytics.getInstance()
                // The result code and text are logged before the exception so the Crashlytics
                // report carries them.
                crashlytics.log("result_cd=${result?.result?.resultCd}, result_naiyo=${result?.result?.resultNaiyo}")
                crashlytics.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
            } else {
                // A null project code skips the whole success branch: no history, list removal or
                // logging.
                property.projectCd?.run {
                    InquiryHistory.save(applicationContext, "010", this)

                    // レコメンドのデータリストから当該棟の情報を削除する
                    recommendView.removePropertyOnList(this)

                    val projectCdList = listOf(this)
                    // Both AppsFlyer calls receive the SHA-1 of the same requestNo, so the two
                    // events share one order identifier.
                    val encoded = ApiSigner.convertSha1(requestNo)
                    appsFlyerRepository.logPurchaseWithVisitType("010", projectCdList, encoded, null)

                    val projectCdList2 = listOf(this)
                    val encoded2 = ApiSigner.convertSha1(requestNo)
                    appsFlyerRepository.logPurchaseMultiType(listOf("010"), projectCdList2, encoded2)

                    // ビーコントラッキング
                    val ncTrackingParam = NcParam()
                    ncTrackingParam.add(NcParam.NcEntry(property.projectCd))

                    val recommendTrackingParam = RalvoVelRecommendParam()
                    recommendTrackingParam.add(RalvoVelRecommendParam.RalvoVelRecommendEntry(property.recommendId, property.recommendType, property.baseKbn))
                    val beaconData = BeaconData(RalvoVelFinishActivity::class.java)
                    beaconData.params.add(ncTrackingParam)
                    beaconData.params.add(recommendTrackingParam)
                    // Same tablet/phone uid as the page-view beacon in onCreate, re-logged as a
                    // view with the inquired property.
                    val uid = if (DeviceUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"
                    val beaconProperty = Param("uid", uid)
                    beaconData.params.add(beaconProperty)
                    BeaconTracker.trackView(this@RalvoVelFinishActivity, beaconData, 1)
                }
            }
        }

        override fun onError(errorType: Int, errorCode: Int) {
            inquiryRequest = null
            progressDialog.dismiss(this@RalvoVelFinishActivity)
            val errorMessage = getString(R.string.msg_common_network_error_dialog_body)
            // Every error shows the same network-error dialog, whatever the error type.
            AlertDialogFragmentX.Manager("alert", "", errorMessage, 8).show(this@RalvoVelFinishActivity)

            //リクエストのパース中にエラーが起こった場合のみFirebase送る
            if (errorType == -3) {
                // Only errorType -3 is reported to Crashlytics; other error types only show the
                // dialog.
                FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：パースエラー"))
            }
        }

        override fun onCancelled() {
            // Clears the field so a later check can send again; the progress dialog is not
            // dismissed here.
            inquiryRequest = null
        }
    }
    // endregion


}
