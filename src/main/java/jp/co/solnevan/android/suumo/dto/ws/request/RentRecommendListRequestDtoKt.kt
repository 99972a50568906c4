package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context
import com.squareup.moshi.Moshi
import beacon.BeaconUserDataHelper
import adapter.CustomJsonAdapterFactory

/**
 * Moshi
 */
internal fun RentRecommendListRequestDto.Companion.createMoshi(): Moshi =
	Moshi.Builder()
		.add(CustomJsonAdapterFactory())
		.build()

/**
 * UUID取得
 */
internal fun RentRecommendListRequestDto.Companion.uuIdFromContext(context: Context): String? = BeaconUserDataHelper.getBeaconUserData(context)?.beaconUserUuid
