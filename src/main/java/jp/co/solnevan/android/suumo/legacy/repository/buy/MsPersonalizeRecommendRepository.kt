/*
 * Fetches recommended properties for display and publishes them through a LiveData of
 * Result<RecommendData>. Each public method builds a helper object whose init block sets Loading
 * and starts the first property-list API call; nested callbacks then chain further calls and end
 * by setting a Success value or handing the LiveData to BeaconLogHelper.postError. The two
 * personalize flows run property list, then the recommend API, then a second property-list call
 * for the recommended codes, and build the result from the recommend response. The new-arrival
 * flow runs property list, optionally the quick-visit API, then builds the result in a companion
 * function. Each helper owns its own LiveData, which only its inner callbacks write.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPersonalizeRecommendApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPersonalizeSearchRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.formatMenseki
import jp.co.solnevan.android.suumo.legacy.nullToEmpty

/**
 * パーソナライズレコメンド・新着レコメンドのデータを取得するRepository
 */
@OpenForTesting
open class MsPersonalizeRecommendRepository(
    context: Context,
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val personalizeRecommendApi: MsPersonalizeRecommendApi,
    private val personalizeSearchRecommendApi: MsPersonalizeSearchRecommendApi,
    private val balloonRepository: MsBalloonRepository
) {
    /**
     * パーソナライズレコメンドデータを取得する
     * @param recommendId
     * @param requestDto propertyListWebApiのRequestDto
     * @param dropProjectCds レコメンドから除外するPJCDリスト
     * @return RecommendData のLiveData
     */
    fun getPersonalizeRecommendData(
        recommendId: String?,
        requestDto: PropertyListRequestDto,
        dropProjectCds: ArrayList<String>
    ): MutableLiveData<Result<RecommendData>> {
        // A new helper, and so a new request chain, is created on every call. Its init has already
        // set Loading and started the first request before the LiveData is returned, so callers
        // observe it after the work has begun.
        return PersonalizeRecommendDataResult(
            propertyListApi = propertyListApi,
            personalizeRecommend = personalizeRecommendApi,
            quickVisitInfoApi = quickVisitInfoApi,
            recommendId = recommendId,
            requestDto = requestDto,
            dropProjectCds = dropProjectCds,
            balloonRepository = balloonRepository
        ).liveData
    }

    /**
     * 新着レコメンドデータを取得する
     * @param requestDto propertyListWapApiのRequestDto
     * @return RecommendData のLiveData
     */
    fun getNewArrivalRecommendData(requestDto: PropertyListRequestDto): MutableLiveData<Result<RecommendData>> {
        // The helper's init overwrites sort, gik, page and count on the DTO it receives, and that
        // DTO is whatever ParamUtil.deepCopy returns here, not the caller's requestDto itself.
        return NewArrivalRecommendDataResult(
            propertyListApi = propertyListApi,
            propertyListRequestDto = ParamUtil.deepCopy(requestDto),
            quickVisitInfoApi = quickVisitInfoApi,
            balloonRepository = balloonRepository
        ).recommendLiveData
    }

    /**
     * 検索パーソナライズレコメンドを取得する
     * @param recommendId
     * @param requestDto propertyListWebApiのRequestDto
     * @param dropProjectCds レコメンドから除外するPJCDリスト
     * @return RecommendData のLiveData
     */
    fun getPersonalizeSearchRecommendData(
        recommendId: String?,
        dropProjectCds: List<String>,
        requestDto: PropertyListRequestDto
    ): MutableLiveData<Result<RecommendData>> {
        // The parameter order differs from getPersonalizeRecommendData: dropProjectCds comes
        // before requestDto, and it takes a read-only List.
        return PersonalizeSearchRecommendDataResult(
            propertyListApi = propertyListApi,
            personalizeSearchRecommend = personalizeSearchRecommendApi,
            quickVisitInfoApi = quickVisitInfoApi,
            recommendId = recommendId,
            requestDto = requestDto,
            dropProjectCds = dropProjectCds,
            balloonRepository = balloonRepository
        ).liveData
    }

    /**
     * パーソナライズレコメンド処理のクラス
     */
    class PersonalizeRecommendDataResult(
        propertyListApi: PropertyListApi,
        personalizeRecommend: MsPersonalizeRecommendApi,
        quickVisitInfoApi: QuickVisitInfoApi,
        private val recommendId: String?,
        requestDto: PropertyListRequestDto,
        private val dropProjectCds: ArrayList<String>,
        balloonRepository: MsBalloonRepository
    ) {
        /**
         * Constructor parameters are visible only in initializers and init, so the APIs the inner
         * callbacks need later are stored as private properties.
         */
        private val propertyListApi: PropertyListApi = propertyListApi
        private val personalizeRecommendApi: MsPersonalizeRecommendApi = personalizeRecommend

        /**
         * This single LiveData is written by all three inner callbacks; which callback writes the
         * final value depends on where the chain stops.
         */
        val liveData = MutableLiveData<Result<RecommendData>>()

        init {
            // LiveData.setValue must run on the main thread, so constructing this class, and every
            // callback below that calls setValue, must happen there.
            liveData.setValue(Result.Loading)
            // The KKUBUN params are appended after toParam, so the request carries three separate
            // KKUBUN entries with the values 2, 3 and 4, plus whatever toParam produced.
            val request = requestDto.toParam()
            // KKUBUN の絞込み項目を追加
            listOf("2", "3", "4").forEach { request.add(ApiTask.Param("KKUBUN", it)) }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), request)
        }

        /**
         * [リポジトリ/Web] 一覧検索API呼び出し処理のコールバック
         */
        inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                // Every error in this chain is passed to BeaconLogHelper.postError with the same
                // LiveData and the same first argument 1, whatever the error codes.
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(propertyListResponseDto: PropertyListResponseDto?) {
                // API結果がnullまたは空
                if (propertyListResponseDto == null || propertyListResponseDto.item.isNullOrEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }
                // Only the first list item is used as the seed; its projectCd and areaCd become
                // the single input property of the recommend request, and the other items are
                // ignored.
                val buyerApiParameters = propertyListResponseDto.item[0].let {
                    listOf(it.projectCd, it.areaCd)
                }
                // The property type is fixed to "010" here, whatever the search was for.
                val inputBukken = MsPersonalizeRecommendRequestDto.InputBukken.Bukken(
                    projectCd = buyerApiParameters[0],
                    areaCd = buyerApiParameters[1],
                    propertyType = "010"
                )
                // userKey is the recommendId passed into the repository and may be null.
                // dropProjectCds is passed through unchanged as the exclude filter.
                val requestDto = MsPersonalizeRecommendRequestDto(
                    userKey = recommendId,
                    inputBukkens = listOf(
                        MsPersonalizeRecommendRequestDto.InputBukken(
                            bukken = listOf(inputBukken)
                        )
                    ),
                    filterParams = listOf(
                        MsPersonalizeRecommendRequestDto.FilterParameter(
                            excludeProjectCds = dropProjectCds
                        )
                    )
                )
                val task = PersonalizeRecommendTaskCallback()
                // The next step runs in PersonalizeRecommendTaskCallback, which reads the
                // recommend response.
                personalizeRecommendApi.request(task, requestDto.toParam())
            }
        }

        /**
         * [リポジトリ/WebAPI] パーソナライズおすすめ物件取得WebAPIコールバック
         */
        inner class PersonalizeRecommendTaskCallback :
            ApiTask.Callback<MsPersonalizeRecommendResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(responseDto: MsPersonalizeRecommendResponseDto?) {
                // A null response ends the chain with an empty RecommendData instead of an error,
                // so the UI sees Success with no properties.
                if (responseDto == null) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // The ruleId stored in the result comes from the response meta, not from the user
                // key sent in the request.
                val ruleId = responseDto.meta?.recommendId
                // contentsTypeが「rec」のものを取得する
                val bukkens = responseDto.contents
                    ?.firstOrNull { content -> content.contentsType == "rec" }
                    ?.bukkens ?: emptyList()

                // おすすめ物件が無い場合
                if (bukkens.isEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // 物件一覧の引数を作成→物件一覧API呼び出し
                val requestDto = PropertyListRequestDto().apply {
                    // The follow-up list request asks for type "010" and the recommended project
                    // codes, and its count equals the number of codes. For example, three
                    // recommended properties give count "3", so the list API can return all of
                    // them on one page.
                    this.type.addAll(listOf("010"))
                    this.projectCd.addAll(bukkens.map { it.projectCd })
                    // リクエスト件数は投げられた物件の数
                    this.count = this.projectCd.size.toString()
                    this.gik = "1"
                }
                // The recommend-response properties are handed on, because the final result is
                // built from them and the second list response supplies only premium data and the
                // items list.
                val task = ReportPropertyListTaskCallback(
                    recommendId = ruleId,
                    items = bukkens
                )
                propertyListApi.createPropertyListTask(task, requestDto.toParam())
            }
        }

        /**
         * [リポジトリ/WebAPI] レコメンド物件の物件一覧API呼び出しのコールバック
         */
        inner class ReportPropertyListTaskCallback(
            private val recommendId: String?,
            items: List<MsPersonalizeRecommendResponseDto.Content.Bukken>
        ) : ApiTask.Callback<PropertyListResponseDto> {
            /**
             * These are the recommend-API properties in the order the API returned them; both the
             * ordering of items and the contents of properties follow this list.
             */
            private val bukkens = items

            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(responseDto: PropertyListResponseDto?) {
                // An empty list response ends the chain with an empty RecommendData, even though
                // recommended properties were found.
                if (responseDto == null || responseDto.item.isNullOrEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }
                // データ並び順をおすすめ物件APIの返却順を維持したリストに作り替える
                val resultItems = arrayListOf<PropertyListResponseDto.Item>()
                // Example: bukkens in order B, A, C with list items A, B gives resultItems B, A. C
                // has no list item, so it is left out of items but still appears in properties.
                bukkens.forEach { bukken ->
                    val item = responseDto.item.firstOrNull { it.projectCd == bukken.projectCd }
                    if (item != null) resultItems.add(item)
                }

                // Both properties and items follow the recommend order. properties has one entry
                // per recommended property, while items holds only those the list API returned.
                val recommendData = RecommendData().apply {
                    ruleId = recommendId
                    properties = bukkens.map { bukken ->
                        // 物件一覧APIで取得した結果から同じ物件コードのものを取得
                        val property = resultItems.firstOrNull { item ->
                            item.projectCd == bukken.projectCd
                        }
                        RecommendData.Property().apply {
                            // 物件コード
                            projectCd = bukken.projectCd
                            // 掲載価格
                            price = bukken.msIchiranKakakuDisp
                            // 1枚目の画像情報
                            pictId = bukken.picts.firstOrNull()?.id
                            pictName = bukken.picts.firstOrNull()?.name
                            // 物件名称
                            propertyName = bukken.bukkenNm.nullToEmpty()
                            // 間取り
                            roomLayout = bukken.madori.nullToEmpty()
                            // 専有面積
                            occupiedArea = bukken.menseki.formatMenseki().nullToEmpty()

                            // premiumCountSmp が1以上の場合、premiumFreeContentKbn が"1"以外の最初のプレミアム詳細情報を取得
                            var prmDetailInfo: PropertyListResponseDto.Item.PrmDetailInfo? = null
                            // Example: premiumCountSmp "2" gives true; "0", an empty or blank
                            // string, or null give false. A property without a matching list item
                            // also gives false, and isReport ends up false.
                            val hasPrm = property != null && property.premiumCountSmp?.isNotBlank() == true &&
                                (property.premiumCountSmp?.toInt() ?: 0) > 0
                            if (hasPrm) {
                                // Among the premium entries, the first one whose
                                // premiumFreeContentKbn is not "1" is taken; if every entry has
                                // "1", prmDetailInfo stays null.
                                prmDetailInfo = property?.prmDetailInfo
                                    ?.firstOrNull { it.premiumFreeContentKbn != "1" }
                            }
                            // isReport is true exactly when a usable premium entry was found; the
                            // report image and title come from that same entry, and reportTitle is
                            // an empty string when there is none.
                            isReport = prmDetailInfo != null
                            // レコメンドコメント物件画像
                            reportImageUrl = prmDetailInfo?.maedashiGazoLFileNm
                            // レコメンドコメント文言
                            reportTitle = (prmDetailInfo?.premiumTitle).nullToEmpty()

                            // The image and access text come from the recommend response, not from
                            // the list API item.
                            imageUrl = bukken.kanigazoB
                            // 交通情報
                            access = bukken.kotsu
                        }
                    }.toMutableList()
                    // items is filled only after properties has been built, and holds just the
                    // list items that matched a recommended code.
                    items.addAll(resultItems)
                }
                // This is the normal end of the chain; one Success value with the built data is
                // set.
                liveData.setValue(Result.Success(recommendData))
            }
        }
    }

    /**
     * 新着物件取得処理のクラス
     */
    class NewArrivalRecommendDataResult(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        quickVisitInfoApi: QuickVisitInfoApi,
        balloonRepository: MsBalloonRepository
    ) {
        /**
         * These are stored as properties because the callbacks and the companion
         * buildRecommendData reach them after construction.
         */
        private val propertyListApi: PropertyListApi = propertyListApi
        private val quickVisitInfoApi: QuickVisitInfoApi = quickVisitInfoApi
        private val balloonRepository: MsBalloonRepository = balloonRepository

        /**
         * The LiveData is written by PropertyListTaskCallback on the empty path and otherwise by
         * buildRecommendData.
         */
        val recommendLiveData = MutableLiveData<Result<RecommendData>>()

        init {
            recommendLiveData.setValue(Result.Loading)
            // The incoming search conditions are kept, but sort, gik, page and count are forced to
            // fixed values, so the request always asks for the first page of KAKAKUSHUE_COUNT
            // items.
            propertyListRequestDto.sort = "11"

            propertyListRequestDto.gik = "1"
            propertyListRequestDto.page = "1"
            // KAKAKUSHUE_COUNT is 20, so count is sent as "20".
            propertyListRequestDto.count = KAKAKUSHUE_COUNT.toString()
            // KKUBUN の絞込み項目を追加
            val request = propertyListRequestDto.toParam()
            // As in the personalize flows, three KKUBUN params with the values 2, 3 and 4 are
            // appended after toParam.
            listOf("2", "3", "4").forEach { request.add(ApiTask.Param("KKUBUN", it)) }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), request)
        }

        /**
         * [リポジトリ/WebAPI] 新着物件取得のWebAPIコールバック
         */
        inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, recommendLiveData)
            }

            /**
             * A null response or an empty item list ends with an empty Success, and the
             * quick-visit API is not called.
             */
            override fun onSuccess(propertyListResponseDto: PropertyListResponseDto?) {
                if (propertyListResponseDto == null || propertyListResponseDto.item.isNullOrEmpty()) {
                    recommendLiveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // isFrk の物件と、raihouyoyakuDispFlg が空・"0"以外の物件は除外
                val filteredItems = propertyListResponseDto.item.filter {
                    // Example: an item with isFrk false and raihouyoyakuDispFlg null, "" or "0" is
                    // kept. An item with the flag "1", or with isFrk true, is left out of the
                    // quick-visit request.
                    !it.isFrk && (it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0")
                }
                val projectCodes = filteredItems.map { it.projectCd }
                // If no item qualifies, the result is built straight from the list response
                // without a quick-visit call; quickVisitUrl then stays null for every property.
                if (projectCodes.isEmpty()) {
                    buildRecommendData(
                        result = this@NewArrivalRecommendDataResult,
                        propertyListResponseDto = propertyListResponseDto
                    )
                } else {
                    // 対象物件のクイック見学情報を取得
                    val qvTaskCallback = QuickVisitInfoTaskCallback(propertyListResponseDto)
                    // Only the filtered project codes are sent, with the TWO_WEEK limit constant
                    // defined on the request DTO.
                    val qvRequestDto = QuickVisitInfoRequestDto(
                        projectCds = projectCodes,
                        limitDate = QuickVisitInfoRequestDto.TWO_WEEK
                    )
                    quickVisitInfoApi.createQuickVisitInfoTask(qvTaskCallback, qvRequestDto.toParam())
                }
            }
        }

        /**
         * クイック見学情報を取得するコールバック
         */
        inner class QuickVisitInfoTaskCallback(
            private val propertyListResponseDto: PropertyListResponseDto
        ) : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                // A quick-visit failure is not reported as an error. The result is still built
                // from the list response, only without quick-visit URLs.
                buildRecommendData(
                    result = this@NewArrivalRecommendDataResult,
                    propertyListResponseDto = propertyListResponseDto,
                    quickVisitInfoResponseDto = null
                )
            }

            override fun onSuccess(quickVisitInfoResponseDto: QuickVisitInfoResponseDto?) {
                // Both branches call buildRecommendData in the same way; a null response gives the
                // same result as an error.
                if (quickVisitInfoResponseDto == null) {
                    buildRecommendData(
                        result = this@NewArrivalRecommendDataResult,
                        propertyListResponseDto = propertyListResponseDto,
                        quickVisitInfoResponseDto = null
                    )
                } else {
                    buildRecommendData(
                        result = this@NewArrivalRecommendDataResult,
                        propertyListResponseDto = propertyListResponseDto,
                        quickVisitInfoResponseDto = quickVisitInfoResponseDto
                    )
                }
            }
        }

        companion object {
            /**
             * This is the fixed count of new-arrival items requested per call; see the init block.
             */
            const val KAKAKUSHUE_COUNT = 20

            /**
             * This lives in the companion and has no instance, so the owning helper is passed in
             * as result to reach its private balloonRepository and recommendLiveData.
             */
            private fun buildRecommendData(
                result: NewArrivalRecommendDataResult,
                propertyListResponseDto: PropertyListResponseDto,
                quickVisitInfoResponseDto: QuickVisitInfoResponseDto? = null
            ) {
                // isFrk の物件は除外
                val filteredItems = propertyListResponseDto.item.filterNot { it.isFrk }
                // Only isFrk items are dropped here. Items excluded from the quick-visit request
                // by raihouyoyakuDispFlg still become properties; their quickVisitUrl is found
                // only if resultList has an entry with their projectCd.
                val properties = filteredItems.map { item ->
                    RecommendData.Property().apply {
                        price = item.msIchiranKakakuDisp
                        roomLayout = item.madori.nullToEmpty()
                        // The quick-visit URL is matched by item.projectCd; with no response, or
                        // no matching entry, it is null.
                        quickVisitUrl = quickVisitInfoResponseDto?.resultList
                            ?.firstOrNull { it.projectCd == item.projectCd }
                            ?.sokujiYoyakuUrl
                        // 種別が"040"の場合は物件コード、それ以外はプロジェクトコードを設定
                        projectCd = if (item.shubetsu == "040") item.bukkenCd else item.projectCd
                        imageUrl = item.kanigazoB
                        access = item.kotsu
                        // Example: for an item whose shubetsu is "040", projectCd holds bukkenCd,
                        // but the quick-visit URL lookup and this balloon lookup still use
                        // item.projectCd.
                        quickVisitBalloonId = result.balloonRepository.getProjectQuickVisitBalloon(item.projectCd, quickVisitInfoResponseDto)
                    }
                }.toMutableList()
                // ruleId is always null on this path, and items is the full list response,
                // including isFrk items that were left out of properties.
                result.recommendLiveData.setValue(Result.Success(
                    RecommendData().apply {
                        ruleId = null
                        this.properties = properties
                        items = propertyListResponseDto.item
                    }
                ))
            }
        }
    }

    /**
     * 検索パーソナライズ処理のクラス
     */
    class PersonalizeSearchRecommendDataResult(
        propertyListApi: PropertyListApi,
        personalizeSearchRecommend: MsPersonalizeSearchRecommendApi,
        quickVisitInfoApi: QuickVisitInfoApi,
        private val recommendId: String?,
        requestDto: PropertyListRequestDto,
        private val dropProjectCds: List<String>,
        balloonRepository: MsBalloonRepository
    ) {
        /**
         * These are stored as private properties so the inner callbacks can use them after init.
         */
        private val propertyListApi: PropertyListApi = propertyListApi
        private val personalizeSearchRecommendApi: MsPersonalizeSearchRecommendApi =
            personalizeSearchRecommend

        val liveData = MutableLiveData<Result<RecommendData>>()

        init {
            // As in the other flows, Loading is set on the main thread and the KKUBUN params are
            // appended before the first list call.
            liveData.setValue(Result.Loading)
            val request = requestDto.toParam()
            // KKUBUN の絞込み項目を追加
            listOf("2", "3", "4").forEach { request.add(ApiTask.Param("KKUBUN", it)) }
            propertyListApi.createPropertyListTask(PropertyListTaskCallback(), request)
        }

        /**
         * [リポジトリ/Web] 一覧検索API呼び出し処理のコールバック
         */
        inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(propertyListResponseDto: PropertyListResponseDto?) {
                // API結果がnullまたは空
                if (propertyListResponseDto == null || propertyListResponseDto.item.isNullOrEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }
                // isFrk でない物件コードのリストを取得(最初の5件をリクエストに使用する)
                val projectCodes = propertyListResponseDto.item.filter {
                    !it.isFrk
                }.map { it.projectCd }
                // Example: eight non-isFrk codes A to H give A to E as input properties and F to H
                // as extra exclusions. With fewer than six codes, nothing extra is excluded.
                val firstProjectCodes = projectCodes.take(5)
                val secondProjectCodes = projectCodes.drop(5)

                // 6件目以降の物件コードは除外リストに追加する
                val secondExcludeProjectCds =
                    (dropProjectCds + secondProjectCodes).distinct()
                // Unlike the other personalize flow, each input property carries only its
                // projectCd, with no areaCd or property type.
                val buyerApiParameters = firstProjectCodes.map {
                    MsPersonalizeSearchRecommendRequestDto.InputBukken.Bukken(projectCd = it)
                }
                // The exclude list merges the caller's dropProjectCds with the codes from the
                // sixth item on, with duplicates removed. For example, [F, X] plus [F, G, H] gives
                // [F, X, G, H].
                val requestDto = MsPersonalizeSearchRecommendRequestDto(
                    userKey = recommendId,
                    inputBukkens = listOf(
                        MsPersonalizeSearchRecommendRequestDto.InputBukken(
                            bukken = buyerApiParameters
                        )
                    ),
                    filterParams = listOf(
                        MsPersonalizeSearchRecommendRequestDto.FilterParameter(
                            excludeProjectCds = secondExcludeProjectCds
                        )
                    )
                )
                val task = PersonalizeSearchRecommendTaskCallback()
                personalizeSearchRecommendApi.request(task, requestDto.toParam())
            }
        }

        /**
         * [リポジトリ/WebAPI] パーソナライズおすすめ物件取得WebAPIコールバック
         */
        inner class PersonalizeSearchRecommendTaskCallback :
            ApiTask.Callback<MsPersonalizeSearchRecommendResponseDto> {
            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(responseDto: MsPersonalizeSearchRecommendResponseDto?) {
                // A null response gives an empty Success, as in the other personalize flow.
                if (responseDto == null) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // This local recommendId comes from the response meta and hides the outer
                // recommendId user key inside this method; it becomes the ruleId of the result.
                val recommendId = responseDto.meta?.recommendId
                // contentsTypeが「dopre」のものを取得する
                val prevViewedBukkens = responseDto.contents
                    ?.firstOrNull { content -> content.contentsType == "dopre" }
                    ?.bukkens ?: emptyList()
                // contentsTypeが「pretoku」のものを取得する
                val subsequentViewedBukkens = responseDto.contents
                    ?.firstOrNull { content -> content.contentsType == "pretoku" }
                    ?.bukkens ?: emptyList()
                // contentsTypeが「rec」のものを取得する
                val targetBukkens = responseDto.contents
                    ?.firstOrNull { content -> content.contentsType == "rec" }
                    ?.bukkens ?: emptyList()
                // Properties are joined in the fixed order dopre, pretoku, rec, whatever order the
                // contents arrive in. A missing content type adds nothing.
                val bukkens = prevViewedBukkens + subsequentViewedBukkens + targetBukkens

                // おすすめ物件が無い場合
                if (bukkens.isEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // 物件一覧の引数を作成→物件一覧API呼び出し
                val requestDto = PropertyListRequestDto().apply {
                    // Only the "rec" codes are sent to the list API, and count equals their
                    // number. Properties from dopre or pretoku are therefore matched only if their
                    // code also appears among the "rec" codes.
                    this.type.addAll(listOf("010"))
                    // contentsTypeが「rec」の物件コード
                    this.projectCd.addAll(targetBukkens.map { it.projectCd })
                    // リクエスト件数は投げられた物件の数
                    this.count = this.projectCd.size.toString()
                    this.gik = "1"
                }
                // The full joined list is passed on, so every dopre, pretoku and rec property
                // becomes an entry in properties even if the list API returns nothing for it.
                val task =
                    ReportPropertyListTaskCallback(
                        recommendId = recommendId,
                        // 全ての物件
                        items = bukkens
                    )
                propertyListApi.createPropertyListTask(task, requestDto.toParam())
            }
        }

        /**
         * [リポジトリ/WebAPI] レコメンド物件の物件一覧API呼び出しのコールバック
         */
        inner class ReportPropertyListTaskCallback(
            private val recommendId: String?,
            items: List<MsPersonalizeSearchRecommendResponseDto.Content.Bukken>
        ) : ApiTask.Callback<PropertyListResponseDto> {
            /**
             * This is the joined dopre, pretoku, rec list; its order sets the order of both
             * properties and items.
             */
            private val bukkens = items

            override fun onStart() {}

            override fun onError(errorCode: Int, errorSubCode: Int) {
                BeaconLogHelper.postError(1, liveData)
            }

            override fun onSuccess(responseDto: PropertyListResponseDto?) {
                // If the list response is null or empty, the chain ends with an empty Success and
                // every recommended property is dropped.
                if (responseDto == null || responseDto.item.isNullOrEmpty()) {
                    liveData.setValue(Result.Success(RecommendData()))
                    return
                }

                // データ並び順をおすすめ物件APIの返却順を維持したリストに作り替える
                val resultItems = arrayListOf<PropertyListResponseDto.Item>()
                // A code that appears in more than one content type is matched each time, so the
                // same list item can be added to resultItems more than once.
                bukkens.forEach { bukken ->
                    val item = responseDto.item.firstOrNull { it.projectCd == bukken.projectCd }
                    if (item != null) resultItems.add(item)
                }

                val recommendData = RecommendData().apply {
                    ruleId = recommendId
                    // One Property is built per joined entry. Premium data is looked up by project
                    // code in resultItems, so entries without a list match get isReport false.
                    properties = bukkens.map { bukken ->
                        // 物件一覧APIで取得した結果から同じ物件コードのものを取得
                        val property = resultItems.firstOrNull { item ->
                            item.projectCd == bukken.projectCd
                        }
                        RecommendData.Property().apply {
                            // 物件コード
                            projectCd = bukken.projectCd
                            // 掲載価格
                            price = bukken.msIchiranKakakuDisp
                            // 1枚目の画像情報
                            pictId = bukken.picts.firstOrNull()?.id
                            pictName = bukken.picts.firstOrNull()?.name
                            // 物件名称
                            propertyName = bukken.bukkenNm.nullToEmpty()
                            // 間取り
                            roomLayout = bukken.madori.nullToEmpty()
                            // 専有面積
                            occupiedArea = bukken.menseki.formatMenseki().nullToEmpty()
                            // premiumCountSmp が1以上の場合、premiumFreeContentKbn が"1"以外の最初のプレミアム詳細情報を取得
                            var prmDetailInfo: PropertyListResponseDto.Item.PrmDetailInfo? = null
                            // Example: premiumCountSmp "1" or higher gives true; null, blank or
                            // "0" give false, as does a missing list item.
                            val hasPrm = property != null && property.premiumCountSmp?.isNotBlank() == true &&
                                (property.premiumCountSmp?.toInt() ?: 0) > 0
                            if (hasPrm) {
                                prmDetailInfo =
                                    property?.prmDetailInfo?.firstOrNull {
                                        it.premiumFreeContentKbn != "1"
                                    }
                            }
                            isReport = prmDetailInfo != null
                            // レコメンドコメント物件画像
                            reportImageUrl = prmDetailInfo?.maedashiGazoLFileNm
                            // レコメンドコメント文言
                            reportTitle = (prmDetailInfo?.premiumTitle).nullToEmpty()
                            // The image and access text come from the recommend response, not from
                            // the list item.
                            imageUrl = bukken.kanigazoB
                            // 交通情報
                            access = bukken.kotsu
                        }
                    }.toMutableList()
                    // items follows the joined recommend order and holds only the matched list
                    // items, so it can be shorter than properties.
                    items.addAll(resultItems)
                }
                // A single Success is set, which ends the search-personalize chain.
                liveData.setValue(Result.Success(recommendData))
            }
        }
    }

    /**
     * レコメンド物件データ
     */
    data class RecommendData(
        /**
         * rule_id
         */
        var ruleId: String? = null,

        var properties: MutableList<Property> = ArrayList(),

        /**
         * 物件一覧APIのレスポンス結果を保持
         */
        var items: MutableList<PropertyListResponseDto.Item> = ArrayList()
    ) {
        /**
         * The fields are filled differently per flow. The personalize flows set pictId, pictName,
         * propertyName, occupiedArea and the report fields, with isReport true or false. The
         * new-arrival flow sets quickVisitUrl and quickVisitBalloonId and leaves isReport null. An
         * empty RecommendData, with null ruleId and empty lists, is the Success value for every
         * "nothing found" case.
         */
        @Suppress("SpellCheckingInspection")
        data class Property(
            /**
             * 物件コード
             */
            var projectCd: String? = null,

            /**
             * 物件名
             */
            var propertyName: String? = null,

            /**
             * 物件画像URL
             */
            var imageUrl: String? = null,

            /**
             * 掲載価格
             */
            var price: String? = null,

            /**
             * 画像ID
             */
            var pictId: String? = null,

            /**
             * 画像ファイル名
             */
            var pictName: String? = null,

            /**
             * 交通情報（アクセス）
             */
            var access: String? = null,

            /**
             * 間取り
             */
            var roomLayout: String? = null,

            /**
             * 専有面積
             */
            var occupiedArea: String? = null,

            /**
             * レコメンドコメントがあるかどうか
             */
            var isReport: Boolean? = null,

            /**
             * isReport=trueの場合の記事の画像URL
             */
            var reportImageUrl: String? = null,

            /**
             * isReport=trueの場合の記事のタイトル
             */
            var reportTitle: String? = null,

            /**
             * クイック見学用のリンクURL
             */
            var quickVisitUrl: String? = null,

            /**
             * クイック見学吹き出し用のID
             */
            var quickVisitBalloonId: Int? = null
        )
    }
}
