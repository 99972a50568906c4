/*
 * Shows a personalized search-history panel inside a FragmentActivity and turns view-model
 * navigation events into activity launches. After construction, setup must run once. It gets the
 * activity-scoped view model, inflates the layout into this frame, starts the view invisible,
 * initializes the view model and then subscribes to one-shot transition events. Each handler
 * builds an Intent for its target screen, adds the event's beacon transition parameter and starts
 * the activity, using request codes 100 to 103 where a result is expected. The view model is added
 * as an activity lifecycle observer in setup and on re-attach, and removed on detach.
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

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import component.BindingComponent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.KrConditionsActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeSearchHistoryViewModel

import databinding.PersonalizeSearchHistoryViewBinding

import viewmodel.ViewModelFactory

import beacon.BeaconFlowHelper

import search.SearchHistoryObserver
import search.TransitionData

import kotlin.jvm.JvmOverloads

import extensions.LiveDataExtensions

open class PersonalizeSearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The host context must be a FragmentActivity, or construction throws ClassCastException;
     * setup also casts the same context to BaseActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    open lateinit var binding: PersonalizeSearchHistoryViewBinding
    open lateinit var viewModel: PersonalizeSearchHistoryViewModel
    /**
     * Passed to DataBindingUtil.inflate in setup, so a replacement only takes effect if assigned
     * before setup runs.
     */
    open var dataBindingComponent: DataBindingComponent = BindingComponent()
    open var searchHistory: SearchHistory? = null

    interface PersonalizeSearchHistoryListener {
        fun onSearchHistoryChanged()
    }

    /**
     * Mutable holder for one history entry, exposed to Java as plain fields; a new instance has
     * count 0, position 0, no new arrival and enabled true.
     */
    class SearchHistory {
        @JvmField var title: String? = null
        @JvmField var count: Int = 0
        @JvmField var propertyListRequestDto: PropertyListRequestDto? = null
        @JvmField var searchKey: String? = null
        @JvmField var displayName: String? = null
        @JvmField var updatedAt: String? = null
        @JvmField var hasNewArrival: Boolean = false
        @JvmField var enabled: Boolean = true
        @JvmField var position: Int = 0
    }

    fun setup(viewModelFactory: ViewModelFactory, gbParams: List<Param>, listener: PersonalizeSearchHistoryListener) {
        // Scoped to the activity, so every view of this kind in the same activity shares one view
        // model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(PersonalizeSearchHistoryViewModel::class.java)
        // attachToParent is true, so the inflated layout becomes a child of this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_personalizesearchhistoryview, this, true, dataBindingComponent)
        binding.setTitle("")
        binding.setSubTitle("")
        // 初回はInvisibleにする
        visibility = View.INVISIBLE
        // ViewModelの初期化
        viewModel.initialize(context as BaseActivity, null)
        // 最新にデータを反映するObserverを追加する
        viewModel.searchHistory.g(SearchHistoryObserver(this, listener, gbParams))
        // ホーム画面への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.homeTransition, activity) { transitionData: TransitionData ->
            val intent = Intent(activity, HomeActivity::class.java)
                    .putExtra("TabTransition", 0)
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivity(intent)
        }
        // 条件画面への遷移をObserve
        observeConditions()
        // 掲載物件画面への遷移をObserve
        observePropertyList()
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * The two rent streams both open RentPropertyListActivity, and only the sorted one expects a
     * result (102). The two buy streams share one screen choice and differ the same way (103).
     */
    private fun observePropertyList() {
        // 賃貸一覧画面への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.rentListDefault, activity) { transitionData: TransitionData ->
            val intent = i_2.C(activity, RentPropertyListActivity::class.java, transitionData.data)
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivity(intent)
        }
        // 賃貸一覧画面(結果を受け取る)への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.rentListSorted, activity) { transitionData: TransitionData ->
            val intent = i_2.C(activity, RentPropertyListActivity::class.java, transitionData.data)
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivityForResult(intent, 102)
        }
        // 物件一覧への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.buyListDefault, activity) { transitionData: TransitionData ->
            val buyListParamDto = transitionData.data as BuyListParamDto
            val intent: Intent
            // MsPropertyListActivity opens only for a non-bulk search whose first request type is
            // exactly "010". A null request or type list compares unequal and picks
            // BuyPropertyListActivity. Example: bulk false with type ["010"] gives Ms, and bulk
            // true with the same type gives Buy.
            if (buyListParamDto.isBulkSearch
                            || "010" != buyListParamDto.propertyListRequestDto?.type?.get(0)) {
                intent = i_2.C(activity, BuyPropertyListActivity::class.java, transitionData.data)
            } else {
                intent = i_2.C(activity, MsPropertyListActivity::class.java, transitionData.data)
            }
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivity(intent)
        }
        // 物件一覧(結果を受け取る)への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.buyListSorted, activity) { transitionData: TransitionData ->
            val buyListParamDto = transitionData.data as BuyListParamDto
            val intent: Intent
            // Same choice as the buyListDefault handler, so the sorted list opens the same screen
            // as the default one.
            if (buyListParamDto.isBulkSearch
                            || "010" != buyListParamDto.propertyListRequestDto?.type?.get(0)) {
                intent = i_2.C(activity, BuyPropertyListActivity::class.java, transitionData.data)
            } else {
                intent = i_2.C(activity, MsPropertyListActivity::class.java, transitionData.data)
            }
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivityForResult(intent, 103)
        }
    }

    private fun observeConditions() {
        // 賃貸条件画面への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.rentConditions, activity) { transitionData: TransitionData ->
            val intent = i_2.C(activity, RentConditionsActivity::class.java, transitionData.data)
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            // Request code 100 identifies this result in the activity's onActivityResult, as 101
            // to 103 do for the other screens.
            activity.startActivityForResult(intent, 100)
        }
        // 購入条件画面への遷移をObserve
        LiveDataExtensions.observeEvent(viewModel.buyConditions, activity) { transitionData: TransitionData ->
            val buyListParamDto = transitionData.data as BuyListParamDto
            val intent: Intent
            // Inverted against the list handlers. BuyConditionsActivity opens for bulk searches,
            // for a first type of "010", or when remote config KR_CONDITION_RENEWAL is exactly
            // "DEFAULT". Example: not bulk, type null and any other config string give
            // KrConditionsActivity.
            if (buyListParamDto.isBulkSearch
                            || "010" == buyListParamDto.propertyListRequestDto?.type?.get(0)
                            || "DEFAULT" == FirebaseRemoteConfig.getInstance().getString("KR_CONDITION_RENEWAL")) {
                intent = i_2.C(activity, BuyConditionsActivity::class.java, transitionData.data)
            } else {
                intent = i_2.C(activity, KrConditionsActivity::class.java, transitionData.data)
            }
            // Both condition screens receive fromList = true on this path.
            intent.putExtra("fromList", true)
            BeaconFlowHelper.putTransitionParam(intent, transitionData.transitionParam)
            activity.startActivityForResult(intent, 101)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A re-attached view registers the view model again.
        if (::viewModel.isInitialized) activity.lifecycle.addObserver(viewModel)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registrations in setup and onAttachedToWindow, so the view model gets no
        // lifecycle callbacks while the view is detached.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Does nothing before setup; afterwards the flag becomes the view model's loaded value.
     */
    open fun setNewArraiveGone(isNewArrivalGone: Boolean) {
        if (::viewModel.isInitialized) {
            viewModel.loaded = isNewArrivalGone
        }
    }

    companion object {
        const val TAB_TRANSITION_NONE = 0
    }
}
