/*
 * Builds a personalization contents-order request from local history, sends it, and exposes the
 * result through resultLiveData. For three tabs, initialize gathers browsing history and inquiry
 * history from the repositories. It then packs the first five items of each non-empty list as
 * InputBukken entries, adds one search query taken from the first saved condition or the latest
 * list request, and adds per-list counts. The request goes to PersonalizeOrderRepository, and each
 * emitted result is copied into resultLiveData.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ContentsOrderRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ContentsOrderRequestDto.ExtendParameter
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ContentsOrderRequestDto.InputBukken
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeOrderRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class PersonalizeTopViewModel constructor(
    application: Application,
    private val personalizeOrderRepository: PersonalizeOrderRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val beaconRepository: BeaconRepository,
    private val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application) {

    /**
     * Keys for one tab: history and historyCount name the browsing list and its count, and
     * inquiryHistory and inquiryHistoryCount name the inquiry list and its count; isRent picks
     * which DTO fields fill each entry.
     */
    private data class PropertyType(
        val history: String,
        val historyCount: String,
        val inquiryHistory: String,
        val inquiryHistoryCount: String,
        val isRent: Boolean
    )

    /**
     * One tab's keys together with its already filtered browsing and inquiry lists.
     */
    private data class QueryParameter(
        val propertyType: PropertyType,
        val historyDtos: ArrayList<HistoryDto>,
        val inquiryHistoryDtos: ArrayList<InquiryHistoryDto>
    )

    // region LiveData
    val resultLiveData = MutableLiveData<Any>()
    // endregion

    // region Method
    override fun initialize(activity: BaseActivity?, paramDto: Parcelable?) {
        /**
         * Passes null as paramDto, so only flowData is kept from the first call; the rest of this
         * method runs again on every call.
         */
        super.initialize(activity, null)

        // タブごとに必要な情報
        val tabParameterList = listOf(
            // 賃貸関連
            QueryParameter(
                PropertyType("fr_pv", "fr_pv", "fr_cv", isRent = true, inquiryHistoryCount = "fr_cv"),
                // 検索履歴の中で賃貸のみ
                historyRepository.getHistories3(1),
                // 賃貸問い合わせ履歴のみ
                inquiryHistoryRepository.getAllInquiryHistories2().filterIsInstance<InquiryHistoryDto>()
                    .filterTo(ArrayList()) { it.type == "040" }
            ),
            // 購入関連複数形(プロジェクトの履歴を含む)
            QueryParameter(
                PropertyType("kr_pv", "kr_pv", "kr_cv", isRent = false, inquiryHistoryCount = "kr_cv"),
                // 検索履歴の中で新築マンション以外
                historyRepository.getHistories3(16).filterTo(ArrayList()) {
                    // The cast throws ClassCastException if an item is not a BaibaiHistoryDto; the
                    // filter keeps items whose shubetsu differs from "010", the complement of the
                    // third tab.
                    val dto = it as BaibaiHistoryDto
                    dto.shubetsu != "010"
                },
                // 購入問い合わせ履歴のみ
                inquiryHistoryRepository.getAllInquiryHistories2().filterIsInstance<InquiryHistoryDto>()
                    .filterTo(ArrayList()) { it.type != "040" && it.type != "010" }
            ),
            // 新築マンションのみ
            QueryParameter(
                PropertyType("ms_pv", "ms_pv", "ms_cv", isRent = false, inquiryHistoryCount = "ms_cv"),
                // 検索履歴の中からは新築マンションのみ
                historyRepository.getHistories3(16).filterTo(ArrayList()) {
                    // Keeps only shubetsu "010", so the second and third tabs split these purchase
                    // history items between them.
                    val dto = it as BaibaiHistoryDto
                    dto.shubetsu == "010"
                },
                // 新築マンションのみ
                inquiryHistoryRepository.getAllInquiryHistories2().filterIsInstance<InquiryHistoryDto>()
                    .filterTo(ArrayList()) { it.type == "010" }
            )
        )

        /**
         * リクエストDtoの作成
         */
        val contentsOrderRequestDto = ContentsOrderRequestDto(
            uu_id = BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid,
            inputBukkens = ArrayList<InputBukken>().apply {
                // Each tab adds zero, one or two InputBukken entries, one per non-empty list,
                // keyed by history or inquiryHistory. For example, 7 browsing items and no
                // inquiries give one entry with 5 items, while the count parameters still report 7
                // and 0 from the full list sizes.
                tabParameterList.forEach { param ->
                    val isRent = param.propertyType.isRent
                    val history = param.historyDtos

                    // 履歴の先頭5つ
                    if (history.isNotEmpty()) {
                        // Fills the entry's own bukkens list through a cast to MutableList; rent
                        // items set bc from bukkenCd with se fixed to "040", purchase items set nc
                        // from projectCd with se from shubetsu, and both format updateDate with
                        // the shared dateFormatter.
                        add(InputBukken(param.propertyType.history).apply {
                            if (isRent) {
                                (bukkens as MutableList<ContentsOrderRequestDto.HistoryInquiryBukkenInfo>).addAll(history.take(5).map {
                                    // The cast throws ClassCastException if a rent tab holds an
                                    // item that is not a ChintaiHistoryDto.
                                    val dto = it as ChintaiHistoryDto
                                    ContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                        nc = null,
                                        bc = dto.bukkenCd,
                                        se = "040",
                                        storage_register_datetime = ContentsOrderRequestDto.dateFormatter.format(dto.updateDate)
                                    )
                                }.toMutableList())
                            } else {
                                (bukkens as MutableList<ContentsOrderRequestDto.HistoryInquiryBukkenInfo>).addAll(history.take(5).map {
                                    val dto = it as BaibaiHistoryDto
                                    ContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                        nc = dto.projectCd,
                                        bc = null,
                                        se = dto.shubetsu,
                                        storage_register_datetime = ContentsOrderRequestDto.dateFormatter.format(it.updateDate)
                                    )
                                }.toMutableList())
                            }
                        })
                    }

                    val inquiryHistory = param.inquiryHistoryDtos

                    // 問合せ履歴の先頭5つ
                    if (inquiryHistory.isNotEmpty()) {
                        // Inquiry entries use code instead: as bc with se "040" for rent, and as
                        // nc with se from type for purchase, dated by registerDate.
                        add(InputBukken(param.propertyType.inquiryHistory).apply {
                            if (isRent) {
                                (bukkens as MutableList<ContentsOrderRequestDto.HistoryInquiryBukkenInfo>).addAll(inquiryHistory.take(5).map {
                                    ContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                        nc = null,
                                        bc = it.code,
                                        se = "040",
                                        storage_register_datetime = ContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                                    )
                                }.toMutableList())
                            } else {
                                (bukkens as MutableList<ContentsOrderRequestDto.HistoryInquiryBukkenInfo>).addAll(inquiryHistory.take(5).map {
                                    ContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                        nc = it.code,
                                        bc = null,
                                        se = it.type,
                                        storage_register_datetime = ContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                                    )
                                }.toMutableList())
                            }
                        })
                    }
                }
            },
            searchQueries = mutableListOf(
                ContentsOrderRequestDto.SearchQuery(original_query = 
                    (myconditionRepository.getFirstCondition()
                        ?: searchHistoryRepository.getLatestPropertyListRequest())
                        ?.let {
                            // Each name/value pair from toParam is added in order as a query
                            // parameter, and the built query string becomes original_query; with
                            // neither a saved condition nor a list request it is an empty string.
                            val builder = Uri.Builder()
                            for (nameAndValue in it.toParam()) {
                                builder.appendQueryParameter(nameAndValue.name, nameAndValue.value)
                            }
                            builder.build().query
                        } ?: ""
                )
            ),
            extendParameters = mutableListOf(
                ExtendParameter().apply {
                    // それぞれの履歴件数を追加
                    tabParameterList.forEach { param ->
                        (user_aggregation_parameters as MutableList<HistoryInquiryBukkenCount>).add(HistoryInquiryBukkenCount(count_type = param.propertyType.historyCount, count = param.historyDtos.size.toString()))
                        (user_aggregation_parameters as MutableList<HistoryInquiryBukkenCount>).add(HistoryInquiryBukkenCount(count_type = param.propertyType.inquiryHistoryCount, count = param.inquiryHistoryDtos.size.toString()))
                    }
                }
            )
        )

        /**
         * The returned LiveData is observed forever here, without a lifecycle owner, so every
         * value it emits reaches resultLiveData; each initialize call adds another observer on the
         * newly returned LiveData.
         */
        personalizeOrderRepository.fetchContentsOrder(contentsOrderRequestDto).also {
            it.observeForever { result ->
                resultLiveData.setValue(result)
            }
        }
    }
    // endregion
}
