package jp.co.solnevan.android.suumo.rent.screen.personalizetop.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

/**
 * おすすめピックアップのvalue object（payload）
 *
 * @param item おすすめピックアップの物件情報データ
 * @param count おすすめピックアップの問い合わせ人数
 */
data class RentPersonalizePickup(
    val item: PropertyListResponseDto.Item,
    val count: Int
)
