/*
 * Requests campaign data with a GET to the URL held by the injected MsJukatsuCampaign and reports
 * the outcome through LiveData. getJukatsuCampaign builds a fresh JukatsuCampaignResource, whose
 * init enqueues an ApiTask parsed by MsJukatsuCampaignParser. The inner callback later writes a
 * Result into that resource's result.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsJukatsuCampaignParser
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsJukatsuCampaign
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import common.ResultHelper

/**
 * 住活キャンペーンリポジトリ
 */
@OpenForTesting
open class MsJukatsuRepository(
        private val jukatsuCampaign: MsJukatsuCampaign
) {
    /**
     * 住活キャンペーンデータの読み込み
     */
    fun getJukatsuCampaign(): MutableLiveData<Result<MsJukatsuCampaignResponseDto>> {
        // Every call starts its own request and returns a new LiveData that is empty at first, so
        // callers must observe the instance they got back.
        return JukatsuCampaignResource(jukatsuCampaign).result
    }

    class JukatsuCampaignResource(jukatsuCampaign: MsJukatsuCampaign) {
        val result: MutableLiveData<Result<MsJukatsuCampaignResponseDto>> = MutableLiveData<Result<MsJukatsuCampaignResponseDto>>()

        init {
            val callback = JukatsuCampaignTaskCallback()
            ApiTask("get", jukatsuCampaign.url, null, MsJukatsuCampaignParser()).enqueue(callback)
        }

        inner class JukatsuCampaignTaskCallback : ApiTask.Callback<MsJukatsuCampaignResponseDto> {
            override fun onStart() = Unit
            override fun onError(errorCode: Int, subErrorCode: Int) {
                ResultHelper.setError(1, result)
            }

            /**
             * A null DTO is turned into Result.Error with code 1, the same code the error path
             * passes on, so observers see one code for both kinds of failure.
             */
            override fun onSuccess(t: MsJukatsuCampaignResponseDto?) {
                result.setValue(when (t == null) {
                    true -> Result.Error(errorCode = 1)
                    else -> Result.Success(t)
                })
            }
        }
    }
}
