/*
 * Loads the campaign data from msJukatsuRepository when init runs and passes it to the view as
 * CampaignData. A successful response is copied into that object field by field. Any other Result
 * sets campaignLiveData to null, so null means there is no campaign data to show. The observer is
 * attached with observeForever, so it gets every later value that the repository LiveData emits,
 * even when no lifecycle owner is active.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsJukatsuRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsJukatsuCampaignView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 住活キャンペーンのViewModel
 */
@OpenForTesting
open class MsJukatsuCampaignViewModel(
    application: Application,
    val msJukatsuRepository: MsJukatsuRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application) {

    val campaignLiveData: MutableLiveData<MsJukatsuCampaignView.CampaignData?> = MutableLiveData()

    val extraLiveData: MutableLiveData<Any?> = MutableLiveData()

    override fun init(baseActivity: BaseActivity?, param: Parcelable?) {
        super.init(baseActivity, param)

        val result = msJukatsuRepository.getJukatsuCampaign()

        result.observeForever {
            if (it is Result.Success) {
                // The cast assumes a Success carries a MsJukatsuCampaignResponseDto; any other
                // value type throws ClassCastException inside the observer.
                val response = it.value as MsJukatsuCampaignResponseDto
                // Response names are mapped to view names: isDisp becomes campaignFlag, the *Path
                // fields become banner URLs, and the detail appeal and link text fill actionAppeal
                // and linkText.
                campaignLiveData.value = MsJukatsuCampaignView.CampaignData(
                        campaignFlag = response.isDisp,
                        campaignLink = response.link,
                        topBannerUrl = response.topBannerPath,
                        detailSokuBannerUrl = response.detailSokuBannerPath,
                        detailKengakuHankyoBannerUrl = response.detailKengakuHankyoBannerPath,
                        annotation = response.annotation,
                        actionAppeal = response.detailActionAppeal,
                        linkText = response.detailLinkText
                )
            } else {
                // Every result that is not Result.Success ends up here and replaces any campaign
                // data that was published earlier.
                campaignLiveData.value = null
            }
        }
    }
}
