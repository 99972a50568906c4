/*
 * Collects two comparison sets for a property detail screen and publishes them together as one
 * pair in comparisons. getComparison launches on the main dispatcher and starts two requests in
 * parallel: one for properties taken from the buy history, and one for nearby recommendations from
 * the detail repository. Each request turns a callback-style enqueue into a suspend result through
 * suspendCoroutine. The pair is set only after both results arrive. Every coroutine runs under the
 * shared job, which onCleared cancels.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy.detail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import base.BaseViewModel

import callback.ListCallback

import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import data.InquiryHistoryRepository
import data.Resource

import history.BuyHistoryRepository

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import repository.DetailRepository
import repository.MsPropertyRepository

class MsPropertyDetailViewModel(
    application: Application,
    val detailRepository: DetailRepository,
    val propertyRepository: MsPropertyRepository,
    val historyRepository: BuyHistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val beaconRepository: BeaconRepository
) : BaseViewModel<BuyDetailParamDto>(application), CoroutineScope {

    /**
     * The first slot holds the history-based list and the second holds the nearby recommendations;
     * each getComparison call that gets past its null check sets this once.
     */
    var comparisons = MutableLiveData<Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>>()
    /**
     * Parent of every coroutine launched here, so cancelling it stops all pending comparison work
     * at once.
     */
    val job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        // Cancelling here means a cleared view model never resumes into comparisons.value.
        coroutineContext.cancel()
    }

    fun getComparison(projectCd: String?, areaCd: String?) {
        // If either code is null, no request is made and nothing is emitted, so observers keep
        // whatever value they last saw.
        if (projectCd == null || areaCd == null) return
        launch {
            val historyPropertiesAsync = async {
                // Other projects from the buy history, at most 20 of them
                val projectCds = historyRepository.history.filterIsInstance<BaibaiHistoryDto>()
                        .filter { projectCd != it.projectCd && it.contractFlg == "0" && it.shubetsu == "010" }
                        .map { it.projectCd }
                        .take(20)

                // With no eligible history entries the network call is skipped, and the result is
                // not a Success, so the first slot of the pair becomes null.
                if (projectCds.isEmpty()) Resource.EmptyResult(1)
                else suspendCoroutine<Resource<*>> { continuation ->
                    val request = PropertyListRequestDto().apply {
                        type.add("010")
                        this.projectCd.addAll(projectCds)
                        // The count matches the number of codes sent, for example 3 codes give
                        // "3".
                        count = "${projectCds.size}"
                    }
                    // The coroutine stays suspended until ListCallback resumes the continuation it
                    // was given.
                    MsPropertyRepository.Request(propertyRepository.client, request, true).call
                        .enqueue(ListCallback(continuation, projectCds))
                }
            }

            val nearbyPropertiesAsync = async {
                suspendCoroutine<Resource<*>> { continuation ->
                    val uuid = beaconRepository.getUserData()?.beaconUserUuid ?: ""
                    DetailRepository.Request(detailRepository.client, uuid, projectCd, areaCd).call.enqueue(
                        NearbyCallback(
                            continuation,
                            this@MsPropertyDetailViewModel
                        )
                    )
                }
            }

            // Both requests are already running, so awaiting one after the other still lets them
            // overlap.
            val historyRes = historyPropertiesAsync.await()
            val nearbyRes = nearbyPropertiesAsync.await()
            // Whichever request did not succeed is published as null
            val historyProperties = if (historyRes is Resource.Success<*>) historyRes.value as PropertyListResponseDto? else null
            val nearbyProperties = if (nearbyRes is Resource.Success<*>) nearbyRes.value as MsDetailNearbyRecommendResponseDto? else null
            comparisons.value = Pair(historyProperties, nearbyProperties)
        }
    }
}
