/*
 * Callback run with a quick-visit info result for one page of property items. It fills a
 * per-project quick-visit map on a view model and then continues building that page. One
 * constructor binds it to the list view model and sets kind 0, the other to the map view model and
 * sets kind 1, and invoke casts the view model back according to kind. Rows are kept only with a
 * non-empty project code, flag "1" and a non-empty URL, each paired with a balloon icon from
 * MsBalloonRepository. A non-Success result adds nothing, but the page is still built: through
 * addPropertyItems on the list path and buildSuccessState on the map path.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables

class QuickVisitHandler : (Any) -> Unit {
    /**
     * Set only by the constructors; it is the sole thing invoke uses to pick the cast, so it must
     * match the view model's type.
     */
    val kind: Int
    val viewModel: BaseViewModel<*>
    val items: List<PropertyListResponseDto.Item>
    val offset: Int
    val limit: Int
    val refresh: Boolean
    val flag: Boolean

    /**
     * Parameter order differs between the two constructors: here refresh comes first, while in the
     * map constructor it follows limit, so positional calls can silently swap the Booleans.
     */
    constructor(
        refresh: Boolean,
        viewModel: MsPropertyListViewModel,
        items: List<PropertyListResponseDto.Item>,
        offset: Int,
        limit: Int,
        flag: Boolean
    ) {
        kind = 0
        this.viewModel = viewModel
        this.items = items
        this.offset = offset
        this.limit = limit
        this.refresh = refresh
        this.flag = flag

    }

    constructor(
        viewModel: MsPropertyListMapViewModel,
        items: List<PropertyListResponseDto.Item>,
        offset: Int,
        limit: Int,
        refresh: Boolean,
        flag: Boolean
    ) {
        kind = 1
        this.viewModel = viewModel
        this.items = items
        this.offset = offset
        this.limit = limit
        this.refresh = refresh
        this.flag = flag
    }

    override fun invoke(result: Any) {
        // A non-Result argument throws ClassCastException here; the cast also lets the is checks
        // below treat result as a Result.
        result as Result<*>
        when (kind) {
            0 -> {

                val viewModel = viewModel as MsPropertyListViewModel
                // フラグが立っている場合はフラグを落とすだけ
                if (refresh && viewModel.isLoadingMore == true) {
                    viewModel.isLoadingMore = false
                    return
                }

                if (result is Result.Success<*>) {
                    // 即時予約URL設定
                    val quickVisitInfo = result.data as QuickVisitInfoResponseDto
                    quickVisitInfo.resultList.forEach {
                        // 1:即時予約対象
                        if (!it.projectCd.isNullOrEmpty() && it.sokujiYoyakuFlg == "1" && !it.sokujiYoyakuUrl.isNullOrEmpty()) {
                            // A later row with the same projectCd overwrites the earlier entry;
                            // this code never removes entries, so values from earlier pages stay
                            // in the map.
                            viewModel.quickVisitMap[it.projectCd] =
                                MsPropertyListViewModel.QuickVisitData(
                                    it.sokujiYoyakuUrl,
                                    MsBalloonRepository.getProjectBalloonIcon(
                                        it.projectCd,
                                        quickVisitInfo
                                    )
                                )
                        }
                    }

                }

                // 次のページ読み込み
                viewModel.addPropertyItems(items, offset, limit, flag)
            }
            else -> {
                val target = viewModel as MsPropertyListMapViewModel
                val result = result

                if (result is Result.Success<*>) {
                    // 即時予約URL設定
                    val quickVisitInfo = result.data as QuickVisitInfoResponseDto
                    quickVisitInfo.resultList.forEach {
                        // 1:即時予約対象
                        if (!it.projectCd.isNullOrEmpty() && it.sokujiYoyakuFlg == "1" && !it.sokujiYoyakuUrl.isNullOrEmpty()) {
                            target.quickVisitData[it.projectCd] =
                                MsPropertyListMapVariables.QuickVisitData(
                                    quickVisitUrl = it.sokujiYoyakuUrl,
                                    balloonResourceId = MsBalloonRepository.getProjectBalloonIcon(
                                        it.projectCd,
                                        quickVisitInfo
                                    )
                                )
                        }
                    }

                }

                // The map path has no loading-flag check; refresh is passed on to
                // buildSuccessState instead of being tested here.
                target.buildSuccessState(items, offset, limit, refresh, flag)
            }
        }
    }

}
