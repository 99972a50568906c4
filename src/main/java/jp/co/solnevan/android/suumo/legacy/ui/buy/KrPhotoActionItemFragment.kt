/*
 * Hosts the action panel shown with property photos: an appeal title, an optional reservation
 * button, an inquiry button and a mylist toggle. onCreateView inflates the data-bound layout.
 * onViewCreated reads three boolean arguments, restores the mylist state and wires every control
 * to the hosting activity through ParentView. If the activity does not implement ParentView, the
 * click listeners get null and the mylist callback is skipped. The mylist state is saved and
 * restored under the class's canonical name.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPhotoActionItemFragmentBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import calvizo.core.util.DisplayUtil

class KrPhotoActionItemFragment : Fragment() {
    interface ParentView {
        fun onReservationClicked()

        fun onRecommendClicked()

        fun onMylistClicked()

        fun onBalloonDismissed()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: KrPhotoActionItemFragmentBinding
    private val bindingComponent = SuumoBindingComponent()

    /**
     * onViewCreated overwrites this from saved state, or with false, so a value set before the
     * view exists is lost; onSaveInstanceState writes it out and the mylist button shows it.
     */
    var mylistChecked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<KrPhotoActionItemFragmentBinding>(inflater, R.layout.fragmentx_buy_krphotoactionitem, container, false, bindingComponent)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KrPhotoActionItemFragment::class.java.canonicalName, mylistChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mylistChecked = if (savedInstanceState != null) savedInstanceState.getBoolean(KrPhotoActionItemFragment::class.java.canonicalName) else false
        val activity = getActivity()
        val parentView = if (activity is ParentView) activity else null
        // Missing arguments or keys yield false, so by default inquiry is disabled and no
        // reservation button or balloon appears.
        val canInquiry = arguments?.getBoolean("PHOTO_ACTION_ITEM_CAN_INQUIRY") ?: false
        val isReservation = arguments?.getBoolean("PHOTO_ACTION_ITEM_IS_RESERVATION") ?: false
        val isShowReservationBalloon = arguments?.getBoolean("PHOTO_ACTION_ITEM_IS_SHOW_RESERVATION_BALLOON") ?: false

        // The PhotoActionClickListener instances share parentView and differ only in the second
        // argument: 0 for the whole action area, 1 for the reservation button, 2 for inquiry.
        binding.actionLinearLayout.setOnClickListener(PhotoActionClickListener(parentView,  0))

        if (isReservation) {
            binding.titleTextView.setText(
                Html.fromHtml(
                    binding.titleTextView.resources.getString(R.string.label_ui_buy_krpropertydetail_krpropertydetailtopsection_photo_inquiry_and_reservation_appeal_label),
                    Html.FROM_HTML_MODE_COMPACT
                )
            )

            val inquiryButtonsView = binding.inquiryButtonsView
            // The fragment root is passed only for layout parameters, with attach false, and the
            // result is then added to inquiryButtonsView; the cast requires that root to be a
            // ViewGroup.
            val reservationButtonBinding = DataBindingUtil.inflate<KrPropertyDetailReservationButtonViewBinding>(
                LayoutInflater.from(inquiryButtonsView.context),
                R.layout.ui_buy_krpropertydetail_reservationbuttonview,
                view as ViewGroup,
                false,
                bindingComponent
            )

            inquiryButtonsView.visibility = View.VISIBLE
            reservationButtonBinding.balloonImage.visibility = if (isShowReservationBalloon) View.VISIBLE else View.GONE
            // The top margin is 8dp when the balloon is shown and 0 otherwise.
            reservationButtonBinding.button.setViewMargins(
                null,
                DisplayUtil.dpToPx(if (isShowReservationBalloon) 8 else 0, inquiryButtonsView.context),
                null,
                null
            )
            inquiryButtonsView.addViewGroup(
                reservationButtonBinding.root as ViewGroup,
                ButtonsView.Tag.quickVisitTag,
                PhotoActionClickListener(parentView,  1)
            )
        }
        // The inquiry button is added here whether or not reservation is on; its top margin is 8dp
        // below the reservation block and 12dp without it, and canInquiry only enables or disables
        // it.
        val buttonsView = binding.reservationButtonsView

        buttonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button, 5, ButtonsView.Tag.inquiryTag, PhotoActionClickListener(parentView, 2))
        buttonsView.setViewMargins(null, DisplayUtil.dpToPx(if (isReservation) 8 else 12, buttonsView.context), null, null)
        buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, canInquiry)

        binding.mylistButton.setUp(
            object : BuyPhotoSlideActionMylistButton.ActionListener {
                override fun onMylistClick() {
                    parentView?.onMylistClicked()
                }
            }
        )
        // Shows the restored or default state; clicks only notify parentView, and nothing here
        // updates mylistChecked.
        binding.mylistButton.setFavorite(mylistChecked)
    }
}
