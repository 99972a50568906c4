/*
 * Loads the comparison and recommendation data for a property detail screen and publishes it
 * through two LiveData fields. getComparison runs two suspend helpers concurrently: one turns the
 * user's browsing history into a property list, and the other fetches nearby recommendations
 * without already-inquired projects. Both helpers bridge repository LiveData into coroutines with
 * suspendCoroutine. getRecommend uses observeForever directly, without coroutines. Coroutines run
 * on the main dispatcher under a SupervisorJob that cancelJobs cancels.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.repository.MsDetailRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

/**
 * The view model is its own CoroutineScope, so launch calls inside it attach to the job field
 * below.
 */
class MsPropertyDetailViewModel(
    application: Application,
    private val detailRepository: MsDetailRepository,
    private val propertyRepository: MsPropertyRepository,
    private val historyRepository: BuyHistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val beaconRepository: BeaconRepository,
) : BaseViewModel<BuyDetailParamDto>(application), CoroutineScope {

    /**
     * 閲覧/問い合わせ物件、近隣リコメンド
     */
    val comparisonResult = MutableLiveData<Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>>()

    /**
     * Holds the recommend response from getRecommend, or null when the fetch failed or returned no
     * contents.
     */
    val secondaryResult = MutableLiveData<Any?>()

    /**
     * The getter builds the context on each access, so it can refer to job even though job is
     * declared after it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val job = SupervisorJob()

    /**
     * Cancelling the SupervisorJob stops running coroutines, and any coroutine launched afterwards
     * is cancelled at once.
     */
    override fun cancelJobs() {
        coroutineContext.cancel()
    }

    /**
     * 閲覧/問い合わせ物件、近隣リコメンド
     */
    fun getComparison(projectCd: String, bukkenCd: String) {
        // Runs in this view model's scope. A failure in either async child cancels the other.
        launch {
            // Both requests start before either is awaited, so they run concurrently and the total
            // wait is roughly the slower of the two.
            val historyPropertiesAsync =
                async { suspendGetHistories(projectCd = projectCd) }
            val nearbyPropertiesAsync = async {
                suspendGetNearby(projectCd = projectCd, bukkenCd = bukkenCd)
            }
            val historyPropertiesResult = historyPropertiesAsync.await()
            val nearbyRecommendResult = nearbyPropertiesAsync.await()

            // Any non-success result, such as Result.Error(1) from the helpers, becomes null, so
            // either side of the posted pair may be null on its own.
            val historyProperties =
                (historyPropertiesResult as? Result.Success)?.data as PropertyListResponseDto?
            val nearbyRecommend =
                (nearbyRecommendResult as? Result.Success)?.data as MsDetailNearbyRecommendResponseDto?
            comparisonResult.postValue(
                Pair(
                    historyProperties,
                    nearbyRecommend,
                ),
            )
        }
    }

    /**
     * リコメンド物件 (comparisonResult の物件を除く)
     */
    fun getRecommend(projectCd: String?, areaCd: String?, dropProjectCds: List<String>) {
        // Without both codes no request is made and secondaryResult is left unchanged.
        if (projectCd == null || areaCd == null) return
        val uuid = BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid ?: ""
        // A failed fetch gives recommends null, and isNullOrEmpty is true for it, so failures and
        // empty contents both post null.
        detailRepository.fetchRecommend(uuid, projectCd, areaCd, ArrayList(dropProjectCds)).observeForever { result ->
            val recommends = (result as? Result.Success)?.data as MsPropertyDetailRecommendResponseDto?
            // contents が空の場合は null を通知する
            secondaryResult.postValue(if (recommends?.contents.isNullOrEmpty()) null else recommends)
        }
    }

    /**
     * 閲覧済み物件
     */
    private suspend fun suspendGetHistories(
        projectCd: String,
    ): Result<PropertyListResponseDto> {
        // Histories are kept in repository order and capped at 20 after filtering, so the current
        // project never uses a slot; duplicates are not removed.
        val histories = historyRepository.getHistories2()
            .filter { it as? BaibaiHistoryDto != null }
            .filter { history ->
                val baibaiHistory = history as BaibaiHistoryDto
                baibaiHistory.projectCd != projectCd &&
                    baibaiHistory.contractFlg == "0" &&
                    baibaiHistory.shubetsu == "010"
            }
            .map { history -> (history as BaibaiHistoryDto).projectCd }
            .take(20)
        // With no usable history the network call is skipped.
        if (histories.isEmpty()) return Result.Error(1)

        val propertyListRequestDto = PropertyListRequestDto()
        propertyListRequestDto.type.add("010")
        propertyListRequestDto.projectCd.addAll(histories)
        // The count matches the number of codes sent, e.g. three history codes give "3".
        propertyListRequestDto.count = "${histories.size}"

        val propertyListResult = MsPropertyRepository.fetchPropertyList(
            propertyRepository, propertyListRequestDto, 0,
        )
        return suspendCoroutine { continuation ->
            propertyListResult.observeForever { result ->
                result?.let {
                    // Null emissions are ignored by the let above; the first non-null result
                    // resumes the suspended caller.
                    if (result is Result.Success) {
                        val propertyList = result.data as PropertyListResponseDto
                        if (propertyList.item.isNullOrEmpty()) {
                            // 物件ない場合
                            continuation.resume(Result.Error(1))
                        } else {
                            // 取得順でソートしなおす
                            val tmpProperties: ArrayList<PropertyListResponseDto.Item> =
                                arrayListOf()
                            // This rebuilds the list in history order, e.g. histories [A, B, C]
                            // and response items [C, A] give [A, C]. Items whose projectCd is not
                            // in histories are dropped.
                            histories.forEach { projectCd ->
                                propertyList.item.find { it.projectCd == projectCd }?.let {
                                    tmpProperties.add(it)
                                }
                            }
                            // The response object is changed in place, so the Success passed on
                            // holds the reordered list.
                            propertyList.item = tmpProperties
                            continuation.resume(result)
                        }
                    } else {
                        // Errors from the repository are passed through unchanged.
                        continuation.resume(result)
                    }
                }
            }
        }
    }

    /**
     * リコメンド物件
     */
    private suspend fun suspendGetNearby(
        projectCd: String,
        bukkenCd: String,
    ): Result<MsDetailNearbyRecommendResponseDto> {
        // The request is issued inside the suspendCoroutine block, and the coroutine stays
        // suspended until the observer resumes it.
        return suspendCoroutine { continuation ->
            val localBukenUuid =
                BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid ?: ""
            // The user UUID falls back to an empty string when BeaconManagerX has no user data.
            val nearbyResult = detailRepository.fetchNearbyRecommend(
                localBukenUuid,
                projectCd,
                bukkenCd,
            )

            nearbyResult.observeForever { result ->
                result?.let {
                    if (result is Result.Success) {
                        val nearbyRecommend =
                            (result.data as MsDetailNearbyRecommendResponseDto).contents
                        if (nearbyRecommend.isNullOrEmpty()) {
                            // 物件ない場合
                            continuation.resume(Result.Error(1))
                        } else {
                            // 過去問い合わせ済み物件を消す
                            val inquiryHistoryList =
                                inquiryHistoryRepository.getAllInquiryHistories2()
                                    .filter { it.type == "010" }
                                    .map { it.code }
                            // cnt counts bukkens left across all contents after filtering. For
                            // example, contents of 3 and 2 bukkens with one inquired project
                            // removed give 4.
                            var cnt = 0
                            // removeAll changes each content's bukkens list in place, so the
                            // returned result already lacks inquired projects. The cast requires
                            // that list to be mutable at runtime.
                            nearbyRecommend.forEach {
                                (it.bukkens as MutableList<MsDetailNearbyRecommendResponseDto.Content.Bukken>).removeAll { bukken -> bukken.projectCd in inquiryHistoryList }
                                cnt += it.bukkens.size
                            }
                            // A content may end up with an empty bukkens list; only a total of
                            // zero turns the result into an error.
                            if (cnt == 0) {
                                // 物件ない場合
                                continuation.resume(Result.Error(1))
                            } else {
                                continuation.resume(result)
                            }
                        }
                    } else {
                        continuation.resume(result)
                    }
                }
            }
        }
    }
}
