/*
 * Wraps a suggest-search entry with a mutable hit count, priority and display count; displayCount
 * starts at zero.
 */
package jp.co.solnevan.android.suumo.odan.data.param

import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestResponseDto

data class MatchingPropertySuggestParamDto(
    val suggestSearch: MatchingPropertySuggestResponseDto.SuggestSearch,
    var hitCount: Int,
    var priority: Int,
    var displayCount: Int = 0
) {
    /**
     * Builds a key from the suggest type and the first key in suggestParams' iteration order, or
     * an empty string when that map is empty.
     */
    fun getUniqueCheckParam(): Pair<Int?, String> {
        return suggestSearch.suggestType to suggestSearch.suggestParams.keys.firstOrNull().orEmpty()
    }
}
