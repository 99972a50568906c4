/*
 * Runs the recommended-rental detail screen in a centred window smaller than the display. onCreate
 * injects dependencies and initializes the view model with the intent's parameter DTO. It then
 * binds the layout and connects each view-model stream either to a binding observer or, for
 * one-shot events, to an EventObserver. Closing goes through finish, which returns the property
 * code and the inquiry check state to the caller as RESULT_OK.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.data.RentRecommendDetailParamDto
import calvizo.core.util.DisplayUtil

/**
 * 賃貸おすすめ物件詳細画面
 */
class RentRecommendDetailActivity : BaseActivity(),
  RentTelDialogFragment.DialogListener {

  @Inject
  lateinit var viewModelFactory: SuumoViewModelFactory

  /**
   * The view model is created on first access. viewModelFactory must already be injected at that
   * point or the lateinit read throws, so nothing may touch viewModel before the inject call in
   * onCreate.
   */
  val viewModel: RentRecommendDetailViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(RentRecommendDetailViewModel::class.java)
  }

  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Width and height are the display size less 24 dp and 64 dp. On a 1080 by 1920 px screen at
    // 3x density that gives 1008 by 1728 px.
    val screenWidth = DisplayUtil.getScreenSize(this).width - DisplayUtil.dpToPx(24, this)
    val screenHeight = DisplayUtil.getScreenSize(this).height - DisplayUtil.dpToPx(64, this)
    window.setLayout(screenWidth, screenHeight)
    window.setGravity(Gravity.CENTER)
    (application as SuumoApplication).appComponent?.inject(this)
    // インテントからデータを受け取り
    val paramDto = intent.getParcelableExtra<RentRecommendDetailParamDto>(RentRecommendDetailParamDto::class.java.canonicalName)
    // The view model is initialized with the intent DTO before any observer is attached. The DTO
    // is null if the extra is absent.
    viewModel.initialize(this, paramDto)

    // DataBindingからの画面設定
    val binding = DataBindingUtil.setContentView<RentRecommendDetailBinding>(this, R.layout.rent_rentrecommenddetail, SuumoBindingComponent())
    binding.setCloseClickListener(RecommendActionListener(this, 0))
    binding.setErrorCloseClickListener(RecommendActionListener(this, 1))
    binding.setErrorUnrelatedClickListener(RecommendActionListener(this, 2))

    viewModel.propertyData.observe(this, BindingUpdateCallback(binding, this, 0))
    viewModel.propertyName.observe(this, BindingFieldObserver(binding, 0))
    viewModel.rentInfo.observe(this, BindingFieldObserver(binding, 1))
    viewModel.layoutInfo.observe(this, BindingFieldObserver(binding, 2))
    viewModel.accessInfo.observe(this, BindingFieldObserver(binding, 3))
    viewModel.addressInfo.observe(this, BindingFieldObserver(binding, 4))
    viewModel.photoFrameData.observe(this, BindingFieldObserver(binding, 5))
    viewModel.infoTableData.observe(this, BindingUpdateCallback(binding, this, 1))

    // Photo and phone events are wrapped in EventObserver, like the other one-shot events below,
    // while state fields go through BindingFieldObserver or BindingUpdateCallback.
    viewModel.photoTransitionEvent.observe(this, EventObserver(upDate(this, 3)))
    viewModel.telDialogEvent.observe(this, EventObserver(upDate(this, 4)))
    viewModel.errorVisible.observe(this, BindingFieldObserver(binding, 6))
    viewModel.inquiryChecked.observe(this, BindingFieldObserver(binding, 7))
    viewModel.detailPanel.observe(this, BindingFieldObserver(binding, 8))
    viewModel.bottomFragmentEvent.observe(this, EventObserver(BindingFieldObserver(binding, 9)))
    viewModel.loading.observe(this, BindingFieldObserver(binding, 10))

    binding.setErrorCloseClickListener(RecommendActionListener(this, 3))

    viewModel.closeEvent.observe(this, EventObserver(upDate(this, 0)))
    viewModel.propertyDetailEvent.observe(this, EventObserver(upDate(this, 1)))
    viewModel.inquiryBrowserEvent.observe(this, EventObserver(upDate(this, 2)))
  }

  /**
   * 電話ダイアログ操作時にログを送る
   * @see RentTelDialogFragment.DialogListener.onCallClicked
   */
  override
  fun onCallClicked(s: String?) {
    // The literal comes first, so a null argument just fails the check, and only the "tel" action
    // is logged.
    if ("tel" == s) {
      viewModel.analytics.sendTelLogClick()
    }
  }

  /**
   * 終了時は推薦チェックいれる
   */
  override
  fun finish() {
    val checkDto = RentRecommendCheckDto().apply {
      propertyCd = viewModel.paramDto.propertyCd
      // If the view model has no inquiryChecked value yet, false is reported.
      inquiryChecked = viewModel.inquiryChecked.value ?: false
    }
    val result = Intent().apply {
      putExtra(RentRecommendCheckDto::class.java.canonicalName, checkDto)
    }
    // The result is set before super.finish, so any call to finish on this activity delivers it to
    // the caller.
    setResult(RESULT_OK, result)
    super.finish()
  }
}
