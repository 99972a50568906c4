package jp.co.solnevan.android.suumo.ms.screen.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCharmSectionBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCommonFooterBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailReserveMenuActionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMarginsWithDefaults
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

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

    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    var bannerUrl: String? = null
    var initialized: Boolean = false
    var calendar: Calendar? = null
    var isLargeScreen: Boolean = false

    lateinit var balloonRepository: MsBalloonRepository
    private var tabLayout: TabLayout? = null
    lateinit var viewPager: ViewPager
    private var menuItem: MenuItem? = null
    private var apiTask: ApiTask? = null
    private var lastPhotoPosition: Int = 0

    private val bindingComponent = SuumoBindingComponent()

    /**
     * 下部の共通フッター領域を構築します
     */
    fun buildCommonFooterView(parent: ViewGroup, hankyoTypeScreenTag: String, withCharms: Boolean): View {
        // With no detail response yet, an empty DTO is used so the footer still builds, and each
        // table field falls back through orDash.
        val detailResponse = detailResponse ?: MsDetailResponseDto()
        // Local copies of the mutable properties let the null checks below smart-cast, and the
        // whole build sees one consistent value.
        val quickVisitInfo = quickVisitInfo
        val bannerUrl = bannerUrl
        val charmListener = object : DgMsCharmsSlideView.OnCharmClickListener {
            override fun onCharmClick(position: Int) {
                this@MsPropertyDetailActivity.onCharmClick(position)
            }
        }
        // The second argument tells the click source apart: 0 map, 1 banner, 2 footer button, 3
        // annotation link, 4 campaign link.
        val mapClickListener = MsPropertyDetailClickListener(this, 0)
        val bannerClickListener = MsPropertyDetailClickListener(this, 1)

        val binding = DataBindingUtil.inflate<DgMsPropertyDetailCommonFooterBinding>(LayoutInflater.from(parent.context),
            R.layout.buy_dg_mspropertydetail_common_footer, parent, false, SuumoBindingComponent())

        // ----
        // チャーム
        if (withCharms && !MsCharmsSlideView.buildCharms(detailResponse).isEmpty()) {

            val charms = DgMsCharmsSlideView.buildCharms(detailResponse)
            val charmSectionView: View? = if (charms.isEmpty()) {
                null
            } else {
                val charmSectionBinding = DataBindingUtil.inflate<DgMsPropertyDetailCharmSectionBinding>(LayoutInflater.from(parent.context),
                    R.layout.fragment_buy_dg_mspropertydetail_charm_section, parent, false,
                    SuumoBindingComponent())

                charmSectionBinding.charmSlideView.setItems(charms)
                charmSectionBinding.charmSlideView.setOnCharmClickListener(charmListener)
                charmSectionBinding.root
            }
            binding.charm.addView(charmSectionView)
        } else {
            binding.charm.visibility = View.GONE
        }

        val infoTable = binding.infoTable
        with (parent.context) {
            infoTable.addRow(getString(R.string.label_buy_mspropertydetail_property_name), detailResponse.projectNm.orDash())
            infoTable.addRow(getString(R.string.label_common_buy_location), detailResponse.jushoTotalDisp.orDash())
            infoTable.addRow(getString(R.string.label_common_buy_access), detailResponse.daihyoKotsuDisp.orDash())
        }

        val localMarker = MsDetailUtil.createLocalMarker(detailResponse)
        val mapSectionView: View? = if (localMarker == null) {
            // ----
            // 地図なし
            null
        } else {
            // ----
            // 地図あり
            val mapSectionBinding = DataBindingUtil.inflate<DgMsPropertyDetailFragmentMapSectionBinding>(LayoutInflater.from(parent.context),
                R.layout.fragment_buy_dg_mspropertydetail_map_section, parent, false,
                SuumoBindingComponent())

            mapSectionBinding.staticMapImageView.setOnClickListener(mapClickListener)
            val markerUrl = parent.context.getString(R.string.ms_static_map_marker_url, localMarker.iconUrl)
            val center = localMarker.latLng
            val staticMap = mapSectionBinding.staticMapImageView

            // The marker and the center must be set before requestMap so that the single map
            // request includes them.
            staticMap.addMarker(center, markerUrl)
            staticMap.setCenter(center)
            staticMap.requestMap()

            mapSectionBinding.root
        }

        // The quick visit layout is hidden when there is no map, because the map section is the
        // only view added to it here.
        val quickVisitLayout = binding.quickVisitLayout
        if (mapSectionView != null) {
            quickVisitLayout.addView(mapSectionView)
        } else {
            quickVisitLayout.visibility = View.GONE
        }

        val footerButtonListener = MsPropertyDetailClickListener(this, 2)
        binding.button.setOnClickListener(footerButtonListener)

        if (quickVisitInfo != null) {
            binding.quickVisitInfoView.let dgQuickVisitView@{ quickVisitView ->
                val quickVisitInfo = DgMsQuickVisitInfoView.fromResponse(quickVisitInfo) ?: return@dgQuickVisitView
                // The tags derive from the screen tag, e.g. "_bukken-top" gives
                // "_bukken-top_footer-sch" and "_bukken-top_footer-sch-otherday".
                quickVisitView.setup(quickVisitInfo, hankyoTypeScreenTag + "_footer-sch", hankyoTypeScreenTag + "_footer-sch-otherday")
                quickVisitView.setActionListener(this)

                binding.quickVisitLayoutBody.visibility = View.VISIBLE

                val menuItems = getVisitMenuItems()
                if (menuItems.isNotEmpty()) {
                    binding.quickVisitMenuView.run {
                        setup(menuItems)
                        visibility = View.VISIBLE

                        run {
                            // The menu sits 14dp below the quick visit view when another date slot
                            // is shown, and 16dp otherwise.
                            val topMargin = DisplayUtil.dpToPx(
                                (if (quickVisitInfo.hasOtherDateSlot) 14 else 16), context)
                            setViewMarginsWithDefaults(null, topMargin, null, null)
                        }
                    }
                }
            }
        }

        // The extra space above the banner is shown only when a banner exists and no links are
        // visible to separate it.
        if (!hasVisibleLinks(false) && bannerUrl != null) {
            binding.bannerTopSpace.visibility = View.VISIBLE
        }

        val bannerLayout = binding.bannerLayout
        if (bannerUrl != null) {
            val bannerImageView = binding.bannerImageView
            bannerImageView.visibility = View.VISIBLE
            ImageViewUtil().loadImageWithDefaults(bannerImageView, bannerUrl)
            bannerImageView.setOnClickListener(bannerClickListener)

            // The campaign annotation is only shown together with a banner; null or empty text
            // leaves it hidden.
            val annotation = jukatsuCampaign?.annotation
            if (!annotation.isNullOrEmpty()) {
                val charmTextView = binding.charmTextView
                charmTextView.visibility = View.VISIBLE
                charmTextView.text = annotation
            }
        } else {
            bannerLayout.visibility = View.GONE
        }

        val root = binding.root

        val commonFooterAction: View = root.findViewById(R.id.buy_dg_mspropertydetail_common_footer_action)
        val hankyoSufixTag = hankyoTypeScreenTag + "_commonBottom"
        // This must match the model room page tag exactly; it changes what inflateActionView
        // builds.
        val isDgModelPage = "_bukken-mr" == hankyoTypeScreenTag

        // With no visit menu, a single action view is used, and the footer action area stays
        // hidden if none is inflated. Otherwise the reserve menu layout carries the visit button
        // and campaign links.
        if (getVisitMenuItems().isEmpty()) {
            (commonFooterAction as ViewGroup).let {
                val view = inflateActionView(it, hankyoSufixTag, isDgModelPage)
                if (view != null) {
                    it.addView(view)
                    commonFooterAction.visibility = View.VISIBLE
                }
            }
        } else {
            // -------
            // ボタンと見学メニュー
            (commonFooterAction as ViewGroup).let {
                // Campaign and link texts count only when a banner URL exists, so they never
                // appear without the banner.
                val campaignTextExists = bannerUrl?.let {
                    !jukatsuCampaign?.detailActionAppeal.isNullOrEmpty() } ?: false
                val linkTextExists = bannerUrl?.let {
                    !jukatsuCampaign?.detailLinkText.isNullOrEmpty() } ?: false

                val actionBinding = DataBindingUtil.inflate<MsPropertyDetailReserveMenuActionBinding>(LayoutInflater.from(it.context),
                    R.layout.buy_mspropertydetail_reservemenu_action, it, false, SuumoBindingComponent())

                val buttonsView = actionBinding.buttonsView
                addVisitButton(buttonsView, 1f, true, hankyoSufixTag)
                actionBinding.buttonsView.setGravity(Gravity.BOTTOM)

                if (campaignTextExists) {
                    actionBinding.campaignLink.visibility = View.VISIBLE
                    actionBinding.campaignTextView.text = jukatsuCampaign?.detailActionAppeal
                }
                if (linkTextExists) {
                    actionBinding.annotationLink.visibility = View.VISIBLE
                    actionBinding.annotationTextView.text = jukatsuCampaign?.detailLinkText
                    actionBinding.setAnnotationClickListener(MsPropertyDetailClickListener(this, 3))
                }

                actionBinding.modelRoomLink.visibility = View.VISIBLE
                // The spacer is shown only when the annotation link is, so the two links get a gap
                // between them.
                actionBinding.modelRoomSpace.visibility = if (linkTextExists) View.VISIBLE else View.GONE
                actionBinding.setCampaignClickListener(MsPropertyDetailClickListener(this, 4))

                val child = actionBinding.root
                it.addView(child)
                commonFooterAction.visibility = View.VISIBLE

                val quickVisitInfoLayout: View = root.findViewById(R.id.quickVisitInfo_layout)
                // The bottom margin of the quick visit info is set to zero because the reserve
                // action view follows it directly.
                quickVisitInfoLayout.setViewMarginsWithDefaults(null, null, null, 0)
            }
        }

        // The middle action block is only added on the top feature page, tagged with the suffix
        // "_middle".
        if ("_bukken-top" == hankyoTypeScreenTag) {
            val middleActionView: View = root.findViewById(R.id.buy_dg_mspropertydetail_common_footer_charm_action)
            (middleActionView as ViewGroup).let {
                val view = createActionView(it, hankyoTypeScreenTag + "_middle")
                if (view != null) {
                    middleActionView.addView(view)
                    middleActionView.visibility = View.VISIBLE
                }
            }
        }

        return root
    }

    /**
     * Large screens use 90 or 84, other screens 66 or 60; quick visit availability adds 6 in both
     * cases.
     */
    fun getFooterHeight() = when {
        isLargeScreen ->
            if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) 90 else 84

        MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) ->
            66
        else ->
            60
    }

    fun buildFloatTag(tag: String?): String? {
        val currentFragment = getCurrentFragment(viewPager)
        val suffix = when (currentFragment) {
            is MsPropertyDetailFeatureFragment -> "_bukken-top"
            is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
            is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
            is MsPropertyDetailImageFragment -> "_bukken-photo"
            is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
            else -> null
        }

        // For example, tag "x" on the room layout page gives "x_bukken-madori_float". Pages
        // outside the five listed types give null, and a null tag is written as the text null by
        // the template.
        return if (suffix != null) "$tag${suffix}_float" else null
    }

    /**
     * 備考を構築します
     */
    fun buildNoteView(parent: ViewGroup, hankyoTypeScreenTag: String?, isPremium: Boolean): View {
        val binding = DataBindingUtil.inflate<MsPropertyDetailNoteBinding>(layoutInflater,
            R.layout.fragment_buy_mspropertydetail_note, parent, false, bindingComponent)

        // Without a banner but with visible links, the top padding of the opened note is set to 0
        // while the other three sides are kept.
        if (bannerUrl == null && hasVisibleLinks(isPremium)) {
            val openedNoteLayout = binding.openedNoteLayout
            val paddingLeft = openedNoteLayout.paddingLeft
            val paddingTop = DisplayUtil.dpToPx(0, applicationContext)
            val paddingRight = binding.openedNoteLayout.paddingRight
            val paddingBottom = binding.openedNoteLayout.paddingBottom
            openedNoteLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Ids 0 and 1 tell the opened and the closed note listeners apart; both share this
        // binding.
        binding.openedNoteText.setOnClickListener(MsPropertyDetailNoteClickListener(binding, 0))
        binding.closedNoteText.setOnClickListener(MsPropertyDetailNoteClickListener(binding, 1))
        SuumoViewUtil.setTextOrHide(binding.nextText, hankyoTypeScreenTag)
        SuumoViewUtil.setTextOrHide(binding.closeText, hankyoTypeScreenTag)

        return binding.root
    }

    fun getVisitMenuItems(): List<MsEventDto> {
        // The list is empty whenever quick visit is unavailable or the response has no menu list.
        if (!MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) return emptyList()

        return quickVisitInfo?.menuInfoList?.let { menuList ->
            menuList.map { menu ->
                val requiredTime =
                        if (menu.shoyoJikan.isNullOrBlank()) null
                        else {
                            getString(R.string.label_fragment_buy_mspropertydetailmodelroom_visit_menu_section_required_time,
                                menu.shoyoJikan)
                        }
                MsEventDto(
                    menu.menuName,
                    requiredTime, // 所要時間
                    menu.catchCopy,
                    null,
                    menu.menuSetsumeiBun
                )
            }
        } ?: emptyList()
    }

    override fun onSokuConfirmed(tag: String) {
        // The date is cleared so the quick visit opens without a preselected day, unlike
        // onVisitItemClicked, which passes the tapped date.
        calendar = null

        // The tag is prefixed with "soku", e.g. "_bukken-top" becomes "soku_bukken-top".
        trackKengaku("soku$tag")
        openQuickVisitInfo()
    }

    /**
     * 詳細共通のバルーンアイコンの値を返す
     */
    fun getBalloonCount(): Int {
        return balloonRepository.getQuickVisitBalloonIcon(quickVisitInfo)
    }

    override fun onPhotoScrolled(position: Int, max: Int) {
        // A beacon is sent only for a position beyond the furthest one reached and below max.
        // Scrolling back never resets it, so each position is reported at most once per activity
        // instance, and position 0 is never reported.
        if (lastPhotoPosition < position && position < max) {
            val data = BeaconData(getCurrentFragment(viewPager).javaClass)
            // The reported number is 1-based: position 2 of max 10 is sent as "3_10".
            Param("PhotoScrollNo", "${position + 1}_$max").let { data.params.add(it) }
            BeaconTracker.trackEvent(this, "PhotoScrollNo", data, 0)
            lastPhotoPosition = position
        }
    }

    override fun onVisitItemClicked(visitItem: MsQuickVisitInfoView.VisitItem, view: View) {
        // The date must be stored before openQuickVisitInfo runs so that the tapped day is used.
        calendar = visitItem.date
        // The view must carry a non-null String under this tag key; any other value makes the cast
        // throw.
        trackKengaku(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

}
