/*
 * Builds a data-bound screen with rent, buy and button listeners, and makes back presses do
 * nothing. onCreate injects the factory, gets the ViewModel and has it build its router from this
 * activity, then sends a page-view beacon before it inflates the layout. The rest of onCreate
 * draws edge to edge, gives the root layout's insets to a listener and styles the system bars.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentBuySelectBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import app.ui.rentbuyselect.RentBuySelectClickListener

class RentBuySelectActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentBuySelectViewModel

    val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as SuumoApplication).appComponent
        // With a null appComponent nothing is injected, and reading viewModelFactory two lines
        // later throws UninitializedPropertyAccessException.
        appComponent?.injectRentBuySelectActivity(this)
        val viewModelStoreOwner = this
        val viewModelProvider =
            ViewModelProvider(viewModelStoreOwner, viewModelFactory)
        viewModel = viewModelProvider.get(RentBuySelectViewModel::class.java)
        // This has to run here in onCreate. initialize creates the router, which calls
        // registerForActivityResult, and that call throws once the activity is started.
        viewModel.initialize(this, null)
        viewModel.analytics.trackPvBeacon()
        // Passing bindingComponent makes the layout's binding adapters resolve through
        // SuumoBindingComponent.
        val binding = DataBindingUtil.setContentView<RentBuySelectBinding>(this, R.layout.rentbuyselect,bindingComponent)
        // Each listener gets this activity and its own integer: 0, 1 or 2.
        binding.setRentListener(RentBuySelectClickListener(this, 0))
        binding.setBuyListener(RentBuySelectClickListener(this, 1))
        binding.setButtonListener(RentBuySelectClickListener(this, 2))
        enableEdgeToEdge()
        val insetsListener =
            androidx.work.FrameworkListener(24)
        val view = findViewById<android.view.View>(R.id.rent_buy_select_layout)
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            insetsListener
        )
        // Light appearance gives dark icons on both the status bar and the navigation bar.
        WindowInsetsControllerCompat(window, window.decorView)
            .setAppearanceLightStatusBars(true)
        WindowInsetsControllerCompat(window, window.decorView)
            .setAppearanceLightNavigationBars(true)
        window.setNavigationBarContrastEnforced(false)
        // It is added without a lifecycle owner, so it stays enabled and consumes every back press
        // for the activity's whole life.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is disabled on this screen
            }
        })
    }
}
