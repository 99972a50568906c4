/*
 * Orders property images by a category rank and maps positions in that order back to indexes in
 * the original list. getCategoryOrder supplies the sort key for both findOriginalIndex and
 * getSortedPhoto, so a position in the sorted URL list finds the matching original image. The rank
 * is the index of the joined category codes in gazoCategoryOrder.
 */
package jp.co.solnevan.android.suumo.rent.util

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto.Result.Gazo

class RentJukoUtil {
    companion object {

        /**
         * 表示用画像リストの指定位置に該当する元リスト内のインデックスを取得
         */
        fun findOriginalIndex(position: Int, list: List<Gazo>?): Int {
            list ?: return 0

            // sortedBy is stable, so images with equal rank keep their original relative order,
            // which is the same order getSortedPhoto produces.
            val sortedImage = list.sortedBy { getCategoryOrder(it) }
            val selectedImage = sortedImage.getOrNull(position) ?: return 0
            // Identity comparison finds this exact object, so two images with equal data still map
            // to their own index; a position past the end returns 0.
            return list.indexOfFirst { it === selectedImage }
        }

        fun getCategoryOrder(gazo: Gazo): Int {
            // Large category "06" ranks right after every listed code but before unknown codes,
            // which get Int.MAX_VALUE; with 10 listed codes, "06" gets rank 10.
            if (gazo.gazoCategoryLarge == "06") {
                return gazoCategoryOrder.lastIndex + 1
            }

            // Null parts are dropped before joining, so "01", null, "03" becomes "0103" and is
            // looked up as that string.
            val categoryCode = listOf(gazo.gazoCategoryLarge, gazo.gazoCategoryMiddle, gazo.gazoCategorySmall)
                .filterNotNull()
                .joinToString("")
            gazoCategoryOrder.indexOf(categoryCode).let { index ->
                return if (index < 0) Int.MAX_VALUE else index
            }
        }

        /**
         * 写真一覧をカテゴリ別にソートして imageUrl リストを返す
         *
         * - カテゴリ優先順位は `gazoCategoryOrder` に基づく
         * - 画像 URL が無い要素は空文字として扱う
         */
        fun getSortedPhoto(list: List<Gazo>?): List<String> {
            list ?: return emptyList()

            // Images without a URL stay as empty strings, so the result keeps one entry per image,
            // and positions match findOriginalIndex.
            return list
                .map { it.imageUrl.orEmpty() to getCategoryOrder(it) }
                .sortedBy { it.second }
                .map { it.first }
        }

        /**
         * 画像が一枚も無いかを判定
         */
        fun hasNoImageUrls(gazoList: List<Gazo>): Boolean = gazoList.mapNotNull { it.imageUrl }.isEmpty()
    }
}
