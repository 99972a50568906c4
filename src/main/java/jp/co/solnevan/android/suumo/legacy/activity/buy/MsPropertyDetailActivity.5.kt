/*
 * Builds parts of a property detail screen and reports what the user sees and taps.
 * getCommonFooterSectionView assembles the footer: charm slide, info rows, static map, description
 * button, quick-visit block, banner, then one or two action areas from createActionView. These
 * builders read detailResponse, quickVisitInfo, jukatsuCampaign and bannerUrl, so those fields
 * must be set before building, or the footer shows defaults. Beacon helpers tag each event with
 * the class of the fragment in viewPager. Dialog and quick-visit callbacks route tel-confirmation
 * taps to tracking, the cancel suggestion, or closing the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActtionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailCharmSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailCommonFooterBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureMapSectionBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

import calvizo.core.util.DisplayUtil

/**
 * Implements many listener interfaces so the activity itself receives dialog, tab, pager, menu,
 * report and quick-visit callbacks; builders pass `this` as the listener for that reason.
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
     * Used only by onNegativeClick here: a null value counts as not isObi, so the tel-cancel
     * suggestion may still show.
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null
    /**
     * When null, the footer builder falls back to an empty MsDetailResponseDto and
     * createActionView treats every flag as off.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Must be initialised before any beacon helper runs, since getCurrentFragment(viewPager) reads
     * it and a lateinit access before assignment throws.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    var menuItem: MenuItem? = null
    var apiTask: ApiTask? = null

    // 電話リンクのテキストViewリスト
    val countTextViewList = ArrayList<TextView>()

    /**
     * Its texts only take effect when bannerUrl is also non-null, both for the footer annotation
     * and for the action appeal and detail link.
     */
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    var bannerUrl: String? = null

    /* おすすめ物件レスポンスデータ */
    var recommendResponse: MsPropertyDetailRecommendResponseDto? = null

    /**
     * Becomes true after the first call that passes the visibility checks, so RecommendImpression
     * is sent at most once per activity instance.
     */
    var recommendImpressed: Boolean = false

    /**
     * Each call returns early unless the block reports a local visible rect whose height exceeds
     * getContentHeight() converted from dp to px. Example: at a density of 2 with a content height
     * of 100, more than 200 px must be on screen.
     */
    fun checkInViewRecommend(recommend: View?) {
        if ((recommendImpressed || !hasRecommendBukkens())) return
        val rect = Rect()
        // スクロール位置からおすすめ物件ブロックが表示されているか判断
        if (recommend == null || !recommend.getLocalVisibleRect(rect)) return
        // 表示されている高さがおすすめ物件ブロックの高さを超えているか判断
        if (rect.bottom - rect.top <= DisplayUtil.dpToPx(getContentHeight(), this)) return
        // If the response has no recommendId, no beacon is sent, but the flag below is still set,
        // so later scrolls never send one.
        val response = recommendResponse
        val recommendId = response?.meta?.recommendId
        if (recommendId != null) {
            // Only the first contents entry whose type matches MsRecommendContentsType.Rec is
            // used; if there is none, the list is empty and the event carries no entries.
            val recommendBukkens = recommendResponse?.contents
                .orEmpty()
                .firstOrNull { it.contentsType == MsRecommendContentsType.Rec.value }
                ?.bukkens
                .orEmpty()

            val bukkenCds = NcParam()
            var baseKbn = ArrayList<String>()

            // The beacon is tagged with the class of the fragment currently shown in viewPager.
            val beaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
            BeaconLogHelper.addParam("recid", recommendId, beaconData)

            // Both lists are filled in the same loop, so the nth projectCd and the nth
            // basicSankakuKbn refer to the same bukken.
            for (bukken in recommendBukkens) {
                bukkenCds.add(NcParam.Entry(bukken.projectCd))
                baseKbn.add(bukken.basicSankakuKbn)
            }
            beaconData.addNcParam(bukkenCds)
            // Joins the kbn values with "_". Example: kbn values "1" and "2" produce base_kbn=1_2.
            beaconData.addParam(Param("base_kbn", baseKbn.joinToString("_")))

            BeaconTracker.trackEvent(this, "RecommendImpression", beaconData, 0)
        }
        recommendImpressed = true
    }

    // アピールが表示されているかどうかをビーコンに送信
    fun trackConversionAppealView(isVisible: Boolean) {
        // Sends SHOW or HIDDEN under the visibility parameter, tagged with the current fragment
        // class.
        val status = if (isVisible) "SHOW" else "HIDDEN"
        val currentFragmentCls = getCurrentFragment(viewPager).javaClass

        val beaconData = BeaconData(currentFragmentCls)
        beaconData.params.add(Param("visibility", status))

        BeaconTracker.trackEvent(this, "ViewConversionAppeal", beaconData, 0)
    }

    // リピートフロートメッセージの表示状態をBeaconに送信
    fun trackRepeatFloatMessageView(isVisible: Boolean) {
        // Same shape as trackConversionAppealView, but under the event name
        // ViewRepeatFloatMessage.
        val status = if (isVisible) "SHOW" else "HIDDEN"
        val currentFragmentCls = getCurrentFragment(viewPager).javaClass

        val beaconData = BeaconData(currentFragmentCls)
        beaconData.params.add(Param("visibility", status))

        BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", beaconData, 0)
    }

    /**
     * Passes isHiddenAppeal as false, so the visit appeal can appear in the action area under the
     * charm section.
     */
    fun createCharmActionView(parent: ViewGroup, hankyoSufixTag: String): View? {
        return createActionView(parent, hankyoSufixTag, false)
    }

    // ※ここから データバインディング対応 ----------------------------------------------------------------------
    /**
     * ----------------ActionView関連----------------
     */
    // 常時表示するフッター部分
    fun getCommonFooterSectionView(parent: ViewGroup, hankyoTypeScreenTag: String): View {
        // True only for the "_bukken-mr" tag. It decides shouldShowAppeal and is passed as
        // isHiddenAppeal, which suppresses the visit appeal in the bottom action area.
        val isMailInquiryOperation = ("_bukken-mr" == hankyoTypeScreenTag)
        val dto = detailResponse ?: MsDetailResponseDto()
        // Copied into locals so the null checks below smart-cast and stay consistent while the
        // view is built.
        val quickVisitInfo = quickVisitInfo
        val jukatsuCampaign = jukatsuCampaign
        val bannerUrl = bannerUrl

        val csOnCharmClickListener = CharmClickListener(this)
        // ActionClickListener is reused with different numbers (6, 7 and 0 here, 2 and 3 in
        // createActionView); the number is what it passes on.
        val csOnCsMapClickListener = ActionClickListener(this, 6)
        val csOnCsDescriptionClickListener = ActionClickListener(this, 7)
        val csOnCsBannerClickListener = ActionClickListener(this, 0)

        // Used only to decide whether the banner spacer is shown.
        val isAppealVisible = shouldShowAppeal(isMailInquiryOperation)

        // Inflated with attachToRoot false; the caller must add the returned root itself.
        val dataBinding = DataBindingUtil.inflate<MsPropertyDetailCommonFooterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.buy_mspropertydetail_common_footer,
                parent,
                false,
                SuumoBindingComponent()
        )

        // ------------------------------ 作成ロジック ------------------------------
        // ① おすすめポイント
        val charm = dataBinding.charm
        // The charm container is filled only when getCharms yields items; otherwise it is
        // collapsed with GONE.
        if (MsCharmsSlideView.getCharms(dto).isNotEmpty()) {
            val charms = MsCharmsSlideView.getCharms(dto)
            val charmView = if (charms.isEmpty()) {
                null
            } else {
                val charmBinding = DataBindingUtil.inflate<MsPropertyDetailCharmSectionBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.fragment_buy_mspropertydetail_charm_section,
                    parent,
                    false,
                    SuumoBindingComponent()
                )
                charmBinding.charmsSlideView.setItems(charms)
                charmBinding.charmsSlideView.setOnCharmClickListener(csOnCharmClickListener)
                charmBinding.root
            }
            charm.addView(charmView)
        } else {
            charm.visibility = View.GONE
        }

        // ② 物件情報詳細
        val infoTable = dataBinding.infoTable
        // Three rows are added in fixed order: property name, location, access. Location and
        // access pass through toDisplayText before display.
        infoTable.addRow(parent.context.getString(R.string.label_buy_mspropertydetail_property_name), dto.projectNm)
        infoTable.addRow(parent.context.getString(R.string.label_common_buy_location), dto.jushoTotalDisp.toDisplayText())
        infoTable.addRow(parent.context.getString(R.string.label_common_buy_access), dto.daihyoKotsuDisp.toDisplayText())

        // 地図
        val mapView = dataBinding.mapView
        // When getMarkerInfo returns null, nothing is added to the map container; unlike the charm
        // container, it is not set to GONE.
        val markerInfo = MsDetailUtil.getMarkerInfo(dto)
        val mapSectionView = if (markerInfo == null) {
            null
        } else {
            val mapBinding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureMapSectionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.fragment_buy_mspropertydetailfeature_map_section,
                parent,
                false,
                SuumoBindingComponent()
            )
            mapBinding.staticMapImageView.setOnClickListener(csOnCsMapClickListener)
            // The marker image URL comes from a string resource formatted with the marker type.
            val markerUrl = parent.context.getString(R.string.ms_static_map_marker_url, markerInfo.markerType)
            val staticMap = mapBinding.staticMapImageView
            val latLng = markerInfo.latLng
            // The marker and center are set before load() so the static map request includes them.
            staticMap.addMarker(latLng, markerUrl)
            staticMap.setCenter(latLng)
            staticMap.load()
            mapBinding.root
        }
        if (mapSectionView != null) {
            mapView.addView(mapSectionView)
        }

        // 説明を見るボタン
        dataBinding.buttonsView.addButton(
            parent.context.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_description_button),
            4,
            ButtonsView.Tag.DESCRIPTION,
            csOnCsDescriptionClickListener
        )

        // 見学予約
        if (quickVisitInfo != null) {
            // The block is set up and made visible only when toViewData returns non-null. Tags are
            // built from the screen tag, e.g. "_bukken-top" gives "_bukken-top_footer-sch" and
            // "_bukken-top_footer-sch-otherday".
            val quickVisitInfoView = dataBinding.quickVisitInfoView
            if (MsQuickVisitInfoView.toViewData(quickVisitInfo) != null) {
                quickVisitInfoView.setup(
                    MsQuickVisitInfoView.toViewData(quickVisitInfo),
                    false,
                    hankyoTypeScreenTag + "_footer-sch",
                    hankyoTypeScreenTag + "_footer-sch-otherday"
                )
                quickVisitInfoView.setActionListener(this)
                dataBinding.quickVisitInfoLayout.visibility = View.VISIBLE
            }
        }

        // ③ バナーエリア
        if (!isAppealVisible && bannerUrl != null) {
            // The spacer appears only when a banner exists and the appeal is not shown.
            dataBinding.bannerSpace.visibility = View.VISIBLE
        }
        val bannerLayout = dataBinding.bannerLayout
        // With no banner URL, the whole banner layout is collapsed, and the campaign annotation is
        // ignored.
        if (bannerUrl != null) {
            val bannerImageView = dataBinding.bannerImageView
            bannerImageView.visibility = View.VISIBLE
            ImageViewUtil().loadImage(bannerImageView, bannerUrl)
            bannerImageView.setOnClickListener(csOnCsBannerClickListener)
            val annotation = jukatsuCampaign?.annotation
            // The annotation is shown only when it is non-empty text.
            if (!annotation.isNullOrEmpty()) {
                dataBinding.bannerAnnotation.visibility = View.VISIBLE
                dataBinding.bannerAnnotation.text = annotation
            }
        } else {
            bannerLayout.visibility = View.GONE
        }

        val rootView: View = dataBinding.root

        // アクションエリアのレイアウト生成
        rootView.findViewById<ViewGroup>(R.id.buy_mspropertydetail_common_footer_action).also { stub ->
            val actionView = createActionView(stub, "${hankyoTypeScreenTag}_commonBottom", isMailInquiryOperation)
            // createActionView returns null when there is no visit or inquiry action; the stub is
            // then left as the layout defines it.
            if (null != actionView) {
                stub.addView(actionView)
                stub.visibility = View.VISIBLE
            }
        }

        // おすすめポイント下のアクション表示
        if ("_bukken-top" == hankyoTypeScreenTag) {
            // The extra action area under the charms is built only for the "_bukken-top" screen
            // tag, with the "_middle" suffix.
            rootView.findViewById<ViewGroup>(R.id.buy_mspropertydetail_common_footer_charm_action).also { stub ->
                val actionView = createCharmActionView(
                    stub,
                    "${hankyoTypeScreenTag}_middle"
                )
                if (null != actionView) {
                    stub.addView(actionView)
                    stub.visibility = View.VISIBLE
                }
            }
        }

        return rootView
    }
    /**
     * Returns null when there is neither an inquiry nor a visit action; otherwise it returns an
     * unattached view of buttons, tel link and appeal texts. Each call also appends a TextView to
     * countTextViewList.
     */
    fun createActionView(parent: ViewGroup, hankyoSufixTag: String, isHiddenAppeal: Boolean): View? {
        // フィールド設定
        val isHakenpo = (detailResponse?.shiryoSeikyuFlg == "1")
        val isRaijoYoyakuFlag = MsDetailUtil.isRaijoYoyakuAvailable(detailResponse)
        val isVisitFlag = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)

        val isVisitOk = MsDetailUtil.isWithinQuickVisitHours()

        // The tel link needs all three: current time within quick-visit hours, a device with
        // telephony, and a non-blank netToiawaseTel.
        val isTelValid = isVisitOk
                && IntentUtil.hasTelephonyFeature(applicationContext)
                && !detailResponse?.netToiawaseTel.isNullOrBlank()

        // 表示するアクションが1種類のみか
        val isCombinedDisplay = (1 == (0 + (if (isHakenpo) 1 else 0) + (if (isRaijoYoyakuFlag || isVisitFlag) 1 else 0)))
        // isCombinedDisplay counts action kinds: inquiry counts 1, and either visit flag counts 1.
        // With only an inquiry the sum is 1, so it is true; with both kinds it is 2, so it is
        // false. The visit appeal also requires that the caller did not ask to hide it.
        val isActionShowAppeal = (isRaijoYoyakuFlag || isVisitFlag) && !isHiddenAppeal
        // Each text counts only when bannerUrl is set and the campaign text is non-null and
        // non-empty.
        val isLinkTextViewString = (null != bannerUrl
                && null != jukatsuCampaign?.detailActionAppeal
                && 0 != jukatsuCampaign?.detailActionAppeal?.length)
        val isVisibleDetailLinkText = (null != bannerUrl
                && null != jukatsuCampaign?.detailLinkText
                && 0 != jukatsuCampaign?.detailLinkText?.length)
        // The link/appeal container opens when either the visit appeal or the detail link has
        // something to show.
        val isVisibleLinkTextAppealLayout = isActionShowAppeal || isVisibleDetailLinkText

        // 表示無なら早期リターン
        if (!isHakenpo && !isRaijoYoyakuFlag && !isVisitFlag) {
            // The flags above are computed first, but nothing is inflated or recorded before this
            // return.
            return null
        }

        // レイアウト生成
        val dataBinding = DataBindingUtil.inflate<MsPropertyDetailActtionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.buy_mspropertydetail_action,
            parent,
            false,
            SuumoBindingComponent()
        )

        // ============================================================================================================
        // アイコン表示
        // ============================================================================================================
        // -----------------------------
        // 来場
        // -----------------------------
        if (isRaijoYoyakuFlag || isVisitFlag) {
            // The visit button is flagged as reserved only when quick visit is available; raijo
            // yoyaku alone gives false.
            val isReserved = isVisitFlag
            dataBinding.buttonsView.also {
                // The visit button is added before the inquiry button, so that is their order in
                // ButtonsView, each with weight 1f.
                addVisitButton(
                    it,
                    1f,
                    isReserved,
                    hankyoSufixTag
                )
            }
        }
        // -----------------------------
        // 資料請求
        // -----------------------------
        if (isHakenpo) {
            dataBinding.buttonsView.also {
                addInquiryButton(
                    it,
                    1f,
                    hankyoSufixTag
                )
            }
        }

        // ------- 新ボタン表示 -------
        // 垂直方向ボタンエリア配置
        dataBinding.buttonsView.gravity = Gravity.BOTTOM

        // ------------------------------
        // 【新】ボタン表示（アピール）
        // ------------------------------
        if (isLinkTextViewString) {
            // The appeal icon is hidden when only one kind of action is shown.
            dataBinding.actionAppealLayout.visibility = View.VISIBLE
            dataBinding.actionAppealText.text = jukatsuCampaign?.detailActionAppeal
            dataBinding.actionAppealIcon.visibility = if (isCombinedDisplay) View.GONE else View.VISIBLE
        }

        // ============================================================================================================
        // テキスト表示
        // ============================================================================================================

        // --------------------
        // 電話アイコン・テキスト表示
        // --------------------
        dataBinding.telLink.also {
            // 共通の表示・テキスト設定
            it.visibility = if (isTelValid) View.VISIBLE else View.GONE
            // The free-call label is used only when netToiawaseMuryo is "1"; any other value or
            // null gives the normal label. The view is appended to countTextViewList on every
            // call, even when hidden, so the list grows by one per action view built.
            it.text = when {
                detailResponse?.netToiawaseMuryo == "1" -> getString(R.string.label_buy_mspropertydetail_action_tel_text_free)
                else -> getString(R.string.label_buy_mspropertydetail_action_tel_text) // 有料 or 無料でない
            }
        }.also { linkText ->
            // 電話リンクをクリックしたときの処理
            dataBinding.setOnTelClick(
                TelLinkClickListener(
                    hankyoSufixTag,
                    this
                )
            )

            // アクション表示対象にテキストViewを追加
            countTextViewList.add(linkText)
        }

        // ============================================================================================================
        // リンクテキスト表示（動的）
        // ============================================================================================================
        // ---------------------------------
        // テキスト表示・アピールエリア
        // ---------------------------------
        if (isVisibleLinkTextAppealLayout) {
            // アピールレイアウト表示
            dataBinding.linkAppealLayout.visibility = View.VISIBLE

            // 詳細リンク（表示・テキスト設定）
            if (isVisibleDetailLinkText) {
                // 表示とテキスト
                dataBinding.detailLinkLayout.visibility = View.VISIBLE
                // The detail link tap goes to ActionClickListener with 2.
                dataBinding.detailLinkText.text = jukatsuCampaign?.detailLinkText
                // リンクタップイベント
                dataBinding.setOnDetailLinkClick(ActionClickListener(this, 2))
            }

            // 来場アピール（条件表示）
            if (isActionShowAppeal) {
                // The divider between the detail link and the visit appeal appears only when both
                // are visible.
                dataBinding.visitAppealLayout.visibility = View.VISIBLE
                dataBinding.linkDivider.visibility = if (isVisibleDetailLinkText) View.VISIBLE else View.GONE

                // The visit appeal tap goes to ActionClickListener with 3.
                dataBinding.setOnVisitAppealClick(ActionClickListener(this, 3))
            }
        }

        // The root is not attached to parent; callers add it to their stub.
        return dataBinding.root
    }

    /**
     * The spacer spans the full display width and is 150 dp tall, converted to px, e.g. 300 px at
     * a density of 2.
     */
    fun createSpaceView(): LinearLayout {
        val size = DisplayUtil.getDisplaySize(this)
        return SuumoViewUtil.getSpaceView(
            size.width,
            this,
            DisplayUtil.dpToPx(150, this)
        )
    }

    /**
     * The tel-cancel suggestion is shown only when the list detail is not isObi and the tag is
     * "tel" or a telok tracking tag; any other negative tap does nothing.
     */
    override fun onNegativeClick(tag: String) {
        val isDispTelCancel = (propertyListDetail?.isObi != true)
                && (tag == "tel" || isTelokTrackingTag(tag))
        if (isDispTelCancel) {
            showTelCancelSuggest(tag)
        }
    }

    /**
     * "tel" is checked first and is tracked under a name built from "telok"; other telok tracking
     * tags are sent as they are; "alertBack" closes the activity; any other tag is ignored.
     */
    override fun onPositiveClick(tag: String) {
        when {
            tag == "tel" -> sendTelOkTap(buildTrackingName("telok"))
            tag == "alertBack" -> this.finish()
            isTelokTrackingTag(tag) -> sendTelOkTap(tag)
        }
    }

    /**
     * The beacon is sent before startMsDetail so the tap is recorded even as navigation begins.
     */
    override fun onQuickVisitRequested() {
        sendKengakuBeacon("kengaku_bukken-top_popup")
        startMsDetail()
    }
}
