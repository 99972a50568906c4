/*
 * On each ON_RESUME, load takes the first "010" entry of the search history and turns it into a
 * BuyListParamDto, which it keeps in buyListParam. It publishes SearchHistoryData with a null hit
 * count and then requests the matching property list; a PersonalizeUiCallback handles the result.
 * An empty history, or one with no "010" entry, sets searchHistoryData to null.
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
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopSearchHistoryView

@OpenForTesting
open class MsTopSearchHistoryViewModel(
        application: Application,
        val propertyRepository: MsPropertyRepository,
        private val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    val searchHistoryData = MutableLiveData<MsTopSearchHistoryView.SearchHistoryData?>()
    val searchHistoryStatus = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * Holds the latest converted search; the null branches do not reset it, so it keeps the
     * previous value.
     */
    var buyListParam: BuyListParamDto? = null

    /**
     * 画面復帰時に検索履歴の条件から物件一覧を取得する
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        val restoredBaibaiConditions = searchHistoryRepository.loadConditionHistories(16)
        if (restoredBaibaiConditions.isNotEmpty()) {
            val baibaiData: BaibaiJokenHistoryDto?
            val matchCondition = restoredBaibaiConditions.firstOrNull {
                (it as BaibaiJokenHistoryDto).searchCategory == "010"
            }
            if (matchCondition != null) {
                baibaiData = matchCondition as BaibaiJokenHistoryDto?
            } else {
                searchHistoryData.value = null
                return
            }
            // baibaiData is non-null here, so this block always runs.
            baibaiData?.run {
                ConditionHistoryUtil.toBuyListParam(getApplication<Application>(), this).also {
                    val requestDto = it.propertyListRequestDto
                    // Only searchKind "8" replaces the request's prefectureCd with
                    // commutingAreaCd; other kinds keep the value set by toBuyListParam.
                    when (searchKind) {
                        "8" -> {
                            requestDto.prefectureCd = commutingAreaCd
                        }
                    }
                    buyListParam = it

                    // 物件一覧
                    val prefectureCd = if (!this.commutingAreaCd.isNullOrEmpty()) this.commutingAreaCd else String.format(Locale.ROOT, "%02d", this.todofukenCd.toInt())
                    // The hit count starts as null so the view shows its default label until the
                    // callback reports a total.
                    searchHistoryData.value = MsTopSearchHistoryView.SearchHistoryData(null, requestDto, prefectureCd)
                    // Each load adds its own forever observer for its own request.
                    MsPropertyRepository.fetchPropertyList(propertyRepository, requestDto, 0).observeForever {
                            PersonalizeUiCallback(6, this@MsTopSearchHistoryViewModel, requestDto, prefectureCd).invoke(it)
                    }
                }
            }
        } else {
            searchHistoryData.value = null
        }
    }
}
