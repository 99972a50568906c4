/*
 * Shows a horizontal recommendation cassette that stays hidden until its view model reports a
 * non-empty list, then shows the titles and items and starts impression tracking. init must be
 * called first. It gets the view model for the cassette type from the activity-scoped provider and
 * passes it the project codes and the load flag. It then inflates the layout with a placeholder
 * list and a result list, and observes the result and transition streams. Taps on items go through
 * the view model, which emits transition events that this view turns into a detail-screen launch.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBinding
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPersonalizeRecommendReportViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeRecommendReportViewModel

class MsPersonalizeRecommendReportView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The cast throws a ClassCastException unless the view is created with a FragmentActivity
        // context, because that activity owns the view model store, the observers and the
        // lifecycle used below.
        activity = context as FragmentActivity
    }

    lateinit var viewModel: MsPersonalizeRecommendReportViewModel
    lateinit var cassetteType: MsPersonalizeRecommendReportView.CassetteType
    private val activity: FragmentActivity

    /**
     * Each type has its own key class, so the provider keeps one view model per type in an
     * activity, and two views of the same type share that instance.
     */
    enum class CassetteType(val vmKey: Class<out MsPersonalizeRecommendReportViewModel>) {
        MS(MsPersonalizeRecommendReportViewModel.FactoryKey.Ms::class.java),
        SEARCH(MsPersonalizeRecommendReportViewModel.FactoryKey.Search::class.java)
    }

    /**
     * Every field is nullable because an all-null instance is used as the placeholder row of the
     * loading list.
     */
    data class RecommendItemVariable(
        val projectCd: String?,
        val imageUrl: String?,
        val title: String?,
        val projectName: String?,
        val price: String?
    )

    interface ActionListener {
        /**
         * レコメンドの表示結果を通知する
         *
         * @param projectCds 表示されているレコメンドの projectCd 一覧。表示しない場合は null
         */
        fun onProjectCdsSelected(projectCds: ArrayList<String>?)
    }

    /**
     * This limits the created event, the listener callback and the impression registration to the
     * first non-empty success, so later loads only refresh the titles and items.
     */
    private var initialLoad = true

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    fun init(
        viewModelFactory: SuumoViewModelFactory,
        type: CassetteType,
        params: ArrayList<String>,
        impressionObserver: MsImpressionObserver,
        loadStarted: Boolean,
        actionListener: MsPersonalizeRecommendReportView.ActionListener?
    ) {
        // This is set before the observers below, so the observers can read it when a result
        // arrives.
        this.cassetteType = type

        // 基本的には非表示にし、条件を満たした場合にのみ表示する
        visibility = View.GONE

        // 渡された viewModelFactory を基に適切な ViewModel のインスタンスを取得
        viewModel = ViewModelProvider(activity, viewModelFactory)[type.vmKey]
        // The provider is activity-scoped, so this view model can outlive the view and may already
        // hold values from an earlier init. All three fields are overwritten here.
        viewModel.projectCds = params
        viewModel.cassetteType = this.cassetteType
        viewModel.loadStarted = loadStarted

        // The click callback is null here, so the placeholder rows get no tap handling.
        val detailAdapter = MsPersonalizeRecommendReportViewAdapter(activity, dataBindingComponent, null)
        val adapter = MsPersonalizeRecommendReportViewAdapter(activity, dataBindingComponent, { view: View, item: RecommendItemVariable ->
            viewModel.pushCassetteClicked(view, item)
        })

        val binding: MsPersonalizeRecommendReportViewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview, this, true, dataBindingComponent)

        binding.loadingRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            itemAnimator = null
            this.adapter = detailAdapter
        }
        // One all-null item shows a single placeholder cassette while the real results load.
        detailAdapter.submitList(listOf(RecommendItemVariable(null, null, null, null, null)))

        binding.recommendRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            itemAnimator = null
            this.adapter = adapter
        }

        // Only a non-empty Success shows the items. Loading keeps the view visible with the
        // placeholder. An empty Success and every other result hide the view and pass null to the
        // listener.
        observeNonNull(viewModel.recommendsResult, activity) { result ->
            visibility = when (result) {
                is Result.Success -> {
                    val recommendItems = result.data
                    if (recommendItems.isNotEmpty()) {
                        if (initialLoad) {
                            initialLoad = false
                            viewModel.sendCassetteCreatedEvent()
                            // Items with a null projectCd are dropped. For example, three items
                            // where one has a null code report two codes.
                            actionListener?.onProjectCdsSelected(recommendItems.mapNotNull { it.projectCd }.toCollection(ArrayList()))
                            // 表示後に少し待ってからインプレッションの監視を登録する
                            Handler(Looper.getMainLooper()).postDelayed({
                                impressionObserver.observe(this@MsPersonalizeRecommendReportView) {
                                    viewModel.sendRecommendImpressionEvent()
                                }
                            }, 100)
                        }
                        val titleText = getTitleText(cassetteType)
                        binding.topTitleText.text = titleText.first
                        binding.topTitleText.visibility = View.VISIBLE
                        binding.bottomTitleText.text = titleText.second
                        binding.bottomTitleText.visibility = View.VISIBLE
                        // The placeholder list is hidden here and only here. An empty or failed
                        // result hides the whole view instead.
                        binding.loadingView.visibility = View.GONE
                        adapter.submitList(recommendItems)
                        View.VISIBLE
                    } else {
                        actionListener?.onProjectCdsSelected(null)
                        View.GONE
                    }
                }
                is Result.Loading -> View.VISIBLE
                else -> {
                    actionListener?.onProjectCdsSelected(null)
                    View.GONE
                }
            }
        }

        // Each transition event builds a detail-screen intent from the event's extras and attaches
        // its beacon flow data before the activity starts.
        viewModel.transitionLiveData.observe(activity, EventObserver { transitionData ->
            val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, transitionData.extras)
            BeaconFlowManager.putFlowData(intent, transitionData.beaconFlow)
            activity.startActivity(intent)
        })
        // The view model follows the activity lifecycle from this point on. The observer is
        // removed again in onDetachedFromWindow.
        activity.lifecycle.addObserver(viewModel)
    }

    fun loadMore(dropProjectCds: ArrayList<String>) {
        // init()が呼ばれていない場合、未初期化でアクセスするとそのままクラッシュするため実行しない
        if (!::viewModel.isInitialized) return

        // Clearing this flag before load() marks the request as a later load rather than the
        // initial one. Drop codes accumulate on the view model across calls.
        viewModel.loadStarted = false
        if (dropProjectCds.isNotEmpty()) { viewModel.dropProjectCds.addAll(dropProjectCds) }
        viewModel.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the view is detached before init, there is no view model yet, so nothing is removed.
        if (!::viewModel.isInitialized) return
        activity.lifecycle.removeObserver(viewModel)
    }

    // カセット種別ごとの上下タイトル。未定義の種別は空文字
    private fun getTitleText(type: CassetteType): Pair<String, String> =
        mapOf(
            CassetteType.MS to Pair(
                context.getString(R.string.label_ui_buy_mspersonalizerecommendview_top_title_ms),
                context.getString(R.string.label_ui_buy_mspersonalizerecommendview_bottom_title_ms)
            ),
            CassetteType.SEARCH to Pair(
                context.getString(R.string.label_ui_buy_mspersonalizerecommendview_top_title_search),
                context.getString(R.string.label_ui_buy_mspersonalizerecommendview_bottom_title_search)
            )
        ).withDefault { Pair("", "") }.getValue(type)
}
