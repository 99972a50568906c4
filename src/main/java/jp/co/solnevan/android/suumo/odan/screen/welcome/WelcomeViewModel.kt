/*
 * Exposes the welcome screen's analytics and use case, which the activity reads directly. It
 * creates a WelcomeRouter once initialize receives an activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome

import android.app.Application
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class WelcomeViewModel(
    application: Application,
    val analytics: WelcomeAnalytics,
    val useCase: WelcomeUseCase
): BaseViewModel<Parcelable>(application) {

    /**
     * Set only when initialize gets a non-null activity. Reading it before that throws.
     */
    private lateinit var router: WelcomeRouter

    override fun initialize(
        activity: BaseActivity?,
        param: Parcelable?
    ) {
        super.initialize(activity, param)
        // Another call with a non-null activity replaces the router with one for that activity.
        activity?.let{
            router = WelcomeRouter(it)
        }
    }


}
