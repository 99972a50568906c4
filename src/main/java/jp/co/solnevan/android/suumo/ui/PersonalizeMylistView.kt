/*
 * Shows the mylist items as a horizontal card list. The card stays hidden until the view model
 * supplies a non-empty list. setUp must be called once after construction: it gets an
 * activity-scoped PersonalizeMylistViewModel, routes adapter taps to view-model methods, inflates
 * the layout and subscribes to the view model's LiveData streams. Taps become events on the view
 * model, and each event observer here starts a matching screen, mostly with beacon flow data
 * attached to the intent. The logging params given to setUp are kept and reused for every cassette
 * tap and for the first creation log.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.content.Intent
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
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeMylistViewModel
import adapter.MylistAdapter
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import component.BindingComponent
import constant.IntentExtras
import databinding.UiPersonalizemylistviewBinding
import extension.observeNonNull
import factory.ViewModelFactory
import util.EventObserver
import util.ImpressionObserver
import util.ToastHelper

class PersonalizeMylistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This cast throws ClassCastException if the view is inflated with a Context that is not
     * itself a FragmentActivity, for example a ContextThemeWrapper. The activity is the lifecycle
     * owner for every observer below and the ViewModelStoreOwner.
     */
    val activity = context as FragmentActivity
    lateinit var binding: UiPersonalizemylistviewBinding
    lateinit var viewModel: PersonalizeMylistViewModel
    var dataBindingComponent: DataBindingComponent = BindingComponent()
    /**
     * Assigned first thing in setUp, before any listener or observer can read it; reading it
     * before setUp throws UninitializedPropertyAccessException.
     */
    lateinit var gbParams: List<Param>

    /**
     * Limits the creation log and impression registration to once per view instance, even when
     * mylistItems emits many non-empty lists.
     */
    private var isFirstLoad = true

    fun setUp(
        viewModelFactory: ViewModelFactory,
        params: List<Param>,
        impressionObserver: ImpressionObserver) {

        gbParams = params

        // Starts hidden so an empty card is never shown before the first list arrives.
        visibility = View.GONE

        // Scoped to the activity, so every PersonalizeMylistView in the same activity gets the
        // same view model instance and shares its state and events.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(PersonalizeMylistViewModel::class.java)
        // A second cast: the context must also be a BaseActivity, or this throws
        // ClassCastException.
        viewModel.initialize(context as BaseActivity, null)

        // The listener only forwards to the view model; cassette taps build a fresh BeaconData
        // from gbParams on every tap.
        val adapter = MylistAdapter(activity, dataBindingComponent, object : MylistAdapter.Listener {
            override fun onDetailTapped(propertyCd: String) {
                viewModel.tapMsDetail(propertyCd)
            }

            override fun onMoreTapped() {
                viewModel.gotoMylist(BeaconData(activity.javaClass))
            }

            override fun onInquiryTapped(propertyCd: String, type: String) {
                viewModel.tapInquiry(propertyCd, type)
            }

            override fun onKengakuTapped(propertyCd: String) {
                viewModel.tapKengaku(propertyCd)
            }

            override fun onCassetteTapped(
                type: String,
                isMs: Boolean,
                propertyCd: String
            ) {
                viewModel.tapCassette(createBeaconData(this@PersonalizeMylistView, gbParams), type, isMs, propertyCd)
            }

        })

        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_personalizemylistview,
            this,
            true,
            dataBindingComponent)
        // Footer tap opens the full mylist
        binding.setFooterClickListener { viewModel.gotoMylist(BeaconData(activity.javaClass)) }
        val mylistView = binding.recyclerView
        mylistView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        // With no item animator, submitList changes are redrawn without change animations.
        mylistView.itemAnimator = null
        mylistView.adapter = adapter

        // An empty list hides the whole view, and a non-empty one is submitted and shown. Example:
        // a first emission of [a, b] sends the creation log, registers impressions and shows two
        // items; a later [] hides the view; a later [c] only submits and shows again.
        viewModel.mylistItems.observeNonNull(activity) {
            if (it.isNotEmpty()) {
                // Creation log and impression tracking only for the first non-empty list
                if (isFirstLoad) {
                    isFirstLoad = false
                    viewModel.sendCassetteCreatedLog(createBeaconData(this, gbParams))
                    // The impression log carries only the activity class, without gbParams, unlike
                    // the creation log above.
                    impressionObserver.observe(this) {
                        viewModel.sendMylistImpressionLog(BeaconData(activity.javaClass))
                    }
                }
                adapter.submitList(it)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        viewModel.syncDoneEvent.observe(activity, EventObserver {
            ToastHelper.show(context, context.getString(R.string.msg_rid_auth_error_204), 0)
        })
        viewModel.beaconFlowEvent.observe(activity, EventObserver {
            activity.startActivity(Intent(context, MylistActivity::class.java)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it)
                })
        })
        // The four detail events pick the screen by property kind: rent, Ms, Buy or Kr. Each
        // passes paramDto and beacon flow data.
        viewModel.rentDetailEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, RentPropertyDetailActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        viewModel.buyDetailNcEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, MsPropertyDetailActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        viewModel.buyDetailMansionEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, BuyPropertyDetailActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        viewModel.buyDetailOtherEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, KrPropertyDetailActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        viewModel.rentInquiryEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, RentInquiryInputActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        // Unlike the other inquiry events, this screen starts without beacon flow data.
        viewModel.ralvoVelEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, RalvoVelInputActivity::class.java, it.paramDto))
        })
        viewModel.buyInquiryEvent.observe(activity, EventObserver {
            activity.startActivity(i_2.C(activity, BuyInquiryInputActivity::class.java, it.paramDto)
                .also { intent ->
                    BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
                })
        })
        // Both visit screens add FROM_CODE "403"; of the two, only this one also carries beacon
        // flow data.
        viewModel.buyVisitEvent.observe(activity, EventObserver {
            val intent = i_2.C(activity, BuyVisitActivity::class.java, it.paramDto)
            BeaconFlowHelper.putFlowData(intent, it.beaconFlowData)
            intent.putExtra(IntentExtras.FROM_CODE, "403")
            activity.startActivity(intent)
        })
        viewModel.msQuickVisitEvent.observe(activity, EventObserver {
            val intent = i_2.C(activity, MsQuickVisitActivity::class.java, it.paramDto)
            intent.putExtra(IntentExtras.FROM_CODE, "403")
            activity.startActivity(intent)
        })
        // Registered after all observers, so the view model receives the activity's lifecycle
        // callbacks. Calling setUp again would register every observer and this lifecycle observer
        // a second time.
        activity.lifecycle.addObserver(viewModel)
    }


    /**
     * Sealed base for the three item kinds declared below: property cassette, more and dummy.
     */
    sealed class ItemVariable

    /**
     * subText and buttonType are var, so they can change after creation. Because this is a data
     * class, equality and hashCode include their current values.
     */
    data class PropertyItemVariable(
            val propertyCd: String,
            val propertyName: String,
            val imageUrl: String?,
            val type: String,
            val typeName: String,
            val isMs: Boolean,
            val priceText: CharSequence,
            val priceColor: Int,
            var subText: String,
            var buttonType: Int
    ) : ItemVariable()

    data class MoreItemVariable(val isShow: Boolean = true) : ItemVariable()

    data class DummyItemVariable(val isShow: Boolean = true) : ItemVariable()

    companion object {
        const val UNSET_ID = 0

        /**
         * Builds a new BeaconData on each call, tagged with the host activity's runtime class, and
         * appends every param. Params therefore never pile up across taps.
         */
        private fun createBeaconData(view: PersonalizeMylistView, list: List<Param>): BeaconData {
            val beaconData = BeaconData(view.activity::class.java)
            beaconData.params.addAll(list)
            return beaconData
        }
    }
}
