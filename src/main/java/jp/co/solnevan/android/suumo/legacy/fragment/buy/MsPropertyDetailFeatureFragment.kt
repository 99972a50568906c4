/*
 * Builds the feature tab of a property detail screen as a vertical RecyclerView with fourteen
 * fixed positions, listed in Position, each holding one section view.
 * ContentAdapter.onCreateViewHolder builds every section once, using the detail, property list and
 * quick visit data that onActivityCreated takes from the host MsPropertyDetailActivity. Sections
 * without data become empty placeholder views, so every Position index stays valid as a scroll
 * target. Clicks from the photo slider, update list, charms, columns, info table and dialogs
 * scroll the list to a section, ask the host to switch tabs, start another activity, or are
 * forwarded to the host through ActionListener. The expanded state of the update list survives
 * recreation through the saved instance state.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnBuildingSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnLocationSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureDescriptionSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePageBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePriceRowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureReportSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureSaleScheduleRowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureScheduleSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureTopSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsBuildingFeatureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsEnvironmentActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsGaldaZoActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsLocationActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsBuildingFeatureParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsEnvironmentParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsGaldaZoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsLocationParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsColumnView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsUpdateInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.MsPropertyDetailRecommendView

import calvizo.core.util.DisplayUtil

/**
 * The fragment is the listener for several child views: update info items, charm headlines, column
 * cards and photo slider events. Each callback below turns one of these events into a scroll, a
 * page switch on detailActivity, a new activity or a call on actionListener.
 */
class MsPropertyDetailFeatureFragment : BaseFragment(), ConfirmDialogFragment.DialogListener, MsUpdateInfoView.OnUpdateInfoClickListener, DgMsCharmsArticleHeadlineView.OnCharmClickListener, MsColumnView.OnColumnClickListener, MsPhotoSlideView.ActionListener {
    /**
     * Callbacks to the hosting activity. onAttach sets actionListener only when the context
     * implements this interface, and every call goes through a safe call, so events are dropped
     * when the host does not implement it.
     */
    interface ActionListener {
        fun onPageReady()
        fun onPageScrolled()
        fun onSectionAction(sectionKey: String, forced: Boolean)
        fun onRoomLayoutRequested()
        fun onTabNavigated(tab: String)
        fun onFeatureTabSelected()
        fun onPageResumed()
        fun onPageLoaded()
    }

    companion object {
        /**
         * Action keys passed to FragmentClickListener to select what a click does; the only
         * requirement is that the values are distinct from each other.
         */
        private const val SHOW_ALL_ROOM_LAYOUT_ACTION = 0
        private const val MAP_BUTTON_ACTION = 1
        private const val SHOW_VISIT_ACTION = 2
        private const val SHOW_LOAN_CONTACT_FOR_OCCUPANCY_DATE_ACTION = 3
        private const val SHOW_ALL_PRICE_EDIT_ACTION = 4
        private const val SHOW_LOAN_CONTACT_FOR_PRICE_ACTION = 5
        private const val SHOW_MAP_ACTION = 6

        /**
         * Photo categories accepted in the main carousel, mapped to the label shown with each
         * photo. Category "100" carries an empty label. The map is mutable and lives in the
         * companion object, so any change to it affects every instance of this fragment.
         */
        val categoryLabels = mutableMapOf<String, String>(
                "100" to "",
                "102" to "取材レポート",
                "105" to "建物の特徴",
                "106" to "室内の特徴",
                "107" to "周辺環境の特徴"
        )

        /**
         * Builds the top section: photo slider, heading, price, summary line, map button, update
         * list and charm action view. It is static but reads the fragment's lateinit fields, so it
         * must only run after onActivityCreated has set detailResponseDto,
         * propertyListDetailResponseDto and detailActivity, and after onCreateView has set
         * pageBinding. The adapter that calls it is attached only after those assignments.
         */
        @JvmStatic
        private fun createTopSectionView(fragment: MsPropertyDetailFeatureFragment): View {
            val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureTopSectionBinding>(
                    fragment.layoutInflater,
                    R.layout.fragment_buy_mspropertydetailfeature_top_section,
                    fragment.pageBinding.recyclerView,
                    false,
                    fragment.bindingComponent
            )

            // Photo source depends on basicSankakuKbn. Any value other than "0" uses the
            // categorised main carousel with labels and codes. "0" uses the flat
            // bukkenTokuchoSozaiList with only URL and caption.
            val photoDtos = mutableListOf<MsPhotoDto>()
            val sozaiData = fragment.detailResponseDto.sozaiData
            if (sozaiData != null) {
                if ("0" != fragment.detailResponseDto.basicSankakuKbn) {
                    val mainSozaiList = sozaiData.mainCarouselSozaiList
                    if (mainSozaiList != null && mainSozaiList.isNotEmpty()) {
                        for (sozaiActy in mainSozaiList) {
                            // Categories that are not keys of categoryLabels are dropped. For
                            // example, a carousel entry with category "103" adds no photos, while
                            // one with "105" adds all of its photos with that category's label.
                            if (!categoryLabels.containsKey(sozaiActy.categoryCd)) {
                                continue
                            }
                            val sozaiList = sozaiActy.sozaiList
                            if (sozaiList != null && sozaiList.isNotEmpty()) {
                                for (sozai in sozaiList) {
                                    val photoDto = MsPhotoDto(
                                            sozai.gazoUrl,
                                            sozai.gazoCaption,
                                            categoryLabels[sozaiActy.categoryCd],
                                            sozaiActy.categoryCd,
                                            sozai.kkkKoseiCd
                                    )
                                    photoDtos.add(photoDto)
                                }
                            }
                        }
                    }
                } else {
                    // These photos carry no category, so returning from the gallery with one of
                    // them scrolls nowhere in onActivityResult.
                    val bukkenSozaiList = sozaiData.bukkenTokuchoSozaiList
                    if (bukkenSozaiList != null && bukkenSozaiList.isNotEmpty()) {
                        for (bukkenSozai in bukkenSozaiList) {
                            val photoDto = MsPhotoDto(bukkenSozai.gazoUrl, bukkenSozai.gazoCaption)
                            photoDtos.add(photoDto)
                        }
                    }
                }
            }
            val photoSlideView = binding.photoSlideView
            // The lateinit photoSlideView is assigned even when the slider is hidden, so later
            // reads of the field do not fail for missing photos.
            fragment.photoSlideView = photoSlideView
            if (photoDtos.isEmpty()) {
                photoSlideView.visibility = View.GONE
            } else {
                // The slider gets the flags it needs to decide its own overlays: loan message when
                // shiryoSeikyuFlg is "1", the two visit availabilities, the balloon values from
                // the activity, and whether the project is already in the user's list.
                val isLoanMessageEnabled = "1" == fragment.detailResponseDto.shiryoSeikyuFlg
                val isRaijoYoyakuAvailable = MsDetailUtil.isRaijoYoyakuAvailable(fragment.detailResponseDto)
                val balloonCount = fragment.detailActivity.balloonCount
                val balloonIconRes = fragment.detailActivity.balloonIconRes
                val mylist = MylistUtil.findMylist(
                        photoSlideView.context,
                        2,
                        fragment.detailResponseDto.projectCd
                )
                // checked is true only when findMylist returns an entry for this projectCd.
                val checked = mylist != null
                fragment.photoSlideView.setItems(
                        photoDtos,
                        isLoanMessageEnabled,
                        isRaijoYoyakuAvailable,
                        MsDetailUtil.isQuickVisitAvailable(fragment.quickVisitInfoResponseDto),
                        balloonCount,
                        balloonIconRes,
                        checked
                )
                fragment.photoSlideView.setActionListener(fragment)
            }

            // The heading is the project name, with an extra notice label appended when
            // daihyoYokokuKokokuFlg is "1".
            binding.headTextView.text = StringBuilder().apply {
                append(displayText(fragment.detailResponseDto.projectNm))
                if ("1" == fragment.detailResponseDto.daihyoYokokuKokokuFlg) {
                    append(fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_notice_advertisement))
                }
            }.toString()

            val price = fragment.detailResponseDto.daihyoKakakuDisp
            var latestMS = fragment.propertyListDetailResponseDto.hanbaiki
            val priceText = SpannableStringBuilder()
            // An empty price and the raw placeholder value "未定" are both mapped to the same
            // display placeholder, which then gets the gray style instead of being tokenized.
            val priceDisp = if (TextUtils.isEmpty(price) || price == "未定") {
                "価格未定"
            } else {
                price
            }
            if (priceDisp == "価格未定") {
                SuumoViewUtil.appendBoldMonospaceColored(priceText, priceDisp, ContextCompat.getColor(fragment.appContext, R.color.gl_gray7))
            } else {
                // For other prices, tokenizePriceText splits the text into typed pieces. If it
                // returns null or an empty list, priceText gets no price at all and only the sale
                // period below can appear.
                val tokenizedPrice: List<Pair<String, PriceTextUtil.SectionType>>? = PriceTextUtil.tokenizePriceText(priceDisp)
                if (tokenizedPrice != null && tokenizedPrice.isNotEmpty()) {
                    for (pair in tokenizedPrice) {
                        val text = pair.first
                        val type = pair.second
                        // Digits and the wavy range mark are drawn bold, monospaced and red, and
                        // every other piece, such as units, uses the unit text appearance. So a
                        // range price keeps both numbers and the mark between them in the
                        // highlighted style.
                        if (type == PriceTextUtil.SectionType.NUMERIC || type == PriceTextUtil.SectionType.WAVY_LINE) {
                            SuumoViewUtil.appendBoldMonospaceColored(priceText, text, ContextCompat.getColor(fragment.appContext, R.color.color_red_1))
                        } else {
                            SuumoViewUtil.appendTextAppearance(fragment.appContext, priceText, text, R.style.ms_mspropertydetail_price_unit_textview)
                        }
                    }
                }
            }
            // hanbaiki is trimmed, and only a non-empty result is appended, as " (value)" with a
            // leading space. A value of only spaces adds nothing.
            if (latestMS != null) {
                latestMS = latestMS.trim()
                if (!TextUtils.isEmpty(latestMS)) {
                    SuumoViewUtil.appendTextAppearance(fragment.appContext, priceText, " ($latestMS)", R.style.ms_mspropertydetail_priod_textview)
                }
            }
            binding.priceTextView.text = priceText

            // Builds the summary line from the floor plan, the area and the address, skipping
            // blank parts. For example, a blank floor plan with area A and address B gives "A｜B",
            // and all three blank give an empty join passed to displayText.
            val propertyListDetail = fragment.propertyListDetailResponseDto
            val items = mutableListOf<String>()
            if (!TextUtils.isEmpty(propertyListDetail.madori) && propertyListDetail.madori.isNotBlank()) {
                items.add(propertyListDetail.madori)
            }
            if (!TextUtils.isEmpty(propertyListDetail.menseki) && propertyListDetail.menseki.isNotBlank()) {
                items.add(propertyListDetail.menseki)
            }
            val todoufuken = propertyListDetail.todofuken
            val shikugun = propertyListDetail.shigunku
            val getchoson = propertyListDetail.choson
            // Null address parts count as empty strings, so a prefecture alone still forms an
            // address.
            val address = (todoufuken ?: "") + (shikugun ?: "") + (getchoson ?: "")
            if (!TextUtils.isEmpty(address) && address.isNotBlank()) {
                items.add(address)
            }
            val detail = displayText(items.joinToString(separator = "｜"))
            binding.summaryTextView.text = detail

            // The map button appears only when createLocalMarkerInfo yields a marker. Its click
            // scrolls to FOOTER_SECTION rather than opening a map.
            val mapInfo = MsDetailUtil.createLocalMarkerInfo(fragment.detailResponseDto)
            if (mapInfo == null) {
                binding.mapButton.visibility = View.GONE
            } else {
                binding.mapButton.setOnClickListener(fragment.FragmentClickListener(fragment, MAP_BUTTON_ACTION))
            }

            val updateInfoView = binding.updateInfoView
            val updateInfos = mutableListOf<MsUpdateInfoView.UpdateInfo>()
            // Builds one UpdateInfo per koshinjoho entry except kinds "13" and "05". Each info
            // starts with an empty linkParam and "-" as title, so a date that fails to parse still
            // shows a title.
            for (koshinjoho in fragment.detailResponseDto.koshinjohoList) {
                if ("13" == koshinjoho.koshinJohoKbn || "05" == koshinjoho.koshinJohoKbn) {
                    continue
                }
                val info = MsUpdateInfoView.UpdateInfo()
                info.linkParam = ""
                info.title = "-"
                try {
                    // Reformats "yyyy/MM/dd" into "M/d", dropping leading zeros, so month 04 and
                    // day 05 give "4/5". A ParseException is swallowed and leaves the "-" title.
                    val old = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                    val _new = SimpleDateFormat("M/d", Locale.JAPAN)
                    val date = old.parse(koshinjoho.koshinJohoDate)
                    val dateStr = _new.format(date)
                    info.title = dateStr
                } catch (e: ParseException) {
                }

                info.description = displayText(koshinjoho.koshinJohoMessage)
                // The link type is chosen by the first matching branch below and stays NONE when
                // none match. For example, kind "04" without the room map condition falls through
                // every later branch and keeps NONE.
                var linkType: MsUpdateInfoView.LinkType? = MsUpdateInfoView.LinkType.NONE
                // Kind "02" links only when premiumList is non-empty and premiumTabSpDispFlg is
                // "1". It becomes PREMIUM if some premium shares this entry's kkkKoseiCd and has
                // premiumFreeContentKbn other than "1", and PREMIUM_TAB otherwise.
                if ("02" == koshinjoho.koshinJohoKbn) {
                    if (!fragment.detailResponseDto.premiumList.isNullOrEmpty() &&
                            "1" == fragment.detailResponseDto.premiumTabSpDispFlg) {
                        linkType = if (fragment.detailResponseDto.premiumList.any { premium ->
                                    koshinjoho.kkkKoseiCd == premium.kkkKoseiCd && "1" != premium.premiumFreeContentKbn
                                }
                        ) {
                            MsUpdateInfoView.LinkType.PREMIUM
                        } else {
                            MsUpdateInfoView.LinkType.PREMIUM_TAB
                        }
                    }
                } else if ("03" == koshinjoho.koshinJohoKbn) {
                    // Kind "03" maps its categoryLType to one of the four column sections that
                    // onUpdateInfoItemClick scrolls to. Unknown types give NONE.
                    linkType = when (koshinjoho.categoryLType) {
                        "01" -> MsUpdateInfoView.LinkType.BUILDING_FEATURE
                        "02" -> MsUpdateInfoView.LinkType.INTERIOR_SPACE
                        "03" -> MsUpdateInfoView.LinkType.ENVIRONMENT
                        "04" -> MsUpdateInfoView.LinkType.LOCATION
                        else -> MsUpdateInfoView.LinkType.NONE
                    }
                } else if ("1" == fragment.detailResponseDto.madoriTabDispFlg && "04" == koshinjoho.koshinJohoKbn &&
                        MsPropertyDetailRoomLayoutFragment.hasRoomMap(fragment.detailResponseDto)) {
                    // Kind "04" links to the room map only when the floor plan tab flag is "1" and
                    // hasRoomMap is true for this detail.
                    linkType = MsUpdateInfoView.LinkType.ROOM_MAP
                } else if (SuumoStringUtil.isOneOf(koshinjoho.koshinJohoKbn, "07", "08", "10")) {
                    linkType = if (MsPropertyDetailRoomLayoutFragment.shouldShowRoomLayoutTab(fragment.detailResponseDto)) MsUpdateInfoView.LinkType.ROOM_LAYOUT_TAB else MsUpdateInfoView.LinkType.NONE
                } else if (SuumoStringUtil.isOneOf(koshinjoho.koshinJohoKbn, "09", "11", "12")) {
                    linkType = MsUpdateInfoView.LinkType.MODEL_ROOM_TAB
                }
                info.linkType = linkType
                // For PREMIUM links, every premium whose code equals the entry's non-null
                // kkkKoseiCd overwrites linkUrl and linkParam, so the last match in premiumList
                // wins. linkUrl receives the code, not a URL.
                if (linkType == MsUpdateInfoView.LinkType.PREMIUM) {
                    for (premium in fragment.detailResponseDto.premiumList) {
                        val code = koshinjoho.kkkKoseiCd
                        if (code != null && code == premium.kkkKoseiCd) {
                            info.linkUrl = premium.kkkKoseiCd
                            info.linkParam = premium.premiumFreeContentKbn
                        }
                    }
                }
                updateInfos.add(info)
            }

            // The whole update block is hidden when every entry was filtered out.
            if (updateInfos.isEmpty()) {
                updateInfoView.visibility = View.GONE
            } else {
                updateInfoView.setItems(updateInfos)
                updateInfoView.setOnUpdateInfoClickListener(fragment)
                // Restores the expanded layout when onSearchClick or saved state marked the list
                // as opened: the first-item preview and the open button are hidden, and all items
                // are shown.
                if (fragment.isUpdateInfoOpened) {
                    updateInfoView.firstItemLayout.visibility = View.GONE
                    updateInfoView.itemsLayout.visibility = View.VISIBLE
                    updateInfoView.binding.openButton.visibility = View.GONE
                }

                // Reports the list layout to the host as link type ordinals plus one joined by
                // "_", with a null type counted as NONE. For example, two items whose types have
                // ordinals 0 and 3 give "1_4".
                val sections = mutableListOf<String?>()
                for (info in updateInfos) {
                    val linkType = info.linkType
                    sections.add(
                            linkType?.ordinal?.plus(1)?.toString()
                                    ?: (MsUpdateInfoView.LinkType.NONE.ordinal + 1).toString()
                    )
                }
                fragment.actionListener?.onSectionAction(sections.joinToString(separator = "_"), fragment.isUpdateInfoOpened)
            }

            val actionLayout = binding.actionLayout
            // createCharmActionView may return null, in which case the action layout stays in its
            // inflated state.
            val contentActionView = fragment.detailActivity.createCharmActionView(actionLayout, "_bukken-top_top")
            if (contentActionView != null) {
                // When a main catch exists and the appeal is shown, the link layout gets 24dp of
                // bottom padding. The description section handles the other case by showing its
                // own top space.
                if ((!TextUtils.isEmpty(fragment.detailResponseDto.mainCatch) && fragment.detailResponseDto.mainCatch.isNotBlank()) && fragment.detailActivity.shouldShowAppeal(false)) {
                    var link = contentActionView.findViewById<LinearLayout>(R.id.link_layout)
                    link.setPadding(link.paddingLeft, link.paddingTop, link.paddingRight, DisplayUtil.dpToPx(24, fragment.context))
                }

                actionLayout.addView(contentActionView)
                actionLayout.visibility = View.VISIBLE
            }

            return binding.root
        }
    }

    /**
     * A single binding component shared by most inflations in this fragment; the recommend section
     * creates its own.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Set in onActivityCreated from the host's share data; read by every section builder and click
     * handler.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    /**
     * Optional quick visit data. Null is passed on to the availability checks and intents as is.
     */
    var quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    /**
     * Serialized property list detail from the share data, forwarded to the gallery, premium and
     * column activities.
     */
    var propertyListDetailResponseDtoString: String? = null
    lateinit var propertyListDetailResponseDto: PropertyListDetailResponseDto
    /**
     * Copied from hasCampaignText. When true, the footer section keeps a reference to its banner
     * image in bannerImageView.
     */
    var bannerFlag: Boolean? = null
    /**
     * Set only in onCreateView, and it must be set before onActivityCreated and every section
     * builder read the RecyclerView through it.
     */
    private lateinit var pageBinding: MsPropertyDetailFragmentFeaturePageBinding
    /**
     * Whether the update list is expanded. Set by onSearchClick, saved in onSaveInstanceState and
     * restored in onViewStateRestored; read when the top section is built.
     */
    private var isUpdateInfoOpened = false
    /**
     * Assigned in createTopSectionView even when the slider is hidden.
     */
    lateinit var photoSlideView: MsPhotoSlideView
    private var actionListener: ActionListener? = null
    var isLoadingFlag = false
    /**
     * Views captured while sections are created, so they can be reached later from outside the
     * adapter. They stay null until the matching section is created, and also when that section
     * has no content.
     */
    var bannerImageView: View? = null

    var comparisonView: View? = null

    var recommendView: View? = null

    var topMarginView: View? = null

    /**
     * Height in dp applied to topMarginView by updateTopMarginHeight. After changing it, call
     * updateTopMarginHeight again to resize the created view.
     */
    var topMarginDp: Int = 32

    /**
     * The host cast in onActivityCreated. The section builders use it for shared views, recommend
     * data and page switching.
     */
    lateinit var detailActivity: MsPropertyDetailActivity

    var featureView: View? = null

    /**
     * Color resource id read once when the space section is created, so later changes do not
     * recolor a view that already exists.
     */
    var comparisonBackgroundColor: Int = R.color.white

    /**
     * Dispatches clicks by action key. Most branches start an activity for the detail data.
     * SHOW_ALL_ROOM_LAYOUT_ACTION instead asks the host to show the floor plans, and
     * MAP_BUTTON_ACTION only scrolls the list.
     */
    private inner class FragmentClickListener(private val fragment: MsPropertyDetailFeatureFragment, private val action: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = fragment.attachedActivity
            when (action) {
                MAP_BUTTON_ACTION -> {
                    clickItem(Position.FOOTER_SECTION)
                }
                // The price and loan contact branches pass attachedActivity as it is, while the
                // visit branch starts only when it is non-null.
                SHOW_ALL_PRICE_EDIT_ACTION -> startActivity(MsDetailUtil.createBuyPriceEditIntent(context, fragment.detailResponseDto))
                SHOW_VISIT_ACTION -> {
                    context?.let {
                        startActivity(MsDetailUtil.createBuyVisitIntent(it, fragment.detailResponseDto))
                    }
                }
                // The occupancy date and price request buttons build the same loan contact intent.
                SHOW_LOAN_CONTACT_FOR_OCCUPANCY_DATE_ACTION -> startActivity(MsDetailUtil.createLoanContactIntent(context, fragment.detailResponseDto, "403", null))
                SHOW_LOAN_CONTACT_FOR_PRICE_ACTION -> startActivity(MsDetailUtil.createLoanContactIntent(context, fragment.detailResponseDto, "403", null))
                SHOW_MAP_ACTION -> {
                    // The marker is computed again at click time, from the same detail data that
                    // decided whether the map image was shown.
                    val markerInfo = MsDetailUtil.createLocalMarkerInfo(fragment.detailResponseDto)
                    startActivity(MsDetailUtil.createFullMapIntent(fragment.context, markerInfo, null, null, detailResponseDto, quickVisitInfoResponseDto))
                }
                SHOW_ALL_ROOM_LAYOUT_ACTION -> fragment.actionListener?.onRoomLayoutRequested()
            }
        }
    }

    /**
     * Starts the visit flow when flag is true and the price edit flow otherwise; flag is fixed
     * when the listener is created.
     */
    private inner class FlagClickListener(private val flag: Boolean, private val fragment: MsPropertyDetailFeatureFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val activity = fragment.attachedActivity
            if (flag) {
                startActivity(MsDetailUtil.createBuyVisitIntent(activity, fragment.detailResponseDto))
            } else {
                startActivity(MsDetailUtil.createBuyPriceEditIntent(activity, fragment.detailResponseDto))
            }
        }
    }

    /**
     * Adapter positions of the sections, and also their view types, because getItemViewType
     * returns the position. Renumbering changes both the order on screen and every
     * smoothScrollToPosition target used in this class. SPACE_SECTION must stay the largest value,
     * because the adapter's item count is derived from it.
     */
    object Position {
        const val TOP_SECTION = 0
        const val DESCRIPTION_SECTION = 1
        const val SCHEDULE_SECTION = 2
        const val REPORT_SECTION = 3
        const val ROOM_LAYOUT_SECTION = 4
        const val BUILDING_FEATURE_SECTION = 5
        const val INTERIOR_SPACE_SECTION = 6
        const val ENVIRONMENT_SECTION = 7
        const val LOCATION_SECTION = 8
        const val FOOTER_SECTION = 9
        const val NOTE_SECTION = 10
        const val COMPARISON = 11
        const val RECOMMEND = 12
        const val SPACE_SECTION = 13
    }

    object RowTag

    /**
     * Layout manager whose smooth scroll aligns the target section with the top edge instead of
     * scrolling the least distance.
     */
    class SmoothScrollSnapToStartLinearLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            // Scrolls so that the target item ends up at the top of the list
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                // Lets the scroller ask the layout manager which direction the target lies in, so
                // it can scroll toward positions that are not laid out yet.
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@SmoothScrollSnapToStartLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            // The target must be set before startSmoothScroll, because the scroller reads it when
            // it starts.
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Notifies the host on every scroll callback while the first visible section is NOTE_SECTION
     * or later, so the host can get many calls during one fling.
     */
    private inner class PageScrollListener(private val recyclerView: RecyclerView, private val fragment: MsPropertyDetailFeatureFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (firstVisibleItemPosition >= Position.NOTE_SECTION) {
                fragment.actionListener?.onPageScrolled()
            }
        }
    }

    /**
     * Panorama taps open the panorama screen for the tapped plan's madoriCd, and other taps hand
     * floor plan display to the host.
     */
    private inner class RoomLayoutClickListener(private val fragment: MsPropertyDetailFeatureFragment) : MsRoomLayoutsView.RoomLayoutListener {
        override fun onPanoramaClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
            startActivity(MsDetailUtil.createRoomLayoutPanoramaIntent(fragment.context, detailResponseDto, quickVisitInfoResponseDto, detailResponseDto.bukkenCd, roomLayout.madoriCd, ""))
        }

        override fun onItemClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
            actionListener?.onRoomLayoutRequested()
        }
    }

    /**
     * Adapter with one item per Position value. All content is built in onCreateViewHolder, so
     * each section's state reflects the data at the time its holder was created.
     */
    inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {

        /**
         * Fourteen items: SPACE_SECTION (13) plus one.
         */
        private val itemCount = Position.SPACE_SECTION + 1

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * Positions never reach itemCount, so the modulo leaves them unchanged and each position
         * has its own view type. Because no two positions share a type, holders are never reused
         * across sections.
         */
        override fun getItemViewType(position: Int): Int {
            return position % itemCount
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * Nothing to bind, because each view type appears at only one position and its content was
         * fixed when the holder was created.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // do nothing
        }

        /**
         * Builds the section for one view type. Every branch either sets view or leaves it null,
         * and a null view is replaced by an empty View at the end, so sections with no data take
         * no visible space but keep their position.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val fragment = this@MsPropertyDetailFeatureFragment
            var view: View? = null
            when (viewType) {
                // The top section always produces a view, even when its parts are hidden.
                Position.TOP_SECTION -> view = createTopSectionView(fragment)
                Position.FOOTER_SECTION -> {
                    view = detailActivity.getDgCommonFooterSectionView(parent, "_bukken-top", true)
                    // The banner reference is taken only when the share data reported campaign
                    // text.
                    if (bannerFlag == true) {
                        bannerImageView = view.findViewById(R.id.banner_imageView)
                    }
                }
                Position.RECOMMEND -> {

                    // The recommend section is built only when the activity's loopCount is below
                    // 2; otherwise view stays null and the placeholder is used.
                    if (detailActivity.detailParamDto.loopCount < 2) {
                        val binding = DataBindingUtil.inflate<MsPropertyDetailRecommendSectionBinding>(
                                LayoutInflater.from(parent.context),
                                R.layout.ui_mspropertydetail_recommend_section,
                                parent,
                                false,
                                SuumoBindingComponent()
                        )

                        // If the recommend response has arrived, the section is added only when it
                        // has properties, and an empty response leaves a placeholder. If no
                        // response has arrived yet, the inflated container is handed to the
                        // activity through recommendSection together with the tab type and parent.
                        if (detailActivity.recommendResponse != null) {
                            if (detailActivity.hasRecommendBukkens()) {
                                binding.sectionLayout.addView(detailActivity.createRecommendSection(MsPropertyDetailRecommendView.TabType.FEATURE, parent))
                                view = binding.root
                            }
                        } else {
                            detailActivity.recommendSection = MsPropertyDetailActivity.RecommendSectionVariable(
                                    binding.sectionLayout,
                                    MsPropertyDetailRecommendView.TabType.FEATURE,
                                    parent
                            )
                            view = binding.root
                        }
                    }

                    // These lookups run on a null view too and then leave the fields null, in
                    // which case updateTopMarginHeight does nothing.
                    topMarginView = view?.findViewById(R.id.topMargin)
                    recommendView = view?.findViewById<ViewGroup>(R.id.recommendView)
                    updateTopMarginHeight()

                }
                // The space view is stored as featureView and colored with
                // comparisonBackgroundColor as it is at creation time.
                Position.SPACE_SECTION -> {
                    view = detailActivity.createSpaceView()
                    featureView = view
                    view.setBackgroundColor(ContextCompat.getColor(fragment.appContext, comparisonBackgroundColor))
                }
                // getComparisonSection may return null, which leaves both the section and
                // comparisonView empty.
                Position.COMPARISON -> {
                    val comparisonView = detailActivity.getComparisonSection(MsPropertyDetailComparisonView.TabType.FEATURE, parent, "_bukken-top")
                    view = comparisonView
                    fragment.comparisonView = comparisonView?.findViewById<ViewGroup>(R.id.comparisonView)
                }
                // Builds the description section: main catch, info table with price, floor plan,
                // area, schedule, occupancy, company and map rows, a visit button and completion
                // notes.
                Position.DESCRIPTION_SECTION -> {
                    val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureDescriptionSectionBinding>(
                            fragment.layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_description_section,
                            pageBinding.recyclerView,
                            false,
                            bindingComponent
                    )

                    val mainCatchTextView = binding.mainCatchTextView
                    val mainCatchTopSpace = binding.mainCatchTopSpace
                    val mainCatchFlag = !TextUtils.isEmpty(fragment.detailResponseDto.mainCatch) && fragment.detailResponseDto.mainCatch.isNotBlank()
                    // The extra top space is shown only when a main catch exists and the appeal is
                    // not shown. The top section adds bottom padding in the opposite case.
                    if (mainCatchFlag && !detailActivity.shouldShowAppeal(false)) {
                        mainCatchTopSpace.visibility = View.VISIBLE
                    }
                    if (mainCatchFlag) {
                        mainCatchTextView.visibility = View.VISIBLE
                        mainCatchTextView.text = fragment.detailResponseDto.mainCatch
                    }

                    // table
                    var bukken = if (fragment.detailResponseDto.bukkenList != null && !fragment.detailResponseDto.bukkenList.isNullOrEmpty())
                        fragment.detailResponseDto.bukkenList[0] else null
                    // bukken is the first entry of bukkenList, or null when the list is null or
                    // empty. The rows below then fall back to "-" for floor plan and area.
                    val titleTextView = binding.titleTextView
                    // The title is the fixed label, plus a full-width space and bukkenNm2 when
                    // that name is not blank.
                    val title = StringBuilder("")
                    title.append(getString(R.string.label_buy_detail_msdescription_title))
                    if ((bukken != null) && (!TextUtils.isEmpty(bukken.bukkenNm2)) && bukken.bukkenNm2.isNotBlank()) {
                        title.append("　").append(bukken.bukkenNm2)
                    }
                    titleTextView.text = title.toString()

                    val table = binding.infoTable
                    // Rows tagged "roomLayout" and "company" report their link taps to
                    // DescriptionRowActionListener. Plain rows carry no tag.
                    table.setOnTableRowActionListener(DescriptionRowActionListener(fragment))
                    table.addRow(getString(R.string.label_common_buy_location), displayText(fragment.detailResponseDto.jushoTotalDisp))
                    table.addRow(getString(R.string.label_common_buy_access), displayText(fragment.detailResponseDto.daihyoKotsuDisp))
                    table.addRow(getString(R.string.label_common_buy_total_houses_number), displayText(fragment.detailResponseDto.soKosuDisp))
                    // The price row is a custom layout, so it can carry a price edit button and a
                    // request button next to the price text.
                    val priceBinding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeaturePriceRowBinding>(
                            fragment.layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_price_row,
                            table,
                            false,
                            bindingComponent
                    )
                    priceBinding.priceTextView.text = displayText(fragment.detailResponseDto.daihyoKakakuDisp)
                    priceBinding.priceButton.setOnClickListener(FragmentClickListener(fragment, SHOW_ALL_PRICE_EDIT_ACTION))
                    // The request button shows only when shiryoSeikyuFlg is "1"; the occupancy row
                    // below reuses the same rule.
                    var visibility = if ("1" == fragment.detailResponseDto.shiryoSeikyuFlg) View.VISIBLE else View.GONE
                    priceBinding.requestButton.visibility = visibility
                    priceBinding.requestButton.setOnClickListener(FragmentClickListener(fragment, SHOW_LOAN_CONTACT_FOR_PRICE_ACTION))
                    table.addCustomRow(priceBinding.root, getString(R.string.label_common_buy_price))
                    val roomLayout = if (bukken?.madoriDisp != null) displayText(bukken.madoriDisp) else "-"
                    var roomLayoutDownload: String? = null
                    // The floor plan link text appears only when the floor plan tab is shown and a
                    // floor plan list exists. A positive madoriCnt selects the counted wording,
                    // for example 5 gives the plural label with 5, and zero selects the singular
                    // label.
                    if (MsPropertyDetailRoomLayoutFragment.shouldShowRoomLayoutTab(fragment.detailResponseDto)) {
                        if (MsPropertyDetailRoomLayoutFragment.hasMadoriList(fragment.detailResponseDto)) {
                            roomLayoutDownload = if (fragment.detailResponseDto.madoriCnt > 0) getString(R.string.label_fragment_buy_mspropertydetailfeature_see_room_layouts, fragment.detailResponseDto.madoriCnt) else getString(R.string.label_fragment_buy_mspropertydetailfeature_see_room_layout)
                        }
                    }
                    table.addTextAndLinkRow(getString(R.string.label_common_buy_room_layout), roomLayout, roomLayoutDownload, "roomLayout")
                    val squareMeter = if (bukken?.senyuMensekiDisp != null) displayText(bukken.senyuMensekiDisp) else "-"
                    table.addRow(getString(R.string.label_common_buy_occupied_area), squareMeter)
                    // The sale schedule row is added only for daihyoYokokuKokokuFlg "1" with a
                    // non-blank heading on the first bukken.
                    if ("1" == fragment.detailResponseDto.daihyoYokokuKokokuFlg) {
                        if (bukken != null && !TextUtils.isEmpty(bukken.hanbaiSchMidashi) && bukken.hanbaiSchMidashi.isNotBlank()) {
                            table.addRow(getString(R.string.label_common_buy_sale_schedule), bukken.hanbaiSchMidashi)
                        }
                    }
                    val scheduleSaleBinding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureSaleScheduleRowBinding>(
                            fragment.layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row,
                            table,
                            false,
                            bindingComponent
                    )
                    scheduleSaleBinding.occupancyDateTextView.text = displayText(fragment.detailResponseDto.daihyoNyukyoJikiDisp)
                    visibility = if ("1" == fragment.detailResponseDto.shiryoSeikyuFlg) View.VISIBLE else View.GONE
                    scheduleSaleBinding.requestButton.visibility = visibility
                    scheduleSaleBinding.requestButton.setOnClickListener(FragmentClickListener(fragment, SHOW_LOAN_CONTACT_FOR_OCCUPANCY_DATE_ACTION))
                    table.addCustomRow(scheduleSaleBinding.root, getString(R.string.label_common_buy_occupancy_date))
                    // A missing or empty company list shows "-" as a plain row, and so does a
                    // single company. Two or more show the first company name with a link row that
                    // carries the count, for example 3 companies produce the label with 3.
                    val companyName = if (fragment.detailResponseDto.kaishaJohoList.isNullOrEmpty()) "-" else fragment.detailResponseDto.kaishaJohoList[0].kaishaNm
                    if (fragment.detailResponseDto.kaishaJohoList.isNullOrEmpty() || fragment.detailResponseDto.kaishaJohoList.size == 1) {
                        table.addRow(getString(R.string.label_common_buy_company), companyName)
                    } else {
                        table.addTextAndLinkRow(getString(R.string.label_common_buy_company), companyName, getString(R.string.label_fragment_buy_mspropertydetailfeature_see_companies, fragment.detailResponseDto.kaishaJohoList.size), "company")
                    }
                    // The static map is added only when a marker can be derived. Otherwise the
                    // whole map layout is hidden.
                    val localMarker = MsDetailUtil.createLocalMarkerInfo(fragment.detailResponseDto)
                    val localMarkerView: View?
                    if (localMarker == null) {
                        localMarkerView = null
                    } else {
                        val bind = DataBindingUtil.inflate<DgMsPropertyDetailFragmentMapSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_dg_mspropertydetail_map_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val imageView = bind.mapImageView
                        imageView.setOnClickListener(FragmentClickListener(fragment, SHOW_MAP_ACTION))
                        // The marker icon URL is inserted into a string resource before being
                        // passed to the map view, and the map is centred on the marker.
                        imageView.setMarker(localMarker.latLng, fragment.getString(R.string.ms_static_map_marker_url, localMarker.iconUrl))
                        imageView.setCenter(localMarker.latLng)
                        imageView.load()
                        localMarkerView = bind.root
                    }
                    val mapLayout = binding.mapLayout
                    if (localMarkerView != null) {
                        mapLayout.addView(localMarkerView)
                    } else {
                        mapLayout.visibility = View.GONE
                    }
                    binding.actionButton.setOnClickListener(FragmentClickListener(fragment, SHOW_VISIT_ACTION))

                    // note
                    val completionTextView = binding.completionTextView
                    val completionText = fragment.detailResponseDto.kotoriSyunkouDisp
                    // setTextOrHide decides the completion line's visibility, and the two
                    // visibilities checked below depend on it.
                    SuumoViewUtil.setTextOrHide(completionTextView, completionText)
                    val noteTextView = binding.noteTextView
                    if ("1" == fragment.detailResponseDto.daihyoYokokuKokokuFlg) {
                        noteTextView.visibility = View.VISIBLE
                    }
                    val spaceButton = binding.spaceButton
                    // The space button shows when either the completion text or the note is
                    // visible, and the extra completion spacing shows only when both are.
                    if ((completionTextView.visibility == View.VISIBLE) or (noteTextView.visibility == View.VISIBLE)) {
                        spaceButton.visibility = View.VISIBLE
                    }
                    val spaceCompletion = binding.spaceCompletion
                    if ((completionTextView.visibility == View.VISIBLE) and (noteTextView.visibility == View.VISIBLE)) {
                        spaceCompletion.visibility = View.VISIBLE
                    }
                    view = binding.root
                }
                // Builds the schedule section from a charm action view and the quick visit block.
                // It becomes a placeholder only when neither is available.
                Position.SCHEDULE_SECTION -> {
                    val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureScheduleSectionBinding>(
                            fragment.layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_schedule_section,
                            fragment.pageBinding.recyclerView,
                            false,
                            fragment.bindingComponent
                    )

                    var charmActionLayout: ViewGroup? = null
                    val actionLayout = binding.actionLayout
                    val charmActionView = detailActivity.createCharmActionView(actionLayout, "_bukken-top_schtop")
                    if (charmActionView != null) {
                        actionLayout.addView(charmActionView)
                        actionLayout.visibility = View.VISIBLE
                        charmActionLayout = actionLayout
                    }

                    // quick_visit
                    if (!MsDetailUtil.isQuickVisitAvailable(fragment.quickVisitInfoResponseDto)) {
                        // Without quick visit, the section survives only if a charm action view
                        // was added, and then with the quick visit container hidden.
                        if (charmActionLayout == null) {
                            view = null
                        } else {
                            view = binding.root
                            binding.quickVisitContainer.visibility = View.GONE
                        }
                    } else {
                        // With quick visit available, the section is always shown. The visit view
                        // is set up only if the quick visit data is non-null, with the detail
                        // activity as its action listener.
                        view = binding.root
                        val qvi = fragment.quickVisitInfoResponseDto
                        if (qvi != null) {
                            val visitInfo = DgMsQuickVisitInfoView.createVisitInfo(qvi)
                            val quickVisitInfoView = binding.quickVisitInfoView
                            quickVisitInfoView.setup(
                                    visitInfo,
                                    "_bukken-top_sch",
                                    "_bukken-top_sch-otherday"
                            )
                            quickVisitInfoView.setActionListener(detailActivity)
                        }
                    }
                }
                // The report section exists only when buildCharms returns at least one charm. Its
                // inner header is hidden, and clicks come back to onCharmClick.
                Position.REPORT_SECTION -> {
                    // Charm
                    val charmList = DgMsCharmsArticleHeadlineView.buildCharms(fragment.detailResponseDto, null)
                    if (charmList.isEmpty()) {
                        view = null
                    } else {
                        val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureReportSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_report_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val charmsView = binding.charmsView
                        charmsView.binding.headerView.visibility = View.GONE
                        charmsView.setItems(charmList)
                        charmsView.setOnCharmClickListener(fragment)
                        view = binding.root
                    }
                }
                Position.ROOM_LAYOUT_SECTION -> {
                    val madoriMaedashis = fragment.detailResponseDto.madoriMaedashiList
                    // The floor plan section needs a non-empty madoriMaedashiList and
                    // madoriTabDispFlg "1".
                    if (madoriMaedashis == null || madoriMaedashis.isEmpty() || "1" != fragment.detailResponseDto.madoriTabDispFlg) {
                        view = null
                    } else {
                        val roomLayouts = mutableListOf<MsRoomLayoutsView.RoomLayout>()
                        var roomLayoutCount = 0
                        // Collects at most two plans that have a non-blank image URL; plans
                        // without an image are skipped and not counted. For example, plans [no
                        // image, A, B, C] give A and B. If every plan lacks an image, the section
                        // becomes a placeholder.
                        for (madoriMaedashi in fragment.detailResponseDto.madoriMaedashiList) {
                            if (TextUtils.isEmpty(madoriMaedashi.madoriGazoUrl) || madoriMaedashi.madoriGazoUrl.isBlank()) {
                                continue
                            }
                            val madoriShikibetu = madoriMaedashi.madoriType
                            val linkUrl = madoriMaedashi.madoriGazoUrl
                            val madoriCd = madoriMaedashi.madoriCd

                            val roomType = madoriMaedashi.madoriDisp
                            val area = madoriMaedashi.mensekiDisp
                            val priceMonthly = MsRoomLayoutsView.buildPriceText(fragment.appContext, madoriMaedashi.kakakuDisp, madoriMaedashi.hanbaikiDisp)
                            roomLayouts.add(MsRoomLayoutsView.RoomLayout(madoriCd, madoriShikibetu, linkUrl, roomType, area, priceMonthly))
                            roomLayoutCount++
                            if (2 <= roomLayoutCount) {
                                break
                            }
                        }
                        if (roomLayouts.isEmpty()) {
                            view = null
                        } else {
                            val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding>(
                                    fragment.layoutInflater,
                                    R.layout.fragment_buy_mspropertydetailfeature_room_layout_section,
                                    pageBinding.recyclerView,
                                    false,
                                    bindingComponent
                            )
                            val roomLayoutsView = binding.roomLayoutsView
                            roomLayoutsView.setItems(roomLayouts)
                            roomLayoutsView.setRoomLayoutListener(RoomLayoutClickListener(fragment))
                            val moreTextView = binding.moreTextView
                            // The "more" link appears only when distinctMadoris has more than two
                            // entries and then shows that count. It is compared with
                            // distinctMadoris, not with the number of plans shown.
                            if (fragment.detailResponseDto.distinctMadoris.size <= 2) {
                                moreTextView.visibility = View.GONE
                            } else {
                                val moreLabel = fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_more_room_layouts, fragment.detailResponseDto.distinctMadoris.size)
                                moreTextView.text = moreLabel
                                moreTextView.visibility = View.VISIBLE
                                binding.setOnMoreClickListener(FragmentClickListener(fragment, SHOW_ALL_ROOM_LAYOUT_ACTION))

                            }
                            val actionButton = binding.actionButton
                            actionButton.visibility = View.GONE
                            // The visit button starts hidden and becomes visible only when either
                            // visit kind is available.
                            val isRaijoYoyakuAvailable = MsDetailUtil.isRaijoYoyakuAvailable(fragment.detailResponseDto)
                            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(fragment.quickVisitInfoResponseDto)
                            // The button shows when either visit type is available. The flag
                            // passed to the listener is whether either visit type is available.
                            if (isRaijoYoyakuAvailable || isQuickVisitAvailable) {
                                actionButton.visibility = View.VISIBLE
                                actionButton.setOnClickListener(FlagClickListener(isRaijoYoyakuAvailable || isQuickVisitAvailable, fragment))
                            }
                            view = binding.root
                        }
                    }
                }
                // The four column sections follow the same pattern: findColumn with a sheet type,
                // a button label, then a column view whose click passes its own layout id.
                // onColumnClick matches on those layout ids, so a layout change here must be made
                // in both places.
                Position.BUILDING_FEATURE_SECTION -> {
                    val column = fragment.findColumn("01")
                    if (column == null) {
                        view = null
                    } else {
                        column.buttonLabel = fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_building_feature_button)
                        val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnBuildingSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val columnView = binding.columnView
                        columnView.setItem(column)
                        columnView.setOnColumnClickListener(fragment, R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section)
                        view = binding.root
                    }
                }
                Position.INTERIOR_SPACE_SECTION -> {
                    val column = fragment.findColumn("02")
                    if (column == null) {
                        view = null
                    } else {
                        column.buttonLabel = fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_interior_space_button)
                        val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val columnView = binding.columnView
                        columnView.setItem(column)
                        columnView.setOnColumnClickListener(fragment, R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section)
                        view = binding.root
                    }
                }
                Position.ENVIRONMENT_SECTION -> {
                    val column = fragment.findColumn("03")
                    if (column == null) {
                        view = null
                    } else {
                        column.buttonLabel = fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_environment_button)
                        val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_column_environment_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val columnView = binding.columnView
                        columnView.setItem(column)
                        columnView.setOnColumnClickListener(fragment, R.layout.fragment_buy_mspropertydetailfeature_column_environment_section)
                        view = binding.root
                    }
                }
                Position.LOCATION_SECTION -> {
                    val column = fragment.findColumn("04")
                    if (column == null) {
                        view = null
                    } else {
                        column.buttonLabel = fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_see_location_button)
                        val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnLocationSectionBinding>(
                                fragment.layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_column_location_section,
                                pageBinding.recyclerView,
                                false,
                                bindingComponent
                        )
                        val columnView = binding.columnView
                        columnView.setItem(column)
                        columnView.setOnColumnClickListener(fragment, R.layout.fragment_buy_mspropertydetailfeature_column_location_section)
                        view = binding.root
                    }
                }
                // Builds the note text from the shared guide, the feature note and the server
                // notes.
                Position.NOTE_SECTION -> {
                    val noteGuide = getString(R.string.label_fragment_buy_mspropertydetail_common_note)
                    val basicNote = getString(R.string.label_fragment_buy_mspropertydetailfeature_note)
                    val noteHeadBasic = fragment.detailResponseDto.tabNoteTopBasic
                    // Each extra heading is set only when its note body is not blank. Otherwise it
                    // is null, so the heading and body come or go together in the joined text.
                    val noteHeadSimplify = if (TextUtils.isEmpty(fragment.detailResponseDto.tabNoteTopSimple) || fragment.detailResponseDto.tabNoteTopSimple.isBlank()) null else "【画像についての注釈】"
                    val noteBodySimplify = fragment.detailResponseDto.tabNoteTopSimple
                    val noteHeadMadori = if (TextUtils.isEmpty(fragment.detailResponseDto.tabNoteMrBasic) || fragment.detailResponseDto.tabNoteMrBasic.isBlank()) null else "【モデルルーム見どころについての注釈】"
                    val noteBodyMadori = fragment.detailResponseDto.tabNoteMrBasic
                    val noteText = SuumoStringUtil.join("\n",
                            noteGuide, basicNote, noteHeadBasic, noteHeadSimplify, noteBodySimplify, noteHeadMadori, noteBodyMadori)
                    view = detailActivity.createNoteView(parent, noteText, false)
                }
                else -> view = null
            }
            // A holder needs a real view, so missing sections get an empty View that keeps the
            // position occupied.
            if (view == null) {
                view = View(fragment.requireContext())
            }
            return ViewHolder(view)
        }
    }

    /**
     * Row link taps do nothing while the fragment has no attached activity.
     */
    private inner class DescriptionRowActionListener(private val fragment: MsPropertyDetailFeatureFragment) : DgMsInfoTable.ActionListener {
        override fun onRowAction(rowTag: String) {
            val activity = fragment.attachedActivity
            activity?.let {
                when (rowTag) {
                    "roomLayout" -> {
                        fragment.actionListener?.onRoomLayoutRequested()
                    }
                    "company" -> {
                        // A company tap reports tab "06" to the host and then scrolls this list to
                        // LOCATION_SECTION.
                        fragment.actionListener?.run {
                            onTabNavigated("06")
                        }
                        clickItem(Position.LOCATION_SECTION)
                    }
                }
            }
        }
    }

    /**
     * Scrolls to the column section matching a photo's category once the runnable runs. A null
     * photo or another category does nothing.
     */
    private inner class DelayedRunnable(private val fragment: MsPropertyDetailFeatureFragment, private val photo: MsPhotoDto?) : Runnable {
        override fun run() {
            if (photo == null) {
                return
            }
            when (photo.categoryCd) {
                "105" -> fragment.pageBinding.recyclerView.smoothScrollToPosition(Position.BUILDING_FEATURE_SECTION)
                "106" -> fragment.pageBinding.recyclerView.smoothScrollToPosition(Position.INTERIOR_SPACE_SECTION)
                "107" -> fragment.pageBinding.recyclerView.smoothScrollToPosition(Position.ENVIRONMENT_SECTION)
            }
        }
    }

    /**
     * The host becomes actionListener only if it implements ActionListener; otherwise the field
     * stays null and every forward is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActionListener) {
            actionListener = context
        }
    }

    /**
     * Takes the data from the host and attaches the adapter. The order matters, because the
     * adapter's sections read the fields assigned before it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the fragment is hosted by any other activity type.
        detailActivity = attachedActivity as MsPropertyDetailActivity

        val shareData = detailActivity.buildShareData()
        // Missing detail or property list data returns before the adapter is set, so the list
        // stays empty. Quick visit data, JSON and banner flag are optional.
        if (shareData.detailResponse == null) {
            return
        }
        detailResponseDto = shareData.detailResponse ?: return
        propertyListDetailResponseDto = shareData.propertyListDetail ?: return
        quickVisitInfoResponseDto = shareData.quickVisitInfo
        propertyListDetailResponseDtoString = shareData.json
        bannerFlag = shareData.hasCampaignText
        val binding = pageBinding
        val recyclerView = binding.recyclerView
        val context = recyclerView.context
        val layoutManager = SmoothScrollSnapToStartLinearLayoutManager(context, LinearLayoutManager.VERTICAL)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.setLayoutManager(layoutManager)
        // The list size does not depend on its content, which suits an item count that never
        // changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.setAdapter(ContentAdapter())
        recyclerView.addOnScrollListener(PageScrollListener(recyclerView, this))
    }

    /**
     * Inflates the page layout and keeps its binding in pageBinding. If binding fails, the view is
     * still returned but pageBinding stays unset.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_feature_page, container, false)
        val binding = DataBindingUtil.bind<MsPropertyDetailFragmentFeaturePageBinding>(view, bindingComponent)
                ?: return view
        pageBinding = binding
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The update list state is saved under the canonical class name of MsUpdateInfoView, and
        // onViewStateRestored reads it back with the same key.
        outState.putBoolean(MsUpdateInfoView::class.java.canonicalName, isUpdateInfoOpened)
    }

    /**
     * A missing bundle leaves isUpdateInfoOpened unchanged. The restored value takes effect when
     * the top section is built.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            isUpdateInfoOpened = it.getBoolean(MsUpdateInfoView::class.java.canonicalName)
        }
    }

    /**
     * Handles the result of the gallery, started in onPageTapped with request code 1. Only
     * RESULT_OK results are used, and the returned photo is read from the extra keyed by
     * MsPhotoDto's canonical name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (requestCode == 1) {
            var photo: MsPhotoDto? = null
            if (data != null) {
                photo = data.getParcelableExtra<MsPhotoDto>(MsPhotoDto::class.java.canonicalName)
            }
            // A report photo switches the host to the premium page, unless the host has no pages,
            // and then posts DelayedRunnable on the main looper 100 ms later.
            if ("102" == photo?.categoryCd) {
                if (detailActivity.pages.isEmpty()) {
                    return
                }
                detailActivity.selectPage(0, MsPropertyDetailPremiumFragment::class.java.canonicalName, "403", true)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRunnable(this, photo), 100)
            } else {
                // Other categories scroll this list directly to the building, interior or
                // environment section; a missing photo or an unknown category does nothing.
                val recyclerView = pageBinding.recyclerView
                if (photo != null) {
                    when (photo.categoryCd) {
                        "105" -> recyclerView.smoothScrollToPosition(Position.BUILDING_FEATURE_SECTION)
                        "106" -> recyclerView.smoothScrollToPosition(Position.INTERIOR_SPACE_SECTION)
                        "107" -> recyclerView.smoothScrollToPosition(Position.ENVIRONMENT_SECTION)
                    }
                }
            }
        }
    }

    /**
     * Inside run the listener is the nearest receiver, so this calls the listener's method rather
     * than this override. The same holds for the other forwarding callbacks.
     */
    override fun onPageLoaded() {
        actionListener?.run {
            onPageLoaded()
        }
    }

    override fun onPageResumed() {
        actionListener?.run {
            onPageResumed()
        }
    }

    /**
     * Smoothly scrolls the list to the given Position, snapping it to the top through
     * SmoothScrollSnapToStartLinearLayoutManager.
     */
    private fun clickItem(target: Int) {
        pageBinding.recyclerView.smoothScrollToPosition(target)
    }

    /**
     * Returns the column data for a sheet type, or null when the section should not appear. It
     * first looks for a cassette whose categoryLCd equals the type, then, for "02" only, for a
     * "05" cassette, and finally falls back to sozaiData lists.
     */
    private fun findColumn(sheetType: String): MsColumnView.Column? {
        if (!detailResponseDto.cassetteJohoList.isNullOrEmpty()) {
            for (cassetteJoho in detailResponseDto.cassetteJohoList) {
                if (sheetType != cassetteJoho.categoryLCd) {
                    continue
                }
                val column = MsColumnView.Column()
                // The image is the first sozai's URL, with a null URL becoming "", and stays null
                // when there are no sozai. The title is the first catch, or null when there are
                // none.
                column.imageUrl = if (!cassetteJoho.sozaiList.isNullOrEmpty()) cassetteJoho.sozaiList[0].gazoUrl ?: "" else null
                column.title = if (cassetteJoho.cassetteCatchList.isNullOrEmpty()) null else displayText(cassetteJoho.cassetteCatchList[0])
                return column
            }

            // Interior space falls back to the category "05" cassette
            if ("02" == sheetType) {
                // This fallback runs only when no "02" cassette was found, and it takes the first
                // "05" cassette.
                for (cassetteJoho in detailResponseDto.cassetteJohoList) {
                    if ("05" != cassetteJoho.categoryLCd) {
                        continue
                    }
                    val column = MsColumnView.Column()
                    column.imageUrl = if (!cassetteJoho.sozaiList.isNullOrEmpty()) cassetteJoho.sozaiList[0].gazoUrl ?: "" else null
                    column.title = if (cassetteJoho.cassetteCatchList.isNullOrEmpty()) null else displayText(cassetteJoho.cassetteCatchList[0])
                    return column
                }
            }
        }

        // Without sozaiData there is no fallback, so any type without a matching cassette gives
        // null.
        if (detailResponseDto.sozaiData == null) {
            return null
        }
        // Only types "01" to "04" can yield a column here. For example, type "03" with no
        // environment categories but a non-empty sonotaShuhenKankyoList gets a column with no
        // image.
        var column: MsColumnView.Column? = null
        if ("01" == sheetType) {
            if (!detailResponseDto.sozaiData.tatemonoShisetsuSozaiCategoryList.isNullOrEmpty()) {
                column = MsColumnView.Column()
                column.imageUrl = if (!detailResponseDto.sozaiData.tatemonoShisetsuSozaiCategoryList[0].sozaiList.isNullOrEmpty()) detailResponseDto.sozaiData.tatemonoShisetsuSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "" else null
            }
        } else if ("02" == sheetType) {
            if (!detailResponseDto.sozaiData.shitsunaiSetsubiSozaiCategoryList.isNullOrEmpty()) {
                column = MsColumnView.Column()
                column.imageUrl = if (!detailResponseDto.sozaiData.shitsunaiSetsubiSozaiCategoryList[0].sozaiList.isNullOrEmpty()) detailResponseDto.sozaiData.shitsunaiSetsubiSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "" else null
            }
        } else if ("03" == sheetType) {
            if (!detailResponseDto.sozaiData.shuhenKankyoSozaiCategoryList.isNullOrEmpty()) {
                column = MsColumnView.Column()
                column.imageUrl = if (!detailResponseDto.sozaiData.shuhenKankyoSozaiCategoryList[0].sozaiList.isNullOrEmpty()) detailResponseDto.sozaiData.shuhenKankyoSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "" else null
            } else if (!detailResponseDto.sozaiData.sonotaShuhenKankyoList.isNullOrEmpty()) {
                column = MsColumnView.Column()
            }
        } else if ("04" == sheetType) {
            // Type "04" always gets a column once sozaiData exists, with the first guide map image
            // when there is one. So the location section is shown whenever sozaiData is present.
            if (!detailResponseDto.sozaiData.annaizuSozaiList.isNullOrEmpty()) {
                column = MsColumnView.Column()
                column.imageUrl = detailResponseDto.sozaiData.annaizuSozaiList[0].gazoUrl ?: ""
            } else {
                column = MsColumnView.Column()
            }
        }
        return column
    }

    /**
     * Reports the link type's ordinal plus one to the host, then acts on the type: column types
     * scroll this list, tab types switch the host's page, and PREMIUM opens the premium screen. A
     * null linkType reaches the host as the string "null".
     */
    override fun onUpdateInfoItemClick(item: MsUpdateInfoView.UpdateInfo) {
        actionListener?.onTabNavigated((item.linkType?.ordinal?.plus(1)).toString())
        when (item.linkType) {
            MsUpdateInfoView.LinkType.BUILDING_FEATURE -> {
                pageBinding.recyclerView.smoothScrollToPosition(Position.BUILDING_FEATURE_SECTION)
            }
            MsUpdateInfoView.LinkType.INTERIOR_SPACE -> {
                pageBinding.recyclerView.smoothScrollToPosition(Position.INTERIOR_SPACE_SECTION)
            }
            MsUpdateInfoView.LinkType.ENVIRONMENT -> {
                pageBinding.recyclerView.smoothScrollToPosition(Position.ENVIRONMENT_SECTION)
            }
            MsUpdateInfoView.LinkType.LOCATION -> {
                pageBinding.recyclerView.smoothScrollToPosition(Position.LOCATION_SECTION)
            }
            MsUpdateInfoView.LinkType.ROOM_MAP -> {
                // ROOM_MAP selects the floor plan page with 9 as the first argument, while the
                // other tab links pass 0.
                detailActivity.selectPage(9, MsPropertyDetailRoomLayoutFragment::class.java.canonicalName, "403", true)
            }
            MsUpdateInfoView.LinkType.ROOM_LAYOUT_TAB -> {
                detailActivity.selectPage(0, MsPropertyDetailRoomLayoutFragment::class.java.canonicalName, "403", true)
            }
            MsUpdateInfoView.LinkType.MODEL_ROOM_TAB -> {
                detailActivity.selectPage(0, MsPropertyDetailModelRoomFragment::class.java.canonicalName, "403", true)
            }
            MsUpdateInfoView.LinkType.PREMIUM_TAB -> {
                detailActivity.selectPage(0, MsPropertyDetailPremiumFragment::class.java.canonicalName, "403", true)
            }
            // Opens the premium content using linkParam and linkUrl as filled in
            // createTopSectionView from the matching premium entry.
            MsUpdateInfoView.LinkType.PREMIUM -> {
                startActivity(MsDetailUtil.createPremiumIntent(attachedActivity, item.linkParam, item.linkUrl, detailResponseDto, quickVisitInfoResponseDto, propertyListDetailResponseDtoString, "403", ""))
            }
            else -> return
        }
    }

    /**
     * Opens the premium content for a tapped charm, using its content kind and plan code.
     */
    override fun onCharmClick(item: DgMsCharmsArticleHeadlineView.Charm) {
        startActivity(MsDetailUtil.createPremiumIntent(attachedActivity, item.contentKbn, item.planCd,
                detailResponseDto, quickVisitInfoResponseDto, propertyListDetailResponseDtoString, "402", ""))
    }

    /**
     * Chooses the destination by the layout id that the column view was registered with. Each
     * branch passes the same three values to its activity in a parcelable param DTO, and an
     * unknown or null id does nothing.
     */
    override fun onColumnClick(view: MsColumnView, layoutId: Int?) {
        when (layoutId) {
            R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section -> {
                val attachedActivity = attachedActivity
                val detailResponseDto = detailResponseDto
                val quickVisitInfoResponseDto = quickVisitInfoResponseDto
                val propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var paramDto = MsBuildingFeatureParamDto()
                paramDto.msDetailResponseDto = detailResponseDto
                paramDto.msQuickVisitInfoResponseDto = quickVisitInfoResponseDto
                paramDto.propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var intent = IntentUtil.createParcelableIntent(attachedActivity, MsBuildingFeatureActivity::class.java, paramDto)
                startActivity(intent)
            }
            R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section -> {
                val attachedActivity = attachedActivity
                val detailResponseDto = detailResponseDto
                val quickVisitInfoResponseDto = quickVisitInfoResponseDto
                val propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var paramDto = MsGaldaZoParamDto()
                paramDto.msDetailResponseDto = detailResponseDto
                paramDto.msQuickVisitInfoResponseDto = quickVisitInfoResponseDto
                paramDto.propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var intent = IntentUtil.createParcelableIntent(attachedActivity, MsGaldaZoActivity::class.java, paramDto)
                startActivity(intent)
            }
            R.layout.fragment_buy_mspropertydetailfeature_column_environment_section -> {
                val attachedActivity = attachedActivity
                val detailResponseDto = detailResponseDto
                val quickVisitInfoResponseDto = quickVisitInfoResponseDto
                val propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var paramDto = MsEnvironmentParamDto()
                paramDto.msDetailResponseDto = detailResponseDto
                paramDto.msQuickVisitInfoResponseDto = quickVisitInfoResponseDto
                paramDto.propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var intent = IntentUtil.createParcelableIntent(attachedActivity, MsEnvironmentActivity::class.java, paramDto)
                startActivity(intent)
            }
            R.layout.fragment_buy_mspropertydetailfeature_column_location_section -> {
                val attachedActivity = attachedActivity
                val detailResponseDto = detailResponseDto
                val quickVisitInfoResponseDto = quickVisitInfoResponseDto
                val propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var paramDto = MsLocationParamDto()
                paramDto.msDetailResponseDto = detailResponseDto
                paramDto.msQuickVisitInfoResponseDto = quickVisitInfoResponseDto
                paramDto.propertyListDetailResponseDtoString = propertyListDetailResponseDtoString
                var intent = IntentUtil.createParcelableIntent(attachedActivity, MsLocationActivity::class.java, paramDto)
                startActivity(intent)
            }
        }
    }

    /**
     * Expanding the update list marks it opened, so a later rebuild or restore shows it expanded,
     * and reports the update type to the host with forced set to true.
     */
    override fun onSearchClick(updateType: String) {
        isUpdateInfoOpened = true
        actionListener?.run {
            onSectionAction(updateType, true)
        }
    }


    override fun onPageScrolled() {
        actionListener?.run {
            onPageScrolled()
        }
    }

    /**
     * Opens the gallery at the tapped index with every slider photo, and expects a result under
     * request code 1. An empty slider does nothing.
     */
    override fun onPageTapped(view: MsPhotoSlideView, position: Int) {
        if (view.items.isEmpty()) {
            return
        }
        val context = detailActivity.applicationContext
        val paramDto = MsPhotoParamDto()
        paramDto.msPhotoDtos = view.items
        paramDto.position = position
        val intent = MsDetailUtil.createGalleryIntent(
                context,
                paramDto,
                detailResponseDto,
                quickVisitInfoResponseDto,
                propertyListDetailResponseDtoString
        )
        startActivityForResult(intent, 1)
    }

    override fun onPageReady() {
        actionListener?.run {
            onPageReady()
        }
    }

    /**
     * Confirm dialogs are told apart by tag: "kenpinVisit" opens the visit flow and
     * "kenpinQuickVisit" opens quick visit only when its data is present. Other tags are ignored,
     * and negative or cancel answers do nothing.
     */
    override fun onDialogPositive(tag: String) {
        val activity = attachedActivity
        if ("kenpinVisit" == tag) {
            startActivity(MsDetailUtil.createBuyVisitIntent(activity, detailResponseDto))
        }
        if ("kenpinQuickVisit" == tag) {
            quickVisitInfoResponseDto?.let {
                startActivity(MsDetailUtil.createQuickVisitIntent(activity, it, null))
            }
        }
    }

    override fun onDialogNegative(tag: String) {}

    override fun onDialogCancel(tag: String) {}

    /**
     * Sets the recommend section's top margin view to topMarginDp converted to pixels. It does
     * nothing when that view was not created or not found.
     */
    fun updateTopMarginHeight() {
        if (topMarginView != null) {
            var params = topMarginView!!.getLayoutParams()

            if (params != null) {
                params.height = DisplayUtil.dpToPx(topMarginDp, appContext)
            }
            if (topMarginView != null) {
                topMarginView!!.setLayoutParams(params)
            }
        }
    }

}
