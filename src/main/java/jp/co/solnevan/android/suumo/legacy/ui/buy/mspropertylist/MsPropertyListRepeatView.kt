/*
 * Shows one property cassette whose look depends on whether it stands for retained inquiries,
 * bookmarked properties or browsing history, and sends its taps to other screens. init gets an
 * activity-scoped MsPropertyListRepeatViewModel, binds its repeat variable into the inflated
 * layout, and turns each of four transition LiveData streams into an activity start.
 * updateCassetteView must run after init. It picks the cassette type from the view model's stored
 * project codes, sets the matching background and asks the view model to load. If there is nothing
 * to show, it hides the view and reports an empty list instead.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListRepeatViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListRepeatViewModel

class MsPropertyListRepeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {

        /**
         * Maps each cassette type to its frame drawable; RepeatVariable.backgroundRes and
         * updateCassetteView both use it, so both paths show the same background for a type.
         */
        fun getBackgroundRes(type: CassetteType): Int = when (type) {
            CassetteType.HISTORY -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_history_layout
            CassetteType.MYLIST -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_mylist_layout
            CassetteType.RETENTION -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_retention_layout
        }
    }

    /**
     * The when expressions in this file are exhaustive over these entries, so adding an entry
     * needs a branch in both getBackgroundRes and arrowRes.
     */
    enum class CassetteType(val id: Int) {
        HISTORY(1),
        MYLIST(2),
        RETENTION(3),
        ;
    }

    /**
     * A badge made of a label, a text color parsed once from a hex string and a frame drawable;
     * the three presets below are shared single instances.
     */
    class Pict(val label: String, val color: Int?, val frameDrawableRes: Int) {

        companion object {
            val HISTORY = Pict(
                label = "よく閲覧している物件",
                color = Color.parseColor("#325769"),
                frameDrawableRes = R.drawable.shape_ui_buy_mspropertylist_pict_frame_blue,
            )
            val MYLIST = Pict(
                label = "お気に入りした物件",
                color = Color.parseColor("#f94d77"),
                frameDrawableRes = R.drawable.shape_ui_buy_mspropertylist_pict_frame_pink,
            )
            val RETENTION = Pict(
                label = "問い合わせが未完了の物件",
                color = Color.parseColor("#f36c00"),
                frameDrawableRes = R.drawable.shape_ui_buy_mspropertylist_pict_frame_orange,
            )
        }
    }

    /**
     * Everything the layout binds for one cassette. The flags and drawables below are computed
     * once at construction from val parameters, so changing type, period, room layout or address
     * needs a new instance. The var fields can change in place without touching them.
     */
    data class RepeatVariable(
        val type: CassetteType,
        val projectCd: String,
        val pict: Pict,
        val imageUrl: String?,
        val projectName: String?,
        val price: SpannableStringBuilder,
        val period: String?,
        val roomLayout: String?,
        val address: String?,
        var isVisit: Boolean,
        val isInquiry: Boolean,
        var quickVisitUrl: String?,
        var quickVisitBalloonId: Int?,
        val inquiryBalloonId: Int?,
    ) {

        val isNotRetention = type != CassetteType.RETENTION
        /**
         * These flags treat null and empty strings alike.
         */
        val hasNoPeriod = period.isNullOrEmpty()
        val hasNoRoomLayout = roomLayout.isNullOrEmpty()
        val hasNoAddress = address.isNullOrEmpty()

        @DrawableRes
        val backgroundRes: Int = getBackgroundRes(type)

        @DrawableRes
        val arrowRes: Int = when (type) {
            CassetteType.HISTORY -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_blue
            CassetteType.MYLIST -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_pink
            CassetteType.RETENTION -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_orange
        }
    }

    interface ActionListener {
        fun onItemClick()
        fun onListEmpty()
    }

    /**
     * The context must be a FragmentActivity; this cast runs during construction and throws
     * otherwise.
     */
    private val activity = context as FragmentActivity

    /**
     * This must stay declared above binding, because property initializers run in order and the
     * layout inflates with whatever component this holds at that moment. Reassigning it later does
     * not affect the already inflated layout.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * attachToRoot is true, so the layout becomes this FrameLayout's child at once.
     */
    private val binding = DataBindingUtil.inflate<MsPropertyListRepeatViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_mspropertylistrepeatview,
        this,
        true,
        dataBindingComponent
    )

    /**
     * Both are set only by init; updateCassetteView returns early until viewModel is set.
     */
    lateinit var viewModel: MsPropertyListRepeatViewModel
    lateinit var actionListener: ActionListener


    /**
     * Call this once per view, because each call registers another set of observers on the
     * activity. The view model is scoped to the activity, so other users of the same activity and
     * factory share its state.
     */
    fun init(viewModelFactory: SuumoViewModelFactory, listener: ActionListener) {
        actionListener = listener
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(MsPropertyListRepeatViewModel::class.java)

        // Only BaseActivity hosts are bound; other FragmentActivity hosts skip this step.
        if (activity is BaseActivity) viewModel.bindActivity(activity, null)

        viewModel.repeatVariableLiveData.observe(activity) { variable ->
            binding.repeatVariable = variable
            // A null variable clears the binding and tells the listener the list is empty.
            if (variable == null) {
                listener.onListEmpty()
            }
        }

        // 物件詳細
        viewModel.loadingLiveData.observe(activity, EventObserver<TransitionData> { data ->
            val intent =
                IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, data.param)
            // The param must be a BuyDetailParamDto or this cast throws. Its type and project code
            // seed the beacon flow data attached to the intent before launch.
            val detailParam = data.param as BuyDetailParamDto
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.type = detailParam.type
            beaconFlowData.ncParam = NcParam(detailParam.projectCd)
            BeaconFlowManager.putFlowData(intent, beaconFlowData)
            activity.startActivity(intent)
        })
        // 問い合わせ入力画面遷移
        viewModel.errorLiveData.observe(activity, EventObserver<TransitionData> { data ->
            activity.startActivity(
                IntentUtil.createParcelableIntent(
                    activity,
                    RalvoVelInputActivity::class.java,
                    data.param
                )
            )
        })
        // 見学申込画面遷移
        viewModel.selectionLiveData.observe(activity, EventObserver<TransitionData> { data ->
            val intent =
                IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, data.param)
            // Unlike the detail path, the flow data here comes ready-made with the transition.
            BeaconFlowManager.putFlowData(intent, data.flowData)
            intent.putExtra(MsParam.TRANSITION_SOURCE, "403")
            activity.startActivity(intent)
        })
        // クイック見学画面遷移
        viewModel.itemsLiveData.observe(activity, EventObserver<TransitionData> { data ->
            val intent =
                IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, data.param)
            // Both visit screens receive the same transition source value.
            intent.putExtra(MsParam.TRANSITION_SOURCE, "403")
            activity.startActivity(intent)
        })
    }


    fun updateCassetteView() {

        // Before init this does nothing; without the guard, the lateinit viewModel access below
        // would throw.
        if (!this::viewModel.isInitialized) return
        setContentVisible(true)
        val binding = binding

        // Collapses the detail and action areas so only the cassette frame shows.
        binding.detailLayout.setVisibility(View.GONE)
        binding.actionLayout.setVisibility(View.GONE)
        binding.cassetteLayout.setVisibility(View.VISIBLE)

        var type: CassetteType? = CassetteType.HISTORY

        // Rebinding an empty HISTORY variable clears whatever the previous cassette showed before
        // the type is decided.
        binding.repeatVariable =
            RepeatVariable(
                CassetteType.HISTORY,
                "",
                Pict.HISTORY, "", "", SpannableStringBuilder(), "", "", "", false, false, null, null, null
            )

        // Retention takes priority over the bookmark list, which takes priority over the history
        val historyProjectCds = viewModel.retentionRepository.loadProjectCds()
        // Example: with no retained codes and two bookmarked codes, the type becomes MYLIST
        // whatever the history holds.
        if (historyProjectCds.isNotEmpty()) {
            type = CassetteType.RETENTION
        } else {
            val mylistProjectCds = viewModel.bookmarkProjectCds
            if (mylistProjectCds.isNotEmpty()) {
                type = CassetteType.MYLIST
            } else {
                val recentHistoryProjectCds = viewModel.recentHistoryProjectCds
                // type becomes null only when all three sources are empty.
                if (recentHistoryProjectCds.isEmpty()) type = null
            }
        }


        if (type != null) {
            // The chosen type is used here only for the background; load() takes no argument.
            binding.cassetteLayout.setBackground(context.getDrawable(getBackgroundRes(type)))
            viewModel.load()

        } else {
            // Hides the cassette and the whole view before telling the listener.
            binding.cassetteLayout.visibility = View.GONE
            setContentVisible(false)
            actionListener.onListEmpty()
        }
    }


    /**
     * Toggles this view and its contentLayout together. It uses GONE rather than INVISIBLE, so a
     * collapsed view takes no space in its parent.
     */
    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        this.visibility = visibility
        this.binding.contentLayout.setVisibility(visibility)
    }
}
