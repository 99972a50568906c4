/*
 * Shows the top screen for a property search flow in one target prefecture and routes the user to
 * the search screens it offers. onCreate needs a FlowTypeParamDto in the launching intent; without
 * it the user is sent home instead. With it, the view model is created, given the parameter and
 * attached to the lifecycle, the layout is bound and labelled, and click handlers are set. Each of
 * the view model's one-shot LiveData events then becomes a startActivity call. onStart and onStop
 * wrap the visible period in a Firebase user view action, using a URL and name kept in two fields.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import java.util.Objects
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsTopActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsTopViewModel
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.MelmeNiaConditionActivity
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeNonNull

class MsTopActivity: BaseActivity() {

    private lateinit var binding: MsTopActivityBinding
    private val bindingComponent = SuumoBindingComponent()
    private lateinit var viewModel: MsTopViewModel
    /**
     * Shared by the scroll view listener and the image view, so both report to the same impression
     * tracker for the TOP type.
     */
    private lateinit var impressionObserver: MsImpressionObserver
    /**
     * Kept from the launching intent because onStart reads its flowType again when it builds the
     * App Index URL and name.
     */
    private var flowParam: FlowTypeParamDto? = null
    @Inject internal lateinit var viewModelFactory: SuumoViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // アプリの Component からフィールドを注入する
        ((application as SuumoApplication).component)?.inject(this)

        flowParam = getParcelableExtraCompat(this.intent, FlowTypeParamDto::class.java)
        val param = flowParam
        // Without the parameter the screen cannot be set up. The activity starts HomeActivity with
        // TabTransition 1 and an empty BeaconFlowData, then finishes. Returning here leaves
        // viewModel and binding uninitialized, which is why onDestroy checks viewModel before
        // using it.
        if (param == null) {
            // パラメータが無い場合はホームへ戻る
            val intent = Intent(applicationContext, HomeActivity::class.java)
            intent.putExtra("TabTransition", 1)
            BeaconFlowManager.putFlowData(intent, BeaconFlowData())
            startActivity(intent)
            finish()
            return
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(MsTopViewModel::class.java)
        // The view model gets the parameter before it is registered as a lifecycle observer;
        // onDestroy removes it again.
        viewModel.initialize(this, param)
        lifecycle.addObserver(viewModel)

        // The layout is inflated through the tab-aware base method and cast to
        // MsTopActivityBinding, and all view setup below runs with that binding as receiver.
        binding = (setContentViewWithTabX(
            R.layout.buy_mstop,
            bindingComponent
        ) as MsTopActivityBinding).apply{
            toolbar.let {
                ToolbarHelper.setUpNavigation(it, this@MsTopActivity)
                it.inflateMenu(R.menu.menu_common_top)
                // The quick menu action view is stored in the activity field so onResume can
                // refresh it each time the screen returns to the foreground.
                newArrivalActionView = it.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView
                newArrivalActionView.refresh()
            }
            impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.TOP)
            scrollView.setOnScrollChangedListener(impressionObserver)

            appbarView.setUp(viewModelFactory)
            bottomView.setUp(viewModelFactory)
            // The image view gets the same impression observer that the scroll view uses.
            imageView.setUp(viewModelFactory, impressionObserver)

            run {
                // The header is the prefecture name plus a space in one style, followed by the
                // property type name for code "010" in another style. Objects.requireNonNull
                // throws if PrefectureParams.targetPrefecture matches no prefecture.
                val bukkenTitle = ConditionUtil.getBukkenTypeName("010", PropertyListConditionConstants.BUKKEN_TYPE_NAME_MAP)
                val prefecture = Objects.requireNonNull(Prefectures.fromCode(PrefectureParams.targetPrefecture))
                val spannableStringBuilder = SpannableStringBuilder()
                SuumoViewUtil.appendTextAppearance(application, spannableStringBuilder, "${prefecture.name!!} ", R.style.ms_mstop_prefecture_name_textview)
                SuumoViewUtil.appendTextAppearance(application, spannableStringBuilder, bukkenTitle, R.style.ms_mstop_prefecture_type_textview)
                switcherView.text = spannableStringBuilder
            }

            areaButton.title.text = buildTitleSpan(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_area_title))
            stationButton.title.text = buildTitleSpan(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_station_title))
            commuteButton.title.text = buildTitleSpan(
                this@MsTopActivity,
                getString(R.string.label_buy_mstop_searchbutton_commute_title),
                R.style.ms_mstop_searchbutton_commute_large_textview
            )
            cameraButton.title.text = buildTitleSpan(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_location_title))
            mapView.title.text = buildTitleSpan(this@MsTopActivity, getString(R.string.label_buy_mstop_searchbutton_line_title))
            // The railway map entry is made visible only when the target prefecture maps to an
            // area entity whose prefectureCd is a key of RAILWAY_MAP_PREFECTURES. If the lookup
            // returns null or the key is absent, visibility stays as the layout defines it.
            AreaTodofukenMappingDao(applicationContext).findByTodofukenCd(PrefectureParams.targetPrefecture)?.let { entity ->
                if (RailwayMapBaseActivity.RAILWAY_MAP_PREFECTURES.containsKey(entity.prefectureCd)) {
                    mapView.root.visibility = View.VISIBLE
                }
            }
        }

        // Every binding click handler is the same listener type, built with a distinct index from
        // 0 to 6.
        binding.onClickArea = TopButtonClickListener(this, 0)
        binding.onClickCamera = TopButtonClickListener(this, 1)
        binding.onClickRailwayMap = TopButtonClickListener(this, 2)
        binding.onClickSearchLine = TopButtonClickListener(this, 3)
        binding.onClickStation = TopButtonClickListener(this, 4)
        binding.onClickCommute = TopButtonClickListener(this, 5)
        binding.onClickCorsica = TopButtonClickListener(this, 6)


        // Each observer from here on turns a view model event into navigation. EventObserver wraps
        // the handlers for the TransitionData events, and every target screen receives
        // transitionData.param as a parcelable extra.
        viewModel.imageLiveData.observeNonNull(this) { imageData: ImageData ->
            binding.topImageView.setImageResource(imageData.iconResource)
        }
        viewModel.firstLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            startActivity(IntentUtil.createParcelableIntent(this, MsStationActivity::class.java, transitionData.param))
        })
        viewModel.secondLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            // 区一覧の対象の都道府県は MsMitaTixActivity、それ以外は MsCityActivity に遷移する。
            if (MsMitaTixActivity.METRO_PREFECTURE_CODES.contains(transitionData.beaconFlowData.prefectureCode)) {
                startActivity(IntentUtil.createParcelableIntent(this, MsMitaTixActivity::class.java, transitionData.param))
            } else {
                startActivity(IntentUtil.createParcelableIntent(this, MsCityActivity::class.java, transitionData.param))
            }
        })
        viewModel.thirdLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            startActivity(IntentUtil.createParcelableIntent(this, MelmeNiaConditionActivity::class.java, transitionData.param))
        })
        viewModel.fourthLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            startActivity(IntentUtil.createParcelableIntent(this, BuyCurrentLocationMapActivity::class.java, transitionData.param))
        })
        viewModel.fifthLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            startActivity(IntentUtil.createParcelableIntent(this, MsRailwayMapActivity::class.java, transitionData.param))
        })

        viewModel.sixthLiveData.observe(this, EventObserver<TransitionData> { transitionData ->
            startActivity(IntentUtil.createParcelableIntent(this, MsKeywordActivity::class.java, transitionData.param))
        })

        // Unlike the other transitions, this one also copies the event's beacon flow data into the
        // intent before it starts SearchTopPrefectureActivity.
        viewModel.seventhLiveData.observe(this, EventObserver<TransitionData> { data ->
            val intent = IntentUtil.createParcelableIntent(this, SearchTopPrefectureActivity::class.java, data.param)
            BeaconFlowManager.putFlowData(intent, data.beaconFlowData)
            startActivity(intent)
        })

        // The AppsFlyer top event is sent once per onCreate, with the same "010" type code used in
        // the header and the target prefecture.
        AppsFlyerRepository(applicationContext).sendTopEvent("010", PrefectureParams.targetPrefecture)
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is only assigned when onCreate found a flow parameter, so removing the
        // observer is guarded.
        if (this::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When a new intent is delivered to this existing instance, the view model's push
        // permission beacon flag is reset to false.
        viewModel.hasSentPushPermissionBeacon = false
    }

    override fun onResume() {
        super.onResume()
        // The action view is assigned during binding setup, so this guard covers a resume where
        // that setup did not run.
        if (this::newArrivalActionView.isInitialized) {
            newArrivalActionView.refresh()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // AppIndex
    private var appIndexUrl: String? = null
    /**
     * appIndexUrl and appIndexName are written in onStart and read in onStop, so the view action
     * ended there uses the name and URL the start call used.
     */
    private var appIndexName: String? = null

    override fun onStart() {
        super.onStart()
        // App Index work happens only when the master data is available; otherwise nothing is
        // indexed or started in this call.
        if (MasterUpdateUtil.isMasterAvailable(applicationContext)) {
            this.appIndexUrl = AppIndexingUtil.buildUrl(flowParam!!.flowType, PrefectureParams.targetPrefecture)
            this.appIndexName = AppIndexingUtil.buildName(flowParam!!.flowType, PrefectureParams.targetPrefecture)
            val url = appIndexUrl
            val name = appIndexName
            // Either builder result may be null, so the index update and the view action start run
            // only when both values exist.
            if (url != null && name != null) {
                val indexableBuilder = Indexable.Builder()
                    .setName(name)
                    .setUrl(url)
                FirebaseAppIndex.getInstance(this).update(indexableBuilder.build())
                val viewAction = Actions.newView(name, url)
                FirebaseUserActions.getInstance(this).start(viewAction)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val url = appIndexUrl
        // The view action is ended only when both stored values are non-null, and it is rebuilt
        // from them with Actions.newView.
        if (url != null) {
            val name = appIndexName
            if (name != null) {
                val viewAction = Actions.newView(name, url)
                FirebaseUserActions.getInstance(this).end(viewAction)
            }
        }
    }

    /**
     * Carries the drawable resource that imageLiveData delivers for topImageView.
     */
    data class ImageData(@DrawableRes val iconResource: Int)

    private lateinit var newArrivalActionView: NewArrivalActionView

    companion object {
        /**
         * Builds a button label in two parts: the given title in titleStyle, then the shared title
         * suffix string in the small style. titleStyle defaults to the large search button style.
         * For example, the commute button passes its own large style, while the area, station,
         * location and line buttons use the default.
         */
        private fun buildTitleSpan(activity: MsTopActivity, title: String, @StyleRes titleStyle: Int = R.style.ms_mstop_searchbutton_large_textview): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            SuumoViewUtil.appendTextAppearance(activity.application, spannableStringBuilder, title, titleStyle)
            SuumoViewUtil.appendTextAppearance(activity.application, spannableStringBuilder, activity.getString(R.string.label_buy_mstop_searchbutton_title_suffix), R.style.ms_mstop_searchbutton_small_textview)
            return spannableStringBuilder
        }
    }
}
