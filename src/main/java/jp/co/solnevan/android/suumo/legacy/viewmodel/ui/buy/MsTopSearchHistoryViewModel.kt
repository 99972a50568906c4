/*
 * On each ON_RESUME of a lifecycle it observes, it finds the most recent buy search history with
 * searchCategory "010" and rebuilds a BuyListParamDto from it. It then publishes SearchHistoryData
 * with totalHits null, fetches the property list for the same request and publishes it again with
 * the count. If no history matches, historyLiveData is set to null and nothing is fetched. The
 * fetch result is observed with observeForever.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy

import android.app.Application
import android.os.Parcelable

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import java.util.Locale

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsTopSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * TOP画面の検索履歴のViewModel.
 */
@OpenForTesting
open class MsTopSearchHistoryViewModel(
    application: Application,
    val msPropertyRepository: MsPropertyRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * This is set only inside load when a matching history exists. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buyListParam: BuyListParamDto

    val historyLiveData: MutableLiveData<MsTopSearchHistoryView.SearchHistoryData?> = MutableLiveData()

    val hitsLiveData: MutableLiveData<Any?> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        val conditionHistoryUtil = searchHistoryRepository.conditionHistoryUtil
        val context = searchHistoryRepository.context
        val histories = conditionHistoryUtil.getConditionHistories(
                16,
                context
        )
        // The cast happens inside firstOrNull, so each history checked before a match must be a
        // BaibaiJokenHistoryDto or the cast throws. If none matches, the run block publishes null
        // and returns null, and the let below is skipped.
        val lastHistory = histories
                .firstOrNull {
                    (it as BaibaiJokenHistoryDto).searchCategory == "010"
                } as BaibaiJokenHistoryDto? ?: run {
            historyLiveData.value = null

            null
        }

        lastHistory?.let {
            val listParam = searchHistoryRepository.conditionHistoryUtil
                    .buildBuyListParam(context, it)
            val requestDto = listParam.propertyListRequestDto
            if (it.searchKind == 8) {
                // 通勤検索は都道府県CDとして処理
                requestDto.prefectureCd = it.commutingAreaCd
            }
            buyListParam = listParam
            val propertyListRequestDto = buyListParam.propertyListRequestDto
            val prefectureCd: String = it.commutingAreaCd?.let { _cd ->
                _cd.takeIf { it.isNotEmpty() }
            } ?: String.format(Locale.US, "%02d", it.todofukenCd)
            // Publishing first without a count lets the view show the history before the fetch
            // returns.
            historyLiveData.value = MsTopSearchHistoryView.SearchHistoryData(
                    totalHits = null,
                    buyListParam = propertyListRequestDto,
                    area = prefectureCd
            )

            val result = msPropertyRepository.fetchPropertyList(propertyListRequestDto)
            // Only a Success updates the value; a failure leaves the earlier data with totalHits
            // null in place.
            result.observeForever { _result ->
                if (_result is Result.Success) {
                    // The cast assumes the success value is a PropertyListResponseDto; any other
                    // type throws here.
                    val totalhits = (_result.value as PropertyListResponseDto).totalhits
                    historyLiveData.value = MsTopSearchHistoryView.SearchHistoryData(
                            totalHits = totalhits,
                            buyListParam = propertyListRequestDto,
                            area = prefectureCd
                    )
                }
            }
        }
    }
}
