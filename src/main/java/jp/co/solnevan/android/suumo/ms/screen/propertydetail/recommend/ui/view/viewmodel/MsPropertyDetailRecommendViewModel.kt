/*
 * ViewModel for the recommended-property carousel on the property detail screen that keeps the
 * caller's Context and exposes one untyped LiveData. As a DefaultLifecycleObserver it can be
 * registered on a lifecycle.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcelable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * MS物件詳細のおすすめ物件カルーセルViewModel.
 *
 * @constructor
 * @param application Application.
 * @param context Context.
 */
@OpenForTesting
open class MsPropertyDetailRecommendViewModel(
        application: Application,
        context: Context) : BaseViewModel<Parcelable?>(application), DefaultLifecycleObserver {

    /**
     * Typed Any?, so any value or null can be posted and observers must check the type themselves.
     */
    val liveData = MutableLiveData<Any?>()

    /** context. */
    val context: Context = context

    /**
     * Factory Key.
     */
    class FactoryKey {
        /**
         * The protected constructor means FEATURE instances can only come from subclasses.
         */
        open class FEATURE protected constructor() :
            MsPropertyDetailRecommendViewModel(null as Application, null as Context)
    }
}
