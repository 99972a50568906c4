/*
 * Loads the data for a property detail screen and publishes it through two LiveData fields.
 * getComparison runs two suspending lookups side by side on the main-dispatcher scope and posts
 * both results as a pair. One lookup builds a property list from history records, and the other
 * fetches nearby recommendations with already-inquired properties removed. getRecommend forwards a
 * recommendation fetch and posts null when it has no contents. Each suspending helper turns a
 * LiveData result into a coroutine result by observing forever and detaching on the first non-null
 * value, and onCleared cancels the shared job so pending work posts nothing.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsDetailRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MsPropertyDetailViewModel(
    application: Application,
    private val detailRepository: MsDetailRepository,
    private val propertyRepository: MsPropertyRepository,
    private val historyRepository: BuyHistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val beaconRepository: BeaconRepository
) : BaseViewModel<BuyDetailParamDto>(application), CoroutineScope {

    /**
     * Either element of the pair is null when its lookup ended in anything other than
     * Result.Success, including the Result.Error(1) cases produced by the helpers below.
     */
    val comparisonResult = MutableLiveData<Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>>()
    val recommendResult = MutableLiveData<MsPropertyDetailRecommendResponseDto?>()

    /**
     * A SupervisorJob keeps a failure in one launched coroutine from cancelling the other
     * coroutines of this scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        // Cancelling here drops any getComparison coroutine still waiting on its lookups, so
        // comparisonResult is not posted after the ViewModel is cleared.
        coroutineContext.cancel()
    }

    fun getComparison(
        buyPropertyCd: String?,
        rentPropertyCd: String?
    ) {
        // Both codes are required; if either is null nothing is launched and comparisonResult
        // keeps its previous value.
        if (buyPropertyCd == null || rentPropertyCd == null) return
        launch {
            // Both async blocks start before either await, so the two requests run at the same
            // time, and the pair is posted only after both finish.
            val history = async { suspendGetHistories(buyPropertyCd) }
            val nearby = async { suspendGetNearby(buyPropertyCd, rentPropertyCd) }
            val historyResult = (history.await() as? Result.Success)?.data as PropertyListResponseDto?
            val nearbyResult = (nearby.await() as? Result.Success)?.data as MsDetailNearbyRecommendResponseDto?
            comparisonResult.postValue(Pair(historyResult, nearbyResult))
        }
    }

    fun getRecommend(
        buyPropertyCd: String?,
        rentPropertyCd: String?,
        dropProjectCds: ArrayList<String>
    ) {
        if (buyPropertyCd == null || rentPropertyCd == null) return
        // Falls back to an empty string when no beacon user data is available.
        val uuid = BeaconManagerX.getUserData(beaconRepository.context)?.beaconUserUuid ?: ""
        detailRepository.fetchRecommend(uuid, buyPropertyCd, rentPropertyCd, dropProjectCds).g(
            Observer { result ->
                val recommends = (result as? Result.Success)?.data as MsPropertyDetailRecommendResponseDto?
                // contents が空の場合は null を通知する
                recommendResult.postValue(if (recommends?.contents.orEmpty().isEmpty()) null else recommends)
            }
        )
    }

    private suspend fun awaitJobs() {
        job.children.forEach { it.join() }
    }

    /**
     * Resumes with Result.Error(1) when no candidate codes remain or the response has no items;
     * otherwise it resumes with the repository's own result.
     */
    private suspend fun suspendGetHistories(
        buyPropertyCd: String
    ): Result = suspendCoroutine { cont ->
        val cds = historyRepository.getHistories()
            .filterIsInstance<BaibaiHistoryDto>()
            .filter { it.projectCd != buyPropertyCd && it.contractFlg == "0" && it.shubetsu == "010" }
            .map { it.projectCd }
            .take(20)
            .also { if (it.isEmpty()) return@suspendCoroutine cont.resume(Result.Error(1)) }

        val request = PropertyListRequestDto().apply {
            type.add("010")
            projectCd.addAll(cds)
            // The count matches the number of requested codes, so three codes give "3".
            count = "${cds.size}"
        }
        val liveData = propertyRepository.getPropertyList(request, true)
        liveData.observeForever(object : Observer<Result?> { override fun onChanged(result: Result?) {
            // Null emissions leave the observer attached, and the first non-null result detaches
            // it, so the continuation is resumed only once.
            if (result != null) liveData.removeObserver(this)
            when (result) {
                is Result.Success -> {
                    val response = result.data as PropertyListResponseDto
                    val data = response.item
                    if (data.isNullOrEmpty()) {
                        cont.resume(Result.Error(1))
                    } else {
                        // 履歴の並び順に揃える
                        response.item = cds.mapNotNull { cd -> data.firstOrNull { it.projectCd == cd } }
                        cont.resume(result)
                    }
                }
                else -> result?.let(cont::resume)
            }
        } })
    }

    private suspend fun suspendGetNearby(
        buyPropertyCd: String,
        rentPropertyCd: String
    ): Result = suspendCoroutine { cont ->
        val uuid = BeaconManagerX.getUserData(beaconRepository.context)?.beaconUserUuid ?: ""
        val liveData = detailRepository.fetchNearbyRecommend(uuid, buyPropertyCd, rentPropertyCd)
        liveData.observeForever(object : Observer<Result?> { override fun onChanged(result: Result?) {
            if (result != null) liveData.removeObserver(this)
            when (result) {
                is Result.Success -> {
                    val contents = (result.data as MsDetailNearbyRecommendResponseDto).contents
                    if (contents.isNullOrEmpty()) {
                        cont.resume(Result.Error(1))
                    } else {
                        // 問い合わせ済みの物件を除外する
                        val inquiryProjectCds = inquiryHistoryRepository.getInquiryHistories()
                            .filter { it.type == "010" }
                            .map { it.code }
                        var total = 0
                        for (content in contents) {
                            // The removal changes the response's bukkens lists in place, so the
                            // Success result resumed below carries the filtered lists.
                            content.bukkens.removeAll { it.projectCd in inquiryProjectCds }
                            total += content.bukkens.size
                        }
                        // If filtering empties every list, for example when two contents hold only
                        // inquired properties, the result becomes Result.Error(1) even though the
                        // fetch succeeded.
                        if (total == 0) cont.resume(Result.Error(1))
                        else cont.resume(result)
                    }
                }
                else -> result?.let(cont::resume)
            }
        } })
    }
}
