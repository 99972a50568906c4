/*
 * Extension helpers on the request DTO's companion that build its JSON serializer and read the
 * user id.
 */
@file:JvmName("RentRecommendPersonalizeRequestDtoKt")

package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import android.content.Context

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX

internal fun RentRecommendPersonalizeRequestDto.Companion.createMoshi(): Moshi {
    val moshiBuilder = Moshi.Builder()
    moshiBuilder.add(KotlinJsonAdapterFactory())
    return moshiBuilder.build()
}

/**
 * Returns null when no beacon user data is available.
 */
internal fun RentRecommendPersonalizeRequestDto.Companion.uuIdFromContext(context: Context): String? =
    BeaconManagerX.getUserData(context)?.beaconUserUuid
