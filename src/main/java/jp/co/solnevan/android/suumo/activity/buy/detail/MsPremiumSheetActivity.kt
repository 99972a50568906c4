/*
 * Shows one premium article, chosen from the detail response passed in at launch by its plan code,
 * as a scrolling sheet of sections with optional top and bottom action cassettes, links to the
 * property's other articles, and property action areas. onCreate turns the article's columns and
 * cassettes into SheetSection and SheetRow objects, picks a layout pattern for each cassette,
 * drops cassettes and sections that cannot be shown, hands the result to the sheet view and sends
 * a view beacon. The other methods are callbacks from the hosted views and dialogs. Most of them
 * log a beacon and open another screen, or show a confirm dialog whose tag onDialogAction later
 * routes to the same navigation. selectedVisitDate is written by the visit-date handlers and read
 * by startQuickVisit, so it must be set before that call.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import d5.DialogUtils
import g5.DescriptionClickListener
import g5.MapClickListener
import h6.BindingComponent
import h7.DetailTab
import i5.CharmClickListener2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsMovieParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPremiumSheetParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsStyleportParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ui.buy.MsCharmsView
import jp.co.solnevan.android.suumo.ui.buy.MsPremiumSheetView
import jp.co.solnevan.android.suumo.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import k7.ActionDialogHost
import k7.AlertCallback
import k7.ListenerHost
import n8.BalloonDataSource
import n9.DialogHelper
import n9.NetworkUtil
import n9.ToastHelper
import o8.BalloonRepository
import o9.ResponseValidator
import p6.PremiumSheetBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import t7.IntentExtras
import vb.DimensionUtil
import vb.StringUtils

/**
 * Registers itself with the header, sheet, charms, footer and action views in onCreate, so every
 * callback below runs on this instance and reads the fields filled there.
 */
class MsPremiumSheetActivity : BaseActivity(), MsCharmsView.OnCharmClickListener,
    MsPremiumSheetView.PremiumSheetListener, HeaderView.HeaderClickListener,
    AlertCallback.ListSuggestListener, ActionDialogHost.ActionDialogListener,
    MsQuickVisitInfoView.ActionListener, MsPropertyDetailSubActionView.MsPropertyDetailSubActionListener,
    MsPropertyDetailSubFooterView.MsPropertyDetailSubFooterListener, ListenerHost.MenuCallback {

    /**
     * Maps a cassette's layoutCd string to a sheet pattern. A code that is not in this map gives a
     * null layout in onCreate, and that cassette is then left out of its section entirely.
     */
    companion object {
        // レイアウトコードと表示パターンの対応
        @JvmField
        val PATTERN_BY_CODE: Map<String, MsPremiumSheetView.Pattern> = mapOf(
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
                "101" to MsPremiumSheetView.Pattern.C101,
                "102" to MsPremiumSheetView.Pattern.C102)
    }

    /**
     * Passed to the action layout's init. Dialog tags that contain this string are sent back to
     * that layout by onDialogAction, onSubViewsRefresh and onSubViewsReload.
     */
    private val commonBottomTag: String = "_bukken-report_commonBottom"
    /**
     * Lazy, so binding is only read on first access. That access must come after setContentView in
     * onCreate.
     */
    private val actionLayout: MsPropertyDetailSubActionView by lazy {
        binding.actionLayout
    }
    /**
     * Passed to the footer layout's bind. Dialog tags that contain it are routed to the footer's
     * tel beacons, in the same way as commonBottomTag.
     */
    private val floatTag: String = "_bukken-report_float"
    private val footerLayout: MsPropertyDetailSubFooterView by lazy {
        binding.footerLayout
    }

    /**
     * Filled from the launch parameter in onCreate and reused by later intents and beacons. It may
     * be null, so every use is a safe call.
     */
    private var msDetailResponse: MsDetailResponseDto? = null
    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Kept only to pass on unchanged to the photo and charm intents.
     */
    private var propertyListDetail: String? = null
    /**
     * The shown article: the premiumList entry whose kkkKoseiCd equals the launch parameter's
     * planCd, or null when the list has no match or there is no response.
     */
    private var premium: MsDetailResponseDto.Premium? = null

    var bindingComponent: BindingComponent = BindingComponent()
    private lateinit var binding: PremiumSheetBinding

    /**
     * The visit date to preselect on the quick-visit screen. Null means no preselection; the click
     * handlers reset or set it before calling startQuickVisit.
     */
    private var selectedVisitDate: Calendar? = null

    /**
     * Created in onCreate before any balloon lookup. onResume reads it again, so it must exist
     * before the first resume.
     */
    private lateinit var balloonRepository: BalloonRepository

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The launch parameter carries the detail response, the quick-visit info and the property
        // list string. Each is copied into a field so the callbacks can build intents after
        // onCreate returns.
        val param = i_2.k(this, MsPremiumSheetParamDto::class.java) as MsPremiumSheetParamDto
        msDetailResponse = param.msDetailResponseDto
        quickVisitInfo = param.msQuickVisitInfoResponseDto
        propertyListDetail = param.propertyListDetailResponseDtoString

        balloonRepository = BalloonRepository(BalloonDataSource(applicationContext))

        // 表示記事の取得
        premium = msDetailResponse?.premiumList?.find { it.kkkKoseiCd == param.planCd }

        // Inflates the layout with bindingComponent. Every binding access, including the lazy
        // actionLayout and footerLayout, depends on this call having already run.
        binding = DataBindingUtil.setContentView<PremiumSheetBinding>(
                this, R.layout.buy_detail_mspremiumsheet, bindingComponent
        )

        binding.header.setTitle(R.string.label_buy_detail_mspremiumsheet_title)
        binding.header.setBackIcon(this)

        // No matching article means the article is no longer published. Only the header is set up,
        // and the alert's tag alertBack makes onDialogAction finish the screen. The float
        // container stays hidden and no beacon is sent.
        if (premium == null) {
            // 記事の公開が終了しました
            DialogHelper.showAlertDialog(
                    supportFragmentManager,
                    null, "alertBack", "",
                    getString(R.string.label_buy_detail_mspremiumsheet_publication_end))
            return
        }

        // Made visible only once an article is known to exist.
        binding.floatContainer.visibility = View.VISIBLE
        binding.titleView.text = DialogUtils.formatTitle(premium?.premiumTitle)

        // These flags are computed once and decide which action cassettes can appear. Resource
        // request needs shiryoSeikyuFlg "1", and a kind "2" cassette uses quick visit when it is
        // enabled and falls back to a normal visit otherwise.
        val shiryoSeikyu = "1" == msDetailResponse?.shiryoSeikyuFlg// 資料請求
        // 「このマンションの来店予約をする」の表示・遷移先の分岐に使う
        val quickVisitAvailable = ResponseValidator.isQuickVisitEnabled(quickVisitInfo)
        val visitAvailable = ResponseValidator.isVisitEnabled(msDetailResponse)
        // The same icon resource goes to every TextAction. onResume applies the current icon again
        // to the sheet's image views.
        val balloonResId = balloonRepository.getBalloonIconRes(true)
        // プレミアムシートデータの取り込み
        var anyStyleport = false
        val sheetSectionList = mutableListOf<MsPremiumSheetView.SheetSection>()
        // Each column becomes one section: its title, its columnNo as the anchor, and one row per
        // cassette that survives the checks below.
        premium?.columnList?.forEach { column ->

            val sheetSection = MsPremiumSheetView.SheetSection()

            sheetSection.title = column.cassetteTitle
            sheetSection.anchor = column.columnNo
            sheetSection.rows = mutableListOf()

            // Inside this lambda, return@forEach skips only the current cassette, acting like
            // continue, so a skipped cassette adds no row.
            column.cassetteList.forEach { cassette ->

                var row = MsPremiumSheetView.SheetRow()
                // Unknown layout codes leave layout null. The let block below then never runs, so
                // the row is not added.
                row.layout = PATTERN_BY_CODE[cassette.layoutCd]

                row.layout?.let {
                    if (it == MsPremiumSheetView.Pattern.C101) {
                        // A panorama cassette (C101) with a blank or missing URL is dropped rather
                        // than shown empty.
                        if (cassette.clmSpecialCstUrl.isNullOrBlank())
                            return@forEach
                        row.panoramaUrl = cassette.clmSpecialCstUrl
                    }

                    // A styleport cassette (C102) needs an entry in styleportInfoList with the
                    // same non-null styleportId, or it is dropped. If several entries match, the
                    // last one's fields win. Any match sets anyStyleport, which later shows the
                    // tab container.
                    if (row.layout == MsPremiumSheetView.Pattern.C102) {
                        var isFound = false
                        msDetailResponse?.styleportInfoList?.forEach {
                            if (cassette.styleportId != null && cassette.styleportId == it.styleportId) {
                                row.cassette102ThumbUrl = it.gazoUrl
                                row.cassette102Url = it.styleportUrl
                                row.cassette102Type = it.madoriType
                                row.cassette102Room = it.madoriDisp
                                row.cassette102Area = it.senyuMensekiDisp
                                row.cassette102Note = it.madoriNote
                                isFound = true
                                anyStyleport = true
                            }
                        }
                        if (!isFound)
                            return@forEach
                    }

                    // 見出し、本文
                    row.headText0 = cassette.midashi
                    cassette.honbunList?.forEachIndexed { index, it ->
                        when(index) {
                            0 -> row.headText1 = it.midashi
                            1 -> row.headText2 = it.midashi
                        }
                    }
                    cassette.honbunList?.forEachIndexed { index, it ->
                        when(index) {
                            1 -> row.subHeadText2 = it.midashi
                            2 -> row.subHeadText3 = it.midashi
                        }
                    }
                    cassette.honbunList?.forEachIndexed { index, it ->
                        when(index) {
                            0 -> row.bodyText1 = it.honbun
                            1 -> row.bodyText2 = it.honbun
                            2 -> row.bodyText3 = it.honbun
                            3 -> row.bodyText4 = it.honbun
                            4 -> row.bodyText5 = it.honbun
                        }
                    }

                    // 画像、動画
                    cassette.gazoList?.forEachIndexed { index, it ->
                        when(index) {
                            // Up to six images fill photo1 to photo6. A seventh image onward is
                            // not shown.
                            0 -> row.photo1 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                            1 -> row.photo2 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                            2 -> row.photo3 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                            3 -> row.photo4 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                            4 -> row.photo5 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                            5 -> row.photo6 = MsPremiumSheetView.Photo(it.gazoUrl, it.gazoCaption)
                        }
                    }
                    // Only the first two images give movie URLs. Each uses smpDogaUrl when it is
                    // non-empty and otherwise the image URL itself, so the movie slot is filled
                    // whenever the image exists.
                    cassette.gazoList?.forEachIndexed { index, it ->
                        val smpDoga = if (!it.smpDogaUrl.isNullOrEmpty()) {
                            it.smpDogaUrl
                        } else {
                            it.gazoUrl
                        }
                        when(index) {
                            0 -> row.movie1Url = smpDoga
                            1 -> row.movie2Url = smpDoga
                        }
                    }

                    sheetSection.rows?.add(row)
                }
            }

            // A column whose cassettes were all skipped is not handed to the sheet view at all.
            if (sheetSection.rows?.isEmpty() == true) {
                return@forEach
            }

            sheetSectionList.add(sheetSection)
        }

        var topAction: MsPremiumSheetView.SheetAction? = null
        // The first cassette that satisfies a branch wins. Non-matching cassettes reach continue;
        // a match sets topAction, applies its position and breaks. For example, kinds "1" then
        // "2", with no resource request and quick visit enabled: the first is skipped and the
        // second becomes a TextAction with type 5.
        premium?.kijichuActionCassette?.takeIf { it.isNotEmpty() }?.let {
            // 1つしか選択されない
            for (cassette in it) {
                if (cassette.actionCassetteKbn == "1" && shiryoSeikyu) {
                    // 資料請求
                    topAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            1, "_top", -1, balloonResId)
                } else if (cassette.actionCassetteKbn == "2" && quickVisitAvailable) {
                    // このマンションの来店予約をする
                    topAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            if (shiryoSeikyu) 4 else 5,
                            "_top",
                            balloonRepository.getBalloonCode(quickVisitInfo),
                            balloonResId)
                } else if (cassette.actionCassetteKbn == "2" && visitAvailable) {
                    // このマンションの来店予約をする
                    topAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            if (shiryoSeikyu) 2 else 3,
                            "_top", -1, balloonResId)
                } else if (cassette.actionCassetteKbn == "4") {
                    topAction = MsPremiumSheetView.LinkAction(
                            cassette.actCstTextOutsideUrl,
                            cassette.actCstUrlOutsideUrl)
                } else {
                    continue
                }
                // The position is applied only when actionCassetteIchi parses as an integer.
                // Otherwise the action keeps whatever position the view gives it by default.
                cassette.actionCassetteIchi?.toIntOrNull()?.let { topAction?.position = it }
                break
            }
        }

        var bottomAction: MsPremiumSheetView.SheetAction? = null
        // Uses the same precedence as the top action, with a break inside each branch; a cassette
        // that matches no branch just moves on to the next. Unlike the top action,
        // actionCassetteIchi is not applied here.
        premium?.saikabuActionCassette?.takeIf { it.isNotEmpty() }?.let {
            // 1つしか選択されない
            for (cassette in it) {
                if (cassette.actionCassetteKbn == "1" && shiryoSeikyu) {
                    // 資料請求
                    bottomAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            1, "_bottom", -1, balloonResId)
                    break
                } else if (cassette.actionCassetteKbn == "2" && quickVisitAvailable) {
                    // このマンションの来店予約をする
                    bottomAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            if (shiryoSeikyu) 4 else 5,
                            "_bottom",
                            balloonRepository.getBalloonCode(quickVisitInfo),
                            balloonResId)
                    break
                } else if (cassette.actionCassetteKbn == "2" && visitAvailable) {
                    // このマンションの来店予約をする
                    bottomAction = MsPremiumSheetView.TextAction(
                            cassette.actCstMidashi,
                            cassette.actCstHonbun,
                            cassette.actCstGazoUrl,
                            if (shiryoSeikyu) 2 else 3,
                            "_bottom", -1, balloonResId)
                    break
                } else if (cassette.actionCassetteKbn == "4") {
                    bottomAction = MsPremiumSheetView.LinkAction(
                            cassette.actCstTextOutsideUrl,
                            cassette.actCstUrlOutsideUrl)
                    break
                }
            }
        }

        // The main visual Photo is always built, even when its URL and caption are null. How it is
        // then displayed is up to the sheet view.
        binding.premiumSheetView.setItems(sheetSectionList,
                topAction,
                bottomAction,
                premium?.premiumCssNm,
                MsPremiumSheetView.Photo(premium?.premiumMainVisualGazoUrl, premium?.premiumMainVisualGazoCaption))
        binding.premiumSheetView.setPremiumSheetListener(this)

        // ピックアップボタンの表示
        val charms = MsCharmsView.getCharms(msDetailResponse)
        // 表示中の記事は除く
        for (i in 0 until charms.size) {
            // Removes only the first charm with the displayed plan code. The break right after
            // removeAt ends the loop before any shifted index is read.
            if (premium?.kkkKoseiCd == charms[i].planCd) {
                charms.removeAt(i)
                break
            }
        }
        // With no other articles left, the whole charms block is hidden. Otherwise only its title
        // is hidden and the remaining charms are listed.
        if (charms.isEmpty()) {
            binding.charmsLayout.visibility = View.GONE
        } else {
            binding.charmsView.binding.charmsTitle.visibility = View.GONE
            binding.charmsView.setItems(charms)
            binding.charmsView.setOnCharmClickListener(this)
        }

        // 物件情報アクションエリア
        msDetailResponse?.let { msDetailResponse ->
            binding.commonFooter.let {
                // The shared footer factory from the property detail screen builds this area. It
                // is only added when a detail response exists.
                it.addView(MsPropertyDetailActivity.createFooterView(
                        msDetailResponse, quickVisitInfo, null, null, it,
                        CharmClickListener2(this),
                        MapClickListener(this, 4),
                        DescriptionClickListener(this, 5),
                        null, this, true,
                        "_bukken-report",
                        false, true))
            }
        }

        // The tag given here comes back in dialog callbacks, where contains(commonBottomTag)
        // routes tel OK and cancel beacons to this layout.
        getActionLayout().init(commonBottomTag, msDetailResponse, quickVisitInfo, this)
        ToastHelper.setTextOrGone(binding.tabNoteView, premium?.tabNotePremium)

        // The tab container shows only if at least one C102 row found its styleport entry and was
        // kept.
        if (anyStyleport)
            binding.premiumTabContainer.visibility = View.VISIBLE
        else
            binding.premiumTabContainer.visibility = View.GONE

        // Bound with floatTag, so tel dialogs opened from the footer are told apart from those of
        // the action layout by the tag.
        getFooterLayout().bind(floatTag, msDetailResponse, quickVisitInfo, this)

        // トラッキング
        var beaconData = BeaconData(MsPremiumSheetActivity::class.java)
        // NC
        var ncParam = NcParam(msDetailResponse?.projectCd)
        beaconData.params.add(ncParam)
        // kodawari
        var infoCstParam = IntentExtras.charmExtras.copy().apply {
            // This point is only reached when premium was found inside msDetailResponse's
            // premiumList, so the response is non-null here.
            val responseDto = msDetailResponse!!
            val currentPlanCd = premium?.kkkKoseiCd
            val projectCd = responseDto.projectCd
            val itemList = mutableListOf<String>()
            // Builds the comma-joined ids of every other article, skipping all charms with the
            // current plan code. For example, projectCd P1 with charm plans A, B and the current C
            // gives "04_P1_A,04_P1_B".
            for (charm in MsCharmsSlideView.getCharms(responseDto)) {
                // 現在の記事以外のIDのみ取得する
                if (currentPlanCd == charm.planCd) {
                    continue
                }
                itemList.add(String.format("%s_%s_%s", "04", projectCd, charm.planCd))
            }
            idList = StringUtils.join(itemList, ",")
            attachTo(this@MsPremiumSheetActivity)
            attachListener(this@MsPremiumSheetActivity)
            planCd = premium?.kkkKoseiCd
        }
        beaconData.params.add(infoCstParam)

        // Sent once per onCreate, and only when an article was found.
        BeaconTracker.trackEvent(this, beaconData, 0)
    }

    override fun onResume() {
        super.onResume()
        // バルーンICONの設定
        val icon = balloonRepository.getBalloonIconRes(true)
        // Applies the balloon icon again on each resume, so a change made on another screen shows
        // up here. When the lookup gives null, the existing images are left as they are.
        if (icon != null) {
            binding.premiumSheetView.imageViews.forEach {
                it.setImageResource(icon)
            }
        }
    }

    /**
     * 選択されたコラムの位置までスクロールさせる
     */
    override fun onSummaryClick(columnView: View) {
        // Adds up each view's top offset, climbing through parents until the scroll view is
        // reached. For example, a column 120px into a container that sits 300px into the scroll
        // content gives y = 420.
        val scrollView = binding.scrollView
        var y = 0
        var v = columnView
        while(v != scrollView) {
            y += v.top
            v = v.parent as View
        }
        scrollView.smoothScrollTo(0, y)
    }

    /**
     * 本文の中の画像タップで写真画面を開く
     */
    override fun onPhotoClick(photo: MsPremiumSheetView.Photo) {
        // Opens the photo screen with a one-photo list built from the tapped image. The response
        // data goes along for that screen's own actions.
        var param = MsPhotoParamDto()
        param.msPhotoDtos.add(MsPhotoDto(photo.url, photo.caption))
        startActivity(ResponseValidator.newPhotoIntent(this, param, msDetailResponse, quickVisitInfo, propertyListDetail))
    }

    /**
     * 複数の画像を指定位置から写真画面で開く
     */
    override fun onPhotosClick(position: Int, photos: List<MsPremiumSheetView.Photo>) {
        // position is an index into photos and is passed unchanged, so the photo screen starts at
        // the tapped image.
        val photoList = ArrayList<MsPhotoDto>()
        for (photo in photos) {
            photoList.add(MsPhotoDto(photo.url, photo.caption))
        }
        val param = MsPhotoParamDto()
        param.msPhotoDtos = photoList
        param.position = position
        startActivity(ResponseValidator.newPhotoIntent(this, param, msDetailResponse, quickVisitInfo, propertyListDetail))
    }

    /**
     * 外部リンクを開く
     */
    override fun onExternalLinkClick(url: String) {
        val intent = i_2.x(url)
        startActivity(intent)
    }

    /**
     * 本文の中の動画タップで動画画面を開く
     */
    override fun onMovieClick(movieUrl: String) {
        // The MovieDetails beacon is sent before the movie screen opens, each time a movie is
        // tapped.
        val beaconData = BeaconData(MsPremiumSheetActivity::class.java)

        BeaconTracker.trackEvent(this, "MovieDetails", beaconData, 0)

        var param = MsMovieParamDto()
        param.movieUrl = movieUrl
        startActivity(i_2.C(this, MsMovieActivity::class.java, param))
    }

    /**
     * 他のプレミアム記事を開く
     */
    override fun onCharmClick(item: MsCharmsView.Charm) {
        // Carries the same response, quick-visit info and list string on to the chosen article's
        // screen.
        val intent = ResponseValidator.newCharmIntent(this, item.contentKbn, item.planCd, msDetailResponse, quickVisitInfo, propertyListDetail, "402")
        startActivity(intent)
    }

    /**
     * 本文の中のパノラマのタップでパノラマ画面を開く
     */
    override fun onPanoramaClick(panoramaUrl: String) {
        val projectCd = msDetailResponse?.projectCd
        val intent = ResponseValidator.newPanoramaIntent(this, panoramaUrl, projectCd, true)
        startActivity(intent)
    }

    /**
     * スタイルポートのカセット(C102)のタップでスタイルポート画面を開く
     */
    override fun onCassette102Click(styleportUrl: String) {
        // The styleport screen gets the tapped URL together with the project code of this
        // response.
        val projectCd = msDetailResponse?.projectCd
        val param = MsStyleportParamDto()
        param.styleportUrl = styleportUrl
        param.projectCd = projectCd
        val intent = i_2.C(this, MsStyleportActivity::class.java, param)
        intent.putExtra(IntentExtras.screenIdKey, "403")
        startActivity(intent)
    }

    /**
     * 物件詳細画面へ戻る
     */
    override fun onShowPropertyDetail() {
        val projectCd = msDetailResponse?.projectCd
        // Asks the detail screen to open the tab named by DetailTab's canonical class name, at
        // position 0.
        val tabName = DetailTab::class.java.canonicalName
        val param = BuyDetailParamDto()
        param.projectCd = projectCd
        param.type = "010"
        param.tab = tabName
        param.tabPosition = 0
        val intent = i_2.C(this, MsPropertyDetailActivity::class.java, param)
        // CLEAR_TOP with SINGLE_TOP returns to an existing detail screen in the task and closes
        // the screens above it. This screen then finishes with RESULT_OK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * 電話問い合わせダイアログを表示する
     */
    override fun onDetail(responseDto: MsDetailResponseDto, hankyoType: String) {
        // The dialog tag is derived from hankyoType by replacing the first "tel" with "telok". For
        // example, "tel_x" becomes "telok_x", so any commonBottomTag or floatTag suffix survives
        // for onDialogAction's routing.
        DialogHelper.showTelOkDialog(
                supportFragmentManager,
                null,
                hankyoType.replaceFirst("tel".toRegex(), "telok"),
                responseDto.netToiawaseTel,
                "1" == responseDto.netToiawaseMuryo,
                responseDto.netToiawaseMadoguchiNm,
                responseDto.netEigyoJikan, responseDto.netTeikyuDate, 0)
    }

    /**
     * 資料請求アクション
     */
    override fun onHankyoReportClick(hankyoType: String) {
        // The Hankyo beacon is sent before the availability check, so it is logged whether or not
        // the input screen opens.
        val beaconData = BeaconData(MsPremiumSheetActivity::class.java)
        // NC
        val ncParam = NcParam(msDetailResponse?.projectCd)
        beaconData.params.add(ncParam)
        // kodawari
        val infoCst = IntentExtras.hankyoExtras.copy().apply {
            putValues("007", premium?.kkkKoseiCd, "1")
            attachTo(this@MsPremiumSheetActivity)
        }
        beaconData.params.add(infoCst)
        // hankyo_type
        val hankyoTypeParam = Param("hankyo_type", hankyoType)
        beaconData.params.add(hankyoTypeParam)
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)
        // 資料請求
        if (NetworkUtil.isInquiryAvailable(this@MsPremiumSheetActivity)) {
            // Opens the inquiry input with this project as the only project code. onDialogAction
            // repeats the same steps when the kenpinInquiry confirm dialog is accepted.
            val responseDto = msDetailResponse
            val inquiryInputParam = RalvoVelInputParamDto()
            inquiryInputParam.projectCds.add(responseDto?.projectCd)
            inquiryInputParam.fromCd = 2
            val inquiryIntent = i_2.C(this, RalvoVelInputActivity::class.java, inquiryInputParam)
            startActivity(inquiryIntent)
        } else {
            // The tag kenpinInquiry is matched in onDialogAction, which then opens the same
            // inquiry input screen.
            DialogHelper.showConfirmDialog(
                    supportFragmentManager,
                    null,
                    "kenpinInquiry",
                    getString(R.string.label_dialog_buy_common_inquiry_confirm_title),
                    getString(R.string.label_dialog_buy_common_inquiry_confirm_body))
        }
    }

    /**
     * ダイアログのOKアクションハンドラ
     */
    override fun onDialogAction(tag: String) {
        // The exact tags from this screen's own dialogs are checked first. Only then are the
        // contains checks for the action and footer tags tried, so those suffixes must not match
        // the fixed tags.
        if ("kenpinInquiry" == tag) {
            val responseDto = msDetailResponse
            val inquiryInputParam = RalvoVelInputParamDto()
            inquiryInputParam.projectCds.add(responseDto?.projectCd)
            inquiryInputParam.fromCd = 2
            val inquiryIntent = i_2.C(this, RalvoVelInputActivity::class.java, inquiryInputParam)
            startActivity(inquiryIntent)
        } else if ("kenpinVisit" == tag) {
            // Reached from the kenpinVisit confirm dialog that onVisitReportClick shows.
            startActivity(ResponseValidator.newVisitIntent(this, msDetailResponse))
        } else if ("kenpinQuickVisit" == tag) {
            // Uses the selectedVisitDate stored when the quick-visit dialog was opened.
            startQuickVisit()
        } else if ("alertBack" == tag) {
            finish()
        } else if (tag.contains(commonBottomTag)) {
            getActionLayout().trackTelOk()
        } else if (tag.contains(floatTag)) {
            getFooterLayout().sendTelOkBeacon()
        }
    }

    /**
     * フローティングエリアの高さ分の余白を追加する
     */
    override fun onSuggestVisibility(visible: Boolean) {
        // The spacer is 90dp when the suggest area is visible and 66dp otherwise. Each call adds
        // another spacer to floatContainer and leaves earlier ones in place.
        var length: Int = DimensionUtil.dpToPx(this, if (visible) {
            90
        } else {
            66
        })

        binding.floatContainer.addView(ToastHelper.createSpacer(this, 1, length))
    }

    /**
     * クイック見学予約アクション
     */
    override fun onQuickVisitReportClick(hankyoType: String) {
        // Cleared so the quick-visit screen opens without a preselected date.
        selectedVisitDate = null
        trackKengakuScreen(hankyoType)
        if (NetworkUtil.isQuickVisitAvailable(this)) {
            startQuickVisit()
        } else {
            DialogHelper.showConfirmDialog(
                    supportFragmentManager,
                    null,
                    "kenpinQuickVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
        }
    }

    /**
     * クイック見学の[その他の日程]アクションハンドラ
     */
    override fun onOtherDateClick(view: View) {
        // When yoyakuAkiJokyoList has entries, the start date is 15 days after the first entry's
        // reception date. If that date is empty the current time is used, and if it cannot be
        // parsed no date is preselected.
        selectedVisitDate = null
        quickVisitInfo?.let {
            val yoyakuList = it.yoyakuAkiJokyoList
            if (!yoyakuList.isNullOrEmpty()) {
                selectedVisitDate = Calendar.getInstance()
                try {
                    // 先頭の受付日の15日後を初期表示日とする
                    yoyakuList.get(0)?.yoyakuUktDate?.takeIf { it.isNotEmpty() }?.let {
                        // The date is read as yyyyMMdd. For example, the 10th of a month becomes
                        // the 25th of the same month after the 15-day add, and Calendar rolls over
                        // into the next month when needed.
                        selectedVisitDate?.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(it)
                        selectedVisitDate?.add(Calendar.DATE, 15)
                    }
                } catch (e: ParseException) {
                    selectedVisitDate = null
                }
            }
        }
        // The hankyo type is read from the view's tag and cast straight to String, so the tapped
        // view must carry that tag.
        val hankyoType = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
        trackKengakuScreen(hankyoType)
        if (NetworkUtil.isQuickVisitAvailable(applicationContext)) {
            startQuickVisit()
        } else {
            DialogHelper.showConfirmDialog(supportFragmentManager,
                    null,
                    "kenpinQuickVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
        }
    }

    /**
     * 見学予約アクション
     */
    override fun onVisitReportClick(hankyoType: String) {
        trackKengakuScreen(hankyoType)
        if (NetworkUtil.isVisitAvailable(this)) {
            val responseDto = msDetailResponse
            startActivity(ResponseValidator.newVisitIntent(this, responseDto))
        } else {
            DialogHelper.showConfirmDialog(
                    supportFragmentManager,
                    null,
                    "kenpinVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
        }
    }

    /**
     * クイック見学の日付選択アクションハンドラ
     */
    override fun onVisitDateClick(visitItem: MsQuickVisitInfoView.VisitDate, view: View) {
        // Stores the tapped date before tracking, so both the direct path and the confirm-dialog
        // path open the quick-visit screen with it.
        selectedVisitDate = visitItem.date
        val hankyoType = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String
        trackKengakuScreen(hankyoType)
        if (NetworkUtil.isQuickVisitAvailable(applicationContext)) {
            startQuickVisit()
        } else {
            DialogHelper.showConfirmDialog(
                    supportFragmentManager, null,
                    "kenpinQuickVisit",
                    getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                    getString(R.string.msg_common_kenpin_kengaku_yoyaku))
        }
    }

    /**
     * クイック見学予約画面を開く
     */
    private fun startQuickVisit() {
        // Without quick-visit info nothing opens, even after the confirm dialog is accepted.
        quickVisitInfo?.let {
            startActivity(ResponseValidator.newQuickVisitIntent(this, it, selectedVisitDate))
        }
    }

    /**
     * 見学予約アクションの計測
     */
    private fun trackKengakuScreen(hankyoType: String) {
        // Shared by every visit handler. The Kengaku beacon is sent before any availability check
        // or navigation.
        val beaconData = BeaconData(MsPremiumSheetActivity::class.java)
        // NC
        val ncParam = NcParam(msDetailResponse?.projectCd)
        beaconData.params.add(ncParam)
        // kodawari
        val kodawariCstParam = IntentExtras.kengakuExtras.copy().apply {
            putValues("007", premium?.kkkKoseiCd, "2")
            attachTo(this@MsPremiumSheetActivity)
        }
        beaconData.params.add(kodawariCstParam)
        // hankyo_type
        val hankyoTypeParam = Param("hankyo_type", hankyoType)
        beaconData.params.add(hankyoTypeParam)
        BeaconTracker.trackEvent(this, "Kengaku", beaconData, 0)
    }

    override fun onBack() {
        finish()
    }

    /**
     * Every exit path, including onBack, alertBack and onShowPropertyDetail, passes through here,
     * so the caller always receives RESULT_OK.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * 物件情報アクションエリアの取得
     */
    private fun getActionLayout(): MsPropertyDetailSubActionView {
        return actionLayout
    }

    /**
     * 電話ダイアログのキャンセル時の計測
     */
    override fun onSubViewsRefresh(tag: String) {
        // Tel dialog cancels are routed by tag suffix to the layout that opened the dialog.
        // onSubViewsReload below does the same routing.
        if (tag.contains(commonBottomTag)) {
            getActionLayout().trackTelCancel()
        } else if (tag.contains(floatTag)) {
            getFooterLayout().sendTelCancelBeacon()
        }
    }

    /**
     * 電話ダイアログのキャンセル時の計測
     */
    override fun onSubViewsReload(tag: String) {
        // Uses the same routing as onSubViewsRefresh, so a cancel reported through either callback
        // sends the same cancel beacon.
        if (tag.contains(commonBottomTag)) {
            getActionLayout().trackTelCancel()
        } else if (tag.contains(floatTag)) {
            getFooterLayout().sendTelCancelBeacon()
        }
    }

    /**
     * フローティングフッターの取得
     */
    private fun getFooterLayout(): MsPropertyDetailSubFooterView {
        return footerLayout
    }
}
