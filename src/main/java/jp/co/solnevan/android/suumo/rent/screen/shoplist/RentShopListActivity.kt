/*
 * Builds the rent shop list screen: it reads its parameters from the launching intent or from
 * saved state, passes them to the view model, and connects the view model's LiveData and Event
 * streams to the list adapter, the footer and the RentShopListLambda handlers. Row taps write into
 * the view model's item buffer or post to its navigationEvent and dialogEvent, and the observers
 * registered earlier in onCreate react to those posts. A footer holding the inquiry button slides
 * in and out, and the end listeners of its animations adjust the list's bottom padding.
 * onSaveInstanceState stores the parameter object under the same key that onCreate reads after
 * recreation.
 */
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
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListParamDto
import jp.co.solnevan.android.suumo.rent.screen.shoplist.ui.adapter.RentShopListAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class RentShopListActivity : BaseActivity() {
    /**
     * Filled by the injection call at the start of onCreate, which has to run before
     * ViewModelProvider uses it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: RentShopListViewModel
    lateinit var binding: RentShopListActivityBinding

    /**
     * Stays null if neither the intent nor the bundle holds the DTO; it is passed to loadScreen
     * and saved as it is.
     */
    private var paramDto: RentShopListParamDto? = null
    internal var adapter: RentShopListAdapter? = null

    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentShopListActivity(this)

        // The same bindingComponent is later given to the adapter, so the screen layout and the
        // list rows use the same binding component.
        binding =
            DataBindingUtil.setContentView(this, R.layout.rent_rentshoplist, bindingComponent)
        // On first launch the DTO comes from the intent extra keyed by the DTO's canonical class
        // name; after recreation it comes from the bundle that onSaveInstanceState wrote under
        // that same key.
        paramDto =
            if (savedInstanceState == null) intent.getParcelableExtra(RentShopListParamDto::class.java.canonicalName)
            else savedInstanceState.getParcelableCompat(RentShopListParamDto::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentShopListViewModel::class.java)
        viewModel.loadScreen(this, paramDto)

        // The adapter is only created near the end of onCreate, so the safe call skips any list
        // that arrives while it is still null.
        viewModel.shopList.observeLiveData(this) { shopInfoList ->
            adapter?.submitList(shopInfoList)
        }

        val footerShowAnim =
            AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate)
        footerShowAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Once the footer has slid in, the list gets bottom padding equal to the footer's
                // height so the last rows can scroll above it.
                binding.recyclerView.setPadding(
                    0,
                    0,
                    0,
                    binding.footerLayout.height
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

            // Padding is cleared and the footer is set to GONE only when the animation ends, so
            // the footer stays visible while it slides out.
            override fun onAnimationEnd(animation: Animation) {
                binding.recyclerView.setPadding(0, 0, 0, 0)
                binding.footerLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // Captured by the row listener below, which calls it with true or false after each check
        // toggle.
        val footerCallback = PersonalizeUiCallback(
                11, this,
                footerShowAnim, footerHideAnim
            )
        // Loading state: the list is hidden while a load runs (RentShopListLambda case 5).
        val contentCallback = RentShopListLambda(this, 5)
        viewModel.loading.observeLiveData(this) { loading -> contentCallback(loading) }

        viewModel.errorState.observe(this, EventObserver {
            // エラー発生時の処理
            RentShopListLambda(this, 6).invoke(it)
        })

        viewModel.emptyState.observe(this, EventObserver {
            // 一覧0件時の処理
            RentShopListLambda(this, 7).invoke(it)
        })
        // Shows or hides the progress dialog (RentShopListLambda case 8).
        viewModel.progressEvent.observe(this, EventObserver(RentShopListLambda(this, 8)))

        RentTelDialogFragment.setDialogListener(
            this,
            RentShopListTelDialogListener(this)
        )

        viewModel.navigationEvent.observe(this, EventObserver {
            // 画面遷移時の処理
            RentShopListLambda(this, 3).invoke(it)
        })

        viewModel.messageEvent.observe(this, EventObserver {
            // メッセージのToast表示
        })

        viewModel.refreshEvent.observe(this, EventObserver {
            // リフレッシュの処理
        })

        // onClickTel posts a RentTelDialogParamDto, which goes to case 1; onClickInquiry posts a
        // TransitionData, which falls to case 4.
        viewModel.dialogEvent.observe(this, EventObserver {
            // ダイアログ表示の処理
            when (it) {
                is RentTelDialogParamDto -> RentShopListLambda(this, 1).invoke(it)
                else -> RentShopListLambda(this, 4).invoke(it)
            }
        })

        binding.toolbar.setTitle(R.string.label_rent_rentshoplist_title)

        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        val listener = object : RentShopListAdapter.RentShopListListener {
            // A checked shop is added to the selection, a second tap removes it; the footer with
            // the inquiry button shows while anything is selected (PersonalizeUiCallback kind 11).
            override fun onClickCheck(propertyCd: String) {
                val buffer = viewModel.itemBuffer
                // remove returns false when the code is absent, so one call toggles it: with the
                // buffer holding "A", tapping A empties the buffer and hides the footer, and
                // tapping B adds it and keeps the footer shown.
                if (!buffer.remove(propertyCd)) buffer.add(propertyCd)
                footerCallback(buffer.isNotEmpty())
            }

            override fun onClickDetail(propertyCd: String) {
                // The observer on navigationEvent above hands this to RentShopListLambda case 3.
                viewModel.navigationEvent.value =
                    Event(TransitionData(RentDetailParamDto(propertyCd), viewModel.flowData))
            }

            override fun onClickInquiry(propertyCd: String) {
                // A single-shop inquiry goes through dialogEvent, not navigationEvent, so it
                // reaches case 4 of the dialog observer.
                viewModel.dialogEvent.value = Event(
                    TransitionData(RentInquiryInputParamDto(listOf(propertyCd)), viewModel.flowData)
                )
            }

            override fun onClickTel(propertyCd: String) {
                // Nothing is shown if no loaded item matches the code or if create returns null.
                val item = viewModel.propertyItems.find { it.bukkenCd == propertyCd } ?: return
                val dto = RentTelDialogParamDto.create(
                    item.kaishaNm, item.toiawaseTel, item.eigyoujikan, item.teikyubi,
                    item.kaishaTelYusenKbn
                ) ?: return
                viewModel.dialogEvent.value = Event(dto)
            }
        }

        adapter =
            RentShopListAdapter(this, listener, bindingComponent)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Setting any listener makes the footer clickable, so taps on it are consumed and do not
        // reach the list underneath.
        binding.footerLayout.setOnClickListener {
            // AAfooter page
        }
        // The footer's inquiry button sends every selected shop (RentShopListClickListener case 0).
        binding.inquiryButton.setOnClickListener(RentShopListClickListener(this, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the key that onCreate reads back when savedInstanceState is present.
        outState.putParcelable(RentShopListParamDto::class.java.canonicalName, paramDto)
        super.onSaveInstanceState(outState)
    }


    companion object {

        const val DEFAULT_VALUE: Int = 0
    }
}
