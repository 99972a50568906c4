/*
 * Builds the Moshi adapter for RentInquiryCountResponseDto, as an extension on its companion
 * object. It uses reflection-based Kotlin support.
 */
@file:JvmName("RentInquiryCountResponseDtoKt")

package jp.co.solnevan.android.suumo.rent.api.rentinquirycount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A new Moshi instance and adapter are built on every call. KotlinJsonAdapterFactory makes a
 * non-null field without a JSON value throw an exception.
 */
fun RentInquiryCountResponseDto.Companion.createMoshi(): JsonAdapter<RentInquiryCountResponseDto> =
        Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(RentInquiryCountResponseDto::class.java)
