/*
 * Builds, once at construction, the ordered list of rows for the property-description table from
 * the optional detail result. Most rows are always added and fall back to the failure label when
 * result is null. Rows built through addRow, and the other-expenses row, are instead left out when
 * their values are blank, and that includes the case where result is null. Equality, hashing and
 * toString use only the row list.
 */
package jp.co.solnevan.android.suumo.rent.ui.section

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable

/**
 * 賃貸物件詳細画面の、「物件概要」のセクション
 *
 * @param result 本物件の詳細情報。無ければ取得失敗の表示になる
 * @param context アプリのコンテキスト（シングルトン）
 */
class RentPropertyDescriptionSection(
    result: PropertyDetailResponseDto.Result?,
    context: Application,
) {
    /** 物件概要の項目 */
    val descriptionInfo = run {
        // This label fills every always-present row when result is null.
        val failure = context.getString(R.string.label_common_rent_failure)
        ArrayList<Any>().apply {
            // 省エネ性能・断熱性能・推定光熱費・バルコニー面積・駐車場・入居・条件・定期借家・損保
            // 保証人代行会社・その他費用・敷金積み増し・特優賃・仲介手数料・情報提供日・次回更新日・備考

            val energy = context.getString(R.string.label_activityx_rentpropertydetail_energy_consumption_performance)
            // The energy row is always present, carrying either energyDisp or the failure label.
            val economyBlock = result?.let { it.energyDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(energy, economyBlock))

            val dannetsu =
                context.getString(R.string.label_activityx_rentpropertydetail_insulation_performance)
            // Full-width slashes are turned into ASCII ones after orDash, for example "A／B"
            // becomes "A/B", matching the " / " separators used elsewhere.
            val dannetsuBlock =
                result?.let { it.dannetsuDisp.orDash().replace("／", "/") } ?: failure
            add(RentInfoTable.TextRow(dannetsu, dannetsuBlock))

            val konetsuhi = context.getString(R.string.label_activityx_rentpropertydetail_estimated_utility_costs)
            val konetsuhiBlock =
                result?.let { it.konetsuhiDisp.orDash().replace("／", "/") } ?: failure
            add(RentInfoTable.TextRow(konetsuhi, konetsuhiBlock))

            val balMenseki =
                context.getString(R.string.label_activityx_rentpropertydetail_balcony_area)
            // This row is optional. A null result makes the value null, so addRow skips it and no
            // failure label appears.
            addRow(balMenseki, result?.balMensekiDisp, this)

            val chushajyo =
                context.getString(R.string.label_activityx_rentpropertydetail_parking)
            val chushajyoBlock = result?.let { it.chushajoDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(chushajyo, chushajyoBlock))

            val nyukyoDate =
                context.getString(R.string.label_activityx_rentpropertydetail_move_in)
            val nyukyoDateBlock = result?.let { it.nyukyoDateDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(nyukyoDate, nyukyoDateBlock))

            val nyukyo = context.getString(R.string.label_activityx_rentpropertydetail_condition)
            val nyukyoBlock = result?.let { it.nyukyoJoken.orDash() } ?: failure
            add(RentInfoTable.TextRow(nyukyo, nyukyoBlock))

            val teikiShakka =
                context.getString(R.string.label_activityx_rentpropertydetail_fixed_time_house)
            // Teiki shakka is optional in the same way, so it disappears when blank or when result
            // is null.
            addRow(teikiShakka, result?.teikiShakka, this)

            val sonpo = context.getString(R.string.label_activityx_rentpropertydetail_insurance)
            val sonpoBlock = result?.let { it.sonpoDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(sonpo, sonpoBlock))

            val hoshonin =
                context.getString(R.string.label_activityx_rentpropertydetail_guarantor_agency)
            // The guarantor-agency row is optional and is passed the raw hoshoninDaikoShosai text.
            addRow(hoshonin, result?.hoshoninDaikoShosai, this)

            // The row is added when either field has text. A null result makes both values null,
            // so the row is skipped. Each side still goes through orDash, so hokaShokiHiyoShosai
            // "X" with a null sonotaShohiyoDisp gives "X / " followed by orDash's result for null.
            if (!result?.hokaShokiHiyoShosai.isNullOrBlank() || !result?.sonotaShohiyoDisp.isNullOrBlank()) {
                val hokaShokiHiyoType1 =
                    context.getString(R.string.label_activityx_rentpropertydetail_other_expenses)
                val hokaShokiHiyoType1Block =
                    "${result?.hokaShokiHiyoShosai.orDash()} / ${result?.sonotaShohiyoDisp.orDash()}"
                add(RentInfoTable.TextRow(hokaShokiHiyoType1, hokaShokiHiyoType1Block))

            }

            val shikikinTsumimashi =
                context.getString(R.string.label_activityx_rentpropertydetail_deposit_buildup)
            // Shikikin tsumimashi, tokuyuchin and the agent charge below are all optional rows
            // added through addRow.
            addRow(shikikinTsumimashi, result?.shikikinTsumimashi, this)

            val tokuyuchin =
                context.getString(R.string.label_activityx_rentpropertydetail_tokuyuchin)
            addRow(tokuyuchin, result?.tokuyuchinDisp, this)

            val chukaiTesuryo =
                context.getString(R.string.label_activityx_rentpropertydetail_agent_charge)
            addRow(chukaiTesuryo, result?.chukaiTesuryoDisp, this)

            val johoteikyoDate =
                context.getString(R.string.label_activityx_rentpropertydetail_information_day)
            // From here on the date and remarks rows are always present and fall back to the
            // failure label.
            val johoteikyoDateBlock = result?.let { it.johoteikyoDateDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(johoteikyoDate, johoteikyoDateBlock))

            val nextupdDate =
                context.getString(R.string.label_activityx_rentpropertydetail_next_update)
            val nextupdDateBlock = result?.let { it.nextUpdDateDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(nextupdDate, nextupdDateBlock))

            val biko =
                context.getString(R.string.label_activityx_rentpropertydetail_property_remarks)
            // Bukken biko is always the last row in the list.
            val bikoBlock = result?.let { it.bukkenBiko.orDash() } ?: failure
            add(RentInfoTable.TextRow(biko, bikoBlock))
        }

    }

    /**
     * Two sections are equal exactly when their description row lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertyDescriptionSection) return false
        return descriptionInfo == other.descriptionInfo
    }

    /**
     * Hashing the same list keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = descriptionInfo.hashCode()

    override fun toString(): String = "RentPropertyDescriptionSection(descriptionInfo=$descriptionInfo)"

    companion object {
        /** 値が空でなければ行を追加する */
        fun addRow(label: String, text: String?, list: ArrayList<Any>) {
            // Null, empty and whitespace-only text are all skipped. Otherwise a TextRow is
            // appended to the list that was passed in, which is the one being filled inside apply.
            if (!text.isNullOrBlank()) {
                list.add(RentInfoTable.TextRow(label, text))
            }
        }
    }
}
