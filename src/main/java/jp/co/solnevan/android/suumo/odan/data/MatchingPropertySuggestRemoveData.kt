/*
 * Keeps a set of (Int, String) pairs for membership checks, held only in memory for the process
 * lifetime.
 */
package jp.co.solnevan.android.suumo.odan.data

// 永続化はせずメモリ上でのみ保持する
object MatchingPropertySuggestRemoveData {

    private var set: MutableSet<Pair<Int, String>> = mutableSetOf()

    fun contains(param: Pair<Int, String>) = set.contains(param)
    /**
     * Returns false when the pair is already present.
     */
    fun add(param: Pair<Int, String>) = set.add(param)
}
