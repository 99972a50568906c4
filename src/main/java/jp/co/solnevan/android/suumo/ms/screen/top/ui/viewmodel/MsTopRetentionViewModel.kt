/*
 * On each ON_RESUME of the lifecycle it observes, load reads the retained project codes. With
 * none, it sets retentionData to null. Otherwise it checks the search history for a "010" entry to
 * get isSearchBottom and sets an empty RetentionData right away. It then requests page 1 of the
 * property list for those codes, and RetentionResultHandler replaces or clears that value when the
 * result arrives.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView

@OpenForTesting
open class MsTopRetentionViewModel(
        application: Application,
        val propertyRepository: MsPropertyRepository,
        val retentionRepository: MsRetentionRepository,
        val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * Internal so RetentionResultHandler, in the same module, can write the result.
     */
    internal val retentionData = MutableLiveData<MsTopRetentionView.RetentionData?>()
    val retentionStatus = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * 画面復帰時に保持中の物件コードから物件一覧を取得する
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        val retainedProjectCds = retentionRepository.getRetainedProjectCds()
        if (retainedProjectCds.isEmpty()) {
            // With no retained codes, the search history is not read and no request is sent.
            retentionData.value = null
            return
        }

        val restoredBaibaiConditions = searchHistoryRepository.loadConditionHistories(16)
        // The cast throws ClassCastException for an entry that is not a BaibaiJokenHistoryDto; for
        // example, categories ["020", "010"] give true and an empty history gives false.
        val isSearchBottom = restoredBaibaiConditions.isNotEmpty() &&
                restoredBaibaiConditions.any { (it as BaibaiJokenHistoryDto).searchCategory == "010" }

        // 物件一覧
        retentionData.value = MsTopRetentionView.RetentionData(emptyList(), isSearchBottom)
        val propertyListRequestDto = PropertyListRequestDto().apply {
            projectCd.addAll(retainedProjectCds)
            type.add("010")
            page = "1"
            photo = "2"
            hasPriceUndecided = true
            priceUndecided = true
            gik = "1"
        }
        // The handler gets the isSearchBottom worked out here; it is not worked out again when the
        // result comes back.
        MsPropertyRepository.fetchPropertyList(propertyRepository, propertyListRequestDto, 0).observeForever(
                RetentionResultHandler(this, isSearchBottom)
        )
    }
}
