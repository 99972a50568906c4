/*
 * Shows a vertical photo gallery for a property. onCreate reads the parameter dto, binds the
 * layout, wires the button listeners, and sets up an adapter whose callbacks forward to per-button
 * click listener objects. It then switches header, footer and labels by button type and inquiry
 * ability, creates the view model and observes its LiveData streams. Each stream goes to a
 * numbered transition handler. onSaveInstanceState writes the view model's dto, so a recreated
 * screen reads it back instead of the intent's.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.VerticalPhotoActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.VerticalPhotoAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.VerticalPhotoViewModel
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import app.transition.TransitionHandler
import app.listeners2.MultiClickListener
import app.transition.VerticalPhotoClickListener
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.VerticalPhotoClickListener as AdapterClickListener

/**
 * viewModel is assigned late in onCreate. Any adapter callback that touches it, such as
 * setFooterVisible, must not run before that assignment.
 */
class VerticalPhotoActivity : BaseActivity() {

    lateinit var photoAdapter: VerticalPhotoAdapter

    @Inject lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: VerticalPhotoViewModel

    lateinit var binding: VerticalPhotoActivityBinding

    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectVerticalPhotoActivity(this)

        // Saved state is tried first, and the intent dto is used only when that yields null. After
        // recreation, the dto saved in onSaveInstanceState therefore wins.
        val paramDto = savedInstanceState?.getParcelableCompat(VerticalPhotoParamDto::class.java)
                ?: SharedHelpers.requireParamDto(intent, VerticalPhotoParamDto::class.java, "getParamDto(...)") as VerticalPhotoParamDto

        // The custom open and close transitions are applied only on Android 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.overrideVerticalPhotoTransition(this)
            ActivityTransitions.overrideVerticalPhotoCloseTransition(this)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activityx_verticalphoto_verticalphoto, bindingComponent)
        // The integer tells the shared listener class which button it serves: next gets 2,
        // previous 0 and close 1.
        binding.setNextListener(VerticalPhotoClickListener(this, 2))
        binding.setPrevListener(VerticalPhotoClickListener(this, 0))
        binding.setCloseListener(VerticalPhotoClickListener(this, 1))

        binding.toolbar.also {
            ToolbarHelper.setUpNavigation(it, this)
            it.setNavigationIcon(R.drawable.btn_buy_krphoto_close)
        }

        photoAdapter = VerticalPhotoAdapter(this,
                object : VerticalPhotoAdapter.VerticalPhotoListener {
                    // Each click runs the listener that the adapter binds to that button.
                    override fun onClickPhoto(position: Int) = MultiClickListener(position, photoAdapter, 3).onClick(null)

                    override fun onClickFirstAction() = AdapterClickListener(photoAdapter, 0).onClick(null)

                    override fun onClickSecondAction() = AdapterClickListener(photoAdapter, 1).onClick(null)

                    override fun onClickThirdAction() = AdapterClickListener(photoAdapter, 2).onClick(null)

                    override fun setFooterVisible(visible: Boolean) {
                        //ImpLastGalleryのBKイベントトラッキング（初回のみ）
                        with(viewModel) {
                            // isFirstLoad makes the ImpLastGallery beacon fire on the first time
                            // the footer becomes visible, not on later ones.
                            if (visible && isFirstLoad) {
                                val param = Param("nc", this.paramDto.projectCd)
                                val beaconData = createPageBeaconData()
                                beaconData.addParams(listOf(param))
                                bkRepository.trackEventBeacon("ImpLastGallery", beaconData)
                                isFirstLoad = false
                            }
                        }

                        // When visible, the bottom layout slides down by the root layout's full
                        // height, moving it out of view. Otherwise it slides back to zero offset.
                        // The duration string resource must parse as a Long, or toLong throws.
                        if (visible) {
                            binding.bottomLayout.run {
                                animate().translationY(binding.rootLayout.height.toFloat()).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
                            }
                        } else {
                            binding.bottomLayout.run {
                                animate().translationY(0f).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
                            }
                        }
                    }
                }, bindingComponent)
        binding.photoRecyclerView.adapter = photoAdapter

        val isBuyType = paramDto.buttonType == START_TYPE_BUY
        val canInquiry = paramDto.canInquiry
        //フッターの表示切り替え
        binding.setSpecVisible(isBuyType)
        //ヘッダーの表示切り替え
        binding.setHeaderVisible(!canInquiry)
        //表示の切り替え
        val isBuy = isBuyType || !canInquiry
        // A drawable id of 0 means no drawable, so the icon is removed when isBuy is false.
        binding.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(if (isBuy) R.drawable.ic_mylist_mylistgallery_visit else 0, 0, 0, 0)
        binding.countTextView.setCompoundDrawablesWithIntrinsicBounds(if (isBuy) R.drawable.ic_mylist_mylistgallery_mail else 0, 0, 0, 0)
        binding.titleTextView.text = getText(if (isBuy) R.string.label_mylist_mylistgallery_property_detail_button else R.string.label_mylist_mylistgallery_property_ms_detail_button)
        //スペックレイアウトデータセット
        binding.footerSpecView.setup(paramDto.specVariable)
        binding.headerSpecView.setup(paramDto.specVariable)

        //viewModel初期設定
        viewModel = ViewModelProvider(this, viewModelFactory).get(VerticalPhotoViewModel::class.java).apply {
            initialize(this@VerticalPhotoActivity, paramDto)
            lifecycle.addObserver(this)
        }

        //StatusBarの色を白色に
        window.statusBarColor = Color.parseColor("#FFFFFF")
        // A light status bar appearance makes the icons dark, so they stay readable on the white
        // bar.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true

        viewModel.loadingState.observe(this, EventObserver(TransitionHandler(this, 0)))
        // photoItems is observed directly rather than through EventObserver, unlike the event
        // streams around it.
        viewModel.photoItems.observeLiveData(this, TransitionHandler(this, 1))
        viewModel.prefetchStatus.observe(this, EventObserver(TransitionHandler(this, 2)))
        viewModel.pendingEvent.observe(this, EventObserver(TransitionHandler(this, 3)))
        viewModel.buyDetailTransition.observe(this, EventObserver(TransitionHandler(this, 4)))
        viewModel.otherDetailTransition.observe(this, EventObserver(TransitionHandler(this, 5)))
        viewModel.msDetailTransition.observe(this, EventObserver(TransitionHandler(this, 6)))
        viewModel.buyInquiryTransition.observe(this, EventObserver(TransitionHandler(this, 7)))
        viewModel.ralvoVelTransition.observe(this, EventObserver(TransitionHandler(this, 8)))
        viewModel.buyVisitTransition.observe(this, EventObserver(TransitionHandler(this, 9)))
        viewModel.msQuickVisitTransition.observe(this, EventObserver(TransitionHandler(this, 10)))
    }

    /**
     * パラメータを保存しておく
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This saves the view model's current dto, which may differ from the one read in onCreate.
        // The key is the dto's canonical class name.
        outState.putParcelable(VerticalPhotoParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    data class PhotoItemVariable constructor(
            var propertyImageUrl: String?,
            var category: String?,
            var caption: String?,
            var isCorporateAdvertisingGone: Boolean) : ItemVariable()

    data class ActionItemVariable constructor(var actionText: Spanned?, var inquiryButtonGone: Boolean, var visitButtonGone: Boolean) : ItemVariable()

    /**
     * Sealed base for the adapter's row data. The photo and action rows are the two subclasses
     * defined here.
     */
    sealed class ItemVariable

    companion object {
        /** 購入のボタン種別 */
        const val START_TYPE_BUY = 0
    }
}
