/*
 * Shows the my-list comparison screen: saved properties are laid out as side-by-side columns in a
 * horizontally scrolling RecyclerView, with a row of action buttons beneath them that is shifted
 * to stay under the columns. onCreate reads the ComparisonParamDto from the saved state or the
 * intent, gives it to ComparisonViewModel, and observes the view model's LiveData. The item list
 * rebuilds the adapter data and the buttons, and one-shot events toggle the loading dialog, show
 * an error toast or open detail, inquiry, visit and gallery screens. The adapter listener handles
 * detail, inquiry, access and hide taps; the first two reuse a cached property or fetch one from
 * propertyListRepository. ScrollOffsetListener and onHideClick share firstVisiblePosition and the
 * button row's left margin.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import buttonaction.InfoLinkClickListener
import cassette.CassetteObserver
import clickaction.BackIconClickListener
import clickaction.CharmClickListener
import codes.CodeTables
import common.Event
import common.EventObserver
import common.ToastHelper
import component.BindingComponent
import extension.observeChanges
import extension.readParamDto
import extras.IntentExtras
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.viewmodel.mylist.ComparisonViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layoutbinding.ComparisonBinding
import listadapter.ComparisonAdapter
import listener.ActionClickListener
import listener.OnInquiryClickListener
import rentdetail.RentDetailCallback
import sortlistener.SortMenuClickListener
import strings.StringUtils

/**
 * マイリスト：物件比較画面
 */
class ComparisonActivity : BaseActivity(), CoroutineScope {

    // 比較画面の物件データ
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
        val accessList: List<String>,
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
        val buttonType: Int,
    ) {
        /**
         * True only when type is exactly the string "040"; StringUtils.isEqual does the comparison
         * rather than ==.
         */
        val isRent = StringUtils.isEqual("040", type)
    }

    // dataBinding
    lateinit var binding: ComparisonBinding
    /**
     * Handed to DataBindingUtil.setContentView, so binding adapters in activityx_comparison are
     * looked up on this component.
     */
    val dataBindingComponent = BindingComponent()

    // ViewModel
    lateinit var viewModel: ComparisonViewModel
    /**
     * Assigned in onCreate only when the application's dataManager is non-null, and must be set
     * before ViewModelProvider is built.
     */
    lateinit var viewModelFactory: ViewModelFactory

    // Adapter
    lateinit var adapter: ComparisonAdapter

    // 先頭列番号
    private var firstVisiblePosition = INITIAL_INDEX

    /// CoroutineScope start ///
    private val coroutineScope = Job()

    /**
     * Coroutines started with launch in this activity run on the main thread, so they may touch
     * views. They share the Job that onDestroy cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope
    /// CoroutineScope end ///

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apllication から viewModelFactory 取得
        (application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }

        // Intent から EXTRA取得
        var paramDto = savedInstanceState?.readParamDto(ComparisonParamDto::class.java)
            ?: i_2.k(this, ComparisonParamDto::class.java)

        // 保存したソート状態を復元
        savedInstanceState?.let {
            // A saved "sort" string (defaulting to "0" when the key is absent) overrides the
            // sortValue carried by the restored or intent DTO. It is written in
            // onSaveInstanceState from viewModel.sortValue.
            val sortValue = savedInstanceState.getString("sort", "0")
            paramDto = paramDto.apply { this.sortValue = sortValue }
        }

        // ViewModel の インスタンス生成
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ComparisonViewModel::class.java)
        // setup receives the final paramDto, including any restored sort, before any LiveData is
        // observed.
        viewModel.setup(this, paramDto)

        // Each new list replaces the adapter contents. It then rebuilds the button row from
        // scratch, one setContent call per item in list order, so the buttons line up with the
        // columns.
        viewModel.comparisonItems
            .observeChanges(this) { items ->
                // RecyclerView にセットする Item を変更
                adapter.s(items)
                adapter.g()

                // Clearing first keeps buttons from piling up when the list is emitted again, for
                // example after a hide or a sort.
                binding.actionButtonsView.removeAllViews()
                // 各種ボタンの動作を設定
                for (item in items) {

                    // Fresh listeners are bound to each item, so a tap acts on the property in
                    // that column.
                    val detailClickListener = CharmClickListener(this, item, 1)
                    val actionClickListener = InfoLinkClickListener(item, this, 0)

                    binding.actionButtonsView.setContent(
                        type = item.type,
                        buttonType = item.buttonType,
                        detailClickListener = detailClickListener,
                        actionClickListener = actionClickListener,
                    )
                }
            }
        // The view model is passed here and passed again to lifecycle.c in onDestroy.
        lifecycle.a(viewModel)

        // The layout is inflated with the custom component, and the header, sort area and
        // RecyclerView are wired up inside the with block below.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_comparison,
            dataBindingComponent
        )

        with(binding) {
            // HeaderViewのセットアップ
            headerView.setBackIcon(BackIconClickListener(this@ComparisonActivity, 1))
            // Sets the header's left title text from label_comparison_title.
            headerView.setLeftTile(getString(R.string.label_comparison_title))
            // ソート領域
            setSortClickListener(OnInquiryClickListener(this@ComparisonActivity, 6))
            setSortMenuListener(SortMenuClickListener(this@ComparisonActivity, this, 1))
            // The label comes from CodeTables.sortOptions keyed by the current sortValue. When the
            // key has no entry, setSortLabel is not called and the layout's default label stays.
            CodeTables.sortOptions[paramDto.sortValue]?.let { setSortLabel(it.label) }
            //RecyclerViewのセットアップ
            with(recyclerView) {
                // Manager
                layoutManager = LinearLayoutManager(context).apply {
                    // The layout manager is given LinearLayoutManager.HORIZONTAL, so columns sit
                    // side by side and the scroll offsets used below are horizontal.
                    u1(LinearLayoutManager.HORIZONTAL)
                }
                // With a null ItemAnimator, RecyclerView applies item changes without animation,
                // so the columns settle straight away when the list is replaced.
                itemAnimator = null
                // Scroll
                j(ScrollOffsetListener())
                // Decorator
                getDrawable(R.drawable.shape_comparison_list_divider)?.let {
                    // A divider decoration is built and added only when the drawable resolves. If
                    // getDrawable returns null, the chain stops and no decoration is added.
                    n_2(this@ComparisonActivity).apply {
                        a = it
                    }
                }?.let { divider ->
                    i(divider)
                }
            }
        }

        // ローディング表示
        viewModel.booleanEvent.observe(this@ComparisonActivity, EventObserver {
            // true shows the progress dialog, and cancelling it finishes this activity. false
            // dismisses it. The detail and inquiry taps below emit true themselves.
            ProgressDialogFragmentX.Manager().run {
                if (it) {
                    handleCancel { finish() }
                    show(this@ComparisonActivity)
                } else {
                    dismiss(this@ComparisonActivity)
                }
            }
        })

        // エラー通知
        viewModel.unitEvent.observe(this, EventObserver {
            // Any emission on unitEvent shows the same short network-error toast. The event
            // carries no payload.
            ToastHelper.show(this, getString(R.string.msg_common_network_error_dialog_body), Toast.LENGTH_SHORT)
        })

        // 賃貸物件詳細画面へ
        viewModel.rentDetailEvent.observe(this, EventObserver {
            // Each navigation event supplies a paramDto for the target screen and a beacon event
            // log. The log is attached to the intent before starting it.
            val intent = i_2.C(this, RentPropertyDetailActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 購入(マンション)物件詳細画面へ
        viewModel.buyDetailEvent.observe(this, EventObserver {
            val intent = i_2.C(this, MsPropertyDetailActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 購入(戸建て/土地)物件詳細画面へ
        viewModel.buyDetailAltEvent.observe(this, EventObserver {
            val intent = i_2.C(this, BuyPropertyDetailActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // Kr物件詳細画面へ
        viewModel.buyDetailThirdEvent.observe(this, EventObserver {
            val intent = i_2.C(this, KrPropertyDetailActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 賃貸物件問合せ入力画面へ
        viewModel.rentInquiryEvent.observe(this, EventObserver {
            val intent = i_2.C(this, RentInquiryInputActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 購入(マンション)物件問合せ入力画面へ
        viewModel.ralvoVelEvent.observe(this, EventObserver {
            // This screen and MsQuickVisitActivity are started without a beacon event log
            // attached.
            startActivity(i_2.C(this, RalvoVelInputActivity::class.java, it.paramDto))
        })

        // (購入(戸建て、土地)物件問合せ画面)
        viewModel.buyInquiryEvent.observe(this, EventObserver {
            val intent = i_2.C(this, BuyInquiryInputActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // (購入 簡単内覧登録画面)
        viewModel.buyVisitEvent.observe(
            this,
            EventObserver {
                val intent = i_2.C(this, BuyVisitActivity::class.java, it.paramDto)
                BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
                // The inquiry-type extra "403" is added after the beacon log, and the same value
                // is sent to MsQuickVisitActivity.
                intent.putExtra(IntentExtras.EXTRA_INQUIRY_TYPE, "403")
                startActivity(intent)
            }
        )

        // (購入(マンション) Quick 見学予約画面)
        viewModel.msQuickVisitEvent.observe(
            this,
            EventObserver {
                startActivity(i_2.C(this, MsQuickVisitActivity::class.java, it.paramDto).apply {
                    putExtra(IntentExtras.EXTRA_INQUIRY_TYPE, "403")
                })
            }
        )

        // 賃貸物件 ギャラリー画面へ
        viewModel.mylistRentGalleryEvent.observe(this, EventObserver {
            val intent = i_2.C(this, MylistRentGalleryActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 縦ギャラリー画面へ
        viewModel.verticalPhotoEvent.observe(this, EventObserver {
            // Both verticalPhotoEvent and verticalPhotoAltEvent open VerticalPhotoActivity in the
            // same way.
            val intent = i_2.C(this, VerticalPhotoActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // 縦ギャラリー画面へ
        viewModel.verticalPhotoAltEvent.observe(this, EventObserver {
            val intent = i_2.C(this, VerticalPhotoActivity::class.java, it.paramDto)
            BeaconFlowHelper.putEventLog(intent, it.beaconEventLog)
            startActivity(intent)
        })

        // Callbacks from the comparison columns; the activity and viewModel are reached from
        // inside the anonymous object.
        val listener = object : ComparisonAdapter.Listener {

            // Shows loading, then looks for a property in viewModel.buyItems whose projectCd
            // equals the column's propertyCd. A hit opens it directly through openBuyItem. A miss
            // requests exactly one property by project code across five type codes and hands the
            // response to CassetteObserver with this item.
            override fun onDetailClick(itemEntity: ItemVariable) {
                viewModel.run {
                    // ローディング表示
                    booleanEvent.l(Event(true))

                    // 取得済みの物件があればそれを使う
                    val cachedItem = buyItems.firstOrNull { it.projectCd == itemEntity.propertyCd }
                    if (cachedItem != null) {
                        // The loading dialog is shown just before this and is not dismissed in
                        // this listener.
                        openBuyItem(itemEntity, cachedItem)
                    } else {
                        // 物件詳細リクエストDTOを生成
                        val propertyListRequestDto = PropertyListRequestDto().apply {
                            // 種別
                            type.addAll(
                                listOf(
                                    "010",
                                    "011",
                                    "020",
                                    "021",
                                    "030",
                                )
                            )
                            // プロジェクト番号
                            projectCd = listOf(itemEntity.propertyCd)
                            // 取得件数
                            count = "1"
                            gik = "1"
                        }
                        // 詳細取得
                        propertyListRepository.getPropertyList(propertyListRequestDto)
                            .enqueue(CassetteObserver(this, itemEntity, 1))
                    }
                }
            }

            // Logs the TapAccessOther event and shows a dialog with up to three access lines. The
            // second line is hidden when its string is empty. The third is shown only when the
            // list has exactly three entries. For example, ["A", "", "C"] shows A and C, while
            // ["A", "B"] shows A and B.
            override fun onAccessClick(accessList: List<String>) {
                this@ComparisonActivity.run {
                    viewModel.bkRepository.trackEvent("TapAccessOther", BeaconData(viewModel::class.java))
                    val dialogLayout = layoutInflater.inflate(R.layout.ui_comparison_access_dialog, null)
                    // The dialog is built before its views are filled, so the close button's
                    // listener can be given the dialog itself.
                    val dialog = AlertDialog.Builder(this)
                        .apply {
                            b(dialogLayout)
                        }.a()

                    dialogLayout.findViewById<TextView>(R.id.comparison_access_text)?.let {
                        it.text = accessList.first()
                    }
                    dialogLayout.findViewById<TextView>(R.id.comparison_access2_text)?.let {
                        if (accessList[1].isEmpty()) it.visibility = View.GONE else it.text = accessList[1]
                    }
                    dialogLayout.findViewById<TextView>(R.id.comparison_access3_text)?.let {
                        if (accessList.size == 3) it.text = accessList[2] else it.visibility = View.GONE
                    }
                    dialogLayout.findViewById<FrameLayout>(R.id.comparison_access_close)
                        ?.setOnClickListener(ActionClickListener(dialog, 6))

                    // With a transparent window background, only the inflated layout's own shape
                    // is visible.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Touching outside does not close the dialog; it closes through the close
                    // button.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                    // Width is applied after show(), since the window takes the AlertDialog's
                    // default layout when shown. The fixed dimen width overrides that, and the
                    // height wraps content.
                    dialog.window?.setLayout(
                        this.getResources().getDimensionPixelSize(R.dimen.mylist_mylist_comparison_access_dialog_width),
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
            }

            // The inquiry counterpart of onDetailClick. It checks viewModel.rentItems by bukkenCd.
            // Otherwise it requests one property by property code with the "040" type code that
            // isRent tests, and passes the response to RentDetailCallback.
            override fun onInquiryClick(itemEntity: ItemVariable) {

                viewModel.run {
                    // ローディング表示
                    booleanEvent.l(Event(true))

                    // 取得済みの物件があればそれを使う
                    val cachedItem = rentItems.firstOrNull { it.bukkenCd == itemEntity.propertyCd }
                    if (cachedItem != null) {
                        openRentItem(itemEntity, cachedItem)
                    } else {
                        // 物件詳細リクエストDTOを生成
                        val propertyListRequestDto = PropertyListRequestDto().apply {
                            // 種別
                            type.add("040")
                            // 物件番号
                            propertyCd = listOf(itemEntity.propertyCd)
                            // 取得件数
                            count = "1"
                            nayoseKbn = "0"
                            gik = "1"
                        }
                        // 詳細取得
                        propertyListRepository.getPropertyList(propertyListRequestDto)
                            .enqueue(RentDetailCallback(this, itemEntity))
                    }
                }
            }

            // Logs TapHidden to the beacon target and removes every mylistData entry with the
            // tapped propertyCd, duplicates included. It then calls load() and repositions the
            // button row to match the column positions after removal.
            override fun onHideClick(item: ItemVariable) {
                viewModel.run {
                    bkRepository.trackEvent("TapHidden", BeaconData(viewModel::class.java), BkRepository.Target.BEACON)
                    // 非表示にした物件をマイリストデータから除く
                    val hiddenItems = getParamDto().mylistData.filter { item.propertyCd == it.propertyCd }
                    if (hiddenItems.isNotEmpty()) {
                        getParamDto().mylistData.removeAll(hiddenItems)
                    }
                    load()
                }
                // スクロールしているかで、消去処理後のスクロール位置を決定
                val scrollOffset = binding.recyclerView.computeHorizontalScrollOffset() -
                    resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_cassette_width)
                // scrollOffset is the current horizontal offset minus one cassette width.
                // scrollRange is zero when every column fits on screen.
                val scrollRange = binding.recyclerView.computeHorizontalScrollRange() -
                    binding.recyclerView.computeHorizontalScrollExtent()

                // Example: a cassette width of 300 px with an offset of 200 gives -100, so the
                // margin resets to 0 at the left edge. An offset of 900 gives 600 and takes the
                // else branch.
                if (scrollRange == 0 || scrollOffset <= 0) { // スクロールできない場合や左端に戻る場合は表示位置を左端にする
                    (binding.actionButtonsView.layoutParams as ViewGroup.MarginLayoutParams)
                        .run {
                            leftMargin = 0
                            binding.actionButtonsView.layoutParams = this
                        }
                } else {
                    // Same value as scrollOffset, negated. With offset 900 and width 300, the left
                    // margin becomes -600, which places the buttons where the columns will be once
                    // one column has gone.
                    val margin = -(binding.recyclerView.computeHorizontalScrollOffset() -
                        resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_cassette_width))

                    (binding.actionButtonsView.layoutParams as ViewGroup.MarginLayoutParams)
                        .run {
                            leftMargin = margin
                            binding.actionButtonsView.layoutParams = this
                        }
                    // スクロールの位置が消去前と同じになるように調整
                    this@ComparisonActivity.launch {
                        // The 150 ms wait gives load() time to replace the list.
                        // firstVisiblePosition, last recorded by ScrollOffsetListener before the
                        // removal, is then passed to recyclerView.o0. Cancelling the Job in
                        // onDestroy drops a pending call.
                        delay(150)
                        binding.recyclerView.o0(firstVisiblePosition)
                    }
                }
            }
        }

        // Created last in onCreate with the listener above, then attached to the RecyclerView.
        adapter = ComparisonAdapter(
            context = this@ComparisonActivity,
            listener = listener,
        )
        val cassetteView = binding.recyclerView
        cassetteView.adapter = adapter
    }

    /**
     * Cancelling the context's Job stops any delayed scroll adjustment still pending from
     * onHideClick.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.c(viewModel)
        coroutineContext.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The DTO is saved with the current mylistData, so hidden properties stay removed after
        // recreation. The "sort" key is the one read back in onCreate.
        outState.putParcelable(ComparisonParamDto::class.java.canonicalName, viewModel.getParamDto())
        outState.putString("sort", viewModel.sortValue)
    }

    /**
     * Starting value for firstVisiblePosition before any scroll has happened.
     */
    companion object {
        // 初期index
        const val INITIAL_INDEX = 0
    }

    /**
     * RecyclerViewに定義するScrollの補正クラス
     */
    inner class ScrollOffsetListener : RecyclerView.OnScrollListener() {
        /**
         * Runs on every scroll. It refreshes firstVisiblePosition from the layout manager, and the
         * cast holds because onCreate installs a LinearLayoutManager. It also sets the button
         * row's left margin to the negated horizontal offset, so scrolling 450 px gives a margin
         * of -450 and the buttons move with the columns. dy is not used.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            firstVisiblePosition =
                (recyclerView.layoutManager as LinearLayoutManager).d1()
            // ボタン領域のマージンを変化させる
            (binding.actionButtonsView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val offset = recyclerView.computeHorizontalScrollOffset()
                leftMargin = -offset
            }.let {
                binding.actionButtonsView.layoutParams = it
            }
        }
    }
}
