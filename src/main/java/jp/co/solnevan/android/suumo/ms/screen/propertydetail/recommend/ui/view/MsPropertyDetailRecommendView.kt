/*
 * A FrameLayout that inflates a recommendation layout with its own binding component and lists
 * recommended items in a vertical RecyclerView. Nothing is shown until init runs. init injects the
 * factory, takes the view model keyed by the tab type from the activity's ViewModelProvider, and
 * builds an adapter whose click lambda forwards to the listener. It then observes the view model's
 * items and submits each list to the adapter. The hosting context must be a FragmentActivity.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.adapter.MsPropertyDetailRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.viewmodel.MsPropertyDetailRecommendViewModel

class MsPropertyDetailRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Receives the three values the adapter reports when a recommended item is clicked.
     */
    interface ActionListener {
        fun onRecommendClick(projectCd: String, ruleId: String, basicSankakuKbn: String)
    }
    /**
     * Each tab's class serves as the ViewModelProvider key, so tabs with distinct classes get
     * separate view-model instances within the same activity.
     */
    enum class TabType(val vmKey: Class<out MsPropertyDetailRecommendViewModel>) {
        FEATURE(MsPropertyDetailRecommendViewModel.FactoryKey.FEATURE::class.java)
    }

    /**
     * Assigned by the Dagger inject call in init; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: SuumoViewModelFactory
    private val binding: MsPropertyDetailRecommendViewBinding
    private val recyclerView: RecyclerView
        get() = recyclerViewLazy.value
    private var adapter: MsPropertyDetailRecommendViewAdapter? = null
    private val activity: FragmentActivity
    lateinit var viewModel: MsPropertyDetailRecommendViewModel
    /**
     * The lazy lambda is created in the init block before binding is assigned, and it reads
     * binding only on the first access to recyclerView.
     */
    private val recyclerViewLazy: Lazy<RecyclerView>
    private lateinit var actionListener: ActionListener
    private val bindingComponent: SuumoBindingComponent

    init {
        val layoutInflater = LayoutInflater.from(context)
        // This throws ClassCastException when the view is inflated with a context that is not
        // itself a FragmentActivity, such as a wrapping theme context.
        activity = context as FragmentActivity
        bindingComponent = SuumoBindingComponent()
        recyclerViewLazy = lazy { binding.recyclerView }
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.ui_mspropertydetail_recommendview,
            this,
            true,
            bindingComponent
        )
    }

    fun init(type: TabType, listener: ActionListener) {
        activity.let { activity ->
            //DaggerからViewModelFactoryをInject
            (activity.application as SuumoApplication).suumoApplicationComponent?.inject(this)
            // ViewModelをProvider経由で取得
            viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey)
            // A host that is not a BaseActivity is passed to setup as null because of the safe
            // cast.
            viewModel.setup(activity as? BaseActivity, null)
            // The click lambda reads actionListener at click time, so a later call to init
            // redirects clicks to the new listener.
            this.actionListener = listener
            // アダプター生成
            adapter = MsPropertyDetailRecommendViewAdapter(
                activity,
                bindingComponent
            ) { projectCd, ruleId, basicSankakuKbn ->
                actionListener.onRecommendClick(projectCd, ruleId, basicSankakuKbn)
            }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = RecyclerView.VERTICAL
                }
                // With no item animator, submitted list changes appear without change animations.
                itemAnimator = null

                adapter = this@MsPropertyDetailRecommendView.adapter
            }

            // The observer follows the activity's lifecycle, not this view's. Each call to init
            // adds another observer, and null lists are ignored.
            viewModel.items.observe(activity, Observer { items ->
                items?.let {
                    adapter?.apply {
                        submitList(items)
                    }
                }
            })
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
