/*
 * Tests whether property items lie near the held item. Mode 0 takes a list and builds a mode-1
 * predicate around the held item to check each element; any other mode compares one passed item
 * directly.
 */
package app.nearby

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

internal class LocationMatchPredicate(
    private val item: PropertyListResponseDto.Item?,
    private val mode: Int,
) : (Any?) -> Boolean {

    // mode 0: リスト内に近接する物件があるか、それ以外: 渡された物件が近接しているか
    override fun invoke(any: Any?): Boolean {
        return when (mode) {
            0 -> {
                // Mode 0 throws on a null list or a null held item; an empty list yields false.
                val listQ = (any as List<PropertyListResponseDto.Item>?)!!
                val target = item!!
                val matcher = LocationMatchPredicate(target, 1)
                listQ.stream().anyMatch { matcher(it) }
            }
            else -> checkIfLocationMatches(any as PropertyListResponseDto.Item)
        }
    }

    /**
     * 位置が近接しているかを確認します。
     *
     * @param i [PropertyListResponseDto.Item]
     * @return このi の緯度・経度の差がいずれも閾値未満の場合はTrue
     */
    private fun checkIfLocationMatches(i: PropertyListResponseDto.Item): Boolean {
        // Example: held lt 35.0000 and passed lt 35.0003 differ by 0.0003 < 0.0004, but the match
        // also needs lg to differ by under 0.00015.
        return Math.abs(i.lt - item!!.lt) < 0.0004 && Math.abs(i.lg - item.lg) < 0.00015
    }
}
