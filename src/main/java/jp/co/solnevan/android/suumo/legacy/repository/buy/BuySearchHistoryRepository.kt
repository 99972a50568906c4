/*
 * Records a buy search condition in the history table. The parameters are turned into a history
 * DTO, which is either inserted as a new row or updated in place, and the table is then trimmed.
 * Nothing is written when the DTO cannot be built from the parameters.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.HistoryDaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import calvizo.core.util.StringUtil

@OpenForTesting
class BuySearchHistoryRepository constructor(private val context: Context, private val jokenHistoryDao: BaibaiJokenHistoryDao) {
    fun saveSearchHistory(activity: BaseActivity, buyListParamDto: BuyListParamDto) {
        val buyJokenHistory = ConditionHistoryUtil.toBuyHistoryDto(activity, buyListParamDto) ?: return
        val shigunkuCd = buyJokenHistory.shigunkuCd
        val eki = jokenHistoryDao.getByShigunkuCd(shigunkuCd)
        // Insert only when neither the municipality nor the station condition is stored yet
        if (eki == null && jokenHistoryDao.getByEkiCd(buyJokenHistory.ekiCd) == null) {
            val pqp = jokenHistoryDao.createQueryParam()
            val now = System.currentTimeMillis()
            // A new row gets the same timestamp for registration and update, read once so the two
            // values cannot differ.
            buyJokenHistory.registDate = now
            buyJokenHistory.updateDate = now
            val insertFlg = DaoUtil.insert2(pqp, buyJokenHistory.toContentValues())
            StringUtil.isNotBlank(insertFlg)
        } else {
            jokenHistoryDao.update(buyJokenHistory)
        }
        // Trimming runs after both the insert path and the update path, using a fresh query
        // parameter from the DAO.
        HistoryDaoUtil.trimHistory(jokenHistoryDao.createQueryParam())
    }
}
