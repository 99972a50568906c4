/*
 * Shows one floor-plan entry (madori) of a condominium detail response: price and room numbers,
 * deposit, floor-plan image, panorama button, extra areas, feature picts, preference conditions,
 * rooms grouped by sales block, and reports. onCreate reads the entry position from the arguments,
 * onCreateView binds the layout, and onActivityCreated copies the detail data from the hosting
 * MsRoomLayoutActivity and fills every view. The host context must implement
 * OnPanoramaClickListener; panorama button taps pass the URL stored on the button to it, and
 * report taps start the premium-content screen.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutRoomBinding
import jp.co.solnevan.android.suumo.legacy.toNonNullString
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsRoomLayoutActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRoomsView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

/**
 * マンション詳細_間取り
 */
class MsRoomLayoutFragment : BaseFragment(), View.OnClickListener, MsReportsView.OnReportClickListener {

    /**
     * Read from the "index" argument in onCreate, then used in onActivityCreated to pick the entry
     * from distinctMadoris; no range check is made here.
     */
    private var index = 0

    /**
     * Copied from the host activity in onActivityCreated together with quickVisitInfo and
     * bukkenCd, and reused later when a report is tapped.
     */
    private var detailResponse: MsDetailResponseDto? = null

    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    private var bukkenCd: String? = null

    /**
     * Null when the response or its distinctMadoris is null; every later madori?. access then
     * yields null.
     */
    private var madori: MsDetailResponseDto.Madori? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var panoramaClickListener: OnPanoramaClickListener? = null

    private val bindingComponent = SuumoBindingComponent()
    /**
     * Assigned in onCreateView only when binding succeeds; reading it before then fails as an
     * uninitialized lateinit property.
     */
    private lateinit var binding: MsRoomLayoutFragmentBinding

    /**
     * Builds the intent from the report's contentKbn and planCd plus the cached detail data, with
     * fixed "401" and "" arguments.
     */
    override fun onReportClick(item: MsReportsView.Report) {
        startActivity(MsDetailUtil.createPremiumIntent(
                baseActivity,
                item.contentKbn,
                item.planCd,
                detailResponse,
                quickVisitInfo,
                bukkenCd,
                "401",
                ""))
    }

    /**
     * Relies on onCreate (index) and onCreateView (binding) having run already; the cast below
     * throws ClassCastException if the host is a different activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (baseActivity as MsRoomLayoutActivity).run {
            this@MsRoomLayoutFragment.detailResponse = detailResponse
            this@MsRoomLayoutFragment.quickVisitInfo = quickVisitInfo
            this@MsRoomLayoutFragment.bukkenCd = propertyListDetailJson
        }

        madori = detailResponse?.distinctMadoris?.get(index)

        // タイトル
        SuumoViewUtil.setText(binding.madoriTypeText, madori?.madoriType)
        SuumoViewUtil.setText(binding.madoriDispText, madori?.madoriDisp)

        // 専有面積
        binding.occupiedAreaText.text = getString(R.string.label_fragment_buy_detail_msroomlayout_occupied_area, toNonNullString(madori?.senyuMensekiDisp))

        // 価格 & 部屋番号
        val builderPrice = StringBuilder()
        // True only for a non-null empty list. A null list takes the else branch, where forEach
        // does nothing and priceText ends up empty.
        if (madori?.hanbaikiList?.size == 0) {
            // 価格帯一件もない場合
            builderPrice.append("-")
        } else {
            // 販売区画が複数あったら`、'でつなぐ
            madori?.hanbaikiList?.forEach {
                // A separator goes before every entry except the first, e.g. "3000万円" with room
                // "A" then a blank price gives "3000万円（A）、" followed by the undecided label.
                if (builderPrice.isNotEmpty()) {
                    builderPrice.append("、")
                }

                // Both a blank price and the literal "未定" are shown as the shared undecided-price
                // string.
                if (!it.kakakuDisp.isNullOrBlank() && "未定" != it.kakakuDisp) {
                    builderPrice.append(it.kakakuDisp)
                } else {
                    builderPrice.append(getString(R.string.label_common_buy_price_undecided))
                }

                // 部屋番号
                if (!it.bukkenNm2.isNullOrBlank()) {
                    // 部屋番号はあったら"（"と"）"で囲って表示する
                    builderPrice.append("（")
                    builderPrice.append(it.bukkenNm2)
                    builderPrice.append("）")
                }
            }
        }
        binding.priceText.text = builderPrice.toString()

        // 保証金
        val builderDeposit = StringBuilder()
        // Only entries with a non-blank deposit are listed, so the separator check counts only
        // entries already written.
        madori?.hanbaikiList?.forEach {
            if (!it.hoshokin.isNullOrBlank()) {
                if (builderDeposit.isNotEmpty()) {
                    builderDeposit.append("、")
                }
                builderDeposit.append(it.hoshokin)

                if (!it.bukkenNm2.isNullOrBlank()) {
                    builderDeposit.append("（")
                    builderDeposit.append(it.bukkenNm2)
                    builderDeposit.append("）")
                }
            }
        }
        // The prefix is inserted after the loop so it does not affect the separator checks; with
        // no deposit at all the row is hidden.
        if (builderDeposit.isNotEmpty()) {
            builderDeposit.insert(0, "※保証金：")
            binding.depositText.text = builderDeposit.toString()
        } else {
            binding.depositText.visibility = View.GONE
        }

        // URLで指定された画像があれば表示
        SuumoViewUtil.setImageUrl(binding.madoriImage, madori?.madoriGazoUrl)
        binding.madoriImage.setOnClickListener(ImageClickListener(this, 2))

        // パノラマ
        if (madori?.panoramaInfoList.isNullOrEmpty()) {
            binding.panoramaButtons.visibility = View.GONE
        } else {
            val pano = madori?.panoramaInfoList?.get(0)
            if (pano?.panoramaUrl.isNullOrBlank()) {
                binding.panoramaButtons.visibility = View.GONE
            } else {
                binding.panoramaButtons.addButton("室内360°パノラマ", 4, ButtonsView.Tag.PANORAMA, this)
                // The URL is kept as the button's sub tag, which onClick reads back and passes to
                // the host listener.
                binding.panoramaButtons.setButtonSubTag(ButtonsView.Tag.PANORAMA, pano?.panoramaUrl)
            }
        }

        // バルコニー面積
        if (madori?.balMensekiDisp.isNullOrBlank()) {
            binding.balconyText.visibility = View.GONE
        } else {
            binding.balconyText.text = getString(R.string.label_fragment_buy_detail_msroomlayout_balcony, madori?.balMensekiDisp)
        }

        // 屋上バルコニー面積
        if (madori?.roofBalMenseki.isNullOrBlank()) {
            binding.roofBalconyText.visibility = View.GONE
        } else {
            binding.roofBalconyText.text = getString(R.string.label_fragment_buy_detail_msroomlayout_roof_balcony, madori?.roofBalMenseki)
        }

        // 専用庭面積
        if (madori?.senyoNiwaMenseki.isNullOrBlank()) {
            binding.gardenText.visibility = View.GONE
        } else {
            binding.gardenText.text = getString(R.string.label_fragment_buy_detail_msroomlayout_garden, madori?.senyoNiwaMenseki)
        }

        // 価格・間取り補足
        SuumoViewUtil.setNoteText(binding.priceSupplementText, madori?.kakakuMadoriHosoku)

        // PICT
        val pictNames = ArrayUtil.toArrayList(madori?.madoriTokuchoPictNmList)
        // The list may be null; removeAll drops every occurrence of the NG pict name, and the view
        // is hidden if nothing remains after removal.
        pictNames?.let {
            if (it.isNotEmpty()) {
                // NG指定のPICTは除外する
                it.removeAll(listOf(getString(R.string.label_common_buy_room_layout_ng_pict)))
            }
        }
        if (pictNames.isNullOrEmpty()) {
            binding.pictsView.visibility = View.GONE
        } else {
            pictNames.forEach {
                // Blank names are skipped one by one, so the view stays visible even if every
                // remaining name is blank.
                if (!it.isNullOrBlank()) binding.pictsView.addPict(it, PictsView.Pict.ROOM_LAYOUT)
            }
        }

        // こだわり条件
        // 優先表示条件をカテゴリーcdごとにコード結合(\n)する
        val authMapContents = LinkedHashMap<String, String>()
        val bukkenCategories = LinkedHashMap<String, String>() // key:kodawariCategoryCd value:kodawariCategoryNm
        madori?.madoriKodawariList?.forEach {
            if (it.kodawariCategoryCd in authMapContents) {
                authMapContents[it.kodawariCategoryCd] = authMapContents[it.kodawariCategoryCd] + "\n" + toNonNullString(it.kodawariJokenNm)
            } else {
                authMapContents[it.kodawariCategoryCd] = toNonNullString(it.kodawariJokenNm)
                bukkenCategories[it.kodawariCategoryCd] = it.kodawariCategoryNm
            }
        }
        authMapContents.forEach { (key, value) ->
            binding.kodawariView.addItem(bukkenCategories[key], value)
        }

        // 価格帯ごとの部屋リスト
        if (madori?.hanbaikiList.isNullOrEmpty()) {
            binding.roomsContainer.visibility = View.GONE
        } else {
            // 住戸一覧から「間取りコード＋空白＋住戸コード」をキーにした住戸のマッピングを作る
            val jukoMap = LinkedHashMap<String, MsDetailResponseDto.Juko>()
            detailResponse?.jukoList?.forEach {
                val key = it.madoriCd + " " + it.jukoCd
                jukoMap[key] = it
            }

            // 価格帯ごと（≒販売区画ごと）にループ
            val hanbaikiList = madori?.hanbaikiList?.filter { !it.madoriJukoList.isNullOrEmpty() }
            if (hanbaikiList != null) {
                for (hanbai in hanbaikiList) {
                    val rooms = mutableListOf<MsRoomsView.Room>()
                    // 住戸コードから住戸を引いて部屋番号を取得する
                    for (roomCd in hanbai.madoriJukoList) {
                        // 間取りコード＋空白＋住戸コード
                        val key = madori?.madoriCd + " " + roomCd
                        // Room codes with no matching entry are skipped; a match becomes title
                        // "heyaNo（shozaikai）" with jukoKakaku as value.
                        jukoMap[key].let {
                            if (it != null) {
                                rooms.add(MsRoomsView.Room().apply {
                                    title = toNonNullString(it.heyaNo) + "（" + toNonNullString(it.shozaikai) + "）"
                                    value = it.jukoKakaku
                                })
                            }
                        }
                    }
                    // A row is added only for blocks with at least one matched room; it is
                    // inflated without attaching, so rootView, the inflated root, is added to the
                    // container by hand.
                    if (rooms.size > 0) {
                        val itemRoomBinding: MsRoomLayoutRoomBinding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.buy_condition_msroomlayout_room, binding.roomsContainer, false, bindingComponent)
                        SuumoViewUtil.setText(itemRoomBinding.sectionNameText, hanbai.bukkenNm2)
                        itemRoomBinding.roomsView.run {
                            setItems(rooms)
                            binding.roomsContainer.addView(rootView)
                        }
                    }
                }
            }

            // The price annotation can appear only in this branch, i.e. when sales blocks exist
            // and the flag is exactly "1".
            if ("1" == madori?.kakakuChushakuDispFlg) {
                binding.priceAnnotation.visibility = View.VISIBLE
            }
        }

        // レポート
        val reports = MsReportsView.buildReports(detailResponse, "05", madori?.madoriCd)
        // Reports are built for this entry's madoriCd with the fixed "05" argument; the section is
        // hidden when none are built.
        if (reports.isEmpty()) {
            binding.reportsView.visibility = View.GONE
        } else {
            binding.reportsView.setItems(reports)
            binding.reportsView.setOnReportClickListener(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the panorama callback, rather than silently
        // ignoring taps.
        if (context !is OnPanoramaClickListener) {
            throw ClassCastException("$context must implement ${OnPanoramaClickListener::class.java.canonicalName}")
        }
        panoramaClickListener = context
    }

    override fun onClick(v: View) {
        // Returns for views without a tag; a non-String tag makes the cast throw.
        v.tag as String? ?: return
        if (ButtonsView.Tag.PANORAMA == v.tag) {
            panoramaClickListener?.onPanoramaClick((v.getTag(ButtonsView.SUB_TAG_KEY)) as String)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Bundle.getInt returns 0 when the key is absent, and index also stays 0 when there
            // are no arguments.
            index = getInt("index")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_msroomlayout, container, false)
        val vBinding = DataBindingUtil.bind<MsRoomLayoutFragmentBinding>(view, bindingComponent)
        // When binding fails the plain view is returned and binding stays uninitialized, so
        // onActivityCreated would fail on first access.
        if (null == vBinding) {
            return view
        }
        binding = vBinding

        return view
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference keeps the detached fragment from holding its former host.
        panoramaClickListener = null
    }

    /**
     * Implemented by the host context, which receives the non-blank URL stored on the panorama
     * button.
     */
    interface OnPanoramaClickListener {
        fun onPanoramaClick(panoramaUrl: String)
    }

    companion object
}
