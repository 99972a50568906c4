/*
 * Builds the room-layout tab of a property detail screen as one vertical RecyclerView whose rows
 * follow the order of ItemType: room-layout sections grouped by room count, a room map, a
 * price-list slider, ads, a note and a comparison view. The host MsPropertyDetailActivity supplies
 * the detail data in onActivityCreated and builds the ad, banner, note, comparison and spacer
 * views. The adapter builds each row once in onCreateViewHolder and never binds, so a row with no
 * data becomes an empty View. onCreateView must run before onActivityCreated, because the adapter
 * setup reads recyclerView, which onCreateView assigns.
 */
package jp.co.solnevan.android.suumo.fragment.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import g5.RoomMapClickListener
import g5.RoomMapViewListener

import h6.BindingComponent

import h7.PriceListActionListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.buy.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ui.buy.MsRoomLayoutsView.RoomLayout
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailComparisonView

import n9.ArrayUtils
import n9.ToastHelper

import o9.ResponseValidator

import p6.PriceListSectionBinding
import p6.RoomLayoutPageBinding
import p6.RoomLayoutSectionBinding
import p6.RoomLayoutSectionHeadBinding
import p6.RoomMapSectionBinding

import r0.ListUtils

import vb.DimensionUtil

import w5.RentCityCheckAllListener

import f7.BaseFragment

/**
 * 間取りタブ Fragment
 */
class MsPropertyDetailRoomLayoutFragment : BaseFragment(), MsRoomLayoutsView.RoomLayoutListener {

    companion object {
        /**
         * A null dto gives false, because the safe call yields null. An empty list also gives
         * false, so at least one element is needed.
         */
        fun hasMadoriList(dto: MsDetailResponseDto?): Boolean {
            val madoriList = dto?.madoriList
            return !madoriList.isNullOrEmpty()
        }

        /**
         * Only the exact string "1" counts. A null dto or any other value gives false.
         */
        fun hasRoomMap(dto: MsDetailResponseDto?): Boolean {
            return "1" == dto?.roomMapDispFlg
        }

        /**
         * The tab needs its own flag set to "1" and something to show. For example, flag "1" with
         * an empty madoriList but roomMapDispFlg "1" gives true, while flag "1" with neither gives
         * false.
         */
        fun isRoomLayoutTabVisible(dto: MsDetailResponseDto?): Boolean {
            return "1" == dto?.madoriTabDispFlg &&
                    (hasRoomMap(dto) || hasMadoriList(dto))
        }
    }

    /**
     * Assigned by casting baseActivity in onActivityCreated. Every row that is not a layout
     * section, room map or price list is delegated to this activity.
     */
    private lateinit var detailActivity: MsPropertyDetailActivity
    private lateinit var recyclerView: RecyclerView
    /**
     * Set only when the price-list row is built, and stays null otherwise.
     */
    private var captionTextView: TextView? = null
    /**
     * Assigned only when the activity's data carries a detail. The adapter, the section builder
     * and both click handlers all read it.
     */
    private lateinit var detailResponseDto: MsDetailResponseDto
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var searchParam: String? = null
    /**
     * Copied from param.loaded. Only when it is true is bannerView captured from the bottom ad
     * row.
     */
    private var comparisonFlag: Boolean? = null
    /**
     * bannerView and comparisonView are captured while rows are created and passed to impression
     * tracking on every scroll. They are null until those rows exist.
     */
    private var bannerView: View? = null
    private var comparisonView: View? = null
    /**
     * A single instance is passed to every DataBindingUtil call in this fragment.
     */
    private var dataBindingComponent: BindingComponent = BindingComponent()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        detailActivity = this.baseActivity as MsPropertyDetailActivity
        val param = detailActivity.getDetailData()
        // With no detail the method returns before the adapter is attached, so the list stays
        // empty.
        val detail = param.detail ?: return
        detailResponseDto = detail
        quickVisitInfo = param.quickVisitInfo
        searchParam = param.annotation
        comparisonFlag = param.loaded

        //Recycler view
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = RoomLayoutAdapter()
        // Fires on every scroll step and passes whatever banner and comparison views exist at that
        // moment, possibly null.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                detailActivity.trackJukatsuImpression("_bukken-madori", bannerView)
                detailActivity.trackNearbyImpression("_bukken-madori", comparisonView)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_buy_mspropertydetail_room_layout_page, container, false)
        // recyclerView is taken from the binding here, before onActivityCreated configures it.
        val binding: RoomLayoutPageBinding = DataBindingUtil.bind(v, dataBindingComponent) ?: return v
        recyclerView = binding.recyclerView
        return v
    }

    /**
     * MsRoomLayoutsView calls this through the listener set in buildRoomLayoutSection. It opens
     * the layout screen for item.layoutId, passing on the same detail, quick-visit and search
     * data.
     */
    override fun onLayoutClicked(item: RoomLayout) {
        startActivity(ResponseValidator.createRoomLayoutDetailIntent(baseActivity, detailResponseDto, quickVisitInfo, searchParam, item.layoutId))
    }

    /**
     * item.panoramaUrl comes from the first panoramaInfoList entry in buildRoomLayoutSection and
     * is left unset when that list is empty.
     */
    override fun onDetailClicked(item: RoomLayout) {
        startActivity(ResponseValidator.createPanoramaIntent(baseActivity, item.panoramaUrl, detailResponseDto.projectCd, false))
    }

    inner class RoomLayoutAdapter : RecyclerView.Adapter<RoomLayoutAdapter.ItemViewHolder>() {

        /**
         * Equals the number of ItemType entries, 17, and serves both as the item count and as the
         * modulus for view types.
         */
        private val itemCount = ItemType.values().size

        /**
         * viewType equals the position, so values()[viewType] picks the row kind. Each branch
         * leaves view null when its data is absent.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            var view: View? = null
            when (ItemType.values()[viewType]) {
                ItemType.ITEM_TYPE_ROOM_LAYOUT_HEAD ->
                    // 間取りヘッダー部
                    if (hasMadoriList(detailResponseDto)) {
                        val b = DataBindingUtil.inflate<RoomLayoutSectionHeadBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head, recyclerView, false, dataBindingComponent)
                        view = b.root
                    }

                // Each section call returns null when no layout falls into its group, which leaves
                // that row empty.
                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_R ->
                    // 1R の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1R)

                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_1K ->
                    // 1K,1DK,1LK,1LDK の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T1K)

                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_2K ->
                    // 2K,2DK,2LK,2LDK の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T2K)

                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_3K ->
                    // 3K,3DK,3LK,3LDK の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T3K)

                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_4K ->
                    // 4K,4DK,4LK,4LDK の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T4K)

                ItemType.ITEM_TYPE_ROOM_LAYOUT_SECTION_5K_AFTER ->
                    // 5K,5DK,5LK,5LDK 以上の間取り画像セクション
                    view = buildRoomLayoutSection(this@MsPropertyDetailRoomLayoutFragment, RoomLayoutGroup.T5K)

                ItemType.ITEM_TYPE_90DP_SPACER_DIVIDER ->
                    // 注意事項の前のスペーサーラインレイアウト
                    if (hasMadoriList(detailResponseDto)) {
                        view = ToastHelper.createSpacerLine(context, 1, DimensionUtil.pxFrom(parent.context, 10))
                    }

                ItemType.ITEM_TYPE_AD_SPLIT ->
                    // 上の広告
                    if (hasMadoriList(detailResponseDto)) {
                        view = detailActivity.createAdView(parent, "_bukken-madori_top")
                    }

                ItemType.ITEM_TYPE_ROOM_MAP -> {
                    // 略図間取り
                    if (hasRoomMap(detailResponseDto)) {
                        val b = DataBindingUtil.inflate<RoomMapSectionBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetailroomlayout_room_map_section, recyclerView, false, dataBindingComponent)

                        val divider = b.dummyDivider
                        // The divider is shown only when layout sections are drawn above the map.
                        divider.visibility = if (hasMadoriList(detailResponseDto)) View.VISIBLE else View.GONE

                        b.clickHandler = RoomMapClickListener(this@MsPropertyDetailRoomLayoutFragment, 11)
                        b.viewHandler = RoomMapViewListener(this@MsPropertyDetailRoomLayoutFragment, 13)

                        view = b.root
                    }
                }

                ItemType.ITEM_TYPE_AD_REPORT_ONLY ->
                    // 上記の略図間取りだけの場合のみ広告を付ける
                    if (!hasMadoriList(detailResponseDto) && hasRoomMap(detailResponseDto)) {
                        view = detailActivity.createAdView(parent, "_bukken-madori_middle")
                    }

                ItemType.ITEM_TYPE_PRICE_LIST_CHART_SECTION -> {
                    val priceList = detailResponseDto.kakakuHyoGazoUrlList
                    // Both the flag "1" and at least one image are required, which also makes
                    // priceList[0] below valid.
                    if ("1" == detailResponseDto.kakakuHyoDispFlg && !priceList.isNullOrEmpty()) {
                        val b = DataBindingUtil.inflate<PriceListSectionBinding>(layoutInflater, R.layout.fragment_buy_mspropertydetailroomlayout_price_list_section, recyclerView, false, dataBindingComponent)

                        // Each price-list image becomes a slide carrying only its URL and caption.
                        b.roomLayoutPhotoSlideView.items = priceList.map { MsPhotoDto(it.kakakuHyoGazoUrl, it.kakakuHyoGazoCaption, null, null, null) }
                        b.roomLayoutPhotoSlideView.setActionListener(PriceListActionListener(this@MsPropertyDetailRoomLayoutFragment))
                        captionTextView = b.captionTextView
                        // The caption starts as the first image's caption, or "" when that caption
                        // is null.
                        captionTextView?.text = priceList[0].kakakuHyoGazoCaption ?: ""

                        b.moreReadTextView.setOnClickListener(RentCityCheckAllListener(b.noteTextView, b.moreReadTextView, this@MsPropertyDetailRoomLayoutFragment, 1))

                        view = b.root
                    }
                }

                ItemType.ITEM_TYPE_AD_FREE_SPACE ->
                    // 下スペースレイアウト
                    view = detailActivity.createFreeSpaceView("05", parent)

                ItemType.ITEM_TYPE_AD_BOTTOM ->
                    // 広告
                    view = detailActivity.createBannerView(parent, "_bukken-madori")

                ItemType.ITEM_TYPE_COMPARE_TAB_VIEW -> {
                    // comparisonView is the inner view with id comparisonView, or null if the
                    // created view lacks it.
                    view = detailActivity.createComparisonView(MsPropertyDetailComparisonView.TabType.ROOMLAYOUT, parent, "_bukken-madori")
                    comparisonView = view?.findViewById<ViewGroup>(R.id.comparisonView)
                }

                ItemType.ITEM_TYPE_90DP_SPACER ->
                    // 下部スペーサー
                    view = detailActivity.createBottomSpacerView()

                ItemType.ITEM_TYPE_NOTE ->
                    view = detailActivity.createNoteView(parent, ArrayUtils.join("\n", detailResponseDto.tabNoteMadori, getString(R.string.label_fragment_buy_mspropertydetail_common_note)), false)

            }
            // Runs after the when, so view is already the banner created for this row.
            if (ItemType.values()[viewType] == ItemType.ITEM_TYPE_AD_BOTTOM) {
                if (comparisonFlag == true) {
                    bannerView = view!!.findViewById(R.id.banner_imageView)
                }
            }
            // A plain View fills any row whose condition failed, so every position still gets a
            // holder, with nothing visible.
            if (view == null)
                view = View(context)
            return ItemViewHolder(view)
        }

        /**
         * Nothing to bind: rows are fully built at creation, and since each position has its own
         * view type, a holder never serves another row.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {}

        override fun getItemViewType(position: Int): Int {
            // The modulo leaves positions 0 to 16 unchanged, so the view type is the position and
            // the ItemType ordinal.
            return position % itemCount
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Collects the distinct layouts whose room count falls into the group and turns them into one
     * section. It returns null when there is no layout list or no match.
     */
    private fun buildRoomLayoutSection(fragment: MsPropertyDetailRoomLayoutFragment, group: RoomLayoutGroup): View? {
        if (!hasMadoriList(fragment.detailResponseDto)) {
            return null
        }
        // Decides below whether the section gets its see-all link.
        val hasRoomMap = hasRoomMap(fragment.detailResponseDto)
        val roomLayoutList = mutableListOf<RoomLayout>()
        for (madoriApiDto in fragment.detailResponseDto.getDistinctMadoris()) {
            var kyoshitsuSu: Int
            // Entries whose kyoshitsuSu is not an integer string are skipped, so they appear in no
            // group.
            try {
                kyoshitsuSu = Integer.parseInt(madoriApiDto.kyoshitsuSu)
            } catch (e: NumberFormatException) {
                continue
            }

            // For example, kyoshitsuSu 1 with madoriTypeKbn "01" lands only in T1R, 1 with "02"
            // lands in T1K, 2 lands in T2K, and 7 lands in T5K, so each entry matches at most one
            // group.
            if (group === RoomLayoutGroup.T1R && kyoshitsuSu == 1 && "01" == madoriApiDto.madoriTypeKbn || //1R
                    group === RoomLayoutGroup.T1K && kyoshitsuSu == 1 && "01" != madoriApiDto.madoriTypeKbn || //1K etc
                    group === RoomLayoutGroup.T2K && kyoshitsuSu == 2 || //2K etc
                    group === RoomLayoutGroup.T3K && kyoshitsuSu == 3 || //3K etc
                    group === RoomLayoutGroup.T4K && kyoshitsuSu == 4 || //4K etc
                    group === RoomLayoutGroup.T5K && kyoshitsuSu >= 5 //5K etc
            ) {
                val roomLayout = RoomLayout()
                roomLayout.layoutTitle = madoriApiDto.madoriType
                roomLayout.imageUrl = madoriApiDto.madoriGazoUrl
                roomLayout.layoutId = madoriApiDto.madoriCd
                roomLayout.detailText = madoriApiDto.madoriDisp
                roomLayout.subText = madoriApiDto.senyuMensekiDisp
                roomLayout.pictureUrls = ListUtils.toList(madoriApiDto.madoriTokuchoPictNmList)

                // Prices are joined with "、". For entries "3000万円" with bukkenNm2 "A棟" and "未定",
                // the text is "3000万円（A棟）、" followed by the undecided label.
                val hanbaikiList = madoriApiDto.hanbaikiList
                if (!hanbaikiList.isNullOrEmpty()) {
                    val price = StringBuilder()
                    for (hanbaiki in hanbaikiList) {
                        if (price.isNotEmpty()) {
                            price.append("、")
                        }
                        // A blank price or the literal "未定" both show the localized undecided
                        // label instead.
                        if (hanbaiki.kakakuDisp.isNullOrBlank() || "未定" == hanbaiki.kakakuDisp) {
                            price.append(fragment.getString(R.string.label_common_buy_price_undecided))
                        } else {
                            price.append(hanbaiki.kakakuDisp)
                        }

                        if (!hanbaiki.bukkenNm2.isNullOrBlank()) {
                            price.append("（")
                            price.append(hanbaiki.bukkenNm2)
                            price.append("）")
                        }

                    }
                    roomLayout.priceText = price.toString()
                }
                // Only the first panorama is kept, and it is what onDetailClicked later opens.
                val panoramaInfoList = madoriApiDto.panoramaInfoList
                if (!panoramaInfoList.isNullOrEmpty()) {
                    roomLayout.panoramaUrl = panoramaInfoList[0].panoramaUrl
                }
                roomLayoutList.add(roomLayout)
            }
        }
        // No matching entry means no section, and the caller falls back to an empty row.
        if (roomLayoutList.isEmpty()) {
            return null
        }

        val inflater = fragment.layoutInflater
        val recyclerView = fragment.recyclerView
        val binding = DataBindingUtil.inflate<RoomLayoutSectionBinding>(inflater, R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section, recyclerView, false, fragment.dataBindingComponent);

        binding.roomLayoutTypeTextView.setText(group.titleResId);
        val roomLayoutsView = binding.roomLayouts
        roomLayoutsView.setItems(roomLayoutList)
        // Layout taps come back to onLayoutClicked and onDetailClicked on the fragment.
        roomLayoutsView.setRoomLayoutListener(fragment)
        val button: TextView = binding.linkTextView;
        // The see-all link is offered only when a room map exists, and its text embeds the group
        // title.
        if (hasRoomMap) {
            button.text = fragment.getString(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_see_all_placement, fragment.getString(group.titleResId));
            binding.clickHandler = RoomLayoutSeeAllClickListener(fragment, group);
        } else {
            button.visibility = View.GONE;
        }
        return binding.root
    }

    /**
     * The declaration order is the row order on screen, because each row's position is its
     * ordinal.
     */
    private enum class ItemType {

        ITEM_TYPE_ROOM_LAYOUT_HEAD,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_R,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_1K,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_2K,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_3K,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_4K,
        ITEM_TYPE_ROOM_LAYOUT_SECTION_5K_AFTER,
        ITEM_TYPE_90DP_SPACER_DIVIDER,// 注意事項の前のスペーサーラインレイアウト
        ITEM_TYPE_AD_SPLIT, // 上の広告
        ITEM_TYPE_ROOM_MAP, // 略図間取り
        ITEM_TYPE_AD_REPORT_ONLY, // 上記の略図間取りだけの場合のみ広告を付ける
        ITEM_TYPE_PRICE_LIST_CHART_SECTION,
        ITEM_TYPE_AD_FREE_SPACE,  // 下スペース
        ITEM_TYPE_AD_BOTTOM, // 下の広告
        ITEM_TYPE_NOTE, // 注意文言
        ITEM_TYPE_COMPARE_TAB_VIEW,
        ITEM_TYPE_90DP_SPACER, // 下部スペーサー
    }

    /**
     * Maps each layout group to the title shown on its section and the see-all link. The code runs
     * from "0" for T1R to "5" for T5K.
     */
    enum class RoomLayoutGroup(@StringRes val titleResId: Int, val code: String) {
        T1R(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1r, "0"),
        T1K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_1k, "1"),
        T2K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_2k, "2"),
        T3K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_3k, "3"),
        T4K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_4k, "4"),
        T5K(R.string.label_fragment_buy_mspropertydetailroomlayout_room_layout_5k, "5"),
    }
}
