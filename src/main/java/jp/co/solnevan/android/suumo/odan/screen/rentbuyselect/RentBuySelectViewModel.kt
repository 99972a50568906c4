/*
 * Keeps the screen's analytics and use case, and builds a router for the activity passed to
 * initialize. The activity calls initialize on each onCreate, so a recreated activity gets a new
 * router.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import android.app.Application
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

class RentBuySelectViewModel (
    application: Application,
    val analytics: RentBuySelectAnalytics,
    val useCase: RentBuySelectUseCase,
    remoteConfig: RemoteConfig
) : BaseViewModel<Parcelable>(application) {

    lateinit var router: RentBuySelectRouter

    override fun initialize(activity: BaseActivity?, args: Parcelable?) {
        super.initialize(activity, null)
        // A null activity throws NullPointerException here. The args parameter is ignored, and
        // null goes to the base class.
        router = RentBuySelectRouter(activity!!)
    }
}
