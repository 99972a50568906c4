/*
 * Describes the JSON body of a Teresa request: a Data wrapper with a schema version and a list of
 * Record entries. Each field is mapped to its JSON key by @Json.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.data

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Teresaリクエストクラス
 */
data class TeresaRequestDto(
    @Json(name = "Data")
    val data: Data
) : RequestDto {
    /**
     * Dataクラス
     */
    data class Data(
        @Json(name = "schema_version")
        val schemaVersion: String,

        @Json(name = "records")
        val records: List<Record>
    )

    /**
     * Recordクラス
     */
    data class Record(
        @Json(name = "log_unique_id")
        val logUniqueId: String,

        @Json(name = "template_id")
        val templateId: String,

        @Json(name = "wk_a")
        val wkA: String?,

        @Json(name = "wk_b")
        val wkB: String?,

        @Json(name = "visit_count")
        val visitCount: Int?,

        @Json(name = "action_type")
        val actionType: String,

        @Json(name = "title")
        val title: String,

        @Json(name = "page_id")
        val pageId: String,

        @Json(name = "b_ver")
        val bVer: String,

        @Json(name = "parameters")
        val parameters: String
    )

    /**
     * Returns an empty parameter list, so this object's fields appear only in toJson's output.
     */
    override fun toParam(): List<ApiTask.Param> {
        return emptyList()
    }

    /**
     * serializeNulls writes a null wkA, wkB or visitCount as an explicit null instead of dropping
     * the key, as in {"Data":{"schema_version":...,"records":[{...,"wk_a":null,...}]}}.
     */
    fun toJson(): String {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build().adapter(TeresaRequestDto::class.java)
            .serializeNulls()
            .toJson(this)
    }
}
