/*
 * Builds the handling-shop section of a property detail, made up of flags for the shop detail and
 * phone buttons plus table rows. The secondary constructor reads the list DTO basic, the optional
 * detail room and the optional company tsubo. It always adds five rows in a fixed order: handling
 * shop, business hours, location, license number and trading aspect. Where room is null, values
 * fall back to the label_common_rent_failure string. shouldHideContactButton turns off both the
 * shop detail button and the location map button.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil

data class RentPropertyShopInfoSection(
        val variable: Variable,
        val shopInfo: List<RentInfoTable.BaseRow>,
) {
        /**
         * The fields are var, so the flags can be changed after the section is built.
         */
        data class Variable(
                var shopDetailButtonGone: Boolean,
                var isTelButtonEnabled: Boolean,
                var isFreeTel: Boolean,
        )

        constructor(
                shouldHideContactButton: Boolean,
                basic: PropertyListDetailResponseDto,
                room: PropertyDetailResponseDto?,
                tsubo: CompanyResponseDto?,
                context: Application,
        ) : this(
                variable = Variable(
                        shopDetailButtonGone = shouldHideContactButton || room?.kaishaKihonSankakuFlg != "1",
                        isTelButtonEnabled = room?.toiawaseTel.isNullOrBlank().not(),
                        isFreeTel = room?.toiawaseTel.isNullOrBlank().not() && room?.isTelFree() == true
                ),
                shopInfo = mutableListOf<RentInfoTable.BaseRow>().apply {

                        /**
                         * This fallback text is used wherever room is null.
                         */
                        val emptyString = context.getString(R.string.label_common_rent_failure)

                        RentInfoTable.TextRow(
                                head = context.getString(R.string.label_activityx_rentpropertydetail_handling_shop),
                                body = room?.kaishaNm.toDisplayText(),
                                0
                        ).let(::add)

                        /**
                         * Hours and closing days are joined with " / ". With no room, both halves
                         * become the fallback text.
                         */
                        val businessHoursString = room?.let {
                                "${it.eigyoJikan.toDisplayText()} / ${it.toiawaseTeikyubi.toDisplayText()}"
                        } ?: "${emptyString} / ${emptyString}"

                        RentInfoTable.TextRow(
                                head = context.getString(R.string.label_activityx_rentpropertydetail_business_hours),
                                body = businessHoursString
                        ).let(::add)

                        if (room != null) {
                                // The map button needs contacts shown and an lt/gt pair from tsubo
                                // that GeoUtil.isValidLocation accepts. A null tsubo passes two
                                // nulls to that check.
                                if (shouldHideContactButton || !GeoUtil.isValidLocation(tsubo?.lt, tsubo?.gt)) {
                                        RentInfoTable.TextRow(
                                                head = context.getString(R.string.label_common_rent_location),
                                                body = room.tenpoJusho.toDisplayText(),
                                                0
                                        ).let(::add)
                                } else {
                                        RentInfoTable.TextAndButtonRow(
                                                head = context.getString(R.string.label_common_rent_location),
                                                body = room.tenpoJusho.toDisplayText(),
                                                buttonTag = "shopAddress",
                                                buttonBackgroundRes = R.drawable.selector_common_map_open_textview
                                        ).let(::add)
                                }
                        } else {
                                RentInfoTable.TextRow(
                                        head = context.getString(R.string.label_common_rent_location),
                                        body = emptyString
                                ).let(::add)
                        }
                        /**
                         * Only non-blank parts are kept, joined with " / ". For example,
                         * menkyobango "X", kameiDantaiNm null and koutoriNm "Y" give "X / Y".
                         */
                        val licenceNumberBody = listOf(
                                basic.menkyobango,
                                room?.kameiDantaiNm,
                                room?.koutoriNm
                        ).filter {
                                it.isNullOrBlank().not()
                        }.joinToString(separator = " / ").toDisplayText()


                        RentInfoTable.TextRow(
                                head = context.getString(R.string.label_common_rent_license_number),
                                body = licenceNumberBody
                        ).let(::add)

                        /**
                         * Trading aspect is read from basic, so this row has real data even when
                         * room is null.
                         */
                        RentInfoTable.TextRow(
                                head = context.getString(R.string.label_common_rent_trading_aspect),
                                body = basic.torihikitaiyo.toDisplayText()
                        ).let(::add)


                }
        )
}
