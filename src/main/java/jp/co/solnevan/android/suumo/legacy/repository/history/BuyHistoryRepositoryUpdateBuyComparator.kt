/*
 * Orders (String, Long) pairs ascending by the Long alone; the String never breaks ties.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history

class BuyHistoryRepositoryUpdateBuyComparator<T>: Comparator<Pair<String, Long>> {
    override fun compare(lhs: Pair<String, Long>, rhs: Pair<String, Long>) = compareValues(lhs.second, rhs.second)
}
