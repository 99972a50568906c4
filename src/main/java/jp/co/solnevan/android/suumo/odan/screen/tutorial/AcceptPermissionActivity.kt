/*
 * Hosts a three-page tutorial in a ViewPager2 that cannot be swiped. One ViewModel instance is
 * shared through this activity's ViewModelStore with every page. onCreate injects the factory,
 * gets the ViewModel and sends a page-view beacon for its current step. It then gives the
 * ViewModel this activity plus a single-permission and a multi-permission request launcher. Last,
 * it sets the layout, routes two views' insets to listeners, styles the bars, attaches the pager
 * and observes stepEvent.
 */
package jp.co.solnevan.android.suumo.odan.screen.tutorial

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback

class AcceptPermissionActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: AcceptPermissionViewModel
    lateinit var viewPager: ViewPager2

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.injectAcceptPermissionActivity(this)

        val viewModelStoreOwner = this
        val viewModelProvider =
            ViewModelProvider(viewModelStoreOwner, viewModelFactory)
        viewModel = viewModelProvider.get(AcceptPermissionViewModel::class.java)

        // The ViewModel survives recreation, so after a rotation the beacon is for the retained
        // step value.
        viewModel.bkRepository.trackPvBeacon(AcceptPermissionViewModel.beaconForStep(viewModel.step))

        // This is reassigned on each onCreate, so the ViewModel points at the newest activity.
        viewModel.activity = this

        // Both launchers are registered in onCreate, before the activity starts, as
        // registerForActivityResult requires. Their callbacks share the ViewModel and differ only
        // in the integer.
        viewModel.startForResult =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(viewModel, 0)
            )

        viewModel.startForResultLocationPermissions =
            registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultCallback(viewModel, 1)
            )

        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            MultiCallbackListener(18)
        )
        // The layout must be set before the findViewById calls below, which otherwise find
        // nothing.
        setContentView(R.layout.activity_home_tutorial)

        enableEdgeToEdge()
        val insetsListener =
            MultiCallbackListener(16)
        // The background and the content layout each get their own listener.
        val backgroundView = findViewById<android.view.View>(R.id.tutorial_background_layout)
        ViewCompat.setOnApplyWindowInsetsListener(
            backgroundView,
            insetsListener
        )

        val listener = MultiCallbackListener(17)
        val view = findViewById<android.view.View>(R.id.tutorial_layout)
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

        WindowInsetsControllerCompat(window, window.decorView)
            .setAppearanceLightStatusBars(false)
        WindowInsetsControllerCompat(window, window.decorView)
            .setAppearanceLightNavigationBars(true)
        window.setNavigationBarContrastEnforced(false)

        viewPager = findViewById(R.id.tutorial_pager)
        val pagerAdapter = TutorialPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // Swipes are ignored, so the page changes only when code sets it.
        viewPager.isUserInputEnabled = false
        // Each value from stepEvent is handed to a new ViewCallback built from this activity and
        // 5.
        viewModel.stepEvent.observe(this, EventObserver<Int> { ViewCallback(this, 5).invoke(it) })
    }

    inner class TutorialPagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {

        /**
         * This must match the when below. A count of 4 would show a second login page at position
         * 3, since else catches it.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AcceptPermissionNotificationFragment()
                1 -> AcceptPermissionLocationFragment()
                else -> AcceptPermissionLoginFragment()
            }
        }
    }
}
