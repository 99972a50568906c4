/*
 * Looks up property-list items by their property code.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

/**
 * リストから指定した物件コードを保持するアイテムを検索します。
 * @param bukkenCd 検索する物件コード
 */
fun findItemByBukkenCd(bukkenCd: String, list: List<PropertyListResponseDto.Item>): PropertyListResponseDto.Item {
    // Throws NoSuchElementException when nothing matches; with duplicate codes, the earliest item
    // wins.
    return list.first {
        it.bukkenCd == bukkenCd
    }
}
