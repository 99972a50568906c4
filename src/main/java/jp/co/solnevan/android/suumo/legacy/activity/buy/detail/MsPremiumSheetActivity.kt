/*
 * Shows one premium sheet, chosen from the property detail passed in the launching intent, as a
 * scrolling page. onCreate does all of the setup. It turns the sheet's columns and cassettes into
 * MsPremiumSheetView models and picks one article action and one footer action. It then lists the
 * other premium sheets as charms, builds a common footer with an info table, a static map and
 * quick visit dates, and sends a view beacon. The listener callbacks that follow read the state
 * onCreate stored (detailResponse, quickVisitInfo, selectedPremium) to send beacons and open other
 * screens. Each visit callback sets visitDate just before openQuickVisitInfo reads it, and the two
 * tag constants route telephone dialog results back to the view that opened the dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPremiumSheetActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailDgMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailPremiumSheetCommonFooterBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayValue
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsMovieParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPremiumSheetParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.Action
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.Cassette
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.Column
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.CommonAction
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.ExternalLinkAction
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.Pattern
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPremiumSheetView.Photo
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

import calvizo.core.util.StringUtil

/**
 * Acts as the listener for the sheet view, the charms view, the header, the dialogs, both quick
 * visit views and both sub action views. Every callback assumes onCreate has already assigned
 * binding and the response fields.
 */
class MsPremiumSheetActivity : BaseActivity(),
    MsPremiumSheetView.PremiumSheetListener,
    DgMsCharmsView.OnCharmClickListener,
    HeaderView.OnNavigationIconClickListener,
    TelDialogFragment.DialogListener,
    MsPremiumSheetQuickVisitInfoView.ActionListener,
    DgMsQuickVisitInfoView.ActionListener,
    MsPropertyDetailSubActionView.ActionListener,
    MsPropertyDetailSubFooterView.ActionListener,
    AlertDialogFragment.DialogListener {

    /**
     * Copied from the launch parameter in onCreate and shared with every callback that starts
     * another screen. It stays null when the parameter carries none.
     */
    private var detailResponse: MsDetailResponseDto? = null
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailJson: String? = null
    /**
     * binding and balloonRepository are both assigned before the early return for a missing sheet,
     * so onResume can still use them in that case.
     */
    private lateinit var binding: MsPremiumSheetActivityBinding
    private lateinit var balloonRepository: MsBalloonRepository

    /** 選択中のプレミアムシート. */
    private var selectedPremium: MsDetailResponseDto.Premium? = null

    /** 選択した見学日. */
    private var visitDate: Calendar? = null

    /** ルールID. */
    private var ruleId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry the parameter under its class's canonical name. If the extra is
        // missing, the cast to a non-null type throws.
        val param = intent.getParcelableExtra<MsPremiumSheetParamDto>(MsPremiumSheetParamDto::class.java.canonicalName) as MsPremiumSheetParamDto
        detailResponse = param.msDetailResponseDto
        quickVisitInfo = param.msQuickVisitInfoResponseDto
        propertyListDetailJson = param.propertyListDetailResponseDtoString
        val repository = InquiryPresetRepository(applicationContext)
        balloonRepository = MsBalloonRepository(repository)
        // The sheet whose kkkKoseiCd equals the requested planCd is chosen, and the first such
        // sheet wins. A null list or no match leaves selectedPremium null, which leads to the
        // end-of-publication alert below.
        selectedPremium = detailResponse?.premiumList?.firstOrNull {
            it.kkkKoseiCd == param.planCd
        }

        // ruleIdを取得する
        ruleId = param.ruleId

        // bindingComponent is declared at the bottom of the class, but property initializers run
        // at construction, so it already exists here.
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_mspremiumsheet, bindingComponent)
        binding.header.setTitle(R.string.label_buy_detail_mspremiumsheet_title)
        // Goes through the overridden finish, so the result is RESULT_OK.
        binding.header.setNavigationOnClickListener(View.OnClickListener { finish() })

        // The tag "alertBack" makes onAlertAction close the screen when the dialog is
        // acknowledged. Everything after this point assumes a sheet was found.
        if (selectedPremium == null) {
            DialogUtil.showAlertDialog(supportFragmentManager, null, "alertBack", "", getString(R.string.label_buy_detail_mspremiumsheet_publication_end))
            return
        }

        binding.contentLayout.setVisibility(View.VISIBLE)

        // Only the exact string "1" enables contact actions.
        val contact = "1" == detailResponse?.shiryoSeikyuFlg
        // These three flags and the inquiry balloon are each computed once and decide which action
        // cassettes below qualify.
        val quickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        val reserveAvailable = MsDetailUtil.isRaijoYoyakuAvailable(detailResponse)
        val inquiryBalloon = balloonRepository.getInquiryBalloon(true)

        // Building view model.
        val columnList: MutableList<Column> = ArrayList()
        selectedPremium?.let { premiumItem ->
            premiumItem.columnList?.let { its ->
                for (column in its) {
                    val columnModel = Column()
                    columnModel.title = column.cassetteTitle
                    columnModel.position = column.columnNo
                    columnModel.cassettes = ArrayList()

                    // Convert Layout C101 if have panoramaUrl.
                    for (cassette in column.cassetteList) {

                        val cassetteModel = Cassette()
                        val key = cassette.layoutCd
                        // An unknown layout code maps to null, and that cassette is dropped
                        // silently. For example, "024" is not in layoutPatterns, so nothing is
                        // added for it.
                        cassetteModel.pattern = layoutPatterns[key]
                        if (cassetteModel.pattern != null) {
                            // A C101 cassette without a non-blank special URL is skipped entirely.
                            // With a URL, that URL becomes its panorama URL.
                            if (cassetteModel.pattern == Pattern.C101 && cassette.clmSpecialCstUrl.isNullOrBlank()) continue
                            if (cassetteModel.pattern == Pattern.C101) cassetteModel.panoramaUrl = cassette.clmSpecialCstUrl

                            cassetteModel.head0 = cassette.midashi

                            // head1 and head2 come from the first two honbun entries' midashi.
                            cassette.honbunList?.forEachIndexed { index, honbun ->
                                when (index) {
                                    0 -> cassetteModel.head1 = honbun.midashi
                                    1 -> cassetteModel.head2 = honbun.midashi
                                }
                            }

                            // The indexes are shifted here: honbun[1].midashi fills both head2
                            // above and subHead2, and honbun[2].midashi fills subHead3.
                            cassette.honbunList?.forEachIndexed { index, honbun ->
                                when (index) {
                                    1 -> cassetteModel.subHead2 = honbun.midashi
                                    2 -> cassetteModel.subHead3 = honbun.midashi
                                }
                            }

                            // Up to five bodies are taken; honbun entries from index 5 on are
                            // ignored.
                            cassette.honbunList?.forEachIndexed { index, honbun ->
                                when (index) {
                                    0 -> cassetteModel.body1 = honbun.honbun
                                    1 -> cassetteModel.body2 = honbun.honbun
                                    2 -> cassetteModel.body3 = honbun.honbun
                                    3 -> cassetteModel.body4 = honbun.honbun
                                    4 -> cassetteModel.body5 = honbun.honbun
                                }
                            }

                            // Up to six photos are taken; any further gazo entries are ignored.
                            cassette.gazoList?.forEachIndexed { index, gazo ->
                                val url = gazo.gazoUrl
                                val caption = gazo.gazoCaption
                                when (index) {
                                    0 -> cassetteModel.photo1 = Photo(url, caption)
                                    1 -> cassetteModel.photo2 = Photo(url, caption)
                                    2 -> cassetteModel.photo3 = Photo(url, caption)
                                    3 -> cassetteModel.photo4 = Photo(url, caption)
                                    4 -> cassetteModel.photo5 = Photo(url, caption)
                                    5 -> cassetteModel.photo6 = Photo(url, caption)
                                }
                            }

                            // Only the first two gazo entries give movie URLs. Each uses
                            // smpDogaUrl and falls back to gazoUrl when smpDogaUrl is null or
                            // empty.
                            cassette.gazoList?.forEachIndexed { index, buyMsGazoDto ->
                                val movieUrl = when (buyMsGazoDto.smpDogaUrl.isNullOrEmpty()) {
                                    true -> buyMsGazoDto.gazoUrl
                                    false -> buyMsGazoDto.smpDogaUrl
                                }
                                when (index) {
                                    0 -> cassetteModel.movieUrl1 = movieUrl
                                    1 -> cassetteModel.movieUrl2 = movieUrl
                                }
                            }

                            columnModel.cassettes?.add(cassetteModel)
                        }
                    }

                    // A column is kept only if at least one cassette survived the filters above.
                    // cassettes was set to a fresh list, so the size is never read from null.
                    if (columnModel.cassettes?.size != 0) columnList.add(columnModel)

                }
            }
        }

        // 記事中アクション.
        var commonAction: Action? = null
        val actionList = selectedPremium?.kijichuActionCassette
        if (!actionList.isNullOrEmpty()) {
            // The first cassette that qualifies wins, and cassettes that fail their condition are
            // skipped. For example, with [kind "1" while contact is false, kind "2" while quick
            // visit is available], the second becomes a quick visit CommonAction.
            data@ for (v in actionList) {
                val action: Action = when {
                    v.actionCassetteKbn == "1" && contact ->
                        // 問い合わせ
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, 1, "_top", -1, inquiryBalloon)
                    // Quick visit is checked before visit reservation, so kind "2" gives a
                    // reservation action only when quick visit is unavailable. The type number is
                    // 4 with contact and 5 without.
                    v.actionCassetteKbn == "2" && quickVisitAvailable ->
                        // クイック見学予約
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, if (contact) 4 else 5, "_top", balloonRepository.getQuickVisitBalloon(quickVisitInfo), inquiryBalloon)
                    v.actionCassetteKbn == "2" && reserveAvailable ->
                        // 来場予約
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, if (contact) 2 else 3, "_top", -1, inquiryBalloon)
                    // An external link qualifies only with a non-blank URL.
                    v.actionCassetteKbn == "4" && !v.actCstUrlOutsideUrl.isNullOrBlank() ->
                        // 外部URL
                        ExternalLinkAction(v.actCstTextOutsideUrl, v.actCstUrlOutsideUrl)
                    else -> continue@data
                }
                // A value that is not a decimal integer keeps the default. Only the article action
                // gets a display position; the footer action below gets none.
                v.actionCassetteIchi?.toIntOrNull()?.let { action.displayPosition = it }
                commonAction = action
                break@data
            }
        }

        // Uses the same selection rules as the article action but with the "_bottom" suffix. When
        // nothing qualifies, footAction stays null.
        var footAction: Action? = null
        val footActionList = selectedPremium?.saikabuActionCassette
        if (!footActionList.isNullOrEmpty()) {
            data@ for (v in footActionList) {
                footAction = when {
                    v.actionCassetteKbn == "1" && contact ->
                        // 問い合わせ
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, 1, "_bottom", -1, inquiryBalloon)
                    v.actionCassetteKbn == "2" && quickVisitAvailable ->
                        // クイック見学予約
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, if (contact) 4 else 5, "_bottom", balloonRepository.getQuickVisitBalloon(quickVisitInfo), inquiryBalloon)
                    v.actionCassetteKbn == "2" && reserveAvailable ->
                        // 来場予約
                        CommonAction(v.actCstMidashi, v.actCstHonbun, v.actCstGazoUrl, if (contact) 2 else 3, "_bottom", -1, inquiryBalloon)
                    v.actionCassetteKbn == "4" && !v.actCstUrlOutsideUrl.isNullOrBlank() ->
                        // 外部URL
                        ExternalLinkAction(v.actCstTextOutsideUrl, v.actCstUrlOutsideUrl)
                    else -> continue@data
                }
                break@data
            }
        }

        // Setting layout model.
        binding.premiumSheet.setItems(selectedPremium?.premiumTitle, columnList, commonAction, footAction, selectedPremium?.premiumCssNm, Photo(selectedPremium?.premiumMainVisualGazoUrl, selectedPremium?.premiumMainVisualGazoCaption), quickVisitInfo, this)
        binding.premiumSheet.setPremiumSheetListener(this)

        // 他のプレミアムシートへの導線（表示中のものは除く）
        val charmSource = detailResponse
        val charmList = ArrayList<DgMsCharmsView.Charm>()
        // Charms are built only when the detail has premium sheets and premiumTabSpDispFlg is
        // exactly "1". Sheets whose premiumFreeContentKbn is "1" never become charms.
        if (!charmSource?.premiumList.isNullOrEmpty() && "1" == charmSource?.premiumTabSpDispFlg) {
            charmSource!!.premiumList.forEach { premiumItem ->
                if ("1" != premiumItem.premiumFreeContentKbn) {
                    val charm = DgMsCharmsView.Charm()
                    charm.imageUrl = premiumItem.maedashiSGazoUrl
                    charm.title = premiumItem.premiumTitle
                    charm.contentKind = premiumItem.premiumFreeContentKbn
                    charm.koseiCode = premiumItem.kkkKoseiCd
                    charm.themePictNm = premiumItem.premiumShtThemePictNm
                    charmList.add(charm)
                }
            }
        }
        // Removes the sheet being shown, so the charms list only offers other sheets.
        val list = charmList.filter { selectedPremium?.kkkKoseiCd != it.koseiCode }
        if (!list.isEmpty()) {
            // Hides only the charms view's own header when there is something to show. With
            // nothing to show, the whole charms layout is hidden.
            binding.charmsView.binding.header.setVisibility(View.GONE)
            val charms = binding.charmsView
            charms.setItems(list)
            charms.setOnCharmClickListener(this)
        } else {
            binding.charmsLayout.setVisibility(View.GONE)
        }

        // The common footer is built only when a detail response exists.
        detailResponse?.let { detail ->
            val container = commonFooter
            val visitInfo = quickVisitInfo
            val mapClickListener = View.OnClickListener { onHeaderClick() }
            // The map and the detail button both go through onHeaderClick, which opens the
            // property detail and closes this screen.
            val detailClickListener = View.OnClickListener { onHeaderClick() }
            // Inflated without attaching; the root is added to commonFooter at the end of this
            // block.
            val footerBinding = DataBindingUtil.inflate<MsPropertyDetailPremiumSheetCommonFooterBinding>(LayoutInflater.from(container.context),
                    R.layout.buy_mspropertydetail_premiumsheet_common_footer, container, false, SuumoBindingComponent())
            val infoTable: DgMsInfoTable = footerBinding.infoTable
            infoTable.addRow(container.context.getString(R.string.label_buy_mspropertydetail_property_name), detail.projectNm.toDisplayValue())
            infoTable.addRow(container.context.getString(R.string.label_common_buy_location), detail.jushoTotalDisp.toDisplayValue())
            infoTable.addRow(container.context.getString(R.string.label_common_buy_access), detail.daihyoKotsuDisp.toDisplayValue())
            // The map section is created only when marker info can be built from the detail.
            // Otherwise the map layout is hidden.
            val markerInfo = MsDetailUtil.createMarkerInfo(detail)
            val mapView: View? = if (markerInfo == null) {
                null
            } else {
                val mapBinding = DataBindingUtil.inflate<MsPropertyDetailDgMapSectionBinding>(LayoutInflater.from(container.context),
                        R.layout.fragment_buy_mspropertydetail_dg_map_section, container, false, SuumoBindingComponent())
                mapBinding.staticMap.setOnClickListener(mapClickListener)
                // The marker image URL comes from a string resource formatted with the marker
                // name.
                val markerUrl = container.context.getString(R.string.ms_static_map_marker_url, markerInfo.markerName)
                val staticMap: StaticMapImageView = mapBinding.staticMap
                staticMap.addMarker(markerInfo.latLng, markerUrl)
                staticMap.setCenter(markerInfo.latLng)
                // Loading happens after the marker and center are set, so the first image already
                // includes them.
                staticMap.load()
                mapBinding.root
            }
            val mapLayout: LinearLayout = footerBinding.mapLayout
            if (mapView != null) {
                mapLayout.addView(mapView)
            } else {
                mapLayout.setVisibility(View.GONE)
            }
            footerBinding.detailButton.setOnClickListener(detailClickListener)
            // The quick visit section is made visible only when visit info exists and
            // createVisitItems returns non-null for it. Otherwise it keeps its inflated
            // visibility.
            if (visitInfo != null) {
                val quickVisitInfoView = footerBinding.quickVisitInfoView
                if (DgMsQuickVisitInfoView.createVisitItems(visitInfo) != null) {
                    quickVisitInfoView.setup(DgMsQuickVisitInfoView.createVisitItems(visitInfo), "_bukken-report_footer-sch",
                            "_bukken-report_footer-sch-otherday")
                    quickVisitInfoView.setActionListener(this)
                    footerBinding.quickVisitLayout.setVisibility(View.VISIBLE)
                }
            }
            // commonFooter is the lazy view taken from binding.
            commonFooter.addView(footerBinding.root)
        }
        val actionView = actionLayout
        // commonBottomTag passed here is what onAlertAction, onTagShown and onTagHidden later
        // match to route telephone dialog results back to this view.
        actionView.init(commonBottomTag, detailResponse, quickVisitInfo, this)

        // 下部タブ説明文Textをセットする
        val tabNote: TextView = binding.tabNote
        SuumoViewUtil.setTextOrHide(tabNote, selectedPremium?.tabNotePremium)

        val footerView = footerLayout
        // The floating footer gets floatTag, which distinguishes its dialog results from those of
        // the action view.
        footerView.init(floatTag, detailResponse, quickVisitInfo, this)

        // ビーコンの送信.
        val tracker = BeaconData(MsPremiumSheetActivity::class.java)
        val ncParam = NcParam(detailResponse?.projectCd)
        tracker.params.add(ncParam)
        val msBeaconParam = MsParam.DETAIL.create()
        // Non-null here because selectedPremium was found in this response's premium list, and the
        // early return left onCreate otherwise.
        val detail = detailResponse!!
        val koseiCd = selectedPremium?.kkkKoseiCd
        val projectCd = detail.projectCd
        val relatedIds = ArrayList<String>()
        // Related IDs come from MsCharmsSlideView.createCharms(detail), not from charmList above.
        // The current sheet is skipped, and each other charm gives "04_<projectCd>_<koseiCode>",
        // so project "P1" with charm "K2" gives "04_P1_K2".
        for (charm in MsCharmsSlideView.createCharms(detail)) {
            if (koseiCd!! == charm.koseiCode) continue
            relatedIds.add("04_" + projectCd + "_" + charm.koseiCode)
        }
        // The IDs are joined with commas into one value.
        msBeaconParam.relatedIds = StringUtil.join(relatedIds, ",")
        msBeaconParam.setMediaCd(this)
        msBeaconParam.setAppInfo(this)
        msBeaconParam.kkkKoseiCd = selectedPremium?.kkkKoseiCd
        tracker.params.add(msBeaconParam)
        // recid（ルールID）ビーコンの送信
        if (!ruleId.isNullOrEmpty()) {
            tracker.add(Param("recid", ruleId))
        }
        BeaconTracker.trackView(this, tracker, 0)
    }

    /**
     * Adds up each view's top offset while walking parents up to the scroll view. For example, a
     * column 120px down inside a container 40px down scrolls to 160. columnView must lie inside
     * the scroll view, because the loop only stops when it reaches it.
     */
    override fun onSummaryClick(columnView: View) {
        // スクロールビューまでの上端位置を合算する
        val scroll = binding.scrollView
        var top = 0
        var v = columnView
        while (v != scroll) {
            top += v.top
            v = v.parent as View
        }

        scroll.smoothScrollTo(0, top)
    }

    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Only the first "tel" is replaced. "tel_bukken-report_float" becomes
        // "telok_bukken-report_float", which still contains floatTag, so onAlertAction can route
        // the result.
        val tag = hankyoType.replaceFirst("tel".toRegex(), "telok")
        val telItem = responseDto
        // The free-call flag is true only for the exact string "1".
        DialogUtil.showTelDialog(supportFragmentManager, null, tag, telItem.netToiawaseTel, "1" == telItem.netToiawaseMuryo, telItem.netToiawaseMadoguchiNm, telItem.netEigyoJikan, telItem.netTeikyuDate, 0)
    }

    /**
     * "alertBack" comes from the missing-sheet alert and just closes the screen. Any other tag is
     * routed by the view tag it contains, with commonBottomTag checked first.
     */
    override fun onAlertAction(tag: String) {
        if (tag == "alertBack") {
            finish()
        } else {
            if (tag.contains(commonBottomTag)) {
                actionLayout.sendTelOkBeacon()
            } else if (tag.contains(floatTag)) {
                footerLayout.sendTelOkBeacon()
            }
        }
    }

    /**
     * Clears any earlier date so the quick visit screen opens without one. The beacon is sent
     * before navigating.
     */
    override fun onTelClick(hankyoType: String) {
        visitDate = null

        // ビーコン送信.
        logKengakuBeacon(hankyoType)
        openQuickVisitInfo()
    }

    override fun onUrlClick(panoramaUrl: String) {
        startActivity(MsDetailUtil.createPanoramaIntent(this, panoramaUrl, detailResponse?.projectCd, true))
    }

    /**
     * The view must carry its reaction type as a String tag under common_buy_ms_hankyo_type_tag,
     * or the cast fails.
     */
    override fun onVisitItemClick(visitItem: MsPremiumSheetQuickVisitInfoView.VisitItem, view: FrameLayout) {
        visitDate = visitItem.date

        // ビーコン送信.
        logKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Same flow as the other overload, for the footer's quick visit view.
     */
    override fun onVisitItemClick(visitItem: DgMsQuickVisitInfoView.VisitItem, view: FrameLayout) {
        visitDate = visitItem.date

        // ビーコン送信.
        logKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    override fun onOtherDateClick(view: View) {
        // 最初の受付日の15日後で設定.
        visitDate = null
        // With no availability list, visitDate stays null. If the first entry's date is null or
        // empty, visitDate is left at the current time without the 15-day shift. A date that fails
        // to parse resets visitDate to null.
        quickVisitInfo?.let {
            if (!it.yoyakuAkiJokyoList.isNullOrEmpty()) {
                visitDate = Calendar.getInstance()
                try {
                    val date = quickVisitInfo?.yoyakuAkiJokyoList?.get(0)?.yoyakuUktDate
                    if (!date.isNullOrEmpty()) {
                        // The date is parsed as yyyyMMdd. Adding 15 to DAY_OF_MONTH lets Calendar
                        // roll into the next month when needed.
                        val sdf = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
                        val d = sdf.parse(date)
                        visitDate?.time = d
                        visitDate?.add(Calendar.DAY_OF_MONTH, 15)
                    }
                } catch (e: ParseException) {
                    visitDate = null
                }
            }
        }

        // ビーコン送信.
        logKengakuBeacon(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Sends a Kengaku beacon, then opens the intent built by createBuyVisitIntent.
     */
    override fun onInquiryClick(hankyoType: String) {
        logKengakuBeacon(hankyoType)
        startActivity(MsDetailUtil.createBuyVisitIntent(this, detailResponse))
    }

    /**
     * Sends a Hankyo event whose content info ends in "1" (logKengakuBeacon uses "2"), then opens
     * the intent built by createInquiryInputIntent.
     */
    override fun onVisitClick(hankyoType: String) {
        val tracker = BeaconData(MsPremiumSheetActivity::class.java)
        val ncParam = NcParam(detailResponse?.projectCd)
        tracker.params.add(ncParam)
        val param = MsParam.HANKYO.create()
        param.setContentInfo("007", selectedPremium?.kkkKoseiCd, "1")
        param.setMediaCd(this)
        tracker.params.add(param)
        tracker.params.add(Param("hankyo_type", hankyoType))
        BeaconTracker.trackEvent(this, "Hankyo", tracker, 0)
        startActivity(MsDetailUtil.createInquiryInputIntent(this, detailResponse))
    }

    /**
     * 見学系ビーコン送信処理.
     *
     * @param hankyoType 反響タイプ.
     */
    private fun logKengakuBeacon(hankyoType: String) {
        // Each call builds a new tracker with the project code, the selected sheet's code and the
        // given reaction type.
        val tracker = BeaconData(MsPremiumSheetActivity::class.java)
        val ncParam = NcParam(detailResponse?.projectCd)
        tracker.params.add(ncParam)
        val param = MsParam.KENGAKU.create()
        param.setContentInfo("007", selectedPremium?.kkkKoseiCd, "2")
        param.setMediaCd(this)
        tracker.params.add(param)
        tracker.params.add(Param("hankyo_type", hankyoType))
        BeaconTracker.trackEvent(this, "Kengaku", tracker, 0)
    }

    /**
     * クイック見学予約画面を開く.
     */
    private fun openQuickVisitInfo() {
        // Does nothing without quick visit info. visitDate may be null, and is passed as it
        // stands.
        val visitInfo = quickVisitInfo
        if (visitInfo != null) {
            startActivity(MsDetailUtil.createQuickVisitIntent(this, visitInfo, visitDate))
        }
    }

    /**
     * Shown and hidden tags both send the cancel beacon, routed by the same tag matching as
     * onAlertAction.
     */
    override fun onTagShown(tag: String) {
        if (tag.contains(commonBottomTag)) {
            actionLayout.sendTelCancelBeacon()
        } else if (tag.contains(floatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onTagHidden(tag: String) {
        if (tag.contains(commonBottomTag)) {
            actionLayout.sendTelCancelBeacon()
        } else if (tag.contains(floatTag)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onCharmClick(item: DgMsCharmsView.Charm) {
        // Opens the chosen charm's sheet and passes along this screen's detail, quick visit info
        // and list JSON.
        val intent = MsDetailUtil.createPremiumIntent(this, item.contentKind, item.koseiCode, detailResponse, quickVisitInfo, propertyListDetailJson,
                "402", "")
        startActivity(intent)
    }

    /**
     * Re-reads the inquiry balloon on each resume and applies it to every balloon view when the
     * repository returns a resource.
     */
    override fun onResume() {
        super.onResume()
        val view = binding.premiumSheet
        val balloon = balloonRepository.getInquiryBalloon(true)
        if (null != balloon) {
            for (actionView in view.balloonViews) {
                actionView.setImageResource(balloon)
            }
        }
    }

    /**
     * Opens the gallery with just the tapped photo.
     */
    override fun onPhotoClick(photo: Photo) {
        val photoParam = MsPhotoParamDto()
        photoParam.msPhotoDtos.add(MsPhotoDto(photo.url, photo.caption))
        startActivity(MsDetailUtil.createGalleryIntent(this, photoParam, detailResponse, quickVisitInfo, propertyListDetailJson))
    }

    override fun onSuggestChanged(suggested: Boolean) {
        // Do nothing.
    }

    /**
     * Every way out of this screen, including back navigation, "alertBack" and onHeaderClick,
     * reports RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Opens the property detail on the model room fragment for this project, then closes this
     * screen.
     */
    override fun onHeaderClick() {
        startActivity(MsDetailUtil.createPropertyDetailIntent(this,
                detailResponse?.projectCd, MsPropertyDetailModelRoomFragment::class.java.canonicalName))
        finish()
    }

    /**
     * Despite the name, this sends a MovieDetails event with an otherwise empty tracker and opens
     * MsMovieActivity with the given URL.
     */
    override fun onMapClick(movieUrl: String) {
        val tracker = BeaconData(MsPremiumSheetActivity::class.java)
        BeaconTracker.trackEvent(this, "MovieDetails", tracker, 0)
        val movieParam = MsMovieParamDto()
        movieParam.movieUrl = movieUrl
        val intent = IntentUtil.createParcelableIntent(this, MsMovieActivity::class.java, movieParam)
        startActivity(intent)
    }

    /**
     * Opens the gallery on the full photo list at the given position.
     */
    override fun onPhotoSlideChanged(position: Int, photos: MutableList<MsPhotoDto>) {
        val photoParam = MsPhotoParamDto()
        photoParam.msPhotoDtos = photos
        photoParam.position = position
        startActivity(MsDetailUtil.createGalleryIntent(this, photoParam, detailResponse, quickVisitInfo, propertyListDetailJson))
    }

    override fun onHankyoClick(url: String) {
        val intent = IntentUtil.createWebIntent(url)
        startActivity(intent)
    }

    /**
     * These lazy views resolve on first use, which must come after onCreate assigns binding.
     */
    private val actionLayout: MsPropertyDetailSubActionView by lazy {
        binding.actionLayout
    }

    private val footerLayout: MsPropertyDetailSubFooterView by lazy {
        binding.footerLayout
    }

    private val commonFooter: FrameLayout by lazy {
        binding.commonFooter
    }

    /**
     * Routing uses contains, and neither tag contains the other, so the view that owns a dialog is
     * never mistaken.
     */
    private val floatTag = "_bukken-report_float"
    private val commonBottomTag = "_bukken-report_commonBottom"

    companion object {
        /**
         * Keys are three-digit strings, "001" to "023" plus "101". Any other layout code, such as
         * "1" without leading zeros, has no pattern and its cassette is dropped.
         */
        private val layoutPatterns: Map<String, Pattern> = mapOf(
                Pair("001", Pattern.C001),
                Pair("002", Pattern.C002),
                Pair("003", Pattern.C003),
                Pair("004", Pattern.C004),
                Pair("005", Pattern.C005),
                Pair("006", Pattern.C006),
                Pair("007", Pattern.C007),
                Pair("008", Pattern.C008),
                Pair("009", Pattern.C009),
                Pair("010", Pattern.C010),
                Pair("011", Pattern.C011),
                Pair("012", Pattern.C012),
                Pair("013", Pattern.C013),
                Pair("014", Pattern.C014),
                Pair("015", Pattern.C015),
                Pair("016", Pattern.C016),
                Pair("017", Pattern.C017),
                Pair("018", Pattern.C018),
                Pair("019", Pattern.C019),
                Pair("020", Pattern.C020),
                Pair("021", Pattern.C021),
                Pair("022", Pattern.C022),
                Pair("023", Pattern.C023),
                Pair("101", Pattern.C101))
    }

    /**
     * Passed to setContentView in onCreate. The footer and map inflations create their own
     * instances.
     */
    private val bindingComponent = SuumoBindingComponent()
}
