/*
 * Shows personalized pickup listings on the top screen and routes their actions to the activity's
 * view model. The view inflates its layout into itself and starts GONE. The static bind fills one
 * list-item binding from a pickup variable. It attaches four click listeners tagged with the
 * pickup type and an action code, sets up the photo carousel and forwards carousel events. Each
 * event looks up the current pickup for that type through listener.activity.viewModel rather than
 * reusing the variable passed in, and a null variable hides the row's layout instead.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupBinding
import jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.PickupPropertyViewListener
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePickupVariable
import jp.co.solnevan.android.suumo.rent.ui.RentPropertyListPhotoCarouselView

import listeners.PickupClickListener

class RentPersonalizePickupView(context: RentPersonalizeTopActivity, private val listener: PickupPropertyViewListener) : FrameLayout(context, null) {
    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child, and a new
     * SuumoBindingComponent is passed as the layout's binding component.
     */
    private val binding: RentPersonalizePickupBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.rent_personalize_pickup,
                    this,
                    true,
                    SuumoBindingComponent()
            )

    // =========================================================================
    // <editor-fold desc="Constructors">
    // =========================================================================

    init {
        // Hidden until other code makes it visible; GONE takes no layout space.
        visibility = View.GONE
    }

    // =========================================================================
    // </editor-fold>
    // =========================================================================

    companion object {
        @JvmStatic
        fun bind(view: RentPersonalizePickupView, variable: RentPersonalizePickupVariable?, binding: RentPersonalizePickupListItemBinding, layout: LinearLayout, type: RentPersonalizeTopPickupType) {
            // Null means there is no pickup of this type: the row layout is hidden and the item
            // binding is left untouched.
            if(variable != null) {
                binding.setVariable(variable)
                // Each listener gets the same view and type; the integer 0 to 3 tells the
                // clickListener, callListener, mapListener and photoClickListener actions apart.
                binding.clickListener = PickupClickListener(view, type, 0)
                binding.callListener = PickupClickListener(view, type, 1)
                binding.mapListener = PickupClickListener(view, type, 2)
                binding.photoClickListener = PickupClickListener(view, type, 3)

                // image setting
                binding.photoCarousel.setUp(
                        variable.photoVariable.photo ?: emptyList(),
                        variable.photoVariable.index, variable.photoVariable.position,
                        variable.room, variable.photoVariable.hasPhoto)
                // The callbacks read the pickup again by type when the event happens, so they act
                // on the view model's latest data; when getPickupByType returns null, a callback
                // does nothing.
                binding.photoCarousel.setActionListener(object : RentPropertyListPhotoCarouselView.ActionListener {
                    override fun onPhotoDetailClick() {
                        val data = view.listener.activity.viewModel.getPickupByType(type)
                        data?.let {
                            // Opens an inquiry for this property with the type's carousel-photo
                            // reaction type and an extra code and label pair.
                            view.listener.activity.viewModel.navigateToInquiry(
                                    it.rentJukoId,
                                    type.hankyoTypeCarouselPhoto,
                                    "02" to "\u5199\u771f\u3092\u3082\u3063\u3068\u898b\u305f\u3044")
                        }
                    }

                    override fun onMylistCarouselClick() {
                        val data = view.listener.activity.viewModel.getPickupByType(type)
                        data?.let {
                            // The mylist toggle uses the type's carousel-specific mylist type, not
                            // a general one.
                            view.listener.activity.viewModel.toggleMylist(it.rentJukoId, type.mylistTypeCarousel)
                        }
                    }

                    override fun onPhotoSelected(index: Int) {
                        val data = view.listener.activity.viewModel.getPickupByType(type)
                        if(data == null) {
                            return
                        }
                        // Opens the photo list for this property at the photo index the carousel
                        // reported.
                        view.listener.activity.viewModel.navigateToPhotoList(data.rentJukoId, index, false)
                    }

                    override fun onHankyoCarouselClick() {
                        val data = view.listener.activity.viewModel.getPickupByType(type)
                        data?.let {
                            view.listener.activity.viewModel.navigateToInquiry(
                                    it.rentJukoId,
                                    type.hankyoTypeCarousel
                            )
                        }
                    }

                    // Saves the carousel's scroll state in the pickup's photoVariable, so that a
                    // later bind can pass the same index and position back into setUp.
                    override fun onPhotoScrolled(index: Int, position: Int) {
                        // The copy is taken before the writes below, which go into the object the
                        // LiveData currently holds, not into the copy.
                        val data = view.listener.activity.viewModel.pickupLiveData.value?.copy()
                        // Each branch picks the pickup that matches this view's type; a null
                        // LiveData value or null pickup skips the writes.
                        when(type) {
                            RentPersonalizeTopPickupType.RETENTION -> {
                                val photoItem = view.listener.activity.viewModel.pickupLiveData.value?.retention
                                photoItem?.photoVariable?.index = index
                                photoItem?.photoVariable?.position = position
                            }
                            RentPersonalizeTopPickupType.THREE_VISIT -> {
                                val photoItem = view.listener.activity.viewModel.pickupLiveData.value?.threeVisit
                                photoItem?.photoVariable?.index = index
                                photoItem?.photoVariable?.position = position
                            }
                            RentPersonalizeTopPickupType.MYLIST -> {
                                val photoItem = view.listener.activity.viewModel.pickupLiveData.value?.mylist
                                photoItem?.photoVariable?.index = index
                                photoItem?.photoVariable?.position = position
                            }
                        }

                        // Assigning the copy sets a new LiveData value, which notifies observers;
                        // this setter must run on the main thread, and if the value was null it is
                        // set to null again.
                        view.listener.activity.viewModel.pickupLiveData.value = data
                    }
                })

                // Only the row layout is toggled here; the outer view keeps the visibility set in
                // init.
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the optional pickup for each of the three types that onPhotoScrolled handles:
     * retention, three-visit and mylist.
     */
    data class ItemVariable(
            val retention: RentPersonalizePickupVariable?,
            val threeVisit: RentPersonalizePickupVariable?,
            val mylist: RentPersonalizePickupVariable?
    )

    interface ActionListener

}
