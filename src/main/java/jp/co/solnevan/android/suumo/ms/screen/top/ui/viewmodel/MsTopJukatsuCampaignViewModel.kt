/*
 * Links the jukatsu repository's campaign live data to the top screen. initialize subscribes one
 * forever observer to the repository's live data and passes each value to a ViewCallback.
 * onCleared removes that subscription. Only the latest source is kept in campaignLiveData, so a
 * repeated initialize replaces the subscription instead of adding a second one.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback

/**
 * マンション TOP画面 受活キャンペーンお知らせViewModel
 */
@OpenForTesting
open class MsTopJukatsuCampaignViewModel(
        application: Application,
        private val jukatsuRepository: MsJukatsuRepository,
        val bkRepository: BkRepository) : BaseViewModel<Parcelable>(application) {

    val campaignData = MutableLiveData<Any?>()
    val campaignStatus = MutableLiveData<Any?>()

    /**
     * Holds the source currently observed so it can be detached later; it is null until the first
     * initialize.
     */
    private var campaignLiveData: LiveData<out Any?>? = null

    /**
     * One shared observer instance is needed because removeObserver matches by identity; a new
     * lambda made on each call could not be removed.
     */
    private val campaignObserver = Observer<Any?> {
        //具体的な表示処理はViewにて行う
        ViewCallback(this, 2).invoke(it)
    }

    final override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        super.initialize(activity, null)

        // observeForever has no lifecycle owner. campaignData keeps updating while the screen is
        // stopped; the observer leaves the earlier request's live data here and the last one in
        // onCleared.
        campaignLiveData?.removeObserver(campaignObserver)
        campaignLiveData = jukatsuRepository.getCampaignLiveData().also { it.observeForever(campaignObserver) }
    }

    override fun onCleared() {
        // The observer is removed before super.onCleared so nothing keeps calling into a cleared
        // view model.
        campaignLiveData?.removeObserver(campaignObserver)
        super.onCleared()
    }
}
