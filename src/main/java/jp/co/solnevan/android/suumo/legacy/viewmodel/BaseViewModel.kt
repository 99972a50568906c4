/*
 * Base view model that keeps a screen's parameter object and beacon flow data from the first
 * initialize call, and cancels jobs when it is cleared.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.AndroidViewModel

import javax.inject.Inject

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData

open class BaseViewModel<T : Parcelable> @Inject constructor(
    application: Application
) : AndroidViewModel(application) {
    lateinit var paramDto: T
    lateinit var flowData: BeaconFlowData
    var initCount = 0

    /**
     * パラメータとフローデータは初回呼び出し時のみ保持する。
     */
    open fun initialize(activity: BaseActivity?, paramDto: T?) {
        // Later calls only raise initCount; a null paramDto or activity on the first call leaves
        // that lateinit field unset, so reading it throws.
        if (initCount == 0) {
            paramDto?.let {
                this.paramDto = it
            }
            activity?.let {
                this.flowData = it.beaconFlowData
            }
        }
        initCount++
    }

    /**
     * Cancels the view model's running jobs; subclasses that start jobs override it. Runs when the
     * view model is cleared.
     */
    open fun cancelJobs() {
    }

    override fun onCleared() {
        // Subclass jobs are cancelled before the base cleanup runs.
        cancelJobs()
        super.onCleared()
    }
}
