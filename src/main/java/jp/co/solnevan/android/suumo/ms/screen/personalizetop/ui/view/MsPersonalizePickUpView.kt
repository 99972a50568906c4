/*
 * Shows a single picked-up property card whose content comes from an activity-scoped
 * MsPersonalizePickUpViewModel. initialize must run once after construction, because binding and
 * viewModel are lateinit and onDetachedFromWindow reads viewModel. Each pickUpItems emission binds
 * the property, loads its thumbnail, sets the action row and click listeners, and registers the
 * impression. Four other streams (loading, error, bookmark and retention state) are each handed to
 * a PickUpNavigator. The view model follows the activity lifecycle from initialize until this view
 * leaves the window.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizePickUpViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizePickUpViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

@OpenForTesting
class MsPersonalizePickUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The cast throws ClassCastException when the view is inflated with a context that is not a
     * FragmentActivity.
     */
    val activity = context as FragmentActivity
    /**
     * Read only by the inflate call in initialize, so a replacement must be set before initialize
     * runs.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    @VisibleForTesting
    lateinit var binding: MsPersonalizePickUpViewBinding
    /**
     * Both lateinit fields are first assigned in initialize; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MsPersonalizePickUpViewModel

    fun initialize(
        viewModelFactory: SuumoViewModelFactory,
        impressionObserver: MsImpressionObserver
    ) {
        val activity = activity
        // The provider is keyed on the activity, so every view of this type in that activity gets
        // the same view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPersonalizePickUpViewModel::class.java)
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_personalizepickupview, this, true, dataBindingComponent)
        // Stays hidden until pickUpItems emits an item.
        visibility = View.GONE
        (activity as? BaseActivity)?.let { viewModel.initialize(it, null) }
        // Tied to the activity's lifecycle, so this runs while the activity is started and is
        // removed when it is destroyed; impression tracking is re-attached on every emission.
        viewModel.pickUpItems.observe(activity, Observer { items ->
            visibility = if (items == null) View.GONE else View.VISIBLE
            // The impression beacon names the picked-up property.
            if (items != null) {
                // The card's picture, texts and taps: detail, close, visit, inquiry.
                binding.setItem(items.property)
                ImageViewUtil().loadImage(imageView = binding.centerIcon, uri = items.property.thumbnailURL)
                // The visit and inquiry words show for a condo that takes them; with neither, their row hides.
                if (!items.property.isShowInquiry && !items.property.isShowVisit) {
                    binding.rightLayout.visibility = View.GONE
                } else {
                    binding.rightLayout.visibility = View.VISIBLE
                    // For example, isShowInquiry true and isShowVisit false keeps the row visible
                    // with leftFrame shown and centerFrame gone.
                    binding.leftFrame.visibility = if (items.property.isShowInquiry) View.VISIBLE else View.GONE
                    binding.centerFrame.visibility = if (items.property.isShowVisit) View.VISIBLE else View.GONE
                }
                // New listeners are built on every emission and hold the emitted property, so taps
                // always act on the latest item.
                binding.setLeftListener(PickUpItemClickListener(this, items.property, 0))
                binding.setSheetClickListener(ViewClickListener(this, 15))
                binding.setHeaderListener(PickUpItemClickListener(this, items.property, 1))
                binding.setRightListener(PickUpItemClickListener(this, items.property, 2))
                impressionObserver.observe(binding.root) { NewArrivalActionLambda(2, this, items.property).invoke() }
            }
        })
        // Each state stream gets its own PickUpNavigator, told apart only by the index passed with
        // it.
        viewModel.loadingState.observeLiveData(activity, PickUpNavigator(this, 0))
        viewModel.errorState.observeLiveData(activity, PickUpNavigator(this, 1))
        viewModel.bookmarkItems.observeLiveData(activity, PickUpNavigator(this, 2))
        viewModel.retentionItems.observeLiveData(activity, PickUpNavigator(this, 3))
        // This is added after the observers are set up; the matching removal is in
        // onDetachedFromWindow.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the activity's lifecycle would keep sending events to the view model after
        // this view is gone.
        activity.lifecycle.removeObserver(viewModel)
    }

    class PickUpType

    data class PickUpItemVariable(val type: Int, val property: Property) {
        /**
         * All fields are var, so a Property can be changed after construction; thumbnailURL may be
         * null and is passed to loadImage as it is.
         */
        data class Property(
            var projectCd: String,
            var thumbnailURL: String? = null,
            var propertyName: String,
            var price: String,
            var salePeriod: String,
            var propertyInfo: String,
            var kKubun: String,
            var quickVisitUrl: String? = null,
            var isShowVisit: Boolean = false,
            var isShowInquiry: Boolean = false,
            var inquiryBalloonId: Int? = null,
            var quickVisitBalloonId: Int? = null
        )
    }
}
