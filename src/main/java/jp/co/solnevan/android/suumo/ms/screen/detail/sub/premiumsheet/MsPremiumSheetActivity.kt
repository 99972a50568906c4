/*
 * Shows one premium sheet picked from a property detail response that arrives in the launching
 * intent. onCreate does all the setup in one pass: it turns the sheet's columns and cassettes into
 * MsPremiumSheetView models, picks top and bottom action entries, lists the other sheets as
 * charms, adds a footer with a property table and an optional map, and sends a view beacon. The
 * fields it fills are read later by many listener callbacks, which send click beacons and start
 * other screens. Dialog results return by tag and are routed by prefix. Each visit callback sets
 * visitDate just before openQuickVisitInfo reads it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailDgMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailPremiumSheetCommonFooterBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsMovieParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPremiumSheetParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie.MsMovieActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * This activity is the one listener for the sheet view, the charms view, the header, the alert and
 * telephone dialogs, both quick visit views, the sub action view and the sub footer view, so every
 * user action on this screen ends up in one of its overrides.
 */
class MsPremiumSheetActivity : BaseActivity(), DgMsCharmsView.OnCharmClickListener,
    MsPremiumSheetView.PremiumSheetListener, HeaderView.OnNavigationIconClickListener,
    AlertDialogFragment.DialogListener, DgMsQuickVisitInfoView.ActionListener,
    MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener,
    TelDialogFragment.DialogListener, MsPremiumSheetQuickVisitInfoView.ActionListener {
    companion object {
        /**
         * Maps a cassette's layoutCd string to a view Pattern. A code that is not listed here
         * gives null, and onCreate then drops that cassette. For example, "012" gives C012, while
         * "12" or "024" gives null.
         */
        val patternsByCode = mapOf(
                "001" to MsPremiumSheetView.Pattern.C001,
                "002" to MsPremiumSheetView.Pattern.C002,
                "003" to MsPremiumSheetView.Pattern.C003,
                "004" to MsPremiumSheetView.Pattern.C004,
                "005" to MsPremiumSheetView.Pattern.C005,
                "006" to MsPremiumSheetView.Pattern.C006,
                "007" to MsPremiumSheetView.Pattern.C007,
                "008" to MsPremiumSheetView.Pattern.C008,
                "009" to MsPremiumSheetView.Pattern.C009,
                "010" to MsPremiumSheetView.Pattern.C010,
                "011" to MsPremiumSheetView.Pattern.C011,
                "012" to MsPremiumSheetView.Pattern.C012,
                "013" to MsPremiumSheetView.Pattern.C013,
                "014" to MsPremiumSheetView.Pattern.C014,
                "015" to MsPremiumSheetView.Pattern.C015,
                "016" to MsPremiumSheetView.Pattern.C016,
                "017" to MsPremiumSheetView.Pattern.C017,
                "018" to MsPremiumSheetView.Pattern.C018,
                "019" to MsPremiumSheetView.Pattern.C019,
                "020" to MsPremiumSheetView.Pattern.C020,
                "021" to MsPremiumSheetView.Pattern.C021,
                "022" to MsPremiumSheetView.Pattern.C022,
                "023" to MsPremiumSheetView.Pattern.C023,
                "101" to MsPremiumSheetView.Pattern.C101
        )
    }
    /**
     * Filled from the intent parameter in onCreate and passed on unchanged to the gallery,
     * inquiry, visit and premium intents.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfoResponse: MsQuickVisitInfoResponseDto? = null
    var propertyListDetailString: String? = null
    /**
     * Holds the premium whose kkkKoseiCd equals the intent's planCd. It stays null when nothing
     * matches, and onCreate then shows only an alert and returns before any content is built.
     */
    var selectedPremium: MsDetailResponseDto.Premium? = null
    /**
     * Starts as an empty string and is replaced by the intent value. Only a non-empty value
     * reaches the view beacon, as recid.
     */
    var ruleId: String? = ""
    /**
     * The day handed to the quick visit screen. onVisitItemClick, onItemClick and onOtherDateClick
     * set it, and onQuickVisitClick clears it to null, just before openQuickVisitInfo reads it.
     */
    var visitDate: Calendar? = null
    /**
     * These lazies read binding on first access, so they must not be touched before onCreate
     * assigns binding.
     */
    val footerContainer = lazy { binding.charmLayout }
    val subActionViewLazy = lazy { binding.actionView }
    /**
     * Prefix for dialog tags that belong to the sub action view. onPositiveClick, onCancelled2 and
     * onClosed route tags with startsWith on this string, so a tag that starts with it is sent to
     * the sub action view.
     */
    val commonBottomTag = "_bukken-report_commonBottom"
    val subFooterViewLazy = lazy { binding.footerView }
    /**
     * Same role as commonBottomTag, but for the sub footer view.
     */
    val floatTag = "_bukken-report_float"

    /**
     * Created in onCreate before the early return, so onResume can always read it.
     */
    lateinit var balloonRepository: MsBalloonRepository

    val bindingComponent = SuumoBindingComponent()

    /**
     * Assigned in onCreate before the no-premium check, so onResume finds it set even when only
     * the alert is shown.
     */
    lateinit var binding: MsPremiumSheetActivityBinding

    /**
     * finish is overridden below, so this exit also reports RESULT_OK.
     */
    override fun onNavigationIconClick() {
        finish()
    }

    /**
     * The order of steps matters. The intent values and binding must be set before the no-premium
     * check. The columns and both action entries must exist before premiumSheetView.setItems. The
     * footer is built before the sub views are bound, and the view beacon is sent last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra key is the parameter class's canonical name, so the launching side must put
        // the parameter under that same key.
        val dto = intent.getParcelableExtra<MsPremiumSheetParamDto>(MsPremiumSheetParamDto::class.java.canonicalName)
        detailResponse = dto.msDetailResponseDto
        quickVisitInfoResponse = dto.msQuickVisitInfoResponseDto
        propertyListDetailString = dto.propertyListDetailResponseDtoString
        val inquiryPresetRepository = InquiryPresetRepository(applicationContext)
        balloonRepository = MsBalloonRepository(inquiryPresetRepository)
        // Takes the first premium whose kkkKoseiCd equals planCd. A missing premium list or no
        // match leaves selectedPremium null.
        selectedPremium = detailResponse?.premiumList?.find { premium ->
            premium.kkkKoseiCd == dto.planCd
        }
        ruleId = dto.ruleId
        val binding = DataBindingUtil.setContentView<MsPremiumSheetActivityBinding>(
                this,
                R.layout.buy_detail_mspremiumsheet,
                bindingComponent)
        binding.toolbar.setTitle(R.string.label_buy_detail_mspremiumsheet_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        this.binding = binding
        // With no matching premium, only an alert tagged "alertBack" is shown. Its positive button
        // reaches onPositiveClick, which finishes the screen. contentLayout is made visible only
        // after this check passes.
        if (selectedPremium == null) {
            DialogUtil.showAlertDialog(
                    supportFragmentManager,
                    null,
                    "alertBack", "",
                    getString(R.string.label_buy_detail_mspremiumsheet_publication_end))
            return
        }
        binding.contentLayout.visibility = View.VISIBLE

        // Both flags are true only for the exact string "1". Any other value, including null,
        // counts as false.
        val kigyoKokoku = selectedPremium?.kigyoKokokuFlg == "1"
        val shiryoSeikyu = "1" == detailResponse?.shiryoSeikyuFlg
        // quickVisit and visit decide whether an action cassette of kind "2" can produce an entry.
        // When both are true, quick visit wins.
        val quickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfoResponse)
        val visit = MsDetailUtil.isVisitAvailable(detailResponse)
        val inquiryBalloonIcon = balloonRepository.getInquiryBalloonIcon(true)

        // Converts each column of the selected premium into a Column, keeping the server order of
        // columns and cassettes.
        val columns = arrayListOf<MsPremiumSheetView.Column>()
        selectedPremium?.let { selectedPremium ->
            selectedPremium.columnList?.forEach { column ->
                val columnItem = MsPremiumSheetView.Column()
                columnItem.title = column.cassetteTitle
                columnItem.priority = column.columnNo
                columnItem.cassettes = arrayListOf()
                column.cassetteList.forEach { cassette ->
                    val cassetteItem = MsPremiumSheetView.Cassette()

                    // A cassette with an unknown layout code is skipped before anything else is
                    // read, so it is never added to the column.
                    cassetteItem.pattern = patternsByCode[cassette.layoutCd]
                    cassetteItem.pattern ?: return@forEach

                    // A C101 cassette is kept only when clmSpecialCstUrl is non-blank, and that
                    // URL becomes its panoramaUrl.
                    if (cassetteItem.pattern == MsPremiumSheetView.Pattern.C101) {
                        if (cassette.clmSpecialCstUrl.isNullOrBlank()) {
                            // パノラマ写真
                            return@forEach
                        } else {
                            cassetteItem.panoramaUrl = cassette.clmSpecialCstUrl
                        }
                    }

                    cassetteItem.head0 = cassette.midashi

                    // head1 and head2 come from the midashi of honbun entries 0 and 1. Later
                    // entries give no head.
                    cassette.honbunList?.forEachIndexed { i, honbun ->
                        when (i) {
                            0 -> {
                                cassetteItem.head1 = honbun.midashi
                            }
                            1 -> {
                                cassetteItem.head2 = honbun.midashi
                            }
                        }
                    }
                    // The midashi of entry 1 fills both head2 above and subHead2 here. Entry 2
                    // fills subHead3.
                    cassette.honbunList?.forEachIndexed { i, honbun ->
                        when (i) {
                            1 -> {
                                cassetteItem.subHead2 = honbun.midashi
                            }
                            2 -> {
                                cassetteItem.subHead3 = honbun.midashi
                            }
                        }
                    }
                    // Bodies come from the honbun of entries 0 to 4. With seven entries, body1 to
                    // body5 are filled and the last two are ignored.
                    cassette.honbunList?.forEachIndexed { i, honbun ->
                        when (i) {
                            0 -> {
                                cassetteItem.body1 = honbun.honbun
                            }
                            1 -> {
                                cassetteItem.body2 = honbun.honbun
                            }
                            2 -> {
                                cassetteItem.body3 = honbun.honbun
                            }
                            3 -> {
                                cassetteItem.body4 = honbun.honbun
                            }
                            4 -> {
                                cassetteItem.body5 = honbun.honbun
                            }
                        }
                    }
                    // Up to six images fill photo1 to photo6 with their URL and caption. A seventh
                    // or later image is ignored.
                    cassette.gazoList?.forEachIndexed { i, std_gazo_List ->
                        val photo = MsPremiumSheetView.Photo(std_gazo_List.gazoUrl, std_gazo_List.gazoCaption)
                        when (i) {
                            0 -> {
                                cassetteItem.photo1 = photo
                            }
                            1 -> cassetteItem.photo2 = photo
                            2 -> cassetteItem.photo3 = photo
                            3 -> cassetteItem.photo4 = photo
                            4 -> cassetteItem.photo5 = photo
                            5 -> cassetteItem.photo6 = photo
                        }
                    }
                    // The first two images also give movie1 and movie2. Each uses smpDogaUrl when
                    // it is non-empty, and falls back to the image's gazoUrl otherwise.
                    cassette.gazoList?.forEachIndexed { i, std_gazo_List ->
                        val movieUrl = if (std_gazo_List.smpDogaUrl == null
                                || std_gazo_List.smpDogaUrl!!.isEmpty()) std_gazo_List.gazoUrl else std_gazo_List.smpDogaUrl
                        when (i) {
                            0 -> cassetteItem.movie1 = movieUrl
                            1 -> cassetteItem.movie2 = movieUrl
                        }
                    }
                    // cassettes was set to a new list at the start of the column, so this add
                    // always takes effect.
                    columnItem.cassettes?.add(cassetteItem)
                }
                // cassettes is never null at this point, so a column is added only when at least
                // one of its cassettes survived. A column with only unknown layout codes is left
                // out.
                if (columnItem.cassettes == null || columnItem.cassettes!!.size != 0) {
                    columns.add(columnItem)
                }
            }
        }

        // Tries the kijichu cassettes in order and keeps the first one that maps to a non-null
        // action. A null or empty list gives null. Kind "1" needs shiryoSeikyu. Kind "2" needs
        // quickVisit or visit. Kind "4" needs a non-blank outside URL. Other kinds are skipped.
        // For example, kinds "2" then "1", with quickVisit and visit false and shiryoSeikyu true,
        // yield the kind "1" entry.
        val commonActionKijichu = selectedPremium?.kijichuActionCassette?.takeIf { it.isNotEmpty() }?.let { cassettes ->
            val defaultActionType = 1
            // The plain action type is always 1. The quick visit and visit types switch between 4
            // and 5, and between 2 and 3, on shiryoSeikyu. Only quick visit entries get the quick
            // visit balloon icon; the others pass -1.
            val quickVisitActionType = if (shiryoSeikyu) 4 else 5
            val visitActionType = if (shiryoSeikyu) 2 else 3
            cassettes.firstNotNullOfOrNull { cassette ->
                when {
                    "1" == cassette.actionCassetteKbn && shiryoSeikyu ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, defaultActionType, "_top"
                                , -1, inquiryBalloonIcon)

                    "2" == cassette.actionCassetteKbn && quickVisit ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, quickVisitActionType, "_top"
                                , MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfoResponse), inquiryBalloonIcon)

                    "2" == cassette.actionCassetteKbn && visit ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, visitActionType, "_top"
                                , -1, inquiryBalloonIcon)

                    "4" == cassette.actionCassetteKbn -> {
                        // A kind "4" cassette with a blank or missing outside URL maps to null, so
                        // the search moves on to the next cassette.
                        if (cassette.actCstUrlOutsideUrl.isNullOrBlank()) {
                            null
                        } else {
                            MsPremiumSheetView.ExternalLinkAction(cassette.actCstTextOutsideUrl, cassette.actCstUrlOutsideUrl)
                        }
                    }

                    else -> null
                }?.apply {
                    // Only the top action gets its display position (type) from actionCassetteIchi.
                    // A value that is not an integer string keeps the default position.
                    cassette.actionCassetteIchi?.toIntOrNull()?.let { type = it }
                }
            }
        }

        // Makes the same choice as the top action, but from saikabuActionCassette, with the
        // "_bottom" suffix, and with no position taken from actionCassetteIchi.
        val commonActionSaikabu = selectedPremium?.saikabuActionCassette?.takeIf { it.isNotEmpty() }?.let { cassettes ->
            val defaultActionType = 1
            val quickVisitActionType = if (shiryoSeikyu) 4 else 5
            val visitActionType = if (shiryoSeikyu) 2 else 3
            cassettes.firstNotNullOfOrNull { cassette ->
                when {
                    "1" == cassette.actionCassetteKbn && shiryoSeikyu ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, defaultActionType, "_bottom"
                                , -1, inquiryBalloonIcon)

                    "2" == cassette.actionCassetteKbn && quickVisit ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, quickVisitActionType, "_bottom"
                                , MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfoResponse), inquiryBalloonIcon)

                    "2" == cassette.actionCassetteKbn && visit ->
                        MsPremiumSheetView.CommonAction(cassette.actCstMidashi
                                , cassette.actCstHonbun, cassette.actCstGazoUrl, visitActionType, "_bottom"
                                , -1, inquiryBalloonIcon)

                    "4" == cassette.actionCassetteKbn -> {
                        if (cassette.actCstUrlOutsideUrl.isNullOrBlank()) {
                            null
                        } else {
                            MsPremiumSheetView.ExternalLinkAction(cassette.actCstTextOutsideUrl, cassette.actCstUrlOutsideUrl)
                        }
                    }

                    else -> null
                }
            }
        }



        // The main visual Photo is always created, even when its URL and caption are null. This
        // activity is passed as the listener and is also set as premiumSheetListener just below.
        binding.premiumSheetView.setItems(kigyoKokoku,
                selectedPremium?.premiumTitle,
                columns,
                commonActionKijichu,
                commonActionSaikabu,
                selectedPremium?.premiumCssNm,
                MsPremiumSheetView.Photo(selectedPremium?.premiumMainVisualGazoUrl, selectedPremium?.premiumMainVisualGazoCaption),
                quickVisitInfoResponse,
                this)
        binding.premiumSheetView.premiumSheetListener = this


        // The other premium sheets become charms only when the list is non-empty and
        // premiumTabSpDispFlg is "1"; otherwise the list is empty. Premiums whose
        // premiumFreeContentKbn is "1" are skipped. Each charm ends with linkUrl holding
        // premiumFreeContentKbn and description holding kkkKoseiCd, and onCharmClick passes these
        // on.
        var charms = detailResponse?.premiumList?.let { premiumList ->
            if (premiumList.isNotEmpty() && "1" == detailResponse?.premiumTabSpDispFlg) {
                premiumList.mapNotNull { premiumList_ ->
                    if ("1" == premiumList_.premiumFreeContentKbn) {
                        null
                    } else {
                        DgMsCharmsView.Charm().apply {
                            linkUrl = ""
                            imageUrl = premiumList_.maedashiSGazoUrl
                            title = premiumList_.premiumTitle
                            linkUrl = premiumList_.premiumFreeContentKbn
                            description = premiumList_.kkkKoseiCd
                            pictText = premiumList_.premiumShtThemePictNm
                            highlighted = "1" == premiumList_.kigyoKokokuFlg
                        }
                    }
                }
            } else null
        } ?: emptyList()
        // Removes the sheet already on screen by comparing each charm's description with the
        // selected kkkKoseiCd.
        charms = charms.filterNot {
            selectedPremium?.kkkKoseiCd == it.description
        }

        // When no charm is left, the whole actionLayout is hidden. Otherwise the charms view's own
        // title is hidden and this activity handles charm clicks.
        if (charms.isEmpty()) {
            binding.actionLayout.visibility = View.GONE
        } else {
            binding.charmsView.binding.titleText.visibility = View.GONE
            binding.charmsView.apply {
                setItems(charms)
                setOnCharmClickListener(this@MsPremiumSheetActivity)
            }
        }

        // footer
        detailResponse?.let { responseDto ->
            val container = footerContainer.value as FrameLayout
            val visitInfo = quickVisitInfoResponse

            // Both the map and the footer button lead to onModelRoomClick, which leaves this
            // screen for the model room of the property detail.
            val onMapClick = View.OnClickListener { onModelRoomClick() }
            val buttonListener = View.OnClickListener { onModelRoomClick() }

            // Inflated without attaching. The root is added to charmLayout only at the end of this
            // block, after the rows, map and quick visit section are set up.
            val footerBinding = DataBindingUtil.inflate<MsPropertyDetailPremiumSheetCommonFooterBinding>(
                    LayoutInflater.from(container.context),
                    R.layout.buy_mspropertydetail_premiumsheet_common_footer,
                    container, false, SuumoBindingComponent())
            val table = footerBinding.infoTable
            // Adds three fixed rows: property name, location and access. Each value goes through
            // orDash before it is shown.
            table.addRow(
                    container.context.getString(R.string.label_buy_mspropertydetail_property_name),
                    orDash(responseDto.projectNm))
            table.addRow(
                    container.context.getString(R.string.label_common_buy_location),
                    orDash(responseDto.jushoTotalDisp))
            table.addRow(
                    container.context.getString(R.string.label_common_buy_access),
                    orDash(responseDto.daihyoKotsuDisp))
            // A map section is built only when createLocalMarker returns a marker. The marker's
            // iconUrl is formatted into ms_static_map_marker_url, and the map is given the marker
            // and centred on it before requestMap. Without a marker, mapLayout is hidden.
            val markerView = MsDetailUtil.createLocalMarker(responseDto)?.let { marker ->
                val mapBinding = DataBindingUtil.inflate<MsPropertyDetailDgMapSectionBinding>(
                        LayoutInflater.from(container.context),
                        R.layout.fragment_buy_mspropertydetail_dg_map_section,
                        container, false, SuumoBindingComponent())
                mapBinding.mapView.setOnClickListener(onMapClick)
                val markerIcon = container.context.getString(R.string.ms_static_map_marker_url, marker.iconUrl)
                val markerPosition = marker.latLng

                mapBinding.mapView.run {
                    addMarker(markerPosition, markerIcon)
                    setCenter(markerPosition)
                    requestMap()
                }
                mapBinding.root
            }
            if (markerView == null) {
                footerBinding.mapLayout.visibility = View.GONE
            } else {
                footerBinding.mapLayout.addView(markerView)
            }
            footerBinding.button.setOnClickListener(buttonListener)
            // The quick visit section appears only when a quick visit response exists and
            // fromResponse gives non-null for it. Only then is quickVisitInfoLayout made visible
            // and this activity set as the listener.
            visitInfo?.let {
                footerBinding.quickVisitInfoView.run {
                    if (DgMsQuickVisitInfoView.fromResponse(it) != null) {
                        setup(DgMsQuickVisitInfoView.fromResponse(it), "_bukken-report_footer-sch", "_bukken-report_footer-sch-otherday")
                        setActionListener(this@MsPremiumSheetActivity)
                        footerBinding.quickVisitInfoLayout.visibility = View.VISIBLE
                    }
                }
            }
            (footerContainer.value as FrameLayout).addView(footerBinding.root)
        }

        (subActionViewLazy.value as MsPropertyDetailSubActionView).bind(commonBottomTag, detailResponse, quickVisitInfoResponse, this)

        // The premium note is shown through setTextOrHide with tabNotePremium.
        SuumoViewUtil.setTextOrHide(binding.premiumNoteTextView, selectedPremium?.tabNotePremium)
        // The corporate advertising notice shows only for kigyoKokoku sheets, and then
        // commonNoteTextView loses its top margin.
        binding.corporateAdvertisingTextView.visibility = if (kigyoKokoku) View.VISIBLE else View.GONE
        if (kigyoKokoku) {
            binding.commonNoteTextView.setViewMargins(top = 0)
        }
        (subFooterViewLazy.value as MsPropertyDetailSubFooterView).bind(floatTag, detailResponse, quickVisitInfoResponse, this)

        // beacon
        val beaconData = BeaconData(javaClass)
        // The view beacon carries the project code, the charm impressions, the kid and rnm values,
        // and the selected kkkKoseiCd.
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        beaconData.params.add(MsParam.PARAM_9.copyParams().apply {
            val kkkKoseiCd = selectedPremium?.kkkKoseiCd
            val projectCode = detailResponse?.projectCd
            // imp lists every charm from buildCharms except the sheet on screen, each written as
            // "04_<projectCd>_<code>" and joined by commas. For example, project P1 with codes A
            // and B, where A is selected, gives "04_P1_B".
            imp = MsCharmsSlideView.buildCharms(detailResponse)
                    .filterNot {
                        kkkKoseiCd == it.code
                    }
                    .map {
                        "%s_%s_%s".format(
                                "04",
                                projectCode,
                                it.code
                        )
                    }.joinToString(",")
            setKid(this@MsPremiumSheetActivity)
            setRnmFromActivity(this@MsPremiumSheetActivity)
            kkk = selectedPremium?.kkkKoseiCd
        })
        // A null or empty ruleId adds no recid parameter.
        ruleId?.let { ruleId ->
            if (ruleId.isNotEmpty()) {
                beaconData.addParam(Param("recid", ruleId))
            }
        }
        // Sent once per onCreate. The alert path returns before this, so no view beacon is sent
        // then.
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * Runs on every resume. The icon is reapplied to each inquiry balloon view only when
     * getInquiryBalloonIcon returns a resource id.
     */
    override fun onResume() {
        super.onResume()
        // 最新のバルーン画像を反映する
        val balloonResId = balloonRepository.getInquiryBalloonIcon(true)
        if (balloonResId != null) {
            binding.premiumSheetView.inquiryBalloonViews.forEach {
                it.setImageResource(balloonResId)
            }
        }
    }

    /**
     * Opens the gallery at the tapped index with a mutable copy of the photos, along with the
     * responses and the list detail string.
     */
    override fun onPhotoSlideSelected(index: Int, photos: List<MsPhotoDto>) {
        val dto = MsPhotoParamDto().apply {
            msPhotoDtos = photos.toMutableList()
            position = index
        }
        this@MsPremiumSheetActivity.let {
            startActivity(MsDetailUtil.createGalleryIntent(it, dto, detailResponse, quickVisitInfoResponse, propertyListDetailString))
        }
    }

    override fun onSuggestChanged(suggested: Boolean) {
        // Nothing here
    }

    /**
     * Sends a "Hankyo" event with the project code, a PARAM_22 click parameter and the hankyo
     * type, then opens inquiry input. A null kkkKoseiCd becomes the text "null" through toString.
     */
    override fun onInquiryClick(hankyoType: String) {
        val beaconData = BeaconData(javaClass).also {
            val projectCode = detailResponse?.projectCd
            val param = NcParam(projectCode)
            it.params.add(param)
        }
        MsParam.PARAM_22.copyParams().apply {
            setClickParam("007", selectedPremium?.kkkKoseiCd.toString(), "1")
            setKid(this@MsPremiumSheetActivity)
        }.let {
            beaconData.params.add(it)
        }
        Param("hankyo_type", hankyoType).let {
            beaconData.params.add(it)
        }
        BeaconTracker.trackEvent(this@MsPremiumSheetActivity, "Hankyo", beaconData, 0)

        startActivity(MsDetailUtil.createInquiryInputIntent(this@MsPremiumSheetActivity, detailResponse))
    }

    /**
     * Opens the property detail for projectCd with the model room fragment's name, then finishes
     * this screen, which also reports RESULT_OK.
     */
    override fun onModelRoomClick() {
        startActivity(
            MsDetailUtil.createPropertyDetailIntent(
                this@MsPremiumSheetActivity,
                detailResponse?.projectCd,
                MsPropertyDetailModelRoomFragment::class.java.canonicalName
            )
        )
        finish()
    }

    /**
     * A tag of "alertBack" closes the screen. Tags starting with commonBottomTag go to the sub
     * action view, and tags starting with floatTag go to the sub footer view. Any other tag is
     * ignored.
     */
    override fun onPositiveClick(tag: String) {
        when {
            tag == "alertBack" -> {
                finish()
            }
            tag.startsWith(commonBottomTag) -> {
                (subActionViewLazy.value as MsPropertyDetailSubActionView).trackTelOk()
            }
            tag.startsWith(floatTag) -> {
                (subFooterViewLazy.value as MsPropertyDetailSubFooterView).onTelOk()
            }
        }
    }

    /**
     * Routes cancels the same way as onPositiveClick, sending them to the cancel handlers.
     * "alertBack" has no branch here.
     */
    override fun onCancelled2(tag: String) {
        when {
            tag.startsWith(commonBottomTag) -> {
                (subActionViewLazy.value as MsPropertyDetailSubActionView).trackTelCancel()
            }
            tag.startsWith(floatTag) -> {
                (subFooterViewLazy.value as MsPropertyDetailSubFooterView).onTelCancel()
            }
        }
    }

    /**
     * The hankyo type is read from the view tag under common_buy_ms_hankyo_type_tag and cast to
     * String, so the tapped view must carry a String there.
     */
    override fun onVisitItemClick(visitItem: DgMsQuickVisitInfoView.VisitItem, view: View) {
        visitDate = visitItem.targetDate
        trackKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Same flow as onVisitItemClick, but taking the day from the sheet view's quick visit item.
     */
    override fun onItemClick(visitItem: MsPremiumSheetQuickVisitInfoView.VisitItem, view: View) {
        visitDate = visitItem.date
        trackKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Opens the gallery with just the tapped photo.
     */
    override fun onPhotoClick(photo: MsPremiumSheetView.Photo) {
        val dto = MsPhotoParamDto().apply {
            msPhotoDtos.add(MsPhotoDto(photo.url, photo.caption))
        }
        startActivity(MsDetailUtil.createGalleryIntent(this, dto, detailResponse, quickVisitInfoResponse, propertyListDetailString))
    }

    /**
     * Handles a dialog that is closed rather than answered with the same cancel routing as
     * onCancelled2.
     */
    override fun onClosed(tag: String) {
        when {
            tag.startsWith(commonBottomTag) -> {
                (subActionViewLazy.value as MsPropertyDetailSubActionView).trackTelCancel()
            }
            tag.startsWith(floatTag) -> {
                (subFooterViewLazy.value as MsPropertyDetailSubFooterView).onTelCancel()
            }
        }
    }

    override fun onExternalLinkClick(url: String) {
        startActivity(IntentUtil.createWebIntent(url))
    }

    /**
     * The dialog tag is hankyoType with its first "tel" replaced by "telok", so "x_tel" becomes
     * "x_telok". The result is routed back only when that tag starts with commonBottomTag or
     * floatTag.
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        DialogUtil.showTelDialog(supportFragmentManager, null,
                hankyoType.replaceFirst("tel".toRegex(), "telok"),
                responseDto.netToiawaseTel,
                "1" == responseDto.netToiawaseMuryo,
                responseDto.netToiawaseMadoguchiNm,
                responseDto.netEigyoJikan,
                responseDto.netTeikyuDate, 0)
    }

    /**
     * Sends a "Kengaku" event built like the inquiry beacon, but with PARAM_23 and "2" as the last
     * click parameter.
     */
    fun trackKengakuBeacon(type: String) {
        val beaconData = BeaconData(javaClass).also {
            val projectCode = detailResponse?.projectCd
            val param = NcParam(projectCode)
            it.params.add(param)
        }
        MsParam.PARAM_23.copyParams().apply {
            setClickParam("007", selectedPremium?.kkkKoseiCd.toString(), "2")
            setKid(this@MsPremiumSheetActivity)
        }.let {
            beaconData.params.add(it)
        }
        Param("hankyo_type", type).let {
            beaconData.params.add(it)
        }
        BeaconTracker.trackEvent(this@MsPremiumSheetActivity, "Kengaku", beaconData, 0)
    }

    /**
     * Does nothing without a quick visit response. Otherwise it passes whatever visitDate
     * currently holds, which may be null.
     */
    fun openQuickVisitInfo() {
        quickVisitInfoResponse?.let {
            startActivity(MsDetailUtil.createQuickVisitIntent(this, it, visitDate))
        }
    }

    /**
     * Clears visitDate so the quick visit screen opens with no preset day.
     */
    override fun onQuickVisitClick(hankyoType: String) {
        visitDate = null
        trackKengakuBeacon(hankyoType)
        openQuickVisitInfo()
    }

    /**
     * Opens the visit screen from the detail response instead of quick visit, and leaves visitDate
     * unchanged.
     */
    override fun onVisitClick(hankyoType: String) {
        trackKengakuBeacon(hankyoType)
        startActivity(MsDetailUtil.createBuyVisitIntent(this, detailResponse))
    }

    /**
     * Sends a "MovieDetails" event with no extra parameters, then opens MsMovieActivity with the
     * URL.
     */
    override fun onMovieClick(movieUrl: String) {
        BeaconTracker.trackEvent(this,
            "MovieDetails",
            BeaconData(javaClass),
            0)
        MsMovieParamDto().apply {
            this.movieUrl = movieUrl
        }.let {
            startActivity(IntentUtil.createParcelableIntent(this, MsMovieActivity::class.java, it))
        }
    }

    /**
     * Takes yoyakuUktDate of the first availability entry, parses it as yyyyMMdd and adds 15 days,
     * so the 10th of a 31-day month gives the 25th. An empty or null list gives null. An empty
     * date leaves the current time. A parse failure gives null.
     */
    override fun onOtherDateClick(view: View) {
        visitDate = try {
            quickVisitInfoResponse?.yoyakuAkiJokyoList?.takeIf { it.isNotEmpty() }?.let {
                Calendar.getInstance().apply {
                    val date = quickVisitInfoResponse?.yoyakuAkiJokyoList?.get(0)?.yoyakuUktDate
                    if (!date.isNullOrEmpty()) {
                        time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(date)
                        add(Calendar.DATE, 15)
                    }
                }
            }
        } catch (e: ParseException) {
            null
        }

        trackKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * columnView must sit inside scrollView, because the loop climbs parents until it reaches it.
     * For example, a column at top 120 inside a container at top 300 scrolls to 420.
     */
    override fun onSummaryClick(columnView: View) {
        val scrollView = binding.scrollView
        // Sum the offsets up to the scroll view to get the column's position inside it
        var offset = 0
        var view = columnView
        while (view != scrollView) {
            offset += view.top
            view = view.parent as View
        }
        scrollView.smoothScrollTo(0, offset)
    }

    /**
     * linkUrl and description carry premiumFreeContentKbn and kkkKoseiCd from when the charm was
     * built. "402" and an empty string are passed unchanged.
     */
    override fun onCharmClick(item: DgMsCharmsView.Charm) {
        startActivity(MsDetailUtil.createPremiumIntent(
                this,
                item.linkUrl,
                item.description,
                detailResponse,
                quickVisitInfoResponse,
                propertyListDetailString, "402", "")
        )
    }

    /**
     * Opens the panorama with the project code, passing true.
     */
    override fun onPanoramaClick(panoramaUrl: String) {
        startActivity(MsDetailUtil.createPanoramaIntent(this, panoramaUrl, detailResponse?.projectCd, true))
    }

    /**
     * Every exit through finish reports RESULT_OK: navigation, the alert's positive button and the
     * model room jump.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }
}
