/*
 * Holds the analytics, the use case and the summary LiveData for the screen. The router exists
 * only after initialize runs with a non-null activity. The activity fills variables in onResume
 * and observes it to update the binding.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable

class SelnoLioViewModel(application: Application,
                                       val analytics: SelnoLioAnalytics,
                                       val useCase: SelnoLioUseCase,): BaseViewModel<Parcelable>(application = application) {
    /**
     * initializeされるまで使用不可。
     */
    lateinit var router: SelnoLioRouter

    /**
     * Starts with no value until the activity's first onResume.
     */
    val variables = MutableLiveData<SelnoLioVariable> ()

    override fun initialize(activity: BaseActivity?, params: Parcelable?) {
        super.initialize(activity, null)
        // requireNotNull throws IllegalArgumentException for a null activity; params is ignored
        // and null is passed to super.
        router = SelnoLioRouter(requireNotNull(activity))
    }
}
