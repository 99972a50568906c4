/*
 * Holds two LiveData channels for a view and exposes the chintai browsing history as a list of
 * bukkenCd values.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class MyconditionMaedashiViewModel(
        application: Application,
        val mylistRepository: MylistRepository,
        private val historyRepository: HistoryRepository,
        private val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application) {
    val primaryLiveData = MutableLiveData<Any>()
    val secondaryLiveData = MutableLiveData<Any>()
    /**
     * Re-reads getHistories3(1) on every call and casts each entry to ChintaiHistoryDto, which is
     * the same lookup that NewArrivalRecommendViewModel uses.
     */
    fun getChintaiHistoryBukkenCodes(): ArrayList<String> {
        return historyRepository.getHistories3(1).map { (it as ChintaiHistoryDto).bukkenCd } as ArrayList<String>
    }
}
