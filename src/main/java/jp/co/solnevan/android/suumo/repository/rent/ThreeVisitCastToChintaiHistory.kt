/*
 * Casts a generic history entry to the rent history type; any other subtype throws
 * ClassCastException in the three-visit pipeline.
 */
package jp.co.solnevan.android.suumo.repository.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.HistoryDto

internal object ThreeVisitCastToChintaiHistory : (HistoryDto) -> ChintaiHistoryDto {
    override fun invoke(dto: HistoryDto): ChintaiHistoryDto {
        return dto as ChintaiHistoryDto
    }
}
