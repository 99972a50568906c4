/*
 * Builds a tab of the property detail screen as a vertical RecyclerView with a fixed list of 17
 * sections, using data that onActivityCreated pulls from the host MsPropertyDetailActivity's
 * buildShareData. onCreateView must run first, because it binds the page layout and stores
 * recyclerView. Each position has its own view type, and its whole section view is built once in
 * onCreateViewHolder from detailResponseDto; a section whose data is absent becomes an empty View.
 * Click listeners open other screens through intents from the activity or MsDetailUtil. Scrolling
 * triggers impression checks on the banner and comparison views, which are captured while their
 * sections are created.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureReportSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentRoomLayoutPageBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutPriceListSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomLayoutSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.ReadMoreClickListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsSectionListView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPriceListPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

import calvizo.core.util.DisplayUtil

/**
 * 物件詳細画面の間取りタブ用のFragment。
 */
class MsPropertyDetailRoomLayoutFragment : BaseFragment(), DgMsCharmsArticleHeadlineView.OnCharmClickListener {
    /**
     * Set only in onCreateView and used as the parent when inflating the feature report section.
     */
    private lateinit var pageBinding: MsPropertyDetailFragmentRoomLayoutPageBinding
    /**
     * Set in onCreateView from the bound page layout; onActivityCreated and every section
     * inflation read it, so it must already be bound.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the detail response that every section and click handler reads; it stays unset if the
     * shared data has no detail response.
     */
    private lateinit var detailResponseDto: MsDetailResponseDto
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Forwarded unchanged to the room layout and premium intents built in the click handlers.
     */
    var originCode: String? = null
    /**
     * When true, the footer section captures its banner image view so the scroll listener can
     * check it for impressions.
     */
    private var showBanner: Boolean? = null
    /**
     * When true, the footer section skips its extra 32dp top padding.
     */
    private var sectionFlag: Boolean? = null
    private lateinit var detailActivity: MsPropertyDetailActivity
    /**
     * Makes sure that only the first room layout group section gets the extra top padding;
     * onCreateView resets it to true.
     */
    private var firstSection = true
    /**
     * Kept so PriceListActionListener can replace the caption when the price list slide changes
     * page; it stays null if the price list section is never created.
     */
    private var priceCaptionTextView: TextView? = null
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Null until the footer section is created with showBanner true; the scroll listener passes it
     * as is, so null is possible there.
     */
    private var bannerView: View? = null
    /**
     * Null until the comparison section (position 15) is created.
     */
    private var comparisonView: View? = null

    /**
     * Reads the shared data and wires up the list; data must be read before the adapter is set,
     * because onCreateViewHolder uses detailResponseDto directly.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = baseActivity as MsPropertyDetailActivity
        detailActivity = activity

        val shareData = activity.buildShareData()
        // Without a detail response the method returns before an adapter is attached, so the tab
        // shows an empty list.
        detailResponseDto = shareData.detailResponse ?: return
        quickVisitInfo = shareData.quickVisitInfo
        originCode = shareData.json
        showBanner = shareData.hasCampaignText
        sectionFlag = shareData.hasDetailLinkText

        val recyclerView = this.recyclerView
        val context = recyclerView.context
        val layout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layout
        // The adapter always reports 17 items, so a fixed size is consistent with it.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = ContentAdapter()
        // Impression checks run on every scroll event, using whichever banner and comparison views
        // have been created so far.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                detailActivity.checkJukatsuImpression(bannerView, "_bukken-madori")
                detailActivity.checkNearbyImpression(comparisonView, "_bukken-madori")
            }
        })
    }

    /**
     * Builds every section in onCreateViewHolder and binds nothing, since each section's content
     * depends only on the fragment's data and not on the position being rebound.
     */
    private inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
        /**
         * One slot per section, numbered 0 through 16, with each number handled in
         * onCreateViewHolder.
         */
        private val sectionCount = 17

        override fun getItemCount(): Int {
            return sectionCount
        }

        /**
         * Positions run from 0 to 16, so the modulo returns the position itself, giving every
         * section a distinct view type; RecyclerView therefore never reuses one section's view for
         * another.
         */
        override fun getItemViewType(position: Int): Int {
            return position % sectionCount
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * Maps each view type to its section; a section whose condition fails leaves itemView null
         * and falls through to an empty placeholder below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var itemView: View? = null
            when (viewType) {
                // Header for the room layout groups, shown only when madoriList has entries.
                0 ->
                    if (hasMadoriList(detailResponseDto)) {
                        val itemBinding: MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding =
                            DataBindingUtil.inflate(
                                layoutInflater,
                                R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head,
                                recyclerView,
                                false,
                                bindingComponent
                            )
                        itemView = itemBinding.root
                    }
                // Types 1 to 6 each show one RoomLayoutGroup; a group with no matching layouts
                // returns null and so becomes the placeholder.
                1 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1R)
                }
                2 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1K)
                }
                3 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T2K)
                }
                4 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T3K)
                }
                5 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T4K)
                }
                6 -> {
                    itemView = getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T5K)
                }
                // A 22dp blue spacer after the layout groups, only when those groups can exist.
                7 -> {
                    if (hasMadoriList(detailResponseDto)) {
                        itemView = SuumoViewUtil.createSpaceLayout(
                            -1,
                            context,
                            DisplayUtil.dpToPx(22, parent.context)
                        )
                            .apply {
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.gl_blue2
                                    )
                                )
                            }
                    }
                }
                // The charm action view appears in at most one place: here (top) when madoriList
                // is non-empty, or at type 10 (middle) when only the room map exists. For example,
                // an empty madoriList with roomMapDispFlg "1" shows only the middle one.
                8 -> {
                    if (hasMadoriList(detailResponseDto)) {
                        itemView = detailActivity.createCharmActionView(
                            parent,
                            "_bukken-madori_top"
                        )
                    }
                }
                9 -> {
                    if (hasRoomMap(detailResponseDto)) {
                        val roomLayoutBinding: MsPropertyDetailRoomLayoutRoomMapSectionBinding =
                            DataBindingUtil.inflate(
                                layoutInflater,
                                R.layout.fragment_buy_mspropertydetailroomlayout_room_map_section,
                                recyclerView,
                                false,
                                bindingComponent
                            )

                        // The divider separates the map from the layout groups, so it is hidden
                        // when no groups are above it.
                        roomLayoutBinding.dividerView.visibility =
                            if (hasMadoriList(detailResponseDto)) View.VISIBLE else View.GONE
                        // The type argument tells createRoomMapIntent which map was tapped: 0 for
                        // the madori map and 1 for the plan map.
                        roomLayoutBinding.setOnMadoriMapClickListener(RoomMapClickListener(0))
                        roomLayoutBinding.setOnPlanMapClickListener(RoomMapClickListener(1))
                        itemView = roomLayoutBinding.root
                    }
                }
                10 -> {
                    if (!hasMadoriList(detailResponseDto) && hasRoomMap(detailResponseDto)) {
                        itemView = detailActivity.createCharmActionView(
                            parent,
                            "_bukken-madori_middle"
                        )
                    }
                }
                11 -> {
                    val hoList = detailResponseDto.kakakuHyoGazoUrlList
                    // Needs both the display flag "1" and at least one image; this also makes the
                    // hoList[0] read below safe.
                    if ("1" == detailResponseDto.kakakuHyoDispFlg && !hoList.isNullOrEmpty()) {
                        val priceListSectionBinding: MsPropertyDetailRoomLayoutPriceListSectionBinding =
                            DataBindingUtil.inflate(
                                layoutInflater,
                                R.layout.fragment_buy_mspropertydetailroomlayout_price_list_section,
                                recyclerView,
                                false,
                                bindingComponent
                            )
                        val slideView = priceListSectionBinding.priceListPhotoSlideView
                        // Each price image becomes a photo with only its URL and caption, in list
                        // order, so slide positions match indices in kakakuHyoGazoUrlList.
                        slideView.setItems(hoList.map {
                            return@map MsPhotoDto(
                                it.kakakuHyoGazoUrl,
                                it.kakakuHyoGazoCaption,
                                null,
                                null,
                                null
                            )
                        })
                        slideView.setActionListener(PriceListActionListener())

                        // Stored on the fragment so page changes can update the caption later; it
                        // starts with the first image's caption, or empty if that caption is null.
                        priceCaptionTextView = priceListSectionBinding.captionTextView
                        priceCaptionTextView?.let {
                            it.text = hoList[0].kakakuHyoGazoCaption ?: ""
                        }

                        val captionBody = priceListSectionBinding.noteTextView
                        priceListSectionBinding.moreReadTextView.setOnClickListener(ReadMoreClickListener(
                            1,
                            captionBody,
                            priceListSectionBinding.moreReadTextView,
                            this@MsPropertyDetailRoomLayoutFragment
                        )
                        )

                        itemView = priceListSectionBinding.root
                    }
                }
                12 -> {
                    // Charms are built with code "05"; the section is skipped when that returns an
                    // empty list.
                    val charms = DgMsCharmsArticleHeadlineView.buildCharms(
                        detailResponseDto, "05")
                    if (charms.isNotEmpty()) {
                        val itemBinding: MsPropertyDetailFragmentFeatureReportSectionBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_report_section,
                            pageBinding.recyclerView,
                            false,
                            bindingComponent
                        )
                        val reportView = itemBinding.charmsArticleHeadlineView
                        // The report header text is hidden in this tab, and taps on charms go to
                        // onCharmClick.
                        reportView.binding.reportHeaderTextView.visibility = View.GONE
                        reportView.items = charms
                        reportView.setOnCharmClickListener(this@MsPropertyDetailRoomLayoutFragment)
                        itemView = itemBinding.root
                    }
                }
                13 -> {
                    // The footer is always created. Extra top padding is added only when none of
                    // the reservation, quick visit or sectionFlag options apply, no "05" charms
                    // exist, and the premium list is non-empty with premiumTabSpDispFlg "1".
                    itemView = detailActivity.getDgCommonFooterSectionView(parent,
                        "_bukken-madori", true).apply {
                        val noExpandBanner =
                            (MsDetailUtil.isRaijoYoyakuAvailable(detailResponseDto)
                                    || MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
                                    || sectionFlag == true)
                        if (!noExpandBanner &&
                            DgMsCharmsArticleHeadlineView.buildCharms(detailResponseDto, "05").isEmpty() &&
                            detailResponseDto.premiumList?.isNotEmpty() == true &&
                            "1" == detailResponseDto.premiumTabSpDispFlg
                        ) {
                            setPadding(paddingStart,
                                DisplayUtil.dpToPx(32, context),
                                paddingEnd, paddingBottom)
                        }

                        if (showBanner == true) {
                            // Captured for the impression check in the scroll listener.
                            bannerView = findViewById(R.id.banner_imageView)
                        }
                    }
                }
                14 -> {
                    // Joins the tab note and the common note label with a newline.
                    itemView = detailActivity.createNoteView(parent,
                            SuumoStringUtil.join("\n", detailResponseDto.tabNoteMadori,
                                    getString(R.string.label_fragment_buy_mspropertydetail_common_note)), false
                    )
                }
                15 -> {
                    itemView = detailActivity.getComparisonSection(
                        MsPropertyDetailComparisonView.TabType.ROOMLAYOUT, parent,
                        "_bukken-madori"
                    )
                    // Safe call because getComparisonSection may return null, in which case the
                    // placeholder is used and comparisonView stays null.
                    comparisonView = itemView?.findViewById<ViewGroup>(R.id.comparisonView)
                }
                16 -> {
                    itemView = detailActivity.createSpaceView()
                }
            }
            /**
             * A plain View keeps the position filled when its section does not apply, since the
             * item count never changes.
             */
            if (itemView == null) {
                itemView = View(context)
            }
            return ViewHolder(itemView)
        }

        /**
         * Left empty because each section is fully built when its view holder is created.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        }
    }

    /**
     * label is the section title string resource; roomLayoutGroup is the group code ("0" to "5")
     * passed to the gallery intent from the see-all link.
     */
    enum class RoomLayoutGroup(val label: Int, val roomLayoutGroup: String) {
        T1R(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1r, "0"),
        T1K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1k, "1"),
        T2K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_2k, "2"),
        T3K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_3k, "3"),
        T4K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_4k, "4"),
        T5K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_5k, "5")
    }

    /**
     * Resets firstSection so that a recreated view gives the top padding to its first group
     * section again.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        firstSection = true
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_room_layout_page, parent, false)
        // If binding fails the raw view is returned, and pageBinding and recyclerView stay unset.
        val binding: MsPropertyDetailFragmentRoomLayoutPageBinding =
                DataBindingUtil.bind(view, bindingComponent) ?: return view
        pageBinding = binding
        recyclerView = binding.recyclerView
        return view
    }

    /**
     * Opens the map viewer for the given type, passing both the madori and plan map URL lists;
     * nothing happens if no intent is created.
     */
    private inner class RoomMapClickListener(private val type: Int) : DgMsSectionListView.ActionListener {
        override fun onActionClick(nextExpanded: Boolean) {
            // Acts only when the click reports the next state as expanded.
            if (nextExpanded) {
                detailActivity.createRoomMapIntent(
                    type,
                    detailResponseDto.madoriMapUrlList,
                    detailResponseDto.planMapUrlList,
                    detailResponseDto.projectCd
                )?.let {
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Keeps the caption in step with the visible slide and opens the full-screen gallery on tap.
     */
    private inner class PriceListActionListener : MsPriceListPhotoSlideView.ActionListener {
        override fun onPageSelected(position: Int) {
            priceCaptionTextView?.let {
                // Indexes the response list directly; this works because the slide items were
                // mapped from it one to one and in order.
                it.text = detailResponseDto.kakakuHyoGazoUrlList[position].kakakuHyoGazoCaption ?: ""
            }
        }

        override fun onPhotoSlideClick(slideView: MsPriceListPhotoSlideView, position: Int) {
            // The gallery receives the slide's photo list, the tapped position and the project
            // code as one parcelable parameter object.
            startActivity(IntentUtil.createParcelableIntent(
                    context, MsPriceListGalleryActivity::class.java,
                    MsPhotoParamDto().apply {
                        msPhotoDtos = slideView.items
                        this.position = position
                        nc = detailResponseDto.projectCd
                    }))
        }
    }

    /**
     * Opens the room layout detail by the item's roomLayoutCd, or its panorama by panoramaUrl.
     */
    private inner class RoomLayoutItemListener : MsRoomLayoutsView.RoomLayoutListener {
        override fun onItemClick(item: MsRoomLayoutsView.RoomLayout) {
            startActivity(
                    MsDetailUtil.createRoomLayoutIntent(baseActivity, detailResponseDto, quickVisitInfo, originCode, item.roomLayoutCd))
        }

        override fun onPanoramaClick(item: MsRoomLayoutsView.RoomLayout) {
            startActivity(
                    MsDetailUtil.createPanoramaIntent(baseActivity, item.panoramaUrl, detailResponseDto.projectCd, false)
            )
        }
    }

    /**
     * Opens the premium content for the tapped charm, passing its contentKbn and planCd together
     * with the shared detail data.
     */
    override fun onCharmClick(item: DgMsCharmsArticleHeadlineView.Charm) {
        startActivity(
            MsDetailUtil.createPremiumIntent(
                baseActivity, item.contentKbn, item.planCd,
                detailResponseDto, quickVisitInfo, originCode, "402", ""
            )
        )
    }

    companion object {
        /**
         * True only when madoriTabDispFlg is "1" and there is either a room map or a non-empty
         * madoriList; a null dto gives false.
         */
        fun shouldShowRoomLayoutTab(dto: MsDetailResponseDto?): Boolean {
            return "1" == dto?.madoriTabDispFlg && (hasRoomMap(dto) || hasMadoriList(dto))
        }

        /**
         * A null dto or a null list both count as empty.
         */
        private fun hasMadoriList(dto: MsDetailResponseDto?): Boolean {
            return dto?.madoriList.orEmpty().isNotEmpty()
        }

        /**
         * Only the string "1" counts as showing the room map; null or any other value gives false.
         */
        private fun hasRoomMap(dto: MsDetailResponseDto?): Boolean {
            return "1" == dto?.roomMapDispFlg
        }

        /**
         * 指定した間取りグループに該当する間取りの一覧セクションを生成する。該当がなければnullを返す。
         */
        private fun getRoomLayoutSectionView(fragment: MsPropertyDetailRoomLayoutFragment,
                                             roomLayoutGroup: RoomLayoutGroup): View? {
            // Lives in the companion object, so the fragment is passed in explicitly to reach its
            // data, inflater and flags.
            var itemView: View? = null
            if (hasMadoriList(fragment.detailResponseDto)) {
                val hasRoomMap = hasRoomMap(fragment.detailResponseDto)
                val roomLayouts = ArrayList<MsRoomLayoutsView.RoomLayout>()
                for (dto in fragment.detailResponseDto.distinctMadoris) {
                    // Entries whose kyoshitsuSu is not a whole number are skipped and appear in no
                    // group.
                    val count = dto.kyoshitsuSu.toIntOrNull() ?: continue
                    // Because && binds tighter than ||, each clause tests one group. A count of 1
                    // goes to T1R when madoriTypeKbn is "01" and to T1K otherwise; counts 2 to 4
                    // go to their own group; 5 or more go to T5K. For example, "7" goes to T5K,
                    // while 0 matches no group.
                    if (roomLayoutGroup === RoomLayoutGroup.T1R && count == 1 &&
                            "01" == dto.madoriTypeKbn || roomLayoutGroup === RoomLayoutGroup.T1K && count == 1 &&
                            "01" != dto.madoriTypeKbn || roomLayoutGroup === RoomLayoutGroup.T2K && count == 2 ||
                            roomLayoutGroup === RoomLayoutGroup.T3K && count == 3 || roomLayoutGroup === RoomLayoutGroup.T4K && count == 4 ||
                            roomLayoutGroup === RoomLayoutGroup.T5K && count >= 5) {
                        val price = SpannableStringBuilder()
                        if (!dto.hanbaikiList.isNullOrEmpty()) {
                            // Price texts are joined with a styled "、" that is added only before
                            // the second and later entries, so two entries give "A、B"; a null or
                            // empty hanbaikiList leaves the price empty.
                            for (hanbaiki in dto.hanbaikiList) {
                                if (price.isNotEmpty()) {
                                    val separator = SpannableStringBuilder()
                                    SuumoViewUtil.appendTextAppearance(
                                        fragment.context,
                                        separator,
                                        "、",
                                        R.style.ms_mspropertydetail_roomlayout_priod_textview
                                    )
                                    price.append(separator)
                                }
                                price.append(
                                    MsRoomLayoutsView.buildPriceText(
                                        fragment.appContext,
                                        hanbaiki.kakakuDisp, hanbaiki.bukkenNm2
                                    )
                                )
                            }
                        }
                        // Only the first panorama entry's URL is used; it is null when there is
                        // none.
                        roomLayouts.add(
                            MsRoomLayoutsView.RoomLayout(
                                dto.madoriCd, dto.madoriType, dto.madoriGazoUrl, dto.madoriDisp,
                                dto.senyuMensekiDisp, price, ArrayUtil.toList(dto.madoriTokuchoPictNmList),
                                dto.panoramaInfoList?.firstOrNull()?.panoramaUrl
                            )
                        )
                    }
                }
                // Inflates the section only if some layout matched; otherwise the method returns
                // null and the adapter uses a placeholder.
                if (roomLayouts.isNotEmpty()) {
                    val roomLayoutBinding: MsPropertyDetailRoomLayoutRoomLayoutSectionBinding =
                        DataBindingUtil.inflate(
                            fragment.layoutInflater,
                            R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section,
                            fragment.recyclerView,
                            false,
                            fragment.bindingComponent
                        )
                    // The first group section to be created gets a 20dp top padding and clears the
                    // flag, so later groups keep their layout's padding.
                    if (fragment.firstSection) {
                        val roomLayoutSection = roomLayoutBinding.sectionLayout
                        roomLayoutSection.setPadding(
                            roomLayoutSection.paddingStart,
                            DisplayUtil.dpToPx(20, roomLayoutSection.context),
                            roomLayoutSection.paddingEnd,
                            roomLayoutSection.paddingBottom
                        )
                        fragment.firstSection = false
                    }
                    roomLayoutBinding.titleTextView.setText(roomLayoutGroup.label)

                    val roomLayoutsView = roomLayoutBinding.roomLayoutsView
                    roomLayoutsView.setItems(roomLayouts)
                    roomLayoutsView.setRoomLayoutListener(fragment.RoomLayoutItemListener())
                    val seeAllButton = roomLayoutBinding.linkTextView
                    // The see-all link is shown only when the room map is displayed; it opens the
                    // gallery filtered by this group's code.
                    if (hasRoomMap) {
                        seeAllButton.text = fragment.getString(
                            R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_see_all_placement,
                            fragment.getString(roomLayoutGroup.label)
                        )
                        roomLayoutBinding.setOnLinkClickListener(object : DgMsSectionListView.ActionListener {
                            override fun onActionClick(nextExpanded: Boolean) {
                                fragment.startActivity(fragment.detailActivity.createRoomLayoutGalleryIntent(
                                    roomLayoutGroup.roomLayoutGroup, fragment.detailResponseDto.madoriTypeKbn,
                                    fragment.detailResponseDto.indexKbn, fragment.detailResponseDto.projectCd
                                ))
                            }
                        })
                    } else {
                        seeAllButton.visibility = View.GONE
                    }
                    itemView = roomLayoutBinding.root
                }
            }
            return itemView
        }
    }
}
