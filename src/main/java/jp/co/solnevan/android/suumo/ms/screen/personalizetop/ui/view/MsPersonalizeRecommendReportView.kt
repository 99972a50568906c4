/*
 * Shows a horizontal list of recommended properties, backed by a view model that is chosen per
 * CassetteType from the activity scope. setup seeds that view model with the selected params, type
 * and loaded flag. It then builds two RecyclerViews: a dummy one that holds a single placeholder
 * item, and the real one, which RecommendResultHandler fills from resultLiveData. An empty item
 * list hides the view, and an items event opens the property detail screen.
 * reloadWithDroppedProjects adds excluded project codes and reloads, but only after setup has run.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.RecommendResultHandler
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendReportViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendReportViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

class MsPersonalizeRecommendReportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val activity = context as FragmentActivity

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * ViewModelProvider keys instances by class, so MS and SEARCH views in one activity get
     * separate view models.
     */
    enum class CassetteType(val vmKey: Class<out MsPersonalizeRecommendReportViewModel>) {
        MS(MsPersonalizeRecommendReportViewModel.FactoryKey.Ms::class.java),
        SEARCH(MsPersonalizeRecommendReportViewModel.FactoryKey.Search::class.java)
    }

    lateinit var viewModel: MsPersonalizeRecommendReportViewModel
    lateinit var cassetteType: CassetteType

    /**
     * A plain public field for Java callers, separate from View's own enabled state.
     */
    @JvmField
    var enabled = true

    interface ActionListener {
        /**
         * The listener is passed to RecommendResultHandler together with the binding and adapter.
         */
        fun onProjectsDropped(droppedProjectCds: ArrayList<String>?)
    }

    fun setup(
        viewModelFactory: SuumoViewModelFactory,
        type: CassetteType,
        params: List<IParam>,
        impressionObserver: MsImpressionObserver,
        loaded: Boolean,
        listener: ActionListener
    ) {
        cassetteType = type
        // Starts hidden; no code in this file sets it back to VISIBLE.
        visibility = View.GONE
        val activity = activity
        // These fields are written on every setup call, even when the provider hands back an
        // already existing instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey).apply {
            this.selectedItems = params
            this.cassetteType = this@MsPersonalizeRecommendReportView.cassetteType
            this.loaded = loaded
        }
        // The thanks adapter gets no listener; the recommend adapter's listener leads card taps
        // back to this view.
        val thanksAdapter = MsPersonalizeRecommendReportViewAdapter(activity, dataBindingComponent, null)
        val adapter = MsPersonalizeRecommendReportViewAdapter(activity, dataBindingComponent, ForwardingListener(this, 0))
        val binding = DataBindingUtil.inflate<MsPersonalizeRecommendReportViewBinding>(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview, this, true, dataBindingComponent)
        binding.dummyRecyclerview.also {
            it.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // With no item animator, list updates replace cells without change animations.
            it.itemAnimator = null
            it.adapter = thanksAdapter
        }
        // The single placeholder has corporateAdvertisingFlag false, so its
        // notCorporateAdvertisingFlag is true.
        thanksAdapter.submitList(listOf(RecommendItemVariable(corporateAdvertisingFlag = false)))
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            it.itemAnimator = null
            it.adapter = adapter
        }
        viewModel.resultLiveData.observeLiveData(activity, RecommendResultHandler(this, listener, binding, adapter, impressionObserver, 1))
        viewModel.itemsLiveData.observe(activity) { items ->
            // 対象物件存在せず
            if (items != null && items.isEmpty()) {
                // A null list and a non-empty list both leave visibility as it is here.
                visibility = View.GONE
            }
        }
        // A report card tap opens the property's detail screen.
        viewModel.itemsEvent.observe(activity, EventObserver { transitionData ->
            val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, transitionData.paramDto)
            // The beacon flow data is attached before the activity starts, so the detail screen
            // receives it with the intent.
            BeaconFlowManager.putFlowData(intent, transitionData.flow)
            activity.startActivity(intent)
        })
        activity.lifecycle.addObserver(viewModel)
    }

    fun reloadWithDroppedProjects(dropProjectCds: ArrayList<String>) {
        // Calling this before setup does nothing, because there is no view model to reload yet.
        if (!::viewModel.isInitialized) return
        viewModel.apply {
            // Resetting loaded forces load to fetch again. Dropped codes build up across calls:
            // dropping ["A"] and then ["B"] leaves both in dropProjectCds.
            loaded = false
            if (!dropProjectCds.isEmpty()) {
                this.dropProjectCds.addAll(dropProjectCds)
            }
            load()
        }
    }

    /**
     * Every field defaults to null except corporateAdvertisingFlag, which each caller must supply.
     */
    data class RecommendItemVariable(
        val projectCd: String? = null,
        val imageUrl: String? = null,
        val title: String? = null,
        val projectName: String? = null,
        val price: String? = null,
        val corporateAdvertisingFlag: Boolean
    ) {
        /**
         * Declared outside the primary constructor, so it is worked out once at construction and
         * is left out of equals, hashCode and toString.
         */
        val notCorporateAdvertisingFlag = !corporateAdvertisingFlag
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the addObserver at the end of setup; if setup never ran, viewModel is
        // uninitialized here.
        activity.lifecycle.removeObserver(viewModel)
    }
}
