package jp.co.solnevan.android.suumo.ms.screen.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailAppealViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFloatBarBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFooterBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.AppIndexingConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailObiFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

class MsPropertyDetailActivity :
    BaseActivity(),
    View.OnClickListener,
    AlertDialogFragment.DialogListener,
    ConfirmDialogFragment.DialogListener,
    TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener,
    Toolbar.OnMenuItemClickListener,
    MsReportsView.OnReportClickListener,
    TelDialogFragment.DialogListener,
    RalvoVelSuggestPopupDialogFragment.DialogListener,
    MsQuickVisitInfoView.ActionListener,
    DgMsQuickVisitInfoView.ActionListener,
    MsTelCancelSuggestDialogFragment.DialogListener,
    MsPropertyDetailFeatureFragment.ActionListener,
    MsPropertyDetailAppealView.ActionListener {

    /**
     * tag holds a fragment class's canonical name. A null or empty tag marks a page whose tab is
     * shown but disabled.
     */
    class Page(val pageTitle: String, val tag: String?, val args: Bundle?) {
        var position = -1
    }

    /**
     * サジェスト文言を表示するかどうか
     */
    var isLargeScreen = false

    /**
     * フッター用ボタンViewGroup。
     */
    lateinit var footerButtonsView: MsButtonsView

    lateinit var appsFlyerRepository: AppsFlyerRepository

    /*
     * Member Variables
     */
    /**
     * 詳細のリクエストパラメータ。
     */
    lateinit var detailParamDto: BuyDetailParamDto

    /**
     * プログレスバー。
     */
    lateinit var progressBar: ProgressBar

    lateinit var binding: MsPropertyDetailActivityBinding

    /**
     * タブレイアウト。
     */
    lateinit var tabLayout: TabLayout

    /**
     * ビューページャー。
     */
    lateinit var viewPager: ViewPager

    /**
     * アピールViewクラス。
     */
    lateinit var appealView: MsPropertyDetailAppealView

    /**
     * メニュー項目。
     */
    var menuItem: MenuItem? = null

    /**
     * 物件一覧の詳細データ
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null

    /**
     * 物件の情報。
     */
    var detailResponse: MsDetailResponseDto? = null

    /**
     * クイック見学の情報。
     */
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * API通信のタスク。
     */
    var apiTask: ApiTask? = null
    
    /**
     * API通信のタスク。
     */
    var quickVisitInfoTask: ApiTask? = null
    
    /**
     * API通信のタスク。
     */
    var apiTaskSub: ApiTask? = null
    
    /*
     * Member Variables - Page
     */
    /**
     * コンテンツタイトル
     */
    var contentsTitle: String? = null

    /**
     * AppIndexingのURL
     */
    var appIndexUrl: String? = null

    /**
     * AppIndexingのタイトル
     */
    var appIndexTitle: String? = null
    
    /**
     * ページリスト。
     */
    var pages: ArrayList<Page> = ArrayList()
    
    /**
     * 問合せが実行されたかどうか
     */
    var inquired = false
    
    var inquiryHandled = false
    
    var initialized = false

    /**
     * 現在どのタブ位置かを保持
     */
    var currentTabIndex = 0

    /**
     * bindingComponent.
     */
    val bindingComponent: SuumoBindingComponent

    /*
     * Methods
     */
    /**
     * UIをセットアップします。
     */
    fun setupContent() {
        // The bar is hidden before the early returns, so neither alert path leaves the spinner
        // showing.
        progressBar.visibility = View.GONE
        // Once initialized is set, no UI is built. The history and bookmark rows for this project
        // code get contractFlg "1", if they exist, and the alert tagged alertBack is shown
        // instead.
        if (initialized) {
            val historyDao = BaibaiHistoryDao(applicationContext)
            val detail = historyDao.findByProjectCode(detailParamDto.projectCd)
            detail?.let {
                it.contractFlg = "1"
                historyDao.update(it)
            }
            val bookmarkDao = BaibaiBookmarkDao(applicationContext)
            val bookmarkDto = bookmarkDao.findByProjectCode(detailParamDto.projectCd, RidUtil.isLoggedIn(applicationContext))
            bookmarkDto?.let {
                it.contractFlg = "1"
                bookmarkDao.update(it)
            }
            DialogUtil.showAlertDialog(supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_printing_end_property_dialog_body))
            return
        }

        // データが無い場合は通信エラーを表示する
        val dto = this.propertyListDetail
        val detail = this.detailResponse
        // Both responses are needed for everything below. Returning here skips indexing,
        // AppsFlyer, history and beacons.
        if (dto == null || detail == null) {
            progressBar.visibility = View.GONE
            DialogUtil.showAlertDialog(supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_communication_error_alert_dialog_body))
            return
        }

        // Analytics(AppIndexing)
        run {
            val projectCdUrl = dto.shikugunKukuri1Cd
            val shikugunCd = dto.shikugunKukuri3Cd
            val projectCd = dto.projectCd
            // The URL has the form feature_url +
            // "mansion/<slug>/sc_<shikugunKukuri3Cd>/pj_<projectCd>/?appindexingapi=1".
            // shikugunKukuri1Cd must match a code known to Prefectures, because the lookup result
            // is dereferenced with !!.
            val appIndexUrl = StringBuilder()
            appIndexUrl.append(AppIndexingConstants.feature_url)
            appIndexUrl.append("mansion/")
            appIndexUrl.append(Prefectures.findByCode(projectCdUrl)!!.slug + "/")
            appIndexUrl.append("sc_").append(shikugunCd).append("/")
            appIndexUrl.append("pj_").append(projectCd).append("/?appindexingapi=1")
            this.appIndexUrl = appIndexUrl.toString()
            appIndexTitle = "SUUMO " + detail.projectNm
            val url = this.appIndexUrl
            val title = appIndexTitle
            if (url != null && title != null) {
                val indexable = Indexable.Builder()
                        .setName(title)
                        .setUrl(url)
                        .build()
                FirebaseAppIndex.getInstance(this).update(indexable)
                val viewAction = Actions.newView(title, url)
                FirebaseUserActions.getInstance(this).start(viewAction)
            }
        }

        // AppsFlyer
        appsFlyerRepository.logContentView(detailParamDto.type, dto)

        // サジェスト文言を表示するかどうか
        isLargeScreen = run {
            if (propertyListDetail?.isObi == true) {
                return@run false
            }

            val hasMadoriFlg = "1" == detail.shiryoSeikyuFlg
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            when {
                hasMadoriFlg || isVisitAvailable || isQuickVisitAvailable -> {
                    val historyDto = BaibaiHistoryDao(applicationContext).findByProjectCode(detailParamDto.projectCd)
                    val visitNum = historyDto?.visitCount ?: 0
                    // True only for a property visited at least once. With visitCount 2 and only
                    // shiryoSeikyuFlg "1", this is true before any inquiry and false once inquired
                    // is set. With visitCount 0 it is always false. The count is read here, before
                    // recordBaibaiHistory runs near the end of this method.
                    return@run (visitNum >= 1 && (isVisitAvailable || isQuickVisitAvailable || !inquired))
                }
                else -> false
            }
        }

        // Set viewpager.
        pages = ArrayList<Page>()
        // pages is rebuilt on each call. Obi properties get a single untitled page. All other
        // properties get five pages in a fixed order: feature, room layout, premium, photo, model
        // room.
        if (propertyListDetail?.isObi == true) {
            pages.add(Page("", MsPropertyDetailObiFragment::class.java.canonicalName, intent.extras))
        } else {
            val title = binding.toolbar
            title.title = detail.projectNm
            tabLayout.visibility = View.VISIBLE
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_feature),
                    MsPropertyDetailFeatureFragment::class.java.canonicalName, intent.extras))
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_room_layout),
                    if (MsPropertyDetailRoomLayoutFragment.isMadoriTabDisplayed(detail)) {
                        MsPropertyDetailRoomLayoutFragment::class.java.canonicalName
                    } else {
                        null
                    },
                    intent.extras))
            // 無料でないプレミアムコンテンツがあればプレミアムタブを有効にする
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_premium),
                    if (detail.premiumList?.isNotEmpty() == true
                            && "1" == detail.premiumTabSpDispFlg
                            && detail.premiumList?.any { "1" != it.premiumFreeContentKbn } == true) {
                        MsPropertyDetailPremiumFragment::class.java.canonicalName
                    } else {
                        null
                    },
                    intent.extras))
            // 表示する画像が無ければ画像タブを無効にする
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_photo),
                    if ( "0" == detail.gazoTabDispFlg ||
                            MsPropertyDetailImageFragment.buildingImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.interiorImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.surroundingImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.locationImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.otherImages(detail).isEmpty()) {
                        null
                    } else {
                        MsPropertyDetailImageFragment::class.java.canonicalName
                    },
                    intent.extras))
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_model_room),
                    MsPropertyDetailModelRoomFragment::class.java.canonicalName, intent.extras))
        }
        val adapter = TabLayoutPagerAdapter(this, supportFragmentManager, this.pages)
        viewPager.adapter = adapter

        for ((index, page) in pages.withIndex()) {
            val tab = tabLayout.newTab()
            tab.setText(page.pageTitle)
            // Only the first tab added is passed as selected.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)

            // フラグに従ってタブを使用不可にする
            if (page.tag == null || page.tag!!.isEmpty()) {
                (tabLayout.getChildAt(0) as LinearLayout).getChildAt(index).isEnabled = false
                // This reaches into TabLayout's own view tree: child 0 is the tab strip, each tab
                // view sits at the same index as its page, and that tab view's child 1 is taken as
                // its TextView. The cast depends on that layout, and the grey text is the only
                // visual sign that the tab is disabled.
                val textView = (tabLayout.getChildAt(0) as LinearLayout)
                        .getChildAt(index) as ViewGroup
                (textView.getChildAt(1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.gl_gray5))
            }
        }

        // タブ選択リスナの設定
        tabLayout.addOnTabSelectedListener(this)
        currentTabIndex = 0
        setTabEnabled(0, false)

        binding.toolbar.setOnMenuItemClickListener(this)

        // Show inquiry buttons.
        val isObiProperty = propertyListDetail?.isObi == true
        if (!isObiProperty) {
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            val hasMadoriFlg = "1" == detail.shiryoSeikyuFlg
            val isVisitTime = MsDetailUtil.isWithinVisitHours()

            // If none of these four conditions holds, footerLayout is left as it was.
            if (!isVisitAvailable && !isQuickVisitAvailable && !hasMadoriFlg && !isVisitTime) {
                // クイック見学・資料請求・連絡なしの場合、何もしない

            } else run {
                // True when the visit hours are open with a visit available and no shiryo request,
                // or when the shiryo request is the only way to get in touch. With both visit and
                // shiryo available, it is false.
                val isContactPoint = when {
                    (isVisitTime && !hasMadoriFlg && (isVisitAvailable || isQuickVisitAvailable)) ||
                    (hasMadoriFlg && !isVisitAvailable && !isQuickVisitAvailable) -> true

                    else -> false
                }

                // ボタンの重みを大きくするかどうか
                val hasMadoriStyleFlg = when {
                    isContactPoint -> true

                    else -> false
                }

                // Both weights always take the same value, so the visit and inquiry buttons stay
                // equal to each other. hasMadoriStyleFlg only changes their weight relative to
                // other buttons in the row.
                val activeWeight  = if (hasMadoriStyleFlg) 2f else 1f
                val normalWeight = if (hasMadoriStyleFlg) 2f else 1f

                val footerBinding = DataBindingUtil.inflate<MsPropertyDetailFloatBarBinding>(
                        LayoutInflater.from(this), R.layout.fragment_buy_mspropertydetail_footer, null, false, bindingComponent)
                // フッター用のボタン
                footerButtonsView = footerBinding.buttonsView

                if (isVisitAvailable || isQuickVisitAvailable) {
                    this.addVisitButton(footerButtonsView, activeWeight, isQuickVisitAvailable, "_float")
                }
                if (hasMadoriFlg) {
                    this.addInquiryButton(footerButtonsView, normalWeight, "_float")
                }
                if (isVisitTime) {
                    this.addTelButton(footerButtonsView)
                }

                // サジェスト文言
                val textView = footerBinding.suggestTextView
                if (isLargeScreen) {
                    // inquired is checked first, so it wins over every availability combination.
                    // The remaining branches cover each mix of visit availability and
                    // hasMadoriFlg.
                    val messageEqua = when {
                        // 問い合わせ実行済み
                        inquired -> R.string.label_buy_mspropertydetail_footer_suggest_inquired_before

                        (isVisitAvailable || isQuickVisitAvailable) && hasMadoriFlg ->
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before

                        !(isVisitAvailable || isQuickVisitAvailable) && hasMadoriFlg ->
                            // 資料請求のみ
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only

                        (isVisitAvailable || isQuickVisitAvailable) && !hasMadoriFlg ->
                            // 見学予約のみ
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only

                        else -> {
                            // Leaving the run block here skips the gravity, spacing and appeal
                            // view set-up and never attaches footerBinding, so footerLayout keeps
                            // whatever it held before.
                            return@run
                        }
                    }
                    textView.setText(messageEqua)
                } else {
                    textView.visibility = View.GONE
                }
                footerButtonsView.gravity = Gravity.BOTTOM

                // フッターの間をあける
                val spaceView = footerBinding.spaceView
                val layoutMarginDpi = when {
                    // Quick visit footers get 6dp of spacing and all others get 8dp.
                    isQuickVisitAvailable -> 6
                    else -> 8
                }
                spaceView.layoutParams.height = DisplayUtil.dpToPx(layoutMarginDpi, this)

                // The appeal view is inflated and attached into binding.appealView, and it starts
                // hidden.
                if (isVisitAvailable || isQuickVisitAvailable || hasMadoriFlg) {
                    appealView = binding.appealView
                    DataBindingUtil.inflate<MsPropertyDetailAppealViewBinding>(
                            LayoutInflater.from(appealView.viewContext),
                            R.layout.ui_buy_mspropertydetail_mspropertydetailappealview,
                            appealView, true, appealView.bindingComponent)
                            .setListener(ViewClickListener(this, 5))
                    appealView.visibility = View.GONE
                }

                // Existing children are removed first, so only one footer is ever attached.
                binding.footerLayout.removeAllViews()
                binding.footerLayout.addView(footerBinding.root)
            }

            // Comparison data is requested only while loopCount is below 2, and only when both
            // projectCd and areaCd are non-null.
            if (detailParamDto.loopCount < 2) {
                val viewModel = this.getViewModel()
                detail.projectCd?.let { projectCd ->
                    detail.areaCd?.let { areaCd ->
                        viewModel.getComparison(projectCd, areaCd)
                    }
                }
            }
        } else if (MsDetailUtil.isWithinVisitHours()) {
            val footerBinding = DataBindingUtil.inflate<MsPropertyDetailObiFooterBinding>(
                    layoutInflater, R.layout.fragment_buy_mspropertydetail_obi_footer, null, false, bindingComponent)
            val buttonsView = footerBinding.buttonsView
            val height = resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            buttonsView.addButtonFromResourceNoWeight(
                    R.string.label_common_buy_tel_button,
                    2,
                    ButtonsView.Tag.telTag,
                    this)

            // 電話機能対応可否
            if (IntentUtil.hasTelephonyFeature(applicationContext)) {
                // 連絡先情報の有無確認
                if (detail.netToiawaseTel.isNullOrBlank()) {
                    buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, false)
                }
            } else {
                buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, false)
            }

            // スタイル調整
            val telButton = buttonsView.findViewWithTag<Button>(ButtonsView.Tag.telTag)
            // Text size and height are set after the button is added, overriding whatever the
            // button started with.
            telButton.textSize = 15.0f
            telButton.minimumHeight = height
            buttonsView.gravity = Gravity.BOTTOM

            binding.footerLayout.removeAllViews()
            binding.footerLayout.addView(footerBinding.root)
        }

        // BEACONパラメータ
        val currentFragment = getCurrentFragment(viewPager)
        val balloonParam = getBalloonCount()
        val balloonName = when (balloonParam) {
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "A"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "B"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "C"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "D"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "E"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "F"
            R.drawable.ic_buy_ms_quickvisit_balloon -> "J"
            else -> ""
        }
        // Balloon drawables without a letter map to "", and no event is sent for them.
        if (balloonName.isNotEmpty()) {
            val data = BeaconData(currentFragment.javaClass)
            data.params.add(Param("MS_RESERVATION", balloonName))
            BeaconTracker.trackEvent(this, "ReservationBalloonMessage", data, 0)
        }

        // isObiProperty is never null, so this is the same as !isObiProperty.
        if (isObiProperty?.not() == true) {
            // ボタン種別
            var buttonType = ""
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            // Quick visit takes priority over regular visit. "shiryo" is the fallback whenever
            // neither visit type is available, regardless of shiryoSeikyuFlg.
            buttonType =
                    if (isQuickVisitAvailable) {
                        "soku"
                    } else if (isVisitAvailable) {
                        "kengaku"
                    } else {
                        "shiryo"
                    }

            // BEACONパラメータ
            val data = BeaconData(getCurrentFragment(viewPager).javaClass)
            data.params.add(Param("button_type", buttonType))
            BeaconTracker.trackEvent(this, "ButtonType", data, 0)
        }

        // 物件閲覧履歴に登録する
        HistoryUtil.recordBaibaiHistory(applicationContext, propertyListDetail)

        BrowsedUtil.saveBrowsed(applicationContext, "020", propertyListDetail?.projectCd)

        if(hasPlanCode()){
            // プレミアムプランページに遷移させる
            val intent = MsDetailUtil.createPremiumIntent(this, detailParamDto.contentKbn, detailParamDto.planCd
                    , detail, quickVisitInfo, contentsTitle, null, detailParamDto.recommnendRuleId)
            startActivityForResult(intent, 100)
            // The rule id is cleared after the intent is built, so only this premium launch
            // carries it.
            detailParamDto.recommnendRuleId = ""
        }else{
            // 物件の特徴画面を表示する
            selectTab(0, if (propertyListDetail?.isObi == true) MsPropertyDetailObiFragment::class.java.canonicalName else MsPropertyDetailFeatureFragment::class.java.canonicalName, null, true)

            // 問い合わせへの遷移が指定されていれば問い合わせ入力を開始する
            if (!inquiryHandled && detailParamDto.isTransitionInquiry) {
                // The inquiry input starts only while inquiryHandled is false. The suggest popup
                // is considered only when the inquiry input does not start.
                startInquiryInput()
            } else if (shouldShowShiryoSeikyu()) {
                this.showInquirySuggestPopupIfNeeded()
            }
        }
    }

}
