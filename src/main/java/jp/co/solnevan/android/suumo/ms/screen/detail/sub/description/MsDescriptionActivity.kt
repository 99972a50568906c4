/*
 * Builds a read-only description screen for one property from the MsDescriptionParamDto passed in
 * the launching intent. onCreate does all the work in order: it fills the overview table, adds one
 * inflated section per bukkenList entry, fills the company and notice tables, binds the action and
 * footer views, and sends a view beacon. The activity is the listener for both of those views and
 * for the tel dialog. Dialog callbacks are routed back to the view that asked by matching the
 * dialog tag. A one-shot global layout listener can scroll to an anchor view after the first
 * layout.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.description

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityPeriodSectionBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

import calvizo.core.util.DisplayUtil

/**
 * Implements the layout, action, footer and dialog listener interfaces itself, so every callback
 * arrives here and has to be routed by tag or handled inline.
 */
class MsDescriptionActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, MsPropertyDetailSubActionView.ActionListener, MsPropertyDetailSubFooterView.ActionListener, TelDialogFragment.DialogListener {
    /**
     * These three DTO values are kept as fields because the room layout click listener, which runs
     * after onCreate returns, passes them all to createRoomLayoutIntent.
     */
    var msDetail: MsDetailResponseDto? = null

    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    var propertyListDetail: String? = null

    /**
     * Zero or negative means no anchor; a positive value is looked up with findViewById in
     * onGlobalLayout.
     */
    private var anchorLinkViewId: Int = 0

    private lateinit var binding: MsDescriptionActivityBinding

    /**
     * One instance is shared by the activity binding and by every period section inflated in
     * onCreate.
     */
    private val bindingComponent = SuumoBindingComponent()

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private val actionView: MsPropertyDetailSubActionView by lazy { findViewById<MsPropertyDetailSubActionView>(R.id.action_view) }
    /**
     * Passed to actionView.bind; dialog callbacks go back to the action view when their tag
     * contains this text.
     */
    private val overviewTag = "_property-overview"

    private val footerView: MsPropertyDetailSubFooterView by lazy { findViewById<MsPropertyDetailSubFooterView>(R.id.footer_view) }
    /**
     * This text contains overviewTag as a substring, so any tag holding it also matches
     * overviewTag; the routing methods must test it first.
     */
    private val floatTag = "_property-overview_float"

    private val infoTable: DgMsInfoTable by lazy { findViewById<DgMsInfoTable>(R.id.info_table) }
    private val detailLink: TextView by lazy { findViewById<TextView>(R.id.detail_link) }
    private val reservedView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.reserved_view) }
    private val periodsContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.periods_container) }

    private val companyInfoTable: DgMsInfoTable by lazy { findViewById<DgMsInfoTable>(R.id.company_info_table) }
    private val noticeContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.notice_container) }
    private val noticeTable: DgMsInfoTable by lazy { findViewById<DgMsInfoTable>(R.id.notice_table) }
    private val noteView: TextView by lazy { findViewById<TextView>(R.id.note_view) }

    /**
     * TelDialogFragment.DialogListener
     */
    override fun onCancelled2(tag: String) {
        // Checking floatTag before overviewTag is required: a tag such as
        // "x_property-overview_float" contains both, and testing overviewTag first would send the
        // footer's dialog to the action view. A tag that contains neither is ignored.
        if (tag.contains(floatTag)) {
            footerView.onTelCancel()
        } else if (tag.contains(overviewTag)) {
            actionView.trackTelCancel()
        }
    }

    /**
     * Same routing as the cancel callback. Confirmation calls onTelOk on the footer but trackTelOk
     * on the action view.
     */
    override fun onPositiveClick(tag: String) {
        if (tag.contains(floatTag)) {
            footerView.onTelOk()
        } else if (tag.contains(overviewTag)) {
            actionView.trackTelOk()
        }
    }

    /**
     * Closing the dialog any other way is handled exactly like a cancel.
     */
    override fun onClosed(tag: String) {
        if (tag.contains(floatTag)) {
            footerView.onTelCancel()
        } else if (tag.contains(overviewTag)) {
            actionView.trackTelCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The DTO is read under the class's canonical name as the extra key, so the launcher must
        // use the same key.
        val msDescriptionParamDto: MsDescriptionParamDto = intent.getParcelableExtra(MsDescriptionParamDto::class.java.canonicalName)

        msDetail = msDescriptionParamDto.msDetailResponseDto
        quickVisitInfo = msDescriptionParamDto.msQuickVisitInfoResponseDto
        propertyListDetail = msDescriptionParamDto.propertyListDetailResponseDtoString


        // The binding component is passed here so that custom binding adapters apply to the main
        // layout.
        binding = DataBindingUtil.setContentView<MsDescriptionActivityBinding>(
                this,
                R.layout.buy_detail_msdescription,
                bindingComponent
        )


        toolbar.run {
            setTitle(R.string.label_buy_detail_msdescription_title)
            setNavigationOnClickListener { finish() }
        }




        // The anchor id comes from the same parameter DTO as the detail data.
        anchorLinkViewId = msDescriptionParamDto.anchorLinkViewId

        // Only registered on first creation, so that recreation after a configuration change does
        // not scroll to the anchor again. The listener removes itself on its first call.
        if (savedInstanceState == null && anchorLinkViewId > 0) {
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        // 物件概要
        // 情報提供日
        binding.informationdayTextView.text = orDash(msDetail?.johoteikyoDateDisp)


        // Rows appear in the order addRow is called. orDash is applied to every optional value so
        // that a missing field still produces a row.
        infoTable.addRow(getString(R.string.label_common_buy_location), orDash(msDetail?.jushoTotalDisp))
        infoTable.addRow(getString(R.string.label_common_buy_access), orDash(msDetail?.kotsuTotalDisp))
        infoTable.addRow(getString(R.string.label_common_buy_total_houses_number), orDash(msDetail?.soKosuDisp))
        // List fields are joined one item per line. A null list gives null to orDash, and an empty
        // list gives an empty string.
        infoTable.addRow(
            getString(R.string.label_common_buy_energy_consumption_performance),
            orDash(msDetail?.energyShohiSeinoDisp?.joinToString(separator = "\n"))
        )
        infoTable.addRow(
            getString(R.string.label_common_buy_insulation_performance),
            orDash(msDetail?.dannetsuSeinoDisp?.joinToString(separator = "\n"))
        )
        infoTable.addRow(
            getString(R.string.label_common_buy_estimated_utility_costs),
            orDash(msDetail?.meyasuKonetsuhiDisp?.joinToString(separator = "\n"))
        )
        infoTable.addRow(getString(R.string.label_common_buy_area_use), orDash(msDetail?.yotoChiiki))
        infoTable.addRow(getString(R.string.label_common_buy_site_right_form), orDash(msDetail?.shikichiKenri))
        detailLink.setOnClickListener { onDetailLinkClick() }



        // 販売期
        val bukkenList = msDetail?.bukkenList
        // A null or empty list hides the whole periods container, and no section is inflated.
        if (!bukkenList.isNullOrEmpty()) {
            // 物件種別ループ＝販売期ループ
            for ((i, bukken) in bukkenList.withIndex()) {
                // 全ての項目を追加する。
                val root = DataBindingUtil.inflate<MsDescriptionActivityPeriodSectionBinding>(
                        LayoutInflater.from(this),
                        R.layout.buy_detail_msdescription_period_section,
                        periodsContainer,
                        false,
                        this.bindingComponent
                )

                // 販売期以外のコンテンツ間のマージンを指定
                root.root.setPadding(0, if (i == 0) DisplayUtil.dpToPx(16, this@MsDescriptionActivity.applicationContext) else DisplayUtil.dpToPx(32, this@MsDescriptionActivity.applicationContext), 0, 0)

                // 物件コード
                SuumoViewUtil.setTextOrDash(root.propertyCodeTextView, bukken.bukkenNm)

                // ステータス
                val newArrivalText = ApiResponseConstants.MsDetail.newArrivalNames[bukken.newUpdateFlg] as String?
                if (newArrivalText.isNullOrBlank()) {
                    // The text comes from a map lookup on newUpdateFlg. An unknown flag or a blank
                    // entry hides the badge instead of showing an empty one.
                    root.pictView.visibility = View.GONE
                } else {
                    // In this branch the badge keeps its default visibility and only gets the
                    // looked-up text.
                    root.pictView.setText(newArrivalText)
                }

                // 物件名
                SuumoViewUtil.setTextOrDash(root.propertyNameTextView, bukken.bukkenCd)

                // Rows are added in a fixed order. The price row is inserted between the
                // sold-houses row and the most-price-range row as a custom view.
                root.infoTable.apply {
                    addRow(getString(R.string.label_common_buy_sale_schedule), orDash(bukken.hanbaiScheduleDisp))
                    addRow(getString(R.string.label_common_buy_completion_date), orDash(bukken.kanseiDateDisp))
                    addRow(getString(R.string.label_common_buy_occupancy_date), orDash(bukken.nyukyoDateDisp))
                    addRow(getString(R.string.label_common_buy_sale_houses_number), orDash(bukken.hanbaiKosuDisp))

                    // 販売価格
                    val price = orDash(bukken.kakakuDisp)
                    val label = getString(R.string.label_common_buy_price)
                    // The price is built as a separate TextView, 14sp bold monospace in
                    // color_red_1, because it needs styling that a plain addRow does not give.
                    val textView = TextView(this@MsDescriptionActivity).apply {
                        text = price
                        setTextColor(ContextCompat.getColor(application.applicationContext, R.color.color_red_1))
                        setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
                        textSize = 14f
                    }
                    addCustomRow(
                        textView,
                        head = label
                    )

                    // These rows, like the ones before the price, fall back to a dash when the
                    // value is missing.
                    addRow(getString(R.string.label_common_buy_most_price_range), orDash(bukken.saitaKakakutaiDisp))
                    addRow(getString(R.string.label_common_buy_management_expense), orDash(bukken.kanrihiDisp))
                    addRow(getString(R.string.label_common_buy_management_reserve), orDash(bukken.kanriJunbikinDisp))
                    addRow(getString(R.string.label_common_buy_repair_reserve), orDash(bukken.shuzenTsumitatekinDisp))
                    addRow(getString(R.string.label_common_buy_repair_reserve_fund), orDash(bukken.shuzenTsumitateKikinDisp))
                    addRow(getString(R.string.label_common_buy_other_expenses), orDash(bukken.sonotaShokeihiDisp))
                    addRow(getString(R.string.label_common_buy_room_layout), orDash(bukken.madoriDisp))
                    addRow(getString(R.string.label_common_buy_occupied_area), orDash(bukken.senyuMensekiDisp))
                    addRow(getString(R.string.label_common_buy_other_area), orDash(bukken.sonotaMensekiDisp))

                    // The floor and orientation rows are added only when the value is non-null and
                    // not blank, so they are left out rather than dashed.
                    bukken.shozaiKaiDisp?.let {
                        if (it.isNotBlank()) {
                            addRow(getString(R.string.label_common_buy_location_floor), bukken.shozaiKaiDisp)
                        }
                    }
                    bukken.kaikoMukiDisp?.let {
                        if (it.isNotBlank()) {
                            addRow(getString(R.string.label_common_buy_orientation), bukken.kaikoMukiDisp)
                        }
                    }

                    // These closing rows always appear, dashed when empty.
                    addRow(getString(R.string.label_common_buy_limitations), orDash(bukken.sonotaTokkijiko))
                    addRow(getString(R.string.label_common_buy_others), orDash(bukken.sonota))
                    addRow(getString(R.string.label_common_buy_trading_period), orDash(bukken.netTorihikiKigenDate))
                }

                // Holds the room layout codes used to pick entries from distinctMadoris for this
                // section.
                val bukkenMadoriList = bukken.bukkenMadoriList
                // The room layout strip is shown only when madoriTabDispFlg is exactly "1" and
                // this entry has layout codes. Otherwise the table gets its own margins and the
                // strip is hidden.
                if ("1" == msDetail?.madoriTabDispFlg && !bukkenMadoriList.isNullOrEmpty()) {
                    // 物件に紐づく間取り
                    val schedules = msDetail?.distinctMadoris
                    val roomLayoutItems = ArrayList<MsRoomLayoutsView.RoomLayout>()

                    // Codes are visited in list order, so the first matching codes become the
                    // displayed items.
                    for (madoriCd in bukkenMadoriList) {
                        // A code with no matching distinctMadoris entry is skipped and does not
                        // count toward the limit.
                        val schedule = schedules?.firstOrNull { madoriCd == it.madoriCd } ?: continue
                        // No more than two items are added. Example: five codes that all match add
                        // items one and two, then the third makes the more button visible and the
                        // loop stops. With exactly two matches, the loop ends without touching the
                        // button.
                        if (roomLayoutItems.size < 2) {
                            // ロコモーション：間取りセクション
                            val madoriki = schedule.getHanbaikiByBukkenCd(bukken.bukkenCd)
                            // Falls back to the undecided label when there is no period entry for
                            // this bukkenCd, when the price is null or blank, or when it equals
                            // the literal "未定".
                            val price = madoriki?.kakakuDisp?.let { kakaku ->
                                if (kakaku.isNotBlank() && kakaku != "未定") {
                                    kakaku
                                } else {
                                    getString(R.string.label_common_buy_price_undecided)
                                }
                            } ?: getString(R.string.label_common_buy_price_undecided)

                            // The price is handed to the layout item as a styled span in the same
                            // red as the section price row.
                            val priceStyled = SpannableStringBuilder().apply {
                                SuumoViewUtil.appendBoldMonospaceColored(this, price, ContextCompat.getColor(applicationContext, R.color.color_red_1))
                            }
                            roomLayoutItems.add(
                                MsRoomLayoutsView.RoomLayout(schedule.madoriCd, schedule.madoriType, schedule.madoriGazoUrl, schedule.madoriDisp, schedule.senyuMensekiDisp, priceStyled)
                            )
                        } else {
                            // 「more」ボタンリスナーをセットして、間取りを出すのはここまで。
                            root.moreButton.apply {
                                visibility = View.VISIBLE
                                setOnClickListener { onMoreClick() }
                            }

                            break
                        }
                    }

                    // Items are set before the listener. Panorama clicks do nothing, and a layout
                    // click opens the room layout screen for that item's code using the fields
                    // stored in onCreate.
                    root.roomLayoutsView.run {
                        setItems(roomLayoutItems)
                        roomLayoutListener = (object : MsRoomLayoutsView.RoomLayoutListener {
                            //  ロコモーション：間取りセクション
                            override fun onPanoramaClick(item: MsRoomLayoutsView.RoomLayout) = Unit

                            //  ロコモーション：間取りセクション
                            override fun onRoomLayoutClick(item: MsRoomLayoutsView.RoomLayout) {
                                startActivity(MsDetailUtil.createRoomLayoutIntent(this@MsDescriptionActivity, msDetail, quickVisitInfo, propertyListDetail, item.roomLayoutCd))
                            }
                        })
                    }

                } else {
                    // 余白調整のため設定
                    root.infoTable.setViewMargins(DisplayUtil.dpToPx(16, this@MsDescriptionActivity.applicationContext), 0, DisplayUtil.dpToPx(16, this@MsDescriptionActivity.applicationContext), DisplayUtil.dpToPx(32, this@MsDescriptionActivity.applicationContext))
                    // Hides the whole layout area, not just the list view.
                    root.roomLayoutsLayout.visibility = View.GONE
                }

                // Each section is attached only after it is fully filled, and sections are added
                // in bukkenList order.
                periodsContainer.addView(root.root)
            }

        } else {
            periodsContainer.visibility = View.GONE
        }

        // 会社・プロジェクト情報
        // 物件コード
        SuumoViewUtil.setTextOrDash(binding.companyProjectCodeTextView, msDetail?.projectCd)

        //会社情報
        val companyInfoBuilder = StringBuilder()
        // Each company entry becomes its non-blank fields joined by newlines, and entries are
        // separated by a blank line. Example: entries giving "A" and "B" produce "A\n\nB". An
        // entry whose fields are all blank adds nothing, including no separator.
        msDetail?.kaishaJohoList?.let { list ->
            for (kaishaJoho in list) {
                val companyJoho = SuumoStringUtil.joinNonBlank("\n", kaishaJoho.torihikiTaiyoDisp, kaishaJoho.menkyoBangoDisp, kaishaJoho.kaiinJoho, kaishaJoho.kaishaNm, kaishaJoho.tenpoJusho)
                if (!companyJoho.isNullOrBlank()) {
                    if (companyInfoBuilder.isNotEmpty()) {
                        companyInfoBuilder.append("\n\n")
                    }
                    companyInfoBuilder.append(companyJoho)

                }
            }
        }
        companyInfoTable.apply {
            // The company row is left out when no entry produced text, while the construction and
            // management rows always appear.
            if (companyInfoBuilder.toString().isNotBlank()) {
                addRow(getString(R.string.label_common_buy_company_info), companyInfoBuilder.toString())
            }
            addRow(getString(R.string.label_common_buy_construction), orDash(msDetail?.sekoKaishaNm))
            addRow(getString(R.string.label_common_buy_management), orDash(msDetail?.kanriKaishaNm))
        }

        // 特記事項・お詫び
        if (msDetail?.teiseiOwabi.isNullOrBlank()) {
            noticeContainer.visibility = View.GONE
        } else {
            noticeTable.addRow(getString(R.string.label_common_buy_notice_and_others), msDetail?.teiseiOwabi)
        }

        // ご案内
        noteView.text = getString(R.string.label_fragment_buy_mspropertydetail_common_note)

        // アクションビューとフッタービューをそれぞれバインドする
        actionView.bind(overviewTag, msDetail, quickVisitInfo, this)
        // Both views get this activity as their listener and different tags, which is what lets
        // the dialog callbacks tell them apart.
        footerView.bind(floatTag, msDetail, quickVisitInfo, this)


        // The view beacon is sent on every onCreate, including recreation, with projectCd as the
        // NcParam value.
        val beaconData = BeaconData(MsDescriptionActivity::class.java)
        beaconData.params.add(NcParam(msDetail?.projectCd))
        val msParam = MsParam.PARAM_10.copyParams()
        msParam.setKid(this)
        msParam.setRnmFromActivity(this)
        beaconData.params.add(msParam)
        BeaconTracker.trackView(this, beaconData, 0)
    }

    /**
     * ロコモーションで画面に表示される間取りの『もっと見る』ボタン
     */
    private fun onMoreClick() {
    }


    private fun onDetailLinkClick() {
    }

    /**
     * ViewTreeObserver.OnGlobalLayoutListener
     */
    override fun onGlobalLayout() {
        // 一度だけ実行するためリスナーを外す
        val scrollView = binding.scrollView
        // Removed first, so later layout passes, such as views added by onSuggestChanged, do not
        // scroll again.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Adds up the top offsets of the target and each parent until the scroll view, which gives
        // the target's position inside the scroll content. Example: a view at top 40 inside a
        // section at top 500 gives 540, and the scroll goes to 530. An id that is not found leaves
        // 0.
        var targetTop = 0
        var targetView: View? = findViewById<View>(anchorLinkViewId)
        while (targetView != null && targetView != scrollView) {
            targetTop += targetView.top
            targetView = targetView.parent as View
        }
        // Zero means the target was not found or is already at the top, so no scroll happens.
        if (targetTop > 0) {
            // 対象より少し上の位置へスクロールする
            targetTop -= 10
            scrollView.smoothScrollTo(0, targetTop)
        }
    }


    /**
     * Every call appends another space view, 90dp when reserved and 66dp otherwise, so repeated
     * calls add up more bottom padding.
     */
    override fun onSuggestChanged(reserved: Boolean) {
        // フッターに隠れないよう末尾に余白を追加する
        binding.periodsSectionLayout.addView(
            SuumoViewUtil.createSpaceLayout(1, this, DisplayUtil.dpToPx(if (reserved) 90 else 66, this))
        )
    }

    /**
     * ActionListener
     */
    override fun onAction(responseDto: MsDetailResponseDto, hankyoType: String) {
        // The dialog tag is hankyoType with its first "tel" replaced by "telok". Neither routing
        // tag contains "tel", so a tag segment inside hankyoType survives and the dialog callbacks
        // still route. The free-call flag is true only when netToiawaseMuryo is exactly "1".
        DialogUtil.showTelDialog(
            supportFragmentManager,
            null,
            hankyoType.replaceFirst("tel".toRegex(), "telok"),
            responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm,
            responseDto.netEigyoJikan,
            responseDto.netTeikyuDate,
            0
        )
    }

    /**
     * Constant value
     */
    companion object {
        const val ZERO = 0
    }
}
