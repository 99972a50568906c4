/*
 * Shows one cassette of horizontally scrolling recommended properties and tracks which of them
 * have been seen. The view has no content until init runs. init hides the view and takes the
 * cassette type's view model from the host activity. It then inflates the binding into this
 * layout, sets up two horizontal RecyclerViews and subscribes handlers to the view model's
 * LiveData streams. A scroll listener on the second list sends one impression beacon per property
 * code for as long as that list's contents stay the same. onDetachedFromWindow undoes the
 * lifecycle and mylist registrations that init makes.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeRecommendViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRecommendViewModel

class PersonalizeRecommendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var viewModel: PersonalizeRecommendViewModel
    lateinit var cassetteType: CassetteType
    /**
     * The cast runs during construction, so inflating this view with a Context that is not a
     * FragmentActivity throws ClassCastException.
     */
    val activity = context as FragmentActivity
    /**
     * Read only inside init, by both adapters and by the inflate call, so a replacement has to be
     * assigned before init to take effect.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    private val mylistChangeObserver = MylistChangeObserver(activity)

    var ready = true

    /**
     * Must run before the view is detached, because onDetachedFromWindow reads the lateinit
     * viewModel.
     */
    fun init(viewModelFactory: SuumoViewModelFactory, type: CassetteType, params: ArrayList<Param>, impressionObserver: ImpressionObserver) {
        this.cassetteType = type

        visibility = GONE

        // The provider is scoped to the activity and keyed by the type's class, so two views of
        // the same CassetteType in one activity share one view model.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey)
        viewModel.cassetteType = cassetteType

        // Unlike viewAdapter, this adapter gets no action listener, and it only ever holds the
        // single fixed item submitted below.
        val recommendAdapter = PersonalizeRecommendViewAdapter(activity, dataBindingComponent, null)
        val viewAdapter = PersonalizeRecommendViewAdapter(activity, dataBindingComponent, object : PersonalizeRecommendViewAdapter.ActionListener {
            override val view = this@PersonalizeRecommendView
            override val params: List<Param> = params
        })
        val binding: PersonalizeRecommendViewBinding

        // attachToParent is true, so the inflated root becomes this FrameLayout's child and the
        // returned binding is the only handle to the two lists.
        with(DataBindingUtil.inflate<PersonalizeRecommendViewBinding>(LayoutInflater.from(activity), R.layout.ui_personalizerecommendsview, this, true, dataBindingComponent)) {

            with(firstRecyclerView) {
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // With no item animator, list updates are applied without change animations.
                itemAnimator = null
                adapter = recommendAdapter
                recommendAdapter.submitList(listOf(RecommendItemVariable("", "", "", "", "", "", "", 0, "", "", 0, 0, 0)))
            }

            with(secondRecyclerView) {
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                itemAnimator = null
                adapter = viewAdapter
            }

            binding = this
        }
        // These two values are captured by the listener below, so each init call keeps its own
        // impression state.
        val impressedPropertyCds = mutableSetOf<String>()
        var previousPropertyCds: List<String?> = emptyList()
        // 表示された物件ごとにインプレッションビーコンを一度だけ送信する
        binding.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentPropertyCds = (recyclerView.adapter as? PersonalizeRecommendViewAdapter)
                    ?.currentList
                    ?.map { it.propertyCd }
                    ?: return
                // Lists are compared by content. Going from [A, B] to [A, B, C] clears the set, so
                // A and B are beaconed again on the next horizontal scroll, while a new list with
                // the same codes in the same order keeps it.
                if (currentPropertyCds != previousPropertyCds) {
                    impressedPropertyCds.clear()
                    previousPropertyCds = currentPropertyCds
                }
                // onScrolled also fires with zero deltas after layout passes. The list-change
                // check above still runs for those calls, but only horizontal movement sends
                // beacons.
                if (dx == 0) return
                val type = cassetteType
                val viewModel = viewModel
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val adapter = recyclerView.adapter as? PersonalizeRecommendViewAdapter
                if (layoutManager == null || adapter == null) return
                // With no laid-out items both calls return -1, so the loop visits -1 once,
                // getOrNull returns null and nothing is sent.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    // Items with a null propertyCd are skipped and never recorded as impressed.
                    val propertyCd = adapter.currentList.getOrNull(position)?.propertyCd ?: continue
                    if (propertyCd in impressedPropertyCds) continue

                    val beaconData = buildBeaconData(listOf())
                    val reqId = viewModel.recommendData.requestId
                    val recId = viewModel.recommendData.ruleId
                    // RENT has no entry, so it falls to the empty default and no beacon is sent
                    // for that type.
                    val value = mapOf(
                        CassetteType.NH to "NHRecommendCassette",
                        CassetteType.LA to "LARecommendCassette",
                        CassetteType.UH to "UHRecommendCassette",
                        CassetteType.UM to "UMRecommendCassette",
                        CassetteType.NEW to "NewArrivalRecommendCassette"
                    ).withDefault { "" }.getValue(type)
                    if (value.isNotEmpty()) {
                        beaconData.addParam(Param("nc", propertyCd))
                        beaconData.addParam(Param("cassette_type", value))
                        // Positions are sent 1-based: the adapter's position 0 is reported as 1.
                        beaconData.addParam(Param("cassette_position", (position + 1).toString()))
                        // True for NH, LA, UH and UM, so NEW beacons carry no request or rule id.
                        if (type.isKrType()) {
                            // A null id is sent as an empty string rather than omitting the
                            // parameter.
                            beaconData.addParam(Param("REQ_ID", reqId.orEmpty()))
                            beaconData.addParam(Param("recid", recId.orEmpty()))
                        }
                        viewModel.bkRepository.trackEvent("RecommendBukkenImpression", beaconData, BkRepository.Target.BEACON_KINESIS)
                    }
                    // The code is recorded even when no beacon was sent, so positions of an
                    // unnamed type are not rechecked until the list changes.
                    impressedPropertyCds.add(propertyCd)
                }
            }
        })

        // Observed with the activity as lifecycle owner, so the subscription follows the activity
        // rather than this view's attachment.
        viewModel.resultLiveData.observeLiveData(activity, RecommendResultHandler(this, params, impressionObserver, binding, viewAdapter, 0))



        // Each stream gets its own EventObserver around a navigation object built from this view
        // and a distinct int from 0 to 9.
        viewModel.listLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 3)))
        viewModel.headerLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 4)))
        viewModel.msTransitionLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 5)))
        viewModel.kotoTransitionLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 6)))
        viewModel.otherTransitionLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 7)))
        viewModel.beaconLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 8)))
        viewModel.emptyStateLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 9)))
        viewModel.errorLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 0)))
        viewModel.loadingLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 1)))
        viewModel.updateLiveData.observe(activity, EventObserver(PersonalizeRecommendNavigation(this, 2)))


        // Paired with the removeObserver call in onDetachedFromWindow. Without that call, the
        // activity-scoped view model would keep receiving lifecycle callbacks.
        activity.lifecycle.addObserver(viewModel)
        val action = PersonalizeRecommendAction(this, 1)
        mylistChangeObserver.observe(action)
    }


    /**
     * Each call creates a new BeaconData tagged with the host activity's class and appends the
     * given params to its param list.
     */
    fun buildBeaconData(params: List<Param>): BeaconData = BeaconData(this.activity::class.java).apply {
        this.params.addAll(params)
    }

    /**
     * Stops the mylist observation and activity lifecycle registration made in init. The LiveData
     * observations stay bound to the activity's lifecycle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mylistChangeObserver.stopObserving()

        activity.lifecycle.removeObserver(viewModel)
    }

    class ButtonType

    /**
     * vmKey is the class handed to ViewModelProvider.get, so each constant selects its own view
     * model type and instance.
     */
    enum class CassetteType(
            val vmKey: Class<out PersonalizeRecommendViewModel>
    ) {
        RENT(PersonalizeRecommendViewModel.FactoryKey.Rent::class.java),
        NH(PersonalizeRecommendViewModel.FactoryKey.Nh::class.java),
        LA(PersonalizeRecommendViewModel.FactoryKey.La::class.java),
        UH(PersonalizeRecommendViewModel.FactoryKey.Uh::class.java),
        UM(PersonalizeRecommendViewModel.FactoryKey.Um::class.java),
        NEW(PersonalizeRecommendViewModel.FactoryKey.New::class.java);

        fun isKrType() = this == NH || this == LA || this == UH || this == UM
    }

    data class RecommendItemVariable(val propertyCd: String?,
                                     val imageUrl: String?,
                                     val type: String?,
                                     val typeName: String?,
                                     val pictId: String?,
                                     val pictName: String?,
                                     val priceText: CharSequence,
                                     val priceColor: Int,
                                     val area: String?,
                                     val access: String?,
                                     val mylistResourceId: Int,
                                     val browseStatusResourceId: Int,
                                     val buttonType: Int) {
        /**
         * Computed once at construction and true for null, empty or whitespace-only names.
         * Declared in the body, so it is left out of equals, hashCode and copy.
         */
        val pictNameBlank: Boolean = pictName.isNullOrBlank()
    }

}
