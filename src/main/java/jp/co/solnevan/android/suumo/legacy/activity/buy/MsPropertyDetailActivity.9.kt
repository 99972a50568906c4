/*
 * Backs a property detail screen by holding the responses loaded for one property (detail, list
 * detail, quick-visit info, campaign, recommendations, nearby comparison) in mutable fields and
 * answering UI and dialog callbacks from them. onResume re-syncs the toolbar mylist and share
 * items, the inquiry balloon icon, the count text views and the footer TEL button, so they reflect
 * state that may have changed while the screen was away. onStop closes the Firebase App Indexing
 * view action when both its URL and title are set. The predicates near the end combine these
 * fields to decide which sections apply, and buildShareData copies them into a ShareData snapshot.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.MsPropertyDetailViewModel
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

/**
 * Implements every listener interface itself, so the dialogs, views and pager report their events
 * straight to this activity.
 */
class MsPropertyDetailActivity : BaseActivity(),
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

    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    var bannerUrl: String? = null
    var bukkenId: String? = null
    var comparisonPair: Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>? = null
    var recommendResponse: MsPropertyDetailRecommendResponseDto? = null
    lateinit var viewModel: MsPropertyDetailViewModel
    /**
     * When true, hasPlanCd returns false whatever planCd holds.
     */
    var isRestoredState = false
    var appIndexingUrl: String? = null
    var appIndexingTitle: String? = null
    /**
     * onResume checks that this is initialized before it touches the footer, so it may still be
     * unset on the first resume.
     */
    lateinit var footerButtonsView: MsButtonsView
    /**
     * onResume reads this without an initialization check, so it must be assigned before the first
     * onResume.
     */
    lateinit var balloonRepository: MsBalloonRepository
    /**
     * Holds the latest result of getInquiryBalloon(true), including null when that call returns
     * none.
     */
    var balloonIconRes: Int? = null
    /**
     * When true, isInquiryAvailable returns false.
     */
    var balloonShown: Boolean = false
    lateinit var detailParamDto: BuyDetailParamDto
    var progressBar: ProgressBar? = null
    lateinit var viewPager: ViewPager
    lateinit var appealView: MsPropertyDetailAppealView
    /**
     * onResume updates the mylist icon and shows both menu items only once this and shareMenuItem
     * are both initialized.
     */
    lateinit var mylistMenuItem: MenuItem
    lateinit var shareMenuItem: MenuItem
    /**
     * While this is empty, onResume skips the feature fragment lookup.
     */
    var pages: ArrayList<Any> = arrayListOf()

    /**
     * Plain snapshot filled by buildShareData; its fields copy the activity's fields at the time
     * of the call.
     */
    class ShareData {
        var propertyListDetail: PropertyListDetailResponseDto? = null
        var detailResponse: MsDetailResponseDto? = null
        var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
        var json: String? = null
        var hasCampaignText: Boolean = false
        var hasDetailLinkText: Boolean = false
    }

    /**
     * Each view here gets the inquiry balloon icon on resume.
     */
    val balloonImageViews: ArrayList<ImageView> = arrayListOf()
    /**
     * Each view here is shown only while a quick visit is available.
     */
    val countTextViews: ArrayList<TextView> = arrayListOf()


    override fun onResume() {
        super.onResume()
        // マイリスト
        if (::mylistMenuItem.isInitialized && ::shareMenuItem.isInitialized) {
            // A non-null result means the project code is already in the mylist.
            val mylistBukken = MylistUtil.findMylistItem(applicationContext, 2, detailParamDto.projectCd)
            val isInMyList = mylistBukken != null
            updateMylistIcon(isInMyList, false)
            mylistMenuItem.isVisible = true
            shareMenuItem.isVisible = true
        }

        // 資料請求
        balloonRepository.getInquiryBalloon(true).also { balloonIconRes = it }?.let { iconRes ->
            balloonImageViews.forEach { it.setImageResource(iconRes) }

            // 特徴Fragmentの写真スライドにも吹き出しを反映する
            if (pages.isNotEmpty() && propertyListDetail?.isObi != true) {
                // Each step in this chain skips silently when a value is null or the slide is
                // hidden, so no icon is applied in that case.
                viewPager.findFeatureFragment()?.let { fragment ->
                    fragment.photoSlideView?.let { slideView ->
                        if (slideView.isVisible) {
                            slideView.adapter?.let { adapter ->
                                adapter.mylistIconResId = iconRes
                                // The icon id is set before refresh so the redraw picks up the new
                                // balloon.
                                adapter.refresh()
                            }
                        }
                    }
                }
            }
        }

        // 電話問合せできる場合のみ表示する
        val isAvailableQuickVisit: Boolean = (MsDetailUtil.isWithinQuickVisitHours()
                && IntentUtil.hasTelephonyFeature(applicationContext)
                && !detailResponse?.netToiawaseTel.isNullOrBlank())
        // Visible only when all three checks pass; a null detailResponse gives a null tel, which
        // counts as blank and hides the views.
        countTextViews.forEach {
            it.isVisible = isAvailableQuickVisit
        }

        // フッターの電話を更新
        if (::footerButtonsView.isInitialized) {
            // The TEL-tagged view is removed first so that repeated resumes never stack duplicate
            // buttons.
            footerButtonsView.findViewWithTag<View>(MsButtonsView.Tag.TEL)?.let{
                footerButtonsView.removeView(it)
            }

            // Outside quick-visit hours the button stays removed.
            if (MsDetailUtil.isWithinQuickVisitHours()) {
                addTelButton(footerButtonsView)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // App Indexingの閲覧終了を通知
        val url = appIndexingUrl ?: return
        val title = appIndexingTitle ?: return
        val viewAction = Actions.newView(title, url)
        FirebaseUserActions.getInstance(this).end(viewAction)
    }

    fun buildShareData(): ShareData =
        ShareData().also {
            it.propertyListDetail = propertyListDetail
            it.detailResponse = detailResponse
            it.quickVisitInfo = quickVisitInfo
            // The json field receives the property id, not a JSON body.
            it.json = bukkenId
            // True only when bannerUrl is non-null and non-empty.
            it.hasCampaignText = bannerUrl?.isNotEmpty() == true
            it.hasDetailLinkText = jukatsuCampaign?.detailLinkText?.isNotEmpty() == true
        }

    override fun onPhotoSummaryClicked() {
        // The beacon is sent before the quick visit info opens.
        sendKengakuBeacon("soku_bukken-top_photo_summary")
        openQuickVisitInfo()
    }

    override fun onAppealClick() {
        appealView.isVisible = false

        // 非表示にした物件番号をpreferenceに保存する
        val key = "ms_appeal_view_hidded"
        // Keeps at most 100 entries: with 100 stored, index 0 (the oldest, since new codes are
        // appended) is dropped, then the new code is added, leaving 100.
        val mlist = PreferenceUtil.getList(applicationContext, key, emptyList<String>())
        if (mlist.size >= 100) mlist.removeAt(0)
        mlist += detailResponse?.projectCd
        PreferenceUtil.putList(applicationContext, key, mlist)

        // ビーコン送信
        viewPager.getCurrentFragment()::class.java.let { clazz ->
            BeaconTracker.trackEvent(this, "TwoMinAppealClose", BeaconData(clazz), 0)
        }
    }

    override fun onRoomLayoutRequested() {
        // The beacon is tagged with the class of the fragment currently shown in the pager.
        viewPager.getCurrentFragment().run {
            val clazz = this::class.java
            BeaconTracker.trackEvent(
                this@MsPropertyDetailActivity, "TapMap",
                BeaconData(clazz), 0
            )
        }
    }

    override fun onTabNavigated(updateType: String) {
        viewPager.getCurrentFragment().run {
            val clazz = this::class.java
            val data = BeaconData(clazz)
            // The update type passed in by the caller goes out as the update_type parameter.
            data.params.add(Param("update_type", updateType))
            BeaconTracker.trackEvent(
                this@MsPropertyDetailActivity, "UpdateInfoTap", data, 0
            )
        }
    }

    /**
     * アピールを表示させるか
     */
    fun shouldShowAppeal(existsSoku: Boolean): Boolean {
        // Movie case: with existsSoku false and either flag true, movieShowingFlg is true; with
        // existsSoku true it is always false.
        val kindaiFlg = MsDetailUtil.hasKindaiImage(detailResponse)
        val tourFlg = MsDetailUtil.hasQuickVisit(quickVisitInfo)
        val movieCase = (kindaiFlg || tourFlg)
        val existsBukken = existsSoku
        // bukkenCase repeats the flag check only when existsSoku is false, so movieShowingFlg ends
        // up equal to bukkenCase.
        val bukkenCase = when (existsBukken) {
            false -> {
                (kindaiFlg || tourFlg)
            }
            true -> false
        }
        val movieShowingFlg = when (movieCase) {
            false -> false
            true -> {
                when (bukkenCase) {
                    true -> true
                    false -> false
                }
            }
        }

        // バナーがある場合、必ず「タップで詳細を見る」を表示する
        // 「タップで詳細を見る」が空文字の場合、表示しない
        val bannerShowingFlg = when (bannerUrl != null) {
            false -> false
            true -> jukatsuCampaign?.detailLinkText?.isNotEmpty() == true
        }

        return movieShowingFlg || bannerShowingFlg
    }

    /**
     * A null propertyListDetail counts as not obi, so the result is true only when the balloon is
     * not yet shown and the transition flag is false.
     */
    fun isInquiryAvailable(): Boolean = if (
        propertyListDetail?.isObi != true
        && balloonShown == false
        && !detailParamDto.isTransitionInquiry
    ) {
        true
    } else {
        false
    }

    /**
     * Looks only at the first content whose type matches Rec.value; a null response or no match
     * gives false.
     */
    fun hasRecommendBukkens() = recommendResponse?.contents
        ?.firstOrNull { it.contentsType == MsRecommendContentsType.Rec.value }
        ?.bukkens.isNullOrEmpty().not()

    /**
     * False only when both lists are null or empty; for example, an empty first list with one
     * nearby content gives true.
     */
    fun hasNearbyRecommend() =
        !(comparisonPair?.first?.item.isNullOrEmpty() && comparisonPair?.second?.contents.isNullOrEmpty())

    /**
     * True only for a fresh (not restored) start with a non-blank planCd.
     */
    fun hasPlanCd() = isRestoredState.not() && !detailParamDto.planCd.isNullOrBlank()

}
