/*
 * Hosts a data-bound panel whose view model comes from the activity's ViewModelProvider, so
 * anything else in that activity asking for the same class gets the same instance. initialize
 * inflates the layout into this frame and hides the view. It then connects nine view-model
 * LiveData streams to TransitionStarter instances and registers the view model as an activity
 * lifecycle observer. One impression observer is kept in a field, so that attach, detach and
 * repeated initialize calls add and remove that same instance on propertyListLiveData.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.PersonalizeRetentionViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRetentionViewModel

@OpenForTesting
class PersonalizeRetentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The cast throws ClassCastException if the view is inflated with a context that is not a
     * FragmentActivity, such as a ContextThemeWrapper. The activity serves both as
     * ViewModelStoreOwner and as LifecycleOwner below.
     */
    val activity: FragmentActivity = context as FragmentActivity

    @VisibleForTesting
    lateinit var binding: PersonalizeRetentionViewBinding

    /**
     * Assigned only by initialize; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PersonalizeRetentionViewModel

    // DataBindingComponent
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * Holds the one impression observer currently registered with observeForever, so later calls
     * can unregister that exact instance. It stays null until initialize runs.
     */
    private var impressionUpdateObserver: Observer<Any?>? = null

    /**
     * 初期化
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, impressionObserver: ImpressionObserver) {
        // The view model is scoped to the activity, so calling initialize again returns the same
        // view model instance rather than a new one.
        this.viewModel = ViewModelProvider(activity, viewModelFactory)[PersonalizeRetentionViewModel::class.java]
        // attachToParent is true, so the inflated layout is added as a child of this frame.
        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.ui_personalizeretentionview, this, true, dataBindingComponent)
        this.visibility = View.GONE

        // With any other FragmentActivity the view model is not initialized here, but its LiveData
        // streams are still observed below.
        if (activity is BaseActivity) {
            viewModel.initialize(activity as BaseActivity, null)
        }

        // Every emission, including null, triggers updateImpressions; the emitted value itself is
        // ignored.
        val observer = Observer<Any?> { impressionObserver.updateImpressions() }
        // initialize runs again for each of the screen's results, so the previous observer goes first.
        impressionUpdateObserver?.let { viewModel.propertyListLiveData.removeObserver(it) }
        impressionUpdateObserver = observer
        // observeForever is not tied to a lifecycle, so this observer stays active while the
        // activity is stopped until it is removed explicitly.
        viewModel.propertyListLiveData.observeForever(observer)

        // LiveDataイベントの取得
        viewModel.rentInquiryLiveData.observeLiveData(activity, TransitionStarter(this, 0))
        viewModel.etsuranLiveData.observeLiveData(activity, TransitionStarter(this, 1))
        viewModel.mylistLiveData.observeLiveData(activity, TransitionStarter(this, 2))
        viewModel.retentionLiveData.observeLiveData(activity, TransitionStarter(this, 3))
        viewModel.bookmarkLiveData.observeLiveData(activity, TransitionStarter(this, 4))
        viewModel.inquiryLiveData.observeLiveData(activity, TransitionStarter(this, 5))
        viewModel.historyLiveData.observeLiveData(activity, TransitionStarter(this, 6))
        viewModel.rentLiveData.observeLiveData(activity, TransitionStarter(this, 7))
        viewModel.searchLiveData.observeLiveData(activity, TransitionStarter(this, 8))

        // ViewModelに対してライフサイクルを通知する
        activity.lifecycle.addObserver(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData ignores observeForever for an observer already registered that way. The first
        // attach after initialize therefore adds nothing, while an attach after a detach registers
        // the observer again.
        impressionUpdateObserver?.let { viewModel.propertyListLiveData.observeForever(it) }
        // Paired with the removal in onDetachedFromWindow, so a re-attached view is registered again.
        if (::viewModel.isInitialized) activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Viewが外れた時に実行される
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing it here stops updateImpressions from being called while the view is off the
        // window.
        impressionUpdateObserver?.let { viewModel.propertyListLiveData.removeObserver(it) }
        activity.lifecycle.removeObserver(viewModel)

    }

    /**
     * Viewに表示する種類
     */
    class RetentionType

    /**
     * Viewに表示する種類とそのデータ
     */
    data class RetentionData(val type: String, val properties: List<Property>) {
        /**
         * 物件
         */
        data class Property(
                val propertyCd: String,
                val kissCd: String?,
                val thumbnailURL: String?,
                val propertyName: String,
                val price: String,
                val maintenanceCost: String?,
                val deposit: String,
                val keyMoney: String,
                val salePeriod: String,
                val propertyInfo: String,
                val kKubun: String,
                val quickVisitUrl: String?,
                val isShowVisit: Boolean,
                val canInquiry: Boolean
        )
    }
}
