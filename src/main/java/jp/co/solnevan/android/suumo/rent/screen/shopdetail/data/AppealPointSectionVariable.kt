package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

/**
 * アピールポイントセクション用 Variable
 */
data class AppealPointSectionVariable(
    val items: List<String>,
) {
    /**
     * Computed once at construction; items is a val, so it stays accurate.
     */
    val empty: Boolean = items.isEmpty()

    companion object
}
