package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.salesforce.marketingcloud.m
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener,
    AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener,
    TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {


    companion object {
        private val pageIndex = 0

        /**
         * getItem builds a new instance on every call, so the result is good for its class only,
         * which is all the trackers below read from it.
         */
        fun getCurrentFragment(pager: ViewPager): Fragment {
            return (pager.getAdapter() as TabLayoutPagerAdapter).getItem(pager.getCurrentItem())
        }

        fun getFeatureFragment(pager: ViewPager): MsPropertyDetailFeatureFragment? {
            // instantiateItem returns the fragment the adapter already holds for pageIndex,
            // creating it only if absent. The result is null when no adapter is set or the first
            // tab is not the feature page.
            val pages: FragmentStatePagerAdapter? = pager.getAdapter() as TabLayoutPagerAdapter?
            val f =
                if (pages == null) null else pages.instantiateItem(pager, pageIndex) as Fragment
            return if (f is MsPropertyDetailFeatureFragment) f as MsPropertyDetailFeatureFragment else null
        }
    }

    private class ComparisonSectionVariable(
        val sectionLayout: FrameLayout,
        val type: MsPropertyDetailComparisonView.TabType,
        val parent: ViewGroup,
        val hankyoTypeScreenTag: String,
    ) {

        /**
         * Value equality over all four fields. hashCode below must use the same fields so equal
         * instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ComparisonSectionVariable) {
                return false
            }

            if (sectionLayout != other.sectionLayout) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (parent != other.parent) {
                return false
            }
            if (hankyoTypeScreenTag != other.hankyoTypeScreenTag) {
                return false
            }

            return true
        }

        /**
         * Folds the fields with the usual multiplier 31, in the same order equals checks them.
         */
        override fun hashCode(): Int {
            var hash: Int = sectionLayout.hashCode()
            hash = 31 * hash + type.hashCode()
            hash = 31 * hash + parent.hashCode()
            hash = 31 * hash + hankyoTypeScreenTag.hashCode()
            return hash
        }

        override fun toString(): String {
            return "ComparisonSectionVariable(sectionLayout=" + sectionLayout + ", type=" + type + ", parent=" + parent +
                ", hankyoTypeScreenTag=" + hankyoTypeScreenTag + ")"
        }
    }

    private class RecommendSectionVariable(
        val sectionLayout: FrameLayout,
        val type: MsPropertyDetailRecommendView.TabType,
        val parent: ViewGroup
    ) {
        /**
         * Same value-equality contract as ComparisonSectionVariable, over three fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RecommendSectionVariable) {
                return false
            }

            if (sectionLayout != other.sectionLayout) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (parent != other.parent) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var hash = sectionLayout.hashCode()
            hash = 31 * hash + type.hashCode()
            hash = 31 * hash + parent.hashCode()
            return hash
        }

        override fun toString(): String {
            return "RecommendSectionVariable(sectionLayout=" + sectionLayout + ", type=" + type + ", parent=" + parent + ")"
        }
    }

    internal class TabLayoutPagerAdapter(
        context: MsPropertyDetailActivity,
        fm: FragmentManager,
        pages: ArrayList<Page>
    ) : FragmentStatePagerAdapter(fm, 0) {

        val activity: MsPropertyDetailActivity
        val pages: ArrayList<Page>

        /**
         * Only pages with a non-empty tag get a position, numbered 0, 1, 2… in list order. Pages
         * with a null or empty tag keep -1 and never appear as tabs. For example, tags [a, "", b]
         * give positions 0, -1, 1.
         */
        init {
            var i = 0
            for (p in pages) {
                if (p.tag.isNullOrEmpty()) continue
                p.position = i
                i++
            }
            this.activity = context
            this.pages = pages

        }

        // Count is taken from the last page that has a position
        override fun getCount(): Int {
            // Positions rise in list order, so the last positioned page holds the highest one.
            // With the example above this returns 1 + 1 = 2. An empty list, or one with no tagged
            // pages, gives 0.
            for (index in pages.indices.reversed()) {
                if (pages[index].position > -1) return pages[index].position + 1
            }
            return 0
        }

        /**
         * A position with no matching page yields a blank Fragment rather than throwing.
         */
        override fun getItem(position: Int): Fragment {
            for (page in pages) {
                if (page.position == position) return Fragment.instantiate(
                    activity,
                    if (page.tag == null) "" else page.tag, page.args
                )
            }
            return Fragment()
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }
    }

    internal class Page(pageTitle: String, tag: String?, args: Bundle?) {
        val title: String
        val tag: String?
        val args: Bundle?
        var position = -1

        init {
            this.title = pageTitle
            this.tag = tag
            this.args = args
        }
    }

    class ActivityRequestCode

    class ShareData() {
        var propertyDetail: PropertyListDetailResponseDto? = null
        var detail: MsDetailResponseDto? = null
        var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
        var contentsTitle: String? = null
        var hasOwnerText: Boolean = false
        var hasDetailLinkText: Boolean = false
    }

    private var apiTask: ApiTask? = null //物件詳細情報取得APIタスク
    /**
     * Cleared by MsDetailTaskCallback, while apiTask is cleared by PropertyListDetailTaskCallback.
     */
    private var apiTaskSub: ApiTask? = null //物件詳細情報取得APIタスク
    private var propertyListDetail: PropertyListDetailResponseDto? = null //物件詳細情報
    private var detailResponse: MsDetailResponseDto? = null //物件詳細情報
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var contentsTitle: String? = null
    /**
     * Only the second element is read here, by trackRecommendImpression.
     */
    private var comparisonPair: Pair<*, MsDetailNearbyRecommendResponseDto?>? =
        null
    private var quickVisitInfoTask: ApiTask? = null
    private var initialized = false
    private lateinit var viewPager: ViewPager
    private var progressBar: ProgressBar? = null
    private var tabLayout: TabLayout? = null
    private var drawable: Drawable? = null

    /**
     * 見学/内見フローティングビーコン
     */
    private fun trackKengaku(tag: String) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        // For the two float tags, the tab on screen is folded into the hankyo_type value. For
        // example, "kengaku_float" on the room layout tab becomes "kengaku_bukken-madori_float".
        // Any other tag is passed on unchanged.
        if ("kengaku_float" == tag) {
            val screen = when (currentFragment) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }
            m.w("hankyo_type", "kengaku" + screen + "_float", beaconData)
        } else if ("soku_float" == tag) {
            val screen = when (currentFragment) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }
            m.w("hankyo_type", "soku" + screen + "_float", beaconData)
        } else {
            m.w("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(
            this,
            "Kengaku",
            beaconData,
            0
        )
    }

    /**
     * 周辺の類似物件ビーコン
     */
    private fun trackRecommendImpression() {
        val nearbyRecommendContent =
            comparisonPair?.second?.contents?.firstOrNull()
        val bukkens = nearbyRecommendContent?.bukkens ?: listOf()
        val params = NcParam()
        val paramsRecinfo = mutableListOf<String>()
        val paramsBaseKbn = mutableListOf<String?>()
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.addParam(Param("request_nc", detailResponse?.projectCd))
        beaconData.addParam(Param("recid", "MAD00402"))
        // The three lists stay parallel, with one entry per bukken. With three bukkens, recinfo is
        // "nearby_nearby_nearby".
        for (b in bukkens) {
            params.add(NcParam.Entry(b.projectCd))
            paramsRecinfo.add("nearby")
            paramsBaseKbn.add(b.basicSankakuKbn)
        }
        beaconData.addParam(params)
        beaconData.addParam(Param("recinfo", paramsRecinfo.joinToString("_")))
        beaconData.addParam(Param("base_kbn", paramsBaseKbn.joinToString("_")))

        BeaconTracker.trackEvent(
            this,
            "RecommendImpression",
            beaconData,
            0
        )
    }

    // 価格・メールリクエストタップビーコン
    private fun trackPriceMailPermissionTap() {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData = BeaconData(currentFragment::class.java)
        BeaconTracker.trackEvent(
            this,
            "TapPriceMailPermission",
            beaconData,
            0
        )
    }

    private fun trackTel(tag: String) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        // A null response counts as not isObi, so hankyo_type is added unless isObi is true.
        if (propertyListDetail?.isObi != true) {
            m.w("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(this, "Tel", beaconData, 0)
    }

    private fun trackTelOk(tag: String) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        // Same isObi rule as trackTel; only the event name differs.
        if (propertyListDetail?.isObi != true) {
            m.w("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(this, "TelOK", beaconData, 0)
    }

    // UpdatedInfo 関連ビーコン
    override fun onUpdateInfoChanged(updateType: String, expanded: Boolean) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(Param("update_type", updateType))
        // The expanded state is sent as "1" or "0".
        beaconData.params.add(Param("expand", if (expanded) "1" else "0"))
        BeaconTracker.trackEvent(
            this,
            "UpdateInfoImpression",
            beaconData,
            0
        )
    }

    private fun trackAppealVisibility(isVisible: Boolean) {
        // The visibility is sent as "SHOW" or "HIDDEN".
        val displayState = if (isVisible) "SHOW" else "HIDDEN"
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(Param("visibility", displayState))
        BeaconTracker.trackEvent(
            this,
            "ViewConversionAppeal",
            beaconData,
            0
        )
    }

    private inner class PropertyListDetailTaskCallback : ApiTask.Callback<PropertyListDetailResponseDto> {

        override fun onSuccess(data: PropertyListDetailResponseDto?) {
            // Each callback clears its own task field on every outcome. Success and error both go
            // on to loadOrShowSection, while cancellation stops there.
            apiTask = null

            propertyListDetail = data
            // Gson serialises a null body as the string "null", so contentsTitle is non-null after
            // any success.
            contentsTitle = GsonBuilder().create().toJson(data)

            // A null body marks the screen as initialized here, before loadOrShowSection runs.
            if (propertyListDetail == null) {
                initialized = true
            }

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            apiTask = null
        }

        override fun onError(errCode: Int, extra: Int) {
            apiTask = null
            // Errors still go on to loadOrShowSection, and any value stored by an earlier success
            // is kept.
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

        override fun onSuccess(data: MsDetailResponseDto?) {
            apiTaskSub = null

            // A null body replaces any earlier response, so trackers then send a null projectCd.
            detailResponse = data

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            apiTaskSub = null
        }

        override fun onError(errCode: Int, extra: Int) {
            apiTaskSub = null
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    private inner class MsQuickVisitInfoTaskCallback : ApiTask.Callback<MsQuickVisitInfoResponseDto> {

        override fun onSuccess(data: MsQuickVisitInfoResponseDto?) {
            quickVisitInfoTask = null

            // A null body clears any quick visit info stored before.
            quickVisitInfo = data

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            quickVisitInfoTask = null
        }

        override fun onError(errCode: Int, extra: Int) {
            quickVisitInfoTask = null
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }
}
