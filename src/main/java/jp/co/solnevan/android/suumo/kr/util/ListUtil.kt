package jp.co.solnevan.android.suumo.kr.util

import java.util.function.BiPredicate
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

/**
 * リスト処理ユーティリティクラスです。
 */
class ListUtil {
    companion object {

        /**
         * 指定した検索結果のアイテムをグルーピングします。
         *
         * @param propertyListResponseDto 物件リストのレスポンスDTO
         * @return グルーピングしたアイテムのArrayList
         */
        @JvmStatic
        fun groupItems(propertyListResponseDto: PropertyListResponseDto): ArrayList<ArrayList<PropertyListResponseDto.Item>> {
            val itemsGroups: ArrayList<ArrayList<PropertyListResponseDto.Item>> = ArrayList()

            // Groups items by bukkenCd, keeping the order in which each number first appears. Each
            // item is compared only with the first item of each existing group. For example,
            // numbers A, B, A give [[A, A], [B]]. An empty item list gives an empty result.
            for (item in propertyListResponseDto.item) {
                val isComparableTo = BiPredicate<PropertyListResponseDto.Item, PropertyListResponseDto.Item> { predicateItem1, predicateItem2 ->
                    var match = false

                    if ((predicateItem1.bukkenCd == predicateItem2.bukkenCd)) {
                        match = true
                    }
                    match
                }

                val itemsGroup = itemsGroups.stream().filter { it: ArrayList<PropertyListResponseDto.Item> ->
                    val info = it[0]
                    val isComparableTo = isComparableTo.test(info,item)

                    isComparableTo
                }.findFirst().orElse(null)

                // A new group always starts with one item, so it[0] above always exists.
                if (itemsGroup == null) {
                    itemsGroups.add(arrayListOf(item))
                } else {
                    itemsGroup.add(item)
                }
            }
            return itemsGroups
        }
    }
}
