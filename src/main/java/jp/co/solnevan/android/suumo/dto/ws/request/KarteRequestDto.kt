/*
 * Turns property codes and the latest condition and property strings into request parameters: one
 * "bc" entry per code, then the condition, the property and a fixed version, in that order.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest.Param2
import jp.co.solnevan.android.suumo.dto.RequestDto

data class KarteRequestDto(
        val propertyCds: List<String> = listOf(),
        val karteCondition: String = "",
        val karteProperty: String = ""
) : RequestDto {
    override fun toParam(): MutableList<Param2> {
        // Codes come first, so an empty propertyCds gives just the three trailing parameters, for
        // example [joken, bukken, ver].
        val params = propertyCds.map { Param2("bc", it) }.toMutableList()

        val karteConditionParam = karteCondition.takeIf {
            it.isNotBlank()
        } ?: DEFAULT_CONDITION_AND_PROPERTY
        params += Param2("chintai_karte_latest_joken", karteConditionParam)

        val karteProperty = karteProperty.takeIf {
            it.isNotBlank()
        } ?: DEFAULT_CONDITION_AND_PROPERTY
        params += Param2("chintai_karte_latest_bukken", karteProperty)

        // The version is always "1" and always the last parameter.
        params += Param2("ver", "1")
        return params
    }

    /**
     * joken/bukkenが空白の場合は"[]"を送る。
     */
    companion object {
        private const val DEFAULT_CONDITION_AND_PROPERTY = "[]"
    }
}
