/*
 * Shows a contract cassette with four tappable entries and sends each tap to
 * PersonalizeCounterViewModel with its CassetteType and a fresh beacon. URLs that the view model
 * emits are opened with an ACTION_VIEW intent. Visibility starts as GONE and then follows
 * isContractVisible, while hasCounterHistory is pushed into the binding. bind fills every lateinit
 * field, so it must run before clicks, impressions or onDetachedFromWindow touch them. The view
 * model is activity-scoped and observes the activity lifecycle until this view is detached.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeCounterViewModel
import n9.ImpressionObserver
import p6.PersonalizeCounterViewBinding
import p9.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

class PersonalizeCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * カセットタイプの種類
     */
    enum class CassetteType {
        MS,
        BUILD,
        MOVING,
        SALE,
    }

    /**
     * The constructor throws ClassCastException when the context is not a FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    lateinit var viewModel: PersonalizeCounterViewModel
    lateinit var binding: PersonalizeCounterViewBinding
    lateinit var gbParams: List<Param>
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Each call returns new BeaconData for the host activity class, carrying the gbParams stored
     * by bind.
     */
    fun createBeaconData(): BeaconData {
        return BeaconData(activity.javaClass).apply {
            gbParams.let { this.addParams(it) }
        }
    }

    fun bind(viewModelFactory: ViewModelFactory, params: List<Param>, impressionObserver: ImpressionObserver) {
        gbParams = params
        viewModel = ViewModelProvider(activity, viewModelFactory).get(PersonalizeCounterViewModel::class.java)

        // The view starts hidden so nothing shows before isContractVisible emits a value.
        visibility = View.GONE

        val inflater = LayoutInflater.from(activity)

        DataBindingUtil.inflate<PersonalizeCounterViewBinding>(inflater, R.layout.ui_personalizecounterview, this, true, dataBindingComponent)
                .let {
                    it.setOnClickMs(View.OnClickListener { viewModel.onClickCassette(CassetteType.MS, createBeaconData()) })
                    it.setOnClickBuild(View.OnClickListener { viewModel.onClickCassette(CassetteType.BUILD, createBeaconData()) })
                    it.setOnClickMoving(View.OnClickListener { viewModel.onClickCassette(CassetteType.MOVING, createBeaconData()) })
                    it.setOnClickSale(View.OnClickListener { viewModel.onClickCassette(CassetteType.SALE, createBeaconData()) })
                    // The binding is kept so the hasCounterHistory observer can update it later.
                    binding = it
                }

        // Each emitted URL is parsed and handed to whatever app handles ACTION_VIEW.
        viewModel.urlEvent.observe(activity) { url ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        viewModel.isContractVisible.observe(activity) {
            // A null value counts as hidden, just like false.
            visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.hasCounterHistory.observe(activity) {
            binding.setHasCounterHistory(it)
        }

        // This beacon is built from the activity class alone, without the gbParams that
        // createBeaconData adds.
        impressionObserver.observeImpression(this) {
            val beaconData = BeaconData(activity.javaClass)

            // Impressions are sent only once, while the contract cassette is visible.
            if (!viewModel.isPending && viewModel.isContractVisible.value == true) {
                // Setting isPending on the shared view model stops any later impression callback
                // from logging again, so the two logs are sent at most once while it stays true.
                viewModel.isPending = true

                // The same BeaconData object is passed to both the moving and the sale impression
                // logs.
                viewModel.bkRepository.sendLog("MovingImpression", beaconData)

                viewModel.bkRepository.sendLog("SaleImpression", beaconData)
            }
        }

        // The observer is removed again in onDetachedFromWindow.
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }
}
