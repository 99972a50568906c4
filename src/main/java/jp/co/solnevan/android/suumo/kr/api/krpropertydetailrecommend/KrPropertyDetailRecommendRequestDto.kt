/*
 * Describes the JSON body of the recommendation request: uuId, input properties as targets,
 * properties to drop, an optional customer id and a device OS. toJson serializes it through Moshi
 * under the @Json names. toParam supplies no form parameters, so the content is sent only as JSON.
 */
package jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * requestId starts empty and is filled in by KrPropertyDetailRecommendApi.post. Under Moshi's
 * default settings, a null cusUserId is omitted from the JSON rather than written as null.
 */
data class KrPropertyDetailRecommendRequestDto(
    @Json(name = "uu_id")
    val uuId: String,
    @Json(name = "request_id")
    var requestId: String = "",
    @Json(name = "cus_user_id")
    var cusUserId: String? = null,
    @Json(name = "input_bukkens")
    val inputBukkens: InputBukken,
    @Json(name = "drop_bukkens")
    val dropBukkens: List<String> = listOf(),
    @Transient
    val abParameter: String? = null,
    @Json(name = "device_os")
    val deviceOs: String = "Android"
) : RequestDto {

    data class InputBukken(
        @Json(name = "target")
        val target: List<Target> = listOf()
    )

    /**
     * These property names become the JSON keys unchanged; se must be non-null, while nc and ar
     * may be null.
     */
    data class Target(
        val nc: String?,
        val ar: String?,
        val se: String
    )

    fun toJson(): String {
        val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(KrPropertyDetailRecommendRequestDto::class.java)
        return adapter.toJson(this)
    }

    override fun toParam(): List<ApiTask.Param> {
        return listOf()
    }
}
