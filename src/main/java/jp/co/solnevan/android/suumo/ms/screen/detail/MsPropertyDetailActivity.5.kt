package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.salesforce.marketingcloud.m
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
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailObiFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * 新築マンション物件詳細画面.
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
    var bannerUrl: String? = null

    /**
     * This is the index of the selected tab, which is the one held disabled by selectTab.
     */
    var currentTabIndex = 0
    var calendar: Calendar? = null

    /**
     * This holds the entry screen code until the first fragment beacon, then "404".
     */
    var screenCode: String? = null

    /**
     * This is false until the first delayed startup has been posted and true afterwards.
     */
    var delayedRunScheduled = false
    var inquired = false

    lateinit var detailParamDto: BuyDetailParamDto

    var tabLayout: TabLayout? = null
    lateinit var viewPager: ViewPager

    var appealView: MsPropertyDetailAppealView? = null
    var mylistMenuItem: MenuItem? = null
    var drawable: Drawable? = null

    var pages = ArrayList<Any>()
    /**
     * This is true until the first fragment beacon has been sent.
     */
    var isFirst = true

    /**
     * BeaconTracker用の送信.
     */
    fun sendFragmentBeacon() {
        var param: Param
        val viewPager = this.viewPager

        val fragment = getCurrentFragment(viewPager)
        // Null and blank strings both count as absent, so empty params are never sent.
        val hasRecid: Boolean = !detailParamDto.recommnendRuleId.isNullOrBlank()
        val hasRecInfo: Boolean = !detailParamDto.recInfo.isNullOrBlank()
        val hasBaseKbn: Boolean = !detailParamDto.baseKbn.isNullOrBlank()
        if (fragment is MsPropertyDetailFeatureFragment) {
            val beaconData = BeaconData(MsPropertyDetailFeatureFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_03_11.copy().apply {
                    setDetail(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)

                // 資料請求済みフラグ
                addParam(Param("inquired", inquired.toString()))
            }

            // The recommendation, recinfo and base_kbn params and the action pattern go only on
            // the first beacon of the screen. Any matched fragment type clears isFirst, so
            // whichever tab is tracked first gets them.
            if (isFirst) {

                if (hasRecid) {
                    beaconData.addParam(Param("recid", detailParamDto.recommnendRuleId))
                }
                if (hasRecInfo) {
                    beaconData.addParam(Param("recinfo", detailParamDto.recInfo))
                }
                if (hasBaseKbn) {
                    beaconData.addParam(Param("base_kbn", detailParamDto.baseKbn))
                }
                beaconData.addParam(Param("jukatsuSengenFlg", detailResponse?.jukatsuSengenFlg))

                // Only the exact string "1" counts. A null response or any other value means no
                // inquiry is available.
                val shiryoSeikyu = "1" == detailResponse?.shiryoSeikyuFlg
                val isUseKengaku = MsDetailUtil.isVisitAvailable(detailResponse)
                val isUseQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
                var actionPattern: String? = null;

                // 即和状態
                if (isUseQuickVisit && shiryoSeikyu) {
                    actionPattern = "soku_hankyo"
                } else if (isUseQuickVisit && !shiryoSeikyu) {
                    actionPattern = "soku"
                }
                // 見学のみ状態
                else if (!isUseQuickVisit && isUseKengaku && shiryoSeikyu) {
                    actionPattern = "kengaku_hankyo"
                } else if (!isUseQuickVisit && isUseKengaku && !shiryoSeikyu) {
                    actionPattern = "kengaku"
                }
                // 資料請求のみ状態
                else if (!isUseQuickVisit && !isUseKengaku && shiryoSeikyu) {
                    actionPattern = "hankyo"
                }

                // Called only when one of the five patterns matched.
                if (actionPattern != null) m.w("actionPattern", actionPattern, beaconData)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailRoomLayoutFragment) {
            val beaconData = BeaconData(MsPropertyDetailRoomLayoutFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_03_12.copy().apply {
                    setDetail(detailResponse, "05")
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailModelRoomFragment) {
            val beaconData = BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_03_13.copy().apply {
                    setDetail(detailResponse,"06")
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailPremiumFragment) {
            val beaconData = BeaconData(MsPropertyDetailPremiumFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_15.copy().apply {
                    setDetail(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailImageFragment) {
            val beaconData = BeaconData(MsPropertyDetailImageFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_03_16.copy().apply {
                    setDetail(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailObiFragment) {
            val beaconData = BeaconData(MsPropertyDetailObiFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.MS_04_06.copy().apply {
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    applyFrom(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            // On the obi fragment only recid is added on the first beacon. recinfo, base_kbn and
            // the action pattern are not.
            if (isFirst) if (hasRecid) {
                beaconData.addParam(Param("recid", detailParamDto.recommnendRuleId))
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        }
        val fg = getCurrentFragment(viewPager)
        (fg.arguments ?: Bundle()).putString(MsParam.RNM_EXTRA_KEY, screenCode)
        // After each beacon the screen code is replaced with "404", so only the first beacon
        // carries the code passed in. Later beacons from tab changes always send "404".
        screenCode = "404"
    }

    override fun onVisitItemClick(visitItem: DgMsQuickVisitInfoView.VisitItem, view: View) {
        // The chosen date is stored before tracking and before opening quick visit info.
        calendar = visitItem.targetDate
        // The tapped view must carry a String tag under this key. A missing or non-String tag
        // makes the cast throw.
        val berserkType = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String

        trackKengaku(berserkType)

        openQuickVisitInfo()
    }

    /**
     * ツールバーのマイリストアイコンを更新する.
     *
     * @param mylisted マイリスト登録済みの場合はtrue、未登録の場合はfalse
     * @param addAnim  アニメーション有無
     */
    fun updateMylistIcon(mylisted: Boolean, addAnim: Boolean) {
        // Nothing happens until the mylist menu item has been assigned.
        if (mylistMenuItem != null) {
            mylistMenuItem!!.setIcon(if (mylisted)
                R.drawable.ic_buy_msmenu_mylist_selected
            else
                R.drawable.ic_buy_msmenu_mylist_normal)

            // アニメーションさせる
            if (addAnim && mylisted) {
                val actionView = findViewById<View>(R.id.menu_ms_detail_mylist)

                val anim = AnimationUtils.loadAnimation(this, R.anim.buy_detail_mspropertydetail_mylist_scale)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // The animation is cleared when it ends so the icon returns to its normal
                        // scale.
                        actionView.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                actionView.startAnimation(anim)
            }

            // The feature fragment's slide is touched only once pages exist and the property is
            // not obi.
            if (!pages.isEmpty()
                && (propertyListDetail == null || !propertyListDetail!!.isObi())
            ) {
                getFeatureFragment(viewPager)?.let {
                    // 写真スライドが未初期化の場合は何もしない
                    val photoSlideView = try {
                        it.photoSlideView
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    // Only a visible photo slide is refreshed. Its adapter gets the same mylist
                    // state as the toolbar icon.
                    if (photoSlideView != null && photoSlideView.visibility == View.VISIBLE) {
                        it.photoSlideView.adapter?.let { adapter ->
                            adapter.mylistAdded = mylisted
                            adapter.refreshItems()
                        }
                    }
                }
            }
        }
    }

    /**
     * 選択されたタブを有効化する.
     *
     * @param oldPosition 新たに選択するタブのインデックス
     * @param smooth      スクロールアニメーション有無
     * @param newPosition ViewPager の表示位置
     */
    fun selectTab(oldPosition: Int, smooth: Boolean, newPosition: Int) {
        // The previous tab must be re-enabled before currentTabIndex is overwritten. Otherwise it
        // stays disabled after the switch.
        setTabEnabled(currentTabIndex, true)
        currentTabIndex = oldPosition
        viewPager.setCurrentItem(newPosition, smooth)
        // The newly selected tab is kept disabled until another tab is chosen.
        setTabEnabled(currentTabIndex, false)
    }

    /**
     * 遅延実行の処理.
     */
    fun runDelayedStartup() {
        // The first call waits 1000 ms and every later call runs at once. Each call posts its own
        // task and none cancels an earlier one.
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollPagerTask(this),
            (if (delayedRunScheduled) {
                0
            } else {
                1000
            }).toLong(),
        )

        // 以降は即実行
        delayedRunScheduled = true
    }

    override fun onSectionSelected(updateType: String) {
        val fragment = getCurrentFragment(viewPager)
        // メインコンテンツビーコン送信
        val mainContentsBeaconData = BeaconData(fragment.javaClass)
        mainContentsBeaconData.params.add(Param("update_type", updateType))
        BeaconTracker.trackEvent(
            this,
            "UpdateInfoTap",
            mainContentsBeaconData,
            0,
        )
    }
}
