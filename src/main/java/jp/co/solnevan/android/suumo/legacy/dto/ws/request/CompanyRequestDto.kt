/*
 * Collects optional filters, set directly on the fields, and turns them into request parameters
 * when toParam is called.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param
import kotlin.jvm.JvmField

class CompanyRequestDto : RequestDto {
    @JvmField
    var company: String? = null
    @JvmField
    var contact: String? = null
    @JvmField
    var type: String? = null
    @JvmField
    var kissCds: List<String> = emptyList()

    override fun toParam(): MutableList<Param> {
        return mutableListOf<Param>().apply {
            // format and CNT are always sent. NC, MD and BBFRKBN are added only when their field
            // is non-null and not blank.
            add(Param("format", "1"))
            add(Param("CNT", "100"))
            company?.takeIf { it.isNotBlank() }?.let { add(Param("NC", it)) }
            contact?.takeIf { it.isNotBlank() }?.let { add(Param("MD", it)) }
            // Each code adds its own KC param, so two codes give two KC entries and an empty list
            // gives none.
            kissCds.forEach {
                add(Param("KC", it))
            }
            type?.takeIf { it.isNotBlank() }?.let { add(Param("BBFRKBN", it)) }
        }
    }
}
