/*
 * Receives results as an (Any?) -> Unit function and, depending on kind, either fills the mylist
 * cassette or stores a fetched property detail. Its untyped fields are cast per kind. For kind 0,
 * target is the view, extra the MyListContentListener, consumer the adapter and callback the
 * MsImpressionObserver. Otherwise, target is the view model, extra the photo key, consumer a
 * (Boolean?) -> Unit and callback a () -> Unit. A wrong type in any field only shows up as a cast
 * failure when a value arrives.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.os.Handler
import android.os.Looper
import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MyListContentListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeMylistViewAdapter
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil

/**
 * Kind 0 binds mylist items to a [MsPersonalizeMylistView];
 * any other kind handles a property detail result for [RentPersonalizeTopViewModel].
 */
class PersonalizeTopObserver(
    val kind: Int,
    val target: Any,
    val extra: Any?,
    val consumer: Any?,
    val callback: Any?,
) : (Any?) -> Unit {
    /**
     * Casts to generic types such as List<ItemVariable> are unchecked, so a list of another
     * element type passes here and fails only where its items are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<MsPersonalizeMylistView.ItemVariable>
                val view = target as MsPersonalizeMylistView
                val listener = extra as MyListContentListener
                // An empty list asks the listener to remove the cassette and hides the view; the
                // adapter is not touched and keeps what it last showed.
                if (items.isEmpty()) {
                    listener.onRemoveRequested()
                    view.visibility = View.GONE
                } else {
                    // Only on the first non-empty result
                    if (view.enabled) {
                        // Clearing the flag first means later non-empty results skip the creation
                        // beacon and impression setup and only update the list.
                        view.enabled = false
                        val viewModel = view.viewModel
                        // The same beaconData object carries the common params and cassette_type
                        // into both the creation event and the later impression beacon.
                        val beaconData = BeaconData(viewModel.javaClass)
                        val params = viewModel.commonBeaconParams
                        if (params != null) {
                            beaconData.addParams(params)
                        }
                        SharedHelpers.addBeaconParam("cassette_type", "MylistCassette", beaconData)
                        viewModel.bkRepository.trackEvent("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
                        val impressionObserver = callback as MsImpressionObserver
                        // The impression observer is attached 100 ms later on the main thread, so
                        // no MylistImpression can be sent before that delay has passed.
                        Handler(Looper.getMainLooper()).postDelayed({
                            impressionObserver.observe(view) {
                                viewModel.bkRepository.trackEventBeacon("MylistImpression", beaconData)
                            }
                        }, 100L)
                        // The listener's removal request is made on the first non-empty result as
                        // well as on every empty one.
                        listener.onRemoveRequested()
                    }
                    (consumer as MsPersonalizeMylistViewAdapter).submitList(items)
                    view.visibility = View.VISIBLE
                }
            }

            else -> {
                val resource = value as Resource<*>?
                val viewModel = target as RentPersonalizeTopViewModel
                val key = extra as String
                // The key is removed from loadingPhotoCds before the result is checked, so it is
                // cleared for failed fetches too.
                viewModel.loadingPhotoCds.remove(key)
                val detailResult = resource?.data as PropertyDetailResponseDto.Result?
                val function = consumer as (Boolean?) -> Unit
                // Only status 1 with non-null data counts as success; any other status, a null
                // resource or null data takes the failure branch and leaves propertyDetails
                // unchanged.
                if (detailResult != null && resource?.status == 1) {
                    viewModel.propertyDetails[key] = detailResult
                    val gazoList = detailResult.gazoList
                    // The consumer gets null when at least one image URL exists, as judged by
                    // RentJukoUtil.hasNoImageUrls. It gets true when the list is null or has no
                    // URLs, and then the extra callback runs.
                    if (gazoList != null && !RentJukoUtil.hasNoImageUrls(gazoList)) {
                        function(null)
                    } else {
                        function(true)
                        (callback as () -> Unit)()
                    }
                } else {
                    // A failed fetch is not reported further: the view model's own photo fetch
                    // (fetchCarouselPhotos) ignores results without data too.
                    function(true)
                }
            }
        }
    }
}
