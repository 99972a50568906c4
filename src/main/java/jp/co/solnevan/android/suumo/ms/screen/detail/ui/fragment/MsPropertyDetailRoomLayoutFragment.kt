package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentRoomLayoutPageBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailHeadlineReportSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutPriceListSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomLayoutSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

class MsPropertyDetailRoomLayoutFragment : BaseFragment(),
        DgMsCharmsArticleHeadlineView.OnCharmClickListener {
    private lateinit var detailActivity: MsPropertyDetailActivity
    private lateinit var recyclerView: RecyclerView
    lateinit var detailResponseDto: MsDetailResponseDto
    var quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    var sourceCode: String? = null
    private var bannerFlag: Boolean? = null
    private var premiumDisplayFlag: Boolean? = null
    private var priceListTextView: TextView? = null
    private var bannerView: View? = null
    private var comparisonView: ViewGroup? = null
    private lateinit var binding: MsPropertyDetailFragmentRoomLayoutPageBinding
    private var firstSection = true
    private val bindingComponent = SuumoBindingComponent()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        detailActivity = activity as MsPropertyDetailActivity
        val shareData = detailActivity.buildShareData()
        // With no detail data the method returns before an adapter is set. No section is ever
        // created, so nothing reads the lateinit detailResponseDto.
        shareData.detail ?: return
        detailResponseDto = shareData.detail!!
        quickVisitInfoResponseDto = shareData.quickVisitInfo
        sourceCode = shareData.contentsTitle
        bannerFlag = shareData.hasOwnerText
        premiumDisplayFlag = shareData.hasDetailLinkText

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // The adapter always reports 17 rows, so the list size never changes.
            setHasFixedSize(true)
            adapter = ContentAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // The impression checks run on every scroll. bannerView and comparisonView
                    // stay null until the footer and comparison rows have been created, and
                    // bannerView also stays null when bannerFlag is not true.
                    detailActivity.checkJukatsuImpression(bannerView, "_bukken-madori")
                    detailActivity.checkHankyoImpression(comparisonView, "_bukken-madori")
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_buy_mspropertydetail_room_layout_page, container, false)
        // When the layout cannot be bound, root is returned without setting binding or
        // recyclerView.
        binding = DataBindingUtil.bind(root, bindingComponent) ?: return root
        recyclerView = binding.recyclerView
        return root
    }

    override fun onCharmClicked(item: DgMsCharmsArticleHeadlineView.Charm) {
        startActivity(
            MsDetailUtil.createPremiumIntent(
                activity,
                item.contentKbn,
                item.planCd,
                detailResponseDto,
                quickVisitInfoResponseDto,
                sourceCode,
                "402",
                ""
            )
        )
    }

    /**
     * roomLayoutGroup is the code passed to the premium guide intent, running "0" for 1R to "5"
     * for 5K. label is the heading shown on the section band.
     */
    enum class RoomLayoutGroup(@StringRes val label: Int, val roomLayoutGroup: String) {
        T1R(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1r, "0"),
        T1K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1k, "1"),
        T2K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_2k, "2"),
        T3K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_3k, "3"),
        T4K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_4k, "4"),
        T5K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_5k, "5")
    }

    inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
        private val count = 17
        override fun getItemCount(): Int = count
        /**
         * Positions never reach count, so every row has its own view type and each section is
         * built once in onCreateViewHolder. onBindViewHolder has nothing to refresh, which is why
         * it is empty.
         */
        override fun getItemViewType(position: Int): Int = position % count
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // do nothing
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View? = when (viewType) {
                0 -> {
                    // The header, the six room-layout groups, the spacer and the top action view
                    // all depend on madoriList being non-empty. They appear together or not at
                    // all.
                    if (hasMadori(detailResponseDto)) {
                        DataBindingUtil.inflate<MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding>(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head,
                            recyclerView,
                            false,
                            bindingComponent
                        ).root
                    } else null
                }
                1 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1R)
                }
                2 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1K)
                }
                3 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T2K)
                }
                4 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T3K)
                }
                5 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T4K)
                }
                6 -> {
                    // 間取り好評発売中の場合のみ
                    getRoomLayoutSectionView(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T5K)
                }
                7 -> {
                    // The 22dp blue spacer separates the room-layout groups from the action view
                    // below. It is shown only together with them.
                    if (hasMadori(detailResponseDto)) {
                        val empty = SuumoViewUtil.createSpaceLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context,
                            DisplayUtil.dpToPx(22, parent.context)
                        )
                        empty.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.gl_blue2
                            )
                        )
                        empty
                    } else null
                }
                8 -> {
                    // 間取り好評発売中の場合のみ
                    if (hasMadori(detailResponseDto)) {
                        // The top action view (row 8) and the middle one (row 10) are exclusive.
                        // At most one is shown: the top one when there are room layouts, the
                        // middle one when there are none but the room map is displayed.
                        detailActivity.createActionView(parent, "_bukken-madori_top")
                    } else null
                }
                9 -> {
                    // 間取り図情報がある場合のみ
                    if (isRoomMapDisplayed(detailResponseDto)) {
                        val binding: MsPropertyDetailRoomLayoutRoomMapSectionBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailroomlayout_room_map_section,
                            recyclerView,
                            false,
                            bindingComponent
                        )
                        // 間取り好評発売中の場合のみ
                        binding.mapLayout.visibility = if (hasMadori(detailResponseDto)) View.VISIBLE else View.GONE
                        // The map opens the room map (mode 0); the second variable opens the floor
                        // plan notes (mode 1).
                        binding.setClickListener(RoomLayoutClickListener(this@MsPropertyDetailRoomLayoutFragment, 0))
                        binding.setMapFragment(RoomLayoutClickListener(this@MsPropertyDetailRoomLayoutFragment, 1))
                        binding.root
                    } else null
                }
                10 -> {
                    // 間取り好評発売中ではなく、間取り図情報がある場合のみ
                    if (!hasMadori(detailResponseDto) && isRoomMapDisplayed(detailResponseDto)) {
                        detailActivity.createActionView(parent, "_bukken-madori_middle")
                    } else null
                }
                11 -> {
                    // 価格表があり、表示する場合のみ
                    val photoDtos = detailResponseDto.kakakuHyoGazoUrlList
                    // The price list needs both kakakuHyoDispFlg "1" and at least one image. That
                    // is why photoDtos[0] below always exists.
                    if (detailResponseDto.kakakuHyoDispFlg == "1" && photoDtos != null && photoDtos.isNotEmpty()) {
                        val binding: MsPropertyDetailRoomLayoutPriceListSectionBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailroomlayout_price_list_section,
                            recyclerView,
                            false,
                            bindingComponent
                        )
                        binding.photoSlideView.setItems(photoDtos.map { photoDto ->
                            MsPhotoDto(
                                photoDto.kakakuHyoGazoUrl,
                                photoDto.kakakuHyoGazoCaption
                            )
                        })
                        binding.photoSlideView.setActionListener(object :
                                MsPriceListPhotoSlideView.ActionListener {
                            override fun onPageChanged(position: Int) {
                                priceListTextView?.apply {
                                    // This indexes the same list that fed the slide view, so the
                                    // position stays in range. A null caption shows as empty text.
                                    text = detailResponseDto.kakakuHyoGazoUrlList[position].kakakuHyoGazoCaption
                                            ?: ""
                                }
                            }

                            override fun onPhotoPageBound(slideView: MsPriceListPhotoSlideView, position: Int) {
                                val param = MsPhotoParamDto()
                                param.nc = detailResponseDto.projectCd
                                param.position = position
                                // The gallery gets every slide and opens at the page that was
                                // bound.
                                param.msPhotoDtos = slideView.items.toMutableList()
                                startActivity(
                                    IntentUtil.createParcelableIntent(
                                        context,
                                        MsPriceListGalleryActivity::class.java,
                                        param
                                    )
                                )
                            }
                        })
                        // This reference is kept so that page changes can rewrite the caption.
                        // Before the first page change it shows the first image's caption.
                        priceListTextView = binding.captionTextView
                        priceListTextView?.apply {
                            text = photoDtos[0].kakakuHyoGazoCaption ?: ""
                        }
                        binding.moreReadTextView.setOnClickListener(
                                DispatchClickListener(4,
                                        binding.noteTextView,
                                        binding.moreReadTextView,
                                        this@MsPropertyDetailRoomLayoutFragment))
                        binding.root
                    } else null
                }
                12 -> {
                    // プレミアム
                    // プレミアムヘッドライン
                    val charms = DgMsCharmsArticleHeadlineView.filterCharmsWithDefaultType(
                        detailResponseDto,
                        "04"
                    )
                    if (charms.isNotEmpty()) {
                        val binding: MsPropertyDetailHeadlineReportSectionBinding = DataBindingUtil.inflate(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetail_headline_report_section,
                            this@MsPropertyDetailRoomLayoutFragment.binding.recyclerView,
                            false,
                            bindingComponent
                        )
                        binding.charmsView.binding.titleText.visibility = View.GONE
                        binding.charmsView.setItems(charms)
                        binding.charmsView.setOnCharmClickListener(this@MsPropertyDetailRoomLayoutFragment)
                        binding.root
                    } else null
                }
                13 -> {
                    // フッタ
                    val view = detailActivity.buildCommonFooterView(parent, "_bukken-madori", true)
                    if (detailResponseDto.run {
                                // This condition is true only when no price list, room map, visit,
                                // quick visit, premium link or charm headline is shown above the
                                // footer.
                                kakakuHyoDispFlg != "1"
                                        && (kakakuHyoGazoUrlList == null || kakakuHyoGazoUrlList.isEmpty())
                                        && !isRoomMapDisplayed(detailResponseDto)
                            }
                            && !MsDetailUtil.isVisitAvailable(detailResponseDto)
                            && !MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)
                            && premiumDisplayFlag != true
                            && DgMsCharmsArticleHeadlineView.filterCharmsWithDefaultType(
                                    detailResponseDto,
                                    "04"
                                ).isEmpty()
                    ) {
                        // 価格表、間取り図、見学、プレミアムの表示がない場合で、
                        // プレミアムタブを表示する場合は上部に余白を付ける
                        if (detailResponseDto.premiumList?.isNotEmpty() == true && "1" == detailResponseDto.premiumTabSpDispFlg) {
                            view.setPadding(
                                view.paddingStart,
                                DisplayUtil.dpToPx(32, view.context),
                                view.paddingEnd,
                                view.paddingBottom
                            )
                        }
                    }
                    // The banner is tracked for impressions only when bannerFlag is true.
                    // Otherwise bannerView stays null.
                    if (bannerFlag == true) {
                        bannerView = view.findViewById(R.id.banner_imageView)
                    }
                    view
                }
                14 -> {
                    // 本体部分 ～ 注意書き
                    detailActivity.buildNoteView(
                        parent,
                        SuumoStringUtil.joinNonBlank(
                            "\n\n",
                            detailResponseDto.tabNoteMadori,
                            getString(R.string.label_fragment_buy_mspropertydetail_common_note)
                        ), false
                    )
                }
                15 -> {
                    // 比較
                    detailActivity.createComparisonSection(MsPropertyDetailComparisonView.TabType.ROOMLAYOUT, parent, "_bukken-madori").apply {
                        // This stays null when the comparison section or its comparisonView is
                        // absent, and the scroll check then receives null.
                        comparisonView = this?.findViewById<ViewGroup>(R.id.comparisonView) ?: null
                    }
                }
                16 -> { // スペース
                    detailActivity.spaceView
                }
                else -> null
            }
            // A section that does not apply returns null and is replaced by an empty View. The row
            // stays in the list but shows nothing, so the 17 positions and their order never
            // change.
            return ViewHolder(view ?: View(context))
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /**
         * A null dto or a null madoriList gives false. Otherwise the result is whether madoriList
         * has any entry.
         */
        fun hasMadori(detailResponseDto: MsDetailResponseDto?): Boolean {
            return detailResponseDto?.madoriList?.isNotEmpty() ?: false
        }

        /**
         * Only the exact string "1" counts as displayed. A null dto or flag gives false.
         */
        fun isRoomMapDisplayed(detailResponseDto: MsDetailResponseDto?): Boolean {
            return "1" == detailResponseDto?.roomMapDispFlg
        }

        /**
         * The tab is shown only when madoriTabDispFlg is "1" and there is either room map
         * information or at least one room layout.
         */
        fun isMadoriTabDisplayed(detailResponseDto: MsDetailResponseDto?): Boolean {
            // 間取り図を表示すると判定されている、または間取りが登録されている場合処理に入る
            return if ("1" == detailResponseDto?.madoriTabDispFlg) {
                // 間取り図情報が存在している場合
                isRoomMapDisplayed(detailResponseDto)
                // 1つでも間取りが登録されている場合
                        || hasMadori(detailResponseDto)
            } else {
                false
            }
        }

        /**
         * This returns null when there are no room layouts at all or none in the given group. The
         * caller then shows an empty row.
         */
        private fun getRoomLayoutSectionView(fragment: MsPropertyDetailRoomLayoutFragment, roomLayoutGroup: RoomLayoutGroup): View? {
            var view: View? = null
            // 間取り好評発売中の場合のみ
            if (hasMadori(fragment.detailResponseDto)) {
                // This is read once before the loop and decides later whether the section's "see
                // all" link is shown.
                val roomMapDisplayed = isRoomMapDisplayed(fragment.detailResponseDto)
                val roomLayouts = mutableListOf<MsRoomLayoutsView.RoomLayout>()
                fragment.detailResponseDto.distinctMadoris.forEach {
                    // A kyoshitsuSu that is not a number throws NumberFormatException. The catch
                    // below skips only that room, and the rest of the list is still grouped.
                    try {
                        // Rooms with one living room are split by madoriTypeKbn: "01" goes to 1R
                        // and any other value goes to 1K. Counts 2 to 4 match exactly, and 5 or
                        // more all go to the 5K group. A count of 0 or below matches no group and
                        // is left out.
                        if (roomLayoutGroup == RoomLayoutGroup.T1R && it.kyoshitsuSu.toInt() == 1 && "01" == it.madoriTypeKbn
                                || roomLayoutGroup == RoomLayoutGroup.T1K && it.kyoshitsuSu.toInt() == 1 && "01" != it.madoriTypeKbn
                                || roomLayoutGroup == RoomLayoutGroup.T2K && it.kyoshitsuSu.toInt() == 2
                                || roomLayoutGroup == RoomLayoutGroup.T3K && it.kyoshitsuSu.toInt() == 3
                                || roomLayoutGroup == RoomLayoutGroup.T4K && it.kyoshitsuSu.toInt() == 4
                                || roomLayoutGroup == RoomLayoutGroup.T5K && it.kyoshitsuSu.toInt() >= 5) {
                            roomLayouts.add(
                                    MsRoomLayoutsView.RoomLayout(
                                            roomLayoutCd = it.madoriCd,
                                            type = it.madoriType,
                                            imageUrl = it.madoriGazoUrl,
                                            roomLayout = it.madoriDisp,
                                            occupiedArea = it.senyuMensekiDisp,
                                            price = SpannableStringBuilder().also { builder ->
                                                it.hanbaikiList?.forEach { hanbaiki ->
                                                    if (builder.isNotEmpty()) {
                                                        builder.append(SpannableStringBuilder().apply {
                                                            SuumoViewUtil.appendTextAppearance(fragment.context, this, "、", R.style.ms_mspropertydetail_roomlayout_priod_textview)
                                                        })
                                                    }
                                                    builder.append(
                                                            MsRoomLayoutsView.buildPriceText(
                                                                    fragment.appContext,
                                                                    hanbaiki.kakakuDisp,
                                                                    hanbaiki.bukkenNm2
                                                            )
                                                    )
                                                }
                                            },
                                            featurePicts = ArrayUtil.filterNonEmpty(it.madoriTokuchoPictNmList),
                                            panoramaUrl = it.panoramaInfoList?.let { roomLayoutPanorama ->
                                                if (roomLayoutPanorama.isNotEmpty())
                                                    roomLayoutPanorama[0].panoramaUrl
                                                else null
                                            }
                                    )
                            )
                        }
                    } catch (e: NumberFormatException) {
                        // 居室数が数値でない間取りは対象外
                    }
                }
                // If no room in this group qualifies, no section is inflated and null is returned,
                // so the row stays empty.
                if (roomLayouts.isNotEmpty()) {
                    val binding: MsPropertyDetailRoomLayoutRoomLayoutSectionBinding = DataBindingUtil.inflate(
                        fragment.layoutInflater,
                        R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section,
                        fragment.recyclerView,
                        false,
                        fragment.bindingComponent
                    )
                    view = binding.root
                    // 最初のセクションのみ上部に余白を付ける
                    if (fragment.firstSection) {
                        binding.sectionLayout.apply {
                            setPadding(
                                    paddingStart,
                                    DisplayUtil.dpToPx(20, context),
                                    paddingEnd,
                                    paddingBottom
                            )
                        }
                        fragment.firstSection = false
                    }
                    // 間取り帯
                    binding.headTextView.setText(roomLayoutGroup.label)
                    binding.roomLayoutsView.run {
                        this.setItems(roomLayouts)
                        this.roomLayoutListener = (object : MsRoomLayoutsView.RoomLayoutListener {
                            override fun onPanoramaClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
                                fragment.startActivity(
                                    MsDetailUtil.createPanoramaIntent(
                                        fragment.activity,
                                        roomLayout.panoramaUrl,
                                        fragment.detailResponseDto.projectCd,
                                        false
                                    )
                                )
                            }

                            override fun onRoomLayoutClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
                                fragment.startActivity(
                                        MsDetailUtil.createRoomLayoutIntent(
                                                fragment.activity,
                                                fragment.detailResponseDto,
                                                fragment.quickVisitInfoResponseDto,
                                                fragment.sourceCode,
                                                roomLayout.roomLayoutCd
                                        )
                                )
                            }
                        })
                    }
                    binding.titleTextView.apply {
                        // The "see all" link and its premium-guide listener appear only when the
                        // room map is displayed. Otherwise the link is hidden and has no listener.
                        if (roomMapDisplayed) {
                            binding.setFragment(RoomLayoutPremiumClickListener(fragment, roomLayoutGroup, 0))
                            text = fragment.getString(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_see_all_placement, fragment.getString(roomLayoutGroup.label))
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
            return view
        }
    }
}
