/*
 * Maps a rent history entry to its property code, which may be null.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto

internal object ThreeVisitBukkenCd : (ChintaiHistoryDto) -> String? {
    override fun invoke(dto: ChintaiHistoryDto): String? {
        return dto.bukkenCd
    }
}
