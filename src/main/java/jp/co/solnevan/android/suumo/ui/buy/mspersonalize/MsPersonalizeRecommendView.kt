/*
 * Hosts a horizontal recommendation cassette whose data and events come from a view model chosen
 * by the cassette type. bind must run first: it hides the view, gets the view model from the
 * activity-scoped ViewModelProvider, inflates the layout with a placeholder list and a data list,
 * and subscribes to results and navigation events with the activity as lifecycle owner. Each
 * result update decides visibility. On the first non-empty success only, it also reports project
 * codes and schedules an impression check. reloadExcluding adds codes to the view model's drop
 * list and reloads, and detaching stops mylist observation and unregisters the view model from the
 * activity lifecycle.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspersonalize

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.b_2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize.MsPersonalizeRecommendViewModel
import adapter.RecommendAdapter
import beacon.BeaconFlowHelper
import bindingcomponent.BindingComponent
import databinding.UiBuyMspersonalizeMspersonalizerecommendsviewBinding
import event.EventObserver
import extras.IntentExtras
import factory.ViewModelFactory
import livedata.observeResult
import result.Resource
import transition.TransitionData

class MsPersonalizeRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Receives the non-null project codes of the first non-empty successful load, or null for any
     * result that is neither a non-empty success nor loading.
     */
    interface ProjectIdsCallback {
        fun onProjectIds(projectIds: List<String>?)
    }

    /**
     * Display state of one card; an instance with every field null is submitted to the placeholder
     * adapter as its single item.
     */
    data class RecommendItemVariable(
        val projectCd: String? = null,
        val imageUrl: String? = null,
        val pictId: String? = null,
        val pictName: String? = null,
        val priceText: CharSequence? = null,
        val priceColor: Int? = null,
        var priority: String? = null,
        var priority2: String? = null,
        var mylistResourceId: Int? = null,
        var browseStatusResourceId: Int? = null,
        val buttonType: Int? = null,
        val inquiryBalloonId: Int? = null,
        val quickVisitBalloonId: Int? = null
    ) {
        /**
         * True for a null, empty or whitespace-only name; computed once, which is enough because
         * pictName is read-only.
         */
        val pictNameEmpty: Boolean = pictName.isNullOrBlank()
    }

    lateinit var viewModel: MsPersonalizeRecommendViewModel
    /**
     * Assigned by bind before the view model is obtained, then read when choosing the title and
     * when adding to the mylist.
     */
    lateinit var cassetteType: CassetteType

    /**
     * The view must be created with a FragmentActivity context, otherwise this cast throws during
     * construction.
     */
    val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    private val mylistChangeObserver = MylistChangeObserver(context)

    /**
     * Cleared on the first non-empty success, so the created-tracking, the callback and the
     * impression check fire once per view instance; reloadExcluding does not reset it.
     */
    var initialLoad = true

    fun bind(
        viewModelFactory: ViewModelFactory,
        type: CassetteType,
        params: List<Param>,
        impressionObserver: MsImpressionObserver,
        loaded: Boolean,
        callback: ProjectIdsCallback?
    ) {
        cassetteType = type

        // Hidden until a result arrives; the result observer then sets visibility on every update.
        visibility = View.GONE

        // Scoped to the activity and keyed by the type's class, so views bound with the same type
        // share one instance, and the params, type and loaded flag written here overwrite earlier
        // values.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.viewModelClass).apply {
            this.beaconParams = params
            cassetteType = this@MsPersonalizeRecommendView.cassetteType
            this.loaded = loaded
        }

        // アダプターの生成
        val emptyAdapter = RecommendAdapter(activity, dataBindingComponent, null)
        // Clicks are forwarded to the view model; a visit click goes to the quick visit screen
        // only when the matching item has a quickVisitUrl, otherwise to the regular visit screen
        // with beacon flow data.
        val dataAdapter = RecommendAdapter(activity, dataBindingComponent, object : RecommendAdapter.Listener {
            override fun onVisitClick(projectCd: String, index: Int?) {
                viewModel.apply {
                    // Looks the code up in the view model's current items; an unknown code also
                    // falls through to the regular visit branch.
                    val recommendItem = recommendData.items.find { it.projectCd == projectCd }
                    if (recommendItem != null && recommendItem.quickVisitUrl != null) {
                        trackKengaku(projectCd, true, index)
                        b_2.f(TransitionData(MsQuickVisitParamDto().apply {
                            this.projectCd = projectCd
                            this.type = "010"
                            url = recommendItem.quickVisitUrl
                        }), quickVisitEvent)
                    } else {
                        trackKengaku(projectCd,false, null)
                        b_2.f(TransitionData(BuyVisitParamDto().apply {
                            this.projectCd = projectCd
                            from = 7
                            this.type = "010"
                        }, BeaconFlowData().apply {
                            flowName = "010"
                            ncParam = NcParam(projectCd)
                        }), visitEvent)
                    }
                }
            }

            override fun onDetailClick(projectCd: String) {
                viewModel.trackTapDetail(projectCd)
            }

            override fun onHankyoClick(projectCd: String, index: Int?) {
                viewModel.trackHankyo(projectCd, index)
            }

            override fun onMylistAdd(projectCd: String?): Boolean {
                // A null code reports false without reaching the view model.
                if (projectCd == null) {
                    return false
                }

                return viewModel.addMylist(cassetteType, projectCd)
            }

            override fun onTabHomeTap(tab: String?, code: String?) {
                // Tracks only when a tab is given; the code may still be null.
                tab?.let { viewModel.trackTabHomeTap(code, it) }

            }
        })

        // Attached to this view right away, using the same binding component as both adapters.
        val binding: UiBuyMspersonalizeMspersonalizerecommendsviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview,
            this,
            true,
            dataBindingComponent
        )
        binding.placeholderRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null
            adapter = emptyAdapter
        }
        // One all-null item gives the placeholder list a single card to show until data arrives.
        emptyAdapter.submitList(listOf(RecommendItemVariable()))

        binding.recommendRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null
            adapter = dataAdapter
        }

        // Example: Loading shows the view with the placeholder still visible; a Success with two
        // items shows the title and both cards; an empty Success or any other result hides the
        // view and passes null to the callback.
        viewModel.recommendResults.observeResult(activity) { resource ->
            var isShow = false
            when {
                resource is Resource.Success && resource.data.isNotEmpty() -> {
                    isShow = true

                    if (initialLoad) {
                        initialLoad = false
                        viewModel.trackCassetteCreated()

                        callback?.onProjectIds(resource.data.mapNotNull { it.projectCd })

                        // Runs ImpressionCheckTask on the main thread 100 ms later, with this view
                        // and the same success resource.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ImpressionCheckTask(impressionObserver, this, resource), 100
                        )
                    }

                    binding.titleTextView.run {
                        visibility = View.VISIBLE
                        // A type missing from the map would get an empty title through
                        // withDefault; all three current types have entries.
                        text =
                            mapOf(
                                CassetteType.NEW to context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_new),
                                CassetteType.MS to context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_ms),
                                CassetteType.SEARCH to context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_search)
                            ).withDefault { "" }.getValue(cassetteType)
                    }
                    // Once hidden here, the placeholder is never shown again by this observer.
                    binding.placeholderLayout.visibility = View.GONE

                    dataAdapter.submitList(resource.data)
                }
                resource is Resource.Loading -> {
                    isShow = true
                }
                else -> {
                    callback?.onProjectIds(null)
                }
            }
            // The only place that makes the view visible after bind hid it.
            visibility = if (isShow) View.VISIBLE else View.GONE
        }

        // マイリミット超過イベント
        viewModel.limitEvent.observe(activity, EventObserver {
            AlertDialogFragmentX.Manager(
                "alert",
                context.getString(R.string.label_common_mylist_limit_dialog_title),
                context.getString(R.string.label_common_mylist_limit_dialog_body)
            ).show(activity)
        })

        // 詳細画面へ遷移
        viewModel.detailEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(
                activity,
                MsPropertyDetailActivity::class.java,
                it.intent
            ).also { it1 ->
                BeaconFlowHelper.putBeaconFlowData(it1, it.flowData)
            })
        })

        // 問い合わせ入力フォームへ遷移
        viewModel.inquiryEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(
                activity,
                RalvoVelInputActivity::class.java,
                it.intent
            ))
        })

        // 現地案内ページへ遷移
        viewModel.visitEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(
                activity,
                BuyVisitActivity::class.java,
                it.intent
            ).also { it1 ->
                BeaconFlowHelper.putBeaconFlowData(it1, it.flowData)
                // Both visit screens receive the same entry value under KEY_VISITENTRY_ENTRY.
                it1.putExtra(IntentExtras.KEY_VISITENTRY_ENTRY, "403")
            })
        })

        // クイック見学ページへ遷移
        viewModel.quickVisitEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(
                activity,
                MsQuickVisitActivity::class.java,
                it.intent
            ).also { it1 ->
                it1.putExtra(IntentExtras.KEY_VISITENTRY_ENTRY, "403")
            })
        })

        // Lets the view model follow the activity lifecycle; undone in onDetachedFromWindow.
        activity.lifecycle.addObserver(viewModel)

        // マイリストの変更を反映
        mylistChangeObserver.startObserving {
            viewModel.updateMylist()
        }
    }

    fun reloadExcluding(dropProjectCds: List<String>) {
        // Does nothing if bind has not run yet.
        if (!this::viewModel.isInitialized) return

        // Codes accumulate in dropProjectCds across calls, since nothing here removes them; the
        // loaded flag is cleared before load runs.
        viewModel.loaded = false
        if (dropProjectCds.isNotEmpty()) {
            viewModel.dropProjectCds.addAll(dropProjectCds)
        }

        viewModel.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing here restarts these after a reattach; only a new bind call subscribes again.
        mylistChangeObserver.stopObserving()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Each type names the view model class used as the provider key, so each type gets its own
     * instance.
     */
    enum class CassetteType(val viewModelClass: Class<out MsPersonalizeRecommendViewModel>) {
        NEW(MsPersonalizeRecommendViewModel.FactoryKey.New::class.java),
        MS(MsPersonalizeRecommendViewModel.FactoryKey.Ms::class.java),
        SEARCH(MsPersonalizeRecommendViewModel.FactoryKey.Search::class.java)
    }
}
