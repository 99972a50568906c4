/*
 * A frame layout that shows one property cassette, whose kind (retention, my list or history) and
 * colours follow whichever group of saved property codes is non-empty. bindViewModel must run
 * first: it gets the activity-scoped view model, stores the listener and registers observers that
 * render cassettes and start detail, inquiry, visit and quick-visit screens. refreshCassette then
 * resets the view, picks the cassette type, and either hides itself and calls onEmpty or requests
 * the property list asynchronously. The callback hands results back to the view model, whose
 * cassettes data is drawn by the observer. CassetteHelper maps each type to its background
 * drawable for both the bound data and the layout.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertylist

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import beacon.BeaconFlowHelper
import cassette.MsPropertyListViewModel2
import cassette.PropertyListCallback
import component.BindingComponent
import databinding.MsPropertyListRepeatViewBinding
import event.EventObserver
import extras.IntentExtras
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import observer.CassetteObserver
import viewmodel.ViewModelFactory

@Suppress("LeakingThis", "InflateParams")
class MsPropertyListRepeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Cast at construction, so inflating this view with any context that is not a FragmentActivity
     * throws immediately.
     */
    private val activity = context as FragmentActivity

    private val binding = DataBindingUtil.inflate<MsPropertyListRepeatViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_mspropertylistrepeatview,
        this,
        true,
        dataBindingComponent
    )

    /**
     * Both are set only in bindViewModel; refreshCassette checks viewModel, and since
     * actionListener is assigned just before it, that check also covers the listener.
     */
    lateinit var actionListener: Listener
    lateinit var viewModel: MsPropertyListViewModel2

    interface Listener {
        fun onDetailClick()
        fun onEmpty()
    }

    /** カセットの種別 */
    enum class CassetteType(
        val code : Int
    ) {
        /** 閲覧履歴 */
        HISTORY(1),
        /** マイリスト */
        MYLIST(2),
        RETENTION(3)
    }

    /** 種別ごとのスタイル */
    class CassetteStyle(
        var label: String,
        var color: Int?,
        @DrawableRes
        var frameRes: Int
    ) {
        companion object {
            val RECENTLY_VIEWED = CassetteStyle(
                "よく閲覧している物件",
                Color.parseColor("#325769"),
                R.drawable.shape_ui_buy_mspropertylist_pict_frame_blue
            )
            val FAVORITE = CassetteStyle(
                "お気に入りした物件",
                Color.parseColor("#f94d77"),
                R.drawable.shape_ui_buy_mspropertylist_pict_frame_pink
            )
            val INQUIRY_PENDING = CassetteStyle(
                "問い合わせが未完了の物件",
                Color.parseColor("#f36c00"),
                R.drawable.shape_ui_buy_mspropertylist_pict_frame_orange
            )
        }
    }

    /** バインドするデータ */
    data class RepeatVariable(
        var type: CassetteType = CassetteType.HISTORY,
        var projectCd: String = "",
        var pict: CassetteStyle = CassetteStyle.RECENTLY_VIEWED,
        var imageUrl: String? = "",
        var projectName: String? = "",
        var price: SpannableStringBuilder = SpannableStringBuilder(),
        var period: String? = "",
        var roomLayout: String? = "",
        var address: String? = "",
        var isVisit: Boolean = false,
        var isInquiry: Boolean = false,
        var quickVisitUrl: String? = null,
        var quickVisitBalloonId: Int? = null,
        var inquiryBalloonId: Int? = null
    ) {
        /**
         * These flags are computed once from the constructor values; reassigning type, period,
         * roomLayout or address later does not update them.
         */
        val hasVisitAction = type != CassetteType.RETENTION
        val periodEmpty = period.isNullOrEmpty()
        val roomLayoutEmpty = roomLayout.isNullOrEmpty()
        val addressEmpty = address.isNullOrEmpty()

        /** 種別ごとの背景リソース */
        var layoutRes = layoutResFor(type)

        /** 種別ごとの右向き矢印リソース */
        var arrowRes = when (type) {
            CassetteType.HISTORY -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_blue
            CassetteType.MYLIST -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_pink
            CassetteType.RETENTION -> R.drawable.ic_ui_buy_mspropertylist_mspropertylistrepeatview_arrow_right_orange
        }
    }

    fun bindViewModel(viewModelFactory: ViewModelFactory, actionListener: Listener) {
        this.actionListener = actionListener

        // Scoped to the activity, so every caller using the same activity and factory gets the
        // same view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(MsPropertyListViewModel2::class.java)

        if (activity is BaseActivity) {
            viewModel.attachActivity(activity, null)
        }

        // カセットの変更を描画に反映
        viewModel.cassettes.observe(
            activity, CassetteObserver(this, actionListener, 0)
        )

        // 詳細画面への遷移を監視
        viewModel.detailEvent.observe(
            activity, EventObserver {
                val intent = i_2.C(
                    activity,
                    MsPropertyDetailActivity::class.java,
                    it.param
                )
                val beaconFlowData = BeaconFlowData().apply {
                    // Casts the event parameter to BuyDetailParamDto, so a detail event carrying
                    // another parameter type throws here.
                    flowName = (it.param as BuyDetailParamDto).type
                    ncParam = NcParam((it.param as BuyDetailParamDto).projectCd)
                }
                BeaconFlowHelper.putBeaconFlowData(intent, beaconFlowData)

                activity.startActivity(intent)
            }
        )

        // お問い合わせ入力画面への遷移を監視
        viewModel.inquiryEvent.observe(
            activity, EventObserver {
                activity.startActivity(
                    i_2.C(
                        activity,
                        RalvoVelInputActivity::class.java,
                        it.param
                    )
                )
            }
        )

        // 訪問予約画面への遷移
        viewModel.visitEvent.observe(
            activity, EventObserver {
                val intent = i_2.C(
                    activity,
                    BuyVisitActivity::class.java,
                    it.param
                )
                BeaconFlowHelper.putBeaconExtra(intent, it.beaconExtra)
                // The visit and quick-visit flows put the same referrer value on their intents.
                intent.putExtra(IntentExtras.EXTRA_REFERRER, "403")
                activity.startActivity(intent)
            }
        )

        // クイック訪問の遷移を監視
        viewModel.quickVisitEvent.observe(
            activity, EventObserver {
                val intent = i_2.C(
                    activity,
                    MsQuickVisitActivity::class.java,
                    it.param
                )
                intent.putExtra(IntentExtras.EXTRA_REFERRER, "403")
                activity.startActivity(intent)
            }
        )
    }

    /** カセットの再表示 */
    fun refreshCassette() {
        // Returns quietly if bindViewModel has not run yet, so calling this early does nothing.
        if (!::viewModel.isInitialized) return

        // 再表示
        setContentVisible(true)
        binding.placeholderView.visibility = GONE
        binding.noticeView.visibility = GONE
        binding.cassetteLayout.visibility = VISIBLE
        // Clears the previous cassette data with defaults before the new list arrives.
        binding.setRepeatVariable(RepeatVariable())

        // ViewModel の物件コードからカセットの種別を決定
        val cassetteType = viewModel.run {
            // Priority order: retention first, then my list, then history. For example, with no
            // retention codes, two my-list codes and five history codes, the type is MYLIST.
            when {
                retentionRepository.projectCodes().isNotEmpty() -> CassetteType.RETENTION
                myListProjectCodes().isNotEmpty() -> CassetteType.MYLIST
                historyProjectCodes().isNotEmpty() -> CassetteType.HISTORY
                else -> null
            }
        }

        // カセットがない場合
        if (cassetteType == null) {
            // この画面自体を非表示にする
            binding.cassetteLayout.visibility = GONE
            // Hides the whole view as well as the cassette, then tells the listener there is
            // nothing to show.
            setContentVisible(false)
            actionListener.onEmpty()
        } else {
            binding.cassetteLayout.background = context.getDrawable(layoutResFor(cassetteType))

            // カセットを形成する物件コードを取得
            val retentions = viewModel.retentionRepository.projectCodes().toMutableList()
            val myLists = viewModel.myListProjectCodes()
            val histories = viewModel.historyProjectCodes()
            val projectCodes = mutableListOf<String>().apply {
                addAll(retentions)
                addAll(myLists)
                addAll(histories)
            }

            // An empty list skips the network request and pushes null into the cassettes data
            // instead.
            if(projectCodes.isEmpty()){
                // 物件コードがない場合はカセットに空データを指定する
                viewModel.cassettes.l(null)
            }else{
                // Asks for the first page of at most 30 properties for all collected codes.
                val param = PropertyListRequestDto().apply {
                    type.add("010")
                    projectCd.addAll(projectCodes)
                    page = "1"//1ページ目
                    count = "30"//物件30件分
                }

                // ここで物件リストをリクエストして、カセット化する
                viewModel.propertyRepository.fetchPropertyList(param)
                    .enqueue(PropertyListCallback(viewModel,
                                            retentions,
                                            myLists,
                                            histories))
            }
        }
    }

    /** 画面の表示中／非表示を切り替える */
    fun setContentVisible(visible: Boolean) {
        // Hides both this view and its inner content layout together, so either one alone never
        // stays visible.
        val visibility = if (visible) VISIBLE else GONE

        this.visibility = visibility
        binding.contentLayout.visibility = visibility
    }

    /** カセットまわりのヘルパ */
    companion object CassetteHelper {
        /** カセットの種類に応じたレイアウトリソースを取得 */
        fun layoutResFor(type: CassetteType): Int {
            // Used both by RepeatVariable for its background and by refreshCassette, keeping the
            // two in step for every type.
            return when (type) {
                CassetteType.HISTORY -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_history_layout
                CassetteType.MYLIST -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_mylist_layout
                CassetteType.RETENTION -> R.drawable.shape_ui_buy_mspropertylist_mspropertylistrepeatview_retention_layout
            }
        }
    }
}
