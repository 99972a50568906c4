/*
 * Fetches property recommendations for a detail screen and returns them as LiveData ready for a
 * ViewModel. It takes two chained asynchronous calls: the recommendation API first, then, only if
 * that returns properties, the property list API with their codes. Each property's list item is
 * joined with its recommendation entry's picture and tags. A RecommendData is built whose
 * requestId always comes from the request DTO, and the result is delivered through the LiveData
 * that KrPropertyRecommendDataResult creates when it is constructed.
 */
package jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendApi
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendRequestDto
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 物件レコメンド取得のリポジトリ
 */
@OpenForTesting
class KrPropertyDetailRecommendRepository(
    private val context: Context,
    private val krPropertyDetailRecommendApi: KrPropertyDetailRecommendApi,
    private val propertyListApi: PropertyListApi,
) {
    /**
     * レコメンドデータの取得
     */
    fun fetchRecommendData(
        propertyCd: String,
        areaCd: String,
        type: String,
        logParam: String?
    ): MutableLiveData<Result<RecommendData>> {

        // If BeaconManagerX has no user data, or no UUID, an empty string is sent as the user ID
        // rather than failing.
        val beaconUserUuid =
            BeaconManagerX.getUserData(context.applicationContext)?.beaconUserUuid.orEmpty()

        // A single Target is sent, so the API is asked for recommendations based on exactly one
        // property.
        val requestDto = KrPropertyDetailRecommendRequestDto(
            uuId = beaconUserUuid, // ユーザID
            inputBukkens = KrPropertyDetailRecommendRequestDto.InputBukken(
                listOf(
                    KrPropertyDetailRecommendRequestDto.Target(
                        propertyCd, // 物件コード
                        areaCd,
                        type, // 物件種目
                    )
                )
            ),
            abParameter = logParam // ログ用パラメータ
        )

        // レコメンドAPI後、物件一覧APIまで叩いて一発でViewModelで使用できるデータに変換
        return KrPropertyRecommendDataResult(krPropertyDetailRecommendApi, propertyListApi, requestDto, type).liveData
    }

    /**
     * 物件レコメンドのデータを保持する
     */
    data class RecommendData(
        val requestId: String,
        val recommendId: String?,
        val propertyList: List<Pair<Property, PropertyListResponseDto.Item>>,
    ) {
        /**
         * 物件レコメンドのアイテム
         * @param projectCd 物件コード
         * @param bukkenNm 物件名称
         * @param kanigazo 鑑画像
         * @param kakaku 価格
         * @param madori 間取り
         * @param menseki 建物面積
         * @param kotsu 交通
         * @param chikunen 築年数
         * @param todofuken 都道府県
         * @param shigunku 市区郡名
         * @param choson 町村名
         * @param tochiMenseki 土地面積
         * @param pictId 画像種目コード
         * @param pictNm 画像ラベル
         * @param tags タグリスト
         */
        data class Property(
            val projectCd: String?,
            val bukkenNm: String?,
            val kanigazo: String?,
            val kakaku: String?,
            val madori: String?,
            val menseki: String?,
            val kotsu: String?,
            val chikunen: String?,
            val todofuken: String?,
            val shigunku: String?,
            val choson: String?,
            val tochiMenseki: String?,
            val pictId: String?,
            val pictNm: String?,
            val tags: LinkedHashMap<String?, String?>
        )
    }

    /**
     * 物件レコメンド実行クラス
     * レコメンドAPIを実行して結果をLiveDataに変換する
     * 物件一覧APIまで叩いてViewModelで使用できるデータまで加工してLiveData内に格納する
     */
    class KrPropertyRecommendDataResult(
        krPropertyDetailRecommendApi: KrPropertyDetailRecommendApi,
        private val propertyListApi: PropertyListApi,
        private val requestDto: KrPropertyDetailRecommendRequestDto,
        private val propertyType: String, // APIに渡す物件種目
    ) {
        /**
         * Returned to the caller right away and filled later from the API callbacks. Every
         * fetchRecommendData call builds a new instance and therefore a new LiveData, so observers
         * must re-subscribe after each fetch.
         */
        val liveData = MutableLiveData<Result<RecommendData>>()

        /**
         * The request starts inside init, so constructing this class is what triggers the network
         * call. No result is set until a callback runs.
         */
        init {
            // LiveData.setValue is used in the callbacks below, so ApiTask must invoke them on the
            // main thread or setValue throws.
            krPropertyDetailRecommendApi.post(object : ApiTask.Callback<KrPropertyDetailRecommendResponseDto> {

                // A null response counts as an error. An empty recommendation list is still a
                // success, with no properties.
                override fun onSuccess(responseDto: KrPropertyDetailRecommendResponseDto?) {

                    if (responseDto == null) {
                        // All three failure paths make this same call, so the observer cannot tell
                        // which API failed.
                        SharedHelpers.setErrorResult(1, liveData)
                        return
                    }

                    // レコメンド物件が存在しない場合はここで返却
                    if (responseDto.contents?.bukkens.isNullOrEmpty()) {
                        // Returns early so the property list API is never called with an empty
                        // code list.
                        liveData.setValue(
                            Result.Success(
                                RecommendData(
                                    requestDto.requestId,
                                    responseDto.meta?.recommendId,
                                    emptyList()
                                )
                            )
                        )
                        return
                    }

                    // レコメンド物件
                    val recommendPropertyList = responseDto.contents?.bukkens ?: run {
                        liveData.setValue(
                            Result.Success(
                                RecommendData(
                                    requestDto.requestId,
                                    responseDto.meta?.recommendId,
                                    emptyList()
                                )
                            )
                        )
                        return
                    }

                    // レコメンド物件の詳細を取得するリクエストパラメータ
                    val propertyListRequestParam = PropertyListRequestDto().apply {
                        // Only the property type passed to the constructor is requested, so
                        // recommended properties of other types would find no list item and be
                        // dropped in the join below.
                        type = listOf(propertyType)
                        // Codes are taken in recommendation order; a null nc is passed through
                        // as-is.
                        projectCd = recommendPropertyList.map {
                            it.nc
                        }
                        gik = "1"
                    }

                    // The second request is issued only after the first succeeds, from inside its
                    // callback.
                    propertyListApi.createPropertyListTask(object : ApiTask.Callback<PropertyListResponseDto> {

                        override fun onSuccess(listDto: PropertyListResponseDto?) {

                            // Unlike a null recommendation response, a null list response gives
                            // success with no properties, not an error.
                            if (listDto == null) {
                                liveData.setValue(
                                    Result.Success(
                                        RecommendData(
                                            requestDto.requestId,
                                            responseDto.meta?.recommendId,
                                            emptyList()
                                        )
                                    )
                                )
                                return
                            }

                            // The join keeps recommendation order, not list order, and drops
                            // unmatched entries. For example, recommendations A, B, C with list
                            // items B, A give A then B, and C is dropped. find takes the first
                            // list item with a matching projectCd.
                            liveData.setValue(
                                Result.Success(
                                    RecommendData(
                                        requestDto.requestId,
                                        responseDto.meta?.recommendId,
                                        responseDto.contents?.bukkens?.mapNotNull {
                                            // レコメンドAPIのレスポンスの物件が物件一覧に存在したデータだけ接続
                                            listDto.item.find { item -> item.projectCd == it.nc }?.let { item -> it to item }
                                        }?.map { (recommend, list) ->
                                            RecommendData.Property(
                                                projectCd = list.projectCd,
                                                bukkenNm = list.bukkenNm,
                                                kanigazo = list.kanigazo,
                                                kakaku = list.kakaku,
                                                madori = list.madori,
                                                menseki = list.menseki,
                                                kotsu = list.kotsu,
                                                chikunen = list.chikunen,
                                                todofuken = list.todofuken,
                                                shigunku = list.shigunku,
                                                choson = list.choson,
                                                tochiMenseki = list.tochiMenseki,
                                                pictId = recommend.picts.firstOrNull()?.id.orEmpty(),
                                                pictNm = recommend.picts.firstOrNull()?.name.orEmpty(),
                                                tags = linkedMapOf<String?, String?>().also {
                                                    // A LinkedHashMap keeps tags in response order. If
                                                    // an id repeats, the later name replaces the earlier
                                                    // one but keeps the first position.
                                                    recommend.needsTags.forEach { tag ->
                                                        it[tag.id] = tag.name
                                                    }
                                                }
                                            ) to list
                                        } ?: emptyList()
                                    )
                                )
                            )
                        }

                        // This fails the whole result even though recommendations were received,
                        // so no partial data reaches the ViewModel.
                        override fun onError(errorCode: Int, detailCode: Int) {
                            SharedHelpers.setErrorResult(1, liveData)
                        }

                        // Cancelling sets no value, so observers may never get a result for this
                        // fetch.
                        override fun onCancelled() {
                            // nop
                        }
                    }, propertyListRequestParam.toParam())
                }

                // Network or server failure of the recommendation call ends here, and the property
                // list API is never reached.
                override fun onError(errorCode: Int, detailCode: Int) {
                    SharedHelpers.setErrorResult(1, liveData)
                }

                // As with the inner task, cancelling leaves the LiveData empty.
                override fun onCancelled() {
                    // nop
                }
            }, requestDto)
        }
    }
}
