/*
 * Fills the top summary section of a condo detail screen from the detail data held by the hosting
 * MsPropertyDetailActivity. onCreateView inflates the layout and binds it with the shared binding
 * component. onActivityCreated then fetches the detail object and writes the header texts, status
 * badge, three info tables and a header button. It also adds one inflated section per entry of
 * bukkenList into priceTextViewLayout. The fragment keeps no other state: the binding set in
 * onCreateView must exist before onActivityCreated reads it, and most missing values are shown
 * through orDash().
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentObiPriceRowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiPeriodSectionBinding
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity

/**
 * 詳細
 * 詳細画面【概要】(TOP)
 */
class MsPropertyDetailObiFragment : BaseFragment() {

    /**
     * One component instance is passed to every DataBindingUtil call here, so the root layout and
     * each inflated period section and price row use the same binding adapters.
     */
    val bindingComponent = SuumoBindingComponent()

    /**
     * Assigned in onCreateView and read later in onActivityCreated.
     */
    lateinit var binding: MsPropertyDetailObiFragmentBinding
    lateinit var propertyDetailActivity: MsPropertyDetailActivity
    /**
     * Assigned only when the activity returns a non-null detail; otherwise it stays uninitialized.
     */
    lateinit var detailResponseDto: MsDetailResponseDto

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_buy_mspropertydetailobi, container, false)
        // If bind returns null, the view is still returned but binding is left unassigned.
        binding = DataBindingUtil.bind(view, bindingComponent) ?: return view

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        propertyDetailActivity = activity as MsPropertyDetailActivity

        // A null detail returns early, so every view keeps its layout defaults.
        // propertyDetailActivity has already been assigned by this point.
        detailResponseDto = (activity as MsPropertyDetailActivity).buildShareData().detail ?: return

        binding.apply {

            // タイトル
            titleTextView.text = detailResponseDto.projectCd.orDash()

            // サブタイトル(情報提供日)
            subTitleTextView.text = detailResponseDto.johoteikyoDateDisp.orDash()

            // 物件名
            noteTitleTextView.text = buildString {

                append(detailResponseDto.projectNm.orDash())

                // Only the exact string "1" counts as set. For example, "1" appends the
                // advertisement-notice label after the project name. The same flag also reveals
                // dateText further down.
                if ("1" == detailResponseDto.daihyoYokokuKokokuFlg) {
                    append(getString(R.string.label_fragment_buy_mspropertydetailfeature_notice_advertisement))
                }
            }

            // 更新種別
            pictView.apply {
                // The badge text is looked up by koshinKbn. A missing key gives null, and a null
                // or blank name hides the badge instead of showing a dash.
                val statusName = ApiResponseConstants.MsDetail.statusNames[detailResponseDto.koshinKbn] as String?
                if (!statusName.isNullOrBlank()) {
                    setText(statusName)
                } else {
                    visibility = View.GONE
                }
            }

            // インフォテーブル
            infoTableOne.apply {

                // 情報提供会社
                val companyInfoValue = detailResponseDto.kaishaJohoList?.mapNotNull { kaishaJoho ->
                    SuumoStringUtil.joinNonBlank(
                        "\n",
                        kaishaJoho.torihikiTaiyoDisp,
                        kaishaJoho.menkyoBangoDisp,
                        kaishaJoho.kaiinJoho,
                        kaishaJoho.kaishaNm,
                        kaishaJoho.tenpoJusho
                    )?.takeIf { it.isNotBlank() }
                }?.joinToString(separator = "\n\n")
                // The value is built per company from its non-blank fields, one per line.
                // mapNotNull with takeIf drops companies whose result is null or blank. The
                // remaining companies are separated by an empty line, so two companies giving "A"
                // and "B" become "A\n\nB". The row is added only when something remains, unlike
                // the construction and management rows, which always appear with a dash fallback.
                if (!companyInfoValue.isNullOrBlank()) {
                    addRow(getString(R.string.label_common_buy_company_info), companyInfoValue, false)
                }

                // 施工会社
                addRow(getString(R.string.label_common_buy_construction), detailResponseDto.sekoKaishaNm.orDash(), false)

                // 管理会社
                addRow(getString(R.string.label_common_buy_management), detailResponseDto.kanriKaishaNm.orDash(), false)
            }

            SuumoViewUtil.setTextOrHide(notesTextView, detailResponseDto.kotoriSyunkouDisp)

            // 訂正・お詫びがある場合のみ表示する
            if (!detailResponseDto.teiseiOwabi.isNullOrBlank()) {
                // The row is added only when there is a correction notice. Otherwise priceTextView is
                // hidden.
                infoTableTwo.addRow(getString(R.string.label_common_buy_notice_and_others), detailResponseDto.teiseiOwabi, false)
            } else {
                priceTextView.visibility = View.GONE
            }

            // インフォテーブル
            infoTableThree.apply {

                // Each row in this table is always added, with orDash() supplying the value when
                // the field is null.
                addRow(getString(R.string.label_common_buy_location), detailResponseDto.jushoTotalDisp.orDash(), false)

                addRow(getString(R.string.label_common_buy_access), detailResponseDto.kotsuTotalDisp.orDash(), false)

                addRow(getString(R.string.label_common_buy_total_houses_number), detailResponseDto.soKosuDisp.orDash(), false)

                // List-valued fields are joined one item per line. A null list skips joinToString
                // and falls through to orDash().
                addRow(getString(R.string.label_common_buy_energy_consumption_performance), detailResponseDto.energyShohiSeinoDisp?.joinToString("\n").orDash(), false)

                addRow(getString(R.string.label_common_buy_insulation_performance), detailResponseDto.dannetsuSeinoDisp?.joinToString("\n").orDash(), false)

                addRow(getString(R.string.label_common_buy_estimated_utility_costs), detailResponseDto.meyasuKonetsuhiDisp?.joinToString("\n").orDash(), false)

                addRow(getString(R.string.label_common_buy_area_use), detailResponseDto.yotoChiiki.orDash(), false)

                addRow(getString(R.string.label_common_buy_site_right_form), detailResponseDto.shikichiKenri.orDash(), false)
            }

            // 詳細ボタン
            headerButtonsView.apply {
                // The listener index 0 identifies this header button. The price-row mail link
                // below uses index 1 with the same listener class.
                addButtonFromResourceNoWeight(R.string.label_buy_detail_msdescription_common_section_buttonsview, 4, ButtonsView.Tag.other1Tag, ObiClickListener(this@MsPropertyDetailObiFragment, 0))
            }

            val bukkenList = detailResponseDto.bukkenList
            // A null or empty list hides the whole period container, so no per-period section is
            // inflated.
            if (bukkenList.isNullOrEmpty()) {
                // 期別データの情報を表示しない
                priceTextViewLayout.visibility = View.GONE
            } else {
                // 1件以上データが存在する場合は、表示させる
                if ("1" == detailResponseDto.daihyoYokokuKokokuFlg) {

                    // dateText is only ever made visible here and is never hidden, so otherwise
                    // its layout default applies.
                    dateText.visibility = View.VISIBLE
                }
                // 期別データの情報を表示する
                detailResponseDto.bukkenList?.forEach { data ->
                    // 期
                    val bukkenListBinding = DataBindingUtil.inflate<MsPropertyDetailObiPeriodSectionBinding>(
                        layoutInflater, R.layout.fragment_buy_mspropertydetailobi_period_section, priceTextViewLayout, false, bindingComponent)

                    bukkenListBinding.propertyCodeTextView.text = data.bukkenNm.orDash()

                    // 更新種別
                    bukkenListBinding.pictView.apply {
                        // Same lookup pattern as the header badge, keyed by newUpdateFlg. An
                        // unknown or blank name hides this section's badge.
                        val flagName = ApiResponseConstants.MsDetail.flagNames[data.newUpdateFlg] as String?
                        if (!flagName.isNullOrBlank()) {
                            setText(flagName)
                        } else {
                            visibility = View.GONE
                        }
                    }

                    // 物件コード
                    bukkenListBinding.propertyNameTextView.text = data.bukkenCd.orDash()

                    // セクションインフォテーブル
                    bukkenListBinding.infoTable.apply {
                        // The period rows are added in a fixed order. Each uses orDash() except
                        // the floor and orientation rows, which are conditional.
                        addRow(getString(R.string.label_common_buy_sale_schedule), data.hanbaiScheduleDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_completion_date), data.kanseiDateDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_occupancy_date), data.nyukyoDateDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_sale_houses_number), data.hanbaiKosuDisp.orDash(), false)

                        // The price uses a custom row layout instead of addRow, so the price text
                        // can sit next to a clickable mail view. The row is inflated against the
                        // table for layout params and then handed to addCustomRow with the price
                        // label.
                        addCustomRow(DataBindingUtil.inflate<MsPropertyDetailFragmentObiPriceRowBinding>(
                            layoutInflater, R.layout.fragment_buy_mspropertydetailobi_price_row, this, false, bindingComponent
                        ).apply {
                            textView.text = data.kakakuDisp.orDash()
                            priceMailTextView.setOnClickListener(ObiClickListener(this@MsPropertyDetailObiFragment, 1))
                        }.root, getString(R.string.label_common_buy_price))

                        addRow(getString(R.string.label_common_buy_most_price_range), data.saitaKakakutaiDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_management_expense), data.kanrihiDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_management_reserve), data.kanriJunbikinDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_repair_reserve), data.shuzenTsumitatekinDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_repair_reserve_fund), data.shuzenTsumitateKikinDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_other_expenses), data.sonotaShokeihiDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_room_layout), data.madoriDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_occupied_area), data.senyuMensekiDisp.orDash(), false)

                        addRow(getString(R.string.label_common_buy_other_area), data.sonotaMensekiDisp.orDash(), false)

                        // 所在階
                        if (!data.shozaiKaiDisp.isNullOrBlank()) {
                            // The floor row is omitted entirely when the value is blank, rather
                            // than shown with a dash.
                            addRow(getString(R.string.label_common_buy_location_floor), data.shozaiKaiDisp, false)
                        }

                        // 向き
                        if (!data.kaikoMukiDisp.isNullOrBlank()) {
                            // Same rule as the floor row: a blank orientation omits the row.
                            addRow(getString(R.string.label_common_buy_orientation), data.kaikoMukiDisp, false)
                        }

                        addRow(getString(R.string.label_common_buy_limitations), data.sonotaTokkijiko.orDash(), false)

                        addRow(getString(R.string.label_common_buy_others), data.sonota.orDash(), false)

                        addRow(getString(R.string.label_common_buy_trading_period), data.netTorihikiKigenDate.orDash(), false)
                    }

                    // Sections are appended in list order, so the screen shows periods in the
                    // order the response lists them.
                    priceTextViewLayout.addView(bukkenListBinding.root)
                }
            }
        }
    }
}
