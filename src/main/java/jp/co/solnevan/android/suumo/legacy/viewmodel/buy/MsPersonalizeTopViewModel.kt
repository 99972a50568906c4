/*
 * Builds a personalised contents-order request from browsing history, inquiry history and a saved
 * or past search condition, then republishes the repository's answer on resultLiveData. init
 * collects the filtered histories into a QueryParameter. It turns up to five entries of each list
 * into InputBukken groups tagged with PropertyType keys, encodes the search condition as a URL
 * query string and adds a count entry for each list. It then observes the LiveData returned by
 * getContentsOrder: status -1 becomes an error resource, and status 1 with data becomes a success
 * resource. Nothing reaches resultLiveData until init has run.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MsContentsOrderRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeOrderRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 閲覧履歴・問い合わせ履歴・検索条件からコンテンツ順序を取得するViewModel
 *
 */
@OpenForTesting
open class MsPersonalizeTopViewModel (
    application: Application,
    private val personalizeOrderRepository: MsPersonalizeOrderRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val beaconRepository: BeaconRepository,
    private val bkRepository: BkRepository): BaseViewModel<Parcelable>(application) {

    /** 結果 */
    val resultLiveData = MutableLiveData<Resource<Any>>()

    override fun init(activity: BaseActivity, parcelable: Parcelable?) {
        super.init(activity, parcelable)

        // One default PropertyType instance supplies the keys for both the bukken groups and the
        // count entries, so the two parts of the request share the same tags.
        val propertyType = PropertyType()

        // クエリに必要な情報を集約
        val queryParameter = QueryParameter(
            propertyType,
            historyRepository.getHistories(16)
                .filter { (it as BaibaiHistoryDto).shubetsu == "010" },
            inquiryHistoryRepository.getInquiryHistories().filter { it.type == "010"}
        )

        // クエリ作成
        // リクエストデータ生成
        val beaconUserUuid = BeaconManagerX.getUserData(beaconRepository.beaconManager)?.beaconUserUuid
        // A group is added only when its list is non-empty. The request can therefore carry zero,
        // one or two groups, with the browsing group always placed before the inquiry group when
        // both exist.
        val requestInputBukkens = mutableListOf<MsContentsOrderRequestDto.InputBukken>()
        if (queryParameter.historyDtos.isNotEmpty()) {
            requestInputBukkens.add(
                MsContentsOrderRequestDto.InputBukken(propertyType.history).apply {
                    // Only the first five matches are sent, but the count entry below uses the
                    // full list size. For example, eight matching histories send five bukkens and
                    // report "8".
                    bukkens.addAll(queryParameter.historyDtos.take(5).map { history ->
                        (history as BaibaiHistoryDto).run {
                            MsContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                projectCd,
                                shubetsu,
                                MsContentsOrderRequestDto.dateFormatter.format(history.updateDate)
                            )
                        }
                    }.toMutableList())
                }
            )
        }
        if (queryParameter.inquiryHistoryDtos.isNotEmpty()) {
            requestInputBukkens.add(
                MsContentsOrderRequestDto.InputBukken(propertyType.inquiryHistory).apply {
                    bukkens.addAll(queryParameter.inquiryHistoryDtos.take(5).map { inquiryHistoryDto ->
                        inquiryHistoryDto.run {
                            MsContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                code,
                                type,
                                MsContentsOrderRequestDto.dateFormatter.format(inquiryHistoryDto.registerDate))
                        }
                    }.toMutableList())
                }
            )
        }

        // The saved condition wins, and search history is read only when the saved condition is
        // null.
        val myConditionRequestDto: PropertyListRequestDto? =
            myconditionRepository.getPropertyListRequest()
                ?: searchHistoryRepository.getPropertyListRequest()

        // When neither repository yields a condition, the query sent is an empty string.
        val queryString = if (myConditionRequestDto != null) {
            myConditionRequestDto.run {
                Uri.Builder().apply {
                    // Each name/value pair from toParam is appended through Uri.Builder, which
                    // encodes it. A null parameter list leaves the builder without any query
                    // parameters.
                    toParam()?.forEach {
                        appendQueryParameter(it.name, it.value)
                    }
                }.build().query
            }
        } else {
            ""
        }

        val queryMan = mutableListOf(MsContentsOrderRequestDto.SearchQuery(queryString))
        val extendParameterMan = mutableListOf(MsContentsOrderRequestDto.ExtendParameter())
        // Both counts go into the single ExtendParameter created above, browsing count first, and
        // each is sent as the decimal string of the list size.
        with(extendParameterMan[0].userAggregationParameters) {
            add(
                MsContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                    propertyType.historyCount,
                    "${queryParameter.historyDtos.size}"
                )
            )
            add(
                MsContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                    propertyType.inquiryHistoryCount,
                    "${queryParameter.inquiryHistoryDtos.size}"
                )
            )
        }

        val ms = MsContentsOrderRequestDto(
            beaconUserUuid,
            requestInputBukkens,
            queryMan,
            extendParameterMan
        )

        val liveData = personalizeOrderRepository.getContentsOrder(ms)
        // Statuses other than -1 and 1 are ignored, so resultLiveData changes only on failure or
        // on a success that carries data.
        liveData.observeForever(Observer {
            when (it?.status) {
                -1 -> {
                    resultLiveData.setValue(Resource.error(-1))
                }
                1 -> {
                    // A success whose data is null, or is not a ContentsOrderDto, leaves
                    // resultLiveData unchanged.
                    with(it.data) {
                        this as MsPersonalizeOrderRepository.ContentsOrderDto?
                        if (this != null) {
                            resultLiveData.setValue(Resource.success(this.contentsOrderResponseDto))
                        }
                    }
                }
            }
        })
    }

    /**
     * Holds the key set and both filtered history lists so that init reads one aggregate while
     * building the groups and counts.
     */
    data class QueryParameter(
        val propertyType: PropertyType,
        val historyDtos: List<HistoryDto>,
        val inquiryHistoryDtos: List<InquiryHistoryDto>
    )

    /**
     * Each group key is identical to its count key: browsing uses "ms_pv" for both, and inquiries
     * use "ms_cv" for both.
     */
    data class PropertyType(
        val history : String = "ms_pv",
        val historyCount : String = "ms_pv",
        val inquiryHistory : String = "ms_cv",
        val inquiryHistoryCount : String = "ms_cv"
    )
}
