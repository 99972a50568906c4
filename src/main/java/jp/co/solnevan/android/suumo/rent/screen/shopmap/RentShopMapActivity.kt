/*
 * Shows a shop's location on a map, with a toolbar, an inquiry button and a route search to the
 * shop. onCreate injects dependencies, reads the parcelled parameters from the intent and passes
 * them to the view model. It then inflates the bound layout, requests the map asynchronously and
 * subscribes callbacks to the view model's three event streams. searchRoutes reads the stored
 * parameters back and pushes a maps URL through messageEvent.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentShopMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.VisibilityAnimationController
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.RentShopMapParamDto
import mapcallback.RentMapReadyCallback
import shopmap.ShopMapCallback
import shopmap.ShopMapClickListener

class RentShopMapActivity : BaseActivity() {

    /**
     * Filled by the injection call in onCreate; touching viewModel before that call would read an
     * uninitialized lateinit.
     */
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory
    var visibilityController: VisibilityAnimationController? = null

    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RentShopMapViewModel::class.java] }
    var map: GoogleMap? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each move event hides the controlled view, and the event is still passed to super so
        // child views, including the map, receive it.
        if (ev.action == MotionEvent.ACTION_MOVE) {
            visibilityController?.hideWithAnimation()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectRentShopMapActivity(this)

        // Null when the intent has no extras; setup assigns paramDto only when this value is
        // non-null.
        val paramDto = intent.extras?.let { bundle ->
            bundle.getParcelableCompat(RentShopMapParamDto::class.java)
        }
        // Runs before the layout and observers are set up, so the page-view beacon is sent and
        // paramDto is stored before searchRoutes can read it.
        viewModel.setup(activity = this, param = paramDto)

        val binding = DataBindingUtil
                .setContentView<RentShopMapActivityBinding>(this, R.layout.activity_rentshopmap,
                        SuumoBindingComponent())

        binding.apply {
            toolbar.setTitle(R.string.label_common_estate_map_title)
            ToolbarHelper.setUpNavigation(toolbar, this@RentShopMapActivity)
            inquiryButton.setOnClickListener(ShopMapClickListener(this@RentShopMapActivity, 0))
        }

        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)
                ?.getMapAsync(RentMapReadyCallback(this, binding, 1))

        viewModel.loadingEvent.observe(this, EventObserver(ShopMapCallback(this, 0)))

        viewModel.markersEvent.observe(this, EventObserver(ShopMapCallback(this, 1)))
        viewModel.messageEvent.observe(this, EventObserver(ShopMapCallback(this, 2)))
    }

    /**
     * 経路検索: the route to the shop in the browser (the messageEvent observer opens the url).
     */
    fun searchRoutes() {
        // The cast assumes setup stored a RentShopMapParamDto; GeoUtil turns its string latitude
        // and longitude into a LatLng.
        val param = viewModel.paramDto as RentShopMapParamDto
        val latLng = GeoUtil.parseAndConvertLatLng(param.latitude, param.longitude)
        // daddr is the URI-encoded company name, then '@' and the converted coordinates joined by
        // a comma; a converted point of 35.6, 139.7 ends the URL with @35.6,139.7.
        viewModel.messageEvent.value =
                Event("https://maps.google.com/maps?myl=saddr&dirflg=d&daddr=${Uri.encode(param.companyName)}@${latLng.latitude},${latLng.longitude}")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
