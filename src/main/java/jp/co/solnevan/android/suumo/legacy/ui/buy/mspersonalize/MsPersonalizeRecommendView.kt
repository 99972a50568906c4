/*
 * Shows a horizontal carousel of recommended properties backed by an activity-scoped view model,
 * and must have init called before use. init fetches the view model keyed by the cassette type and
 * builds two lists: a one-item placeholder list and a live list whose click callbacks send
 * tracking calls and navigation events to the view model. Observers in init turn those LiveData
 * events into activity launches and keep the view GONE until a non-empty success arrives. The
 * first such success tracks creation, reports project codes to the listener and posts an
 * impression task. Detaching undoes the registrations made in init.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPersonalizeRecommendViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeRecommendViewModel
import livedata.sendEvent

class MsPersonalizeRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    lateinit var viewModel: MsPersonalizeRecommendViewModel
    /**
     * The context must be a FragmentActivity; any other context makes construction throw
     * ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    lateinit var cassetteType: CassetteType
    /**
     * Created with the view, registered at the end of init and unregistered in
     * onDetachedFromWindow.
     */
    private val mylistChangeObserver = MylistChangeObserver(activity)
    /**
     * Per view instance, so the first-load work runs once even if the LiveData emits again.
     */
    private var firstLoad = true

    fun init(
        viewModelFactory: SuumoViewModelFactory,
        type: CassetteType,
        params: ArrayList<LegacyBeaconParamDao>,
        impressionObserver: MsImpressionObserver,
        actionListener: ActionListener? = null,
    ) {
        cassetteType = type
        // Stays hidden until the recommendations observer chooses a visibility.
        visibility = GONE
        // Scoped to the activity and keyed by the cassette type's class, so views of the same type
        // in one activity share one view model instance.
        viewModel =
            ViewModelProvider(activity, viewModelFactory).get(type.vmKey)
        viewModel.beaconParams = params
        viewModel.cassetteType = cassetteType
        // Reset on each init because the shared instance may hold state from an earlier view.
        viewModel.loaded = false
        // Built with no listener, so the placeholder list handles no clicks.
        val dataBindingAdapter = MsPersonalizeRecommendViewAdapter(
            activity,
            dataBindingComponent,
            null,
        )
        val mapAdapter = MsPersonalizeRecommendViewAdapter(
            activity,
            dataBindingComponent,
            object : MsPersonalizeRecommendViewAdapter.ActionListener {
                override fun onInquiryClicked(projectCd: String?, title: String?) {
                    // Tracking is skipped when the project code is null.
                    projectCd?.let { viewModel.trackTabHomeTap(title, it) }
                }

                override fun onVisitClicked(projectCd: String, buttonType: Int?) {
                    // Looks up the tapped property in the view model's current data; an unknown
                    // code gives null, which sends the tap to the standard visit branch.
                    val property =
                        viewModel.getRecommendData().properties.firstOrNull { it.projectCd == projectCd }
                    val quickVisitUrl = property?.quickVisitUrl
                    // Example: a property with a quickVisitUrl goes to the quick-visit screen
                    // through dialogLiveData; one without it goes to the visit screen through
                    // reloadLiveData.
                    if (quickVisitUrl != null) {
                        viewModel.trackKengaku(projectCd, true, buttonType)
                        val dto = MsQuickVisitParamDto()
                        dto.projectCd = projectCd
                        dto.type = "010"
                        dto.url = quickVisitUrl
                        // Handled by the dialogLiveData observer below, which launches
                        // MsQuickVisitActivity.
                        sendEvent(TransitionData(dto), viewModel.dialogLiveData)
                    } else {
                        viewModel.trackKengaku(projectCd, false, null)
                        val dto = BuyVisitParamDto()
                        dto.projectCd = projectCd
                        dto.from = 7
                        dto.type = "010"
                        // The flow data repeats the type and project code and is attached to the
                        // visit intent by the reloadLiveData observer.
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.type = "010"
                        beaconFlowData.ncParam = NcParam(projectCd)
                        // Despite its name, reloadLiveData is observed below to open
                        // BuyVisitActivity.
                        sendEvent(TransitionData(dto, beaconFlowData), viewModel.reloadLiveData)
                    }
                }

                override fun onDetailClicked(projectCd: String) {
                    viewModel.trackTapDetail(projectCd)
                }

                override fun onFavoriteToggled(projectCd: String?): Boolean {
                    // A null project code returns false without calling the view model; otherwise
                    // the view model's addMylist result is returned.
                    return projectCd?.let { viewModel.addMylist(cassetteType, it) } ?: false
                }

                override fun onPhotoClicked(projectCd: String, buttonType: Int?) {
                    viewModel.trackHankyo(projectCd, buttonType)
                }
            },
        )

        // Attaches the inflated layout directly to this FrameLayout, using the same binding
        // component as the adapters.
        DataBindingUtil.inflate<MsPersonalizeRecommendViewBinding>(
            LayoutInflater.from(activity),
            R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview,
            this,
            true,
            dataBindingComponent,
        ).run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
                // With no item animator, resubmitted lists update their items without change
                // animations.
                itemAnimator = null
                adapter = dataBindingAdapter
                // The single item has every field null and is not replaced anywhere in this view.
                dataBindingAdapter.submitList(
                    listOf<RecommendItemVariable>(
                        RecommendItemVariable(
                            pictId = null,
                            projectCd = null,
                            pictName = null,
                            priceText = null,
                            priceColor = null,
                            priority = null,
                            priority2 = null,
                            imageUrl = null,
                            mylistResourceId = null,
                            inquiryBalloonId = null,
                            quickVisitBalloonId = null,
                            buttonType = null,
                            browseStatusResourceId = null,
                        ),
                    ),
                )
            }

            recyclerView2.run {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
                itemAnimator = null
                adapter = mapAdapter
            }

            // Loading sets the view VISIBLE, a non-empty success keeps it VISIBLE, and an empty
            // success or any other result hides it and reports null to the listener.
            observe(viewModel.recommendsLiveData, activity) {
                var nextVisibility = VISIBLE
                when (it) {
                    is Result.Success -> {
                        if (it.data.isEmpty()) {
                            actionListener?.onRecommendProjectCds(null)
                            nextVisibility = GONE
                        } else {
                            if (firstLoad) {
                                firstLoad = false
                                viewModel.trackCassetteCreated()
                                // mapNotNullTo drops items without a project code; three items
                                // with one null code report a list of two.
                                actionListener?.onRecommendProjectCds(it.data.mapNotNullTo(ArrayList()) { it.projectCd })
                                // Runs on the main looper 100 ms after the first non-empty
                                // success.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    ImpressionRunnable(
                                        impressionObserver,
                                        this@MsPersonalizeRecommendView,
                                        it,
                                    ),
                                    100L,
                                )
                            }
                            listTitle.visibility = VISIBLE
                            // withDefault makes getValue return an empty string for any cassette
                            // type missing from the map instead of throwing.
                            listTitle.text = mapOf(
                                CassetteType.NEW to context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_new),
                            ).withDefault { "" }.getValue(cassetteType)
                            loadingView.visibility = GONE
                            // Every non-empty success replaces the live list, not only the first
                            // one.
                            mapAdapter.submitList(it.data)
                        }
                    }
                    is Result.Loading -> {
                    }
                    else -> {
                        actionListener?.onRecommendProjectCds(null)
                        nextVisibility = GONE
                    }
                }
                visibility = nextVisibility
            }

            // Each mylist event shows the mylist-limit alert dialog on the activity.
            viewModel.mylistEventLiveData.observe(
                activity,
                EventObserver {
                    AlertDialogFragmentX.Manager(
                        "alert",
                        context.getString(R.string.label_common_mylist_limit_dialog_title),
                        context.getString(R.string.label_common_mylist_limit_dialog_body),
                        8,
                    ).show(activity)
                },
            )

            // Opens the property detail screen and carries the event's beacon flow data in the
            // intent.
            viewModel.transitionLiveData.observe(
                activity,
                EventObserver { transitionData ->
                    val intent = IntentUtil.createParcelableIntent(
                        activity,
                        MsPropertyDetailActivity::class.java,
                        transitionData.param,
                    )
                    BeaconFlowManager.putFlowData(intent, transitionData.beaconFlowData)
                    activity.startActivity(intent)
                },
            )

            // Unlike the detail and visit events, no beacon flow data is put on this intent.
            viewModel.inquiryLiveData.observe(
                activity,
                EventObserver { transitionData ->
                    val intent = IntentUtil.createParcelableIntent(
                        activity,
                        RalvoVelInputActivity::class.java,
                        transitionData.param,
                    )
                    activity.startActivity(intent)
                },
            )

            viewModel.reloadLiveData.observe(
                activity,
                EventObserver { transitionData ->
                    val intent =
                        IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, transitionData.param)
                    BeaconFlowManager.putFlowData(
                        intent,
                        transitionData.beaconFlowData,
                    )
                    // Both visit paths add the same fixed ROYALROAD_ID extra.
                    intent.putExtra(
                        MsParam.ROYALROAD_ID,
                        "403",
                    )
                    activity.startActivity(intent)
                },
            )
            viewModel.dialogLiveData.observe(
                activity,
                EventObserver { transitionData ->
                    val intent =
                        IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, transitionData.param)
                    intent.putExtra(
                        MsParam.ROYALROAD_ID,
                        "403",
                    )
                    activity.startActivity(intent)
                },
            )
            // Makes the view model observe the activity lifecycle until this view is detached.
            activity.lifecycle.addObserver(viewModel)
            // Refreshes the view model's mylist state whenever the observer reports a mylist
            // change.
            mylistChangeObserver.register {
                viewModel.updateMylist()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases what init registered; init must have run first, because viewModel is lateinit.
        mylistChangeObserver.unregister()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Every field is nullable so the all-null placeholder item can be built.
     */
    data class RecommendItemVariable(
        val projectCd: String?,
        val imageUrl: String?,
        val pictId: String?,
        val pictName: String?,
        val priceText: CharSequence?,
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
         * Declared in the class body, so it is computed once at construction and is left out of
         * equals, hashCode and copy.
         */
        val isPictNameBlank = pictName.isNullOrBlank()
    }

    class ButtonType

    /**
     * Receives the project codes after the first non-empty success, and null after an empty
     * success or an error result.
     */
    interface ActionListener {
        fun onRecommendProjectCds(projectCds: ArrayList<String>?)
    }

    /**
     * Each constant supplies the class used as the ViewModelProvider key for its view model.
     */
    enum class CassetteType(val vmKey: Class<out MsPersonalizeRecommendViewModel>) {
        NEW(MsPersonalizeRecommendViewModel.FactoryKey.New::class.java),
    }
}
