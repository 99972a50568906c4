package jp.co.solnevan.android.suumo.rent.screen.shoplist

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentShopListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto
import jp.co.solnevan.android.suumo.rent.screen.shoplist.ui.adapter.RentShopListAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class RentShopListActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: RentShopListViewModel
    lateinit var binding: RentShopListActivityBinding

    private var paramDto: RentShopListParamDto? = null
    private var adapter: RentShopListAdapter? = null

    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentShopListActivity(this)

        binding =
            DataBindingUtil.setContentView(this, R.layout.rent_rentshoplist, bindingComponent)
        // The extra and the saved-state entry use the same key, the DTO's canonical class name,
        // which must match onSaveInstanceState. A fresh launch reads the intent; a recreated
        // activity reads the saved copy. Either may be null.
        paramDto =
            if (savedInstanceState == null) intent.getParcelableExtra(RentShopListParamDto::class.java.canonicalName)
            else savedInstanceState.getParcelableCompat(RentShopListParamDto::class.java)
        // viewModelFactory is only set by the injection above. If appComponent is null, injection
        // is skipped and this access throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentShopListViewModel::class.java)
        viewModel.loadScreen(this, paramDto)

        // The adapter is still null here and is created further down, so a list delivered before
        // then is dropped by the safe call.
        observeLiveData(viewModel.shopList, this) { shopInfoList ->
            adapter?.submitList(shopInfoList)
        }

        val footerShowAnim =
            AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate)
        footerShowAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Once the footer has slid in, bottom padding equal to its height keeps the last rows
            // from sitting under it.
            override fun onAnimationEnd(animation: Animation) {
                binding.recyclerView.setPadding(
                    0,
                    0,
                    0,
                    binding.footer.height
                )
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        val footerHideAnim =
            AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate)
        footerHideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Padding is cleared and the footer hidden only after the slide-out ends, so it stays
            // visible while animating.
            override fun onAnimationEnd(animation: Animation) {
                binding.recyclerView.setPadding(0, 0, 0, 0)
                binding.footer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // The company data decides whether the footer is shown or hidden, using the two animations
        // built above.
        observeLiveData(
            viewModel.companyData, this,
            PersonalizeUiCallback(
                11, this,
                footerShowAnim, footerHideAnim
            )
        )
        // Loading state drives the adapter's footer row. Like the list, it is dropped while the
        // adapter is null.
        observeLiveData(viewModel.loading, this) { loading ->
            adapter?.setFooterLoading(loading)
        }

        viewModel.errorState.observe(this, EventObserver {
            // エラー発生時の処理
        })

        viewModel.emptyState.observe(this, EventObserver {
            // 一覧0件時の処理
        })
        viewModel.progressEvent.observe(this, EventObserver { show ->
            if (show) {
                showProgress()
            } else {
                hideProgress()
            }
        })

        RentTelDialogFragment.setDialogListener(
            this,
            RentShopListTelDialogListener(this)
        )

        viewModel.navigationEvent.observe(this, EventObserver {
            // 画面遷移時の処理
        })

        viewModel.messageEvent.observe(this, EventObserver {
            // メッセージのToast表示
        })

        viewModel.refreshEvent.observe(this, EventObserver {
            // リフレッシュの処理
        })

        viewModel.dialogEvent.observe(this, EventObserver {
            // ダイアログ表示の処理
        })

        binding.toolbar.setTitle(R.string.label_rent_rentshoplist_title)

        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        val listener = object : RentShopListAdapter.RentShopListListener {

        }

        adapter =
            RentShopListAdapter(this, listener, bindingComponent)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.footer.setOnClickListener {
            // AAfooter page
        }
        binding.actionButton.setOnClickListener {
            // AAfooterTel
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key as the read in onCreate. A null paramDto is stored as null and comes back null.
        outState.putParcelable(RentShopListParamDto::class.java.canonicalName, paramDto)
        super.onSaveInstanceState(outState)
    }


    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}
