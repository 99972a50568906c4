/*
 * Supplies a history list screen with a BkRepository and defines HistoryType, which gives HISTORY,
 * SEARCH and INQUIRY the fixed indices 0, 1 and 2.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.history

import android.app.Application
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class HistoryListViewModel(
    application: Application,
    val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application) {

    enum class HistoryType(val index: Int) {
        HISTORY(0),
        SEARCH(1),
        INQUIRY(2),
    }
}
