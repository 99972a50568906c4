/*
 * Among the suggestions that match the predicate, returns the one shown fewest times, or null if
 * none match.
 */
@file:JvmName("MatchingPropertySuggestParamDtoKt")

package jp.co.solnevan.android.suumo.odan.data.param

fun List<MatchingPropertySuggestParamDto>.displayFirst(predicate: (MatchingPropertySuggestParamDto) -> Boolean): MatchingPropertySuggestParamDto? {
    return filter(predicate).minByOrNull { it.displayCount }
}
