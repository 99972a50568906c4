/*
 * Shows the screen that follows a completed rent inquiry, and lets the user send a second inquiry
 * for recommended properties picked on that screen. onCreate restores the parameter DTO from the
 * intent, wires the views and the recommendation container's listener, and may request
 * recommendations. It also sends the page-view beacon. Checking items in the shared
 * recommendSection drives the redraw, the sliding footer and the check beacons. The inquiry button
 * turns the selection into an InquiryRequestDto and runs an ApiTask. On success, a new DTO flagged
 * as a recommend inquiry is built, this same activity is started with it, and the current one
 * finishes.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import beacon.BeaconLogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryFinishActivityBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryPrivacyPolicyRulesAboutDirectMailBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView.ActionListener
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView.RecommendSectionVariable
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsContainerView.RecommendType
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryRecommendsView.RecommendVariable
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentMessageTextView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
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
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.data.RentRecommendDetailParamDto
import calvizo.core.util.StringUtil
import calvizo.core.util.UrlBuilderUtil
import calvizo.rid.auth.RidAuthLoginManager

/**
 * Acts as its own click, animation and dialog listener, so the footer animations and the inquiry
 * buttons created in setupInquiryButtons all call back into this instance.
 */
class RentInquiryFinishActivity : BaseActivity(), View.OnClickListener, Animation.AnimationListener,
        AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener {

    /**
     * Request code passed to startActivityForResult when opening a recommendation's detail;
     * onActivityResult only handles results carrying this code.
     */
    class ActivityRequestCode {
        companion object {
            const val RECOMMEND = 11
        }
    }

    companion object {
        const val initialFlag = 0
    }

    /*Start：変数定義*/
    var binding: RentInquiryFinishActivityBinding? = null
    /**
     * Read in onCreate from the intent extra keyed by the DTO's canonical class name. The non-null
     * assertion means the activity must always be started with that extra.
     */
    lateinit var paramDto: RentInquiryFinishParamDto
    /**
     * Non-null while an inquiry request is running, and onClick ignores further inquiry taps
     * during that time. It is reset by the callback's cancel and error paths, by the "9" result
     * path, and in onDestroy.
     */
    var inquiryTask: ApiTask? = null

    /**
     * Its checked state is stored under "inquiry_preset_save_check" by saveInquiryPreset and read
     * back on the next onCreate.
     */
    lateinit var saveCheckBox: CheckBox

    /** 一度ログを送ったリコメンド種別 */
    val shownRecommendTypes = HashSet<RecommendType>()
    /*End：変数定義*/

    /*Start：複数のメソッドに跨がって利用する変数定義*/
    lateinit var campaignMessageView: RentMessageTextView

    /**
     * Holds the recommended items and their check state. The container listener, onClick,
     * onActivityResult and the success callback all read or change it, and since it is lateinit it
     * must be set before any of them run.
     */
    lateinit var recommendSection: RecommendSectionVariable

    /**
     * Redrawn from recommendSection with setupContent after every check change, whether made here
     * or returned from the detail screen.
     */
    lateinit var recommendsContainer: RentInquiryRecommendsContainerView

    /**
     * Footer holding the second inquiry button. It is made VISIBLE before the show animation
     * starts, and set to GONE only when the hide animation ends.
     */
    lateinit var footerLayout: LinearLayout

    /**
     * Spacer whose height follows the footer: it gets the footer's height when the show animation
     * ends and goes back to 0 when the hide animation ends.
     */
    lateinit var footerSpaceView: View

    /** onAnimationEnd から利用 */
    lateinit var showFooterAnimation: Animation

    /** onAnimationEnd から利用 */
    lateinit var hideFooterAnimation: Animation
    /*End：複数のメソッドに跨がって利用する変数定義*/

    /*Start：Repository定義*/
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Filled by appComponent.inject(this) in onCreate; after a successful inquiry it marks the
     * sent property codes as inquired.
     */
    @Inject
    lateinit var retentionRepository: RentInquiryRetentionRepository

    /**
     * Filled by injection in onCreate, which must run before the recommendation request below.
     */
    @Inject
    lateinit var recommendRepository: RentInquiryRecommendRepository
    /*End：Repository定義*/

    /*Start：ライフサイクルコールバック*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above, the pull-close enter/exit animation pair is handed over here. Below
        // 34, finish() applies the same pair through overridePendingTransition instead.
        if (Build.VERSION.SDK_INT >= 34) {
            com.google.android.material.search.a_2.q(this)
            com.google.android.material.search.a_2.r(
                this,
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }

        // binding is declared nullable but is assigned here before any other use, which is why
        // later accesses use the non-null assertion.
        binding = DataBindingUtil.setContentView<RentInquiryFinishActivityBinding>(
            this, R.layout.rent_inquiryfinish, SuumoBindingComponent()
        )

        // Built directly from the application context rather than injected; it is only used in the
        // success callback.
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        val appComponent: AppComponent = (application as SuumoApplication).appComponent
        // Injection has to come before the recommendRepository.request call further down, or that
        // lateinit field would be unset.
        appComponent.inject(this)

        // パラメータ復元
        paramDto = intent.getParcelableExtra(RentInquiryFinishParamDto::class.java.canonicalName)!!

        /*Start：レイアウト組み込み*/
        // ツールバー
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.label_rent_detail_rentinquiryinput_title)
        toolbar.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
        // ClickListener is created with this activity and an index; indexes 0 to 4 are used across
        // this file for the toolbar, the not-considering button and the three privacy links.
        toolbar.setNavigationOnClickListener(ClickListener(this, 0))

        // キャンペーンメッセージ
        val campaignMessage = findViewById<RentMessageTextView>(R.id.rent_detail_rentinquiryfinish_campaign_message)
        campaignMessageView = campaignMessage  // 中断が必要なので控えておく
        campaignMessage.target = "completion"
        // onPause cancels this view's loadTask, so leaving the screen stops a message load that
        // has not finished.
        campaignMessage.loadMessage()

        // 保存チェックボックス
        saveCheckBox = findViewById(R.id.rent_detail_rentinquiryfinish_save_checkbox)
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // Reads the key that saveInquiryPreset writes, and falls back to checked when nothing has
        // been stored yet.
        val isChecked = sp.getBoolean("inquiry_preset_save_check", true)
        saveCheckBox.isChecked = isChecked

        // コンテナ
        recommendsContainer = binding!!.recommendsContainerView
        // Callbacks from the recommendation container. All of them work on recommendSection, and
        // most of them also send beacons.
        recommendsContainer.setActionListener(object : ActionListener {
            override fun onPropertyCdChanged(propertyCd: String, isUpper: Boolean) {
                // データに反映
                recommendSection.findItemByPropertyCd(propertyCd)?.let {
                    // Flips the stored state instead of setting it, so each tap reported for a
                    // code toggles it once: unchecked becomes checked, checked becomes unchecked.
                    // An unknown code changes nothing.
                    it.isChecked = !it.isChecked
                }

                // 再描画
                recommendsContainer.setupContent(recommendSection)

                // フッターの表示切り替え
                val selectedItems = recommendSection.selectedItems
                // With nothing selected, the footer slides out. Otherwise it slides in, but only
                // when it is currently GONE, so checking a second item while the footer is showing
                // does not restart the animation.
                if (ArrayUtil.isNullOrEmpty(selectedItems)) {
                    footerLayout.startAnimation(hideFooterAnimation)
                } else {
                    if (footerLayout.visibility == View.GONE) {
                        footerLayout.visibility = View.VISIBLE
                        footerLayout.startAnimation(showFooterAnimation)
                    }
                }

                // チェック状態を取得
                val item = recommendSection.findItemByPropertyCd(propertyCd) ?: return
                // ビーコン
                val source: String? = if (item.isPickup) item.source else null
                // Evaluated after the toggle above, so a tap that has just checked the item sends
                // RecCheckOn and one that unchecked it sends RecCheckOff. cassette_type carries
                // the item's source for pickup items only, and null otherwise.
                if (recommendSection.isSelectedByPropertyCd(propertyCd)) {
                    // チェック ON
                    val recCheckOnData = BeaconData(this@RentInquiryFinishActivity.javaClass).apply {
                        params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                        params.add(Param("position_type", if (isUpper) "upper" else "lower"))
                        params.add(Param("cassette_type", source))
                    }
                    BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "RecCheckOn", recCheckOnData, 0)
                } else {
                    // チェック OFF
                    val recCheckOffData = BeaconData(this@RentInquiryFinishActivity.javaClass).apply {
                        params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                        params.add(Param("position_type", if (isUpper) "upper" else "lower"))
                        params.add(Param("cassette_type", source))
                    }
                    BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "RecCheckOff", recCheckOffData, 0)
                }
            }

            // Logs the tap with the entry params and a KissParam entry for the item. It also adds
            // a recommend param built from printKey and source, plus the item's own beacon
            // name/value pair, and click_button=true only for the upper position. Then it opens
            // the detail screen for a result, passing the item's current selection state.
            override fun onRecommendItemChanged(recommend: RecommendVariable, isUpper: Boolean) {
                // リコメンド詳細へ遷移
                val recommendModalClickData = BeaconData(this@RentInquiryFinishActivity.javaClass)
                val kissParam = KissParam()
                kissParam.add(KissParam.Entry(recommend.propertyCd, recommend.kissCd))
                val recommendParam = RentInquiryRecommendParam()
                recommendParam.printKey = recommend.printKey
                recommendParam.add(RentInquiryRecommendParam.Entry(recommend.source, null))
                val logParams = ArrayList<Any?>(BeaconUtil.toParamList(beaconConfig.entryParams))
                logParams.add(kissParam)
                logParams.add(recommendParam)
                logParams.add(Param(recommend.beaconName, recommend.beaconValue))
                if (isUpper) {
                    BeaconLogHelper.addParamToList("click_button", "true", logParams)
                }
                recommendModalClickData.params.addAll(logParams)

                // ログ送信
                BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "RecommendModalClick", recommendModalClickData, 0)

                // 遷移
                val paramDto = RentRecommendDetailParamDto(
                    recommend.propertyCd,
                    recommendSection.isSelectedByPropertyCd(recommend.propertyCd),
                    RentRecommendDetailParamDto.From.FINISH
                )
                // The detail screen's answer comes back through onActivityResult, which copies its
                // check state into recommendSection.
                startActivityForResult(
                    IntentUtil.createParcelableIntent(applicationContext, RentRecommendDetailActivity::class.java, paramDto),
                    ActivityRequestCode.RECOMMEND
                )
            }

            override fun onContentReady() {
                // Runs RunnableFirstLoadWaitAutoSend on the main thread 300 ms after the container
                // reports that its content is ready.
                Handler(Looper.getMainLooper()).postDelayed(
                    RunnableFirstLoadWaitAutoSend(this, 1),
                    300L
                )
            }

            // shownRecommendTypes makes each type log at most once for the life of this activity,
            // however often it scrolls back into view.
            override fun onRecommendTypeVisible(type: RecommendType) {
                // 種別ごとに一度だけ送る
                if (shownRecommendTypes.contains(type)) {
                    return
                }
                // The type is recorded before the pickup null checks below. A pickup type whose
                // data is missing is therefore still marked as shown and is never logged later.
                shownRecommendTypes.add(type)

                // RECOMMEND logs with entry params only. Each pickup type also adds a KissParam
                // for that pickup, and returns without logging when the section has no such
                // pickup. Any other type logs nothing.
                when (type) {
                    RecommendType.RECOMMEND -> {
                        // イベント名：RecInview
                        BeaconData(this@RentInquiryFinishActivity.javaClass).let { data ->
                            data.params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                            BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "RecInview", data, 0)
                        }
                    }

                    RecommendType.PICKUP_RETENTION -> {
                        val pickup = recommendSection.pickupRetention ?: return

                        // イベント名：ImpFormRetentionCassette
                        BeaconData(this@RentInquiryFinishActivity.javaClass).let { data ->
                            data.params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "ImpFormRetentionCassette", data, 0)
                        }
                    }

                    RecommendType.PICKUP_MYLIST -> {
                        val pickup = recommendSection.pickupMylist ?: return

                        // イベント名：ImpFormFavCassette
                        BeaconData(this@RentInquiryFinishActivity.javaClass).let { data ->
                            data.params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "ImpFormFavCassette", data, 0)
                        }
                    }

                    RecommendType.PICKUP_THREEVISIT -> {
                        val pickup = recommendSection.pickupThreeVisit ?: return

                        // イベント名：ImpFormThreeCassette
                        BeaconData(this@RentInquiryFinishActivity.javaClass).let { data ->
                            data.params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BeaconTracker.trackEvent(this@RentInquiryFinishActivity, "ImpFormThreeCassette", data, 0)
                        }
                    }

                    else -> {}
                }
            }
        })

        // フッタースペース
        footerSpaceView = findViewById(R.id.rent_detail_rentinquiryfinish_footer_space_view)

        // 中間配置の資料請求ボタン
        val buttonsView = findViewById<ButtonsView>(R.id.rent_detail_rentinquiryfinish_middle_inquiry_buttonsview)
        // Only the middle button view is enabled explicitly here; the footer's button view is set
        // up the same way but without that call.
        setupInquiryButtons(buttonsView)
        buttonsView.setButtonEnabled(ButtonsView.Tag.INQUIRY, true)

        footerLayout = findViewById(R.id.rent_detail_rentinquiryfinish_footer_layout)

        // フッターの資料請求ボタン
        val buttonsViewFooter = findViewById<ButtonsView>(R.id.rent_detail_rentinquiryfinish_bottom_inquiry_buttonsview)
        setupInquiryButtons(buttonsViewFooter)

        // 2段リンク
        setupPrivacyLinks(binding!!.privacyLinksTop)
        // The top and bottom privacy link blocks get identical listeners, so taps on either one
        // are handled the same way.
        setupPrivacyLinks(binding!!.privacyLinksBottom)
        /*End：レイアウト組み込み*/

        // フッター表示/非表示
        showFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.rent_detail_inquiryfinish_footer_show_translate)
        // Both animations report to this activity, and onAnimationEnd tells them apart by
        // identity.
        showFooterAnimation.setAnimationListener(this)
        hideFooterAnimation = AnimationUtils.loadAnimation(this, R.anim.rent_detail_inquiryfinish_footer_hide_translate)
        hideFooterAnimation.setAnimationListener(this)

        binding!!.notConsideringButton.setOnClickListener(ClickListener(this, 1))

        // ドメイン
        findViewById<View>(R.id.rent_detail_rentinquiryfinish_domain_textview).setOnClickListener(this)

        binding!!.scrollView.setOnScrollChangedListener(ScrollChangedListener(this))

        // Posts an event each time this screen is created, including when it is relaunched after a
        // successful recommend inquiry.
        RentInquiryFinishBroadcast.events.post(Unit)

        // There are three cases. After a recommend inquiry, the save checkbox and its note are
        // hidden and no recommendations are requested. With no prTypeFrom, recommendations are
        // requested. With any prTypeFrom, for example SMAPIC, neither happens and the checkbox
        // stays visible.
        if (paramDto.isRecommendInquiry) {
            // リコメンドからの問い合わせ後は保存チェックを出さない
            saveCheckBox.visibility = View.GONE
            findViewById<View>(R.id.rent_detail_rentinquiryfinish_about_save_textview).visibility = View.GONE
        } else if (paramDto.prTypeFrom == null) {
            // リコメンドの取得
            val properties = paramDto.properties
            // A null list of pickups already shown is sent as an empty list.
            val displayedPickups = paramDto.displayedPickups ?: ArrayList()
            val propertyCds = ArrayList<String>()
            properties.forEach {
                propertyCds.add(it.propertyCd)
            }
            // The request carries every property code from the original inquiry, the FINISH screen
            // type and the pickups already shown.
            recommendRepository.request(propertyCds, RentRecommendInquiryRequestDto.ScreenType.FINISH, displayedPickups)
                    .subscribe(ConsumerCallback(this, 2))
        }

        // True when any property has a non-empty source other than "orig". For example, sources
        // "orig" and "push" give true, and then both properties, the "orig" one included, get a
        // source/recId entry. When all sources are "orig" or empty, r stays empty but is still
        // attached to the beacon.
        val isPushiOrPush = paramDto.properties.any { StringUtil.isNotEmpty(it.source) && "orig" != it.source }
        val k = KissParam()
        val r = RentInquiryRecommendParam()
        paramDto.properties.forEach { property ->
            k.add(KissParam.Entry(property.propertyCd, property.kissCd))
            if (isPushiOrPush) {
                r.add(RentInquiryRecommendParam.Entry(property.source, property.recId))
            }
        }
        BeaconData(this@RentInquiryFinishActivity.javaClass).let { data ->
            data.params.addAll(BeaconUtil.toParamList(beaconConfig.entryParams))
            data.params.add(k)
            data.params.add(r)

            // The SMAPIC param is added only when the inquiry came from that PR type.
            if (paramDto.prTypeFrom == RentListPrType.SMAPIC) {
                data.addParam(beaconConfig.smapicParam)
            }

            // hankyoType and buttonPreset are each added only when they are not null.
            paramDto.hankyoType?.apply {
                BeaconLogHelper.addParam("hankyo_type", this, data)
            }

            paramDto.buttonPreset?.apply {
                BeaconLogHelper.addParam("button_preset", this, data)
            }

            BeaconTracker.trackView(this@RentInquiryFinishActivity, data, 1)
        }
    }

    override fun finish() {
        super.finish()
        // On API 34 and above the transition was already handed over in onCreate, so here it is
        // applied only below 34, after super.finish().
        if (Build.VERSION.SDK_INT < 34) {
            // アクティビティ終了のアニメーション
            overridePendingTransition(
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other code, or that are not RESULT_OK, are ignored. An OK result must
        // carry a RentRecommendCheckDto under its canonical class name, because both reads are
        // asserted non-null.
        if (requestCode == ActivityRequestCode.RECOMMEND && resultCode == Activity.RESULT_OK) {
            val resultDto = data!!.getParcelableExtra<RentRecommendCheckDto>(RentRecommendCheckDto::class.java.canonicalName)
            val propertyCd = resultDto!!.propertyCd
            val inquiryChecked = resultDto.inquiryChecked

            // 一致する要素の選択状態を同期
            val sectionItem = recommendSection.findItemByPropertyCd(propertyCd)
            // The state is set, not toggled, to the value returned by the detail screen. An
            // unknown code leaves the section unchanged, but the container is still redrawn.
            if (sectionItem != null) {
                sectionItem.isChecked = inquiryChecked
            }
            recommendsContainer.setupContent(recommendSection)
        }
    }

    /**
     * When the show animation ends, the spacer takes the footer's laid-out height at that moment.
     * When the hide animation ends, the spacer shrinks to 0 and the footer becomes GONE.
     */
    override fun onAnimationEnd(arg0: Animation) {
        // フッタースペース調整
        if (arg0 == showFooterAnimation) {
            // 高さを指定
            var layoutParams = footerSpaceView.layoutParams
            layoutParams.height = footerLayout.height
            footerSpaceView.layoutParams = layoutParams
        } else if (arg0 == hideFooterAnimation) {
            // 非表示
            var layoutParams = footerSpaceView.layoutParams
            layoutParams.height = 0
            footerSpaceView.layoutParams = layoutParams
            footerLayout.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(arg0: Animation) {}

    override fun onAnimationStart(arg0: Animation) {}

    /**
     * 端末のバックボタンをタップした
     *
     * @see BaseActivity.onBackPressed
     */
    override fun onBackPressed() {
        // The preset is saved after the default back handling runs.
        super.onBackPressed()

        // プリセット保存
        saveInquiryPreset()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an inquiry that is still running, so its callback does not work on a destroyed
        // activity.
        TaskUtil.cancel(inquiryTask)
        inquiryTask = null
    }

    override fun onPause() {
        super.onPause()
        // Cancels only the campaign message load; a running inquiry task keeps going.
        TaskUtil.cancel(campaignMessageView.loadTask)
    }
    /*End：ライフサイクルコールバック*/

    /*Start：Viewイベント*/
    override fun onClick(v: View) {
        val viewId = v.id

        // Routing uses the tag, so every button that setupInquiryButtons adds, in the middle and
        // in the footer, takes this path. The domain link is matched by view id.
        if (ButtonsView.Tag.INQUIRY == v.tag) {
            // 資料請求ボタン
            // 選択チェック
            if (ArrayUtil.isNullOrEmpty(recommendSection.selectedItems)) {
                // 未選択アラートを出す
                DialogUtil.showAlertDialog(
                    supportFragmentManager, null, "alert", "",
                    getString(R.string.msg_rent_rentinquiryfinish_unselected_dialog_body)
                )
                return
            }

            // APIを呼び出している処理中ならはじく
            if (inquiryTask != null) {
                return
            }

            // APIパラメータ
            val inquiryRequestDto = InquiryRequestDto().apply {
                setContext(this@RentInquiryFinishActivity)
            }

            // 選択したリコメンドを詰める
            recommendSection.selectedItems.forEach {
                // Each selected property code becomes one inquiry code with a fixed prefix.
                inquiryRequestDto.inquiryCds.add("FR_040_" + it.propertyCd)
            }

            // リクエスト番号
            val beaconUserData: BeaconUserDataDto? = BeaconManagerX.getUserData(this)
            // Builds the request number from a 14-digit timestamp in the device's time zone
            // followed by the beacon session id. Without beacon user data, the number is only the
            // timestamp.
            val requestNo = "${SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date())}${beaconUserData?.beaconUserSessionId ?: ""}"
            inquiryRequestDto.requestNo = requestNo

            // Picks one of two fixed device ids, depending on whether the device counts as a
            // tablet.
            inquiryRequestDto.deviceId = if (SuumoDisplayUtil.isTablet(applicationContext)) {
                "SP_00103"
            } else {
                "SP_00102"
            }
            // Left null when no beacon user data is available.
            inquiryRequestDto.uuId = beaconUserData?.beaconUserUuid

            // RID認証チェック
            if (!TextUtils.isEmpty(RidAuthLoginManager.getAccessToken(this))) {
                val loginInfo = RidUtil.getLoginInfo(this)
                val customerId: String? = loginInfo.customerId
                inquiryRequestDto.customerId = if (StringUtil.isNotEmpty(customerId)) customerId else ""
            }

            inquiryRequestDto.jukoTopPropertyCds = ArrayList()

            // 入力値を詰める
            val desValues = paramDto
            // Reuses the contact details and content code from the original inquiry, so the user
            // does not have to enter them again.
            inquiryRequestDto.name = desValues.name
            inquiryRequestDto.tel = desValues.tel
            inquiryRequestDto.mail = desValues.mail
            inquiryRequestDto.contentCd = desValues.contentCd
            inquiryRequestDto.other = desValues.other

            // User-Agentを取得
            val suumoWebView = SuumoWebView(this)
            val userAgent = suumoWebView.webView.settings.userAgentString
            suumoWebView.destroy()

            // ダイアログ表示
            DialogUtil.showProgressDialog(
                supportFragmentManager,
                null,
                "progress",
                null,
                false
            )

            // タスク起動
            val taskCallback = InquiryTaskCallback()
            // The callback keeps the request number so that the AppsFlyer keys on success come
            // from the same value that was sent.
            taskCallback.requestNo = inquiryRequestDto.requestNo
            // The returned task is stored, which turns on the double-submit guard above until a
            // callback resets it.
            inquiryTask = RentBuyApi.Inquiry.createInquiryTask(this, taskCallback, inquiryRequestDto.toParam(), userAgent)
        } else if (viewId == R.id.rent_detail_rentinquiryfinish_domain_textview) {
            // プリセット保存
            saveInquiryPreset()

            // After the preset is saved, the save checkbox and its note are hidden.
            saveCheckBox.visibility = View.GONE
            findViewById<View>(R.id.rent_detail_rentinquiryfinish_about_save_textview).visibility = View.GONE

            // web
            val properties = paramDto.properties
            // Adds one "bc" parameter per original property code. Any exception while building the
            // URL leaves url as null, and that null is still passed to createWebIntent.
            val ub = UrlBuilderUtil.UrlBuilder(getString(R.string.rent_about_mail_domain_url))
            val url: String? = try {
                for (elm in properties) {
                    ub.addParam("bc", "01_" + elm.propertyCd)
                }
                ub.url.toString()
            } catch (e: Exception) {
                null
            }

            startActivity(IntentUtil.createWebIntent(url))
        }
    }
    /*End：Viewイベント*/

    /*Start：ダイアログリスナ*/
    override fun onAlertDialogDismissed(tag: String) {}

    override fun onProgressDialogDismissed(tag: String) {}
    /*End：ダイアログリスナ*/

    /*Start：Util*/
    fun setupInquiryButtons(buttonsView: ButtonsView) {
        // Builds a two-line label in which each line has its own text appearance.
        val text = SpannableStringBuilder()
        SuumoViewUtil.appendTextAppearance(this, text, getString(R.string.label_rent_detail_rentinquiryfinish_inquiry_line_1_button), R.style.rent_rentinquiryfinish_inquiry_line_1_span)
        SuumoViewUtil.appendTextAppearance(this, text, getString(R.string.label_rent_detail_rentinquiryfinish_inquiry_line_2_button), R.style.rent_rentinquiryfinish_inquiry_line_2_span)
        // The INQUIRY tag is what routes these buttons' clicks to the inquiry branch of onClick.
        buttonsView.addButton(text, 5, ButtonsView.Tag.INQUIRY, this)
    }

    fun setupPrivacyLinks(binding: RentInquiryPrivacyPolicyRulesAboutDirectMailBinding) {
        binding.bodyTextView.setOnClickListener(ClickListener(this, 2))
        // The underline flag is OR'd into the existing paint flags, so flags already set on each
        // view are kept.
        binding.bodyTextView.paintFlags = binding.bodyTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.footnoteTextView.setOnClickListener(ClickListener(this, 3))
        binding.footnoteTextView.paintFlags = binding.footnoteTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.titleTextView.setOnClickListener(ClickListener(this, 4))
        binding.titleTextView.paintFlags = binding.titleTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * 入力プリセットを保存する
     */
    fun saveInquiryPreset() {
        // Stored preset data is cleared only when the box is unchecked. When it is checked,
        // existing data is left alone and only the check state is written.
        if (!saveCheckBox.isChecked) {
            // チェックを外したときだけ保持データを消去
            InquiryPresetUtil.clear(applicationContext)
        }

        // チェック状態を保存
        PreferenceUtil.putBoolean(this, "inquiry_preset_save_check", saveCheckBox.isChecked)
    }
    /*End：Util*/

    /*Start：API通信コールバック*/
    inner class InquiryTaskCallback : ApiTask.Callback<InquiryResponseDto> {

        /**
         * Set by onClick before the task starts. APIKeyGenerateUtil.generate turns it into the key
         * used in both AppsFlyer logs.
         */
        var requestNo: String? = null

        override fun onCancelled() {
            // Resetting the task lets the inquiry button send again.
            inquiryTask = null
        }

        override fun onError(error: Int, subError: Int) {
            // Resets the task so the user can retry once the alert closes.
            inquiryTask = null

            DialogUtil.dismissDialog(supportFragmentManager, "progress")

            DialogUtil.showAlertDialog(
                supportFragmentManager, null, "alert", "",
                getString(R.string.msg_common_network_error_dialog_body)
            )

            // パースエラーの場合
            if (error == -3) {
                FirebaseCrashlytics.getInstance().recordException(Exception("資料請求API：パースエラー"))
            }
        }

        override fun onSuccess(responseDto: InquiryResponseDto) {
            // ダイアログ消す
            DialogUtil.dismissDialog(supportFragmentManager, "progress")

            // Only result code "9" is treated as failure here; every other code goes on to the
            // success handling.
            val resultCd = responseDto.result.resultCd

            if ("9" == resultCd) {
                // The task is reset only on this path. On success it stays set, so any further
                // inquiry taps are ignored until the activity finishes.
                inquiryTask = null
                DialogUtil.showAlertDialog(
                    supportFragmentManager, null, "alert", "",
                    getString(R.string.msg_common_inquiry_error_body)
                )
                val crash = FirebaseCrashlytics.getInstance()
                // The result code and content are logged to Crashlytics before the exception is
                // recorded, so they are attached to that report.
                crash.log(String.format("result_cd=%s, result_naiyo=%s", responseDto.result.resultCd, responseDto.result.resultNaiyo))
                crash.recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                return
            }

            /**
             * 問い合わせが完了したので DTO を生成
             */
            val newParamDto = RentInquiryFinishParamDto()
            val oldParamDto = paramDto

            // 共通部分
            newParamDto.contentCd = oldParamDto.contentCd
            newParamDto.name = oldParamDto.name
            newParamDto.mail = oldParamDto.mail
            newParamDto.tel = oldParamDto.tel
            newParamDto.other = oldParamDto.other

            // リコメンドで問い合わせしました
            newParamDto.isRecommendInquiry = true

            val sentEntryProperties = ArrayList<String>()
            // Each selected item becomes a property of the new DTO. Pickup items get
            // "completepickup" as their print key and the others keep their own; the codes are
            // also collected for logging and history.
            recommendSection.selectedItems.forEach { recommended ->
                newParamDto.properties.add(
                    RentInquiryFinishParamDto.Property(
                        recommended.propertyCd,
                        recommended.kissCd,
                        recommended.source,
                        if (recommended.isPickup) {
                            "completepickup"
                        } else {
                            recommended.printKey
                        }
                    )
                )
                sentEntryProperties.add(recommended.propertyCd)
            }

            // Marks every sent code as inquired through the retention repository.
            retentionRepository.markInquired(sentEntryProperties)

            // The recommend-inquiry log and the general inquiry log both use the same generated
            // key and the same list of sent codes.
            appsFlyerRepository.logRecommendInquiry(
                "040",
                APIKeyGenerateUtil.generate(requestNo),
                sentEntryProperties
            )
            appsFlyerRepository.logInquiry(
                APIKeyGenerateUtil.generate(requestNo),
                Collections.singletonList("040"),
                sentEntryProperties
            )

            // 問い合わせ履歴の保存
            for (propertyCd in sentEntryProperties) {
                // Saves one history entry per sent property code.
                InquiryHistoryUtil.save(
                    applicationContext,
                    "040",
                    propertyCd
                )
            }

            // 終わったらプリセット保存
            saveInquiryPreset()

            // Reopens this same screen for the recommend inquiry, then finishes the current one,
            // which also plays the close animation below API 34.
            startActivity(IntentUtil.createParcelableIntent(applicationContext, RentInquiryFinishActivity::class.java, newParamDto))
            finish()
        }
    }
    /*End：API通信コールバック*/
}
