/*
 * Builds the scrolling feature page of a property detail screen as fourteen fixed sections in a
 * RecyclerView. Each section is built once from response DTOs that the hosting
 * MsPropertyDetailActivity hands over. onAttach picks up the host as ActionListener and
 * onCreateView binds the page layout. onActivityCreated then copies the share data into fields
 * before it attaches the adapter, so every section builder can read those fields. Clicks from the
 * section views come back through the implemented listener interfaces. They turn into scrolls to a
 * section, page moves on the activity, new activities, or callbacks to the ActionListener. The
 * updateInfoShown flag survives recreation through the saved-state bundle.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureSaleScheduleRowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureScheduleSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureTopSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailHeadlineReportSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsBuildingFeatureParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsEnvironmentParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsGaldaZoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsLocationParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.buildingfeature.MsBuildingFeatureActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.MsEnvironmentActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.MsGaldaZoActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.MsLocationActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsUpdateInfoView
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

/**
 * Acts as the listener for its own child views (photo slide, update info list, charm headlines,
 * column cards) and for confirm dialogs, so all their clicks end in the overrides below. Nearly
 * all data fields are filled in onActivityCreated, and they must be set before the adapter asks
 * for any section, because the section builders read them directly.
 */
class MsPropertyDetailFeatureFragment : BaseFragment(), ConfirmDialogFragment.DialogListener,
    MsUpdateInfoView.OnUpdateInfoClickListener,
    DgMsCharmsArticleHeadlineView.OnCharmClickListener,
    MsColumnView.OnColumnClickListener,MsPhotoSlideView.ActionListener {

    /**
     * Assigned in onActivityCreated by casting the host activity. Hosting this fragment in any
     * other activity type makes that cast throw ClassCastException. Many sections call into this
     * activity for action views, footers, notes, comparison and recommend blocks.
     */
    lateinit var detailActivity: MsPropertyDetailActivity

    /**
     * Assigned only inside buildTopSectionView, so it stays uninitialized until the adapter
     * creates section 0. setPhotoSlideViewBalloonImage checks isInitialized for exactly this
     * reason.
     */
    lateinit var photoSlideView: MsPhotoSlideView

    /**
     * Both lateinit DTOs come from the activity's share data. If either is missing,
     * onActivityCreated returns before the adapter is attached, so no section builder ever reads
     * them while uninitialized.
     */
    lateinit var detailResponseDto: MsDetailResponseDto
    lateinit var propertyListDetailResponseDto: PropertyListDetailResponseDto
    /**
     * May stay null for the whole lifetime. Every use either passes it to an MsDetailUtil
     * availability check or to an intent builder, or tests it for null first, as onDialogPositive
     * and the schedule section do.
     */
    var quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    /**
     * sourceName is passed unchanged into the gallery, premium and column intents. hasBanner only
     * matters when it is exactly true: null and false both skip the footer banner lookup.
     */
    var sourceName: String? = null
    var hasBanner: Boolean? = null

    /**
     * When true, the update info list in the top section is built already expanded. onLinkClicked
     * sets it, onSaveInstanceState stores it and onViewStateRestored reads it back. Its value is
     * read at the moment section 0 is created.
     */
    var updateInfoShown = false

    /**
     * Set in onAttach only when the host context implements ActionListener. Every call goes
     * through a null-safe access, so without such a host the events are silently dropped.
     */
    var actionListener:ActionListener? = null

    var featureFlag = false

    /**
     * Captured from sections 9, 11 and 12 when the adapter creates them. They stay null until
     * then, and also when the created section does not contain a view with the looked-up id.
     */
    var bannerImageView: View? = null
    var comparisonView: ViewGroup? = null
    var recommendView: ViewGroup? = null

    /**
     * applyTopMargin converts topMarginDp to pixels and writes it as the height of topMarginView.
     * Changing topMarginDp alone does nothing until applyTopMargin runs again.
     */
    var topMarginView: View? = null
    var topMarginDp = 32;

    /**
     * Filled from detailActivity.spaceView when section 13 is created. It is painted with
     * backgroundColorRes only at that moment, so a later change to backgroundColorRes needs a
     * repaint of this layout.
     */
    var backgroundLayout: LinearLayout? = null
    var backgroundColorRes : Int = R.color.white

    /**
     * One binding component is shared by every DataBindingUtil inflate and bind in this fragment,
     * except the recommend section, which creates its own.
     */
    val bindingComponent = SuumoBindingComponent()
    lateinit var binding: MsPropertyDetailFragmentFeaturePageBinding

    class Position

    /**
     * Holds the carousel category table and the top section builder. The builder is static but
     * takes the fragment and reads its lateinit fields, so it may only run after onActivityCreated
     * has filled them.
     */
    companion object{

        /**
         * Only carousel categories whose code is a key here enter the top photo list. The mapped
         * value becomes the photo's category label, and "100" maps to an empty label. The map is
         * mutable and shared by all instances, so adding a key makes that category's photos appear
         * everywhere. onActivityResult uses "102" and "105" to "107" again when the gallery
         * returns a photo.
         */
        @JvmField
        val categoryNames = mutableMapOf(
            "100" to "",
            "102" to "取材レポート",
            "105" to "建物の特徴",
            "106" to "室内の特徴",
            "107" to "周辺環境の特徴" )

        /**
         * Builds section 0: photo slide, title, price line, area line, map button, update info
         * list and the top action area. It returns the root without attaching it, because the
         * RecyclerView adds the view itself.
         */
        @JvmStatic
        fun buildTopSectionView(fragment: MsPropertyDetailFeatureFragment): View{

            // Passing pageRecycler as parent with attachToParent false gives the root layout
            // params that fit the list without adding it. The same pattern is used for every
            // section inflate below.
            val binding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureTopSectionBinding>(
                fragment.layoutInflater,
                R.layout.fragment_buy_mspropertydetailfeature_top_section,
                fragment.binding.pageRecycler,
                false,
                fragment.bindingComponent
            )

            // Collects the photos for the slide. The list stays empty when sozaiData is null or
            // when the chosen source list is null or empty.
            val photoList = ArrayList<MsPhotoDto>()
            val sozaiData = fragment.detailResponseDto.sozaiData
            if (sozaiData != null) {
                // Any basicSankakuKbn other than "0", including null, takes photos from the main
                // carousel grouped by category. Exactly "0" takes the flat bukkenTokucho list
                // instead, whose photos carry only URL and caption.
                if ("0" != fragment.detailResponseDto.basicSankakuKbn) {
                    val mainCarouselSozaiList = sozaiData.mainCarouselSozaiList
                    if (mainCarouselSozaiList != null) {
                        if (mainCarouselSozaiList.isNotEmpty()) {
                            for (categorySozai in sozaiData.mainCarouselSozaiList) {
                                // Skips the whole category, including all of its photos, when its
                                // code has no entry in categoryNames.
                                if (!this.categoryNames.containsKey(categorySozai.categoryCd)) {
                                    continue
                                }
                                if (categorySozai.sozaiList != null) {
                                    if (categorySozai.sozaiList!!.isNotEmpty()) {
                                        for (mainCarouselSozai in categorySozai.sozaiList!!) {
                                            // The last argument is true only for a kigyoKokokuFlg
                                            // of exactly "1". Null or any other value gives false.
                                            val photoDto = MsPhotoDto(
                                                mainCarouselSozai.gazoUrl,
                                                mainCarouselSozai.gazoCaption,
                                                categoryNames[categorySozai.categoryCd],
                                                categorySozai.categoryCd,
                                                mainCarouselSozai.kkkKoseiCd,
                                                "1" == mainCarouselSozai.kigyoKokokuFlg
                                            )
                                            photoList.add(photoDto)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val bukkenTokuchoList = sozaiData.bukkenTokuchoSozaiList
                    if (bukkenTokuchoList != null) {
                        if (bukkenTokuchoList.isNotEmpty()) {
                            for (bukkenTokucho in sozaiData.bukkenTokuchoSozaiList) {
                                val photoDto = MsPhotoDto(
                                    bukkenTokucho.gazoUrl,
                                    bukkenTokucho.gazoCaption
                                )
                                photoList.add(photoDto)
                            }
                        }
                    }
                }
            }
            fragment.photoSlideView = binding.photoSlideView
            // An empty photo list hides the slide and leaves it without items or listener.
            // onPhotoPageBound also returns early when the slide has no items.
            if (photoList.isEmpty()) {
                fragment.photoSlideView.setVisibility(View.GONE)
            } else {
                val approvedRequest = "1" == fragment.detailResponseDto.shiryoSeikyuFlg
                val isVisitAvailable = MsDetailUtil.isVisitAvailable(fragment.detailResponseDto)

                // The activity's balloon count and whether this project is already bookmarked are
                // handed to the slide together with the visit and quick-visit availability. The
                // slide uses them when it renders its pages.
                val balloonCount = fragment.detailActivity.balloonCount
                var existMylist = false
                // existMylist becomes true only when MylistUtil.findBookmark returns a non-null
                // entry for this project code.
                val mylist = MylistUtil.findBookmark(
                    fragment.photoSlideView.getContext(),
                    2,
                    fragment.detailResponseDto.projectCd
                ) != null
                if (mylist) {
                    existMylist = true
                }
                fragment.photoSlideView.setItems(
                    photoList,
                    fragment.quickVisitInfoResponseDto,
                    approvedRequest,
                    isVisitAvailable,
                    MsDetailUtil.isQuickVisitAvailable(fragment.quickVisitInfoResponseDto),
                    balloonCount,
                    existMylist
                )
                // Registers the fragment itself, so page binding, page selection and the other
                // slide callbacks arrive at this fragment's overrides.
                fragment.photoSlideView.setActionListener(fragment)
            }
            // The station text and the title suffix both depend on hasYokokuAdvertisement, which
            // is true only when daihyoYokokuKokokuFlg is exactly "1".
            if (fragment.hasYokokuAdvertisement()) {
                binding.stationTextView.setVisibility(View.VISIBLE)
            } else {
                binding.stationTextView.setVisibility(View.GONE)
            }
            // The title is the project name passed through orDash. When the advertisement flag is
            // set, the notice string resource is appended directly after the name.
            val builder = StringBuilder()
            builder.append(orDash(fragment.detailResponseDto.projectNm))
            if (fragment.hasYokokuAdvertisement()) {
                builder.append(fragment.getString(R.string.label_fragment_buy_mspropertydetailfeature_notice_advertisement))
            }
            binding.titleTextView.setText(builder.toString())

            var price = fragment.detailResponseDto.daihyoKakakuDisp
            val period = fragment.propertyListDetailResponseDto.hanbaiki

            val priceDisplay = SpannableStringBuilder()
            // Null, empty and "未定" all become "価格未定" first, so a single branch below styles every
            // undecided price in gray.
            if (price == null || price.isEmpty() || price == "未定") {
                price = "価格未定"
            }
            if (price == "価格未定") {
                SuumoViewUtil.appendBoldMonospaceColored(
                    priceDisplay,
                    price,
                    ContextCompat.getColor(fragment.appContext, R.color.gl_gray7)
                )
            } else {
                // Splits the price text into sections. Numeric and wavy-line sections are appended
                // bold, monospace and in red, and every other section, such as a unit, uses the
                // unit text style. For example, a range made of two numbers joined by a wavy line
                // gives three red sections, with unit sections wherever the tokenizer finds them.
                val priceSections =
                    PriceTextUtil.tokenizePriceText(price)
                for (section in priceSections) {
                    val sectionType = section.second
                    val sectionText = section.first as String
                    if (sectionType == PriceTextUtil.SectionType.NUMERIC
                        || sectionType == PriceTextUtil.SectionType.WAVY_LINE
                    ) {
                        SuumoViewUtil.appendBoldMonospaceColored(
                            priceDisplay,
                            sectionText,
                            ContextCompat.getColor(fragment.appContext, R.color.color_red_1)
                        )
                    } else {
                        SuumoViewUtil.appendTextAppearance(
                            fragment.appContext,
                            priceDisplay,
                            sectionText,
                            R.style.ms_mspropertydetail_price_unit_textview
                        )
                    }
                }
            }
            // The sale period is trimmed first. A blank period adds nothing; any other value is
            // appended as " (" + period + ")" in the period style after the price.
            if (period != null) {
                val trimPeriod = period.trim()
                if (trimPeriod.isNotEmpty()) {
                    SuumoViewUtil.appendTextAppearance(
                        fragment.appContext,
                        priceDisplay,
                        " (" + trimPeriod + ")",
                        R.style.ms_mspropertydetail_priod_textview
                    )
                }
            }
            binding.priceTextView.setText(priceDisplay)
            // The area line joins up to three parts with "｜". Floor plan and area are kept only if
            // non-blank. The three address fields are concatenated with nulls treated as empty
            // text, and the result is kept only if non-blank. For example, a floor plan plus a
            // blank area plus a non-empty address gives "<floor plan>｜<address>". If all parts
            // drop out, orDash receives an empty string.
            val bukkenNm2 = StringBuilder()
            //項目sep
            val itemSep = "｜"

            //間取り、専有面積、所在地
            val items = listOfNotNull(
                fragment.propertyListDetailResponseDto.madori?.takeIf { it.isNotBlank() },
                fragment.propertyListDetailResponseDto.menseki?.takeIf { it.isNotBlank() },
                ((fragment.propertyListDetailResponseDto.todofuken ?: "") +
                    (fragment.propertyListDetailResponseDto.shigunku ?: "") +
                    (fragment.propertyListDetailResponseDto.choson ?: "")
                ).takeIf { it.isNotBlank() }
            )
            bukkenNm2.append(items.joinToString(itemSep))

            binding.areaTextView.setText(orDash(bukkenNm2.toString()))
            // A null marker hides the top map image. Otherwise a tap goes to FeatureClickListener
            // with code 1. The description section runs the same marker check for its static map.
            val marker = MsDetailUtil.createLocalMarker(fragment.detailResponseDto)

            val mapImageView: ImageView = binding.topImageView
            //地域・駅マップ
            if (marker == null) {
                mapImageView.setVisibility(View.GONE)
            } else {
                mapImageView.setOnClickListener(FeatureClickListener(
                    fragment, 1))
            }

            val updateInfoView: MsUpdateInfoView = binding.updateInfoView
            val detail = fragment.detailResponseDto
            val updateInfos = ArrayList<MsUpdateInfoView.UpdateInfo>()
            // Turns each update entry into one UpdateInfo, except kinds "13" and "05", which are
            // skipped. The list is iterated directly, so koshinjohoList must not be null here.
            for (koshinJoho in detail.koshinjohoList) {
                if ("13" == koshinJoho.koshinJohoKbn || "05" == koshinJoho.koshinJohoKbn) {
                    continue
                }
                val updateInfo =
                    MsUpdateInfoView.UpdateInfo()
                //date
                updateInfo.caption = ""
                // Title and caption get defaults before parsing, so a date that fails to parse
                // leaves the title "-" and the entry is still shown.
                updateInfo.title = "-"
                try {
                    // The date is parsed as yyyy/MM/dd and re-formatted as M/d, so leading zeros
                    // disappear: month 03 and day 07 turn into "3/7". Only ParseException is
                    // caught.
                    updateInfo.title = SimpleDateFormat(
                        "M/d", Locale.JAPAN
                    ).format(
                        SimpleDateFormat(
                            "yyyy/MM/dd", Locale.JAPAN
                        ).parse(koshinJoho.koshinJohoDate))
                } catch (ignored: ParseException) {
                }

                //body
                updateInfo.text = orDash(koshinJoho.koshinJohoMessage)
                //updateLink
                updateInfo.linkType = MsUpdateInfoView.LinkType.NONE
                // linkType starts as NONE, and only the matching branches below replace it. Kinds
                // with no branch keep NONE and later make no move in onInfoClicked.
                val koshinJohoKbn = koshinJoho.koshinJohoKbn
                // For kind "02" the result is PREMIUM when premiumTabSpDispFlg is "1" and some
                // premium with the same kkkKoseiCd has premiumFreeContentKbn other than "1". It is
                // PREMIUM_TAB when the flag is "1" and no such premium exists. It stays NONE when
                // the flag is not "1" or the premium list is null or empty.
                if ("02" == koshinJohoKbn) {
                    val premiumList = detail.premiumList
                    updateInfo.linkType = MsUpdateInfoView.LinkType.NONE

                    if (premiumList != null && premiumList.isNotEmpty()) {
                        //プレミアム/特集タブ
                        if ("1" == detail.premiumTabSpDispFlg) {
                            var hasPremium = false
                            for (premium in premiumList) {
                                if (premium.kkkKoseiCd == koshinJoho.kkkKoseiCd) {
                                    //単独/複数タブ
                                    if ("1" != premium.premiumFreeContentKbn) {
                                        hasPremium = true
                                    }
                                }
                            }
                            if (hasPremium) {
                                //単独プレミアム
                                updateInfo.linkType = MsUpdateInfoView.LinkType.PREMIUM
                            } else {
                                //特集タブ
                                updateInfo.linkType = MsUpdateInfoView.LinkType.PREMIUM_TAB
                            }
                        }
                    }

                } else if ("03" == koshinJohoKbn) {
                    // Kind "03" maps categoryLType "01" to "04" to the four column link types, and
                    // any other value keeps NONE. onInfoClicked scrolls these four types to
                    // positions 5 to 8.
                    when (koshinJoho.categoryLType) {
                        "01" -> updateInfo.linkType = MsUpdateInfoView.LinkType.BUILDING_FEATURE
                        "02" -> updateInfo.linkType = MsUpdateInfoView.LinkType.INTERIOR_SPACE
                        "03" -> updateInfo.linkType = MsUpdateInfoView.LinkType.ENVIRONMENT
                        "04" -> updateInfo.linkType = MsUpdateInfoView.LinkType.LOCATION
                        else -> {
                        }
                    }
                } else if ("1" == detail.madoriTabDispFlg && "04" == koshinJohoKbn) {
                    // Kind "04" gets a link only when madoriTabDispFlg is "1" and the room map is
                    // displayed. With any other flag, "04" falls through to the later kind lists,
                    // which do not contain it, so it keeps NONE.
                    if (MsPropertyDetailRoomLayoutFragment.isRoomMapDisplayed(
                            detail
                        )
                    ) {
                        updateInfo.linkType = MsUpdateInfoView.LinkType.ROOM_MAP
                    }
                } else if (SuumoStringUtil.equalsAny(koshinJohoKbn, "07", "08", "10")) {
                    // Kinds "07", "08" and "10" link to the room layout tab only while that tab is
                    // displayed.
                    if (MsPropertyDetailRoomLayoutFragment.isMadoriTabDisplayed(
                            detail
                        )
                    ) {
                        updateInfo.linkType = MsUpdateInfoView.LinkType.ROOM_LAYOUT_TAB
                    }
                } else if (SuumoStringUtil.equalsAny(koshinJohoKbn, "09", "11", "12")) {
                    // Kinds "09", "11" and "12" always link to the model room tab, with no further
                    // condition.
                    updateInfo.linkType = MsUpdateInfoView.LinkType.MODEL_ROOM_TAB
                }
                //プレミアムの場合、遷移先のIDをセット
                if (updateInfo.linkType == MsUpdateInfoView.LinkType.PREMIUM) {
                    // Scans premiumList again to fill the target of a PREMIUM link. Each matching
                    // premium overwrites detailUrl and caption, so the last match wins.
                    // onInfoClicked passes caption and detailUrl in the argument slots that
                    // onCharmClicked fills with contentKbn and planCd. This loop runs only for
                    // PREMIUM, which the "02" branch gives only when the list is non-empty.
                    for (premium in detail.premiumList) {
                        if (koshinJoho.kkkKoseiCd != null && koshinJoho.kkkKoseiCd == premium.kkkKoseiCd) {
                            updateInfo.detailUrl = premium.kkkKoseiCd
                            updateInfo.caption = premium.premiumFreeContentKbn
                        }
                    }
                }
                // Entries are added in response order, and the linkTypes code string below keeps
                // that same order.
                updateInfos.add(updateInfo)
            }
            // With no remaining entries the view is hidden, and onUpdateInfoSelected is not
            // reported at all.
            if (updateInfos.isEmpty()) {
                updateInfoView.setVisibility(View.GONE)
            } else {
                updateInfoView.setItems(updateInfos)
                updateInfoView.setOnUpdateInfoClickListener(fragment)

                //更新情報 show済み
                if (fragment.updateInfoShown) {
                    // When the list was already opened before, the collapsed first-item row and
                    // the count are hidden and the full list is shown, so the section is rebuilt
                    // in its expanded state.
                    updateInfoView.firstItemContainer.setVisibility(View.GONE)
                    updateInfoView.itemsContainer.setVisibility(View.VISIBLE)
                    updateInfoView.binding.countLayout.setVisibility(View.GONE)
                }
                // Each entry contributes ordinal + 1 of its link type, and a null type counts as
                // NONE. The values are joined with "_" in display order; entries whose types have
                // ordinals 0, 2 and 2 report "1_3_3".
                val linkTypes = ArrayList<String>()
                for (updateInfo in updateInfos) {
                    val linkTypeString = if (updateInfo.linkType != null)
                        (updateInfo.linkType!!.ordinal + 1).toString()
                    else
                        (MsUpdateInfoView.LinkType.NONE.ordinal + 1).toString()
                    linkTypes.add(linkTypeString)
                }
                //セクション更新 (例:1_2_3_5_7_13_2)
                val actionListener = fragment.actionListener
                // The current updateInfoShown value is reported together with the codes each time
                // section 0 is built. onLinkClicked later reports with true.
                if (actionListener != null) {
                    actionListener.onUpdateInfoSelected(
                        java.lang.String.join("_", linkTypes),
                        fragment.updateInfoShown
                    )
                }
            }
            // The activity builds the action view for this tag. When it returns null, topLayout
            // gets no child and no visibility change.
            val actionLayout: FrameLayout = binding.topLayout
            var topActionView = fragment.detailActivity.createActionView(
                actionLayout,
                "_bukken-top_top"
            )
            if (topActionView != null) {
                // Sets the link area's bottom padding to 24 dp only when a non-blank main catch
                // exists and the activity has visible links. The description section shows its
                // mainCatchTopSpace only in the opposite link case, so the catch copy gets spacing
                // from one of the two.
                if (fragment.detailResponseDto.mainCatch != null && fragment.detailResponseDto.mainCatch.isNotBlank() && fragment.detailActivity.hasVisibleLinks(
                        false
                    )
                ) {
                    val linkLayout = topActionView.findViewById<LinearLayout>(R.id.link_layout)
                    val paddingLeft: Int = linkLayout.getPaddingLeft()
                    val paddingTop: Int = linkLayout.getPaddingTop()
                    val paddingRight: Int = linkLayout.getPaddingRight()
                    val paddingBottom = DisplayUtil.dpToPx(24, fragment.context)
                    linkLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                }
                actionLayout.addView(topActionView)
                actionLayout.setVisibility(View.VISIBLE)
            }
            // The root is returned even when parts such as the photo slide or the update info view
            // were hidden above.
            return binding.root
        }
    }

    class RowTag

    /**
     * Returns the card data for a column section, or null to leave that section empty. It looks
     * first for a cassette whose categoryLCd equals the argument; for "02" it then falls back to a
     * "05" cassette. Only when no cassette matched does it use the category image lists in
     * sozaiData, which give an image but no caption.
     */
    fun findColumn(categoryLCd: String?): MsColumnView.Column? {
        val cassettes = detailResponseDto.cassetteJohoList
        // A null or empty cassette list skips both cassette searches and goes straight to the
        // sozaiData lookup.
        if (cassettes != null && cassettes.isNotEmpty()) {
            for (cassette in detailResponseDto.cassetteJohoList) {
                if (categoryLCd == cassette.categoryLCd) {
                    val column = MsColumnView.Column()
                    // imageUrl is null when the cassette has no images, "" when its first image
                    // has a null URL, and that URL otherwise. caption is null without catch lines,
                    // else orDash of the first line.
                    column.imageUrl =
                        if (cassette.sozaiList != null && cassette.sozaiList.isNotEmpty()) (cassette.sozaiList[0].gazoUrl ?: "") else null
                    column.caption =
                        if (cassette.cassetteCatchList != null && cassette.cassetteCatchList.isNotEmpty()) orDash(
                            cassette.cassetteCatchList[0]
                        ) else null
                    return column
                }
            }
            // Reached only when no cassette matched "02". The first cassette with code "05" then
            // supplies image and caption for the interior section.
            if ("02" == categoryLCd) {
                for (cassette in detailResponseDto.cassetteJohoList) {
                    if ("05" == cassette.categoryLCd) {
                        val column = MsColumnView.Column()
                        column.imageUrl =
                            if (cassette.sozaiList != null && cassette.sozaiList.isNotEmpty()) (cassette.sozaiList[0].gazoUrl ?: "") else null
                        column.caption =
                            if (cassette.cassetteCatchList != null && cassette.cassetteCatchList.isNotEmpty()) orDash(
                                cassette.cassetteCatchList[0]
                            ) else null
                        return column
                    }
                }
            }
        }
        // Without sozaiData, and with no cassette match above, every category ends in null. Each
        // category below reads only the first entry of its list.
        val sozai = detailResponseDto.sozaiData
        if (sozai != null) {
            if ("01" == categoryLCd) {
                if (sozai.tatemonoShisetsuSozaiCategoryList != null && sozai.tatemonoShisetsuSozaiCategoryList.isNotEmpty()) {
                    val column = MsColumnView.Column()
                    column.imageUrl =
                        if (sozai.tatemonoShisetsuSozaiCategoryList[0].sozaiList != null && sozai.tatemonoShisetsuSozaiCategoryList[0].sozaiList.isNotEmpty()) (sozai.tatemonoShisetsuSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "") else null
                    return column
                }
            } else if ("02" == categoryLCd) {
                if (sozai.shitsunaiSetsubiSozaiCategoryList != null && sozai.shitsunaiSetsubiSozaiCategoryList.isNotEmpty()) {
                    val column = MsColumnView.Column()
                    column.imageUrl =
                        if (sozai.shitsunaiSetsubiSozaiCategoryList[0].sozaiList != null && sozai.shitsunaiSetsubiSozaiCategoryList[0].sozaiList.isNotEmpty()) (sozai.shitsunaiSetsubiSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "") else null
                    return column
                }
            } else if ("03" == categoryLCd) {
                if ((sozai.shuhenKankyoSozaiCategoryList != null) && sozai.shuhenKankyoSozaiCategoryList.isNotEmpty()) {
                    val column = MsColumnView.Column()
                    column.imageUrl =
                        if (sozai.shuhenKankyoSozaiCategoryList[0].sozaiList != null && sozai.shuhenKankyoSozaiCategoryList[0].sozaiList.isNotEmpty()) (sozai.shuhenKankyoSozaiCategoryList[0].sozaiList[0].gazoUrl ?: "") else null
                    return column
                }
                // For "03", when there are no category images, a non-empty sonotaShuhenKankyoList
                // still yields an empty Column, so the environment section appears without an
                // image.
                if ((sozai.sonotaShuhenKankyoList != null) && sozai.sonotaShuhenKankyoList.isNotEmpty()) {
                    return MsColumnView.Column()
                }
            } else if ("04" == categoryLCd) {
                // For "04", any non-null sozaiData always yields a Column, with the first guide
                // image or with no image at all.
                if (sozai.annaizuSozaiList != null && sozai.annaizuSozaiList.isNotEmpty()) {
                    val column = MsColumnView.Column()
                    column.imageUrl =
                        sozai.annaizuSozaiList[0].gazoUrl ?: ""
                    return column
                } else {
                    return MsColumnView.Column()
                }
            }
        }

        // Null makes the adapter fall back to an empty placeholder View for that section.
        return null
    }

    /**
     * Serves the fourteen page sections. Each position has its own view type, and all content is
     * built in onCreateViewHolder while onBindViewHolder does nothing. A section therefore shows
     * the data of the moment it was created, and is never updated by rebinding.
     */
    inner class ContentAdapter() :
        RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
        /**
         * Used both as the item count and as the modulus in getItemViewType. The positions 5 to 8
         * used by the smooth scrolls in onInfoClicked and onActivityResult depend on this section
         * order.
         */
        val sectionCount = 14
        inner class ViewHolder
            (itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * Builds the section for one view type. Sections with nothing to show produce null, which
         * is replaced by an empty View below, so the positions never shift.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = buildTopSectionView(this@MsPropertyDetailFeatureFragment)
                }
                1 -> {
                    view = run {
                        val holder: MsPropertyDetailFragmentFeatureDescriptionSectionBinding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureDescriptionSectionBinding>(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_description_section,
                            binding.pageRecycler,
                            false,
                            bindingComponent
                        )

                        // A null or blank main catch counts as empty copy, so the catch text and
                        // the space above it stay hidden.
                        val isEmptyCatchCopy = detailResponseDto.mainCatch?.isBlank() ?: true
                        if (!isEmptyCatchCopy) {
                            // The space above the catch copy is shown only when the activity has
                            // no visible links. In the other case, section 0 adds bottom padding
                            // to its link area instead.
                            if (!detailActivity.hasVisibleLinks(
                                    false
                                )
                            ) {
                                holder.mainCatchTopSpace
                                    .setVisibility(View.VISIBLE)
                            }
                        }
                        if (!isEmptyCatchCopy) {
                            holder.mainCatchTextView
                                .setVisibility(View.VISIBLE)
                            holder.mainCatchTextView.setText(detailResponseDto.mainCatch)
                        }
                        // firstBukken is the first entry of bukkenList, or null when the list is
                        // null or empty. The title suffix, floor plan, occupied area and sale
                        // schedule rows all read from it.
                        val bukkenList = detailResponseDto.bukkenList
                        var firstBukken: MsDetailResponseDto.Bukken? = null
                        if (bukkenList != null && bukkenList.isNotEmpty()) {
                            firstBukken = detailResponseDto.bukkenList[0]
                        }

                        // The heading is the label string, followed by a full-width space and
                        // bukkenNm2 of the first bukken when that name is not blank.
                        val title = getString(R.string.label_buy_detail_msdescription_title)
                        val titleBuilder = StringBuilder(title)
                        if (firstBukken != null) {
                            val bukkenNm2 = firstBukken.bukkenNm2
                            if (bukkenNm2 != null && !bukkenNm2.isBlank()) {
                                titleBuilder.append("　")
                                titleBuilder.append(firstBukken.bukkenNm2)
                            }
                        }


                        holder.h3TitleTextView.setText(titleBuilder.toString())
                        val tableView: DgMsInfoTable = holder.infoTable
                        // Row ids decide the action. The floor plan row reports section "6" and
                        // moves to the room layout page, and all other ids go to
                        // DescriptionSectionActionListener.
                        tableView.setOnTableRowActionListener(
                            object : DgMsInfoTable.ActionListener {
                                override fun onRowActionClicked(rowId: String) {
                                    // "roomLayout" must match the row id given to
                                    // addTextAndLinkRow for the room layout row below; the
                                    // others ("company") go to DescriptionSectionActionListener.
                                    if ("roomLayout" == rowId) {
                                        actionListener?.onSectionSelected("6")
                                        detailActivity.moveToPage(
                                            0,
                                            MsPropertyDetailRoomLayoutFragment::class.java.getCanonicalName(),
                                            "403",
                                            true
                                        )
                                    } else DescriptionSectionActionListener(this@MsPropertyDetailFeatureFragment).onRowActionClicked(rowId)
                                }
                            })
                        // Rows appear in the order they are added: location, access, total units,
                        // price, floor plan, occupied area, optional sale schedule, occupancy
                        // date, and seller.
                        val tableLocation = getString(R.string.label_common_buy_location)
                        tableView.addRow(tableLocation, orDash(detailResponseDto.jushoTotalDisp))
                        val tableAccess = getString(R.string.label_common_buy_access)
                        tableView.addRow(tableAccess, orDash(detailResponseDto.daihyoKotsuDisp))
                        val tableHouseCount =
                            getString(R.string.label_common_buy_total_houses_number)
                        tableView.addRow(tableHouseCount, orDash(detailResponseDto.soKosuDisp))
                        //価格
                        val tablePrice = getString(R.string.label_common_buy_price)
                        // The price row is a custom layout inflated with tableView as parent and
                        // added under the price label. Its inquiry part is shown only for
                        // shiryoSeikyuFlg "1", but the click listener is set in every case.
                        val row: MsPropertyDetailFragmentFeaturePriceRowBinding =
                            DataBindingUtil.inflate<MsPropertyDetailFragmentFeaturePriceRowBinding>(
                                layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_price_row,
                                tableView,
                                false,
                                bindingComponent
                            )
                        row.textView.setText(orDash(detailResponseDto.daihyoKakakuDisp))
                        // Each clickable target in this fragment gets its own FeatureClickListener
                        // code; this one uses 3, the inquiry layout 4 and the static map 5.
                        row.priceMailTextView.setOnClickListener(
                            FeatureClickListener(
                                this@MsPropertyDetailFeatureFragment,
                                3
                            )
                        )
                        row.inquiryLayout
                            .setVisibility(if ("1" == detailResponseDto.shiryoSeikyuFlg) View.VISIBLE else View.GONE)
                        row.inquiryLayout.setOnClickListener(FeatureClickListener(
                            this@MsPropertyDetailFeatureFragment, 4)
                        )
                        tableView.addCustomRow(row.root, tablePrice)
                        //間取り
                        val tableRoomLayout = getString(R.string.label_common_buy_room_layout)
                        // "-" is used when there is no first bukken or its floor plan text is
                        // null; otherwise the text goes through orDash.
                        var value = "-"
                        if (firstBukken != null && firstBukken.madoriDisp != null) {
                            value = orDash(firstBukken.madoriDisp)
                        }
                        var roomLayoutLinkTitle: String? = null
                        // The link text is null, meaning no link, unless the room layout tab is
                        // shown and floor plans exist. With madoriCnt above zero the count-format
                        // string is used, for example a count of 4 fills in 4; with zero the plain
                        // link string is used.
                        if (MsPropertyDetailRoomLayoutFragment.isMadoriTabDisplayed(detailResponseDto)) {
                            if (MsPropertyDetailRoomLayoutFragment.hasMadori(detailResponseDto)) {
                                roomLayoutLinkTitle = if (detailResponseDto.madoriCnt > 0) {
                                    getString(
                                        R.string.label_fragment_buy_mspropertydetailfeature_see_room_layouts,
                                        detailResponseDto.madoriCnt
                                    )
                                } else {
                                    getString(R.string.label_fragment_buy_mspropertydetailfeature_see_room_layout)
                                }
                            }
                        }
                        // The "roomLayout" id ties this row to the branch in the row action
                        // listener above.
                        tableView.addTextAndLinkRow(
                            tableRoomLayout,
                            value,
                            roomLayoutLinkTitle,
                            "roomLayout"
                        )
                        //専有面積
                        val tableArea = getString(R.string.label_common_buy_occupied_area)
                        // Same fallback as the floor plan row: "-" unless the first bukken has an
                        // occupied area text.
                        value = "-"
                        if (firstBukken != null && firstBukken.senyuMensekiDisp != null) {
                            value = orDash(firstBukken.senyuMensekiDisp)
                        }
                        tableView.addRow(tableArea, value)
                        //販売スケジュール
                        if ("1" == detailResponseDto.daihyoYokokuKokokuFlg) {
                            // The sale schedule row exists only for the advertisement flag "1"
                            // with a first bukken whose schedule heading is not blank.
                            if (firstBukken != null) {
                                if (firstBukken.hanbaiSchMidashi != null && !firstBukken.hanbaiSchMidashi.isBlank()) {
                                    val tableSchedule =
                                        getString(R.string.label_common_buy_sale_schedule)
                                    tableView.addRow(
                                        tableSchedule,
                                        firstBukken.hanbaiSchMidashi
                                    )
                                }
                            }
                        }
                        //入居時期
                        val tableMoveIn = getString(R.string.label_common_buy_occupancy_date)
                        value = orDash(
                            detailResponseDto.daihyoNyukyoJikiDisp
                        )
                        // The occupancy date row reuses the sale schedule row binding type with
                        // its own layout. Its inquiry part follows shiryoSeikyuFlg like the price
                        // row, and its click code is 6.
                        val occupancyDateRow: MsPropertyDetailFragmentFeatureSaleScheduleRowBinding =
                            DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureSaleScheduleRowBinding>(
                                layoutInflater,
                                R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row,
                                tableView,
                                false,
                                bindingComponent
                            )
                        occupancyDateRow.textView.setText(value)
                        occupancyDateRow.inquiryLayout.setVisibility(if ("1" == detailResponseDto.shiryoSeikyuFlg) View.VISIBLE else View.GONE)
                        occupancyDateRow.inquiryLayout.setOnClickListener(FeatureClickListener(
                            this@MsPropertyDetailFeatureFragment, 6)
                        )
                        tableView.addCustomRow(occupancyDateRow.root, tableMoveIn)
                        //売主
                        var companyName: String? = "-"
                        // companyName starts as "-" and takes the first company's name when the
                        // list has entries. With more than one company the row becomes a link row
                        // with id "company" and the company count, for example 3. With one
                        // company, or none, it is a plain row.
                        if (detailResponseDto.kaishaJohoList != null && detailResponseDto.kaishaJohoList.isNotEmpty()) {
                            companyName = detailResponseDto.kaishaJohoList[0].kaishaNm
                        }
                        if (detailResponseDto.kaishaJohoList != null && detailResponseDto.kaishaJohoList.isNotEmpty()) {
                            if (detailResponseDto.kaishaJohoList.size != 1) {
                                val tableSeller = getString(R.string.label_common_buy_company)
                                tableView.addTextAndLinkRow(
                                    tableSeller,
                                    companyName!!,
                                    getString(
                                        R.string.label_fragment_buy_mspropertydetailfeature_see_companies,
                                        detailResponseDto.kaishaJohoList.size
                                    ),
                                    "company"
                                )

                            } else {
                                tableView.addRow(
                                    getString(R.string.label_common_buy_company),
                                    companyName
                                )
                            }
                        } else {
                            tableView.addRow(
                                getString(R.string.label_common_buy_company),
                                companyName
                            )
                        }
                        //地域・駅マップ
                        val marker = MsDetailUtil.createLocalMarker(detailResponseDto)
                        // Without a marker there is no map view and the map container is hidden.
                        // With a marker, a static map section is inflated and added into
                        // holder.mapView.
                        var mapLayoutView: View? = null
                        if (marker == null) {
                            mapLayoutView = null
                        } else {
                            val mapSectionBinding: DgMsPropertyDetailFragmentMapSectionBinding =
                                DataBindingUtil.inflate<DgMsPropertyDetailFragmentMapSectionBinding>(
                                    layoutInflater,
                                    R.layout.fragment_buy_dg_mspropertydetail_map_section,
                                    binding.pageRecycler, false, bindingComponent
                                )
                            val mapImageView = mapSectionBinding.staticMapImageView
                            mapImageView.setOnClickListener(FeatureClickListener(
                                this@MsPropertyDetailFeatureFragment, 5)
                            )
                            // The marker icon URL is formatted into a string resource. The marker
                            // is added and the map centered on it before requestMap, so the
                            // requested image already contains both.
                            val markerUrl = getString(R.string.ms_static_map_marker_url, marker.iconUrl)
                            val location = marker.latLng
                            mapImageView.addMarker(location, markerUrl)
                            mapImageView.setCenter(location)
                            mapImageView.requestMap()
                            mapLayoutView = mapSectionBinding.root
                        }

                        val mapLayout: LinearLayout = holder.mapView
                        if (mapLayoutView != null) {
                            mapLayout.addView(mapLayoutView)
                        } else {
                            mapLayout.setVisibility(View.GONE)
                        }
                        // The section's button uses click code 2.
                        holder.button.setOnClickListener(FeatureClickListener(
                            this@MsPropertyDetailFeatureFragment, 2)
                        )
                        // 予告広告
                        val brandCardView = holder.premeritCassette.cassetteCard
                        // The brand card and the note text are shown only for the advertisement
                        // flag. The completion text is shown or hidden by setTextOrHide according
                        // to kotoriSyunkouDisp.
                        brandCardView.setVisibility(if (hasYokokuAdvertisement()) View.VISIBLE else View.GONE)
                        val completionTextView: TextView = holder.completionTextView
                        SuumoViewUtil.setTextOrHide(
                            completionTextView,
                            detailResponseDto.kotoriSyunkouDisp
                        )

                        val noteTextView = holder.noteTextView
                        noteTextView.setVisibility(if (hasYokokuAdvertisement()) View.VISIBLE else View.GONE)
                        val emptyView = holder.spaceButton
                        if (hasYokokuAdvertisement()) {
                            // For advertisement pages the spacer is 22 dp tall when the completion
                            // text is visible and 14 dp otherwise. Other pages keep the height
                            // from the layout.
                            val height = if (completionTextView.visibility == View.VISIBLE) 22 else 14
                            val layoutParams =
                                emptyView.getLayoutParams()
                            layoutParams.height = DisplayUtil.dpToPx(height, appContext)
                            emptyView.setLayoutParams(layoutParams)
                        }
                        // The spacer becomes visible when the completion text, the note, or both
                        // are visible.
                        if (completionTextView.visibility == View.VISIBLE || noteTextView.visibility == View.VISIBLE) {
                            emptyView.setVisibility(View.VISIBLE)
                        }
                        val topPaddingView = holder.spaceCompletion
                        // The extra top padding appears only when both the completion text and the
                        // note are visible.
                        if (completionTextView.visibility == View.VISIBLE && noteTextView.visibility == View.VISIBLE) {
                            topPaddingView.setVisibility(View.VISIBLE)
                        }
                        holder.root
                    }
                }
                2 -> {
                    view = run {
                        val scheduleBinding = DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureScheduleSectionBinding>(
                            layoutInflater,
                            R.layout.fragment_buy_mspropertydetailfeature_schedule_section,
                            binding.pageRecycler,
                            false,
                            bindingComponent
                        )
                        // hasAction records whether the activity supplied an action view for
                        // "_bukken-top_schtop"; the section's outcome depends on it below.
                        var hasAction: View? = null
                        val actionLayout: LinearLayout = scheduleBinding.actionLayout
                        val scheduleActionView = detailActivity.createActionView(
                            actionLayout,
                            "_bukken-top_schtop"
                        )
                        if (scheduleActionView != null) {
                            hasAction = actionLayout
                            actionLayout.addView(scheduleActionView)
                            actionLayout.setVisibility(View.VISIBLE)
                        }
                        val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)
                        // Without quick visit the section is dropped entirely when there is also
                        // no action view. If there is one, the section keeps only the action view
                        // and hides the quick visit layout.
                        if (!isQuickVisitAvailable) {
                            if (hasAction == null) {
                                null
                            } else {
                                scheduleBinding.quickVisitLayout.setVisibility(View.GONE)
                                scheduleBinding.root
                            }
                        } else {
                            val quickVisitInfo = quickVisitInfoResponseDto
                            if (quickVisitInfo != null) {
                                // The quick visit view is built from the response and tagged with
                                // the two given strings. The activity, not this fragment, receives
                                // its actions.
                                val info = DgMsQuickVisitInfoView.Companion.fromResponse(
                                        quickVisitInfo
                                    )
                                val quickVisitView = scheduleBinding.quickVisitInfoView
                                quickVisitView.setup(
                                    info,
                                    "_bukken-top_sch",
                                    "_bukken-top_sch-otherday"
                                )
                                quickVisitView.setActionListener(detailActivity)
                            }
                            scheduleBinding.root
                        }
                    }
                }
                3 -> {
                    view = run {
                        // Only charms that filterCharmsWithDefaultType returns for "06" are
                        // listed. An empty result leaves this section empty.
                        val charms =
                            DgMsCharmsArticleHeadlineView.Companion.filterCharmsWithDefaultType(
                                detailResponseDto,
                                "06"
                            )
                        if (charms.isEmpty()) {
                            null
                        } else {
                            val headlineBinding =
                                DataBindingUtil.inflate<MsPropertyDetailHeadlineReportSectionBinding>(
                                    layoutInflater,
                                    R.layout.fragment_buy_mspropertydetail_headline_report_section,
                                    binding.pageRecycler,
                                    false,
                                    bindingComponent
                                )
                            val headlineReport = headlineBinding.charmsView
                            // The charm view's own title text is hidden in this section.
                            headlineReport.binding.titleText
                                .setVisibility(View.GONE)
                            headlineReport.setItems(charms)
                            headlineReport.setOnCharmClickListener(this@MsPropertyDetailFeatureFragment)
                            headlineBinding.root
                        }
                    }
                }
                //間取り図
                4 -> {
                    view = run {
                        val maedashiList = detailResponseDto.madoriMaedashiList
                        // The floor plan preview needs a non-empty madoriMaedashiList and
                        // madoriTabDispFlg of exactly "1"; otherwise the section stays empty.
                        if (maedashiList != null && maedashiList.isNotEmpty()) {
                            if ("1" != detailResponseDto.madoriTabDispFlg) {
                                return@run null
                            }
                            val roomLayouts =
                                ArrayList<MsRoomLayoutsView.RoomLayout>()
                            // i counts added layouts, and the loop stops once two have been added.
                            // Entries with a blank image are skipped without counting, so for
                            // entries [no image, A, B, C] the cards are A and B.
                            var i = 0
                            for (madoriMaedashi in detailResponseDto.madoriMaedashiList) {
                                if (madoriMaedashi.madoriGazoUrl == null || madoriMaedashi.madoriGazoUrl.isBlank()) {
                                    continue
                                }
                                val roomLayout =
                                    MsRoomLayoutsView.RoomLayout(
                                        madoriMaedashi.madoriCd,
                                        madoriMaedashi.madoriType,
                                        madoriMaedashi.madoriGazoUrl,
                                        madoriMaedashi.madoriDisp,
                                        madoriMaedashi.mensekiDisp,
                                        MsRoomLayoutsView.buildPriceText(
                                            appContext,
                                            madoriMaedashi.kakakuDisp,
                                            madoriMaedashi.hanbaikiDisp
                                        )
                                    )
                                roomLayouts.add(roomLayout)
                                i++
                                if (1 < i) {
                                    break
                                }
                            }
                            // If every entry lacked an image, no layout was added and the section
                            // stays empty.
                            if (roomLayouts.isNotEmpty()) {
                                val roomLayoutBinding =
                                    DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding>(
                                        layoutInflater,
                                        R.layout.fragment_buy_mspropertydetailfeature_room_layout_section,
                                        binding.pageRecycler,
                                        false,
                                        bindingComponent
                                    )
                                val roomLayoutsView = roomLayoutBinding.roomLayoutsView
                                roomLayoutsView.setItems(roomLayouts)
                                // A card tap and a panorama tap act the same way: they report
                                // section "6", then move the activity to the room layout page.
                                roomLayoutsView.roomLayoutListener =
                                    object : MsRoomLayoutsView.RoomLayoutListener {
                                        override fun onRoomLayoutClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
                                            actionListener?.onSectionSelected("6")
                                            detailActivity.moveToPage(
                                                0,
                                                MsPropertyDetailRoomLayoutFragment::class.java.getCanonicalName(),
                                                "403",
                                                true
                                            )
                                        }

                                        override fun onPanoramaClick(roomLayout: MsRoomLayoutsView.RoomLayout) {
                                            onRoomLayoutClick(roomLayout)
                                        }
                                    }
                                // At most two cards are shown, and the "more" text is hidden when
                                // there are two or fewer distinct floor plans. With 5 distinct
                                // plans it reads the format string filled with 5 and taps use
                                // click code 0.
                                if (detailResponseDto.distinctMadoris.size <= 2) {
                                    roomLayoutBinding.roomLayoutTextView
                                        .setVisibility(View.GONE)
                                } else {
                                    roomLayoutBinding.roomLayoutTextView
                                        .setText(
                                            getString(
                                                R.string.label_fragment_buy_mspropertydetailfeature_more_room_layouts,
                                                detailResponseDto.distinctMadoris.size
                                            )
                                        )
                                    roomLayoutBinding.roomLayoutTextView
                                        .setVisibility(View.VISIBLE)
                                    roomLayoutBinding.setRoomLayout(FeatureClickListener(
                                        this@MsPropertyDetailFeatureFragment, 0)
                                    )
                                }

                                // The visit button starts hidden. It is shown, with
                                // SokuKengakuClickListener, when a normal visit or a quick visit
                                // is available, and the listener is told which of the two holds.
                                val visitLayout = roomLayoutBinding.visitLayout
                                visitLayout.setVisibility(View.GONE)
                                val hasAction = MsDetailUtil.isVisitAvailable(detailResponseDto)
                                val quickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponseDto)
                                if (hasAction || quickVisit) {
                                    visitLayout.setVisibility(View.VISIBLE)
                                    visitLayout.setOnClickListener(
                                        SokuKengakuClickListener(quickVisit, this@MsPropertyDetailFeatureFragment)
                                    )
                                }


                                roomLayoutBinding.root
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                }
                5 -> {
                    view = run {
                        // Sections 5 to 8 are the column cards for codes "01" to "04": building,
                        // interior, environment and location. Each passes its layout id as the
                        // click tag, and onColumnClick uses that id to pick the activity to start.
                        val column = findColumn("01")
                        if (column == null) {
                            null
                        } else {
                            column.buttonText =
                                getString(R.string.label_fragment_buy_mspropertydetailfeature_see_building_feature_button)
                            val layoutId =
                                R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section
                            val columnBinding =
                                DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnBuildingSectionBinding>(
                                    layoutInflater,
                                    layoutId,
                                    binding.pageRecycler,
                                    false,
                                    bindingComponent
                                )
                            val columnView = columnBinding.columnView
                            columnView.setItem(column)
                            columnView.setOnColumnClickListener(
                                this@MsPropertyDetailFeatureFragment,
                                layoutId
                            )
                            columnBinding.root
                        }
                    }
                }
                6 -> {
                    view = run {
                        // The interior card uses the GaldaZo binding type and opens
                        // MsGaldaZoActivity through onColumnClick. findColumn("02") may draw its
                        // data from a "05" cassette.
                        val column = findColumn("02")
                        if (column == null) {
                            null
                        } else {
                            column.buttonText =
                                getString(R.string.label_fragment_buy_mspropertydetailfeature_see_interior_space_button)
                            val layoutId =
                                R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section
                            val columnBinding =
                                DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBinding>(
                                    layoutInflater,
                                    layoutId,
                                    binding.pageRecycler,
                                    false,
                                    bindingComponent
                                )
                            val columnView = columnBinding.columnView
                            columnView.setItem(column)
                            columnView.setOnColumnClickListener(
                                this@MsPropertyDetailFeatureFragment,
                                layoutId
                            )
                            columnBinding.root
                        }
                    }
                }
                7 -> {
                    view = run {
                        // The environment card can exist without an image when only
                        // sonotaShuhenKankyoList has entries.
                        val column = findColumn("03")
                        if (column == null) {
                            null
                        } else {
                            column.buttonText =
                                getString(R.string.label_fragment_buy_mspropertydetailfeature_see_environment_button)
                            val layoutId =
                                R.layout.fragment_buy_mspropertydetailfeature_column_environment_section
                            val columnBinding =
                                DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBinding>(
                                    layoutInflater,
                                    layoutId,
                                    binding.pageRecycler,
                                    false,
                                    bindingComponent
                                )
                            val columnView = columnBinding.columnView
                            columnView.setItem(column)
                            columnView.setOnColumnClickListener(
                                this@MsPropertyDetailFeatureFragment,
                                layoutId
                            )
                            columnBinding.root
                        }
                    }
                }
                8 -> {
                    view = run {
                        // The location card appears whenever sozaiData is non-null, even without a
                        // cassette or a guide image.
                        val column = findColumn("04")
                        if (column == null) {
                            null
                        } else {
                            column.buttonText =
                                getString(R.string.label_fragment_buy_mspropertydetailfeature_see_location_button)
                            val layoutId =
                                R.layout.fragment_buy_mspropertydetailfeature_column_location_section
                            val columnBinding =
                                DataBindingUtil.inflate<MsPropertyDetailFragmentFeatureColumnLocationSectionBinding>(
                                    layoutInflater,
                                    layoutId,
                                    binding.pageRecycler,
                                    false,
                                    bindingComponent
                                )
                            val columnView = columnBinding.columnView
                            columnView.setItem(column)
                            columnView.setOnColumnClickListener(
                                this@MsPropertyDetailFeatureFragment,
                                layoutId
                            )
                            columnBinding.root
                        }
                    }
                }
                //広告、フッター部分
                9 -> {
                    view = run {
                        // The footer is built by the activity for this page's tag.
                        val footer =
                            detailActivity.buildCommonFooterView(parent, "_bukken-top", true)
                        // The banner image view is looked up only when hasBanner is exactly true.
                        if (hasBanner == true) {
                            bannerImageView = footer.findViewById<View>(R.id.banner_imageView)
                        }
                        footer
                    }
                }
                //注釈
                10 -> {
                    view = run {
                        // Joins the common note, the feature note and the tab notes with newlines.
                        // Each bracketed heading is passed as null unless the note after it is
                        // non-blank, so a heading never comes without its text.
                        val note = SuumoStringUtil.joinNonBlank(
                            "\n",
                            getString(R.string.label_fragment_buy_mspropertydetail_common_note),
                            getString(R.string.label_fragment_buy_mspropertydetailfeature_note),
                            detailResponseDto.tabNoteTopBasic,
                            if (detailResponseDto.tabNoteTopSimple != null && !detailResponseDto.tabNoteTopSimple.isBlank()) "【画像についての注釈】" else null,
                            detailResponseDto.tabNoteTopSimple,
                            if (detailResponseDto.tabNoteMrBasic != null && !detailResponseDto.tabNoteMrBasic.isBlank()) "【モデルルーム見どころについての注釈】" else null,
                            detailResponseDto.tabNoteMrBasic
                        )
                        detailActivity.buildNoteView(parent, note, false)
                    }

                }
                11 -> {
                    view = run {
                        // The comparison section may be null. comparisonView is then null too, and
                        // the adapter shows the empty placeholder.
                        val comparisonSection = detailActivity.createComparisonSection(
                            MsPropertyDetailComparisonView.TabType.FEATURE,
                            parent,
                            "_bukken-top"
                        )
                        comparisonView = comparisonSection?.findViewById(R.id.comparisonView)
                        comparisonSection
                    }
                }
                12 -> {
                    view = run {
                        val tabType = MsPropertyDetailRecommendView.TabType.FEATURE
                        var recommendSection: View? = null
                        // Recommendations are built only while the activity's loopCount is below
                        // 2; at 2 or more the section stays empty.
                        if (detailActivity.detailParamDto.loopCount < 2 ) {
                            val recommend = DataBindingUtil.inflate<MsPropertyDetailRecommendSectionBinding>(
                                LayoutInflater.from(parent.context),
                                R.layout.ui_mspropertydetail_recommend_section,
                                parent,
                                false,
                                SuumoBindingComponent()
                            )

                            // If recommendDetail is already loaded, the section shows only when it
                            // has recommended properties. If not, the activity receives the empty
                            // container, tab type and parent as RecommendSectionVariable, and the
                            // root is returned with nothing added to it here.
                            if (detailActivity.recommendDetail != null) {
                                if (!detailActivity.hasRecommendBukkens()) {
                                    recommendSection = null
                                } else {
                                    recommend.container.addView(detailActivity.createRecommendSection(tabType, parent))
                                    recommendSection = recommend.root
                                }
                            } else {
                                detailActivity.recommendSection = MsPropertyDetailActivity.RecommendSectionVariable(recommend.container, tabType, parent)
                                recommendSection = recommend.root
                            }
                        }
                        // The margin and recommend views are captured for later use, and
                        // applyTopMargin runs at once, so the current topMarginDp applies as soon
                        // as the section exists.
                        topMarginView = recommendSection?.findViewById(R.id.topMargin)
                        recommendView = recommendSection?.findViewById(R.id.recommendView)
                        applyTopMargin()
                        recommendSection
                    }
                }
                13 -> {
                    view = run {
                        // The spacer belongs to the activity, not to this fragment's layout. It is
                        // painted with backgroundColorRes and used directly as this section's
                        // view.
                        backgroundLayout = detailActivity.spaceView
                        backgroundLayout!!.setBackgroundColor(ContextCompat.getColor(appContext, backgroundColorRes))
                        backgroundLayout
                    }
                }
            }
            
            // Sections that returned null get an empty View, so each position still has a holder
            // and later positions keep their numbers.
            if (view == null) {
                view = View(context)
            }
            return ViewHolder(view)
        }

        /**
         * Does nothing on purpose of the code's design: all content was set when the holder was
         * created, since each position has its own view type.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        }

        /**
         * With fourteen items and a modulus of fourteen, the view type always equals the position,
         * from 0 to 13.
         */
        override fun getItemViewType(position: Int): Int {
            return position % sectionCount
        }

        //指定したセクション数を返す
        override fun getItemCount(): Int {
            return sectionCount
        }

    }

    //スムーズスクロール時に対象を先頭に合わせる
    class SmoothScrollSnapToStartLinearLayoutManager(context: Context?) :
        LinearLayoutManager(context) {

        /**
         * Smooth scrolls end with the target section's top aligned to the top of the list, instead
         * of stopping as soon as the target becomes visible.
         */
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int,
        ) {
            val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Events this fragment passes to its host. It is set in onAttach only when the host context
     * implements it.
     */
    interface ActionListener {
        fun onScrollPositionChanged(firstPosition: Int, lastPosition: Int)
        fun onOverviewSelected()
        fun onQuickVisitClick()
        fun onCommentClick()
        fun onRefreshRequested()
        fun onSectionSelected(tag: String)
        fun onUpdateInfoSelected(sectionsDate: String, updateInfoShown: Boolean)
        fun onVisitDayClick(item: MsQuickVisitInfoDaysView.VisitItem, view: View)
        fun onOtherDateSelected(addressView: TextView)
        fun onPhotoTopClick()
        fun onShareRequested()
    }

    /**
     * Several sections read this one flag: the station text, the title suffix, the brand card, the
     * note and the spacer height.
     */
    fun hasYokokuAdvertisement(): Boolean {
        return "1" == detailResponseDto.daihyoYokokuKokokuFlg
    }

    /**
     * Reads the activity's share data, then sets up the list. If the detail or the property detail
     * is missing, it returns before the adapter is attached, so no section is ever built.
     * quickVisitInfo, the contents title and the owner-text flag may be null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        detailActivity = activity as MsPropertyDetailActivity
        val shareData = detailActivity.buildShareData()
        val detail = shareData.detail ?: return
        detailResponseDto = detail
        val propertyDetail = shareData.propertyDetail ?: return
        propertyListDetailResponseDto = propertyDetail
        quickVisitInfoResponseDto = shareData.quickVisitInfo

        sourceName = shareData.contentsTitle
        hasBanner = shareData.hasOwnerText

        //RecyclerViewセットアップ
        val recyclerViewIdPage = binding.pageRecycler
        // The snapping layout manager makes the smooth scrolls in onInfoClicked and
        // onActivityResult bring a section's top to the top of the list.
        val layoutManager = SmoothScrollSnapToStartLinearLayoutManager(recyclerViewIdPage.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewIdPage.layoutManager = layoutManager
        // The adapter is attached last, after every field it reads has been assigned above.
        recyclerViewIdPage.setHasFixedSize(true)
        recyclerViewIdPage.adapter = ContentAdapter()
        // The scroll listener receives both the list and this fragment.
        recyclerViewIdPage.addOnScrollListener(FeatureScrollListener(recyclerViewIdPage, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the gallery started in onPhotoPageBound. Other codes and
        // cancelled results are ignored.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            val msPhotoDto =
                data?.getParcelableExtra<MsPhotoDto>(MsPhotoDto::class.java.getCanonicalName())
            // Category "102" switches to the premium tab and posts PremiumMatchRunnable 100 ms
            // later on the main looper, so it runs only after this callback and the tab selection
            // call have returned. If no pages exist, nothing happens.
            if (msPhotoDto != null && "102" == msPhotoDto.categoryCd) {
                // Returning right after posting keeps the scroll branch below from running for the
                // premium case.
                if (!detailActivity.pages.isEmpty()) {
                    detailActivity.moveToPage(
                        0,
                        MsPropertyDetailPremiumFragment::class.java.getCanonicalName(),
                        "403",
                        true
                    )
                    Handler(Looper.getMainLooper()).postDelayed(PremiumMatchRunnable(this, msPhotoDto), 100L)
                    return
                }
            } else {
                // Photos from categories "105", "106" and "107" scroll to sections 5, 6 and 7. So
                // "105" lands on the card built from findColumn("01"). Any other code, or no
                // returned photo, leaves the list where it is.
                val recyclerView = binding.pageRecycler
                when (msPhotoDto?.categoryCd) {
                    "105" -> recyclerView.smoothScrollToPosition(5)
                    "106" -> recyclerView.smoothScrollToPosition(6)
                    "107" -> recyclerView.smoothScrollToPosition(7)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The host context becomes the ActionListener only when it implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActionListener) {
            this.actionListener = context
        }
    }

    /**
     * Inflates the page and binds it with the shared binding component. If bind returns null, the
     * plain view is returned and the binding field stays unassigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetail_feature_page, container, false)
        val binding = DataBindingUtil.bind<MsPropertyDetailFragmentFeaturePageBinding>(
            view,
            bindingComponent
        )
        if (binding == null) {
            return view
        }
        this.binding = binding
        return view
    }

    override fun onInquiryClick() {
        actionListener?.onOverviewSelected()
    }

    override fun onOtherDateClick(view: View) {
        actionListener?.onOtherDateSelected(view as TextView)
    }

    /**
     * Stores updateInfoShown under the MsUpdateInfoView class name key, the same key
     * onViewStateRestored reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(MsUpdateInfoView::class.java.getCanonicalName(), updateInfoShown)
    }

    /**
     * Without a saved bundle, updateInfoShown keeps its current value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            updateInfoShown =
                savedInstanceState.getBoolean(MsUpdateInfoView::class.java.getCanonicalName())
        }
    }

    /**
     * Opens the gallery for the slide's photos at the bound position with request code 1.
     * onActivityResult then handles the photo the user comes back with. An empty slide starts
     * nothing.
     */
    override fun onPhotoPageBound(msPhotoSlideView: MsPhotoSlideView, position: Int) {
        if (msPhotoSlideView.items.isEmpty()) {
            return
        }
        val context = detailActivity.applicationContext
        val dto = MsPhotoParamDto()
        // The slide's items are copied into a new mutable list for the parameter DTO.
        dto.msPhotoDtos = msPhotoSlideView.items.toMutableList()
        dto.position = position
        startActivityForResult(
            MsDetailUtil.createGalleryIntent(
                context,
                dto,
                detailResponseDto,
                quickVisitInfoResponseDto,
                sourceName
            ), 1
        )

    }

    /**
     * Slide page changes are passed to the host as a first and last position.
     */
    override fun onPhotoPageSelected(firstPosition: Int, lastPosition: Int) {
        actionListener?.onScrollPositionChanged(firstPosition, lastPosition)
    }

    override fun onQuickVisitClick() {
        actionListener?.onQuickVisitClick()
    }

    /**
     * Reaching the slide's last page is reported to the host as onCommentClick.
     */
    override fun onLastPageReached() {
        actionListener?.onCommentClick()
    }

    /**
     * Opens the premium content for a tapped charm. It passes the charm's content kind and plan
     * code together with the page's DTOs and source name.
     */
    override fun onCharmClicked(item: DgMsCharmsArticleHeadlineView.Charm) {
        startActivity(
            MsDetailUtil.createPremiumIntent(
                activity,
                item.contentKbn,
                item.planCd,
                detailResponseDto,
                quickVisitInfoResponseDto,
                sourceName,
                "402",
                ""
            )
        )
    }

    /**
     * Starts the detail activity that belongs to the tapped column card's layout id. Each one gets
     * a parameter DTO with the detail response, the quick visit info and the source name. A null
     * or unknown id does nothing.
     */
    override fun onColumnClick(view: MsColumnView, layoutId: Int?) {
        when (layoutId) {

            R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section -> {
                val columnIntent = IntentUtil.createParcelableIntent(
                    activity, MsBuildingFeatureActivity::class.java,MsBuildingFeatureParamDto(
                    detailResponseDto, quickVisitInfoResponseDto, sourceName
                    )
                )
                startActivity(columnIntent)
            }

            R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section -> {
                val columnIntent = IntentUtil.createParcelableIntent(
                    activity, MsGaldaZoActivity::class.java,MsGaldaZoParamDto(
                    detailResponseDto, quickVisitInfoResponseDto, sourceName
                    )
                )
                startActivity(columnIntent)
            }

            R.layout.fragment_buy_mspropertydetailfeature_column_environment_section -> {
                val columnIntent = IntentUtil.createParcelableIntent(
                    activity, MsEnvironmentActivity::class.java, MsEnvironmentParamDto(
                    detailResponseDto, quickVisitInfoResponseDto, sourceName
                    )
                )
                startActivity(columnIntent)
            }
            R.layout.fragment_buy_mspropertydetailfeature_column_location_section -> {
                val columnIntent = IntentUtil.createParcelableIntent(
                    activity, MsLocationActivity::class.java, MsLocationParamDto(
                    detailResponseDto, quickVisitInfoResponseDto, sourceName
                    )
                )
                startActivity(columnIntent)
            }


        }
    }

    override fun onVisitItemClick(visitItem: MsQuickVisitInfoDaysView.VisitItem, view: View) {
        actionListener?.onVisitDayClick(visitItem, view)
    }

    /**
     * The two tags are checked separately. "kenpinVisit" opens the visit booking, and
     * "kenpinQuickVisit" opens the quick visit booking only when quick visit info exists.
     */
    override fun onDialogPositive(tag: String) {
        if ("kenpinVisit" == tag) {
            //詳細画面からの見学予約
            startActivity(MsDetailUtil.createBuyVisitIntent(activity, detailResponseDto))
        }

        if ("kenpinQuickVisit" == tag) {
            //詳細画面からの即入居見学予約
            val quickVisitInfo = quickVisitInfoResponseDto
            if (quickVisitInfo != null) {
                startActivity(MsDetailUtil.createQuickVisitIntent(activity, quickVisitInfo, null))
            }
        }
    }

    /**
     * Negative and cancel results need no action on this page.
     */
    override fun onDialogNegative(tag: String) {
    }

    override fun onDialogCancel(tag: String) {
    }

    /**
     * Marks the update list as opened before reporting, so the saved state and any later rebuild
     * of section 0 show it expanded.
     */
    override fun onLinkClicked(updateType: String) {
        updateInfoShown = true
        actionListener?.onUpdateInfoSelected(updateType, true)
    }

    /**
     * Reports the link type as the text of its ordinal + 1, then acts on it. Column types scroll
     * to sections 5 to 8, PREMIUM opens the premium content from caption and detailUrl, and the
     * tab types move the activity to their pages. NONE does nothing after the report.
     */
    override fun onInfoClicked(info: MsUpdateInfoView.UpdateInfo) {

        if (actionListener != null) {
            val linkTypeString = if (info.linkType != null)
                (info.linkType!!.ordinal + 1).toString()
            else
                null
            // The ordinal-based code matches the codes joined into onUpdateInfoSelected in the top
            // section.
            actionListener!!.onSectionSelected(linkTypeString.toString())
        }
        val recyclerView = binding.pageRecycler
        when (info.linkType) {
            MsUpdateInfoView.LinkType.BUILDING_FEATURE -> recyclerView.smoothScrollToPosition(5)
            MsUpdateInfoView.LinkType.INTERIOR_SPACE -> recyclerView.smoothScrollToPosition(6)
            MsUpdateInfoView.LinkType.ENVIRONMENT -> recyclerView.smoothScrollToPosition(7)
            MsUpdateInfoView.LinkType.LOCATION -> recyclerView.smoothScrollToPosition(8)
            MsUpdateInfoView.LinkType.PREMIUM -> {
                startActivity(
                    MsDetailUtil.createPremiumIntent(
                        activity,
                        info.caption.orEmpty(),
                        info.detailUrl,
                        detailResponseDto,
                        quickVisitInfoResponseDto,
                        sourceName,
                        "403",
                        ""
                    )
                )
            }
            MsUpdateInfoView.LinkType.PREMIUM_TAB -> {
                detailActivity.moveToPage(
                    0,
                    MsPropertyDetailPremiumFragment::class.java.getCanonicalName(),
                    "403",
                    true
                )
            }
            MsUpdateInfoView.LinkType.MODEL_ROOM_TAB -> {
                detailActivity.moveToPage(
                    0,
                    MsPropertyDetailModelRoomFragment::class.java.getCanonicalName(),
                    "403",
                    true
                )
            }
            // The room map uses 9 as the first argument to moveToPage, while every other move in
            // this fragment passes 0.
            MsUpdateInfoView.LinkType.ROOM_MAP -> {
                detailActivity.moveToPage(
                    9,
                    MsPropertyDetailRoomLayoutFragment::class.java.getCanonicalName(),
                    "403",
                    true
                )
                return
            }
            MsUpdateInfoView.LinkType.ROOM_LAYOUT_TAB -> {
                detailActivity.moveToPage(
                    0,
                    MsPropertyDetailRoomLayoutFragment::class.java.getCanonicalName(),
                    "403",
                    true
                )
                return
            }
            else -> {
            }

        }
    }

    /**
     * Does nothing until section 12 has supplied topMarginView. Only the height changes, and only
     * when layout params exist.
     */
    fun applyTopMargin() {
        if (topMarginView == null) {
            return
        }
        val lp = topMarginView!!.layoutParams
        if (lp != null) {
            lp.height = DisplayUtil.dpToPx(topMarginDp, appContext)
        }
        topMarginView?.setLayoutParams(lp)
    }

    /**
     * A bookmark tap on the photo slide is reported to the host as onPhotoTopClick.
     */
    override fun onMylistClick() {
        actionListener?.onPhotoTopClick()
    }

    /**
     * Shows the given inquiry balloon on the photo slide's inquiry page. Nothing happens before the
     * photo slide has been built.
     */
    fun setPhotoSlideViewBalloonImage(icon: Int) {
        if (!::photoSlideView.isInitialized) {
            return
        }
        // Catching UninitializedPropertyAccessException also covers a slide whose adapter has not
        // been set yet, even though the slide itself is initialized.
        val adapter = try {
            photoSlideView.adapter
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // Sets the image resource, then notifyDataSetChanged redraws every slide page, so the
        // balloon appears without rebuilding section 0.
        adapter.imageResource = icon
        adapter.notifyDataSetChanged()
    }

}
