/*
 * Keeps only rent bookmarks whose contractFlg equals the string "0", used to choose mylist
 * candidates.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto

internal object MylistFilter : (ChintaiBookmarkDto) -> Boolean {
    override fun invoke(dto: ChintaiBookmarkDto): Boolean {
        return (dto.contractFlg == "0")
    }
}
