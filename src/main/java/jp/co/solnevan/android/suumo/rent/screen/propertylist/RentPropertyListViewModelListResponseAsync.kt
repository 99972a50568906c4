package jp.co.solnevan.android.suumo.rent.screen.propertylist

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun listResponseAsync(viewModel: RentPropertyListViewModel): Any? {
    // Edits below go to reqDto, while sort, list type and page are read from the view model.
    val reqDto = ParamUtil.copyPropertyListRequestDto(viewModel.getRequestDto())
    // ソートが "25" のときは、一覧種別に応じた QASS 書き換え値とビーコンの UUID を設定する
    if (viewModel.getRequestDto().sort.equals("25") &&
        (viewModel.getParamDto() as RentListParamDto).listType != 23
    ) {

        val listType: Int = (viewModel.getParamDto() as RentListParamDto).listType
        // List types other than 1, 2, 3 and 5 send an empty rewriter, not null.
        var qassRewriter: String? = ""
        if (listType == 1) {
            qassRewriter = "ap_fr_station_0099"
        } else if (listType == 2) {
            qassRewriter = "ap_fr_city_0099"
        } else if (listType == 3) {
            qassRewriter = "ap_fr_destination_0099"
        } else if (listType == 5) {
            qassRewriter = "ap_fr_railway_0099"
        }

        reqDto.qassRewriter = qassRewriter

        val userdata = BeaconManagerX.getUserData(viewModel.getAppContext())
        // Stays empty when there is no user data or it has no beacon UUID.
        var uuid: String? = ""
        if (userdata != null) {
            val bUuid = userdata.beaconUserUuid
            bUuid?.let { uuid = it }
        }

        reqDto.uuid = uuid
    }

    val curPage: String? = viewModel.getRequestDto().page
    // A missing or non-numeric page counts as 0, so "3" requests "4" and null requests "1".
    val curPageNum: Int = curPage?.toIntOrNull() ?: 0
    reqDto.page = (curPageNum + 1).toString()
    return suspendCoroutine<Any?> { continuation: Continuation<Any?> ->
        viewModel.propertyRepository.getPropertyList(reqDto)
            .observeForever(Observer { continuation.resume(it) })
    }
}
