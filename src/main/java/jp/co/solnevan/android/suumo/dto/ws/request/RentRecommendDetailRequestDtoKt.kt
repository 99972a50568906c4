package jp.co.solnevan.android.suumo.dto.ws.request

import adapter.CustomJsonAdapterFactory
import android.content.Context
import beacon.BeaconUserDataHelper
import com.squareup.moshi.Moshi

/**
 * [Moshi]生成.
 *
 * @receiver [RentRecommendDetailRequestDto]
 */
internal fun RentRecommendDetailRequestDto.Companion.createMoshi(): Moshi =
    Moshi.Builder()
        .add(CustomJsonAdapterFactory())
        .build()

/**
 * 賃貸アプリUUID取得処理
 *
 * @param context [Context]
 * @return アプリUUID
 */
internal fun RentRecommendDetailRequestDto.Companion.uuIdFromContext(context: Context) =
    BeaconUserDataHelper.getBeaconUserData(context)?.beaconUserUuid
