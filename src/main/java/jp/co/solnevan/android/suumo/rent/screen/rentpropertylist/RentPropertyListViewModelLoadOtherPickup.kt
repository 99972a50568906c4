/*
 * Suspends for the other-pickup results, keeps the raw (type, dto) pairs in pickupItems, and turns
 * each pair into an OtherPickupItemVariable. Each item gets formatted rent, fee, floor, size and
 * age text, a bookmark icon, a tag list and a label chosen by pickup type. The converted list is
 * then passed to j on the otherPickupState read before the mapping.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.toNonNullString
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.util.RentListUtil

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.withContext

/**
 * その他ピックアップ物件を取得し、一覧表示用のデータに変換して通知する
 */
internal suspend fun RentPropertyListViewModel.loadOtherPickup() {

    // withContext with the caller's own coroutineContext switches no dispatcher; it only waits
    // here for otherPickup to return.
    val otherPickupItems = withContext(coroutineContext) {
        otherPickup()
    }
    // Assigned before conversion, so pickupItems already holds the raw pairs even if the mapping
    // below throws.
    pickupItems = otherPickupItems

    // Read once up front; this same reference receives the converted list at the end.
    val productOfPickup = otherPickupState

    val convertedItems = otherPickupItems.map { (type, dto) ->
        val context = getContext()
        val requestDto = getRequestDto()

        val name: String = dto.chintaiBukkenNm
        val bukkenCode: String = dto.bukkenCd
        val kanigazoB = dto.kanigazoB
        val madorigazoB = dto.madorigazoB
        // The access text depends on the request's station and walk time.
        val access = dto.getDisplayAccess(requestDto.station, requestDto.walkTime)

        val getsugaku: String = dto.getsugaku
        // The fee goes through toNonNullString before being placed into the label template.
        val kanrihi = String.format(context.getString(R.string.label_common_rent_management_expense), toNonNullString(dto.kanrihi))

        val shikikin = toNonNullString(dto.shikikin)
        val reikin = toNonNullString(dto.reikin)

        // Uses chikugonensuDisp unless it is null or empty; otherwise the built-years template is
        // filled with the hyphen string.
        val built =
            dto.chikugonensuDisp?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.label_common_rent_built_years).format(
                context.getString(R.string.label_common_rent_hyphen)
            )
        // Pads the slash with spaces, e.g. "2/5" becomes "2 / 5".
        val kaisou = toNonNullString(dto.kaisoDisp).replace("/", " / ")
        // Floor text and age text are joined by four spaces.
        val built1 = "$kaisou    $built"
        // Layout and area are joined by " / " with 平米 shown as ㎡, e.g. "1K" and "25.5平米" give "1K
        // / 25.5㎡".
        val madori = "${toNonNullString(dto.madori)} / ${toNonNullString(dto.menseki).replace("平米", "㎡")}"

        // Built from the raw nullable deposit and key money, not the display strings above.
        val keyMoneyFree =
            RentDepositKeyMoneyFreeVariable.create(
                dto.shikikin,
                dto.reikin
            )

        // The active favorite icon is shown only when this property code is among the bookmarked
        // codes.
        val imageId = if (getBookmarkedCodes().contains(dto.bukkenCd)) {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
        } else {
            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
        }

        val listTags = RentListUtil.createTagList(dto.sJoho)

        // Exhaustive over the three pickup types; each label takes a color, a background drawable,
        // an integer (17 for RETENTION, 16 for the others) and its text.
        val label = when (type) {
            RentPropertyListOtherPickupType.RETENTION -> RentPropertyListVariables.OtherPickupItemVariable.Label(
                context.getColor(R.color.ui_rent_pickup_retention_label),
                R.drawable.shape_ui_rent_pickup_retention_label_textview,
                17,
                context.getString(R.string.label_common_rent_retention_item_label)
            )

            RentPropertyListOtherPickupType.MYLIST -> RentPropertyListVariables.OtherPickupItemVariable.Label(
                context.getColor(R.color.ui_rent_pickup_mylist_label),
                R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                16,
                context.getString(R.string.label_common_rent_pickup_mylist_item_label)
            )

            RentPropertyListOtherPickupType.THREE_VISIT -> RentPropertyListVariables.OtherPickupItemVariable.Label(
                context.getColor(R.color.ui_rent_pickup_three_visit_label),
                R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                16,
                context.getString(R.string.label_common_rent_three_visit_item_label)
            )
        }

        // Arguments are positional, so their order must follow the constructor's parameter order.
        RentPropertyListVariables.OtherPickupItemVariable(
            bukkenCode,
            name,
            kanigazoB,
            madorigazoB,
            access,

            getsugaku,
            kanrihi,
            shikikin,
            reikin,
            madori,
            built1,

            keyMoneyFree,
            imageId,
            listTags,
            label,
            type
        )
    }

    // Delivers the full converted list in one call, after every item has been mapped.
    productOfPickup.j(convertedItems)
}
