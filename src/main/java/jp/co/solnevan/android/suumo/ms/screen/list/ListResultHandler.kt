/*
 * Result callback whose behaviour is chosen by kind. With 0 the target is the list activity and
 * the result a TransitionData, and the map screen is opened only when
 * MapUtil.showPlayServicesErrorIfUnavailable returns false. With any other value the target is the
 * list view model and the result a recommend response. In that case a set isLoadingRecommend flag
 * makes the call only clear the flag. Otherwise a first content entry with bukkens stores three
 * meta values and hands the result to loadRecommendCoroutine, and every other outcome posts
 * COMPLETED with an empty list.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity

/**
 * target and kind must agree: kind 0 needs an MsPropertyListActivity and any other kind an
 * MsPropertyListViewModel, or the casts in invoke throw ClassCastException.
 */
class ListResultHandler(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            // 地図画面へ遷移
            0 -> {
                with(target as MsPropertyListActivity) {
                    val data = result as TransitionData<*>
                    if (!MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
                        val intent = IntentUtil.createParcelableIntent(
                            this,
                            MsPropertyListMapActivity::class.java,
                            data.paramDto
                        )

                        // The map screen is started for a result under request code 10, carrying
                        // the paramDto from the TransitionData.
                        startActivityForResult(intent, 10)
                        return
                    }
                    return
                }
            }
            else -> {
                val result = result as Result<*>
                val target = target as MsPropertyListViewModel
                // フラグが立っている場合はフラグを落とすだけ
                if (target.isLoadingRecommend == true) {
                    target.isLoadingRecommend = false
                    return
                }

                var isSuccessEmptyRecommend = false
                when (result) {
                    is Result.Success<*> -> {
                        // Success counts only if contents is non-null and non-empty and its first
                        // entry has bukkens; for example, one entry with empty bukkens takes the
                        // empty path.
                        if(!((result.data as MsPropertyListRecommendResponseDto).contents
                            .isNullOrEmpty())
                            && (result.data as MsPropertyListRecommendResponseDto).contents!![0].bukkens.isNotEmpty()
                        ) {

                            // The meta values are stored before loadRecommendCoroutine runs; a
                            // null meta leaves all three fields null.
                            target.lastLoadedProjectCd = (result.data as MsPropertyListRecommendResponseDto).meta?.recommendId
                            target.lastHitProjectCd = (result.data as MsPropertyListRecommendResponseDto).meta?.beaconName
                            target.lastRecommendProjectCd = (result.data as MsPropertyListRecommendResponseDto).meta?.beaconValue
                            @Suppress("UNCHECKED_CAST")
                            target.loadRecommendCoroutine(result as Result<Any>)
                        } else {
                            isSuccessEmptyRecommend = true
                        }
                    }
                    else -> {
                        // Any non-Success result is handled the same as an empty success, so the
                        // list still reaches COMPLETED.
                        isSuccessEmptyRecommend = true
                    }
                }
                if (isSuccessEmptyRecommend) {
                    // おすすめ物件が取得できなかった場合は、空のリストで完了とする
                    target.stateLiveData.postValue(MsPropertyListViewModel.State.COMPLETED(emptyList()))
                }
            }
        }

    }

}
