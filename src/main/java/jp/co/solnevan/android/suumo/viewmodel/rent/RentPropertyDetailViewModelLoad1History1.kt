package jp.co.solnevan.android.suumo.viewmodel.rent

import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.HistoryDto

/**
 * Casts each HistoryDto to ChintaiHistoryDto, so any other subtype throws ClassCastException when
 * converted.
 */
private val chintaiHistoryConverter: (HistoryDto) -> ChintaiHistoryDto
    get() = { historyDto: HistoryDto ->
        historyDto as ChintaiHistoryDto
    }
