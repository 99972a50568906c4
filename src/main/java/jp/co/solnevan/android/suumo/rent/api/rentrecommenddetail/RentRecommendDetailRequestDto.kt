/*
 * Describes the recommendation request body and serializes it with Moshi into a single "query"
 * parameter holding JSON. The context-and-bc constructor fills in everything else. It reads uuId
 * from BeaconManagerX's user data and builds one "target" InputBukken holding one Bukken with se
 * "040". It also adds the default CountParameter, which asks for "rec" contents with count "10".
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail

import android.content.Context

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * おすすめ物件詳細 DSレコメンド リクエストクラス
 */
data class RentRecommendDetailRequestDto(
    @Json(name = "uu_id") val uuId: String?,
    @Json(name = "input_bukkens") val inputBukkens: List<InputBukken>,
    @Json(name = "count_parameters") val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {

    /**
     * 任意のbcでDTO生成
     *
     * bcとuuId以外は静的なので、DTOを作るのに必要な情報は下記のみ
     * @param context
     * @param bc
     */
    constructor(context: Context, bc: String) : this(
        uuIdFromContext(context),
        listOf(InputBukken(bukkens = listOf(InputBukken.Bukken(bc = bc)))))

    /**
     * InputBukken
     */
    data class InputBukken(
            @Json(name = "bukken_type") val bukkenType: String = "target",
            @Json(name = "bukkens") val bukkens: List<Bukken>?
    ) {
        // @JvmOverloads lets Java callers construct Bukken(bc) and get the default se.
        data class Bukken @JvmOverloads constructor(
                @Json(name = "bc") val bc: String,
                @Json(name = "se") val se: String = "040"
        )
    }

    /**
     * CountParameter
     */
    data class CountParameter(
            @Json(name = "contents_type") val contentsType: String = "rec",
            @Json(name = "count") val count: String = "10"
    )

    /**
     * The companion is empty so that the file's private extension helpers, createMoshi and
     * uuIdFromContext, can be attached to it.
     */
    companion object {}

    /**
     * パラメータ生成
     *
     * @return パラメータ
     */
    override fun toParam(): List<ApiTask.Param> {
        // A fresh Moshi instance is built on every call. The output JSON uses the @Json names, for
        // example {"uu_id":…,"input_bukkens":[{"bukken_type":"target",…}],…}.
        return listOf(ApiTask.Param("query", createMoshi().adapter(RentRecommendDetailRequestDto::class.java).toJson(this)))
    }
}

/**
 * Moshi生成
 *
 * @return Moshi
 */
private fun RentRecommendDetailRequestDto.Companion.createMoshi(): Moshi {
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}

/**
 * uuIdをBeaconManagerXから取得
 *
 * @param context
 *
 * @return uuId
 */
private fun RentRecommendDetailRequestDto.Companion.uuIdFromContext(context: Context): String? {
    // uuId is null when BeaconManagerX has no user data or no beaconUserUuid.
    return BeaconManagerX.getUserData(context)?.beaconUserUuid
}
