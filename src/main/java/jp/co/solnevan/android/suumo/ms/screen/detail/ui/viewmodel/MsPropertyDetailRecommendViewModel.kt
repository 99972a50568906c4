/*
 * Holds the recommendation list for the property detail screen in one LiveData and observes the
 * lifecycle, with no callbacks overridden.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable

@OpenForTesting
open class MsPropertyDetailRecommendViewModel(application: Application,
                                         val context : Context)
    : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver{


    class FactoryKey{
        /**
         * Both null!! arguments throw when the constructor runs, so FEATURE can be used as a type
         * but never built.
         */
        open class FEATURE protected constructor() : MsPropertyDetailRecommendViewModel(null!!,
            null!!
        )
    }

    /**
     * The list of recommendation items; it stays null until something sets it.
     */
    val recommendLiveData = MutableLiveData<List<MsPropertyDetailRecommendVariable.Item>>()
}
