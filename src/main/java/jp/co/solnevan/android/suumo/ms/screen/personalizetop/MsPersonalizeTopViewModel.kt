/*
 * Builds a personalized contents-order request from the user's filtered view history, inquiry
 * history and one search condition, then sends it through personalizeOrderRepository. All of the
 * work happens in initialize. It collects and filters local records, wraps them in QueryParameter
 * along with PropertyType's labels, and assembles the request DTO. It then observes the
 * repository's LiveData and republishes the outcome on contentsOrderLiveData. A success with data
 * posts the response DTO and an error posts a status-only resource; until one of those arrives,
 * contentsOrderLiveData holds nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderResponseDto
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeOrderRepository

@OpenForTesting
open class MsPersonalizeTopViewModel(
    application: Application,
    val personalizeOrderRepository: MsPersonalizeOrderRepository,
    val myconditionRepository: MyconditionRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val historyRepository: HistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val beaconRepository: BeaconRepository,
    val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application) {

    /**
     * Holds the result of the latest fetch: Resource.ofData with the response on status 1, or
     * Resource.ofStatus(-1) on error; it stays empty until the repository emits one of those.
     */
    val contentsOrderLiveData = MutableLiveData<Resource<MsPersonalizeContentsOrderResponseDto?>>()


    /**
     * Each call builds and sends a new request and registers another observer; the output argument
     * is not forwarded, and super receives null instead.
     */
    override fun initialize(activity: BaseActivity?, output: Parcelable?) {
        super.initialize(activity, null)

        val propertyType = PropertyType()
        // Asks the history repository for entries with the argument 16 and keeps only those whose
        // shubetsu equals "010", preserving the repository's order.
        val historyDtos = historyRepository.getHistories3(16)
            .filter { (it as BaibaiHistoryDto).shubetsu == "010" }
            .toCollection(ArrayList())
        // Inquiry history gets the same filter, applied to its type field instead of shubetsu.
        val inquiryHistoryDtos =
            inquiryHistoryRepository.getAllInquiryHistories2().filter { it.type == "010" }
                .toCollection(ArrayList())

        val queryParam = QueryParameter(
            propertyType = propertyType,
            historyDtos = historyDtos,
            inquiryHistoryDtos = inquiryHistoryDtos,
        )

        // The beacon user UUID becomes the request's uuId; it is null when getUserData returns
        // null.
        val userId = BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid

        // Each non-empty source adds one InputBukken, so this list ends up with zero, one or two
        // entries, with history always first.
        val bukkens: MutableList<MsPersonalizeContentsOrderRequestDto.InputBukken> = mutableListOf()
        if (queryParam.historyDtos.isNotEmpty()) {
            // Only the first five history records are sent, tagged with PropertyType.history; for
            // example, 7 matching records yield 5 HistoryInquiryBukkenInfo entries, each carrying
            // projectCd, shubetsu and updateDate formatted by the request's dateFormatter.
            bukkens.add(
                MsPersonalizeContentsOrderRequestDto.InputBukken(queryParam.propertyType.history).apply {
                    this.bukkens.addAll(
                        queryParam.historyDtos.take(5).map {
                            val baibaiHistoryDto = it as BaibaiHistoryDto
                            MsPersonalizeContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                nc = baibaiHistoryDto.projectCd,
                                se = baibaiHistoryDto.shubetsu,
                                storageRegisterDatetime = MsPersonalizeContentsOrderRequestDto.dateFormatter.format(
                                    it.updateDate
                                ),
                            )
                        }
                    )
                }
            )
        }
        // Inquiry records follow the same five-item cap under PropertyType.inquiryHistory, using
        // code, type and registerDate.
        if (queryParam.inquiryHistoryDtos.isNotEmpty()) {
            bukkens.add(
                MsPersonalizeContentsOrderRequestDto.InputBukken(queryParam.propertyType.inquiryHistory).apply {
                    this.bukkens.addAll(
                        queryParam.inquiryHistoryDtos.take(5).map {
                            MsPersonalizeContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                nc = it.code,
                                se = it.type,
                                storageRegisterDatetime = MsPersonalizeContentsOrderRequestDto.dateFormatter.format(
                                    it.registerDate
                                ),
                            )
                        }
                    )
                }
            )
        }

        // Exactly one search query is sent: the first saved single condition if there is one,
        // otherwise the request returned by findBaibaiPropertyListRequest, otherwise a query whose
        // originalQuery is an empty string.
        val searchQueries: MutableList<MsPersonalizeContentsOrderRequestDto.SearchQuery> =
            myconditionRepository.getFirstSingleCondition()?.let { propertyListRequestDto ->
                mutableListOf(
                    MsPersonalizeContentsOrderRequestDto.SearchQuery(
                        originalQuery = Uri.Builder().apply {
                            // Each request parameter is appended by name and value, and the built
                            // URI's query string becomes originalQuery.
                            propertyListRequestDto.toParam().forEach {
                                appendQueryParameter(it.name, it.value)
                            }
                        }.build().query
                    )
                )
            }
                ?: searchHistoryRepository.findBaibaiPropertyListRequest()?.let { propertyListRequestDto ->
                    mutableListOf(
                        MsPersonalizeContentsOrderRequestDto.SearchQuery(
                            originalQuery = Uri.Builder().apply {
                                propertyListRequestDto.toParam().forEach {
                                    appendQueryParameter(it.name, it.value)
                                }
                            }.build().query
                        )
                    )
                } ?: mutableListOf(MsPersonalizeContentsOrderRequestDto.SearchQuery(originalQuery = ""))

        val requestDto = MsPersonalizeContentsOrderRequestDto(
            uuId = userId,
            inputBukkens = bukkens,
            searchQueries = searchQueries,
            extendParameters = mutableListOf(
                MsPersonalizeContentsOrderRequestDto.ExtendParameter().apply {
                    // The counts report the full filtered totals, not the five-item cap; with 7
                    // history records, the request lists 5 bukkens but sends count "7".
                    userAggregationParameters.add(
                        MsPersonalizeContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                            countType = queryParam.propertyType.history,
                            count = "${queryParam.historyDtos.size}",
                        )
                    )
                    userAggregationParameters.add(
                        MsPersonalizeContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                            countType = queryParam.propertyType.inquiryHistory,
                            count = "${queryParam.inquiryHistoryDtos.size}",
                        )
                    )
                }
            )
        )


        // The observer is registered without a lifecycle owner, so it runs on every emission of
        // this LiveData whatever the screen's state.
        val liveData = personalizeOrderRepository.fetchContentsOrder(requestDto)
        liveData.observeForever { resource: Resource<MsPersonalizeOrderRepository.ContentsOrderDto>? ->
            if (resource != null) {
                // 1: success, -1: error
                when (resource.status) {
                    // Statuses other than 1 and -1 fall through the when and are ignored.
                    1 -> {
                        // A success without data returns from the lambda and leaves
                        // contentsOrderLiveData unchanged.
                        val dto = resource.data ?: return@observeForever
                        contentsOrderLiveData.setValue(
                            Resource.ofData(dto.contentsOrderResponseDto)
                        )
                    }

                    -1 -> {
                        // Errors carry only the status, with no data.
                        contentsOrderLiveData.setValue(
                            Resource.ofStatus(-1)
                        )
                    }
                }
            }
        }
    }


    /**
     * Bundles the filtered history lists with the labels used to tag them; a new one is built on
     * each initialize call.
     */
    data class QueryParameter(
        val propertyType: PropertyType,
        val historyDtos: ArrayList<HistoryDto>,
        val inquiryHistoryDtos: ArrayList<InquiryHistoryDto>,
    )

    /**
     * Default labels for the request: history and inquiryHistory tag both the InputBukken entries
     * and the aggregation counts, and each Count field defaults to the same string as its partner.
     */
    data class PropertyType(
        /** 閲覧 */
        val history: String = "ms_pv",
        /** 閲覧件数 */
        val historyCount: String = "ms_pv",

        /** CV */
        val inquiryHistory: String = "ms_cv",
        /** CV件数 */
        val inquiryHistoryCount: String = "ms_cv",
    )
}
