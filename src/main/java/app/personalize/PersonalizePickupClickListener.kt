/*
 * Handles taps on a personalize pickup view, with action choosing the behavior for the given
 * pickup type. Action 0 opens inquiry input and 1 toggles the mylist for the type's current
 * pickup. Action 2 closes the pickup: it clears the pickup field, stores false under the type's
 * visibility key, sends the type's close beacon and refreshes the pickup cassettes from the mylist
 * codes. Any other action fetches carousel photos for the type's pickup. On every tap the view
 * model is reached through the view's listener and its activity.
 */
package app.personalize

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView

internal class PersonalizePickupClickListener(
    private val view: RentPersonalizePickupView,
    private val type: RentPersonalizeTopPickupType,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = this.view.listener.activity.viewModel
        when (action) {
            0 -> {
                // When the view model has no pickup for this type, the tap does nothing.
                val pickup = viewModel.getPickup(type)
                pickup?.let {
                    viewModel.openInquiryInput(it.item, type.hankyoType)
                }
            }
            1 -> {
                val pickup = viewModel.getPickup(type)
                pickup?.let {
                    viewModel.toggleMylist(it.item, type.mylistType)
                }
            }
            2 -> {
                when (type) {
                    // Only RETENTION drops its bukkenCd from the retained codes before clearing.
                    // THREE_VISIT and MYLIST are only cleared, and any other type throws.
                    RentPersonalizeTopPickupType.RETENTION -> {
                        viewModel.retentionPickup?.item?.bukkenCd?.let {
                            viewModel.retentionRepository.removePropertyCds(listOf(it))
                        }
                        viewModel.retentionPickup = null
                    }
                    RentPersonalizeTopPickupType.THREE_VISIT -> viewModel.threeVisitPickup = null
                    RentPersonalizeTopPickupType.MYLIST -> viewModel.mylistPickup = null
                    else -> throw NoWhenBranchMatchedException()
                }
                // This runs after the pickup field is cleared, so the stored flag and the field
                // change together for this type.
                viewModel.pickupVisibilityRepository.mPreferenceConfig.putBoolean(type.visibilityKey, false)
                val analytics = viewModel.analytics
                val closeEventType = type.closeEventType
                val data = RentPersonalizeTopAnalytics.createBeaconData()
                analytics.bkRepository.trackEventBeacon(closeEventType, data)
                // Each listMylists(1) entry is cast to ChintaiBookmarkDto, and any other element
                // type throws ClassCastException; the codes gathered here are what
                // updatePickupCassettes rebuilds from.
                val bukkenCds = viewModel.mylistRepository.listMylists(1).map {
                    (it as ChintaiBookmarkDto).bukkenCd
                }
                viewModel.updatePickupCassettes(bukkenCds)
            }
            else -> {
                val liveData = viewModel.pickupsLiveData
                // Ordinal 0 reads the retention slot, 1 threeVisit and 2 mylist from the current
                // LiveData value; a null value leaves variable null, and no fetch happens.
                val variable: RentPersonalizePickupVariable? = when (type.ordinal) {
                    0 -> liveData.value?.retention
                    1 -> liveData.value?.threeVisit
                    2 -> liveData.value?.mylist
                    else -> throw NoWhenBranchMatchedException()
                }
                // Each callback builds a fresh code-9 object on every call: the first forwards the
                // isGone flag with the photo and type, the second passes only the view model and
                // type.
                variable?.photo?.let { photo ->
                    viewModel.fetchCarouselPhotos(
                        photo,
                        { isGone -> PersonalizeUiCallback(9, viewModel, photo, type).invoke(isGone) },
                        { NewArrivalActionLambda(9, viewModel, type).invoke() },
                    )
                }
            }
        }
    }
}
