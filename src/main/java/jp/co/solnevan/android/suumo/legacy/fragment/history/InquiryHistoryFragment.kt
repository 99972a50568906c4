package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.InquiryHistoryFragmentBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.activity.inquiryhistory.adapter.InquiryHistoryAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel

class InquiryHistoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    private val bindingComponent = SuumoBindingComponent()
    lateinit var binding: InquiryHistoryFragmentBinding
    lateinit var viewModel: InquiryHistoryViewModel
    lateinit var adapter: InquiryHistoryAdapter

    /**
     * ホーム画面の特定タブに切り替えて表示する
     */
    private fun openHome() {
        // 自身の startActivity を経由せずに遷移する
        super.startActivity(Intent(context, HomeActivity::class.java).apply {
            putExtra("TabTransition", 0)
            BeaconFlowManager.putClearData(this, BeaconFlowData())
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history_inquiryhistory, container, false)

        // If binding fails, the bare view is returned with no view model, observers or adapter set
        // up.
        binding = DataBindingUtil.bind<InquiryHistoryFragmentBinding>(view, bindingComponent) ?: return view

        (activity?.application as SuumoApplication).appComponent?.injectInquiryHistoryFragment(this)
        // viewModelFactory is filled by the injection just above. Reading it earlier would throw,
        // since it is lateinit.
        viewModel = ViewModelProvider(this, viewModelFactory).get(InquiryHistoryViewModel::class.java)
        viewModel.initialize(baseActivity, null)

        // These lambdas read adapter only when a value arrives. The adapter is assigned further
        // down and must exist before the first delivery.
        observeLiveData(viewModel.m, this) {
            adapter.items = it
            adapter.submitList(it)
        }
        observeLiveData(viewModel.n, this) {
            adapter.setLoadMoreStatus(it)
        }
        observeLiveData(viewModel.o, this) { hasError ->
            adapter.setLoadErrorStatus(hasError)
            SpannableStringBuilder(getString(R.string.transition_error_get_favorite)).let {
                // The error text shows only when the list is empty and the load failed. Any loaded
                // items, or no error, hide and clear it.
                if (adapter.itemCount <= 0 && hasError) {
                    binding.emptyTextview.visibility = View.VISIBLE
                    binding.emptyTextview.text = it
                } else {
                    binding.emptyTextview.visibility = View.GONE
                    binding.emptyTextview.text = null
                }
            }
        }

        viewModel.p.observe(viewLifecycleOwner, EventObserver { event ->

            // ホームヘ遷移
            with(viewModel.isViewBouncing) {
                // Same as get() != true. The flag is set before navigating, so repeated events
                // open home only once. Nothing here clears it.
                if (get() == null || (get() != null && get() != true)) {
                    set(true)

                    openHome()
                }
            }

        })

        viewModel.q.observe(viewLifecycleOwner, EventObserver { event ->
            // 再読み込み
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.refresh(true)
            }, 500)
        })
        viewModel.r.observe(viewLifecycleOwner, EventObserver { event ->
            // スナックバー表示
            binding.root.let {
                Snackbar.make(it, getString(R.string.custom_get_error_favorite), Snackbar.LENGTH_LONG)
                        .show()
            }
        })
        viewModel.s.observe(viewLifecycleOwner, EventObserver { event ->
            // ホームヘ遷移
            openHome()
        })
        viewModel.t.observe(viewLifecycleOwner, EventObserver { _ ->
        })
        viewModel.u.observe(viewLifecycleOwner, EventObserver { _ ->
        })
        viewModel.v.observe(viewLifecycleOwner, EventObserver { event ->
            findNavController().navigate(InquiryHistoryFragmentDirections.actionInquiryHistoryFragmentToKodawariSearchGraph())
        })

        // Acts only on true while the fragment is resumed. The current destination's route picks
        // the action. Any other route, or no destination, navigates nowhere.
        observeLiveData(viewModel.w, this@InquiryHistoryFragment) {
            if (it) {
                if (isResumed) {
                    findNavController().currentDestination?.apply {
                        val action = when (route) {
                            "suumo://view/favorites" -> R.id.action_applicationFragment_to_favoriteHistoryFragment
                            "suumo://view/transition" -> R.id.action_applicationFragment_to_transitionHistoryFragment
                            "suumo://view/favoriteMembersComplete" -> R.id.action_favoriteMembersCompleteFragment_to_favoriteHistoryFragment
                            else -> null
                        }
                        action?.let {
                            findNavController().navigate(it)
                        }
                    }
                }
            }
        }

        // アダプター生成
        adapter = InquiryHistoryAdapter(
            requireContext(),
            object : InquiryHistoryAdapter.ActionListener {

            },
            bindingComponent
        )
        binding.recyclerView.let {
            // With no item animator, resubmitted lists redraw without change animations.
            it.itemAnimator = null
            it.adapter = adapter
        }

        // ライフサイクルと対応させる
        lifecycle.addObserver(viewModel)

        binding.searchButton.setOnClickListener {
            viewModel.searchButtonAction()
        }
        binding.closeButton.setOnClickListener {
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in onCreateView, so the view model stops getting
        // lifecycle callbacks once the fragment is destroyed.
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Every launch through this fragment marks the list for refresh on return; openHome calls
     * super.startActivity, so going home leaves shouldRefresh unchanged.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        viewModel.shouldRefresh = true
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
         * Must be set before equals, hashCode or toString is called. All three read it, and an
         * unset lateinit throws.
         */
        lateinit var dateText: String

        /**
         * Two dividers with the same dateText are equal, so list comparisons treat them as one
         * item.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateDividerItemVariable) return false
            return dateText == other.dateText
        }

        override fun hashCode(): Int = dateText.hashCode()

        override fun toString(): String = "DateDividerItemVariable(dateText=$dateText)"

    }

    /**
     * フッター
     */
    class FooterItemVariable : ItemVariable()
}
