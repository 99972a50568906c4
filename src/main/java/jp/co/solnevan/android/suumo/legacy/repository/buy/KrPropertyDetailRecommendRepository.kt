/*
 * Sends a recommendation request for one property and reports the outcome through LiveData.
 * getRecommendData builds the request DTO from the beacon user id and the property codes, then
 * constructs KrPropertyRecommendDataResult, whose init block builds the URL and enqueues an
 * ApiTask. The inner callback turns the response into RecommendData and sets Success, or sets
 * Error(1) when the body is null or the task fails. Each call returns a new LiveData, so observers
 * must subscribe to the instance that call returned.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.KrPropertyDetailRecommendParser
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailRecommendApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrPropertyDetailRecommendRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@OpenForTesting
open class KrPropertyDetailRecommendRepository constructor(
    private val context: Context,
    private val krPropertyDetailRecommendApi: KrPropertyDetailRecommendApi
) {
    /**
     * Returns at once, before any response arrives; the value is set later by the task callback.
     */
    fun getRecommendData(propertyCd: String, areaCd: String, type: String): MutableLiveData<Result<RecommendData>> {
        // When no beacon data is stored, the request carries an empty beaconUserId instead of
        // failing.
        val beaconData = BeaconManagerX.getUserData(context.applicationContext)

        // The request holds one input group labelled "target" with a single Bukken, plus a "rec"
        // count sent as a string. Type "011" asks for "10" and any other type asks for "15", so
        // type "020" gives "15".
        val param = KrPropertyDetailRecommendRequestDto(
            KrPropertyDetailRecommendRequestDto.Query(
                beaconUserId = beaconData?.beaconUserUuid ?: "",
                inputBukken = listOf(KrPropertyDetailRecommendRequestDto.Query.InputBukken(
                    "target",
                    listOf(KrPropertyDetailRecommendRequestDto.Query.InputBukken.Bukken(
                        propertyCd,
                        areaCd,
                        type
                    ))
                )),
                dataCount = listOf(KrPropertyDetailRecommendRequestDto.Query.CountParameter(
                    "rec",
                    if (type == "011") "10" else "15"
                ))
            )
        )

        // Creating the result object fires the request as a side effect of its init block.
        return KrPropertyRecommendDataResult(krPropertyDetailRecommendApi, param).liveData
    }

    /**
     * The meta fields may be null, and propertyList is empty when the response has no usable "rec"
     * contents.
     */
    data class RecommendData(
        val recommendId: String?,
        val beaconName: String?,
        val beaconValue: String?,
        val propertyList: List<Property>
    ) {
        data class Property(
            val projectCd: String,
            val bukkenNm: String,
            val kanigazo: String,
            val kakaku: String,
            val madori: String?,
            val menseki: String,
            val kotsu: String,
            val chikunen: String?,
            val todofuken: String,
            val shigunku: String,
            val choson: String,
            val tochiMenseki: String?,
            val pictId: String?,
            val pictNm: String?
        )
    }

    /**
     * Constructing this class starts the network call, so each instance represents exactly one
     * request.
     */
    class KrPropertyRecommendDataResult constructor(
        krPropertyDetailRecommendApi: KrPropertyDetailRecommendApi,
        krPropertyDetailRecommendRequestDto: KrPropertyDetailRecommendRequestDto
    ) {
        /**
         * Declared above init so that it is already initialized when the task is enqueued and the
         * callback can write to it.
         */
        val liveData: MutableLiveData<Result<RecommendData>> = MutableLiveData()

        init {
            val param = krPropertyDetailRecommendRequestDto.toParam()
            // An unparseable API url throws here, inside the constructor, so getRecommendData
            // throws synchronously rather than posting an Error.
            val urlBuilder = (krPropertyDetailRecommendApi.url.toHttpUrlOrNull() ?: throw IllegalArgumentException())
                .newBuilder()
            // Authentication query parameters: user id, timestamp and a key generated from the timestamp
            val timestamp = APIKeyGenerateUtil.currentTimestamp()
            urlBuilder.a("UID", krPropertyDetailRecommendApi.uid)
            urlBuilder.a("STMP", timestamp.toString())
            urlBuilder.a("ATT", APIKeyGenerateUtil.generateKey(timestamp, krPropertyDetailRecommendApi.secretKey))
            val task = ApiTask(
                method = "post",
                url = urlBuilder.build().toString(),
                params = param,
                parser = KrPropertyDetailRecommendParser()
            )
            // The callback is an inner class so that it writes to this instance's liveData.
            task.enqueue(KrPropertyDetailRecommendTaskCallback())
        }

        inner class KrPropertyDetailRecommendTaskCallback : ApiTask.Callback<KrPropertyDetailRecommendResponseDto> {
            /**
             * Nothing is posted when the task starts, so observers see no loading state.
             */
            override fun onStart() {}

            override fun onSuccess(body: KrPropertyDetailRecommendResponseDto?) {
                // A successful call with no body is reported with the same Error(1) as a failed
                // call.
                if (body == null) {
                    liveData.setValue(Result.Error(1))
                    return
                }

                // Only the first content of type "rec" is used; if contents or its bukkens are
                // null, the list falls back to empty.
                val propertyList = body.contents?.firstOrNull {
                    it.contentsType == "rec"
                }?.bukkens?.map {
                    // Only the first picture supplies pictId and pictNm, and both fall back to an
                    // empty string when picts is empty.
                    RecommendData.Property(
                        projectCd = it.projectCd,
                        bukkenNm = it.bukkenNm,
                        kanigazo = it.kanigazo,
                        kakaku = it.kakaku,
                        madori = it.madori,
                        menseki = it.menseki,
                        kotsu = it.kotsu,
                        chikunen = it.chikunen,
                        todofuken = it.todofuken,
                        shigunku = it.shigunku,
                        choson = it.choson,
                        tochiMenseki = it.tochiMenseki,
                        pictId = it.picts.firstOrNull()?.id ?: "",
                        pictNm = it.picts.firstOrNull()?.name ?: ""
                    )
                } ?: listOf()

                liveData.setValue(Result.Success(
                    RecommendData(
                        recommendId = body.meta.recommendId,
                        beaconName = body.meta.beaconName,
                        propertyList = propertyList,
                        beaconValue = body.meta.beaconValue
                    )))
            }

            /**
             * from and reason are ignored, so every failure looks identical to observers.
             */
            override fun onError(from: Int, reason: Int) {
                liveData.setValue(Result.Error(1))
            }
        }
    }

}
