/*
 * Deletes, flags and lists stored BaibaiHistoryDao rows, which are keyed by project code. Deletion
 * opens a fresh BaibaiHistoryDao on the stored context, while markContracted goes through the
 * injected dao. Both list methods load with HistoryUtil search type 16. getKrHistories then keeps
 * only BaibaiHistoryDto entries whose shubetsu maps through PropertyType.fromValue to a type with
 * isKr() true, so null or unmapped values are dropped.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil

@OpenForTesting
class BuyHistoryRepository(private val context: Context,
                           private val baibaiHistoryDao: BaibaiHistoryDao) {

    private val historyUtil = HistoryUtil.Wrapper()

    /**
     * 履歴を一件削除する
     */
    fun deleteHistory(projectCd: String) {
        with(historyUtil) {
            BaibaiHistoryDao(context).deleteByProjectCode(projectCd)
        }
    }

    /**
     * 成約フラグを立てる
     */
    fun markContracted(projectCd: String) {
        // If no row exists for the code, the method returns without writing anything.
        val dto = baibaiHistoryDao.findByProjectCode(projectCd) ?: return
        dto.contractFlg = "1"
        baibaiHistoryDao.update(dto)
    }

    /**
     * 閲覧履歴のリストを返す
     */
    fun getHistories2(): ArrayList<HistoryDto> = HistoryUtil.loadHistoryList(16, context)

    /**
     * KR履歴一覧を買いにして返す
     */
    fun getKrHistories(): ArrayList<BaibaiHistoryDto> = HistoryUtil
            .loadHistoryList(16, context)
            .filterIsInstance<BaibaiHistoryDto>()
            .filterTo(ArrayList()) { PropertyType.fromValue(it.shubetsu)?.isKr() == true }
}
