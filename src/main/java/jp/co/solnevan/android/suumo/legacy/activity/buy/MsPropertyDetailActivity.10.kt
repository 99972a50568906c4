/*
 * Holds the state of a property detail screen whose pages sit in a ViewPager with tabs. It sends a
 * view beacon for whichever page fragment is current, updates the mylist menu icon and the photo
 * slide view, and switches tabs. It also receives the results of three API tasks. Each task
 * callback clears its task field and stores any result in the matching activity field; on success
 * or error it then calls tryRequestJukatsu, and on cancel it does not. The beaconPending flag
 * makes the recommendation and action-pattern parameters go out only with the first beacon that
 * reaches a matching page branch.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import beacon.BeaconParamUtil
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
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
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.MsPropertyDetailRecommendView

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener,
    AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener,
    TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener,
    MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener,
    MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener,
    MsPropertyDetailAppealView.ActionListener {
    /**
     * defaultIndex is the pager position that findFeatureFragment always inspects, so the feature
     * page is expected to be the first page.
     */
    companion object {
        /** デフォルトでSlideView/FeatureFragmentを指す */
        private const val defaultIndex = 0
        /**
         * ViewPagerの現在位置のページを取得する。
         * @param viewPager 対象のViewPager
         * @return 現在位置に対応するFragment(ページ)
         */
        fun getCurrentFragment(viewPager: ViewPager): Fragment {
            val adapter = viewPager.adapter as TabLayoutPagerAdapter
            return adapter.getItem(viewPager.currentItem)
        }

        /**
         * ViewPagerの先頭ページをFeatureFragmentとして取得する。
         * @param viewPager 対象のViewPager
         * @return 先頭ページのFeatureFragmentか、FeatureFragmentでなければnull
         */
        fun findFeatureFragment(viewPager: ViewPager): MsPropertyDetailFeatureFragment? {
            val position: Int = defaultIndex

            val adapter = viewPager.adapter as TabLayoutPagerAdapter?
            if (adapter != null) {
                val item = adapter.instantiateItem(viewPager, position) as Fragment
                if (item is MsPropertyDetailFeatureFragment) {
                    return item
                }
            }
            return null
        }
    }

    /** ページのタイトルなどを保持する。 */
    class Page(val pageTitle: String,
               val fragmentClassName: String?,
               val arguments: Bundle?) {
        /**
         * Starts at -1 until a caller assigns a real position.
         */
        var position = -1
    }
    /**
     * Groups the three API responses, a JSON string and two text flags into one holder. The
     * activity keeps its own separate fields for the same responses.
     */
    class ShareData {
        var propertyListDetail: PropertyListDetailResponseDto? = null
        var detailResponse: MsDetailResponseDto? = null
        var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
        var json: String? = null
        var hasCampaignText: Boolean = false
        var hasDetailLinkText: Boolean = false
    }
    class ActivityRequestCode

    /**
     * Stays null until the menu item is assigned; while it is null, setMylist does nothing at all.
     */
    var mylistMenuItem: MenuItem? = null
    var tabLayout: TabLayout? = null
    /**
     * Must be initialized before sendBeaconForCurrentPage, selectTab or setMylist with non-empty
     * pages is called, or accessing it throws.
     */
    lateinit var viewPager: ViewPager
    var pages = ArrayList<Page>()
    /**
     * Each task field is non-null only while its request runs; its callback sets it back to null
     * on success, error or cancel.
     */
    var apiTask: ApiTask? = null
    var msDetailTask: ApiTask? = null
    var quickVisitInfoTask: ApiTask? = null
    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Read by sendBeaconForCurrentPage for the recommendation and base parameters, so it must be
     * set before the first beacon.
     */
    lateinit var detailParamDto: BuyDetailParamDto
    var bukkenId: String? = null
    var isPrinting: Boolean = false
    /**
     * The tab at this index is kept disabled, so the selected tab cannot be tapped again.
     */
    var selectedTabIndex: Int = 0
    /**
     * Added to every page beacon, saved into the current fragment's arguments, and then replaced
     * at the end of sendBeaconForCurrentPage.
     */
    var baseKbn: String? = null
    /**
     * Sent as the text "true" or "false" in the feature page beacon.
     */
    var inquired: Boolean = false
    /**
     * Starts true and is cleared by whichever page branch sends a beacon first. If the current
     * page matches none of the branches, it stays true for the next call.
     */
    var beaconPending: Boolean = true
    /**
     * Picks the beacon type from the current page's fragment class. Every branch adds the project
     * code and a page-specific MsParam carrying baseKbn and this context. Only the feature and Obi
     * branches add extra parameters, and only while beaconPending is true.
     */
    fun sendBeaconForCurrentPage() {
        val page = getCurrentFragment(viewPager)
        val recommnendRuleId = detailParamDto.recommnendRuleId
        // Blank values count as absent, so a whitespace-only rule id is not sent.
        val isRecommnendRuleId = (!recommnendRuleId.isNullOrBlank())
        val recInfo = detailParamDto.recInfo
        val isRecInfo = (!recInfo.isNullOrBlank())
        val detailParamBaseKbn = detailParamDto.baseKbn
        val isDetailParamBaseKbn = (!detailParamBaseKbn.isNullOrBlank())
        if (page is MsPropertyDetailFeatureFragment) {
            val beaconData = BeaconData(MsPropertyDetailFeatureFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.FEATURE.create()
            msParam.setDetail(detailResponse, null)
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            beaconData.addParam(Param("inquired", "$inquired"))
            // The recommendation, base and action-pattern parameters are meant for the first view
            // of the screen, so they are skipped once any beacon has cleared beaconPending.
            if (beaconPending) {
                if (isRecommnendRuleId) beaconData.addParam(Param("recid", recommnendRuleId))
                if (isRecInfo) beaconData.addParam(Param("recinfo", recInfo))
                if (isDetailParamBaseKbn) beaconData.addParam(Param("base_kbn", detailParamBaseKbn))
                beaconData.addParam(Param("jukatsuSengenFlg", detailResponse?.jukatsuSengenFlg))
                // pattern
                val isShiryoSeikyu = "1" == detailResponse?.shiryoSeikyuFlg
                val isRaijo = MsDetailUtil.isRaijoYoyakuAvailable(detailResponse)
                val isQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
                // Quick visit is checked before the visit reservation. For example, quick visit
                // available with the request flag "1" gives "soku_hankyo" even when a reservation
                // is also possible. No quick visit, no reservation and a flag other than "1" gives
                // null, so no pattern is added.
                val actionPattern = when {
                    isQuickVisit && isShiryoSeikyu -> "soku_hankyo"
                    isQuickVisit && !isShiryoSeikyu -> "soku"
                    !isQuickVisit && isRaijo && isShiryoSeikyu -> "kengaku_hankyo"
                    !isQuickVisit && isRaijo && !isShiryoSeikyu -> "kengaku"
                    !isQuickVisit && !isRaijo && isShiryoSeikyu -> "hankyo"
                    else -> null
                }
                if (actionPattern != null) {
                    BeaconParamUtil.addBeaconLogParamIfNeed("actionPattern", actionPattern, beaconData)
                }
            }
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        } else if (page is MsPropertyDetailRoomLayoutFragment) {
            val beaconData = BeaconData(MsPropertyDetailRoomLayoutFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.ROOM_LAYOUT.create()
            // The second argument to setDetail differs per page type: this page and the model room
            // page pass a fixed code, while the feature, premium and image pages pass null.
            msParam.setDetail(detailResponse, "05")
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        } else if (page is MsPropertyDetailModelRoomFragment) {
            val beaconData = BeaconData(MsPropertyDetailModelRoomFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.MODEL_ROOM.create()
            msParam.setDetail(detailResponse, "06")
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        } else if (page is MsPropertyDetailPremiumFragment) {
            val beaconData = BeaconData(MsPropertyDetailPremiumFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.PREMIUM.create()
            msParam.setDetail(detailResponse, null)
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        } else if (page is MsPropertyDetailImageFragment) {
            val beaconData = BeaconData(MsPropertyDetailImageFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.IMAGE.create()
            msParam.setDetail(detailResponse, null)
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        } else if (page is MsPropertyDetailObiFragment) {
            val beaconData = BeaconData(MsPropertyDetailObiFragment::class.java)
            beaconData.params.add(NcParam(detailResponse?.projectCd))
            val msParam = MsParam.OBI.create()
            msParam.baseKbn = baseKbn
            msParam.setContext(this)
            beaconData.addParam(msParam)
            if (beaconPending && isRecommnendRuleId) beaconData.addParam(Param("recid", recommnendRuleId))
            BeaconTracker.trackView(this, beaconData, 1)
            beaconPending = false
        }
        // 現在ページのfragmentの引数に値を保存する
        val fragment: Fragment = getCurrentFragment(viewPager)
        val args = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        args.putString(MsParam.KEY_BASE_KBN, baseKbn)
        // After the first save, later calls send and save this fixed value unless baseKbn is
        // assigned again elsewhere.
        baseKbn = "404"
    }
    /**
     * Sets the filled or outline icon from isAdd. The icon always changes, but the scale animation
     * plays only when both isAdd and isAnimation are true.
     */
    fun setMylist(isAdd: Boolean, isAnimation: Boolean) {
        mylistMenuItem?.let { menuItem ->
            menuItem.setIcon(if (isAdd) R.drawable.ic_buy_msmenu_mylist_selected else R.drawable.ic_buy_msmenu_mylist_normal)

            if (isAnimation && isAdd) {
                val menuItemView = findViewById<View>(R.id.menu_ms_detail_mylist)
                val mylistScaleAnim = AnimationUtils.loadAnimation(this, R.anim.buy_detail_mspropertydetail_mylist_scale)

                // マイリストに追加された場合はアニメーションを表示する
                mylistScaleAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Skips clearing the animation when the activity is already finishing.
                        if (!isFinishing) menuItemView.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })

                menuItemView.startAnimation(mylistScaleAnim)
            }

            // ページがあり、Obiでない場合はスライドビューにも反映する
            if(pages.isNotEmpty() &&
               (propertyListDetail == null || !propertyListDetail!!.isObi())){
                val fragment = findFeatureFragment(viewPager)
                fragment?.photoSlideView?.let { slideView ->
                    // スライドビューが非表示の場合は後続の処理を行わない
                    if (slideView.visibility != View.VISIBLE) return

                    slideView.adapter?.apply {
                        // Sets the adapter's flag first, then notifyDataSetChanged rebinds the
                        // visible items so they show the new mylist state.
                        addedToMylist = isAdd
                        this.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    /**
     * position is the tab index and index is the pager page, and the two are passed separately.
     * The previously selected tab is re-enabled before the new one is disabled, so exactly one tab
     * stays disabled.
     */
    fun selectTab(position: Int, smoothScroll: Boolean, index: Int) {
        setTabEnabled(selectedTabIndex, true)
        selectedTabIndex = position
        viewPager.setCurrentItem(index, smoothScroll)
        setTabEnabled(selectedTabIndex, false)
    }

    /**
     * Being a data class, equality and hashing use all four fields, including the screen tag.
     */
    data class ComparisonSectionVariable(val sectionLayout: FrameLayout,
            val type: MsPropertyDetailComparisonView.TabType, val parent: ViewGroup, val hankyoTypeScreenTag: String)
    /**
     * The constructor takes a RecyclerView, but the field stores it as a ViewGroup. The
     * hand-written equals, hashCode and toString use sectionLayout, type and parent only.
     */
    class RecommendSectionVariable(val sectionLayout: FrameLayout,
            val type: MsPropertyDetailRecommendView.TabType,parent: RecyclerView){
        val parent: ViewGroup = parent

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendSectionVariable) return false
            if (sectionLayout != other.sectionLayout) return false
            if (type != other.type) return false
            if (parent != other.parent) return false
            return true
        }

        override fun hashCode(): Int {
            var result = sectionLayout.hashCode()
            // Combines the three field hashes with the usual multiplier of 31, matching the fields
            // compared in equals, so equal objects hash alike.
            result = result * 31 + type.hashCode()
            result = result * 31 + parent.hashCode()
            return result
        }

        override fun toString(): String {
            return "RecommendSectionVariable(sectionLayout=$sectionLayout, type=$type, parent=$parent)"
        }
    }

    /**
     * Handles the list detail request result; the shared pattern of the three callbacks is
     * described at the top.
     */
    inner class PropertyListDetailTaskCallback : ApiTask.Callback<PropertyListDetailResponseDto> {
        override fun onSuccess(result: PropertyListDetailResponseDto?) {
            apiTask = null
            propertyListDetail = result
            val gson = GsonBuilder().create()
            val json = gson.toJson(propertyListDetail)
            bukkenId = json
            if (propertyListDetail == null) isPrinting = true
            // Called after both success and error, so the next step still runs when this request
            // fails.
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }
        override fun onError(result: Int, error: Int) {
            apiTask = null
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }
        /**
         * Cancel only clears the task, so tryRequestJukatsu is not triggered by a cancelled
         * request.
         */
        override fun onCancel() {
            apiTask = null
        }
    }

    inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
        override fun onSuccess(result: MsDetailResponseDto?) {
            msDetailTask = null
            // A null result on success also overwrites any earlier detailResponse with null.
            detailResponse = result
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }
        override fun onError(result: Int, error: Int) {
            msDetailTask = null
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }
        override fun onCancel() {
            msDetailTask = null
        }
    }

    inner class MsQuickVisitInfoTaskCallback : ApiTask.Callback<MsQuickVisitInfoResponseDto> {
        override fun onSuccess(result: MsQuickVisitInfoResponseDto?) {
            quickVisitInfoTask = null
            // A null result here leaves quickVisitInfo null, which isQuickVisitAvailable then
            // receives when the action pattern is worked out.
            quickVisitInfo = result
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }

        override fun onError(result: Int, error: Int) {
            quickVisitInfoTask = null
            tryRequestJukatsu(this@MsPropertyDetailActivity)
        }

        override fun onCancel() {
            quickVisitInfoTask = null
        }
    }
}
