/*
 * Card view of cassettes, started hidden and filled from an activity-scoped view model. initialize
 * fetches the view model, inflates the layout, gives each of four bound click slots its own
 * CassetteClickListener kind, and observes the cassette, contract and history LiveData through
 * PersonalizeCounterObserver kinds 0 to 2. It also registers impression tracking and adds the view
 * model to the activity lifecycle, removing it again on detach. createBeaconData builds log data
 * from the params stored by initialize, so it needs initialize first. The host context must be a
 * FragmentActivity.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeCounterViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeCounterViewModel

/**
 * 賃貸保証、引越し、お部屋探しのマイクロアプリアイコン
 */
class PersonalizeCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: PersonalizeCounterViewModel

    lateinit var binding: PersonalizeCounterViewBinding

    /**
     * Cast at construction; a non-FragmentActivity context throws ClassCastException.
     */
    val activity: FragmentActivity = context as FragmentActivity

    lateinit var gbParams: List<Param>

    /**
     * Can be swapped before initialize to change which binding adapters inflation uses.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Hidden until the view model reports a contracted history. The four cards open their
     * cassettes through CassetteClickListener, in layout order MS, BUILD, MOVING and SALE.
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, params: ArrayList<Param>, impressionObserver: ImpressionObserver) {
        gbParams = params
        visibility = GONE
        // Shares one instance with any other view in the same activity that asks for this class.
        viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeCounterViewModel::class.java]
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_personalizecounterview, this, true, dataBindingComponent)
        // Kinds 0 to 3 tell the listener which of the four bound click slots fired.
        binding.setDecreaseItem(CassetteClickListener(this, 0))
        binding.setIncreaseItem(CassetteClickListener(this, 1))
        binding.setMinItem(CassetteClickListener(this, 2))
        binding.setMaxItem(CassetteClickListener(this, 3))
        // Observers are tied to the activity, not this view, so they keep receiving updates after
        // detach.
        viewModel.cassetteLiveData.observe(activity, PersonalizeCounterObserver(this, 0))
        viewModel.contractLiveData.observe(activity, PersonalizeCounterObserver(this, 1))
        viewModel.historyLiveData.observe(activity, PersonalizeCounterObserver(this, 2))
        // The impression action uses kind 0 and receives this view as its target.
        impressionObserver.trackImpression(this, PersonalizeImpressionAction(this, 0))
        // ViewModelに対してライフサイクルを通知する
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Builds a new BeaconData on each call, tagged with the activity's class. The stored params
     * are appended, so two params yield two added entries.
     */
    fun createBeaconData(): BeaconData {
        val data = BeaconData(activity.javaClass)
        data.params.addAll(gbParams)
        return data
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Throws if initialize never ran, because viewModel is lateinit.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Ordinals run from 0 to 3 in declaration order.
     */
    enum class CassetteType {
        /**
         * マンション賃貸なら
         */
        MS,
        /**
         * 注文建築
         */
        BUILD,
        /**
         * 引越し
         */
        MOVING,
        /**
         * 分譲物件
         */
        SALE
    }
}
