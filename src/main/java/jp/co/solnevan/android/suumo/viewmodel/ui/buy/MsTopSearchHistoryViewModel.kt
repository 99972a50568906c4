/*
 * On resume, this takes the first search-condition history whose searchCategory is "010" and turns
 * it into a BuyListParamDto with the repository's helper factory. It keeps that parameter,
 * publishes SearchHistoryData holding the request and a prefecture code, then fetches the property
 * list. The fetch result goes to a PropertyListCallback built from this view model, the request
 * and the code. With no matching history, the state becomes null.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ca.PropertyListCallback

import java.util.Locale

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.MsTopSearchHistoryView

import n9.Event

import o8.MsPropertyRepository

import p9.BaseViewModel

import u8.SearchHistoryRepository

import w8.TransitionData

open class MsTopSearchHistoryViewModel(
        application: Application,
        val msPropertyRepository: MsPropertyRepository,
        val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application),  LifecycleObserver {
    var state = MutableLiveData<MsTopSearchHistoryView.SearchHistoryData?>()
    val buyListEvent = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    /**
     * This holds the parameter built on the last load that found a match; a load with no match
     * leaves it unchanged rather than clearing it.
     */
    var buyListParam: BuyListParamDto? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load(){
        // Only the first matching entry is used, and any later ones are ignored.
        searchHistoryRepository.getJokenHistories(16).firstOrNull { (it as BaibaiJokenHistoryDto).searchCategory == "010"}?.let{
            val history = it as BaibaiJokenHistoryDto
            val helperFactory = searchHistoryRepository.getHelperFactory()
            val param = helperFactory.buildBuyListParam(searchHistoryRepository.getContext(), history)
            val req = param.propertyListRequestDto
            // For searchKind 8, the request's prefectureCd is replaced by commutingAreaCd before
            // the parameter is stored.
            if (history.searchKind == 8) {
                req.prefectureCd = history.commutingAreaCd
            }
            buyListParam = param
            val req2 = param.propertyListRequestDto
            val prefectureCd = if (history.commutingAreaCd.isNullOrEmpty())
                String.format(Locale.getDefault(), "%02d", history.todofukenCd)
            else
                history.commutingAreaCd
            // The state is published with a null first argument before the fetch, so the view
            // already has the request and code when results arrive.
            state.value = MsTopSearchHistoryView.SearchHistoryData(null, req2, prefectureCd)
            msPropertyRepository.fetchPropertyList(req2)
                    .addListener(PropertyListCallback(this, req2, prefectureCd))
        } ?: run {
            state.value = null
        }
    }
}
