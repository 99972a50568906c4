package jp.co.solnevan.android.suumo.ms.screen.detail

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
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

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {

    /**
     * Position stays -1 until it is assigned.
     */
    class Page(pageTitle: String, val tag: String?, val args: Bundle?) {
        val title: String = pageTitle
        var position: Int = -1
    }

    var pages: ArrayList<Page> = ArrayList()
    var screenCode: String? = null
    var isLargeScreen: Boolean = false
    var initialized: Boolean = false
    var calendar: Calendar? = null
    var balloonCount: Int? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var contentsTitle: String? = null
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    lateinit var detailParamDto: BuyDetailParamDto
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Page callbacks are detached while the selected tab moves the pager
        viewPager.removeOnPageChangeListener(this)
        val position = tab.position
        selectTab(position, false, this.pages[position].position)
        // The screen code is set before the beacon calls that follow.
        this.screenCode = "404"
        sendFragmentBeacon()
        // A null or missing isObi counts as false, so the visibility beacon is still sent before
        // the list detail loads.
        if (!(propertyListDetail?.isObi ?: false)) {
            sendVisibilityBeacon(this.isLargeScreen)
        }
        runDelayedStartup()
        // The page listener is only re-attached after the selection, beacons and startup work, so
        // none of them trigger page callbacks.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        // Untagged views and unmatched tags do nothing.
        if (tag != null) {
            if (MsButtonsView.Tag.inquiryTag == tag) {
                // Inquiry, visit and quick-visit buttons must carry a String under this key, or
                // the cast throws.
                trackHankyo(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String, true)
                this.startInquiryInput()
                return
            }

            // The tel tag from either the legacy ButtonsView or MsButtonsView opens the same
            // dialog.
            if (ButtonsView.Tag.telTag == tag || MsButtonsView.Tag.telTag == tag) {
                trackTel(buildFloatTag("tel"))
                // The toll-free flag is true only for the exact string "1". A null response gives
                // false.
                DialogUtil.showTelDialog(
                    this@MsPropertyDetailActivity.supportFragmentManager,
                    null,
                    "tel",
                    this.detailResponse?.netToiawaseTel,
                    ("1" == detailResponse?.netToiawaseMuryo),
                    this.detailResponse?.netToiawaseMadoguchiNm,
                    this.detailResponse?.netEigyoJikan,
                    this.detailResponse?.netTeikyuDate,
                    0
                )
                return
            }

            if (MsButtonsView.Tag.visitTag == tag) {
                this.trackKengaku(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                this.openDetailPage()
                return
            }

            if (MsButtonsView.Tag.quickVisitTag == tag) {
                // Clearing the calendar first makes the quick-visit intent get null instead of a
                // date from an earlier pick.
                this.calendar = null
                this.trackKengaku(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                this.openQuickVisitInfo()
            }
        }
    }

    fun trackJukatsuTap(isBanner: Boolean) {
        // The beacon is keyed by the class of the fragment currently shown in the pager.
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        val beaconTrackKey = if (isBanner) "banner" else "text"
        val param: Param = Param("tap", beaconTrackKey)
        beaconData.params.add(param)
        val ncParam: NcParam = NcParam(this.detailResponse?.projectCd)
        beaconData.params.add(ncParam)
        BeaconTracker.trackEvent(this, "JukatsuTap", beaconData, 0)
        val link: String? = jukatsuCampaign?.link
        var url: String? = null
        // A null or empty link opens nothing, but the tap beacon has already been sent.
        val hasLink: Boolean = !link.isNullOrEmpty()
        if (hasLink) {
            url = link
        }
        if (url != null) {
            this.startActivity(IntentUtil.createWebIntent(url))
        }
    }

    override fun onPhotoSummaryClick2() {
        this.toggleMylist("mylist_bukken-top_photo_summary")
    }

    override fun onMapTapped() {
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        BeaconTracker.trackEvent(this, "TapMap", beaconData, 0)
    }

    override fun onReportClick(item: MsReportsView.Report) {
        startActivity(MsDetailUtil.createPremiumIntent(this, item.url, item.title, detailResponse, quickVisitInfo, contentsTitle, "401", ""))
    }

    fun openQuickVisitInfo() {
        // Without loaded quick-visit info, the tap is ignored.
        val info: MsQuickVisitInfoResponseDto = this.quickVisitInfo ?: return
        this.startActivity(MsDetailUtil.createQuickVisitIntent(this, info, this.calendar))
    }

    fun openDetailPage() {
        this.startActivity(MsDetailUtil.createBuyVisitIntent(this, this.detailResponse))
    }

    fun showTelCancelPopup(TAG: String) {
        // Quick visit takes priority over a normal visit. NOT_VISIT is chosen only when neither is
        // available.
        val visitType: MsTelCancelSuggestDialogFragment.VisitType = if (MsDetailUtil.isQuickVisitAvailable(this.quickVisitInfo)) {
            MsTelCancelSuggestDialogFragment.VisitType.QUICK_VISIT
        } else {
            if (MsDetailUtil.isVisitAvailable(this.detailResponse)) MsTelCancelSuggestDialogFragment.VisitType.VISIT else MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT
        }

        val currentFragment: Fragment = getCurrentFragment(viewPager)
        // A fragment not listed below leaves the prefix empty, so the dialog tag is just
        // "_telcancelPopup". The feature fragment gives "_bukken-top_telcancelPopup".
        var TAGS = ""
        if (currentFragment is MsPropertyDetailFeatureFragment) {
            TAGS = "_bukken-top"
        } else if (currentFragment is MsPropertyDetailRoomLayoutFragment) {
            TAGS = "_bukken-madori"
        } else if (currentFragment is MsPropertyDetailPremiumFragment) {
            TAGS = "_bukken-report-index"
        } else if (currentFragment is MsPropertyDetailImageFragment) {
            TAGS = "_bukken-photo"
        } else if (currentFragment is MsPropertyDetailModelRoomFragment) {
            TAGS = "_bukken-mr"
        }

        val TAGSS = "_telcancelPopup"

        DialogUtil.showDialogWithTag(
            this.supportFragmentManager,
            MsTelCancelSuggestDialogFragment.newInstance(visitType, getTelCancelCount(), this.balloonCount ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon),
            "${TAGS}${TAGSS}"
        )

        val hankyoType: String
        // For a "telok" tag, every "telok" becomes "telcancel", e.g. "telok_bukken-top" becomes
        // "telcancel_bukken-top". Any other tag falls back to the float tag.
        if (isTelokTag(TAG)) {
            hankyoType = TAG.replace("telok", "telcancel")
        } else {
            hankyoType = buildFloatTag("telcancel")
        }

        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        beaconData.params.add(NcParam(this.detailResponse?.projectCd))
        beaconData.addParam(Param("hankyo_type", hankyoType))
        BeaconTracker.trackEvent(this, "TelCancel", beaconData, 0)
    }

    override fun onTelCancelPopupAction() {
        // The hankyo type here is fixed, whichever tab is showing.
        this.trackHankyo("hankyo_bukken-top_popup", true)
        this.startInquiryInput()
    }

    override fun onTelCancelPopupClosed() {
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        beaconData.params.add(NcParam(this.detailResponse?.projectCd))
        BeaconTracker.trackEvent(this, "CloseTelCancelPopup", beaconData, 0)
    }

    fun setTabEnabled(index: Int, enabled: Boolean) {
        // This relies on the TabLayout view layout: child 0 is the tab strip, and child 1 of each
        // tab view is its TextView. An index outside the tab count makes getChildAt return null,
        // and the cast throws.
        val tabStrip: LinearLayout = this.tabLayout.getChildAt(0) as LinearLayout
        val tabView: ViewGroup = tabStrip.getChildAt(index) as ViewGroup
        tabView.isEnabled = enabled
        val textView: TextView = (tabView.getChildAt(1) as TextView)
        // Disabled tabs are shown in bold
        textView.setTypeface(Typeface.DEFAULT, 1 xor (if (enabled) 1 else 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when request 100 came back with RESULT_OK (-1) and a plan code is set. The
        // plan code is cleared before the fragment beacon is sent.
        if (-1 == resultCode && 100 == requestCode && this.hasPlanCode()) {
            this.detailParamDto.planCd = null
            this.sendFragmentBeacon()
            if (this.shouldShowShiryoSeikyu()) {
                this.showInquirySuggestPopupIfNeeded()
            }
        }
    }
}
