package jp.co.solnevan.android.suumo.common.log.teresa.data

import com.squareup.moshi.Json

/**
 * Teresaレスポンスクラス
 *
 * @property sequenceNumber シーケンス番号
 * @property shardId シャードID
 */
data class TeresaResponseDto(
    @Json(name = "SequenceNumber")
    val sequenceNumber: String?,
    @Json(name = "ShardId")
    val shardId: String?,
)
