/*
 * Keeps rent history entries whose contractFlg is "0" and whose visitCountSum is at least 3.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto

internal object ThreeVisitFilter : (ChintaiHistoryDto) -> Boolean {
    override fun invoke(dto: ChintaiHistoryDto): Boolean {
        return (dto.contractFlg == "0" && dto.visitCountSum >= 3)
    }
}
