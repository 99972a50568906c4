/*
 * Fetches full property details and quick-visit info for the codes in a recommend response, then
 * publishes them as list rows. The public entry launches a coroutine that runs loadRecommend.
 * loadRecommend starts both API requests at once and waits for both. It then orders the returned
 * property items by the recommend list and stores qualifying quick-visit entries per project code
 * in quickVisitRecommendMap. Finally it builds a header plus one row per item into a COMPLETED
 * state. A set isLoadingRecommend flag stops publication, and every accepted item is also appended
 * to the view model's recommendItems.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts loadRecommend in the view model's scope, so a non-suspending result handler can hand the
 * recommend response on.
 */
fun MsPropertyListViewModel.loadRecommendCoroutine(responseData: Result<Any>) {
    launch { loadRecommend(responseData) }
}

/**
 * おすすめ物件の物件情報と即内見情報を取得し、一覧の表示状態を更新する。
 */
private suspend fun MsPropertyListViewModel.loadRecommend(
    responseData: Result<Any>,
) = coroutineScope {
    // Precondition: responseData must be a Result.Success that carries a
    // MsPropertyListRecommendResponseDto, because any other value throws at these casts.
    val listResponseDto = responseData as Result.Success<*>
    val items = listResponseDto.data as MsPropertyListRecommendResponseDto
    // Requires at least one content block. Only the first block's bukkens feed the requests and
    // set the display order.
    val recommendBukkens = items.contents!![0].bukkens
    // おすすめ物件.ncのリスト
    val projectCds = recommendBukkens.map { it.nc }
    // おすすめ物件.pictsのリスト
    val pictsList = recommendBukkens.map { it.picts?.filter { i -> i.name.isNotEmpty() } }

    // おすすめ物件の物件情報リクエスト
    val propertyRequest = PropertyListRequestDto().apply {
        type.add("010")
        this.projectCd.addAll(projectCds)
        // count is the number of codes as text, so three codes give "3".
        this.count = projectCds.size.toString()
    }

    // 即内見管理のAPIリクエスト情報
    val quickVisitInfoRequest = QuickVisitInfoRequestDto(projectCds,
        daysCount = QuickVisitInfoRequestDto.TWO_WEEK)

    // 非同期で呼び出し
    val propertiesAsync: Deferred<Result<Any>> = async {
        // Both requests start before either is awaited, so they run concurrently inside this
        // coroutineScope. A failure in one cancels the other.
        suspendGetProperties(propertyRequest)
    }

    val quickVisitInfosAsync: Deferred<Result<Any>> = async {
        suspendGetQuickVisitInfos(quickVisitInfoRequest)
    }

    // 両方のレスポンスを待つ
    val getPropertiesResponse = propertiesAsync.await()
    val getQuickVisitInfosResponse = quickVisitInfosAsync.await()

    // If the flag is set once both responses are in, the run discards them, clears the flag and
    // publishes nothing.
    if (isLoadingRecommend) {
        // フラグを戻して終了する
        isLoadingRecommend = false
        return@coroutineScope
    }

    // おすすめを発行する順番でレスポンスデータをつくる
    // アイテムがデフォルトで空リスト
    var recommendItems: List<PropertyListResponseDto.Item> = listOf()
    if (getPropertiesResponse is Result.Success) {
        // 取得成功時
        val responseItems = (getPropertiesResponse.data as PropertyListResponseDto).item
        val newArray = ArrayList<PropertyListResponseDto.Item>()
        // The loop walks the recommend list rather than the response, so items come out in
        // recommend order, and codes missing from the response are skipped. For example, recommend
        // [A, B, C] with response [C, A] gives [A, C].
        for (key in recommendBukkens) {
            // おすすめの順番でレスポンス情報を取り出す
            newArray += responseItems!!.find { it.projectCd == key.nc } ?: continue
        }

        // おすすめ物件でアイテムを更新する
        recommendItems += newArray
        // The same items are appended to the view model's own recommendItems, so that list grows
        // with each successful run.
        this@loadRecommend.recommendItems += newArray
    }

    // 即内見情報を物件コードごとに保持する
    val balloonRepository = this@loadRecommend.balloonRepository
    if (getQuickVisitInfosResponse is Result.Success) {
        val responseData = getQuickVisitInfosResponse.data as QuickVisitInfoResponseDto
        responseData.resultList.forEach {
            val projectCd = it.projectCd
            // An entry is kept only with a non-empty project code, sokujiYoyakuFlg "1" and a
            // non-empty URL.
            if (projectCd.isNullOrEmpty() || it.sokujiYoyakuFlg != "1") {
                return@forEach
            }
            val sokujiYoyakuUrl = it.sokujiYoyakuUrl
            // A later entry with the same project code overwrites an earlier one in the map.
            if (sokujiYoyakuUrl.isNullOrEmpty()) {
                return@forEach
            }
            // 即内見レスポンス
            quickVisitRecommendMap[projectCd] =
                MsPropertyListViewModel.QuickVisitData(
                    sokujiYoyakuUrl,
                    MsBalloonRepository.getProjectBalloonIcon(projectCd,
                        responseData))
        }
    }

    val itemCount = recommendItems.size
    // The header is added unconditionally, so an empty or failed property fetch still publishes
    // COMPLETED with just the header.
    val newItems = mutableListOf<MsPropertyListActivity.PairRecommendItemVariable>()

    // ヘッダーを最初に追加する
    newItems.add(MsPropertyListActivity.RecommendHeaderItemVariable)

    recommendItems.forEachIndexed { index, item ->
        val photos = pictsList.getOrNull(recommendBukkens.indexOfFirst { it.nc == item.projectCd })
        // Only the final row is marked last; with 3 items, index 2 gives true.
        val isLast = (index + 1) == itemCount
        val buyMylist = buyMylistRepository.findBookmarkByCode(item.projectCd)
        // 閲覧済チェック
        val browsedIds = browsedRepository.getBrowseds2("020")
        val browsed = browsedIds.contains(item.projectCd)
        // ブックマーク済チェック
        val isAddMylist = bookmarkedProjects.containsValue(item.projectCd)
        // Null, empty, "未定" and "価格未定" all display as "価格未定". Any other value is shown as is.
        val buyPrice: String = when {
            item.msIchiranKakakuDisp.let {
                it.isNullOrEmpty() || it == "未定" || it == "価格未定"
            } -> "価格未定"
            else -> item.msIchiranKakakuDisp ?: ""
        }
        // Update info is hidden (null) when it is empty or mentions 価格表 or パノラマ.
        val buyKoshinjoho: String? = if (item.koshinjoho.let {
                it.isNullOrEmpty() || it.contains("価格表") || it.contains("パノラマ")
            }) {
            null
        } else {
            item.koshinjoho
        }
        val tdfkGsknCyosn = "${item.todofuken ?: ""}${item.shigunku ?: ""}${item.choson ?: ""}"
        val status = getItemStatus(item, true)
        // Status 1 or 3 sets quickVisitStatus, which selects the inquiry balloon icon below.
        val quickVisitStatus = status == 1 || status == 3
        // Ranks continue from totalHits; with totalHits 20 the rows get 20, 21 and so on.
        val rank = index + totalHits

        newItems.add(MsPropertyListActivity.RecommendItemVariable(
            rank,
            item.projectCd,
            isAddMylist,
            buyMylist != null,
            false,
            item.bukkenNm ?: "",
            browsed,
            item.kanigazoB,
            buildPriceText(buyPrice, item.hanbaiki?.trim()),
            MsPropertyListViewModel.getPriorityLabel(item.newUpdateFlg),
            buildMadoriMenseki(item.madori, item.menseki),
            item.nyukyojiki.orDash(),
            item.kotoriSyunkouDisp?.trim(),
            listOf(tdfkGsknCyosn, item.kotsu?.trim()).filter { !it.isNullOrEmpty() }.joinToString(" / "),
            buyKoshinjoho,
            status,
            balloonRepository.getInquiryBalloonIcon(quickVisitStatus),
            getQuickVisitData(item.projectCd, true)?.balloonResourceId,
            photos?.mapTo(ArrayList()) { i -> i.name },
            isLast,
        ))
    }

    // 表示用のアイテムで状態を更新する
    val response = MsPropertyListViewModel.State.COMPLETED(newItems)
    stateLiveData.value = response
}
