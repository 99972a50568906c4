package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.net.Uri
import com.salesforce.marketingcloud.m
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderRequestDto

/**
 * レコメンドAPIのリクエストデータを組み立ててリクエストし、結果を現在のタブに反映します。
 */
internal suspend fun RentPersonalizeTopViewModel.requestContentsOrderBody(uuid: String) {
    // リポジトリコール、メンバ参照を一旦ローカルにコピーしてContentsOrderのリクエストボディを作る
    val histories = historyRepository.histories3(16)
    // Inquiries are fetched once and split by type below so that each one falls into at most one
    // of the three groups.
    val inquiryHistories = inquiryHistoryRepository.getInquiryHistories()

    val chintaiType = RentPersonalizeTopViewModel.PropertyType(
        key = "fr_pv",
        pvAggregationKey = "fr_pv",
        cvKey = "fr_cv",
        isChintai = true,
        cvAggregationKey = "fr_cv"
    )

    // Rent views come from their own histories3 call rather than from the list above, which is
    // read as BaibaiHistoryDto only.
    val chintaiUamaxHistories = historyRepository.histories3(1)
    val chitaiUamaxInquiryHistories = inquiryHistories
        .filterTo(ArrayList()) { "040" == it.type }
    val chintaiItem = RentPersonalizeTopViewModel.QueryParameter(
        type = chintaiType,
        historyItems = chintaiUamaxHistories,
        inquiryItems = chitaiUamaxInquiryHistories
    )

    val chintaiIkkoukenType = RentPersonalizeTopViewModel.PropertyType(
        key = "kr_pv",
        pvAggregationKey = "kr_pv",
        cvKey = "kr_cv",
        isChintai = false,
        cvAggregationKey = "kr_cv"
    )

    // Every entry of histories must be a BaibaiHistoryDto, or the cast throws. Together with the
    // manshon filter this splits histories into two groups with no overlap.
    val chintaiIkkoukenHistories = histories.filterTo(ArrayList()) { shumoku -> (shumoku as BaibaiHistoryDto).shubetsu != "010" }
    // "040" goes to the rent group and "010" to manshon, so this group gets every other inquiry
    // type.
    val chintaiIkkoukenInquiryHistories =
        inquiryHistories.filterTo(ArrayList()) { shumoku -> shumoku.type != "040" && shumoku.type != "010" }
    val chintaiIkkoukenItem = RentPersonalizeTopViewModel.QueryParameter(
        type = chintaiIkkoukenType,
        historyItems = chintaiIkkoukenHistories,
        inquiryItems = chintaiIkkoukenInquiryHistories
    )

    val manshonType = RentPersonalizeTopViewModel.PropertyType(
        key = "ms_pv",
        pvAggregationKey = "ms_pv",
        cvKey = "ms_cv",
        isChintai = false,
        cvAggregationKey = "ms_cv"
    )
    val manshonHistories = histories.filterTo(ArrayList()) { shumoku -> (shumoku as BaibaiHistoryDto).shubetsu == "010" }
    val manshonInquiryHistories = inquiryHistories.filterTo(ArrayList()) { shumoku -> shumoku.type == "010" }
    val manshonItem = RentPersonalizeTopViewModel.QueryParameter(
        type = manshonType,
        historyItems = manshonHistories,
        inquiryItems = manshonInquiryHistories
    )

    // This order sets the order of input_bukkens and of the aggregation counts in the request.
    val queryParameters: List<RentPersonalizeTopViewModel.QueryParameter> = listOf(chintaiItem, chintaiIkkoukenItem, manshonItem)

    // Each type gives at most two entries, one for views under key and one for inquiries under
    // cvKey. An empty list adds no entry. For example, 7 views and no inquiries give one entry
    // holding 5 items.
    val inputBukkens = queryParameters.flatMap { queryParameter ->
        val results = mutableListOf<RentContentsOrderRequestDto.InputBukken>()
        if (queryParameter.historyItems.isNotEmpty()) {
            val inputBukken = RentContentsOrderRequestDto.InputBukken(queryParameter.type.key)
            if (queryParameter.type.isChintai) {
                inputBukken.bukkens.addAll(queryParameter.historyItems.take(5).map {
                    // isChintai is true only for chintaiType, so only the histories3(1) list
                    // reaches this cast.
                    val chintaiHistoryDto = it as ChintaiHistoryDto
                    RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                        project_cd = null,
                        bukken_cd = chintaiHistoryDto.bukkenCd,
                        type = "040",
                        last_view_date = RentContentsOrderRequestDto.dateFormatter.format(chintaiHistoryDto.updateDate)
                    )
                })
            } else {
                // Non-rent items are sent by project_cd with their own shubetsu as type, while
                // rent items use bukken_cd with "040".
                inputBukken.bukkens.addAll(queryParameter.historyItems
                    .take(5)
                    .map {
                        val history = it as BaibaiHistoryDto
                        RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                            project_cd = history.projectCd,
                            bukken_cd = null,
                            type = history.shubetsu,
                            last_view_date = RentContentsOrderRequestDto.dateFormatter.format(history.updateDate)
                        )
                    })
            }
            results.add(inputBukken)
        }
        if (queryParameter.inquiryItems.isNotEmpty()) {
            val inputBukkenlnquiry = RentContentsOrderRequestDto.InputBukken(queryParameter.type.cvKey)
            if (queryParameter.type.isChintai) {
                inputBukkenlnquiry.bukkens.addAll(queryParameter.inquiryItems.take(5).map {
                    RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                        project_cd = null,
                        bukken_cd = it.code,
                        type = "040",
                        last_view_date = RentContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                    )
                })
            } else {
                inputBukkenlnquiry.bukkens.addAll(queryParameter.inquiryItems.take(5).map {
                    RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                        project_cd = it.code,
                        bukken_cd = null,
                        type = it.type,
                        last_view_date = RentContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                    )
                })
            }
            results.add(inputBukkenlnquiry)
        }
        results
    }

    val params = searchHistoryRepository.getLatestSearchHistory()?.propertyListRequestDto
    val rawQuery = run {
        if (params != null) {
            val uriBuilder = Uri.Builder()
            params.toParam().forEach {
                uriBuilder.appendQueryParameter(it.name, it.value)
            }
            uriBuilder.build().query
        } else {
            ""
        }
    }
    val addSearchQuery =
        mutableListOf(RentContentsOrderRequestDto.SearchQuery(rawQuery))

    val addExtendParameter = mutableListOf(RentContentsOrderRequestDto.ExtendParameter())

    // Counts use the full list sizes, not the five items sent. With 7 views the count is "7". Both
    // keys are added even when the count is "0".
    queryParameters.forEach { queryParameter ->
        addExtendParameter[0].user_aggregation_parameters.add(
            RentContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                type = queryParameter.type.pvAggregationKey,
                count = queryParameter.historyItems.size.toString()
            )
        )

        addExtendParameter[0].user_aggregation_parameters.add(
            RentContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                type = queryParameter.type.cvAggregationKey,
                count = queryParameter.inquiryItems.size.toString()
            )
        )
    }
    // リポジトリコールをしてレコメンドAPIのContentsOrderを取得する
    val contentsOrderResponse = orderRepository.getContentsOrder(
        RentContentsOrderRequestDto(
            rec_typ = uuid,
            input_bukkens = inputBukkens,
            search_query = addSearchQuery,
            extendParameters = addExtendParameter
        )
    )

    // レコメンドAPIのContentsOrderの結果を取得してピックアップアイテムをセットする
    val chronusCassette = contentsOrderResponse?.contents?.get(0)?.cassettes ?: emptyList()
    // Analytics are recorded only when cassettes come back. Otherwise the default tab list is
    // shown.
    if (chronusCassette.isNullOrEmpty().not()) {
        // レコメンドAPIのContentsOrderのアナリティクス情報を保存する
        analytics.contentsOrder = contentsOrderResponse
        // アナリティクスの情報を更新する
        val data = RentPersonalizeTopAnalytics.createBeaconData()
        data.addParams(analytics.getMetaBeaconParams())
        chronusCassette.forEach {
            m.w("cassette_type", it, data)
        }
        analytics.bkRepository.trackEvent(
            "TabHome_CassetteOrder",
            data,
            BkRepository.Target.BEACON_KINESIS
        )

        // Cassettes with no entry in cassetteTabMap are dropped, and the order of the rest is
        // kept.
        pickupItemsState.m(chronusCassette.mapNotNull { RentPersonalizeTopViewModel.cassetteTabMap[it] })
    } else {
        pickupItemsState.m(RentPersonalizeTopActivity.tabs)
    }
}
