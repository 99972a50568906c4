/*
 * Builds, once at construction, the ordered list of rows for the basic-info table from the list
 * DTO basic and the optional detail result. Rows taken only from basic always carry data. Rows
 * that need result show the failure label when it is null. A few rows are left out entirely when
 * their value is blank. Equality, hashing and toString use only that row list.
 */
package jp.co.solnevan.android.suumo.rent.ui.section

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable

/**
 * 賃貸物件詳細画面の、「基本情報」のセクション
 *
 * @param hideMap true の場合、所在地に地図ボタンを出さない
 * @param basic 本物件の基本情報
 * @param result 本物件の詳細情報。あれば敷金・礼金、構造、所在地などの表示に使う
 * @param context アプリのコンテキスト（シングルトン）
 */
class RentPropertyBasicSection(
    hideMap: Boolean,
    basic: PropertyListDetailResponseDto,
    result: PropertyDetailResponseDto.Result?,
    context: Application,
) {

    /** 基本情報の項目 */
    val basicInfo = run {
        // This label stands in for any value that would come from result when result is null.
        val failure = context.getString(R.string.label_common_rent_failure)
        ArrayList<Any>().apply {
            // Two-value rows use this as their fallback, giving the failure label on both sides of
            // " / ".
            val dispUnPricing = "$failure / $failure"
            // 賃料  管理費
            // 敷金  礼金
            // 間取り  専有面積
            // 間取り詳細
            // 建物種別  構造
            // 築年数
            // 階建
            // 総戸数
            // 向き
            // 所在地（マップ）
            // 交通
            val rent = context.getString(R.string.label_activityx_rentpropertydetail_rent)
            // Rent and kanrihi both come from basic, so this row has data even when result is
            // null.
            val rentBlock = "${basic.getsugaku.orDash()} / ${basic.kanrihi.orDash()}"
            add(RentInfoTable.TextRow(rent, rentBlock))

            val deposit = context.getString(R.string.label_activityx_rentpropertydetail_deposit)
            // Both deposit values come from result, so a null result falls back to dispUnPricing.
            val depositBlock = result?.let {
                "${it.shikikinHoshokinDisp.orDash()} / ${it.reikinShikibikiDisp.orDash()}"
            } ?: dispUnPricing
            add(RentInfoTable.TextRow(deposit, depositBlock))

            val roomLayout = context.getString(R.string.label_activityx_rentpropertydetail_room_layout)
            // Only the literal unit text is rewritten, for example "25.5平米" becomes "25.5㎡". The
            // rewrite happens after orDash, so it also applies to whatever orDash returns.
            val roomLayoutBlock =
                "${basic.madori.orDash()} / ${basic.menseki.orDash().replace("平米", "㎡")}"
            add(RentInfoTable.TextRow(roomLayout, roomLayoutBlock))

            val detailRoomLayout =
                context.getString(R.string.label_activityx_rentpropertydetail_detail_room_layout)
            val detailRoomLayoutBlock = result?.let { it.madoriShosaiDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(detailRoomLayout, detailRoomLayoutBlock))

            val structure = context.getString(R.string.label_activityx_rentpropertydetail_structure)
            // Each code is looked up in its constants table, cast to String? and passed through
            // orDash, so each side of the " / " is handled on its own.
            val structureBlock = result?.let {
                "${
                    (ApiResponseConstants.PropertyDetail.houseTypeNames[it.tatemonoShuCd] as String?).orDash()
                } " +
                        "/ ${(ApiResponseConstants.PropertyDetail.structureNames[it.kozoShuCd] as String?).orDash()}"

            } ?: dispUnPricing
            add(RentInfoTable.TextRow(structure, structureBlock))

            val buildingAge =
                context.getString(R.string.label_activityx_rentpropertydetail_building_age)
            // Chikunen comes from basic and appears in both branches. Only the chikugonenDisp side
            // falls back to the failure label.
            val buildingAgeBlock =
                result?.let { "${it.chikugonenDisp.orDash()} / ${basic.chikunen.orDash()}" }
                    ?: "$failure / ${basic.chikunen.orDash()}"
            add(RentInfoTable.TextRow(buildingAge, buildingAgeBlock))

            val floor = context.getString(R.string.label_activityx_rentpropertydetail_floor)
            val floorBlock = result?.let { it.kaidateDisp.orDash() } ?: failure
            add(RentInfoTable.TextRow(floor, floorBlock))

            // The total-units row is optional. It is added only when result is present and
            // soKosuDisp is not blank, so the number of rows can vary.
            if (result != null) {
                // Blank text is turned into null here, so the ?.let below skips it just like a
                // missing value.
                result.soKosuDisp.let { if (it.isNullOrBlank()) null else it }
                    ?.let {
                        val totalUnit = context.getString(R.string.label_activityx_rentpropertydetail_total_units)
                        add(RentInfoTable.TextRow(totalUnit, it))
                    }
            }

            // The orientation row is added only for a non-blank houi, so orDash below always
            // receives real text.
            if (!basic.houi.isNullOrBlank()) {
                val houi = context.getString(R.string.label_activityx_rentpropertydetail_orientation)
                val houiBlock = basic.houi.orDash()
                add(RentInfoTable.TextRow(houi, houiBlock))
            }

            if (result != null) {
                // The map button is offered only when hideMap is false and lt/lg pass
                // GeoUtil.isValidCoordinateString. Otherwise the same address text goes into a
                // plain TextRow with a third argument of true.
                if (hideMap || !GeoUtil.isValidCoordinateString(basic.lt, basic.lg)) {
                    val address = context.getString(R.string.label_common_rent_address)
                    val addressBlock = result.jushoTotalDisp.orDash()
                    add(
                        RentInfoTable.TextRow(
                            address,
                            addressBlock,
                            true
                        )

                    )
                } else {
                    val address = context.getString(R.string.label_common_rent_address)
                    val addressBlock = result.jushoTotalDisp.orDash()
                    add(
                        RentInfoTable.TextAndMapButtonRow(
                            address,
                            addressBlock,
                            "propertyAddress"
                        )
                    )
                }
            } else {
                // Without result the address row is still added, but it shows only the failure
                // label.
                val address = context.getString(R.string.label_common_rent_address)
                add(RentInfoTable.TextRow(address, failure))
            }

            // Up to three kotsu lines are shown, with blank ones dropped and the rest joined by
            // newlines. For example, kotsu "A", kotsu2 null and kotsu3 "B" give "A\nB". If all
            // three are blank, an empty string reaches orDash.
            val kotsuBlockRaw = listOf(basic.kotsu, basic.kotsu2, basic.kotsu3)
            val kotsuBlock =
                kotsuBlockRaw.filterNot { it.isNullOrBlank() }.joinToString("\n").orDash()
            val access = context.getString(R.string.label_common_rent_access)
            add(RentInfoTable.TextRow(access, kotsuBlock))
        }
    }

    /**
     * Two sections are equal when their row lists are equal, whatever inputs produced them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertyBasicSection) return false
        return basicInfo == other.basicInfo
    }

    /**
     * The hash is taken from the same list, so it stays consistent with equals.
     */
    override fun hashCode(): Int = basicInfo.hashCode()

    override fun toString(): String = "RentPropertyBasicSection(basicInfo=$basicInfo)"
}
