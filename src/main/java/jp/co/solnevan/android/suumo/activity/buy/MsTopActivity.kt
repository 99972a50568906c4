/*
 * Shows the purchase search top screen for one prefecture. onCreate reads a FlowTypeParamDto from
 * the intent. When it is absent, onCreate sends the user to HomeActivity and finishes. Otherwise
 * it registers MsTopViewModel as a lifecycle observer, binds the layout, builds the styled labels
 * and forwards every button click to a view-model method. The view model's one-shot events are
 * observed here, and each one is turned into a startActivity call for a specific next screen.
 * onStart and onStop bracket a Firebase App Indexing view action and share the url and name
 * fields, so onStop ends the same view that onStart began.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.i_2
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions

import bindingadapter.BindingComponent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.viewmodel.buy.MsTopViewModel

import mapping.AreaTodofukenMappingRepository

import extension.DialogUtils

import master.CodeTables
import master.PrefectureMaster

import util.AppIndexUrlHelper
import util.ConditionUtil
import util.EventObserver
import util.ToastHelper
import util.ToolbarHelper
import util.ActivityUtils

import databinding.MsTopBinding

import factory.ViewModelFactory

import beacon.BeaconFlowHelper

/**
 * viewModel, binding and impressionObserver are lateinit and set only when the flow parameter is
 * present, so any lifecycle code that may run after the missing-parameter branch has to check them
 * first, as onDestroy does.
 */
class MsTopActivity : BaseActivity() {

    /**
     * フローの種別(条件パラメータDTOも兼ねる)
     */
    private var flowParam: FlowTypeParamDto? = null

    /**
     * 新着アクションバーView
     */
    private var newArrivalActionView: NewArrivalActionView? = null

    /**
     * AppIndex用：URL
     */
    private var url: String? = null

    /**
     * AppIndex用：名前
     */
    private var name: String? = null

    /**
     * ViewModelFactory
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * データバインダー コンポーネント
     */
    private var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * ViewModel
     */
    lateinit var viewModel: MsTopViewModel

    /**
     * DataBinding
     */
    private lateinit var binding: MsTopBinding

    /** インプレッション */
    private lateinit var impressionObserver: MsImpressionObserver

    companion object {

        // 初期値
        @JvmField
        val initialValue = 0
    }

    /**
     * 作る
     *
     * @param savedInstanceState 保存されたインスタンスの状態
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).dataManager?.let {
            // This has to run before the ViewModelProvider call and the setViewModelFactory calls
            // below, which all read this lateinit factory.
            viewModelFactory = it.provideViewModelFactory()
        }

        // パラメータからフロー種別の取得
        flowParam = DialogUtils.getParam(intent,
            FlowTypeParamDto::class.java)

        // 入力パラメータチェック失敗時はホームに戻す
        if (flowParam == null) {

            // ホーム画面へ遷移
            val intent = Intent(applicationContext, HomeActivity::class.java)
            // The home intent carries TabTransition = 1 and a default-constructed BeaconFlowData
            // before it is started.
            intent.putExtra("TabTransition", 1)
            BeaconFlowHelper.putBeaconFlowData(intent, BeaconFlowData())
            startActivity(intent)

            // 本画面を終了
            finish()

        } else {

            // ViewModel初期化
            viewModel = ViewModelProvider(this,
                viewModelFactory).get(MsTopViewModel::class.java)
            // flowParam is known to be non-null in this branch. initialize runs before
            // addObserver, so the view model already holds the activity and parameter when it
            // receives lifecycle callbacks.
            viewModel.initialize(this, flowParam!!)

            // ライフサイクルをobserverに追加
            lifecycle.addObserver(viewModel)

            // データバインド
            binding = setContentViewWithTabX(R.layout.buy_mstop, dataBindingComponent)

            // ツールバーを設定
            ToolbarHelper.setUp(binding.toolbar, this)

            // Menu
            binding.toolbar.inflateMenu(R.menu.menu_common_top)

            // 新着アクションバー
            newArrivalActionView = binding.toolbar.menu.findItem(
                R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView
            // The badge count is refreshed once here and again on every onResume.
            newArrivalActionView!!.updateBadge()

            /**
             * インプレッション
             */
            impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.TOP)
            // One impression observer serves both the scroll view and the campaign view bound
            // below, so both report through the same TOP-type instance.
            binding.scrollView.setOnScrollChangedListener(impressionObserver)

            // ViewModelFactoryを設定
            binding.upperContentView.setViewModelFactory(viewModelFactory)
            // ViewModelFactoryを設定
            binding.lowerContentView.setViewModelFactory(viewModelFactory)

            // 住活キャンペーンビューを初期化
            binding.jukatsuCampaignView.bind(viewModelFactory, impressionObserver)

            // 都道府県名と種別名を表示
            val areaName  = ConditionUtil.getCodeName(
                    "010", CodeTables.SE_VALUE_NAMES)
            // findByCode must match flowData.targetPrefecture, because the !! throws if it returns
            // null. The same "010" literal used for the code name here is also passed to logSearch
            // at the end of onCreate.
            val prefectureName = PrefectureMaster.findByCode(
                    flowData.targetPrefecture)!!.prefectureNm

            // 都道府県
            binding.prefectureTextView.text = SpannableStringBuilder().also {
                // Two differently styled spans go into one builder. The prefecture name with a
                // trailing space comes first, then the code name, so a single TextView shows both
                // in their own styles.
                ToastHelper.appendStyledText(getApplication(), it, "${prefectureName} ",
                    R.style.ms_mstop_prefecture_name_textview)
                ToastHelper.appendStyledText(getApplication(), it, areaName,
                    R.style.ms_mstop_prefecture_type_textview)
            }

            // 住所から探す
            binding.areaSearchButton.titleTextView.text = buildSearchButtonLabel(
                getString(R.string.label_buy_mstop_searchbutton_area_title),
                R.style.ms_mstop_searchbutton_large_textview)

            // 駅から探す
            binding.stationSearchButton.titleTextView.text = buildSearchButtonLabel(
                getString(R.string.label_buy_mstop_searchbutton_station_title),
                R.style.ms_mstop_searchbutton_large_textview)

            // 沿線から探す
            binding.lineSearchButton.titleTextView.text = buildSearchButtonLabel(
                getString(R.string.label_buy_mstop_searchbutton_line_title),
                R.style.ms_mstop_searchbutton_large_textview)

            // 通勤から探す
            binding.commuteSearchButton.titleTextView.text = buildSearchButtonLabel(
                getString(R.string.label_buy_mstop_searchbutton_commute_title),
                R.style.ms_mstop_searchbutton_commute_large_textview)

            // 現在地から探す
            binding.locationSearchButton.titleTextView.text = buildSearchButtonLabel(
                getString(R.string.label_buy_mstop_searchbutton_location_title),
                R.style.ms_mstop_searchbutton_large_textview)

            /**
             * 沿線から探す
             * 路線図に対応する都道府県の場合のみ表示する
             */
            AreaTodofukenMappingRepository(applicationContext)
                .findByPrefecture(flowData.targetPrefecture)?.let {
                    // The line-search button is made visible only when the mapped prefecture code
                    // is a key of prefectureAreaCodes. Otherwise this code leaves its visibility
                    // as the layout set it.
                    if (RailwayMapBaseActivity.prefectureAreaCodes.containsKey(it.prefectureCd)) {

                    // 表示を行う
                    binding.lineSearchButton.root.visibility = View.VISIBLE
                }
            }

            /**
             * ハンドラ
             */
            // 現在地から探す
            binding.setOnClickLocation(View.OnClickListener {
                // Click handlers only call the view model. The screen change happens in the event
                // observers further down.
                viewModel.onClickLocation()
            })
            // 都道府県変更
            binding.setOnClickPrefecture(View.OnClickListener {
                viewModel.onClickPrefecture()
            })
            // 通勤から探す
            binding.setOnClickCommute(View.OnClickListener {
                viewModel.onClickCommute()
            })
            // 沿線から探す
            binding.setOnClickLine(View.OnClickListener {
                viewModel.onClickLine()
            })
            // 住所から探す
            binding.setOnClickArea(View.OnClickListener {
                viewModel.onClickArea()
            })
            // 駅から探す
            binding.setOnClickStation(View.OnClickListener {
                viewModel.onClickStation()
            })
            // フリーワードから探す
            binding.setOnClickKeyword(View.OnClickListener {
                viewModel.onClickKeyword()
            })

            // 画像
            DialogUtils.observeNonNull(viewModel.imageData, this) {
                // Only the icon resource of the non-null ImageData is used, and it replaces the
                // icon image each time a new value is observed.
                binding.iconImageView.setImageResource(it.iconResource)
            }

            // 遷移先監視設定（駅から）
            viewModel.buyListEventFirst.observe(this,
                EventObserver {

                // Each EventObserver handler passes the target activity class and the event's
                // extras to i_2.C and starts the returned intent.
                startActivity(i_2.C(this,
                    MsStationActivity::class.java,
                    it.extras))
            })

            // 遷移先監視設定（住所から）
            viewModel.buyListEventSecond.observe(this,
                EventObserver {

                // 遷移先Activity決定
                if (MsMitaTixActivity.cityCodes.contains(it.flowData.targetPrefecture)) {

                    // The address search branches on the event's flowData. MsMitaTixActivity is
                    // opened when its cityCodes contain the target prefecture, and MsCityActivity
                    // is opened for every other prefecture.
                    startActivity(i_2.C(this,
                        MsMitaTixActivity::class.java,
                        it.extras))
                } else {

                    startActivity(i_2.C(this,
                        MsCityActivity::class.java,
                        it.extras))
                }
            })

            // 遷移先監視設定（通勤から）
            viewModel.buyListEventThird.observe(this,
                EventObserver {

                startActivity(i_2.C(this,
                    BuyCommuteConditionsActivity::class.java,
                    it.extras))
            })

            // 遷移先監視設定（現在地から）
            viewModel.buyListEventFourth.observe(this,
                EventObserver {

                startActivity(i_2.C(this,
                    BuyCurrentLocationMapActivity::class.java,
                    it.extras))
            })

            // 遷移先監視設定（沿線から）
            viewModel.buyListEventFifth.observe(this,
                EventObserver {

                // This event is reached from the line button, which is shown only for prefectures
                // found in prefectureAreaCodes.
                startActivity(i_2.C(this,
                    MsRailwayMapActivity::class.java,
                    it.extras))
            })

            // 遷移先監視設定（フリーワードから）
            viewModel.buyListEventSixth.observe(this,
                EventObserver {

                startActivity(i_2.C(this,
                    MsKeywordActivity::class.java,
                    it.extras))
            })

            // 遷移先監視設定（都道府県変更）
            viewModel.flowTypeEvent.observe(this,
                EventObserver {
                // 次画面の遷移
                val intent = i_2.C(this,
                    SearchTopPrefectureActivity::class.java,
                    it.extras)

                // ビーコン設定
                BeaconFlowHelper.putFlowData(intent,
                    it.flowData)
                // Unlike the other events, the prefecture change also copies the event's flowData
                // into the intent as beacon data before starting it.
                startActivity(intent)
            })

            // AppsFlyer 検索画面に遷移
            AppsFlyerRepository(applicationContext).logSearch("010", flowData.targetPrefecture)
        }
    }

    /**
     * 破棄
     */
    override fun onDestroy() {
        super.onDestroy()

        // ライフサイクルをobserverから解除
        if (::viewModel.isInitialized) {
            // Without this check, destroying an activity that took the missing-parameter branch
            // would throw, because viewModel was never assigned.
            lifecycle.removeObserver(viewModel)
        }
    }

    /**
     * 新しい意図
     *
     * @param intent 意図
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only this flag is reset for a new intent. flowParam and the bound views are not rebuilt
        // from the new intent.
        viewModel.permissionBeaconSent = false
    }

    /**
     * 再開
     */
    override fun onResume() {
        super.onResume()

        // 新着アクションバーの件数更新
        newArrivalActionView?.updateBadge()
    }

    /**
     * 始める
     */
    override fun onStart() {
        super.onStart()

        // When indexing is disabled, url and name keep whatever an earlier onStart stored, which
        // is null if none did, and onStop uses those values.
        if (ActivityUtils.isAppIndexEnabled(applicationContext)) {

            // Both values come from the same prefecture and flow type. If either one is null,
            // nothing is indexed and no view action is started.
            url = AppIndexUrlHelper.getUrl(
                flowData.targetPrefecture,
                flowParam!!.flowType)
            name = AppIndexUrlHelper.getName(
                flowData.targetPrefecture,
                flowParam!!.flowType)

            // The copies into local vals are needed because url and name are mutable fields, which
            // Kotlin cannot smart-cast to non-null.
            val indexUrl = url
            val indexName = name
            if (indexUrl != null && indexName != null) {

                // 全体インデックスにリンクを追加
                val index: Indexable = Indexable.Builder()
                    .setName(indexName)
                    .setUrl(indexUrl)
                    .build()
                // The Indexable entry is written to the app index. The user action started next
                // stays open until onStop ends a view built from the same name and URL.
                FirebaseAppIndex.getInstance(this).update(index)

                // Action APIにリンクを追加
                val action = Actions.newView(indexName, indexUrl)
                FirebaseUserActions.getInstance(this).start(action)
            }
        }
    }

    /**
     * 停止します
     */
    override fun onStop() {
        super.onStop()

        // Action APIにリンクを終了
        val indexUrl = url
        val indexName = name
        // The end call needs both values. It builds a fresh view action from the stored name and
        // url, matching the one started in onStart.
        if (indexUrl != null && indexName != null) {

            val viewAction = Actions.newView(indexName, indexUrl)
            FirebaseUserActions.getInstance(this).end(viewAction)
        }
    }

    /**
     * 検索ボタンのラベルを作る
     *
     * @param title タイトル
     * @param titleStyle タイトルスタイル
     */
    private fun buildSearchButtonLabel(
        title: String, @StyleRes titleStyle: Int)= SpannableStringBuilder().also {
        // The title is appended in the caller's style, followed by the shared suffix string in the
        // small style. Because of this, the search buttons differ only in title text and title
        // style, and the commute button is the one that uses its own large style.
        ToastHelper.appendStyledText(
            application, it, title,
            titleStyle)
        ToastHelper.appendStyledText(
            application, it, getString(R.string.label_buy_mstop_searchbutton_title_suffix),
            R.style.ms_mstop_searchbutton_small_textview)
    }

    /**
     * ImageData
     *
     * @param iconResource アイコン リソース
     */
    data class ImageData(@DrawableRes val iconResource: Int)
}
