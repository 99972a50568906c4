/*
 * Adapts one object to many callback interfaces. Each override casts target to the type that
 * callback expects and hands the event on, so each callback must be paired with a matching target.
 * Where one interface serves several screens, mode picks the branch; both fields are fixed at
 * construction. A target of the wrong type throws ClassCastException only when the callback fires.
 * Besides forwarding, the insets callback pads the view itself and the map click resets a marker
 * icon.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfreenote.MsPremiumFreeNoteActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.PagerActionListener
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter.MsPriceListGalleryPagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendReportViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopRetentionView
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionRouter
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.adapter.IxmeNexPagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter.RentListPhotoPagerAdapter
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.DeferredAction
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Modes read here are 1 for navigation, 3 and 9 for photo taps, 5 and 6 for fragment results, and
 * 14 for info windows; every other value takes each callback's default branch.
 */
class ForwardingListener(@JvmField val target: Any?, @JvmField val mode: Int) : MsPersonalizeRecommendReportViewAdapter.ActionListener, HeaderView.OnNavigationIconClickListener, ActivityResultCallback<ActivityResult>, PhotoViewAttacher.OnViewTapListener, RentTelDialogFragment.DialogListener, FragmentResultListener, MsTopRetentionView.ActionListener, SuumoWebView.OnNetWorkErrorOkClickListener, OnApplyWindowInsetsListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {
    /**
     * Only button index 1 closes the price mail permission screen; any other index leaves it open.
     */
    override fun onDialogButtonClick(which: Int) {
        if (which == 1) {
          (target as MsPriceMailPermissionActivity).finish()
        }
    }

    /**
     * The result goes unchanged to the router's resultHandler, so that handler decides the whole
     * effect.
     */
    override fun onActivityResult(result: ActivityResult) {
        (target as MatchingPropertyConditionRouter).resultHandler.invoke(result)
    }

    override fun onNavigationIconClick() {
        // Mode 1 closes the quick visit screen; any other mode assumes the premium free note
        // screen.
        when (mode) {
          1 -> (target as MsQuickVisitActivity).finish()
          else -> (target as MsPremiumFreeNoteActivity).finish()
        }
    }

    override fun onViewTap(view: View, x: Float, y: Float) {
        // Mode 3 reports a photo click, mode 9 toggles a flag through the activity callback, and
        // any other mode toggles the gallery preview; in modes 3 and 9 the tap does nothing when
        // the optional listener is null.
        when (mode) {
          3 -> (target as IxmeNexPagerAdapter).actionListener?.onClickPhoto()
          9 -> (target as RentListPhotoPagerAdapter).activityCallback?.toggleFlag()
          else -> ((target as MsPriceListGalleryPagerAdapter).listener as PagerActionListener).activity.let {
                    // Toggle the overlay and refresh the pages
                    val container = it.previewContainer
                    // isShown is true only when the container and all its ancestors are visible,
                    // so a container hidden by a parent is switched to VISIBLE, not GONE.
                    container.visibility = if (container.isShown) View.GONE else View.VISIBLE
                    it.adapter.notifyDataSetChanged()
                }

        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Mode 5 forwards the Bundle's "tag" string and skips the call when it is missing; mode 6
        // ignores the Bundle and runs the Pair's second element; any other mode calls target as a
        // function of the Bundle.
        when (mode) {
          5 -> result.getString("tag")?.let { (target as RentTelDialogFragment.DialogListener).onResult(it) }
          6 -> ((target as Pair<*, *>).second as () -> Any?).invoke()
          else -> (target as (Bundle) -> Any?).invoke(result)
        }
    }

    override fun onResult(tag: String) {
        // A null tag is dropped; the activity handles the dialog's result itself.
        if(tag!=null){
          (target as RentRecommendDetailActivity).onResult(tag)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // Pad for system bars and cutout, keeping the bottom clear of the keyboard
        val systemInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()
            or WindowInsetsCompat.Type.displayCutout())
        val keyboard = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        // Example: with a 48 px navigation bar and a 300 px keyboard the bottom padding is 300;
        // with the keyboard closed the IME inset is 0, so it falls back to 48.
        view.setPadding(systemInsets.left, systemInsets.top,systemInsets.right, Math.max(systemInsets.bottom,keyboard.bottom))
        val isKeyboardOpen = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
        (target as MatchingConditionPriceActivity).let {
          it.binding.buttonsView.visibility = if (isKeyboardOpen) View.GONE else View.VISIBLE
          // The touch listener exists only while the keyboard is open; passing null removes it
          // once the keyboard hides.
          it.binding.rootLayout.setOnTouchListener(if (isKeyboardOpen) it::onTouchWhileKeyboardOpen else null)
          it.viewModel.pendingData.postValue(Event(isKeyboardOpen))
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat
    }

  override fun onInfoWindowClick(marker: Marker) {
    // Both branches show the same confirmation dialog tagged "confirm": mode 14 targets the
    // property map and any other mode the shop map; Cancel does nothing.
    when(mode){
      14 ->
          AlertDialogFragmentX.Manager("confirm", message = "経路検索を実行しますか？").let {
            (target as RentPropertyMapActivity).let { activity ->
              it.setPositiveButton("OK") {
                // Opens the route to the property in the browser.
                DeferredAction(activity, 13).invoke()
              }

              it.setNegativeButton("キャンセル") {
              }
              it.show(activity)
            }
          }
      else ->  AlertDialogFragmentX.Manager("confirm", message = "経路検索を実行しますか？").let {
          (target as RentShopMapActivity).let { activity ->
          it.setPositiveButton("OK") {
            // Route search runs only after the user confirms with OK.
            activity.searchRoutes()
          }

          it.setNegativeButton("キャンセル") {
          }
          it.show(activity)
        }
      }
    }

  }

  override fun onMapClick(latLng: LatLng) {
    // Reset the selected pin to its normal icon
    (target as Marker?)?.let {
        // A null target makes the map click do nothing.
        it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal))
    }
  }
}
