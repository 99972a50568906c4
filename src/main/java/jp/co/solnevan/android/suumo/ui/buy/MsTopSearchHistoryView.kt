/*
 * A FrameLayout that shows the buy search history once bindViewModel is called, after which it
 * shares a view model scoped to the hosting activity and inflates its own layout into itself. An
 * action click with id 1 asks the view model to search the buy history. When the state becomes
 * BuyHistory, the list held on the binding is copied into the displayed data. A buy-list event
 * opens the property list screen with beacon flow data attached. The view model observes the
 * activity lifecycle until the view is detached, so bindViewModel must run before detachment.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import beacon.BeaconFlowHelper
import component.BindingComponent
import databinding.MsTopSearchHistoryViewBinding
import event.EventObserver
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.MsTopSearchHistoryViewModel

/**
 *
 * TopSearchHistoryView
 * TOP画面の検索履歴表示レイアウト
 *
 */
internal open class MsTopSearchHistoryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    /**
     * Stays unassigned until bindViewModel inflates the layout, and reading it earlier throws.
     */
    open lateinit var binding: MsTopSearchHistoryViewBinding

    /**
     * The cast throws if the view is created with a context that is not a FragmentActivity.
     */
    val activity: FragmentActivity = context as FragmentActivity

    open lateinit var viewModel: MsTopSearchHistoryViewModel

    /**
     * It can be replaced before bindViewModel, because the inflate call reads it there.
     */
    open var dataBindingComponent: DataBindingComponent = BindingComponent()

    companion object {
        /**
         * View初期値
         */
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     *  検索履歴情報
     */
    data class SearchHistoryData(
            val totalhits: Int?,
            val propertyListRequestDto: PropertyListRequestDto,
            val prefectureCd: String)

    /**
     *  ViewModelインスタンス化
     */
    fun bindViewModel(viewModelFactory: ViewModelFactory) {
        val activity = activity
        /**
         * The view model is scoped to the activity, so other users of the same class in that
         * activity get this same instance.
         */
        viewModel = ViewModelProvider(activity, viewModelFactory)[MsTopSearchHistoryViewModel::class.java]
        /**
         * initialize runs only for a BaseActivity host, and other hosts use the view model as
         * obtained.
         */
        if (activity is BaseActivity) {
            viewModel.initialize(activity, null)
        }
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.ui_buy_mstopsearchhistoryview, this, true,
                dataBindingComponent)
        binding.apply {
            // The listener passes an int id, and ids other than 1 are ignored.
            setActionClickListener {
                when (it) {
                    1 -> {
                        viewModel.searchBuyHistoryList()
                    }
                }
            }
        }

        /**
         * LiveDataによるデータの監視
         */
        viewModel.state.observe(
                activity, Observer { state ->
            when (state) {
                MsTopSearchHistoryViewModel.State.BuyHistory -> {
                    // The list is read from the binding rather than from the state, and a null
                    // list leaves the current data untouched.
                    binding.historyPropertyList.searchHistoryDataList?.let { searchHistoryDataList ->
                        binding.data = searchHistoryDataList
                    }
                }
            }
        })

        viewModel.buyListEvent.observe(
                activity, EventObserver { transitionData ->
            val intent = i_2.C(
                    activity,
                    MsPropertyListActivity::class.java,
                    transitionData.extras)
            // The beacon flow data must be attached to the intent before the activity starts.
            BeaconFlowHelper.addFlowData(intent, transitionData.beaconFlowData)
            activity.startActivity(intent)
        })
        /**
         * This is paired with the removal in onDetachedFromWindow.
         */
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Viewが画面から剥がれたとき呼ばれる
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This needs bindViewModel to have run already, because viewModel is lateinit.
        activity.lifecycle.removeObserver(viewModel)
    }

}
