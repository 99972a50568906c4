/*
 * Builds the surroundings section of a property detail, made up of a list of nearby facilities and
 * flags that hide the info block and the map. The secondary constructor reads the facility list
 * from the optional room and the map coordinates from basic.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil

/**
 * 物件詳細：周辺環境情報&マップ
 */
data class RentPropertySurroundingSection(
        val surroundings: List<RentSurroundingsView.Surrounding>,
        val surroundingsInfoGone: Boolean,
        val surroundingsMapGone: Boolean,


) {
        constructor(
                shouldHideContactButton: Boolean,
                basic: PropertyListDetailResponseDto,
                room: PropertyDetailResponseDto?,
        ) : this(
                surroundingsInfoGone = room?.shuhenKankyoList.isNullOrEmpty(),
                surroundingsMapGone = shouldHideContactButton || GeoUtil.isValidLocation(basic.lt, basic.lg).not(),
                surroundings = room?.shuhenKankyoList
                        .orEmpty()
                        .filter { it.shuhenKankyoNm.isNullOrBlank().not() }
                        .map { shuhenKankyo ->
                                RentSurroundingsView.Surrounding()
                                        .apply {
                                                code = shuhenKankyo.shuhenKankyoCd
                                                name = shuhenKankyo.shuhenKankyoNm
                                        }
                        }
        )
}
