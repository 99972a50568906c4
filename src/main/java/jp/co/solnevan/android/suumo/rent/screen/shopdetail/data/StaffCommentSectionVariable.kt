/*
 * Exposes up to two staff entries from the list, computed once at construction.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexStaffCommentView

/**
 * スタッフコメントセクション用 Variable
 */
data class StaffCommentSectionVariable(val items: List<CalsaDexStaffCommentView.Staff>) {
    val empty: Boolean = items.isEmpty()
    val first: CalsaDexStaffCommentView.Staff? = items.firstOrNull()
    val second: CalsaDexStaffCommentView.Staff? = items.getOrNull(1)
    /**
     * True when the list has fewer than two entries, including when it is empty.
     */
    val secondAbsent: Boolean = second == null

    companion object
}
