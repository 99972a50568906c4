/*
 * Renders rental property rows in a RecyclerView, each with a mylist icon and a read-state icon,
 * followed by an optional "more" row. bind must run first: it gets the activity-scoped view model,
 * builds the adapter whose callbacks toggle mylist entries, log beacon events and post a
 * transition event, then inflates the layout, restores the scroll state and registers observers
 * for the transition and mylist-limit events. refreshItems rebuilds every row from the
 * repository's current bookmarks and history codes, so it also runs after each mylist change that
 * should show. Scroll state goes back to the host through MaedashiListener whenever scrolling
 * stops.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.app.Application
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ba.MyconditionMaedashiViewModel
import d5.DialogUtils
import g0.ColorCompat
import g0.StringUtils
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.BkRepository
import n9.Event
import n9.EventObserver
import n9.PreferenceHelper
import n9.ToastHelper
import p6.MyconditionMaedashiBinding
import p9.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.putBeaconFlowData
import w8.TransitionData
import x8.MaedashiAdapter

class MyconditionMaedashiView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The view must be created with a FragmentActivity context; any other context makes this cast
     * throw during construction.
     */
    val activity: FragmentActivity = context as FragmentActivity

    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Set only in bind; refreshItems and MaedashiScrollListener read it, so they must not run
     * before bind.
     */
    lateinit var binding: MyconditionMaedashiBinding

    /**
     * Assigned in bind and read by refreshItems and every adapter callback, so none of them may
     * run before bind.
     */
    lateinit var viewModel: MyconditionMaedashiViewModel

    private lateinit var maedashiAdapter: MaedashiAdapter

    fun bind(viewModelFactory: ViewModelFactory,
             totalCount: Int,
             propertyItems: List<PropertyListResponseDto.Item>,
             listState: Parcelable?,
             maedashiListener: MaedashiListener)
    {
        // Scoped to the activity, so repeated binds and other views in the same activity get the
        // same view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MyconditionMaedashiViewModel::class.java)

        maedashiAdapter = MaedashiAdapter(activity, dataBindingComponent, object: MaedashiAdapter.MaedashiAdapterListener {

            override fun onMylistTap(propertyCd: String) {
                // Stays true after a removal or a successful add, so the icon is redrawn; the
                // limit and other add results leave the list as it is.
                var callRefresh = true
                with(viewModel) {
                    // 1: chintai (rental) bookmarks
                    val mylistIDList = mylistRepository.fetchBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }
                    if (propertyCd in mylistIDList) {
                        mylistRepository.removeFromMylist(propertyCd)
                    } else {
                        // first throws if no item has this code; the rows come from the same
                        // propertyItems in refreshItems.
                        val targetProperty = propertyItems.first { it.bukkenCd == propertyCd }
                        // 0: added, 2: mylist limit reached
                        when (mylistRepository.addToMylist(targetProperty)) {
                            0 -> {
                                bkRepository.trackEvent("AddMylist", BeaconData(MyconditionMaedashiViewModel::class.java).apply {
                                    this["action_type"] = "condition_mylist_fr"
                                }, BkRepository.Target.BEACON)
                            }
                            2 -> {
                                // The observer registered below shows the mylist-limit dialog for
                                // this event.
                                mylistLimitEvent.value = Event(Unit)
                                callRefresh = false
                            }
                            else -> {
                                callRefresh = false
                            }
                        }
                    }

                    if (callRefresh) {
                        // Re-reads the bookmarks, so the tapped row's mylist icon flips.
                        this@MyconditionMaedashiView.refreshItems(totalCount,propertyItems)
                    }
                }
            }

            override fun onMoreTap() {
                with(viewModel) {
                    bkRepository.trackEvent(
                            "TapNewArrivalMore", BeaconData(
                            MyconditionMaedashiViewModel::class.java).apply {
                        this["action_type"] = "condition_more_fr"
                    })

                    // What "more" leads to is left to the host.
                    maedashiListener.onEvent()
                }
            }

            override fun onCassetteTap(propertyCd: String) {
                with(viewModel) {
                    val dto = RentDetailParamDto.of(propertyCd)
                    val beaconFlowData = BeaconFlowData()
                    // The flow source is the prefecture code kept in preferences.
                    beaconFlowData.flowSource = PreferenceHelper.getString(getApplication<Application>(), "prefecture_cd")
                    // The transition observer below turns this into the start of the property
                    // detail activity.
                    transitionLiveData.value = Event(TransitionData(dto, beaconFlowData))

                    bkRepository.trackEvent("TapNewArrivalCassette", BeaconData(MyconditionMaedashiViewModel::class.java).apply {
                        this["action_type"] = "condition_cassette_fr"
                    })
                    // History is read at tap time, so NoreadTap is logged only for a property not
                    // yet in the history codes.
                    if (propertyCd !in historyCodes()) {
                        bkRepository.trackEvent("NoreadTap", BeaconData(MyconditionMaedashiViewModel::class.java).apply {
                            this["action_type"] = "Rent"
                        })
                    }
                }
            }
        })

        // The layout is inflated into this view itself (attachToRoot is true).
        binding = DataBindingUtil.inflate<MyconditionMaedashiBinding>(
                LayoutInflater.from(context), R.layout.ui_mycondition_maedashi, this, true, dataBindingComponent).apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity).apply {
                    initialPrefetchItemCount = 0
                    // The restored state is kept by the layout manager until the next layout, so
                    // the old scroll position returns once the adapter's items are laid out.
                    listState?.let {
                        onRestoreInstanceState(listState)
                    }
                }
                addOnScrollListener(MaedashiScrollListener(maedashiListener,this@MyconditionMaedashiView))
                // With no item animator, rows changed by refreshItems switch instantly instead of
                // animating.
                itemAnimator = null
                adapter = maedashiAdapter
            }
        }

        // Both observers follow the activity's lifecycle, so events are handled only while the
        // activity is at least started.
        viewModel.transitionLiveData.observe(activity, EventObserver {
            val intent = ActivityIntents.createIntent(activity, RentPropertyDetailActivity::class.java, it.dto)
            intent.putBeaconFlowData(it.data)
            activity.startActivity(intent)
        })

        viewModel.mylistLimitEvent.observe(activity, EventObserver {
            AlertDialogFragmentX.Manager(
                    "alert",
                    context.getString(R.string.label_common_mylist_limit_dialog_title),
                    context.getString(R.string.label_common_mylist_limit_dialog_body)
            ).show(activity)
        })

        refreshItems(totalCount,propertyItems)
    }

    /**
     * Hands the list's scroll position to the host each time scrolling comes to rest, so the host
     * can pass it back as listState on a later bind.
     */
    class MaedashiScrollListener(private val maedashiListener: MaedashiListener, private val myconditionMaedashiView: MyconditionMaedashiView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A missing layout manager reports null rather than a state.
                maedashiListener.onScrollStateSaved(myconditionMaedashiView.binding.recyclerView.layoutManager?.onSaveInstanceState())
            }
        }
    }

    /**
     * Builds one row per property, in input order, from the bookmark and history codes as they are
     * right now, then replaces the adapter's list.
     */
    fun refreshItems(totalCount: Int,propertyItems: List<PropertyListResponseDto.Item>) {
        val adapterItems = ArrayList<MaedashiItem>()
        val mylistIDList = viewModel.mylistRepository.fetchBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }
        val historyIDList = viewModel.historyCodes()
        for (property in propertyItems) {
            // Rent text comes first, then the administrative fee in a separate text style.
            var priceText = SpannableStringBuilder().apply {
                // 賃料
                ToastHelper.appendText(this, DialogUtils.vl(property.getsugaku))
                // 管理費
                val text = String.format(DialogUtils.getString(viewModel, R.string.label_common_rent_list_administrative_expense), DialogUtils.vl(property.kanrihi))
                ToastHelper.appendStyled(viewModel.getApplication<Application>(), this, text, R.style.ui_personalizechangetypeview_listitem_management_expense_textview)
            }

            // Every row gets the same price colour.
            val priceTextColor = ColorCompat.getColor(viewModel.getApplication<Application>(), R.color.color_red_1)

            // Joins the room layout and formatted area with " / ".
            val roomLayoutAndOccupiedArea = StringUtils.join(DialogUtils.vl(property.madori), " / ", DialogUtils.vl(DialogUtils.formatArea(property.menseki)))
            val status = when {
                property.bukkenCd in mylistIDList -> R.drawable.btn_ui_personalize_mylist_on
                else -> R.drawable.btn_ui_personalize_mylist_off
            }

            val btnReaded = when {
                property.bukkenCd in historyIDList -> R.drawable.odan_personalize_readed
                else -> R.drawable.odan_personalize_unread
            }

            adapterItems.add(PropertyItemVariable(
                    property.bukkenCd,
                    property.chintaiBukkenNm,
                    property.kanigazoB,
                    property.shubetsu,
                    priceText,
                    priceTextColor,
                    roomLayoutAndOccupiedArea,
                    property.kotsu,
                    status,
                    btnReaded
            ))
        }

        // The number of property rows is always propertyItems.size; the "more" row depends only on
        // totalCount, e.g. 21 adds it and 20 does not.
        if (totalCount > 20) {
            adapterItems.add(MoreItemVariable(true))
        }

        maedashiAdapter.submitList(adapterItems)
    }

    /**
     * Callbacks to the host: onEvent when the "more" row is tapped, onScrollStateSaved with the
     * list state (or null) whenever scrolling stops.
     */
    interface MaedashiListener {
        fun onEvent()
        fun onScrollStateSaved(parcelable: Parcelable?)
    }

    /**
     * Common base of the two row kinds the adapter receives.
     */
    abstract class MaedashiItem()

    /**
     * One property row holding values ready for display, including drawable resource ids for the
     * mylist and read-state icons.
     */
    data class PropertyItemVariable(val propertyCd: String,
                            val propertyName: String,
                            val imageUrl: String?,
                            val type: String,
                            val priceText: CharSequence,
                            val priceColor: Int,
                            var roomLayoutAndOccupiedArea: String?,
                            var access: String?,
                            var mylistResourceId: Int,
                            var browseStatusResourceId: Int) : MaedashiItem()

    /**
     * The trailing "more" row; refreshItems always creates it with true.
     */
    data class MoreItemVariable(
            val isShow: Boolean = true
    ) : MaedashiItem()

}
