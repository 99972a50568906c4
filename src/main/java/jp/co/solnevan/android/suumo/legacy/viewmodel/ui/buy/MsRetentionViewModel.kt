/*
 * On each ON_RESUME of a lifecycle it observes, it reads the saved project codes from
 * msRetentionRepository, fetches those properties in one request and publishes the retention data
 * to show. An empty RetentionData goes out first while the request runs. When the response
 * arrives, the value becomes either the codes of the items whose shiryoSanFlg is "1" or null. The
 * saved codes are read again when the response arrives. Stored retention is cleared only when no
 * returned item has that flag.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy

import android.app.Application
import android.os.Parcelable

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsRetentionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsRetentionView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * リテンション表示用のViewModel.
 */
@OpenForTesting
open class MsRetentionViewModel(
    application: Application,
    val msPropertyRepository: MsPropertyRepository,
    val msRetentionRepository: MsRetentionRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    val retentionLiveData: MutableLiveData<MsRetentionView.RetentionData?> = MutableLiveData()

    val secondaryLiveData: MutableLiveData<Any?> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {


        val ncList = msRetentionRepository.projectCds

        // With no saved codes there is nothing to fetch, so null is published and no request is
        // made.
        if (ncList.isEmpty()) {
            retentionLiveData.value = null
            return
        }

        // A placeholder with an empty list keeps the value non-null while the request is still
        // pending.
        retentionLiveData.value = MsRetentionView.RetentionData(ncList = listOf())

        val propertyListRequestDto = PropertyListRequestDto()
        // One request carries every saved code, with page "1" and the fixed filter values below.
        propertyListRequestDto.apply {
            projectCd.addAll(ncList)
            type.add("010")
            page = "1"
            photo = "2"
            hasPriceUndecided = true
            priceUndecided = true
            gik = "1"
        }

        val modeldata = msPropertyRepository.fetchPropertyList(propertyListRequestDto)

        modeldata.observeForever {

            // The codes are read again because they can change while the request runs; if they are
            // empty by now, the response is ignored and null is published.
            val newRetentionSet = msRetentionRepository.projectCds

            if (it is Result.Success<PropertyListResponseDto> && newRetentionSet.isNotEmpty()) {

                // Example: items A with shiryoSanFlg "1" and B with "0" give result [A].
                val result = it.value.item?.filter { it.shiryoSanFlg == "1" }?.map { it.projectCd }

                if (result?.isNotEmpty() == true) {

                    // This check scans all items, not only those in result. At least one item must
                    // be isMs and neither isObi nor isFrk, otherwise null is published. Even when
                    // the check passes, the published list is still result.
                    val secondaryResult = it.value.item?.filter {
                        it.isObi.not() && it.isMs && it.isFrk.not()
                    }?.map { it.projectCd }

                    if (secondaryResult?.isNotEmpty() == true) {

                        retentionLiveData.value = MsRetentionView.RetentionData(result)

                    } else {

                        retentionLiveData.value = null

                    }
                } else {

                    // This is the only branch that calls clearRetention; the other null cases
                    // leave the saved codes as they are.
                    msRetentionRepository.clearRetention()
                    retentionLiveData.value = null
                }
            } else {
                // Reached on a failed request or when the saved codes were emptied while the
                // request ran.
                retentionLiveData.value = null
            }
        }
    }
}
