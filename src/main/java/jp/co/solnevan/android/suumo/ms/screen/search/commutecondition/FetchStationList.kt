/*
 * Collects the destinations that have a station code into commute-time requests and suspends until
 * the repository's LiveData emits a non-null response list, with the loading event posted around
 * the call. It then builds a map from station code to the shortest travel time. Stations in the
 * initial prefecture are chosen from that map: up to 50 of the fastest when the map holds 50 or
 * more entries, otherwise every code found. The choice is written as "line code:station code"
 * strings into the request DTO's station list. An empty response shows a network-error alert, an
 * empty station list shows the change-prefecture dialog, and any other result calls onReady.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.text.TextUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.param.CodeNameSetDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommuteTimeRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables.AlertDialogVariable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Expects the view model to be initialized, because it reads destinations, paramDto and the DAO.
 * onReady runs on the view model's main-dispatcher coroutine.
 */
fun fetchStationList(
    viewModel: MelmeNiaConditionViewModel,
    onReady: () -> Unit
) {
    viewModel.launch {
    viewModel.loadingLiveData.postValue(Event(true))
    // 取得APIを実行
    val commuteTimeResponseDtoList = withContext(coroutineContext) {
        // suspendCoroutine turns the LiveData callback into a suspending call. A destination whose
        // station or ekiCd is null sends no request.
        suspendCoroutine<List<CommuteTimeResponseDto>> { continuation ->
            val requestDtoList = arrayListOf<CommuteTimeRequestDto>()
            viewModel.destinations.forEach { destination->
                destination.station?.ekiCd?.let { ekiCd->
                    requestDtoList.add(CommuteTimeRequestDto(
                            destination.time.value,
                            destination.transfer.value,
                            ekiCd
                    ))
                }
            }

            viewModel.commuteConditionRepository.getCommute(requestDtoList)
                    .observeForever {
                        it ?.let { dtoList->
                            continuation.resume(dtoList)
                        }
                    }
        }
    }
    viewModel.loadingLiveData.postValue(Event(false))
    // An empty response ends the flow here: an alert with an empty title is shown, and the station
    // list and both callbacks are left untouched.
    if (commuteTimeResponseDtoList.isEmpty()) {
        viewModel.alertDialogLiveData.setValue(Event(AlertDialogVariable(
                "",
                viewModel.getViewModelString(R.string.msg_common_network_error_dialog_body)
        )))
        return@launch
    }

    // 最寄駅リスト
    val stationList = arrayListOf<String>()
    // 駅ごとの所要時間
    val costTimeMap = linkedMapOf<String, String>()
    // condition と stationListItem が揃ったレスポンスのみ対象とする
    val validCommuteTimeResponseDtoList = arrayListOf<CommuteTimeResponseDto>()
    commuteTimeResponseDtoList.forEach { stationResponseDto ->
        if (stationResponseDto.trainDoc.condition != null
            && stationResponseDto.trainDoc.stationListItem != null) {
            validCommuteTimeResponseDtoList.add(stationResponseDto)
        }
    }

    // 乗車駅の駅コードを所要時間のマップにセットする
    validCommuteTimeResponseDtoList.forEach {
        // The departure station is set to "0" unconditionally, even if an earlier response stored
        // a larger time for it. A later time for that code never replaces it, because 0 is never
        // greater.
        it.trainDoc.condition?.stationFrom?.attribute?.code?.let { ekiCd ->
            costTimeMap[ekiCd] = "0"
            // 駅コードはカンマ区切りで設定されることがあるため、分割して格納
            it.trainDoc.stationListItem?.stationToList?.forEach { stationToListDto ->
                val stationCodes = stationToListDto.attribute.code.split(",".toRegex())
                stationCodes.forEach { code ->
                    if (costTimeMap.containsKey(code)) {
                        // 格納駅先が重複している場合は、格納済の所要時間より短い場合のみ再セットする
                        val costTime = Integer.parseInt(costTimeMap[code] ?: "0")
                        if (costTime > stationToListDto.costTime.toInt()) {
                            costTimeMap.remove(code)
                            costTimeMap[code] = stationToListDto.costTime
                        }
                    } else {
                        // 格納駅先が重複してない場合は所要時間をセット
                        costTimeMap[code] = stationToListDto.costTime
                    }
                }
            }
        }
    }

    /**
     * 所要時間のマップを元に駅を絞り込むロジック
     */
    val peekStationCount = 50
    // The size counts every key, including "-1" and stations outside the prefecture, so the
    // 50-station branch can still end with fewer than 50 stations.
    if (costTimeMap.size >= peekStationCount) {

        /**
         * 初期の都道府県に存在する駅を所要時間の短い順に50件へ絞り込む
         */
        // 初期の都道府県に所属する駅の駅コード配列
        val prefectureStationList = viewModel.ensenEkiMasterDao.findByHomenCode(
                viewModel.paramDto.propertyListRequestDto.prefectureCd
        )!!.filterIsInstance<EnsenEkiMasterDto>().map { it.ekiCd }

        // 絞り込みされた駅コードと所要時間のリスト
        val newFilterList = arrayListOf<CodeNameSetDto>()
        costTimeMap.entries.forEach {
            val code = it.key
            val costTime = it.value
            if (prefectureStationList.contains(code)
                    && code != "-1") {
                CodeNameSetDto().apply {
                    this.code = code
                    this.name = costTime
                }.also {
                    newFilterList.add(it)
                }
            }
        }

        // 所要時間の短い順に50件に達するまで駅を集める
        val result = arrayListOf<CodeNameSetDto>()
        // 50件に達した時点の所要時間
        var costLimit: String? = null
        // Times are matched as strings against 0 through 90, so a time above 90 or written as "05"
        // never matches and is dropped. For example, if times 0–20 give 48 stations and time 21
        // adds 5 more, result reaches 53, costLimit becomes "21" and the loop stops.
        for (cost in 0..90) {
            newFilterList.forEach {
                if (TextUtils.equals(cost.toString(), it.name)) {
                    result.add(it)
                }
            }
            if (result.size >= peekStationCount) {
                costLimit = cost.toString()
                break
            }
        }

        //cost実行後にresult数が50を超える場合はcodesizeを調整する
        val arrayListcode = arrayListOf<String>()
        // 最後に追加されたcostの駅コードを保持したリスト(50を超える場合に駅コードでソートして先頭から補充する)
        val arrayListname = arrayListOf<String>()
        // In the 53-station example, the 48 stations below costLimit go to arrayListcode directly.
        // The 5 stations at the limit are sorted by code as strings, and the first 2 are appended,
        // giving exactly 50.
        if (result.size > peekStationCount) {
            result.forEach { result->
                if (TextUtils.equals(result.name, costLimit) ) {
                    arrayListname.add(result.code)
                }else{
                    arrayListcode.add(result.code)
                }
            }
            arrayListname.sortBy { it }
            val count = peekStationCount - arrayListcode.size
            for (elem in 0 until count){
                arrayListcode.add(arrayListname[elem])
            }
        }else{
            result.forEach {
                arrayListcode.add(it.code)
            }
        }

        // 駅コードの重複を除いて「路線コード:駅コード」の形式で駅リストに追加する
        val addedKeys = arrayListOf<String>()
        // The query can return several rows for one station on different lines. Only the first row
        // per ekiCd is kept, so each station appears once in the order the DAO sorts them.
        viewModel.ensenEkiMasterDao.findByEkiCodesSorted(arrayListcode)!!.filterIsInstance<EnsenEkiMasterDto>().forEach {
            if (!addedKeys.contains(it.ekiCd)) {
                addedKeys.add(it.ekiCd)
                stationList.add("${it.ensenCd}:${it.ekiCd}")
            }
        }
    } else {

        // 50駅未満の場合は -1 以外の駅コードをすべて対象とする
        val selectItemList = arrayListOf<String>()
        // Stations outside the prefecture are kept here as long as at least one station in the
        // prefecture is present.
        costTimeMap.keys.forEach {
            if (it != "-1") {
                selectItemList.add(it)
            }
        }

        // 50駅未満の場合で、初期の都道府県の駅が含まれるか確認し、含まれない場合は駅を０件とする
        var flg = false
        viewModel.ensenEkiMasterDao.findByHomenCode(
            viewModel.paramDto.propertyListRequestDto.prefectureCd)!!.filterIsInstance<EnsenEkiMasterDto>().forEach {
            if (selectItemList.contains(it.ekiCd)) {
                flg = true
            }
        }
        // If no selected station lies in the initial prefecture, the list is cleared. That leads
        // to the change-prefecture dialog below.
        if (!flg) {
            selectItemList.clear()
        }

        // 駅コードの重複を除いて「路線コード:駅コード」の形式で駅リストに追加する
        val addedKeys = arrayListOf<String>()
        viewModel.ensenEkiMasterDao.findByEkiCodesSorted(selectItemList)!!.filterIsInstance<EnsenEkiMasterDto>().forEach {
            if (!addedKeys.contains(it.ekiCd)) {
                addedKeys.add(it.ekiCd)
                stationList.add("${it.ensenCd}:${it.ekiCd}")
            }
        }
    }
    // Assigned even when empty, which overwrites any earlier selection.
    viewModel.paramDto.propertyListRequestDto.station = stationList

    if (stationList.isEmpty()) {
        viewModel.showChangePrefectureDialog()
    } else {
        onReady()
    }
    }
}
