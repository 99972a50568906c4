/*
 * Turns a history record into the rent history type by a plain cast, which throws
 * ClassCastException when the record is any other subtype.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto

internal object HistoryToChintaiMapper : (HistoryDto) -> ChintaiHistoryDto {

    override fun invoke(history: HistoryDto): ChintaiHistoryDto {
        return history as ChintaiHistoryDto
    }

}
