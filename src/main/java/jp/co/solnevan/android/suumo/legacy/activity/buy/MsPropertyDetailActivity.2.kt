/*
 * Builds a property detail screen from data already stored in its fields: onDetailLoaded reads the
 * listing (propertyListDetail), the detail response and the quick-visit info, then sets up app
 * indexing, tabs, a footer and analytics. In printing mode it instead sets contractFlg "1" on the
 * project's history and bookmark records and shows an alert. On the normal path it builds the page
 * list, gives it to a pager adapter and adds one tab per page in the same order. It then builds
 * one of two footers, either the isObi footer or the visit/inquiry/tel button footer, sends
 * beacons and records history and browsing. Last, it either opens the plan screen or selects the
 * first page and may start the inquiry flow. detailParamDto, appsFlyerRepository and the views
 * must be set before the call; if either response field is null, a communication-error alert is
 * shown instead.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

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
import java.util.Objects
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
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailObiFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrDetailClickListener
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import calvizo.core.util.DisplayUtil

/**
 * マンション物件詳細画面
 */
class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener
        , AlertDialogFragment.DialogListener
        , ConfirmDialogFragment.DialogListener
        , TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener
        , Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener
        , TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener
        , MsQuickVisitInfoView.ActionListener
        , DgMsQuickVisitInfoView.ActionListener
        , MsTelCancelSuggestDialogFragment.DialogListener
        , MsPropertyDetailFeatureFragment.ActionListener
        , MsPropertyDetailAppealView.ActionListener {

    /** バインディング */
    lateinit var binding: MsPropertyDetailActivityBinding

    // Views wired to the layout; onDetailLoaded hides progressBar first, fills tabLayout and
    // viewPager, and assigns appealView only on the non-isObi footer path when visit or inquiry is
    // enabled.
    lateinit var progressBar: ProgressBar
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var appealView: MsPropertyDetailAppealView
    var menuItem: MenuItem? = null

    // Nullable handles for the detail and quick-visit requests; nothing in onDetailLoaded reads
    // them.
    var detailApiTask: ApiTask? = null
    var quickVisitApiTask: ApiTask? = null

    /**
     * 物件詳細リクエストのパラメータ
     */
    lateinit var detailParamDto: BuyDetailParamDto

    // Listing data used for the app-indexing URL, AppsFlyer tracking, history and browsed records;
    // onDetailLoaded shows the error alert and stops if it or detailResponse is null.
    var propertyListDetail: PropertyListDetailResponseDto? = null

    /**
     * 物件詳細レスポンス
     */
    var detailResponse: MsDetailResponseDto? = null

    /**
     * クイック内見の情報
     */
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    // Passed unchanged to the plan intent when a plan code is present.
    var bukkenId: String? = null
    // When true, onDetailLoaded does not jump to the inquiry input even if
    // detailParamDto.isTransitionInquiry is set.
    var isRestoredState = false
    // Switches onDetailLoaded to the contract-flag path, which builds no tabs or footer.
    var isPrinting = false
    // Reset to 0 each time the tabs are rebuilt.
    var selectedTabIndex = 0
    // Built from the listing's codes in onDetailLoaded and used for the Firebase indexable and
    // view action.
    var appIndexingUrl: String? = null
    var appIndexingTitle: String? = null
    // Read when deciding hideInfo and picks the highest-priority footer suggestion text when set.
    var inquired = false
    // Computed in onDetailLoaded; when true the footer suggestion text is shown, otherwise it is
    // set to GONE.
    var hideInfo = false
    // Assigned only when the non-isObi footer with buttons is inflated, so it stays uninitialized
    // on the other paths.
    lateinit var footerButtonsView: MsButtonsView
    lateinit var appsFlyerRepository: AppsFlyerRepository
    // Rebuilt on each load; a page's index equals its tab index, and a page with a null class name
    // stays in the list as a disabled tab.
    var pages = ArrayList<Page>()
    // Passed to every DataBindingUtil.inflate call for the footers.
    val bindingComponent = SuumoBindingComponent()

    /**
     * フラグメントのタブ
     */
    class Page(val pageTitle: String, val fragmentClassName: String?, val arguments: Bundle?) {

        /** フラグメントの表示位置（初期値は-1） */
        var position = -1
    }

    /**
     * 読み込んだ物件詳細を描画する
     */
    fun onDetailLoaded() {

        // Hidden before branching so both the printing and normal paths end with the spinner gone.
        progressBar.visibility = View.GONE

        if (isPrinting) {
            // 契約フラグを閲覧履歴に保持
            val projectCd = detailParamDto.projectCd

            // Looks up the history record by the project code from the request parameters; if no
            // record exists nothing is written, so no new row is created here.
            val historyDao = BaibaiHistoryDao(this.applicationContext)
            val historyDto = historyDao.findByProjectCd(projectCd)
            if (historyDto != null) {
                historyDto.contractFlg = "1"
                historyDao.update(historyDto)
            }

            // 契約フラグをお気に入りに保持
            val bookmarkDao = BaibaiBookmarkDao(this.applicationContext)
            // Bookmarks are looked up by project code together with the value from RidUtil.getRid,
            // so only the bookmark matching both is marked.
            val bookmarkDto = bookmarkDao.findByProjectCd(
                    projectCd, RidUtil.getRid(this.applicationContext))
            if (bookmarkDto != null) {
                bookmarkDto.contractFlg = "1"
                bookmarkDao.update(bookmarkDto)
            }

            // アラート表示
            DialogUtil.showAlertDialog(
                    this.supportFragmentManager, null
                    , "alertBack"
                    , ""
                    , this.getString(R.string.msg_common_printing_end_property_dialog_body))
        } else {
            // Local copy so the null check below lets responseDetail be used without further null
            // handling.
            val responseDetail = detailResponse

            // responseがnullの場合はエラーで通す
            if (propertyListDetail == null || responseDetail == null) {

                progressBar.visibility = View.GONE

                // 通信エラーのアラート表示
                DialogUtil.showAlertDialog(
                        this.supportFragmentManager, null
                        , "alertBack"
                        , ""
                        , getString(R.string.msg_common_communication_error_alert_dialog_body))
                return
            }

            // アプリインデックをつける
            val citycode = propertyListDetail!!.shikugunKukuri1Cd
            val kukuriCd = propertyListDetail!!.shikugunKukuri3Cd
            val projectCd = propertyListDetail!!.projectCd

            val sb = StringBuilder(
                    AppIndexingConstants.BASE_URI.toString())
            sb.append("mansion/") // マンション
            // Objects.requireNonNull throws NullPointerException if no prefecture matches the
            // code; a matched prefecture with a null pathName just drops that path segment.
            val prefectureName = Objects.requireNonNull(
                    Prefectures.findByCode(citycode)).pathName
            if (prefectureName != null) {
                sb.append(prefectureName).append("/") // 都道府県
            }
            // Example: pathName "tokyo", kukuriCd "13101", projectCd "999" gives BASE_URI +
            // "mansion/tokyo/sc_13101/pj_999/?appindexingapi=1".
            sb.append("sc_").append(kukuriCd).append("/")
            sb.append("pj_").append(projectCd)

            // URLフォーマットにあわせるためにパラメータをつける
            sb.append("/").append("?appindexingapi=1")
            appIndexingUrl = sb.toString()
            // The title is the fixed prefix "SUUMO " followed by the detail response's projectNm.
            appIndexingTitle = "SUUMO " + responseDetail.projectNm
            if (appIndexingUrl != null) {
                val indexable = Indexable.Builder()
                        .setName(appIndexingTitle).setUrl(
                                appIndexingUrl)
                        .build()
                // Registers the page with Firebase App Indexing and starts a view action for the
                // same title and URL.
                FirebaseAppIndex.getInstance(this).update(indexable)

                val action = Actions.newView(appIndexingTitle, appIndexingUrl)
                FirebaseUserActions.getInstance(this).start(action)
            }

            // AppsFlyerに物件閲覧を送信
            appsFlyerRepository.trackContentView(detailParamDto.type, propertyListDetail ?: return)

            // 見学・問い合わせ済みの提案文言を表示するか判定する
            hideInfo = if (propertyListDetail?.isObi() != true) {
                // 資料請求が可能か
                val shiryoEnabled = "1" == detailResponse?.shiryoSeikyuFlg
                // 見学予約が可能か
                val kengakuEnabled = MsDetailUtil.isKengakuEnabled(detailResponse)
                // 即日見学が可能か
                val sokuKengakuEnabled = MsDetailUtil.isSokuKengakuEnabled(quickVisitInfo)

                // The suggestion can only apply when at least one of inquiry, visit or same-day
                // visit is available.
                if (shiryoEnabled || kengakuEnabled || sokuKengakuEnabled) {

                    // 見学済みか
                    val dto = BaibaiHistoryDao(this.applicationContext).findByProjectCd(detailParamDto.projectCd)
                    // True when a history record shows one or more visits and either a visit type
                    // is enabled or no inquiry was made. Example: only inquiry enabled, visitCount
                    // 2, inquired true gives false; with inquired false it gives true.
                    dto != null && dto.visitCount >= 1 && (kengakuEnabled || sokuKengakuEnabled || !inquired)
                } else {
                    false
                }
            } else {
                false
            }

            // 表示するfragmentClassを定義
            pages = ArrayList()
            // An isObi listing gets a single untitled page; otherwise five tabs are always added
            // in fixed order (feature, room layout, premium, photo, model room), and unavailable
            // ones get a null class name.
            if (propertyListDetail?.isObi() == true) {
                pages.add(Page("", MsPropertyDetailObiFragment::class.java.canonicalName, intent.extras))
            } else {
                // toolbarに物件名を表示
                binding.toolbar.title = detailResponse?.projectNm
                tabLayout.visibility = View.VISIBLE

                // 特徴タブ
                pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_feature)
                        , MsPropertyDetailFeatureFragment::class.java.canonicalName, intent.extras))

                // 間取り図タブ
                val roomLayoutClassName = if (MsPropertyDetailRoomLayoutFragment.shouldShowRoomLayoutTab(detailResponse))
                    // The room-layout tab has content only when shouldShowRoomLayoutTab accepts
                    // the response.
                    MsPropertyDetailRoomLayoutFragment::class.java.canonicalName
                else
                    null
                pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_room_layout), roomLayoutClassName, intent.extras))

                // プレミアムタブ
                val premiumClassName = if (detailResponse?.premiumList != null && !detailResponse?.premiumList.isNullOrEmpty() && "1" == detailResponse?.premiumTabSpDispFlg && detailResponse?.premiumList?.any { "1" != it.premiumFreeContentKbn } == true) {
                    // Premium needs a non-empty premiumList, premiumTabSpDispFlg "1" and at least
                    // one item whose premiumFreeContentKbn is not "1"; if every item has "1", the
                    // tab is disabled.
                    MsPropertyDetailPremiumFragment::class.java.canonicalName
                } else {
                    null
                }
                pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_premium)
                        , premiumClassName, intent.extras))

                // 写真タブ
                val imageClassName = if ("0" == (detailResponse ?: MsDetailResponseDto()).gazoTabDispFlg) {
                    // gazoTabDispFlg "0" disables the photo tab outright; otherwise it is enabled
                    // if any of the five image collections is non-empty.
                    null
                } else if (MsPropertyDetailImageFragment.collectBuildingImages(detailResponse ?: MsDetailResponseDto()).isNotEmpty()
                        || MsPropertyDetailImageFragment.collectInteriorImages(detailResponse ?: MsDetailResponseDto()).isNotEmpty()
                        || MsPropertyDetailImageFragment.collectSurroundingImages(detailResponse ?: MsDetailResponseDto()).isNotEmpty()
                        || MsPropertyDetailImageFragment.collectAccessImages(detailResponse ?: MsDetailResponseDto()).isNotEmpty()
                        || MsPropertyDetailImageFragment.collectOtherImages(detailResponse ?: MsDetailResponseDto()).isNotEmpty()) {
                    MsPropertyDetailImageFragment::class.java.canonicalName
                } else {
                    null
                }
                pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_photo)
                        , imageClassName, intent.extras))

                // モデルルームタブ
                pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_model_room)
                        , MsPropertyDetailModelRoomFragment::class.java.canonicalName, intent.extras))
            }

            // The adapter gets the same list the tabs are built from, so pager position i and tab
            // i refer to the same page.
            val pagerAdapter = TabLayoutPagerAdapter(this
                    , this.supportFragmentManager, pages)
            viewPager.adapter = pagerAdapter

            for ((i, page) in pages.withIndex()) {

                // Tabs are added in page order; the TabLayout selects the first tab added.
                tabLayout.addTab(tabLayout.newTab().setText(page.pageTitle))

                // A page without a fragment class gets a disabled, grayed tab so tab positions
                // still match page indices.
                if (page.fragmentClassName == null || page.fragmentClassName.isEmpty()) {
                    (tabLayout.getChildAt(0) as LinearLayout)
                            .getChildAt(i).isEnabled = false

                    // Relies on TabLayout's internal views: child 0 must be the LinearLayout strip
                    // and each tab's child 1 its title TextView, otherwise these casts throw
                    // ClassCastException.
                    val tabView = (tabLayout.getChildAt(0) as LinearLayout)
                            .getChildAt(i) as ViewGroup
                    val tabTv = tabView.getChildAt(1) as TextView // タブのテキスト
                    tabTv.setTextColor(
                            ContextCompat.getColor(
                                    this, R.color.gl_gray5))
                }
            }
            // Registered after all tabs exist, so the automatic selection of the first tab during
            // addTab reaches no listener.
            tabLayout.addOnTabSelectedListener(this)

            selectedTabIndex = 0
            setTabEnabled(0, false)

            binding.toolbar.setOnMenuItemClickListener(this)

            val isObi = propertyListDetail?.isObi() == true
            val componentRegistryController = bindingComponent
            if (isObi) {
                // The isObi footer is built only when isTelButtonEnabled returns true; otherwise
                // the footer container is left unchanged.
                if (MsDetailUtil.isTelButtonEnabled()) {
                    val inflateObi = DataBindingUtil.inflate<MsPropertyDetailObiFooterBinding>(
                            this.layoutInflater,
                            R.layout.fragment_buy_mspropertydetail_obi_footer,
                            null, false, componentRegistryController)
                    val buttonsView = inflateObi.buttonsView
                    val minHeight = this.resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
                    buttonsView.addButton(
                            R.string.label_common_buy_tel_button
                            , 2
                            , ButtonsView.Tag.TEL
                            , this@MsPropertyDetailActivity)
                    // The TEL button is disabled on devices without telephony, and on telephony
                    // devices when netToiawaseTel is null or blank.
                    if (IntentUtil.hasTelephonyFeature(applicationContext)) {
                        if (detailResponse?.netToiawaseTel.isNullOrBlank()) {
                            buttonsView.setButtonEnabled(ButtonsView.Tag.TEL, false)
                        }
                    } else {
                        buttonsView.setButtonEnabled(ButtonsView.Tag.TEL, false)
                    }
                    (buttonsView.findViewWithTag<View>(ButtonsView.Tag.TEL) as Button).textSize = 15f
                    (buttonsView.findViewWithTag<View>(ButtonsView.Tag.TEL) as Button).minimumHeight = minHeight
                    // The footer container is cleared first so reloading does not stack a second
                    // footer.
                    buttonsView.gravity = Gravity.BOTTOM
                    binding.footerContainer.removeAllViews()
                    binding.footerContainer.addView(inflateObi.root)
                }
            } else {
                // Same availability checks as for hideInfo, recomputed here, plus the tel check.
                val kengakuEnabled = MsDetailUtil.isKengakuEnabled(detailResponse)
                val sokuKengakuEnabled = MsDetailUtil.isSokuKengakuEnabled(quickVisitInfo)
                val shiryoEnabled = "1" == detailResponse?.shiryoSeikyuFlg
                val nontabEnabled = MsDetailUtil.isTelButtonEnabled()

                // The label lets the suggestion-text selection below leave the block early, which
                // skips the spacer, appeal view and attaching the footer.
                run footer@{
                    if (kengakuEnabled || sokuKengakuEnabled || shiryoEnabled || nontabEnabled) {
                        // True when tel is on, inquiry is off and a visit type is on, or when
                        // inquiry is on and no visit type is. Example: inquiry only gives 2f for
                        // both ratios; visit plus inquiry gives 1f.
                        val mustOnlyShiryoSeikyu = (nontabEnabled && !shiryoEnabled && (kengakuEnabled || sokuKengakuEnabled)) || (shiryoEnabled && !kengakuEnabled && !sokuKengakuEnabled)
                        val buttonRatio = if (mustOnlyShiryoSeikyu) 2f else 1f
                        val appealRatio = if (mustOnlyShiryoSeikyu) 2f else 1f

                        val inflateCommon: MsPropertyDetailFloatBarBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                                R.layout.fragment_buy_mspropertydetail_footer,
                                null, false, componentRegistryController)
                        footerButtonsView = inflateCommon.buttonsView

                        if (kengakuEnabled || sokuKengakuEnabled) {
                            // Buttons are added in the order visit, inquiry, tel; the visit button
                            // is told whether same-day visit is enabled.
                            addVisitButton(footerButtonsView, buttonRatio, sokuKengakuEnabled, "_float")
                        }
                        if (shiryoEnabled) {
                            addInquiryButton(footerButtonsView, appealRatio, "_float")
                        }
                        if (nontabEnabled) {
                            addTelButton(footerButtonsView)
                        }

                        if (hideInfo) {
                            val label = inflateCommon.suggestTextView
                            val visitEnabled = kengakuEnabled || sokuKengakuEnabled

                            // Priority: inquired wins, then visit plus inquiry, then inquiry only,
                            // then visit only; any other case leaves the block and the footer is
                            // not attached.
                            val resId = when {
                                inquired -> R.string.label_buy_mspropertydetail_footer_suggest_inquired_before
                                visitEnabled && shiryoEnabled -> R.string.label_buy_mspropertydetail_footer_suggest_checked_before
                                !visitEnabled && shiryoEnabled -> R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only
                                visitEnabled && !shiryoEnabled -> R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only
                                else -> return@footer
                            }
                            label.setText(resId)
                        } else {
                            val view = inflateCommon.suggestTextView
                            view.visibility = View.GONE
                        }
                        footerButtonsView.gravity = Gravity.BOTTOM

                        val guide = inflateCommon.spaceView
                        // Spacer height is 6dp when same-day visit is enabled and 8dp otherwise,
                        // converted to pixels.
                        guide.layoutParams.height =
                                DisplayUtil.dpToPx(if (sokuKengakuEnabled) 6 else 8, this)

                        if (kengakuEnabled || sokuKengakuEnabled || shiryoEnabled) {
                            // The appeal layout is inflated into binding.appealView with
                            // attachToParent true, given a KrDetailClickListener, and starts
                            // hidden.
                            appealView = binding.appealView.apply {
                                val inflateAppeal: MsPropertyDetailAppealViewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                                        R.layout.ui_buy_mspropertydetail_mspropertydetailappealview,
                                        this, true, dataBindingComponent)
                                inflateAppeal.setListener(KrDetailClickListener(
                                        this@MsPropertyDetailActivity,
                                        13))
                                visibility = View.GONE
                            }
                        }

                        // Clears any earlier footer before attaching this one.
                        binding.footerContainer.removeAllViews()
                        binding.footerContainer.addView(inflateCommon.root)
                    }
                }

                // 比較情報を取得する
                if (detailParamDto.loopCount < 2) {
                    // Comparison data is requested only while loopCount is below 2.
                    getViewModel().getComparison(detailResponse?.projectCd, detailResponse?.areaCd)
                }
            }

            // バルーン表示の計測
            val selectedFragment = getCurrentFragment(viewPager)
            // The returned value is matched against drawable resource IDs; only the seven listed
            // drawables produce a beacon.
            val balloonCount = getBalloonCount()
            val indexData = when (balloonCount) {
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "A"
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "B"
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "C"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "D"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "E"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "F"
                R.drawable.ic_buy_ms_quickvisit_balloon -> "J"
                else -> ""
            }
            if (indexData.isNotEmpty()) {
                // The beacon is tagged with the class of the fragment current in the pager now,
                // which is read before selectPage runs below.
                val data = BeaconData(selectedFragment.javaClass)
                data.params.add(Param("MS_RESERVATION", indexData))
                BeaconTracker.trackEvent(this@MsPropertyDetailActivity
                        , "ReservationBalloonMessage"
                        , data, 0)
            }

            if (propertyListDetail?.isObi() != true) {
                // ボタン種別を送信する
                val kengakuEnabled = MsDetailUtil.isKengakuEnabled(detailResponse)
                // Same-day visit takes precedence over visit; if neither is enabled "shiryo" is
                // sent even when inquiry is disabled.
                val indexData = if (MsDetailUtil.isSokuKengakuEnabled(quickVisitInfo)) {
                    "soku"
                } else if (kengakuEnabled) {
                    "kengaku"
                } else {
                    "shiryo"
                }
                val data = BeaconData(getCurrentFragment(viewPager).javaClass)
                data.params.add(Param("button_type", indexData))
                BeaconTracker.trackEvent(this@MsPropertyDetailActivity
                        , "ButtonType", data, 0)
            }

            // 閲覧履歴の追加
            HistoryUtil.addHistory(this.applicationContext
                    , propertyListDetail)

            // 閲覧データの追加
            BrowsedUtil.addBrowsed(this.applicationContext
                    , "020", propertyListDetail?.projectCd)

            // プランに遷移
            if (hasPlanCd()) {
                // With a plan code the plan screen opens under request code 100, and the page
                // selection and inquiry flow below are skipped.
                startActivityForResult(MsDetailUtil.createPlanIntent(this,
                        detailParamDto.contentKbn,
                        detailParamDto.planCd,
                        detailResponse,
                        quickVisitInfo,
                        bukkenId,
                        null, detailParamDto.recommnendRuleId),
                        100)
                // クリアする
                detailParamDto.recommnendRuleId = ""

            } else {
                // Selects page 0, passing the fragment class that page 0 was built with in each
                // branch.
                selectPage(0, if (propertyListDetail?.isObi() == true)
                    MsPropertyDetailObiFragment::class.java.canonicalName
                else
                    MsPropertyDetailFeatureFragment::class.java.canonicalName
                        , null, true)

                // 状態復元時以外で問い合わせ遷移の指定がある場合は問い合わせ入力へ遷移する
                if (!isRestoredState && detailParamDto.isTransitionInquiry) {
                    // The restored-state check keeps the inquiry screen from reopening when the
                    // activity is recreated; otherwise the suggestion popup appears only if
                    // inquiry is available.
                    openInquiryInput()
                } else if (isInquiryAvailable()) {
                    showInquirySuggestPopup()
                }
            }
        }
    }
}
