package jp.co.solnevan.android.suumo.dto.ws.request

import adapter.CustomJsonAdapterFactory
import com.squareup.moshi.Moshi

/**
 * [Moshi]生成.
 *
 * @receiver [RentPvCountRequestDto]
 */
internal fun RentPvCountRequestDto.Companion.createMoshi(): Moshi =
    Moshi
        .Builder()
        .add(CustomJsonAdapterFactory())
        .build()
