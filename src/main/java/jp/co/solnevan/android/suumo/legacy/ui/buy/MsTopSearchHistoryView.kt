/*
 * Adds a search-history block to a FragmentActivity: init gets a view model scoped to the host
 * activity, inflates the layout, feeds history data into the binding and opens the property list
 * screen when the view model emits a hits value. The view model also observes the activity
 * lifecycle from init until the view is detached. Both binding and viewModel are lateinit, so init
 * must run before anything reads them. SearchHistoryData is a value holder whose equality and hash
 * cover all three of its fields.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTopSearchHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.MsTopSearchHistoryViewModel

@OpenForTesting
open class MsTopSearchHistoryView : FrameLayout {

    /**
     * The cast runs while the view is being built, so inflating this view with any context that is
     * not a FragmentActivity throws at once.
     */
    val activity = context as FragmentActivity
    lateinit var binding: MsTopSearchHistoryViewBinding
    lateinit var viewModel: MsTopSearchHistoryViewModel
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    final fun init(viewModelFactory: SuumoViewModelFactory) {
        // The activity is the ViewModelStoreOwner, so every caller asking this activity for this
        // class gets the same instance.
        this.viewModel = ViewModelProvider(activity, viewModelFactory).get(MsTopSearchHistoryViewModel::class.java)

        // BaseActivityを継承したActivityの場合のみViewModelを初期化する
        if(activity is BaseActivity) {
            viewModel.initialize((activity as BaseActivity), null)
        }
        // レイアウト設定
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_buy_mstopsearchhistoryview, this, true, dataBindingComponent)
        // Set before the observers below so the binding already has its listener when the first
        // history value arrives.
        binding.setItemClickListener(ItemClickListener())

        // 検索履歴に値をセット
        viewModel.historyLiveData.observe(activity){
            binding.setSearchHistory(it)
        }

        viewModel.hitsLiveData.observe(activity, EventObserver{
            // Each emitted value carries the list request params and a beacon flow, which are
            // packed into the intent for MsPropertyListActivity.
            val intent = IntentUtil.createParcelableIntent(activity, MsPropertyListActivity::class.java, it.params)
            BeaconFlowManager.putFlowData(intent, it.beaconFlow)
            activity.startActivity(intent)
        })

        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Requires init to have run, because reading the lateinit viewModel earlier throws; the
     * LiveData observers from init stay bound to the activity.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Two instances are equal only when totalHits, the request DTO and prefectureCd all match.
     */
    class SearchHistoryData(val totalHits: Int?, val propertyListRequestDto: PropertyListRequestDto, val prefectureCd: String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchHistoryData) return false

            if (this.totalHits != other.totalHits) return false
            if (this.propertyListRequestDto != other.propertyListRequestDto) return false
            if (this.prefectureCd != other.prefectureCd) return false

            return true
        }

        override fun hashCode(): Int {
            // A null totalHits counts as 0, so with DTO hash h1 and prefecture hash h2 the result
            // is (0*31+h1)*31+h2 = 31*h1+h2, wrapping on Int overflow.
            var result = totalHits?.hashCode() ?: DEFAULT_VALUE
            result = result * 31 + propertyListRequestDto.hashCode()
            result = result * 31 + prefectureCd.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchHistoryData(totalhits=$totalHits, propertyListRequestDto=$propertyListRequestDto, prefectureCd=$prefectureCd)"
        }
    }
}
