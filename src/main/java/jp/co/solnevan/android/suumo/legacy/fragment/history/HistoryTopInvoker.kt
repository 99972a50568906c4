package jp.co.solnevan.android.suumo.legacy.fragment.history

import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi

/**
 * Returns a value chosen by type: 0 removes the history the delete dialog is for and returns Unit, 1–4
 * build a new API object from the fragment's context, and anything else purges contracted
 * histories.
 */
class HistoryTopInvoker(val fragment: HistoryTopFragment, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // The delete confirmation's OK removes the history kept for it
                fragment.viewModel.removeHistory(fragment.deleteTargetCode)
                Unit
            }
            1 -> PropertyDetailApi(fragment.requireContext())
            2 -> MsPropertyDetailApi(fragment.requireContext())
            3 -> KrPropertyDetailApi(fragment.requireContext())
            4 -> QuickVisitInfoApi(fragment.requireContext())
            else -> {
                // 成約済みの履歴を削除する
                val viewModel = fragment.viewModel
                val historyRepository = viewModel.historyRepository
                val histories = historyRepository.getHistories3(17)
                // Removes only entries whose contractFlg is "1": rent by bukkenCd through
                // historyRepository, buy by projectCd through buyHistoryRepository. Other kinds
                // are left alone.
                histories.forEach { item ->
                    if ("1" == item.contractFlg) {
                        when (item) {
                            is ChintaiHistoryDto -> {
                                val bukkenCd = item.bukkenCd
                                historyRepository.deleteHistory(bukkenCd)
                            }
                            is BaibaiHistoryDto -> {
                                val projectCd = item.projectCd
                                viewModel.buyHistoryRepository.deleteHistory(projectCd)
                            }
                        }
                    }
                }
                // Refreshes once after all deletions, not once per item.
                viewModel.refreshItems()
                Unit
            }
        }
    }
}
