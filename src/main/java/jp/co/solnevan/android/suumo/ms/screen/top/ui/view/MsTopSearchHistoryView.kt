/*
 * A frame layout that shows the newest search-history entry of the top screen as a condition title
 * and a hit count. Nothing is shown until bind() runs. bind() gets the view model shared across
 * the activity, inflates the layout and watches searchHistoryData to switch visibility and fill in
 * both texts. It sends searchHistoryStatus events to a ViewCallback and registers the view model
 * as a lifecycle observer, so the view model's ON_RESUME load runs. onDetachedFromWindow undoes
 * only that registration, so bind must run before the view detaches.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTopSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopSearchHistoryViewModel

@OpenForTesting
open class MsTopSearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The cast throws ClassCastException when the view is inflated with any context that is not
     * itself a FragmentActivity, such as a theme wrapper.
     */
    val activity: FragmentActivity = context as FragmentActivity
    var dataBindingComponent: DataBindingComponent
    lateinit var binding: MsTopSearchHistoryViewBinding
    lateinit var viewModel: MsTopSearchHistoryViewModel

    init {
        // One binding component is made per view and handed to the inflate call in bind.
        this.dataBindingComponent = SuumoBindingComponent()
    }

    /**
     * Must run before the view is detached, because viewModel and binding are lateinit. The view
     * model is scoped to the activity, so every instance of this view in one activity shares it.
     */
    fun bind(viewModelFactory: SuumoViewModelFactory) {
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsTopSearchHistoryViewModel::class.java)
        if (activity is BaseActivity) {
            // initialize runs only for a BaseActivity and always gets a null parcelable, so any
            // other FragmentActivity skips this setup.
            viewModel.initialize(activity, null)
        }
        // attachToParent is true, so the layout is added as a child of this FrameLayout; calling
        // bind twice would add a second copy and a second set of LiveData observers.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mstopsearchhistoryview, this, true, dataBindingComponent)
        binding.setPremiumSheetItem(ViewClickListener(this, 18))
        // No "010" history hides the section. The count shows the default label until the hit
        // count arrives.
        viewModel.searchHistoryData.observe(activity) { data ->
            visibility = if (data == null) View.GONE else View.VISIBLE
            if (data != null) {
                binding.conditionTextView.text = ConditionTextUtil.buildConditionTitle(context,
                        data.propertyListRequestDto, data.prefectureCd, false, false)
                // Only null picks the default label; a totalhits of 0 still gives the count label
                // with 0.
                binding.countTextView.text = if (data.totalhits != null) {
                    context.getString(R.string.label_common_hits_count, data.totalhits)
                } else {
                    context.getString(R.string.label_common_hits_count_default)
                }
            }
        }
        viewModel.searchHistoryStatus.observe(activity, EventObserver<TransitionData<*>> { ViewCallback(this, 1).invoke(it) })
        // If the activity is already resumed, the lifecycle replays events up to its current
        // state, so load runs at once rather than at the next resume.
        activity.lifecycle.addObserver(viewModel)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the lifecycle registration is removed here; the two LiveData observations stay tied
        // to the activity until it is destroyed.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * totalhits is null while the count is still unknown, and prefectureCd is either a commuting
     * area code or a two-digit prefecture code built by the view model.
     */
    data class SearchHistoryData(val totalhits: Int?,
                                 val propertyListRequestDto: PropertyListRequestDto,
                                 val prefectureCd: String)
}
