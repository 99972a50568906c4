/*
 * Serves as a one-function callback for PersonalizeMylistViewModel that branches on callbackId: id
 * 0 expects a quick visit Result, and any other id expects an Intent from MylistSyncService. The
 * first branch fills the view model's reservedProjects and rebuilds its items. The second either
 * posts initialItems and saves a login error, or calls loadShiryoSanFlg.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.RidUtil

/**
 * Callbacks for PersonalizeMylistViewModel: quick visit info results and mylist sync results
 */
class PersonalizeMylistCallback(val viewModel: PersonalizeMylistViewModel,
                                val callbackId: Int) : (Any?) -> Unit {

    /**
     * The payload's type depends on callbackId; a payload of the wrong type fails the casts below
     * with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                val isSuccess = p1 is Result.Success
                if (isSuccess) {
                    // A failed Result skips the map updates but still reaches buildPropertyItems,
                    // so the items are built from whatever reservedProjects already holds.
                    val quickVisitInfoResponse = (p1 as Result.Success).data as QuickVisitInfoResponseDto
                    quickVisitInfoResponse.resultList.forEach({
                        //クイック見学予約フラグが1のもので、projectCdとurlがあるもののみチェック
                        if ("1" == it.sokujiYoyakuFlg) {
                            if (!it.projectCd.isNullOrEmpty() && !it.sokujiYoyakuUrl.isNullOrEmpty()) {
                                viewModel.reservedProjects.put(it.projectCd, it.sokujiYoyakuUrl)
                            }
                        }
                    })
                }
                viewModel.buildPropertyItems()
            } else -> {
                val result = p1 as Intent
                // An Intent without EXTRA_RESULT yields the default -1 and follows the -1 path.
                val error = result.getIntExtra(MylistSyncService.EXTRA_RESULT, -1)
                // A value of -1 does nothing, and -2 also posts initialItems and saves login error
                // 0; any other value, such as 0 or 1, calls loadShiryoSanFlg.
                if (error == -2 || error == -1) {
                    if (error == -2) {
                        viewModel.initialItems.postValue(Event(Unit))
                        RidUtil.saveLoginError(0, viewModel.ridRepository.preferences)
                    }
                } else {
                    viewModel.loadShiryoSanFlg()
                    return
                }
            }
        }
    }
}
