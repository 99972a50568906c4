/*
 * Builds parts of a property detail screen: a comparison section that sets the shown property
 * beside listed and nearby items, and a common footer with charms, basic rows, a static map, quick
 * visit info, a banner and action buttons. The builders read screen state held in the activity's
 * fields, so the values they show depend on what is loaded at the moment each view is built. When
 * comparisonPair is still null, getComparisonSection returns an empty section and queues its
 * layout in bannerItems to be filled later. Comparison and footer clicks send a beacon first, then
 * open inquiry input or quick visit info. detailParamDto must be assigned before
 * getComparisonSection runs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCharmSectionBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCommonFooterBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionLayoutBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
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
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.nullToDash
import jp.co.solnevan.android.suumo.legacy.formatArea
import java.util.Calendar

/**
 * Hosts the detail screen and is itself the listener for many dialogs, tabs, the pager, the
 * toolbar and child views, so their callbacks come back here as overrides.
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

    /**
     * Read by getComparisonSection for loopCount; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailParamDto: BuyDetailParamDto

    /**
     * When null, the comparison layout falls back to an empty ItemVariable, and the footer falls
     * back to an empty MsDetailResponseDto.
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null
    var detailResponse: MsDetailResponseDto? = null

    /**
     * Decides whether the current property gets action level 3 in the comparison, and whether the
     * footer shows the quick visit view.
     */
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Its annotation is shown under the banner only when bannerUrl is set and the annotation is
     * not empty.
     */
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    /**
     * When null, the footer hides the whole banner layout and the banner divider.
     */
    var bannerUrl : String? = null

    /**
     * first supplies the listed comparison items and second the nearby recommendations; null means
     * not loaded yet, so comparison sections are queued instead of filled.
     */
    var comparisonPair: Pair<PropertyListResponseDto, MsDetailNearbyRecommendResponseDto>? = null

    /**
     * Cleared on each quick visit click from the feature fragment, before the quick visit screen
     * opens.
     */
    var calendar: Calendar? = null
    var menuItem: MenuItem? = null
    lateinit var apiTask: ApiTask

    // Comparison sections created before the comparison data was available
    val bannerItems = ArrayList<ComparisonSectionVariable>()

    /**
     * Returns null when loopCount is 2 or more (0 or 1 builds the section). It also returns null
     * when comparison data is loaded but hasNearbyRecommend() is false. In every other case it
     * returns the inflated section root, filled or still empty.
     */
    fun getComparisonSection(type: MsPropertyDetailComparisonView.TabType, parent: ViewGroup, hankyoTypeScreenTag: String): View? {
        if (detailParamDto.loopCount < 2) {
            val binding = DataBindingUtil.inflate<MsPropertyDetailComparisonSectionBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.ui_buy_mspropertydetail_comparison_section, parent, false, SuumoBindingComponent()).apply {
                if (comparisonPair != null) {
                    if (!hasNearbyRecommend()) {
                        // apply is inline, so this return leaves getComparisonSection itself and
                        // drops the inflated binding.
                        return null;
                    }
                    sectionLayout.addView(getComparisonSectionLayout(type, parent, hankyoTypeScreenTag));
                } else {
                    // Keeps the empty sectionLayout together with the arguments that
                    // getComparisonSectionLayout needs to fill it later.
                    bannerItems.add(ComparisonSectionVariable(sectionLayout, type, parent, hankyoTypeScreenTag));
                }
            }
            return binding.root;
        }
        return null;
    }

    /**
     * Inflates one comparison layout, wires its two buttons, then pushes the current property into
     * itemLiveData and the other items into comparisonLiveData.
     */
    fun getComparisonSectionLayout(type: MsPropertyDetailComparisonView.TabType, parent: ViewGroup, hankyoTypeScreenTag: String): View {
        val binding = DataBindingUtil.inflate<MsPropertyDetailComparisonSectionLayoutBinding>(LayoutInflater.from(parent.context), R.layout.ui_buy_mspropertydetail_comparison_section_layout, parent, false, SuumoBindingComponent()).apply {
            // With tag "_bukken-top", an inquiry click sends "hankyo_bukken-top_compare", while a
            // quick visit click sends "soku_bukken-top" without the suffix.
            var hankyoSuffixTagBukken =  hankyoTypeScreenTag + "_compare";

            comparisonView.init(type, object : MsPropertyDetailComparisonView.ActionListener {
                override fun onInquiryClick() {
                    sendHankyoBeacon("hankyo" + hankyoSuffixTagBukken, true)
                    openInquiryInput()
                }

                override fun onQuickVisitClick() {
                    sendKengakuBeacon("soku" + hankyoTypeScreenTag)
                    openQuickVisitInfo()
                }
            });
            // Copies the mutable properties into locals so that null checks smart-cast and the
            // values stay the same across the builders below.
            val localPropertListDetail = propertyListDetail;
            val localDetailResponse = detailResponse;
            val localQuickVisitInfo = quickVisitInfo;
            val localPropertyList = comparisonPair?.first;
            val NearbyRecommendRes = comparisonPair?.second;
            val viewModel = comparisonView.viewModel;

            // The price text gets hanbaiki trimmed, or null when it is empty. The address joins
            // prefecture, city and town, with each null part counted as empty text.
            viewModel.itemLiveData.value = if(localPropertListDetail == null) MsPropertyDetailComparisonView.ItemVariable() else MsPropertyDetailComparisonView.ItemVariable(
                    localPropertListDetail.projectCd,
                    localPropertListDetail.kanigazoB,
                    localPropertListDetail.bukkenNm,
                    viewModel.buildPriceText(localPropertListDetail.msIchiranKakakuDisp, localPropertListDetail.hanbaiki?.takeIf { it.isNotEmpty() }?.trim()),
                    localPropertListDetail.madori.nullToDash(),
                    localPropertListDetail.menseki.formatArea().nullToDash(),
                    (localPropertListDetail.todofuken?:"") + (localPropertListDetail.shigunku?:"") + (localPropertListDetail.choson?:""),
                    (localPropertListDetail.kotsu?:"").trim(),
                    localPropertListDetail.nyukyojiki.nullToDash(),
                    localPropertListDetail.kaishaNm.nullToDash(),
                    localDetailResponse.let {
                        // Only the flag value "1" counts as document request; a null response
                        // gives false.
                        val isShiryoSeikyu = it?.shiryoSeikyuFlg == "1"
                        val isRaijoYoyaku = MsDetailUtil.isRaijoYoyakuAvailable(it)
                        // Picks the highest available action. For example, quick visit unavailable
                        // plus reservation available gives 2, even when shiryoSeikyuFlg is "1".
                        if (MsDetailUtil.isQuickVisitAvailable(localQuickVisitInfo)) 3 else if (isRaijoYoyaku) 2 else if (isShiryoSeikyu) 1 else 0
                    },
                    viewModel.balloonRepository.getQuickVisitBalloon(localQuickVisitInfo),
                    viewModel.balloonRepository.getInquiryBalloon(true));

            // Each side becomes null when its source list is missing or empty. Only the first
            // contents entry supplies the nearby bukkens.
            viewModel.comparisonLiveData.value = Pair(
                    localPropertyList?.item?.takeIf { it.isNotEmpty() }?.map {
                        MsPropertyDetailComparisonView.ItemVariable(
                                it.projectCd,
                                it.kanigazoB,
                                it.bukkenNm,
                                viewModel.buildPriceText(it.msIchiranKakakuDisp, it.hanbaiki?.takeIf { it.isNotEmpty() }?.trim()),
                                it.madori.nullToDash(),
                                it.menseki.formatArea().nullToDash(),
                                (it.todofuken?:"") + (it.shigunku?:"") + (it.choson?:""),
                                (it.kotsu?:"").trim(),
                                it.nyukyojiki.nullToDash(),
                                it.kaishaNm.nullToDash())
                    },
                    NearbyRecommendRes?.contents?.takeIf { it.isNotEmpty() }?.get(0)?.bukkens?.takeIf { it.isNotEmpty() }?.map {
                        // Nearby items take their move-in text from msIchiranNyukyoJikiDisp, not
                        // nyukyojiki. Unlike the listed items, they also carry page "MAD00402",
                        // source "nearby" and basicSankakuKbn.
                        it.run {
                            val kanigazo = projectCd;
                            MsPropertyDetailComparisonView.ItemVariable(
                                    kanigazo,
                                    kanigazoB,
                                    bukkenNm,
                                    viewModel.buildPriceText(msIchiranKakakuDisp, hanbaiki?.takeIf { it.isNotEmpty() }?.trim()),
                                    madori.nullToDash(),
                                    menseki.formatArea().nullToDash(),
                                    (todofuken?:"") + (shigunku?:"") + (choson?:""),
                                    (kotsu?:"").trim(),
                                    msIchiranNyukyoJikiDisp.nullToDash(),
                                    kaishaNm.nullToDash(),
                                    page = "MAD00402",
                                    source = "nearby",
                                    basicSankakuKbn = basicSankakuKbn);
                        }
                    });
        }
        return binding.root
    }

    /**
     * Sends the fixed tag "hankyo_bukken-top_photo_summary" whatever page triggered it.
     */
    override fun onPageReady() { sendHankyoBeacon("hankyo_bukken-top_photo_summary", true); openInquiryInput() }

    override fun onInquiryClicked(tag: String) { sendHankyoBeacon("hankyo" + tag, true); openInquiryInput() }
    /**
     * calendar is cleared first, so the quick visit flow opened here starts with calendar null.
     */
    override fun onQuickVisitClicked(tag: String) { calendar = null; sendKengakuBeacon("soku" + tag); openQuickVisitInfo() }

    /**
     * Builds the footer, where hankyoTypeScreenTag is the prefix for the quick visit, action and
     * charm-action beacon tags. shouldShowCharmList can hide the charm slider even when charms
     * exist.
     */
    fun getDgCommonFooterSectionView(
            parent: RecyclerView,
            hankyoTypeScreenTag: String,
            shouldShowCharmList: Boolean): View {
        // Falling back to an empty response lets the rows, charm checks and marker lookup run
        // without null handling.
        val res: MsDetailResponseDto = this.detailResponse ?: MsDetailResponseDto()
        val quickVisitInfo = this.quickVisitInfo
        val itemClickListener = object : DgMsCharmsSlideView.OnCharmClickListener {
            override fun onCharmClick(position: Int) {
                showCharmDetail(position)
            }
        }
        val mapClickListener = View.OnClickListener { goLocalMap() }
        val bannerClickListener = View.OnClickListener { goBannerLink() }
        val binding = DataBindingUtil.inflate<DgMsPropertyDetailCommonFooterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.buy_dg_mspropertydetail_common_footer,
                parent,
                false,
                SuumoBindingComponent()
        )

        binding.apply {
            // The charm area is hidden when shouldShowCharmList is false or createCharmList finds
            // nothing for this response.
            if (shouldShowCharmList && MsCharmsSlideView.createCharmList(res)
                            .isNotEmpty()
            ) {
                val charms = DgMsCharmsSlideView.buildCharms(res);
                charm.addView(
                    if (charms.isEmpty()) null
                    else DataBindingUtil.inflate<DgMsPropertyDetailCharmSectionBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_buy_dg_mspropertydetail_charm_section,
                        parent,
                        false,
                        SuumoBindingComponent()
                    ).also{it.charmsSlideView.setItems(charms); it.charmsSlideView.setOnCharmClickListener(itemClickListener)}.root
                )
            } else {
                charm.visibility = View.GONE
            }

            infoTable.apply {
                this.addRow(parent.context.getString(R.string.label_buy_mspropertydetail_property_name), res.projectNm.nullToDash());
                this.addRow(parent.context.getString(R.string.label_common_buy_location), res.jushoTotalDisp.nullToDash());
                this.addRow(parent.context.getString(R.string.label_common_buy_access), res.daihyoKotsuDisp.nullToDash());
            }

            // The map section exists only when createLocalMarkerInfo returns info. The marker URL
            // comes from a string resource formatted with the icon URL, and the map is centered on
            // the same point as the marker before load().
            val mapView = MsDetailUtil.createLocalMarkerInfo(res)?.let { info ->
                DataBindingUtil.inflate<DgMsPropertyDetailFragmentMapSectionBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.fragment_buy_dg_mspropertydetail_map_section,
                        parent,
                        false,
                        SuumoBindingComponent()
                ).also {
                    it.staticMap.setOnClickListener(mapClickListener)
                    val markerUrl = parent.context.getString(R.string.ms_static_map_marker_url, info.iconUrl)
                    it.staticMap.apply {
                        setMarker(info.latLng, markerUrl)
                        setCenter(info.latLng)
                        load()
                    }
                }.root
            }
            // A missing map removes the whole section with GONE, so it takes no space.
            if (mapView != null) {
                mapSection.addView(mapView)
            } else {
                mapSection.visibility = View.GONE
            }
            footerSearchCondition.setOnClickListener { reselectCondition() }
            // The visit view and the inquiry button appear only when quickVisitInfo is set and
            // createVisitInfo yields data. Its two actions report tag + "_footer-sch" and tag +
            // "_footer-sch-otherday".
            if (quickVisitInfo != null) {
                if (DgMsQuickVisitInfoView.createVisitInfo(quickVisitInfo) != null) {
                    quickVisitInfoView.setup(DgMsQuickVisitInfoView.createVisitInfo(quickVisitInfo), hankyoTypeScreenTag + "_footer-sch", hankyoTypeScreenTag + "_footer-sch-otherday");
                    quickVisitInfoView.setActionListener(this@MsPropertyDetailActivity)
                    btnQVInquiry.visibility = View.VISIBLE
                }
            }
            // The divider appears only when a banner exists and shouldShowAppeal(false) is false.
            if (!shouldShowAppeal(false) && bannerUrl != null) bannerDivider.visibility = View.VISIBLE

            // Clicking the banner image calls goBannerLink(). The campaign annotation sits under
            // it only when it is present and not empty.
            if (bannerUrl != null) {
                bannerImageView.visibility = View.VISIBLE
                ImageViewUtil().showImage(bannerImageView, bannerUrl)
                bannerImageView.setOnClickListener(bannerClickListener)
                bannerField.let {
                    (jukatsuCampaign?.annotation)?.also { message ->
                        if (message.isNotEmpty()) {
                            it.visibility = View.VISIBLE
                            it.text = message
                        }
                    }
                }
            } else {
                bannerLayout.visibility = View.GONE
            }

            // The bottom action row reports tag + "_commonBottom". Its third argument is true only
            // for "_bukken-mr", and the container becomes visible only when createActionView
            // returns a view.
            root.findViewById<ViewGroup>(R.id.buy_dg_mspropertydetail_common_footer_action).also { container ->
                createActionView(container, hankyoTypeScreenTag + "_commonBottom", hankyoTypeScreenTag == "_bukken-mr")?.also {
                    container.addView(it)
                    container.visibility = View.VISIBLE
                }
            }

            // Only the "_bukken-top" footer gets the charm action row, and it reports tag +
            // "_middle".
            if (hankyoTypeScreenTag == "_bukken-top") {
                root.findViewById<ViewGroup>(R.id.buy_dg_mspropertydetail_common_footer_charm_action).also { container ->
                    createCharmActionView(container, hankyoTypeScreenTag + "_middle")?.also {
                        container.addView(it)
                        container.visibility = View.VISIBLE
                    }
                }
            }

        }
        return binding.root
    }
}
