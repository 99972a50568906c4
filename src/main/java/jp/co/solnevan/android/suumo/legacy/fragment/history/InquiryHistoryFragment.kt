/*
 * Shows the user's inquiry history as a list of purchase and rental cards with date dividers and a
 * footer, and opens a property detail or the home screen from it. onCreateView inflates and binds
 * the layout, injects the factory, fetches the ViewModel and subscribes to its LiveData for the
 * list, visibility, progress, errors and navigation. Four transition events pick the detail
 * activity, and openDetail launches it with the card's parameters and beacon flow. Every launch
 * through the overridden startActivity raises the ViewModel's beacon-suppression flag. The nested
 * ItemVariable types are the rows the adapter receives.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.activity.inquiryhistory.adapter.InquiryHistoryAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * Inside onCreateView the order matters: injection must fill viewModelFactory before the ViewModel
 * is fetched, and the adapter must exist before any list is submitted.
 */
class InquiryHistoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * The same instance is passed both to DataBindingUtil.bind and to the adapter.
     */
    private val bindingComponent = SuumoBindingComponent()
    lateinit var binding: InquiryHistoryFragmentBinding
    lateinit var viewModel: InquiryHistoryViewModel
    /**
     * Assigned only partway through onCreateView, after the items observer is registered.
     */
    lateinit var adapter: InquiryHistoryAdapter

    /**
     * ホーム画面の特定タブに切り替えて表示する
     */
    private fun openHome() {
        // 自身の startActivity を経由せずに遷移する
        super.startActivity(Intent(context, HomeActivity::class.java).apply {
            putExtra("TabTransition", 0)
            // Attaches a fresh, empty BeaconFlowData through putClearData, while openDetail
            // forwards the flow of the tapped card.
            BeaconFlowManager.putClearData(this, BeaconFlowData())
        })
    }

    /** Opens a property detail screen with the tapped card's parameters and beacon flow. */
    private fun openDetail(activityClass: Class<*>, data: TransitionData<*>) {
        // The target activity receives data.paramDto as a parcelable extra.
        val intent = IntentUtil.createParcelableIntent(context, activityClass, data.paramDto)
        BeaconFlowManager.putFlowData(intent, data.flow)
        // This is the overridden startActivity, so opening any detail also sets
        // isBeaconSuppressed.
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history_inquiryhistory, container, false)

        // If binding fails, the bare inflated view is returned without injection, observers or
        // adapter, so the lateinit fields stay unset.
        binding = DataBindingUtil.bind<InquiryHistoryFragmentBinding>(view, bindingComponent) ?: return view

        (activity?.application as SuumoApplication).appComponent?.injectInquiryHistoryFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(InquiryHistoryViewModel::class.java)
        // as? yields null when the host is not a BaseActivity, and the ViewModel then receives
        // null for both arguments.
        viewModel.initialize(activity as? BaseActivity, null)

        viewModel.items.observeLiveData(this) {
            // Only ItemVariable entries reach the adapter; any other element type in the list is
            // dropped. This lambda reads adapter, so it must not run before the assignment further
            // down.
            adapter.submitList(it.filterIsInstance<ItemVariable>())
        }
        viewModel.contentVisible.observeLiveData(this) {
            // GONE rather than INVISIBLE, so a hidden list takes no layout space.
            binding.recyclerView.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Loading that ends with no history shows the search button instead of the list.
        viewModel.loadingVisible.observeLiveData(this) {
            // The search button is the inverse of loadingVisible: hidden while it is true and
            // shown otherwise.
            binding.searchButton.visibility = if (it) View.GONE else View.VISIBLE
        }
        // The history screen's own progress view, as the browsing tab shows it: the load starts while
        // the pager is adding this page, when a dialog fragment cannot be added.
        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver<Boolean> { isLoading ->
            (activity as? HistoryListActivity)?.progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            // A short toast with the common network-error text; the list and visibility state are
            // left unchanged.
            Toast.makeText(context, getString(R.string.msg_common_network_error_dialog_body), Toast.LENGTH_SHORT).show()
        })

        // 物件詳細へ遷移
        viewModel.rentLiveData.observe(viewLifecycleOwner, EventObserver<TransitionData<*>> {
            // The four transition events differ only in the target activity, and each one goes
            // through openDetail.
            openDetail(RentPropertyDetailActivity::class.java, it)
        })
        viewModel.ncLiveData.observe(viewLifecycleOwner, EventObserver<TransitionData<*>> {
            openDetail(MsPropertyDetailActivity::class.java, it)
        })
        viewModel.domainLiveData.observe(viewLifecycleOwner, EventObserver<TransitionData<*>> {
            openDetail(BuyPropertyDetailActivity::class.java, it)
        })
        viewModel.otherLiveData.observe(viewLifecycleOwner, EventObserver<TransitionData<*>> {
            openDetail(KrPropertyDetailActivity::class.java, it)
        })

        // ホームヘ遷移
        viewModel.searchEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            openHome()
        })

        // アダプター生成
        adapter = InquiryHistoryAdapter(
            requireContext(),
            object : InquiryHistoryAdapter.ActionListener {
                // Gives the adapter a reference back to this fragment through the listener.
                override val inquiryHistoryFragment = this@InquiryHistoryFragment
            },
            bindingComponent
        )
        binding.recyclerView.let {
            // With no item animator, list updates from submitList are applied without change
            // animations.
            it.itemAnimator = null
            it.adapter = adapter
        }

        // ライフサイクルと対応させる
        lifecycle.addObserver(viewModel)

        binding.searchButton.setOnClickListener {
            // The click only notifies the ViewModel, and navigation comes back through
            // searchEvent, which calls openHome.
            viewModel.searchButtonAction()
        }
        binding.closeButton.setOnClickListener {
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with addObserver in onCreateView, on the fragment's lifecycle rather than the
        // view lifecycle.
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Every launch through this fragment keeps the reload on return from sending another page
     * beacon; openHome calls super.startActivity, so going home leaves the flag unchanged.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Set after the launch call returns. openHome bypasses this override, so it never changes
        // the flag.
        viewModel.isBeaconSuppressed = true
    }

    /**
     * アイテムのバリエーション
     */
    sealed class ItemVariable

    /**
     * 購入物件
     */
    data class BuyProjectItemVariable(
        val typeName: String,
        val displayDate: String,
        val projectType: String,
        val isMs: Boolean,
        val isFrk: Boolean,
        val projectCd: String,
        val projectName: String,
        val projectImageUrl: String?,
        val price: SpannableStringBuilder,
        val address: String,
        val access: String,
        val salePeriod: String?,
        val occupiedArea: String?,
        val roomLayout: String,
        val buildingAge: String,
        val landArea: String?,
        val featurePicts: List<PictsView.PictX>,
        val isAccessGone: Boolean,
        val contractFlg: String = "0", // 成約フラグ
    ) : ItemVariable()

    /**
     * 賃貸物件
     */
    data class RentPropertyItemVariable(
        val typeName: String,
        val displayDate: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val rentAndManagementExpense: SpannableStringBuilder, // 家賃+管理
        val deposit: String, // 敷
        val keyMoney: String, // 礼
        val roomLayoutAndOccupiedArea: String,
        val address: String,
        val featurePicts: List<PictsView.PictX>,
        val contractFlg: String = "0", // 成約フラグ
    ) : ItemVariable()

    /**
     * 日付セパレータ
     */
    class DateDividerItemVariable : ItemVariable() {

        /**
         * Must be assigned before the divider is compared, hashed or printed, because reading an
         * unset lateinit throws UninitializedPropertyAccessException.
         */
        lateinit var dateText: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateDividerItemVariable) return false
            // Equality uses dateText alone, so two separate dividers that both carry the same date
            // text compare equal.
            return dateText == other.dateText
        }

        /**
         * Kept consistent with equals: the hash comes only from dateText.
         */
        override fun hashCode(): Int = dateText.hashCode()

        override fun toString(): String = "DateDividerItemVariable(dateText=$dateText)"

    }

    /**
     * フッター
     */
    class FooterItemVariable : ItemVariable()
}
