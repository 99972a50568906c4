/*
 * Models the register response, whose optional additionalData object carries a bukkenCd string,
 * and provides a companion extension that builds its Moshi adapter. KotlinJsonAdapterFactory makes
 * Moshi follow Kotlin nullability. A missing additionalData becomes null, while an additionalData
 * object without bukkenCd fails to parse.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistregister

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 賃貸お気に入り登録 API Response DTO.
 */
data class RentMylistRegisterResponseDto(
        /**
         * 付加情報: 物件コード.
         */
        @Json(name = "additionalData") @JvmField val additionalData: AdditionalData?) {

    /**
     * 付加情報: 物件コード.
     */
    data class AdditionalData(
            @Json(name = "bukkenCd") @JvmField val bukkenCd: String)

    /**
     * The empty companion exists so that createMoshi can be declared as an extension on it.
     */
    companion object
}

/**
 * レスポンスの JSON をパースする JsonAdapter を取得する.
 *
 * @return パース実行用 JsonAdapter
 */
fun RentMylistRegisterResponseDto.Companion.createMoshi()
        : JsonAdapter<RentMylistRegisterResponseDto> =
        Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()
                .adapter(RentMylistRegisterResponseDto::class.java)
