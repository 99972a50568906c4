/*
 * Runs the commute or school-time search condition screen. It restores a BuyListParamDto from
 * saved state or the intent, binds the layout and connects a ViewModel whose LiveData and one-shot
 * events drive the UI and the screen transitions. Each destination is a
 * MelmeNiaConditionDestinationView child of a container, and each row gets a listener that holds
 * its position. selectedDestinationIndex is written by those listeners and tells the dialog
 * callbacks and onActivityResult which destination to update. All observers are registered before
 * viewModel.initialize runs at the end of onCreate, and results from other screens come back
 * through onActivityResult under request codes 2, 10 and 11.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.forEachIndexed
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeChanges
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.data.MelmeNiaConditionVariables
import jp.co.solnevan.android.suumo.ms.screen.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.ms.screen.commutestationlist.MelmeNiaStationListActivity
import javax.inject.Inject

/**
 * 通勤/通学時間検索条件のActivity
 */
class MelmeNiaConditionActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var binding: MelmeNiaConditionActivityBinding
    lateinit var viewModel: MelmeNiaConditionViewModel
    /**
     * Stays null until onCreate builds it, and is fed touches only while the soft keyboard is
     * shown.
     */
    var gestureDetector: GestureDetector? = null
    /**
     * Position of the destination being edited. The action listener sets it before opening a
     * dialog or the station list, and the dialog callbacks and the request-code-10 result read it
     * later.
     */
    var selectedDestinationIndex = 0
    /**
     * Starts true and then holds the last keyboard state passed to onSoftInputStateChanged.
     */
    private var softInputShown = true

    class DialogTag

    class ActivityRequestCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).component?.inject(this)

        // Saved state, when present, takes precedence over the intent, so a recreated activity
        // resumes from the param dto stored in onSaveInstanceState.
        val paramDto: BuyListParamDto = savedInstanceState?.getParcelableCompat(
                BuyListParamDto::class.java)
                ?: IntentUtil.getParamDto(intent, BuyListParamDto::class.java)

        // ActivityのDataBindingとViewModelを準備.
        binding = setContentViewWithTabX(R.layout.activityx_mscommutecondition,
                SuumoBindingComponent()) as MelmeNiaConditionActivityBinding
        viewModel = ViewModelProvider(this, viewModelFactory).get(MelmeNiaConditionViewModel::class.java)
        // The keyboard starts hidden here, and onUserLeaveHint switches the mode to STATE_VISIBLE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Toolbarの設定
        ToolbarHelper.setUpNavigation(binding.toolbar.apply {
            setTitle(R.string.title_commuting_time)
        }, this)

        // 入力画面の外をタッチするとフォーカスが外れ、キーボードが
        // 閉じるようにするためのgestureDetector構築
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Moving focus to the dummy view takes it off the station EditText, so the row
            // listener's onFocusChanged hides the keyboard and resolves the typed name. Returning
            // true consumes the tap.
            override fun onSingleTapConfirmed(e: MotionEvent)  = binding.focusDummyView.run {
                requestFocus()
                true
            }
        })

        // 通勤・通学時間検索ボタンと経由地追加ボタンを設定
        binding.buttonView.apply {
            // Both buttons are later found by their Tag, ATTENTION for search and SUB_ATTENTION
            // for adding a destination, when stationSelectable toggles them.
            addButton(getString(R.string.label_common_search_button), 2,
                    1f, MsButtonView.Tag.ATTENTION) {
                viewModel.startSearch()
            }
            addButton(getString(R.string.label_common_add_condition_button), 3,
                    1f, MsButtonView.Tag.SUB_ATTENTION) {
                // Scrolls to the dummy view's measured height and then asks the ViewModel for a
                // destination. The new row is added to the container by the destinationEvent
                // observer, not here.
                binding.scrollView.smoothScrollTo(0, binding.focusDummyView.measuredHeight)
                viewModel.addDestination()
            }
            // The add button inside the layout does the same as the SUB_ATTENTION button.
            binding.addDestinationButton.setOnClickListener {
                binding.scrollView.smoothScrollTo(0, binding.focusDummyView.measuredHeight)
                viewModel.addDestination()
            }
        }

        // VeiwModelのLiveData変更を監視してUIの変更を行う
        viewModel.destinationList.observeChanges(this) { list ->
            list.forEachIndexed { index, destination ->
                val view = binding.destinationContainerLayout.getChildAt(index) as? MelmeNiaConditionDestinationView
                // Rebinds existing rows by position. Entries with no matching child are skipped,
                // because getChildAt returns null past the end or the safe cast fails.
                view?.binding?.setDestinationVariable(destination)
            }
        }
        // Search and add are enabled or disabled together.
        viewModel.stationSelectable.observeChanges(this) { selectable ->
            binding.buttonView.setButtonEnabled(MsButtonView.Tag.ATTENTION, selectable)
            binding.buttonView.setButtonEnabled(MsButtonView.Tag.SUB_ATTENTION, selectable)
        }

        // ViewModelの各Eventを監視してStartActivityなどを行う
        viewModel.destinationEvent.observe(this, EventObserver { destination: MelmeNiaConditionVariables.DestinationVariable ->
            val view = MelmeNiaConditionDestinationView(this, null)
            view.binding.setDestinationVariable(destination)
            // The listener is given destination.index when it is created. After a deletion, the
            // searchEvent observer replaces every listener so that each index matches the row's
            // current position.
            view.setOnActionListener(MelmeNiaConditionDestinationActionListener(
                    this@MelmeNiaConditionActivity, destination.index))
            binding.destinationContainerLayout.addView(view)
            updateAddButtonVisibility()
        })
        // The event carries the position already removed from destinations by the delete
        // confirmation. For example, with three rows, deleting position 0 leaves two views whose
        // new listeners get 0 and 1.
        viewModel.searchEvent.observe(this, EventObserver { position: Int ->
            binding.destinationContainerLayout.removeViewAt(position)
            binding.destinationContainerLayout.forEachIndexed { index, child ->
                (child as? MelmeNiaConditionDestinationView)?.setOnActionListener(
                        MelmeNiaConditionDestinationActionListener(this@MelmeNiaConditionActivity, index))
            }
            updateAddButtonVisibility()
        })
        viewModel.conditionEvent.observe(this, EventObserver { transition: TransitionData<*, *> ->
            val intent = IntentUtil.getIntent(this, BuyConditionsActivity::class.java, transition.param)
            // Request code 2 returns a PropertyListRequestDto, which onActivityResult applies
            // before searching again.
            startActivityForResult(intent, 2)
        })
        viewModel.dataEvent.observe(this, EventObserver { transition: TransitionData<*, *> ->
            val intent = IntentUtil.getIntent(this, MelmeNiaStationListActivity::class.java, transition.param)
            // Request code 10 returns a CommuteStationDto, which is stored on
            // destinations[selectedDestinationIndex].
            startActivityForResult(intent, 10)
        })
        viewModel.listEvent.observe(this, EventObserver { transition: TransitionData<*, *> ->
            val intent = IntentUtil.getIntent(this, MsPropertyListActivity::class.java, transition.param).apply {
                // Attaches the event's beacon flow data to the list intent.
                BeaconFlowManager.putFlowData(this, transition.beaconFlowData)
            }
            startActivity(intent)
        })
        viewModel.resultEvent.observe(this, EventObserver { it: TransitionData<*, *> ->
            val intent = Intent(this, MsTopActivity::class.java)
            intent.putExtra(FlowTypeParamDto::class.java.canonicalName, it.param)
            BeaconFlowManager.putFlowData(intent, it.beaconFlowData)
            // CLEAR_TOP closes any activities above an MsTopActivity already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        })
        // The event carries the selected destination's current time code. The chosen dialog
        // position is used directly as an index into CommutingTimeConstants.codes, so the dialog
        // items and the codes share one order. indexOf gives -1 when the code is absent.
        viewModel.errorEvent.observe(this, EventObserver { selected: String ->
            SingleChoiceDialogFragmentX.Companion.setOnSelectedListener(this, "time") { position ->
                viewModel.destinations[selectedDestinationIndex].time.value = CommutingTimeConstants.codes[position]
                viewModel.refreshDestinations()
            }
            val fragmentTitle = getString(R.string.label_ui_mscommutecondition_destination_required_time)
            val fragmentItems = CommutingTimeConstants.getValues().toList()
            val fragmentCheckedPosition = CommutingTimeConstants.codes.indexOf(selected)
            SingleChoiceDialogFragmentX.Companion.showDialog(this, "time", fragmentTitle,
                    fragmentItems, fragmentCheckedPosition)
        })
        // Same flow as the time dialog, but for the transfer count under the "transfer" tag, using
        // CommutingTransferNumberConstants.
        viewModel.navigationEvent.observe(this, EventObserver { selected: String ->
            SingleChoiceDialogFragmentX.Companion.setOnSelectedListener(this, "transfer") { position ->
                viewModel.destinations[selectedDestinationIndex].transfer.value = CommutingTransferNumberConstants.codes[position]
                viewModel.refreshDestinations()
            }
            val fragmentTitle = getString(R.string.label_ui_mscommutecondition_destination_transfer_number)
            // Only the label shown in the dialog is replaced. The codes stored on selection are
            // unchanged.
            val fragmentItems = CommutingTransferNumberConstants.getValues()
                    .map { it.replace("指定しない", "指定なし") }.toList()
            val fragmentCheckedPosition = CommutingTransferNumberConstants.codes.indexOf(selected)
            SingleChoiceDialogFragmentX.Companion.showDialog(this, "transfer", fragmentTitle,
                    fragmentItems, fragmentCheckedPosition)
        })
        viewModel.loadingEvent.observe(this, EventObserver { show: Boolean ->
            ProgressDialogFragmentX.Manager().run {
                if (show) {
                    // The listener attached to the progress dialog finishes this activity.
                    setListener { this@MelmeNiaConditionActivity.finish() }
                    showProgress(this@MelmeNiaConditionActivity)
                } else {
                    hideProgress(this@MelmeNiaConditionActivity)
                }
            }
        })
        viewModel.prefectureDialogEvent.observe(this, EventObserver { dialog: MelmeNiaConditionVariables.PrefectureDialogVariable ->
            AlertDialogFragmentX.Manager("changePrefecture", dialog.title, dialog.message, 8).apply {
                val positive = getString(R.string.msg_mscommutecondition_change_prefecture_positive_button)
                // The positive button opens prefecture selection under request code 11. The
                // negative button only closes the dialog.
                setPositiveButton(positive) {
                    // 都道府県指定ボタンを押下した際の処理
                    val intent = Intent(this@MelmeNiaConditionActivity, SearchTopPrefectureActivity::class.java)
                    intent.putExtra(FlowTypeParamDto::class.java.canonicalName, dialog.paramDto)
                    startActivityForResult(intent, 11)
                }
                val negative = getString(R.string.msg_mscommutecondition_change_prefecture_negative_button)
                setNegativeButton(negative) {
                    // ダイアログをそのまま閉じる
                }
            }.show(this)
        })
        viewModel.alertDialogEvent.observe(this, EventObserver { dialog: MelmeNiaConditionVariables.AlertDialogVariable ->
            AlertDialogFragmentX.Manager("alert", dialog.title, dialog.message, 8).show(this)
        })

        // 以上の設定を終えたらViewModelの初期化を行う
        viewModel.initialize(this, paramDto)
    }

    /**
     * Three rows is where the add section disappears. Any other child count shows it.
     */
    private fun updateAddButtonVisibility() {
        binding.addDestinationLayout.visibility =
                if (binding.destinationContainerLayout.childCount == 3) View.GONE else View.VISIBLE
    }

    /**
     * While the keyboard is up, the bottom buttons are hidden. The touch listener is replaced on
     * every call, and it forwards touches to gestureDetector only when showed was true. Returning
     * false lets the ScrollView still scroll.
     */
    override fun onSoftInputStateChanged(showed: Boolean) {
        super.onSoftInputStateChanged(showed)
        softInputShown = showed
        binding.bottomLayout.visibility = if (showed) View.GONE else View.VISIBLE
        binding.scrollView.setOnTouchListener { _, event ->
            if (showed) {
                // TouchEventの地道な連携
                gestureDetector?.onTouchEvent(event)
            }
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            // Stores the ViewModel's current param dto so that onCreate can restore it.
            putParcelable(BuyListParamDto::class.java.canonicalName, viewModel.getCurrentParamDto())
        })
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * Runs after super.finish(). If a prefecture was chosen through request 11, it posts
     * resultEvent with the flow type and beacon data naming that prefecture, and the resultEvent
     * observer then starts MsTopActivity.
     */
    override fun finish() {
        super.finish()
        viewModel.run {
            if (selectedPrefecture != null) {
                val flowData = BeaconFlowData().apply {
                    targetPrefectureCd = selectedPrefecture
                    prefectureCd = selectedPrefecture
                }
                resultEvent.setValue(Event(TransitionData(
                        FlowTypeParamDto().apply { flowType = flowTypeParam.flowType },
                        flowData
                )))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK results change nothing.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Replaces the request dto on the current param and runs the search again. The cast
            // assumes the current param is a BuyListParamDto.
            2 -> data?.let {
                // 物件条件変更画面から戻ってきた際の処理
                it.getParcelableExtraCompat(PropertyListRequestDto::class.java)?.let {
                    (viewModel.getCurrentParamDto() as BuyListParamDto).propertyListRequestDto = it
                    viewModel.searchProperties()
                }
            }
            10 -> data?.let {
                // 駅選択画面から戻ってきた際の処理
                it.getParcelableExtraCompat(CommuteStationDto::class.java)?.let {
                    viewModel.destinations[selectedDestinationIndex].station = it
                    viewModel.refreshDestinations()
                }
            }
            // The prefecture is written both to selectedPrefecture, which finish() reads, and to
            // the request dto's prefectureCd.
            11 -> data?.let {
                // 都道府県選択画面から戻ってきた際の処理
                it.getParcelableExtraCompat(PrefectureDto::class.java)?.let {
                    viewModel.selectedPrefecture = it.prefectureCd
                    (viewModel.getCurrentParamDto() as BuyListParamDto).propertyListRequestDto.prefectureCd = it.prefectureCd
                }
            }
        }
    }

    companion object
}
