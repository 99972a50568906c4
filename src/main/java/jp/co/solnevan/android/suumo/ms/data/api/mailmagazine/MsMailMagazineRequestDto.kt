/*
 * Flattens the subscription request fields into the ApiTask parameter list in a fixed order.
 */
package jp.co.solnevan.android.suumo.ms.data.api.mailmagazine

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/** 購読登録APIリクエストDto */
data class MsMailMagazineRequestDto(
    val msc: String? = null,
    val email: String? = null,
    @Json(name = "uu_id")
    val uuId: String? = null
) : RequestDto {

    override fun toParam(): List<ApiTask.Param> {
        val params = mutableListOf<ApiTask.Param>()
        params.add(ApiTask.Param("msc", this.msc))
        params.add(ApiTask.Param("email", this.email))
        params.add(ApiTask.Param("uu_id", this.uuId))
        // Every request also carries fmt set to "1", and null fields are still added as parameters
        // with null values.
        params.add(ApiTask.Param("fmt", "1"))
        return params
    }
}
