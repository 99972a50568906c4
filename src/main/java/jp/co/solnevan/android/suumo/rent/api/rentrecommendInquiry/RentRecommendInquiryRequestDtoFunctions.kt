/*
 * Adds helpers to the request DTO's companion: a Moshi instance that knows the request enums, a
 * builder for the property groups sent in a request, and a lookup of the beacon user UUID.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto.InputBukkensItem.BukkensItem

internal fun RentRecommendInquiryRequestDto.Companion.createMoshi(): Moshi {
    // The enum adapters are added before KotlinJsonAdapterFactory, so they take precedence over
    // reflection for those types.
    return Moshi.Builder()
            .add(RentRecommendInquiryApi.ContentsType.TypeAdapter)
            .add(RentRecommendInquiryRequestDto.BukkenType.TypeAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
}

/**
 * Always returns a CV group built from bc, even when bc is empty; a MYLIST group follows only when
 * bookmarks exist. For example, bc = ["A","B"] with no bookmarks gives one CV item holding two
 * BukkensItem.
 */
internal fun RentRecommendInquiryRequestDto.Companion.inputBukkens(
    context: Context,
    bc: List<String>
): List<RentRecommendInquiryRequestDto.InputBukkensItem> {
    val inputBukkens: MutableList<RentRecommendInquiryRequestDto.InputBukkensItem> = mutableListOf()
    inputBukkens.add(
        RentRecommendInquiryRequestDto.InputBukkensItem(
            bukkenType = RentRecommendInquiryRequestDto.BukkenType.CV,
            bukkens = bc.map { BukkensItem(it) }
        )
    )

    // The cast throws ClassCastException if any returned bookmark is not a ChintaiBookmarkDto.
    val mylist: List<ChintaiBookmarkDto> = MylistUtil.listBookmarks(1, context).map { it as ChintaiBookmarkDto }
    if (mylist.isNotEmpty()) {
        inputBukkens.add(
            RentRecommendInquiryRequestDto.InputBukkensItem(
                bukkenType = RentRecommendInquiryRequestDto.BukkenType.MYLIST,
                bukkens = mylist.map {
                    BukkensItem(it.bukkenCd, it.registerDate())
                }
            )
        )
    }
    return inputBukkens
}

private fun ChintaiBookmarkDto.registerDate(): String {
    // A formatter is created per call, so none is shared across threads; the output uses a 24-hour
    // clock to second precision with a fixed Japanese locale.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    return sdf.format(this.registDate)
}

internal fun RentRecommendInquiryRequestDto.Companion.uuIdFromContext(context: Context): String? {
    // Null when there is no user data or it has no UUID.
    return BeaconManagerX.getUserData(context)?.beaconUserUuid
}
