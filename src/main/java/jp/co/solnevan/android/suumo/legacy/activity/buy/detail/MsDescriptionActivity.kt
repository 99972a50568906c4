/*
 * Builds a scrolling detail screen for one new-condominium project from the parcelable parameter
 * passed in the launching intent, and fills the common, per-period, company and other tables once
 * in onCreate. Each period entry gets its own inflated section, and may show up to two room
 * layouts that open a room-layout detail screen. When the parameter names an anchor view, a
 * one-shot global layout listener scrolls to it after the first layout pass. The sub-action and
 * footer views are given distinct tags and this activity as their listener, and the tel dialog
 * lifecycle callbacks use those tags to route beacons back to the view that opened the dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityPeriodSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.setMargins
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

import calvizo.core.util.DisplayUtil

/**
 * 新築マンション物件詳細
 */
class MsDescriptionActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener, TelDialogFragment.DialogListener {
    /**
     * The anchor value 0 means no scrolling, because onCreate registers the layout listener only
     * when the anchor id is greater than zero.
     */
    companion object {
        // リンク先のViewが無いものは上部に飛ばす
        const val DEFAULT_ANCHOR = 0
    }

    /**
     * The three values below are kept after onCreate so that a room layout click can pass them
     * unchanged to MsDetailUtil.createRoomLayoutIntent.
     */
    private var msDetailResponseDto: MsDetailResponseDto? = null
    private var msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
    private var propertyListDetailString: String? = null
    /**
     * Read by onGlobalLayout, which looks this id up with findViewById and scrolls to that view.
     */
    private var anchorViewId: Int = DEFAULT_ANCHOR

    /**
     * Every lazy view property below reads this binding, so none of them may be used before
     * setContentView runs in onCreate.
     */
    lateinit private var binding: MsDescriptionActivityBinding
    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    private val toolbar by lazy { binding.toolbar }
    private val actionLayout by lazy { binding.actionLayout }
    private val overviewTag = "_property-overview"
    private val footerLayout by lazy { binding.footerLayout }
    /**
     * This tag contains overviewTag as a prefix, so a contains check against overviewTag also
     * matches footer tags; that is why the tag callbacks test this tag first.
     */
    private val overviewFloatTag = "_property-overview_float"
    private val commonTable by lazy { binding.commonSectionInfoTable }
    private val commonTextView by lazy { binding.commonSectionTextView }
    private val commonBottomSpace by lazy { binding.commonSectionBottomSpace }
    private val periodsSectionLayout by lazy { binding.periodsSectionLayout }
    private val companySectionTable by lazy { binding.companySectionInfoTable }
    private val otherSectionLayout by lazy { binding.otherSectionLayout }
    private val otherSectionTable by lazy { binding.otherSectionInfoTable }
    private val noteTextView by lazy { binding.noteTextView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 物件詳細取得
        val param = intent.getParcelableExtra<MsDescriptionParamDto>(MsDescriptionParamDto::class.java.canonicalName)
        msDetailResponseDto = param.msDetailResponseDto
        msQuickVisitInfoResponseDto = param.msQuickVisitInfoResponseDto
        propertyListDetailString = param.propertyListDetailResponseDtoString

        // View取得
        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msdescription, bindingComponent)

        // ツールバー設定
        toolbar.setTitle(R.string.label_buy_detail_msdescription_title);
        toolbar.setNavigationOnClickListener { view -> finish() }

        // スクロール先指定
        anchorViewId = param.anchorLinkViewId
        // The anchor scroll runs only on a fresh start, not when the activity is recreated with
        // saved state, and it is skipped for a zero or negative anchor.
        if (savedInstanceState == null
            && anchorViewId > 0) {
            // Child offsets are only known after layout, so the scroll is deferred to
            // onGlobalLayout instead of running here.
            binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this)
        }

        // 情報提供日
        binding.johoteikyoDateTextView.setText(displayText(msDetailResponseDto?.johoteikyoDateDisp))

        // 共通項目
        commonTable.addRow(getString(R.string.label_common_buy_location)                          , displayText(msDetailResponseDto?.jushoTotalDisp))
        commonTable.addRow(getString(R.string.label_common_buy_access)                            , displayText(msDetailResponseDto?.kotsuTotalDisp))
        commonTable.addRow(getString(R.string.label_common_buy_total_houses_number)               , displayText(msDetailResponseDto?.soKosuDisp))
        // Each of these three values is a list joined with newlines so every entry sits on its own
        // line; a null list leaves null for displayText.
        commonTable.addRow(getString(R.string.label_common_buy_energy_consumption_performance)    , displayText(msDetailResponseDto?.energyShohiSeinoDisp?.joinToString("\n")))
        commonTable.addRow(getString(R.string.label_common_buy_insulation_performance)            , displayText(msDetailResponseDto?.dannetsuSeinoDisp?.joinToString("\n")))
        commonTable.addRow(getString(R.string.label_common_buy_estimated_utility_costs)           , displayText(msDetailResponseDto?.meyasuKonetsuhiDisp?.joinToString("\n")))
        commonTable.addRow(getString(R.string.label_common_buy_area_use)                          , displayText(msDetailResponseDto?.yotoChiiki))
        commonTable.addRow(getString(R.string.label_common_buy_site_right_form)                   , displayText(msDetailResponseDto?.shikichiKenri))
        this.commonTextView.setOnClickListener { v ->
            startActivity(CommonDescriptionActivity.createIntent(this))
        }

        // 期間別項目
        val bukkenList = msDetailResponseDto?.bukkenList
        // A null or empty period list hides the whole periods section in the else branch below.
        if (bukkenList?.isEmpty() == false) {
            periodsSectionLayout.run {
                bukkenList!!.forEachIndexed { index, bukken ->
                    val periodView = DataBindingUtil.inflate<MsDescriptionActivityPeriodSectionBinding>(LayoutInflater.from(this@MsDescriptionActivity), R.layout.buy_detail_msdescription_period_section, this, false, bindingComponent)
                    // 距離取得
                    val top = if (index == 0) {
                        DisplayUtil.a(16, applicationContext)
                    } else {
                        DisplayUtil.a(32, applicationContext)
                    }
                    periodView.root.setPadding(0, top, 0, 0)

                    // 物件名
                    SuumoViewUtil.setText(periodView.bukkenNmTextView, bukken.bukkenNm)

                    // NEW
                    val newView = periodView.pictView
                    // The flag is used as a key into a fixed label map; a missing or blank label
                    // hides the NEW view instead of showing empty text.
                    val newText = ApiResponseConstants.MsDetail.NEW_UPDATE_FLG_LABELS[bukken.newUpdateFlg]
                    if (!newText.isNullOrBlank()) {
                        newView.setText(newText)
                    } else {
                        newView.visibility = View.GONE
                    }

                    // 物件コード(期間)
                    SuumoViewUtil.setText(periodView.bukkenCdTextView, bukken.bukkenCd)

                    // 詳細項目 (表示順に書き出し)
                    periodView.infoTable.run {
                        addRow(getString(R.string.label_common_buy_sale_schedule)           , displayText(bukken.hanbaiScheduleDisp))
                        addRow(getString(R.string.label_common_buy_completion_date)         , displayText(bukken.kanseiDateDisp))
                        addRow(getString(R.string.label_common_buy_occupancy_date)          , displayText(bukken.nyukyoDateDisp))
                        addRow(getString(R.string.label_common_buy_sale_houses_number)      , displayText(bukken.hanbaiKosuDisp))
                        // The price row uses a custom TextView, bold monospace in red at size 14,
                        // and addCustomRow takes the view first and the label second.
                        addCustomRow(kotlin.run {
                            val text = TextView(this@MsDescriptionActivity)

                            text.text = displayText(bukken.kakakuDisp)
                            text.setTextColor(ContextCompat.getColor(application.applicationContext, R.color.color_red_1))
                            text.setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
                            text.setTextSize(14F)

                            text
                        }, getString(R.string.label_common_buy_price))
                        addRow(getString(R.string.label_common_buy_most_price_range)        , displayText(bukken.saitaKakakutaiDisp))
                        addRow(getString(R.string.label_common_buy_management_expense)      , displayText(bukken.kanrihiDisp))
                        addRow(getString(R.string.label_common_buy_management_reserve)      , displayText(bukken.kanriJunbikinDisp))
                        addRow(getString(R.string.label_common_buy_repair_reserve)          , displayText(bukken.shuzenTsumitatekinDisp))
                        addRow(getString(R.string.label_common_buy_repair_reserve_fund)     , displayText(bukken.shuzenTsumitateKikinDisp))
                        addRow(getString(R.string.label_common_buy_other_expenses)          , displayText(bukken.sonotaShokeihiDisp))
                        addRow(getString(R.string.label_common_buy_room_layout)             , displayText(bukken.madoriDisp))
                        addRow(getString(R.string.label_common_buy_occupied_area)           , displayText(bukken.senyuMensekiDisp))
                        addRow(getString(R.string.label_common_buy_other_area)              , displayText(bukken.sonotaMensekiDisp))
                        // Unlike the other rows, which always appear through displayText, the
                        // floor and orientation rows are added only when their text is non-blank.
                        if (!bukken.shozaiKaiDisp.isNullOrBlank()) {
                            addRow(getString(R.string.label_common_buy_location_floor)      , bukken.shozaiKaiDisp)
                        }
                        if (!bukken.kaikoMukiDisp.isNullOrBlank()) {
                            addRow(getString(R.string.label_common_buy_orientation)         , bukken.kaikoMukiDisp)
                        }
                        addRow(getString(R.string.label_common_buy_limitations)             , displayText(bukken.sonotaTokkijiko))
                        addRow(getString(R.string.label_common_buy_others)                  , displayText(bukken.sonota))
                        addRow(getString(R.string.label_common_buy_trading_period)          , displayText(bukken.netTorihikiKigenDate))
                    }

                    // 間取りを期間で絞る
                    val bukkenMadoriList = bukken.bukkenMadoriList
                    // Room layouts appear only when the project flag equals "1" and this period
                    // lists at least one layout code; otherwise the layout section is hidden.
                    if ("1" == msDetailResponseDto?.madoriTabDispFlg
                            && bukkenMadoriList?.isEmpty() == false) {
                        msDetailResponseDto?.getDistinctMadoris().run {
                            val madoris = arrayListOf<MsRoomLayoutsView.RoomLayout>()
                            // For each layout code that matches a distinct layout of the project:
                            // the first two matches are added, and any later match shows the more
                            // view and skips only that code. With codes A, B, C and D all
                            // matching, A and B are shown and C and D each make the more view
                            // visible. Codes without a match are skipped.
                            bukkenMadoriList!!.forEach { bukkenMadoriCd ->
                                this?.find { it.madoriCd == bukkenMadoriCd }?.run {
                                    val madori = this
                                    if (madoris.size >= 2) {
                                        periodView.moreRoomLayoutsView.run {
                                            visibility = View.VISIBLE
                                            setOnClickListener { view -> startActivity(MsRoomLayoutsDipActivity.createIntent(this@MsDescriptionActivity)) }
                                        }
                                        return@forEach
                                    } else {
                                        // The sales price for this period's code is used only when
                                        // it is non-null, non-blank and not equal to the fixed
                                        // literal; otherwise the undecided-price label is shown.
                                        val hanbaiki = this.getHanbaikiByBukkenCd(bukken.bukkenCd)
                                        val kakaku = if (hanbaiki != null
                                                && hanbaiki.kakakuDisp.isNullOrBlank() == false
                                                && "未定" != hanbaiki.kakakuDisp) hanbaiki.kakakuDisp
                                        else getString(R.string.label_common_buy_price_undecided)
                                        val kakakuStyled = SpannableStringBuilder().apply {
                                            SuumoViewUtil.appendBoldMonospaceColored(this, kakaku, ContextCompat.getColor(applicationContext, R.color.color_red_1))
                                        }
                                        madoris.add(MsRoomLayoutsView.RoomLayout(madori.madoriCd, madori.madoriType, madori.madoriGazoUrl
                                                , madori.madoriDisp, madori.senyuMensekiDisp, kakakuStyled))
                                    }
                                }
                            }
                            // Receives at most two layouts, because the loop above adds nothing
                            // once two are collected.
                            periodView.roomLayoutsView.run {
                                setItems(madoris)
                                setRoomLayoutListener(object: MsRoomLayoutsView.RoomLayoutListener {
                                    override fun onItemClick(item: MsRoomLayoutsView.RoomLayout) {
                                        // 間取り詳細へ遷移
                                        startActivity(MsDetailUtil.createRoomLayoutIntent(this@MsDescriptionActivity, msDetailResponseDto
                                                , msQuickVisitInfoResponseDto, propertyListDetailString, item.roomLayoutCd))
                                    }

                                    // Panorama clicks are ignored on this screen.
                                    override fun onPanoramaClick(item: MsRoomLayoutsView.RoomLayout) {
                                        // 使用しない
                                    }
                                })
                            }
                        }
                    } else {
                        // Without a layout section, the table gets its own side and bottom margins
                        // from DisplayUtil.a with 16, 0, 16 and 32, so the spacing is kept.
                        periodView.infoTable.run {
                            setMargins(DisplayUtil.a(16, applicationContext), 0, DisplayUtil.a(16, applicationContext), DisplayUtil.a(32, applicationContext))
                        }
                        periodView.roomLayoutsSection.visibility = View.GONE
                    }

                    // Sections are added in the order of the period list, so the screen order
                    // follows the response.
                    addView(periodView.root)
                }
            }
        } else {
            periodsSectionLayout.visibility = View.GONE
        }

        // 企業情報
        binding.projectCdTextView.run {
            SuumoViewUtil.setText(this, msDetailResponseDto?.projectCd)
        }
        companySectionTable.run {
            // The company row is built from the company list: each company's five fields are
            // joined with newlines by SuumoStringUtil.join, and non-blank blocks are separated by
            // a blank line. Two companies with texts A and B give "A\n\nB". If every block is
            // blank, no row is added.
            msDetailResponseDto?.kaishaJohoList?.run {
                val kaishaJohoBuilder = StringBuilder()
                this?.forEach {kaishaJoho ->
                    val kaishaJohoList = arrayOf(
                            kaishaJoho.torihikiTaiyoDisp,
                            kaishaJoho.menkyoBangoDisp,
                            kaishaJoho.kaiinJoho,
                            kaishaJoho.kaishaNm,
                            kaishaJoho.tenpoJusho)

                    val kaishaInfoText = SuumoStringUtil.join("\n", *kaishaJohoList)
                    if (kaishaInfoText.isNullOrBlank() != true) {
                        if (kaishaJohoBuilder.isNotEmpty()) {
                            kaishaJohoBuilder.append("\n\n")
                        }
                        kaishaJohoBuilder.append(kaishaInfoText)
                    }
                }
                var kaishaJohoInfo:String? = if(kaishaJohoBuilder.isNotBlank()) kaishaJohoBuilder.toString() else null
                if (!kaishaJohoInfo.isNullOrBlank()) {
                    addRow(getString(R.string.label_common_buy_company_info)        , kaishaJohoBuilder.toString())
                }
            }
            // The construction and management rows are always added, with displayText handling
            // missing names.
            addRow(getString(R.string.label_common_buy_construction)        , displayText(msDetailResponseDto?.sekoKaishaNm))
            addRow(getString(R.string.label_common_buy_management)          , displayText(msDetailResponseDto?.kanriKaishaNm))
        }

        // その他
        msDetailResponseDto?.teiseiOwabi.run {
            if (isNullOrBlank() != true) {
                otherSectionTable.run {
                    addRow(getString(R.string.label_common_buy_notice_and_others)  , msDetailResponseDto?.teiseiOwabi)
                }
            } else {
                otherSectionLayout.visibility = View.GONE
            }
        }

        // 注意事項
        noteTextView.run {
            text = getString(R.string.label_fragment_buy_mspropertydetail_common_note)
        }

        // サブアクションView
        actionLayout.init(overviewTag, msDetailResponseDto, msQuickVisitInfoResponseDto, this)

        // サブフッダーView
        footerLayout.init(overviewFloatTag, msDetailResponseDto, msQuickVisitInfoResponseDto, this)

        // ビーコン送信
        BeaconData(MsDescriptionActivity::class.java).run {
            // projectCDをセットしておく
            params.add(NcParam(msDetailResponseDto?.projectCd))
            // The view beacon carries the project code and an MsParam filled from this activity.
            // It is sent once per onCreate, so it is also sent on recreation.
            val msParam = MsParam.create().apply {
                applyActivity(this@MsDescriptionActivity)
                applyContext(this@MsDescriptionActivity)
            }
            params.add(msParam)
            BeaconTracker.trackView(this@MsDescriptionActivity, this, 0)
        }
    }

    /**
     * The listener removes itself first so that the scroll runs only once. It adds up the top
     * offsets from the anchor view through each parent until it reaches the scroll view, which
     * gives the anchor's offset inside the scroll content. For an anchor at top 40 inside a layout
     * at top 300, y becomes 340 and the scroll goes to 330. An id that is not found gives y of 0,
     * and no scroll happens.
     */
    override fun onGlobalLayout() {
        val scrollView = binding.scrollView
        @Suppress("DEPRECATION")
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        var y = 0
        var anchorView: View? = findViewById(anchorViewId)
        while (anchorView != null
                && anchorView !== scrollView) {
            y += anchorView.getTop()
            anchorView = anchorView.getParent() as View
        }
        if (y > 0) {
            // 10px程上に表示する(を境界線が見える)
            y -= 10
            scrollView.smoothScrollTo(0, y)
        }
    }

    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // Only the first "tel" in the type is replaced, so a value such as "tel_a" becomes
        // "telok_a". The free-call flag is true only when the response value is exactly "1".
        val telHankyoType = hankyoType.replaceFirst("tel".toRegex(), "telok")
        DialogUtil.showTelDialog(supportFragmentManager,
                null,
                telHankyoType,
                responseDto.netToiawaseTel,
                "1" == responseDto.netToiawaseMuryo,
                responseDto.netToiawaseMadoguchiNm,
                responseDto.netEigyoJikan,
                responseDto.netTeikyuDate,
                0
        )
    }

    /**
     * Each call adds a new spacer at the end of the content with height DisplayUtil.a of 90 or 66,
     * so that the floating footer does not cover the last content; earlier spacers are not
     * removed.
     */
    override fun onSuggestChanged(isSuggestView: Boolean) {
        // FABの追従View
        val fabHeightDp = if (isSuggestView) 90 else 66

        binding.contentLayout.addView(SuumoViewUtil.createSpaceView(1, this, DisplayUtil.a(fabHeightDp, this)))
    }

    override fun onTagLoaded(tag: String) {
        // Tags containing overviewFloatTag are matched first. Loading or resuming a tel dialog sends
        // the cancel beacon from the view that owns the tag, and stopping it (onTagStopped) sends
        // the OK beacon.
        if (tag.contains(overviewFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        } else if (tag.contains(overviewTag)) {
            actionLayout.sendTelCancelBeacon()
        }
    }

    /**
     * Handled the same way as onTagLoaded: a resumed dialog sends the cancel beacon through the
     * view that owns the tag.
     */
    override fun onTagResumed(tag: String) {
        if (tag.contains(overviewFloatTag)) {
            footerLayout.sendTelCancelBeacon()
        } else if (tag.contains(overviewTag)) {
            actionLayout.sendTelCancelBeacon()
        }
    }

    /**
     * The float tag is checked first here as well, because it also contains overviewTag.
     */
    override fun onTagStopped(tag: String) {
        if (tag.contains(overviewFloatTag)) {
            footerLayout.sendTelOkBeacon()
        } else if (tag.contains(overviewTag)) {
            actionLayout.sendTelOkBeacon()
        }
    }
}
