/*
 * Only the Long decides, so pairs with equal Longs compare as 0 whatever their String.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history

/**
 * 2つのペアのLongPartの大小を比較する
 */
class HistoryRepositoryUpdateRentComparator<T>: Comparator<Pair<String, Long>> {
    override fun compare(lhs: Pair<String, Long>, rhs: Pair<String, Long>) = compareValues(lhs.second, rhs.second)
}
