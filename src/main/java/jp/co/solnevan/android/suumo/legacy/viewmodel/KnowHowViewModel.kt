/*
 * Shows a know-how page: loadKnowHow stores the parameters, publishes their title and URL through
 * two LiveData fields and sends a page-view beacon through BkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.KnowHowActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.KnowHowParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class KnowHowViewModel constructor(
    application: Application,
    private val mBkRepository: BkRepository
) : BaseViewModel<KnowHowParamDto>(application) {

    /**
     * loadKnowHowを使用すること。
     */
    override fun initialize(activity: BaseActivity?, paramDto: KnowHowParamDto?) {
        // Always throws, so the generic initialize entry point cannot be used; callers go through
        // loadKnowHow.
        throw NullPointerException()
    }

    // region LiveData
    val titleLiveData = MutableLiveData<String>()
    val urlLiveData = MutableLiveData<String>()
    // endregion

    // region Method
    fun loadKnowHow(activity: KnowHowActivity, paramDto: KnowHowParamDto) {
        // Calls the base version directly to skip the throwing override; on repeat calls paramDto
        // keeps its first value.
        super.initialize(activity, paramDto)

        titleLiveData.setValue(this.paramDto.title)
        urlLiveData.setValue(this.paramDto.url)

        // The beacon is tagged with the runtime class.
        val beaconData = BeaconData(this.javaClass)
        mBkRepository.trackPvBeacon(beaconData)
    }
    // endregion
}
