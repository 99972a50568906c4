/*
 * On each resume, this reads the stored project codes. With none, it publishes a null state and
 * stops. Otherwise it publishes an empty RetentionData, then builds a property list request from
 * those codes and fixed filter values, and starts the fetch through msPropertyRepository.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.MsRetentionView

import n9.Event

import o8.MsPropertyRepository
import o8.MsRetentionRepository

import p9.BaseViewModel

import w8.TransitionData

open class MsRetentionViewModel(
    application: Application,
    val msPropertyRepository: MsPropertyRepository,
    val msRetentionRepository: MsRetentionRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * A null value means there are no stored project codes, and a RetentionData means there are;
     * observers tell the two cases apart by null alone.
     */
    var state = MutableLiveData<MsRetentionView.RetentionData?>()
    val inquiryEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        val projectCds = msRetentionRepository.getProjectCds()
        // An empty code list returns before any request is built, so no fetch starts without
        // codes.
        if (projectCds.isEmpty()) {
            state.value = null
            return
        }
        // An empty list is published before the fetch, so observers get a non-null value while the
        // request is in flight.
        state.value = MsRetentionView.RetentionData(emptyList())
        // The request carries every stored project code plus fixed filter values, and it asks for
        // page "1".
        val req = PropertyListRequestDto().apply {
            this.projectCd.addAll(projectCds)
            this.type.add("010")
            this.page = "1"
            this.photo = "2"
            this.hasPriceUndecided = true
            this.priceUndecided = true
            this.gik = "1"
        }
        msPropertyRepository.fetchPropertyList(req).addListener {
        }
    }
}
