/*
 * Keeps the ViewPager and TabLayout in step for a property detail screen, toggles the property's
 * mylist state, and sends tracking beacons for user actions. The pager and tabs meet through
 * `pages`: a page's list index is its tab index, while `Page.position` is its pager position.
 * `onPageSelected` and `selectPage` run the same follow-up steps: the page beacon, the float
 * message view for non-obi properties, and `scheduleFirstShow`. Nearly every beacon is a
 * `BeaconData` built from the class of the fragment `getCurrentFragment(viewPager)` returns, so
 * the current pager page decides which screen an event is logged against.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * Implements the listener interfaces of the tabs, pager, toolbar, dialogs and detail views, so all
 * of their callbacks arrive at this activity.
 */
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
     * `position` starts at -1 and stays there until a pager position is assigned; `onPageSelected`
     * compares it with real pager positions, so a page still at -1 never matches.
     */
    class Page(val pageTitle: String, val fragmentClassName: String?, val arguments: Bundle?) {
        var position = -1
    }

    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null
    var bannerUrl: String? = null
    var comparisonPair: Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>? = null
    var isFlagged = false
    var calendar: Calendar? = null
    var animateTab = false
    var hideInfo = false
    lateinit var appsFlyerRepository: AppsFlyerRepository
    lateinit var balloonRepository: MsBalloonRepository
    var balloonIconRes: Int? = null
    lateinit var detailParamDto: BuyDetailParamDto
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    /**
     * A page's index in this list is used as its tab index, and its `position` as its pager item,
     * so the two numbers may differ.
     */
    var pages = ArrayList<Page>()
    /**
     * A beacon is sent only while a tab's value is exactly false; a tab with no entry gets no
     * beacon, and true marks one already sent.
     */
    val jukatsuImpressions: MutableMap<String, Boolean>
    /**
     * Same rule as `jukatsuImpressions`, but used for the nearby recommendation impression in
     * `checkNearbyImpression`.
     */
    val loadedTabs: MutableMap<String, Boolean>

    /**
     * Holds the `position` argument of the last `selectPage` call; -1 before the first call.
     */
    var lastPosition = -1

    /**
     * Finds the page whose pager position matches and selects the tab at its list index; if no
     * page matches, nothing runs, not even the beacon.
     */
    override fun onPageSelected(position: Int) {
        for ((index, page) in pages.withIndex()) {
            if (page.position == position) {
                // タブ選択のコールバックを受けないよう一時的にリスナーを外してタブを選択する
                tabLayout.removeOnTabSelectedListener(this)
                tabLayout.getTabAt(index)?.select()
                sendBeaconForCurrentPage()
                // `!= true` also counts a null `propertyListDetail` as non-obi, so the float
                // message is tracked before the detail has loaded.
                if (propertyListDetail?.isObi() != true) {
                    // 帯物件以外のみ
                    trackRepeatFloatMessageView(hideInfo)
                }
                scheduleFirstShow()
                // Re-attached only after the tab is selected, so the programmatic `select()` above
                // does not call back into `onTabSelected`.
                tabLayout.addOnTabSelectedListener(this)
                break
            }
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}


    /**
     * Stores the `kbn` of the last `selectPage` call.
     */
    var baseKbn : String? = null

    /*
     * タブ選択処理
     */
    fun selectPage(position: Int, fragmentClassName: String?, kbn: String?, tabAnimate: Boolean) {
        // If no page has the requested fragment class name, or either name is null, both targets
        // stay 0: the first tab and pager item 0. Example: with pages A at position 0 and B at
        // position 2, asking for B gives targetPage 1 and targetPosition 2.
        var targetPage = 0
        var targetPosition = 0
        for ((index, page) in pages.withIndex()) {
            if (page.fragmentClassName != null && fragmentClassName != null && page.fragmentClassName == fragmentClassName) {
                targetPosition = page.position
                targetPage = index
                break
            }
        }
        baseKbn = kbn
        lastPosition = position
        // Selecting the page already shown brings no page change, so the follow-up steps of
        // `onPageSelected` are run here directly.
        if (targetPosition == viewPager.currentItem) {
            // 同一ページのくりっくの場合
            sendBeaconForCurrentPage()
            if (propertyListDetail?.isObi() != true) {
                // 帯物件以外のみ
                trackRepeatFloatMessageView(hideInfo)
            }
            scheduleFirstShow()
        } else {
            // Stored before `selectTab` so the tab animation setting is already known when the tab
            // change is handled.
            animateTab = tabAnimate
            selectTab(targetPage, tabAnimate, targetPosition)
        }
    }

    /**
     * Expects the TabLayout's first child to be a LinearLayout of tab views, each a ViewGroup
     * whose child 1 is a TextView; any other layout throws ClassCastException. A disabled tab is
     * drawn bold and an enabled one normal.
     */
    fun setTabEnabled(pos: Int, enable: Boolean) {
        val vg = (tabLayout.getChildAt(0) as LinearLayout).getChildAt(pos) as ViewGroup
        vg.isEnabled = enable
        (vg.getChildAt(1) as TextView).setTypeface(Typeface.DEFAULT, if (enable) Typeface.NORMAL else Typeface.BOLD)
    }

    /**
     * The tag is appended to "kengaku", so a tag of "_x" is sent as "kengaku_x".
     */
    override fun onVisitClicked(tag: String) {
        sendKengakuBeacon("kengaku" + tag)
        startMsDetail()
    }

    fun startMsDetail() {
        startActivity(MsDetailUtil.createBuyVisitIntent(this, detailResponse))
    }

    /**
     * The chosen date is kept in `calendar` before the quick visit info opens. The view's tag must
     * be a String, or the cast throws.
     */
    override fun onVisitItemClicked(visitItem: DgMsQuickVisitInfoView.VisitItem, view: FrameLayout) {
        calendar = visitItem.date
        sendKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * マイリストの状態を取得して制御
     */
    fun toggleMylist(tag: String?) {
        // Does nothing until the property detail is set.
        if (propertyListDetail == null) {
            return
        }

        // Status 0 logs an AddMylist beacon, informs AppsFlyer, shows a toast and sets the icon
        // on. Status 1 removes the entry. Status 2 shows the limit dialog. Any other value does
        // nothing.
        when (MylistUtil.getMylistStatus(applicationContext, propertyListDetail)) {
            0 -> {
                val card = getCurrentFragment(viewPager)
                val data = BeaconData(card::class.java)
                data.params.add(NcParam(detailResponse?.projectCd))

                // `mylist_type` is added only when a tag is given.
                tag?.let { data.params.add(Param("mylist_type", it)) }
                BeaconTracker.trackEvent(this, "AddMylist", data, 0)

                // `propertyListDetail` is a mutable property, so it is read again here; if it has
                // become null, the toast and icon update are skipped.
                appsFlyerRepository.sendAddToMylist(detailParamDto.type, propertyListDetail ?: return)
                SuumoViewUtil.showToast(applicationContext, 0, getString(R.string.msg_common_mylist_success_dialog_body))
                updateMylistIcon(true, true)
            }
            1 -> {
                // 既にマイリストに登録されている
                MylistUtil.removeMylist(applicationContext, propertyListDetail?.projectCd)
                SuumoViewUtil.showToast(applicationContext, 0,
                        getString(R.string.msg_common_mylist_delete_registered_dialog_body))
                updateMylistIcon(false, false)
            }
            2 -> {
                //登録件数超過
                val title: String = getString(R.string.label_common_mylist_limit_dialog_title)
                val message: String = getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, message, 8).show(this)
            }
        }
    }

    /**
     * Clears any date picked earlier, so the quick visit info opens with no date chosen.
     */
    override fun onInquiryRequested() {
        calendar = null
        sendKengakuBeacon("soku_bukken-top_popup")
        openQuickVisitInfo()
    }

    /*
     * 見学ビーコン送信
     */
    fun sendKengakuBeacon(beacon: String) {
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(NcParam(detailResponse?.projectCd))

        // "kengaku_float" and "soku_float" get a suffix from the current fragment. Example: on the
        // room layout fragment, "kengaku_float" is sent as hankyo_type
        // "kengaku_bukken-madori_float".
        if ("kengaku_float" == beacon) {
            val type: String? = when (card) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }

            data.params.add(Param("hankyo_type", "kengaku${type}_float"))
        } else if ("soku_float" == beacon) {
            val type: String? = when (card) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }

            data.params.add(Param("hankyo_type", "soku${type}_float"))
        } else {

            // Every other beacon string is sent as the hankyo_type unchanged.
            data.params.add(Param("hankyo_type", beacon))
        }
        BeaconTracker.trackEvent(this, "Kengaku", data, 0)

    }

    /**
     * `checked` is "HIDDEN" when the user chose to hide the suggestion, and "SHOW" otherwise.
     */
    override fun onSuggestionClosed(hidden: Boolean) {
        val signal = if (hidden) "HIDDEN" else "SHOW"
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(Param("checked", signal))
        BeaconTracker.trackEvent(this, "CloseConversionAppeal", data, 0)
    }

    /*
     * リコメンド インプレッション
     */
    fun checkNearbyImpression(v : View?, tabName : String) {
        // Sends at most one beacon per tab, only when there is no comparison property and the
        // visible height of `v` is greater than the threshold `DisplayUtil.a` gives for the
        // content height. A null `v` or too small a visible area leaves the flag false, so a later
        // call can still send it.
        if (loadedTabs[tabName] == false) {
            // 比較物件が無い時のみ計測する
            if(comparisonPair?.first == null) {
                val rectf = Rect()
                v?.let {
                    if (v.getLocalVisibleRect(rectf) && rectf.bottom - rectf.top > DisplayUtil.a(getContentHeight(), this)) {
                        sendRecommendImpression()
                        loadedTabs[tabName] = true
                    }
                }
            }
        }
    }

    fun checkJukatsuImpression(v : View?, tabName : String) {
        // Works the same way as `checkNearbyImpression`, but needs a non-empty `bannerUrl` instead
        // of a missing comparison property.
        if (jukatsuImpressions[tabName] == false) {
            bannerUrl?.let {
                if (bannerUrl!!.isNotEmpty()) {
                    val rectf = Rect()
                    v?.let {
                        if (v.getLocalVisibleRect(rectf) && rectf.bottom - rectf.top > DisplayUtil.a(getContentHeight(), this)) {
                            val card = getCurrentFragment(viewPager)
                            val data = BeaconData(card::class.java)
                            data.params.add(NcParam(detailResponse?.projectCd))
                            BeaconTracker.trackEvent(this, "JukatsuImpDetail", data, 0)
                            jukatsuImpressions[tabName] = true
                        }
                    }
                }
            }
        }
    }

    fun sendRecommendImpression() {
        // Only the first content's bukkens are read; a null at any step gives an empty list. The
        // event is still sent then, with empty recinfo and base_kbn.
        val bukkens    = comparisonPair?.second?.contents?.firstOrNull()?.bukkens ?: emptyList()
        val param      = NcParam()
        val recinfos   = mutableListOf<String>()
        val baseKbns   = mutableListOf<String?>()

        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.add(Param("request_nc", detailResponse?.projectCd))
        data.add(Param("recid", "MAD00402"))

        // Each bukken adds an NcParam entry, one "nearby" and its basic kbn. Example: two bukkens
        // give recinfo "nearby_nearby" and base_kbn "k1_k2"; a null kbn is joined as "null".
        bukkens.forEach {
            param.add(NcParam.Entry(it.projectCd))
            recinfos.add("nearby")
            baseKbns.add(it.basicSankakuKbn)
        }
        data.add(param)
        data.add(Param("recinfo", recinfos.joinToString("_")))
        data.add(Param("base_kbn", baseKbns.joinToString("_")))

        BeaconTracker.trackEvent(this, "RecommendImpression", data, 0)
    }

    /*
     * 更新情報インプレッション
    */
    override fun onSectionAction(updateType: String, isExpanded: Boolean) {
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(Param("update_type", updateType))
        data.params.add(Param("expand", if (isExpanded) "1" else "0"))
        BeaconTracker.trackEvent(this, "UpdateInfoImpression", data, 0)
    }

    /*
     * 反響ビーコン送信
     */
    fun sendHankyoBeacon(beacon: String, isObi: Boolean) {
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(NcParam(detailResponse?.projectCd))

        // "hankyo_float" gets the same fragment-based suffix as in `sendKengakuBeacon`, e.g.
        // "hankyo_bukken-photo_float" on the image fragment; other strings pass through as they
        // are.
        if ("hankyo_float" == beacon) {
            val type: String? = when (card) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }

            data.params.add(Param("hankyo_type", "hankyo${type}_float"))
        } else {

            data.params.add(Param("hankyo_type", beacon))
        }

        // Whether the property is obi comes from the caller here, not from `propertyListDetail`.
        // Obi beacons also carry the balloon repository's key for the current `balloonIconRes`.
        if (isObi) {
            val repo : MsBalloonRepository = balloonRepository
            data.add(Param("parts_type", repo.toInquiryBalloonKey(balloonIconRes)))
        }
        BeaconTracker.trackEvent(this, "Hankyo", data, 0)
    }

    /**
     * 価格変更お知らせメール周りのLogic
     */
    fun sendPriceMailTap() {
        // Sends no project code, only the current fragment's class.
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        BeaconTracker.trackEvent(this, "TapPriceMailPermission", data, 0)
    }

    /**
     * 電話ダイアログ周りのLogic
     */
    fun sendTelTap(hankyoType: String?) {
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(NcParam(detailResponse?.projectCd))

        //帯の場合は送らない
        if (propertyListDetail?.isObi() != true) {
            // For non-obi properties `hankyo_type` is added even when `hankyoType` is null.
            data.params.add(Param("hankyo_type", hankyoType))
        }
        BeaconTracker.trackEvent(this, "Tel", data, 0)
    }

    /**
     * "alertBack" closes the activity, "tel" shows the phone cancel suggestion, and any other tag
     * is ignored.
     */
    override fun onDialogCancel(tag: String) {
        if ("alertBack" == tag) {
            finish()
        } else if ("tel" == tag) {
            showTelCancelSuggest(tag)
        }
    }

    /**
     * Built the same way as `sendTelTap`, but sent as the "TelOK" event.
     */
    fun sendTelOkTap(hankyoType: String?) {
        val card = getCurrentFragment(viewPager)
        val data = BeaconData(card::class.java)
        data.params.add(NcParam(detailResponse?.projectCd))
        //帯の場合は送らない
        if (propertyListDetail?.isObi() != true) {
            data.params.add(Param("hankyo_type", hankyoType))
        }
        BeaconTracker.trackEvent(this, "TelOK", data, 0)

    }

}
