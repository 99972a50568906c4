package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LifecycleObserver
import jp.co.solnevan.android.suumo.repository.BkRepository
import p9.BaseViewModel

/**
 * 統合地図画面ViewModel
 */
open class MylistMapViewModel(
    application: Application,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver
