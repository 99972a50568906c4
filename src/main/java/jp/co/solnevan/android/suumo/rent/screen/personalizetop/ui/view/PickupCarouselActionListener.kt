/*
 * Forwards photo-carousel events on a pickup card to the activity's view model and keeps the
 * carousel's scroll position in the owning pickup view. Each click handler looks up the pickup
 * again by its type at click time and does nothing when none is found.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.os.Parcelable

import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView

class PickupCarouselActionListener(
    private val pickupView: RentPersonalizePickupView,
    private val type: RentPersonalizeTopPickupType,
    private val variable: RentPersonalizePickupVariable
) : RentPropertyListPhotoCarouselView.ActionListener {
    override fun onLayoutStateSaved(scrollState: Parcelable) {
        // Keyed by property code so that bindItem can restore this position when the same property
        // is bound again; bindItem clears the map when the bound property changes.
        pickupView.scrollStates[variable.propertyCd] = scrollState
    }

    override fun onPhotoClicked() {
        pickupView.listener.activity.run {
            // The pickup is fetched from the view model by type rather than taken from the
            // captured variable, so a null result silently ignores the click.
            viewModel.getPickup(type)?.let { item ->
                viewModel.openInquiryInput(item.item, type.hankyoTypeCarouselPhoto, "02" to "\u5199\u771f\u3092\u3082\u3063\u3068\u898b\u305f\u3044")
            }
        }
    }

    override fun onMoreClicked() {
        pickupView.listener.activity.run {
            viewModel.getPickup(type)?.let { item ->
                viewModel.toggleMylist(item.item, type.mylistTypeCarousel)
            }
        }
    }

    override fun onPhotoSelected(position: Int) {
        pickupView.listener.activity.run {
            viewModel.getPickup(type)?.let { item ->
                viewModel.openPhotoList(item.item, position, false)
            }
        }
    }

    override fun onCarouselClosed() {
        pickupView.listener.activity.run {
            viewModel.getPickup(type)?.let { item ->
                viewModel.openInquiryInput(item.item, type.hankyoTypeCarousel)
            }
        }
    }
}
