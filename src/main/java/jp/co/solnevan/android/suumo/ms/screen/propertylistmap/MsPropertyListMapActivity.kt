/*
 * Runs a map screen for a property search: it reads the search parameters from the launching
 * intent or from saved state, builds its view model and views, and passes view events to the view
 * model. View-model and menu events drive the views, the dialogs, the screen transitions and the
 * progress display. A snapshot of the condition text taken at first launch is compared with the
 * current conditions to decide whether the edited search request is handed back to the caller. The
 * result is returned on back press, or straight away when a drawn locus is saved.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraOf
import jp.co.solnevan.android.suumo.legacy.getParcelableOf
import jp.co.solnevan.android.suumo.legacy.observeValue
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapCarouselView
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapMenuView
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapView

/**
 * 物件一覧マップ画面
 */
class MsPropertyListMapActivity : BaseActivity() {

    /**
     * isAnyViewShown reads the lazily bound views, so it may only be called after the binding has
     * been assigned in onCreate.
     */
    companion object {
        /**
         * 「0」定数
         */
        internal const val ZERO = 0

        /**
         * 表示状態チェック（メニュー、並び替えボタン、カルーセル）
         *
         * @return メニュー、並び替えボタン、カルーセルのいずれか1つでも表示されていればtrue
         */
        internal fun isAnyViewShown(activity: MsPropertyListMapActivity): Boolean = activity.menuView.isShown || activity.sortButton.isShown || activity.carouseView.isShown
    }

    /**
     * Set to true only by the reload event observer in this class.
     */
    internal var isDirty: Boolean = false

    /**
     * パラメータ
     */
    internal lateinit var paramDto:BuyListParamDto

    /**
     * ViewModelファクトリ
     */
    @Inject
    internal lateinit var viewModelFactory:SuumoViewModelFactory

    /**
     * バインディング
     */
    internal lateinit var binding: MsPropertyListMapActivityBinding

    /**
     * ViewModel
     */
    internal lateinit var viewModel:MsPropertyListMapViewModel

    /**
     * ツールバー
     */
    private val toolBar:Toolbar by lazy { binding.toolbar }

    /**
     * メニュービュー
     */
    internal val menuView: MsPropertyListMapMenuView by lazy { binding.menuView }

    /**
     * 並び替えボタン
     */
    private val sortButton:MsPropertyListMapSortButtonView by lazy { binding.sortButton }

    /**
     * 地図ビュー
     */
    private val mapView:MsPropertyListMapView by lazy { binding.mapView }

    /**
     * カルーセルビュー
     */
    internal val carouseView:MsPropertyListMapCarouselView by lazy { binding.carouselView }

    /**
     * 条件変更フラグ
     */
    internal var isChangeCondition = false

    /**
     * 前条件テキスト
     */
    internal lateinit var originalConditionText:String

    /**
     * ライフサイクル
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // On recreation the saved bundle wins over the intent; if neither holds the DTO, a default
        // BuyListParamDto is used so paramDto is never left uninitialised.
        paramDto = if (bundle == null) {
            intent.getParcelableExtraOf(BuyListParamDto::class.java) ?: BuyListParamDto()
        } else {
            bundle.getParcelableOf(BuyListParamDto::class.java) ?: BuyListParamDto()
        }

        // The snapshot is taken only on first creation; after recreation it comes back through
        // onRestoreInstanceState, which the framework calls after onCreate, so the conditions at
        // the very first launch stay the baseline.
        if(bundle == null) {
            // 前条件を取得しておく
            originalConditionText = ConditionTextUtil.getText(applicationContext, paramDto.propertyListRequestDto, searchArea.targetPrefecture, false, paramDto.searchType == 24)
        }

        (application as SuumoApplication).appComponent?.inject(this)

        // viewModelFactory is a lateinit filled by the injection just above, so the provider must
        // be built after inject or the factory access throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[MsPropertyListMapViewModel::class.java]

        // 初期化（下記順番変更注意）
        viewModel.initialize(this, paramDto)

        // Every lazy view property reads binding, so no toolbar, menu, sort, map or carousel
        // access may move above this assignment.
        binding = setContentViewWithTabX(R.layout.activityx_mspropertylistmap, SuumoBindingComponent()) as MsPropertyListMapActivityBinding

        // ツールバー
        toolBar.apply {
            setNavigationIcon(R.drawable.ic_common_up)
            // The integer passed to CommuteConditionTouchListener tells apart the three controls
            // that share this listener type (0 here, 1 for the list button, 2 for the condition
            // button).
            setNavigationOnClickListener(CommuteConditionTouchListener(this@MsPropertyListMapActivity, 0))
        }

        // Map用メニュー管理クラスに初期化処理を委譲
        menuView.initialize(viewModelFactory, paramDto)
        // Each bounds change on the map goes to the view model, which is then expected to publish
        // new pins and items through the observers below.
        mapView.setUp(searchArea.targetPrefecture) { bounds -> viewModel.onMapBoundsChanged(bounds) }
        carouseView.setUp { property -> viewModel.onCarouselItemSelected(property) }
        // The carousel starts hidden and is hidden again whenever a locus is being edited or new
        // filter conditions arrive.
        carouseView.hide()

        // The sort button is given a listener bound to this activity.
        sortButton.setUp(MsPropertyListMapListener(this))
        binding.setOnListClick(CommuteConditionTouchListener(this, 1))
        binding.setOnConditionClick(CommuteConditionTouchListener(this, 2))

        // 物件を取得する
        viewModel.refresh(false)

        // Toast表示イベント
        viewModel.toastEvent.observeValue(this) { messageResId ->
            Toast.makeText(this@MsPropertyListMapActivity, messageResId, Toast.LENGTH_SHORT).show()
        }

        // 物件リスト更新
        viewModel.items.observeValue(this) { properties -> carouseView.setItems(properties) }

        // ピン更新
        viewModel.mapPins.observe(this, EventObserver { pins -> mapView.setPins(pins) })

        // クイック内見情報更新
        viewModel.quickVisitInfo.observe(this, EventObserver { info -> carouseView.updateQuickVisitInfo(info) })

        // Progress
        viewModel.loadingEvent.observe(this, EventObserver { isLoading ->
            if (isLoading) showProgressDialog() else dismissProgressDialog()
        })

        // エラーメッセージ
        viewModel.errorEvent.observe(this, EventObserver { message ->
            Toast.makeText(this@MsPropertyListMapActivity, message, Toast.LENGTH_SHORT).show()
        })

        // Toast
        viewModel.reloadEvent.observe(this, EventObserver {
            // The reload message is shown before the screen is marked dirty.
            toast(resId = it)
            // 再描画
            isDirty = true
        })

        // メニュー関連イベント監視
        menuView.getViewModel().apply {
            // 線引き削除イベント
            onDrawLocusesRemoved.observe(this@MsPropertyListMapActivity, EventObserver {
                // After a locus is removed, the request is replaced with the menu's saved search
                // parameters and refetched; isChangeCondition is not updated here, so this alone
                // does not make back press return a result.
                paramDto.propertyListRequestDto = getSaveSearchParam()
                viewModel.refresh(true)
            })
            // 線引き変更中イベント
            onDrawLocusEdit.observe(this@MsPropertyListMapActivity, EventObserver { carouseView.hide() })
            // 線引き変更完了イベント
            onDrawLocusEdited.observe(this@MsPropertyListMapActivity, EventObserver {
                // Same handling as locus removal: adopt the menu's saved search parameters and
                // refetch with refresh(true).
                paramDto.propertyListRequestDto = getSaveSearchParam()
                viewModel.refresh(true)
            })
            // プログレス表示要求
            loading.observe(this@MsPropertyListMapActivity, EventObserver {
                // The menu's progress requests share the same progress dialog as the activity's
                // own loadingEvent.
                if (it) showProgressDialog() else dismissProgressDialog()
            })
            // 線引き保存完了イベント
            saveSuccess.observe(this@MsPropertyListMapActivity, EventObserver {
                // 線引きの条件を適用する
                paramDto.propertyListRequestDto = it
                // Saving a locus finishes the screen at once with RESULT_OK and the new request,
                // whatever isChangeCondition turns out to be, unlike finishWithResult, which
                // returns a result only when the text changed.
                isChangeCondition = isConditionChanged()
                toast(R.string.msg_completed_for_draw_locuses_save)
                val intent = Intent()
                // The request DTO is stored under its class's canonical name, the same key
                // finishWithResult uses.
                intent.putExtra(PropertyListRequestDto::class.java.canonicalName, paramDto.propertyListRequestDto)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
            // 線引き保存失敗イベント
            errorMessage.observe(this@MsPropertyListMapActivity, EventObserver {
                // Save failures only show a toast; the screen stays open.
                Toast.makeText(this@MsPropertyListMapActivity, it, Toast.LENGTH_SHORT).show()
            })
        }

        // ダイアログ表示イベントの監視
        viewModel.selectionEvent.observe(this, EventObserver { it.show(supportFragmentManager, null) })
        // Each of these events carries an object shown with supportFragmentManager and no tag.
        viewModel.bookmarkUpdates.observe(this, EventObserver { it.show(supportFragmentManager, null) })
        viewModel.balloonData.observe(this, EventObserver { it.show(supportFragmentManager, null) })
        viewModel.centerLocation.observe(this, EventObserver { it.show(supportFragmentManager, null) })
        viewModel.zoomLevel.observe(this, EventObserver { it.show(supportFragmentManager, null) })
        viewModel.selectedPin.observe(this, EventObserver { it.show(supportFragmentManager, null) })

        // 遷移系
        viewModel.mapBounds.observe(this, EventObserver { startActivity(it) })
        // These events each carry an Intent that is started without expecting a result.
        viewModel.cameraMoves.observe(this, EventObserver { startActivity(it) })
        viewModel.navigationEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.dialogEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.scrollPosition.observe(this, EventObserver { startActivity(it) })
        // Only filterState expects a result, with request code 2, which is the one code
        // onActivityResult handles.
        viewModel.filterState.observe(this, EventObserver { startActivityForResult(it, 2) })
        viewModel.sortState.observe(this, EventObserver { startActivity(it) })
        viewModel.errorState.observe(this, EventObserver { startActivity(it) })

        // ライフサイクル監視
        lifecycle.addObserver(viewModel)

        // 戻るボタン押下時は条件を返して終了する
        onBackPressedDispatcher.addCallback(this) {
            // Back press goes through finishWithResult, so changed conditions reach the caller
            // instead of being dropped.
            finishWithResult()
        }
    }

    /**
     * 遷移時の値引き継ぎ
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, so the current conditions stay as they were.
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // Request code 2 comes only from the filterState transition.
        if (2 == requestCode) {
            // 遷移時の条件引き継ぎ
            paramDto.propertyListRequestDto = data?.getParcelableExtraOf(PropertyListRequestDto::class.java)
            // The flag is recomputed from text, not simply set to true, so a filter that ends up
            // matching the starting conditions does not count as a change.
            isChangeCondition = isConditionChanged()

            // カルーセルを隠して再取得する
            carouseView.hide()
            // The carousel is hidden just before so that old cards are not shown over the
            // refetched results.
            viewModel.refresh(true)
        }
    }

    /**
     * 条件をListActivityに返して処理を終了する
     */
    internal fun finishWithResult() {
        // Without a change, finish leaves the result unset, so the caller gets
        // Activity.RESULT_CANCELED with no data.
        if (isChangeCondition) {
            val intent = Intent()
            intent.putExtra(PropertyListRequestDto::class.java.canonicalName, paramDto.propertyListRequestDto)

            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // The DTO is saved under its class's canonical name, and the text snapshot and flag under
        // literal keys that onRestoreInstanceState reads back.
        outState.putParcelable(BuyListParamDto::class.java.canonicalName, paramDto)
        outState.putString("originalConditionText", originalConditionText)
        outState.putBoolean("isChangeCondition", isChangeCondition)
        super.onSaveInstanceState(outState)
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getString returns null when the key is absent, so the elvis fallback keeps the non-null
        // lateinit property assigned.
        originalConditionText = savedInstanceState.getString("originalConditionText") ?: ""
        // A missing key reads as false, so no result is returned on back press.
        isChangeCondition = savedInstanceState.getBoolean("isChangeCondition")
    }

    /**
     * 条件が変わっているか判定する
     */
    internal fun isConditionChanged(): Boolean{
        // The current conditions are rendered with the same arguments as the snapshot and the two
        // texts are compared; for example, raising a price limit and then restoring it yields the
        // same text, so this returns false.
        return originalConditionText != ConditionTextUtil.getText(applicationContext, paramDto.propertyListRequestDto, searchArea.targetPrefecture, false, paramDto.searchType == 24)
    }
}
