/*
 * Helpers for the rent recommendation inquiry request: a Moshi instance with adapters for the
 * contents and property type enums, the list of input properties, and the beacon user UUID.
 * inputBukkens always puts the given property codes first as a CV entry, then appends bookmarked
 * rent properties as a MYLIST entry, each with its register date as text.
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
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto.BukkenType
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto.InputBukkensItem

/**
 * Moshi
 */
internal fun RentRecommendInquiryRequestDto.Companion.createMoshi(): Moshi =
    Moshi.Builder()
        .add(RentRecommendInquiryApi.ContentsType.TypeAdapter)
        .add(BukkenType.TypeAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

/**
 * 検索対象物件
 */
internal fun RentRecommendInquiryRequestDto.Companion.inputBukkens(
    context: Context,
    bcList: List<String>
): List<InputBukkensItem> =
    mutableListOf<InputBukkensItem>().apply {
        // CV物件情報
        add(InputBukkensItem(
            bukkenType = BukkenType.CV,
            bukkens = bcList.map { InputBukkensItem.BukkensItem(it) }
        ))

        // マイリスト物件リスト取得 (type flag 1 is rent)
        val mylist = MylistUtil.listBookmarks(1, context)
            .map { it as ChintaiBookmarkDto }
        // The MYLIST entry is left out when there are no rent bookmarks, so an empty bookmark list
        // gives a one-item result.
        if (mylist.isNotEmpty()) {
            add(InputBukkensItem(
                bukkenType = BukkenType.MYLIST,
                bukkens = mylist.map { InputBukkensItem.BukkensItem(it.bukkenCd, registerDate(it)) }
            ))
        }
    }

/**
 * 登録日取得
 */
private fun registerDate(bookmark: ChintaiBookmarkDto): String {
    // A new formatter is built on each call because SimpleDateFormat keeps mutable state and is
    // not safe to share across threads; the default time zone applies.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    return format.format(bookmark.registDate)
}

/**
 * UUID取得
 */
internal fun RentRecommendInquiryRequestDto.Companion.uuIdFromContext(context: Context): String? =
    BeaconManagerX.getUserData(context)?.beaconUserUuid
