/*
 * Shows the top screen's recommended properties as a horizontal card list, fed by a view model
 * obtained from the activity. init must run before use. It wires the view model, inflates the
 * binding with a placeholder list, and observes the result stream and five event streams. Each
 * event stream is routed to RecommendViewLaunchHandler by an index. The enabled flag makes the
 * first non-empty result send a beacon, report projects and register an impression just once.
 * Detaching from the window stops the mylist observer and takes the view model off the activity
 * lifecycle.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * TOP画面 おすすめ物件
 */
class MsPersonalizeRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Set in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var cassetteType: CassetteType
    lateinit var viewModel: MsPersonalizeRecommendViewModel
    /**
     * The view must be created with a FragmentActivity context, or this cast fails at
     * construction.
     */
    val activity: FragmentActivity = context as FragmentActivity
    /**
     * Used to inflate the binding and by both adapters, so a replacement must be assigned before
     * init.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    @JvmField
    var enabled: Boolean = true

    /**
     * Built at construction from the activity, started at the end of init and stopped in
     * onDetachedFromWindow.
     */
    val mylistChangeObserver = MylistChangeObserver(activity)

    fun init(
        viewModelFactory: SuumoViewModelFactory,
        type: CassetteType,
        params: List<IParam>,
        impressionObserver: MsImpressionObserver,
        listener: ActionListener
    ) {
        cassetteType = type
        // Hidden until the first non-empty result or a loading state arrives.
        visibility = View.GONE
        // Scoped to the activity and keyed by the type's class.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey).apply {
            // ArrayList(params) gives the view model its own list, so later changes to the
            // caller's list do not reach it.
            beaconList = ArrayList(params)
            // The qualified this is needed because, inside apply, the bare name would refer to the
            // view model's own cassetteType.
            cassetteType = this@MsPersonalizeRecommendView.cassetteType
        }
        // The placeholder list shows one blank card while loading; the other list gets the
        // listener that leads card taps back to this view.
        val dummyAdapter = MsPersonalizeRecommendViewAdapter(activity, dataBindingComponent, null)
        val adapter = MsPersonalizeRecommendViewAdapter(activity, dataBindingComponent, MsPersonalizeRecommendViewActionListener(this))
        val binding = DataBindingUtil.inflate<MsPersonalizeRecommendViewBinding>(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview, this, true, dataBindingComponent)
        binding.dummyRecyclerview.also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.itemAnimator = null
            it.adapter = dummyAdapter
        }
        // Thirteen nulls fill every field of RecommendItemVariable, giving one empty card whose
        // pictNameEmpty is true.
        dummyAdapter.submitList(listOf(RecommendItemVariable(null, null, null, null, null, null, null, null, null, null, null, null, null)))
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.itemAnimator = null
            it.adapter = adapter
        }
        // Success with at least one item shows the list, and Loading only makes the view visible.
        // Anything else hides the view, including Success with a null or empty list. For example,
        // Success(emptyList()) sets GONE, and an error result does the same.
        viewModel.resultData.observe(activity) { result ->
            val items = (result as? Result.Success)?.data
            if (!items.isNullOrEmpty()) {
                // The first non-empty result sends the cassette beacon, hands the shown projects
                // to the listener and registers the impression.
                if (enabled) {
                    enabled = false
                    val beaconData = BeaconData(viewModel.javaClass)
                    beaconData.addParams(viewModel.beaconList)
                    // The cassette type is sent as this fixed string whatever cassetteType holds.
                    SharedHelpers.addBeaconParam("cassette_type", "NewArrivalRecommendCassette", beaconData)
                    viewModel.bkRepository.trackEvent("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
                    // Items without a projectCd are skipped, so three cards with one null code
                    // report two project codes.
                    listener.onProjectsDropped(ArrayList(items.mapNotNull { it.projectCd }))
                    // The impression callback is built with this first result.
                    impressionObserver.observe(this) { NewArrivalActionLambda(3, this, result).invoke() }
                }
                binding.titleTextview.visibility = View.VISIBLE
                binding.titleTextview.text = context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_new)
                binding.progress.visibility = View.GONE
                binding.dummyRecyclerview.visibility = View.GONE
                // Every later non-empty result replaces the shown list, even though the beacon
                // branch above runs only once.
                adapter.submitList(items)
                visibility = View.VISIBLE
            } else if (result is Result.Loading) {
                // The placeholder and progress are left as they are. The blank card therefore
                // shows only until the first items hide it; after that, Loading shows the real
                // list.
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // A new handler is built for each event, and the index, 0 to 4, tells
        // RecommendViewLaunchHandler which stream the value came from.
        viewModel.stateData.observe(activity, EventObserver { RecommendViewLaunchHandler(this, 0).invoke(it) })
        viewModel.transitionEvent.observe(activity, EventObserver { RecommendViewLaunchHandler(this, 1).invoke(it) })
        viewModel.inquiryTransition.observe(activity, EventObserver { RecommendViewLaunchHandler(this, 2).invoke(it) })
        viewModel.visitTransition.observe(activity, EventObserver { RecommendViewLaunchHandler(this, 3).invoke(it) })
        viewModel.quickVisitTransition.observe(activity, EventObserver { RecommendViewLaunchHandler(this, 4).invoke(it) })
        activity.lifecycle.addObserver(viewModel)
        // マイリストの変更を反映
        mylistChangeObserver.observe { viewModel.updateMylist() }
    }

    /**
     * Only these two are undone here. The LiveData observers use the activity as owner, so they
     * are removed when the activity is destroyed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mylistChangeObserver.stopObserving()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * vmKey is the class passed to ViewModelProvider.get, so each type gets its own view model
     * within the activity. NEW is the only type.
     */
    enum class CassetteType(val vmKey: Class<out MsPersonalizeRecommendViewModel>) {
        NEW(MsPersonalizeRecommendViewModel.FactoryKey.New::class.java),
    }

    interface ActionListener {
        /**
         * Receives the project codes of the first non-empty result; the shown call always passes a
         * non-null list.
         */
        fun onProjectsDropped(droppedProjectCds: ArrayList<String>?)
    }

    class ButtonType

    /**
     * One card's display data. Every field is nullable, so the placeholder card can be built from
     * nulls alone.
     */
    data class RecommendItemVariable(
            val projectCd: String?,
            val imageUrl: String?,
            val pictId: String?,
            val pictName: String?,
            val priceText: SpannableStringBuilder?,
            val priceColor: Int?,
            val priority: String?,
            val priority2: String?,
            val mylistResourceId: Int?,
            val browseStatusResourceId: Int?,
            val buttonType: Int?,
            val inquiryBalloonId: Int?,
            val quickVisitBalloonId: Int?,
    ) {
        /**
         * Computed once at construction; it is true for a null, empty or whitespace-only name.
         */
        val pictNameEmpty = pictName.isNullOrBlank()
    }
}
