/*
 * Shows a paged list of properties whose data, paging state and events come from
 * RentTraceListViewModel. onCreate injects dependencies, restores the parameter DTO from saved
 * state or the launching intent, and hands it to the view model. It then wires click listeners and
 * LiveData observers to handler objects built with integer codes, and starts the first load. A
 * scroll listener asks for further pages, and a result with request code 2 replaces the search
 * request and reloads. onSaveInstanceState writes the current labels and request back into the
 * parameter DTO, so a recreated screen resumes from them.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentTraceListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.SpacerItemDecoration
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracelist.ui.adapter.RentTraceListAdapter

class RentTraceListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned in onCreate; onActivityResult, onBackPressed, onResume and onSaveInstanceState all
     * dereference it and so depend on onCreate having run.
     */
    lateinit var viewModel: RentTraceListViewModel

    lateinit var adapter: RentTraceListAdapter
    lateinit var binding: RentTraceListActivityBinding

    val bindingComponent = SuumoBindingComponent()

    /**
     * Built only on first access, because lazy defers the factory call; the cast throws
     * ClassCastException if invoke returns something other than an Animation.
     */
    val lazyListenerOne = lazy { RentTraceListAnimationFactory(this, 0).invoke() as Animation }
    val lazyListenerTwo = lazy { RentTraceListAnimationFactory(this, 1).invoke() as Animation }

    /**
     * Created when the activity is constructed, before onCreate; cancelling the dialog runs the
     * factory with code 2.
     */
    val progressDialogManager: ProgressDialogFragmentX.Manager =
        ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
            cancelListener = { RentTraceListAnimationFactory(this@RentTraceListActivity, 2).invoke() }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a RESULT_OK with request code 2 yields a request; any other combination, or a null
        // intent, leaves requestDto null and nothing changes.
        val requestDto = when {
            resultCode == RESULT_OK && requestCode == 2 -> {
                intent?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
            }
            else -> {
                null
            }
        }

        requestDto?.let {
            // The new request must be stored before reloadTrace, so the reload uses the returned
            // conditions.
            viewModel.requestDto = it
            viewModel.reloadTrace()
        }
    }

    /**
     * super is not called, so the default back handling does not run here; the view model's
     * postRequestDto decides what happens next.
     */
    override fun onBackPressed() {
        viewModel.postRequestDto()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentTraceListActivity(this)

        // Saved state takes precedence over the intent, so labels and request changes written by
        // onSaveInstanceState survive recreation; paramDto can be null if neither source holds it.
        val paramDto = if (savedInstanceState == null) {
            intent.getParcelableExtra<RentTraceListParamDto>(RentTraceListParamDto::class.java.canonicalName)
        } else {
            savedInstanceState.getParcelableCompat(RentTraceListParamDto::class.java)
        }

        /**
         * viewの設定.
         */
        binding = inflateTabBinding(R.layout.activity_renttracelist, bindingComponent)
        // ViewModelProvider returns the same instance across configuration changes for this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentTraceListViewModel::class.java)

        // setup receives paramDto before any listener, observer or load is attached.
        viewModel.setup(this, paramDto)

        //Toolbarの設定
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        binding.sortButtonLayout.setOnClickListener(RentTraceListClickHandler(this, 0))

        binding.footerLayout.setOnClickListener(RentTraceListSortClickListener(this, RentTraceListEventHandler(this, 1)))

        binding.infoButtonLayout.setOnClickListener(RentTraceListClickHandler(this, 1))
        binding.showMapButtonLayout.setOnClickListener(RentTraceListClickHandler(this, 2))


        //変更時のアニメーションを無効にする
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter = RentTraceListAdapter(this, object : RentTraceListAdapter.ActionListener {}, bindingComponent)

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(SpacerItemDecoration(12, this, LinearLayoutManager.VERTICAL, true))

        //ページング処理のスクロールリスナー
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast assumes the RecyclerView was given a LinearLayoutManager in the layout;
                // any other manager throws here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()

                val holder = binding.recyclerView.findViewHolderForLayoutPosition(firstVisible)
                val isLoading = holder != null && holder.itemViewType == 2

                //末尾から10件手前の位置に到達した場合、またはローディング行が表示された場合
                if (((firstVisible + 1) == adapter.itemCount - 10) || isLoading) {      //次ページがあり、且つ追加取得中のステータスでない場合は取得処理に移ります
                    val state = viewModel.state.getValue()
                    // Returns when the last page has already loaded or a load is running, so the
                    // many onScrolled callbacks do not start duplicate requests.
                    if ((state is RentTraceListViewModel.State.SUCCESS && state.isLast) || state is RentTraceListViewModel.State.LOADING)
                        return
                    viewModel.loadMoreItems()
                }
            }
        })

        binding.conditionChangeButtonLayout.setOnClickListener(RentTraceListClickHandler(this, 4))

        // All observers use this activity as lifecycle owner, so LiveData stops delivering to them
        // once it is destroyed.
        viewModel.itemsLiveData.observeLiveData(this, RentTraceListEventHandler(this, 4))
        viewModel.sortLabelLiveData.observeLiveData(this, RentTraceListEventHandler(this, 6))
        viewModel.countTextLiveData.observeLiveData(this, RentTraceListEventHandler(this, 7))
        viewModel.visibleFlagLiveData.observeLiveData(this, RentTraceListEventHandler(this, 5))
        viewModel.emptyStateLiveData.observeLiveData(this, RentTraceListEventHandler(this, 8))
        viewModel.errorLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 9)))
        viewModel.loadingLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 10)))
        viewModel.selectionLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 11)))
        viewModel.refreshLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 12)))
        viewModel.finishedEvent.observe(this, EventObserver(RentTraceListEventHandler(this, 13)))
        viewModel.bookmarkLiveData.observeLiveData(this, RentTraceListEventHandler(this, 14))
        viewModel.mylistLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 15)))
        viewModel.browsedLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 0)))
        viewModel.requestEvent.observe(this, EventObserver(RentTraceListEventHandler(this, 2)))
        viewModel.navigationLiveData.observe(this, EventObserver(RentTraceListEventHandler(this, 3)))

        binding.conditionChangeButtonTextView.setOnClickListener(RentTraceListClickHandler(this, 3))

        /**
         * 初回ローディング.
         */
        viewModel.loadMoreItems()
    }

    /**
     * Runs on every return to the foreground, including right after onCreate, so item states
     * re-sync after visiting another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshItemStates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A DTO is produced from viewModel.paramDto, then its labels and propertyRequest are
        // overwritten with the view model's current values. The saved state therefore reflects the
        // latest selection and conditions, not the launch parameters.
        val data = ParamUtil.readParcelableViaCreator(
            RentTraceListParamDto::class.java,
            viewModel.paramDto
        )
        data.labels = viewModel.propertyCds
        data.propertyRequest = ParamUtil.copyPropertyListRequestDto(viewModel.requestDto)
        outState.putParcelable(RentTraceListParamDto::class.java.canonicalName, data)

        super.onSaveInstanceState(outState)
    }

}
