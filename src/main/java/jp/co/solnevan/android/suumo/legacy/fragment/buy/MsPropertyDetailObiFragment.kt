/*
 * Fills a read-only detail screen for one multi-unit property from the detail response that the
 * hosting MsPropertyDetailActivity builds. onCreateView only inflates and binds the root layout.
 * onActivityCreated then reads that binding and writes the header, the summary table and the
 * action buttons. It also inflates one section per entry of bukkenList with its own table and
 * price row, and finishes with the company and notice tables. The activity is held so that the
 * button and price click handlers can call back into it later.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentObiPriceRowBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFragmentBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiPeriodSectionBinding
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class MsPropertyDetailObiFragment : BaseFragment() {

    /**
     * Assigned at the start of onActivityCreated and read later by the click handlers set up
     * there.
     */
    private lateinit var propertyDetailActivity : MsPropertyDetailActivity
    private lateinit var detailResponse : MsDetailResponseDto
    /**
     * Assigned in onCreateView, so it must exist before onActivityCreated reads it, which the
     * fragment lifecycle order provides.
     */
    lateinit var fragmentBinding : MsPropertyDetailObiFragmentBinding

    /**
     * One component instance is passed to every DataBindingUtil call in this fragment: the root
     * bind, each period section and each price row.
     */
    private val bindingComponent : SuumoBindingComponent = SuumoBindingComponent()

    /**
     * Does all view population in one pass. Rows are appended with addTextRow or addViewRow, so
     * the order of the calls below is the order shown on screen.
     */
    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The `as` cast throws if the fragment is hosted by any other activity type, so that host
        // is a precondition.
        propertyDetailActivity = baseActivity as MsPropertyDetailActivity
        // データをActivityから取得
        val responseCustomObject = (baseActivity as MsPropertyDetailActivity).buildShareData()
        // With no detail response the method returns here, leaving every view as the layout
        // inflated it.
        detailResponse = responseCustomObject.msDetailResponse ?: return

        // 情報提供日
        fragmentBinding.infoDateText.text = detailResponse.johoteikyoDateDisp.toDisplayText()

        // 物件名、広告フラグ
        with(StringBuilder()) {
            append(detailResponse.projectNm.toDisplayText())

            // The flag counts only when it equals the string "1". Any other value, including null,
            // leaves the name without the advertisement label.
            if ("1" == detailResponse.daihyoYokokuKokokuFlg) {
                // 広告フラグが"1"
                append(getString(R.string.label_fragment_buy_mspropertydetailfeature_notice_advertisement))
            }

            fragmentBinding.projectNameText.text = this.toString()
        }

        fragmentBinding.updatePictView.apply {
            // Maps the response code to a display label. A code missing from the map or mapped to
            // a blank label hides the view, while a usable label is set as text and the layout's
            // visibility is kept.
            val koshinKbnStr = ApiResponseConstants.MsDetail.koshinKbn[detailResponse.koshinKbn]
            if (koshinKbnStr.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = koshinKbnStr
            }
        }

        // Every row here is added even when its value is empty, so the table always has the same
        // eight labels.
        fragmentBinding.summaryInfoTable.apply {
            // 所在
            addTextRow(getString(R.string.label_common_buy_location), detailResponse.jushoTotalDisp.toDisplayText(), false)

            // 交通
            addTextRow(getString(R.string.label_common_buy_access), detailResponse.kotsuTotalDisp.toDisplayText(), false)

            // 総戸数
            addTextRow(getString(R.string.label_common_buy_total_houses_number), detailResponse.soKosuDisp.toDisplayText(), false)

            // エネルギー消費性能
            addTextRow(getString(R.string.label_common_buy_energy_consumption_performance),
                    detailResponse.energyShohiSeinoDisp?.joinToString("\n").toDisplayText(), false)

            // 断熱性能
            addTextRow(getString(R.string.label_common_buy_insulation_performance),
                    detailResponse.dannetsuSeinoDisp?.joinToString("\n").toDisplayText(), false)

            // 光熱費目安
            addTextRow(getString(R.string.label_common_buy_estimated_utility_costs),
                    detailResponse.meyasuKonetsuhiDisp?.joinToString("\n").toDisplayText(), false)

            // 用途地域
            addTextRow(getString(R.string.label_common_buy_area_use), detailResponse.yotoChiiki.toDisplayText(), false)

            // 敷地の権利形態
            addTextRow(getString(R.string.label_common_buy_site_right_form), detailResponse.shikichiKenri.toDisplayText(), false)

        }

        with (fragmentBinding.buttonsView) {
            //*******************
            // ご相談/資料請求
            //*******************
            setupButtons(R.string.label_buy_detail_msdescription_common_section_buttonsview, 4, ButtonsView.Tag.MS_DETAIL_OBI) { propertyDetailActivity.campaignTrackingButtons(View(context)) }
        }

        SuumoViewUtil.setText(fragmentBinding.kotoriSyunkouText, detailResponse.kotoriSyunkouDisp)

        // コンテンツ部分
        detailResponse.bukkenList.also { bukkenList ->

            if (bukkenList.isNullOrEmpty()) {
                // With no period entries the whole section container is hidden. The advertisement
                // notice below is then never made visible, because that check comes after this
                // early return.
                fragmentBinding.periodSectionContainer.visibility = View.GONE
                return@also
            }

            if ("1" == detailResponse.daihyoYokokuKokokuFlg) {
                // 広告フラグが"1"
                fragmentBinding.advertisementNotice.visibility = View.VISIBLE
            }

            // Each entry gets its own inflated section, and sections appear in list order because
            // each is appended to the container at the end of its iteration.
            bukkenList.forEach {
                // Inflated with attachToRoot false so the container only provides layout
                // parameters; the explicit addView below does the attaching.
                val binding = DataBindingUtil.inflate<MsPropertyDetailObiPeriodSectionBinding>(
                        layoutInflater, R.layout.fragment_buy_mspropertydetailobi_period_section, fragmentBinding.periodSectionContainer, false, bindingComponent
                )
                with (binding) {
                    // 期のタイトル部分（「期」の名前、更新表示、物件番号を表示）
                    // 期の名前
                    periodNameText.text = it.bukkenNm.toDisplayText()
                    // 更新表示
                    pictView.apply {
                        // Uses the same lookup-then-hide pattern as the header badge, but keyed on
                        // this entry's newUpdateFlg.
                        val newUpdateFlgStr = ApiResponseConstants.MsDetail.newUpdateFlg[it.newUpdateFlg]
                        if (newUpdateFlgStr.isNullOrBlank()) {
                            visibility = View.GONE
                        } else {
                            text = newUpdateFlgStr
                        }
                    }
                    // 物件番号
                    bukkenCodeText.text = it.bukkenCd.toDisplayText()

                    // テーブル部分
                    with (infoTable) {
                        // 販売スケジュール
                        addTextRow(getString(R.string.label_common_buy_sale_schedule),it.hanbaiScheduleDisp.toDisplayText(), false)
                        // 竣工時期
                        addTextRow(getString(R.string.label_common_buy_completion_date),it.kanseiDateDisp.toDisplayText(), false)
                        // 入居時期
                        addTextRow(getString(R.string.label_common_buy_occupancy_date),it.nyukyoDateDisp.toDisplayText(), false)

                        // 販売戸数
                        addTextRow(getString(R.string.label_common_buy_sale_houses_number), it.hanbaiKosuDisp.toDisplayText(), false)

                        // 価格
                        addViewRow(getString(R.string.label_common_buy_price),
                                DataBindingUtil.inflate<MsPropertyDetailFragmentObiPriceRowBinding>(layoutInflater,
                                        R.layout.fragment_buy_mspropertydetailobi_price_row,
                                        infoTable,
                                        false,
                                        bindingComponent
                                ).apply {
                                    priceText.text = it.kakakuDisp.toDisplayText()
                                    // Inside this listener `it` is the clicked View, not the
                                    // current bukkenList entry, and that view is what
                                    // showFinancialPlanning receives.
                                    priceButton.setOnClickListener { propertyDetailActivity.showFinancialPlanning(it) }
                                }.root,
                                null
                        )
                        // 最多価格帯
                        addTextRow(getString(R.string.label_common_buy_most_price_range), it.saitaKakakutaiDisp.toDisplayText(), false)

                        // 管理費
                        addTextRow(getString(R.string.label_common_buy_management_expense), it.kanrihiDisp.toDisplayText(), false)
                        // 管理準備金
                        addTextRow(getString(R.string.label_common_buy_management_reserve), it.kanriJunbikinDisp.toDisplayText(), false)
                        // 修繕積立金
                        addTextRow(getString(R.string.label_common_buy_repair_reserve), it.shuzenTsumitatekinDisp.toDisplayText(), false)
                        // 修繕積立基金
                        addTextRow(getString(R.string.label_common_buy_repair_reserve_fund), it.shuzenTsumitateKikinDisp.toDisplayText(), false)
                        // その他諸費用
                        addTextRow(getString(R.string.label_common_buy_other_expenses), it.sonotaShokeihiDisp.toDisplayText(), false)

                        // 間取り
                        addTextRow(getString(R.string.label_common_buy_room_layout), it.madoriDisp.toDisplayText(), false)
                        // 面積(専有面積)
                        addTextRow(getString(R.string.label_common_buy_occupied_area), it.senyuMensekiDisp.toDisplayText(), false)
                        // 面積(その他面積)
                        addTextRow(getString(R.string.label_common_buy_other_area), it.sonotaMensekiDisp.toDisplayText(), false)

                        // 所在階
                        if (!it.shozaiKaiDisp.isNullOrBlank()) {
                            // Unlike most rows, floor and orientation are added only when
                            // non-blank, so entries without them get a shorter table.
                            addTextRow(getString(R.string.label_common_buy_location_floor), it.shozaiKaiDisp, false)
                        }

                        // 向き
                        if (!it.kaikoMukiDisp.isNullOrBlank()) {
                            addTextRow(getString(R.string.label_common_buy_orientation), it.kaikoMukiDisp, false)
                        }
                        // 制限事項
                        addTextRow(getString(R.string.label_common_buy_limitations), it.sonotaTokkijiko.toDisplayText(), false)

                        // その他
                        addTextRow(getString(R.string.label_common_buy_others), it.sonota.toDisplayText(), false)
                        // 取引期限
                        addTextRow(getString(R.string.label_common_buy_trading_period), it.netTorihikiKigenDate.toDisplayText(), false)
                    }
                }

                // レイアウトを追加
                fragmentBinding.periodSectionContainer.addView(binding.root)
            }
        }

        // 会社情報
        with (fragmentBinding) {
            // 物件コード
            projectCodeText.text = detailResponse.projectCd.toDisplayText()

            // 会社情報
            with (companySectionInfoTable) {
                // Builds one text block from all companies, with each company's fields on separate
                // lines and companies separated by a blank line.
                val companyInfo = StringBuilder().apply {
                    detailResponse.kaishaJohoList?.forEach {
                        // SuumoStringUtil.join merges five company fields with newlines, and a
                        // company whose joined text is null or blank adds nothing.
                        SuumoStringUtil.join("\n", it.torihikiTaiyoDisp, it.menkyoBangoDisp, it.kaiinJoho, it.kaishaNm, it.tenpoJusho).let { str ->
                            if (!str.isNullOrBlank()) {
                                // The separator goes only between blocks, so joined texts "X" and
                                // "Y" give "X\n\nY" with no leading blank line.
                                if (length > 0) {
                                    append("\n\n")
                                }
                                append(str)
                            }
                        }
                    }
                }.toString()
                // When the list is null or every company is blank, the company-info row is left
                // out entirely.
                if (companyInfo.isNotBlank()) {
                    addTextRow(getString(R.string.label_common_buy_company_info), companyInfo, false)
                }
            }

            // Construction and management rows are always added after the company row, whatever
            // their values.
            with (companySectionInfoTable) {
                // 施工
                addTextRow(getString(R.string.label_common_buy_construction), detailResponse.sekoKaishaNm.toDisplayText(), false)
                // 管理
                addTextRow(getString(R.string.label_common_buy_management), detailResponse.kanriKaishaNm.toDisplayText(), false)
            }

            //**********************
            //　ユーザー向けお詫び
            //**********************
            detailResponse.teiseiOwabi.also {
                // A non-blank apology text becomes a row in the notice table; otherwise the whole
                // notice section is hidden.
                if (it.isNullOrBlank().not()) {
                    // ユーザー向けお詫びデータが取れた場合
                    noticeInfoTable.addTextRow(getString(R.string.label_common_buy_notice_and_others), it, false)
                } else {
                    // データが取れなかったら非表示
                    noticeSection.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        // インフレーターの生成
        val rootView : View = inflater.inflate(R.layout.fragment_buy_mspropertydetailobi, container, false)
        // If binding returns null, the root view is still returned but fragmentBinding is left
        // unassigned.
        fragmentBinding = DataBindingUtil.bind(rootView, bindingComponent) ?: return rootView

        return rootView
    }
}
