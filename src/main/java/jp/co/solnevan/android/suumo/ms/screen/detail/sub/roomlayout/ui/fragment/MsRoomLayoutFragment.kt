/*
 * Shows one floor-plan entry of a condominium listing, chosen by the "index" argument from
 * distinctMadoris of the detail data held by the hosting MsRoomLayoutActivity. onAttach requires
 * the host to implement OnPanoramaClickListener, onCreateView sets up the binding, and
 * onActivityCreated copies the shared detail, quick-visit info and listing key from the activity,
 * then fills each section top to bottom and hides sections that have no data. Each section's top
 * margin depends on which earlier sections stayed visible, checked through areAreaTextsHidden, so
 * the order in which sections are filled matters. Taps open the floor-plan photos, hand the
 * panorama URL to the host, or start a premium intent for a headline item.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutRoomBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import app.roomlayout.fragment.RoomLayoutClickListener
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.view.MsRoomsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * 物件間取り詳細（マンション）画面
 */
class MsRoomLayoutFragment : BaseFragment(), DgMsCharmsArticleHeadlineView.OnCharmClickListener {

    companion object {}

    /**
     * パノラマクリックリスナー
     */
    interface OnPanoramaClickListener {
        /**
         * Receives the URL of the first panorama entry of the current madori, or an empty string
         * when that URL is null.
         */
        fun onPanoramaClick(panoramaUrl: String)
    }

    /**
     * Assigned in onCreateView only when binding succeeds; onActivityCreated, the click handlers
     * and areAreaTextsHidden all read it.
     */
    private lateinit var binding: MsRoomLayoutFragmentBinding
    /**
     * Shared by the fragment binding and by every room row inflated in onActivityCreated.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Set to the host in onAttach and cleared in onDetach, so a panorama tap after detach does
     * nothing.
     */
    var panoramaClickListener: OnPanoramaClickListener? = null

    /**
     * Stays 0 when the fragment has no arguments, which selects the first distinct madori.
     */
    var madoriIndex = 0
    /**
     * These four stay null until onActivityCreated fills them; onCharmClicked and onPanoramaClick
     * read them later.
     */
    var msDetail: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var listingKey: String? = null
    var madori: MsDetailResponseDto.Madori? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 when the bundle has no "index" key.
            madoriIndex = requireArguments().getInt("index")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_buy_msroomlayout, container, false)
        // bind returns null when the inflated view has no data binding; the view is then returned
        // without assigning the binding field.
        val binding = DataBindingUtil.bind<MsRoomLayoutFragmentBinding>(view, bindingComponent) ?: return view
        this.binding = binding
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails at attach time with
        // ClassCastException.
        if (context is OnPanoramaClickListener) {
            panoramaClickListener = context
        } else {
            throw ClassCastException("$context must implement ${OnPanoramaClickListener::class.java.canonicalName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        panoramaClickListener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onActivityCreated(savedInstanceState)

        // Unlike onAttach, this cast is not checked, so any host other than MsRoomLayoutActivity
        // throws here.
        val activity = activity as MsRoomLayoutActivity
        msDetail = (activity).detailResponse
        quickVisitInfo = activity.quickVisitInfo
        listingKey = activity.propertyListDetailString
        // madori is null when the detail or its list is null, or when the index is out of range;
        // every section below then takes its empty branch.
        madori = msDetail?.run {
            this.distinctMadoris?.run {
                // madoriIndex picks the entry from distinctMadoris; outside its range there is no
                // madori. It is 0 when no "index" argument was passed.
                getOrNull(madoriIndex)
            }
        }

        // 間取りタイプ・間取り・専有面積
        SuumoViewUtil.setTextOrDash(binding.roomLayoutTypeTextView, madori?.madoriType)
        SuumoViewUtil.setTextOrDash(binding.depositTextView, madori?.madoriDisp)
        binding.occupiedAreaTextView.text = getString(
            R.string.label_fragment_buy_detail_msroomlayout_occupied_area,
            madori?.senyuMensekiDisp.orDash()
        )

        // 価格
        binding.priceRangeTextView.text = SpannableStringBuilder().apply {
            // With no sale entries the text reads "価格未定"; otherwise each entry's price text is
            // joined by a styled "、", so two entries give "price1、price2".
            if (madori?.hanbaikiList.isNullOrEmpty()) {
                append("価格未定")
            } else {
                madori?.hanbaikiList?.forEach { hanbaiki ->
                    if (length > 0) {
                        val separator = SpannableStringBuilder()
                        SuumoViewUtil.appendTextAppearance(context, separator, "、", R.style.ms_mspropertydetail_roomlayout_priod_textview)
                        append(separator)
                    }
                    append(MsRoomLayoutsView.buildPriceText(appContext, hanbaiki.kakakuDisp, hanbaiki.bukkenNm2))
                }
            }
        }

        // Adds 4dp of extra line spacing with a multiplier of 1 so wrapped price lines stay apart.
        binding.priceRangeTextView.setLineSpacing(DisplayUtil.dpToPx(4, context).toFloat(), 1.0f)

        // 保証金
        val madoriRoomLayoutNote = StringBuilder()
        // Builds the deposit note from entries with a non-blank hoshokin. For example, "10万円" with
        // bukkenNm2 "第1期" followed by "5万円" with a blank name gives "※保証金：10万円（第1期）、5万円".
        madori?.hanbaikiList?.forEach { hanbaiki ->
            if (!hanbaiki.hoshokin.isNullOrBlank()) {
                if (madoriRoomLayoutNote.isNotEmpty()) madoriRoomLayoutNote.append("、")
                madoriRoomLayoutNote.append(hanbaiki.hoshokin)
                if (!hanbaiki.bukkenNm2.isNullOrBlank()) {
                    madoriRoomLayoutNote.append("（")
                    madoriRoomLayoutNote.append(hanbaiki.bukkenNm2)
                    madoriRoomLayoutNote.append("）")
                }
            }
        }
        if (madoriRoomLayoutNote.isNotEmpty()) {
            madoriRoomLayoutNote.insert(0, "※保証金：")
            binding.roomLayoutTextView.text = madoriRoomLayoutNote.toString()
        } else {
            // Hidden when no entry has a deposit.
            binding.roomLayoutTextView.visibility = View.GONE
        }

        // 間取図画像
        ImageViewUtil().loadImage(binding.imageView, madori?.madoriGazoUrl, 375, appContext.getColor(R.color.gl_gray2), false)

        // 間取図画像タップ時
        binding.imageLayout.setOnClickListener { onImageClick() }

        // パノラマ画像 タップ時
        if (madori?.panoramaInfoList.isNullOrEmpty() || madori?.panoramaInfoList?.get(0)?.panoramaUrl.isNullOrBlank()) {
            // Only the first panorama entry is checked; onPanoramaClick reads that same entry.
            binding.panoramaLayout.visibility = View.GONE
        } else {
            binding.panoramaLayout.setOnClickListener { onPanoramaClick() }
        }

        // バルコニー面積
        if (madori?.balMensekiDisp.isNullOrBlank()) {
            // The visibility set here and in the next three blocks feeds areAreaTextsHidden, so
            // these blocks must run before any margin check.
            binding.balconyAreaTextView.visibility = View.GONE
        } else {
            binding.balconyAreaTextView.text = getString(
                R.string.label_fragment_buy_detail_msroomlayout_balcony,
                madori?.balMensekiDisp
            )
        }

        // ルーフバルコニー面積
        if (madori?.roofBalMenseki.isNullOrBlank()) {
            binding.roofBalconyAreaTextView.visibility = View.GONE
        } else {
            binding.roofBalconyAreaTextView.text = getString(
                R.string.label_fragment_buy_detail_msroomlayout_roof_balcony,
                madori?.roofBalMenseki
            )
        }

        // 専用庭面積
        if (madori?.senyoNiwaMenseki.isNullOrBlank()) {
            binding.privateGardenTextView.visibility = View.GONE
        } else {
            binding.privateGardenTextView.text = getString(
                R.string.label_fragment_buy_detail_msroomlayout_garden,
                madori?.senyoNiwaMenseki
            )
        }

        // 価格・間取り補足
        SuumoViewUtil.setTextOrHide(binding.priceRoomLayoutSupplementTextView, madori?.kakakuMadoriHosoku)

        // 間取図特長写真リスト
        val pictNmList = ArrayUtil.filterNonEmpty(madori?.madoriTokuchoPictNmList)
        // ArrayUtil.filterNonEmpty can give null, hence the safe call; removeAll drops every item
        // equal to the excluded label string.
        pictNmList?.removeAll(listOf(getString(R.string.label_common_buy_room_layout_ng_pict)))
        if (!pictNmList.isNullOrEmpty()) {
            // Flowの紐付け対象ID
            val referencedIds = ArrayList<Int>()

            // Each tag gets a generated id before it is added, because the Flow helper positions
            // only the views whose ids are in referencedIds.
            pictNmList.forEach {
                val pictBinding = DataBindingUtil.inflate<MsRoomLayoutsViewPictBinding>(
                    LayoutInflater.from(context),
                    R.layout.ui_buy_msroomlayoutsview_item_pict,
                    binding.pictContainer,
                    false
                )

                pictBinding.textView.text = it

                // 紐づけ用ID生成・設定
                val id = View.generateViewId()
                pictBinding.root.id = id
                referencedIds.add(pictBinding.root.id)

                // コンテナに追加
                binding.pictContainer.addView(pictBinding.root)
            }

            // Flowに参照対象を設定
            binding.flow.referencedIds = referencedIds.toIntArray()

            // どれも表示されていない場合、間取図特長とのマージン調整
            if (areAreaTextsHidden()) {
                // When all four area texts are hidden, the tags get a 4dp top margin in their
                // place.
                binding.pictContainer.setViewMargins(top = DisplayUtil.dpToPx(4, appContext))
            }
        } else {
            // 非表示
            binding.pictContainer.visibility = View.GONE
        }

        // 間取図こだわり条件リスト & テーブル
        if (madori?.madoriKodawariList.isNullOrEmpty()) {
            binding.infoTable.visibility = View.GONE
        } else {
            // こだわり条件カテゴリcdごとの内容とカテゴリ名
            val categoryMap = LinkedHashMap<String?, String>()
            val categoryNmMap: MutableMap<String?, String?> = LinkedHashMap()

            // 同一カテゴリの内容は改行区切りにする
            madori?.madoriKodawariList?.forEach { kodawari ->
                if (categoryMap.containsKey(kodawari.kodawariCategoryCd)) {
                    val old: String? = categoryMap[kodawari.kodawariCategoryCd]
                    val new = "${old}\n${kodawari.kodawariJokenNm.orDash()}"
                    categoryMap[kodawari.kodawariCategoryCd] = new
                } else {
                    categoryMap[kodawari.kodawariCategoryCd] = kodawari.kodawariJokenNm.orDash()
                    categoryNmMap[kodawari.kodawariCategoryCd] = kodawari.kodawariCategoryNm
                }
            }

            categoryMap.forEach {
                val key = it.key
                val value = it.value
                binding.infoTable.addRow(categoryNmMap[key], value)
            }

            // 間取図特長もその他も表示していない
            if (areAreaTextsHidden()) {
                // The table gets the 4dp margin only when the tag container above it is also
                // hidden.
                if (!binding.pictContainer.isVisible) {
                    // マージン調整
                    binding.infoTable.setViewMargins(top = DisplayUtil.dpToPx(4, appContext))
                }
            }
        }

        // 売出期間と各住戸
        if (madori?.hanbaikiList.isNullOrEmpty()) {
            binding.roomsLayout.visibility = View.GONE
        } else {
            // 物件詳細応答の住戸リスト
            val itemMap: MutableMap<String, MsDetailResponseDto.Juko> = LinkedHashMap()
            // Units are keyed as "madoriCd jukoCd" with a space; a repeated key keeps the last
            // unit.
            msDetail?.jukoList?.forEach { juko ->
                itemMap["${juko.madoriCd} ${juko.jukoCd}"] = juko
            }

            // その他もテーブル表示してないなら、マージン調整
            var room1Top = 0
            // room1Top becomes 4dp only when nothing above the rooms is visible; the first room
            // row uses it.
            if (areAreaTextsHidden()) {
                if (!binding.pictContainer.isVisible && !binding.infoTable.isVisible) {
                    room1Top = DisplayUtil.dpToPx(4, appContext)
                }
            }

            var roomsVisible = false
            // index counts only entries whose madoriJukoList is non-empty.
            madori?.hanbaikiList?.filter { !it.madoriJukoList.isNullOrEmpty() }?.forEachIndexed { index, hanbaiki ->

                // Room
                val rooms = mutableListOf<MsRoomsView.Room>()
                hanbaiki.madoriJukoList?.forEach { jukokey ->
                    val juko = itemMap["${madori?.madoriCd} $jukokey"]
                    if (juko != null) {
                        val room = MsRoomsView.Room()
                        room.label = juko.heyaNo.orDash() + "（" + juko.shozaikai.orDash() + "）"
                        room.value = juko.jukoKakaku
                        rooms.add(room)
                    }
                }

                if (rooms.isNotEmpty()) {
                    // This local binding shadows the fragment's field; this.binding refers to the
                    // fragment layout in this block.
                    val binding = DataBindingUtil.inflate<MsRoomLayoutRoomBinding>(
                        LayoutInflater.from(activity),
                        R.layout.buy_condition_msroomlayout_room,
                        this.binding.roomsLayout,
                        false,
                        bindingComponent
                    )

                    // 売出期間と各住戸のマージン調整
                    if (index == 0 && 0 < room1Top) {
                        binding.roomsLayout.setViewMargins(top = room1Top)
                    }

                    // 売出期間
                    SuumoViewUtil.setTextOrDash(binding.salePeriodTextView, hanbaiki.bukkenNm2)

                    // 住戸
                    val roomsView = binding.roomsView
                    roomsView.setItems(rooms)
                    // The row is inflated without a parent, so rootView of roomsView is the whole
                    // row layout, and that is what gets added.
                    this.binding.roomsLayout.addView(roomsView.rootView)

                    roomsVisible = true
                }
            }
            // Hidden when no entry produced at least one matched unit.
            if (!roomsVisible) {
                this.binding.roomsLayout.visibility = View.GONE
            }
        }

        // 価格注釈
        if (madori?.kakakuChushakuDispFlg == "1") {

            // 表示
            binding.salePriceNoteTextView.visibility = View.VISIBLE

            // 間取図特長とその他全表示してないなら、マージン調整
            if (areAreaTextsHidden()) {
                if (!binding.pictContainer.isVisible
                    && !binding.infoTable.isVisible
                    && !binding.roomsLayout.isVisible
                ) {
                    // マージン調整
                    binding.salePriceNoteTextView.setViewMargins(top = DisplayUtil.dpToPx(4, appContext))
                }
            }
        }

        // ヘッドラインレポート
        val charmList = DgMsCharmsArticleHeadlineView.filterCharms(msDetail, "05", madori?.madoriCd)
        if (charmList.isEmpty()) {
            // An empty filter result hides the whole headline section.
            binding.headlineReportSection.root.visibility = View.GONE
        } else {
            val headlineView = binding.headlineReportSection.charmsView

            // MSの間取り画面では表示しない
            headlineView.binding.titleText.visibility = View.GONE

            headlineView.setItems(charmList)
            // Taps on headline items come back to onCharmClicked.
            headlineView.setOnCharmClickListener(this)
        }

        // すべて非表示の場合、間取図下のマージンをゼロにする
        if (areAreaTextsHidden()) {
            // When every section below the image is hidden, the bottom margin is removed from the
            // lowest visible block: the panorama if shown, otherwise the image.
            if (!binding.pictContainer.isVisible
                && !binding.infoTable.isVisible
                && !binding.roomsLayout.isVisible
                && !binding.salePriceNoteTextView.isVisible
            ) {
                if (binding.panoramaLayout.isVisible) {
                    binding.panoramaLayout.setViewMargins(bottom = 0)
                } else {
                    binding.imageLayout.setViewMargins(bottom = 0)
                }
            }
        }
    }

    /**
     * 間取図 画像 クリック時
     */
    private fun onImageClick() {

        // 間取図の写真一覧を開く (RoomLayoutClickListener kind 0)
        RoomLayoutClickListener(this, 0).onClick(binding.imageLayout)
    }

    /**
     * パノラマ画像クリック時
     */
    private fun onPanoramaClick() {
        // get(0) is reached only through the listener set when the list is non-empty and its first
        // URL is not blank.
        val url = madori?.panoramaInfoList?.get(0)?.panoramaUrl
        panoramaClickListener?.onPanoramaClick(url.orEmpty())
    }

    /**
     * ヘッドライン押下時
     */
    override fun onCharmClicked(item: DgMsCharmsArticleHeadlineView.Charm) {
        // Uses the detail, quick-visit info and listing key copied from the activity in
        // onActivityCreated, plus the tapped item's content kind and plan code.
        val intent = MsDetailUtil.createPremiumIntent(
            activity,
            item.contentKbn,
            item.planCd,
            msDetail,
            quickVisitInfo,
            listingKey,
            "401",
            ""
        )
        startActivity(intent)
    }

    /**
     * バルコニー・ルーフバルコニー・専用庭・価格間取り補足の表示が全て非表示かの判定
     */
    private fun areAreaTextsHidden(): Boolean {
        // isVisible is true only for VISIBLE, so the result depends on the visibility changes
        // already made in onActivityCreated; calls must come after those four views are set.
        return !binding.balconyAreaTextView.isVisible
                && !binding.priceRoomLayoutSupplementTextView.isVisible
                && !binding.privateGardenTextView.isVisible
                && !binding.roofBalconyAreaTextView.isVisible
    }
}
