/*
 * Orders property list items by where their code first appears in a given list; mode picks which
 * code is compared.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import java.util.Comparator

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

/**
 * Sorts items whose code appears earlier in [order] first; mode 0 compares project codes, any other mode bukken codes.
 */
class PropertyOrderComparator(
    val order: List<String>,
    val mode: Int,
) : Comparator<PropertyListResponseDto.Item> {

    override fun compare(o1: PropertyListResponseDto.Item, o2: PropertyListResponseDto.Item): Int {
        when (mode) {
            0 -> {
                // Equal codes return 0 before the list is scanned.
                if (o1.projectCd == o2.projectCd) return 0
                // The first entry in order that matches either code decides the result; for
                // example, with order [A, B], comparing B with A hits A first and returns 1.
                for (orderValue in order) when (orderValue) {
                    o1.projectCd -> return -1
                    o2.projectCd -> return 1
                }
            }
            else -> {
                if (o1.bukkenCd == o2.bukkenCd) return 0
                for (orderValue in order) when (orderValue) {
                    o1.bukkenCd -> return -1
                    o2.bukkenCd -> return 1
                }
            }
        }
        // Reached when neither code is in order, so such items compare as equal.
        return 0
    }
}
