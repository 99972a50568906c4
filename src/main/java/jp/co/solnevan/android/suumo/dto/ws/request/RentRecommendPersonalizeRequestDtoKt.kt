/*
 * These are helpers on the DTO's companion. One builds a Moshi with the custom adapter factory on
 * every call, and the other returns the beacon user's UUID, or null when no beacon user data comes
 * back.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context

import com.squareup.moshi.Moshi

import beacon.BeaconUserDataHelper

import jsonadapter.CustomJsonAdapterFactory

internal fun RentRecommendPersonalizeRequestDto.Companion.createMoshi(): Moshi =
        Moshi.Builder()
                .add(CustomJsonAdapterFactory())
                .build()

internal fun RentRecommendPersonalizeRequestDto.Companion.uuIdFromContext(context: Context): String? {
    return BeaconUserDataHelper.getBeaconUserData(context)?.beaconUserUuid
}
