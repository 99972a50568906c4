/*
 * Shows the saved properties as columns in a horizontally scrolling list and keeps a row of action
 * buttons aligned under them. ComparisonViewModel is set up from a ComparisonParamDto, taken from
 * saved state first and the launch intent otherwise. The view model then drives the screen through
 * LiveData: shareState for the column data, progressEvent for the loading dialog, detailsState for
 * error toasts, and separate events for galleries and navigation. Removing a column changes
 * paramDto.mylistData and then calls load() again. The activity is also a coroutine scope on the
 * main thread, and onDestroy cancels it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.ComparisonActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.ComparisonAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.ComparisonDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.ComparisonViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Activity Class for マイリスト > マイリスト比較表
 */
class ComparisonActivity : BaseActivity(), CoroutineScope {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned in onCreate. ComparisonSortListener reads it from outside, so any access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ComparisonViewModel

    lateinit var binding: ComparisonActivityBinding

    /**
     * Stays null until the end of onCreate, when the ComparisonAdapter is built and attached.
     */
    var adapter: ComparisonAdapter? = null
    private val bindingComponent = SuumoBindingComponent()

    /**
     * A SupervisorJob means one failing launched child does not cancel the scope or its other
     * children. onDestroy cancels it, which also stops a pending delayed scroll.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Uses the main dispatcher, so coroutines started with launch can touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * ScrollListener refreshes this on every scroll; onGoneClick scrolls back to it after a
     * reload.
     */
    var firstVisiblePosition: Int = 0

    class ButtonType

    /**
     * データクラス
     */
    data class ItemVariable(
        val type: String,
        val typeName: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val price: String,
        val maintenance: String,
        val deposit: String,
        val keymoney: String,
        val roomLayout: String,
        val area: String,
        val buildingAge: String,
        val salesPeriod: String,
        val accessDisp: String,
        val accessList: List<*>,
        val todofuken: String?,
        val shigunku: String?,
        val choson: String?,
        val quickVisitUrl: String?,
        val kissCd: String?,
        val isMs: Boolean,
        val isFrk: Boolean,
        val isObi: Boolean,
        val conditionalLandGone: Boolean,
        val depositKeymoneyGone: Boolean,
        val goneButtonGone: Int,
        val buttonType: Int
    ) {
        /**
         * This is an exact string match: "040" gives true, while "40" or " 040" give false.
         */
        val isSpecialType = StringUtils.equals("040", type)
    }

    /**
     * 横スクロールに合わせてアクションボタンの位置を追従させる
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast relies on the LinearLayoutManager that onCreate installs; any other layout
            // manager would throw ClassCastException here.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()

            val params = binding.actionButtons.layoutParams as MarginLayoutParams
            // The margin mirrors the list's scroll. For example, an offset of 300 px gives
            // leftMargin -300, so the buttons slide left by the same amount as the columns.
            // Assigning layoutParams again triggers a new layout pass.
            params.leftMargin = -recyclerView.computeHorizontalScrollOffset()
            binding.actionButtons.layoutParams = params
        }
    }

    // ステート監視 (the columns and, under each, its buttons: ComparisonFunction kind 0)
    private fun syncState(items: ArrayList<ItemVariable>) {
        ComparisonFunction(this, 0).invoke(items)
    }

    // ローディング表示 (cancelling it closes the screen, as the older copy of this screen does)
    private fun progress(isShown: Boolean) {
        val manager = ProgressDialogFragmentX.Manager()
        // A new Manager is made on each call, so the cancel listener is only attached when
        // showing. Cancelling the dialog ends the activity.
        if (isShown) {
            manager.cancelListener = { finish() }
            manager.show(this)
        } else {
            manager.dismiss(this)
        }
    }

    // ギャラリー画面へ
    private fun openGallery(target: Class<*>, data: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(this, target, data.paramDto)
        BeaconFlowManager.putRewriteData(intent, data.flow)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectComparisonActivity(this)

        // Saved state wins over the launch intent, so a recreated screen keeps its edited
        // mylistData rather than the original list.
        val paramDto = savedInstanceState?.getParcelableCompat(ComparisonParamDto::class.java)
            ?: intent.getParamDto(ComparisonParamDto::class.java)
        savedInstanceState?.let {
            // The saved sort key overrides the restored DTO's value. If the key is missing, "0" is
            // used.
            paramDto.sortValue = savedInstanceState.getString("sort", "0")
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(ComparisonViewModel::class.java)
        // initialize runs before any observer is attached. LiveData delivers only once the
        // activity is started, so binding, set below, exists by the time syncState runs.
        viewModel.initialize(this, paramDto)
        viewModel.shareState.observeLiveData(this) { syncState(it) }
        // Makes the view model receive lifecycle callbacks. onDestroy removes it again.
        lifecycle.addObserver(viewModel)

        binding = DataBindingUtil.setContentView(this, R.layout.activityx_comparison, bindingComponent)

        // Sends two beacons, the tap and then the transition, before finishing the activity.
        binding.headerView.setBackIcon {
            val activity = this
            val viewmodelXBk = viewModel

            //  「戻る」ボタンタップビーコン送信
            val data = BeaconData(viewmodelXBk::class.java)
            viewmodelXBk.bkRepository.trackEventBeacon("TapReturn1", data)

            //  「画面遷移」ビーコン送信
            val beaconData = BeaconData(activity::class.java)

            viewmodelXBk.bkRepository.trackEventBeacon("prev", beaconData)

            activity.finish()
        }
        var titlestring = getString(R.string.label_comparison_title)
        binding.headerView.setLeftTile(titlestring)
        // Clicking this listener only repeats viewModel.load() with the current parameters.
        binding.setListener(View.OnClickListener {
            viewModel.load()
        })
        // 並び替えポップアップを表示し、選択結果をリスナーで受け取る (ClickDispatcher kind 12)
        binding.setClickListener(ClickDispatcher(12, this, binding))
        // The header shows the text of the option for the current sort key. If the key is not in
        // the map, the title is left unset.
        PropertyListConditionConstants.registrationOrderOptions[paramDto.sortValue]?.let { value ->
            binding.setTitle(value.text)
        }

        val recyclerView = binding.recyclerView
        // The manager is built vertical and then switched to horizontal, so the list scrolls
        // sideways.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        recyclerView.layoutManager = layoutManager
        // With no item animator, removed or reloaded columns change at once, without animation.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(ScrollListener())

        val dividerItemDecoration = getDrawable(R.drawable.shape_comparison_list_divider)
        // The divider decoration is only added when the drawable resolves.
        if (dividerItemDecoration != null) {
            val linearDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
            linearDecoration.setDrawable(dividerItemDecoration)
            recyclerView.addItemDecoration(linearDecoration)
        }

        viewModel.progressEvent.observe(this, EventObserver { isShown ->
            progress(isShown)
        })
        // エラー通知 (the list or a gallery's detail could not be fetched)
        viewModel.detailsState.observe(this, EventObserver {
            Toast.makeText(this, getString(R.string.msg_common_communication_error_alert_dialog_body), Toast.LENGTH_SHORT).show()
        })
        // Each gallery type arrives on its own LiveData: rent on locationState, kr on urlState,
        // ms on codeState (ComparisonGalleryResultHandler).
        viewModel.locationState.observe(this, EventObserver { data ->
            openGallery(MylistRentGalleryActivity::class.java, data)
        })
        viewModel.urlState.observe(this, EventObserver { data ->
            openGallery(VerticalPhotoActivity::class.java, data)
        })
        viewModel.codeState.observe(this, EventObserver { data ->
            openGallery(VerticalPhotoActivity::class.java, data)
        })
        // 各ボタンからの画面遷移 (ComparisonItemClickListener posts them; ComparisonFunction kinds 3-11 open them)
        viewModel.rentDetailEvent.observe(this, EventObserver(ComparisonFunction(this, 3)))
        viewModel.msDetailEvent.observe(this, EventObserver(ComparisonFunction(this, 4)))
        viewModel.buyDetailEvent.observe(this, EventObserver(ComparisonFunction(this, 5)))
        viewModel.krDetailEvent.observe(this, EventObserver(ComparisonFunction(this, 6)))
        viewModel.rentInquiryEvent.observe(this, EventObserver(ComparisonFunction(this, 7)))
        viewModel.ralvoVelEvent.observe(this, EventObserver(ComparisonFunction(this, 8)))
        viewModel.buyInquiryEvent.observe(this, EventObserver(ComparisonFunction(this, 9)))
        viewModel.buyVisitEvent.observe(this, EventObserver(ComparisonFunction(this, 10)))
        viewModel.msQuickVisitEvent.observe(this, EventObserver(ComparisonFunction(this, 11)))
        adapter = ComparisonAdapter(this, object : ComparisonAdapter.ActionListener {
            // Drops every DTO whose propertyCd matches the tapped column, reloads, and then moves
            // the button row to allow for the column that is gone.
            override fun onGoneClick(item: ItemVariable) {
                val activity = this@ComparisonActivity
                val viewmodelXBk = viewModel

                //  「削除ボタン」タップビーコン送信
                val beaconData = BeaconData(viewmodelXBk::class.java)
                viewmodelXBk.bkRepository.trackEventBeacon("TapHidden", beaconData)

                val list = viewmodelXBk.paramDto.mylistData
                val selectList = ArrayList<Any>()

                for (comparisonDto: Any in list) {
                    // Each element of mylistData is cast to ComparisonDto; any other type throws
                    // ClassCastException.
                    if (item.propertyCd == (comparisonDto as ComparisonDto).propertyCd) {
                        selectList.add(comparisonDto)
                    }
                }

                // When nothing matches, mylistData is left as it was, but load() still runs.
                if (selectList.isNotEmpty()) {
                    viewmodelXBk.paramDto.mylistData = viewmodelXBk.paramDto.mylistData.filterNot { selectList.contains(it) }
                }

                viewmodelXBk.load()

                val paddingDp = resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_cassette_width)
                // scrollWidth is the current offset minus one column width. For example, with a
                // width of 300 and an offset of 200 it is -100, so the margin resets to 0. With an
                // offset of 900 the margin becomes -600.
                val scrollWidth = binding.recyclerView.computeHorizontalScrollOffset() - paddingDp
                // A range minus extent of 0 means the content fits without scrolling, so the
                // buttons go back to the start.
                if (binding.recyclerView.computeHorizontalScrollRange() - binding.recyclerView.computeHorizontalScrollExtent() == 0 || scrollWidth <= 0) {
                    val params = binding.actionButtons.layoutParams as MarginLayoutParams
                    params.leftMargin = 0
                    binding.actionButtons.layoutParams = params
                } else {
                    val params = binding.actionButtons.layoutParams as MarginLayoutParams
                    params.leftMargin =
                        -(binding.recyclerView.computeHorizontalScrollOffset() - resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_cassette_width))
                    binding.actionButtons.layoutParams = params
                    // The 150 ms delay lets the reload take effect before the list returns to the
                    // last first-visible column. It runs on the main thread and is cancelled with
                    // the job.
                    launch {
                        delay(150)
                        binding.recyclerView.scrollToPosition(firstVisiblePosition)
                    }
                }
            }
        })
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
        // Cancels the SupervisorJob and every coroutine still running in this scope.
        coroutineContext.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // ビュー状態をBundleに保持させる
        outState.putParcelable(ComparisonParamDto::class.java.canonicalName, viewModel.paramDto)
        // Saved separately from the DTO; onCreate reads it back under the same "sort" key.
        outState.putString("sort", viewModel.sortValue)
    }
}
