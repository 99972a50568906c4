/*
 * Casts a generic bookmark to the rent bookmark type; any other subtype throws ClassCastException
 * when the mylist pipeline maps it.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto

internal object MylistCastToChintaiBookmark : (BookmarkDto) -> ChintaiBookmarkDto {
    override fun invoke(dto: BookmarkDto): ChintaiBookmarkDto {
        return dto as ChintaiBookmarkDto
    }
}
