/*
 * Shows the buy-flow top screen for the prefecture in beaconFlowData, but only when the launching
 * intent carries a FlowTypeParamDto; without one it opens HomeActivity and finishes. onCreate
 * builds the view model and the binding in a fixed order. It then fills the title and
 * search-button labels and routes clicks through TopClickListener and view-model LiveData through
 * TopTransitionHandler, each created with its own integer selector. onStart and onStop pair a
 * Firebase app-indexing view action, and onResume recomputes a bottom margin from the retention
 * and search-history repositories.
 */
package jp.co.solnevan.android.suumo.ms.screen.top

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.top.handlers.TopClickListener
import app.top.handlers.TopTransitionHandler
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTopActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.ForwardingListener
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import calvizo.core.util.DisplayUtil

class MsTopActivity : BaseActivity() {
    /**
     * Filled by the appComponent injection call at the start of onCreate. It must be set before
     * the view model is created from it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned only after the FlowTypeParamDto check passes, so the redirect path leaves it
     * uninitialized; onDestroy checks for that.
     */
    lateinit var viewModel: MsTopViewModel
    private var flowTypeParam: FlowTypeParamDto? = null
    private lateinit var impressionObserver: MsImpressionObserver
    private var newArrivalActionView: NewArrivalActionView? = null
    /**
     * Set in onStart only while a forced master update is required. Otherwise it keeps its
     * previous value, which is null before the first such start.
     */
    private var appIndexUrl: String? = null
    private var appIndexTitle: String? = null

    private val bindingComponent = SuumoBindingComponent()
    lateinit var binding: MsTopActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectMsTopActivity(this)

        // The early return below skips every later step in onCreate, so all other setup depends on
        // this value being present.
        flowTypeParam = intent.getParcelableExtraCompat(FlowTypeParamDto::class.java)
        // FlowTypeParamDtoが渡ってこなければホーム画面を起動して終了する
        if (flowTypeParam == null) {
            // The home screen is opened with the "TabTransition" extra set to 1.
            val intent = Intent(applicationContext, HomeActivity::class.java).apply {
                putExtra("TabTransition", 1)
            }
            // Attaches an empty BeaconFlowData to the home intent as cleared flow data.
            BeaconFlowManager.putClearData(intent, BeaconFlowData())
            startActivity(intent)
            finish()
            // Returning here leaves viewModel and binding uninitialized, which is why onDestroy
            // and onResume test isInitialized before using them.
            return
        }

        // The provider returns the same view model across configuration changes, yet initialize
        // runs on every create with the current activity and param. The model is added as a
        // lifecycle observer, and onDestroy removes it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsTopViewModel::class.java)
            .apply { initialize(this@MsTopActivity, flowTypeParam) }.also { lifecycle.addObserver(it) }

        // The inflated binding is cast to MsTopActivityBinding; any other binding type makes the
        // cast throw.
        binding = (inflateTabBinding(R.layout.buy_mstop, bindingComponent) as MsTopActivityBinding).apply {
            // アクションバーを設定
            ToolbarHelper.setUpNavigation(toolbar, this@MsTopActivity)
            toolbar.apply {
                inflateMenu(R.menu.menu_common_top)
                // The action view is kept in a field so onResume can refresh its badge again
                // later.
                newArrivalActionView = menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView
            }
            newArrivalActionView?.updateBadge()

            // Impression送信
            impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.TOP).also {
                scrollView.setOnScrollChangedListener(it)
            }
            // 再開カード
            retentionView.bind(viewModelFactory, ForwardingListener(this@MsTopActivity, 7))
            // 検索履歴
            topSearchHistoryView.bind(viewModelFactory)
            jukatsuCampaignView.init(viewModelFactory, impressionObserver)
            // タイトル
            val landTypeLabel = ConditionUtil.getLabel("010", PropertyListConditionConstants.bukkenshubestoOptions)
            // Both prefecture and its name are force-unwrapped below, so a prefecture code with no
            // match throws a NullPointerException.
            val prefecture = Prefectures.findByCode(beaconFlowData.prefectureCode)
            // The title is the prefecture name plus a trailing space, then the land-type label,
            // each appended in its own text style.
            SpannableStringBuilder().apply {
                SuumoViewUtil.appendTextAppearance(application, this, "${prefecture!!.name!!} ", R.style.ms_mstop_prefecture_name_textview)
                SuumoViewUtil.appendTextAppearance(application, this, landTypeLabel, R.style.ms_mstop_prefecture_type_textview)
            }.let { prefectureNameTextView.text = it }
            // メイン項目
            // リストタイトルの処理
            areaBinding.textView.text = buildSearchButtonTitle(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_area_title))
            stationBinding.textView.text = buildSearchButtonTitle(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_station_title))
            locationBinding.textView.text = buildSearchButtonTitle(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_location_title))
            lineBinding.textView.text = buildSearchButtonTitle(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_line_title))
            // The commute button uses its own large style but shares the small suffix used by
            // buildSearchButtonTitle.
            commuteBinding.textView.text = SpannableStringBuilder()
                    .apply {
                        SuumoViewUtil.appendTextAppearance(application, this, getString(R.string.label_buy_mstop_searchbutton_commute_title), R.style.ms_mstop_searchbutton_commute_large_textview)
                        SuumoViewUtil.appendTextAppearance(application, this, getString(R.string.label_buy_mstop_searchbutton_title_suffix), R.style.ms_mstop_searchbutton_small_textview)
                    }
            // 画面表示部分
            // areaIdsByPrefectureに含まれる都道府県の場合は
            // 路線から探すボタンを表示し、画像を隠す
            if (AreaTodofukenMappingDao(applicationContext).findByTodofukenCd(
                            beaconFlowData.prefectureCode)?.let {
                        RailwayMapBaseActivity.areaIdsByPrefecture.containsKey(
                                it.prefectureCd)
                    } == true) {

                lineBinding.root.visibility = View.VISIBLE
                imageLayout.visibility = View.GONE
            } else {
                lineBinding.root.visibility = View.GONE
                imageLayout.visibility = View.VISIBLE
            }
            // リスナーを設定
            setStationListener(TopClickListener(this@MsTopActivity, 4))
            setAreaListener(TopClickListener(this@MsTopActivity, 5))
            setCommuteListener(TopClickListener(this@MsTopActivity, 6))
            setLocationListener(TopClickListener(this@MsTopActivity, 0))
            setLineListener(TopClickListener(this@MsTopActivity, 1))
            setCardListener(TopClickListener(this@MsTopActivity, 2))
            setCampaignListener(TopClickListener(this@MsTopActivity, 3))

            // imageData is observed directly with selector 0. The transition streams below are
            // wrapped in EventObserver and use selectors 1 to 7.
            viewModel.imageData.observeLiveData(this@MsTopActivity, TopTransitionHandler(this@MsTopActivity, 0))
            viewModel.stationTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 1)))
            viewModel.areaTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 2)))
            viewModel.commuteTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 3)))
            viewModel.currentLocationMapTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 4)))
            viewModel.railwayMapTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 5)))
            viewModel.keywordTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 6)))
            viewModel.prefectureTransition.observe(this@MsTopActivity, EventObserver(TopTransitionHandler(this@MsTopActivity, 7)))
        }

        // 検索イベントをAppsFlyer送信
        AppsFlyerRepository(applicationContext).logSearch("010", beaconFlowData.prefectureCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
    }

    /**
     * The existing instance is reused here, so onCreate does not run again; only the beacon flag
     * is reset, and flowTypeParam and the views keep their earlier values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        viewModel.hasSentBeacon = false
    }

    override fun onResume() {
        super.onResume()

        // binding変数の初期化前onResumeが呼ばれることがあるらしい
        if (this::binding.isInitialized) {
            // The margin depends on repository contents that can change while the screen is away,
            // so it is recomputed on every resume.
            updatePrefectureLayoutPadding()
        }
        newArrivalActionView?.updateBadge()
    }

    override fun onStart() {
        super.onStart()
        if (MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
            // onStart follows a completed onCreate; an activity that finishes inside onCreate goes
            // straight to onDestroy, so flowTypeParam is non-null here.
            appIndexUrl = AppIndexingUtil.buildTypeAppIndexingUrl(flowTypeParam!!.flowType, beaconFlowData.prefectureCode)
            appIndexTitle = AppIndexingUtil.buildTypeTitle(flowTypeParam!!.flowType, beaconFlowData.prefectureCode)
            // The mutable properties are copied to locals so the null checks smart-cast them to
            // String.
            val au = appIndexUrl
            val at = appIndexTitle
            if (au != null && at != null) {
                val indexable = Indexable.Builder()
                        .setName(at)
                        .setUrl(au)
                        .build()
                val firebaseIndex = FirebaseAppIndex.getInstance(this)
                firebaseIndex.update(indexable)
                // onStop builds a matching view action from the same URL and title and ends it.
                val action = Actions.newView(at, au)
                FirebaseUserActions.getInstance(this).start(action)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val au = appIndexUrl
        val at = appIndexTitle
        if (au != null && at != null) {
            val action = Actions.newView(at, au)
            FirebaseUserActions.getInstance(this).end(action)
        }
    }

    fun updatePrefectureLayoutPadding() {
        // Spacing is 13 dp only when no project codes are retained and some history from
        // loadConditionHistories(16) has searchCategory "010"; otherwise it is 16 dp. For example,
        // an empty retention list plus one "010" history gives 13, while any retained code gives
        // 16. Each history is cast to BaibaiJokenHistoryDto, so another type throws.
        val bottomSpacing = if (viewModel.retentionRepository.getRetainedProjectCds().isEmpty()
                    && viewModel.searchHistoryRepository.loadConditionHistories(16).any {
                        (it as BaibaiJokenHistoryDto).searchCategory == "010"
                    }) 13 else 16
        // Only the bottom margin is passed; the dp value is converted to pixels for this context's
        // display.
        binding.prefectureLayout.setViewMargins(bottom = DisplayUtil.dpToPx(bottomSpacing, applicationContext))
    }

    data class ImageData(val imageResId: Int)

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Appends the title in the large search-button style, then the shared suffix string in the
         * small style; the activity supplies both the application and the string lookup.
         */
        private fun buildSearchButtonTitle(activity: MsTopActivity, title: String): SpannableStringBuilder {
            val largeTextStyle = R.style.ms_mstop_searchbutton_large_textview
            return SpannableStringBuilder().apply {
                SuumoViewUtil.appendTextAppearance(activity.application, this, title, largeTextStyle)
                SuumoViewUtil.appendTextAppearance(activity.application, this, activity.getString(R.string.label_buy_mstop_searchbutton_title_suffix), R.style.ms_mstop_searchbutton_small_textview)
            }
        }
    }
}
