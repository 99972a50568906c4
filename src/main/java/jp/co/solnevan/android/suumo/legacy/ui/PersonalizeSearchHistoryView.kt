/*
 * Hosts a data-bound search-history panel backed by an activity-scoped
 * PersonalizeSearchHistoryViewModel. initialize inflates the layout with empty condition and date
 * text, leaves the view invisible and initializes the view model. It then subscribes to
 * searchHistoryLiveData twice: once through PersonalizeUiCallback and once through a forever
 * observer that caches the value in searchHistory. Seven further streams each get a
 * SearchHistoryNavigator with its own index. The view model is registered as an activity lifecycle
 * observer; it is removed on detach and added back on re-attach.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeSearchHistoryViewModel

@OpenForTesting
class PersonalizeSearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The cast throws ClassCastException for any context that is not a FragmentActivity; the
     * activity provides both the view model scope and the lifecycle.
     */
    val activity: FragmentActivity = context as FragmentActivity

    @VisibleForTesting
    lateinit var binding: PersonalizeSearchHistoryViewBinding

    lateinit var viewModel: PersonalizeSearchHistoryViewModel

    // DataBindingComponent
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    var searchHistory: SearchHistory? = null

    interface ActionListener;

    /**
     * onAttachedToWindow and setNewArraiveGone skip their work until this method has assigned
     * viewModel. gbParams and listener are only handed on to PersonalizeUiCallback.
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, gbParams: ArrayList<*>, listener: PersonalizeTopActivity) {
        viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeSearchHistoryViewModel::class.java]
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.ui_personalizesearchhistoryview, this, true, dataBindingComponent)
        binding.conditionText = ""
        binding.dateText = ""
        // INVISIBLE, unlike GONE, keeps the view's space in the layout while the view is hidden.
        this.visibility = View.INVISIBLE
        // This cast is unconditional, so a FragmentActivity that is not a BaseActivity throws
        // ClassCastException here.
        viewModel.initialize(context as BaseActivity, null)

        // The latest history is cached here. It stays null until the first emission and is updated
        // even while the activity is stopped, until the activity is destroyed.
        // Binds each history to the cassette and reports it to the activity (PersonalizeUiCallback
        // kind 1). It is registered before the cache below, so it runs first and still sees the
        // previous history.
        val historyCallback = PersonalizeUiCallback(1, this, listener, gbParams)
        viewModel.searchHistoryLiveData.observeLiveData(activity) { historyCallback(it) }
        val historyCacheObserver = Observer<SearchHistory?> {
            searchHistory = it
        }
        // observeForever keeps the cache updated in every lifecycle state, which is why the
        // destroy listener below has to remove it.
        viewModel.searchHistoryLiveData.observeForever(historyCacheObserver)
        // The forever observer captures this view through searchHistory, and removing it on
        // ON_DESTROY releases it once the activity ends.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) viewModel.searchHistoryLiveData.removeObserver(historyCacheObserver)
        })
        // StartTransitionの起動
        viewModel.searchHistoryLiveData4.observeLiveData(activity, SearchHistoryNavigator(this, 0))
        viewModel.searchHistoryLiveData2.observeLiveData(activity, SearchHistoryNavigator(this, 1))
        viewModel.searchHistoryLiveData3.observeLiveData(activity, SearchHistoryNavigator(this, 2))
        viewModel.rentTransitionLiveData.observeLiveData(activity, SearchHistoryNavigator(this, 3))
        viewModel.rentSortTransitionLiveData.observeLiveData(activity, SearchHistoryNavigator(this, 4))
        viewModel.buyTransitionLiveData.observeLiveData(activity, SearchHistoryNavigator(this, 5))
        viewModel.buySortTransitionLiveData.observeLiveData(activity, SearchHistoryNavigator(this, 6))

        // ViewModelに対してライフサイクルを通知する
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A re-attached view registers the view model again.
        if (::viewModel.isInitialized) activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Viewが外れた時に実行される
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops lifecycle events from reaching the view model while the view is detached. The
        // forever history cache keeps running until ON_DESTROY.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * This is a mutable plain class. A reference cached in searchHistory sees later changes made
     * to that same object, and equality is by identity.
     */
    class SearchHistory {
        var area: String? = null
        var condition: String? = null
        var label: String? = null
        var isSaved: Boolean = false
        var enabled = true
        var propertyListRequest: PropertyListRequestDto? = null
        var keyword: String? = null
        var pageIndex: Int = 0
        var count: Int = 0
    }

    /**
     * Copies the flag straight into viewModel.hasPendingLoad. A call made before initialize is
     * dropped without throwing, and the value is not kept for a later initialize.
     */
    fun setNewArraiveGone(isNewArrivalGone: Boolean) {
        if (::viewModel.isInitialized) {
            viewModel.hasPendingLoad = isNewArrivalGone
        }
    }
}
