/*
 * Builds a read-only screen of property details. onCreate reads a parameter object, keeps its
 * detail and quick-visit responses in fields, and fills the common, per-period, company and
 * "other" tables, hiding sections that have no data. Most table rows are built by chaining n_2.b
 * calls, where each call's result becomes the label argument of the next, and a direct addRow ends
 * each chain. The action view and the footer each get their own tag, and the phone callbacks use
 * that tag to send tracking back to the view that opened the dialog. Room layout clicks open a new
 * screen from the stored responses, and an optional anchor id triggers a single scroll after the
 * first layout.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.salesforce.marketingcloud.n_2
import textutil.DialogUtils
import compat.ColorCompat
import toolbarlistener.DescriptionClickListener
import expandlistener.ExpandClickListener
import bindingcomponent.BindingComponent
import clicklistener.ViewClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsDescriptionParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.ui.PictView
import jp.co.solnevan.android.suumo.ui.buy.DgMsInfoTable
import jp.co.solnevan.android.suumo.ui.buy.DgMsRoomLayoutsView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ui.buy.mspropertydetail.MsPropertyDetailSubFooterView
import listenerhost.ListenerHost
import flags.NewUpdateFlags
import helper.ArrayUtils
import helper.DialogHelper
import helper.ToastHelper
import validator.ResponseValidator
import databinding.MsDescriptionBinding
import databinding.MsPeriodSectionBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import beaconparam.IntentExtras
import dimension.DimensionUtil

/**
 * Acts as the listener for room layout clicks, for the scroll view's first layout pass, and for
 * callbacks from the action view, the footer and the phone dialog, so these callbacks read the
 * fields that onCreate fills.
 */
class MsDescriptionActivity :
        BaseActivity(),
        DgMsRoomLayoutsView.OnRoomLayoutClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        MsPropertyDetailSubActionView.DetailCallback,
        MsPropertyDetailSubFooterView.FooterCallback,
        ListenerHost.MenuCallback {

    /**
     * Set once in onCreate from the parameter object and read again by onRoomLayoutClick, so a
     * click hands the same response to the next screen.
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    var propertyListDetail: String? = null
    /**
     * Id of the view to scroll to. Only values above 0 register the layout listener, so 0 means no
     * anchor.
     */
    private var anchorLinkViewId = 0
    val bindingComponent = BindingComponent()
    /**
     * Assigned in onCreate by setContentView. Every lazy view property below reads it, so touching
     * one of them before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MsDescriptionBinding
    val toolbar by lazy { binding.toolbar }
    val actionLayout by lazy { binding.actionLayout }
    /**
     * The tag passed to actionLayout.init. The phone callbacks compare incoming tags against it to
     * pick actionLayout's tracking methods.
     */
    private val tagOverview = "_property-overview"
    val footerLayout by lazy { binding.footerLayout }
    /**
     * The tag passed to footerLayout.bind. It keeps the footer's phone tracking apart from the
     * action view's.
     */
    private val tagOverviewFloat = "_property-overview_float"
    val commonTable by lazy { binding.commonSectionInfoTable }
    val commonTextView by lazy { binding.commonSectionTextView }
    val commonBottomSpace by lazy { binding.commonSectionBottomSpace }
    val periodsSectionLayout by lazy { binding.periodsSectionLayout }
    val companyTable by lazy { binding.companySectionInfoTable }
    val otherSectionLayout by lazy { binding.otherSectionLayout }
    val otherTable by lazy { binding.otherSectionInfoTable }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is cast to a non-null MsDescriptionParamDto, so a null result or an object of
        // another type throws at this point and the screen is never built.
        val dto = i_2.k(
            this,
            MsDescriptionParamDto::class.java
        ) as MsDescriptionParamDto

        detailResponse = dto.msDetailResponseDto
        quickVisitInfo = dto.msQuickVisitInfoResponseDto
        propertyListDetail = dto.propertyListDetailResponseDtoString
        // The binding must exist before the toolbar and table properties are first read below,
        // because they are lazy reads of this binding.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.buy_detail_msdescription,
            bindingComponent
        ) as MsDescriptionBinding

        // タイトル設定
        toolbar.setTitle(R.string.label_buy_detail_msdescription_title)
        toolbar.setNavigationOnClickListener(
            DescriptionClickListener(
                this,
                4
            )
        )

        // アンカー指定がある場合は、レイアウト後にその位置までスクロールさせる
        anchorLinkViewId = dto.anchorLinkViewId
        // The listener is added only on a fresh creation. A recreation with saved state does not
        // run the anchor scroll again.
        if (savedInstanceState == null && anchorLinkViewId > 0) {
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        binding.johoteikyoDateTextView.setText(DialogUtils.toDisplayText(detailResponse?.johoteikyoDateDisp))

        // 物件概要
        // 物件概要 - 共通
        // n_2.b は値を渡されたラベルで表に追加し、次の行のラベルを返す
        val table: DgMsInfoTable = commonTable
        val locationLabel = getString(R.string.label_common_buy_location)
        // The chain runs location, access, total houses, area use and site right. Each call takes
        // the previous call's result as its label and the next row's label id, so moving one call
        // means fixing the label ids of its neighbours.
        val accessLabel = n_2.b(
            detailResponse?.jushoTotalDisp,
            table,
            locationLabel,
            this,
            R.string.label_common_buy_access
        )
        val totalHousesLabel = n_2.b(
            detailResponse?.kotsuTotalDisp,
            table,
            accessLabel,
            this,
            R.string.label_common_buy_total_houses_number
        )
        val areaUseLabel = n_2.b(
            detailResponse?.soKosuDisp,
            table,
            totalHousesLabel,
            this,
            R.string.label_common_buy_area_use
        )
        val siteRightLabel = n_2.b(
            detailResponse?.yotoChiiki,
            table,
            areaUseLabel,
            this,
            R.string.label_common_buy_site_right_form
        )
        // The last row of the chain is added directly, with the site-right label returned above
        // and the shikichiKenri value.
        table.addRow(
            siteRightLabel,
            DialogUtils.toDisplayText(detailResponse?.shikichiKenri)
        )

        commonTextView.setOnClickListener(ViewClickListener(this, 2))

        // 物件概要 - 期別の物件詳細情報
        val bukkenList = detailResponse?.bukkenList
        // A null or empty period list hides the whole period section, so no child layouts are
        // inflated.
        if (bukkenList.isNullOrEmpty()) {
            // リストが無い場合は、非表示
            periodsSectionLayout.setVisibility(View.GONE)
        } else {
            // One child layout is inflated for each period and is appended to periodsSectionLayout
            // in list order.
            for (i in bukkenList.indices) {
                val bukken =
                    bukkenList[i]
                val childBinding: MsPeriodSectionBinding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(this),
                        R.layout.buy_detail_msdescription_period_section,
                        periodsSectionLayout,
                        false, bindingComponent
                    ) as MsPeriodSectionBinding

                // 余白設定
                childBinding.root.setPadding(
                    0, if (i == 0) DimensionUtil.dpToPx(
                        applicationContext,
                        16
                    ) else DimensionUtil.dpToPx(
                        applicationContext,
                        32
                    ), 0, 0
                )

                // 定義/物件名
                ToastHelper.setText(
                        childBinding.bukkenNmTextView,
                        bukken.bukkenNm
                    )

                // NewUpdateFlags
                val pictView: PictView = childBinding.pictView
                // The period's flag value is used as the key into NewUpdateFlags.labels. A
                // missing, null or blank label hides the badge instead of showing empty text.
                val nufString =
                    NewUpdateFlags.labels[bukken.newUpdateFlg]
                if (!nufString.isNullOrBlank()) {
                    pictView.setText(nufString)
                } else {
                    pictView.setVisibility(View.GONE)
                }

                // 期別コード
                ToastHelper.setText(
                        childBinding.bukkenCdTextView,
                        bukken.bukkenCd
                    )

                val detailTable = childBinding.infoTable
                val saleScheduleLabel = getString(R.string.label_common_buy_sale_schedule)
                val completionDateLabel = n_2.b(
                    bukken.hanbaiScheduleDisp,
                    detailTable,
                    saleScheduleLabel,
                    this,
                    R.string.label_common_buy_completion_date
                )
                val occupancyDateLabel = n_2.b(
                    bukken.kanseiDateDisp,
                    detailTable,
                    completionDateLabel,
                    this,
                    R.string.label_common_buy_occupancy_date
                )
                // This ends the first period chain: the sale-houses-number label comes back from
                // the nyukyoDate call and is paired here with hanbaiKosuDisp.
                detailTable.addRow(
                    n_2.b(
                        bukken.nyukyoDateDisp,
                        detailTable,
                        occupancyDateLabel,
                        this,
                        R.string.label_common_buy_sale_houses_number
                    ),
                    DialogUtils.toDisplayText(bukken.hanbaiKosuDisp)
                )

                // 価格
                val priceTextView = TextView(this)
                priceTextView.setText(DialogUtils.toDisplayText(bukken.kakakuDisp))
                priceTextView.setTextColor(ColorCompat.getColor(application.applicationContext, R.color.color_red_1))
                priceTextView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD)
                priceTextView.setTextSize(14f)
                detailTable.addCustomRow(getString(R.string.label_common_buy_price), priceTextView)

                val mostPriceRangeLabel = getString(R.string.label_common_buy_most_price_range)
                // A second chain runs from most price range through the other-area row. The price
                // row sits between the two chains.
                val managementExpenseLabel = n_2.b(
                    bukken.saitaKakakutaiDisp,
                    detailTable,
                    mostPriceRangeLabel,
                    this,
                    R.string.label_common_buy_management_expense
                )
                val managementReserveLabel = n_2.b(
                    bukken.kanrihiDisp,
                    detailTable,
                    managementExpenseLabel,
                    this,
                    R.string.label_common_buy_management_reserve
                )
                val repairReserveLabel = n_2.b(
                    bukken.kanriJunbikinDisp,
                    detailTable,
                    managementReserveLabel,
                    this,
                    R.string.label_common_buy_repair_reserve
                )
                val repairReserveFundLabel = n_2.b(
                    bukken.shuzenTsumitatekinDisp,
                    detailTable,
                    repairReserveLabel,
                    this,
                    R.string.label_common_buy_repair_reserve_fund
                )
                val otherExpensesLabel = n_2.b(
                    bukken.shuzenTsumitateKikinDisp,
                    detailTable,
                    repairReserveFundLabel,
                    this,
                    R.string.label_common_buy_other_expenses
                )
                val roomLayoutLabel = n_2.b(
                    bukken.sonotaShokeihiDisp,
                    detailTable,
                    otherExpensesLabel,
                    this,
                    R.string.label_common_buy_room_layout
                )
                val occupiedAreaLabel = n_2.b(
                    bukken.madoriDisp,
                    detailTable,
                    roomLayoutLabel,
                    this,
                    R.string.label_common_buy_occupied_area
                )
                detailTable.addRow(
                    n_2.b(
                        bukken.senyuMensekiDisp,
                        detailTable,
                        occupiedAreaLabel,
                        this,
                        R.string.label_common_buy_other_area
                    ),
                    DialogUtils.toDisplayText(bukken.sonotaMensekiDisp)
                )

                // Floor and orientation rows are added only when their text is not blank, while
                // rows in the chains are added through n_2.b.
                if (!bukken.shozaiKaiDisp.isNullOrBlank()) {
                    detailTable.addRow(getString(R.string.label_common_buy_location_floor), bukken.shozaiKaiDisp)
                }
                if (!bukken.kaikoMukiDisp.isNullOrBlank()) {
                    detailTable.addRow(getString(R.string.label_common_buy_orientation), bukken.kaikoMukiDisp)
                }
                val limitationsLabel = getString(R.string.label_common_buy_limitations)
                // The third chain covers limitations and others, and ends with the trading-period
                // row.
                val othersLabel = n_2.b(
                    bukken.sonotaTokkijiko,
                    detailTable,
                    limitationsLabel,
                    this,
                    R.string.label_common_buy_others
                )
                detailTable.addRow(
                    n_2.b(
                        bukken.sonota,
                        detailTable,
                        othersLabel,
                        this,
                        R.string.label_common_buy_trading_period
                    ),
                    DialogUtils.toDisplayText(bukken.netTorihikiKigenDate)
                )

                val madoriCodes = bukken.bukkenMadoriList
                // Room layouts are shown only when the response's madoriTabDispFlg is exactly "1"
                // and this period has layout codes. Otherwise the else branch runs.
                if ("1" == detailResponse?.madoriTabDispFlg && !madoriCodes
                        .isNullOrEmpty()
                ) {
                    // Looked up once per period. If it is null, every code below hits continue,
                    // and an empty list is still passed to the view.
                    val madoriList = detailResponse?.getDistinctMadoris()
                    val roomLayouts: MutableList<DgMsRoomLayoutsView.RoomLayout> = ArrayList()
                    // Codes with no matching layout are skipped and do not count toward the limit.
                    // Example: with matching codes A, B, C, D, A and B are added, C finds two
                    // entries already, shows the "more" link and stops the loop.
                    for (roomLayoutCode in madoriCodes) {
                        if (madoriList == null) {
                            continue
                        }
                        val targetMadori =
                            madoriList.firstOrNull { madori: MsDetailResponseDto.Madori -> roomLayoutCode == madori.madoriCd }
                                ?: continue

                        // This caps the visible layouts at two. The "more" link appears only when
                        // a third matching code exists.
                        if (roomLayouts.size >= 2) {
                            val moreTextView = childBinding.roomLayoutsMore
                            moreTextView.setVisibility(View.VISIBLE)
                            moreTextView.setOnClickListener(
                                ExpandClickListener(
                                    this,
                                    this,
                                    2
                                )
                            )
                            break
                        }
                        val roomLayout = DgMsRoomLayoutsView.RoomLayout()
                        roomLayout.code = targetMadori.madoriCd
                        roomLayout.title = targetMadori.madoriType
                        roomLayout.imageUrl = targetMadori.madoriGazoUrl
                        roomLayout.price = targetMadori.madoriDisp

                        // 個別の物件の方の価格を表示させたい
                        roomLayout.area = targetMadori.senyuMensekiDisp
                        val hanbaikiDto =
                            targetMadori.getHanbaikiByBukkenCd(bukken.bukkenCd)
                        val kakaku = hanbaikiDto?.kakakuDisp

                        // The "undecided" label is used when no entry exists for this period, when
                        // its price is blank, or when the price equals this fixed literal. Any
                        // other price text is shown as it is.
                        roomLayout.description = if (hanbaikiDto == null || kakaku.isNullOrBlank() ||
                            "\u672a\u5b9a" == kakaku
                        ) {
                            SpannableStringBuilder(getString(R.string.label_common_buy_price_undecided))
                        } else {
                            SpannableStringBuilder(kakaku)
                        }
                        roomLayouts.add(roomLayout)
                    }
                    val roomLayoutsView = childBinding.roomLayoutsView
                    // The activity registers as the click listener, so taps go to
                    // onRoomLayoutClick.
                    roomLayoutsView.setItems(roomLayouts)
                    roomLayoutsView.setRoomLayoutListener(this)
                } else {
                    // 間取りタブがオフ、または間取りが無い場合
                    val detailTableInner = childBinding.infoTable
                    // Without layouts, the info table gets margins of 16, 0, 16 and 32 dp in the
                    // order passed, and the layout title is hidden so no empty heading shows.
                    DialogUtils.setMargins(
                        detailTableInner,
                        DimensionUtil.dpToPx(
                            applicationContext,
                            16
                        ), 0, DimensionUtil.dpToPx(applicationContext, 16), DimensionUtil.dpToPx(
                            applicationContext,
                            32
                        )
                    )

                    // 間取りのタイトル自体も非表示
                    childBinding.roomLayoutsTitle.setVisibility(View.GONE)
                }
                // The child was inflated with attachToRoot set to false, so it joins the section
                // only here, after all its rows are filled.
                periodsSectionLayout.addView(childBinding.root)
            }
        }

        // 物件詳細情報 - プロジェクトコード
        ToastHelper.setText(binding.projectCdTextView, detailResponse?.projectCd)

        // 物件概要 - 企業情報
        val companySb = StringBuilder()
        val johoList = detailResponse?.kaishaJohoList
        // Each company's fields are joined with line breaks, and companies are separated by a
        // blank line. Example: two non-blank companies give "block1\n\nblock2". Companies whose
        // joined text is blank are skipped, so they add no extra separator.
        if (johoList != null) for (jo in johoList) {
                val tmp = ArrayUtils.join(
                    "\n",
                    jo.torihikiTaiyoDisp,
                    jo.menkyoBangoDisp,
                    jo.kaiinJoho,
                    jo.kaishaNm,
                    jo.tenpoJusho
                )
                if (!tmp.isNullOrBlank()) {
                    if (companySb.length > 0) {
                        companySb.append("\n\n")
                    }
                    companySb.append(tmp)
                }
            }
        val table1: DgMsInfoTable =
            companyTable
        val s = companySb.toString()
        // The company-info row is added only when at least one company produced text. The
        // construction and management rows below are always added.
        if (!s.isNullOrBlank()) {
            table1.addRow(
                getString(R.string.label_common_buy_company_info),
                companySb.toString()
            )
        }
        val constructionLabel = getString(R.string.label_common_buy_construction)
        // A two-row chain: the construction label is paired with sekoKaishaNm, and the returned
        // management label ends in addRow with kanriKaishaNm.
        val managementLabel = n_2.b(
            detailResponse?.sekoKaishaNm,
            table1,
            constructionLabel,
            this,
            R.string.label_common_buy_management
        )
        table1.addRow(
            managementLabel,
            DialogUtils.toDisplayText(detailResponse?.kanriKaishaNm)
        )

        // 物件概要 -　その他
        if (detailResponse?.teiseiOwabi.isNullOrBlank()) {
            // 内容が無い場合は、非表示
            otherSectionLayout.setVisibility(View.GONE)
        } else {
            val table3: DgMsInfoTable =
                otherTable
            // This section is visible only when teiseiOwabi is not blank, and it then holds
            // exactly one row.
            table3.addRow(
                getString(R.string.label_common_buy_notice_and_others),
                detailResponse?.teiseiOwabi
            )
        }

        // Action
        actionLayout.init(
            tagOverview,
            detailResponse,
            quickVisitInfo,
            this
        )

        // Footer
        footerLayout.bind(
            tagOverviewFloat,
            detailResponse,
            quickVisitInfo,
            this
        )

        // ビーコン測定
        val beaconData = BeaconData(MsDescriptionActivity::class.java)
        // The view beacon carries the project code and the intent extras gathered from this
        // activity and its intent.
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        val intentExtras = IntentExtras.newInstance()
        intentExtras.applyActivity(this)
        intentExtras.applyIntent(this)
        beaconData.params.add(intentExtras)
        // Sent on every onCreate, including a recreation, unlike the anchor scroll.
        BeaconTracker.trackView(this, beaconData, 0)
    }

    // 間取りクリック
    override fun onRoomLayoutClick(item: DgMsRoomLayoutsView.RoomLayout) {
        // The clicked layout's code is passed along with the stored detail response, quick-visit
        // response and list detail string, so the next screen can open on that layout.
        startActivity(
            ResponseValidator.createIntent(
                this,
                detailResponse,
                quickVisitInfo,
                propertyListDetail,
                item.code
            )
        )
    }

    override fun onTelCancel(tag: String) {
        // The tag tells which view opened the dialog. A tag that matches neither of the two tags
        // is ignored.
        if (tag.d(tagOverview)) {
            actionLayout.trackTelCancel()
        } else if (tag.d(tagOverviewFloat)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    // TEL
    override fun onTelDismiss(tag: String) {
        // Dismissing the dialog is tracked with the same cancel calls as onTelCancel.
        if (tag.d(tagOverview)) {
            actionLayout.trackTelCancel()
        } else if (tag.d(tagOverviewFloat)) {
            footerLayout.sendTelCancelBeacon()
        }
    }

    override fun onTelOk(tag: String) {
        // A confirmed call is tracked by whichever view's tag matches, the action view or the
        // footer.
        if (tag.d(tagOverview)) {
            actionLayout.trackTelOk()
        } else if (tag.d(tagOverviewFloat)) {
            footerLayout.sendTelOkBeacon()
        }
    }

    // 電話問い合わせ
    override fun onDetail(
        responseDto: MsDetailResponseDto,
        hankyoType: String
    ) {
        // The first "tel" in hankyoType is replaced, for example "tel" becomes "telok", and the
        // result is passed to the dialog. The number is free only when netToiawaseMuryo is exactly
        // "1".
        DialogHelper.showTelDialog(
            supportFragmentManager,
            null,
            Regex("tel").replaceFirst(hankyoType, "telok"),
            responseDto.netToiawaseTel,
            "1" == responseDto.netToiawaseMuryo,
            responseDto.netToiawaseMadoguchiNm,
            responseDto.netEigyoJikan,
            responseDto.netTeikyuDate,
            0
        )
    }

    override fun onSuggestVisibility(isVisible: Boolean) {
        // 状態に応じた高さの余白ビューを追加する
        val margin =
            DimensionUtil.dpToPx(
                this,
                if (isVisible) 90 else 66
            )
        val toast = ToastHelper.createSpaceView(
            this,
            1,
            margin
        )
        // Each call adds a new spacer view to footerContainer, and earlier ones are not removed
        // here.
        binding.footerContainer.addView(toast)
    }

    /**
     * addOnGlobalLayoutListener で呼び出し
     */
    override fun onGlobalLayout() {
        val scrollView = binding.scrollView
        // The listener is removed first, so the scroll runs on the first layout pass only, even
        // though layout passes repeat.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // スクロールアンカー
        var nextView = findViewById<View>(anchorLinkViewId)
        var y = 0
        // Adds each view's top offset while walking up the parent chain until it reaches the
        // scroll view. Example: an anchor at top 40 inside a container at top 300 gives y = 340. A
        // missing view leaves y at 0.
        while (nextView != null && nextView != scrollView) {
            y += nextView.top
            nextView = (nextView.parent as View)
        }

        // スクロールできる場合のみ、スムーススクロール移動
        if (y > 0) {
            // The screen scrolls to 10 px above the anchor, so 340 becomes 330. When y is 0 no
            // scroll happens, which also covers an anchor that was not found.
            scrollView.smoothScrollTo(0, y - 10)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
