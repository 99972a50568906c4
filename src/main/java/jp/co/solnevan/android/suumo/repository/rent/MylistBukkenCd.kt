/*
 * Maps a rent bookmark to its property code, which may be null.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto

internal object MylistBukkenCd : (ChintaiBookmarkDto) -> String? {
    override fun invoke(dto: ChintaiBookmarkDto): String? {
        return dto.bukkenCd
    }
}
