package jp.co.solnevan.android.suumo.legacy.activity.recommend

import java.util.Comparator
import jp.co.solnevan.android.suumo.legacy.dto.param.recommend.RecommendListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

/**
 * ソート用の比較定義.
 *
 * @property params おすすめ物件リストのリクエストパラメータ
 * @property useBukkenCd true なら bukkenCd、false なら projectCd を Key として比較する
 */
internal class RecommendListComparator(private val params: RecommendListParamDto,
                                       private val useBukkenCd: Boolean) : Comparator<PropertyListResponseDto.Item> {

    /**
     * 比較定義.
     *
     * propertyMapのKeyを先頭から順に見て、先に一致した方を小さい(前)と見なす.
     * どちらも一致しない場合は等しいと見なす.
     *
     * @param cassette1 比較対象1
     * @param cassette2 比較対象2
     * @return 比較結果
     */
    override fun compare(cassette1: PropertyListResponseDto.Item, cassette2: PropertyListResponseDto.Item): Int {
        // Order follows the key order of propertyMap. Example: keys A, B; comparing items with
        // codes B and A returns 1 at key A, so the A item sorts first. Two items whose codes are
        // not in the map compare as 0.
        for ((key, _) in params.propertyMap) {
            if (key == (if (useBukkenCd) cassette1.bukkenCd else cassette1.projectCd)) {
                return if (key == (if (useBukkenCd) cassette2.bukkenCd else cassette2.projectCd)) 0 else -1
            }
            if (key == (if (useBukkenCd) cassette2.bukkenCd else cassette2.projectCd)) {
                return 1
            }
        }
        return 0
    }

}
