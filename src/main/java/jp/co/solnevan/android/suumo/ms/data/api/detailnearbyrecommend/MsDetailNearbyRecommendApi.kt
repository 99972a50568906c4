/*
 * Posts a nearby-recommendation request and parses the reply with MsDetailNearbyRecommendParser.
 * The parameter list starts with the UID and key entries that ApiUtil.createParams builds from two
 * string resources. The caller's params follow, and MsDetailNearbyRecommendRequestDto.toParam can
 * supply them as pretty and query.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class MsDetailNearbyRecommendApi @Inject constructor(private val context: Context) {

    private var url: String = context.getString(R.string.ms_detail_nearby_recommend_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    /**
     * 周辺情報レコメンドAPI実行
     * @param params リクエストパラメータリスト(リクエストボディに含む情報の内部にstringifyされたjsonとして、バラバラではない)
     * @param callback コールバック
     */
    fun get(callback: ApiTask.Callback<MsDetailNearbyRecommendResponseDto>, params: List<ApiTask.Param>): ApiTask<MsDetailNearbyRecommendResponseDto> {
        // The plus operator makes a new list, so the caller's list is left unchanged and the
        // common entries come first.
        val api = ApiTask(
                "post",
                url,
                ApiUtil.createParams(
                        R.string.ms_detail_nearby_recommend_uid, context,
                        R.string.ms_detail_nearby_recommend_key) + params,
                MsDetailNearbyRecommendParser()
        )

        api.enqueue(callback)
        return api
    }
}
