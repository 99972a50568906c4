/*
 * Holds a BkRepository for the viewing-history screens and defines HistoryType, which has three
 * kinds of history: HISTORY, SEARCH and INQUIRY.
 */
package jp.co.solnevan.android.suumo.viewmodel.history

import android.app.Application
import android.os.Parcelable
import jp.co.solnevan.android.suumo.repository.BkRepository
import p9.BaseViewModel

// 閲覧履歴画面で共通的に使用するViewModel
class HistoryListViewModel(
    application: Application,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application) {

    enum class HistoryType {
        HISTORY,
        SEARCH,
        INQUIRY
    }

}
