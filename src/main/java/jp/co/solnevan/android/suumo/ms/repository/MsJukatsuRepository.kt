/*
 * Starts one campaign request per call and exposes its outcome as LiveData. getCampaignLiveData
 * builds a new JukatsuCampaignResource, whose init sends the request with a callback that writes
 * into that resource's own liveData. Errors and null responses become Result.Error(1). A
 * cancellation leaves the LiveData with no value.
 */
package jp.co.solnevan.android.suumo.ms.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaign
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto

@OpenForTesting
class MsJukatsuRepository(private val jukatsuCampaign: MsJukatsuCampaign) {

    /**
     * Nothing is cached, so every call sends a new request, and an earlier LiveData never receives
     * the results of later calls.
     */
    fun getCampaignLiveData(): MutableLiveData<Result<MsJukatsuCampaignResponseDto>> {
        return JukatsuCampaignResource(jukatsuCampaign).liveData
    }

    class JukatsuCampaignResource(jukatsuCampaign: MsJukatsuCampaign) {

        val liveData: MutableLiveData<Result<MsJukatsuCampaignResponseDto>> =
            MutableLiveData()

        inner class JukatsuCampaignTaskCallback : ApiTask.Callback<MsJukatsuCampaignResponseDto> {
            override fun onCancelled() {}
            // code and subCode are dropped. Setting value rather than posting it requires the
            // callback to arrive on the main thread.
            override fun onError(code: Int, subCode: Int) {
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(responseDto: MsJukatsuCampaignResponseDto?) {
                // A null response is reported as an error.
                val campaignResponseDto = responseDto
                liveData.value = (
                        if (campaignResponseDto == null)
                            Result.Error(1)
                        else
                            Result.Success(campaignResponseDto))
            }
        }

        /**
         * This runs after liveData is initialised, because initialisers run in declaration order;
         * a callback that fires synchronously therefore finds the LiveData already in place.
         */
        init {
            jukatsuCampaign.get(JukatsuCampaignTaskCallback())
        }
    }
}
