/*
 * Declares a view model with no members of its own beyond the BkRepository it keeps, typed to a
 * Parcelable parameter and usable as a lifecycle observer.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LifecycleObserver
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MylistMapViewModel(
    application: Application,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver
