package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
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

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener,
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener,
        TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener,
        DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener,
        MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {

    var delayedRunScheduled: Boolean = false
    lateinit var footerButtonsView: MsButtonsView

    /**
     * Maps a tab name to whether its impression was sent. Only entries set to false are checked.
     */
    val jukatsuShown: MutableMap<String, Boolean>
    val hankyoShown: MutableMap<String, Boolean>

    // フォト CTA のインプレッション送信済みフラグ
    var photoCtaImpressionSent: Boolean = false

    var appBarLayout: AppBarLayout? = null
    var tabLayout: TabLayout? = null
    lateinit var viewPager: ViewPager

    // 画面ごとの適応情報
    var pages = ArrayList<Page>()

    class Page(val pageTitle: String, val tag: String?, val args: Bundle?) {
        // The position stays -1 until it is assigned.
        var position: Int = -1
    }

    var selectedPage: Int = -1

    // ページ移動時に指定された移動先
    var pendingAnchor: String? = null


    /**
     * 見学希望時間選択後のアクション
     */
    override fun onKengakuSelected(tag: String) {
        // 見学希望アクションのビーコン送信を行う
        trackKengaku("kengaku$tag")
        // 物件詳細を表示
        openDetailPage()
    }

    var isLargeScreen: Boolean = false
    var detailResponse: MsDetailResponseDto? = null
    var propertyListDetail: PropertyListDetailResponseDto? = null
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var detailParamDto: BuyDetailParamDto

    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    var bannerUrl: String? = null

    lateinit var mylistMenuItem: MenuItem
    var menuIcon: Drawable? = null
    lateinit var shareMenuItem: MenuItem

    var comparisonPair: Pair<PropertyListResponseDto, *>? = null


    // for App Index
    var appIndexUrl: String? = null
    var appIndexTitle: String? = null

    // 日付計算をするカレンダー
    var calendar: Calendar? = null

    val balloonImageViews = ArrayList<ImageView>()
    val telLinks = ArrayList<TextView>()
    var balloonCount: Int? = null
    lateinit var balloonRepository: MsBalloonRepository

    lateinit var appealView: MsPropertyDetailAppealView

    /**
     * 他の日程ボタン押下時のアクション
     */
    override fun onOtherDateClick(view: View) {
        // Only the first availability entry is used. If quickVisitInfo or its list is null, the
        // whole action is skipped.
        quickVisitInfo?.yoyakuAkiJokyoList?.get(0)?.let { jokyo ->
            calendar = Calendar.getInstance()
            try {
                // The first reception date is parsed as yyyyMMdd and moved 15 days ahead. If
                // parsing fails, calendar is left null.
                calendar?.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(jokyo.yoyakuUktDate)
                calendar?.add(Calendar.DATE, 15)
            } catch (e: ParseException) {
                calendar = null
            }
            // The clicked view must carry a String under this tag key.
            val tag = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String

            trackKengaku(tag)

            // 内覧状況処理
            openQuickVisitInfo()
        }
    }

    override fun onResume() {
        super.onResume()

        // マイリストの状態を更新
        if (::mylistMenuItem.isInitialized && ::shareMenuItem.isInitialized) {
            val intendedPage = MylistUtil.findMylist(applicationContext, 2, detailParamDto.projectCd)
            updateMylistIcon(intendedPage != null, false)

            mylistMenuItem.isVisible = true
            shareMenuItem.isVisible = true
        }

        val balloonImage = balloonRepository.getInquiryBalloonIcon(true)
        // This value is kept so that trackHankyo can derive its parts_type key from it.
        balloonCount = balloonImage
        // If the repository gives no icon, the balloon views keep their current image.
        balloonImage?.let { icon ->
            balloonImageViews.forEach {
                it.setImageResource(icon)
            }
            // The feature fragment's photo slide is updated only when pages exist and the detail
            // is not obi.
            if (!pages.isEmpty() && propertyListDetail?.isObi() != true) {
                getFeatureFragment(viewPager)?.run {
                    setPhotoSlideViewBalloonImage(icon)
                }
            }
        }

        // 電話表示制御
        val displayTel = MsDetailUtil.isWithinVisitHours()
                && IntentUtil.hasTelephonyFeature(applicationContext)
                && !detailResponse?.netToiawaseTel.isNullOrBlank()
        telLinks.forEach {
            it.visibility = if (displayTel) View.VISIBLE else View.GONE
        }

        if (::footerButtonsView.isInitialized) {
            // Any existing tel button is removed first, so repeated resumes never stack
            // duplicates. Outside visit hours, the button stays removed.
            footerButtonsView.findViewWithTag<View>(MsButtonsView.Tag.telTag)?.run {
                footerButtonsView.removeView(this)
            }
            if (MsDetailUtil.isWithinVisitHours()) {
                addTelButton(footerButtonsView)
            }
        }
    }

    /**
     * 指定したタグのページへ移動する
     * @param selectedPage 選択対象のインデックス
     * @param pageTag 移動先ページのタグ
     * @param anchor 移動先
     * @param alwaysNotify タブ選択時に渡すフラグ
     */
    fun moveToPage(selectedPage: Int, pageTag: String?, anchor: String?, alwaysNotify: Boolean) {
        var position = 0
        var pageIndex = 0
        // Without a match, position and pageIndex stay 0, so the first page is used. A null
        // pageTag never matches.
        for ((index, page) in pages.withIndex()) {
            if (page.tag != null && pageTag != null && page.tag == pageTag) {
                position = page.position
                pageIndex = index
                break
            }
        }
        // These are stored before either branch so that both paths see the new anchor and
        // selection.
        pendingAnchor = anchor
        this.selectedPage = selectedPage
        // If the target is already the current item, no page change will follow, so the beacons
        // and delayed startup run here directly.
        if (position == viewPager.currentItem) {
            sendFragmentBeacon()
            if (propertyListDetail?.isObi() != true) {
                sendVisibilityBeacon(isLargeScreen)
            }
            runDelayedStartup()
        } else {
            // The delayed run is flagged only when the caller asks for notification on tab select.
            delayedRunScheduled = alwaysNotify
            selectTab(pageIndex, alwaysNotify, position)
        }
    }

    override fun onPhotoSummaryClick() {
        trackHankyo("hankyo_bukken-top_photo_summary", true)
        startInquiryInput()
    }

    override fun onConversionAppealVisibilityChanged(isShown: Boolean) {
        val value = if (isShown) "HIDDEN" else "SHOW"
        BeaconTracker.trackEvent(
                this,
                "CloseConversionAppeal",
                BeaconData(getCurrentFragment(viewPager).javaClass).apply {
                    params.add(Param("checked", value))
                },
                0
        )
    }

    override fun onStop() {
        super.onStop()

        // The App Indexing view action is ended only when both its title and its URL are set.
        if (appIndexUrl != null && appIndexTitle != null) {
            val viewAction = Actions.newView(appIndexTitle!!, appIndexUrl)
            FirebaseUserActions.getInstance(this).end(viewAction)
        }
    }

    override fun onSlideOffset(position: Int, positionOffset: Float) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onPhotoCtaImpression() {
        // This is sent once per activity instance. Later impressions are ignored.
        if (photoCtaImpressionSent) {
            return
        }
        BeaconTracker.trackEvent(this, "PhotoCtaImpression", BeaconData(getCurrentFragment(viewPager).javaClass), 0)
        photoCtaImpressionSent = true
    }

    fun toggleMylist(screenName: String?) {
        if (propertyListDetail == null) {
            return
        }
        // 0: 登録, 1: 登録済み, 2: 登録上限
        val flag = MylistUtil.addMylist(applicationContext, propertyListDetail)
        when (flag) {
            0 -> {
                val fragment = getCurrentFragment(viewPager)
                BeaconTracker.trackEvent(
                        this,
                        "AddMylist",
                        BeaconData(fragment.javaClass).apply {
                            params.add(NcParam(detailResponse?.projectCd))
                            screenName?.let { addParam(Param("mylist_type", it)) }
                        },
                        0)
                // The null check above does not smart-cast a mutable property, so the elvis return
                // is needed here. A null stops the log, the toast and the icon update.
                appsFlyerRepository.logAddToWishlist(detailParamDto.type, propertyListDetail ?: return)

                SuumoViewUtil.showToast(applicationContext, 0, getString(R.string.msg_common_mylist_success_dialog_body))
                updateMylistIcon(true, true)
            }
            1 -> {
                // Flag 1 means the item is already registered, so a toggle removes it.
                MylistUtil.deleteMylist(applicationContext, propertyListDetail?.projectCd)
                SuumoViewUtil.showToast(applicationContext, 0, getString(R.string.msg_common_mylist_delete_registered_dialog_body))
                updateMylistIcon(false, false)
            }
            2 -> {
                val title = getString(R.string.label_common_mylist_limit_dialog_title)
                val message = getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, message, 8).show(this)
            }
        }
    }

    fun trackHankyo(parts: String, isAdded: Boolean) {
        val fragment = getCurrentFragment(viewPager)
        BeaconTracker.trackEvent(
                this,
                "Hankyo",
                BeaconData(fragment.javaClass).apply {
                    params.add(NcParam(detailResponse?.projectCd))
                    // A floating button's type gets a suffix from the current fragment. For
                    // example, a room layout tab gives hankyo_bukken-madori_float.
                    if ("hankyo_float" == parts) {
                        val ext = when (fragment) {
                            is MsPropertyDetailFeatureFragment -> "_bukken-top"
                            is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                            is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                            is MsPropertyDetailImageFragment -> "_bukken-photo"
                            is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                            else -> null
                        }
                        addParam(Param("hankyo_type", "hankyo$ext" + "_float"))
                    } else {
                        addParam(Param("hankyo_type", parts))
                    }
                    // parts_type is added only for additions, keyed by the balloon value last read
                    // in onResume.
                    if (isAdded) {
                        addParam(Param("parts_type", balloonRepository.getInquiryBalloonKey(balloonCount)))
                    }
                },
                0)
    }

    /**
     * 反響パネル表示判定
     */
    fun checkHankyoImpression(scrollView: ViewGroup?, tabName: String) {
        // 未表示として登録されているタブのみ判定する
        if (hankyoShown[tabName] != false) {
            return
        }

        // While a comparison pair is held, no hankyo impression is sent.
        if (comparisonPair?.first != null) {
            return
        }

        // スクロールするコンテンツの表示高さを取得
        val r = Rect()
        // Counts as seen only when the visible part of the scroll view is taller than the footer,
        // converted from dp to px, so content hidden behind the footer buttons does not count. If
        // the view is entirely off screen, getLocalVisibleRect returns false.
        if (scrollView != null && scrollView.getLocalVisibleRect(r) && r.bottom - r.top > DisplayUtil.dpToPx(getFooterHeight(), this)) {
            trackRecommendImpression()
            // Marking the tab true stops this impression from being sent again for the tab.
            hankyoShown[tabName] = true
        }
    }

    /**
     * じゅかつロゴのインプレッションをチェック
     * @param scrollView
     */
    fun checkJukatsuImpression(scrollView: View?, tabName: String) {
        // As with hankyo, a tab missing from the map, or already marked true, is never checked, so
        // the beacon fires at most once per tab.
        if (jukatsuShown[tabName] != false) {
            return
        }
        // No jukatsu impression is sent while the banner URL is null or empty.
        if (bannerUrl == null || bannerUrl!!.isEmpty()) {
            return
        }

        val r = Rect()
        if (scrollView != null && scrollView.getLocalVisibleRect(r) && r.bottom - r.top > DisplayUtil.dpToPx(getFooterHeight(), this)) {
            val fragment = getCurrentFragment(viewPager)
            BeaconTracker.trackEvent(
                    this,
                    "JukatsuImpDetail",
                    BeaconData(fragment.javaClass).apply {
                        params.add(NcParam(detailResponse?.projectCd))
                    },
                    0)
            jukatsuShown[tabName] = true
        }
    }
}
