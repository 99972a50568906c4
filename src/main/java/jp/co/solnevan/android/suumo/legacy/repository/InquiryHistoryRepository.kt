package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.InquiryHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil

/**
 * Reads inquiry history through InquiryHistoryDao and InquiryHistoryUtil, using the stored
 * Context. getAllInquiryHistories2 returns every row ordered newest first by register_date.
 * getAllValidInquiryHistories2 keeps only rows whose register_date is later than now minus
 * 7,776,000,000 ms, which is 90 days (90 × 86,400,000). It also sorts newest first and appends
 * "limit 50" to the sort clause, so at most 50 rows come back. Query results are cast to
 * InquiryHistoryDto lists without a type check, and type codes come straight from
 * InquiryHistoryUtil.
 */
@OpenForTesting
open class InquiryHistoryRepository(
    private val mContext: Context
) {

    val wrapper = InquiryHistoryUtil.Wrapper()

    @Suppress("UNCHECKED_CAST")
    fun getAllInquiryHistories2(): ArrayList<InquiryHistoryDto> {
        val param = InquiryHistoryDao(mContext).createQueryParam()
        param.sortOrder = "register_date desc"
        return DaoUtil.queryList(param) as ArrayList<InquiryHistoryDto>
    }

    @Suppress("UNCHECKED_CAST")
    fun getAllValidInquiryHistories2(): ArrayList<InquiryHistoryDto> {
        val param = InquiryHistoryDao(mContext).createQueryParam()
        // ３か月以内になるように期限を調整する
        param.whereClause = "register_date > " + (System.currentTimeMillis() - 7776000000L)
        param.sortOrder = "register_date desc"
        param.sortOrder = param.sortOrder + " limit 50" // MAX50
        return DaoUtil.queryList(param) as ArrayList<InquiryHistoryDto>
    }

    fun getValidInquiryHistoryCodes2(type: String): ArrayList<String> {
        return InquiryHistoryUtil.loadInquiryHistory(mContext, type)
    }
}
