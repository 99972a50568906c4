/*
 * Companion helpers: a reflection-based Moshi, and the beacon user UUID, which is null when
 * BeaconManagerX returns no user data.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX

internal fun RentRecommendListRequestDto.Companion.createMoshi(): Moshi {
    // Each call builds a new Moshi.
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}

internal fun RentRecommendListRequestDto.Companion.uuIdFromContext(context: Context): String? =
    BeaconManagerX.getUserData(context)?.beaconUserUuid
