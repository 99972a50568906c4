/*
 * Displays a vertical list of recommendations backed by an activity-scoped ViewModel. The layout
 * is inflated at construction, but nothing else is prepared until show is called. show injects
 * dependencies, fetches the ViewModel for the chosen tab and builds the adapter and RecyclerView.
 * It then forwards each value from the ViewModel's recommendation LiveData to a ResultDispatcher.
 * The callback passed to show is kept in listener, whose interface exposes the detail activity.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPropertyDetailRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailRecommendViewModel

/**
 * MS詳細画面におけるレコメンド領域の描画を行うView<br>
 *
 * @param context コンテキスト
 * @param attrs 属性
 */
class MsPropertyDetailRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * レコメンド情報取得
     */
    var listener: ActionListener? = null

    /**
     * The cast runs at construction, so a context that is not a FragmentActivity throws
     * ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    interface ActionListener {
        val activity: MsPropertyDetailActivity
    }

    /**
     * レコメンドを表示するタブ
     */
    enum class TabType(val vmKey: Class<out MsPropertyDetailRecommendViewModel>) {
        // 特徴タブ
        FEATURE(MsPropertyDetailRecommendViewModel.FactoryKey.FEATURE::class.java)
    }

    /**
     * レコメンドを表示するRecyclerView
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }

    /**
     * レコメンドを表示するAdapter
     */
    lateinit var adapter: MsPropertyDetailRecommendViewAdapter

    /**
     * ViewModel
     */
    lateinit var viewModel: MsPropertyDetailRecommendViewModel

    /**
     * ViewModelFactory
     */
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * 共通のバインディングコンポーネント
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * レコメンドを表示するDatabinding
     */
    private val binding: MsPropertyDetailRecommendViewBinding

    /**
     * Property initializers and init blocks run in declaration order. bindingComponent is declared
     * above, so it is already set when inflation uses it; declared below, it would still be null
     * here.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<MsPropertyDetailRecommendViewBinding>(
            inflater,
            R.layout.ui_mspropertydetail_recommendview,
            this, true, bindingComponent
        )
    }

    /**
     * レコメンドを表示するRecyclerViewを表示
     *
     * @param type 表示するタブ
     * @param callback コールバック処理
     */
    fun show(type: TabType, callback: ActionListener?) {
        (activity.application as SuumoApplication).appComponent
            ?.injectMsPropertyDetailRecommendView(this)

        //ViewModelの準備
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(type.vmKey) as MsPropertyDetailRecommendViewModel
        // The ViewModel comes from a provider owned by the activity and keyed by the tab's class,
        // so views showing the same tab in one activity share one instance. It is initialized with
        // the activity when that is a BaseActivity, and with null otherwise. viewModelFactory is
        // lateinit and must already be set when the provider is built.
        viewModel.initialize(activity as? BaseActivity, null)

        // Assigned after the ViewModel is ready; a null callback clears any earlier listener.
        listener = callback

        //Viewの準備
        adapter = MsPropertyDetailRecommendViewAdapter(activity, bindingComponent,
            RecommendSectionAdapterCallbackImpl(this))
        recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // With no item animator, list updates are drawn at once instead of animating changes.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter

        //レコメンド情報の監視
        val dispatcher = ResultDispatcher(this, 18)
        // Observation is tied to the activity's lifecycle, not this view's. Values arrive while
        // the activity is at least started, and the observer is removed when the activity is
        // destroyed. Each call to show registers another observer.
        viewModel.recommendLiveData.observe(activity) { dispatcher(it) }
    }
}
