/*
 * Shows the top screen's search-history cassette, driven by a MsPersonalizeSearchHistoryViewModel
 * obtained from the activity. setUp must run before use. It inflates the binding with blank title
 * and subtitle, leaves the view invisible, initializes the view model with the selected conditions
 * and subscribes to its streams. Each history value goes to PersonalizeUiCallback and is also
 * cached in searchHistory. The five navigation events go to
 * MsPersonalizeSearchHistoryTransitionHandler with indices 0 to 4. The view model follows the
 * activity lifecycle until the view detaches.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

@OpenForTesting
open class MsPersonalizeSearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var viewModel: MsPersonalizeSearchHistoryViewModel
    @VisibleForTesting
    lateinit var binding: MsPersonalizeSearchHistoryViewBinding
    /**
     * The last history value seen from the view model, kept by an observer that has no lifecycle
     * owner. It stays null until the first value arrives.
     */
    var searchHistory: SearchHistory? = null
    /**
     * The context must be a FragmentActivity, or construction fails on this cast.
     */
    val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Declaring it final keeps subclasses from overriding setUp even though the class is open.
     */
    final fun setUp(
            viewModelFactory: SuumoViewModelFactory,
            params: ArrayList<*>,
            impressionObserver: MsImpressionObserver,
            content: ActionListener?,
    ) {
        // Within one activity, this class key always returns the same view model instance, so two
        // such views would share it.
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsPersonalizeSearchHistoryViewModel::class.java]
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.ui_buy_mspersonalize_mspersonalizesearchhistoryview,
                this,
                true,
                dataBindingComponent
        )
        binding.setTitleText("")
        binding.setSubtitleText("")
        visibility = INVISIBLE // 初期状態はinvisible
        // The context must also be a BaseActivity, or this cast throws. Initialization runs before
        // selectedConditions is set and before any observer is added.
        viewModel.initialize(context as BaseActivity, null)
        viewModel.selectedConditions = params
        // Binds each history to the cassette and reports it to the top screen. It is registered
        // before the cache below, so it still sees the previous history.
        viewModel.searchHistoryLiveData.observeLiveData(activity) {
            PersonalizeUiCallback(5, this, content, impressionObserver).invoke(it)
        }
        // Because observeForever has no owner, the ON_DESTROY removal below is what stops this
        // observer. Until then, searchHistory keeps updating even while the activity is stopped.
        val historyCacheObserver = Observer<SearchHistory?> { searchHistory = it }
        viewModel.searchHistoryLiveData.observeForever(historyCacheObserver)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) viewModel.searchHistoryLiveData.removeObserver(historyCacheObserver)
        })
        // These three streams are observed with empty bodies, so nothing is rendered from them
        // here.
        viewModel.errorLiveData.observeLiveData(activity) { }
        viewModel.mylistLiveData.observeLiveData(activity) { }
        viewModel.loadingLiveData.observeLiveData(activity) { }
        // Each stream gets its own handler instance, and the index, 0 to 4, tells it which event
        // it was given.
        viewModel.fixedPrefectureEvent.observeLiveData(activity, MsPersonalizeSearchHistoryTransitionHandler(this, 0))
        viewModel.prefectureSelectEvent.observeLiveData(activity, MsPersonalizeSearchHistoryTransitionHandler(this, 1))
        viewModel.conditionButtonEvent.observeLiveData(activity, MsPersonalizeSearchHistoryTransitionHandler(this, 2))
        viewModel.conditionSearchLiveData.observeLiveData(activity, MsPersonalizeSearchHistoryTransitionHandler(this, 3))
        viewModel.historySearchLiveData.observeLiveData(activity, MsPersonalizeSearchHistoryTransitionHandler(this, 4))
        activity.lifecycle.addObserver(viewModel)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the view model is unregistered here. The history cache observer stays until the
        // activity reaches ON_DESTROY.
        activity.lifecycle.removeObserver(viewModel)
    }

    fun setNewArraiveGone(isNewArrivalGone: Boolean) {
        // Calls made before setUp are ignored instead of throwing on the uninitialized lateinit.
        if (::viewModel.isInitialized) viewModel.loaded = isNewArrivalGone
    }

    interface ActionListener

    /**
     * A mutable holder for one history entry: position and hitCount start at 0, selected at false
     * and visible at true.
     */
    class SearchHistory {
        var propertyListRequest: PropertyListRequestDto? = null
        var url: String? = null
        var position: Int = 0
        var hitCount: Int = 0
        var title: String? = null
        var description: String? = null
        var conditionName: String? = null
        var selected: Boolean = false
        var visible: Boolean = true
    }
}
